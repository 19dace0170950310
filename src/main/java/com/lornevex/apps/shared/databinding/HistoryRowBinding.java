/*
 * Wraps an inflated history_row layout, whose root is a LinearLayout, with typed references to its
 * eight required child views. Both inflate overloads create the view tree and then pass it to
 * bind, which can also take a root view inflated elsewhere. bind looks up every child by ID and
 * throws if any is absent, so each instance has all fields set, and since they are final it never
 * changes them.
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

public final class HistoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout postilllay;

  @NonNull
  public final TextView reportRecordNo;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView textEnding;

  @NonNull
  public final TextView textSalesrep;

  @NonNull
  public final TextView textStarting;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTripName;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private HistoryRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout postilllay,
      @NonNull TextView reportRecordNo, @NonNull ImageView status, @NonNull TextView textEnding,
      @NonNull TextView textSalesrep, @NonNull TextView textStarting, @NonNull TextView textStatus,
      @NonNull TextView textTripName) {
    this.rootView = rootView;
    this.postilllay = postilllay;
    this.reportRecordNo = reportRecordNo;
    this.status = status;
    this.textEnding = textEnding;
    this.textSalesrep = textSalesrep;
    this.textStarting = textStarting;
    this.textStatus = textStatus;
    this.textTripName = textTripName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a non-null parent only supplies layout parameters, and
    // addView attaches afterwards. With attachToParent true the parent must be non-null, otherwise
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRowBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String id;
    missingId: {
      // findViewById searches rootView and its descendants; the checks run in this fixed order and
      // stop at the first miss.
      LinearLayout postilllay = rootView.findViewById(R.id.postilllay);
      if (postilllay == null) {
        id = "postilllay";
        break missingId;
      }

      TextView reportRecordNo = rootView.findViewById(R.id.report_record_no);
      if (reportRecordNo == null) {
        // The name reported is the field name, not the resource name: a layout that has postilllay
        // but lacks report_record_no yields "Missing required view with ID: reportRecordNo".
        id = "reportRecordNo";
        break missingId;
      }

      ImageView status = rootView.findViewById(R.id.status);
      if (status == null) {
        id = "status";
        break missingId;
      }

      TextView textEnding = rootView.findViewById(R.id.textEnding);
      if (textEnding == null) {
        id = "textEnding";
        break missingId;
      }

      TextView textSalesrep = rootView.findViewById(R.id.text_salesrep);
      if (textSalesrep == null) {
        id = "textSalesrep";
        break missingId;
      }

      TextView textStarting = rootView.findViewById(R.id.textStarting);
      if (textStarting == null) {
        id = "textStarting";
        break missingId;
      }

      TextView textStatus = rootView.findViewById(R.id.text_status);
      if (textStatus == null) {
        id = "textStatus";
        break missingId;
      }

      TextView textTripName = rootView.findViewById(R.id.text_tripName);
      if (textTripName == null) {
        id = "textTripName";
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new HistoryRowBinding((LinearLayout) rootView, postilllay, reportRecordNo, status,
          textEnding, textSalesrep, textStarting, textStatus, textTripName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
