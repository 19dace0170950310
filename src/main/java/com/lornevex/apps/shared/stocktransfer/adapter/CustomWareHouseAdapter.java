/*
 * Shows WarehouseModel entries in a spinner, using one row builder for both the closed spinner and
 * each drop-down entry; every row is a spinner_row holding only the warehouse name.
 */
package com.lornevex.apps.shared.stocktransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.WarehouseModel;

import java.util.List;

public class CustomWareHouseAdapter extends ArrayAdapter<WarehouseModel> {

  private Context context;
  LayoutInflater inflater;

  public CustomWareHouseAdapter(Context context, int id, List models) {

    super(context, id, models);
    this.context = context;
    // The inflater is fetched once here and reused by every getCustomView call.
    inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    );
  }

  /**
   * The drop-down list and the closed spinner share getCustomView, so both show the same text for
   * a given position.
   */
  @Override
  public View getDropDownView(int position, View convertView,
                              ViewGroup parent) {
    return getCustomView(position, convertView, parent);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return getCustomView(position, convertView, parent);
  }

  // Builds a fresh row view showing the warehouse name
  public View getCustomView(int position, View convertView, ViewGroup parent) {
    // Passing parent with attachToRoot false gives the row the spinner's layout params without
    // adding it to the spinner.
    View rowView = inflater.inflate(R.layout.spinner_row, parent, false);
    TextView textView = (TextView) rowView.findViewById(R.id.text_item_name);
    // getItem reads from the list passed to the constructor, so position must be within that list.
    WarehouseModel eachItem = super.getItem(position);
    textView.setText(eachItem.getWarehouseName());
    return rowView;
  }
}
