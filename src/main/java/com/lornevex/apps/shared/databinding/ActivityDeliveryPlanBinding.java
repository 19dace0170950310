/*
 * Holds the views of one inflated activity_delivery_plan layout as typed, non-null fields: three
 * buttons, two date inputs, filter panels, a list, a frame container and text labels. inflate
 * builds the tree from a LayoutInflater, optionally adds it to a parent, and hands it to bind.
 * bind resolves twenty views in a fixed order and constructs the object only when every one is
 * present. The references are final and set once, so a binding always describes the single tree it
 * came from.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class ActivityDeliveryPlanBinding implements ViewBinding {
  /**
   * The tree passed to bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addtoCurrentTripBtn;

  @NonNull
  public final Button btnShowOrders;

  @NonNull
  public final Button createTripBtn;

  @NonNull
  public final LinearLayout customerFilter;

  /**
   * Typed as the Material Components TextInputEditText. If the layout puts a plain EditText under
   * this ID, bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputEditText dateFrom;

  @NonNull
  public final TextInputEditText dateTo;

  /**
   * Only a FrameLayout reference; nothing here places content in it.
   */
  @NonNull
  public final FrameLayout detailFragmentContainer;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView msgText;

  /**
   * No adapter is set in this class, so the caller wires the list up after binding.
   */
  @NonNull
  public final RecyclerView orderedCustomerList;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final LinearLayout routeFilter;

  @NonNull
  public final LinearLayout salesRepFilter;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textcustomer;

  @NonNull
  public final TextView textstatus;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityDeliveryPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addtoCurrentTripBtn, @NonNull Button btnShowOrders,
      @NonNull Button createTripBtn, @NonNull LinearLayout customerFilter,
      @NonNull TextInputEditText dateFrom, @NonNull TextInputEditText dateTo,
      @NonNull FrameLayout detailFragmentContainer, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView13,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout mainLayout,
      @NonNull TextView msgText, @NonNull RecyclerView orderedCustomerList,
      @NonNull RelativeLayout relativeLayout8, @NonNull LinearLayout routeFilter,
      @NonNull LinearLayout salesRepFilter, @NonNull TextView textDate,
      @NonNull TextView textcustomer, @NonNull TextView textstatus) {
    this.rootView = rootView;
    this.addtoCurrentTripBtn = addtoCurrentTripBtn;
    this.btnShowOrders = btnShowOrders;
    this.createTripBtn = createTripBtn;
    this.customerFilter = customerFilter;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.detailFragmentContainer = detailFragmentContainer;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView13 = imageView13;
    this.linearLayout3 = linearLayout3;
    this.mainLayout = mainLayout;
    this.msgText = msgText;
    this.orderedCustomerList = orderedCustomerList;
    this.relativeLayout8 = relativeLayout8;
    this.routeFilter = routeFilter;
    this.salesRepFilter = salesRepFilter;
    this.textDate = textDate;
    this.textcustomer = textcustomer;
    this.textstatus = textstatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. A non-null parent is still used to build
    // the root's layout params, and attachment happens below only on request.
    View root = inflater.inflate(R.layout.activity_delivery_plan, parent, false);
    // attachToParent true with a null parent fails at addView, so it needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from anywhere, not only from inflate. findViewById searches rootView and its
   * descendants, and if IDs repeat, the first view it returns is the one bound.
   */
  @NonNull
  public static ActivityDeliveryPlanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // Each step records a name, then looks up the view; a null result jumps out of the block and
      // leaves that name for the exception. Example: with addtoCurrentTripBtn present and
      // R.id.btn_show_orders absent, the thrown message ends with "btnShowOrders".
      missingId = "addtoCurrentTripBtn";
      Button addtoCurrentTripBtn = rootView.findViewById(R.id.addtoCurrentTripBtn);
      if (addtoCurrentTripBtn == null) {
        break missingId;
      }

      missingId = "btnShowOrders";
      Button btnShowOrders = rootView.findViewById(R.id.btn_show_orders);
      if (btnShowOrders == null) {
        break missingId;
      }

      missingId = "createTripBtn";
      Button createTripBtn = rootView.findViewById(R.id.createTripBtn);
      if (createTripBtn == null) {
        break missingId;
      }

      missingId = "customerFilter";
      // The reported name follows the field, not the resource, so a missing customer_filter
      // appears as customerFilter.
      LinearLayout customerFilter = rootView.findViewById(R.id.customer_filter);
      if (customerFilter == null) {
        break missingId;
      }

      missingId = "dateFrom";
      TextInputEditText dateFrom = rootView.findViewById(R.id.dateFrom);
      if (dateFrom == null) {
        break missingId;
      }

      missingId = "dateTo";
      TextInputEditText dateTo = rootView.findViewById(R.id.dateTo);
      if (dateTo == null) {
        break missingId;
      }

      missingId = "detailFragmentContainer";
      FrameLayout detailFragmentContainer = rootView.findViewById(R.id.detail_fragment_container);
      if (detailFragmentContainer == null) {
        break missingId;
      }

      missingId = "imageView10";
      ImageView imageView10 = rootView.findViewById(R.id.imageView10);
      if (imageView10 == null) {
        break missingId;
      }

      missingId = "imageView11";
      ImageView imageView11 = rootView.findViewById(R.id.imageView11);
      if (imageView11 == null) {
        break missingId;
      }

      missingId = "imageView13";
      ImageView imageView13 = rootView.findViewById(R.id.imageView13);
      if (imageView13 == null) {
        break missingId;
      }

      missingId = "linearLayout3";
      LinearLayout linearLayout3 = rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      missingId = "mainLayout";
      LinearLayout mainLayout = rootView.findViewById(R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      missingId = "msgText";
      TextView msgText = rootView.findViewById(R.id.msgText);
      if (msgText == null) {
        break missingId;
      }

      missingId = "orderedCustomerList";
      RecyclerView orderedCustomerList = rootView.findViewById(R.id.orderedCustomerList);
      if (orderedCustomerList == null) {
        break missingId;
      }

      missingId = "relativeLayout8";
      RelativeLayout relativeLayout8 = rootView.findViewById(R.id.relativeLayout8);
      if (relativeLayout8 == null) {
        break missingId;
      }

      missingId = "routeFilter";
      LinearLayout routeFilter = rootView.findViewById(R.id.routeFilter);
      if (routeFilter == null) {
        break missingId;
      }

      missingId = "salesRepFilter";
      LinearLayout salesRepFilter = rootView.findViewById(R.id.salesRepFilter);
      if (salesRepFilter == null) {
        break missingId;
      }

      missingId = "textDate";
      TextView textDate = rootView.findViewById(R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      missingId = "textcustomer";
      TextView textcustomer = rootView.findViewById(R.id.textcustomer);
      if (textcustomer == null) {
        break missingId;
      }

      missingId = "textstatus";
      TextView textstatus = rootView.findViewById(R.id.textstatus);
      if (textstatus == null) {
        break missingId;
      }

      // Runs only when all twenty lookups have succeeded. The cast requires the root of the tree
      // to be a RelativeLayout.
      return new ActivityDeliveryPlanBinding((RelativeLayout) rootView, addtoCurrentTripBtn,
          btnShowOrders, createTripBtn, customerFilter, dateFrom, dateTo, detailFragmentContainer,
          imageView10, imageView11, imageView13, linearLayout3, mainLayout, msgText,
          orderedCustomerList, relativeLayout8, routeFilter, salesRepFilter, textDate, textcustomer,
          textstatus);
    }
    // Only a break reaches this line, so missingId always holds the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
