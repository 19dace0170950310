/*
 * Binds the category_list layout, whose ConstraintLayout root holds a category text view and a
 * RelativeLayout named productview. inflate builds the view and passes it to bind. bind looks up
 * both children and returns a binding holding them, or throws an exception naming the first one
 * missing.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final RelativeLayout productview;

  private CategoryListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView categoryText,
      @NonNull RelativeLayout productview) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.productview = productview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through the inflater keeps root pointing at the
    // inflated layout instead of the parent.
    View root = inflater.inflate(R.layout.category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // categoryText is checked before productview, so if both are absent the error names only
    // categoryText.
    missingId: {
      missingId = "categoryText";
      TextView categoryText = rootView.findViewById(R.id.categoryText);
      if (categoryText == null) {
        break missingId;
      }

      missingId = "productview";
      RelativeLayout productview = rootView.findViewById(R.id.productview);
      if (productview == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout.
      return new CategoryListBinding((ConstraintLayout) rootView, categoryText, productview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
