/*
 * Binds one history row made of three TextViews under a LinearLayout root. inflate builds the row
 * from R.layout.history_line, optionally adds it to a parent, and passes it to bind. bind checks
 * amount, productName and totalQty in that order and throws at the first missing one.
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

public final class HistoryLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView totalQty;

  private HistoryLineBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView productName, @NonNull TextView totalQty) {
    this.rootView = rootView;
    this.amount = amount;
    this.productName = productName;
    this.totalQty = totalQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the row's width and height attributes become
    // parent-specific LayoutParams without adding it; it is attached only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.history_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryLineBinding bind(@NonNull View rootView) {
    int id;
    String name;
    missingId: {
      id = R.id.amount;
      name = "amount";
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.productName;
      name = "productName";
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.totalQty;
      name = "totalQty";
      TextView totalQty = rootView.findViewById(id);
      if (totalQty == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws; the three text views come back
      // unfilled for the caller to populate.
      return new HistoryLineBinding((LinearLayout) rootView, amount, productName, totalQty);
    }
    // For example, a row layout lacking totalQty passes two checks and throws with "Missing
    // required view with ID: totalQty".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
