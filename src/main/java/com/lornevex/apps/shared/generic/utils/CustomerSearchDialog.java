/*
 * Shows a searchable list of customers, vendors or employees in a dialog and sends the picked
 * entry back to the caller. newInstance stores the list and the flags in the arguments.
 * onCreateDialog also reads the isPurchase and isExpenseCheckout extras from the host activity's
 * intent, and these choose the title and the default type for a new entry. Each text change calls
 * applyFilter on the full original list, and applyFilter rebuilds the adapter through setAdapters.
 * A tap on a row reports the choice to the target fragment, or failing that to the activity, and
 * then closes the dialog. The add button closes the dialog and opens AddCustomerActivity for a
 * result.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.addNewTripPlans.CustomerSearchAdapter;
import com.lornevex.apps.shared.generic.activities.AddCustomerActivity;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchDialog extends DialogFragment {
    private AutoCompleteTextView editSearchBox;
    private RecyclerView customerView;
    private View view;
    private AlertDialog alertDialog, alert;
    private Context context;
    private DialogCallback callBack;
    private CustomerSearchAdapter customerSearchAdapter;
    private List<CustomerModel> customerModels;
    int routeTripPlanID;
    /**
     * readOnlyMode decides whether the trip id is passed to the add screen; the other three flags
     * are forwarded or control whether the add button is shown.
     */
    boolean readOnlyMode, isShipToAddress = false, enableAddNewCustomer, blockSyncingNewAddedCustomer;
    boolean is_Purchase;
    boolean isExpenseCharge;

    /**
     * customers must be an ArrayList or null, because the cast below throws ClassCastException for
     * any other List type.
     */
    public static CustomerSearchDialog newInstance(List<CustomerModel> customers, int tripPlanId, boolean readOnlyMode, boolean enableAddNewCustomer, boolean blockSyncingNewAddedCustomer, boolean isShipToAddress) {
        CustomerSearchDialog fragment = new CustomerSearchDialog();
        Bundle args = new Bundle();
        args.putInt("tripId", tripPlanId);
        args.putBoolean("readonlyMode", readOnlyMode);
        args.putBoolean("isShipToAddress", isShipToAddress);
        args.putBoolean("enableAddNewCustomer", enableAddNewCustomer);
        args.putBoolean("blockSyncingNewAddedCustomer", blockSyncingNewAddedCustomer);
        args.putParcelableArrayList("customer", (ArrayList<CustomerModel>) customers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        // Both flags default to false when the host intent lacks the extra; they choose the dialog
        // title and the default type of a newly added entry.
        is_Purchase = intent != null && intent.hasExtra("isPurchase") ? intent.getBooleanExtra("isPurchase", false) : false;
        isExpenseCharge = intent!=null && intent.hasExtra("isExpenseCheckout")? intent.getBooleanExtra("isExpenseCheckout",false):false;
        context = this.getActivity().getApplicationContext();
        customerModels = getArguments().getParcelableArrayList("customer");
        routeTripPlanID = getArguments().getInt("tripId");
        readOnlyMode = getArguments().getBoolean("readonlyMode");
        // An explicit default of false; the other boolean reads below also fall back to false when
        // the key is absent.
        isShipToAddress = getArguments().getBoolean("isShipToAddress", false);
        enableAddNewCustomer = getArguments().getBoolean("enableAddNewCustomer");
        blockSyncingNewAddedCustomer = getArguments().getBoolean("blockSyncingNewAddedCustomer");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.customer_selection_dialogue, null);
        TextView title = new TextView(getActivity());
        Spinner filterCustomerSpinner = view.findViewById(R.id.filterCustomer);
        customerView = view.findViewById(R.id.recycler_customer_list);
        TextView noCustomer = view.findViewById(R.id.noCustomer);
        filterCustomerSpinner.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        customerView.setLayoutManager(mLayoutManager);
        customerView.setItemAnimator(new DefaultItemAnimator());
        customerView.addItemDecoration(new ItemDecorator(getActivity()));
        Button addnewCustomer = (Button) view.findViewById(R.id.addnewCustomer);
        addnewCustomer.setVisibility(View.VISIBLE);
        // The add-new button is shown only when enableAddNewCustomer and the sales setting isAddNewCustomer both allow it.
        if(enableAddNewCustomer && SettingsManger.getInstance().getSalesSettings().isAddNewCustomer()) {
            addnewCustomer.setVisibility(View.VISIBLE);
        } else {
            addnewCustomer.setVisibility(View.GONE);
        }
        editSearchBox = (AutoCompleteTextView) view.findViewById(R.id.edit_customer_search_box);
        editSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The filter always starts from the full list received in the arguments, so
                // deleting characters widens the results again instead of narrowing an already
                // filtered list.
                applyFilter(customerModels, text.toString());
            }
        });
        addnewCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search dialog is closed before the add screen opens, so it is not left
                // behind the new activity.
                alertDialog.dismiss();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getActivity(), AddCustomerActivity.class);
                // In read-only mode the trip id is left out, so the new customer is not tied to
                // the trip.
                if (!readOnlyMode) bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
                intent.putExtra("blockSyncingNewAddedCustomer", blockSyncingNewAddedCustomer);
                intent.putExtra("fromCustomerSearchDialogue", true);
                intent.putExtra("isShipToAddress", isShipToAddress);
                // Exactly one default is set: a customer when not a purchase, a vendor for a plain
                // purchase, and an employee for an expense checkout.
                if(!is_Purchase){
                    intent.putExtra("CUSTOMER_DEFAULT",true);
                }else if(is_Purchase && !(isExpenseCharge)){
                    intent.putExtra("VENDOR_DEFAULT",true);
                }else if(is_Purchase && isExpenseCharge) {
                    intent.putExtra("EMPLOYEE_DEFAULT", true);
                }
                intent.putExtras(bundle);
                // Started from the activity, not the fragment, so result code 105 is delivered to
                // the activity's onActivityResult; the preference flag is set just after
                // launching.
                getActivity().startActivityForResult(intent, 105);
                Preference.setRefreshSalesLineCustomerView(true);
            }
        });
        // The empty-state label shows when the list is null or empty; an adapter is attached only
        // when there is at least one entry.
        if (customerModels != null) {
            if (customerModels.size() > 0) {
                setAdapters(customerModels);
                Log.d("Response", customerModels.toString());
                noCustomer.setVisibility(View.GONE);
            } else {
                noCustomer.setVisibility(View.VISIBLE);
            }
        } else {
            noCustomer.setVisibility(View.VISIBLE);
        }
        builder.setView(view);
        alertDialog = builder.create();
        // An expense checkout is a purchase with isExpenseCharge set, so its title overrides
        // "Select Vendor" with "Select Vendor or Employee".
        if (is_Purchase) {
            title.setText("Select Vendor");
            if(isExpenseCharge){
                title.setText("Select Vendor or Employee");
            }
        } else{
            title.setText("Select Customer");
        }
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(20);
        alertDialog.setCustomTitle(title);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Returns without any change when the source list is null, so the empty-state label from
     * onCreateDialog stays as it is.
     */
    void applyFilter(List<CustomerModel> customerModelListParam, String filterVal) {
        if (customerModelListParam == null) {
            return;
        }
        List<CustomerModel> customerModels;
        // A null or empty filter shows the whole list, so clearing the box restores every entry.
        if (filterVal != null && !filterVal.isEmpty()) {
            customerModels = new ArrayList<>();
            for (CustomerModel c : customerModelListParam) {
                // Name matching drops spaces and ignores case, so "ab c" matches "Abc Traders";
                // code matching ignores case but keeps spaces; phone matching is a plain substring
                // test.
                if (c.getCustomerName() != null && c.getCustomerName().replaceAll(" ", "").toLowerCase().contains(filterVal.toLowerCase().replaceAll(" ", "")) ||
                        c.getCustomerCode() != null && c.getCustomerCode().toLowerCase().contains(filterVal.toLowerCase()) ||
                        (c.getPhone() != null && c.getPhone().contains(filterVal))) {
                    customerModels.add(c);
                }
            }
        }else customerModels = customerModelListParam;
        setAdapters(customerModels);
    }

    private void setAdapters(List<CustomerModel> customerModels) {

        // A new adapter is built on each call, so every keystroke replaces the list shown with the
        // latest filter result.
        customerSearchAdapter = new CustomerSearchAdapter(customerModels, new AdapterActionCallback() {
            @Override
            public void onItemClicked(Object selected) {
                // The target fragment takes priority; the activity is tried only when there is no
                // target fragment or it does not implement the callback. If neither implements it,
                // the choice is dropped.
                if(getTargetFragment()!=null && getTargetFragment() instanceof  CustomerSearchDialogCallback){
                    ((CustomerSearchDialogCallback)getTargetFragment()).onCustomerSearchOk(selected);
                }else if(getActivity()!=null && getActivity() instanceof  CustomerSearchDialogCallback){
                    ((CustomerSearchDialogCallback)getActivity()).onCustomerSearchOk(selected);
                }
                // The dialog closes after any tap, even when no callback received the selection.
                alertDialog.dismiss();
            }

            @Override
            public void onItemLongClick(Object item) {

            }
        });
        customerView.setAdapter(customerSearchAdapter);
        customerSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
