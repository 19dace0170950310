/*
 * Lists orders that can be invoiced, filtered by a trip plan's routes, sales reps, a customer and
 * a date range. The user can tick orders to preview their lines, ask the server to generate
 * invoices for them, or long-press one order to open a sale for it. onCreate seeds the route and
 * sales-rep filters from the intent's trip plan and rep id, and most filter changes and syncs end
 * in refreshView, which reloads orders from the local database and rebuilds the list adapter. The
 * filter lists, customerId and the converted date strings are activity fields shared by the
 * dialogs, adapter callbacks and menu actions. A sale started from an order returns through
 * onActivityResult, which submits the sales record and then opens the print or view screen.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CustomerSubmitManager;
import com.lornevex.apps.shared.customershipment.adapters.FilterAdapter;
import com.lornevex.apps.shared.customershipment.adapters.InvoiceListAdapter;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialog;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialogCallback;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.GridSpacingItemDecoration;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.activities.ActivitySalesRecords;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;
import com.lornevex.apps.shared.pos.activities.OrderPrintActivity;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click, long-click, customer-search and adapter callback, so the filter dialogs,
 * the customer dialog and the invoice list all report back into the handlers below.
 */
public class GenerateInvoiceActivity extends BaseActivity implements CustomerSearchDialogCallback,
        AdapterActionCallback,AdapterCheckboxCallback, View.OnClickListener,View.OnLongClickListener {

    public static boolean is_in_checkbox_mode = true;
    public static String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    private static final int ACTION_CREATE_DELIVERY_TRIP = 199;
    String convertedInvoiceDate;
    /**
     * Customer filter for the order query; set from the customer search dialog and reset to 0 by a
     * long press on the customer filter.
     */
    private int customerId;
    /**
     * parsedFDate and parsedtoDate are the date range passed to the order query; the date pickers
     * store them as yyyy-MM-dd, while the text shown in the fields stays dd-MM-yyyy.
     */
    String parsedFDate, parsedtoDate, selectedInvoiceDate;
    private boolean invoicedOnly;
    private boolean isParchase;
    private DeliveryLinesFragment detailsFragment;
    private RecyclerView purchase_order_list_view;
    private TextView textrecord, textcustomer, textsalesrep;

    List<TripplanModel> tripplanModels;
    public int recordId=0;
    private List<OrderModel> orderModels;
    /**
     * Current route and sales-rep selections used as query filters; each is handed to the filter
     * dialog's adapter along with the full list, and onItemClicked adds or removes entries as the
     * user ticks them.
     */
    private List<RouteModel> routeModelList = new ArrayList<>();
    private List<SalesRepModel> salesRepModelList = new ArrayList<>();
    List<CustomerModel> customerModels = new ArrayList<>();
    RelativeLayout bottomLay;
    EditText fromDate, toDate;
    String fdate, tdate;
    int routeId;
    /**
     * Trip plan id from the intent, 0 when absent; it picks the routes in onCreate, is passed to
     * customer sync and is used to look up existing sales records for an order.
     */
    public int routeTripPlanID;
    Button btnComplete;
    Products products;
    LinearLayout routeFilter, salesRepFilter;
    LinearLayout customerfilter;
    RouteShipmentRecord routeShipmentRecord;
    SalesRepDto salesRepDto;
    Customer customer;
    ShipmentLines shipmentLines;
    private Orders orders;
    Tripplans tripplans;
    TripplanLines tripplanLines;
    SalesLines salesLines;
    Shipments shipments;
    SalesRecord salesRecord;
    Button createTripBtn;
    OrderLines orderLines;
    /**
     * Order ids of the ticked orders, rebuilt by loadSelectedOrders and sent to the print screen.
     */
    ArrayList<Integer> selectedOrderIds = new ArrayList<>();
    /**
     * Ticked orders collected by loadSelectedOrders; null until that method first runs.
     */
    private ArrayList<OrderModel> selectedOrders;


    private View mainLayout;



    /**
     * Returns the list filled by loadSelectedOrders, which is null before the first show-orders or
     * generate press.
     */
    public ArrayList<OrderModel> getSelectedOrders() {
        return selectedOrders;
    }

    private int tripPlanId;
    private int selectedSalesRep;
    private View noOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_invoice);
        // The database helpers must exist before anything below queries them, and the views must
        // be bound before setDates attaches listeners and the from-date text is set.
        intDb();
        intUi();
        setDates();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date todaysDate = new Date();
        setTitle("Generate Invoice");
        // Only the from date is set to today; the to date keeps whatever text the layout gives it.
        fromDate.setText(dateFormat.format(todaysDate));

        tripPlanId = getIntent().getIntExtra("tripId", 0);

        Intent intent = getIntent();
        selectedSalesRep = getIntent().getIntExtra("salesRepId", 0);
        // A missing intent and a missing trip-plan extra both give 0, and that 0 is still passed
        // to selectTripPlan.
        routeTripPlanID = (intent != null && intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY)) ? intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0) : 0;
        getIntent().getExtras();
        tripplanModels = tripplans.selectTripPlan(routeTripPlanID);
        // Only the first trip plan returned is used: its main route is added first, then any extra
        // routes.
        if (tripplanModels.size() > 0) {
            routeId = tripplanModels.get(0).getRouteId();
            RouteModel rm = routeShipmentRecord.selectedTripp(routeId);
            if (rm != null) {
                routeModelList.add(rm);
            }
            // getOtherRouteId holds a JSON array of route ids. Each route from the full route list
            // whose id is in that array is added to the selection, so an array of two ids that
            // both match known routes adds two entries after the main route.
            if (tripplanModels.get(0).getOtherRouteId() != null) {
                Gson gson = CustomGsonBuilder.getGson();
                Type listType = new TypeToken<List<Integer>>() {
                }.getType();
                List<Integer> list = gson.fromJson(tripplanModels.get(0).getOtherRouteId(), listType);
                // This local list shadows the field, so the loop below must use
                // this.routeModelList to add to the selection.
                List<RouteModel> routeModelList = routeShipmentRecord.selectAll(0);
                RouteModel routeModel = new RouteModel();
                if (list != null && list.size() > 0) {
                    for (RouteModel routeModel1 : routeModelList) {
                        if (list.contains(routeModel1.getRouteId())) {
                            routeModel.setRouteId(routeModel1.getRouteId());
                            routeModel.setRouteName(routeModel1.getRouteName());
                            this.routeModelList.add(routeModel1);
                        }
                    }
                } else {
                    // An empty or unparseable array adds no further routes; the main route added
                    // just above stays.
                }

            }
        }

        invoicedOnly = SettingsManger.getInstance().getCommonSettings().isShipmentDownloadInvoice();

        // The to date is taken as the raw field text, while the from date below is reordered from
        // day-month-year to year-month-day for the query.
        parsedtoDate = toDate.getText().toString();
        parsedFDate = fromDate.getText().toString();

        try {
            Date date = new SimpleDateFormat("dd-MM-yyyy").parse(parsedFDate);
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            parsedFDate = myFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        createTripBtn.setText("Generate Invoice");
        // A sales-rep id from the intent pre-selects that rep unless a rep with the same bpId is
        // already listed; 0 means no rep was passed.
        if (selectedSalesRep != 0) {
            SalesRepDto salesRepDto = new SalesRepDto(GenerateInvoiceActivity.this);
            SalesRepModel salesRep = salesRepDto.getSalesRep(selectedSalesRep);
            if (salesRep != null && !checkIfSalesRepExist(salesRepModelList, salesRep))
                this.salesRepModelList.add(salesRep);
        }
    }

    /**
     * Binds the views and registers this activity as listener for the buttons and filters. The
     * details fragment is created once here and reused by every show-orders press and by the menu
     * toggles.
     */
    private void intUi() {
        btnComplete = (Button) findViewById(R.id.btn_show_orders);
        createTripBtn = (Button) findViewById(R.id.createTripBtn);
        customerfilter = (LinearLayout) findViewById(R.id.customer_filter);
        routeFilter = findViewById(R.id.routeFilter);
        textrecord = findViewById(R.id.textstatus);
        textcustomer = findViewById(R.id.textcustomer);
        // textsalesrep is bound to the view with id text_date; onItemClicked writes the selected
        // rep's name into it.
        textsalesrep = findViewById(R.id.text_date);
        salesRepFilter = findViewById(R.id.salesRepFilter);
        purchase_order_list_view = findViewById(R.id.orderedCustomerList);
        fromDate = findViewById(R.id.dateFrom);
        toDate = findViewById(R.id.dateTo);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        purchase_order_list_view.setLayoutManager(layoutManager);
        purchase_order_list_view.setItemAnimator(new DefaultItemAnimator());
        purchase_order_list_view.addItemDecoration(new ItemDecorator(getApplicationContext()));
        btnComplete.setOnClickListener(this);
        createTripBtn.setOnClickListener(this);
        routeFilter.setOnClickListener(this);
        salesRepFilter.setOnClickListener(this);
        customerfilter.setOnClickListener(this);
        routeFilter.setOnLongClickListener(this);
        salesRepFilter.setOnLongClickListener(this);
        customerfilter.setOnLongClickListener(this);
        mainLayout = findViewById(R.id.mainLayout);
        bottomLay = (RelativeLayout) findViewById(R.id.relativeLayout8);
        detailsFragment = new DeliveryLinesFragment();
    }

    /**
     * Creates the database helpers, all on the application context, before intUi and the queries
     * in onCreate use them.
     */
    private void intDb() {

        orders = new Orders(getApplicationContext());
        customer = new Customer(getApplicationContext());
        routeShipmentRecord = new RouteShipmentRecord(getApplicationContext());
        salesRepDto = new SalesRepDto(getApplicationContext());
        shipmentLines = new ShipmentLines(getApplicationContext());
        orders = new Orders(getApplicationContext());
        tripplans = new Tripplans(getApplicationContext());
        tripplanLines = new TripplanLines(getApplicationContext());
        shipments = new Shipments(getApplicationContext());
        orderLines = new OrderLines(getApplicationContext());
        salesRecord = new SalesRecord(getApplicationContext());
        salesLines = new SalesLines(getApplicationContext());
        products = new Products(getApplicationContext());

    }


    /**
     * Sets the route label from the first selected route, using its name or its code when the name
     * is null. It then asks Orders.getAllInvoice for orders matching customerId, the given route
     * and rep lists and the two parsed dates. orderModels is replaced each time, so
     * loadSelectedOrders only sees ticks made in the list built by the latest call.
     */
    public void refreshView(List<RouteModel> routeModelList, List<SalesRepModel> salesRepModelList, boolean invoicedOnly) {
        if (routeModelList != null && routeModelList.size() > 0) {
            textrecord.setText(routeModelList.get(0).getRouteName() != null ? routeModelList.get(0).getRouteName() : routeModelList.get(0).getCode());
        } else {
            textrecord.setText("Select Route");
        }
        this.orderModels = orders.getAllInvoice(customerId, routeModelList, salesRepModelList, parsedFDate, parsedtoDate);
        InvoiceListAdapter adapter = new InvoiceListAdapter(this, orderModels, this, this);
        purchase_order_list_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is reloaded every time the screen becomes visible, keeping the current
        // sales-rep filter, including any rep added in onCreate.
        refreshView(routeModelList, salesRepModelList, invoicedOnly);
    }


    /**
     * Matches by bpId only; a null or empty list gives false, so the first rep offered is always
     * added.
     */
    private boolean checkIfSalesRepExist(List<SalesRepModel> salesRepList, SalesRepModel salesRepModel) {
        if (salesRepList != null && salesRepList.size() > 0) {
            for (SalesRepModel salesRep : salesRepList) {
                if (salesRep.getBpId() == salesRepModel.getBpId())
                    return true;

            }
        }
        return false;
    }

    /**
     * Hides the order list and bottom bar while the fragment fills the detail container, and
     * registers a back-stack listener that shows them again once no fragment tagged detailFragment
     * remains. A new listener is added on each call.
     */
    private void loadFragment(Fragment fragment) {
        // create a FragmentManager
        FragmentManager fm = getFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                {
                    // This tag must match the one passed to replace below, or the hidden views
                    // would never be shown again.
                    Fragment f = fm.findFragmentByTag("detailFragment");
                    if (f == null) {
                        mainLayout.setVisibility(View.VISIBLE);
                        bottomLay.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mainLayout.setVisibility(View.GONE);
        bottomLay.setVisibility(View.GONE);

        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace the FrameLayout with new Fragment

        fragmentTransaction.replace(R.id.detail_fragment_container, fragment, "detailFragment");
        // Putting the transaction on the back stack lets Back remove the fragment, which fires the
        // listener above.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit(); // save the changes

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Acts only on request code 99, the sale screen opened from onItemLongClick; results from
        // the print and view screens (codes 102 and 104) are not handled here.
        if (requestCode == 99
                && resultCode == Activity.RESULT_OK
                && data.getExtras() != null) {

            int action = data.getIntExtra("action", 0);
            int recordId = data.getIntExtra("recordId", 0);
            Log.e("recordId", String.valueOf(recordId));
            // This copy feeds the direct-submit branch's bpId check; the customer-sync callback
            // reads the record again after syncing rather than reusing it.
            SalesRecordModel record = salesRecord.getSalesRecord(recordId);
            switch (action) {
                // Action 102 opens the print screen straight away, with no submit.
                case 102:
                    startPrintActivity(recordId);

                    break;
                case CheckoutActivity.ACTION_CHECKOUT_DONE:
                    ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
                    IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
                    JSONObject jsonObject = formatter.toJson(record);
                    // bpId stays 0 when the formatter returns null, which takes the direct-submit
                    // branch.
                    int bpId = 0;
                    if (jsonObject != null) bpId = jsonObject.optInt("bpId");
                    // A negative bpId means the customer is not synced yet; sync customers first
                    if (bpId < 0) {
                        // Customers are synced for this trip plan first. Only on success is the
                        // record re-read, re-formatted and submitted; a failure shows a message
                        // and submits nothing.
                        new CustomerSubmitManager().startSyncing(this, routeTripPlanID,
                                new OnCompleteCallback() {
                                    @Override
                                    public void onComplete() {
                                        SalesRecordModel record = salesRecord.getSalesRecord(recordId);
                                        JSONObject jsonObject = formatter.toJson(record);
                                        syncManager.submitSalesRecord(recordId, jsonObject, new OnCompleteCallback() {
                                            @Override
                                            public void onComplete() {
                                                Popup.show(getApplicationContext(), "Record Synced..!");
                                            }

                                            @Override
                                            public void onError(Exception e) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        Popup.show(getApplicationContext(), "Customer sync failed, record not submitted");
                                    }
                                });
                    } else {
                        syncManager.submitSalesRecord(recordId, formatter.toJson(salesRecord.getSalesRecord(recordId)), new OnCompleteCallback() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                    // Runs right after the submit call is made, without waiting for any sync
                    // callback, so printing or viewing the sale does not depend on the submit
                    // result.
                    if (Preference.isAutoPrintOnCheckout()) {
                        startPrintActivity(recordId);
                    } else {
                        startViewSaleActivity(recordId);
                    }
                    break;
            }
        }
    }

    /**
     * Marks the record as a new sale and passes the order ids from the latest loadSelectedOrders,
     * or an empty list if no orders have been collected yet.
     */
    private void startPrintActivity(int recordId) {
        Intent intent = new Intent(this, OrderPrintActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("isNewSales", true);
        intent.putIntegerArrayListExtra("orderIds", selectedOrderIds);
        intent.putExtra("action", 102);
        startActivityForResult(intent, 102);
    }

    /**
     * Opens the same print screen with action 104 and no order ids; used when auto-print on
     * checkout is off.
     */
    private void startViewSaleActivity(int recordId) {
        Intent intent = new Intent(this, OrderPrintActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("action", 104);
        startActivityForResult(intent, 104);
    }

    /**
     * Opens the customer search with customers chosen by the isParchase flag. isParchase is never
     * assigned in this class, so the flags passed are false then true, and the pick arrives in
     * onCustomerSearchOk.
     */
    private void setCustomer() {
        new CustomerSearchDialog();
        CustomerSearchDialog.newInstance(customer.selectAll(isParchase, !isParchase, 0), 0, false,
                false, false, false).show(getFragmentManager(), "");
    }

    /**
     * One dialog serves both filters. The adapter gets the full route or rep list plus the current
     * selection, and it reports each tick to onItemClicked, which edits the selection list at
     * once.
     */
    private void setRoutefilterOrSalesRepFilter(boolean isRouteFilter) {


        final AlertDialog.Builder builder = new AlertDialog.Builder(GenerateInvoiceActivity.this);

        LayoutInflater inflater = LayoutInflater.from(GenerateInvoiceActivity.this);
        View view = inflater.inflate(R.layout.filter_selection, null);

        final RecyclerView filterRecycler = (RecyclerView) view.findViewById(R.id.filterRecycler);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(GenerateInvoiceActivity.this, 1);
        filterRecycler.setLayoutManager(layoutManager);
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        filterRecycler.addItemDecoration(new GridSpacingItemDecoration(20));
        if (isRouteFilter) {
            List<RouteModel> routeModelList = routeShipmentRecord.selectAll(0);
            FilterAdapter mAdapter = new FilterAdapter(routeModelList, null, this.routeModelList, null, GenerateInvoiceActivity.this, isRouteFilter);
            filterRecycler.setAdapter(mAdapter);
        } else {

            List<SalesRepModel> salesRepModels = salesRepDto.getSalesReps();
            FilterAdapter mAdapter = new FilterAdapter(null, salesRepModels, null, this.salesRepModelList, GenerateInvoiceActivity.this, isRouteFilter);
            filterRecycler.setAdapter(mAdapter);
        }

        builder.setView(view);
        builder.setCancelable(false);
        // The buttons get null listeners here and real ones after show, because getButton returns
        // a button only once the dialog is shown. A listener set directly on the button replaces
        // the dialog's own handling, so it no longer closes by itself and each handler must
        // dismiss it.
        builder.setPositiveButton("Ok", null);

        builder.setNegativeButton("Cancel", null);

        final AlertDialog alert = builder.create();

        alert.setTitle("");
        alert.show();
        Button yesButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both branches do the same thing: reload with the selections as the dialog left
                // them.
                if (isRouteFilter) {
                    refreshView(routeModelList, salesRepModelList, invoicedOnly);
                } else {
                    refreshView(routeModelList, salesRepModelList, invoicedOnly);
                }
                alert.dismiss();
            }
        });

        Button noButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not roll back route ticks already applied by onItemClicked: a
                // non-empty route list is kept. The rep list is always emptied, whichever filter
                // was shown, and no reload happens until the next refresh.
                if (GenerateInvoiceActivity.this.routeModelList.size() == 0)
                    GenerateInvoiceActivity.this.routeModelList = new ArrayList<>();
                GenerateInvoiceActivity.this.salesRepModelList = new ArrayList<>();
                alert.dismiss();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the customer filter clears the customer, route and rep filters before
        // reloading; on the route or rep filter it only reloads with the current selections.
        // Returning false leaves the press unconsumed, so the view's click handler can run as
        // well.
        int id = v.getId();
        if (id == R.id.customer_filter) {
            this.customerId = 0;
            routeModelList = new ArrayList<>();
            salesRepModelList = new ArrayList<>();
            refreshView(routeModelList, salesRepModelList, invoicedOnly);
        } else if (id == R.id.routeFilter) {
            refreshView(routeModelList, salesRepModelList, invoicedOnly);
        } else if (id == R.id.salesRepFilter) {
            refreshView(routeModelList, salesRepModelList, invoicedOnly);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Show-orders rebuilds the ticked list first and opens the details fragment only when at
        // least one order is ticked.
        if (id == R.id.btn_show_orders) {
            loadSelectedOrders();
            if (selectedOrders.size() > 0)
                loadFragment(detailsFragment);
            else
                Popup.show(getApplicationContext(), "Select Orders First");
        } else if (id == R.id.createTripBtn) {
            generateInvoices();
        } else if (id == R.id.customer_filter) {
            setCustomer();
        } else if (id == R.id.routeFilter) {
            setRoutefilterOrSalesRepFilter(true);
        } else if (id == R.id.salesRepFilter) {
            setRoutefilterOrSalesRepFilter(false);
        }
    }

    /**
     * Bulk generation: the server makes an invoice for each ticked order from what is still to be
     * invoiced on it; the local order then carries the invoice and leaves the list.
     */
    private void generateInvoices() {
        // loadSelectedOrders also attaches any missing order lines before each order is formatted
        // to JSON below.
        loadSelectedOrders();
        if (selectedOrders.isEmpty()) {
            Popup.show(getApplicationContext(), "Select Orders First");
            return;
        }
        ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
        IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        // A one-element array lets the anonymous callback count down. With three orders, the third
        // callback takes the count from 1 to 0, which closes the dialog and reloads the list once.
        final int[] pending = {selectedOrders.size()};
        OnCompleteCallback each = new OnCompleteCallback() {
            @Override
            public void onComplete() {
                if (--pending[0] == 0) {
                    progressDialog.dismiss();
                    refreshView(routeModelList, salesRepModelList, invoicedOnly);
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed order counts as finished, so a single error cannot leave the progress
                // dialog open.
                onComplete();
            }
        };
        for (OrderModel order : selectedOrders) {
            // Every order shares the same callback object and counter, and the order's local id is
            // sent along with its JSON.
            syncManager.generateInvoice(formatter.toJson(order), order.getId(), this, each);
        }
    }

    /**
     * Rebuilds both selection lists from the ticks in orderModels, which refreshView must have
     * loaded first. Ticked orders contribute their order id to selectedOrderIds, while their lines
     * are loaded by local id and only when none are attached, so repeated presses do not reload
     * lines.
     */
    private void loadSelectedOrders() {
        this.selectedOrders = new ArrayList<>();
        selectedOrderIds = new ArrayList<>();
        for (OrderModel order : orderModels) {
            if (order.isSelectedOrder()) {
                this.selectedOrders.add(order);
                selectedOrderIds.add(order.getOrderId());
            }
        }
        for (OrderModel order : this.selectedOrders) {
            if (order.getOrderLineList() == null) {
                order.setOrderLineList(orderLines.getLines(order.getId()));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Both menus are inflated into one; the sort and summary items are shown and checked in
        // onPrepareOptionsMenu.
        inflater.inflate(R.menu.sync_all, menu);
        inflater.inflate(R.menu.ordersort, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Items are found by id in the combined menu, and their checks mirror the stored
        // preferences each time the menu is prepared.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.sortBySku) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setChecked(Preference.isSortOrdersBySku());
            } else if (menu.getItem(i).getItemId() == R.id.viewSummary) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setChecked(Preference.isShowOrdersSummary());
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Sync-all-pending sends the selected route ids and rep bpIds with the date fields'
        // dd-MM-yyyy text, not the converted query dates. An empty selection sends empty lists.
        if (itemId == R.id.action_sync_all_pending) {
            List<Integer> routeIds = new ArrayList<>();
            List<Integer> salesRepIds = new ArrayList<>();
            for (RouteModel r : routeModelList) {
                // The route ids go in the request's customer-id list.
                routeIds.add(r.getRouteId());
            }
            for (SalesRepModel s : salesRepModelList) {
                salesRepIds.add(s.getBpId());
            }
            fdate = fromDate.getText().toString();
            tdate = toDate.getText().toString();
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.show();
            AbstractSyncManagerFactory.getFactory().getDownloadManager()
                    .getAllPendingInvoice(getApplicationContext(), routeIds, salesRepIds, fdate, tdate, new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    progressDialog.dismiss();
                }

                @Override
                public void onComplete() {
                    // Completion is posted to the UI thread before dismissing and reloading, while
                    // the error path dismisses directly.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            refreshView(routeModelList, salesRepModelList, invoicedOnly);
                        }
                    });
                }
            });

        } else if (itemId == R.id.sortBySku) {
            // Flips the stored preference, mirrors it on the item and calls the details fragment's
            // refreshView; the fragment instance exists from intUi even if it has never been
            // shown.
            Preference.setSortOrdersBySku(!Preference.isSortOrdersBySku());
            item.setChecked(Preference.isSortOrdersBySku());
            detailsFragment.refreshView();
        } else if (itemId == R.id.viewSummary) {
            Preference.setShowOrdersSummary(!Preference.isShowOrdersSummary());
            item.setChecked(Preference.isShowOrdersSummary());
            detailsFragment.refreshView();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClicked(Object clickedItem) {
        // Unticking removes the first entry with the same id and leaves the label unchanged.
        // Ticking sets the label and appends the item without checking for an existing entry.
        if (clickedItem instanceof RouteModel) {
            RouteModel routeModel = (RouteModel) clickedItem;
            if (!routeModel.getIsChecked()) {
                for (RouteModel route : routeModelList) {
                    if (routeModel.getRouteId() == route.getRouteId()) {
                        routeModelList.remove(route);
                        // Breaking right after the removal means the loop's iterator is never
                        // advanced over the changed list.
                        break;
                    }
                }
                return;
            }
            textrecord.setText(routeModel.getRouteName() != null ? routeModel.getRouteName() : routeModel.getCode());
            this.routeModelList.add(routeModel);
        } else if (clickedItem instanceof SalesRepModel) {

            SalesRepModel salesRepModel = (SalesRepModel) clickedItem;
            if (!salesRepModel.isSelected()) {
                for (SalesRepModel sl : this.salesRepModelList) {
                    if (sl.getBpId() == salesRepModel.getBpId()) {
                        this.salesRepModelList.remove(sl);
                        break;
                    }
                }
                return;
            }
            // Shows the rep's login name, or the plain name when that is null.
            textsalesrep.setText(salesRepModel.getLoginUserName() != null ? salesRepModel.getLoginUserName() : salesRepModel.getName());
            this.salesRepModelList.add(salesRepModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onItemChecked(Object clickedItem) {

    }

    @Override
    public void onItemMultyCheck(Object clickedItem) {

    }

    @Override
    public void onItemLongClick(Object clickedItem) {
        OrderModel selectedOrder = (OrderModel) clickedItem;
        // An order that already has a sales record on this trip plan opens the sales-records list
        // for that customer and order, including completed records. Otherwise a new sale is
        // started from the order, and its result returns to onActivityResult with request code 99.
        if (salesRecord.getExistingRecord(selectedOrder.getOrderId(), routeTripPlanID).size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
            bundle.putInt(ActivityTriplans.KEY_BP_ID, (selectedOrder != null ? selectedOrder.getCustomerId() : 0));
            bundle.putBoolean("FILTER_SHOW_COMPLETED", true);
            bundle.putBoolean(ActivityTriplans.SELECTED_BP_ORDER_ONLY, true);
            bundle.putInt(ActivityTriplans.SELECTED_ORDER_ID, selectedOrder.getOrderId());
            bundle.putInt("salesRepId", selectedSalesRep);
            Intent intent = new Intent(this, ActivitySalesRecords.class);
            intent.putExtras(bundle);
            // Started as a new task without a result, so nothing from this screen comes back to
            // onActivityResult.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key", "new");
            bundle.putInt(ActivityTriplans.KEY_BP_ID, selectedOrder.getCustomerId());
            bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
            bundle.putInt("orderId", selectedOrder.getOrderId());
            bundle.putString("orderDocumentNo", selectedOrder.getOrderNo());
            bundle.putInt("salesRepId", selectedSalesRep);
            bundle.putBoolean("fromOrder", true);
            Intent intent = new Intent(this, ActivitySalesLines.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 99);
        }
    }

    /**
     * Both date fields open a picker and hide the keyboard. A picked date is shown as given, its
     * year-month-day form is stored for the query, and then the list reloads.
     */
    private void setDates() {
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(toDate.getWindowToken(), 0);
                new IbrDatePicker(GenerateInvoiceActivity.this, "-",
                        new DialogCallback() {
                            @Override
                            public void onDialogOk(int requestcode, Object object) {
                                // Only a StringBuilder result is applied; any other object is
                                // ignored.
                                if (object instanceof StringBuilder) {
                                    toDate.setText(((StringBuilder) object)
                                            .toString());
                                    String dateStr = toDate.getText().toString();
                                    try {
                                        Date date = new SimpleDateFormat("dd-MM-yyyy").parse(dateStr);
                                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        parsedtoDate = myFormat.format(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    refreshView(routeModelList, salesRepModelList, invoicedOnly);
                                }
                            }

                            @Override
                            public void onDialogCancel() {

                            }
                        });
            }
        });
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(fromDate.getWindowToken(), 0);
                new IbrDatePicker(GenerateInvoiceActivity.this, "-",
                        new DialogCallback() {
                            @Override
                            public void onDialogOk(int requestcode, Object object) {
                                if (object instanceof StringBuilder) {
                                    fromDate.setText(((StringBuilder) object)
                                            .toString());
                                    String dateStr = fromDate.getText().toString();
                                    try {
                                        Date date = new SimpleDateFormat("dd-MM-yyyy").parse(dateStr);
                                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        parsedFDate = myFormat.format(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    refreshView(routeModelList, salesRepModelList, invoicedOnly);
                                }
                            }

                            @Override
                            public void onDialogCancel() {


                            }
                        });
            }
        });
    }

    @Override
    public void onCustomerSearchOk(Object object) {
        // Picking a customer replaces the route and rep filters with empty lists, so the next
        // query gets the customer id with no route or rep selections.
        CustomerModel customer = (CustomerModel) object;
        customerId = customer.getCustomerId();
        customerId = customer.getCustomerId();
        textcustomer.setText(customer.getName());
        routeModelList = new ArrayList<>();
        salesRepModelList = new ArrayList<>();
        refreshView(routeModelList, salesRepModelList, invoicedOnly);
    }
}
