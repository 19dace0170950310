/*
 * Adapter that lists sales records under a header row and tracks which records the user ticks.
 * Position 0 is the header (HEADER_VIEW, primary-colour background), and position p shows record
 * p-1. Ticks are kept in selectedSalesRecords, which getSelectSalesRecords returns as the live
 * list; the activity copies it before using it. Records whose own isChecked flag is already set
 * show ticked but disabled, so neither the box nor a row tap can toggle them.
 */
package com.lornevex.apps.shared.warehouseTransfer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.util.ArrayList;
import java.util.List;

public class SalesOrderSalectionAdapter extends RecyclerView.Adapter<SalesOrderSalectionAdapter.MyViewHolder> {
    /**
     * Ticked records in tap order; contains and remove match through SalesRecordModel's equals.
     */
    private List<SalesRecordModel> selectedSalesRecords = new ArrayList<>();

    /**
     * Returns the adapter's own list, not a copy, so callers see later ticks unless they copy it.
     */
    public List<SalesRecordModel> getSelectSalesRecords() {
        return selectedSalesRecords;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView vender_name, order_no, shipment_no, date_orderd, datePromised;
        public CheckBox checkbox_vender;


        public MyViewHolder(View view) {
            super(view);
            vender_name = (TextView) view.findViewById(R.id.row_vender_name);
            order_no = (TextView) view.findViewById(R.id.text_customer_invoice_no);
            shipment_no = (TextView) view.findViewById(R.id.row_shipment_no);

            date_orderd = (TextView) view.findViewById(R.id.text_customer_invoice_date);
            datePromised = (TextView) view.findViewById(R.id.row_date_promised);
            checkbox_vender = (CheckBox) view.findViewById(R.id.chekb_customer_order);
        }
    }
    private List<SalesRecordModel> salesRecordModel;
    private View headerView;
    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    public SalesOrderSalectionAdapter(List<SalesRecordModel> salesRecordModel) {
        this.salesRecordModel = salesRecordModel;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.purchaselist_row, parent, false);
        // viewType comes from getItemViewType, so only position 0 gets the primary-colour
        // background.
        if (viewType == HEADER_VIEW) {
            rootView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(rootView);
    }
    private RecyclerView recyclerView;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Row 0 is the header; data rows are shifted by one
        if (position == 0) {
            holder.vender_name.setText("Name");
            holder.order_no.setText("Order No ");
            holder.date_orderd.setText("Date");

            holder.checkbox_vender.setVisibility(View.GONE);
            holder.datePromised.setVisibility(View.INVISIBLE);

        } else {
            // Position 1 maps to index 0, and the last position maps to the last record.
            final SalesRecordModel selectedOrder = salesRecordModel.get(position - 1);
            holder.vender_name.setText(selectedOrder.getCustomerName());
            holder.order_no.setText(selectedOrder.getInvoiceNo());
            holder.shipment_no.setText("");
            String invoiceDate=CommonUtils.getDate(selectedOrder.getInvoiceDate());
            // Keeps only the first 10 characters, for example a 19-character date-time string
            // becomes its first 10 characters; a null or shorter value is shown unchanged.
            if(invoiceDate!=null&&invoiceDate.length()>10)
             invoiceDate=invoiceDate.substring(0,10);
            holder.date_orderd.setText(invoiceDate);

            holder.datePromised.setText("");
            // The old listener is cleared first, because a recycled holder still carries the
            // previous row's listener, and setChecked would otherwise add or remove that other
            // record.
            holder.checkbox_vender.setOnCheckedChangeListener(null);
            // A box is ticked if the record is flagged as already checked or is in the current
            // selection, so ticks survive scrolling and recycling.
            holder.checkbox_vender.setChecked(selectedOrder.isChecked()||selectedSalesRecords.contains(selectedOrder));
            holder.checkbox_vender.setEnabled(!selectedOrder.isChecked());
            holder.checkbox_vender.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The contains check stops the same record from being added twice.
                        if (!selectedSalesRecords.contains(selectedOrder)) {
                            selectedSalesRecords.add(selectedOrder);
                        }
                    } else {
                        selectedSalesRecords.remove(selectedOrder);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row toggles only enabled boxes; toggle fires the checked-change
                    // listener above, so the selection list is updated the same way as a direct
                    // tap.
                    if (holder.checkbox_vender.isEnabled()) {
                        holder.checkbox_vender.toggle();
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list still shows the header alone.
        return salesRecordModel.size() + 1;
    }

    public View getHeaderView() {
        return headerView;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private volatile boolean isFiltered;

    /**
     * Sets every record's own flag, which onBindViewHolder then shows as ticked and disabled
     * rather than adding the records to selectedSalesRecords.
     */
    private void applySelection() {
        for (SalesRecordModel salesRecordModel : salesRecordModel) {
            salesRecordModel.setChecked(true);
        }
    }


    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return HEADER_VIEW;
        }
        // Data rows fall through to the default type 0, the same value as ITEM_VIEW.
        return super.getItemViewType(position);
    }
}
