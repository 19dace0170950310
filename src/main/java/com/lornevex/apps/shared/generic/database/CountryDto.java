/*
 * Stores and reads country rows for the selected profile in the local SQLite database. insert
 * writes a whole list in one transaction and broadcasts progress as it goes. The lookups build SQL
 * text, run it through the inherited executeQuery and turn each row of strings into a
 * CountryDtoModel via prepareModel. Every read and delete except isEmpty filters on the profile id
 * AppController reports at call time, so the intended profile must be selected first.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornevex.apps.shared.addCustomer.model.CountryDtoModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

public class CountryDto extends DatabaseHandlerController {
	public static final String TABLE_NAME = "country";
	public static final String id ="id";
	public static final String country_id ="countryId";
	public static final String country_code ="countryCode";
	public static final String name ="name";
	public static final String profile_id ="profileId";
	public static final String defaultCountry ="defaultContry";

	private Context context;

	public CountryDto(Context context) {
		this.context = context;
	}

	/**
	 * All rows share one transaction under the current profile id; if any row fails, the error is
	 * shown, setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
	 */
	public void insert(List<CountryDtoModel> countryModelList) {
		DatabaseHandler dbhelper = null;
		SQLiteDatabase sqliteDB =null;
		int iProfileId = AppController.getInstance().getSelectedProfileId();

		try {

			dbhelper = DatabaseHandler.getInstance(context);
			sqliteDB = dbhelper.getWritableDatabase();

			sqliteDB.beginTransaction();

			// Listeners get COUNTRY_MAX with the list size, then one COUNTRY_PROGRESS per row with
			// the running count; three countries give max 3, then 1, 2, 3.
			Intent countryIntent = new Intent();
			countryIntent.setAction("COUNTRY_PROGRESS_RECEIVER");
			countryIntent.putExtra("COUNTRY_MAX", countryModelList.size());
			context.sendBroadcast(countryIntent);
			int iCount = 0;
			// columns and the values array are matched by position, so their order must stay in
			// step.
			String[] columns =  {country_id, country_code, name, profile_id, defaultCountry};
			for (CountryDtoModel country : countryModelList) {
				String query = "INSERT INTO " + TABLE_NAME + "(";
				iCount = iCount + 1;

				// The default flag is stored as the string "1" or "0", which prepareModel turns
				// back into a boolean.
				Object[] values = {country.getCountryId(), country.getCountryCode(), country.getName(), iProfileId, country.isDefaultCountry() ? "1" : "0"};

				String names = "", value = "";
				List<Object> args = new ArrayList<Object>();

				// only non-null values are written, together with their column names
				for (int i = 0; i < values.length; i++) {
					if (values[i] != null) {
						// Strings become ? placeholders bound from args; other non-null values are
						// inlined as SQL text through quoteIfString.
						if (values[i] instanceof String) {
							value += "?,";
							args.add(values[i]);
						} else {
							value += CommonUtils.quoteIfString( values[i]) + "," ;
						}
						names += columns[i] + ",";
					}
				}
				if (!value.isEmpty()) {
					// Trims the trailing comma from both lists; with a null country code the names
					// become countryId,name,profileId,defaultContry.
					value = value.substring(0, value.length() - 1);
					names = names.substring(0, names.length() - 1);
					query += names + ") values(" + value + ");";
					Log.d("query", query);
					sqliteDB.execSQL(query, args.toArray());
				}

				countryIntent = new Intent();
				countryIntent.setAction("COUNTRY_PROGRESS_RECEIVER");
				countryIntent.putExtra("COUNTRY_PROGRESS", iCount);
				context.sendBroadcast(countryIntent);

			}
			sqliteDB.setTransactionSuccessful();

			} catch (Exception e) {
				ErrorMsg.showError(context, "Error while running DB query", e, "");
			}finally {
				sqliteDB.endTransaction();
				dbhelper.close();
			}
	}




	public void deleteAll() {
		int iProfileId = AppController.getInstance().getSelectedProfileId();

		// Only the current profile's rows are removed.
		super.delete(context,TABLE_NAME, "profileId = " + iProfileId);
	}


	/**
	 * Returns the first exact name match under the current profile, or null when none match.
	 */
	public CountryDtoModel getSelectedCountryDetails(String countryName){
		CountryDtoModel model = null;
		int iProfileId = AppController.getInstance().getSelectedProfileId();

		String safeName = countryName;
		String query = "select * from "+ TABLE_NAME +" where "+ name +" =" + CommonUtils.quoteIfString( safeName) + " and "+ profile_id +"="+iProfileId;
		ArrayList<ArrayList<String>> resultSet=super.executeQuery(context, query);
		if(resultSet!=null && resultSet.size() >0){
			List<CountryDtoModel> countryModelList = prepareModel(resultSet);
			model = countryModelList.get(0);
		}
		return model;
	}

	/**
	 * Same query as getSelectedCountryDetails, but every matching row comes back as a list.
	 */
	public List<CountryDtoModel> selectCountryDetails(String countryName){
		List<CountryDtoModel> countryModelList = null;
		int iProfileId = AppController.getInstance().getSelectedProfileId();

		String safeName = countryName;
		String query = "select * from "+ TABLE_NAME +" where "+ name +" =" + CommonUtils.quoteIfString( safeName) + " and "+ profile_id +"="+iProfileId;
		ArrayList<ArrayList<String>> resultSet=super.executeQuery(context, query);
		countryModelList = prepareModel(resultSet);
		return countryModelList;
	}

	/**
	 * Checks the whole table across all profiles, so it is false while any profile still has
	 * countries.
	 */
	public boolean isEmpty(){
		com.lornevex.apps.shared.generic.utils.Log.d("query", "select * from "+ TABLE_NAME);
		ArrayList<ArrayList<String>> resultSet=super.executeQuery(context, "select * from "+ TABLE_NAME);
		return resultSet.size() <= 0;
	}

	private ArrayList<ArrayList<String>> getAll() {
		int iProfileId = AppController.getInstance().getSelectedProfileId();

		String query = "select * from "+ TABLE_NAME +" where "+ profile_id +" =" + iProfileId;
		com.lornevex.apps.shared.generic.utils.Log.d("query", query);
		return super.executeQuery(context, query);
	}

	public List<CountryDtoModel> getAllCountry() {
		ArrayList<ArrayList<String>> resultset = getAll();
		return prepareModel(resultset);
	}

	/**
	 * Reads positions 0 id, 1 countryId, 2 code, 3 name and 5 default flag; position 4 is not
	 * read, and a non-numeric countryId makes Integer.valueOf throw.
	 */
	public List<CountryDtoModel> prepareModel(ArrayList<ArrayList<String>> resultset) {
		List<CountryDtoModel> countryList = new ArrayList<CountryDtoModel>();
		for (ArrayList<String> row : resultset) {
			CountryDtoModel countryModel = new CountryDtoModel();
			countryModel.setId(CommonUtils.toInt(row.get(0)));
			countryModel.setCountryId(Integer.valueOf(row.get(1)));
			countryModel.setCountryCode(row.get(2));
			countryModel.setName(row.get(3));
			countryModel.setDefaultCountry(CommonUtils.toInt(row.get(5)) == 1);

			countryList.add(countryModel);
		}
		return countryList;
	}

}
