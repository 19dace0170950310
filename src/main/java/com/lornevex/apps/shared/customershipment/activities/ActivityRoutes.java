/*
 * Lets the user pick a delivery route and then copies that route's customers, open orders and
 * order lines into local tables before opening the customer screen. onCreate builds the UI and
 * database helpers, then fetches the route list. Tapping a row fetches the route's customer
 * locations through getCustomers, which creates a route shipment record and starts
 * DoOrderDetailsDownloadTask. That task queues one order request per customer, and each response
 * stores orders and shipment lines off the main thread. When the progress bar's completion
 * callback runs, downloadUom or startActivity opens ActivityCustomer; RECORD_ID, selectedRoute and
 * productIds carry state between these steps.
 */
package com.lornevex.apps.shared.customershipment.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.adapters.RouteAdapter;
import com.lornevex.apps.shared.customershipment.models.LocationListModel;
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.database.received_goods;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.receivegoods.activity.RecyclerItemClickListener;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

/**
 * Keeps the state of one route-selection session: the fetched and filtered route lists, the chosen
 * route, the downloaded customer locations and the database helpers built in initDb. The session's
 * data moves from one network callback to the next through these fields rather than through method
 * arguments.
 */
public class ActivityRoutes extends BaseActivity {
    /**
     * Id of the route shipment record that getCustomers creates through
     * routeShipmentRecord.getNewDocId(). Every customer, order and shipment line row stores it via
     * CommonUtils.toInt, and startActivity passes it as the "key" extra.
     */
    String RECORD_ID;

    Button btn_cancel;
    Button btn_new;
    private PopupWindow mPopupWindow;
    private Button uhfBtn;
    Orders orders;
    OrderLines orderLines;
    ShipmentLines shipmentLines;
    RouteShipmentRecord routeShipmentRecord;
    Customer customers;
    /**
     * Full route list from the server; filter always searches this list, never the filtered one.
     */
    private List<RouteModel> routeModelList = new ArrayList<>();
    // Routes currently shown in the list (all routes or the filtered ones)
    private List<RouteModel> shownRouteList = new ArrayList<>();
    RouteAdapter routeAdapter;
    RecyclerView recyclerRoute;
    private EditText editSearch;
    private ProgressDialog progressDialog;
    /**
     * Set on a row tap before getCustomers runs, then read by getCustomers, the background task
     * and startActivity, so it must not be cleared while a download is running.
     */
    private RouteModel selectedRoute = null;
    /**
     * Replaced as a whole by each route-locations response; the background task iterates whichever
     * list it finds here.
     */
    volatile List<LocationListModel> customerModelList = new ArrayList<>();
    ProgressBar progerssBar;
    /**
     * Collects the product id of every order line from every customer's orders, duplicates
     * included; nothing shown here clears it. downloadUom sends it to the units-of-measure
     * endpoint.
     */
    volatile List<Integer> productIds = new ArrayList<>();
    profile profiles;
    received_goods received_goods;
    Shipments shipments;
    ProfileModel selectedProfile;
    /**
     * index counts the lines of the order being stored, reset for each order and shown as
     * secondary progress; count goes up once per stored order.
     */
    int index = 0;
    int count = 0;



    private static final int REQUEST_CAMERA_CAPTURE = 100;
    private TextView deviceIdTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes);

        getSupportActionBar().setTitle("Select Route");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        selectedProfile = AppController.getInstance().getSelectedProfile();
        initUi();

        initDb();


        getRoutes(Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetRoutes));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same lock as playTone, so a tone cannot start on a generator that is being
        // released.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator != null) {
                mToneGenerator.release();
                mToneGenerator = null;
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Wires the search box, the tone generator and the route list; it returns true in every case.
     */
    public boolean initUi() {


        editSearch = (AutoCompleteTextView) findViewById(R.id.edit_search_box);


        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters with the whole current text on every keystroke instead of using the
                // changed range.
                filter(editSearch.getText().toString());

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



        // Check whether DTMF tones are enabled
        mDTMFToneEnabled = Settings.System.getInt(this.getContentResolver(),Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;

        // Init tone generator.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                try {
                    // Creating a ToneGenerator can throw; the field is then left null and playTone
                    // returns without sound.
                    mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF,TONE_RELATIVE_VOLUME);
                } catch (RuntimeException e) {
                    Log.d(TAG, "Exception caught while creating local tone generator: " + e);
                    mToneGenerator = null;
                }
            }
        }


        recyclerRoute = (RecyclerView) findViewById(R.id.recycler_routes);
        recyclerRoute.requestFocus();
        // The position indexes shownRouteList, which updateLis and getRoutes always replace
        // together with the adapter, so a tap on a filtered list picks the route that is
        // displayed. The route id is appended directly to the route-locations URL.
        recyclerRoute.addOnItemTouchListener(new RecyclerItemClickListener(this) {
            @Override
            public void onItemClick(View view, int position) {
                selectedRoute = shownRouteList.get(position);
                getCustomers(Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetRouteLocations + shownRouteList.get(position).getRouteId()));
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerRoute.setLayoutManager(layoutManager);
        recyclerRoute.setItemAnimator(new DefaultItemAnimator());

        recyclerRoute.addItemDecoration(new ItemDecorator(getApplicationContext()));


        return true;

    }


    /**
     * Passes the record id, route id and selected trip plan (0 when none is stored) to
     * ActivityCustomer. FLAG_ACTIVITY_FORWARD_RESULT hands any result request on to the new
     * activity, and finish removes the route screen from the back stack.
     */
    protected void startActivity() {

        Bundle b = new Bundle();
        b.putString("key", RECORD_ID);
        b.putInt("routeId", selectedRoute.getRouteId());
        b.putInt(ActivityTriplans.TRIPPLAN_KEY, Preference.getSelectedTripplan(0));
        Intent inent = new Intent(getApplicationContext(), ActivityCustomer.class);
        inent.putExtras(b);
        inent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(inent);
        finish();
    }

    private void downloadUom() {
        String fullUrl = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetUoms);
        String url = null;
        // For the Lornevex API the ids are sent bare and comma separated: [12, 34] becomes
        // "12,34". Other providers get "[12,34]".
        if(Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider()))
            url = fullUrl +
                    Arrays.toString(productIds.toArray()).replace(" ", "").replace("[", "").replace("]", "");
        else
            url = fullUrl +
                    Arrays.toString(productIds.toArray()).replace(" ", "");
        // On success, loads the units for each collected product id through UomConversion, then
        // opens the customer screen. On failure it only shows an error and stays on this screen.
        new UomConversionManger(ActivityRoutes.this, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                UomConversion uomConversion = new UomConversion(ActivityRoutes.this);
                for (int i = 0; i < productIds.size(); i++) {
                    uomConversion.getUoms(productIds.get(i));
                }
                startActivity();
            }

            @Override
            public void onError(Exception e) {
                ErrorMsg.showError(ActivityRoutes.this, "Unable to download units of measure", "", "");
            }
        }).getUoms(url, true, productIds);
    }

    /**
     * Reuses the progressDialog that getRoutes created, so it depends on getRoutes having run
     * first.
     */
    private void getCustomers(String url) {

        Log.d("ActivityRoutes", url);
        progressDialog.show();
        LornevexJsonArrayRequest jsonArrayRequest = new LornevexJsonArrayRequest(ActivityRoutes.this, url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("ActivityRoutes", response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type type = new TypeToken<List<LocationListModel>>() {
                        }.getType();
                        // Parses the locations, then sets the progress bar's maximum to their
                        // count. Each customer's order response later calls incrementCurrent once.
                        customerModelList = gson.fromJson(response.toString(), type);
                        progressDialog.dismiss();
                        progerssBar = new ProgressBar(ActivityRoutes.this, new ProgressCompleteCallBack() {
                            @Override
                            public void onComplete() {
                                progerssBar.dismiss();
                                // productIds is only filled when stored orders have lines; if it
                                // is empty, the units-of-measure download is skipped.
                                if (productIds.size() > 0) {
                                    downloadUom();
                                } else {
                                    startActivity();
                                }
                            }
                        });
                        progerssBar.setTitle("Downloading Customer Data...");
                        progerssBar.show();
                        progerssBar.setMax(customerModelList.size());
                        if (customerModelList.size() > 0) {
                            // The record has to be inserted and its id read before the task
                            // starts, because every customer, order and shipment line row the task
                            // writes refers to RECORD_ID. The record is stored with type "D" and
                            // two zero values.
                            routeShipmentRecord.insert(selectedRoute.getRouteName(), selectedRoute.getCode(), String.valueOf(selectedRoute.getRouteId()),
                                    selectedProfile.getId(), "D", selectedRoute.getSalesRepId(), 0, 0);
                            RECORD_ID = routeShipmentRecord.getNewDocId();
                            new DoOrderDetailsDownloadTask().execute();
                        } else {
                            // With no locations, no record is inserted and no download starts, so
                            // the user stays on the route list.
                            ErrorMsg.showError(ActivityRoutes.this, "No Customers Found In This Route", "", "");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                ErrorMsg.showError(ActivityRoutes.this, error, "ActivityRoutes");
            }
        });
        AppController.getInstance().submitServerRequest(jsonArrayRequest, "getPo");
    }


    /**
     * Case-insensitive substring match on the route code only: typing "ab" keeps codes "RAB-1" and
     * "Abx" but not "R-12". Empty text restores the full list.
     */
    void filter(String text) {
        if (text.equals("")) {
            updateLis(routeModelList);
            return;
        }
        List<RouteModel> temp = new ArrayList();
        for (RouteModel d : routeModelList) {
            if (d.getCode().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        //update recyclerview
        updateLis(temp);

    }

    void updateLis(List<RouteModel> temp) {

        // shownRouteList must change in step with the adapter, or row taps would map to the wrong
        // route.
        shownRouteList = temp;
        recyclerRoute.setAdapter(new RouteAdapter(temp));
        recyclerRoute.invalidate();
    }

    private void getRoutes(String url) {

        // The dialog created here is the one that getCustomers and the background task later show
        // and dismiss.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        LornevexJsonArrayRequest jsonArrayRequest = new LornevexJsonArrayRequest(ActivityRoutes.this, url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("ActivityRoutes", response.toString());
                Gson gson = CustomGsonBuilder.getGson();
                Type type = new TypeToken<List<RouteModel>>() {
                }.getType();
                routeModelList = gson.fromJson(response.toString(), type);
                // Both fields refer to the same list until the first filter call replaces
                // shownRouteList.
                shownRouteList = routeModelList;
                routeAdapter = new RouteAdapter(routeModelList);
                recyclerRoute.setAdapter(routeAdapter);
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list is emptied, and once the error dialog completes the screen
                // closes, because no route can be selected.
                routeModelList = new ArrayList<>();
                progressDialog.dismiss();
                ErrorMsg.showError(ActivityRoutes.this,"Error",  error, "ActivityRoutes", new ProgressCompleteCallBack() {
                    @Override
                    public void onComplete() {
                        finish();
                    }
                });
            }
        });
        AppController.getInstance().submitServerRequest(jsonArrayRequest, "getRoutes");
    }


    private ToneGenerator mToneGenerator;
    private Object mToneGeneratorLock = new Object();
    private static final int TONE_RELATIVE_VOLUME = 80;
    private static final int TONE_LENGTH_MS = 150;
    private final String TAG = "ActivityRoutes";
    private boolean mDTMFToneEnabled;

    /**
     * Returns silently when DTMF tones are off or the ringer is silent or set to vibrate, and
     * plays a fixed 150 ms tone at the relative volume set in the constructor.
     */
    private void playTone(int tone) {
        if (mDTMFToneEnabled == false) {
            return;
        }

        // Also do nothing if the phone is in silent mode.
        AudioManager audioManager =(AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();

        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)||(ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }

        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                Log.d(TAG, "playTone: mToneGenerator == null, tone: " + tone);
                return;
            }

            // Start the new tone for a fixed duration.
            mToneGenerator.startTone(tone, TONE_LENGTH_MS);
        }
    }

    /**
     * The Shipments helper gets the application context while the others get the activity.
     */
    public void initDb() {
        profiles = new profile(this);
        routeShipmentRecord = new RouteShipmentRecord(this);
        customers = new Customer(this);
        orders = new Orders(this);
        orderLines = new OrderLines(this);
        shipmentLines = new ShipmentLines(this);
        shipments = new Shipments(getApplicationContext());
    }

    /**
     * Writes each customer row, then sends one order request per customer and returns without
     * waiting. The results are stored later inside the request listeners, and the ProgressBar
     * callback set in getCustomers drives what happens next.
     */
    public class DoOrderDetailsDownloadTask extends AsyncTask<String, String, String> {

        /**
         * Shared by every request's error listener: only the first failure shows a message, and
         * once it is set the loop stops queuing requests for the remaining customers.
         */
        volatile boolean errorShown = false;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            for (final LocationListModel locationListModel : customerModelList) {
                if (errorShown) {
                    break;
                }
                // The same random uuid is given to the insert and used as the match value in the
                // following update, so both calls address this customer's row when the location id
                // is written.
                final String relatedUuid = String.valueOf(UUID.randomUUID());
                customers.insert(locationListModel.getCustomerId(), locationListModel.getCustomerName(), locationListModel.getCustomerCode(),
                        locationListModel.getCountry(), locationListModel.getCity(), locationListModel.getAddress(),
                        locationListModel.getAddress2(),
                        selectedRoute.getRouteId(), locationListModel.getSeqNo(), CommonUtils.toInt(RECORD_ID), selectedProfile.getId(),
                        relatedUuid);
                customers.update(Customer.locationId, String.valueOf(locationListModel.getLocationId()), Customer.column_uuid, relatedUuid);

                String url = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetCustomerOrders) + locationListModel.getCustomerId();
                Response.Listener responseListener = new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("customerOrderList", response.toString());
                        // Dismisses the dialog shown in onPreExecute when the first order response
                        // arrives; later responses dismiss it again.
                        progressDialog.dismiss();
                        Log.d("url", Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetCustomerOrders) + locationListModel.getCustomerId());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type type = new TypeToken<List<OrderModel>>() {
                        }.getType();
                        final List<OrderModel> orderModelList = gson.fromJson(response.toString(), type);
                        // Database writes for each response run on a background executor, so
                        // orders from different customers can be stored concurrently and complete
                        // in any order.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                for (OrderModel omodel : orderModelList) {
                                    orders.insert(String.valueOf(omodel.getSalesRepId()), locationListModel.getCustomerId(), locationListModel.getCustomerCode(), omodel.getCustomerName(), omodel.getPaymentRoule(), omodel.getDateOrdered(), omodel.getGrandTotal(), omodel.getOrderNo(), selectedProfile.getId(), omodel.getOrderId(), CommonUtils.toInt(RECORD_ID), "1", omodel.getLocationId(), omodel.getOrderNo(), omodel.getRouteId());
                                    // Reads getNewDocId right after the insert, so the doc type is
                                    // written onto the order row just created.
                                    orders.update(Orders.docType, omodel.getDocType(), Orders.id, orders.getNewDocId());
                                    List<OrderLinesModel> orderLines = omodel.getOrderLineList();
                                    index = 0;
                                    if (orderLines != null) {
                                        for (OrderLinesModel olm : orderLines) {


                                            productIds.add(olm.getProductId());
                                            BigDecimal qty;
                                            // With a reference quantity, the open quantity is the
                                            // reference minus what was delivered: ref 10,
                                            // delivered 4 gives 6. Without one, the line's ordered
                                            // quantity is used as is.
                                            if (olm.getRefQty() != null) {
                                                qty = olm.getRefQty().subtract((olm.getQtyDelivered()));
                                            } else {
                                                qty = olm.getQty();
                                            }


                                            shipmentLines.insert(BigDecimal.ZERO, olm.getProductId(), qty, olm.getOrderLineId(),
                                                    olm.getUpc(), olm.getUom(), olm.getLotNo(),
                                                    olm.getSerialNo(), olm.getDateFormat(), omodel.getOrderId(), CommonUtils.toInt(RECORD_ID), selectedProfile.getId(), olm.getExpiryDate(), olm.getProductName(),
                                                    locationListModel.getCustomerId(), olm.getSku(), olm.getDescription(), omodel.getLocationId(), olm.getInvoiceId(), Preference.getSelectedTripplan(0));
                                            index++;
                                            progerssBar.setSecondaryProgress(index);

                                        }
                                    }

                                    count++;
                                }
                                // Runs once per customer response, including customers with no
                                // orders, so the progress bar tracks customers rather than orders.
                                progerssBar.incrementCurrent();
                            }

                        });

                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Stops the progress bar and dialog on the first failed customer request;
                        // later failures only reset the flag and dismiss them again.
                        if (!errorShown) {
                            ErrorMsg.showError(ActivityRoutes.this, error, "ActivityRoutes");
                        }
                        errorShown = true;
                        progressDialog.dismiss();
                        progerssBar.cancel();
                    }
                };
                LornevexJsonArrayRequest jsonArrayRequest = new LornevexJsonArrayRequest(ActivityRoutes.this, url, responseListener, errorListener);

                AppController.getInstance().submitServerRequest(jsonArrayRequest, "getCustomers");

            }
            // Returns as soon as all requests are queued; onPostExecute does nothing, so
            // completion is signalled only through the progress bar callback.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("updataing", progress[0].toString());
        }

        @Override
        protected void onPostExecute(String orderDetails) {


        }

    }

}
