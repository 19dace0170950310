/*
 * Holds one pending stock transfer request: Gson fills the annotated fields from the JSON keys
 * named in @SerializedName, including a list of request lines. The two warehouse name fields have
 * no @SerializedName, so unless the JSON happens to use the field names, they start as null. The
 * first call to either name getter then looks the name up by warehouse id through a new
 * WarehouseHashMapActivity and stores it on this object, and later calls return the stored value.
 */
package com.lornevex.apps.shared.stocktransfer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingListModel {
    @SerializedName("dateRequested")
    String dateRequested;
    @SerializedName("fromWarehouseId")
    int fromWarehouseId;
    String fromWarehouseName;
    @SerializedName("requestNo")
    String requestNo;
    @SerializedName("requestId")
    int requestId;
    @SerializedName("toWarehouseId")
    int toWarehouseId;
    @SerializedName("dateFormat")
    String dateFormat;
    @SerializedName("dateRequired")
    String dateRequired;
    @SerializedName("comments")
    String comments;
    @SerializedName("requestedBy")
    String requestedBy;
    /**
     * The JSON key "lines" is mapped onto a field named liens, and its accessors are getLiens and
     * setLiens, so renaming the field leaves the JSON key intact.
     */
    @SerializedName("lines")
    List<StocktransferrRquestLines> liens;
    String toWarehouseName;

    /**
     * Null means "not resolved yet", so an id with no matching warehouse stores null again and
     * repeats the lookup on every call. Each lookup builds a fresh WarehouseHashMapActivity, which
     * reads the whole warehouse table before answering.
     */
    public String getFromWarehouseName() {
        if (fromWarehouseName == null) {

            setFromWarehouseName(new WarehouseHashMapActivity().getWarehouseName(getFromWarehouseId()));
        }
        return fromWarehouseName;
    }

    public void setFromWarehouseName(String fromWarehouseName) {
        this.fromWarehouseName = fromWarehouseName;
    }

    /**
     * Resolves like getFromWarehouseName but from toWarehouseId. A name set earlier through the
     * setter is returned as is, even if it does not match the id.
     */
    public String getToWarehouseName() {
        if (toWarehouseName == null) {

            setToWarehouseName(new WarehouseHashMapActivity().getWarehouseName(getToWarehouseId()));
        }
        return toWarehouseName;
    }

    public void setToWarehouseName(String toWarehouseName) {
        this.toWarehouseName = toWarehouseName;
    }

    public String getDateRequested() {
        return dateRequested;
    }

    public void setDateRequested(String dateRequested) {
        this.dateRequested = dateRequested;
    }

    public int getFromWarehouseId() {
        return fromWarehouseId;
    }

    public void setFromWarehouseId(int fromWarehouseId) {
        this.fromWarehouseId = fromWarehouseId;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getToWarehouseId() {
        return toWarehouseId;
    }

    public void setToWarehouseId(int toWarehouseId) {
        this.toWarehouseId = toWarehouseId;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateRequired() {
        return dateRequired;
    }

    public void setDateRequired(String dateRequired) {
        this.dateRequired = dateRequired;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public List<StocktransferrRquestLines> getLiens() {
        return liens;
    }

    public void setLiens(List<StocktransferrRquestLines> liens) {
        this.liens = liens;
    }
}
