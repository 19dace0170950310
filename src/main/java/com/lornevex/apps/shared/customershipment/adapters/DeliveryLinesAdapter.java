/*
 * Lists order lines with the quantity still open for delivery or for invoicing, one row per line
 * and no header, so position p shows element p with serial number p+1. isInvoice is fixed at
 * construction. It decides whether the open quantity is ordered minus invoiced or ordered minus
 * delivered, and whether the reference-quantity column is visible. Each row also shows the product
 * name with a free-item suffix, UoM, description, tags, and a detail panel shown only when the
 * line has serial, lot or expiry data.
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
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.models.BasicProduct;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DeliveryLinesAdapter extends RecyclerView.Adapter<DeliveryLinesAdapter.MyViewHolder> {
    private static final int HEADER_VIEW = 1;
    public RecyclerView recyclerView;
    Context context;
    ShipmentLines shipmentLines;
    List<OrderLinesModel> orderLinesModel = new ArrayList<>();
    /**
     * Chooses the invoice mode for both the column visibility set in each holder and the quantity
     * maths in onBindViewHolder.
     */
    boolean isInvoice;


    /**
     * Stores the caller's list itself, so the rows follow that list; a changed list shows only
     * after a notify call made from outside.
     */
    public DeliveryLinesAdapter(List<OrderLinesModel> orderLinesModel, boolean isInvoice) {
        this.orderLinesModel = orderLinesModel;
        this.isInvoice = isInvoice;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView serialNo;
        TextView item_name;
        TextView item_description;
        TextView uom;
        TextView qty;
        TextView refQty;
        TextView unitPrice;
        LinearLayout detailPanel;
        TextView textTags;

        public MyViewHolder(View view) {
            super(view);
            serialNo = (TextView) view.findViewById(R.id.text_sn);
            item_name = (TextView) view.findViewById(R.id.text_ship_product_name);
            item_description = (TextView) view.findViewById(R.id.text_product_descri);
            uom = (TextView) view.findViewById(R.id.tex_ship_uom);
            qty = (TextView) view.findViewById(R.id.text_ship_deliver_qty);
            refQty = (TextView) view.findViewById(R.id.text_ship_ref_qty);
            unitPrice = (TextView) view.findViewById(R.id.text_unit_price);
            detailPanel = (LinearLayout) view.findViewById(R.id.detailsPanel);
            item_description = view.findViewById(R.id.text_product_descri);
            textTags = (TextView) view.findViewById(R.id.text_tags);
            // INVISIBLE, unlike GONE, keeps the column's width, so the other columns stay in the
            // same places in both modes.
            if (isInvoice) {
                refQty.setVisibility(View.VISIBLE);
            } else {
                refQty.setVisibility(View.INVISIBLE);
            }

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shipment_items_row, parent, false);
        if (viewType == HEADER_VIEW) {
            view.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final OrderLinesModel model = orderLinesModel.get(position);
        // Positions start at 0, so the first line is shown with serial number 1.
        holder.serialNo.setText(String.valueOf(position + 1));
        // Free items keep their product name with " FreeItem" appended so they can be told apart
        // in the list.
        if (model.isFreeItem()) {
            holder.item_name.setText(model.getProductName() + " FreeItem");
        } else {
            holder.item_name.setText(model.getProductName());
        }

        holder.uom.setText(model.getUom());
        // In invoice mode the Total column shows the invoiced quantity and Qty shows what is still
        // to invoice: ordered 10 and invoiced 4 shows 4 and 6.
        if (isInvoice) {
            holder.refQty.setText(model.getQtyInvoiced().toString());
            BigDecimal lineQty = model.getQty().subtract(model.getQtyInvoiced());
            holder.qty.setText(lineQty.toString());
        } else {
            // In delivery mode Qty is ordered minus delivered, so 10 ordered and 3 delivered shows
            // 7; the Total column is not set because it is hidden in this mode.
            BigDecimal lineQty = model.getQty().subtract(model.getQtyDelivered());
            holder.qty.setText(lineQty.toString());
        }
        // The price column is always cleared, so a reused row never keeps an old value.
        holder.unitPrice.setText("");
        holder.item_description.setText(model.getDescription());
        boolean areDetailsAvailable = (model.getSerialNo() != null || model.getLotNo() != null || model.getExpiryDate() != null);
        // The panel is shown when any of serial number, lot number or expiry date is set, and
        // takes no space otherwise.
        holder.detailPanel.setVisibility(areDetailsAvailable ? View.VISIBLE : View.GONE);
        holder.textTags.setText(BasicProduct.formatTagsString(model.getTags()));
        // Tags are hidden when the line has none, so the row does not show an empty tag field.
        holder.textTags.setVisibility(model.getTags() == null ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Returning true consumes the long press, so the normal click listener does not also run.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per order line; an empty list shows no rows.
        return orderLinesModel.size();
    }

    /**
     * Keeps the RecyclerView this adapter is attached to in the public field, so callers can reach
     * it from the adapter.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
