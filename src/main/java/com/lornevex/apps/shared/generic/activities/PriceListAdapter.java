/*
 * Binds each PriceListModel to a row showing its name and a checkbox. On bind the checkbox
 * reflects the model's checked flag, and a tap writes the new state back into the same model
 * object before reporting the whole list to the AdapterActionCallback. The list is held by
 * reference, so the activity sees the changes in the list it passed in.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;

import java.util.List;

public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.MyViewHolder> {


    private List<PriceListModel> priceListModels;
    private static final int HEADER_VIEW = 1;
    private AdapterActionCallback callback;
    Context context;
    private AdapterCheckboxCallback checkBoxCallBack;

    public RecyclerView recyclerView;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView priceList_name;
        public CheckBox checkbox_PriceList;

        public MyViewHolder(View view) {
            super(view);
            priceList_name = (TextView) view.findViewById(R.id.row_price_list);
            checkbox_PriceList=(CheckBox)view.findViewById(R.id.chekb_price_list);
                    }
    }


    public PriceListAdapter(List<PriceListModel> priceListModels, Context context, AdapterActionCallback callback, AdapterCheckboxCallback checkBoxCallback) {
        this.priceListModels = priceListModels;
        this.context = context;
        this.callback = callback;
        this.checkBoxCallBack = checkBoxCallback;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pricelist_row, parent, false);
        if (viewType == HEADER_VIEW) {
            itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        PriceListModel priceModels=priceListModels.get(position);

      holder.priceList_name.setText(priceModels.getName());
        holder.checkbox_PriceList.setOnFocusChangeListener(null);
        // Rows are recycled, so the checkbox is reset and then set from the model; otherwise a
        // reused row could show the previous item's tick.
        holder.checkbox_PriceList.setChecked(false);

        if (priceListModels.get(position).isChecked()) {
            holder.checkbox_PriceList.setChecked(true);
        }
        else{
            holder.checkbox_PriceList.setChecked(false);
        }
        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // during binding do not write back to the model; only user taps do.
        holder.checkbox_PriceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox)v).isChecked()) {
                    priceListModels.get(position).setChecked(true);
                    // Each branch reports the full list, not just the tapped item.
                    callback.onItemClicked(priceListModels);
                }
                else  {
                     priceListModels.get(position).setChecked(false);
                    callback.onItemClicked(priceListModels);

                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per model; an empty list shows no rows.
        return priceListModels.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps a reference to the RecyclerView this adapter is attached to.
        this.recyclerView = recyclerView;
    }

}
