/*
 * Wraps an inflated cart_bottem_sheet layout and exposes its root and eight named child views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout and pass the resulting view to bind. bind looks up every child in a fixed order and
 * either builds the binding or throws an exception naming the first absent view. Callers that
 * already hold an inflated view can call bind directly. Once built, the binding holds no other
 * state, and its fields are never reassigned.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CartBottemSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final RelativeLayout cartLayout;

  @NonNull
  public final ImageView imageRemoveFilter;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView posCategoryName;

  @NonNull
  public final RecyclerView recyclerPosItemView;

  @NonNull
  public final View relativeLayout5;

  @NonNull
  public final TextView textNoData;

  private CartBottemSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetLayout, @NonNull RelativeLayout cartLayout,
      @NonNull ImageView imageRemoveFilter, @NonNull TextView label,
      @NonNull TextView posCategoryName, @NonNull RecyclerView recyclerPosItemView,
      @NonNull View relativeLayout5, @NonNull TextView textNoData) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cartLayout = cartLayout;
    this.imageRemoveFilter = imageRemoveFilter;
    this.label = label;
    this.posCategoryName = posCategoryName;
    this.recyclerPosItemView = recyclerPosItemView;
    this.relativeLayout5 = relativeLayout5;
    this.textNoData = textNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBottemSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_* attributes
    // against, so the returned root is detached and unsized.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartBottemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the call return the layout's own root rather than parent, which is
    // what bind needs; attaching is then done by addView only when requested.
    View root = inflater.inflate(R.layout.cart_bottem_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartBottemSheetBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // Each lookup records its field name before searching, so a break out of this labeled block
    // leaves missingId naming exactly the view that failed, and later lookups are skipped. For
    // example, if text_no_data is absent, the first seven lookups succeed and the message ends in
    // textNoData.
    missingId: {
      missingId = "bottomSheetLayout";
      RelativeLayout bottomSheetLayout = rootView.findViewById(R.id.bottomSheetLayout);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      missingId = "cartLayout";
      RelativeLayout cartLayout = rootView.findViewById(R.id.cartLayout);
      if (cartLayout == null) {
        break missingId;
      }

      missingId = "imageRemoveFilter";
      ImageView imageRemoveFilter = rootView.findViewById(R.id.image_remove_filter);
      if (imageRemoveFilter == null) {
        break missingId;
      }

      missingId = "label";
      TextView label = rootView.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      missingId = "posCategoryName";
      TextView posCategoryName = rootView.findViewById(R.id.pos_category_name);
      if (posCategoryName == null) {
        break missingId;
      }

      missingId = "recyclerPosItemView";
      RecyclerView recyclerPosItemView = rootView.findViewById(R.id.recycler_pos_item_view);
      if (recyclerPosItemView == null) {
        break missingId;
      }

      missingId = "relativeLayout5";
      View relativeLayout5 = rootView.findViewById(R.id.relativeLayout5);
      if (relativeLayout5 == null) {
        break missingId;
      }

      missingId = "textNoData";
      TextView textNoData = rootView.findViewById(R.id.text_no_data);
      if (textNoData == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null views; the cast throws
      // ClassCastException if the passed view is not a RelativeLayout.
      return new CartBottemSheetBinding((RelativeLayout) rootView, bottomSheetLayout, cartLayout,
          imageRemoveFilter, label, posCategoryName, recyclerPosItemView, relativeLayout5,
          textNoData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
