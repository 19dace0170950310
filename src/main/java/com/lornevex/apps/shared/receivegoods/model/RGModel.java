package com.lornevex.apps.shared.receivegoods.model;

/**
 * A goods receipt record in the receive-goods list (vendor, order, shipment, status).
 */
public class RGModel {

    private String recordId;
    private String user;
    private String vendor;
    private int bpartenerId;
    private String orderNo;
    private String numberOfpos;
    private String shipmentNo;
    private String created;
    private String status;
    private int profileId;
    private transient boolean isChecked;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public int getBpartenerId() {
        return bpartenerId;
    }

    public void setBpartenerId(int bpartenerId) {
        this.bpartenerId = bpartenerId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getNumberOfpos() {
        return numberOfpos;
    }

    public void setNumberOfpos(String numberOfpos) {
        this.numberOfpos = numberOfpos;
    }

    public void setShipmentNo(String shipmentNo) {
        this.shipmentNo = shipmentNo;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
