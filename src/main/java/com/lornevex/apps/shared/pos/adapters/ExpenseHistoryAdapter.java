/*
 * Shows expense payments in a RecyclerView, with a fixed header row at adapter position 0 and one
 * row per PaymentModel after it. getItemCount adds one for the header, and onBindViewHolder
 * subtracts one to map each later position back to the list, so position 3 binds
 * paymentModels.get(2). Binding fills the text, a status icon, an error line and a canceled look
 * from each model. Every visibility is set on each bind because holders are recycled between
 * header and data rows. A long press on a data row tints it and hands its PaymentModel to the
 * AdapterActionCallback given at construction.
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
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.pos.model.PaymentSummeryModel;

import java.util.List;

public class ExpenseHistoryAdapter extends RecyclerView.Adapter<ExpenseHistoryAdapter.MyViewHolder> {
    /**
     * The adapter keeps the caller's list reference, so changes to that list appear once the
     * RecyclerView is told to rebind.
     */
    private List<PaymentModel> paymentModels;
    private List<PaymentSummeryModel> paymentSummeryModels;
    Context context;
    View view;
    private AdapterActionCallback callback;

    public ExpenseHistoryAdapter(List<PaymentModel> paymentModels, Context context, AdapterActionCallback callback) {
        this.paymentModels = paymentModels;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_history_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Header row with fixed column titles; the status, deleted and error views are hidden so a
        // recycled data holder does not show stale icons.
        if (position == 0) {
            holder.serialNumber.setText("SN");
            holder.paymentNo.setText("Payment No");
            holder.amount.setText("Amount");
            holder.referenceNumber.setText("Reference Number");
            holder.paymentType.setText("Mode");
            holder.imageStatus.setVisibility(View.INVISIBLE);
            holder.deleted.setVisibility(View.GONE);
            holder.customer.setText("Expense Type");
            holder.errorMsg.setVisibility(View.GONE);
            holder.description.setText("Description");
            holder.paymentDate.setText("Date");

        } else {
            // Data rows are offset by one for the header, and the serial number is the adapter
            // position itself, so the first payment is numbered 1.
            PaymentModel model = paymentModels.get(position - 1);
            holder.serialNumber.setText(CommonUtils.toString(position));
            String ref = "";
            // The reference keeps the last non-null value of account, cheque and transaction
            // number: a transaction number wins over a cheque number, which wins over an account
            // number, and with all three null the cell is empty.
            ref = model.getAccountNo() != null ? model.getAccountNo() : "";
            ref = model.getChequeNo() != null ? model.getChequeNo() : ref;
            ref = model.getTransactionNo() != null ? model.getTransactionNo() : ref;
            holder.referenceNumber.setText(ref);
            holder.customer.setText(model.getExpenseCharge());
            holder.description.setText(model.getDescription());
            // The amount is shown with its sign flipped and without exponent notation, so a stored
            // -250.00 displays as 250.00.
            holder.amount.setText(model.getAmount().negate().toPlainString());
            holder.paymentNo.setText(model.getDocumentNo());
            holder.paymentType.setText(model.getPaymentMode());
            holder.paymentDate.setText(model.getDate());
            holder.imageStatus.setVisibility(View.VISIBLE);

            // An error message takes priority over sync state when choosing the icon; otherwise
            // synced records get the synced icon, and other statuses get whatever icon
            // RecordStatus maps them to.
            if (model.getErrorMsg() != null) {
                holder.imageStatus.setImageResource(R.drawable.doc_filed_icon);
            } else if (RecordStatus.isSynced(model.getStatus())) {
                holder.imageStatus.setImageResource(R.drawable.doc_synced_icon);
            } else {
                holder.imageStatus.setImageResource(RecordStatus.getStatusIcon(model.getStatus()));
            }
            holder.itemView.setBackgroundResource(R.color.transaprent);

            // Hidden first so that a holder recycled from a "CL" row does not keep the deleted
            // marker.
            holder.deleted.setVisibility(View.GONE);
            if ("CL".equals(model.getPaymentStatus())) {
                holder.deleted.setVisibility(View.VISIBLE);

            }

            // Canceled payments become non-clickable and get their own fixed background, replacing
            // the transparent one set above. Other rows have clicks re-enabled, since a recycled
            // holder may have had them turned off.
            if (RecordStatus.isCanceled(model.getPaymentStatus())) {
                holder.itemView.setClickable(false);
                holder.itemView.setLongClickable(false);
                holder.itemView.setBackgroundColor(Color.parseColor("#dbe9f4"));
            } else {
                holder.itemView.setClickable(true);
                holder.itemView.setLongClickable(true);
                holder.itemView.setBackgroundColor(Color.parseColor("#f5f2f2"));
            }

            // The error text appears only when there is a message and the record status counts as
            // completed.
            if (model.getErrorMsg() != null && RecordStatus.isCompleted(model.getStatus())) {
                holder.errorMsg.setVisibility(View.VISIBLE);
                holder.errorMsg.setText(model.getErrorMsg());
            } else {
                holder.errorMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows the header alone.
        return paymentModels.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView customer, serialNumber, paymentType, chequeDate,
                referenceNumber, paymentDate, amount, description, paymentNo, errorMsg;
        ImageView imageStatus, deleted;

        /**
         * Looks up the row views once per holder; the cheque date column is always hidden here,
         * and the error line stays hidden until a bind shows it.
         */
        public MyViewHolder(View view) {
            super(view);
            customer = (TextView) view.findViewById(R.id.textcustomer);
            serialNumber = (TextView) view.findViewById(R.id.text_serial_number);
            paymentType = (TextView) view.findViewById(R.id.text_payment_mode);
            paymentDate = (TextView) view.findViewById(R.id.text_payment_date);
            amount = (TextView) view.findViewById(R.id.text_payment_amount);
            imageStatus = (ImageView) view.findViewById(R.id.imageStatus);
            referenceNumber = (TextView) view.findViewById(R.id.text_reference_no);
            errorMsg = (TextView) view.findViewById(R.id.errorMsg);
            chequeDate = (TextView) view.findViewById(R.id.cheque_Date);
            chequeDate.setVisibility(View.INVISIBLE);
            errorMsg.setVisibility(View.GONE);
            description = (TextView) view.findViewById(R.id.description);
            paymentNo = (TextView) view.findViewById(R.id.textPaymentNo);
            deleted = (ImageView) view.findViewById(R.id.deleted);

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // getAdapterPosition returns -1 when the holder has no current position, so
                    // the position > 0 check skips both that case and the header before indexing
                    // with position - 1.
                    int position = getAdapterPosition();
                    if (position > 0) {
                        view.setBackgroundResource(R.color.red_btn_bg_selected_color);
                        callback.onItemLongClick(paymentModels.get(position - 1));
                    }

                    return true;
                }
            });
        }
    }
}
