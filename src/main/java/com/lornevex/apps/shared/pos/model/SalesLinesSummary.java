package com.lornevex.apps.shared.pos.model;

import java.math.BigDecimal;

/**
 * The totals of the lines of one document: quantity, net, tax, discount and grand total.
 */
public class SalesLinesSummary {

    private BigDecimal qty;
    private BigDecimal netAmt;
    private BigDecimal taxAmt;
    private BigDecimal discountAmt;
    private BigDecimal grandTotal;

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(BigDecimal netAmt) {
        this.netAmt = netAmt;
    }

    public BigDecimal getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    public BigDecimal getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(BigDecimal grandTotal) {
        this.grandTotal = grandTotal;
    }
}
