/*
 * Wraps the inflated customer details layout as a ViewBinding over a LinearLayout root with five
 * child views: a search box, a list, an icon, a label and an inner LinearLayout. inflate builds
 * the tree and delegates to bind, which resolves each child by id. bind constructs the binding
 * only when all five children are present; otherwise it throws a NullPointerException that names
 * the missing one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityCustomerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView editSearchBox;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final RecyclerView listCustomer;

  @NonNull
  public final ImageView routeIcon;

  @NonNull
  public final TextView routeName;

  private ActivityCustomerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView editSearchBox, @NonNull LinearLayout linearLayout9,
      @NonNull RecyclerView listCustomer, @NonNull ImageView routeIcon,
      @NonNull TextView routeName) {
    this.rootView = rootView;
    this.editSearchBox = editSearchBox;
    this.linearLayout9 = linearLayout9;
    this.listCustomer = listCustomer;
    this.routeIcon = routeIcon;
    this.routeName = routeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, is used here only for the root's layout params. Adding the root to it
    // happens separately, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_customer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailsBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The lookups run in the order editSearchBox, linearLayout9, listCustomer, routeIcon,
    // routeName. A layout lacking both route_icon and routeName reports only "routeIcon", because
    // the block is left at the first null.
    missingId: {
      missingId = "editSearchBox";
      AutoCompleteTextView editSearchBox = (AutoCompleteTextView) rootView.findViewById(R.id.edit_search_box);
      if (editSearchBox == null) {
        break missingId;
      }

      missingId = "linearLayout9";
      LinearLayout linearLayout9 = (LinearLayout) rootView.findViewById(R.id.linearLayout9);
      if (linearLayout9 == null) {
        break missingId;
      }

      missingId = "listCustomer";
      RecyclerView listCustomer = (RecyclerView) rootView.findViewById(R.id.listCustomer);
      if (listCustomer == null) {
        break missingId;
      }

      missingId = "routeIcon";
      ImageView routeIcon = (ImageView) rootView.findViewById(R.id.route_icon);
      if (routeIcon == null) {
        break missingId;
      }

      missingId = "routeName";
      TextView routeName = (TextView) rootView.findViewById(R.id.routeName);
      if (routeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityCustomerDetailsBinding((LinearLayout) rootView, editSearchBox,
          linearLayout9, listCustomer, routeIcon, routeName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
