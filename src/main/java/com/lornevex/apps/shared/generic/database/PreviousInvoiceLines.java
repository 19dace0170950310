/*
 * Stores and reads the lines of past invoices in the PreviousInvoiceLines table, tied to the
 * profile selected in AppController. PreviousInvoice calls insert for each header's lines, and
 * insert writes them inside a transaction begun there. getAllInvoiceLines joins the stored lines
 * with the Products table. prepareModel maps the joined result by column position, so the insert
 * order, the table layout and those indices depend on each other.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class PreviousInvoiceLines extends DatabaseHandlerController {

    public static final String TABLE_NAME = "PreviousInvoiceLines";
    /**
     * Column names of PreviousInvoiceLines. The leading id followed by the insert order gives the
     * positions that prepareModel reads.
     */
    public static final String id = "id";
    public static final String invoice_id = "invoice_id";
    public static final String SKU = "sku";
    public static final String product_id = "product_id";
    public static final String qty_ordered = "qty_ordered";
    public static final String line_total = "line_total";
    public static final String price = "price";
    public static final String uom = "uom";
    public static final String product_name = "product_name";
    public static final String DESCRIPTION = "description";
    public static final String profile_id = "profile_id";
    public static final String invoice_line_id = "invoice_line_id";
    public static final String productWeight = "productWeight";
    public static final String customerId = "customerId";
    public static final String locationId = "locationId";
    private Context context;


    public PreviousInvoiceLines(Context context) {
        this.context = context;
    }

    /**
     * The sqliteDB argument is replaced with the handler's writable database before use. The loop
     * runs inside a transaction begun here, which is marked successful only if every insert
     * completes. On an exception the error is shown and setTransactionSuccessful is skipped.
     */
    public void insert(List<OrderLinesModel> orderlines, SQLiteDatabase sqliteDB) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        DatabaseHandler dbhelper = null;
        try {

            dbhelper = DatabaseHandler.getInstance(context);
            sqliteDB = dbhelper.getWritableDatabase();
            sqliteDB.beginTransaction();
            for (OrderLinesModel lines : orderlines) {
                // Fourteen columns and fourteen placeholders. The trailing counts let the values
                // array below be checked against the column list. profile_id is bound from the
                // selected profile rather than taken from the line.
                String query = "INSERT INTO PreviousInvoiceLines (" + SKU  + "," + line_total + ", " + qty_ordered + "," // 3
                        + product_id + ", " + price + "," + uom + "," // 6
                        + product_name + "," + DESCRIPTION + "," // 8
                        + profile_id + "," + invoice_line_id + "," + productWeight + "," + invoice_id + "," + customerId + "," + locationId + ")  values(?,?,?,?,?,  ?,?,?,?,?,?,?,?,?);"; //14
                Object arr[] = {lines.getSku(), lines.getLineTotal(), lines.getQty(), lines.getProductId(), lines.getPrice(), lines.getUom(), lines.getProductName(), lines.getDescription(), profileId, lines.getInvoiceLineId(), lines.getProductWeight(), lines.getInvoiceId(), lines.getCustomerId(), lines.getLocationId()};
                sqliteDB.execSQL(query, arr);
            }

            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    /**
     * The inner join drops any line whose product_id has no Products row in the same profile. It
     * also appends the product's name and uom as the last two columns.
     */
    public List<OrderLinesModel> getAllInvoiceLines(int invoiceId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select " + "pi.*,p.product_name,p.uom from  "
                + TABLE_NAME + " pi join Products p  on (p.product_id" + "=pi.product_id and p.profile_id" + " = pi.profile_id )  where  pi."
                + profile_id + "=" + profileId + " and pi." + invoice_id + " =" + invoiceId;
        ArrayList<ArrayList<String>> resultList = executeQuery(context, query);

        return prepareModel(resultList);
    }

    /**
     * Deletes every line of the current profile, whatever invoice it belongs to.
     */
    public void deleteAll() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = profile_id + " = " + profileId;
        delete(context, TABLE_NAME, where);
    }

    /**
     * Positions 0 to 14 are the table's own columns: id, then the insert order. Positions 15 and
     * 16 are the joined Products name and uom, and these are used instead of the copies stored at
     * 6 and 7. A null profile_id becomes 0.
     */
    public List<OrderLinesModel> prepareModel(ArrayList<ArrayList<String>> resultList) {
        List<OrderLinesModel> invoiceLineModelList = new ArrayList<>();
        for (ArrayList<String> row : resultList) {
            OrderLinesModel invoiceline = new OrderLinesModel();
            invoiceline.setId(CommonUtils.toInt(row.get(0)));
            invoiceline.setSku(row.get(1));
            invoiceline.setLineTotal(row.get(2));
            invoiceline.setQty(CommonUtils.toBigDecimal(row.get(3)));
            invoiceline.setProductId(CommonUtils.toInt(row.get(4)));
            invoiceline.setPrice(row.get(5));
            invoiceline.setDescription(row.get(8));
            invoiceline.setProfileId(row.get(9) != null ? CommonUtils.toInt(row.get(9)) : 0);
            invoiceline.setInvoiceLineId(CommonUtils.toInt(row.get(10)));
            invoiceline.setProductWeight(CommonUtils.toBigDecimal(row.get(11)));
            invoiceline.setInvoiceId(CommonUtils.toInt(row.get(12)));
            invoiceline.setCustomerId(CommonUtils.toInt(row.get(13)));
            invoiceline.setLocationId(CommonUtils.toInt(row.get(14)));
            invoiceline.setProductName(row.get(15));
            invoiceline.setUom(row.get(16));
            invoiceLineModelList.add(invoiceline);
        }
        Log.d("sizee", String.valueOf(invoiceLineModelList.size()));
        return invoiceLineModelList;
    }
}
