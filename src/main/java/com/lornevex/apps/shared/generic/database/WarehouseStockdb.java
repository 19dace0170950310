/*
 * Keeps a per-profile stock table keyed by warehouse, product, unit of measure and asi id, holding
 * starting, current and available quantities plus an optional tags JSON string. Bulk writes go
 * through insert, which upserts a list in one transaction and broadcasts progress. The add and
 * deduct methods update a matching row in place, or fall back to insert for a new one. The two
 * adjust methods fold quantities from SalesLines and SalesRecord for the selected trip plan into a
 * freshly loaded list, and createTagValueTable rebuilds AsiTagValue from stored tags for the two
 * attribute lookups. Every read and write is scoped to the profile AppController reports as
 * selected at call time.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.Attribute;
import com.lornevex.apps.shared.generic.models.BasicProduct;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.WareHouseInventoryModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most SQL here runs through the execute, executeQuery and delete helpers of
 * DatabaseHandlerController. Only insert and createTagValueTable open the writable database
 * themselves, so that many statements share one transaction.
 */
public class WarehouseStockdb extends DatabaseHandlerController{

	/**
	 * These are the column names of the stock table, but the SQL strings below spell the names out
	 * literally, so renaming a column means changing those strings as well as these constants.
	 */
	public static final String TABLE_NAME = "warehouse_stockdb";
	public static final String id = "id";
	public static final String recordId = "recordId";
	public static final String warehouseId = "warehouseId";
	/**
	 * The Java name says locator, but the stored column is locationId, which is the name insert
	 * writes and the name the deletes and queries rely on.
	 */
	public static final String locatorId = "locationId";
	public static final String startingStock = "startingStock";
	public static final String currentStock = "currentStock";
	public static final String profileId = "profileId";
	public static final String asId = "asId";
	public static final String ProductId = "productId";
	public static final String productName = "productName";
	public static final String tags = "tags";
	public static final String uom = "uom";
	public static final String availableQty = "availableQty";
	/**
	 * The context is passed to DatabaseHandler, to every base-class helper and to the progress
	 * broadcasts.
	 */
	private Context context;

	public WarehouseStockdb(Context context) {
		this.context = context;
	}

	/**
	 * Upserts each model for the given warehouse inside one transaction, sending one broadcast
	 * with the list size and then one broadcast per row with a count that starts at 1. Failures
	 * are reported through ErrorMsg and are not thrown, so callers cannot tell that nothing was
	 * written.
	 */
	public void insert(int warehouse,
			List<WareHouseInventoryModel> warehouseInventory,
			boolean isDeltaUpdate) {
		// lock table during the update
		int profileId = AppController.getInstance().getSelectedProfileId();
		DatabaseHandler db = null;
		SQLiteDatabase sqLiteDb = null;

		try {
			db = DatabaseHandler.getInstance(context);
			sqLiteDb = db.getWritableDatabase();
			sqLiteDb.beginTransaction();

			// The maximum is broadcast before any row is written, so a receiver can size its
			// progress display. An empty list sends a maximum of 0 and no progress events.
			Intent sendIntent = new Intent();
			sendIntent.setAction("WAREHOUSE_INVENTORY_PROGRESS_RECEIVER");
			sendIntent
					.putExtra("WAREHOUSE_INVENTORY_MAX", warehouseInventory.size());
			context.sendBroadcast(sendIntent);

			int j = 0;
			for (WareHouseInventoryModel info : warehouseInventory) {
				
				j++;
				
				// Tags are stored as formatted JSON
				String tagsJson = "";
				if (info.getTags() != null) {
					tagsJson = BasicProduct.formatTagsJson(info.getTags());
				}
				// The argument order must match the column list of the INSERT below. Index 0 is
				// id, which stays null unless a stored match is found. When the model lacks them,
				// currentStock falls back to startingStock and availableQty to zero: a model with
				// starting 40 and nothing else is stored with current 40 and available 0.
				Object[] bindArgs = new Object[] {
						null, info.getRecordId(), warehouse,
						info.getLocatorId(), info.getProductId(),
						info.getProductname(), info.getUom(), info.getAsiId(),
						info.getStartingStock(), info.getCurrentStock() != null ? info.getCurrentStock() : info.getStartingStock(), profileId, tagsJson, info.getAvailableQty() != null ? info.getAvailableQty() : 	BigDecimal.ZERO };
				// Tagged models are matched on warehouse, product, uom and the exact tags string,
				// ignoring asi. Untagged ones are matched on warehouse, product and uom only, so
				// the first stored row for that triple takes the new values whatever its asi or
				// tags.
				if (info.getTags() != null) {
					// Look for exact match of tags, productid and uom as multiple
					// product can have same tag values
					WareHouseInventoryModel whModel = getStockModel(warehouse,
							info.getProductId(), info.getUom(), tagsJson);
					if (whModel != null) {
						// This means record exist for tags json
						// Check if its same, for that json we need to format
						// compare in same format
						String exisingTagsJsonFormatted = whModel.getTags() != null ? BasicProduct
								.formatTagsJson(whModel.getTags()) : null;
						// Reformatting the stored tags with the same formatter makes the
						// comparison independent of how the stored JSON was written. A stored row
						// with null tags gives null here and never matches.
						if (tagsJson.equals(exisingTagsJsonFormatted)) {
							// Update existing whmodel
							bindArgs[0] = whModel.getId();
						}
					}
				} else {
					// Look for existing record without considering tags
					WareHouseInventoryModel whModel = getStockModel(warehouse,
							info.getProductId(), info.getUom());
					if (whModel != null) {
						// Update existing whmodel
						bindArgs[0] = whModel.getId();
					}
				}
				// All values are bound rather than concatenated, so product names and tags
				// containing quotes are stored as given.
				String query = "INSERT OR REPLACE INTO " + TABLE_NAME + " (id, recordId, warehouseId, locationId, productId,  productName, uom, asId, startingStock, currentStock, profileId,tags,availableQty) values(?,?,?,?,?,  ?,?,?,?,?,?,?,?);";
				Log.d("query wdb",query);
				sqLiteDb.execSQL(
						query,
						bindArgs);
				
				Intent myIntent = new Intent();
				myIntent.setAction("WAREHOUSE_INVENTORY_PROGRESS_RECEIVER");
				myIntent.putExtra("WAREHOUSE_INVENTORY_PROGRESS", j);
				context.sendBroadcast(myIntent);
				
			}
			// The transaction is marked successful only after every row is written. Any exception
			// skips this line, and endTransaction then rolls back the whole batch, including rows
			// written before the failure.
			sqLiteDb.setTransactionSuccessful();
		} catch (Exception e) {
			ErrorMsg.showError(context, "Error while running DB query", e, "");
		} finally {
			// The transaction has to end while the connection is still open, so this step must
			// stay ahead of db.close.
			sqLiteDb.endTransaction();
			db.close();
		}

	}
	
	/**
	 * Subtracts the line quantity from both currentStock and availableQty of the row matching
	 * warehouse, product, uom and asi: a quantity of 5 turns 20 and 12 into 15 and 7. With no such
	 * row, it inserts one whose current stock is the negated quantity, here -5, so later additions
	 * net against it.
	 */
	public void deductStockQty(int warehouse, ProductLine pl) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		WareHouseInventoryModel whModel = getStockModel(warehouse, pl.getProductId(), pl.getUom(), pl.getAsiId());
		if (whModel != null) {
			// The WHERE clause uses the same warehouse, product, uom, asi and profile filters as
			// the getStockModel call above, so it changes the rows that lookup found. If several
			// rows share those keys, all of them are reduced.
			String query = "UPDATE warehouse_stockdb set currentStock = currentStock - "
					+ pl.getQty() + " ,availableQty = availableQty - " + pl.getQty() + " where warehouseId="+warehouse+" AND productId =" + pl.getProductId() + " and profileId="
					+ profileId + " and uom=" + CommonUtils.quoteIfString(pl.getUom()) + " and asId=" + pl.getAsiId();
			super.execute(context,query);
		} else {
			WareHouseInventoryModel model = new WareHouseInventoryModel(
					warehouse, pl);
			model.setCurrentStock(pl.getQty().negate());
			insert(warehouse, Arrays.asList(model), false);
		}

	}
	
	/**
	 * Uses the same lookup as deductStockQty but touches only availableQty, leaving currentStock
	 * as it was. A new row gets an available quantity of minus the line quantity, and insert falls
	 * back to the starting stock for its current stock if the model has none.
	 */
	public void deductAvailableStockQty(int warehouse, ProductLine pl) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		WareHouseInventoryModel whModel = getStockModel(warehouse, pl.getProductId(), pl.getUom(), pl.getAsiId());
		if (whModel != null) {
			String query = "UPDATE warehouse_stockdb set availableQty = availableQty - "
					+ pl.getQty() + " where warehouseId="+warehouse+" AND productId =" + pl.getProductId() + " and profileId="
					+ profileId + " and uom=" + CommonUtils.quoteIfString(pl.getUom()) + " and asId=" + pl.getAsiId();
			super.execute(context,query);
		} else {
			WareHouseInventoryModel model = new WareHouseInventoryModel(
					warehouse, pl);
			model.setAvailableQty(pl.getQty().negate());
			insert(warehouse, Arrays.asList(model), false);
		}

	}

	/**
	 * This is the mirror of deductStockQty: both quantities grow by the line quantity, so 15 and 7
	 * plus 5 give 20 and 12. A new row gets the quantity itself as current stock, and insert uses
	 * zero for availableQty if the model has none.
	 */
	public void addStockQty(int warehouse, ProductLine pl) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		WareHouseInventoryModel whModel = getStockModel(warehouse, pl.getProductId(), pl.getUom(), pl.getAsiId());
		if (whModel != null) {
			String query = "UPDATE warehouse_stockdb set currentStock = currentStock + "
					+ pl.getQty() + " ,availableQty = availableQty + " + pl.getQty() + " where  warehouseId="+warehouse+" AND productId =" + pl.getProductId() + " and profileId="
					+ profileId + " and uom=" + CommonUtils.quoteIfString(pl.getUom()) + " and asId=" + pl.getAsiId();
			super.execute(context,query);
		} else {
			WareHouseInventoryModel model = new WareHouseInventoryModel(
					warehouse, pl);
			model.setCurrentStock(pl.getQty());
			insert(warehouse, Arrays.asList(model), false);
		}
	}

	/**
	 * Adjusts the given models in place and returns either that same list or, when addMissing is
	 * set, a new list that also holds models for sold items absent from the input. Final records
	 * raise startingStock. Running records lower currentStock from the starting stock as it was
	 * before that raise. Open records lower availableQty. Setting ignoreSalesReturn leaves sales
	 * returns out of the final and running totals.
	 */
	public List<WareHouseInventoryModel> adjustStockQtyBasedOnSales(List<WareHouseInventoryModel> warehouseInventory,
			boolean ignoreSalesReturn, boolean addMissing) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		int tripplanId = Preference.getSelectedTripplan(0);
		// Row positions are 0 product, 1 asi, 2 uom and 3 name. Positions 4 to 7 hold sales, sales
		// return, purchase and purchase return for status FI, and positions 8 to 11 hold the same
		// four for status C or S. The loop reads them by these indexes.
		String query = "select sl.product_Id, sl.asiId, sl.uom, sl.product_Name,  sum(case when (sr.status in ('FI') AND sr.rmaType IS NULL AND sr.isPurchase=0) then sl.sales_qty else 0 end) as finalSalesQty, sum(case when (sr.status in ('FI') AND sr.rmaType IS NOT NULL AND sr.isPurchase=0) then sl.sales_qty else 0 end) as finalSalesReturnQty, sum(case when (sr.status in ('FI') AND sr.rmaType IS NULL AND sr.isPurchase=1) then sl.sales_qty else 0 end) as finalPurchaseQty, sum(case when (sr.status in ('FI') AND sr.rmaType IS NOT NULL AND sr.isPurchase=1) then sl.sales_qty else 0 end) as finalPurchaseReturnQty, sum(case when (sr.status in ('C','S') AND sr.rmaType IS NULL AND sr.isPurchase=0) then sl.sales_qty else 0 end) as runningSalesQty, sum(case when (sr.status in ('C','S') AND sr.rmaType IS NOT NULL AND sr.isPurchase=0) then sl.sales_qty else 0 end) as runningSalesReturnQty, sum(case when (sr.status in ('C','S') AND sr.rmaType IS NULL AND sr.isPurchase=1) then sl.sales_qty else 0 end) as runningPurchaseQty, sum(case when (sr.status in ('C','S') AND sr.rmaType IS NOT NULL AND sr.isPurchase=1) then sl.sales_qty else 0 end) as runningPurchaseReturnQty,  sr.rmaType, sr.isPurchase, p.profile_Id  FROM SalesLines sl  join SalesRecord sr on (sr.id = sl.invoice_id) left join products p on  (sl.product_Id = p.product_id and sr.profile_Id = p.profile_Id)  where sr.profile_Id="
				+ profileId
				+ " AND sr.orderType IN ('SALES_COMPLETE','ORDER_DELIVERY') and sr.routeTripPlanId =" + tripplanId
				+ " group by sl.product_id, sl.asiId, sl.uom";
		ArrayList<ArrayList<String>> salesResult = super.executeQuery(context, query);
		// This second query counts only status C but also includes SALES_ORDER_ONLY orders. Its
		// positions 4 to 7 are sales, sales return, purchase and purchase return, and the loop
		// treats them as open quantities.
		String runningQuery = "select sl.product_Id, sl.asiId, sl.uom, sl.product_Name,  sum(case when (sr.status in ('C') AND sr.rmaType IS NULL AND sr.isPurchase=0) then sl.sales_qty else 0 end) as runningSalesQty, sum(case when (sr.status in ('C') AND sr.rmaType IS NOT NULL AND sr.isPurchase=0) then sl.sales_qty else 0 end) as runningSalesReturnQty, sum(case when (sr.status in ('C') AND sr.rmaType IS NULL AND sr.isPurchase=1) then sl.sales_qty else 0 end) as runningPurchaseQty, sum(case when (sr.status in ('C') AND sr.rmaType IS NOT NULL AND sr.isPurchase=1) then sl.sales_qty else 0 end) as runningPurchaseReturnQty,  sr.rmaType, sr.isPurchase, p.profile_Id  FROM SalesLines sl  join SalesRecord sr on (sr.id = sl.invoice_id) left join products p on  (sl.product_Id = p.product_id and sr.profile_Id = p.profile_Id)  where sr.profile_Id="
				+ profileId
				+ " AND sr.orderType IN ('SALES_COMPLETE','ORDER_DELIVERY','SALES_ORDER_ONLY') and sr.routeTripPlanId ="
				+ tripplanId + " group by sl.product_id, sl.asiId, sl.uom";
		ArrayList<ArrayList<String>> runningResult = super.executeQuery(context, runningQuery);

		// Keyed by productId + asiId + uom
		Map<String, ArrayList<String>> salesMap = new HashMap<String, ArrayList<String>>();
		// The GROUP BY on the same three columns gives at most one row per key, so no put replaces
		// another.
		for (ArrayList<String> items : salesResult) {
			salesMap.put(items.get(0) + "|" + items.get(1) + "|" + items.get(2), items);
		}
		Map<String, ArrayList<String>> runningMap = new HashMap<String, ArrayList<String>>();
		for (ArrayList<String> items : runningResult) {
			runningMap.put(items.get(0) + "|" + items.get(1) + "|" + items.get(2), items);
		}

		for (WareHouseInventoryModel model : warehouseInventory) {
			// The key joins productId, asiId and uom with a "|" separator, for
			// example product 12, asi 3 and uom EA give "12|3|EA". It must be built exactly like the
			// SQL-side keys at 196 and 200, or no sales row will ever match.
			String key = "" + model.getProductId() + "|" + model.getAsiId() + "|" + model.getUom();
			ArrayList<String> salesItems = salesMap.get(key);
			ArrayList<String> runningItems = runningMap.get(key);
			// A model with no sales row gets its current stock reset to its starting stock and is
			// otherwise left as it was.
			if (salesItems == null) {
				model.setCurrentStock(model.getStartingStock());
				model.setAvailableQty(model.getAvailableQty());
				continue;
			}
			BigDecimal finalSalesQty = CommonUtils.toBigDecimal(salesItems.get(4));
			BigDecimal finalPurchaseQty = CommonUtils.toBigDecimal(salesItems.get(6));
			BigDecimal finalPurchaseReturnQty = CommonUtils.toBigDecimal(salesItems.get(7));
			// Example: final sales 10, purchase 4, purchase return 1 and sales return 2 give 10 -
			// 4 + 1 - 2 = 5. With ignoreSalesReturn set the result is 7, and a starting stock of
			// 100 becomes 105.
			BigDecimal finalQty = finalSalesQty.subtract(finalPurchaseQty).add(finalPurchaseReturnQty);
			if (!ignoreSalesReturn) {
				finalQty = finalQty.subtract(CommonUtils.toBigDecimal(salesItems.get(5)));
			}
			// The starting stock is saved before it is raised, because current stock is computed
			// from the earlier value: 100 minus a running quantity of 2 gives 98, even though the
			// starting stock becomes 105.
			BigDecimal startingStock = model.getStartingStock();
			model.setStartingStock(model.getStartingStock().add(finalQty));

			BigDecimal runningSalesQty = CommonUtils.toBigDecimal(salesItems.get(8));
			BigDecimal runningPurchaseQty = CommonUtils.toBigDecimal(salesItems.get(10));
			BigDecimal runningPurchaseReturnQty = CommonUtils.toBigDecimal(salesItems.get(11));
			// Example: running sales 3 and a running sales return of 1, with no running purchases,
			// give a running quantity of 2. With ignoreSalesReturn set it stays 3.
			BigDecimal runningQty = runningSalesQty.subtract(runningPurchaseQty).add(runningPurchaseReturnQty);
			if (!ignoreSalesReturn) {
				runningQty = runningQty.subtract(CommonUtils.toBigDecimal(salesItems.get(9)));
			}

			BigDecimal availableQty = model.getAvailableQty();
			BigDecimal openSalesQty = CommonUtils.toBigDecimal(runningItems.get(4));
			BigDecimal openPurchaseQty = CommonUtils.toBigDecimal(runningItems.get(6));
			BigDecimal openPurchaseReturnQty = CommonUtils.toBigDecimal(runningItems.get(7));
			// The open quantity never subtracts sales returns, whatever ignoreSalesReturn says.
			// Open sales of 4 and an open purchase of 1 take an available quantity of 10 down to
			// 7.
			BigDecimal openQty = openSalesQty.subtract(openPurchaseQty).add(openPurchaseReturnQty);

			model.setCurrentStock(startingStock.subtract(runningQty));
			model.setAvailableQty(availableQty.subtract(openQty));
			// Removing matched keys leaves salesMap holding only sales rows that have no model,
			// which feeds the addMissing step. Once the map is empty the loop stops, and the
			// remaining models keep their incoming values without the reset applied to unmatched
			// ones.
			salesMap.remove(key);
			if (salesMap.isEmpty()) {
				break;
			}
		}

		// Add entries that were sold but are missing from the inventory list
		if (!salesMap.isEmpty() && addMissing) {
			List<WareHouseInventoryModel> adjustedList = new ArrayList<WareHouseInventoryModel>();
			adjustedList.addAll(warehouseInventory);
			for (Map.Entry<String, ArrayList<String>> entry : salesMap.entrySet()) {
				ArrayList<String> items = entry.getValue();
				WareHouseInventoryModel model = new WareHouseInventoryModel();
				model.setProductId(CommonUtils.toInt(items.get(0)));
				model.setAsiId(CommonUtils.toInt(items.get(1)));
				model.setUom(items.get(2));
				BigDecimal runningSalesQty = CommonUtils.toBigDecimal(items.get(8));
				BigDecimal runningPurchaseQty = CommonUtils.toBigDecimal(items.get(10));
				BigDecimal runningPurchaseReturnQty = CommonUtils.toBigDecimal(items.get(11));
				BigDecimal runningQty = runningSalesQty.subtract(runningPurchaseQty).add(runningPurchaseReturnQty);
				if (!ignoreSalesReturn) {
					runningQty = runningQty.subtract(CommonUtils.toBigDecimal(items.get(9)));
				}
				model.setCurrentStock(BigDecimal.ZERO.subtract(runningQty));
				adjustedList.add(model);
			}
			Log.i("stockdb", "Reinserted " + salesMap.size() + " entries due to download overwrite");
			return adjustedList;
		}
		return warehouseInventory;
	}

	/**
	 * Counts only sales returns, meaning non-purchase records with an rmaType, on SALES_COMPLETE
	 * orders. Final returns raise startingStock, and current stock becomes the new starting stock
	 * plus running returns: starting 50, final 4 and running 2 give 54 and 56. Models without a
	 * return row are left untouched.
	 */
	public List<WareHouseInventoryModel> adjustStockQtyBasedOnReturn(List<WareHouseInventoryModel> warehouseInventory,
			boolean addMissing) {
		// Row positions 4 and 5 are the final (FI) and running (C or S) sales return totals.
		String query = "select sl.product_Id, sl.asiId, sl.uom, sl.product_Name,  sum(case when (sr.status in ('FI') AND sr.rmaType IS NOT NULL AND sr.isPurchase=0) then sl.sales_qty else 0 end) as finalSalesReturnQty, sum(case when (sr.status in ('C','S') AND sr.rmaType IS NOT NULL AND sr.isPurchase=0) then sl.sales_qty else 0 end) as runningSalesReturnQty,  sr.rmaType, sr.isPurchase, p.profile_Id  FROM SalesLines sl  join SalesRecord sr on (sr.id = sl.invoice_id) left join products p on  (sl.product_Id = p.product_id and sr.profile_Id = p.profile_Id)  where sr.profile_Id="
				+ AppController.getInstance().getSelectedProfileId()
				+ " AND sr.orderType IN ('SALES_COMPLETE') AND sr.rmaType IS NOT NULL AND sr.isPurchase=0 and sr.routeTripPlanId ="
				+ Preference.getSelectedTripplan(0) + " group by sl.product_id, sl.asiId, sl.uom";
		ArrayList<ArrayList<String>> result = super.executeQuery(context, query);

		// Keyed by productId + asiId + uom
		Map<String, ArrayList<String>> returnMap = new HashMap<String, ArrayList<String>>();
		for (ArrayList<String> items : result) {
			returnMap.put(items.get(0) + "|" + items.get(1) + "|" + items.get(2), items);
		}

		for (WareHouseInventoryModel model : warehouseInventory) {
			String key = "" + model.getProductId() + "|" + model.getAsiId() + "|" + model.getUom();
			ArrayList<String> items = returnMap.get(key);
			if (items == null) {
				continue;
			}
			BigDecimal finalSalesReturnQty = CommonUtils.toBigDecimal(items.get(4));
			model.setStartingStock(model.getStartingStock().add(finalSalesReturnQty));
			BigDecimal runningSalesReturnQty = CommonUtils.toBigDecimal(items.get(5));
			// Unlike the sales adjustment, current stock here is built from the starting stock
			// after it has already been raised.
			model.setCurrentStock(model.getStartingStock().add(runningSalesReturnQty));
			returnMap.remove(key);
		}

		// Add entries that were returned but are missing from the inventory list
		if (!returnMap.isEmpty() && addMissing) {
			List<WareHouseInventoryModel> adjustedList = new ArrayList<WareHouseInventoryModel>();
			adjustedList.addAll(warehouseInventory);
			for (Map.Entry<String, ArrayList<String>> entry : returnMap.entrySet()) {
				ArrayList<String> items = entry.getValue();
				WareHouseInventoryModel model = new WareHouseInventoryModel();
				model.setProductId(CommonUtils.toInt(items.get(0)));
				model.setAsiId(CommonUtils.toInt(items.get(1)));
				model.setUom(items.get(2));
				BigDecimal runningSalesReturnQty = CommonUtils.toBigDecimal(items.get(5));
				model.setCurrentStock(BigDecimal.ZERO.add(runningSalesReturnQty));
				adjustedList.add(model);
			}
			Log.i("stockdb", "Reinserted " + adjustedList.size() + " entries due to download overwrite");
			return adjustedList;
		}
		return warehouseInventory;
	}

	/**
	 * Returns the first row matching warehouse, product, uom, profile and asi, mapped through
	 * prepareModel, or null when there is none. The add and deduct methods use it to choose
	 * between an in-place UPDATE and insert.
	 */
	public WareHouseInventoryModel getStockModel(int warehouse, int productId,
			String uom, int asi) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String query = "select * from "+ TABLE_NAME +" where  warehouseId="+warehouse+" AND productId ="
				+ productId + " and uom ="
				+ CommonUtils.quoteIfString(uom) + " and profileId =" + profileId + " and asId=" + asi;
		ArrayList<ArrayList<String>> whInv = super.executeQuery(context, query);
		if(whInv !=null && whInv.size() >0) {
			List<WareHouseInventoryModel> whInvList = prepareModel(whInv);
			return whInvList.get(0);
		}
		return null;
		
	}
	
	/**
	 * Ignores both asi and tags. insert uses it for untagged models, so it can return a row of any
	 * asi.
	 */
	public WareHouseInventoryModel getStockModel(int warehouse, int productId,
			String uom) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String query = "select * from "+ TABLE_NAME +" where  warehouseId="+warehouse+" AND productId ="
				+ productId + " and uom ="
				+ CommonUtils.quoteIfString(uom) + " and profileId =" + profileId;
		Log.e("query", query);
		ArrayList<ArrayList<String>> whInv = super.executeQuery(context, query);
		if(whInv !=null && whInv.size() >0) {
			List<WareHouseInventoryModel> whInvList = prepareModel(whInv);
			return whInvList.get(0);
		}
		return null;
		
	}
	
	/**
	 * Compares the tags column with the given string as plain text. insert passes the formatted
	 * JSON, so it finds rows that insert wrote from the same tags.
	 */
	public WareHouseInventoryModel getStockModel(int warehouse, int productId,
			String uom, String tagsJson) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String query = "select * from "+ TABLE_NAME +" where  warehouseId="+warehouse+" AND productId ="
				+ productId + " and uom ="
				+ CommonUtils.quoteIfString(uom) + " and profileId =" + profileId + " and tags="+CommonUtils.quoteString(tagsJson)+" and tags is not null";

		Log.e("query", query);
		ArrayList<ArrayList<String>> whInv = super.executeQuery(context, query);
		if(whInv !=null && whInv.size() >0) {
			List<WareHouseInventoryModel> whInvList = prepareModel(whInv);
			return whInvList.get(0);
		}
		return null;
		
	}
	
	/**
	 * Sums currentStock over the matching rows. An asi above zero narrows the sum to that asi,
	 * while zero or below adds up every asi of the product: rows of 5 and 7 under different asi
	 * give 12.
	 */
	public BigDecimal getCurrentStock(int warehouse, int productId,
			String uom, int asi) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String query = "select sum(currentStock) from "+ TABLE_NAME +" where  warehouseId="+warehouse+" AND productId ="
				+ productId + " and uom ="
				+ CommonUtils.quoteIfString(uom) + " and profileId =" + profileId;
		
		if(asi > 0) {
			query = query + " and asId="+asi;
		}
		
		BigDecimal currentStock = BigDecimal.ZERO;
		ArrayList<ArrayList<String>> whInv = super.executeQuery(context, query);
		if(!whInv.isEmpty()) {
			currentStock = CommonUtils.toBigDecimal(whInv.get(0).get(0));
		}
		
		return currentStock;
		
	}
	
/**
 * Works like getCurrentStock but sums availableQty, with the same rule that an asi of zero or
 * below covers all asi rows.
 */
public BigDecimal getAvailableStock(int warehouse, int productId,
			String uom, int asi) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String query = "select sum(availableQty) from "+ TABLE_NAME +" where  warehouseId="+warehouse+" AND productId ="
				+ productId + " and uom ="
				+ CommonUtils.quoteIfString(uom) + " and profileId =" + profileId;
		
		if(asi > 0) {
			query = query + " and asId="+asi;
		}
		
		BigDecimal currentStock = BigDecimal.ZERO;
		ArrayList<ArrayList<String>> whInv = super.executeQuery(context, query);
		if(!whInv.isEmpty()) {
			currentStock = CommonUtils.toBigDecimal(whInv.get(0).get(0));
		}
		
		return currentStock;
		
	}

	/**
	 * Removes the selected profile's rows in every warehouse and leaves other profiles alone.
	 */
	public void deleteAll() {
		int profileId = AppController.getInstance().getSelectedProfileId();
		super.delete(context, TABLE_NAME, "profileId = " + profileId);
	}

	/**
	 * Also removes rows stored under warehouseId 0, so passing warehouse 7 clears both warehouse 0
	 * and warehouse 7 for the profile.
	 */
	public void deleteAll(int warehouse) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		super.delete(context, TABLE_NAME,
				"profileId = " + profileId + " AND warehouseId in (0,"+warehouse+")");
	}
	
	/**
	 * Deletes only rows that match all of profile, warehouse, product, uom and asi.
	 */
	public void deleteExistingWarehouseInventory(int warehouseId, int productId,
			String uom, int asi) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String query = "profileId = " + profileId + " AND warehouseId = "+warehouseId+" AND productId = "+productId+" AND uom = "+CommonUtils.quoteIfString(uom)+" AND asId = "+asi;
		super.delete(context, TABLE_NAME,
				query);
	}

	/**
	 * Returns every row of the warehouse for the profile, whatever its asi or tags.
	 */
	public List<WareHouseInventoryModel> select(int warehouse) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String query = "select * from " + TABLE_NAME + " where profileId="
				+ profileId + " AND warehouseId="+warehouse;
		ArrayList<ArrayList<String>> whInv = super.executeQuery(context, query);
		return prepareModel(whInv);

	}

	/**
	 * Reads each row by position, assuming the columns come in the same order as insert's column
	 * list. Position 10, profileId, is skipped, and position 11 is parsed back from tags JSON into
	 * attributes.
	 */
	public List<WareHouseInventoryModel> prepareModel(ArrayList<ArrayList<String>> result) {
		List<WareHouseInventoryModel> warehouseInventory = new ArrayList<WareHouseInventoryModel>();
		for (ArrayList<String> items : result) {

			WareHouseInventoryModel model = new WareHouseInventoryModel();
			model.setId(CommonUtils.toInt(items.get(0)));
			model.setRecordId(CommonUtils.toInt(items.get(1)));
			model.setWarehouseId(CommonUtils.toInt(items.get(2)));
			model.setLocatorId(CommonUtils.toInt(items.get(3)));
			model.setProductId(CommonUtils.toInt(items.get(4)));
			model.setProductname(items.get(5));
			model.setUom(items.get(6));
			model.setAsiId(CommonUtils.toInt(items.get(7)));
			model.setStartingStock(CommonUtils.toBigDecimal(items.get(8)));
			model.setCurrentStock(CommonUtils.toBigDecimal(items.get(9)));
			model.setTags(BasicProduct.parseTagsJson(items.get(11)));
			model.setAvailableQty(CommonUtils.toBigDecimal(items.get(12)));

			warehouseInventory.add(model);
		}
		return warehouseInventory;
	}

	/**
	 * Lists asi ids above zero that hold positive current stock for the product in any warehouse.
	 * There is no DISTINCT, so an asi stocked in two warehouses appears twice. An empty result
	 * returns null rather than an empty list.
	 */
	public List<Integer> getAllAsi(int productId) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		List<Integer> asiList = new ArrayList<Integer>();
		String query = "select asId from warehouse_stockdb"
				+ " where productId ="
				+ productId + " and profileId =" + profileId + " and currentStock > 0 and asId > 0 ";
		ArrayList<ArrayList<String>> al = super.executeQuery(context, query);
		if (al.isEmpty()) {
			return null;
		} else {
			for (ArrayList<String> items : al) {
				asiList.add(CommonUtils.toInt(items.get(0)));
			}
		}
		return asiList;
	}
	
	/**
	 * Get tag values for given tag name, productId and existing attribute values
	 */
	public List<String> getTagValueSuggestions ( int productId, String tagName, List<Attribute>attributes, int warehouseId, BigDecimal minCheckValue ) {
		// Joins are appended to query and filters to where, and the two are joined at the end.
		// Parameters must therefore be added in the order their placeholders appear: profile,
		// product, tag name, then warehouse and minimum, then each attribute's name and value.
		int profileId = AppController.getInstance().getSelectedProfileId();
		List<String> tagValueSuggestions = new ArrayList<String>();

		String query = "select DISTINCT t.tagValue from AsiTagValue t ";
		String where = " where t.profileId=? and t.productId = ? and t.tagName=?";

		
		// With a warehouse given, only values of asi whose stock row there exceeds minCheckValue
		// are suggested. The minimum is bound through toPlainString, so it never uses exponent
		// notation.
		if (warehouseId > 0) {
			query = "select DISTINCT t.tagValue from AsiTagValue t "
					+ " join warehouse_stockdb w on( t.asi=w.asId and t.productId=w.productId and t.profileId=w.profileId) ";
			where = " where t.profileId=? and t.productId = ? and t.tagName=?"
					+ " and w.warehouseId = ? and w.currentStock>?";
		}
		
		List <String> params = new ArrayList<String>();
		params.add(String.valueOf(profileId));
		params.add(String.valueOf(productId));
		params.add(tagName);
		
		if (warehouseId > 0) {
			params.add(String.valueOf(warehouseId));
			params.add(minCheckValue.toPlainString());
		}
		
		if (attributes != null) {
			
			// Each of the first four attributes adds a self join on the same asi, and attributes
			// beyond the fourth are ignored. If an attribute's name or value is null, its join is
			// still made without a filter, so it only requires that asi to have some tag row.
			if (attributes.size() >= 1) {
				query = query + " join AsiTagValue t1 on (t.asi = t1.asi and t.profileId=t1.profileId and t.productId = t1.productId) ";
				Attribute a1 = attributes.get(0);
				if (a1.getName() != null && a1.getValue() != null ) {
					where = where + " and t1.tagName=? and t1.tagValue=?";
					params.add(a1.getName());
					params.add(a1.getValue());					
				}
			}
			
			if (attributes.size() >= 2) {
				query = query + " join AsiTagValue t2 on (t.asi = t2.asi and t.profileId=t2.profileId and t.productId = t2.productId) ";
				Attribute a2 = attributes.get(1);
				if (a2.getName() != null && a2.getValue() != null ) {
					where = where + " and t2.tagName=? and t2.tagValue=?";
					params.add(a2.getName());
					params.add(a2.getValue());					
				}
			}
			
			if (attributes.size() >= 3) {
				query = query + " join AsiTagValue t3 on (t.asi = t3.asi and t.profileId=t3.profileId and t.productId = t3.productId) ";
				Attribute a3 = attributes.get(2);
				if (a3.getName() != null && a3.getValue() != null ) {
					where = where + " and t3.tagName=? and t3.tagValue=?";
					params.add(a3.getName());
					params.add(a3.getValue());					
				}
			}
			
			if (attributes.size() >= 4) {
				query = query + " join AsiTagValue t4 on (t.asi = t4.asi and t.profileId=t4.profileId and t.productId = t4.productId) ";
				Attribute a4 = attributes.get(3);
				if (a4.getName() != null && a4.getValue() != null ) {
					where = where + " and t4.tagName=? and t4.tagValue=?";
					params.add(a4.getName());
					params.add(a4.getValue());					
				}
			}
		}
		
		query = query + where;
		ArrayList<ArrayList<String>> result = super.executeQuery(context, query, params.toArray(new String[params.size()]));
		// No matching value gives null rather than an empty list.
		if (result.isEmpty()) {
			return null;
		} else {
			for (ArrayList<String> items : result) {
				tagValueSuggestions.add(items.get(0));
			}
		}
		return tagValueSuggestions;
		
		
	}
	
	/**
	 * Moves every stock row of the profile from one product id to the other across all warehouses.
	 * AsiTagValue rows keep the old product id until createTagValueTable runs again.
	 */
	public void updateData(int productId, int updatedPrdoctId){
		
		int profileId = AppController.getInstance().getSelectedProfileId();
		String query = "UPDATE warehouse_stockdb set productId ="+updatedPrdoctId+" where profileId="
		+ profileId + " and productId=" + productId ;
		
		super.execute(context,query);
		
	}
	
	
	/**
	 * Returns the asi ids whose tag rows match all the given attributes, up to five, or null for a
	 * null or empty list or no match. The first attribute's filter is dropped when its value is
	 * blank, so a blank first value matches any asi of the product. Later attributes are skipped
	 * only when their name or value is null.
	 */
	public List<Integer> getAsiFromTagValue(int productId, List<Attribute> attributes) {
		if (attributes == null || attributes.isEmpty())
			return null;
		
		int profileId = AppController.getInstance().getSelectedProfileId();
		List<Integer> asiList = new ArrayList<Integer>();

		// First attribute
		Attribute attr1 = attributes.get(0);
		String query = "select distinct t1.asi from asiTagValue t1 ";
		String where = " where t1.profileId=? and t1.productId = ?";
		List <String> params = new ArrayList<String>();
		params.add(String.valueOf(profileId));
		params.add(String.valueOf(productId));
		
		if (attr1.getName() != null && attr1.getValue() != null && !attr1.getValue().trim().isEmpty()) {
			where = where + " and t1.tagName=?  and t1.tagValue=?";	
			params.add(attr1.getName());
			params.add(attr1.getValue());					
		}
		
		// 2nd Attribute
		if (attributes.size() > 1) {
			// Nothing has been appended to the base query before this point, so replacing it with
			// a version that includes the t2 join keeps the joins in the order t1, t2, t3 and so
			// on.
			query = "select distinct t1.asi from asiTagValue t1 "
					+ " join AsiTagValue t2 on (t1.asi = t2.asi and t1.profileId=t2.profileId and t1.productId = t2.productId) ";	
			
			Attribute a2 = attributes.get(1);
			if (a2.getName() != null && a2.getValue() != null ) {
				where = where + " and t2.tagName=? and t2.tagValue=?";
				params.add(a2.getName());
				params.add(a2.getValue());					
			}
		}
		
		if (attributes.size() > 2) {
			query = query + " join AsiTagValue t3 on (t1.asi = t3.asi and t1.profileId=t3.profileId and t1.productId = t3.productId) ";
			Attribute a3 = attributes.get(2);
			if (a3.getName() != null && a3.getValue() != null ) {
				where = where + " and t3.tagName=? and t3.tagValue=?";
				params.add(a3.getName());
				params.add(a3.getValue());					
			}
		}
		if (attributes.size() > 3) {
			query = query + " join AsiTagValue t4 on (t1.asi = t4.asi and t1.profileId=t4.profileId and t1.productId = t4.productId) ";
			Attribute a4 = attributes.get(3);
			if (a4.getName() != null && a4.getValue() != null ) {
				where = where + " and t4.tagName=? and t4.tagValue=?";
				params.add(a4.getName());
				params.add(a4.getValue());					
			}
		}
		
		if (attributes.size() > 4) {
			query = query + " join AsiTagValue t5 on (t1.asi = t5.asi and t1.profileId=t5.profileId and t1.productId = t5.productId) ";
			Attribute a5 = attributes.get(4);
			if (a5.getName() != null && a5.getValue() != null ) {
				where = where + " and t5.tagName=? and t5.tagValue=?";
				params.add(a5.getName());
				params.add(a5.getValue());					
			}
		}
		
		query = query + where;

		ArrayList<ArrayList<String>> al = super.executeQuery(context, query, params.toArray(new String[params.size()]));
		if (al.isEmpty()) {
			return null;
		} else {
			for (ArrayList<String> items : al) {
				asiList.add(CommonUtils.toInt(items.get(0)));
			}
		}
		return asiList;
	}
	
	/**
	 * Rebuilds the profile's AsiTagValue rows from the stock table inside one transaction. It
	 * reads the distinct product, asi and tags combinations, deletes the old tag rows and inserts
	 * one row per parsed attribute, so a failure leaves the old rows in place. Unlike insert,
	 * errors are shown and then rethrown.
	 */
	public void createTagValueTable() {
		//First clear the AsiTag table
		DatabaseHandler db = null;
		SQLiteDatabase sqLiteDb = null;
		try {
			db = DatabaseHandler.getInstance(context);
			sqLiteDb = db.getWritableDatabase();
			sqLiteDb.beginTransaction();
			int profileId = AppController.getInstance().getSelectedProfileId();

			String query = "select distinct productId, asid, tags from warehouse_stockdb"
					+ " where profileId =" + profileId;
			ArrayList<ArrayList<String>> al = super.executeQuery(context, query);
			sqLiteDb.execSQL("delete from AsiTagValue where profileId =" + profileId);			
			
			if (al != null && !al.isEmpty()) {
				for (ArrayList<String> whItems : al) {
					// Rows whose tags are null or parse to no attributes add nothing.
					List<Attribute> attribs = BasicProduct.parseTagsJson(whItems.get(2));
					if (attribs == null || attribs.isEmpty())
						continue;
					for (Attribute attribute : attribs) {
						// Each attribute becomes one row carrying profile, product and asi, which
						// are the columns the self joins in getTagValueSuggestions and
						// getAsiFromTagValue match on.
						sqLiteDb.execSQL("insert OR REPLACE into AsiTagValue " + " (profileId, productId, asi, tagName, tagValue) "
								+ "values (?,?,?,?,?)", new Object[] {profileId, CommonUtils.toInt(whItems.get(0)),
										CommonUtils.toInt(whItems.get(1)), attribute.getName(),
										attribute.getValue() });
					}
				}

			} 
			
			sqLiteDb.setTransactionSuccessful();
		} catch (Exception e) {
			ErrorMsg.showError(context, "Error While Updating AsiTagValue Table", e, "DB");
			// After rethrowing, the finally block still ends the transaction without marking it
			// successful, so the delete above is rolled back along with any inserts.
			throw e;
		} finally {
			sqLiteDb.endTransaction();
			db.close();
		}

	}

}
