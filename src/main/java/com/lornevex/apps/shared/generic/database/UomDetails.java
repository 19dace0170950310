/*
 * Keeps the list of units of measure for each profile. A bulk insert writes them in one
 * transaction while broadcasting its progress. Reads can list a profile's units by name, look up
 * one unit by name, or return the units that a product converts into through the UomConversion
 * table. Each query filters on the profile selected in AppController, and every read passes
 * through the private prepareModel, which maps columns by position.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.UomModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class UomDetails extends DatabaseHandlerController {


    public static final String TABLE_NAME = "UomDetails";

    public static final String id = "id";
    public static final String uomId = "uomId";
    public static final String uomCode = "uomCode";
    public static final String name = "name";
    public static final String uomType = "uomType";
    public static final String profileId = "profileId";
    public static final String stdPrecision = "stdPrecision";

    /**
     * Set by insert and used only for that call's transaction.
     */
    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;
    private Context context;

    public UomDetails(Context context) {
        super();
        this.context = context;

    }

    /*
         * all CRUD (Create, Read, Update, Delete) Operations
         */

    // Adding new values
    public void insert(List<UomModel> details) {

        // The profile is read once before the loop, so every row of the batch gets the same
        // profile.
        int profileId = AppController.getInstance().getSelectedProfileId();

        dbhelper = DatabaseHandler.getInstance(context);

        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();

        // Parallel to the values array built for each model below; null values drop out of both
        // together.
        String[] allColumns = new String[]{uomId, uomCode, name, uomType, UomDetails.profileId, stdPrecision};

        try {
                // Before any row is written, the total is broadcast as UOM_MAX under action
                // UOM_PROGRESS_RECEIVER, so a listener can size its progress display.
                Intent intent = new Intent();
                intent.setAction("UOM_PROGRESS_RECEIVER");
                intent.putExtra("UOM_MAX",details.size());
                context.sendBroadcast(intent);

                CustomGsonBuilder.getGson();
                new TypeToken<List<VisitLog>>() {
                }.getType();

                int count = 0;
                for (UomModel model : details) {

                    count++;

                    // The model's symbol is stored in the uomType column, and prepareModel reads
                    // that column back into the symbol.
                    Object[] values = new Object[]{model.getUomId(), model.getUomCode(),
                            model.getName(), model.getUomSymbol(), profileId, model.getStdPrecision()};


                    String coloumns = "";
                    String cols = "";
                    for (int i = 0; i < values.length; i++) {

                        if (values[i] != null) {
                            String val = CommonUtils.quoteIfString(values[i]);
                            coloumns += val + ",";
                            cols += allColumns[i] + ",";
                        }
                    }

                    // profileId is a boxed int and never null, so at least one value is kept and
                    // there is a trailing comma to cut.
                    coloumns = coloumns.substring(0, coloumns.length() - 1);
                    cols = cols.substring(0, cols.length() - 1);

                    String query = "INSERT INTO " + TABLE_NAME + "(" + cols + ")" + " values(" + coloumns + ")" + ";";
                    Log.d("queryuom", query);

                    sqliteDB.execSQL(query);

                    // After each row is executed, the running count goes out as UOM_PROGRESS, for
                    // example 1, 2 and 3 for a list of three.
                    Intent intent2 = new Intent();
                    intent2.setAction("UOM_PROGRESS_RECEIVER");
                    intent2.putExtra("UOM_PROGRESS",count);
                    context.sendBroadcast(intent2);

                }

                // Commits only after every row has run. An exception rolls back the whole list,
                // although progress broadcasts already sent are not withdrawn.
                sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e,"");
        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    // Getting All Value Details
    public List<UomModel> getAll() {

        // Returns the selected profile's units sorted by name.
        String selectQuery = "SELECT * from " + TABLE_NAME + " where " + profileId + "=" + AppController.getInstance().getSelectedProfileId() + " order by " + name;

        ArrayList<ArrayList<String>> result = super.executeQuery(
                this.context, selectQuery);

        List<UomModel> valueslist = prepareModel(result);

        return valueslist;
    }

    // Deleting all values of the selected profile
    public void deleteAll() {

        int profileId = AppController.getInstance().getSelectedProfileId();
        String whereclause = UomDetails.profileId + " = " + profileId;
        super.delete(context, TABLE_NAME, whereclause);
    }


    public void deleteExistingUom(int uomId){
        int profileId = AppController.getInstance().getSelectedProfileId();
        String whereclause = UomDetails.profileId + " = " + profileId + " AND " + UomDetails.uomId + " = " + uomId;
        super.delete(context, TABLE_NAME, whereclause);
    }

    public UomModel getUom(String uom) {

       int profileId = AppController.getInstance().getSelectedProfileId();

        // Returns the first unit whose name matches in the selected profile, or null when there is
        // none.
        String selectQuery = "select * from " + TABLE_NAME + " where " + UomDetails.name + "=" + CommonUtils.quoteIfString(uom)  + " and  " +
                UomDetails.profileId + " =" + profileId;
        ArrayList<ArrayList<String>> result = super.executeQuery(
                this.context, selectQuery);
        if (result != null && result.size() > 0) {
            List<UomModel> valueslist = prepareModel(result);
            return valueslist.get(0);
        }
        return null;
    }

    public List<UomModel> getDetails(int product_id){

        int profileId = AppController.getInstance().getSelectedProfileId();

        // product_id is bound through the ? argument. The subquery matches conversions of the same
        // profile as the outer row, so only units that appear as a to_uom_id of that product in
        // the selected profile are returned.
        String selectQuery = "SELECT  * "
                + " FROM " + TABLE_NAME + " WHERE " + UomDetails.profileId + "=" + profileId + " and " + uomId + " in (select to_uom_id from UomConversion where product_id=? and profile_id=" + TABLE_NAME + "." + UomDetails.profileId + ")";

        ArrayList<ArrayList<String>> result = executeQuery(this.context,
                selectQuery, new String[]{String.valueOf(product_id)});
        List<UomModel> valueslist = prepareModel(result);

        return valueslist;


    }

    /**
     * Positions assume the order id, uomId, uomCode, name, uomType, profileId, stdPrecision.
     * Position 5, the profile, is not read.
     */
    private List<UomModel> prepareModel(ArrayList<ArrayList<String>> result) {
        List<UomModel> valueslist = new ArrayList<UomModel>();
        for (ArrayList<String> row : result) {
            UomModel uomModel = new UomModel();
            uomModel.setId(CommonUtils.toInt(row.get(0)));
            uomModel.setUomId(CommonUtils.toInt(row.get(1)));
            uomModel.setUomCode(row.get(2));
            uomModel.setName(row.get(3));
            uomModel.setUomSymbol(row.get(4));
            uomModel.setStdPrecision(CommonUtils.toInt(row.get(6)));
            valueslist.add(uomModel);

        }
        return valueslist;
    }
}
