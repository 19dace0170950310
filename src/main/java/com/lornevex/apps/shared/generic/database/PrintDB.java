/*
 * Logs a table name and then each result row as text when constructed; the object keeps no state.
 */
package com.lornevex.apps.shared.generic.database;

import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;

public class PrintDB {
    public PrintDB(String table, ArrayList<ArrayList<String>> result){
        Log.d("Table",table);
        for (ArrayList<String> row : result){
            Log.d("TableData-"+table,row.toString());
        }
    }
}
