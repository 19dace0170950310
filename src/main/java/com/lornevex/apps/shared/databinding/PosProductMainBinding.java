/*
 * Wraps the pos_product_main layout, whose root is a CoordinatorLayout, and exposes no child
 * views; the binding only gives typed access to that root.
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

public final class PosProductMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private PosProductMainBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosProductMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosProductMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pos_product_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosProductMainBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only guard. Casting null succeeds, so without it a null
    // would be stored and handed back by getRoot; here it is rejected with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PosProductMainBinding((CoordinatorLayout) rootView);
  }
}
