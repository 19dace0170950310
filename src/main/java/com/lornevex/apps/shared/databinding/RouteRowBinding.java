/*
 * Gives typed access to six views of the route_row layout: four text fields for record serial,
 * route codes, serial number and warehouse id, a date text and a status image. inflate creates the
 * tree, optionally adds it to a parent, and passes it to bind. bind resolves each id under the
 * root and returns a binding only when all six are present, otherwise it throws with the first
 * missing name. The root is cast to LinearLayout, so the bound layout's top element must be one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class RouteRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its LinearLayout type, so callers can add the
   * row to a container or return it as an item view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowDateOrdered;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView textRecordSerial;

  @NonNull
  public final TextView textRouteCodes;

  @NonNull
  public final TextView textSerialNumber;

  @NonNull
  public final TextView textTowarehouseId;

  private RouteRowBinding(@NonNull LinearLayout rootView, @NonNull TextView rowDateOrdered,
      @NonNull ImageView statusImage, @NonNull TextView textRecordSerial,
      @NonNull TextView textRouteCodes, @NonNull TextView textSerialNumber,
      @NonNull TextView textTowarehouseId) {
    this.rootView = rootView;
    this.rowDateOrdered = rowDateOrdered;
    this.statusImage = statusImage;
    this.textRecordSerial = textRecordSerial;
    this.textRouteCodes = textRouteCodes;
    this.textSerialNumber = textSerialNumber;
    this.textTowarehouseId = textTowarehouseId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to build LayoutParams. Adding the row happens below, so
    // the value passed to bind is always the row itself.
    View root = inflater.inflate(R.layout.route_row, parent, false);
    // parent must not be null when this flag is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteRowBinding bind(@NonNull View rootView) {
    // Holds the name of the lookup in progress, and the first null result breaks out with it. For
    // example, a row lacking statusImage throws with a message ending in statusImage and skips the
    // remaining four lookups.
    String missingId;
    missing: {
      missingId = "rowDateOrdered";
      TextView rowDateOrdered = rootView.findViewById(R.id.row_date_ordered);
      if (rowDateOrdered == null) {
        break missing;
      }

      missingId = "statusImage";
      ImageView statusImage = rootView.findViewById(R.id.statusImage);
      if (statusImage == null) {
        break missing;
      }

      missingId = "textRecordSerial";
      TextView textRecordSerial = rootView.findViewById(R.id.text_record_serial);
      if (textRecordSerial == null) {
        break missing;
      }

      missingId = "textRouteCodes";
      TextView textRouteCodes = rootView.findViewById(R.id.text_route_codes);
      if (textRouteCodes == null) {
        break missing;
      }

      missingId = "textSerialNumber";
      TextView textSerialNumber = rootView.findViewById(R.id.text_serial_number);
      if (textSerialNumber == null) {
        break missing;
      }

      missingId = "textTowarehouseId";
      TextView textTowarehouseId = rootView.findViewById(R.id.text_towarehouseId);
      if (textTowarehouseId == null) {
        break missing;
      }

      // All six views are non-null at this point. The cast requires the root passed to bind to be
      // a LinearLayout.
      return new RouteRowBinding((LinearLayout) rootView, rowDateOrdered, statusImage,
          textRecordSerial, textRouteCodes, textSerialNumber, textTowarehouseId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
