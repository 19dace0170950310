/*
 * Gives typed access to the views of the activity_price_list layout, so callers skip repeated
 * findViewById lookups. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root to bind directly. bind resolves every required child of the root and then either
 * returns one holder of final references or throws, naming the first child it could not find.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityPriceListBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddPrice;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView recyclerPriceList;

  @NonNull
  public final RelativeLayout relativeButtonHolder;

  @NonNull
  public final TextView textNoOrders;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityPriceListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddPrice,
      @NonNull Button btnCancel, @NonNull LinearLayout linearLayout2,
      @NonNull RecyclerView recyclerPriceList, @NonNull RelativeLayout relativeButtonHolder,
      @NonNull TextView textNoOrders) {
    this.rootView = rootView;
    this.btnAddPrice = btnAddPrice;
    this.btnCancel = btnCancel;
    this.linearLayout2 = linearLayout2;
    this.recyclerPriceList = recyclerPriceList;
    this.relativeButtonHolder = relativeButtonHolder;
    this.textNoOrders = textNoOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false here. A non-null parent still supplies the root's layout
    // params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_price_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // The labelled block lets any failed lookup jump straight to the throw below, so the return
    // inside it runs only when all six views were found.
    missingId: {
      missingId = "btnAddPrice";
      Button btnAddPrice = (Button) rootView.findViewById(R.id.btn_add_price);
      if (btnAddPrice == null) {
        break missingId;
      }

      missingId = "btnCancel";
      Button btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "linearLayout2";
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      missingId = "recyclerPriceList";
      RecyclerView recyclerPriceList = (RecyclerView) rootView.findViewById(R.id.recycler_price_list);
      if (recyclerPriceList == null) {
        break missingId;
      }

      missingId = "relativeButtonHolder";
      RelativeLayout relativeButtonHolder = (RelativeLayout) rootView.findViewById(R.id.relative_button_holder);
      if (relativeButtonHolder == null) {
        break missingId;
      }

      missingId = "textNoOrders";
      TextView textNoOrders = (TextView) rootView.findViewById(R.id.text_no_orders);
      if (textNoOrders == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityPriceListBinding((ConstraintLayout) rootView, btnAddPrice, btnCancel,
          linearLayout2, recyclerPriceList, relativeButtonHolder, textNoOrders);
    }
    // For example, if recycler_price_list is absent, missingId was last set to recyclerPriceList,
    // so the message ends in recyclerPriceList; the field name is reported, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
