/*
 * Shows a list of payment records with four filter controls: customer, record status, collection
 * type and report. onCreateView works out which activity hosts the fragment. That host sets the
 * trip plan id, the receipt flag and, in checkout, a fixed customer; then the list is built and
 * loaded. Every filter change updates fields on the fragment and then calls refreshView, whether
 * it comes from a tap dialog, the long-press remove menu, the customer search or the report
 * picker. refreshView queries Payments.getAllCombo, swaps in a new adapter, restores the saved
 * scroll position and lets manageView relabel the filters. Item taps and long presses come back
 * through the adapter callbacks.
 */
package com.lornevex.apps.shared.generic.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.SalesMode;
import com.github.mikephil.charting.charts.PieChart;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.ActivityReports;
import com.lornevex.apps.shared.generic.activities.PaymentHistoryActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialog;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialogCallback;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;
import com.lornevex.apps.shared.pos.activities.RecieptPrintActivity;
import com.lornevex.apps.shared.pos.adapters.PaymentHistoryAdapter;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryFragment extends Fragment implements
        CustomerSearchDialogCallback,
        View.OnClickListener, View.OnLongClickListener,
        AdapterActionCallback, AdapterCheckboxCallback, DialogCallback {

    public static String KEY_REPORT_NUMBER = "reportId";
    /**
     * This field is static, so every instance writes the same field and it holds the list from the
     * most recent onCreateView until that view is destroyed.
     */
    public static RecyclerView paymentHistoryRecyclerView;
    public PaymentHistoryAdapter paymentHistoryAdapter;
    /**
     * Report filter flags: report means one chosen report is shown and allreport means every
     * report. Both go to getAllCombo together with the sync-status flags.
     */
    public boolean report;
    public PaymentModel selectedPaymentModel;
    public boolean allreport;
    public boolean allrecord;
    Button btnCloseTill;
    TextView textPaymentType;
    TextView textrecord;
    /**
     * Null means all collection types. Otherwise it holds the dialog label itself, and that label
     * string is what getAllCombo receives.
     */
    String selectedPaymentType;
    LinearLayout chooseCustomer, chooseDate,
            choosePaymentMode, choosePaymentType;
    String selectedPaymentMode;

    String selectedDate;
    SalesRecord salesRecord;
    View view;
    TextView textDate;
    /**
     * Null means all customers, and the query then gets 0 for both customer and location id. In
     * checkout it is copied from the host activity.
     */
    CustomerModel selectedCustomer;
    TextView textSelectedCustomer;
    TextView textPaymentMode;
    /**
     * Set only when the host is PaymentHistoryActivity. Otherwise it stays 0, and that 0 goes to
     * the payment query and the trip customer lookup.
     */
    int tripPlanId;
    private boolean isShipment;
    private PieChart summeryChart;
    SalesRepModel salesRepModel;
    SalesRepDto salesRepDto;
    PaymentHistoryActivity paymentHistoryActivity;
    CheckoutActivity activityCheckout;
    ActivityReports activityReports;
    boolean isReciept;
    Payments payments;
    List<PaymentModel> paymentModels;
    private final String TAG = "PaymentHistory";
    /**
     * Sync-status flags. Each choice in the status dialog sets exactly one of these or allrecord
     * to true and the rest to false.
     */
    public boolean syncfailed = false;
    public boolean synced = false;
    public boolean completednotsynced = false;
    PaymentModel paymentModel;
    private SalesRecordModel selectedRecord = null;
    int selectedRecordIndex = 0;
    /**
     * Updated on every scroll callback and restored after each adapter swap, so a refresh keeps
     * the user's place. It stays null until the first scroll.
     */
    private Parcelable recyclerviewState;
    TextView textTotalSalesQty;
    List<PaymentModel> PaymentModels;
    boolean isExpense;

    /**
     * Builds the view, wires the filter controls and runs the first query.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The DTO is created here because onResume reads the active sales rep through it.
        salesRepDto = new SalesRepDto(getActivity());

        if (SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep()) {
            salesRepModel = salesRepDto.getActiveSalesRep();
        }
        // Only the PaymentHistoryActivity branch sets tripPlanId. A reports host always works in
        // receipt mode, and a checkout host also supplies the customer.
        if (getActivity() instanceof PaymentHistoryActivity) {
            paymentHistoryActivity = ((PaymentHistoryActivity) getActivity());
            tripPlanId = paymentHistoryActivity.routeTripPlanID;
            isReciept = paymentHistoryActivity.isReciept;
        } else if (getActivity() instanceof ActivityReports) {

            activityReports = ((ActivityReports) getActivity());
            isReciept = true;
        } else if (getActivity() instanceof CheckoutActivity) {

            activityCheckout = ((CheckoutActivity) getActivity());
            selectedCustomer = activityCheckout.selectedCustomer;
            isReciept = activityCheckout.isReceipt;
        }

        view = inflater.inflate(R.layout.payment_history_fragment, container, false);
        textrecord = (TextView) view.findViewById(R.id.textpaymentmode);
        chooseCustomer = (LinearLayout) view.findViewById(R.id.customer_filter);
        choosePaymentMode = (LinearLayout) view.findViewById(R.id.payment_mode);
        choosePaymentType = (LinearLayout) view.findViewById(R.id.filter_type);
        chooseDate = (LinearLayout) view.findViewById(R.id.filter_date);

        chooseCustomer.setOnClickListener(this);
        choosePaymentMode.setOnClickListener(this);
        chooseDate.setOnClickListener(this);
        choosePaymentType.setOnClickListener(this);

        choosePaymentMode.setOnLongClickListener(this);
        chooseCustomer.setOnLongClickListener(this);
        chooseDate.setOnLongClickListener(this);
        choosePaymentType.setOnLongClickListener(this);
        // The collection-type filter is visible only in receipt mode; otherwise its dialog cannot
        // be opened and selectedPaymentType keeps its initial null.
        if (isReciept) {
            choosePaymentType.setVisibility(View.VISIBLE);
        } else {
            choosePaymentType.setVisibility(View.GONE);
        }

        // In checkout the customer comes from the activity, so the customer picker is disabled.
        if (activityCheckout != null) {
            chooseCustomer.setEnabled(false);
        }
        // Written to the static field. onDestroyView clears it only if it still points at this
        // view's list.
        paymentHistoryRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_payment_history);
        textSelectedCustomer = (TextView) view.findViewById(R.id.textcustomer);
        textPaymentMode = (TextView) view.findViewById(R.id.textpaymentmode);
        textDate = (TextView) view.findViewById(R.id.text_date);
        textPaymentType = (TextView) view.findViewById(R.id.text_payment_type);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        paymentHistoryRecyclerView.setLayoutManager(linearLayoutManager);
        paymentHistoryRecyclerView.setItemAnimator(new DefaultItemAnimator());

        paymentHistoryRecyclerView.addItemDecoration(new ItemDecorator(getActivity().getApplicationContext()));
        // The first load passes true for allrecord directly while the allrecord field stays false.
        // So the query takes the all-records branch, but the status dialog later opens with
        // nothing preselected.
        refreshView(completednotsynced, synced, report, true, allreport, syncfailed);

        // Remember the scroll position so it can be restored after the adapter is replaced
        paymentHistoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Saves the layout manager state on each scroll. refreshView and onItemLongClick
                // restore it after replacing the adapter.
                recyclerviewState = paymentHistoryRecyclerView.getLayoutManager().onSaveInstanceState();
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        return view;
    }

    /**
     * Re-reads the active sales rep each time the fragment resumes, so the next customer search
     * uses the current rep.
     */
    @Override
    public void onResume() {
        if (SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep()) {
            salesRepModel = salesRepDto.getActiveSalesRep();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Because the field is static, a newer instance may already have replaced it. The identity
        // check clears it only when it still holds this fragment's own list, so the newer instance
        // keeps its reference.
        if (view != null && paymentHistoryRecyclerView == view.findViewById(R.id.recycler_payment_history)) {
            paymentHistoryRecyclerView = null;
        }
        super.onDestroyView();
    }

    /**
     * The parameters shadow the fields with the same names. Callers other than onCreateView pass
     * those fields themselves.
     */
    public void refreshView(boolean completednotsynced, boolean synced, boolean report, boolean allrecord, boolean allreport, boolean
            syncfailed) {

        payments = new Payments(getActivity());
        // Every branch calls getAllCombo with the same arguments, except this first one, which
        // passes true in the slot where the others pass syncfailed. Example: the first load passes
        // allrecord true, so it queries with true in that slot even though the syncfailed field is
        // false.
        if (allrecord) {
            paymentModels = payments.getAllCombo(tripPlanId, selectedCustomer != null ? selectedCustomer.getCustomerId() : 0,
                    selectedCustomer != null ? selectedCustomer.getLocationId() : 0, report,
                    allreport, selectedPaymentMode, selectedPaymentType, Payments.TYPE_PAYMENT, completednotsynced, synced, allrecord, true, isReciept);
        } else if (report) {
            paymentModels = payments.getAllCombo(tripPlanId, selectedCustomer != null ? selectedCustomer.getCustomerId() : 0,
                    selectedCustomer != null ? selectedCustomer.getLocationId() : 0, report,
                    allreport, selectedPaymentMode, selectedPaymentType, Payments.TYPE_PAYMENT, completednotsynced, synced, allrecord, syncfailed, isReciept);
        } else if (synced) {

            paymentModels = payments.getAllCombo(tripPlanId, selectedCustomer != null ? selectedCustomer.getCustomerId() : 0,
                    selectedCustomer != null ? selectedCustomer.getLocationId() : 0, report,
                    allreport, selectedPaymentMode, selectedPaymentType, Payments.TYPE_PAYMENT, completednotsynced, synced, allrecord, syncfailed, isReciept);


        } else if (completednotsynced) {

            paymentModels = payments.getAllCombo(tripPlanId, selectedCustomer != null ? selectedCustomer.getCustomerId() : 0,
                    selectedCustomer != null ? selectedCustomer.getLocationId() : 0, report,
                    allreport, selectedPaymentMode, selectedPaymentType, Payments.TYPE_PAYMENT, completednotsynced, synced, allrecord, syncfailed, isReciept);


        } else if (allreport) {
            paymentModels = payments.getAllCombo(tripPlanId, selectedCustomer != null ? selectedCustomer.getCustomerId() : 0,
                    selectedCustomer != null ? selectedCustomer.getLocationId() : 0, report,
                    allreport, selectedPaymentMode, selectedPaymentType, Payments.TYPE_PAYMENT, completednotsynced, synced, allrecord, syncfailed, isReciept);
        } else if (syncfailed) {
            paymentModels = payments.getAllCombo(tripPlanId, selectedCustomer != null ? selectedCustomer.getCustomerId() : 0,
                    selectedCustomer != null ? selectedCustomer.getLocationId() : 0, report,
                    allreport, selectedPaymentMode, selectedPaymentType, Payments.TYPE_PAYMENT, completednotsynced, synced, allrecord, syncfailed, isReciept);
        } else {
            paymentModels = payments.getAllCombo(tripPlanId, selectedCustomer != null ? selectedCustomer.getCustomerId() : 0,
                    selectedCustomer != null ? selectedCustomer.getLocationId() : 0, report,
                    allreport, selectedPaymentMode, selectedPaymentType, Payments.TYPE_PAYMENT, completednotsynced, synced, allrecord, syncfailed, isReciept);
        }
        // When the query returns null the previous adapter stays in place; only the scroll restore
        // and the labels still run.
        if (paymentModels != null) {

            if (activityCheckout != null) {
                // A checkout host gives the adapter false and the activity's checkout flag. Every
                // other host gives true and false.
                paymentHistoryAdapter = new PaymentHistoryAdapter(paymentModels, getActivity(), this, this, false, activityCheckout.isCheckout, isReciept);
            } else {
                paymentHistoryAdapter = new PaymentHistoryAdapter(paymentModels, getActivity(), this, this, true, false, isReciept);
            }

            paymentHistoryRecyclerView.setAdapter(paymentHistoryAdapter);
        }
        // Puts the last saved scroll position onto the new adapter. Before any scroll the saved
        // state is still null.
        paymentHistoryRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerviewState);
        // manageView runs last, so a caller that sets a label after refreshView overrides the text
        // written here.
        manageView();
    }

    /**
     * Shows the record-status dialog. The preselected item follows the first true flag in the
     * order allrecord, synced, completednotsynced, syncfailed, or -1 (nothing selected) when all
     * are false.
     */
    private void setPaymentFilterPopUp() {
        int selectedIndex = -1;

        final String[] filters = new String[]{"All records", "All Synced", "All Completed(Not Synced)",
                "Sync failed"};

        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        if (allrecord) {
            selectedIndex = 0;
        } else if (synced) {
            selectedIndex = 1;
        } else if (completednotsynced) {
            selectedIndex = 2;
        } else if (syncfailed) {
            selectedIndex = 3;
        }

        build.setTitle(" Filter Records");
        build.setSingleChoiceItems(filters, selectedIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Each choice clears allreport and leaves report untouched, so a single report
                // picked earlier stays applied. Example: with allreport true and report false, any
                // choice leaves both false and the date label reads "Current Report".
                switch (which) {
                    case 0:
                        synced = false;
                        completednotsynced = false;
                        allrecord = true;
                        syncfailed = false;
                        allreport = false;
                        refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
                        // textrecord is bound to the same view as textPaymentMode, so this label
                        // replaces the mode text that manageView has just written.
                        textrecord.setText("All Records");
                        break;
                    case 1:
                        synced = true;
                        completednotsynced = false;
                        allrecord = false;
                        syncfailed = false;
                        allreport = false;
                        refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
                        textrecord.setText("All Synced");
                        break;
                    case 2:
                        synced = false;
                        completednotsynced = true;
                        allrecord = false;
                        syncfailed = false;
                        allreport = false;
                        refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
                        textrecord.setText("All Completed");
                        break;

                    case 3:
                        synced = false;
                        completednotsynced = false;
                        allrecord = false;
                        allreport = false;
                        syncfailed = true;
                        refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
                        textrecord.setText("All Sync filed");
                        break;

                    default:
                        break;
                }

                dialog.dismiss();
            }
        });

        AlertDialog filterDialog = build.create();
        filterDialog.show();
    }

    /**
     * Shows the collection-type dialog. Index 0 is preselected when no type is stored or when the
     * stored text matches none of the three named types, compared ignoring case.
     */
    private void setPaymentTypeFilterPopUp() {
        int selectedIndex = 0;

        final String[] filters = new String[]{"All Collections", "OB Collections", "Sales Collections", "Allocations"};

        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());

        if (selectedPaymentType != null) {

            if (selectedPaymentType.equalsIgnoreCase("OB Collections")) {
                selectedIndex = 1;
            } else if (selectedPaymentType.equalsIgnoreCase("Sales Collections")) {
                selectedIndex = 2;
            } else if (selectedPaymentType.equalsIgnoreCase("Allocations")) {
                selectedIndex = 3;
            }
        }

        build.setTitle("Filter Collections");
        build.setSingleChoiceItems(filters, selectedIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Choice 0 stores null to drop the type filter; the other choices store their own
                // label as the filter value.
                switch (which) {
                    case 0:
                        selectedPaymentType = null;
                        refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
                        // This is set after refreshView, so "All Collections" replaces the "All
                        // Types" text that manageView writes for a null type.
                        textPaymentType.setText("All Collections");
                        break;
                    case 1:

                        selectedPaymentType = "OB Collections";
                        refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
                        textPaymentType.setText("OB Collections");

                        break;
                    case 2:
                        selectedPaymentType = "Sales Collections";
                        refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
                        textPaymentType.setText("Sales Collections");

                        break;

                    case 3:
                        selectedPaymentType = "Allocations";
                        refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
                        textPaymentType.setText("Allocations");

                        break;

                    default:
                        break;
                }

                dialog.dismiss();
            }
        });

        AlertDialog filterDialog = build.create();
        filterDialog.show();
    }

    /**
     * Long-press menu for a filter view. Its remove item clears the filter of the pressed view,
     * and any view other than customer, mode and date falls through to the collection-type branch.
     */
    public void showMenu(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_remove_filter) {
                    if (v.getId() == R.id.customer_filter) {
                        selectedCustomer = null;
                    } else if (v.getId() == R.id.payment_mode) {
                        selectedPaymentMode = null;
                    } else if (v.getId() == R.id.filter_date) {
                        // Removing the date filter switches to all reports rather than to the
                        // current report, so the label becomes "All Reports".
                        report = false;
                        allreport = true;
                    } else {
                        selectedPaymentType = null;
                    }
                    refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
                }
                return false;
            }
        });
        popup.inflate(R.menu.remove_filter);
        popup.show();
    }

    /**
     * Rewrites all four filter labels from the current fields.
     */
    public void manageView() {
        if (selectedCustomer != null) {
            textSelectedCustomer.setText(selectedCustomer.getCustomerName());
        } else {
            textSelectedCustomer.setText("All Customers");
        }
        if (report) {
            // The report number shown is read from Preference, not from the picker's result passed
            // to onDialogOk.
            int reportNumber = Preference.getSelectedTripplan(0);
            textDate.setText("Report No: " + reportNumber);
        } else {
            textDate.setText("Current Report");
        }
        // allreport is checked after report, so its label wins when both are true.
        if (allreport) {
            textDate.setText("All Reports");
        }
        if (selectedPaymentMode != null) {
            textPaymentMode.setText(selectedPaymentMode);
        } else {
            textPaymentMode.setText("All Modes");
        }

        if (selectedPaymentType != null) {
            textPaymentType.setText(selectedPaymentType);
        } else {
            textPaymentType.setText("All Types");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends each filter view's tap to its dialog. The payment_mode view opens the record-status
     * dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.customer_filter) {
            showCustomerSearch();
        } else if (id == R.id.payment_mode) {
            setPaymentFilterPopUp();
        } else if (id == R.id.filter_date) {
            // The report picker is shown with the host activity's support fragment manager.
            // onDialogOk applies a chosen report.
            ReportHistoryFragment fragment = ReportHistoryFragment.newInstance(0, tripPlanId, false, TrIpPlanManager.getSelectedTripPlan().isTill());
            // The cast requires the host to be an androidx FragmentActivity. The customer dialog
            // instead uses the platform fragment manager.
            fragment.show(((androidx.fragment.app.FragmentActivity) getActivity()).getSupportFragmentManager(), TAG);
        } else if (id == R.id.filter_type) {
            setPaymentTypeFilterPopUp();
        }
    }

    /**
     * The customer list depends on the selected trip plan: a non-till plan gives that trip's
     * customers and a till plan gives all customers. Both are narrowed by the sales rep's BP id,
     * or 0 when no rep is set.
     */
    public void showCustomerSearch() {
        FragmentManager fm = getFragmentManager();
        List customers = null;

        if (!TrIpPlanManager.getSelectedTripPlan().isTill()) {
            Customer customerDto = new Customer(getActivity());
            customers = customerDto.getCustomersOfTrip(tripPlanId, salesRepModel != null ? salesRepModel.getBpId() : 0, false);

        } else {

            // In till mode the rep comes from AppController rather than the DTO, replacing the
            // value onResume stored.
            if (SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep()) {
                salesRepModel = AppController.getInstance().getselectedSalesRep();
            }

            Customer customerDto = new Customer(getActivity());
            customers = customerDto.selectAll(true, true, salesRepModel != null ? salesRepModel.getBpId() : 0);
        }
        CustomerSearchDialog customerSearchDialog = CustomerSearchDialog.newInstance((ArrayList) customers, 0, false, false, false, false);
        // The target fragment lets the dialog return its choice through onCustomerSearchOk.
        customerSearchDialog.setTargetFragment(this, 0);
        customerSearchDialog.show(fm, TAG);
    }

    /**
     * In PaymentHistoryActivity, rows with status "D" go to the activity's setintent. Every other
     * row, and every row under other hosts, opens the receipt print screen. getStatus must not
     * return null here.
     */
    @Override
    public void onItemClicked(Object item) {
        paymentModel = (PaymentModel) item;
        if (getActivity() instanceof PaymentHistoryActivity) {
            if (paymentModel.getStatus().equals("D")) {
                paymentHistoryActivity.setintent(paymentModel, true);

            } else {
                openRecord(paymentModel.getId());
            }
        } else {
            openRecord(paymentModel.getId());
        }
    }

    /**
     * Passes the record id and a credit balance given as the string "0" to the receipt print
     * screen.
     */
    private void openRecord(int id) {
        Intent intent = new Intent(getActivity(),
                RecieptPrintActivity.class);
        intent.putExtra("recordId", id);
        intent.putExtra("creditbalance", "0");
        startActivity(intent);
    }

    /**
     * Keeps the pressed payment and asks a PaymentHistoryActivity host to show its context menu.
     * It then rebuilds the adapter over the current list and restores the scroll position. The
     * rebuild uses the non-checkout arguments true and false, whichever activity hosts the
     * fragment.
     */
    @Override
    public void onItemLongClick(Object item) {
        if (item instanceof PaymentModel) {
            selectedPaymentModel = (PaymentModel) item;
            if (paymentHistoryActivity != null) {
                paymentHistoryActivity.showContextMenu();
            }
            paymentModel = (PaymentModel) item;
            paymentHistoryAdapter = new PaymentHistoryAdapter(paymentModels, getActivity(), this, this, true, false, isReciept);
            paymentHistoryRecyclerView.setAdapter(paymentHistoryAdapter);
            paymentHistoryRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerviewState);


        }

    }

    /**
     * Fills the given action mode with menus. The quotation menu comes first, and only when the
     * API provider equals VELDABEX_API and selectedRecord is a sales enquiry. The edit and general
     * context menus are always added, and then every row is redrawn.
     */
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider()) &&
                selectedRecord != null && selectedRecord.getOrderType().equals(SalesMode.SALES_ENQUIRY)) {
            mode.getMenuInflater().inflate(R.menu.context_quotation, menu);  //Inflate the menu over action mode
        }
        mode.getMenuInflater().inflate(R.menu.context_edit_menu, menu);  //Inflate the menu over action mode
        mode.getMenuInflater().inflate(R.menu.context_menu, menu);  //Inflate the menu over action mode
        paymentHistoryAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * The payment last tapped or long-pressed, or null before either.
     */
    public PaymentModel getpaymentModel() {
        return paymentModel;
    }

    /**
     * Returns true so the long press is consumed and no click follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        showMenu(v);
        return true;
    }

    @Override
    public void onItemChecked(Object item) {

    }

    /**
     * Needs a PaymentHistoryActivity host, since the field stays null under other hosts.
     */
    @Override
    public void onItemMultyCheck(Object item) {
        paymentHistoryActivity.invalidateActioMode();

    }


    /**
     * The result of the most recent query, which may be null.
     */
    public List<PaymentModel> getpaymentModels() {
        return paymentModels;
    }

    /**
     * The dialog's item must be a CustomerModel. The refresh then filters by its customer and
     * location ids, and manageView shows its name.
     */
    @Override
    public void onCustomerSearchOk(Object item) {
        selectedCustomer = (CustomerModel) item;
        refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
    }

    /**
     * Any report choice, whatever which and data hold, switches to single-report mode and clears
     * the sync-failed flag. The other status flags stay as they were.
     */
    @Override
    public void onDialogOk(int which, Object data) {
        report = true;
        allreport = false;
        syncfailed = false;
        refreshView(completednotsynced, synced, report, allrecord, allreport, syncfailed);
    }

    /**
     * Cancelling the report picker leaves every filter as it was.
     */
    @Override
    public void onDialogCancel() {

    }
}
