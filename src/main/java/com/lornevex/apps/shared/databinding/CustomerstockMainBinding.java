/*
 * Wraps the customerstock_main layout, whose root is a CoordinatorLayout, and exposes no child
 * views. inflate builds the layout and passes its root to bind, which only checks the root for
 * null, casts it and stores it.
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

public final class CustomerstockMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private CustomerstockMainBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerstockMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerstockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customerstock_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerstockMainBinding bind(@NonNull View rootView) {
    // This check is the only guard because there are no child lookups. A non-null root of any
    // other class fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomerstockMainBinding((CoordinatorLayout) rootView);
  }
}
