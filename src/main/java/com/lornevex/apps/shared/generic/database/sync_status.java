/*
 * Writes and reads rows of the sync_status table, which holds an id, a type, a status and a
 * remort_record_id. insert builds an INSERT from the non-null values only and binds them, and
 * update binds its two values, both running through executeWithArgs, which opens the shared
 * DatabaseHandler, runs one statement, reports any failure through ErrorMsg and closes the
 * handler. delete, select, getExecuteResult and execute build or pass SQL text to the inherited
 * helpers.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;

import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

public class sync_status extends DatabaseHandlerController {
    public static final  String TABLE_NAME = "sync_status";
    public static final String id = "id";
    public static final String type = "type";
    public static final String status = "status";
    public static final String remort_record_id = "remort_record_id";



    private Context context;

    public sync_status(Context context) {
        this.context = context;
    }

    /**
     * Null arguments are left out of the column list, so insert(null, "order", "pending", null)
     * runs INSERT INTO sync_status(type, status) values(?, ?); if every argument is null nothing
     * is executed.
     */
    public void insert(Integer id , String type , String status, Integer remort_record_id) {
        Object[] coloumnvalues = new Object[]{id, type, status, remort_record_id};
        String[] colounNames = new String[]{sync_status.id, sync_status.type, sync_status.status, sync_status.remort_record_id};
        String params_ = "", fieldNames = "";
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < coloumnvalues.length; i++) {
            if (coloumnvalues[i] == null)
                continue;
            params_ += "?, ";
            fieldNames += colounNames[i] + ", ";
            args.add(coloumnvalues[i]);
        }
        if (!params_.isEmpty()) {
            // Drops the trailing ", " left by the loop from both lists.
            params_ = params_.substring(0, params_.length() - 2);
            fieldNames = fieldNames.substring(0, fieldNames.length() - 2);
            executeWithArgs("INSERT INTO " + sync_status.TABLE_NAME + "(" + fieldNames + ") values(" + params_+ ");", args.toArray());
        }
    }

    private void executeWithArgs(String sql, Object[] args) {
        DatabaseHandler dbHandler = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            dbHandler.getWritableDatabase().execSQL(sql, args);
        } catch (Exception e) {
            ErrorMsg.showError(context,"Error while running DB query",e,"");
        } finally {
            if (dbHandler != null) dbHandler.close();
        }
    }

    public void delete(String key, String value) {
        super.delete(context, sync_status.TABLE_NAME, key + " = " + value);
    }


    /**
     * key and Checkkey are placed into the SQL as column names, while values and action are bound
     * as parameters.
     */
    public void update(String key, String values, String Checkkey, String action) {
        executeWithArgs("UPDATE " + sync_status.TABLE_NAME + " set " + key + " = ? where " + Checkkey + " = ?;", new Object[]{values, action});
    }

    /**
     * With fields null every column is selected; the WHERE clause is added only when key and value
     * are both non-null, with value in double quotes.
     */
    public ArrayList<ArrayList<String>> select(String fields, String key, String value,
                                               String groupBy, String orderBy
    ) {
        String sql = "SELECT ";
        if( fields == null ) {
            sql += " * FROM" + " " + sync_status.TABLE_NAME;
        } else {
            sql += fields + " FROM" + " " + sync_status.TABLE_NAME;
        }

        if ( key != null && value != null ) {
            sql += " WHERE " + key + " = \"" + value + "\"";
        }

        // Both must be given: groupBy supplies the sort column and orderBy the direction, so "id"
        // and "desc" give "order by id desc".
        if (orderBy != null && groupBy != null) {
            sql += " order by " + groupBy + " " + orderBy;
        }
        return super.executeQuery(context, sql);
    }

    public ArrayList<ArrayList<String>> getExecuteResult(String query){
        return super.executeQuery(context,query);
    }

    public void execute(String query){
        super.execute(context,query);
    }
}
