/*
 * Represents one product line of a shipment, extending ProductLine with order, trip, invoice and
 * location ids plus a shipped and a reference quantity. The main constructor builds a line from an
 * OrderLinesModel by copying its product details and taking the order-level ids from the caller.
 * Transient fields hold working values that a Gson conversion with default settings leaves out, so
 * qty is the only one of the two quantities that would be written.
 */
package com.lornevex.apps.shared.customershipment.models;

import com.lornevex.apps.shared.generic.models.ProductLine;

import java.math.BigDecimal;

public class ShipmentLinesModel extends ProductLine {
    int orderId,routeTripId,profileId, orderLineId;
   /**
    * remoteRecordNumber, bpLocationId, customerId, status and refQty are all transient, so they
    * live only in memory and are lost in a Gson round trip.
    */
   transient int bpLocationId,remoteRecordNumber;
    private transient int customerId;
    transient String status;
    /**
     * The shipped quantity stays null until setQty is called, because the copying constructor sets
     * only refQty.
     */
    BigDecimal qty;
    transient BigDecimal refQty;

    int invoiceId;
    public ShipmentLinesModel() {
    }

    public int getRouteTripId() {
        return routeTripId;
    }

    public void setRouteTripId(int routeTripId) {
        this.routeTripId = routeTripId;
    }

    public int getRemoteRecordNumber() {
        return remoteRecordNumber;
    }

    public void setRemoteRecordNumber(int remoteRecordNumber) {
        this.remoteRecordNumber = remoteRecordNumber;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * Copies product identity, unit, lot, serial and description from the order line and stores
     * refQty as the reference amount. qty, status, routeTripId, profileId and remoteRecordNumber
     * keep their defaults of null or 0. A null addInvoiceLinesModel throws NullPointerException at
     * its first getter call.
     */
    public ShipmentLinesModel(OrderLinesModel addInvoiceLinesModel, BigDecimal refQty, int orderId, int customerId, int recordId, int bpLocationId, int invoiceId) {
        setProductId(addInvoiceLinesModel.getProductId());
        setRefQty(refQty);
        setUpc(addInvoiceLinesModel.getUpc());
        setUom(addInvoiceLinesModel.getUom());
        setLotNo(addInvoiceLinesModel.getLotNo());
        setSerialNo(addInvoiceLinesModel.getSerialNo());
        setDateFormat(addInvoiceLinesModel.getDateFormat());
        setOrderId(orderId);
        setRecordId(recordId);
        setProductName(addInvoiceLinesModel.getProductName());
        setCustomerId(customerId);
        setSku(addInvoiceLinesModel.getSku());
        setDescription(addInvoiceLinesModel.getDescription());
        setOrderLineId(addInvoiceLinesModel.getOrderLineId());
        setBpLocationId(bpLocationId);
        this.invoiceId = invoiceId;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * These status and quantity overrides read and write the fields declared in this class.
     */
    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public BigDecimal getRefQty() {
        return refQty;
    }

    @Override
    public void setRefQty(BigDecimal refQty) {
        this.refQty = refQty;
    }

    @Override
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    @Override
    public BigDecimal getQty() {
        return qty;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getBpLocationId() {
        return bpLocationId;
    }

    public void setBpLocationId(int bpLocationId) {
        this.bpLocationId = bpLocationId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderLineId() {
        return orderLineId;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public void setOrderLineId(int orderLineId) {
        this.orderLineId = orderLineId;
    }
}
