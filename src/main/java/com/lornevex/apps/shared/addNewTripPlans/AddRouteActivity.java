/*
 * Builds or edits a delivery route. The user names the route, picks a sales rep from a spinner and
 * collects customer locations through a dialog before saving. onCreate wires the views and
 * data-access helpers, and in edit mode it preloads the trip's customers and the route name.
 * showCustomerSelectionPopUp runs in two modes that share selectedCustomerList: an add mode that
 * searches or route-filters customers and appends the checked ones, and a review mode that removes
 * the checked ones from the selection. On submit, addData writes the route, points each selected
 * location at it and hands the route to RouteSubmitManager to sync before the activity closes.
 */
package com.lornevex.apps.shared.addNewTripPlans;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the action callback and the checkbox callback for every NewTripPlanCustomerAdapter
 * it creates.
 */
public class AddRouteActivity extends AppCompatActivity implements AdapterActionCallback, AdapterCheckboxCallback {

    EditText routeName, routecode;
    Spinner salesRepSpinner;
    CardView line_show;
    TextView submit;
    SalesRepDto salesRepDto;
    SalesRepModel salesRepModel;
    /**
     * Business partner id of the sales rep picked in the spinner. It stays 0 until a selection
     * callback matches a model, and addData stores it with the route.
     */
    int salesRepId = 0;
    TextView customerCount, noCustomer;
    public RecyclerView customerView;
    NewTripPlanCustomerAdapter newTripPlanCustomerAdapter;
    NewTripPlanCustomerAdapter newTripPlanCustomerAdapter1;
    /**
     * Customer locations that will be assigned to the route. The add dialog appends to it, the
     * review dialog prunes it, and addData walks it.
     */
    List<CustomerModel> selectedCustomerList = new ArrayList<>();
    /**
     * Customers shown in add mode. The list is replaced whenever the add dialog opens or the route
     * filter changes, and the positive and select-all buttons read it.
     */
    List<CustomerModel> customerModels = new ArrayList<>();
    Spinner customerFilter;
    /**
     * Route passed in under the "list" extra. When it is null, the duplicate-name check excludes
     * route id 0 instead of this route's id.
     */
    RouteModel routeModel;
    private int tripPlanId, routeId;
    private int selectedrouteid;
    RouteModel selectedRouteForfilter = null;
    List<SalesRepModel> salesRepModels;
    String name, code, existingName, selectedItems;
    /**
     * Location ids collected while customers are assigned in addData; the list is reset once
     * syncing completes.
     */
    List<Integer> bplist = new ArrayList<>();
    RouteShipmentRecord routeShipmentRecord;
    List<Integer> triplist = new ArrayList<>();
    List<TripplanModel> tripplanModelList = new ArrayList<>();
    TripplanLines tripplanLines ;
    Tripplans tripplans;
    List<TripLinesModel> tripLinesModels;
    public TripplanModel selectedTripplan;
    Customer customer;
    private boolean isEdit;
    /**
     * Set from the "value" extra; when true, cancelling the add dialog also closes the activity.
     */
    public boolean value;
    public boolean isValid = true;
    /**
     * Toggle state of the select-all button. It is kept across dialogs and modes, so the next
     * press inverts whatever the last press did.
     */
    private boolean isSelected;
    private AutoCompleteTextView editSearchcustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Intent i = getIntent();
        // tripPlanId, isEdit, routeModel and routeId all come from the launching intent, and fall
        // back to 0, false or null when absent.
        tripPlanId =  getIntent().getIntExtra("tripPlanId", 0);
        isEdit =  getIntent().getBooleanExtra("isEdit", false);
        routeModel = (RouteModel) i.getParcelableExtra("list");
        routeId = getIntent().getIntExtra("routeid", 0);
        getSupportActionBar().setTitle("Create Route");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setContentView(R.layout.activity_add_route);

        routeName = findViewById(R.id.text_roteName);
        routecode = findViewById(R.id.text_rotecode);
        salesRepSpinner = findViewById(R.id.spinner_salesRep);
        line_show = findViewById(R.id.cardView);
        customerCount = findViewById(R.id.selected_customer_count);
        submit = findViewById(R.id.btn_submit);
        btn_lines = findViewById(R.id.btn_lines);

        salesRepDto = new SalesRepDto(getApplicationContext());
        customer = new Customer(getApplicationContext());
        tripplans = new Tripplans(getApplicationContext());
        tripplanLines = new TripplanLines(getApplicationContext());
        routeShipmentRecord = new RouteShipmentRecord(getApplicationContext());

        // Initial customer list; the add dialog replaces it each time it opens.
        customerModels = customer.getAllCustmers();
        // Active sales rep, used later to narrow the route filter and the customer list when route
        // filtering by sales rep is enabled.
        salesRepModel = salesRepDto.getActiveSalesRep();
        value = getIntent().getBooleanExtra("value", false);

        tripLinesModels = tripplanLines.getTriplines(tripPlanId, false);

        setSalesRepSpinner();

        if (isEdit) {

            // Spinner selection callbacks arrive after layout, so salesRepId still holds its
            // initial 0 when the trip's customers are loaded here.
            selectedCustomerList = customer.getCustomersOfTrip(tripPlanId, salesRepId, false);
            // The counter starts from the trip's line count read above, and is replaced by the
            // selection size once a dialog changes it.
            customerCount.setText("" + tripLinesModels.size());
            routeName.setText(routeShipmentRecord.getRouteName(routeId));

        }


        // The lines button opens add mode and the card opens review mode over the current
        // selection. customerShow is stored in the field first because applyFilter reads it.
        btn_lines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerShow = false;
                showCustomerSelectionPopUp(customerShow, false);

            }
        });
        line_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerShow = true;
                showCustomerSelectionPopUp(customerShow, false);
            }
        });

        // Runs both when the field gains focus and when it loses it. Single quotes are stripped
        // and written back before the duplicate lookup, which excludes the current route's own id
        // so an edited route does not clash with itself.
        routeName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                List<RouteModel> routeModelList = new ArrayList<>();

                    existingName = routeName.getText().toString().trim();
                    existingName = existingName.replaceAll("'", "");
                    routeName.setText(existingName);
                    if (existingName != null && !existingName.isEmpty()) {
                        routeModelList = routeShipmentRecord.getExistingRouteWithname(existingName, (routeModel != null?routeModel.getRouteId():0));


                        if (routeModelList.size() > 0 && routeModelList != null) {
                            routeName.setError("this name already taken");
                            Toast.makeText(getApplicationContext(), "The route name already exist", Toast.LENGTH_SHORT).show();
                        }
                    }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local flag shadows the public isValid field, so each submit starts out
                // valid and the field is left untouched.
                boolean isValid = true;
                List<RouteModel> routeModelList = new ArrayList<>();
                    // Same cleanup and duplicate lookup as the focus listener, but here a clash
                    // only blocks saving and sets no error text.
                    existingName = routeName.getText().toString().trim();
                    existingName = existingName.replaceAll("'", "");
                    routeName.setText(existingName);
                    if (existingName != null && !existingName.toString().equals("")) {
                        routeModelList = routeShipmentRecord.getExistingRouteWithname(existingName,(routeModel != null?routeModel.getRouteId():0));
                        if (routeModelList != null && routeModelList.size() > 0) {
                            isValid = false;

                        }
                    }


                // Checked separately because an empty name skips the duplicate lookup. For
                // example, a name made only of quotes becomes empty after stripping and fails
                // here.
                if (routeName.getText().toString().trim().isEmpty()) {
                    routeName.setError("data required ");
                    isValid = false;
                }

                if (isValid) {
                    addData();
                }
            }
        });
    }

    /**
     * Fills the sales rep spinner with a "No SalesRep Selected" entry at index 0, followed by the
     * reps from salesRepDto. Each rep is labelled by login user name, or by name when that is
     * null.
     */
    private void setSalesRepSpinner() {

        ArrayList<String> salesRepName = new ArrayList<>();
        salesRepModels = salesRepDto.getSalesReps();
        // This local shadows the salesRepModel field, so the placeholder never replaces the active
        // rep.
        SalesRepModel salesRepModel = new SalesRepModel();
        salesRepModel.setName("No SalesRep Selected");
        salesRepModel.setRouteId(0);
        salesRepModels.add(0, salesRepModel);

        if (salesRepModels.size() > 0) {

            for (int i = 0; i < salesRepModels.size(); i++) {
                salesRepName.add((salesRepModels.get(i).getLoginUserName() != null) ? salesRepModels.get(i).getLoginUserName() : salesRepModels.get(i).getName());
            }
            ArrayAdapter<String> salesSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, salesRepName);
            salesRepSpinner.setAdapter(salesSpinner);
            salesRepSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                    // The selected label is compared with each model's login name and name. A hit
                    // copies that model's bpId into salesRepId, and when several models match, the
                    // last one wins.
                    selectedItems = adapterView.getSelectedItem().toString();
                    for (SalesRepModel model : salesRepModels) {

                        if (model.getLoginUserName() == selectedItems || model.getName() == selectedItems) {
                            salesRepId = model.getBpId();

                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

    }

    boolean customerShow;
    CardView btn_lines;


    /**
     * The home arrow enabled in onCreate closes the screen without saving.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Latest dialog built by showCustomerSelectionPopUp; the filter spinner reaches it to enable
     * or disable the select-all button.
     */
    AlertDialog customerSelectionAlert = null;


    /**
     * Builds and shows the customer dialog. customerShow picks review mode (current selection,
     * Remove) or add mode (all customers, Add), and the route filter spinner is hidden in review
     * mode or when isMultipleCheck is set.
     */
    public void showCustomerSelectionPopUp(boolean customerShow, boolean isMultipleCheck) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater alertInflater = LayoutInflater.from(this);
        View customerList_dialogue = alertInflater.inflate(R.layout.customer_selection_dialogue, null);
        customerView = customerList_dialogue.findViewById(R.id.recycler_customer_list);
        customerFilter = customerList_dialogue.findViewById(R.id.filterCustomer);
        int position = customerFilter.getSelectedItemPosition();
        customerFilter.setSelection(position, false);
        if (customerShow || isMultipleCheck) customerFilter.setVisibility(View.GONE);
        else customerFilter.setVisibility(View.VISIBLE);
        LinearLayoutManager l = new LinearLayoutManager(this);
        customerView.setLayoutManager(l);
        customerView.setItemAnimator(new DefaultItemAnimator());
        customerView.addItemDecoration(new ItemDecorator(this));
        noCustomer = customerList_dialogue.findViewById(R.id.noCustomer);
        // Index 0 is the all-customers entry, so spinner position p maps to
        // routeModelsForFilter.get(p - 1). Each route is labelled by its name, or by its code when
        // the name is null.
        ArrayList<String> routeListForFilter = new ArrayList<>();
        routeListForFilter.add("ALL CUSTOMER");
        // When the sales settings enable route filtering by sales rep and an active rep exists,
        // only that rep's routes are listed; otherwise the id passed is 0.
        List<RouteModel> routeModelsForFilter = routeShipmentRecord.selectAll(SettingsManger.getInstance().getSalesSettings().isRouteFilterBySalRep() && salesRepModel != null ? salesRepModel.getBpId() : 0);
        for (int i = 0; i < routeModelsForFilter.size(); i++) {
            if (routeModelsForFilter.get(i).getRouteName() != null)
                routeListForFilter.add(routeModelsForFilter.get(i).getRouteName());
            else
                routeListForFilter.add(routeModelsForFilter.get(i).getCode());

        }


        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routeListForFilter);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        customerFilter.setAdapter(aa);
        customerFilter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown.
        customerFilter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                return false;
            }
        });


        customerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Rewrites the shown label from routeListForFilter. For example, picking position
                // 2 selects the second route, loads its customers and enables select all, while
                // position 0 clears the route and reloads all customers, narrowed to the active
                // rep under the same setting as above.
                TextView text = (TextView) view;
                if (text != null && pos >= 0) text.setText(routeListForFilter.get(pos));
                if (pos == -1) pos = 0;
                if (pos > 0) {
                    selectedRouteForfilter = routeModelsForFilter.get(pos - 1);
                    customerModels = customer.getRouteCustmers(selectedRouteForfilter.getRouteId());
                    setAdapters(customerModels);
                } else {
                    selectedRouteForfilter = null;
                    customerModels = customer.selectAll(false, true, SettingsManger.getInstance().getSalesSettings().isRouteFilterBySalRep() && salesRepModel != null ? salesRepModel.getBpId() : 0);
                    setAdapters(customerModels);
                }
                // The select-all button is enabled only while a specific route is chosen.
                if (customerSelectionAlert != null){
                    customerSelectionAlert.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(selectedRouteForfilter != null ? true : false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

        editSearchcustomer = customerList_dialogue.findViewById(R.id.edit_customer_search_box);
        // Every keystroke re-runs applyFilter over the list of the current mode.
        editSearchcustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Review mode shows the selection as it is. Add mode reloads every customer, discarding
        // any earlier route-filter result.
        if (customerShow) {
            customerCount.setText("" + selectedCustomerList.size());
            setAdapters(selectedCustomerList);
        } else {
            customerModels = customer.getAllCustmers();
            setAdapters(customerModels);
        }

        if (customerShow) {
            // setCancelable(false) keeps back presses and outside touches from closing the dialog,
            // so only its buttons end it.
            alert.setCancelable(false).setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {

                }
            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).setNeutralButton("select all", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

        } else {
            alert.setCancelable(false).setPositiveButton("Add", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {

                }
            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {

                    dialog.dismiss();
                }
            }).setNeutralButton("select all", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

        }

        alert.setView(customerList_dialogue);
        AlertDialog alertCustomerSelection = alert.create();
        customerSelectionAlert = alertCustomerSelection;
        if (customerShow) {
            alertCustomerSelection.setTitle("Selected Customers");
        } else {
            alertCustomerSelection.setTitle("Select Customer");
        }
        alertCustomerSelection.show();
        // getButton returns the buttons only once the dialog is shown, which is why these handlers
        // are attached after show(). Replacing the click listener also stops the automatic dismiss
        // that builder buttons perform, so each handler dismisses the dialog itself.
        Button addBtn = alertCustomerSelection.getButton(AlertDialog.BUTTON_POSITIVE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Review mode: checked entries are the ones to remove, so only unchecked ones are
                // kept. For example, five selected with two checked leaves three.
                if (customerShow) {
                    List<CustomerModel> selectedItems = new ArrayList<>();
                    for (CustomerModel customer : selectedCustomerList) {
                        if (!customer.getIsChecked()) {
                            selectedItems.add(customer);
                        }
                    }
                    selectedCustomerList = selectedItems;
                    customerCount.setText("" + selectedCustomerList.size());
                } else {
                    // Add mode: each checked customer is appended unless a selected entry already
                    // has the same customer id and location id, in which case a popup names it and
                    // it is skipped. The same customer at another location is still added. The
                    // loop walks the whole customerModels list, so checked customers hidden by the
                    // search text are added too.
                    for (CustomerModel model : customerModels) {
                        if (model.getIsChecked()) {
                            boolean isexit = false;
                            for (CustomerModel customer : selectedCustomerList) {
                                if (model.getCustomerId() == customer.getCustomerId()&& model.getLocationId() == customer.getLocationId()) {
                                    Popup.show(getApplicationContext(), model.getCustomerName() + "Exist");
                                    isexit = true;

                                }
                            }
                            if (isexit) {
                                continue;
                            }else{
                                // Added models are unchecked first so they do not appear as marked
                                // for removal when review mode opens.
                                model.setIsChecked(false);
                                selectedCustomerList.add(model);

                            }

                            customerCount.setText("" + selectedCustomerList.size());

                        }
                    }

                }
                alertCustomerSelection.dismiss();
            }
        });
        Button cancelBtn = alertCustomerSelection.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In add mode, the value extra turns cancel into leaving the screen as well.
                if (customerShow) {
                    alertCustomerSelection.dismiss();
                } else {
                    if (value) {
                        finish();
                    }
                    alertCustomerSelection.dismiss();
                }
            }
        });
        Button btnSelectAll = alertCustomerSelection.getButton(AlertDialog.BUTTON_NEUTRAL);
        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local list shadows the customerModels field, which is reached through
                // AddRouteActivity.this. Each press flips isSelected, sets every model of the
                // mode's list to the new checked state and rebuilds the adapter over the same
                // model objects, ignoring any search text.
                List<CustomerModel> customerModels = new ArrayList<>();
                if (customerShow) {
                    if (!isSelected) {
                        for (CustomerModel model : selectedCustomerList) {
                            model.setChecked(true);
                            customerModels.add(model);

                        }
                        setAdapters(customerModels);
                        isSelected = true;
                    } else {
                        for (CustomerModel model : selectedCustomerList) {
                            model.setChecked(false);
                            customerModels.add(model);

                        }
                        setAdapters(customerModels);
                        isSelected = false;
                    }
                } else {
                    if (!isSelected) {
                        for (CustomerModel model : AddRouteActivity.this.customerModels) {
                            model.setChecked(true);
                            customerModels.add(model);

                        }
                        setAdapters(customerModels);
                        isSelected = true;
                    } else {
                        for (CustomerModel model : AddRouteActivity.this.customerModels) {
                            model.setChecked(false);
                            customerModels.add(model);

                        }
                        setAdapters(customerModels);
                        isSelected = false;
                    }
                }
            }
        });
    }

    /**
     * Narrows the current mode's list by a case-insensitive substring match on customer name or
     * code and shows the result; empty text shows the whole list. For example, "ab" keeps a
     * customer named "Abc Store" or one with code "XAB1".
     */
    private void applyFilter() {
        List<CustomerModel> filteredList = customerShow ? selectedCustomerList : customerModels;

        if(filteredList == null) return;
        String text = editSearchcustomer != null ? editSearchcustomer.getText().toString() : null;
        if (text != null && !text.isEmpty()) {
            List<CustomerModel> searchList = new ArrayList<>();
            for (CustomerModel m : filteredList) {
                if ((m.getCustomerName() != null && m.getCustomerName().toLowerCase().contains(text.toLowerCase())) || (m.getCustomerCode() != null && m.getCustomerCode().toLowerCase().contains(text.toLowerCase())))
                    searchList.add(m);
            }
            filteredList = searchList;
        }

        setAdapters(filteredList);
    }

    /**
     * A fresh adapter is built on each call, with this activity as both the action and the
     * checkbox callback. customerView must already come from an open dialog.
     */
    private void setAdapters(List<CustomerModel> customerModels) {
        newTripPlanCustomerAdapter = new NewTripPlanCustomerAdapter(customerModels, this, this);
        customerView.setAdapter(newTripPlanCustomerAdapter);
        newTripPlanCustomerAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the route under a fresh id, or stores the edited route again under its own id, and
     * assigns it to every selected customer location, then syncs. On success or error the activity
     * finishes.
     */
    private void addData() {
        // The route is stored under the currently selected profile.
        int profileId = AppController.getInstance().getSelectedProfileId();
        name = routeName.getText().toString();
        code = routecode.getText().toString();
        // This local id shadows the routeId field that was read from the intent, and takes its
        // value when editing.
        String routeId = String.valueOf(isEdit ? this.routeId : SequenceManager.getInstance().getNextRouteId());
        // Edit mode goes through the same insert call with the existing id. The name and code
        // fields are cleared right after.
        routeShipmentRecord.insert(name, code, routeId, profileId, "C", String.valueOf(salesRepId), tripPlanId, 0);
        routeName.getText().clear();
        routecode.getText().clear();

        // Each selected location is moved to the route id, and its location id is recorded in
        // bplist.
        for (CustomerModel customerModel : selectedCustomerList) {
            int custId = customerModel.getCustomerId();
            int locid = customerModel.getLocationId();
            customer.updateRoute(custId, locid, routeId);
            bplist.add(locid);

        }
        new ProgressDialog(this);
        RouteSubmitManager routeSubmitManager = new RouteSubmitManager();
        // The string id is converted back to an int for the sync manager, which also receives the
        // selection and the edit flag.
        routeSubmitManager.startSyncing(this, CommonUtils.toInt(routeId), selectedCustomerList, isEdit, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                // The toast and the state reset are posted to the UI thread, while finish() is
                // called directly from the callback.
                AddRouteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Data Synced", Toast.LENGTH_LONG).show();
                        bplist = new ArrayList<>();
                        selectedCustomerList = new ArrayList<>();
                    }
                });
                finish();
            }

            @Override
            public void onError(Exception e) {
                // Failure only shows a popup; nothing written above is undone before the screen
                // closes.
                Popup.show(getApplicationContext(), "Could not sync Data");
                finish();
            }
        });



    }


    /**
     * These adapter callbacks take no action; selection is read from each model's checked flag
     * when a dialog button is pressed.
     */
    @Override
    public void onItemChecked(Object item) {

    }

    @Override
    public void onItemClicked(Object item) {

    }

    @Override
    public void onItemLongClick(Object item) {

    }

    @Override
    public void onItemMultyCheck(Object item) {
    }
}
