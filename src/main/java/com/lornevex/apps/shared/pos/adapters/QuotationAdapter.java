/*
 * Binds a list of sales records to RecyclerView rows showing a status icon, customer, invoice
 * number, total, date, payment mode, reprint count and an order-type label. Selection lives in
 * each SalesRecordModel's checked flag. The static ActivityQuotationDetails.is_in_checkbox_mode
 * flag decides whether a row tap toggles that flag or goes to the action callback. A long press
 * reports the item and marks it checked. A checkbox tap updates the flag, hands the whole list to
 * the checkbox callback and rebinds every row.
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

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.pos.activities.ActivityQuotationDetails;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.util.List;

public class QuotationAdapter extends RecyclerView.Adapter<QuotationAdapter.MyViewHolder> {

    /**
     * Held by reference, so checked flags written by this adapter are seen by any caller sharing
     * the same list.
     */
    private List<SalesRecordModel> salesRecordModels;
    private AdapterActionCallback actionCallback;
    private AdapterCheckboxCallback checkboxCallback;
    /**
     * Null until onAttachedToRecyclerView runs.
     */
    public RecyclerView recyclerView;
    public boolean deleteFlag = true;
    Context context;


    /**
     * Caches one row's views; routeName, btnDelete and adapter are not assigned by this
     * constructor, so they stay null here.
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
        public RecyclerView listLines;
        public QuotationListAdapter adapter;
        public CheckBox checkBox;
        public TextView txtPaymentType;
        public TextView salesType;


        public MyViewHolder(View view) {
            super(view);
            listLines = (RecyclerView) view.findViewById(R.id.recycler_quotation_lines);
            // The nested lines list starts hidden and nothing in onBindViewHolder shows it.
            listLines.setVisibility(View.GONE);
            routeCode = (TextView) view.findViewById(R.id.text_record_rtcode);
            recordId = (TextView) view.findViewById(R.id.text_rtrecord_id);
            textInvoice = (TextView) view.findViewById(R.id.text_infomation);
            textinfo = (ImageView) view.findViewById(R.id.status_infomation);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            textTotal = (TextView) view.findViewById(R.id.text_total);
            textprintCount = (TextView) view.findViewById(R.id.text_printCount);
            textDate = (TextView) view.findViewById(R.id.text_date);
            errorMsg = (TextView) view.findViewById(R.id.filedMsg);
            txtPaymentType = (TextView) view.findViewById(R.id.text_pamentType);
            // Hidden until onBindViewHolder decides from the record's status and message.
            errorMsg.setVisibility(View.GONE);
            salesType = (TextView) view.findViewById(R.id.salestype);

        }

    }


    public QuotationAdapter(Context context, List<SalesRecordModel> salesRecordModels, AdapterActionCallback actionCallback, AdapterCheckboxCallback checkboxCallback) {
        this.salesRecordModels = salesRecordModels;
        this.actionCallback = actionCallback;
        this.context = context;
        this.checkboxCallback = checkboxCallback;
    }

    @Override
    public QuotationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quotation_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position indexes straight into the list, so the list must not shrink between
        // getItemCount and binding.
        final SalesRecordModel eachItem = salesRecordModels.get(position);


        // Any non-null error message replaces the status icon with the failed-document icon,
        // whatever the status.
        if (eachItem.getErrorMsg() != null) {
            holder.textinfo.setImageResource(R.drawable.doc_filed_icon);
        }
        else {
            holder.textinfo.setImageResource(RecordStatus.getStatusIcon(eachItem.getStatus()));
        }

        holder.recordId.setText(String.valueOf(eachItem.getId()));
        holder.routeCode.setText(eachItem.getCustomerName());

        holder.textInvoice.setText(String.valueOf(eachItem.getInvoiceNo()));
        holder.textTotal.setText(CommonUtils.setCurrencyScale(eachItem.getGrandTotal()).toString());

        holder.textDate.setText(CommonUtils.getDate(eachItem.getInvoiceDate()));
        holder.txtPaymentType.setText(eachItem.getPaymentMode());

        // The message text shows only when a message exists and the status is neither "S" nor
        // "FI"; for example, status "S" with a message keeps the text hidden while the icon is
        // still the failed one.
        if (eachItem.getErrorMsg() == null || "S".equals(eachItem.getStatus()) || "FI".equals(eachItem.getStatus())){
            holder.errorMsg.setVisibility(View.GONE);

        }
        else{
            holder.errorMsg.setVisibility(View.VISIBLE);
            holder.errorMsg.setText(eachItem.getErrorMsg());
        }
        // The print count includes the first print, so a count of 3 shows "Reprints: 2"; counts of
        // 0 or 1 hide the label.
        if (eachItem.getPrintCount() > 1) {
            holder.textprintCount.setVisibility(View.VISIBLE);
            holder.textprintCount.setText("Reprints: " + String.valueOf(eachItem.getPrintCount() - 1));
        } else {
            holder.textprintCount.setVisibility(View.GONE);
        }
        // An order type matching none of the four modes leaves salesType with whatever text the
        // recycled view already had.
        if (eachItem.getOrderType()== SalesMode.SALES_COMPLETE) {
            holder.salesType.setText("Spot");
        } else if (eachItem.getOrderType()== SalesMode.SALES_ORDER_ONLY) {
            holder.salesType.setText("Order");
        } else if (eachItem.getOrderType()== SalesMode.SALES_QUOTATION) {
            holder.salesType.setText("Qutn");
        } else if (eachItem.getOrderType()== SalesMode.SALES_ENQUIRY) {
            holder.salesType.setText("Enquiry");
        }

        // Both branches set visibility explicitly, because a recycled view may still carry GONE
        // from an earlier draft row.
        if (RecordStatus.isDraft(eachItem.getStatus())) {
            holder.textInvoice.setVisibility(View.GONE);
            holder.txtPaymentType.setVisibility(View.GONE);

        } else {
            holder.textInvoice.setVisibility(View.VISIBLE);
            holder.txtPaymentType.setVisibility(View.VISIBLE);

        }

        holder.textTotal.setVisibility(View.VISIBLE);


        // Listeners are rebuilt on every bind and capture this bind's position and item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static mode flag is read at click time, not bind time.
                if (ActivityQuotationDetails.is_in_checkbox_mode) {
                    // This toggle updates the box and the model flag but neither calls the
                    // checkbox callback nor rebinds rows.
                    if (salesRecordModels.get(position).getIsChecked()) {
                        holder.checkBox.setChecked(false);
                        salesRecordModels.get(position).setIsChecked(false);

                    } else {
                        holder.checkBox.setChecked(true);
                        salesRecordModels.get(position).setIsChecked(true);

                    }
                } else {
                    actionCallback.onItemClicked(eachItem);
                }
            }
        });
        // Reports the item first, then marks it checked; returning true consumes the press so no
        // click follows.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                actionCallback.onItemLongClick(eachItem);
                salesRecordModels.get(position).setIsChecked(true);
                holder.checkBox.setChecked(true);
                return true;
            }
        });
        // The model flag is the source of truth, so a recycled view's old checked state is
        // overwritten here.
        holder.checkBox.setChecked(false);

        if (salesRecordModels.get(position).getIsChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (salesRecordModels.get(position).getErrorMsg()==null ){
            holder.errorMsg.setVisibility(View.GONE);
        }

        // Visibility follows the mode flag only as of this bind, so switching modes needs a rebind
        // to show or hide the boxes.
        if (!ActivityQuotationDetails.is_in_checkbox_mode) {
            holder.checkBox.setVisibility(View.GONE);

        } else {
            holder.checkBox.setVisibility(View.VISIBLE);

        }

        // By the time this runs the tap has already toggled the box, so isChecked is the new
        // state; the whole list goes to the callback and notifyDataSetChanged then rebinds every
        // row.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    salesRecordModels.get(position).setIsChecked(true);
                    checkboxCallback.onItemChecked(salesRecordModels);
                    notifyDataSetChanged();
                } else {
                    salesRecordModels.get(position).setIsChecked(false);
                    checkboxCallback.onItemChecked(salesRecordModels);
                    notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size sets how many positions get bound.
        return salesRecordModels.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the host RecyclerView.
        this.recyclerView = recyclerView;
    }



}
