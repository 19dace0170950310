/*
 * Binds one entry of a previous-invoice list: invoice number, date, amount, open amount and serial
 * text views inside a LinearLayout, all under a RelativeLayout root. The inflate overloads produce
 * the view tree and pass its root to bind. bind resolves the six children by id in order and
 * throws, naming the first missing one. A returned instance therefore holds no null field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PreviousInvoiceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed LinearLayout here, although the previous-invoice line layout resolves the same R.id.root
   * constant as a RelativeLayout. The class each lookup expects comes from its own layout, not
   * from the id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textCustomerInvoiceAmount;

  @NonNull
  public final TextView textCustomerInvoiceDate;

  @NonNull
  public final TextView textCustomerInvoiceNo;

  @NonNull
  public final TextView textOpenAmount;

  @NonNull
  public final TextView textSeialno;

  private PreviousInvoiceListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView textCustomerInvoiceAmount, @NonNull TextView textCustomerInvoiceDate,
      @NonNull TextView textCustomerInvoiceNo, @NonNull TextView textOpenAmount,
      @NonNull TextView textSeialno) {
    this.rootView = rootView;
    this.root = root;
    this.textCustomerInvoiceAmount = textCustomerInvoiceAmount;
    this.textCustomerInvoiceDate = textCustomerInvoiceDate;
    this.textCustomerInvoiceNo = textCustomerInvoiceNo;
    this.textOpenAmount = textOpenAmount;
    this.textSeialno = textSeialno;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for LayoutParams but not attached, so the returned view is this
    // layout's root and can be cast in bind.
    View root = inflater.inflate(R.layout.previous_invoice_list, parent, false);
    // True requires a non-null parent; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousInvoiceListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Example: if text_customer_invoice_date is absent, root and the amount view are found,
      // missingId becomes "textCustomerInvoiceDate", and the break skips the remaining three
      // lookups.
      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "textCustomerInvoiceAmount";
      // The assignment casts findViewById's result to TextView, so a different widget class at
      // this id raises ClassCastException, not the missing-view error.
      TextView textCustomerInvoiceAmount = rootView.findViewById(R.id.text_customer_invoice_amount);
      if (textCustomerInvoiceAmount == null) {
        break missingId;
      }

      missingId = "textCustomerInvoiceDate";
      TextView textCustomerInvoiceDate = rootView.findViewById(R.id.text_customer_invoice_date);
      if (textCustomerInvoiceDate == null) {
        break missingId;
      }

      missingId = "textCustomerInvoiceNo";
      TextView textCustomerInvoiceNo = rootView.findViewById(R.id.text_customer_invoice_no);
      if (textCustomerInvoiceNo == null) {
        break missingId;
      }

      missingId = "textOpenAmount";
      TextView textOpenAmount = rootView.findViewById(R.id.text_open_amount);
      if (textOpenAmount == null) {
        break missingId;
      }

      missingId = "textSeialno";
      TextView textSeialno = rootView.findViewById(R.id.text_seialno);
      if (textSeialno == null) {
        break missingId;
      }

      // All six lookups passed. The root must still be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new PreviousInvoiceListBinding((RelativeLayout) rootView, root,
          textCustomerInvoiceAmount, textCustomerInvoiceDate, textCustomerInvoiceNo,
          textOpenAmount, textSeialno);
    }
    // Thrown with the recorded field name, so the message identifies which id the inflated layout
    // lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
