/*
 * Lists the route shipment records stored on the device in a recycler view and lets the user open
 * one for editing, start a new one, sync completed shipments or delete records together with their
 * related customer, order and shipment rows. onCreate builds the views and database helpers, then
 * prepareRecyclerView reloads routeModelList from RouteShipmentRecord and replaces the adapter.
 * Resume, returning child activities, syncing, deleting and closing the action mode all reload the
 * list the same way. A long press stores the pressed record and opens a contextual action bar,
 * which sets the shared static is_in_checkbox_mode flag; confirmed deletes then remove every
 * checked record. A tone generator is created in initUi and released in onDestroy under one lock.
 */
package com.lornevex.apps.shared.customershipment.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.adapters.RouteShipmentAdapter;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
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
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.util.ArrayList;
import java.util.List;

public class ActivityRouteShipmentRecords extends BaseActivity implements View.OnClickListener, AdapterActionCallback,AdapterCheckboxCallback {


    /**
     * Request codes passed to startActivityForResult; onActivityResult never checks them and acts
     * only on the result code.
     */
    public static final int ACTION_EDIT_ROUTE_SHIPMENT = 101;
    public static final int ACTION_NEW_ROUTE_SHIPMENT = 100;
    Button btnNewRecord;
    Button btnCancel;
    RouteShipmentRecord routeShipmentRecord;
    int index = 0;
    int count = 1;
    String RECORD_ID;
    profile settingsProfile;
    Orders orders;
    ShipmentLines shipmentLines;
    Customer customerDb;
    List<CustomerModel> ModelCustomerList = new ArrayList<>();
    ProgressBar progerssBar;
    String routeId;
    /**
     * Filled by prepareRecyclerView and replaced on every reload; sync, bulk delete and the delete
     * dialog all read whichever list was loaded last, including each model's checked flag.
     */
    private List<RouteModel> routeModelList;
    ProfileModel selectedProfile;
    RecyclerView recyclerRoute;
    RouteShipmentAdapter routeShipmentAdapter;
    private TextView textNoRoot;
    private PopupWindow mPopupWindow;
    private ProgressDialog progressDialog;
    private TextView deviceIdTv;
    private Button uhfBtn;
    /**
     * Static, so it is shared by every instance of this activity. It is set true when the action
     * mode is created and false on resume, when the action mode ends and after a confirmed delete.
     */
    public static  boolean is_in_checkbox_mode = false;
    /** The length of DTMF tones in milliseconds */
    private static final int TONE_LENGTH_MS = 150;
    /** The DTMF tone volume relative to other sounds in the stream */
    private static final int TONE_RELATIVE_VOLUME = 80;
    /**
     * Read from the system dial-tone setting in initUi; playTone returns immediately while it is
     * false.
     */
    private boolean mDTMFToneEnabled;
    private final String TAG = "ShipmentRecords";
    /**
     * Guards mToneGenerator across creation in initUi, use in playTone and release in onDestroy.
     */
    private Object mToneGeneratorLock = new Object();
    /** Generates the DTMF feedback tones. */
    private ToneGenerator mToneGenerator;
    private MyContextActionBar myContextActionBar;
    /**
     * Set by a long press and used as the starting record for the delete warning; onDeleteRecord
     * does nothing while it is null.
     */
    private RouteModel selectedRecord = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_records);
        getSupportActionBar().setTitle("Customer Shipment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The helpers are created in this order because prepareRecyclerView needs recyclerRoute
        // and textNoRoot from initUi and routeShipmentRecord from initDb.
        customerDb = new Customer(getApplicationContext());
        selectedProfile = AppController.getInstance().getSelectedProfile();
        initUi();
        initDb();
        prepareRecyclerView();

    }

    @Override
    public void onResume() {
        // The flag is cleared before the list is rebuilt, so the new adapter is created with
        // checkbox mode off.
        is_in_checkbox_mode = false;
        super.onResume();
        prepareRecyclerView();
    }


    @Override
    public void onPause() {
        // Ends any open contextual action bar before the activity leaves the foreground.
        if (myContextActionBar != null) {
            myContextActionBar.hide();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases and nulls the generator under the lock, so a concurrent playTone sees null and
        // returns instead of using a released generator.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator != null) {
                mToneGenerator.release();
                mToneGenerator = null;
            }
        }
        super.onDestroy();
    }

    public boolean initUi() {
        recyclerRoute = (RecyclerView) findViewById(R.id.recycler_shipment_record);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerRoute.setLayoutManager(manager);
        recyclerRoute.setItemAnimator(new DefaultItemAnimator());
        recyclerRoute.addItemDecoration(new ItemDecorator(getApplicationContext()));

        btnNewRecord = (Button) findViewById(R.id.btn_new_shipment);
        textNoRoot = (TextView) findViewById(R.id.text_no_record);
        btnCancel = (Button) findViewById(R.id.btn_shipment_cancel);

        btnCancel.setOnClickListener(this);
        btnNewRecord.setOnClickListener(this);

        ContentResolver cr = getContentResolver();
        // A missing setting falls back to 1, which counts as enabled.
        mDTMFToneEnabled = Settings.System.getInt(cr,
                Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                try {
                    // The ToneGenerator constructor can throw a RuntimeException. It is caught and
                    // the field is left null, so later tones are skipped with a log line.
                    mToneGenerator = new ToneGenerator(
                            AudioManager.STREAM_DTMF, TONE_RELATIVE_VOLUME);
                } catch (RuntimeException e) {
                    Log.d(TAG, "Exception caught while creating local tone generator: " + e);
                    mToneGenerator = null;
                }
            }
        }

        return true;
    }

    public void initDb() {
        routeShipmentRecord = new RouteShipmentRecord(getApplicationContext());
        settingsProfile = new profile(getApplicationContext());
        orders = new Orders(getApplicationContext());
        shipmentLines = new ShipmentLines(getApplicationContext());

    }




    /**
     * Collects the ids of all listed records and asks Shipments for the completed ones under the
     * selected profile. Each completed shipment whose customer lookup returns rows is handed to
     * ShipmentSubmitManager. Both the success and failure callbacks show a popup and finish the
     * activity. It returns early when the list or the completed set is null or empty.
     */
    private void syncRecords() {
        if (routeModelList == null || routeModelList.isEmpty())
            return;
        List<Integer> recordIds = new ArrayList<>();
        for (RouteModel model: routeModelList){
            recordIds.add(model.getId());
        }

        Shipments shipments = new Shipments(getApplicationContext());
        Customer customer = new Customer(getApplicationContext());
        List<ShipmentsModel> completedShipments = shipments.getCompletedShipments(recordIds, AppController.getInstance().getSelectedProfileId());

        if(completedShipments == null || completedShipments.isEmpty())
            return;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (ShipmentsModel completedShipment : completedShipments) {
                    // Customers are looked up by the shipment's customer id, converted with
                    // CommonUtils.toInt, and its location id. Shipments with no matching customer
                    // rows are not synced.
                    List customers = customer.getCustomers(CommonUtils.toInt(completedShipment.getCustomerId()), completedShipment.getLocationId());
                    Log.d("getCustomer", "values" + customers);
                    if (customers.size()>0){
                        ShipmentSubmitManager shipmentRepository = new ShipmentSubmitManager();
                        shipmentRepository.startSyncing(ActivityRouteShipmentRecords.this, completedShipment.getRecord_id(), 0, new OnCompleteCallback() {
                            @Override
                            public void onComplete() {
                                Popup.show(getApplicationContext(), "Shipment Synced Successfully");
                                finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                Popup.show(getApplicationContext(), "Shipment Sync Failed");
                                finish();
                            }
                        });
                    }
                }
            }
        };
        // Calling run() directly executes the loop on the current thread; no new thread is
        // started.
        runnable.run();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.records_options_menu, menu);
        // The upload entry from the shared records menu is hidden here if the menu contains it.
        MenuItem uploadItem = menu.findItem(R.id.action_upload_tripplan);
        if(uploadItem!=null)
        uploadItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemLongClick(Object item) {
        // The adapter's item is cast to RouteModel, so the adapter must pass RouteModel instances.
        selectedRecord = (RouteModel) item;
        showContextMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_sync) {
            // The list is reloaded right after sync starts. Any sync callback then finishes the
            // activity.
            syncRecords();
            prepareRecyclerView();
        } else if (id == R.id.action_delete){
            deleteComplted();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards RECORD_ID and routeId to ActivityCustomer. FLAG_ACTIVITY_FORWARD_RESULT passes any
     * result back to this activity's caller, and this activity finishes.
     */
    protected void startActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("key", RECORD_ID);
        bundle.putString("RouteID", String.valueOf(routeId));
        Intent customerIntent = new Intent(getApplicationContext(), ActivityCustomer.class);
        customerIntent.putExtras(bundle);
        customerIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(customerIntent);
        finish();

    }

    /**
     * Deletes, without confirmation, every listed record whose status RecordStatus.isSynced
     * accepts, then reloads. It relies on routeModelList having been loaded by
     * prepareRecyclerView.
     */
    private void deleteComplted() {
        for (RouteModel routeModel: routeModelList){
            if (RecordStatus.isSynced(routeModel.getStatus()))
                deleteRecord(routeModel.getId());
        }
        prepareRecyclerView();
    }

    /**
     * Both branches install a new adapter over the fresh list; they differ only in the no-records
     * text, which is shown for an empty list and hidden for one or more records.
     */
    public boolean prepareRecyclerView() {
        routeModelList = this.routeShipmentRecord.selectAll(0);
        Log.d("RoutesShip","prepareRecyclerView: "+String.valueOf(AppController.getInstance().getSelectedProfileId()));
            if(routeModelList.size()>0){
                routeShipmentAdapter = new RouteShipmentAdapter(routeModelList, this,this);
                recyclerRoute.setAdapter(routeShipmentAdapter);
                textNoRoot.setVisibility(View.GONE);
            }else {
                routeShipmentAdapter = new RouteShipmentAdapter(routeModelList, this,this);
                recyclerRoute.setAdapter(routeShipmentAdapter);
                textNoRoot.setVisibility(View.VISIBLE);
            }

        return true;
    }


    /**
     * Plays a tone for TONE_LENGTH_MS (150 ms). It is skipped when dial tones are disabled, the
     * ringer is silent or vibrate, or no generator exists.
     */
    private void playTone(int tone) {
        if (!mDTMFToneEnabled) {
            return;
        }

        // Also do nothing if the phone is in silent mode.
        AudioManager audioManager =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }

        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                Log.d(TAG, "playTone: mToneGenerator == null, tone: " + tone);
                return;
            }

            // Start the new tone (will stop any playing tone)
            mToneGenerator.startTone(tone, TONE_LENGTH_MS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child activity reports an invalid record with RESULT_INVALID_RECORD and a "recordId"
        // extra, which defaults to 0 when absent. That record and its related rows are deleted.
        if (resultCode == RecordStatus.RESULT_INVALID_RECORD){
            if (data != null){
                int recordId = data.getIntExtra("recordId",0);
                    deleteRecord(recordId);
            }
        }

        // Reloads after every result, including cancelled ones, so edits made in child activities
        // appear.
        prepareRecyclerView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A new shipment starts ActivityRoutes with key "new". Its result returns through
        // onActivityResult, which reloads the list.
        if (id == R.id.btn_new_shipment) {
            Bundle bundle = new Bundle();
            bundle.putString("key", "new");
            Intent addNewRoute = new Intent(this, ActivityRoutes.class);
            addNewRoute.putExtras(bundle);
            startActivityForResult(addNewRoute, ACTION_NEW_ROUTE_SHIPMENT);
        } else if (id == R.id.btn_shipment_cancel) {
            // Cancel behaves like the back button.
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClicked(Object item) {
        startEditRecordActivity((RouteModel) item);
    }


    @Override
    public void showContextMenu() {
        // The action bar is created once, on the first long press, and reused afterwards.
        if (myContextActionBar == null) {
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        }
        myContextActionBar.show();
    }

    @Override
    public void hideContextMenu() {
        if (myContextActionBar != null)
            myContextActionBar.hide();
    }

    @Override
    public void onItemMultyCheck(Object item) {

    }

    @Override
    public void onItemChecked(Object item) {

    }

    /**
     * Inner class, so its callbacks use the activity's adapter, list and helpers directly.
     */
    class MyContextActionBar extends ContextActionBar {

        public MyContextActionBar(ActionBarType actionBarType) {
            super(ActivityRouteShipmentRecords.this, actionBarType);
        }

        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.context_menu, menu);
            // The flag is set before notifyDataSetChanged so that rows already on screen are
            // rebound after the mode change.
            is_in_checkbox_mode = true;
            routeShipmentAdapter.notifyDataSetChanged();
            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            mode.setTitle("");
            // Returning false tells the framework the menu was not changed.
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            // Delete only opens the confirmation dialog, and the action bar stays open until a
            // delete is confirmed. Edit calls the empty onEditItem and closes the bar.
            if (itemId == R.id.action_delete) {
                onDeleteRecord();
            } else if (itemId == R.id.action_edit) {
                onEditItem();
                myContextActionBar.hide();
            }
            return false;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The list is rebuilt while the flag is still true, and the flag is cleared
            // afterwards.
            prepareRecyclerView();
            is_in_checkbox_mode = false;
        }
    }

    private void onEditItem() {
    }

    /**
     * Requires a long-pressed record. The warning text is chosen from that record and the checked
     * ones, but on confirm only checked records are deleted; the long-pressed record is deleted
     * only if it is also checked.
     */
    public void onDeleteRecord() {
        if (selectedRecord == null)
            return;
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        // The warning text follows the riskiest status among the long-pressed and checked records.
        RouteModel warnRecord = selectedRecord;
        // A checked draft always replaces warnRecord, and a checked completed record replaces it
        // only when no draft is held. Example: pressed record synced, checked completed A then
        // draft B gives A then B, so the draft warning shows. Checked draft B then completed C
        // keeps B.
        for (RouteModel model : routeModelList) {
            if (model.getIsChecked() && (RecordStatus.isDraft(model.getStatus())
                    || (RecordStatus.isCompleted(model.getStatus()) && !RecordStatus.isDraft(warnRecord.getStatus()))))
                warnRecord = model;
        }
        if (RecordStatus.isDraft(warnRecord.getStatus())) {
            dialog.setTitleText("Risk Of Data Lose ! ");
            dialog.setContentText("Record Is Not Completed. Data Will Be Lost And Cannot Be Recovered.\n Are You Sure?");
        } else if (RecordStatus.isCompleted(warnRecord.getStatus())) {
            dialog.setTitleText("Risk Of Data Lose ! ");
            dialog.setContentText("Record Is Not Synced To Server. Data Will Be Lost And Cannot Be Recovered.\n Are You Sure?");
        } else {
            dialog.setTitleText("Confirm Delete");
            dialog.setContentText("Are You Sure?");
        }
        dialog.setCancelText("Cancel");
        dialog.setConfirmText("Delete!");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                dialog.dismiss();
                // For each checked model the record is deleted and the list reloaded. The for-each
                // keeps iterating the list it started with even though prepareRecyclerView assigns
                // a new list to the field.
                for (RouteModel model: routeModelList){
                    if (model.getIsChecked()){
                        deleteRecord(model.getId());
                        prepareRecyclerView();
                        is_in_checkbox_mode = false;
                        myContextActionBar.hide();
                    }
                }
            }
        })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();
                    }
                });
        dialog.show();

    }

    /**
     * Removes every row keyed by the record id: first the route record, then customers, orders,
     * order lines, shipments and shipment lines. It also replaces the routeShipmentRecord field
     * with a helper built on the activity context.
     */
    private void deleteRecord(int id) {
        Customer customerDb = new Customer(this);
        Shipments ShipmentsDb = new Shipments(this);
        ShipmentLines ShipmentLinesDb = new ShipmentLines(this);
        routeShipmentRecord = new RouteShipmentRecord(ActivityRouteShipmentRecords.this);
        Orders OrdersDb = new Orders(this);
        OrderLines OrderLinesDb = new OrderLines(this);
        new profile(this);
        routeShipmentRecord.deleteAll(id);
        customerDb.deleteAll(id);
        OrdersDb.deleteAll(id);
        OrderLinesDb.deleteAll(id);
        ShipmentsDb.deleteAll(id);
        ShipmentLinesDb.deleteAll(id);
    }

    /**
     * Opens the record in ActivityCustomer with its route name, code and route id. "key" carries
     * the record id as a string, where a new shipment passes "new". The tripplan comes from
     * Preference.getSelectedTripplan(0). The result returns under ACTION_EDIT_ROUTE_SHIPMENT and
     * triggers a reload.
     */
    private void startEditRecordActivity(RouteModel item) {
        Bundle bundle = new Bundle();
        bundle.putString("routeName", item.getRouteName());
        bundle.putString("routeCode", item.getCode());
        bundle.putInt("routeId", item.getRouteId());
        bundle.putString("key",String.valueOf(item.getId()));
        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, Preference.getSelectedTripplan(0));
        Intent customerIntent = new Intent(this, ActivityCustomer.class);
        customerIntent.putExtras(bundle);

        startActivityForResult(customerIntent, ACTION_EDIT_ROUTE_SHIPMENT);
    }

}
