package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Base class of the DAOs: runs statements and queries on the shared DatabaseHandler or on a
 * database the caller passes in.
 * <p>
 * The overloads without a database open the shared handler, report a failure through ErrorMsg and
 * return normally (an empty result for queries), as the DAOs expect. The overloads that take a
 * database run on the caller's connection, usually inside the caller's transaction, and let a
 * failure propagate so that the caller's transaction is rolled back.
 * <p>
 * Query rows come back as lists of column values read as text, so numbers arrive as their decimal
 * text and a NULL column as null. Object[] arguments are bound in order to the statement's "?"
 * placeholders: null as NULL, whole numbers as integers, floating point numbers as reals,
 * BigDecimal as its plain digits, a Boolean as "true" or "false" and anything else as its text.
 */
public class DatabaseHandlerController {

    private static final String TAG = "DatabaseHandlerController";
    private static final String ERROR_TITLE = "Error while running DB query";

    public void execute(Context context, String sql) {
        execute(context, sql, (Object[]) null);
    }

    public void execute(Context context, String sql, Object[] args) {
        DatabaseHandler dbHandler = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            execute(context, sql, args, dbHandler.getWritableDatabase());
        } catch (Exception e) {
            ErrorMsg.showError(context, ERROR_TITLE, e, "");
        } finally {
            if (dbHandler != null) {
                dbHandler.close();
            }
        }
    }

    public void execute(Context context, String sql, SQLiteDatabase db) {
        execute(context, sql, null, db);
    }

    public void execute(Context context, String sql, Object[] args, SQLiteDatabase db) {
        Log.d(TAG, sql);
        if (args == null || args.length == 0) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, toBindArgs(args));
        }
    }

    /**
     * Runs one INSERT and returns the new row's id, or 0 when the insert failed.
     */
    public int execInsert(Context context, String sql) {
        DatabaseHandler dbHandler = null;
        SQLiteStatement statement = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            Log.d(TAG, sql);
            statement = dbHandler.getWritableDatabase().compileStatement(sql);
            return (int) statement.executeInsert();
        } catch (Exception e) {
            ErrorMsg.showError(context, ERROR_TITLE, e, "");
            return 0;
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (dbHandler != null) {
                dbHandler.close();
            }
        }
    }

    public void delete(Context context, String tableName, String whereClause) {
        DatabaseHandler dbHandler = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            delete(context, tableName, whereClause, dbHandler.getWritableDatabase());
        } catch (Exception e) {
            ErrorMsg.showError(context, ERROR_TITLE, e, "");
        } finally {
            if (dbHandler != null) {
                dbHandler.close();
            }
        }
    }

    public void delete(Context context, String tableName, String whereClause, SQLiteDatabase db) {
        Log.d(TAG, "delete from " + tableName + " where " + whereClause);
        db.delete(tableName, whereClause, null);
    }

    public ArrayList<ArrayList<String>> executeQuery(Context context, String sql) {
        return executeQuery(context, sql, (String[]) null);
    }

    /**
     * The arguments are bound, in order, to the "?" placeholders of the query.
     */
    public ArrayList<ArrayList<String>> executeQuery(Context context, String sql, String[] args) {
        DatabaseHandler dbHandler = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            return query(sql, args, dbHandler.getReadableDatabase());
        } catch (Exception e) {
            ErrorMsg.showError(context, ERROR_TITLE, e, "");
            return new ArrayList<>();
        } finally {
            if (dbHandler != null) {
                dbHandler.close();
            }
        }
    }

    /**
     * Runs the query on the caller's database, so it sees rows written in the caller's open
     * transaction. With keepOpen false the database is closed afterwards.
     */
    public ArrayList<ArrayList<String>> executeQuery(Context context, String sql, SQLiteDatabase db,
                                                     boolean keepOpen) {
        try {
            return query(sql, null, db);
        } finally {
            if (!keepOpen) {
                db.close();
            }
        }
    }

    /**
     * Runs the query, with its arguments bound to the "?" placeholders, on the caller's database.
     */
    public ArrayList<ArrayList<String>> executeQuery(Context context, String sql, String[] args,
                                                     SQLiteDatabase db) {
        return query(sql, args, db);
    }

    /**
     * Version of the SQLite library the app runs on, read from a temporary in-memory database.
     */
    public static String getSqliteVersion(Context context) {
        SQLiteDatabase memoryDb = SQLiteDatabase.create(null);
        try {
            String version = DatabaseUtils.stringForQuery(memoryDb, "select sqlite_version()", null);
            Log.i(TAG, "SQLite version " + version);
            return version;
        } finally {
            memoryDb.close();
        }
    }

    private ArrayList<ArrayList<String>> query(String sql, String[] args, SQLiteDatabase db) {
        Log.d(TAG, sql);
        ArrayList<ArrayList<String>> rows = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            int columnCount = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                ArrayList<String> row = new ArrayList<>(columnCount);
                for (int i = 0; i < columnCount; i++) {
                    row.add(cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static Object[] toBindArgs(Object[] args) {
        Object[] bindArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof BigDecimal) {
                bindArgs[i] = ((BigDecimal) arg).toPlainString();
            } else if (arg instanceof Boolean || arg instanceof Character) {
                bindArgs[i] = String.valueOf(arg);
            } else {
                bindArgs[i] = arg;
            }
        }
        return bindArgs;
    }
}
