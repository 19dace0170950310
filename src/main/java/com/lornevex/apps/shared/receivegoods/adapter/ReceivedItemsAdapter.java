/*
 * Shows the lines of one goods receipt in a RecyclerView under a header row of column titles. Row
 * 0 is the header and row n shows line n - 1, so getItemCount adds one and getItemViewType gives
 * the header its own type with a colored background. Taps and long presses on line rows pass the
 * line model to AdapterActionCallback, and setData swaps in a new list and redraws.
 */
package com.lornevex.apps.shared.receivegoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.receivegoods.model.RglinesModel;

import java.util.List;

public class ReceivedItemsAdapter extends RecyclerView.Adapter<ReceivedItemsAdapter.MyViewHolder> {

    /**
     * Must not be null, because getItemCount calls size on it.
     */
    private List<RglinesModel> receivedItems;
    View view;
    UomConversion uomConversion;
    String RECORD_ID;
    AdapterActionCallback clickCallback;

    private static final int HEADER_VIEW = 1;
    private static final int ITEM_VIEW = 0;
    private static final int FOOTER_VIEW = 2;

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<RglinesModel> receivedItems) {
        this.receivedItems = receivedItems;
        notifyDataSetChanged();
    }

    public ReceivedItemsAdapter(List<RglinesModel> receivedItems, Context context, String recordId, AdapterActionCallback callback) {
        this.receivedItems = receivedItems;
        setupDb(context, recordId);
        this.clickCallback = callback;
        notifyDataSetChanged();
    }

    /**
     * Keeps the record id and creates a UomConversion from the context.
     */
    private void setupDb(Context context, String recordId) {
        uomConversion = new UomConversion(context);
        this.RECORD_ID = recordId;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shipment_items_row, parent, false);
        if (viewType == HEADER_VIEW) {
            itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (position == 0) { // if row is header
            holder.serialNo.setText("SN");
            holder.item_name.setText("Item");
            holder.uom.setText("UoM");
            holder.refQty.setText("Total");
            holder.qty.setText("Qty");

            // The header shows the detail panel too, so the Description and Serial No titles
            // appear above their columns.
            holder.detailPanel.setVisibility(View.VISIBLE);
            holder.item_description.setText("Description");
            holder.textSerialNo.setText("Serial No");

        } else {

            final RglinesModel eachItem = receivedItems.get(position - 1);

            // Because of the header, line positions start at 1, so the position is used as is for
            // the serial number column.
            holder.serialNo.setText(String.valueOf(position));
            holder.item_name.setText(eachItem.getProductName());
            holder.uom.setText(eachItem.getUom());
            holder.qty.setText(String.valueOf(eachItem.getQty()));
            // toString is called on the reference quantity directly, so each line needs a non-null
            // value here.
            holder.refQty.setText(eachItem.getRefQty().toString());
            holder.item_description.setText(eachItem.getDescription());
            // The detail panel shows when any of serial number, lot number or expiry date is set.
            // Only the serial number is written into it.
            boolean hasAdditionalInfo = eachItem.getSerialNo() != null || eachItem.getLotNo() != null || eachItem.getExpiryDate() != null;

            if (hasAdditionalInfo) {
                holder.detailPanel.setVisibility(View.VISIBLE);
            } else {
                holder.detailPanel.setVisibility(View.GONE);
            }
            holder.textSerialNo.setText(eachItem.getSerialNo());

            // Listeners are set again on each bind, so a recycled row reports the line it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickCallback.onItemClicked(eachItem);
                }
            });


            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clickCallback.onItemLongClick(eachItem);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one row, so a receipt with no lines still shows one row.
        return receivedItems.size() + 1; // for header row
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return HEADER_VIEW;
        else
            return super.getItemViewType(position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView serialNo, item_name, uom,
                qty, refQty, item_description;
        TextView textSerialNo, textLotNo, textExpiry;
        LinearLayout root, detailPanel;

        public MyViewHolder(View view) {

            super(view);
            serialNo = (TextView) view.findViewById(R.id.text_sn);
            item_name = (TextView) view.findViewById(R.id.text_ship_product_name);
            uom = (TextView) view.findViewById(R.id.tex_ship_uom);
            qty = (TextView) view.findViewById(R.id.text_ship_deliver_qty);
            refQty = (TextView) view.findViewById(R.id.text_ship_ref_qty);
            root = (LinearLayout) view.findViewById(R.id.root);
            detailPanel = (LinearLayout) view.findViewById(R.id.detailsPanel);
            item_description = (TextView) view.findViewById(R.id.text_product_descri);
            textSerialNo = (TextView) view.findViewById(R.id.text_tags);
            textLotNo = (TextView) view.findViewById(R.id.tex_lotNo);
            textExpiry = (TextView) view.findViewById(R.id.text_expiry);

        }

    }
}
