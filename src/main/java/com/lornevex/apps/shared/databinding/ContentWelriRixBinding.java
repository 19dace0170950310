/*
 * Binds a layout with a LinearLayout root that holds a content frame, a Material tab strip and a
 * ViewPager to three typed fields. inflate builds the tree and passes its root to bind, which
 * finds each view by ID and throws on the first one missing.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornevex.apps.shared.R;

public final class ContentWelriRixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Typed as the Material TabLayout, so the view with ID tab_layout must be that class or a
   * subclass.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private ContentWelriRixBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWelriRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWelriRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.content_kot_printer_setup; bind then needs content_frame, tab_layout and
    // viewpager in that layout, under a LinearLayout root.
    View root = inflater.inflate(R.layout.content_kot_printer_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWelriRixBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by it.
    String name;
    // The same first-missing scheme as CheckOutDialogBinding: name holds the field being looked up
    // whenever break jumps to the throw.
    missingId: {
      name = "contentFrame";
      FrameLayout contentFrame = rootView.findViewById(R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      name = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      name = "viewpager";
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      return new ContentWelriRixBinding((LinearLayout) rootView, contentFrame, tabLayout,
          viewpager);
    }
    // Reports the field name of the first absent view, for example "Missing required view with ID:
    // tabLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
