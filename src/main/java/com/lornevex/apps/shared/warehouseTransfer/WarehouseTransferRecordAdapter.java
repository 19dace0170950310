/*
 * Lists warehouse transfer records under a header row and reports taps, long presses and checkbox
 * changes back to the owning activity. Position 0 is the header and position p binds record p-1,
 * showing its id, status icon, destination warehouse id and the current profile's user name. A tap
 * moves the highlight and calls onItemClicked. A long press highlights and checks the row and
 * calls onItemLongClick. Checkbox taps update the record's checked flag and pass the whole list to
 * onItemChecked. Checkbox visibility follows the static
 * StockTakeRecordsActivity.is_in_checkbox_mode flag, read on each bind, so a mode change shows
 * only after the rows are rebound.
 */
package com.lornevex.apps.shared.warehouseTransfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.stocktake.ui.StockTakeRecordsActivity;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;

import java.util.List;

public class WarehouseTransferRecordAdapter extends RecyclerView.Adapter<WarehouseTransferRecordAdapter.MyViewHolder> {


    public boolean deleteFlag = true;
    AdapterActionCallback adapterActionCallback;
    public boolean isWarehouseTransfer;
    public RecyclerView recyclerView;
    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    private AdapterActionCallback clickCallback;
    private AdapterCheckboxCallback checkboxCallback;
    private List<RecordModel> recordModels;
    /**
     * Adapter position of the highlighted row; 0 is the header, so no data row is highlighted
     * until one is tapped.
     */
    private int selectedPosition;
    public String recordId;
    public Context context;

    /**
     * The same activity is stored as context and as all three callbacks, so
     * WareTransferRecordActivity must implement both AdapterActionCallback and
     * AdapterCheckboxCallback.
     */
    public WarehouseTransferRecordAdapter(List<RecordModel> recordModels,
                                          WareTransferRecordActivity activity, WareTransferRecordActivity callback,
                                          boolean warehouseTransfer) {
        this.recordModels = recordModels;
        this.context = activity;
        this.adapterActionCallback = callback;
        this.clickCallback = callback;
        this.checkboxCallback = callback;
        this.isWarehouseTransfer = warehouseTransfer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stock_record_row, parent, false);
        if (viewType == HEADER_VIEW) {
            view.setBackgroundResource(R.color.colorPrimary);
        }
        // A freshly inflated view has no parent, so getRootView returns the inflated row itself.
        return new MyViewHolder(view.getRootView());
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Row 0 is the header; data rows are shifted by one
        if (position == 0) {
            holder.serialNo.setText("SN");
            holder.sheetName.setText("Sheet Name");
            holder.date.setText("Date");
            // Only the header forces textstatus visible; data rows leave it as the layout inflates
            // it.
            holder.textstatus.setVisibility(View.VISIBLE);

        } else {
            // selectedPosition starts at 0, the header, so no data row is highlighted at first.
            // Holders are recycled, so the box is set from the record's checked flag.
            holder.checkBox.setChecked(recordModels.get(position - 1).isChecked());
            if (selectedPosition == position) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }

            final RecordModel rec = recordModels.get(position - 1);

            // The serial column shows the record id; sheet name and date are blanked for data
            // rows.
            holder.serialNo.setText(String.valueOf(rec.getId()));
            holder.sheetName.setText("");

            holder.date.setText("");
            holder.status.setImageResource(RecordStatus.getStatusIcon(rec.getStatus()));
            holder.detailPanel.setVisibility(View.VISIBLE);
            // Shows the raw destination warehouse id, not a name.
            holder.textWarehouse.setText(String.valueOf(rec.getToWarehouseId()));
            // Every row shows the currently selected profile's user name, not a per-record value.
            holder.textUser.setText(AppController.getInstance().getSelectedProfile().getUserName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position, and
                    // notifyDataSetChanged rebinds every row so the old highlight is cleared and
                    // the new one is set.
                    selectedPosition = holder.getAdapterPosition();
                    if (clickCallback != null) {
                        clickCallback.onItemClicked(rec);
                    }
                    notifyDataSetChanged();
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The long press highlights the row, sets the record's checked flag and ticks
                    // the box, then rebinds all rows; it does not call checkboxCallback.
                    selectedPosition = position;
                    if (clickCallback != null) {
                        clickCallback.onItemLongClick(rec);
                    }
                    recordModels.get(position - 1).setChecked(true);
                    holder.checkBox.setChecked(true);
                    notifyDataSetChanged();
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
            // Read on every bind, so toggling the static flag needs a notifyDataSetChanged before
            // boxes appear or hide.
            if (!StockTakeRecordsActivity.is_in_checkbox_mode) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }

            // An OnClickListener fires only on user taps, so the programmatic setChecked calls
            // during binding and long press are never reported as checkbox changes.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((CheckBox) view).isChecked()) {
                        recordModels.get(position - 1).setChecked(true);
                        if (checkboxCallback != null) {
                            // The callback gets the full list rather than the changed record, so
                            // the receiver must scan the checked flags itself.
                            checkboxCallback.onItemChecked(recordModels);
                        }
                    } else {
                        recordModels.get(position - 1).setChecked(false);
                        if (checkboxCallback != null) {
                            checkboxCallback.onItemChecked(recordModels);
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the header; an empty list yields the header
        // alone.
        return recordModels != null ? recordModels.size() + 1 : 0;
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
     * Replaces the list and rebinds; selectedPosition is kept, so the same row index stays
     * highlighted if it still exists.
     */
    public void swapDataSet(List<RecordModel> recordModels) {
        this.recordModels = recordModels;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView serialNo, sheetName, date, textWarehouse, textstatus, textUser;
        LinearLayout detailPanel;
        ImageView status;
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            serialNo = (TextView) itemView.findViewById(R.id.text_sn);
            sheetName = (TextView) itemView.findViewById(R.id.text_sheetname);
            status = (ImageView) itemView.findViewById(R.id.text_status);
            textstatus = (TextView) itemView.findViewById(R.id.textstatus);
            date = (TextView) itemView.findViewById(R.id.text_date);
            detailPanel = (LinearLayout) itemView.findViewById(R.id.detailsPanel);
            textWarehouse = (TextView) itemView.findViewById(R.id.text_warehouse);
            textUser = (TextView) itemView.findViewById(R.id.text_user);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }
}
