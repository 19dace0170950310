/*
 * Wraps the fragment_page1 layout, exposing its eighteen child views as typed final fields under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind looks up the
 * children one by one in field order, then hands them to the private constructor. Any absent child
 * makes bind throw before a binding exists, so code holding an instance can use every field
 * without null checks. getRoot returns the root the lookups ran from.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class FragmentPage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPosProductQty;

  @NonNull
  public final Button btnPosProductTags;

  @NonNull
  public final Button btnPrice;

  @NonNull
  public final Button buttonAddSku;

  @NonNull
  public final Button buttonPosDiscount;

  @NonNull
  public final Button buttonPosDone;

  @NonNull
  public final Button buttonPosPrice;

  @NonNull
  public final LinearLayout cartLayout;

  @NonNull
  public final AutoCompleteTextView enterBarcode1;

  @NonNull
  public final EditText enterQty;

  @NonNull
  public final EditText enterTotalPrice;

  @NonNull
  public final LinearLayout itemAddPanelLayout;

  @NonNull
  public final LinearLayout itemEditPanelLayout;

  @NonNull
  public final EditText price;

  @NonNull
  public final RecyclerView recyclerPosItemView;

  @NonNull
  public final EditText setUom;

  @NonNull
  public final Space spacing;

  @NonNull
  public final Spinner spinner;

  /**
   * Parameters follow the field order. Adding or removing a view means changing the field, this
   * list, the lookup in bind and the final constructor call together, in matching positions.
   */
  private FragmentPage1Binding(@NonNull LinearLayout rootView, @NonNull Button btnPosProductQty,
      @NonNull Button btnPosProductTags, @NonNull Button btnPrice, @NonNull Button buttonAddSku,
      @NonNull Button buttonPosDiscount, @NonNull Button buttonPosDone,
      @NonNull Button buttonPosPrice, @NonNull LinearLayout cartLayout,
      @NonNull AutoCompleteTextView enterBarcode1, @NonNull EditText enterQty,
      @NonNull EditText enterTotalPrice, @NonNull LinearLayout itemAddPanelLayout,
      @NonNull LinearLayout itemEditPanelLayout, @NonNull EditText price,
      @NonNull RecyclerView recyclerPosItemView, @NonNull EditText setUom,
      @NonNull Space spacing, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.btnPosProductQty = btnPosProductQty;
    this.btnPosProductTags = btnPosProductTags;
    this.btnPrice = btnPrice;
    this.buttonAddSku = buttonAddSku;
    this.buttonPosDiscount = buttonPosDiscount;
    this.buttonPosDone = buttonPosDone;
    this.buttonPosPrice = buttonPosPrice;
    this.cartLayout = cartLayout;
    this.enterBarcode1 = enterBarcode1;
    this.enterQty = enterQty;
    this.enterTotalPrice = enterTotalPrice;
    this.itemAddPanelLayout = itemAddPanelLayout;
    this.itemEditPanelLayout = itemEditPanelLayout;
    this.price = price;
    this.recyclerPosItemView = recyclerPosItemView;
    this.setUom = setUom;
    this.spacing = spacing;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params. Attaching is left false because a
    // true flag would make inflate return the parent, and bind would then search from it instead
    // of the new root.
    View root = inflater.inflate(R.layout.fragment_page1, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPage1Binding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw at its end, skipping the
    // return inside.
    missingId: {
      // missingId is updated before every lookup, so the message names the first absent view. If
      // btn_price is missing, the first two lookups succeed and the message ends in btnPrice.
      missingId = "btnPosProductQty";
      // findViewById searches the root and its descendants. If the id is found on a different
      // widget class, the cast throws ClassCastException rather than reaching the null check.
      Button btnPosProductQty = (Button) rootView.findViewById(R.id.btn_pos_product_qty);
      if (btnPosProductQty == null) {
        break missingId;
      }

      missingId = "btnPosProductTags";
      Button btnPosProductTags = (Button) rootView.findViewById(R.id.btn_pos_product_tags);
      if (btnPosProductTags == null) {
        break missingId;
      }

      missingId = "btnPrice";
      Button btnPrice = (Button) rootView.findViewById(R.id.btn_price);
      if (btnPrice == null) {
        break missingId;
      }

      missingId = "buttonAddSku";
      Button buttonAddSku = (Button) rootView.findViewById(R.id.button_add_sku);
      if (buttonAddSku == null) {
        break missingId;
      }

      missingId = "buttonPosDiscount";
      Button buttonPosDiscount = (Button) rootView.findViewById(R.id.button_pos_discount);
      if (buttonPosDiscount == null) {
        break missingId;
      }

      missingId = "buttonPosDone";
      Button buttonPosDone = (Button) rootView.findViewById(R.id.button_pos_done);
      if (buttonPosDone == null) {
        break missingId;
      }

      missingId = "buttonPosPrice";
      Button buttonPosPrice = (Button) rootView.findViewById(R.id.button_pos_price);
      if (buttonPosPrice == null) {
        break missingId;
      }

      missingId = "cartLayout";
      // Reported names are field names, so a missing btn_pos_product_qty shows as
      // btnPosProductQty, while ids such as cartLayout already match.
      LinearLayout cartLayout = (LinearLayout) rootView.findViewById(R.id.cartLayout);
      if (cartLayout == null) {
        break missingId;
      }

      missingId = "enterBarcode1";
      // AutoCompleteTextView extends EditText, so the view with this id must be an
      // AutoCompleteTextView or a subclass; a plain EditText fails the cast.
      AutoCompleteTextView enterBarcode1 =
          (AutoCompleteTextView) rootView.findViewById(R.id.enterBarcode1);
      if (enterBarcode1 == null) {
        break missingId;
      }

      missingId = "enterQty";
      EditText enterQty = (EditText) rootView.findViewById(R.id.enterQty);
      if (enterQty == null) {
        break missingId;
      }

      missingId = "enterTotalPrice";
      EditText enterTotalPrice = (EditText) rootView.findViewById(R.id.enterTotalPrice);
      if (enterTotalPrice == null) {
        break missingId;
      }

      missingId = "itemAddPanelLayout";
      LinearLayout itemAddPanelLayout =
          (LinearLayout) rootView.findViewById(R.id.itemAddPanelLayout);
      if (itemAddPanelLayout == null) {
        break missingId;
      }

      missingId = "itemEditPanelLayout";
      LinearLayout itemEditPanelLayout =
          (LinearLayout) rootView.findViewById(R.id.itemEditPanelLayout);
      if (itemEditPanelLayout == null) {
        break missingId;
      }

      missingId = "price";
      EditText price = (EditText) rootView.findViewById(R.id.price);
      if (price == null) {
        break missingId;
      }

      missingId = "recyclerPosItemView";
      // The id here is recycler_pos_item_view, written in snake case unlike the neighbouring
      // camel-case ids, so renaming either side means keeping them in step.
      RecyclerView recyclerPosItemView =
          (RecyclerView) rootView.findViewById(R.id.recycler_pos_item_view);
      if (recyclerPosItemView == null) {
        break missingId;
      }

      missingId = "setUom";
      EditText setUom = (EditText) rootView.findViewById(R.id.setUom);
      if (setUom == null) {
        break missingId;
      }

      missingId = "spacing";
      // Even this Space is required; removing it from the layout makes bind throw with spacing as
      // the name.
      Space spacing = (Space) rootView.findViewById(R.id.spacing);
      if (spacing == null) {
        break missingId;
      }

      missingId = "spinner";
      // The last lookup: once spinner is found, every child is non-null and the constructor below
      // can run.
      Spinner spinner = (Spinner) rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout; any other type
      // throws ClassCastException.
      return new FragmentPage1Binding((LinearLayout) rootView, btnPosProductQty,
          btnPosProductTags, btnPrice, buttonAddSku, buttonPosDiscount, buttonPosDone,
          buttonPosPrice, cartLayout, enterBarcode1, enterQty, enterTotalPrice, itemAddPanelLayout,
          itemEditPanelLayout, price, recyclerPosItemView, setUom, spacing, spinner);
    }
    // Reached only by a break, so missingId always holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
