/*
 * Lists customers from the local Customer store in a RecyclerView, narrows the list as the user
 * types in the search box, and switches between customers, vendors and employees from the options
 * menu. A tap opens a details dialog. A long press stores the row in selectedItem and opens a
 * contextual action bar whose edit and delete actions act on that row. Every data change goes
 * through setAdapter, which builds a fresh adapter wired back to this activity's click callbacks.
 * customerModelList holds the loaded list that the search filter narrows, and onResume reloads it
 * from the store so edits made in AddCustomerActivity appear on return.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.adapters.CustomerAdapter;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.CustomerDetailsDialog;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailsActivity extends BaseActivity implements AdapterActionCallback {
    private static final String TAG = "CustomerDetailsActivity";
    RecyclerView listCustomer;
    private AutoCompleteTextView editSearchCustomer;
    /**
     * Currently loaded list, either all customers or one sort category; applyFilter narrows a new
     * list from it and never changes this one.
     */
    List<CustomerModel> customerModelList = new ArrayList<>();
    Customer customer;
    int locationID;
    Customer customerDb;
    private MyContextActionBar myContextActionBar;
    /**
     * Row last tapped or long-pressed; the action bar's edit and delete read it, so it must be set
     * before showContextMenu runs.
     */
    private CustomerModel selectedItem;
    /**
     * Static, so it is shared by every instance; it is true from the moment the action mode is
     * created until it is destroyed.
     */
    public static boolean is_in_checkbox_mode;
    EditText pinCode, place, email, mobile1, address1, address2, city, customerTaxNumber, customerCode, customerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        customer = new Customer(this);
        listCustomer = (RecyclerView) findViewById(R.id.listCustomer);
        editSearchCustomer = (AutoCompleteTextView) findViewById(R.id.edit_search_box);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        listCustomer.setLayoutManager(mLayoutManager);
        listCustomer.setItemAnimator(new DefaultItemAnimator());
        listCustomer.addItemDecoration(new ItemDecorator(getApplicationContext()));
        customerModelList = customer.getAllCustmers();
        setAdapter(customerModelList);
        getSupportActionBar().setTitle("Business Partner Details");
        // Registers the search listener once; after that, each keystroke refilters the list.
        manageFilterVisibility();
    }

    /**
     * Builds a new adapter on every call instead of updating the old one; passing this as the
     * callback routes row taps and long presses to onItemClicked and onItemLongClick.
     */
    public void setAdapter(List<CustomerModel> customerList) {
        CustomerAdapter customerAdapter = new CustomerAdapter(getApplicationContext(), customerList, this);
        listCustomer.setAdapter(customerAdapter);
        customerAdapter.notifyDataSetChanged();
    }

    public void manageFilterVisibility() {
        editSearchCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Filters the customer list by name or code using the search box text
     */
    void applyFilter() {
        List<CustomerModel> filteredModelList;
        if (customerModelList == null) {
            return;
        } else {
            filteredModelList = null;
        }

        String searchString;
        if (editSearchCustomer != null) {
            searchString = editSearchCustomer.getText().toString();
        } else {
            searchString = null;
        }


        // An empty box shows the customerModelList object itself, not a copy.
        if (searchString == null || searchString.isEmpty()) {
            /** No filter*/
            filteredModelList = customerModelList;
        } else {


            filteredModelList = new ArrayList<>();

            for (CustomerModel customerModel : customerModelList) {
                // Case-insensitive substring match on name or code, where null fields never match;
                // for input "ab", a customer named "Cabot" and one coded "AB12" both pass, while
                // "Baker" with code "C1" does not.
                if ((customerModel.getCustomerName() != null && customerModel.getCustomerName().toLowerCase().contains(searchString.toLowerCase())) ||
                        (customerModel.getCustomerCode() != null && customerModel.getCustomerCode().toLowerCase().contains(searchString.toLowerCase()))) {
                    filteredModelList.add(customerModel);
                }
            }
        }

        setAdapter(filteredModelList);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onItemClicked(Object object) {
        if (object instanceof CustomerModel) {

            selectedItem = (CustomerModel) object;
            FragmentManager manager = getFragmentManager();
            if (selectedItem != null) {
                CustomerDetailsDialog customerDetails = new CustomerDetailsDialog();
                // Passes the model, a fixed 0 and the customer id, then shows the instance
                // returned by newInstance in place of the one created above.
                customerDetails = customerDetails.newInstance(selectedItem, 0, selectedItem.getCustomerId());
                customerDetails.show(manager, "CustomerDetailsActivity");
            }
        }
    }


    @Override
    public void onItemLongClick(Object object) {
        if (object instanceof CustomerModel) {

            selectedItem = (CustomerModel) object;
            showContextMenu();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when SettingsManger returns icon settings; otherwise no sort
        // or create items appear.
        if (SettingsManger.getInstance().getIconSettings() != null) {
            getMenuInflater().inflate(R.menu.customer_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Marks whichever item was chosen as checked, including the create item.
        item.setChecked(true);
        // Each sort reloads customerModelList from the store, so the search filter then works
        // within that category; no branch returns early, so every item still reaches super.
        if (id == R.id.sort_customer) {
            customerModelList = customer.selectAll(false, true, 0);
            setAdapter(customerModelList);

        }
        if (id == R.id.sort_vender) {

            customerModelList = customer.selectAll(true, false, 0);
            setAdapter(customerModelList);
        }
        if (id == R.id.sort_employee) {

            customerModelList = customer.selectAllEmployee();
            setAdapter(customerModelList);

        }


        if (id == R.id.create_new_cust) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(CustomerDetailsActivity.this, AddCustomerActivity.class);
            intent.putExtras(bundle);
            // Request code 105; the refresh of the list on return comes from onResume.
            startActivityForResult(intent, 105);
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showContextMenu() {
        // Created on the first long press and reused for later ones.
        if (myContextActionBar == null) {
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        }
        myContextActionBar.show();

    }

    @Override
    public void hideContextMenu() {
        if (myContextActionBar != null) {
            myContextActionBar.hide();
        }

    }

    class MyContextActionBar extends ContextActionBar {
        public MyContextActionBar(ActionBarType type) {
            super(CustomerDetailsActivity.this, type);
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            is_in_checkbox_mode = true;
            // Reuses the edit_tripplans menu, which supplies the edit and delete items handled in
            // onActionItemClicked.
            actionMode.getMenuInflater().inflate(R.menu.edit_tripplans, menu);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            actionMode.setTitle("");

            // hide copy and finalize, show delete

            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.action_copy) {
                    menu.getItem(i).setVisible(false);

                } else if (menu.getItem(i).getItemId() == R.id.action_finalize) {

                    menu.getItem(i).setVisible(false);
                } else if (menu.getItem(i).getItemId() == R.id.action_deletenew) {

                    menu.getItem(i).setVisible(true);
                }

            }
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            // Opens AddCustomerActivity in edit mode with the model as a parcelable and its id; it
            // is started without a result, so the reload in onResume picks up the change.
            if (itemId == R.id.action_editTripPlan) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(CustomerDetailsActivity.this, AddCustomerActivity.class);
                bundle.putBoolean("isEdit", true);
                bundle.putParcelable("list", selectedItem);
                bundle.putInt("customerId", selectedItem.getCustomerId());
                intent.putExtras(bundle);

                startActivity(intent);

            }
            if (itemId == R.id.action_deletenew) {
                // Only customers with a negative id can be deleted; an id of zero or above gets
                // the refusal toast instead.
                if (selectedItem.getCustomerId() < 0) {
                    deleteCustomer();
                } else {
                    Toast.makeText(getApplicationContext(), "DELETE NOT ALLOWED FOR THIS CUSTOMER", Toast.LENGTH_LONG).show();
                }

            }


            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            is_in_checkbox_mode = false;
        }


    }

    /**
     * Asks for confirmation first; the delete and the reload run only from the confirm button.
     */
    private void deleteCustomer() {
        SweetAlertDialog builder = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);

        builder.setTitleText("Delete?");

        builder.setContentText("Customer Data Will Be Lost And Cannot Be Recovered. Are You Sure ?");
        builder.setConfirmText("Delete");
        builder.setCancelText("Cancel");
        final SweetAlertDialog dialog = builder;
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                customer.deleteNewCustomer(selectedItem.getCustomerId());
                // Reloads the full list, which drops any active sort category.
                customerModelList = customer.getAllCustmers();
                setAdapter(customerModelList);
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Delete Completed", Toast.LENGTH_LONG).show();

            }
        });
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    @Override
    protected void onResume() {
        // Runs on every return to the activity, including after AddCustomerActivity, and replaces
        // any sorted or filtered list with the full list even if the search box still holds text.
        customerModelList = customer.getAllCustmers();
        setAdapter(customerModelList);
        super.onResume();
    }
}
