/*
 * Binds the quotation_list_row layout, which holds a checkbox, a RelativeLayout header, an
 * ImageView, a RecyclerView for nested lines and ten TextViews under a LinearLayout root. The
 * inflate overloads inflate the layout and pass it to bind; bind can also be called directly on an
 * existing view. bind finds all fourteen children by resource ID in a fixed order and throws on
 * the first one missing. Only then does it create the binding, whose final fields keep those
 * references for the life of the instance. The nested RecyclerView is only located here; no
 * adapter or layout manager is set in this class.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class QuotationListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView filedMsg;

  @NonNull
  public final RelativeLayout header;

  /**
   * Only looked up here; it shows no items until an adapter and layout manager are set on it,
   * which this class never does.
   */
  @NonNull
  public final RecyclerView recyclerQuotationLines;

  @NonNull
  public final TextView rowDateOrdered;

  @NonNull
  public final TextView salestype;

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
  public final TextView textTotal;

  private QuotationListRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView filedMsg, @NonNull RelativeLayout header,
      @NonNull RecyclerView recyclerQuotationLines, @NonNull TextView rowDateOrdered,
      @NonNull TextView salestype, @NonNull ImageView statusInfomation, @NonNull TextView textDate,
      @NonNull TextView textInfomation, @NonNull TextView textPamentType,
      @NonNull TextView textPrintCount, @NonNull TextView textRecordRtcode,
      @NonNull TextView textRtrecordId, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.filedMsg = filedMsg;
    this.header = header;
    this.recyclerQuotationLines = recyclerQuotationLines;
    this.rowDateOrdered = rowDateOrdered;
    this.salestype = salestype;
    this.statusInfomation = statusInfomation;
    this.textDate = textDate;
    this.textInfomation = textInfomation;
    this.textPamentType = textPamentType;
    this.textPrintCount = textPrintCount;
    this.textRecordRtcode = textRecordRtcode;
    this.textRtrecordId = textRtrecordId;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, which is the inflated root when the binding was created
    // through inflate.
    return rootView;
  }

  @NonNull
  public static QuotationListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attachment, leaving the caller to add the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attaching is
    // left to the explicit addView so the return value stays the root. An attachToParent of true
    // with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.quotation_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotationListRowBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    String missingId;
    // The labeled block turns each failed lookup into a jump to the throw below, with missingId
    // already set to that field's name. For a view lacking R.id.header, checkbox and filedMsg are
    // found first, then header returns null and the exception ends with "header"; the RecyclerView
    // and later views are not searched.
    missingId: {
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      missingId = "filedMsg";
      TextView filedMsg = rootView.findViewById(R.id.filedMsg);
      if (filedMsg == null) {
        break missingId;
      }

      missingId = "header";
      RelativeLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "recyclerQuotationLines";
      RecyclerView recyclerQuotationLines = rootView.findViewById(R.id.recycler_quotation_lines);
      if (recyclerQuotationLines == null) {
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

      missingId = "statusInfomation";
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

      missingId = "textTotal";
      TextView textTotal = rootView.findViewById(R.id.text_total);
      if (textTotal == null) {
        break missingId;
      }

      // Every local here is non-null by the checks above. The cast needs the bound view itself to
      // be a LinearLayout, or a ClassCastException results.
      return new QuotationListRowBinding((LinearLayout) rootView, checkbox, filedMsg, header,
          recyclerQuotationLines, rowDateOrdered, salestype, statusInfomation, textDate,
          textInfomation, textPamentType, textPrintCount, textRecordRtcode, textRtrecordId,
          textTotal);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
