/*
 * Gathers customers into selectedCustomerList from three sources: the route spinner, the "Other
 * Routes" dialog and a checkbox picker over all customers. Every source goes through addCustomers,
 * which skips any customer and location pair already selected or already on the edited trip.
 * submit checks the input, writes the plan and its lines to the local tables, records
 * storedTripId, and hands the id to upload. upload either closes at once when offline, or sends
 * the data, downloads the plans again and then closes with RESULT_OK. The static
 * is_in_checkbox_mode flag is shared with the customer adapter: it is turned on in onCreate and
 * onActivityResult and off in onDestroy.
 */
package com.lornevex.apps.shared.addNewTripPlans;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Creates a trip plan (route mode: sales rep, date, route and customers) or a till (POS mode:
 * sales rep and date), stores it as "new" with a local id, and uploads it (syncRouteplan) and
 * fetches the plans again. In edit mode ("isEdit", "tripPlanId") it adds customers to an existing
 * trip and uploads them (editTripPlan). A new route can be made on the way (AddRouteActivity).
 */
public class ActivityAddTripPlans extends AppCompatActivity implements AdapterCheckboxCallback {

    /** The format trip start and end dates are stored and sent in. */
    public static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    /** While true, a tap on a customer row of the pickers checks or clears it. */
    public static boolean is_in_checkbox_mode = false;
    /**
     * Matched in onActivityResult to reload the routes after AddRouteActivity returns.
     */
    static final int REQUEST_ADD_ROUTE = 21;
    private static final String TAG = "ActivityAddTripPlans";

    EditText docNo, date, endDate;
    Spinner salesRepSpinner, routeSpinner;
    TextView customerCount;
    Button otherRoutes, showSelected, submit;
    View addRoute, addCustomers, selectedCard;
    /**
     * isTill is the inverse of the route-mode setting; isEdit comes from the intent.
     */
    boolean isTill, isEdit;
    /**
     * The trip being extended in edit mode; 0 when the extra is absent.
     */
    int tripPlanId;
    Customer customer;
    RouteShipmentRecord routeShipmentRecord;
    SalesRepDto salesRepDto;
    Tripplans tripplans;
    TripplanLines tripplanLines;
    /**
     * Index 0 is a placeholder "no sales rep" entry, so spinner positions map straight to this
     * list.
     */
    List<SalesRepModel> salesRepModels = new ArrayList<>();
    /**
     * The route spinner has "No Route" at position 0, so spinner position p maps to index p - 1
     * here; the "Other Routes" dialog maps its indexes directly.
     */
    List<RouteModel> routeModels = new ArrayList<>();
    /**
     * submit refuses to create a plan while this is 0.
     */
    int salesRepId;
    /**
     * Compared by reference in the route spinner listener to ignore a repeated selection.
     */
    RouteModel selectedRoute;
    /**
     * The customers that become new trip lines; it is replaced with a fresh list whenever the
     * spinner route changes.
     */
    List<CustomerModel> selectedCustomerList = new ArrayList<>();
    /**
     * Filled only in edit mode: the customers already on the trip, used only to skip duplicates.
     */
    List<CustomerModel> tripCustomers = new ArrayList<>();
    /** The trip whose plan or lines are already stored, so another submit only uploads again. */
    Integer storedTripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_trip_plans);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        tripPlanId = getIntent().getIntExtra("tripPlanId", 0);
        // A till is made whenever route mode is off, so isTill does not depend on the intent.
        isTill = !SettingsManger.getInstance().getCommonSettings().isRouteMode();
        // Lets a tap on an adapter row toggle its checked flag; that flag is all the pickers read.
        is_in_checkbox_mode = true;

        customer = new Customer(getApplicationContext());
        routeShipmentRecord = new RouteShipmentRecord(getApplicationContext());
        salesRepDto = new SalesRepDto(getApplicationContext());
        tripplans = new Tripplans(getApplicationContext());
        tripplanLines = new TripplanLines(getApplicationContext());

        docNo = findViewById(R.id.text_docNo);
        date = findViewById(R.id.text_date);
        endDate = findViewById(R.id.text_endDate);
        salesRepSpinner = findViewById(R.id.spinner_salesRep);
        routeSpinner = findViewById(R.id.spinner_route);
        customerCount = findViewById(R.id.selected_customer_count);
        otherRoutes = findViewById(R.id.btnRoutesPopUp);
        showSelected = findViewById(R.id.btn_lines_show);
        submit = findViewById(R.id.btn_submit);
        addRoute = findViewById(R.id.add_route);
        addCustomers = findViewById(R.id.btn_lines);
        selectedCard = findViewById(R.id.cardView);

        // Starts on today's date; submit later appends a start-of-day time to it.
        date.setText(CommonUtils.getDate());
        date.setOnClickListener(datePicker(date));
        endDate.setOnClickListener(datePicker(endDate));
        // Runs in edit mode as well, so salesRepId holds the logged-in rep even though the spinner
        // is hidden.
        setSalesRepSpinner();
        setRouteSpinner();

        // Edit mode hides the header fields, because the new lines go to the existing trip and no
        // new plan is made.
        if (isEdit) {
            // The trip may be missing, in which case the title ends with an empty code.
            TripplanModel trip = tripplans.getTripPlan(tripPlanId, false);
            tripCustomers = customer.getCustomersOfTrip(tripPlanId, 0, false);
            setTitle("Add Customers To " + (trip != null ? trip.getTripCode() : ""));
            for (int id : new int[]{R.id.text_docNo, R.id.text_date, R.id.text_endDate, R.id.salesRepTitle, R.id.spinner_salesRep,
                    R.id.routeTitle, R.id.spinner_route}) {
                findViewById(id).setVisibility(View.GONE);
            }
        } else {
            setTitle(isTill ? "New Till" : "New Trip Plan");
        }
        // A till has no route or customers, so only the sales rep and date stay visible.
        if (isTill) {
            for (View view : new View[]{findViewById(R.id.routeTitle), routeSpinner, otherRoutes, addRoute, addCustomers, selectedCard, showSelected}) {
                view.setVisibility(View.GONE);
            }
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        addRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ActivityAddTripPlans.this, AddRouteActivity.class), REQUEST_ADD_ROUTE);
            }
        });
        addCustomers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker over every customer; the checked ones are added through addCustomers.
                showCustomerPicker(customer.getAllCustmers(), false);
            }
        });
        View.OnClickListener showSelection = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker over the current selection itself; the checked ones are removed.
                showCustomerPicker(selectedCustomerList, true);
            }
        };
        selectedCard.setOnClickListener(showSelection);
        showSelected.setOnClickListener(showSelection);
        otherRoutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOtherRoutes();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The route spinner's first callback is at position 0 with no route, which equals the null
        // selectedRoute, so it returns early and the count stays at 0.
        updateCount();
    }

    @Override
    protected void onDestroy() {
        // The flag is static, so it is reset here; otherwise it would stay on for other users of
        // the adapter.
        is_in_checkbox_mode = false;
        super.onDestroy();
    }

    /**
     * Builds a click listener that writes the picked date into the given field; a cancel keeps the
     * old text.
     */
    private View.OnClickListener datePicker(final EditText field) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IbrDatePicker(ActivityAddTripPlans.this, "-", new DialogCallback() {
                    @Override
                    public void onDialogOk(int requestCode, Object data) {
                        if (data instanceof StringBuilder) {
                            // The picker result is a StringBuilder, and the empty-string
                            // concatenation turns it into a String.
                            field.setText("" + data);
                        }
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });
            }
        };
    }

    /** The sales reps, the logged-in one chosen first. */
    private void setSalesRepSpinner() {
        // The placeholder is inserted at 0 into the list the DAO returns, so positions line up
        // with the names list.
        salesRepModels = salesRepDto.getSalesReps();
        SalesRepModel none = new SalesRepModel();
        none.setName("No SalesRep Selected");
        salesRepModels.add(0, none);
        SalesRepModel loggedIn = AppController.getInstance().getselectedSalesRep();
        List<String> names = new ArrayList<>();
        int selection = 0;
        for (int i = 0; i < salesRepModels.size(); i++) {
            SalesRepModel rep = salesRepModels.get(i);
            // Shows the login user name when there is one, otherwise the rep's name.
            names.add(rep.getLoginUserName() != null ? rep.getLoginUserName() : rep.getName());
            // i > 0 skips the placeholder; if no rep matches the logged-in one, the selection
            // stays on the placeholder.
            if (loggedIn != null && i > 0 && rep.getBpId() == loggedIn.getBpId()) {
                selection = i;
            }
        }
        salesRepSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        salesRepSpinner.setSelection(selection);
        // Set here directly rather than left to the listener, so submit has a value even if the
        // spinner is hidden and never fires.
        salesRepId = salesRepModels.get(selection).getBpId();
        salesRepSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                salesRepId = salesRepModels.get(position).getBpId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** The routes; choosing one makes its customers the trip's customers. */
    private void setRouteSpinner() {
        routeModels = routeShipmentRecord.selectAll(0);
        List<String> names = new ArrayList<>();
        names.add("No Route");
        for (RouteModel route : routeModels) {
            names.add(route.getRouteName() != null ? route.getRouteName() : route.getCode());
        }
        routeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        routeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 2 picks routeModels[1]; position 0 means no route.
                RouteModel route = position > 0 ? routeModels.get(position - 1) : null;
                // Selecting the same route again keeps the manual additions and removals; it also
                // absorbs the spinner's first callback.
                if (route == selectedRoute) {
                    return;
                }
                selectedRoute = route;
                // Switching route drops the earlier route's customers and any manual changes; it
                // does not merge them.
                selectedCustomerList = new ArrayList<>();
                if (route != null) {
                    // Goes through addCustomers, so in edit mode customers already on the trip are
                    // skipped.
                    addCustomers(customer.getRouteCustmers(route.getRouteId()));
                }
                updateCount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Adds the customers of more routes to the trip. */
    private void showOtherRoutes() {
        // Lists every route without a "No Route" entry, so dialog index i is routeModels[i]; all
        // boxes start unchecked each time the dialog opens.
        final String[] names = new String[routeModels.size()];
        final boolean[] checked = new boolean[routeModels.size()];
        for (int i = 0; i < routeModels.size(); i++) {
            names[i] = routeModels.get(i).getRouteName() != null ? routeModels.get(i).getRouteName() : routeModels.get(i).getCode();
        }
        new AlertDialog.Builder(this).setTitle("Other Routes")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Tracks the boxes locally, because only the Add button acts on them.
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                // Routes are added on top of the current selection, with
                                // duplicates skipped.
                                addCustomers(customer.getRouteCustmers(routeModels.get(i).getRouteId()));
                            }
                        }
                        updateCount();
                    }
                }).show();
    }

    /** Adds customers not yet on the trip (one line per customer location). */
    void addCustomers(List<CustomerModel> customers) {
        // A customer counts as present when both its customer id and location id match; for
        // example, one customer at two locations gives two lines.
        for (CustomerModel model : customers) {
            boolean present = false;
            for (CustomerModel c : selectedCustomerList) {
                // The flag is OR-ed over the whole list, so one match is enough and the loop does
                // not stop early.
                present |= c.getCustomerId() == model.getCustomerId() && c.getLocationId() == model.getLocationId();
            }
            for (CustomerModel c : tripCustomers) {
                present |= c.getCustomerId() == model.getCustomerId() && c.getLocationId() == model.getLocationId();
            }
            if (!present) {
                // Models from the picker arrive with the flag still true, so it is cleared to keep
                // them unchecked in later views.
                model.setIsChecked(false);
                selectedCustomerList.add(model);
            }
        }
    }

    /**
     * Shows how many customers are selected; every change to the selection calls it afterwards.
     */
    void updateCount() {
        customerCount.setText(String.valueOf(selectedCustomerList.size()));
    }

    /**
     * A list of customers with check boxes: from all customers the checked ones are added, from
     * the selection the checked ones are removed.
     */
    void showCustomerPicker(final List<CustomerModel> customers, final boolean isSelection) {
        // Clears any check left from an earlier dialog, so only this dialog's ticks are applied.
        for (CustomerModel model : customers) {
            model.setIsChecked(false);
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ItemDecorator(this));
        // The activity is passed as the callback, but its callbacks do nothing; the result is read
        // from each model's flag.
        list.setAdapter(new NewTripPlanCustomerAdapter(customers, this, this));
        new AlertDialog.Builder(this).setTitle(isSelection ? "Selected Customers" : "Select Customer")
                .setView(list)
                .setNegativeButton("Cancel", null)
                .setPositiveButton(isSelection ? "Remove" : "Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<CustomerModel> checked = new ArrayList<>();
                        for (CustomerModel model : customers) {
                            if (model.getIsChecked()) {
                                checked.add(model);
                            }
                        }
                        if (isSelection) {
                            // Removes items using CustomerModel's equals.
                            selectedCustomerList.removeAll(checked);
                        } else {
                            // The dedupe in addCustomers keeps a customer picked twice from
                            // becoming two lines.
                            addCustomers(checked);
                        }
                        updateCount();
                    }
                }).show();
    }

    /** Stores the trip plan or the new customers, then uploads them. */
    void submit() {
        // Once something is stored, a later tap, such as a retry after a failed upload, only
        // uploads again and writes no second plan or set of lines.
        if (storedTripId != null) {
            upload(storedTripId);
            return;
        }
        // Edit mode needs customers but no sales rep or header fields.
        if (isEdit) {
            if (selectedCustomerList.isEmpty()) {
                Popup.show(this, "Add customers");
                return;
            }
            // storedTripId is set right after, so a retry cannot add the same lines twice.
            addLines(tripPlanId);
            storedTripId = tripPlanId;
            upload(tripPlanId);
            return;
        }
        if (salesRepId == 0) {
            ErrorMsg.showError(this, "Select a sales rep", "", TAG);
            return;
        }
        // A till may have no customers, but a route trip needs at least one.
        if (!isTill && selectedCustomerList.isEmpty()) {
            ErrorMsg.showError(this, "Add customers to the trip", "", TAG);
            return;
        }
        TripplanModel model = new TripplanModel();
        // The local id comes from SequenceManager and is used for the plan, its lines and the
        // upload.
        model.setRouteTripId(SequenceManager.getNextRouteTripId());
        // 0 stands for a trip without a route.
        model.setRouteId(selectedRoute != null ? selectedRoute.getRouteId() : 0);
        model.setUserId(salesRepId);
        model.setSaleRepId(salesRepId);
        String code = docNo.getText().toString().trim();
        // A blank document number is stored as null.
        model.setTripCode(code.isEmpty() ? null : code);
        // Appending 00:00:00 to the start date and 23:59:59 to the end date makes both match
        // DATE_FORMAT and cover whole days.
        model.setDate(date.getText().toString() + " 00:00:00");
        String end = endDate.getText().toString().trim();
        model.setEndDate(end.isEmpty() ? null : end + " 23:59:59");
        model.setDateFormat(DATE_FORMAT);
        model.setStatus("new");
        model.setTill(isTill);
        model.setRouteTripUU(UUID.randomUUID().toString());
        model.setTripOpeningBalance(BigDecimal.ZERO);
        // The plan is written before its lines, which refer to its id.
        tripplans.insertOrReplace(Collections.singletonList(model), null);
        addLines(model.getRouteTripId());
        storedTripId = model.getRouteTripId();
        upload(model.getRouteTripId());
    }

    /**
     * Writes one line for each selected entry, each with a fresh line id from SequenceManager, and
     * passes isEdit through to the line insert.
     */
    private void addLines(int routeTripId) {
        for (CustomerModel model : selectedCustomerList) {
            tripplanLines.insertNewTripPlines(SequenceManager.getNextTripLineId(), model.getCustomerId(), routeTripId,
                    model.getLocationId(), isEdit);
        }
    }

    /** Uploads the new plans (or the edited one) and fetches the plans again; offline they wait. */
    private void upload(int routeTripId) {
        // Offline the data stays stored locally, and the screen closes with RESULT_OK as on
        // success.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Popup.show(this, "Saved. Upload it when online");
            done();
            return;
        }
        // Chain on success: upload, then download the plans for the logged-in rep (0 when there is
        // none), then close.
        OnCompleteCallback uploaded = new OnCompleteCallback() {
            @Override
            public void onComplete() {
                SalesRepModel salesRep = AppController.getInstance().getselectedSalesRep();
                AbstractSyncManagerFactory.getFactory().getDownloadManager().getRoutePlans(ActivityAddTripPlans.this,
                        salesRep != null ? salesRep.getBpId() : 0, 0, new OnCompleteCallback() {
                            @Override
                            public void onComplete() {
                                // The screen is closed on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        done();
                                    }
                                });
                            }

                            @Override
                            public void onError(Exception e) {
                                done();
                            }
                        });
            }

            @Override
            public void onError(Exception e) {
                // On failure the screen stays open; storedTripId is set, so the next submit tries
                // only the upload again.
                ErrorMsg.showError(ActivityAddTripPlans.this, "Trip plan upload failed", e, TAG);
            }
        };
        // Edits are sent through TripPlanSubmitManager; new plans are sent through the sync
        // manager's createTripPlan.
        if (isEdit) {
            new TripPlanSubmitManager().startSyncing(this, routeTripId, true, uploaded);
        } else {
            AbstractSyncManagerFactory.getFactory().getSyncManager().createTripPlan(this, routeTripId, uploaded);
        }
    }

    /**
     * RESULT_OK is also returned when offline, so the caller refreshes in both cases.
     */
    private void done() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, the routes are reloaded so a route added in AddRouteActivity
        // shows up.
        if (requestCode == REQUEST_ADD_ROUTE) {
            // Turns the shared static flag on again after returning from the other screen.
            is_in_checkbox_mode = true;
            RouteModel current = selectedRoute;
            setRouteSpinner();
            // Finds the earlier route again by id instead of by reference.
            for (int i = 0; current != null && i < routeModels.size(); i++) {
                if (routeModels.get(i).getRouteId() == current.getRouteId()) {
                    // selectedRoute is set before setSelection, so the listener sees the same
                    // route and returns without resetting the customer list.
                    selectedRoute = routeModels.get(i);
                    // Adds 1 for the "No Route" entry at position 0.
                    routeSpinner.setSelection(i + 1);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Selection is kept in each customer's checked flag, read when the picker closes. */
    @Override
    public void onItemClicked(Object item) {
    }

    /**
     * Long clicks do nothing on this screen.
     */
    @Override
    public void onItemLongClick(Object item) {
    }

    @Override
    public void onItemChecked(Object object) {
    }

    @Override
    public void onItemMultyCheck(Object object) {
    }
}
