/*
 * Wraps the activity_shipment_details layout, exposing two LinearLayouts, two RecyclerViews and
 * seven TextViews under a LinearLayout root. inflate creates the tree and hands it to bind. bind
 * finds each child by resource ID in declaration order and throws a NullPointerException naming
 * the first absent view. Otherwise it builds an immutable holder through the private constructor.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityShipmentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityDocument;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Both RecyclerView fields are stored exactly as found. This code attaches no adapter or layout
   * manager to them.
   */
  @NonNull
  public final RecyclerView recycleOrdersheader;

  @NonNull
  public final RecyclerView recyclerOrderLines;

  @NonNull
  public final TextView refernceDate;

  @NonNull
  public final TextView refernceNo;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textRecordRtcode;

  @NonNull
  public final TextView textRefrenceDate;

  @NonNull
  public final TextView textRefrenceInvoice;

  @NonNull
  public final TextView textSlNo;

  /**
   * Parameter order mirrors the field order. Seven of the eleven children are TextViews, so two
   * swapped arguments would compile and bind the wrong text fields.
   */
  private ActivityShipmentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDocument, @NonNull LinearLayout linearLayout3,
      @NonNull RecyclerView recycleOrdersheader, @NonNull RecyclerView recyclerOrderLines,
      @NonNull TextView refernceDate, @NonNull TextView refernceNo, @NonNull TextView status,
      @NonNull TextView textRecordRtcode, @NonNull TextView textRefrenceDate,
      @NonNull TextView textRefrenceInvoice, @NonNull TextView textSlNo) {
    this.rootView = rootView;
    this.activityDocument = activityDocument;
    this.linearLayout3 = linearLayout3;
    this.recycleOrdersheader = recycleOrdersheader;
    this.recyclerOrderLines = recyclerOrderLines;
    this.refernceDate = refernceDate;
    this.refernceNo = refernceNo;
    this.status = status;
    this.textRecordRtcode = textRecordRtcode;
    this.textRefrenceDate = textRefrenceDate;
    this.textRefrenceInvoice = textRefrenceInvoice;
    this.textSlNo = textSlNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned root is the layout's own LinearLayout. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_shipment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShipmentDetailsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each lookup is cast to the type the field declares. A view of another type under the same
      // ID throws ClassCastException rather than producing a null.
      LinearLayout activityDocument = (LinearLayout) rootView.findViewById(R.id.activity_document);
      if (activityDocument == null) {
        missingId = "activityDocument";
        break missingId;
      }

      // Like activity_document, this ID may resolve to the root itself, because findViewById also
      // checks the view it is called on.
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        missingId = "linearLayout3";
        break missingId;
      }

      // The resource ID is recycle_ordersheader, but a miss reports the field spelling
      // "recycleOrdersheader".
      RecyclerView recycleOrdersheader = (RecyclerView) rootView.findViewById(R.id.recycle_ordersheader);
      if (recycleOrdersheader == null) {
        missingId = "recycleOrdersheader";
        break missingId;
      }

      RecyclerView recyclerOrderLines = (RecyclerView) rootView.findViewById(R.id.recycler_order_lines);
      if (recyclerOrderLines == null) {
        missingId = "recyclerOrderLines";
        break missingId;
      }

      TextView refernceDate = (TextView) rootView.findViewById(R.id.refernceDate);
      if (refernceDate == null) {
        missingId = "refernceDate";
        break missingId;
      }

      TextView refernceNo = (TextView) rootView.findViewById(R.id.refernceNo);
      if (refernceNo == null) {
        missingId = "refernceNo";
        break missingId;
      }

      // The field called status is bound to R.id.status; a miss reports "status".
      TextView status = (TextView) rootView.findViewById(R.id.status);
      if (status == null) {
        missingId = "status";
        break missingId;
      }

      TextView textRecordRtcode = (TextView) rootView.findViewById(R.id.text_record_rtcode);
      if (textRecordRtcode == null) {
        missingId = "textRecordRtcode";
        break missingId;
      }

      TextView textRefrenceDate = (TextView) rootView.findViewById(R.id.text_refrence_date);
      if (textRefrenceDate == null) {
        missingId = "textRefrenceDate";
        break missingId;
      }

      TextView textRefrenceInvoice = (TextView) rootView.findViewById(R.id.text_refrence_invoice);
      if (textRefrenceInvoice == null) {
        missingId = "textRefrenceInvoice";
        break missingId;
      }

      TextView textSlNo = (TextView) rootView.findViewById(R.id.text_sl_no);
      if (textSlNo == null) {
        missingId = "textSlNo";
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      return new ActivityShipmentDetailsBinding((LinearLayout) rootView, activityDocument,
          linearLayout3, recycleOrdersheader, recyclerOrderLines, refernceDate, refernceNo, status,
          textRecordRtcode, textRefrenceDate, textRefrenceInvoice, textSlNo);
    }
    // Example: if only text_sl_no, the last lookup, is missing, the ten views before it are found
    // and then dropped, and the message reads "Missing required view with ID: textSlNo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
