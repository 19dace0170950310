/*
 * Binds the text_view layout, whose root must be a TextView. bind checks that the layout carries
 * R.id.tv before building the binding.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class TextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private TextViewBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    // A TextView has no children, so once the root passes the cast below, this lookup can only
    // have matched the root itself.
    TextView tv = rootView.findViewById(R.id.tv);
    if (tv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tv"));
    }

    // When this cast succeeds, tv and rootView are the same object. A root that is not a TextView
    // throws ClassCastException here, after the lookup.
    return new TextViewBinding((TextView) rootView, tv);
  }
}
