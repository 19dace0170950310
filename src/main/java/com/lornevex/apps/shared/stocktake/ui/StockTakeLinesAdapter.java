package com.lornevex.apps.shared.stocktake.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.warehouseTransfer.WaresHouseTransferActivity;

import java.util.List;

/**
 * Lines of a stock take sheet or of a warehouse transfer, one warehouse_stockline_row each, in
 * list order (row i is line i). With isTransfer the reference (old) quantity is shown beside the
 * quantity, and the checkbox mode of WaresHouseTransferActivity applies instead of
 * StockTakeActivity's.
 */
public class StockTakeLinesAdapter extends RecyclerView.Adapter<StockTakeLinesAdapter.MyViewHolder> {

    private final List<? extends ProductLine> lines;
    private final boolean isTransfer;
    private final AdapterActionCallback clickCallback;
    private final AdapterCheckboxCallback checkboxCallback;

    public StockTakeLinesAdapter(List<? extends ProductLine> lines, boolean isTransfer,
                                 AdapterActionCallback clickCallback, AdapterCheckboxCallback checkboxCallback) {
        this.lines = lines;
        this.isTransfer = isTransfer;
        this.clickCallback = clickCallback;
        this.checkboxCallback = checkboxCallback;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productName, qty, refQty, uom, tags, serialNo, lotNo, expiry, description;
        CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox1);
            productName = (TextView) view.findViewById(R.id.text_ship_product_name);
            qty = (TextView) view.findViewById(R.id.text_ship_deliver_qty);
            refQty = (TextView) view.findViewById(R.id.text_ship_ref_qty);
            uom = (TextView) view.findViewById(R.id.tex_ship_uom);
            tags = (TextView) view.findViewById(R.id.text_tags);
            serialNo = (TextView) view.findViewById(R.id.text_sn);
            lotNo = (TextView) view.findViewById(R.id.tex_lotNo);
            expiry = (TextView) view.findViewById(R.id.text_expiry);
            description = (TextView) view.findViewById(R.id.text_product_descri);
        }
    }

    private boolean isCheckboxMode() {
        return isTransfer ? WaresHouseTransferActivity.is_in_checkbox_mode : StockTakeActivity.is_in_checkbox_mode;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.warehouse_stockline_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ProductLine line = lines.get(position);
        holder.productName.setText(line.getProductName());
        holder.qty.setText(line.getQty() != null ? line.getQty().toPlainString() : "0");
        holder.uom.setText(line.getUom());
        holder.description.setText(line.getDescription());
        holder.serialNo.setText(line.getSerialNo());
        holder.lotNo.setText(line.getLotNo());
        holder.expiry.setText(line.getExpiryDate());
        holder.tags.setText(ProductLine.formatTagsString(line.getTags()));
        if (isTransfer) {
            holder.refQty.setVisibility(View.VISIBLE);
            holder.refQty.setText(line.getRefQty().toPlainString());
        } else {
            holder.refQty.setVisibility(View.GONE);
        }

        holder.checkBox.setVisibility(isCheckboxMode() ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(line.isChecked());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line.setChecked(((CheckBox) v).isChecked());
                if (checkboxCallback != null) {
                    checkboxCallback.onItemChecked(line);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In checkbox mode a tap also toggles the line's mark; the callback decides what
                // else a tap does in that mode.
                if (isCheckboxMode()) {
                    line.setChecked(!line.isChecked());
                    holder.checkBox.setChecked(line.isChecked());
                }
                if (clickCallback != null) {
                    clickCallback.onItemClicked(line);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                line.setChecked(true);
                holder.checkBox.setChecked(true);
                if (clickCallback != null) {
                    clickCallback.onItemLongClick(line);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return lines != null ? lines.size() : 0;
    }
}
