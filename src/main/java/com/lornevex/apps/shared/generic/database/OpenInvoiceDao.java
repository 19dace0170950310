/*
 * Keeps a local SQLite cache of a business partner's open invoices in the OpenInvoice table, with
 * every query and update limited to the profile currently selected in AppController. Rows enter as
 * drafts with status D through a single transaction in insertInvoiceList. They are read back by
 * partner, by invoice date range, or as the earliest-due draft. A payment allocation later marks a
 * row C with its payment id and allotted amount, and updateStatus can move all rows of one payment
 * to another status. Reads go through the inherited executeQuery, whose rows of string cells
 * prepareModel maps by column position into OpenInvoiceDto objects.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.OpenInvoiceDto;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OpenInvoiceDao extends DatabaseHandlerController {

    /**
     * Column name constants double as SQL identifiers; the table's physical column order, not this
     * list, decides the cell positions prepareModel reads.
     */
    public static final String TABLE_NAME = "OpenInvoice";
    public static final String id = "id";
    public static final String invoiceId = "invoiceId";
    public static final String bPartnerId = "bPartnerId";
    public static final String bpName = "bpName";
    public static final String openAmt = "openAmt";
    public static final String dueAmt = "dueAmt";
    public static final String dueDate = "dueDate";
    public static final String invoiceAmt = "invoiceAmt";
    public static final String dateInvoiced = "dateInvoiced";
    public static final String documentNo = "documentNo";
    public static final String accontingDate = "accontingDate";
    public static final String allotedAmt = "allotedAmt";
    public static final String allocattedPaymentId = "allocattedPaymentId";
    public static final String profile_Id = "profile_Id";
    public static final String status = "status";

    /**
     * Used for every inherited database helper call and for showing errors, so it must stay valid
     * for as long as this object is used.
     */
    private  Context context;

    public OpenInvoiceDao(Context context) {
        this.context = context;
    }

    /**
     * Insert open invoice rows
     */
    public void insertInvoiceList(List<OpenInvoiceDto> openInvoiceDtos) {
        // Read once per batch, so every row in the batch is stamped with the same profile.
        int profileId = AppController.getInstance().getSelectedProfileId();
        SQLiteDatabase db = null;
        DatabaseHandler dbHandler = null;
        try
        {
            dbHandler = DatabaseHandler.getInstance(context);
            db = dbHandler.getWritableDatabase();
            // All inserts share one transaction, which commits only once setTransactionSuccessful
            // is reached; on any exception endTransaction in the finally block rolls back every
            // row inserted so far.
            db.beginTransaction();

            for (OpenInvoiceDto model : openInvoiceDtos) {
                // Thirteen values bound by position to the thirteen columns and ? placeholders of
                // the INSERT below; index 12 is the status, set only after the draft check.
                Object[] bindArgs = new Object[13];
                bindArgs[0] = null; //id
                bindArgs[1] = model.getInvoiceId();
                bindArgs[2] = model.getbPartnerId();
                bindArgs[3] = model.getBpName();
                bindArgs[4] = model.getOpenAmt();
                bindArgs[5] = model.getDueAmt();
                bindArgs[6] = model.getDueDate();
                bindArgs[7] = model.getInvoiceAmt();
                bindArgs[8] = model.getDateInvoiced();
                bindArgs[9] = model.getDocumentNo();
                bindArgs[10] = model.getAcctDate();
                bindArgs[11] = profileId;

                // An existing draft ends the whole batch without committing it
                if (getDraftedOpenInvoice(model.getInvoiceId()) != null) {
                    return;
                }

                // New rows start as drafts (D), the status that getDraftedOpenInvoice,
                // getAllOpenInvoice and getOpenInvoice(int) select.
                bindArgs[12] = "D";

                // INSERT OR REPLACE makes SQLite replace a row that clashes with a uniqueness
                // constraint instead of failing the statement.
                String query = "INSERT OR REPLACE INTO " + TABLE_NAME
                        + " (" + id + ", " + invoiceId + ", "
                        + bPartnerId + ",  "+ bpName + ", "
                        + openAmt + ", " + dueAmt + ", " + dueDate + ", " + invoiceAmt + ", " + dateInvoiced + ",  "+documentNo   + ","
                        +accontingDate+ ","+profile_Id+ ","+status
                        + ")  values(?,?,?,?,?,  ?,?,?,?,?,?,  ?,?);";
                Log.d("query", query);
                db.execSQL(query, bindArgs);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The error is shown to the user and not rethrown, so callers get no exception when
            // the batch is not saved.
            ErrorMsg.showError(this.context, "Error while running DB query", e, "");
        } finally {
            if (db != null) {
                db.endTransaction();
            }

            if (dbHandler != null) {
                dbHandler.close();
            }
        }
    }

    /**
     * Returns the first D row for this invoice in the current profile, or null when there is none;
     * insertInvoiceList stops on a non-null result.
     */
    public OpenInvoiceDto getDraftedOpenInvoice(int invoiceId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
        query += " and " + "invoiceId" + "="+invoiceId+" and " + status + " in ("
                + CommonUtils.quoteString("D")
                + ") ";
        ArrayList<ArrayList<String>> data = super.executeQuery(context,query);
        OpenInvoiceDto model = null;
        if (data != null && !data.isEmpty()) {
            model = prepareModel(data).get(0);
        }
        return model;
    }

    /**
     * Totals allotedAmt over the invoice's rows marked S or C; any failure to read or parse the
     * first cell of the result falls back to zero, and the total is then scaled to currency
     * precision.
     */
    private BigDecimal getCurrentAllocatedInvoice(int invoiceId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + allotedAmt + ") from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
        query += " and " + "invoiceId" + "="+invoiceId+" and " + status + " in ("
                + CommonUtils.quoteString("S")+","+CommonUtils.quoteString("C")
                + ") ";
        ArrayList<ArrayList<String>> data = super.executeQuery(context,query);
        BigDecimal amt;
        try {
            amt = CommonUtils.toBigDecimal(data.get(0).get(0).toString());
        } catch (Exception e) {
            amt = BigDecimal.ZERO;
        }
        amt = CommonUtils.setCurrencyScale(amt);
        return amt;
    }

    /**
     * Removes every row of the invoice in this profile, whatever its status.
     */
    public void deleteInvoice(int invoiceId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = "invoiceId" + " = " + invoiceId +   " and  " + profile_Id + " =" + profileId;
        super.delete(context, TABLE_NAME, where);
    }

    /**
     * Clears all of one partner's rows in this profile, drafts and allocated rows alike.
     */
    public void deleteAll(int partnerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = bPartnerId + " = " + partnerId +   " and " + profile_Id + " =" + profileId;
        super.delete(context, TABLE_NAME, where);
    }

    /**
     * Unlike the other partner reads, this one ignores status. Either date bound may be null to
     * leave that side open. Both bounds are inclusive and compared as quoted text, so they follow
     * date order only when dates are stored in a sortable form such as yyyy-MM-dd.
     */
    public List<OpenInvoiceDto> getOpenInvoice(int partnerId, String fromDate, String toDate) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
       query+= " and " + bPartnerId +"="+partnerId;

        if (fromDate != null) {
            query += " and " + dateInvoiced + " >=" +
                    CommonUtils.quoteString(fromDate);
        }

        if (toDate != null) {
            query += " and " + dateInvoiced + " <=" +
                    CommonUtils.quoteString(toDate);
        }

        Log.d("query", query);
        // prepareModel iterates this result directly, so a null result would make it throw; an
        // empty list gives an empty result.
        ArrayList<ArrayList<String>> data = super.executeQuery(context,query);
        return prepareModel(data);
    }


    /**
     * Draft rows of the partner, earliest due date first, with ties broken by invoice date; both
     * columns sort as stored values.
     */
    public List<OpenInvoiceDto> getAllOpenInvoice(int partnerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
        query += " and " + status + " in ("
            + CommonUtils.quoteString("D")
            + ") ";
        query+= " and bPartnerId" +"="+partnerId+" order By "+dueDate +","+dateInvoiced+" ";

        Log.d("query", query);
        ArrayList<ArrayList<String>> data = super.executeQuery(context,query);
        List<OpenInvoiceDto> openInvoiceDtoList = prepareModel(data);
        return openInvoiceDtoList;
    }


    /**
     * Returns the first row of the same filter and ordering as getAllOpenInvoice, which is the
     * draft with the earliest due date, or null when the partner has none.
     */
    public OpenInvoiceDto getOpenInvoice(int partnerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_Id + "=" + profileId;
        query += " and bPartnerId" + "=" + partnerId+" and "+status+" in ("
                +CommonUtils.quoteString("D")
                + ") "
                +" order By "+dueDate +","+dateInvoiced+" ";

        ArrayList<ArrayList<String>> data = super.executeQuery(context,query);
        OpenInvoiceDto openInvoiceDto = null;
        if(data!=null && !data.isEmpty()){
            List<OpenInvoiceDto> openInvoiceDtoList = prepareModel(data);
             openInvoiceDto = openInvoiceDtoList.get(0);
        }

        return openInvoiceDto;
    }

    /**
     * Marks one row, matched by its local id rather than invoiceId, as allocated (C) to the
     * payment with the given amount. toPlainString keeps the SQL literal free of exponent
     * notation: a BigDecimal of 1E+2 is written as 100. amount must not be null.
     */
    public void updatePaymentId(int paymentId, int id, BigDecimal amount) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set " + allocattedPaymentId + " =" +
                 paymentId + " , "+allotedAmt+"="+amount.toPlainString()+" , "+status+"="+CommonUtils.quoteString("C")+" where " + "id" + " =" + id + " and " + profile_Id + "=" + profileId;
        super.execute(context,query);
    }

    /**
     * Prepare model data list out of the query output
     */
    public List<OpenInvoiceDto> prepareModel(ArrayList<ArrayList<String>> queryData) {
        List<OpenInvoiceDto> resList = new ArrayList<>();
        for (ArrayList<String> data : queryData) {
            OpenInvoiceDto model = new OpenInvoiceDto();
            model.setId(CommonUtils.toInt(data.get(0)));
            model.setInvoiceId(CommonUtils.toInt(data.get(1)));
            model.setbPartnerId(CommonUtils.toInt(data.get(2)));
            model.setBpName(data.get(3));
            model.setOpenAmt(CommonUtils.toBigDecimal(data.get(4)));
            model.setDueAmt(CommonUtils.toBigDecimal(data.get(5)));
            model.setDueDate(data.get(6));
            model.setInvoiceAmt(CommonUtils.setCurrencyScale(data.get(7)!=null?CommonUtils.toBigDecimal(data.get(7)):BigDecimal.ZERO));
            model.setDateInvoiced(data.get(8));
            model.setDocumentNo(data.get(9));
            model.setAcctDate(data.get(10));
            model.setAllotedAmt(CommonUtils.setCurrencyScale(data.get(11)!=null?CommonUtils.toBigDecimal(data.get(11)):BigDecimal.ZERO));

            model.setAllotedPaymentId(CommonUtils.toInt(data.get(13)));
            resList.add(model);
        }
        return resList;
    }

    /**
     * Updates every row allocated to paymentId in this profile, which can be several invoices at
     * once. The parameter is named status1 so that it does not shadow the column constant status
     * used in the query.
     */
    public void updateStatus(int paymentId, String status1) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set " + status + " =" +
                CommonUtils.quoteString(status1) + " where " + allocattedPaymentId + " =" + paymentId + " and " + profile_Id + "=" + profileId;
        super.execute(context,query);
    }

    /**
     * Sets the status and remaining open amount of one row by local id. openAmt1 must be non-null
     * and is written in plain notation, as in updatePaymentId.
     */
    public void updateInvoiceStatus(int id,BigDecimal openAmt1,String status1) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set " + status + " =" +
                CommonUtils.quoteString(status1) +" , "+openAmt+" ="+openAmt1.toPlainString() + "  where " + "id" + " =" + id + " and " + profile_Id + "=" + profileId;
        super.execute(context,query);
    }
}
