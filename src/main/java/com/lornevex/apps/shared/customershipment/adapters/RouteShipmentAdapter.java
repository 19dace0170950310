/*
 * Lists route shipment records with status text, id and route name, and supports a multi-select
 * mode driven by a static flag on ActivityRouteShipmentRecords. Tapping a row reports it through
 * AdapterActionCallback, and long-pressing reports it and marks it checked. Tapping a row's
 * checkbox updates that model's checked flag, then calls AdapterCheckboxCallback twice: first with
 * the whole list, then with the multyselect list. Checkbox visibility is read only in
 * onBindViewHolder, so it changes only when rows are rebound.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.activities.ActivityRouteShipmentRecords;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;

import java.util.ArrayList;
import java.util.List;

public class RouteShipmentAdapter extends RecyclerView.Adapter<RouteShipmentAdapter.MyViewHolder> {
    private List<RouteModel> routeModelsList;
    private final AdapterActionCallback callback;
    private AdapterCheckboxCallback checkboxCallback;
    public RecyclerView recyclerView;
    /**
     * Picks made through row checkboxes, in order: a tick appends the model and an untick removes
     * its first equal entry; a long-press does not change it.
     */
    public List<RouteModel> multyselect = new ArrayList<>();
    public String recordId;
    public Customer customer;
    public Context context;

    public RouteShipmentAdapter(List<RouteModel> routeModelsList, AdapterActionCallback callback, AdapterCheckboxCallback checkboxCallback) {
        this.routeModelsList = routeModelsList;
        this.callback = callback;
        this.checkboxCallback = checkboxCallback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipment_record_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RouteModel eachItem = routeModelsList.get(position);
        holder.textInfo.setText(eachItem.getOrderStatus());
        holder.recordId.setText(String.valueOf(eachItem.getId()));
        holder.routeCode.setText(eachItem.getRouteName());
        // Replaces the listener the holder's constructor set, so row taps go to the callback with
        // this row's model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClicked(eachItem);
            }
        });

        if (!ActivityRouteShipmentRecords.is_in_checkbox_mode) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // Restores the tick from the model on every bind; because the handler below is an
        // OnClickListener, this programmatic setChecked does not fire it.
        holder.checkBox.setChecked(eachItem.getIsChecked());
        holder.grandTotal.setVisibility(View.GONE);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already flipped when onClick runs, so isChecked() is the new
                // value: a tick sets the model flag, reports the full list, then adds the model to
                // multyselect and reports that list.
                if (((CheckBox) view).isChecked()) {
                    routeModelsList.get(position).setIsChecked(true);
                    checkboxCallback.onItemChecked(routeModelsList);
                    multyselect.add(routeModelsList.get(position));
                    checkboxCallback.onItemMultyCheck(multyselect);
                } else {
                    routeModelsList.get(position).setIsChecked(false);
                    checkboxCallback.onItemChecked(routeModelsList);
                    multyselect.remove(routeModelsList.get(position));
                    checkboxCallback.onItemMultyCheck(multyselect);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return routeModelsList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView routeName, routeCode, grandTotal, recordId, textInfo;
        public CheckBox checkBox;
        public Button btnOpen, btnDelete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            routeCode = (TextView) itemView.findViewById(R.id.text_record_rtcode);
            recordId = itemView.findViewById(R.id.text_rtrecord_id);
            textInfo = itemView.findViewById(R.id.text_infomation);
            checkBox = itemView.findViewById(R.id.checkbox);
            grandTotal = itemView.findViewById(R.id.text_total);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // getAdapterPosition() returns NO_POSITION while the holder is not tied to a
                    // current item, so each list access is guarded to avoid get(-1).
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        callback.onItemLongClick(routeModelsList.get(position));
                    }
                    // The checkbox is ticked even when the position is unknown, but the model flag
                    // is set only when it is known.
                    checkBox.setChecked(true);
                    if (position != RecyclerView.NO_POSITION) {
                        routeModelsList.get(position).setIsChecked(true);
                    }
                    return true;
                }
            });
        }

        @Override
        public void onClick(View view) {
        }
    }
}
