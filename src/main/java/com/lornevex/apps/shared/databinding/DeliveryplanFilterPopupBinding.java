/*
 * Holds typed references to the five views of the deliveryplan_filter_popup resource, whose root
 * is a LinearLayout. The inflate methods build the layout and pass its root to bind, and bind can
 * also take a view inflated elsewhere. bind looks up the two date fields, the two buttons and the
 * selection field in order. It builds the binding only if all five are present, and otherwise
 * throws a NullPointerException naming the first missing field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class DeliveryplanFilterPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dateFrom and dateTo are looked up as the Material TextInputEditText class. selectTypeSpinner
   * is typed as a plain EditText, so its lookup accepts any EditText subclass.
   */
  @NonNull
  public final TextInputEditText dateFrom;

  @NonNull
  public final TextInputEditText dateTo;

  @NonNull
  public final Button routeFilterBtn;

  @NonNull
  public final Button salesRepFilterBtn;

  @NonNull
  public final EditText selectTypeSpinner;

  /**
   * Private; instances come only from bind after all five lookups were non-null.
   */
  private DeliveryplanFilterPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dateFrom, @NonNull TextInputEditText dateTo,
      @NonNull Button routeFilterBtn, @NonNull Button salesRepFilterBtn,
      @NonNull EditText selectTypeSpinner) {
    this.rootView = rootView;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.routeFilterBtn = routeFilterBtn;
    this.salesRepFilterBtn = salesRepFilterBtn;
    this.selectTypeSpinner = selectTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryplanFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the parent only supplies layout parameters during inflation.
   * The root is added afterwards only when attachToParent is true, and that case requires a
   * non-null parent.
   */
  @NonNull
  public static DeliveryplanFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deliveryplan_filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a LinearLayout; any other class fails at the final cast after the
   * lookups pass.
   */
  @NonNull
  public static DeliveryplanFilterPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    // Names the lookup in progress. If R.id.routeFilterBtn is absent, for example, dateFrom and
    // dateTo pass and the message ends in routeFilterBtn.
    String missingId;
    missingId: {
      id = R.id.dateFrom;
      missingId = "dateFrom";
      TextInputEditText dateFrom = rootView.findViewById(id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.dateTo;
      missingId = "dateTo";
      TextInputEditText dateTo = rootView.findViewById(id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.routeFilterBtn;
      missingId = "routeFilterBtn";
      Button routeFilterBtn = rootView.findViewById(id);
      if (routeFilterBtn == null) {
        break missingId;
      }

      id = R.id.salesRepFilterBtn;
      missingId = "salesRepFilterBtn";
      Button salesRepFilterBtn = rootView.findViewById(id);
      if (salesRepFilterBtn == null) {
        break missingId;
      }

      id = R.id.selectTypeSpinner;
      missingId = "selectTypeSpinner";
      EditText selectTypeSpinner = rootView.findViewById(id);
      if (selectTypeSpinner == null) {
        break missingId;
      }

      return new DeliveryplanFilterPopupBinding((LinearLayout) rootView, dateFrom, dateTo,
          routeFilterBtn, salesRepFilterBtn, selectTypeSpinner);
    }
    // Reached only through a break, with missingId naming the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
