/*
 * Gives typed access to the eight child views of the open_invoice_list layout, so callers use
 * final fields instead of repeated findViewById calls. Both inflate overloads end in bind, and
 * bind can also be handed a view that was inflated elsewhere. bind resolves each required id in a
 * fixed order and calls the private constructor only after all of them are found, so every public
 * field of a returned binding is non-null. getRoot returns the top-level LinearLayout that callers
 * place on screen.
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

public final class OpenInvoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ifReturn;

  /**
   * Looked up by R.id.root like any other child. findViewById also checks the view it is called
   * on, so this is the same object as rootView only when the top-level element itself carries that
   * id.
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
  public final TextView textOpenDate;

  @NonNull
  public final TextView textSeialno;

  private OpenInvoiceListBinding(@NonNull LinearLayout rootView, @NonNull TextView ifReturn,
      @NonNull LinearLayout root, @NonNull TextView textCustomerInvoiceAmount,
      @NonNull TextView textCustomerInvoiceDate, @NonNull TextView textCustomerInvoiceNo,
      @NonNull TextView textOpenAmount, @NonNull TextView textOpenDate,
      @NonNull TextView textSeialno) {
    this.rootView = rootView;
    this.ifReturn = ifReturn;
    this.root = root;
    this.textCustomerInvoiceAmount = textCustomerInvoiceAmount;
    this.textCustomerInvoiceDate = textCustomerInvoiceDate;
    this.textCustomerInvoiceNo = textCustomerInvoiceNo;
    this.textOpenAmount = textOpenAmount;
    this.textOpenDate = textOpenDate;
    this.textSeialno = textSeialno;
  }

  /**
   * Returns the top-level view that bind received, cast to LinearLayout, not the separate root
   * field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes on the layout's top element are not turned
    // into layout params until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached by hand below, so a non-null parent only
    // supplies layout params here. If attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.open_invoice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even on the attach path, the views are resolved from root and not from parent, so lookups
    // stay scoped to this layout.
    return bind(root);
  }

  @NonNull
  public static OpenInvoiceListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // The labelled block is left normally only through the return, so reaching the throw below
    // means some lookup failed.
    missingId: {
      id = R.id.if_return;
      missingId = "ifReturn";
      TextView ifReturn = rootView.findViewById(id);
      if (ifReturn == null) {
        break missingId;
      }

      id = R.id.root;
      missingId = "root";
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.text_customer_invoice_amount;
      missingId = "textCustomerInvoiceAmount";
      TextView textCustomerInvoiceAmount = rootView.findViewById(id);
      if (textCustomerInvoiceAmount == null) {
        break missingId;
      }

      id = R.id.text_customer_invoice_date;
      missingId = "textCustomerInvoiceDate";
      TextView textCustomerInvoiceDate = rootView.findViewById(id);
      if (textCustomerInvoiceDate == null) {
        break missingId;
      }

      id = R.id.text_customer_invoice_no;
      missingId = "textCustomerInvoiceNo";
      TextView textCustomerInvoiceNo = rootView.findViewById(id);
      if (textCustomerInvoiceNo == null) {
        break missingId;
      }

      id = R.id.text_open_amount;
      missingId = "textOpenAmount";
      TextView textOpenAmount = rootView.findViewById(id);
      if (textOpenAmount == null) {
        break missingId;
      }

      id = R.id.text_open_Date;
      missingId = "textOpenDate";
      TextView textOpenDate = rootView.findViewById(id);
      if (textOpenDate == null) {
        break missingId;
      }

      id = R.id.text_seialno;
      missingId = "textSeialno";
      TextView textSeialno = rootView.findViewById(id);
      if (textSeialno == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new OpenInvoiceListBinding((LinearLayout) rootView, ifReturn, root,
          textCustomerInvoiceAmount, textCustomerInvoiceDate, textCustomerInvoiceNo,
          textOpenAmount, textOpenDate, textSeialno);
    }
    // Example: if text_open_amount is absent, the first five lookups pass, missingId holds
    // "textOpenAmount", and the message reads "Missing required view with ID: textOpenAmount". It
    // names the field, not the resource id. When several views are absent, only the first in
    // lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
