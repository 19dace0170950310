/*
 * Reads and writes rows of the SalesRecord table, which holds the header of each sales, purchase,
 * return, quotation, expense and exchange document. Each method builds an SQL string and passes it
 * to the inherited execute, executeQuery or delete helpers. Most money columns are stored
 * multiplied by 1000 and divided by 1000 again on the way out, so writers and readers must apply
 * the same shift. Result rows become SalesRecordModel objects through comboPrepareModel, which
 * reads columns by position. fillDetails or a similar helper then attaches lines from SalesLines
 * and payments from Payments. Most queries are narrowed to the selected profile and a route trip
 * plan, and literal status codes (D, I, C, S, FI, CL, CLS) decide which rows each query includes.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.DocumentType;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.TripDocsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.i18n.Msg;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.CustomerLedgerLines;
import com.lornevex.apps.shared.pos.activities.HistoryLineModel;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.pos.reportModel.SalesReportModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends DatabaseHandlerController, whose execute, executeQuery and delete overloads run every
 * statement built here. The class keeps no database field. The two insert methods fetch a writable
 * database from DatabaseHandler themselves so that they can wrap the insert in a transaction.
 */
public class SalesRecord extends DatabaseHandlerController {

    /**
     * The column names are declared twice, here and in the nested Column interface, with identical
     * strings. Queries mix both forms, so renaming a column means changing both places. Column
     * also has lineTotalDiscountAmt, which has no counterpart here.
     */
    public static final String TABLE_NAME = "SalesRecord";
    public static final String id = "id";
    public static final String customer_id = "customer_id";
    public static final String sales_rep = "sales_rep";
    public static final String customer_name = "customer_name";
    public static final String customer_code = "customer_code";
    public static final String reference_no = "reference_no";
    public static final String invoice_date = "invoice_date";
    public static final String profile_id = "profile_id";
    public static final String status = "status";
    public static final String invoiceId = "invoiceId";
    public static final String orderId = "orderId";
    /**
     * Stored as the amount times 1000. A total of 12.50 is written as 12500 and read back by
     * scaleByPowerOfTen(-3) as 12.5.
     */
    public static final String grandTotal = "grandTotal";
    public static final String customerCessInclusive = "customerCessInclusive";
    public static final String discountAmt = "discountAmt";
    public static final String refundAmt = "refundAmt";
    public static final String orderTitle = "orderTitle";
    public static final String orderType = "orderType";
    public static final String comments = "comments";
    public static final String printCount = "printCount";
    public static final String bpLocationId = "bpLocationId";
    public static final String routeTripPlanId = "routeTripPlanId";
    public static final String remoteRecordId = "remoteRecordId";
    public static final String rmaType = "rmaType";
    public static final String isPurchase = "isPurchase";
    public static final String priceListId = "priceListId";
    public static final String roundOff = "roundOff";
    /**
     * The Java name differs from the column it maps to, checkoutTime. update writes this column as
     * epoch milliseconds, and getNewOrders and the multi-checkin filters compare against it.
     */
    public static final String Column_checkoutTime = "checkoutTime";
    public static final String isExchange = "isExchange";
    /**
     * Maps to the column referralCode, not referral_code.
     */
    public static final String referral_code = "referralCode";
    public static final String reportRecordNumber = "reportRecordNumber";
    public static final String salesRepId = "salesRepId";
    public static final String warehouseId = "warehouseId";
    public static final String oldBalance = "oldBalance";
    public static final String orderandInvoice = "orderandInvoice";
    public static final String paymentandReciept = "paymentandReciept";
    public static final String creditBalance = "creditBalance";
    public static final String paidAmount = "paidAmount";
    public static final String totalLineDiscount = "totalLineDiscount";
    public static final String taxAmt = "taxAmt";
    public static final String invoice_no = "invoice_no";
    public static final String amountInWords = "amountInWords";
    public static final String paymentMode = "paymentMode";
    public static final String paymentTerm = "paymentTerm";
    public static final String dateOrdered = "dateOrdered";
    public static final String timeOrdered = "timeOrdered";
    public static final String poReference = "poReference";
    public static final String datePromised = "datePromised";
    public final static String quotationOrderId = "quotationOrderId";
    public final static String orderDocumentNo = "orderDocumentNo";
    public static final String Notes = "Notes";

    public static final String invoiceBpId = "invoiceBpId";
    public static final String invoiceBpLocationId = "invoiceBpLocationId";
    public static final String deliveryBpId = "deliveryBpId";
    public static final String deliveryBpLocationId = "deliveryBpLocationId";
    public static final String shipmentPartyName = "shipmentPartyName";
    public static final String shipmentPartyAddress = "shipmentPartyAddress";
    public static final String deliveryStatus = "deliveryStatus";


    /**
     * Read once, when the instance is built. Methods that filter by this field keep using that
     * profile even if the selection changes later. These include updateBillToToCustomerId,
     * getSumOf, the group totals, getInvoice, select and updateOrderDeliveryStatus. Methods that
     * call getSelectedProfileId themselves see the new selection.
     */
    int profileId = AppController.getInstance().getSelectedProfileId();
    /**
     * Used only by getPriceList, to load a price list by its id when the model's selection is
     * stale.
     */
    private final PriceListMaster priceListMaster;
    private Context context;
    /**
     * Construction time in epoch milliseconds. The multi-checkin filters measure minutes since
     * checkout against this value, not against the time of the query. An instance kept for an hour
     * therefore measures from the moment it was created.
     */
    private long currentTime;

    public SalesRecord(Context context) {
        this.context = context;
        priceListMaster = new PriceListMaster(context);
        currentTime = new Date().getTime();
    }

    /**
     * Sets the status of one row, matched by local id only, with no profile filter.
     */
    public void updateStatus(int id, String status) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.status +
                " = \"" + status + "\" where " + Column.id + " = " + id + ";";
        super.execute(context, query);
    }

    /**
     * Stores the invoice id as quoted text on one row by local id. comboPrepareModel reads it back
     * with CommonUtils.toInt.
     */
    public void updateInvoiceId(int id, String invoiceId) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.invoiceId +
                " = \"" + invoiceId + "\" where " + Column.id + " = " + id + ";";
        super.execute(context, query);
    }

    /**
     * Same as updateStatus, but keyed by remoteRecordId. Every local row carrying that server id
     * is updated, whatever its profile or trip.
     */
    public void updateRecordStatus(int remoteRecordId, String status) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.status +
                " = \"" + status + "\" where " + Column.remoteRecordId + " = " + remoteRecordId + ";";
        super.execute(context, query);
    }

    /**
     * Moves one record to another route trip plan by local id. The three-argument overload further
     * down moves whole groups by report record number.
     */
    public void updateTripId(int orderId, int routeTripId) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.routeTripPlanId +
                " =" + routeTripId + " where " + Column.id + " = " + orderId + ";";
        super.execute(context, query);
    }

    /**
     * The count is written as a quoted value. comboPrepareModel parses printCount back with
     * CommonUtils.toInt.
     */
    public void updateprintCount(int id, int count) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.printCount +
                " = \"" + count + "\" where " + Column.id + " = " + id + ";";
        super.execute(context, query);
    }

    /**
     * Sets rmaType on one record. Many queries here split returns from non-returns by whether
     * rmaType is null, so any non-null value makes the record count as a return.
     */
    public void updateRmaType(int orderId, String rmaType) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.rmaType +
                " = \"" + rmaType + "\" where " + Column.id + " = " + orderId + ";";
        super.execute(context, query);
    }

    /**
     * Repoints records of the selected profile that belong to customer pId at location to
     * customerId at customerLoc, and rewrites the stored name and code. Name and code are first
     * escaped with DatabaseUtils.sqlEscapeString, which wraps them in single quotes and doubles
     * inner ones, and then go through CommonUtils.quoteIfString. A null name or code is passed on
     * as null.
     */
    public void updateCustomerSalesRecordData(int pId, int location, int customerLoc, int customerId,
                                              String cCode, String cuUstomName) {
        int prId = AppController.getInstance().getSelectedProfileId();
        String customerName;
        if (cuUstomName != null) {
            customerName = DatabaseUtils.sqlEscapeString(cuUstomName);
        } else {
            customerName = null;
        }
        String cust_Code;
        if (cCode != null) {
            cust_Code = DatabaseUtils.sqlEscapeString(cCode);
        } else {
            cust_Code = null;
        }
        String query = "UPDATE " + TABLE_NAME + " set "
                + Column.customer_id + " =" + customerId
                + ", " + Column.bpLocationId + " =" + customerLoc
                + ", " + Column.customer_name + " =" + CommonUtils.quoteIfString(customerName)
                + ", " + Column.customer_code + " =" + CommonUtils.quoteIfString(cust_Code) +
                " where " + Column.profile_id + "=" + prId +
                " and " + Column.customer_id + "=" + pId +
                " and " + Column.bpLocationId + " =" + location;
        super.execute(context, query);
    }

    /**
     * Bill-to counterpart: records whose invoiceBpId and invoiceBpLocationId equal pId and
     * location move to customerId and customerLoc. It filters by the profileId field read at
     * construction, not by a fresh profile lookup.
     */
    public void updateBillToToCustomerId(int pId, int location, int customerLoc, int customerId) {
        String query = "UPDATE " + TABLE_NAME + " set "
                + Column.invoiceBpId + " =" + customerId
                + ", " + Column.invoiceBpLocationId + " =" + customerLoc
                + " where " + Column.profile_id + "=" + profileId +
                " and  " + Column.invoiceBpId + "= " + pId +
                " and " + Column.invoiceBpLocationId + " = " + location;
        super.execute(context, query);
    }

    /**
     * Moves the ship-to of matching records to customerId and customerLoc. Rows are found by
     * shipment party name, shipment party address and delivery location, so every record of the
     * profile with that name, address and location changes. The address goes through sqlLiteral,
     * so a null address becomes the SQL keyword null, and an equality test with null matches no
     * row.
     */
    public void updateShipToToCustomerId(int pId, int location, int customerLoc, int customerId, String shipmentPartyName, String shipmentPartyAddress) {
        String customerName;
        if (shipmentPartyName != null) {
            customerName = DatabaseUtils.sqlEscapeString(shipmentPartyName);
        } else {
            customerName = null;
        }
        String query = "UPDATE " + TABLE_NAME + " set "
                + " " + Column.deliveryBpId + " =" + customerId
                + ", " + Column.deliveryBpLocationId + " =" + customerLoc +
                " where " + Column.profile_id + "=" + profileId +
                " and " + Column.shipmentPartyName + "=" + CommonUtils.quoteIfString(customerName) +
                " and " + Column.shipmentPartyAddress + "=" + sqlLiteral(shipmentPartyAddress) +
                " and " + Column.deliveryBpLocationId + " =" + location;
        super.execute(context, query);
    }

    /**
     * Sets the ship-to customer and location of one record, matched by local id and by the profile
     * read at construction.
     */
    public void updateShipTo(int pId, int location, int orderId) {
        String query = "UPDATE " + TABLE_NAME + " set "
                + " " + Column.deliveryBpId + " =" + pId
                + ", " + Column.deliveryBpLocationId + " =" + location
                + " where " + Column.profile_id + "=" + profileId +
                "  and " + Column.id + " = " + orderId;
        super.execute(context, query);
    }


    /**
     * Like updateCustomerSalesRecordData, but the match uses only profile and customer pId.
     * Records of that customer at every location are moved to customerId and customerLoc.
     */
    public void updateCustomerSalesRecordDataPos(int pId, int location, int customerLoc, int customerId,
                                                 String cCode, String cuUstomName) {
        int prId = AppController.getInstance().getSelectedProfileId();
        String customerName;
        if (cuUstomName != null) {
            customerName = DatabaseUtils.sqlEscapeString(cuUstomName);
        } else {
            customerName = null;
        }
        String cust_Code;
        if (cCode != null) {
            cust_Code = DatabaseUtils.sqlEscapeString(cCode);
        } else {
            cust_Code = null;
        }
        String query = "UPDATE " + TABLE_NAME + " set "
                + Column.customer_id + " =" + customerId
                + ", " + Column.bpLocationId + " =" + customerLoc
                + ", " + Column.customer_name + " =" + CommonUtils.quoteIfString(customerName)
                + ", " + Column.customer_code + " =" + CommonUtils.quoteIfString(cust_Code) +
                " where " + Column.profile_id + "=" + prId +
                " and " + Column.customer_id + "=" + pId;
        super.execute(context, query);
    }

    /**
     * Rewrites the stored name and code on every record of the selected profile for one customer
     * id. Ids and locations stay as they are.
     */
    public void updateEdittedCustomerData(int customerId, String cuUstomName, String cCode) {
        int prId = AppController.getInstance().getSelectedProfileId();
        String customerName;
        if (cuUstomName != null) {
            customerName = DatabaseUtils.sqlEscapeString(cuUstomName);
        } else {
            customerName = null;
        }
        String cust_Code;
        if (cCode != null) {
            cust_Code = DatabaseUtils.sqlEscapeString(cCode);
        } else {
            cust_Code = null;
        }
        String query = "UPDATE " + TABLE_NAME + " set "
                + Column.customer_name + " =" + CommonUtils.quoteIfString(customerName)
                + ", " + Column.customer_code + " =" + CommonUtils.quoteIfString(cust_Code) +
                " where " + Column.profile_id + "=" + prId +
                " and " + Column.customer_id + "=" + customerId;
        super.execute(context, query);
    }


    /**
     * Writes status and remote id back onto records matched by invoice number. Every record with
     * that invoice_no is changed, in any profile. A null invoice number becomes the SQL keyword
     * null, which equality never matches, so nothing is updated.
     */
    public void updateStatusInfo(SalesRecordModel salesRecordModel) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.status +
                " =" + CommonUtils.quoteIfString(salesRecordModel.getStatus()) +
                " , " + Column.remoteRecordId +
                " =" + salesRecordModel.getRemoteRecordId() + " where " + Column.invoice_no + " = " +
                sqlLiteral(salesRecordModel.getInvoiceNo()) + ";";
        super.execute(context, query);
    }

    /**
     * Sets the server id of one record by local id. updateRecordStatus, getOrderInTrip,
     * updateOrderDeliveryStatus and getComboAll's join later find the row through this value.
     */
    public void updateRmoteRecordId(int id, int remoteRecordId) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.remoteRecordId +
                " = " + remoteRecordId + " where " + Column.id + " = " + id + ";";
        super.execute(context, query);
    }

    /**
     * Writes to lineTotalDiscountAmt, a column named only in the Column interface; the other
     * writers put the line discount in totalLineDiscount. The value is stored as given, with no
     * multiplication by 1000.
     */
    public void updateLineTotalDiscount(int recordId, String discount) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.lineTotalDiscountAmt +
                " = \"" + discount + "\" where " + Column.id + " = " + recordId + ";";
        super.execute(context, query);
    }

    /**
     * The flag is stored as 1 or 0. comboPrepareModel turns it back into a boolean by comparing
     * with 1.
     */
    public void updateCustomerCessInclusive(int recordId, boolean isCustomerCessInclusive) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.customerCessInclusive +
                " = " + (isCustomerCessInclusive ? "1" : "0") + " where " + Column.id + " = " + recordId + ";";
        super.execute(context, query);
    }

    /**
     * True when the record with this id has status C, S or FI. The id is spliced in as text, so it
     * must be a plain number.
     */
    public boolean isFinished(String salesRecordId) {
        String query = "select * from " + TABLE_NAME + " where " + Column.status + " IN ('C','S','FI') and " + Column.id + "=" + salesRecordId;
        Log.d("query", query);
        return !super.executeQuery(context, query).isEmpty();
    }



    /**
     * Creates a new header row inside its own transaction. Amounts are multiplied by 1000 and
     * written as plain strings, so a grandTotal of 12.5 becomes 12500. amountInWords is computed
     * from the unscaled total, paidAmount starts at zero and checkoutTime starts null. roundOff is
     * stored unscaled, which matches comboPrepareModel reading it without dividing. The row's id
     * is not supplied.
     */
    public void insert(final String customerName, String customerCode, int customerId, String salesRep,
                       String invoice_date, int profile_id, String status, BigDecimal grandTotal,
                       BigDecimal discountAmt, String dateOrdered, String time, String orderTitle,
                       SalesMode orderType, String poReference, String comments, int printCount, int bpLocationId,
                       int routeTripPlanId, boolean isPurchase, int priceListId, BigDecimal roundOff,
                       String referralCode, int reportRecordNumber, int salesRepId, final int orderId,
                       final int invoiceId, int warehouseId, int quotationOrderId, boolean isExchange, boolean isCustomerCessInclusive,
                       String orderDocumentNo) {
        DatabaseHandler databaseHandler = null;
        SQLiteDatabase db = null;
        try {
            databaseHandler = DatabaseHandler.getInstance(context);
            db = databaseHandler.getWritableDatabase();
            // Opening the transaction here means that if execSQL throws, setTransactionSuccessful
            // is skipped and endTransaction in the finally block discards the insert.
            db.beginTransaction();


            // Columns, placeholders and values must match one for one: 35 of each. profile_id
            // appears twice in the column list, and both slots receive the same profile_id
            // argument. Booleans are bound as 1 or 0, and orderType as the enum name.
            db.execSQL("INSERT INTO " + TABLE_NAME + " (" + Column.customer_name +
                            ", " + Column.customer_code + "," + Column.customer_id + "," + Column.sales_rep +
                            ", " + Column.invoice_date + ", " + Column.profile_id + ", " + Column.status +
                            ", " + Column.grandTotal + ", " + Column.discountAmt + ", " + Column.amountInWords +
                            ", " + Column.dateOrdered + ", " + Column.timeOrdered + ", " + Column.orderTitle +
                            ", " + Column.orderType + ", " + Column.poReference + ", " + Column.comments +
                            "," + Column.printCount + ", " + Column.bpLocationId + "," + Column.routeTripPlanId +
                            "," + Column.isPurchase + "," + Column.priceListId + " , " + Column.roundOff +
                            ", " + Column.profile_id + ", " + Column.Column_checkoutTime + ", " + Column.referral_code + "," +
                            Column.reportRecordNumber + "," + Column.salesRepId + "," + Column.paidAmount + ", " +
                            Column.orderId + "," + Column.invoiceId + ", " + Column.warehouseId + "," +
                            Column.quotationOrderId + ", " + Column.isExchange + "," + Column.customerCessInclusive + "," + Column.orderDocumentNo + ")" +
                            "  values(?,?,?,?,?,  ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?);",
                    new Object[]{customerName, customerCode, customerId, salesRep,
                            invoice_date,
                            profile_id, status,
                            grandTotal.scaleByPowerOfTen(3).toPlainString(),
                            discountAmt.scaleByPowerOfTen(3).toPlainString(),
                            Msg.getAmtInWords(grandTotal.toPlainString()),
                            dateOrdered, time, orderTitle,
                            orderType.name(), poReference, comments, printCount, bpLocationId,
                            routeTripPlanId, isPurchase ? 1 : 0, priceListId, roundOff,
                            profile_id, null /* checkout time */, referralCode, reportRecordNumber, salesRepId, BigDecimal.ZERO,
                            orderId, invoiceId, warehouseId, quotationOrderId, isExchange ? 1 : 0, isCustomerCessInclusive ? 1 : 0, orderDocumentNo});

            db.setTransactionSuccessful();

        } catch (Exception ex) {
            // Failures are reported through ErrorMsg rather than thrown, so callers get no signal
            // that the row was not written.
            ErrorMsg.showError(context, "Error while running DB query", ex, "");
        } finally {
            // Runs after both success and failure. Without endTransaction, the transaction would
            // stay open on this connection.
            db.endTransaction();
            databaseHandler.close();
        }


    }

    /**
     * Copies a record, keeping its own id, into SalesRecord on the given database, or through the
     * execute overload without a database when db is null. orderTitle is fixed to TAX INVOICE, and
     * dateOrdered and timeOrdered take the moment of copying. paymentTerm, comments and
     * checkoutTime are written null. Grand total, discount, line discount and tax are multiplied
     * by 1000; the balance, paid and refund figures are passed as the model holds them.
     */
    public void insertToArchiveDb(Context context, SalesRecordModel salesRecordModel, SQLiteDatabase db) {
        Date now = new Date();
        // The 54 values follow the order of the 54 columns named below. Any change to one list
        // needs the same change to the other list and to the placeholder count. getGrandTotal and
        // getOrderType are dereferenced without a null check, so the model must carry both.
        Object[] objects = new Object[]{salesRecordModel.getId(), salesRecordModel.getCustomerName(),
                salesRecordModel.getCustomerCode(), salesRecordModel.getCustomerId(), salesRecordModel.getSalesRep(),
                salesRecordModel.getInvoiceDate() != null ? CommonUtils.getDate(salesRecordModel.getInvoiceDate()) : "",
                salesRecordModel.getProfileId(), salesRecordModel.getStatus(), salesRecordModel.getGrandTotal() != null ? salesRecordModel.getGrandTotal().scaleByPowerOfTen(3) : null,
                salesRecordModel.getDiscountAmt() != null ? salesRecordModel.getDiscountAmt().scaleByPowerOfTen(3) : null,
                salesRecordModel.getLineDiscount() != null ? salesRecordModel.getLineDiscount().scaleByPowerOfTen(3) : null,
                salesRecordModel.getTaxAmount() != null ? salesRecordModel.getTaxAmount().scaleByPowerOfTen(3) : null, salesRecordModel.getInvoiceNo(),
                Msg.getAmtInWords(salesRecordModel.getGrandTotal().toPlainString()),
                salesRecordModel.getOrderType().toString(), "TAX INVOICE", null, salesRecordModel.getPaymentMode(),
                null, CommonUtils.getDate(), CommonUtils.getTime(now), null, salesRecordModel.getPrintCount(),
                salesRecordModel.getBpLocationId(), salesRecordModel.getRouteTripPlanId(), salesRecordModel.getRemoteRecordId(),
                salesRecordModel.getRmaType(), salesRecordModel.isPurchase() ? 1 : 0,
                salesRecordModel.getPriceListId(), salesRecordModel.getRoundOff(), null,
                salesRecordModel.getReferral_code(), salesRecordModel.getReportRecordNumber(),
                salesRecordModel.getReference_no(), salesRecordModel.getSalesRepId(),
                salesRecordModel.getOldBalance(), salesRecordModel.getOrdersandInvoice(), salesRecordModel.getPaymentsandReceipt(), salesRecordModel.getCreditBalance(),
                salesRecordModel.getPaidAmnt(), salesRecordModel.getDatePromised() != null ? salesRecordModel.getDatePromised().toString() : "", salesRecordModel.getRefundAmt(), salesRecordModel.getOrderId(), salesRecordModel.getInvoiceId(),
                salesRecordModel.isCustomerCessInclusive() ? 1 : 0, salesRecordModel.getWarehouseId(), salesRecordModel.getQuotationOrderId(), salesRecordModel.getNotes(), salesRecordModel.getInvoiceBpId(),
                salesRecordModel.getInvoiceBpLocationId(), salesRecordModel.getDeliveryBpId(), salesRecordModel.getDeliveryBpLocationId(), salesRecordModel.getShipmentPartyName(), salesRecordModel.getShipmentPartyAddress()
        };
        // Logs only the statement text; the bound values are not included.
        Log.d("query", "INSERT INTO " + TABLE_NAME + " (" + Column.id + "," + Column.customer_name +
                ", " + Column.customer_code + "," + Column.customer_id + "," + Column.sales_rep +
                ", " + Column.invoice_date + "," + Column.profile_id + ", " + Column.status +
                ", " + Column.grandTotal + ", " + Column.discountAmt + ","
                + Column.totalLineDiscount + "," + Column.taxAmt + "," + Column.invoice_no + ","
                + Column.amountInWords + "," + Column.orderType
                + "," + Column.orderTitle + "," + Column.poReference + "," + Column.paymentMode +
                ", " + Column.paymentTerm + ", " + Column.dateOrdered +
                "," + Column.timeOrdered + "," + Column.comments + "," + Column.printCount +
                ", " + Column.bpLocationId + "," + Column.routeTripPlanId +
                "," + Column.remoteRecordId + "," + Column.rmaType + "," + Column.isPurchase + "," + Column.priceListId + " , " + Column.roundOff +
                ", " + Column.Column_checkoutTime + ", " + Column.referral_code + "," +
                Column.reportRecordNumber + ", " + Column.reference_no + "," + Column.salesRepId + "," +
                Column.oldBalance + "," + Column.orderandInvoice + "," + Column.paymentandReciept
                + "," + Column.creditBalance + "," + Column.paidAmount + "," + Column.datePromised + "," + Column.refundAmt + "," + Column.orderId + "," + Column.invoiceId + "," +
                Column.customerCessInclusive + "," + Column.warehouseId + "," + Column.quotationOrderId + "," + Column.Notes + "," +
                Column.invoiceBpId + "," + Column.invoiceBpLocationId + "," + Column.deliveryBpId + "," + Column.deliveryBpLocationId + "," +
                Column.shipmentPartyName + "," + Column.shipmentPartyAddress + ")" +
                "  values(?,?,?,?,?,  ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?," +
                " ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?);");
        // With a database given, the db overload of execute is used, so the row is written to that
        // database rather than to the inherited default.
        if (db != null) {
            super.execute(context, "INSERT INTO " + TABLE_NAME + " (" + Column.id + "," + Column.customer_name +
                            ", " + Column.customer_code + "," + Column.customer_id + "," + Column.sales_rep +
                            ", " + Column.invoice_date + "," + Column.profile_id + ", " + Column.status +
                            ", " + Column.grandTotal + ", " + Column.discountAmt + ","
                            + Column.totalLineDiscount + "," + Column.taxAmt + "," + Column.invoice_no + ","
                            + Column.amountInWords + "," + Column.orderType
                            + "," + Column.orderTitle + "," + Column.poReference + "," + Column.paymentMode +
                            ", " + Column.paymentTerm + ", " + Column.dateOrdered +
                            "," + Column.timeOrdered + "," + Column.comments + "," + Column.printCount +
                            ", " + Column.bpLocationId + "," + Column.routeTripPlanId +
                            "," + Column.remoteRecordId + "," + Column.rmaType + "," + Column.isPurchase + "," + Column.priceListId + " , " + Column.roundOff +
                            ", " + Column.Column_checkoutTime + ", " + Column.referral_code + "," +
                            Column.reportRecordNumber + ", " + Column.reference_no + "," + Column.salesRepId + "," +
                            Column.oldBalance + "," + Column.orderandInvoice + "," + Column.paymentandReciept
                            + "," + Column.creditBalance + "," + Column.paidAmount + "," + Column.datePromised + "," + Column.refundAmt + "," + Column.orderId + "," + Column.invoiceId + "," +
                            Column.customerCessInclusive + "," + Column.warehouseId + "," + Column.quotationOrderId + "," + Column.Notes + "," + Column.invoiceBpId + "," + Column.invoiceBpLocationId + "," + Column.deliveryBpId + "," +
                            Column.deliveryBpLocationId + "," + Column.shipmentPartyName + "," + Column.shipmentPartyAddress + ")" +
                            "  values(?,?,?,?,?,  ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?," +
                            " ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?);",
                    objects, db);
        } else {
            super.execute(context, "INSERT INTO " + TABLE_NAME + " (" + Column.id + "," + Column.customer_name +
                            ", " + Column.customer_code + "," + Column.customer_id + "," + Column.sales_rep +
                            ", " + Column.invoice_date + "," + Column.profile_id + ", " + Column.status +
                            ", " + Column.grandTotal + ", " + Column.discountAmt + ","
                            + Column.totalLineDiscount + "," + Column.taxAmt + "," + Column.invoice_no + ","
                            + Column.amountInWords + "," + Column.orderType
                            + "," + Column.orderTitle + "," + Column.poReference + "," + Column.paymentMode +
                            ", " + Column.paymentTerm + ", " + Column.dateOrdered +
                            "," + Column.timeOrdered + "," + Column.comments + "," + Column.printCount +
                            ", " + Column.bpLocationId + "," + Column.routeTripPlanId +
                            "," + Column.remoteRecordId + "," + Column.rmaType + "," + Column.isPurchase + "," + Column.priceListId + " , " + Column.roundOff +
                            ", " + Column.Column_checkoutTime + ", " + Column.referral_code + "," +
                            Column.reportRecordNumber + ", " + Column.reference_no + "," + Column.salesRepId + "," +
                            Column.oldBalance + "," + Column.orderandInvoice + "," + Column.paymentandReciept
                            + "," + Column.creditBalance + "," + Column.paidAmount + "," + Column.datePromised + "," + Column.refundAmt + "," + Column.orderId + "," + Column.invoiceId + "," +
                            Column.customerCessInclusive + "," + Column.warehouseId + "," + Column.quotationOrderId + "," + Column.Notes + "," + Column.invoiceBpId + "," + Column.invoiceBpLocationId + "," + Column.deliveryBpId + "," +
                            Column.deliveryBpLocationId + "," + Column.shipmentPartyName + "," + Column.shipmentPartyAddress + ")" +
                            "  values(?,?,?,?,?,  ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?," +
                            " ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?);",
                    objects);
        }
    }

    /**
     * Inserts a new header from a model within its own transaction. Unlike insertToArchiveDb, it
     * binds no id and does not write the balance, paid, refund, order, invoice, quotation, bill-to
     * or ship-to columns. grandTotal, discount, line discount and tax are bound as BigDecimal
     * values multiplied by 1000. orderTitle is fixed to TAX INVOICE, and dateOrdered and
     * timeOrdered take the current date and time.
     */
    public void insert(Context context, SalesRecordModel salesRecordModel) {
        DatabaseHandler databaseHandler = null;
        SQLiteDatabase db = null;
        Date now = new Date();
        try {
            databaseHandler = DatabaseHandler.getInstance(context);
            db = databaseHandler.getWritableDatabase();
            db.beginTransaction();
            // There are 38 values for the 38 columns below, and their order must match.
            // getGrandTotal and getOrderType are used without null checks.
            Object[] objects = new Object[]{salesRecordModel.getCustomerName(), salesRecordModel.getCustomerCode(),
                    salesRecordModel.getCustomerId(), salesRecordModel.getSalesRep(),
                    salesRecordModel.getInvoiceDate() != null ? CommonUtils.getDate(salesRecordModel.getInvoiceDate()) : "",
                    salesRecordModel.getProfileId(), salesRecordModel.getStatus(), salesRecordModel.getGrandTotal() != null ? salesRecordModel.getGrandTotal().scaleByPowerOfTen(3) : null,
                    salesRecordModel.getDiscountAmt() != null ? salesRecordModel.getDiscountAmt().scaleByPowerOfTen(3) : null,
                    salesRecordModel.getLineDiscount() != null ? salesRecordModel.getLineDiscount().scaleByPowerOfTen(3) : null,
                    salesRecordModel.getTaxAmount() != null ? salesRecordModel.getTaxAmount().scaleByPowerOfTen(3) : null, salesRecordModel.getInvoiceNo(),
                    Msg.getAmtInWords(salesRecordModel.getGrandTotal().toPlainString()),
                    salesRecordModel.getOrderType().toString(), "TAX INVOICE", null, salesRecordModel.getPaymentMode(),
                    null, CommonUtils.getDate(), CommonUtils.getTime(now), null, salesRecordModel.getPrintCount(),
                    salesRecordModel.getBpLocationId(), salesRecordModel.getRouteTripPlanId(), salesRecordModel.getRemoteRecordId(),
                    salesRecordModel.getRmaType(), salesRecordModel.isPurchase() ? 1 : 0,
                    salesRecordModel.getPriceListId(), salesRecordModel.getRoundOff(), null,
                    salesRecordModel.getReferral_code(), salesRecordModel.getReportRecordNumber(),
                    salesRecordModel.getReference_no(), salesRecordModel.getSalesRepId(), salesRecordModel.isCustomerCessInclusive() ? 1 : 0, salesRecordModel.getWarehouseId(), salesRecordModel.isExchange() ? 1 : 0,
                    salesRecordModel.getNotes()
            };
            db.execSQL("INSERT INTO " + TABLE_NAME + " (" + Column.customer_name +
                    ", " + Column.customer_code + "," + Column.customer_id + "," + Column.sales_rep +
                    ", " + Column.invoice_date + "," + Column.profile_id + ", " + Column.status +
                    ", " + Column.grandTotal + ", " + Column.discountAmt + ","
                    + Column.totalLineDiscount + "," + Column.taxAmt + "," + Column.invoice_no + ","
                    + Column.amountInWords + "," + Column.orderType
                    + "," + Column.orderTitle + "," + Column.poReference + "," + Column.paymentMode +
                    ", " + Column.paymentTerm + ", " + Column.dateOrdered +
                    "," + Column.timeOrdered + "," + Column.comments + "," + Column.printCount +
                    ", " + Column.bpLocationId + "," + Column.routeTripPlanId +
                    "," + Column.remoteRecordId + "," + Column.rmaType + "," + Column.isPurchase + "," + Column.priceListId + " , " + Column.roundOff +
                    ", " + Column.Column_checkoutTime + ", " + Column.referral_code + "," +
                    Column.reportRecordNumber + ", " + Column.reference_no + ", " + Column.salesRepId
                    + "," + Column.customerCessInclusive + "," + Column.warehouseId + "," + Column.isExchange + "," + Column.Notes + ")" +
                    "  values(?,?,?,?,?,  ?,?,?,?,?," +
                    "?,?,?,?,?," +
                    " ?,?,?,?,?," +
                    " ?,?,?,?,?," +
                    " ?,?,?,?,?," +
                    " ?,?,?,?,?,?,?,?);", objects);

            db.setTransactionSuccessful();

        } catch (Exception ex) {
            ErrorMsg.showError(context, "Error while running DB query", ex, "");
        } finally {
            db.endTransaction();
            databaseHandler.close();
        }

    }

    /**
     * Sums grandTotal for one trip of the construction-time profile, split by returns (rmaType set
     * or null) and by purchase flag, then divides by 1000. It applies no order type or status
     * filter, so CL and CLS records are counted too. Example: stored totals of 12500 and 7500 give
     * 20000, returned as 20.
     */
    public BigDecimal getSumOf(int routeTripPlanId, boolean isPurchaseReq, boolean returns) {
        String query = "SELECT sum(" + Column.grandTotal + ") FROM " + TABLE_NAME + " where " + Column.profile_id + " = " + profileId;

        query += " and " + Column.rmaType + " is" + (returns ? " not NULL " : " NULL ") +
                " and " + Column.isPurchase + " = " + (isPurchaseReq ? 1 : 0) + " and " + Column.routeTripPlanId + " =" + routeTripPlanId;

        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        // An aggregate without GROUP BY returns one row even when nothing matches. The "0"
        // fallback applies only if executeQuery hands back no rows at all.
        return CommonUtils.toBigDecimal(sqlList.size() > 0 ? sqlList.get(0).get(0) : "0").scaleByPowerOfTen(-3);
    }

    /**
     * Loads one record by id and attaches lines from SalesLines.selectAllforKot, passing on the
     * purchase, return and exchange flags. Payments are not loaded. Returns null when the id is
     * absent. ORDER BY with LIMIT 1 on an id equality keeps at most one row.
     */
    public SalesRecordModel getSalesRecordForKot(int Orderid, boolean isPurchaseParam, boolean
            isRmaParam, boolean isExchangeParam) {
        String querySalesRecord = "SELECT * FROM " + TABLE_NAME + " WHERE " + Column.id + " = " + Orderid + " ORDER BY " + Column.id + " DESC LIMIT 1";
        List<SalesRecordModel> salesRecordModelsArrayList = prepareModel(super.executeQuery(context, querySalesRecord));
        SalesLines salesLines = new SalesLines(context);
        if (salesRecordModelsArrayList != null && !salesRecordModelsArrayList.isEmpty()) {
            List<SalesLineModel> salesLinesList = salesLines.selectAllforKot(context, Orderid, isPurchaseParam, isRmaParam, isExchangeParam);
            salesRecordModelsArrayList.get(0).setLines(salesLinesList);
            return salesRecordModelsArrayList.get(0);
        }
        return null;
    }

    /**
     * Same lookup, but the lines come from SalesLines.selectAll(context, id, false, true), the
     * same call that fillDetails uses.
     */
    public SalesRecordModel getSalesRecordForServerKot(int Orderid, boolean isPurchaseParam, boolean isRmaParam) {
        String querySalesRecord = "SELECT * FROM " + TABLE_NAME + " WHERE " + Column.id + " = " + Orderid + " ORDER BY " + Column.id + " DESC LIMIT 1";
        List<SalesRecordModel> salesRecordModelsArrayList1 = prepareModel(super.executeQuery(context, querySalesRecord));
        SalesLines salesLines1 = new SalesLines(context);
        if (salesRecordModelsArrayList1 != null && !salesRecordModelsArrayList1.isEmpty()) {
            List<SalesLineModel> salesLinesList1 = salesLines1.selectAll(context, Orderid, false, true);
            salesRecordModelsArrayList1.get(0).setLines(salesLinesList1);
            return salesRecordModelsArrayList1.get(0);
        }
        return null;
    }


    /**
     * Records of the construction-time profile for a customer whose orderId equals the given value
     * and whose status is D. Lines and payments are not attached.
     */
    public List<SalesRecordModel> getSalesRecord(int customerId, int orderId) {
        String query = "select * from " + TABLE_NAME + " where "
                + Column.customer_id + " = " + customerId + " and "
                + Column.orderId + "=" + orderId + " and "
                + Column.profile_id + "=" + profileId + " and "
                + Column.status + "='D'";
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        return invoiceList;
    }

    /**
     * Finds the SALES_ORDER_ONLY row of a trip that carries the given remote id. Returns the first
     * match, or null if there is none.
     */
    public SalesRecordModel getOrderInTrip(int remoteOrderId, int routeTripPlanId) {
        String query = "select * from " + TABLE_NAME + " where "
                + Column.remoteRecordId + " = " + remoteOrderId + " and "
                + Column.routeTripPlanId + " =" + routeTripPlanId + " and "
                + Column.orderType + " =" + CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name()) + " and "
                + Column.profile_id + "=" + profileId;
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return null;
        } else {
            return invoiceList.get(0);
        }
    }

    /**
     * Looks up a record by invoice number in the selected profile. When several records share the
     * number, the first row returned wins. Lines and payments are not attached.
     */
    public SalesRecordModel getHistoryLine1(String invoiceNo) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where "
                + Column.invoice_no + "=" + sqlLiteral(invoiceNo) + " and "
                + Column.profile_id + "=" + profileId;
        ArrayList<ArrayList<String>> cursor = super.executeQuery(context, query);
        if (cursor != null && cursor.size() > 0) {
            List<SalesRecordModel> salesRecordModelList = prepareModel(cursor);
            return salesRecordModelList.get(0);
        }
        return null;
    }

    /**
     * Records of the selected profile for one orderId in one trip whose status is D, C or I,
     * without details.
     */
    public List<SalesRecordModel> getExistingRecord(int orderId, int routeTripPlanId) {
        String query = "select * from " + TABLE_NAME + " where "
                + Column.profile_id + "=" + AppController.getInstance().getSelectedProfileId();

        query += " and " + Column.orderId + "=" + orderId + " and "
                + Column.status + " in ('D','C','I') and " + Column.routeTripPlanId + " = " + routeTripPlanId;
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Totals grandTotal per value of groupByQuery, which is spliced into both the SELECT list and
     * the GROUP BY. It must therefore be a single column or expression, because prepareReportModel
     * reads column 0 as the key and column 1 as the sum. With orderTypeQ null, SALES_COMPLETE and
     * SALES_ORDER_ONLY both count. The customer filter applies only when customerId and locationId
     * are both non-zero, and CL and CLS records are left out. Example: grouping by paymentMode
     * yields one model per payment mode.
     */
    public List<SalesReportModel> getTotalSalesByGroup(int routeTripPlanId, boolean isPurchaseReq, boolean returns, String groupByQuery,
                                                       String orderTypeQ, int customerId, int locationId) {
        String query = "SELECT " + groupByQuery + ", sum(" + Column.grandTotal + ")  FROM " + TABLE_NAME +
                " where " + Column.profile_id + " = " + profileId + " and " + Column.rmaType + " is ";

        query += (returns ? "not NULL" : "NULL")
                + " and " + Column.isPurchase + " = " + (isPurchaseReq ? 1 : 0);
        if (orderTypeQ != null) {
            query += " and " + Column.orderType + " = " + CommonUtils.quoteString(orderTypeQ);
        } else {
            query += " and " + Column.orderType + " IN (" + CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name())
                    + "," + CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name()) + " )";
        }

        if (customerId != 0 && locationId != 0) {
            query += " and " + Column.customer_id + " = " + customerId + " and " + Column.bpLocationId + " = " + locationId;
        }

        query += " and " + Column.status + " NOT IN ('CL','CLS')";

        query += " and " + Column.routeTripPlanId + " =" + routeTripPlanId + " GROUP BY " + groupByQuery;
        return prepareReportModel(super.executeQuery(context, query), isPurchaseReq);
    }

    /**
     * Short form of the overload above, with orderTypeQ null and no customer filter.
     */
    public List<SalesReportModel> getTotalSalesByGroup(int routeTripPlanId, boolean isPurchaseReq, boolean returns, String groupByQuery) {
        String query = "SELECT " + groupByQuery + ", sum(" + Column.grandTotal + ")  FROM " + TABLE_NAME +
                " where " + Column.profile_id + " = " + profileId + " and " + Column.rmaType + " is ";

        query += (returns ? "not NULL" : "NULL")
                + " and " + Column.isPurchase + " = " + (isPurchaseReq ? 1 : 0)
                + " and " + Column.orderType + " IN (" + CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name())
                + "," + CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name()) + " )";
        query += " and " + Column.status + " NOT IN ('CL','CLS')";
        query += " and " + Column.routeTripPlanId + " =" + routeTripPlanId + " GROUP BY " + groupByQuery;
        return prepareReportModel(super.executeQuery(context, query), isPurchaseReq);
    }

    /**
     * Same grouping, over EXPENSE_INVOICE records only. It returns null, not an empty list, when
     * no group exists, so callers must check for null.
     */
    public List<SalesReportModel> getTotalChargeByGroup(int routeTripPlanId, boolean isPurchaseReq,
                                                        boolean returns, String groupByQuery) {
        String query1 = "SELECT " + groupByQuery + ", sum(" + Column.grandTotal + ")  FROM " + TABLE_NAME +
                " where " + Column.profile_id + " = " + profileId + " and " + Column.rmaType + " is ";

        query1 += (returns ? "not NULL" : "NULL")
                + " and " + Column.isPurchase + " = " + (isPurchaseReq ? 1 : 0)
                + " and " + Column.orderType + " IN (" + CommonUtils.quoteString(SalesMode.EXPENSE_INVOICE.name())
                + " )";
        query1 += " and " + Column.status + " NOT IN ('CL','CLS')";
        query1 += " and " + Column.routeTripPlanId + " =" + routeTripPlanId + " GROUP BY " + groupByQuery;

        ArrayList<ArrayList<String>> sqlList1 = super.executeQuery(context, query1);
        if (sqlList1.size() > 0) {
            return prepareReportModelForCharge(sqlList1, isPurchaseReq);
        } else
            return null;
    }

    /**
     * Returns the grandTotal and paidAmount sums for one trip as a single SalesReportModel, both
     * divided by 1000. The exchange test uses coalesce(isExchange, 0), so a null flag counts as
     * not exchange. The outer constant isExchange used here names the same column as
     * Column.isExchange.
     */
    public SalesReportModel getTotalCashandCreditSales(int routeTripPlanId, boolean isPurchaseReq, boolean returns, boolean isExchangeParam,
                                                       String orderTypeQ) {
        String query = "SELECT  sum(" + Column.grandTotal + ") ," + "sum(" + Column.paidAmount + ") " + "FROM " + TABLE_NAME +
                " where " + Column.profile_id + " = " + profileId + " and " + Column.rmaType + " is ";

        query += (returns ? "not NULL" : "NULL") + " and " + Column.isPurchase + " = " + (isPurchaseReq ? 1 : 0);
        if (isExchangeParam) {
            query += " and coalesce(" + isExchange + ", 0) =1";
        } else {
            query += " and coalesce(" + isExchange + ", 0) =0";
        }
        if (orderTypeQ != null) {
            query += " and " + Column.orderType + " = " + CommonUtils.quoteString(orderTypeQ);
        } else {
            query += " and " + Column.orderType + " IN (" + CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name())
                    + "," + CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name()) + " )";
        }
        query += " and " + Column.status + " NOT IN ('CL','CLS')";

        query += " and " + Column.routeTripPlanId + " =" + routeTripPlanId;
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);

        // The aggregate yields one row, so the null branch applies only when executeQuery returns
        // an empty list.
        if (sqlList.size() > 0) {
            return prepareReportModel1(sqlList, isPurchaseReq);
        } else {
            return null;
        }
    }

    /**
     * Attaches draft lines from selectAllDrafterLines, the current payments, and the list from
     * getAllClPaymentsOfInvoice to a record that is already loaded. A null record yields null.
     */
    public SalesRecordModel getKotSalesRecord(SalesRecordModel salesRecordModel) {
        if (salesRecordModel != null) {
            SalesLines salesLines = new SalesLines(context);
            Payments payments = new Payments(context);
            List<SalesLineModel> salesLinesList = salesLines.selectAllDrafterLines(context, salesRecordModel.getId());
            List<PaymentModel> paymentModelList = payments.getAllOfInvoice(salesRecordModel.getId());
            List<PaymentModel> paymentModelListDeleted = payments.getAllClPaymentsOfInvoice(salesRecordModel.getId());
            salesRecordModel.setLines(salesLinesList);
            salesRecordModel.setPayments(paymentModelList);
            salesRecordModel.setDeletedPaymentModelList(paymentModelListDeleted);
            return salesRecordModel;
        } else {
            return null;
        }
    }

    /**
     * Same pair of sums as getTotalCashandCreditSales, restricted to ORDER_DELIVERY records and
     * with no exchange filter.
     */
    public SalesReportModel getTotalOrderDelivery(int routeTripPlanId, boolean isPurchaseReq, boolean returns, String groupByQuery) {
        String query = "SELECT  sum(" + Column.grandTotal + ") ," + "sum(" + Column.paidAmount + ") " + "FROM " + TABLE_NAME +
                " where " + Column.profile_id + " = " + profileId + " and " + Column.rmaType + " is ";

        query += (returns ? "not NULL" : "NULL") + " and " + Column.isPurchase + " = " + (isPurchaseReq ? 1 : 0);
        query += " and " + Column.orderType + " IN (" + CommonUtils.quoteString(SalesMode.ORDER_DELIVERY.name())
                + " )";

        query += " and " + Column.status + " NOT IN ('CL','CLS')";

        query += " and " + Column.routeTripPlanId + " =" + routeTripPlanId;
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);

        if (sqlList.size() > 0) {
            return prepareReportModel1(sqlList, isPurchaseReq);
        } else {
            return null;
        }
    }

    /**
     * Net value of new documents for a customer in the selected trip, divided by 1000. Each total
     * enters with a sign: sales add, sales returns subtract, purchases subtract and purchase
     * returns add. Example: a sale of 100, a sales return of 30 and a purchase of 20 give 100 − 30
     * − 20 = 50. A positive excludeId leaves one record out. Rows whose deliveryStatus is set are
     * skipped, which is how updateOrderDeliveryStatus removes a delivered order from this total.
     */
    public BigDecimal getNewOrders(int customerId, Date checkout, int excludeId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        // The trip comes from Preference.getSelectedTripplan(0), not from a parameter, so this
        // follows whichever trip is selected at call time.
        int tripId = Preference.getSelectedTripplan(0);
        String query = "select sum(case when " + Column.isPurchase + " = 0 then "
                + " case when " + Column.rmaType + " is null then " + Column.grandTotal
                + " else -" + Column.grandTotal + " end "
                + " else case when " + Column.rmaType + " is null then -" + Column.grandTotal
                + " else " + Column.grandTotal + " end "
                + " end ) " + Column.grandTotal
                + "  from " + TABLE_NAME + " where " + Column.profile_id + "= " + profileId;


        query += " and " + Column.status + " NOT IN ('CL','CLS')";

        // The status rules depend on the API provider. With VELDABEX_API, C and S records always
        // count, and FI records count only if their checkoutTime is later than checkout. Otherwise
        // only C always counts, and S and FI need a later checkoutTime. checkout.getTime() is in
        // epoch milliseconds, the same unit that update writes into checkoutTime.
        if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
            query += " and (" + Column.status + " IN ('C','S') OR ("
                    + Column.status + " IN ('FI') "
                    + " and " + Column.Column_checkoutTime + " > " + checkout.getTime() + "))";
        } else {
            query += " and (" + Column.status + " IN ('C') OR ("
                    + Column.status + " IN ('S','FI') "
                    + " and " + Column.Column_checkoutTime + " > " + checkout.getTime() + "))";
        }

        query += " and " + Column.customer_id + " = " + customerId
                + " and " + Column.routeTripPlanId + " = " + tripId;

        if (excludeId > 0) {
            query += " and " + Column.id + " != " + excludeId;
        }

        query += " and " + Column.deliveryStatus + " is null";

        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        // With no matching rows, SUM still yields one row holding null. The ZERO branch covers
        // only an empty result list; converting that null is left to CommonUtils.toBigDecimal.
        return sqlList.isEmpty() ? BigDecimal.ZERO : CommonUtils.toBigDecimal(sqlList.get(0).get(0)).scaleByPowerOfTen(-3);
    }

    /**
     * Same signed sum as getNewOrders, but over every trip and only for status C. The GROUP BY on
     * customer_id makes the query return no row when the customer has no such records, and an
     * empty result yields ZERO. Example: two C sales stored as 40000 and 60000 give 100.
     */
    public BigDecimal getTotalUnsyncedOrders(int customerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(case when " + Column.isPurchase + " = 0 then "
                + " case when " + Column.rmaType + " is null then " + Column.grandTotal
                + " else -" + Column.grandTotal + " end "
                + " else case when " + Column.rmaType + " is null then -" + Column.grandTotal
                + " else " + Column.grandTotal + " end "
                + " end ) " + Column.grandTotal
                + "  from " + TABLE_NAME + " where " + Column.profile_id + "= " + profileId
                + " and " + Column.status + "='C' and "
                + Column.customer_id + " = " + customerId;
        query += " group by " + Column.customer_id;
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        return sqlList.isEmpty() ? BigDecimal.ZERO : CommonUtils.toBigDecimal(sqlList.get(0).get(0)).scaleByPowerOfTen(-3);
    }

    /**
     * With invoice true, sets the bill-to customer, location and shipment party name. Otherwise
     * sets the delivery customer, location, party name and shipment address, taken from address1.
     * Only the record whose local id is orderId changes. The name is escaped first, and stays null
     * when the model has none.
     */
    public void updateCustomerData(int orderId, CustomerModel customerModel, boolean invoice) {
        String escapeName = null;
        if (customerModel.getCustomerName() != null) {
            escapeName = DatabaseUtils.sqlEscapeString(customerModel.getCustomerName());
        }
        String query = invoice == true ? "UPDATE " + TABLE_NAME + " set " +
                Column.invoiceBpId + " =  " + customerModel.getCustomerId() + " , " +
                Column.invoiceBpLocationId + " = " + customerModel.getLocationId() + " , " +
                Column.shipmentPartyName + " = " + CommonUtils.quoteIfString(escapeName) :
                "UPDATE " + TABLE_NAME + " set " +
                        Column.deliveryBpId + " = " + CommonUtils.quoteIfString(customerModel.getCustomerId()) + " , " +
                        Column.deliveryBpLocationId + " = " + CommonUtils.quoteIfString(customerModel.getLocationId()) + " , " +
                        Column.shipmentPartyName + " = " + CommonUtils.quoteIfString(escapeName) + " , " +
                        Column.shipmentPartyAddress + " = " + sqlLiteral(customerModel.getAddress1());
        query += " where " + Column.id + " = " + orderId + ";";
        super.execute(context, query);
    }

    /**
     * Turns grouped rows into report models. Column 0, the group key, goes into paymentType, and
     * column 1, the sum, is divided by 1000. orderType is PURCHASE or SALES, depending on the
     * flag.
     */
    private List<SalesReportModel> prepareReportModel(
            ArrayList<ArrayList<String>> sqlList, boolean isPurchaseReq) {

        List<SalesReportModel> salesReportModelList = new ArrayList<>();

        for (ArrayList<String> rawList : sqlList) {
            SalesReportModel salesReportModel = new SalesReportModel();
            salesReportModel.setPaymentType(rawList.get(0));
            salesReportModel.setOrderType(String.valueOf(isPurchaseReq ? DocumentType.PURCHASE :
                    DocumentType.SALES));
            salesReportModel.setAmount(CommonUtils.toBigDecimal(rawList.get(1)).scaleByPowerOfTen(-3));
            salesReportModelList.add(salesReportModel);
        }
        return salesReportModelList;
    }


    /**
     * Builds a model from the grandTotal and paidAmount sums, both divided by 1000, and returns
     * only the first row's model. With an empty list, get(0) throws IndexOutOfBoundsException,
     * which is why both callers check the size first.
     */
    private SalesReportModel prepareReportModel1
            (ArrayList<ArrayList<String>> sqlList, boolean isPurchaseReq) {

        List<SalesReportModel> salesReportModelList = new ArrayList<>();

        for (ArrayList<String> rawList : sqlList) {
            SalesReportModel salesRe = new SalesReportModel();
            salesRe.setAmount(CommonUtils.toBigDecimal(rawList.get(0)).scaleByPowerOfTen(-3));
            salesRe.setPaidAmnt(CommonUtils.toBigDecimal(rawList.get(1)).scaleByPowerOfTen(-3));
            salesReportModelList.add(salesRe);
        }
        return salesReportModelList.get(0);
    }

    /**
     * Charge form of prepareReportModel: purchase rows are labelled EXPENSE, and sales rows get an
     * empty order type.
     */
    private List<SalesReportModel> prepareReportModelForCharge(ArrayList<ArrayList<String>> sqlList, boolean isPurchase) {

        List<SalesReportModel> salesReportModelList = new ArrayList<>();

        for (ArrayList<String> rawList : sqlList) {
            SalesReportModel salesReportModel = new SalesReportModel();
            salesReportModel.setPaymentType(rawList.get(0));
            salesReportModel.setOrderType(isPurchase ? DocumentType.EXPENSE.toString() : "");
            salesReportModel.setAmount(CommonUtils.toBigDecimal(rawList.get(1)).scaleByPowerOfTen(-3));
            salesReportModelList.add(salesReportModel);
        }
        return salesReportModelList;
    }


    /**
     * True if any record, in any profile, ties this customer location to the trip.
     */
    public boolean isSelected(int tripId, int customerId, int customerLocationId) {
        String query = "select * from " + TABLE_NAME +
                " where " + Column.customer_id + "=" + customerId +
                " and " + Column.routeTripPlanId + " = " + tripId +
                " and " + Column.bpLocationId + " =" + customerLocationId;
        return super.executeQuery(context, query).size() > 0;
    }

    /**
     * Every record of a profile passed as a string and spliced in unchanged. Lines and payments
     * are not attached.
     */
    public List<SalesRecordModel> selectAll(String profileId) {
        String query = "select * from " + TABLE_NAME +
                " where " + Column.profile_id + "=" + profileId;
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        return invoiceList;
    }

    /**
     * Moves records of the selected profile to trip reportRecordId. When reportRecordNumber is
     * positive, records are picked by that number; otherwise every record still on
     * missingReportRecordId moves. Example: reportRecordNumber 0 and missingReportRecordId 12 move
     * all records on trip 12.
     */
    public void updateTripId(int reportRecordId, int reportRecordNumber, int missingReportRecordId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME +
                " set " + Column.routeTripPlanId + " =" + reportRecordId +
                " where " + Column.profile_id + "=" + profileId;

        if (reportRecordNumber > 0) {
            query += " and " + Column.reportRecordNumber + "=" + reportRecordNumber;
        } else {
            query += " and " + Column.routeTripPlanId + "=" + missingReportRecordId;
        }

        super.execute(context, query);
    }

    /**
     * All records of a customer location in the selected profile, across trips, with lines and
     * payments attached.
     */
    public List<SalesRecordModel> getSelectedrec(int customerId, int customerlocationId) {

        String query = "select * from " + TABLE_NAME +
                " where " + Column.profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " and " + Column.customer_id + "=" + customerId +
                " and " + Column.bpLocationId + "=" + customerlocationId;

        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Records of the selected profile with status C, S or FI, with details. An empty or null
     * result is returned unchanged, without running the detail queries.
     */
    public List<SalesRecordModel> getAll() {
        String query = "select * from " + TABLE_NAME +
                " where " + Column.profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " AND " + Column.status + " IN (\"C\",\"S\",\"FI\")";
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * True when an invoice number is already used in the selected profile on the same side.
     * coalesce treats a null isPurchase as 0, so rows without the flag count as sales.
     */
    public boolean isDocumentNoExist(String invoiceNo, boolean isPurchase) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "Select * from " + TABLE_NAME +
                " where " + Column.invoice_no + "= " + sqlLiteral(invoiceNo) +
                " and " + Column.profile_id + "= " + profileId;
        if (isPurchase) {
            query += " and coalesce(" + Column.isPurchase + ", 0) = 1 ";
        } else {
            query += " and coalesce(" + Column.isPurchase + ", 0) = 0 ";
        }
        Log.d("query", query);
        return !super.executeQuery(context, query).isEmpty();
    }

    /**
     * Records with status C or S whose status message contains id as a substring. The LEFT OUTER
     * JOIN pulls msg and msgCode from statusDto rows for this table, profile and local id. The
     * LIKE test on sd.msg drops records that have no message. comboPrepareModel is called with
     * error true so that it reads the two extra columns.
     */
    public List<SalesRecordModel> getAllErrorRecords(String id) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select sr.*,sd.msg,sd.msgCode from " + TABLE_NAME + " sr LEFT OUTER JOIN  statusDto sd " +
                " on sr." + Column.profile_id + " = sd.profileId and sd.tableId=sr." + Column.id +
                "  and sd.TableName=" + CommonUtils.quoteIfString(TABLE_NAME) +
                " WHERE sr." + Column.profile_id + "=" + profileId +
                " and sd.msg like " + sqlLiteral("%" + id + "%") +
                " and sr." + Column.status + " IN ('C','S')";
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = comboPrepareModel(super.executeQuery(context, query), true);
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Records of a trip that have a status message, optionally narrowed to one order type.
     * orderOnly wins over quotation, which wins over sales; with all three false, no type filter
     * is added.
     */
    public List<SalesRecordModel> getAllPurchaseErrorList(
            int routeTripId, int customerId, int customerlocationId, boolean orderOnly, boolean quotation, boolean sales) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        String query = "select sr.*,sd.msg,sd.msgCode from " + TABLE_NAME + " sr LEFT OUTER JOIN  statusDto sd "
                + " on sr." + Column.profile_id + " = sd.profileId"
                + " and sd.tableId=sr." + Column.id + "  and sd.TableName=" + CommonUtils.quoteIfString(TABLE_NAME)
                + " WHERE sr." + Column.profile_id + "=" + profileId +
                " and sd.msg not null " +
                " and sr." + Column.routeTripPlanId + " =" + routeTripId;

        final String quoteString;


        if (orderOnly) {
            quoteString = CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name());
            query += " and sr." + Column.orderType + " =" + quoteString;
        } else if (quotation) {
            quoteString = CommonUtils.quoteString(SalesMode.SALES_QUOTATION.name());
            query += " and sr." + Column.orderType + " =" + quoteString;
        } else if (sales) {
            quoteString = CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name());
            query += " and sr." + Column.orderType + " =" + quoteString;
        }


        Log.d("query", query);
        List<SalesRecordModel> invoiceList = comboPrepareModel(super.executeQuery(context, query), true);
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Error records of a trip for one kind of document. The type flags are checked in the order
     * orderOnly, quotation, expense, sales, and only the first true one applies. A non-zero
     * customerId adds customer and location. The sales side (isPurchase false) also excludes
     * exchange records, and isRma selects rows with or without rmaType.
     */
    public List<SalesRecordModel> getAllSalesErrorList(boolean isPurchase, boolean isRma,
                                                       int routeTripId, int customerId, int customerlocationId, boolean orderOnly, boolean quotation, boolean sales, boolean expense) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        String query = "select sr.*,sd.msg,sd.msgCode from " + TABLE_NAME + " sr LEFT OUTER JOIN  statusDto sd "
                + " on sr." + Column.profile_id + " = sd.profileId"
                + " and sd.tableId=sr." + Column.id + "  and sd.TableName=" + CommonUtils.quoteIfString(TABLE_NAME)
                + " WHERE sr." + Column.profile_id + "=" + profileId +
                " and sd.msg not null " +
                " and sr." + Column.routeTripPlanId + " =" + routeTripId;

        final String quoteString;


        if (orderOnly) {
            quoteString = CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name());
            query += " and sr." + Column.orderType + " =" + quoteString;
        } else if (quotation) {
            quoteString = CommonUtils.quoteString(SalesMode.SALES_QUOTATION.name());
            query += " and sr." + Column.orderType + " =" + quoteString;
        } else if (expense) {
            quoteString = CommonUtils.quoteString(SalesMode.EXPENSE_INVOICE.name());
            query += " and sr." + Column.orderType + " =" + quoteString;
        } else if (sales) {
            quoteString = CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name());
            query += " and sr." + Column.orderType + " =" + quoteString;
        }
        if (customerId != 0) {
            query += " and sr." + Column.customer_id + "=" + customerId +
                    " and sr." + Column.bpLocationId + "=" + customerlocationId;
        }
        if (isPurchase) {
            query += " and coalesce(" + Column.isPurchase + ", 0) = 1  ";
        } else {
            query += " and coalesce(" + Column.isPurchase + ", 0) = 0 " + " and coalesce(" + Column.isExchange + ", 0) = 0 ";
        }
        if (isRma) {
            query += " and sr." + Column.rmaType + " not null";
        } else {
            query += " and sr." + Column.rmaType + " is null";
        }

        Log.d("query", query);
        List<SalesRecordModel> invoiceList = comboPrepareModel(super.executeQuery(context, query), true);
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Error records of a trip, with branching filters. On the sales side, a non-zero customerId
     * restricts the list to that customer location. On the purchase side without isExpense,
     * expense invoices are excluded. In every other case enquiries are excluded, and quotations
     * too when the quotation setting is off. The return, purchase and exchange flags then narrow
     * the list further.
     */
    public List<SalesRecordModel> getAllErrorRecordList(int routeTripId, int customerId,
                                                        int customerlocationId, boolean isRma, boolean isPurchase, boolean isExchange, boolean isExpense) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        String query = "select sr.*,sd.msg,sd.msgCode from " + TABLE_NAME + " sr LEFT OUTER JOIN  statusDto sd "
                + " on sr." + Column.profile_id + " = sd.profileId"
                + " and sd.tableId=sr." + Column.id + "  and sd.TableName=" + CommonUtils.quoteIfString(TABLE_NAME)
                + " WHERE sr." + Column.profile_id + "=" + profileId +
                " and sd.msg not null " +
                " and sr." + Column.routeTripPlanId + " =" + routeTripId;

        if (customerId != 0 && !isPurchase) {
            query += " and sr." + Column.customer_id + "=" + customerId +
                    " and sr." + Column.bpLocationId + "=" + customerlocationId;
        } else if (isPurchase && !isExpense) {
            query += " and sr." + Column.orderType + " !=" + CommonUtils.quoteString(SalesMode.EXPENSE_INVOICE.name());
        } else {
            if (SettingsManger.getInstance().getSalesSettings().isQuotation()) {
                query += " and sr." + Column.orderType + " !=" + CommonUtils.quoteString(SalesMode.SALES_ENQUIRY.name());
            } else {
                query += " and sr." + Column.orderType + " !=" + CommonUtils.quoteString(SalesMode.SALES_ENQUIRY.name()) + " and sr." + Column.orderType + " !=" + CommonUtils.quoteString(SalesMode.SALES_QUOTATION.name());
            }
        }

        if (isRma) {
            query += " and sr." + Column.rmaType + " not null";
        } else {
            query += " and sr." + Column.rmaType + " is null";
        }
        if (isPurchase) {
            if (isExchange) {
                query += " and coalesce(" + Column.isPurchase + ", 0) = 1 and coalesce(" + Column.isExchange + ", 0) = 1 ";
            } else {
                query += " and coalesce(" + Column.isPurchase + ", 0) = 1 and coalesce(" + Column.isExchange + ", 0) = 0 ";
            }
        } else {
            if (isExchange) {
                query += " and coalesce(" + Column.isPurchase + ", 0) = 0 and coalesce(" + Column.isExchange + ", 0) = 1 ";
            } else {
                query += " and coalesce(" + Column.isPurchase + ", 0) = 0 and coalesce(" + Column.isExchange + ", 0) = 0 ";
            }
        }
        // For expenses, the query built so far is discarded and rebuilt. It requires only the
        // trip, a status message and EXPENSE_INVOICE, plus non-exchange purchase when isPurchase
        // is set. The customer, return and exchange conditions built above do not apply.
        if (isExpense) {
            query = "select sr.*,sd.msg,sd.msgCode from " + TABLE_NAME + " sr LEFT OUTER JOIN  statusDto sd "
                    + " on sr." + Column.profile_id + " = sd.profileId"
                    + " and sd.tableId=sr." + Column.id + "  and sd.TableName=" + CommonUtils.quoteIfString(TABLE_NAME)
                    + " WHERE sr." + Column.profile_id + "=" + profileId +
                    " and sd.msg not null " +
                    " and sr." + Column.routeTripPlanId + " =" + routeTripId +
                    " and sr." + Column.orderType + " =" + CommonUtils.quoteString(SalesMode.EXPENSE_INVOICE.name());
            if (isPurchase) {
                query += " and coalesce(" + Column.isPurchase + ", 0) = 1 and coalesce(" + Column.isExchange + ", 0) = 0 ";
            }
        }
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = comboPrepareModel(super.executeQuery(context, query), true);
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }


    /**
     * Records of a trip with status C, S or FI, filtered by the return, purchase and exchange
     * flags. salesMode selects one order type; null means SALES_COMPLETE and SALES_ORDER_ONLY.
     * Lines and payments are not attached.
     */
    public List<SalesRecordModel> getAllRecords(
            int routeTripId, boolean isRma, boolean isPurchase, boolean isExchange, String salesMode) {

        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " and " + routeTripPlanId + " =" + routeTripId + " and " + status + " NOT IN ('CL','CLS')";
        if (isRma) {
            query += " and " + Column.rmaType + " not null";
        } else {
            query += " and " + Column.rmaType + " is null";
        }
        if (isPurchase) {
            query += " and coalesce(" + Column.isPurchase + ", 0) = 1 ";
        } else {
            query += " and coalesce(" + Column.isPurchase + ", 0) = 0 ";
        }
        if (isExchange) {
            query += " and coalesce(" + Column.isExchange + ", 0) = 1 ";
        } else {
            query += " and coalesce(" + Column.isExchange + ", 0) = 0 ";
        }

        query += " AND " + status + " IN (\"C\",\"S\",\"FI\")";
        if (salesMode != null) {
            query += " and " + Column.orderType + " = " + CommonUtils.quoteString(salesMode);
        } else {
            query += " and " + Column.orderType + " IN (" + CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name())
                    + "," + CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name()) + ")";
        }

        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));

        return invoiceList;
    }

    /**
     * Expense counterpart of getAllRecords: same status filter, default order type
     * EXPENSE_INVOICE, and no return or exchange filter.
     */
    public List<SalesRecordModel> getChargeRecords(int routeTripId, boolean isPurchase, String salesMode) {

        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " and " + routeTripPlanId + " =" + routeTripId + " and " + status + " NOT IN ('CL','CLS')";

        if (isPurchase) {
            query += " and coalesce(" + Column.isPurchase + ", 0) = 1 ";
        } else {
            query += " and coalesce(" + Column.isPurchase + ", 0) = 0 ";
        }

        query += " AND " + status + " IN (\"C\",\"S\",\"FI\")";

        if (salesMode != null) {
            query += " and " + Column.orderType + " = " + CommonUtils.quoteString(salesMode);
        } else {
            query += " and " + Column.orderType + " IN (" + CommonUtils.quoteString(SalesMode.EXPENSE_INVOICE.name()) + ")";
        }

        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));

        return invoiceList;
    }


    /**
     * All records of one customer location in one trip, with lines and payments.
     */
    public List<SalesRecordModel> getAll(int routeTripId, int customerId,
                                         int customerlocationId) {

        String query = "select * from " + TABLE_NAME +
                " where "
                + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " AND " + Column.routeTripPlanId + " = " + routeTripId
                + " and " + Column.customer_id + "=" + customerId +
                " and " + Column.bpLocationId + "=" + customerlocationId;
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Header of a record by local id in the selected profile, or null if absent. No lines or
     * payments are attached.
     */
    public SalesRecordModel getRecordOfDarftRecord(int recordId) {
        String query = "select * from " + TABLE_NAME + " where "
                + Column.id + "=" + recordId + " and "
                + Column.profile_id + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> cursor = super.executeQuery(context, query);
        if (cursor != null && cursor.size() > 0) {
            List<SalesRecordModel> salesRecordModelList = prepareModel(cursor);
            return salesRecordModelList.get(0);
        }
        return null;
    }

    /**
     * Main list query for the documents of a trip. It joins status messages by local or remote id,
     * and filters by customer, return, exchange, purchase and order type. orderType null allows
     * SALES_COMPLETE, SALES_ORDER_ONLY, SALES_QUOTATION and ORDER_DELIVERY. Status filters come
     * from the boolean flags, date must equal invoice_date, and withDetails attaches lines and
     * payments. Rows are read with error true, so msg and msgCode land on each model.
     */
    public List<SalesRecordModel> getComboAll(SalesMode orderType,
                                              int routeTripId, int customerId,
                                              int customerlocationId,
                                              boolean isPurchase, boolean isRma,
                                              boolean isExchange,
                                              boolean isDraft, boolean isCompleted,
                                              boolean isInvoiced, boolean isSubmitted,
                                              boolean isAll, String date, boolean isFilterInprogress,
                                              boolean tripOrderFirst, boolean isSynced,
                                              boolean isFilterCompleted, boolean withDetails,
                                              boolean orderByInvoiceNo, boolean isOrderDelivery, int appId) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        // A record can match a status row by local id or by remote id. DISTINCT removes rows that
        // are identical in every selected column, such as two status rows carrying the same
        // message for one record.
        String query = "select distinct sr.*,sd.msg,sd.msgCode from " + TABLE_NAME + " sr LEFT OUTER JOIN  statusDto sd "
                + " on (sr." + Column.profile_id + " = sd.profileId)"
                + " and ( sd.tableId=sr." + Column.id + " or sd.remoteRecordId=sr." + Column.remoteRecordId
                + " ) and sd.TableName="
                + CommonUtils.quoteIfString(TABLE_NAME) +
                " WHERE sr." + Column.profile_id + "=" + profileId;
        query += " AND sr." + Column.routeTripPlanId + " = " + routeTripId;
        // For order delivery, the customer filter ignores location, so orders from every location
        // of the customer are listed.
        if (isOrderDelivery && customerId != 0) {
            query += " and sr." + Column.customer_id + "=" + customerId;
        } else if (customerId != 0) {
            query += " and sr." + Column.customer_id + "=" + customerId +
                    " and sr." + Column.bpLocationId + "=" + customerlocationId;
        }
        if (isRma) {
            query += " and sr." + Column.rmaType + " not null";
        } else {
            query += " and sr." + Column.rmaType + " is null";
        }

        if (isExchange) {
            query += " and coalesce(" + Column.isExchange + ", 0) = 1 ";
        } else {
            query += " and coalesce(" + Column.isExchange + ", 0) = 0 ";
        }


        if (isPurchase) {
            query += " and coalesce(" + Column.isPurchase + ", 0) = 1 ";
        } else {
            query += " and coalesce(" + Column.isPurchase + ", 0) = 0 ";
        }

        if (orderType != null) {
            query += " and " + Column.orderType + "=" + CommonUtils.quoteString(orderType.toString());
        } else {
            query += " and " + Column.orderType + " IN('" + SalesMode.SALES_COMPLETE + "',"
                    + "'" + SalesMode.SALES_ORDER_ONLY + "','" + SalesMode.SALES_QUOTATION + "','" + SalesMode.ORDER_DELIVERY + "')";
        }

        String sb = "";
        // Order delivery mode ignores the draft, invoiced, submitted and synced flags and uses
        // statuses D, C and I. A non-zero appId restricts the list to records whose orderId equals
        // it.
        if (isOrderDelivery) {
            query += " and (sr." + status + "=" + CommonUtils.quoteIfString("D") + " OR sr." + status + "=" + CommonUtils.quoteIfString("C")
                    + " OR sr." + status + "=" + CommonUtils.quoteIfString("I") + ")";
            if (appId != 0) {
                query += " and " + Column.orderId + "=" + appId;
            }
        } else {
            // Unless isAll is set, builds the status IN list from the flags: isDraft adds D and I,
            // isInvoiced adds C, and isSubmitted adds S and FI. Example: isDraft with isSubmitted
            // gives status IN (D, I, S, FI).
            if (!isAll && (isDraft || isInvoiced || isSubmitted)) {
                StringBuffer sb1 = new StringBuffer();
                if (isDraft) {
                    sb1.append(CommonUtils.quoteIfString("D") + "," + CommonUtils.quoteIfString("I"));
                }
                if (isInvoiced) {
                    sb1.append(sb1.length() > 0 ? "," : "");
                    sb1.append(CommonUtils.quoteIfString("C"));
                }
                if (isSubmitted) {
                    sb1.append(sb1.length() > 0 ? "," : "");
                    sb1.append(CommonUtils.quoteIfString("S") + "," + CommonUtils.quoteIfString("FI"));
                }
                if (sb1.length() > 0) {
                    sb = " sr." + status + " IN(" + sb1.toString() + ")";
                }
            }

            // isSynced adds C records that carry a status message. It is ORed with any list built
            // above, or used alone. Example: isInvoiced with isSynced gives (status IN (C) or
            // (status IN (C) and msg not null)).
            if (isSynced && !isAll) {
                if (sb.length() > 0) {
                    sb = " (" + sb + " or" + " (sr." + status + " IN('C') and sd.msg not null)" + ")";
                } else {
                    sb = " sr." + status + " IN('C') and sd.msg not null";
                }
            }
        }
        if (sb.length() > 0) {
            query += " and " + sb;
        }
        if (date != null) {
            query += " and sr." + invoice_date + " " + " = " + CommonUtils.quoteIfString(date);
        }
        // Without orderByInvoiceNo, no ORDER BY is added, and rows come in whatever order SQLite
        // returns them.
        if (orderByInvoiceNo) {
            query += " ORDER BY " + Column.invoice_no + "," + Column.id;
        }
        // fillDetails fills the same model objects in place, so its return value is not needed
        // here.
        List<SalesRecordModel> invoiceList = comboPrepareModel(super.executeQuery(context, query), true);
        if (invoiceList != null && !invoiceList.isEmpty() && withDetails) {
            fillDetails(invoiceList);
        }
        return invoiceList;
    }

    /**
     * Trip records of type SALES_COMPLETE or ORDER_DELIVERY in the selected profile, in any
     * status, read without the error columns.
     */
    public List<SalesRecordModel> getSalesHistorySpot(int routeTripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + "ordertype  IN(" + "'" + SalesMode.SALES_COMPLETE + "'" + ","
                + "'" + SalesMode.ORDER_DELIVERY + "'" + ") and " + profile_id
                + "=" + profileId + " and " + routeTripPlanId + " = " + routeTripId;
        return comboPrepareModel(super.executeQuery(context, query), false);
    }

    public List<SalesRecordModel> getHistory(int routeTripId, SalesMode orderType, boolean isPurchase,
                                             boolean isRma, boolean isExchange, boolean
                                                     isFilterHistory, int customerId,
                                             int orderId) {
        int profileId = AppController.getInstance().getSelectedProfileId();


        String query = "select * from " + TABLE_NAME + " where " ;

        if (isPurchase) {
            query += " coalesce(" + Column.isPurchase + ", 0) = 1 " ;
        } else {
            query += " coalesce(" + Column.isPurchase + ", 0) = 0 " ;
        }
        if (isRma) {
            query += " and " + Column.rmaType + " not null";
        } else {
            query += " and " + Column.rmaType + " is null";
        }

        if (isExchange) {
            query += " and coalesce(" + Column.isExchange + ", 0) = 1 ";
        } else {
            query += " and coalesce(" + Column.isExchange + ", 0) = 0 ";
        }
        query += " and " + Column.orderType + "='" + CommonUtils.quoteIfString(orderType) + "' and " + profile_id
                + "=" + profileId + " and " + routeTripPlanId + " = " + routeTripId;
        if (isFilterHistory && customerId != 0) {
            query += " and " + customer_id + "=" + customerId;
        }
        if (isFilterHistory) {
            query += " and (" + status + "=" + CommonUtils.quoteIfString("D") + " OR " + status + "=" + CommonUtils.quoteIfString("C")
                    + " OR " + status + "=" + CommonUtils.quoteIfString("I") + ")";
            if (orderId != 0) {
                query += " and " + Column.orderId + "=" + orderId;
            }
        }
        return comboPrepareModel(super.executeQuery(context, query), false);
    }

    /**
     * Builds a customer ledger for one trip with a UNION ALL of sales records and Payments rows.
     * Sales records are labelled by purchase flag and rmaType; status D, enquiries and CL or CLS
     * rows are left out. Payments rows with a null paymentStatus are labelled Receipt for the
     * customer receipt category and Payment otherwise. Both parts multiply the stored amount by
     * 0.001 in SQL, so prepareLedgerModel does not rescale the amount, though it does rescale
     * creditBalance.
     */
    public List<CustomerLedgerLines> getCustomerLedger(int customerId, int routeTripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        //Ledger
        String query1 = "select " + Column.invoice_no +
                ", " + Column.dateOrdered +
                ", case when(" + Column.isPurchase + " = 0 and " + Column.rmaType + " isnull) then " +
                "'Sales Order' when(" + Column.isPurchase + " = 0 and " + Column.rmaType + " notnull) then " +
                "'Sales Return' when(" + Column.isPurchase + " = 1 and " + Column.rmaType + " isnull) then " +
                "'Purchase Order' when(" + Column.isPurchase + " = 1 and " + Column.rmaType + " notnull) then " +
                "'Purchase Return' end as orderType,  (" + Column.grandTotal + " * 0.001) as grandTotal, " + Column.creditBalance +
                " from " + TABLE_NAME + " where " + Column.profile_id + "= " + profileId +
                " and " + Column.customer_id + " = " + customerId + " and " + Column.routeTripPlanId + " = " + routeTripId + " and " + Column.status + " !=" +
                CommonUtils.quoteIfString("D") + " and " + Column.orderType + "!='" + CommonUtils.quoteIfString(SalesMode.SALES_ENQUIRY) +
                "' and " + status + " NOT IN ('CL','CLS') " +
                " union all select paymentNo as invoice_no, date as dateOrdered," +
                "case when lower(paymentCategory) like lower('PAYMENT_CUSTOMER_RECEIPT') then 'Receipt' else 'Payment' end as orderType," +
                " (amount * 0.001) as grandTotal, " + Column.creditBalance + " from Payments" +
                " where profileId= " + profileId + " and customerId = " + customerId +
                " and paymentStatus is null and tripplanId = " + routeTripId +
                " order By date";
        return prepareLedgerModel(super.executeQuery(context, query1));
    }

    /**
     * Trip records with an optional order type and customer location, with details. Non-return
     * purchase queries without an order type exclude EXPENSE_INVOICE. Status flags are tried in
     * the order isdraft (D, I), isCompleted (S, C, FI), isComplete (C), isSubmitted (S), and only
     * the first true one applies.
     */
    public List<SalesRecordModel> getAll(
            SalesMode orderType, int routeTripId, int customerId, int customerlocationId,
            boolean isPurchase, boolean isRma, boolean isdraft, boolean isCompleted,
            boolean isComplete, boolean isSubmitted, boolean isOrder, String date,
            boolean isQuotation, boolean isInprogress, boolean isPending, boolean isExchange) {
        String query = "select * from " + TABLE_NAME +
                " where "
                + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " AND " + Column.routeTripPlanId + " = " + routeTripId;

        if (orderType != null) {
            query += " AND " + Column.orderType + "=" + CommonUtils.quoteIfString(orderType.toString());
        }

        if (customerId != 0) {
            query += " and " + Column.customer_id + "=" + customerId +
                    " and " + Column.bpLocationId + "=" + customerlocationId;
        }

        if (isExchange) {
            query += " and coalesce(" + Column.isExchange + ", 0) = 1 ";
        } else {
            query += " and coalesce(" + Column.isExchange + ", 0) = 0 ";
        }

        if (isPurchase) {
            if (isRma) {
                query += " and coalesce(" + Column.isPurchase + ", 0) = 1  and " + Column.rmaType + " not null ";
            } else {
                query += " and coalesce(" + Column.isPurchase + ", 0) = 1 and " + Column.rmaType + " is null  ";
                if (orderType == null) {
                    query += "  and  " + Column.orderType + "!='EXPENSE_INVOICE' ";
                }
            }
        } else {
            if (isRma) {
                query += " and coalesce(" + Column.isPurchase + ", 0) = 0 and " + Column.rmaType + " not null ";
            } else {
                query += " and coalesce(" + Column.isPurchase + ", 0) = 0 and " + Column.rmaType + " is null";
            }
        }
        if (isdraft) {
            query += " and (" + Column.status + " IN(" + CommonUtils.quoteIfString("D")
                    + "," + CommonUtils.quoteIfString("I") + "))";
        } else if (isCompleted) {
            query += " and (" + Column.status + " IN(" + CommonUtils.quoteIfString("S") + "," + CommonUtils.quoteIfString("C") + "," + CommonUtils.quoteIfString("FI") + "))";
        } else if (isComplete) {
            query += " and " + Column.status + " =" + CommonUtils.quoteIfString("C");
        } else if (isSubmitted) {
            query += " and " + Column.status + " =" + CommonUtils.quoteIfString("S");
        }
        if (date != null) {
            query += " and " + Column.invoice_date + " " + " = " + CommonUtils.quoteIfString(date);
        }

        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * First non-return record for a customer location in a trip, with lines and payments. It
     * returns a new, empty SalesRecordModel instead of null when none exists, so callers cannot
     * detect absence by testing for null.
     */
    public SalesRecordModel getSalesRecord(int routeTripId, int customerId,
                                           int customerlocationId) {
        String query = "select * from " + TABLE_NAME +
                " where "
                + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " AND " + routeTripPlanId + " = " + routeTripId
                + " and " + customer_id + "=" + customerId +
                " and " + bpLocationId + "=" + customerlocationId + " and "
                + rmaType + " is null";

        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        SalesRecordModel salesReturnModel = new SalesRecordModel();

        if (invoiceList == null || invoiceList.isEmpty() || invoiceList.size() <= 0) {
            return salesReturnModel;
        } else {

            SalesRecordModel salesRecordModel = invoiceList.get(0);

            SalesLines salesLines = new SalesLines(context);
            Payments payments = new Payments(context);
            List<SalesLineModel> salesLinesList = salesLines.selectAll(context, salesRecordModel.getId(), false, true);
            List<PaymentModel> paymentModelList = payments.getAllOfInvoice(salesRecordModel.getId());
            salesRecordModel.setLines(salesLinesList);
            salesRecordModel.setPayments(paymentModelList);

            return salesRecordModel;
        }
    }

    /**
     * Return counterpart: the first record with rmaType set, with lines and payments, or an empty
     * model.
     */
    public SalesRecordModel getReturnModel(int routeTripId, int customerId,
                                           int customerlocationId) {
        String query = "select * from " + TABLE_NAME +
                " where "
                + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " AND " + routeTripPlanId + " = " + routeTripId
                + " and " + customer_id + "=" + customerId +
                " and " + bpLocationId + "=" + customerlocationId + " and "
                + rmaType + " not null";

        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        SalesRecordModel salesReturnModel = new SalesRecordModel();

        if (invoiceList == null || invoiceList.isEmpty() || invoiceList.size() <= 0) {
            return salesReturnModel;
        } else {

            SalesRecordModel salesRecordModel = invoiceList.get(0);

            SalesLines salesLines = new SalesLines(context);
            Payments payments = new Payments(context);
            List<SalesLineModel> salesLinesList = salesLines.selectAll(context, salesRecordModel.getId(), false, true);
            List<PaymentModel> paymentModelList = payments.getAllOfInvoice(salesRecordModel.getId());
            salesRecordModel.setLines(salesLinesList);
            salesRecordModel.setPayments(paymentModelList);

            return salesRecordModel;
        }
    }

    /**
     * Trip documents for a customer location, one TripDocsModel per record, built by
     * prepareTripDocModel.
     */
    public List<TripDocsModel> prePareTripDocModels(int routeTripId, int customerId,
                                                    int customerlocationId) {
        String query = "select * from " + TABLE_NAME +
                " where "
                + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " AND " + routeTripPlanId + " = " + routeTripId
                + " and " + customer_id + "=" + customerId +
                " and " + bpLocationId + "=" + customerlocationId;

        return prepareTripDocModel(super.executeQuery(context, query));

    }


    /**
     * Every record of a trip in the selected profile, with lines and payments. Two detail queries
     * run per record.
     */
    public List<SalesRecordModel> getAll(int routeTripId) {
        String query = "select * from " + TABLE_NAME +
                " where "
                + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " AND " + Column.routeTripPlanId + " = " + routeTripId;
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * The record with this local id in this trip, as a list of zero or one entries, with details.
     */
    public List<SalesRecordModel> getQuotationOrder(int routeTripId, int orderId) {
        String query = "select * from " + TABLE_NAME +
                " where "
                + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " AND " + Column.routeTripPlanId + " = " + routeTripId
                + " and " + Column.id + " =" + orderId;
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Records of a trip that share a referral code, with details. A null code goes through
     * CommonUtils.quoteIfString.
     */
    public List<SalesRecordModel> getQuotationOrderLists(int routeTripId, String referralCode) {
        String query = "select * from " + TABLE_NAME +
                " where "
                + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " AND " + Column.routeTripPlanId + " = " + routeTripId
                + " and " + Column.referral_code + " =" + CommonUtils.quoteIfString(referralCode);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Trip records with status S, with details.
     */
    public List<SalesRecordModel> getAllSynced(int routeTripId) {
        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " AND " + routeTripPlanId + " = " + routeTripId +
                " AND " + status + " = \"S\"";
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Spot sales with status S in a trip: SALES_COMPLETE, SALES_ORDER_ONLY or ORDER_DELIVERY,
     * excluding returns and purchases.
     */
    public List<SalesRecordModel> getAllSyncedSpotSales(
            int routeTripId, boolean isMultiCheckin, int checkinMinute) {

        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " AND " + routeTripPlanId + " = " + routeTripId +
                " AND " + status + " =" + CommonUtils.quoteString("S")
                + " AND " + orderType + " IN (" +
                CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name()) +
                "," + CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name()) +
                "," + CommonUtils.quoteString(SalesMode.ORDER_DELIVERY.name()) +
                " ) AND " + rmaType + " IS NULL AND " + isPurchase + " = 0 ";

        // minutes elapsed since checkout, computed in local time
        if (isMultiCheckin) {
            // Minutes since checkout = (JulianDay(now) − JulianDay(checkout)) × 24 × 60, truncated
            // to an integer, where now is currentTime from construction. Example: checkout at
            // 10:00 and an instance built at 10:45 give 45, so a checkinMinute of 30 keeps the
            // row. A null checkoutTime gives 0, which passes only when checkinMinute is 0 or less.
            query += " AND COALESCE (CASE WHEN " + Column_checkoutTime + " NOT NULL THEN " +
                    "(Select " +
                    "Cast (( JulianDay(datetime(" + currentTime / 1000L + ",'unixepoch','localtime'))-" +
                    "JulianDay(datetime(" + Column_checkoutTime + "/1000,'unixepoch','localtime'))) * 24 * 60 As Integer" +
                    ") AS minute) ELSE 0 END,0) >=" + checkinMinute;
        }

        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Purchase version: SALES_COMPLETE and SALES_ORDER_ONLY only, isPurchase 1, no returns, with
     * the same checkout-minute filter.
     */
    public List<SalesRecordModel> getAllSyncedSpotPurchase(
            int routeTripId, boolean isMultiCheckin, int checkinMinute) {

        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " AND " + routeTripPlanId + " = " + routeTripId +
                " AND " + status + " =" + CommonUtils.quoteString("S") +
                " AND " + orderType + " IN (" +
                CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name()) + "," +
                CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name()) +
                " ) AND " + rmaType + " IS NULL AND " + isPurchase + " = 1 ";

        if (isMultiCheckin) {
            query += " AND COALESCE (CASE WHEN " + Column_checkoutTime + " NOT NULL THEN " +
                    "(Select " +
                    "Cast (( JulianDay(datetime(" + currentTime / 1000L + ",'unixepoch','localtime'))-" +
                    "JulianDay(datetime(" + Column_checkoutTime + "/1000,'unixepoch','localtime'))) * 24 * 60 As Integer" +
                    ") AS minute) ELSE 0 END,0) >=" + checkinMinute;
        }

        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Sales returns with status S in a trip, with the same optional checkout-minute filter.
     */
    public List<SalesRecordModel> getAllSyncedSpotSalesReturns(
            int routeTripId, boolean isMultiCheckin, int checkinMinute) {

        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " AND " + routeTripPlanId + " = " + routeTripId +
                " AND " + status + " =" + CommonUtils.quoteString("S") +
                " AND " + orderType + " IN (" +
                CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name()) + "," +
                CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name()) +
                " ) AND " + rmaType + " IS NOT NULL AND " +
                isPurchase + " = 0 ";

        if (isMultiCheckin) {
            query += " AND COALESCE (CASE WHEN " + Column_checkoutTime + " NOT NULL THEN " +
                    "(Select " +
                    "Cast (( JulianDay(datetime(" + currentTime / 1000L + ",'unixepoch','localtime'))-" +
                    "JulianDay(datetime(" + Column_checkoutTime + "/1000,'unixepoch','localtime'))) * 24 * 60 As Integer" +
                    ") AS minute) ELSE 0 END,0) >=" + checkinMinute;
        }

        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Purchase returns with status S in a trip, with the same optional checkout-minute filter.
     */
    public List<SalesRecordModel> getAllSyncedSpotPurchaseReturns(
            int routeTripId, boolean isMultiCheckin, int checkinMinute) {

        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " AND " + routeTripPlanId + " = " + routeTripId +
                " AND " + status + " =" + CommonUtils.quoteString("S") +
                " AND " + orderType + " IN (" +
                CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name()) + "," +
                CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name()) +
                " ) AND " + rmaType + " IS NOT NULL AND " +
                isPurchase + " = 1 ";

        if (isMultiCheckin) {
            query += " AND COALESCE (CASE WHEN " + Column_checkoutTime + " NOT NULL THEN " +
                    "(Select " +
                    "Cast (( JulianDay(datetime(" + currentTime / 1000L + ",'unixepoch','localtime'))-" +
                    "JulianDay(datetime(" + Column_checkoutTime + "/1000,'unixepoch','localtime'))) * 24 * 60 As Integer" +
                    ") AS minute) ELSE 0 END,0) >=" + checkinMinute;
        }

        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Purchase records with status S in a trip, of type EXPENSE_INVOICE or SALES_ORDER_ONLY.
     * Expense lines are attached by fillChargeDetails instead of the regular lines.
     */
    public List<SalesRecordModel> getAllPendingCharge(
            int routeTripId, boolean isMultiCheckin, int checkinMinute) {

        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " AND " + routeTripPlanId + " = " + routeTripId +
                " AND " + status + " =" + CommonUtils.quoteString("S") +
                " AND " + orderType + " IN (" +
                CommonUtils.quoteString(SalesMode.EXPENSE_INVOICE.name()) + "," +
                CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name()) +
                " ) AND " + rmaType + " IS NULL AND " + isPurchase + " = 1 ";

        if (isMultiCheckin) {
            query += " AND COALESCE (CASE WHEN " + Column_checkoutTime + " NOT NULL THEN " +
                    "(Select " +
                    "Cast (( JulianDay(datetime(" + currentTime / 1000L + ",'unixepoch','localtime'))-" +
                    "JulianDay(datetime(" + Column_checkoutTime + "/1000,'unixepoch','localtime'))) * 24 * 60 As Integer" +
                    ") AS minute) ELSE 0 END,0) >=" + checkinMinute;
        }

        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillChargeDetails(invoiceList);
        }
    }

    /**
     * Records with status C in a trip, with details.
     */
    public List<SalesRecordModel> getAllPendingSubmission(int routeTripId) {
        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " AND " + status + " = \"C\"";
        query += " AND " + routeTripPlanId + "=" + routeTripId;
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Records with status CL in a trip, with details.
     */
    public List<SalesRecordModel> getAllCanceledRecord(int routeTripId) {
        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " AND " + status + " = \"CL\"";
        query += " AND " + routeTripPlanId + "=" + routeTripId;
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Attaches lines and payments to each model in place and returns the same list. It runs two
     * queries per record, so 50 records cost 100 extra queries.
     */
    private List<SalesRecordModel> fillDetails(
            List<SalesRecordModel> salesRecordModelsArrayList) {
        SalesLines salesLines = new SalesLines(context);
        Payments payments = new Payments(context);

        for (SalesRecordModel salesRecordModel : salesRecordModelsArrayList) {
            List<SalesLineModel> salesLinesList = salesLines.selectAll(
                    context, salesRecordModel.getId(), false, true);
            List<PaymentModel> paymentModelList =
                    payments.getAllOfInvoice(salesRecordModel.getId());
            salesRecordModel.setLines(salesLinesList);
            salesRecordModel.setPayments(paymentModelList);

        }

        return salesRecordModelsArrayList;
    }

    /**
     * Charge version of fillDetails: lines come from SalesLines.selectallforexpensechrage.
     */
    private List<SalesRecordModel> fillChargeDetails(List<SalesRecordModel>
                                                             salesRecordModelsArrayList) {
        SalesLines salesLines = new SalesLines(context);
        Payments payments = new Payments(context);

        for (SalesRecordModel salesRecordModel : salesRecordModelsArrayList) {
            List<SalesLineModel> salesLinesList =
                    salesLines.selectallforexpensechrage(context, salesRecordModel.getId());
            List<PaymentModel> paymentModelList =
                    payments.getAllOfInvoice(salesRecordModel.getId());
            salesRecordModel.setLines(salesLinesList);
            salesRecordModel.setPayments(paymentModelList);

        }

        return salesRecordModelsArrayList;
    }


    /**
     * Sales returns with status C. A routeTripId of 0 drops the trip filter and returns pending
     * returns from all trips.
     */
    public List<SalesRecordModel> getAllPendingReturnSubmission(int routeTripId) {
        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " and " + rmaType + " not null and coalesce(" + isPurchase + ", 0) = 0" +
                " AND " + status + " = \"C\"";
        if (routeTripId != 0) {
            query += " AND " + routeTripPlanId + "=" + routeTripId;
        }
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Purchase returns with status C, with the same rule for a routeTripId of 0.
     */
    public List<SalesRecordModel> getAllPendingPOReturnSubmission(int routeTripId) {
        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " and " + rmaType + " not null " +
                " and coalesce(" + isPurchase + ", 0) = 1 " +
                " AND " + status + " = \"C\"";
        if (routeTripId != 0) {
            query += " AND " + routeTripPlanId + "=" + routeTripId;
        }
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Non-return purchases with status C, with the same rule for a routeTripId of 0.
     */
    public List<SalesRecordModel> getAllPendingPurchaseSubmission(int routeTripId) {
        String query = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId() +
                " and coalesce(" + isPurchase + ", 0) = 1 " +
                " and " + rmaType + " is null " +
                " AND " + status + " = \"C\"";
        if (routeTripId != 0) {
            query += " AND " + routeTripPlanId + "=" + routeTripId;
        }
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Records with status S in a profile passed as a string, across all trips, with details.
     */
    public List<SalesRecordModel> getAllSynced(String profileId) {
        String query = "select * from " + TABLE_NAME +
                " where " + Column.profile_id + "=" + profileId +
                " AND " + Column.status + " = \"S\"";
        Log.d("query", query);
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Distinct trip ids across the whole table, all profiles included. Returns null instead of an
     * empty list when the table is empty.
     */
    public ArrayList<ArrayList<String>> getDistinctTripPlans() {
        AppController.getInstance().getSelectedProfileId();
        String query = "SELECT DISTINCT " + Column.routeTripPlanId + " " + " FROM " + TABLE_NAME;
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        if (sqlList.size() > 0) {
            return sqlList;
        } else {
            return null;
        }
    }

    /**
     * Deletes the records of status D in a profile. Their lines and payments are not touched here.
     */
    public void deleteAllDrafted(String profileId) {
        super.delete(context, TABLE_NAME, Column.profile_id + "=" +
                profileId + " AND " + Column.status + "= \"D\"");
    }

    /**
     * Reads the trip's records through the given database handle. No details are attached.
     */
    public List<SalesRecordModel> selectAllFromTill(int routeTripId, SQLiteDatabase db) {
        String query = "select * from " + TABLE_NAME +
                " where "
                + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " AND " + routeTripPlanId + " = " + routeTripId;
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query, db, true));
        return invoiceList;
    }

    /**
     * Deletes all records of the trip in the selected profile, on the given database.
     */
    public void deleteAllFromTill(int routeTripId, SQLiteDatabase db) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, Column.profile_id + "=" +
                profileId + " AND " + Column.routeTripPlanId + " = " + routeTripId, db);
    }

    /**
     * Deletes one record by id within the selected profile; a record of another profile with that
     * id is left alone.
     */
    public void delete(int recordId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, id + " = " + recordId +
                " AND " + Column.profile_id + "=" + profileId);
    }

    /**
     * Deletes the records of status S and FI in a profile.
     */
    public void deleteAllSubmitted(String profileId) {
        super.delete(context, TABLE_NAME, Column.profile_id + "=" + profileId +
                " AND " + Column.status + " in('S','FI')");
    }

    /**
     * Deletes by any column. columnValue is spliced in unchanged, so a string value must already
     * be a quoted SQL literal, for example from sqlLiteral. No profile filter applies.
     */
    public void delete(String columnName, String columnValue) {
        String query = "DELETE from " + TABLE_NAME + " where " + columnName +
                " = " + columnValue + ";";
        super.execute(context, query);
    }

    /**
     * Writes totals from a line summary, each multiplied by 1000, plus the amount in words
     * computed from the unscaled grand total. Example: a grand total of 99.999 is stored as 99999.
     * The summary's discount goes to totalLineDiscount, not discountAmt.
     */
    public void updateSummary(int salesRecordId, SalesLinesSummary salesLinesSummary) {
        String query = "UPDATE " + TABLE_NAME + " set " + grandTotal +
                " =" + salesLinesSummary.getGrandTotal().scaleByPowerOfTen(3).toPlainString() +
                " , " + Column.taxAmt +
                " =" + salesLinesSummary.getTaxAmt().scaleByPowerOfTen(3).toPlainString() +
                " , " + Column.totalLineDiscount +
                " =" + salesLinesSummary.getDiscountAmt().scaleByPowerOfTen(3).toPlainString() +
                " , " + Column.amountInWords +
                "=" + CommonUtils.quoteString(Msg.getAmtInWords(salesLinesSummary.getGrandTotal().toPlainString())) +
                " where " + Column.id + " = " + salesRecordId + ";";
        super.execute(context, query);

    }

    /**
     * Saves an edited record. It writes the amounts multiplied by 1000, dateOrdered from time,
     * timeOrdered from the current clock, the status, payment mode and order type, roundOff
     * unscaled, and the notes and refund. A completed status also stamps checkoutTime. A completed
     * or in-progress record with no invoice number gets the next number from SequenceManager,
     * chosen by document kind. Every BigDecimal argument except roundingOff is dereferenced, so
     * those must be non-null.
     */
    public void update(
            String recordId,
            String status,
            String time,
            BigDecimal grandTotalVal,
            BigDecimal discountAmtVal,
            BigDecimal totalLineDiscountAmt,
            BigDecimal taxAmtVal,
            String paymentMode,
            SalesMode orderType,
            BigDecimal roundingOff,
            String invoiceNo,
            int customerId,
            int customerLocationId,
            boolean isPurchase,
            String rmaType,
            BigDecimal paidAmnt,
            String datePromised,
            BigDecimal refundAmt,
            boolean isExchange,
            int remoteRecordId,
            boolean isExpense,
            String notes) {

        String query = "UPDATE " + TABLE_NAME + " set " + Column.grandTotal +
                " =" + grandTotalVal.scaleByPowerOfTen(3).toPlainString() +
                " , " + Column.discountAmt +
                " =" + discountAmtVal.scaleByPowerOfTen(3).toPlainString() +
                " , " + Column.taxAmt +
                " =" + taxAmtVal.scaleByPowerOfTen(3).toPlainString() +
                " , " + Column.totalLineDiscount +
                " =" + totalLineDiscountAmt.scaleByPowerOfTen(3).toPlainString() +
                " , " + Column.dateOrdered +
                " =" + CommonUtils.quoteIfString(time) +
                " , " + Column.timeOrdered +
                " =" + CommonUtils.quoteIfString(CommonUtils.getTime(new Date())) +
                " , " + Column.status +
                " =" + CommonUtils.quoteString(status) +
                " , " + Column.amountInWords +
                "=" + CommonUtils.quoteString(Msg.getAmtInWords(grandTotalVal.toPlainString())) +
                " , " + Column.paymentMode +
                "=" + CommonUtils.quoteString(paymentMode) +
                " , " + Column.orderType +
                "=" + CommonUtils.quoteString(orderType.name()) +
                " , " + Column.roundOff +
                "=" + roundingOff +
                " , " + Column.paidAmount +
                "=" + paidAmnt.scaleByPowerOfTen(3).toPlainString() +
                " , " + Column.datePromised +
                "=" + CommonUtils.quoteIfString(datePromised) +
                " , " + Column.Notes +
                "=" + sqlLiteral(notes) +
                " , " + Column.refundAmt +
                "=" + refundAmt.scaleByPowerOfTen(3).toPlainString();

        // checkoutTime is stamped on every save with a completed status, so a second completed
        // save moves it later. The checkout-minute filters and getNewOrders read this value.
        if (RecordStatus.isCompleted(status)) {
            query += " , " + Column.Column_checkoutTime +
                    "=" + new Date().getTime();
        }

        // The sequence branches are checked in this order: purchase return, purchase (expense or
        // PO), sales return, quotation, enquiry, non-exchange SALES_COMPLETE, ORDER_DELIVERY, and
        // the SO sequence for everything else. Example: an exchange sale with SALES_COMPLETE skips
        // the invoice branch and takes getNextSONo. The number is fetched before the UPDATE runs.
        if ((RecordStatus.isCompleted(status) || RecordStatus.isInProgress(status))
                && invoiceNo == null) {
            if (isPurchase && rmaType != null) {
                query += "," + Column.invoice_no + "=" + CommonUtils
                        .quoteString(SequenceManager.getInstance().getNextPurchaseReturnNo(
                                customerId, customerLocationId, true, false
                        ));
            } else if (isPurchase) {
                if (isExpense) {
                    query += "," + Column.invoice_no + "="
                            + CommonUtils.quoteString(SequenceManager.getInstance().getNextExpenseNo(true));
                } else {
                    query += "," + Column.invoice_no + "="
                            + CommonUtils.quoteString(SequenceManager.getInstance().getNextPONo(
                            customerId, customerLocationId, true, false
                    ));
                }
            } else if (!isPurchase && rmaType != null) {
                query += "," + Column.invoice_no + "=" + CommonUtils
                        .quoteString(SequenceManager.getInstance().getNextSalesReturnNo(
                                customerId, customerLocationId, true, false
                        ));
            } else if (orderType == SalesMode.SALES_QUOTATION) {
                query += "," + Column.invoice_no + "="
                        + CommonUtils.quoteString(SequenceManager.getInstance().getNextQuotationNo(true, false));
            } else if (orderType == SalesMode.SALES_ENQUIRY) {
                query += "," + Column.invoice_no + "="
                        + CommonUtils.quoteString(SequenceManager.getInstance().getNextSalesEnquiryNo(true, false));
            } else if (orderType == SalesMode.SALES_COMPLETE && !isExchange) {
                query += "," + Column.invoice_no + "=" + CommonUtils
                        .quoteString(SequenceManager.getInstance().getNextInvoiceNo(
                                customerId, customerLocationId, true, false
                        ));
            } else if (orderType == SalesMode.ORDER_DELIVERY) {
                query += "," + Column.invoice_no + "=" + CommonUtils
                        .quoteString(SequenceManager.getInstance().getNextInvoiceNo(
                                customerId, customerLocationId, true, false
                        ));
            } else {
                query += "," + Column.invoice_no + "=" + CommonUtils
                        .quoteString(SequenceManager.getInstance().getNextSONo(
                                customerId, customerLocationId, true, false
                        ));
            }
        }

        query += " where " + Column.id + " = " + recordId + ";";
        super.execute(context, query);

        // After an ORDER_DELIVERY record is saved, the SALES_ORDER_ONLY row of the selected trip
        // with the same remoteRecordId gets deliveryStatus C. That drops it from getNewOrders.
        if (orderType == SalesMode.ORDER_DELIVERY) {
            updateOrderDeliveryStatus(remoteRecordId, Preference.getSelectedTripplan(0), "C");
        }
    }


    /**
     * Sets deliveryStatus on the SALES_ORDER_ONLY rows of a trip that carry the given remote id,
     * within the profile read at construction.
     */
    public void updateOrderDeliveryStatus(int remoteRecordId, int routeTripId, String status) {
        String query = "UPDATE " + TABLE_NAME + " set "
                + Column.deliveryStatus + " = " + CommonUtils.quoteString(status)
                + " where  "
                + Column.remoteRecordId + " = " + remoteRecordId
                + " and " + Column.routeTripPlanId + " =" + routeTripId
                + " and " + Column.orderType + " =" + CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name())
                + " and " + profile_id + "=" + profileId
                ;
        super.execute(context, query);

    }


    /**
     * Header by local id in the construction-time profile, or null.
     */
    public SalesRecordModel getInvoice(int recordId) {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + Column.id + "=" + recordId + " and " + Column.profile_id + "=" + profileId;
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        if (sqlList != null && sqlList.size() > 0) {
            List<SalesRecordModel> salesRecordModelsArrayList = prepareModel(sqlList);
            return salesRecordModelsArrayList.get(0);
        }
        return null;
    }


    /**
     * Highest numeric part among invoice numbers that start with the prefix and end with the
     * suffix, in the selected profile. replace strips the prefix and CAST converts the rest, so
     * prefix INV and invoice_no INV0042 give 42. A null prefix becomes empty, and a null suffix
     * adds no ending. The empty-string fallback applies only when no row comes back; MAX with no
     * matches yields a row holding null.
     */
    public String invoiceNo(String prePefix, String suFix) {
        if (prePefix == null) prePefix = "";
        String query = "select MAX(CAST(replace (" + Column.invoice_no + ", " + sqlLiteral(prePefix) + ", '') AS UNSIGNED)) as invoice" +
                " FROM " + TABLE_NAME + " WHERE " + Column.invoice_no + " like " + sqlLiteral(prePefix + "%" +
                (suFix == null ? "" : suFix)) + " and " + Column.profile_id + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        return (sqlList.isEmpty() || sqlList.get(0).isEmpty() ? "" : sqlList.get(0).get(0));
    }

    /**
     * Same as invoiceNo, limited to one order type.
     */
    public String invoiceNumber(String prePefix, String suFix, SalesMode salesMode) {
        if (prePefix == null) prePefix = "";
        String query = "select MAX(CAST(replace (" + Column.invoice_no + ", " + sqlLiteral(prePefix) + ", '') AS UNSIGNED)) as invoice" +
                " FROM " + TABLE_NAME + " WHERE " + Column.invoice_no + " like " + sqlLiteral(prePefix + "%" +
                (suFix == null ? "" : suFix)) + " and " + Column.profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " and " + Column.orderType + " =" + CommonUtils.quoteString(salesMode.toString());
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        return (sqlList.isEmpty() || sqlList.get(0).isEmpty() ? "" : sqlList.get(0).get(0));
    }

    /**
     * Same as invoiceNo, limited to either of two order types.
     */
    public String invoiceNumberForSales(String prePefix, String suFix, SalesMode salesMode, SalesMode salesModess) {
        if (prePefix == null) prePefix = "";
        String query = "select MAX(CAST(replace (" + Column.invoice_no + ", " + sqlLiteral(prePefix) + ", '') AS UNSIGNED)) as invoice" +
                " FROM " + TABLE_NAME + " WHERE " + Column.invoice_no + " like " + sqlLiteral(prePefix + "%" +
                (suFix == null ? "" : suFix)) + " and " + Column.profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " and " + Column.orderType + " in (" + CommonUtils.quoteString(salesMode.toString()) + " ," + CommonUtils.quoteString(salesModess.toString()) + ")";
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        return (sqlList.isEmpty() || sqlList.get(0).isEmpty() ? "" : sqlList.get(0).get(0));
    }

    /**
     * Same as invoiceNo, limited to rows whose isPurchase equals customerPO, so pass 1 for
     * purchases and 0 for sales.
     */
    public String invoiceNo(String prePefix, String suFix, int customerPO) {
        if (prePefix == null) prePefix = "";
        String query = "select MAX(CAST(replace (" + Column.invoice_no + ", " + sqlLiteral(prePefix) + ", '') AS UNSIGNED)) as invoice" +
                " FROM " + TABLE_NAME + " WHERE " + Column.invoice_no + " like " + sqlLiteral(prePefix + "%" +
                ((suFix == null) ? "" : suFix)) + " and " + Column.profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " and " + Column.isPurchase + "=" + customerPO;
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        return (sqlList.isEmpty() || sqlList.get(0).isEmpty() ? "" : sqlList.get(0).get(0));
    }

    /**
     * Price list id of a record as text, or an empty string when the record is absent. No profile
     * filter applies.
     */
    public String getPriceListId(int salesRecordId) {
        String query = "SELECT " + Column.priceListId + " FROM " + TABLE_NAME +
                " WHERE " + Column.id + " = " + salesRecordId;
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        return (sqlList.isEmpty() || sqlList.get(0).isEmpty() ? "" : sqlList.get(0).get(0));
    }

    /**
     * Rewrites the invoice date and number of one record. A null invoice number is stored as SQL
     * null.
     */
    public void updateData(SalesRecordModel salesRecordModel) {
        String query = "UPDATE " + TABLE_NAME + " set "
                + invoice_date + "=" + CommonUtils.quoteIfString(CommonUtils.getDate(salesRecordModel.getInvoiceDate()))
                + " ," + invoice_no + "=" + sqlLiteral(salesRecordModel.getInvoiceNo())
                + " where " + id + " = " + salesRecordModel.getId() + ";";
        super.execute(context, query);

    }

    /**
     * Copies customer name, code, id and location from the model onto one record. A null or empty
     * name or code is passed on as null. The CustomerModel overload below treats only null that
     * way.
     */
    public void updateCustomerInfo(SalesRecordModel salesRecordModel) {
        String customerName = salesRecordModel.getCustomerName() == null || salesRecordModel.getCustomerName().isEmpty() ? null : DatabaseUtils.sqlEscapeString(salesRecordModel.getCustomerName());
        String customerCode = salesRecordModel.getCustomerCode() == null || salesRecordModel.getCustomerCode().isEmpty() ? null : DatabaseUtils.sqlEscapeString(salesRecordModel.getCustomerCode());
        String query = "UPDATE " + TABLE_NAME + " set "
                + customer_name + " =" + CommonUtils.quoteIfString(customerName)
                + " , " + customer_code + " =" + CommonUtils.quoteIfString(customerCode)
                + " , " + customer_id + " =" + CommonUtils.quoteIfString(salesRecordModel.getCustomerId())
                + " , " + bpLocationId + " =" + CommonUtils.quoteIfString(salesRecordModel.getBpLocationId())
                + " where " + id + " = " + salesRecordModel.getId() + ";";
        super.execute(context, query);
    }

    public void updateCustomerInfo(int id, CustomerModel customerModel) {
        String customerName = customerModel.getCustomerName() == null ? null : DatabaseUtils.sqlEscapeString(customerModel.getCustomerName());
        String customerCode = customerModel.getCustomerCode() == null ? null : DatabaseUtils.sqlEscapeString(customerModel.getCustomerCode());
        String query = "UPDATE " + TABLE_NAME + " set "
                + customer_name + " =" + CommonUtils.quoteIfString(customerName)
                + " , " + customer_code + " =" + CommonUtils.quoteIfString(customerCode)
                + " , " + customer_id + " =" + CommonUtils.quoteIfString(customerModel.getCustomerId())
                + " , " + bpLocationId + " =" + CommonUtils.quoteIfString(customerModel.getLocationId())
                + " where " + Column.id + " = " + id + ";";
        super.execute(context, query);
    }

    /**
     * Sets the record's price list. getPriceList reloads the model's selected list when it no
     * longer matches this id.
     */
    public void updatePriceList(int recordId, int priceListId) {
        String salesRecordModelsList = "UPDATE " + TABLE_NAME + " set "
                + Column.priceListId + "=" + priceListId
                + " where " + id + " = " + recordId + ";";
        super.execute(context, salesRecordModelsList);
    }

    /**
     * Returns column 0 of the row with the highest id, or "0" when the table is empty.
     * comboPrepareModel reads column 0 as the id. No profile filter applies.
     */
    public String getNewDocId() {
        String query = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + Column.id + " DESC LIMIT 1";
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        return sqlList.size() > 0 ? sqlList.get(0).get(0) : "0";

    }

    /**
     * Status of one record, or an empty string when it is absent.
     */
    public String getStatus(int salesRecorId) {
        String query = "SELECT " + Column.status + " FROM " + TABLE_NAME +
                " WHERE " + id + " = " + salesRecorId;
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        return (sqlList.isEmpty() || sqlList.get(0).isEmpty() ? "" : sqlList.get(0).get(0));

    }

    /**
     * Status of the first matching non-return record for a customer location in a trip. The order
     * type is picked by flag, first true one winning: order only, complete, quotation, expense.
     * The side comes from isPurchaseOrder, and the sales side excludes exchange records. Returns
     * an empty string when nothing matches.
     */
    public String getSalesAndPurchaseStatus(boolean isPurchaseOrder, int routeTripId, CustomerModel
            customerModel, boolean isOrderOnly, boolean isSalesComplete, boolean isQuotation, boolean isExpense) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "SELECT " + Column.status + " FROM " + TABLE_NAME +
                " WHERE " + Column.routeTripPlanId + " = " + routeTripId +
                " and " + Column.customer_id + "= " + customerModel.getCustomerId() +
                " and " + Column.bpLocationId + "=" + customerModel.getLocationId() +
                " and " + Column.profile_id + " = " + profileId +
                " and " + Column.rmaType + " is " + " null and " + Column.orderType + " = ";
        if (isOrderOnly) {
            query += CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name());
        } else if (isSalesComplete) {
            query += CommonUtils.quoteString(SalesMode.SALES_COMPLETE.name());
        } else if (isQuotation) {
            query += CommonUtils.quoteString(SalesMode.SALES_QUOTATION.name());
        } else if (isExpense) {
            query += CommonUtils.quoteString(SalesMode.EXPENSE_INVOICE.name());
        }
        if (isPurchaseOrder) {
            query += " and coalesce(" + Column.isPurchase + ", 0)= 1 ";
        } else {
            query += " and coalesce(" + Column.isPurchase + ", 0)= 0 " +
                    " and coalesce(" + isExchange + ", 0) = 0 ";
        }

        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        return (sqlList.isEmpty() || sqlList.get(0).isEmpty() ? "" : sqlList.get(0).get(0));
    }


    /**
     * Status of the first record for a customer location in a trip. With returnOrder, returns are
     * matched by purchase flag. Otherwise isPurchaseOrder selects purchases with any rmaType,
     * isExchange selects non-return exchange records, and the remaining case selects non-return,
     * non-exchange sales.
     */
    public String getStatus(int routeTripId, CustomerModel customerModel, boolean returnOrder, boolean isPurchaseOrder, boolean isExchange) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "";
        if (returnOrder) {
            query = "SELECT " + Column.status + " FROM " + TABLE_NAME +
                    " WHERE " + Column.routeTripPlanId + " = " + routeTripId +
                    " and " + Column.customer_id + "= " + customerModel.getCustomerId() +
                    " and " + Column.bpLocationId + "=" + customerModel.getLocationId() +
                    " and " + Column.profile_id + " = " + profileId +
                    " and " + Column.rmaType + " is not null";
            query += " and coalesce(" + Column.isPurchase + ", 0) = " + (isPurchaseOrder ? "1" : "0");
        } else {
            if (isPurchaseOrder) {
                query = "SELECT " + Column.status + " FROM " + TABLE_NAME +
                        " WHERE " + Column.routeTripPlanId + " = " + routeTripId +
                        " and " + Column.customer_id + "= " + customerModel.getCustomerId() +
                        " and " + Column.bpLocationId + "=" + customerModel.getLocationId() +
                        " and " + Column.profile_id + " = " + profileId +
                        " and coalesce(" + Column.isPurchase + ", 0) = 1";
            } else if (isExchange) {
                query = "SELECT " + Column.status + " FROM " + TABLE_NAME +
                        " WHERE " + Column.routeTripPlanId + " = " + routeTripId +
                        " and " + Column.customer_id + "= " + customerModel.getCustomerId() +
                        " and " + Column.bpLocationId + "=" + customerModel.getLocationId() +
                        " and " + Column.profile_id + " = " + profileId +
                        " and " + Column.rmaType + " is  null and coalesce(" + Column.isExchange + ", 0) = 1";
            } else {

                query = "SELECT " + Column.status + " FROM " + TABLE_NAME +
                        " WHERE " + Column.routeTripPlanId + " = " + routeTripId +
                        " and " + Column.customer_id + "= " + customerModel.getCustomerId() +
                        " and " + Column.bpLocationId + "=" + customerModel.getLocationId() +
                        " and " + Column.profile_id + " = " + profileId +
                        " and " + Column.rmaType + " is  null and coalesce(" + Column.isPurchase + ", 0)= 0 and coalesce(" + Column.isExchange + ", 0) = 0";
            }
        }
        ArrayList<ArrayList<String>> sqlList = super.executeQuery(context, query);
        return (sqlList.isEmpty() || sqlList.get(0).isEmpty() ? "" : sqlList.get(0).get(0));
    }

    /**
     * Full record by id, with lines, payments and the list from getAllClPaymentsOfInvoice, or null
     * when absent.
     */
    public SalesRecordModel getSalesRecord(int salesRecordId) {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + Column.id + " = " +
                salesRecordId + " ORDER BY " + Column.id + " DESC LIMIT 1";
        List<SalesRecordModel> salesRecordModelsArrayList = prepareModel(super.executeQuery(context, query));
        SalesLines salesLines = new SalesLines(context);
        Payments payments = new Payments(context);
        if (salesRecordModelsArrayList != null && !salesRecordModelsArrayList.isEmpty()) {
            List<SalesLineModel> salesLinesList = salesLines.selectAll(context, salesRecordId, false, true);
            List<PaymentModel> paymentModelList = payments.getAllOfInvoice(salesRecordId);
            List<PaymentModel> paymentModelListDeleted = payments.getAllClPaymentsOfInvoice(salesRecordId);
            salesRecordModelsArrayList.get(0).setLines(salesLinesList);
            salesRecordModelsArrayList.get(0).setPayments(paymentModelList);
            salesRecordModelsArrayList.get(0).setDeletedPaymentModelList(paymentModelListDeleted);
            return salesRecordModelsArrayList.get(0);
        }
        return null;
    }


    /**
     * Charge version: expense lines from selectallforexpensechrage plus payments, without the
     * deleted payment list.
     */
    public SalesRecordModel getChargeRecord(int salesRecordId) {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + Column.id + " = " +
                salesRecordId + " ORDER BY " + Column.id + " DESC LIMIT 1";
        List<SalesRecordModel> salesRecordModelsArrayList = prepareModel(super.executeQuery(context, query));
        SalesLines salesLines = new SalesLines(context);
        Payments payments = new Payments(context);
        if (salesRecordModelsArrayList != null && !salesRecordModelsArrayList.isEmpty()) {
            List<SalesLineModel> salesLinesList = salesLines.selectallforexpensechrage(context, salesRecordId);
            List<PaymentModel> paymentModelList = payments.getAllOfInvoice(salesRecordId);
            salesRecordModelsArrayList.get(0).setLines(salesLinesList);
            salesRecordModelsArrayList.get(0).setPayments(paymentModelList);
            return salesRecordModelsArrayList.get(0);
        }
        return null;
    }


    /**
     * Header only; no child queries run.
     */
    public SalesRecordModel getSalesRecordHeader(int salesRecordId) {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + Column.id + " = " +
                salesRecordId + " ORDER BY " + Column.id + " DESC LIMIT 1";
        List<SalesRecordModel> salesRecordModelsArrayList = prepareModel(super.executeQuery(context, query));
        if (salesRecordModelsArrayList != null && !salesRecordModelsArrayList.isEmpty()) {
            return salesRecordModelsArrayList.get(0);
        }
        return null;
    }

    /**
     * Runs raw SQL through the inherited execute, using this instance's context.
     */
    public void execute(String sql) {
        super.execute(context, sql);
    }

    /**
     * Turns a Java string into an SQL literal. null becomes the bare keyword null. Anything else
     * is single-quoted by DatabaseUtils.sqlEscapeString, with inner quotes doubled, so A'B becomes
     * 'A''B'. In a WHERE equality, null never matches a row.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "null" : DatabaseUtils.sqlEscapeString(value);
    }

    private List<HistoryLineModel> prepareLedgerModeloff(
            ArrayList<ArrayList<String>> sqlList) {

        List<HistoryLineModel> customerLedgerList = new ArrayList<>();

        for (ArrayList<String> rawList : sqlList) {
            HistoryLineModel customerLedgerModel = new HistoryLineModel();
            customerLedgerModel.setProductName(rawList.get(0));
            customerLedgerModel.setSales_qty(Integer.parseInt(rawList.get(1)));
            customerLedgerModel.setLineTotal(BigDecimal.valueOf(Integer.parseInt(rawList.get(2))));
        }
        return customerLedgerList;
    }

    /**
     * Sum of grandTotal for the customer's records with paymentMode Credit in the currently
     * selected trip and profile, excluding CL and CLS. The result is divided by 1000 and given
     * currency scale. Any exception while reading or converting the result, such as toString on a
     * null sum, falls back to zero.
     */
    public BigDecimal getTotalPaymentCreditOfCustomer(int customerId) {
        String query = "select sum(" + grandTotal + ")" +
                " from " + TABLE_NAME +
                " where " + customer_id + " = " + customerId +
                " and " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " and " + routeTripPlanId + " = " + TrIpPlanManager.getSelectedTripPlan().getRouteTripId() +
                " and " + status + " NOT IN " +
                "('CL','CLS') and " + paymentMode + "=" + CommonUtils.quoteString("Credit");
        ArrayList<ArrayList<String>> cursor = super.executeQuery(context, query);
        BigDecimal amount;
        try {
            amount = CommonUtils.toBigDecimal(cursor.get(0).get(0).toString()).scaleByPowerOfTen(-3);
        } catch (Exception ex) {
            amount = BigDecimal.ZERO;
        }
        amount = CommonUtils.setCurrencyScale(amount);
        return amount;
    }

    /**
     * Maps ledger rows (document number, date, type, amount, balance) to CustomerLedgerLines.
     * Sales Order, Payment and Purchase Return are debits; Sales Return, Receipt and Purchase
     * Order are credits; the other side is set to zero. A type outside these six leaves both sides
     * unset. Amounts arrive already divided by 1000 in SQL, but the balance in column 4 is divided
     * here.
     */
    private List<CustomerLedgerLines> prepareLedgerModel(
            ArrayList<ArrayList<String>> sqlList) {

        List<CustomerLedgerLines> customerLedgerList = new ArrayList<>();

        for (ArrayList<String> rawList : sqlList) {
            CustomerLedgerLines customerLedgerModel = new CustomerLedgerLines();
            customerLedgerModel.setDocumentNo(rawList.get(0));
            customerLedgerModel.setDate(rawList.get(1));
            customerLedgerModel.setType(rawList.get(2));
            customerLedgerModel.setGrandTotal(CommonUtils.toBigDecimal(rawList.get(3)));
            switch (rawList.get(2)) {
                case "Sales Return":
                    customerLedgerModel.setCredit(CommonUtils.toBigDecimal(rawList.get(3)));
                    customerLedgerModel.setDebit(BigDecimal.ZERO);
                    break;
                case "Sales Order":
                    customerLedgerModel.setDebit(CommonUtils.toBigDecimal(rawList.get(3)));
                    customerLedgerModel.setCredit(BigDecimal.ZERO);
                    break;
                case "Receipt":
                    customerLedgerModel.setCredit(CommonUtils.toBigDecimal(rawList.get(3)));
                    customerLedgerModel.setDebit(BigDecimal.ZERO);
                    break;
                case "Payment":
                    customerLedgerModel.setDebit(CommonUtils.toBigDecimal(rawList.get(3)));
                    customerLedgerModel.setCredit(BigDecimal.ZERO);
                    break;
                case "Purchase Order":
                    customerLedgerModel.setCredit(CommonUtils.toBigDecimal(rawList.get(3)));
                    customerLedgerModel.setDebit(BigDecimal.ZERO);
                    break;
                case "Purchase Return":
                    customerLedgerModel.setDebit(CommonUtils.toBigDecimal(rawList.get(3)));
                    customerLedgerModel.setCredit(BigDecimal.ZERO);
                    break;
            }
            customerLedgerModel.setOpenBalance(CommonUtils.toBigDecimal(rawList.get(4)).scaleByPowerOfTen(-3));
            customerLedgerList.add(customerLedgerModel);
        }
        return customerLedgerList;
    }

    /**
     * Header-only mapping: comboPrepareModel without the two status-message columns.
     */
    public List<SalesRecordModel> prepareModel(
            ArrayList<ArrayList<String>> sqlList) {
        return comboPrepareModel(sqlList, false);
    }

    /**
     * Maps each row by position, so it depends on SELECT * returning the table's columns in a
     * fixed order. Each query must select either sr.* alone or sr.* followed by msg and msgCode.
     * Positions that are not stored on the model, such as amountInWords, orderTitle, poReference,
     * paymentTerm, dateOrdered, comments and index 48, are stepped over with i++.
     */
    public List<SalesRecordModel> comboPrepareModel(
            ArrayList<ArrayList<String>> sqlList, boolean error) {

        List<SalesRecordModel> salesRecordModelList = new ArrayList<>();

        for (ArrayList<String> rawList : sqlList) {
            SalesRecordModel salesRecordModel = new SalesRecordModel();
            int i = 0;
            salesRecordModel.setId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setCustomerName((rawList.get(i++)));
            salesRecordModel.setCustomerCode((rawList.get(i++)));
            salesRecordModel.setCustomerId(CommonUtils.toInt((rawList.get(i++))));
            salesRecordModel.setSalesRep((rawList.get(i++)));
            salesRecordModel.setInvoiceDate(CommonUtils.parseDate((rawList.get(i++))));
            salesRecordModel.setProfileId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setStatus((rawList.get(i++)));
            // The stored value goes through CommonUtils.setCurrencyScale and is then divided by
            // 1000, so a stored 12500 reads back as 12.5 in value.
            salesRecordModel.setGrandTotal(CommonUtils.setCurrencyScale(CommonUtils
                    .toBigDecimal(rawList.get(i++))).scaleByPowerOfTen(-3));
            salesRecordModel.setDiscountAmt(CommonUtils.setCurrencyScale(CommonUtils
                    .toBigDecimal(rawList.get(i++))).scaleByPowerOfTen(-3));
            salesRecordModel.setLineDiscount(CommonUtils.setCurrencyScale(CommonUtils
                    .toBigDecimal(rawList.get(i++))).scaleByPowerOfTen(-3));
            salesRecordModel.setTaxAmount(CommonUtils.setCurrencyScale(CommonUtils
                    .toBigDecimal(rawList.get(i++))).scaleByPowerOfTen(-3));
            salesRecordModel.setInvoiceNo((rawList.get(i++)));
            i++; //amountInWords
            // legacy SALES_INVOICE_ONLY records are read as orders
            salesRecordModel.setOrderType(rawList.get(i++) == null ?
                    Preference.getSalesMode() : ("SALES_INVOICE_ONLY".equals(rawList.get(14)) ?
                    SalesMode.SALES_ORDER_ONLY : SalesMode.valueOf(rawList.get(14))));
            i++; //orderTitle
            i++; //poReference
            salesRecordModel.setPaymentMode(rawList.get(i++));
            i++; // paymentTerm
            i++; // dateOrdered
            // Index 20 is stored as the model's invoice time.
            salesRecordModel.setInvoiceTime((rawList.get(i++)));
            i++; //comments
            salesRecordModel.setPrintCount(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setBpLocationId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setRouteTripPlanId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setRemoteRecordId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setRmaType((rawList.get(i++)));
            salesRecordModel.setPurchase(CommonUtils.toInt(rawList.get(i++)) == 1);
            salesRecordModel.setPriceListId(CommonUtils.toInt(rawList.get(i++)));
            // roundOff is not divided by 1000, matching the writers, which store it unscaled.
            salesRecordModel.setRoundOff(CommonUtils.setCurrencyScale(CommonUtils.
                    toBigDecimal(rawList.get(i++))));
            // checkoutTime holds epoch milliseconds, as written by update.
            salesRecordModel.setCheckoutTime(new Date(CommonUtils.toLong(rawList.get(i++))));
            salesRecordModel.setReferral_code(rawList.get(i++));
            salesRecordModel.setReportRecordNumber(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setReference_no((rawList.get(i++)));
            salesRecordModel.setSalesRepId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setOldBalance(CommonUtils.toBigDecimal(rawList.get(i++)).scaleByPowerOfTen(-3));
            salesRecordModel.setOrdersandInvoice(CommonUtils.toBigDecimal(rawList.get(i++)).scaleByPowerOfTen(-3));
            salesRecordModel.setPaymentsandReceipt(CommonUtils.toBigDecimal(rawList.get(i++)).scaleByPowerOfTen(-3));
            salesRecordModel.setCreditBalance(CommonUtils.toBigDecimal(rawList.get(i++)).scaleByPowerOfTen(-3));
            salesRecordModel.setPaidAmnt(CommonUtils.toBigDecimal(rawList.get(i++)).scaleByPowerOfTen(-3));
            salesRecordModel.setDatePromised(CommonUtils.parseDate(rawList.get(i++)));
            salesRecordModel.setRefundAmt(CommonUtils.toBigDecimal(rawList.get(i++)).scaleByPowerOfTen(-3));
            salesRecordModel.setOrderId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setInvoiceId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setCustomerCessInclusive(CommonUtils.toInt(rawList.get(i++)) == 1);
            salesRecordModel.setWarehouseId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setQuotationOrderId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setExchange(CommonUtils.toInt(rawList.get(i++)) == 1);
            i++; // column 48 is not read
            salesRecordModel.setOrderDocumentNo(rawList.get(i++));
            salesRecordModel.setNotes(rawList.get(i++));
            salesRecordModel.setInvoiceBpId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setInvoiceBpLocationId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setDeliveryBpId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setDeliveryBpLocationId(CommonUtils.toInt(rawList.get(i++)));
            salesRecordModel.setShipmentPartyName(rawList.get(i++));
            salesRecordModel.setShipmentPartyAddress(rawList.get(i++));
            // With error set, each row carries msg and msgCode after the table columns. A null msg
            // leaves the model's error message unchanged.
            if (error) {
                if (rawList.get(i) != null) {
                    salesRecordModel.setErrorMsg(rawList.get(i));
                }
                i++;
                salesRecordModel.setErrorCode((rawList.get(i++)));
            }


            salesRecordModelList.add(salesRecordModel);
        }
        return salesRecordModelList;
    }

    /**
     * Returns the model's selected price list, reloading it through PriceListMaster when the
     * record has a positive priceListId and either no list is selected or the selected list has
     * another id. Because && binds tighter than ||, the test reads (none selected and id > 0) or
     * (selected and id > 0 and ids differ). Example: selected list 5 with record id 7 reloads list
     * 7; a record id of 0 returns whatever is selected, possibly null.
     */
    public PriceListModel getPriceList(SalesRecordModel salesRecordModel) {
        if ((salesRecordModel.getSelectedPriceList() == null &&
                salesRecordModel.getPriceListId() > 0) || (salesRecordModel.getSelectedPriceList() != null
                && salesRecordModel.getPriceListId() > 0) &&
                salesRecordModel.getSelectedPriceList().getPriceListId() != salesRecordModel.getPriceListId()) {
            PriceListModel priceListModel1 = priceListMaster.getPriceList(salesRecordModel.getPriceListId());
            salesRecordModel.setSelectedPriceList(priceListModel1);
            return priceListModel1;
        }
        return salesRecordModel.getSelectedPriceList();
    }

    /**
     * Rewrites amountInWords from totalString and the model's grand total as plain text.
     */
    public void updateAmtInWords(SalesRecordModel model, String totalString) {
        String query = "UPDATE " + TABLE_NAME + " set " + amountInWords
                + "=" + CommonUtils.quoteString(Msg.getAmtInWords(totalString, model.getGrandTotal()
                .toPlainString()));

        RecordStatus.isCompleted("status");

        query += " where " + id + " = " + model.getId() + ";";
        super.execute(context, query);
    }

    /**
     * Builds one TripDocsModel per row from fixed indexes: 25 is the remote record id, 26 rmaType,
     * 27 the purchase flag and 14 the order type. SALES_COMPLETE rows get APC or ARC when rmaType
     * is set and API or ARI otherwise, with the purchase code first. SALES_ORDER_ONLY rows get RM
     * when rmaType is set, else POO or SOO. Quotations and enquiries get POO or SOO, and other
     * types leave the type unset.
     */
    private List<TripDocsModel> prepareTripDocModel(
            ArrayList<ArrayList<String>> sqlList) {

        List<TripDocsModel> tripDocsModelList = new ArrayList<>();
        for (ArrayList<String> rawList : sqlList) {
            TripDocsModel tripDocsModel = new TripDocsModel();
            tripDocsModel.setTripDocId(0);
            tripDocsModel.setRecordId(CommonUtils.toInt(rawList.get(25)));
            boolean isPurchase = (CommonUtils.toInt(rawList.get(27)) > 0);
            SalesMode salesMode = rawList.get(14) != null ?
                    SalesMode.valueOf(rawList.get(14)) : Preference.getSalesMode();
            switch (salesMode) {
                case SALES_COMPLETE:
                    if (rawList.get(26) != null) {
                        tripDocsModel.setType(isPurchase ? "APC" : "ARC");
                    } else {
                        tripDocsModel.setType(isPurchase ? "API" : "ARI");
                    }
                    break;
                case SALES_ORDER_ONLY:
                    if (rawList.get(26) != null) {
                        tripDocsModel.setType("RM");
                    } else {
                        tripDocsModel.setType(isPurchase ? "POO" : "SOO");
                    }
                    break;
                case SALES_QUOTATION:
                case SALES_ENQUIRY:
                    tripDocsModel.setType(isPurchase ? "POO" : "SOO");
                    break;
                default:
                    break;
            }
            tripDocsModel.setRouteTripLineId(0);
            tripDocsModelList.add(tripDocsModel);
        }
        return tripDocsModelList;
    }

    /**
     * Changes a record's order type, stored by enum name.
     */
    public void updateSalesType(int salesRecordId, SalesMode salesMode) {
        String query = "UPDATE " + TABLE_NAME + " set " + orderType
                + "=" + CommonUtils.quoteString(salesMode.name());
        query += " where " + id + " = " + salesRecordId + ";";
        super.execute(context, query);
    }

    /**
     * Record by id with details, with no profile filter.
     */
    public List<SalesRecordModel> getdesc(int recordId) {
        AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME +
                " where " + Column.id + " =" + recordId;
        List<SalesRecordModel> invoiceList = prepareModel(super.executeQuery(context, query));
        if (invoiceList == null || invoiceList.isEmpty()) {
            return invoiceList;
        } else {
            return fillDetails(invoiceList);
        }
    }

    /**
     * Edits the invoice number, date and reference of one record. Null values are stored as SQL
     * null through sqlLiteral.
     */
    public void updateRecordedit(int recordId, String invoice_no, String invoice_date, String reference_no) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column.invoice_no
                + "=" + sqlLiteral(invoice_no) + " , "
                + Column.invoice_date + " = " + sqlLiteral(invoice_date) + "," +
                Column.reference_no + "=" + sqlLiteral(reference_no);
        query += " where " + Column.id + " = " + recordId + ";";
        super.execute(context, query);
    }

    /**
     * Records whose ids are in the list, within the construction-time profile, with details. The
     * loop leaves a trailing comma that substring removes, so ids 3 and 7 give in(3,7).
     */
    public List<SalesRecordModel> select(List<Integer> ids) {
        String query = "Select * from " + Column.TABLE_NAME + " where " + Column.id + " in(";
        for (int i : ids) {
            query += i + ",";
        }
        query = query.substring(0, query.length() - 1) + ") and " + Column.profile_id + "=" + profileId;
        List<SalesRecordModel> salesRecordModels = prepareModel(super.executeQuery(context, query));
        if (salesRecordModels != null && !salesRecordModels.isEmpty()) {
            salesRecordModels = fillDetails(salesRecordModels);
        }
        return salesRecordModels;
    }

    /**
     * Stores the four balance figures multiplied by 1000; comboPrepareModel divides them back.
     */
    public void updateBalance(int recId, BigDecimal oldBalance, BigDecimal ordersandInvoice, BigDecimal paymentsandReceipt, BigDecimal creditBalance) {
        String query = "UPDATE " + Column.TABLE_NAME + " set " + Column.oldBalance
                + "=" + oldBalance.scaleByPowerOfTen(3).toPlainString() + " , "
                + Column.orderandInvoice + " = " + ordersandInvoice.scaleByPowerOfTen(3).toPlainString() + " , "
                + Column.paymentandReciept + " = " + paymentsandReceipt.scaleByPowerOfTen(3).toPlainString() + ","
                + Column.creditBalance + "=" + creditBalance.scaleByPowerOfTen(3).toPlainString()
                + " where " + id + " = " + recId + ";";
        super.execute(context, query);
    }

    /**
     * Sets one record's invoice number. A null number is stored as SQL null.
     */
    public void updateInvoiceNo(String invoiceNo, int recId) {
        String query = "UPDATE " + Column.TABLE_NAME + " set " + Column.invoice_no
                + "=" + sqlLiteral(invoiceNo)
                + " where " + id + " = " + recId + ";";
        super.execute(context, query);
    }

    /**
     * Points every record with this referral code, in any profile, at quotation id id.
     */
    public void updateQuatuationOrderId(String referralCode, int id) {
        String query = "UPDATE " + Column.TABLE_NAME + " set " + Column.quotationOrderId
                + " = " + id + " where " + Column.referral_code + " = " + CommonUtils.quoteString(referralCode) + ";";
        super.execute(context, query);
    }

    /**
     * Second copy of the column names, plus lineTotalDiscountAmt. The strings match the outer
     * constants, so either form produces the same SQL.
     */
    public interface Column {
        String TABLE_NAME = "SalesRecord";
        String id = "id";
        String customer_id = "customer_id";
        String sales_rep = "sales_rep";
        String customer_name = "customer_name";
        String customer_code = "customer_code";
        String reference_no = "reference_no";
        String invoice_date = "invoice_date";
        String profile_id = "profile_id";
        String status = "status";
        String invoiceId = "invoiceId";
        String orderId = "orderId";
        String grandTotal = "grandTotal";
        String customerCessInclusive = "customerCessInclusive";
        String discountAmt = "discountAmt";
        String refundAmt = "refundAmt";
        String orderTitle = "orderTitle";
        String orderType = "orderType";
        String comments = "comments";
        String printCount = "printCount";
        String bpLocationId = "bpLocationId";
        String routeTripPlanId = "routeTripPlanId";
        String remoteRecordId = "remoteRecordId";
        String rmaType = "rmaType";
        String isPurchase = "isPurchase";
        String priceListId = "priceListId";
        String roundOff = "roundOff";
        String Column_checkoutTime = "checkoutTime";
        String isExchange = "isExchange";
        String referral_code = "referralCode";
        String reportRecordNumber = "reportRecordNumber";
        String salesRepId = "salesRepId";
        String warehouseId = "warehouseId";
        String oldBalance = "oldBalance";
        String orderandInvoice = "orderandInvoice";
        String paymentandReciept = "paymentandReciept";
        String creditBalance = "creditBalance";
        String paidAmount = "paidAmount";
        String totalLineDiscount = "totalLineDiscount";
        String lineTotalDiscountAmt = "lineTotalDiscountAmt";
        String taxAmt = "taxAmt";
        String invoice_no = "invoice_no";
        String amountInWords = "amountInWords";
        String paymentMode = "paymentMode";
        String paymentTerm = "paymentTerm";
        String dateOrdered = "dateOrdered";
        String timeOrdered = "timeOrdered";
        String poReference = "poReference";
        String datePromised = "datePromised";
        String quotationOrderId = "quotationOrderId";
        String orderDocumentNo = "orderDocumentNo";
        String Notes = "Notes";

        String invoiceBpId = "invoiceBpId";
        String invoiceBpLocationId = "invoiceBpLocationId";
        String deliveryBpId = "deliveryBpId";
        String deliveryBpLocationId = "deliveryBpLocationId";
        String shipmentPartyName = "shipmentPartyName";
        String shipmentPartyAddress = "shipmentPartyAddress";
        String deliveryStatus = "deliveryStatus";
    }
}
