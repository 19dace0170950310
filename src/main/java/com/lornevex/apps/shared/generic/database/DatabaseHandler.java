package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lornevex.apps.shared.generic.print.db.InvoiceAddOnPrintViewDao;
import com.lornevex.apps.shared.generic.print.db.InvoiceLineGSTPrintViewDao;
import com.lornevex.apps.shared.generic.print.db.InvoiceLineVATPrintViewDao;
import com.lornevex.apps.shared.generic.print.db.InvoicePrintTaxView;
import com.lornevex.apps.shared.generic.print.db.InvoicePrintViewDao;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.stocktake.db.StockTakeDao;
import com.lornevex.apps.shared.stocktake.db.StockTakeLinesDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The app's SQLite database: one shared instance for the main database (getInstance) and one for
 * the trip archive file that ArchiveDb opens (getArchiveInstance). Both hold the same schema.
 * <p>
 * The tables are listed in TABLES, one entry per DAO table, with the columns in the order the DAOs
 * read them by position ("select *" rows are mapped by index, so the order matters). Money columns
 * hold what the DAOs write, e.g. SalesLines and SalesRecord amounts multiplied by 1000. Nine DAOs
 * bring their own CREATE statement (TerminalDao, OrgInfoDao, StockTakeDao, StockTakeLinesDao and the
 * five print views); their tables get the columns their DAOs write beyond that statement through
 * EXTRA_COLUMNS.
 * <p>
 * Creating and upgrading run the same steps: missing tables are created, missing columns added
 * and the views rebuilt, so a restored backup from an older version is brought up to date when it
 * is opened. An upgrade of an older database also raises the migration flags that Payments,
 * PrintSetupDb and ReportsRecordsDb ask for; the flags are kept in SharedPreferences until the DAO
 * has run its one-off correction and cleared them.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Used both as the log tag and as the prefix of each database's flag preferences file, so
     * changing it would leave flags already written on a device unread.
     */
    private static final String TAG = "DatabaseHandler";

    /**
     * Plain file name inside the app's database directory; restoreFromBackup passes the same
     * constant to getDatabasePath to find the file it replaces, so the two always agree.
     */
    public static final String DATABASE_NAME = "lornevex.db";
    /**
     * Passed to SQLiteOpenHelper, which stores it in each new file after onCreate. If it were
     * raised, existing files would go through onUpgrade, which here reruns the schema pass and
     * raises all three flags.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Keys inside the per-database preferences file. A flag raised under one key and later read
     * under a renamed key would be lost, so these strings have to stay as they are.
     */
    private static final String FLAG_PAYMENT_MIGRATION = "requirePaymentTableMigration";
    /**
     * Read by isRequireKotPrinterTableMigration. Unlike the payment flag it has no reset method
     * and is cleared by passing false to its setter.
     */
    private static final String FLAG_KOT_PRINTER_MIGRATION = "requireKotPrinterTableMigration";
    /**
     * Cleared the same way as the KOT flag, through setRequireReportRecordMigration(false). A key
     * that was never written reads as false.
     */
    private static final String FLAG_REPORT_RECORD_MIGRATION = "requireReportRecordMigration";

    /**
     * Table name first, then its column definitions in table order, then any table constraint.
     */
    private static final String[][] TABLES = {
            {"Tbl_po_lines", "id INTEGER PRIMARY KEY AUTOINCREMENT", "rg_id INTEGER",
                   "order_id INTEGER", "product_id INTEGER", "unitprice NUMERIC", "uom TEXT",
                   "order_no TEXT", "product_name TEXT", "description TEXT", "total_qty NUMERIC",
                   "sku TEXT", "discount NUMERIC", "line_total NUMERIC", "upc TEXT"},
            {"auth_token", "id INTEGER PRIMARY KEY AUTOINCREMENT", "access_token TEXT",
                   "refresh_token TEXT", "token_type TEXT", "expires_in INTEGER", "scope TEXT"},
            {"InvoiceLineTax", "id INTEGER PRIMARY KEY AUTOINCREMENT", "invoiceId INTEGER",
                   "invoiceLineId INTEGER", "taxId INTEGER", "profileId INTEGER"},
            {"categoryimage", "id INTEGER PRIMARY KEY AUTOINCREMENT", "product_Categoryid INTEGER",
                   "path TEXT", "Parent_categoryid INTEGER", "fileName TEXT", "profileId INTEGER"},
            {"sync_status", "id INTEGER PRIMARY KEY AUTOINCREMENT", "type TEXT", "status TEXT",
                   "remort_record_id INTEGER"},
            {"FavouriteDao", "id INTEGER PRIMARY KEY AUTOINCREMENT", "productId INTEGER",
                   "sku TEXT", "productName TEXT", "profileId INTEGER"},
            {"ExpenseTypes", "id INTEGER PRIMARY KEY AUTOINCREMENT", "name TEXT", "value TEXT",
                   "expenseTypeID INTEGER", "description TEXT", "profileId INTEGER"},
            {"SalesLines", "id INTEGER PRIMARY KEY AUTOINCREMENT", "product_id INTEGER",
                   "product_name TEXT", "sales_qty NUMERIC", "unit_price NUMERIC",
                   "line_total NUMERIC", "tax NUMERIC", "discount_amt NUMERIC",
                   "invoice_id INTEGER", "uom TEXT", "description TEXT", "sku TEXT", "upc TEXT",
                   "taxCategoryId INTEGER", "net_amt NUMERIC", "taxId INTEGER", "batchNo TEXT",
                   "serialNo TEXT", "expiryDate TEXT", "documentNote TEXT", "isFreeitem INTEGER",
                   "status TEXT", "asiId INTEGER", "referral_code TEXT", "refQty NUMERIC",
                   "kotDescription TEXT", "kotStatus TEXT", "discount_percentage NUMERIC",
                   "mrp NUMERIC", "tags TEXT", "orderLineId INTEGER", "hsnCode TEXT",
                   "profile_id INTEGER", "effectiveUnitPrice NUMERIC",
                   "exchangedReturnItem INTEGER", "cessAmt NUMERIC", "expenseChargeId INTEGER"},
            {"SalesRecord", "id INTEGER PRIMARY KEY AUTOINCREMENT", "customer_name TEXT",
                   "customer_code TEXT", "customer_id INTEGER", "sales_rep TEXT",
                   "invoice_date TEXT", "profile_id INTEGER", "status TEXT", "grandTotal NUMERIC",
                   "discountAmt NUMERIC", "totalLineDiscount NUMERIC", "taxAmt NUMERIC",
                   "invoice_no TEXT", "amountInWords TEXT", "orderType TEXT", "orderTitle TEXT",
                   "poReference TEXT", "paymentMode TEXT", "paymentTerm TEXT", "dateOrdered TEXT",
                   "timeOrdered TEXT", "comments TEXT", "printCount INTEGER",
                   "bpLocationId INTEGER", "routeTripPlanId INTEGER", "remoteRecordId INTEGER",
                   "rmaType TEXT", "isPurchase INTEGER", "priceListId INTEGER", "roundOff NUMERIC",
                   "checkoutTime INTEGER", "referralCode TEXT", "reportRecordNumber INTEGER",
                   "reference_no TEXT", "salesRepId INTEGER", "oldBalance NUMERIC",
                   "orderandInvoice NUMERIC", "paymentandReciept NUMERIC", "creditBalance NUMERIC",
                   "paidAmount NUMERIC", "datePromised TEXT", "refundAmt NUMERIC",
                   "orderId INTEGER", "invoiceId INTEGER", "customerCessInclusive INTEGER",
                   "warehouseId INTEGER", "quotationOrderId INTEGER", "isExchange INTEGER",
                   "deliveryStatus TEXT", "orderDocumentNo TEXT", "Notes TEXT",
                   "invoiceBpId INTEGER", "invoiceBpLocationId INTEGER", "deliveryBpId INTEGER",
                   "deliveryBpLocationId INTEGER", "shipmentPartyName TEXT",
                   "shipmentPartyAddress TEXT"},
            {"Payments", "id INTEGER PRIMARY KEY AUTOINCREMENT", "invoiceId INTEGER",
                   "discountAmt NUMERIC", "amount NUMERIC", "writeoffAmt NUMERIC",
                   "unallocatedAmt NUMERIC", "date TEXT", "paymentType TEXT", "paymentNo TEXT",
                   "customerId INTEGER", "customerCode TEXT", "transactionNo TEXT",
                   "machineNo TEXT", "chequeDate TEXT", "accountNo TEXT", "chequeNo TEXT",
                   "cardNo TEXT", "bankName TEXT", "profileId INTEGER",
                   "customerLocationId INTEGER", "remoteRecordId INTEGER", "tripplanId INTEGER",
                   "balance NUMERIC", "record_type INTEGER", "expense_type TEXT",
                   "till_status TEXT", "paymentCategory TEXT", "status TEXT",
                   "checkoutTime INTEGER", "loyaltyRewardId INTEGER", "productId INTEGER",
                   "description TEXT", "documentNo TEXT", "expense_charge TEXT",
                   "reportRecordNumber INTEGER", "paymentStatus TEXT", "salesRepId INTEGER",
                   "oldBalance NUMERIC", "orderandInvoice NUMERIC", "paymentandReciept NUMERIC",
                   "creditBalance NUMERIC", "isLinkedToInvoice INTEGER", "chargeId INTEGER",
                   "isExchangePayment INTEGER", "isAllocation INTEGER", "bankAccountId INTEGER"},
            {"printSetupDto", "id INTEGER PRIMARY KEY AUTOINCREMENT", "enablePrinter INTEGER",
                   "printerName TEXT", "printerType TEXT", "printerWidth TEXT",
                   "printerAddress TEXT", "sendWakeup INTEGER", "enableArabic INTEGER",
                   "rateWithoutTax INTEGER", "profileId INTEGER", "printerTitle TEXT",
                   "isDefaultPrinter INTEGER", "isKotPrinter INTEGER", "networkPrinterPortNo TEXT",
                   "networkPrinterIpAddress TEXT", "isAutoPaperCutter INTEGER",
                   "isSupervisorPrinter INTEGER", "bufferSize INTEGER", "logoImage TEXT",
                   "enableHeader INTEGER", "showSalesRep INTEGER", "enableBarcodePrint INTEGER",
                   "printDelay INTEGER", "printerSpeed INTEGER"},
            {"reportRecords", "id INTEGER PRIMARY KEY AUTOINCREMENT", "reportRecordNumber INTEGER",
                   "date TEXT", "documentType TEXT", "startingRecordId INTEGER",
                   "endingRecordId INTEGER", "status TEXT", "profileId INTEGER", "endDate TEXT",
                   "routeTripId INTEGER", "dbStatus TEXT", "openingBalance NUMERIC",
                   "cashCollection NUMERIC", "totalExpense NUMERIC", "transferAmt NUMERIC",
                   "closingBalance NUMERIC", "accountingDate TEXT", "archiveDbName TEXT"},
            {"CommonSettings", "id INTEGER PRIMARY KEY AUTOINCREMENT", "isRouteMode INTEGER",
                   "enableGoogleMap INTEGER", "enableLocation INTEGER", "profileId INTEGER",
                   "enableKot INTEGER", "allowEdit INTEGER", "autoSync INTEGER",
                   "QtyUpdate INTEGER", "ManualSKU INTEGER", "MultipleUOM INTEGER",
                   "stockOnSale INTEGER", "reConformPyt INTEGER", "dynamicTrip INTEGER",
                   "chooseByName INTEGER", "allUom INTEGER", "currencyPrecision INTEGER",
                   "isEdit INTEGER", "shipmentDownloadInvoice INTEGER", "expressCheckOut INTEGER",
                   "printItemDescription INTEGER", "weightedBarCode INTEGER",
                   "barcodeQtyConf INTEGER", "autoDeleteTillOrRoute INTEGER",
                   "autoDeleteDays INTEGER", "enableLoyalty INTEGER",
                   "enableServerManagedKOT INTEGER", "syncIntervel INTEGER",
                   "enableRollingCredit INTEGER", "enableCustomerLedger INTEGER",
                   "enablePriceChange INTEGER", "enableAccountingDateChange INTEGER",
                   "openNewSaleAfterCheckout INTEGER", "lastSoldPrice INTEGER",
                   "enableAdvancedAccountingOptions INTEGER", "autoArchiveTillOrRoute INTEGER",
                   "autoArchiveDays INTEGER", "lockHistorySummary INTEGER",
                   "enableBarcodeCheckDigit INTEGER", "applyDiscountAmntAtHeaderLevel INTEGER",
                   "enableAllocation INTEGER", "enableAutoAllocation INTEGER", "ShowSKU INTEGER",
                   "allowSalesRep INTEGER", "autoFinalize INTEGER", "autoFinalizeDelay INTEGER",
                   "autoFinalizeInterval INTEGER", "autoSyncDelay INTEGER"},
            {"Settings", "id INTEGER PRIMARY KEY AUTOINCREMENT", "adminPin TEXT",
                   "appSettingsId INTEGER", "enableDetailed INTEGER", "roleId INTEGER",
                   "profileId INTEGER", "isAllowEdit INTEGER", "isEdit INTEGER"},
            {"SalesSetting", "id INTEGER PRIMARY KEY AUTOINCREMENT", "salesMode TEXT",
                   "salesReturn TEXT", "priceEdit INTEGER", "invoiceSettings INTEGER",
                   "isAutoRoundoff INTEGER", "rountoffScale TEXT", "roundingMode TEXT",
                   "addNewCustomer INTEGER", "profileId INTEGER", "allowEdit INTEGER",
                   "bpFilterSalRep INTEGER", "bpFilterDynamic INTEGER", "quatation INTEGER",
                   "enquiry INTEGER", "paymentMode TEXT", "isEdit INTEGER",
                   "salesReturnPaymentMode TEXT", "routeFilterBySalRep INTEGER",
                   "saleOnlyForStockItems INTEGER", "previousInvoiceDownload INTEGER",
                   "isCessExclusive INTEGER", "enforceCreditLimit INTEGER",
                   "enableDistributeDiscountOnCheckout INTEGER",
                   "enableHeaderLevelDiscountOnCheckout INTEGER",
                   "applyFlatDiscountAtHeaderLevel INTEGER", "enableSpotReturn INTEGER",
                   "spotPaymentMode TEXT", "enableCostPrice INTEGER", "enablePurchasePrice INTEGER"},
            {"PurachaseSetting", "id INTEGER PRIMARY KEY AUTOINCREMENT", "purchaseMode TEXT",
                   "returnMode TEXT", "priceEdit INTEGER", "invoiceSettings INTEGER",
                   "isAutoRoundoff INTEGER", "rountoffScale TEXT", "roundingMode TEXT",
                   "addNewVendor INTEGER", "profileId INTEGER", "vendorFilterSalRep INTEGER",
                   "vendorFilterDynamic INTEGER", "allowEdit INTEGER", "paymentMode TEXT",
                   "isEdit INTEGER", "quotation INTEGER", "purchaseReturnPaymentMode TEXT",
                   "enableSpotReturn INTEGER", "spotPaymentMode TEXT"},
            {"IconSettings", "id INTEGER PRIMARY KEY AUTOINCREMENT", "appSettingsId INTEGER",
                   "Sales INTEGER", "Collection INTEGER", "Note INTEGER", "SalesHistory INTEGER",
                   "CollectionHistory INTEGER", "SalesReturn INTEGER", "SalesReturnHistory INTEGER",
                   "CustomerRefund INTEGER", "TripSummary INTEGER", "Purchase INTEGER",
                   "Payment INTEGER", "PurchaseHistory INTEGER", "PaymentHistory INTEGER",
                   "PurchaseReturn INTEGER", "VendorRefund INTEGER", "ReciveGoods INTEGER",
                   "Delivery INTEGER", "WarehouseTransfer INTEGER", "Reciept INTEGER",
                   "ShipmentHistory INTEGER", "RecieptHistory INTEGER", "CreateProduct INTEGER",
                   "ProductsView INTEGER", "StockTake INTEGER", "Reports INTEGER",
                   "Expenses INTEGER", "PriceListVersion INTEGER", "customerStock INTEGER",
                   "stockView INTEGER", "purchaseReturnHis INTEGER", "profileId INTEGER",
                   "allowEdit INTEGER", "isEdit INTEGER", "enableCreateCategory INTEGER",
                   "deliveryPlan INTEGER", "deliveryDetail INTEGER", "returnPickup INTEGER",
                   "enableAdvance INTEGER", "enableCredit INTEGER", "routeEdit INTEGER",
                   "enableGenerateInvoice INTEGER", "enableBusnessPartnerDetails INTEGER",
                   "enableGenerateInvoiceManual INTEGER", "enableExchange INTEGER",
                   "enableExchangeHistory INTEGER", "enableSalesOrder INTEGER",
                   "enablePurchaseOrder INTEGER", "enablePaymentAlloction INTEGER",
                   "enableChargeInvoicePayable INTEGER", "enableTerminalManager INTEGER",
                   "enableChargePayableHistory INTEGER", "enableChargeInvoiceReceivable INTEGER"},
            {"SequenceSettings", "id INTEGER PRIMARY KEY AUTOINCREMENT", "voucherType TEXT",
                   "enableExpenseNo INTEGER", "enablePayNo INTEGER", "enablePoNo INTEGER",
                   "enablePurchaseReturnNo INTEGER", "enableSalesReturnNo INTEGER",
                   "enableShipmentNo INTEGER", "enableSoNo INTEGER", "expenseReportNo TEXT",
                   "expenseReportPrefix TEXT", "invoicePrefix TEXT", "nextInvoiceNo TEXT",
                   "nextPoNo TEXT", "nextPurchaseReturnNo TEXT", "nextPurchaseReturnPrefix TEXT",
                   "nextSalesEnquiryNo TEXT", "nextSalesEnquiryPrefix TEXT",
                   "nextSalesReturnNo TEXT", "nextSalesReturnPrefix TEXT", "nextShipmentNo TEXT",
                   "nextSoNo TEXT", "paymentRecieptNo TEXT", "paymentRecieptPrefix TEXT",
                   "poPrefix TEXT", "salesQuotationNo TEXT", "salesQuotationPrefix TEXT",
                   "shipmentPrefix TEXT", "soPrefix TEXT", "suffix TEXT", "profileId INTEGER",
                   "allowEdit INTEGER", "enquiryNo TEXT", "enquiryPrefix TEXT",
                   "bankTransferNo TEXT", "bankTransferPrefix TEXT", "validFrom INTEGER",
                   "validTo INTEGER"},
            {"DownloadStatus", "id INTEGER PRIMARY KEY AUTOINCREMENT", "product_status INTEGER",
                   "org_status INTEGER", "taxMaster_status INTEGER", "customerData_status INTEGER",
                   "categories_status INTEGER", "routes_status INTEGER", "routePlan_status INTEGER",
                   "creditDetails_status INTEGER", "expense_status INTEGER",
                   "priceList_status INTEGER", "wareHouse_status INTEGER",
                   "wareHouseInventory_status INTEGER", "loyalty_status INTEGER",
                   "uomDetails_status INTEGER", "accountDetails_status INTEGER",
                   "salesRep_status INTEGER", "productPrice_status INTEGER", "task_status INTEGER",
                   "customerStock_status INTEGER", "settings_status INTEGER",
                   "country_status INTEGER", "invoice_status INTEGER", "attribute_status INTEGER",
                   "terminal_status INTEGER", "profile_id INTEGER UNIQUE"},
            {"Category", "id INTEGER PRIMARY KEY AUTOINCREMENT", "category_id INTEGER",
                   "category_name TEXT", "parentCategoryId INTEGER", "remote_url TEXT",
                   "local_url TEXT", "isActive TEXT", "profile_id INTEGER", "printerId INTEGER",
                   "isNew INTEGER"},
            {"CategoryPrinter", "id INTEGER PRIMARY KEY AUTOINCREMENT", "category_id INTEGER",
                   "category_name TEXT", "printerName TEXT", "printerAddress TEXT",
                   "profileId INTEGER"},
            {"ExpenseCharges", "id INTEGER PRIMARY KEY AUTOINCREMENT", "name TEXT",
                   "chargeId INTEGER", "taxCategoryId INTEGER", "chargeTypeId INTEGER",
                   "bpId INTEGER", "chargeAmt NUMERIC", "profileId INTEGER", "accountType TEXT",
                   "withholdId INTEGER", "parentChargeTypeId INTEGER"},
            {"country", "id INTEGER PRIMARY KEY AUTOINCREMENT", "countryId INTEGER",
                   "countryCode TEXT", "name TEXT", "profileId INTEGER", "defaultContry INTEGER"},
            {"region", "id INTEGER PRIMARY KEY AUTOINCREMENT", "regionId INTEGER", "name TEXT",
                   "countryId INTEGER", "profileId INTEGER"},
            {"UomDetails", "id INTEGER PRIMARY KEY AUTOINCREMENT", "uomId INTEGER", "uomCode TEXT",
                   "name TEXT", "uomType TEXT", "profileId INTEGER", "stdPrecision INTEGER"},
            {"UomConversion", "id INTEGER PRIMARY KEY AUTOINCREMENT", "profile_id INTEGER",
                   "product_id INTEGER", "conversion_id INTEGER", "multiple_rate NUMERIC",
                   "divide_rate NUMERIC", "from_uom_id INTEGER", "to_uom_id INTEGER",
                   "from_uom_name TEXT", "to_uom_name TEXT", "to_uom_symbol TEXT", "is_active TEXT",
                   "weight NUMERIC", "thickness NUMERIC", "length NUMERIC", "volume NUMERIC",
                   "breadth NUMERIC", "upc TEXT", "stdPrecision INTEGER"},
            {"Warehouse", "id INTEGER PRIMARY KEY AUTOINCREMENT", "orgId INTEGER",
                   "warehouseId INTEGER", "warehouseName TEXT", "description TEXT",
                   "isInTransit INTEGER", "isActive INTEGER", "isDefault INTEGER",
                   "orgDefault INTEGER", "profileId INTEGER", "disallowNegativeInventory INTEGER",
                   "isReturn INTEGER"},
            {"warehouse_stockdb", "id INTEGER PRIMARY KEY AUTOINCREMENT", "recordId INTEGER",
                   "warehouseId INTEGER", "locationId INTEGER", "productId INTEGER",
                   "productName TEXT", "uom TEXT", "asId INTEGER", "startingStock NUMERIC",
                   "currentStock NUMERIC", "profileId INTEGER", "tags TEXT", "availableQty NUMERIC"},
            {"AsiTagValue", "id INTEGER PRIMARY KEY AUTOINCREMENT", "profileId INTEGER",
                   "productId INTEGER", "asi INTEGER", "tagName TEXT", "tagValue TEXT",
                   "UNIQUE (profileId, productId, asi, tagName)"},
            {"Products", "id INTEGER PRIMARY KEY AUTOINCREMENT", "product_id INTEGER",
                   "product_category_Id INTEGER", "product_category TEXT", "product_name TEXT",
                   "sku TEXT", "uom TEXT", "upc TEXT", "stock_qty NUMERIC", "description TEXT",
                   "sale_price NUMERIC", "cost_price NUMERIC", "is_favorite TEXT",
                   "profile_id INTEGER", "taxCategoryId INTEGER", "documentnote TEXT",
                   "tagSet TEXT", "isPurchase INTEGER", "isSold INTEGER", "isStocked INTEGER",
                   "poPrice NUMERIC", "upcType TEXT", "isNew INTEGER", "isDiscontinued INTEGER",
                   "hsnCode TEXT", "attributeSetId INTEGER", "uomId INTEGER", "limit_price NUMERIC"},
            {"Customer", "id INTEGER PRIMARY KEY AUTOINCREMENT", "customer_id INTEGER",
                   "customer_name TEXT", "customer_code TEXT", "country TEXT", "city TEXT",
                   "address1 TEXT", "address2 TEXT", "route_id INTEGER", "seaquence_no INTEGER",
                   "record_id INTEGER", "sales_rep_id INTEGER", "email TEXT", "postal_code TEXT",
                   "profile_id INTEGER", "taxId TEXT", "phone TEXT", "region TEXT",
                   "stateCode TEXT", "locationId INTEGER", "location TEXT", "contacts TEXT",
                   "soPriceListId INTEGER", "poPriceListId INTEGER", "isNew INTEGER",
                   "isCustomer INTEGER", "isVendor INTEGER", "bpGroupId INTEGER",
                   "countryId INTEGER", "regionId INTEGER", "taxExempt INTEGER",
                   "isEmployee INTEGER", "latitude NUMERIC", "longitude NUMERIC",
                   "flatDiscount NUMERIC", "customerLedger TEXT", "action TEXT", "paymentRule TEXT",
                   "uuid TEXT"},
            {"CustomerCreditStatus", "id INTEGER PRIMARY KEY AUTOINCREMENT", "bpId INTEGER",
                   "unallocatedAmount NUMERIC", "totalOpenBalance NUMERIC",
                   "nonInvoicedAmount NUMERIC", "orderAmount NUMERIC", "netBalance NUMERIC",
                   "currencyId INTEGER", "profileId INTEGER", "updatedTime INTEGER",
                   "creditLimit NUMERIC", "creditUsed NUMERIC", "creditStatus TEXT",
                   "bpCreditWatchAmt NUMERIC"},
            {"tripLines", "id INTEGER PRIMARY KEY AUTOINCREMENT", "routeTripLineId INTEGER",
                   "routeTripId INTEGER", "orderId INTEGER", "bpId INTEGER", "notes TEXT",
                   "newProductText TEXT", "displayArrange INTEGER", "newProduct INTEGER",
                   "cleanProduct INTEGER", "visted INTEGER", "profileId INTEGER",
                   "bpLocationId INTEGER", "status TEXT", "seqNo INTEGER", "isNew INTEGER"},
            {"visitLog", "id INTEGER PRIMARY KEY AUTOINCREMENT", "tripId INTEGER",
                   "triplineId INTEGER", "time TEXT", "status TEXT", "profileId INTEGER",
                   "visitId INTEGER"},
            {"locationLog", "id INTEGER PRIMARY KEY AUTOINCREMENT", "salesRepId INTEGER",
                   "tripId INTEGER", "time TEXT", "latitude NUMERIC", "longtitude NUMERIC",
                   "profileId INTEGER", "recordId INTEGER", "userAction TEXT", "documentNo TEXT"},
            {"tripplans", "id INTEGER PRIMARY KEY AUTOINCREMENT", "routeTripId INTEGER",
                   "routeId INTEGER", "userId INTEGER", "tripCode TEXT", "date TEXT",
                   "profileId INTEGER", "tripStatus TEXT", "tripDoc TEXT", "date_format TEXT",
                   "endDate TEXT", "salesRepId INTEGER", "isStarted INTEGER",
                   "isDeliveryTrip INTEGER", "routeIdes TEXT", "tripOpeningBalance NUMERIC",
                   "tripClosingBalance NUMERIC", "cashbookOpeningBalance NUMERIC",
                   "cashbookClosingBalance NUMERIC", "dbStatus TEXT", "archiveDbName TEXT",
                   "accountingDate TEXT", "isTill INTEGER", "cashCollection NUMERIC",
                   "totalExpense NUMERIC", "transferAmt NUMERIC", "routeTripUU TEXT"},
            {"Orders", "id INTEGER PRIMARY KEY AUTOINCREMENT", "sales_rep INTEGER",
                   "customer_id INTEGER", "customer_code TEXT", "customer_name TEXT",
                   "payment_roule TEXT", "date_ordered TEXT", "grant_total NUMERIC",
                   "order_number TEXT", "profile_id INTEGER", "order_id INTEGER",
                   "record_id INTEGER", "is_selected INTEGER", "location_id INTEGER",
                   "document_no TEXT", "route_id INTEGER", "isSelectedOrder INTEGER",
                   "date_invoiced TEXT", "invoice_docNo TEXT", "refInvoiceNo TEXT",
                   "refInvoiceDate TEXT", "docType TEXT", "totalQty NUMERIC", "shipment INTEGER",
                   "invoice_id INTEGER", "status TEXT"},
            {"OrderLines", "id INTEGER PRIMARY KEY AUTOINCREMENT", "tag TEXT", "lotnumber TEXT",
                   "upc TEXT", "qty_delivered NUMERIC DEFAULT 0", "exp_date TEXT",
                   "line_total NUMERIC", "qty_ordered NUMERIC DEFAULT 0", "product_id INTEGER",
                   "price NUMERIC", "uom TEXT", "product_name TEXT", "record_id INTEGER",
                   "order_id INTEGER", "profile_id INTEGER", "sku TEXT", "description TEXT",
                   "order_line_id INTEGER DEFAULT 0", "productWeight NUMERIC DEFAULT 0",
                   "shipment INTEGER DEFAULT 0", "invoice_id INTEGER DEFAULT 0",
                   "qty_invoiced NUMERIC DEFAULT 0", "priceEntered NUMERIC",
                   "isFreeitem INTEGER DEFAULT 0"},
            {"Shipments", "id INTEGER PRIMARY KEY AUTOINCREMENT", "shipment_no TEXT",
                   "order_no TEXT", "customer_id INTEGER", "dateShipped TEXT", "dateFormat TEXT",
                   "description TEXT", "record_id INTEGER", "profile_id INTEGER", "status TEXT",
                   "location_id INTEGER", "remote_record_id INTEGER", "reportRecordNumber INTEGER",
                   "order_id INTEGER", "salesRepId INTEGER", "docType TEXT", "tripId INTEGER",
                   "invoice_id INTEGER", "checkoutTime INTEGER"},
            {"ShipmentLines", "id INTEGER PRIMARY KEY AUTOINCREMENT", "deliver_qty NUMERIC",
                   "product_id INTEGER", "ref_qty NUMERIC", "upc TEXT", "uom TEXT", "lot_no TEXT",
                   "serail_no TEXT", "date_format TEXT", "order_id INTEGER", "record_id INTEGER",
                   "profile_id INTEGER", "exp_date TEXT", "product_name TEXT",
                   "customer_id INTEGER", "sku TEXT", "description TEXT", "order_line_id INTEGER",
                   "bpLocationId INTEGER", "status TEXT", "remoteRecodeNumber INTEGER",
                   "invoice_id INTEGER", "routeTripId INTEGER"},
            {"RouteShipmentRecord", "id INTEGER PRIMARY KEY AUTOINCREMENT", "route_name TEXT",
                   "route_code TEXT", "route_id INTEGER", "profile_id INTEGER", "status TEXT",
                   "salesrepId INTEGER", "routeTripId INTEGER", "isEdit INTEGER"},
            {"StockTransferRecordActivity", "id INTEGER PRIMARY KEY AUTOINCREMENT",
                   "stock_transfer_id INTEGER", "stock_transfer_number TEXT", "profile_id INTEGER",
                   "status TEXT", "fromWarehouse INTEGER", "to_warehouse INTEGER",
                   "document_type TEXT", "fromWarehouseName TEXT", "toWarehouseName TEXT",
                   "createdDate TEXT", "createdTime TEXT", "reportRecordNumber INTEGER",
                   "routeTripId INTEGER"},
            {"StockTransferLines", "id INTEGER PRIMARY KEY AUTOINCREMENT", "serialNo TEXT",
                   "qty NUMERIC", "batchNo TEXT", "uom TEXT", "productId INTEGER",
                   "productName TEXT", "record_id INTEGER", "entered_qty NUMERIC", "sku TEXT",
                   "upc TEXT", "expiry_date TEXT", "date_format TEXT", "request_id INTEGER",
                   "description TEXT"},
            {"Tbl_po", "id INTEGER PRIMARY KEY AUTOINCREMENT", "rg_id TEXT", "order_id INTEGER",
                   "bpartner_id INTEGER", "bpartner_name TEXT", "description TEXT",
                   "price_list_id INTEGER", "payment_roule TEXT", "date_ordered TEXT",
                   "date_promised TEXT", "reference_no INTEGER", "order_no TEXT",
                   "grant_total NUMERIC"},
            {"received_goods", "id INTEGER PRIMARY KEY AUTOINCREMENT", "user TEXT", "vender TEXT",
                   "bpartner_id INTEGER", "order_no INTEGER", "shipment_no INTEGER", "created TEXT",
                   "status TEXT", "profile_id INTEGER"},
            {"received_goods_lines", "id INTEGER PRIMARY KEY AUTOINCREMENT", "rg_id INTEGER",
                   "order_id INTEGER", "product_id INTEGER", "upc TEXT", "sku TEXT",
                   "product_name TEXT", "uom TEXT", "order_qty NUMERIC", "confirm_qty NUMERIC",
                   "description TEXT", "order_line_id INTEGER"},
            {"profile", "id INTEGER PRIMARY KEY AUTOINCREMENT", "name TEXT", "base_url TEXT",
                   "user_name TEXT", "password TEXT", "pin TEXT", "client_id TEXT",
                   "client_secret TEXT", "terminal_name TEXT", "is_active TEXT", "domain TEXT"},
            {"salesRep", "id INTEGER PRIMARY KEY AUTOINCREMENT", "bpId INTEGER", "name TEXT",
                   "customerCode TEXT", "soPriceListId INTEGER", "poPriceListId INTEGER",
                   "routeId INTEGER", "seaquenceNo TEXT", "email TEXT", "taxId TEXT",
                   "contacts TEXT", "bpGroupId INTEGER", "postalCode TEXT", "locationId INTEGER",
                   "locationName TEXT", "countryId INTEGER", "countryName TEXT", "city TEXT",
                   "regionName TEXT", "address1 TEXT", "address2 TEXT", "regionId INTEGER",
                   "phone TEXT", "profileId INTEGER", "activeSalesRep INTEGER",
                   "loginUserName TEXT"},
            {"TaxMaster", "id INTEGER PRIMARY KEY AUTOINCREMENT", "taxId INTEGER",
                   "parentTaxId INTEGER", "taxName TEXT", "taxRate NUMERIC", "description TEXT",
                   "isTaxExempted INTEGER", "validFrom INTEGER", "isDefault INTEGER",
                   "taxCategoryId INTEGER", "taxCategoryName TEXT", "isDefaultCategory INTEGER",
                   "sopoType TEXT", "profileId INTEGER", "country TEXT", "region TEXT",
                   "toCountry TEXT", "toRegion TEXT", "isSales INTEGER", "isPurchase INTEGER",
                   "taxIndicator TEXT", "taxExcluded INTEGER", "validTo INTEGER"},
            {"SalesLineTaxSummary", "id INTEGER PRIMARY KEY AUTOINCREMENT", "salesRecordId INTEGER",
                   "lineId INTEGER", "taxId INTEGER", "taxName TEXT", "parentTaxId INTEGER",
                   "taxRate NUMERIC", "profileId INTEGER", "taxAmt NUMERIC",
                   "reportRecordNo INTEGER", "routeTripId INTEGER", "parentTaxName TEXT",
                   "taxIndicator TEXT"},
            {"PreviousInvoice", "id INTEGER PRIMARY KEY AUTOINCREMENT", "sales_rep INTEGER",
                   "customer_id INTEGER", "location_id INTEGER", "customer_name TEXT",
                   "grant_total NUMERIC", "date_invoiced TEXT", "invoice_docNo TEXT",
                   "totalQty NUMERIC", "invoice_id INTEGER", "record_id INTEGER",
                   "profileId INTEGER", "status TEXT"},
            {"PreviousInvoiceLines", "id INTEGER PRIMARY KEY AUTOINCREMENT", "sku TEXT",
                   "line_total NUMERIC", "qty_ordered NUMERIC", "product_id INTEGER",
                   "price NUMERIC", "uom TEXT", "product_name TEXT", "description TEXT",
                   "profile_id INTEGER", "invoice_line_id INTEGER", "productWeight NUMERIC",
                   "invoice_id INTEGER", "customerId INTEGER", "locationId INTEGER"},
            {"PriceList", "id INTEGER PRIMARY KEY AUTOINCREMENT", "priceListId INTEGER",
                   "name TEXT", "description TEXT", "enforcePriceLimit INTEGER",
                   "currencyId INTEGER", "profileId INTEGER", "sopriceList INTEGER",
                   "taxIncluded INTEGER", "validFrom INTEGER", "stdPrecision INTEGER",
                   "pricePrecision INTEGER", "isDefault INTEGER"},
            {"productPriceList", "id INTEGER PRIMARY KEY AUTOINCREMENT", "productPriceId INTEGER",
                   "productId INTEGER", "priceListId INTEGER", "listPrice NUMERIC",
                   "stdPrice NUMERIC", "limitPrice NUMERIC", "profileId INTEGER",
                   "costPrice NUMERIC", "isNew INTEGER", "uomId INTEGER",
                   "UNIQUE (productPriceId, profileId)"},
            {"ProductImage", "id INTEGER PRIMARY KEY AUTOINCREMENT", "product_id INTEGER",
                   "path TEXT", "status TEXT", "label TEXT", "isIconImage INTEGER", "fileName TEXT"},
            {"TagAttributeDao", "id INTEGER PRIMARY KEY AUTOINCREMENT", "name TEXT", "value TEXT",
                   "valueType TEXT", "valueArray TEXT", "attributeId INTEGER", "mandatory INTEGER",
                   "attributeSetId INTEGER", "profileId INTEGER", "productId INTEGER"},
            {"TagAttributeSetDao", "id INTEGER PRIMARY KEY AUTOINCREMENT", "name TEXT",
                   "attributeSetId INTEGER", "shippingMandatory INTEGER", "alwaysMandatory INTEGER",
                   "isSerialNo INTEGER", "isSerialMandatory INTEGER", "isLotNo INTEGER",
                   "isLotMandatory INTEGER", "isExpiryDate INTEGER",
                   "isExpiryDateMandatory INTEGER", "instance INTEGER", "profileId INTEGER"},
            {"statusDto", "id INTEGER PRIMARY KEY AUTOINCREMENT", "tableName TEXT",
                   "tableId INTEGER", "msgCode INTEGER", "msg TEXT", "profileId INTEGER",
                   "customerId INTEGER", "bpLocationId INTEGER", "remoteRecordId TEXT"},
            {"OpenInvoice", "id INTEGER PRIMARY KEY AUTOINCREMENT", "invoiceId INTEGER",
                   "bPartnerId INTEGER", "bpName TEXT", "openAmt NUMERIC", "dueAmt NUMERIC",
                   "dueDate TEXT", "invoiceAmt NUMERIC", "dateInvoiced TEXT", "documentNo TEXT",
                   "accontingDate TEXT", "allotedAmt NUMERIC", "profile_Id INTEGER",
                   "allocattedPaymentId INTEGER", "status TEXT"},
            {"CustomerStock", "id INTEGER PRIMARY KEY AUTOINCREMENT", "bpLocationId INTEGER",
                   "productId INTEGER", "asi INTEGER", "trippId INTEGER", "currentStock NUMERIC",
                   "oldStock NUMERIC", "oldStockDate TEXT", "salesQty NUMERIC", "totalQty NUMERIC",
                   "profileId INTEGER", "is_favorite TEXT", "status TEXT", "productName TEXT",
                   "uom TEXT", "productCategoryId INTEGER", "productPrice NUMERIC",
                   "reportRecordNumber INTEGER", "new_sales_qty NUMERIC", "date TEXT",
                   "isDeleted INTEGER", "lastSoldPrice NUMERIC", "sku TEXT", "oldReturn NUMERIC",
                   "returnQty NUMERIC", "isDiscontinued INTEGER", "lastSoldQty NUMERIC",
                   "newSalesPrice NUMERIC", "newReturnPrice NUMERIC"},
            {"NoteDto", "id INTEGER PRIMARY KEY AUTOINCREMENT", "bpId INTEGER", "taskId INTEGER",
                   "salesRepId INTEGER", "bpLocationId INTEGER", "taskNote TEXT", "response TEXT",
                   "noteCreated INTEGER", "userName TEXT", "status TEXT",
                   "isDeleted INTEGER DEFAULT 0", "remoteRecordId INTEGER", "syncStatus TEXT",
                   "tripId INTEGER", "profileId INTEGER", "taskResponseId INTEGER",
                   "createdTripId INTEGER", "uuId TEXT", "isViewed INTEGER",
                   "createdSalesRepId INTEGER"},
            {"TaskDto", "id INTEGER PRIMARY KEY AUTOINCREMENT", "taskId INTEGER",
                   "bpartnerId INTEGER", "bpLocationId INTEGER", "taskNote TEXT", "response TEXT",
                   "datefinish TEXT", "priority TEXT", "tripPlanId INTEGER", "docStatus TEXT",
                   "parentTaskId INTEGER", "reccuring INTEGER", "profileId INTEGER",
                   "syncStatus TEXT", "reportRecordNumber INTEGER", "bpId INTEGER",
                   "createdTime INTEGER", "inactiveFlag INTEGER", "version INTEGER",
                   "isViewed INTEGER", "isDefault INTEGER", "routeId INTEGER",
                   "createdTripId INTEGER", "discription TEXT", "createdSalesRepId INTEGER",
                   "active INTEGER"},
            {"AlloctionDao", "id INTEGER PRIMARY KEY AUTOINCREMENT", "payment_id INTEGER",
                   "invoiceId INTEGER", "bPartnerId INTEGER", "bpName TEXT", "accontingDate TEXT",
                   "allotedAmt NUMERIC", "documentNo TEXT", "description TEXT",
                   "profile_Id INTEGER", "discountAmt NUMERIC", "status TEXT",
                   "allocattedPaymentId INTEGER"},
            {"CustomerLoyaltyRecord", "profile_id INTEGER", "bpartnerId INTEGER", "rewardType TEXT",
                   "name TEXT", "rewardValue NUMERIC", "rewardFreeProductId INTEGER",
                   "chargeId INTEGER", "loyaltyTypeId INTEGER", "loyaltyRewardId INTEGER",
                   "prepaidBalance NUMERIC", "totalPoints NUMERIC", "totalBalance NUMERIC",
                   "pointsRequired NUMERIC", "minPointsRequired NUMERIC", "minInvoiceAmt NUMERIC",
                   "allowRedemptionCode TEXT", "allowFreeProduct TEXT",
                   "PRIMARY KEY (profile_id, bpartnerId)"},
            {"LoyaltyReward", "profile_id INTEGER", "loyaltyRewardId INTEGER",
                   "loyaltyTypeId INTEGER", "name TEXT", "isActive TEXT", "rewardType TEXT",
                   "minPointsRequired NUMERIC", "pointsRequired NUMERIC", "valueNumber NUMERIC",
                   "validFrom INTEGER", "validTill INTEGER", "prdctCategoryId INTEGER",
                   "productId INTEGER", "chargeId INTEGER", "redemptionCode TEXT",
                   "minInvoiceAmt NUMERIC", "rewardRoundingMode INTEGER",
                   "rewardStdPrecision INTEGER", "PRIMARY KEY (profile_id, loyaltyRewardId)"},
            {"LoyaltyRule", "profile_id INTEGER", "loyaltyRuleId INTEGER", "loyaltyTypeId INTEGER",
                   "isActive TEXT", "isAmount TEXT", "isCount TEXT", "isQty TEXT",
                   "prdctCategoryId INTEGER", "productId INTEGER", "points NUMERIC",
                   "value NUMERIC", "expiryDays NUMERIC", "ruleRoundingMode INTEGER",
                   "ruleStdPrecision INTEGER", "minAmount NUMERIC",
                   "PRIMARY KEY (profile_id, loyaltyRuleId)"},
            {"LoyaltyType", "profile_id INTEGER", "loyaltyTypeId INTEGER", "name TEXT",
                   "isActive TEXT", "isDefault TEXT", "PRIMARY KEY (profile_id, loyaltyTypeId)"},
            {"BankAccount", "id INTEGER PRIMARY KEY AUTOINCREMENT", "bankAccountId INTEGER",
                   "name TEXT", "accNo TEXT", "accType TEXT", "currencyId INTEGER",
                   "isActive INTEGER", "isDefault INTEGER", "creditLimit NUMERIC",
                   "currentBalance NUMERIC", "searchName TEXT", "bank TEXT", "profileId INTEGER"},
            {"BankTransfer", "id INTEGER PRIMARY KEY AUTOINCREMENT", "fromAccId INTEGER",
                   "toAccId INTEGER", "bpId INTEGER", "amount NUMERIC", "accDate TEXT",
                   "description TEXT", "profileId INTEGER", "status TEXT", "remoteRecordId INTEGER",
                   "docNumber TEXT", "deleted INTEGER", "reportRecordNo INTEGER", "tripId INTEGER"},
            {"AppDetails", "id INTEGER PRIMARY KEY AUTOINCREMENT", "appVersion TEXT",
                   "updatedTime INTEGER"},
    };

    /**
     * Columns the DAOs of the self-created tables write beyond their own CREATE statement.
     */
    private static final String[][] EXTRA_COLUMNS = {
            {OrgInfoDao.TABLE_NAME, "footerMsg TEXT"},
            {StockTakeDao.TABLE_NAME, "categoryId INTEGER", "reportRecordNumber INTEGER",
                    "routeTripId INTEGER"},
    };

    /**
     * Names of the five print views. createOrUpgradeSchema drops all of them before creating any,
     * so this order only sets the drop order. Each name has to be the one its DAO's create SQL
     * uses, or the drop would miss that view.
     */
    private static final String[] VIEWS = {InvoicePrintViewDao.TABLE_NAME,
            InvoiceLineGSTPrintViewDao.TABLE_NAME, InvoiceLineVATPrintViewDao.TABLE_NAME,
            InvoicePrintTaxView.TABLE_NAME, InvoiceAddOnPrintViewDao.TABLE_NAME};

    /**
     * Main handler, made by the first getInstance and cleared only by restoreFromBackup; the
     * close() override never closes its connection.
     */
    private static DatabaseHandler instance;
    /**
     * Handler of the archive file last asked for. At most one is held at a time; asking for
     * another name releases it first.
     */
    private static DatabaseHandler archiveInstance;
    /**
     * Application context stored by getInstance and getArchiveInstance. Because the constructor is
     * private and both of these set it before constructing, it is set before any handler exists.
     * flagPrefs relies on that, and deleteArchiveDb checks it for null.
     */
    private static Context appContext;

    /**
     * File name this handler opens. getArchiveInstance compares it to decide whether the held
     * archive handler can be reused, and flagPrefs uses it to keep each file's flags apart.
     */
    private final String databaseName;

    /**
     * Only getInstance and getArchiveInstance construct handlers, each with the application
     * context. No file is opened here; SQLiteOpenHelper opens it on the first getWritableDatabase
     * or getReadableDatabase.
     */
    private DatabaseHandler(Context context, String databaseName) {
        // With a null cursor factory the platform's default cursors are used. The main file and
        // every archive file are given the same DATABASE_VERSION.
        super(context, databaseName, null, DATABASE_VERSION);
        this.databaseName = databaseName;
        // One connection in rollback-journal mode: the DAOs share it across threads, and a
        // committed database file can be copied as it is for a backup.
        setWriteAheadLoggingEnabled(false);
    }

    /**
     * Synchronized on the class, so two threads asking at once get the same handler. The same lock
     * makes getInstance wait while restoreFromBackup closes and replaces the file.
     */
    public static synchronized DatabaseHandler getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's, so the static field
            // cannot keep an Activity or Service alive. Once the handler exists, later calls
            // ignore their context argument.
            appContext = context.getApplicationContext();
            instance = new DatabaseHandler(appContext, DATABASE_NAME);
        }
        return instance;
    }

    /**
     * Opens (creating it when needed) the archive database file of that name. An archive file
     * opened before under another name is closed first.
     */
    public static synchronized DatabaseHandler getArchiveInstance(Context context, String name) {
        // Taken again on every call, so calling this before any getInstance still leaves
        // appContext set for flagPrefs and deleteArchiveDb.
        appContext = context.getApplicationContext();
        // When the name is the same, the held handler is returned unchanged. When it differs, for
        // example a handler for a is held and b is asked for, the handler for a is released
        // through closeArchiveInstanse and a new one for b is made below.
        if (archiveInstance != null && !archiveInstance.databaseName.equals(name)) {
            closeArchiveInstanse();
        }
        if (archiveInstance == null) {
            // Construction opens nothing. The file is created, and its schema built, on the first
            // database request made through this handler.
            archiveInstance = new DatabaseHandler(appContext, name);
        }
        return archiveInstance;
    }

    /**
     * Releases the archive database. ArchiveDb calls this while its own transaction on that
     * database is still open (it ends it afterwards in a finally block); the connection is then
     * left to that caller and only the handler is released.
     */
    public static synchronized void closeArchiveInstanse() {
        // With no archive handler held there is nothing to release, so repeated calls just return.
        if (archiveInstance == null) {
            return;
        }
        // getWritableDatabase is needed to ask inTransaction. On a handler whose file was never
        // opened, it first opens or creates the file, which runs the schema pass.
        SQLiteDatabase db = archiveInstance.getWritableDatabase();
        // inTransaction answers for the calling thread, so the connection is left open only when
        // this thread has a transaction pending on it.
        if (!db.inTransaction()) {
            // closeDatabase is used because the override of close() is the one that DAOs call; for
            // archive handlers both end in the same super.close().
            archiveInstance.closeDatabase();
        }
        // Cleared in both cases, so the next getArchiveInstance makes a fresh handler even when
        // the name is the same.
        archiveInstance = null;
    }

    /**
     * Removes the named archive file from the app's database directory through
     * Context.deleteDatabase. A null or empty name, or no context stored yet, makes the call do
     * nothing.
     */
    public static synchronized void deleteArchiveDb(String name) {
        // The context check matters when neither getInstance nor getArchiveInstance has run in
        // this process, because appContext is still null then.
        if (appContext != null && name != null && !name.isEmpty()) {
            appContext.deleteDatabase(name);
        }
    }

    /**
     * Called only for a file that has no version yet, that is a new empty file. SQLiteOpenHelper
     * then calls onOpen, whose second pass finds every table and column present, so a new file
     * raises no migration flags.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // On an empty file every TABLES entry is created, so the pass returns true here; onCreate
        // has no use for the result and ignores it.
        createOrUpgradeSchema(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When onOpen calls this, both numbers are the file's own version if it equals
        // DATABASE_VERSION, for example 1 to 1, so the log line does not mean the stored version
        // changed.
        Log.i(TAG, "Upgrading " + databaseName + " from version " + oldVersion + " to " + newVersion);
        // Running the pass again right after onOpen's pass is harmless: it finds nothing missing
        // and only drops and rebuilds the views once more.
        createOrUpgradeSchema(db);
        // Data written by an older version gets the one-off corrections the DAOs run when asked:
        // Payments re-marks rolling-credit payments, PrintSetupDb copies the KOT printers of the
        // categories into CategoryPrinter, ReportsRecordsDb takes the new report columns as they are.
        flagPrefs().edit()
                .putBoolean(FLAG_PAYMENT_MIGRATION, true)
                .putBoolean(FLAG_KOT_PRINTER_MIGRATION, true)
                .putBoolean(FLAG_REPORT_RECORD_MIGRATION, true)
                .commit();
    }

    /**
     * Every build has DATABASE_VERSION 1, so a database or restored backup of an older schema
     * reaches neither onCreate nor onUpgrade: it is brought up to date here, and upgraded (which
     * raises the migration flags) when it lacked a table or column.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        // A read-only connection cannot run CREATE or ALTER, so the pass is skipped and the file
        // is used with whatever schema it already has.
        if (db.isReadOnly()) {
            return;
        }
        // The whole pass runs in one transaction. SQLite DDL is transactional, so a failing CREATE
        // or ALTER rolls back every earlier change of this pass instead of leaving a half-upgraded
        // file.
        db.beginTransaction();
        try {
            // A true result means a table or column had to be added, so the file came from an
            // older schema. onUpgrade then reruns the pass and raises the flags inside this same
            // transaction.
            if (createOrUpgradeSchema(db)) {
                // db.getVersion() supplies the version stored in the file as oldVersion.
                onUpgrade(db, db.getVersion(), DATABASE_VERSION);
            }
            // Reached only when every statement succeeded. An exception skips this line, the
            // finally block rolls back, and the exception leaves onOpen, so the open itself fails.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The DAOs call close() after every use. The main handler is shared by all of them and across
     * threads, and a DAO may call close() while another one (ArchiveDb, for one) still works in a
     * transaction on the same connection, so the main database stays open for the life of the
     * process. Any other handler is closed.
     */
    @Override
    public synchronized void close() {
        // Archive handlers, including ones already dropped by closeArchiveInstanse or
        // getArchiveInstance, and a main handler replaced by restoreFromBackup all close their
        // connections as usual.
        if (this != instance) {
            super.close();
        }
    }

    /**
     * Bypasses the override above, so restoreFromBackup can actually close the main connection and
     * closeArchiveInstanse the archive one. Like close(), it is synchronized on the handler.
     */
    private synchronized void closeDatabase() {
        super.close();
    }

    /**
     * Returns whether a table or column was missing.
     */
    private boolean createOrUpgradeSchema(SQLiteDatabase db) {
        // Set to true by the first table created or column added and never reset. Only additions
        // from TABLES and EXTRA_COLUMNS set it; the DAO CREATE statements and the views never do.
        boolean older = false;
        // Read once, before the loop. The names are lowercased because SQLite table names are
        // case-insensitive while sqlite_master keeps them as written; PurachaseSetting, for
        // example, is matched as purachasesetting.
        Set<String> tables = existingTables(db);
        for (String[] table : TABLES) {
            // Lowercasing uses Locale.ROOT, so a device locale with its own casing rules, such as
            // Turkish with its dotted i, cannot break the match.
            if (!tables.contains(table[0].toLowerCase(Locale.ROOT))) {
                // Built from the definitions in list order. For example, the region entry becomes
                // CREATE TABLE region (id INTEGER PRIMARY KEY AUTOINCREMENT, regionId INTEGER,
                // name TEXT, countryId INTEGER, profileId INTEGER). Table constraints sit last in
                // their entries because SQLite only accepts them after all columns.
                StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table[0]).append(" (");
                for (int i = 1; i < table.length; i++) {
                    // The separator is written before every definition except the first, so no
                    // comma is left in front of the closing parenthesis.
                    sql.append(i > 1 ? ", " : "").append(table[i]);
                }
                db.execSQL(sql.append(")").toString());
                // A created table counts as missing, so an existing file that lacked it is treated
                // as older and upgraded.
                older = true;
            } else {
                // An existing table only gets its missing columns, which SQLite appends at the
                // end. A new column therefore has to go at the end of its TABLES entry; otherwise
                // new and upgraded files would order columns differently and positional reads
                // would shift. Columns taken off the list, or given a new type, stay as they were
                // in older files.
                older |= addMissingColumns(db, table);
            }
        }
        // The DAO CREATE statements run on every pass, after the TABLES loop and before
        // EXTRA_COLUMNS, so their tables are there when the extra columns are checked below.
        // Running them never marks the file as older.
        db.execSQL(TerminalDao.getCreateSql());
        db.execSQL(OrgInfoDao.getCreateSql());
        db.execSQL(StockTakeDao.getCreateSql());
        db.execSQL(StockTakeLinesDao.getCreateSql());
        // Each EXTRA_COLUMNS entry gets the same check as a TABLES entry. For example, a file
        // whose OrgInfoDao table lacks footerMsg gets ALTER TABLE with ADD COLUMN footerMsg TEXT
        // and counts as older.
        for (String[] table : EXTRA_COLUMNS) {
            older |= addMissingColumns(db, table);
        }
        // Views are dropped and recreated on every open instead of being checked, so each view
        // always follows the current SQL of its DAO. All five are dropped before any of them is
        // created.
        for (String view : VIEWS) {
            db.execSQL("DROP VIEW IF EXISTS " + view);
        }
        // The views are created last, after every table and column of this pass is in place, so
        // they are defined over the full current schema.
        db.execSQL(InvoicePrintViewDao.getCreateSql());
        db.execSQL(InvoiceLineGSTPrintViewDao.getCreateSql());
        db.execSQL(InvoiceLineVATPrintViewDao.getCreateSql());
        db.execSQL(InvoicePrintTaxView.getCreateSql());
        db.execSQL(InvoiceAddOnPrintViewDao.getCreateSql());
        // onOpen uses this to decide whether to call onUpgrade; onCreate and onUpgrade ignore it.
        return older;
    }

    /**
     * Adds the columns of the definition that the existing table lacks; returns whether it added any.
     */
    private static boolean addMissingColumns(SQLiteDatabase db, String[] table) {
        // Set on the first ALTER and kept even if every later definition turns out to be present.
        boolean added = false;
        Set<String> columns = existingColumns(db, table[0]);
        for (int i = 1; i < table.length; i++) {
            String definition = table[i];
            // The text before the first space is the column name; qty_delivered NUMERIC DEFAULT 0,
            // for example, gives qty_delivered. A table-constraint entry gives UNIQUE or PRIMARY
            // instead.
            String column = definition.split(" ")[0];
            // The entries skipped are table constraints, any column whose definition contains
            // PRIMARY KEY (SQLite's ADD COLUMN cannot add a primary key), such as id INTEGER
            // PRIMARY KEY AUTOINCREMENT, and columns already present.
            if (column.equals("UNIQUE") || column.equals("PRIMARY")
                    || definition.contains("PRIMARY KEY")
                    || columns.contains(column.toLowerCase(Locale.ROOT))) {
                continue;
            }
            // SQLite appends the column and gives existing rows its DEFAULT, or NULL when there is
            // none. For example, adding isFreeitem INTEGER DEFAULT 0 to OrderLines puts 0 in every
            // old row.
            db.execSQL("ALTER TABLE " + table[0] + " ADD COLUMN " + definition);
            added = true;
        }
        return added;
    }

    /**
     * Collects every table name in the file, in lower case. System tables such as sqlite_sequence,
     * which AUTOINCREMENT creates, are included but match no TABLES entry; the type filter leaves
     * views out.
     */
    private static Set<String> existingTables(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        // The type is passed as a bound argument, and only rows whose type is table are returned.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0).toLowerCase(Locale.ROOT));
            }
        } finally {
            // Closed in finally, so an exception while reading still releases the cursor.
            cursor.close();
        }
        return names;
    }

    private static Set<String> existingColumns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    /**
     * One preferences file per database, named TAG, a dot and the database name; the main file
     * uses DatabaseHandler.lornevex.db. Flags raised while opening an archive file therefore never
     * reach the DAOs of the main file, and the reverse.
     */
    private SharedPreferences flagPrefs() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return appContext.getSharedPreferences(TAG + "." + databaseName, Context.MODE_PRIVATE);
    }

    /**
     * True from the moment an upgrade raises it until resetRequirePaymentTableMigration runs. On a
     * new install the key was never written, so it reads false.
     */
    public boolean isRequirePaymentTableMigration() {
        return flagPrefs().getBoolean(FLAG_PAYMENT_MIGRATION, false);
    }

    /**
     * commit writes the file before returning, so a cleared flag is already on disk if the process
     * ends right after the correction. A second run of the correction therefore does not happen.
     */
    public void resetRequirePaymentTableMigration() {
        flagPrefs().edit().putBoolean(FLAG_PAYMENT_MIGRATION, false).commit();
    }

    /**
     * Has the same lifetime as the payment flag, but is cleared through
     * setRequireKotPrinterTableMigration(false).
     */
    public boolean isRequireKotPrinterTableMigration() {
        return flagPrefs().getBoolean(FLAG_KOT_PRINTER_MIGRATION, false);
    }

    /**
     * Also accepts true, so a caller can request the KOT printer migration again without an
     * upgrade.
     */
    public void setRequireKotPrinterTableMigration(boolean required) {
        flagPrefs().edit().putBoolean(FLAG_KOT_PRINTER_MIGRATION, required).commit();
    }

    /**
     * True from an upgrade until a caller passes false to setRequireReportRecordMigration.
     */
    public boolean isRequireReportRecordMigration() {
        return flagPrefs().getBoolean(FLAG_REPORT_RECORD_MIGRATION, false);
    }

    /**
     * Written with commit, so the value is on disk when the call returns, like the other flag
     * writers.
     */
    public void setRequireReportRecordMigration(boolean required) {
        flagPrefs().edit().putBoolean(FLAG_REPORT_RECORD_MIGRATION, required).commit();
    }

    /**
     * Copies the main database file into the app's backup folder and returns the copy's path. A
     * backup the user asks for ends in ".db"; the automatic one taken before an import ends in
     * ".db.backup". On failure the error is shown and the path is still returned, so the caller
     * finds no (or an empty) file there.
     */
    public static String backupDb(boolean isUserBackup, Context context) {
        // Local time in yyyyMMdd_HHmmss form with ASCII digits, because Locale.ROOT is used. Names
        // with this stamp sort by the time they were taken and differ down to the second.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        // The name is DBBackup, a dot and the stamp, followed by .db for a user backup or
        // .db.backup for the automatic one.
        File backupFile = new File(backupDirectory(context),
                "DBBackup." + stamp + (isUserBackup ? ".db" : ".db.backup"));
        // getInstance also makes sure the main file is open, and its schema current, before it is
        // copied. getPath then gives the file's location.
        SQLiteDatabase db = getInstance(context).getWritableDatabase();
        // An exclusive transaction on the shared connection waits until no other transaction is
        // open, so the file holds only committed data while it is copied.
        db.beginTransaction();
        try {
            // The result of mkdirs is not checked; a folder that cannot be made shows up as the
            // IOException thrown when copyFile opens its output stream.
            backupFile.getParentFile().mkdirs();
            // Only the main file is copied. In the rollback-journal mode set in the constructor,
            // committed data lives in that file, so no side file is needed for the copy.
            copyFile(new File(db.getPath()), backupFile);
        } catch (IOException e) {
            // The error is shown under the backup tag and goes no further; no exception reaches
            // the caller.
            ErrorMsg.showError(context, "Error While Backing Up Database", e, "backup");
        } finally {
            // The transaction was never marked successful, so ending it is a rollback. Nothing was
            // written inside it, so this only releases the connection for the DAOs again.
            db.endTransaction();
        }
        // The returned path points to a file that exists only if the copy got at least as far as
        // opening its output stream.
        return backupFile.getAbsolutePath();
    }

    /**
     * Replaces the main database with the given backup file. The current database is closed
     * first; the next getInstance opens the restored one and brings its schema up to date.
     */
    public static void restoreFromBackup(Context context, File backupFile) {
        // Holds the same monitor as getInstance, so no thread can reopen the main file between the
        // close and the rename.
        synchronized (DatabaseHandler.class) {
            Context app = context.getApplicationContext();
            // The main connection is really closed, because closeDatabase bypasses the close()
            // override that does nothing for the main handler. The handler is dropped, so the next
            // getInstance builds a new one on the restored file.
            if (instance != null) {
                instance.closeDatabase();
                instance = null;
            }
            // getDatabasePath resolves the same file that the main handler opened by name.
            File dbFile = app.getDatabasePath(DATABASE_NAME);
            // The backup is copied first to a .restore file beside the database, and the current
            // database is deleted only once a complete copy exists. A failed copy leaves the
            // current file in place.
            File newFile = new File(dbFile.getPath() + ".restore");
            try {
                dbFile.getParentFile().mkdirs();
                copyFile(backupFile, newFile);
                // SQLiteDatabase.deleteDatabase also removes the journal side files, so no journal
                // left by the old database can be applied to the restored one.
                SQLiteDatabase.deleteDatabase(dbFile);
                // Both files are in the same directory, so this is a move within one file system.
                // If it fails after the delete, no main file is left, and the next getInstance
                // starts a new empty database through onCreate.
                if (!newFile.renameTo(dbFile)) {
                    throw new IOException("Could not move " + newFile + " to " + dbFile);
                }
            } catch (IOException e) {
                // Removes whatever partial or complete copy the failure left behind. The error is
                // shown under the import tag and is not rethrown.
                newFile.delete();
                ErrorMsg.showError(context, "Error While Restoring Database", e, "import");
            }
        }
        // Runs after the class lock is released, whether the restore succeeded or failed.
        Products.resetCache();
    }

    /**
     * Uses the app-specific external files folder, which needs no storage permission.
     * getExternalFilesDir returns null when shared storage is not available, and the internal
     * files folder is used instead.
     */
    private static File backupDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "backup");
    }

    /**
     * Streams the file in 8 KB chunks. FileOutputStream truncates an existing target first, and a
     * missing source throws FileNotFoundException before the target is opened.
     */
    private static void copyFile(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at the end of the file and, with a non-empty buffer, never
                // returns 0, so this test stops the loop only at the end.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // The nested finally blocks close the output before the input, and an IOException
                // from either close still reaches the caller.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
