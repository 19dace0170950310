/*
 * Binds an inflated items_received_row layout, rooted in a LinearLayout, to typed references for
 * six text views. The inflate overloads produce the view tree and pass it to bind, which resolves
 * each child by ID in a fixed order and throws on the first missing one. Several IDs also appear
 * in ItemsReceivedListBinding, so both classes look up the same R.id constants.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ItemsReceivedRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView texShipUom;

  @NonNull
  public final TextView textBarcode;

  @NonNull
  public final TextView textConfirmQty;

  @NonNull
  public final TextView textProductDescri;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textRefQty;

  /**
   * Private; instances come only from bind once every lookup has succeeded.
   */
  private ItemsReceivedRowBinding(@NonNull LinearLayout rootView, @NonNull TextView texShipUom,
      @NonNull TextView textBarcode, @NonNull TextView textConfirmQty,
      @NonNull TextView textProductDescri, @NonNull TextView textProductName,
      @NonNull TextView textRefQty) {
    this.rootView = rootView;
    this.texShipUom = texShipUom;
    this.textBarcode = textBarcode;
    this.textConfirmQty = textConfirmQty;
    this.textProductDescri = textProductDescri;
    this.textProductName = textProductName;
    this.textRefQty = textRefQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsReceivedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsReceivedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new layout, which bind needs; if attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.items_received_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsReceivedRowBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String id;
    missingId: {
      TextView texShipUom = rootView.findViewById(R.id.tex_ship_uom);
      if (texShipUom == null) {
        id = "texShipUom";
        break missingId;
      }

      TextView textBarcode = rootView.findViewById(R.id.text_barcode);
      if (textBarcode == null) {
        id = "textBarcode";
        break missingId;
      }

      TextView textConfirmQty = rootView.findViewById(R.id.text_confirm_qty);
      if (textConfirmQty == null) {
        id = "textConfirmQty";
        break missingId;
      }

      TextView textProductDescri = rootView.findViewById(R.id.text_product_descri);
      if (textProductDescri == null) {
        id = "textProductDescri";
        break missingId;
      }

      TextView textProductName = rootView.findViewById(R.id.text_product_name);
      if (textProductName == null) {
        id = "textProductName";
        break missingId;
      }

      // The resource ID is text_refQty, yet the reported name is still the field name, so a miss
      // here reads "Missing required view with ID: textRefQty".
      TextView textRefQty = rootView.findViewById(R.id.text_refQty);
      if (textRefQty == null) {
        id = "textRefQty";
        break missingId;
      }

      // ClassCastException results if rootView is not a LinearLayout.
      return new ItemsReceivedRowBinding((LinearLayout) rootView, texShipUom, textBarcode,
          textConfirmQty, textProductDescri, textProductName, textRefQty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
