/*
 * Wraps the start layout, whose RelativeLayout root has no child views bound, so the binding holds
 * only the root. inflate inflates the layout and passes the root to bind, which null-checks and
 * casts it.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class StartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private StartBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missingId block; a null root is rejected here with the
    // message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StartBinding((RelativeLayout) rootView);
  }
}
