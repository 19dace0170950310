/*
 * Holds typed references to the children of R.layout.activity_posdevice_main: a LinearLayout, a
 * FrameLayout, a Material TabLayout, two Toolbars and a ViewPager, all required. Instances are
 * created only by bind, which inflate calls after inflating the layout. bind checks each ID in
 * turn, throws a NullPointerException naming the first absent view, and otherwise casts the root
 * to LinearLayout.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornevex.apps.shared.R;

public final class ActivityPosdeviceMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * toolbar and toolbarMenu are both Toolbar and are told apart only by their IDs, R.id.toolbar
   * and R.id.toolbar_menu, so swapping those IDs in bind would still compile.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarMenu;

  @NonNull
  public final ViewPager viewpager;

  private ActivityPosdeviceMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull FrameLayout contentFrame,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull Toolbar toolbarMenu,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.contentFrame = contentFrame;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarMenu = toolbarMenu;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityPosdeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosdeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the inflated layout's own root; addView below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_posdevice_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosdeviceMainBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    String missingId;
    // The order of the checks decides which name is reported when several views are missing. If
    // both tabLayout and viewpager are absent, the message names tabLayout because it is checked
    // first.
    missingId: {
      missingId = "activityMain";
      LinearLayout activityMain = rootView.findViewById(R.id.activity_main);
      if (activityMain == null) {
        break missingId;
      }

      missingId = "contentFrame";
      FrameLayout contentFrame = rootView.findViewById(R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "toolbarMenu";
      Toolbar toolbarMenu = rootView.findViewById(R.id.toolbar_menu);
      if (toolbarMenu == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityPosdeviceMainBinding((LinearLayout) rootView, activityMain, contentFrame,
          tabLayout, toolbar, toolbarMenu, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
