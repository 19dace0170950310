/*
 * Uploads locally created customers one request each while showing a progress dialog, then reports
 * one combined result. startSyncing chooses customers by the trip plan's state, and customerSync
 * chooses them by sales order. Both store the context, trip id and callback in fields and start
 * the AsyncTask, whose background step only posts prepareSubmit to the main thread. prepareSubmit
 * resets the counters, serializes each customer together with the trip id and tallies the
 * per-customer callbacks in shared fields until every customer has answered.
 */
package com.lornevex.apps.shared.addCustomer.model.SubmitManager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;

import java.util.List;

/**
 * execute runs at most once per AsyncTask instance, so startSyncing and customerSync cannot both
 * be used on one manager, and neither can be called twice.
 */
public class CustomerSubmitManager extends AsyncTask {
    Context context;
    Customer customer;
    SalesRecord salesRecord;
    Shipments shipments;
    List<CustomerModel> customerList;
    OnCompleteCallback onCompleteCallback;
    /**
     * This id is sent with every customer. startSyncing sets it to 0 when the trip is not open.
     */
    int routeTripPlanId;
    CustomerModel customerData;
    int totalCount = 0;
    int syncedCount = 0;
    int failedCount = 0;
    /**
     * Stays null until the first failure, then collects one line per failed customer, joined by
     * newlines.
     */
    String errorMessage = null;
    ProgressBar progressBar;



    public void startSyncing(Context context, int routeTripPlanId1, OnCompleteCallback onCompleteCallback) {
        routeTripPlanId = routeTripPlanId1;
        this.context = context;
        this.onCompleteCallback = onCompleteCallback;
        customer = new Customer(context);
        salesRecord = new SalesRecord(context);
        // getSelectedTripPlan must return non-null here, since isTill is called on it directly.
        // For a till only new customers are sent. Otherwise an open trip (draft or in progress)
        // sends its own customers under its id, and a missing or closed trip sends new customers
        // with trip id 0.
        if(!TrIpPlanManager.getSelectedTripPlan().isTill()) {

            TripplanModel tripplanModel = new Tripplans(context).
                    getTripPlan(routeTripPlanId,false);
            if(tripplanModel!=null && (RecordStatus.isDraft(tripplanModel.getStatus()) ||
                    RecordStatus.isInProgress(tripplanModel.getStatus()))) {
                customerList = customer.getCustomersOfTrip(routeTripPlanId1,0,true);
            }else {
                routeTripPlanId = 0;
                customerList = customer.getNewCustomers();
            }
        }
        else{
            customerList = customer.getNewCustomers();
        }
        execute();
    }

    public void customerSync(Context context,  int routeTripPlanId, int salesOrderId,OnCompleteCallback onCompleteCallback){
        this.routeTripPlanId = routeTripPlanId;
        this.context = context;
        this.onCompleteCallback = onCompleteCallback;
        customer = new Customer(context);
        salesRecord = new SalesRecord(context);
        // Loads the customers tied to the given sales order. The trip id is used as passed,
        // without the status check that startSyncing makes.
        customerList= customer.getNewCustomerSync(salesOrderId);

        execute();

    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Object[] objects) {

        // Posting to the main looper lets prepareSubmit create and show the progress dialog on the
        // UI thread. The task itself ends right after posting.
        final Handler _handler = new Handler(Looper.getMainLooper());
        _handler.post(new Runnable() {
            public void run() {
                // submission itself runs on the main thread
                prepareSubmit(context, customerList, routeTripPlanId, onCompleteCallback);
            }
        });
        return "";
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    private void prepareSubmit(Context context, final List<CustomerModel> customerList1, int routeTripPlanId, final OnCompleteCallback onCompleteCallback) {

        syncedCount = 0;
        failedCount = 0;
        totalCount = 0;

        progressBar=new ProgressBar(context,null);

        // The bar's maximum is the customer count. Progress advances as each request is issued in
        // the loop, not as each one finishes.
        progressBar.setMax(customerList1.size());
        progressBar.setTitle("NewCustomer Syncing");
        progressBar.show();
        int i=0;

        totalCount =customerList1.size();
        if (customerList1.size() > 0) {
            ISyncManager iSyncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
            IJsonFormatter iJsonFormatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            for (final CustomerModel customerModel : customerList1) {


                iSyncManager.submitNewCustomer(iJsonFormatter.toJson(customerModel, routeTripPlanId), context, customerModel, routeTripPlanId, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        Log.e("newcustomer", "New Customer sync failed." + customerModel.getName(), e);
                        if(errorMessage == null) {
                            errorMessage = "";
                        }
                        errorMessage += (errorMessage.isEmpty() ? "" : "\n") + "New Customer sync failed." + customerModel.getName() + " Cause: " + e.toString();
                        failedCount++;
                        // Whichever callback arrives last dismisses the dialog and reports to the
                        // caller. When that last callback is a failure, failedCount is at least 1,
                        // so the caller gets onError with the count and the collected messages.
                        if(((failedCount + syncedCount) == totalCount) && (failedCount > 0)) {
                            progressBar.dismiss();
                            if(onCompleteCallback != null) {
                                onCompleteCallback.onError(new Exception(String.valueOf(failedCount) + " customer records failed to sync\n" + errorMessage));
                            } else if (onCompleteCallback != null)
                                onCompleteCallback.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {

                        syncedCount++;
                        // Example with three customers where the second fails: after complete,
                        // error, complete the tallies are synced 2 and failed 1. The third
                        // callback sees 3 == total and reports onError, starting "1 customer
                        // records failed to sync".
                        if(((failedCount + syncedCount) == totalCount)){
                            progressBar.dismiss();
                            if(failedCount > 0) {
                                if(onCompleteCallback != null) {
                                    onCompleteCallback.onError(new Exception(String.valueOf(failedCount) + " customer records failed to sync\n" + errorMessage));
                                }
                            } else {
                                if(onCompleteCallback != null)
                                onCompleteCallback.onComplete();
                            }
                        }
                    }
                });i++;
                progressBar.setProgress(i);
            }

        } else {
            // An empty list still shows the dialog, then dismisses it at once and reports complete
            // without calling the sync manager.
            progressBar.dismiss();
            if (onCompleteCallback != null)
                onCompleteCallback.onComplete();
        }
    }

}
