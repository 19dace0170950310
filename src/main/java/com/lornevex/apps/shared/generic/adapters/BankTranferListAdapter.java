/*
 * Shows bank transfers as a table whose first row is a fixed header of column titles, with each
 * later row showing one BankTransferDto. Adapter positions are shifted by one against the list:
 * getItemCount adds the header row, and onBindViewHolder reads item position minus one.
 * getItemViewType marks position 0 so onCreateViewHolder tints it. Long-pressing a data row hands
 * its transfer to the callback and then moves the grey highlight to that row through
 * mangeSelection.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.BankTransferDto;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;

import java.util.List;

public class BankTranferListAdapter extends RecyclerView.Adapter<BankTranferListAdapter.MyViewHolder> {

    boolean showLines = false;
    private static final int HEADER_VIEW = 1;
    public RecyclerView recyclerView;
    int selectedPosition;
    View oldView;
    String status;
    private List<BankTransferDto> bankTransferDtos;
    Context context;
    /**
     * Receives the transfer of a long-pressed row; it must be non-null, since the listener calls
     * it without a check.
     */
    private AdapterActionCallback callback;

    public BankTranferListAdapter(List<BankTransferDto> bankTransferDtos,
                                  Context context, AdapterActionCallback callback) {
        this.bankTransferDtos = bankTransferDtos;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = (LayoutInflater.from(parent.getContext()))
                .inflate(R.layout.banktranferlists, parent, false);


        // Only the row at position 0 gets this type, so only the header row is tinted with the
        // primary colour.
        if (viewType == HEADER_VIEW) {
            View row = itemView.findViewById(R.id.root);
            row.setBackgroundResource(R.color.colorPrimary);
        }


        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Position 0 is the header row; data rows start at 1
        if (position == 0) {
            holder.serialNumber.setText("SN");
            holder.fromCustomer.setText("From Account");
            holder.amount.setText("Amount");
            holder.toCustomer.setText("To Account");
            // The header has no status, so the icon is hidden with INVISIBLE, which keeps the
            // space it takes in the layout.
            holder.status.setVisibility(View.INVISIBLE);
            holder.textDate.setText("Date");
            holder.docNo.setText("DocumentNo");
            holder.desciption.setText("Description");
            // Clearing the listener leaves the header with no long-press action.
            holder.itemView.setOnLongClickListener(null);
        } else {

            // Adapter position 1 reads list index 0, and the serial number shown is the adapter
            // position, so the first transfer is numbered 1.
            final BankTransferDto eachItem = bankTransferDtos.get(position - 1);
            holder.status.setVisibility(View.VISIBLE);
            holder.serialNumber.setText(CommonUtils.toString(position));
            holder.fromCustomer.setText(eachItem.getFromCustomerName());
            holder.toCustomer.setText(eachItem.getToCustomerName());
            // Formats with grouping separators and two decimals in the default locale, so for
            // example 1234.5 becomes 1,234.50.
            holder.amount.setText(String.format("%,.2f", eachItem.getAmount()));
            holder.status.setImageResource(RecordStatus.getStatusIcon(eachItem.getStatus()));
            holder.textDate.setText(eachItem.getAccDate());
            holder.desciption.setText(eachItem.getDescription());
            // A missing document number is written as an empty string so a reused holder does not
            // keep the text of the row it showed before.
            if (eachItem.getDocNumber() != null) {
                holder.docNo.setText(eachItem.getDocNumber());
            } else {
                holder.docNo.setText("");
            }
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callback.onItemLongClick(eachItem);
                    // selectedPosition is set before mangeSelection because that method only
                    // highlights when the two positions match.
                    selectedPosition = position;
                    mangeSelection(v, position);
                    return true;
                }
            });
        }

    }


    /**
     * Greys the long-pressed row's root_layout, returns the previously highlighted view to
     * transparent and remembers the new one in oldView; views lacking root_layout are left alone.
     */
    public void mangeSelection(View view, int position) {
        LinearLayout root_layout = view.findViewById(R.id.root_layout);
        if (root_layout != null) {
            if (selectedPosition == position) {
                try {
                    if (oldView != null) {
                        oldView.setBackgroundResource(R.color.transaprent);
                    }

                    root_layout.setBackgroundResource(R.color.grey);

                    oldView = root_layout;
                } catch (Exception ex) {

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // One more than the list size for the header, so an empty list still yields a single
        // header row.
        return bankTransferDtos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_VIEW : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView fromCustomer, toCustomer,
                amount, serialNumber, textDate,
                docNo, desciption;

        public ImageView status;

        public MyViewHolder(View view) {
            super(view);

            fromCustomer = view.findViewById(R.id.textcustomerfrom);
            toCustomer = view.findViewById(R.id.textcustomerto);
            status = view.findViewById(R.id.imageStatus);
            amount = view.findViewById(R.id.text_amount);
            serialNumber = view.findViewById(R.id.text_serial_number);
            textDate = view.findViewById(R.id.textDate);
            docNo = view.findViewById(R.id.docNo);
            desciption = view.findViewById(R.id.text_description);
        }
    }


}
