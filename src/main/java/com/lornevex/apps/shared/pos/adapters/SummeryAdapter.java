/*
 * Binds report rows for three kinds of summary, chosen by which constructor is used: item-wise
 * totals, sales report lines or payment summaries. Each constructor sets one list and leaves the
 * others null. onBindViewHolder and getItemCount test the lists in the same fixed order, so the
 * first non-null list drives the adapter. The last row is treated as the totals row and gets a
 * tinted background; every other row is reset to transparent.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.ItemViceReportModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.pos.model.PaymentSummeryModel;
import com.lornevex.apps.shared.pos.reportModel.SalesReportModel;

import java.util.List;

public class SummeryAdapter extends RecyclerView.Adapter<SummeryAdapter.MyViewHolder> {

    private List<PaymentModel> paymentModels;
    private List<ItemViceReportModel> itemViceReportModels;
    private List<SalesReportModel> salesReportModel;
    private List<PaymentSummeryModel> paymentSummeryModels;
    private AdapterActionCallback callback;
    View view;
    Context context;

    /**
     * Holds the views of one sales_summery_row item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView serialNumber, textItemName, textTotalqty, texTotalamount,description;

        public TextView textuom;
        ImageView imageStatus;


        public MyViewHolder(View view) {
            super(view);
            serialNumber = (TextView) view.findViewById(R.id.text_serial_number);
            textItemName = (TextView) view.findViewById(R.id.text_itemname);
            textTotalqty = (TextView) view.findViewById(R.id.text_total_qty);
            texTotalamount = (TextView) view.findViewById(R.id.text_amount);
            description = (TextView) view.findViewById(R.id.text_description);
            textuom = (TextView) view.findViewById(R.id.text_uom);


            // The long press is consumed by returning true; nothing else is triggered from it.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    getAdapterPosition();
                    return true;
                }
            });
        }
    }


    /**
     * Item-wise report mode.
     */
    public SummeryAdapter(List<ItemViceReportModel> list, Context context, AdapterActionCallback callback) {
        this.itemViceReportModels = list;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Sales-report mode; only the sales report list is set.
     */
    public SummeryAdapter( List<SalesReportModel> salesReportModel, Context context) {
        this.salesReportModel = salesReportModel;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Payment-summary mode; the boolean only selects this overload and is not stored.
     */
    public SummeryAdapter(List<PaymentSummeryModel> list, Context context, boolean cashflow) {
        this.paymentSummeryModels = list;
        this.context = context;
        this.callback = callback;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_summery_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Size of the active list, used to find the last row; it stays 0 when all lists are null,
        // and then getItemCount returns 0 and no bind happens.
        int size =0;
        if (itemViceReportModels != null)
            size = itemViceReportModels.size();
        else if (salesReportModel != null)
            size = salesReportModel.size();
        else if(paymentSummeryModels != null)
            size = paymentSummeryModels.size();

        // The serial number is blank in every mode.
        holder.serialNumber.setText("");
        if (itemViceReportModels != null) {
            ItemViceReportModel model = itemViceReportModels.get(position);
            holder.textItemName.setText(model.getItemName());
            holder.textuom.setText(model.getUom());
            holder.textTotalqty.setText(model.getQty() != null ?
                    model.getQty().toString() : "");
            holder.texTotalamount.setText( model.getTotal() != null ?
                    CommonUtils.setCurrencyScale(model.getTotal()).toString() : "");
            // The unit column is made visible only in item-wise mode.
            holder.textuom.setVisibility(View.VISIBLE);
        }
        else if (salesReportModel != null) {
            SalesReportModel model = salesReportModel.get(position);
            holder.textItemName.setText(model.getPaymentType());
            holder.textTotalqty.setText(model.getOrderType());
            holder.texTotalamount.setText(CommonUtils.setCurrencyScale(model.getAmount()).toString() );
        }
        else if(paymentSummeryModels != null) {
            PaymentSummeryModel model = paymentSummeryModels.get(position);
            holder.textItemName.setText(model.getPaymentMode());
            // The middle column shows the expense type if there is one, then the payment type,
            // else nothing.
            holder.textTotalqty.setText(  model.getExpenseType()!=null?model.getExpenseType().toString():
                    model.getPaymentType() != null ? model.getPaymentType().toString() : "");
            // Amounts are shown without sign: -250.00 displays as 250.00.
            holder.texTotalamount.setText( CommonUtils.setCurrencyScale(model.getAmount()).abs().toString() );
            holder.description.setText( model.getDescription());
        }

        // The last row holds the totals
        if (position == size - 1) {
            // For example, with 5 rows this applies at position 4. Item-wise and sales-report rows
            // are bound again, and sales-report mode blanks the order-type column. Payment
            // summaries get only the tint.
            holder.itemView.setBackgroundColor(Color.argb(5, 10, 0, 0));
            holder.serialNumber.setText("");
            if (itemViceReportModels != null) {
                ItemViceReportModel model = itemViceReportModels.get(position);
                holder.textItemName.setText(model.getItemName());
                holder.textTotalqty.setText(model.getQty() != null ?
                        model.getQty().toString() : "");
                holder.texTotalamount.setText(
                        model.getTotal() != null ? CommonUtils.setCurrencyScale(model.getTotal()).toString() : "");
                holder.textuom.setText(model.getUom());
                holder.textuom.setVisibility(View.VISIBLE);
            }
            else if (salesReportModel != null) {
                SalesReportModel model = salesReportModel.get(position);
                holder.textItemName.setText(model.getPaymentType());
                holder.textTotalqty.setText("");
                holder.texTotalamount.setText(CommonUtils.setCurrencyScale(model.getAmount()).toString() );
            }
        } else {
            // This reset is needed because a recycled holder may last have been the tinted totals
            // row.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public int getItemCount() {
        // Uses the same order of checks as onBindViewHolder and returns 0 when no list was
        // supplied.
        if (itemViceReportModels != null)
            return itemViceReportModels.size();
        else if (salesReportModel != null)
            return salesReportModel.size();
        else if(paymentSummeryModels != null)
            return paymentSummeryModels.size();
        return 0;
    }

}
