/*
 * Keeps the price lists of the selected profile in the PriceList table and serves them to callers,
 * with a per-instance cache for single-id lookups. insert replaces each list by deleting its old
 * row and inserting a new one, and broadcasts progress intents as it goes. When it finishes
 * without an error, it clears both this cache and the Products cache so later reads see fresh
 * prices. The readers build SQL from the column constants, run it through the inherited
 * executeQuery and map rows by position in prepareModel.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PriceListMaster extends DatabaseHandlerController {

    public static final String TABLE_NAME = "PriceList";
    /**
     * prepareModel reads columns by table position, not by these names, so a change to the table
     * layout must also update its indices.
     */
    public static final String Column_Id = "id";
    public static final String Column_priceListId = "priceListId";
    public static final String Column_profileId = "profileId";
    public static final String Column_name = "name";
    public static final String Column_description = "description";
    public static final String Column_enforcePriceLimit = "enforcePriceLimit";
    public static final String Column_currencyId = "currencyId";
    public static final String Column_sopriceList = "sopriceList";
    public static final String Column_taxIncluded = "taxIncluded";
    public static final String Column_validFrom = "validFrom";
    public static final String Column_stdPrecision = "stdPrecision";
    public static final String Column_pricePrecision = "pricePrecision";
    public static final String Column_isDefault = "isDefault";


    /**
     * The cache is per instance and keyed by priceListId alone. insert clears it, so
     * entries are loaded again after a reload.
     */
    Hashtable<Integer, PriceListModel> pricelistCache = new Hashtable<>();

    private final Context context;
    /**
     * Set by insert and reused across calls; the read methods go through executeQuery instead.
     */
    private DatabaseHandler dbhelper;
    private SQLiteDatabase sqliteDB;

    public PriceListMaster(Context context) {
        this.context = context;

    }

    /**
     * The database is opened and the transaction begun before the try block, so a failure at that
     * point propagates to the caller instead of reaching the error handler. A PRICELIST_MAX
     * broadcast first carries the list size. Then one PRICELIST_PROGRESS broadcast per model
     * carries its 1-based position, so a receiver can show 3 of 10, for example.
     */
    public void insert(List<PriceListModel> priceListModel) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();
        try {
            Intent intent = new Intent();
            intent.setAction("PRICELIST_PROGRESS_RECEIVER");
            intent.putExtra("PRICELIST_MAX", priceListModel.size());
            context.sendBroadcast(intent);
            int i = 0;

            // These names are in the same order as the values array below, and the two must stay
            // aligned index by index.
            String colNames[] = {"priceListId", "name", "description", "enforcePriceLimit", "currencyId", "sopriceList",
                    "taxIncluded", "profileId", "validFrom", "stdPrecision", "pricePrecision", "isDefault"};

            for (PriceListModel model : priceListModel) {
            	i++;
            	// Booleans are stored as 1 or 0, so those four entries are never null. profileId
            	// is always the selected profile.
            	Object[] values= {model.getPriceListId(), 
                        model.getName(), 
                        model.getDescription(), 
                        model.isEnforcePriceLimit() ? 1 : 0,
                        model.getCurrencyId(), 
                        model.isSopriceList() ? 1 : 0, 
                        model.isTaxIncluded() ? 1 : 0,
                        profileId, 
                        model.getValidFrom(),
                        model.getStdPrecision(), 
                        model.getPricePrecision(), 
                        model.isDefault() ? 1 : 0};
            	
                // Deleting the old row first makes a reload replace a list rather than add a
                // second row with the same id and profile.
                deleteExistingPriceList(model.getPriceListId());

                // This prepares a query conditionally based on non null values.
                String columnNames = "", columnValues = "";
                List<Object> bindArgs = new ArrayList<>();
                // Only non-null values get a column name and a placeholder. For example, with
                // description and validFrom null, ten columns and ten placeholders are listed, and
                // the table's defaults fill the other two.
                for (int valuesIndex = 0; valuesIndex < values.length; valuesIndex++){
                	if(values[valuesIndex] != null){
                		columnValues += "?,";
                		columnNames += colNames[valuesIndex]+",";
                		bindArgs.add(values[valuesIndex]);
                	}
                }
                
                // Each name and each placeholder added a trailing comma, which is cut here. If
                // every value were null, no row would be inserted.
                if(!columnValues.isEmpty()){
                	columnValues = columnValues.substring(0, columnValues.length()-1);
                	columnNames = columnNames.substring(0, columnNames.length()-1);

                	String query = "INSERT INTO " + TABLE_NAME + "(" + columnNames + ") values"+"("+columnValues+");";
                	Log.d("query", query);
                	sqliteDB.execSQL(query, bindArgs.toArray());
                }

                intent = new Intent();
                intent.setAction("PRICELIST_PROGRESS_RECEIVER");
                intent.putExtra("PRICELIST_PROGRESS", i);
                context.sendBroadcast(intent);

            }
            // Both caches are cleared only when the loop ends without an exception, just before
            // the commit.
            Products.resetCache(); // The prices might have updated. Reset the cache and have the latest price.
            pricelistCache.clear();
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    /**
     * true selects rows whose sopriceList is 1; false selects rows whose sopriceList is 0.
     */
    public List<PriceListModel> getAllPriceList(boolean soPriceList) {
        String query = "SELECT  * FROM "
                + TABLE_NAME + " WHERE " + Column_profileId + "=" + AppController.getInstance().getSelectedProfileId() + " and  " + Column_sopriceList + " =" + (soPriceList ? 1 : 0);
        ArrayList<ArrayList<String>> resultList = executeQuery(context, query);
        return prepareModel(resultList);
    }

    public List<PriceListModel> getAllPriceList() {
        String query = "SELECT  * FROM "
                + TABLE_NAME + " WHERE " + Column_profileId + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> resultList = executeQuery(context, query);
        return prepareModel(resultList);
    }

    /**
     * Index 0 (id) and index 6 are not read. A flag is true only when the stored value parses to
     * exactly 1.
     */
    private List<PriceListModel> prepareModel(ArrayList<ArrayList<String>> resultList) {

        List<PriceListModel> priceListModels = new ArrayList<>();
        for (ArrayList<String> row : resultList) {
            PriceListModel priceListModel = new PriceListModel();
            priceListModel.setPriceListId(CommonUtils.toInt(row.get(1)));
            priceListModel.setName(row.get(2));
            priceListModel.setDescription(row.get(3));
            priceListModel.setEnforcePriceLimit(CommonUtils.toInt(row.get(4)) == 1 ? true : false);
            priceListModel.setCurrencyId(CommonUtils.toInt(row.get(5)));
            priceListModel.setSopriceList(CommonUtils.toInt(row.get(7)) == 1 ? true : false);
            priceListModel.setTaxIncluded(CommonUtils.toInt(row.get(8)) == 1 ? true : false);
            priceListModel.setValidFrom(CommonUtils.toInt(row.get(9)));
            priceListModel.setStdPrecision(CommonUtils.toInt(row.get(10)));
            priceListModel.setPricePrecision(CommonUtils.toInt(row.get(11)));
            priceListModel.setDefault(CommonUtils.toInt(row.get(12)) == 1 ? true : false);
            priceListModels.add(priceListModel);
        }
        return priceListModels;
    }

    public void deleteAll() {
        String where = Column_profileId + "=" + AppController.getInstance().getSelectedProfileId();
        delete(context, TABLE_NAME, where);
    }

    /**
     * Queries on every call, unlike getPriceList, and returns the first match or null.
     */
    public PriceListModel getPriceListModel(int priceListId) {
        String query = "SELECT  * FROM "
                + TABLE_NAME + " WHERE " + Column_priceListId + " = " + priceListId + " and  " + Column_profileId + "=" + AppController.getInstance().getSelectedProfileId();
        List<PriceListModel> priceListModels = prepareModel(executeQuery(context, query));
        return priceListModels != null && priceListModels.size() > 0 ? priceListModels.get(0) : null;
    }

    /**
     * insert calls this for each model before that model's new row is written.
     */
    public void deleteExistingPriceList(int priceListId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = Column_priceListId + " = " + priceListId + " AND " + Column_profileId + " = " + profileId;
        delete(context, TABLE_NAME, where);
    }

    /**
     * Returns a pricelist available in the database, based on the pricelist id
     * provided as a parameter.
     * <p>
     * This function also maintains a cache. This prevents repeated
     * select queries.
     *
     * @param priceListId The pricelist id to be searched and provided as a filter.
     * @return {@link PriceListModel} based on the pricelist id
     */
    public PriceListModel getPriceList(int priceListId) {
        // An id of 0 returns null without running a query.
        if (priceListId == 0) return null;
        PriceListModel cachedPricelist = pricelistCache.get(priceListId);

        if (cachedPricelist == null) {
            String query = "SELECT  * FROM "
                    + TABLE_NAME + " WHERE " + Column_priceListId + " = " + priceListId + " and  " + Column_profileId + "=" + AppController.getInstance().getSelectedProfileId();
            List<PriceListModel> priceListModels = prepareModel(executeQuery(context, query));
            // A missing list gives null and is not cached, so every later call for that id queries
            // again.
            PriceListModel pricelist = priceListModels != null && priceListModels.size() > 0 ? priceListModels.get(0) : null;

            // Store in cache
            if (pricelist != null) pricelistCache.put(priceListId, pricelist);
            return pricelist;
        }

        return cachedPricelist;
    }

    /**
     * Returns the priceListId of the first default row that matches the flag filter and the
     * current profile, or 0 when no row matches.
     */
    public int getDefaultPricelist(boolean soPricelist) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "SELECT " + PriceListMaster.Column_priceListId + " FROM " + TABLE_NAME + " WHERE " +
                PriceListMaster.Column_isDefault + " = 1 " +
                " AND " + PriceListMaster.Column_sopriceList + " = " + (soPricelist ? "0" : "1") +
                " AND " + PriceListMaster.Column_profileId + "=" + profileId;
        ArrayList<ArrayList<String>> rows = executeQuery(context, sql);
        return rows.size() > 0 ? CommonUtils.toInt(rows.get(0).get(0)) : 0;
    }
}
