/*
 * Binds a layout with a LinearLayout root holding two TextViews, amount and transferText. Both
 * inflate methods end in bind, which throws a NullPointerException naming whichever of the two
 * lookups fails first.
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

public final class BankTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView transferText;

  private BankTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView transferText) {
    this.rootView = rootView;
    this.amount = amount;
    this.transferText = transferText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. When attachToParent is true the parent must not
    // be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.bank_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankTransferBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.amount;
      // If amount is missing, transferText is never looked up and the message names amount.
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        missingId = "amount";
        break missingId;
      }

      id = R.id.transferText;
      TextView transferText = rootView.findViewById(id);
      if (transferText == null) {
        missingId = "transferText";
        break missingId;
      }

      // Both fields are non-null at this point. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new BankTransferBinding((LinearLayout) rootView, amount, transferText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
