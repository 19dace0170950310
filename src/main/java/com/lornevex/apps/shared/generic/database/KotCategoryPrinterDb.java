/*
 * Stores which printer, by name and address, each category is assigned to for the currently
 * selected profile. insert walks a list of models inside one transaction. For each one it asks
 * existingData whether the category already has a row, then either rewrites the printer through
 * updatePrinterDetails or inserts a new row. Reads turn the string rows from the base-class query
 * into models through prepareModel, and delete drops every category row that points at a given
 * printer. Every statement is scoped by the profile id read from AppController at call time, so
 * switching profile changes which rows all methods see.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.print.CategoryPrinterModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class KotCategoryPrinterDb extends DatabaseHandlerController {

    public static final String TABLE_NAME ="CategoryPrinter";
    public static final String id="id";
    public static final String category_id="category_id";
    public static final String category_name="category_name";
    public static final String printerName="printerName";
    public static final String printerAddress ="printerAddress";
    public static final String profileId="profileId";

    /**
     * Set only by insert, reopened on each call and closed in its finally block, so it holds no
     * live connection between calls.
     */
    private DatabaseHandler dbhelper;
    private SQLiteDatabase sqliteDB;
    private final Context context;

    public KotCategoryPrinterDb(Context context) {

        this.context = context;
    }


    public boolean insert(List<CategoryPrinterModel> categoryPrinterModels) {

        // Read once before the loop, so every row of one batch carries the same profile id.
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();

        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        // The transaction covers the inserts run on sqliteDB; existingData and
        // updatePrinterDetails go through base-class helpers with the context instead of this
        // handle.
        sqliteDB.beginTransaction();
        String[] column = {category_id, category_name, printerName, printerAddress, profileId };
        try {
            for(CategoryPrinterModel categoryPrinterModel: categoryPrinterModels) {
                // Paired with the column array by index, so both must keep the same five-entry
                // order.
                Object[] values = {categoryPrinterModel.getCategoryId(), categoryPrinterModel.getCategoryName(), categoryPrinterModel.getPrinterName(),
                        categoryPrinterModel.getPrinterAddress(), selectedProfileId};

                // A category that already has a row in this profile is updated rather than
                // inserted. The update rewrites only printer name and address, so the stored
                // category name stays as it was.
                CategoryPrinterModel categoryPrinterModelList = existingData(categoryPrinterModel.getCategoryId());
                if (categoryPrinterModelList != null) {
                    updatePrinterDetails(categoryPrinterModel);
                } else {


                    String values1 = "";
                    String columns1 = "";
                    List<Object> bindArgs = new ArrayList<>();
                    // Null values are left out of the statement instead of being bound as NULL.
                    // For example, a null printer address gives INSERT INTO
                    // CategoryPrinter(category_id,category_name,printerName,profileId)
                    // values(?,?,?,?); with four bind arguments.
                    for (int i = 0; i < 5; i++) {
                        if (values[i] != null) {
                            values1 += "?,";
                            columns1 += column[i] + ",";
                            bindArgs.add(values[i]);
                        }
                    }

                    if (!values1.isEmpty()) {
                        // Strips the trailing comma left by the loop from both lists.
                        values1 = values1.substring(0, values1.length() - 1);
                        columns1 = columns1.substring(0, columns1.length() - 1);
                        String sql = "INSERT INTO " + TABLE_NAME + "(" + columns1 + ") values(" + values1 + ");";

                        Log.d("query", sql);
                        sqliteDB.execSQL(sql, bindArgs.toArray());

                    }
                }
            }
            // Reached only if every row succeeded; an exception skips it, so endTransaction rolls
            // back the inserts made on sqliteDB.
            sqliteDB.setTransactionSuccessful();

        } catch (Exception e) {
            // The error is shown to the user and false is returned, while the finally block still
            // ends the transaction and closes the helper.
            ErrorMsg.showError(context, "Error while running DB query", e, "");
            return false;
        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();
        }

        return true;
    }

    public CategoryPrinterModel existingData(int cat_id){
        int  selectedProfileId = AppController.getInstance().getSelectedProfileId();
        // Both ids are concatenated into the SQL as integers. Only the first matching row is
        // returned, or null when the category has no row in this profile.
        String sql = "SELECT " +" "+ " *" +" " +" FROM "+ TABLE_NAME +" WHERE "+ profileId +"=" + selectedProfileId + " and " + category_id + " =" + cat_id;
        ArrayList<ArrayList<String>> arrayLists = super.executeQuery(context,sql);
        List<CategoryPrinterModel> resultModel;
        if (arrayLists != null && arrayLists.size() > 0) {
            resultModel = prepareModel(arrayLists);
            return resultModel.get(0);
        } else {
            return null;
        }
    }

    public void updatePrinterDetails(CategoryPrinterModel categoryPrinterModel) {

        int  selectedProfileId = AppController.getInstance().getSelectedProfileId();
        // Only printerName and printerAddress change; rows are matched by category id and the
        // selected profile.
        String sql= " UPDATE "+ TABLE_NAME +" set "+ printerName +" ="+  CommonUtils.quoteIfString(categoryPrinterModel.getPrinterName())
                + " ," + printerAddress +" =" +  CommonUtils.quoteIfString(categoryPrinterModel.getPrinterAddress())
                + " where "+ category_id +" =" + categoryPrinterModel.getCategoryId() + " AND " + profileId +"=" + selectedProfileId;
        super.execute(context,sql);
    }

    public void delete(String printerName,String printerAddress) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        // Matches on printer name and address, so every category mapped to that printer in this
        // profile loses its row.
        String sql = KotCategoryPrinterDb.printerName + " = " + CommonUtils.quoteIfString(printerName) + " AND " + KotCategoryPrinterDb.printerAddress+ "=" + CommonUtils.quoteIfString(printerAddress)
                + " AND " + profileId+ "="+selectedProfileId;
        super.delete(context, TABLE_NAME,sql);
    }

    public List<CategoryPrinterModel> prepareModel(ArrayList<ArrayList<String>> arrayLists) {
        List<CategoryPrinterModel> categoryPrinterModels = new ArrayList<>();
        for (int k = 0; k < arrayLists.size(); k++) {
            ArrayList<String> arrayList = arrayLists.get(k);
            CategoryPrinterModel categoryPrinterModel = new CategoryPrinterModel();
            // Positional mapping that relies on SELECT * returning columns in table order: id,
            // category_id, category_name, printerName, printerAddress, profileId.
            categoryPrinterModel.setId(CommonUtils.toInt(arrayList.get(0)));
            categoryPrinterModel.setCategoryId(CommonUtils.toInt(arrayList.get(1)));
            categoryPrinterModel.setCategoryName(arrayList.get(2));
            categoryPrinterModel.setPrinterName(arrayList.get(3));
            categoryPrinterModel.setPrinterAddress(arrayList.get(4));
            categoryPrinterModel.setProfileId(CommonUtils.toInt(arrayList.get(5)));


            categoryPrinterModels.add(categoryPrinterModel);
        }
        return categoryPrinterModels;
    }

}
