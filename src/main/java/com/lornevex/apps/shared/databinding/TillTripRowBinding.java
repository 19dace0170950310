/*
 * Gives typed references to the eight child views of the till_trip_row layout under a LinearLayout
 * root: three ImageViews and five TextViews. inflate builds the tree, optionally adds it to a
 * parent, and passes it to bind. bind resolves every child once and builds the binding only if all
 * are present, so callers can then set content through the public fields without further lookups.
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

public final class TillTripRowBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView archiveStatus;

  @NonNull
  public final TextView rowDateOrdered;

  @NonNull
  public final TextView salesRep;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView textRecordSerial;

  @NonNull
  public final TextView textRouteCodes;

  @NonNull
  public final TextView textSerialNumber;

  @NonNull
  public final ImageView tripIcon;

  /**
   * textRecordSerial, textRouteCodes and textSerialNumber are adjacent parameters of the same
   * type, so the compiler would accept them swapped. bind passes them in field order.
   */
  private TillTripRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView archiveStatus,
      @NonNull TextView rowDateOrdered, @NonNull TextView salesRep, @NonNull ImageView statusImage,
      @NonNull TextView textRecordSerial, @NonNull TextView textRouteCodes,
      @NonNull TextView textSerialNumber, @NonNull ImageView tripIcon) {
    this.rootView = rootView;
    this.archiveStatus = archiveStatus;
    this.rowDateOrdered = rowDateOrdered;
    this.salesRep = salesRep;
    this.statusImage = statusImage;
    this.textRecordSerial = textRecordSerial;
    this.textRouteCodes = textRouteCodes;
    this.textSerialNumber = textSerialNumber;
    this.tripIcon = tripIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TillTripRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes into layout params.
    // The caller gets them only once it adds the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TillTripRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false yields correct layout params without attaching.
    // Attachment, if requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.till_trip_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TillTripRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // The lookups run in field order, and the first missing view ends the block via break. Later
    // views are then not looked up at all.
    missingId: {
      id = R.id.archive_status;
      ImageView archiveStatus = rootView.findViewById(id);
      if (archiveStatus == null) {
        missingId = "archiveStatus";
        break missingId;
      }

      id = R.id.row_date_ordered;
      TextView rowDateOrdered = rootView.findViewById(id);
      if (rowDateOrdered == null) {
        missingId = "rowDateOrdered";
        break missingId;
      }

      id = R.id.sales_rep;
      TextView salesRep = rootView.findViewById(id);
      if (salesRep == null) {
        missingId = "salesRep";
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        missingId = "statusImage";
        break missingId;
      }

      // The XML ID is text_record_serial, but a failure reports "textRecordSerial". Every message
      // here uses the camelCase field name.
      id = R.id.text_record_serial;
      TextView textRecordSerial = rootView.findViewById(id);
      if (textRecordSerial == null) {
        missingId = "textRecordSerial";
        break missingId;
      }

      id = R.id.text_route_codes;
      TextView textRouteCodes = rootView.findViewById(id);
      if (textRouteCodes == null) {
        missingId = "textRouteCodes";
        break missingId;
      }

      id = R.id.text_serial_number;
      TextView textSerialNumber = rootView.findViewById(id);
      if (textSerialNumber == null) {
        missingId = "textSerialNumber";
        break missingId;
      }

      id = R.id.trip_icon;
      ImageView tripIcon = rootView.findViewById(id);
      if (tripIcon == null) {
        missingId = "tripIcon";
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new TillTripRowBinding((LinearLayout) rootView, archiveStatus, rowDateOrdered,
          salesRep, statusImage, textRecordSerial, textRouteCodes, textSerialNumber, tripIcon);
    }
    // Reached only by a break, with missingId already set. For example, if trip_icon is absent,
    // the message ends in "tripIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
