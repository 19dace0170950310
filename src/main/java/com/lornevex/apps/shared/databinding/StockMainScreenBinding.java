/*
 * Holds direct references to the views of the stock_main_screen layout. Both inflate overloads
 * inflate that layout and pass its root to bind, which looks up six child views by resource ID and
 * hands them to the private constructor. Because bind is the only route to an instance, every
 * instance holds all six views plus a LinearLayout root.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

@SuppressWarnings("all")
public final class StockMainScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCheckout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView textCountItems;

  @NonNull
  public final TextView textTotalQty;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private StockMainScreenBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCheckout,
      @NonNull LinearLayout summaryLayout, @NonNull TextView textCountItems,
      @NonNull TextView textTotalQty, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.buttonCheckout = buttonCheckout;
    this.summaryLayout = summaryLayout;
    this.textCountItems = textCountItems;
    this.textTotalQty = textTotalQty;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; parent only supplies layout parameters.
    // Attaching happens on the next line, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.stock_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockMainScreenBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, and the first null result records that field's name and breaks
    // to the throw, so later lookups are skipped. For example, if text_total_qty is absent,
    // textView2 and textView3 are never looked up and the message ends in textTotalQty.
    missingId: {
      id = R.id.button_checkout;
      // The typed local adds a cast to findViewById's generic result, so a view with this ID but
      // of another class throws ClassCastException rather than counting as missing.
      Button buttonCheckout = rootView.findViewById(id);
      if (buttonCheckout == null) {
        missingId = "buttonCheckout";
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = rootView.findViewById(id);
      if (summaryLayout == null) {
        missingId = "summaryLayout";
        break missingId;
      }

      id = R.id.text_count_items;
      TextView textCountItems = rootView.findViewById(id);
      if (textCountItems == null) {
        missingId = "textCountItems";
        break missingId;
      }

      id = R.id.text_total_qty;
      TextView textTotalQty = rootView.findViewById(id);
      if (textTotalQty == null) {
        missingId = "textTotalQty";
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        missingId = "textView2";
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        missingId = "textView3";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // lookups have succeeded.
      return new StockMainScreenBinding((LinearLayout) rootView, buttonCheckout, summaryLayout,
          textCountItems, textTotalQty, textView2, textView3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
