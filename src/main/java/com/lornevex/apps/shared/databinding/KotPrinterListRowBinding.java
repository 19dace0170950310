/*
 * Holds the eleven child views of one kot_printer_list_row tree, whose root is a LinearLayout, as
 * typed final fields. inflate creates a fresh tree from that layout and passes its root to bind.
 * bind looks each child up by id in a fixed order and either returns a binding holding all of them
 * or throws a NullPointerException naming the first one absent. After that single lookup pass, the
 * fields can be read directly without further searching.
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

public final class KotPrinterListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView isEnabled;

  /**
   * print_name
   */
  @NonNull
  public final TextView printName;

  /**
   * print_width
   */
  @NonNull
  public final TextView printWidth;

  /**
   * printer_type
   */
  @NonNull
  public final TextView printerType;

  /**
   * row_date_ordered
   */
  @NonNull
  public final TextView rowDateOrdered;

  /**
   * status_infomation
   */
  @NonNull
  public final ImageView statusInfomation;

  /**
   * text_address
   */
  @NonNull
  public final TextView textAddress;

  /**
   * text_printCount
   */
  @NonNull
  public final TextView textPrintCount;

  /**
   * text_rtrecord_id
   */
  @NonNull
  public final TextView textRtrecordId;

  /**
   * text_total
   */
  @NonNull
  public final TextView textTotal;

  /**
   * Private; bind is its only caller and passes views it has already checked for null, so all
   * twelve fields, the root included, are non-null.
   */
  private KotPrinterListRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView isEnabled, @NonNull TextView printName, @NonNull TextView printWidth,
      @NonNull TextView printerType, @NonNull TextView rowDateOrdered,
      @NonNull ImageView statusInfomation, @NonNull TextView textAddress,
      @NonNull TextView textPrintCount, @NonNull TextView textRtrecordId,
      @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.isEnabled = isEnabled;
    this.printName = printName;
    this.printWidth = printWidth;
    this.printerType = printerType;
    this.rowDateOrdered = rowDateOrdered;
    this.statusInfomation = statusInfomation;
    this.textAddress = textAddress;
    this.textPrintCount = textPrintCount;
    this.textRtrecordId = textRtrecordId;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KotPrinterListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KotPrinterListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the tree is built detached and added with
    // addView afterwards, so a true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.kot_printer_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KotPrinterListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first is reported:
      // if both print_width and text_total are missing, the message is "Missing required view with
      // ID: printWidth".
      missingId = "checkbox";
      CheckBox checkbox = (CheckBox) rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      missingId = "isEnabled";
      TextView isEnabled = (TextView) rootView.findViewById(R.id.isEnabled);
      if (isEnabled == null) {
        break missingId;
      }

      missingId = "printName";
      TextView printName = (TextView) rootView.findViewById(R.id.print_name);
      if (printName == null) {
        break missingId;
      }

      missingId = "printWidth";
      TextView printWidth = (TextView) rootView.findViewById(R.id.print_width);
      if (printWidth == null) {
        break missingId;
      }

      missingId = "printerType";
      TextView printerType = (TextView) rootView.findViewById(R.id.printer_type);
      if (printerType == null) {
        break missingId;
      }

      missingId = "rowDateOrdered";
      TextView rowDateOrdered = (TextView) rootView.findViewById(R.id.row_date_ordered);
      if (rowDateOrdered == null) {
        break missingId;
      }

      missingId = "statusInfomation";
      ImageView statusInfomation = (ImageView) rootView.findViewById(R.id.status_infomation);
      if (statusInfomation == null) {
        break missingId;
      }

      missingId = "textAddress";
      TextView textAddress = (TextView) rootView.findViewById(R.id.text_address);
      if (textAddress == null) {
        break missingId;
      }

      // The message uses the field name, not the resource name, so a missing text_printCount view
      // is reported as textPrintCount.
      missingId = "textPrintCount";
      TextView textPrintCount = (TextView) rootView.findViewById(R.id.text_printCount);
      if (textPrintCount == null) {
        break missingId;
      }

      missingId = "textRtrecordId";
      // Each cast assumes the found view has the declared type; a view with this id that is not a
      // TextView throws ClassCastException rather than being reported as missing.
      TextView textRtrecordId = (TextView) rootView.findViewById(R.id.text_rtrecord_id);
      if (textRtrecordId == null) {
        break missingId;
      }

      missingId = "textTotal";
      TextView textTotal = (TextView) rootView.findViewById(R.id.text_total);
      if (textTotal == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a tree with a different root type throws
      // ClassCastException here even after every child was found.
      return new KotPrinterListRowBinding((LinearLayout) rootView, checkbox, isEnabled, printName,
          printWidth, printerType, rowDateOrdered, statusInfomation, textAddress, textPrintCount,
          textRtrecordId, textTotal);
    }
    // Reached only through a break, with missingId holding the last name assigned before it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
