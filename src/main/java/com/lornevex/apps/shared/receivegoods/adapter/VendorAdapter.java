/*
 * Shows a list of customer models in a RecyclerView, one row each with a 1-based serial number,
 * name and code. The model of a tapped or long-pressed row goes to AdapterActionCallback, and a
 * null list shows as empty.
 */
package com.lornevex.apps.shared.receivegoods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;

import java.util.List;

public class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.MyViewHolder> {

    RecyclerView recyclerView;
    View view;
    private List<CustomerModel> customerModelList;
    private AdapterActionCallback actionCallback;

    public VendorAdapter(List<CustomerModel> customerModelList, AdapterActionCallback actionCallback) {
        this.customerModelList = customerModelList;
        this.actionCallback = actionCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.route_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CustomerModel eachItem = customerModelList.get(position);
        holder.vendorName.setText(eachItem.getCustomerName());
        holder.vendorCode.setText(eachItem.getCustomerCode());
        // The serial number is position + 1, so the first row reads 1.
        holder.textSlno.setText(String.valueOf(position + 1));
        // The warehouse field in the row layout is hidden on every row.
        holder.towarehouseId.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionCallback.onItemClicked(eachItem);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                actionCallback.onItemLongClick(eachItem);
                // Returning true consumes the long press, so a plain click is not also triggered.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (customerModelList != null) {
            return customerModelList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView vendorName, vendorCode, textSlno,towarehouseId;

        public MyViewHolder(View view) {
            super(view);
            vendorName = (TextView) view.findViewById(R.id.text_serial_number);
            vendorCode = (TextView) view.findViewById(R.id.text_route_codes);
            textSlno = (TextView) view.findViewById(R.id.text_record_serial);
            towarehouseId = (TextView) view.findViewById(R.id.text_towarehouseId);

        }

    }
}
