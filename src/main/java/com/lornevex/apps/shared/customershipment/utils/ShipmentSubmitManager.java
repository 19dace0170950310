/*
 * Loads locally stored shipments for one customer or one route trip on an AsyncTask background
 * thread. Each shipment and its lines are turned into JSON through the factory's formatter and
 * posted, one request per shipment, to the create-and-complete-shipment endpoint through
 * AppController. Every shipment is counted exactly once as synced or failed, in counters shared by
 * the loop and the network callbacks and guarded by locking on this manager. When the two counts
 * reach the total, a single result is posted to the caller's callback on the main thread. Request
 * errors are recorded in the StatusDto table, and later auto-sync runs read those records back.
 */
package com.lornevex.apps.shared.customershipment.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.Urls;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.StatusDto;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.StatusDtoModel;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance runs one sync, because an AsyncTask can be executed only once; calling any start
 * method a second time on the same instance throws IllegalStateException.
 */
public class ShipmentSubmitManager extends AsyncTask {
    Context context;
    Orders orders;
    OrderLines orderLines;
    List<CustomerModel> customerList;
    OnCompleteCallback onCompleteCallback;
    /**
     * syncedCount and failedCount change only inside blocks synchronized on this manager, and
     * their sum reaching totalCount is the one signal that every shipment has been handled.
     * customerId stays 0 unless startSyncingShipment sets it.
     */
    int totalCount = 0, syncedCount = 0, failedCount = 0,customerId;
    List<ShipmentsModel> shipmentsModels=new ArrayList<>();
    /**
     * Read once at construction, so the skip-rejected check and onPostExecute keep the setting
     * this sync started with; the response handlers re-read the preference instead.
     */
    boolean autoSync;
int routeTripPlanId;

    public ShipmentSubmitManager(){
        autoSync= Preference.isAutoSyncRunning();
    }

    public void startSyncing(Context context,String shipmentArr,int routeTripId,OnCompleteCallback onCompleteCallback){
        // The first argument is parsed into routeTripPlanId before execute runs, so a non-numeric
        // string throws NumberFormatException and the task never starts.
        routeTripPlanId=Integer.parseInt(shipmentArr);
        this.context=context;
        this.onCompleteCallback=onCompleteCallback;
        execute();
    }

    public void startSyncing(Context context,int shipmentArr,int routeTripId,OnCompleteCallback onCompleteCallback){
        routeTripPlanId=shipmentArr;
        this.context=context;
        this.onCompleteCallback=onCompleteCallback;
        execute();
    }

    /**
     * Setting customerId makes doInBackground load this customer's shipments instead of a route
     * trip's.
     */
    public void startSyncingShipment(Context context,int shipmentArr,int customerID,OnCompleteCallback onCompleteCallback){
        routeTripPlanId=shipmentArr;
        customerId=customerID;
        this.context=context;
        this.onCompleteCallback=onCompleteCallback;
        execute();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Object[] objects) {
        Shipments shipments=new Shipments(context);
        // customerId takes priority over routeTripPlanId; if neither is above 0, shipmentsModels
        // keeps the empty list from its initializer and prepareSubmit reports completion straight
        // away.
        if(customerId>0){
            shipmentsModels =shipments.selectAll(customerId);
        }else if(routeTripPlanId>0)
            shipmentsModels =shipments.getCompletedShipments(routeTripPlanId);
        prepareSubmit(context, shipmentsModels,onCompleteCallback);

        return null;
    }
    @Override
    protected void onPostExecute(Object o) {
        // While auto sync is running the default onPostExecute is skipped; either way, results
        // reach the caller only through the callbacks posted from prepareSubmit.
        if(!autoSync)
            super.onPostExecute(o);
    }

    private void prepareSubmit(Context context, List<ShipmentsModel> shipmentsModels, OnCompleteCallback onCompleteCallback){
        Shipments shipments = new Shipments(context);
        ShipmentLines shipmentLines = new ShipmentLines(context);
        // The counters are reset and totalCount is set before any request is sent, so no network
        // callback can compare against a stale total.
        syncedCount=0;
        failedCount=0;
        totalCount=0;
        totalCount = shipmentsModels.size();

        IJsonFormatter jsonFormatter = AbstractSyncManagerFactory.getFactory().getFormatter();
        // With no shipments nothing would ever bump the counters, so completion is reported at
        // once: callCompleteCallback(0, 0) posts onComplete.
        if(totalCount==0){
            callCompleteCallback(syncedCount, failedCount, onCompleteCallback);
            return;
        }
        for (ShipmentsModel shipment:shipmentsModels) {
            // A null entry is counted as synced, not failed, so it never produces an error message
            // on its own.
            if(shipment==null){
                synchronized (this) {
                    syncedCount++;
                    if((failedCount+syncedCount)==totalCount){
                        callCompleteCallback(syncedCount,failedCount,onCompleteCallback);
                    }
                }
                continue;
            }
            int code=0;
            if(autoSync){
                // Reads the status row that onErrorResponse stores under "Shipments" and this
                // shipment id; with no row, code stays 0 and the shipment is submitted again.
                StatusDtoModel status=new StatusDto(this.context).getLine(shipment.getId(), "Shipments");
                code= (status!=null)?status.getMsgCode():0;

            }
            // During auto sync, skip records the server already rejected
            if(autoSync && (code==400 || code==404)){
                synchronized (this) {
                    failedCount++;
                    if((failedCount+syncedCount)==totalCount){
                        callCompleteCallback(syncedCount,failedCount,onCompleteCallback);
                    }
                }
            }
            else {
                // Lines are looked up by the shipment's order id; a shipment with no lines is
                // counted as failed and no request is sent.
                List<ShipmentLinesModel> lines = shipmentLines.getShipmentLineList(shipment.getOrder_id(), true);
                if (lines.size() > 0) {
                    JSONObject jsObj = jsonFormatter.toJson(shipment, lines);
                    // The callback runs later, when the request finishes, possibly after this loop
                    // has moved on; its blocks lock the outer manager, the same monitor the loop
                    // uses.
                    submitShipment(jsObj, context, shipments, shipment.getId(), new OnCompleteCallback() {
                        @Override
                        public void onError(Exception ex) {
                            synchronized (ShipmentSubmitManager.this) {
                                failedCount++;
                                if ((failedCount + syncedCount) == totalCount) {
                                    // If the last request to finish failed, the caller receives
                                    // that request's own exception instead of the summary message.
                                    // Example: with 2 shipments, the first synced and the second
                                    // failing last, onError gets the second request's error.
                                    callErrorCallback(onCompleteCallback, ex);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            synchronized (ShipmentSubmitManager.this) {
                                syncedCount++;
                                if ((failedCount + syncedCount) == totalCount) {
                                    // Example: 3 shipments, one null (synced 1), one without lines
                                    // (failed 1), one accepted by the server (synced 2); the sum
                                    // reaches 3 here and callCompleteCallback(2, 1) posts onError
                                    // with the "Some of the shipment records" message.
                                    callCompleteCallback(syncedCount, failedCount, onCompleteCallback);
                                }
                            }
                        }
                    });
                } else {
                    synchronized (this) {
                        failedCount++;
                        if ((failedCount + syncedCount) == totalCount) {
                            callCompleteCallback(syncedCount, failedCount, onCompleteCallback);
                        }
                    }

                }
            }
        }
    }

    /**
     * Spins, comparing the shared counters with totalCount, and once they match calls the stored
     * callback's onComplete directly on this thread; the one-second sleep runs only after the loop
     * ends.
     */
    public class ShipmentSyncCompletedPollThread extends Thread{
        boolean keepRun=true;
        @Override
        public void run() {
            try {
                while (keepRun){
                    if((syncedCount+failedCount) == totalCount) {
                        keepRun=false;

                        if(onCompleteCallback!=null)
                            onCompleteCallback.onComplete();
                    }

                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posting to the main looper makes the caller's callback run on the UI thread whichever thread
     * reached the final count. Any failure turns the result into onError: failed > 0 with synced 0
     * gives the "NOT synced" message, and with both above 0 it gives the "Some of" message.
     */
    private void callCompleteCallback(int synced,int failed,OnCompleteCallback onCompleteCallback){
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(failed>0){
                    String msg="Shipment records are NOT synced. Try after some time";
                    if(synced>0){
                        msg="Some of the shipment records are NOT synced. Try after some time";
                    }
                    if(onCompleteCallback!=null)
                        onCompleteCallback.onError(new Exception(msg));
                }
                else{
                    if(onCompleteCallback!=null)
                        onCompleteCallback.onComplete();
                }

            }
        });

    }

    /**
     * Passes one specific exception to the caller on the main thread; it is used when the last
     * request to finish is a failure.
     */
    private void callErrorCallback(OnCompleteCallback onCompleteCallback,Exception error){
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(onCompleteCallback!=null)
                    onCompleteCallback.onError(error);
            }
        });

    }

    /**
     * Reports through the given callback exactly once per request: onComplete after storing the
     * server's record id, or onError on an unreadable response or a request error.
     */
    private void submitShipment(JSONObject jsObj, Context context, Shipments shipments, int shipmentId, OnCompleteCallback onCompleteCallback) {
        Urls urls = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
        LornevexJsonObjectRequest saleOrderSubmit = new LornevexJsonObjectRequest(context, Urls.getFullUrl(urls.cmdCreateAndCompleteShipment), jsObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    VolleyLog.v("Response:%n %s", response.toString(4));
                    Log.d("Response", response.toString());
                    // A response without recordId stores 0 as the remote id, and the shipment is
                    // still marked "S".
                    int recordId = response.optInt("recordId", 0);
                    shipments.updateRemoteIdAndStatus(shipmentId, recordId, "S");
                    if(onCompleteCallback!=null) onCompleteCallback.onComplete();
                } catch (JSONException e) {
                    // Pretty-printing with toString(4) can throw JSONException, so the raw
                    // response is put into the error message.
                    e.printStackTrace();
                    if(!Preference.isAutoSyncRunning())  Popup.show(ShipmentSubmitManager.this.context,"Shipment Sync Failed ");
                    if(onCompleteCallback!=null) onCompleteCallback.onError(new Exception("Invalid response from server. "+response.toString()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg="";
                if(error instanceof NoConnectionError) errorMsg="Connection Error, Unable to connect server";
                else errorMsg=ErrorMsg.getMessage(error);
                int errCode=0;
                // errCode stays 0 when there is no HTTP response, as with a connection error, so
                // the later 400/404 auto-sync check does not treat such shipments as server
                // rejections.
                if(error.networkResponse!=null)
                    errCode=error.networkResponse.statusCode;
                new StatusDto(ShipmentSubmitManager.this.context).insert("Shipments", shipmentId, errCode, errorMsg, null);
                // The preference is read again here, not the autoSync field, so the error dialog
                // follows the setting at the moment of failure.
                if(!Preference.isAutoSyncRunning()) {
                    ErrorMsg.showError(context, "Shipment Sync failed", error, "sync");
                }
                if(onCompleteCallback!=null) onCompleteCallback.onError(error);
            }
        });
        // The request is handed to the shared AppController under the tag "submitShipmet".
        AppController.getInstance().submitServerRequest(saleOrderSubmit, "submitShipmet");
    }
}
