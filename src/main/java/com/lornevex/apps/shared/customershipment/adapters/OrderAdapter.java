/*
 * Shows a list of orders as rows with an order id, order number, date and selection checkbox, and
 * writes the user's ticks back into the same OrderModel objects the adapter was built with.
 * onCreateViewHolder inflates customer_order_row, and onBindViewHolder fills the texts, sets the
 * checkbox from getIsSelected() and installs a listener that updates the model. Callers read the
 * current selection by walking getOrders(), which returns the adapter's own list.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.OrderModel;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {
    /**
     * Held by reference, so the caller and this adapter share the list: selection flags set here
     * are visible to the caller, and the row count and binding follow the list's contents.
     */
    private List<OrderModel> customerOrderModelList;
    public static boolean isFiltered;
    public RecyclerView recyclerView;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView document_no, order_no, date_orderd;
        public CheckBox checkbox_vender;

        public MyViewHolder(View view) {
            super(view);
            order_no = (TextView) view.findViewById(R.id.text_customer_order_no);
            date_orderd = (TextView) view.findViewById(R.id.row_date_ordered);
            checkbox_vender = (CheckBox) view.findViewById(R.id.chekb_customer_order);
            document_no = view.findViewById(R.id.text_customer_decument_no);
        }
    }

    public OrderAdapter(List<OrderModel> customerOrderModelList) {
        this.customerOrderModelList = customerOrderModelList;
    }

    @Override
    public OrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_order_row, parent, false);
        return new OrderAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderAdapter.MyViewHolder holder, int position) {
        // position indexes straight into the list, so it must be below getItemCount(); the
        // checkbox listener below reuses this same bound position.
        OrderModel orderModel = customerOrderModelList.get(position);
        holder.order_no.setText(String.valueOf(orderModel.getOrderId()));
        holder.date_orderd.setText(orderModel.getDateOrdered());
        holder.document_no.setText(String.valueOf(orderModel.getOrderNo()));

        holder.checkbox_vender.setOnFocusChangeListener(null);

        // The tick is always reset from the model, because a recycled holder keeps whatever state
        // the previous row left on its checkbox.
        if (orderModel.getIsSelected()) {
            holder.checkbox_vender.setChecked(true);
            holder.checkbox_vender.setEnabled(false);
        } else {
            holder.checkbox_vender.setChecked(false);
        }

        holder.checkbox_vender.setEnabled(true);


        holder.checkbox_vender.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only react to changes made by the user, not programmatic ones
                if (buttonView.isPressed()) {
                    // The flag is set to exactly isChecked, so a tick selects the order and an
                    // untick clears it.
                    if (isChecked)
                        customerOrderModelList.get(position).setIsSelected(true);
                    else
                        customerOrderModelList.get(position).setIsSelected(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return customerOrderModelList.size();
    }

    /**
     * Returns the same list the rows edit, so each OrderModel carries the selection made in its
     * row.
     */
    public List<OrderModel> getOrders() {
        return customerOrderModelList;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so code holding the adapter can reach the list it is displayed in.
        this.recyclerView = recyclerView;
    }
}
