/*
 * Caches the selected profile's settings models, loading each from its database helper on first
 * request and falling back to built-in defaults, and keeps document sequence counters ahead of
 * numbers already used in saved records. getInstance shares one instance built on the application
 * controller. The getters query the database only while a profile is selected and their field is
 * null; resetSettings nulls the fields so the next call reloads. validateSequence reads every
 * sequence row, asks the record helpers for the last number used under each prefix and suffix, and
 * passes each pair to invoiceCheck, which writes a corrected counter back.
 */
package com.lornevex.apps.shared.generic.utils.volley;

import android.content.Context;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.BankTransferDao;
import com.lornevex.apps.shared.generic.database.CommonSettingsDb;
import com.lornevex.apps.shared.generic.database.IconSettingsdb;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.PurachaseSettingdb;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesSettingdb;
import com.lornevex.apps.shared.generic.database.SequenceSettingsDb;
import com.lornevex.apps.shared.generic.database.Settingsdb;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.models.IconSettingsModel;
import com.lornevex.apps.shared.generic.models.PurchaseSettingsModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.models.SequenceSettings;
import com.lornevex.apps.shared.generic.models.SettingsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.PaymentModes;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.math.RoundingMode;
import java.util.List;

public class SettingsManger {
    /**
     * Single shared instance, created by the first getInstance call and not reassigned anywhere
     * else in this class.
     */
    private static SettingsManger instance;
    /**
     * Cached models; each stays null until its getter loads or defaults it, and resetSettings sets
     * them back to null.
     */
    private IconSettingsModel iconSettingsModel;
    private SettingsModel settingsModel;
    private CommonSettings commonSettings;
    private SalesSettingsModel salesSettingsModel;
    private PurchaseSettingsModel purchaseSettingsModel;
    /**
     * Context handed to every database helper and used by getSalesSettings to show its popup.
     */
    Context context;
    /**
     * Helpers for the settings and sequence tables, each built once in the constructor on the same
     * context.
     */
    Settingsdb settingsdb;
    CommonSettingsDb commonSettingsDb;
    SalesSettingdb salesSettingdb;
    PurachaseSettingdb purachaseSettingdb;
    SequenceSettingsDb sequenceSettingsDb;
    IconSettingsdb iconSettingsdb;
    /**
     * Record helpers that validateSequence queries for the last number used: salesRecord for
     * invoices, orders, quotations, GRNs and returns, payments for receipts, shipments for
     * shipments, bankTransferDao for transfers.
     */
    SalesRecord salesRecord;
    Shipments shipments;
    Payments payments;
    BankTransferDao bankTransferDao;
    /**
     * Last sequence row that getSequenceNumber saw for each voucher type; the public setters can
     * also change them, and resetSettings nulls all four.
     */
    SequenceSettings igstType;
    SequenceSettings localType;
    SequenceSettings gstType;
    SequenceSettings defaultType;

    SequenceSettings sequenceSettings1;

    String sufix = null;

    /**
     * Builds one helper per table on the given context; getInstance passes AppController's
     * instance here.
     */
    public SettingsManger(Context context) {
        this.context = context;
        settingsdb = new Settingsdb(context);
        commonSettingsDb = new CommonSettingsDb(context);
        salesSettingdb = new SalesSettingdb(context);
        purachaseSettingdb = new PurachaseSettingdb(context);
        sequenceSettingsDb = new SequenceSettingsDb(context);
        iconSettingsdb = new IconSettingsdb(context);
        // salesRecord is created here if a profile is already selected. Otherwise
        // validateSequence() creates it on first use once a profile is selected.
        if (AppController.getInstance().getSelectedProfile() != null) {
            salesRecord = new SalesRecord(context);
        }
        shipments = new Shipments(context);
        payments = new Payments(context);
        bankTransferDao = new BankTransferDao(context);
    }

    /**
     * Lazily creates the shared instance on the first call and returns the same object afterwards,
     * so settings cached through one caller are seen by every caller.
     */
    public static SettingsManger getInstance() {
        if (instance == null) {
            instance = new SettingsManger(AppController.getInstance());
        }
        return instance;
    }

    /**
     * Unlike the other getters this one has no default: it returns null when no profile is
     * selected and nothing is cached, and if the database yields null the next call queries again.
     */
    public IconSettingsModel getIconSettings() {
        if (AppController.getInstance().getSelectedProfile() != null && iconSettingsModel == null) {
            iconSettingsModel = iconSettingsdb.getIconSettings();
        }
        return iconSettingsModel;
    }

    /**
     * Once the default SettingsModel(false, false) is cached, later calls skip the database even
     * after a profile is selected, until resetSettings clears the field. Example: a call made
     * before any profile is chosen caches the default and keeps returning it.
     */
    public SettingsModel getSettingsModel() {
        if (AppController.getInstance().getSelectedProfile() != null && settingsModel == null) {
            settingsModel = settingsdb.getSettings();
        }
        if (settingsModel == null) {
            settingsModel = new SettingsModel(false, false);
        }
        return settingsModel;
    }

    /**
     * Same load-or-default order as getSettingsModel; the long constructor call builds the
     * fallback used when no profile is selected or the database returns nothing, and that fallback
     * stays cached until resetSettings.
     */
    public CommonSettings getCommonSettings() {
        if (AppController.getInstance().getSelectedProfile() != null && commonSettings == null) {
            commonSettings = commonSettingsDb.getCommonSettings();
        }
        if (commonSettings == null) {
            commonSettings = new CommonSettings(
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    "2",
                    0,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false, 5, false, false, 5, false, false, false, false, false, false, false, 3, false, false, false, false, 5, 7);
        }
        return commonSettings;
    }

    /**
     * The popup is shown only while building the fallback; because the fallback is then cached,
     * the popup appears once per reset rather than on every call.
     */
    public SalesSettingsModel getSalesSettings() {
        if (AppController.getInstance().getSelectedProfile() != null && salesSettingsModel == null) {
            salesSettingsModel = salesSettingdb.getSalesSettings();
        }
        if (salesSettingsModel == null) {
            Popup.show(context, "Sales Settings Not Download From Server");
            // The last argument is true unless the configured API service provider matches
            // VELDABEX_API, ignoring case.
            salesSettingsModel = new SalesSettingsModel(SalesMode.SALES_COMPLETE, SalesMode.SALES_COMPLETE, true, false, false, "0", RoundingMode.HALF_UP,
                    true, false, true, false, false,
                    PaymentModes.CASH, true, 0, PaymentModes.CASH, false, false, false, false, false, false, !Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider()));
        }
        return salesSettingsModel;
    }

    /**
     * Loads purchase settings like the other getters and falls back to a default model without
     * telling the user.
     */
    public PurchaseSettingsModel getPurchaseSettings() {
        if (AppController.getInstance().getSelectedProfile() != null && purchaseSettingsModel == null) {
            purchaseSettingsModel = purachaseSettingdb.getPurchaseSettings();
        }
        if (purchaseSettingsModel == null) {
            purchaseSettingsModel = new PurchaseSettingsModel(SalesMode.SALES_COMPLETE, SalesMode.SALES_COMPLETE, false, false,
                    "0", RoundingMode.HALF_UP, false, false, false, false, true, PaymentModes.CASH, PaymentModes.CASH, 0, false);
        }
        return purchaseSettingsModel;
    }

    /**
     * Drops the cached models and the four sequence-type rows so the next getter call reads them
     * again from the database; the helpers, including salesRecord, are kept.
     */
    public void resetSettings() {
        iconSettingsModel = null;
        settingsModel = null;
        commonSettings = null;
        salesSettingsModel = null;
        purchaseSettingsModel = null;
        igstType = null;
        localType = null;
        gstType = null;
        defaultType = null;
    }

    /**
     * Returns null without a selected profile; otherwise returns every stored row and records the
     * IGST, GST, LOCAL and DEFAULT rows in their fields. Matching is exact and case-sensitive,
     * rows of other types are returned but not recorded, a later row of the same type replaces an
     * earlier one, and a type missing from the list keeps whatever value its field already held.
     */
    public List<SequenceSettings> getSequenceNumber() {
        List<SequenceSettings> sequenseSettingsList;
        if (AppController.getInstance().getSelectedProfile() == null) {
            return null;
        }
        sequenseSettingsList = sequenceSettingsDb.getAllSequenceNumber();
        for (SequenceSettings sequenceSettings : sequenseSettingsList) {
            if (sequenceSettings.getVoucherType().equals("IGST")) {
                setIgstType(sequenceSettings);
            }
            if (sequenceSettings.getVoucherType().equals("GST")) {
                setGstType(sequenceSettings);
            }
            if (sequenceSettings.getVoucherType().equals("LOCAL")) {
                setLocalType(sequenceSettings);
            }
            if (sequenceSettings.getVoucherType().equals("DEFAULT")) {
                setDefaultType(sequenceSettings);
            }
        }
        return sequenseSettingsList;
    }

    /**
     * Null until getSequenceNumber sees an IGST row or a caller sets it, and again after
     * resetSettings.
     */
    public SequenceSettings getIgstType() {
        return igstType;
    }

    public void setIgstType(SequenceSettings igstType) {
        this.igstType = igstType;
    }

    /**
     * Null until getSequenceNumber sees a LOCAL row or a caller sets it, and again after
     * resetSettings.
     */
    public SequenceSettings getLocalType() {
        return localType;
    }

    public void setLocalType(SequenceSettings localType) {
        this.localType = localType;
    }

    /**
     * Null until getSequenceNumber sees a GST row or a caller sets it, and again after
     * resetSettings.
     */
    public SequenceSettings getGstType() {
        return gstType;
    }

    public void setGstType(SequenceSettings gstType) {
        this.gstType = gstType;
    }

    /**
     * Null until getSequenceNumber sees a DEFAULT row or a caller sets it, and again after
     * resetSettings.
     */
    public SequenceSettings getDefaultType() {
        return defaultType;
    }

    public void setDefaultType(SequenceSettings defaultType) {
        this.defaultType = defaultType;
    }


    /**
     * Returns early without a selected profile, then creates salesRecord if the constructor could
     * not. For each sequence row it checks one counter per document kind: IGST and GST rows check
     * sales invoice, sales order, GRN, payment receipt, purchase return, sales return and
     * shipment; LOCAL and DEFAULT rows add sales quotation first and bank transfer last. Rows of
     * any other type are skipped. Each check passes the last number used, the stored next number,
     * the column name and the voucher type to invoiceCheck.
     */
    public void validateSequence() {
        if (AppController.getInstance().getSelectedProfile() == null) {
            return;
        }
        if (salesRecord == null) {
            salesRecord = new SalesRecord(context);
        }

        for (SequenceSettings sequenceSettings : sequenceSettingsDb.getAllSequenceNumber()) {

            // One suffix per row; every lookup for that row receives it together with the prefix
            // of its document kind.
            String suffixIgst ;

            if (sequenceSettings.getVoucherType().equals("IGST")) {
                suffixIgst = sequenceSettings.getSuffix();

                //sales invoice sequence
                String invoiceNo1 = sequenceSettings.getNextInvoiceNo();
                String salesInvoicePrefixIgst = sequenceSettings.getInvoicePrefix();
                String voucherIgst = sequenceSettings.getVoucherType();
                // Invoices are looked up with both SALES_COMPLETE and ORDER_DELIVERY passed in,
                // and the result is compared with nextInvoiceNo.
                String dbInvoice = salesRecord.invoiceNumberForSales(salesInvoicePrefixIgst, suffixIgst, SalesMode.SALES_COMPLETE, SalesMode.ORDER_DELIVERY);
                invoiceCheck(dbInvoice, invoiceNo1, "nextInvoiceNo", voucherIgst);
                /// sales order sequence
                String invoiceNo2 = sequenceSettings.isSameInvoiceForSoNo() ? sequenceSettings.getNextInvoiceNo() : sequenceSettings.getNextSoNo();
                // When isSameInvoiceForSoNo is true, sales orders draw on the invoice counter: the
                // stored number, prefix and column all come from the invoice fields, and the
                // lookup uses invoiceNo(prefix, suffix) instead of the SALES_ORDER_ONLY query, so
                // nextInvoiceNo is checked a second time against that lookup.
                String salesOrderPrefixIgst = sequenceSettings.isSameInvoiceForSoNo() ? sequenceSettings.getInvoicePrefix() : sequenceSettings.getSoPrefix();
                String salesOrderNoIgst = sequenceSettings.isSameInvoiceForSoNo() ? "nextInvoiceNo" : "nextSoNo";
                voucherIgst = sequenceSettings.getVoucherType();
                String dbInvoice1 = sequenceSettings.isSameInvoiceForSoNo() ? salesRecord.invoiceNo(salesOrderPrefixIgst, suffixIgst) : salesRecord.invoiceNumberForSales(salesOrderPrefixIgst, suffixIgst, SalesMode.SALES_ORDER_ONLY, SalesMode.ORDER_DELIVERY);
                invoiceCheck(dbInvoice1, invoiceNo2, salesOrderNoIgst, voucherIgst);

                // grn order sequence
                String grnNoIgst = sequenceSettings.getNextPoNo();
                String grnPrefixIgst = sequenceSettings.getPoPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                // GRN numbers are read through the three-argument invoiceNo with 1 and written to
                // the nextPoNo column.
                String dbGrnNoIgst = salesRecord.invoiceNo(grnPrefixIgst, suffixIgst, 1);
                invoiceCheck(dbGrnNoIgst, grnNoIgst, "nextPoNo", voucherIgst);

                // payment sequence
                String paymntNoIgst = sequenceSettings.getPaymentRecieptNo();
                String paymentPrefixIgst = sequenceSettings.getPaymentRecieptPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                // Payment receipts are looked up through the payments helper rather than
                // salesRecord.
                String dbPaymentNoIgst = payments.invoiceNo(paymentPrefixIgst, suffixIgst);
                invoiceCheck(dbPaymentNoIgst, paymntNoIgst, "paymentRecieptNo", voucherIgst);

                // purchase return sequence
                String pReturnNoIgst = sequenceSettings.getNextPurchaseReturnNo();
                String purchaseReturnPrefixIgst = sequenceSettings.getNextPurchaseReturnPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                // Purchase and sales returns both use salesRecord.invoiceNo and differ only in the
                // prefix passed.
                String dbPReturnNoIgst = salesRecord.invoiceNo(purchaseReturnPrefixIgst, suffixIgst);
                invoiceCheck(dbPReturnNoIgst, pReturnNoIgst, "nextPurchaseReturnNo", voucherIgst);
                // sales return sequence
                String salesReturnNoIgst = sequenceSettings.getNextSalesReturnNo();
                String salesReturnPrefixIgst = sequenceSettings.getNextSalesReturnPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbsalesReturnNoIgst = salesRecord.invoiceNo(salesReturnPrefixIgst, suffixIgst);
                invoiceCheck(dbsalesReturnNoIgst, salesReturnNoIgst, "nextSalesReturnNo", voucherIgst);
                // shipment sequence
                String shipmentNoIgst = sequenceSettings.getNextShipmentNo();
                String shipmentPrefixIgst = sequenceSettings.getShipmentPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                // Shipment numbers come from the shipments helper.
                String dbShipmentNoIgst = shipments.invoiceNo(shipmentPrefixIgst, suffixIgst);
                invoiceCheck(dbShipmentNoIgst, shipmentNoIgst, "nextShipmentNo", voucherIgst);

            }


            // GST rows run the same seven checks as IGST rows, in the same order.
            if (sequenceSettings.getVoucherType().equals("GST")) {

                suffixIgst = sequenceSettings.getSuffix();

                // sales invoice sequence
                String invoiceNo1 = sequenceSettings.getNextInvoiceNo();
                String salesInvoicePrefixIgst = sequenceSettings.getInvoicePrefix();
                String voucherIgst = sequenceSettings.getVoucherType();
                String dbInvoice = salesRecord.invoiceNumberForSales(salesInvoicePrefixIgst,suffixIgst, SalesMode.SALES_COMPLETE,SalesMode.ORDER_DELIVERY);
                invoiceCheck(dbInvoice, invoiceNo1, "nextInvoiceNo", voucherIgst);


                // sales order sequence
                String invoiceNo2 = sequenceSettings.isSameInvoiceForSoNo() ? sequenceSettings.getNextInvoiceNo() : sequenceSettings.getNextSoNo();
                String salesOrderPrefixIgst = sequenceSettings.isSameInvoiceForSoNo() ? sequenceSettings.getInvoicePrefix() : sequenceSettings.getSoPrefix();
                String salesOrderNoIgst = sequenceSettings.isSameInvoiceForSoNo() ? "nextInvoiceNo" : "nextSoNo";
                voucherIgst = sequenceSettings.getVoucherType();
                String dbInvoice1 = sequenceSettings.isSameInvoiceForSoNo() ? salesRecord.invoiceNo(salesOrderPrefixIgst, suffixIgst) : salesRecord.invoiceNumberForSales(salesOrderPrefixIgst, suffixIgst, SalesMode.SALES_ORDER_ONLY, SalesMode.ORDER_DELIVERY);
                invoiceCheck(dbInvoice1, invoiceNo2, salesOrderNoIgst, voucherIgst);


                // grn order sequence
                String grnNoIgst = sequenceSettings.getNextPoNo();
                String grnPrefixIgst = sequenceSettings.getPoPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbGrnNoIgst = salesRecord.invoiceNo(grnPrefixIgst, suffixIgst, 1);
                invoiceCheck(dbGrnNoIgst, grnNoIgst, "nextPoNo", voucherIgst);


            // payment sequence
            String paymntNoIgst = sequenceSettings.getPaymentRecieptNo();
            // These payment, return and shipment checks still sit inside the GST branch; its block
            // closes after the shipment check.
            String paymentPrefixIgst = sequenceSettings.getPaymentRecieptPrefix();
            voucherIgst = sequenceSettings.getVoucherType();
            String dbPaymentNoIgst = payments.invoiceNo(paymentPrefixIgst, suffixIgst);
            invoiceCheck(dbPaymentNoIgst, paymntNoIgst, "paymentRecieptNo", voucherIgst);

            // purchase return sequence
            String pReturnNoIgst = sequenceSettings.getNextPurchaseReturnNo();
            String purchaseReturnPrefixIgst = sequenceSettings.getNextPurchaseReturnPrefix();
            voucherIgst = sequenceSettings.getVoucherType();
            String dbPReturnNoIgst = salesRecord.invoiceNo(purchaseReturnPrefixIgst, suffixIgst);
            invoiceCheck(dbPReturnNoIgst, pReturnNoIgst, "nextPurchaseReturnNo", voucherIgst);

            // sales return sequence
            String salesReturnNoIgst = sequenceSettings.getNextSalesReturnNo();
            String salesReturnPrefixIgst = sequenceSettings.getNextSalesReturnPrefix();
            voucherIgst = sequenceSettings.getVoucherType();
            String dbsalesReturnNoIgst = salesRecord.invoiceNo(salesReturnPrefixIgst, suffixIgst);
            invoiceCheck(dbsalesReturnNoIgst, salesReturnNoIgst, "nextSalesReturnNo", voucherIgst);

            // shipment sequence
            String shipmentNoIgst = sequenceSettings.getNextShipmentNo();
            String shipmentPrefixIgst = sequenceSettings.getShipmentPrefix();
            voucherIgst = sequenceSettings.getVoucherType();
            String dbShipmentNoIgst = shipments.invoiceNo(shipmentPrefixIgst, suffixIgst);
            invoiceCheck(dbShipmentNoIgst, shipmentNoIgst, "nextShipmentNo", voucherIgst);

            }

            // LOCAL rows, like DEFAULT rows, also check the sales quotation counter first and the
            // bank transfer counter last.
            if (sequenceSettings.getVoucherType().equals("LOCAL")) {

                suffixIgst = sequenceSettings.getSuffix();

                // salesquotation sequence
                String salesQuotationNoIgst = sequenceSettings.getSalesQuotationNo();
                String salesQuotationPrefixIgst = sequenceSettings.getSalesQuotationPrefix();
                // Quotations are looked up with invoiceNumber and the single SALES_QUOTATION mode,
                // then compared with salesQuotationNo.
                invoiceCheck(salesRecord.invoiceNumber(salesQuotationPrefixIgst, suffixIgst, SalesMode.SALES_QUOTATION), salesQuotationNoIgst, "salesQuotationNo", sequenceSettings.getVoucherType());

                //sales invoice sequence
                String invoiceNo1 = sequenceSettings.getNextInvoiceNo();
                String salesInvoicePrefixIgst = sequenceSettings.getInvoicePrefix();
                String voucherIgst = sequenceSettings.getVoucherType();
                String dbInvoice = salesRecord.invoiceNumberForSales(salesInvoicePrefixIgst, suffixIgst, SalesMode.SALES_COMPLETE, SalesMode.ORDER_DELIVERY);
                invoiceCheck(dbInvoice, invoiceNo1, "nextInvoiceNo", voucherIgst);

                //salesorder sequence
                String invoiceNo2 = sequenceSettings.isSameInvoiceForSoNo() ? sequenceSettings.getNextInvoiceNo() : sequenceSettings.getNextSoNo();
                String salesOrderPrefixIgst = sequenceSettings.isSameInvoiceForSoNo() ? sequenceSettings.getInvoicePrefix() : sequenceSettings.getSoPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbInvoice1 = sequenceSettings.isSameInvoiceForSoNo() ? salesRecord.invoiceNo(salesOrderPrefixIgst, suffixIgst) : salesRecord.invoiceNumberForSales(salesOrderPrefixIgst, suffixIgst, SalesMode.SALES_ORDER_ONLY, SalesMode.ORDER_DELIVERY);
                // The column name follows the same isSameInvoiceForSoNo choice as the number and
                // prefix above, so a shared counter is written to nextInvoiceNo.
                invoiceCheck(dbInvoice1, invoiceNo2, sequenceSettings.isSameInvoiceForSoNo() ? "nextInvoiceNo" : "nextSoNo", voucherIgst);

                //grn order sequence
                String grnNoIgst = sequenceSettings.getNextPoNo();
                String grnPrefixIgst = sequenceSettings.getPoPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbGrnNoIgst = salesRecord.invoiceNo(grnPrefixIgst, suffixIgst, 1);
                invoiceCheck(dbGrnNoIgst, grnNoIgst, "nextPoNo", voucherIgst);

                //payment sequence
                String paymntNoIgst = sequenceSettings.getPaymentRecieptNo();
                String paymentPrefixIgst = sequenceSettings.getPaymentRecieptPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbPaymentNoIgst = payments.invoiceNo(paymentPrefixIgst, suffixIgst);
                invoiceCheck(dbPaymentNoIgst, paymntNoIgst, "paymentRecieptNo", voucherIgst);

                //purchase return sequence
                String pReturnNoIgst = sequenceSettings.getNextPurchaseReturnNo();
                String purchaseReturnPrefixIgst = sequenceSettings.getNextPurchaseReturnPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbPReturnNoIgst = salesRecord.invoiceNo(purchaseReturnPrefixIgst, suffixIgst);
                invoiceCheck(dbPReturnNoIgst, pReturnNoIgst, "nextPurchaseReturnNo", voucherIgst);

                //sales return sequence
                String salesReturnNoIgst = sequenceSettings.getNextSalesReturnNo();
                String salesReturnPrefixIgst = sequenceSettings.getNextSalesReturnPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbsalesReturnNoIgst = salesRecord.invoiceNo(salesReturnPrefixIgst, suffixIgst);
                invoiceCheck(dbsalesReturnNoIgst, salesReturnNoIgst, "nextSalesReturnNo", voucherIgst);


                //shipement sequence
                String shipmentNoIgst = sequenceSettings.getNextShipmentNo();
                String shipmentPrefixIgst = sequenceSettings.getShipmentPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbShipmentNoIgst = shipments.invoiceNo(shipmentPrefixIgst, suffixIgst);
                invoiceCheck(dbShipmentNoIgst, shipmentNoIgst, "nextShipmentNo", voucherIgst);

                //bank transfer sequence
                String transferNoIgst = sequenceSettings.getNextBankTransferNo();
                String transferPrefixIgst = sequenceSettings.getBankTransferPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                // Bank transfer numbers come from bankTransferDao and are written to the
                // bankTransferNo column.
                String dbtransferNoIgst = bankTransferDao.invoiceNo(transferPrefixIgst, suffixIgst);
                invoiceCheck(dbtransferNoIgst, transferNoIgst, "bankTransferNo", voucherIgst);


            }

            // DEFAULT rows run the same nine checks as LOCAL rows, in the same order.
            if (sequenceSettings.getVoucherType().equals("DEFAULT")) {

                suffixIgst = sequenceSettings.getSuffix();

                //default salesquotation sequence
                String salesQuotationNoIgst = sequenceSettings.getSalesQuotationNo();
                String salesQuotationPrefixIgst = sequenceSettings.getSalesQuotationPrefix();
                invoiceCheck(salesRecord.invoiceNumber(salesQuotationPrefixIgst, suffixIgst, SalesMode.SALES_QUOTATION), salesQuotationNoIgst, "salesQuotationNo", sequenceSettings.getVoucherType());


                //default sales invoice sequence
                String invoiceNo1 = sequenceSettings.getNextInvoiceNo();
                String salesInvoicePrefixIgst = sequenceSettings.getInvoicePrefix();
                String voucherIgst = sequenceSettings.getVoucherType();
                String dbInvoice = salesRecord.invoiceNumberForSales(salesInvoicePrefixIgst, suffixIgst, SalesMode.SALES_COMPLETE, SalesMode.ORDER_DELIVERY);
                invoiceCheck(dbInvoice, invoiceNo1, "nextInvoiceNo", voucherIgst);

                //default salesorder sequence
                String invoiceNo2 = sequenceSettings.isSameInvoiceForSoNo() ? sequenceSettings.getNextInvoiceNo() : sequenceSettings.getNextSoNo();
                String salesOrderPrefixIgst = sequenceSettings.isSameInvoiceForSoNo() ? sequenceSettings.getInvoicePrefix() : sequenceSettings.getSoPrefix();
                String salesOrderNoIgst = sequenceSettings.isSameInvoiceForSoNo() ? "nextInvoiceNo" : "nextSoNo";
                voucherIgst = sequenceSettings.getVoucherType();
                String dbInvoice1 = sequenceSettings.isSameInvoiceForSoNo() ? salesRecord.invoiceNo(salesOrderPrefixIgst, suffixIgst) : salesRecord.invoiceNumberForSales(salesOrderPrefixIgst, suffixIgst, SalesMode.SALES_ORDER_ONLY, SalesMode.ORDER_DELIVERY);
                invoiceCheck(dbInvoice1, invoiceNo2, salesOrderNoIgst, voucherIgst);

                //default grn order sequence
                String grnNoIgst = sequenceSettings.getNextPoNo();
                String grnPrefixIgst = sequenceSettings.getPoPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbGrnNoIgst = salesRecord.invoiceNo(grnPrefixIgst, suffixIgst, 1);
                invoiceCheck(dbGrnNoIgst, grnNoIgst, "nextPoNo", voucherIgst);

                //default payment sequence
                String paymntNoIgst = sequenceSettings.getPaymentRecieptNo();
                String paymentPrefixIgst = sequenceSettings.getPaymentRecieptPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbPaymentNoIgst = payments.invoiceNo(paymentPrefixIgst, suffixIgst);
                invoiceCheck(dbPaymentNoIgst, paymntNoIgst, "paymentRecieptNo", voucherIgst);

                //default purchase return sequence
                String pReturnNoIgst = sequenceSettings.getNextPurchaseReturnNo();
                String purchaseReturnPrefixIgst = sequenceSettings.getNextPurchaseReturnPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbPReturnNoIgst = salesRecord.invoiceNo(purchaseReturnPrefixIgst, suffixIgst);
                invoiceCheck(dbPReturnNoIgst, pReturnNoIgst, "nextPurchaseReturnNo", voucherIgst);

                //default sales return sequence
                String salesReturnNoIgst = sequenceSettings.getNextSalesReturnNo();
                String salesReturnPrefixIgst = sequenceSettings.getNextSalesReturnPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbsalesReturnNoIgst = salesRecord.invoiceNo(salesReturnPrefixIgst, suffixIgst);
                invoiceCheck(dbsalesReturnNoIgst, salesReturnNoIgst, "nextSalesReturnNo", voucherIgst);

                //default shipement sequence
                String shipmentNoIgst = sequenceSettings.getNextShipmentNo();
                String shipmentPrefixIgst = sequenceSettings.getShipmentPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbShipmentNoIgst = shipments.invoiceNo(shipmentPrefixIgst, suffixIgst);
                invoiceCheck(dbShipmentNoIgst, shipmentNoIgst, "nextShipmentNo", voucherIgst);

                //bank transfer sequence
                String transferNoIgst = sequenceSettings.getNextBankTransferNo();
                String transferPrefixIgst = sequenceSettings.getBankTransferPrefix();
                voucherIgst = sequenceSettings.getVoucherType();
                String dbtransferNoIgst = bankTransferDao.invoiceNo(transferPrefixIgst, suffixIgst);
                invoiceCheck(dbtransferNoIgst, transferNoIgst, "bankTransferNo", voucherIgst);
            }

        }
    }

    // Moves the stored sequence number past the last number already used, keeping its zero-padded width
    public void invoiceCheck(String dbInvoice, String storedNo, String columnName, String voucherType) {
        // Nothing happens when either number is null. Otherwise the next number is the stored one
        // if it is already larger than the last used, else last used plus one, formatted to the
        // stored string's length. Example: stored "0005" with last used "7" gives 8, formatted
        // "0008", which differs and is written; stored "0009" gives 9 and "0009", equal, so
        // nothing is written.
        String nno;
        if (dbInvoice != null && storedNo != null) {
            int nextInvoiceNo;
            // A stored number equal to the last used one is still moved on: "0007" against "7"
            // becomes "0008".
            if (CommonUtils.toInt(storedNo) > CommonUtils.toInt(dbInvoice)) {
                nextInvoiceNo = CommonUtils.toInt(storedNo);
            } else {
                nextInvoiceNo = CommonUtils.toInt(dbInvoice) + 1;
            }
            // The width comes from the stored string, so zero padding is kept; a number with more
            // digits than the width prints in full, e.g. "99" against "99" gives "100".
            int typedLength = storedNo.length();
            nno = String.format("%0" + typedLength + "d", nextInvoiceNo);
            // Writes only when the formatted value differs from the stored text, so a counter that
            // is already ahead causes no database update.
            if (!storedNo.equals(nno)) {
                Log.e("currentNo", nno);
                // The column name and voucher type pick which sequence row and field receive the
                // new value.
                sequenceSettingsDb.updateSeqNo(columnName, String.format("%0" + typedLength + "d", nextInvoiceNo), voucherType);
            }
        }
    }
}
