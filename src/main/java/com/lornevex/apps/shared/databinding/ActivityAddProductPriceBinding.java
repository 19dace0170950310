/*
 * Binds the add-product-price layout's LinearLayout root with fifteen required child views, among
 * them three buttons, a RecyclerView, a Spinner, an AutoCompleteTextView, an EditText, and several
 * containers and labels. inflate builds the layout and passes its root to bind. bind looks up each
 * view in a fixed order and either builds the binding or throws a NullPointerException naming the
 * first view it cannot find.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityAddProductPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonSave;

  /**
   * Bound from R.id.layout; the field name layout_2 differs from both the resource id and bind's
   * local variable layout2.
   */
  @NonNull
  public final LinearLayout layout_2;

  /**
   * A RecyclerView shows no items until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView listPricelist;

  @NonNull
  public final LinearLayout lyout;

  @NonNull
  public final ImageView newImage;

  @NonNull
  public final TextView proTitle;

  @NonNull
  public final TextView salesRepTitle;

  @NonNull
  public final Spinner spinnerProductCat;

  /**
   * submit is a LinearLayout container, not a Button, so a click listener set on it covers the
   * whole container.
   */
  @NonNull
  public final LinearLayout submit;

  @NonNull
  public final AutoCompleteTextView textName;

  @NonNull
  public final EditText textProductName;

  @NonNull
  public final TextView textProductStatus;

  @NonNull
  public final TextView textStatus;

  /**
   * Takes views that bind has already resolved, by position; many parameters share a type, so
   * swapping two of them in bind's call would still compile but bind the wrong views.
   */
  private ActivityAddProductPriceBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonNext, @NonNull Button buttonSave,
      @NonNull LinearLayout layout_2, @NonNull RecyclerView listPricelist,
      @NonNull LinearLayout lyout, @NonNull ImageView newImage, @NonNull TextView proTitle,
      @NonNull TextView salesRepTitle, @NonNull Spinner spinnerProductCat,
      @NonNull LinearLayout submit, @NonNull AutoCompleteTextView textName,
      @NonNull EditText textProductName, @NonNull TextView textProductStatus,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.buttonSave = buttonSave;
    this.layout_2 = layout_2;
    this.listPricelist = listPricelist;
    this.lyout = lyout;
    this.newImage = newImage;
    this.proTitle = proTitle;
    this.salesRepTitle = salesRepTitle;
    this.spinnerProductCat = spinnerProductCat;
    this.submit = submit;
    this.textName = textName;
    this.textProductName = textProductName;
    this.textProductStatus = textProductStatus;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProductPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives a detached root without layout parameters taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProductPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflated root, not the parent, is returned; attachToParent set
    // to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_product_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProductPriceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.button_back;
      missingId = "buttonBack";
      Button buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_next;
      missingId = "buttonNext";
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_save;
      missingId = "buttonSave";
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      // Both the id and missingId are "layout" here, so a missing container is reported as
      // "layout", not as the field layout_2.
      id = R.id.layout;
      missingId = "layout";
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.list_pricelist;
      missingId = "listPricelist";
      RecyclerView listPricelist = rootView.findViewById(id);
      if (listPricelist == null) {
        break missingId;
      }

      id = R.id.lyout;
      missingId = "lyout";
      LinearLayout lyout = rootView.findViewById(id);
      if (lyout == null) {
        break missingId;
      }

      id = R.id.newImage;
      missingId = "newImage";
      ImageView newImage = rootView.findViewById(id);
      if (newImage == null) {
        break missingId;
      }

      id = R.id.proTitle;
      missingId = "proTitle";
      TextView proTitle = rootView.findViewById(id);
      if (proTitle == null) {
        break missingId;
      }

      id = R.id.salesRepTitle;
      missingId = "salesRepTitle";
      TextView salesRepTitle = rootView.findViewById(id);
      if (salesRepTitle == null) {
        break missingId;
      }

      id = R.id.spinner_product_cat;
      missingId = "spinnerProductCat";
      Spinner spinnerProductCat = rootView.findViewById(id);
      if (spinnerProductCat == null) {
        break missingId;
      }

      id = R.id.submit;
      missingId = "submit";
      LinearLayout submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Resource ids mix naming styles (text_Name, text_productName, text_product_status) while
      // missingId always uses the field name, so a reported name has to be mapped back to its id
      // before searching the layout XML.
      id = R.id.text_Name;
      missingId = "textName";
      AutoCompleteTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_productName;
      missingId = "textProductName";
      EditText textProductName = rootView.findViewById(id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_status;
      missingId = "textProductStatus";
      TextView textProductStatus = rootView.findViewById(id);
      if (textProductStatus == null) {
        break missingId;
      }

      id = R.id.text_status;
      missingId = "textStatus";
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with layout2 filling layout_2; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAddProductPriceBinding((LinearLayout) rootView, buttonBack, buttonNext,
          buttonSave, layout2, listPricelist, lyout, newImage, proTitle, salesRepTitle,
          spinnerProductCat, submit, textName, textProductName, textProductStatus, textStatus);
    }
    // Reached only through a break, with missingId holding the name of the failed lookup; for
    // example, a layout that has the other fourteen views but lacks text_status throws with
    // "textStatus".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
