/*
 * Binds the bottem_sheet_favorite_products layout, whose root is a RelativeLayout, to a heading
 * TextView and two RelativeLayouts found by id. The inflate overloads inflate without attaching,
 * add the root to the parent only when asked, and pass it to bind. bind checks the three ids in
 * order and throws a NullPointerException naming the first missing view.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class BottemSheetFavoriteProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomSheetHeading;

  /**
   * bottomSheetLayout and cartLayout share a type, so only their ids tell them apart when binding.
   */
  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final RelativeLayout cartLayout;

  private BottemSheetFavoriteProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomSheetHeading, @NonNull RelativeLayout bottomSheetLayout,
      @NonNull RelativeLayout cartLayout) {
    this.rootView = rootView;
    this.bottomSheetHeading = bottomSheetHeading;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cartLayout = cartLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottemSheetFavoriteProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottemSheetFavoriteProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is this layout's root, while the parent is still
    // used for layout params. Passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottem_sheet_favorite_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottemSheetFavoriteProductsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.bottomSheetHeading;
      TextView bottomSheetHeading = rootView.findViewById(id);
      if (bottomSheetHeading == null) {
        missingId = "bottomSheetHeading";
        break missingId;
      }

      id = R.id.bottomSheetLayout;
      RelativeLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        missingId = "bottomSheetLayout";
        break missingId;
      }

      id = R.id.cartLayout;
      // If bottomSheetHeading or bottomSheetLayout was missing, this lookup never runs and the
      // message names that earlier view.
      RelativeLayout cartLayout = rootView.findViewById(id);
      if (cartLayout == null) {
        missingId = "cartLayout";
        break missingId;
      }

      // The arguments follow the constructor order, and the two RelativeLayouts are adjacent, so
      // swapping them would compile but bind each to the other's field. The root must be a
      // RelativeLayout for the cast to succeed.
      return new BottemSheetFavoriteProductsBinding((RelativeLayout) rootView, bottomSheetHeading,
          bottomSheetLayout, cartLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
