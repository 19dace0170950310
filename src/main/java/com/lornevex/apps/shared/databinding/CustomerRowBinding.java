/*
 * Gives typed access to the nine child views of a customer row whose top view is a LinearLayout: a
 * checkbox, seven text fields and one image. Both inflate overloads hand the inflated row to bind,
 * which looks each child up by ID in declaration order. The private constructor is called only
 * after every lookup has returned non-null, so a binding cannot hold a null view, and a missing
 * view surfaces as a NullPointerException naming the field.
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

public final class CustomerRowBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; bind casts the supplied view to LinearLayout, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxCustomer;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView rowShipmentNo;

  @NonNull
  public final TextView textAddres1;

  @NonNull
  public final TextView textAddress2;

  @NonNull
  public final TextView textCustomerCode;

  @NonNull
  public final TextView textCustomerOrderNo;

  @NonNull
  public final TextView textOrderSummary;

  @NonNull
  public final ImageView textStatus;

  /**
   * Stores the views unchecked; bind's null checks are what make the NonNull annotations hold.
   */
  private CustomerRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxCustomer,
      @NonNull TextView customerName, @NonNull TextView rowShipmentNo, @NonNull TextView textAddres1,
      @NonNull TextView textAddress2, @NonNull TextView textCustomerCode,
      @NonNull TextView textCustomerOrderNo, @NonNull TextView textOrderSummary,
      @NonNull ImageView textStatus) {
    this.rootView = rootView;
    this.checkBoxCustomer = checkBoxCustomer;
    this.customerName = customerName;
    this.rowShipmentNo = rowShipmentNo;
    this.textAddres1 = textAddres1;
    this.textAddress2 = textAddress2;
    this.textCustomerCode = textCustomerCode;
    this.textCustomerOrderNo = textCustomerOrderNo;
    this.textOrderSummary = textOrderSummary;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container for building the root's layout params.
   */
  @NonNull
  public static CustomerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the row, which bind needs, instead of
    // the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.customer_row, parent, false);
    // attachToParent true needs a parent, since addView is called on it without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerRowBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      id = R.id.checkBox_customer;
      missingId = "checkBoxCustomer";
      CheckBox checkBoxCustomer = rootView.findViewById(id);
      if (checkBoxCustomer == null) {
        break missingId;
      }

      id = R.id.customer_name;
      missingId = "customerName";
      TextView customerName = rootView.findViewById(id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.row_shipment_no;
      missingId = "rowShipmentNo";
      TextView rowShipmentNo = rootView.findViewById(id);
      if (rowShipmentNo == null) {
        break missingId;
      }

      id = R.id.text_addres1;
      missingId = "textAddres1";
      TextView textAddres1 = rootView.findViewById(id);
      if (textAddres1 == null) {
        break missingId;
      }

      id = R.id.text_address2;
      missingId = "textAddress2";
      TextView textAddress2 = rootView.findViewById(id);
      if (textAddress2 == null) {
        break missingId;
      }

      id = R.id.text_customer_code;
      missingId = "textCustomerCode";
      TextView textCustomerCode = rootView.findViewById(id);
      if (textCustomerCode == null) {
        break missingId;
      }

      id = R.id.text_customer_order_no;
      missingId = "textCustomerOrderNo";
      TextView textCustomerOrderNo = rootView.findViewById(id);
      if (textCustomerOrderNo == null) {
        break missingId;
      }

      id = R.id.text_orderSummary;
      missingId = "textOrderSummary";
      TextView textOrderSummary = rootView.findViewById(id);
      if (textOrderSummary == null) {
        break missingId;
      }

      // textStatus is looked up as an ImageView, so a text_status view that is not an ImageView
      // fails with ClassCastException at this assignment rather than at the null check.
      id = R.id.text_status;
      missingId = "textStatus";
      ImageView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      return new CustomerRowBinding((LinearLayout) rootView, checkBoxCustomer, customerName,
          rowShipmentNo, textAddres1, textAddress2, textCustomerCode, textCustomerOrderNo,
          textOrderSummary, textStatus);
    }
    // Example: with text_address2 absent, four lookups pass, missingId stays textAddress2, and the
    // message ends in textAddress2, the field name rather than the ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
