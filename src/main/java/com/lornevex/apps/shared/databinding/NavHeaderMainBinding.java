/*
 * Binds the navigation header layout and exposes seven child views, a nested LinearLayout, an
 * image and five text views, as final fields. Callers either inflate the layout here or pass an
 * existing tree to bind. Each path resolves the children by ID in field order and builds a holder
 * that cannot be changed, or throws naming the first absent child. The root must be a LinearLayout
 * for the final cast to succeed.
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
 * Layout binding for view {@code nav_header_main.xml}.
 */
public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; separate from headerMain, which is looked up by its own ID below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerMain;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textProfileName;

  @NonNull
  public final TextView textProfileUrl;

  @NonNull
  public final TextView textTerminalName;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after confirming all seven views exist.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerMain,
      @NonNull ImageView imageView, @NonNull TextView textProfileName,
      @NonNull TextView textProfileUrl, @NonNull TextView textTerminalName,
      @NonNull TextView textUserName, @NonNull TextView textView) {
    this.rootView = rootView;
    this.headerMain = headerMain;
    this.imageView = imageView;
    this.textProfileName = textProfileName;
    this.textProfileUrl = textProfileUrl;
    this.textTerminalName = textTerminalName;
    this.textUserName = textUserName;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so there are no container layout parameters and no
   * attachment.
   */
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its field name.
    String missingId;
    // Lookups run in field order, so when several IDs are absent only the earliest is reported,
    // with headerMain checked first.
    missing: {
      missingId = "headerMain";
      LinearLayout headerMain = rootView.findViewById(R.id.headerMain);
      if (headerMain == null) {
        break missing;
      }

      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missing;
      }

      missingId = "textProfileName";
      // Resource IDs here mix camel case and underscores, as in text_profileName; the error
      // message uses the field name textProfileName instead.
      TextView textProfileName = rootView.findViewById(R.id.text_profileName);
      if (textProfileName == null) {
        break missing;
      }

      missingId = "textProfileUrl";
      TextView textProfileUrl = rootView.findViewById(R.id.text_profileUrl);
      if (textProfileUrl == null) {
        break missing;
      }

      missingId = "textTerminalName";
      TextView textTerminalName = rootView.findViewById(R.id.text_terminalName);
      if (textTerminalName == null) {
        break missing;
      }

      missingId = "textUserName";
      TextView textUserName = rootView.findViewById(R.id.text_userName);
      if (textUserName == null) {
        break missing;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missing;
      }

      // Reached only when all seven lookups returned non-null views.
      return new NavHeaderMainBinding((LinearLayout) rootView, headerMain, imageView,
          textProfileName, textProfileUrl, textTerminalName, textUserName, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
