/*
 * Stores GPS points in the locationLog table and reads them back, tagging each with the profile
 * selected in AppController so every query here touches only that profile's rows. insert writes
 * one point inside its own transaction. selectAllvalues returns every point of a trip, while
 * selectAllvalue returns only points whose recordId is still 0. The two updateGpsdata overloads
 * later stamp a recordId onto rows chosen by id. Rows come back from executeQuery as lists of
 * strings, and prepareModel turns them into GpsModel objects by column position.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.GpsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

public class GpsLog extends DatabaseHandlerController {
    public static final String TABLE_NAME = "locationLog";
    public static final String id = "id";
    public static final String salesRepId = "salesRepId";
    public static final String tripId = "tripId";
    public static final String time = "time";
    public static final String latitude = "latitude";
    public static final String longtitude = "longtitude";
    public static final String recordId = "recordId";
    public static final String documentNo = "documentNo";
    public static final String userAction = "userAction";
    public static final String profileId = "profileId";
    private Context context;

    public GpsLog(Context context) {
        this.context = context;
    }

    /**
     * If execSQL throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
     * the insert back. The exception goes to ErrorMsg.showError and is not rethrown, so the caller
     * cannot tell that the point was lost.
     */
    public void insert(GpsModel model) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        DatabaseHandler dbhelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();

        try {
            String query = "insert into locationLog (salesRepId, tripId, time, latitude, longtitude,  profileId, recordId, userAction, documentNo)  values(?,?,?,?,?,?,?,?,?);";
            // Binds positionally to the nine ? marks, so this array and the column list in the
            // query must change together. The sixth value is the selected profileId, not a model
            // field.
            Object[] params = new Object[]{model.getSalesRepId(), model.getTripId(), model.getTime(), model.getLatitude(), model.getLongitude(), profileId, model.getRecordId(), model.getUserAction(), model.getDocumentNo()};
            sqliteDB.execSQL(query, params);
            Log.e("query gps", query);
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");

        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }


    public List<GpsModel> selectAllvalues(int tripId1) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from locationLog WHERE profileId=" + profileId + " and tripId="+tripId1;
        ArrayList<ArrayList<String>> data = executeQuery(context, query);
        return prepareModel(data);
    }

    /**
     * Changes only a row that matches both the id and the selected profile; an id from another
     * profile leaves the table unchanged.
     */
    public void updateGpsdata(int id, int recordId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE locationLog set recordId =" + recordId + " where profileId=" + profileId + " and id=" + id;

        execute(context, query);

    }

    public void updateGpsdata(List<Integer> id, int recordId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        // List.toString gives "[4, 7, 9]", and stripping the brackets leaves "4, 7, 9", which
        // becomes the IN list.
        String query = "UPDATE locationLog set recordId =" + recordId + " where profileId=" + profileId + " and id IN (" + id.toString().replace("[", "").replace("]", "") + ")";

        execute(context, query);

    }

    /**
     * Unlike selectAllvalues, this keeps only points whose recordId is 0, so a row drops out once
     * updateGpsdata stamps it with any other value.
     */
    public List<GpsModel> selectAllvalue(int tripId1) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from locationLog where profileId =" + profileId + " and recordId = 0 and tripId="+tripId1;
        ArrayList<ArrayList<String>> data = executeQuery(context, query);
        return prepareModel(data);
    }


    /**
     * Reads the select * columns by position, so the indices assume the table's order: 0 id, 1
     * salesRepId, 2 tripId, 3 time, 4 and 5 the coordinates, 7 recordId, 8 userAction, 9
     * documentNo. Index 6 is not read.
     */
    private List<GpsModel> prepareModel(ArrayList<ArrayList<String>> data) {
        List<GpsModel> gpsModels = new ArrayList<>();
        for (ArrayList<String> list : data) {
            GpsModel gpsModel = new GpsModel();
            gpsModel.setId(CommonUtils.toInt(list.get(0)));
            gpsModel.setSalesRepId(CommonUtils.toInt(list.get(1)));
            gpsModel.setTripId(CommonUtils.toInt(list.get(2)));
            String time =list.get(3);
            // A 16-character time gains ":00" and becomes 19 characters, adding a seconds part.
            // Null and any other length pass through unchanged.
            if(time!=null && time.length()==16){
                time = time+":00";
            }
            gpsModel.setTime(time);
            // Double.valueOf throws on null or non-numeric text, which aborts the whole list
            // rather than skipping the row.
            gpsModel.setLatitude(Double.valueOf(list.get(4)));
            gpsModel.setLongitude(Double.valueOf(list.get(5)));
            gpsModel.setRecordId(CommonUtils.toInt(list.get(7)));
            gpsModel.setUserAction(list.get(8));
            gpsModel.setDocumentNo(list.get(9));
            gpsModels.add(gpsModel);
        }

        return gpsModels;
    }
}
