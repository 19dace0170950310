/*
 * Lists stock-take records in a RecyclerView with a fixed header row at position 0, so adapter
 * position p shows record p - 1. A tap marks its row as selected and hands the record to the click
 * callback. A long press also ticks the record's checked flag. The checkboxes appear only while
 * the static flag StockTakeRecordsActivity.is_in_checkbox_mode is set; ticking one updates the
 * record's flag and passes the whole list to the checkbox callback.
 */
package com.lornevex.apps.shared.stocktake.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.stocktake.model.StockTakeRecord;

import java.util.List;

public class StockRecordAdapter extends RecyclerView.Adapter<StockRecordAdapter.MyViewHolder> {

    /**
     * Set when the adapter is attached to a RecyclerView.
     */
    public RecyclerView recyclerView;
    public boolean deleteFlag = true;
    public List<StockTakeRecord> stockRecordModels;
    /**
     * Adapter position of the highlighted row. It starts at 0, the header, so no data row is
     * highlighted at first.
     */
    private int selectedPosition;
    private AdapterActionCallback clickCallback;
    private AdapterCheckboxCallback checkboxCallback;

    /**
     * Only HEADER_VIEW is returned explicitly. Other rows use the default type from RecyclerView,
     * which is 0 and so equals ITEM_VIEW.
     */
    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;

    public StockRecordAdapter(List<StockTakeRecord> stockRecordModels, AdapterActionCallback clickCallback, AdapterCheckboxCallback checkboxCallback) {
        this.stockRecordModels = stockRecordModels;
        this.clickCallback = clickCallback;
        this.checkboxCallback = checkboxCallback;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView serialNo;
        TextView sheetName;
        ImageView status;
        TextView textstatus;
        TextView date;
        LinearLayout detailPanel;
        TextView textWarehouse;
        TextView textUser;
        TextView textCategory;
        CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);
            serialNo = (TextView) view.findViewById(R.id.text_sn);
            sheetName = (TextView) view.findViewById(R.id.text_sheetname);
            status = view.findViewById(R.id.text_status);
            textstatus = view.findViewById(R.id.textstatus);
            date = view.findViewById(R.id.text_date);
            detailPanel = view.findViewById(R.id.detailsPanel);
            textWarehouse = view.findViewById(R.id.text_warehouse);
            textUser = view.findViewById(R.id.text_user);
            textCategory = view.findViewById(R.id.text_category);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stock_record_row, parent, false);
        // The header uses the same row layout as the data rows and differs only in this background
        // colour and in the texts bound to it.
        if (viewType == HEADER_VIEW)
            itemView.setBackgroundResource(R.color.colorPrimary);

        return new MyViewHolder(itemView.getRootView());
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The header row only gets column titles; it has no click, long-press or checkbox
        // listeners.
        if (position == 0) {
            holder.serialNo.setText("SN");
            holder.sheetName.setText("Sheet Name");
            holder.date.setText("Date");
            holder.textstatus.setVisibility(View.VISIBLE);

        } else {
            // selectedPosition starts at 0, which is the header, so no data row is selected at
            // first. Holders are recycled, so the box is set from the record's checked flag and
            // rows that are not selected are reset.
            holder.checkBox.setChecked(stockRecordModels.get(position - 1).getIsChecked());
            if (selectedPosition == position) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }

            final StockTakeRecord eachItem = stockRecordModels.get(position - 1);

            holder.serialNo.setText(String.valueOf(eachItem.getId()));
            holder.sheetName.setText(eachItem.getSheetName());
            holder.date.setText(eachItem.getStockTakeDate() != null ? CommonUtils.getDate(eachItem.getStockTakeDate()) : null);
            holder.status.setImageResource(RecordStatus.getStatusIcon(eachItem.getStatus()));
            holder.detailPanel.setVisibility(View.VISIBLE);
            holder.textWarehouse.setText(eachItem.getWarehouseName());
            holder.textUser.setText(eachItem.getUserName());
            holder.textCategory.setText(eachItem.getCategory() != null ? eachItem.getCategory().getName() : "");


            // Reads the holder's current adapter position at click time, then redraws all rows so
            // the highlight moves to the tapped row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = holder.getAdapterPosition();
                    if (clickCallback != null) {
                        clickCallback.onItemClicked(eachItem);
                    }
                    notifyDataSetChanged();

                }
            });

            // Uses the position captured when the row was bound. It ticks the record and the box,
            // then redraws every row.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    selectedPosition = position;
                    if (clickCallback != null) {
                        clickCallback.onItemLongClick(eachItem);
                    }

                    stockRecordModels.get(position - 1).setIsChecked(true);
                    holder.checkBox.setChecked(true);
                    notifyDataSetChanged();
                    return true;
                }
            });

            // The flag is read at bind time, so a change to it shows only after the rows are bound
            // again.
            if(!StockTakeRecordsActivity.is_in_checkbox_mode){
                holder.checkBox.setVisibility(View.GONE);
            }else{
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            // Writes the tick state back to the record at position - 1 and passes the whole list,
            // not just the one record, to the checkbox callback.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (((CheckBox) view).isChecked() == true) {
                        stockRecordModels.get(position - 1).setIsChecked(true);
                        checkboxCallback.onItemChecked(stockRecordModels);

                    } else {
                        stockRecordModels.get(position - 1).setIsChecked(false);
                        checkboxCallback.onItemChecked(stockRecordModels);
                    }
                }
            });
        }
    }

    /**
     * Adds one row for the header: three records give four rows. A null list gives 0 rows, so no
     * header is shown either.
     */
    @Override
    public int getItemCount() {
        if (stockRecordModels != null) {
            return stockRecordModels.size() + 1;
        }
        return 0;

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Replaces the list reference and redraws every row; the old selected position is kept.
     */
    public void swapDataSet(List<StockTakeRecord> dataSet) {
        this.stockRecordModels = dataSet;
        notifyDataSetChanged();
    }
}
