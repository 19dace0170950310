/*
 * Exposes the input fields of the customer_contact_info_form layout: an AutoCompleteTextView and
 * four Material TextInputEditText fields under a LinearLayout root. Callers obtain an instance
 * from inflate, which inflates the layout and optionally attaches it, or from bind on an already
 * inflated root; both check all five ids before the private constructor runs.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class CustomerContactInfoFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  /**
   * findViewById's generic result is cast to the declared type, so each of these four ids must
   * hold a TextInputEditText; a plain EditText under one of them throws a ClassCastException in
   * bind.
   */
  @NonNull
  public final TextInputEditText textContactEmail;

  @NonNull
  public final TextInputEditText textContactName;

  @NonNull
  public final TextInputEditText textContactNumber;

  @NonNull
  public final TextInputEditText textContactNumber2;

  private CustomerContactInfoFormBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView,
      @NonNull TextInputEditText textContactEmail, @NonNull TextInputEditText textContactName,
      @NonNull TextInputEditText textContactNumber, @NonNull TextInputEditText textContactNumber2) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.textContactEmail = textContactEmail;
    this.textContactName = textContactName;
    this.textContactNumber = textContactNumber;
    this.textContactNumber2 = textContactNumber2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerContactInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout parameters from,
    // and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerContactInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_contact_info_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerContactInfoFormBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing view can be reported.
    String missingId;
    // Checks run from autoCompleteTextView to textContactNumber2; a missing text_contact_number
    // with everything else present yields "Missing required view with ID: textContactNumber".
    missingId: {
      missingId = "autoCompleteTextView";
      AutoCompleteTextView autoCompleteTextView = rootView.findViewById(R.id.autoCompleteTextView);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      missingId = "textContactEmail";
      TextInputEditText textContactEmail = rootView.findViewById(R.id.text_contactEmail);
      if (textContactEmail == null) {
        break missingId;
      }

      missingId = "textContactName";
      TextInputEditText textContactName = rootView.findViewById(R.id.text_contactName);
      if (textContactName == null) {
        break missingId;
      }

      missingId = "textContactNumber";
      TextInputEditText textContactNumber = rootView.findViewById(R.id.text_contact_number);
      if (textContactNumber == null) {
        break missingId;
      }

      missingId = "textContactNumber2";
      TextInputEditText textContactNumber2 = rootView.findViewById(R.id.text_contactNumber2);
      if (textContactNumber2 == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's LinearLayout root; a different
      // root throws a ClassCastException before construction.
      return new CustomerContactInfoFormBinding((LinearLayout) rootView, autoCompleteTextView,
          textContactEmail, textContactName, textContactNumber, textContactNumber2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
