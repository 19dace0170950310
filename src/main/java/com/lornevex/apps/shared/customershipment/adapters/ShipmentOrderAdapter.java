/*
 * Lists orders under a header row, with a checkbox on each order row, and narrows the list to one
 * customer's orders once an order is picked. Checking or unchecking a row sets that order's
 * checked flag and passes the whole current list to callback. Filtering goes through
 * filterAndNotify, which posts to the main thread and reads the RecyclerView saved in
 * onAttachedToRecyclerView, so the adapter must be attached before that task runs. isFiltered
 * records whether the last filter actually shrank the list. While it is true, further checks do
 * not filter again, and only setData replaces the list.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;

import java.util.ArrayList;
import java.util.List;

public class ShipmentOrderAdapter extends RecyclerView.Adapter<ShipmentOrderAdapter.MyViewHolder> {

    private List<OrderModel> currentsalesOrderList;
    /**
     * Orders that applySelection marks as selected each time getCurrentPurchaseOrderList is
     * called.
     */
    private List<OrderModel> selectedPurchaseOrderList = new ArrayList<>();
    /**
     * Overwritten on every data-row bind with the lines of the order just bound, so it holds the
     * lines of the most recently bound order.
     */
    List<ShipmentLinesModel> shipmentLinesModels= new ArrayList<>();
    private final AdapterActionCallback callback;
    private final AdapterCheckboxCallback checkBoxCallBack;
    ShipmentLines shipmentLines;

    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    private View headerView;
    private RecyclerView recyclerView;
    /**
     * Set from filter's result inside the task posted by filterAndNotify, and cleared by setData.
     */
    private volatile boolean isFiltered;
    Context context;

    public ShipmentOrderAdapter(List<OrderModel> orderList, Context context, AdapterActionCallback callback, AdapterCheckboxCallback checkBoxCallBack) {
        this.callback = callback;
        this.checkBoxCallBack = checkBoxCallBack;
        this.context = context;
        setData(orderList, null);
    }

    public void setData(List<OrderModel> orderList, String customerFilter) {
        isFiltered = false;
        currentsalesOrderList = orderList;
        // Without an explicit filter, filter by the customer of the first selected order
        if (customerFilter == null || customerFilter.isEmpty()) {
            // orderList must be non-null. If no order is selected and no filter is passed,
            // customerFilter stays null or empty, and filter then leaves the list unchanged.
            for (OrderModel eachOrderModel : orderList) {
                if (eachOrderModel.getIsSelected()) {
                    customerFilter = eachOrderModel.getCustomerName();
                    break;
                }
            }
        }
        filterAndNotify(customerFilter);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchaselist_row, parent, false);
        if (viewType == HEADER_VIEW)
            itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (position == 0) {
            holder.customer_name.setText("Name");
            holder.order_no.setText("Order No ");
            holder.date_orderd.setText("Date");

            // This GONE state is set only on the header holder. Data rows have their own view
            // type, so recycled data rows never receive it.
            holder.checkbox_customer.setVisibility(View.GONE);

        } else {

            shipmentLines = new ShipmentLines(context);
            OrderModel eachOrderModel = currentsalesOrderList.get(position - 1);
            holder.customer_name.setText(eachOrderModel.getCustomerName());
            holder.order_no.setText(eachOrderModel.getOrderNo());
            holder.shipment_no.setText("102485");
            String purchaseDate = eachOrderModel.getDateOrdered();
            // Keeps only the first 10 characters, dropping anything after the date part. Shorter
            // or null values pass through unchanged.
            if (purchaseDate != null && purchaseDate.length() > 10)
                purchaseDate = purchaseDate.substring(0, 10);
            holder.date_orderd.setText(purchaseDate);
            shipmentLinesModels = shipmentLines.getLines(eachOrderModel.getOrderId());

            holder.checkbox_customer.setOnFocusChangeListener(null);
            holder.checkbox_customer.setChecked(false);
            // The checked state is restored from the model on every bind, because a recycled
            // holder still shows the state of the row it last displayed.
            if (currentsalesOrderList.get(position - 1).isChecked()) {
                holder.checkbox_customer.setChecked(true);
            } else {
                holder.checkbox_customer.setChecked(false);
            }
            holder.checkbox_customer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled itself by the time onClick runs, so its new
                    // state decides which branch applies.
                    if (((CheckBox) v).isChecked()) {
                        currentsalesOrderList.get(position - 1).setChecked(true);
                        callback.onItemClicked(currentsalesOrderList);
                        // A check filters by this order's customer only while no earlier filter
                        // has shrunk the list. Once one has, isFiltered stays true until setData
                        // is called.
                        if (!isFiltered)
                            filterAndNotify(currentsalesOrderList.get(position - 1).getCustomerName());
                        // Refreshes at once for the new checked state. If a filter was posted, it
                        // refreshes again when its task runs.
                        notifyDataSetChanged();
                    } else {
                        currentsalesOrderList.get(position - 1).setChecked(false);
                        callback.onItemClicked(currentsalesOrderList);
                        notifyDataSetChanged();
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A row tap toggles the checkbox view and then branches on the model's flag
                    // rather than the view's. View and model therefore flip together when they
                    // start in step.
                    if (holder.checkbox_customer.isEnabled()) {
                        holder.checkbox_customer.toggle();
                        if (!currentsalesOrderList.get(position - 1).isChecked()) {
                            currentsalesOrderList.get(position - 1).setChecked(true);
                            callback.onItemClicked(currentsalesOrderList);
                            if (!isFiltered)
                                filterAndNotify(currentsalesOrderList.get(position - 1).getCustomerName());
                            notifyDataSetChanged();
                        } else {
                            currentsalesOrderList.get(position - 1).setChecked(false);
                            callback.onItemClicked(currentsalesOrderList);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    public void filterAndNotify(final String customerName) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Notifying while the RecyclerView is computing a layout is not allowed, so the
                // task posts itself again instead. Each retry waits as a new message on the main
                // queue rather than growing the call stack.
                if (!recyclerView.isComputingLayout()) {
                    isFiltered = filter(customerName);
                    notifyDataSetChanged();
                } else
                    // Retry later while the RecyclerView is still laying out
                    filterAndNotify(customerName);
            }
        });
    }

    @Override
    public int getItemCount() {
        // currentsalesOrderList must be non-null, and the extra row is the header. After
        // filtering, the count covers only the filtered orders.
        return currentsalesOrderList.size() + 1;
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return HEADER_VIEW;//show header
        else
            return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView customer_name, order_no, date_orderd, shipment_no, datePromised;
        public CheckBox checkbox_customer;

        public MyViewHolder(View view) {
            super(view);

            customer_name = view.findViewById(R.id.row_vender_name);
            order_no = view.findViewById(R.id.text_customer_openbalance);
            shipment_no = view.findViewById(R.id.text_customer_invoice_date);
            date_orderd = view.findViewById(R.id.text_customer_invoice_no);
            checkbox_customer = view.findViewById(R.id.chekb_customer_order);

        }
    }

    /**
     * Keeps orders whose customer name contains vendorName, ignoring case, so every order needs a
     * non-null customer name. For example, customers Acme Ltd, Acme Ltd and Beta with filter acme
     * keep 2 of 3, replace the list and return true. If all 3 matched, the list is kept and false
     * is returned, so isFiltered stays false and a later check filters again.
     */
    private boolean filter(String vendorName) {
        if (vendorName != null && !vendorName.isEmpty()) {
            List<OrderModel> filteredOrderList = new ArrayList<>();
            for (OrderModel eachOrderModel : currentsalesOrderList) {
                if (eachOrderModel.getCustomerName().toLowerCase().contains(vendorName.toLowerCase())) {
                    filteredOrderList.add(eachOrderModel);
                }
            }
            if (filteredOrderList.size() != currentsalesOrderList.size()) {
                currentsalesOrderList = filteredOrderList;
                return true;
            }
        }
        return false;
    }

    private void applySelection() {
        for (OrderModel eachOrderModel : selectedPurchaseOrderList) {
            eachOrderModel.setIsSelected(true);
        }
    }

    /**
     * Returns the adapter's own current list, possibly filtered, after marking the orders in
     * selectedPurchaseOrderList as selected.
     */
    public List<OrderModel> getCurrentPurchaseOrderList() {
        applySelection();
        return currentsalesOrderList;
    }
}
