/*
 * Lists invoices in a RecyclerView in one of two modes fixed at construction: a list of earlier
 * invoices that reports taps, or a list of open invoices that the user toggles in and out of an
 * allocation. The isAlloction flag picks the item layout, the backing list, the header titles and
 * the click behaviour, and getItemCount reads the same flag, so the two lists are never mixed.
 * Position 0 is always a header row with its own view type, and position p shows list index p-1.
 * Taps go to the AdapterActionCallback with the model the row shows.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.generic.database.PreviousInvoice;
import com.lornevex.apps.shared.generic.models.OpenInvoiceDto;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrefillInvoiceAdapter extends RecyclerView.Adapter<PrefillInvoiceAdapter.MyViewHolder> {


    private List<OrderModel> listofPreviousInvoice = new ArrayList<>();
    private List<OpenInvoiceDto> allocationDtoList = new ArrayList<>();
    public RecyclerView recyclerView;
    private static final int HEADER_VIEW = 1;
    /**
     * Set only by the second constructor; while false, the allocation list stays empty and every
     * method works on the earlier-invoice list.
     */
    boolean isAlloction = false;
    /**
     * Starts at -1 and the constructors raise it to 0, the header position, so no data row starts
     * selected.
     */
    int selectedPosition = -1;
    private AdapterActionCallback actionCallback;

    Context context;
    PreviousInvoice previousInvoice;

    /**
     * Earlier-invoice mode: isAlloction keeps its default false.
     */
    public PrefillInvoiceAdapter(Context context, List<OrderModel> prevoiusList, AdapterActionCallback callback) {
        this.listofPreviousInvoice = prevoiusList;
        this.actionCallback = callback;
        this.context = context;
        this.selectedPosition++;
        notifyDataSetChanged();

    }

    /**
     * Open-invoice mode when isAlloction is true; with false the earlier-invoice list stays empty,
     * so only the header row would show.
     */
    public PrefillInvoiceAdapter(Context context, List<OpenInvoiceDto> allocationDtoList, AdapterActionCallback callback, boolean isAlloction) {
        this.allocationDtoList = allocationDtoList;
        this.actionCallback = callback;
        this.context = context;
        this.isAlloction = isAlloction;
        this.isAlloction = isAlloction;
        this.selectedPosition++;
        notifyDataSetChanged();

    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView slno;
        public TextView invoice_no;
        public TextView invoice_date;
        public TextView invoiceAmount;
        public TextView customer_name;
        public TextView openAmt, dueDate, if_return;


        public MyViewHolder(View view) {
            super(view);

            slno = view.findViewById(R.id.text_seialno);
            invoice_no = view.findViewById(R.id.text_customer_invoice_no);
            invoice_date = view.findViewById(R.id.text_customer_invoice_date);
            invoiceAmount = view.findViewById(R.id.text_customer_invoice_amount);
            openAmt = view.findViewById(R.id.text_open_amount);
            dueDate = view.findViewById(R.id.text_open_Date);
            if_return = view.findViewById(R.id.if_return);

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The layout follows the mode, so each mode's holder looks up its TextViews in a different
        // item layout.
        if (isAlloction) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_invoice_list, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_invoice_list, parent, false);
        }
        // The header has its own view type, so its background never leaks into a recycled data
        // row.
        if (viewType == HEADER_VIEW) {
            itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorHeader);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        previousInvoice = new PreviousInvoice(context);
        List<PreviousInvoice> previousInvoiceList = new ArrayList<>();
        if (isAlloction) {
            if (position == 0) {
                holder.slno.setText("SN");
                holder.invoice_no.setText("Invoice No");
                holder.invoice_date.setText("Invoice Date");
                holder.invoiceAmount.setText("Invoice Amt");
                holder.openAmt.setText("Due Amt");
                holder.dueDate.setText("Due Date");
                holder.if_return.setText("Return");
            } else {
                holder.itemView.setSelected(selectedPosition == position);
                final OpenInvoiceDto selected_order = allocationDtoList.get(position - 1);
                // The serial number is the adapter position itself, which already counts from 1
                // because the header takes 0.
                holder.slno.setText(String.valueOf(position));

                String date_only = selected_order.getDateInvoiced();

                // Keeps only the first 10 characters, so a 19-character value is cut to its
                // leading 10; null or shorter values are shown unchanged.
                if (date_only != null && date_only.length() > 10) {
                    date_only = date_only.substring(0, 10);
                }
                holder.invoice_date.setText(date_only);

                holder.invoice_no.setText(selected_order.getDocumentNo());

                // A null amount is shown as an empty cell instead of calling toString() on null.
                if (selected_order.getInvoiceAmt() != null) {
                    holder.invoiceAmount.setText(selected_order.getInvoiceAmt().toString());
                } else {
                    holder.invoiceAmount.setText("");

                }
                if (selected_order.getOpenAmt() != null) {
                    holder.openAmt.setText(selected_order.getOpenAmt().toString());

                } else {
                    holder.openAmt.setText("");
                }

                // The due date is rewritten from year-month-day to day-month-year; if it is null
                // or cannot be parsed, dateDue is null and setText leaves the view empty.
                String dateDue = selected_order.getDueDate() != null ? parseDateToddMMyyyy(selected_order.getDueDate()) : null;
                if (dateDue != null && dateDue.length() > 10) {
                    dateDue = dateDue.substring(0, 10);
                }
                holder.dueDate.setText(dateDue);

                // The background is taken from the model's selected flag, not from
                // selectedPosition, so a toggled row keeps its colour after scrolling and holder
                // reuse.
                if (allocationDtoList.get(position - 1).isSelected()) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#BDEDFF"));
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#dbe9f4"));
                }

                // Toggles the model's selected flag, repaints this row at once, then reports the
                // same DTO either way, so the callback has to read isSelected() to learn the new
                // state. The position used is the one captured at bind time. selectedPosition is
                // updated without notifying the adapter, so the other rows' setSelected state
                // changes only when they are next bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (allocationDtoList.get(position - 1).isSelected()) {
                            allocationDtoList.get(position - 1).setSelected(false);
                            holder.itemView.setBackgroundColor(Color.parseColor("#dbe9f4"));
                            actionCallback.onItemClicked(allocationDtoList.get(position - 1));
                        } else {
                            allocationDtoList.get(position - 1).setSelected(true);
                            holder.itemView.setBackgroundColor(Color.parseColor("#BDEDFF"));
                            actionCallback.onItemClicked(allocationDtoList.get(position - 1));
                        }
                        selectedPosition = position;


                    }
                });
                // Returning true consumes the long press, so releasing it does not also fire the
                // click listener.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }

                });
            }
        } else {
            // The earlier-invoice header fills only four columns; the open-amount, due-date and
            // return views are not set in this mode.
            if (position == 0) {
                holder.slno.setText("Sl.No");

                holder.invoiceAmount.setText("Amount");
                holder.invoice_no.setText("Invoice_No");
                holder.invoice_date.setText("Invoice_Date");

            } else {
                holder.itemView.setSelected(selectedPosition == position);

                final OrderModel selected_order = listofPreviousInvoice.get(position - 1);
                holder.slno.setText(String.valueOf(position));

                String date_only = selected_order.getDateInvoiced();

                if (date_only != null && date_only.length() > 10) {
                    date_only = date_only.substring(0, 10);
                }
                holder.invoice_date.setText(date_only);

                holder.invoice_no.setText(selected_order.getInvoiceDocNo());

                if (selected_order.getGrandTotal() != null) {
                    holder.invoiceAmount.setText(selected_order.getGrandTotal().toString());
                } else {
                    holder.invoiceAmount.setText("");

                }

                // Only reports the tapped OrderModel; unlike the allocation mode, no selected flag
                // or background is changed here.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionCallback.onItemClicked(selected_order);
                        selectedPosition = position;


                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }

                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        if (isAlloction) {
            return allocationDtoList.size() + 1;
        } else {
            return listofPreviousInvoice.size() + 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Parses a leading yyyy-MM-dd date and formats it as dd-MM-yyyy; parse ignores any trailing
     * text such as a time part. Input that does not start with a date throws ParseException, which
     * is printed, and the method then returns null.
     */
    private String parseDateToddMMyyyy(String time) {
        SimpleDateFormat inputPattern = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputPattern = new SimpleDateFormat("dd-MM-yyyy");
        Date date =null;
        String str =null;

        try {
            date = inputPattern.parse(time);
            str = outputPattern.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
