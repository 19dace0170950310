/*
 * Shows one quotation's header, the orders already made from it, and lets the user start a new
 * order for the quantities that are still pending. onCreate reads the trip and record ids from the
 * intent, loads the quotation records and takes the last one as selectedRecord. getLineQty then
 * works out each line's remaining quantity and sets the completed/notCompleted flags. setHeader
 * fills the text views, and setQuotationOrders lists the orders that share the quotation's invoice
 * number. Tapping the header toggles the line list. A long press opens a context action bar whose
 * delete removes the checked orders and whose edit turns a non-draft order back into a draft
 * before it is edited.
 */
package com.lornevex.apps.shared.pos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.MasterPinManager;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.adapters.QuotationAdapter;
import com.lornevex.apps.shared.pos.adapters.QuotationListAdapter;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as both the action and the checkbox callback of
 * QuotationAdapter.
 */
public class ActivityQuotationDetails extends BaseActivity implements View.OnClickListener, AdapterActionCallback, AdapterCheckboxCallback {
    TextView name, invoiceId, date, paymentType, grandTotal;
    int recordId, routeTripPlanID, customerRecordId;
    RecyclerView recyclerView,recyclerLinesView;
    QuotationAdapter quotationRecordAdapter;
    List<SalesLineModel> salesLineModels;
    List<SalesRecordModel> salesRecordModels,salesRecordModelsList;
    private WarehouseModel activeWarehouse;
    Button cancel, makeOrder;
    /**
     * Static, so it is read without an instance. It is set to true when the context action mode is
     * created and to false when that mode ends, when an item is clicked, or after a delete.
     */
    public static boolean is_in_checkbox_mode = false;
    String invoiceNo;
    ActivitySalesRecords activitySalesRecords;
    RelativeLayout relativeLayout;
    SalesRecord salesRecord;
    TripplanLines tripplanLines;
    SalesRecordModel selectedRecord,selectedQuotationRecord;
    SalesLines salesLines;
    WarehouseStockdb warehouseStockdb;
    List<SalesLineModel> salesLineUpdatedModels = new ArrayList<>();
    private Warehouse warehouseDao;
    /**
     * Set by getLineQty when some line has no quantity left. Together with notCompleted it gives
     * the state of the quotation: only completed && !notCompleted means every line has been fully
     * ordered.
     */
    boolean completed = false;
    /**
     * Set by getLineQty when some line still has quantity left. Both flags are cleared only in
     * onCreate and onResume, never inside getLineQty.
     */
    boolean notCompleted = false;
    /**
     * True while the line list is visible; flipped by each tap on the header.
     */
    boolean headerClick;
    private MyContextActionBar myContextActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_datails);
        getSupportActionBar().setTitle("Quotation Order");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        intUi();
        intDB();
        completed = false;
        notCompleted = false;
        Bundle bundle = getIntent().getExtras();
        Intent intent = getIntent();
        // Each id defaults to 0 when its extra is missing.
        if (intent != null && intent.hasExtra("customerRecordId"))
            customerRecordId = intent.getIntExtra("customerRecordId", 0);
        else
            customerRecordId = 0;

        if (intent != null && intent.hasExtra("tripId"))
            routeTripPlanID = intent.getIntExtra("tripId", 0);
        else
            routeTripPlanID = 0;

        if (intent != null && intent.hasExtra("recordId"))
            recordId = intent.getIntExtra("recordId", 0);
        else
            recordId = 0;

        invoiceNo = bundle.getString("invoiceNo");
        // The list must not be empty. The loop below, setHeader, getLineQty, and
        // setQuotationOrders (through get(0)) all depend on it.
        salesRecordModels = salesRecord.getQuotationOrder(routeTripPlanID, recordId);

        // the last record of the quotation becomes the selected one
        for (SalesRecordModel salesRecordModel : salesRecordModels) {
            selectedRecord = salesRecordModel;
        }

        // Default warehouse, into which stock is returned when a completed order is reopened for
        // editing.
        this.activeWarehouse = warehouseDao.getDefaultWarehouse();
        // Remaining quantities are computed before the header and the order list are shown. The
        // lines adapter is bound in onResume, which runs after onCreate.
        getLineQty();
        setHeader();
        setQuotationOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flags are cleared and the remainders recomputed on every return to this screen, so
        // that orders saved in the sales-lines screen count toward the ordered totals.
        completed = false;
        notCompleted = false;
        getLineQty();
        getLines();
        setQuotationOrders();
    }

    private void setQuotationOrders() {
        // Lists the orders in this trip that carry the invoice number of the first loaded record.
        // A new adapter is built on each call.
        salesRecordModelsList = salesRecord.getQuotationOrderLists(routeTripPlanID,salesRecordModels.get(0).getInvoiceNo());
        quotationRecordAdapter = new QuotationAdapter(this, salesRecordModelsList, this, this);
        recyclerView.setAdapter(quotationRecordAdapter);
        quotationRecordAdapter.notifyDataSetChanged();
    }

    /**
     * For each line of selectedRecord, asks SalesLines for the quantity of that product already
     * ordered under the quotation's invoice number and stores qty minus that total as refQty. For
     * example, a quantity of 10 with 4 already ordered gives 6, which sets notCompleted; 5 with 5
     * ordered gives 0, which sets completed. The line objects belong to selectedRecord and are
     * changed in place. The list is cleared first so that repeated calls do not add duplicates.
     */
    private void getLineQty() {
        // The starting zero is replaced for each line by the database total.
        BigDecimal totalQty = BigDecimal.ZERO;
        this.salesLineUpdatedModels.clear();
        for (SalesLineModel salesLineModel : selectedRecord.getLines()) {
            totalQty = salesLines.getTotalQty(salesLineModel.getProductId(), selectedRecord.getInvoiceNo());
            salesLineModel.setRefQty(salesLineModel.getQty().subtract(totalQty));
            // Any remainder above zero, fractions included, counts as pending.
            if (salesLineModel.getRefQty().signum() <= 0) {
                completed = true;
            } else {
                notCompleted = true;
            }
            this.salesLineUpdatedModels.add(salesLineModel);
        }
    }

    /**
     * Rebinds the line list to the most recent getLineQty result with a new layout manager and
     * adapter, so it should be called after getLineQty.
     */
    private void getLines() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerLinesView.setLayoutManager(linearLayoutManager);
        QuotationListAdapter quotationRecordAdapter = new QuotationListAdapter(this, this.salesLineUpdatedModels);
        recyclerLinesView.setAdapter(quotationRecordAdapter);
        quotationRecordAdapter.notifyDataSetChanged();
    }

    private void setHeader() {
        name.setText(selectedRecord.getCustomerName());
        invoiceId.setText(selectedRecord.getInvoiceNo());
        grandTotal.setText(String.valueOf(selectedRecord.getGrandTotal()));
        date.setText(CommonUtils.getDate(selectedRecord.getInvoiceDate()));
        paymentType.setText(selectedRecord.getPaymentMode());
    }

    /**
     * Must run before the database queries in onCreate.
     */
    private void intDB() {
        salesLines = new SalesLines(this);
        salesRecord = new SalesRecord(this);
        warehouseStockdb = new WarehouseStockdb(this);
        tripplanLines = new TripplanLines(this);
        warehouseDao = new Warehouse(this);
    }

    private void intUi() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.linearLayout3);
        name = (TextView) findViewById(R.id.text_record_rtcode);
        invoiceId = (TextView) findViewById(R.id.text_invoice_id);
        date = (TextView) findViewById(R.id.text_date);
        paymentType = (TextView) findViewById(R.id.text_pamentType);
        grandTotal = (TextView) findViewById(R.id.text_total);
        recyclerView = findViewById(R.id.recycler_quitation_record);
        recyclerLinesView = findViewById(R.id.recycler_quitation_record1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemDecorator(this));
        cancel = (Button) findViewById(R.id.quotation_cancel);
        cancel.setOnClickListener(this);
        makeOrder = (Button) findViewById(R.id.make_quotation);
        makeOrder.setOnClickListener(this);
        // The line list starts hidden and is shown only by tapping the header.
        recyclerLinesView.setVisibility(View.GONE);

        // tapping the header toggles the line list
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!headerClick) {
                    recyclerLinesView.setVisibility(View.VISIBLE);
                    // Remainders are recomputed before showing the lines, so the list reflects the
                    // current ordered totals.
                    getLineQty();
                    getLines();
                    headerClick = true;
                } else {
                    headerClick = false;
                    recyclerLinesView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void onCreateOrderFromEnquiry() {
        // Opens the sales-lines screen in edit mode for the quotation itself, with
        // enableSalesEnquiry set to true.
        startEditSalesActivity(selectedRecord, false, false, false, true);
    }

    /**
     * First pass: if any checked order has a status other than "D" and has an invoice number, a
     * toast is shown and nothing is deleted. Otherwise a confirmation dialog is shown whose text
     * depends on the status of the long-pressed record, not on the checked ones.
     */
    private void deleteRecord(final SalesRecordModel selectedQuotationRecord) {
        for (SalesRecordModel salesRecordModelList : salesRecordModelsList) {
            if (salesRecordModelList.getIsChecked()) {
                if (!"D".equals(salesRecordModelList.getStatus()) && salesRecordModelList.getInvoiceNo() != null) {
                    Toast.makeText(this,"Unable to delete",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        if (RecordStatus.isDraft(selectedQuotationRecord.getStatus())) {
            dialog.setTitleText("Risk Of Data Lose ! ");
            dialog.setContentText("Record Is Not Completed. Data Will Be Lost And Cannot Be Recovered.\n Are You Sure?");
        } else if (RecordStatus.isCompleted(selectedQuotationRecord.getStatus())) {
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
                // Each checked order and its lines are deleted. The trip-plan reset uses the
                // long-pressed record, and the list, the remainders and the line list are rebuilt
                // after each deletion.
                for (SalesRecordModel salesRecordModelList : salesRecordModelsList) {
                    if(salesRecordModelList.getIsChecked()) {
                        salesRecord.delete(salesRecordModelList.getId());
                        salesLines.delete(salesRecordModelList.getId());
                        tripplanLines.reset(selectedQuotationRecord);
                        setQuotationOrders();
                        getLineQty();
                        getLines();
                        is_in_checkbox_mode = false;
                        myContextActionBar.hide();
                    }
                }
            }
        })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A non-draft order is set to "D", both in the database and on the model, and each line's
     * quantity is added back to the default warehouse stock. A draft opens without any stock
     * change.
     */
    private void onEditCreatedOrder() {
        if (!"D".equals(selectedQuotationRecord.getStatus())) {
            salesRecord.updateStatus(selectedQuotationRecord.getId(), "D");
            selectedQuotationRecord.setStatus("D");
            for (SalesLineModel salesLineModel : selectedQuotationRecord.getLines()) {
                warehouseStockdb.addStockQty(activeWarehouse.getWarehouseId(), salesLineModel);
            }
        }
        startEditSalesActivity(selectedQuotationRecord, false, false, false, false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.make_quotation) {
            // Recomputes the remainders before deciding. Because the flags are not cleared here, a
            // pending line seen since the last onCreate or onResume keeps the button active.
            getLineQty();
            if (this.completed && !this.notCompleted) {
                ErrorMsg.showError(this, "No Pending Lines", "", "quotation");
            } else {
                onCreateOrderFromEnquiry();
            }
        } else if (id == R.id.quotation_cancel) {
            super.onBackPressed();
        }
    }

    /**
     * In edit mode, packs customer, RMA type, flags, location, trip, the customer record id from
     * the intent, and the record id as the string "key" into a bundle for ActivitySalesLines
     * (request code 101). View mode opens the print screen instead.
     */
    private void startEditSalesActivity(SalesRecordModel salesRecordModel, boolean isPurchase, boolean isReturn, boolean areViewMode, boolean enableSalesEnquiry) {
        if (!areViewMode) {
            Bundle bundle = new Bundle();
            bundle.putInt(ActivityTriplans.KEY_BP_ID, salesRecordModel.getCustomerId());
            bundle.putString("rmaType", salesRecordModel.getRmaType());
            bundle.putBoolean("enableSalesEnquiry", enableSalesEnquiry);
            bundle.putBoolean("isReturn", isReturn);
            bundle.putBoolean("isPurchase", isPurchase);
            if (salesRecordModel != null) {
                bundle.putInt("locationId", salesRecordModel.getBpLocationId());
            } else {
                bundle.putInt("locationId", 0);
            }
            bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, salesRecordModel.getRouteTripPlanId());
            bundle.putInt(ActivityTriplans.KEY_BP_RECORD_ID, customerRecordId);
            bundle.putString("key", String.valueOf(salesRecordModel.getId()));
            Intent intent = new Intent(this, ActivitySalesLines.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 101);
        } else {
            startViewSaleActivity(salesRecordModel.getId());
        }
    }

    private void openRecord(SalesRecordModel salesRecordModel) {
        startEditSalesActivity(salesRecordModel, false, false, true, false);
    }

    private void startViewSaleActivity(int recordId) {
        Intent intent = new Intent(this, OrderPrintActivity.class);
        intent.putExtra("recordId", recordId);
        // The action extra uses the same value as the request code, 104.
        intent.putExtra("action", 104);
        startActivityForResult(intent, 104);
    }

    @Override
    public void onPause() {
        // Hides any open action bar when the screen loses focus.
        if (myContextActionBar != null)
            myContextActionBar.hide();
        super.onPause();
    }

    @Override
    public void onItemClicked(Object data) {
        // A plain click leaves checkbox mode and opens the order in view mode on the print screen.
        ActivityQuotationDetails.is_in_checkbox_mode = false;
        this.openRecord((SalesRecordModel) data);
    }

    @Override
    public void onItemLongClick(Object data) {
        // The long-pressed order is the record used by both delete and edit.
        selectedQuotationRecord = (SalesRecordModel) data;
        this.showContextMenu();
    }

    @Override
    public void onItemChecked(Object data) {

    }

    @Override
    public void onItemMultyCheck(Object data) {

    }

    @Override
    public void showContextMenu() {
        // Created on first use and reused afterwards.
        if (myContextActionBar == null)
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        myContextActionBar.show();
    }

    @Override
    public void hideContextMenu() {
        if (myContextActionBar != null)
            myContextActionBar.hide();
    }

    class MyContextActionBar extends ContextActionBar {
        public MyContextActionBar(ContextActionBar.ActionBarType any_action) {
            super(ActivityQuotationDetails.this, any_action);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            // The edit menu is added only when the configured provider matches VELDABEX_API,
            // ignoring case.
            if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider()))
                mode.getMenuInflater().inflate(R.menu.context_edit_menu, menu);
            // Entering the mode turns on checkbox mode and redraws the list so the rows can show
            // checkboxes.
            is_in_checkbox_mode = true;
            quotationRecordAdapter.notifyDataSetChanged();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            mode.setTitle("");
            // Hides the finalize, edit-invoice, cancel, correct and copy entries, leaving delete
            // and edit.
            for(int item = 0 ; item < menu.size(); item++){
                if(menu.getItem(item).getItemId() == R.id.action_finalize)
                    menu.getItem(item).setVisible(false);
                else if(menu.getItem(item).getItemId() == R.id.action_editinvoice)
                    menu.getItem(item).setVisible(false);
                else if(menu.getItem(item).getItemId() == R.id.action_cancelInvoice)
                    menu.getItem(item).setVisible(false);
                else if(menu.getItem(item).getItemId() == R.id.action_correctInvoice)
                    menu.getItem(item).setVisible(false);
                else if(menu.getItem(item).getItemId() == R.id.action_copy)
                    menu.getItem(item).setVisible(false);
            }
            return false;
        }

        private void onDeleteRecord() {
            deleteRecord(selectedQuotationRecord);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.action_delete) {
                onDeleteRecord();
            } else if (itemId == R.id.action_edit) {
                // Edit works only for the matching provider, and only when completed-record
                // editing is allowed. onEditCreatedOrder runs only after the master PIN check
                // succeeds.
                if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
                    if (Preference.isAllowCompletedRecordEdit()) {
                        MasterPinManager manager = new MasterPinManager();
                        manager.showDialog(ActivityQuotationDetails.this, MasterPinManager.CODE_SHOW, new MasterPinManager.PinStatusCallback() {
                            @Override
                            public void onComplete(boolean result) {
                                if (result)
                                    onEditCreatedOrder();
                            }
                        });
                        // The action bar is hidden as soon as the PIN dialog opens, without
                        // waiting for its result.
                        myContextActionBar.hide();
                    } else {
                        ErrorMsg.showError(ActivityQuotationDetails.this.getApplicationContext(), "Edit NOT Allowed For This Record", "", "edit");
                    }
                }
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Leaving the mode clears checkbox mode and rebuilds the list so the checkboxes
            // disappear.
            ActivityQuotationDetails.is_in_checkbox_mode = false;
            setQuotationOrders();
        }
    }
}
