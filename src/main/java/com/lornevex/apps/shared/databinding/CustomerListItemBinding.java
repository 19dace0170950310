/*
 * Maps the customer_list_item layout, rooted in a RelativeLayout, to sixteen typed view fields:
 * thirteen text views, one image view, one LinearLayout and one RelativeLayout. The inflate
 * overloads create the layout and feed its root to bind, which may also be applied to a view
 * inflated by other means. bind finds every view by ID and only then calls the private
 * constructor. The final fields are the whole state of an instance, and if any view is missing
 * bind throws a NullPointerException naming that field instead of returning.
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

/**
 * Instances come only from bind. The outer view must be a RelativeLayout, because bind casts it to
 * one.
 */
public final class CustomerListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is a separate field from root below, which holds whatever view
   * carries R.id.root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentStock;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lastSoldPrice;

  @NonNull
  public final TextView lastSoldQty;

  @NonNull
  public final TextView movement;

  @NonNull
  public final TextView oldReturn;

  @NonNull
  public final TextView oldSale;

  /**
   * A LinearLayout container looked up under R.id.old_sale_layout. bind changes neither its
   * visibility nor its children.
   */
  @NonNull
  public final LinearLayout oldSaleLayout;

  @NonNull
  public final TextView oldStock;

  @NonNull
  public final TextView oldTotal;

  @NonNull
  public final TextView returnQty;

  /**
   * Found under R.id.root. Since findViewById also checks rootView itself, this is the same object
   * as getRoot() when the outer RelativeLayout has that ID, and a nested view otherwise.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView salesQty;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  /**
   * Takes sixteen views plus the root, in the order bind passes them. Many parameters share the
   * TextView type, so a reordering would compile yet bind fields to the wrong views.
   */
  private CustomerListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView currentStock,
      @NonNull ImageView imageView, @NonNull TextView lastSoldPrice, @NonNull TextView lastSoldQty,
      @NonNull TextView movement, @NonNull TextView oldReturn, @NonNull TextView oldSale,
      @NonNull LinearLayout oldSaleLayout, @NonNull TextView oldStock, @NonNull TextView oldTotal,
      @NonNull TextView returnQty, @NonNull RelativeLayout root, @NonNull TextView salesQty,
      @NonNull TextView sku, @NonNull TextView txtPrice, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.currentStock = currentStock;
    this.imageView = imageView;
    this.lastSoldPrice = lastSoldPrice;
    this.lastSoldQty = lastSoldQty;
    this.movement = movement;
    this.oldReturn = oldReturn;
    this.oldSale = oldSale;
    this.oldSaleLayout = oldSaleLayout;
    this.oldStock = oldStock;
    this.oldTotal = oldTotal;
    this.returnQty = returnQty;
    this.root = root;
    this.salesQty = salesQty;
    this.sku = sku;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns rootView, not the root field; the two can differ.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's layout_ attributes are dropped and the view stays
   * detached.
   */
  @NonNull
  public static CustomerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated layout, unrelated to the root field. false keeps inflate
    // returning that layout instead of parent.
    View root = inflater.inflate(R.layout.customer_list_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose subtree holds all sixteen IDs. A wrong outer type
   * fails at the cast only after all lookups succeed.
   */
  @NonNull
  public static CustomerListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.current_stock;
      TextView currentStock = rootView.findViewById(id);
      if (currentStock == null) {
        missingId = "currentStock";
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }

      id = R.id.lastSoldPrice;
      TextView lastSoldPrice = rootView.findViewById(id);
      if (lastSoldPrice == null) {
        missingId = "lastSoldPrice";
        break missingId;
      }

      id = R.id.lastSoldQty;
      TextView lastSoldQty = rootView.findViewById(id);
      if (lastSoldQty == null) {
        missingId = "lastSoldQty";
        break missingId;
      }

      id = R.id.movement;
      TextView movement = rootView.findViewById(id);
      if (movement == null) {
        missingId = "movement";
        break missingId;
      }

      id = R.id.old_return;
      TextView oldReturn = rootView.findViewById(id);
      if (oldReturn == null) {
        missingId = "oldReturn";
        break missingId;
      }

      id = R.id.old_sale;
      TextView oldSale = rootView.findViewById(id);
      if (oldSale == null) {
        missingId = "oldSale";
        break missingId;
      }

      id = R.id.old_sale_layout;
      LinearLayout oldSaleLayout = rootView.findViewById(id);
      if (oldSaleLayout == null) {
        missingId = "oldSaleLayout";
        break missingId;
      }

      id = R.id.old_stock;
      TextView oldStock = rootView.findViewById(id);
      if (oldStock == null) {
        missingId = "oldStock";
        break missingId;
      }

      id = R.id.old_total;
      TextView oldTotal = rootView.findViewById(id);
      if (oldTotal == null) {
        missingId = "oldTotal";
        break missingId;
      }

      id = R.id.return_qty;
      TextView returnQty = rootView.findViewById(id);
      if (returnQty == null) {
        missingId = "returnQty";
        break missingId;
      }

      // This lookup can return rootView itself, as noted for the root field. The null check still
      // applies either way.
      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        missingId = "root";
        break missingId;
      }

      id = R.id.sales_qty;
      TextView salesQty = rootView.findViewById(id);
      if (salesQty == null) {
        missingId = "salesQty";
        break missingId;
      }

      id = R.id.sku;
      TextView sku = rootView.findViewById(id);
      if (sku == null) {
        missingId = "sku";
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        missingId = "txtPrice";
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        missingId = "txtTitle";
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the RelativeLayout cast happens
      // here.
      return new CustomerListItemBinding((RelativeLayout) rootView, currentStock, imageView,
          lastSoldPrice, lastSoldQty, movement, oldReturn, oldSale, oldSaleLayout, oldStock,
          oldTotal, returnQty, root, salesQty, sku, txtPrice, txtTitle);
    }
    // For example, if old_stock and sku are both missing, the message reads "Missing required view
    // with ID: oldStock", because the block is left at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
