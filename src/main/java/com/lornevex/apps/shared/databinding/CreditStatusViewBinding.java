/*
 * Holds the views of the credit_status_view layout: a nested RelativeLayout and eight TextViews
 * under a RelativeLayout root. The inflate overloads create the tree from the layout and hand it
 * to bind; bind walks nine ids in a fixed order, stops at the first one it cannot find, and
 * otherwise builds a holder whose public fields are final and non-null.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CreditStatusViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout inside the root, so it is a separate object from rootView even though both
   * have the same type.
   */
  @NonNull
  public final RelativeLayout detailsPanel;

  @NonNull
  public final TextView labelNetBalance;

  /**
   * The field name and its resource id, lable_opening_balance, share this spelling; bind reports
   * it under this name if the view is missing.
   */
  @NonNull
  public final TextView lableOpeningBalance;

  @NonNull
  public final TextView textNetBalance;

  @NonNull
  public final TextView textNewOrders;

  @NonNull
  public final TextView textNewPayments;

  @NonNull
  public final TextView textOpeningBalance;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView21;

  /**
   * Private so that instances come only from bind, which has already rejected every null; the ten
   * parameters are passed in the same order as the field declarations.
   */
  private CreditStatusViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailsPanel, @NonNull TextView labelNetBalance,
      @NonNull TextView lableOpeningBalance, @NonNull TextView textNetBalance,
      @NonNull TextView textNewOrders, @NonNull TextView textNewPayments,
      @NonNull TextView textOpeningBalance, @NonNull TextView textView19,
      @NonNull TextView textView21) {
    this.rootView = rootView;
    this.detailsPanel = detailsPanel;
    this.labelNetBalance = labelNetBalance;
    this.lableOpeningBalance = lableOpeningBalance;
    this.textNetBalance = textNetBalance;
    this.textNewOrders = textNewOrders;
    this.textNewPayments = textNewPayments;
    this.textOpeningBalance = textOpeningBalance;
    this.textView19 = textView19;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false the parent, if given, only supplies layout parameters for the
   * root; when true, the root is added as the parent's last child and parent must be non-null.
   */
  @NonNull
  public static CreditStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditStatusViewBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing view can be reported.
    String missingId;
    // Nine checks guard the return; with a layout that lacks both textNetBalance and textView21,
    // for instance, the exception names textNetBalance, because the lookups stop at the fourth id
    // and textView21 is never searched for.
    missingId: {
      missingId = "detailsPanel";
      RelativeLayout detailsPanel = rootView.findViewById(R.id.detailsPanel);
      if (detailsPanel == null) {
        break missingId;
      }

      missingId = "labelNetBalance";
      TextView labelNetBalance = rootView.findViewById(R.id.label_net_balance);
      if (labelNetBalance == null) {
        break missingId;
      }

      missingId = "lableOpeningBalance";
      TextView lableOpeningBalance = rootView.findViewById(R.id.lable_opening_balance);
      if (lableOpeningBalance == null) {
        break missingId;
      }

      missingId = "textNetBalance";
      TextView textNetBalance = rootView.findViewById(R.id.text_net_balance);
      if (textNetBalance == null) {
        break missingId;
      }

      missingId = "textNewOrders";
      TextView textNewOrders = rootView.findViewById(R.id.text_new_orders);
      if (textNewOrders == null) {
        break missingId;
      }

      missingId = "textNewPayments";
      TextView textNewPayments = rootView.findViewById(R.id.text_new_payments);
      if (textNewPayments == null) {
        break missingId;
      }

      missingId = "textOpeningBalance";
      TextView textOpeningBalance = rootView.findViewById(R.id.text_opening_balance);
      if (textOpeningBalance == null) {
        break missingId;
      }

      missingId = "textView19";
      TextView textView19 = rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        break missingId;
      }

      missingId = "textView21";
      TextView textView21 = rootView.findViewById(R.id.textView21);
      if (textView21 == null) {
        break missingId;
      }

      return new CreditStatusViewBinding((RelativeLayout) rootView, detailsPanel, labelNetBalance,
          lableOpeningBalance, textNetBalance, textNewOrders, textNewPayments, textOpeningBalance,
          textView19, textView21);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
