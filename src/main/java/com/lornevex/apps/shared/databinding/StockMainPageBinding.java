/*
 * Wraps the stock_main_page layout and exposes nine views under its LinearLayout root: four edit
 * texts, including the one named btnPrice, a button, two nested layouts, an auto-complete field
 * and a RecyclerView. The inflate overloads inflate detached, optionally attach the root to the
 * parent, and hand it to bind. bind looks the views up in declaration order and returns a binding
 * only when all nine are present.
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
 * Eight of the resource ids looked up here, from button_pos_done through setUom, are ids that
 * StockFragment1Binding also looks up; btn_price is the only one it does not share.
 */
public final class StockMainPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText btnPrice;

  @NonNull
  public final Button buttonPosDone;

  @NonNull
  public final LinearLayout cartLayout;

  @NonNull
  public final AutoCompleteTextView enterBarcode1;

  @NonNull
  public final EditText enterQty;

  @NonNull
  public final LinearLayout itemAddPanelLayout;

  @NonNull
  public final EditText price;

  @NonNull
  public final RecyclerView recyclerPosItemView;

  @NonNull
  public final EditText setUom;

  private StockMainPageBinding(@NonNull LinearLayout rootView, @NonNull EditText btnPrice,
      @NonNull Button buttonPosDone, @NonNull LinearLayout cartLayout,
      @NonNull AutoCompleteTextView enterBarcode1, @NonNull EditText enterQty,
      @NonNull LinearLayout itemAddPanelLayout, @NonNull EditText price,
      @NonNull RecyclerView recyclerPosItemView, @NonNull EditText setUom) {
    this.rootView = rootView;
    this.btnPrice = btnPrice;
    this.buttonPosDone = buttonPosDone;
    this.cartLayout = cartLayout;
    this.enterBarcode1 = enterBarcode1;
    this.enterQty = enterQty;
    this.itemAddPanelLayout = itemAddPanelLayout;
    this.price = price;
    this.recyclerPosItemView = recyclerPosItemView;
    this.setUom = setUom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but attachToRoot false keeps the returned view as this layout's
   * root, which bind needs. Attachment is a separate addView, so attachToParent true with a null
   * parent throws.
   */
  @NonNull
  public static StockMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockMainPageBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // break leaves the labelled block as soon as a lookup fails. If cartLayout is absent, for
    // instance, the six later lookups are skipped and the exception names cartLayout.
    missingId: {
      missingId = "btnPrice";
      // findViewById is generic, so the EditText type here is enforced by a cast at assignment; a
      // view of another class under btn_price throws a ClassCastException.
      EditText btnPrice = rootView.findViewById(R.id.btn_price);
      if (btnPrice == null) {
        break missingId;
      }

      missingId = "buttonPosDone";
      Button buttonPosDone = rootView.findViewById(R.id.button_pos_done);
      if (buttonPosDone == null) {
        break missingId;
      }

      missingId = "cartLayout";
      LinearLayout cartLayout = rootView.findViewById(R.id.cartLayout);
      if (cartLayout == null) {
        break missingId;
      }

      missingId = "enterBarcode1";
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

      missingId = "price";
      EditText price = rootView.findViewById(R.id.price);
      if (price == null) {
        break missingId;
      }

      missingId = "recyclerPosItemView";
      RecyclerView recyclerPosItemView = rootView.findViewById(R.id.recycler_pos_item_view);
      if (recyclerPosItemView == null) {
        break missingId;
      }

      missingId = "setUom";
      EditText setUom = rootView.findViewById(R.id.setUom);
      if (setUom == null) {
        break missingId;
      }

      // Every local is non-null when control reaches here, as the constructor's @NonNull
      // parameters expect; the root cast to LinearLayout is the last step that can fail.
      return new StockMainPageBinding((LinearLayout) rootView, btnPrice, buttonPosDone, cartLayout,
          enterBarcode1, enterQty, itemAddPanelLayout, price, recyclerPosItemView, setUom);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
