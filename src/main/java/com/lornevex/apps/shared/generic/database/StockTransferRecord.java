/*
 * Stores and reads stock transfer records in one SQLite table. Each SQL statement is built as a
 * string and run through the inherited execute, executeQuery and delete helpers. insert writes
 * rows, and the update methods change them, mostly keyed on the id column. The read methods filter
 * by the profile selected in AppController, and often by route trip id, then turn raw rows into
 * RecordModel objects through prepareModel. prepareModel reads cells by position, so it depends on
 * select * returning columns in the same order as the column list in insert.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StockTransferRecord extends DatabaseHandlerController {

    /**
     * Table name shared by every query here; the other string constants are column names, except
     * the DOCTYPE_ values, which are values stored in document_type.
     */
    public static final String TABLE_NAME = "StockTransferRecordActivity";
    public static final String id = "id";
    public static final String stock_transfer_id = "stock_transfer_id";
    public static final String profile_id = "profile_id";
    public static final String status = "status";
    public static final String fromWarehouse = "fromWarehouse";
    public static final String to_warehouse = "to_warehouse";
    public static final String document_type = "document_type";
    public static final String fromWarehouseName = "fromWarehouseName";
    public static final String toWarehouseName = "toWarehouseName";
    public static final String stock_transfer_number = "stock_transfer_number";
    public static final String DOCTYPE_REQUISITION = "REQUISITION";
    public static final String DOCTYPE_TRANSFER_ORDER = "TRANSFER_ORDER";
    public static final String DOCTYPE_CONFIRMATION = "CONFIRMATION";
    public static final String DOCTYPE_DRAFT = "DRAFT";
    public static final String reportRecordNumber = "reportRecordNumber";
    public static final String routeTripId = "routeTripId";
    public static final String createdDate = "createdDate";
    public static final String createdTime = "createdTime";
    /**
     * Passed to every inherited database helper call.
     */
    private Context context;

    public StockTransferRecord(Context context) {
        this.context = context;
    }

    /**
     * Builds one INSERT from only the non-null values, so a column whose value is null is left out
     * and gets whatever the table supplies. Pass db to run the statement on that handle; with null
     * it goes through execute(context, query).
     */
    public void insert(int id,
                       int stock_transfer_id,
                       String stock_transfer_number,
                       int profile_id,
                       String status,
                       int fromWarehouse,
                       int to_warehouse,
                       String document_type,
                       String fromWarehouseName,
                       String toWarehouseName,
                       String date,
                       String time,
                       int reportRecordNumber, int routeId, SQLiteDatabase db) {
        String query;
        // sqlEscapeString wraps the text in single quotes and doubles any inner quote, so each
        // string lands as one SQL literal.
        stock_transfer_number = stock_transfer_number != null ? DatabaseUtils.sqlEscapeString(stock_transfer_number) : null;
        status = status != null ? DatabaseUtils.sqlEscapeString(status) : null;
        document_type = document_type != null ? DatabaseUtils.sqlEscapeString(document_type) : null;
        fromWarehouseName = fromWarehouseName != null ? DatabaseUtils.sqlEscapeString(fromWarehouseName) : null;
        toWarehouseName = toWarehouseName != null ? DatabaseUtils.sqlEscapeString(toWarehouseName) : null;
        date = date != null ? DatabaseUtils.sqlEscapeString(date) : null;
        // A null time is replaced by the current time from CommonUtils.getTime, so createdTime is
        // always written, while a null date leaves createdDate out.
        time = time != null ? CommonUtils.quoteIfString(time) : CommonUtils.quoteIfString(CommonUtils.getTime(new Date()));

        // Must stay index-aligned with cols below. An id of 0 becomes null, which drops the id
        // column from the statement; for example, id 0 and a null date give a column list that
        // starts at stock_transfer_id and skips createdDate.
        Object vals[] = {id != 0 ? id : null,
                stock_transfer_id,
                stock_transfer_number,
                profile_id,
                status,
                fromWarehouse,
                to_warehouse,
                document_type,
                fromWarehouseName,
                toWarehouseName,
                date,
                time,
                CommonUtils.quoteIfString(reportRecordNumber),
                CommonUtils.quoteIfString(routeId)
        };
        String cols[] = {"id", StockTransferRecord.stock_transfer_id, StockTransferRecord.stock_transfer_number, StockTransferRecord.profile_id,
                StockTransferRecord.status, StockTransferRecord.fromWarehouse, StockTransferRecord.to_warehouse, StockTransferRecord.document_type,
                StockTransferRecord.fromWarehouseName, StockTransferRecord.toWarehouseName, StockTransferRecord.createdDate,
                StockTransferRecord.createdTime, StockTransferRecord.reportRecordNumber, StockTransferRecord.routeTripId
        };
        String cols_str = "";
        String vals_str = "";
        // Appends each present value and its column with a ", " separator; the two lists grow
        // together so their positions match.
        for (int i = 0; i < vals.length; i++) {
            if (vals[i] != null) {
                vals_str += vals[i] + ", ";
                cols_str += cols[i] + ", ";
            }
        }
        if (!vals_str.isEmpty()) {
            // Strips the trailing ", " (two characters) left by the loop.
            vals_str = vals_str.substring(0, vals_str.length() - 2);
            cols_str = cols_str.substring(0, cols_str.length() - 2);
            // With a caller's handle the statement runs on it and the method returns, so the call
            // below is not reached.
            if (db != null) {
                query = "INSERT INTO " + TABLE_NAME + "(" + cols_str + ") values(" + vals_str + ");";
                execute(context, query, db);
                return;
            }
            query = "INSERT INTO " + TABLE_NAME + "(" + cols_str + ") values(" + vals_str + ");";
            execute(context, query);
        }
    }

    /**
     * Despite the parameter name, the value is matched against the id column. Returns the first
     * column of the first row, or an empty string when no row matches.
     */
    public String getStatus(int stock_transfer_number) {
        String query = "SELECT status  FROM " + TABLE_NAME + " WHERE id = " + stock_transfer_number;
        ArrayList<ArrayList<String>> data = executeQuery(context, query);
        if (!data.isEmpty()) {
            if (!data.get(0).isEmpty()) {
                return data.get(0).get(0);
            }
        }
        return "";
    }

    /**
     * Selected profile's TRANSFER_ORDER rows with status C on the given route trip; returns an
     * empty list when none match.
     */
    public List<RecordModel> getAllPendingWarehouseTransfers(int routeId) {
        String query = "select * from " + TABLE_NAME + " where profile_id=" + AppController.getInstance().getSelectedProfileId() + " AND status = \"C\" and document_type = " +
                CommonUtils.quoteIfString(DOCTYPE_TRANSFER_ORDER) + " and " + routeTripId + " =" + routeId;
        ArrayList<ArrayList<String>> recordList = executeQuery(context, query);
        return prepareModel(recordList, false);
    }

    /**
     * Same filter as the pending list but with status D; unlike that method it returns null
     * instead of an empty list, so callers must check for null.
     */
    public List<RecordModel> getAllDraftWarehouseTransfers(int routeId) {
        String query = "select * from " + TABLE_NAME + " where profile_id=" + AppController.getInstance().getSelectedProfileId() + " AND status = \"D\" and document_type = " +
                CommonUtils.quoteIfString(DOCTYPE_TRANSFER_ORDER) + " and " + routeTripId + " =" + routeId;
        List<RecordModel> recordList = prepareModel(executeQuery(context, query), false);
        if (recordList != null && !recordList.isEmpty()) {
            return recordList;
        } else {
            return null;
        }
    }

    /**
     * value is pasted into the condition as given, so a text value must already be quoted by the
     * caller.
     */
    public void delete(String colName, String value) {
        delete(context, TABLE_NAME, colName + " = " + value);
    }

    public void delete(int id) {
        delete(context, TABLE_NAME, "id = " + id);
    }

    /**
     * Removes every row of that route trip with no profile filter, passing dbRef to the delete
     * helper.
     */
    public void deleteAllFromTill(int tillId, SQLiteDatabase dbRef){
        delete(context, TABLE_NAME, routeTripId + " = " + tillId, dbRef);
    }

    /**
     * Rows of the selected profile on one route trip; with dbRef the query runs through the
     * four-argument executeQuery on that handle, otherwise through the two-argument one.
     */
    public List<RecordModel> selectAllFromTill(int tillId, SQLiteDatabase dbRef) {
        String query = "select * from " + TABLE_NAME + " where profile_id=" + AppController.getInstance().getSelectedProfileId() + " and " + routeTripId + " = " + tillId;
        Log.d("query", query);
        if (dbRef != null) {
            return prepareModel(executeQuery(context, query, dbRef, true), false);
        } else {
            return prepareModel(executeQuery(context, query), false);
        }
    }

    /**
     * Moves rows of the selected profile to tripId. When reportId is positive the rows are picked
     * by reportRecordNumber, otherwise by their current trip; for example, reportId 0, oldTripId 5
     * and tripId 9 set routeTripId to 9 on rows whose routeTripId is 5.
     */
    public void updateTripId(int tripId, int reportId, int oldTripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set " + routeTripId + " =" + tripId;
        query += " where profile_id=" + profileId;
            if (reportId > 0) {
                query += " and " + reportRecordNumber + "=" + reportId;
            } else {
                query += " and " + routeTripId + "=" + oldTripId;
            }
        execute(context, query);
    }

    /**
     * Both values are escaped into literals while the column names go in raw. String.valueOf turns
     * a null value into the text null, which is then stored as a string.
     */
    public void update(String columnName, String value, String WhereColumn, String whereValue) {
        String query = "UPDATE " + TABLE_NAME + " set " + columnName + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(value)) + " where " + WhereColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(whereValue)) + ";";
        execute(context, query);
    }

    /**
     * Changes only the status of the row with this id.
     */
    public void updateStatus(int id, String value) {

        String query = "UPDATE " + TABLE_NAME + " set " + status + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(value)) + " where " + StockTransferRecord.id + " = " + id + ";";
        execute(context, query);
    }

    /**
     * Writes the source warehouse id and name from the model to the row matching the model's id.
     */
    public void updateFromWarehouse(RecordModel stModel) {

        String query = "UPDATE " + TABLE_NAME + " set " + fromWarehouse + " = " + stModel.getFromWarehouseId() + "," + fromWarehouseName + " = " + CommonUtils.quoteIfString(stModel.getFromWarehouseNmae()) + " where " + StockTransferRecord.id + " = " + stModel.getId() + ";";
        execute(context, query);
    }

    /**
     * Same as updateFromWarehouse but for the destination warehouse id and name.
     */
    public void updateToWarehouse(RecordModel stModel) {

        String query = "UPDATE " + TABLE_NAME + " set " + to_warehouse + " = " + stModel.getToWarehouseId() + "," + toWarehouseName + " = " + CommonUtils.quoteIfString(stModel.getToWarehouseName()) + " where " + StockTransferRecord.id + " = " + stModel.getId() + ";";
        execute(context, query);
    }

    /**
     * Rewrites both warehouse ids, both names and createdDate for one row in a single statement,
     * so the five columns change together.
     */
    public void updateWarehouseData(int stockTransferId, int fromWarehouseId, int toWarehouseId, String fromWareHouseName, String toWareHouseName, String date) {

        String query = "UPDATE " + TABLE_NAME + " set " + fromWarehouse + " = " + fromWarehouseId + "," + to_warehouse + " = " + toWarehouseId + "," + StockTransferRecord.fromWarehouseName + " = " + CommonUtils.quoteString(fromWareHouseName) + "," + StockTransferRecord.toWarehouseName + " = " + CommonUtils.quoteString(toWareHouseName) + "," + StockTransferRecord.createdDate+" = "+CommonUtils.quoteIfString(date)+ " where " + StockTransferRecord.id + " = " + stockTransferId + ";";
        execute(context, query);
    }

    /**
     * In spite of its name, this overload sets only the status column of the row with the given
     * id.
     */
    public void updateToWarehouse(int stockTransferId, String status) {

        String query = "UPDATE " + TABLE_NAME + " set " + StockTransferRecord.status + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(status)) + " where " + StockTransferRecord.id + " = " + stockTransferId + ";";
        execute(context, query);
    }

    /**
     * referenceNumber is compared with the id column unquoted. Returns document_type of the first
     * match or an empty string.
     */
    public String getDocumentType(String referenceNumber) {
        String query = "select " + document_type + " from " + TABLE_NAME + " where    id=" + referenceNumber;
        ArrayList<ArrayList<String>> data = executeQuery(context, query);
        if (data.size() > 0) {
            return data.get(0).get(0);
        }
        return "";
    }

    /**
     * True when the row with this id has status C; the position argument is used directly as the
     * id.
     */
    public boolean isFinished(int position) {

        String query = "select * from " + TABLE_NAME + " where id=" + position + " AND status = \"C\"";
        Log.d("query", query);
        List<ArrayList<String>> queryResult = executeQuery(context, query);
        return queryResult.size() > 0;
    }

    /**
     * The condition compares the column with itself, so it matches every row whose value in that
     * column is not NULL.
     */
    public void deleteAll(String columnName) {
        delete(context, TABLE_NAME, columnName + " = " + columnName);
    }

    /**
     * Here the condition becomes a number compared with itself, e.g. "3 = 3", which holds for
     * every row, so the whole table is cleared.
     */
    public void deleteAll(int columnName) {
        delete(context, TABLE_NAME, columnName + " = " + columnName);
    }

    /**
     * Returns the id of the row with the highest id, read from the first column, or 0 when the
     * table is empty.
     */
    public int getNewDocId() {
        String query = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + id + " DESC LIMIT 1";
        ArrayList<ArrayList<String>> data = executeQuery(context, query);
        if (data.size() > 0) {
            return CommonUtils.toInt(data.get(0).get(0));
        }
        return 0;
    }

    public List<RecordModel> selectAll(int profileId, String docType, int routeId, boolean all, String warehouse) {
        // Left-joins statusDto so a record can carry a message, matching on profile, row id and
        // this table's name; records with no message still appear, with null msg columns.
        String query = "select st.*,sd.msg,sd.msgCode from " + TABLE_NAME + " st LEFT OUTER JOIN  statusDto sd " +
                " on st." + profile_id + " = sd.profileId and sd.tableId=st." + StockTransferRecord.id +
                "  and sd.TableName=" + CommonUtils.quoteIfString(TABLE_NAME) + " WHERE st." + profile_id + "=" + profileId;
        // The optional warehouse filter keeps rows where the name is either the source or the
        // destination.
        if (warehouse != null) {
            // escape single quotes so the name stays a literal
            String escapedWarehouse = warehouse.replace("'", "''");
            query += " and (" + fromWarehouseName + " = \'" + escapedWarehouse + "\' " + "or " + toWarehouseName + " = " + "\'" + escapedWarehouse + "\' )";
        }
        // all set to true skips the route trip filter and returns records of every trip.
        if (!all) {
            query += " and " + routeTripId + " =" + routeId;
        }
        // docType is only tested for null: any non-null value selects TRANSFER_ORDER rows, and
        // null selects all other document types.
        if (docType != null) {
            query += " and " + "st." + document_type + "=" + CommonUtils.quoteIfString(DOCTYPE_TRANSFER_ORDER);
        } else {
            query += " and " + "st." + document_type + " !=" + CommonUtils.quoteIfString(DOCTYPE_TRANSFER_ORDER);
        }
        Log.d("query", query);
        // true makes prepareModel read the joined msg column at position 14 as the error message.
        return prepareModel(executeQuery(context, query), true);
    }

    /**
     * All completed (status C) rows of the selected profile, across every route trip; dbRef picks
     * the handle as in selectAllFromTill.
     */
    public List<RecordModel> selectAllCompleted(SQLiteDatabase dbRef) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + status + " =" + CommonUtils.quoteIfString("C") + " and " + profile_id + "=" + profileId;
        Log.d("query", query);
        if (dbRef != null) {
            return prepareModel(executeQuery(context, query, dbRef, true), false);
        } else
            return prepareModel(executeQuery(context, query), false);
    }

    /**
     * Looks up by transfer number within the selected profile and returns the first match, or
     * null.
     */
    public RecordModel selectRecord(String stock_transfer_number) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + StockTransferRecord.stock_transfer_number + " =" + CommonUtils.quoteString(stock_transfer_number) + " and " + profile_id + "=" + profileId;
        List<RecordModel> list = prepareModel(executeQuery(context, query), false);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Matches on id alone, without a profile filter; null when absent.
     */
    public RecordModel getRecord(int id) {
        String query = "select * from " + TABLE_NAME + " where " + StockTransferRecord.id + "=" + id;
        List<RecordModel> list = prepareModel(executeQuery(context, query), false);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * A null col means all columns; the WHERE clause is added only when both its column and value
     * are given, with the value escaped, and ORDER BY only when both order arguments are given.
     * Example: select(null, "status", "C", null, null) runs SELECT * FROM the table WHERE status =
     * 'C'.
     */
    public ArrayList<ArrayList<String>> select(String col, String where_col, String where_value, String order_col, String order_type) {
        String COLS, WHERE, ORDER_BY, QUERY;
        COLS = (col == null) ? (" * FROM " + TABLE_NAME) : (col + " FROM " + TABLE_NAME);
        WHERE = (where_col == null || where_value == null) ? "" : (" WHERE " + where_col + " = " + DatabaseUtils.sqlEscapeString(where_value));
        ORDER_BY = (order_type == null || order_col == null) ? ("") : (" order by " + order_col + " " + order_type);
        QUERY = "SELECT " + COLS + WHERE + ORDER_BY;
        return executeQuery(context, QUERY);
    }

    /**
     * Runs any caller-built query through the helpers and returns its rows unchanged.
     */
    public ArrayList<ArrayList<String>> getExecuteResult(String query) {
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return list;
    }

    /**
     * Maps each row by position: 0 to 11 follow the insert column order and 13 is the route trip
     * id. Pass isErrorMsg as true only for rows from selectAll, whose join places msg at position
     * 14.
     */
    public List<RecordModel> prepareModel(ArrayList<ArrayList<String>> resultArray, boolean isErrorMsg) {
        List<RecordModel> records = new ArrayList<>();
        for (ArrayList<String> data : resultArray) {
            RecordModel record = new RecordModel();
            record.setId(CommonUtils.toInt(data.get(0)));
            record.setStockTransferId(CommonUtils.toInt(data.get(1)));
            record.setStockTransferNumber(data.get(2));
            // Profile id is kept as the raw string.
            record.setProfileId(data.get(3));
            record.setStatus(data.get(4));
            record.setFromWarehouseId(CommonUtils.toInt(data.get(5)));
            record.setToWarehouseId(CommonUtils.toInt(data.get(6)));
            record.setRecordType(data.get(7));
            record.setFromWarehouseNmae(data.get(8));
            record.setToWarehouseName(data.get(9));
            record.setCreatedDate(data.get(10));
            record.setCreatedTime(data.get(11));
            record.setRouteTripId(CommonUtils.toInt(data.get(13)));
            if (isErrorMsg) {
                // A null msg, from a row without a matching statusDto entry, leaves the error
                // message unset.
                if (data.get(14) != null) {
                    record.setErrorMsg(data.get(14));
                }
            }
            records.add(record);
        }
        return records;
    }

    /**
     * Lets callers run a raw statement without holding a Context.
     */
    public void execute(String query) {
        execute(context, query);
    }
}
