/*
 * Holds one shipment header, its line items and the order and invoice details it came from, as a
 * flat set of fields with getters and setters and no logic of its own. Several ids are Strings
 * (customer_id, locationId, record_id, profile_id), while tripId, salesRepId and remoteRecordId
 * are ints, so callers copying values from OrderModel or ShipmentLinesModel must convert between
 * the two types. Fields marked transient hold working state and are left out by reflective
 * serializers that honour that modifier, such as Gson with default settings.
 */
package com.lornevex.apps.shared.customershipment.models;

import java.math.BigDecimal;
import java.util.List;

public class ShipmentsModel {

    /**
     * remoteRecordId and id are separate numbers, and neither is derived from the other here, so
     * the caller must set each one.
     */
    int remoteRecordId;
    int id;
    String shipment_no;
    String order_no;
    /**
     * order_id and invoiceId are transient while order_no and invoiceDocNo are not, so after a
     * Gson round trip only the document numbers remain and the numeric ids come back as 0.
     */
    transient int order_id;
    transient int invoiceId;
    int tripId;
    String dateFormat;
    /**
     * The customer id is held as a String and is reached through getCustomerId and setCustomerId
     * rather than through underscore-named accessors.
     */
    String customer_id;
    /**
     * customerName is transient, so in serialized output only customer_id identifies the customer.
     */
    transient String customerName;
    String invoiceDocNo;
    String refInvoiceDate;
    String refInvoiceNo;
    String dateInvoiced;
    String dateShipped;
    String dateOrdered;
    String locationId;
    String description;
    String record_id;
    String profile_id;
    BigDecimal totalQty;
    int salesRepId;
    /**
     * isChecked, docType and errorMsg are transient in-memory state.
     */
    transient boolean isChecked;
    transient String docType;
    BigDecimal grandTotal;
    String status;
    /**
     * Starts null, and it changes only through setErrorMsg, so a null value means no error has
     * been recorded on this object.
     */
    transient String errorMsg = null;
    int reportRecordnumber;


    /**
     * Unlike isChecked, this selection flag is not transient, so it is kept in serialized output.
     */
    boolean isSelectedOrder;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSelectedOrder() {
        return isSelectedOrder;
    }

    public void setSelectedOrder(boolean selectedOrder) {
        isSelectedOrder = selectedOrder;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public List<ShipmentLinesModel> getShipmentLinesModelList() {
        return shipmentLinesModelList;
    }

    public void setShipmentLinesModelList(List<ShipmentLinesModel> shipmentLinesModelList) {
        this.shipmentLinesModelList = shipmentLinesModelList;
    }

    /**
     * Line items for this shipment; the getter returns the stored list itself, so changes made
     * through it alter this shipment.
     */
    List<ShipmentLinesModel> shipmentLinesModelList;

    public BigDecimal getGrandTotal() {
        return grandTotal;
    }

    /**
     * The value is stored exactly as passed, with no currency scaling, unlike
     * OrderModel.setGrandTotal, so a total copied across keeps whatever scale it had.
     */
    public void setGrandTotal(BigDecimal grandTotal) {
        this.grandTotal = grandTotal;
    }


    public String getDateOrdered() {
        return dateOrdered;
    }

    public void setDateOrdered(String dateOrdered) {
        this.dateOrdered = dateOrdered;
    }

    public String getRefInvoiceDate() {
        return refInvoiceDate;
    }

    public void setRefInvoiceDate(String refInvoiceDate) {
        this.refInvoiceDate = refInvoiceDate;
    }

    public String getRefInvoiceNo() {
        return refInvoiceNo;
    }

    public void setRefInvoiceNo(String refInvoiceNo) {
        this.refInvoiceNo = refInvoiceNo;
    }

    public String getDateInvoiced() {
        return dateInvoiced;
    }

    public void setDateInvoiced(String dateInvoiced) {
        this.dateInvoiced = dateInvoiced;
    }

    public String getInvoiceDocNo() {
        return invoiceDocNo;
    }

    public void setInvoiceDocNo(String invoiceDocNo) {
        this.invoiceDocNo = invoiceDocNo;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public int getSalesRepId() {
        return salesRepId;
    }

    public void setSalesRepId(int salesRepId) {
        this.salesRepId = salesRepId;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getRemoteRecordId() {
        return remoteRecordId;
    }

    public void setRemoteRecordId(int remoteRecordId) {
        this.remoteRecordId = remoteRecordId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShipment_no() {
        return shipment_no;
    }

    public void setShipment_no(String shipment_no) {
        this.shipment_no = shipment_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCustomerId() {
        return customer_id;
    }

    public void setCustomerId(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getDateShipped() {
        return dateShipped;
    }

    public void setDateShipped(String dateShipped) {
        this.dateShipped = dateShipped;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public int getReportRecordnumber() {
        return reportRecordnumber;
    }

    /**
     * The value is stored and returned as given, and nothing else in this class sets it.
     */
    public void setReportRecordnumber(int reportRecordnumber) {
        this.reportRecordnumber = reportRecordnumber;
    }


}
