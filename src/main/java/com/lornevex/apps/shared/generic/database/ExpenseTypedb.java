/*
 * Saves and lists expense types for the selected profile in the ExpenseTypes table. insert writes
 * only the non-null arguments as bound parameters, deleteAll removes the profile's rows, and
 * selectAll reads them back through prepareModel, which maps columns by position onto
 * ExpenseTypeModel.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvetia.core.ExpenseTypeModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ExpenseTypedb extends DatabaseHandlerController {

    public static final String TABLE_NAME = "ExpenseTypes";
    private Context context;

    // fields
    public static final String id = "id";
    public static final String name = "name";
    public static final String value = "value";
    public static final String expenseTypeID = "expenseTypeID";
    public static final String description = "description";
    public static final String profileId = "profileId";


    public ExpenseTypedb(Context mContext) {
        context = mContext;
    }

    // queries
    public void insert(String name, String value, String expenseTypeID, String description) {

        // The profile id is boxed from an int, so it is never null and every insert includes at
        // least that column.
        Object[] objectArr = {name, value, expenseTypeID, description,
                AppController.getInstance().getSelectedProfileId()};

        // column names are qualified because the parameters shadow them
        String columnNames[] = {ExpenseTypedb.name, ExpenseTypedb.value, ExpenseTypedb.expenseTypeID,
                ExpenseTypedb.description, profileId};

        String values = "";
        String cols = "";
        List<Object> args = new ArrayList<Object>();

        // Example: insert("Fuel", null, "3", null) gives cols "name, expenseTypeID, profileId, "
        // and values "?, ?, ?, " with the arguments Fuel, 3 and the profile id.
        for (int i = 0; i < columnNames.length; i++) {
            if (objectArr[i] != null) {
                values += "?, ";
                cols += columnNames[i] + ", ";
                args.add(objectArr[i]);
            }
        }

        // Because profileId is always present this branch always runs; the two substrings remove
        // the trailing ", ".
        if (!values.isEmpty()) {
            values = values.substring(0, values.length() - 2); // Remove last ,
            cols = cols.substring(0, cols.length() - 2);
            String query = "INSERT INTO " + TABLE_NAME + "(" + cols + ") values("
                    + values + ");";
            Log.d("query",query);
            DatabaseHandler dbhelper = DatabaseHandler.getInstance(context);
            try {
                SQLiteDatabase db = dbhelper.getWritableDatabase();
                db.execSQL(query, args.toArray());
            } catch (Exception e) {
                ErrorMsg.showError(context, "Error while running DB query", e,
                        "");
            } finally {
                dbhelper.close();
            }
        }
    }//insert

    public void deleteAll() {
        int profileIdValue =  AppController.getInstance()
                .getSelectedProfileId();
        super.delete(context, TABLE_NAME, profileId
                + " = " + profileIdValue);
    }

    // queries
    public List<ExpenseTypeModel> selectAll() {
        String query = "select * from " + TABLE_NAME + " where " + profileId
                + "=" + AppController.getInstance().getSelectedProfileId();
        List<ExpenseTypeModel> chargeList = prepareModel(super.executeQuery(
                context, query));
        return chargeList;
    }

    /**
     * Reads id, name, value, expenseTypeID and description by position. expenseTypeID is stored
     * from a String but read back as an int through CommonUtils.toInt, and the profileId column is
     * not mapped.
     */
    private List<ExpenseTypeModel> prepareModel(ArrayList<ArrayList<String>> cursor) {
        List<ExpenseTypeModel> expenseTypeList = new ArrayList<ExpenseTypeModel>();

        for (ArrayList<String> list : cursor) {
            ExpenseTypeModel expenseType = new ExpenseTypeModel();

            int i = 0;
            expenseType.setId(CommonUtils.toInt(list.get(i++)));
            expenseType.setName(list.get(i++));
            expenseType.setValue(list.get(i++));
            expenseType.setExpenseTypeId(CommonUtils.toInt(list.get(i++)));
            expenseType.setDescription(list.get(i++));

            expenseTypeList.add(expenseType);
        }
        return expenseTypeList;
    }

}
