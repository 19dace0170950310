/*
 * A received-goods line that copies product details from an order line and keeps its own received
 * quantity, reference quantity and order ids.
 */
package com.lornevex.apps.shared.receivegoods.model;

import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.generic.models.ProductLine;

import java.math.BigDecimal;

public class
RglinesModel extends ProductLine {


    BigDecimal qty;
    /**
     * Marked transient, so Gson leaves the reference quantity out of serialized JSON and doesn't
     * read it back.
     */
    transient BigDecimal refQty;
    int orderId;
    int orderLineId;

    public RglinesModel() {

    }

    public RglinesModel(OrderLinesModel model, BigDecimal orderQty, int orderId) {
        setProductId(model.getProductId());
        setUpc(model.getUpc());
        setSku(model.getSku());
        setProductName(model.getProductName());
        setUom(model.getUom());
        setRefQty(orderQty);
        // Received quantity starts at zero while refQty holds the ordered amount, e.g. ordered 5
        // gives refQty 5 and qty 0.
        setQty(BigDecimal.ZERO);
        setDescription(model.getDescription());
        setOrderLineId(model.getOrderLineId());
        setOrderId(orderId);
    }

    /**
     * These overrides read and write this class's own fields, not whatever ProductLine stores.
     */
    @Override
    public BigDecimal getQty() {
        return qty;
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
}
