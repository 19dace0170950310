/*
 * Adds order, invoice, customer and location ids, BigDecimal quantities and prices to the product
 * data inherited from ProductLine. The ordered quantity is held in a single field that three
 * getter names reach. Delivered and invoiced quantities sit beside it so that callers can work out
 * what is left: for example, ordered 10 and delivered 4 leaves 6.
 */
package com.lornevex.apps.shared.customershipment.models;

import com.lornevex.apps.shared.generic.models.ProductLine;

import java.math.BigDecimal;

/**
 * One line of a sales or purchase order, or of a previous invoice: the ordered product with the
 * quantities delivered and invoiced so far. Filled by Gson from the order and invoice downloads and
 * by OrderLines / PreviousInvoiceLines from their tables. qty is the ordered quantity; refQty and
 * qtyOrdered are other names for it used by the callers.
 */
public class OrderLinesModel extends ProductLine {

    private int orderId;
    private int orderLineId;
    private int invoiceId;
    private int invoiceLineId;
    private int customerId;
    private int locationId;
    private int profileId;
    /**
     * Set through setShipment only; no getter reads it back.
     */
    private int shipment;
    /**
     * The one field behind getQty, getRefQty and getQtyOrdered. Like every BigDecimal field here,
     * it is null until it is set.
     */
    private BigDecimal qty;
    private BigDecimal qtyDelivered;
    private BigDecimal qtyInvoiced;
    /**
     * Held as text, unlike priceEntered, so a caller has to parse it before doing arithmetic. The
     * same holds for lineTotal.
     */
    private String price;
    private BigDecimal priceEntered;
    private String lineTotal;
    private BigDecimal productWeight;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderLineId() {
        return orderLineId;
    }

    public void setOrderLineId(int orderLineId) {
        this.orderLineId = orderLineId;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getInvoiceLineId() {
        return invoiceLineId;
    }

    public void setInvoiceLineId(int invoiceLineId) {
        this.invoiceLineId = invoiceLineId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public void setShipment(int shipment) {
        this.shipment = shipment;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getRefQty() {
        return qty;
    }

    /**
     * Writes the same field as setQty, so whichever of the two runs last wins, and all three
     * getters then return that value.
     */
    public void setRefQty(BigDecimal qty) {
        this.qty = qty;
    }

    /**
     * There is no matching setter; it reflects whatever setQty or setRefQty stored last.
     */
    public BigDecimal getQtyOrdered() {
        return qty;
    }

    /**
     * May be null. ActivityDeliveryPlan treats null as nothing delivered yet and plans the whole
     * ordered quantity.
     */
    public BigDecimal getQtyDelivered() {
        return qtyDelivered;
    }

    public void setQtyDelivered(BigDecimal qtyDelivered) {
        this.qtyDelivered = qtyDelivered;
    }

    public BigDecimal getQtyInvoiced() {
        return qtyInvoiced;
    }

    public void setQtyInvoiced(BigDecimal qtyInvoiced) {
        this.qtyInvoiced = qtyInvoiced;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public BigDecimal getPriceEntered() {
        return priceEntered;
    }

    public void setPriceEntered(BigDecimal priceEntered) {
        this.priceEntered = priceEntered;
    }

    public String getLineTotal() {
        return lineTotal;
    }

    public void setLineTotal(String lineTotal) {
        this.lineTotal = lineTotal;
    }

    public BigDecimal getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(BigDecimal productWeight) {
        this.productWeight = productWeight;
    }
}
