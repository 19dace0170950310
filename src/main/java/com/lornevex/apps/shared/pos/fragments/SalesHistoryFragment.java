/*
 * Shows either shipment headers or sales records for the hosting ActivitySalesRecords in a
 * RecyclerView, with a text label in place of an empty list. onCreateView builds the list and
 * keeps the activity and a SalesRecord helper. refreshview must run after that: it reads the
 * filter flags, the selected customer and IDs from the activity, runs the matching query and
 * attaches a new SalesRecordAdapter. Sales results are written back to activity.salesRecordModels,
 * so the activity and this fragment share that list. The adapters get the activity as their
 * callback objects, not this fragment, whose own callback methods are empty.
 */
package com.lornevex.apps.shared.pos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialogCallback;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivitySalesRecords;
import com.lornevex.apps.shared.pos.adapters.SalesRecordAdapter;

import java.util.Collections;
import java.util.List;

public class SalesHistoryFragment extends Fragment implements CustomerSearchDialogCallback, View.OnClickListener, View.OnLongClickListener, AdapterActionCallback, AdapterCheckboxCallback, DialogCallback {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    RecyclerView orderRecycler;
    /**
     * Empty-state label: refreshview shows it when the fetched list has no items and hides it
     * otherwise.
     */
    private TextView textNoRoot;
    /**
     * Set in onCreateView; refreshview does nothing while this is null, so calls made before the
     * view exists are ignored.
     */
    ActivitySalesRecords activity;
    /**
     * Public, and replaced by a new instance on every refreshview call, so a reference kept
     * elsewhere points to the old adapter after a refresh.
     */
    public SalesRecordAdapter adapter;
    /**
     * Sales query helper built with the activity in onCreateView and reused for every sales
     * refresh.
     */
    SalesRecord salesRecord;

    public SalesHistoryFragment() {
    }

    /**
     * Puts the strings into the argument Bundle, which the framework keeps when it recreates the
     * fragment, unlike constructor parameters.
     */
    public static SalesHistoryFragment newInstance(String param1, String param2) {
        SalesHistoryFragment fragment = new SalesHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the no-arg constructor is used directly, and the two fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sales_history_order_only_, container, false);
        orderRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_shipment_record);
        orderRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fixed size lets RecyclerView skip relaying out itself when the adapter's content
        // changes.
        orderRecycler.setHasFixedSize(true);
        textNoRoot = (TextView) rootView.findViewById(R.id.text_no_record);
        // The cast throws ClassCastException under any other host, so this fragment works only
        // inside ActivitySalesRecords.
        activity = (ActivitySalesRecords) getActivity();
        salesRecord = new SalesRecord(activity);
        return rootView;
    }


    /**
     * Rebuilds the list from scratch each time: activity.isShipment chooses the shipment or the
     * sales query, then the empty label is updated and a new adapter is attached.
     */
    public void refreshview(SalesMode salesMode) {
        if (activity != null) {
            if (activity.isShipment) {
                Shipments shipments = new Shipments(activity);

                // INVISIBLE hides the tabs for shipments but keeps their space in the layout,
                // unlike GONE.
                activity.tablayout.setVisibility(View.INVISIBLE);
                boolean isShipmentDownloadInvoice = SettingsManger.getInstance().getCommonSettings().isShipmentDownloadInvoice();
                // Headers are filtered by route trip plan, the draft, synced and
                // completed-not-synced flags, the selected customer and its location, and the
                // download-invoice setting.
                List list = shipments.getAllShipmentHeaders(activity.routeTripPlanID, activity.draft, activity.synced, activity.completednotsynced,
                        activity.selectedCustomerModel.getCustomerId(), activity.selectedCustomerModel.getLocationId(), isShipmentDownloadInvoice, activity.orderByInvoiceNo);
                // Sorting is done in place after the query, and only when invoice-number order is
                // on.
                if (activity.orderByInvoiceNo)
                    Collections.sort(list, new ActivitySalesRecords.SortInvoiceNo());
                if (list.size() > 0) {
                    textNoRoot.setVisibility(View.GONE);
                } else {
                    textNoRoot.setVisibility(View.VISIBLE);
                }
                // The boolean true selects the adapter's shipment form; the activity is passed as
                // all three callback objects.
                adapter = new SalesRecordAdapter(list, true, activity, activity, activity);
                orderRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                // With a positive activity.locationId, a first query uses that location instead of
                // the customer's location; any later branch that matches overwrites this result.
                if (activity.locationId > 0) {
                    activity.salesRecordModels = salesRecord.getComboAll(salesMode, activity.routeTripPlanID, activity.selectedCustomerModel.getCustomerId(), activity.locationId,
                            true, true, activity.isExchange, true, false, false, false,
                            false, null, false, false,
                            false, false, false, activity.orderByInvoiceNo, ActivitySalesRecords.isSelectedBPOnly, ActivitySalesRecords.selectedOrderId);
                }
                // Only the first matching branch runs. Any status flag on the activity wins and
                // its flags pass through; otherwise the intent extras FILTER_SHOW_DRAFT or
                // FILTER_SHOW_COMPLETED set fixed purchase and return slots. Example: isPurchase
                // false, isReturn true, no status flag and FILTER_SHOW_DRAFT true take the next
                // branch, with purchase false, return true and draft true. If no branch matches,
                // salesRecordModels keeps its previous value.
                if (activity.allrecord || activity.syncfailed || activity.draft || activity.synced || activity.completednotsynced) {
                    activity.salesRecordModels = salesRecord.getComboAll(salesMode, activity.routeTripPlanID, activity.selectedCustomerModel.getCustomerId(), activity.selectedCustomerModel.getLocationId(),
                            activity.isPurchase, activity.isReturn, activity.isExchange, activity.draft, false, activity.completednotsynced, activity.synced,
                            activity.allrecord, activity.date, activity.till, activity.allreport, activity.syncfailed, activity.isEnquiry, false, activity.orderByInvoiceNo, ActivitySalesRecords.isSelectedBPOnly, ActivitySalesRecords.selectedOrderId);
                } else if (!activity.isPurchase && activity.isReturn && this.getActivity().getIntent().getBooleanExtra("FILTER_SHOW_DRAFT", false)) {
                    activity.salesRecordModels = salesRecord.getComboAll(salesMode, activity.routeTripPlanID, activity.selectedCustomerModel.getCustomerId(), activity.selectedCustomerModel.getLocationId(),
                            false, true, activity.isExchange, true, false, activity.completednotsynced, activity.synced,
                            false, activity.date, activity.till, activity.allreport, activity.syncfailed, activity.isEnquiry, false, activity.orderByInvoiceNo, ActivitySalesRecords.isSelectedBPOnly, ActivitySalesRecords.selectedOrderId);
                } else if (!activity.isPurchase && !activity.isReturn && this.getActivity().getIntent().getBooleanExtra("FILTER_SHOW_DRAFT", false)) {
                    activity.salesRecordModels = salesRecord.getComboAll(activity.salesMode, activity.routeTripPlanID, activity.selectedCustomerModel.getCustomerId(), activity.selectedCustomerModel.getLocationId(),
                            false, false, activity.isExchange, true, false, activity.completednotsynced, activity.synced,
                            false, activity.date, activity.till, activity.allreport, activity.syncfailed, activity.isEnquiry, false, activity.orderByInvoiceNo, ActivitySalesRecords.isSelectedBPOnly, ActivitySalesRecords.selectedOrderId);
                } else if (activity.isPurchase && !activity.isReturn && this.getActivity().getIntent().getBooleanExtra("FILTER_SHOW_DRAFT", false)) {
                    activity.salesRecordModels = salesRecord.getComboAll(salesMode, activity.routeTripPlanID, activity.selectedCustomerModel.getCustomerId(), activity.selectedCustomerModel.getLocationId(),
                            true, false, activity.isExchange, true, false, activity.completednotsynced, activity.synced,
                            false, activity.date, activity.till, activity.allreport, activity.syncfailed, activity.isEnquiry, false, activity.orderByInvoiceNo, ActivitySalesRecords.isSelectedBPOnly, ActivitySalesRecords.selectedOrderId);
                } else if (!activity.isPurchase && !activity.isReturn && this.getActivity().getIntent().getBooleanExtra("FILTER_SHOW_COMPLETED", false)) {
                    // The completed branches set draft to false and the slot after it to true, the
                    // reverse of the draft branches.
                    activity.salesRecordModels = salesRecord.getComboAll(salesMode, activity.routeTripPlanID, activity.selectedCustomerModel.getCustomerId(), activity.selectedCustomerModel.getLocationId(),
                            false, false, activity.isExchange, false, true, activity.completednotsynced, activity.synced,
                            false, activity.date, activity.till, activity.allreport, activity.syncfailed, activity.isEnquiry, false, activity.orderByInvoiceNo, ActivitySalesRecords.isSelectedBPOnly, ActivitySalesRecords.selectedOrderId);
                } else if (activity.isPurchase && !activity.isReturn && this.getActivity().getIntent().getBooleanExtra("FILTER_SHOW_COMPLETED", activity.till)) {
                    activity.salesRecordModels = salesRecord.getComboAll(salesMode, activity.routeTripPlanID, activity.selectedCustomerModel.getCustomerId(), activity.selectedCustomerModel.getLocationId(),
                            true, false, activity.isExchange, false, true, activity.completednotsynced, activity.synced,
                            false, activity.date, activity.till, activity.allreport, activity.syncfailed, activity.isEnquiry, false, activity.orderByInvoiceNo, ActivitySalesRecords.isSelectedBPOnly, ActivitySalesRecords.selectedOrderId);
                }

                // Reads the list shared with the activity, which may have been filled by this call
                // or an earlier one.
                if (activity.salesRecordModels.size() > 0) {
                    textNoRoot.setVisibility(View.GONE);
                } else {
                    textNoRoot.setVisibility(View.VISIBLE);
                }
                // This adapter constructor takes the activity and the list without the shipment
                // flag, so the adapter uses its sales form.
                adapter = new SalesRecordAdapter(activity, activity.salesRecordModels, activity, activity);
                orderRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();


            }
        }
    }

    /**
     * The callback methods below are empty, and the adapters built here are given the activity
     * instead of this fragment.
     */
    @Override
    public void onCustomerSearchOk(Object object) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Returning false leaves the long press unconsumed, so Android can pass it on to other
     * handlers.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onItemMultyCheck(Object object) {

    }

    @Override
    public void onDialogOk(int mode, Object object) {

    }

    @Override
    public void onDialogCancel() {

    }

    @Override
    public void onItemLongClick(Object object) {

    }

    @Override
    public void onItemClicked(Object object) {

    }

    @Override
    public void onItemChecked(Object object) {

    }
}
