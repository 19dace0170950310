/*
 * Lets the user pick a route, step through routes, assign it a sales rep and edit the customers on
 * it, then saves the result to local tables and uploads it through the sync manager. onCreate
 * loads routes, sales reps and trip-plan lines from the local stores and selects a starting route.
 * setSelectedRoute is the central state change: it sets selectedRoute, selectedRouteIndex,
 * selectedCustomerList, the counters and the sales rep spinner. The customer dialog built by
 * showCustomerSelectionPopUp edits selectedCustomerList in place. The save button calls
 * updateRoute, which goes to addData in edit mode or to syncRoute otherwise, and each of these
 * finishes the activity once the upload succeeds.
 */
package com.lornevex.apps.shared.generic.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.addNewTripPlans.NewTripPlanCustomerAdapter;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.adapters.FilterWithSpaceAdapter;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.models.RouteLocationModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements both adapter callback interfaces because the activity passes itself as the callbacks
 * to NewTripPlanCustomerAdapter in setAdapters; the shown callback bodies are empty, so checking
 * items only changes the models' checked flags.
 */
public class RouteEditActivity extends BaseActivity implements View.OnClickListener, AdapterActionCallback, AdapterCheckboxCallback {
    TextView text_status,text_route_index,textroute,route_titile,salesRepTitle;
    ImageView newImage;
    LinearLayout layout1,layout_2;
    RecyclerView listPrice;
    Spinner salesrep_spinner;
    Button button_next,button_back,button_save;
    Context context;
    PriceListMaster priceListMaster;
    SalesRepDto salesRepDto;
    RouteShipmentRecord routeShipmentRecord;
    NewTripPlanCustomerAdapter newTripPlanCustomerAdapter;
    RouteModel routeModel = new RouteModel();
    ProductPriceMaster productPriceMaster;
    TripplanLines tripplanLines;
    Tripplans tripplans;
    Customer customer;

    private boolean progress;
    private ArrayAdapter<String> adapterPro;
    /**
     * Holds the same reference as selectedsalesRep; both are set together in setSelectedSalesrep.
     * This one feeds the route and customer filters, while selectedsalesRep supplies the id
     * written when saving.
     */
    SalesRepModel selectedSalesRep;
    String selectedRouteName;
    List<String> myPriceList;
    List<SalesRepModel> salesRepModels = new ArrayList<>();
    /**
     * Routes the user steps through with next and back, and the source list for the route
     * autocomplete; selectedRouteIndex is a position in this list. In edit mode a route pick
     * clears and refills it.
     */
    List<RouteModel> routeModelList = new ArrayList<>();
    List<PriceListModel> priceListModels = new ArrayList<>();
    /**
     * Customers whose locations are written as the route's locations on save; route selection
     * replaces it and the dialog buttons add to it or remove from it.
     */
    List<CustomerModel> selectedCustomerList = new ArrayList<>();
    List<Integer> selectedRoutIdes = new ArrayList<>();
    /**
     * After the first route pick in edit mode this field points at the same list object as
     * selectedRoutIdes, so the ids collected on one pick act as the filter on the next pick.
     */
    public List<Integer> otherRouteIdes = new ArrayList<>();
    List<CustomerModel> otherCustomerModels = new ArrayList<>();
    List<CustomerModel> selectedcustomerModels = new ArrayList<>();
    List<ProductPrice>productPrices=new ArrayList<>();
    /**
     * Stays null unless the sales settings turn on the business-partner filter by sales rep; when
     * it is null, 0 is passed as the rep id in getRouteCustmers.
     */
    SalesRepModel salesRepModel = null;
    boolean value;

    int product_id;
    int route_id;
    int selectedIndex;
    private AddPricelistAdapter addPricelistAdapter;
    List<TripLinesModel> tripLinesModels;
    boolean addPrice;
    boolean customerShow;
    int priceId;
    int pro_catId;
    String code;
    String name;
    SalesRepModel selectedsalesRep;
    CategoryModel categoryModel1 = new CategoryModel();
    int cat_id;
    int selecteditem = 0;
    int selectedRouteIndex = 0;
    /**
     * Position of the selected rep in salesRepModels, or -1 when there is none; the spinner
     * position is always this value plus one, because of the blank first entry.
     */
    int selectedSalesRepIndex = 0;
    CardView line_show,btn_lines;
    TextView noCustomer,selectedcustomercount ;
    Spinner customerFilter;
    List<CustomerModel> customerModels = new ArrayList<>();
    List<RouteLocationModel> routeLocationModelList = new ArrayList<>();
    List<RouteModel> routeModels = new ArrayList<>();
    /**
     * Non-null only while the dialog's filter spinner has a route chosen; it controls whether the
     * "select all" button is enabled.
     */
    RouteModel selectedRouteForfilter = null;
    int salesRepId = 0;
    private int tripPlanId;
    AlertDialog customerSelectionAlert = null;
    private AutoCompleteTextView editSearchProducts;
    private AutoCompleteTextView editSearchcustomer;
    public RecyclerView customerView;
    /**
     * Toggle state for the dialog's "select all" button; as a field it keeps its value across
     * dialogs, so the next press in a new dialog does the opposite of the last press.
     */
    private boolean isSelected;
    OnCompleteCallback onCompleteCallback;
    RouteModel selectedRoute;
    private boolean isEdit;
    private int customerID;
    int customerRecordId;

    EditText route_name,selected_routename;
    AutoCompleteTextView search_route;
    public TripplanModel selectedTripplan;
    /**
     * Sales rep id the route had before the save, put back on the in-memory route when the upload
     * reports an error.
     */
    private String oldSalesrepId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_edit);
        route_name = findViewById(R.id.text_productName);
        selected_routename = findViewById(R.id.text_selected_productName);
        search_route = findViewById(R.id.text_Name);
        Intent intentLaunch = getIntent();
        // Falls back to 0 when there is no launch intent or it lacks the record-id extra.
        customerRecordId = (intentLaunch != null && intentLaunch.hasExtra(ActivityTriplans.KEY_BP_RECORD_ID))? intentLaunch.getIntExtra(ActivityTriplans.KEY_BP_RECORD_ID, 0) : 0;
        search_route.setHint("Search Route");
        search_route.setVisibility(View.VISIBLE);

        // With no extras this means not editing and trip plan 0; in edit mode tripPlanId selects
        // the trip plan whose route and customers are shown.
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        tripPlanId = getIntent().getIntExtra("tripPlanId",0);
        customerID = getIntent().getIntExtra("customerId",0);

        salesRepTitle = findViewById(R.id.salesRepTitle);
        salesRepTitle.setText("Select SalesRep");
        textroute = findViewById(R.id.proTitle);
        textroute.setText("Route Name");
        route_titile = findViewById(R.id.route_Title);
        // Customer table helper used for every customer lookup and for writing customer route
        // assignments.
        customer = new Customer(getApplicationContext());

        text_route_index = findViewById(R.id.text_product_status);
        layout_2 = findViewById(R.id.layout);
        salesrep_spinner = findViewById(R.id.spinner_product_cat);
        button_next = (Button) findViewById(R.id.button_next);
        button_back = (Button) findViewById(R.id.button_back);
        button_save = (Button) findViewById(R.id.button_save);
        listPrice = (RecyclerView) findViewById(R.id.list_pricelist);
        line_show = findViewById(R.id.cardView);
        btn_lines = findViewById(R.id.btn_lines_count);
        selectedcustomercount = findViewById(R.id.selected_customer_count);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        listPrice.setLayoutManager(mLayoutManager);
        listPrice.setItemAnimator(new DefaultItemAnimator());
        listPrice.addItemDecoration(new ItemDecorator(getApplicationContext()));
        text_status = findViewById(R.id.text_status);
        newImage = findViewById(R.id.newImage);
        button_back.setOnClickListener(this);
        button_next.setOnClickListener(this);
        button_save.setOnClickListener(this);
        addPrice = getIntent().getBooleanExtra("addPrice", false);
        product_id = getIntent().getIntExtra("productId", 0);
        cat_id = getIntent().getIntExtra("cat_id", 0);

        // Each data store is built with the application context, so none of them holds a reference
        // to this activity.
        salesRepDto = new SalesRepDto(getApplicationContext());
        priceListMaster = new PriceListMaster(getApplicationContext());
        priceListModels = priceListMaster.getAllPriceList();
        productPriceMaster = new ProductPriceMaster(getApplicationContext());
        routeShipmentRecord = new RouteShipmentRecord(getApplicationContext());
        tripplans = new Tripplans(getApplicationContext());
        tripplanLines = new TripplanLines(getApplicationContext());
        // Lines of the trip plan being edited; in edit mode setSelectedRoute shows their count as
        // the customer count.
        tripLinesModels = tripplanLines.getTriplines(tripPlanId,false);
        // With this API provider the previous and next buttons are hidden, so routes can only be
        // chosen through the search field; INVISIBLE keeps their space in the layout.
        if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
            button_back.setVisibility(View.INVISIBLE);
            button_next.setVisibility(View.INVISIBLE);
        }

        search_route.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_btn_bg_color)));
        Point size = new Point();
        // The dropdown is as wide as the display, and a threshold of 1 shows suggestions after the
        // first typed character.
        getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        search_route.setDropDownWidth(width);
        search_route.setThreshold(1);
        search_route.setTextColor(Color.BLACK);
        // The argument 0 is the value passed elsewhere in this class when no sales rep filter
        // applies.
        routeModelList = routeShipmentRecord.selectAll(0);
        // Must run after routeModelList is loaded, because the autocomplete adapter is built over
        // that list.
        filterRoutes();
        List<String> spinerList = new ArrayList<>();
        salesRepModels = salesRepDto.getSalesReps();


        // sales rep spinner, first entry means no sales rep

        spinerList.add(" ");


        // Entry i+1 of the spinner matches salesRepModels.get(i); the login user name is shown
        // when present, otherwise the rep's name.
        for (int i = 0; i < salesRepModels.size(); i++) {
            if (salesRepModels.get(i).getLoginUserName() != null) {
                spinerList.add(salesRepModels.get(i).getLoginUserName());
            } else {
            spinerList.add(salesRepModels.get( i).getName());

            }
        }
        adapterPro = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, spinerList);
        salesrep_spinner.setAdapter(adapterPro);
        adapterPro.notifyDataSetChanged();

        // In edit mode the starting route is the one whose id matches the trip plan's route id; if
        // none matches, selectedRouteIndex keeps its initial 0.
        if(isEdit) {
            if (routeModelList.size() > 0) {
                selectedTripplan = tripplans.getTripPlan(tripPlanId,false);
                for (RouteModel routeModel : routeModelList) {
                    if (routeModel.getRouteId() == selectedTripplan.getRouteId()) {
                        selectedRouteIndex = routeModelList.indexOf(routeModel);
                        break;
                    }
                }
            }
        }else {
            selectedRouteIndex = 0;
        }

        // Guards the get below, which would throw on an empty list; with no routes, selectedRoute
        // stays null and save does nothing.
        if (routeModelList.size() > 0) {
            setSelectedRoute(routeModelList.get(selectedRouteIndex));
        }


        // The count card opens the dialog in review mode, listing the current selection so items
        // can be removed.
        line_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerShow = true;
                showCustomerSelectionPopUp(customerShow, false);
            }
        });

        // The lines button opens the dialog in add mode, listing all customers so items can be
        // added to the selection.
        btn_lines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerShow = false;
                showCustomerSelectionPopUp(customerShow, false);
            }
        });

        search_route.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is taken from the adapter view, so it indexes the autocomplete's
                // filtered suggestions rather than routeModelList directly.
                selectedRoute = (RouteModel) adapterView.getItemAtPosition(i);
                search_route.setText(selectedRoute.getRouteName()!=null?selectedRoute.getRouteName():selectedRoute.getCode());
                setSelectedRoute(selectedRoute);
                // Routes are limited to the selected rep's id only when the sales settings enable
                // route filtering by sales rep and a rep is selected; otherwise 0 is passed.
                List<RouteModel> routeModels = routeShipmentRecord.selectAll((SettingsManger.getInstance().getSalesSettings().isRouteFilterBySalRep()) && selectedSalesRep != null ? selectedSalesRep.getBpId() : 0);
                List<RouteModel> routeModelArrayList = new ArrayList<>();

                // In edit mode routeModelList is rebuilt from the picked route plus any routes
                // listed in otherRouteIdes, with the picked route flagged as the default. Example:
                // otherRouteIdes [3, 5] and route 5 picked gives routes 3 and 5, with 5 as the
                // default. With no other ids, only the picked route is kept.
                if (isEdit) {
                    routeModelList.clear();
                    for (RouteModel data : routeModels) {
                        if (otherRouteIdes != null && !otherRouteIdes.isEmpty()) {
                            if (otherRouteIdes.contains(data.getRouteId())) {
                                if (selectedRoute.getRouteId() == data.getRouteId()) {
                                    data.setDefualt(true);
                                    data.setIsChecked(true);
                                    routeModelList.add(data);
                                } else {
                                    data.setIsChecked(true);
                                    routeModelList.add(data);
                                }
                            }
                        } else {
                            if (selectedRoute.getRouteId() == data.getRouteId()) {
                                routeModelList.add(data);
                                data.setDefualt(true);
                                data.setIsChecked(true);
                            }
                        }
                        routeModelArrayList.add(data);
                    }

                    // Keeps the previous selection so that customers picked earlier can be merged
                    // back in after the route customers are reloaded.
                    otherCustomerModels = selectedCustomerList;
                    selectedCustomerList = customer.getRouteCustmers(routeModelList, salesRepModel != null ? salesRepModel.getBpId() : 0);
                    selectedRouteName = null;
                    // Collects the ids of the kept routes and joins their names with "-", e.g.
                    // routes named North and East give "North-East".
                    selectedRoutIdes.clear();
                    for (RouteModel route : routeModelList) {
                        selectedRoutIdes.add(route.getRouteId());
                        otherRouteIdes = selectedRoutIdes;
                        if (selectedRouteName != null) {
                            selectedRouteName = selectedRouteName + "-" + route.getRouteName();
                        } else {
                            selectedRouteName = route.getRouteName();
                        }
                    }
                    // Merges by customer id only: customers from the previous selection whose id
                    // is not among the new route customers are appended. Example: new [1, 2] and
                    // old [2, 7] give [1, 2, 7].
                    List<Integer> integerArrayListSelected = new ArrayList<>();
                    for (CustomerModel customerModel: selectedCustomerList){
                        integerArrayListSelected.add(customerModel.getCustomerId());
                    }
                    for (CustomerModel customerModel : otherCustomerModels){
                        if (!integerArrayListSelected.contains(customerModel.getCustomerId())) {
                            selectedCustomerList.add(customerModel);
                        }
                    }
                    selectedcustomercount.setText(selectedCustomerList.size() + "");
                } else {
                    // Outside edit mode the selection is replaced by the customers of the picked
                    // route alone.
                    selectedCustomerList = customer.getRouteCustomers(selectedRoute.getRouteId());
                    selectedcustomercount.setText(selectedCustomerList.size() + "");
                }
            }
        });


        salesrep_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the blank entry and clears the rep; any other position p selects
                // salesRepModels.get(p - 1). The route search text is then cleared.
                selecteditem = position;
                if (selecteditem == 0) {
                    setSelectedSalesrep(null);
                } else {
                    setSelectedSalesrep(salesRepModels.get(selecteditem - 1));
                }
                search_route.getText().clear();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The rep chosen elsewhere in the app is used only for customer lookups in edit mode; it
        // does not change the spinner.
        if (SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep()) {
            salesRepModel = AppController.getInstance().getselectedSalesRep();
        }
    }

    /**
     * Builds a new adapter on each call over the given list. customerView exists only after
     * showCustomerSelectionPopUp has inflated the dialog, so this must not be called before that.
     */
    private void setAdapters(List<CustomerModel> customerModels) {
        newTripPlanCustomerAdapter = new NewTripPlanCustomerAdapter(customerModels, this, this);
        customerView.setAdapter(newTripPlanCustomerAdapter);
        newTripPlanCustomerAdapter.notifyDataSetChanged();
    }


    /**
     * Builds and shows a new dialog on each call. With customerShow true it lists
     * selectedCustomerList, and Remove drops the checked entries; with it false it lists
     * customers, and Add appends the checked ones. Allcustomer only hides the route filter.
     */
    public void showCustomerSelectionPopUp(boolean customerShow, boolean Allcustomer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater factory = LayoutInflater.from(this);
        View customerSelectionDialogue = factory.inflate(R.layout.customer_selection_dialogue, null);
        customerView = customerSelectionDialogue.findViewById(R.id.recycler_customer_list);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        customerView.setLayoutManager(mLayoutManager);
        customerView.setItemAnimator(new DefaultItemAnimator());
        customerView.addItemDecoration(new ItemDecorator(this));

        noCustomer = customerSelectionDialogue.findViewById(R.id.noCustomer);
        customerFilter = customerSelectionDialogue.findViewById(R.id.filterCustomer);
        int selectedFilterCustomer = customerFilter.getSelectedItemPosition();
        customerFilter.setSelection(selectedFilterCustomer, false);
        // The route filter is offered only in add mode; review mode always lists the current
        // selection.
        if ( customerShow ||  Allcustomer) {
            customerFilter.setVisibility(View.GONE);
        } else {
            customerFilter.setVisibility(View.VISIBLE);
        }
        // Filter entry 0 is "ALL CUSTOMER", and entry i+1 is route i of routeModelsForFilter,
        // shown by name or, when the name is null, by code.
        List<String> spinnerList = new ArrayList<>();
        spinnerList.add("ALL CUSTOMER");
        List<RouteModel> routeModelsForFilter = routeShipmentRecord.selectAll((SettingsManger.getInstance().getSalesSettings().isRouteFilterBySalRep()) && selectedSalesRep != null ? selectedSalesRep.getBpId() : 0);
        for (int i = 0; i < routeModelsForFilter.size(); i++) {
            if (routeModelsForFilter.get(i).getRouteName() != null) {
                spinnerList.add(routeModelsForFilter.get(i).getRouteName());
            } else {
                spinnerList.add(routeModelsForFilter.get(i).getCode());
            }
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        customerFilter.setAdapter(spinnerArrayAdapter);
        customerFilter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        customerFilter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                return false;
            }
        });


        customerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("SetTextI18n")
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                // A position of -1 is treated as the "ALL CUSTOMER" entry.
                int index =  position;
                if (index == -1) {
                    index = 0;
                }
                // position 0 is "ALL CUSTOMER", the rest map to routeModelsForFilter
                if (index > 0) {
                    selectedRouteForfilter = routeModelsForFilter.get(index - 1);
                    customerModels = customer.getRouteCustmers(selectedRouteForfilter.getRouteId());
                    setAdapters(customerModels);
                } else {
                    selectedRouteForfilter = null;
                    // "All customers" still applies the sales rep filter when route filtering by
                    // rep is enabled and a rep is selected.
                    customerModels = customer.selectAll(false, true,  (SettingsManger.getInstance().getSalesSettings().isRouteFilterBySalRep()) && selectedSalesRep != null ? selectedSalesRep.getBpId() : 0);
                    setAdapters(customerModels);
                }

                // "select all" is enabled only while a single route is chosen in the filter; the
                // null check covers the time before any dialog has been stored.
                if (customerSelectionAlert != null) {
                    customerSelectionAlert.getButton(DialogInterface.BUTTON_NEUTRAL).setEnabled(selectedRouteForfilter != null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Every keystroke re-runs applyFilter over the list that matches the current mode.
        editSearchcustomer = customerSelectionDialogue.findViewById(R.id.edit_customer_search_box);
        editSearchcustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Initial contents: the current selection in review mode, or every customer in add mode.
        if (customerShow){
            selectedcustomercount.setText(selectedCustomerList.size()+"");
            setAdapters(selectedCustomerList);
        }else {
            customerModels = customer.getAllCustmers();
            setAdapters(customerModels);
        }

        if (customerShow){
            // Button labels depend on the mode; the listeners given to the builder are
            // placeholders because the real handlers are attached after show().
            builder.setCancelable(false)
                    .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("select all",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }else {
            builder.setCancelable(false)
                    .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                        }
                    })
                    .setNeutralButton("select all",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }

        builder.setView(customerSelectionDialogue);
        AlertDialog alert = builder.create();
        // The title tells the user which mode the dialog is in.
        if (customerShow){
            alert.setTitle("Selected Customers");
        }else {
            alert.setTitle("Select Customer");
        }
        alert.show();
        // Stored so the filter listener can enable or disable this dialog's neutral button.
        customerSelectionAlert = alert;
        // button listeners are replaced after show() so the dialog is not dismissed automatically
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // Review mode keeps only the unchecked customers, e.g. four selected with one
                // checked leaves three. Add mode walks the full customerModels list, not the
                // search-filtered view.
                if (customerShow) {
                    List<CustomerModel> customerModelArrayList = new ArrayList<>();
                    for (CustomerModel customerModel : selectedCustomerList) {
                        if(!customerModel.getIsChecked()) {
                            customerModelArrayList.add(customerModel);
                        }
                    }
                    selectedCustomerList = customerModelArrayList;
                    selectedcustomercount.setText(selectedCustomerList.size()+"");
                }else {
                    for (CustomerModel customerModel1 : customerModels) {
                        if (customerModel1.getIsChecked() == true) {
                            boolean exist = false;
                            for (CustomerModel customerModel : selectedCustomerList) {
                                // A customer counts as already selected only when both its
                                // customer id and location id match, so the same customer at
                                // another location is added.
                                if (customerModel1.getCustomerId() == customerModel.getCustomerId() && customerModel1.getLocationId() == customerModel.getLocationId()) {
                                    exist = true;
                                    Popup.show(getApplicationContext(), customerModel1.getCustomerName() + "Exist");
                                }
                            }
                            if (exist) {
                                continue;
                            } else {
                                // The checked flag is cleared before adding, so the customer does
                                // not appear pre-checked, and so marked for removal, in the review
                                // dialog.
                                customerModel1.setIsChecked(false);
                                selectedCustomerList.add(customerModel1);
                                selectedcustomercount.setText(selectedCustomerList.size()+"");
                            }
                        }
                    }
                }
                        alert.dismiss();
            }
        });

        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // In add mode cancel also closes the activity when value is true; in both modes
                // the dialog is dismissed.
                if (customerShow) {
                    alert.dismiss();
                }else {
                    if (value) {
                        finish();
                    }
                    alert.dismiss();
                }
            }
        });
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets every customer in the current list to checked, or every one to unchecked,
                // based on isSelected, then rebinds the adapter. The rebuilt list holds the same
                // objects, so the flags carry over to the source list.
                List<CustomerModel> selectedCList = new ArrayList<>();
                if (customerShow){
                    if (!isSelected){
                        for (CustomerModel customerModel : selectedCustomerList){
                            customerModel.setChecked(true);
                            selectedCList.add(customerModel);
                        }
                        setAdapters( selectedCList);
                        isSelected = true;
                    }else {
                        for (CustomerModel customerModel : selectedCustomerList){
                            customerModel.setChecked(false);
                            selectedCList.add(customerModel);
                        }
                        setAdapters( selectedCList);
                        isSelected = false;
                    }
                }else {
                    if (!isSelected){
                        for (CustomerModel customerModel : customerModels){
                            customerModel.setChecked(true);
                            selectedCList.add(customerModel);
                        }
                        setAdapters( selectedCList);
                        isSelected = true;
                    }else {
                        for (CustomerModel customerModel : customerModels){
                            customerModel.setChecked(false);
                            selectedCList.add(customerModel);
                        }
                        setAdapters( selectedCList);
                        isSelected = false;
                    }
                }
            }
        });


    }


    /**
     * The source list follows the customerShow field set by the two open buttons. Matching is a
     * case-insensitive substring test on the name or the code, e.g. "cab" matches the code
     * "CAB01". An empty search shows the whole list. Matches are new list entries that point to
     * the same objects, so checking a filtered item also checks it in the source list.
     */
    private void applyFilter() {
        final List<CustomerModel> listCustomerModels;
        if (customerShow){
            listCustomerModels = selectedCustomerList;
        }else {
            listCustomerModels = customerModels;
        }
        if (listCustomerModels == null) {
            return;
        } else {
            String searchOption = null;
            if (editSearchcustomer != null) {
                searchOption = editSearchcustomer.getText().toString();
            }
            List<CustomerModel> filtered_customerModels = listCustomerModels;
            if (searchOption != null && !searchOption.isEmpty()) {
                filtered_customerModels = new ArrayList<>();
                for (CustomerModel model : listCustomerModels) {
                    if ((model.getCustomerName() != null && model.getCustomerName().toLowerCase().contains(searchOption.toLowerCase()))
                            || (model.getCustomerCode() != null && model.getCustomerCode().toLowerCase().contains(searchOption.toLowerCase()))) {
                        filtered_customerModels.add(model);
                    }
                }
            }

            setAdapters(filtered_customerModels);
        }
    }


    @Override
    public void onItemLongClick(Object objectModel) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches the three bottom buttons: next, back and save.
        int id = view.getId();
        if (id == R.id.button_next) {
            moveRight();

        }
        else if (id == R.id.button_back) {
            moveLeft();

        }
        else if (id == R.id.button_save) {
            updateRoute();
        }
    }


    /**
     * Binds the autocomplete to routeModelList, so later changes to that list decide what can be
     * suggested.
     */
    private void filterRoutes() {
        FilterWithSpaceAdapter<RouteModel> adapter = new FilterWithSpaceAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, routeModelList);
        search_route.setAdapter(adapter);

    }


    /**
     * Steps to the previous route when the index is between 1 and the last position; at index 0 it
     * stays. In either case the customers of the current route are reloaded, which relies on
     * selectedRoute having been set in onCreate.
     */
    private void moveLeft() {
        if (routeModelList.size() == 0) {
            route_name.getText().clear();
            Toast.makeText(getApplicationContext(), "No product for selected category ", Toast.LENGTH_LONG).show();
        } else {
            if (selectedRouteIndex < routeModelList.size() && (selectedRouteIndex > 0)) {
                setSelectedRoute(routeModelList.get(selectedRouteIndex - 1));
            }
            selectedCustomerList = customer.getRouteCustomers(selectedRoute.getRouteId());
            selectedcustomercount.setText(selectedCustomerList.size()+"");
        }
    }

    private void moveRight() {
        // Clears the route search text before moving.
        search_route.getText().clear();
        if (routeModelList.size() == 0) {
            route_name.getText().clear();
            Toast.makeText(getApplicationContext(), "No product for selected category ", Toast.LENGTH_LONG).show();
        } else {
            // Steps to the next route unless the current route is last. Example: with 5 routes,
            // index 4 stays put and index 3 moves to 4.
            if (selectedRouteIndex < routeModelList.size() - 1) {
                setSelectedRoute(routeModelList.get(selectedRouteIndex + 1));
            }
            selectedCustomerList = customer.getRouteCustomers(selectedRoute.getRouteId());
            selectedcustomercount.setText(selectedCustomerList.size()+"");
        }
    }

    /**
     * Makes the given route current and refreshes the dependent views and lists. indexOf returns
     * -1 for a route not in routeModelList, so the label reads "0 of N". Otherwise a route at
     * index 2 of 7 shows "3 of 7".
     */
    public void setSelectedRoute(RouteModel selectedRoute) {
        this.selectedRoute = selectedRoute;
        selectedRouteIndex = routeModelList.indexOf(selectedRoute);
        route_name.setText(selectedRoute.getRouteName() != null ? selectedRoute.getRouteName() : selectedRoute.getCode());
        int index = routeModelList != null && !routeModelList.isEmpty() ? selectedRouteIndex + 1 : 0;
        text_route_index.setText(CommonUtils.toString(index) + " of " + CommonUtils.toString(routeModelList.size()));
        // Outside edit mode this route's customers become the selection. In edit mode the lines
        // below override both the count and the list with the trip plan's data.
        selectedCustomerList = customer.getRouteCustomers(selectedRoute.getRouteId());
        selectedcustomercount.setText(selectedCustomerList.size()+"");
        if (isEdit){
            selectedcustomercount.setText(tripLinesModels.size()+"");
            selectedTripplan = tripplans.getTripPlan(tripPlanId,false);
            selected_routename.setText(selectedTripplan.getTripCode());
            route_titile.setVisibility(View.VISIBLE);
            selected_routename.setVisibility(View.VISIBLE);
            selected_routename.setBackgroundColor(Color.parseColor("#dbe9f4"));
            // In edit mode the selection is the trip plan's customers, which are also copied into
            // trip lines on the route with location id, customer id and name.
            selectedCustomerList = customer.getCustomersOfTrip(tripPlanId,salesRepId,false);
            if (customerModels != null){
                List<TripLinesModel> tripLinesModelList = new ArrayList<>();
                for (CustomerModel customerModel : selectedCustomerList){
                    TripLinesModel tripLinesModel = new TripLinesModel();
                    tripLinesModel.setBpLocationId(customerModel.getLocationId());
                    tripLinesModel.setBpId(customerModel.getCustomerId());
                    tripLinesModel.setCustomerName(customerModel.getCustomerName());
                    tripLinesModelList.add(tripLinesModel);
                }
                selectedRoute.setRouteTripLines(tripLinesModelList);
            }
        }

        // A sales rep id of "0" means no rep. Otherwise the rep is matched by comparing its id as
        // text; equals is called on getSalesRepId, so the route must carry a non-null value.
        if (!selectedRoute.getSalesRepId().equals("0")) {
            for (SalesRepModel model : salesRepModels) {
                if (CommonUtils.toString(model.getBpId()).equals(selectedRoute.getSalesRepId())) {
                    setSelectedSalesrep(model);
                    break;
                }
            }
        } else {
            setSelectedSalesrep(null);
        }
        // Example: no rep gives index -1 and spinner position 0, the blank entry; the first rep
        // gives index 0 and position 1.
        salesrep_spinner.setSelection(selectedSalesRepIndex + 1);
    }

    /**
     * Sets both rep fields and the index used for the spinner; indexOf gives -1 for null or for a
     * rep that is not in salesRepModels.
     */
    public void setSelectedSalesrep(SalesRepModel selectedsalesRep) {
        this.selectedsalesRep = selectedsalesRep;
        this.selectedSalesRep = selectedsalesRep;
        selectedSalesRepIndex = salesRepModels.indexOf(selectedsalesRep);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.price_adding, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The add item takes its checked state from Preference.isShowCart and is hidden along with
        // the filter item, so neither shows in this screen's menu.
        for (int index = 0; index < menu.size(); index++) {
            if (menu.getItem(index).getItemId() == R.id.action_add) {
                menu.getItem(index).setChecked(Preference.isShowCart());
                menu.getItem(index).setVisible(false);
            }
            if (menu.getItem(index).getItemId() == R.id.action_showHide_filter) {
                menu.getItem(index).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = R.id.action_add;

        // The add item opens the price list screen; the call to super follows in all cases.
        if (item.getItemId() == R.id.action_add) {
            startActivity(new Intent(this, PriceListActivity.class));
        } else if (id == R.id.action_sync_all_pending) {

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClicked(Object objectModel) {

    }

    @Override
    public void onItemMultyCheck(Object objectModel) {

    }


    @Override
    public void onItemChecked(Object objectModel) {

    }

    /**
     * Does nothing when no route is selected. The old rep id is saved for rollback before the new
     * id, or "0" when there is none, is written onto the route. The save then goes to addData in
     * edit mode or to syncRoute otherwise.
     */
    private void updateRoute() {
        if (selectedRoute == null) {
            return;
        }
        oldSalesrepId = selectedRoute.getSalesRepId();
        selectedRoute.setSalesRepId(CommonUtils.toString(selectedsalesRep != null ? selectedsalesRep.getBpId() : 0));
        if (isEdit){
            addData();
        }else {
            syncRoute();
        }
    }
        /**
         * Edit-mode save. It writes the local changes first, then uploads: the route's edited flag
         * is set to -1, its sales rep and each location's route assignment are updated, and only
         * then is the upload started. The network is not checked before uploading.
         */
        private void addData() {
            final ProgressDialog progressDialog = new ProgressDialog(this, "Sync Route");
            progressDialog.show();
            // The JSON is built after the selected customers' locations are appended
            // to routeLocationModelList.
            routeLocationModelList.clear();
            for (CustomerModel customerModel : selectedCustomerList) {
                int locationId = customerModel.getLocationId();
                RouteLocationModel routeLocationModel = new RouteLocationModel();
                routeLocationModel.setBpLocationId(locationId);
                routeLocationModelList.add(routeLocationModel);
            }
            JSONObject jsonObject = AbstractSyncManagerFactory.getFactory().getFormatter().toRouteJson(selectedRoute, routeLocationModelList);
            // The edited flag is set to -1 before the upload and reset to 0 in onComplete, so
            // after an error the local row keeps -1.
            routeShipmentRecord.updateisEdited(selectedRoute.getRouteId(), -1);
            routeShipmentRecord.updateSalesrepID(selectedRoute.getRouteId(), selectedsalesRep != null ? selectedsalesRep.getBpId() : 0);

            for (RouteLocationModel routeLocationModel : routeLocationModelList) {
                customer.updateCustomerRoute(routeLocationModel.getBpLocationId(), selectedRoute.getRouteId());
            }
            // The route object is given the new rep id again before upload; setting it twice
            // leaves the same value.
            selectedRoute.setSalesRepId(CommonUtils.toString(selectedsalesRep != null ? selectedsalesRep.getBpId() : 0));
            AbstractSyncManagerFactory.getFactory().getSyncManager().syncRoute(jsonObject, selectedRoute.getRouteId(), routeLocationModelList,this, new OnCompleteCallback() {
                @Override
                public void onError(final Exception ex) {
                    // The error handler dismisses the progress dialog and restores the rep id on
                    // the in-memory route only; the local table writes above stay as they are.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Popup.show(getApplicationContext(), "Route Synced Failed\n " + ex);
                    selectedRoute.setSalesRepId(oldSalesrepId);
                }

                @Override
                public void onComplete() {
                    // Posts to the UI thread before touching the dialog, the toast and finish().
                    RouteEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            //updating local db
                            routeShipmentRecord.updateisEdited(selectedRoute.getRouteId(), 0);
                            Toast.makeText(getApplicationContext(), "Route Updated", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            });
        }


    /**
     * Non-edit save. Without a network it only shows a message and changes nothing. With a network
     * it writes the customer route assignments locally, uploads, and writes the sales rep to the
     * local table only after the upload succeeds.
     */
    private void syncRoute() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            final ProgressDialog progressDialog = new ProgressDialog(this, "Sync Route");
            progressDialog.show();
            IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            // Locations are appended before toRouteJson runs below, so the uploaded JSON carries
            // every selected customer's location. routeLocationModelList is cleared first, so entries
            // from an earlier save in the same activity are dropped.
            routeLocationModelList.clear();
            for (CustomerModel customerModel : selectedCustomerList) {
                int locationId = customerModel.getLocationId();
                RouteLocationModel routeLocationModel = new RouteLocationModel();
                routeLocationModel.setBpLocationId(locationId);
                routeLocationModelList.add(routeLocationModel);
            }

            //updating local db
            routeShipmentRecord.updateisEdited(selectedRoute.getRouteId(), -1);
            for (RouteLocationModel routeLocation : routeLocationModelList) {
                customer.updateCustomerRoute(routeLocation.getBpLocationId(), selectedRoute.getRouteId());
            }

            // Built after the location list and after the route's rep id was set in updateRoute,
            // so the JSON carries both.
            JSONObject jsonRoute = formatter.toRouteJson(selectedRoute, routeLocationModelList);

            AbstractSyncManagerFactory.getFactory().getSyncManager().syncRoute(jsonRoute, selectedRoute.getRouteId(), routeLocationModelList, this, new OnCompleteCallback() {
                @Override
                public void onError(final Exception ex) {
                    // On failure the progress dialog is closed and the previous rep id is restored
                    // on the in-memory route; no local sales rep change needs undoing, because
                    // that write happens only on success.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Popup.show(getApplicationContext(), "Route Synced Failed\n " + ex);
                    selectedRoute.setSalesRepId(oldSalesrepId);

                }

                @Override
                public void onComplete() {
                    // Posts to the UI thread before updating views and finishing the activity.
                    RouteEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            //updating local db
                            routeShipmentRecord.updateSalesrepID(selectedRoute.getRouteId(), selectedsalesRep != null ? selectedsalesRep.getBpId() : 0);

                            selectedRoute.setSalesRepId(CommonUtils.toString(selectedsalesRep != null ? selectedsalesRep.getBpId() : 0));
                            Toast.makeText(getApplicationContext(), "Route Updated", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            });

        } else {
            Popup.show(getApplicationContext(), "Connect To Wifi Or Turn On Mobile Data");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the activity directly; the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
