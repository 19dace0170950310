package com.lornevex.apps.shared.pos.model;

import com.lornevex.apps.shared.generic.models.PaymentCategory;

import java.math.BigDecimal;

/**
 * A payment or expense total for the reports, by payment category and payment mode.
 */
public class PaymentSummeryModel {

    private PaymentCategory paymentType;
    private String paymentMode;
    private BigDecimal amount;
    private String expenseType;
    private String description;

    public PaymentCategory getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentCategory paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
