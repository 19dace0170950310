/*
 * Holds one purchase order as exchanged as JSON through Gson: the annotated fields take their keys
 * from @SerializedName, while the selection flag and the customer and location fields carry no
 * annotation and are filled by setters. The full constructor sets only the eleven server fields,
 * leaving isSelected false, the customer and location ids 0 and customerName null. Getters and
 * setters only read and write fields, with no checks or conversion.
 */
package com.lornevex.apps.shared.receivegoods.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PurchaseOrderModel {

    @SerializedName("bpartnerId")
    private int bpartnerId;

    @SerializedName("orderId")
    private int orderId;


    @SerializedName("bpartnerName")
    private String bpartnerName;

    @SerializedName("priceListId")
    private int priceListId;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("description")
    private String description;

    @SerializedName("paymentRule")
    private String paymentRule;

    /**
     * The JSON key is the all-lowercase "grandtotal", unlike the field name, so renaming either
     * side breaks the mapping; BigDecimal keeps the amount exact, e.g. 0.10 plus 0.20 stays 0.30.
     */
    @SerializedName("grandtotal")
    private BigDecimal grandTotal;

    /**
     * Order dates stay as raw strings; no parsing or format check happens here.
     */
    @SerializedName("dateOrdered")
    private String dateOrdered;

    @SerializedName("datePromised")
    private String datePromised;

    @SerializedName("referenceNo")
    private int  referenceNo;

    /**
     * Unannotated, so under Gson's default naming this and the fields below map by their Java
     * names, e.g. "isSelected".
     */
    private boolean isSelected;

    /**
     * Package-private, unlike the others, so classes in this package can read it without the
     * getter.
     */
    int customerId;

    private String customerName;

    private int locationId;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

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

    /**
     * No-argument constructor that leaves every field at its default; Gson can use it when
     * building instances from JSON.
     */
    public PurchaseOrderModel() {

    }

    /**
     * Takes the server fields in a fixed order; grandTotal is stored as given, so a null stays
     * null.
     */
    public PurchaseOrderModel(int bpartnerId, int orderId, String bpartnerName,
                              int priceListId, String orderNo, String description,
                              String paymentRule, BigDecimal grandTotal, String dateOrdered,
                              String datePromised, int referenceNo) {
        this.bpartnerId = bpartnerId;
        this.orderId = orderId;
        this.bpartnerName = bpartnerName;
        this.priceListId = priceListId;
        this.orderNo = orderNo;
        this.description = description;
        this.paymentRule = paymentRule;
        this.grandTotal = grandTotal;
        this.dateOrdered = dateOrdered;
        this.datePromised = datePromised;
        this.referenceNo = referenceNo;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getBpartnerId() {
        return bpartnerId;
    }

    public void setBpartnerId(int bpartnerId) {
        this.bpartnerId = bpartnerId;
    }

    public String getBpartnerName() {
        return bpartnerName;
    }

    public void setBpartnerName(String bpartnerName) {
        this.bpartnerName = bpartnerName;
    }

    public int getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(int priceListId) {
        this.priceListId = priceListId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPaymentRule() {
        return paymentRule;
    }

    public void setPaymentRule(String paymentRule) {
        this.paymentRule = paymentRule;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(BigDecimal grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getDatePromised() {
        return datePromised;
    }

    public void setDatePromised(String datePromised) {
        this.datePromised = datePromised;
    }

    public int getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(int referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getDateOrdered() {
        return dateOrdered;
    }

    public void setDateOrdered(String dateOrdered) {
        this.dateOrdered = dateOrdered;
    }

    /**
     * Returns the selection flag, which stays false until set because neither constructor sets it.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
