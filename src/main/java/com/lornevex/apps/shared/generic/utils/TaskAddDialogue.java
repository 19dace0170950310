/*
 * Builds a form dialog that creates or edits a task aimed at one party: a customer, a sales rep, a
 * trip or till, or a route. onCreateDialog reads the arguments, loads the starting customer,
 * inflates the layout and wires one shared click listener plus the party-type spinner. Choosing a
 * party type swaps the visible section and refills the second spinner through setSalesRep,
 * setTripSpinner or setRouteSpinner, each storing its pick in a selected* field. The add button
 * copies the pick for the current selectedIndex, the note and the flags into taskListModel, hands
 * it to the target fragment or activity through DialogCallback.onDialogOk and dismisses;
 * selectedIndex, selectedcustomer, bpId and bpLocationId are shared between these listeners.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import com.lornevex.apps.shared.pos.utils.ContactSearchDialogCompat;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskAddDialogue extends DialogFragment {

    private static final String TAG = "TaskAddDialogue";
    AlertDialog alertDialog;
    View view;
    private TextView value;
    private Spinner spinner;
    private CheckBox generalResponse;
    private CheckBox checkBox;
    private CheckBox checkBoxreccuring;
    private int bpId;
    private int bpLocationId;
    private Button ok, cancel, priority, customerView, dueDate, dateview;
    private CustomerModel selectedcustomer;
    private Customer customer;
    private int requestId;
    View.OnClickListener onClickListener;
    PriorityDialogue priorityDialogue;
    public TaskListModel taskListModel;
    Context context;
    Button selectedCustomerBtn;
    Spinner routeSpinner;
    LinearLayout routeLayout, customerlay, partyLayout, datelay;
    RouteModel selectedRouteModel;
    RouteShipmentRecord routeShipmentRecord;
    TextView spinnerTitle;
    /**
     * Mirrors the party-type spinner position: 0 customer, 1 sales rep, 2 trip or till, 3 route;
     * the add handler branches on it, and any value above 2 is treated as a route.
     */
    int selectedIndex = 0;
    /**
     * Starts as an empty model rather than null, so the add handler can read an id from it even
     * when the user never picks an item; a spinner pick replaces it.
     */
    RouteModel selectedRoute = new RouteModel();
    SalesRepModel selectedSalesRep = new SalesRepModel();
    List<SalesRepModel> salesRepModelList = new ArrayList<>();
    boolean isSalesRep = false;
    Tripplans tripplans;
    int routeTripPlanID = ActivityTriplans.EMPTY_TRIPPLAN;
    List<TripplanModel> tripplanModelList = new ArrayList<>();
    TripplanModel selectedTripPlan = new TripplanModel();
    private int TrippId;
    boolean isCustomTask = false;

    void initDB() {
    }

    /**
     * Packs the ids and flags into the arguments bundle read back in onCreateDialog; id becomes
     * requestId, which is passed back to onDialogOk so the caller can match the result to its
     * request.
     */
    public static TaskAddDialogue newInstance(int id, int partnerId, int bpLocationId, int tripId, TaskListModel tasklistModel, boolean isedit, boolean isCustomTask) {
        TaskAddDialogue f = new TaskAddDialogue();
        Bundle b = new Bundle();
        b.putInt("bpId", partnerId);
        b.putInt("bpLocationId", bpLocationId);
        b.putInt("TrippId", tripId);
        b.putInt("requestId", id);
        // The "taskListModel" key must match the one read in onCreateDialog; it carries the task
        // being edited.
        b.putParcelable("taskListModel",tasklistModel);
        b.putBoolean("isedit",isedit);
        b.putBoolean("iscustomTask", isCustomTask);
        f.setArguments(b);
        return f;
    }


    /**
     * Reads the arguments, builds the view and its listeners, and returns a non-cancelable
     * AlertDialog; the task model is only filled in when the add button passes validation.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initDB();
        DialogCallback callBack = (DialogCallback) getArguments().getSerializable("callBack");
        bpId = getArguments().getInt("bpId");
        requestId = getArguments().getInt("requestId");
        bpLocationId = getArguments().getInt("bpLocationId");
        TrippId = getArguments().getInt("TrippId");
        isCustomTask = getArguments().getBoolean("iscustomTask");
        TaskListModel editedTask = getArguments().getParcelable("taskListModel");
        boolean isedit=getArguments().getBoolean("isedit");

        customer = new Customer(context);
        tripplans = new Tripplans(context);
        routeShipmentRecord = new RouteShipmentRecord(context);
        // Starting customer from the argument ids; it labels the party button and is the customer
        // used on save unless the search dialog replaces it.
        selectedcustomer = customer.getCustomer(bpId, bpLocationId);
        // A fresh model on each creation; when editing, editedTask supplies only the task id,
        // response, status and row id.
        taskListModel = new TaskListModel();


        // One listener serves both the party button and the add button and tells them apart by
        // view id.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.sub_party) {

                    // The customer search opens only while the party type is Customer.
                    if (selectedIndex == 0) {
                        List<CustomerModel> customers = null;
                        // For a trip the choices are the customers of TrippId; for a till they
                        // come from selectAll instead.
                        if (!TrIpPlanManager.getSelectedTripPlan().isTill())
                            customers = customer.getCustomersOfTrip(TrippId, 0, false);
                        else
                            customers = customer.selectAll(false, true,0);
                        CustomerModel selectedCustomer = new CustomerModel();
                        ContactSearchDialogCompat dialogCompat = new ContactSearchDialogCompat<>(getActivity(), "Please Select Customer",
                                "Search", null, (ArrayList) customers,
                                new SearchResultListener<CustomerModel>() {
                                    @Override
                                    public void onSelected(BaseSearchDialogCompat dialog, CustomerModel item, int position) {
                                        // Overwrites selectedcustomer, bpId and bpLocationId so
                                        // the add handler saves the picked customer, and relabels
                                        // the button to show it.
                                        CustomerModel model = item;
                                        selectedcustomer = model;
                                        selectedCustomerBtn.setText(model.getCustomerName());
                                        bpId = model.getCustomerId();
                                        bpLocationId = model.getLocationId();

                                        dialog.dismiss();
                                    }
                                });
                        dialogCompat.show();
                    }
                } else if (v.getId() == R.id.btn_add) {
                    // Each branch sets only the id field for its party type and counts the party
                    // as chosen when that id is non-zero; for example a sales rep with bpId 0
                    // leaves isPartySelected false and the save is refused.
                    boolean isPartySelected = false;
                    if (selectedIndex == 0) {
                        taskListModel.setBpartnerId(selectedcustomer.getCustomerId());
                        taskListModel.setBpLocationId(selectedcustomer.getLocationId());
                        isPartySelected = selectedcustomer.getCustomerId() == 0 ? false : true;
                    } else if (selectedIndex == 1) {
                        int salesRepId = selectedSalesRep != null ? selectedSalesRep.getBpId() : 0;
                        taskListModel.setSalesRepId(salesRepId);
                        isPartySelected = selectedSalesRep.getBpId() == 0 ? false : true;
                    } else if (selectedIndex == 2) {
                        int selectedTripPlanId = selectedTripPlan != null ? selectedTripPlan.getRouteTripId() : 0;
                        taskListModel.setTripPlanId(selectedTripPlanId);
                        isPartySelected = selectedTripPlan.getRouteTripId() == 0 ? false : true;
                    } else {
                        int selectedRouteId = selectedRoute != null ? selectedRoute.getRouteId() : 0;
                        taskListModel.setRouteId(selectedRouteId);
                        isPartySelected = selectedRoute.getRouteId() == 0 ? false : true;
                    }
                    // A blank note or an unchosen party shows a toast and leaves the dialog open
                    // with its inputs intact.
                    if (value.getText().toString().equals("") || !isPartySelected) {
                        Toast.makeText(getActivity(), "Some Fields Are Empty", Toast.LENGTH_SHORT).show();
                    } else {
                        // Creation time is the current epoch time in milliseconds.
                        Date date = new Date();
                        long time = date.getTime();
                        taskListModel.setTaskCreatedTime(time);
                        taskListModel.setVersion(2);
                        int taskId;
                        // An edit keeps the existing task id; a new task takes the next id from
                        // SequenceManager.
                        if (isedit) {
                            taskId = editedTask.getTaskId();
                        } else {
                            SequenceManager.getInstance();
                            taskId = SequenceManager.getNextTaskId();
                        }
                        taskListModel.setTaskId(taskId);
                        // Priority is taken from the position of spinner, the party-type spinner,
                        // as a string; for example choosing Sales Rep stores "1".
                        taskListModel.setPriority(String.valueOf(spinner.getSelectedItemPosition()));
                        taskListModel.setTaskNote(value.getText().toString());
                        // Edits carry over response, status and row id; new tasks get an empty
                        // response, status "NE" and id 0.
                        taskListModel.setResponse(isedit && editedTask!=null?editedTask.getResponse():"");
                        taskListModel.setDocStatus(isedit && editedTask!=null ? editedTask.getDocStatus():"NE");
                        taskListModel.setId(isedit && editedTask!=null?editedTask.getId():0);
                        taskListModel.setCreatedTripId(TrippId);
                        taskListModel.setViewed(true);
                        taskListModel.setDescription(value.getText().toString());
                        taskListModel.setActive(true);
                        // The creator is the sales rep selected app-wide in AppController, not the
                        // party chosen in this dialog.
                        taskListModel.setCreatedSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());

                        // A target fragment that implements DialogCallback takes precedence over
                        // the activity; if neither implements it, the result goes nowhere but the
                        // dialog still dismisses.
                        if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback)
                            ((DialogCallback) getTargetFragment()).onDialogOk(requestId, taskListModel);
                        else if (getActivity() instanceof DialogCallback)
                            ((DialogCallback) getActivity()).onDialogOk(requestId, taskListModel);
                        alertDialog.dismiss();
                    }
                }
            }
        };


        // Application context, used by the database helpers created later in the spinner setup
        // methods.
        context = getActivity().getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_task, null);

        value = (TextView) view.findViewById(R.id.editText_numebr_box);
        value.setText("");
        // Enter or D-pad centre on the note field is consumed, and an empty note is set to "0",
        // which then passes the blank check on save.
        value.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                                || keyCode == KeyEvent.KEYCODE_ENTER)) {

                    if (value.getText().toString().isEmpty()) {
                        value.setText("0");
                    }
                    return true;
                }
                return false;
            }
        });

        selectedCustomerBtn = (Button) view.findViewById(R.id.sub_party);
        selectedCustomerBtn.setText(selectedcustomer.getCustomerName());

        spinner = (Spinner) view.findViewById(R.id.party_selection);
        ok = (Button) view.findViewById(R.id.btn_add);
        customerlay = (LinearLayout) view.findViewById(R.id.customerlay);
        routeLayout = (LinearLayout) view.findViewById(R.id.routeLayout);
        partyLayout = (LinearLayout) view.findViewById(R.id.partyLayout);

        routeSpinner = (Spinner) view.findViewById(R.id.spinner_route);
        spinnerTitle = (TextView) view.findViewById(R.id.routeTitle);

        ok.setOnClickListener(onClickListener);
        selectedCustomerBtn.setOnClickListener(onClickListener);

        // Custom tasks hide the party-type and route sections and lock the customer button;
        // setClickable(false) must come after setOnClickListener above, which makes the view
        // clickable again.
        if (isCustomTask) {
            routeLayout.setVisibility(View.GONE);
            partyLayout.setVisibility(View.GONE);
            selectedCustomerBtn.setText(selectedcustomer.getCustomerName());
            selectedCustomerBtn.setClickable(false);
        }

        // Label order must match the selectedIndex branches; "Route" is only added for trips, so
        // with a till the spinner has three items and index 3 never occurs.
        List<String> lables = new ArrayList<>();
        lables.add("Customer");
        lables.add("Sales Rep");
        if (!TrIpPlanManager.getSelectedTripPlan().isTill())
            lables.add("Trip");
        else
            lables.add("Till");

        // routes only exist for trips, not for tills
        if (!TrIpPlanManager.getSelectedTripPlan().isTill())
            lables.add("Route");

        // isEnabled just defers to the default, so every label can be chosen.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, lables) {
            @Override
            public boolean isEnabled(int position) {
                return super.isEnabled(position);
            }
        };

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shows the customer section; every other position reuses routeLayout
                // with the second spinner, retitled and refilled for that party type.
                if (position == 0) {
                    selectedIndex = position;
                    customerlay.setVisibility(View.VISIBLE);
                    routeLayout.setVisibility(View.GONE);
                } else {
                    if (position == 1) {
                        selectedIndex = position;
                        routeLayout.setVisibility(View.VISIBLE);
                        customerlay.setVisibility(View.GONE);
                        spinnerTitle.setText("Choose Sales Rep");
                        isSalesRep = true;
                        setSalesRep();
                    } else if (position == 2) {
                        selectedIndex = position;
                        routeLayout.setVisibility(View.VISIBLE);
                        customerlay.setVisibility(View.GONE);
                        spinnerTitle.setText("Choose Trip");
                        setTripSpinner();
                    } else {
                        selectedIndex = position;
                        routeLayout.setVisibility(View.VISIBLE);
                        customerlay.setVisibility(View.GONE);
                        spinnerTitle.setText("Choose Route");
                        setRouteSpinner();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reloads the starting customer from the argument ids once the views are wired; a later
        // pick in the customer search still replaces it.
        selectedcustomer = customer.getCustomer(bpId, bpLocationId);
        builder.setView(view);
        alertDialog = builder.create();
        // Back presses and outside taps do not close the dialog; the dismissal in this class runs
        // only after a successful add.
        alertDialog.setCancelable(false);
        // Opens the soft keyboard with the dialog so the note can be typed at once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return alertDialog;
    }

    /**
     * Fills the second spinner with routes for the trip plan of TrippId, reading get(0), so that
     * lookup must return at least one row. routeName and tripRoutes are built in step, so a
     * spinner position indexes tripRoutes directly.
     */
    private void setRouteSpinner() {

        List<String> routeName = new ArrayList<>();
        List<RouteModel> tripRoutes = new ArrayList<>();
        List<TripplanModel> tripplanModelList = tripplans.selectTripPlan(TrippId);
        Gson gson = CustomGsonBuilder.getGson();
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        // otherRouteId holds a JSON array of route ids; for example "[4,7]" parses to [4, 7] and
        // selects routes 4 and 7 in the order selectAll returns them.
        List<Integer> otherRouteIds = gson.fromJson(tripplanModelList.get(0).getOtherRouteId(), type);
        List<RouteModel> routeModelList = routeShipmentRecord.selectAll(0);
        if (otherRouteIds != null && otherRouteIds.size() > 0) {
            for (RouteModel routeModel : routeModelList) {
                if (otherRouteIds.contains(routeModel.getRouteId())) {
                    routeName.add(routeModel.getRouteName());
                    tripRoutes.add(routeModel);
                }
            }
        } else {
            // With no other route ids, only the trip plan's own routeId is offered, and nothing is
            // added if that route is not found.
            RouteShipmentRecord routeShipmentRecord = new RouteShipmentRecord(context);
            RouteModel routeModel = routeShipmentRecord.selectedTripp(tripplanModelList.get(0).getRouteId());

            if (routeModel != null) {
                routeName.add(routeModel.getRouteName());
                tripRoutes.add(routeModel);
            }
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, routeName);

        routeSpinner.setAdapter(adapter);
        routeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A position of -1 is mapped to 0 before indexing into the list.
                position = position == -1 ? 0 : position;
                selectedRoute = tripRoutes.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Loads sales reps into the second spinner: for a trip, getSalesReps2 with the app's selected
     * rep id; for a till, getSalesReps. When the list is empty the spinner keeps whatever adapter
     * and listener it had before.
     */
    private void setSalesRep() {
        SalesRepDto salesRepDto = new SalesRepDto(context);
        List<SalesRepModel> salesRepModelList1 = new ArrayList<>();
        if (!TrIpPlanManager.getSelectedTripPlan().isTill())
            this.salesRepModelList = salesRepDto.getSalesReps2(AppController.getInstance().getselectedSalesRep().getBpId());
        else
            this.salesRepModelList = salesRepDto.getSalesReps();
        List<String> salesRepName = new ArrayList<>();
        if (this.salesRepModelList.size() > 0) {
            for (int i = 0; i < salesRepModelList.size(); i++) {
                // Labels prefer the login user name and fall back to the rep's name when it is
                // null.
                salesRepName.add(salesRepModelList.get(i).getLoginUserName() != null ? salesRepModelList.get(i).getLoginUserName() : salesRepModelList.get(i).getName());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, salesRepName);

            routeSpinner.setAdapter(adapter);
            routeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    position = position == -1 ? 0 : position;
                    // Reads this.salesRepModelList at selection time, so it must stay the list the
                    // adapter was built from.
                    selectedSalesRep = salesRepModelList.get(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Loads the trip plans for TrippId into the second spinner, replacing the tripplanModelList
     * field that the selection listener indexes; each label is the trip code, or the document
     * number when the code is null.
     */
    private void setTripSpinner() {

        List<String> tripPlans = new ArrayList<>();
        tripplanModelList = tripplans.selectTripPlan(TrippId);
        if (tripplanModelList.size() > 0) {
            for (int i = 0; i < tripplanModelList.size(); i++) {
                tripPlans.add(tripplanModelList.get(i).getTripCode() != null ? tripplanModelList.get(i).getTripCode() : tripplanModelList.get(i).getDocumentNo());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, tripPlans);

            routeSpinner.setAdapter(adapter);
            routeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    position = position == -1 ? 0 : position;
                    // The chosen plan supplies the route trip id that the add handler saves for
                    // the Trip or Till party type.
                    selectedTripPlan = tripplanModelList.get(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }


}
