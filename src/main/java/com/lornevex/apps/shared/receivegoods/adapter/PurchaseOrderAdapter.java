/*
 * Shows purchase orders in a RecyclerView under a fixed header row and lets the user tick orders,
 * narrowing the list to one business partner once a choice is made. setData takes the list and a
 * partner name, or else the partner of the first order already marked selected, and hands it to
 * filterAndNotify. filterAndNotify runs filter on the main thread once the RecyclerView is not
 * laying out. Ticks collect in selectedPurchaseOrderList and reach the models only when
 * getCurrentPurchaseOrderList calls applySelection. isFiltered records whether the list has been
 * narrowed, so only the first tick after setData filters.
 */
package com.lornevex.apps.shared.receivegoods.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.receivegoods.model.PurchaseOrderModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseOrderAdapter extends RecyclerView.Adapter<PurchaseOrderAdapter.MyViewHolder> {

    /**
     * Orders ticked in this session. They are marked selected on the model only through
     * applySelection.
     */
    private List<PurchaseOrderModel> selectedPurchaseOrderList = new ArrayList<>();
    private List<PurchaseOrderModel> currentPurchaseOrderList;
    private RecyclerView recyclerView;
    private View headerView;
    /**
     * Written by the runnable posted to the main thread and read in the checkbox listener.
     */
    private volatile boolean isFiltered;

    /**
     * Callers get the shown list, which may be filtered, with every ticked order now marked
     * selected.
     */
    public List<PurchaseOrderModel> getCurrentPurchaseOrderList() {
        applySelection();
        return currentPurchaseOrderList;
    }

    public PurchaseOrderAdapter(List<PurchaseOrderModel> poList) {
        setData(poList, null);
    }

    public void setData(List<PurchaseOrderModel> poModelList, String filterVendor) {
        // Resetting isFiltered lets the next tick narrow the new list again.
        isFiltered = false;
        currentPurchaseOrderList = poModelList;

        // With no partner given, the first order already selected supplies one, so a list reopened
        // with earlier picks shows only that partner's orders.
        if (filterVendor == null || filterVendor.isEmpty()) {
            for (PurchaseOrderModel purchaseOrderModel : poModelList) {
                if (purchaseOrderModel.getIsSelected()) {  // if any of the model is selected we try to filter on vendor of selection.
                    filterVendor = purchaseOrderModel.getBpartnerName();
                    break;
                }
            }
        }
        filterAndNotify(filterVendor);
    }

    @Override
    public PurchaseOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.purchaselist_row, parent, false);
        // Row 0 has its own view type, so header holders get the colored background and are never
        // reused for order rows.
        if (viewType == HEADER_VIEW) {
            itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Position 0 is the header. Order rows read position - 1, so position 3 shows the third
        // order.
        if (position == 0) { // if row is header
            holder.vender_name.setText("Name");
            holder.order_no.setText("Order No ");
            holder.date_orderd.setText("Date");
            holder.checkbox_vender.setVisibility(View.GONE);
            holder.datePromised.setVisibility(View.INVISIBLE);
        } else {
            final PurchaseOrderModel selected_order = currentPurchaseOrderList.get(position - 1);

            holder.vender_name.setText(selected_order.getBpartnerName());
            holder.order_no.setText(selected_order.getOrderNo());
            holder.shipment_no.setText("102485");
            String orderedDate = selected_order.getDateOrdered();

            // A date longer than 10 characters is cut to its first 10, so a 19-character timestamp
            // shows only its date part. A null date is shown as it is.
            if (orderedDate != null) {
                if (orderedDate.length() > 10) {
                    orderedDate = orderedDate.substring(0, 10);
                }
            }
            holder.date_orderd.setText(orderedDate);
            String promisedDate = selected_order.getDatePromised();

            if (promisedDate != null) {
                if (promisedDate.length() > 10) {
                    promisedDate = promisedDate.substring(0, 10);
                }
            }
            holder.datePromised.setText(promisedDate);

            // The old listener is removed first, so setting the state of a recycled box does not
            // fire it for another order.
            holder.checkbox_vender.setOnCheckedChangeListener(null);
            // An order counts as ticked if it is already selected on the model or is in this
            // session's list.
            holder.checkbox_vender.setChecked((selected_order.getIsSelected()) ? true : selectedPurchaseOrderList.contains(selected_order));  //putting data in check box

            // An order selected earlier cannot be unticked here, because its box is disabled.
            holder.checkbox_vender.setEnabled(!selected_order.getIsSelected()); // if selected then cannot be deselected.
            holder.checkbox_vender.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        if (!selectedPurchaseOrderList.contains(selected_order)) {
                            selectedPurchaseOrderList.add(selected_order);
                        }
                        // The first tick narrows the list to that order's partner. Later ticks add
                        // to the selection without filtering again.
                        if (!isFiltered) {
                            filterAndNotify(selected_order.getBpartnerName());
                        }
                    } else {
                        selectedPurchaseOrderList.remove(selected_order);
                    }
                }
            });

            // Tapping the row toggles the box, which runs the listener above, unless the box is
            // disabled.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.checkbox_vender.isEnabled()) {
                        holder.checkbox_vender.toggle();
                    }
                }
            });

        }
    }

    /**
     * RecyclerView does not allow a notify while it is computing layout, so in that case the work
     * is posted again until layout ends. recyclerView must already be set by
     * onAttachedToRecyclerView when the runnable runs.
     */
    public void filterAndNotify(final String filterVendor) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!recyclerView.isComputingLayout()) {
                    isFiltered = filter(filterVendor);
                    notifyDataSetChanged();
                } else {
                    filterAndNotify(filterVendor);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the number of orders, for the header row.
        return currentPurchaseOrderList.size() + 1; // for header
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView vender_name, order_no, shipment_no, date_orderd, datePromised;
        public CheckBox checkbox_vender;

        public MyViewHolder(View view) {
            super(view);
            vender_name = (TextView) view.findViewById(R.id.row_vender_name);
            order_no = (TextView) view.findViewById(R.id.text_customer_openbalance);
            shipment_no = (TextView) view.findViewById(R.id.text_customer_invoice_date);
            date_orderd = (TextView) view.findViewById(R.id.text_customer_invoice_no);
            datePromised = (TextView) view.findViewById(R.id.row_date_promised);
            checkbox_vender = (CheckBox) view.findViewById(R.id.chekb_customer_order);

        }

    }

    private static final int HEADER_VIEW = 1;
    private static final int ITEM_VIEW = 0;
    private static final int FOOTER_VIEW = 2;

    /**
     * Case-insensitive substring match on the partner name. With 5 orders of which 2 match, the
     * list becomes those 2 and the method returns true. If all 5 match, or the name is null or
     * empty, the list is kept and it returns false.
     */
    private boolean filter(String filterVendor) {
        if (filterVendor != null && !filterVendor.isEmpty()) {
            List<PurchaseOrderModel> filteredList = new ArrayList<>();
            for (PurchaseOrderModel purchaseOrderModel : currentPurchaseOrderList) {
                if (purchaseOrderModel.getBpartnerName().toLowerCase().contains(filterVendor.toLowerCase())) {
                    filteredList.add(purchaseOrderModel);
                }
            }
            if (filteredList.size() != currentPurchaseOrderList.size()) {
                currentPurchaseOrderList = filteredList;
                return true;
            }
        }
        return false;
    }

    /**
     * Marks each ticked order selected on the shared model objects. Nothing is unmarked here.
     */
    private void applySelection() {
        for (PurchaseOrderModel selected : selectedPurchaseOrderList) {
            selected.setIsSelected(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 differs. Every other row uses the default type 0.
        if (position == 0)
            return HEADER_VIEW;
        else
            return super.getItemViewType(position);
    }
}
