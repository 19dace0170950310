package com.lornevex.apps.shared.pos.reportModel;

import java.math.BigDecimal;

/**
 * A sales total for the reports, by payment type and order type.
 */
public class SalesReportModel {

    private String paymentType;
    private String orderType;
    private BigDecimal amount;
    private BigDecimal paidAmnt;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPaidAmnt() {
        return paidAmnt;
    }

    public void setPaidAmnt(BigDecimal paidAmnt) {
        this.paidAmnt = paidAmnt;
    }
}
