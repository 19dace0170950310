/*
 * Replaces the table's contents with one row holding the app version and the current time in
 * milliseconds. The delete and the insert run in one transaction. Errors are shown through
 * ErrorMsg.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.pos.model.AppDetailsModel;

import java.util.Date;

/**
 * Keeps the details of the installed app, recorded at each login. The table holds one row: the
 * latest details and when they were stored.
 */
public class AppDetailsDto extends DatabaseHandlerController {

    public static final String TABLE_NAME = "AppDetails";
    public static final String id = "id";
    public static final String appVersion = "appVersion";
    public static final String updatedTime = "updatedTime";

    private Context context;

    public AppDetailsDto(Context context) {
        this.context = context;
    }

    public void insert(AppDetailsModel model) {
        DatabaseHandler dbhelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Clearing the table first is what keeps it at a single row.
            db.delete(TABLE_NAME, null, null);
            db.execSQL("INSERT INTO " + TABLE_NAME + " (" + appVersion + ", " + updatedTime + ") values(?, ?);",
                    new Object[]{model.getAppVersion(), new Date().getTime()});
            // Reached only when both statements succeed. Otherwise endTransaction rolls back the
            // delete, and the earlier row stays in place.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            db.endTransaction();
            // The helper is closed at the end of every call, after the transaction ends.
            dbhelper.close();
        }
    }
}
