/*
 * Binds the product_row layout: a LinearLayout looked up as root and two text views, all beneath a
 * LinearLayout top view. inflate hands the inflated view to bind, which resolves the three IDs in
 * order. bind returns a binding only when all three are found.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ProductRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is separate from rootView because it comes from a lookup of R.id.root. findViewById also
   * matches the view it is called on, so if the top view carries that ID, both fields refer to one
   * object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textItemName;

  @NonNull
  public final TextView textItemPrice;

  private ProductRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView textItemName, @NonNull TextView textItemPrice) {
    this.rootView = rootView;
    this.root = root;
    this.textItemName = textItemName;
    this.textItemPrice = textItemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so suitable layout params are built; a true attachToParent then
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRowBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before the lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "textItemName";
      TextView textItemName = rootView.findViewById(R.id.text_item_name);
      if (textItemName == null) {
        break missingId;
      }

      missingId = "textItemPrice";
      TextView textItemPrice = rootView.findViewById(R.id.text_item_price);
      if (textItemPrice == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded. The top view must also be a
      // LinearLayout, or the cast throws.
      return new ProductRowBinding((LinearLayout) rootView, root, textItemName, textItemPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
