/*
 * Wraps a record row whose outer view is a LinearLayout, exposing one CheckBox, one LinearLayout,
 * one ImageView and nine TextViews as typed final fields. Both inflate overloads build the tree
 * from R.layout.warehouse_transfer_record_row and pass it to bind. bind fetches the twelve
 * children by id in a fixed order and fails on the first one absent. Only a fully resolved set
 * reaches the private constructor, and getRoot returns the outer row view.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Fields are final and filled only by bind after each lookup succeeds, so none of them is ever
 * null.
 */
public final class WarehouseTransferRecordRowBinding implements ViewBinding {
  /**
   * The row's outer view as passed to bind, distinct from the child field root unless that outer
   * view itself has R.id.root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView rowDateOrdered;

  @NonNull
  public final ImageView statusInfomation;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textInfomation;

  @NonNull
  public final TextView textPamentType;

  @NonNull
  public final TextView textPrintCount;

  @NonNull
  public final TextView textRecordRtcode;

  @NonNull
  public final TextView textRtrecordId;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTotal;

  /**
   * Kept private so bind's checks cannot be skipped; it only copies the twelve views plus the
   * root.
   */
  private WarehouseTransferRecordRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout root, @NonNull TextView rowDateOrdered,
      @NonNull ImageView statusInfomation, @NonNull TextView textDate,
      @NonNull TextView textInfomation, @NonNull TextView textPamentType,
      @NonNull TextView textPrintCount, @NonNull TextView textRecordRtcode,
      @NonNull TextView textRtrecordId, @NonNull TextView textTime, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.root = root;
    this.rowDateOrdered = rowDateOrdered;
    this.statusInfomation = statusInfomation;
    this.textDate = textDate;
    this.textInfomation = textInfomation;
    this.textPamentType = textPamentType;
    this.textPrintCount = textPrintCount;
    this.textRecordRtcode = textRecordRtcode;
    this.textRtrecordId = textRtrecordId;
    this.textTime = textTime;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no container layout params, which matters if it is later added to
   * a list.
   */
  @NonNull
  public static WarehouseTransferRecordRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach; when attachToParent is true it calls addView itself, and a
   * null parent then throws.
   */
  @NonNull
  public static WarehouseTransferRecordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warehouse_transfer_record_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order decides the error: if text_date and text_total are both absent, the message names
   * textDate, since it is checked first.
   */
  @NonNull
  public static WarehouseTransferRecordRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "rowDateOrdered";
      TextView rowDateOrdered = rootView.findViewById(R.id.row_date_ordered);
      if (rowDateOrdered == null) {
        break missingId;
      }

      missingId = "statusInfomation";
      // Reported on failure as statusInfomation, while the resource id is status_infomation, so
      // look for the latter in the layout.
      ImageView statusInfomation = rootView.findViewById(R.id.status_infomation);
      if (statusInfomation == null) {
        break missingId;
      }

      missingId = "textDate";
      TextView textDate = rootView.findViewById(R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      missingId = "textInfomation";
      TextView textInfomation = rootView.findViewById(R.id.text_infomation);
      if (textInfomation == null) {
        break missingId;
      }

      missingId = "textPamentType";
      TextView textPamentType = rootView.findViewById(R.id.text_pamentType);
      if (textPamentType == null) {
        break missingId;
      }

      missingId = "textPrintCount";
      TextView textPrintCount = rootView.findViewById(R.id.text_printCount);
      if (textPrintCount == null) {
        break missingId;
      }

      missingId = "textRecordRtcode";
      TextView textRecordRtcode = rootView.findViewById(R.id.text_record_rtcode);
      if (textRecordRtcode == null) {
        break missingId;
      }

      missingId = "textRtrecordId";
      TextView textRtrecordId = rootView.findViewById(R.id.text_rtrecord_id);
      if (textRtrecordId == null) {
        break missingId;
      }

      missingId = "textTime";
      TextView textTime = rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      missingId = "textTotal";
      TextView textTotal = rootView.findViewById(R.id.text_total);
      if (textTotal == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new WarehouseTransferRecordRowBinding((LinearLayout) rootView, checkbox, root,
          rowDateOrdered, statusInfomation, textDate, textInfomation, textPamentType, textPrintCount,
          textRecordRtcode, textRtrecordId, textTime, textTotal);
    }
    // Reached only through a break, so the message always carries the field name of the first view
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
