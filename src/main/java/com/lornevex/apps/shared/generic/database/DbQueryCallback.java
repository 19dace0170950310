/*
 * Callback that receives a query's rows, an update's affected-row count, or an exception.
 */
package com.lornevex.apps.shared.generic.database;

import java.util.ArrayList;

interface DbQueryCallback {

	public void onQueryComplete(ArrayList<ArrayList<String>> resultset);
	public void onUpdateComplete(int rowsAffected);
	public void onError(Exception e);
}
