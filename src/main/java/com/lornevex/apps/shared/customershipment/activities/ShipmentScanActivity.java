/*
 * Shows the items to deliver to one customer on a trip plan and records the quantities delivered
 * against a shipment. onCreate reads the ids from the intent, falling back to the stored trip
 * plan, and loads the root customer. It then reuses an existing draft or completed shipment, or
 * inserts a new one. prepareRecyclerData is the shared refresh step: it rereads the lines from the
 * database, rebuilds the adapter and resets the submit button. It runs after each quantity change,
 * order selection or complete-all. Submitting gives the shipment a sequence number, completes it
 * and hands it to ShipmentSubmitManager, and the screen closes when the sync succeeds.
 */
package com.lornevex.apps.shared.customershipment.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.addNewTripPlans.NewTripPlanCustomerAdapter;
import com.lornevex.apps.shared.customershipment.adapters.OrderAdapter;
import com.lornevex.apps.shared.customershipment.adapters.ShipmentItemsAdapter;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.customershipment.utils.ShipmentSubmitManager;
import com.lornevex.apps.shared.generic.activities.BarcodeDialog;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.scan.BaseScanActivity;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.OnRecycelrViewItemSwipeCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialog;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialogCallback;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.receivegoods.activity.RecyclerItemClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter, the quantity dialog and the scan base class call back into this activity through
 * the implemented interfaces. Only onItemClicked, onQtyUpdate, addOrUpdateProductLineQty,
 * getRecordStatus and the three-argument getItemList do real work; the other callbacks are empty
 * or return null.
 */
public class ShipmentScanActivity extends BaseScanActivity implements AdapterActionCallback, View.OnClickListener, View.OnTouchListener, AdapterCheckboxCallback, QtyUpdateDialogCallback {
    /**
     * x1 is stored on ACTION_DOWN and x2 on ACTION_UP in onTouch, and their difference decides
     * whether a swipe happened.
     */
    float x1, x2;
    /**
     * All of these come from intent extras and default to 0 when absent; routeTripPlanID may later
     * be replaced by the stored trip plan.
     */
    int routeTripPlanID, salesRepId, orderId, customerLocationId, customerRecordId, shipmentId;
    Button btnCancel, btnSubmit,btnDelete;
    ShipmentItemsAdapter ordeShipmentItemsAdapter;
    RecyclerView customerView, delivaryItemView;
    /**
     * Replaced with a new list on most prepareRecyclerData runs, cleared in place when no order is
     * selected, and returned as-is by the three-argument getItemList.
     */
    List<ShipmentLinesModel> customerOrderLinesModelList = new ArrayList<>();
    /**
     * Filled from productsDb only when there are lines to show, and cleared otherwise; it is
     * passed to every ShipmentItemsAdapter that is built.
     */
    List<ProductModel> customerProductModel = new ArrayList<>();
    List<ShipmentsModel> shipmentsModels = new ArrayList<ShipmentsModel>();
    Spinner salesRep;
    NewTripPlanCustomerAdapter newTripPlanCustomerAdapter;
    private CustomerModel selectedCustomer;
    HashMap<Integer, String> hashMap;
    int error_flag = 0;
    boolean clicked = false;
    Float count = 0f;
    TextView titileText;
    String selectedItems;
    private final String TAG = "ShipmentScan";
    String previousBarcode = "";
    String currentBarcode = "";
    private int CUSTOMER_INDEX = 0;
    //ui elements and dbhelpers
    Shipments shipments;
    private Customer customerDao;
    Orders orders;
    OrderLines orderLines;
    Products productsDb;
    ShipmentLines shipmentLines;
    SalesRepDto salesRepDto;
    private int selectedSalesRep;
    boolean isEdit = false;
    /**
     * Id of the shipment row that the submit button completes; it stays 0 unless onCreate inserts
     * a shipment or accepts an existing one.
     */
    private int shipmentDocId = 0;
    profile profiles;
    private Warehouse warehouseDb;
    private WarehouseStockdb warehouseStockdb;
    UomConversion uomConversion;
    /**
     * Overwritten with the default warehouse on every maxQty call; it is not read anywhere else.
     */
    private WarehouseModel activeWarehouse;
    private ProgressDialog progressDialog;
    /**
     * When true, the non-till branch of prepareRecyclerData loads the lines of the shipment for
     * orderId instead of building them from the selected orders.
     */
    boolean isShipment = false;
    String RECORD_ID;// trip plan id as string
    boolean isRemaining;
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("Activity state", "on start");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("Activity state", "on restart");

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Delivery-Itemwise");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getIntent().getExtras().getString("RouteID");

        Intent intent = getIntent();
        // The same guarded pattern is used for each int extra, so a missing extra gives 0 rather
        // than an exception.
        routeTripPlanID = (intent != null && intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY)) ? intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0) : 0;

        // RECORD_ID is taken from the intent value here and is set again when the preference
        // fallback below replaces routeTripPlanID, so calls that go through RECORD_ID and those
        // using routeTripPlanID see the same id.
        RECORD_ID = String.valueOf(routeTripPlanID);
        selectedSalesRep = (intent != null && intent.hasExtra("salesRepId")) ? intent.getIntExtra("salesRepId", 0) : 0;
        customerLocationId = (intent != null && intent.hasExtra(ActivityTriplans.KEY_BP_LOCATION_ID)) ? intent.getIntExtra(ActivityTriplans.KEY_BP_LOCATION_ID, 0) : 0;
        customerRecordId = (intent != null && intent.hasExtra(ActivityTriplans.KEY_BP_RECORD_ID)) ? intent.getIntExtra(ActivityTriplans.KEY_BP_RECORD_ID, 0) : 0;
        shipmentId = (intent != null && intent.hasExtra(ActivityTriplans.KEY_ID)) ? intent.getIntExtra(ActivityTriplans.KEY_ID, 0) : 0;
        isShipment = intent.getBooleanExtra("isShipment", false);
        orderId = (intent != null && intent.hasExtra("orderId")) ? intent.getIntExtra("orderId", 0) : 0;

        // With no TRIPPLAN_KEY extra the id is 0, so the stored selection from
        // Preference.getSelectedTripplan(0) is used instead.
        if (routeTripPlanID <= 0) {
            routeTripPlanID = Preference.getSelectedTripplan(0);
            RECORD_ID = String.valueOf(routeTripPlanID);
        }

        hashMap = new HashMap<>();
        // The layout must be set before initUi, because initUi looks up its views with
        // findViewById.
        setContentView(R.layout.activity_shipment_items);

        // The database helpers must exist before getRootCustomer and initUi, because both query
        // them.
        initDb();
        // getRootCustomer can return null. In that case initUi returns false without setting up
        // the list, and no shipment is looked up or created below.
        selectedCustomer = customerDao.getRootCustomer(customerRecordId,
                customerLocationId,
                AppController.getInstance().getSelectedProfileId());


        // initUi and its first prepareRecyclerData run before any shipment is inserted, so that
        // first load uses the shipmentId from the intent, which is 0 for a new shipment.
        initUi();
        if (selectedCustomer != null) {

            // A shipmentId of 0 means no existing shipment. A new draft ("D") shipment is inserted for
            // this customer, order, sales rep and trip plan, and its id is read back at once with
            // getNewDocId.
            if (shipmentId == 0) {
                final int profileId = AppController.getInstance().getSelectedProfileId();
                // create an order of shipment type
                shipments.insert(null,
                        null,
                        selectedCustomer.getCustomerId(),
                        CommonUtils.getDate(),
                        CommonUtils.getDefaultDateFormat(),
                        "",
                        profileId,
                        "D",
                        selectedCustomer.getLocationId(),
                        0,
                        0,
                        orderId,
                        selectedSalesRep,
                        CommonUtils.quoteString("SO"),
                        routeTripPlanID, 0);
                shipmentDocId = CommonUtils.toInt(shipments.getNewDocId());
            } else {
                // An existing shipment is accepted only when its status is draft or completed; any
                // other status, or a missing row, leaves shipmentDocId at 0.
                ShipmentsModel shipment = shipments.getShipment(shipmentId);
                if (shipment != null && (RecordStatus.isDraft(shipment.getStatus()) || RecordStatus.isCompleted(shipment.getStatus()))) {
                    btnSubmit.setEnabled(true);
                    if (selectedCustomer != null) {
                        shipmentDocId = shipment.getId();
                    }
                }

            }
            // The customer name is shown under the fixed "Delivery-Itemwise" title.
            getSupportActionBar().setSubtitle(selectedCustomer.getCustomerName());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // All three menu resources are inflated into the same Menu, so their items appear together
        // in one action bar.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.scan_acitivity_menu, menu);
        menuInflater.inflate(R.menu.shipment_acitivity_menu, menu);
        menuInflater.inflate(R.menu.customer_shipment_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.customerShipmentMenu) {
            // Sets every line to its reference quantity; see completeAllRecords.
            completeAllRecords();
        } else if (id == R.id.action_add_new) {
            showOrderSelectionPopUp();
        } else if (id == R.id.action_details) {

            final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
            alertDialog.setTitle("Info");
            alertDialog.setTitleText("Details");
            // The dialog text is the name, sequence number and code built by getCustomerDetails,
            // which needs selectedCustomer to be non-null.
            alertDialog.setContentText(getCustomerDetails());

            alertDialog.show();
            alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        } else if (id == R.id.action_delete) {
        } else if (id == R.id.action_barcode) {
            FragmentManager fragmentManager = getFragmentManager();
            // Any fragment already attached under the "barcodeDialog" tag is removed before a new
            // dialog is shown under the same tag.
            Fragment fragment = fragmentManager.findFragmentByTag("barcodeDialog");
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
            BarcodeDialog dialog = new BarcodeDialog();
            dialog.show(fragmentManager, "barcodeDialog");
        } else if (id == android.R.id.home) {
            super.onBackPressed();
            finish();
            return true;
        }
        // Every branch except the second home check falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, whether or not anything was delivered or
        // synced.
        setResult(RESULT_OK);
        finish();
    }

    public void completeAllRecords() {

        // When the shipment for this trip plan, customer and location is finished, the lines are
        // left unchanged and an error is shown; the list is refreshed in both cases.
        if (shipments.isFinished(routeTripPlanID, selectedCustomer.getCustomerId(), customerLocationId, 0)) {
            ErrorMsg.showError(this, "Unable To Edit. Document Is Readonly ", "", "ShipmentScan");
        } else {
            // Lines are picked by customer record and location, not by shipment id. Each one gets
            // its reference quantity in its own unit, so a line with refQty 5 ends up with qty 5.
            for (ShipmentLinesModel line : shipmentLines.getShipmentLinesAll(customerRecordId,customerLocationId)) {
                shipmentLines.updateAllQty(line.getId(), line.getUom(), line.getRefQty());
            }
        }
        prepareRecyclerData();
    }

    public void showOrderSelectionPopUp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View v = LayoutInflater.from(this).inflate(R.layout.activity_customer_order_list, null);
        RecyclerView recyclerView = v.findViewById(R.id.recycler_customer_order_list);

        // Only taps on rows whose checkbox is disabled produce a response here: a warning that the
        // order is already selected.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this){
                    @Override
                    public void onItemClick(View view, int position) {
                        if (!view.findViewById(R.id.chekb_customer_order).isEnabled()) {

                            SweetAlertDialog alertDialog = new SweetAlertDialog(ShipmentScanActivity.this, SweetAlertDialog.WARNING_TYPE);
                            alertDialog.setTitleText("Warning!");
                            alertDialog.setContentText("This order is already selected !");
                            alertDialog.setConfirmText("OK");
                            alertDialog.show();
                        }

                    }
                }
        );

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemDecorator(getApplicationContext()));

        // Lists the orders for this location and customer; with no selected customer the customer
        // id passed is 0.
        List<OrderModel> orderModels = orders.getAllinOrders(customerLocationId, selectedCustomer != null ? selectedCustomer.getCustomerId() : 0);// get the orders of the selected customer at this location
        final OrderAdapter orderAdapter = new OrderAdapter(orderModels);
        recyclerView.setAdapter(orderAdapter);

        // add positive and negative buttons
        // click listeners will be overrided later to prevent dismissing the dialog automatically
        builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Popup.show(getApplicationContext(), "Ok");
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setView(v);// set the custom layout (shown above)
        final AlertDialog alert = builder.create();
        alert.setTitle("Select Orders");
        alert.show();
        // click listener to ok button (overriding the dialog one to prevent dialog closing when some validations fail)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<OrderModel> orderModels = orderAdapter.getOrders();
                // Each order's checkbox state is saved with deSelect or makeselectd, and
                // prepareRecyclerData then reads it back through getSelectedOrders.
                for (OrderModel orderModel : orderModels) {
                    if (!orderModel.getIsSelected()) {
                        orders.deSelect(orderModel.getId());
                    } else {
                        orders.makeselectd(orderModel.getId());
                    }
                }
                alert.dismiss();
                prepareRecyclerData();
            }
        });

        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The left and right D-pad keys call the same empty moveLeft and moveRight as a swipe, and
        // the key event still goes on to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                moveLeft();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                moveRight();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds the buttons and the list. It returns false, with no list setup and no submit listener,
     * when no customer was found.
     */
    public boolean initUi() {
        btnSubmit = findViewById(R.id.btn_complete_shipment);
        btnCancel = findViewById(R.id.btn_cancel_shipment);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delivaryItemView = findViewById(R.id.recycler_shipment_item_list);
        // The list gets a touch listener so horizontal swipes on it can be detected in onTouch.
        delivaryItemView.setOnTouchListener(this);
        if (selectedCustomer != null) {
            // The submit listener is attached only when the shipment for this trip plan, customer
            // and location is not yet finished; otherwise the button is disabled.
            if (shipments.isFinished(CommonUtils.toInt(RECORD_ID), selectedCustomer.getCustomerId(), customerLocationId, 0)) {
                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setOnClickListener(this);
            }
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            delivaryItemView.setLayoutManager(layoutManager);
            delivaryItemView.setItemAnimator(new DefaultItemAnimator());
            delivaryItemView.addItemDecoration(new ItemDecorator(getApplicationContext()));
            // The adapter field is still null here on the first call; prepareRecyclerData, right
            // below, builds an adapter and sets it on the list.
            delivaryItemView.setAdapter(ordeShipmentItemsAdapter);
            prepareRecyclerData();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates every database helper with this activity as its context. It must run before any
     * method that queries them.
     */
    public void initDb() {
        ///init customer dbhelper db variables.here all db variables are being initialzed
        customerDao = new Customer(this);
        orders = new Orders(this);
        orderLines = new OrderLines(this);
        productsDb = new Products(this);
        shipmentLines = new ShipmentLines(this);
        shipments = new Shipments(this);
        salesRepDto = new SalesRepDto(this);
        uomConversion = new UomConversion(this);
        profiles = new profile(this);
        warehouseDb = new Warehouse(this);
        warehouseStockdb = new WarehouseStockdb(this);
    }

    /**
     * @return boolean
     * this function loads the orer lines for the selected docs
     */
    public boolean prepareRecyclerData() {
        // RECORD_ID is built from an int with String.valueOf, so this check only matters if
        // RECORD_ID is set to "new" by other means.
        if (RECORD_ID.equals("new")) {
            btnSubmit.setEnabled(false);
        }
        // The submit button's enabled state is worked out again on each refresh from the finished
        // status, which can undo the setEnabled calls made in onCreate.
        if (selectedCustomer != null) {
            if (shipments.isFinished(CommonUtils.toInt(RECORD_ID), selectedCustomer.getCustomerId(), customerLocationId, 0)) {
                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setEnabled(true);
            }
        }
        // The selected orders are read on every refresh, but only the non-till branch uses them.
        ArrayList<ArrayList<String>> customerOrders = orders.getSelectedOrders(customerRecordId, customerLocationId);
        // For a till trip plan, the lines come from the synced lines for this customer, shipment
        // and trip plan, without regard to which orders are selected.
        if (TrIpPlanManager.getSelectedTripPlan().isTill()) {
            customerOrderLinesModelList = shipmentLines.getAllSyncedLines(customerRecordId,shipmentId,routeTripPlanID);
            if (customerOrderLinesModelList.size() == 0) {
                // When no synced lines exist, shipments.deleteLine is called for this customer
                // record and shipment id.
                shipments.deleteLine(customerRecordId,shipmentId);
            }
            // A new adapter is built on each refresh instead of the old one being updated; every
            // adapter gets the same swipe callbacks, which call moveRight and moveLeft.
            ordeShipmentItemsAdapter = new ShipmentItemsAdapter(customerOrderLinesModelList, customerProductModel, this, new OnRecycelrViewItemSwipeCallback() {
                @Override
                public void onSwipeRight() {
                    moveRight();
                }

                @Override
                public void onSwipeLeft() {
                    moveLeft();
                }
            }, this, RECORD_ID);
            delivaryItemView.setAdapter(ordeShipmentItemsAdapter);
            delivaryItemView.invalidate();
        } else {

            // Lines are reloaded only when at least one order is selected; otherwise the list
            // keeps its old contents until the else branch below clears it.
            if (customerOrders.size() != 0) {
                if (isShipment) {
                    customerOrderLinesModelList = shipmentLines.getShipmentLines(customerRecordId, orderId);
                } else {
                    customerOrderLinesModelList = shipmentLines.getAllOrderLines(customerRecordId,customerOrders);//returns the orderloinemodels for the selected docs
                }
            }
            final TextView view = findViewById(R.id.text_no_lines);
            Log.d("OrderC", "customerOrders" + customerOrders);

            // The lines are shown only when orders are selected and at least one line was found;
            // either condition failing leads to the empty-state branch.
            if (customerOrders.size() > 0 && !customerOrderLinesModelList.isEmpty()) {

                view.setVisibility(View.INVISIBLE);
                // The full product list is loaded each time there are lines to show, and is passed
                // to the adapter with them.
                customerProductModel = productsDb.selectAll(false, true, false, null, null, 0);
                if (customerOrderLinesModelList.size() != 0) {
                    Log.d("porduct", "prepareRecyclerData: " + customerOrderLinesModelList.get(0).getProductId());

                }
                Log.d("OrderLine", "datas" + customerOrderLinesModelList);
                ordeShipmentItemsAdapter = new ShipmentItemsAdapter(customerOrderLinesModelList, customerProductModel, this, new OnRecycelrViewItemSwipeCallback() {
                    @Override
                    public void onSwipeRight() {
                        moveRight();
                    }

                    @Override
                    public void onSwipeLeft() {
                        moveLeft();
                    }
                }, this, RECORD_ID);
                delivaryItemView.setAdapter(ordeShipmentItemsAdapter);
                delivaryItemView.invalidate();
            } else {
                // Both lists are cleared in place, and a new adapter is built on the empty lists
                // so that the old rows disappear.
                customerProductModel.clear();
                customerOrderLinesModelList.clear();
                ordeShipmentItemsAdapter = new ShipmentItemsAdapter(customerOrderLinesModelList, customerProductModel, this, new OnRecycelrViewItemSwipeCallback() {
                    @Override
                    public void onSwipeRight() {
                        moveRight();
                    }

                    @Override
                    public void onSwipeLeft() {
                        moveLeft();
                    }
                }, this, RECORD_ID);
                delivaryItemView.setAdapter(ordeShipmentItemsAdapter);
                delivaryItemView.invalidate();
                // With nothing to deliver, submit is disabled and the "No Order Selected!" text is
                // shown in place of the list.
                btnSubmit.setEnabled(false);
                view.setText("No Order Selected!");
                view.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    /**
     * this function returns teh get customer details as strings
     * @return
     */
    private String getCustomerDetails() {
        // Builds a multi-line string holding the customer's name, sequence number and code, one
        // per line.
        String details = "";
        details = "CustomerName :" + selectedCustomer.getCustomerName();
        details += "\n SeqNo:" + selectedCustomer.getSeaquenceNo();
        details += "\n CustomerCode :" + selectedCustomer.getCustomerCode();
        return details;
    }

    @Override
    public void onClick(View v) {
        // Handles two views: the root layout, which shows a details dialog that also lists both
        // address lines, and the submit button.
        int id = v.getId();
        if (id == R.id.relative_root) {
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Details")
                    .setContentText("CustomerModel Name :" + selectedCustomer.getCustomerName() +
                            "\n SeqNo :" + selectedCustomer.getSeaquenceNo() +
                            "\n CustomerModel Code :" + selectedCustomer.getCustomerCode() +
                            "\n Address1 :" + selectedCustomer.getAddress1() +
                            "\n Address2  :" + selectedCustomer.getAddress2())
                    .show();
        } else if (id == R.id.btn_complete_shipment) {
            // Submitting with no lines only shows a toast and returns, so no sequence number is
            // taken and no shipment is completed.
            if (customerOrderLinesModelList == null || customerOrderLinesModelList.isEmpty()) {
                Toast.makeText(this, "No data to Sync", Toast.LENGTH_SHORT).show();
                return;
            }
            // complete the shipment and start syncing
            String shipmentNo = SequenceManager.getInstance().getNextShipmentNo(selectedCustomer.getCustomerId(), selectedCustomer.getLocationId(), true);
            // Two complete calls run on the same row, first with the shipment number and then with
            // the id alone, and both come before syncing starts.
            shipments.complete(shipmentDocId, shipmentNo);
            shipments.complete(shipmentDocId);

            // start sync shipment
            final List<CustomerModel> customerModels = new ArrayList<>();
            customerModels.add(selectedCustomer);
            // The stored auto-sync flag is set to false before this manual sync is started.
            Preference.setAutoSyncRunning(false);
            ShipmentSubmitManager shipmentSubmitManager = new ShipmentSubmitManager();
            // The sync for this trip plan is started with 0 as its second argument. The callbacks
            // post back to the UI thread with runOnUiThread before they show a popup or finish the
            // activity.
            shipmentSubmitManager.startSyncing(ShipmentScanActivity.this, RECORD_ID, 0, new OnCompleteCallback() {
                @Override
                public void onComplete() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Popup.show(getApplicationContext(), "Shipment Synced Successfully");
                            // The activity closes only after a successful sync; on an error it
                            // stays open so the user can press submit again.
                            finish();
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Popup.show(getApplicationContext(), "Shipment Sync Failed . Try Again ");

                        }
                    });
                    /// show failed message
                }
            });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Swipe detection. A press at x=100 and a release at x=350 gives deltaX 250, which is over
        // 200, so moveRight runs. A press at 400 and a release at 150 gives -250, so moveLeft
        // runs. Moves of 200 pixels or less do nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                float deltaX = x2 - x1;
                if (x2 > x1 && deltaX > 200) {
                    moveRight();
                } else if (deltaX < -200) {
                    moveLeft();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
        // handles taps.
        return false;
    }


    @Override
    public void onItemClicked(Object object) {
        if (object instanceof ShipmentLinesModel) {
            List<ShipmentsModel> shipmentsModels = shipments.getAllStatus(selectedCustomer.getCustomerId(), customerLocationId, orderId);
            for (ShipmentsModel s : shipmentsModels) {
                if (shipments.isFinished(CommonUtils.toInt(RECORD_ID), selectedCustomer.getCustomerId(), customerLocationId, s.getId())) {
                    ErrorMsg.showError(this, "Unable To Edit ", "Document is readonly ", "ShipmentScan");
                    continue;
                }
                ShipmentLinesModel line = (ShipmentLinesModel) object;
                // The upper limit is the smaller of the line's reference quantity and the current
                // stock. With refQty 4 and stock 10 the limit is 4; with refQty 12 and stock 10 it
                // is 10. When maxQty returns null, null is passed as the limit.
                BigDecimal maxQty = maxQty(line);
                BigDecimal minQty = BigDecimal.ZERO;
                if (maxQty != null && line.getRefQty().compareTo(maxQty) < 0) {
                    maxQty = line.getRefQty();
                }
                QtyUpdateDialog.showQtyDialog(this, line, false, maxQty, null, false, false);
            }
        }
    }

    @Override
    public void onQtyUpdate(ProductLine productLine) {
        // The entered quantity is converted to the product's base unit before it is stored. When
        // no conversion exists for the product and unit, nothing is written, but the list is still
        // refreshed.
        UomConversionModel conversionModel = uomConversion.getUomConversion(productLine.getProductId(), productLine.getUom());
        if (conversionModel != null) {
            BigDecimal baseUnitQty = UomConversionManger.convertToBaseQty(productLine.getQty(), conversionModel);
            shipmentLines.updateQty(productLine.getId(), productLine.getUom(), baseUnitQty);
        }
        prepareRecyclerData();
    }

    @Override

    public String getRecordStatus() {
        // Returns the status of the shipment for this trip plan, customer and location, with 0 as
        // the last argument, as isFinished calls use elsewhere.
        return shipments.getStatus(routeTripPlanID, selectedCustomer.getCustomerId(), customerLocationId, 0);

    }


    /**
     * onCancelQtyUpdate - method handled the event when the user press the 'back' button in the QtuUpdate dialog
     */
    @Override
    public void onCancelQtyUpdate() {

    }

    /**
     * moveLeft() - does nothing here.
     */
    public void moveLeft() {

    }
    /**
     * moveRight() - does nothing here.
     */
    public void moveRight() {

    }

    /**
     * barcodeScanIsEnabled() - This will be called from BaseScanActivity to determine whether barcode scan is enabled in the current class.
     *
     * @return
     */
    @Override
    public boolean barcodeScanIsEnabled() {
        // Always true, so the base class always treats barcode scanning as enabled for this
        // screen.
        return true;
    }

    /**
     * createString() - (exists only to override the implementation from parent)
     *
     * @param bytes
     * @return: null
     */
    @Override
    public String createString(byte[] bytes) {
        // Always returns null.
        return null;
    }

    /**
     * getItemList()
     *
     * @param justChecked
     * @return
     */
    @Override
    public List<? extends ProductLine> getItemList(boolean justChecked) {
        // Always returns null, unlike the three-argument version below.
        return null;
    }

    /**
     * getItemList()
     *
     * @param justChecked
     * @param justUnchecked
     * @return
     */
    @Override
    public List<? extends ProductLine> getItemList(boolean justChecked, boolean justUnchecked, boolean all) {
        // The flags are not read; the current line list is returned as it is.
        return customerOrderLinesModelList;
    }

    /**
     * onItemChecked() - implementation for the interface method
     *
     * @param item
     */
    @Override
    public void onItemChecked(Object item) {

    }

    /**
     * onItemMultyCheck() - implementation for the interface method
     * same as onItemChecked
     *
     * @param item
     */
    @Override
    public void onItemMultyCheck(Object item) {
    }


    /**
     * onItemLongClick() - this needs to be implemented to satisfy the interface implemented by the adapter
     * @param item
     */
    @Override
    public void onItemLongClick(Object item) {
    }


    @Override
    public void addOrUpdateProductLineQty(ProductLine productLine, boolean add) {
        // The add flag is not read, so adding and updating both overwrite the line's quantity with
        // the value converted to the base unit, and the list is then refreshed.
        UomConversionModel conversionModel = uomConversion.getUomConversion(productLine.getProductId(), productLine.getUom());
        BigDecimal baseUnitQty = UomConversionManger.convertToBaseQty(productLine.getQty(), conversionModel);

        shipmentLines.updateQty(productLine.getId(), productLine.getUom(), baseUnitQty);
        prepareRecyclerData();

    }

    public BigDecimal maxQty(ProductLine line) {
        // Looks up the default warehouse on every call and reads the stock of this product, unit
        // and attribute set there.
        ProductModel productModel = productsDb.selectProduct(line.getProductId());
        this.activeWarehouse = warehouseDb.getDefaultWarehouse();
        BigDecimal currentStock = warehouseStockdb.getCurrentStock(this.activeWarehouse.getWarehouseId(), line.getProductId(), line.getUom(), line.getAsiId());
        // Stock limits the quantity only for stocked products, and only when the warehouse
        // disallows negative inventory or the sales settings allow sales of stock items only. For
        // example, a stocked product with 7 in stock in such a warehouse returns 7, and any other
        // case returns null.
        boolean checkNegativeInv = productModel.isStocked()
                && (activeWarehouse.isDisallowNegativeInventory()
                || SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems());

        if (checkNegativeInv) {
            return currentStock;
        } else {
            return null;
        }
    }

}
