/*
 * Binds the quotation_list_line_row layout: a LinearLayout root and thirteen TextViews, among them
 * date, payment-type, print-count, record and three total fields. Callers either inflate the
 * layout through the inflate overloads, which defer to bind, or give bind a view that is already
 * inflated. bind resolves each TextView by resource ID one after another and constructs the
 * binding only once every lookup has returned a view, so a layout missing any of them fails at
 * bind time instead of later when a field is used. The public fields are final and set only in the
 * private constructor.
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

public final class QuotationListLineRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the exact view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remQty;

  @NonNull
  public final TextView rowDateOrdered;

  @NonNull
  public final TextView salestype;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textInfomation;

  @NonNull
  public final TextView textInfomation2;

  @NonNull
  public final TextView textPamentType;

  @NonNull
  public final TextView textPrintCount;

  @NonNull
  public final TextView textRecordRtcode;

  @NonNull
  public final TextView textRtrecordId;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotal2;

  @NonNull
  public final TextView textTotal21;

  /**
   * Private so instances come only from bind, which checks that every argument is non-null before
   * this runs.
   */
  private QuotationListLineRowBinding(@NonNull LinearLayout rootView, @NonNull TextView remQty,
      @NonNull TextView rowDateOrdered, @NonNull TextView salestype, @NonNull TextView textDate,
      @NonNull TextView textInfomation, @NonNull TextView textInfomation2,
      @NonNull TextView textPamentType, @NonNull TextView textPrintCount,
      @NonNull TextView textRecordRtcode, @NonNull TextView textRtrecordId,
      @NonNull TextView textTotal, @NonNull TextView textTotal2, @NonNull TextView textTotal21) {
    this.rootView = rootView;
    this.remQty = remQty;
    this.rowDateOrdered = rowDateOrdered;
    this.salestype = salestype;
    this.textDate = textDate;
    this.textInfomation = textInfomation;
    this.textInfomation2 = textInfomation2;
    this.textPamentType = textPamentType;
    this.textPrintCount = textPrintCount;
    this.textRecordRtcode = textRecordRtcode;
    this.textRtrecordId = textRtrecordId;
    this.textTotal = textTotal;
    this.textTotal2 = textTotal2;
    this.textTotal21 = textTotal21;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotationListLineRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds the returned root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotationListLineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root while the inflater is told not to
    // attach, so the root is returned whichever way attachToParent goes. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.quotation_list_line_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotationListLineRowBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    String missingId;
    // missingId is overwritten before every lookup, so when a break fires it names exactly the
    // field whose view was not found, and later lookups are never attempted. With thirteen
    // lookups, a layout lacking only text_total21 runs all twelve earlier checks before throwing
    // with "textTotal21".
    missingId: {
      missingId = "remQty";
      TextView remQty = rootView.findViewById(R.id.remQty);
      if (remQty == null) {
        break missingId;
      }

      missingId = "rowDateOrdered";
      TextView rowDateOrdered = rootView.findViewById(R.id.row_date_ordered);
      if (rowDateOrdered == null) {
        break missingId;
      }

      missingId = "salestype";
      TextView salestype = rootView.findViewById(R.id.salestype);
      if (salestype == null) {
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

      missingId = "textInfomation2";
      TextView textInfomation2 = rootView.findViewById(R.id.text_infomation2);
      if (textInfomation2 == null) {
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

      missingId = "textTotal";
      TextView textTotal = rootView.findViewById(R.id.text_total);
      if (textTotal == null) {
        break missingId;
      }

      missingId = "textTotal2";
      TextView textTotal2 = rootView.findViewById(R.id.text_total2);
      if (textTotal2 == null) {
        break missingId;
      }

      missingId = "textTotal21";
      TextView textTotal21 = rootView.findViewById(R.id.text_total21);
      if (textTotal21 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; otherwise a ClassCastException
      // follows even if every child was found.
      return new QuotationListLineRowBinding((LinearLayout) rootView, remQty, rowDateOrdered,
          salestype, textDate, textInfomation, textInfomation2, textPamentType, textPrintCount,
          textRecordRtcode, textRtrecordId, textTotal, textTotal2, textTotal21);
    }
    // Reached only through a break. The message carries the Java field name, such as
    // "textPamentType", not the resource name text_pamentType.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
