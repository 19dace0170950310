/*
 * Holds typed references to the eighteen views of the quotation details screen: four containers,
 * two buttons, two RecyclerViews, an ImageView and nine text views. The inflate overloads inflate
 * unattached, optionally add the root to a parent, then call bind. bind looks up each id in a
 * fixed order and throws naming the first absent one. An instance exists only when every lookup
 * succeeds and the root is a RelativeLayout, after which the final fields never change.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityQuotationDatailsBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All four containers are typed RelativeLayout, linearLayout3 included, so whatever view carries
   * each id must be one.
   */
  @NonNull
  public final RelativeLayout activityDocument;

  @NonNull
  public final RelativeLayout bootomSheet;

  @NonNull
  public final RelativeLayout linearLayout3;

  @NonNull
  public final RelativeLayout lines;

  @NonNull
  public final Button makeQuotation;

  @NonNull
  public final Button quotationCancel;

  /**
   * Two distinct RecyclerViews, each bound to its own id; code setting adapters must pick the
   * right one, since both have the same type.
   */
  @NonNull
  public final RecyclerView recyclerQuitationRecord;

  @NonNull
  public final RecyclerView recyclerQuitationRecord1;

  @NonNull
  public final TextView rowDateOrdered;

  @NonNull
  public final TextView salestype;

  @NonNull
  public final ImageView statusInfomation;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textInvoiceId;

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

  /**
   * Private; bind is the sole caller, after all eighteen lookups have returned non-null.
   */
  private ActivityQuotationDatailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDocument, @NonNull RelativeLayout bootomSheet,
      @NonNull RelativeLayout linearLayout3, @NonNull RelativeLayout lines,
      @NonNull Button makeQuotation, @NonNull Button quotationCancel,
      @NonNull RecyclerView recyclerQuitationRecord,
      @NonNull RecyclerView recyclerQuitationRecord1, @NonNull TextView rowDateOrdered,
      @NonNull TextView salestype, @NonNull ImageView statusInfomation, @NonNull TextView textDate,
      @NonNull TextView textInvoiceId, @NonNull TextView textPamentType,
      @NonNull TextView textPrintCount, @NonNull TextView textRecordRtcode,
      @NonNull TextView textRtrecordId, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.activityDocument = activityDocument;
    this.bootomSheet = bootomSheet;
    this.linearLayout3 = linearLayout3;
    this.lines = lines;
    this.makeQuotation = makeQuotation;
    this.quotationCancel = quotationCancel;
    this.recyclerQuitationRecord = recyclerQuitationRecord;
    this.recyclerQuitationRecord1 = recyclerQuitationRecord1;
    this.rowDateOrdered = rowDateOrdered;
    this.salestype = salestype;
    this.statusInfomation = statusInfomation;
    this.textDate = textDate;
    this.textInvoiceId = textInvoiceId;
    this.textPamentType = textPamentType;
    this.textPrintCount = textPrintCount;
    this.textRecordRtcode = textRecordRtcode;
    this.textRtrecordId = textRtrecordId;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, the view to set as content or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityQuotationDatailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuotationDatailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so the returned view is the layout root; had the
    // inflater attached it, the parent would come back and bind would search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_quotation_datails, parent, false);
    // Precondition: a true flag needs a non-null parent, since addView runs on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can rebind any tree already inflated from this layout; the root must be a RelativeLayout
   * holding all eighteen ids.
   */
  @NonNull
  public static ActivityQuotationDatailsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every miss sets missingId and breaks to the throw after the block; the block's last
    // statement returns, so the throw is reached only through a break.
    missingId: {
      // The order of checks decides which name is reported: with both lines and textTotal absent,
      // the fourth check fails first and the message names lines.
      id = R.id.activity_document;
      RelativeLayout activityDocument = rootView.findViewById(id);
      if (activityDocument == null) {
        missingId = "activityDocument";
        break missingId;
      }

      id = R.id.bootom_sheet;
      RelativeLayout bootomSheet = rootView.findViewById(id);
      if (bootomSheet == null) {
        missingId = "bootomSheet";
        break missingId;
      }

      id = R.id.linearLayout3;
      RelativeLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        missingId = "linearLayout3";
        break missingId;
      }

      id = R.id.lines;
      RelativeLayout lines = rootView.findViewById(id);
      if (lines == null) {
        missingId = "lines";
        break missingId;
      }

      id = R.id.make_quotation;
      Button makeQuotation = rootView.findViewById(id);
      if (makeQuotation == null) {
        missingId = "makeQuotation";
        break missingId;
      }

      id = R.id.quotation_cancel;
      Button quotationCancel = rootView.findViewById(id);
      if (quotationCancel == null) {
        missingId = "quotationCancel";
        break missingId;
      }

      id = R.id.recycler_quitation_record;
      RecyclerView recyclerQuitationRecord = rootView.findViewById(id);
      if (recyclerQuitationRecord == null) {
        missingId = "recyclerQuitationRecord";
        break missingId;
      }

      id = R.id.recycler_quitation_record1;
      RecyclerView recyclerQuitationRecord1 = rootView.findViewById(id);
      if (recyclerQuitationRecord1 == null) {
        missingId = "recyclerQuitationRecord1";
        break missingId;
      }

      id = R.id.row_date_ordered;
      TextView rowDateOrdered = rootView.findViewById(id);
      if (rowDateOrdered == null) {
        missingId = "rowDateOrdered";
        break missingId;
      }

      id = R.id.salestype;
      TextView salestype = rootView.findViewById(id);
      if (salestype == null) {
        missingId = "salestype";
        break missingId;
      }

      // Typed ImageView, so a view with this id of another class throws ClassCastException at the
      // assignment rather than being reported missing.
      id = R.id.status_infomation;
      ImageView statusInfomation = rootView.findViewById(id);
      if (statusInfomation == null) {
        missingId = "statusInfomation";
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        missingId = "textDate";
        break missingId;
      }

      id = R.id.text_invoice_id;
      TextView textInvoiceId = rootView.findViewById(id);
      if (textInvoiceId == null) {
        missingId = "textInvoiceId";
        break missingId;
      }

      id = R.id.text_pamentType;
      TextView textPamentType = rootView.findViewById(id);
      if (textPamentType == null) {
        missingId = "textPamentType";
        break missingId;
      }

      id = R.id.text_printCount;
      TextView textPrintCount = rootView.findViewById(id);
      if (textPrintCount == null) {
        missingId = "textPrintCount";
        break missingId;
      }

      id = R.id.text_record_rtcode;
      TextView textRecordRtcode = rootView.findViewById(id);
      if (textRecordRtcode == null) {
        missingId = "textRecordRtcode";
        break missingId;
      }

      id = R.id.text_rtrecord_id;
      TextView textRtrecordId = rootView.findViewById(id);
      if (textRtrecordId == null) {
        missingId = "textRtrecordId";
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = rootView.findViewById(id);
      if (textTotal == null) {
        missingId = "textTotal";
        break missingId;
      }

      // Only a full pass reaches here; the RelativeLayout cast on the root is the last check that
      // can still fail.
      return new ActivityQuotationDatailsBinding((RelativeLayout) rootView, activityDocument,
          bootomSheet, linearLayout3, lines, makeQuotation, quotationCancel,
          recyclerQuitationRecord, recyclerQuitationRecord1, rowDateOrdered, salestype,
          statusInfomation, textDate, textInvoiceId, textPamentType, textPrintCount,
          textRecordRtcode, textRtrecordId, textTotal);
    }
    // The name in the message is the field's: a missing text_pamentType view is reported as
    // textPamentType.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
