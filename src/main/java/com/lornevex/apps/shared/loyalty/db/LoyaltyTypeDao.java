/*
 * Keeps loyalty types in a SQLite table per selected profile, written either one at a time or as a
 * full replacement list, and reads them back as LoyaltyType objects. The list insert deletes the
 * profile's rows and writes the new ones in one transaction while reporting progress to the sync
 * download manager. Reads filter by the same profile and map columns by position in prepareModel.
 * isActive is stored as "Y"/"N", while isDefault is bound as whatever getDefault returns, and
 * prepareModel reads it back accordingly.
 */
package com.lornevex.apps.shared.loyalty.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.DatabaseHandler;
import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.loyalty.model.LoyaltyType;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyTypeDao  extends DatabaseHandlerController {

    public static final String TABLE_NAME = "LoyaltyType";

    public static final String profile_id = "profile_id";
    public static final String Column_loyaltyTypeId = "loyaltyTypeId";
    public static final String Column_name = "name";
    public static final String Column_isActive = "isActive";
    public static final String Column_isDefault = "isDefault";


    private Context context;

    public LoyaltyTypeDao(Context context) {
        this.context = context;
    }

    /**
     * Adds one type for the selected profile through the base class's execute. It neither clears
     * existing rows first nor uses insert or replace, unlike the list insert below.
     */
    public void insert(LoyaltyType loyaltyType) {
            String sql = "insert into " + TABLE_NAME + " (" + profile_id + ", " + Column_loyaltyTypeId + ", " + Column_name + ", " + Column_isActive + ", " + Column_isDefault + ") values(?, ?, ?, ?, ?);";
            // isDefault is bound here and in the list insert without the "Y"/"N" conversion that
            // isActive gets.
            super.execute(context, sql, new Object[]{
                    AppController.getInstance().getSelectedProfileId(),
                    loyaltyType.getLoyaltyTypeId(),
                    loyaltyType.getName(),
                    loyaltyType.getActive() ? "Y" : "N",
                    loyaltyType.getDefault()});

    }

    /**
     * Replaces the selected profile's types. One transaction covers the delete and every insert,
     * so any exception rolls them all back and is shown instead of thrown. An empty list commits
     * the delete alone, leaving the profile with no types.
     */
    public void insert(List<LoyaltyType> loyaltyTypes) {
        DatabaseHandler dh = null;
        SQLiteDatabase db = null;
        try {

            dh = DatabaseHandler.getInstance(context);
            db = dh.getWritableDatabase();
            db.beginTransaction();

            // Code 119 is passed both here and to every progress call in the loop, with the
            // maximum set to the list size.
            AbstractSyncManagerFactory.getFactory().getDownloadManager().loyaltyMaxUpdate(context, 119, loyaltyTypes.size());
            int pId = AppController.getInstance().getSelectedProfileId();

            // Clear previous data
            db.delete(TABLE_NAME, profile_id + "=" + pId, null);


            // Pre-incremented inside the progress call, so n types report 1 through n.
            int count = 0;
            for (LoyaltyType loyaltyType : loyaltyTypes) {
                String sql = "insert or replace into " + TABLE_NAME + " (" + profile_id + ", " + Column_loyaltyTypeId + ", " + Column_name + ", " + Column_isActive + ", " + Column_isDefault + ")" + " " + " values(?, ?, ?, ?, ?);";
                db.execSQL(sql, new Object[]{
                        pId,
                        loyaltyType.getLoyaltyTypeId(),
                        loyaltyType.getName(),
                        loyaltyType.getActive() ? "Y" : "N",
                        loyaltyType.getDefault()});

                AbstractSyncManagerFactory.getFactory().getDownloadManager().loyaltyProgressUpdate(context, 119, ++count);
            }

            // Reached only when every insert succeeded. Without it, endTransaction also undoes the
            // delete.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query",
                    e, "");
        } finally {
            // Runs on success and failure alike, ending the transaction and then closing the
            // handler in that order.
            if (db != null)
                db.endTransaction();
            if (dh != null)
                dh.close();
        }
    }

    /**
     * Returns the selected profile's types whose isActive is exactly "Y". An empty result gives an
     * empty list.
     */
    public List<LoyaltyType> selectAll() {
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() + " and " + Column_isActive + "= " + CommonUtils.quoteString("Y") + "";
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        return prepareModel(list);

    }

    /**
     * Returns null if the selected profile has no type with this id, otherwise the first row.
     */
    public LoyaltyType get(int typeId) {
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() + " and " + Column_loyaltyTypeId + "= " + typeId + "";
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);

        if (list.isEmpty()) {
            return null;
        }
        List<LoyaltyType> model = prepareModel(list);
        return model.get(0);
    }

    /**
     * Reads columns by position from a select *, skipping index 0, so these indices must track the
     * table's column order. The name at index 2 is copied as is, null included.
     */
    private List<LoyaltyType> prepareModel(ArrayList<ArrayList<String>> list) {
        List<LoyaltyType> loyaltyTypes = new ArrayList<>();
        for (List<String> type : list) {
            LoyaltyType loyaltyType = new LoyaltyType();

            loyaltyType.setLoyaltyTypeId(CommonUtils.toInt(type.get(1)));
            loyaltyType.setName(type.get(2));
            // isActive is stored as "Y"/"N"
            loyaltyType.setActive("Y".equals(type.get(3)));
            // isDefault reads as true for "1" (a bound boolean) or "true", ignoring case. "Y" and
            // null read as false.
            loyaltyType.setDefault("1".equals(type.get(4)) || Boolean.valueOf(type.get(4)));
            loyaltyTypes.add(loyaltyType);
        }

        return loyaltyTypes;
    }
}
