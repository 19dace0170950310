/*
 * Wraps the spl layout and exposes four views: a version text, an image and two further text
 * views. bind looks each one up under the root in a fixed order and builds the binding only after
 * all four are found; the inflate overloads inflate detached, optionally add the root to the
 * parent, then defer to bind.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class SplBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView6;

  private SplBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.imageView = imageView;
    this.textView = textView;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and parent null, addView throws a NullPointerException, so callers
   * must supply a parent whenever they ask for attachment.
   */
  @NonNull
  public static SplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.spl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Lookups stop at the first miss. If both imageView and textView6 were absent, missingId would
    // hold "imageView" when the break fires, and the exception would name only that one.
    missingId: {
      missingId = "appVersion";
      // findViewById is generic, so the result is cast to its declared type on assignment; a view
      // with the right id but another class fails with a ClassCastException rather than the
      // missing-view exception.
      TextView appVersion = rootView.findViewById(R.id.appVersion);
      if (appVersion == null) {
        break missingId;
      }

      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "textView6";
      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      return new SplBinding((LinearLayout) rootView, appVersion, imageView, textView, textView6);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
