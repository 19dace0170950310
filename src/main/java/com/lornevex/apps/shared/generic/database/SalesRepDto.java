/*
 * Keeps a local SQLite cache of sales reps in the salesRep table, with every read, write and
 * delete limited to the profile id that AppController currently reports as selected. insert writes
 * a whole list in one transaction: for each rep it removes any row with the same bpId, serializes
 * the contacts list to JSON, inserts the row and broadcasts progress. The lookups build SQL
 * filters and pass the result rows to prepareModelList, which reads columns by position. The
 * table's column order must therefore match the indexes used there.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CustomerContactsModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SalesRepDto extends DatabaseHandlerController {
	/**
	 * Opened in insert and held only for that call; the lookups go through the superclass helpers
	 * instead.
	 */
	private SQLiteDatabase sqliteDB;
	/**
	 * Used both for database access and for sending the progress broadcasts, so it must be able to
	 * send broadcasts.
	 */
	private Context context;
	private DatabaseHandler dbhelper;
	/**
	 * Column names shared by the SQL builders; prepareModelList reads by index, so adding a column
	 * here also needs a matching index there.
	 */
	public static final String TABLE_NAME = "salesRep",id = "id",
			bpId = "bpId",
			name = "name",
			customerCode = "customerCode",
			soPriceListId = "soPriceListId",
			poPriceListId = "poPriceListId",
			routeId = "routeId",
			seaquenceNo = "seaquenceNo",
			email = "email",
			taxId = "taxId",
			contacts = "contacts",
			bpGroupId = "bpGroupId",
			postalCode = "postalCode",
			locationId = "locationId",
			locationName = "locationName",
			regionId = "regionId",
			regionName = "regionName",
			countryId = "countryId",
			countryName = "countryName",
			city = "city",address1 = "address1",
			address2 = "address2",
			phone = "phone",
			profileId = "profileId",

			loginUserName = "loginUserName",

			activeSalesRep = "activeSalesRep";

	public SalesRepDto(Context mContext) {
		super();
		context = mContext;
	}

	/**
	 * The profile id is read once, so every row in this batch gets the same profile even if the
	 * selection changes midway.
	 */
	public void insert(List<SalesRepModel> soList) {
		int profileIdVal = AppController.getInstance()
				.getSelectedProfileId();
		dbhelper = DatabaseHandler.getInstance(context);
		sqliteDB = dbhelper.getWritableDatabase();
		sqliteDB.beginTransaction();
		Object[] values;
		// Names 25 columns and has 25 placeholders; the values array below must keep exactly this
		// order.
		String query = "INSERT INTO " + TABLE_NAME + " (" + bpId + ", "
				+ name + "," + customerCode
				+ "," + soPriceListId + ", "
				+ poPriceListId + ", " + routeId
				+ ", " + seaquenceNo + ", " + email
				+ ", " + taxId + ", " + contacts
				+ ", " + bpGroupId + ", "
				+ postalCode + ", " + locationId
				+ ", " + locationName + ", " + countryId
				+ ", " + countryName + ","
				+ city + ", " + regionName+","+address1+","+address2+","+regionId
				+ " , "+phone+", "+ profileId +", "+activeSalesRep+","+loginUserName+")  values(?,?,?,?,?,  ?,?,?,?,?,?,?,?,?,?," +
				" ?,?,?,?,?,?,?,?,?,?);";

		try {

			{
				// Announces the total first so a receiver can size its progress bar;
				// SALESREP_PROGRESS then counts up to this value.
				Intent newintent = new Intent();
				newintent.setAction("SALESREP_PROGRESS_RECEIVER");
				newintent.putExtra("SALESREP_MAX", soList.size());
				context.sendBroadcast(newintent);
			}
			SalesRepModel so;
			int i = 0;
			Gson  gson = CustomGsonBuilder.getGson();
			// The contacts list is stored as one JSON text column, and prepareModelList hands it
			// back as a raw string.
			Type listType = new TypeToken<List<CustomerContactsModel>>() {}.getType();
			for (i = 0; i < soList.size(); i++) {
				so = soList.get(i);
				String contactsStr = gson.toJson(so.getContacts(), listType);

				// The active flag is stored as 1 or 0; prepareModelList turns it back into a
				// boolean by comparing with 1.
				values = new Object[] { so.getBpId(), so.getName(),
						so.getCustomerCode(), so.getSoPriceListId(),
						so.getPoPriceListId(), so.getRouteId(),
						so.getSeaquenceNo(), so.getEmail(), so.getTaxId(),
						contactsStr,  so.getBpGroupId(), so.getPostalCode(),
						so.getLocationId(), so.getLocationName(),
						so.getCountryId(), so.getCountryName(), so.getCity(),
						so.getRegionName(), so.getAddress1(), so.getAddress2(), so.getRegionId(),
						so.getPhone(), profileIdVal, (so.isActiveSalesRep()?1:0),
						so.getLoginUserName()
				};
				// Removing the old row for this bpId and profile first means repeated syncs
				// replace a rep instead of duplicating it.
				deleteExistingSalesRep(so.getBpId());
				Log.d("query", query);
				sqliteDB.execSQL(query, values);
				{
					Intent newintent = new Intent();
					newintent.setAction("SALESREP_PROGRESS_RECEIVER");
					// Reports a 1-based count; for a list of 3 the receiver gets 1, 2 and then 3,
					// the last equal to SALESREP_MAX.
					newintent.putExtra("SALESREP_PROGRESS", i+1);
					context.sendBroadcast(newintent);
				}
			}

			// Reached only when every row succeeded; otherwise endTransaction rolls back the whole
			// batch and the error is shown to the user.
			sqliteDB.setTransactionSuccessful();

		} catch (Exception e) {
			ErrorMsg.showError(context, "Error while running DB query", e, "");
		} finally {
			sqliteDB.endTransaction();
			dbhelper.close();
		}

	}

	/**
	 * Returns every rep for the selected profile, or an empty list when there are none.
	 */
	public List<SalesRepModel> getSalesReps() {
		int profileIdVal = AppController.getInstance()
				.getSelectedProfileId();
		String query = "SELECT  *  FROM " + TABLE_NAME + " WHERE " +
				profileId
				+ "=" + profileIdVal;
		ArrayList<ArrayList<String>> retarray = super.executeQuery(context,
				query);
		return prepareModelList(retarray);
	}

	/**
	 * Same as getSalesReps but also filtered by bpId; because insert replaces by bpId, this
	 * usually gives at most one rep.
	 */
	public List<SalesRepModel> getSalesReps2(int bpid) {
		int profileIdVal = AppController.getInstance()
				.getSelectedProfileId();
		String query = "SELECT  *  FROM " + TABLE_NAME + " WHERE " +
				profileId
				+ "=" + profileIdVal
				+ " and " + bpId + "=" + bpid;
		ArrayList<ArrayList<String>> retarray = super.executeQuery(context,
				query);
		return prepareModelList(retarray);
	}

	/**
	 * Returns the first matching row, or null when the profile has no rep with this bpId.
	 */
	public SalesRepModel getSalesRep(int bpid) {
		String select = "select * from "+TABLE_NAME+" where "+ bpId+ "="+bpid
				+" and  "+ profileId+ " ="+AppController.getInstance().getSelectedProfileId();

		ArrayList<ArrayList<String>> retobj = super.executeQuery(context,select);
		if(retobj!=null && retobj.size() >0){
			return prepareModelList(retobj).get(0);
		}
		return null;
	}
	/**
	 * If several rows are flagged active, the first row the query returns is used, because the
	 * query sets no order.
	 */
	public SalesRepModel getActiveSalesRep() {
		String select = "select * from "+TABLE_NAME+" where "+ activeSalesRep+ "="+1
				+" and  "+ profileId+ " ="+AppController.getInstance().getSelectedProfileId();

		ArrayList<ArrayList<String>> retobj = super.executeQuery(context,select);
		if(retobj!=null && retobj.size() >0){
			return prepareModelList(retobj).get(0);
		}
		return null;
	}
	public SalesRepModel checkIsSalesRep(String bpName) {
		int profileIdVal = AppController.getInstance()
				.getSelectedProfileId();
		// The lookup column depends on the configured API provider, so the same bpName can match
		// different reps after a provider change.
		boolean lornevex = Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider());
		// LorneVex API matches on the rep name, other providers on the login user name
		String opName    = lornevex ? name : loginUserName;
		// A non-null name is escaped and quoted with sqlEscapeString before it is put into the
		// SQL, so a name containing a quote such as O'Neil still matches; null goes through
		// quoteIfString instead.
		String bpNameLiteral = bpName == null ? CommonUtils.quoteIfString(bpName) : DatabaseUtils.sqlEscapeString(bpName);
		String select = "select * from "+TABLE_NAME+" where "+ opName+ "="+bpNameLiteral+" and  "+ profileId+ " ="+profileIdVal;

		ArrayList<ArrayList<String>> retobj = super.executeQuery(context,select);
		if(retobj!=null && retobj.size() >0){
			return prepareModelList(retobj).get(0);
		}
		return null;
	}
	/**
	 * Clears only the selected profile's reps; rows stored under other profiles stay.
	 */
	public void deleteAll(){
		int profileIdVal = AppController.getInstance()
				.getSelectedProfileId();
		String where = profileId + " = " + profileIdVal;
		super.delete(context,TABLE_NAME,where);
	}
	public void deleteExistingSalesRep(int bpIdVal) {
		int profileIdVal = AppController.getInstance()
				.getSelectedProfileId();
		String where = profileId + " = " + profileIdVal+ " AND "+bpId+" = "+bpIdVal;
		super.delete(context,TABLE_NAME,where);
	}

	/**
	 * Each row must hold at least 26 columns in table order, with id at index 0 and loginUserName
	 * at 25; an empty input gives an empty list.
	 */
	public ArrayList<SalesRepModel> prepareModelList(
			ArrayList<ArrayList<String>> retarray) {
		ArrayList<SalesRepModel> retarray2 = new ArrayList<>();
		SalesRepModel salesRep;

		for (ArrayList<String> row : retarray) {
			salesRep = new SalesRepModel();

			salesRep.setId(CommonUtils.toInt(row.get(0)));
			salesRep.setBpId(CommonUtils.toInt(row.get(1)));
			salesRep.setName(row.get(2));
			salesRep.setCustomerCode(row.get(3));
			salesRep.setSoPriceListId(CommonUtils.toInt(row.get(4)));
			salesRep.setPoPriceListId(CommonUtils.toInt(row.get(5)));
			salesRep.setRouteId(CommonUtils.toInt(row.get(6)));
			salesRep.setSeaquenceNo(row.get(7));
			salesRep.setEmail(row.get(8));
			salesRep.setTaxId(row.get(9));
			salesRep.setContactsJsonString(row.get(10));

			salesRep.setBpGroupId(CommonUtils.toInt(row.get(11)));
			// The postal code is stored as text but read back as an int through toInt.
			salesRep.setPostalCode(CommonUtils.toInt(row.get(12)));
			salesRep.setLocationId(CommonUtils.toInt(row.get(13)));
			salesRep.setLocationName(row.get(14));
			salesRep.setCountryId(CommonUtils.toInt(row.get(15)));
			salesRep.setCountryName(row.get(16));
			salesRep.setCity(row.get(17));
			salesRep.setRegionName(row.get(18));

			salesRep.setAddress1(row.get(19));
			salesRep.setAddress2(row.get(20));
			salesRep.setRegionId(CommonUtils.toInt(row.get(21)));

			salesRep.setPhone(row.get(22));
			salesRep.setProfileId(CommonUtils.toInt(row.get(23)));
			salesRep.setActiveSalesRep(CommonUtils.toInt(row.get(24)) == 1);
			salesRep.setLoginUserName(row.get(25));

			retarray2.add(salesRep);
		}

		return retarray2;
	}
}
