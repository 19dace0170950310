/*
 * Lists WarehouseModel entries in route_row rows, each showing a 1-based serial and the warehouse
 * name. Binding reads by position from the list given to the constructor, and a null list gives
 * zero rows. A ClickCallback may be passed in and is stored, and the recycler view is kept once
 * the adapter is attached.
 */
package com.lornevex.apps.shared.stocktransfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.WarehouseModel;

import java.util.List;

public class WarehouseAdapter extends RecyclerView.Adapter<WarehouseAdapter.MyViewHolder> {
    private List<WarehouseModel> warehouseModel;

    RecyclerView recyclerView;

    /**
     * A callback with no arguments that the second constructor stores in clickCallback.
     */
    public interface ClickCallback {
        void onMethodCallback();
    }


    /**
     * Looks up the name and serial views once so binding only sets text; no click listener is set
     * on the row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView warehouseName, getWareh, textSlno;

        public MyViewHolder(View view) {
            super(view);
            warehouseName = (TextView) view.findViewById(R.id.text_serial_number);
            textSlno = (TextView) view.findViewById(R.id.text_record_serial);
        }
    }

    public WarehouseAdapter(List<WarehouseModel> warehouseModel) {
        this.warehouseModel = warehouseModel;
    }

    /**
     * Stores the callback next to the list.
     */
    public WarehouseAdapter(List<WarehouseModel> warehouseModel, ClickCallback callback) {
        this.warehouseModel = warehouseModel;
        try {
            this.clickCallback = callback;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    private ClickCallback clickCallback;
    View view;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position indexes the list directly, with no header row.
        WarehouseModel warehouseModelItem = warehouseModel.get(position);
        holder.warehouseName.setText(warehouseModelItem.getWarehouseName());
        // The serial is position plus one, so the third warehouse shows 3.
        holder.textSlno.setText(String.valueOf(position+1));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (warehouseModel != null) {
            return warehouseModel.size();

        }
        return 0;
    }


    /**
     * Keeps a reference to the RecyclerView this adapter is attached to.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

    }


}
