/*
 * Stores warehouse records in the local SQLite Warehouse table, scoped to the profile id that
 * AppController reports as selected at the time of each call. insert writes a whole batch in one
 * transaction: for each model it deletes any row with the same warehouseId for that profile,
 * inserts the new row, and broadcasts progress intents so a listener can track the count. The read
 * methods build SQL with the same profile filter and pass the result rows to prepareModel, which
 * maps them by column position into WarehouseModel objects. Switching the selected profile
 * therefore changes which rows every query, update-by-profile and delete sees.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class Warehouse extends DatabaseHandlerController {

    public static final String TABLE_NAME = "Warehouse";
    public static final String id = "id"; // internal id
    public static final String orgId = "orgId";
    public static final String warehouseId = "warehouseId";
    public static final String warehouseName = "warehouseName";
    public static final String description = "description";
    public static final String isInTransit = "isInTransit";
    public static final String isActive = "isActive";
    public static final String isDefault = "isDefault";

    /**
     * The stored column is orgDefault, not isOrgDefault, so SQL must use this constant rather than
     * its name.
     */
    public static final String isOrgDefault = "orgDefault";

    public static final String profile_id = "profileId";
    public static final String isReturn = "isReturn";
    public static final String disallowNegativeInventory = "disallowNegativeInventory";
    private Context context;

    public Warehouse(Context context) {
        this.context = context;
    }

    /**
     * Replaces each warehouse in the batch by deleting then inserting it, and converts booleans to
     * 1 or 0 for storage. The profile id is read once before the loop, so every row of one batch
     * gets the same profileId even if the selection changes while it runs.
     */
    public void insert(List<WarehouseModel> warehouseModels) {
        DatabaseHandler dh = null;
        SQLiteDatabase db = null;
        int profileId = AppController.getInstance().getSelectedProfileId();
        try {
            dh = DatabaseHandler.getInstance(context);
            db = dh.getWritableDatabase();
            // Statements run on db stay uncommitted until setTransactionSuccessful; if anything
            // throws, the catch shows the error and endTransaction in finally rolls the batch
            // back.
            db.beginTransaction(); // start batch execution
            int progress = 0;

            // The total is broadcast before any row is written so a receiver knows the maximum
            // first; for an empty list it gets WAREHOUSE_MAX 0 and no progress intents.
            Intent intent = new Intent();
            intent.setAction("WAREHOUSE_PROGRESS_RECEIVER");
            intent.putExtra("WAREHOUSE_MAX", warehouseModels.size());
            context.sendBroadcast(intent);

            // These names pair with the values array below by index, so the two arrays must keep
            // the same order and length.
            String[] columns = new String[]{orgId, warehouseId, warehouseName, description, isInTransit, isActive, isDefault, isOrgDefault, profile_id, disallowNegativeInventory,isReturn};
            for (WarehouseModel model : warehouseModels) {
                progress++;
                Object[] values = new Object[]{model.getOrgId(), model.getWarehouseId(), model.getWarehouseName(), model.getDescription(), model.isInTransit() ? 1 : 0, model.isActive() ? 1 : 0, model.isDefault() ? 1 : 0, model.isOrgDefault() ? 1 : 0, profileId, model.isDisallowNegativeInventory() ? 1 : 0,model.isReturn() ? 1:0};

                // remove any existing row for this warehouse before inserting it again
                deleteExistingWarehouse(model.getWarehouseId());
                String insertColumn = "";
                String valueString = "";
                // A null value drops both its value and its column, so that column takes its table
                // default; for example a null description gives an INSERT without description.
                for (int i = 0; i < values.length; i++) {
                    if (values[i] != null) {
                        valueString += CommonUtils.quoteIfString(values[i]) + ",";
                        insertColumn += columns[i] + ",";
                    }
                }
                if (!valueString.isEmpty()) {
                    // Removes the trailing comma from both lists, e.g. "1,5," becomes "1,5".
                    valueString = valueString.substring(0, valueString.length() - 1);
                    insertColumn = insertColumn.substring(0, insertColumn.length() - 1);
                    String query = "INSERT INTO Warehouse(" + insertColumn + ") values(" + valueString + ");";
                    Log.d("query", query);
                    db.execSQL(query);
                }

                // Sent after each row, so WAREHOUSE_PROGRESS runs 1, 2, and so on up to the list
                // size.
                Intent intent1 = new Intent();
                intent1.setAction("WAREHOUSE_PROGRESS_RECEIVER");
                intent1.putExtra("WAREHOUSE_PROGRESS", progress);
                context.sendBroadcast(intent1);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            db.endTransaction();
            dh.close();
        }
    }

    /**
     * key and value are joined as raw SQL, so a text value must already carry its own quotes;
     * delete("orgId", "5") deletes where orgId = 5 across all profiles.
     */
    public void delete(String key, String value) {
        super.delete(context, TABLE_NAME, key + " = " + value);
    }

    /**
     * Limited to the selected profile, so the same warehouseId stored under another profile is
     * kept.
     */
    public void deleteExistingWarehouse(int warehouseId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, profile_id + " = " + profileId +" AND " + Warehouse.warehouseId + " = " + warehouseId);
    }

    /**
     * Both values are wrapped in double quotes and there is no profile filter, so matching rows in
     * every profile are changed.
     */
    public void update(String updateColumn, String updateValue, String conditionColumn, String conditionValue) {
        String query = "UPDATE " + TABLE_NAME + " set " + updateColumn + " = \"" + updateValue + "\" where " + conditionColumn + " = \"" + conditionValue + "\";";
        super.execute(context, query);
    }

    /**
     * Returns an empty list when the selected profile has no warehouses.
     */
    public List<WarehouseModel> selectAll() {
       String query = "select  *  from " + TABLE_NAME +" where profileId="+ AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        return prepareModel(rows);
    }

    /**
     * Clears only the selected profile's warehouses; rows of other profiles stay.
     */
    public void deleteAll() {
        String where = profile_id+"="+ AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, where);
    }



    /**
     * Returns the first matching row as a model, or null when the selected profile has no such
     * warehouse.
     */
    public WarehouseModel getWarehouse(int warehouseId) {
       String query = "select  *  from " + TABLE_NAME +" where profileId="+ AppController.getInstance().getSelectedProfileId()+" and warehouseId ="+warehouseId;
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        List<WarehouseModel> models = prepareModel(rows);
        if (models != null && models.size() > 0) {
            return models.get(0);
        }
        return null;
    }

    /**
     * If several rows have isDefault = 1, the one returned is whichever SQLite yields first, since
     * there is no ORDER BY.
     */
    public WarehouseModel getDefaultWarehouse() {
        String query = "select  *  from " + TABLE_NAME +" where profileId="+ AppController.getInstance().getSelectedProfileId()+" and isDefault =1";
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        List<WarehouseModel> models = prepareModel(rows);
        if (models != null && models.size() > 0) {
            return models.get(0);
        }
        return null;
    }

    /**
     * Same lookup as getDefaultWarehouse but on isReturn = 1; null when none is flagged.
     */
    public WarehouseModel getReturnWarehouse() {
        String query = "select  *  from " + TABLE_NAME +" where profileId="+ AppController.getInstance().getSelectedProfileId()+" and isReturn =1";
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        List<WarehouseModel> models = prepareModel(rows);
        if (models != null && models.size() > 0) {
            return models.get(0);
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when no row matches.
     */
    public String getWarehouseName(int warehouseId) {
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, "SELECT " + warehouseName + "  FROM " + TABLE_NAME +" WHERE " + profile_id + " = " + AppController.getInstance().getSelectedProfileId() + " AND " + Warehouse.warehouseId + " = " + warehouseId);
        if (rows.isEmpty() || rows.get(0).isEmpty()) {
            return "";
        }
        return rows.get(0).get(0);
    }

    // get record in form of model from the list of result rows
    public List<WarehouseModel> prepareModel(ArrayList<ArrayList<String>> rows) {
        List<WarehouseModel> models = new ArrayList<>();
        for (ArrayList<String> row : rows) {
            WarehouseModel model = new WarehouseModel();
            model.setId(CommonUtils.toInt(row.get(0)));
            model.setOrgId(CommonUtils.toInt(row.get(1)));
            model.setWarehouseId(CommonUtils.toInt(row.get(2)));
            model.setWarehouseName(row.get(3));
            model.setDescription(row.get(4));
            model.setInTransit(CommonUtils.toInt(row.get(5)) != 0);
            model.setActive(CommonUtils.toInt(row.get(6)) != 0);
            model.setDefault(CommonUtils.toInt(row.get(7)) != 0);
            model.setOrgDefault(CommonUtils.toInt(row.get(8)) != 0);
            model.setDisallowNegativeInventory(CommonUtils.toInt(row.get(10)) == 1 ? true : false);
            model.setReturn(CommonUtils.toInt(row.get(11)) == 1 ? true : false);
            models.add(model);
        }
        return models;
    }
}
