/*
 * Holds one line of a sale: the product fields from ProductLine plus quantity, prices, discount,
 * tax, exchange, printer and KOT data, with getters and setters for them. Gson skips transient
 * fields by default, so of the fields declared here only qty, taxAmt, effectiveUnitPrice, netAmt,
 * discountAmt, lineTotal, orderLineId and chargeId go into JSON, and effectiveUnitPrice appears
 * under the key unitPrice. Several getters turn a null amount into zero, and several setters pass
 * money values through CommonUtils.setCurrencyScale. A value read through its getter can therefore
 * differ from what toString prints, since toString prints the raw fields.
 */
package com.lornevex.apps.shared.pos.model;

import com.google.gson.annotations.SerializedName;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Contains child data of Sales
 */
public class SalesLineModel extends ProductLine {
    transient int invoiceId;
    BigDecimal qty;
    BigDecimal taxAmt;
    /**
     * The JSON key unitPrice maps to this field, not to the transient unitPrice field below, so a
     * parsed price lands here and getUnitPrice stays zero until setUnitPrice runs.
     */
    @SerializedName("unitPrice")
    BigDecimal effectiveUnitPrice;
    transient BigDecimal unitPrice;
    transient BigDecimal mrp;
    BigDecimal netAmt;
    /**
     * Starts at zero, so a new line already has a discount before setDiscountAmt runs; the other
     * amounts start as null.
     */
    BigDecimal discountAmt = BigDecimal.ZERO;
    BigDecimal lineTotal;
    transient BigDecimal discountPercentage;
    transient int taxCategoryId;
    transient boolean taxOnMRP;
    transient boolean isChecked;
    int orderLineId;
    transient int pCategoryId;
    transient boolean useSameItemAsExchange;
    transient boolean exchangedReturnItem;
    transient BigDecimal exchangedReturnQty;
    /**
     * Private but not transient, so it is serialized as chargeId; callers reach it through
     * getExpenseChargeId and setExpenseChargeId.
     */
    private int chargeId;
    transient BigDecimal cessAmt;
    transient String printerName;
    transient String printerAddress;
    transient String kotStatus;
    transient int printerId;
    transient String kotDescription;
    transient String hsnCode;

    private transient String description;

    transient String referralCode;

    private transient int taxId;

    private transient BigDecimal refQty;
    /**
     * Per-tax breakdown of this line; it is transient, so it stays out of the line's JSON, and it
     * is null until set.
     */
    transient List<SalesLineTaxModel> salesLineTaxModelList;

    public SalesLineModel() {
    }

    /**
     * Copies product ID, name and unit of measure from the stock line, takes the quantity as given
     * and parses the invoice ID string with CommonUtils.toInt; prices and tax stay unset, and the
     * discount stays zero.
     */
    public SalesLineModel(StockLineModel stockLineModel, BigDecimal qty, String invoiceId) {
        this.setProductId(stockLineModel.getProductId());
        this.setProductName(stockLineModel.getProductName());
        this.setQty(qty);
        this.setUom(stockLineModel.getUom());
        this.setInvoiceId(CommonUtils.toInt(invoiceId));
    }

    public int getExpenseChargeId() {
        return chargeId;
    }

    public void setExpenseChargeId(int chargeId) {
        this.chargeId = chargeId;
    }

    public BigDecimal getCessAmt() {
        return cessAmt;
    }

    public void setCessAmt(BigDecimal cessAmt) {
        this.cessAmt = cessAmt;
    }

    /**
     * A null exchanged quantity reads as zero, so callers get a number even before it is set.
     */
    public BigDecimal getExchangedReturnQty() {
        return exchangedReturnQty == null ? BigDecimal.ZERO : exchangedReturnQty;
    }

    public void setExchangedReturnQty(BigDecimal exchangedReturnQty) {
        this.exchangedReturnQty = exchangedReturnQty;
    }

    public boolean isUseSameItemAsExchange() {
        return useSameItemAsExchange;
    }

    public void setUseSameItemAsExchange(boolean useSameItemAsExchange) {
        this.useSameItemAsExchange = useSameItemAsExchange;
    }

    public boolean isExchangedReturnItem() {
        return exchangedReturnItem;
    }

    public void setExchangedReturnItem(boolean exchangedReturnItem) {
        this.exchangedReturnItem = exchangedReturnItem;
    }

    public BigDecimal getEffectiveUnitPrice() {
        return effectiveUnitPrice;
    }

    public void setEffectiveUnitPrice(BigDecimal effectiveUnitPrice) {
        this.effectiveUnitPrice = effectiveUnitPrice;
    }

    public int getOrderLineId() {
        return orderLineId;
    }

    public void setOrderLineId(int orderLineId) {
        this.orderLineId = orderLineId;
    }

    public List<SalesLineTaxModel> getSalesLineTaxModelList() {
        return salesLineTaxModelList;
    }

    public void setSalesLineTaxModelList(List<SalesLineTaxModel> salesLineTaxModelList) {
        this.salesLineTaxModelList = salesLineTaxModelList;
    }

    public BigDecimal getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(BigDecimal discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getPrinterAddress() {
        return printerAddress;
    }

    public void setPrinterAddress(String printerAddress) {
        this.printerAddress = printerAddress;
    }

    public BigDecimal getMrp() {
        return mrp;
    }

    public void setMrp(BigDecimal mrp) {
        this.mrp = mrp;
    }

    public String getKotStatus() {
        return kotStatus;
    }

    public void setKotStatus(String kotStatus) {
        this.kotStatus = kotStatus;
    }

    public String getKotDescription() {
        return kotDescription;
    }

    public void setKotDescription(String kotDescription) {
        this.kotDescription = kotDescription;
    }

    public int getPrinterId() {
        return printerId;
    }

    public void setPrinterId(int printerId) {
        this.printerId = printerId;
    }

    public int getTaxCategoryId() {
        return taxCategoryId;
    }

    public void setTaxCategoryId(int taxCategoryId) {
        this.taxCategoryId = taxCategoryId;
    }

    /**
     * hsnCode and description are kept in this class's own transient fields, so values set through
     * these methods stay here and out of JSON.
     */
    @Override
    public String getHsnCode() {
        return hsnCode;
    }

    @Override
    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    /**
     * isChecked and getIsChecked read the same field, and setChecked and setIsChecked both write
     * it.
     */
    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isTaxOnMRP() {
        return taxOnMRP;
    }

    public void setTaxOnMRP(boolean taxOnMRP) {

        this.taxOnMRP = taxOnMRP;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    /**
     * The discount, unit price, line total and tax amount go through CommonUtils.setCurrencyScale
     * on every set, while netAmt, mrp and effectiveUnitPrice are stored as given.
     */
    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = CommonUtils.setCurrencyScale(discountAmt);
    }

    public BigDecimal getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(BigDecimal netAmt) {
        this.netAmt = netAmt;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * Returns the value it was given, so the call can be used as an expression.
     */
    public boolean setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        return isChecked;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * Null reads as zero: after setQty(null), getQty() gives 0 while toString still prints
     * qty=null.
     */
    @Override
    public BigDecimal getQty() {
        return qty == null ? BigDecimal.ZERO : qty;
    }

    /**
     * Unlike getQty, this returns null when no reference quantity has been set.
     */
    @Override
    public BigDecimal getRefQty() {
        return refQty;
    }

    @Override
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    @Override
    public void setRefQty(BigDecimal refQty) {
        this.refQty = refQty;
    }

    /**
     * Returns zero for a null price, for example on a line built by the StockLineModel
     * constructor.
     */
    public BigDecimal getUnitPrice() {
        return unitPrice == null ? BigDecimal.ZERO : unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = CommonUtils.setCurrencyScale(unitPrice);
    }

    /**
     * Returns zero while unset, so totals summed through these getters count a missing value as 0.
     */
    public BigDecimal getLineTotal() {
        return lineTotal == null ? BigDecimal.ZERO : lineTotal;
    }

    public void setLineTotal(BigDecimal lineTotal) {
        this.lineTotal = CommonUtils.setCurrencyScale(lineTotal);
    }

    public BigDecimal getTaxAmt() {
        return taxAmt == null ? BigDecimal.ZERO : taxAmt;
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = CommonUtils.setCurrencyScale(taxAmt);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    public int getTaxId() {
        return taxId;
    }

    public void setTaxId(int taxId) {
        this.taxId = taxId;
    }

    public int getpCategoryId() {
        return pCategoryId;
    }

    public void setpCategoryId(int pCategoryId) {
        this.pCategoryId = pCategoryId;
    }

    /**
     * Prints raw field values, so an unset amount shows as null even where its getter would return
     * zero.
     */
    @Override
    public String toString() {
        return "SalesLineModel{" +
                "invoiceId=" + invoiceId +
                ", qty=" + qty +
                ", taxAmt=" + taxAmt +
                ", unitPrice=" + unitPrice +
                ", discountAmt=" + discountAmt +
                ", lineTotal=" + lineTotal +
                ", netAmt=" + netAmt +
                ", taxCategoryId=" + taxCategoryId +
                ", taxOnMRP=" + taxOnMRP +
                ", isChecked=" + isChecked +
                ", taxId=" + taxId +
                ", refQty=" + refQty +
                ", orderLineId=" + orderLineId +
                ", referralCode='" + referralCode + '\'' +
                ", pCategoryId=" + pCategoryId +
                ", printerId=" + printerId +
                ", kotDescription='" + kotDescription + '\'' +
                ", kotStatus='" + kotStatus + '\'' +
                ", discountPercentage=" + discountPercentage +
                ", mrp=" + mrp +
                ", printerName='" + printerName + '\'' +
                ", printerAddress='" + printerAddress + '\'' +
                ", hsnCode='" + hsnCode + '\'' +
                ", salesLineTaxModelList=" + salesLineTaxModelList +
                ", effectiveUnitPrice=" + effectiveUnitPrice +
                ", exchangedReturnItem=" + exchangedReturnItem +
                ", useSameItemAsExchange=" + useSameItemAsExchange +
                ", exchangedReturnQty=" + exchangedReturnQty +
                ", cessAmt=" + cessAmt +
                ", chargeId=" + chargeId +
                ", description='" + description + '\'' +
                '}';
    }
}
