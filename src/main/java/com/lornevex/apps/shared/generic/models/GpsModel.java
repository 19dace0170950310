/*
 * Records one user action tagged with a location: sales rep, trip and record ids, a time string,
 * latitude and longitude, an optional document number and an action string. The public constants
 * supply the action strings. The one-argument constructor sets only userAction and leaves
 * everything else to setters. The no-argument constructor leaves every field at its default.
 * Nothing here checks that userAction is one of the constants, so any string, or null, is
 * accepted.
 */
package com.lornevex.apps.shared.generic.models;

public class GpsModel {

	/**
	 * id and recordId are separate ints. Both, like salesRepId and tripId, stay 0 until set.
	 */
	int salesRepId, id;
	/**
	 * The time is stored as given. No format is imposed or checked here.
	 */
	String time;
    /**
     * Each constant is the exact string stored in userAction for that action. Changing a value
     * changes what gets recorded for every caller that uses the constant.
     */
    public static final String IBR_USER_ACTION_MaterialReceipt="MATERIAL_RECEIPT";

    public static final String IBR_USER_ACTION_StockTransfer = "STOCK_TRANSFER";

    public static final String IBR_USER_ACTION_TripStart="TRIP_START";
    public static final String IBR_USER_ACTION_TripEnd="TRIP_END";
    public static final String IBR_USER_ACTION_GPSON="GPS_ON";
    public static final String IBR_USER_ACTION_GPSOFF="GPS_OFF";
    public static final String IBR_USER_ACTION_ALLOWPermission = "ALLOW_PERMISSION";
    public static final String IBR_USER_ACTION_DENYPermission = "DENY_PERMISSION";

	public static final String IBR_USER_ACTION_CustomerSiteCheckin="CHECKIN";
    public static final String IBR_USER_ACTION_CustomerSiteCheckOut="CHECKOUT";

    public static final String IBR_USER_ACTION_StockTransferReq = "STOCK_TRANSFER_REQ";


    public static final String IBR_USER_ACTION_StockTransferConfirmation = "STOCK_TRANSFER_CONF";
    public static final String IBR_USER_ACTION_SpotSales = "SPOT_SALES";
    public static final String IBR_USER_ACTION_SpotPurchase = "SPOT_PURCHASE";

    public static final String IBR_USER_ACTION_SalesOrder = "SALES_ORDER";

	public static final String IBR_USER_ACTION_Enquiry = "ENQUIRY";
	public static final String IBR_USER_ACTION_Quotation = "QUOTATION";
    public static final String IBR_USER_ACTION_StockTake = "STOCK_TAKE";
    public static final String IBR_USER_ACTION_PurchaseOrder="PURCHASE_ORDER";
    public static final String IBR_USER_ACTION_SalesReturn="SALES_RETURN";

    public static final String IBR_USER_ACTION_SalesReturnOrder="SALES_RETURN_ORDER";

    public static final String IBR_USER_ACTION_SalesReturnPickup = "SALES_RETURN_PICKUP";

    public static final String IBR_USER_ACTION_CustomerStock="CUSTOMER_STOCK";
    public static final String IBR_USER_ACTION_CancelDocument="CANCEL_DOC";
    public static final String IBR_USER_ACTION_Expense="EXPENSE";
    public static final String IBR_USER_ACTION_BankStatement="BANK_STATEMENT";
    public static final String IBR_USER_ACTION_Allocation="ALLOCATION";
    public static final String IBR_USER_ACTION_PayrollInvoice="PAYROL_INVOICE";
    public static final String IBR_USER_ACTION_WorkerPayment="WORKER_PAYMENT";
    public static final String IBR_USER_ACTION_VendorPayment="VENDOR_PAYMENT";    
    public static final String IBR_USER_ACTION_PriceListUpdate="PRICELIST_UPDATE";
    public static final String IBR_USER_ACTION_DeleteDoc="DELETE_DOC";
    public static final String IBR_USER_ACTION_CustomerNotes="NOTES";
    public static final String IBR_USER_ACTION_EditDoc="EDIT_DOC";
    public static final String IBR_USER_ACTION_EditBP="EDIT_BP";
    public static final String IBR_USER_ACTION_OrderDelivery="ORDER_DELIVERY";
    public static final String IBR_USER_ACTION_ARChargeInvoice="AR_CHARGE_INVOICE";
    public static final String IBR_USER_ACTION_ExpenseInvoice="EXPENSE_INVOICE";
    public static final String IBR_USER_ACTION_NewBP="NEW_BP";
    public static final String IBR_USER_ACTION_Collection="COLLECTION";
	/**
	 * Null when the no-argument constructor is used and setUserAction is never called.
	 */
	String userAction;
	/**
	 * Null unless set, which leaves the document number optional for actions that have no
	 * document.
	 */
	String documentNo;
	public String getDocumentNo() {
		return documentNo;
	}
	public void setDocumentNo(String documentNo) {
		this.documentNo = documentNo;
	}
	public String getUserAction() {
		return userAction;
	}
	public void setUserAction(String userAction) {
		this.userAction = userAction;
	}
	/**
	 * Sets only userAction. Ids stay 0, and time, documentNo, latitude and longitude stay null.
	 */
	public GpsModel(String userAction)
    {
        super();
        this.userAction = userAction;
	}
    public GpsModel() {
	}
	public int getRecordId() {
		return recordId;
	}
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	public int getTripId() {
		return tripId;
	}
	public void setTripId(int tripId) {
		this.tripId = tripId;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	/**
	 * Declared after their accessors. Java allows methods to use fields declared later in the
	 * class, so the order has no effect.
	 */
	int recordId, tripId;
	/**
	 * Boxed Double, so both are null until set. Unboxing a null result of getLatitude or
	 * getLongitude into a double throws NullPointerException.
	 */
	Double longitude, latitude;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSalesRepId() {
		return salesRepId;
	}
	public void setSalesRepId(int salesRepId) {
		this.salesRepId = salesRepId;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
