/*
 * Collects the pending warehouse transfer records for a route trip, then loads each record's
 * submit lines from the local database and sends every record that has lines to the sync manager
 * as JSON. startSyncing must run first: it sets the context, trip, callback, database helpers and
 * pending list before execute starts the task. doInBackground only posts prepareSubmit to the main
 * looper, so the line reads and sync calls run on the main thread. A shared countdown and a
 * first-error slot let every per-record callback pass through recordDone. The caller's callback
 * then fires once, after the last outstanding record answers.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.database.StockTransferLines;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;
import com.lornevex.apps.shared.stocktransfer.model.StockTransferSubmitLines;

import java.util.ArrayList;
import java.util.List;

public class WarehouseRecordSyncManager extends AsyncTask {

    OnCompleteCallback onCompleteCallback;
    StockTransferRecord stockTransferRecord;
    StockTransferLines dbStockTransferLines;
    Context mContext;
    int routeTripId;
    List<RecordModel> recordModelList = new ArrayList<>();
    List<StockTransferSubmitLines> stockTransferSubmitLines = new ArrayList<>();

    /**
     * The pending list is read here on the calling thread, before execute; an AsyncTask can be
     * executed only once, so each instance serves a single startSyncing call.
     */
    public void startSyncing(Context context, int trip_id, OnCompleteCallback completeCallback) {
        this.mContext = context;
        this.routeTripId = trip_id;
        this.onCompleteCallback = completeCallback;
        stockTransferRecord = new StockTransferRecord(context);
        dbStockTransferLines = new StockTransferLines(context);
        recordModelList = stockTransferRecord.getAllPendingWarehouseTransfers(this.routeTripId);
        execute();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The work is handed to the main looper, so the worker thread returns almost at once, and
        // nothing in this class reads the empty string it returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepareSubmit(mContext, recordModelList, onCompleteCallback);
            }
        });
        return "";
    }

    /**
     * Works in two passes: first it loads the lines of every record, then it sends the records
     * that have lines.
     */
    private void prepareSubmit(Context context, List<RecordModel> list, OnCompleteCallback onCompleteCallback) {
        if (list.size() > 0) {
            ISyncManager iSyncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
            IJsonFormatter iJsonFormatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            final List<List<StockTransferSubmitLines>> linesPerRecord = new ArrayList<>();
            int withLines = 0;
            // Every record's lines are counted before any request is made, so the countdown starts
            // at its final value and an early reply cannot bring it to zero while records are
            // still unsent.
            for (RecordModel val:list){
                List<StockTransferSubmitLines> lines = dbStockTransferLines.getSubmitLines(val.getId());
                linesPerRecord.add(lines);
                if (lines.size() > 0) {
                    withLines++;
                }
            }
            // When no record has lines, nothing is sent and the caller still gets exactly one
            // onComplete.
            if (withLines == 0) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.onComplete();
                }
                return;
            }
            // Single-element arrays let the anonymous callbacks change shared values; with 3
            // records of which 2 have lines, remaining starts at 2.
            final int[] remaining = {withLines};
            final Exception[] firstError = {null};
            for (int i = 0; i < list.size(); i++){
                RecordModel val = list.get(i);
                int recordId=val.getId();
                // The field is overwritten for each record, and its current value is serialised
                // with that record in the same step.
                stockTransferSubmitLines = linesPerRecord.get(i);
                if (stockTransferSubmitLines.size() > 0) {
                    // The caller's callback fires once, after every record that has lines has
                    // reported back. Records without lines are skipped.
                    iSyncManager.syncWarehouseRecords(iJsonFormatter.toJson(val, stockTransferSubmitLines), recordId, context, new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            // Only the first error is kept, but every later error still counts the
                            // record as done.
                            if (firstError[0] == null) {
                                firstError[0] = e;
                            }
                            recordDone(remaining, firstError, onCompleteCallback);
                        }

                        @Override
                        public void onComplete() {
                            recordDone(remaining, firstError, onCompleteCallback);
                        }
                    });
                }
            }
        }else {
            // An empty pending list also completes at once, if a callback was given.
            if(onCompleteCallback != null)
            onCompleteCallback.onComplete();
        }
    }

    /**
     * Each reply decrements the count: from 2, the first reply leaves 1 and returns, and the
     * second reaches 0 and reports onError with the first stored error, or onComplete if there was
     * none. With a null callback the count still falls, but nothing is reported.
     */
    private void recordDone(int[] remaining, Exception[] firstError, OnCompleteCallback callback) {
        remaining[0]--;
        if (remaining[0] != 0 || callback == null) {
            return;
        }
        if (firstError[0] != null) {
            callback.onError(firstError[0]);
        } else {
            callback.onComplete();
        }
    }
}
