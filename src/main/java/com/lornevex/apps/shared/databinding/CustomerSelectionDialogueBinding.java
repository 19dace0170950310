/*
 * Gives typed access to the six child views of a customer selection layout whose top view is a
 * RelativeLayout: a button, an autocomplete text box, a spinner, a LinearLayout, a text view and a
 * RecyclerView. Both inflate overloads finish in bind, which finds each child by ID in declaration
 * order. bind builds the binding only when all six exist; otherwise it throws, naming the first
 * missing field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CustomerSelectionDialogueBinding implements ViewBinding {
  /**
   * Returned by getRoot with its RelativeLayout type; bind casts the passed view to
   * RelativeLayout, so a LinearLayout or other root throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addnewCustomer;

  @NonNull
  public final AutoCompleteTextView editCustomerSearchBox;

  @NonNull
  public final Spinner filterCustomer;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView noCustomer;

  @NonNull
  public final RecyclerView recyclerCustomerList;

  private CustomerSelectionDialogueBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addnewCustomer, @NonNull AutoCompleteTextView editCustomerSearchBox,
      @NonNull Spinner filterCustomer, @NonNull LinearLayout linearLayout9,
      @NonNull TextView noCustomer, @NonNull RecyclerView recyclerCustomerList) {
    this.rootView = rootView;
    this.addnewCustomer = addnewCustomer;
    this.editCustomerSearchBox = editCustomerSearchBox;
    this.filterCustomer = filterCustomer;
    this.linearLayout9 = linearLayout9;
    this.noCustomer = noCustomer;
    this.recyclerCustomerList = recyclerCustomerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the inflater cannot derive layout params for the root from a container.
   */
  @NonNull
  public static CustomerSelectionDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerSelectionDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which bind
    // needs; the parent, when given, only shapes layout params before the manual addView below.
    View root = inflater.inflate(R.layout.customer_selection_dialogue, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerSelectionDialogueBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      id = R.id.addnewCustomer;
      missingId = "addnewCustomer";
      Button addnewCustomer = rootView.findViewById(id);
      if (addnewCustomer == null) {
        break missingId;
      }

      id = R.id.edit_customer_search_box;
      missingId = "editCustomerSearchBox";
      AutoCompleteTextView editCustomerSearchBox = rootView.findViewById(id);
      if (editCustomerSearchBox == null) {
        break missingId;
      }

      id = R.id.filterCustomer;
      missingId = "filterCustomer";
      Spinner filterCustomer = rootView.findViewById(id);
      if (filterCustomer == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      missingId = "linearLayout9";
      LinearLayout linearLayout9 = rootView.findViewById(id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.noCustomer;
      missingId = "noCustomer";
      TextView noCustomer = rootView.findViewById(id);
      if (noCustomer == null) {
        break missingId;
      }

      // The lookup type is the androidx RecyclerView, so the view inflated for
      // recycler_customer_list must be of that class or the assignment throws ClassCastException.
      id = R.id.recycler_customer_list;
      missingId = "recyclerCustomerList";
      RecyclerView recyclerCustomerList = rootView.findViewById(id);
      if (recyclerCustomerList == null) {
        break missingId;
      }

      return new CustomerSelectionDialogueBinding((RelativeLayout) rootView, addnewCustomer,
          editCustomerSearchBox, filterCustomer, linearLayout9, noCustomer, recyclerCustomerList);
    }
    // Example: if filterCustomer is missing, addnewCustomer and editCustomerSearchBox pass, the
    // break leaves missingId as filterCustomer, and the message names that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
