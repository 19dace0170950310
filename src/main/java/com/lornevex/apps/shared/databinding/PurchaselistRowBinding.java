/*
 * Holds typed references to the checkbox, the nested LinearLayout and seven TextViews of the
 * purchaselist_row layout, so callers reach them without repeated lookups. Either inflate the
 * layout through an inflate overload, which ends in bind, or pass an already inflated view
 * straight to bind. bind looks up each child by resource ID in a fixed order and builds the
 * instance only when all nine are found; otherwise it throws. All fields are final and set once in
 * the private constructor, so an instance refers to the views of one inflated row.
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

public final class PurchaselistRowBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it. It is kept apart from the
   * public root field, which is the child found by R.id.root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chekbCustomerOrder;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView rowDatePromised;

  @NonNull
  public final TextView rowVenderName;

  @NonNull
  public final TextView textCustomerInvoiceAmount;

  @NonNull
  public final TextView textCustomerInvoiceDate;

  @NonNull
  public final TextView textCustomerInvoiceNo;

  @NonNull
  public final TextView textCustomerOpenbalance;

  @NonNull
  public final TextView textSeialno;

  private PurchaselistRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chekbCustomerOrder, @NonNull LinearLayout root,
      @NonNull TextView rowDatePromised, @NonNull TextView rowVenderName,
      @NonNull TextView textCustomerInvoiceAmount, @NonNull TextView textCustomerInvoiceDate,
      @NonNull TextView textCustomerInvoiceNo, @NonNull TextView textCustomerOpenbalance,
      @NonNull TextView textSeialno) {
    this.rootView = rootView;
    this.chekbCustomerOrder = chekbCustomerOrder;
    this.root = root;
    this.rowDatePromised = rowDatePromised;
    this.rowVenderName = rowVenderName;
    this.textCustomerInvoiceAmount = textCustomerInvoiceAmount;
    this.textCustomerInvoiceDate = textCustomerInvoiceDate;
    this.textCustomerInvoiceNo = textCustomerInvoiceNo;
    this.textCustomerOpenbalance = textCustomerOpenbalance;
    this.textSeialno = textSeialno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaselistRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned row is not added to any view group and
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaselistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the row's root gets layout params suited to it.
    // Attachment is false here and done by addView below, so the returned root is the row itself.
    // If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.purchaselist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaselistRowBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    String missingId;
    // Each break leaves this labeled block with missingId naming the first view not found,
    // skipping the return and reaching the throw. For example, if R.id.row_vender_name is absent,
    // the first three lookups succeed, missingId is "rowVenderName", and the message ends with
    // that field name rather than the resource name.
    missingId: {
      missingId = "chekbCustomerOrder";
      CheckBox chekbCustomerOrder = rootView.findViewById(R.id.chekb_customer_order);
      if (chekbCustomerOrder == null) {
        break missingId;
      }

      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "rowDatePromised";
      TextView rowDatePromised = rootView.findViewById(R.id.row_date_promised);
      if (rowDatePromised == null) {
        break missingId;
      }

      missingId = "rowVenderName";
      TextView rowVenderName = rootView.findViewById(R.id.row_vender_name);
      if (rowVenderName == null) {
        break missingId;
      }

      missingId = "textCustomerInvoiceAmount";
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

      missingId = "textCustomerOpenbalance";
      TextView textCustomerOpenbalance = rootView.findViewById(R.id.text_customer_openbalance);
      if (textCustomerOpenbalance == null) {
        break missingId;
      }

      missingId = "textSeialno";
      TextView textSeialno = rootView.findViewById(R.id.text_seialno);
      if (textSeialno == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a LinearLayout; any other view type fails here
      // with a ClassCastException even when all nine children exist.
      return new PurchaselistRowBinding((LinearLayout) rootView, chekbCustomerOrder, root,
          rowDatePromised, rowVenderName, textCustomerInvoiceAmount, textCustomerInvoiceDate,
          textCustomerInvoiceNo, textCustomerOpenbalance, textSeialno);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
