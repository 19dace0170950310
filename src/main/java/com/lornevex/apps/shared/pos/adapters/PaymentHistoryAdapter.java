/*
 * Feeds a RecyclerView with payment rows preceded by a fixed header row at adapter position 0.
 * Adapter position p shows paymentModels element p - 1, and the item count is one more than the
 * list size. Each bind fills the columns from one PaymentModel, choosing the reference column by
 * payment mode, the amount's sign by isReceipt, and the status icon, type code and background from
 * the record's status, category and linked invoice. Click, long-click and checkbox handlers write
 * the checked flag straight into the model list and report through the two callbacks, while
 * selectedPosition carries the highlighted row across rebinds.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.PaymentHistoryActivity;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;
import com.lornevex.apps.shared.pos.model.PaymentSummeryModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.MyViewHolder> {
    private List<PaymentModel> paymentModels;
    private List<PaymentSummeryModel> paymentSummeryModels;
    /**
     * Receives plain item clicks outside action mode, and long clicks.
     */
    private AdapterActionCallback callback;

    /**
     * Told about checkbox changes: onItemMultyCheck with null on row taps in action mode, and
     * onItemChecked with the whole list on direct checkbox taps.
     */
    private AdapterCheckboxCallback checkboxCallback;
    View view;
    /**
     * Controls the customer-name column on both the header and data rows; when false, the column
     * is INVISIBLE, so its space is kept.
     */
    boolean showCustomer;
    /**
     * For rows linked to an invoice, true makes every such row long-clickable, whatever the
     * invoice status.
     */
    private final boolean isCheckout;
    /**
     * One lookup helper is created per adapter and queried on each data-row bind while
     * showCustomer is true.
     */
    Customer customer;
    /**
     * When false, amounts are shown negated, so a stored 150.00 appears as -150.00.
     */
    private final boolean isReceipt;
    Context context;
    /**
     * -1 means no row is selected. The row's click listener sets it and rebinds, so setSelected
     * moves the highlight.
     */
    int selectedPosition = -1;

    /**
     * Only the list reference is stored, so the checked flags set by the handlers below are
     * visible to whoever owns the list.
     */
    public PaymentHistoryAdapter(List<PaymentModel> paymentModels, Context context, AdapterActionCallback callback, AdapterCheckboxCallback cbCallback, boolean showCustomer,boolean isCkeckout,boolean isReceipt) {
        this.paymentModels = paymentModels;
        this.context = context;
        this.callback = callback;
        this.showCustomer = showCustomer;
        this.customer = new Customer(context);
        this.checkboxCallback = cbCallback;
        this.isCheckout = isCkeckout;
        this.isReceipt = isReceipt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_history_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // position 0 is the header row
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.color.gray_btn_bg_color);
            // The header does not react to clicks, and its checkbox, type code and error line are
            // removed with GONE.
            holder.itemView.setClickable(false);
            holder.itemView.setLongClickable(false);
            holder.serialNumber.setText("SN");
            holder.paymentDate.setText("Date");
            holder.paymentMode.setText("Mode");
            holder.amount.setText("Amount");
            holder.paymentNo.setText("PaymentNo:");
            holder.amount.setTypeface(holder.amount.getTypeface(), Typeface.BOLD);
            holder.amount.setTextSize(16);
            holder.referenceNo.setText("Card / Cheque / Txn No");
            holder.chequeDate.setText("Cheque Date");
            holder.discAmt.setText("Disc Amt");
            holder.description.setText("Description");
            holder.description.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the icon's space, so the header columns line up
            // with the data rows.
            holder.imageStatus.setVisibility(View.INVISIBLE);
            if (showCustomer) {
                holder.textCustomer.setVisibility(View.VISIBLE);
                holder.textCustomer.setText("Customer Name");
            } else
                holder.textCustomer.setVisibility(View.INVISIBLE);
            holder.errorMsg.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.paymentType.setVisibility(View.GONE);
        } else {
            holder.imageStatus.setVisibility(View.VISIBLE);
            // Compared against the bind-time position, so after a click sets selectedPosition and
            // notifyDataSetChanged rebinds, only that row shows the selected state.
            holder.itemView.setSelected(selectedPosition == position);
            // Subtracting one skips the header; for example, adapter position 3 reads list index
            // 2.
            final PaymentModel eachItem = paymentModels.get(position - 1);
            // A new helper is built on every data-row bind; it is used only for the invoice lookup
            // near the end.
            final SalesRecord record = new SalesRecord(context);
            // The serial number is the adapter position itself, so the first data row shows 1.
            holder.serialNumber.setText(CommonUtils.toString(position));

            String account_number = "";
            if (eachItem.getAccountNo() != null)
                account_number = eachItem.getAccountNo();

            String cheque_number = "";
            if (eachItem.getChequeNo() != null)
                cheque_number = eachItem.getChequeNo();
            String transaction_number = "";
            if (eachItem.getTransactionNo() != null)
                transaction_number = eachItem.getTransactionNo();

            holder.paymentDate.setText(eachItem.getDate());
            holder.paymentMode.setText(eachItem.getPaymentMode());
            holder.description.setText(eachItem.getDescription());
            holder.amount.setTypeface(holder.amount.getTypeface(), Typeface.BOLD);
            holder.amount.setTextSize(16);
            holder.paymentNo.setText(eachItem.getPaymentNo());
            // A null description collapses the view with GONE, while the header always shows its
            // label.
            if(eachItem.getDescription() != null){
             holder.description.setText(eachItem.getDescription());
             holder.description.setVisibility(View.VISIBLE);
            }else {
                holder.description.setVisibility(View.GONE);
            }

            // Picks the reference column by exact, case-sensitive mode text. Cheque shows the
            // cheque number and date, Card shows the card number, and Voucher, Eft or loyalty show
            // the transaction number. Any other mode blanks both columns. A null mode skips this
            // block entirely.
            if (eachItem.getPaymentMode()!=null){

                if (eachItem.getPaymentMode().equals("Cheque")) {
                    holder.referenceNo.setText(eachItem.getChequeNo());
                    holder.chequeDate.setText(eachItem.getChequeDate());
                }else{
                    if (eachItem.getPaymentMode().equals("Card")) {
                        holder.referenceNo.setText(eachItem.getCardNo());
                        holder.chequeDate.setText("");
                    }else{
                        if (eachItem.getPaymentMode().equals("Voucher") || eachItem.getPaymentMode().equals("Eft")  || eachItem.getPaymentMode().equals("loyalty")) {
                            holder.referenceNo.setText(eachItem.getTransactionNo());
                            holder.chequeDate.setText("");
                        }else{
                            holder.referenceNo.setText("");
                            holder.chequeDate.setText("");
                        }
                    }
                }
            }

            // signum ignores scale, so a discount of 0.00 counts as zero and is hidden; INVISIBLE
            // keeps the column width.
            if (eachItem.getDiscountAmt() !=null && eachItem.getDiscountAmt().signum() !=0 ){
                holder.discAmt.setText(eachItem.getDiscountAmt().toPlainString());
                holder.discAmt.setVisibility(View.VISIBLE);
            }else{
                holder.discAmt.setVisibility(View.INVISIBLE);
            }



            // getAmount must be non-null here. toPlainString avoids exponent notation, so a value
            // such as 1E+3 prints as 1000.
            if (isReceipt){

                holder.amount.setText(eachItem.getAmount().toPlainString());
            }else{
                holder.amount.setText(eachItem.getAmount().negate().toPlainString());
            }

            // An error message is shown only when one exists and the record's status counts as
            // completed.
            if (eachItem.getErrorMsg() != null && RecordStatus.isCompleted(eachItem.getStatus())) {
                holder.errorMsg.setVisibility(View.VISIBLE);
                holder.errorMsg.setTextColor(Color.RED);
                holder.errorMsg.setText(eachItem.getErrorMsg());
            } else {
                holder.errorMsg.setVisibility(View.GONE);
            }

            holder.itemView.setBackgroundResource(R.color.transaprent);
            // Only the exact payment status CL shows the deleted marker.
            if ("CL".equals(eachItem.getPaymentStatus())) {
                holder.deleted.setVisibility(View.VISIBLE);
            } else {
                holder.deleted.setVisibility(View.INVISIBLE);
            }

            if (showCustomer) {
                holder.textCustomer.setVisibility(View.VISIBLE);
                // The name is cleared when no customer matches the id and location pair.
                CustomerModel customerModel = customer.getCustomer(eachItem.getCustomerId(), eachItem.getBpLocationId());
                if (customerModel != null)
                    holder.textCustomer.setText(customerModel.getName());
                else
                    holder.textCustomer.setText("");
            } else
                holder.textCustomer.setVisibility(View.INVISIBLE);

            // Icon priority: an error on a completed or synced record shows the filed icon.
            // Otherwise a synced record shows the synced icon, and any other status takes its icon
            // from RecordStatus.getStatusIcon.
            if (eachItem.getErrorMsg() != null && (RecordStatus.isCompleted(eachItem.getStatus())
                    || RecordStatus.isSynced(eachItem.getStatus()))) {
                holder.imageStatus.setImageResource(R.drawable.doc_filed_icon);

            } else {
                if (RecordStatus.isSynced(eachItem.getStatus())) {
                    holder.imageStatus.setImageResource(R.drawable.doc_synced_icon);
                } else {
                    holder.imageStatus.setImageResource(RecordStatus.getStatusIcon(eachItem.getStatus()));
                }

            }

            // The flag is static on the activity, so every adapter instance reads the same
            // action-mode state.
            if (PaymentHistoryActivity.is_in_Action_mode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else holder.checkBox.setVisibility(View.GONE);

            if (eachItem.getChecked()) {
                holder.checkBox.setChecked(true);
            } else holder.checkBox.setChecked(false);

            holder.paymentType.setVisibility(View.VISIBLE);
            // Maps each known category to a short code. Any other category keeps the view's space
            // but hides it with INVISIBLE. getPaymentCategory must be non-null.
            if (eachItem.getPaymentCategory().equals(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT)){
                holder.paymentType.setText("RX");

            }else {
                if (eachItem.getPaymentCategory().equals(PaymentCategory.PAYMENT_CUSTOMER_REFUND)){
                    holder.paymentType.setText("CRFD");

                }
                else {
                    if (eachItem.getPaymentCategory().equals(PaymentCategory.PAYMENT_VENDOR_PAYMENT)){
                        holder.paymentType.setText("PAY");

                    }
                    else {
                        if (eachItem.getPaymentCategory().equals(PaymentCategory.PAYMENT_VENDOR_REFUND)){
                            holder.paymentType.setText("VRFD");

                        }
                        else {
                            if (eachItem.getPaymentCategory().equals(PaymentCategory.PAYMENT_WORKER)){
                                holder.paymentType.setText("EPAY");

                            }
                            else {
                                if (eachItem.getPaymentCategory().equals(PaymentCategory.PAYMENT_WORKER_REFUND)){
                                    holder.paymentType.setText("ERFD");

                                }
                                else {
                                    if (eachItem.getPaymentCategory().equals(PaymentCategory.PAYMENT_EXPENSE)){
                                        holder.paymentType.setText("EXP");

                                    }
                                    else {
                                        if (eachItem.getPaymentCategory().equals(PaymentCategory.PAYMENT_EXPENSE_INVOICE)){
                                            holder.paymentType.setText("EXPI");


                                        }else {
                                            holder.paymentType.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // This replaces the holder constructor's listener, since a View keeps a single click
            // listener. It records the clicked row for highlighting and redraws everything. In
            // action mode it then flips the model's checked flag, using the position captured at
            // bind time. Outside action mode it forwards the bound item to callback.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    if (PaymentHistoryActivity.is_in_Action_mode) {
                        if (paymentModels.get(position - 1).getChecked()) {
                            holder.checkBox.setChecked(false);
                            paymentModels.get(position - 1).setChecked(false);
                            checkboxCallback.onItemMultyCheck(null);
                        } else {
                            holder.checkBox.setChecked(true);
                            paymentModels.get(position - 1).setChecked(true);
                            checkboxCallback.onItemMultyCheck(null);
                        }
                    } else {
                        callback.onItemClicked(eachItem);

                    }
                }
            });

            // Returning true consumes the long press, so no click follows. An invoice-linked row
            // outside CheckoutActivity only notifies and ticks the checkbox view, without setting
            // the model flag or the red highlight. Every other case marks the model, ticks,
            // highlights red and then notifies.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (eachItem.getInvoiceId() > 0) {

                        if (context instanceof CheckoutActivity) {
                            paymentModels.get(position - 1).setChecked(true);
                            holder.checkBox.setChecked(true);
                            holder.itemView.setBackgroundResource(R.color.red_btn_bg_selected_color);
                            callback.onItemLongClick(eachItem);
                        } else {
                            callback.onItemLongClick(eachItem);
                            holder.checkBox.setChecked(true);
                        }
                    } else {
                        paymentModels.get(position - 1).setChecked(true);
                        holder.checkBox.setChecked(true);
                        holder.itemView.setBackgroundResource(R.color.red_btn_bg_selected_color);
                        callback.onItemLongClick(eachItem);
                    }
                    return true;
                }
            });

            holder.checkBox.setChecked(false);

            // The checkbox is set again from the model after the listeners are in place;
            // invoice-linked rows below override this with an unticked box.
            if (paymentModels.get(position - 1).getChecked()) {
                holder.checkBox.setChecked(true);
            } else holder.checkBox.setChecked(false);

            // By the time onClick runs, the box has already toggled, so isChecked is the new
            // state. That state is written to the model, the whole list goes to the callback, and
            // all rows are redrawn.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        paymentModels.get(position - 1).setChecked(true);
                        checkboxCallback.onItemChecked(paymentModels);
                        notifyDataSetChanged();
                    } else {
                        paymentModels.get(position - 1).setChecked(false);
                        checkboxCallback.onItemChecked(paymentModels);
                        notifyDataSetChanged();
                    }


                }
            });

            // These three branches always set the final background, replacing the transparent one
            // set earlier. Cancelled payments are gray, invoice-linked payments are light blue,
            // and all others are off-white.
            if (eachItem.getPaymentStatus() != null && RecordStatus.isCanceled(eachItem.getPaymentStatus())) {
                holder.itemView.setBackgroundResource(R.color.gray_btn_bg_color);

            } else if (eachItem.getInvoiceId() != 0) {
                // Looked up on every bind; a null result leaves the row without long-click outside
                // checkout.
                SalesRecordModel invoice = record.getInvoice(eachItem.getInvoiceId());

                // For invoice-linked rows the checkbox shows unticked and ignores taps in both
                // modes, regardless of the model's flag.
                if (isCheckout) {
                    holder.itemView.setClickable(true);
                    holder.itemView.setLongClickable(true);
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setClickable(false);
                    holder.checkBox.setLongClickable(false);
                } else {
                    holder.itemView.setClickable(true);
                    // Outside checkout, only an invoice with status CLS allows a long press; the
                    // invoice's status must be non-null.
                    if (invoice != null && invoice.getStatus().equals("CLS")) {
                        holder.itemView.setLongClickable(true);
                    } else {
                        holder.itemView.setLongClickable(false);
                    }

                    holder.checkBox.setLongClickable(false);
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setClickable(false);

                }

                holder.itemView.setBackgroundColor(Color.parseColor("#dbe9f4"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#f5f2f2"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty list still shows one row.
        return paymentModels.size() + 1;

    }


    /**
     * The holder is an inner class so its listener can update the adapter's selectedPosition and
     * call notifyDataSetChanged.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView serialNumber, paymentDate, paymentMode, amount, errorMsg, paymentNo, referenceNo, chequeDate, discAmt, description;
        public TextView textCustomer;
        private final TextView paymentType;
        ImageView imageStatus;
        public CheckBox checkBox;
        ImageView deleted;

        public MyViewHolder(View view) {
            super(view);
            textCustomer = (TextView) view.findViewById(R.id.textcustomer);
            serialNumber = (TextView) view.findViewById(R.id.text_serial_number);
            paymentDate = (TextView) view.findViewById(R.id.text_payment_date);
            paymentMode = (TextView) view.findViewById(R.id.text_payment_mode);
            paymentType = (TextView) view.findViewById(R.id.text_payment_type);
            amount = (TextView) view.findViewById(R.id.text_payment_amount);
            errorMsg = (TextView) view.findViewById(R.id.errorMsg);
            paymentNo = (TextView) view.findViewById(R.id.textPaymentNo);
            imageStatus = (ImageView) view.findViewById(R.id.imageStatus);
            referenceNo = (TextView) view.findViewById(R.id.text_reference_no);
            deleted = (ImageView) view.findViewById(R.id.deleted);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            chequeDate = (TextView) view.findViewById(R.id.cheque_Date);
            discAmt = (TextView) view.findViewById(R.id.text_disc_amount);
            description = (TextView) view.findViewById(R.id.description);

            // This listener stays in effect only until a data-row bind installs its own; it
            // updates the highlight without touching the checked flags.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //update_selected_position
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }

    }


}
