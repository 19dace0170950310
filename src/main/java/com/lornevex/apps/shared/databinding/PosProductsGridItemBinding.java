/*
 * Binds one product cell of the pos_products_grid_item layout: a LinearLayout root with an image,
 * two LinearLayouts, ten text views for title, SKU, prices and stock figures, and a plain View.
 * Callers inflate a cell or bind an existing one, then write into the public final fields; these
 * point at the live views, so text set through them shows in that cell. bind checks all fourteen
 * ids in declaration order and throws for the first one missing, so a returned holder has no null
 * fields.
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

public final class PosProductsGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout priceLay;

  /**
   * Separate from rootView: it holds whatever findViewById returns for root_layout, which is the
   * root itself if the root carries that id and otherwise a descendant.
   */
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

  @NonNull
  public final View view;

  /**
   * Ten of the parameters share the type TextView, so swapping two of them in the call from bind
   * would still compile but would wire text into the wrong fields; the argument order must match
   * the parameter order.
   */
  private PosProductsGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout priceLay, @NonNull LinearLayout rootLayout,
      @NonNull TextView singleProductCount, @NonNull TextView sku,
      @NonNull TextView textAvailableStock, @NonNull TextView textCostPrice,
      @NonNull TextView textCurrentStock, @NonNull TextView textLimitPrice,
      @NonNull TextView textOpeningStock, @NonNull TextView textPoPrice,
      @NonNull TextView txtPrice, @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.priceLay = priceLay;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosProductsGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosProductsGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching waits for the explicit
    // addView, and asking to attach with a null parent fails there.
    View root = inflater.inflate(R.layout.pos_products_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosProductsGridItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name for the error below.
    String id;
    missingId: {
      // Lookups follow field order and stop at the first miss: a cell lacking both sku and
      // txtTitle reports only sku. A cast throws ClassCastException when an id exists on a view of
      // another type.
      ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = "imageView";
        break missingId;
      }
      LinearLayout priceLay = (LinearLayout) rootView.findViewById(R.id.priceLay);
      if (priceLay == null) {
        id = "priceLay";
        break missingId;
      }
      LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.root_layout);
      if (rootLayout == null) {
        id = "rootLayout";
        break missingId;
      }
      TextView singleProductCount = (TextView) rootView.findViewById(R.id.single_product_count);
      if (singleProductCount == null) {
        id = "singleProductCount";
        break missingId;
      }
      TextView sku = (TextView) rootView.findViewById(R.id.sku);
      if (sku == null) {
        id = "sku";
        break missingId;
      }
      TextView textAvailableStock = (TextView) rootView.findViewById(R.id.text_available_stock);
      if (textAvailableStock == null) {
        id = "textAvailableStock";
        break missingId;
      }
      TextView textCostPrice = (TextView) rootView.findViewById(R.id.text_cost_price);
      if (textCostPrice == null) {
        id = "textCostPrice";
        break missingId;
      }
      TextView textCurrentStock = (TextView) rootView.findViewById(R.id.text_current_stock);
      if (textCurrentStock == null) {
        id = "textCurrentStock";
        break missingId;
      }
      TextView textLimitPrice = (TextView) rootView.findViewById(R.id.text_limit_price);
      if (textLimitPrice == null) {
        id = "textLimitPrice";
        break missingId;
      }
      TextView textOpeningStock = (TextView) rootView.findViewById(R.id.text_opening_stock);
      if (textOpeningStock == null) {
        id = "textOpeningStock";
        break missingId;
      }
      TextView textPoPrice = (TextView) rootView.findViewById(R.id.text_po_price);
      if (textPoPrice == null) {
        id = "textPoPrice";
        break missingId;
      }
      TextView txtPrice = (TextView) rootView.findViewById(R.id.txtPrice);
      if (txtPrice == null) {
        id = "txtPrice";
        break missingId;
      }
      TextView txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
      if (txtTitle == null) {
        id = "txtTitle";
        break missingId;
      }
      // No cast is applied, so any widget type with the id view satisfies this lookup; only its
      // absence fails.
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = "view";
        break missingId;
      }
      // The root cast runs last and requires a LinearLayout at the top of the tree, or a
      // ClassCastException is thrown here.
      return new PosProductsGridItemBinding((LinearLayout) rootView, imageView, priceLay, rootLayout,
          singleProductCount, sku, textAvailableStock, textCostPrice, textCurrentStock,
          textLimitPrice, textOpeningStock, textPoPrice, txtPrice, txtTitle, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
