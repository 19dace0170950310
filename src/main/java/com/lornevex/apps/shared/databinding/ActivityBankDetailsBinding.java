/*
 * Binds the bank-details layout, whose root is a ConstraintLayout, to the amount text, the
 * listaccount RecyclerView and the transferText text. inflate builds the view tree and passes its
 * root to bind. bind looks up the three children in order and returns an instance only if all of
 * them exist; otherwise it throws a NullPointerException naming the first field not found.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityBankDetailsBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final RecyclerView listaccount;

  @NonNull
  public final TextView transferText;

  private ActivityBankDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull RecyclerView listaccount, @NonNull TextView transferText) {
    this.rootView = rootView;
    this.amount = amount;
    this.listaccount = listaccount;
    this.transferText = transferText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root reaches bind, with the parent used
    // only for layout parameters.
    View root = inflater.inflate(R.layout.activity_bank_details, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankDetailsBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up; reported if the view is missing.
    String missingId;
    // missingId is updated before each lookup, so the throw below names exactly the first view
    // that was not found.
    missingId: {
      missingId = "amount";
      TextView amount = rootView.findViewById(R.id.amount);
      if (amount == null) {
        break missingId;
      }

      missingId = "listaccount";
      RecyclerView listaccount = rootView.findViewById(R.id.listaccount);
      if (listaccount == null) {
        break missingId;
      }

      missingId = "transferText";
      TextView transferText = rootView.findViewById(R.id.transferText);
      if (transferText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityBankDetailsBinding((ConstraintLayout) rootView, amount, listaccount,
          transferText);
    }
    // A missing R.id.listaccount, for example, gives "Missing required view with ID: listaccount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
