/*
 * Binds the about-us layout's root LinearLayout and its eight required child views, text views and
 * image views, into one object, either by inflating the layout or by wrapping a view already
 * inflated. bind fails fast with a NullPointerException naming the first view it cannot find.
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

/**
 * Every field is assigned once in the private constructor, which only bind calls after all lookups
 * succeed, so no view reference is null.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView fb;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView insta;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final ImageView twitter;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull ImageView fb, @NonNull ImageView imageView, @NonNull ImageView insta,
      @NonNull TextView textView, @NonNull TextView textView6, @NonNull TextView textView61,
      @NonNull ImageView twitter) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.fb = fb;
    this.imageView = imageView;
    this.insta = insta;
    this.textView = textView;
    this.textView6 = textView6;
    this.textView61 = textView61;
    this.twitter = twitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here so that the returned View is the inflated root, not the
    // parent; the root is added by hand below. parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by name.
    int id;
    String missingId;
    // Views are checked in a fixed order, so only the first absent one is reported: if appVersion
    // and fb were both missing, the message names "appVersion".
    missingId: {
      id = R.id.appVersion;
      missingId = "appVersion";
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.fb;
      missingId = "fb";
      ImageView fb = rootView.findViewById(id);
      if (fb == null) {
        break missingId;
      }

      id = R.id.imageView;
      missingId = "imageView";
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.insta;
      missingId = "insta";
      ImageView insta = rootView.findViewById(id);
      if (insta == null) {
        break missingId;
      }

      id = R.id.textView;
      missingId = "textView";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView6;
      missingId = "textView6";
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView61;
      missingId = "textView61";
      TextView textView61 = rootView.findViewById(id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.twitter;
      missingId = "twitter";
      ImageView twitter = rootView.findViewById(id);
      if (twitter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityAboutUsBinding((LinearLayout) rootView, appVersion, fb, imageView, insta,
          textView, textView6, textView61, twitter);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
