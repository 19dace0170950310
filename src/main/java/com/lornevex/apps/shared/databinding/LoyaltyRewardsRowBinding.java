/*
 * Binds the loyalty_rewards_row layout, under a RelativeLayout root, to fifteen typed fields: a
 * Button, a nested RelativeLayout, ten TextViews, an ImageView and two AutoCompleteTextViews.
 * inflate produces the tree from the layout and always hands it to bind. bind looks every view up
 * in field order and returns a binding only when all fifteen exist; otherwise it throws a
 * NullPointerException naming the first missing field. No listeners, adapters or text are set
 * here, so the caller fills and wires the views after binding.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class LoyaltyRewardsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView labelMinInvoice;

  @NonNull
  public final TextView labelMinPoints;

  @NonNull
  public final TextView labelRedeemPoints;

  @NonNull
  public final TextView labelRewardType;

  @NonNull
  public final ImageView status;

  /**
   * ( Autocompletetextview text_coupon_code )
   */
  @NonNull
  public final AutoCompleteTextView textCouponCode;

  @NonNull
  public final TextView textMinInvoice;

  @NonNull
  public final TextView textMinPoints;

  /**
   * (text_name)
   */
  @NonNull
  public final TextView textName;

  /**
   * ( Autocompletetextview text_product_name)
   */
  @NonNull
  public final AutoCompleteTextView textProductName;

  @NonNull
  public final TextView textRedeemPoints;

  @NonNull
  public final TextView textRewardType;

  @NonNull
  public final TextView txtErrorMsg;

  /**
   * Private, so every instance passes through bind; its sixteen arguments arrive in the order bind
   * checked them, with the root first.
   */
  private LoyaltyRewardsRowBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRedeem,
      @NonNull RelativeLayout buttonLayout, @NonNull TextView labelMinInvoice,
      @NonNull TextView labelMinPoints, @NonNull TextView labelRedeemPoints,
      @NonNull TextView labelRewardType, @NonNull ImageView status,
      @NonNull AutoCompleteTextView textCouponCode, @NonNull TextView textMinInvoice,
      @NonNull TextView textMinPoints, @NonNull TextView textName,
      @NonNull AutoCompleteTextView textProductName, @NonNull TextView textRedeemPoints,
      @NonNull TextView textRewardType, @NonNull TextView txtErrorMsg) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.buttonLayout = buttonLayout;
    this.labelMinInvoice = labelMinInvoice;
    this.labelMinPoints = labelMinPoints;
    this.labelRedeemPoints = labelRedeemPoints;
    this.labelRewardType = labelRewardType;
    this.status = status;
    this.textCouponCode = textCouponCode;
    this.textMinInvoice = textMinInvoice;
    this.textMinPoints = textMinPoints;
    this.textName = textName;
    this.textProductName = textProductName;
    this.textRedeemPoints = textRedeemPoints;
    this.textRewardType = textRewardType;
    this.txtErrorMsg = txtErrorMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyRewardsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyRewardsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout parameters, and the
    // addView below attaches the tree, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loyalty_rewards_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyRewardsRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // Ids in this layout mix camelCase such as btnRedeem and snake_case such as
      // text_coupon_code. The message always uses the field name, so a missing text_coupon_code is
      // reported as textCouponCode.
      missingId = "btnRedeem";
      Button btnRedeem = (Button) rootView.findViewById(R.id.btnRedeem);
      if (btnRedeem == null) {
        break missingId;
      }

      missingId = "buttonLayout";
      RelativeLayout buttonLayout = (RelativeLayout) rootView.findViewById(R.id.buttonLayout);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "labelMinInvoice";
      TextView labelMinInvoice = (TextView) rootView.findViewById(R.id.labelMinInvoice);
      if (labelMinInvoice == null) {
        break missingId;
      }

      missingId = "labelMinPoints";
      TextView labelMinPoints = (TextView) rootView.findViewById(R.id.labelMinPoints);
      if (labelMinPoints == null) {
        break missingId;
      }

      missingId = "labelRedeemPoints";
      TextView labelRedeemPoints = (TextView) rootView.findViewById(R.id.labelRedeemPoints);
      if (labelRedeemPoints == null) {
        break missingId;
      }

      missingId = "labelRewardType";
      TextView labelRewardType = (TextView) rootView.findViewById(R.id.labelRewardType);
      if (labelRewardType == null) {
        break missingId;
      }

      missingId = "status";
      ImageView status = (ImageView) rootView.findViewById(R.id.status);
      if (status == null) {
        break missingId;
      }

      missingId = "textCouponCode";
      // Typed as AutoCompleteTextView; a plain TextView carrying this id would throw
      // ClassCastException here rather than the missing-view exception.
      AutoCompleteTextView textCouponCode = (AutoCompleteTextView) rootView.findViewById(R.id.text_coupon_code);
      if (textCouponCode == null) {
        break missingId;
      }

      missingId = "textMinInvoice";
      TextView textMinInvoice = (TextView) rootView.findViewById(R.id.textMinInvoice);
      if (textMinInvoice == null) {
        break missingId;
      }

      missingId = "textMinPoints";
      TextView textMinPoints = (TextView) rootView.findViewById(R.id.textMinPoints);
      if (textMinPoints == null) {
        break missingId;
      }

      // If text_name is absent but every earlier view exists, ten lookups succeed and the eleventh
      // ends the block with missingId set to textName; the last four views are then never looked
      // up.
      missingId = "textName";
      TextView textName = (TextView) rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      missingId = "textProductName";
      AutoCompleteTextView textProductName = (AutoCompleteTextView) rootView.findViewById(R.id.text_product_name);
      if (textProductName == null) {
        break missingId;
      }

      missingId = "textRedeemPoints";
      TextView textRedeemPoints = (TextView) rootView.findViewById(R.id.textRedeemPoints);
      if (textRedeemPoints == null) {
        break missingId;
      }

      missingId = "textRewardType";
      TextView textRewardType = (TextView) rootView.findViewById(R.id.textRewardType);
      if (textRewardType == null) {
        break missingId;
      }

      missingId = "txtErrorMsg";
      TextView txtErrorMsg = (TextView) rootView.findViewById(R.id.txtErrorMsg);
      if (txtErrorMsg == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a tree with a different root type throws
      // ClassCastException even after all fifteen children were found.
      return new LoyaltyRewardsRowBinding((RelativeLayout) rootView, btnRedeem, buttonLayout,
          labelMinInvoice, labelMinPoints, labelRedeemPoints, labelRewardType, status,
          textCouponCode, textMinInvoice, textMinPoints, textName, textProductName, textRedeemPoints,
          textRewardType, txtErrorMsg);
    }
    // Reached only through a break, so missingId names exactly one field, the first that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
