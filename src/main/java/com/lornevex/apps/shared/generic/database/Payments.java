/*
 * Stores, reads, updates and deletes payment and expense rows in the SQLite Payments table, with
 * record_type set to TYPE_PAYMENT (1) or TYPE_EXPENSE (0). Money columns other than writeoffAmt
 * are kept in thousandths: insert and the balance updates multiply by 10^3, and the readers and
 * sum queries divide by 10^3 before applying the currency scale. Most queries are SQL strings
 * built by concatenation and filtered by the profile from AppController. They run through the
 * inherited executeQuery, execute and delete helpers, and their rows come back as lists of
 * strings. Private mappers turn those rows into PaymentModel, PaymentSummeryModel or TripDocsModel
 * objects by column position, so the shape of each SELECT must stay in step with its mapper.
 * Building an instance can first run a one-time status correction, and the trip-timeout filters
 * measure elapsed time from the moment the instance was built.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.AllocationDao;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.AllocationDto;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.TripDocsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.model.PaymentSummeryModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/********Database table field declaration********/
public class Payments extends DatabaseHandlerController {

    /**
     * Table and column names used to build the SQL in this class. The Column_ prefix is not
     * applied consistently, so some names such as description, documentNo and paymentStatus are
     * bare constants.
     */
    public static final String TABLE_NAME = "Payments";
    public static final String Column_Id = "id";
    public static final String Column_invoiceId = "invoiceId";
    public static final String Column_customerId = "customerId";
    public static final String Column_customerCode = "customerCode";
    public static final String Column_customerLocationId = "customerLocationId";
    public static final String Column_tripplanId = "tripplanId";
    public static final String Column_discountAmt = "discountAmt";
    public static final String Column_amount = "amount";
    public static final String Column_writeoffAmt = "writeoffAmt";
    public static final String Column_unallocatedAmt = "unallocatedAmt";
    public static final String Column_date = "date";
    public static final String Column_paymentType = "paymentType";
    public static final String Column_paymentNo = "paymentNo";
    public static final String Column_transactionNo = "transactionNo";
    public static final String Column_chequeDate = "chequeDate";
    public static final String Column_accountNo = "accountNo";
    public static final String Column_chequeNo = "chequeNo";
    public static final String Column_cardNo = "cardNo";
    public static final String Column_bankName = "bankName";
    public static final String Column_machineNo = "machineNo";
    public static final String Column_profileId = "profileId";
    /**
     * The Java name says remoteRecode but the SQL column is remoteRecordId, which is the name used
     * in the SQL strings below.
     */
    public static final String Column_remoteRecodeId = "remoteRecordId";
    public static final String Column_balance = "balance";
    /**
     * Holds TYPE_PAYMENT or TYPE_EXPENSE and splits the table into payments and expenses. Every
     * sum, report and list below filters on it unless it reads rows for a single id or payment
     * number.
     */
    public static final String Column_record_type = "record_type";
    public static final String Column_expense_type = "expense_type";
    /**
     * Stored as PaymentCategory.name(), and read back with PaymentCategory.valueOf, so a renamed
     * enum constant would make older rows fail to parse.
     */
    public static final String Column_paymentCategory = "paymentCategory";
    public static final String Column_status = "status";
    public static final String Column_loyaltyRewardId = "loyaltyRewardId";
    /**
     * Never written or read by the SQL in this class.
     */
    public static final String Column_till_status = "till_status";
    /**
     * Set to the insert moment in epoch milliseconds. The timeout filters and
     * getNewPayments/getNewDiscount compare against it.
     */
    public static final String Column_checkoutTime = "checkoutTime";
    public static final String Column_productId = "productId";
    public static final String description = "description";
    public static final String Column_expense_charge = "expense_charge";
    public static final String documentNo = "documentNo";

    /**
     * Value stored in record_type for payment rows; the expense counterpart is TYPE_EXPENSE.
     */
    public static int TYPE_PAYMENT = 1;
    public static int DUMMY_REMOTE_RECORD = 0;
    /**
     * record_type value for expense rows. getLastRecord, the expense sums and the expense lists
     * filter on this value.
     */
    public static int TYPE_EXPENSE = 0;
    /**
     * Written into remoteRecordId by updateStatusForComboPayment.
     * fixPaymentRecordForRollingCreditFlag looks for the same -1 when it resets rows to status C.
     */
    public static int COMBO_DUMMY_REMOTE_RECORD_ID = -1;
    /**
     * The Java name differs from the SQL column isLinkedToInvoice. A value of 1 marks a payment as
     * linked to rolling credit; most filters wrap it in coalesce(...,0) so a NULL counts as 0.
     */
    public static final String Column_isRollingCreditPayment = "isLinkedToInvoice";
    /**
     * insert always writes 0 here, so only later updates outside this class give rows a number
     * that updateTripId can match.
     */
    public static final String reportRecordNumber  ="reportRecordNumber";
    /**
     * NULL marks a live row and 'CL' a cancelled one, as set by cancelPayment and
     * cancelOrderPayment. Sums and reports keep only rows where it IS NULL.
     */
    public static final String paymentStatus  ="paymentStatus";
    public static final String salesRepId  ="salesRepId";
    public static final String oldBalance ="oldBalance";
    public static final String orderandInvoice  ="orderandInvoice";
    public static final String paymentandReciept="paymentandReciept";
    public static final String creditBalance ="creditBalance";
    public static final String chargeId = "chargeId";
    public static final String isExchangePayment = "isExchangePayment";
    /**
     * A flag of 1 marks a payment whose allocations are loaded from AllocationDao when the row is
     * mapped, and it separates the "Allocations" document type from "OB Collections".
     */
    public static final String isAllocation = "isAllocation";
    public static final String bankAccountId = "bankAccountId";

    /**
     * Captured once in the constructor, in epoch milliseconds. Timeout queries count minutes from
     * it, so an instance kept alive for an hour still measures elapsed time from its creation
     * rather than from the call.
     */
    private long currentTime;


    private DatabaseHandler dbhelper;
    private SQLiteDatabase sqliteDB;
    private Context context;

    /**
     * Same as the two-argument constructor with the one-time status correction allowed.
     */
    public Payments(Context context) {
        this(context, true);
    }

    /**
     * When isFixPaymentRecords is true and DatabaseHandler reports that a migration is pending,
     * fixPaymentRecordForRollingCreditFlag runs before the flag is reset. If the fix throws, the
     * exception leaves the constructor with the flag still set, so the next instance tries again.
     */
    public Payments(Context c, boolean isFixPaymentRecords) {
        context = c;
        currentTime = new Date().getTime();
        DatabaseHandler dbh = DatabaseHandler.getInstance(context);
        // The reset comes after the fix on purpose. Reversing the two would clear the flag even
        // when the correction failed.
        if (isFixPaymentRecords && dbh.isRequirePaymentTableMigration()) {
            fixPaymentRecordForRollingCreditFlag();
            dbh.resetRequirePaymentTableMigration();
        }
    }

    /**
     * Writes each model of the list as one row and returns true on success or false after showing
     * an error. If db is already inside a transaction, the rows join it and the caller owns commit
     * and rollback. Otherwise a writable connection is opened and the whole list is committed or
     * rolled back together. Example: with three models and no outer transaction, an exception on
     * the third (a null payment category throws on name()) rolls back the first two as well.
     */
    public boolean insert(List<PaymentModel> list,SQLiteDatabase db ) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        // Stays false when db is null, so a null argument always takes the self-managed
        // transaction path.
        boolean insideTX = false;
        if (db != null) {
            insideTX = db.inTransaction();
        }
        // dbhelper and sqliteDB are instance fields, so two inserts running at once on the same
        // instance would share them.
        if (!insideTX) {
            dbhelper = DatabaseHandler.getInstance(context);
            sqliteDB = dbhelper.getWritableDatabase();
            sqliteDB.beginTransaction();
        } else {
            // Write through the caller's open transaction
            sqliteDB = db;
        }
        try {
            // Money values are scaled to thousandths before binding. For example an amount of
            // 12.50 becomes 12.50E+3, that is 12500. A null amount, discount, unallocated or
            // balance value is written as 0, but the four report-balance columns get NULL.
            // checkoutTime is stamped with the current time on every write, including
            // replacements.
            for (PaymentModel model : list) {
                Object[] paramValues = new Object[]{null, model.getInvoiceId(),
                        (model.getDiscountAmt() != null) ? model.getDiscountAmt().scaleByPowerOfTen(3): 0,
                        (model.getAmount() != null) ? model.getAmount().scaleByPowerOfTen(3) : 0, model.getWriteoffAmt(),
                        (model.getUnallocatedAmt() != null) ? model.getUnallocatedAmt().scaleByPowerOfTen(3) : 0, model.getDate(),
                        model.getPaymentMode(), model.getPaymentNo(), model.getCustomerId(),model.getCustomerCode(), model.getTransactionNo(),
                        model.getChequeDate(), model.getAccountNo(),model.getChequeNo(), model.getCardNo(),model.getBankName(),
                        model.getMachineNo(),profileid,model.getBpLocationId(),model.getTripplanId(),
                        (model.getBalance() != null) ? model.getBalance().scaleByPowerOfTen(3) : 0, model.getRecordType(),model.getExpenseType(),
                        model.getPaymentCategory().name(),model.getRemoteRecordId(),model.getStatus(),
                        new Date().getTime(),model.getLoyaltyRewardId(),model.getProductId(),model.getDescription(),model.getDocumentNo(),model.getExpenseCharge(),
                        0,
                        model.getSalesRepId(),model.isLinkedToRolling() ? 1 : 0,
                        model.getChargeId(),
                        model.isExchangePayment() ? 1 : 0,
                        model.isAlloction() ? 1 : 0,
                        model.getBankAccountId(), model.getPaymentStatus(),
                        (model.getOldBalance() != null) ? model.getOldBalance().scaleByPowerOfTen(3) : null,
                        (model.getOrdersandInvoice() != null) ? model.getOrdersandInvoice().scaleByPowerOfTen(3) : null,
                        (model.getPaymentsandReceipt() != null) ? model.getPaymentsandReceipt().scaleByPowerOfTen(3) : null,
                        (model.getCreditBalance() != null) ? model.getCreditBalance().scaleByPowerOfTen(3) : null};
                // INSERT OR REPLACE with a null id lets SQLite assign a new rowid. When a non-null
                // id is set below, the existing row is deleted and rewritten with every column
                // taken from the model, paymentStatus and the balance columns included. The 45
                // placeholders must stay in step with the 45 entries of paramValues.
                String query = "INSERT OR REPLACE INTO Payments (id,invoiceId, discountAmt, amount, writeoffAmt, unallocatedAmt, date, paymentType, " +
                        "paymentNo, customerId,customerCode, transactionNo,chequeDate,accountNo,chequeNo, cardNo,bankName,machineNo,profileId,customerLocationId,tripplanId," +
                        "balance,record_type,expense_type,paymentCategory,remoteRecordId,status,checkoutTime,loyaltyRewardId,productId," +
                        "description,documentNo,expense_charge,reportRecordNumber,salesRepId,isLinkedToInvoice,chargeId,isExchangePayment,isAllocation,bankAccountId," +
                        "paymentStatus,oldBalance,orderandInvoice,paymentandReciept,creditBalance) " +
                        " values(?,?,?,?,?,?,  " + "?,?,?,?,?,?, " + "?,?,?,?,?,?, " + "?,?,?,?,?,?, " + "?,?,?,?,?,?, "
                        +"?,?,?,?,?,?, "
                        +"?,?,?,?,?,?,?,?,?);";
                // Looks the model's id up within the current profile. On a match the existing id
                // is bound so the REPLACE rewrites that row; with no match the id stays null and
                // SQLite allocates a new one. A model id of 0 normally finds nothing and inserts.
                List<PaymentModel> paymentModels = selectpayment(model.getId());
                if(paymentModels.size()>0){
                    paramValues[0]=paymentModels.get(0).getId();
                }

                // Binds the 45 values in order. Adding a column means changing the column list, a
                // placeholder and the matching paramValues slot together.
                sqliteDB.execSQL(query,paramValues);
            }
            // When the rows joined a caller's transaction, success is left for the caller to mark;
            // only a transaction this method opened is committed here.
            if (!insideTX) {
                sqliteDB.setTransactionSuccessful();
            }
            return true;
        } catch (Exception e) {
            ErrorMsg.showError(context,"Error while running DB query",e,"");
            return false;
        } finally {
            // Closes the helper only when this method opened the transaction; a caller's
            // connection is left open.
            if (!insideTX) {
                sqliteDB.endTransaction();
                dbhelper.close();
            }
        }
    }

    /**
     * Returns zero or one row for the id within the current profile; insert uses it to decide
     * between a new row and a replacement.
     */
    public  List<PaymentModel>  selectpayment(int id) {
        int profileid = AppController.getInstance().getSelectedProfileId();

        String query = "Select * from Payments Where  profileId =" + profileid+" and id= "+id;
        return prepareModel(super.executeQuery(context,query));
    }

    /**
     * Returns the highest id in the whole table, across all profiles, or 0 when the table is
     * empty. The id is read from column 0 of SELECT *, which the mappers also treat as the id.
     */
    public int getNewDocId() {
        String query = "SELECT * FROM Payments ORDER BY id DESC LIMIT 1";
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);
        String id = "0";
        if (arrList.size() > 0) {
            id = arrList.get(0).get(0);
        }
        return CommonUtils.toInt(id);
    }

    /**
     * Returns the id of the first row in the current profile whose paymentNo equals docno, or 0
     * when there is none.
     */
    public int getTableId(String docno) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "SELECT * FROM Payments Where " + Column_paymentNo + " = "
                + CommonUtils.quoteString(docno)
                + " and profileId ="
                + profileid;
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        String id = "0";
        if (arrList.size() > 0) {
            id = arrList.get(0).get(0);
        }
        return CommonUtils.toInt(id);
    }

    /**
     * Finds the highest numeric part of the payment numbers in the current profile that start with
     * sid and end with suffix. Example: with sid "PAY", suffix "" and stored numbers PAY7 and
     * PAY12, the LIKE pattern is 'PAY%', replace turns them into '7' and '12', and MAX gives 12.
     * The result is the raw text of that MAX, and callers must handle it being empty or
     * non-numeric.
     */
    public String invoiceNo(String sid,String suffix) {
        if (sid == null) {
            sid = "";
        }
        if (suffix == null) {
            suffix = "";
        }
        // Escape quotes so the prefix and suffix stay inside their SQL literals
        String escapedSid = sid.replace("'", "''");
        String escapedSuffix = suffix.replace("'", "''");
        // replace removes every occurrence of sid, not only the leading one, and the suffix stays
        // in the text that is cast.
        String query = "select " + "MAX(CAST(replace (" + Column_paymentNo + ", '" + escapedSid + "', '') " +
                "AS UNSIGNED)) as " + Column_paymentNo +
                " FROM " + TABLE_NAME + " WHERE " + Column_paymentNo + " like '"
                + escapedSid +"%"+ escapedSuffix + "' and "
                + Column_profileId + "=" +  AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);
        String invoiceno = "";
        // The aggregate yields a single row even when nothing matches. The empty-string default
        // applies only when executeQuery returns no row or an empty row.
        if (!arrList.isEmpty() && !arrList.get(0).isEmpty()) {
            invoiceno = arrList.get(0).get(0);
        }
        return invoiceno;
    }

    /**
     * Sums live payments of one invoice in the current profile, leaving out Credit-mode rows,
     * rolling-credit-linked rows and cancelled rows, and returns the total in currency units.
     * Example: stored amounts 5000 and 2500 sum to 7500 and come back as 7.5 before currency
     * scaling.
     */
    public BigDecimal getTotalPaymentOfInvoice(int invoiceid) {
        String query = "select sum(" + Column_amount + ") from "
                + TABLE_NAME + " where " + Column_invoiceId + "="
                + invoiceid+" and " + Column_profileId
                + "="+AppController.getInstance().getSelectedProfileId()+" and record_type="+
                TYPE_PAYMENT+" and "+Column_paymentType+" != "+CommonUtils.quoteString("Credit")+" and coalesce("+Column_isRollingCreditPayment+",0)  = 0"+" AND paymentStatus is null "   ;
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,
                query);
        // When no row matches, SUM returns NULL and the toString call throws. The empty catch then
        // leaves the total at zero.
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = CommonUtils.toBigDecimal(arrList.get(0).get(0)
                    .toString());
            sum = sum.scaleByPowerOfTen(-3);

        } catch (Exception e) {
        }
        return CommonUtils.setCurrencyScale(sum);
    }

    /**
     * Sums every payment-type row of the customer in the current profile with no status, mode or
     * cancellation filter. A NULL sum falls into the empty catch and returns zero.
     */
    public BigDecimal getTotalPaymentOfCustomer(int customerid) {
        String query = "select sum(" + Column_amount + ") from "
                + TABLE_NAME + " where " + Column_customerId + "="
                + customerid+" and " + Column_profileId
                + "="+AppController.getInstance().getSelectedProfileId()+" and record_type="+
                TYPE_PAYMENT;
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,
                query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = CommonUtils.toBigDecimal(arrList.get(0).get(0)
                    .toString());
        } catch (Exception e) {
        }
        return  CommonUtils.setCurrencyScale(sum);
    }

    /**
     * Sums amount for one trip and record type (TYPE_PAYMENT or TYPE_EXPENSE) in the current
     * profile, with no cancellation filter. A customerid of 0 widens the sum to all customers of
     * the trip.
     */
    public BigDecimal getTotalPayment(int customerid,int tripplanid,int type) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query;
        // The non-zero branch narrows to one customer, and the else branch repeats the same query
        // without the customer condition.
        if (customerid != 0) {
            query = "select sum(" + Column_amount + ") from "
                    + TABLE_NAME + " where " + Column_customerId + "="
                    + customerid+ " AND " + Column_tripplanId
                    + "="+tripplanid+" and " + Column_profileId
                    + "="+profileid+" and record_type="+
                    type;
        }else{
            query = "select sum(" + Column_amount + ") from "
                    + TABLE_NAME + " where " + Column_tripplanId
                    + "="+tripplanid+" and " + Column_profileId
                    + "="+profileid+" and record_type="+
                    type;
        }
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,
                query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = CommonUtils.toBigDecimal(arrList.get(0).get(0)
                    .toString());
            sum = sum.scaleByPowerOfTen(-3);

        } catch (Exception e) {
        }
        return  CommonUtils.setCurrencyScale(sum);
    }

    /**
     * Sums live Cash-mode expense rows of a trip. A customerid above 0 narrows the sum to that
     * customer; 0 or a negative id keeps all customers.
     */
    public BigDecimal getTotalCashExpense(int customerid, int tripplanid) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + Column_amount + ") from "
                + TABLE_NAME + " where " + Column_tripplanId
                + " = "+ tripplanid+" and " + Column_paymentType + " = " + CommonUtils.quoteString("Cash") + " and "
                + Column_profileId + "="+profileid+" and record_type="+ TYPE_EXPENSE +" and paymentStatus is null";
        // The customer condition is appended after the paymentStatus test, and AND binds it to the
        // whole WHERE clause.
        if(customerid>0)
            query += " and "+Column_customerId + " = "+customerid;
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = new BigDecimal(arrList.get(0).get(0).toString());
            sum = sum.scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }
        return CommonUtils.setCurrencyScale(sum);
    }


    /**
     * Sums live, non-Credit payments of a trip, leaving out the deposit, customer receipt, vendor
     * refund and worker categories. A row whose paymentCategory is NULL fails both IN and NOT IN
     * tests in SQL, so it is never counted here, although the mapper reads such a row back as
     * PAYMENT_CUSTOMER_RECEIPT.
     */
    public BigDecimal getSumofPayments(int tripplanid) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + Column_amount + ") from "+ TABLE_NAME + " where "
                + Column_tripplanId+ " = "+tripplanid+" and " + Column_profileId + "="+profileid+" and record_type="+ TYPE_PAYMENT
                +" and paymentStatus is null and "+Column_paymentType+" != "+CommonUtils.quoteString("Credit")
                +" and "+Column_paymentCategory+" not in ("
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_BANK_DEPOSIT.name())
                +" , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                +" , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_VENDOR_REFUND.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_WORKER_REFUND.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_WORKER.name()) + ") ";
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = new BigDecimal(arrList.get(0).get(0).toString());
            sum = sum.scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }
        return CommonUtils.setCurrencyScale(sum);
    }

    /**
     * Sums the live expense rows of a trip in the current profile, in currency units. Unlike
     * getTotalCashExpense it does not filter by payment mode or customer.
     */
    public BigDecimal getSumofExpenses(int tripplanid) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + Column_amount + ") from "+ TABLE_NAME + " where "
                + Column_tripplanId+ "="+tripplanid;
        query += " and "+Column_profileId+"="+profileid+" and record_type="+TYPE_EXPENSE
                + " and "+paymentStatus+ " IS NULL";
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = new BigDecimal(arrList.get(0).get(0).toString());
            sum = sum.scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }
        return CommonUtils.setCurrencyScale(sum);
    }

    /**
     * Sums live Cash payments of a trip outside the five receipt and worker categories. Together
     * with getSumofCashReceipt and the two employee-credit sums, it splits the live Cash payments
     * of a trip by category with no overlap, as long as no customer filter is applied.
     */
    public BigDecimal getTotalCashPayments(int customerid, int tripplanid) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + Column_amount + ") from "
                + TABLE_NAME + " where "
                + Column_tripplanId + " = "+ tripplanid
                +" and " + Column_profileId + "="+profileid+" and record_type="+ TYPE_PAYMENT+" and paymentStatus is null and "+Column_paymentType + " = "
                + CommonUtils.quoteString("Cash")
                + " and "+ Column_paymentCategory+" not in ("
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_BANK_DEPOSIT.name())
                +" , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                +" , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_WORKER.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_VENDOR_REFUND.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_WORKER_REFUND.name()) + ") ";
        if(customerid > 0){
            query+= " and "+ Column_customerId + " = " +customerid;
        }
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = new BigDecimal(arrList.get(0).get(0).toString());
            sum = sum.scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }
        return CommonUtils.setCurrencyScale(sum);
    }

    /**
     * Sums the live Cash payments of a trip in the PAYMENT_WORKER category;
     * getEmployeeCreditReport groups the same rows.
     */
    public BigDecimal getSumOfEmployeeCredit(int tripplanid) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + Column_amount + ") from "+ TABLE_NAME + " where "
                + Column_tripplanId+ " = "+tripplanid+" and " + Column_profileId + "="+profileid+" and record_type="+ TYPE_PAYMENT
                +" and paymentStatus is null and "+Column_paymentType+" = "+CommonUtils.quoteString("Cash")
                +" and "+Column_paymentCategory+" in ("
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_WORKER.name())
                + ") ";
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = new BigDecimal(arrList.get(0).get(0).toString());
            sum = sum.scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }
        return CommonUtils.setCurrencyScale(sum);
    }

    /**
     * Same as getSumOfEmployeeCredit but for PAYMENT_WORKER_REFUND, matching the rows of
     * getEmployeeCreditRefundReport.
     */
    public BigDecimal getSumOfEmployeeCreditRefund(int tripplanid) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + Column_amount + ") from "+ TABLE_NAME + " where "
                + Column_tripplanId+ " = "+tripplanid+" and " + Column_profileId + "="+profileid+" and record_type="+ TYPE_PAYMENT
                +" and paymentStatus is null and "+Column_paymentType+" = "+CommonUtils.quoteString("Cash")
                +" and "+Column_paymentCategory+" in ("
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_WORKER_REFUND.name())
                + ") ";
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = new BigDecimal(arrList.get(0).get(0).toString());
            sum = sum.scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }
        return CommonUtils.setCurrencyScale(sum);
    }

    /**
     * Sums live Cash payments of a trip in the bank deposit, customer receipt and vendor refund
     * categories. A customerid above 0 narrows the sum to that customer.
     */
    public BigDecimal getSumofCashReceipt(int customerid, int tripplanid) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + Column_amount + ") from "+ TABLE_NAME + " where "
                + Column_tripplanId+ " = "+tripplanid+" and " + Column_profileId + "="+profileid+" and record_type="+ TYPE_PAYMENT
                +" and paymentStatus is null and "+Column_paymentType+" = "+CommonUtils.quoteString("Cash")
                +" and "+Column_paymentCategory+" "
                +" in ("+CommonUtils.quoteString(PaymentCategory.PAYMENT_BANK_DEPOSIT.name())
                +" , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_VENDOR_REFUND.name())
                + ") ";
        if(customerid > 0){
            query+= " and "+ Column_customerId + " = " +customerid;
        }
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = new BigDecimal(arrList.get(0).get(0).toString());
            sum = sum.scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }
        return CommonUtils.setCurrencyScale(sum);
    }

    /**
     * Sums live receipts of a trip in the same three categories as getSumofCashReceipt, for any
     * mode except Credit and Discount. This differs from getReceiptReport, which uses bank
     * withdrawal in place of bank deposit.
     */
    public BigDecimal getSumofReceipt(int tripplanid) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + Column_amount + ") from "+ TABLE_NAME + " where "
                + Column_tripplanId+ " ="+tripplanid+" and " + Column_profileId + "="+profileid+" and record_type="+ TYPE_PAYMENT
                +" and paymentStatus is null and "+Column_paymentType+" != "+CommonUtils.quoteString("Credit")
                +" and "+Column_paymentCategory+" "
                +"in ("+CommonUtils.quoteString(PaymentCategory.PAYMENT_BANK_DEPOSIT.name())
                +" , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_VENDOR_REFUND.name())
                + ") and "
                + " "+Column_paymentType+" !=" + CommonUtils.quoteString("Discount");
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = new BigDecimal(arrList.get(0).get(0).toString());
            sum = sum.scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }
        return CommonUtils.setCurrencyScale(sum);
    }
    /**
     * Returns the expense row with the highest id across all profiles, or null when there are no
     * expense rows.
     */
    public PaymentModel getLastRecord() {
        String query = "SELECT * FROM Payments where record_type = "+ TYPE_EXPENSE +" ORDER BY id DESC LIMIT 1";

        List<PaymentModel> paymentModels = prepareModel(super.executeQuery(context,query));
        if(paymentModels.size()>0)
            return paymentModels.get(0);
        else {
            return null;
        }
    }

    /**
     * Returns the payment row with the highest id across all profiles, or null when there are
     * none.
     */
    public PaymentModel getLastPaymentRecord() {
        String query = "SELECT * FROM Payments where record_type = "+ TYPE_PAYMENT +" ORDER BY id DESC LIMIT 1";
        List<PaymentModel> paymentModels = prepareModel(super.executeQuery(context,query));
        if(paymentModels.size()>0)
            return paymentModels.get(0);
        else {
            return null;
        }
    }

    /**
     * Returns the live payments of an invoice that are not linked to rolling credit, in the
     * current profile.
     */
    public List<PaymentModel> getAllOfInvoice (int invoiceid){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+Column_invoiceId+"="+invoiceid+" and "+
                Column_record_type+"="+TYPE_PAYMENT + " and coalesce("+Column_isRollingCreditPayment+",0)  = 0 and "+paymentStatus+" is null";
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Like getAllOfInvoice but keeps rolling-credit-linked payments too, so the result is a
     * superset of getAllOfInvoice for the same invoice.
     */
    public List<PaymentModel> getPaymentsOfInvoice (int invoiceId){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+Column_invoiceId+"="+invoiceId+" and "+
                Column_record_type+"="+TYPE_PAYMENT + " and "+paymentStatus+" is null";
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Returns the cancelled payments of a trip that are still at status C and are attached to an
     * invoice without a rolling-credit link. cancelPayment leaves a row in exactly this state.
     */
    public List<PaymentModel> getAllClPayments (int tripplanid){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+Column_invoiceId+"!=0 and "+
                Column_record_type+"="+TYPE_PAYMENT + " and coalesce("+Column_isRollingCreditPayment+",0)  = 0 "
                +" and "+paymentStatus+" = 'CL' and "+Column_status+" = 'C' and "+
                Column_tripplanId+" = "+tripplanid;
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Accepts status C or S, so it finds invoice payments cancelled by either cancelPayment (C) or
     * cancelOrderPayment (S).
     */
    public List<PaymentModel> getAllClPaymentsOfInvoice (int invoiceId){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+Column_invoiceId+" = "+invoiceId+" and "+
                Column_record_type+"="+TYPE_PAYMENT + " and coalesce("+Column_isRollingCreditPayment+",0)  = 0 "
                +" and "+paymentStatus+" = 'CL' and "+Column_status+" in ('C','S')" ;
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Returns the live payment rows of an invoice whether or not they are linked to rolling
     * credit.
     */
    public List<PaymentModel> getAllOfRollingPayments (int invoiceId){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+Column_invoiceId+"="+invoiceId+" and "+
                Column_record_type+"="+TYPE_PAYMENT + " AND "+paymentStatus+" is null";
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Returns the live payments of an invoice whose customer or location differs from the given
     * pair, so a single mismatched field is enough for a row to be listed.
     */
    public List<PaymentModel> getAllOfRollingPaymentsWithWrongBP (int invoiceId, int customerId, int customerLocationId){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+Column_invoiceId+"="+invoiceId+" and "+
                Column_record_type+"="+TYPE_PAYMENT + " AND "+paymentStatus+" is null and ("+Column_customerId+"!="+customerId+" or "+Column_customerLocationId+"!="+customerLocationId+")";
        return prepareModel(super.executeQuery(context, query));
    }


    /**
     * Returns every row of a customer and location in the current profile, payments and expenses
     * alike, including cancelled ones, in no set order.
     */
    public List<PaymentModel> getPayments(int customerId, int customerLocationId) {
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+
                " and " +Column_customerId+"="+customerId + " and " + Column_customerLocationId + "="+ customerLocationId;
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Returns the payments of an invoice, optionally narrowed to one loyalty reward when loyaltyId
     * is above 0. The link flag is compared with = 0 without coalesce, so a row whose flag is NULL
     * does not match.
     */
    public List<PaymentModel> getLoyaltyPaymentsOfInvoice (int invoiceid,int loyaltyId){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+Column_invoiceId+"="+invoiceid+" and "+
                Column_record_type+"="+TYPE_PAYMENT
                +" and "+Column_isRollingCreditPayment+"  = 0";
        if(loyaltyId > 0){
           query+= " AND "+Column_loyaltyRewardId + "=" + loyaltyId;
        }
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Applies the same filter as getLoyaltyPaymentsOfInvoice but only reports whether any row
     * exists. With loyaltyId 0 or less, any matching payment on the invoice returns true.
     */
    public boolean isLoyaltyRedeemed (int invoiceid,int loyaltyId){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+Column_invoiceId+"="+invoiceid+" and "+
                Column_record_type+"="+TYPE_PAYMENT
                +" and "+Column_isRollingCreditPayment+"  = 0";
        if(loyaltyId > 0){
            query+= " AND "+Column_loyaltyRewardId + "=" + loyaltyId;
        }
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);
        return !arrList.isEmpty();
    }

    /**
     * Returns the row with this id in the current profile, or null. getPayment(int) runs the same
     * query.
     */
    public PaymentModel get (int id){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+Column_Id+"="+id;
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);
        if (!arrList.isEmpty()) {
            List<PaymentModel> models = prepareModel(arrList);
            return models.get(0);
        }
        return null;
    }

    /**
     * Returns the first row in the current profile with this payment number, or null. Which row
     * comes first is not fixed when a number repeats.
     */
    public PaymentModel getPayment (String  paymentNo){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+
                Column_paymentNo+"="+CommonUtils.quoteIfString(paymentNo);
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);
        if (!arrList.isEmpty()) {
            List<PaymentModel> models = prepareModel(arrList);
            return models.get(0);
        }
        return null;
    }

    public PaymentModel getPayment (int  id){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+
                Column_Id+"="+id;
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);
        if (!arrList.isEmpty()) {
            List<PaymentModel> models = prepareModel(arrList);
            return models.get(0);
        }
        return null;
    }


    /**
     * Checks whether the payment number is already used in the current profile, and logs the query
     * text to the debug log first.
     */
    public boolean isPaymentNoExist(String paymentNo) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "Select * from " + TABLE_NAME + " where paymentNo= " + CommonUtils.quoteString(paymentNo)+" and profileId= "+profileid;
        Log.d("query",query);
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        return !arrList.isEmpty();
    }

    /**
     * Returns the rows of one customer location, trip and record type, newest id first, including
     * cancelled ones.
     */
    public List<PaymentModel> getAll (int cid,int locationid,int tripplanid,int type){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()
                +" and "+Column_customerId+"="+cid+" and "+Column_customerLocationId+"="+locationid+" and "+
                Column_tripplanId+"="+tripplanid + " and "+Column_record_type+"="+type + " ORDER BY id DESC ";
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Same as the four-argument getAll but across all trips.
     */
    public List<PaymentModel> getAll (int cid,int locationid,int type){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()
                +" and "+Column_customerId+"="+cid+" and "+Column_customerLocationId+"="+locationid+" and "+ Column_record_type+"="+type + " ORDER BY id DESC ";
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Builds the filtered document list and attaches the last sync message from statusDto to each
     * row through the mapper's isLog path. Each filter flag adds one condition: onlyDraft
     * restricts to status C, onlySynced to S, isFI to D/C/S/FI, onlyReceipt selects the receipt
     * and refund categories, and documentType picks opening-balance, allocation or invoice rows.
     * Setting both onlyDraft and onlySynced asks for status C and S at once and returns nothing.
     */
    public List<PaymentModel> getAllCombo (int tripplanid, int cid, int locationid,
                                      boolean isrollingrec,
                                      boolean isCompo, String paymentNo, String documentType, int record_type
            , boolean onlyDraft, boolean onlySynced, boolean isFI , boolean isLog ,  boolean onlyReceipt){
        // Reads the id from the selected profile object itself, where the other methods call
        // getSelectedProfileId.
        int profileid = AppController.getInstance().getSelectedProfile().getId();
        // The LEFT JOIN keeps payments with no status entry and leaves sd.msg NULL for them.
        // Because p.* comes first, sd.msg lands at index 46, right after the 46 payment columns
        // the mapper reads. A payment matched by more than one statusDto row, by table id or by
        // remote id, is listed once per match.
        String query = "select p.*,sd.msg,sd.msgCode from Payments p LEFT OUTER JOIN  statusDto sd on p.profileId = sd.profileId and ( sd.tableId = p.id or sd.remoteRecordId=p.remoteRecordId ) and sd.TableName="
                +CommonUtils.quoteIfString("Payments")+
                " WHERE p."+Column_profileId + "=" + profileid;
        if (cid != 0) {
            query=query+ " and p." + Column_customerId+ "=" + cid;
        }
        if (locationid != 0) {
            query=query+ " and p." + Column_customerLocationId + "=" + locationid;
        }
        query=query+ " and p." + Column_tripplanId + "=" + tripplanid;
        // Despite its name, the paymentNo argument filters the paymentType column. sqlEscapeString
        // quotes the value and escapes any quotes in it.
        if (paymentNo != null) {
            query =query+ " and p." + Column_paymentType + "=" + DatabaseUtils.sqlEscapeString(paymentNo);
        }
        if (onlyDraft){
            query +=" and p." + Column_status + " =" + CommonUtils.quoteIfString("C");
        }else if(isLog && !isFI){
            // Reached only when onlyDraft is false; it then requires a stored sync message, unless
            // isFI is set.
            query +=" and sd.msg not null";
        }
        if (onlySynced){
            query +=" and p." + Column_status +" =" + CommonUtils.quoteIfString("S");
        }
        // The four status values are ORed inside parentheses so they do not escape the surrounding
        // AND chain.
        if (isFI){
            query +=" and (p."+ Column_status+" = "+CommonUtils.quoteIfString("D")+
                    " or p."+Column_status+" = "+CommonUtils.quoteIfString("C")+
                    " or p."+ Column_status+" = "+CommonUtils.quoteIfString("S")+
                    " or p." +Column_status+" = "+CommonUtils.quoteIfString("FI")+")";
        }
        // Receipt and refund rows are split off here: onlyReceipt keeps only customer receipts and
        // refunds, and the else branch excludes them, so every call applies one side of the
        // category split.
        if (onlyReceipt){
            query +=" and "+Column_paymentCategory+" in ("
                    + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                    + " , "
                    + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_REFUND.name()) + ")";
        } else {
            query +=" and "+Column_paymentCategory+" not in ("+ CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                    +" , "
                    + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_REFUND.name()) + ")";

        }
        // A null documentType applies no invoice or allocation condition. "OB Collections" and
        // "Allocations" both require no invoice and differ only in isAllocation. Any other text
        // keeps only invoice-linked rows and ignores record_type.
        if(documentType!=null) {
            if (documentType.equalsIgnoreCase("OB Collections")){
                query +=" and p." + Column_record_type + " = "+record_type+" and coalesce(p." +Column_invoiceId+", 0) = 0 and coalesce(p."+isAllocation+", 0) = 0 " ;
            }else if (documentType.equalsIgnoreCase("Allocations")){
                query +=" and p." + Column_record_type + " = "+record_type+" and coalesce(p." +Column_invoiceId+", 0) = 0 and coalesce(p."+isAllocation+", 0) = 1 " ;
            }else {
                query +="  and coalesce(p." +Column_invoiceId+", 0) > 0 " ;
            }
        }

        // Sorting follows the user preference: by the text of paymentNo, so PAY10 sorts before
        // PAY9, or by newest id.
        if (Preference.isOrderByDocumentNo()){
            query += " ORDER BY "+Column_paymentNo;
        }else {
            query += " ORDER BY id DESC ";
        }
        // true makes the mapper copy column 46 (sd.msg) into the model's error message.
        return comboPrepareModel(super.executeQuery(context, query),true);
    }

    /**
     * Returns every row of the current profile, newest id first.
     */
    public List<PaymentModel> getAll (){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()
                + " ORDER BY id DESC ";
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Lists the opening-balance payments of a customer in the trip selected in Preferences,
     * meaning rows with no invoice or with a rolling-credit link. isCompo chooses receipts and
     * vendor refunds or everything else, and allocations chooses allocation rows or non-allocation
     * rows. The explicit 14-column list must keep the order that prepereHistoryModel reads by
     * index.
     */
    public List<PaymentModel> getAllOBPayments (int cid,int locationid,boolean isCompo,boolean allocations){
        String query = "SELECT  id,invoiceId,amount,date,paymentType,paymentNo,status,discountAmt" +
                ",transactionNo,chequeDate,chequeNo,cardNo,paymentStatus,paymentCategory  FROM Payments" +
                " WHERE "+ Column_tripplanId+" = "+Preference.getSelectedTripplan(0)+
                " and "+Column_profileId+" ="+AppController.getInstance().getSelectedProfileId()
                +" and "+Column_record_type+"="+TYPE_PAYMENT
                + " and "+Column_customerId+"="+cid;
        if (locationid !=0){
            query = query+" and "+Column_customerLocationId+"="+locationid;

        }
        // The OR is wrapped in parentheses so that the surrounding AND conditions still apply to
        // both sides.
        query = query+ " and ("+Column_invoiceId+" =0 OR "+Column_isRollingCreditPayment+" "
                + " = 1)";
        // The two category branches are complements, except that rows with a NULL category fall
        // out of both.
        if (isCompo) {
            query = query +" and "+Column_paymentCategory+" in ("
                    + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                    + " , "
                    + CommonUtils.quoteString(PaymentCategory.PAYMENT_VENDOR_REFUND.name())
                    + ") ";
        }else {
            query = query + " and "+Column_paymentCategory+" not in ("
                    + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                    + " , "
                    + CommonUtils.quoteString(PaymentCategory.PAYMENT_VENDOR_REFUND.name())
                    + ") ";
        }
        // coalesce makes a NULL isAllocation count as 0, so such rows appear only in the
        // non-allocation list.
        query = allocations ?  query+ " and coalesce("+isAllocation+", 0) =1"
                : query+ " and coalesce(" + isAllocation + ", 0) =0";
        query += " ORDER BY id DESC ";
        return prepereHistoryModel(super.executeQuery(context, query),true);
    }

    /**
     * Returns the non-rolling payments of one invoice, customer and trip, newest first. A
     * locationid of 0 leaves the location out of the filter.
     */
    public List<PaymentModel> getAllInvoicePayments (int cid,int locationid, int invoiceId,int tripplanid){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="
                +AppController.getInstance().getSelectedProfileId() +" and "+Column_record_type +"="+ TYPE_PAYMENT
                + " and "+Column_customerId+"="+cid;
        if (locationid !=0){
            query = query+" and " + Column_customerLocationId +"="+locationid;
        }
        query = query+" and " + Column_tripplanId +"="+tripplanid+
                 " and " + Column_invoiceId +"="+invoiceId
                +" and coalesce("+ Column_isRollingCreditPayment + ",0) = 0"
                + " ORDER BY id DESC ";
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Returns the live payments of one invoice, customer and trip whether rolling-linked or not.
     * As in getAllInvoicePayments, a locationid of 0 matches any location.
     */
    public List<PaymentModel> getAllOfRollingPayments (int cid,int locationid,int invoiceId,int tripplanid){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="
                + AppController.getInstance().getSelectedProfileId() +" and "+Column_record_type +"="+ TYPE_PAYMENT
                + " and " + paymentStatus + " is null and "+Column_customerId+"="+cid;
        if (locationid !=0){
            query = query+" and " + Column_customerLocationId +"="+locationid;
        }
        query = query+" and " + Column_tripplanId +"="+tripplanid+
                " and " + Column_invoiceId +"="+invoiceId
                + " ORDER BY id DESC ";
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Groups the live payments of a trip by mode and category into one summary per pair. Example:
     * two Cash/PAYMENT_CUSTOMER_RECEIPT rows stored as 5000 and 2500 become one summary of 7.5.
     */
    public List<PaymentSummeryModel> getSumoPaymentByGroup (int tripplanid){
        String query = "select  "+Column_paymentType+" ,"+Column_paymentCategory+" ,sum("+Column_amount+") " +
                "from "+TABLE_NAME+" where "+Column_tripplanId+"="+tripplanid+" and " + Column_profileId +
                "="+ AppController.getInstance().getSelectedProfileId() +" "
                +" and "+paymentStatus+" is null and " + Column_record_type
                +"="+TYPE_PAYMENT+" group by "+Column_paymentType+" , "+Column_paymentCategory+" ";
        return prepareTotalPaymentModel(super.executeQuery(context,query));
    }

    /**
     * Builds the trip payment report grouped by mode and category, leaving out bank withdrawal,
     * customer receipt, vendor refund and both worker categories, as well as Credit-mode and
     * cancelled rows.
     */
    public List<PaymentSummeryModel> getPaymentReport (int tripplanid){
        String query = "select  "+Column_paymentType+" ,"+Column_paymentCategory+" ,sum("+Column_amount+") " +
                "from "+TABLE_NAME+" where "+Column_tripplanId+" = "+tripplanid+" and " + Column_profileId +
                "="+ AppController.getInstance().getSelectedProfileId() +" "
                +"and "+Column_paymentCategory+" not in ("
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_BANK_WITHDRAWAL.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_VENDOR_REFUND.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_WORKER.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_WORKER_REFUND.name()) + " ) " +
                " and "+Column_paymentType+" !="+ CommonUtils.quoteString("Credit")
                +" and "+paymentStatus+" is null and " + Column_record_type +"="+TYPE_PAYMENT+" group by "+Column_paymentType+" , "+Column_paymentCategory +" " ;
        return prepareTotalPaymentModel(super.executeQuery(context,query));
    }

    /**
     * Sums the live non-Credit customer-refund payments of one customer in a trip. An empty result
     * list gives zero, while a NULL sum from no matching rows is passed to
     * CommonUtils.toBigDecimal.
     */
    public BigDecimal getTotalCustomerRefund(int tripplanid,int customerId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + Column_amount + ") from "
                + TABLE_NAME + " where " + Column_tripplanId
                + " = "+ tripplanid+" and " + Column_profileId + "="+profileid+" and "+
                Column_customerId + " = "+customerId+ " and "+Column_paymentCategory+ " = "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_REFUND.name()) +
                " and "+Column_paymentType+" !="+ CommonUtils.quoteString("Credit")
                +" and "+paymentStatus+" is null and "+ Column_record_type+"="+TYPE_PAYMENT;
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        // Returns zero early only when executeQuery gives no row at all.
        if (arrList.isEmpty()) {
            return BigDecimal.ZERO;
        }
        return CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrList.get(0).get(0)).scaleByPowerOfTen(-3));
    }

    /**
     * Returns one summary of the live Cash PAYMENT_WORKER payments of a trip, or none when there
     * are no such rows.
     */
    public List<PaymentSummeryModel> getEmployeeCreditReport (int tripplanid){
        String query = "select  "+Column_paymentType+" ,"+Column_paymentCategory+" ,sum("+Column_amount+") " +
                "from "+TABLE_NAME+" where "+Column_tripplanId+" = "+tripplanid+" and " + Column_profileId +
                "="+ AppController.getInstance().getSelectedProfileId() +" and "+Column_paymentType+" = "
                + CommonUtils.quoteString("Cash")
                +" and "+Column_paymentCategory+" in ("
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_WORKER.name())
                + ") "
                +" and "+paymentStatus+" is null and " +
                Column_record_type +"="+TYPE_PAYMENT+" group by "+Column_paymentType+" , "+Column_paymentCategory +" " ;
        return prepareTotalPaymentModel(super.executeQuery(context,query));
    }

    /**
     * The refund counterpart of getEmployeeCreditReport, for PAYMENT_WORKER_REFUND.
     */
    public List<PaymentSummeryModel> getEmployeeCreditRefundReport (int tripplanid){
        String query = "select  "+Column_paymentType+" ,"+Column_paymentCategory+" ,sum("+Column_amount+") " +
                "from "+TABLE_NAME+" where "+Column_tripplanId+" = "+tripplanid+" and " + Column_profileId +
                "="+ AppController.getInstance().getSelectedProfileId() +" and "+Column_paymentType+" = "
                + CommonUtils.quoteString("Cash")
                +" and "+Column_paymentCategory+" in ("
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_WORKER_REFUND.name())
                + ") "
                +" and "+paymentStatus+" is null and " +
                Column_record_type +"="+TYPE_PAYMENT+" group by "+Column_paymentType+" , "+Column_paymentCategory +" " ;
        return prepareTotalPaymentModel(super.executeQuery(context,query));
    }

    /**
     * Groups the trip's live receipts in the bank withdrawal, customer receipt and vendor refund
     * categories, leaving out Credit and Discount modes.
     */
    public List<PaymentSummeryModel> getReceiptReport (int tripplanid){
        String query = "select  "+Column_paymentType+" ,"+Column_paymentCategory+" ,sum("+Column_amount+") " +
                "from "+TABLE_NAME+" where "+Column_tripplanId+" = "+tripplanid+" and " + Column_profileId +
                "="+ AppController.getInstance().getSelectedProfileId() +" and "+Column_paymentCategory+" "
                +" in ("
                +CommonUtils.quoteString(PaymentCategory.PAYMENT_BANK_WITHDRAWAL.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_VENDOR_REFUND.name())
                + ") "
                +" and "+Column_paymentType+" !="+ CommonUtils.quoteString("Credit")
                +" and "+Column_paymentType+" !="+ CommonUtils.quoteString("Discount")
                +" and "+paymentStatus+" is null and " + Column_record_type +"="+TYPE_PAYMENT+" group by "+Column_paymentType+" , "+Column_paymentCategory+ " " ;
        return prepareTotalPaymentModel(super.executeQuery(context,query));
    }

    /**
     * Groups the live expenses of a trip by mode and category. description is selected as a fourth
     * column, but prepareTotalPaymentModel reads only the first three.
     */
    public List<PaymentSummeryModel> getExpenseReport (int tripplanid){
        String query = "select  "+Column_paymentType+" ,"+Column_paymentCategory+" ,sum("+Column_amount+") " +
                ",description from "+TABLE_NAME+" where "+paymentStatus+" is null " +
                "  and "+Column_tripplanId+"="+tripplanid+" and " + Column_profileId + "="+ AppController.getInstance().getSelectedProfileId() +
                " and " + Column_record_type + "="+TYPE_EXPENSE +
                " group by "+Column_paymentType+" , "+Column_paymentCategory +" ";
        Log.d("paymentdesc",query);
        // Writes the query text to the debug log under the tag paymentdesc.
        return prepareTotalPaymentModel(super.executeQuery(context,query));
    }

    /**
     * Groups the live expenses of a trip more finely, by mode, category, expense_charge and
     * description, so two expenses with different descriptions stay separate. Column 3 is
     * expense_charge and column 4 is description, in the order prepareTotalExpenseModels reads
     * them.
     */
    public List<PaymentSummeryModel> getCompoExpenseReports (int tripplanid){
        String query = "select  "+Column_paymentType+" ,"+Column_paymentCategory+" ,sum("+Column_amount+") " +
                ",expense_charge,description from "+TABLE_NAME+" where "+Column_tripplanId+"="+tripplanid+"" +
                " and "+paymentStatus+" is null "+" and " + Column_profileId + "="+ AppController.getInstance().getSelectedProfileId() +
                " and " + Column_record_type + "="+TYPE_EXPENSE + " " +
                "group by "+Column_paymentType+" , "+Column_paymentCategory +" , "+Column_expense_charge+", "+description;
        // The expense mapper, unlike the payment one, reads the two extra columns.
        return prepareTotalExpenseModels(super.executeQuery(context,query));
    }

    /**
     * Groups the trip's live payments by mode and category, like getSumoPaymentByGroup.
     */
    public List<PaymentSummeryModel> getTillPaymentByGroup (int tripplanid) {

        String query = "select  "+Column_paymentType+", "+Column_paymentCategory+", sum("+Column_amount+") " +
                "from "+TABLE_NAME+" where "+Column_tripplanId+" =" +tripplanid+" and "+paymentStatus+" is null and "+
                Column_profileId+"=" +AppController.getInstance().getSelectedProfileId() +" and "+
                 Column_record_type+"=" +TYPE_PAYMENT+" group by "+Column_paymentType+" , "+Column_paymentCategory;
        return prepareTotalPaymentModel(super.executeQuery(context, query));
    }

    /**
     * Lists unsynced (status C), non-Credit opening-balance payments of a trip, meaning rows with
     * no invoice or with a rolling-credit link. It does not exclude cancelled rows.
     */
    public List<PaymentModel> getAllPendingForSync(int tripplanId) {
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+
                Column_status+" = 'C' and "+Column_paymentType +" != "+CommonUtils.quoteString("Credit")+
                " and "+Column_tripplanId+" = "+tripplanId +
                " and "+Column_record_type + "="+TYPE_PAYMENT +" and ("+Column_invoiceId+" = 0 OR "+
                Column_isRollingCreditPayment+"  = 1)";
        return prepareModel(super.executeQuery(context,query));
    }

    /**
     * Lists synced (status S), live, non-Credit opening-balance payments of a trip that are
     * waiting to be finalized. With isSyncTimeoutRecords it keeps only rows checked out at least
     * `minutes` before this instance was created.
     */
    public List<PaymentModel> getAllPendingForFinalizeOBPayments(int tripplanId,boolean isSyncTimeoutRecords,int minutes) {
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+
                Column_status+" = 'S' and "+paymentStatus+" is null and "+Column_paymentType +" != "+CommonUtils.quoteString("Credit")+
                " and "+Column_tripplanId+" = "+tripplanId+
                " and "+Column_record_type + "="+TYPE_PAYMENT +" and ("+Column_invoiceId+" = 0 OR "+
                Column_isRollingCreditPayment+"  = 1)";
        // The minute count is the JulianDay difference of the two local times times 24*60, cast to
        // an integer. Example: checkout at 10:00 and instance time 10:45 give 45, which passes a
        // limit of 30. A NULL checkoutTime counts as 0 minutes and passes only when minutes is 0
        // or less.
        if(isSyncTimeoutRecords) {
            query = query +
                    " AND COALESCE (" +
                    "CASE WHEN " + Column_checkoutTime + " NOT NULL THEN " +
                    "(Select Cast (( JulianDay(datetime(" + currentTime/1000 +",'unixepoch','localtime'))" +
                    "-JulianDay(datetime("+Column_checkoutTime+"/1000,'unixepoch','localtime'))) * 24 * 60 As Integer) AS minute)" +
                    " ELSE 0 END,0) >=" + minutes;
        }
        return prepareModel(super.executeQuery(context,query));
    }

    /**
     * Lists synced, live, non-Credit, non-rolling payments attached to sales records of type
     * SALES_ORDER_ONLY in the current profile, with the same optional checkout-age filter as the
     * opening-balance variant.
     */
    public List<PaymentModel> getAllPendingForFinalizeOrderPayments(int tripplanId,boolean isSyncTimeoutRecords,int minutes) {
        // SELECT * over the join returns the Payments columns first and the SalesRecord columns
        // after them, so prepareModel's indexes 0 to 45 still point at payment fields. Swapping
        // the join order would shift them.
        String query = "SELECT  * FROM Payments p  join SalesRecord sr on (p."+Column_invoiceId+" = sr.id and p."+Column_profileId+" = sr.profile_id) WHERE "+
                "p."+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+
                "p."+Column_status+" = 'S' and p."+paymentStatus+" is null and p."+Column_paymentType +" != "+CommonUtils.quoteString("Credit")+
                " and "+Column_tripplanId+" = "+tripplanId+
                " and p."+Column_record_type + "="+TYPE_PAYMENT +
                " and sr.orderType = "+ CommonUtils.quoteString(SalesMode.SALES_ORDER_ONLY.name())+
                " and "+"p."+ Column_invoiceId+" != 0"+
                " and coalesce("+Column_isRollingCreditPayment+",0)  = 0";
        if(isSyncTimeoutRecords) {
            query = query +
                    " AND COALESCE (" +
                    "CASE WHEN p." + Column_checkoutTime + " NOT NULL THEN " +
                    "(Select Cast (( JulianDay(datetime(" + currentTime/ 1000 + ",'unixepoch','localtime'))" +
                    "-JulianDay(datetime(p." + Column_checkoutTime + "/1000,'unixepoch','localtime'))) * 24 * 60 As Integer) AS minute)" +
                    " ELSE 0 END,0) >=" + minutes;
        }
        return prepareModel(super.executeQuery(context,query));
    }

    /**
     * Sums the live payment amounts of a customer in the trip selected in Preferences that count
     * as new since lastSyncedTime. A positive invoiceId or paymentId leaves that invoice's
     * payments or that one payment out of the sum, and 0 applies no exclusion.
     */
    public BigDecimal getNewPayments(int customerId, Date lastSyncedTime ,int invoiceId, int paymentId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        int tripplanid = Preference.getSelectedTripplan(0);
        String query = "select sum("+Column_amount+") from "+TABLE_NAME+"  where "+Column_profileId+"= "+profileid+" and "+
                Column_record_type +" = "+TYPE_PAYMENT+
                " and " + paymentStatus + " is null ";
        // Which statuses count as new depends on the API provider. With VELDABEX_API, C and S
        // rows always count and FI rows count only if checked out after lastSyncedTime. Otherwise
        // only C rows always count, and S and FI rows need the later checkoutTime. lastSyncedTime
        // must be non-null.
        if(Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
            query += " and (" + Column_status + " IN ('C','S') OR (" + Column_status + " IN ('FI') and "+Column_checkoutTime+" > " + lastSyncedTime.getTime() + "))";
        }else {
            query += " and (" + Column_status + " IN ('C') OR (" + Column_status + " IN ('S','FI') and "+Column_checkoutTime+" > " + lastSyncedTime.getTime() + "))";
        }
        query += " and "+Column_customerId + " = "+customerId +" and "+Column_tripplanId+" = "+tripplanid;
        // These exclusions use != on the column, so a row whose invoiceId is NULL is also left out
        // once an invoiceId is passed.
        if(invoiceId > 0)
            query += " and "+Column_invoiceId + " != " +invoiceId;
        if(paymentId > 0)
            query += " and "+ Column_Id + " != " +paymentId;
        // An empty result list gives zero. A NULL sum from no matching rows goes to
        // CommonUtils.toBigDecimal, like in getTotalCustomerRefund.
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        if (arrList.isEmpty()) {
            return BigDecimal.ZERO;
        }
        return CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrList.get(0).get(0)).scaleByPowerOfTen(-3));
    }

    /**
     * Mirrors getNewPayments but sums discountAmt, with the same status rule per API provider and
     * the same exclusions. lastSyncedTime must not be null.
     */
    public BigDecimal getNewDiscount(int customerId, Date lastSyncedTime ,int invoiceId, int paymentId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        int tripplanid = Preference.getSelectedTripplan(0);
        String query = "select sum("+Column_discountAmt+") from "+TABLE_NAME+"  where "+Column_profileId+"= "+profileid+" and "+
                Column_record_type +" = "+TYPE_PAYMENT+
                " and " + paymentStatus + " is null ";
        if(Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
            query += " and (" + Column_status + " IN ('C','S') OR (" + Column_status + " IN ('FI') and "+Column_checkoutTime+" > " + lastSyncedTime.getTime() + "))";
        }else {
            query += " and (" + Column_status + " IN ('C') OR (" + Column_status + " IN ('S','FI') and "+Column_checkoutTime+" > " + lastSyncedTime.getTime() + "))";
        }
        query += " and "+Column_customerId + " = "+customerId +" and "+Column_tripplanId+" = "+tripplanid;
        if(invoiceId > 0)
            query += " and "+Column_invoiceId + " != " +invoiceId;
        if(paymentId > 0)
            query += " and "+ Column_Id + " != " +paymentId;
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        if (arrList.isEmpty()) {
            return BigDecimal.ZERO;
        }
        return CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrList.get(0).get(0)).scaleByPowerOfTen(-3));
    }

    /**
     * Sums the negated amounts of the trip's live expenses, so the sign is flipped: rows stored as
     * 2000 and 500 give -2.5. An empty result list sums as "0".
     */
    public BigDecimal getSumOfTripExpenses(int tripplanId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "SELECT sum(-"+Column_amount+") FROM "+TABLE_NAME+" where "+Column_tripplanId+" = "+tripplanId
                +" and "+Column_profileId+"="+ profileid+" and "+Column_record_type+"="+TYPE_EXPENSE
                +" and "+ paymentStatus +" is null ";
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        return  CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrList.size() > 0 ? arrList.get(0).get(0) : "0").scaleByPowerOfTen(-3));
    }


    /**
     * Moves rows of the current profile to toTripplanid. A positive reportRecNo selects rows by
     * report record number; otherwise every row of fromTripplan is moved, payments and expenses
     * alike.
     */
    public void updateTripId(int toTripplanid,int reportRecNo,int fromTripplan){
        int profileId = AppController.getInstance().getSelectedProfileId();

        String query = "UPDATE "+TABLE_NAME+" set "+ Column_tripplanId+" ="+toTripplanid;
        query += " where "+Column_profileId+"="+profileId;
        // reportRecNo takes priority, and fromTripplan is ignored whenever it is above 0.
        if(reportRecNo > 0 )
            query += " and "+ reportRecordNumber+"=" +reportRecNo;
        else
            query += " and "+Column_tripplanId+"="+fromTripplan;
        execute(context,query);
    }

    /**
     * Turns each unsynced or synced opening-balance payment of a customer location and trip into a
     * trip document entry.
     */
    public List<TripDocsModel> prepareTripDoc(int  customerId, int  customerLocationId, int  tripplanId){
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+
                Column_customerId+"="+customerId+" and "+Column_customerLocationId+"="+customerLocationId
                +" and "+Column_tripplanId+"="+tripplanId + " and "+Column_status+" in ('C','S') and " +
                "("+Column_invoiceId+" = 0 OR "+Column_isRollingCreditPayment+"  = 1)  and "+Column_record_type+"="+TYPE_PAYMENT+";";
        return  prepareTripDocModel(super.executeQuery(context,query));
    }

    /**
     * Lists every synced (status S) row of a trip in the current profile, of both record types and
     * including cancelled ones.
     */
    public List<PaymentModel> getAllSynced(int tripplanId) {
        String query = "SELECT  * FROM Payments WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+
                Column_status+" = 'S' and "+Column_tripplanId +" = "+tripplanId;
        return  prepareModel(super.executeQuery(context,query));
    }

    /**
     * Reassigns the rows of one old customer and location in the current profile to a new
     * customer, location and code. A null customerCode is passed to quoteIfString as null.
     */
    public void updateCustomerIdAndLocationId(int oldCusid, int oldLocationId, int locationId, int cusid,String customerCode) {
        String query = "UPDATE Payments set "+Column_customerId+" ="+cusid+", "+Column_customerLocationId+" =" +locationId;
        String code = null;
        if(customerCode!=null){
            code = DatabaseUtils.sqlEscapeString(customerCode);
        }
        query +=  ", "+Column_customerCode+" ="+CommonUtils.quoteIfString(code);
        int profileId = AppController.getInstance().getSelectedProfileId();
        query += " where "+Column_profileId+"="+profileId+" and "+Column_customerId+"="+oldCusid+" and "+Column_customerLocationId+" ="+oldLocationId
        ;
        execute(context,query);

    }

    /**
     * Renames a payment number and resets its date on every row that has the old number, with no
     * profile or record-type filter.
     */
    public void updateEditedData(String oldPaymentNo, String newPaymentNo,
                                 String date) {
        String query = "UPDATE "+TABLE_NAME+" set "+Column_paymentNo+"="
                + CommonUtils.quoteString(newPaymentNo)+","+Column_date+" = "+CommonUtils.quoteIfString(date)
                +" where "+Column_paymentNo+" = "
                + CommonUtils.quoteString(oldPaymentNo) + ";";
        execute(context,query);
    }

    /**
     * Like updateCustomerIdAndLocationId, but the filter uses only oldCusid, so rows at every
     * location of the old customer move to the single new location. oldLocationId is not used.
     */
    public void updateCustomerIdAndLocationIdPos(int oldCusid,int oldLocationId,int locationId,int cusid,String customerCode) {
        String query = "UPDATE Payments set "+Column_customerId+" ="+cusid+", "+Column_customerLocationId+" =" +locationId;
        String code = null;
        if(customerCode!=null){
            code = DatabaseUtils.sqlEscapeString(customerCode);
        }
        query +=  ", "+Column_customerCode+" ="+CommonUtils.quoteIfString(code);
        int profileId = AppController.getInstance().getSelectedProfileId();
        // Only the profile and old customer id restrict the update.
        query += " where "+Column_profileId+"="+profileId+" and "+Column_customerId+"="+oldCusid ;
        execute(context,query);

    }

    /**
     * Moves one row, chosen by id within the current profile, to another customer and location
     * without touching customerCode.
     */
    public void updateCustomerIdAndLocationIdonEdit(int id, int cusid, int locationId) {
        String query = "UPDATE Payments set "+Column_customerId+" ="+cusid+", "+Column_customerLocationId+" =" +locationId;

        int profileId = AppController.getInstance().getSelectedProfileId();
        query += " where "+Column_profileId+"="+profileId+" and "+Column_Id+"="+id;
        execute(context,query);
    }

    /**
     * Marks one payment as synced: it stores the server's record id and sets status to S.
     */
    public void updateRemoteRecordIdAndStatus(PaymentModel model) {
        String query = "UPDATE Payments set  "+Column_remoteRecodeId+" ="+model.getRemoteRecordId()+" " +
                ", "+Column_status+"="+CommonUtils.quoteString("S")+" " +
                "where "+Column_Id+"="+model.getId();
        int profileId = AppController.getInstance().getSelectedProfileId();
        query += " and "+Column_profileId+" ="+profileId;
        execute(context, query);
    }

    /**
     * Marks expense rows as synced with one remote id. A non-zero tripplanId selects every expense
     * of that trip, and 0 selects expenses by documentNo instead, so docNo matters only when
     * tripplanId is 0.
     */
    public void setRemoteRecordAndStatusForExpense(int tripplanId,int remoteRecordId,String docNo) {
        String query = "UPDATE "+TABLE_NAME+" set "+Column_remoteRecodeId+" ="+remoteRecordId+" " +
                ", "+Column_status+" = "+ CommonUtils.quoteString("S");
        int profileId = AppController.getInstance().getSelectedProfileId();
        query += " where "+Column_profileId+" ="+profileId +" "+
               " and "+ Column_record_type+"="+TYPE_EXPENSE;
        // The trip branch ignores docNo entirely, so every expense in the trip gets the same
        // remoteRecordId.
        if (tripplanId != 0) {
            query += " and " + Column_tripplanId + "=" + tripplanId;
        }else {
            query += " and "+documentNo+"="+CommonUtils.quoteIfString(docNo);
        }
        execute(context,query);
    }

    /**
     * Maps SELECT * rows without reading the status-message column, which only getAllCombo
     * supplies.
     */
    private List<PaymentModel> prepareModel(ArrayList<ArrayList<String>> arrayList) {
        return comboPrepareModel(arrayList,false);
    }

    /**
     * Builds one PaymentModel per row by position. The positions follow the table's physical
     * column order as SELECT * returns it, not the order of insert's column list; for example
     * machineNo is read at index 12. Indexes 18, 25 and 28 are skipped. Changing the table's
     * columns or their order means updating these indexes.
     */
    private List<PaymentModel> comboPrepareModel(ArrayList<ArrayList<String>> arrayList,boolean isLog) {
        List<PaymentModel> paymentList = new ArrayList<>();
        for (ArrayList<String> arrayList1 : arrayList) {
            PaymentModel model = new PaymentModel();
            // Money columns are divided by 10^3 before currency scaling, so a stored 12500 becomes
            // 12.5. A NULL amount, discount or unallocated value becomes zero.
            model.setId(CommonUtils.toInt(arrayList1.get(0)));
            model.setInvoiceId(CommonUtils.toInt(arrayList1.get(1)));
            model.setDiscountAmt((arrayList1.get(2) != null) ?
                    CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrayList1.get(2)).scaleByPowerOfTen(-3))
                    : BigDecimal.ZERO);
            model.setAmount((arrayList1.get(3) != null) ?
                    CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrayList1.get(3)).scaleByPowerOfTen(-3))
                    : BigDecimal.ZERO);
            // writeoffAmt is read without the 10^-3 shift because insert stores it unscaled.
            model.setWriteoffAmt((arrayList1.get(4) != null) ?
                    CommonUtils.toBigDecimal(arrayList1.get(4))
                    : BigDecimal.ZERO);
            model.setUnallocatedAmt((arrayList1.get(5) != null) ?
                    CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrayList1.get(5)).scaleByPowerOfTen(-3))
                    : BigDecimal.ZERO);
            model.setDate(arrayList1.get(6));
            model.setPaymentMode(arrayList1.get(7));
            model.setPaymentNo(arrayList1.get(8));
            model.setCustomerId(CommonUtils.toInt(arrayList1.get(9)));
            model.setCustomerCode(arrayList1.get(10));
            model.setTransactionNo(arrayList1.get(11));
            // machineNo sits at index 12, ahead of the cheque and card fields, which reflects the
            // table layout.
            model.setMachineNo(arrayList1.get(12));
            model.setChequeDate(arrayList1.get(13));
            model.setAccountNo(arrayList1.get(14));
            model.setChequeNo(arrayList1.get(15));
            model.setCardNo(arrayList1.get(16));
            model.setBankName(arrayList1.get(17));
            // Index 19 is read as the customer location, 20 as the remote record id and 21 as the
            // trip, matching prepareTripDocModel, which also reads the remote id at 20.
            model.setBpLocationId(CommonUtils.toInt(arrayList1.get(19)));
            model.setRemoteRecordId(CommonUtils.toInt(arrayList1.get(20)));
            model.setTripplanId(CommonUtils.toInt(arrayList1.get(21)));
            model.setBalance(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrayList1.get(22)).scaleByPowerOfTen(-3)));
            model.setRecordType(CommonUtils.toInt(arrayList1.get(23)));
            model.setExpenseType(arrayList1.get(24));
            // A NULL category defaults to PAYMENT_CUSTOMER_RECEIPT. Text that matches no enum
            // constant makes valueOf throw, which aborts the whole mapping.
            model.setPaymentCategory((arrayList1.get(26) != null) ?
                    PaymentCategory.valueOf(arrayList1.get(26))
            : PaymentCategory.PAYMENT_CUSTOMER_RECEIPT);
            model.setStatus(arrayList1.get(27));
            model.setLoyaltyRewardId(CommonUtils.toInt(arrayList1.get(29)));
            model.setProductId(CommonUtils.toInt(arrayList1.get(30)));
            model.setDescription(arrayList1.get(31));
            model.setDocumentNo(arrayList1.get(32));
            model.setExpenseCharge(arrayList1.get(33));
            model.setReportRecordNumber(CommonUtils.toInt(arrayList1.get(34)));
            model.setPaymentStatus(arrayList1.get(35));
            model.setSalesRepId(CommonUtils.toInt(arrayList1.get(36)));
            // The four report-balance columns go through toBigDecimal even when insert stored
            // NULL, so what they hold for such rows depends on how CommonUtils converts null.
            model.setOldBalance(CommonUtils.toBigDecimal(arrayList1.get(37)).scaleByPowerOfTen(-3));
            model.setOrdersandInvoice(CommonUtils.toBigDecimal(arrayList1.get(38)).scaleByPowerOfTen(-3));
            model.setPaymentsandReceipt(CommonUtils.toBigDecimal(arrayList1.get(39)).scaleByPowerOfTen(-3));
            model.setCreditBalance(CommonUtils.toBigDecimal(arrayList1.get(40)).scaleByPowerOfTen(-3));
            // Stored as 0 or 1; any other value reads as false.
            model.setLinkedToRolling(CommonUtils.toInt(arrayList1.get(41)) == 1);
            model.setChargeId(CommonUtils.toInt(arrayList1.get(42)));
            model.setExchangePayment(CommonUtils.toInt(arrayList1.get(43)) == 1);
            model.setAlloction(CommonUtils.toInt(arrayList1.get(44)) ==1 ? true :false);
            // Each allocation row fires a further query through AllocationDao. An empty or null
            // result leaves the model's allocation list untouched.
            if(model.isAlloction()){
                AllocationDao allocationDao = new AllocationDao(context);
                List<AllocationDto> allocationDto = allocationDao.getAllPaymentAllocation(model.getId());
                if(allocationDto != null && allocationDto.size()>0)
                    model.setAllocationDtoList(allocationDto);
            }
            model.setBankAccountId(CommonUtils.toInt(arrayList1.get(45)));

            // Index 46 exists only in getAllCombo's join result. Calling with isLog true on a
            // plain SELECT * would read beyond the row.
            if(isLog){
                if(arrayList1.get(46)!=null){
                    model.setErrorMsg(arrayList1.get(46));
                }
            }

            paymentList.add(model);
        }
        return paymentList;
    }
    /**
     * Maps the 14 explicit columns of getAllOBPayments by position. Fields not selected stay at
     * their PaymentModel defaults, and a NULL category is left unset rather than defaulted.
     */
    private List<PaymentModel> prepereHistoryModel(ArrayList<ArrayList<String>> arrayList,boolean isLog) {
        List<PaymentModel> paymentList = new ArrayList<>();
        for (ArrayList<String> arrayList1 : arrayList) {
            PaymentModel model = new PaymentModel();
            model.setId(CommonUtils.toInt(arrayList1.get(0)));
            model.setInvoiceId(CommonUtils.toInt(arrayList1.get(1)));
            model.setAmount((arrayList1.get(2) != null) ?
                    CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrayList1.get(2)).scaleByPowerOfTen(-3))
                    : BigDecimal.ZERO);
            model.setDate(arrayList1.get(3));
            model.setPaymentMode(arrayList1.get(4));
            model.setPaymentNo(arrayList1.get(5));
            model.setStatus(arrayList1.get(6));
            model.setDiscountAmt((arrayList1.get(7) != null) ?
                    CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrayList1.get(7)).scaleByPowerOfTen(-3))
                    : BigDecimal.ZERO);
            model.setTransactionNo(arrayList1.get(8));
            model.setChequeDate(arrayList1.get(9));
            model.setChequeNo(arrayList1.get(10));
            model.setCardNo(arrayList1.get(11));
            model.setPaymentStatus(arrayList1.get(12));
            // Only a non-null category is parsed, so opening-balance rows without one keep
            // whatever PaymentModel starts with.
            if(arrayList1.get(13)!=null){
                model.setPaymentCategory(PaymentCategory.valueOf(arrayList1.get(13)));
            }
            paymentList.add(model);
        }
        return paymentList;
    }

    /**
     * Builds one trip-document entry per payment row, typed "ARR", with zeros for the document and
     * route-line ids and the row's remote record id from index 20 as the record id.
     */
    private List<TripDocsModel> prepareTripDocModel(ArrayList<ArrayList<String>> arrayList) {
        List<TripDocsModel> tripList = new ArrayList<>();
        for (ArrayList<String> arrayList1 : arrayList) {
            TripDocsModel tripDocsModel = new TripDocsModel();
            tripDocsModel.setTripDocId(0);
            // Index 20 holds remoteRecordId in the table layout that comboPrepareModel reads, so
            // unsynced rows pass the stored remote id, often 0.
            tripDocsModel.setRecordId(CommonUtils.toInt(arrayList1.get(20)));
            tripDocsModel.setType("ARR");
            tripDocsModel.setRouteTripLineId(0);
            tripList.add(tripDocsModel);
        }
        return tripList;
    }

    /**
     * Maps grouped rows of mode, category and sum into summaries, dividing the sum by 10^3. A NULL
     * category defaults to PAYMENT_CUSTOMER_RECEIPT, as in comboPrepareModel.
     */
    private List<PaymentSummeryModel> prepareTotalPaymentModel(ArrayList<ArrayList<String>> arrayList) {
        List<PaymentSummeryModel> paymentList = new ArrayList<>();
        for (ArrayList<String> arrayList1 : arrayList) {
            PaymentSummeryModel model = new PaymentSummeryModel();
            model.setPaymentMode(arrayList1.get(0));
            model.setPaymentType((arrayList1.get(1) != null) ?
                    PaymentCategory.valueOf(arrayList1.get(1))
                    : PaymentCategory.PAYMENT_CUSTOMER_RECEIPT);
            model.setAmount(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrayList1.get(2)).scaleByPowerOfTen(-3)));
            paymentList.add(model);
        }
        return paymentList;
    }

    /**
     * Maps the grouped expense rows of getCompoExpenseReports. The expense_charge value at index 3
     * is stored through setExpenseType only when it is non-null, and index 4 goes to the
     * description.
     */
    private List<PaymentSummeryModel> prepareTotalExpenseModels(ArrayList<ArrayList<String>> arrayList) {
        List<PaymentSummeryModel> paymentlist = new ArrayList<>();
        for (ArrayList<String> arrayList1 : arrayList) {
            PaymentSummeryModel model = new PaymentSummeryModel();
            model.setPaymentMode(arrayList1.get(0));
            model.setPaymentType((arrayList1.get(1) != null) ?
                    PaymentCategory.valueOf(arrayList1.get(1))
                    : PaymentCategory.PAYMENT_CUSTOMER_RECEIPT);
            model.setAmount(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(arrayList1.get(2)).scaleByPowerOfTen(-3)));
            // A null expense_charge leaves the summary's expense type at its default.
            if(arrayList1.get(3) != null){
                model.setExpenseType(arrayList1.get(3));
            }
            model.setDescription(arrayList1.get(4));
            paymentlist.add(model);
        }
        return paymentlist;
    }

    /**
     * Deletes every row of the current profile, both payments and expenses.
     */
    public void deleteAll() {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String condition = Column_profileId + "=" + profileid;
        super.delete(context, TABLE_NAME, condition);
    }

    /**
     * Deletes the rows of one trip in the current profile through the caller's connection, so the
     * delete joins the caller's transaction if one is open.
     */
    public void deleteAllFromTill(int transactionId , SQLiteDatabase db) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String condition = Column_profileId + "=" + profileid + " and "+Column_tripplanId
                +" = "+transactionId;
        super.delete(context, TABLE_NAME, condition,db);
    }

    /**
     * Reads every row of the trip through the caller's connection, with no profile filter.
     */
    public List<PaymentModel> selectAllfromTill(int transactionId, SQLiteDatabase db) {
        AppController.getInstance().getSelectedProfileId();
        String query = "SELECT  * FROM "+TABLE_NAME+" WHERE "+Column_tripplanId+"="+transactionId
                 ;
        return prepareModel(super.executeQuery(context, query, db, true));
    }

    /**
     * Lists the expenses of a trip. pending restricts to status S, synced_pending drops cancelled
     * rows, and isSyncTimeoutRecords applies the same checkout-age test as
     * getAllPendingForFinalizeOBPayments, counted from this instance's creation time.
     */
    public List<PaymentModel> getAllExpenses (int tripplanId, boolean synced_pending, boolean pending,boolean isSyncTimeoutRecords,int minutes){
        String query = "SELECT  * FROM "+TABLE_NAME+" WHERE  "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+
                " and "+Column_record_type+"="+TYPE_EXPENSE+" and "+Column_tripplanId+"="+tripplanId;
        // Despite its name, pending selects synced rows (status S).
        if (pending){
            query +=   " and "+Column_status+" ="+CommonUtils.quoteString("S");
        }
        if (synced_pending){
            query = query+ " and "+ paymentStatus+" is null";
        }
        // A NULL checkoutTime counts as 0 minutes, so such rows pass only when minutes is 0 or
        // less.
        if(isSyncTimeoutRecords) {
            query +=
                    " AND COALESCE (" +
                            "CASE WHEN " + Column_checkoutTime + " NOT NULL THEN " +
                            "(Select Cast (( JulianDay(datetime(" + currentTime/1000 +",'unixepoch','localtime'))" +
                            "-JulianDay(datetime("+Column_checkoutTime+"/1000,'unixepoch','localtime'))) * 24 * 60 As Integer) AS minute)" +
                            " ELSE 0 END,0) >="+minutes ;
        }
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Lists cancelled expenses of a trip that are still at status C, which is the state
     * cancelPayment leaves them in.
     */
    public List<PaymentModel> getAllCLExpenses (int tripplanId){
        String query = "SELECT  * FROM "+TABLE_NAME+" WHERE  "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+
                " and "+Column_record_type+"="+TYPE_EXPENSE+" and "+Column_tripplanId+"="+tripplanId+
                " and "+paymentStatus+" = 'CL'  and "+ Column_status+" = 'C'";
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Lists unsynced expenses of a trip; pending also drops cancelled ones. It builds the same
     * query as getAllExpensesForSync(int, boolean), with the arguments in the other order.
     */
    public List<PaymentModel> getAllExpensesForSync (boolean pending, int tripplanId){
        String query = "SELECT  * FROM "+TABLE_NAME+" WHERE  "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+
                " and "+Column_status+" = 'C' and "+ Column_record_type+"="+TYPE_EXPENSE+
                " and "+Column_tripplanId+" = "+tripplanId;
        if (pending){
            query = query+ " and "+ paymentStatus+" is null";
        }
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Same filter as the overload above, with the trip id first.
     */
    public List<PaymentModel> getAllExpensesForSync (int tripplan, boolean pending){
        String query = "SELECT  * FROM "+TABLE_NAME+" WHERE  "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+
                " and "+Column_status+" = 'C' and "+Column_record_type+"="+TYPE_EXPENSE+" and "+Column_tripplanId+"="+tripplan;
        if (pending){
            query = query+ " and "+ paymentStatus+" is null";
        }
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Lists the expenses of a trip with no status filter; synced_pending drops cancelled rows.
     */
    public List<PaymentModel> getAllExpenses (boolean synced_pending, int tripplan){
        String query = "SELECT  * FROM "+TABLE_NAME+" WHERE  "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+
                " and "+Column_record_type+"="+TYPE_EXPENSE+" and "+Column_tripplanId+" = "+tripplan;
        if (synced_pending){
            query = query+ " and "+ paymentStatus+" is null";
        }
        return prepareModel(super.executeQuery(context, query));
    }


    /**
     * Marks every non-rolling payment of invoice recordId as synced and stamps it with
     * COMBO_DUMMY_REMOTE_RECORD_ID rather than a server id. The remoteRecordId argument is not
     * written.
     */
    public void updateStatusForComboPayment(int recordId,int remoteRecordId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE Payments"+
                " set " + Column_remoteRecodeId + " =" + Payments.COMBO_DUMMY_REMOTE_RECORD_ID +
                " , " + Column_status +    "=" + CommonUtils.quoteString("S")+
                " where " + Column_invoiceId+  "=" +recordId +" and coalesce(" + Column_isRollingCreditPayment + ", 0) = 0" +
                " and " + Column_profileId + "=" + profileId;
        execute(context, query);
    }

    /**
     * Sets status FI on every row of the current profile carrying this remote record id. An id of
     * 0 or -1 can match many rows at once.
     */
    public void updateStatusFinalized (int remoteRecordId){
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE "+TABLE_NAME+" set "+Column_status+" = "+CommonUtils.quoteString("FI")+" where "
                +Column_remoteRecodeId +"=" +remoteRecordId+" and "+Column_profileId+" ="+profileId;
        execute(context, query);
    }

    /**
     * Sets status FI on every row of the current profile with this payment number.
     */
    public void updateStatusFinalized (String paymentNo1){
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE "+TABLE_NAME+" set "+Column_status+" = "+CommonUtils.quoteString("FI")+" where "
                +Column_paymentNo +"=" +CommonUtils.quoteString(paymentNo1)+" and "+Column_profileId+" ="+profileId;
        execute(context, query);
    }

    /**
     * Cancels a row by setting paymentStatus to CL and status back to C, which removes it from the
     * live sums and lists it for getAllClPayments and getalldeleted.
     */
    public void cancelPayment(int id) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE "+TABLE_NAME+" set "+paymentStatus+" = "+CommonUtils.quoteString("CL") +
                " , "+Column_status+" = "+CommonUtils.quoteString("C")+
                " where "+Column_Id+" = "+id+" and "+Column_profileId+" ="+profileId;
        execute(context, query);
    }

    /**
     * Cancels a row but sets status S rather than C, so getAllClPaymentsOfInvoice finds it while
     * getAllClPayments and getalldeleted do not.
     */
    public void cancelOrderPayment(int id) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE "+TABLE_NAME+" set "+paymentStatus+" = "+CommonUtils.quoteString("CL") +
                " , "+Column_status+" = "+CommonUtils.quoteString("S")+
                " where "+Column_Id+" = "+id+" and "+Column_profileId+" ="+profileId;
        execute(context, query);
    }

    /**
     * Deletes one row by the model's id within the current profile.
     */
    public void delete(PaymentModel paymentModel) {
        String condition = Column_profileId + "=" + AppController.getInstance().getSelectedProfileId()+" and "+
                Column_Id+"="+paymentModel.getId();
        super.delete(context, TABLE_NAME, condition);
    }

    /**
     * Lists cancelled, unsynced rows of a trip of both record types, which is the state
     * cancelPayment leaves them in.
     */
    public List<PaymentModel> getalldeleted(int tripplanId) {
        String query = "SELECT  * FROM "+ TABLE_NAME+" WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" " +
                "and "+paymentStatus+" = 'CL' and "+Column_status+" = 'C'" +
                " and "+Column_tripplanId+" = "+tripplanId;
        return prepareModel(super.executeQuery(context,query));
    }

    /**
     * Writes the four report balances in thousandths onto the row whose id equals the argument;
     * for example 1.5 becomes "1500" through toPlainString. A null argument throws before any SQL
     * runs.
     */
    public void updateBalance(int invoiceId , BigDecimal oldBal, BigDecimal ordersNInvoices, BigDecimal paymentsNReceipts, BigDecimal crBal) {
        String query = "UPDATE "+Payments.TABLE_NAME+" set "+ oldBalance+"="+ oldBal.scaleByPowerOfTen(3).toPlainString()
                +" , "+orderandInvoice +" = "+ ordersNInvoices.scaleByPowerOfTen(3).toPlainString()+
                " , "+paymentandReciept+" = "+ paymentsNReceipts.scaleByPowerOfTen(3).toPlainString()+
                ","+creditBalance+"="+crBal.scaleByPowerOfTen(3).toPlainString()+" where " +
                Column_Id +" = "+invoiceId+";";
        execute(context,query);
    }

    /**
     * Writes the same four balances as updateBalance onto every row of the invoice, matched by the
     * invoiceId column.
     */
    public void updateInvoiceBalance(int invoiceId , BigDecimal oldBal, BigDecimal ordersNInvoices, BigDecimal paymentsNReceipts, BigDecimal crBal) {
        String query = "UPDATE "+Payments.TABLE_NAME+" set "+ oldBalance+"="+ oldBal.scaleByPowerOfTen(3).toPlainString()
                +" , "+orderandInvoice +" = "+ ordersNInvoices.scaleByPowerOfTen(3).toPlainString()+
                " , "+paymentandReciept+" = "+ paymentsNReceipts.scaleByPowerOfTen(3).toPlainString()+
                ","+creditBalance+"="+crBal.scaleByPowerOfTen(3).toPlainString()+" where " +
                Column_invoiceId +" = "+invoiceId+";";
        execute(context,query);
    }

    /**
     * Resets rolling-credit-linked payments that carry the -1 dummy remote id with status S back
     * to C, all in one transaction. updateStatusForComboPayment never stamps rolling-linked rows,
     * and once reset these rows match getAllPendingForSync again. Any failure is shown, logged and
     * rethrown after the transaction is ended without success, which undoes both updates.
     */
    public void fixPaymentRecordForRollingCreditFlag() {
        dbhelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        try {
            db.beginTransaction();
            // Matches only payment rows with remoteRecordId -1, status S and the rolling flag set
            // to 1; a NULL flag does not match.
            String query = "UPDATE "+ TABLE_NAME+" set "+ Column_status+" = "+CommonUtils.quoteString("C") +
                    " where "+Column_record_type+"="+TYPE_PAYMENT+" and "+Column_remoteRecodeId+" = -1"
                    +" and "+Column_status+" = "+CommonUtils.quoteString("S")+" AND "+Column_isRollingCreditPayment+" = 1" ;
            db.execSQL(query);
            query = "UPDATE "+ TABLE_NAME+" set "+ Column_status+" = "+CommonUtils.quoteString("C") +
                    " where "+Column_record_type+"="+TYPE_PAYMENT+" and "+Column_remoteRecodeId+" = -1"
                    +" and "+Column_status+" = "+CommonUtils.quoteString("S")+" AND "+Column_isRollingCreditPayment+" = 1" ;
            db.execSQL(query);
            db.setTransactionSuccessful();
        }catch (Exception e){
            ErrorMsg.showError(context,"Error While Correcting Payment Records. Contact Customer Service","","DB");
            Log.e("DB", "Error while setting up database. " + e.getMessage(), e);
            // The rethrow lets the constructor leave the migration flag set so the fix is retried
            // later.
            throw e;
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Sums discountAmt over live Discount-mode payments of a trip. A NULL sum falls into the empty
     * catch and returns zero.
     */
    public BigDecimal getTotalDiscount(int tripplanid) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + Column_discountAmt + ") from "
                + TABLE_NAME + " where " + Column_tripplanId
                + " = "+ tripplanid+" and " + Column_profileId + "="+profileid+" and record_type="+ TYPE_PAYMENT
                +" and paymentStatus is null and "+Column_paymentType+" = "
                + CommonUtils.quoteString("Discount");
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        BigDecimal sum = BigDecimal.ZERO;
        try {
            sum = new BigDecimal(arrList.get(0).get(0).toString());
            sum = sum.scaleByPowerOfTen(-3);

        } catch (Exception e) {
        }
        return  CommonUtils.setCurrencyScale(sum);
    }

    /**
     * Groups the trip's live Discount-mode receipts and vendor refunds by mode and category,
     * summing discountAmt instead of amount.
     */
    public List<PaymentSummeryModel> getDiscountReport(int tripplanId) {
        String query = "select  "+Column_paymentType+" ,"+Column_paymentCategory+" ,sum("+Column_discountAmt+") " +
                "from "+TABLE_NAME+" where "+Column_tripplanId+" = "+tripplanId+" and " + Column_profileId +
                "="+ AppController.getInstance().getSelectedProfileId() +" and "+Column_paymentCategory+" "
                +" in ("
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.name())
                + " , "
                + CommonUtils.quoteString(PaymentCategory.PAYMENT_VENDOR_REFUND.name())
                + ") "
                +" and "+Column_paymentType+" ="+CommonUtils.quoteString("Discount")
                +" and "+paymentStatus+" is null and " + Column_record_type +"="+TYPE_PAYMENT+" " +
                "group by "+Column_paymentType+" , "+Column_paymentCategory+ " " ;
        return prepareTotalPaymentModel(super.executeQuery(context,query));
    }

    /**
     * Returns the payment mode of a row for the invoice in the current profile, of either record
     * type. Without ORDER BY, which row is used when there are several is not fixed.
     */
    public String getPaymentType(int invoiceId) {
        String query = "select  "+Column_paymentType+" FROM "+TABLE_NAME+" WHERE "+Column_invoiceId+" = "+invoiceId +" and "+Column_profileId+" = "
                +AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context,query);
        // Falls back to the empty string when no row, or an empty row, comes back.
        if (!arrList.isEmpty() && !arrList.get(0).isEmpty()) {
            return arrList.get(0).get(0);
        }
        return "";
    }
}
