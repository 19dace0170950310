/*
 * Drives a multi-select filter list that works in one of two modes, fixed by routeFilter: routes,
 * or sales reps. In both modes a row is marked selected on bind when its id matches an entry in
 * the pre-selection list. A tap flips the model's selected flag, switches the background between
 * rounded_textview2 (selected) and rounded_edittext (not selected), and reports the item to the
 * AdapterActionCallback. Selection state lives on the model objects themselves, so it lasts across
 * rebinds. A route flagged as default cannot be cleared by a tap.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {
    public RecyclerView recyclerView;
    final List<RouteModel> routeModelList = new ArrayList<>();
    /**
     * Gains a sales rep on each tap that selects it and loses it on each tap that clears it.
     */
    final List<SalesRepModel> salesRepModelList = new ArrayList<>();
    private List<RouteModel> routeModels;
    private AdapterActionCallback actionCallback;
    private final List<SalesRepModel> salesRepModel;
    /**
     * Fixed at construction; getItemCount and onBindViewHolder both branch on it, so row count and
     * row content always come from the same list.
     */
    private final boolean routeFilter;
    private final List<SalesRepModel> selectedSalesReps;
    private final List<RouteModel> selectedRoutes;

    /**
     * selectedRoutes and selectedSalesReps hold the earlier selection and are only read here, to
     * pre-mark matching rows on bind.
     */
    public FilterAdapter(List<RouteModel> routeModels, List<SalesRepModel> salesRepModel, List<RouteModel> selectedRoutes, List<SalesRepModel> selectedSalesReps, AdapterActionCallback actionCallback, boolean routeFilter) {
        this.routeModels = routeModels;
        this.actionCallback = actionCallback;
        this.salesRepModel = salesRepModel;
        this.routeFilter = routeFilter;
        this.selectedSalesReps = selectedSalesReps;
        this.selectedRoutes = selectedRoutes;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView routeName;
        public CheckBox checkBox;
        public Button btnDelete;

        public MyViewHolder(View view) {
            super(view);
            // Only the name view is looked up; the whole row view acts as the toggle and shows the
            // selection through its background.
            routeName = (TextView) view.findViewById(R.id.filterItemName);
        }
    }

    @Override
    public FilterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multi_filter, parent, false);
        return new FilterAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterAdapter.MyViewHolder holder, final int position) {
        if (routeFilter) {
            final RouteModel eachItem = routeModels.get(position);
            // Each route is matched against every pre-selected route by id; a match checks the
            // row, and the default flag is copied over. Flags are only ever set to true here,
            // never cleared.
            for (RouteModel route : selectedRoutes) {
                if (route.getRouteId() == eachItem.getRouteId()) {
                    eachItem.setIsChecked(true);
                    if (route.isDefualt()) {
                        eachItem.setDefualt(true);
                    }
                }
            }
            // Falls back to the route code when the route has no name.
            holder.routeName.setText(eachItem.getRouteName() != null ? eachItem.getRouteName() : eachItem.getCode());

            // The background is set on every bind, so a reused row view shows the state of the
            // route it now holds.
            if (eachItem.getIsChecked()) {
                holder.itemView.setBackgroundResource(R.drawable.rounded_textview2);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.rounded_edittext);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eachItem.getIsChecked()) {
                        // A checked default route ignores the tap entirely: it stays checked and
                        // the callback is not called.
                        if (!eachItem.isDefualt()) {
                            eachItem.setIsChecked(false);
                            routeModelList.remove(eachItem);
                            view.setBackgroundResource(R.drawable.rounded_edittext);
                            actionCallback.onItemClicked(eachItem);
                        }
                    } else {
                        // Checking a route changes the model and its background, then reports it;
                        // the route is not added to routeModelList.
                        eachItem.setIsChecked(true);
                        view.setBackgroundResource(R.drawable.rounded_textview2);
                        actionCallback.onItemClicked(eachItem);

                    }
                }
            });

        } else {

            final SalesRepModel eachItem = salesRepModel.get(position);
            // Shows the login user name when there is one, and the rep's name otherwise.
            holder.routeName.setText(eachItem.getLoginUserName() != null ? eachItem.getLoginUserName() : eachItem.getName());
            // A rep is marked selected when any pre-selected rep has the same bpId; as with
            // routes, this only sets the flag and never clears it.
            for (SalesRepModel salesRepModel : selectedSalesReps) {
                if (salesRepModel.getBpId() == eachItem.getBpId()) {
                    eachItem.setSelected(true);
                }
            }
            if (eachItem.isSelected()) {
                holder.itemView.setBackgroundResource(R.drawable.rounded_textview2);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.rounded_edittext);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap flips the rep's flag, keeps salesRepModelList in step, updates the
                    // background, and reports the rep in both directions.
                    if (eachItem.isSelected()) {
                        eachItem.setSelected(false);
                        salesRepModelList.remove(eachItem);
                        view.setBackgroundResource(R.drawable.rounded_edittext);
                        actionCallback.onItemClicked(eachItem);
                    } else {
                        eachItem.setSelected(true);
                        salesRepModelList.add(eachItem);
                        view.setBackgroundResource(R.drawable.rounded_textview2);
                        actionCallback.onItemClicked(eachItem);
                    }
                }
            });


        }
        // Returning true consumes the long press in both modes, so it never turns into a tap.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count comes from whichever list the mode binds, so positions stay within that
        // list.
        if (routeFilter) {
            return routeModels.size();
        } else {
            return salesRepModel.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

}
