/*
 * Wraps the stock_fragment1 layout and exposes fourteen views: six buttons, three nested
 * LinearLayouts, an auto-complete text field, three edit texts and a RecyclerView. Callers get an
 * instance either by inflating through one of the inflate overloads or by passing an already
 * inflated root to bind, and every path ends in bind. bind looks up the views one by one in the
 * order the fields are declared and returns a binding only when all fourteen were found. A
 * returned binding therefore has every field pointing at a view that was in the root's tree at
 * bind time.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Instances come only from the static factories because the constructor is private, and every
 * field is final, so the views a binding refers to never change after bind.
 */
public final class StockFragment1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPosProductQty;

  @NonNull
  public final Button btnPosProductTags;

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
  public final LinearLayout itemAddPanelLayout;

  @NonNull
  public final LinearLayout itemEditPanelLayout;

  @NonNull
  public final EditText price;

  @NonNull
  public final RecyclerView recyclerPosItemView;

  @NonNull
  public final EditText setUom;

  private StockFragment1Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnPosProductQty, @NonNull Button btnPosProductTags,
      @NonNull Button buttonAddSku, @NonNull Button buttonPosDiscount,
      @NonNull Button buttonPosDone, @NonNull Button buttonPosPrice,
      @NonNull LinearLayout cartLayout, @NonNull AutoCompleteTextView enterBarcode1,
      @NonNull EditText enterQty, @NonNull LinearLayout itemAddPanelLayout,
      @NonNull LinearLayout itemEditPanelLayout, @NonNull EditText price,
      @NonNull RecyclerView recyclerPosItemView, @NonNull EditText setUom) {
    this.rootView = rootView;
    this.btnPosProductQty = btnPosProductQty;
    this.btnPosProductTags = btnPosProductTags;
    this.buttonAddSku = buttonAddSku;
    this.buttonPosDiscount = buttonPosDiscount;
    this.buttonPosDone = buttonPosDone;
    this.buttonPosPrice = buttonPosPrice;
    this.cartLayout = cartLayout;
    this.enterBarcode1 = enterBarcode1;
    this.enterQty = enterQty;
    this.itemAddPanelLayout = itemAddPanelLayout;
    this.itemEditPanelLayout = itemEditPanelLayout;
    this.price = price;
    this.recyclerPosItemView = recyclerPosItemView;
    this.setUom = setUom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root's layout parameters are not derived from any
   * container, and nothing is attached.
   */
  @NonNull
  public static StockFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by an explicit addView after inflation rather than by the inflater, so bind
   * always receives the layout's own root, not the parent. A null parent with attachToParent true
   * throws at addView.
   */
  @NonNull
  public static StockFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_fragment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockFragment1Binding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "btnPosProductQty";
      // Each lookup searches the whole subtree under rootView, not just its direct children, so
      // these ids may sit at any depth in the layout.
      Button btnPosProductQty = rootView.findViewById(R.id.btn_pos_product_qty);
      if (btnPosProductQty == null) {
        break missingId;
      }

      missingId = "btnPosProductTags";
      Button btnPosProductTags = rootView.findViewById(R.id.btn_pos_product_tags);
      if (btnPosProductTags == null) {
        break missingId;
      }

      missingId = "buttonAddSku";
      Button buttonAddSku = rootView.findViewById(R.id.button_add_sku);
      if (buttonAddSku == null) {
        break missingId;
      }

      missingId = "buttonPosDiscount";
      Button buttonPosDiscount = rootView.findViewById(R.id.button_pos_discount);
      if (buttonPosDiscount == null) {
        break missingId;
      }

      missingId = "buttonPosDone";
      Button buttonPosDone = rootView.findViewById(R.id.button_pos_done);
      if (buttonPosDone == null) {
        break missingId;
      }

      missingId = "buttonPosPrice";
      Button buttonPosPrice = rootView.findViewById(R.id.button_pos_price);
      if (buttonPosPrice == null) {
        break missingId;
      }

      missingId = "cartLayout";
      LinearLayout cartLayout = rootView.findViewById(R.id.cartLayout);
      if (cartLayout == null) {
        break missingId;
      }

      missingId = "enterBarcode1";
      // The assignment narrows the generic findViewById result to AutoCompleteTextView; if the
      // view with this id is another class, a ClassCastException is thrown here instead of the
      // missing-view exception.
      AutoCompleteTextView enterBarcode1 = rootView.findViewById(R.id.enterBarcode1);
      if (enterBarcode1 == null) {
        break missingId;
      }

      missingId = "enterQty";
      EditText enterQty = rootView.findViewById(R.id.enterQty);
      if (enterQty == null) {
        break missingId;
      }

      missingId = "itemAddPanelLayout";
      LinearLayout itemAddPanelLayout = rootView.findViewById(R.id.itemAddPanelLayout);
      if (itemAddPanelLayout == null) {
        break missingId;
      }

      missingId = "itemEditPanelLayout";
      LinearLayout itemEditPanelLayout = rootView.findViewById(R.id.itemEditPanelLayout);
      if (itemEditPanelLayout == null) {
        break missingId;
      }

      missingId = "price";
      EditText price = rootView.findViewById(R.id.price);
      if (price == null) {
        break missingId;
      }

      missingId = "recyclerPosItemView";
      // The exception reports the Java name, while the lookup uses recycler_pos_item_view; a
      // missing list yields "Missing required view with ID: recyclerPosItemView".
      RecyclerView recyclerPosItemView = rootView.findViewById(R.id.recycler_pos_item_view);
      if (recyclerPosItemView == null) {
        break missingId;
      }

      missingId = "setUom";
      EditText setUom = rootView.findViewById(R.id.setUom);
      if (setUom == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded. The root is cast to LinearLayout here,
      // so a root of another type fails only once every child view has been found.
      return new StockFragment1Binding((LinearLayout) rootView, btnPosProductQty,
          btnPosProductTags, buttonAddSku, buttonPosDiscount, buttonPosDone, buttonPosPrice,
          cartLayout, enterBarcode1, enterQty, itemAddPanelLayout, itemEditPanelLayout, price,
          recyclerPosItemView, setUom);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
