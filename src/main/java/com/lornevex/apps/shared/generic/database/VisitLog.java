/*
 * Records visit entries per trip line and later links them to visit ids. insert stores one entry
 * in its own transaction. selectAllvalues returns a trip's entries that still have visit id 0 and
 * a positive trip line. updateCustomerData writes a visit id onto one entry by its row id, which
 * takes that entry out of the pending set. Reads and updates see only the profile selected in
 * AppController.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.VisitModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class VisitLog extends DatabaseHandlerController {


    public static final String TABLE_NAME = "visitLog";

    public static final String id = "id";
    public static final String tripId = "tripId";
    public static final String triplineId = "triplineId";
    public static final String time = "time";
    public static final String status = "status";
    public static final String profileId = "profileId";
    public static final String visitId = "visitId";

    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;
    private Context context;

    public VisitLog(Context context) {
        super();
        this.context = context;

    }

    /*
         * all CRUD (Create, Read, Update, Delete) Operations
         */

    // Adding new values
    public void insert(VisitModel data) {

        // The selected profile is stamped on the entry at insert time.
        int profile_id = AppController.getInstance()
                .getSelectedProfileId();

        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();

        // Parallel to the values array below. A null value drops its column too, so that column
        // takes the table default.
        String[] allColumns = new String[]{tripId, triplineId, time, status, profileId, visitId};

        try {
            CustomGsonBuilder.getGson();
            new TypeToken<List<VisitLog>>() {
            }.getType();

            Object[] values = new Object[]{data.getTripId(), data.getTriplineId(), data.getTime(), data.getStatus(), profile_id, data.getVisitId()};


            String coloumns = "";
            String cols = "";
            for (int i = 0; i < values.length; i++) {

                if (values[i] != null) {
                    String val = CommonUtils.quoteIfString(values[i]);
                    coloumns += val + ",";
                    cols += allColumns[i] + ",";
                }
            }

            // profile_id is a boxed int and never null, so there is always a trailing comma to
            // cut.
            coloumns = coloumns.substring(0, coloumns.length() - 1);
            cols = cols.substring(0, cols.length() - 1);

            String query = "INSERT INTO " + TABLE_NAME + "(" + cols + ")" + " values(" + coloumns + ")" + ";";

            Log.d("queryssvisit", query);

            sqliteDB.execSQL(query);


            // The single statement commits only if it ran. A failure is rolled back by
            // endTransaction and reported through ErrorMsg, not thrown to the caller.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query",
                    e, "");
        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    // Getting All Value Details

    public List<VisitModel> selectAllvalues(int trip_id) {
        // For trip 7, this returns the selected profile's rows with tripId 7, visitId 0 and
        // triplineId above 0, which are the entries not yet linked to a visit.
        String selectQuery = "select * from " + TABLE_NAME + " where "
                + profileId + " =" + String.valueOf(AppController.getInstance()
                .getSelectedProfileId()) + " and " + visitId + " = 0 and " + tripId + "=" + trip_id + " AND " + triplineId + " > 0";
        ArrayList<ArrayList<String>> result = super.executeQuery(
                context, selectQuery);
        List<VisitModel> objList = prepareModel(result);
        return objList;
    }

    public void updateCustomerData(int id, int visit_id) {

        // Matches the row by id and by the current profile, so a row with the same id under
        // another profile is not changed.
        String query = "UPDATE " + TABLE_NAME + " set " + visitId + " =" + visit_id + " where " + profileId + "=" + AppController.getInstance().getSelectedProfileId() + " and id=" + id;
        super.execute(context, query);
    }


    /**
     * Positions assume the order id, tripId, triplineId, time, status, profileId, visitId.
     * Position 5, the profile, is not read.
     */
    private List<VisitModel> prepareModel(ArrayList<ArrayList<String>> result) {
        List<VisitModel> objList = new ArrayList<VisitModel>();
        for (ArrayList<String> row : result) {
            VisitModel data = new VisitModel();
            data.setId(CommonUtils.toInt(row.get(0)));
            data.setTripId(CommonUtils.toInt(row.get(1)));
            data.setTriplineId(CommonUtils.toInt(row.get(2)));
            data.setTime(row.get(3));
            data.setStatus(row.get(4));
            data.setVisitId(CommonUtils.toInt(row.get(6)));

            objList.add(data);
        }
        return objList;
    }

}
