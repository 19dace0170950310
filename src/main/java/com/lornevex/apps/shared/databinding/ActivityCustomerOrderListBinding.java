/*
 * Holds typed references to the views of the activity_customer_order_list layout under a
 * RelativeLayout root. inflate builds the layout and hands its top view to bind, which finds each
 * required view by id in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityCustomerOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView recyclerCustomerOrderList;

  @NonNull
  public final TextView textNoOrderFound;

  /**
   * Private and reached only through bind, once all three views have been found.
   */
  private ActivityCustomerOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerCustomerOrderList,
      @NonNull TextView textNoOrderFound) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.recyclerCustomerOrderList = recyclerCustomerOrderList;
    this.textNoOrderFound = textNoOrderFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return the layout's own top view instead of the parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_customer_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    // The first failed lookup breaks to the throw below. Reaching the return means all three views
    // exist.
    missingId: {
      id = R.id.linearLayout2;
      missingName = "linearLayout2";
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.recycler_customer_order_list;
      missingName = "recyclerCustomerOrderList";
      RecyclerView recyclerCustomerOrderList = rootView.findViewById(id);
      if (recyclerCustomerOrderList == null) {
        break missingId;
      }

      id = R.id.text_no_order_found;
      missingName = "textNoOrderFound";
      TextView textNoOrderFound = rootView.findViewById(id);
      if (textNoOrderFound == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all ids were
      // found.
      return new ActivityCustomerOrderListBinding((RelativeLayout) rootView, linearLayout2,
          recyclerCustomerOrderList, textNoOrderFound);
    }
    // Example: without R.id.text_no_order_found, the message reads "Missing required view with ID:
    // textNoOrderFound".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
