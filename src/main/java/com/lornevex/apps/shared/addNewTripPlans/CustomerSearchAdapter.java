/*
 * Adapts a list of customer models into clickable rows of a RecyclerView for customer search.
 * onCreateViewHolder inflates image_adapter_item, MyViewHolder looks up the name, location and
 * image views once per row view, and onBindViewHolder fills them from the model at the bound
 * position. A tap on a row hands that row's CustomerModel to the AdapterActionCallback, so the
 * caller handles the selection. The list is held by reference, so the caller must call a notify
 * method after changing it for the rows to match.
 */
package com.lornevex.apps.shared.addNewTripPlans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;

import java.util.List;

public class CustomerSearchAdapter extends RecyclerView.Adapter<CustomerSearchAdapter.MyViewHolder> {

    public RecyclerView recyclerView;
    private List<CustomerModel> customerModels;
    private AdapterActionCallback actionCallback;

    public CustomerSearchAdapter(List<CustomerModel> customerModels, AdapterActionCallback
            actionCallback) {
        this.customerModels = customerModels;
        this.actionCallback = actionCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .image_adapter_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final CustomerModel eachItem = customerModels.get(position);
        // A tax id that is neither null nor empty selects the GST customer icon, and null or ""
        // selects the plain one. Both branches set the image, so a recycled row never keeps the
        // previous customer's icon.
        if (eachItem.getTaxId() != null && !eachItem.getTaxId().equals("")) {
            holder.custimerImg.setImageResource(R.drawable.icons8_customer_64_gst);

        } else {
            holder.custimerImg.setImageResource(R.drawable.icons8_customer_64);
        }
        // Shows the name, then the code in parentheses with no space: name North Depot and code 17
        // give North Depot(17), and a null code prints as the text null.
        holder.name.setText(eachItem.getCustomerName() + "(" + eachItem.getCustomerCode
                () + ")");
        holder.location.setText(eachItem.getLocation());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind and captures this row's model, so a
                // recycled view reports the customer it currently shows; actionCallback is called
                // without a null check.
                actionCallback.onItemClicked(eachItem);

            }
        });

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

        public TextView routeName,  name, address,location;
        public TextView recordId;
        public  ImageView  custimerImg;

        public MyViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.text);
            location = view.findViewById(R.id.location);
            custimerImg = view.findViewById(R.id.image);

        }
    }
}
