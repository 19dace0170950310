/*
 * Wraps the activity_stock_transfer_record layout and exposes eleven typed child views besides the
 * root: two buttons, a spinner, a RecyclerView, four text views and three layouts. Both inflate
 * overloads end in bind, which is the only caller of the private constructor. bind resolves every
 * child by ID in a fixed order and throws at the first one it cannot find. As a result, each
 * public field of a returned binding is non-null and final, and it points at a view inside the
 * tree returned by getRoot.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityStockTransferRecordBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept under its RelativeLayout type so getRoot can
   * return it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityDocument;

  @NonNull
  public final Button btnNewStkTransfer;

  @NonNull
  public final Button btnShipmentCancel;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final RecyclerView recyclerDocument;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Spinner spinnerWarehouse;

  @NonNull
  public final TextView textNoData;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView9;

  private ActivityStockTransferRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDocument, @NonNull Button btnNewStkTransfer,
      @NonNull Button btnShipmentCancel, @NonNull LinearLayout lin,
      @NonNull RecyclerView recyclerDocument, @NonNull RelativeLayout relativeLayout,
      @NonNull Spinner spinnerWarehouse, @NonNull TextView textNoData, @NonNull TextView textView4,
      @NonNull TextView textView6, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.activityDocument = activityDocument;
    this.btnNewStkTransfer = btnNewStkTransfer;
    this.btnShipmentCancel = btnShipmentCancel;
    this.lin = lin;
    this.recyclerDocument = recyclerDocument;
    this.relativeLayout = relativeLayout;
    this.spinnerWarehouse = spinnerWarehouse;
    this.textNoData = textNoData;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, then added to parent only when attachToParent is true. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_stock_transfer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockTransferRecordBinding bind(@NonNull View rootView) {
    // missingId is reassigned just before each lookup, so when a break leaves the labelled block
    // it still names the view that was not found. Checks stop at the first absence. For example,
    // if only text_no_data is missing, the seven earlier lookups pass and the exception reads
    // "Missing required view with ID: textNoData".
    String missingId;
    missingId: {
      missingId = "activityDocument";
      // findViewById searches rootView and all its descendants, rootView itself included. The
      // generic result is cast to the declared type on assignment, so a view with this ID but of a
      // different class throws ClassCastException here.
      RelativeLayout activityDocument = rootView.findViewById(R.id.activity_document);
      if (activityDocument == null) {
        break missingId;
      }

      missingId = "btnNewStkTransfer";
      // The reported name is the Java field name, not the resource ID. Look for
      // btn_new_stk_transfer in the layout when this one is reported missing.
      Button btnNewStkTransfer = rootView.findViewById(R.id.btn_new_stk_transfer);
      if (btnNewStkTransfer == null) {
        break missingId;
      }

      missingId = "btnShipmentCancel";
      Button btnShipmentCancel = rootView.findViewById(R.id.btn_shipment_cancel);
      if (btnShipmentCancel == null) {
        break missingId;
      }

      missingId = "lin";
      LinearLayout lin = rootView.findViewById(R.id.lin);
      if (lin == null) {
        break missingId;
      }

      missingId = "recyclerDocument";
      RecyclerView recyclerDocument = rootView.findViewById(R.id.recycler_document);
      if (recyclerDocument == null) {
        break missingId;
      }

      missingId = "relativeLayout";
      RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      missingId = "spinnerWarehouse";
      Spinner spinnerWarehouse = rootView.findViewById(R.id.spinner_warehouse);
      if (spinnerWarehouse == null) {
        break missingId;
      }

      missingId = "textNoData";
      TextView textNoData = rootView.findViewById(R.id.text_no_data);
      if (textNoData == null) {
        break missingId;
      }

      missingId = "textView4";
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingId = "textView6";
      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      missingId = "textView9";
      TextView textView9 = rootView.findViewById(R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a RelativeLayout; any other root
      // type throws ClassCastException here.
      return new ActivityStockTransferRecordBinding((RelativeLayout) rootView, activityDocument,
          btnNewStkTransfer, btnShipmentCancel, lin, recyclerDocument, relativeLayout,
          spinnerWarehouse, textNoData, textView4, textView6, textView9);
    }
    // Reached only through a break, with missingId holding the first absent view in check order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
