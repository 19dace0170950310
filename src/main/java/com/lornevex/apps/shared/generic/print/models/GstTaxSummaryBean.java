/*
 * Holds one tax-summary line as mutable BigDecimal amounts and rates, with no arithmetic of its
 * own. The rate fields, recordId and taxId can be set but have no getters here, so only the name,
 * net amount, total and per-tax amounts can be read back. Every BigDecimal field is null until
 * set, so readers must handle null as well as zero.
 */
package com.lornevex.apps.shared.generic.print.models;

import java.math.BigDecimal;

/**
 * One tax line of an invoice's tax summary (VAT, or GST split into CGST/SGST/IGST and cess), read
 * from the invoice tax print view.
 */
public class GstTaxSummaryBean {

    private int recordId;
    private int taxId;
    private String taxName;
    private BigDecimal netAmt;
    /**
     * Not derived from vatAmt, igstAmt, sgstAmt, cgstAmt and cessAmt; the setter stores the value
     * as given, even if it differs from their sum.
     */
    private BigDecimal taxTotal;
    private BigDecimal vatRate;
    private BigDecimal vatAmt;
    private BigDecimal igstRate;
    private BigDecimal igstAmt;
    private BigDecimal sgstRate;
    private BigDecimal sgstAmt;
    private BigDecimal cgstRate;
    private BigDecimal cgstAmt;
    private BigDecimal cessRate;
    private BigDecimal cessAmt;

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTaxId(int taxId) {
        this.taxId = taxId;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public BigDecimal getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(BigDecimal netAmt) {
        this.netAmt = netAmt;
    }

    public BigDecimal getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(BigDecimal taxTotal) {
        this.taxTotal = taxTotal;
    }

    public void setVatRate(BigDecimal vatRate) {
        this.vatRate = vatRate;
    }

    public BigDecimal getVatAmt() {
        return vatAmt;
    }

    public void setVatAmt(BigDecimal vatAmt) {
        this.vatAmt = vatAmt;
    }

    public void setIgstRate(BigDecimal igstRate) {
        this.igstRate = igstRate;
    }

    public BigDecimal getIgstAmt() {
        return igstAmt;
    }

    public void setIgstAmt(BigDecimal igstAmt) {
        this.igstAmt = igstAmt;
    }

    public void setSgstRate(BigDecimal sgstRate) {
        this.sgstRate = sgstRate;
    }

    public BigDecimal getSgstAmt() {
        return sgstAmt;
    }

    public void setSgstAmt(BigDecimal sgstAmt) {
        this.sgstAmt = sgstAmt;
    }

    public void setCgstRate(BigDecimal cgstRate) {
        this.cgstRate = cgstRate;
    }

    public BigDecimal getCgstAmt() {
        return cgstAmt;
    }

    public void setCgstAmt(BigDecimal cgstAmt) {
        this.cgstAmt = cgstAmt;
    }

    public void setCessRate(BigDecimal cessRate) {
        this.cessRate = cessRate;
    }

    public BigDecimal getCessAmt() {
        return cessAmt;
    }

    public void setCessAmt(BigDecimal cessAmt) {
        this.cessAmt = cessAmt;
    }
}
