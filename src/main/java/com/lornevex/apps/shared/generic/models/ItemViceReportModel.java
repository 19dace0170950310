/*
 * Plain holder for one line of the item-wise report. Values are set one by one and read back, and
 * nothing in it is computed or checked.
 */
package com.lornevex.apps.shared.generic.models;

import java.math.BigDecimal;

/**
 * Quantity and total sold of one item, for the item-wise report.
 */
public class ItemViceReportModel {

    private String itemName;
    private String sku;
    private String uom;
    /**
     * qty and total stay null until their setters run, so code that adds lines up must set both or
     * handle null.
     */
    private BigDecimal qty;
    private BigDecimal total;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
