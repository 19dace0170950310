/*
 * Links taxes to an invoice line in the InvoiceLineTax table. insert writes one row per tax in the
 * given list, each holding the line's invoice id, the line's own id, the tax id and the selected
 * profile, and all rows are written in one transaction.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.TaxModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import java.math.BigDecimal;
import java.util.List;

public class InvoiceLineTax extends DatabaseHandlerController {
    public static final String TABLE_NAME = "InvoiceLineTax";//Column names
    public final String Column_Id = "id";
    public final String Column_invoiceId = "invoiceId";
    public final String Column_invoiceLineId = "invoiceLineId";
    public final String Column_taxId = "taxId";
    public final String Column_profileId = "profileId";
    private final Context context;
    private DatabaseHandler dbhelper;
    private SQLiteDatabase sqliteDB;

    public InvoiceLineTax(Context context) {
        this.context = context;
    }

    /**
     * An exception on any row, including the one for-each raises on a null lineTax, goes to
     * ErrorMsg.showError without a rethrow. endTransaction then rolls back every row of this call,
     * because setTransactionSuccessful was never reached. An empty list inserts nothing and still
     * commits.
     */
    public void insert(SalesLineModel salesLineModel, List<TaxModel> lineTax) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();
        try {

            for (TaxModel obj : lineTax) {
                BigDecimal taxamount = salesLineModel.getQty().multiply(salesLineModel.getUnitPrice()).multiply(obj.getTaxRate());
                // The value and column arrays are parallel by index, and a null value drops its
                // column as well. For example, a null invoice id yields INSERT INTO
                // InvoiceLineTax(invoiceLineId,taxId,profileId) values(...).
                Object[] validArr = {salesLineModel.getInvoiceId(), salesLineModel.getId(), obj.getTaxId(), profileId};
                String[] campoArr = { "invoiceId","invoiceLineId","taxId","profileId"};
                String campo = "";
                String valor = "";
                for (int x = 0; x < validArr.length; x++) {
                    if (validArr[x] != null) {
                        valor = valor + CommonUtils.quoteIfString(validArr[x]) + ",";
                        campo = campo + campoArr[x] + ",";
                    }
                }
                if (!valor.isEmpty()) {
                    // Trimming the last character removes the trailing comma each list gained in
                    // the loop, so "7,12,3," becomes "7,12,3".
                    valor = valor.substring(0, valor.length() - 1);
                    campo = campo.substring(0, campo.length() - 1);

                    String query = "INSERT INTO " + TABLE_NAME + "(" + campo + ")" + " values" + "(" + valor + ");";

                    Log.d("query", query);
                    sqliteDB.execSQL(query);
                }
            }

            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }
}
