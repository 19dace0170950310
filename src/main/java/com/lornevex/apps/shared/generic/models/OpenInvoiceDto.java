/*
 * Holds one open invoice as exchanged through Gson: ids, BigDecimal amounts and date strings, plus
 * three transient fields (id, allotedPaymentId, isSelected) that exist only on the device. Gson
 * skips transient fields both ways, so those three come back as 0, 0 and false after every parse
 * and never appear in the JSON sent out. The getters and setters are plain field access with no
 * checks or arithmetic. toString reports every field, transient ones included.
 */
package com.lornevex.apps.shared.generic.models;

import java.math.BigDecimal;

public class OpenInvoiceDto {

    /**
     * Being transient keeps this id out of JSON in both directions, so it only holds what the app
     * sets locally.
     */
    private transient int id;
    private int invoiceId;
    private int bPartnerId;
    /**
     * The amounts stay null when their keys are missing, so callers must check for null before any
     * BigDecimal arithmetic.
     */
    private BigDecimal openAmt;
    private BigDecimal dueAmt;
    /**
     * Dates are kept as the strings received. Nothing here parses them or checks their format.
     */
    private String dueDate;
    private BigDecimal invoiceAmt;
    private String dateInvoiced;
    private String documentNo;
    private String bpName;
    private String acctDate;
    /**
     * Unlike allotedPaymentId, allotedAmt is not transient, so an allotted amount set on the
     * device is written into outgoing JSON.
     */
    private BigDecimal allotedAmt;
    /**
     * Transient, so it never travels in JSON, even though allotedAmt next to it does.
     */
    private transient int allotedPaymentId;
    private BigDecimal discountAmt;
    /**
     * Transient selection state that resets to false each time the object is parsed.
     */
    private transient boolean isSelected;

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    public int getAllotedPaymentId() {
        return allotedPaymentId;
    }

    public void setAllotedPaymentId(int allotedPaymentId) {
        this.allotedPaymentId = allotedPaymentId;
    }

    public BigDecimal getAllotedAmt() {
        return allotedAmt;
    }

    public void setAllotedAmt(BigDecimal allotedAmt) {
        this.allotedAmt = allotedAmt;
    }

    public String getAcctDate() {
        return acctDate;
    }

    public void setAcctDate(String acctDate) {
        this.acctDate = acctDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Named setSelected and paired with isSelected(), the bean-style names for the boolean
     * isSelected field.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * The accessor names keep a lowercase b after get and set to match the bPartnerId field. The
     * JSON key is bPartnerId.
     */
    public int getbPartnerId() {
        return bPartnerId;
    }

    public void setbPartnerId(int bPartnerId) {
        this.bPartnerId = bPartnerId;
    }

    public BigDecimal getOpenAmt() {
        return openAmt;
    }

    public void setOpenAmt(BigDecimal openAmt) {
        this.openAmt = openAmt;
    }

    public BigDecimal getDueAmt() {
        return dueAmt;
    }

    public void setDueAmt(BigDecimal dueAmt) {
        this.dueAmt = dueAmt;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public BigDecimal getInvoiceAmt() {
        return invoiceAmt;
    }

    public void setInvoiceAmt(BigDecimal invoiceAmt) {
        this.invoiceAmt = invoiceAmt;
    }

    public String getDateInvoiced() {
        return dateInvoiced;
    }

    public void setDateInvoiced(String dateInvoiced) {
        this.dateInvoiced = dateInvoiced;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getBpName() {
        return bpName;
    }

    public void setBpName(String bpName) {
        this.bpName = bpName;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null amount or date prints as the word null. The
        // transient fields appear here even though they are absent from the JSON.
        return "OpenInvoiceDto{" +
                "id=" + id +
                ", invoiceId=" + invoiceId +
                ", bPartnerId=" + bPartnerId +
                ", openAmt=" + openAmt +
                ", dueAmt=" + dueAmt +
                ", dueDate='" + dueDate + '\'' +
                ", invoiceAmt=" + invoiceAmt +
                ", dateInvoiced='" + dateInvoiced + '\'' +
                ", documentNo='" + documentNo + '\'' +
                ", bpName='" + bpName + '\'' +
                ", acctDate='" + acctDate + '\'' +
                ", allotedAmt=" + allotedAmt +
                ", allotedPaymentId=" + allotedPaymentId +
                ", discountAmt=" + discountAmt +

                ", isSelected=" + isSelected +


                '}';
    }
}
