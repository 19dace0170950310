/*
 * Wraps an inflated items_received_list layout, rooted in a LinearLayout, with typed references to
 * a CardView and eight text views. The inflate overloads build the view tree and delegate to bind,
 * which is also the entry point for an already inflated root. bind looks up all nine children in
 * declaration order and throws naming the first one it cannot find, so a constructed instance has
 * no null fields.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ItemsReceivedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView texShipUom;

  @NonNull
  public final TextView textConfirmQty;

  @NonNull
  public final TextView textProductDescri;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private ItemsReceivedListBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView texShipUom, @NonNull TextView textConfirmQty,
      @NonNull TextView textProductDescri, @NonNull TextView textProductName,
      @NonNull TextView textView, @NonNull TextView textView5, @NonNull TextView textView7,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.texShipUom = texShipUom;
    this.textConfirmQty = textConfirmQty;
    this.textProductDescri = textProductDescri;
    this.textProductName = textProductName;
    this.textView = textView;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsReceivedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout parameters are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsReceivedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new layout, not the parent; a true
    // attachToParent then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.items_received_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsReceivedListBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String id;
    missingId: {
      // Lookups run in the order the fields are declared; if both card_view and textView8 were
      // missing, only "cardView" would appear in the exception message.
      CardView cardView = rootView.findViewById(R.id.card_view);
      if (cardView == null) {
        id = "cardView";
        break missingId;
      }

      TextView texShipUom = rootView.findViewById(R.id.tex_ship_uom);
      if (texShipUom == null) {
        id = "texShipUom";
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

      // These IDs match their field names, so the reported name here equals the resource ID,
      // unlike entries such as text_confirm_qty reported as "textConfirmQty".
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        id = "textView";
        break missingId;
      }

      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        id = "textView5";
        break missingId;
      }

      TextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        id = "textView7";
        break missingId;
      }

      TextView textView8 = rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        id = "textView8";
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemsReceivedListBinding((LinearLayout) rootView, cardView, texShipUom,
          textConfirmQty, textProductDescri, textProductName, textView, textView5, textView7,
          textView8);
    }
    // Only a break reaches this line, so id is always assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
