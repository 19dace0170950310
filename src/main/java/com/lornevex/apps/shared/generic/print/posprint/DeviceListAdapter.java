package com.lornevex.apps.shared.generic.print.posprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornevex.apps.shared.R;

import java.util.List;

/**
 * Rows of the printer pick list in the print setup: name, address and pairing state of each
 * device. It shows the caller's list itself, so notifyDataSetChanged picks up devices added to it.
 */
public class DeviceListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Device> devices;

    public DeviceListAdapter(Context context, List<Device> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_bluetoth_item, parent, false);
        }
        Device device = devices.get(position);
        ((TextView) view.findViewById(R.id.device_name)).setText(device.getName());
        ((TextView) view.findViewById(R.id.device_mac)).setText(device.getAddress());
        ((TextView) view.findViewById(R.id.device_condition)).setText(device.getCondition());
        return view;
    }
}
