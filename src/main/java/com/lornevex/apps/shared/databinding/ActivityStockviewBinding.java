/*
 * Wraps the activity_stockview layout and holds a typed reference to its single LinearLayout
 * child. inflate builds the tree and delegates to bind. bind throws NullPointerException if the
 * child is absent, so any binding it returns holds non-null views under a ConstraintLayout root.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityStockviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutview;

  private ActivityStockviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutview) {
    this.rootView = rootView;
    this.layoutview = layoutview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to parent afterwards only on request.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stockview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockviewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "layoutview";
      // A view that has this ID but is not a LinearLayout throws ClassCastException on assignment,
      // not the missing-view exception.
      LinearLayout layoutview = rootView.findViewById(R.id.layoutview);
      if (layoutview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ActivityStockviewBinding((ConstraintLayout) rootView, layoutview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
