/*
 * Wraps the inflated customer layout as a ViewBinding with a RelativeLayout root and ten typed
 * child views, among them an AutoCompleteTextView, a RecyclerView and several TextViews. Both
 * inflate overloads build the view tree and pass it to bind, which resolves every child by id and
 * only then calls the private constructor. A missing child makes bind throw a NullPointerException
 * that names it, so callers never get a binding with null fields.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityCustomerBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, typed as RelativeLayout so that getRoot can return it
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bootomSheet;

  @NonNull
  public final AutoCompleteTextView ediCustomer;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView recyclerCustomer;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView textNoData;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  private ActivityCustomerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bootomSheet, @NonNull AutoCompleteTextView ediCustomer,
      @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerCustomer,
      @NonNull LinearLayout searchLayout, @NonNull TextView textNoData,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.bootomSheet = bootomSheet;
    this.ediCustomer = ediCustomer;
    this.linearLayout2 = linearLayout2;
    this.recyclerCustomer = recyclerCustomer;
    this.searchLayout = searchLayout;
    this.textNoData = textNoData;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the returned root carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the inflated root, not parent, is what
    // reaches bind. Parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_customer, parent, false);
    // When attachToParent is true, parent must be non-null, because the call below dereferences
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order and stop at the first null. For example, if recycler_customer is
    // absent, the three lookups before it succeed and missingId is left as "recyclerCustomer". The
    // throw below then reports that name without checking the later views.
    missingId: {
      missingId = "bootomSheet";
      RelativeLayout bootomSheet = (RelativeLayout) rootView.findViewById(R.id.bootom_sheet);
      if (bootomSheet == null) {
        break missingId;
      }

      missingId = "ediCustomer";
      AutoCompleteTextView ediCustomer = (AutoCompleteTextView) rootView.findViewById(R.id.ediCustomer);
      if (ediCustomer == null) {
        break missingId;
      }

      missingId = "linearLayout2";
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      missingId = "recyclerCustomer";
      RecyclerView recyclerCustomer = (RecyclerView) rootView.findViewById(R.id.recycler_customer);
      if (recyclerCustomer == null) {
        break missingId;
      }

      missingId = "searchLayout";
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(R.id.searchLayout);
      if (searchLayout == null) {
        break missingId;
      }

      missingId = "textNoData";
      TextView textNoData = (TextView) rootView.findViewById(R.id.text_no_data);
      if (textNoData == null) {
        break missingId;
      }

      missingId = "textView13";
      TextView textView13 = (TextView) rootView.findViewById(R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      missingId = "textView14";
      TextView textView14 = (TextView) rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      missingId = "textView15";
      TextView textView15 = (TextView) rootView.findViewById(R.id.textView15);
      if (textView15 == null) {
        break missingId;
      }

      missingId = "textView16";
      TextView textView16 = (TextView) rootView.findViewById(R.id.textView16);
      if (textView16 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The cast demands a RelativeLayout root
      // and throws ClassCastException otherwise.
      return new ActivityCustomerBinding((RelativeLayout) rootView, bootomSheet, ediCustomer,
          linearLayout2, recyclerCustomer, searchLayout, textNoData, textView13, textView14,
          textView15, textView16);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
