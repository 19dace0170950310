/*
 * Lists a trip's document history in a SalesHistoryFragment, narrowed by status tabs and a partner
 * filter, and runs bulk actions on the checked records. onCreate reads the intent extras into
 * fields, builds the tabs, adds the fragment synchronously and calls refreshView. Every filter
 * change (a tab, the partner dialog, the end of action mode, onResume) calls refreshView again,
 * which asks the fragment to reload and sums salesRecordModels for the total. A long press turns
 * on the static checkbox mode and shows MyContextActionBar, whose items act on the checked entries
 * of salesRecordModels. Server work goes through the sync manager from AbstractSyncManagerFactory,
 * whose callbacks refresh the list.
 */
package com.lornevex.apps.shared.pos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.ISyncManager;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialog;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.MasterPinManager;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.fragments.SalesHistoryFragment;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Sales, return, exchange, purchase, charge-invoice and shipment history of a trip. The extras pick
 * the kind (isPurchase, isReturn, isExchange, isExpenseCheckout, isShipment) and the first filter
 * (FILTER_SHOW_DRAFT, FILTER_SHOW_COMPLETED, a partner in KEY_BP_ID, an order in
 * SELECTED_ORDER_ID); the tabs filter by status. A tap opens a record, a long press starts the
 * action bar: delete drafts, edit completed records behind the master PIN, copy, finalize, cancel
 * and correct on the server.
 */
public class ActivitySalesRecords extends AppCompatActivity implements AdapterCheckboxCallback, CustomerSearchDialogCallback, View.OnClickListener {

    /**
     * Static, so other classes can read it without a reference to this activity. A long press sets
     * it and onDestroyActionMode clears it.
     */
    public static boolean is_in_checkbox_mode = false;
    /**
     * Static and rewritten from the SELECTED_BP_ORDER_ONLY extra on each onCreate, so the newest
     * instance's value wins.
     */
    public static boolean isSelectedBPOnly = false;
    /**
     * Static; it is 0 when the caller passes no SELECTED_ORDER_ID.
     */
    public static int selectedOrderId = 0;

    /**
     * Set once in onCreate from boolean extras, each defaulting to false.
     */
    public boolean isPurchase, isReturn, isExchange, isEnquiry, isShipment, isExpenseCheckout;
    /**
     * The tab listener sets allrecord, draft, completednotsynced, synced and syncfailed together,
     * so exactly one of them is true after a tap.
     */
    public boolean allrecord, allreport, draft, synced, completednotsynced, syncfailed, till, orderByInvoiceNo;
    public String date;
    public int routeTripPlanID, locationId, selectedSalesRep;
    /**
     * Only charge invoices get a sales mode; other kinds pass null to the fragment's refresh.
     */
    public SalesMode salesMode;
    /**
     * refreshView shows this partner's name only when its customer id is non-zero; otherwise it
     * shows "All".
     */
    public CustomerModel selectedCustomerModel = new CustomerModel();
    /**
     * Read by refreshView for the total, by getCheckedRecords for the action bar, and by
     * onDestroyActionMode to clear checks.
     */
    public List<SalesRecordModel> salesRecordModels = new ArrayList<>();
    public View tablayout;

    /**
     * Created and added in onCreate; refreshView does nothing while this is null.
     */
    SalesHistoryFragment salesHistoryFragment;
    /**
     * Database helpers, each built with this activity as context in onCreate.
     */
    SalesRecord salesRecord;
    SalesLines salesLines;
    Payments payments;
    Customer customerDb;
    TextView textCustomer, textTotal;
    /**
     * Created on the first long press and reused for later ones.
     */
    MyContextActionBar myContextActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_records);
        salesRecord = new SalesRecord(this);
        salesLines = new SalesLines(this);
        payments = new Payments(this);
        customerDb = new Customer(this);
        Intent intent = getIntent();
        isPurchase = intent.getBooleanExtra("isPurchase", false);
        isReturn = intent.getBooleanExtra("isReturn", false);
        isExchange = intent.getBooleanExtra("isExchange", false);
        isEnquiry = intent.getBooleanExtra("isEnquiry", false);
        isShipment = intent.getBooleanExtra("isShipment", false);
        isExpenseCheckout = intent.getBooleanExtra("isExpenseCheckout", false);
        // Falls back to the stored selected trip when the caller passes no trip id.
        routeTripPlanID = intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, Preference.getSelectedTripplan(0));
        locationId = intent.getIntExtra("locationId", 0);
        selectedSalesRep = intent.getIntExtra("salesRepId", 0);
        isSelectedBPOnly = intent.getBooleanExtra(ActivityTriplans.SELECTED_BP_ORDER_ONLY, false);
        selectedOrderId = intent.getIntExtra(ActivityTriplans.SELECTED_ORDER_ID, 0);
        // Must be set before refreshView, which passes it to the fragment.
        salesMode = isExpenseCheckout ? SalesMode.EXPENSE_INVOICE : null;
        orderByInvoiceNo = Preference.isOrderByDocumentNo();
        int bpId = intent.getIntExtra(ActivityTriplans.KEY_BP_ID, 0);
        // A partner filter from the caller uses the given location if one is passed, otherwise the
        // partner's default location.
        if (bpId != 0) {
            int bpLocationId = intent.getIntExtra(ActivityTriplans.KEY_BP_LOCATION_ID, 0);
            CustomerModel customer = bpLocationId != 0 ? customerDb.getCustomer(bpId, bpLocationId) : customerDb.getCustomerDefaultLocation(bpId);
            // If no customer is found, the default model stays and the label reads "All".
            if (customer != null) {
                selectedCustomerModel = customer;
            }
        }
        // Without a status filter from the caller every record is listed.
        allrecord = !intent.getBooleanExtra("FILTER_SHOW_DRAFT", false) && !intent.hasExtra("FILTER_SHOW_COMPLETED");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getScreenTitle());
        }
        textCustomer = findViewById(R.id.textcustomer);
        textTotal = findViewById(R.id.tv_GrandTotal);
        findViewById(R.id.customer_filter).setOnClickListener(this);
        tablayout = findViewById(R.id.tab_layout);
        // Runs before the fragment exists. The tabs are added unselected, so no listener fires
        // until the user taps one.
        setupTabs((TabLayout) tablayout);

        salesHistoryFragment = new SalesHistoryFragment();
        // commitNow attaches the fragment synchronously, so it is in place for the refreshView
        // call that follows.
        getSupportFragmentManager().beginTransaction().add(R.id.sales_history_container, salesHistoryFragment).commitNow();
        refreshView();
    }

    /**
     * The checks run in priority order. For example, isPurchase with isReturn gives "Purchase
     * Return History", and isReturn alone gives "Sales Return History".
     */
    private String getScreenTitle() {
        if (isShipment) return "Shipment History";
        if (isExpenseCheckout) return "Charge Invoice History";
        if (isExchange) return "Exchange History";
        if (isPurchase) return isReturn ? "Purchase Return History" : "Purchase History";
        return isReturn ? "Sales Return History" : "Sales History";
    }

    private void setupTabs(TabLayout tabs) {
        // A tab's position selects its filter in onTabSelected, so this order must match positions
        // 0 to 4 there.
        for (String title : new String[]{"All", "Draft", "Completed", "Synced", "Sync Failed"}) {
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                allrecord = position == 0;
                draft = position == 1;
                completednotsynced = position == 2;
                synced = position == 3;
                syncfailed = position == 4;
                refreshView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab runs the filter again, which reloads the list.
                onTabSelected(tab);
            }
        });
    }

    /**
     * Lists the records again with the current filters and shows their total.
     */
    public void refreshView() {
        // Guards the window in onCreate before the fragment is created.
        if (salesHistoryFragment == null) {
            return;
        }
        // The fragment is refreshed first; the total below is then summed from salesRecordModels.
        salesHistoryFragment.refreshview(salesMode);
        // Shows "All" while no partner with a non-zero id is chosen.
        textCustomer.setText(selectedCustomerModel.getCustomerId() != 0 ? selectedCustomerModel.getCustomerName() : "All");
        BigDecimal total = BigDecimal.ZERO;
        if (!isShipment) {
            for (SalesRecordModel record : salesRecordModels) {
                // Cancelled records and null totals are left out. A completed 100.00 plus a
                // cancelled 50.00 shows "Total: 100.00".
                if (!RecordStatus.isCanceled(record.getStatus()) && record.getGrandTotal() != null) {
                    total = total.add(record.getGrandTotal());
                }
            }
        } else {
            // Shipments have no total and don't use the status tabs.
            findViewById(R.id.tab_layout).setVisibility(View.GONE);
            textTotal.setVisibility(View.GONE);
        }
        // Still set for shipments, where the total stays zero and the view is hidden.
        textTotal.setText("Total: " + CommonUtils.setCurrencyScale(total).toPlainString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.customer_filter) {
            // The two partner flags passed are opposites, chosen by isPurchase.
            ArrayList<CustomerModel> partners = customerDb.selectAll(isPurchase, !isPurchase, 0);
            // The choice comes back through onCustomerSearchOk.
            CustomerSearchDialog.newInstance(partners, routeTripPlanID, true, false, false, false)
                    .show(getFragmentManager(), "ActivitySalesRecords");
        }
    }

    @Override
    public void onCustomerSearchOk(Object data) {
        // Any other result type is ignored and the current partner filter stays.
        if (data instanceof CustomerModel) {
            selectedCustomerModel = (CustomerModel) data;
            refreshView();
        }
    }

    /**
     * Quotations open their details, drafts open for editing, and the rest open for viewing.
     */
    @Override
    public void onItemClicked(Object object) {
        if (!(object instanceof SalesRecordModel)) {
            return;
        }
        SalesRecordModel record = (SalesRecordModel) object;
        // The order type is checked before the status, so a quotation or enquiry opens its details
        // whatever its status.
        if (record.getOrderType() == SalesMode.SALES_QUOTATION || record.getOrderType() == SalesMode.SALES_ENQUIRY) {
            Intent intent = new Intent(this, ActivityQuotationDetails.class);
            intent.putExtra("recordId", record.getId());
            intent.putExtra("tripId", record.getRouteTripPlanId());
            intent.putExtra("customerRecordId", record.getCustomerId());
            intent.putExtra("invoiceNo", record.getInvoiceNo());
            startActivity(intent);
        } else if (RecordStatus.isDraft(record.getStatus()) || RecordStatus.isInProgress(record.getStatus())) {
            startSalesLines(record, false);
        } else {
            // Records that are neither draft nor in progress open in OrderPrintActivity with
            // action and request code 104.
            Intent intent = new Intent(this, OrderPrintActivity.class);
            intent.putExtra("recordId", record.getId());
            intent.putExtra("action", 104);
            startActivityForResult(intent, 104);
        }
    }

    private void startSalesLines(SalesRecordModel record, boolean isEdit) {
        Intent intent = new Intent(this, ActivitySalesLines.class);
        // The record id travels as a String under "key"; the request code is 101.
        intent.putExtra("key", String.valueOf(record.getId()));
        intent.putExtra(ActivityTriplans.KEY_BP_ID, record.getCustomerId());
        intent.putExtra("locationId", record.getBpLocationId());
        intent.putExtra(ActivityTriplans.TRIPPLAN_KEY, record.getRouteTripPlanId());
        intent.putExtra("isPurchase", record.isPurchase());
        intent.putExtra("isReturn", record.isReturn());
        intent.putExtra("isExchange", record.isExchange());
        // The charge-invoice flag comes from this screen; the other kind flags come from the
        // record itself.
        intent.putExtra("isExpenseCheckout", isExpenseCheckout);
        intent.putExtra("rmaType", record.getRmaType());
        intent.putExtra("salesRepId", selectedSalesRep);
        intent.putExtra("isEdit", isEdit);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onItemLongClick(Object object) {
        // The mode is set before notifyDataSetChanged, so rows redrawn afterwards see it.
        is_in_checkbox_mode = true;
        if (myContextActionBar == null) {
            myContextActionBar = new MyContextActionBar();
        }
        myContextActionBar.show();
        if (salesHistoryFragment.adapter != null) {
            salesHistoryFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChecked(Object object) {
        // Invalidating reruns onPrepareActionMode, which updates the selected count and the edit
        // item.
        invalidateActionMode();
    }

    @Override
    public void onItemMultyCheck(Object object) {
        invalidateActionMode();
    }

    private void invalidateActionMode() {
        if (myContextActionBar != null && myContextActionBar.getActionMode() != null) {
            myContextActionBar.getActionMode().invalidate();
        }
    }

    /**
     * Keeps list order. An empty result makes every action a no-op apart from its message.
     */
    private List<SalesRecordModel> getCheckedRecords() {
        List<SalesRecordModel> checked = new ArrayList<>();
        for (SalesRecordModel record : salesRecordModels) {
            if (record.getIsChecked()) {
                checked.add(record);
            }
        }
        return checked;
    }

    private void deleteDrafts(List<SalesRecordModel> records) {
        int deleted = 0;
        for (SalesRecordModel record : records) {
            // Only drafts and in-progress records are deleted; the rest are skipped. With three
            // checked and one draft, the message reads "1 Draft Record(s) Deleted".
            if (RecordStatus.isDraft(record.getStatus()) || RecordStatus.isInProgress(record.getStatus())) {
                salesRecord.delete(record.getId());
                deleted++;
            }
        }
        Popup.show(this, deleted + " Draft Record(s) Deleted");
    }

    /**
     * Completed records open for editing only when completed-record edit is allowed and the
     * master PIN is entered.
     */
    private void editRecord(final SalesRecordModel record) {
        // Drafts open with isEdit false. Completed records open with isEdit true, and only after
        // the preference and the PIN both allow it.
        if (RecordStatus.isDraft(record.getStatus()) || RecordStatus.isInProgress(record.getStatus())) {
            startSalesLines(record, false);
        } else if (Preference.isAllowCompletedRecordEdit()) {
            new MasterPinManager().showDialog(this, MasterPinManager.CODE_SHOW, new MasterPinManager.PinStatusCallback() {
                @Override
                public void onComplete(boolean result) {
                    // A wrong or dismissed PIN does nothing further.
                    if (result) {
                        startSalesLines(record, true);
                    }
                }
            });
        } else {
            ErrorMsg.showError(this, "Edit NOT Allowed For This Record", "", "edit");
        }
    }

    /**
     * Copies the records with their lines as new drafts without number or server id.
     */
    private void copyRecords(List<SalesRecordModel> records) {
        for (SalesRecordModel source : records) {
            // Reloads the stored record, so the copy carries every saved field and not only those
            // in the list entry.
            SalesRecordModel record = salesRecord.getSalesRecord(source.getId());
            int oldId = record.getId();
            // Clearing the number and server id and setting status "D" makes the copy an unsent
            // draft.
            record.setInvoiceNo(null);
            record.setRemoteRecordId(0);
            record.setStatus("D");
            salesRecord.insert(this, record);
            // Must follow the insert: the new local id is read afterwards and the old record's
            // lines are inserted under it.
            int id = CommonUtils.toInt(salesRecord.getNewDocId());
            salesLines.insert(salesLines.selectAll(this, oldId, false, true), id);
        }
        // Counts every record passed in.
        Popup.show(this, records.size() + " Record(s) Copied As Draft");
    }

    private void finalizeRecords(List<SalesRecordModel> records) {
        List<SalesRecordModel> completed = new ArrayList<>();
        for (SalesRecordModel record : records) {
            // Only completed or synced records are sent. Two drafts and one completed record give
            // one finalize call covering one record.
            if (RecordStatus.isCompleted(record.getStatus()) || RecordStatus.isSynced(record.getStatus())) {
                completed.add(record);
            }
        }
        // With none left, nothing goes to the server.
        if (completed.isEmpty()) {
            Popup.show(this, "Only Completed Records Can Be Finalized");
            return;
        }
        AbstractSyncManagerFactory.getFactory().getSyncManager().finalizeDocs(this, routeTripPlanID, completed, false, false, refreshWhenDone("Records Finalized"));
    }

    /**
     * A record never sent is cancelled here; one on the server is cancelled there first, and its
     * payments with it.
     */
    private void cancelRecords(List<SalesRecordModel> records) {
        final ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
        for (final SalesRecordModel record : records) {
            // Cancelled and draft records are skipped; in-progress ones go through the same paths
            // as completed ones.
            if (RecordStatus.isCanceled(record.getStatus()) || RecordStatus.isDraft(record.getStatus())) {
                continue;
            }
            // A remote id of 0 means the record has never reached the server.
            if (record.getRemoteRecordId() == 0) {
                cancelLocally(record);
                refreshView();
            } else {
                // The full stored record is passed to the server cancel, not the list entry.
                SalesRecordModel full = salesRecord.getSalesRecord(record.getId());
                syncManager.cancelInvoice(this, full, true, new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        // The server cancel marks the record CLS; its payments are cancelled here.
                        syncManager.cancelPayment(ActivitySalesRecords.this, payments.getAllOfRollingPayments(record.getId()), record.getId(), record.getRouteTripPlanId(), refreshWhenDone(null));
                        cancelPayments(record);
                        // Each record cancelled on the server shows its own message.
                        Popup.show(ActivitySalesRecords.this, "Record Cancelled");
                        refreshView();
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure nothing local is changed for that record.
                        ErrorMsg.showError(ActivitySalesRecords.this, "Cancel Failed", e, "cancel");
                    }
                });
            }
        }
    }

    /**
     * CL marks a record cancelled here and not yet on the server; the trip sync sends it.
     */
    private void cancelLocally(SalesRecordModel record) {
        salesRecord.updateStatus(record.getId(), "CL");
        // Its payments are cancelled along with the record.
        cancelPayments(record);
    }

    private void cancelPayments(SalesRecordModel record) {
        // Cancels every payment recorded against the invoice.
        for (PaymentModel payment : payments.getAllOfInvoice(record.getId())) {
            payments.cancelOrderPayment(payment.getId());
        }
    }

    private void correctRecords(List<SalesRecordModel> records) {
        ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
        for (SalesRecordModel record : records) {
            // Records without a server id are skipped silently. Each correction runs with its own
            // callback and message.
            if (record.getRemoteRecordId() != 0) {
                syncManager.correctInvoice(this, salesRecord.getSalesRecord(record.getId()), true, refreshWhenDone("Record Corrected"));
            }
        }
    }

    /**
     * A null message means no popup. Both success and failure refresh the list.
     */
    private OnCompleteCallback refreshWhenDone(final String message) {
        return new OnCompleteCallback() {
            @Override
            public void onComplete() {
                if (message != null) {
                    Popup.show(ActivitySalesRecords.this, message);
                }
                refreshView();
            }

            @Override
            public void onError(Exception e) {
                // Refreshes on failure too, so any status already changed shows.
                ErrorMsg.showError(ActivitySalesRecords.this, "Sync Failed", e, "history");
                refreshView();
            }
        };
    }

    /**
     * Sorts shipments by their invoice number.
     */
    public static class SortInvoiceNo implements Comparator<ShipmentsModel> {
        @Override
        public int compare(ShipmentsModel a, ShipmentsModel b) {
            // Null invoice numbers count as empty and sort first. The order is plain string order,
            // so "INV10" sorts before "INV9".
            String first = a.getInvoiceDocNo() != null ? a.getInvoiceDocNo() : "";
            String second = b.getInvoiceDocNo() != null ? b.getInvoiceDocNo() : "";
            return first.compareTo(second);
        }
    }

    class MyContextActionBar extends ContextActionBar {

        MyContextActionBar() {
            super(ActivitySalesRecords.this, ActionBarType.ANY_ACTION);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Both menus are inflated into the same menu.
            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            mode.getMenuInflater().inflate(R.menu.context_edit_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            int count = getCheckedRecords().size();
            mode.setTitle(count + " Selected");
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getItemId() == R.id.action_edit) {
                    // Edit is shown only for exactly one checked record; edit-invoice is always
                    // hidden.
                    item.setVisible(count == 1);
                } else if (item.getItemId() == R.id.action_editinvoice) {
                    item.setVisible(false);
                }
            }
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            List<SalesRecordModel> checked = getCheckedRecords();
            int id = item.getItemId();
            if (id == R.id.action_delete) {
                deleteDrafts(checked);
            } else if (id == R.id.action_edit && checked.size() == 1) {
                editRecord(checked.get(0));
            } else if (id == R.id.action_copy) {
                copyRecords(checked);
            } else if (id == R.id.action_finalize) {
                finalizeRecords(checked);
            } else if (id == R.id.action_cancelInvoice) {
                cancelRecords(checked);
            } else if (id == R.id.action_correctInvoice) {
                correctRecords(checked);
            }
            // Runs after every item, including ones no branch handles.
            hide();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Leaves checkbox mode and clears every check before reloading the list.
            is_in_checkbox_mode = false;
            for (SalesRecordModel record : salesRecordModels) {
                record.setIsChecked(false);
            }
            refreshView();
        }
    }
}
