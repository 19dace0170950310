/*
 * Gives typed access to the pos_main_screen layout: a LinearLayout root plus twenty-one views,
 * covering checkout and KOT buttons, several RelativeLayouts and LinearLayouts, a FrameLayout
 * holder, and text views for totals, tax, discount and quantity. Both inflate overloads produce
 * the tree and pass it to bind, which resolves every view by id before building the holder through
 * the private constructor, so a returned binding never has a null field. A layout that lacks one
 * of these views, or has one of the wrong type, is rejected when bind runs rather than later when
 * a field is used.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PosMainScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCheckout;

  @NonNull
  public final Button buttonKOT;

  @NonNull
  public final RelativeLayout exchangeSummaryLayout;

  @NonNull
  public final FrameLayout favoriteFragmentHolder;

  @NonNull
  public final TextView labelDiscount;

  @NonNull
  public final TextView labelGrandTotal;

  @NonNull
  public final TextView labelReturnTotal;

  @NonNull
  public final TextView labelSalesTotal;

  @NonNull
  public final RelativeLayout layoutTotalButton;

  @NonNull
  public final RelativeLayout orderSaveLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView textExchangeReturnAmnt;

  @NonNull
  public final TextView textExchangeSalesAmnt;

  @NonNull
  public final TextView textExchangeTotalAmnt;

  @NonNull
  public final TextView textPosDiscAmount;

  @NonNull
  public final TextView textPosGrandTotal;

  @NonNull
  public final TextView textPosTax;

  @NonNull
  public final TextView textTotalQty;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so bind is the only path to an instance and each argument arrives already checked
   * non-null.
   */
  private PosMainScreenBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCheckout,
      @NonNull Button buttonKOT, @NonNull RelativeLayout exchangeSummaryLayout,
      @NonNull FrameLayout favoriteFragmentHolder, @NonNull TextView labelDiscount,
      @NonNull TextView labelGrandTotal, @NonNull TextView labelReturnTotal,
      @NonNull TextView labelSalesTotal, @NonNull RelativeLayout layoutTotalButton,
      @NonNull RelativeLayout orderSaveLayout, @NonNull LinearLayout summaryLayout,
      @NonNull TextView textExchangeReturnAmnt, @NonNull TextView textExchangeSalesAmnt,
      @NonNull TextView textExchangeTotalAmnt, @NonNull TextView textPosDiscAmount,
      @NonNull TextView textPosGrandTotal, @NonNull TextView textPosTax,
      @NonNull TextView textTotalQty, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonCheckout = buttonCheckout;
    this.buttonKOT = buttonKOT;
    this.exchangeSummaryLayout = exchangeSummaryLayout;
    this.favoriteFragmentHolder = favoriteFragmentHolder;
    this.labelDiscount = labelDiscount;
    this.labelGrandTotal = labelGrandTotal;
    this.labelReturnTotal = labelReturnTotal;
    this.labelSalesTotal = labelSalesTotal;
    this.layoutTotalButton = layoutTotalButton;
    this.orderSaveLayout = orderSaveLayout;
    this.summaryLayout = summaryLayout;
    this.textExchangeReturnAmnt = textExchangeReturnAmnt;
    this.textExchangeSalesAmnt = textExchangeSalesAmnt;
    this.textExchangeTotalAmnt = textExchangeTotalAmnt;
    this.textPosDiscAmount = textPosDiscAmount;
    this.textPosGrandTotal = textPosGrandTotal;
    this.textPosTax = textPosTax;
    this.textTotalQty = textTotalQty;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the returned root carries no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static PosMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the explicit
    // addView below attaches at most once, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.pos_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosMainScreenBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name for the error below.
    String id;
    missingId: {
      // The twenty-one lookups run in field order and stop at the first miss: if buttonCheckout
      // exists but both buttonKOT and textView2 are missing, the error names only buttonKOT. A
      // cast throws ClassCastException instead when an id matches a view of another type.
      Button buttonCheckout = (Button) rootView.findViewById(R.id.button_checkout);
      if (buttonCheckout == null) {
        id = "buttonCheckout";
        break missingId;
      }
      // Resource ids and field names are spelled differently, and the error always carries the
      // field name: a missing R.id.button_KOT is reported as buttonKOT, and R.id.label_GrandTotal
      // as labelGrandTotal.
      Button buttonKOT = (Button) rootView.findViewById(R.id.button_KOT);
      if (buttonKOT == null) {
        id = "buttonKOT";
        break missingId;
      }
      RelativeLayout exchangeSummaryLayout = (RelativeLayout) rootView.findViewById(R.id.exchangeSummaryLayout);
      if (exchangeSummaryLayout == null) {
        id = "exchangeSummaryLayout";
        break missingId;
      }
      FrameLayout favoriteFragmentHolder = (FrameLayout) rootView.findViewById(R.id.favorite_fragment_holder);
      if (favoriteFragmentHolder == null) {
        id = "favoriteFragmentHolder";
        break missingId;
      }
      TextView labelDiscount = (TextView) rootView.findViewById(R.id.label_discount);
      if (labelDiscount == null) {
        id = "labelDiscount";
        break missingId;
      }
      TextView labelGrandTotal = (TextView) rootView.findViewById(R.id.label_GrandTotal);
      if (labelGrandTotal == null) {
        id = "labelGrandTotal";
        break missingId;
      }
      TextView labelReturnTotal = (TextView) rootView.findViewById(R.id.label_returnTotal);
      if (labelReturnTotal == null) {
        id = "labelReturnTotal";
        break missingId;
      }
      TextView labelSalesTotal = (TextView) rootView.findViewById(R.id.label_salesTotal);
      if (labelSalesTotal == null) {
        id = "labelSalesTotal";
        break missingId;
      }
      RelativeLayout layoutTotalButton = (RelativeLayout) rootView.findViewById(R.id.layoutTotalButton);
      if (layoutTotalButton == null) {
        id = "layoutTotalButton";
        break missingId;
      }
      RelativeLayout orderSaveLayout = (RelativeLayout) rootView.findViewById(R.id.orderSaveLayout);
      if (orderSaveLayout == null) {
        id = "orderSaveLayout";
        break missingId;
      }
      LinearLayout summaryLayout = (LinearLayout) rootView.findViewById(R.id.summaryLayout);
      if (summaryLayout == null) {
        id = "summaryLayout";
        break missingId;
      }
      TextView textExchangeReturnAmnt = (TextView) rootView.findViewById(R.id.text_exchange_returnAmnt);
      if (textExchangeReturnAmnt == null) {
        id = "textExchangeReturnAmnt";
        break missingId;
      }
      TextView textExchangeSalesAmnt = (TextView) rootView.findViewById(R.id.text_exchange_salesAmnt);
      if (textExchangeSalesAmnt == null) {
        id = "textExchangeSalesAmnt";
        break missingId;
      }
      TextView textExchangeTotalAmnt = (TextView) rootView.findViewById(R.id.text_exchange_totalAmnt);
      if (textExchangeTotalAmnt == null) {
        id = "textExchangeTotalAmnt";
        break missingId;
      }
      TextView textPosDiscAmount = (TextView) rootView.findViewById(R.id.text_pos_disc_amount);
      if (textPosDiscAmount == null) {
        id = "textPosDiscAmount";
        break missingId;
      }
      TextView textPosGrandTotal = (TextView) rootView.findViewById(R.id.text_pos_grand_total);
      if (textPosGrandTotal == null) {
        id = "textPosGrandTotal";
        break missingId;
      }
      TextView textPosTax = (TextView) rootView.findViewById(R.id.text_pos_tax);
      if (textPosTax == null) {
        id = "textPosTax";
        break missingId;
      }
      TextView textTotalQty = (TextView) rootView.findViewById(R.id.text_total_qty);
      if (textTotalQty == null) {
        id = "textTotalQty";
        break missingId;
      }
      TextView textView11 = (TextView) rootView.findViewById(R.id.textView11);
      if (textView11 == null) {
        id = "textView11";
        break missingId;
      }
      TextView textView12 = (TextView) rootView.findViewById(R.id.textView12);
      if (textView12 == null) {
        id = "textView12";
        break missingId;
      }
      TextView textView2 = (TextView) rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        id = "textView2";
        break missingId;
      }
      // Reached only after every lookup has succeeded; the root cast then requires the tree's top
      // view to be a LinearLayout, or a ClassCastException is thrown here.
      return new PosMainScreenBinding((LinearLayout) rootView, buttonCheckout, buttonKOT,
          exchangeSummaryLayout, favoriteFragmentHolder, labelDiscount, labelGrandTotal,
          labelReturnTotal, labelSalesTotal, layoutTotalButton, orderSaveLayout, summaryLayout,
          textExchangeReturnAmnt, textExchangeSalesAmnt, textExchangeTotalAmnt, textPosDiscAmount,
          textPosGrandTotal, textPosTax, textTotalQty, textView11, textView12, textView2);
    }
    // id is always assigned here, since only a break reaches this line. The error is a
    // NullPointerException even though nothing null was dereferenced, so callers that want to
    // recover from a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
