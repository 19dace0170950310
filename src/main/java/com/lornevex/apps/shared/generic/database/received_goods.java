/*
 * Keeps received-goods document headers in the received_goods SQLite table, each tagged with a
 * profile id and a status string. insert writes a row for the selected profile; the reads filter
 * by profile, status or row id and either return raw rows or pass them to prepareModel for RGModel
 * objects. Status drives the lifecycle the queries assume: getAllPendingSubmission looks for "C",
 * deleteAllSynced removes "S" and "FI", and selectAll lists every row except those two.
 * Single-value getters look up one column by row id.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.receivegoods.model.RGModel;

import java.util.ArrayList;
import java.util.List;

public class received_goods extends DatabaseHandlerController {

    public static final String TABLE_NAME = "received_goods";

    private Context context;

    // Columns
    public static final String id = "id";
    public static final String user = "user";
    public static final String vender = "vender";
    public static final String bpartner_id = "bpartner_id";
    public static final String order_no = "order_no";
    public static final String shipment_no = "shipment_no";
    public static final String created = "created";
    public static final String status = "status";
    public static final String profile_id = "profile_id";

    public received_goods(Context context) {
        this.context = context;
    }

    /**
     * Text values are wrapped in double quotes here, and a null one drops its column; order_no and
     * shipment_no are Integer, so a null number is also omitted, while bpartner_id is always
     * written. The profile id is written unquoted as the text of the selected profile's number.
     */
    public void insert(String user, String vender, int bpartner_id, Integer order_no, Integer shipment_no, String created, String status) {

        String profileId = String.valueOf(AppController.getInstance().getSelectedProfileId());
        // only required columns need to be shown here
        Object[] values = new Object[]{(user != null) ? "\"" + user + "\"" : null, (vender != null) ? "\"" + vender + "\"" : null,bpartner_id,order_no,shipment_no, (created != null) ? "\"" + created + "\"" : null, profileId, (status != null) ? "\"" + status + "\"" : null};

        // profile_id comes before status in both arrays; they pair by index, so any reordering
        // must change both together.
        String[] columns = new String[]{received_goods.user, received_goods.vender, received_goods.bpartner_id, received_goods.order_no, received_goods.shipment_no, received_goods.created, received_goods.profile_id,received_goods.status};
        String valueString = "";
        String insertColumn = "";
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                valueString += values[i] + ", ";
                insertColumn += columns[i] + ", ";
            }
        }

        if (!valueString.isEmpty()) {
            // The separator is ", ", so two characters are trimmed from each list.
            valueString = valueString.substring(0, valueString.length() - 2);
            insertColumn = insertColumn.substring(0, insertColumn.length() - 2);
            String query = "INSERT INTO " + received_goods.TABLE_NAME + "(" + insertColumn + ") values(" + valueString + ");";
            Log.d("query", query);
            super.execute(context, query);
        }
    }

    /**
     * key and value are joined as raw SQL, so a text value must carry its own quotes.
     */
    public void delete(String key, String value) {
        super.delete(context, TABLE_NAME, key + " = " + value);
    }
    /**
     * Deletes by row id alone, regardless of profile.
     */
    public void delete(String id) {
        String query = " delete from " + TABLE_NAME + " where id =" + id;
        Log.d("query", query);
        super.execute(context, query);
    }

    /**
     * Removes rows with status S or FI for every profile, not just the selected one.
     */
    public void deleteAllSynced() {
        String query = " delete from " + TABLE_NAME + " where  "+received_goods.status +" in(\"S\",\"FI\")";
        super.execute(context, query);
    }
    /**
     * Reads columns by position 0 to 8; record id, order number and shipment number stay strings
     * while bpartner id and profile id are parsed to int.
     */
    private List<RGModel> prepareModel(ArrayList<ArrayList<String>> rows) {
        List<RGModel> models = new ArrayList<>();
        for (ArrayList<String> row : rows) {
            RGModel model = new RGModel();
            model.setRecordId(row.get(0));
            model.setUser(row.get(1));
            model.setVendor(row.get(2));
            model.setBpartenerId(CommonUtils.toInt(row.get(3)));
            model.setOrderNo(row.get(4));
            model.setShipmentNo(row.get(5));
            model.setCreated(row.get(6));
            model.setStatus(row.get(7));
            model.setProfileId(CommonUtils.toInt(row.get(8)));
            models.add(model);
        }
        return models;
    }

    /**
     * Returns only rows with status "C" for the given profile.
     */
    public List<RGModel> getAllPendingSubmission(int profileId) {
        String query = "select * from " + TABLE_NAME + " where " + received_goods.profile_id + "=" + profileId+ " AND "+received_goods.status + " = " + "\"C\"";
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        return prepareModel(rows);

    }

    /**
     * profileId is joined unquoted, so it must be a number in text form.
     */
    public List<RGModel> getAll(String profileId) {
        String query = "select * from " + TABLE_NAME + " where " + received_goods.profile_id + "=" + profileId;
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        return prepareModel(rows);
    }

    /**
     * Scoped to the selected profile, so a record id from another profile gives null.
     */
    public RGModel getRecord(int recordId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + profileId + " AND " + id + "=" + recordId;
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        List<RGModel> models = prepareModel(rows);
        if (models != null && !models.isEmpty()) {
            return models.get(0);
        }
        return null;

    }
    /**
     * Both vender and bpartner_id are written as double-quoted text, and id is joined as raw SQL.
     */
    public void update(String id, String vender, String bpartnerId) {
        String query = "UPDATE " + TABLE_NAME + " set " + received_goods.vender + " =\"" + vender + "\" , "+ received_goods.bpartner_id + " =\"" + bpartnerId + "\" where " + received_goods.id + "=" + id;
        Log.d("query", query);
        super.execute(context, query);
    }
    /**
     * Looks up by id alone and returns an empty string when no row matches.
     */
    public String getStatus(int id) {
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, "SELECT " + received_goods.status + "  FROM " + TABLE_NAME + " WHERE " + received_goods.id + " = " + id);
        if (rows.isEmpty() || rows.get(0).isEmpty()) {
            return "";
        }
        return rows.get(0).get(0);
    }

    /**
     * The status goes through CommonUtils.quoteString before joining.
     */
    public void updateStatus(int id, String status) {
        String query = "UPDATE " + TABLE_NAME + " set " + received_goods.status + " = " + CommonUtils.quoteString(status) + " where " + received_goods.id + " = " + id + ";";
        super.execute(context, query);
    }

    public ArrayList<ArrayList<String>> getExecuteResult(String query) {
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        return rows;
    }

    /**
     * Returns raw rows for the profile, leaving out those with status S or FI.
     */
    public ArrayList<ArrayList<String>> selectAll(String profileid) {
        return super.executeQuery(context, "select * from " + TABLE_NAME + " where " + received_goods.profile_id + " =" + profileid + " AND "+ received_goods.status + " not in( "+CommonUtils.quoteString("S")+"," +CommonUtils.quoteIfString("FI")+");");
    }
    /**
     * Returns the first column of the row with the highest id in the whole table, across all
     * profiles.
     */
    public String getNewDocId() {
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, "SELECT * FROM " + TABLE_NAME + " ORDER BY " + received_goods.id + " DESC LIMIT 1");
        return rows.get(0).get(0);
    }

    /**
     * Returns the stored vender text of the row with that id.
     */
    public String getBpartnerName(String id) {
        String query = "SELECT " + received_goods.vender + " FROM " + TABLE_NAME + " WHERE " + received_goods.id + " = " + id;
        Log.d("query", query);
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        return rows.get(0).get(0);
    }

    /**
     * Returns bpartner_id as the text stored in the row with that id.
     */
    public String getBpartnerid(String id) {
        String query = "SELECT " + received_goods.bpartner_id + " FROM " + TABLE_NAME + " WHERE " + received_goods.id + " = " + id+"; ";
        Log.d("query", query);
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        return rows.get(0).get(0);
    }
}
