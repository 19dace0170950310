/*
 * Gives typed access to an inflated kot_category_printer_activity layout, rooted in a
 * RelativeLayout, with references to a RecyclerView and a LinearLayout. The inflate overloads
 * delegate to bind, which finds both children by ID and throws naming the first one missing.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class KotCategoryPrinterActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView categoryPrinterRecycler;

  @NonNull
  public final LinearLayout title1;

  private KotCategoryPrinterActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView categoryPrinterRecycler, @NonNull LinearLayout title1) {
    this.rootView = rootView;
    this.categoryPrinterRecycler = categoryPrinterRecycler;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout, narrower than View, so callers can use it without casting.
    return rootView;
  }

  @NonNull
  public static KotCategoryPrinterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KotCategoryPrinterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new layout; attaching, when asked for,
    // uses addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.kot_category_printer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KotCategoryPrinterActivityBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String id;
    missingId: {
      RecyclerView categoryPrinterRecycler = rootView.findViewById(R.id.categoryPrinterRecycler);
      if (categoryPrinterRecycler == null) {
        id = "categoryPrinterRecycler";
        break missingId;
      }

      LinearLayout title1 = rootView.findViewById(R.id.title1);
      if (title1 == null) {
        id = "title1";
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new KotCategoryPrinterActivityBinding((RelativeLayout) rootView,
          categoryPrinterRecycler, title1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
