/*
 * Stores invoice-to-payment allocations for the currently selected profile in one SQLite table and
 * reads them back as AllocationDto objects. Every query, update and delete first reads the
 * selected profile id from AppController and filters on it, so rows of other profiles stay out of
 * reach. Rows are written in bulk inside one transaction. Insert sets no status; updatePaymentId
 * sets 'C', the other updates set any given code, and the reads filter on 'D', or on 'S' and 'C'.
 * Reads go through executeQuery from the parent class, which returns rows as lists of strings that
 * prepareModel maps by column position.
 */
package com.lornevex.apps.shared.generic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.DatabaseHandler;
import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.models.AllocationDto;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AllocationDao extends DatabaseHandlerController {
    public static final String TABLE_NAME = "AlloctionDao";

    public AllocationDao(Context c) { this.context = c; }
    private Context context;

    /**
     * Column names used to build every SQL string below; the columns status and
     * allocattedPaymentId are written as literals in the queries instead.
     */
    public static final String id = "id";
    public static final String payment_id = "payment_id";
    public static final String invoiceId = "invoiceId";
    public static final String bPartnerId = "bPartnerId";
    public static final String bpName = "bpName";
    public static final String accontingDate = "accontingDate";
    public static final String allotedAmt = "allotedAmt";
    public static final String documentNo = "documentNo";
    public static final String description = "description";
    public static final String discountAmt = "discountAmt";
    public static final String profile_Id = "profile_Id";

    /**
     * Inserts each DTO as one row, binding its values as arguments rather than concatenating them.
     * All rows share one transaction: if any execSQL throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back every row of this call, so the table is not left half-filled.
     * The profile id is read once before the loop, so all rows get the same profile. An empty list
     * commits an empty transaction.
     */
    public void insertAlloctionList(List<AllocationDto> allocationDtoList) {
        DatabaseHandler dbHandler = null;
        SQLiteDatabase db = null;

        int profileId = AppController.getInstance()
                .getSelectedProfileId();

        try {
            dbHandler = DatabaseHandler.getInstance(context);
            db = dbHandler.getWritableDatabase();
            db.beginTransaction();

            for (AllocationDto allocationDto : allocationDtoList) {
                // The array order must match the column list in the query: id is bound as null,
                // and profileId comes before the discount amount just as profile_Id precedes
                // discountAmt.
                Object[] whereArgs =
                        {
                                null,
                                allocationDto.getPaymentId(),
                                allocationDto.getInvoiceId(),
                                allocationDto.getbPartnerId(),
                                allocationDto.getBpName(),
                                allocationDto.getAcctDate(),
                                allocationDto.getAllotedAmt(),
                                allocationDto.getDocumentNo(),
                                allocationDto.getDescription(),
                                profileId, allocationDto.getDiscountAmt()
                        };
                // INSERT OR REPLACE deletes any existing row that clashes on a unique or primary
                // key before inserting, so a repeated key replaces the row instead of failing.
                String query = "INSERT OR REPLACE INTO "
                        + TABLE_NAME
                        + " ("
                        + id
                        + ", "
                        + payment_id
                        + ", "
                        + invoiceId
                        + ", "
                        + " " + bPartnerId + ", " + bpName + ", "
                        + accontingDate + ", " + allotedAmt + ", " + documentNo + ", " + description + ", "
                        + " " + profile_Id + "," + discountAmt
                        + ")  values(?,?,?,?,?,  ?,?,?,?,?,?);";

                Log.d("query", query);
                db.execSQL(query, whereArgs);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The error is shown to the user and not rethrown, so callers cannot tell from the
            // return whether the insert succeeded.
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // endTransaction must run even after a failure to close the transaction begun above;
            // db stays null only when getInstance or getWritableDatabase threw.
            if (db != null) {
                db.endTransaction();
            }
            if (dbHandler != null) {
                dbHandler.close();
            }
        }

    }

    /**
     * Returns the first row with status 'D' for this invoice and profile, or null when there is
     * none; further matching rows are ignored.
     */
    public AllocationDto getDraftedOpenInvoice(int invoiceId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
        query += " and " + this.invoiceId + "=" + invoiceId + " and status in (" + CommonUtils.quoteString("D") + ") ";
        ArrayList<ArrayList<String>> matrix = executeQuery(context, query);
        if (matrix != null && !matrix.isEmpty()) {
            List<AllocationDto> invoices = prepareModel(matrix);
            return invoices.get(0);
        }
        return null;
    }

    /**
     * Adds up the alloted amounts of this invoice's rows in status 'S' or 'C' and returns the
     * total at currency scale. Any failure reading the first cell leaves the result at zero.
     */
    private BigDecimal getCurrentAllocatedInvoice(int id) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + allotedAmt + ")" + " from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
        query += " and " + invoiceId + "=" + id + " and status in (" + CommonUtils.quoteString("S") + "," + CommonUtils.quoteString("C") + ") ";
        ArrayList<ArrayList<String>> matrix = executeQuery(context, query);
        BigDecimal allocationAmt = BigDecimal.ZERO;
        try {
            allocationAmt = CommonUtils.toBigDecimal(matrix.get(0).get(0).toString());
        } catch (Exception ignore) {
        }// matrix will be empty in case of null
        return CommonUtils.setCurrencyScale(allocationAmt);
    }

    /**
     * Deletes every allocation row of the given invoice in the current profile, whatever its
     * status.
     */
    public void deleteInvoice(int id) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, invoiceId + " = " + id
                + " and " + " " + profile_Id + " =" + profileId);
    }

    /**
     * Deletes every allocation row of the given business partner in the current profile, whatever
     * its status.
     */
    public void deleteAll(int customerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, bPartnerId + " = " + customerId
                + " and " + profile_Id + " =" + profileId);
    }

    /**
     * Lists all rows of one partner, optionally bounded by accounting date; a null bound adds no
     * condition, so passing both as null returns every row of that partner. Both bounds are
     * inclusive and compare the stored text, so dates must be stored in a format whose text order
     * matches date order.
     */
    public List<AllocationDto> getOpenInvoice(int customerId, String POSdateFrom,
                                    String POSdateTo) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
        query += " and " + bPartnerId + "=" + customerId;
        if (POSdateFrom != null) {
            query += " and " + accontingDate + " >="
                    + CommonUtils.quoteString(POSdateFrom);
        }
        if (POSdateTo != null) {
            query += " and " + accontingDate + " <="
                    + CommonUtils.quoteString(POSdateTo);
        }
        Log.d("query", query);
        ArrayList<ArrayList<String>> matrix = executeQuery(context, query);
        return prepareModel(matrix);
    }

    public List<AllocationDto> getAllPaymentAllocation(int paymentId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
        query += " and " + this.payment_id + "=" + paymentId;

        Log.d("query", query);
        ArrayList<ArrayList<String>> matrix = executeQuery(context, query);
        return prepareModel(matrix);
    }
    /**
     * Sums the discount of all rows of one payment. Unlike the private sum above, nothing is
     * caught here, so the result for a payment with no rows depends on how
     * CommonUtils.toBigDecimal treats the null that SQL sum returns.
     */
    public BigDecimal getsumofDiscount(int paymentId)
    {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + discountAmt + ")" + " from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
        query += " and " + this.payment_id + "=" + paymentId;

        Log.d("query", query);
        ArrayList<ArrayList<String>> matrix = executeQuery(context, query);
        if (matrix != null && !matrix.isEmpty())
        {
            return  CommonUtils.toBigDecimal(matrix.get(0).get(0));
        }
        else {
            return BigDecimal.ZERO;
        }

    }

    /**
     * Same lookup as getDraftedOpenInvoice but keyed by business partner: the first 'D' row of
     * that partner, or null.
     */
    public AllocationDto getOpenInvoice(int bparnerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
        query += " and " + bPartnerId + "=" + bparnerId + " and status in (" + CommonUtils.quoteString("D") + ") ";
        ArrayList<ArrayList<String>> matrix = executeQuery(context, query);
        if (matrix != null && !matrix.isEmpty()) {
            List<AllocationDto> orderArray = prepareModel(matrix);
            return orderArray.get(0);
        }
        return null;
    }

    /**
     * Links one allocation row to a payment, overwrites its amount and marks it 'C'. toPlainString
     * keeps the amount out of exponent form, e.g. 1E+3 is written as 1000, so SQL reads it as a
     * plain number.
     */
    public void updatePaymentId(int paymentId, int allocationId, BigDecimal alloctedAmt) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        String query = "UPDATE " + TABLE_NAME + " set allocattedPaymentId ="
                + paymentId + " , " + allotedAmt + "=" + alloctedAmt.toPlainString() + " , status=" + CommonUtils.quoteString("C") + " where "
                + id + " =" + allocationId + " and " + profile_Id + "=" + profileId;
        super.execute(context, query);
    }

    /**
     * Maps each row of select * by position: 0 id, 1 payment, 2 invoice, 3 partner, 4 name, 5
     * date, 6 amount, 7 document number, 8 description, 10 discount; position 9 is not read. The
     * positions follow the table's column order, so reordering columns shifts them. A null amount
     * becomes zero before scaling, e.g. a null discount yields zero at currency scale.
     */
    public List<AllocationDto> prepareModel(ArrayList<ArrayList<String>> matrix) {
        List<AllocationDto> allocationDtos = new ArrayList<AllocationDto>();
        for (ArrayList<String> cursorData : matrix) {

            AllocationDto allocationDto = new AllocationDto();

            allocationDto.setId(CommonUtils.toInt(cursorData.get(0)));
            allocationDto.setPaymentId(CommonUtils.toInt(cursorData.get(1)));
            allocationDto.setInvoiceId(CommonUtils.toInt(cursorData.get(2)));
            allocationDto.setbPartnerId(CommonUtils.toInt(cursorData.get(3)));
            allocationDto.setBpName(cursorData.get(4));
            allocationDto.setAcctDate(cursorData.get(5));
            allocationDto.setAllotedAmt(CommonUtils.setCurrencyScale(cursorData.get(6) != null ? CommonUtils.toBigDecimal(cursorData.get(6)) : BigDecimal.ZERO));
            allocationDto.setDocumentNo(cursorData.get(7));
            allocationDto.setDescription(cursorData.get(8));
            allocationDto.setDiscountAmt(CommonUtils.setCurrencyScale(cursorData.get(10)!=null ? CommonUtils.toBigDecimal(cursorData.get(10)) : BigDecimal.ZERO));
            allocationDtos.add(allocationDto);
        }
        return allocationDtos;
    }

    /**
     * Sets the status of every row that updatePaymentId linked to this payment, in the current
     * profile.
     */
    public void updateStatus(int paymentId, String sts) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        String query = "UPDATE " + TABLE_NAME + " set status ="
                + CommonUtils.quoteString(sts) + " where allocattedPaymentId =" + paymentId + " and " + profile_Id + "=" + profileId;
        super.execute(context, query);
    }

    /**
     * Sets the status of a single allocation row chosen by its id.
     */
    public void updateInvoiceStatus(int allocationId, String sts) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        String query = "UPDATE " + TABLE_NAME + " set status ="
                + CommonUtils.quoteString(sts) + " where " + id + " =" + allocationId + " and " + profile_Id + "=" + profileId;
        super.execute(context, query);
    }

}
