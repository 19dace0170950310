/*
 * Binds one line of a previous-invoice listing, exposing product name, quantity, price and total
 * text views plus an inner RelativeLayout. bind looks up these five children by id and stops at
 * the first absent one, throwing with its name. Otherwise the private constructor stores them
 * together with the root view.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PreviousInvoiceLinelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id, whereas rootView is whatever view bind received. If that view itself carries this
   * id, findViewById returns it and both fields refer to the same object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductQty;

  @NonNull
  public final TextView totalAmount;

  private PreviousInvoiceLinelistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull TextView textPrice,
      @NonNull TextView textProductName, @NonNull TextView textProductQty,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.root = root;
    this.textPrice = textPrice;
    this.textProductName = textProductName;
    this.textProductQty = textProductQty;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousInvoiceLinelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousInvoiceLinelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout root, not the parent, while still
    // deriving LayoutParams from a non-null parent.
    View root = inflater.inflate(R.layout.previous_invoice_linelist, parent, false);
    // A true flag with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousInvoiceLinelistBinding bind(@NonNull View rootView) {
    // The names recorded are the Java field names, not the resource ids, so "textPrice" is
    // reported for the lookup of text_Price. If text_ProductQty is absent, the first three lookups
    // pass and missingId holds "textProductQty" at the break.
    String missingId;
    missingId: {
      missingId = "root";
      RelativeLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "textPrice";
      TextView textPrice = rootView.findViewById(R.id.text_Price);
      if (textPrice == null) {
        break missingId;
      }

      missingId = "textProductName";
      TextView textProductName = rootView.findViewById(R.id.text_ProductName);
      if (textProductName == null) {
        break missingId;
      }

      missingId = "textProductQty";
      TextView textProductQty = rootView.findViewById(R.id.text_ProductQty);
      if (textProductQty == null) {
        break missingId;
      }

      missingId = "totalAmount";
      TextView totalAmount = rootView.findViewById(R.id.totalAmount);
      if (totalAmount == null) {
        break missingId;
      }

      // Requires the bound view to be a RelativeLayout, or the cast throws ClassCastException.
      return new PreviousInvoiceLinelistBinding((RelativeLayout) rootView, root, textPrice,
          textProductName, textProductQty, totalAmount);
    }
    // Only a break reaches here, so missingId always holds the name of the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
