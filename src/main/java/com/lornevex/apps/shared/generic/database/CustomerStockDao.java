/*
 * Stores and reads per-product stock lines in the CustomerStock SQLite table, keyed by trip
 * (trippId), customer location (bpLocationId) and product, and scoped to the selected profile.
 * Writes go through the inherited execute and delete helpers, except the long insert, which takes
 * a writable database from DatabaseHandler and runs inside a transaction. Reads pass string rows
 * from executeQuery to prepareModel, which maps columns by position and optionally reads a
 * trailing isDiscontinued from a Products join. selectAll's wider join is mapped by
 * prepareCompositeModel instead. Status values decide a line's stage: blank or D while drafting, C
 * once completed, and S or FI for the lines deleteAllSubmittedData purges. Many methods read the
 * selected profile id again on each call and add it to their filter.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CustomerStockDao extends DatabaseHandlerController {
    public static final String TABLE_NAME = "CustomerStock";
    /**
     * Column-name constants used to build the queries below. Several queries also spell column
     * names out literally, so renaming a column means changing both the constant and those
     * strings.
     */
    public static final String id = "id";
    public static final String bpLocation_id = "bpLocationId";
    public static final String product_id = "productId";
    public static final String tripp_id = "trippId";
    public static final String profile_id = "profileId";
    public static final String current_stock = "currentStock";
    public static final String old_stock = "oldStock";
    public static final String sales_qty = "salesQty";
    public static final String new_sales_qty = "new_sales_qty";
    public static final String old_stock_date = "oldStockDate";
    public static final String date = "date";
    public static final String asi = "asi";
    public static final String status = "status";
    public static final String product_name = "productName";
    public static final String uom = "uom";
    public static final String sku = "sku";
    public static final String product_category_id = "productCategoryId";
    public static final String total_qty = "totalQty";
    public static final String product_price = "productPrice";
    public static final String lastSoldPrice = "lastSoldPrice";
    public static final String lastSoldQty = "lastSoldQty";
    public static final String oldReturn = "oldReturn";
    public static final String returnQty = "returnQty";
    public static final String isDiscontinued = "isDiscontinued";

    public static final String newSalesPrice = "newSalesPrice";
    public static final String newReturnPrice = "newReturnPrice";

    public static final String reportRecordNumber = "reportRecordNumber";
    /**
     * Set once, when the DAO is constructed. The methods below declare a local of the same name
     * and read the selected profile again, so they see a profile change made after construction.
     */
    int profileId = AppController.getInstance().getSelectedProfileId();
    /**
     * Passed to every inherited helper call and to the error reporting in insert.
     */
    private Context context;

    /**
     * Soft-delete flag, set to 1 by deleteStock. getTotalStock, selectAllUpdated and selectAll
     * keep only rows where it IS NULL, so a row holding 0 is excluded by them as well.
     */
    public static final String isDeleted = "isDeleted";

    public CustomerStockDao(Context context) {
        this.context = context;
    }

    /**
     * Upsert keyed by trip, location and product. When dbConst is null and selectProductItem finds
     * a line, only oldStock, oldStockDate, salesQty and totalQty of the first match are rewritten,
     * and every other argument is ignored. When dbConst is given, a new row is always inserted;
     * the statement still runs on the database obtained from DatabaseHandler, not on dbConst.
     * Example: two calls with dbConst null for trip 5, location 10, product 7 leave one row whose
     * stock fields come from the second call.
     */
    public void insert(int bpLocationId, int productId, int asi, int tripId,
                       BigDecimal currentStock, BigDecimal oldStock,
                       String oldStockDate, BigDecimal salesQty,
                       BigDecimal totalQty, String status, String productName,
                       String uom,  int productCategoryId,
                       String newSalesQty, BigDecimal productPrice,
                       BigDecimal lastSoldPrice, BigDecimal lastSoldQty,
                       String sku , BigDecimal oldReturnQty,
                       BigDecimal returnQty, String isDiscontinued,
                       int reportRecordNumber, BigDecimal newSalesPrice,
                       BigDecimal newReturnPrice, SQLiteDatabase dbConst) {
        // This profile id is written into new rows and limits the update to the current profile.
        int profileId = AppController.getInstance().getSelectedProfileId();
        DatabaseHandler dbHandler = null;
        SQLiteDatabase db = null;

        try {
            dbHandler = DatabaseHandler.getInstance(context);
            db = dbHandler.getWritableDatabase();
            db.beginTransaction();
            // selectProductItem inner-joins Products, so a stock line whose product has no
            // matching Products row is not found here, and the insert branch runs for it.
            List<StockLineModel> existingStockLineModelList = selectProductItem(tripId, bpLocationId, productId);
            // A non-null dbConst forces the insert branch even when a matching line already
            // exists.
            if (existingStockLineModelList.size() > 0 && dbConst == null) {
                StockLineModel stockLineModel = existingStockLineModelList.get(0);
                Object[] params = new Object[]{
                        oldStock,
                        oldStockDate,
                        salesQty,
                        totalQty,
                        profileId,
                        stockLineModel.getId()
                };
                // currentStock, status, prices and return quantities stay as they were. The
                // parameter order must match the placeholders: four values, then profileId, then
                // the row id.
                String query = "UPDATE  CustomerStock set oldStock=?, oldStockDate=?, salesQty=?, totalQty=?  WHERE profileId=? AND id=?";
                super.execute(context,query,params);
            } else {
                // Twenty-five columns against twenty-five placeholders. Any column not listed,
                // such as id or isDeleted, takes its table default. Adding a column means adding a
                // placeholder and a params entry at the same position.
                String query = "INSERT INTO CustomerStock (bpLocationId, productId, asi, trippId, currentStock, oldStock, oldStockDate, salesQty, totalQty, profileId, status, productName, uom, productCategoryId, new_sales_qty, productPrice,lastSoldPrice,lastSoldQty,sku, oldReturn,returnQty, isDiscontinued,reportRecordNumber, newSalesPrice, newReturnPrice) "
                        + " values(?,?,?,?,?,  ?,?,?,?,?,?,?,?,?,? ,?,?,?,?,?,?,?,?,?,?);";
                // The order mirrors the column list above one to one; a shift here would store
                // values in the wrong columns without any error.
                Object[] params = new Object[]{
                        bpLocationId,
                        productId,
                        asi,
                        tripId,
                        currentStock,
                        oldStock,
                        oldStockDate,
                        salesQty,
                        totalQty,
                        profileId,
                        status,
                        productName,
                        uom,
                        productCategoryId,
                        newSalesQty,
                        productPrice,
                        lastSoldPrice,
                        lastSoldQty,
                        sku ,
                        oldReturnQty,
                        returnQty,
                        isDiscontinued,
                        reportRecordNumber,
                        newSalesPrice,
                        newReturnPrice
                };
                db.execSQL(query,params);
            }
            // Without this call, endTransaction rolls back the insert.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Failures are reported through ErrorMsg and not rethrown, so the caller returns
            // normally. Because setTransactionSuccessful was skipped, the transaction is rolled
            // back.
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // Ends the transaction (committing only if it was marked successful) and then closes
            // the handler; both run on every path out of the try.
            db.endTransaction();
            dbHandler.close();
        }
    }

    /**
     * Reassigns every line of the current profile from one location id to another, across all
     * trips.
     */
    public void updateCustomerStockRecordData(int bpLocationId, int newBpLocationId) {
        String sql = "UPDATE CustomerStock set  bpLocationId =" + newBpLocationId + " where profileId="
                + AppController.getInstance().getSelectedProfileId() + " and bpLocationId ="
                + bpLocationId;
        super.execute(context, sql);
    }

    /**
     * Sets the status of the single product line in one trip at one location. The location id is
     * bound as a string parameter.
     */
    public void updateStatus(String bPLocationId, int inventoryItemId, int tripId, String updatedStatus) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE CustomerStock set status =? where " + bpLocation_id
                + "=? and " + profile_id + "=? and "
                + product_id + " =? and " + tripp_id + " =?";
        Object[] params = new Object[]{
                updatedStatus,
                bPLocationId,
                profileId,
                inventoryItemId,
                tripId
        };
        super.execute(context, sql, params);
    }

    /**
     * Sets the status of every line for a trip and location. Example: with date null the statement
     * is "UPDATE CustomerStock set status = ? where trippId=? and bpLocationId=? and profileId=?"
     * with params [status, tripId, bPLocationId, profileId]; the date column keeps its old value.
     */
    public void updateStatus(String tripId, String status,
                             String bPLocationId, String date) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        List<Object> params = new ArrayList<Object>();
        String updateStatement = "UPDATE CustomerStock set status = ?";
        params.add(status);
        // The date clause and its parameter are added before the WHERE clause, so the values list
        // stays in placeholder order.
        if (date != null) {
            updateStatement += " , date = ?";
            params.add(date);
        }

        updateStatement += " where trippId=? and bpLocationId=? and profileId=?";
        params.add(tripId);
        params.add(bPLocationId);
        params.add(profileId);
        super.execute(context, updateStatement, params.toArray());
    }

    /**
     * Matches on the row id alone, with no profile filter. The record number is quoted by
     * CommonUtils.quoteString and written into the SQL text.
     */
    public void updateRecordNumber(int id, String recordNumber) {
        String updateStatement = "UPDATE CustomerStock set " + reportRecordNumber + " = "
                + CommonUtils.quoteString(recordNumber) + " where id = "
                + id + ";";
        super.execute(context, updateStatement);
    }

    /**
     * Hard-deletes every stock line of the current profile, whatever its status.
     */
    public void deleteAll() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = "profileId = " + profileId;
        super.delete(context, TABLE_NAME, where);
    }

    /**
     * The till id is compared with the trippId column.
     */
    public void deleteAllFromTill(int tillId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = "profileId = " + profileId + " and trippId = " + tillId;
        super.delete(context, TABLE_NAME, where);
    }

    /**
     * The caller's database handle is passed on to executeQuery. The result has no isDiscontinued,
     * because there is no Products join.
     */
    public List<StockLineModel> selectAllFromTill(int tillId, SQLiteDatabase db) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from CustomerStock where profileId="
                + profileId + " and trippId =" + tillId;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query, db, true);
        List<StockLineModel> products = prepareModel(result, false);
        return products;
    }

    /**
     * Deletes by row id only, without the profile filter the other deletes use.
     */
    public void delete(int id) {
        String where = "id = " + id;
        super.delete(context, TABLE_NAME, where);
    }

    /**
     * Hard-deletes the single line for one product at one location in one trip.
     */
    public void deleteExistingCustomerStock(int bpLocationId, int productId, int tripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = "profileId = " + profileId + " AND bpLocationId = " + bpLocationId + " AND productId = " + productId + " AND trippId = " + tripId;
        super.delete(context, TABLE_NAME, where);
    }

    /**
     * Soft delete: the row stays with isDeleted=1 and status C. It is then still returned by
     * getAllPendingSubmission and still counted by getCompletedStockLines through its isDeleted=1
     * clause, but reads that require isDeleted IS NULL skip it.
     */
    public void deleteStock(int id) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String statement = "UPDATE CustomerStock set isDeleted =1 , status="
                + CommonUtils.quoteString("C");
        statement += " where id=" + id + " and profileId=" + profileId;
        super.execute(context, statement);
    }

    /**
     * Removes every line of one location for the current profile, across all trips.
     */
    public void deleteData(int bplocationId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = "bpLocationId=" + bplocationId + " and  profileId =" + profileId;
        super.delete(context, TABLE_NAME, where);
    }

    /**
     * Pending submission means status C in the current profile, deleted rows included.
     */
    public List<StockLineModel> getAllPendingSubmission() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String QUERY = "select * from " + TABLE_NAME + " where " + profile_id
                + "=" + profileId + " AND " + status + " = \"C\"";
        Log.d("query", QUERY);
        ArrayList<ArrayList<String>> result = super.executeQuery(context, QUERY);
        List<StockLineModel> products = prepareModel(result, false);

        // SalesLines and Payments objects are constructed only when at least one line was found;
        // they are not kept, and the list is returned either way.
        if (products != null && !products.isEmpty()) {
            new SalesLines(context);
            new Payments(context);
        }

        return products;
    }

    /**
     * Always an UPDATE, matched by product id and row id with no profile filter; a missing row is
     * not created. BigDecimal values are concatenated through toString, so a null current stock
     * becomes the SQL keyword null and clears the column.
     */
    public void addOrUpdateQty(StockLineModel stockLineModel) {
        String query = "UPDATE "
                + CustomerStockDao.TABLE_NAME
                + " set "
                + CustomerStockDao.uom
                + "= "
                + CommonUtils.quoteString(stockLineModel.getUom())
                + ", "
                + CustomerStockDao.current_stock
                + "= "
                + stockLineModel.getCurrentStock()
                + " where "
                + CustomerStockDao.product_id
                + " = "
                + stockLineModel.getProductId()
                + " AND " + CustomerStockDao.id + " = " + stockLineModel.getId() + ";";
        com.lornevex.apps.shared.generic.utils.Log.d("query", query);
        super.execute(context, query);
    }

    /**
     * With a positive reportRecordNo, lines are chosen by reportRecordNumber and fromTripId is
     * ignored. Otherwise every line of fromTripId under the current profile moves to toTripId.
     */
    public void updateTripId(int toTripId, int reportRecordNo, int fromTripId) {
        // Example: toTripId 9, reportRecordNo 0, fromTripId 4 builds "UPDATE CustomerStock set
        // trippId =9 where profileId= P and trippId=4". With reportRecordNo 3 the last clause
        // becomes reportRecordNumber=3 instead.
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE CustomerStock set " + tripp_id + " =" + toTripId;
        sql += " where " + profile_id + "= " + profileId;
        if (reportRecordNo > 0) {
            sql += " and " + reportRecordNumber
                    + "=" + reportRecordNo;
        } else {
            sql += " and " + tripp_id + "=" + fromTripId;
        }
        super.execute(context, sql);
    }

    /**
     * Sums currentStock over the non-deleted lines of one customer in one trip.
     */
    public BigDecimal getTotalStock(int tripId, int customerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select sum(" + current_stock + ") from " + TABLE_NAME + " where " + profile_id
                + "=" + profileId + " and " + bpLocation_id + " =" + customerId + " and " + tripp_id
                + " =" + tripId + " and " + isDeleted + " is NULL";
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        // An aggregate query returns one row even when nothing matches, holding NULL, and that
        // value is handed to CommonUtils.toBigDecimal. The "0" fallback applies only when
        // executeQuery returns no rows at all.
        BigDecimal sumOfStock = result.size() > 0 ? CommonUtils.toBigDecimal(result.get(0).get(0)) : CommonUtils.toBigDecimal("0");
        return sumOfStock;
    }

    /**
     * Sets the current stock and moves the line to status D. The id and profile are compared as
     * quoted strings.
     */
    public void updateQty(int id, BigDecimal defaultStock) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + CustomerStockDao.current_stock + " = \"" + defaultStock + "\", " + status + " = " + "\"D\" where " + CustomerStockDao.id + "= \"" + id
                + "\" and " + profile_id + "=\"" + profileId + "\";";
        Log.d("query", query);
        super.execute(context, query);
    }

    /**
     * Like the one-value form, but also sets new_sales_qty and returnQty, which are written
     * unquoted from BigDecimal.toString.
     */
    public void updateQty(int id, BigDecimal currentStock, BigDecimal newSalesQty, BigDecimal returnQty) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + CustomerStockDao.current_stock + " = \"" + currentStock + "\", " + CustomerStockDao.new_sales_qty + " =" + newSalesQty + ", "
                + CustomerStockDao.returnQty + "=" + returnQty + ", " + status + " = " + "\"D\" where " + CustomerStockDao.id + "= \"" + id
                + "\" and " + profile_id + "=\"" + profileId + "\";";
        Log.d("query", query);
        super.execute(context, query);
    }

    /**
     * Targets a line by trip, product and customer location instead of by row id. It sets stock,
     * sales and return quantities and both new prices, and marks the line D.
     */
    public void updateQty(int tripId, int customerId, int productId, BigDecimal currentStock, BigDecimal newSalesQty,
                          BigDecimal returnQty, BigDecimal newSalesPrice, BigDecimal newReturnPrice) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + CustomerStockDao.current_stock + " = \"" + currentStock + "\", " + CustomerStockDao.new_sales_qty + " =" + newSalesQty + ", "
                + CustomerStockDao.returnQty + "=" + returnQty + ", "
                + CustomerStockDao.newSalesPrice + "= " + newSalesPrice + ", "
                + CustomerStockDao.newReturnPrice + "= " + newReturnPrice + ", "
                + status + " = " + "\"D\" where " + CustomerStockDao.tripp_id + "=" + tripId
                + " and " + CustomerStockDao.product_id + " =" + productId + " and " + CustomerStockDao.bpLocation_id + "=" + customerId
                + " and " + profile_id + "=\"" + profileId + "\";";
        Log.d("query", query);
        super.execute(context, query);
    }

    /**
     * update sales Quantity
     *
     * @param tripId
     * @param customerId
     * @param productId
     * @param newSalesQty
     */
    public void updateSalesQty(int tripId, int customerId, int productId, BigDecimal newSalesQty,
                          BigDecimal newSalesPrice, BigDecimal newReturnPrice) {
        // Changes only the new sales quantity and the two new prices; current stock and status
        // stay as they were.
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + CustomerStockDao.new_sales_qty + " =" + newSalesQty
                + ", "+ CustomerStockDao.newSalesPrice + "= " + newSalesPrice
                + ", "+ CustomerStockDao.newReturnPrice + "= "
                + newReturnPrice
                + " where " + CustomerStockDao.tripp_id + "=" + tripId
                + " and " + CustomerStockDao.product_id + " =" + productId
                + " and " + CustomerStockDao.bpLocation_id + "=" + customerId
                + " and " + profile_id + "=\"" + profileId + "\";";
        Log.d("query", query);
        super.execute(context, query);
    }


    /**
     * Same target as the eight-argument updateQty, but it leaves status and prices unchanged.
     */
    public void updateQtys(int tripId, int customerId, int productId, BigDecimal currentStock, BigDecimal newSalesQty, BigDecimal returnQty) {
        // The profile id comes from getSelectedProfile().getId() instead of
        // getSelectedProfileId().
        int profileId = AppController.getInstance().getSelectedProfile().getId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + CustomerStockDao.current_stock + " = \"" + currentStock + "\", " + CustomerStockDao.new_sales_qty + " =" + newSalesQty + ", "
                + CustomerStockDao.returnQty + "=" + returnQty + " where " + CustomerStockDao.tripp_id + "=" + tripId
                + " and " + CustomerStockDao.product_id + " =" + productId + " and " + CustomerStockDao.bpLocation_id + "=" + customerId
                + " and " + profile_id + "=\"" + profileId + "\";";
        Log.d("query", query);
        super.execute(context, query);
    }

    /**
     * Writes only new_sales_qty, quoted, for the row id within the current profile.
     */
    public void updateNewSalesQty(int id, BigDecimal defaultStock) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + CustomerStockDao.new_sales_qty + " = \"" + defaultStock + "\" where " + CustomerStockDao.id + "= \"" + id
                + "\" and " + profile_id + "=\"" + profileId + "\";";
        Log.d("query", query);
        super.execute(context, query);
    }

    /**
     * Two steps: a count decides whether any line qualifies, and only then are the lines loaded.
     * The count also requires currentStock to be non-null or isDeleted=1, but the second query
     * does not repeat that condition. So once one line qualifies, every line with a matching
     * status is returned, including those with null stock.
     */
    public List<StockLineModel> getCompletedStockLines(int tripId, int customerId, boolean isFinalRecord) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        String query = "select count(*) from " + TABLE_NAME + " where "
                + tripp_id + "=" + tripId + " and " + bpLocation_id + "="
                + customerId + " and (" + current_stock + " IS NOT NULL or " + isDeleted
                + "=1) and " + profile_id + "=" + profileId;

        // final records include drafted (D) as well as completed (C) lines
        if (isFinalRecord) {
            query += " and " + status + " IN(" + CommonUtils.quoteString("C") + "," + CommonUtils.quoteString("D") + ")";
        } else query += " and " + status + " =\"C\"";

        ArrayList<ArrayList<String>> result = super.executeQuery(context,
                query);

        // The checks for an empty result, an empty row and an empty string come before toInt. A
        // count of zero, or any of these empty cases, returns a new empty list.
        if (!result.isEmpty() && !result.get(0).isEmpty() && !result.get(0).get(0).isEmpty() && CommonUtils.toInt(result.get(0).get(0)) > 0) {
            query = "select * from " + TABLE_NAME + " where "
                    + tripp_id + "=" + tripId + " and " + bpLocation_id + "="
                    + customerId + " and " + profile_id + "=" + profileId;

            if (isFinalRecord) {
                query += " and " + status + " IN(" + CommonUtils.quoteString("C") + "," + CommonUtils.quoteString("D") + ")";
            } else query += " and " + status + " =\"C\"";

            result = super.executeQuery(context, query);


            return prepareModel(result, false);
        } else return new ArrayList<>();
    }

    /**
     * Drafted lines only (status D), and only those with currentStock above zero. Rows with null
     * stock fail the comparison and are left out.
     */
    public List<StockLineModel> getDraftedStockLines(int tripId,
                                                     int customerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where "
                + tripp_id + "=" + tripId + " and " + bpLocation_id + "="
                + customerId + " and "
                + current_stock + " > 0 and "
                + profile_id + "=" + profileId + " and "
                + status + " =\"D\"";
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        List<StockLineModel> products = prepareModel(result, false);
        return products;
    }

    /**
     * With no comma between the two names, status acts as an alias for bpLocationId. Each row
     * therefore holds one distinct location id with drafted lines in the given trip, and
     * prepareModels flattens them into the returned list.
     */
    public List<String> getDraftedStockLineLocations(int tills) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select distinct " + bpLocation_id + " " + status + " from " + TABLE_NAME + " where " + status + " ="
                + CommonUtils.quoteIfString("D") + " and "
                + profile_id + "=" + profileId + " and " + tripp_id + " =" + tills;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        List<String> products = prepareModels(result);
        return products;
    }

    /**
     * Non-deleted lines of one customer in one trip. The Products join adds isDiscontinued as
     * column 29, which is why prepareModel is asked to read it. Lines whose product has no
     * Products row in the same profile are dropped by the inner join.
     */
    public List<StockLineModel> selectAllUpdated(int customerId, int tripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select cs.*,p.isDiscontinued from " + TABLE_NAME + " cs"
                + " join Products p"
                + " on(p.product_id=cs." + product_id + " and "
                + "p.profile_id=cs." + profile_id + ")"
                + " where "
                + profile_id + "=" + profileId + " and " + bpLocation_id + " =" + customerId + " and " + tripp_id
                + " =" + tripId + " and " + isDeleted + " is NULL";
        ArrayList<ArrayList<String>> result = super.executeQuery(context,
                query);
        List<StockLineModel> products = prepareModel(result, true);
        return products;
    }

    /**
     * Looks up by row id with no profile filter and returns null when no row matches.
     */
    public StockLineModel getStockRecord(int customerStockId) {
        ArrayList<ArrayList<String>> result = super.executeQuery(context,
                "SELECT * FROM " + TABLE_NAME + " WHERE " + id + " = "
                        + customerStockId + " ORDER BY " + id + " DESC LIMIT 1");
        List<StockLineModel> products = prepareModel(result, false);
        return products.isEmpty() ? null : products.get(0);
    }

    /**
     * Deletes every submitted (status S) line of the current profile across all trips and
     * customers.
     */
    public void deleteAllSubmitted() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = profile_id + "=" + profileId + " AND " + status
                + " = \"S\"";
        super.delete(context, TABLE_NAME, where);
    }

    /**
     * Purges lines in status S or FI for one trip and customer. Lines in other statuses stay.
     */
    public void deleteAllSubmittedData(int tripId, int customerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String where = profile_id + "=" + profileId + " and " + tripp_id
                + "=" + tripId + " and " + bpLocation_id + "=" + customerId + " AND " + status
                + " in ( \"S\",\"FI\")";
        super.delete(context, TABLE_NAME, where);
    }

    /**
     * Existence check used by the long insert. It matches trip, location, product and profile, and
     * carries isDiscontinued from Products at column 29.
     */
    public List<StockLineModel> selectProductItem(int triid, int custid, int pid) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select cs.*,p.isDiscontinued from " + CustomerStockDao.TABLE_NAME + " cs"
                + " join Products p"
                + " on(p.product_id=cs." + CustomerStockDao.product_id + " and "
                + "p.profile_id=cs." + CustomerStockDao.profile_id + ")"
                + " where "
                + CustomerStockDao.product_id + "=" + pid + " and "
                + CustomerStockDao.tripp_id + "=" + triid + " and "
                + CustomerStockDao.bpLocation_id + "=" + custid + " and "
                + CustomerStockDao.profile_id + "=" + profileId;
        List<StockLineModel> queryResult = prepareModel(super.executeQuery(context, query), true);
        if (queryResult != null && queryResult.isEmpty()) {
        }

        return queryResult;
    }

    public boolean isStatusFinished(int customerId, int tripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        // The inner query ranks each line: blank or D is 1, C is 2, and any other status,
        // including NULL (which neither IN nor = matches), is 3. The outer query keeps the lowest
        // rank per trip and location.
        String query = "select " + tripp_id + ", " + bpLocation_id + ", MIN(recordStatus) " +
                "FROM (Select " + tripp_id + ", " + bpLocation_id + ", case when " + status + " IN ('','D') then 1 else case when " + status + "='C' then 2 else 3 end end as recordStatus, " + status +
                " from CustomerStock where " + tripp_id + "=" + tripId + " and " + bpLocation_id + " = " + customerId + " and " + profile_id + "=" + profileId + ") x " +
                "group by " + tripp_id + ", " + bpLocation_id + " order by " + tripp_id + ", " + bpLocation_id + ", recordStatus ";
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        // No lines for this customer and trip counts as not finished.
        if (result.isEmpty()) {
            return false;
        }
        // Column 2 holds the minimum rank. Example: statuses C and S give 2, so the method returns
        // true; C and D give 1, so it returns false.
        int tripStatus = CommonUtils.toInt(result.get(0).get(2));
        boolean recordStatus = tripStatus == 1;
        return !recordStatus;
    }

    /**
     * Every line of one customer in one trip, soft-deleted ones included, with no isDiscontinued.
     */
    public List<StockLineModel> selectAllItem(int customerId, int tripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_id
                + "=" + profileId + " and " + bpLocation_id + " =" + customerId
                + " and " + tripp_id + " =" + tripId;


        ArrayList<ArrayList<String>> result = super.executeQuery(context,
                query);
        List<StockLineModel> products = prepareModel(result, false);
        return products;
    }

    public List<StockLineModel> selectAll(int orderBpLocationId, int bpLocationId, int tillsID, int selectedProductId) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        // The price list comes from the customer at orderBpLocationId, while the stock lines are
        // filtered by bpLocationId below; the two ids can differ.
        CustomerModel selectedCust = new Customer(context)
                .getCustomer(orderBpLocationId);
        int soPriceListId = 0;
        if (selectedCust != null)
            soPriceListId = selectedCust.getSoPriceListId();

        // with a sales price list the price comes from the price list, otherwise from the product
        String query = "select "
                + "c.*,p.taxCategoryId, p.isDiscontinued as pDiscontinue,"
                + (soPriceListId > 0 ? "pr.stdPrice "
                : "p.sale_price")
                + " from Products p INNER JOIN  CustomerStock c on c."
                + profile_id + "=p.profile_id"
                + " and p.product_id=c."
                + product_id + " and p.uom=c."
                + uom + " ";

        // A LEFT JOIN keeps lines whose product has no entry in the price list. Their stdPrice is
        // null, and prepareCompositeModel maps that to a zero price.
        if (soPriceListId > 0) {
            query += " left JOIN productPriceList pr on "
                    + " pr.productId = c." + product_id
                    + " and c." + profile_id + "=pr.profileId"
                    + " and pr.priceListId = " + soPriceListId;
        }

        // The selected columns are c.* followed by taxCategoryId, pDiscontinue and the price.
        // prepareCompositeModel reads them at positions 29, 30 and 31, which assumes CustomerStock
        // contributes exactly positions 0 to 28.
        query += " WHERE c." + profile_id + "=" + profileId
                + " and c." + bpLocation_id + " =" + bpLocationId
                + " and c." + tripp_id + " =" + tillsID + " and "
                + isDeleted + " is NULL";

        // A product id of zero or less means all products.
        if (selectedProductId > 0) {
            query += " and c." + product_id + " = "
                    + selectedProductId;
        }

        query += " ORDER BY " + product_name + " ASC ";

        ArrayList<ArrayList<String>> result = super.executeQuery(context,
                query);
        List<StockLineModel> products = prepareCompositeModel(result);
        return products;
    }

    /**
     * User choose product as Favorite (based on ID)
     *
     * @param productId
     * @param isFavorite
     */
    public void setFavorite(int productId, boolean isFavorite) {
        // Matches the row id column against the productId argument. The flag is stored as the
        // quoted text true or false.
        String updateStatement = "UPDATE "
                + TABLE_NAME
                + " set is_favorite =\""
                + (isFavorite ? "true" : "false") + "\" where " + id + " =" + productId;
        super.execute(context, updateStatement);
    }

    public List<StockLineModel> selectAllOfCategory(int tripId, int customerId,
                                                    int categoryId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        // Lines of one product category for a customer in a trip, deleted ones included, sorted by
        // product name.
        String query = "select * from " + TABLE_NAME + " where "
                + product_category_id + "=" + categoryId + " and " + profile_id
                + "=" + profileId + " and " + bpLocation_id + " =" + customerId
                + " and " + tripp_id + " =" + tripId;
        query = query + " ORDER BY " + product_name
                + " ASC ";
        ArrayList<ArrayList<String>> result = super.executeQuery(context,
                query);
        List<StockLineModel> products = prepareModel(result, false);
        return products;
    }

    public String getStatus(int stockId) {
        String query = "SELECT " + status + " "
                + " FROM " + TABLE_NAME
                + " WHERE " + id + " = " + stockId;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        // Returns an empty string when no row has this id.
        return !result.isEmpty() && !result.get(0).isEmpty() ? result.get(0).get(0) : "";
    }

    /**
     * Returns the first distinct status the query yields. The query has no ORDER BY, so when a
     * customer's lines hold mixed statuses it does not fix which one comes back; it returns null
     * when there are no lines.
     */
    public String getRecordStatus(int customerId, int tillId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select distinct " + status + " from " + TABLE_NAME + " where "
                + profile_id + "=" + profileId + " and " + bpLocation_id + " =" + customerId + " and " + tripp_id
                + " =" + tillId;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        if (!result.isEmpty()) {
            return result.get(0).get(0);
        }
        return null;
    }

    /**
     * Maps each row by column position, so it only fits queries selecting CustomerStock columns in
     * table order, optionally followed by isDiscontinued at position 29. Positions 10, 11 and 25
     * are not read.
     */
    public List<StockLineModel> prepareModel(ArrayList<ArrayList<String>> vResult, boolean isDiscontinuedRequired) {
        List<StockLineModel> stockLineModelsList = new ArrayList<StockLineModel>();
        for (ArrayList<String> item : vResult) {
            StockLineModel stockLineModel = new StockLineModel();
            stockLineModel.setId(CommonUtils.toInt(item.get(0)));
            stockLineModel.setBpLocationId(CommonUtils.toInt(item.get(1)));
            stockLineModel.setProductId(CommonUtils.toInt(item.get(2)));
            // A null asi maps to 0.
            stockLineModel.setAsiId(item.get(3) != null ? CommonUtils.toInt(item.get(3)) : 0);
            stockLineModel.setRouteTripId(CommonUtils.toInt(item.get(4)));
            stockLineModel.setCurrentStock(CommonUtils.toBigDecimal(item.get(5)));
            stockLineModel.setOldStock(CommonUtils.toBigDecimal(item.get(6)));
            stockLineModel.setOldStockDate(item.get(7));
            stockLineModel.setSalesQty(CommonUtils.toBigDecimal(item.get(8)));
            stockLineModel.setTotalQty(CommonUtils.toBigDecimal(item.get(9)));
            stockLineModel.setStatus(item.get(12));
            stockLineModel.setProductName(item.get(13));
            stockLineModel.setUom(item.get(14));
            // Integer.valueOf throws on a null or non-numeric category, which aborts the mapping
            // of the whole result.
            stockLineModel.setCategoryId(Integer.valueOf(item.get(15)));
            // A null price becomes zero before it is scaled to currency precision.
            stockLineModel.setProductPrice(CommonUtils
                    .setCurrencyScale(item.get(16) != null ? CommonUtils
                            .toBigDecimal(item.get(16)) : BigDecimal.ZERO));
            stockLineModel.setReportRecordnumber(CommonUtils.toInt(item.get(17)));
            stockLineModel.setNewSalesQty(CommonUtils.toBigDecimal(item.get(18)));
            String currentDate = item.get(19);
            // dates stored without seconds get ":00" appended
            if (currentDate != null && currentDate.length() == 16) {
                currentDate += ":00";
            }
            stockLineModel.setCurrentStockDate(currentDate);
            // Only the value 1 marks a line as deleted; null or any other value leaves it live.
            stockLineModel.setDeleted(CommonUtils.toInt(item.get(20)) == 1 ? true : false);
            stockLineModel.setLastSoldPrice(CommonUtils.toBigDecimal(item.get(21)));
            stockLineModel.setSku(item.get(22));
            stockLineModel.setOldReturnQty(CommonUtils.toBigDecimal(item.get(23)));
            stockLineModel.setReturnQty(CommonUtils.toBigDecimal(item.get(24)));
            stockLineModel.setLastSoldQty(CommonUtils.toBigDecimal(item.get(26)));
            stockLineModel.setNewSalesPrice(CommonUtils.toBigDecimal(item.get(27)));
            stockLineModel.setNewReturnPrice(CommonUtils.toBigDecimal(item.get(28)));
            // Position 29 exists only in queries that join Products, so callers without that join
            // must pass false.
            if (isDiscontinuedRequired) {
                stockLineModel.setDiscontinued(CommonUtils.toInt(item.get(29)) == 1);
            }
            stockLineModelsList.add(stockLineModel);
        }
        return stockLineModelsList;
    }

    /**
     * Flattens every column of every row into one list, in row order.
     */
    public List<String> prepareModels(ArrayList<ArrayList<String>> vResult) {
        List<String> itemsList = new ArrayList<String>();
        for (ArrayList<String> item : vResult) {
            itemsList.addAll(item);
        }
        return itemsList;
    }

    /**
     * Mapping for selectAll rows. Unlike prepareModel, it turns null current stock, old stock,
     * sales and total quantities into zero, and it reads the tax category at 29, the discontinued
     * flag at 30 and the price at 31.
     */
    public List<StockLineModel> prepareCompositeModel(ArrayList<ArrayList<String>> result) {
        List<StockLineModel> products = new ArrayList<StockLineModel>();
        for (ArrayList<String> item : result) {
            StockLineModel product = new StockLineModel();
            product.setId(CommonUtils.toInt(item.get(0)));
            product.setBpLocationId(CommonUtils.toInt(item.get(1)));
            product.setProductId(CommonUtils.toInt(item.get(2)));
            product.setAsiId(item.get(3) != null ? CommonUtils.toInt(item.get(3)) : 0);
            product.setRouteTripId(CommonUtils.toInt(item.get(4)));
            product.setCurrentStock(item.get(5) != null ? CommonUtils
                    .toBigDecimal(item.get(5)) : BigDecimal.ZERO);
            product.setOldStock(item.get(6) != null ? CommonUtils.toBigDecimal(item.get(6))
                    : BigDecimal.ZERO);
            product.setOldStockDate(item.get(7));
            product.setSalesQty(item.get(8) != null ? CommonUtils.toBigDecimal(item.get(8))
                    : BigDecimal.ZERO);
            product.setTotalQty(item.get(9) != null ? CommonUtils.toBigDecimal(item.get(9))
                    : BigDecimal.ZERO);
            product.setStatus(item.get(12));
            product.setProductName(item.get(13));
            product.setUom(item.get(14));
            product.setCategoryId(Integer.valueOf(item.get(15)));
            product.setReportRecordnumber(CommonUtils.toInt(item.get(17)));
            product.setNewSalesQty(CommonUtils
                    .toBigDecimal(item.get(18)));
            String currentDate = item.get(19);
            if (currentDate != null && currentDate.length() == 16) {
                currentDate += ":00";
            }
            product.setCurrentStockDate(currentDate);
            product.setDeleted(CommonUtils.toInt(item.get(20)) == 1 ? true
                    : false);
            product.setLastSoldPrice(CommonUtils.toBigDecimal(item.get(21)));
            product.setSku(item.get(22));
            product.setOldReturnQty(CommonUtils.toBigDecimal(item.get(23)));
            product.setReturnQty(CommonUtils.toBigDecimal(item.get(24)));

            product.setLastSoldQty(CommonUtils.toBigDecimal(item.get(26)));
            product.setNewSalesPrice(CommonUtils.toBigDecimal(item.get(27)));
            product.setNewReturnPrice(CommonUtils.toBigDecimal(item.get(28)));
            product.setTaxCategoryID(CommonUtils.toInt(item.get(29)));
            product.setDiscontinued(CommonUtils.toInt(item.get(30)) == 1);


            product.setProductPrice(CommonUtils.setCurrencyScale(item.get(31) != null
                    ? CommonUtils.toBigDecimal(item.get(31)) : BigDecimal.ZERO));
            products.add(product);
        }
        return products;
    }

    /**
     * Inserts a stock line with the given status.
     *
     * @param customerStock
     */
    public void insert(StockLineModel customerStock, String status) {

        // Passes null for the new sales quantity, 0 for the record number and null for dbConst. An
        // existing line for the same trip, location and product is therefore updated rather than
        // duplicated.
        this.insert(customerStock.getBpLocationId(), customerStock.getProductId(),
                customerStock.getAsiId(), customerStock.getRouteTripId(), customerStock.getCurrentStock(),
                customerStock.getOldStock(), customerStock.getOldStockDate(), customerStock.getSalesQty(),
                customerStock.getTotalQty(), status, customerStock.getProductName(),
                customerStock.getUom(), customerStock.getCategoryId(), null,
                customerStock.getProductPrice(), customerStock.getLastSoldPrice(),
                customerStock.getLastSoldQty(), customerStock.getSku(),
                customerStock.getOldReturnQty(), customerStock.getReturnQty(),
                customerStock.isDiscontinued() ? "1" : "0",
                0, customerStock.getNewSalesPrice(), customerStock.getNewReturnPrice(), null);

    }

    /**
     * Inserts all given stock lines.
     *
     * @param customerStocks
     */
    public void insert(List<StockLineModel> customerStocks, SQLiteDatabase db) {
        // Each iteration runs the long insert with its own transaction. Because db is passed as
        // dbConst, a non-null db skips the existing-line check and always inserts a new row. A
        // null status is stored as an empty string, and getNewSalesQty must be non-null, since
        // toString is called on it.
        for (StockLineModel customerStock : customerStocks) {
            this.insert(customerStock.getBpLocationId(),
                    customerStock.getProductId(),
                    customerStock.getAsiId(),
                    customerStock.getRouteTripId(),
                    customerStock.getCurrentStock(),
                    customerStock.getOldStock(),
                    customerStock.getOldStockDate(),
                    customerStock.getSalesQty(),
                    customerStock.getTotalQty(),
                    customerStock.getStatus() != null ? customerStock.getStatus() : "",
                    customerStock.getProductName(),
                    customerStock.getUom(),
                    customerStock.getCategoryId(),
                    customerStock.getNewSalesQty().toString(),
                    customerStock.getProductPrice(),
                    customerStock.getLastSoldPrice(),
                    customerStock.getLastSoldQty(),
                    customerStock.getSku(),
                    customerStock.getOldReturnQty(),
                    customerStock.getReturnQty(),
                    customerStock.isDiscontinued() ? "1" : "0",
                    0, customerStock.getNewSalesPrice(), customerStock.getNewReturnPrice(), db);
        }
    }
}
