/*
 * Holds typed references to the views of the customer_contacts layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind finds twelve child views by ID and then calls the private constructor, and it can also be
 * called directly on a view inflated elsewhere. An instance keeps only these final references, so
 * every field is fixed once bind succeeds. If any expected view is absent, no instance is created
 * and a NullPointerException names the missing field.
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

/**
 * Instances come only from bind, because the constructor is private. The outer view must be a
 * LinearLayout, since bind casts it to one.
 */
public final class CustomerContactsBinding implements ViewBinding {
  /**
   * The outer view handed to bind and returned by getRoot. It is not looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customerEdit;

  @NonNull
  public final ImageView customerMap;

  @NonNull
  public final TextView flatdiscount;

  @NonNull
  public final ImageView imageView9;

  /**
   * Looked up from R.id.loaction_details; the field name keeps that spelling.
   */
  @NonNull
  public final TextView loactionDetails;

  @NonNull
  public final TextView noCustomerDetails;

  /**
   * Found under R.id.recycler_contacts. bind only looks it up and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final TextView taxId;

  @NonNull
  public final TextView textAddres;

  @NonNull
  public final TextView textCustomer;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textPhone;

  private CustomerContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView customerEdit,
      @NonNull ImageView customerMap, @NonNull TextView flatdiscount,
      @NonNull ImageView imageView9, @NonNull TextView loactionDetails,
      @NonNull TextView noCustomerDetails, @NonNull RecyclerView recyclerContacts,
      @NonNull TextView taxId, @NonNull TextView textAddres, @NonNull TextView textCustomer,
      @NonNull TextView textEmail, @NonNull TextView textPhone) {
    this.rootView = rootView;
    this.customerEdit = customerEdit;
    this.customerMap = customerMap;
    this.flatdiscount = flatdiscount;
    this.imageView9 = imageView9;
    this.loactionDetails = loactionDetails;
    this.noCustomerDetails = noCustomerDetails;
    this.recyclerContacts = recyclerContacts;
    this.taxId = taxId;
    this.textAddres = textAddres;
    this.textCustomer = textCustomer;
    this.textEmail = textEmail;
    this.textPhone = textPhone;
  }

  /**
   * Returns the exact view given to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout parameters for the root,
   * so the root's layout_ attributes are dropped and the view stays detached.
   */
  @NonNull
  public static CustomerContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attachment. The parent still supplies layout parameters
    // for the root, and inflate then returns the layout's own root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.customer_contacts, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of customer_contacts. Any other View type fails
   * with ClassCastException at the final cast, after all twelve lookups succeed.
   */
  @NonNull
  public static CustomerContactsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Each failed lookup uses break to jump past the return to the throw with missingId set. The
    // block can only be left by that break or by its closing return.
    missingId: {
      id = R.id.customer_edit;
      // findViewById searches rootView and all its descendants, so a view with this ID nested at
      // any depth satisfies the lookup.
      ImageView customerEdit = rootView.findViewById(id);
      if (customerEdit == null) {
        missingId = "customerEdit";
        break missingId;
      }

      id = R.id.customer_map;
      ImageView customerMap = rootView.findViewById(id);
      if (customerMap == null) {
        missingId = "customerMap";
        break missingId;
      }

      id = R.id.flatdiscount;
      TextView flatdiscount = rootView.findViewById(id);
      if (flatdiscount == null) {
        missingId = "flatdiscount";
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        missingId = "imageView9";
        break missingId;
      }

      id = R.id.loaction_details;
      TextView loactionDetails = rootView.findViewById(id);
      if (loactionDetails == null) {
        missingId = "loactionDetails";
        break missingId;
      }

      id = R.id.noCustomerDetails;
      TextView noCustomerDetails = rootView.findViewById(id);
      if (noCustomerDetails == null) {
        missingId = "noCustomerDetails";
        break missingId;
      }

      id = R.id.recycler_contacts;
      RecyclerView recyclerContacts = rootView.findViewById(id);
      if (recyclerContacts == null) {
        missingId = "recyclerContacts";
        break missingId;
      }

      id = R.id.tax_id;
      TextView taxId = rootView.findViewById(id);
      if (taxId == null) {
        missingId = "taxId";
        break missingId;
      }

      id = R.id.textAddres;
      TextView textAddres = rootView.findViewById(id);
      if (textAddres == null) {
        missingId = "textAddres";
        break missingId;
      }

      id = R.id.text_customer;
      TextView textCustomer = rootView.findViewById(id);
      if (textCustomer == null) {
        missingId = "textCustomer";
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        missingId = "textEmail";
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        missingId = "textPhone";
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast to LinearLayout is the
      // last step.
      return new CustomerContactsBinding((LinearLayout) rootView, customerEdit, customerMap,
          flatdiscount, imageView9, loactionDetails, noCustomerDetails, recyclerContacts, taxId,
          textAddres, textCustomer, textEmail, textPhone);
    }
    // For example, if text_email is absent the message reads "Missing required view with ID:
    // textEmail". If customer_map and tax_id are both absent, only customerMap is named, because
    // the block is left at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
