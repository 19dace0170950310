/*
 * Binds a list of AccountDto entries to rows inflated from the bank_transfer layout. Each row
 * shows an account's name and its current balance rounded to three decimal places. Item count and
 * row content come straight from the list passed to the constructor, so the caller owns that list
 * and must notify the adapter after changing it. A separate method can mark one row's root_layout
 * grey and return the previously marked view to transparent, tracking that view in oldView.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.models.AccountDto;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;

import java.math.RoundingMode;
import java.util.List;

public class BankDetailsAdapter extends RecyclerView.Adapter<BankDetailsAdapter.MyViewHolder> {

    boolean showLines = false;
    private static final int HEADER_VIEW = 1;
    public RecyclerView recyclerView;
    ShipmentsModel shipmentsModelsComplete;
    ShipmentsModel shipmentsModels;
    /**
     * selectedPosition and oldView together hold the highlight: selectedPosition is the position
     * mangeSelection may mark, and oldView is the layout it marked last, so that layout can be
     * cleared on the next call.
     */
    int selectedPosition;
    View oldView;
    Shipments shipments;
    String status;
    private List<AccountDto> accountDtos;
    private AdapterActionCallback adapterActionCallback;
    private AdapterCheckboxCallback checkboxCallback;
    Context context;

    public BankDetailsAdapter(List<AccountDto> accountDtos, Context context) {
        this.accountDtos = accountDtos;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = (LayoutInflater.from(parent.getContext()))
                .inflate(R.layout.bank_transfer, parent, false);


        // Rows created for the HEADER_VIEW type get the primary colour on their root view; other
        // types keep the layout's own background.
        if (viewType == HEADER_VIEW) {

            View row = itemView.findViewById(R.id.root);
            row.setBackgroundResource(R.color.colorPrimary);
        }


        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final AccountDto eachItem = accountDtos.get(position);
        holder.transferText.setText(eachItem.getName());
        // The balance must be non-null. setScale(3, HALF_UP) rounds to three places, so 12.3456
        // shows as 12.346 and 5 shows as 5.000.
        holder.amount.setText(eachItem.getCurrentBalance().setScale(3, RoundingMode.HALF_UP).toPlainString());

    }


    /**
     * Highlights the row only when position equals selectedPosition, so the caller sets
     * selectedPosition first; views without a root_layout are ignored.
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
        return accountDtos.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView transferText, amount;

        public MyViewHolder(View view) {
            super(view);

            transferText = view.findViewById(R.id.transferText);
            amount = view.findViewById(R.id.amount);

        }
    }


}
