/*
 * onStart calls refreshView, which runs one database query built from all the filter state:
 * customerId, the chosen routes and sales reps, the two parsed dates and isInvoice. It then
 * rebuilds the list adapter. Each filter control edits that state and calls refreshView again: the
 * customer search dialog, the route and sales-rep dialogs, the date pickers, and the long-press
 * reset. The sync menu item downloads from the server and then reloads the same way. The ticks are
 * held in the OrderModel rows. loadSelectedOrders copies them into selectedOrders and
 * selectedOrderIds before either the detail fragment is shown or the orders are added to the trip.
 * The static is_in_checkbox_mode is recomputed from the ticks on every reload.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.adapters.DeliveryCustomerAdapter;
import com.lornevex.apps.shared.customershipment.adapters.DeliveryItemsAdapter;
import com.lornevex.apps.shared.customershipment.adapters.FilterAdapter;
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialog;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialogCallback;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.GridSpacingItemDecoration;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Delivery plan: the orders still to be delivered (or, with the shipment-download-invoice setting,
 * the invoices), downloaded from the server and filtered by customer, route, sales rep and date.
 * A tap on an order shows its lines; ticked orders are opened together in DeliveryLinesFragment,
 * which totals their quantities and weights and prints them, or are put on the selected trip for
 * delivery.
 */
public class ActivityDeliveryPlan extends BaseActivity implements CustomerSearchDialogCallback,
        AdapterActionCallback, AdapterCheckboxCallback, View.OnClickListener, View.OnLongClickListener {

    /**
     * True while at least one order is ticked: a row tap then ticks or unticks its order instead of
     * showing its lines.
     */
    public static boolean is_in_checkbox_mode = false;
    /** Invoices rather than orders are planned (the shipment-download-invoice setting). */
    public boolean isInvoice;
    /** The order ids of the ticked orders, read by DeliveryLinesFragment. */
    public ArrayList<Integer> selectedOrderIds = new ArrayList<>();
    /**
     * Rebuilt by loadSelectedOrders. It holds the same OrderModel objects as orderModels, so a
     * change made through getSelectedOrders reaches the rows.
     */
    private ArrayList<OrderModel> selectedOrders = new ArrayList<>();

    /**
     * 0 means no customer is chosen. It is set by the customer search and reset to 0 by a long
     * press on the customer filter.
     */
    private int customerId;
    /**
     * Taken from the launching intent. It is EMPTY_TRIPPLAN when no trip was passed, and then
     * addToCurrentTrip only shows a message.
     */
    private int routeTripPlanID;
    /**
     * The dates as yyyy-MM-dd for the database query, converted from the dd-MM-yyyy text of the
     * date fields. Both stay empty until a date is picked.
     */
    private String parsedFDate = "", parsedToDate = "";
    /**
     * The rows on screen. Their ticks (isSelectedOrder) are what hasTickedOrder and
     * loadSelectedOrders read.
     */
    private List<OrderModel> orderModels = new ArrayList<>();
    /**
     * The routes ticked in the route dialog. The same list object is handed to FilterAdapter and
     * edited by onItemClicked while routes are ticked.
     */
    private List<RouteModel> routeModelList = new ArrayList<>();
    /**
     * The sales reps ticked in the sales-rep dialog, shared with FilterAdapter and onItemClicked
     * in the same way as the routes.
     */
    private List<SalesRepModel> salesRepModelList = new ArrayList<>();
    private RecyclerView orderList;
    private TextView textRoute, textCustomer, textSalesRep, msgText;
    private EditText fromDate, toDate;
    private View mainLayout;
    private RelativeLayout bottomLay;
    /**
     * Created once and reused each time; the sort and summary menu items call its refreshView.
     */
    private DeliveryLinesFragment detailsFragment;
    /**
     * The table helpers are created once in onCreate and reused by every query and insert in this
     * screen.
     */
    private Orders orders;
    private OrderLines orderLines;
    private Customer customer;
    private RouteShipmentRecord routeShipmentRecord;
    private SalesRepDto salesRepDto;

    /**
     * Returns the list built by the most recent loadSelectedOrders call; it is empty before the
     * first call.
     */
    public ArrayList<OrderModel> getSelectedOrders() {
        return selectedOrders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_plan);
        setTitle("Delivery Plan");
        orders = new Orders(getApplicationContext());
        orderLines = new OrderLines(getApplicationContext());
        customer = new Customer(getApplicationContext());
        routeShipmentRecord = new RouteShipmentRecord(getApplicationContext());
        salesRepDto = new SalesRepDto(getApplicationContext());
        // Read once here, so a change to the setting takes effect the next time this screen is
        // created.
        isInvoice = SettingsManger.getInstance().getCommonSettings().isShipmentDownloadInvoice();
        // The flag is static and may still be true from an earlier instance of this screen, so it
        // is reset.
        is_in_checkbox_mode = false;

        Button showOrders = findViewById(R.id.btn_show_orders);
        showOrders.setOnClickListener(this);
        // New trips are not made from the plan here; the orders go on the selected trip.
        findViewById(R.id.createTripBtn).setVisibility(View.GONE);
        Button addToTrip = findViewById(R.id.addtoCurrentTripBtn);
        addToTrip.setText("Add To Current Trip");
        addToTrip.setOnClickListener(this);
        // Without the extra the id is EMPTY_TRIPPLAN.
        routeTripPlanID = getIntent().getIntExtra(ActivityTriplans.TRIPPLAN_KEY, ActivityTriplans.EMPTY_TRIPPLAN);
        findViewById(R.id.customer_filter).setOnClickListener(this);
        findViewById(R.id.routeFilter).setOnClickListener(this);
        findViewById(R.id.salesRepFilter).setOnClickListener(this);
        findViewById(R.id.customer_filter).setOnLongClickListener(this);
        textRoute = findViewById(R.id.textstatus);
        textCustomer = findViewById(R.id.textcustomer);
        textSalesRep = findViewById(R.id.text_date);
        msgText = findViewById(R.id.msgText);
        fromDate = findViewById(R.id.dateFrom);
        toDate = findViewById(R.id.dateTo);
        mainLayout = findViewById(R.id.mainLayout);
        bottomLay = findViewById(R.id.relativeLayout8);
        orderList = findViewById(R.id.orderedCustomerList);
        orderList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        orderList.setItemAnimator(new DefaultItemAnimator());
        orderList.addItemDecoration(new ItemDecorator(getApplicationContext()));
        // Each date field gets its own picker handler; isFrom chooses which parsed date it sets.
        setDatePicker(fromDate, true);
        setDatePicker(toDate, false);
        // Created here but attached only when Show Orders finds at least one ticked order.
        detailsFragment = new DeliveryLinesFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start picks up table changes made while another screen was in front.
        refreshView();
    }

    /** Reloads the orders of the current filters from the database. */
    public void refreshView() {
        // Names only the first chosen route, using its code when the name is null. "Select Route"
        // is shown when none is chosen.
        textRoute.setText(routeModelList.isEmpty() ? "Select Route"
                : routeModelList.get(0).getRouteName() != null ? routeModelList.get(0).getRouteName() : routeModelList.get(0).getCode());
        // The query runs fresh on each call with every filter and the invoice flag together.
        orderModels = orders.getAll(customerId, routeModelList, salesRepModelList, parsedFDate, parsedToDate, isInvoice);
        msgText.setVisibility(orderModels.isEmpty() ? View.VISIBLE : View.GONE);
        msgText.setText(orderModels.isEmpty() ? "No orders to deliver" : "");
        // Recomputed from the reloaded rows so that the tap mode matches the ticks, for example
        // after addToCurrentTrip.
        is_in_checkbox_mode = hasTickedOrder();
        // This activity serves as both the click callback and the checkbox callback of the
        // adapter.
        orderList.setAdapter(new DeliveryCustomerAdapter(this, orderModels, this, this, false));
    }

    /**
     * Stops at the first ticked order and returns false for an empty list.
     */
    private boolean hasTickedOrder() {
        for (OrderModel order : orderModels) {
            if (order.isSelectedOrder())
                return true;
        }
        return false;
    }

    /** Downloads the orders (or invoices) still to be delivered, for the chosen customer and dates. */
    private void downloadOrders() {
        // When no customer is chosen an empty id list is sent, so 0 is never passed as a customer
        // id.
        List<Integer> customerIds = new ArrayList<>();
        if (customerId > 0)
            customerIds.add(customerId);
        // The download takes the date fields' text as shown (dd-MM-yyyy from the picker), not
        // parsedFDate or parsedToDate.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getAllOrdersForDelivery(this, 0, true,
                customerIds, new ArrayList<Integer>(), fromDate.getText().toString(), toDate.getText().toString(),
                isInvoice, 0, new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        // The callback may arrive off the main thread, so the reload, which
                        // touches views, is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshView();
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * Both lists are rebuilt from scratch, so an order unticked since the last call drops out. The
     * two lists stay index-aligned: selectedOrderIds.get(i) is the order id of
     * selectedOrders.get(i). New list objects replace the old ones, so a reader still holding an
     * old list keeps its old contents.
     */
    private void loadSelectedOrders() {
        selectedOrders = new ArrayList<>();
        selectedOrderIds = new ArrayList<>();
        for (OrderModel order : orderModels) {
            if (order.isSelectedOrder()) {
                selectedOrders.add(order);
                selectedOrderIds.add(order.getOrderId());
            }
        }
    }

    /**
     * Puts the ticked orders on the selected trip for delivery: a draft shipment per order with a
     * line for what is still to be delivered of each order line. The orders then leave the plan
     * and show in the trip's delivery details (return pickups for returns).
     */
    private void addToCurrentTrip() {
        loadSelectedOrders();
        if (routeTripPlanID == ActivityTriplans.EMPTY_TRIPPLAN) {
            Popup.show(getApplicationContext(), "Select A Trip First");
            return;
        }
        if (selectedOrders.isEmpty()) {
            Popup.show(getApplicationContext(), "Select Orders First");
            return;
        }
        Shipments shipments = new Shipments(getApplicationContext());
        ShipmentLines shipmentLines = new ShipmentLines(getApplicationContext());
        int profileId = AppController.getInstance().getSelectedProfileId();
        for (OrderModel order : selectedOrders) {
            // A shipment is made only when this trip has no active shipment for the order or
            // invoice, so adding the same order twice does not create a second one. The order is
            // marked shipped in either case.
            if (shipments.getAllActiveShipments(order.getOrderId(), order.getInvoiceId(), routeTripPlanID) == null) {
                // The document number is the invoice number in invoice mode and the order number
                // otherwise. The same "D" code is passed to the shipment here and to its lines
                // below.
                int shipmentId = shipments.insert(null, isInvoice ? order.getInvoiceDocNo() : order.getOrderNo(), order.getCustomerId(),
                        CommonUtils.getDate(), CommonUtils.getDefaultDateFormat(), null, profileId, "D", order.getLocationId(),
                        0, 0, order.getOrderId(), order.getSalesRepId(), CommonUtils.quoteString(order.getDocType()),
                        routeTripPlanID, order.getInvoiceId());
                List<ShipmentLinesModel> lines = new ArrayList<>();
                for (OrderLinesModel line : orderLines.getLines(order.getId())) {
                    BigDecimal ordered = line.getRefQty() != null ? line.getRefQty() : line.getQty();
                    // Worked example: ordered 10 and delivered 4 gives a line of 6. Delivered 10
                    // or more leaves 0 or less, and that line is skipped.
                    BigDecimal remaining = line.getQtyDelivered() != null ? ordered.subtract(line.getQtyDelivered()) : ordered;
                    // Only lines with something left are kept, so a fully delivered order still
                    // gets a shipment, but with no lines.
                    if (remaining.signum() > 0)
                        lines.add(new ShipmentLinesModel(line, remaining, order.getOrderId(), order.getCustomerId(),
                                shipmentId, order.getLocationId(), order.getInvoiceId()));
                }
                // All of the shipment's lines are written in one call after the loop.
                shipmentLines.insert(lines, "D", 0, null);
            }
            // Updated by the row id getId, whereas the shipment was keyed by getOrderId.
            orders.updateShipped(order.getId());
        }
        // The count covers every ticked order, including any that already had a shipment on this
        // trip.
        Popup.show(getApplicationContext(), selectedOrders.size() + " Orders Added To Trip");
        refreshView();
    }

    private void loadFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        // The listener brings the list and buttons back once back navigation has removed the
        // detail fragment, then unregisters itself. Each call therefore adds one listener, which
        // lives until that pop.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                if (fm.findFragmentByTag("detailFragment") == null) {
                    mainLayout.setVisibility(View.VISIBLE);
                    bottomLay.setVisibility(View.VISIBLE);
                    fm.removeOnBackStackChangedListener(this);
                }
            }
        });
        // Hidden before the commit so that the list does not show behind the fragment.
        mainLayout.setVisibility(View.GONE);
        bottomLay.setVisibility(View.GONE);
        FragmentTransaction transaction = fm.beginTransaction();
        // "detailFragment" is the tag the listener looks for. Together with addToBackStack, Back
        // returns to the plan.
        transaction.replace(R.id.detail_fragment_container, fragment, "detailFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /** The lines of one order, with what is still to be delivered of each. */
    private void showOrderLines(OrderModel order) {
        List<ShipmentLinesModel> lines = new ArrayList<>();
        for (OrderLinesModel line : orderLines.getLines(order.getId())) {
            // A null ordered quantity counts as 0. Unlike addToCurrentTrip, lines with nothing
            // left or a negative remainder are still listed: ordered 12 and delivered 5 shows 7.
            BigDecimal ordered = line.getQty() != null ? line.getQty() : BigDecimal.ZERO;
            // Shipment id 0 is passed because no shipment is stored here.
            ShipmentLinesModel shipmentLine = new ShipmentLinesModel(line, ordered, order.getOrderId(),
                    order.getCustomerId(), 0, order.getLocationId(), order.getInvoiceId());
            // The line is built with the full ordered quantity, which is then overwritten with the
            // remainder.
            shipmentLine.setQty(line.getQtyDelivered() != null ? ordered.subtract(line.getQtyDelivered()) : ordered);
            lines.add(shipmentLine);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.filter_selection, null);
        RecyclerView recycler = view.findViewById(R.id.filterRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new DeliveryItemsAdapter(lines, this, this));
        // Nothing is saved from this dialog; Ok only closes it.
        new AlertDialog.Builder(this)
                .setTitle(order.getCustomerName() + " " + (isInvoice ? order.getInvoiceDocNo() : order.getOrderNo()))
                .setView(view)
                .setPositiveButton("Ok", null)
                .show();
    }

    private void setCustomer() {
        // Lists customers from the local table; the choice comes back through onCustomerSearchOk.
        CustomerSearchDialog.newInstance(customer.selectAll(false, true, 0), 0, false,
                false, false, false).show(getFragmentManager(), "");
    }

    /**
     * One dialog serves both filters. The route adapter gets all routes plus the chosen routes;
     * the sales-rep adapter gets all reps plus the chosen reps. Ticks go to onItemClicked, which
     * edits those lists directly.
     */
    private void showFilter(final boolean isRouteFilter) {
        View view = LayoutInflater.from(this).inflate(R.layout.filter_selection, null);
        RecyclerView filterRecycler = view.findViewById(R.id.filterRecycler);
        filterRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        filterRecycler.addItemDecoration(new GridSpacingItemDecoration(20));
        if (isRouteFilter)
            filterRecycler.setAdapter(new FilterAdapter(routeShipmentRecord.selectAll(0), null, routeModelList, null, this, true));
        else
            filterRecycler.setAdapter(new FilterAdapter(null, salesRepDto.getSalesReps(), null, salesRepModelList, this, false));
        // Because the dialog cannot be cancelled, it closes through Ok, which reloads with the
        // edited filter.
        new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("Ok", (dialog, which) -> refreshView())
                .show();
    }

    private void setDatePicker(final EditText field, final boolean isFrom) {
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IbrDatePicker(ActivityDeliveryPlan.this, "-", new DialogCallback() {
                    @Override
                    public void onDialogOk(int requestcode, Object object) {
                        // Only a StringBuilder result counts as a picked date; any other result is
                        // ignored.
                        if (object instanceof StringBuilder) {
                            field.setText(object.toString());
                            try {
                                // Converts the shown dd-MM-yyyy text into yyyy-MM-dd for the
                                // query, so day and year swap places.
                                Date date = new SimpleDateFormat("dd-MM-yyyy").parse(object.toString());
                                String parsed = new SimpleDateFormat("yyyy-MM-dd").format(date);
                                if (isFrom)
                                    parsedFDate = parsed;
                                else
                                    parsedToDate = parsed;
                            } catch (ParseException e) {
                                // On a parse failure the field still shows the text, the parsed
                                // date keeps its earlier value, and the list reloads anyway.
                                e.printStackTrace();
                            }
                            refreshView();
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_show_orders) {
            // The ticks are read fresh so that the fragment sees the current selectedOrderIds.
            loadSelectedOrders();
            if (selectedOrders.size() > 0)
                loadFragment(detailsFragment);
            else
                Popup.show(getApplicationContext(), "Select Orders First");
        } else if (id == R.id.addtoCurrentTripBtn) {
            addToCurrentTrip();
        } else if (id == R.id.customer_filter) {
            setCustomer();
        } else if (id == R.id.routeFilter) {
            showFilter(true);
        } else if (id == R.id.salesRepFilter) {
            showFilter(false);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the customer filter clears every filter.
        customerId = 0;
        textCustomer.setText("");
        textSalesRep.setText("");
        // New empty lists replace the chosen routes and reps, so the next filter dialog starts
        // with nothing chosen.
        routeModelList = new ArrayList<>();
        salesRepModelList = new ArrayList<>();
        refreshView();
        // Returning true consumes the press, so no click on the customer filter follows it.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sync_all, menu);
        inflater.inflate(R.menu.ordersort, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The check marks are set from the stored preferences each time the menu is prepared, so
        // they stay right after the screen is recreated.
        MenuItem sortBySku = menu.findItem(R.id.sortBySku);
        if (sortBySku != null)
            sortBySku.setChecked(Preference.isSortOrdersBySku());
        MenuItem viewSummary = menu.findItem(R.id.viewSummary);
        if (viewSummary != null)
            viewSummary.setChecked(Preference.isShowOrdersSummary());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_sync_all_pending) {
            downloadOrders();
        } else if (itemId == R.id.sortBySku) {
            // Flips the stored preference and reads it back to set the check mark. The same
            // applies to the summary item below.
            Preference.setSortOrdersBySku(!Preference.isSortOrdersBySku());
            item.setChecked(Preference.isSortOrdersBySku());
            // The detail fragment reloads so that the new setting applies.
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
        if (clickedItem instanceof OrderModel) {
            showOrderLines((OrderModel) clickedItem);
        } else if (clickedItem instanceof List) {
            // The order list with its ticks changed (a row or the header checkbox).
            is_in_checkbox_mode = hasTickedOrder();
        } else if (clickedItem instanceof RouteModel) {
            RouteModel routeModel = (RouteModel) clickedItem;
            // The route is matched by id and removed, then added back only if it is ticked. The
            // list therefore never holds the same route twice, and it keeps the latest object.
            for (RouteModel route : routeModelList) {
                if (route.getRouteId() == routeModel.getRouteId()) {
                    routeModelList.remove(route);
                    break;
                }
            }
            if (routeModel.getIsChecked())
                routeModelList.add(routeModel);
        } else if (clickedItem instanceof SalesRepModel) {
            SalesRepModel salesRepModel = (SalesRepModel) clickedItem;
            // Same id-matched replace as for routes, keyed by getBpId.
            for (SalesRepModel rep : salesRepModelList) {
                if (rep.getBpId() == salesRepModel.getBpId()) {
                    salesRepModelList.remove(rep);
                    break;
                }
            }
            if (salesRepModel.isSelected())
                salesRepModelList.add(salesRepModel);
            // Only the first chosen rep's name is shown, or nothing when none is chosen.
            textSalesRep.setText(salesRepModelList.isEmpty() ? "" : salesRepModelList.get(0).getName());
        }
    }

    @Override
    public void onItemLongClick(Object clickedItem) {
    }

    @Override
    public void onItemChecked(Object clickedItem) {
    }

    @Override
    public void onItemMultyCheck(Object clickedItem) {
    }

    @Override
    public void onCustomerSearchOk(Object object) {
        CustomerModel selected = (CustomerModel) object;
        // Sets the customer filter by id; the list reloads right after the name is shown.
        customerId = selected.getCustomerId();
        textCustomer.setText(selected.getName());
        refreshView();
    }
}
