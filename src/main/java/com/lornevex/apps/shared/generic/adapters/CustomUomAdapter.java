/*
 * Spinner adapter for UomConversionModel items that shows each item's target unit name. It uses
 * one row builder for both the closed spinner and its drop-down list.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.UomConversionModel;

import java.util.List;

public class CustomUomAdapter extends ArrayAdapter<UomConversionModel> {
    LayoutInflater inflater;
    private List<UomConversionModel> data;
    private Activity activity;

    public CustomUomAdapter(Context context, int resource, List data) {
        super(context, resource, data);
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position,convertView,parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position,convertView,parent);
    }
    /**
     * Inflates a new spinner_row on each call without reusing convertView. The item is read
     * through ArrayAdapter's list, so every element must be a UomConversionModel or the assignment
     * throws ClassCastException.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row=inflater.inflate(R.layout.spinner_row, parent, false);
        TextView tvname=(TextView)row.findViewById(R.id.text_item_name);

        UomConversionModel uomConversionModel=super.getItem(position);
        tvname.setText(uomConversionModel.getToUoMName());



        return row;
    }

}
