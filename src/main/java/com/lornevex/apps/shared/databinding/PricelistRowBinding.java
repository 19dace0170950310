/*
 * Binds a price list row, a check box and a label in a LinearLayout root, by looking both up in
 * bind and throwing with the name of the first one missing.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PricelistRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chekbPriceList;

  @NonNull
  public final TextView rowPriceList;

  /**
   * Private, so instances come only from bind once both lookups have succeeded.
   */
  private PricelistRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chekbPriceList,
      @NonNull TextView rowPriceList) {
    this.rootView = rootView;
    this.chekbPriceList = chekbPriceList;
    this.rowPriceList = rowPriceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricelistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricelistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attach is false so the inflater returns the row root
    // for bind.
    View root = inflater.inflate(R.layout.pricelist_row, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricelistRowBinding bind(@NonNull View rootView) {
    // If chekb_price_list is absent, the break happens with missingId "chekbPriceList" and
    // row_price_list is not searched.
    String missingId;
    missingId: {
      missingId = "chekbPriceList";
      CheckBox chekbPriceList = rootView.findViewById(R.id.chekb_price_list);
      if (chekbPriceList == null) {
        break missingId;
      }

      missingId = "rowPriceList";
      TextView rowPriceList = rootView.findViewById(R.id.row_price_list);
      if (rowPriceList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PricelistRowBinding((LinearLayout) rootView, chekbPriceList, rowPriceList);
    }
    // Reached only by a break, so missingId names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
