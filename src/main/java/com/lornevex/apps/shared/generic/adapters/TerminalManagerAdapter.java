/*
 * Lists terminals by name and hands a tapped row's TerminalManagerResponse to the
 * AdapterActionCallback given to the constructor.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.TerminalManagerResponse;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;

import java.util.List;

public class TerminalManagerAdapter extends RecyclerView.Adapter<TerminalManagerAdapter.myHolder> {
    /**
     * Holds the caller's list reference, so the caller must notify the adapter after changing it.
     */
    List<TerminalManagerResponse> modelList;

    AdapterActionCallback adapterActionCallback;

    public TerminalManagerAdapter(List<TerminalManagerResponse> models, AdapterActionCallback adapterActionCallback) {
        modelList = models;
        this.adapterActionCallback = adapterActionCallback;
    }

    @Override
    public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.terminal_manager_row_item, parent, false);
        return new myHolder(view);
    }

    @Override
    public void onBindViewHolder(myHolder holder, int position) {
        TerminalManagerResponse model = modelList.get(position);
        // A null entry skips binding, so a recycled row keeps the name and click listener of the
        // item it showed before.
        if (model != null) {
            holder.tvName.setText(model.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is used without a null check, so clicks need a non-null
                    // callback from the constructor.
                    adapterActionCallback.onItemClicked(model);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A size of 0 or more is returned as it is, so this equals modelList.size(); a null list
        // is not allowed here.
        return modelList.size() > 0 ? modelList.size() : 0;
    }

    public static class myHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public myHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
