/*
 * Holds typed references to the eight views of the purchase-order list screen, among them a
 * RecyclerView, a search box and two buttons. inflate always inflates unattached, adds the root to
 * the parent itself on request, and hands the root to bind. bind fills the fields only when every
 * id is found under a RelativeLayout root.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityPurchaseOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPosCheckOut;

  @NonNull
  public final Button btnPurchaseCancel;

  @NonNull
  public final AutoCompleteTextView editSearchBox;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final RecyclerView recyclerOrderList;

  @NonNull
  public final RelativeLayout relativeButtonHolder;

  @NonNull
  public final TextView textNoOrders;

  /**
   * Private, so instances come only from bind, with every view already checked non-null.
   */
  private ActivityPurchaseOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPosCheckOut, @NonNull Button btnPurchaseCancel,
      @NonNull AutoCompleteTextView editSearchBox, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout9, @NonNull RecyclerView recyclerOrderList,
      @NonNull RelativeLayout relativeButtonHolder, @NonNull TextView textNoOrders) {
    this.rootView = rootView;
    this.btnPosCheckOut = btnPosCheckOut;
    this.btnPurchaseCancel = btnPurchaseCancel;
    this.editSearchBox = editSearchBox;
    this.linearLayout2 = linearLayout2;
    this.linearLayout9 = linearLayout9;
    this.recyclerOrderList = recyclerOrderList;
    this.relativeButtonHolder = relativeButtonHolder;
    this.textNoOrders = textNoOrders;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, the view a caller attaches or sets as
    // content.
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs for its
    // RelativeLayout cast; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_purchase_order_list, parent, false);
    // A true flag with a null parent fails at addView, so callers asking to attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseOrderListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup that returns null records its field name and breaks here to the throw; only a
    // pass with no misses reaches the return.
    missingId: {
      // Checks run in field order, so when several views are absent only the first, such as
      // btnPosCheckOut, is named.
      id = R.id.btn_pos_check_out;
      Button btnPosCheckOut = rootView.findViewById(id);
      if (btnPosCheckOut == null) {
        missingId = "btnPosCheckOut";
        break missingId;
      }

      id = R.id.btn_purchase_cancel;
      Button btnPurchaseCancel = rootView.findViewById(id);
      if (btnPurchaseCancel == null) {
        missingId = "btnPurchaseCancel";
        break missingId;
      }

      id = R.id.edit_search_box;
      AutoCompleteTextView editSearchBox = rootView.findViewById(id);
      if (editSearchBox == null) {
        missingId = "editSearchBox";
        break missingId;
      }

      // The lookup assigns to the declared class, so a view with this id that is not a
      // LinearLayout throws ClassCastException instead of being reported as missing.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        missingId = "linearLayout2";
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = rootView.findViewById(id);
      if (linearLayout9 == null) {
        missingId = "linearLayout9";
        break missingId;
      }

      id = R.id.recycler_order_list;
      RecyclerView recyclerOrderList = rootView.findViewById(id);
      if (recyclerOrderList == null) {
        missingId = "recyclerOrderList";
        break missingId;
      }

      id = R.id.relative_button_holder;
      RelativeLayout relativeButtonHolder = rootView.findViewById(id);
      if (relativeButtonHolder == null) {
        missingId = "relativeButtonHolder";
        break missingId;
      }

      id = R.id.text_no_orders;
      TextView textNoOrders = rootView.findViewById(id);
      if (textNoOrders == null) {
        missingId = "textNoOrders";
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // RelativeLayout.
      return new ActivityPurchaseOrderListBinding((RelativeLayout) rootView, btnPosCheckOut,
          btnPurchaseCancel, editSearchBox, linearLayout2, linearLayout9, recyclerOrderList,
          relativeButtonHolder, textNoOrders);
    }
    // For example, a tree without text_no_orders yields "Missing required view with ID:
    // textNoOrders".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
