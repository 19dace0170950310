/*
 * Binds PendingListModel entries into route_row rows of a RecyclerView, showing the request
 * number, a 1-based serial, the requested date and the destination warehouse. The list comes from
 * the constructors. The Context constructor instead takes a ClickCallback from the context and
 * leaves the list null, in which case getItemCount reports zero rows. The recycler view is
 * remembered once the adapter is attached.
 */
package com.lornevex.apps.shared.stocktransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.stocktransfer.model.PendingListModel;

import java.util.List;

public class PendingListAdapter extends RecyclerView.Adapter<PendingListAdapter.MyViewHolder> {
    private List<PendingListModel> pendingListModels;

    RecyclerView recyclerView;

    /**
     * A callback with no arguments that a host can hand in through a constructor; it is kept in
     * clickCallback.
     */
    public interface ClickCallback {
        void onMethodCallback();
    }


    /**
     * Looks up the row's text views once so binding only sets text; it registers itself as the
     * click listener, and its onClick does nothing.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView warehouseName, getWareh, textSlno, textDate,toWarehoseName;


        public MyViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            // Despite the field names, onBindViewHolder puts the request number into warehouseName
            // and the requested date into textDate.
            warehouseName = (TextView) view.findViewById(R.id.text_serial_number);
            textSlno = (TextView) view.findViewById(R.id.text_record_serial);
            textDate = (TextView) view.findViewById(R.id.text_route_codes);
            toWarehoseName = (TextView) view.findViewById(R.id.text_towarehouseId);
        }

        @Override
        public void onClick(View v) {
        }
    }

    public PendingListAdapter(List<PendingListModel> pendingListModels) {
        this.pendingListModels = pendingListModels;
    }

    public PendingListAdapter(List<PendingListModel> pendingListModels, ClickCallback callback) {
        this.pendingListModels = pendingListModels;
        try {
            this.clickCallback = callback;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    /**
     * The context must implement ClickCallback, or the cast fails and a ClassCastException with a
     * message is thrown; the list stays null here.
     */
    public PendingListAdapter(Context context) {

        try {
            this.clickCallback = (PendingListAdapter.ClickCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    private ClickCallback clickCallback;
    View view;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        PendingListModel pendingListModel = pendingListModels.get(position);
        holder.warehouseName.setText(pendingListModel.getRequestNo());
        // The serial is position plus one, so the first row shows 1 and the third shows 3.
        holder.textSlno.setText(String.valueOf(position + 1));
        holder.textDate.setText(pendingListModel.getDateRequested());
        // String concatenation means a null destination name shows as "To WH:null".
        holder.toWarehoseName.setText("To WH:"+pendingListModel.getToWarehouseName());

    }

    @Override
    public int getItemCount() {
        // A null list, as left by the Context constructor, counts as empty.
        if (pendingListModels != null) {
            return pendingListModels.size();

        }
        return 0;
    }


    /**
     * Keeps a reference to the RecyclerView this adapter is attached to.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

    }


}
