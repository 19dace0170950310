/*
 * Binds the base layout, a DrawerLayout root holding a DrawerLayout container, a FrameLayout
 * content area and a NavigationView, to typed fields. inflate builds the tree and passes its root
 * to bind. bind requires all three children and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.lornevex.apps.shared.R;

public final class ActivityBaseBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to DrawerLayout, and returned by getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout activityContainer;

  @NonNull
  public final FrameLayout activityContent;

  @NonNull
  public final NavigationView navView;

  private ActivityBaseBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout activityContainer, @NonNull FrameLayout activityContent,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.activityContent = activityContent;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up; reported if the view is missing.
    String missingId;
    // Each field name is recorded before its check, so a break carries the first missing view's
    // name to the throw.
    missingId: {
      // findViewById also tests the view it is called on, so if the root has this ID,
      // activityContainer is the root object itself.
      missingId = "activityContainer";
      DrawerLayout activityContainer = rootView.findViewById(R.id.activity_container);
      if (activityContainer == null) {
        break missingId;
      }

      missingId = "activityContent";
      FrameLayout activityContent = rootView.findViewById(R.id.activity_content);
      if (activityContent == null) {
        break missingId;
      }

      missingId = "navView";
      NavigationView navView = rootView.findViewById(R.id.nav_view);
      if (navView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a DrawerLayout.
      return new ActivityBaseBinding((DrawerLayout) rootView, activityContainer, activityContent,
          navView);
    }
    // For instance, a missing R.id.nav_view gives "Missing required view with ID: navView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
