/*
 * Sends locally stored sales, purchase, return and charge records for one route trip plan to the
 * server, and separately sends cancelled invoices with their payments. Each public entry point
 * resets the three shared counters, loads its record list, and shows a progress dialog unless auto
 * sync is running. It then runs the customer submit manager and walks the records only once that
 * finishes, whether it succeeds or fails. Each record path increments either syncedCount or
 * failedCount. Whichever increment makes their sum equal pendingRecordCount dismisses the dialog
 * and posts the final result to the caller's callback on the main thread.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CustomerSubmitManager;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.StatusDto;
import com.lornevex.apps.shared.generic.models.StatusDtoModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import org.json.JSONObject;

import java.util.List;

public class SalesRecordSyncManager {
    /**
     * Counts records the server accepted; together with failedCount it is compared against
     * pendingRecordCount after every outcome to detect the end of a run.
     */
    int syncedCount = 0;
    /**
     * Set from the size of the list loaded by the entry point and used as the target that
     * syncedCount plus failedCount must reach.
     */
    int pendingRecordCount = 0;
    int failedCount = 0;
    String contenText = "", TAG = "SalesRecordSync";
    ProgressDialog progressDialog;
    SalesRecord salesRecord;
    Payments payments;


    OnCompleteCallback onCompleteCallback;
    /**
     * Read once when the manager is constructed, so it stays fixed for the life of this instance
     * even if the preference changes later; when true, no progress dialog or error popups are
     * shown.
     */
    boolean autoSync = Preference.isAutoSyncRunning();

    /**
     * Entry point for normal records. With an empty pending list it calls onComplete directly and
     * synchronously, with no dialog and no main-thread post.
     */
    public void submitSalesRecord(Context context, int routeTripPlanID, OnCompleteCallback onCompleteCallback) {
        syncedCount = 0;
        failedCount = 0;
        pendingRecordCount = 0;
        salesRecord = new SalesRecord(context);
        payments = new Payments(context);
        this.onCompleteCallback = onCompleteCallback;
        List<SalesRecordModel> salesRecordModelList = salesRecord.getAllPendingSubmission(routeTripPlanID);
        pendingRecordCount = salesRecordModelList.size();

        if (pendingRecordCount == 0) {
            if (this.onCompleteCallback != null) this.onCompleteCallback.onComplete();
            return;
        }

        // The text is built from the pending count followed by the synced count, which is still 0
        // here; for 5 pending records the parts are 5 and 0.
        contenText = "Syncing" + CommonUtils.toString(pendingRecordCount) + "/" + CommonUtils.toString(syncedCount);
        if (!autoSync) {
            progressDialog = new ProgressDialog(context, "Syncing pending Records", contenText);
            progressDialog.show();
        }

        AbstractSyncManagerFactory.getFactory().getSyncManager();
        CustomerSubmitManager customerSubmitManager = new CustomerSubmitManager();
        // Both outcomes continue into syncSalesRecord, so a failed customer sync does not stop
        // sales records from being attempted.
        customerSubmitManager.startSyncing(context, routeTripPlanID, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                syncSalesRecord(routeTripPlanID, context);
            }

            @Override
            public void onError(Exception e) {
                syncSalesRecord(routeTripPlanID, context);
            }
        });
    }

    /**
     * Re-reads the pending list rather than reusing the one counted in submitSalesRecord, then
     * starts one asynchronous submission per record; results arrive later through the callbacks in
     * syncRecords.
     */
    private void syncSalesRecord(int routeTripPlanID, Context context) {
        List<SalesRecordModel> salesRecordModelList = salesRecord.getAllPendingSubmission(routeTripPlanID);
        for (SalesRecordModel salesRecordModel : salesRecordModelList) {
            int statusCode = 0;
            // Only under auto sync is the previously saved status looked up; a missing status row
            // leaves the code at 0, which never triggers the skip.
            if (autoSync) {
                StatusDtoModel statusDtoModel = new StatusDto(context).getLine(salesRecordModel.getId(), "SalesRecord");
                if (statusDtoModel != null) {
                    statusCode = statusDtoModel.getMsgCode();
                }
            }
            // Under auto sync, a record whose last saved server code was 400 or 404 is counted as
            // failed without contacting the server. No dialog is dismissed here because this
            // branch only runs with auto sync, when no dialog was ever created.
            if (autoSync && ((statusCode == 400) || (statusCode == 404))) {
                failedCount++;
                if (pendingRecordCount == (syncedCount + failedCount)) {
                    callCompleteCallback(onCompleteCallback);
                }
                continue;
            }
            IJsonFormatter Formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
            // A record carrying a referral code needs a positive quotation order id before it can
            // be sent; otherwise it is marked with a "Quotation Order Not Synced" status and
            // counted as failed.
            if (salesRecordModel.getReferral_code() != null) {
                if (salesRecordModel.getQuotationOrderId() > 0) {
                    syncRecords(context, salesRecordModel, Formatter, syncManager);
                } else {
                    setErrorMsg(context, salesRecordModel, "Quotation Order Not Synced");
                    failedCount++;
                    if (pendingRecordCount == (syncedCount + failedCount)) {
                        if (progressDialog != null) progressDialog.dismiss();
                        callCompleteCallback(onCompleteCallback);
                    }
                }
            } else {
                syncRecords(context, salesRecordModel, Formatter, syncManager);
            }
        }
    }

    /**
     * Same loop and auto sync skip rule as syncSalesRecord, but over cancelled records, each
     * handed to syncCanceledRecords.
     */
    private void syncCancelledSalesRecord(int routeTripPlanID, Context context) {
        List<SalesRecordModel> salesRecordModelList = salesRecord.getAllCanceledRecord(routeTripPlanID);

        for (SalesRecordModel salesRecordModel : salesRecordModelList) {
            int statusCode = 0;
            if (autoSync) {
                StatusDtoModel statusDtoModel = new StatusDto(context).getLine(salesRecordModel.getId(), "SalesRecord");
                if (statusDtoModel != null) {
                    statusCode = statusDtoModel.getMsgCode();
                }
            }
            if (autoSync && ((statusCode == 400) || (statusCode == 404))) {
                failedCount++;
                if (pendingRecordCount == (syncedCount + failedCount)) {
                    callCompleteCallback(onCompleteCallback);
                }
                continue;
            }
            IJsonFormatter Formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
            syncCanceledRecords(context, salesRecordModel, Formatter, syncManager);
        }
    }

    /**
     * A negative customer id is treated as a customer not yet on the server, so the record is
     * failed locally. Otherwise it picks one of four submissions: purchase return, purchase or
     * charge, sales return, or plain sale.
     */
    private void syncRecords(Context context, SalesRecordModel salesRecordModel, IJsonFormatter Formatter, ISyncManager syncManager) {
        if (salesRecordModel.getCustomerId() >= 0) {
            payments.getAllClPaymentsOfInvoice(salesRecordModel.getId());


            // Purchases and sales split first, then a non-null rmaType within each side selects
            // the return variant.
            if (salesRecordModel.isPurchase()) {
                JSONObject saleJson = null;

                // Purchase returns are formatted with toJsonPR and sent through
                // submitPurchaseReturnRecord.
                if (salesRecordModel.getRmaType() != null) {
                    saleJson = Formatter.toJsonPR(salesRecord.getSalesRecord(salesRecordModel.getId()));
                    syncManager.submitPurchaseReturnRecord(salesRecordModel.getId(), saleJson, new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            // Popups only appear for manual runs; the counter increment and end
                            // check run in both modes.
                            failedCount++;
                            if (!autoSync) {
                                Popup.show(context, "Error Syncing Purchase Return Record");
                            }
                            if (pendingRecordCount == (syncedCount + failedCount)) {
                                if (progressDialog != null) progressDialog.dismiss();
                                callCompleteCallback(onCompleteCallback);
                            }
                        }

                        @Override
                        public void onComplete() {
                            syncedCount++;
                            if (pendingRecordCount == (syncedCount + failedCount)) {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                callCompleteCallback(onCompleteCallback);
                            }
                        }
                    });
                } else {
//                    Purchase Record Submit
                    if (salesRecordModel.getOrderType() == SalesMode.EXPENSE_INVOICE) {
                        saleJson = Formatter.toJsonP(salesRecord.getChargeRecord(salesRecordModel.getId()));
                    } else {
                        saleJson = Formatter.toJsonP(salesRecord.getSalesRecord(salesRecordModel.getId()));
                    }
                    syncManager.submitPurchaseRecord(salesRecordModel.getId(), saleJson, new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            failedCount++;
                            if (!autoSync) {
                                // The order type is checked again inside the callback only to
                                // choose the popup wording.
                                if (salesRecordModel.getOrderType() == SalesMode.EXPENSE_INVOICE) {
                                    Popup.show(context, "Error Syncing Charge Record");
                                } else {
                                    Popup.show(context, "Error Syncing Purchase Record");
                                }
                            }
                            if (pendingRecordCount == (syncedCount + failedCount)) {
                                if (progressDialog != null) progressDialog.dismiss();
                                callCompleteCallback(onCompleteCallback);
                            }
                        }

                        @Override
                        public void onComplete() {
                            syncedCount++;
                            if (pendingRecordCount == (syncedCount + failedCount)) {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                callCompleteCallback(onCompleteCallback);
                            }
                        }
                    });
                }

            } else {//syncs Sales Record
                JSONObject saleJson = null;
                if (salesRecordModel.getRmaType() != null) {
                    // Sales returns are formatted with toJsonCR and sent through
                    // submitSalesReturnRecord.
                    saleJson = Formatter.toJsonCR(salesRecord.getSalesRecord(salesRecordModel.getId()));
                    syncManager.submitSalesReturnRecord(salesRecordModel.getId(), saleJson, new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            failedCount++;
                            if (!autoSync) {
                                Popup.show(context, "Error Syncing Sales Return");
                            }
                            if (pendingRecordCount == (syncedCount + failedCount)) {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                callCompleteCallback(onCompleteCallback);
                            }
                        }

                        @Override
                        public void onComplete() {
                            syncedCount++;
                            if (pendingRecordCount == (syncedCount + failedCount)) {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                callCompleteCallback(onCompleteCallback);
                            }
                        }
                    });
                } else {//simple sales
                    saleJson = Formatter.toJson(salesRecord.getSalesRecord(salesRecordModel.getId()));
                    // The customer is taken from "bpId" when that key exists and from "customerId"
                    // otherwise, and a null JSON gives 0. For example, {"customerId": -3} with no
                    // bpId gives -3, which fails the record as "Customer Not Synced" without any
                    // network call.
                    int bpId = saleJson != null ? (!saleJson.has("bpId") ? saleJson.optInt("customerId") : saleJson.optInt("bpId")) : 0;
                    if (bpId < 0) {
                        setErrorMsg(context, salesRecordModel, "Customer Not Synced");
                        failedCount++;
                        if (pendingRecordCount == (syncedCount + failedCount)) {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            callCompleteCallback(onCompleteCallback);
                        }
                    } else {
                        syncManager.submitSalesRecord(salesRecordModel.getId(), saleJson, new OnCompleteCallback() {
                            @Override
                            public void onError(Exception e) {
                                failedCount++;
                                if (!autoSync) {
                                    Popup.show(context, "Error Syncing Sales Record");
                                }
                                if (pendingRecordCount == (syncedCount + failedCount)) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    callCompleteCallback(onCompleteCallback);
                                }
                            }

                            @Override
                            public void onComplete() {
                                syncedCount++;
                                if (pendingRecordCount == (syncedCount + failedCount)) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    callCompleteCallback(onCompleteCallback);
                                }
                            }
                        });
                    }
                }
            }
        } else {
            setErrorMsg(context, salesRecordModel, "Customer Not Synced");
            failedCount++;
            if (pendingRecordCount == (syncedCount + failedCount)) {
                if (progressDialog != null) progressDialog.dismiss();
                callCompleteCallback(onCompleteCallback);
            }
        }
    }

    /**
     * Starts two independent requests for the same record: the invoice cancel and the payment
     * cancel. Only the invoice cancel callbacks update the counters and decide when the run is
     * complete.
     */
    private void syncCanceledRecords(Context context, SalesRecordModel salesRecordModel, IJsonFormatter Formatter, ISyncManager syncManager) {
        if (salesRecordModel.getCustomerId() >= 0) {
            payments.getAllClPaymentsOfInvoice(salesRecordModel.getId());
            Formatter.toJsonCR(salesRecord.getSalesRecord(salesRecordModel.getId()));
            syncManager.cancelInvoice(context, salesRecordModel, true, new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    failedCount++;
                    if (!autoSync)
                        Popup.show(context, "Error Syncing Canceled Record");
                    if (pendingRecordCount == (syncedCount + failedCount)) {
                        if (progressDialog != null) progressDialog.dismiss();
                        callCompleteCallback(onCompleteCallback);
                    }

                }

                @Override
                public void onComplete() {
                    syncedCount++;
                    if (pendingRecordCount == (syncedCount + failedCount)) {
                        if (progressDialog != null) progressDialog.dismiss();
                        callCompleteCallback(onCompleteCallback);
                    }
                }
            });

            // The payment cancel result does not touch the counters. It shows a popup and
            // dismisses the dialog in both outcomes, even under auto sync.
            syncManager.cancelPayment(context, payments.getAllOfRollingPayments(salesRecordModel.getId()), salesRecordModel.getId(), salesRecordModel.getRouteTripPlanId(), new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    Popup.show(context, "Sync Failed : Retry Later");
                    if (progressDialog != null) progressDialog.dismiss();
                }

                @Override
                public void onComplete() {
                    if (progressDialog != null) progressDialog.dismiss();
                    Popup.show(context, " Payments Cancelled");
                }
            });

        } else {
            setErrorMsg(context, salesRecordModel, "Customer Not Synced");
            failedCount++;
            if (pendingRecordCount == (syncedCount + failedCount)) {
                if (progressDialog != null) progressDialog.dismiss();
                callCompleteCallback(onCompleteCallback);
            }
        }
    }

    /**
     * Entry point for cancelled records, mirroring submitSalesRecord: it resets the counters,
     * returns immediately through onComplete when there is nothing to send, and runs customer sync
     * before the records.
     */
    public void submitCancelledSalesRecord(Context context, int routeTripPlanID, OnCompleteCallback onCompleteCallback) {
        syncedCount = 0;
        failedCount = 0;
        pendingRecordCount = 0;
        salesRecord = new SalesRecord(context);
        payments = new Payments(context);
        this.onCompleteCallback = onCompleteCallback;
        List<SalesRecordModel> salesRecordModels;
        salesRecordModels = salesRecord.getAllCanceledRecord(routeTripPlanID);
        pendingRecordCount = salesRecordModels.size();

        if (pendingRecordCount == 0) {
            if (this.onCompleteCallback != null) this.onCompleteCallback.onComplete();
            return;
        }
        contenText = "Syncing" + CommonUtils.toString(pendingRecordCount) + "/" + CommonUtils.toString(syncedCount);
        if (!autoSync) {
            progressDialog = new ProgressDialog(context, "Syncing Canceled SalesRecords", contenText);
            progressDialog.show();
        }


        AbstractSyncManagerFactory.getFactory().getSyncManager();
        CustomerSubmitManager customerSubmitManager = new CustomerSubmitManager();
        // As in submitSalesRecord, a failed customer sync still continues into the
        // cancelled-record loop.
        customerSubmitManager.startSyncing(context, routeTripPlanID, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                syncCancelledSalesRecord(routeTripPlanID, context);
            }

            @Override
            public void onError(Exception e) {
                syncCancelledSalesRecord(routeTripPlanID, context);
            }
        });

    }

    /**
     * Saves a local failure reason as the record's status with code 0, putting cause in front of
     * any existing message. For example, an existing "Timeout" with cause "Customer Not Synced"
     * becomes "Customer Not Synced\nTimeout". The stored text then starts with the cause, so
     * repeating the same cause writes nothing.
     */
    private void setErrorMsg(Context context, SalesRecordModel salesRecordModel, String cause) {
        StatusDto statusDto = new StatusDto(context);
        StatusDtoModel statusDtoModel = statusDto.getLine(salesRecordModel.getId(), "SalesRecord");
        String msg = null;
        if (statusDtoModel != null) {
            msg = statusDtoModel.getMsg();
        }
        if (msg == null || !msg.startsWith(cause)) {
            statusDto.insert("SalesRecord", salesRecordModel.getId(), 0, cause + ((msg != null) ? "\n" + msg : ""), null);
        }
    }

    /**
     * Posts to the main looper so the caller's callback runs on the UI thread whatever thread
     * delivered the last result. The counters are read when the runnable runs, not when it is
     * posted.
     */
    private void callCompleteCallback(OnCompleteCallback onCompleteCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any failure turns the result into onError, with a partial-success message when
                // at least one record synced. With 3 synced and 1 failed, the caller gets "Some of
                // Sales records are NOT synced..."; with 0 synced and 2 failed, it gets "Sales
                // records are NOT synced...".
                if (failedCount > 0) {
                    String errorMsg = "Sales records are NOT synced. Try after some time";
                    if (syncedCount > 0) {
                        errorMsg = "Some of Sales records are NOT synced. Try after some time";
                    }
                    if (onCompleteCallback != null) onCompleteCallback.onError(new Exception(errorMsg));
                } else {
                    if (onCompleteCallback != null) onCompleteCallback.onComplete();
                }
            }
        });
    }



    /**
     * Records a server-side sync failure for recordId and returns the message it chose. The HTTP
     * status code is stored when a Volley response is available, and 0 otherwise.
     */
    public static String saveSalesSyncError(Context context, Exception e, int recordId) {
        StatusDto statusDto = new StatusDto(context);
        String errorMessage = "";
        int httpCode = 0;
        // A missing connection gets a fixed message; every other exception is turned into text by
        // ErrorMsg.getMessage.
        if (e instanceof NoConnectionError) {
            errorMessage = "Connection Error, Unable to connect server";
        } else {
            errorMessage = ErrorMsg.getMessage(e);
        }
        // NoConnectionError is itself a VolleyError, so it also reaches this check; any response
        // it carries still supplies the code.
        if (e instanceof VolleyError) {
            NetworkResponse networkResponse = ((VolleyError) e).networkResponse;
            if (networkResponse != null) {

                httpCode = networkResponse.statusCode;
            }
        }

        StatusDtoModel statusDtoModel = statusDto.getLine(recordId, "SalesRecord");
        String msg = null;
        if (statusDtoModel != null) {
            msg = statusDtoModel.getMsg();
        }
        // Same prepend rule as setErrorMsg: the new message goes in front of the stored one unless
        // the stored one already starts with it.
        if (msg == null || !msg.startsWith(errorMessage)) {
            statusDto.insert("SalesRecord", recordId, httpCode, errorMessage + ((msg != null) ? "\n" + msg : ""), null);
        }
        return errorMessage;
    }

}
