/*
 * Gives typed access to the twelve child views of the advance layout and to its LinearLayout root.
 * inflate builds the views from the layout resource and calls bind. bind looks up each child by ID
 * in a fixed order and builds the instance only when none is missing; otherwise it throws a
 * NullPointerException naming the first missing field. All twelve lookups are required, so a
 * binding obtained from bind or inflate has no null view fields.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class ActivityAdvanceBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; getRoot returns it and every lookup
   * searches from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText amtEntered;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final RelativeLayout controlButtonLayout;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final Spinner fromCashbook;

  @NonNull
  public final TextView fromCashbookText;

  @NonNull
  public final RecyclerView listStatement;

  @NonNull
  public final EditText paymentDescription;

  @NonNull
  public final TextInputEditText textDate;

  @NonNull
  public final Spinner toCashbook;

  @NonNull
  public final TextView toCashbookText;

  /**
   * Private, so the only way to get an instance is bind, which has already null-checked every
   * argument.
   */
  private ActivityAdvanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText amtEntered, @NonNull Button btnCancel, @NonNull Button btnCheckout,
      @NonNull RelativeLayout controlButtonLayout, @NonNull LinearLayout description,
      @NonNull Spinner fromCashbook, @NonNull TextView fromCashbookText,
      @NonNull RecyclerView listStatement, @NonNull EditText paymentDescription,
      @NonNull TextInputEditText textDate, @NonNull Spinner toCashbook,
      @NonNull TextView toCashbookText) {
    this.rootView = rootView;
    this.amtEntered = amtEntered;
    this.btnCancel = btnCancel;
    this.btnCheckout = btnCheckout;
    this.controlButtonLayout = controlButtonLayout;
    this.description = description;
    this.fromCashbook = fromCashbook;
    this.fromCashbookText = fromCashbookText;
    this.listStatement = listStatement;
    this.paymentDescription = paymentDescription;
    this.textDate = textDate;
    this.toCashbook = toCashbook;
    this.toCashbookText = toCashbookText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller then places getRoot() wherever it is
   * needed.
   */
  @NonNull
  public static ActivityAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the result is the layout's root, not the parent; a
    // non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_advance, parent, false);
    // attachToParent true needs a non-null parent, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvanceBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up; reported if the view is missing.
    String missingId;
    // Setting missingId before each lookup ties every possible break to the field being checked,
    // so the throw names the first view that was not found.
    missingId: {
      missingId = "amtEntered";
      // The local's declared type must match the view class in the layout, or the assignment from
      // findViewById throws ClassCastException; the same holds for every lookup below.
      TextInputEditText amtEntered = rootView.findViewById(R.id.amt_entered);
      if (amtEntered == null) {
        break missingId;
      }

      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnCheckout";
      Button btnCheckout = rootView.findViewById(R.id.btn_checkout);
      if (btnCheckout == null) {
        break missingId;
      }

      missingId = "controlButtonLayout";
      RelativeLayout controlButtonLayout = rootView.findViewById(R.id.control_button_layout);
      if (controlButtonLayout == null) {
        break missingId;
      }

      missingId = "description";
      LinearLayout description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      missingId = "fromCashbook";
      Spinner fromCashbook = rootView.findViewById(R.id.from_cashbook);
      if (fromCashbook == null) {
        break missingId;
      }

      missingId = "fromCashbookText";
      TextView fromCashbookText = rootView.findViewById(R.id.from_cashbook_text);
      if (fromCashbookText == null) {
        break missingId;
      }

      missingId = "listStatement";
      RecyclerView listStatement = rootView.findViewById(R.id.listStatement);
      if (listStatement == null) {
        break missingId;
      }

      missingId = "paymentDescription";
      EditText paymentDescription = rootView.findViewById(R.id.payment_description);
      if (paymentDescription == null) {
        break missingId;
      }

      missingId = "textDate";
      TextInputEditText textDate = rootView.findViewById(R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      missingId = "toCashbook";
      Spinner toCashbook = rootView.findViewById(R.id.to_cashbook);
      if (toCashbook == null) {
        break missingId;
      }

      missingId = "toCashbookText";
      TextView toCashbookText = rootView.findViewById(R.id.to_cashbook_text);
      if (toCashbookText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityAdvanceBinding((LinearLayout) rootView, amtEntered, btnCancel, btnCheckout,
          controlButtonLayout, description, fromCashbook, fromCashbookText, listStatement,
          paymentDescription, textDate, toCashbook, toCashbookText);
    }
    // The message uses the field name: a missing R.id.control_button_layout gives "Missing
    // required view with ID: controlButtonLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
