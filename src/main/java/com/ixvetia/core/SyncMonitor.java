/*
 * Joins several asynchronous sync operations into one final callback. For each operation a caller
 * calls register with a type code and passes the returned callback to that operation. register
 * marks the type as monitored, and the returned callback's onComplete marks it done under this
 * object's lock, then checks whether every monitored type is done and setAllMonitorAdded(true) has
 * been called. When both hold, the final callback's onComplete fires once and the reference is
 * cleared. Errors from any registered callback go straight to the final callback without changing
 * a flag.
 */
package com.ixvetia.core;

import android.util.Log;

import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

public class SyncMonitor {
    private static final String TAG = "SyncMonitor";
    /**
     * Set to null right after it completes, so a later completion of any registered callback
     * cannot fire it again; onError still reaches it until then.
     */
    OnCompleteCallback finalCallback;

    /**
     * Type codes passed to register and matched in onComplete. SyncTypeTripPlans and synctasks
     * both equal 208, so register(208) runs the SyncTypeTripPlans case and sets monitorTaskSynced,
     * and completing that callback runs the synctasks case and sets isTaskSynced.
     */
    public static final int SyncStatus = 200, SyncTypeSalesRecords = 201, SyncTypeSalesReturnRecords = 202,
            SyncTypePaymentRecords = 203, SyncTypeExpenseRecord = 204, SyncTypeDeliveryRecords = 205,
            SyncTypeStockRecords = 206, SyncTypePurchaseRecords = 207
            , SyncTypeTripPlans = 208, synctasks = 208, synVisitStatus = 209, syncGps = 210
            , SyncTypePurchaseReturns = 211, SyncTypeDeletedPaymentRecords = 212, SyncAcountBalance = 213,
            SyncRoute = 214, SyncTripasRoute = 215, SyncTypeCanceledSalesRecords = 216, SyncWarehouseRecordsTransfer = 217;
    /**
     * Each kind has a pair of flags: a monitor flag, set by register, meaning its completion is
     * awaited, and an is flag, set by onComplete, meaning it arrived. All are public and start
     * false.
     */
    public boolean isSalesRecordSynced, isSalesReturnsSynced, isPaymnetsSynced, isExpeneSynced,
            isDeliverySynced, isStockRecordsSynced, isPurchaseRecordsSynced, isTaskSynced, monitorAccountDetailsSynced,
            monitorTaskSynced, monitorSalesRecordSynced, monitorSalesReturnsSynced, monitorPaymnetsSynced, monitorExpeneSynced,
            monitorDeliverySynced, monitorStockRecordsSynced, monitorPurchaseRecordsSynced, monitorVisitstatusSynced,
            monitorGpsSynced, isVisitstatusSynced, isGpsSynced, monitorPurchaseReturnsSynced, isPurchaseReturnsSynced,
            monitorDeletedPaymnetsSynced, isDeletedPaymentSynced,isAccountDetailsSynced,isRouteSynced,
            monitorRouteSynced,isTripAsRouteSynced,monitorTripAsRouteSynced,
             isCanceledSalesRecordSynced,monitorCanceledSalesRecordSynced ,monitorWarehouseRecordsTransferSynced,
            isWarehouseRecordsTransferSynced;
    /**
     * Gate read last in isComplete; while false, no number of completions fires the final
     * callback.
     */
    public boolean isAllMonitorAdded;

    public void setAllMonitorAdded(boolean allMonitorAdded) {
        isAllMonitorAdded = allMonitorAdded;
    }

    /**
     * An unmonitored kind counts as done, so only registered kinds can hold completion back.
     * Example: after register(SyncTypePaymentRecords), register(syncGps) and
     * setAllMonitorAdded(true), payments completing leaves the gps term false and returns false;
     * gps completing then makes every term true.
     */
    private boolean isComplete() {
        boolean saleRecord = monitorSalesRecordSynced ? isSalesRecordSynced : true;
        boolean saleReturns = monitorSalesReturnsSynced ? isSalesReturnsSynced : true;
        boolean payments = monitorPaymnetsSynced ? isPaymnetsSynced : true;
        boolean expense = monitorExpeneSynced ? isExpeneSynced : true;
        boolean delivery = monitorDeliverySynced ? isDeliverySynced : true;
        boolean stock = monitorStockRecordsSynced ? isStockRecordsSynced : true;
        boolean purchase = monitorPurchaseRecordsSynced ? isPurchaseRecordsSynced : true;
        boolean task = monitorTaskSynced ? isTaskSynced : true;
        boolean visitstatus = monitorVisitstatusSynced ? isVisitstatusSynced : true;
        boolean gps = monitorGpsSynced ? isGpsSynced : true;
        boolean purchaseReturns = monitorPurchaseReturnsSynced ? isPurchaseReturnsSynced : true;
        boolean deletePayment = monitorDeletedPaymnetsSynced ? isDeletedPaymentSynced : true;
        boolean accountDetail = monitorAccountDetailsSynced ? isAccountDetailsSynced: true;
        boolean route = monitorRouteSynced ? isRouteSynced: true;
        boolean expense1 = monitorExpeneSynced ? isExpeneSynced: true;
        boolean tripasRoute = monitorTripAsRouteSynced? isTripAsRouteSynced: true;
        boolean canceledSalesRecord = monitorCanceledSalesRecordSynced ? isCanceledSalesRecordSynced : true;
        boolean warehouseRecordsTransfer = monitorWarehouseRecordsTransferSynced ? isWarehouseRecordsTransferSynced : true;
        return saleRecord && saleReturns && payments && expense && delivery
                && stock && purchase && task && visitstatus && gps && purchaseReturns
                && deletePayment && accountDetail && route && expense1 && tripasRoute
                && canceledSalesRecord &&warehouseRecordsTransfer && isAllMonitorAdded;
    }

    public SyncMonitor(OnCompleteCallback cb) {
        this.finalCallback = cb;
    }

    /**
     * Any int is accepted; a code with no case registers nothing yet still returns a callback
     * whose completion re-runs the completion check. The returned callback captures syncType, so
     * its results come back to this monitor under that code.
     */
    public OnCompleteCallback register(final int syncType) {
        switch (syncType) {
            // One sales-records registration awaits four kinds at once: sales records, sales
            // returns, purchase records and purchase returns.
            case SyncTypeSalesRecords:
                monitorSalesRecordSynced = true;
                monitorSalesReturnsSynced = true;
                Log.d(TAG, "added monitor for sales record synced ");
                monitorPurchaseRecordsSynced = true;
                monitorPurchaseReturnsSynced = true;
                Log.d(TAG, "added monitor for purchase  synced ");
                break;
            case SyncTypeSalesReturnRecords:
                monitorSalesReturnsSynced = true;
                Log.d(TAG, "added monitor for sales return synced ");
                break;
            case SyncTypePaymentRecords:
                monitorPaymnetsSynced = true;
                Log.d(TAG, "added monitor for payments synced ");
                break;
            case SyncTypeExpenseRecord:
                monitorExpeneSynced = true;
                Log.d(TAG, "added monitor for  expense synced ");
                break;
            case SyncTypeDeliveryRecords:
                monitorDeliverySynced = true;
                Log.d(TAG, "added monitor for delivery synced ");
                break;
            case SyncTypeStockRecords:
                monitorStockRecordsSynced = true;
                Log.d(TAG, "added monitor for  stock synced ");
                break;
            case SyncTypePurchaseRecords:
                monitorPurchaseRecordsSynced = true;
                Log.d(TAG, "added monitor for purchase  synced ");
                break;
            case SyncTypeTripPlans:
                monitorTaskSynced = true;
                Log.d(TAG, "added monitor for  task synced ");
                break;
            case synVisitStatus:
                monitorVisitstatusSynced = true;
                Log.d(TAG, "added monitor for  visited status synced ");
                break;
            case syncGps:
                monitorGpsSynced = true;
                Log.d(TAG, "added monitor for  Gps synced ");
                break;
            case SyncTypePurchaseReturns:
                monitorPurchaseReturnsSynced = true;
                Log.d(TAG, "added monitor for purchase  synced ");
                break;
            case SyncTypeDeletedPaymentRecords:
                monitorDeletedPaymnetsSynced = true;
                Log.d(TAG, "added monitor for deleted payments synced ");
                break;
            case SyncAcountBalance:
                isAccountDetailsSynced = true;
                Log.d(TAG,"Account Payment Synced ");
                break;
            case SyncRoute:
                isRouteSynced = true;
                Log.d(TAG,"RouteSynced ");
                break;
            case SyncTripasRoute:
                isTripAsRouteSynced = true;
                Log.d(TAG,"RouteSynced ");
                break;
            case SyncTypeCanceledSalesRecords:
                isCanceledSalesRecordSynced = true;
                Log.d(TAG,"CanceledSalesRecordSynced ");
                break;
            case SyncWarehouseRecordsTransfer:
                monitorWarehouseRecordsTransferSynced = true;
                Log.d(TAG,"WarehouseRecordsTransferSynced ");
                break;
        }


        return new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                SyncMonitor.this.onError(syncType, e);
            }

            @Override
            public void onComplete() {
                SyncMonitor.this.onComplete(syncType);
            }
        };
    }


    /**
     * The failing type's done flag stays false, so while it is monitored the final onComplete
     * cannot fire unless that type later completes; each error is forwarded, so the final callback
     * may see several onError calls.
     */
    public void onError(int syncType, Exception e) {
        if (finalCallback != null) {
            finalCallback.onError(e);
        }
    }

    /**
     * Synchronized so that setting a flag, checking isComplete and clearing finalCallback happen
     * as one step; two callbacks finishing on different threads cannot both fire the final
     * callback.
     */
    private synchronized void onComplete(final int syncType) {
        switch (syncType) {
            // This case alone sets isSalesReturnsSynced, isPurchaseRecordsSynced and
            // isPurchaseReturnsSynced, matching the four monitor flags that register sets for the
            // same code.
            case SyncTypeSalesRecords:
                isSalesRecordSynced = true;
                isSalesReturnsSynced = true;
                isPurchaseRecordsSynced = true;
                isPurchaseReturnsSynced = true;
                Log.d(TAG, "sales&purchase records synced ");
                break;
            case SyncTypePaymentRecords:
                isPaymnetsSynced = true;
                Log.d(TAG, " payments synced ");
                break;
            case SyncTypeExpenseRecord:
                isExpeneSynced = true;
                Log.d(TAG, " expense synced ");
                break;
            case SyncTypeDeliveryRecords:
                isDeliverySynced = true;
                Log.d(TAG, "delivery synced ");
                break;
            case SyncTypeStockRecords:
                isStockRecordsSynced = true;
                Log.d(TAG, " stock synced ");
                break;
            case synctasks:
                isTaskSynced = true;
                Log.d(TAG, " task synced ");
                break;
            case synVisitStatus:
                isVisitstatusSynced = true;
                Log.d(TAG, " visited status synced ");
                break;
            case syncGps:
                isGpsSynced = true;
                Log.d(TAG, " Gps synced ");
                break;
            case SyncTypeDeletedPaymentRecords:
                isDeletedPaymentSynced = true;
                Log.d(TAG, "Deleted Payment Synced ");
                break;
            case SyncAcountBalance:
                isAccountDetailsSynced = true;
                Log.d(TAG,"Account Payment Synced ");
                break;
            case SyncRoute:
                isRouteSynced = true;
                Log.d(TAG,"RouteSynced ");
                break;
            case SyncTripasRoute:
                isTripAsRouteSynced = true;
                Log.d(TAG,"RouteSynced ");
                break;
            case SyncTypeCanceledSalesRecords:
                isCanceledSalesRecordSynced = true;
                Log.d(TAG,"CanceledSalesRecordSynced ");
                break;
            case SyncWarehouseRecordsTransfer:
                isWarehouseRecordsTransferSynced = true;
                Log.d(TAG,"WarehouseRecordsTransferSynced ");
                break;
        }

        // Checked after every completion, not when setAllMonitorAdded is called, so
        // setAllMonitorAdded(true) must come before the last completion arrives or the final
        // callback never fires.
        if (finalCallback != null && isComplete()) {
            finalCallback.onComplete();
            finalCallback = null;
        }
    }
}
