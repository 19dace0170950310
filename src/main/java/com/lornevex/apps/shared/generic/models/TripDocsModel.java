package com.lornevex.apps.shared.generic.models;

/**
 * A document (sale, payment or shipment) made at one trip line, sent with the trip lines.
 */
public class TripDocsModel {

    private int tripDocId;
    private int recordId;
    private int routeTripLineId;
    private String type;

    public void setTripDocId(int tripDocId) {
        this.tripDocId = tripDocId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRouteTripLineId(int routeTripLineId) {
        this.routeTripLineId = routeTripLineId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
