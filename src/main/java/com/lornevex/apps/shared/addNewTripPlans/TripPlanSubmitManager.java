/*
 * Sends locally stored trip plans to the server in the background while a progress dialog counts
 * the replies. startSyncing loads either the one plan being edited or all new plans, then runs the
 * task. onPreExecute sizes and shows the dialog, and doInBackground attaches each plan's lines and
 * passes the plan to the sync manager. Each reply updates the counters shared by all callbacks
 * until successes plus failures equal the total, which fires the caller's callback. A successful
 * reply for a plan with a negative id writes the server's trip code and id back to local storage.
 */
package com.lornevex.apps.shared.addNewTripPlans;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.OnSyncCompleteCallback;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TripPlanSubmitManager extends AsyncTask {


    String TAG = "TripPlanSubmit";
    ProgressBar progressBar;
    Context context;
    List<TripplanModel> tripplanModels,  tripplanModelslists;
    OnCompleteCallback onCompleteCallback;
    Tripplans tripplans;
    TripplanLines tripplanLines;
    Customer customer;
    List<TripLinesModel> tripplanLinesList;
    int routeTripPlanId;
    boolean isEdit;
    /**
     * All submit callbacks share these counters. With totalCount 3, two successes and one error,
     * the caller's callback fires once, on whichever reply arrives third.
     */
    int totalCount = 0, syncedCount = 0, failedCount = 0 ;


    /**
     * Every field that onPreExecute and doInBackground read is set here before execute(). An
     * AsyncTask instance can run only once, so each sync needs a new TripPlanSubmitManager.
     */
    public void startSyncing(Context context, int routeTripPlanId, boolean isEdit, OnCompleteCallback onCompleteCallback) {
        this.routeTripPlanId = routeTripPlanId;
        this.context = context;
        this.onCompleteCallback = onCompleteCallback;
        this.isEdit = isEdit;
        customer = new Customer(context);
        tripplans = new Tripplans(context);
        tripplanLines = new TripplanLines(context);
        if(isEdit) {
            // When editing, only the plan with routeTripPlanId is sent; it is wrapped in a
            // one-element list so the same loop handles both cases.
            TripplanModel tripplanModel = tripplans.getTripPlan(routeTripPlanId, true, isEdit);
            tripplanModels = new ArrayList<>();
            tripplanModels.add(tripplanModel);
        } else {
            tripplanModels = tripplans.getNewTripPlan();
        }

        // execute() runs onPreExecute on the calling thread first, and that method reads context
        // and tripplanModels, which must already be assigned.
        execute();
    }

    @Override
    protected String doInBackground(Object[] objects) {

        prepareSubmit(context, tripplanModels, 0, onCompleteCallback);
        return "";
    }


    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // The dialog is dismissed once the submit loop returns, whatever the state of the submit
        // callbacks.
        progressBar.dismiss();

    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        progressBar = new ProgressBar(context, new ProgressCompleteCallBack() {
            @Override
            public void onComplete() {
                progressBar.dismiss();
                if (onCompleteCallback != null) {
                    onCompleteCallback.onComplete();
                }
            }
        });
        // The maximum is one step per plan, matching one incrementCurrent per reply.
        progressBar.setMax(tripplanModels.size());
        // The title depends on the globally selected trip plan's till flag, not on the plans being
        // sent.
        boolean isTill = TrIpPlanManager.getSelectedTripPlan().isTill();
        progressBar.setTitle(isTill ? "New Till Syncing" : "New Trip Plan Syncing");
        progressBar.show();
    }

    private void prepareSubmit(Context context, List<TripplanModel> tripplanModels , int position, OnCompleteCallback onCompleteCallback) {
        // The counters are reset before each pass so that the completion check compares against
        // this list only.
        syncedCount = 0;
        failedCount = 0;
        totalCount = 0;
        totalCount = tripplanModels.size();
        if (tripplanModels.size() > 0) {
            ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
            IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            for(TripplanModel tripplanModel: tripplanModels) {
                // Each plan's lines are looked up by its route trip id and attached before
                // formatting. The tripplanLinesList field is overwritten on every iteration.
                tripplanLinesList = tripplanLines.getNewTripLines(tripplanModel.getRouteTripId(), false);
                tripplanModel.setRouteTripLines(tripplanLinesList);
                Log.d("tripPlans", tripplanModel+"");
                formatter.toJsonTripPlan(tripplanModel);
                syncManager.submitNewTripPlan(this.context, tripplanModel.getRouteTripId(), isEdit,
                        new OnSyncCompleteCallback() {
                            @Override
                            public void onError(Exception e) {
                                failedCount++;
                                if(failedCount + syncedCount == totalCount) {
                                    progressBar.incrementCurrent();
                                    if (onCompleteCallback != null) {
                                        onCompleteCallback.onComplete();
                                    }
                                }
                            }

                            @Override
                            public void onComplete(Map<String, Object> jsonResponse) {
                                if(jsonResponse != null) {
                                    // The reply must carry tripPlanId as an Integer; if that key
                                    // is missing, unboxing throws.
                                    int tripPlanId = (Integer) jsonResponse.get("tripPlanId");
                                    String tripCode = (String)jsonResponse.get("tripCode");
                                    // A negative routeTripId marks a plan created on the device.
                                    // Only such plans take the server's code and id. Both updates
                                    // receive the current local id, and the doc number is written
                                    // before updateRouteTripId is given the server id and "D".
                                    if(tripplanModel.getRouteTripId() < 0) {
                                        tripplans.updateRouteDocNo(tripplanModel.getRouteTripId(), tripCode);
                                        tripplans.updateRouteTripId(tripplanModel.getRouteTripId(), tripPlanId, "D");
                                    }
                                }
                                syncedCount ++;
                                progressBar.incrementCurrent();
                                if(failedCount + syncedCount == totalCount) {
                                    if (onCompleteCallback != null) {
                                        onCompleteCallback.onComplete();
                                    }
                                }
                            }
                        });
            }
        } else {
            // With no plans the dialog closes here, and the caller's callback is not called.
            progressBar.dismiss();
        }
    }
}
