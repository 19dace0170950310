/*
 * Plain mutable record for one stock transfer entry, with ids, warehouse ids and names, status,
 * creation date and time, error message, route trip id, record type and a selection flag. Nothing
 * is derived or checked: each getter returns exactly what its setter stored, and toString prints
 * all of it.
 */
package com.lornevex.apps.shared.stocktransfer.model;

public class RecordModel {

    int id;
    int stockTransferId;
    String stockTransferNumber;
    /**
     * profileId is a String, unlike the other ids, which are ints that default to 0 when never
     * set.
     */
    String profileId;
    String status;
    int fromWarehouseId;
    int toWarehouseId;
    /**
     * The field and its accessors all use the spelling Nmae, so renaming the field also changes
     * getFromWarehouseNmae and setFromWarehouseNmae for every caller.
     */
    String fromWarehouseNmae;
    String toWarehouseName;
    /**
     * Date and time are kept as two separate strings with no format enforced here. Any parsing or
     * ordering by time is left to the code that sets them.
     */
    String createdDate, createdTime;
    /**
     * Explicit null is the same as the default, so an unset message reads as null, not as an empty
     * string.
     */
    String errorMsg = null;
    int routeTripId;
    String recordType;
    /**
     * The getter is isChecked() and the setter is setChecked(), following the JavaBean naming for
     * boolean properties, not the field name.
     */
    boolean isChecked;

    public int getRouteTripId() {
        return routeTripId;
    }

    public void setRouteTripId(int routeTripId) {
        this.routeTripId = routeTripId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getFromWarehouseNmae() {
        return fromWarehouseNmae;
    }

    public void setFromWarehouseNmae(String fromWarehouseNmae) {
        this.fromWarehouseNmae = fromWarehouseNmae;
    }

    public String getToWarehouseName() {
        return toWarehouseName;
    }

    public void setToWarehouseName(String toWarehouseName) {
        this.toWarehouseName = toWarehouseName;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getStockTransferNumber() {
        return stockTransferNumber;
    }

    public void setStockTransferNumber(String stockTransferNumber) {
        this.stockTransferNumber = stockTransferNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getFromWarehouseId() {
        return fromWarehouseId;
    }

    public void setFromWarehouseId(int fromWarehouseId) {
        this.fromWarehouseId = fromWarehouseId;
    }

    public int getToWarehouseId() {
        return toWarehouseId;
    }

    public void setToWarehouseId(int toWarehouseId) {
        this.toWarehouseId = toWarehouseId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public int getStockTransferId() {
        return stockTransferId;
    }

    public void setStockTransferId(int stockTransferId) {
        this.stockTransferId = stockTransferId;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Lists all fifteen fields in declaration order. String fields are wrapped in single quotes,
     * so an unset value prints as, for example, errorMsg='null', which is easy to confuse with the
     * text "null".
     */
    @Override
    public String toString() {
        return "RecordModel{" +
                "id=" + id +
                ", stockTransferId=" + stockTransferId +
                ", stockTransferNumber='" + stockTransferNumber + '\'' +
                ", profileId='" + profileId + '\'' +
                ", status='" + status + '\'' +
                ", fromWarehouseId=" + fromWarehouseId +
                ", toWarehouseId=" + toWarehouseId +
                ", fromWarehouseNmae='" + fromWarehouseNmae + '\'' +
                ", toWarehouseName='" + toWarehouseName + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", routeTripId=" + routeTripId +
                ", recordType='" + recordType + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
