/*
 * Wraps the activity_task_lists layout and holds typed references to five required child views
 * under a LinearLayout root: a LinearLayout, a FrameLayout, a TabLayout, an AppCompat Toolbar and
 * a ViewPager. inflate creates the tree and passes it to bind, which is the only caller of the
 * private constructor. bind checks each child in turn and throws on the first one missing, so any
 * binding that is returned holds only non-null fields.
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

public final class ActivityTaskListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  private ActivityTaskListsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull FrameLayout contentFrame,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.contentFrame = contentFrame;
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
  public static ActivityTaskListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent but not attached, so parent only supplies layout params.
    // The explicit addView runs only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_task_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListsBinding bind(@NonNull View rootView) {
    // missingId is updated before each lookup, so the message names only the first absent view.
    // For example, if both toolbar and viewpager are missing, the exception reads "Missing
    // required view with ID: toolbar".
    String missingId;
    missingId: {
      missingId = "activityMain";
      // The lookup also matches rootView itself if it carries this ID.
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

      missingId = "viewpager";
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException.
      return new ActivityTaskListsBinding((LinearLayout) rootView, activityMain, contentFrame,
          tabLayout, toolbar, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
