/*
 * Binds the product_image_view layout, made of a close ImageButton, a ViewPager and a LinearLayout
 * under a FrameLayout top view. inflate passes the inflated root to bind, which resolves the three
 * IDs in order. bind either returns a fully populated binding or throws naming the first absent
 * view.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornevex.apps.shared.R;

public final class ProductImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ViewPager pager2;

  @NonNull
  public final LinearLayout thumbnails;

  private ProductImageViewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ViewPager pager2, @NonNull LinearLayout thumbnails) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.pager2 = pager2;
    this.thumbnails = thumbnails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductImageViewBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before the lookup so a missing one can be reported.
    String missingId;
    // Example: if btn_close and pager2 resolve but thumbnails does not, the last check breaks out
    // and the message ends with "thumbnails".
    missingId: {
      missingId = "btnClose";
      ImageButton btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "pager2";
      ViewPager pager2 = rootView.findViewById(R.id.pager2);
      if (pager2 == null) {
        break missingId;
      }

      missingId = "thumbnails";
      LinearLayout thumbnails = rootView.findViewById(R.id.thumbnails);
      if (thumbnails == null) {
        break missingId;
      }

      // The top view must be a FrameLayout for this cast to succeed.
      return new ProductImageViewBinding((FrameLayout) rootView, btnClose, pager2, thumbnails);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
