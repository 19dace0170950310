/*
 * Keeps status messages for synced records in the statusDto table, scoped to the profile currently
 * selected in AppController. Each row is keyed by a source table name plus either a numeric
 * tableId or a remoteRecordId. A batch insert writes many models in one transaction and binds only
 * their non-null fields. A single insert first looks up a matching row and reuses its id, so
 * INSERT OR REPLACE overwrites it. Reads build SQL strings and map each result row by column
 * position in prepareModel.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CustomerContactsModel;
import com.lornevex.apps.shared.generic.models.StatusDtoModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StatusDto extends DatabaseHandlerController {

    /**
     * Set only by the batch insert and released in its finally block; the other methods go through
     * the base-class helpers instead.
     */
    private DatabaseHandler dbhelper;
    private SQLiteDatabase sqliteDB;
    public final static String TABLE_NAME = "statusDto";
    public final static String remoteRecordId = "remoteRecordId";
    public final static String id = "id";
    public final static String tableName = "tableName";
    public final static String tableId = "tableId";
    public final static String msgCode = "msgCode";
    public final static String msg = "msg";
    public final static String profileId = "profileId";
    public final static String customerId = "customerId";
    public final static String bpLocationId = "bpLocationId";
    public final static String routeTripId = "routeTripId";
    private Context context;

    public StatusDto(Context context) {
        this.context = context;
    }

    /**
     * Writes all models inside one transaction, so either every row is committed or, after an
     * exception, none are.
     */
    public void insert(List<StatusDtoModel> statusDtoModels) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();

        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();
        try {
            String cols = "";
            String values = "";
            // Names are paired with the value array by index, and the loop stops at the value
            // array's length. So only tableName, tableId, msgCode, msg and profileId are written
            // here; the later names are never reached.
            String[] columns = {StatusDto.tableName,
                    StatusDto.tableId, StatusDto.msgCode, StatusDto.msg,
                    StatusDto.profileId,
                    StatusDto.customerId, StatusDto.bpLocationId, StatusDto.routeTripId,
                    remoteRecordId };

            Gson gson = CustomGsonBuilder.getGson();
            Type customerLeadsType = new TypeToken<List<CustomerContactsModel>>() {
            }.getType();

            for (StatusDtoModel statusDtoModel : statusDtoModels) {
                // Example: tableName "orders", tableId 7, msgCode null, msg "ok" and profile 3
                // produce columns "tableName,tableId,msg,profileId" with four placeholders, so the
                // null field is left out rather than bound as NULL.
                Object[] value = {statusDtoModel.getTableName(),statusDtoModel.getTableId(),
                        statusDtoModel.getMsgCode(),
                        statusDtoModel.getMsg(),selectedProfileId };
                values = "";
                cols = "";
                List<Object> bindArgs = new ArrayList<>();
                // only the non-null values are inserted, paired with their column names
                for (int i = 0; i < value.length; i++) {
                    if (value[i] != null) {
                        values += "?,";
                        bindArgs.add(value[i]);
                        cols += columns[i] + ",";

                    }
                }
                // profileId is a boxed int and never null, so every model produces at least one
                // column and one row.
                if (!values.isEmpty()) {
                    // Drops the trailing comma that the loop leaves after the last placeholder and
                    // the last column name.
                    values = values.substring(0, values.length() - 1);
                    cols = cols.substring(0, cols.length() - 1);
                    String query = "INSERT INTO " + TABLE_NAME + "(" + cols + ") values(" + values + ");";
                    Log.d("query",query);
                    sqliteDB.execSQL(query, bindArgs.toArray());
                }

            }
            // Marking success only after the loop means any failing row leaves the transaction
            // unmarked, and endTransaction then rolls all rows back.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is reported to the user instead of being rethrown, so callers cannot
            // tell that the batch was rolled back.
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // endTransaction must run before the helper is closed, which is why both sit in
            // finally.
            sqliteDB.endTransaction();
            dbhelper.close();
        }

    }

    /**
     * Upsert for one status row; uuid, when given, is stored as remoteRecordId and is also the
     * lookup key.
     */
    public void insert(String tableName, int tableId,int msgCode, String msg,String uuid) {
        int selectedProfileId =AppController.getInstance().getSelectedProfileId();
        String query = "insert OR REPLACE into " + TABLE_NAME + " ( "
                + " id, "+
                " tableName, tableId, msgCode, msg, profileId, " +
                " remoteRecordId "+
                ")  values(?, ?, ?, ?, ?, ?, ?);";


        // The id slot stays null unless an existing row is found below; only a reused id lets
        // INSERT OR REPLACE overwrite that row instead of adding another.
        Object[] value = {null,tableName,tableId,msgCode,msg,selectedProfileId,uuid};
        StatusDtoModel statusDtoModel;
        // A non-null uuid takes priority, so the row is matched by remoteRecordId; otherwise it is
        // matched by tableId. Both lookups also filter on tableName and the selected profile.
        if(uuid!=null){
             statusDtoModel = getLine(uuid,tableName);
        }else {
             statusDtoModel = getLine(tableId, tableName);
        }
        // reuse the existing row id so the record is replaced instead of duplicated
        if(statusDtoModel!=null){
            value[0] = statusDtoModel.getId();
        }


        // The progress broadcast goes out before the row is written, carrying ORG_MAX set to 1.
        Intent intent = new Intent ();
        intent.setAction("ORG_PROGRESS_RECEIVER");
        intent.putExtra("ORG_MAX", 1);
        context.sendBroadcast(intent);

        super.execute(context, query, value);
    }

    /**
     * Lists the trip plans for one user under the selected profile, left-joined to their route
     * names. The rows then go through the same positional mapping as status rows.
     */
    public List<StatusDtoModel> getTripListsofSelectedSalesRep(int userId) {
        String query = "SELECT tp.id ,tp.tripCode, r.route_name , tp.routeTripId ,tp.tripStatus" +
                " from Tripplans tp LEFT OUTER JOIN RouteShipmentRecord r ON tp.routeId = r.route_id " +
                " where tp.profileId="+ AppController.getInstance().getSelectedProfileId() + " and tp.userId="+userId;

        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        return prepareModel(list);
    }

    /**
     * Removes the status rows of one record in one table for the selected profile; tableName is
     * quoted through CommonUtils before being placed in the condition.
     */
    public void delete(int tableId, String tableName) {
        int selectedProfileId =AppController.getInstance().getSelectedProfileId();
        String condition = " tableId="+ tableId + " and tableName ="+ CommonUtils.quoteString(tableName)+" and profileId ="+selectedProfileId ;
        super.delete(context, TABLE_NAME, condition);
    }
    /**
     * Clears every status row of a source table, but only for the selected profile.
     */
    public void deleteAll( String tableName) {
        int selectedProfileId =AppController.getInstance().getSelectedProfileId();
        String condition = " tableName ="+ CommonUtils.quoteString(tableName)+" and profileId ="+selectedProfileId ;
        super.delete(context, TABLE_NAME, condition);
    }
    /**
     * Returns the first matching row, or null when none matches.
     */
    public StatusDtoModel getLine(int tableId, String tableName) {
        int selectedProfileId =AppController.getInstance().getSelectedProfileId();

        String query = "select * from " + TABLE_NAME + " where tableId ="
                + tableId + " and tableName =" + CommonUtils.quoteString(tableName) +
                " and profileId=" + selectedProfileId;
        ArrayList<ArrayList<String>> res = super.executeQuery(context, query);
        List<StatusDtoModel> statusList = prepareModel(res);
        if (statusList.isEmpty())
            return null;
        else
            return statusList.get(0);
    }
    public StatusDtoModel getLine(String remoteRecordId, String tableName) {

        int selectedProfileId =AppController.getInstance().getSelectedProfileId();


        // Both string keys are quoted through CommonUtils before being concatenated into the
        // query.
        String query = "select * from " + TABLE_NAME + " where remoteRecordId ="
                + CommonUtils.quoteString(remoteRecordId) + " and tableName =" + CommonUtils.quoteString(tableName) +
                " and profileId=" + selectedProfileId;
        ArrayList<ArrayList<String>> res = super.executeQuery(context, query);
        List<StatusDtoModel> statusList = prepareModel(res);
        if (statusList.isEmpty())
            return null;
        else
            return statusList.get(0);
    }


    /**
     * Fetches the status rows for one customer location within the selected profile.
     */
    public List<StatusDtoModel> getAll(int customerId, int bpLocationId) {

        String query = "select * from " + TABLE_NAME + " where customerId =" + customerId + " and bpLocationId ="
                + bpLocationId +" and profileId="+AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> res = super.executeQuery(context, query);

        return prepareModel(res);
    }



    /**
     * Relies on column order: position 0 is id, 1 tableName, 2 tableId, 3 msgCode, 4 msg and 5
     * profileId. Numeric fields go through CommonUtils.toInt, and an empty result gives an empty
     * list.
     */
    public List<StatusDtoModel> prepareModel(ArrayList<ArrayList<String>> result) {
        List<StatusDtoModel> statusList = new ArrayList<>();
        for (ArrayList<String> line : result) {
            StatusDtoModel statusDtoModel =  new StatusDtoModel();
            statusDtoModel.setId(CommonUtils.toInt(line.get(0)));
            statusDtoModel.setTableName(line.get(1));
            statusDtoModel.setTableId(CommonUtils.toInt(line.get(2)));
            statusDtoModel.setMsgCode(CommonUtils.toInt(line.get(3)));
            statusDtoModel.setMsg(line.get(4));
            statusDtoModel.setProfileId(CommonUtils.toInt(line.get(5)));
            statusList.add(statusDtoModel);
        }
        return statusList;
    }
}
