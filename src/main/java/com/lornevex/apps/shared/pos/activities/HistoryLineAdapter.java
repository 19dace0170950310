/*
 * Binds a list of HistoryLineModel rows to RecyclerView items inflated from the history_line
 * layout, showing product name, line total and quantity for each row. onCreateViewHolder inflates
 * a row and, when the view type equals HEADER_VIEW, paints its root with the primary colour.
 * onBindViewHolder then fills that holder's three text views from the model at the same position.
 * The adapter keeps the caller's list by reference, so its count and contents follow whatever that
 * list holds when the RecyclerView asks.
 */
package com.lornevex.apps.shared.pos.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;

import java.util.List;

class HistoryLineAdapter   extends RecyclerView.Adapter<HistoryLineAdapter.MyViewHolder> {

    private List<HistoryLineModel> historyLineDtos;
    Context context;
    boolean showLines = false;
    String status;
    public RecyclerView recyclerView;
    View oldView;
    private static final int HEADER_VIEW = 1;
    int selectedPosition;


    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView productName, amount,totalQty;



        public MyViewHolder(View view) {
            super(view);
            // The three views are looked up once per holder, so binding a recycled row only sets
            // text and never searches the layout again.
            productName = (TextView) view.findViewById(R.id.productName);
            amount = (TextView) view.findViewById(R.id.amount);
            totalQty = (TextView) view.findViewById(R.id.totalQty);

        }
    }
    public HistoryLineAdapter(List<HistoryLineModel> historyLineModel, Context context ) {
        this.historyLineDtos = historyLineModel;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_line, parent, false);

        // Only the view type decides the header look; the row content bound later is the same as
        // for any other row.
        if(viewType==HEADER_VIEW){
            View root=itemView.findViewById(R.id.root);
            root.setBackgroundResource(R.color.colorPrimary);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        HistoryLineModel historyLine= historyLineDtos.get(position);

        holder.productName.setText(historyLine.getProductName());
        // toString is called directly on the line total and on the quantity, so each model must
        // carry non-null values for both or binding throws a NullPointerException.
        holder.amount.setText(historyLine.getLineTotal().toString());
        holder.totalQty.setText(historyLine.getQuantity().toString());

    }

    @Override
    public int getItemCount() {
        return historyLineDtos.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the RecyclerView this adapter is attached to in a public field so outside code can
        // reach it through the adapter.
        this.recyclerView = recyclerView;
    }

}
