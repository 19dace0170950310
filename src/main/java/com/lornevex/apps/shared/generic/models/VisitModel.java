/*
 * Holds one visit-log row as mutable fields read and written only through plain getters and
 * setters, with no validation and no defaults beyond Java's 0 and null.
 */
package com.lornevex.apps.shared.generic.models;

/**
 * The visit status of one trip line (waiting, skipped, ...) and when it was set; VisitLog table.
 */
public class VisitModel {

    private int id;
    private int tripId;
    private int triplineId;
    /**
     * Kept as text and never parsed here, so sorting or comparing visits by time depends on the
     * format the writer chose.
     */
    private String time;
    private String status;
    private int visitId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public int getTriplineId() {
        return triplineId;
    }

    public void setTriplineId(int triplineId) {
        this.triplineId = triplineId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getVisitId() {
        return visitId;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }
}
