/*
 * Shows shipment lines as a table of product name, quantity and reference quantity, with column
 * labels in the first row. It also keeps a public reference to the RecyclerView it is attached to.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;

import java.util.List;

/**
 * Position 0 is a header row; rows 1..n show shipmentLines[position - 1]. The list must not be
 * null, because getItemCount calls size() on it.
 */
public class ShipmentLinesAdapter extends RecyclerView.Adapter<ShipmentLinesAdapter.MyViewHolder> {

    private List<ShipmentLinesModel> shipmentLines;
    public RecyclerView recyclerView;


    private static final int HEADER_VIEW = 1;
    Context context;

    public ShipmentLinesAdapter(List<ShipmentLinesModel> shipmentLines) {
        this.shipmentLines = shipmentLines;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipment_lines_details, parent, false);

        // Only the header holder gets the primary colour on the view with id root. Data rows use a
        // different view type, so their holders never inherit that background.
        if(viewType==HEADER_VIEW)
        itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (position == 0) {
            holder.productName.setText("Product Name");
            holder.totalQty.setText("Qty");
            holder.refQty.setText("Ref Qty");

        } else {
            final ShipmentLinesModel eachItem = shipmentLines.get(position - 1);

            holder.productName.setText(eachItem.getProductName());
            // toPlainString is called directly, so every line's qty and refQty must be non-null.
            holder.totalQty.setText(eachItem.getQty().toPlainString());
            holder.refQty.setText(eachItem.getRefQty().toPlainString());



        }


    }


    @Override
    public int getItemCount() {
        return shipmentLines.size() + 1;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept in the public recyclerView field so callers can reach the list this adapter is
        // shown in. It stays null until the adapter is attached.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 1 and all other positions take the default type 0.
        if (position == 0)
            return HEADER_VIEW;//show header
        else
            return super.getItemViewType(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView productName, totalQty, refQty;


        public MyViewHolder(View view) {
            super(view);

            productName = view.findViewById(R.id.productName);
            totalQty = view.findViewById(R.id.totalQty);
            refQty = view.findViewById(R.id.refQty);



        }


    }


}
