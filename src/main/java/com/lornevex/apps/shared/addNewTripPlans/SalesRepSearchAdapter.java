/*
 * Adapts sales rep models into clickable rows of a RecyclerView for picking a sales rep, reusing
 * the image_adapter_item layout. onBindViewHolder sets the icon from the tax id and the label from
 * the configured API service provider. A tap hands that row's SalesRepModel to the
 * AdapterActionCallback. MyViewHolder looks up only the text and image views of the layout.
 */
package com.lornevex.apps.shared.addNewTripPlans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.util.List;

public class SalesRepSearchAdapter extends RecyclerView.Adapter<SalesRepSearchAdapter.MyViewHolder> {

    public RecyclerView recyclerView;
    private List<SalesRepModel> salesRepModels;
    private AdapterActionCallback actionCallback;

    public SalesRepSearchAdapter(List<SalesRepModel> salesRepModels, AdapterActionCallback
            actionCallback) {
        this.salesRepModels = salesRepModels;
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

        final SalesRepModel eachItem = salesRepModels.get(position);
        // A tax id that is neither null nor empty picks the GST icon, and anything else picks the
        // plain one; setting it in both branches keeps a recycled row from showing the previous
        // rep's icon.
        if (eachItem.getTaxId() != null && !eachItem.getTaxId().isEmpty() && !eachItem.getTaxId().equals("")) {
            holder.salesRepImg.setImageResource(R.drawable.icons8_customer_64_gst);

        } else {
            holder.salesRepImg.setImageResource(R.drawable.icons8_customer_64);
        }
        // With the LORNEVEX_API provider the row shows the rep's name; with any other provider it
        // shows the login user name.
        if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            holder.name.setText(eachItem.getName());
        }else {
            holder.name.setText(eachItem.getLoginUserName());
        }

        // The listener is set on every bind and captures this row's model, so a recycled view
        // reports the rep it currently shows; actionCallback is called without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCallback.onItemClicked(eachItem);

            }
        });

    }

    @Override
    public int getItemCount() {
        return salesRepModels.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept in a public field for callers; it stays null until the adapter is attached.
        this.recyclerView = recyclerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView routeName, name, address;
        public TextView recordId;
        public ImageView  salesRepImg;

        public MyViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.text);
            salesRepImg = view.findViewById(R.id.image);

        }
    }
}
