/*
 * Holds a flat set of feature switches plus a few numeric and text settings, laid out so that Gson
 * can map JSON keys onto its field names. An instance comes either from Gson through the empty
 * constructor or from the positional constructor. After that, each value is read and changed only
 * through its own getter and setter. No method here reads one setting to decide another, so the
 * class keeps no rule between fields. Two fields are transient, so with Gson's default settings
 * they are never read from or written to JSON.
 */
package com.lornevex.apps.shared.generic.models;

import com.google.gson.annotations.SerializedName;

public class CommonSettings {
    private boolean routeMode;
    private boolean enableGoogleMap;
    private boolean enableLocation;
    private boolean enableKOT;
    private boolean allowEdit;
    private boolean autoSync;
    private boolean enableQtyUpdate;
    private boolean enableManualSKU;
    private boolean enableMultipleUOM;
    private boolean stockOnSalesScr;
    private boolean reConfirmPytOnChk;
    private boolean dynamicTrip;
    private boolean chooseByName;
    private boolean allUom;
    private boolean enableLoyalty;
    private boolean lockHistorySummary;
    private boolean lastSoldPrice;
    /**
     * Kept as text and never parsed here; it stays null when the JSON has no such key.
     */
    private String currencyPrecision;
    /**
     * Transient and an int rather than a boolean, so a Gson-built instance always holds 0 here;
     * only the positional constructor or setIsEdit change it.
     */
    private transient int isEdit;
    private boolean shipmentDownloadInvoice;
    private boolean expressCheckOut;
    private boolean printItemDescription;
    private boolean autoDeleteTillOrRoute;
    private boolean barcodeQtyConfirmation;
    private boolean weightedBarCode;
    private boolean autoArchiveTillOrRoute;
    /**
     * Neither day count is checked, so zero or negative values are stored exactly as given.
     */
    private int autoArchiveDays;
    private int autoDeleteDays;
    /**
     * On read, Gson accepts either key; on write, it always emits "enableServerManagedKOT".
     */
    @SerializedName(value = "enableServerManagedKOT", alternate = "enableServerManagementKOT")
    private boolean enableServerManagedKOT;
    private int syncInterval;
    private boolean enableRollingCredit;
    private boolean enablePriceListChange;
    private boolean enableAccDate;
    private boolean openNewSaleAfterCheckout;
    private boolean enableCustomerLedger;
    private String expenceType;
    private boolean enableAdvancedAccountingOptions;
    /**
     * Transient, so JSON from elsewhere can never switch this on; it is set only from code,
     * through the constructor or the setter.
     */
    private transient boolean enableBarcodeCheckDigit;
    private boolean showSKU;
    private boolean showTags;
    private boolean enableAllocation;
    private boolean enableAutoAllocation;
    private boolean autoFinalize;
    private int autoFinalizeDelay;
    private int autoFinalizeInterval;
    /**
     * The JSON key is this exact name with a capital A, so a payload using a lower-case
     * "applyDiscountAmntAtHeaderLevel" key leaves the field false.
     */
    private boolean ApplyDiscountAmntAtHeaderLevel;
    private int autoSyncDelay;
    private boolean allowSalesRep;

    /**
     * autoFinalizeDelay and autoFinalizeInterval are plain stored ints; nothing here checks that
     * autoFinalize is true before they are read.
     */
    public int getAutoFinalizeInterval() {
        return autoFinalizeInterval;
    }

    public void setAutoFinalizeInterval(int autoFinalizeInterval) {
        this.autoFinalizeInterval = autoFinalizeInterval;
    }

    public boolean isAutoFinalize() {
        return autoFinalize;
    }

    public void setAutoFinalize(boolean autoFinalize) {
        this.autoFinalize = autoFinalize;
    }

    public int getAutoFinalizeDelay() {
        return autoFinalizeDelay;
    }

    public void setAutoFinalizeDelay(int autoFinalizeDelay) {
        this.autoFinalizeDelay = autoFinalizeDelay;
    }



    /**
     * Gson uses this no-argument constructor, so every key missing from the JSON leaves its field
     * at false, 0 or null.
     */
    public CommonSettings() {
    }

    /**
     * The 40 parameters are positional and their order does not follow the field declarations: for
     * example, the 23rd is autoDeleteDays, the 34th is autoArchiveDays and the last three are the
     * autoFinalize settings. Long runs of booleans mean two swapped arguments still compile. The 8
     * fields not listed (lastSoldPrice, enableCustomerLedger, expenceType, showTags,
     * enableAllocation, enableAutoAllocation, autoSyncDelay, allowSalesRep) keep their defaults
     * until a setter runs.
     */
    public CommonSettings(boolean routeMode, boolean enableGoogleMap, boolean enableLocation,
                          boolean enableKOT,
                          boolean allowEdit, boolean autoSync, boolean enableQtyUpdate,
                          boolean enableManualSKU,
                          boolean enableMultipleUOM,
                          boolean stockOnSalesScr, boolean reConfirmPytOnChk,
                          boolean dynamicTrip, boolean chooseByName,
                          boolean allUom, String currencyPrecision, int isEdit, boolean shipmentDownloadInvoice, boolean expressCheckOut, boolean printItemDescription, boolean autoDeleteTillOrRoute, boolean barcodeQtyConfirmation, boolean weightedBarCode, int autoDeleteDays, boolean enableLoyalty, boolean enableServerManagedKOT, int syncInterval, boolean enableRollingCredit, boolean enablePriceListChange, boolean enableAccDate, boolean ApplyDiscountAmntAtHeaderLevel,boolean openNewSaleAfterCheckout,boolean enableAdvancedAccountingOptions,boolean autoArchiveTillOrRoute,int autoArchiveDays,boolean enableBarcodeCheckDigit,boolean lockHistorySummary,boolean showSKU,boolean autoFinalize,int autoFinalizeDelay,int autoFinalizeInterval) {
        this.autoFinalize = autoFinalize;
        this.autoFinalizeDelay = autoFinalizeDelay;
        this.autoFinalizeInterval= autoFinalizeInterval;
        this.routeMode = routeMode;
        this.enableGoogleMap = enableGoogleMap;
        this.enableLocation = enableLocation;
        this.enableKOT = enableKOT;
        this.allowEdit = allowEdit;
        this.autoSync = autoSync;
        this.enableQtyUpdate = enableQtyUpdate;
        this.enableManualSKU = enableManualSKU;
        this.enableMultipleUOM = enableMultipleUOM;
        this.stockOnSalesScr = stockOnSalesScr;
        this.reConfirmPytOnChk = reConfirmPytOnChk;
        this.dynamicTrip = dynamicTrip;
        this.chooseByName = chooseByName;
        this.allUom = allUom;
        this.currencyPrecision = currencyPrecision;
        // Besides setIsEdit, this is the only place isEdit gets a value, because Gson skips the
        // field.
        this.isEdit = isEdit;
        this.shipmentDownloadInvoice = shipmentDownloadInvoice;
        this.expressCheckOut = expressCheckOut;
        this.printItemDescription = printItemDescription;
        this.autoDeleteTillOrRoute = autoDeleteTillOrRoute;
        this.barcodeQtyConfirmation = barcodeQtyConfirmation;
        this.weightedBarCode = weightedBarCode;
        this.autoDeleteDays = autoDeleteDays;
        this.enableLoyalty = enableLoyalty;
        this.enableServerManagedKOT = enableServerManagedKOT;
        this.syncInterval = syncInterval;
        this.enableRollingCredit = enableRollingCredit;
        this.enablePriceListChange = enablePriceListChange;
        this.enableAccDate = enableAccDate;
        this.ApplyDiscountAmntAtHeaderLevel = ApplyDiscountAmntAtHeaderLevel;
        this.lockHistorySummary = lockHistorySummary;
        this.autoArchiveTillOrRoute = autoArchiveTillOrRoute;
        this.autoArchiveDays = autoArchiveDays;
        this.openNewSaleAfterCheckout = openNewSaleAfterCheckout;
        this.enableAdvancedAccountingOptions = enableAdvancedAccountingOptions;
        // This value is lost if the object goes through Gson and back, since the field is
        // transient.
        this.enableBarcodeCheckDigit = enableBarcodeCheckDigit;
        this.showSKU = showSKU;
    }

    /**
     * Not a constructor parameter, so it is 0 unless the JSON has an "autoSyncDelay" key or the
     * setter is called.
     */
    public int getAutoSyncDelay() {
        return autoSyncDelay;
    }

    public void setAutoSyncDelay(int autoSyncDelay) {
        this.autoSyncDelay = autoSyncDelay;
    }

    /**
     * The auto-allocation flag is independent of enableAllocation: it can be true while
     * enableAllocation is false, and nothing here ties the two together.
     */
    public boolean isEnableAutoAllocation() {
        return enableAutoAllocation;
    }

    public void setEnableAutoAllocation(boolean enableAutoAllocation) {
        this.enableAutoAllocation = enableAutoAllocation;
    }

    public boolean isEnableAllocation() {
        return enableAllocation;
    }

    public void setEnableAllocation(boolean enableAllocation) {
        this.enableAllocation = enableAllocation;
    }

    public boolean isApplyDiscountAmntAtHeaderLevel() {
        return ApplyDiscountAmntAtHeaderLevel;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which is why the
     * assignment needs no "this.".
     */
    public void setApplyDiscountAmntAtHeaderLevel(boolean applyDiscountAmntAtHeaderLevel) {
        ApplyDiscountAmntAtHeaderLevel = applyDiscountAmntAtHeaderLevel;
    }

    public boolean isShowTags() {
        return showTags;
    }

    public void setShowTags(boolean showTags) {
        this.showTags = showTags;
    }

    public boolean isEnableBarcodeCheckDigit() {
        return enableBarcodeCheckDigit;
    }

    public void setEnableBarcodeCheckDigit(boolean enableBarcodeCheckDigit) {
        this.enableBarcodeCheckDigit = enableBarcodeCheckDigit;
    }

    public boolean isEnableAdvancedAccountingOptions() {
        return enableAdvancedAccountingOptions;
    }

    public void setEnableAdvancedAccountingOptions(boolean enableAdvancedAccountingOptions) {
        this.enableAdvancedAccountingOptions = enableAdvancedAccountingOptions;
    }

    /**
     * Not set by the positional constructor; it stays false unless the JSON or this setter
     * supplies it.
     */
    public boolean isLastSoldPrice() {
        return lastSoldPrice;
    }

    public void setLastSoldPrice(boolean lastSoldPrice) {
        this.lastSoldPrice = lastSoldPrice;
    }

    public boolean isOpenNewSaleAfterCheckout() {
        return openNewSaleAfterCheckout;
    }

    public void setOpenNewSaleAfterCheckout(boolean openNewSaleAfterCheckout) {
        this.openNewSaleAfterCheckout = openNewSaleAfterCheckout;
    }


    /**
     * This getter and its setter are named differently from the field they use, so the JSON key is
     * still "enableAccDate", and searching for the getter's name will not find the field.
     */
    public boolean isEnableAccountingDateChange() {
        return enableAccDate;
    }

    public void setEnableAccountingDateChange(boolean accDate) {
        this.enableAccDate = accDate;
    }

    /**
     * Same pattern: the getter and setter say "PriceChange", but they read and write
     * enablePriceListChange, whose JSON key keeps that name.
     */
    public boolean isEnablePriceChange() {
        return enablePriceListChange;
    }

    public void setEnablePriceChange(boolean priceChange) {
        this.enablePriceListChange = priceChange;
    }

    public boolean isEnableCustomerLedger() {
        return enableCustomerLedger;
    }

    public void setEnableCustomerLedger(boolean enableCustomerLedger) {
        this.enableCustomerLedger = enableCustomerLedger;
    }

    /**
     * Returns null when the JSON lacks the "expenceType" key, spelled as the field is.
     */
    public String getExpenceType() {
        return expenceType;
    }

    public void setExpenceType(String expenceType) {
        this.expenceType = expenceType;
    }

    public boolean isEnableRollingCredit() {
        return enableRollingCredit;
    }

    public void setEnableRollingCredit(boolean enableRollingCredit) {
        this.enableRollingCredit = enableRollingCredit;
    }

    public int getSyncInterval() {
        return syncInterval;
    }

    public void setSyncInterval(int syncInterval) {
        this.syncInterval = syncInterval;
    }

    public int getAutoDeleteDays() {
        return autoDeleteDays;
    }

    public void setAutoDeleteDays(int autoDeleteDays) {
        this.autoDeleteDays = autoDeleteDays;
    }

    public int getAutoArchiveDays() {
        return autoArchiveDays;
    }

    public void setAutoArchiveDays(int autoArchiveDays) {
        this.autoArchiveDays = autoArchiveDays;
    }



    public boolean isEnableLoyalty() {
        return enableLoyalty;
    }

    public void setEnableLoyalty(boolean enableLoyalty) {
        this.enableLoyalty = enableLoyalty;
    }

    /**
     * The value may have come from either of the two JSON keys accepted on the field.
     */
    public boolean isEnableServerManagedKOT() {
        return enableServerManagedKOT;
    }

    public void setEnableServerManagedKOT(boolean enableServerManagedKOT) {
        this.enableServerManagedKOT = enableServerManagedKOT;
    }

    public boolean isWeightedBarCode() {
        return weightedBarCode;
    }

    public void setWeightedBarCode(boolean weightedBarCode) {
        this.weightedBarCode = weightedBarCode;
    }

    public boolean isShipmentDownloadInvoice() {
        return shipmentDownloadInvoice;
    }

    public void setShipmentDownloadInvoice(boolean shipmentDownloadInvoice) {
        this.shipmentDownloadInvoice = shipmentDownloadInvoice;
    }

    public boolean isExpressCheckOut() {
        return expressCheckOut;
    }

    public void setExpressCheckOut(boolean expressCheckOut) {
        this.expressCheckOut = expressCheckOut;
    }

    public boolean isPrintItemDescription() {
        return printItemDescription;
    }

    public void setPrintItemDescription(boolean printItemDescription) {
        this.printItemDescription = printItemDescription;
    }

    public boolean isAutoDeleteTillOrRoute() {
        return autoDeleteTillOrRoute;
    }

    public void setAutoDeleteTillOrRoute(boolean autoDeleteTillOrRoute) {
        this.autoDeleteTillOrRoute = autoDeleteTillOrRoute;
    }

    public boolean isAutoArchiveTillOrRoute() {
        return autoArchiveTillOrRoute;
    }

    public void setAutoArchiveTillOrRoute(boolean autoArchiveTillOrRoute) {
        this.autoArchiveTillOrRoute = autoArchiveTillOrRoute;
    }

    public boolean isBarcodeQtyConfirmation() {
        return barcodeQtyConfirmation;
    }

    public void setBarcodeQtyConfirmation(boolean barcodeQtyConfirmation) {
        this.barcodeQtyConfirmation = barcodeQtyConfirmation;
    }

    /**
     * Returns the transient int, which is 0 on any instance Gson produced, rather than a boolean.
     */
    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isRouteMode() {
        return routeMode;
    }

    public void setRouteMode(boolean routeMode) {
        this.routeMode = routeMode;
    }

    public boolean isEnableGoogleMap() {
        return enableGoogleMap;
    }

    public void setEnableGoogleMap(boolean enableGoogleMap) {
        this.enableGoogleMap = enableGoogleMap;
    }

    public boolean isEnableLocation() {
        return enableLocation;
    }

    public void setEnableLocation(boolean enableLocation) {
        this.enableLocation = enableLocation;
    }

    public boolean isEnableKOT() {
        return enableKOT;
    }

    public void setEnableKOT(boolean enableKOT) {
        this.enableKOT = enableKOT;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public boolean isAutoSync() {
        return autoSync;
    }

    public void setAutoSync(boolean autoSync) {
        this.autoSync = autoSync;
    }

    public boolean isEnableQtyUpdate() {
        return enableQtyUpdate;
    }

    public void setEnableQtyUpdate(boolean enableQtyUpdate) {
        this.enableQtyUpdate = enableQtyUpdate;
    }

    public boolean isEnableManualSKU() {
        return enableManualSKU;
    }

    public void setEnableManualSKU(boolean enableManualSKU) {
        this.enableManualSKU = enableManualSKU;
    }

    public boolean isEnableMultipleUOM() {
        return enableMultipleUOM;
    }

    public void setEnableMultipleUOM(boolean enableMultipleUOM) {
        this.enableMultipleUOM = enableMultipleUOM;
    }

    public boolean isStockOnSalesScr() {
        return stockOnSalesScr;
    }

    public void setStockOnSalesScr(boolean stockOnSalesScr) {
        this.stockOnSalesScr = stockOnSalesScr;
    }


    public boolean isReConfirmPytOnChk() {
        return reConfirmPytOnChk;
    }

    public void setReConfirmPytOnChk(boolean reConfirmPytOnChk) {
        this.reConfirmPytOnChk = reConfirmPytOnChk;
    }

    public boolean isDynamicTrip() {
        return dynamicTrip;
    }

    public void setDynamicTrip(boolean dynamicTrip) {
        this.dynamicTrip = dynamicTrip;
    }

    public boolean isChooseByName() {
        return chooseByName;
    }

    public void setChooseByName(boolean chooseByName) {
        this.chooseByName = chooseByName;
    }

    public boolean isAllUom() {
        return allUom;
    }

    public void setAllUom(boolean allUom) {
        this.allUom = allUom;
    }

    /**
     * Handed back as the raw string, so callers must parse it and handle null themselves.
     */
    public String getCurrencyPrecision() {
        return currencyPrecision;
    }

    public void setCurrencyPrecision(String currencyPrecision) {
        this.currencyPrecision = currencyPrecision;
    }

    public boolean isLockHistorySummary() {
        return lockHistorySummary;
    }

    public void setLockHistorySummary(boolean lockHistorySummary) {
        this.lockHistorySummary = lockHistorySummary;
    }

    public boolean isShowSKU() {
        return showSKU;
    }

    public void setShowSKU(boolean showSKU) {
        this.showSKU = showSKU;
    }

    /**
     * Like the other fields missing from the constructor, this is false until the JSON or the
     * setter sets it.
     */
    public boolean isAllowSalesRep() {
        return allowSalesRep;
    }

    public void setAllowSalesRep(boolean allowSalesRep) {
        this.allowSalesRep = allowSalesRep;
    }
}
