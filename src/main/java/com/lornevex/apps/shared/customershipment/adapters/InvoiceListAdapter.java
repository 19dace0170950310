/*
 * Shows orders with one header row and a checkbox on every row. Position 0 is the header, with the
 * primary colour, captions and a select-all checkbox; position p shows element p-1 of
 * selectedOrderList. Select-all sets every order's selected flag, saves each one through
 * Orders.updateSelectedOrder, and hands the touched orders to the AdapterCheckboxCallback. A row
 * checkbox changes one order's flag and hands the whole list to
 * AdapterActionCallback.onItemClicked. A tap on the row goes to onItemLongClick. Both checkbox
 * paths call notifyDataSetChanged, so every tick is redrawn from the model flags.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.MyViewHolder> {
    private static final int HEADER_VIEW = 1;
    Orders orders;
    public RecyclerView recyclerView;
    OrderModel orderModel = new OrderModel();
    Context context;
    private AdapterActionCallback actionCallback;
    private List<OrderModel> selectedOrderList = new ArrayList<>();
    /**
     * Compared with each item row's position on bind to set the row's selected state.
     */
    int selectedPosition = -1; // -1 means none
    private AdapterCheckboxCallback checkboxCallback;
    private boolean isAllCheck;

    /**
     * selectedPosition starts at 0, which is the header's position, so no item row starts out
     * highlighted.
     */
    public InvoiceListAdapter(Context context, List<OrderModel> selectedOrderList, AdapterActionCallback actionCallback, AdapterCheckboxCallback checkboxCallback) {
        this.selectedOrderList = selectedOrderList;
        this.actionCallback = actionCallback;
        this.context = context;
        this.checkboxCallback = checkboxCallback;
        selectedPosition = 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView customer_name;
        public TextView order_no;
        public TextView openBalance;
        public CheckBox checkbox_order;
        public TextView order_date;
        public TextView slno;
        public TextView invoiceAmount;
        public TextView shipment_no;

        public MyViewHolder(View view) {
            super(view);
            customer_name = (TextView) view.findViewById(R.id.row_vender_name);
            checkbox_order = (CheckBox) view.findViewById(R.id.chekb_customer_order);
            slno = (TextView) view.findViewById(R.id.text_seialno);
            order_no = (TextView) view.findViewById(R.id.text_customer_invoice_no);
            order_date = (TextView) view.findViewById(R.id.text_customer_invoice_date);
            invoiceAmount = (TextView) view.findViewById(R.id.text_customer_invoice_amount);
            openBalance = (TextView) view.findViewById(R.id.text_customer_openbalance);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.purchaselist_row, parent, false);
        if (viewType == HEADER_VIEW) {
            view.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A new Orders helper is made on every bind and stored in the field that the header's
        // select-all handler reads when it is clicked.
        orders = new Orders(context);
        // A new list is made on every bind; the header handler collects each order it changes into
        // this list and passes it to checkboxCallback.
        final List<OrderModel> orderModelList = new ArrayList<>();

        // The header row gets captions and a select-all handler, not order data.
        if (position == 0) {
            holder.customer_name.setText("Name");
            holder.slno.setText("Sl.No");
            holder.invoiceAmount.setText("Amount");
            holder.order_no.setText("Order No");
            holder.order_date.setText("Order_Date");
            holder.checkbox_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    // Both branches set the same flag value on every order, save it, and report
                    // the list; only the value differs, taken from the checkbox state after the
                    // click.
                    if (checkBox.isChecked()) {
                        for (OrderModel orderModel : selectedOrderList) {
                            orderModel.setSelectedOrder(true);
                            orders.updateSelectedOrder(orderModel.isSelectedOrder(), orderModel.getOrderId());
                            orderModelList.add(orderModel);
                        }
                        checkboxCallback.onItemClicked(orderModelList);
                        notifyDataSetChanged();
                    } else {
                        for (OrderModel orderModel : selectedOrderList) {
                            orderModel.setSelectedOrder(false);
                            orders.updateSelectedOrder(orderModel.isSelectedOrder(), orderModel.getOrderId());
                            orderModelList.add(orderModel);
                        }
                        checkboxCallback.onItemClicked(orderModelList);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Only the row whose position matches the last tapped row is highlighted.
            holder.itemView.setSelected(selectedPosition == position);

            // The header shifts the data by one: position 1 shows the first order, with Sl.No 1.
            final OrderModel selected_order = selectedOrderList.get(position - 1);
            holder.slno.setText(String.valueOf(position));

            holder.customer_name.setText(selected_order.getCustomerName());

            String invoiceDate = selected_order.getDateOrdered();
            String orderDate = selected_order.getDateInvoiced();
            if (orderDate != null && orderDate.length() > 10) {
                String shortDate = orderDate.substring(0, 10);
            }

            // The Order_Date column shows the value from getDateOrdered exactly as stored.
            holder.order_date.setText(invoiceDate);
            holder.order_no.setText(selected_order.getOrderNo());

            // A missing grand total or open balance shows an empty field, so a reused row never
            // keeps another order's amount.
            if (selected_order.getGrandTotal() != null) {
                holder.invoiceAmount.setText(selected_order.getGrandTotal().toString());
            } else {
                holder.invoiceAmount.setText("");
            }
            if (selected_order.getOpenBalance() != null) {
                holder.openBalance.setText(selected_order.getOpenBalance().toString());

            } else {
                holder.openBalance.setText("");
            }
            holder.checkbox_order.setOnFocusChangeListener(null);


            // A tap on the row reports the order through onItemLongClick and records the position;
            // no redraw follows, so the highlight moves on the next rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionCallback.onItemLongClick(selected_order);
                    selectedPosition = position;
                }
            });

            // The tick is set from the order's flag on every bind, so a reused checkbox never
            // keeps another row's state.
            holder.checkbox_order.setChecked(false);
            if (selectedOrderList.get(position - 1).isSelectedOrder())
                holder.checkbox_order.setChecked(true);
            else
                holder.checkbox_order.setChecked(false);

            // This path changes only the in-memory flag of one order, then hands the full list to
            // actionCallback and redraws every row.
            holder.checkbox_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        selectedOrderList.get(position - 1).setSelectedOrder(true);
                        actionCallback.onItemClicked(selectedOrderList);
                        notifyDataSetChanged();
                    } else {
                        selectedOrderList.get(position - 1).setSelectedOrder(false);
                        actionCallback.onItemClicked(selectedOrderList);
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty order list still shows the header with its
        // select-all checkbox.
        return selectedOrderList.size() + 1;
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
     * Reads a date in dd-MM-yyyy form and writes it back as yyyy-MM-dd; if parsing fails, it
     * prints the stack trace and returns null.
     */
    private String parseDateToddMMyyyy(String time) {
        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
