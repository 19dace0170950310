/*
 * Shows shipment headers as rows of order, invoice and reference details, each able to expand into
 * a nested list of its shipment lines built with ShipmentLinesAdapter. Expansion is a flag on each
 * ShipmentsModel, toggled by row taps and read again on every bind, so recycled rows show the
 * right state. A long-press highlights one row at a time, with selectedPosition and oldView shared
 * between onBindViewHolder and mangeSelection. The sync button passes the header to
 * AdapterCheckboxCallback only when it has shipment lines; otherwise it shows a "No lines" popup.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Popup;

import java.util.List;

public class ShipmentHeaderAdapter extends RecyclerView.Adapter<ShipmentHeaderAdapter.MyViewHolder> {

    private List<ShipmentsModel> shipmentsModels1;
    private AdapterActionCallback callback;
    private AdapterCheckboxCallback checkboxCallback;
    public RecyclerView recyclerView;
    /**
     * Used by each holder to build its nested layout manager and decorator and by the popup, so it
     * is set in the constructor before any holder exists.
     */
    Context context;
    /**
     * Position of the last long-pressed row; it starts at 0, which is why highlighting also
     * requires oldView to be non-null.
     */
    int selectedPosition;
    String status;
    /**
     * Root layout currently drawn grey; it is null until the first long-press and is cleared when
     * another row is selected.
     */
    View oldView;
    boolean showLines = false;

    private final static int HEADER_VIEW = 1;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNo,
                invoiceNo,
                dateOrdered,
                dateInvoice,
                totalQty,
                grandTotal,
                referenceDate,
                referenceNo,
                text_sl_no;
        RelativeLayout lines;
        Button button_sync;
        RecyclerView recycler_order_lines;
        LinearLayout orderDetilas, submit;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            orderNo = itemView.findViewById(R.id.text_order_no);
            referenceNo = itemView.findViewById(R.id.refernceNo);
            invoiceNo = itemView.findViewById(R.id.text_invoice_no);
            dateOrdered = itemView.findViewById(R.id.date_ordered);
            dateInvoice = itemView.findViewById(R.id.date_invoiced);
            totalQty = itemView.findViewById(R.id.text_total_qty);
            grandTotal = itemView.findViewById(R.id.text_grand_total);
            referenceDate = itemView.findViewById(R.id.refernceDate);
            grandTotal = itemView.findViewById(R.id.text_grand_total);
            lines = itemView.findViewById(R.id.lines);
            button_sync = itemView.findViewById(R.id.button_sync);
            recycler_order_lines = itemView.findViewById(R.id.recycler_order_lines);
            orderDetilas = itemView.findViewById(R.id.orderDetilas);
            submit = itemView.findViewById(R.id.submit);
            text_sl_no = itemView.findViewById(R.id.text_sl_no);

            // Each header row owns its own nested list, so the layout manager, animator and
            // decorator are set up once per holder here rather than on every bind.
            LinearLayoutManager linearLayoutManager
                    = new LinearLayoutManager(context);
            recycler_order_lines.setLayoutManager(linearLayoutManager);
            recycler_order_lines.setItemAnimator(new DefaultItemAnimator());
            recycler_order_lines.addItemDecoration(new ItemDecorator(context));
        }
    }

    public ShipmentHeaderAdapter(List<ShipmentsModel> shipmentsModels1, Context context, AdapterActionCallback callback, AdapterCheckboxCallback checkboxCallback) {
        this.shipmentsModels1 = shipmentsModels1;
        this.context = context;
        this.callback = callback;
        this.checkboxCallback = checkboxCallback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipment_header_details, parent, false);
        if (viewType == HEADER_VIEW) {
            itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShipmentsModel eachItem = shipmentsModels1.get(position);


        holder.orderNo.setText(eachItem.getOrder_no());
        holder.invoiceNo.setText(eachItem.getInvoiceDocNo());
        holder.dateOrdered.setText(eachItem.getDateOrdered());
        holder.dateInvoice.setText(eachItem.getDateInvoiced());
        holder.referenceDate.setText(eachItem.getRefInvoiceDate());
        holder.grandTotal.setText(CommonUtils.setCurrencyScale(eachItem.getGrandTotal()).toString());
        holder.text_sl_no.setText(String.valueOf(position + 1));
        // toString() is called on the value, so getTotalQty() must not return null.
        holder.totalQty.setText(eachItem.getTotalQty().toString());
        holder.referenceNo.setText(eachItem.getRefInvoiceNo());
        holder.button_sync.setBackgroundResource(RecordStatus.getStatusIcon(eachItem.getStatus()));

        LinearLayout rootLayout = holder.itemView.findViewById(R.id.root_layout);
        if (rootLayout != null) {
            // A recycled view may be bound to the selected position, so the highlight is reapplied
            // and oldView moves to this view; without the oldView check, row 0 would be grey
            // before any long-press because selectedPosition starts at 0.
            boolean highlighted = oldView != null && selectedPosition == position;
            rootLayout.setBackgroundResource(highlighted ? R.color.grey : R.color.transaprent);
            if (highlighted) {
                oldView = rootLayout;
            }
        }

        // Visibility follows the model flag on every bind, because a recycled holder may still
        // show another header's expanded lines.
        holder.recycler_order_lines.setVisibility(eachItem.isSelectedOrder() ? View.VISIBLE : View.GONE);

        // A fresh lines adapter is attached only for expanded headers with a non-null lines list;
        // a collapsed row stays hidden whatever adapter it holds.
        if (eachItem.isSelectedOrder() && eachItem.getShipmentLinesModelList() != null) {
            ShipmentLinesAdapter shipmentLinesAdapter = new ShipmentLinesAdapter(eachItem.getShipmentLinesModelList());
            holder.recycler_order_lines.setAdapter(shipmentLinesAdapter);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles expansion in place without notifying the adapter; when the header opens,
                // the callback runs first and the lines list is read after it returns.
                eachItem.setSelectedOrder(!eachItem.isSelectedOrder());
                holder.recycler_order_lines.setVisibility(eachItem.isSelectedOrder() ? View.VISIBLE : View.GONE);

                if (eachItem.isSelectedOrder()) {
                    callback.onItemClicked(eachItem);
                    ShipmentLinesAdapter shipmentLinesAdapter = new ShipmentLinesAdapter(eachItem.getShipmentLinesModelList());
                    holder.recycler_order_lines.setAdapter(shipmentLinesAdapter);
                }

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                callback.onItemLongClick(eachItem);
                // Records the bound position before mangeSelection, which compares against it and
                // skips the highlight on a mismatch.
                selectedPosition = position;
                mangeSelection(view, position);
                return true;
            }
        });

        holder.button_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the expansion flag with row taps, so sync also flips it, but the nested
                // list's visibility stays unchanged until the next bind.
                eachItem.setSelectedOrder(!eachItem.isSelectedOrder());
                if (eachItem.isSelectedOrder()) {
                    callback.onItemClicked(eachItem);
                }

                List<ShipmentLinesModel> shipmentLinesModelList = eachItem.getShipmentLinesModelList();
                // Null and empty line lists both stop here, so checkboxCallback only receives
                // headers that have at least one line.
                if (shipmentLinesModelList == null || shipmentLinesModelList.isEmpty()) {
                    Popup.show(context, "No lines");
                    return;
                }
                List<ShipmentLinesModel> selectedLines = eachItem.getShipmentLinesModelList();
                checkboxCallback.onItemChecked(eachItem);
            }
        });
    }

    /**
     * Moves the grey highlight to the given row's root_layout; it does nothing if the view has no
     * root_layout or the position is not the recorded selectedPosition.
     */
    public void mangeSelection(View view, int position) {
        LinearLayout linearLayout1 = (LinearLayout) view.findViewById(R.id.root_layout);

        if (linearLayout1 == null || selectedPosition != position) {
            return;
        }

        // Clear the previous highlight and highlight the newly selected row
        try {
            // The previous row is cleared first so only one row is grey, and oldView then points
            // at the new row for the next call and for rebinding.
            if (oldView != null) {
                oldView.setBackgroundResource(R.color.transaprent);
            }
            linearLayout1.setBackgroundResource(R.color.grey);
            oldView = linearLayout1;
        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        return shipmentsModels1.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
