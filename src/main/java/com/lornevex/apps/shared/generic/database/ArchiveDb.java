/*
 * Moves every row tied to a route trip between the main SQLite database and a separate per-trip
 * archive database file, or deletes those rows, on a background thread. startAsync stores the trip
 * list, the two mode flags and the callback, then starts the task. doInBackground walks the trips
 * and, by mode and by each trip's dbStatus and status, calls archiveTill, restoreTill or
 * deleteTill. Each till method sets routeTrippId and the shared defaultDatabase and
 * archiveDatabase handles, then runs the per-table helpers, which read and write only through
 * those fields. When every trip has been counted, the callback is posted to the main thread and
 * the main database is vacuumed.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.BankTransferDto;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.adapters.NoteListModel;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;
import com.lornevex.apps.shared.stocktake.db.StockTakeDao;
import com.lornevex.apps.shared.stocktake.db.StockTakeLinesDao;
import com.lornevex.apps.shared.stocktake.model.StockTakeLineModel;
import com.lornevex.apps.shared.stocktake.model.StockTakeRecord;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;
import com.lornevex.apps.shared.stocktransfer.model.StocktransferLines;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Raw AsyncTask: the params array is never read, the result is an empty string, and progress is
 * published once per trip with no values.
 */
public class ArchiveDb extends AsyncTask {
    Context context;
    /**
     * Handles opened by archiveTill, restoreTill and deleteTill and reused by every helper below,
     * so a helper may only run after one of those methods has set them for the current trip.
     */
    SQLiteDatabase defaultDatabase = null;
    DatabaseHandler defautDbhelper = null;
    DatabaseHandler archiveDbhelper = null;
    SQLiteDatabase archiveDatabase = null;
    /**
     * Table helpers shared by all three modes; nearly every call below passes the source or target
     * database handle explicitly.
     */
    SalesRecord salesRecord = new SalesRecord(context);
    SalesLines salesLines = new SalesLines(context);

    Payments payments = new Payments(context);

    CustomerStockDao customerStockDao = new CustomerStockDao(context);
    Shipments shipments = new Shipments(context);

    BankTransferDao bankTransferDao = new BankTransferDao(context);
    ShipmentLines shipmentLines = new ShipmentLines(context);
    StockTakeDao stockTakeDao = new StockTakeDao(context);
    StockTakeLinesDao stockTakeLinesDao = new StockTakeLinesDao(context);
    StockTransferRecord stockTransferRecord = new StockTransferRecord(context);
    StockTransferLines stocktransferLines = new StockTransferLines(context);
    TaskDto taskDto = new TaskDto(context);

    NoteDto noteDto = new NoteDto(context);

    Tripplans tripplans = new Tripplans(context);
    TripplanLines tripplanLines = new TripplanLines(context);


    /**
     * Trip currently being processed; every helper selects or deletes rows by this id, so it must
     * be set before any helper runs.
     */
    int routeTrippId;
    List<TripplanModel> routeModelList;
    private boolean isArchive;
    private boolean isRestore;
    OnCompleteCallback onCompleteCallback;
    /**
     * Number of trips handled so far, including skipped ones; handleCallback compares it with the
     * list size.
     */
    private int count = 0;
    private ProgressDialog progressDialog;

    /**
     * AsyncTask instances can execute only once, so each run needs a new ArchiveDb; a second call
     * on the same object makes execute throw IllegalStateException.
     */
    public void startAsync(Context context, List<TripplanModel> routeModelList, boolean isArchive, boolean isRestore,
                           boolean chkDelete, OnCompleteCallback onCompleteCallback) {
        this.context = context;
        this.isArchive = isArchive;
        this.isRestore = isRestore;
        this.routeTrippId = routeTrippId;
        this.routeModelList = routeModelList;
        this.onCompleteCallback = onCompleteCallback;
        // execute runs onPreExecute on the calling thread first, which is why context and the mode
        // flags are stored before this call.
        this.execute();
    }

    @Override
    protected String doInBackground(Object[] params) {
        // Reset so handleCallback's count check reflects only this run.
        count = 0;
        for (TripplanModel route : routeModelList) {

            // Trips with id 0 are skipped, but the count below still advances, so the completion
            // check can still be met.
            if (route.getRouteTripId() != 0) {
                if (isArchive) {
                    // Archive only trips never archived (dbStatus null) or live ones (dbStatus
                    // "N") whose status is not "D"; a trip already marked "A" is left alone.
                    if (route.getDbStatus() == null || ("N".equals(route.getDbStatus()) && !route.getStatus().equals("D"))) {
                        archiveTill(context, route.getRouteTripId(), onCompleteCallback);
                    }
                } else if (isRestore) {
                    // Restore only trips marked as archived ("A") whose status is not "D"; the
                    // archive file name is read from that trip's plan row.
                    if ("A".equals(route.getDbStatus()) && !"D".equals(route.getStatus())) {
                        restoreTill(context, route.getRouteTripId(), onCompleteCallback);
                    }
                } else {
                    // Delete mode checks no status, so every trip with a nonzero id has its data
                    // removed from the main database.
                    deleteTill(context, route.getRouteTripId(), onCompleteCallback);
                }
            }
            // Counted for every trip whether or not a branch ran.
            count++;
            publishProgress();
        }

        // Runs after the loop, when count equals the list size, so the callback fires once per
        // run.
        handleCallback(onCompleteCallback);
        return "";
    }

    @Override
    protected void onPostExecute(Object result) {
        // The dialog is null when onPreExecute returned early because no context was set.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        if (context == null) {
            return;
        }
        // Title follows the same precedence as doInBackground: archive wins over restore, and
        // neither flag means delete.
        progressDialog = new ProgressDialog(context, isArchive ? "Archiving Data From DB" : isRestore ? "Restoring Data" : "Deleting Data From DB");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Copies one trip's rows into an archive file and removes them from the main database inside
     * two transactions. Archive and main transactions commit together only if every step succeeds.
     */
    public void archiveTill(Context context, int trippId, OnCompleteCallback onCompleteCallback) {

        this.context = context;

        this.routeTrippId = trippId;
        // Trip plan lookup runs through the DAO without the handles opened below; its date becomes
        // part of the archive file name.
        List<TripplanModel> routeModelList = tripplans.selectTripPlan(routeTrippId);

        defautDbhelper = DatabaseHandler.getInstance(context);
        defaultDatabase = defautDbhelper.getReadableDatabase();
        String date;
        if (routeModelList != null && routeModelList.size() > 0) {
            date = routeModelList.get(0).getDate();
        } else {
            // No trip plan row: today's date in the app's default format is used instead.
            date = DateFormat.format(CommonUtils.getDefaultDateFormat(), new Date().getTime()).toString();

        }
            // Separators "-", "/" and ":" are stripped from the date, so "a-b/c:d" becomes "abcd".
            // archive_updatetillStatus rebuilds this name from the same inputs and stores it for
            // restoreTill, so the two must stay identical.
            String dbName = "Dbarchive" + CommonUtils.quoteIfString(trippId)
                    + date.replace("-", "").replace("/", "").replace(":", "") + ".db";
            archiveDbhelper = DatabaseHandler.getArchiveInstance(context, dbName);
            archiveDatabase = archiveDbhelper.getWritableDatabase();
            // Both transactions are opened before any copy, so a failure in any helper leaves
            // neither database changed.
            archiveDatabase.beginTransaction();
            defaultDatabase.beginTransaction();
            try {

                // Each archive helper reads from the main database, writes headers then lines into
                // the archive, and then deletes the source rows.
                archiveSalesRecords();
                archivePayments();
                archiveShipments();
                archiveStockTransferRecords();
                archiveCashTransfer();
                // Stock takes apply only to the LORNEVEX_API provider, and customer stock and
                // tasks only to VELDABEX_API. Restore and delete use the same checks, so these
                // tables move only under the matching provider setting.
                if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                    archiveStockTakeRecords();
                }
                if (Preference.VELDABEX_API.equals(Preference.getApiServiceProvider())) {

                    archiveCustomerStock(); // archive customer stock
                    archiveTasks();
                }

                // Only trip lines are copied here; the trip plan row itself stays in the main
                // database so the trip remains listed with its new status.
                archiveTripplans();

                // Records dbStatus "A" and the file name, which doInBackground's restore check and
                // restoreTill rely on.
                archive_updatetillStatus(context, trippId);
                archiveDatabase.setTransactionSuccessful();
                defaultDatabase.setTransactionSuccessful();


            } catch (Exception e) {
                // Without setTransactionSuccessful, the endTransaction calls below roll both
                // databases back; the error is reported and the loop goes on to the next trip.
                ErrorMsg.showError(context, "Error while running DB query", e, "");

            } finally {

                // endTransaction must come from the same thread that began the transaction, before
                // the helpers are closed.
                defaultDatabase.endTransaction();
                defautDbhelper.close();
                archiveDatabase.endTransaction();
                DatabaseHandler.closeArchiveInstanse();

            }
    }

    /**
     * Posts onComplete through a main-looper Handler so UI code runs on the main thread, then runs
     * VACUUM on the main database to reclaim space freed by deleted rows. VACUUM cannot run inside
     * a transaction; each till method has ended its transactions before this point.
     */
    private void handleCallback(final OnCompleteCallback onCompleteCallback) {
        int routeSize = routeModelList.size();
        // Normally true after the full loop, because count advances once per trip.
        if (count == routeSize) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    onCompleteCallback.onComplete();
                }
            });
            SQLiteDatabase db = DatabaseHandler.getInstance(context).getWritableDatabase();

            db.execSQL("VACUUM");
        }
    }


    /**
     * Rebuilds the archive file name exactly as archiveTill does, then stores it with status "A"
     * on the trip plan.
     */
    private void archive_updatetillStatus(Context context, int trippId) {

        List<TripplanModel> routeModelList = tripplans.selectTripPlan(trippId);
        String date = "";
        if (routeModelList != null && routeModelList.size() > 0) {
            date = routeModelList.get(0).getDate();
        } else {
            // Same fallback as archiveTill, so the name matches when no trip plan row exists.
            date = DateFormat.format(CommonUtils.getDefaultDateFormat(), new Date().getTime()).toString();
        }
        String archiveDb = "Dbarchive" + CommonUtils.quoteIfString(trippId)
                + date.replace("-", "").replace("/", "").replace(":", "") + ".db";
        tripplans.updateDbStatus("A", archiveDb, trippId);

    }

    /**
     * Copies one trip's rows back from its archive file into the main database, clears the
     * archived status, and deletes the file.
     */
    public void restoreTill(Context context, int trippId, OnCompleteCallback onCompleteCallback) {
        this.context = context;

        this.routeTrippId = trippId;
        defautDbhelper = DatabaseHandler.getInstance(context);
        defaultDatabase = defautDbhelper.getReadableDatabase();
        String tillDbName = "";
        List<TripplanModel> routeModelList = tripplans.selectTripPlan(routeTrippId);
        if (routeModelList != null && routeModelList.size() > 0) {
            // Name stored by archive_updatetillStatus; it stays empty when no trip plan row is
            // found.
            tillDbName = routeModelList.get(0).getArchiveDbName();
        }

        archiveDbhelper = DatabaseHandler.getArchiveInstance(context, tillDbName);
        archiveDatabase = archiveDbhelper.getWritableDatabase();

        archiveDatabase.beginTransaction();
        defaultDatabase.beginTransaction();
        try {
            // Restore helpers mirror the archive helpers with the handles swapped, and remove
            // nothing from the archive, because the whole file is deleted afterwards.
            restoreSalesRecords();
            restorePayments();
            restoreShipments();

            restoreStockTransferRecords();
            if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                restoreStockTake();
            }

            if (Preference.VELDABEX_API.equals(Preference.getApiServiceProvider())) {

                restoreCustomerStocks();
                restoreTasks();
            }
            restoreCashTransfer();
            restoreTripplans();

            // Both transactions are marked for commit before the archive instance is closed and
            // the file removed.
            archiveDatabase.setTransactionSuccessful();
            defaultDatabase.setTransactionSuccessful();

            // The archive instance is closed before its file is deleted. Status "N" makes the trip
            // eligible for archiving again.
            DatabaseHandler.closeArchiveInstanse();
            tripplans.updateDbStatus(routeTrippId, "N");

            DatabaseHandler.deleteArchiveDb(tillDbName);
        } catch (Exception e) {
            // On failure the status stays "A" and the archive file is kept, so the restore can be
            // retried.
            ErrorMsg.showError(context, "Error while running DB query", e, "");

        } finally {
            defaultDatabase.endTransaction();
            defautDbhelper.close();
            archiveDatabase.endTransaction();

        }
    }

    /**
     * Deletes one trip's rows from the main database without a transaction. If one step throws,
     * rows removed by earlier steps stay deleted and the later steps do not run.
     */
    public void deleteTill(Context context, int trippId, OnCompleteCallback onCompleteCallback) {
        this.context = context;

        this.routeTrippId = trippId;
        defautDbhelper = DatabaseHandler.getInstance(context);
        defaultDatabase = defautDbhelper.getWritableDatabase();
        try {
            // Null makes the helper fetch the trip's records itself before deleting their lines.
            deleteSalesrecords(null);
            deletePayments();
            deleteShipments();
            deleteCashTransfer();
            deleteStockTransferRecords(null);
            if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                deleteStockTakeRecords();
            }

            if (Preference.VELDABEX_API.equals(Preference.getApiServiceProvider())) {

                deleteCustomerStock();
                deletetasks(null);
            }
            deleteTripplans();

            // Clears the saved trip selection when it points at the trip just deleted.
            delete_updateSatatus(context, trippId);
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");


        } finally {
            defautDbhelper.close();

        }
    }

    private void delete_updateSatatus(Context context, int trippId) {
        // EMPTY_TRIPPLAN is the value returned when no selection is stored.
        int selectedtrip = Preference.getSelectedTripplan(ActivityTriplans.EMPTY_TRIPPLAN);
        if (selectedtrip == trippId) {
            Preference.setSelectedTripplan(0);
        }
    }

    /**
     * Picks restore or archive for tasks by flag; it has no delete branch.
     */
    private void deleteorArchiveTasks() {
        if (isRestore) {
            restoreTasks();
        } else if (isArchive) {
            archiveTasks();
        }
    }

    /**
     * @param taskList nullable field. if passed directly, that need to deleted, if
     *                 not passed, then it get automatically fetched.
     */
    private void deletetasks(List<TaskListModel> taskList) {
        // archiveTasks passes the list it already read; delete mode passes null, and the list is
        // fetched from the main database.
        if (taskList == null) {
            taskList = taskDto.selectAllFromTill(routeTrippId, defaultDatabase);
        }
        for (TaskListModel list : taskList) {

            // A task and its notes are both removed by task id.
            taskDto.delete(list.getTaskId(), defaultDatabase);
            noteDto.delete(list.getTaskId(), defaultDatabase);
        }
    }

    /**
     * Collects every note of each task first, inserts all tasks and then all notes into the
     * archive, then deletes both from the main database using the same list.
     */
    private void archiveTasks() {
        List<TaskListModel> taskList = taskDto.selectAllFromTill(routeTrippId, defaultDatabase);
        List<NoteListModel> noteList = new ArrayList<>();
        for (TaskListModel task : taskList) {
            noteList.addAll(noteDto.selectAll(context, task.getTaskId(), defaultDatabase));
        }
        taskDto.insert(taskList, false, 0, archiveDatabase);
        noteDto.insert(noteList, archiveDatabase);
        deletetasks(taskList);
    }

    /**
     * Reads tasks and their notes from the archive and inserts them into the main database; the
     * archive copy is discarded with the file.
     */
    private void restoreTasks() {
        List<TaskListModel> taskList = taskDto.selectAllFromTill(routeTrippId, archiveDatabase);
        List<NoteListModel> noteList = new ArrayList<>();
        for (TaskListModel task : taskList) {
            noteList.addAll(noteDto.selectAll(context, task.getTaskId(), archiveDatabase));
        }
        taskDto.insert(taskList, false, 0, defaultDatabase);
        noteDto.insert(noteList, defaultDatabase);

    }

    /*
     *
     * Tripplans
     *
     * */

    private void deleteorArchiveTripporTill() {
        // Dispatches by the same precedence as doInBackground: restore, then archive, otherwise
        // delete.
        if (isRestore) {
            restoreTripplans();
        } else if (isArchive) {
            archiveTripplans();
        } else {
            deleteTripplans();
        }
    }

    /**
     * Removes the trip plan row and then its lines from the main database.
     */
    private void deleteTripplans() {
        tripplans.deleteTripp(routeTrippId, defaultDatabase);
        tripplanLines.deleteLinesOfTripPlan(routeTrippId, defaultDatabase);
    }

    /**
     * Copies the trip's lines from the main database into the archive; nothing is deleted from the
     * main database here.
     */
    private void archiveTripplans() {
        List<TripplanModel> trip = new ArrayList<TripplanModel>();
        List<TripLinesModel> tripLines = tripplanLines.getTripline(routeTrippId, defaultDatabase);
        tripplanLines.insert(tripLines, archiveDatabase);


    }

    /**
     * Copies the trip's lines from the archive back into the main database.
     */
    private void restoreTripplans() {
        List<TripplanModel> trip = new ArrayList<TripplanModel>();
        List<TripLinesModel> tripLines = tripplanLines.getTripline(routeTrippId, archiveDatabase);
        tripplanLines.insert(tripLines, defaultDatabase);
    }


    /*
     *Stock Transfer
     *
     * */

    private void deleteorArchiveStockTarnsferRecords() {

        // Same restore, archive, delete precedence as the other dispatchers; delete mode passes
        // null so records are fetched.
        if (isRestore) {
            restoreStockTransferRecords();
        } else if (isArchive) {
            archiveStockTransferRecords();
        } else {
            deleteStockTransferRecords(null);
        }

    }

    /**
     * All lines are read before any insert, so the archive receives every header before its lines.
     */
    private void archiveStockTransferRecords() {
        List<StocktransferLines> stocktransferLinesList = new ArrayList<>();
        List<RecordModel> recordsList = stockTransferRecord.selectAllFromTill(routeTrippId, defaultDatabase);
        for (RecordModel records : recordsList) {
            stocktransferLinesList.addAll(stocktransferLines.selectAll(records.getId(), defaultDatabase));

        }
        for (RecordModel record : recordsList) {

            // The profile id comes from the currently selected profile, not from the stored
            // record, so the copied header carries the active profile.
            stockTransferRecord.insert(record.getId(), record.getStockTransferId(), record.getStockTransferNumber(), AppController.getInstance().getSelectedProfileId(), record.getStatus(), record.getFromWarehouseId(), record.getToWarehouseId(), record.getRecordType(), record.getFromWarehouseNmae(), record.getToWarehouseName(), record.getCreatedDate(), record.getCreatedTime(), 0, record.getRouteTripId(), archiveDatabase);

        }
        for (StocktransferLines stockLines : stocktransferLinesList) {
            // Product and record ids are parsed with Integer.valueOf; a non-numeric value throws,
            // which rolls back the whole trip's archive.
            stocktransferLines.insert(stockLines.getSerialNo(), stockLines.getRefQty().toString(), stockLines.getBatchNo(), stockLines.getUom(), Integer.valueOf(stockLines.getProductId()), stockLines.getProductName(), Integer.valueOf(stockLines.getRecordId()), stockLines.getQty().toString(), stockLines.getSku(), stockLines.getUpc(), stockLines.getExpiryDate(), stockLines.getDateFormat(), 0, stockLines.getDescription(), archiveDatabase);

        }
        // Reuses the list already read, so the records that are deleted are exactly those that
        // were copied.
        deleteStockTransferRecords(recordsList);
    }

    private void deleteStockTransferRecords(List<RecordModel> recordsList) {
        // Null means delete mode, so records are fetched for routeTrippId first.
        if (recordsList == null) {
            //Equals null --> this condition for delete operation
            recordsList = stockTransferRecord.selectAllFromTill(routeTrippId, defaultDatabase);
        }
        // Lines are removed per record before the headers, so no line is left without its header.
        for (RecordModel stockTransferRecord : recordsList) {
            stocktransferLines.deleteAll(stockTransferRecord.getId(), defaultDatabase);
        }
        stockTransferRecord.deleteAllFromTill(routeTrippId, defaultDatabase);

    }

    /**
     * Same steps as archiveStockTransferRecords with the handles swapped; archive rows are left
     * for the file deletion.
     */
    private void restoreStockTransferRecords() {
        List<StocktransferLines> stocktransferLinesList = new ArrayList<>();
        List<RecordModel> recordsList = stockTransferRecord.selectAllFromTill(routeTrippId, archiveDatabase);
        for (RecordModel records : recordsList) {
            stocktransferLinesList.addAll(stocktransferLines.selectAll(records.getId(), archiveDatabase));

        }
        for (RecordModel record : recordsList) {

            // As in archiving, the current profile id replaces the stored one.
            stockTransferRecord.insert(record.getId(), record.getStockTransferId(), record.getStockTransferNumber(),
                    AppController.getInstance().getSelectedProfileId(), record.getStatus(), record.getFromWarehouseId(),
                    record.getToWarehouseId(), record.getRecordType(), record.getFromWarehouseNmae(),
                    record.getToWarehouseName(), record.getCreatedDate(), record.getCreatedTime(), 0, record.getRouteTripId(), defaultDatabase);

        }
        for (StocktransferLines stockLines : stocktransferLinesList) {
            stocktransferLines.insert(stockLines.getSerialNo(), stockLines.getRefQty().toString(), stockLines.getBatchNo(), stockLines.getUom(), Integer.valueOf(stockLines.getProductId()), stockLines.getProductName(), Integer.valueOf(stockLines.getRecordId()), stockLines.getQty().toString(), stockLines.getSku(), stockLines.getUpc(), stockLines.getExpiryDate(), stockLines.getDateFormat(), 0, stockLines.getDescription(), defaultDatabase);

        }


    }

    /*
     *Stock Take
     *
     * */
    private void deleteorArchiveStockTake() {
        // Dispatches stock-take handling by the mode flags.
        if (isRestore) {
            restoreStockTake();
        } else if (isArchive) {
            archiveStockTakeRecords();
        } else {
            deleteStockTakeRecords();
        }
    }


    /**
     * Deletes each record's lines by record id, then all headers for the trip.
     */
    private void deleteStockTakeRecords() {
        List<StockTakeRecord> stockTakeRecordList = stockTakeDao.selectAllFromTill(routeTrippId, defaultDatabase);
        for (StockTakeRecord stockTakeRecord : stockTakeRecordList) {
            stockTakeLinesDao.delete(stockTakeRecord.getId(), defaultDatabase);
        }
        stockTakeDao.deleteAllFromTill(routeTrippId, defaultDatabase);
    }

    /**
     * Reads headers and all their lines, writes headers then lines into the archive, then deletes
     * from the main database.
     */
    private void archiveStockTakeRecords() {
        List<StockTakeLineModel> stockTakeLineModelList = new ArrayList<>();
        List<StockTakeRecord> stockTakeRecordList = stockTakeDao.selectAllFromTill(routeTrippId, defaultDatabase);
        for (StockTakeRecord stock : stockTakeRecordList) {
            stockTakeLineModelList.addAll(stockTakeLinesDao.selectAll(stock.getId(), defaultDatabase));
        }
        for (StockTakeRecord stocktake : stockTakeRecordList) {
            stockTakeDao.insert(stocktake, 0, archiveDatabase);
        }
        for (StockTakeLineModel stocktake : stockTakeLineModelList) {
            stockTakeLinesDao.insert(stocktake, archiveDatabase);
        }
        // Re-queries the main database rather than reusing the list read above.
        deleteStockTakeRecords();
    }

    /**
     * Copies stock-take headers and their lines from the archive into the main database.
     */
    private void restoreStockTake() {
        List<StockTakeLineModel> stockTakeLineModelList = new ArrayList<>();
        List<StockTakeRecord> stockTakeRecordList = stockTakeDao.selectAllFromTill(routeTrippId, archiveDatabase);
        for (StockTakeRecord stock : stockTakeRecordList) {
            stockTakeLineModelList.addAll(stockTakeLinesDao.selectAllFromTill(stock.getId(), archiveDatabase));
        }
        for (StockTakeRecord stocktake : stockTakeRecordList) {
            stockTakeDao.insert(stocktake, 0, defaultDatabase);
        }
        for (StockTakeLineModel stocktake : stockTakeLineModelList) {
            stockTakeLinesDao.insert(stocktake, defaultDatabase);
        }

    }

    /*
     *Shipments
     *
     * */

    private void deleteorArchiveShipments() {
        // Acts only in delete mode; archive and restore call their shipment helpers directly.
        if (!isRestore && !isArchive) {
            deleteShipments();
        }
    }

    /**
     * Removes each shipment's lines by shipment id, then all shipments of the trip.
     */
    private void deleteShipments() {
        List<ShipmentsModel> shipmentsModelList = shipments.selectAllShipmentFromTill(routeTrippId, defaultDatabase);
        for (ShipmentsModel shipmentsModel : shipmentsModelList) {
            shipmentLines.deleteAllFromTill(shipmentsModel.getId(), defaultDatabase);
        }
        shipments.deleteAllShipmentFromTill(routeTrippId, defaultDatabase);
    }

    /**
     * Reads shipments and all their lines, inserts shipments then lines into the archive, then
     * deletes them from the main database.
     */
    private void archiveShipments() {
        List<ShipmentLinesModel> shipmentLinesModelList = new ArrayList<>();
        List<ShipmentsModel> shipmentsModelList = new ArrayList<>();
        shipmentsModelList = shipments.selectAllShipmentFromTill(routeTrippId, defaultDatabase);
        for (ShipmentsModel shipModel : shipmentsModelList) {
            shipmentLinesModelList.addAll(shipmentLines.selectAllShipmentLinesFromTill(shipModel.getId(), defaultDatabase));
        }
        for (ShipmentsModel shipment : shipmentsModelList) {
            shipments.insertInToShipments(shipment, archiveDatabase);
        }
        // An empty line list skips the insert loop; the loop alone would do nothing for an empty
        // list as well.
        if (shipmentLinesModelList.size() > 0) {
            for (ShipmentLinesModel sl : shipmentLinesModelList) {
                shipmentLines.insertShipmentLines(sl, archiveDatabase);
            }
        }
        deleteShipments();
    }

    /**
     * Mirror of archiveShipments from the archive into the main database, without any deletion.
     */
    private void restoreShipments() {
        List<ShipmentLinesModel> shipmentLinesModelList = new ArrayList<>();
        List<ShipmentsModel> shipmentsModelList = shipments.selectAllShipmentFromTill(routeTrippId, archiveDatabase);
        for (ShipmentsModel shipModel : shipmentsModelList) {
            shipmentLinesModelList.addAll(shipmentLines.selectAllShipmentLinesFromTill(shipModel.getId(), archiveDatabase));
        }
        for (ShipmentsModel shipment : shipmentsModelList) {
            shipments.insertInToShipments(shipment, defaultDatabase);
        }
        if (shipmentLinesModelList.size() > 0) {
            for (ShipmentLinesModel sl : shipmentLinesModelList) {
                shipmentLines.insertShipmentLines(sl, defaultDatabase);
            }
        }

    }

    /**
     * Copies the trip's bank transfers into the archive, then removes them from the main database.
     */
    private void archiveCashTransfer() {
        // Every copied transfer is stamped with the currently selected profile id.
        int pid = AppController.getInstance().getSelectedProfileId();

        List<BankTransferDto> transferDtoList = bankTransferDao.selectAllTransferFromTill(routeTrippId, defaultDatabase);


        for (BankTransferDto bt : transferDtoList) {
            // Date and document number pass through quoteString. The deleted flag becomes 1 only
            // for the exact string "true"; "false" or "TRUE" give 0.
            bankTransferDao.insert(bt.getFromAccId(), bt.getToAccId(), bt.getBpid(), bt.getAmount(),
                    CommonUtils.quoteString(bt.getAccDate()), bt.getDescription(), pid, bt.getStatus(),
                    bt.getRecordId(), CommonUtils.quoteString(bt.getDocNumber()), bt.getDeleted().equals("true") ? 1 : 0, bt.getReportRecordNo(), CommonUtils.toString(bt.getTripId()), archiveDatabase);

        }
        deleteCashTransfer();
    }

    /**
     * Same conversion as archiveCashTransfer, reading from the archive and writing into the main
     * database.
     */
    private void restoreCashTransfer() {
        int pid = AppController.getInstance().getSelectedProfileId();

        List<BankTransferDto> transferDtoList = bankTransferDao.selectAllTransferFromTill(routeTrippId, archiveDatabase);


        for (BankTransferDto bt : transferDtoList) {
            bankTransferDao.insert(bt.getFromAccId(), bt.getToAccId(), bt.getBpid(), bt.getAmount(),
                    CommonUtils.quoteString(bt.getAccDate()), bt.getDescription(), pid, bt.getStatus(),
                    bt.getRecordId(), CommonUtils.quoteString(bt.getDocNumber()), bt.getDeleted().equals("true") ? 1 : 0, bt.getReportRecordNo(), CommonUtils.toString(bt.getTripId()), defaultDatabase);

        }
    }

    /**
     * Removes every bank transfer tied to the current trip from the main database.
     */
    private void deleteCashTransfer() {
        bankTransferDao.deleteAllFromTill(routeTrippId, defaultDatabase);
    }

    /*
     *CustomerStock
     *
     * */

    private void deleteorArchiveCustomerStocks() {
        // Dispatches customer-stock handling by the mode flags.
        if (isRestore) {
            restoreCustomerStocks();
        } else if (isArchive) {
            archiveCustomerStock();
        } else {
            deleteCustomerStock();
        }
    }

    private void deleteCustomerStock() {
        // Unlike the other delete helpers, this call passes only the trip id and no database
        // handle.
        customerStockDao.deleteAllFromTill(routeTrippId);
    }


    private void archiveCustomerStock() {
        // Reads the trip's customer stock lines, inserts them into the archive, then removes them
        // from the main database.
        List<StockLineModel> stockLineModelList = customerStockDao.selectAllFromTill(routeTrippId, defaultDatabase);
        customerStockDao.insert(stockLineModelList, archiveDatabase);
        deleteCustomerStock();
    }

    private void restoreCustomerStocks() {
        // Copies customer stock lines from the archive into the main database.
        List<StockLineModel> stockLineModelList = customerStockDao.selectAllFromTill(routeTrippId, archiveDatabase);
        customerStockDao.insert(stockLineModelList, defaultDatabase);
    }

    /*
     *Payments
     *
     * */
    private void deleteorArchivePayments() {
        // Dispatches payment handling by the mode flags.
        if (isRestore) {
            restorePayments();
        } else if (isArchive) {
            archivePayments();
        } else {
            deletePayments();
        }
    }

    private void deletePayments() {
        // Removes every payment tied to the current trip from the main database.
        payments.deleteAllFromTill(routeTrippId, defaultDatabase);
    }


    private void archivePayments() {
        // Moves the trip's payments: inserts them into the archive, then deletes them from the
        // main database.
        List<PaymentModel> paymentModelList = payments.selectAllfromTill(routeTrippId, defaultDatabase);
        payments.insert(paymentModelList, archiveDatabase);
        deletePayments();
    }

    private void restorePayments() {
        // Copies the trip's payments from the archive into the main database.
        List<PaymentModel> paymentModelList = payments.selectAllfromTill(routeTrippId, archiveDatabase);
        payments.insert(paymentModelList, defaultDatabase);
    }

    /*
     *SalesRecord*
     *
     * */

    private void archiveordeleteSalesRecords() {
        // Dispatches sales-record handling by the mode flags.
        if (isRestore) {
            restoreSalesRecords();
        } else if (isArchive) {
            archiveSalesRecords();
        } else {
            deleteSalesrecords(null);
        }
    }

    private void deleteSalesrecords(List<SalesRecordModel> salesList) {
        // Null means delete mode, so the trip's sales records are fetched before their lines are
        // removed.
        if (salesList == null) {
            //Equals null --> this condition for delete operation
            salesList = salesRecord.selectAllFromTill(routeTrippId, defaultDatabase);
        }
        // Lines are deleted per record id before the headers are removed for the whole trip.
        for (SalesRecordModel salesRecordModel : salesList) {
            salesLines.delete(salesRecordModel.getId(), defaultDatabase);
        }
        salesRecord.deleteAllFromTill(routeTrippId, defaultDatabase);

    }

    private void archiveSalesRecords() {
        // Reads headers and then every line per header from the main database, writes headers then
        // lines into the archive, and deletes using the same header list.
        List<SalesRecordModel> sales = salesRecord.selectAllFromTill(routeTrippId, defaultDatabase);
        List<SalesLineModel> salesLineModelList = new ArrayList<>();
        for (SalesRecordModel record : sales) {
            salesLineModelList.addAll(salesLines.selectAllFromArchive(context, record.getId(), defaultDatabase));
        }
        for (SalesRecordModel record : sales) {
            salesRecord.insertToArchiveDb(context, record, archiveDatabase);
        }
        for (SalesLineModel record : salesLineModelList) {
            salesLines.insert(record, archiveDatabase);
        }
        deleteSalesrecords(sales);
    }

    /**
     * Uses the same read and insert methods with the handles swapped; insertToArchiveDb writes
     * into whichever database it is given, here the main one.
     */
    private void restoreSalesRecords() {
        List<SalesLineModel> salesLineModelList = new ArrayList<>();
        List<SalesRecordModel> sales = salesRecord.selectAllFromTill(routeTrippId, archiveDatabase);
        for (SalesRecordModel record : sales) {
            salesLineModelList.addAll(salesLines.selectAllFromArchive(context, record.getId(), archiveDatabase));
        }
        for (SalesRecordModel record : sales) {
            salesRecord.insertToArchiveDb(context, record, defaultDatabase);
        }
        for (SalesLineModel record : salesLineModelList) {
            salesLines.insert(record, defaultDatabase);
        }

    }
}
