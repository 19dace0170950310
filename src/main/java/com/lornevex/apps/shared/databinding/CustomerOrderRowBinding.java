/*
 * Gives typed access to the five child views of a customer order row whose top view is a
 * LinearLayout: a checkbox and four text fields. Both inflate overloads end in bind, which
 * resolves the children by ID in declaration order and builds the binding only when all five are
 * found.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CustomerOrderRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to LinearLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chekbCustomerOrder;

  @NonNull
  public final TextView rowDateOrdered;

  @NonNull
  public final TextView rowShipmentNo;

  @NonNull
  public final TextView textCustomerDecumentNo;

  @NonNull
  public final TextView textCustomerOrderNo;

  private CustomerOrderRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chekbCustomerOrder, @NonNull TextView rowDateOrdered,
      @NonNull TextView rowShipmentNo, @NonNull TextView textCustomerDecumentNo,
      @NonNull TextView textCustomerOrderNo) {
    this.rootView = rootView;
    this.chekbCustomerOrder = chekbCustomerOrder;
    this.rowDateOrdered = rowDateOrdered;
    this.rowShipmentNo = rowShipmentNo;
    this.textCustomerDecumentNo = textCustomerDecumentNo;
    this.textCustomerOrderNo = textCustomerOrderNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerOrderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerOrderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that it returns the row itself, not the parent; the
    // parent still supplies layout params, and the add to it is done just below when asked.
    View root = inflater.inflate(R.layout.customer_order_row, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerOrderRowBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      // Lookups run in order and stop at the first absent ID, so a layout missing both
      // chekb_customer_order and row_shipment_no reports only chekbCustomerOrder.
      id = R.id.chekb_customer_order;
      missingId = "chekbCustomerOrder";
      CheckBox chekbCustomerOrder = rootView.findViewById(id);
      if (chekbCustomerOrder == null) {
        break missingId;
      }

      id = R.id.row_date_ordered;
      missingId = "rowDateOrdered";
      TextView rowDateOrdered = rootView.findViewById(id);
      if (rowDateOrdered == null) {
        break missingId;
      }

      id = R.id.row_shipment_no;
      missingId = "rowShipmentNo";
      TextView rowShipmentNo = rootView.findViewById(id);
      if (rowShipmentNo == null) {
        break missingId;
      }

      id = R.id.text_customer_decument_no;
      missingId = "textCustomerDecumentNo";
      TextView textCustomerDecumentNo = rootView.findViewById(id);
      if (textCustomerDecumentNo == null) {
        break missingId;
      }

      id = R.id.text_customer_order_no;
      missingId = "textCustomerOrderNo";
      TextView textCustomerOrderNo = rootView.findViewById(id);
      if (textCustomerOrderNo == null) {
        break missingId;
      }

      // Only this return produces a binding, after all five null checks; any break skips it and
      // falls through to the throw.
      return new CustomerOrderRowBinding((LinearLayout) rootView, chekbCustomerOrder,
          rowDateOrdered, rowShipmentNo, textCustomerDecumentNo, textCustomerOrderNo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
