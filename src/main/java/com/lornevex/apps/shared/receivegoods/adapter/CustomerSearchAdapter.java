/*
 * Supplies customer rows to an auto-complete text view and narrows them by what the user types.
 * ArrayAdapter keeps the list given to the constructor as its backing list, so the filter's clear
 * and add calls rewrite that same list, and getView, which reads customerModelList, shows the
 * current matches. tempItems keeps the full starting set, so each search looks at every customer
 * rather than only at the last results. Matching runs on the customer code, while the text put
 * into the field is the customer name.
 */
package com.lornevex.apps.shared.receivegoods.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.CustomerModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchAdapter extends ArrayAdapter<CustomerModel> {

    List<CustomerModel> customerModelList = null;
    Context context;
    int layoutResourceId;
    List<CustomerModel> tempItems, suggestions;

    public CustomerSearchAdapter(Context context, int layoutResourceId, List<CustomerModel> customersList) {
        super(context, layoutResourceId, customersList);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        // tempItems is a copy of the list passed in. The filter searches this list.
        this.tempItems = new ArrayList<>(customersList);
        this.customerModelList = customersList;
        // The filter replaces this list with a new one on every run.
        this.suggestions = new ArrayList<>();
    }

    /**
     * Reuses the row's SearchHolder through the view tag, so findViewById runs only when a row is
     * first inflated. The context must be an Activity for the inflater cast to work.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SearchHolder holder = null;
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new CustomerSearchAdapter.SearchHolder();
            holder.txtTitle = row.findViewById(R.id.scan_lv_item_tv);
            row.setTag(holder);
        } else {
            holder = (CustomerSearchAdapter.SearchHolder) row.getTag();
        }

        CustomerModel model = customerModelList.get(position);
        holder.txtTitle.setText(model.getCustomerName());
        // The row has no view for the code, so the holder looks none up and txtVendorCode stays null.
        if (holder.txtVendorCode != null) {
            holder.txtVendorCode.setText(model.getCustomerCode());
        }

        return row;
    }


    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * As with any android.widget.Filter, performFiltering runs on a worker thread and
     * publishResults runs on the main thread.
     */
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((CustomerModel) (resultValue)).getCustomerName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive substring test on the customer code: typing "ab"
            // matches the codes "AB12" and "XAB", whatever the names are.
            if (constraint != null) {
                // A new list each run so results from an earlier query do not build up.
                suggestions = new ArrayList<>();
                for (CustomerModel vendor : tempItems) {
                    if (vendor.getCustomerCode().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(vendor);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with count 0, which publishResults treats
                // as no change.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<CustomerModel> filterList = (ArrayList<CustomerModel>) results.values;
            // With no matches the shown list stays as it was. Otherwise it is cleared and refilled
            // with the matches, in tempItems order.
            if (results != null && results.count > 0) {
                clear();
                for (CustomerModel modelList : filterList) {
                    add(modelList);
                    notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Holds the row's views so they are looked up once per inflated row.
     */
    static class SearchHolder {
        TextView txtTitle;
        TextView txtVendorCode;
    }
}
