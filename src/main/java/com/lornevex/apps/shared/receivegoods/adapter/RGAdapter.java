/*
 * Lists goods-receipt records in a RecyclerView and tracks which ones are ticked for group
 * actions. Whether the boxes show, and which records are ticked, come from static fields on
 * ReceivedGoodsActivity, so that activity and this adapter share the state. Ticking a box sets the
 * model's flag, updates the shared list, and reports both the full list and the ticked list
 * through AdapterCheckboxCallback. Taps and long presses on a row go to AdapterActionCallback.
 */
package com.lornevex.apps.shared.receivegoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.receivegoods.activity.ReceivedGoodsActivity;
import com.lornevex.apps.shared.receivegoods.model.RGModel;

import java.util.ArrayList;
import java.util.List;

public class RGAdapter extends RecyclerView.Adapter<RGAdapter.MyViewHolder> {

    Context context;
    /**
     * The same list object the caller passed in, so flag changes made here show up in the caller's
     * list.
     */
    public List<RGModel> RGModelList = new ArrayList<>();
    private AdapterActionCallback callback;
    AdapterCheckboxCallback checkboxCallback;
    View view;
    public RGAdapter(List<RGModel> RGModelList, Context context, AdapterActionCallback callback, AdapterCheckboxCallback checkboxCallback) {
        this.RGModelList = RGModelList;
        this.context = context;
        this.callback = callback;
        this.checkboxCallback = checkboxCallback;
        notifyDataSetChanged();
    }

    @Override
    public RGAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.document_row, parent, false);
        return new RGAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        RGModel rgModel = RGModelList.get(position);
        holder.document_no.setText(rgModel.getRecordId());
        String status = rgModel.getStatus();
        holder.row_vender_name.setText(rgModel.getVendor());
        holder.details.setText(rgModel.getNumberOfpos());
        // RecordStatus turns the status text into an icon resource.
        holder.text_status.setImageResource(RecordStatus.getStatusIcon(status));

        // Boxes show only while the activity's static checkbox-mode flag is on.
        if (!ReceivedGoodsActivity.is_in_checkbox_mode) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // Holders are recycled, so the box is set from the activity's list of ticked receipts.
        holder.checkBox.setChecked(ReceivedGoodsActivity.multychecklist.contains(rgModel));
        // Uses the position captured at bind time. Each change sets the model flag and reports the
        // whole list, then adds or removes the record in the shared list and reports that list, in
        // that order.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = ((CheckBox) view).isChecked();
                if (isChecked) {
                    RGModelList.get(position).setIsChecked(true);
                    checkboxCallback.onItemChecked(RGModelList);
                    ReceivedGoodsActivity.multychecklist.add(RGModelList.get(position));
                    checkboxCallback.onItemMultyCheck(ReceivedGoodsActivity.multychecklist);

                } else {
                    RGModelList.get(position).setIsChecked(false);
                    checkboxCallback.onItemChecked(RGModelList);
                    ReceivedGoodsActivity.multychecklist.remove(RGModelList.get(position));
                    checkboxCallback.onItemMultyCheck(ReceivedGoodsActivity.multychecklist);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return RGModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView document_no, row_vender_name, modified, details;
        public ImageView text_status;
        public CheckBox checkBox;
        public MyViewHolder(View view) {
            super(view);
            document_no = (TextView) view.findViewById(R.id.text_serial_number);
            row_vender_name = (TextView) view.findViewById(R.id.row_vender_name);
            details = (TextView) view.findViewById(R.id.textDetails);
            text_status = (ImageView) view.findViewById(R.id.text_status);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);

            // A long press reports the record, ticks its box, sets the model flag and then
            // refreshes every row. The NO_POSITION check skips holders no longer in the adapter.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        callback.onItemLongClick(RGModelList.get(position));
                        checkBox.setChecked(true);
                        RGModelList.get(position).setIsChecked(true);
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });

            // Setup a click listener on each ViewHolder via the ItemView
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition(); // gets item position
                    // NO_POSITION means the holder is no longer in the adapter, so no record is
                    // reported.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    callback.onItemClicked(RGModelList.get(position));
                }
            });
        }

    }
}
