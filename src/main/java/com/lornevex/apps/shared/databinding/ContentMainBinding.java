/*
 * Inflates or wraps the content_main layout and exposes its CoordinatorLayout root and its content
 * frame as typed fields. Both inflate overloads funnel into bind, which looks up the frame, casts
 * the root and builds the object, so every instance holds non-null views.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ContentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can shape the root's layout parameters without
    // attaching it; attaching happens just below, and only then, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "contentFrame";
      FrameLayout contentFrame = rootView.findViewById(R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast requires the given view to be a CoordinatorLayout; any other root type throws a
      // ClassCastException here.
      return new ContentMainBinding((CoordinatorLayout) rootView, contentFrame);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
