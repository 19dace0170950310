/*
 * Wraps the stock_list_fragment layout and exposes eight views below its LinearLayout root: three
 * buttons, a relative layout, a summary layout, two text views and a toggle button. The inflate
 * overloads inflate the layout without attaching it, add it to the parent when asked, and pass the
 * root to bind. bind finds the eight views in declaration order and constructs the binding only if
 * none is missing, throwing for the first absent one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class StockListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addSale;

  @NonNull
  public final Button buttonReturn;

  @NonNull
  public final Button buttonSync;

  @NonNull
  public final RelativeLayout layoutTotalButton;

  /**
   * Uses the same resource id, summaryLayout, as the field in StockActivityBinding; each binding
   * searches only its own root, so neither finds the other's view.
   */
  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView textPosStockTotal;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ToggleButton toggleButton;

  private StockListFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button addSale,
      @NonNull Button buttonReturn, @NonNull Button buttonSync,
      @NonNull RelativeLayout layoutTotalButton, @NonNull LinearLayout summaryLayout,
      @NonNull TextView textPosStockTotal, @NonNull TextView textView2,
      @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.addSale = addSale;
    this.buttonReturn = buttonReturn;
    this.buttonSync = buttonSync;
    this.layoutTotalButton = layoutTotalButton;
    this.summaryLayout = summaryLayout;
    this.textPosStockTotal = textPosStockTotal;
    this.textView2 = textView2;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the inflater cannot derive layout parameters for the root from a
   * container.
   */
  @NonNull
  public static StockListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can also wrap a root inflated elsewhere, as long as its ids and view classes match the
   * layout; a mismatched class fails with a ClassCastException at the matching assignment.
   */
  @NonNull
  public static StockListFragmentBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "addSale";
      Button addSale = rootView.findViewById(R.id.add_sale);
      if (addSale == null) {
        break missingId;
      }

      missingId = "buttonReturn";
      Button buttonReturn = rootView.findViewById(R.id.button_return);
      if (buttonReturn == null) {
        break missingId;
      }

      missingId = "buttonSync";
      Button buttonSync = rootView.findViewById(R.id.button_sync);
      if (buttonSync == null) {
        break missingId;
      }

      missingId = "layoutTotalButton";
      RelativeLayout layoutTotalButton = rootView.findViewById(R.id.layoutTotalButton);
      if (layoutTotalButton == null) {
        break missingId;
      }

      missingId = "summaryLayout";
      LinearLayout summaryLayout = rootView.findViewById(R.id.summaryLayout);
      if (summaryLayout == null) {
        break missingId;
      }

      missingId = "textPosStockTotal";
      TextView textPosStockTotal = rootView.findViewById(R.id.text_pos_stock_total);
      if (textPosStockTotal == null) {
        break missingId;
      }

      missingId = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      missingId = "toggleButton";
      // toggleButton is the last lookup, so a layout missing only it still runs the seven earlier
      // searches before the throw reports "toggleButton".
      ToggleButton toggleButton = rootView.findViewById(R.id.toggleButton);
      if (toggleButton == null) {
        break missingId;
      }

      // All eight views are non-null here; the root is cast to LinearLayout at this point,
      // matching the return type declared by getRoot.
      return new StockListFragmentBinding((LinearLayout) rootView, addSale, buttonReturn,
          buttonSync, layoutTotalButton, summaryLayout, textPosStockTotal, textView2,
          toggleButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
