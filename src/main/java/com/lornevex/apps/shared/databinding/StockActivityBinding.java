/*
 * Wraps the stock_activity layout and exposes a checkout button and a summary layout beneath a
 * LinearLayout root. Both inflate overloads inflate detached, optionally add the root to parent,
 * and delegate to bind, which finds the two views in order and constructs the binding only when
 * both exist.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class StockActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCheckout;

  @NonNull
  public final LinearLayout summaryLayout;

  private StockActivityBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCheckout,
      @NonNull LinearLayout summaryLayout) {
    this.rootView = rootView;
    this.buttonCheckout = buttonCheckout;
    this.summaryLayout = summaryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent given with attachToParent false only shapes the root's layout parameters; the view
   * stays unattached and the caller adds it later.
   */
  @NonNull
  public static StockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockActivityBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // buttonCheckout is looked up first, so a layout missing both views reports "buttonCheckout";
    // summaryLayout is checked only after that lookup succeeds.
    missingId: {
      missingId = "buttonCheckout";
      Button buttonCheckout = rootView.findViewById(R.id.button_checkout);
      if (buttonCheckout == null) {
        break missingId;
      }

      missingId = "summaryLayout";
      LinearLayout summaryLayout = rootView.findViewById(R.id.summaryLayout);
      if (summaryLayout == null) {
        break missingId;
      }

      // The root cast happens last, after all lookups, so a wrong root type surfaces as a
      // ClassCastException only when every child view was found.
      return new StockActivityBinding((LinearLayout) rootView, buttonCheckout, summaryLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
