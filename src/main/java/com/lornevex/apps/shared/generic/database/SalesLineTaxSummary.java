/*
 * Saves per-line tax entries of a sale in the SalesLineTaxSummary table and reads them back as
 * SalesLineTaxModel objects. insert writes all of one line's taxes inside a single transaction.
 * For each tax it first looks up an existing row with the same tax, sale, line and current
 * profile, and reuses that row's id so INSERT OR REPLACE overwrites it. Tax amounts are stored
 * multiplied by 1000 and are divided by 1000 again when rows are read back.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.model.SalesLineTaxModel;

import java.util.ArrayList;
import java.util.List;

public class SalesLineTaxSummary extends DatabaseHandlerController {

    public static final String TABLE_NAME = "SalesLineTaxSummary";
    public static final String id = "id";
    public static final String salesRecordId = "salesRecordId";
    public static final String taxId = "taxId";
    public static final String taxName = "taxName";
    public static final String lineId = "lineId";
    public static final String parentTaxId = "parentTaxId";
    public static final String taxRate = "taxRate";
    public static final String profileId = "profileId";
    public static final String taxAmt = "taxAmt";
    public static final String routeTripId = "routeTripId";
    public static final String reportRecordNo = "reportRecordNo";
    public static final String parentTaxName = "parentTaxName";
    public static final String taxIndicator = "taxIndicator";


    private Context context;

    public SalesLineTaxSummary(Context context) {
        this.context = context;
    }

    /**
     * If any tax fails, the exception is shown through ErrorMsg, the transaction is never marked
     * successful, and endTransaction rolls back every tax written in this call.
     */
    public void insert(int invoiceId, int salesLineId, List<SalesLineTaxModel> salesLineTax) {
        DatabaseHandler dbHandler = null;
        SQLiteDatabase db = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            db = dbHandler.getWritableDatabase();
            db.beginTransaction();


            int profileId = AppController.getInstance().getSelectedProfileId();
            int routeTrip = Preference.getSelectedTripplan(0);
            Object[] objects;
            String[] column_names;
            String values = "";
            String column = "";
            int i= 0;

            for (SalesLineTaxModel taxes : salesLineTax) {
                // The amount is shifted three decimal places before storing, for example 12.345
                // becomes "12345". reportRecordNo is always written as 0. The id slot stays null
                // unless an existing row is found.
                objects = new Object[]{null, invoiceId, salesLineId, taxes.getTaxId(), taxes.getTaxName(), taxes.getParentTaxId(), taxes.getTaxRate(), profileId, taxes.getTaxAmt().scaleByPowerOfTen(3).toPlainString(), 0, routeTrip, taxes.getParentTaxName(), taxes.getTaxIndicator()};
                column_names = new String[]{id, salesRecordId, lineId, taxId, taxName, parentTaxId, taxRate, SalesLineTaxSummary.profileId, taxAmt, reportRecordNo, routeTripId, parentTaxName, taxIndicator};

                // reuse the id of an existing row so it gets replaced
                List<SalesLineTaxModel> taxRec = selectTaxModel(taxes.getTaxId(), invoiceId, salesLineId);
                if (taxRec.size() > 0) {
                    objects[0] = taxRec.get(0).getId();
                }

                // Null values, such as the id of a new row, are left out, so the database assigns
                // the id. Values are quoted and placed into the SQL text instead of being bound as
                // parameters.
                for (i = 0; i < objects.length; i++) {
                    Object value = objects[i];
                    if (value != null) {
                        values += CommonUtils.quoteIfString(value) + ",";
                        column += column_names[i] + ",";
                    }
                }
                if (!values.isEmpty()) {
                    values = values.substring(0, values.length() - 1);  // remove trailing ','
                    column = column.substring(0, column.length() - 1); // remove trailing ','
                    String query = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + column + ") " + "values(" + values + ");";
                    Log.d("query", query);
                    db.execSQL(query);
                }
                // Both strings build up across the loop, so they must be cleared here or the next
                // tax's statement would repeat these columns.
                column = values = "";

            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            if (db != null)
                db.endTransaction();
            if (dbHandler != null)
                dbHandler.close();
        }
    }

    /**
     * Finds an earlier entry for the same tax on the same sale line within the current profile.
     * insert uses only the first result.
     */
    private List<SalesLineTaxModel> selectTaxModel(int taxId, int salesRecordId, int salesLineId) {

        String query = "select * from " + TABLE_NAME
                + " where " + SalesLineTaxSummary.salesRecordId + "=" + salesRecordId + " and " + SalesLineTaxSummary.lineId + "=" + salesLineId
                + " and " + SalesLineTaxSummary.taxId + "=" + taxId + " and " + SalesLineTaxSummary.profileId + "=" + AppController.getInstance().getSelectedProfileId();

        return prepareModelList(super.executeQuery(context, query));

    }

    /**
     * Reads columns by position in the order insert writes them. The stored amount is scaled back,
     * so "12345" becomes 12.345.
     */
    private List<SalesLineTaxModel> prepareModelList(ArrayList<ArrayList<String>> values) {
        ArrayList<SalesLineTaxModel> salesLineTaxList = new ArrayList<>();
        for (ArrayList<String> row : values) {
            SalesLineTaxModel tax = new SalesLineTaxModel();
            tax.setId(CommonUtils.toInt(row.get(0)));
            tax.setOrderId(CommonUtils.toInt(row.get(1)));
            tax.setLineId(CommonUtils.toInt(row.get(2)));
            tax.setTaxId(CommonUtils.toInt(row.get(3)));
            tax.setTaxName(row.get(4));
            tax.setParentTaxId(CommonUtils.toInt(row.get(5)));
            tax.setTaxRate(CommonUtils.toBigDecimal(row.get(6)));
            tax.setProfileId(CommonUtils.toInt(row.get(7)));
            tax.setTaxAmt(CommonUtils.toBigDecimal(row.get(8)).scaleByPowerOfTen(-3));
            tax.setReportRecordNo(CommonUtils.toInt(row.get(9)));
            tax.setRouteTripId(CommonUtils.toInt(row.get(10)));
            tax.setParentTaxName(row.get(11));
            tax.setTaxIndicator(row.get(12));

            salesLineTaxList.add(tax);
        }
        return salesLineTaxList;
    }

    /**
     * Deletes every tax entry for the sale line across all profiles, since the condition has no
     * profile filter.
     */
    public void deleteLine(int invoiceId, int lineid) {
        String where = SalesLineTaxSummary.salesRecordId + " = " + invoiceId + " and " + SalesLineTaxSummary.lineId + "=" + lineid;
        super.delete(context, SalesLineTaxSummary.TABLE_NAME, where);
    }


}
