/*
 * Gives typed access to the image, the inner LinearLayout and the title of the customer_stock_grid
 * layout, whose top view is a LinearLayout. Both inflate overloads end in bind, which finds the
 * three children by ID in order and builds the binding only when all are present.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CustomerStockGridBinding implements ViewBinding {
  /**
   * Returned by getRoot and distinct from rootLayout, which bind looks up separately; findViewById
   * checks the view it is called on first, so if the root itself carries root_layout, both fields
   * hold the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView txtTitle;

  private CustomerStockGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout rootLayout, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerStockGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerStockGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the inflater return the grid item itself, which bind needs, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.customer_stock_grid, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerStockGridBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      id = R.id.imageView;
      missingId = "imageView";
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      missingId = "rootLayout";
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      missingId = "txtTitle";
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CustomerStockGridBinding((LinearLayout) rootView, imageView, rootLayout, txtTitle);
    }
    // Reached only by a break; for example, a missing txtTitle yields a message ending in txtTitle
    // after imageView and rootLayout were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
