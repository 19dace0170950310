/*
 * Lists one customer's shipments for a location and trip plan, and lets the user complete and sync
 * a draft shipment. A contextual action bar offers delete, edit and re-download. onCreate reads
 * the customer, location, sales rep, trip plan and return flag from the intent, builds the four
 * database helpers, and calls refresh() to load the list; onResume reloads it each time the screen
 * returns. Checking a row opens the complete-and-sync dialog, while a long press stores the row in
 * selectedRecord and shows the action bar. Every later action reads that shared field. The
 * re-download path marks the shipment, fetches its document from the server, then rebuilds its
 * lines from the quantities still to deliver.
 */
package com.lornevex.apps.shared.customershipment.activities;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.ShipmentMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.adapters.ShipmentHeaderAdapter;
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.customershipment.utils.ShipmentSubmitManager;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click, long-press and checkbox callback target, so the header adapter reports
 * row events straight back to onItemClicked, onItemLongClick and onItemChecked.
 */
public class ShipmentDetailsActivity extends AppCompatActivity implements View.OnClickListener, AdapterActionCallback, AdapterCheckboxCallback {
    RecyclerView Recycler_orderHeader;
    RecyclerView Recycler_orderLines;
    /**
     * Replaced by a fresh query on every refresh(); it is never edited in place.
     */
    List<ShipmentsModel> myShipments;
    Orders orders;
    OrderLines orderLines;
    ShipmentLines shipmentLines;
    Shipments shipments;
    FragmentManager fragmentManager;
    ShipmentHeaderAdapter shipmentHeaderAdapter;
    /**
     * Location and customer ids come from the launching intent and stay 0 when the matching extra
     * is absent.
     */
    int locationId;
    int customerId;
    TextView status;
    TextView refernceNo;
    TextView referenceDate;
    /**
     * Trip plan id; it scopes the shipment query, is passed to the sync as a string, and is
     * forwarded to the scan screen.
     */
    int routeTripPlanID;
    private int selectedSalesRep;
    private MyContextActionBar myContextActionBar;
    /**
     * True only between creation and destruction of the contextual action mode.
     */
    public boolean is_in_checkbox_mode = false;
    private final String TAG = ShipmentDetailsActivity.class.getSimpleName();
    String customerName;
    boolean isReturn;
    /**
     * Read once in onCreate and passed to the download call, whereas refresh() and refreshData()
     * read the same setting again on each call.
     */
    boolean invoicedOnly;

    /**
     * Row most recently long-pressed or checked. onDeleteRecord, onEditItem and refreshData skip
     * their work while it is still null.
     */
    private ShipmentsModel selectedRecord = null;


    public ShipmentDetailsActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_details);
        Intent intent = getIntent();
        // Each id falls back to 0 when there is no intent or no such extra; for example, an intent
        // without KEY_BP_ID gives customerId 0.
        customerId = intent != null && intent.hasExtra(ActivityTriplans.KEY_BP_ID) ? intent.getIntExtra(ActivityTriplans.KEY_BP_ID, 0) : 0;
        locationId = intent != null && intent.hasExtra(ActivityTriplans.KEY_BP_LOCATION_ID) ? intent.getIntExtra(ActivityTriplans.KEY_BP_LOCATION_ID, 0) : 0;
        selectedSalesRep = intent != null && intent.hasExtra("salesRepId") ? intent.getIntExtra("salesRepId", 0) : 0;
        routeTripPlanID = intent != null && intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY) ? intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0) : 0;
        // Shown as the action bar subtitle; it is null if the "SCN" extra was not supplied.
        customerName = getIntent().getStringExtra("SCN");
        isReturn = intent != null && intent.getBooleanExtra("isReturn", false);
        // Must run after isReturn and customerName are set, because the title and subtitle depend
        // on both.
        setTitle();
        invoicedOnly = SettingsManger.getInstance().getCommonSettings().isShipmentDownloadInvoice();
        Recycler_orderHeader = (RecyclerView) findViewById(R.id.recycle_ordersheader);
        Recycler_orderLines = (RecyclerView) findViewById(R.id.recycler_order_lines);
        status = findViewById(R.id.status);
        refernceNo = (TextView) findViewById(R.id.refernceNo);
        referenceDate = (TextView) findViewById(R.id.refernceDate);

        // Return mode shows reference labels in the header, and normal delivery blanks them.
        if (isReturn) {
            refernceNo.setText("ReferenceNo");
            referenceDate.setText("RefernceDate");
        } else {
            refernceNo.setText("");
            referenceDate.setText("");
        }


        // Only the header list gets a layout manager, animator and divider here; the shipment rows
        // are all shown through that one list.
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        Recycler_orderHeader.setLayoutManager(llm);
        Recycler_orderHeader.setItemAnimator(new DefaultItemAnimator());
        Recycler_orderHeader.addItemDecoration(new ItemDecorator(getApplicationContext()));
        // The helpers must exist before refresh() below, since refresh() queries shipments right
        // away.
        orders = new Orders(getApplicationContext());
        orderLines = new OrderLines(getApplicationContext());
        shipmentLines = new ShipmentLines(getApplicationContext());
        shipments = new Shipments(getApplicationContext());
        // onResume also calls refresh() after onCreate, so the first display queries the list
        // twice.
        refresh();
        fragmentManager = getFragmentManager();
    }


    private void setTitle() {
        getSupportActionBar().setTitle(isReturn ? "Delivery Return" : "Delivery Details");
        getSupportActionBar().setSubtitle(customerName);
    }

    @Override
    protected void onResume() {
        // Reloading here lets changes made on the scan screen appear once the user comes back.
        refresh();
        super.onResume();
    }

    @Override
    public void onItemClicked(Object object) {
        // Loads the clicked shipment's lines with the flag false and attaches them to the model;
        // no list refresh follows, so the adapter works with the updated model object itself.
        ShipmentsModel shipmentsModel = (ShipmentsModel) object;
        List<ShipmentLinesModel> shipmentLinesModeList = shipmentLines.getShipmentLines(shipmentsModel.getId(), false);
        shipmentsModel.setShipmentLinesModelList(shipmentLinesModeList);
    }

    @Override
    public void onItemLongClick(Object object) {
        // The row is stored before the bar is shown because the action bar's prepare and click
        // handlers all read selectedRecord.
        selectedRecord = (ShipmentsModel) object;
        showContextMenu();
    }


    /**
     * Builds a new adapter on each call rather than updating the old one. A null or empty result
     * hides the list and shows the status text instead.
     */
    public void refresh() {
        boolean isShipmentDownloadInvoice = SettingsManger.getInstance().getCommonSettings().isShipmentDownloadInvoice();
        myShipments = shipments.getAllCustomerShipments(customerId, locationId, routeTripPlanID, isShipmentDownloadInvoice, isReturn);
        if (myShipments != null && !myShipments.isEmpty()) {
            status.setVisibility(View.GONE);
            Recycler_orderHeader.setVisibility(View.VISIBLE);
            // The activity is passed three times, once for each callback interface the adapter
            // uses.
            shipmentHeaderAdapter = new ShipmentHeaderAdapter(myShipments, this, this, this);
            Recycler_orderHeader.setAdapter(shipmentHeaderAdapter);
            shipmentHeaderAdapter.notifyDataSetChanged();
        } else {
            Recycler_orderHeader.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks every line of the shipment's order, for this customer and location, as fully delivered
     * by setting its quantity to its reference quantity; for example, a line with refQty 5 gets
     * quantity 5. It then completes the header, first assigning a shipment number when the stored
     * record has none.
     */
    public void setShipmentComplete(ShipmentsModel shipmentsModel) {
        List<ShipmentLinesModel> shipmentLinesModelList
                = shipmentLines
                .getShipmentLinesofOrder
                        (customerId, locationId, shipmentsModel.getOrder_id());

        for (ShipmentLinesModel sl : shipmentLinesModelList) {
            shipmentLines.updateAllQty(sl.getId(), sl.getUom(), sl.getRefQty());
        }

        // Re-reads the stored record by order, invoice and trip so the number check uses database
        // state rather than the possibly stale row model.
        ShipmentsModel model = shipments.getShipments(shipmentsModel.getOrder_id(), shipmentsModel.getInvoiceId(), shipmentsModel.getTripId());
        if (model.getShipment_no() == null) {
            // Next number from the sequence keyed by this customer and location, with the flag
            // passed as true.
            String shipmentNo = SequenceManager.getInstance().getNextShipmentNo(customerId, locationId, true);
            shipments.complete(shipmentsModel.getId(), shipmentNo);
        }
        // Runs in both cases, including right after the numbered completion above.
        shipments.complete(shipmentsModel.getId());
    }

    public void showContextMenu() {
        // Created once on first use and reused for later long presses.
        if (myContextActionBar == null) {
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        }
        myContextActionBar.show();
    }

    public void hideContextMenu() {
        if (myContextActionBar != null) {
            myContextActionBar.hide();
        }
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemChecked(Object object) {
        // Only a draft opens the completion dialog; any other status shows a notice instead.
        selectedRecord = (ShipmentsModel) object;

        if (RecordStatus.isDraft(selectedRecord.getStatus())) {
            final String[] items = {"Cancel", "Delivered"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            int selected_index = ShipmentMode.DELIVERED.ordinal();
            builder.setTitle("Complete Shipment");
            builder.setMessage("All quantities in the record will be marked as delivered");


            builder.setPositiveButton("Complete Shipment", null);
            // The negative button keeps the default behaviour and just closes the dialog without
            // touching the record.
            builder.setNegativeButton("Cancel", null);

            final AlertDialog alertDialog = builder.create();

            // The positive button is wired up after showing so the dialog stays open until syncing finishes
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {

                    // getButton only returns the button once the dialog is shown, which is why the
                    // listener is attached inside onShow.
                    Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Auto sync is switched off before this manual complete-and-sync
                            // starts.
                            Preference.setAutoSyncRunning(false);
                            // Lines and header are completed locally before the sync starts, so
                            // the sync works from the full delivered quantities.
                            setShipmentComplete(selectedRecord);
                            new ShipmentSubmitManager()
                                    .startSyncing(ShipmentDetailsActivity.this, String.valueOf(routeTripPlanID), selectedRecord.getOrder_id(), new OnCompleteCallback() {
                                        @Override
                                        public void onComplete() {
                                            // The callback hops to the UI thread before touching
                                            // views. Success and failure both close the dialog and
                                            // reload the list, and differ only in the message
                                            // shown.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Popup.show(getApplicationContext(), "Shipment Synced Successfully");
                                                    dialog.dismiss();
                                                    refresh();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Popup.show(getApplicationContext(), "Shipment Sync Failed . Please Try Sync After Some Time!");
                                                    dialog.dismiss();
                                                    refresh();
                                                }
                                            });
                                        }
                                    });

                        }
                    });
                }
            });
            alertDialog.show();
        } else {
            // Any status that isn't draft ends here, and the record is not changed.
            Popup.show(getApplicationContext(), "Record Already Synced");
        }
        // Runs right after the dialog is shown, before any sync finishes; the post-sync state
        // reaches the list later through refresh().
        shipmentHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemMultyCheck(Object o) {

    }

    /**
     * Action bar for the long-pressed shipment, built from three menu resources and limited by its
     * status.
     */
    class MyContextActionBar extends ContextActionBar {
        public MyContextActionBar(ActionBarType actionBarType) {
            super(ShipmentDetailsActivity.this, actionBarType);
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            actionMode.getMenuInflater().inflate(R.menu.context_menu, menu);
            actionMode.getMenuInflater().inflate(R.menu.edit_tripplans, menu);
            actionMode.getMenuInflater().inflate(R.menu.sync_all, menu);
            is_in_checkbox_mode = true;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Copy and finalize are always hidden. Sync-all-pending is hidden when the selected
            // shipment's status is "S" or "FI".
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.action_copy) {
                    menu.getItem(i).setVisible(false);
                }
                if (menu.getItem(i).getItemId() == R.id.action_finalize) {
                    menu.getItem(i).setVisible(false);
                }

                if (menu.getItem(i).getItemId() == R.id.action_sync_all_pending) {
                    if (selectedRecord.getStatus().equals("S") ||
                            selectedRecord.getStatus().equals("FI"))
                        menu.getItem(i).setVisible(false);
                }
            }
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            int i = menuItem.getItemId();
            if (i == R.id.action_delete) {
                if (selectedRecord != null) {

                    // Only status "D" or "C" may be deleted, and only after a warning dialog is
                    // confirmed. Every other status shows an error and nothing is removed.
                    if (selectedRecord.getStatus().equals("D") || selectedRecord.getStatus().equals("C")) {
                        final SweetAlertDialog dialog = new SweetAlertDialog(ShipmentDetailsActivity.this, SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("Risk Of Data Lose!");
                        dialog.setContentText("Data Will Be Lost.. \n Are You Sure?");
                        dialog.setCancelText("Cancel");
                        dialog.setConfirmText("Delete!");
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                // Deletes, reloads the list so the removed row disappears, and
                                // then closes the action bar.
                                dialog.dismiss();
                                onDeleteRecord();
                                refresh();
                                myContextActionBar.hide();

                            }
                        })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        dialog.dismiss();
                                    }
                                });

                        dialog.show();
                    } else {
                        // The error dialog opens without any delete taking place.
                        ErrorMsg.showError(ShipmentDetailsActivity.this, "Synced Or Finalized Shipments Are Not Possible To Delete.", "", "error");
                    }
                }

            }

            else if (i == R.id.action_editTripPlan) {
                // Opens the scan screen for the selected shipment and closes the bar.
                onEditItem();
                myContextActionBar.hide();
            }
            else if (i == R.id.action_sync_all_pending) {
                // refreshData acts only on status "D" or "C"; for any other status this just
                // closes the bar.
                refreshData();
                myContextActionBar.hide();
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            is_in_checkbox_mode = false;
        }
    }



    /**
     * Lines are removed before the header, both keyed by the shipment id.
     */
    private void onDeleteRecord() {
        if (selectedRecord != null) {
            shipmentLines.deleteAll(selectedRecord.getId());
            shipments.deleteRecord(selectedRecord.getId());


        }
    }

    /**
     * Opens the scan screen for the selected record, passing its order (only its lines are listed)
     * and the activity's customer, location, trip plan and sales rep.
     */
    public void onEditItem() {

        if (selectedRecord != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key","stock");
            bundle.putInt(ActivityTriplans.KEY_ID, selectedRecord.getId());
            bundle.putInt("salesRepId", selectedSalesRep);
            bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
            // The customer id read from KEY_BP_ID is handed on under KEY_BP_RECORD_ID.
            bundle.putInt(ActivityTriplans.KEY_BP_RECORD_ID, customerId);
            bundle.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, locationId);
            bundle.putInt("orderId", selectedRecord.getOrder_id());
            bundle.putBoolean("isShipment", true);

            Intent intent = new Intent(this, ShipmentScanActivity.class);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Re-downloads the selected shipment's source document and rebuilds its lines, but only for
     * status "D" or "C". It first updates the stored status by order, invoice and trip and reloads
     * the list, then shows a progress dialog while the download runs.
     */
    public void refreshData() {

        if (selectedRecord != null && (selectedRecord.getStatus().equals("D") || selectedRecord.getStatus().equals("C"))) {

            shipments.updateStatus(selectedRecord.getOrder_id(), selectedRecord.getInvoiceId(), selectedRecord.getTripId());
            refresh();

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.show();
            ArrayList<Integer> orderIds = new ArrayList<>();
            ArrayList<Integer> shipmentIds = new ArrayList<>();
            // Picks the document to download: the invoice id when the shipment-download-invoice
            // setting is on, otherwise the order id. For example, with invoice 42 and order 7 and
            // the setting on, 42 is requested.
            int documentId = SettingsManger.getInstance().getCommonSettings().isShipmentDownloadInvoice() ? selectedRecord.getInvoiceId() : selectedRecord.getOrder_id();
            AbstractSyncManagerFactory.getFactory().getDownloadManager().
                    getAllOrdersForDelivery(getApplicationContext(), 0, true, orderIds, shipmentIds, "", "", invoicedOnly, documentId, new OnCompleteCallback() {
                        @Override
                        public void onComplete() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    // Lines are rebuilt before the list reloads, so the screen
                                    // shows the rebuilt shipment.
                                    updateShipment();
                                    refresh();

                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            // On failure only the progress dialog closes; the earlier status
                            // update stays and no lines are rebuilt.
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Rebuilds the selected shipment's lines from freshly downloaded order lines and relies on
     * selectedRecord being set. It is reached only from the download success path in refreshData.
     */
    public void updateShipment() {

        AppController.getInstance().getSelectedProfileId();

        // May be null when no active shipment matches; the rebuilt lines then carry shipment id 0.
        ShipmentsModel shipmentsModel = shipments.getAllActiveShipments(selectedRecord.getOrder_id(), selectedRecord.getInvoiceId(), selectedRecord.getTripId());
//      Update Downloaded Orders-Lines

        List<OrderLinesModel> orderLinesModelList = orderLines.getAllOrderLines(selectedRecord.getOrder_id(), selectedRecord.getInvoiceId());
        // Old lines for this customer and order are deleted before new ones are inserted, so the
        // rebuild replaces them rather than adding to them.
        shipmentLines.deleteLines(selectedRecord.getCustomerId(), selectedRecord.getOrder_id());

        List<ShipmentLinesModel> shipmentLinesModelList = new ArrayList<ShipmentLinesModel>();
//      Rebuild the lines from the quantities still left to deliver

        for (OrderLinesModel orderLinesModel : orderLinesModelList) {
            // Remaining quantity is the reference quantity minus the delivered quantity. For
            // example, 10 minus 4 gives 6 and makes a line, while 10 minus 10 gives 0 and is
            // skipped, as is any negative result.
            BigDecimal remainingQty = orderLinesModel.getRefQty().subtract(orderLinesModel.getQtyDelivered());
            if (remainingQty.signum() > 0) {
                ShipmentLinesModel shipmentLinesModel = new ShipmentLinesModel(orderLinesModel, remainingQty, selectedRecord.getOrder_id(), CommonUtils.toInt(selectedRecord.getCustomerId()), shipmentsModel != null ? shipmentsModel.getId() : 0, CommonUtils.toInt(selectedRecord.getLocationId()), selectedRecord.getInvoiceId());
                shipmentLinesModelList.add(shipmentLinesModel);
            }
        }
        // All rebuilt lines are inserted in one call with status "D", 0 and null; if every order
        // line is fully delivered, the list is empty.
        shipmentLines.insert(shipmentLinesModelList, "D", 0, null);
    }
}
