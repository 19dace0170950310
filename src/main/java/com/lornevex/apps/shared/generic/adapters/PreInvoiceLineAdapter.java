/*
 * Shows the lines of one earlier invoice in a RecyclerView as a table whose first row is a fixed
 * header. Row 0 always gets the column titles and its own view type, and every other position p
 * shows the model at list index p-1, so the item count is one more than the list size. The list
 * passed to the constructor is held by reference as given.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.generic.database.PreviousInvoiceLines;

import java.util.ArrayList;
import java.util.List;

public class PreInvoiceLineAdapter extends RecyclerView.Adapter<PreInvoiceLineAdapter.MyViewHolder> {


    private List<OrderLinesModel> previousInvoicelineList = new ArrayList<>();
    public RecyclerView recyclerView;
    private static final int HEADER_VIEW = 1;
    int selectedPosition = -1;
    Context context;
    PreviousInvoiceLines previousInvoiceLines;


    public PreInvoiceLineAdapter(Context context, List<OrderLinesModel> prevoiusList) {
        this.previousInvoicelineList = prevoiusList;
        this.context = context;
        // selectedPosition goes from -1 to 0, which is the header position, so no data row starts
        // out selected.
        this.selectedPosition++;
        notifyDataSetChanged();

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView productName, productQty, price, totalPrice;

        public MyViewHolder(View view) {
            super(view);

            productName = view.findViewById(R.id.text_ProductName);
            productQty = view.findViewById(R.id.text_ProductQty);
            totalPrice = view.findViewById(R.id.totalAmount);
            price = view.findViewById(R.id.text_Price);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_invoice_linelist, parent, false);
        // Position 0 has its own view type, so RecyclerView pools header holders apart from data
        // holders and the header background never carries over to a recycled data row.
        if (viewType == HEADER_VIEW) {
            itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        previousInvoiceLines = new PreviousInvoiceLines(context);
        if (position == 0) {

            holder.productName.setText("Product Name");
            holder.productQty.setText("Qty");
            holder.totalPrice.setText("Total");
            holder.price.setText("Price");

        } else {
            holder.itemView.setSelected(selectedPosition == position);
            // Shifted by one because the header occupies position 0, so position 1 maps to list
            // index 0.
            OrderLinesModel orderLines = previousInvoicelineList.get(position - 1);



            holder.productName.setText(orderLines.getProductName());
            // The quantity is converted with toString(), while price and line total are passed to
            // setText as the getters return them.
            holder.productQty.setText(orderLines.getQty().toString());
            holder.price.setText(orderLines.getPrice());
            holder.totalPrice.setText(orderLines.getLineTotal());

        }
    }


    @Override
    public int getItemCount() {
        // An empty list still yields 1, so the header row is always shown.
        return previousInvoicelineList.size() + 1;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns HEADER_VIEW (1) for the header and the base adapter's default type 0 for every
        // other row; onCreateViewHolder relies on this to colour only the header.
        if (position == 0) {
            return HEADER_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }
}
