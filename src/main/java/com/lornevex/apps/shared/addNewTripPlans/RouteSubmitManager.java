/*
 * Sends locally recorded new routes to the server through the sync manager from the shared
 * factory, either as routes with their customer locations or, when editing, as routes carrying
 * trip lines built from customers. startSyncing loads the new routes and the record helpers,
 * stores the caller's state in fields and starts the task. doInBackground only posts the submit to
 * the main thread, so both prepareSubmit paths and their sync requests run on the UI thread. Each
 * prepareSubmit counts outstanding routes and reports to the caller's OnCompleteCallback once. As
 * an AsyncTask, an instance can be started only once, so each sync needs a new RouteSubmitManager.
 */
package com.lornevex.apps.shared.addNewTripPlans;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.RouteLocationModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class RouteSubmitManager extends AsyncTask {

    List<RouteModel> routeModels = new ArrayList<>();
    /**
     * Replaced by the caller's list in startSyncing; in edit mode a non-null list becomes the trip
     * lines of every route.
     */
    List<CustomerModel> customerModels = new ArrayList<>();
    List<RouteLocationModel> routeLocationModelList = new ArrayList<>();
    Context context;
    RouteShipmentRecord routeShipmentRecord;
    Customer customer;
    TripplanLines tripplanLines;
    boolean isEditRoute;
    OnCompleteCallback onCompleteCallback;

    public void startSyncing(Context context, int routeId, List<CustomerModel> customerModels, boolean isEditroute,
                             OnCompleteCallback onCompleteCallback) {

        this.context = context;
        this.onCompleteCallback = onCompleteCallback;
        this.isEditRoute = isEditroute;
        this.customerModels = customerModels;
        // The record helpers are created here from the context, so startSyncing must run before
        // any submit that reads customers.
        routeShipmentRecord = new RouteShipmentRecord(context);
        customer = new Customer(context);
        tripplanLines = new TripplanLines(context);

        // Only routes returned by getnewRoute are submitted, and the same list drives both submit
        // paths.
        routeModels = routeShipmentRecord.getnewRoute();

        // A new route gets one location entry per route customer here, though prepareSubmit sends
        // each route with the locations of its own customers. An edited route instead builds its
        // trip lines from customerModels later. A routeId of 0 uses the no-argument lookup rather
        // than filtering by id.
        if (!isEditroute) {
            List<CustomerModel> customers = routeId == 0 ? customer.getRouteCustomers() : customer.getRouteCustomers(routeId);

            for (CustomerModel customerModel : customers) {
                int location_id = customerModel.getLocationId();
                RouteLocationModel routeLocationModel = new RouteLocationModel();
                routeLocationModel.setBpLocationId(location_id);
                routeLocationModelList.add(routeLocationModel);
            }
        }

        // Starting the task last means every field above is set before doInBackground reads them.
        this.execute();
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Object... objects) {
        // Posting to the main looper returns at once, so doInBackground finishes and onPostExecute
        // may run before any route is sent; the outcome reaches the caller only through
        // onCompleteCallback.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isEditRoute) {
                    prepareSubmit(context, routeModels, onCompleteCallback);
                } else {
                    prepareSubmit(context, routeModels, routeLocationModelList, onCompleteCallback);
                }
            }
        });

        return "";
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Object val) {
        super.onPostExecute(val);

    }

    private void prepareSubmit(Context context, List<RouteModel> routeModels, List<RouteLocationModel> routeLocationModels,
                               OnCompleteCallback onCompleteCallback) {
        // onCompleteCallback fires once overall: on the first error, or after every route has
        // completed. With no routes it fires once, directly.
        if (routeModels.size() > 0) {
            ISyncManager iSyncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
            IJsonFormatter iJsonFormatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            // remaining counts routes still awaiting a reply, and reported lets only one outcome
            // reach the caller. Example with three routes: replies take remaining from 3 to 2 to 1
            // to 0 and the third fires onComplete; if the second fails, onError fires and the
            // later zero finds reported already true, so nothing more is sent.
            final AtomicInteger remaining = new AtomicInteger(routeModels.size());
            final AtomicBoolean reported = new AtomicBoolean(false);

            for (RouteModel routeModel : routeModels) {
                // Each route is sent with the locations of its own customers, so a route still
                // waiting for its upload does not take those of the route being synced.
                List<RouteLocationModel> routeLocations = new ArrayList<>();
                for (CustomerModel customerModel : customer.getRouteCustomers(routeModel.getRouteId())) {
                    RouteLocationModel routeLocationModel = new RouteLocationModel();
                    routeLocationModel.setBpLocationId(customerModel.getLocationId());
                    routeLocations.add(routeLocationModel);
                }
                // The formatter builds the request body from the route and its locations, and the
                // same locations also go to syncRoute with the route id.
                JSONObject routeJson = iJsonFormatter.toRouteJson(routeModel, routeLocations);
                iSyncManager.syncRoute(routeJson, routeModel.getRouteId(), routeLocations, context, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        // An error does not lower remaining, and once reported is set no later
                        // reply of any route reaches the caller.
                        if (reported.compareAndSet(false, true) && onCompleteCallback != null) {
                            onCompleteCallback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (remaining.decrementAndGet() == 0 && reported.compareAndSet(false, true)
                                && onCompleteCallback != null) {
                            onCompleteCallback.onComplete();
                        }
                    }
                });
            }
        } else if (onCompleteCallback != null) {
            onCompleteCallback.onComplete();
        }
    }

    private void prepareSubmit(Context context, List<RouteModel> routeModels, OnCompleteCallback onCompleteCallback) {
        // onCompleteCallback fires once overall: on the first error, or after every route sent has
        // completed.
        if (routeModels.size() > 0) {
            ISyncManager iSyncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
            IJsonFormatter iJsonFormatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            final AtomicInteger remaining = new AtomicInteger(routeModels.size());
            final AtomicBoolean reported = new AtomicBoolean(false);
            for (RouteModel routeModel : routeModels) {

                // A fresh list per route, so trip lines never carry over from the previous route.
                List<TripLinesModel> tripLinesModelList = new ArrayList<>();

                // A null list falls back to the customers of each route in turn.
                List<CustomerModel> routeCustomers = customerModels != null ? customerModels : customer.getRouteCustomers(routeModel.getRouteId());

                if (routeCustomers != null)
                    for (CustomerModel customerModelObj : routeCustomers) {
                        // Each customer becomes one trip line carrying its location id, customer
                        // id and name.
                        TripLinesModel line = new TripLinesModel();
                        line.setBpLocationId(customerModelObj.getLocationId());
                        line.setBpId(customerModelObj.getCustomerId());
                        line.setCustomerName(customerModelObj.getCustomerName());
                        tripLinesModelList.add(line);
                    }
                // A route with no customers shows a popup and is not sent, and no callback fires
                // for it. It leaves the count here, before any reply can arrive on this thread.
                if (tripLinesModelList.size() > 0) {
                    // The lines are stored on the route model itself before formatting, since
                    // toRouteJsonTripasRoute takes only the route.
                    routeModel.setRouteTripLines(tripLinesModelList);
                    JSONObject routeJson = iJsonFormatter.toRouteJsonTripasRoute(routeModel);
                    iSyncManager.syncRouteFromTrip(routeJson, routeModel.getRouteId(), context, new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            if (reported.compareAndSet(false, true) && onCompleteCallback != null) {
                                onCompleteCallback.onError(e);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (remaining.decrementAndGet() == 0 && reported.compareAndSet(false, true)
                                    && onCompleteCallback != null) {
                                onCompleteCallback.onComplete();
                            }
                        }
                    });
                } else {
                    // Lowering the count here keeps it equal to the routes actually sent, so the
                    // last reply can still bring it to zero.
                    remaining.decrementAndGet();
                    Popup.show(this.context, "Route has no customer");
                }
            }
        } else if (onCompleteCallback != null) {
            onCompleteCallback.onComplete();
        }
    }
}
