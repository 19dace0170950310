/*
 * Gives typed access to the fourteen child views of the payment_history_fragment layout: filter
 * containers, icons, labels and a RecyclerView. Both inflate overloads inflate the layout and pass
 * the result to bind. bind looks up each id in the order the fields are declared and stops at the
 * first absent one. A binding is therefore constructed only with every field non-null. The class
 * only locates views; it sets no listeners, text or adapters.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PaymentHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The containers here and below are plain LinearLayouts. Any click handling for them has to be
   * attached by the caller.
   */
  @NonNull
  public final LinearLayout customerFilter;

  @NonNull
  public final LinearLayout filterDate;

  @NonNull
  public final LinearLayout filterType;

  /**
   * The four image views are looked up by their ids as they stand. Numbers 10, 11, 13 and 14 are
   * bound; there is no imageView12 field.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final LinearLayout paymentListLayout;

  @NonNull
  public final LinearLayout paymentMode;

  /**
   * Only located here. No layout manager or adapter is set, so the caller must supply both before
   * the list can show rows.
   */
  @NonNull
  public final RecyclerView recyclerPaymentHistory;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textPaymentType;

  /**
   * Looked up by R.id.textcustomer, the same id used in payment_history_row. The lookup is scoped
   * to this layout's view tree, so the two do not collide.
   */
  @NonNull
  public final TextView textcustomer;

  /**
   * The lowercase id textpaymentmode is separate from text_payment_mode in payment_history_row.
   */
  @NonNull
  public final TextView textpaymentmode;

  /**
   * Stores references only. Callers must use bind to reach it, which guarantees that no argument
   * is null.
   */
  private PaymentHistoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customerFilter, @NonNull LinearLayout filterDate,
      @NonNull LinearLayout filterType, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull LinearLayout paymentListLayout,
      @NonNull LinearLayout paymentMode, @NonNull RecyclerView recyclerPaymentHistory,
      @NonNull TextView textDate, @NonNull TextView textPaymentType,
      @NonNull TextView textcustomer, @NonNull TextView textpaymentmode) {
    this.rootView = rootView;
    this.customerFilter = customerFilter;
    this.filterDate = filterDate;
    this.filterType = filterType;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.paymentListLayout = paymentListLayout;
    this.paymentMode = paymentMode;
    this.recyclerPaymentHistory = recyclerPaymentHistory;
    this.textDate = textDate;
    this.textPaymentType = textPaymentType;
    this.textcustomer = textcustomer;
    this.textpaymentmode = textpaymentmode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer view passed to bind. It is separate from the inner paymentListLayout
    // container.
    return rootView;
  }

  @NonNull
  public static PaymentHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the top element's layout_ attributes are not applied until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. The parent only provides layout params, and attachment happens in
    // the next step.
    View root = inflater.inflate(R.layout.payment_history_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise a
      // NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // Example: if recycler_payment_history is absent, the nine lookups before it pass, missingId
    // is "recyclerPaymentHistory", and the remaining four lookups are skipped.
    missingId: {
      id = R.id.customer_filter;
      missingId = "customerFilter";
      LinearLayout customerFilter = rootView.findViewById(id);
      if (customerFilter == null) {
        break missingId;
      }

      id = R.id.filter_date;
      missingId = "filterDate";
      LinearLayout filterDate = rootView.findViewById(id);
      if (filterDate == null) {
        break missingId;
      }

      id = R.id.filter_type;
      missingId = "filterType";
      LinearLayout filterType = rootView.findViewById(id);
      if (filterType == null) {
        break missingId;
      }

      id = R.id.imageView10;
      missingId = "imageView10";
      ImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      missingId = "imageView11";
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      missingId = "imageView13";
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      missingId = "imageView14";
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.payment_list_layout;
      missingId = "paymentListLayout";
      LinearLayout paymentListLayout = rootView.findViewById(id);
      if (paymentListLayout == null) {
        break missingId;
      }

      id = R.id.payment_mode;
      missingId = "paymentMode";
      LinearLayout paymentMode = rootView.findViewById(id);
      if (paymentMode == null) {
        break missingId;
      }

      id = R.id.recycler_payment_history;
      missingId = "recyclerPaymentHistory";
      RecyclerView recyclerPaymentHistory = rootView.findViewById(id);
      if (recyclerPaymentHistory == null) {
        break missingId;
      }

      id = R.id.text_date;
      missingId = "textDate";
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_payment_type;
      missingId = "textPaymentType";
      TextView textPaymentType = rootView.findViewById(id);
      if (textPaymentType == null) {
        break missingId;
      }

      id = R.id.textcustomer;
      missingId = "textcustomer";
      TextView textcustomer = rootView.findViewById(id);
      if (textcustomer == null) {
        break missingId;
      }

      id = R.id.textpaymentmode;
      missingId = "textpaymentmode";
      TextView textpaymentmode = rootView.findViewById(id);
      if (textpaymentmode == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // top-level view is not a LinearLayout.
      return new PaymentHistoryFragmentBinding((LinearLayout) rootView, customerFilter, filterDate,
          filterType, imageView10, imageView11, imageView13, imageView14, paymentListLayout,
          paymentMode, recyclerPaymentHistory, textDate, textPaymentType, textcustomer,
          textpaymentmode);
    }
    // Reports only the first absent view in lookup order, by its field name, for example "Missing
    // required view with ID: imageView13".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
