/*
 * Shows the lines of one sales record as read-only rows: product name, line total, quantity, a
 * value made by CommonUtils.getDate from the unit price, and the reference quantity. The line list
 * is held by reference and read on every bind. Tapping a row does nothing.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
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
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import java.util.List;

public class QuotationListAdapter extends RecyclerView.Adapter<QuotationListAdapter.MyViewHolder> {

    /**
     * The list is read directly in onBindViewHolder and getItemCount.
     */
    private List<SalesLineModel> salesLineModels;
    private AdapterActionCallback actionCallback;
    private AdapterCheckboxCallback checkboxCallback;
    public RecyclerView recyclerView;
    public boolean deleteFlag = true;
    Context context;
    private int mSelectedItem = -1;


    private RecyclerView.Adapter mAdapter;


    /**
     * Only five views are looked up; every other field stays null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView routeName;
        public TextView routeCode;
        public TextView recordId;
        public TextView textInvoice;
        public TextView textTotal;
        public TextView textDate;
        public ImageView textinfo;
        public TextView errorMsg;
        public TextView textprintCount;
        public Button btnDelete;
        public CheckBox checkBox;
        public TextView txtPaymentType;
        public TextView salesType;
        public TextView remQty;


        public MyViewHolder(View view) {
            super(view);
            routeCode = (TextView) view.findViewById(R.id.text_record_rtcode);
            textInvoice = (TextView) view.findViewById(R.id.text_infomation);
            textTotal = (TextView) view.findViewById(R.id.text_total);
            textDate = (TextView) view.findViewById(R.id.text_date);
            remQty = (TextView) view.findViewById(R.id.remQty);
        }

    }


    public QuotationListAdapter(Context context, List<SalesLineModel> salesLineModels) {
        this.salesLineModels = salesLineModels;
        this.context = context;
        this.checkboxCallback = checkboxCallback;
    }

    @Override
    public QuotationListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quotation_list_line_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SalesLineModel eachItem = salesLineModels.get(position);


        holder.routeCode.setText(eachItem.getProductName());

        // The text_infomation view holds the line total and the text_total view holds the
        // quantity, so the view ids do not match what they show.
        holder.textInvoice.setText(String.valueOf(eachItem.getLineTotal()));
        holder.textTotal.setText(String.valueOf(eachItem.getQty()));
        holder.textDate.setText(CommonUtils.getDate(eachItem.getUnitPrice()));
        // getRefQty must be non-null, or toString throws a NullPointerException during binding.
        holder.remQty.setText(eachItem.getRefQty().toString());

        holder.textTotal.setVisibility(View.VISIBLE);

        // An empty listener still makes the row clickable, yet the tap has no effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size sets the row count.
        return salesLineModels.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the host RecyclerView, which is null until attachment.
        this.recyclerView = recyclerView;
    }


}
