/*
 * Wraps a web screen whose outer view is a CoordinatorLayout, exposing an inner CoordinatorLayout,
 * four ImageButtons and a WebView as typed final fields. Both inflate overloads build the tree
 * from R.layout.weblayout and hand it to bind, which looks up the six children by id and throws on
 * the first one absent. getRoot returns the outer view for the caller to place on screen.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class WeblayoutBinding implements ViewBinding {
  /**
   * The view passed to bind; findViewById also checks it, so the coordinatorLayout field is this
   * same object if the outer view has that id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageButton imageback;

  @NonNull
  public final ImageButton imageforwad;

  @NonNull
  public final ImageButton imagehome;

  @NonNull
  public final ImageButton imagerefresh;

  @NonNull
  public final WebView webView;

  private WeblayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageButton imageback,
      @NonNull ImageButton imageforwad, @NonNull ImageButton imagehome,
      @NonNull ImageButton imagerefresh, @NonNull WebView webView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.imageback = imageback;
    this.imageforwad = imageforwad;
    this.imagehome = imagehome;
    this.imagerefresh = imagerefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeblayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the view is added with addView after inflation, so parent must
   * then be non-null.
   */
  @NonNull
  public static WeblayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weblayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With imagehome and webView both absent, the exception reads Missing required view with ID:
   * imagehome, since checks run in field order.
   */
  @NonNull
  public static WeblayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "coordinatorLayout";
      CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
      if (coordinatorLayout == null) {
        break missingId;
      }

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

      missingId = "webView";
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a CoordinatorLayout.
      return new WeblayoutBinding((CoordinatorLayout) rootView, coordinatorLayout, imageback,
          imageforwad, imagehome, imagerefresh, webView);
    }
    // Reached only after a break, so missingId holds the name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
