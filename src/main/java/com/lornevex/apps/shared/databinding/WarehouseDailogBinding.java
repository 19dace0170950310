/*
 * Binds the warehouse_dailog layout, a LinearLayout root holding a Spinner and a TextView. inflate
 * builds the tree, and bind looks up both children, building the binding only when both are
 * present.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class WarehouseDailogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a Spinner, the type bind assigns from R.id.listview. A different widget at that ID makes
   * the assignment throw ClassCastException.
   */
  @NonNull
  public final Spinner listview;

  @NonNull
  public final TextView textErrorMsg;

  private WarehouseDailogBinding(@NonNull LinearLayout rootView, @NonNull Spinner listview,
      @NonNull TextView textErrorMsg) {
    this.rootView = rootView;
    this.listview = listview;
    this.textErrorMsg = textErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarehouseDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must place the returned root, for
    // example as dialog or container content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarehouseDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true, and then it requires a non-null parent.
    View root = inflater.inflate(R.layout.warehouse_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarehouseDailogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // The lookups run listview first, then textErrorMsg. If both are absent, the message names
    // only "listview".
    missingId: {
      id = R.id.listview;
      Spinner listview = rootView.findViewById(id);
      if (listview == null) {
        missingId = "listview";
        break missingId;
      }

      id = R.id.textErrorMsg;
      TextView textErrorMsg = rootView.findViewById(id);
      if (textErrorMsg == null) {
        missingId = "textErrorMsg";
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after both children were
      // found.
      return new WarehouseDailogBinding((LinearLayout) rootView, listview, textErrorMsg);
    }
    // Reached only through a break, with missingId set to the first absent field, for example
    // "textErrorMsg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
