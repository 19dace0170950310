/*
 * Binds a price list entry: a name and a unit text, three editable price fields and an inner
 * LinearLayout under a LinearLayout root. The inflate methods build the tree and pass it to bind.
 * bind looks up the six children by id in order and throws, naming the first one missing, so a
 * constructed instance has every field set.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PriceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView pricelistName;

  @NonNull
  public final TextView pricelistUom;

  /**
   * An EditText here, while the products list item layout binds the same R.id.text_limit_price as
   * a TextView. EditText extends TextView, but each lookup is typed by its own layout, so the two
   * bindings are not interchangeable.
   */
  @NonNull
  public final EditText textLimitPrice;

  @NonNull
  public final EditText textMrpPrice;

  @NonNull
  public final EditText textStdPrice;

  private PriceListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout7,
      @NonNull TextView pricelistName, @NonNull TextView pricelistUom,
      @NonNull EditText textLimitPrice, @NonNull EditText textMrpPrice,
      @NonNull EditText textStdPrice) {
    this.rootView = rootView;
    this.linearLayout7 = linearLayout7;
    this.pricelistName = pricelistName;
    this.pricelistUom = pricelistUom;
    this.textLimitPrice = textLimitPrice;
    this.textMrpPrice = textMrpPrice;
    this.textStdPrice = textStdPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this layout's root, not the parent, goes to bind, while the parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.price_list, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceListBinding bind(@NonNull View rootView) {
    // Example: if text_mrp_price is absent, the four earlier lookups succeed, missingId is
    // "textMrpPrice" at the break, and textStdPrice is never searched.
    String missingId;
    missingId: {
      missingId = "linearLayout7";
      LinearLayout linearLayout7 = rootView.findViewById(R.id.linearLayout7);
      if (linearLayout7 == null) {
        break missingId;
      }

      missingId = "pricelistName";
      TextView pricelistName = rootView.findViewById(R.id.pricelist_name);
      if (pricelistName == null) {
        break missingId;
      }

      missingId = "pricelistUom";
      TextView pricelistUom = rootView.findViewById(R.id.pricelist_uom);
      if (pricelistUom == null) {
        break missingId;
      }

      missingId = "textLimitPrice";
      EditText textLimitPrice = rootView.findViewById(R.id.text_limit_price);
      if (textLimitPrice == null) {
        break missingId;
      }

      missingId = "textMrpPrice";
      EditText textMrpPrice = rootView.findViewById(R.id.text_mrp_price);
      if (textMrpPrice == null) {
        break missingId;
      }

      missingId = "textStdPrice";
      EditText textStdPrice = rootView.findViewById(R.id.text_std_price);
      if (textStdPrice == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast then requires the bound view to be a
      // LinearLayout.
      return new PriceListBinding((LinearLayout) rootView, linearLayout7, pricelistName,
          pricelistUom, textLimitPrice, textMrpPrice, textStdPrice);
    }
    // The message carries the Java field name recorded just before the failed lookup, not the
    // resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
