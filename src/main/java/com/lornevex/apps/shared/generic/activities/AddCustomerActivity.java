/*
 * Collects a business partner's details in a form, checks them against the local partner table,
 * and stores them as a new row or as an update before sending the partner and location ids back to
 * the caller. onCreate reads the intent extras and loads the partner when editing. It then builds
 * the contact list and calls setSpinners before setCustomerData, so the lookup lists exist before
 * saved ids are selected in them. Both save buttons run save, which validates, writes through
 * Customer, and then either finishes at once or lets CustomerSubmitManager finish the screen from
 * its callback. The contact dialog, the adapter callbacks and the map picker update the contacts
 * list and the coordinates, and save reads both.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.addCustomer.model.CountryDtoModel;
import com.lornevex.apps.shared.addCustomer.model.RegionDtoModel;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CustomerSubmitManager;
import com.lornevex.apps.shared.customershipment.adapters.CustomerContactsAdapter;
import com.lornevex.apps.shared.databinding.AddCustomerLayoutBinding;
import com.lornevex.apps.shared.databinding.CustomerContactInfoFormBinding;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.CountryDto;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.RegionDto;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.CustomerContactsModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Adds a business partner (customer, vendor or employee) or edits one, with its contacts, country,
 * region, sales price list, route, sales rep and map location. A new partner gets negative local
 * ids and is marked new; an edited one is marked new again so it is sent once more. Unless the
 * caller passes blockSyncingNewAddedCustomer, new partners are sent to the server before the
 * screen closes. The result carries the partner id under ActivityTriplans.KEY_BP_ID and its
 * location under "locationId" (request 105 of the callers).
 */
public class AddCustomerActivity extends AppCompatActivity implements AdapterActionCallback {

    private static final String TAG = "AddCustomerActivity";
    /** Request code of the map location picker (RouteMapActivity answers with result code 100). */
    private static final int PLACE_PICKER_REQUEST = 100;
    /**
     * Resolved by name inside this app's package through setClassName, so the map screen is
     * reached without a compile-time reference to its class.
     */
    private static final String ROUTE_MAP_ACTIVITY = "com.ixvetia.Gps.RouteMapActivity";

    private AddCustomerLayoutBinding binding;
    /**
     * Database helper for the partner table; every load, duplicate check, insert and update in
     * this screen goes through it.
     */
    private Customer customerDb;
    /**
     * Starts from the intent extra but is forced to false in onCreate when no partner could be
     * found, so whenever it is true customerModel holds a loaded partner.
     */
    private boolean isEdit;
    private boolean blockSyncingNewAddedCustomer;
    /**
     * Trip plan id from the intent, 0 when not opened from a trip; it picks the preselected route
     * in setSpinners and decides whether save adds a trip line.
     */
    private int routeTripPlanId;
    private int customerId;
    /**
     * Partner being edited, or a blank model that save fills and inserts; after save it supplies
     * the ids put into the result intent.
     */
    private CustomerModel customerModel;
    /**
     * Backing list shared with contactsAdapter; the contact dialog and the delete callback change
     * it in place and must notify the adapter afterwards.
     */
    private List<CustomerContactsModel> contacts = new ArrayList<>();
    private CustomerContactsAdapter contactsAdapter;
    /**
     * Each list is indexed in step with its spinner, except that the route and sales rep spinners
     * have a leading "none" row, so their spinner position is the list index plus one.
     */
    private List<CountryDtoModel> countries = new ArrayList<>();
    private List<RegionDtoModel> regions = new ArrayList<>();
    private List<PriceListModel> priceLists = new ArrayList<>();
    private List<RouteModel> routes = new ArrayList<>();
    private List<SalesRepModel> salesReps = new ArrayList<>();
    /**
     * Null until a stored location is loaded or the map returns one; save writes null coordinates
     * when none was chosen.
     */
    private Double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddCustomerLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        customerDb = new Customer(this);

        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        customerId = intent.getIntExtra("customerId", 0);
        routeTripPlanId = intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0);
        blockSyncingNewAddedCustomer = intent.getBooleanExtra("blockSyncingNewAddedCustomer", false);
        // A partner passed whole under the "list" extra takes priority over loading one by id.
        customerModel = intent.getParcelableExtra("list");
        // The table is read only when editing with no passed model and a non-zero id.
        if (isEdit && customerModel == null && customerId != 0) {
            customerModel = customerDb.getCustomer(customerId);
        }
        // Falls back to add mode when no partner is available, so an edit request for an unknown
        // id opens an empty add form.
        if (customerModel == null) {
            isEdit = false;
            customerModel = new CustomerModel();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(isEdit ? "Edit Business Partner" : "Add Business Partner");
        }

        binding.customerRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.customerRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.customerRecycler.addItemDecoration(new ItemDecorator(this));
        // The activity is passed as the callback, so taps on contact rows reach onItemClicked and
        // onItemLongClick below.
        contactsAdapter = new CustomerContactsAdapter(contacts, this, this);
        binding.customerRecycler.setAdapter(contactsAdapter);

        // Must run before setCustomerData, which selects stored ids by their position in the lists
        // filled here.
        setSpinners();
        if (isEdit) {
            setCustomerData();
        } else {
            // Sales callers default to customer, purchase callers to vendor or employee.
            boolean vendor = intent.getBooleanExtra("VENDOR_DEFAULT", false);
            boolean employee = intent.getBooleanExtra("EMPLOYEE_DEFAULT", false);
            binding.vendorBox.setChecked(vendor);
            binding.employeeBox.setChecked(employee);
            // Customer is checked when the caller asks for it or when neither other role was asked
            // for; e.g. VENDOR_DEFAULT alone leaves only vendor checked, and no flags at all leave
            // only customer checked.
            binding.customerBox.setChecked(intent.getBooleanExtra("CUSTOMER_DEFAULT", false) || (!vendor && !employee));
        }
        // Exactly one of the two buttons is visible, and both run the same save.
        binding.addCustomer.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        binding.btnSubmit.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        View.OnClickListener save = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        };
        binding.addCustomer.setOnClickListener(save);
        binding.btnSubmit.setOnClickListener(save);
        binding.btnContactLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactForm(null);
            }
        });
        binding.btnSelectloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent map = new Intent().setClassName(AddCustomerActivity.this, ROUTE_MAP_ACTIVITY);
                // A known location is handed to the map; with no location only the selection flags
                // are sent.
                if (latitude != null && longitude != null) {
                    map.putExtra("latitude", latitude);
                    map.putExtra("longitude", longitude);
                }
                map.putExtra("isLocationSelect", true);
                map.putExtra("isEdit", isEdit);
                startActivityForResult(map, PLACE_PICKER_REQUEST);
            }
        });
    }

    /**
     * Fills the country, price list, route and sales rep spinners from the local tables. The
     * region spinner follows the chosen country.
     */
    private void setSpinners() {
        // The default country's index becomes the initial selection; with several defaults the
        // last one wins, with none row 0 is used.
        countries = new CountryDto(this).getAllCountry();
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < countries.size(); i++) {
            names.add(countries.get(i).getName());
            if (countries.get(i).isDefaultCountry()) selected = i;
        }
        setAdapter(binding.spinnerCountry, names, selected);
        binding.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each country change rebuilds the region list and its spinner, so save reads a
                // region belonging to the chosen country.
                setRegions(countries.get(position).getCountryId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Regions are filled once here for the preselected country so the region spinner has rows
        // before any selection event; with no countries it is left without an adapter.
        if (!countries.isEmpty()) setRegions(countries.get(selected).getCountryId());

        priceLists = new PriceListMaster(this).getAllPriceList(true);
        // The default price list id is matched against each list's id to find its row; if nothing
        // matches, row 0 stays selected.
        int defaultList = new PriceListMaster(this).getDefaultPricelist(false);
        names = new ArrayList<>();
        selected = 0;
        for (int i = 0; i < priceLists.size(); i++) {
            names.add(priceLists.get(i).getName());
            if (priceLists.get(i).getPriceListId() == defaultList) selected = i;
        }
        setAdapter(binding.spinnerPricelist, names, selected);

        // Row 0 is "no route". A trip's own route is preselected for partners added on a trip.
        routes = new RouteShipmentRecord(this).selectAll(0);
        // Stays 0 unless the trip plan is found; e.g. routes with ids 7 and 9 and a trip route 9
        // give selected 2, the second route, because row 0 is "No Route".
        int tripRouteId = 0;
        if (routeTripPlanId != 0) {
            TripplanModel trip = new Tripplans(this).getTripPlan(routeTripPlanId, false);
            if (trip != null) tripRouteId = trip.getRouteId();
        }
        names = new ArrayList<>();
        names.add("No Route");
        selected = 0;
        for (int i = 0; i < routes.size(); i++) {
            names.add(routes.get(i).getRouteName());
            if (routes.get(i).getRouteId() == tripRouteId) selected = i + 1;
        }
        setAdapter(binding.spinnerRoute, names, selected);

        salesReps = new SalesRepDto(this).getSalesReps();
        // The app's current sales rep is preselected by bp id; with no current rep, or no match,
        // the "No Sales Rep" row stays.
        SalesRepModel current = AppController.getInstance().getselectedSalesRep();
        names = new ArrayList<>();
        names.add("No Sales Rep");
        selected = 0;
        for (int i = 0; i < salesReps.size(); i++) {
            names.add(salesReps.get(i).getName());
            if (current != null && salesReps.get(i).getBpId() == current.getBpId()) selected = i + 1;
        }
        setAdapter(binding.spinnerSalesRep, names, selected);
    }

    /**
     * Rebuilds the region spinner for one country; a null country id gives an empty list. In edit
     * mode the region matching the partner's stored region id is preselected, otherwise row 0.
     */
    private void setRegions(Integer countryId) {
        regions = countryId != null ? new RegionDto(this).getAllRegion(countryId) : new ArrayList<RegionDtoModel>();
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < regions.size(); i++) {
            names.add(regions.get(i).getName());
            if (isEdit && regions.get(i).getRegionId() != null && regions.get(i).getRegionId() == customerModel.getRegionID()) selected = i;
        }
        setAdapter(binding.spinnerRegionName, names, selected);
    }

    /**
     * The bounds check keeps setSelection away from an empty list, where selected 0 is not below
     * size 0.
     */
    private void setAdapter(Spinner spinner, List<String> names, int selected) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names);
        spinner.setAdapter(adapter);
        if (selected < names.size()) spinner.setSelection(selected);
    }

    /**
     * Shows the partner being edited, and selects its country, region, price list, route and
     * sales rep in the spinners.
     */
    private void setCustomerData() {
        binding.textCustomerName.setText(customerModel.getCustomerName());
        binding.textCustomerCode.setText(customerModel.getCustomerCode());
        binding.textCustomerTaxNumber.setText(customerModel.getTaxId());
        binding.textAddress1.setText(customerModel.getAddress1());
        binding.textAddress2.setText(customerModel.getAddress2());
        binding.textCity.setText(customerModel.getCity());
        binding.textPinCode.setText(customerModel.getPostalCode());
        binding.textPlace.setText(customerModel.getLocation());
        binding.textMobile1.setText(customerModel.getPhone());
        binding.textEmail.setText(customerModel.getEmail());
        binding.customerBox.setChecked(customerModel.isCustomer());
        binding.vendorBox.setChecked(customerModel.isVendor());
        binding.employeeBox.setChecked(customerModel.isEmployee());
        // Copied into the fields so an unchanged location is written back on save.
        latitude = customerModel.getLatitude();
        longitude = customerModel.getLongitude();
        if (latitude != null && longitude != null) {
            binding.btnSelectloc.setText(latitude + ", " + longitude);
        }

        // Contacts are stored as a JSON array, and the TypeToken keeps the element type for Gson;
        // a null result leaves the list empty.
        Type type = new TypeToken<List<CustomerContactsModel>>() {
        }.getType();
        List<CustomerContactsModel> stored = CustomGsonBuilder.getGson().fromJson(customerModel.getContactsJsonString(), type);
        if (stored != null) contacts.addAll(stored);
        contactsAdapter.notifyDataSetChanged();

        // Selecting the country and then calling setRegions directly makes the region list follow
        // the stored country at once, so the stored region can be preselected in it.
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryId() != null && countries.get(i).getCountryId() == customerModel.getCountryId()) {
                binding.spinnerCountry.setSelection(i);
                setRegions(countries.get(i).getCountryId());
            }
        }
        for (int i = 0; i < priceLists.size(); i++) {
            if (priceLists.get(i).getPriceListId() == customerModel.getSoPriceListId()) binding.spinnerPricelist.setSelection(i);
        }
        // Route and sales rep positions are offset by one for the leading "none" row; when no id
        // matches, the preselection from setSpinners remains.
        for (int i = 0; i < routes.size(); i++) {
            if (routes.get(i).getRouteId() == customerModel.getRouteId()) binding.spinnerRoute.setSelection(i + 1);
        }
        for (int i = 0; i < salesReps.size(); i++) {
            if (salesReps.get(i).getBpId() == customerModel.getSalesRepId()) binding.spinnerSalesRep.setSelection(i + 1);
        }
    }

    /**
     * Returns trimmed field text, or an empty string when the field has no text, so callers can
     * test isEmpty without null checks.
     */
    private String text(EditText editText) {
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    /**
     * Checks the form, then stores the partner: a new one under fresh negative ids (with a trip
     * line when it is added on a route trip), an edited one in place. The name is required; name,
     * code and tax number must not belong to another partner.
     */
    void save() {
        String name = text(binding.textCustomerName);
        String code = text(binding.textCustomerCode);
        String taxNo = text(binding.textCustomerTaxNumber);
        // Passed to each duplicate lookup along with the value; the partner's own id when editing,
        // 0 when adding.
        int ownId = isEdit ? customerModel.getCustomerId() : 0;
        List<CustomerModel> same;
        // Checks run in order and stop at the first failure: empty name, taken name, taken code,
        // taken tax number, then no role checked. Only the name is tested for emptiness; an empty
        // code or tax number still goes to its lookup.
        if (name.isEmpty()) {
            binding.textCustomerName.setError("data required ");
            return;
        }
        same = customerDb.getExistingCustomerByName(name, ownId);
        if (same != null && !same.isEmpty()) {
            binding.textCustomerName.setError("this name already taken");
            return;
        }
        same = customerDb.getExistingCustomerByCode(code, ownId);
        if (same != null && !same.isEmpty()) {
            binding.textCustomerCode.setError("this code already taken");
            return;
        }
        same = customerDb.getExistingCustmerWithTaxId(taxNo, ownId);
        if (same != null && !same.isEmpty()) {
            binding.textCustomerTaxNumber.setError("this tax number already taken");
            return;
        }
        if (!binding.customerBox.isChecked() && !binding.vendorBox.isChecked() && !binding.employeeBox.isChecked()) {
            Popup.show(this, "Select customer, vendor or employee");
            return;
        }

        // With an empty list the spinner reports no valid position (-1), so the isEmpty guards
        // give null or 0 instead of reading index -1.
        CountryDtoModel country = countries.isEmpty() ? null : countries.get(binding.spinnerCountry.getSelectedItemPosition());
        RegionDtoModel region = regions.isEmpty() ? null : regions.get(binding.spinnerRegionName.getSelectedItemPosition());
        int priceListId = priceLists.isEmpty() ? 0 : priceLists.get(binding.spinnerPricelist.getSelectedItemPosition()).getPriceListId();
        int routePosition = binding.spinnerRoute.getSelectedItemPosition();
        // Position 0 is the "No Route" row, so position p reads routes.get(p - 1); e.g. position 2
        // gives the second route, and 0 stores route id 0.
        int routeId = routePosition > 0 ? routes.get(routePosition - 1).getRouteId() : 0;
        int repPosition = binding.spinnerSalesRep.getSelectedItemPosition();
        // Same offset as the route: position 0 is "No Sales Rep" and stores id 0.
        int salesRepId = repPosition > 0 ? salesReps.get(repPosition - 1).getBpId() : 0;
        // Serialized once here for the add path; the edit path passes the list itself.
        String contactsJson = CustomGsonBuilder.getGson().toJson(contacts);

        if (isEdit) {
            // Writes every form value in one call keyed by the partner id; the postal code is
            // converted with CommonUtils.toInt here, whereas the add path stores its raw text.
            customerDb.updateCustomerPersonalData(name, text(binding.textPlace), text(binding.textCity),
                    CommonUtils.toInt(text(binding.textPinCode)), text(binding.textAddress1), text(binding.textAddress2),
                    text(binding.textMobile1), text(binding.textEmail), taxNo, code,
                    country != null ? country.getCountryId() : 0, country != null ? country.getName() : null,
                    region != null ? region.getRegionId() : 0, region != null ? region.getName() : null, routeId, salesRepId, 1,
                    contacts, customerModel.getCustomerId(),
                    latitude != null ? String.valueOf(latitude) : null, longitude != null ? String.valueOf(longitude) : null,
                    priceListId, customerModel.getAction(), binding.customerBox.isChecked() ? 1 : 0,
                    binding.vendorBox.isChecked() ? 1 : 0, binding.employeeBox.isChecked() ? 1 : 0);
            // Re-reads the stored row so the result below carries its ids.
            customerModel = customerDb.getCustomer(customerModel.getCustomerId(), customerModel.getLocationId());
        } else {
            // Ids are drawn from SequenceManager before insert, so the trip line and result below
            // can use them.
            customerModel.setCustomerId(SequenceManager.getNextCustomerId());
            customerModel.setLocationId(SequenceManager.getNextLocationId());
            customerModel.setUuId(UUID.randomUUID().toString());
            customerModel.setActive(true);
            customerModel.setNew(true);
            customerModel.setName(name);
            customerModel.setCustomerCode(code);
            customerModel.setTaxId(taxNo);
            customerModel.setAddress1(text(binding.textAddress1));
            customerModel.setAddress2(text(binding.textAddress2));
            customerModel.setCity(text(binding.textCity));
            customerModel.setPostalCode(text(binding.textPinCode));
            customerModel.setLocation(text(binding.textPlace));
            customerModel.setPhone(text(binding.textMobile1));
            customerModel.setEmail(text(binding.textEmail));
            customerModel.setCountryId(country != null ? country.getCountryId() : 0);
            customerModel.setCountryName(country != null ? country.getName() : null);
            customerModel.setRegionID(region != null ? region.getRegionId() : 0);
            customerModel.setRegionName(region != null ? region.getName() : null);
            customerModel.setSoPriceListId(priceListId);
            customerModel.setRouteId(routeId);
            customerModel.setSalesRepId(salesRepId);
            customerModel.setCustomer(binding.customerBox.isChecked());
            customerModel.setVendor(binding.vendorBox.isChecked());
            customerModel.setEmployee(binding.employeeBox.isChecked());
            customerModel.setLatitude(latitude);
            customerModel.setLongitude(longitude);
            customerModel.setContactsJsonString(contactsJson);
            // insert takes a list, so the single model is wrapped; contacts are then also written
            // through updateContacts for the new id.
            List<CustomerModel> list = new ArrayList<>();
            list.add(customerModel);
            customerDb.insert(list);
            customerDb.updateContacts(customerModel.getCustomerId(), contactsJson);
            // On a route trip the new partner becomes a stop of the trip, so it is sent with it.
            if (routeTripPlanId != 0 && !TrIpPlanManager.getSelectedTripPlan().isTill()) {
                new TripplanLines(this).insertNewTripPlines(SequenceManager.getNextTripLineId(), customerModel.getCustomerId(),
                        routeTripPlanId, customerModel.getLocationId(), true);
            }
        }

        // The result is set before syncing, so the caller receives the ids whether the sync
        // succeeds or fails, since both outcomes finish the screen.
        Intent result = new Intent();
        result.putExtra(ActivityTriplans.KEY_BP_ID, customerModel.getCustomerId());
        result.putExtra("locationId", customerModel.getLocationId());
        setResult(RESULT_OK, result);
        // With the block flag the screen closes at once; otherwise it stays open until the
        // syncCustomer callback finishes it.
        if (blockSyncingNewAddedCustomer) {
            Toast.makeText(getApplicationContext(), isEdit ? "Business partner updated" : "Business partner added", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            syncCustomer();
        }
    }

    /**
     * Sends the new and edited partners, then closes the screen. A failed send keeps them marked
     * new, so a later sync sends them again.
     */
    private void syncCustomer() {
        // Both branches switch to the main thread with runOnUiThread before showing messages and
        // calling finish, so the callback may arrive on any thread.
        new CustomerSubmitManager().startSyncing(this, routeTripPlanId, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), isEdit ? "Business partner updated" : "Business partner added", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onError(final Exception e) {
                // The failure is logged and shown, and the screen still closes.
                Log.e(TAG, "Could not sync business partner", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Popup.show(getApplicationContext(), "Could not sync business partner");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Opens the contact form for a new contact (null) or for the given one.
     */
    private void showContactForm(final CustomerContactsModel contact) {
        final CustomerContactInfoFormBinding form = CustomerContactInfoFormBinding.inflate(getLayoutInflater());
        // Each distinct non-empty position already used in the list becomes an autocomplete
        // suggestion; e.g. two "Manager" contacts give one suggestion.
        List<String> positions = new ArrayList<>();
        for (CustomerContactsModel c : contacts) {
            if (c.getPosition() != null && !c.getPosition().isEmpty() && !positions.contains(c.getPosition())) positions.add(c.getPosition());
        }
        form.autoCompleteTextView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, positions));
        if (contact != null) {
            form.textContactName.setText(contact.getName());
            form.autoCompleteTextView.setText(contact.getPosition());
            form.textContactNumber.setText(contact.getPhone1());
            form.textContactNumber2.setText(contact.getPhone2());
            form.textContactEmail.setText(contact.getEmail());
        }
        // The positive button gets a null listener here and its own listener after show, because
        // the dialog's built-in handler would dismiss it even with the name missing.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(contact == null ? "Add Contact" : "Edit Contact")
                .setView(form.getRoot())
                .setPositiveButton("Ok", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        // getButton returns the button only after the dialog is shown, hence this order.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text(form.textContactName).isEmpty()) {
                    form.textContactName.setError("data required ");
                    return;
                }
                // An edited contact is the same object held in contacts and is changed in place,
                // so only a new one is added.
                CustomerContactsModel model = contact != null ? contact : new CustomerContactsModel();
                model.setName(text(form.textContactName));
                model.setPosition(form.autoCompleteTextView.getText().toString().trim());
                model.setPhone1(text(form.textContactNumber));
                model.setPhone2(text(form.textContactNumber2));
                model.setEmail(text(form.textContactEmail));
                if (contact == null) contacts.add(model);
                contactsAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    /** A tapped contact opens in the contact form. */
    @Override
    public void onItemClicked(Object object) {
        // Objects that are not contacts are ignored.
        if (object instanceof CustomerContactsModel) {
            showContactForm((CustomerContactsModel) object);
        }
    }

    /** The row's delete button removes the contact. */
    @Override
    public void onItemLongClick(Object object) {
        // Removes by equality; an object not in the list leaves it unchanged, and the adapter is
        // refreshed either way.
        contacts.remove(object);
        contactsAdapter.notifyDataSetChanged();
    }

    /** The map picker answers with result code 100 and the chosen address and coordinates. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any answer to this request that carries a latitude extra is accepted without checking
        // resultCode; a missing longitude reads as 0.
        if (requestCode == PLACE_PICKER_REQUEST && data != null && data.hasExtra("latitude")) {
            latitude = data.getDoubleExtra("latitude", 0d);
            longitude = data.getDoubleExtra("longitude", 0d);
            String address = data.getStringExtra("address");
            binding.btnSelectloc.setText(address != null ? address : latitude + ", " + longitude);
            // The address also fills the place field, but only while that field is still empty, so
            // text the user typed is kept.
            if (address != null && text(binding.textPlace).isEmpty()) binding.textPlace.setText(address);
        }
    }
}
