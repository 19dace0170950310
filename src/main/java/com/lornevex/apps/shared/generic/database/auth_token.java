/*
 * Wraps the auth_token SQLite table with helpers that build SQL text and pass it to execute and
 * executeQuery in DatabaseHandlerController. insert adds a token row, update and select use
 * double-quoted values, and getExecuteResult and execute pass any query through unchanged;
 * isSelected instead checks a table named po.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;

import com.lornevex.apps.shared.generic.utils.CommonUtils;

import java.util.ArrayList;

public class auth_token extends DatabaseHandlerController {

    public static final String TABLE_NAME = "auth_token";

    // Columns
    public static final String access_token = "access_token";
    /**
     * The stored column is refresh_token, so SQL must use this constant's value.
     */
    public static final String refresh_toke = "refresh_token";
    public static final String token_type = "token_type";
    public static final String expires_in = "expires_in";
    public static final String scope = "scope";
    private Context context;

    public auth_token(Context context) {
        this.context = context;
    }

    /**
     * Strings are quoted through CommonUtils.quoteString before joining, and expires_in is always
     * included as a bare number. Values and columns pair by index; a null entry drops its column,
     * and because the separator is ", " two characters are trimmed at the end.
     */
    public void insert(String access_token, String token_type, String refresh_token, int expires_in, String scope) {

        // only required columns need to be shown here
        Object[] values = new Object[]{CommonUtils.quoteString(access_token), CommonUtils.quoteString(token_type), CommonUtils.quoteString(refresh_token), expires_in, CommonUtils.quoteString(scope)};
        String[] columns = new String[]{auth_token.access_token, auth_token.token_type, auth_token.refresh_toke, auth_token.expires_in, auth_token.scope};
        String valueString = "";
        String insertColumn = "";
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                valueString += values[i] + ", ";
                insertColumn += columns[i] + ", ";
            }
        }

        if (!valueString.isEmpty()) {
            valueString = valueString.substring(0, valueString.length() - 2);
            insertColumn = insertColumn.substring(0, insertColumn.length() - 2);
            String query = "INSERT INTO " + auth_token.TABLE_NAME + "(" + insertColumn + ") values(" + valueString + ");";
            super.execute(context, query);
        }
    }

    public void delete(String key, String value) {
        super.delete(context, TABLE_NAME, key + " = " + value);
    }

    public void update(String updateColumn, String updateValue, String conditionColumn, String conditionValue) {
        String query = "UPDATE " + TABLE_NAME + " set " + updateColumn + " = \"" + updateValue + "\" where " + conditionColumn + " = \"" + conditionValue + "\";";
        super.execute(context, query);
    }

    /**
     * Passing null columns selects *; the WHERE clause is added only when both key and val are
     * non-null, and ORDER BY only when both orderBy and sort are. Example: select(null, "scope",
     * "read", null, null) runs SELECT  * FROM auth_token WHERE scope = "read".
     */
    public ArrayList<ArrayList<String>> select(String columns, String key, String val, String orderBy, String sort) {
        String query = "SELECT " + (columns == null ? " * FROM " + TABLE_NAME : columns + " FROM " + TABLE_NAME);
        query += (key != null && val != null) ? " WHERE " + key + " = \"" + val + "\"" : "";
        query += ((sort != null && orderBy != null) ? " order by " + orderBy + " " + sort : "");
        return super.executeQuery(context, query);
    }

    /**
     * True when table po has at least one row with that po_no.
     */
    public boolean isSelected(int poNo) {
        return super.executeQuery(context, "select * from po where po_no=" + poNo).size() > 0;
    }
    public ArrayList<ArrayList<String>> getExecuteResult(String query) {
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        return rows;
    }

    public void execute(String query) {
        super.execute(context, query);
    }
}
