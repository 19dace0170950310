/*
 * Shows product lines as a list with a header row carrying the first line's product name, followed
 * by one row per line with a sequence number, quantity and optional serial, lot and expiry fields.
 * Row position p above 0 maps to list index p - 1. A tap reports the line to the click callback
 * and records the single highlighted position, then redraws every row. Checkbox state lives on
 * each line object, and the whole list goes to the checkbox callback.
 */
package com.lornevex.apps.shared.stocktake.ui;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.OnRecycelrViewItemSwipeCallback;

import java.util.List;

public class TagLinesAdapter extends RecyclerView.Adapter<TagLinesAdapter.MyViewHolder> {

    /**
     * HEADER_VIEW is returned only for position 0. Every other row gets the default type 0 from
     * the superclass, which equals ITEM_VIEW.
     */
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    private static final int ITEM_VIEW = 0;

    Context context;
    View view;
    OnRecycelrViewItemSwipeCallback callback;
    private List<? extends ProductLine> stockTakeLineModels;
    private AdapterActionCallback clickCallback;
    private AdapterCheckboxCallback checkboxCallback;
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Adapter position of the highlighted row. Rows start at 0, so -1 means no row is highlighted.
     */
    int selectedPosition = -1;
    AlertDialog dialog;

    /**
     * Keeps the caller's list itself, so checked flags written here change the caller's line
     * objects.
     */
    public TagLinesAdapter(List<? extends ProductLine> stockTakeLineModels, AdapterActionCallback action, AdapterCheckboxCallback checkboxCallback) {
        this.stockTakeLineModels = stockTakeLineModels;
        this.clickCallback = action;
        this.checkboxCallback = checkboxCallback;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView seqNo, refQty, qty, item_name;
        LinearLayout root,lotNoLayout,serialLayout,expiryLayout;
        TextView textSerialNo,textLotNo,textExpiry;
        public CheckBox checkBox;

        /**
         * i is the view type. Header holders set only item_name and root and leave the other
         * fields null, so only position 0 may use them.
         */
        public MyViewHolder(View view, int i) {
            super(view);
            if (i == HEADER_VIEW) {
                item_name = (TextView) view.findViewById(R.id.text_item_name);
                root = (LinearLayout) view.findViewById(R.id.root);
            } else {
                seqNo = (TextView) view.findViewById(R.id.text_sn);
                checkBox = (CheckBox) view.findViewById(R.id.checkbox1);
                qty = (TextView) view.findViewById(R.id.text_qty);
                refQty = (TextView) view.findViewById(R.id.text_ref_qty);
                root = (LinearLayout) view.findViewById(R.id.root);

                lotNoLayout = (LinearLayout) view.findViewById(R.id.lot_no_layout);
                serialLayout = (LinearLayout) view.findViewById(R.id.serial_layout);
                expiryLayout = (LinearLayout) view.findViewById(R.id.expiry_layout);

                textSerialNo = (TextView) view.findViewById(R.id.text_tags);
                textLotNo = (TextView) view.findViewById(R.id.text_tagValue);
                textExpiry = (TextView) view.findViewById(R.id.text_expiry);

                // The reference quantity is hidden once, when each item row is created, and
                // binding never shows it.
                refQty.setVisibility(View.GONE);
            }


        }
    }


    @Override
    public TagLinesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_row, parent, false);
            // The header reuses the product row layout with its root tinted in the primary colour.
            view.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_items_row, parent, false);
        }
        return new MyViewHolder(view, viewType);

    }

    @Override
    public void onBindViewHolder(final TagLinesAdapter.MyViewHolder holder, final int position) {
        // An empty list reports no rows, so row 0 always has a first element to read.
        if (position == 0) {
            ProductLine eachItem = stockTakeLineModels.get(0);
            holder.item_name.setText(eachItem.getProductName());
        } else {
            // Holders are recycled, so the unselected branch is needed to clear a highlight left
            // over from another position.
            if (selectedPosition == position) {
                holder.root.setSelected(true);
            } else {
                holder.root.setSelected(false);
            }
            //Passing data model to clicked listener
           final ProductLine eachItem = stockTakeLineModels.get(position - 1);
            holder.seqNo.setText(String.valueOf(position));
            holder.qty.setText(String.valueOf(eachItem.getQty()));
            // Recording the position and calling notifyDataSetChanged rebinds all rows, which
            // moves the highlight off the previously selected row.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCallback != null) {
                        clickCallback.onItemClicked(eachItem);
                    }
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });

            // Each optional field's layout is hidden only when its value is null. An empty string
            // still shows the layout.
            holder.serialLayout.setVisibility(eachItem.getSerialNo() == null ? View.GONE : View.VISIBLE);
            holder.textSerialNo.setText(eachItem.getSerialNo());

            holder.lotNoLayout.setVisibility(eachItem.getLotNo() == null ? View.GONE : View.VISIBLE);
            holder.textLotNo.setText(eachItem.getLotNo());

            holder.expiryLayout.setVisibility(eachItem.getExpiryDate() == null ? View.GONE : View.VISIBLE);
            holder.textExpiry.setText(eachItem.getExpiryDate());

            // Gives the whole row view the same click handling as root.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCallback.onItemClicked(eachItem);
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press. The line is marked checked in the model
            // only, and its box shows that state after the next rebind.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickCallback.onItemLongClick(eachItem);
                    stockTakeLineModels.get(position - 1).setChecked(true);
                    return true;
                }
            });

            // The flag is read at bind time, so rows must be rebound before a mode change shows on
            // screen.
            if (!StockTakeActivity.is_in_checkbox_mode) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            // The state is restored before the new listener is attached. An OnClickListener fires
            // only on user taps, so this does not report a change.
            holder.checkBox.setChecked(eachItem.isChecked());
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model flag follows the box after the tap. The callback gets the full
                    // list so it can collect every checked line.
                    if (((CheckBox) v).isChecked()) {
                        stockTakeLineModels.get(position - 1).setChecked(true);
                        checkboxCallback.onItemChecked(stockTakeLineModels);
                    } else {
                        stockTakeLineModels.get(position - 1).setChecked(false);
                        checkboxCallback.onItemChecked(stockTakeLineModels);
                    }
                }
            });

        }
    }

    /**
     * Clears the checked flag on every line in the model. Rows redraw only after a notify call
     * made elsewhere.
     */
    public void clearAll() {
        for (ProductLine productLine : stockTakeLineModels) {

            if (productLine.isChecked()) {
                productLine.setChecked(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header; an empty list shows no header.
        return stockTakeLineModels.isEmpty() ? 0 : stockTakeLineModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 gets the default type, so onCreateViewHolder inflates the tag
        // item row for it.
        if (position == 0) {
            return HEADER_VIEW;
        } else
            return super.getItemViewType(position);
    }




}
