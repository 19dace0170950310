/*
 * Stores stock-take header records in SQLite and maps each result row into a StockTakeRecord by
 * column position. Most reads and deletes are limited to the profile selected in AppController.
 * The lookup by id and the pending-submission read also attach each record's line items, loaded
 * through StockTakeLinesDao by record id. Methods that take an SQLiteDatabase run on that
 * caller-supplied connection when it is non-null; otherwise they use the helper overload without
 * one. Status "C" marks records pending submission and "S" marks submitted ones.
 */
package com.lornevex.apps.shared.stocktake.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.stocktake.model.StockTakeRecord;

import java.util.ArrayList;
import java.util.List;

public class StockTakeDao extends DatabaseHandlerController {
    public static final String TABLE_NAME = "StockTakeRecord";
    /**
     * Column names shared between the SQL strings built below, so a rename here changes every
     * query that uses them.
     */
    public static  final String Column_categoryId = "categoryId";
    public static  final String profile_id = "profile_id";
    public static final String reportRecordNumber = "reportRecordNumber";
    public static final String routeTripId = "routeTripId";
    private Context context;

    public StockTakeDao(Context context) {
        this.context = context;
    }

    /**
     * Returns the record with this id with its lines attached, or null when no row matches; the id
     * is not checked against the selected profile.
     */
    public StockTakeRecord getStockTakeRecord(int id) {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE id = " + id + " ORDER BY id DESC LIMIT 1";
        List<StockTakeRecord> stockTakeRecords = prepareModel(super.executeQuery(context, query));
        StockTakeLinesDao stockTakeLinesDao = new StockTakeLinesDao(context);
        for (StockTakeRecord stockTakeRecord : stockTakeRecords) {
            stockTakeRecord.setLines(stockTakeLinesDao.selectAll(stockTakeRecord.getId(), null));
            return stockTakeRecord;  //only id exists, so return at first
        }
        return null;
    }

    /**
     * Without the filter, every record of the selected profile is returned whatever its status;
     * with it, submitted ("S") records are left out.
     */
    public List<StockTakeRecord> selectAll(boolean isFilterRequired) {
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId();
        if(isFilterRequired){
            //Not showing the submitted status document
            query += " and status != " + CommonUtils.quoteString("S");
            query += ";";
        }
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Returns the selected profile's records for one trip plan without loading their lines; a
     * non-null openDB runs the query on that connection.
     */
    public List<StockTakeRecord> selectAllFromTill(int tripPlanId, SQLiteDatabase openDB) {
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " and routeTripId" + " = " + tripPlanId;
        return prepareModel(openDB != null
                ? super.executeQuery(context, query, openDB, true)
                : super.executeQuery(context, query));
    }

    /**
     * Reads columns by index, so indexes 0 to 11 must follow the column order written by insert:
     * id, status, warehouse_name, warehouse_id, user_name, stocktake_date, sheetName,
     * stocktake_no, profile_id, categoryId, reportRecordNumber, routeTripId; reordering either
     * side shifts every field.
     */
    private List<StockTakeRecord> prepareModel(ArrayList<ArrayList<String>> data) {
        Category category = new Category(context);
        List<StockTakeRecord> stockTakeRecords = new ArrayList<>();
        for (List<String> row : data) {
            StockTakeRecord stockTakeRecord = new StockTakeRecord();
            stockTakeRecord.setId(CommonUtils.toInt(row.get(0)));
            stockTakeRecord.setStatus(row.get(1));
            stockTakeRecord.setWarehouseName(row.get(2));
            stockTakeRecord.setWarehouseId(CommonUtils.toInt(row.get(3)));
            stockTakeRecord.setUserName(row.get(4));
            // A null date column stays null instead of being handed to parseDate.
            stockTakeRecord.setStockTakeDate(row.get(5) != null ? CommonUtils.parseDate(row.get(5)) : null);
            stockTakeRecord.setSheetName(row.get(6));
            stockTakeRecord.setStockTakeNo(row.get(7));
            // column 8 is profile_id
            stockTakeRecord.setCategory(category.getCategory(CommonUtils.toInt(row.get(9))));
            stockTakeRecord.setReportRecordNo(CommonUtils.toInt(row.get(10)));
            stockTakeRecord.setRouteTripId(CommonUtils.toInt(row.get(11)));
            stockTakeRecords.add(stockTakeRecord);
        }
        return stockTakeRecords;
    }

    /**
     * Collects the selected profile's records with status "C" and loads the lines of each one, so
     * the caller gets complete documents ready to send.
     */
    public List<StockTakeRecord> getAllPendingSubmission() {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + selectedProfileId + " AND status = \"C\"";

        Log.d("query", query);
        List<StockTakeRecord> stockTakeRecords = prepareModel(super.executeQuery(context, query));
        if (stockTakeRecords != null && !stockTakeRecords.isEmpty()) {
            StockTakeLinesDao stockTakeLinesDao = new StockTakeLinesDao(context);
            for (StockTakeRecord stockTakeRecord : stockTakeRecords) {
                stockTakeRecord.setLines(stockTakeLinesDao.selectAll(stockTakeRecord.getId(), null));
            }
        }
        return stockTakeRecords;
    }

    /**
     * Moves records to newRouteTripId within the selected profile, using reportRecordNumber when
     * it is positive and the old trip id otherwise; e.g. (7, 0, 3) builds "UPDATE StockTakeRecord
     * set routeTripId =7 where profile_id= <profile> and routeTripId=3", while (7, 12, 3) matches
     * reportRecordNumber=12 and ignores the old trip id.
     */
    public void updateTripId(int newRouteTripId, int reportRecordNumber, int routeTripId) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME;
        query += " set ";

        query += StockTakeDao.routeTripId + " =" + newRouteTripId;

        query += " where" + " " + profile_id + "= " + selectedProfileId;
        if (reportRecordNumber > 0) {
            query += " and " + StockTakeDao.reportRecordNumber + "=" + reportRecordNumber;
        } else {
            query += " and " + StockTakeDao.routeTripId + "=" + routeTripId;
        }

        super.execute(context, query);
    }

    /**
     * Changes the status of one record by id alone, with no profile condition.
     */
    public void updateStatus(int id, String status) {
        String query = "UPDATE " + TABLE_NAME;
        query += " set";
        query += " status = " + CommonUtils.quoteString(status);
        query += " where";
        query += " id= " + id;
        super.execute(context, query);
    }

    public void delete(int id) {
        String whereClause = "id = " + id;
        super.delete(context, TABLE_NAME, whereClause);
    }

    /**
     * Removes only the selected profile's records whose status is "S"; records in any other status
     * are kept.
     */
    public void deleteAllSubmitted() {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String whereClause = profile_id + "="+selectedProfileId +" AND status = " + CommonUtils.quoteString("S");
        super.delete(context, TABLE_NAME, whereClause);
    }

    public void deleteAll() {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String whereClause = profile_id+ "="+selectedProfileId;
        super.delete(context, TABLE_NAME, whereClause);
    }

    /**
     * Deletes the selected profile's records for one trip plan, passing openDB straight to the
     * helper.
     */
    public void deleteAllFromTill(int tripPlanId, SQLiteDatabase openDB) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String whereClause = profile_id+ "="+selectedProfileId + " and routeTripId" + " = " + tripPlanId;
        super.delete(context, TABLE_NAME, whereClause, openDB);
    }

    /**
     * An id of 0 is bound as null, so the AUTOINCREMENT key assigns a new id; any other id is
     * written as given.
     */
    public void insert(StockTakeRecord stockTakeRecord, int reportRecordId, SQLiteDatabase openDB) {
        // The stored route trip id comes from the saved preference, not from the record's own
        // routeTripId field.
        int selectedTripplan =  Preference.getSelectedTripplan(0);
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        // Twelve values bound by position to the twelve placeholders below; a missing category is
        // stored as 0.
        Object[] object = new Object[]{
                stockTakeRecord.getId()!= 0?stockTakeRecord.getId():null, stockTakeRecord.getStatus(), stockTakeRecord.getWarehouseName(), stockTakeRecord.getWarehouseId(),
                stockTakeRecord.getUserName(), CommonUtils.getDate(stockTakeRecord.getStockTakeDate()), stockTakeRecord.getSheetName(), stockTakeRecord.getStockTakeNo(),
                selectedProfileId, stockTakeRecord.getCategory() != null? stockTakeRecord.getCategory().getProductCategoryId():0 ,
                reportRecordId,
                selectedTripplan

        };
        // This column order is the order that prepareModel reads back by index.
        String sql = "insert into " + TABLE_NAME + " (id,status, warehouse_name, warehouse_id, user_name,   stocktake_date, sheetName, stocktake_no, "+profile_id+", "+Column_categoryId+", "+reportRecordNumber+"" +" , " +routeTripId+
                ") values(?, ?, ?, ?,  ?, ?, ?, ?, ?, ?, ?, ?);";

        if (openDB != null)
            super.execute(context, sql, object, openDB);
        else
            super.execute(context, sql, object);
    }

    /**
     * Returns the largest id in the whole table, not limited to a profile, or 0 when the table is
     * empty or the id cannot be converted; e.g. ids 1, 2 and 5 give 5.
     */
    public int getNewDocId() {
        String query = "SELECT * FROM " + TABLE_NAME + " ORDER BY id DESC LIMIT 1";
        ArrayList<ArrayList<String>> res = super.executeQuery(context, query);
        String id = "0";
        if (res.size() > 0)
            id = res.get(0).get(0);
        int newDocId = 0;
        try {
            newDocId = CommonUtils.toInt(id);
            return newDocId;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the stored status of one record, or an empty string when no row matches.
     */
    public String getStatus(int stockTakeRecordId){
        String query = "SELECT status FROM " + TABLE_NAME + " WHERE id = " + stockTakeRecordId;
        ArrayList<ArrayList<String>> res = super.executeQuery(context, query);
        if(!res.isEmpty() && !res.get(0).isEmpty()){
            return res.get(0).get(0);
        }
        return "";
    }

    /**
     * IF NOT EXISTS leaves an already existing table, its rows and its columns unchanged.
     */
    public static String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(  " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , " +
                "status TEXT, " +
                "warehouse_name TEXT , " +
                "warehouse_id TEXT, " +
                "user_name TEXT,  " +
                "stocktake_date TEXT, " +
                "sheetName TEXT, " +
                "stocktake_no TEXT, " +
                profile_id + " INTEGER " +
                ")";
    }

    /**
     * Rewrites the editable fields of one record by id; stocktake_no, profile_id,
     * reportRecordNumber and routeTripId keep their stored values. The id is bound last to fill
     * the where placeholder, and a missing category is written as 0.
     */
    public void update(StockTakeRecord stockTakeRecord) {
        String sqlQuery = "UPDATE "+TABLE_NAME+" set status=?, warehouse_name = ?, warehouse_id=?, user_name=?, " +
                "stocktake_date=?, sheetName=?, categoryId = ? where id=?";
        Object[] object = new Object[]{
                stockTakeRecord.getStatus(),
                stockTakeRecord.getWarehouseName(),
                stockTakeRecord.getWarehouseId(),
                stockTakeRecord.getUserName(),
                CommonUtils.getDate(stockTakeRecord.getStockTakeDate()),
                stockTakeRecord.getSheetName(),
                stockTakeRecord.getCategory() != null? stockTakeRecord.getCategory().getProductCategoryId():0,
                stockTakeRecord.getId()
        };
        super.execute(context, sqlQuery, object);
    }
}
