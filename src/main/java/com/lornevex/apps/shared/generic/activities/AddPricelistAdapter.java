/*
 * Binds a list of ProductPrice entries to RecyclerView rows, each showing a name, an optional unit
 * and three editable prices: list, standard and limit. Prices go into their fields at currency
 * scale. Every edit is parsed back with CommonUtils.toBigDecimal and written into the same list
 * entry, so the caller's list holds the edited values. Each holder keeps its three TextWatchers,
 * which lets a rebind detach the old ones before it sets new text.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;

import java.util.List;

public class AddPricelistAdapter extends RecyclerView.Adapter<AddPricelistAdapter.MyViewHolder> {
    /**
     * Shared with the caller. Edits are written straight into these objects, so the caller reads
     * the changes from its own list.
     */
    public List<ProductPrice> priceListModelList;
    Context context;
    /**
     * Item of the most recent bind. Each watcher reads its item from the list by position instead.
     */
    ProductPrice priceListModel;
    ProductPriceMaster productPriceMaster;
    String mrp, std, limit;
    /**
     * View type for which onCreateViewHolder gives the row the primary colour background.
     */
    private static final int HEADER_VIEW = 1;
    public RecyclerView recyclerView;
    private AdapterActionCallback callback;

    public AddPricelistAdapter(Context context, List<ProductPrice> priceListModelList, AdapterActionCallback callback) {
        this.context = context;
        this.priceListModelList = priceListModelList;
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.price_list, parent, false);
        if (viewType == HEADER_VIEW) {
            itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);

        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        priceListModel = priceListModelList.get(position);
        holder.name.setText(priceListModel.getName());
        // The watchers are removed before setText because a recycled holder still carries the
        // watchers from its previous position. Setting text with them attached would write this
        // row's values into that earlier item.
        holder.mrp_price.removeTextChangedListener(holder.mrpWatcher);
        holder.std_price.removeTextChangedListener(holder.stdWatcher);
        holder.limit_price.removeTextChangedListener(holder.limitWatcher);

        // Prices are shown at currency scale. A null price clears the field.
        if (priceListModel.getListPrice() != null) {
            holder.mrp_price.setText(CommonUtils.setCurrencyScale(priceListModel.getListPrice()).toString());
        } else {
            holder.mrp_price.setText("");
        }
        if (priceListModel.getStdPrice() != null) {
            holder.std_price.setText(CommonUtils.setCurrencyScale(priceListModel.getStdPrice()).toString());
        } else {
            holder.std_price.setText("");
        }
        if (priceListModel.getLimitPrice() != null) {
            holder.limit_price.setText(CommonUtils.setCurrencyScale(priceListModel.getLimitPrice()).toString());

        } else {
            holder.limit_price.setText("");
        }
        // The unit is shown in parentheses, so a unit named kg shows as (kg).
        if (priceListModel.getUomName() != null) {
            holder.uomName.setText("(" + priceListModel.getUomName() + ")");
        }

        // Each watcher captures the position it was bound with. After any change it converts the
        // whole field text and stores the result on the matching price of that item.
        holder.mrpWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                priceListModelList.get(position).setListPrice(CommonUtils.toBigDecimal(holder.mrp_price.getText().toString()));
            }
        };
        holder.mrp_price.addTextChangedListener(holder.mrpWatcher);
        holder.stdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                priceListModelList.get(position).setStdPrice(CommonUtils.toBigDecimal(holder.std_price.getText().toString()));
            }
        };
        holder.std_price.addTextChangedListener(holder.stdWatcher);

        holder.limitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                priceListModelList.get(position).setLimitPrice(CommonUtils.toBigDecimal(holder.limit_price.getText().toString()));
            }
        };
        holder.limit_price.addTextChangedListener(holder.limitWatcher);


    }

    @Override
    public int getItemCount() {
        // One row per price entry.
        return priceListModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView uomName;
        public EditText mrp_price;
        public EditText std_price;
        public EditText limit_price;
        /**
         * Kept on the holder so that the next bind can detach exactly the watchers it attached
         * last time.
         */
        TextWatcher mrpWatcher, stdWatcher, limitWatcher;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.pricelist_name);
            mrp_price = view.findViewById(R.id.text_mrp_price);
            std_price = view.findViewById(R.id.text_std_price);
            limit_price = view.findViewById(R.id.text_limit_price);
            uomName = (TextView) view.findViewById(R.id.pricelist_uom);
            productPriceMaster = new ProductPriceMaster(context);

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the attached RecyclerView in the public recyclerView field for callers.
        this.recyclerView = recyclerView;

    }

}
