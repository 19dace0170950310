/*
 * Wraps the stock_items_fragment layout, whose root is a CoordinatorLayout with no child views
 * bound, so the binding holds just that root. The inflate overloads inflate detached, attach on
 * request, and pass the root to bind.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class StockItemsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private StockItemsFragmentBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockItemsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockItemsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_items_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockItemsFragmentBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView"; otherwise the cast requires the root to
    // be a CoordinatorLayout and throws a ClassCastException if it is not.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StockItemsFragmentBinding((CoordinatorLayout) rootView);
  }
}
