/*
 * Gives typed access to seventeen child views of the customer_stock layout, whose top view is a
 * LinearLayout; among them are a spinner, an autocomplete box, several text fields and two
 * ViewStubs. Both inflate overloads end in bind, which looks every child up by ID in declaration
 * order and builds the binding only when all seventeen are found. The stubs are held as ViewStub
 * references, so the binding has to be made while they are still unexpanded. Once a stub is
 * inflated it leaves the hierarchy, and a later bind on the same root can no longer find it.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CustomerStockBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the supplied view to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final Button dwldWareHouse;

  @NonNull
  public final AutoCompleteTextView editSearchBox;

  /**
   * Typed TextView here, while CustomerStockGridBinding types its imageView as ImageView; each
   * binding looks the ID up only in its own root, so the two types do not conflict.
   */
  @NonNull
  public final TextView imageView;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final RelativeLayout productlay;

  @NonNull
  public final Spinner spinnerWarehouse;

  /**
   * A ViewStub reference; calling inflate on it replaces the stub in its parent, so this field
   * stays the stub object, not the inflated layout.
   */
  @NonNull
  public final ViewStub stubGrid;

  @NonNull
  public final ViewStub stubList;

  @NonNull
  public final TextView textCurrentStock;

  @NonNull
  public final TextView textOldSale;

  @NonNull
  public final TextView textOldStock;

  @NonNull
  public final TextView textOldTotal;

  @NonNull
  public final TextView textTotalQty;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtsku;

  /**
   * Private; bind is the only caller, and it runs all seventeen null checks first.
   */
  private CustomerStockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull Button dwldWareHouse,
      @NonNull AutoCompleteTextView editSearchBox, @NonNull TextView imageView,
      @NonNull LinearLayout linearLayout9, @NonNull RelativeLayout productlay,
      @NonNull Spinner spinnerWarehouse, @NonNull ViewStub stubGrid, @NonNull ViewStub stubList,
      @NonNull TextView textCurrentStock, @NonNull TextView textOldSale,
      @NonNull TextView textOldStock, @NonNull TextView textOldTotal,
      @NonNull TextView textTotalQty, @NonNull TextView txtPrice, @NonNull TextView txtTitle,
      @NonNull TextView txtsku) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.dwldWareHouse = dwldWareHouse;
    this.editSearchBox = editSearchBox;
    this.imageView = imageView;
    this.linearLayout9 = linearLayout9;
    this.productlay = productlay;
    this.spinnerWarehouse = spinnerWarehouse;
    this.stubGrid = stubGrid;
    this.stubList = stubList;
    this.textCurrentStock = textCurrentStock;
    this.textOldSale = textOldSale;
    this.textOldStock = textOldStock;
    this.textOldTotal = textOldTotal;
    this.textTotalQty = textTotalQty;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
    this.txtsku = txtsku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root.
   */
  @NonNull
  public static CustomerStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the inflated LinearLayout rather
    // than the parent; attaching, if asked for, follows by hand.
    View root = inflater.inflate(R.layout.customer_stock, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerStockBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      id = R.id.activity_main;
      missingId = "activityMain";
      LinearLayout activityMain = rootView.findViewById(id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.dwld_wareHouse;
      missingId = "dwldWareHouse";
      Button dwldWareHouse = rootView.findViewById(id);
      if (dwldWareHouse == null) {
        break missingId;
      }

      id = R.id.edit_search_box;
      missingId = "editSearchBox";
      AutoCompleteTextView editSearchBox = rootView.findViewById(id);
      if (editSearchBox == null) {
        break missingId;
      }

      // The ID is read as a TextView, so if it resolves to a view of another class the assignment
      // throws ClassCastException before the null check.
      id = R.id.imageView;
      missingId = "imageView";
      TextView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      missingId = "linearLayout9";
      LinearLayout linearLayout9 = rootView.findViewById(id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.productlay;
      missingId = "productlay";
      RelativeLayout productlay = rootView.findViewById(id);
      if (productlay == null) {
        break missingId;
      }

      id = R.id.spinner_warehouse;
      missingId = "spinnerWarehouse";
      Spinner spinnerWarehouse = rootView.findViewById(id);
      if (spinnerWarehouse == null) {
        break missingId;
      }

      // Found only while the stub is still in the hierarchy; binding a root whose stubs were
      // already inflated breaks out here and reports stubGrid when no view with the stub_grid ID
      // remains.
      id = R.id.stub_grid;
      missingId = "stubGrid";
      ViewStub stubGrid = rootView.findViewById(id);
      if (stubGrid == null) {
        break missingId;
      }

      id = R.id.stub_list;
      missingId = "stubList";
      ViewStub stubList = rootView.findViewById(id);
      if (stubList == null) {
        break missingId;
      }

      id = R.id.text_current_stock;
      missingId = "textCurrentStock";
      TextView textCurrentStock = rootView.findViewById(id);
      if (textCurrentStock == null) {
        break missingId;
      }

      id = R.id.text_old_sale;
      missingId = "textOldSale";
      TextView textOldSale = rootView.findViewById(id);
      if (textOldSale == null) {
        break missingId;
      }

      id = R.id.text_old_stock;
      missingId = "textOldStock";
      TextView textOldStock = rootView.findViewById(id);
      if (textOldStock == null) {
        break missingId;
      }

      id = R.id.text_old_total;
      missingId = "textOldTotal";
      TextView textOldTotal = rootView.findViewById(id);
      if (textOldTotal == null) {
        break missingId;
      }

      id = R.id.text_total_qty;
      missingId = "textTotalQty";
      TextView textTotalQty = rootView.findViewById(id);
      if (textTotalQty == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      missingId = "txtPrice";
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      missingId = "txtTitle";
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtsku;
      missingId = "txtsku";
      TextView txtsku = rootView.findViewById(id);
      if (txtsku == null) {
        break missingId;
      }

      return new CustomerStockBinding((LinearLayout) rootView, activityMain, dwldWareHouse,
          editSearchBox, imageView, linearLayout9, productlay, spinnerWarehouse, stubGrid, stubList,
          textCurrentStock, textOldSale, textOldStock, textOldTotal, textTotalQty, txtPrice,
          txtTitle, txtsku);
    }
    // Example: with text_old_stock absent, the eleven lookups before it pass, the break leaves
    // missingId as textOldStock, and the message ends in that field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
