/*
 * Holds typed references to an inflated kot_printer_and_category_list_row layout, rooted in a
 * RelativeLayout: three text views and a LinearLayout. The inflate overloads create the tree and
 * call bind, which resolves the four children by ID in order and throws naming the first absent
 * one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class KotPrinterAndCategoryListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout categoryPrinter;

  /**
   * Bound as a TextView; the lookup in bind throws ClassCastException if the view under that ID is
   * of another class.
   */
  @NonNull
  public final TextView categorySpinner;

  @NonNull
  public final TextView printerNeme;

  private KotPrinterAndCategoryListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView category, @NonNull LinearLayout categoryPrinter,
      @NonNull TextView categorySpinner, @NonNull TextView printerNeme) {
    this.rootView = rootView;
    this.category = category;
    this.categoryPrinter = categoryPrinter;
    this.categorySpinner = categorySpinner;
    this.printerNeme = printerNeme;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KotPrinterAndCategoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KotPrinterAndCategoryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new layout itself; a true attachToParent then
    // attaches it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kot_printer_and_category_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KotPrinterAndCategoryListRowBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String id;
    missingId: {
      TextView category = rootView.findViewById(R.id.category);
      if (category == null) {
        id = "category";
        break missingId;
      }

      LinearLayout categoryPrinter = rootView.findViewById(R.id.categoryPrinter);
      if (categoryPrinter == null) {
        id = "categoryPrinter";
        break missingId;
      }

      TextView categorySpinner = rootView.findViewById(R.id.categorySpinner);
      if (categorySpinner == null) {
        id = "categorySpinner";
        break missingId;
      }

      // Checked last, so its name appears in the exception only when category, categoryPrinter and
      // categorySpinner are all present.
      TextView printerNeme = rootView.findViewById(R.id.printerNeme);
      if (printerNeme == null) {
        id = "printerNeme";
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new KotPrinterAndCategoryListRowBinding((RelativeLayout) rootView, category,
          categoryPrinter, categorySpinner, printerNeme);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
