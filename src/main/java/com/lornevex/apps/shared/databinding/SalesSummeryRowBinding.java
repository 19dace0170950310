/*
 * Binds one sales_summery_row layout, a LinearLayout with six TextViews for amount, description,
 * item name, serial number, total quantity and unit of measure. inflate creates the views and
 * calls bind, which resolves each id in a fixed order and returns the binding only when all six
 * are found. Otherwise it throws with the first missing name. Fields are final and set once, so a
 * binding always refers to the views of the tree it was built from.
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

public final class SalesSummeryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textItemname;

  /**
   * Uses the id text_serial_number, the same id name that RouteRowBinding looks up. Each bind
   * searches only its own root, so the two bindings never pick up each other's view.
   */
  @NonNull
  public final TextView textSerialNumber;

  @NonNull
  public final TextView textTotalQty;

  @NonNull
  public final TextView textUom;

  private SalesSummeryRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textAmount,
      @NonNull TextView textDescription, @NonNull TextView textItemname,
      @NonNull TextView textSerialNumber, @NonNull TextView textTotalQty,
      @NonNull TextView textUom) {
    this.rootView = rootView;
    this.textAmount = textAmount;
    this.textDescription = textDescription;
    this.textItemname = textItemname;
    this.textSerialNumber = textSerialNumber;
    this.textTotalQty = textTotalQty;
    this.textUom = textUom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesSummeryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesSummeryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sales_summery_row, parent, false);
    // parent must be non-null here. It is the same object that supplied LayoutParams to the
    // inflater above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesSummeryRowBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception names the view that was not found. For example,
    // it names textTotalQty when text_total_qty is absent, even if text_uom is missing too.
    String missingId;
    missing: {
      missingId = "textAmount";
      TextView textAmount = rootView.findViewById(R.id.text_amount);
      if (textAmount == null) {
        break missing;
      }

      missingId = "textDescription";
      TextView textDescription = rootView.findViewById(R.id.text_description);
      if (textDescription == null) {
        break missing;
      }

      missingId = "textItemname";
      TextView textItemname = rootView.findViewById(R.id.text_itemname);
      if (textItemname == null) {
        break missing;
      }

      missingId = "textSerialNumber";
      TextView textSerialNumber = rootView.findViewById(R.id.text_serial_number);
      if (textSerialNumber == null) {
        break missing;
      }

      missingId = "textTotalQty";
      TextView textTotalQty = rootView.findViewById(R.id.text_total_qty);
      if (textTotalQty == null) {
        break missing;
      }

      missingId = "textUom";
      TextView textUom = rootView.findViewById(R.id.text_uom);
      if (textUom == null) {
        break missing;
      }

      return new SalesSummeryRowBinding((LinearLayout) rootView, textAmount, textDescription,
          textItemname, textSerialNumber, textTotalQty, textUom);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
