/*
 * Manages saved connection profiles in the profile SQLite table, each row holding server, login
 * and terminal settings plus an is_active text flag. insert and update bind their values through ?
 * placeholders via executeWithArgs, which also reads back the last inserted row id. set_default
 * marks one profile active after clearing the flag on every row, and the get_default, getDefault
 * and getPassword reads look for is_active equal to the text "true". Reads return raw rows or pass
 * them to prepareModel, which maps columns by position into ProfileModel objects.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class profile extends DatabaseHandlerController {

    public static final String TABLE_NAME = "profile";

    // Columns
    public static final String id = "id";
    public static final String name = "name";
    public static final String base_url = "base_url";
    public static final String user_name = "user_name";
    public static final String password = "password";
    public static final String pin = "pin";
    public static final String client_id = "client_id";
    public static final String client_secret = "client_secret";
    public static final String terminal_name = "terminal_name";
    public static final String is_active = "is_active";
    public static final String domain = "domain";
    private Context context;

    public profile(Context context) {
        this.context = context;
    }

    /**
     * Returns the new row id, or -1 when every argument is null or the statement fails. Null
     * arguments are left out of both the column list and the bound arguments rather than bound as
     * NULL.
     */
    public long insert(String name, String base_url, String user_name, String password, String pin, String client_id, String client_secret, String terminal_name, String is_active, String domain) {

        // only required columns need to be shown here
        Object[] values = new Object[]{name, base_url, user_name, password, pin, client_id, client_secret, terminal_name, is_active, domain};
        String[] columns = new String[]{profile.name, profile.base_url, profile.user_name, profile.password, profile.pin, profile.client_id, profile.client_secret, profile.terminal_name, profile.is_active, profile.domain};
        String valueString = "";
        String insertColumn = "";
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Each non-null value adds one placeholder, one column and one bound argument in
                // the same order, so their counts always match.
                valueString += "?, ";
                insertColumn += columns[i] + ", ";
                args.add(values[i]);
            }
        }

        if (!valueString.isEmpty()) {
            valueString = valueString.substring(0, valueString.length() - 2);
            insertColumn = insertColumn.substring(0, insertColumn.length() - 2);
            String query = "INSERT INTO " + profile.TABLE_NAME + "(" + insertColumn + ") values(" + valueString + ");";
            return executeWithArgs(query, args.toArray());
        }
        return -1;
    }

    /**
     * Runs the statement with bound arguments, then asks the same connection for
     * last_insert_rowid. After an UPDATE that value is the id of the connection's most recent
     * insert, not of the updated row, which is why update ignores the result. Failures are shown
     * through ErrorMsg and give -1.
     */
    private long executeWithArgs(String query, Object[] args) {
        DatabaseHandler dh = null;
        try {
            dh = DatabaseHandler.getInstance(context);
            SQLiteDatabase db = dh.getWritableDatabase();
            db.execSQL(query, args);
            return DatabaseUtils.longForQuery(db, "SELECT last_insert_rowid()", null);
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // dh stays null if getInstance throws, so close is only called on a handler that was
            // obtained.
            if (dh != null) {
                dh.close();
            }
        }
        return -1;
    }

    /**
     * The nine values are bound to the placeholders in this order, so a null argument writes NULL
     * to that column; is_active is not touched, and id is joined into the text as a number.
     */
    public void update(int id, String name, String base_url, String user_name, String password, String pin, String client_id, String client_secret, String terminal_name, String domain) {
        String query = "UPDATE " + TABLE_NAME + " set name = ? , base_url = ? , user_name = ? ,password=? ,pin=? ,client_id = ? , client_secret = ? , terminal_name = ? , domain = ? where " +profile.id + " = " + id + ";";
        Log.d("query", query);
        executeWithArgs(query, new Object[]{name, base_url, user_name, password, pin, client_id, client_secret, terminal_name, domain});
    }

    public void delete(String key, String value) {
        super.delete(context, TABLE_NAME, key + " = " + value);
    }

    /**
     * The name is passed through quoteIfString before joining; returns true when at least one
     * profile has that name.
     */
    public boolean is_exist(String name) {
        String query = "select * from profile where name=" + CommonUtils.quoteIfString(name);
        Log.d("query", query);
        return super.executeQuery(context, query).size() > 0;
    }

    /**
     * Same query building as the other tables: null columns means *, and WHERE and ORDER BY each
     * need both of their arguments non-null, with val in double quotes.
     */
    public ArrayList<ArrayList<String>> select(String columns, String key, String val, String orderBy, String sort) {
        String query = "SELECT " + (columns == null ? " * FROM " + TABLE_NAME : columns + " FROM " + TABLE_NAME);
        query += (key != null && val != null) ? " WHERE " + key + " = \"" + val + "\"" : "";
        query += ((sort != null && orderBy != null) ? " order by " + orderBy + " " + sort : "");
        return super.executeQuery(context, query);
    }

    private ArrayList<ArrayList<String>> selectAll() {
        Log.d("query", "select * from profile");
        return super.executeQuery(context, "select * from profile");
    }

    /**
     * Returns the raw rows of the profile with that id, or an empty list when none.
     */
    public ArrayList<ArrayList<String>> selectAll(int id) {
        String query = "select * from profile where id=" + id;
        Log.d("query", query);
        return super.executeQuery(context, query);
    }

    public void set_default(int id) {
        // is_active is stored as text, so the flag is the quoted string "true" rather than 1.
        String query = "UPDATE " + TABLE_NAME + " set " + is_active + "=\"true\" where " + profile.id + " =\"" + id + "\"";


        // Clearing every row first and only then setting the target leaves exactly the chosen
        // profile marked; in the reverse order the clear would also unmark the chosen one.
        super.execute(context, "UPDATE " + TABLE_NAME + " set " + is_active + "=\"false\"");
        super.execute(context, query);
    }
    /**
     * Returns the stored is_active text of the profile, such as "true" or "false".
     */
    public String is_default(int id) {
        String query = "select " + is_active + " from profile where id=" + id;
        Log.d("query", query);
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        return result.get(0).get(0);
    }

    public ArrayList<ArrayList<String>> get_default() {
        Log.d("query", "select * from profile where " + is_active + "= \"true\"");
        return super.executeQuery(context, "select * from profile where " + is_active + "= \"true\"");
    }

    /**
     * Runs the same query as get_default and returns whole rows of the active profile.
     */
    public ArrayList<ArrayList<String>> getPassword() {
        Log.d("query", "select * from profile where " + is_active + "= \"true\"");
        return super.executeQuery(context, "select * from profile where " + is_active + "= \"true\"");
    }


    private ArrayList<ArrayList<String>> getAll() {
        Log.d("query", "select * from profile");
        return super.executeQuery(context, "select * from profile");
    }

    public List<ProfileModel> getAllProfiles() {
        return prepareModel(getAll());
    }

    /**
     * Returns null when no profile has that id.
     */
    public ProfileModel getProfile(int id) {
        List<ProfileModel> models = prepareModel(selectAll(id));
        return models != null && !models.isEmpty() ? models.get(0) : null;
    }

    /**
     * Returns the first profile whose is_active text is "true", or null when none is active.
     */
    public ProfileModel getDefault() {
        Log.d("query", "select * from profile where " + is_active + "= \"true\"");
        List<ProfileModel> models = prepareModel(super.executeQuery(context, "select * from profile where " + is_active + "= \"true\""));
        return models != null && !models.isEmpty() ? models.get(0) : null;
    }

    /**
     * True only when the table has no profiles at all.
     */
    public boolean isEmpty() {
        Log.d("query", "select * from profile");
        return super.executeQuery(context, "select * from profile").size() <= 0;
    }

    public ArrayList<ArrayList<String>> getExecuteResult(String query) {
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        return rows;
    }

    // get record in form of model from the list of result rows
    public List<ProfileModel> prepareModel(ArrayList<ArrayList<String>> rows) {
        List<ProfileModel> models = new ArrayList<>();
        for (ArrayList<String> row : rows) {
            ProfileModel model = new ProfileModel();
            model.setId(CommonUtils.toInt(row.get(0)));
            model.setName(row.get(1));
            model.setBaseURl(row.get(2));
            model.setUserName(row.get(3));
            model.setPassword(row.get(4));
            model.setPin(row.get(5));
            model.setClientId(row.get(6));
            model.setClientSecret(row.get(7));
            model.setTerminalName(row.get(8));
            model.setIsActive(new Boolean(row.get(9)));
            model.setDomain(row.get(10));
            models.add(model);
        }
        return models;
    }
    public void execute(String query){
        super.execute(context, query);
    }
}
