/*
 * Shows stock-transfer lines in items_received_row rows with the UPC, product name, unit of
 * measure, line quantity and reference quantity. The list comes from the constructors. The Context
 * constructor instead requires the context to implement ClickCallback and leaves the list null,
 * which getItemCount treats as empty. The holder's setValues writes a line's reference quantity
 * into the confirm-quantity field apart from normal binding.
 */
package com.lornevex.apps.shared.stocktransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.StockTransferLines;
import com.lornevex.apps.shared.stocktransfer.model.StocktransferLines;

import java.util.List;

public class TransferItemsAdapter extends RecyclerView.Adapter<TransferItemsAdapter.MyViewHolder> {
    private List<StocktransferLines> stockTransferLines;

    StockTransferLines quantitiesEntered;

    /**
     * A callback with no arguments that a host can hand in through a constructor; it is kept in
     * clickCallback.
     */
    public interface ClickCallback {
        void onMethodCallback();
    }


    /**
     * Looks up the row's text views once and registers itself as the click listener, whose onClick
     * does nothing.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView returnQty, scrappedQty, item_name, item_description, uom, barcode, confirmQty, total;


        public MyViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            item_name = (TextView) view.findViewById(R.id.text_product_name);
            item_description = (TextView) view.findViewById(R.id.text_product_descri);
            uom = (TextView) view.findViewById(R.id.tex_ship_uom);
            barcode = (TextView) view.findViewById(R.id.text_barcode);
            confirmQty = (TextView) view.findViewById(R.id.text_confirm_qty);
            total = (TextView) view.findViewById(R.id.text_refQty);

        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Finds text_confirm_qty again instead of using confirmQty and writes refQty there, while
         * onBindViewHolder writes qty into the same view, so whichever runs last decides what
         * shows.
         */
        public void setValues(StocktransferLines recordItem) {
            TextView t = (TextView) itemView.findViewById(R.id.text_confirm_qty);
            t.setText(String.valueOf(recordItem.getRefQty()));
        }
    }

    public TransferItemsAdapter(List<StocktransferLines> stockTransferLines) {
        this.stockTransferLines = stockTransferLines;
    }

    public TransferItemsAdapter(List<StocktransferLines> stockTransferLines, ClickCallback callback) {
        this.stockTransferLines = stockTransferLines;
        try {
            this.clickCallback = callback;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    /**
     * The context must implement ClickCallback, or the cast fails and a ClassCastException with a
     * message is thrown; the list stays null here.
     */
    public TransferItemsAdapter(Context context) {

        try {
            this.clickCallback = (TransferItemsAdapter.ClickCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }


    private TransferItemsAdapter.ClickCallback clickCallback;
    View view;

    @Override
    public TransferItemsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_received_row, parent, false);

        return new TransferItemsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TransferItemsAdapter.MyViewHolder holder, final int position) {
        final StocktransferLines stockTransferLine = stockTransferLines.get(position);
        // String.valueOf converts the UPC to text whether it is a number or an object.
        holder.barcode.setText(String.valueOf(stockTransferLine.getUpc()));
        holder.item_name.setText(stockTransferLine.getProductName());
        holder.uom.setText(stockTransferLine.getUom());
        // The confirm field gets the line quantity and the total field the reference quantity, so
        // each row shows both side by side.
        holder.confirmQty.setText(String.valueOf(stockTransferLine.getQty()));
        holder.total.setText(String.valueOf(stockTransferLine.getRefQty()));


    }

    @Override
    public int getItemCount() {
        // A null list, as left by the Context constructor, counts as empty.
        return stockTransferLines == null ? 0 : stockTransferLines.size();
    }


    AlertDialog dialog;


}
