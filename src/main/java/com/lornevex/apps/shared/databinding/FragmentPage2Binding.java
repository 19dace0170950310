/*
 * Wraps the fragment_page2 layout, exposing nineteen child views under a LinearLayout root as
 * typed final fields. inflate creates the tree from the resource and passes its root to bind. bind
 * looks up each child by id, in field order, and gives the results to the private constructor. A
 * missing child makes bind throw before any binding is built, so an existing instance has no null
 * field. getRoot returns the view the lookups started from.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class FragmentPage2Binding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind obtains it by casting the view passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final Button dwldWareHouse;

  @NonNull
  public final AutoCompleteTextView editSearchBox;

  @NonNull
  public final TextView imageView;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout priceLay;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RelativeLayout productlay;

  @NonNull
  public final Spinner spinnerWarehouse;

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
  public final TextView textTooManyRecords;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtsku;

  /**
   * Parameters follow the field order. Adding a view means updating the field, this list, the
   * lookup in bind and the final call together, keeping positions aligned.
   */
  private FragmentPage2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull Button dwldWareHouse,
      @NonNull AutoCompleteTextView editSearchBox, @NonNull TextView imageView,
      @NonNull LinearLayout linearLayout9, @NonNull LinearLayout priceLay,
      @NonNull RecyclerView productRecyclerView, @NonNull RelativeLayout productlay,
      @NonNull Spinner spinnerWarehouse, @NonNull TextView textAvailableStock,
      @NonNull TextView textCostPrice, @NonNull TextView textCurrentStock,
      @NonNull TextView textLimitPrice, @NonNull TextView textOpeningStock,
      @NonNull TextView textPoPrice, @NonNull TextView textTooManyRecords,
      @NonNull TextView txtPrice, @NonNull TextView txtTitle, @NonNull TextView txtsku) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.dwldWareHouse = dwldWareHouse;
    this.editSearchBox = editSearchBox;
    this.imageView = imageView;
    this.linearLayout9 = linearLayout9;
    this.priceLay = priceLay;
    this.productRecyclerView = productRecyclerView;
    this.productlay = productlay;
    this.spinnerWarehouse = spinnerWarehouse;
    this.textAvailableStock = textAvailableStock;
    this.textCostPrice = textCostPrice;
    this.textCurrentStock = textCurrentStock;
    this.textLimitPrice = textLimitPrice;
    this.textOpeningStock = textOpeningStock;
    this.textPoPrice = textPoPrice;
    this.textTooManyRecords = textTooManyRecords;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
    this.txtsku = txtsku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params. Attaching is left false because a
    // true flag would make inflate return the parent, and bind would then start from it instead of
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_page2, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPage2Binding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out of this labeled block to the throw after it; completing every
    // lookup reaches the return and skips the throw.
    missingId: {
      // missingId changes before each lookup, so the message names the first absent view. If
      // spinner_warehouse is missing, the first eight lookups pass and the message ends in
      // spinnerWarehouse.
      missingId = "activityMain";
      // findViewById also matches the view it is called on, so activityMain is the root object
      // itself if the top view carries the activity_main id.
      LinearLayout activityMain = (LinearLayout) rootView.findViewById(R.id.activity_main);
      if (activityMain == null) {
        break missingId;
      }

      missingId = "dwldWareHouse";
      // This id mixes snake and camel case as dwld_wareHouse; the message would still show the
      // field name dwldWareHouse.
      Button dwldWareHouse = (Button) rootView.findViewById(R.id.dwld_wareHouse);
      if (dwldWareHouse == null) {
        break missingId;
      }

      missingId = "editSearchBox";
      AutoCompleteTextView editSearchBox =
          (AutoCompleteTextView) rootView.findViewById(R.id.edit_search_box);
      if (editSearchBox == null) {
        break missingId;
      }

      missingId = "imageView";
      // The view with this id is cast to TextView, so it must be a TextView or subclass, or the
      // cast throws ClassCastException.
      TextView imageView = (TextView) rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      missingId = "linearLayout9";
      LinearLayout linearLayout9 = (LinearLayout) rootView.findViewById(R.id.linearLayout9);
      if (linearLayout9 == null) {
        break missingId;
      }

      missingId = "priceLay";
      LinearLayout priceLay = (LinearLayout) rootView.findViewById(R.id.priceLay);
      if (priceLay == null) {
        break missingId;
      }

      missingId = "productRecyclerView";
      RecyclerView productRecyclerView =
          (RecyclerView) rootView.findViewById(R.id.product_recycler_view);
      if (productRecyclerView == null) {
        break missingId;
      }

      missingId = "productlay";
      // A RelativeLayout is expected here even though the root is a LinearLayout; the cast checks
      // only this child's own class.
      RelativeLayout productlay = (RelativeLayout) rootView.findViewById(R.id.productlay);
      if (productlay == null) {
        break missingId;
      }

      missingId = "spinnerWarehouse";
      Spinner spinnerWarehouse = (Spinner) rootView.findViewById(R.id.spinner_warehouse);
      if (spinnerWarehouse == null) {
        break missingId;
      }

      missingId = "textAvailableStock";
      TextView textAvailableStock = (TextView) rootView.findViewById(R.id.text_available_stock);
      if (textAvailableStock == null) {
        break missingId;
      }

      missingId = "textCostPrice";
      TextView textCostPrice = (TextView) rootView.findViewById(R.id.text_cost_price);
      if (textCostPrice == null) {
        break missingId;
      }

      missingId = "textCurrentStock";
      TextView textCurrentStock = (TextView) rootView.findViewById(R.id.text_current_stock);
      if (textCurrentStock == null) {
        break missingId;
      }

      missingId = "textLimitPrice";
      TextView textLimitPrice = (TextView) rootView.findViewById(R.id.text_limit_price);
      if (textLimitPrice == null) {
        break missingId;
      }

      missingId = "textOpeningStock";
      TextView textOpeningStock = (TextView) rootView.findViewById(R.id.text_opening_stock);
      if (textOpeningStock == null) {
        break missingId;
      }

      missingId = "textPoPrice";
      TextView textPoPrice = (TextView) rootView.findViewById(R.id.text_po_price);
      if (textPoPrice == null) {
        break missingId;
      }

      missingId = "textTooManyRecords";
      // Like every other child this one is required, so a layout variant lacking
      // text_too_many_records cannot be bound with this class.
      TextView textTooManyRecords = (TextView) rootView.findViewById(R.id.text_too_many_records);
      if (textTooManyRecords == null) {
        break missingId;
      }

      missingId = "txtPrice";
      TextView txtPrice = (TextView) rootView.findViewById(R.id.txtPrice);
      if (txtPrice == null) {
        break missingId;
      }

      missingId = "txtTitle";
      TextView txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      missingId = "txtsku";
      // The final lookup: once txtsku is found, all nineteen children are non-null and the
      // constructor can run.
      TextView txtsku = (TextView) rootView.findViewById(R.id.txtsku);
      if (txtsku == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout; any other type
      // throws ClassCastException.
      return new FragmentPage2Binding((LinearLayout) rootView, activityMain, dwldWareHouse,
          editSearchBox, imageView, linearLayout9, priceLay, productRecyclerView, productlay,
          spinnerWarehouse, textAvailableStock, textCostPrice, textCurrentStock, textLimitPrice,
          textOpeningStock, textPoPrice, textTooManyRecords, txtPrice, txtTitle, txtsku);
    }
    // Reached only through a break; the failure surfaces as a NullPointerException naming the
    // field whose view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
