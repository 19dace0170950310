/*
 * Lists StockTransferModel entries in route_row rows, each showing the transfer number, a 1-based
 * serial, one date and the destination warehouse. Binding reads the list given to the constructor
 * by position with no header offset, and a null list yields no rows. The recycler view is kept
 * once the adapter is attached.
 */
package com.lornevex.apps.shared.stocktransfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.stocktransfer.model.StockTransferModel;

import java.util.List;

public class StockTransferPendingListAdapter extends RecyclerView.Adapter<StockTransferPendingListAdapter.MyViewHolder> {
    private List<StockTransferModel> stockTransferModels;

    RecyclerView recyclerView;



    /**
     * Looks up the four text views once so binding only sets text; no click listener is set on the
     * row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView warehouseName, getWareh, textSlno, date, toWarehouse;

        public MyViewHolder(View view) {
            super(view);
            warehouseName = (TextView) view.findViewById(R.id.text_serial_number);
            textSlno = (TextView) view.findViewById(R.id.text_record_serial);
            date = (TextView) view.findViewById(R.id.text_route_codes);
            toWarehouse = (TextView) view.findViewById(R.id.text_towarehouseId);
        }

    }

    public StockTransferPendingListAdapter(List<StockTransferModel> stockTransferModels) {
        this.stockTransferModels = stockTransferModels;
    }



    View view;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StockTransferModel stockTransferModel= stockTransferModels.get(position);
        holder.warehouseName.setText(stockTransferModel.getStockTransferNo());
        // The serial is position plus one, so position 0 shows 1.
        holder.textSlno.setText(String.valueOf(position + 1));
        // A null destination name shows as "To WH:null" through string concatenation.
        holder.toWarehouse.setText("To WH:"+stockTransferModel.getToWarehouseName());

        // The date column prefers the transfer date and falls back to the receipt date only when
        // the transfer date is null; an empty transfer date is still shown as is.
        if(stockTransferModel.getTransferDate() != null) {
            holder.date.setText(stockTransferModel.getTransferDate());
        }
        else{
            holder.date.setText(stockTransferModel.getReceiptDate());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (stockTransferModels != null) {
            return stockTransferModels.size();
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
