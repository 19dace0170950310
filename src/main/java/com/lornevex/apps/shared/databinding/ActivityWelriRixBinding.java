/*
 * Binds the activity_kot_printer_setup layout, whose CoordinatorLayout root holds one required
 * Toolbar. The inflate methods pass the inflated tree to bind. bind returns the binding or throws
 * a NullPointerException naming toolbar.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityWelriRixBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout must declare
   * that class under R.id.toolbar for the cast to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityWelriRixBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelriRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelriRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own CoordinatorLayout top view;
    // when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_kot_printer_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelriRixBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; on the first missing one the block is left.
    String missingId;
    missingId: {
      missingId = "toolbar";
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // A top view that is not a CoordinatorLayout fails this cast with ClassCastException, even
      // though the toolbar was found.
      return new ActivityWelriRixBinding((CoordinatorLayout) rootView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
