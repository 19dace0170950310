/*
 * Binds the landscap_activity layout, whose root is a LinearLayout, to nine typed fields. Six of
 * them are containers, five LinearLayouts and one FrameLayout; the other three are a Material
 * TabLayout, an AppCompat Toolbar and a ViewPager. inflate builds the tree without attaching it,
 * adds it to the parent only on request, and then calls bind. bind checks every id in order and
 * throws on the first view it cannot find. Callers get the views through the fields and the root
 * through getRoot.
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

public final class LandscapActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * activity_main
   */
  @NonNull
  public final LinearLayout activityMain;

  /**
   * categoryFragmentContainer
   */
  @NonNull
  public final LinearLayout categoryFragmentContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout exchangeFragmentContainer;

  /**
   * mainPosFragmentContainer
   */
  @NonNull
  public final LinearLayout mainPosFragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances exist only after bind has found every view; none of the ten fields can
   * be null.
   */
  private LandscapActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull LinearLayout categoryFragmentContainer,
      @NonNull LinearLayout container, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout exchangeFragmentContainer,
      @NonNull LinearLayout mainPosFragmentContainer, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.categoryFragmentContainer = categoryFragmentContainer;
    this.container = container;
    this.contentFrame = contentFrame;
    this.exchangeFragmentContainer = exchangeFragmentContainer;
    this.mainPosFragmentContainer = mainPosFragmentContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; parent only lends layout parameters, and the
    // addView below does the attaching, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.landscap_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    // Each lookup goes through rootView.findViewById, so a view counts as found if it is rootView
    // or any view under it. If toolbar and viewpager are both absent, the exception names toolbar,
    // because it is checked first.
    missingId: {
      missingId = "activityMain";
      LinearLayout activityMain = (LinearLayout) rootView.findViewById(R.id.activity_main);
      if (activityMain == null) {
        break missingId;
      }

      missingId = "categoryFragmentContainer";
      LinearLayout categoryFragmentContainer = (LinearLayout) rootView.findViewById(R.id.categoryFragmentContainer);
      if (categoryFragmentContainer == null) {
        break missingId;
      }

      missingId = "container";
      LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "contentFrame";
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      missingId = "exchangeFragmentContainer";
      LinearLayout exchangeFragmentContainer = (LinearLayout) rootView.findViewById(R.id.exchangeFragmentContainer);
      if (exchangeFragmentContainer == null) {
        break missingId;
      }

      missingId = "mainPosFragmentContainer";
      LinearLayout mainPosFragmentContainer = (LinearLayout) rootView.findViewById(R.id.mainPosFragmentContainer);
      if (mainPosFragmentContainer == null) {
        break missingId;
      }

      missingId = "tabLayout";
      // A view with id tab_layout that is not a TabLayout makes this cast throw ClassCastException
      // instead of being reported as missing.
      TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewPager viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a tree whose root is another type fails here after
      // all nine lookups have succeeded.
      return new LandscapActivityBinding((LinearLayout) rootView, activityMain,
          categoryFragmentContainer, container, contentFrame, exchangeFragmentContainer,
          mainPosFragmentContainer, tabLayout, toolbar, viewpager);
    }
    // Reached only by a break, so missingId always holds the field name of the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
