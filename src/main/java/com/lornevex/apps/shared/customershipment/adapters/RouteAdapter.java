/*
 * Lists routes as numbered rows showing a route name and code, inflated from route_row, with the
 * warehouse id view always hidden. The adapter only displays data and keeps no selection state.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.RouteModel;

import java.util.ArrayList;
import java.util.List;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.MyViewHolder> {

    /**
     * Never null after construction, because the constructor puts an empty list in place of null.
     */
    private List<RouteModel> routeModelsList;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView routeName, routeCode, textSerial, towarehouseId;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            routeName = (TextView) itemView.findViewById(R.id.text_serial_number);
            routeCode = (TextView) itemView.findViewById(R.id.text_route_codes);
            textSerial = (TextView) itemView.findViewById(R.id.text_record_serial);
            towarehouseId = itemView.findViewById(R.id.text_towarehouseId);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public RouteAdapter(List<RouteModel> routeModelsList) {
        // A null list yields an adapter with zero rows instead of a NullPointerException on the
        // first layout pass.
        if (routeModelsList == null) {
            this.routeModelsList = new ArrayList<>();
        } else {
            this.routeModelsList = routeModelsList;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RouteModel routeModelItem = routeModelsList.get(position);
        holder.routeName.setText(routeModelItem.getRouteName());
        holder.routeCode.setText(routeModelItem.getCode());
        // The serial is one-based: the first row (position 0) shows "1" and the tenth row shows
        // "10".
        holder.textSerial.setText(String.valueOf(position+1));
        // Hidden on every bind, so recycled rows never show a warehouse id in this list.
        holder.towarehouseId.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return routeModelsList != null ? routeModelsList.size() : 0;
    }
}
