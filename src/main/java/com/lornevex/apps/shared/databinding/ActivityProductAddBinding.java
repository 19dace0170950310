/*
 * Holds typed references to the twenty views of the product-add form, found once by id so callers
 * avoid repeated lookups. Both inflate overloads end in bind, which checks the ids in a fixed
 * order, stops at the first one absent from the view tree and throws with its name. Only a tree
 * holding every view yields an instance. All fields are final and set only through the private
 * constructor, so a binding's views never change after creation.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;

/**
 * Implements ViewBinding, so code written against that interface can reach the inflated tree
 * through getRoot without knowing this concrete type.
 */
public final class ActivityProductAddBinding implements ViewBinding {
  /**
   * The view handed to bind, kept only so getRoot can return it; bind casts it to LinearLayout, so
   * a root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null for the life of the binding, because bind refuses to call the
   * constructor if any lookup returned null.
   */
  @NonNull
  public final Button proBtnSubmit;

  @NonNull
  public final CheckBox purchase;

  @NonNull
  public final TextView salesRepTitle;

  @NonNull
  public final CheckBox sold;

  @NonNull
  public final Spinner spinnerProductCat;

  @NonNull
  public final Spinner spinnerTaxCat;

  @NonNull
  public final Spinner spinnerUom;

  @NonNull
  public final CheckBox stocked;

  @NonNull
  public final TextView taxTitle;

  @NonNull
  public final TextInputEditText textCostPrice;

  @NonNull
  public final TextInputEditText textDescription;

  @NonNull
  public final TextInputEditText textHsn;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputEditText textPoprice;

  @NonNull
  public final TextInputEditText textProductName;

  @NonNull
  public final TextInputEditText textSalesPrice;

  @NonNull
  public final TextInputEditText textSku;

  @NonNull
  public final TextInputEditText textUpc;

  @NonNull
  public final CheckBox weighted;

  /**
   * Private, so bind is the only way in; every instance has therefore passed all twenty null
   * checks.
   */
  private ActivityProductAddBinding(@NonNull LinearLayout rootView, @NonNull Button proBtnSubmit,
      @NonNull CheckBox purchase, @NonNull TextView salesRepTitle, @NonNull CheckBox sold,
      @NonNull Spinner spinnerProductCat, @NonNull Spinner spinnerTaxCat, @NonNull Spinner spinnerUom,
      @NonNull CheckBox stocked, @NonNull TextView taxTitle, @NonNull TextInputEditText textCostPrice,
      @NonNull TextInputEditText textDescription, @NonNull TextInputEditText textHsn,
      @NonNull TextInputLayout textInputLayout1, @NonNull TextInputLayout textInputLayout2,
      @NonNull TextInputEditText textPoprice, @NonNull TextInputEditText textProductName,
      @NonNull TextInputEditText textSalesPrice, @NonNull TextInputEditText textSku,
      @NonNull TextInputEditText textUpc, @NonNull CheckBox weighted) {
    this.rootView = rootView;
    this.proBtnSubmit = proBtnSubmit;
    this.purchase = purchase;
    this.salesRepTitle = salesRepTitle;
    this.sold = sold;
    this.spinnerProductCat = spinnerProductCat;
    this.spinnerTaxCat = spinnerTaxCat;
    this.spinnerUom = spinnerUom;
    this.stocked = stocked;
    this.taxTitle = taxTitle;
    this.textCostPrice = textCostPrice;
    this.textDescription = textDescription;
    this.textHsn = textHsn;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.textPoprice = textPoprice;
    this.textProductName = textProductName;
    this.textSalesPrice = textSalesPrice;
    this.textSku = textSku;
    this.textUpc = textUpc;
    this.weighted = weighted;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy of the tree, so it is the view to
   * hand to setContentView or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container; the caller attaches it later.
   */
  @NonNull
  public static ActivityProductAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; bind then searches that root and the LinearLayout cast holds, which would not be
    // so if the parent came back.
    View root = inflater.inflate(R.layout.activity_product_add, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it with no check; with false, parent serves only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a LinearLayout and that holds all twenty ids,
   * so it can also bind a layout inflated elsewhere.
   */
  @NonNull
  public static ActivityProductAddBinding bind(@NonNull View rootView) {
    // id tracks the id being looked up and missingId the field name to report; missingId is
    // assigned only right before a break.
    int id;
    String missingId;
    // Labeled block: a failed lookup breaks out to the throw below, while a full pass returns from
    // inside, so the throw runs only after a break.
    missingId: {
      // Lookups run in field order and the first miss wins: if both sold and weighted are absent,
      // the message names sold, checked fourth, and weighted is never tried. A view with the id
      // but the wrong class fails with ClassCastException at the assignment rather than here.
      id = R.id.pro_btn_submit;
      Button proBtnSubmit = rootView.findViewById(id);
      if (proBtnSubmit == null) {
        missingId = "proBtnSubmit";
        break missingId;
      }

      id = R.id.purchase;
      CheckBox purchase = rootView.findViewById(id);
      if (purchase == null) {
        missingId = "purchase";
        break missingId;
      }

      id = R.id.salesRepTitle;
      TextView salesRepTitle = rootView.findViewById(id);
      if (salesRepTitle == null) {
        missingId = "salesRepTitle";
        break missingId;
      }

      id = R.id.sold;
      CheckBox sold = rootView.findViewById(id);
      if (sold == null) {
        missingId = "sold";
        break missingId;
      }

      id = R.id.spinner_product_cat;
      Spinner spinnerProductCat = rootView.findViewById(id);
      if (spinnerProductCat == null) {
        missingId = "spinnerProductCat";
        break missingId;
      }

      id = R.id.spinner_tax_cat;
      Spinner spinnerTaxCat = rootView.findViewById(id);
      if (spinnerTaxCat == null) {
        missingId = "spinnerTaxCat";
        break missingId;
      }

      id = R.id.spinner_uom;
      Spinner spinnerUom = rootView.findViewById(id);
      if (spinnerUom == null) {
        missingId = "spinnerUom";
        break missingId;
      }

      id = R.id.stocked;
      CheckBox stocked = rootView.findViewById(id);
      if (stocked == null) {
        missingId = "stocked";
        break missingId;
      }

      id = R.id.taxTitle;
      TextView taxTitle = rootView.findViewById(id);
      if (taxTitle == null) {
        missingId = "taxTitle";
        break missingId;
      }

      id = R.id.text_cost_price;
      TextInputEditText textCostPrice = rootView.findViewById(id);
      if (textCostPrice == null) {
        missingId = "textCostPrice";
        break missingId;
      }

      id = R.id.text_description;
      TextInputEditText textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        missingId = "textDescription";
        break missingId;
      }

      id = R.id.text_hsn;
      TextInputEditText textHsn = rootView.findViewById(id);
      if (textHsn == null) {
        missingId = "textHsn";
        break missingId;
      }

      id = R.id.text_input_layout1;
      TextInputLayout textInputLayout1 = rootView.findViewById(id);
      if (textInputLayout1 == null) {
        missingId = "textInputLayout1";
        break missingId;
      }

      id = R.id.text_input_layout2;
      TextInputLayout textInputLayout2 = rootView.findViewById(id);
      if (textInputLayout2 == null) {
        missingId = "textInputLayout2";
        break missingId;
      }

      id = R.id.text_poprice;
      TextInputEditText textPoprice = rootView.findViewById(id);
      if (textPoprice == null) {
        missingId = "textPoprice";
        break missingId;
      }

      id = R.id.text_productName;
      TextInputEditText textProductName = rootView.findViewById(id);
      if (textProductName == null) {
        missingId = "textProductName";
        break missingId;
      }

      id = R.id.text_sales_price;
      TextInputEditText textSalesPrice = rootView.findViewById(id);
      if (textSalesPrice == null) {
        missingId = "textSalesPrice";
        break missingId;
      }

      id = R.id.text_sku;
      TextInputEditText textSku = rootView.findViewById(id);
      if (textSku == null) {
        missingId = "textSku";
        break missingId;
      }

      id = R.id.text_upc;
      TextInputEditText textUpc = rootView.findViewById(id);
      if (textUpc == null) {
        missingId = "textUpc";
        break missingId;
      }

      id = R.id.weighted;
      CheckBox weighted = rootView.findViewById(id);
      if (weighted == null) {
        missingId = "weighted";
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast still throws ClassCastException if
      // the root itself is not a LinearLayout.
      return new ActivityProductAddBinding((LinearLayout) rootView, proBtnSubmit, purchase,
          salesRepTitle, sold, spinnerProductCat, spinnerTaxCat, spinnerUom, stocked, taxTitle,
          textCostPrice, textDescription, textHsn, textInputLayout1, textInputLayout2, textPoprice,
          textProductName, textSalesPrice, textSku, textUpc, weighted);
    }
    // Reports the field name, not the id's name: a missing text_sku view gives "Missing required
    // view with ID: textSku".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
