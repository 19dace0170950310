/*
 * Gives typed access to the content_main_web layout: four image buttons, an inner RelativeLayout
 * and a WebView under a RelativeLayout root. inflate creates the views and hands the root to bind,
 * while bind can also wrap a view inflated elsewhere; in both paths the six lookups run in a fixed
 * order and the first one that finds nothing aborts construction.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ContentMainWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageback;

  @NonNull
  public final ImageButton imageforwad;

  @NonNull
  public final ImageButton imagehome;

  @NonNull
  public final ImageButton imagerefresh;

  /**
   * This is a child found by R.id.relativeLayout, a separate object from the root held in rootView
   * even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final WebView webView;

  private ContentMainWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imageback,
      @NonNull ImageButton imageforwad, @NonNull ImageButton imagehome,
      @NonNull ImageButton imagerefresh, @NonNull RelativeLayout relativeLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageback = imageback;
    this.imageforwad = imageforwad;
    this.imagehome = imagehome;
    this.imagerefresh = imagerefresh;
    this.relativeLayout = relativeLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainWebBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and never attaches, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainWebBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing view can be reported.
    String missingId;
    // A break leaves this block and skips the return, landing on the throw with missingId still
    // naming the view that failed; for example, if imageback and imageforwad are found but
    // imagehome is absent, the message ends in "imagehome" and the later lookups never run.
    missingId: {
      missingId = "imageback";
      ImageButton imageback = rootView.findViewById(R.id.imageback);
      if (imageback == null) {
        break missingId;
      }

      missingId = "imageforwad";
      ImageButton imageforwad = rootView.findViewById(R.id.imageforwad);
      if (imageforwad == null) {
        break missingId;
      }

      missingId = "imagehome";
      ImageButton imagehome = rootView.findViewById(R.id.imagehome);
      if (imagehome == null) {
        break missingId;
      }

      missingId = "imagerefresh";
      ImageButton imagerefresh = rootView.findViewById(R.id.imagerefresh);
      if (imagerefresh == null) {
        break missingId;
      }

      missingId = "relativeLayout";
      RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      missingId = "webView";
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // Reaching this return means all six lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ContentMainWebBinding((RelativeLayout) rootView, imageback, imageforwad, imagehome,
          imagerefresh, relativeLayout, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
