/*
 * Maps the create_trip_in_shipment layout to typed fields: a TextView, a Spinner, a RecyclerView
 * and a LinearLayout, all under a RelativeLayout root. Either inflate overload creates the tree
 * and passes it to bind, which checks each view in turn and constructs the binding only after all
 * four are found.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CreateTripInShipmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final RecyclerView recyclerCustomerList;

  @NonNull
  public final Spinner salesRep;

  @NonNull
  public final TextView title;

  private CreateTripInShipmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout9, @NonNull RecyclerView recyclerCustomerList,
      @NonNull Spinner salesRep, @NonNull TextView title) {
    this.rootView = rootView;
    this.linearLayout9 = linearLayout9;
    this.recyclerCustomerList = recyclerCustomerList;
    this.salesRep = salesRep;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTripInShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTripInShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_trip_in_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTripInShipmentBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "linearLayout9";
      LinearLayout linearLayout9 = rootView.findViewById(R.id.linearLayout9);
      if (linearLayout9 == null) {
        break missingId;
      }

      missingId = "recyclerCustomerList";
      // The recorded name is the camel-case field name, so a missing recycler_customer_list view
      // is reported as "recyclerCustomerList", not by its resource id.
      RecyclerView recyclerCustomerList = rootView.findViewById(R.id.recycler_customer_list);
      if (recyclerCustomerList == null) {
        break missingId;
      }

      missingId = "salesRep";
      Spinner salesRep = rootView.findViewById(R.id.salesRep);
      if (salesRep == null) {
        break missingId;
      }

      missingId = "title";
      // findViewById searches the root and all its descendants, so if more than one view carries
      // R.id.title, only one of them is bound here.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The binding stores the very view objects found above rather than copies, so changes made
      // through these fields show up in the displayed layout.
      return new CreateTripInShipmentBinding((RelativeLayout) rootView, linearLayout9,
          recyclerCustomerList, salesRep, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
