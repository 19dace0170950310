package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.pos.model.PaymentSummeryModel;

import java.util.List;

/**
 * Shows a header row at position 0 followed by one row per summary entry, so adapter positions run
 * one ahead of list indexes.
 */
public class PaymentSSummeryAdapter extends RecyclerView.Adapter<PaymentSSummeryAdapter.MyViewHolder> {

    private List<PaymentSummeryModel> paymentSummeryModels;
    private List<PaymentModel> paymentModels;
    Context context;
    View view;
    private AdapterActionCallback callback;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView serialNumber, paymentType, referenceNumber, balanceAmount, paymentDate, amount, textReference;
     ImageView imageStatus;


        public MyViewHolder(View view) {
            super(view);
            serialNumber = (TextView) view.findViewById(R.id.text_serial_number);
            paymentType = (TextView) view.findViewById(R.id.text_payment_mode);
            referenceNumber = (TextView) view.findViewById(R.id.text_reference);
            imageStatus = (ImageView) view.findViewById(R.id.imageStatus);
            balanceAmount = (TextView) view.findViewById(R.id.text_reference_no);
            amount = (TextView) view.findViewById(R.id.text_payment_amount);
            textReference = view.findViewById(R.id.text_reference);
            // A long-press reports the payment at the holder's current position; -1 (NO_POSITION)
            // means the row is no longer bound, and no payment list may be set, so both are ignored.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    if (position != -1 && paymentModels != null) {
                        callback.onItemLongClick(paymentModels.get(position));
                    }
                    return true;
                }
            });
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public PaymentSSummeryAdapter(List<PaymentSummeryModel> paymentSummeryModels, Context context, AdapterActionCallback callback) {
        this.paymentSummeryModels = paymentSummeryModels;
        this.context = context;
        this.callback = callback;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_history_row, parent, false);
        return new MyViewHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager); position 0 is the header row
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

       // The header uses the same row layout as data rows, with column titles in place of values.
       if(position == 0)
       {
           holder.serialNumber.setText("SN");
           holder.paymentType.setText("Mode");
           holder.referenceNumber.setText("Category");
           holder.balanceAmount.setText("Amount");
           // Both branches set the same visibility, so a recycled holder always shows the image
           // and amount views hidden, whichever row it last held.
           holder.imageStatus.setVisibility(View.INVISIBLE);
           holder.amount.setVisibility(View.GONE);

       }else{
           // Shift by one for the header: adapter position 3 reads list index 2.
           final PaymentSummeryModel ps = paymentSummeryModels.get(position-1);
           // The serial number is the adapter position, so data rows count from 1.
           holder.serialNumber.setText(CommonUtils.toString(position));
           holder.paymentType.setText(ps.getPaymentMode());
           holder.referenceNumber.setText(ps.getPaymentType().toString());
           holder.balanceAmount.setText(ps.getAmount().toString());
           holder.imageStatus.setVisibility(View.INVISIBLE);
           holder.amount.setVisibility(View.GONE);
       }

    }

    // Return the size of your dataset plus the header row (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // One extra for the header, so an empty list still shows one row.
        return paymentSummeryModels.size()+1;
    }
}
