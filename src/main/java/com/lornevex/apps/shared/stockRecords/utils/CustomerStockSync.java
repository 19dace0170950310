/*
 * Uploads the stock lines of a list of trip lines to the server, one request for each trip line
 * that has stock to send, and reports one combined result. startSyncing runs the AsyncTask:
 * onPreExecute sets up a progress bar on the UI thread unless auto sync is running, and
 * doInBackground calls prepareSubmit, which loads each trip line's stock lines, wraps them in JSON
 * and passes them to submitCustomerStock. After every outcome the counters synced and failedCount,
 * guarded by the instance lock, are compared with totalCount. Once every line is accounted for,
 * callCompleteCallback posts the final result to the main thread.
 */
package com.lornevex.apps.shared.stockRecords.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerStockSync extends AsyncTask {

    Context context;
    CustomerStockDao customerCustomerStockDao;
    ProgressBar progressBar;
    OnCompleteCallback onCompleteCallback;
    private List<TripLinesModel> tripLinesModels;
    /**
     * These outcome counters are shared by the per-request callbacks; the final callback fires
     * when synced plus failedCount reaches totalCount.
     */
    int synced=0,failedCount=0,totalCount=0;

    public void startSyncing(Context context, List<TripLinesModel> tripLinesModels, OnCompleteCallback callBack){
        this.context=context;
        this.tripLinesModels=tripLinesModels;
        this.onCompleteCallback = callBack;
        // An AsyncTask instance can be executed only once, so each sync needs a new
        // CustomerStockSync.
        this.execute();
    }

    @Override
    protected String doInBackground(Object[] objects) {
        // Returns as soon as every request has been handed to submitCustomerStock; results arrive
        // later through the counting callbacks, not through onPostExecute.
        prepareSubmit(context, tripLinesModels, onCompleteCallback);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }
    @Override
    protected void onPreExecute() {
        // The progress bar exists only when auto sync is not running. Every later use of
        // progressBar is guarded by the same check or by a null check.
        if (!Preference.isAutoSyncRunning()) {
            progressBar = new ProgressBar(context, null);
            progressBar.setMax(tripLinesModels.size());
            progressBar.setTitle("Stock Records Submitting to server");
            if (tripLinesModels.size() > 0) {
                progressBar.show();
            } else {
                // With no trip lines the callback fires here, and prepareSubmit then skips its own
                // call because progressBar is non-null, so the callback fires only once.
                if(onCompleteCallback!=null)
                    onCompleteCallback.onComplete();
            }
        }
    }

    private void prepareSubmit(final Context context, final List<TripLinesModel> tripLinesModels, final OnCompleteCallback onCompleteCallback) {
        int i=0;
        new TripplanLines(context);
        customerCustomerStockDao=new CustomerStockDao(context);
        synced=0;
        totalCount=tripLinesModels.size();
        // Handles the empty list when auto sync is running and onPreExecute created no progress
        // bar; the callback is then called from the background thread.
        if(totalCount==0){
            if(onCompleteCallback!=null && progressBar==null)
                onCompleteCallback.onComplete();
            return;
        }
        for ( TripLinesModel triplinesModels:tripLinesModels) {
            Log.d("dbShip","result"+triplinesModels.getRouteTripId());
            // Loads this trip line's stock lines from the local database, using its route trip id
            // and bpLocationId.
            List<StockLineModel>stocksList=customerCustomerStockDao.getCompletedStockLines(triplinesModels.getRouteTripId(), triplinesModels.getBpLocationId(),false);
            if(stocksList.size()>0){
                Gson gson = CustomGsonBuilder.getGson();
                JSONArray routeTrip=new JSONArray();
                // The Gson string is parsed again into a JSONArray; if that fails, routeTrip stays
                // empty and bpStorage is sent as an empty array.
                String json = gson.toJson(stocksList,new TypeToken<List<StockLineModel>>(){}.getType());
                try {
                    routeTrip = new JSONArray(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The request body holds routeTripLineId, routeTripId and the stock lines under
                // bpStorage.
                JSONObject jsonObjRow = new JSONObject();
                try {
                    jsonObjRow.put("routeTripLineId", triplinesModels.getRouteTripLineId());
                    jsonObjRow.put("routeTripId", triplinesModels.getRouteTripId());
                    jsonObjRow.put("bpStorage", routeTrip);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("json", jsonObjRow.toString());

                submitCustomerStock(jsonObjRow, context, String.valueOf(triplinesModels.getRouteTripId()),
                        String.valueOf(triplinesModels.getBpLocationId()), new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        synchronized (CustomerStockSync.this) {
                            failedCount++;
                            if(synced+failedCount==totalCount){
                                // all records syncing attemtped. call onComplete callback
                                callCompleteCallback(onCompleteCallback);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        synchronized (CustomerStockSync.this) {
                            synced++;
                            if(synced+failedCount==totalCount){
                                // all records syncing attemtped. call onComplete callback
                                callCompleteCallback(onCompleteCallback);
                            }
                        }
                    }
                });
            }else{
                // A trip line with no stock lines counts as synced without a request. Example:
                // with three trip lines, one empty, one upload succeeding and one failing, synced
                // is 2 and failedCount is 1, so the sum reaches totalCount 3 and the result is
                // reported as an error.
                synchronized (CustomerStockSync.this) {
                    synced++;
                    if(synced+failedCount==totalCount){
                        // all records syncing attemtped. call onComplete callback
                        callCompleteCallback(onCompleteCallback);
                    }
                }
            }
            // Progress counts requests issued, not responses received, so the bar can reach the
            // end before any upload finishes.
            i++;
            if (!Preference.isAutoSyncRunning())
                progressBar.setProgress(i);

        }
    }

    private void callCompleteCallback(final OnCompleteCallback onCompleteCallback) {
        // Posting to the main looper makes the final callback run on the UI thread, whichever
        // thread reached the total.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failedCount > 0) {
                    // A partial failure (synced > 0) gets the "Some of" message, and a failure
                    // with nothing synced gets the other message; in both cases onError is called,
                    // never onComplete.
                    String msg = synced > 0 ? "Some of the shipment records are NOT synced. Try after some time" :
                            "Shipment records are NOT synced. Try after some time";
                    if(onCompleteCallback != null)
                    onCompleteCallback.onError(new Exception(msg));
                } else {
                    if(onCompleteCallback != null)
                    onCompleteCallback.onComplete();
                }
            }
        });
    }

    public void submitCustomerStock (final JSONObject jsonObjRow, final Context ctx, final String triplineID,final String bpLocationId ,final OnCompleteCallback onCompleteCallback) {
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        // The endpoint is the CustomerStockSync path from the sync manager's URL table, expanded
        // into a full URL by Urls.getFullUrl.
        String base_url = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().CustomerStockSync);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    VolleyLog.v("Response:%n %s", response.toString(4));
                    Log.d("Response",response.toString());
                    // The local lines for this route trip and location are marked with status "S"
                    // only after the response prints without error; on an error response their
                    // status is left as it was.
                    customerCustomerStockDao.updateStatus(triplineID,"S",bpLocationId,null);
                    if(onCompleteCallback != null) {
                        onCompleteCallback.onComplete();
                    }
                } catch (JSONException e) {
                    // If toString(4) throws, updateStatus is skipped and the request counts as
                    // failed even though the server answered.
                    e.printStackTrace();
                    if(onCompleteCallback != null)
                        onCompleteCallback.onError(new Exception("Invalid response from server. " + response.toString()));
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The error dialog is shown only for manual syncs; during auto sync the failure is
                // reported only through the callback.
                if (!Preference.isAutoSyncRunning()) {
                    ErrorMsg.showError(ctx, "Stock Sync Failed", error, "sync");
                }
                onCompleteCallback.onError(error);
            }
        };
        LornevexJsonObjectRequest postReq = new LornevexJsonObjectRequest(ctx, base_url, jsonObjRow, listener, errorListener);
        // The request is queued under the tag submitStock through AppController, and the listeners
        // above receive its outcome.
        AppController.getInstance().submitServerRequest(postReq, "submitStock");
    }

}
