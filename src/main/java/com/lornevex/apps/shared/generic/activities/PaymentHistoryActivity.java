/*
 * Shows payment or receipt records in a fragment and lets the user act on checked rows through a
 * contextual action bar: edit, copy, delete, finalize, or edit the linked invoice. Intent extras
 * set the trip plan id, whether the title says receipts or payments, and read-only mode, which
 * hides or blocks each action that changes records. Each action reads the checked rows from the
 * fragment's model list and changes them through the Payments store or the sync manager. It then
 * calls refreshView, so the fragment reloads with its current filters and the adapter redraws.
 * Edit and copy open CheckoutActivity with a bundle whose flags come from the record's payment
 * category.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.fragments.InvoiceEditDialogue;
import com.lornevex.apps.shared.generic.fragments.PaymentHistoryFragment;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryActivity extends BaseActivity implements DialogCallback {

    public static RecyclerView paymentHistoryRecyclerView;
    /**
     * Set true when the action mode is created and false when it is destroyed. Because it is
     * static, code can read it without a reference to this activity.
     */
    public static boolean is_in_Action_mode = false;
    /**
     * Cleared when the action mode ends and after a finalize is confirmed. Nothing in this class
     * sets it to true.
     */
    public static boolean is_in_checkbox_mode = false;
    private Parcelable recyclerviewState;

    /**
     * Read from the "readOnlyMode" extra, default false. When true, copy, finalize, delete and
     * edit are hidden, and edit or delete show a read-only popup instead of acting.
     */
    public boolean readOnlyMode;
    private int selectedSalesRep;
    /**
     * Taken from the trip plan extra, or 0 when absent. It is passed on to the checkout screens
     * and to payment sync.
     */
    public int routeTripPlanID;
    /**
     * Created by showHistoryFragment during onCreate. onResume and refreshView dereference it, so
     * it must be set before either runs.
     */
    public PaymentHistoryFragment paymentHistoryFragment;

    /**
     * Only its isExpense field is read, when finalizing.
     */
    CheckoutActivity activity;
    public boolean isReciept = false;

    FragmentManager fragmentManager;

    public MyContextActionBar myContextActionBar;
    /**
     * Replaced with the fragment's list each time the action bar prepares or handles an item.
     * copyPaymentRecord iterates whatever list was fetched last.
     */
    List<PaymentModel> paymentModels = new ArrayList<>();
    Payments payments;

    /**
     * Overwritten for each record examined in finalizePayments, so these hold only the last
     * record's flags.
     */
    boolean alreadyFinalized = false;
    boolean isCompletd = false;
    boolean isDeleted = false;

    /**
     * Holds the fragment's selectedPaymentModel for the edit-invoice action.
     */
    PaymentModel paymentModel;
    int selectedRecordIndex = 0;

    /**
     * Tallies for one delete action, reported in a toast afterwards. refreshView resets both to
     * zero.
     */
    private int noDeleteCount = 0;
    private int DeleteCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Missing extras fall back to 0 or false, so a launch without them gives no trip plan,
        // payment wording and editable records.
        routeTripPlanID = (intent != null && intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY)) ? intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0) : 0;
        selectedSalesRep = (intent != null && intent.hasExtra("salesRepId")) ? intent.getIntExtra("salesRepId", 0) : 0;
        routeTripPlanID = (intent != null && intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY)) ? intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0) : 0;
        isReciept = (intent != null && intent.hasExtra("isReciept")) ? intent.getBooleanExtra("isReciept", false) : false;
        readOnlyMode = getIntent().getBooleanExtra("readOnlyMode", false);

        getSupportActionBar().setTitle(isReciept ? "Receipt History" : "Payment History");
        payments = new Payments(getApplicationContext());
        // Created directly with new, never started. finalizePayments reads isExpense from it.
        activity = new CheckoutActivity();
        setContentView(R.layout.activity_history_fragment);
        // Kept so InvoiceEditDialogue can be shown from the action bar.
        fragmentManager = getFragmentManager();
        // Must run here, before onResume, which calls refreshView on the fragment this creates.
        showHistoryFragment();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.orderby_invoiceid, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_orderby_invoiceId) {
            // Flips the stored ordering preference, sets the checkmark to the new value and
            // reloads so the list is sorted again.
            Preference.setOrderByDocumentNo(!Preference.isOrderByDocumentNo());
            item.setChecked(Preference.isOrderByDocumentNo());
            refreshView();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is about to show, so the checkmark follows the stored preference
        // even if it changed elsewhere.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.action_orderby_invoiceId) {
                menu.getItem(i).setChecked(Preference.isOrderByDocumentNo());
                menu.getItem(i).setTitle("OrderBy DocumentNo");
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public void showHistoryFragment() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        paymentHistoryFragment = new PaymentHistoryFragment();
        // replace drops any fragment already in the container, so each call leaves one new
        // fragment and the field points at it.
        fragmentTransaction.replace(R.id.fragment_container, paymentHistoryFragment, "HELLO");
        fragmentTransaction.commit();
    }

    @Override
    public void showContextMenu() {
        // Created on first use and reused afterwards, so repeated calls show the same bar.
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
    public void onDialogOk(int requestCode, Object object) {
        // 113 is the request code given to InvoiceEditDialogue by the edit-invoice action; any
        // other code is ignored.
        if (requestCode == 113) {
            hideContextMenu();
            refreshView();
        }
    }

    /**
     * Each checked record becomes a new draft. Clearing the number, local id and remote id makes
     * the insert store a fresh row rather than overwrite the source, and clearing the payment
     * status keeps a copy of a cancelled payment from being stored as cancelled. The loop opens one checkout
     * screen per checked record.
     */
    private void copyPaymentRecord() {
        for (PaymentModel pm : paymentModels) {
            if (pm.getChecked()) {
                pm.setPaymentNo(null);
                pm.setStatus("D");
                pm.setId(0);
                pm.setRemoteRecordId(0);
                pm.setPaymentStatus(null);
                List<PaymentModel> toSave = new ArrayList<>();
                toSave.add(pm);
                payments.insert(toSave, null);
                // After the insert the model takes the id of the newly stored document, so the
                // checkout screen opens the copy and not the source row. The checked model object
                // itself is modified.
                pm.setId(payments.getNewDocId());
                setintent(pm, true);
                // The bar is hidden and the list reloaded inside the loop, once for each copied
                // record.
                myContextActionBar.hide();
                refreshView();
            }
        }
    }

    public void setintent(PaymentModel pm, boolean isCopy) {
        // Customer receipt opens collection with no flags; customer refund opens payments as a
        // return; vendor payment opens payments as a purchase; vendor refund opens collection as a
        // purchase return. Any other category opens nothing.
        switch (pm.getPaymentCategory()) {
            case PAYMENT_CUSTOMER_RECEIPT:
                showCollection(false, false, pm, isCopy);//customerCollect
                break;
            case PAYMENT_CUSTOMER_REFUND:
                showPayments(false, true, pm, isCopy);// customer refund
                break;
            case PAYMENT_VENDOR_PAYMENT:
                showPayments(true, false, pm, isCopy);//vendor payment
                break;
            case PAYMENT_VENDOR_REFUND:
                showCollection(true, true, pm, isCopy);//vendor refund
                break;
        }
    }

    private void showCollection(boolean isPurchase, boolean isReturn, PaymentModel pm, boolean isCopy) {
        Bundle bundle = new Bundle();
        // isReciept is always true on this path. isEdit is true for copies too; isCopy is what
        // marks the record as a new draft for the checkout screen.
        bundle.putBoolean("isCheckout", false);
        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
        bundle.putBoolean("isPurchase", isPurchase);
        bundle.putBoolean("isReciept", true);
        bundle.putBoolean("isReturn", isReturn);
        bundle.putBoolean("isEdit", true);
        bundle.putBoolean("isCopy", isCopy);
        // A null pm gives record id 0, an empty payment number, and location and customer 0.
        bundle.putInt("paymentRecordId", pm != null ? pm.getId() : 0);
        bundle.putBoolean("showHistory", false);
        Intent intent = new Intent(this, CheckoutActivity.class);
        bundle.putString("paymentId", pm != null ? pm.getPaymentNo() : "");
        bundle.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, pm != null ? pm.getBpLocationId() : 0);
        bundle.putInt(ActivityTriplans.KEY_BP_ID, pm != null ? pm.getCustomerId() : 0);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK starts checkout as a new task, the same as in showPayments.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showPayments(boolean isPurchase, boolean isReturn, PaymentModel pm, boolean isCopy) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCheckout", false);
        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
        bundle.putBoolean("isReturn", isReturn);
        bundle.putBoolean("isPurchase", isPurchase);
        // Unlike showCollection, this sets isSales false and puts no isReciept or showHistory
        // keys.
        bundle.putBoolean("isSales", false);
        bundle.putBoolean("isEdit", true);
        bundle.putBoolean("isCopy", isCopy);
        bundle.putInt("paymentRecordId", pm != null ? pm.getId() : 0);
        Intent intent = new Intent(this, CheckoutActivity.class);
        // The payment number, location and customer come from pm. If pm is null they fall back
        // to "" and 0.
        bundle.putString("paymentId", pm != null ? pm.getPaymentNo() : "");
        bundle.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, pm != null ? pm.getBpLocationId() : 0);
        bundle.putInt(ActivityTriplans.KEY_BP_ID, pm != null ? pm.getCustomerId() : 0);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDialogCancel() {
        //Do Nothing
    }

    @Override
    protected void onResume() {
        // Uses fixed flags. In the order refreshView passes the fragment's fields, only the
        // fourth, allrecord, is true, so returning to this screen shows all records.
        paymentHistoryFragment.refreshView(false, false, false, true, false, false);
        super.onResume();
    }

    private void refreshView() {
        // Zeroes the delete tallies so the next delete counts from zero. It then reloads with the
        // filter fields the fragment currently holds and redraws the adapter.
        DeleteCount = 0;
        noDeleteCount = 0;
        paymentHistoryFragment.refreshView(paymentHistoryFragment.completednotsynced, paymentHistoryFragment.synced,paymentHistoryFragment.report, paymentHistoryFragment.allrecord,
                paymentHistoryFragment.allreport, paymentHistoryFragment.syncfailed);
        paymentHistoryFragment.paymentHistoryAdapter.notifyDataSetChanged();
    }

    public void invalidateActioMode() {
        // invalidate makes the framework call onPrepareActionMode again, so edit's one-selection
        // rule follows the current checks.
        if (myContextActionBar != null && myContextActionBar.getActionMode() != null) {
            myContextActionBar.getActionMode().invalidate();
        }
    }

    class MyContextActionBar extends ContextActionBar {

        /**
         * Results of the last finalize, reset at its start. isSynced counts the records queued and
         * appears in the success toast.
         */
        int alreadyFinalizd = 0;
        int isCompleted = 0;
        int isDrafted = 0;
        int isSynced = 0;

        public MyContextActionBar(ActionBarType type) {
            super(PaymentHistoryActivity.this, type);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.context_edit_menu, menu);
            // The extra context menu is inflated only for the VELDABEX provider. Its items are
            // filtered again in onPrepareActionMode.
            if (Preference.VELDABEX_API.equals(Preference.getApiServiceProvider())) {
                mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            }
            // Stays true until onDestroyActionMode.
            is_in_Action_mode = true;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The checked count controls edit only. For example, two checked rows hide edit while
            // copy, finalize and delete stay visible under the same provider and read-only rules.
            paymentModels = paymentHistoryFragment.getpaymentModels();
            int selectedcount = 0;
            for (PaymentModel pm : paymentModels) {
                if (pm.getChecked()) {
                    selectedcount += 1;
                }
            }
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.action_copy) {
                    // Copy, finalize, delete and edit appear only for the VELDABEX provider and
                    // never in read-only mode. Cancel and correct invoice are always hidden.
                    if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
                        menu.getItem(i).setVisible(!readOnlyMode);
                    } else {
                        menu.getItem(i).setVisible(false);
                    }
                } else if (menu.getItem(i).getItemId() == R.id.action_finalize) {
                    if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
                        menu.getItem(i).setVisible(!readOnlyMode);
                    } else {
                        menu.getItem(i).setVisible(false);
                    }
                } else if (menu.getItem(i).getItemId() == R.id.action_delete) {
                    if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
                        menu.getItem(i).setVisible(!readOnlyMode);
                    } else {
                        menu.getItem(i).setVisible(false);
                    }
                } else if (menu.getItem(i).getItemId() == R.id.action_edit) {
                    if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
                        menu.getItem(i).setVisible(selectedcount == 1 && !readOnlyMode);
                    } else {
                        menu.getItem(i).setVisible(false);
                    }
                } else if (menu.getItem(i).getItemId() == R.id.action_cancelInvoice) {
                    menu.getItem(i).setVisible(false);
                } else if (menu.getItem(i).getItemId() == R.id.action_correctInvoice) {
                    menu.getItem(i).setVisible(false);
                }
            }
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();
            paymentModels = paymentHistoryFragment.getpaymentModels();
            // Every checked record is tried, even though edit shows only for one. A record opens
            // for editing only when not read-only, not finalized and with no payment status. If it
            // links to an invoice, that invoice must be found and be neither completed nor synced.
            // A record with invoice id 0 opens directly. A linked invoice that is not found gives
            // no message.
            if (id == R.id.action_edit) {
                for (PaymentModel pm : paymentModels) {
                    if (pm.getChecked()) {
                        if (!readOnlyMode) {
                            if (!RecordStatus.isFinalized(pm.getStatus())) {
                                if (pm.getPaymentStatus() == null){
                                    if(pm.getInvoiceId() > 0) {
                                        SalesRecordModel salesRecordModel = new SalesRecord(getApplicationContext()).getInvoice(pm.getInvoiceId());
                                        if (salesRecordModel != null){
                                            if (!RecordStatus.isCompleted(salesRecordModel.getStatus()) && ! RecordStatus.isSynced(salesRecordModel.getStatus())) {
                                                setintent(pm, false);
                                                myContextActionBar.hide();
                                            }else {
                                                Toast.makeText(getApplicationContext(), "Unable to Edit", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }else {
                                        setintent(pm, false);
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Edit not possible", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Record Finalized, Edit NOT allowed for this record", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Popup.show(getApplicationContext(), "Read-Only mode");
                        }
                    }
                }
            } else if (id == R.id.action_delete) {
                // Each checked record is judged on its own. Counts of started and refused deletes
                // are reported after the loop.
                for (PaymentModel pm : paymentModels) {
                    if (pm.getChecked()) {
                        SalesRecordModel salesRecordModel = new SalesRecord(getApplicationContext()).getInvoice(pm.getInvoiceId());
                        // Skipped with a message when a linked invoice exists with any status
                        // other than "CLS", or when the record is an allocation. For example,
                        // invoice id 5 found with status "CO" is skipped.
                        if ((pm.getInvoiceId() > 0 && salesRecordModel !=null && !salesRecordModel.getStatus().equals("CLS")) || pm.isAlloction()){
                            Toast.makeText(PaymentHistoryActivity.this, "Delete Not Allowed For This Record", Toast.LENGTH_LONG).show();
                            continue;
                        }
                        if (!readOnlyMode) {
                            if (!RecordStatus.isFinalized(pm.getStatus())) {

                                // A record that already has a payment status counts as a failure
                                // here and gets the not-allowed toast at the else branch below.
                                if (pm.getPaymentStatus() != null) {
                                    noDeleteCount++;
                                }
                                if (pm.getPaymentStatus() == null) {
                                    if(salesRecordModel != null && (RecordStatus.isCompleted(salesRecordModel.getStatus()) || RecordStatus.isSynced(salesRecordModel.getStatus()))){
                                        Toast.makeText(getApplicationContext(), "Unable to Delete", Toast.LENGTH_SHORT).show();
                                        noDeleteCount++;
                                    }
                                    // Needs a network. cancelPayment changes the local record,
                                    // then syncPayments pushes payments for the trip plan.
                                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                        final ProgressDialog progressDialog = new ProgressDialog(getApplicationContext(), "Wait..", "Syncing Payment Records");
                                        progressDialog.show();
                                        payments.cancelPayment(pm.getId());
                                        // Both callbacks dismiss the progress dialog. Only success
                                        // reloads the list.
                                        AbstractSyncManagerFactory.getFactory().getSyncManager().syncPayments(routeTripPlanID, new OnCompleteCallback() {
                                            @Override
                                            public void onError(Exception e) {
                                                Popup.show(getApplicationContext(),"Retry sync later");
                                                progressDialog.dismiss();
                                            }

                                            @Override
                                            public void onComplete() {
                                                progressDialog.dismiss();
                                                Popup.show(getApplicationContext(), "Receipts & Payments synced");
                                                refreshView();
                                            }
                                        });
                                        // Counted as deleted as soon as the sync starts, before
                                        // either callback runs.
                                        DeleteCount += 1;
                                    } else {
                                        // With no network, the record is counted in neither tally.
                                        ErrorMsg.showError(PaymentHistoryActivity.this, "Connect To Wifi Or Turn On Mobile Data", "", "");
                                    }
                                } else {
                                    Toast.makeText(PaymentHistoryActivity.this, "Delete Not Allowed For This Record", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Finalized records count as failures without a message.
                                noDeleteCount++;
                            }
                        } else {
                            Popup.show(getApplicationContext(), "Read-Only Mode");
                        }
                    }
                }
                // True whenever either tally is nonzero. For example, 2 started and 1 refused
                // shows "2 Item Deleted 1 Item Delete Failed"; when both are zero, no toast
                // appears.
                if ((DeleteCount != 0 && noDeleteCount != 0) || (DeleteCount == 0 && noDeleteCount != 0) || (DeleteCount != 0 && noDeleteCount == 0)) {
                    Toast.makeText(getApplicationContext(), DeleteCount + " Item Deleted " + noDeleteCount + " Item Delete Failed ", Toast.LENGTH_LONG).show();
                    refreshView();
                }
                refreshView();
            } else if (id == R.id.action_finalize) {
                finalizePayments();
            } else if (id == R.id.action_copy) {
                copyPaymentRecord();
            } else if (id == R.id.action_editinvoice) {
                // Acts on the fragment's selected model, not the checked list, and only if that
                // model is checked and is draft or completed. The 113 request code brings the
                // result to onDialogOk.
                paymentModel = paymentHistoryFragment.selectedPaymentModel;
                if (paymentModel.getChecked()) {
                    if (RecordStatus.isDraft(paymentModel.getStatus()) || RecordStatus.isCompleted(paymentModel.getStatus())) {
                        InvoiceEditDialogue.newInstance
                                (113, false,paymentModel.getCustomerId(), paymentModel.getBpLocationId(), 0,
                                        null, false, false, paymentModel.getPaymentNo())
                                .show(fragmentManager, "sg");
                    } else {
                        Toast.makeText(getApplicationContext(), "Edit Not Allowed For This Record", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Runs after every action, including ones that showed only a message.
            myContextActionBar.hide();
            return false;
        }

        private void  finalizePayments() {
            // Counters restart on each call, so the toast reports only this finalize.
            alreadyFinalizd = 0;
            isCompleted = 0;
            isDrafted = 0;
            isSynced = 0;

            paymentModels = paymentHistoryFragment.getpaymentModels();
            final List<PaymentModel> selectedPaymentModels = new ArrayList<>();
            for (PaymentModel pm : paymentModels) {
                if (pm.getChecked()) {
                    // Only records with no invoice are considered. Of those, status "FI" counts as
                    // already finalized, "C" as completed, and a payment status of "CL" is skipped
                    // uncounted; any other record is queued. For example, checked records with
                    // statuses FI, C and D (no payment status) queue only the D one, giving "1
                    // items Finalized".
                    if (pm.getInvoiceId() == 0) {
                        alreadyFinalized = "FI".equals(pm.getStatus());
                        isCompletd = "C".equals(pm.getStatus());
                        isDeleted = "CL".equals(pm.getPaymentStatus());

                        if (alreadyFinalized) {
                            alreadyFinalizd++;
                        } else if (isCompletd) {
                            isCompleted++;
                        } else if (!isDeleted) {
                            isSynced++;
                            selectedPaymentModels.add(pm);
                        }
                    }
                }
            }
            // When nothing is queued, the toast shows and no dialog opens.
            if (selectedPaymentModels.size() == 0) {
                Toast.makeText(getApplicationContext(), "Please Select Synced Records !", Toast.LENGTH_SHORT).show();
            } else {
                final SweetAlertDialog dialog = new SweetAlertDialog(PaymentHistoryActivity.this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("Confirm Finalize")
                        .setContentText("You Will Not Able to Edit After Finalize")
                        .setCancelText("Cancel")
                        .setConfirmText("Finalize!")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                dialog.dismiss();
                                final ProgressDialog progressDialog = new ProgressDialog(PaymentHistoryActivity.this, "Wait...", "we are taking your data to cloud..");
                                progressDialog.show();
                                // Sends the queued list with isExpense from the CheckoutActivity
                                // instance and 0. Success reloads the list and reports the queued
                                // count.
                                AbstractSyncManagerFactory.getFactory().getSyncManager().finalizePayments(PaymentHistoryActivity.this,PaymentHistoryActivity.this.activity.isExpense, 0, selectedPaymentModels, new OnCompleteCallback() {
                                    @Override
                                    public void onComplete() {
                                        progressDialog.dismiss();
                                        refreshView();
                                        Toast.makeText(PaymentHistoryActivity.this, isSynced + " items Finalized", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError(Exception exception) {
                                        progressDialog.dismiss();
                                        ErrorMsg.showError(PaymentHistoryActivity.this, "Payment Finalize Sync Failed", exception,"sync");
                                    }
                                });
                                // Runs right after the finalize call, without waiting for its
                                // callback; onComplete reloads again once the sync ends.
                                refreshView();
                                is_in_checkbox_mode = false;
                                myContextActionBar.hide();

                            }
                        });
                dialog.show();
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears both static flags and reloads the list when the action bar closes.
            is_in_Action_mode = false;
            is_in_checkbox_mode = false;
            refreshView();
        }
    }

}
