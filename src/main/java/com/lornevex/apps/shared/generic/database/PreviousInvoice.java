/*
 * Stores and reads a local copy of past invoice headers in the PreviousInvoice table, scoped to
 * the profile selected in AppController. insertInvoice writes each header and passes its lines,
 * with the open database, to the PreviousInvoiceLines helper, all inside one transaction. The read
 * methods build SQL strings and run them through the inherited executeQuery. prepareModel then
 * maps each row by column position, so the table's column order and those positions must stay in
 * step.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PreviousInvoice extends DatabaseHandlerController {

    public static final String TABLE_NAME = "PreviousInvoice";
    /**
     * Column names of the PreviousInvoice table. insertInvoice lists them in the same order that
     * prepareModel later reads by position.
     */
    public static final String id = "id";
    public static final String invoice_id = "invoice_id";
    public static final String record_id = "record_id";

    public static final String location_id = "location_id";
    public static final String customer_id = "customer_id";
    public static final String grant_total = "grant_total";
    public static final String sales_rep = "sales_rep";
    public static final String customer_name = "customer_name";
    public static final String date_invoiced = "date_invoiced";
    public static final String invoice_docNo = "invoice_docNo";
    public static final String totalQty = "totalQty";
    public static final String profileId = "profileId";
    public static final String status = "status";
    private Context context;
    /**
     * Created once per instance, so every insertInvoice call reuses the same helper for the
     * invoice lines.
     */
    private PreviousInvoiceLines previousInvoiceLines;

    public PreviousInvoice(Context context) {
        this.context = context;
        this.previousInvoiceLines = new PreviousInvoiceLines(context);
    }

    /**
     * All orders are written in one transaction. setTransactionSuccessful is reached only when no
     * exception escapes the loop. Otherwise endTransaction in finally rolls back every header
     * written so far, and the error is shown to the user rather than rethrown.
     */
    public void insertInvoice(List<OrderModel> orders) {
        AppController.getInstance().getSelectedProfileId();
        DatabaseHandler dbhelper = null;
        SQLiteDatabase sqliteDB = null;
        try {
            dbhelper = DatabaseHandler.getInstance(context);
            sqliteDB = dbhelper.getWritableDatabase();
            sqliteDB.beginTransaction();
            for (OrderModel order : orders) {
                // Thirteen columns and thirteen placeholders. id is bound as null instead of a
                // model value, and profileId comes from the selected profile rather than from the
                // order.
                String query = "INSERT INTO PreviousInvoice (" + id + "," + sales_rep + ", " + customer_id + ", " + location_id + ", " + customer_name + ", " + grant_total + "," + date_invoiced + "," + invoice_docNo + "," + totalQty + "," +
                        invoice_id + ", " + record_id + "," + profileId + "," + status + ")  values(?,?,?,?,?,?,  ?,?,?,?,?,?,?);";
                Object arr[] = {null, order.getSalesRepId(), order.getCustomerId(), order.getLocationId(), order.getCustomerName(), order.getGrandTotal(), order.getDateInvoiced(), order.getInvoiceDocNo(), order.getTotalQty(), order.getInvoiceId(), order.getRecordId(), AppController.getInstance().getSelectedProfileId(), order.getStatus()};
                Log.d("query", query);

                sqliteDB.execSQL(query, arr);
                List<OrderLinesModel> orderLines = order.getInvoiceLineList();
                // An order with a null or empty line list still gets its header row; only a
                // warning is logged.
                if (orderLines != null && !orderLines.isEmpty())
                    previousInvoiceLines.insert(orderLines, sqliteDB);
                else
                    Log.w("orders", " orders has no lines. " + order);
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // sqliteDB stays null if getting the handler or the writable database failed, so in
            // that case there is no transaction to end.
            if (sqliteDB != null)
                sqliteDB.endTransaction();
            if (dbhelper != null)
                dbhelper.close();
        }
    }

    /**
     * Removes the headers of one record in the current profile. Rows in PreviousInvoiceLines are
     * not touched here.
     */
    public void deleteAll(int recordId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = record_id + " = " + recordId + " and  " + " profileId" + " =" + profileId;
        delete(context, TABLE_NAME, where);
    }

    /**
     * Clears every header of the current profile and leaves rows of other profiles in place.
     */
    public void deleteAll() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = " profileId" + " =" + profileId;
        delete(context, TABLE_NAME, where);
    }

    /**
     * Both date bounds are optional and inclusive. They are quoted and compared as text, so the
     * stored date_invoiced and the arguments need the same format for the ordering to hold. With
     * both null, every invoice of the customer in the profile is returned.
     */
    public List<OrderModel> getInvoice(int customerId, String fromDate, String toDate) {
        String query = "select * from " + TABLE_NAME + " where " + profileId + "=" + AppController.getInstance().getSelectedProfileId();
        query += " and " + PreviousInvoice.customer_id + "=" + customerId;
        if (fromDate != null)
            query += " and " + date_invoiced + " >=" + CommonUtils.quoteString(fromDate);
        if (toDate != null)
            query += " and " + date_invoiced + " <=" + CommonUtils.quoteString(toDate);
        Log.d("query", query);
        ArrayList<ArrayList<String>> resultList = executeQuery(context, query);
        return prepareModel(resultList);
    }

    /**
     * Returns the first row of an unordered select, or null when the customer has no invoice in
     * the current profile.
     */
    public OrderModel getInvoice(int customerId) {
        String query = "select * from " + TABLE_NAME + " where " + profileId + "=" + AppController.getInstance().getSelectedProfileId();
        query += " and " + PreviousInvoice.customer_id + "=" + customerId;
        ArrayList<ArrayList<String>> resultList = executeQuery(context, query);
        if (resultList != null && !resultList.isEmpty())
            return prepareModel(resultList).get(0);
        else
            return null;
    }

    /**
     * Maps rows by position: indices 0 (id) to 10 (record_id) follow the insert order, index 11
     * (profileId) is skipped, and 12 is the status. A null location becomes 0, and a null grand
     * total becomes zero before the currency scale is applied.
     */
    public List<OrderModel> prepareModel(ArrayList<ArrayList<String>> resultList) {
        List<OrderModel> invoiceModelList = new ArrayList<>();
        for (ArrayList<String> row : resultList) {
            OrderModel invoice = new OrderModel();
            invoice.setId(CommonUtils.toInt(row.get(0)));
            invoice.setSalesRepId(CommonUtils.toInt(row.get(1)));
            invoice.setCustomerId(CommonUtils.toInt(row.get(2)));
            invoice.setLocationId(row.get(3) != null ? CommonUtils.toInt(row.get(3)) : 0);
            invoice.setCustomerName(row.get(4));
            invoice.setGrandTotal(CommonUtils.setCurrencyScale(row.get(5) != null ? CommonUtils.toBigDecimal(row.get(5)) : BigDecimal.ZERO));
            invoice.setDateInvoiced(row.get(6));
            invoice.setInvoiceDocNo(row.get(7));
            invoice.setTotalQty(CommonUtils.toBigDecimal(row.get(8)));
            invoice.setInvoiceId(CommonUtils.toInt(row.get(9)));
            invoice.setRecordId(CommonUtils.toInt(row.get(10)));
            invoice.setStatus(row.get(12));
            invoiceModelList.add(invoice);
        }
        return invoiceModelList;
    }

}
