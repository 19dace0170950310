/*
 * Binds the text_view_center layout using the same rule as the plain text view binding: the root
 * must be a TextView carrying R.id.tv.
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

public final class TextViewCenterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private TextViewCenterBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent happens through addView, not during inflation, and only when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.text_view_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewCenterBinding bind(@NonNull View rootView) {
    // If no view with ID tv exists in the inflated tree, this throws a NullPointerException naming
    // "tv".
    TextView tv = rootView.findViewById(R.id.tv);
    if (tv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tv"));
    }

    // A successful cast means the root is a TextView without children, so tv must be this same
    // view. Any other root type throws ClassCastException.
    return new TextViewCenterBinding((TextView) rootView, tv);
  }
}
