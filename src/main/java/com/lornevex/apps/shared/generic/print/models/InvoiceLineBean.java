/*
 * Holds the values of one invoice line: text fields for identity, codes and descriptions, and
 * BigDecimal fields for quantities, prices, amounts and rates. Every setter stores its argument
 * exactly as given, so nulls, negative numbers and totals that do not agree with each other all
 * pass through. No value is derived, rounded or checked here. Nearly every field is public and
 * also has a getter and setter, so writing a field directly and calling its setter change the same
 * state.
 */
package com.lornevex.apps.shared.generic.print.models;

import java.math.BigDecimal;

public class InvoiceLineBean {
    /**
     * cessAmt, cessRate, discountpercentage and uomSymbol are public, so callers can read or write
     * them directly as well as through the accessors below, and both paths reach the same field.
     */
    public BigDecimal cessAmt;
    public BigDecimal cessRate;
    public BigDecimal discountpercentage;
    public String uomSymbol;
    /**
     * tags is the only private field, so unlike the rest it can be changed only through setTags.
     */
    private String tags;
    public String getTags() {
        return tags;
    }
    public void setTags(String tags) {
        this.tags = tags;
    }
    public BigDecimal getCessAmt() {
        return cessAmt;
    }
    public void setCessAmt(BigDecimal cessAmt) {
        this.cessAmt = cessAmt;
    }
    public BigDecimal getCessRate() {
        return cessRate;
    }
    public void setCessRate(BigDecimal cessRate) {
        this.cessRate = cessRate;
    }
    public BigDecimal getDiscountpercentage() {
        return discountpercentage;
    }
    public void setDiscountpercentage(BigDecimal discountpercentage) {
        this.discountpercentage = discountpercentage;
    }
    public String getUomSymbol() {
        return uomSymbol;
    }
    public void setUomSymbol(String uomSymbol) {
        this.uomSymbol = uomSymbol;
    }


    /**
     * lineId and recordId are plain strings with no format or uniqueness check, so two lines may
     * carry the same id.
     */
    public String lineId;
    public String getLineId() {
        return lineId;
    }
    public void setLineId(String lineId) {
        this.lineId = lineId;
    }
    public String description;
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String documentnote;
    public String getDocumentnote() {
        return documentnote;
    }
    public void setDocumentnote(String documentnote) {
        this.documentnote = documentnote;
    }
        public String recordId;
        public String getRecordId() {
            return recordId;
    }
        public void setRecordId(String recordId) {
            this.recordId = recordId;
    }
        public String barcode;
    public String getBarcode() {
        return barcode;
    }
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    public String prddesc;
    public String getPrddesc() {
        return prddesc;
    }
    public void setPrddesc(String prddesc) {
        this.prddesc = prddesc;
    }
    public String hscode;
    public String getHscode() {
        return hscode;
    }
    public void setHscode(String hscode) {
        this.hscode = hscode;
    }
    public String uom;
    public String getUom() {
        return uom;
    }
    public void setUom(String uom) {
        this.uom = uom;
    }
    /**
     * Each BigDecimal field keeps whatever scale the caller set. BigDecimal.equals treats 2.0 and
     * 2.00 as different, so compare these amounts with compareTo.
     */
    public BigDecimal qtyinvoiced;
    public BigDecimal getQtyinvoiced() {
        return qtyinvoiced;
    }
    public void setQtyinvoiced(BigDecimal qtyinvoiced) {
        this.qtyinvoiced = qtyinvoiced;
    }
    public BigDecimal mrp;
    public BigDecimal getMrp() {
        return mrp;
    }
    public void setMrp(BigDecimal mrp) {
        this.mrp = mrp;
    }
    public BigDecimal unitprice;
    public BigDecimal getUnitprice() {
        return unitprice;
    }
    public void setUnitprice(BigDecimal unitprice) {
        this.unitprice = unitprice;
    }
    /**
     * grossvalue, discountamt, netamt, taxamt and lineamt are stored independently. Nothing here
     * computes one of them from the others or from qtyinvoiced and unitprice, so any agreement
     * between them comes from whoever fills the bean.
     */
    public BigDecimal grossvalue;
    public BigDecimal getGrossvalue() {
        return grossvalue;
    }
    public void setGrossvalue(BigDecimal grossvalue) {
        this.grossvalue = grossvalue;
    }
    public BigDecimal discountamt;
    public BigDecimal getDiscountamt() {
        return discountamt;
    }
    public void setDiscountamt(BigDecimal discountamt) {
        this.discountamt = discountamt;
    }
    public BigDecimal netamt;
    public BigDecimal getNetamt() {
        return netamt;
    }
    public void setNetamt(BigDecimal netamt) {
        this.netamt = netamt;
    }
    public BigDecimal taxamt;
    public BigDecimal getTaxamt() {
        return taxamt;
    }
    public void setTaxamt(BigDecimal taxamt) {
        this.taxamt = taxamt;
    }
    public BigDecimal lineamt;
    public BigDecimal getLineamt() {
        return lineamt;
    }
    public void setLineamt(BigDecimal lineamt) {
        this.lineamt = lineamt;
    }
    /**
     * The rate and amount pairs for igst and gst are separate fields. A line may carry values in
     * both, or in neither, without any check.
     */
    public BigDecimal igstrate;
    public BigDecimal getIgstrate() {
        return igstrate;
    }
    public void setIgstrate(BigDecimal igstrate) {
        this.igstrate = igstrate;
    }
    public BigDecimal gstrate;
    public BigDecimal getGstrate() {
        return gstrate;
    }
    public void setGstrate(BigDecimal gstrate) {
        this.gstrate = gstrate;
    }
    public BigDecimal gstamt;
    public BigDecimal getGstamt() {
        return gstamt;
    }
    public void setGstamt(BigDecimal gstamt) {
        this.gstamt = gstamt;
    }
    public BigDecimal igstamt;
    public BigDecimal getIgstamt() {
        return igstamt;
    }
    public void setIgstamt(BigDecimal igstamt) {
        this.igstamt = igstamt;
    }
    public String sku;
    public String getSku() {
        return sku;
    }
    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * profileId has no getter or setter, so only direct field access reaches it. Tools that read
     * properties through accessors do not see it.
     */
    public String profileId;

}
