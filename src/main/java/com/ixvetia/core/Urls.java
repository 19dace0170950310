/*
 * Holds the path suffixes for a set of remote commands as public string fields and builds full
 * addresses from them. Full URLs come from the selected profile in AppController. getFullUrl joins
 * the profile base URL, the shared static REST suffix and a command suffix. getFullWebAccessUrl
 * joins only the base URL and the suffix. No field gets a value here, so callers must assign the
 * suffixes before building URLs from them.
 */
package com.ixvetia.core;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.ProfileModel;

/**
 * Abstract, with no constructor or initializers shown, so the suffix values come from whatever
 * subclass or caller fills in the public fields.
 */
public abstract class Urls {
    /**
     * Static, so one value is shared by every instance and read by the static getFullUrl. If it is
     * still null, Java string concatenation inserts the text "null" into every URL built from it.
     */
    public static String lornevexRestUrlSuffix;
    /**
     * An instance field, not static, so each instance carries its own value, unlike
     * lornevexRestUrlSuffix.
     */
    public String lornevexAuthTokenUrlSuffix;
    /**
     * Each command field starts as null until assigned. The class has no checks, so an unassigned
     * suffix becomes the literal "null" in any URL built from it.
     */
    public String cmdGetProducts;
    public String cmdGetProductsLite;
    public String cmdGetProductPrices;
    public String cmdGetPendingOrder;
    public String cmdGetOrgInfo;
    public String cmdGetUoms;
    public String cmdGetUom;
    public String cmdGetTaxMaster;
    public String cmdGetVendors;
    public String cmdGetCountry;
    public String cmdCreatePayments;
    public String cmdGetRouteplans;
    public String cmdGetRouteplansOfaSalesRep;
    public String cmdVisitStatus;
    public String cmdTripplansClose;
    public String cmdDeletePayments;
    public String cmdGetSaLine;
    public String cmdGetExpenseType;
    public String cmdGetExpenseCharges;
    public String cmdGetLoyaltyAccount;
    public String cmdGetAllLoyaltyTypes;
    public String cmdGetAllLoyaltyRules;
    public String cmdGetAllLoyaltyAccounts;
    public String cmdGetAllLoyaltyRewards;
    public String cmdCreateExpenseReport;
    public String cmdCreateCashDeposit;
    public String cmdCreateBpPartners;
    public String cmdStocktransferConfirmGetpendinglist;
    public String cmdStocktransferConfirmSubmit;
    public String cmdStocktransfer;
    public String cmdGetPriceList;
    public String cmdStockTransferGetPendinglist;
    public String cmdStockTransferGetPendingReqlist;
    public String cmdGetcategoryImage;
    public String cmdGetProductCategories;
    public String cmdAddCategory;
    public String cmdAddProduct;
    public String cmdAddProductPrice;
    public String cmdGetCurrentAccountDetails;
    public String cmdGpsLog;
    public String cmdGpsBulkLog;
    public String cmdPoTemplet;
    public String GetBpStorage;
    public String cmdPendingByVendor;
    public String cmdPendingPo;
    public String cmdGetImages;

    public String cmdDeleteTripPlans;
    public String cmdEditTripPlan;

    public String cmdGetRoutes;
    public String cmdCreateRoute;
    public String cmdUpdateRoute;
    public String cmdCreateRouteFromTrip;
    public String cmdSyncRouteplans;
    public String cmdGetRouteLocations;
    public String cmdGetShipmentTemplates;

    public String cmdGetCustomerOrders;
    public String cmdGetAllCustomerOrders;
    public String CMD_CREATE_INVOICE;
    public String cmdGetTest;
    public String cmdWebAccessLogin;
    public String cmdWebAccessMenu;

    public String cmdupdateTripHeader;
    public String CMD_CREATE_ORDER_EXCHANGE;
    public String CMD_CREATE_VOIDORDER;
    public String CMD_CREATE_SALES_ENQUIRY;
    public String CMD_CREATE_SALES_QUOTATION;

    //Poline
    public String cmdGetPoline;

 //All pendingPos
    public String cmdAllPendingPOs;

    //Shipment
    public String cmdCreateAndCompleteShipment;
    public String cmdFinalizeShipmentDocs;
    public String cmdFinalizeReturnDocs;
    public String cmdFinalizeInvoiceDocs;
    public String cmdFinalizeOrderDocs;
    public String cmdFinalizeExchangeDocs;
    public String cmdFinalizeExpenseDocs;
    public String cmdFinalizePaymentDocs;

    //order template

    public String CMD_ORDER_TEMPLATE;
    public String CMD_CREATE_ORDER;
  //get customer order
    public String CMD_GET_CUSTOMER_ORDERS;
    //stock take
    public String CMD_STOCKTAKE_SAVEDRAFT;



    public String CMD_CREATE_ORDERINVOICE;
    public String CMD_ORDERINVOICE_TEMPLATE;
    public String CMD_CREATE_PurchaseOrder;
    public String CMD_CREATE_PurchaseReturn;
    public String CMD_CREATE_ORDERINVOICE_SHIPMENT;
    public String CMD_CREATE_SalesReturn;
    public String CMD_CREATE_PurchaseComplete;
    public String CMD_CREATE_PurchaseReturnComplete;
    public String CMD_CANCEL_ORDER;

    // Functionality
    public String getSettings;
    /**
     * Despite the get prefix, these are plain String fields like the cmd ones, not accessor
     * methods.
     */
    public String getSalesRep;
    public String getAllUsers;
    public String dueDate;
    public String getCustomerLedger;

    public String getCustomers;
    public String getCustomersAndVendors;
    public String getCustomersCreditDetails;
    public String customersDetails;
    public String customersAddress;
    public String getCustomerData;
    public String getVendorData;
    public String getOpenInvoice;
    public String generateInvoice;
    public String getWarehouseList;
    public String getWareHouseInventory;
    public String getAllPendingInvoice;
    public String getAllBpWithPendingSalesOrders;
    public String getAllOrderForDeliveryPlan;
    public String getAllBpWithPendingOrderForDeliveryPlan;
    public String getAccountDetails;
    public String getPendingSalesOrdersOnRoute;
    public String updateTerminalManagerSettings;

    public String getEditableWarehouseList;
    public String getViewableWarehouseList;

    public String getLoggedInWarehouse;
    public String getDefaultWarehouse;


    public String getLastInvoice;
    public String getPreviousInvoice;

    public String creatRg;

    public String terminalManager;
    public String terminalManagerSettings;
    public String syncSettings;
    public String getAttributeFromAttributeSet;
    public String CustomerStockSync;


    //Bankaccount

    public String cmdBankAmountTransfer;
    /**
     * The bank transfer suffixes sit beside the invoice and order ones; all are independent fields
     * with no link between them in this class.
     */
    public String cmdBankTransfer;
    public String cancelBankTransfer;

    public String apiInvoiceLines;

    //invoice
    public String cmdCorrectInvoice;
    public String cmdCancelInvoice;

    /**
     * A separate field from CMD_CANCEL_ORDER; the two may hold different suffixes, so a change to
     * one leaves the other unchanged.
     */
    public String cmdCancelOrder;
    public String syncBpNotesList;
    public String cmdsyncBpTasks;

    public String cmdgetBpTasks;
    public String cmdgetBpTasksAndResponse;

    /**
     * Like every other field here, it stays null until set.
     */
    public String cmdgetBpTasksOrNote;
    public String cmdsyncBpTasksOrNotes;

//getcurrentTerminalManager

    public String getCurrentTerminalManager;


    /**
     * Reads the selected profile on every call, so switching profiles changes the next result
     * without rebuilding anything. The three parts are concatenated with no separator added. For
     * example, base "B", REST suffix "/r/" and suffix "x" give "B/r/x". Any slashes must already
     * be in the parts. A null suffix argument appends "null".
     */
    public static String getFullUrl(String   suffix) {
        return AppController.getInstance().getSelectedProfile().getBaseURl() + Urls.lornevexRestUrlSuffix + suffix;
    }

    /**
     * Leaves out lornevexRestUrlSuffix, so web-access suffixes resolve directly against the
     * profile base URL rather than the REST prefix.
     */
    public String getFullWebAccessUrl(String suffix) {

        // The profile is captured once in a local, so the base URL below comes from that one
        // lookup.
        ProfileModel selectedProfile = AppController.getInstance().getSelectedProfile();
        AppController.getInstance().getSelectedProfile().getDomain();

        // Same plain concatenation as getFullUrl but with two parts: base "B" and suffix "/w" give
        // "B/w". This method is an instance method, though it reads no instance field.
        return selectedProfile.getBaseURl() + suffix;
    }
}
