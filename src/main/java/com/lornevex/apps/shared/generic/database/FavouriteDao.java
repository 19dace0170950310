/*
 * Keeps the selected profile's favourite products in the FavouriteDao table. insert adds a batch
 * inside one transaction and first deletes any existing entry for the same product, so re-adding a
 * product replaces its entry instead of duplicating it. selectAllFavouriteProducts, isProductExist
 * and removeFromFavourite all filter on the profile id from AppController.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.FavouriteModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class FavouriteDao extends DatabaseHandlerController {

    /**
     * Assigned at the start of insert and closed through dbhelper in its finally block.
     */
    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;
    private final Context context;
    public static final String TABLE_NAME = "FavouriteDao";

    public static final String Column_Id = "id";
    public static final String Column_productId = "productId";
    public static final String Column_productName = "productName";
    public static final String Column_profileId = "profileId";

    public FavouriteDao(Context context1) {
        context = context1;
    }

    public void insert(List<FavouriteModel> favouriteList) {

        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();

        int profileId = AppController.getInstance().getSelectedProfileId();

        try {
            for (FavouriteModel model : favouriteList) {
                Object[] sqlArguments = {model.getProductId(), model.getProductName(), profileId};
                // The existence check and the delete go through the inherited executeQuery and
                // delete helpers rather than sqliteDB; the insert that follows runs on sqliteDB
                // inside the open transaction.
                if (isProductExist(model.getProductId())) {
                    removeFromFavourite(model.getProductId());
                }
                String query = "INSERT INTO " + TABLE_NAME + " (" + Column_productId + ", " + Column_productName + ", " +
                        Column_profileId + ")  values(?,?,?);";
                Log.d("Favourite", query);
                // Product id, product name and profile id are bound to the three placeholders in
                // that order.
                sqliteDB.execSQL(query, sqlArguments);
            }
            // If any insert throws, this is skipped and endTransaction rolls back the inserts made
            // on sqliteDB in this batch; the exception goes to ErrorMsg.showError and is not
            // rethrown.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e,
                    "");
        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    public List<FavouriteModel> selectAllFavouriteProducts() {
        String query = "select * from " + TABLE_NAME + " where " + Column_profileId + " = " +
                AppController.getInstance().getSelectedProfileId();
        List<FavouriteModel> favouriteList = prepareModel(super.executeQuery(context, query));
        return favouriteList;
    }

    public boolean isProductExist(int productId) {
        String query = "select * from " + TABLE_NAME + " where " + Column_productId + " = " +
                productId + " and " + Column_profileId + " = " + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> cursor = super.executeQuery(context, query);
        // True when at least one row exists for this product and profile.
        if (cursor != null && cursor.size() > 0) {
            return true;
        }
        return false;
    }

    public void removeFromFavourite(int productId) {
        int profileIdValue = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, Column_productId + " = " + productId + " AND " + Column_profileId + " = " + profileIdValue);
    }

    /**
     * Columns are read by position with a running index, so the order of the reads below must
     * follow the table's column layout.
     */
    private List<FavouriteModel> prepareModel(ArrayList<ArrayList<String>> cursor) {
        List<FavouriteModel> favModelList = new ArrayList<FavouriteModel>();

        for (ArrayList<String> arrayList : cursor) {
            FavouriteModel model = new FavouriteModel();
            int i = 0;
            model.setId(CommonUtils.toInt(arrayList.get(i++)));
            model.setProductId(CommonUtils.toInt(arrayList.get(i++)));
            i++; // column 2 is not read
            model.setProductName(arrayList.get(i++));
            model.setProfileId(CommonUtils.toInt(arrayList.get(i++)));
            favModelList.add(model);
        }
        return favModelList;
    }
}
