/*
 * Holds the purchase-side settings: default purchase and return modes, payment modes for
 * purchases, returns and spot payments, rounding options, and flags for price editing, vendor
 * handling, quotations and spot returns. It is a plain data carrier with no computation. Values
 * arrive through the long constructor or the setters and are read back through the getters. Two of
 * the fields cannot be filled through the constructor at all.
 */
package com.lornevex.apps.shared.generic.models;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.utils.PaymentModes;

import java.math.RoundingMode;

public class PurchaseSettingsModel {
    private SalesMode defaultPurchaseMode;
    private SalesMode purchaseReturnMode;
    private boolean priceEdit;
    private boolean invoiceSettings;
    /**
     * Kept as a String while roundingMode is an enum; any conversion to a numeric scale is left to
     * callers.
     */
    private String roundoffScale;
    private RoundingMode roundingMode;
    private boolean autoRoundoff;
    /**
     * Not a constructor parameter, so it stays null unless setSpotPaymentMode is called.
     */
    private PaymentModes spotPaymentMode;
    private boolean addNewVendor;
    private boolean vendorFilterSalRep;
    private boolean vendorFilterDynamic;
    private boolean allowEdit;
    private PaymentModes paymentMode;
    private PaymentModes purchaseReturnPaymentMode;
    /**
     * transient, so Java serialization and Gson's default field handling skip it and it lives only
     * in memory; it is an int rather than a boolean.
     */
    private transient int isEdit;
    private boolean quotation;
    /**
     * Declared without an access modifier, so classes in this package can read and write it
     * directly; it defaults to false and no constructor sets it.
     */
    boolean enableSpotReturn;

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

    /**
     * Leaves every reference field null, every flag false and isEdit at 0, for callers that fill
     * the object through setters.
     */
    public PurchaseSettingsModel() {
    }


    /**
     * Fifteen positional parameters with several adjacent booleans, so swapping two compiles
     * silently; match arguments by name when calling. spotPaymentMode and enableSpotReturn are not
     * set here.
     */
    public PurchaseSettingsModel(SalesMode defaultPurchaseMode, SalesMode purchaseReturnMode, boolean priceEdit, boolean invoiceSettings, String roundoffScale, RoundingMode roundingMode, boolean autoRoundoff, boolean addNewVendor, boolean vendorFilterSalRep, boolean vendorFilterDynamic, boolean allowEdit, PaymentModes paymentMode, PaymentModes purchaseReturnPaymentMode, int isEdit, boolean quotation) {
        this.defaultPurchaseMode = defaultPurchaseMode;
        this.purchaseReturnMode = purchaseReturnMode;
        this.priceEdit = priceEdit;
        this.invoiceSettings = invoiceSettings;
        this.roundoffScale = roundoffScale;
        this.roundingMode = roundingMode;
        this.autoRoundoff = autoRoundoff;
        this.addNewVendor = addNewVendor;
        this.vendorFilterSalRep = vendorFilterSalRep;
        this.vendorFilterDynamic = vendorFilterDynamic;
        this.allowEdit = allowEdit;
        this.paymentMode = paymentMode;
        this.purchaseReturnPaymentMode = purchaseReturnPaymentMode;
        this.isEdit = isEdit;
        this.quotation = quotation;
    }

    public PaymentModes getPurchaseReturnPaymentMode() {
        return purchaseReturnPaymentMode;

    }

    public void setPurchaseReturnPaymentMode(PaymentModes purchaseReturnPaymentMode) {
        this.purchaseReturnPaymentMode = purchaseReturnPaymentMode;
    }

    public boolean isQuotation() {
        return quotation;
    }

    public void setQuotation(boolean quotation) {
        this.quotation = quotation;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public SalesMode getDefaultPurchaseMode() {
        return defaultPurchaseMode;
    }

    public void setDefaultPurchaseMode(SalesMode defaultPurchaseMode) {
        this.defaultPurchaseMode = defaultPurchaseMode;
    }

    public SalesMode getPurchaseReturnMode() {
        return purchaseReturnMode;
    }

    public void setPurchaseReturnMode(SalesMode purchaseReturnMode) {
        this.purchaseReturnMode = purchaseReturnMode;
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

    public String getRoundoffScale() {
        return roundoffScale;
    }

    public void setRoundoffScale(String roundoffScale) {
        this.roundoffScale = roundoffScale;
    }

    /**
     * Null unless given through the constructor or the setter.
     */
    public RoundingMode getRoundingMode() {
        return roundingMode;
    }

    public void setRoundingMode(RoundingMode roundingMode) {
        this.roundingMode = roundingMode;
    }

    public boolean isAutoRoundoff() {
        return autoRoundoff;
    }

    public void setAutoRoundoff(boolean autoRoundoff) {
        this.autoRoundoff = autoRoundoff;
    }


    public boolean isAddNewVendor() {
        return addNewVendor;
    }

    public void setAddNewVendor(boolean addNewVendor) {
        this.addNewVendor = addNewVendor;
    }

    public boolean isVendorFilterSalRep() {
        return vendorFilterSalRep;
    }

    public void setVendorFilterSalRep(boolean vendorFilterSalRep) {
        this.vendorFilterSalRep = vendorFilterSalRep;
    }

    public boolean isVendorFilterDynamic() {
        return vendorFilterDynamic;
    }

    public void setVendorFilterDynamic(boolean vendorFilterDynamic) {
        this.vendorFilterDynamic = vendorFilterDynamic;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public PaymentModes getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(PaymentModes paymentMode) {
        this.paymentMode = paymentMode;
    }
}
