/*
 * Shows one customer's details in a full-screen dialog and offers two actions: editing the
 * customer or viewing the saved location on a map. newInstance packs the customer, trip id and
 * customer id into the arguments, and onCreateDialog reads them back. onCreateDialog fills the
 * text views, parses the contacts JSON into a list for the RecyclerView, and wires both click
 * listeners. The edit action closes the dialog and opens AddCustomerActivity. The map action opens
 * RouteMapActivity only once both location permissions are held; otherwise it asks for them
 * through the host activity.
 */
package com.lornevex.apps.shared.generic.utils;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.Gps.RouteMapActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.adapters.CustomerContactsAdapter;
import com.lornevex.apps.shared.generic.activities.AddCustomerActivity;
import com.lornevex.apps.shared.generic.models.CustomerContactsModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.lang.reflect.Type;
import java.util.List;

public class CustomerDetailsDialog extends DialogFragment {
    View view;
    private static final String TAG = "CustomerDetails";
    TextView textCustomerAddrss, gstNumber, textCustomerName, textCustomerLocation, textCustomerPhone, textCustomerEmail;
    ImageView customerEdit, navigation;
    private Button btnOk, btnCancel;
    AlertDialog alertDialog;
    Context context;
    /**
     * Starts false and is set to true only by the edit click, which forwards it to the editor as
     * "isEdit".
     */
    boolean isEdit = false;
    int routeTripPlanId;
    int customerId;
    TextView textView;
    private TextView txtflatdiscount;
    /**
     * 100 tags the map activity result and 200 tags the location permission request.
     */
    int PLACE_PICKER_REQUEST = 100,CHECK_LOCATION_REQUEST=200;
    RecyclerView customerContacts;

    /**
     * These keys must match the ones onCreateDialog reads; a model passed as null is stored as is,
     * and onCreateDialog would then fail on its first getter call.
     */
    public static CustomerDetailsDialog newInstance(CustomerModel customerModel,int tripId,int customerId) {
        CustomerDetailsDialog customerDetailsDialog = new CustomerDetailsDialog();
        Bundle args = new Bundle();
        args.putParcelable("customer", customerModel);
        args.putInt("tripId", tripId);
        args.putInt("customerId", customerId);
        customerDetailsDialog.setArguments(args);
        return customerDetailsDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If this fragment builds its dialog again while an earlier one is still showing, the old
        // dialog is closed so two are never left open.
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        // The application context is used for the layout managers, the adapter, the permission
        // checks and the intents started below.
        context = this.getActivity().getApplicationContext();
        CustomerModel customerModel = getArguments().getParcelable("customer");
        routeTripPlanId = getArguments().getInt("tripId");
        customerId = getArguments().getInt("customerId");
        //the line bellow gets the list of contact details of customer from contacts_json_string from above customer object
        List<CustomerContactsModel> contacts;
        Gson gson = CustomGsonBuilder.getGson();
        Type classType = new TypeToken<List<CustomerContactsModel>>() {}.getType();
        // Gson returns null for a null or empty JSON string, so contacts can be null here; the
        // checks further down show the empty-state label in that case.
        contacts = gson.fromJson(customerModel.getContactsJsonString(), classType);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.customer_contacts, null);
        textCustomerAddrss = view.findViewById(R.id.textAddres);
        gstNumber = view.findViewById(R.id.tax_id);
        textCustomerName = view.findViewById(R.id.text_customer);
        textCustomerLocation = view.findViewById(R.id.loaction_details);
        textCustomerPhone = view.findViewById(R.id.text_phone);
        textCustomerEmail = view.findViewById(R.id.text_email);
        customerContacts = view.findViewById(R.id.recycler_contacts);
        customerEdit = view.findViewById(R.id.customer_edit);
        navigation = view.findViewById(R.id.customer_map);
        txtflatdiscount = view.findViewById(R.id.flatdiscount);
        // toPlainString avoids exponent notation, so a discount of 1E+1 shows as "10 %" and 12.50
        // shows as "12.50 %"; a null discount shows "0 %".
        String flatDiscount = customerModel.getFlatDiscount() != null ? customerModel.getFlatDiscount().toPlainString() + " %" : "0 %";
        txtflatdiscount.setText(flatDiscount);
        textCustomerName.setText(customerModel.getCustomerName());
        textCustomerAddrss.setText(customerModel.getAddress1());
        textCustomerLocation.setText(customerModel.getLocation());
        // A null tax id leaves the field blank instead of showing the "VAT/GST# " prefix on its
        // own.
        gstNumber.setText(customerModel.getTaxId() != null ? "VAT/GST# " + customerModel.getTaxId() : "");
        textCustomerPhone.setText(customerModel.getPhone() != null ? customerModel.getPhone() : "");
        textCustomerEmail.setText(customerModel.getEmail() != null ? customerModel.getEmail() : "");
        textView = view.findViewById(R.id.noCustomerDetails);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        customerContacts.setLayoutManager(mLayoutManager);
        customerContacts.setItemAnimator(new DefaultItemAnimator());
        customerContacts.addItemDecoration(new ItemDecorator(context));
        customerContacts.setLayoutManager(new LinearLayoutManager(context));
        // The noCustomerDetails label is shown when the list is null or empty; the adapter is
        // attached only when there is at least one contact.
        if (contacts != null) {
            if (contacts.size() > 0) {
                textView.setVisibility(View.GONE);
                CustomerContactsAdapter customerContactsAdapter = new CustomerContactsAdapter(contacts, null, context);
                customerContacts.setAdapter(customerContactsAdapter);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        customerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is sent to AddCustomerActivity so that it opens on this customer rather
                // than a new one.
                isEdit = true;
                // The details dialog is closed before the editor starts, so it does not stay on
                // screen with stale data behind the edit screen.
                if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
                Intent intent = null;
                Bundle bundle = new Bundle();
                intent = new Intent(context, AddCustomerActivity.class);
                bundle.putBoolean("isEdit", isEdit);
                bundle.putParcelable("list", customerModel);
                // The trip id is stored under the trip plan activity's shared key, and the
                // customer id is added next to it.
                bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanId);
                bundle.putInt("customerId", customerId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Coordinates are treated as missing when either one is null or exactly 0.0; for example,
        // latitude 0.0 with longitude 77.5 hides the map icon.
        if(customerModel.getLatitude() != null && customerModel.getLongitude() != null && customerModel.getLatitude().doubleValue() != 0.0 && customerModel.getLongitude().doubleValue() != 0.0) {
            navigation.setVisibility(View.VISIBLE);
        } else {
            navigation.setVisibility(View.GONE);
        }

        navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fine and coarse location must be granted; if either is missing, both are
                // requested and the map does not open on this click.
                if (checkPermissions()) {
                    Intent customerMapIntent = new Intent(context, RouteMapActivity.class);
                    if (customerModel != null) {
                        customerMapIntent.putExtra("latitude", customerModel.getLatitude());
                        customerMapIntent.putExtra("longitude", customerModel.getLongitude());
                    }
                    customerMapIntent.putExtra("isLocationSelect", true);
                    customerMapIntent.putExtra("isEdit", true);
                    customerMapIntent.putExtra("isShow", true);
                    // Started from the fragment, so the result comes back to this fragment tagged
                    // with PLACE_PICKER_REQUEST (100).
                    startActivityForResult(customerMapIntent, PLACE_PICKER_REQUEST);
                } else {
                    requestLocationPermissions();
                }
            }
        });
        customerContacts.invalidate();
        builder.setView(view);
        alertDialog = builder.create();
        // Sets the dialog window to match the parent size in both directions, making the details
        // screen full-screen.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return alertDialog;
    }

    /**
     * Returns true only when both permissions are granted; fine-only or coarse-only gives false.
     */
    private boolean checkPermissions() {
        int fineLocationState = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationState = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return fineLocationState  == PackageManager.PERMISSION_GRANTED && coarseLocationState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermissions() {
        // Requested through the host activity, so the grant result goes to the activity's
        // permission callback, not to this fragment.
        ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                CHECK_LOCATION_REQUEST);
    }

    /**
     * Adds nothing to the saved state; everything shown is rebuilt from the fragment arguments in
     * onCreateDialog.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
