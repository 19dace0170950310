/*
 * Shows customer ledger lines with document number, date, a short type code, debit, credit, an
 * optional description and a balance column. In normal mode the balance column is a running
 * balance, rebuilt from the opening balance over every row up to and including the one being
 * bound. In history mode the column shows the line's own open balance or, when that is null, its
 * cb value, scaled through CommonUtils. Row clicks go to the action callback. The RecyclerView is
 * stored when the adapter is attached to it.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.activities.CustomerLedgerLines;

import java.math.BigDecimal;
import java.util.List;

public class CustomerLedgerAdapter extends RecyclerView.Adapter<CustomerLedgerAdapter.MyViewHolder> {
    private static final int HEADER_VIEW = 1;

    /**
     * orderType holds the short type code; siNo shows the 1-based row number.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView documentNo, date, amount, siNo, description, debit, credit, orderType;
        public ImageView documentTypeImage;
        public CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);
            documentNo = (TextView) view.findViewById(R.id.txt_invoiceNO);
            date = (TextView) view.findViewById(R.id.text_date);
            amount = (TextView) view.findViewById(R.id.text_amount);
            siNo = (TextView) view.findViewById(R.id.serial_no);
            description = (TextView) view.findViewById(R.id.description);
            debit = (TextView) view.findViewById(R.id.debit);
            credit = (TextView) view.findViewById(R.id.credit);
            orderType = (TextView) view.findViewById(R.id.documentType);
        }
    }


    /**
     * Row clicks call this without a null check, so it must be non-null by the time a row is
     * tapped.
     */
    private AdapterActionCallback callback;
    private AdapterCheckboxCallback checkboxCallback;
    public RecyclerView recyclerView;

    private List<CustomerLedgerLines> customerLedgerModels;
    /**
     * Must be non-null, because every bind restarts the running balance from it.
     */
    BigDecimal openingBalance;
    BigDecimal balance;
    boolean isHistory;
    Context context;

    public CustomerLedgerAdapter(List<CustomerLedgerLines> ledgerLines, BigDecimal openingBalance, boolean isHistory, Context context, AdapterActionCallback callback) {
        this.customerLedgerModels = ledgerLines;
        // The running balance starts from the opening balance passed in, which is also kept in the
        // openingBalance field.
        this.openingBalance = openingBalance;
        this.balance = openingBalance;
        this.isHistory = isHistory;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_ledger_record_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CustomerLedgerLines eachItem = customerLedgerModels.get(position);
        holder.documentNo.setText(String.valueOf(eachItem.getDocumentNo()));
        holder.date.setText(eachItem.getDate());
        holder.orderType.setVisibility(View.VISIBLE);
        // Type names are matched exactly and case-sensitively, and the first matching branch wins;
        // getType must not return null.
        if (eachItem.getType().equals("Sales Order") || eachItem.getType().equals("AR Invoice")) {
            holder.orderType.setText("SO");
        } else if (eachItem.getType().equals("Sales Return") || eachItem.getType().equals("AR Credit Memo")) {
            holder.orderType.setText("SR");
        } else if (eachItem.getType().equals("Receipt") || eachItem.getType().equals("AR Receipt")) {
            holder.orderType.setText("RCPT");
        } else if (eachItem.getType().equals("Payment") || eachItem.getType().equals("Refund") || eachItem.getType().equals("AP Payment")) {
            holder.orderType.setText("PYMT");
        } else if (eachItem.getType().equals("Purchase Order") || eachItem.getType().equals("AP Invoice")) {
            holder.orderType.setText("PO");
        } else if (eachItem.getType().equals("Purchase Return") || eachItem.getType().equals("AP CreditMemo")) {
            holder.orderType.setText("PR");
        } else if (eachItem.getType().equals("Discount") || eachItem.getType().equals("Receipt")) {
            holder.orderType.setText("DISC");
        } else if (eachItem.getType().equals("RoundOff") || eachItem.getType().equals("Receipt")) {
            holder.orderType.setText("R-OFF");
        } else {
            // INVISIBLE rather than GONE keeps the code's space, so columns stay aligned for rows
            // of unknown type.
            holder.orderType.setVisibility(View.INVISIBLE);
        }

        // balance is recomputed from the opening balance through this row on every bind. From 100,
        // a row with debit 50 shows 150; a next row with credit 30 shows 120.
        balance = openingBalance;
        // Each bind walks every row from 0 through this one, so binding row n reads n+1 lines. A
        // line with a non-zero debit adds that debit and its credit is not used. Debit and credit
        // must both be non-null.
        for (int i = 0; i <= position; i++) {
            CustomerLedgerLines line = customerLedgerModels.get(i);
            if (line.getDebit().compareTo(BigDecimal.ZERO) != 0) {
                balance = balance.add(line.getDebit());
            } else {
                balance = balance.subtract(line.getCredit());
            }
        }
        // In history mode the running balance above is still computed but not shown.
        if (isHistory) {
            holder.amount.setText((CommonUtils.setCurrencyScale(eachItem.getOpenBalance() != null ? eachItem.getOpenBalance() : eachItem.getCb()).toString()));
        } else {
            holder.amount.setText(balance.toString());
        }
        holder.siNo.setText(CommonUtils.toString(position + 1));
        // Zero amounts of any scale are hidden, matching the compareTo test above.
        if (eachItem.getDebit().compareTo(BigDecimal.ZERO) == 0) {
            holder.debit.setVisibility(View.INVISIBLE);
        } else {
            holder.debit.setText(eachItem.getDebit().toPlainString());
            holder.debit.setVisibility(View.VISIBLE);
        }

        if (eachItem.getCredit().compareTo(BigDecimal.ZERO) == 0) {
            holder.credit.setVisibility(View.INVISIBLE);
        } else {
            holder.credit.setText(eachItem.getCredit().toPlainString());
            holder.credit.setVisibility(View.VISIBLE);
        }

        // The preference is read on every bind, so a change shows on rows bound after it.
        if (Preference.isShowDescriptionOnLedger()) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(eachItem.getDescription() != null ? eachItem.getDescription() : "");
        } else {
            holder.description.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClicked(eachItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return customerLedgerModels.size();
    }

    /**
     * Returns the default type, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    /**
     * Keeps the attached RecyclerView in a public field for callers to reach.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

}
