/*
 * Binds stock lines into shipment_record_row rows, showing each line's id and product name, and
 * passes a tapped line to the AdapterActionCallback. The checkbox of each bound row follows the
 * static ActivitySalesRecords.is_in_checkbox_mode flag. The RecyclerView the adapter is attached
 * to is kept in the public recyclerView field.
 */
package com.lornevex.apps.shared.stockRecords.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.pos.activities.ActivitySalesRecords;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;

import java.util.List;

public class StockRecordAdapter extends RecyclerView.Adapter<StockRecordAdapter.MyViewHolder> {
    public boolean deleteFlag;
    public RecyclerView recyclerView;
    private List<StockLineModel> stockLineModels;
    private AdapterActionCallback actionCallback;
    private AdapterCheckboxCallback checkboxCallback;

    /**
     * The list and both callbacks are stored by reference, and deleteFlag starts true.
     */
    public StockRecordAdapter(List<StockLineModel> stockLineModels, AdapterActionCallback actionCallback, AdapterCheckboxCallback checkboxCallback) {
        this.deleteFlag = true;
        this.stockLineModels = stockLineModels;
        this.actionCallback = actionCallback;
        this.checkboxCallback = checkboxCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipment_record_row, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final StockLineModel eachItem = stockLineModels.get(position);
        holder.recordId.setText(String.valueOf(eachItem.getId()));
        holder.routeCode.setText(eachItem.getProductName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCallback.onItemClicked(eachItem);
            }
        });
        // Visibility is set in both branches, so a recycled row follows the mode at its latest
        // bind and not the one from its earlier use.
        if (!ActivitySalesRecords.is_in_checkbox_mode) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The attached view is stored in the public field so it can be reached through this
        // adapter.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // The count is a constant zero and does not read stockLineModels.
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Button btnDelete;
        public TextView routeName, routeCode, recordId, textInfo;
        public ImageView textinfo;
        public CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);
            routeCode = (TextView) view.findViewById(R.id.text_record_rtcode);
            recordId = (TextView) view.findViewById(R.id.text_rtrecord_id);
            textInfo = (TextView) view.findViewById(R.id.text_infomation);
            textinfo = (ImageView) view.findViewById(R.id.status_infomation);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            // The text info view is hidden once when the holder is built, and binding does not
            // change it.
            textInfo.setVisibility(View.GONE);
        }
    }


}
