/*
 * Binds the customer-entry form layout, whose root is a LinearLayout, to typed public fields for
 * its buttons, check boxes, spinners, text inputs and a RecyclerView. Both inflate methods end in
 * bind, which looks up every view by id inside the given root in a fixed order. bind then either
 * constructs the binding or throws a NullPointerException naming the first required view it could
 * not find. Only salesRepTitle may be absent, so it is the one field callers must null-check.
 * Every other field is non-null once an instance exists, because the private constructor is
 * reached only from bind.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class AddCustomerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCustomer;

  @NonNull
  public final Button btnContactLines;

  /**
   * Although named like a button, this view is bound as a TextView, so only TextView members are
   * available without a cast.
   */
  @NonNull
  public final TextView btnSelectloc;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox customerBox;

  /**
   * Held only as a reference; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView customerRecycler;

  @NonNull
  public final CheckBox employeeBox;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Null whenever the bound root contains no view with this id. bind does not reject that case, so
   * any access needs a null check.
   */
  @Nullable
  public final TextView salesRepTitle;

  @NonNull
  public final TextView selectRoute;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerPricelist;

  @NonNull
  public final Spinner spinnerRegionName;

  @NonNull
  public final Spinner spinnerRoute;

  @NonNull
  public final Spinner spinnerSalesRep;

  @NonNull
  public final TextInputEditText textAddress1;

  @NonNull
  public final TextInputEditText textAddress2;

  @NonNull
  public final TextInputEditText textCity;

  @NonNull
  public final TextInputEditText textCustomerCode;

  @NonNull
  public final TextInputEditText textCustomerName;

  @NonNull
  public final TextInputEditText textCustomerTaxNumber;

  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final TextInputEditText textMobile1;

  @NonNull
  public final TextInputEditText textPinCode;

  @NonNull
  public final TextInputEditText textPlace;

  @NonNull
  public final CheckBox vendorBox;

  /**
   * Private so that instances come only from bind, after every required lookup has succeeded; the
   * constructor itself performs no checks.
   */
  private AddCustomerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button addCustomer,
      @NonNull Button btnContactLines, @NonNull TextView btnSelectloc, @NonNull Button btnSubmit,
      @NonNull CheckBox customerBox, @NonNull RecyclerView customerRecycler,
      @NonNull CheckBox employeeBox, @NonNull LinearLayout linearLayout,
      @Nullable TextView salesRepTitle, @NonNull TextView selectRoute, @NonNull Spinner spinnerCountry,
      @NonNull Spinner spinnerPricelist, @NonNull Spinner spinnerRegionName,
      @NonNull Spinner spinnerRoute, @NonNull Spinner spinnerSalesRep,
      @NonNull TextInputEditText textAddress1, @NonNull TextInputEditText textAddress2,
      @NonNull TextInputEditText textCity, @NonNull TextInputEditText textCustomerCode,
      @NonNull TextInputEditText textCustomerName,
      @NonNull TextInputEditText textCustomerTaxNumber, @NonNull TextInputEditText textEmail,
      @NonNull TextInputEditText textMobile1, @NonNull TextInputEditText textPinCode,
      @NonNull TextInputEditText textPlace, @NonNull CheckBox vendorBox) {
    this.rootView = rootView;
    this.addCustomer = addCustomer;
    this.btnContactLines = btnContactLines;
    this.btnSelectloc = btnSelectloc;
    this.btnSubmit = btnSubmit;
    this.customerBox = customerBox;
    this.customerRecycler = customerRecycler;
    this.employeeBox = employeeBox;
    this.linearLayout = linearLayout;
    this.salesRepTitle = salesRepTitle;
    this.selectRoute = selectRoute;
    this.spinnerCountry = spinnerCountry;
    this.spinnerPricelist = spinnerPricelist;
    this.spinnerRegionName = spinnerRegionName;
    this.spinnerRoute = spinnerRoute;
    this.spinnerSalesRep = spinnerSalesRep;
    this.textAddress1 = textAddress1;
    this.textAddress2 = textAddress2;
    this.textCity = textCity;
    this.textCustomerCode = textCustomerCode;
    this.textCustomerName = textCustomerName;
    this.textCustomerTaxNumber = textCustomerTaxNumber;
    this.textEmail = textEmail;
    this.textMobile1 = textMobile1;
    this.textPinCode = textPinCode;
    this.textPlace = textPlace;
    this.vendorBox = vendorBox;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root receives no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is fixed to false.
    // Attachment happens below instead, which keeps the inflated root, rather than the parent, as
    // the value passed to bind. Passing attachToParent as true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.add_customer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCustomerLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    // The labeled block lets any failed lookup break straight to the throw after it, skipping the
    // remaining lookups. The only normal exit from the block is the return at its end.
    missingId: {
      id = R.id.add_customer;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type on assignment. A view with this id but a different class therefore throws
      // ClassCastException rather than being reported as missing.
      Button addCustomer = rootView.findViewById(id);
      if (addCustomer == null) {
        missingId = "addCustomer";
        break missingId;
      }

      id = R.id.btn_contact_lines;
      Button btnContactLines = rootView.findViewById(id);
      if (btnContactLines == null) {
        missingId = "btnContactLines";
        break missingId;
      }

      id = R.id.btn_selectloc;
      TextView btnSelectloc = rootView.findViewById(id);
      if (btnSelectloc == null) {
        missingId = "btnSelectloc";
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        missingId = "btnSubmit";
        break missingId;
      }

      id = R.id.customerBox;
      CheckBox customerBox = rootView.findViewById(id);
      if (customerBox == null) {
        missingId = "customerBox";
        break missingId;
      }

      id = R.id.customer_recycler;
      RecyclerView customerRecycler = rootView.findViewById(id);
      if (customerRecycler == null) {
        missingId = "customerRecycler";
        break missingId;
      }

      id = R.id.employeeBox;
      CheckBox employeeBox = rootView.findViewById(id);
      if (employeeBox == null) {
        missingId = "employeeBox";
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        missingId = "linearLayout";
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.salesRepTitle;
      // No null check follows, so a null result is passed through to the constructor and the
      // binding still succeeds.
      TextView salesRepTitle = rootView.findViewById(id);

      id = R.id.select_route;
      TextView selectRoute = rootView.findViewById(id);
      if (selectRoute == null) {
        missingId = "selectRoute";
        break missingId;
      }

      id = R.id.spinner_country;
      Spinner spinnerCountry = rootView.findViewById(id);
      if (spinnerCountry == null) {
        missingId = "spinnerCountry";
        break missingId;
      }

      id = R.id.spinner_pricelist;
      Spinner spinnerPricelist = rootView.findViewById(id);
      if (spinnerPricelist == null) {
        missingId = "spinnerPricelist";
        break missingId;
      }

      id = R.id.spinner_regionName;
      Spinner spinnerRegionName = rootView.findViewById(id);
      if (spinnerRegionName == null) {
        missingId = "spinnerRegionName";
        break missingId;
      }

      id = R.id.spinner_route;
      Spinner spinnerRoute = rootView.findViewById(id);
      if (spinnerRoute == null) {
        missingId = "spinnerRoute";
        break missingId;
      }

      id = R.id.spinner_salesRep;
      Spinner spinnerSalesRep = rootView.findViewById(id);
      if (spinnerSalesRep == null) {
        missingId = "spinnerSalesRep";
        break missingId;
      }

      id = R.id.text_address1;
      TextInputEditText textAddress1 = rootView.findViewById(id);
      if (textAddress1 == null) {
        missingId = "textAddress1";
        break missingId;
      }

      id = R.id.text_address2;
      TextInputEditText textAddress2 = rootView.findViewById(id);
      if (textAddress2 == null) {
        missingId = "textAddress2";
        break missingId;
      }

      id = R.id.text_city;
      TextInputEditText textCity = rootView.findViewById(id);
      if (textCity == null) {
        missingId = "textCity";
        break missingId;
      }

      id = R.id.text_customerCode;
      TextInputEditText textCustomerCode = rootView.findViewById(id);
      if (textCustomerCode == null) {
        missingId = "textCustomerCode";
        break missingId;
      }

      id = R.id.text_customerName;
      TextInputEditText textCustomerName = rootView.findViewById(id);
      if (textCustomerName == null) {
        missingId = "textCustomerName";
        break missingId;
      }

      id = R.id.textCustomerTaxNumber;
      TextInputEditText textCustomerTaxNumber = rootView.findViewById(id);
      if (textCustomerTaxNumber == null) {
        missingId = "textCustomerTaxNumber";
        break missingId;
      }

      id = R.id.text_email;
      TextInputEditText textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        missingId = "textEmail";
        break missingId;
      }

      id = R.id.text_mobile1;
      TextInputEditText textMobile1 = rootView.findViewById(id);
      if (textMobile1 == null) {
        missingId = "textMobile1";
        break missingId;
      }

      id = R.id.text_pinCode;
      TextInputEditText textPinCode = rootView.findViewById(id);
      if (textPinCode == null) {
        missingId = "textPinCode";
        break missingId;
      }

      id = R.id.text_place;
      TextInputEditText textPlace = rootView.findViewById(id);
      if (textPlace == null) {
        missingId = "textPlace";
        break missingId;
      }

      id = R.id.vendorBox;
      CheckBox vendorBox = rootView.findViewById(id);
      if (vendorBox == null) {
        missingId = "vendorBox";
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many neighbours share
      // a type (several Spinners, CheckBoxes and TextInputEditTexts), so swapping two would still
      // compile but store each view in the other's field. The cast also requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new AddCustomerLayoutBinding((LinearLayout) rootView, addCustomer, btnContactLines,
          btnSelectloc, btnSubmit, customerBox, customerRecycler, employeeBox, linearLayout,
          salesRepTitle, selectRoute, spinnerCountry, spinnerPricelist, spinnerRegionName,
          spinnerRoute, spinnerSalesRep, textAddress1, textAddress2, textCity, textCustomerCode,
          textCustomerName, textCustomerTaxNumber, textEmail, textMobile1, textPinCode, textPlace,
          vendorBox);
    }
    // missingId is assigned before every break, so it is always set here. For example, if a layout
    // lacks both spinner_route and text_email, the spinnerRoute check runs first and the message
    // reads "Missing required view with ID: spinnerRoute".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
