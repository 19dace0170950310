/*
 * Holds the set of per-feature on/off flags, plus a numeric id, a name and two edit markers, as
 * filled from JSON by Gson. The class has no logic of its own: each getter returns its field and
 * each setter overwrites it, with no validation and no link between fields. Because Gson writes to
 * fields directly, the field names act as the JSON keys. The only exceptions are the sales-order
 * and purchase-order flags, which also accept an alternate key. No call order is needed, and any
 * flag missing from the payload stays false.
 */
package com.lornevex.apps.shared.generic.models;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the no-argument one. An instance built by Gson or
 * with new starts with every boolean false, both ints 0 and name null, until a key or a setter
 * changes them.
 */
public class IconSettingsModel {
    /**
     * Under Gson's default naming, each field name below is also its JSON key. A name such as
     * enableReciveGoods, enableReciept or enableBusnessPartnerDetails must keep its exact
     * spelling, or the matching key stops binding and the flag silently stays false.
     */
    private boolean enableStockTake;
    private boolean enableReciveGoods;
    private boolean enableWarehouseTransfer;
    private boolean enableSalesReturn;
    private boolean enableReciept;
    private boolean enableCollection;
    private boolean enableCreateCategory;
    private boolean enableSales;
    private boolean enableDelivery;
    private boolean enablePurchase;
    private boolean enablePurchaseReturn;
    private boolean enableCashTransfer;
    private boolean enablePayment;
    private boolean enableNote;
    private boolean enableCollectionHistory;
    private boolean enableRecieptHistory;
    private boolean enableShipmentHistory;
    private boolean enableReports;
    private boolean enableExpenses;
    /**
     * An int placed among the flags. It is 0 when the payload has no appSettingsId key, and
     * nothing here checks the value for range or uniqueness.
     */
    private int appSettingsId;
    private boolean enableCreatePriceListVersion;
    private boolean enablePurchaseHistory;
    private boolean enablePaymentHistory;
    private boolean enableCreateProduct;
    private boolean enableStockView;
    private boolean enableProductsView;
    private boolean enableVendorRefund;
    private boolean enableCustomerRefund;
    private boolean enableSalesReturnHistory;
    private boolean enableCustomerStock;
    private boolean enableSalesHistory;
    private boolean enablePurchaseReturnHistory;
    private boolean enableGenerateInvoice;
    private boolean enableTerminalManager;

    /**
     * An int, not a boolean, so callers must compare the number themselves. It is stored apart
     * from allowEdit, and neither setter updates the other field.
     */
    private int isEdit;
    /**
     * Stays null when the payload has no name key, so callers should check before using it.
     */
    private String name;
    private boolean allowEdit;

    private boolean enableReturnPickup;

    private boolean enableDeliveryDetail;

    private boolean enableDeliveryPlan;

    private boolean enableGenerateInvoiceManual;

    private boolean enableCredit;

    private boolean enableAdvance;

    private boolean enableRouteEdit;

    private boolean enableBusnessPartnerDetails;

    private boolean enableTripSummary;

    private boolean enablePaymentAlloction;

    private boolean enableEmployeeCredit;

    private boolean enableExchange;

    private boolean enableExchangeHistory;
    /**
     * On reading, Gson fills this field from either "enableSalesOrder" or "enableSalesOrderOnly".
     * On writing, it always uses "enableSalesOrder". If both keys appear in one object, the one
     * processed last sets the value.
     */
    @SerializedName(value = "enableSalesOrder",alternate = "enableSalesOrderOnly")
    private boolean enableSalesOrder;
    /**
     * Follows the same alternate-key rule as the sales-order flag. For example, reading
     * {"enablePurchaseOrderOnly":true} makes isEnablePurchaseOrder() return true, and serializing
     * that object back writes the key "enablePurchaseOrder" instead.
     */
    @SerializedName(value = "enablePurchaseOrder",alternate = "enablePurchaseOrderOnly")
    private boolean enablePurchaseOrder;

    /**
     * These three flags lack the enable prefix, so their JSON keys are exactly
     * chargeInvoiceReceivable, chargeInvoiceHistory and chargeInvoicePayable.
     */
    private boolean chargeInvoiceReceivable;
    private boolean chargeInvoiceHistory;
    private boolean chargeInvoicePayable;




    /**
     * Every accessor below is a bare field read or write. The "is" prefix on the boolean getters
     * matters only to bean-style tools, because Gson works from fields and ignores these methods.
     */
    public boolean isChargeInvoiceReceivable() {
        return chargeInvoiceReceivable;
    }

    public void setChargeInvoiceReceivable(boolean chargeInvoiceReceivable) {
        this.chargeInvoiceReceivable = chargeInvoiceReceivable;
    }

    public boolean isChargeInvoiceHistory() {
        return chargeInvoiceHistory;
    }

    public void setChargeInvoiceHistory(boolean chargeInvoiceHistory) {
        this.chargeInvoiceHistory = chargeInvoiceHistory;
    }

    public boolean isChargeInvoicePayable() {
        return chargeInvoicePayable;
    }

    public void setChargeInvoicePayable(boolean chargeInvoicePayable) {
        this.chargeInvoicePayable = chargeInvoicePayable;
    }

    /**
     * Returns true when either the primary key or the alternate key carried true in the last
     * parse, or when the setter was last called with true.
     */
    public boolean isEnableSalesOrder() {
        return enableSalesOrder;
    }

    public void setEnableSalesOrder(boolean enableSalesOrder) {
        this.enableSalesOrder = enableSalesOrder;
    }

    public boolean isEnablePurchaseOrder() {
        return enablePurchaseOrder;
    }

    public void setEnablePurchaseOrder(boolean enablePurchaseOrder) {
        this.enablePurchaseOrder = enablePurchaseOrder;
    }

    public boolean isEnablePaymentAlloction() {
        return enablePaymentAlloction;
    }

    public void setEnablePaymentAlloction(boolean enablePaymentAlloction) {
        this.enablePaymentAlloction = enablePaymentAlloction;
    }

    public boolean isEnableExchangeHistory() {
        return enableExchangeHistory;
    }

    public void setEnableExchangeHistory(boolean enableExchangeHistory) {
        this.enableExchangeHistory = enableExchangeHistory;
    }

    public boolean isEnableExchange() {
        return enableExchange;
    }

    public void setEnableExchange(boolean enableExchange) {
        this.enableExchange = enableExchange;
    }

    public boolean isEnableEmployeeCredit() {
        return enableEmployeeCredit;
    }

    public void setEnableEmployeeCredit(boolean enableEmployeeCredit) {
        this.enableEmployeeCredit = enableEmployeeCredit;
    }

    public boolean isEnableCashTransfer() {
        return enableCashTransfer;
    }

    public void setEnableCashTransfer(boolean enableCashTransfer) {
        this.enableCashTransfer = enableCashTransfer;
    }

    /**
     * The getter for enableGenerateInvoice is separated from its setter by the manual-invoice
     * pair. The two flags are separate fields, and setting one leaves the other unchanged.
     */
    public boolean isEnableGenerateInvoice() {
        return enableGenerateInvoice;
    }

    public boolean isEnableGenerateInvoiceManual() {
        return enableGenerateInvoiceManual;
    }

    public void setEnableGenerateInvoiceManual(boolean enableGenerateInvoiceManual) {
        this.enableGenerateInvoiceManual = enableGenerateInvoiceManual;
    }

    public void setEnableGenerateInvoice(boolean enableGenerateInvoice) {
        this.enableGenerateInvoice = enableGenerateInvoice;
    }

    public boolean isEnableBusnessPartnerDetails() {
        return enableBusnessPartnerDetails;
    }

    public void setEnableBusnessPartnerDetails(boolean enableBusnessPartnerDetails) {
        this.enableBusnessPartnerDetails = enableBusnessPartnerDetails;
    }

    public boolean isEnableRouteEdit() {
        return enableRouteEdit;
    }

    public void setEnableRouteEdit(boolean enableRouteEdit) {
        this.enableRouteEdit = enableRouteEdit;
    }

    public boolean isEnableAdvance() {
        return enableAdvance;
    }

    public void setEnableAdvance(boolean enableAdvance) {
        this.enableAdvance = enableAdvance;
    }

    public boolean isEnableCredit() {
        return enableCredit;
    }

    public void setEnableCredit(boolean enableCredit) {
        this.enableCredit = enableCredit;
    }

    public boolean isEnableDeliveryPlan() {
        return enableDeliveryPlan;
    }

    public void setEnableDeliveryPlan(boolean enableDeliveryPlan) {
        this.enableDeliveryPlan = enableDeliveryPlan;
    }

    public boolean isEnableDeliveryDetail() {
        return enableDeliveryDetail;
    }

    public void setEnableDeliveryDetail(boolean enableDeliveryDetail) {
        this.enableDeliveryDetail = enableDeliveryDetail;
    }

    public boolean isEnableReturnPickup() {
        return enableReturnPickup;
    }

    public void setEnableReturnPickup(boolean enableReturnPickup) {
        this.enableReturnPickup = enableReturnPickup;
    }

    /**
     * Returns the raw stored int with no mapping to true or false. A payload without an isEdit key
     * yields 0.
     */
    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * May return null if the payload had no name and setName was never called.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0 when the id was absent from the payload.
     */
    public int getAppSettingsId() {
        return appSettingsId;
    }

    public void setAppSettingsId(int appSettingsId) {
        this.appSettingsId = appSettingsId;
    }

    public boolean isEnableSales() {
        return enableSales;
    }

    public void setEnableSales(boolean enableSales) {
        this.enableSales = enableSales;
    }

    public boolean isEnableCollection() {
        return enableCollection;
    }

    public void setEnableCollection(boolean enableCollection) {
        this.enableCollection = enableCollection;
    }

    public boolean isEnableNote() {
        return enableNote;
    }

    public void setEnableNote(boolean enableNote) {
        this.enableNote = enableNote;
    }

    public boolean isEnableSalesHistory() {
        return enableSalesHistory;
    }

    public void setEnableSalesHistory(boolean enableSalesHistory) {
        this.enableSalesHistory = enableSalesHistory;
    }

    public boolean isEnableCollectionHistory() {
        return enableCollectionHistory;
    }

    public void setEnableCollectionHistory(boolean enableCollectionHistory) {
        this.enableCollectionHistory = enableCollectionHistory;
    }

    public boolean isEnableSalesReturn() {
        return enableSalesReturn;
    }

    public void setEnableSalesReturn(boolean enableSalesReturn) {
        this.enableSalesReturn = enableSalesReturn;
    }

    public boolean isEnableSalesReturnHistory() {
        return enableSalesReturnHistory;
    }

    public void setEnableSalesReturnHistory(boolean enableSalesReturnHistory) {
        this.enableSalesReturnHistory = enableSalesReturnHistory;
    }

    public boolean isEnableCustomerStock() {
        return enableCustomerStock;
    }

    public void setEnableCustomerStock(boolean enableCustomerStock) {
        this.enableCustomerStock = enableCustomerStock;
    }

    public boolean isEnableCustomerRefund() {
        return enableCustomerRefund;
    }

    public void setEnableCustomerRefund(boolean enableCustomerRefund) {
        this.enableCustomerRefund = enableCustomerRefund;
    }

    public boolean isEnableTripSummary() {
        return enableTripSummary;
    }

    public void setEnableTripSummary(boolean enableTripSummary) {
        this.enableTripSummary = enableTripSummary;
    }

    public boolean isEnablePurchase() {
        return enablePurchase;
    }

    public void setEnablePurchase(boolean enablePurchase) {
        this.enablePurchase = enablePurchase;
    }

    public boolean isEnablePayment() {
        return enablePayment;
    }

    public void setEnablePayment(boolean enablePayment) {
        this.enablePayment = enablePayment;
    }

    public boolean isEnablePurchaseHistory() {
        return enablePurchaseHistory;
    }

    public void setEnablePurchaseHistory(boolean enablePurchaseHistory) {
        this.enablePurchaseHistory = enablePurchaseHistory;
    }

    public boolean isEnablePaymentHistory() {
        return enablePaymentHistory;
    }

    public void setEnablePaymentHistory(boolean enablePaymentHistory) {
        this.enablePaymentHistory = enablePaymentHistory;
    }

    public boolean isEnablePurchaseReturn() {
        return enablePurchaseReturn;
    }

    public void setEnablePurchaseReturn(boolean enablePurchaseReturn) {
        this.enablePurchaseReturn = enablePurchaseReturn;
    }

    public boolean isEnablePurchaseReturnHistory() {
        return enablePurchaseReturnHistory;
    }

    public void setEnablePurchaseReturnHistory(boolean enablePurchaseReturnHistory) {
        this.enablePurchaseReturnHistory = enablePurchaseReturnHistory;
    }

    public boolean isEnableVendorRefund() {
        return enableVendorRefund;
    }

    public void setEnableVendorRefund(boolean enableVendorRefund) {
        this.enableVendorRefund = enableVendorRefund;
    }

    public boolean isEnableReciveGoods() {
        return enableReciveGoods;
    }

    public void setEnableReciveGoods(boolean enableReciveGoods) {
        this.enableReciveGoods = enableReciveGoods;
    }

    public boolean isEnableDelivery() {
        return enableDelivery;
    }

    public void setEnableDelivery(boolean enableDelivery) {
        this.enableDelivery = enableDelivery;
    }

    public boolean isEnableWarehouseTransfer() {
        return enableWarehouseTransfer;
    }

    public void setEnableWarehouseTransfer(boolean enableWarehouseTransfer) {
        this.enableWarehouseTransfer = enableWarehouseTransfer;
    }

    public boolean isEnableReciept() {
        return enableReciept;
    }

    public void setEnableReciept(boolean enableReciept) {
        this.enableReciept = enableReciept;
    }

    public boolean isEnableShipmentHistory() {
        return enableShipmentHistory;
    }

    public void setEnableShipmentHistory(boolean enableShipmentHistory) {
        this.enableShipmentHistory = enableShipmentHistory;
    }

    public boolean isEnableRecieptHistory() {
        return enableRecieptHistory;
    }

    public void setEnableRecieptHistory(boolean enableRecieptHistory) {
        this.enableRecieptHistory = enableRecieptHistory;
    }

    public boolean isEnableStockTake() {
        return enableStockTake;
    }

    public void setEnableStockTake(boolean enableStockTake) {
        this.enableStockTake = enableStockTake;
    }

    public boolean isEnableCreateProduct() {
        return enableCreateProduct;
    }

    public void setEnableCreateProduct(boolean enableCreateProduct) {
        this.enableCreateProduct = enableCreateProduct;
    }

    public boolean isEnableProductsView() {
        return enableProductsView;
    }

    public void setEnableProductsView(boolean enableProductsView) {
        this.enableProductsView = enableProductsView;
    }

    public boolean isEnableStockView() {
        return enableStockView;
    }

    public void setEnableStockView(boolean enableStockView) {
        this.enableStockView = enableStockView;
    }

    public boolean isEnableReports() {
        return enableReports;
    }

    public void setEnableReports(boolean enableReports) {
        this.enableReports = enableReports;
    }

    public boolean isEnableExpenses() {
        return enableExpenses;
    }

    public void setEnableExpenses(boolean enableExpenses) {
        this.enableExpenses = enableExpenses;
    }

    public boolean isEnableCreatePriceListVersion() {
        return enableCreatePriceListVersion;
    }

    public void setEnableCreatePriceListVersion(boolean enableCreatePriceListVersion) {
        this.enableCreatePriceListVersion = enableCreatePriceListVersion;
    }

    /**
     * Reads only the boolean allowEdit. It does not look at the int isEdit, so the two can
     * disagree.
     */
    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    /**
     * Like every flag here, it defaults to false, so a feature shows as disabled unless the
     * payload or a setter turns it on.
     */
    public boolean isEnableCreateCategory() {
        return enableCreateCategory;
    }

    public void setEnableCreateCategory(boolean enableCreateCategory) {
        this.enableCreateCategory = enableCreateCategory;
    }

    public boolean isEnableTerminalManager() {
        return enableTerminalManager;
    }

    public void setEnableTerminalManager(boolean enableTerminalManager) {
        this.enableTerminalManager = enableTerminalManager;
    }
}
