/*
 * Shows one row per customer with its code, sequence number, status icon, two address lines and an
 * order summary, backed by a list of customer-order models. The constructor keeps the list it is
 * given, and filter always searches that list. Each search result is handed to updateList, which
 * installs a new adapter on the stored RecyclerView. The static isFiltered flag is shared by every
 * instance, so the adapter constructed last decides its value. updateList needs
 * onAttachedToRecyclerView to have run first, because that is where the RecyclerView reference is
 * stored.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.CustomerOrderModel;
import com.lornevex.apps.shared.customershipment.models.LocationListModel;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.models.RecordStatus;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.MyViewHolder> {
    /**
     * Static, so every CustomerAdapter shares one value. It is recomputed by each constructor
     * call, including the one that updateList makes.
     */
    public static boolean isFiltered;

    public RecyclerView recyclerView;

    private Customer customer;

    private List<CustomerOrderModel> customersList;

    public Context context;

    /**
     * Holds the list reference given to the constructor. filter searches this list and never the
     * current customersList.
     */
    private List<CustomerOrderModel> tempCustomersList;

    private List<LocationListModel> locationList;

    private List<LocationListModel> tempLocationList;
    private String recrdId;



    /**
     * Runs from every MyViewHolder constructor, so each inflated row replaces customer with a new
     * Customer built on context. The constructor sets context before any holder can be created.
     */
    public void initDb() {
        customer = new Customer(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView customerName;
        public TextView seaquenceNo;
        public CheckBox checkBoxCustomer;
        public TextView customerCode;
        public TextView address1;
        public TextView address2;

        public TextView textStatus;
        ImageView status;

        private final TextView textOrderSummary;

        public MyViewHolder(View view) {
            super(view);
            customerName = (TextView) view.findViewById(R.id.customer_name);
            customerCode = (TextView) view.findViewById(R.id.text_customer_code);
            seaquenceNo = (TextView) view.findViewById(R.id.text_customer_order_no);
            address1 = (TextView) view.findViewById(R.id.text_addres1);
            address2 = (TextView) view.findViewById(R.id.text_address2);
            status = (ImageView) view.findViewById(R.id.text_status);
            textOrderSummary = (TextView) view.findViewById(R.id.text_orderSummary);
            checkBoxCustomer = (CheckBox) view.findViewById(R.id.checkBox_customer);
            initDb();
        }
    }

    public CustomerAdapter(List<CustomerOrderModel> customersList,Context context,String recrdId) {

        this.customersList = customersList;
        this.tempCustomersList = customersList;
        this.recrdId = recrdId;
        this.context = context;
        // Filtered means every entry belongs to the same customer
        isFiltered = true;
        // Zero means no customer has been seen yet. For customer ids 5, 5, 7 the first row sets
        // cusId to 5, and at 7 isFiltered becomes false. An empty list leaves isFiltered true.
        int cusId = 0;
        for (CustomerOrderModel customerOrderModel : customersList) {
            if (cusId != 0 && customerOrderModel.getCustomer().getCustomerId() != cusId) {
                isFiltered = false;
                break;
            } else if (cusId == 0) {
                cusId = customerOrderModel.getCustomer().getCustomerId();
            }
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CustomerOrderModel customerOrder = customersList.get(position);
        holder.customerName.setText(customerOrder.getCustomer().getCustomerName());
        holder.customerCode.setText(customerOrder.getCustomer().getCustomerCode());
        holder.seaquenceNo.setText(String.valueOf(customerOrder.getCustomer().getSeaquenceNo()));
        holder.status.setImageResource(RecordStatus.getStatusIcon(customerOrder.getCustomer().getStatus()));
        holder.address1.setText(customerOrder.getCustomer().getAddress1());
        holder.address2.setText(customerOrder.getCustomer().getAddress2());
        // The checkbox is hidden, but its checked state is still restored from the model.
        // setChecked runs while the listener from a previous bind is still attached, which is why
        // that listener checks isPressed.
        holder.checkBoxCustomer.setOnFocusChangeListener(null);
        holder.checkBoxCustomer.setVisibility(View.INVISIBLE);
        holder.checkBoxCustomer.setChecked(customersList.get(position).getCustomer().isSelected());

        holder.checkBoxCustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only react to user presses, not to programmatic changes on rebind
                if (buttonView.isPressed()) {
                    // Uses the position captured at bind time, so it relies on the row being
                    // rebound after any change to the list.
                    customersList.get(position).getCustomer().setSelected(isChecked);
                }
            }
        });
        // A null or empty order list gives "No Orders", one order gives "Order No: " plus its
        // number, and three orders give "Orders: 3".
        int size = 0;
        if (customerOrder.getOrders() != null) {
            size = customerOrder.getOrders().size();
        }
        String orderString = "";
        if (size == 1) {
            orderString = "Order No: " + customerOrder.getOrders().get(0).getOrderNo();
        } else if (size > 1) {
            orderString = String.format("Orders: %d", size);
        } else {
            orderString = "No Orders";
        }
        holder.textOrderSummary.setText(orderString);

    }

    @Override
    public int getItemCount() {
        return customersList.size();
    }

    /**
     * Swaps in a new adapter built from the list. That adapter recomputes the static isFiltered,
     * and its own tempCustomersList becomes this list. recyclerView must be non-null, so this only
     * works after the adapter has been attached.
     */
    public void updateList(List<CustomerOrderModel> list) {
        customersList = list;
        recyclerView.setAdapter(new CustomerAdapter(customersList,context,recrdId));
        notifyDataSetChanged(); // Let RecyclerView know data's set has changed
        notifyDataSetChanged();
        recyclerView.invalidate();
    }

    /**
     * Matches the customer name by case-insensitive substring, and an empty query keeps every row.
     * updateList replaces customersList with the result, so each call filters the list first given
     * to the constructor rather than the current one.
     */
    void filter(String query) {
        List<CustomerOrderModel> filteredList = new ArrayList<>();

        for (CustomerOrderModel currentModel : tempCustomersList) {
            if (currentModel.getCustomer().getCustomerName().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(currentModel);
            }
        }


        updateList(filteredList);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stores the host RecyclerView so that updateList can replace the adapter on it.
        this.recyclerView = recyclerView;
    }
    public List<LocationListModel> getModelList(){
        return locationList;
    }

}
