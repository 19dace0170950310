/*
 * Shows the customers on a route that have orders, lets the user filter them by name, and opens a
 * shipment scan screen for the tapped customer. onCreate reads the route, trip plan, location and
 * record ids from the launching intent and creates the database helpers, then initUi wires up the
 * list and the search box. refreshView rebuilds customerOrderList from the database on each resume
 * and each returned result. shownList always holds the list the adapter displays, so a tap maps to
 * the correct customer even after filtering. Leaving while no customers are listed returns
 * RESULT_INVALID_RECORD with the record id.
 */
package com.lornevex.apps.shared.customershipment.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.adapters.CustomerAdapter;
import com.lornevex.apps.shared.customershipment.adapters.OrderAdapter;
import com.lornevex.apps.shared.customershipment.adapters.RouteAdapter;
import com.lornevex.apps.shared.customershipment.models.CustomerOrderModel;
import com.lornevex.apps.shared.customershipment.models.LocationListModel;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.utils.ShipmentSubmitManager;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.receivegoods.activity.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActivityCustomer extends BaseActivity implements AdapterCheckboxCallback, AdapterActionCallback {

    public static final int ACTION_SCAN = 201;
    RecyclerView recyclerCustomer;
    CustomerAdapter customerAdapter;
    String routeId;
    int routeTripPlanID;
    TextView textNodata;
    int bpLocationId, customerRecordId;
    RouteAdapter routeAdapter;
    volatile List<LocationListModel> customerLocationList = new ArrayList<>();
    volatile List<CustomerOrderModel> customerOrderList = new ArrayList<>();
    /**
     * This list is the one the adapter is showing, either customerOrderList itself or a filtered
     * copy. Item taps index into it.
     */
    volatile List<CustomerOrderModel> shownList = new ArrayList<>();
    ProgressDialog progressDialog;
    Handler handler;
    private final String TAG = "ActivityCustomer";
    profile profiles;
    ProfileModel selectedProfile;
    RouteShipmentRecord routeShipmentRecord;
    Customer customers;
    Orders orders;
    OrderLines orderLines;
    ShipmentLines shipmentLines;
    volatile List<Integer> productIds = new ArrayList<>();
    EditText editCustomer;
    String STATUS;
    OrderAdapter adapter;

    OrderModel selectOrderModel = null;
    CustomerModel selectCustomer = null;
    private List<OrderModel> orderModelList = new ArrayList<>();
    private List<CustomerModel> ModelCustomerList = new ArrayList<>();
    /**
     * Holds the "key" extra as a String, converted with CommonUtils.toInt wherever a number is
     * needed.
     */
    String RECORD_ID;
    Shipments shipments;
    String routeCode, routeName;
    ProgressBar progerssBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        getSupportActionBar().setTitle(" Select Customers");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle bundle = new Bundle();
        editCustomer = (EditText) findViewById(R.id.ediCustomer);
        initDb();
        selectedProfile = AppController.getInstance().getSelectedProfile();
        progressDialog = new ProgressDialog(this);
        handler = new Handler();
        Intent statusIntent = getIntent();
        Bundle extras = statusIntent.getExtras();
        // routeId is stored as a String because getCustmersData and CustomerAdapter receive it in
        // that form. If the key is absent, getInt returns 0, so routeId becomes "0".
        routeId = String.valueOf(extras.getInt("routeId"));
        Intent extraIntent = getIntent();
        // Each of these three ids falls back to 0 when its extra is absent.
        bpLocationId = extraIntent != null && extraIntent.hasExtra(ActivityTriplans.KEY_BP_LOCATION_ID) ?
                extraIntent.getIntExtra(ActivityTriplans.KEY_BP_LOCATION_ID, 0) : 0;
        routeTripPlanID = extraIntent != null && extraIntent.hasExtra(ActivityTriplans.TRIPPLAN_KEY) ?
                extraIntent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0) : 0;
        customerRecordId = extraIntent != null && extraIntent.hasExtra(ActivityTriplans.KEY_BP_RECORD_ID) ?
                extraIntent.getIntExtra(ActivityTriplans.KEY_BP_RECORD_ID, 0) : 0;
        if (extras != null) {
            if (extras.containsKey("routeName")) {
                routeName = extras.getString("routeName");
            }
            if (extras.containsKey("routeCode")) {
                routeCode = extras.getString("routeCode");
            }
            RECORD_ID = extras.getString("key");
        }


        // initUi calls refreshView, and onResume calls it again, so the list loads twice when the
        // screen first opens.
        initUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onBackPressed() {
        // When customers are listed, back behaves normally. Otherwise the screen closes with
        // RESULT_INVALID_RECORD and the numeric record id, just as deleteRecord does.
        if (customerOrderList != null && !customerOrderList.isEmpty()) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("recordId", CommonUtils.toInt(RECORD_ID));
            setResult(RecordStatus.RESULT_INVALID_RECORD, intent);
            finish();
        }
    }

    public void initDb() {
        profiles = new profile(this);
        routeShipmentRecord = new RouteShipmentRecord(this);
        customers = new Customer(this);
        orders = new Orders(this);
        orderLines = new OrderLines(this);
        shipmentLines = new ShipmentLines(this);
        shipments = new Shipments(getApplicationContext());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sync) {
            // refreshView runs after each action so the list reflects whatever the database now
            // holds.
            syncRecords();
            refreshView();
        } else if (id == R.id.action_delete) {
            deletCompleted();
            refreshView();
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean initUi() {
        recyclerCustomer = (RecyclerView) findViewById(R.id.recycler_customer);
        // The position is looked up in shownList, not customerOrderList, so it matches the
        // filtered rows on screen. get(0) always finds an order because refreshView skips
        // customers that have none. Only the first order's id is passed on.
        recyclerCustomer.addOnItemTouchListener(new RecyclerItemClickListener(this) {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(shownList.get(position).getCustomer().getCustomerId(), shownList.get(position).getCustomer().getRecordId(),
                        shownList.get(position).getOrders().get(0).getOrderId(),
                        shownList.get(position).getCustomer().getLocationId()
                );
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerCustomer.setLayoutManager(linearLayoutManager);
        recyclerCustomer.setItemAnimator(new DefaultItemAnimator());
        recyclerCustomer.addItemDecoration(new ItemDecorator(getApplicationContext()));
        textNodata = (TextView) findViewById(R.id.text_no_data);
        // The same view id is fetched again as an AutoCompleteTextView, replacing the EditText
        // reference set in onCreate.
        editCustomer = (AutoCompleteTextView) findViewById(R.id.ediCustomer);
        editCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every change and reads the whole current text, not just the
                // changed part.
                filter(editCustomer.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refreshView();

        return true;
    }

    private void deleteRecord() {
        Intent intent = new Intent();
        intent.putExtra("recordId", CommonUtils.toInt(RECORD_ID));
        setResult(RecordStatus.RESULT_INVALID_RECORD, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list refreshes for every result, whatever the request and result codes, so changes
        // made on the scan screen show up on return.
        refreshView();
    }

    /**
     * A new adapter is built on every call. shownList is reassigned here so that taps follow what
     * is displayed.
     */
    public void updateList(List<CustomerOrderModel> list) {
        shownList = list;
        recyclerCustomer.setAdapter(new CustomerAdapter(list, getApplicationContext(), routeId));
        recyclerCustomer.invalidate();
    }


    /**
     * Filtering always starts from the full customerOrderList, so each keystroke narrows from
     * scratch. The match is a case-insensitive substring on the customer name: "ann" matches
     * "Joanne". Empty text shows the full list object itself.
     */
    void filter(String text) {
        if (text.equals("")) {
            updateList(customerOrderList);


        } else {
            List<CustomerOrderModel> selectedList = new ArrayList<>();

            for (CustomerOrderModel s : customerOrderList) {
                if (s.getCustomer().getCustomerName().toLowerCase().contains(text.toLowerCase())) {
                    selectedList.add(s);

                }


            }
            updateList(selectedList);

        }
    }

    private void refreshView() {
        // The new empty list is handed to updateList first, so shownList refers to this same
        // object while it is filled and sorted below, and taps stay aligned with the sorted rows.
        customerOrderList = new ArrayList<>();
        updateList(customerOrderList);
        List<CustomerModel> customerModelList = customers.getCustmersData(routeId, CommonUtils.toInt(RECORD_ID));
        textNodata.setVisibility(View.INVISIBLE);
        if (customerModelList.size() > 0) {
            for (CustomerModel customerModel : customerModelList) {
                // Every loaded customer is marked selected before its orders are read.
                customerModel.setSelected(true);
                List orderModelList = orders.getAllOrders(customerModel.getCustomerId(), customerModel.getLocationId());
                Log.d("tag", "fff" + orderModelList);
                // Customers with no orders are left off the list altogether.
                if (orderModelList == null || orderModelList.isEmpty()) continue;
                CustomerOrderModel customerOrderModel = new CustomerOrderModel(customerModel);
                customerOrderModel.setOrders(orderModelList);
                customerOrderList.add(customerOrderModel);
            }
            // The no-data message also appears when customers exist but none has any orders.
            if (customerOrderList.isEmpty()) {
                textNodata.setVisibility(View.VISIBLE);
                return;
            }
            // Highest sequence number first
            Collections.sort(customerOrderList, new Comparator<CustomerOrderModel>() {
                @Override
                public int compare(CustomerOrderModel customerOrderModel1, CustomerOrderModel customerOrderModel2) {
                    // With sequence numbers 5, 2 and 9, the order becomes 9, 5, 2. Equal numbers
                    // compare as 0, and Collections.sort keeps their relative order.
                    if (customerOrderModel1.getCustomer().getSeaquenceNo() > customerOrderModel2.getCustomer().getSeaquenceNo()) {
                        return -1;
                    }
                    return customerOrderModel1.getCustomer().getSeaquenceNo() < customerOrderModel2.getCustomer().getSeaquenceNo() ? 1 : 0;
                }
            });
            // A new adapter replaces the one set by updateList. Any text in the search box is not
            // reapplied until the next change.
            customerAdapter = new CustomerAdapter(customerOrderList, getApplicationContext(), routeId);
            recyclerCustomer.setAdapter(customerAdapter);

        } else {
            textNodata.setVisibility(View.VISIBLE);
        }

    }

    private void syncRecords() {
        Shipments shipments = new Shipments(getApplicationContext());
        int profileRecordId = AppController.getInstance().getSelectedProfileId();
        List<String> shipmentSelectedList = new ArrayList<>();
        if (shipmentSelectedList.size() > 0) {
            Customer customer = new Customer(getApplicationContext());

            // Customers are matched on the selected ids, this screen's record id and the current
            // profile id.
            List<CustomerModel> selectedCustomerModeslist = customer.getCustomer(shipmentSelectedList, CommonUtils.toInt(RECORD_ID), profileRecordId);
            if (selectedCustomerModeslist.size() > 0) {
                // The record id is passed as a String with 0 as the second value. Success shows a
                // popup, and errors are ignored.
                new ShipmentSubmitManager().startSyncing(this, RECORD_ID, 0, new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        Popup.show(getApplicationContext(), "Shipment Synced Successfully");
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }

        }
    }

    /**
     * These adapter callbacks are required by the interfaces. This screen handles taps through the
     * touch listener set up in initUi instead.
     */
    @Override
    public void onItemChecked(Object model) {

    }

    @Override
    public void onItemMultyCheck(Object models) {

    }

    @Override
    public void onItemLongClick(Object model) {

    }

    @Override
    public void onItemClicked(Object v) {

    }

    /**
     * The recordId is passed as a string under "recordID"; the other values, the trip plan id
     * among them, are ints. The result returns under ACTION_SCAN, and onActivityResult then refreshes
     * the list.
     */
    protected void startActivity(int customerRecordId, int recordId, int orderId, int bpLocationId) {

        Bundle bundle = new Bundle();
        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
        // The sales rep id comes from the globally selected trip plan, so a trip plan must already
        // be selected when a row is tapped.
        bundle.putInt("salesRepId", TrIpPlanManager.getSelectedTripPlan().getSaleRepId());
        bundle.putInt(ActivityTriplans.KEY_BP_RECORD_ID, customerRecordId);
        bundle.putString("recordID", String.valueOf(recordId));
        bundle.putInt("orderId", orderId);
        bundle.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, bpLocationId);
        Intent intent = new Intent(this, ShipmentScanActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, ACTION_SCAN);
    }

    private void deletCompleted() {
    }
}
