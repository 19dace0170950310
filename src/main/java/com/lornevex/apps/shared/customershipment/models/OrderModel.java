/*
 * Holds one customer order, or the invoice raised from it, as exchanged in JSON through Gson,
 * which reads and writes the fields directly by reflection rather than through the setters.
 * Annotated fields name the JSON key written on output and any alternate keys accepted on input,
 * so payloads that call one value orderNo or documentNo, or customerId, bPartnerId or bpId, all
 * land in the same field. Transient fields such as id and isChecked stay out of JSON under Gson's
 * default settings and hold only local state. The rest is a flat set of accessors, and grandTotal
 * is the one value a setter changes before storing.
 */
package com.lornevex.apps.shared.customershipment.models;

import com.google.gson.annotations.SerializedName;
import com.lornevex.apps.shared.generic.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.List;

public class OrderModel {

    @SerializedName("orderId")
    int orderId;
    /**
     * Input accepts orderNo or documentNo and output always uses orderNo; if a payload carries
     * both keys, Gson keeps the one it reads last.
     */
    @SerializedName(value = "orderNo",alternate = "documentNo")
    String orderNo;
    @SerializedName("routeId")
    int routeId;
    @SerializedName("customerName")
    String customerName;
    @SerializedName("status")
    String status;
    /**
     * The JSON key paymentRule feeds this field, but its accessors keep the field's spelling, so
     * callers must use getPaymentRoule and setPaymentRoule.
     */
    @SerializedName("paymentRule")
    String paymentRoule;
    @SerializedName("grandTotal")
    BigDecimal grandTotal;
    /**
     * There is no annotation here, so under Gson's default naming the JSON key is the field name
     * itself, as with the other unannotated fields below.
     */
    String customerCode;
    @SerializedName("dateOrdered")
    String dateOrdered;
    String refInvoiceNo;

    /**
     * Invoice lines arrive under invoiceLineList or invoiceLine and are kept apart from
     * orderLineList, although both lists hold OrderLinesModel; which one is filled depends only on
     * the payload.
     */
    @SerializedName(value = "invoiceLineList",alternate = "invoiceLine")
    List<OrderLinesModel> invoiceLineList;
    @SerializedName(value = "invoiceDocNo",alternate = "invoiceNo")
    String invoiceDocNo;
    String dateInvoiced;
    String refInvoiceDate;
    int invoiceId;
    String docType;
    BigDecimal totalQty;
    BigDecimal roundOffAmt;
    /**
     * This field is private and has a getter but no setter, so within this class only reflective
     * filling such as Gson's, under the key document_no, gives it a value. It stays separate from
     * orderNo even though orderNo also accepts documentNo.
     */
    private String document_no;

    int profileId;
    /**
     * Transient, so with Gson's default settings it is neither read from nor written to JSON; it
     * stays 0 until setId is called, and isChecked below behaves the same way.
     */
    transient int id;

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public List<OrderLinesModel> getInvoiceLineList() {
        return invoiceLineList;
    }

    public void setInvoiceLineList(List<OrderLinesModel> invoiceLineList) {
        this.invoiceLineList = invoiceLineList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    BigDecimal openBalance;

    public BigDecimal getOpenBalance() {
        return openBalance;
    }

    public void setOpenBalance(BigDecimal openBalance) {
        this.openBalance = openBalance;
    }

    public int getShipment() {
        return shipment;
    }

    public void setShipment(int shipment) {
        this.shipment = shipment;
    }

    int shipment;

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

    /**
     * isSelectedOrder and the later isSelected are separate flags that are not transient, so both
     * travel in JSON, and setting one leaves the other unchanged.
     */
    boolean isSelectedOrder;

    public boolean isSelectedOrder() {
        return isSelectedOrder;
    }

    public void setSelectedOrder(boolean selectedOrder) {
        isSelectedOrder = selectedOrder;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    transient boolean isChecked;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    /**
     * The JSON key bplocationId maps to locationId.
     */
    @SerializedName(value = "bplocationId")
    int locationId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    int salesRepId;

    public int getSalesRepId() {
        return salesRepId;
    }

    public void setSalesRepId(int salesRepId) {
        this.salesRepId = salesRepId;
    }

    /**
     * Any of customerId, bPartnerId or bpId fills this field on input, and output uses customerId.
     */
    @SerializedName(value = "customerId",alternate = {"bPartnerId","bpId"})
    int customerId;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPaymentRoule() {
        return paymentRoule;
    }

    public void setPaymentRoule(String paymentRoule) {
        this.paymentRoule = paymentRoule;
    }

    public List<OrderLinesModel> getOrderLineList() {
        return orderLineList;
    }

    public void setOrderLineList(List<OrderLinesModel> orderLineList) {
        this.orderLineList = orderLineList;
    }

    /**
     * Order lines are read from orderLines or orderLineList and written as orderLines.
     */
    @SerializedName(value = "orderLines",alternate = "orderLineList")
    List<OrderLinesModel> orderLineList;

    public BigDecimal getRoundOffAmt() {
        return roundOffAmt;
    }

    public void setRoundOffAmt(BigDecimal roundOffAmt) {
        this.roundOffAmt = roundOffAmt;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }


    public BigDecimal getGrandTotal() {
        return grandTotal;
    }

    /**
     * The value passes through CommonUtils.setCurrencyScale before it is stored, so amounts set
     * here come back scaled from getGrandTotal. A grandTotal that Gson reads from JSON skips this
     * setter and keeps the scale it arrived with.
     */
    public void setGrandTotal(BigDecimal grandTotal) {
        this.grandTotal = CommonUtils.setCurrencyScale(grandTotal);
    }

    public String getDateOrdered() {
        return dateOrdered;
    }

    public void setDateOrdered(String dateOrdered) {
        this.dateOrdered = dateOrdered;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    int recordId;

    boolean isSelected;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getDocument_no() {
        return document_no;
    }
}
