/*
 * Shows shipment lines in a list that starts with one header row, so position 0 is the header and
 * each later position p shows element p-1 of receivedItems. getItemViewType marks position 0 as
 * HEADER_VIEW, onCreateViewHolder gives that row the primary background colour, and
 * onBindViewHolder fills it with fixed column captions. Item rows show name, UoM, quantities,
 * description and tags, and pass the bound line to the AdapterActionCallback on click or long
 * click. setData swaps in a new list and redraws every row.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.BasicProduct;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;

import java.util.List;

public class DeliveryItemsAdapter extends RecyclerView.Adapter<DeliveryItemsAdapter.MyViewHolder> {
    /**
     * HEADER_VIEW is returned for position 0 only; every other position takes the base adapter's
     * default view type.
     */
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    private static final int ITEM_VIEW = 0;
    Context context;
    UomConversion uomConversion;
    View view;
    String RECORD_ID;
    AdapterActionCallback clickCallback;
    private List<ShipmentLinesModel> receivedItems;

    /**
     * Keeps the given list itself, not a copy, and redraws all rows, so later changes made to that
     * list show only after another notify.
     */
    public void setData(List<ShipmentLinesModel> receivedItems) {
        this.receivedItems = receivedItems;
        notifyDataSetChanged();
    }

    public DeliveryItemsAdapter(List<ShipmentLinesModel> receivedItems, Context context, AdapterActionCallback clickCallback) {
        this.receivedItems = receivedItems;
        this.clickCallback = clickCallback;
        this.context=context;
        notifyDataSetChanged();
    }

    private void setupDb(Context context, String record_id) {
        uomConversion = new UomConversion(context);
        RECORD_ID = record_id;
    }

    /**
     * Caches the views of one shipment_items_row so binding does not look them up again on each
     * scroll.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView serialNo;
        public TextView item_name;
        public TextView uom;
        public TextView qty;
        public TextView refQty;
        LinearLayout root;
        LinearLayout detailPanel;
        public TextView item_description;
        TextView textTags;

        public MyViewHolder(View view) {
            super(view);
            serialNo = (TextView) view.findViewById(R.id.text_sn);
            item_name = (TextView) view.findViewById(R.id.text_ship_product_name);
            uom = (TextView) view.findViewById(R.id.tex_ship_uom);
            qty = (TextView) view.findViewById(R.id.text_ship_deliver_qty);
            refQty = (TextView) view.findViewById(R.id.text_ship_ref_qty);
            root = view.findViewById(R.id.root);
            detailPanel=view.findViewById(R.id.detailsPanel);
            item_description =view.findViewById(R.id.text_product_descri);
            textTags=(TextView)view.findViewById(R.id.text_tags);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shipment_items_row, parent, false);
        // The colour is set once, when the view is created; the separate view type keeps header
        // views from being reused for item rows, so item rows never take on this colour.
        if(viewType==HEADER_VIEW){
            view.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The header row takes fixed captions in place of data, one for each column that item rows
        // fill.
        if (position == 0) {
            holder.serialNo.setText("SN");
            holder.item_name.setText("Item");
            holder.uom.setText("UoM");
            holder.refQty.setText("Total");
            holder.qty.setText("Qty");
            // The detail panel is forced visible in the header so the Description and Serial No
            // captions always show.
            holder.detailPanel.setVisibility(View.VISIBLE);
            holder.item_description.setText("Description");
            holder.textTags.setText("Serial No");
        } else {
            // The header shifts the data by one: position 3 reads index 2, and 3 is shown as its
            // serial number.
            final ShipmentLinesModel eachItem = receivedItems.get(position-1);
            holder.serialNo.setText(String.valueOf(position));
            holder.item_name.setText(eachItem.getProductName());
            holder.uom.setText(eachItem.getUom());
            holder.qty.setText(String.valueOf(eachItem.getQty()));
            // getRefQty must not be null here, since toString is called on it directly.
            holder.refQty.setText(eachItem.getRefQty().toString());
            holder.item_description.setText(eachItem.getDescription());
            // The panel is shown when the line has any of serial number, lot number or expiry
            // date, and hidden with GONE otherwise so it takes no space.
            boolean areDetailsAvailable= (eachItem.getSerialNo() != null || eachItem.getLotNo() != null || eachItem.getExpiryDate() != null);
            holder.detailPanel.setVisibility(areDetailsAvailable ? View.VISIBLE : View.GONE);
            holder.textTags.setText(BasicProduct.formatTagsString(eachItem.getTags()));
            // Listeners are set again on every bind and capture this bind's line, so a reused row
            // view reports the line it now shows.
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
                    // Returning true consumes the long press, so a normal click does not also fire
                    // after it.
                    return true;
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still yields one row.
        return receivedItems.size() + 1;
    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }
}
