/*
 * Stores category image records in the categoryimage table, each holding a category id, path,
 * parent id, file name and profile id. insert writes one model in its own transaction and leaves
 * out any null fields. removeCategoryImage deletes the selected profile's rows for a category.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CategoryImageModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

public class CategoryImageDao extends DatabaseHandlerController {

    public static final String TABLE_NAME ="categoryimage";
    public static final String productCategoryId ="product_Categoryid";
    public static final String path ="path";
    public static final String ParentCategoryId ="Parent_categoryid";
    public static final String fileName ="fileName";
    public static final String profileId ="profileId";

    private Context context;
    /**
     * Reassigned on every insert call, so overlapping calls on the same object share these fields.
     */
    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;

    public CategoryImageDao(Context context){
        this.context = context;
    }

    public void insert(CategoryImageModel cm) {

        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        // The transaction starts before the try block. If getWritableDatabase or beginTransaction
        // throws, the exception reaches the caller instead of ErrorMsg.
        sqliteDB.beginTransaction();
        try {
            String columns[] = new String[]{
                    productCategoryId,
                    path,
                    ParentCategoryId,
                    fileName,
                    CategoryImageDao.profileId
            };

            Object[] array = new Object[]{
                    cm.getProductCategoryId(),
                    cm.getPath(),
                    cm.getParentCategoryId(),
                    cm.getFileName(),
                    cm.getProfileId()
            };
            String insertValues = "";
            String insertColumns = "";
            // columns and array are paired by index; a null field leaves its column out of the
            // INSERT.
            for (int i = 0; i < columns.length; i++) {
                if (array[i] != null) {
                    insertValues += (CommonUtils.quoteIfString(array[i]) + ",");
                    insertColumns += (columns[i] + ",");
                }
            }
            if (!insertValues.isEmpty()) {
                insertValues = insertValues.substring(0, insertValues.length() - 1);
                insertColumns = insertColumns.substring(0, insertColumns.length() - 1);

                String query = "INSERT INTO " + TABLE_NAME +
                        "(" + insertColumns + ")" +
                        " values(" + insertValues + ");";
                Log.d("CategoryImageDao", query);
                sqliteDB.execSQL(query);
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context,"Error while running DB query",e,"");

        } finally {
            // Rolls back unless setTransactionSuccessful was reached, then closes the helper.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    public void removeCategoryImage(int categoryId) {
        int profileid= AppController.getInstance().getSelectedProfileId();
        // Matches product_Categoryid together with the profile selected in AppController, so other
        // profiles' images for the same id are kept.
        super.delete(context, TABLE_NAME, profileId+"="+profileid+" AND "+productCategoryId+ "= "+categoryId);
    }
}
