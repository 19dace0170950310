/*
 * Binds the product_details_holder layout to final fields: two image views and five text views
 * under a LinearLayout top view. The inflate overloads inflate the layout and pass its root to
 * bind, which looks each view up in a fixed order. bind builds an instance only when all seven are
 * present, and otherwise throws with the first missing name.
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

public final class ProductDetailsHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customerEdit;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final TextView textCostPrice;

  @NonNull
  public final TextView textProduct;

  @NonNull
  public final TextView textPurchasePrice;

  @NonNull
  public final TextView textSalesPrice;

  private ProductDetailsHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customerEdit, @NonNull ImageView imageView9,
      @NonNull TextView productDescription, @NonNull TextView textCostPrice,
      @NonNull TextView textProduct, @NonNull TextView textPurchasePrice,
      @NonNull TextView textSalesPrice) {
    this.rootView = rootView;
    this.customerEdit = customerEdit;
    this.imageView9 = imageView9;
    this.productDescription = productDescription;
    this.textCostPrice = textCostPrice;
    this.textProduct = textProduct;
    this.textPurchasePrice = textPurchasePrice;
    this.textSalesPrice = textSalesPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the next step, so the bound view
    // is always this layout's root.
    View root = inflater.inflate(R.layout.product_details_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The reported name is the field name, not the resource name. A missing R.id.customer_edit, for
   * example, yields "Missing required view with ID: customerEdit", so search for the snake_case
   * form in the layout XML.
   */
  @NonNull
  public static ProductDetailsHolderBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before the lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "customerEdit";
      ImageView customerEdit = rootView.findViewById(R.id.customer_edit);
      if (customerEdit == null) {
        break missingId;
      }

      missingId = "imageView9";
      ImageView imageView9 = rootView.findViewById(R.id.imageView9);
      if (imageView9 == null) {
        break missingId;
      }

      missingId = "productDescription";
      TextView productDescription = rootView.findViewById(R.id.product_description);
      if (productDescription == null) {
        break missingId;
      }

      missingId = "textCostPrice";
      TextView textCostPrice = rootView.findViewById(R.id.text_cost_price);
      if (textCostPrice == null) {
        break missingId;
      }

      missingId = "textProduct";
      TextView textProduct = rootView.findViewById(R.id.text_product);
      if (textProduct == null) {
        break missingId;
      }

      missingId = "textPurchasePrice";
      TextView textPurchasePrice = rootView.findViewById(R.id.text_purchase_price);
      if (textPurchasePrice == null) {
        break missingId;
      }

      missingId = "textSalesPrice";
      TextView textSalesPrice = rootView.findViewById(R.id.text_sales_price);
      if (textSalesPrice == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null. The top view must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ProductDetailsHolderBinding((LinearLayout) rootView, customerEdit, imageView9,
          productDescription, textCostPrice, textProduct, textPurchasePrice, textSalesPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
