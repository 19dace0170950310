/*
 * Wraps the inflated checkout layout as a ViewBinding that holds typed references to its root
 * LinearLayout and to eleven child views. Both inflate overloads build the view tree and pass it
 * to bind, which finds each child by resource id and then calls the private constructor. The
 * fields are final, so a binding points at the same views for its whole life. If an expected child
 * is absent, bind throws instead of returning a partial binding.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the same view that was passed to bind; it is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final LinearLayout checkoutLayout;

  @NonNull
  public final RelativeLayout controlButtonLayout;

  @NonNull
  public final LinearLayout creditStatusLayout;

  @NonNull
  public final LinearLayout loyaltyLayout;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final LinearLayout openInvoiceLayout;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityCheckoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCheckout, @NonNull LinearLayout checkoutLayout,
      @NonNull RelativeLayout controlButtonLayout, @NonNull LinearLayout creditStatusLayout,
      @NonNull LinearLayout loyaltyLayout, @NonNull ScrollView mScrollView,
      @NonNull LinearLayout openInvoiceLayout, @NonNull LinearLayout paymentLayout,
      @NonNull LinearLayout rootLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCheckout = btnCheckout;
    this.checkoutLayout = checkoutLayout;
    this.controlButtonLayout = controlButtonLayout;
    this.creditStatusLayout = creditStatusLayout;
    this.loyaltyLayout = loyaltyLayout;
    this.mScrollView = mScrollView;
    this.openInvoiceLayout = openInvoiceLayout;
    this.paymentLayout = paymentLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent and still return the root itself. With true it would return the parent instead,
    // so attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before calling findViewById. A null result breaks out of this
    // labelled block, skips the return and reaches the throw carrying the name of the first view
    // not found. For example, if btn_cancel exists but btn_checkout does not, the message reads
    // "Missing required view with ID: btnCheckout".
    missingId: {
      missingId = "btnCancel";
      Button btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnCheckout";
      Button btnCheckout = (Button) rootView.findViewById(R.id.btn_checkout);
      if (btnCheckout == null) {
        break missingId;
      }

      missingId = "checkoutLayout";
      LinearLayout checkoutLayout = (LinearLayout) rootView.findViewById(R.id.checkout_layout);
      if (checkoutLayout == null) {
        break missingId;
      }

      missingId = "controlButtonLayout";
      RelativeLayout controlButtonLayout = (RelativeLayout) rootView.findViewById(R.id.control_button_layout);
      if (controlButtonLayout == null) {
        break missingId;
      }

      missingId = "creditStatusLayout";
      LinearLayout creditStatusLayout = (LinearLayout) rootView.findViewById(R.id.credit_status_layout);
      if (creditStatusLayout == null) {
        break missingId;
      }

      missingId = "loyaltyLayout";
      LinearLayout loyaltyLayout = (LinearLayout) rootView.findViewById(R.id.loyalty_layout);
      if (loyaltyLayout == null) {
        break missingId;
      }

      missingId = "mScrollView";
      ScrollView mScrollView = (ScrollView) rootView.findViewById(R.id.mScrollView);
      if (mScrollView == null) {
        break missingId;
      }

      missingId = "openInvoiceLayout";
      LinearLayout openInvoiceLayout = (LinearLayout) rootView.findViewById(R.id.open_invoice_layout);
      if (openInvoiceLayout == null) {
        break missingId;
      }

      missingId = "paymentLayout";
      LinearLayout paymentLayout = (LinearLayout) rootView.findViewById(R.id.payment_layout);
      if (paymentLayout == null) {
        break missingId;
      }

      missingId = "rootLayout";
      LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.root_layout);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityCheckoutBinding((LinearLayout) rootView, btnCancel, btnCheckout,
          checkoutLayout, controlButtonLayout, creditStatusLayout, loyaltyLayout, mScrollView,
          openInvoiceLayout, paymentLayout, rootLayout, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
