/*
 * Fills the endpoint fields of the core Urls class with this backend's paths, all inside the
 * constructor. The base constructor runs first and every assignment below then overwrites a field,
 * so a new instance carries these paths. A path ending in '=', '?' or '/' is an open prefix that
 * needs a value after it. A path starting with '&' continues a query string that already exists.
 */
package com.veldabex.busimateapi;

/**
 * Endpoint paths used by the backend.
 */
public class Urls extends com.ixvetia.core.Urls {

    public Urls() {
        // Runs the base constructor before the assignments below, so each of them replaces
        // whatever value the base constructor gives the same field.
        super();

        // These two suffixes place every REST and token call under /veldabex.
        lornevexRestUrlSuffix = "/veldabex/api";
        lornevexAuthTokenUrlSuffix = "/veldabex/oauth/token";

        // Ends with '?', so its query parameters, with no leading '&', must be written directly
        // after it.
        cmdTripplansClose = "/route/setTripStatus?";
        // Ends in '/', so a path segment goes straight after it; for example, 42 gives
        // /product/getUom/product/42.
        cmdGetUoms = "/product/getUom/product/";
        cmdGetTest = "/customermaster/getroutelist";
        // Ends with 'warehouseId=', so the id completes it; for example, 5 gives
        // /warehouse/getWareHouseInventory?warehouseId=5.
        getWareHouseInventory = "/warehouse/getWareHouseInventory?warehouseId=";
        cmdGetRoutes = "/route/getRoute";
        cmdCreatePayments = "/payment/createPayment";
        cmdDeletePayments = "/payment/deletePayment";
        cmdGetCurrentAccountDetails = "/bankorCash/getCurrentAccount";
        cmdCreateExpenseReport = "/expense/createExpReport";
        GetBpStorage = "/route/getBpStorage?";
        cmdPoTemplet = "/purchaseorder/ordertemplate";
        cmdPendingPo = "/purchaseorder/pendingpolist";
        // Same path as cmdPendingPo with a vendorId parameter whose value must come last.
        cmdPendingByVendor = "/purchaseorder/pendingpolist?vendorId=";
        // Same string as cmdPendingPo.
        cmdAllPendingPOs = "/purchaseorder/pendingpolist";
        // Starts with '&', so it fits only after a path that already has a query string; for
        // example, cmdPendingByVendor with vendor 7 gives
        // /purchaseorder/pendingpolist?vendorId=7&dueDate= followed by the date value.
        dueDate = "&dueDate=";
        // The isVendor=true filter is fixed into the query string.
        cmdGetVendors = "/customermaster/searchbpartner?isVendor=true";
        creatRg = "/shipmentmaster/createreceivegoods";
        getCustomers = "/getB/usr";
        getSalesRep = "/getB/getSalesRep";
        // Same string as getCustomers.
        getCustomersAndVendors = "/getB/usr";
        getVendorData = "/getB/getVendor/";
        getCustomerData = "/getB/getCustomer/";
        getCustomersCreditDetails = "/getB/getCustomerCrStatus";
        getWarehouseList = "/warehouse/warehouselist"; //URL for getting warehouse list
        getDefaultWarehouse = "/warehousemaster/default";
        // Same path as getViewableWarehouseList with a fixed editable=true parameter added.
        getEditableWarehouseList = "/warehousemaster/mywarehouselist?editable=true";
        getViewableWarehouseList = "/warehousemaster/mywarehouselist";
        getLoggedInWarehouse = "/warehousemaster/current";
        cmdGetShipmentTemplates = "/shipmentmaster/shipmenttemplate";
        // '/?orderId=' places a slash before the query, and the order id follows the '='.
        cmdGetPoline = "/purchaseorder/getpendingorderlines/?orderId=";
        cmdGetSaLine = "/salesorder/getpendingorderlines/?orderId=";
        cmdGetRouteLocations = "/customermaster/getroutelocations?routeId=";
        // Ends in '/', so a path segment must be appended, unlike cmdGetAllCustomerOrders below,
        // which also ends in '/'.
        cmdGetCustomerOrders = "/salesorder/pendingcustomerorders/";
        cmdGetAllCustomerOrders = "/order/getPendingCustomersOrder/";
        customersDetails = "/customermaster/";
        customersAddress = "/customermaster/customeraddress/";
        cmdCreateAndCompleteShipment = "/shipment/createShipment";
        cmdCreateBpPartners = "/getB/createBP";
        cmdStockTransferGetPendingReqlist = "/stocktransferrequest/getpendinglist?";
        cmdStockTransferGetPendinglist = "/stocktransfer/getpendinglist?";
        cmdStocktransfer = "/warehouse/createWareMoveRequisition";
        cmdStocktransferConfirmGetpendinglist = "/stocktransferconfirm/getpendinglist?";
        cmdStocktransferConfirmSubmit = "/stocktransferconfirm/";
        // '#_Login' is a URL fragment, which browsers keep on the client side and do not send to
        // the server.
        cmdWebAccessLogin = "/mobile/WLogin#_Login";
        cmdWebAccessMenu = "/mobile/WMenu#_main";
        CMD_STOCKTAKE_SAVEDRAFT = "/stocktake/createdraft";
        cmdGetRouteplans = "/route/getRouteplan";
        cmdGetRouteplansOfaSalesRep = "/route/getRouteTrips?salesRepId=";
        cmdSyncRouteplans = "/route/syncRouteplan";
        cmdGetCountry = "/generic/country";
        // Ends in 'limit=', so a count must follow; for example, 100 gives
        // /product/getAllActiveProduct?limit=100.
        cmdGetProducts = "/product/getAllActiveProduct?limit=";
        cmdGetProductCategories = "/product/getPcategory";
        cmdGetTaxMaster = "/product/getTax";
        cmdGetImages = "/product/getProductImages";
        cmdGetcategoryImage = "/product/getPCategoryImages";
        cmdGetOrgInfo = "/orginfo/";
        CMD_CREATE_ORDERINVOICE = "/order/createorderinvoice?isInvoiced=true";
        // Differs from CMD_CREATE_ORDERINVOICE only by the extra isShipped=true parameter.
        CMD_CREATE_ORDERINVOICE_SHIPMENT = "/order/createorderinvoice?isInvoiced=true&isShipped=true";
        CMD_CREATE_SalesReturn = "/order/createSalesReturn";
        CMD_CREATE_PurchaseReturn = "/order/createPurchaseReturn";
        // Same path as CMD_CREATE_PurchaseReturn with createInvoice=true added.
        CMD_CREATE_PurchaseReturnComplete = "/order/createPurchaseReturn?createInvoice=true";
        CMD_CREATE_PurchaseOrder = "/order/createpurchaseorder";
        // Same path as CMD_CREATE_PurchaseOrder with isInvoiced=true and isShipped=true added.
        CMD_CREATE_PurchaseComplete = "/order/createpurchaseorder?isInvoiced=true&isShipped=true";
        CMD_CREATE_ORDER = "/order/createsalesorder/";
        CMD_CREATE_SALES_QUOTATION = "/order/createsalesquotation/";
        // Same path as CMD_CREATE_SALES_QUOTATION without its trailing slash, plus isEnquiry=true.
        CMD_CREATE_SALES_ENQUIRY = "/order/createsalesquotation?isEnquiry=true";
        CMD_CANCEL_ORDER = "/salesorder/cancelorder";
        CMD_CREATE_VOIDORDER = "/salesorder/createvoidorder";
        CMD_ORDER_TEMPLATE = "/salesorder/ordertemplate";
        CMD_ORDERINVOICE_TEMPLATE = "/salesinvoice/template";
        CMD_GET_CUSTOMER_ORDERS = "/salesorder/customerorders/";
        CustomerStockSync = "/route/syncBpStorage";
        getPendingSalesOrdersOnRoute = "/order/getPendingOrder?routeId=";
        getAllBpWithPendingSalesOrders = "/order/getPendingBp";
        getAllOrderForDeliveryPlan = "/order/getShipmentPendingOrders";
        getAllPendingInvoice = "/order/getInvoicePendingList";
        getAllBpWithPendingOrderForDeliveryPlan = "/order/getBPsWithPendingOrders";
        cmdCreateCashDeposit = "/cashtransfer/cashdeposit";
        cmdGetPendingOrder = "/order/getPendingOrder/";
        cmdGetExpenseType = "/expense/expenseType";
        cmdGetExpenseCharges = "/expense/chargeExpense";
        cmdGetPriceList = "/product/getPriceList";
        cmdGetProductPrices = "/product/getProductPrice";
        // Both flags are set to false and the trip id goes last; cmdFinalizeReturnDocs below holds
        // the identical string.
        cmdFinalizeOrderDocs = "/order/finalizeList?createInvoice=false&createShipment=false&tripId=";
        cmdFinalizeReturnDocs = "/order/finalizeList?createInvoice=false&createShipment=false&tripId=";
        // Same path without the two false flags, so only the trip id follows.
        cmdFinalizeInvoiceDocs = "/order/finalizeList?tripId=";
        cmdFinalizePaymentDocs = "/payment/finalizeList";
        cmdFinalizeShipmentDocs = "/shipment/finalizeList?tripId=";
        cmdVisitStatus = "/route/syncVisitStatus/";
        cmdGpsLog = "/route/syncGpsLocation";
        // Differs from cmdGpsLog only by the plural syncGpsLocations.
        cmdGpsBulkLog = "/route/syncGpsLocations";
        cmdFinalizeExpenseDocs = "/expense/finalizeList";
        cmdgetBpTasks = "/route/getBpTask/";
        cmdgetBpTasksOrNote = "/route/getTaskOrNote";
        cmdgetBpTasksAndResponse = "/route/getTaskOrNotes";
        cmdsyncBpTasks = "/route/syncBpTasks/";
        cmdsyncBpTasksOrNotes = "/route/syncTaskOrNotes";
        cmdGetUom = "/product/getUomTable";
        cmdAddProduct = "/product/createProduct";
        cmdAddProductPrice = "/product/setProductPrice";
        cmdAddCategory = "/product/createCategory";
        cmdCancelInvoice = "/invoice/cancelInvoice";
        cmdCancelOrder = "/order/cancelOrder";
        cmdCorrectInvoice = "/invoice/correctInvoice";
        getSettings = "/appSettings/getAppSettings";
        syncSettings = "";
        getCustomerLedger = "/reports/getCustomerLedger";
        getAccountDetails = "/bankorCash/getAccounts";
        // Ends with '?', unlike cmdBankAmountTransfer below, so parameters must follow it.
        cmdBankTransfer = "/bankorCash/bankTransfer?";
        cmdBankAmountTransfer = "/bankorCash/bankAmountTransfer";
        cancelBankTransfer = "/bankorCash/cancelBankStatement";
        cmdUpdateRoute = "/";
        cmdCreateRoute = "/route/createRoute/";
        cmdCreateRouteFromTrip = "/route/createRouteFromTrip";
        generateInvoice = "/invoice/generateInvoice";
        // The updateOrder=true parameter is fixed into the path.
        CMD_CREATE_INVOICE = "/invoice/createinvoice?updateOrder=true";
        cmdDeleteTripPlans = "/route/deleteTripPlans";
        cmdEditTripPlan = "/route/editTripPlan";
        cmdupdateTripHeader = "/route/updateTripHeader";
        syncBpNotesList = "/route/syncBpNotesList";
        getPreviousInvoice = "/invoice/getPreviousInvoiceList";
        getOpenInvoice = "/invoice/getOpenInvoices";
        getLastInvoice = "/invoice/getLastInvoice";
        apiInvoiceLines = "/invoice/getInvoiceLineList";
        // Ends with 'isSales=', so a value completes it; for example, true gives
        // /order/createExchangeOrder?isSales=true.
        CMD_CREATE_ORDER_EXCHANGE = "/order/createExchangeOrder?isSales=";
        cmdFinalizeExchangeDocs = "/order/finalizeExchangeOrderList?";
        getAttributeFromAttributeSet = "/product/getAttributeSet/";
        // activeOnly=true is fixed, so no value needs to be appended.
        terminalManager = "/terminal/getAll?activeOnly=true";
        // The terminal id follows the '='; getAllUsers below takes the same parameter.
        terminalManagerSettings = "/terminal/getSettings?terminalId=";
        getCurrentTerminalManager = "/terminal/getCurrent";
        updateTerminalManagerSettings = "/terminal/updateSettings";
        // The terminal id goes after the '=', as with terminalManagerSettings.
        getAllUsers = "/terminal/getAllTerminalUsers?terminalId=";
    }
}
