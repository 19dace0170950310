/*
 * Binds a list-item layout whose root is a LinearLayout holding three TextViews, and exposes them
 * as final fields. Both inflate methods end in bind. bind looks each view up by id and either
 * builds the binding or throws a NullPointerException that names the first missing view.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class AdapterBluetothItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceCondition;

  @NonNull
  public final TextView deviceMac;

  @NonNull
  public final TextView deviceName;

  private AdapterBluetothItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceCondition, @NonNull TextView deviceMac,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.deviceCondition = deviceCondition;
    this.deviceMac = deviceMac;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBluetothItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBluetothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // happens separately below. Passing attachToParent as true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_bluetoth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBluetothItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.device_condition;
      TextView deviceCondition = rootView.findViewById(id);
      if (deviceCondition == null) {
        missingId = "deviceCondition";
        break missingId;
      }

      id = R.id.device_mac;
      TextView deviceMac = rootView.findViewById(id);
      if (deviceMac == null) {
        missingId = "deviceMac";
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        missingId = "deviceName";
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Any other root type throws
      // ClassCastException even when all three ids are found.
      return new AdapterBluetothItemBinding((LinearLayout) rootView, deviceCondition, deviceMac,
          deviceName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
