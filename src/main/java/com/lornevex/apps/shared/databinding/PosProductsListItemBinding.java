/*
 * Holds typed references to the views of one product list item so callers can fill in title,
 * price, stock figures and image without repeated lookups. The inflate methods build the view tree
 * from the layout and pass its root to bind. Callers can also call bind directly on a view that
 * already exists. bind resolves all sixteen child views by id in a fixed order and stops at the
 * first one that is absent, so a constructed instance never holds a null field. Every field is
 * final and set once in the private constructor.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PosProductsListItemBinding implements ViewBinding {
  /**
   * Top of the bound tree: the very object bind received, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout priceLay;

  @NonNull
  public final RelativeLayout productview;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView singleProductCount;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView textAvailableStock;

  @NonNull
  public final TextView textCostPrice;

  @NonNull
  public final TextView textCurrentStock;

  @NonNull
  public final TextView textLimitPrice;

  @NonNull
  public final TextView textOpeningStock;

  @NonNull
  public final TextView textPoPrice;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed only as View, so any widget class at this id satisfies bind; no narrower cast is made
   * for it.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the arguments are
   * stored without further checks.
   */
  private PosProductsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout priceLay, @NonNull RelativeLayout productview,
      @NonNull LinearLayout rootLayout, @NonNull TextView singleProductCount,
      @NonNull TextView sku, @NonNull TextView textAvailableStock,
      @NonNull TextView textCostPrice, @NonNull TextView textCurrentStock,
      @NonNull TextView textLimitPrice, @NonNull TextView textOpeningStock,
      @NonNull TextView textPoPrice, @NonNull TextView txtPrice, @NonNull TextView txtTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.priceLay = priceLay;
    this.productview = productview;
    this.rootLayout = rootLayout;
    this.singleProductCount = singleProductCount;
    this.sku = sku;
    this.textAvailableStock = textAvailableStock;
    this.textCostPrice = textCostPrice;
    this.textCurrentStock = textCurrentStock;
    this.textLimitPrice = textLimitPrice;
    this.textOpeningStock = textOpeningStock;
    this.textPoPrice = textPoPrice;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  /**
   * Covariant return narrows the ViewBinding contract's View to LinearLayout, sparing callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the root, so the root's layout
   * parameters from the XML are not applied. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static PosProductsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosProductsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create LayoutParams from the
    // parent while still returning the layout root. With true it would return the parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.pos_products_list_item, parent, false);
    // When true, parent must be non-null, since addView is called on it directly; a null parent
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosProductsListItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being sought. A failed lookup leaves the labelled block
    // with that name still set, and the name becomes the exception message.
    String missingId;
    missingId: {
      missingId = "imageLayout";
      // findViewById checks rootView itself and then its descendants. The result is cast to the
      // declared type on assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      RelativeLayout imageLayout = rootView.findViewById(R.id.image_layout);
      if (imageLayout == null) {
        break missingId;
      }

      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      missingId = "priceLay";
      LinearLayout priceLay = rootView.findViewById(R.id.priceLay);
      if (priceLay == null) {
        break missingId;
      }

      missingId = "productview";
      RelativeLayout productview = rootView.findViewById(R.id.productview);
      if (productview == null) {
        break missingId;
      }

      missingId = "rootLayout";
      LinearLayout rootLayout = rootView.findViewById(R.id.root_layout);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "singleProductCount";
      TextView singleProductCount = rootView.findViewById(R.id.single_product_count);
      if (singleProductCount == null) {
        break missingId;
      }

      // Example: if the sku id were absent, the six lookups above succeed and missingId is "sku"
      // when the break runs. The message then reads "Missing required view with ID: sku", and the
      // later views are never searched.
      missingId = "sku";
      TextView sku = rootView.findViewById(R.id.sku);
      if (sku == null) {
        break missingId;
      }

      missingId = "textAvailableStock";
      TextView textAvailableStock = rootView.findViewById(R.id.text_available_stock);
      if (textAvailableStock == null) {
        break missingId;
      }

      missingId = "textCostPrice";
      TextView textCostPrice = rootView.findViewById(R.id.text_cost_price);
      if (textCostPrice == null) {
        break missingId;
      }

      missingId = "textCurrentStock";
      TextView textCurrentStock = rootView.findViewById(R.id.text_current_stock);
      if (textCurrentStock == null) {
        break missingId;
      }

      missingId = "textLimitPrice";
      TextView textLimitPrice = rootView.findViewById(R.id.text_limit_price);
      if (textLimitPrice == null) {
        break missingId;
      }

      missingId = "textOpeningStock";
      TextView textOpeningStock = rootView.findViewById(R.id.text_opening_stock);
      if (textOpeningStock == null) {
        break missingId;
      }

      missingId = "textPoPrice";
      TextView textPoPrice = rootView.findViewById(R.id.text_po_price);
      if (textPoPrice == null) {
        break missingId;
      }

      missingId = "txtPrice";
      TextView txtPrice = rootView.findViewById(R.id.txtPrice);
      if (txtPrice == null) {
        break missingId;
      }

      missingId = "txtTitle";
      TextView txtTitle = rootView.findViewById(R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new PosProductsListItemBinding((LinearLayout) rootView, imageLayout, imageView,
          priceLay, productview, rootLayout, singleProductCount, sku, textAvailableStock,
          textCostPrice, textCurrentStock, textLimitPrice, textOpeningStock, textPoPrice, txtPrice,
          txtTitle, view);
    }
    // Reached only through a break. An unchecked NullPointerException is thrown instead of
    // returning null, which keeps the NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
