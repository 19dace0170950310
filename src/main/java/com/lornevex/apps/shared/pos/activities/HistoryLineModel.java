package com.lornevex.apps.shared.pos.activities;

import java.math.BigDecimal;

/**
 * One line of a past document in the history screen: product, quantity and line total. Filled
 * from the local sales lines or by Gson from the server's document lines.
 */
public class HistoryLineModel {

    private String productName;
    private BigDecimal quantity;
    private int sales_qty;
    private BigDecimal lineTotal;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setSales_qty(int sales_qty) {
        this.sales_qty = sales_qty;
    }

    public BigDecimal getLineTotal() {
        return lineTotal;
    }

    public void setLineTotal(BigDecimal lineTotal) {
        this.lineTotal = lineTotal;
    }
}
