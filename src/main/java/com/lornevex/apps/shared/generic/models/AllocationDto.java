/*
 * Plain mutable holder for one allocation: each field is written and read through its own
 * accessor, with no checks, no derived values and no defaults beyond Java's zero for ints and null
 * for objects.
 */
package com.lornevex.apps.shared.generic.models;

import java.math.BigDecimal;

/**
 * The part of a payment allocated to one invoice. Stored by AllocationDao and sent with the
 * payment (serialised by Gson).
 */
public class AllocationDto {

    /**
     * Only a setter exists for id, so the class offers no way to read it back; Gson works on
     * fields, so the value is still included when the object is serialised.
     */
    private int id;
    private int paymentId;
    private int invoiceId;
    private int bPartnerId;
    private String bpName;
    /**
     * The accounting date is kept as text in whatever form the caller gives; nothing here parses
     * or checks it.
     */
    private String acctDate;
    /**
     * Both amounts are BigDecimal, so a value such as 12.50 keeps its scale exactly, and each
     * stays null, not zero, until it is set.
     */
    private BigDecimal allotedAmt;
    private BigDecimal discountAmt;
    private String documentNo;
    private String description;

    public void setId(int id) {
        this.id = id;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getbPartnerId() {
        return bPartnerId;
    }

    public void setbPartnerId(int bPartnerId) {
        this.bPartnerId = bPartnerId;
    }

    public String getBpName() {
        return bpName;
    }

    public void setBpName(String bpName) {
        this.bpName = bpName;
    }

    public String getAcctDate() {
        return acctDate;
    }

    public void setAcctDate(String acctDate) {
        this.acctDate = acctDate;
    }

    public BigDecimal getAllotedAmt() {
        return allotedAmt;
    }

    public void setAllotedAmt(BigDecimal allotedAmt) {
        this.allotedAmt = allotedAmt;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
