/*
 * Shows products as simple list rows: each row gets the same placeholder icon and the product name
 * passed through CommonUtils.padString with a length of 10.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;

import java.util.List;

public class ProductListViewAdapter extends ArrayAdapter<ProductModel> {

    public ProductListViewAdapter(Context context, int resourceId,
                                  List<ProductModel> productModels) {
        super(context, resourceId, productModels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        // A new row is inflated only when there is no recycled view to reuse.
        if (rowView == null) {

            LayoutInflater inflater = (LayoutInflater) getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.pos_products_list_item, null);
        }
        // Fill data
        ProductModel productModel = getItem(position);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.txtTitle);
        // No per-product image is loaded here; every row shows the same placeholder icon.
        imageView.setImageResource(R.drawable.noimage_icon);
        txtTitle.setText(CommonUtils.padString(productModel.getProductName(), 10));

        return rowView;
    }
}
