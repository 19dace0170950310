/*
 * Adapts customer models into numbered, checkable rows for building a trip plan. onBindViewHolder
 * fills each row and wires three listeners. A row tap either toggles the row's checked flag or
 * reports the customer, depending on the static is_in_checkbox_mode flag of ActivityAddTripPlans.
 * A long press sets every customer to the opposite of the pressed one's state and reports them
 * all, and the checkbox itself toggles the flag and reports through AdapterCheckboxCallback.
 * Checked and last-added state live on the CustomerModel objects of the caller's list, which this
 * adapter changes in place, and updatePreviousAdded leaves the last-added flag on the newest pick
 * alone.
 */
package com.lornevex.apps.shared.addNewTripPlans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;

import java.util.ArrayList;
import java.util.List;

public class NewTripPlanCustomerAdapter extends RecyclerView.Adapter<NewTripPlanCustomerAdapter.MyViewHolder> {

    public RecyclerView recyclerView;
    public boolean deleteFlag = true;
    private List<CustomerModel> customerModels;
    private AdapterActionCallback actionCallback;
    private AdapterCheckboxCallback checkboxCallback;
    private boolean isDisableSelected = false;
    /**
     * Rebuilt on every long press, so it only holds the customers of the latest one.
     */
    private List<CustomerModel> multiselectedCustomers=new ArrayList<>();

    public NewTripPlanCustomerAdapter(List<CustomerModel> customerModels, AdapterActionCallback
            actionCallback, AdapterCheckboxCallback checkboxCallback) {
        this.customerModels = customerModels;
        this.actionCallback = actionCallback;
        this.checkboxCallback = checkboxCallback;
    }

    public NewTripPlanCustomerAdapter(List<CustomerModel> customerModels, AdapterActionCallback
            actionCallback, AdapterCheckboxCallback checkboxCallback, boolean isDisableSelected) {
        this.customerModels = customerModels;
        this.actionCallback = actionCallback;
        this.checkboxCallback = checkboxCallback;
        this.isDisableSelected = isDisableSelected;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .customer_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final CustomerModel eachItem = customerModels.get(position);

        // Row numbers start at 1: position 0 shows "1" and position 4 shows "5".
        holder.recordId.setText("" + (position + 1));
        holder.name.setText(eachItem.getCustomerName());
        holder.routeName.setText(eachItem.getRouteName());
        // Only an exact empty route name hides the route icon, and a null name leaves it visible;
        // both branches run so a recycled row gets its icon back.
        if ("".equals(eachItem.getRouteName())) {
            holder.routeIcon.setVisibility(View.GONE);
        }else {
            holder.routeIcon.setVisibility(View.VISIBLE);
        }

        if (eachItem.getAddress1() != null) {
            holder.address.setText(String.valueOf(eachItem.getAddress1()));

        } else {
            holder.address.setText("");
            holder.address.setVisibility(View.INVISIBLE);
        }
        if (eachItem.getTaxId() != null && !eachItem.getTaxId().equals("")) {
            holder.textinfo.setImageResource(R.drawable.icons8_customer_64_gst);

        } else {
            holder.textinfo.setImageResource(R.drawable.icons8_customer_64);
        }
        // Sets the address visibility again from the same null test, so a row recycled after a
        // null address becomes visible once bound to a customer that has one.
        holder.address.setVisibility(eachItem.getAddress1() != null ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mode flag is read at tap time, not at bind time, so rows bound before the
                // mode changed still follow the current mode.
                if (ActivityAddTripPlans.is_in_checkbox_mode) {

                    // Checking a row reports the customer to actionCallback and makes it the only
                    // last-added one; unchecking reports nothing and only clears both flags.
                    if (customerModels.get(position).getIsChecked()) {
                        holder.checkBox.setChecked(false);
                        customerModels.get(position).setIsChecked(false);
                        eachItem.setLastAdded(false);
                    } else {
                        holder.checkBox.setChecked(true);
                        customerModels.get(position).setIsChecked(true);

                        actionCallback.onItemClicked(eachItem);
                        eachItem.setLastAdded(true);
                        updatePreviousAdded(eachItem);
                    }

                } else {
                    actionCallback.onItemClicked(eachItem);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The pressed row's state sets the direction for all rows: if it was checked every
                // customer is unchecked, otherwise every customer is checked. Only this holder's
                // checkbox is set here; other rows show the new state when next bound, through the
                // check below.
                multiselectedCustomers = new ArrayList<>();
                if (eachItem.isChecked()) {
                    holder.checkBox.setChecked(false);
                    for (CustomerModel cus:customerModels
                         ) {
                        cus.setChecked(false);
                        multiselectedCustomers.add(cus);
                    }
                    actionCallback.onItemLongClick(multiselectedCustomers);
                } else {
                    holder.checkBox.setChecked(true);
                    for (CustomerModel cus:customerModels
                         ) {
                        cus.setChecked(true);
                        multiselectedCustomers.add(cus);
                    }
                    actionCallback.onItemLongClick(multiselectedCustomers);
                }
                return true;
            }
        });

        // Both branches set the checkbox, because a recycled view would otherwise keep the check
        // of the customer it showed before.
        if (customerModels.get(position).getIsChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The box has already toggled when this runs, so isChecked gives the new state.
                // notifyDataSetChanged rebinds every row, so each checkbox is re-read from its
                // model.
                if (((CheckBox) view).isChecked()) {
                    eachItem.setChecked(true);
                    eachItem.setLastAdded(true);
                    updatePreviousAdded(eachItem);
                    checkboxCallback.onItemMultyCheck(eachItem);
                    notifyDataSetChanged();
                } else {
                    eachItem.setLastAdded(false);
                    eachItem.setChecked(false);
                    checkboxCallback.onItemMultyCheck(eachItem);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Clears the last-added flag on every other non-null customer, leaving it only on eachItem.
     * The test is by reference, so a separate object equal to eachItem is still cleared. Example:
     * if A was last added and B is now picked, A turns false and B stays true.
     */
    private void updatePreviousAdded(CustomerModel eachItem) {
        for (CustomerModel data :
                customerModels) {
            if (data != null) {
                if (data != eachItem) {
                    if (data.isLastAdded()) {
                        data.setLastAdded(false);
                    }
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return customerModels.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView routeName, name, address;
        public TextView recordId;
        public ImageView textinfo,routeIcon;
        public CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.customerName);
            recordId = view.findViewById(R.id.text_rtrecord_id);
            address = view.findViewById(R.id.address);
            textinfo = view.findViewById(R.id.status_infomation);
            checkBox = view.findViewById(R.id.checkbox121);
            routeName = view.findViewById(R.id.routeName);
            routeIcon = view.findViewById(R.id.route_icon);
        }
    }
}
