/*
 * Shows a searchable list of sales reps in an AlertDialog and reports the tapped rep to the host
 * activity. newInstance stores the request id and rep list in the arguments bundle, and
 * onCreateDialog reads them back under the same keys. It then inflates the customer selection
 * layout with the filter spinner hidden. Each edit in the search box rebuilds the adapter from the
 * full list, filtered by the typed text. Tapping a rep hands the request id and the rep to the
 * activity when it implements DialogCallback, then dismisses the dialog.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.addNewTripPlans.SalesRepSearchAdapter;
import com.lornevex.apps.shared.generic.models.SalesRepModel;

import java.util.ArrayList;
import java.util.List;

public class SalesRepSearchDialog extends DialogFragment {
    private List<SalesRepModel> salesRepModelList;
    private AlertDialog alert, alertDialog;
    private Context context;
    private View view;
    private RecyclerView customerView;
    private SalesRepSearchAdapter salesRepSearchAdapter;
    private AutoCompleteTextView editSearchBox;
    private int requestId;

    /**
     * The bundle keys "requestId" and "salesReps" must match the keys read in onCreateDialog. The
     * request id is passed back unchanged so the activity can tell which request the chosen rep
     * answers.
     */
    public static SalesRepSearchDialog newInstance(int requestCode, ArrayList<SalesRepModel> list) {
        SalesRepSearchDialog dialogFragment = new SalesRepSearchDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("requestId", requestCode);
        bundle.putParcelableArrayList("salesReps", list);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        requestId = getArguments().getInt("requestId");
        salesRepModelList = getArguments().getParcelableArrayList("salesReps");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.customer_selection_dialogue, null);
        TextView title = new TextView(getActivity());
        // The layout is shared with customer selection, so its filter spinner is hidden and only
        // the search box and list are used.
        Spinner spinner = view.findViewById(R.id.filterCustomer);
        customerView = view.findViewById(R.id.recycler_customer_list);
        spinner.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        customerView.setLayoutManager(layoutManager);
        customerView.setItemAnimator(new DefaultItemAnimator());
        customerView.addItemDecoration(new ItemDecorator(getActivity()));

        editSearchBox = view.findViewById(R.id.edit_customer_search_box);
        editSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field holding the full list is passed on every keystroke, so filtering
                // always starts from all reps rather than from the previous result.
                applyFilter(salesRepModelList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setAdapters(salesRepModelList);
        builder.setView(view);
        alertDialog = builder.create();
        title.setText("Select SalesRep");
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(20);


        alertDialog.setCustomTitle(title);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * An empty or missing search text shows the full list. Otherwise the list keeps reps whose
     * login user name or customer code contains the text, ignoring case; for example, "ab" matches
     * a login name "Abel".
     */
    void applyFilter(List<SalesRepModel> salesRepModelList) {
        String constraint = null;
        if (salesRepModelList == null) {
            return;
        }
        if (editSearchBox != null) {
            constraint = editSearchBox.getText().toString();
        }
        if (constraint != null && !constraint.isEmpty()) {
            List<SalesRepModel> list = new ArrayList<>();
            String loginUserName, customerCode;
            for (SalesRepModel salesRepModel : salesRepModelList) {
                loginUserName = salesRepModel.getLoginUserName();
                customerCode = salesRepModel.getCustomerCode();
                // Because && binds tighter than ||, each null check guards only its own field, and
                // a match on either field is enough.
                if (loginUserName != null && loginUserName.toLowerCase().contains(constraint.toLowerCase())
                    || (customerCode != null && customerCode.toLowerCase().contains(constraint.toLowerCase()))) {
                    list.add(salesRepModel);
                }
            }
            // This reassigns only the parameter, leaving the field holding the full list
            // untouched.
            salesRepModelList = list;
        }
        setAdapters(salesRepModelList);
    }

    /**
     * A new adapter is built on every call, and its click handler captures requestId and
     * alertDialog, so alertDialog must already exist before any item can be tapped.
     */
    private void setAdapters(List<SalesRepModel> salesRepModelList) {
        salesRepSearchAdapter = new SalesRepSearchAdapter(salesRepModelList, new AdapterActionCallback() {
            @Override
            public void onItemClicked(Object obj) {
                // Activities that do not implement DialogCallback get no result, but the dialog is
                // still dismissed.
                if (getActivity() instanceof DialogCallback) {
                    ((DialogCallback) getActivity()).onDialogOk(requestId, obj);
                }
                alertDialog.dismiss();
            }

            @Override
            public void onItemLongClick(Object obj) {

            }
        });
        customerView.setAdapter(salesRepSearchAdapter);
        salesRepSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
