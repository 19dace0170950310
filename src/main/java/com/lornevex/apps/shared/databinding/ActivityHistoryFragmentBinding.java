/*
 * Binds the activity_history_fragment layout, whose ConstraintLayout root holds a single required
 * LinearLayout container. The inflate methods build the tree and pass it to bind. bind either
 * returns the binding or throws a NullPointerException naming fragmentContainer when that ID is
 * absent.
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

public final class ActivityHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fragmentContainer;

  private ActivityHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the top view gets no layout parameters until it is added somewhere.
   */
  @NonNull
  public static ActivityHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind always receives the layout's own top view,
    // which the cast in bind needs.
    View root = inflater.inflate(R.layout.activity_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryFragmentBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; on the first missing one the block is left.
    String missingId;
    missingId: {
      missingId = "fragmentContainer";
      LinearLayout fragmentContainer = (LinearLayout) rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The passed view must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityHistoryFragmentBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
