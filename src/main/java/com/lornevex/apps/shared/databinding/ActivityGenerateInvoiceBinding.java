/*
 * Ties the views of the activity_generate_invoice layout to typed final fields, so callers reach
 * them without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * looks up the nineteen child views by resource ID in a fixed order. It builds the binding only
 * when every one is found. The first absent view stops the lookups and raises a
 * NullPointerException naming it. The fields are set once in the private constructor, so one
 * binding always refers to the views of one tree.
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

public final class ActivityGenerateInvoiceBinding implements ViewBinding {
  /**
   * Top view of the tree, kept private and reached only through getRoot; bind fills it by casting
   * the view it was given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShowOrders;

  @NonNull
  public final Button createTripBtn;

  @NonNull
  public final LinearLayout customerFilter;

  @NonNull
  public final TextInputEditText dateFrom;

  @NonNull
  public final TextInputEditText dateTo;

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
   * Private, so a binding comes only from bind after all nineteen views were found non-null; it
   * only stores the references and does no checks of its own.
   */
  private ActivityGenerateInvoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShowOrders, @NonNull Button createTripBtn,
      @NonNull LinearLayout customerFilter, @NonNull TextInputEditText dateFrom,
      @NonNull TextInputEditText dateTo, @NonNull FrameLayout detailFragmentContainer,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView13,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout mainLayout,
      @NonNull TextView msgText, @NonNull RecyclerView orderedCustomerList,
      @NonNull RelativeLayout relativeLayout8, @NonNull LinearLayout routeFilter,
      @NonNull LinearLayout salesRepFilter, @NonNull TextView textDate,
      @NonNull TextView textcustomer, @NonNull TextView textstatus) {
    this.rootView = rootView;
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

  /**
   * Returns the same view that was given to bind, so after inflate it is the layout's top view
   * whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout parameters for the top view, so the layout's
   * root layout attributes take effect only once the view is added to a container.
   */
  @NonNull
  public static ActivityGenerateInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used so the inflater can build fitting layout parameters for the top
   * view, while attaching is a separate step. A caller passing attachToParent as true must also
   * pass a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityGenerateInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching the view itself, so the view passed on to bind
    // is the layout's top view rather than the parent it would otherwise return.
    View root = inflater.inflate(R.layout.activity_generate_invoice, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the view is already a child of
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these IDs, not only one from inflate, since findViewById
   * searches the view itself and all its descendants. Lookups run in field order, so when dateFrom
   * and dateTo are both absent the message names dateFrom. A found view of the wrong type fails
   * its cast with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityGenerateInvoiceBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; on the first missing one the block is left.
    String missingId;
    missingId: {
      // The stored name is the field name, not the resource name: a layout without
      // R.id.btn_show_orders produces a message ending in btnShowOrders.
      missingId = "btnShowOrders";
      Button btnShowOrders = (Button) rootView.findViewById(R.id.btn_show_orders);
      if (btnShowOrders == null) {
        break missingId;
      }

      missingId = "createTripBtn";
      Button createTripBtn = (Button) rootView.findViewById(R.id.createTripBtn);
      if (createTripBtn == null) {
        break missingId;
      }

      missingId = "customerFilter";
      LinearLayout customerFilter = (LinearLayout) rootView.findViewById(R.id.customer_filter);
      if (customerFilter == null) {
        break missingId;
      }

      missingId = "dateFrom";
      // Both date fields must be Material TextInputEditText views (or subclasses) for these casts
      // to succeed.
      TextInputEditText dateFrom = (TextInputEditText) rootView.findViewById(R.id.dateFrom);
      if (dateFrom == null) {
        break missingId;
      }

      missingId = "dateTo";
      TextInputEditText dateTo = (TextInputEditText) rootView.findViewById(R.id.dateTo);
      if (dateTo == null) {
        break missingId;
      }

      missingId = "detailFragmentContainer";
      FrameLayout detailFragmentContainer =
          (FrameLayout) rootView.findViewById(R.id.detail_fragment_container);
      if (detailFragmentContainer == null) {
        break missingId;
      }

      missingId = "imageView10";
      ImageView imageView10 = (ImageView) rootView.findViewById(R.id.imageView10);
      if (imageView10 == null) {
        break missingId;
      }

      missingId = "imageView11";
      ImageView imageView11 = (ImageView) rootView.findViewById(R.id.imageView11);
      if (imageView11 == null) {
        break missingId;
      }

      missingId = "imageView13";
      ImageView imageView13 = (ImageView) rootView.findViewById(R.id.imageView13);
      if (imageView13 == null) {
        break missingId;
      }

      missingId = "linearLayout3";
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      missingId = "mainLayout";
      LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      missingId = "msgText";
      TextView msgText = (TextView) rootView.findViewById(R.id.msgText);
      if (msgText == null) {
        break missingId;
      }

      missingId = "orderedCustomerList";
      // Only the view itself is bound; bind sets no adapter or layout manager on it, so the caller
      // has to supply both.
      RecyclerView orderedCustomerList =
          (RecyclerView) rootView.findViewById(R.id.orderedCustomerList);
      if (orderedCustomerList == null) {
        break missingId;
      }

      missingId = "relativeLayout8";
      RelativeLayout relativeLayout8 = (RelativeLayout) rootView.findViewById(R.id.relativeLayout8);
      if (relativeLayout8 == null) {
        break missingId;
      }

      missingId = "routeFilter";
      LinearLayout routeFilter = (LinearLayout) rootView.findViewById(R.id.routeFilter);
      if (routeFilter == null) {
        break missingId;
      }

      missingId = "salesRepFilter";
      LinearLayout salesRepFilter = (LinearLayout) rootView.findViewById(R.id.salesRepFilter);
      if (salesRepFilter == null) {
        break missingId;
      }

      missingId = "textDate";
      TextView textDate = (TextView) rootView.findViewById(R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      missingId = "textcustomer";
      TextView textcustomer = (TextView) rootView.findViewById(R.id.textcustomer);
      if (textcustomer == null) {
        break missingId;
      }

      missingId = "textstatus";
      TextView textstatus = (TextView) rootView.findViewById(R.id.textstatus);
      if (textstatus == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast of the top view to
      // RelativeLayout happens here, after every lookup.
      return new ActivityGenerateInvoiceBinding((RelativeLayout) rootView, btnShowOrders,
          createTripBtn, customerFilter, dateFrom, dateTo, detailFragmentContainer, imageView10,
          imageView11, imageView13, linearLayout3, mainLayout, msgText, orderedCustomerList,
          relativeLayout8, routeFilter, salesRepFilter, textDate, textcustomer, textstatus);
    }
    // Reached only through a break, so missingId always holds the first absent name. For example,
    // when only dateTo is missing the message is Missing required view with ID: dateTo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
