/*
 * Holds typed references to the four views of the reports screen: a layout, a ViewPager, a
 * TabLayout and an appcompat Toolbar. inflate inflates unattached, optionally adds the root to a
 * parent, then hands it to bind. bind looks up each id in order, throws on the first miss, and
 * otherwise builds an instance around a LinearLayout root.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornevex.apps.shared.R;

public final class ActivityReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private ActivityReportsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull ViewPager pager, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the returned view, which bind needs for its LinearLayout
    // cast.
    View root = inflater.inflate(R.layout.activity_reports, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each miss breaks here to the throw; with pager and toolbar both absent, only pager is named,
    // as it is checked first.
    missingId: {
      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        missingId = "mainLayout";
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        missingId = "pager";
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the appcompat Toolbar, so a framework Toolbar carrying this id throws
      // ClassCastException at the assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      return new ActivityReportsBinding((LinearLayout) rootView, mainLayout, pager, tabLayout,
          toolbar);
    }
    // A tree without the pager id yields "Missing required view with ID: pager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
