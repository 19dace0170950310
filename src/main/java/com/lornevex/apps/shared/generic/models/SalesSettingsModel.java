/*
 * Holds sales settings as a mutable bean. It carries two SalesMode values, three payment modes, a
 * rounding setup and a set of boolean switches, each read and written through its own getter and
 * setter with no logic in between. An instance is filled either through the 23-argument
 * constructor or one field at a time through setters, and nothing here validates a field or links
 * one field to another. Some accessor names differ from the field they touch, and five fields can
 * be set only through setters.
 */
package com.lornevex.apps.shared.generic.models;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.utils.PaymentModes;

import java.math.RoundingMode;

public class SalesSettingsModel {

    private  SalesMode salesMode;
    /**
     * Uses the same SalesMode type as salesMode but is a separate value, so setting one never
     * changes the other.
     */
    private  SalesMode salesReturn;
    private boolean priceEdit;
    private boolean invoiceSettings;
    private boolean autoRoundoff;
    /**
     * Held as a String rather than a number, and nothing here checks that the text parses, so a
     * caller that needs a numeric scale must convert it and handle bad text.
     */
    private String rountoffScale;
    /**
     * Null until set; the no-arg constructor does not choose a default RoundingMode.
     */
    private RoundingMode roundingMode;
    private boolean addNewCustomer;
    private boolean bpFilterSalRep;
    private boolean bpFilterDynamic;
    private boolean quotation;
    private boolean enquiry;
    /**
     * Independent of salesReturnPaymentMode and spotPaymentMode; all three are null until set, and
     * none is copied into another.
     */
    private PaymentModes paymentMode;
    private boolean allowEdit;
    /**
     * Marked transient, so serializers that honour that modifier leave it out and a rebuilt object
     * reads 0. It is an int, unlike the boolean allowEdit, and this class does not tie the two
     * together.
     */
    private transient int isEdit;
    private PaymentModes salesReturnPaymentMode;
    private boolean filterRouteBySalesRep;
    private boolean enableSaleOnlyForStockItems;
    private boolean cessExclusive;
    /**
     * Package-private, like the other non-private fields below, so classes in this package can
     * read or write it directly and bypass the accessors.
     */
    boolean enforceCreditLimit;
    //get bill level discount
    boolean applyFlatDiscountAtHeaderLevel;
    /**
     * Exposed as the bean property enableHeaderLevelDiscount, because its getter and setter drop
     * the OnCheckout part of the field name; code that maps properties by accessor name sees only
     * that shorter name.
     */
    boolean enableHeaderLevelDiscountOnCheckout;
    boolean enableDistributeDiscountOnCheckout;
    private boolean downloadPreviousInvoice;

    /**
     * Not a constructor parameter, so it stays null unless setSpotPaymentMode is called.
     */
    private PaymentModes spotPaymentMode;
    boolean enableSpotReturn;
    boolean enablePurchasePrice;
    boolean enableCostPrice;

    public boolean isEnableCostPrice() {
        return enableCostPrice;
    }

    public void setEnableCostPrice(boolean enableCostPrice) {
        this.enableCostPrice = enableCostPrice;
    }

    public boolean isEnablePurchasePrice() {
        return enablePurchasePrice;
    }

    public void setEnablePurchasePrice(boolean enablePurchasePrice) {
        this.enablePurchasePrice = enablePurchasePrice;
    }

    public PaymentModes getSpotPaymentMode() {
        return spotPaymentMode;
    }

    public void setSpotPaymentMode(PaymentModes spotPaymentMode) {
        this.spotPaymentMode = spotPaymentMode;
    }

    public boolean isEnableSpotReturn() {
        return enableSpotReturn;
    }

    public void setEnableSpotReturn(boolean enableSpotReturn) {
        this.enableSpotReturn = enableSpotReturn;
    }

    public boolean isEnableDistributeDiscountOnCheckout() {
        return enableDistributeDiscountOnCheckout;
    }

    public void setEnableDistributeDiscountOnCheckout(boolean enableDistributeDiscountOnCheckout) {
        this.enableDistributeDiscountOnCheckout = enableDistributeDiscountOnCheckout;
    }

    /**
     * Reads enableHeaderLevelDiscountOnCheckout; there is no accessor that uses the full field
     * name.
     */
    public boolean isEnableHeaderLevelDiscount() {
        return enableHeaderLevelDiscountOnCheckout;
    }

    public void setEnableHeaderLevelDiscount(boolean enableHeaderLevelDiscountOnCheckout) {
        this.enableHeaderLevelDiscountOnCheckout = enableHeaderLevelDiscountOnCheckout;
    }

    public boolean isApplyFlatDiscountAtHeaderLevel() {
        return applyFlatDiscountAtHeaderLevel;
    }

    public void setApplyFlatDiscountAtHeaderLevel(boolean applyFlatDiscountAtHeaderLevel) {
        this.applyFlatDiscountAtHeaderLevel = applyFlatDiscountAtHeaderLevel;
    }

    public boolean isEnforceCreditLimit() {
        return enforceCreditLimit;
    }

    public void setEnforceCreditLimit(boolean enforceCreditLimit) {
        this.enforceCreditLimit = enforceCreditLimit;
    }

    public boolean isDownloadPreviousInvoice() {
        return downloadPreviousInvoice;
    }

    public void setDownloadPreviousInvoice(boolean downloadPreviousInvoice) {
        this.downloadPreviousInvoice = downloadPreviousInvoice;
    }

    public PaymentModes getSalesReturnPaymentMode() {
        return salesReturnPaymentMode;
    }

    public void setSalesReturnPaymentMode(PaymentModes salesReturnPaymentMode) {
        this.salesReturnPaymentMode = salesReturnPaymentMode;
    }

    /**
     * Leaves every boolean false, isEdit 0, and salesMode, salesReturn, rountoffScale,
     * roundingMode and all payment modes null until setters run.
     */
    public SalesSettingsModel() {
    }

    /**
     * Assigns arguments to fields by position. With sixteen boolean parameters, swapping two of
     * them still compiles, so callers must keep this exact order. roountoffScale fills
     * rountoffScale and bpFitlerDynamic fills bpFilterDynamic. downloadPreviousInvoice,
     * spotPaymentMode, enableSpotReturn, enablePurchasePrice and enableCostPrice are not
     * parameters, so they keep false or null.
     */
    public SalesSettingsModel(SalesMode salesMode, SalesMode salesReturn, boolean priceEdit, boolean invoiceSettings, boolean autoRoundoff, String roountoffScale, RoundingMode roundingMode, boolean addNewCustomer, boolean bpFilterSalRep, boolean bpFitlerDynamic, boolean quotation, boolean enquiry, PaymentModes paymentMode, boolean allowEdit, int isEdit, PaymentModes salesReturnPaymentMode, boolean filterRouteBySalesRep, boolean enableSaleOnlyForStockItems, boolean cessExclusive, boolean enforceCreditLimit, boolean applyFlatDiscountAtHeaderLevel, boolean enableHeaderLevelDiscountOnCheckout,boolean enableDistributeDiscountOnCheckout) {
        this.salesMode = salesMode;
        this.salesReturn = salesReturn;
        this.priceEdit = priceEdit;
        this.invoiceSettings = invoiceSettings;
        this.autoRoundoff = autoRoundoff;
        this.rountoffScale = roountoffScale;
        this.roundingMode = roundingMode;
        this.addNewCustomer = addNewCustomer;
        this.bpFilterSalRep = bpFilterSalRep;
        this.bpFilterDynamic = bpFitlerDynamic;
        this.quotation = quotation;
        this.enquiry = enquiry;
        this.paymentMode = paymentMode;
        this.allowEdit = allowEdit;
        this.isEdit = isEdit;
        this.salesReturnPaymentMode = salesReturnPaymentMode;
        this.filterRouteBySalesRep = filterRouteBySalesRep;
        this.enableSaleOnlyForStockItems = enableSaleOnlyForStockItems;
        this.cessExclusive = cessExclusive;
        this.enforceCreditLimit = enforceCreditLimit;
        this.applyFlatDiscountAtHeaderLevel = applyFlatDiscountAtHeaderLevel;
        this.enableHeaderLevelDiscountOnCheckout = enableHeaderLevelDiscountOnCheckout;
        this.enableDistributeDiscountOnCheckout=enableDistributeDiscountOnCheckout;
    }

    public boolean isCessExclusive() {
        return cessExclusive;
    }

    public void setCessExclusive(boolean cessExclusive) {
        this.cessExclusive = cessExclusive;
    }

    public boolean isEnableSaleOnlyForStockItems() {
        return enableSaleOnlyForStockItems;
    }

    public void setEnableSaleOnlyForStockItems(boolean enableSaleOnlyForStockItems) {
        this.enableSaleOnlyForStockItems = enableSaleOnlyForStockItems;
    }

    /**
     * Reads filterRouteBySalesRep under another name, so the bean property is routeFilterBySalRep,
     * not the field name.
     */
    public boolean isRouteFilterBySalRep() {
        return filterRouteBySalesRep;
    }

    public void setRouteFilterBySalRep(boolean filterRouteBySalesRep) {
        this.filterRouteBySalesRep = filterRouteBySalesRep;
    }

    /**
     * Returns the transient int as stored, which is 0 on a fresh instance or after serialization
     * drops it.
     */
    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public SalesMode getSalesMode() {
        return salesMode;
    }

    public void setSalesMode(SalesMode salesMode) {
        this.salesMode = salesMode;
    }

    public SalesMode getSalesReturn() {
        return salesReturn;
    }

    public void setSalesReturn(SalesMode salesReturn) {
        this.salesReturn = salesReturn;
    }

    public boolean isPriceEdit() {
        return priceEdit;
    }

    public void setPriceEdit(boolean priceEdit) {
        this.priceEdit = priceEdit;
    }

    public boolean isInvoiceSettings() {
        return invoiceSettings;
    }

    public void setInvoiceSettings(boolean invoiceSettings) {
        this.invoiceSettings = invoiceSettings;
    }

    public boolean isAutoRoundoff() {
        return autoRoundoff;
    }

    public void setAutoRoundoff(boolean autoRoundoff) {
        this.autoRoundoff = autoRoundoff;
    }

    /**
     * Returns the scale text exactly as it was set, or null; it is not trimmed or converted.
     */
    public String getRountoffScale() {
        return rountoffScale;
    }

    public void setRountoffScale(String rountoffScale) {
        this.rountoffScale = rountoffScale;
    }

    public RoundingMode getRoundingMode() {
        return roundingMode;
    }

    public void setRoundingMode(RoundingMode roundingMode) {
        this.roundingMode = roundingMode;
    }

    public boolean isAddNewCustomer() {
        return addNewCustomer;
    }

    public void setAddNewCustomer(boolean addNewCustomer) {
        this.addNewCustomer = addNewCustomer;
    }

    public boolean isBpFilterSalRep() {
        return bpFilterSalRep;
    }

    public void setBpFilterSalRep(boolean bpFilterSalRep) {
        this.bpFilterSalRep = bpFilterSalRep;
    }

    public boolean isBpFilterDynamic() {
        return bpFilterDynamic;
    }

    public void setBpFilterDynamic(boolean bpFilterDynamic) {
        this.bpFilterDynamic = bpFilterDynamic;
    }

    public boolean isQuotation() {
        return quotation;
    }

    public void setQuotation(boolean quotation) {
        this.quotation = quotation;
    }

    public boolean isEnquiry() {
        return enquiry;
    }

    public void setEnquiry(boolean enquiry) {
        this.enquiry = enquiry;
    }

    public PaymentModes getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(PaymentModes paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * Separate from the allowEdit flags in SettingsModel and SequenceSettings; this class reads
     * none of them.
     */
    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }
}
