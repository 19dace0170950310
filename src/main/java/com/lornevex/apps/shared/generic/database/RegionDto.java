/*
 * Keeps a per-profile list of regions in the region table and maps rows to RegionDtoModel. insert
 * walks every country's region list, while insert2 stores one country's regions and broadcasts
 * progress for each row. Both write inside one transaction with bound arguments. The lookups
 * filter by the selected profile and by region name or country id, and prepareModel turns the raw
 * string rows into models by column position.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornevex.apps.shared.addCustomer.model.CountryDtoModel;
import com.lornevex.apps.shared.addCustomer.model.RegionDtoModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

public class RegionDto extends DatabaseHandlerController {


    /**
     * Table and column names; profileId ties each region row to the profile AppController
     * currently selects.
     */
    public static final String TABLE_NAME = "region";

    public static final String id = "id";

    public static final String region_id = "regionId";
    public static final String name = "name";
    public static final String country_id = "countryId";
    public static final String profile_id = "profileId";

    private Context context;

    public RegionDto(Context context) {
        this.context = context;


    }

    /**
     * Inserts every region of every given country in a single transaction, taking the country id
     * from each region model. One failing row rolls back the whole batch.
     */
    public void insert(List<CountryDtoModel> countryDtoModels) {
        SQLiteDatabase sqliteDB = null;
        DatabaseHandler dbhelper = null;
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        try {

            dbhelper = DatabaseHandler.getInstance(context);
            sqliteDB = dbhelper.getWritableDatabase();
            sqliteDB.beginTransaction();
            // Column order must match the settings array built for each region, because index i
            // pairs a column with its value.
            String[] settingsTable = {region_id, name, country_id, profile_id};

            List<RegionDtoModel> ListregionDtoModels;
            for (CountryDtoModel countryDtoModel : countryDtoModels) {

                ListregionDtoModels = countryDtoModel.getRegionDtoModels();

                for (RegionDtoModel regionDtoModel : ListregionDtoModels) {
                    // The profile id is an autoboxed int and never null; the region id, name or
                    // country id can be null, and then their column is left out of the INSERT.
                    Object[] settings = {regionDtoModel.getRegionId(), regionDtoModel.getName(), regionDtoModel.getCountryId(), selectedProfileId};

                    List<Object> args = new ArrayList<>();
                    String values = "";
                    String cols = "";
                    // Builds the column list, the "?" placeholders and the bound args in step,
                    // skipping nulls; e.g. a region with a null name yields
                    // "regionId,countryId,profileId" and "?,?,?".
                    for (int i = 0; i < settings.length; i++) {
                        if (settings[i] != null) {
                            values = values + "?,";
                            cols = cols + settingsTable[i] + ",";
                            args.add(settings[i]);
                        }
                    }


                    if (!values.isEmpty()) {
                        values = values.substring(0, values.length() - 1);
                        cols = cols.substring(0, cols.length() - 1);
                        String sql = "INSERT INTO " + TABLE_NAME + "("
                                + cols + ") values(" + values + ");";
                        Log.d("query", sql);
                        sqliteDB.execSQL(sql, args.toArray());
                    }
                }

            }
            // Reached only if every insert succeeded; otherwise endTransaction in finally rolls
            // everything back.
            sqliteDB.setTransactionSuccessful();

        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // The null checks cover failures from getInstance or getWritableDatabase before these
            // variables are assigned.
            if (sqliteDB != null) {
                sqliteDB.endTransaction();
            }
            if (dbhelper != null) {
                dbhelper.close();
            }
        }
    }


    /**
     * Inserts one country's regions, using the countryId argument for every row instead of the
     * value on each model. It reports progress through broadcasts with the action
     * COUNTRY_PROGRESS_RECEIVER.
     */
    public void insert2(List<RegionDtoModel> regionDtoModels, int countryId) {
        SQLiteDatabase sqliteDB = null;
        DatabaseHandler dbhelper = null;
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        try {

            dbhelper = DatabaseHandler.getInstance(context);
            sqliteDB = dbhelper.getWritableDatabase();
            sqliteDB.beginTransaction();
            // Sent once before the loop so a receiver knows the total; with 3 regions COUNTRY_MAX
            // is 3.
            Intent progressIntent = new Intent();
            progressIntent.setAction("COUNTRY_PROGRESS_RECEIVER");
            progressIntent.putExtra("COUNTRY_MAX", regionDtoModels.size());
            context.sendBroadcast(progressIntent);
            String[] settingsTable = {region_id, name, country_id, profile_id};
            int count = 0;

            for (RegionDtoModel regionDtoModel : regionDtoModels) {
                count++;
                Object[] settings = {regionDtoModel.getRegionId(), regionDtoModel.getName(), countryId, selectedProfileId};

                List<Object> args = new ArrayList<>();
                String values = "";
                String cols = "";
                for (int i = 0; i < settings.length; i++) {
                    if (settings[i] != null) {
                        values = values + "?,";
                        cols = cols + settingsTable[i] + ",";
                        args.add(settings[i]);
                    }
                }


                if (!values.isEmpty()) {
                    values = values.substring(0, values.length() - 1);
                    cols = cols.substring(0, cols.length() - 1);
                    String sql = "INSERT INTO " + TABLE_NAME + "("
                            + cols + ") values(" + values + ");";
                    Log.d("query", sql);
                    sqliteDB.execSQL(sql, args.toArray());
                }
                
                // Sent after each row with the running count, so 3 regions produce
                // COUNTRY_PROGRESS 1, 2 and 3. These are sent before the transaction commits, so a
                // receiver may act before the rows become readable.
                Intent intent = new Intent();
                intent.setAction("COUNTRY_PROGRESS_RECEIVER");
                intent.putExtra("COUNTRY_PROGRESS", count);
                context.sendBroadcast(intent);

            }
            sqliteDB.setTransactionSuccessful();

        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            if (sqliteDB != null) {
                sqliteDB.endTransaction();
            }
            if (dbhelper != null) {
                dbhelper.close();
            }
        }
    }


    /**
     * Binds the given string against the name column, not a country id, for the selected profile.
     * It returns the first match, or null when there is none.
     */
    public RegionDtoModel getSelectedRegionDetails(String countryId) {

        RegionDtoModel regionDtoModel;
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME +
                " where " + name + " =? and " + profile_id + "=" + selectedProfileId;

        // The string is passed as a bound argument, so quotes in it do not change the SQL.
        ArrayList<ArrayList<String>> response = queryWithArgs(query, countryId);

        if (response != null && response.size() > 0) {
            List<RegionDtoModel> regionDtoModels = prepareModel(response);
            regionDtoModel = regionDtoModels.get(0);
            return regionDtoModel;
        } else {
            return null;
        }
    }

    /**
     * Same filter as getSelectedRegionDetails but returns every match; the list is empty, not
     * null, when nothing matches because queryWithArgs never returns null.
     */
    public List<RegionDtoModel> selectRegionDetails(String countryId) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME +
                " where " + name + " =? and " + profile_id + "=" + selectedProfileId;

        ArrayList<ArrayList<String>> response = queryWithArgs(query, countryId);

        return prepareModel(response);
    }

    /**
     * Runs a parameterized query and copies each column of every row as a string. On an exception
     * it shows the error and returns the rows read so far, and the finally block always closes the
     * cursor and the helper.
     */
    private ArrayList<ArrayList<String>> queryWithArgs(String query, String... args) {
        ArrayList<ArrayList<String>> rows = new ArrayList<>();
        DatabaseHandler dbhelper = DatabaseHandler.getInstance(context);
        Cursor cursor = null;
        try {
            cursor = dbhelper.getWritableDatabase().rawQuery(query, args);
            while (cursor.moveToNext()) {
                ArrayList<String> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(cursor.getString(i));
                }
                rows.add(row);
            }
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbhelper.close();
        }
        return rows;
    }

    public void deleteAll() {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, profile_id + " = " + selectedProfileId);
    }

    /**
     * Checks the whole table across all profiles, so data stored for another profile makes this
     * return false.
     */
    public boolean isEmpty() {
        String query = "select * from " + TABLE_NAME;
        com.lornevex.apps.shared.generic.utils.Log.d("query", query);
        ArrayList<ArrayList<String>> response = super.executeQuery(context, query);
        return response.size() <= 0;
    }

    /**
     * Concatenates the profile and country ids directly into the SQL; both are ints, so no quoting
     * is needed.
     */
    private ArrayList<ArrayList<String>> getAll(int countryId) {
        String query = "select * from " + TABLE_NAME
                + " where " + profile_id
                + "=" + AppController.getInstance().getSelectedProfileId() + " and "
                + "countryId" + "=" + countryId;
        com.lornevex.apps.shared.generic.utils.Log.d("query", query);
        return super.executeQuery(context, query);
    }

    public List<RegionDtoModel> getAllRegion(int countrId) {
        ArrayList<ArrayList<String>> response = getAll(countrId);
        return prepareModel(response);
    }

    /**
     * Expects columns in the order id, regionId, name, countryId. Integer.valueOf throws
     * NumberFormatException on a null or non-numeric regionId or countryId, while the id goes
     * through CommonUtils.toInt.
     */
    public List<RegionDtoModel> prepareModel(ArrayList<ArrayList<String>> regionDtoModels) {
        RegionDtoModel regionDtoModel;
        List<RegionDtoModel> regionDtoModelList = new ArrayList<>();
        for (ArrayList<String> response : regionDtoModels) {
            regionDtoModel = new RegionDtoModel();
            regionDtoModel.setId(CommonUtils.toInt((response.get(0))));
            regionDtoModel.setRegionId(Integer.valueOf(response.get(1)));
            regionDtoModel.setName(response.get(2));
            regionDtoModel.setCountryId(Integer.valueOf(response.get(3)));
            regionDtoModelList.add(regionDtoModel);
        }
        return regionDtoModelList;
    }
}
