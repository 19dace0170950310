/*
 * Renders product rows showing the product name and sales price for a list or drop-down widget,
 * and reports a tapped row to an optional callback.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;

import java.util.List;

public class ProductSearchAdapter extends ArrayAdapter<ProductModel> {
    private Context context;
    private final AdapterActionCallback callback;
    LayoutInflater inflater;

    /**
     * The raw List goes straight to ArrayAdapter. Its elements must be ProductModel, or the
     * getItem calls in getCustomView throw ClassCastException.
     */
    public ProductSearchAdapter(Context context, List list, AdapterActionCallback callback) {
        super(context, R.layout.product_row, list);
        this.context = context;
        this.callback = callback;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * The closed view and the drop-down entries share one row layout through getCustomView.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a fresh row on every call and ignores convertView, so no recycled state carries
     * over. The price passes through CommonUtils.padBigDecimal with 0 as its second argument. The
     * click listener captures position and does nothing when no callback was given.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.product_row, parent, false);
        TextView name = (TextView) row.findViewById(R.id.text_item_name);
        TextView price = (TextView) row.findViewById(R.id.text_item_price);
        name.setText(super.getItem(position).getProductName());
        price.setText(CommonUtils.padBigDecimal(super.getItem(position).getSalesPrice(), 0));

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback!=null)
                callback.onItemClicked(getItem(position));
            }
        });
        return row;
    }
}
