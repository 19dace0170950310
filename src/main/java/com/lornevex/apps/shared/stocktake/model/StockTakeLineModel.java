/*
 * Holds one counted stock take line: a product line whose quantity reads as zero until set and
 * which carries a unit price.
 */
package com.lornevex.apps.shared.stocktake.model;

import com.lornevex.apps.shared.generic.models.ProductLine;

import java.math.BigDecimal;

public class StockTakeLineModel extends ProductLine {

    BigDecimal qty;

    BigDecimal unitPrice;

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public BigDecimal getQty() {

        // A null quantity is reported as zero, so callers reading the count never get null.
        if(qty==null){
            return BigDecimal.ZERO;
        }
        return qty;
    }

    @Override
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

     transient BigDecimal refQty;

    @Override
    public BigDecimal getRefQty() {
        return refQty;
    }

    // The reference quantity is not stored on stock take lines
    @Override
    public void setRefQty(BigDecimal refQty) {

    }

}
