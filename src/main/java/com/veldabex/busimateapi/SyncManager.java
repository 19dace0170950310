/*
 * Uploads a sales trip's locally stored records to the server, then finalizes the documents the
 * server has accepted, on top of an inherited base sync manager. syncAll uploads new customers
 * first. syncTripPlan then starts many uploaders registered with a SyncMonitor, whose callback
 * either submits a completed trip plan or goes straight to finalizeDocs. finalizeDocs runs sales
 * documents, payments, expenses and shipments one after another. Every request built here takes
 * its command from a Urls object made absolute with Urls.getFullUrl and is queued through
 * AppController; responses write server ids and statuses into local tables, and failures become
 * StatusDto rows. Most other methods send one request for one record and report through an
 * OnCompleteCallback, while the finalize flags and success and failure counters are instance
 * fields shared and reset between calls.
 */
package com.veldabex.busimateapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.ixvetia.Gps.VisitlogSubmitManager;
import com.ixvetia.Gps.gpsLogSubmitManager;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IDownloadManager;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.SalesMode;
import com.ixvetia.core.SyncMonitor;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CustomerSubmitManager;
import com.lornevex.apps.shared.addNewTripPlans.RouteSubmitManager;
import com.lornevex.apps.shared.addNewTripPlans.TripPlanSubmitManager;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.customershipment.utils.ShipmentSubmitManager;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.adapters.BankTransferSubmitManager;
import com.lornevex.apps.shared.generic.adapters.WarehouseRecordSyncManager;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.BankTransferDao;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.GpsLog;
import com.lornevex.apps.shared.generic.database.NoteDto;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.StatusDto;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.database.VisitLog;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.BankTransferDto;
import com.lornevex.apps.shared.generic.models.CustomerContactsModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.DocInfoDto;
import com.lornevex.apps.shared.generic.models.DocSetDto;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.RouteLocationModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.OnSyncCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SalesRecordSyncManager;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.JsonArrayRequestWithObjectReturn;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.adapters.NoteListModel;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.stockRecords.utils.CustomerStockSync;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncManager extends com.ixvetia.core.SyncManager {
    /**
     * Passed as the tag to ErrorMsg.showError when a task's error response leads syncTask to
     * overwrite the local doc status.
     */
    String TAG = SyncManager.class.getSimpleName();
    /**
     * Trip plan table helper, replaced on every syncTripPlan and syncTripPlanHeader call. The
     * SyncMonitor callback in syncTripPlan reads this field when it fires, so a second call made
     * before then swaps the helper that callback will use.
     */
    private Tripplans triplans;
    /**
     * Whether a trip sync should end by finalizing documents. Only syncAll assigns it.
     * syncTripPlan, syncTripPlanHeader and the two trip plan submit callbacks read it at the
     * moment they run, so calling them directly reuses the last value syncAll stored, or false on
     * a fresh instance.
     */
    private boolean finalize;
    /**
     * Monitor for the current syncTripPlan run; each run builds a new one, so only the most recent
     * run is held here.
     */
    private SyncMonitor syncMonitor;
    /**
     * Auto-finalize mode for the current finalize pass, written by finalizeDocs before any stage
     * starts. The sales, payment, expense and shipment stages pass it with autoFinalizeDelay to
     * their DAO queries, and several error handlers skip the error popup when it is set.
     * finalizePayments does not change it, so it keeps whatever the last finalizeDocs stored.
     */
    private boolean isAutoFinalize = false;
    /**
     * Shipment finalize tallies, zeroed at the start of finalizeShipment and raised by its
     * response handler.
     */
    int syncedShipmentCount, failedShipmentCount;
    /**
     * Task sync tallies, zeroed by syncTask and read by callCompleteCallback to choose between
     * completion, a partial failure message and a total failure message.
     */
    int syncedTaskCount, failedTaskCount;
    /**
     * Payment finalize tallies for finalizeOBPayments, zeroed on each call before any request is
     * sent.
     */
    int syncedOBPayCount = 0, failedOBPayCount = 0;
    /**
     * Expense finalize tallies for the list-based finalizeExpense, zeroed on each call before any
     * request is sent.
     */
    int syncedExpenseCount = 0, failedExpenseCount = 0;
    /**
     * Command set returned by getUrls and read directly by cancelInvoice and cancelPayment;
     * finalizeSalesDocs reassigns it from getUrls, which hands back this same object.
     */
    Urls urls = new com.veldabex.busimateapi.Urls();
    /**
     * Main-looper handler used to dismiss the trip plan progress dialog from network callbacks.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read once from the common settings when the instance is built, so later settings changes are
     * not seen by this instance; it is passed with isAutoFinalize to the finalize queries.
     */
    int autoFinalizeDelay  = SettingsManger.getInstance().getCommonSettings().getAutoFinalizeDelay();

    /**
     * Methods below that take no context argument, such as syncTripPlanHeader, use the context
     * field inherited from the base class rather than this parameter.
     */
    public SyncManager(Context mContext) {
        super(mContext);

    }

    /**
     * Stores the finalize flag first, because the trip sync started from the customer upload
     * callback reads it later. New customers go up before the trip plan. Whether that upload
     * completes or fails, syncTripPlan runs with the caller's callback, and the customer error
     * itself is not passed on.
     */
    @Override
    public void syncAll(final Context context, final int tripplanId, boolean finalize, final OnCompleteCallback onCompleteCallback) {
        this.finalize = finalize;
        CustomerSubmitManager manager = new CustomerSubmitManager();
        manager.startSyncing(context, tripplanId, new OnCompleteCallback() {
            @Override
            public void onComplete() {
               syncTripPlan(context,tripplanId,onCompleteCallback);
            }

            @Override
            public void onError(Exception e) {
                syncTripPlan(context,tripplanId,onCompleteCallback);
            }
        });

    }

    /**
     * Posts the selected trip plan, converted by the factory's formatter, to the trip close
     * command with action=S appended. On success the server's recordId and recordNo go back in a
     * map under tripPlanId and tripCode; optInt yields 0 when recordId is absent. A null callback
     * is accepted on both the success and the error path.
     */
    @Override
    public void startTrip(final Context context, TripplanModel selectedTripplan, final OnSyncCompleteCallback onSyncCompleteCallback) {
        //Connection
        String cmd = getUrls().cmdTripplansClose;
        cmd = Urls.getFullUrl(cmd);
        cmd += "action=S";

        //JSON Object Request
        JSONObject object = AbstractSyncManagerFactory.getFactory().getFormatter().toJsonTripPlan(selectedTripplan);
        LornevexJsonObjectRequest lornevexJsonObjectRequest = new LornevexJsonObjectRequest(context, cmd, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", "startTripRequest" + response.toString());
                int id = response.optInt("recordId");
                String code = response.optString("recordNo");
                if (onSyncCompleteCallback != null) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("tripPlanId", id);
                    params.put("tripCode", code);
                    onSyncCompleteCallback.onComplete(params);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (onSyncCompleteCallback != null) {
                    onSyncCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(lornevexJsonObjectRequest, "startTrip");
    }

    /**
     * Uses the same command as startTrip but appends &action=C. The response body is only logged,
     * and success or the Volley error goes to the callback when one is given.
     */
    @Override
    public void closeTrip(final Context context, TripplanModel selectedTripplan, final OnCompleteCallback onCompleteCallback) {
        //Connection
        String cmd = getUrls().cmdTripplansClose;
        cmd = Urls.getFullUrl(cmd);
        cmd += "&action=C";
        //JSON Object Request
        JSONObject object = AbstractSyncManagerFactory.getFactory().getFormatter().toJsonTripPlan(selectedTripplan);
        LornevexJsonObjectRequest lornevexJsonObjectRequest = new LornevexJsonObjectRequest(context, cmd, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", "startTripRequest" + response.toString());
                if (onCompleteCallback != null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(lornevexJsonObjectRequest, "closeTrip");

    }

    /**
     * Returns the instance created with this object; callers apply Urls.getFullUrl to the command
     * they pick.
     */
    @Override
    public Urls getUrls() {
        return urls;
    }

    /**
     * Hands the trip plan id to TripPlanSubmitManager with a false flag; that manager reports
     * straight to the caller's callback.
     */
    @Override
    public void createTripPlan(final Context context, final int rtPlanID, final OnCompleteCallback onCompleteCallback) {
        TripPlanSubmitManager manager = new TripPlanSubmitManager();
        manager.startSyncing(context,rtPlanID,false,onCompleteCallback);
    }

    /**
     * Starts every uploader for the trip at once and lets a SyncMonitor gather their results. Each
     * uploader receives its own key from syncMonitor.register, and setAllMonitorAdded(true) comes
     * only after the last register call. Routes are submitted twice, first with a true flag and
     * later with false. Payments, tasks and expense records go through the sync manager the
     * factory returns, which need not be this instance.
     */
    @Override
    public void syncTripPlan(final Context context, final int routeTripPlanID,final OnCompleteCallback onCompleteCallback) {
        // Replaced before the uploaders start, so the monitor callback below reads trip plan data
        // through this run's helper.
        triplans = new Tripplans(context);
        OnCompleteCallback onSyncCompleteCallback = new OnCompleteCallback() {

            // A failure reported by the monitor is only forwarded: the trip plan is not submitted
            // and nothing is finalized.
            @Override
            public void onError(Exception e) {
                if (onCompleteCallback!=null)
                    onCompleteCallback.onError(e);
            }

            @Override
            public void onComplete() {
                // Read only after the uploads have reported, with the same true and false flags as
                // syncTripPlanHeader, so the status check sees the plan as stored at that point.
                TripplanModel tripplan = triplans.getTripPlan(routeTripPlanID, true, false);
                // A completed plan is submitted whole, and any requested finalizing waits inside
                // submitTripplans until the server accepts it.
                if (tripplan!=null && RecordStatus.isCompleted(tripplan.getStatus())) {
                    submitTripplans(tripplan, tripplan.toJson(),onCompleteCallback);
                }
                else {
                    // Plan not submitted: with finalize set, every document type is finalized at
                    // once without auto-finalize; otherwise the caller simply completes.
                    if (finalize) {
                        finalizeDocs(context, routeTripPlanID, null, true, false,onCompleteCallback);
                        // finalizeDocs only queues requests, so this toast appears before
                        // finalizing has finished or failed.
                        Toast.makeText(context, "Sync Completed", Toast.LENGTH_SHORT).show();
                    }else if (onCompleteCallback != null)
                        onCompleteCallback.onComplete();
                }
            }
        };

        //create a dummy sync monitor which calls supplied complete callback when all sync callbacks are complete
        syncMonitor =  new SyncMonitor(onSyncCompleteCallback);
        //upload routes
        new RouteSubmitManager().startSyncing(context,0,null,true, syncMonitor.register(215));

        //upload sales records
        new SalesRecordSyncManager().submitSalesRecord(context, routeTripPlanID, syncMonitor.register(201));

        //upload cancelled sales records
        new SalesRecordSyncManager().submitCancelledSalesRecord(context, routeTripPlanID, syncMonitor.register(216));

        //upload payments
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncPayments(routeTripPlanID, syncMonitor.register(203));

        //sync Customer Stock record if any
        TripplanLines tripPlanLines = new TripplanLines(context);
        // Trip lines are loaded with a false flag and handed to the customer stock uploader, which
        // reports under its own monitor key.
        List<TripLinesModel> tripLines = tripPlanLines.getTriplines(routeTripPlanID, false);
        new CustomerStockSync().startSyncing(context, tripLines, syncMonitor.register(206));

        //upload shipments
        new ShipmentSubmitManager().startSyncing(context, CommonUtils.toString(routeTripPlanID), 0, syncMonitor.register(205));

        //upload task
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncTask(context, 0, 0, routeTripPlanID, null, syncMonitor.register(208));

        //sync visit log and GPS Tracking
        if (!TrIpPlanManager.getSelectedTripPlan().isTill()) {
            // Visit and GPS logs are uploaded only when the selected trip plan is not a till. That
            // check reads TrIpPlanManager's current selection, not the plan with routeTripPlanID.
            new VisitlogSubmitManager().startSyncing(context, routeTripPlanID, syncMonitor.register(209));
            new gpsLogSubmitManager().startSyncing(context, routeTripPlanID, syncMonitor.register(210));
        }

        //transfer bank payments
        new BankTransferSubmitManager().startSyncing(context, syncMonitor.register(213));

        //upload Routes
        new RouteSubmitManager().startSyncing(context,0,null,false,syncMonitor.register(214));

        //sync warehouse records
        new WarehouseRecordSyncManager().startSyncing(context,routeTripPlanID, syncMonitor.register(217));

        //upload expense
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncExpenseRecords(routeTripPlanID, syncMonitor.register(204));

        //mark that all the sync managers are registered
        syncMonitor.setAllMonitorAdded(true);

    }

    //update trip plan header (opening balance)
    @Override
    public void syncTripPlanHeader(int routeTripPlanID,final OnCompleteCallback onCompleteCallback) {
        // Reads the plan through the inherited context. When it exists, its header is sent and
        // finalizing waits for that response. When it does not, the same finalize-or-complete
        // choice as in syncTripPlan is made without any request.
        triplans = new Tripplans(context);
        TripplanModel tripplan = triplans.getTripPlan(routeTripPlanID, true, false);
        if (tripplan!=null)
            submitTripPlanHeader(tripplan,tripplan.toJson(), onCompleteCallback);
        else {
            if (finalize)
                finalizeDocs(context, routeTripPlanID, null, true, false, onCompleteCallback);
            else if (onCompleteCallback != null)
                onCompleteCallback.onComplete();
        }

    }

    /**
     * Sends the trip plan header. A success goes on to finalizing or completion, and a failure
     * shows an error message and is passed to the callback.
     */
    private void submitTripPlanHeader(TripplanModel tripplan, JSONObject object, OnCompleteCallback onCompleteCallback) {
        // The command comes from the download manager's Urls, not from this instance's getUrls.
        Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        String cmd= urls.cmdupdateTripHeader;
        cmd= Urls.getFullUrl(cmd);

        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context,cmd, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Pretty printing only feeds the verbose log; a JSONException there is printed and
                // the handler carries on.
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Response", response.toString());
                // The finalize flag is read when the response arrives, not when the request was
                // built.
                if (finalize)
                    finalizeDocs(context, tripplan.getRouteTripId(), null, true, false, onCompleteCallback);
                else if (onCompleteCallback != null)
                    onCompleteCallback.onComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The message is shown even while auto sync runs, unlike the error path in
                // submitTripplans.
                ErrorMsg.showError(context,
                        "Opening Balance Sync failed. Retry later",error, "Opening BalanceSync");
                if (onCompleteCallback != null)
                    onCompleteCallback.onError(error);
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitRequest");
    }

    /**
     * Posts the whole trip plan JSON to the route plan sync command. After a successful response,
     * it either runs finalizeDocs for the plan's route trip id with every document type or
     * completes straight away. A Volley error goes to the callback.
     */
    private void submitTripplans(final TripplanModel selectedTripplan, JSONObject object, final OnCompleteCallback onCompleteCallback) {
        // The dialog is created in every case but shown only when auto sync is not running; the
        // posted dismissals below check the same flag again.
        final ProgressDialog progressDialog =  new ProgressDialog(context, "Syncing Tripplans.");
        //show progress only when auto sync is not running
        if (!Preference.isAutoSyncRunning())
            progressDialog.show();
        Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        String cmd= urls.cmdSyncRouteplans;
        cmd= Urls.getFullUrl(cmd);

        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context,cmd, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    Log.d("Response", response.toString());
                    if (!Preference.isAutoSyncRunning()) {
                        // Dismissal is posted to the main looper so it runs on the UI thread,
                        // whichever thread delivers the response.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                            }
                        });
                    }

                    if (finalize) {
                        // The wrapper only forwards each outcome to the caller's callback. That
                        // callback may be null here, although finalizeDocs itself calls its
                        // callback without a check.
                        finalizeDocs(context,selectedTripplan.getRouteTripId(),null,true,false,new OnCompleteCallback() {
                            @Override
                            public void onError(Exception e) {
                                if (onCompleteCallback!=null)
                                    onCompleteCallback.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onComplete();
                                }
                            }
                        });
                    }
                    else if (onCompleteCallback != null) {
                        onCompleteCallback.onComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (progressDialog!=null)
                        progressDialog.dismiss();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // During auto sync there is no message and no dialog dismissal, but the caller
                // still hears the error. The message text depends on whether the selected trip
                // plan is a till.
                if (!Preference.isAutoSyncRunning()) {
                    ErrorMsg.showError(context,
                            !TrIpPlanManager.getSelectedTripPlan().isTill() ? "Trip plan Sync failed " : "Till Sync failed",error, "TripSync");

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                        }
                    });
                }
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitRequest");
    }

    /**
     * optInt returns 0 when recordId is missing or not a number, so 0 already marks an unusable
     * response. The catch turns any exception, such as one from a null response, into the same 0
     * and logs an error.
     */
    @Override
    public int getRemoteRecordId(JSONObject response) {
        int Id;
        try {
            Id = response.optInt("recordId");
        }catch (Exception e) {
            Id = 0;
            Log.e("sync", "Unable to obtain Remote recordId from server response");
        }
        return Id;
    }

    /**
     * Runs the finalize stages in a fixed order, each starting only after the previous one
     * completes: sales documents, then, when FinalizeAllRecord is true, payments, expenses and
     * shipments. The first stage error goes to mOnCompleteCallback, and the later stages do not
     * run. With FinalizeAllRecord false, only sales documents are finalized. mOnCompleteCallback
     * is called without a null check, so callers must pass one.
     */
    @Override
    public void finalizeDocs(Context context, int tripPlanId, List<SalesRecordModel> salesRecordModels, boolean FinalizeAllRecord, boolean isAutoFinalize,final OnCompleteCallback mOnCompleteCallback) {
        // Auto-finalize applies only when the caller asks for it and the common setting allows it;
        // for example, true with the setting off gives false.
        boolean autoFinalize = isAutoFinalize && SettingsManger.getInstance().getCommonSettings().isAutoFinalize();
        // Stored before the first stage, because every stage and several of their error handlers
        // read the field rather than a parameter.
        this.isAutoFinalize = autoFinalize;
        finalizeSalesDocs(context, tripPlanId, salesRecordModels,new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                mOnCompleteCallback.onError(e);
            }

            @Override
            public void onComplete() {
                // Payments, expenses and shipments are looked up by trip here, since null is
                // passed for the payment and expense lists and shipments take no list.
                if (FinalizeAllRecord)
                finalizeOBPayments(context,tripPlanId,null,new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        mOnCompleteCallback.onError(e);
                    }
                    @Override
                    public void onComplete() {
                        // This is the four-argument finalizeExpense, so each expense is sent as
                        // its own payment document; the three-argument overload that sends a trip
                        // expense summary is not part of this chain.
                        finalizeExpense(context, tripPlanId,null,new OnCompleteCallback() {
                            @Override
                            public void onError(Exception e) {
                                mOnCompleteCallback.onError(e);
                            }

                            @Override
                            public void onComplete() {
                               finalizeShipment(context, tripPlanId, new OnCompleteCallback() {
                                   @Override
                                   public void onError(Exception e) {
                                       mOnCompleteCallback.onError(e);
                                   }
                                   @Override
                                   public void onComplete() {
                                       mOnCompleteCallback.onComplete();
                                   }
                               });
                            }
                        });
                    }
                });
                else
                    mOnCompleteCallback.onComplete();
            }

        });

    }

    /**
     * Chooses the sales records to finalize, sorts them into five batches by order type and flags,
     * and sends each non-empty batch with finalizeOrder; the shared batch callback reports once to
     * completeCallback. Records given by the caller are re-read from the database by id. With none
     * given, five trip queries collect synced spot sales, spot purchases, both kinds of returns
     * and pending charges, each filtered by isAutoFinalize and autoFinalizeDelay.
     */
    private void finalizeSalesDocs(final Context context, int tripPlanId, List<SalesRecordModel> salesRecordModels, final OnCompleteCallback completeCallback) {
        List<SalesRecordModel> models = new ArrayList<>();
        SalesRecord salesRecord = new SalesRecord(context);
        // Holds the ids of the selected records across all batches. finalizeOrder uses it to write
        // failure status rows for each listed id, whichever batch failed.
        List<Integer> list = new ArrayList<>();
        // An empty list is treated like null, so the trip queries run instead.
        if (salesRecordModels != null && salesRecordModels.size() > 0) {
            for (SalesRecordModel salesRecordModel : salesRecordModels) {
                list.add(salesRecordModel.getId());
            }
            models.addAll(salesRecord.select(list));
        }
        else {
            List<SalesRecordModel> spotSales = salesRecord.getAllSyncedSpotSales(tripPlanId, isAutoFinalize,autoFinalizeDelay);
            List<SalesRecordModel> spotPurchase = salesRecord.getAllSyncedSpotPurchase(tripPlanId, isAutoFinalize,autoFinalizeDelay);
            List<SalesRecordModel> spotSalesReturns = salesRecord.getAllSyncedSpotSalesReturns(tripPlanId, isAutoFinalize,autoFinalizeDelay);
            List<SalesRecordModel> spotPurchaseReturns = salesRecord.getAllSyncedSpotPurchaseReturns(tripPlanId, isAutoFinalize,autoFinalizeDelay);
            List<SalesRecordModel> delivery = salesRecord.getAllPendingCharge(tripPlanId, isAutoFinalize,autoFinalizeDelay);
            models.addAll(spotSales);
            models.addAll(spotPurchase);
            models.addAll(spotSalesReturns);
            models.addAll(spotPurchaseReturns);
            models.addAll(delivery);
        }
        // Nothing to finalize: complete at once without sending any request.
        if (models.size() == 0) {
            completeCallback.onComplete();
            return;
        }

        // Delivery goes to the invoice finalize command, returns and order go to their own
        // commands, and the two exchange batches go to the exchange command with createShipment
        // false or true.
        JSONArray delivery = new JSONArray();
        JSONArray order = new JSONArray();
        JSONArray returns = new JSONArray();
        JSONArray exchange = new JSONArray();
        JSONArray noShipmentExchange = new JSONArray();
        for (SalesRecordModel sr : models) {
            list.add(sr.getId());

            IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            AbstractSyncManagerFactory.getFactory().getSyncManager();

            DocSetDto docSetDto = new DocSetDto();

            // The server identifies each document by its remote record id; the invoice number and
            // grand total travel with it.
            DocInfoDto docInfoDto = new DocInfoDto();
            docInfoDto.setDocId(sr.getRemoteRecordId());
            docInfoDto.setDocNo(sr.getInvoiceNo());
            docInfoDto.setDocAmt(sr.getGrandTotal());

            List<PaymentModel> paymentModels = sr.getPayments();
            if (paymentModels != null && !paymentModels.isEmpty()) {
                List<DocInfoDto> paymentDocs = new ArrayList<DocInfoDto>();
                for(PaymentModel model : paymentModels) {
                    DocInfoDto payDocInfoDto = new DocInfoDto();
                    payDocInfoDto.setDocNo(model.getPaymentNo());
                    // Vendor payments, vendor refunds and expense invoice payments are sent
                    // negated, other categories unchanged. For example, a vendor refund of 50.00
                    // goes as -50.00, and a payment of any other category of 50.00 goes as 50.00.
                    // PAYMENT_EXPENSE and PAYMENT_WORKER are not negated here, unlike in
                    // finalizeOBPayments.
                    switch (model.getPaymentCategory()) {
                        case PAYMENT_VENDOR_PAYMENT:
                        case PAYMENT_VENDOR_REFUND:
                        case PAYMENT_EXPENSE_INVOICE:
                            payDocInfoDto.setDocAmt(model.getAmount().negate());
                            break;
                        default:
                            payDocInfoDto.setDocAmt(model.getAmount());
                    }
                    paymentDocs.add(payDocInfoDto);
                }
                docSetDto.setPaymentDocList(paymentDocs);
            }
            // SALES_COMPLETE goes to exchange as an order document when it is an exchange, else to
            // delivery as an invoice. EXPENSE_INVOICE and ORDER_DELIVERY go to delivery. Order,
            // enquiry and quotation types go as order documents to returns, the no-shipment
            // exchange batch or order, with the return check first. Order types with no case join
            // no batch, though their id is already in list.
            switch (sr.getOrderType()) {
                case SALES_COMPLETE:
                    if (sr.isExchange()) {
                        // Exchange (return & sales) with shipment
                        docSetDto.setOrderDoc(docInfoDto);
                        exchange.put(formatter.toJson(docSetDto));
                    }else {
                        docSetDto.setInvoiceDoc(docInfoDto);
                        delivery.put(formatter.toJson(docSetDto));
                    }
                    break;
                case EXPENSE_INVOICE:
                case ORDER_DELIVERY:
                    docSetDto.setInvoiceDoc(docInfoDto);
                    delivery.put(formatter.toJson(docSetDto));
                    break;
                case SALES_ORDER_ONLY:
                case SALES_ENQUIRY:
                case SALES_QUOTATION:
                    docSetDto.setOrderDoc(docInfoDto);
                    if (sr.isReturn()) {
                        returns.put(formatter.toJson(docSetDto));
                    }else if(sr.isExchange()) {
                        //Exchange (return & sales) order - without shipment
                        noShipmentExchange.put(formatter.toJson(docSetDto));
                    } else {
                        order.put(formatter.toJson(docSetDto));
                    }
                    break;
            }
        }

        // Each non-empty batch answers on its own. The caller hears once, after the last batch
        // has answered: with the first error if any batch failed, else with completion.
        final int batchCount = (delivery.length() > 0 ? 1 : 0) + (returns.length() > 0 ? 1 : 0) + (order.length() > 0 ? 1 : 0)
                + (noShipmentExchange.length() > 0 ? 1 : 0) + (exchange.length() > 0 ? 1 : 0);
        // Worked case: with delivery and order non-empty, batchCount is 2. The first answer raises
        // answered to 1 and returns; the second raises it to 2 and reports. An error counts as an
        // answer by going through onComplete, so a failed batch still advances the count.
        final OnCompleteCallback batchCallback = new OnCompleteCallback() {
            int answered = 0;
            Exception firstError;

            @Override
            public void onError(Exception e) {
                if (firstError == null)
                    firstError = e;
                onComplete();
            }

            @Override
            public void onComplete() {
                if (++answered < batchCount)
                    return;
                if (firstError != null)
                    completeCallback.onError(firstError);
                else
                    completeCallback.onComplete();
            }
        };

        // Delivery batch: both flags are false, so finalizeOrder reads the invoice document of
        // each returned set. The trip id is appended to the full URL as is.
        if (delivery.length() > 0) {
            urls = getUrls();
            String cmd = Urls.getFullUrl(urls.cmdFinalizeInvoiceDocs) + tripPlanId;
            finalizeOrder(delivery, cmd, false, false, list, batchCallback);
        }
        //Handle Sales Return requests
        if (returns.length() > 0) {
            // Returns and orders are sent with isOrder true, so their results are read from the
            // order document.
            urls = getUrls();
            String cmd = Urls.getFullUrl(urls.cmdFinalizeReturnDocs) + tripPlanId;
            finalizeOrder(returns, cmd, true, false, list, batchCallback);
        }
        if (order.length() > 0) {
            urls = getUrls();
            String cmd = Urls.getFullUrl(urls.cmdFinalizeOrderDocs) + tripPlanId;
            finalizeOrder(order, cmd, true, false, list, batchCallback);
        }

        //Handle Sales Exchange requests
        if (noShipmentExchange.length() > 0) {
            // Exchange orders without a shipment set both flags; the query text
            // createShipment=false&tripId= plus the trip id follows the exchange command.
            urls = getUrls();
            String cmd = Urls.getFullUrl(urls.cmdFinalizeExchangeDocs) + "createShipment=false&tripId=" + tripPlanId;
            finalizeOrder(noShipmentExchange, cmd, true, true, list, batchCallback);
        }

        // Exchange sales that carry a shipment use createShipment=true; isExchange alone already
        // routes the response through the order document branch.
        if (exchange.length() > 0) {
            urls = getUrls();
            String cmd = Urls.getFullUrl(urls.cmdFinalizeExchangeDocs) + "createShipment=true&tripId=" + tripPlanId;
            finalizeOrder(exchange, cmd, false, true, list, batchCallback);
        }


    }

    /**
     * Posts one batch of document sets and applies the server's verdict for each set. The response
     * is parsed into DocSetDto objects. A valid set moves its sales record to FI, drops its
     * SalesRecord status row and finalizes its payments by number; an invalid set adds StatusDto
     * rows for each invalid document it holds. isOrder or isExchange decides whether ids come from
     * the order document or the invoice document.
     */
    private void finalizeOrder(JSONArray array, String cmdFinalizeDocs, boolean isOrder, boolean isExchange, final List list, final OnCompleteCallback completeCallback) {
        LornevexJsonArrayRequest request = new LornevexJsonArrayRequest(context, cmdFinalizeDocs, array, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    Gson gson = CustomGsonBuilder.getGson();
                    Type type = new TypeToken<List<DocSetDto>>(){}.getType();
                    List<DocSetDto> docSetDtoList = gson.fromJson(String.valueOf(response), type);
                    int docSetDtoListSize = docSetDtoList.size();
                    // Tallied per response, so each batch is compared only with its own sets.
                    int syncedOrderCount = 0, failedOrderCount = 0;
                    SalesRecord salesRecord = new SalesRecord(context);
                    Payments payments = new Payments(context);
                    StatusDto statusDto = new StatusDto(context);
                    String errorMsg = "";
                    if (isOrder || isExchange) { // Has only Order/Exchange doc
                        for (DocSetDto docSetDto : docSetDtoList) {
                            // isValid on the whole set picks the branch; the record status and
                            // status rows are keyed by the document id the server returns.
                            if (docSetDto.isValid()) {
                                salesRecord.updateRecordStatus(docSetDto.getOrderDoc().getDocId(), "FI");
                                statusDto.delete(docSetDto.getOrderDoc().getDocId(), "SalesRecord");
                                // The payment list is iterated without a null check, so a valid
                                // set is expected to carry one, even if it is empty.
                                for (DocInfoDto docInfoDto : docSetDto.getPaymentDocList()) {
                                    payments.updateStatusFinalized(docInfoDto.getDocNo());
                                    statusDto.delete(payments.getTableId(docInfoDto.getDocNo()), "Payments");
                                }
                                syncedOrderCount++;
                            }else {
                                failedOrderCount++;
                                // The failure row uses table id 0 and puts the document id, as
                                // text, in the last argument.
                                if (docSetDto.getOrderDoc() != null && !docSetDto.getOrderDoc().isValid()) {
                                    errorMsg += docSetDto.getOrderDoc().getDocNo()+":"+docSetDto.getOrderDoc().getDescription()+"\n";
                                    statusDto.insert("SalesRecord", 0, 0, docSetDto.getOrderDoc().getDescription(), CommonUtils.toString(docSetDto.getOrderDoc().getDocId()));
                                }
                                // Each invalid payment gets two rows: a Payments row under its
                                // local table id, looked up by payment number, and a SalesRecord
                                // row with the payment's description for the owning document.
                                if (docSetDto.getPaymentDocList() != null && docSetDto.getPaymentDocList().size() > 0) {
                                    for (DocInfoDto paymentInfo : docSetDto.getPaymentDocList()) {
                                        if (!paymentInfo.isValid()) {
                                            errorMsg += paymentInfo.getDocNo()+":"+paymentInfo.getDescription()+"\n";
                                            int paymentId = payments.getTableId(paymentInfo.getDocNo());
                                            statusDto.insert("Payments", paymentId, 0, paymentInfo.getDescription(), null);
                                            statusDto.insert("SalesRecord", 0, 0, paymentInfo.getDescription(), CommonUtils.toString(docSetDto.getOrderDoc().getDocId()));
                                        }
                                    }
                                }
                            }
                        }
                    }else { // Has invoice doc
                        for (DocSetDto docSetDto : docSetDtoList) {
                            if (docSetDto.isValid()) {
                                salesRecord.updateRecordStatus(docSetDto.getInvoiceDoc().getDocId(), "FI");
                                statusDto.delete(docSetDto.getInvoiceDoc().getDocId(), "SalesRecord");
                                for (DocInfoDto docInfoDto : docSetDto.getPaymentDocList()) {
                                    payments.updateStatusFinalized(docInfoDto.getDocNo());
                                    statusDto.delete(payments.getTableId(docInfoDto.getDocNo()), "Payments");
                                }
                                syncedOrderCount++;
                            }else {
                                failedOrderCount++;
                                if (docSetDto.getInvoiceDoc() != null && !docSetDto.getInvoiceDoc().isValid()) {
                                    errorMsg += docSetDto.getInvoiceDoc().getDocNo()+":"+docSetDto.getInvoiceDoc().getDescription()+"\n";
                                    statusDto.insert("SalesRecord", 0, 0, docSetDto.getInvoiceDoc().getDescription(), CommonUtils.toString(docSetDto.getInvoiceDoc().getDocId()));
                                }
                                if (docSetDto.getPaymentDocList() != null && docSetDto.getPaymentDocList().size() > 0) {
                                    for (DocInfoDto paymentInfo : docSetDto.getPaymentDocList()) {
                                        if (!paymentInfo.isValid()) {
                                            errorMsg += paymentInfo.getDocNo()+":"+paymentInfo.getDescription()+"\n";
                                            int paymentId = payments.getTableId(paymentInfo.getDocNo());
                                            statusDto.insert("Payments", paymentId, 0, paymentInfo.getDescription(), null);
                                            statusDto.insert("SalesRecord", 0, 0, paymentInfo.getDescription(), CommonUtils.toString(docSetDto.getInvoiceDoc().getDocId()));
                                        }
                                    }
                                }
                                // Only the invoice branch checks a shipment document; an invalid
                                // one adds a SalesRecord row against the invoice's id.
                                if (docSetDto.getShipmentDoc() != null && !docSetDto.getShipmentDoc().isValid()) {
                                    errorMsg += docSetDto.getShipmentDoc().getDocNo()+":"+docSetDto.getShipmentDoc().getDescription()+"\n";
                                    statusDto.insert("SalesRecord", 0, 0, docSetDto.getShipmentDoc().getDescription(), CommonUtils.toString(docSetDto.getInvoiceDoc().getDocId()));
                                }
                            }
                        }
                    }


                    if (completeCallback != null) {
                        // Every set raises exactly one of the two counters above, so this equality
                        // holds for any response that parsed.
                        if (docSetDtoListSize == (syncedOrderCount + failedOrderCount)) {
                            // Complete only when every returned set is valid; for example, 3 sets
                            // with 1 invalid give the error "1 items finalize failed in Order".
                            if (syncedOrderCount == docSetDtoListSize) {
                                completeCallback.onComplete();
                            } else {
                                String message = "";
                                // The stored message is the description from the last invalid set
                                // that has an order document. Invoice-branch sets may have none,
                                // and the message then keeps its initial value.
                                for (DocSetDto docSetDto : docSetDtoList) {
                                    if (!docSetDto.isValid() && docSetDto.getOrderDoc() != null)
                                        message = docSetDto.getOrderDoc().getDescription();
                                }
                                completeCallback.onError(new Exception(failedOrderCount + " items finalize failed in Order"));
                                // One more SalesRecord row is written per id in list, and list
                                // spans every batch of this finalize pass, not just this one.
                                for (int i = 0; i < list.size(); i++) {
                                    statusDto.insert("SalesRecord",(int)list.get(i), 0, message, null);
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    // Only the pretty print in this block throws JSONException.
                    e.printStackTrace();
                    completeCallback.onError(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // During auto sync, no status rows are written and no popup is shown. Outside auto
                // sync, rows are written for every id in list, and the popup is further suppressed
                // when isAutoFinalize is set. The caller hears the error in every case.
                if (!Preference.isAutoSyncRunning()) {
                    AbstractSyncManagerFactory.getFactory().getFormatter();
                    String msg;
                    if(error instanceof NoConnectionError)
                        msg = "Connection Error, Unable to connect server";
                    else msg = ErrorMsg.getMessage(error);
                    // A missing network response, as with no connection, records code 0; otherwise
                    // the HTTP status is recorded, for example 500.
                    int code = (error.networkResponse != null) ? error.networkResponse.statusCode : 0;
                    StatusDto statusDto = new StatusDto(context);
                    for (int j = 0; j < list.size(); j++) {
                        statusDto.insert("SalesRecord", (int)list.get(j), code, msg, null);
                    }
                    if (!isAutoFinalize)
                    ErrorMsg.showError(context.getApplicationContext(), "Order Finalize Failed",error, "Sync");
                }

                completeCallback.onError(error);
            }
        });
        AppController.getInstance().submitServerRequest(request, "FINALIZE_DOCS");
    }

    /**
     * Finalizes payment documents for the trip. It uses either the given list or, when that is
     * null, the opening balance payments followed by the order payments pending finalize. Each
     * payment is sent as a PAYMENT document with its remote id, number and signed amount in one
     * array, and the server's verdict for each document updates the payments and the counters. The
     * caller gets completion only when the number of valid verdicts equals the number of payments
     * sent.
     */
    public void finalizeOBPayments(final Context context, int tripPlanId,List<PaymentModel> paymentModels, final OnCompleteCallback completeCallback) {
        syncedOBPayCount = 0;
        failedOBPayCount = 0;
        Payments paymentDao = new Payments(context);
        final List<PaymentModel> payments = new ArrayList<>();
        // A non-null list is used as given, so an empty list ends at the zero check below rather
        // than falling back to the trip queries.
        if (paymentModels != null) {
            payments.addAll(paymentModels);
        }
        else {
            payments.addAll(paymentDao.getAllPendingForFinalizeOBPayments(tripPlanId,isAutoFinalize,autoFinalizeDelay));
            android.util.Log.d("finalize","OB Payments: "+payments.size());
            List<PaymentModel> paymentModelList = paymentDao.getAllPendingForFinalizeOrderPayments(tripPlanId,isAutoFinalize,autoFinalizeDelay);
            android.util.Log.d("finalize","Order Payments: "+paymentModelList.size());
            payments.addAll(paymentModelList);
        }

        // Captured before sending, so the response is compared against the count actually sent.
        final int paymentsSize = payments.size();
        if (paymentsSize == 0) {
            completeCallback.onComplete();
            return;
        }

        JSONArray array = new JSONArray();
        for(PaymentModel paymentModel : payments) {
            IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            AbstractSyncManagerFactory.getFactory().getSyncManager();
            DocInfoDto docInfoDto = new DocInfoDto();
            docInfoDto.setDocType("PAYMENT");
            docInfoDto.setDocId(paymentModel.getRemoteRecordId());
            docInfoDto.setDocNo(paymentModel.getPaymentNo());
            // Expense, worker, vendor payment, vendor refund and expense invoice payments go
            // negated; for example, a worker payment of 120 goes as -120, and a payment of any
            // other category of 120 goes as 120.
            switch (paymentModel.getPaymentCategory()) {
                case PAYMENT_EXPENSE:
                case PAYMENT_WORKER:
                case PAYMENT_VENDOR_PAYMENT:
                case PAYMENT_VENDOR_REFUND:
                case PAYMENT_EXPENSE_INVOICE:
                    docInfoDto.setDocAmt(paymentModel.getAmount().negate());
                    break;
                default:
                    docInfoDto.setDocAmt(paymentModel.getAmount());
            }
            array.put(formatter.toJson(docInfoDto));
        }

        android.util.Log.d("json","docSet"+array);

        Urls urls = getUrls();
        String cmdFinalizeDocs = urls.cmdFinalizePaymentDocs;
        cmdFinalizeDocs = Urls.getFullUrl(cmdFinalizeDocs);
        LornevexJsonArrayRequest request = new LornevexJsonArrayRequest(context, cmdFinalizeDocs, array, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());

                    Gson gson = CustomGsonBuilder.getGson();
                    Type type = new TypeToken<List<DocInfoDto>>(){}.getType();
                    List<DocInfoDto> infoDtoList = gson.fromJson(String.valueOf(response), type);
                    StatusDto statusDto = new StatusDto(context);
                    // Finalized payments are found here by the returned doc id, which is the
                    // remote id, whereas finalizeOrder finalizes payments by number.
                    for (DocInfoDto docInfoDto : infoDtoList) {

                        if (docInfoDto.isValid()) {
                            paymentDao.updateStatusFinalized(docInfoDto.getDocId());
                            syncedOBPayCount++;
                        } else {
                            failedOBPayCount++;
                            // Failure rows use table id 0 and carry the remote id as text.
                            statusDto.insert("Payments", 0, 0, docInfoDto.getDescription(), CommonUtils.toString(docInfoDto.getDocId()));
                        }
                    }

                    if (completeCallback != null) {

                        // For example, 4 sent and 4 returned with one invalid gives "1 items
                        // finalize failed in Payments". If the server returns fewer verdicts than
                        // were sent, the call also fails, even with no invalid verdict.
                        if (syncedOBPayCount == paymentsSize) {
                            completeCallback.onComplete();
                        } else {
                            completeCallback.onError(new Exception(failedOBPayCount + " items finalize failed in Payments"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    completeCallback.onError(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike finalizeOrder, status rows are written even during auto sync, one per
                // payment under its local id; only the popup depends on auto sync and
                // isAutoFinalize.
                String msg;
                if(error instanceof NoConnectionError)
                    msg = "Connection Error, Unable to connect server";
                else msg = ErrorMsg.getMessage(error);
                int code = (error.networkResponse != null) ? error.networkResponse.statusCode : 0;
                StatusDto statusDto = new StatusDto(context);
                for (PaymentModel paymentModel : payments) {
                    statusDto.insert("Payments", paymentModel.getId(), code, msg, null);
                }
                if (!Preference.isAutoSyncRunning() && !isAutoFinalize)
                    ErrorMsg.showError(context.getApplicationContext(), "Payment Finalize Failed", error,"Sync");
                completeCallback.onError(error);
            }
        });
        AppController.getInstance().submitServerRequest(request, "FINALIZE_DOCS");
    }

    /**
     * Same flow as finalizeOBPayments against the same payment finalize command, but each document
     * is typed EXPENSE and every amount is negated; for example, 75 goes as -75. With no list
     * given, the trip's expenses are read with two true flags plus the auto-finalize filter.
     */
    public void finalizeExpense(final Context context,int tripPlanId, List<PaymentModel> paymentModels, final OnCompleteCallback completeCallback) {
        syncedExpenseCount = 0;
        failedExpenseCount = 0;
        Payments paymentDao = new Payments(context);
        final List<PaymentModel> payments = new ArrayList<>();
        if (paymentModels != null) {
            payments.addAll(paymentModels);
        }else {
            payments.addAll(paymentDao.getAllExpenses(tripPlanId, true, true, isAutoFinalize, autoFinalizeDelay));
            android.util.Log.d("finalize", "expense: " + payments.size());
            android.util.Log.d("finalize", "expense: " + payments.size());
        }

        final int paymentsSize = payments.size();
        if (paymentsSize == 0) {
            completeCallback.onComplete();
            return;
        }

        JSONArray array = new JSONArray();

        for(PaymentModel paymentModel : payments) {
            IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            AbstractSyncManagerFactory.getFactory().getSyncManager();
            DocInfoDto docInfoDto = new DocInfoDto();
            docInfoDto.setDocType("EXPENSE");
            docInfoDto.setDocId(paymentModel.getRemoteRecordId());
            docInfoDto.setDocNo(paymentModel.getPaymentNo());
            docInfoDto.setDocAmt(paymentModel.getAmount().negate());
            array.put(formatter.toJson(docInfoDto));
        }

        android.util.Log.d("json","docSet"+array);

        Urls urls = getUrls();
        String cmdFinalizeDocs = urls.cmdFinalizePaymentDocs;
        cmdFinalizeDocs = Urls.getFullUrl(cmdFinalizeDocs);
        LornevexJsonArrayRequest request = new LornevexJsonArrayRequest(context, cmdFinalizeDocs, array, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());

                    Gson gson = CustomGsonBuilder.getGson();
                    Type type = new TypeToken<List<DocInfoDto>>(){}.getType();
                    List<DocInfoDto> infoDtoList = gson.fromJson(String.valueOf(response), type);
                    StatusDto statusDto = new StatusDto(context);
                    for (DocInfoDto docInfoDto : infoDtoList) {

                        if (docInfoDto.isValid()) {
                            paymentDao.updateStatusFinalized(docInfoDto.getDocId());
                            syncedExpenseCount++;
                        } else {
                            failedExpenseCount++;
                            statusDto.insert("Payments", 0, 0, docInfoDto.getDescription(), CommonUtils.toString(docInfoDto.getDocId()));
                        }
                    }

                    if (completeCallback != null) {

                        // Completion requires as many valid verdicts as expenses sent, the same
                        // rule as for payments.
                        if (syncedExpenseCount == paymentsSize) {
                            completeCallback.onComplete();
                        } else {
                            completeCallback.onError(new Exception(failedExpenseCount + " items finalize failed in Payments"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    completeCallback.onError(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg;
                if(error instanceof NoConnectionError)
                    msg = "Connection Error, Unable to connect server";
                else msg = ErrorMsg.getMessage(error);
                int code = (error.networkResponse != null) ? error.networkResponse.statusCode : 0;
                // Every sent expense gets a status row under its local id, whatever the auto sync
                // state.
                StatusDto statusDto = new StatusDto(context);
                for (PaymentModel paymentModel : payments) {
                    statusDto.insert("Payments", paymentModel.getId(), code, msg, null);
                }
                if (!Preference.isAutoSyncRunning() && !isAutoFinalize)
                    ErrorMsg.showError(context.getApplicationContext(), "Expense Finalize Failed", error,"Sync");
                completeCallback.onError(error);
            }
        });
        AppController.getInstance().submitServerRequest(request, "FINALIZE_DOCS");
    }

    /**
     * Sends one summary document for the trip's expenses to the expense finalize command. It
     * carries the first expense's remote id, that expense's trip plan id as the document number,
     * and the trip's expense sum, not negated, as the amount; for example, expenses of 100 and 150
     * give 250. The expense query here ignores the auto-finalize field and passes a zero delay.
     */
    public void finalizeExpense(final Context context, int tripPlanId,final OnCompleteCallback completeCallback) {
        Payments payments = new Payments(context);
        List<PaymentModel> expenses = payments.getAllExpenses(tripPlanId, true, false,false,0);
        android.util.Log.d("finalize"," Expense: "+expenses.size());
        if (expenses.size() == 0) {
            completeCallback.onComplete();
            return;
        }
        JSONArray array = new JSONArray();
        IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
        AbstractSyncManagerFactory.getFactory().getSyncManager();

        DocSetDto docSetDto = new DocSetDto();
        DocInfoDto expenseInfo = new DocInfoDto();
        expenseInfo.setDocId(expenses.get(0).getRemoteRecordId());
        expenseInfo.setDocNo(CommonUtils.toString(expenses.get(0).getTripplanId()));
        expenseInfo.setDocAmt(payments.getSumOfTripExpenses(tripPlanId));
        docSetDto.setExpenseDoc(expenseInfo);
        android.util.Log.d("json","docSet"+docSetDto);
        Urls urls = getUrls();
        String cmdFinalizeDocs = urls.cmdFinalizeExpenseDocs;
        cmdFinalizeDocs = Urls.getFullUrl(cmdFinalizeDocs);
        // JSONArray.put returns the same array, so the request body is a one-element array holding
        // the summary.
        LornevexJsonArrayRequest request = new LornevexJsonArrayRequest(context, cmdFinalizeDocs, array.put(formatter.toJson(docSetDto)), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());

                    Gson gson = CustomGsonBuilder.getGson();
                    Type type = new TypeToken<List<DocSetDto>>(){}.getType();
                    List<DocSetDto> docSetDtoList = gson.fromJson(String.valueOf(response), type);
                    // The callback runs once per returned set, so a response with two sets reports
                    // twice, and an empty response does not report.
                    for (DocSetDto docSetDto : docSetDtoList) {
                        if (docSetDto.isValid()) {
                            if (completeCallback != null)
                                completeCallback.onComplete();
                        }else {
                            if (completeCallback != null) {
                                String message = "";
                                if (docSetDto.getExpenseDoc() != null)
                                    message = docSetDto.getExpenseDoc().getDescription();
                                completeCallback.onError(new Exception(message));
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    completeCallback.onError(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This overload checks only auto sync, not isAutoFinalize, before showing its
                // popups, and it writes no status rows.
                if (!Preference.isAutoSyncRunning()) {
                    Popup.show(context,"Finalize Failed ");
                    ErrorMsg.showError(context.getApplicationContext(), "Expense Finalize Failed", error,"Sync");
                }
                completeCallback.onError(error);
            }
        });
        AppController.getInstance().submitServerRequest(request, "FINALIZE_DOCS");
    }

    /**
     * Sends the trip's synced shipments, filtered by the auto-finalize settings, as shipment
     * documents with a zero amount to the shipment finalize command, with the trip id appended.
     * Valid verdicts mark shipments finalized by remote id; invalid ones add StatusDto rows.
     * Completion requires one valid verdict per shipment sent.
     */
    public void finalizeShipment(final Context context, int tripPlanId, final OnCompleteCallback completeCallback) {
        syncedShipmentCount = 0;
        failedShipmentCount = 0;
        final Shipments shipment = new Shipments(context);
        StatusDto statusDto = new StatusDto(context);
        final List<ShipmentsModel> shipmentList = shipment.getAllSyncedShipment(tripPlanId,isAutoFinalize,autoFinalizeDelay);
        android.util.Log.d("finalize","Shipments "+shipmentList.size());

        final int shipmentListSize = shipmentList.size();
        if (shipmentListSize == 0) {
            completeCallback.onComplete();
            return;
        }
        JSONArray array = new JSONArray();
        // One DocSetDto is reused; its shipment document is replaced on each pass before it is
        // converted and added to the array.
        DocSetDto docSetDto = new DocSetDto();
        for(ShipmentsModel shipmentsModel : shipmentList) {
            AbstractSyncManagerFactory.getFactory().getSyncManager();
            DocInfoDto shipmentInfo = new DocInfoDto();
            shipmentInfo.setDocId(shipmentsModel.getRemoteRecordId());
            shipmentInfo.setDocNo(shipmentsModel.getShipment_no());
            shipmentInfo.setDocAmt(BigDecimal.ZERO);
            docSetDto.setShipmentDoc(shipmentInfo);
            array.put(AbstractSyncManagerFactory.getFactory().getFormatter().toJson(docSetDto));
        }
        android.util.Log.d("json","docSet"+docSetDto);
        Urls urls = getUrls();
        String cmdFinalizeDocs = Urls.getFullUrl(urls.cmdFinalizeShipmentDocs) + tripPlanId;
        LornevexJsonArrayRequest request = new LornevexJsonArrayRequest(context, cmdFinalizeDocs, array, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());

                    Gson gson = CustomGsonBuilder.getGson();
                    Type type = new TypeToken<List<DocSetDto>>(){}.getType();
                    List<DocSetDto> docSetDtoList = gson.fromJson(String.valueOf(response), type);
                    // Sets with no shipment document are counted neither way, so they can leave
                    // syncedShipmentCount short of the number sent.
                    for (DocSetDto docSetDto : docSetDtoList) {
                        if (docSetDto.getShipmentDoc() != null) {
                            if (docSetDto.getShipmentDoc().isValid()) {
                                syncedShipmentCount++;
                                shipment.updateFinalizeStatus(docSetDto.getShipmentDoc().getDocId());
                            } else {
                                failedShipmentCount++;
                                statusDto.insert("Shipments", 0, 0, docSetDto.getShipmentDoc().getDescription(), CommonUtils.toString(docSetDto.getShipmentDoc().getDocId()));
                            }
                        }
                    }
                    // For example, 5 shipments sent with 4 valid verdicts and 1 invalid fail with
                    // "1 items finalize failed in Shipments".
                    if (syncedShipmentCount == shipmentListSize) {
                        if (completeCallback != null)
                            completeCallback.onComplete();
                    } else {
                        String message = "";
                        // The message comes from the last returned set that has an order document;
                        // shipment sets may carry none, and the message then keeps its initial
                        // value.
                        for (DocSetDto docSetDto : docSetDtoList) {
                            if (docSetDto.getOrderDoc() != null)
                                message = docSetDto.getOrderDoc().getDescription();
                        }
                        if (completeCallback != null)
                            completeCallback.onError(new Exception(failedShipmentCount + " items finalize failed in Shipments"));
                        // After a partial failure, every shipment sent gets a status row,
                        // including those just finalized.
                        for (ShipmentsModel shipmentsModel : shipmentList) {
                            statusDto.insert("Shipments", shipmentsModel.getId(), 0, message, null);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    completeCallback.onError(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rows are written regardless of auto sync; the popups appear only when neither
                // auto sync nor auto-finalize is active.
                String msg;
                if(error instanceof NoConnectionError)
                    msg = "Connection Error, Unable to connect server";
                else msg = ErrorMsg.getMessage(error);
                int code = (error.networkResponse != null) ? error.networkResponse.statusCode : 0;
                StatusDto statusDto = new StatusDto(context);
                for (ShipmentsModel shipmentsModel : shipmentList) {
                    statusDto.insert("Shipments", shipmentsModel.getId(), code, msg, null);
                }
                if (!Preference.isAutoSyncRunning() && !isAutoFinalize) {
                    Popup.show(context,"Finalize Failed ");
                    ErrorMsg.showError(context.getApplicationContext(), "Shipment Finalize Failed", error,"Sync");
                }
                completeCallback.onError(error);
            }
        });
        AppController.getInstance().submitServerRequest(request, "FINALIZE_DOCS");

    }

    /**
     * Posts a customer created on the device and applies the server's copy locally. The local row,
     * found by customerModelitem's id, receives the server's customer, location, tax, price list,
     * group and code values, with contacts stored as JSON text. When the server's customer id
     * differs from the local one, the tables that refer to the old customer and location are
     * rewritten and a refresh broadcast goes out; otherwise only name and code are copied onto
     * sales records.
     */
    @Override
    public void submitNewCustomer(final JSONObject custObject, final Context context, final CustomerModel customerModelitem, final int selectedCustomerId, final OnCompleteCallback onCompleteCallback) {
        // The command comes from the factory's sync manager rather than directly from this
        // instance.
        Urls urls = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        String cmd = urls.cmdCreateBpPartners;
        cmd = Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd, custObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String responseString = response.toString();
                    android.util.Log.d("response", responseString);
                    Gson gson = CustomGsonBuilder.getGson();
                    // These DAOs use the inherited context field, not the context parameter.
                    Customer customer = new Customer(SyncManager.this.context);
                    SalesRecord sales = new SalesRecord(SyncManager.this.context);
                    Payments payment = new Payments(SyncManager.this.context);
                    CustomerStockDao customerStockDao = new CustomerStockDao(SyncManager.this.context);
                    Type type = new TypeToken<CustomerModel>() {
                    }.getType();
                    Type contact = new TypeToken<List<CustomerContactsModel>>() {
                    }.getType();
                    CustomerModel model = gson.fromJson(responseString, type);
                    TripplanLines tripplanLines = new TripplanLines(SyncManager.this.context);
                    //Contacts serialized for SQLite
                    String contacts = gson.toJson(model.getContacts(), contact);
                    //Updating record with remoteRecordId
                    customer.updateCustomerData(model.getCustomerId(), model.getSeaquenceNo(), model.getLocationId(), model.getTaxId(), contacts, model.getPoPriceListId(), model.getSoPriceListId(), model.getBpGroupId(), model.isTaxExempt(), model.getCustomerCode(), customerModelitem.getId());
                    // For example, a local customer id of 17 answered with 4021 moves sales
                    // records, bill-to and ship-to, payments, customer stock and trip plan lines
                    // from 17 and its location to 4021 and the server's location.
                    if (customerModelitem.getCustomerId() != model.getCustomerId()) {
                        sales.updateCustomerSalesRecordData(customerModelitem.getCustomerId(), customerModelitem.getLocationId(), model.getLocationId(), model.getCustomerId(), model.getCustomerCode(), model.getCustomerName());
                        //updating bill and ship customer details
                        sales.updateBillToToCustomerId(customerModelitem.getCustomerId(), customerModelitem.getLocationId(), model.getLocationId(), model.getCustomerId());
                        sales.updateShipToToCustomerId(customerModelitem.getCustomerId(), customerModelitem.getLocationId(), model.getLocationId(), model.getCustomerId(), model.getCustomerName(), model.getAddress1());
                        payment.updateCustomerIdAndLocationId(customerModelitem.getCustomerId(), customerModelitem.getLocationId(), model.getLocationId(), model.getCustomerId(), model.getCustomerCode());
                        customerStockDao.updateCustomerStockRecordData(customerModelitem.getLocationId(), model.getLocationId());
                        // updating trip planlines table to submit correct customer/location during sync
                        tripplanLines.updateTripPlan(model.getCustomerId(),model.getLocationId(),customerModelitem.getCustomerId(),customerModelitem.getLocationId());
                        // Listeners of ACTION_REFRESH_BROADCAST receive the new ids under the
                        // extra keys customerId and locationId.
                        Intent intent = new Intent(MenuActivity.ACTION_REFRESH_BROADCAST);
                        intent.putExtra("customerId", model.getCustomerId());
                        intent.putExtra("locationId", model.getLocationId());
                        // LocalBroadcastManager delivers only to receivers registered in this
                        // app's process.
                        LocalBroadcastManager.getInstance(SyncManager.this.context).sendBroadcast(intent);
                    } else
                        sales.updateEdittedCustomerData(model.getCustomerId(), model.getCustomerName(), model.getCustomerCode());

                    if (onCompleteCallback != null) {
                        onCompleteCallback.onComplete();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitCustomer");
    }

    /**
     * Uploads tasks one request each and reports once, through callCompleteCallback, after the
     * last answer. A positive trip id selects that trip's draft tasks for the selected sales rep;
     * otherwise getAllCompleted runs with the given trip id. Every answer, success or failure,
     * raises a counter, and the report comes when their sum reaches the number of tasks. For
     * example, 3 tasks with 2 successes and 1 failure end with "Some of Task are NOT synced. Try
     * after some time".
     */
    @Override
    public void syncTask(Context ctx, int selectedCustomerId, int selectedLocationId, final int selectedTrip, final List<TaskListModel> taskList, final OnCompleteCallback onCompleteCallback) {
        syncedTaskCount  = 0;
        failedTaskCount = 0;
        // Snapshot of download times taken before any request; each success later passes its task
        // time to getTask.
        final DownloadStatusModel downloadStatusModel = new DownloadStatusDb(context).getAllDownloadStatus();
        TaskDto taskDto = new TaskDto(context);
        NoteDto noteDto = new NoteDto(context);
        List<Integer> draftTaskIds = new ArrayList<>();

        List<NoteListModel> chatLines = new ArrayList<>();
        List<TaskListModel> taskListModels = new ArrayList<>();
        TaskListModel draftTaskModel = new TaskListModel();
        int salesRepId = 0;
        List<TaskListModel> finalList = new ArrayList<>();

        // Without a selected sales rep, the draft query runs with rep id 0.
        if (AppController.getInstance().getselectedSalesRep() != null) {
            salesRepId = AppController.getInstance().getselectedSalesRep().getBpId();
        }

        if(selectedTrip > 0){
            draftTaskIds = taskDto.getalldraftTaskIds(selectedTrip,salesRepId);
            if(draftTaskIds != null && draftTaskIds.size() > 0) {
                for (Integer i : draftTaskIds) {
                    finalList.add(taskDto.selectTaskModel(i));

                }
            }
        }
        else {
            finalList = taskDto.getAllCompleted(selectedTrip);
        }
        // Fixed before any request, so every answer compares against the same total.
        final int pendingPaymentsSize = finalList.size();
        // With no tasks, the caller hears completion at once and the block below does not run.
        if(finalList.size() == 0){
            if (onCompleteCallback != null) {
                onCompleteCallback.onComplete();
            }

        }

        if(finalList.size() > 0)

        {
            for(final TaskListModel task:finalList){

                JSONObject object = AbstractSyncManagerFactory.getFactory().getFormatter().toJson(task);
                Urls urls = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
                LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(ctx, Urls.getFullUrl(urls.cmdsyncBpTasksOrNotes), object, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response", response.toString());
                        String responseString = response.toString();
                        Gson gson = CustomGsonBuilder.getGson();
                        // The local task id is captured now so the local row can be given the
                        // server's id once the response arrives.
                        int taskId = task.getTaskId();


                        TaskListModel taskListModel =  gson.fromJson(responseString,new TypeToken<TaskListModel>(){}.getType());


                        List<TaskListModel> taskListModelList = new ArrayList<>();
                        NoteDto noteDto = new NoteDto(ctx);
                        // Chat lines are matched by uuid and given the server's response id.
                        if(taskListModel != null && taskListModel.getChatLines() != null) {
                            for (NoteListModel lineModel : taskListModel.getChatLines()) {
                                noteDto.updateResponseIdAndStatus(lineModel.getUuId(), lineModel.getTaskResponseId());
                            }
                        }

                        // Replaces the local task id with the server's.
                        taskDto.updateTaskIdAndStatus(taskListModel.getTaskId(),taskId);

                        // Inactive tasks are not stored again; active ones are inserted from the
                        // server's copy.
                        if(!taskListModel.isInactiveFlag()) {
                            taskListModelList.add(taskListModel);
                            taskDto.insert(taskListModelList, true, 0, null);
                        }


                        syncedTaskCount ++;

                        // A zero time is used when no task download has been recorded. getTask's
                        // callbacks are empty, so this sync does not wait for that download.
                        long taskstatus = downloadStatusModel.getTaskStatus() != null ? downloadStatusModel.getTaskStatus().getTime() : 0;
                        AbstractSyncManagerFactory.getFactory().getDownloadManager().getTask(context, taskstatus, selectedTrip,
                                new OnCompleteCallback() {
                                    @Override
                                    public void onComplete() {

                                    }
                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });

                        if (pendingPaymentsSize == (syncedTaskCount + failedTaskCount)) {

                            callCompleteCallback(onCompleteCallback);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Without a network response there is no body to read, and the failure is
                        // only counted.
                        if(error.networkResponse != null){
                          String message =   new String(error.networkResponse.data, StandardCharsets.UTF_8);



                            TaskListModel taskListModel = null;
                            try {
                                taskListModel = CustomGsonBuilder.getGson().fromJson(message, new TypeToken<TaskListModel>(){}.getType());

                                List<TaskListModel> taskListModelList = new ArrayList<>();
                                NoteDto noteDto = new NoteDto(context);
                                taskListModelList.add(taskListModel);
                                List<NoteListModel> chatLines = new ArrayList<>();

                                for(TaskListModel model:taskListModelList) {
                                    // When the returned task's doc status is CL or CO, or it is
                                    // inactive, the local doc status is overwritten and the
                                    // server's error message is shown. If a default task row
                                    // exists, the returned chat lines with status C and a negative
                                    // response id are stored under the task id.
                                    if (model.getDocStatus() != null && (model.getDocStatus().equals("CL") || model.getDocStatus().equals("CO") || model.isInactiveFlag())) {
                                        taskDto.updateDocStatus(taskListModel.getTaskId(),model.getDocStatus());

                                        ErrorMsg.showError(context, "Error", taskListModel.getErrorMsg(), TAG);
                                        TaskListModel model1 = taskDto.selectDefaultTask(model.getTaskId());
                                        if(model1 != null) {
                                            for (NoteListModel lineModel : model.getChatLines()) {
                                                if (lineModel.getStatus().equals("C") && lineModel.getTaskResponseId() < 0) {
                                                    lineModel.setTaskId(model.getTaskId());
                                                    chatLines.add(lineModel);
                                                }
                                            }
                                            noteDto.insert(chatLines, null);
                                        }
                                    }
                                }

                            Log.d("response",message);
                            }catch (IllegalArgumentException | JsonSyntaxException e) {
                                // A body that does not parse as a task is only printed; the
                                // failure is still counted below.
                                e.printStackTrace();
                            }

                        }
                        // Failures count toward the same total as successes, so a mix of outcomes
                        // still ends with one report.
                        failedTaskCount ++;
                        if (pendingPaymentsSize == (syncedTaskCount + failedTaskCount)) {
                            callCompleteCallback(onCompleteCallback);
                        }

                    }
                });

                AppController.getInstance().submitServerRequest(request,"submitCustomer");

            }
        }
    }

    /**
     * Asks the server to cancel a sales record; on success the record is marked CLS locally and
     * its SalesRecord status row is removed. Purchases and exchanges are converted with toJsonP,
     * others with toJson. SALES_COMPLETE, ORDER_DELIVERY and EXPENSE_INVOICE use the cancel
     * invoice command, and every other type uses the cancel order command. onError is called
     * without a null check.
     */
    @Override
    public void cancelInvoice(Context context, SalesRecordModel sr, boolean isPay, final OnCompleteCallback onCompleteCallback) {
        IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
        JSONObject object = new JSONObject();
        if (sr.isPurchase() || sr.isExchange()) {
            object = formatter.toJsonP(sr);
        } else {
            object = formatter.toJson(sr);
        }
        String cmdCancel;

        if (sr.getOrderType().equals(SalesMode.SALES_COMPLETE) || sr.getOrderType().equals(SalesMode.ORDER_DELIVERY) || sr.getOrderType().equals(SalesMode.EXPENSE_INVOICE)) {
            cmdCancel = urls.cmdCancelInvoice;
        } else {
            cmdCancel = urls.cmdCancelOrder;
        }

        AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        // For example, isPay true on a non-return record appends
        // ?cancelPayment=true&isReturn=false&cancelOrder=true to the full URL.
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, Urls.getFullUrl(cmdCancel)+"?cancelPayment="+isPay+"&isReturn="+sr.isReturn()+"&cancelOrder=true", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                String errorMessage = response.optString("shortMessage");
                SalesRecord sales = new SalesRecord(context);
                sales.updateStatus(sr.getId(), "CLS");
                StatusDto dto = new StatusDto(context);
                dto.delete(sr.getId(), "SalesRecord");
                if (onCompleteCallback!=null)
                    onCompleteCallback.onComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCompleteCallback.onError(error);
            }
        });
        AppController.getInstance().submitServerRequest(request, "submit");
    }

    /**
     * Sends one delete request per payment and cancels each accepted payment locally by its id.
     * The callback is called once per answer, so with three payments the caller hears three times,
     * and an empty list sends nothing and never calls it. onError is called without a null check.
     */
    @Override
    public void cancelPayment(Context context, List<PaymentModel> paymentModels, int customerId, int locationId, final OnCompleteCallback onCompleteCallback) {
        IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
        JSONObject object = new JSONObject();
        for (final PaymentModel payment : paymentModels) {
            object = formatter.toJson(payment);
            String cmdSubmit;
            cmdSubmit = urls.cmdDeletePayments;
            AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
            LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, Urls.getFullUrl(cmdSubmit), object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("response", response.toString());
                    String errorMessage = response.optString("shortMessage");
                    Payments dao = new Payments(context);
                    dao.cancelOrderPayment(payment.getId());
                    if (onCompleteCallback!=null) {
                        onCompleteCallback.onComplete();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onCompleteCallback.onError(error);
                }
            });
            AppController.getInstance().submitServerRequest(request, "submitCustomer");
        }
    }

    /**
     * Sends the record to the correct invoice command with cancelPayment in the query. On success
     * the local record's remote id is set to 0 and its status to D. onError is called without a
     * null check.
     */
    @Override
    public void correctInvoice(final Context context, final SalesRecordModel sr, boolean isPay, final OnCompleteCallback onCompleteCallback) {
        IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
        JSONObject object = formatter.toJson(sr);
        Urls urls = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        String cmdSubmit;
        cmdSubmit = urls.cmdCorrectInvoice;
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, Urls.getFullUrl(cmdSubmit)+ "?cancelPayment=" + isPay, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                SalesRecord salesRecord = new SalesRecord(context);
                salesRecord.updateRmoteRecordId(sr.getId(), 0);
                salesRecord.updateStatus(sr.getId(),"D");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCompleteCallback.onError(error);
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitCustomer");
    }

    /**
     * Posted to the main looper, so the counts are read when the runnable runs, not when this
     * method is called. Any failure gives an error: "Some of Task..." when at least one task
     * synced, the other message when none did. No failures gives completion.
     */
    private void callCompleteCallback(final OnCompleteCallback onCompleteCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failedTaskCount > 0) {
                    String message;
                    if (syncedTaskCount > 0)
                        message = "Some of Task are NOT synced. Try after some time";
                    else
                        message = "Task are NOT synced. Try after some time";
                    if (onCompleteCallback != null)
                        onCompleteCallback.onError(new Exception(message));
                } else if (onCompleteCallback != null)
                    onCompleteCallback.onComplete();
            }
        });

    }


    /**
     * Downloads customer or vendor data and rewrites local references as submitNewCustomer does,
     * with a progress dialog shown until the answer arrives. Each returned model updates the local
     * customer row keyed by selectedCustomerRemoteId. When selectedCustomerId differs from the
     * model's id, references to selectedCustomerId and selectedLocationId move to the model's ids
     * and a refresh broadcast goes out. The callback completes after the loop, so an empty list
     * also completes.
     */
    @Override
    public void updateCustomerData(int customerId, boolean isVendor, final int selectedCustomerId, int selectedCustomerRemoteId, final int selectedLocationId, final ArrayList<String> urlparams, final OnCompleteCallback onCompleteCallback) {
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        String cmd = isVendor ? url.getVendorData : url.getCustomerData;
        // The parameter list is appended in ArrayList's text form with spaces removed; for
        // example, ["12", "15"] becomes [12,15].
        cmd = Urls.getFullUrl(cmd) + urlparams.toString().replace(" ", "");
        final String url1 = cmd;
        Log.i("download", "Downloading customer data.");
        Log.d("urls", "" + url1);
        // These DAOs use the inherited context field, not a parameter.
        final Customer db = new Customer(context);
        final SalesRecord salesRecord = new SalesRecord(context);
        final Payments payments = new Payments(context);
        final CustomerStockDao customerStockDao = new CustomerStockDao(context);
        final ProgressDialog progressDialog = new ProgressDialog(context, "Downloading", "Getting Customer Details ");
        progressDialog.show();
        LornevexJsonArrayRequest request = new LornevexJsonArrayRequest(context, cmd, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                try {
                    Log.d("urls", "" + url1);
                    String responseString = response.toString();
                    Log.d("response", responseString);
                    Gson gson = CustomGsonBuilder.getGson();
                    Type type = new TypeToken<List<CustomerModel>>() {
                    }.getType();
                    Type contact = new TypeToken<List<CustomerContactsModel>>() {}.getType();
                    List<CustomerModel> list = gson.fromJson(responseString, type);
                    String contacts;
                    List<Integer> locationIds = new ArrayList<>();
                    List<Integer> addressIds = new ArrayList<>();
                    int counter = 0;
                    TripplanLines tripplanLines = new TripplanLines(context);
                    Log.i("download", String.format("Downloaded %d customer's data", list.size()));
                    for (CustomerModel model : list) {
                        //Contacts serialized for SQLite
                        contacts = gson.toJson(model.getContacts(), contact);
                        //Updating record with remoteRecordId
                        db.updateCustomerData(model.getCustomerId(), model.getSeaquenceNo(), model.getLocationId(), model.getTaxId(),contacts, model.getPoPriceListId(), model.getSoPriceListId(),model.getBpGroupId(), model.isTaxExempt(), model.getCustomerCode(), selectedCustomerRemoteId);
                        if (selectedCustomerId != model.getCustomerId()) {
                            salesRecord.updateCustomerSalesRecordData(selectedCustomerId, selectedLocationId, model.getLocationId(), model.getCustomerId(), model.getCustomerCode(), model.getCustomerName());
                            //updating bill and ship customer details
                            salesRecord.updateBillToToCustomerId(selectedCustomerId, selectedLocationId, model.getLocationId(), model.getCustomerId());
                            salesRecord.updateShipToToCustomerId(selectedCustomerId, selectedLocationId, model.getLocationId(), model.getCustomerId(), model.getCustomerName(), model.getAddress1());
                            payments.updateCustomerIdAndLocationId(selectedCustomerId, selectedLocationId, model.getLocationId(), model.getCustomerId(), model.getCustomerCode());
                            customerStockDao.updateCustomerStockRecordData(selectedLocationId, model.getLocationId());
                            // updating trip planlines table to submit correct customer/location during sync
                             tripplanLines.updateTripPlan(model.getCustomerId(),model.getLocationId(),selectedCustomerId,selectedLocationId);
                            Intent intent = new Intent(MenuActivity.ACTION_REFRESH_BROADCAST);
                            intent.putExtra("customerId", model.getCustomerId());
                            intent.putExtra("locationId", model.getLocationId());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        } else
                            salesRecord.updateEdittedCustomerData(model.getCustomerId(), model.getCustomerName(), model.getCustomerCode());
                        counter++;
                    }

                    if (counter == list.size() && onCompleteCallback!=null)
                        onCompleteCallback.onComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The caller hears the error only after the error display calls back its
                // completion.
                ErrorMsg.showError(context,
                        "New Customer Data download failed",error, "download", new ProgressCompleteCallBack() {
                            @Override
                            public void onComplete() {
                                if (onCompleteCallback!=null)
                                    onCompleteCallback.onError(error);
                            }

                        });
            }
        });
        AppController.getInstance().submitServerRequest(request, "getCustomers");
    }

    /**
     * Posts one visit log and stores the server's recordId, converted with CommonUtils.toInt, on
     * the local row visitLogId. The callback call sits after the try, so it completes even when
     * the pretty print throws. A Volley error shows a message before reaching the callback.
     */
    @Override
    public void submitVisitStatus( final JSONObject visitLog, final int visitLogId, final Context context,final OnCompleteCallback onCompleteCallback) {
        ArrayList<String> visitIdData;
        visitIdData = new ArrayList<>();
        String cmd;
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd= url.cmdVisitStatus;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd, visitLog, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    visitIdData.add(recordId);
                    VisitLog visitLog = new VisitLog(SyncManager.this.context);
                    visitLog.updateCustomerData(visitLogId, CommonUtils.toInt(recordId));
                } catch (JSONException e) {
                    e.printStackTrace();}
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "Visit Status Sync failed",error, "sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitCustomer");

    }
    /**
     * Same handling as submitVisitStatus for one GPS log row, except that errors show no message.
     */
    @Override
    public void submitGpsLog( final JSONObject gpsLog, final int gpsLogId, final Context context,final OnCompleteCallback onCompleteCallback) {
        ArrayList<String> gpsIdData;
        gpsIdData = new ArrayList<>();
        String cmd;
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd= url.cmdGpsLog;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd,gpsLog, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    gpsIdData.add(recordId);
                    GpsLog gpsLog = new GpsLog(SyncManager.this.context);
                    gpsLog.updateGpsdata(gpsLogId, CommonUtils.toInt(recordId));
                } catch (JSONException e) {
                    e.printStackTrace();}
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitCustomer");

    }
    /**
     * Sends a JSON array of GPS logs and expects an object back. The returned recordId is read but
     * not stored, so success only completes the callback.
     */
    @Override
    public void submitGpsLogBulk(final JSONArray gpsLog, final Context context, final OnCompleteCallback onCompleteCallback) {
        String cmd;
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd = url.cmdGpsBulkLog;
        cmd= Urls.getFullUrl(cmd);
        JsonArrayRequestWithObjectReturn request = new JsonArrayRequestWithObjectReturn(context, cmd, gpsLog, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                } catch (JSONException e) {
                    e.printStackTrace();}
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitGps");
    }

    /**
     * Posts a product created on the device. The server's recordId replaces product_id in
     * products, warehouse stock and price master; the product's flag is set to 0 and the product
     * cache is cleared. The caller's callback then waits for the unit conversion download for the
     * new id and receives that download's outcome.
     */
    @Override
    public void syncProduct(final JSONObject object,final int product_id, final Context context,final OnCompleteCallback onCompleteCallback) {
        ArrayList<String> ProductIdData;
        ProductIdData = new ArrayList<>();
        String cmd;
        final IDownloadManager downloadManager = AbstractSyncManagerFactory.getFactory().getDownloadManager();
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd= url.cmdAddProduct;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd,object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    ProductIdData.add(recordId);
                    Products db = new Products(SyncManager.this.context);
                    WarehouseStockdb warehouseStockdb = new WarehouseStockdb(SyncManager.this.context);
                    ProductPriceMaster priceMaster = new ProductPriceMaster(SyncManager.this.context);


                    db.updateData(product_id,CommonUtils.toInt(recordId));
                    db.updateProduct(product_id,0);
                    warehouseStockdb.updateData(product_id,CommonUtils.toInt(recordId));
                    priceMaster.updateProductId(product_id,CommonUtils.toInt(recordId));

                    // Cleared only after every table above holds the new id.
                    Products.resetCache();

                    downloadManager.getUomConversionForProduct(SyncManager.this.context, CommonUtils.toInt(recordId), new OnCompleteCallback() {
                        @Override
                        public void onComplete() {
                            if (onCompleteCallback!=null)
                                onCompleteCallback.onComplete();
                        }

                        @Override
                        public void onError(Exception e) {
                            if (onCompleteCallback!=null)
                                onCompleteCallback.onError(e);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "Product Sync failed",error, "sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitproduct");

    }
    /**
     * Posts one price entry; on success the local row's flag is set to 0 and its remote id stored,
     * and the callback completes after the try.
     */
    @Override
    public void syncProductPrice(final JSONObject object,final int productPriceId, final Context context,final OnCompleteCallback onCompleteCallback) {

        ArrayList<String> ProductIdData;
        ProductIdData = new ArrayList<>();
        String cmd;
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd= url.cmdAddProductPrice;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd,object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Responsess:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    ProductIdData.add(recordId);
                    ProductPriceMaster db = new ProductPriceMaster(SyncManager.this.context);
                    db.updateProductPrice(productPriceId,0);
                    db.updateData(productPriceId,CommonUtils.toInt(recordId));

                } catch (JSONException e) {
                    e.printStackTrace();}

                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "ProductPrice Sync Failed",error, "sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitproductprice");
    }

    /**
     * Posts settings; the response is only logged, and the callback completes after the try.
     */
    @Override
    public void syncSetting(final JSONObject setting,final Context context,final OnCompleteCallback onCompleteCallback) {
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        String cmd= url.syncSettings;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd,setting, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Responsess:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");

                } catch (JSONException e) {
                    e.printStackTrace();}

                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "Settings Sync failed",error, "sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });

        AppController.getInstance().submitServerRequest(request, "submitSettings");
    }

    /**
     * Posts a category and stores the server's recordId on category_id; here the callback call
     * sits inside the try.
     */
    @Override
    public void syncCategory(final JSONObject object,final int category_id, final Context context,final OnCompleteCallback onCompleteCallback) {
        ArrayList<String> CategoryIdData;
        CategoryIdData = new ArrayList<>();
        String cmd;
        final IDownloadManager downloadManager = AbstractSyncManagerFactory.getFactory().getDownloadManager();
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd= url.cmdAddCategory;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd,object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    CategoryIdData.add(recordId);
                    Category db = new Category(SyncManager.this.context);
                    db.updateData(category_id,CommonUtils.toInt(recordId));

                    if (onCompleteCallback!=null)
                        onCompleteCallback.onComplete();
                } catch (JSONException e) {
                    e.printStackTrace();}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "Category Sync failed",error, "sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitproduct");
    }

    /**
     * Sends nothing; it only reports completion when a callback is given.
     */
    @Override
    public void syncRoute(JSONObject object, OnCompleteCallback onCompleteCallback) {
        if (onCompleteCallback!=null)
            onCompleteCallback.onComplete();    }


    /**
     * Sends the transfer entirely in the query string with a null body. For example, accounts 3
     * and 7, partner 12, amount 150.5 and description "Cash deposit" append
     * fromAcc_ID=3&toAcc_ID=7&bpId=12&amount=150.5, then accDate= with the date as a long from
     * CommonUtils.getDate, then &description=Cash+deposit. If encoding fails, the description is
     * left out. On success, local row id gets the remote id and status S.
     */
    @Override
    public void syncBankTransfer(BankTransferDto bankTransferDto,final int id, Context context,final OnCompleteCallback onCompleteCallback) {
        final ArrayList<String> transferId;
        transferId = new ArrayList<>();
        String cmd;
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        long date = CommonUtils.getDate(bankTransferDto.getAccDate());
        StringBuilder description = new StringBuilder();
        try {
            description.append("&description=").append(URLEncoder.encode(bankTransferDto.getDescription(),"UTF-8"));

        } catch (UnsupportedEncodingException e) {
            com.lornevex.apps.shared.generic.utils.Log.d("onError",e.getMessage().toString());
        }
        // fromAcc_ID follows cmdBankTransfer with no separator of its own, and getFullUrl is
        // applied after the query is built.
        cmd = url.cmdBankTransfer+ "fromAcc_ID=" + bankTransferDto.getFromAccId() + "&toAcc_ID=" +
                bankTransferDto.getToAccId() + "&bpId=" + bankTransferDto.getBpid() + "&amount=" + bankTransferDto.getAmount() +
                "&accDate=" + date + description.toString();
        cmd = Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Responsess:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    transferId.add(recordId);
                    BankTransferDao db = new BankTransferDao(SyncManager.this.context);
                    db.updateData(id,CommonUtils.toInt(recordId),"S");
                } catch (JSONException e) {
                    e.printStackTrace();}

                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "Bank Transfer Sync failed",error, "sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "submitproductprice");
    }

    /**
     * Posts a route. The server's recordId is stored with status S on the route shipment record,
     * and also on the customer table under the same local id. The callback completes after the
     * try.
     */
    @Override
    public void syncRoute(JSONObject object,final int id,final List<RouteLocationModel> locationModelList, Context context,final OnCompleteCallback onCompleteCallback) {
        final ArrayList<String> RouteId;
        RouteId = new ArrayList<>();
        String cmd;
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd= url.cmdCreateRoute;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd,object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Responsess:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    RouteId.add(recordId);
                    Customer customer = new Customer(SyncManager.this.context);
                    RouteShipmentRecord db = new RouteShipmentRecord(SyncManager.this.context);
                    db.updateData(id,CommonUtils.toInt(recordId),"S");
                    customer.updateData(id,CommonUtils.toInt(recordId));

                } catch (JSONException e) {
                    e.printStackTrace();}

                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "Route Sync failed",error, "sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });

        AppController.getInstance().submitServerRequest(request, "submitRouteprice");
    }
    /**
     * Same handling as the route upload above, sent to the trip route command instead.
     */
    @Override
    public void syncRouteFromTrip(JSONObject object,final int id, Context context,final OnCompleteCallback onCompleteCallback) {
        final ArrayList<String> RouteId;
        RouteId = new ArrayList<>();
        String cmd;
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd= url.cmdCreateRouteFromTrip;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd,object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Responsess:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    RouteId.add(recordId);
                    Customer customer = new Customer(SyncManager.this.context);
                    RouteShipmentRecord db = new RouteShipmentRecord(SyncManager.this.context);
                    db.updateData(id,CommonUtils.toInt(recordId),"S");
                    customer.updateData(id,CommonUtils.toInt(recordId));


                } catch (JSONException e) {
                    e.printStackTrace();}

                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "Route Sync failed",error, "sync");

                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });

        AppController.getInstance().submitServerRequest(request, "submitRouteprice");
    }


    /**
     * Posts a cash transfer body and stores the returned recordId with status S on local bank
     * transfer row id.
     */
    @Override
    public void syncBankAmountTransfer(JSONObject object,final int id, Context context,final OnCompleteCallback onCompleteCallback) {
        final ArrayList<String> transferId;
        transferId = new ArrayList<>();
        List<BankTransferDto> transferDtos = new ArrayList<>();
        String cmd;
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd= url.cmdBankAmountTransfer;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd,object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Responsess:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    transferId.add(recordId);
                    BankTransferDao db = new BankTransferDao(SyncManager.this.context);

                    db.updateData(id,CommonUtils.toInt(recordId),"S");

                } catch (JSONException e) {
                    e.printStackTrace();}
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "Bank Amount Transfer Sync Failed",error, "sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "submiCash");
    }

    /**
     * Posts to the bank transfer cancel command; on success, the local row gets the returned
     * recordId and status S, the same update an upload makes.
     */
    @Override
    public void cancelBankDtatement(JSONObject object,final int id, Context context,final OnCompleteCallback onCompleteCallback) {
        final ArrayList<String> transferId;
        transferId = new ArrayList<>();
        List<BankTransferDto> transferDtos = new ArrayList<>();
        String cmd;
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd= url.cancelBankTransfer;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context, cmd,object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Responsess:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    transferId.add(recordId);
                    BankTransferDao db = new BankTransferDao(SyncManager.this.context);

                    db.updateData(id,CommonUtils.toInt(recordId),"S");

                } catch (JSONException e) {
                    e.printStackTrace();}
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "Bank Statement Cancel Failed. Retry later",error, "sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "cancelBankStatement");
    }

    /**
     * Routes to the list-based finalizeExpense or to finalizeOBPayments. With a null list they
     * query by trip, using isAutoFinalize as last set by finalizeDocs, or false on a new instance.
     * onCompleteCallback is called without a null check.
     */
    @Override
    public void finalizePayments(Context context,boolean isExpense, int tripPlanId, List<PaymentModel> paymentModelList, final OnCompleteCallback onCompleteCallback) {
       if (isExpense) {
           finalizeExpense(context, tripPlanId, paymentModelList, new OnCompleteCallback() {
               @Override
               public void onError(Exception e) {
                   onCompleteCallback.onError(e);
               }

               @Override
               public void onComplete() {
                   onCompleteCallback.onComplete();
               }
           });
       }
       else {
           finalizeOBPayments(context, tripPlanId, paymentModelList, new OnCompleteCallback() {
               @Override
               public void onError(Exception e) {
                   onCompleteCallback.onError(e);
               }

               @Override
               public void onComplete() {
                   onCompleteCallback.onComplete();
               }
           });
       }
    }

    /**
     * Posts an order for invoicing and stores the returned recordId and recordNo on the local
     * order id; the callback completes after the try.
     */
    @Override
    public void generateInvoice(JSONObject object,final int id, Context context,final OnCompleteCallback onCompleteCallback) {
        String cmd;
        Urls url = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        cmd= url.generateInvoice;
        cmd= Urls.getFullUrl(cmd);
        LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(context,cmd,object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Responsess:%n %s", response.toString(4));
                    com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                    String recordId = response.optString("recordId");
                    String invoiceNo = response.optString("recordNo");
                    Orders db = new Orders(SyncManager.this.context);
                    db.updateInvoice(id,CommonUtils.toInt(recordId),invoiceNo);

                } catch (JSONException e) {
                    e.printStackTrace();}

                if (onCompleteCallback!=null) {
                    onCompleteCallback.onComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(context,
                        "Generate Invoice Sync failed. generateInvoice failed",error, "sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(request, "generateInvoice");
    }

    /**
     * Posts a stock transfer using the download manager's command and marks the local record S on
     * success; it uses the mContext parameter for both the request and the DAO.
     */
    @Override
    public void syncWarehouseRecords(JSONObject object,final int recordId, Context mContext,final OnCompleteCallback onCompleteCallback) {
        IDownloadManager dManager = AbstractSyncManagerFactory.getFactory().getDownloadManager();
        Urls urls = dManager.getUrls();
        String cmdurl  = urls.cmdStocktransfer;
        String url = Urls.getFullUrl(cmdurl);
        LornevexJsonObjectRequest jsonObjectRequest = new LornevexJsonObjectRequest(mContext, url, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            VolleyLog.v("Responsess:%n %s", response.toString(4));
                            com.lornevex.apps.shared.generic.utils.Log.d("Response", response.toString());
                            StockTransferRecord stockTransferRecord = new StockTransferRecord(mContext);
                            stockTransferRecord.updateStatus(recordId, "S");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (onCompleteCallback!=null)
                            onCompleteCallback.onComplete();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMsg.showError(mContext,"Stock Transfer Sync Failed",error,"sync");
                if (onCompleteCallback!=null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        AppController.getInstance().submitServerRequest(jsonObjectRequest, "SUBMIT_SYNC");
    }
}
