/*
 * Shows a table of orders or invoices whose first row is a header of column labels with a
 * select-all checkbox. Data rows are shifted down by one, so row position p shows list element
 * p-1. Two things decide the columns: the isPendingInvoice flag passed to the constructor, and the
 * shipment-download-invoice setting. These choose between order number and date or invoice number
 * and date, and whether the opening-balance label is written. Selection lives in each OrderModel's
 * selected flag. The header checkbox and row taps in checkbox mode also save that flag through
 * Orders.updateSelectedOrder, then report the list to a callback.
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
import com.lornevex.apps.shared.generic.activities.ActivityDeliveryPlan;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeliveryCustomerAdapter extends RecyclerView.Adapter<DeliveryCustomerAdapter.MyViewHolder> {
    /**
     * Reassigned with a new Orders on every bind. The click listeners read this field when they
     * fire, so they use the one from the latest bind.
     */
    Orders orders;
    boolean isPendingInvoice ;
    OrderModel orderModel =new OrderModel();
    private AdapterActionCallback actionCallback;
    public RecyclerView recyclerView;
    /**
     * Any value other than the default view type 0 works. It keeps the header holder in its own
     * recycling pool, so its primary-colored background never shows up on a data row.
     */
    private static final int HEADER_VIEW = 1;
    Context context;
    private List<OrderModel> selectedPurchaseOrderList = new ArrayList<>();
    private boolean isAllCheck;
    /**
     * Starts at -1, and the constructor adds one, making it 0. That is the header's position, so
     * no data row is highlighted until one is tapped.
     */
    int selectedPosition = -1;
    private AdapterCheckboxCallback checkboxCallback;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView customer_name;
        public CheckBox checkbox_order;
        public TextView shipment_no;
        public TextView slno;
        public TextView invoice_no;
        public TextView invoice_date;
        public TextView invoiceAmount;
        public TextView openBalance;

        public MyViewHolder(View view) {
            super(view);
            customer_name = (TextView) view.findViewById(R.id.row_vender_name);
            checkbox_order = (CheckBox) view.findViewById(R.id.chekb_customer_order);
            slno = (TextView) view.findViewById(R.id.text_seialno);
            invoice_no = (TextView) view.findViewById(R.id.text_customer_invoice_no);
            invoice_date = (TextView) view.findViewById(R.id.text_customer_invoice_date);
            invoiceAmount = (TextView) view.findViewById(R.id.text_customer_invoice_amount);
            openBalance = (TextView) view.findViewById(R.id.text_customer_openbalance);
        }
    }

    /**
     * isPendingInvoice is fixed for the adapter's life and chooses the order-based column layout
     * over the invoice-based one.
     */
    public DeliveryCustomerAdapter(Context context, List<OrderModel> selectedPurchaseOrderList,
                                   AdapterActionCallback actionCallback,
                                   AdapterCheckboxCallback checkboxCallback ,boolean isPendingInvoice) {

        this.selectedPurchaseOrderList = selectedPurchaseOrderList;
        this.actionCallback = actionCallback;
        this.context = context;
        this.checkboxCallback = checkboxCallback;
        this.selectedPosition = selectedPosition + 1;
        this.isPendingInvoice = isPendingInvoice;


        notifyDataSetChanged();
    }

    @Override
    public DeliveryCustomerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.purchaselist_row, parent, false);
        // Only the header holder gets the primary background color, set once when it is inflated.
        if (viewType == HEADER_VIEW) {
            View root = itemView.findViewById(R.id.root);
            root.setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(itemView);
    }

    @Override

    public void onBindViewHolder(final DeliveryCustomerAdapter.MyViewHolder holder,final int position) {

        // orderModels is created for each bind and collects the orders passed to checkboxCallback
        // by the header checkbox.
        orders = new Orders(context);
        List<OrderModel> orderModels = new ArrayList<>();

        // Position 0 is the header row; data rows are offset by one
        if (position == 0) {

            holder.customer_name.setText("Name");
            holder.slno.setText("S.No");
            // Pending-invoice mode always labels the columns by order and leaves the
            // opening-balance label unset. Otherwise the setting chooses invoice or order labels,
            // the same choice the data rows make below.
            if(isPendingInvoice){
                holder.invoiceAmount.setText("Amount");
                holder.invoice_no.setText("Order No");
                holder.invoice_date.setText("Order Date");
            }else {
                holder.invoiceAmount.setText("Invoice Amt");
                holder.openBalance.setText("Opening Balance");
                if (SettingsManger.getInstance().getCommonSettings().isShipmentDownloadInvoice()) {
                    holder.invoice_no.setText("Invoice No");
                    holder.invoice_date.setText("Invoice Date");
                } else {
                    holder.invoice_no.setText("Order No");
                    holder.invoice_date.setText("Order Date");
                }
            }
            // Header checkbox selects or clears all orders
            holder.checkbox_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sets every order to the checkbox's new state, saves each one by order id,
                    // sends them all to checkboxCallback in one list, and then redraws the rows so
                    // their checkboxes match.
                    if (((CheckBox) v).isChecked()) {

                        for (OrderModel requestPurchaseOrder : selectedPurchaseOrderList) {
                            requestPurchaseOrder.setSelectedOrder(true);
                            orders.updateSelectedOrder(requestPurchaseOrder.isSelectedOrder(), requestPurchaseOrder.getOrderId());
                            orderModels.add(requestPurchaseOrder);
                        }
                        checkboxCallback.onItemClicked(orderModels);
                        notifyDataSetChanged();
                    } else {

                        for (OrderModel requestPurchaseOrder : selectedPurchaseOrderList) {
                            requestPurchaseOrder.setSelectedOrder(false);
                            orders.updateSelectedOrder(requestPurchaseOrder.isSelectedOrder(), requestPurchaseOrder.getOrderId());
                            orderModels.add(requestPurchaseOrder);
                        }
                        checkboxCallback.onItemClicked(orderModels);
                        notifyDataSetChanged();
                    }
                }
            });


        } else {

            // Highlights the row whose position was stored by the last tap. selectedPosition is
            // not followed by a notify, so the highlight appears on the next rebind.
            holder.itemView.setSelected(selectedPosition == position);
            // Data rows are offset by the header. Position 1 reads element 0 and shows serial
            // number 1.
            final OrderModel selected_order  = selectedPurchaseOrderList.get(position-1);
            holder.slno.setText(String.valueOf(position));
            holder.customer_name.setText(selected_order.getCustomerName());

            String ordereddate = selected_order.getDateOrdered();

            String invoicedate = selected_order.getDateInvoiced();

            // Invoice dates longer than 10 characters are cut to their first 10. For example, a
            // 19-character date-time keeps only its date part. The ordered date is shown uncut.
            if(invoicedate!=null && invoicedate.length()>10){
                invoicedate = invoicedate.substring(0,10);
            }

            if(isPendingInvoice){
                String dateStr = selected_order.getDateOrdered();
                holder.invoice_date.setText(dateStr);
                holder.invoice_no.setText(selected_order.getOrderNo());
                }else {
                if (SettingsManger.getInstance().getCommonSettings().isShipmentDownloadInvoice()) {
                    holder.invoice_date.setText(invoicedate);
                    holder.invoice_no.setText(selected_order.getInvoiceDocNo());

                } else {
                    holder.invoice_date.setText(ordereddate);
                    holder.invoice_no.setText(selected_order.getOrderNo());
                }
            }
            if (selected_order.getGrandTotal() != null) {
                holder.invoiceAmount.setText(selected_order.getGrandTotal().toString());
            } else {
                holder.invoiceAmount.setText("");
            }
            // When the open balance is null the text view is left as it was. toPlainString writes
            // the value without an exponent.
            if(selected_order.getOpenBalance()!=null){
                holder.openBalance.setText(selected_order.getOpenBalance().toPlainString());
            }
            holder.checkbox_order.setOnFocusChangeListener(null);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checkbox mode is a static flag on ActivityDeliveryPlan. In that mode a tap
                    // flips the order's selection, mirrors it on the checkbox, saves it, and
                    // reports the whole list. Otherwise the tap reports only this order.
                    if (ActivityDeliveryPlan.is_in_checkbox_mode) {
                        if (selectedPurchaseOrderList.get(position - 1).isSelectedOrder()) {
                            holder.checkbox_order.setChecked(false);
                            selectedPurchaseOrderList.get(position - 1).setSelectedOrder(false);

                            orders.updateSelectedOrder(selectedPurchaseOrderList.get(position - 1).isSelectedOrder(), selectedPurchaseOrderList.get(position - 1).getOrderId());

                            actionCallback.onItemClicked(selectedPurchaseOrderList);
                        } else {
                            holder.checkbox_order.setChecked(true);
                            selectedPurchaseOrderList.get(position - 1).setSelectedOrder(true);

                            orders.updateSelectedOrder(selectedPurchaseOrderList.get(position - 1).isSelectedOrder(), selectedPurchaseOrderList.get(position - 1).getOrderId());


                            actionCallback.onItemClicked(selectedPurchaseOrderList);
                        }
                    } else {
                        actionCallback.onItemClicked(selected_order);
                    }
                    selectedPosition = position;

                }
            });

            // Returning true consumes the long press, so it does nothing and no click follows it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    return true;

                }
            });

            // The checkbox state comes from the model on every bind, because holders are reused
            // between rows.
            holder.checkbox_order.setChecked(false);
            if (selectedPurchaseOrderList.get(position-1).isSelectedOrder() ) {
                holder.checkbox_order.setChecked(true);
            } else {
                holder.checkbox_order.setChecked(false);
            }

            // A click listener, not a checked-change listener, so the setChecked calls above do
            // not trigger it. Unlike a row tap, this path changes only the in-memory flag before
            // reporting the list and redrawing.
            holder.checkbox_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (((CheckBox) v).isChecked()) {
                        selectedPurchaseOrderList.get(position-1).setSelectedOrder(true);
                        actionCallback.onItemClicked(selectedPurchaseOrderList);

                        notifyDataSetChanged();
                    } else {
                        selectedPurchaseOrderList.get(position-1).setSelectedOrder(false);
                        actionCallback.onItemClicked(selectedPurchaseOrderList);

                        notifyDataSetChanged();
                    }
                }
            });







        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header row.
        return selectedPurchaseOrderList.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header type. Every data row uses the default type.
        if (position == 0) {
            return HEADER_VIEW;
        }

        return super.getItemViewType(position);
    }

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
