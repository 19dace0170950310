/*
 * Gives typed access to the four inputs of the payment_dialog layout: two EditTexts and two
 * TextInputLayout wrappers. Callers inflate through either overload, and both delegate to bind.
 * bind checks each id in turn and returns a binding only when all four are present, so the public
 * fields are never null. getRoot exposes the top-level LinearLayout.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;

public final class PaymentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editDiscountAmount;

  @NonNull
  public final EditText editDiscountPercent;

  /**
   * This is the TextInputLayout wrapper, not the text field itself. Typed text is reached through
   * its getEditText(), and errors or hints are set on the wrapper.
   */
  @NonNull
  public final TextInputLayout textPaymentAmount;

  /**
   * Like textPaymentAmount, this holds a wrapper around its field, not the EditText.
   */
  @NonNull
  public final TextInputLayout textPosPercentDiscount;

  private PaymentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editDiscountAmount, @NonNull EditText editDiscountPercent,
      @NonNull TextInputLayout textPaymentAmount,
      @NonNull TextInputLayout textPosPercentDiscount) {
    this.rootView = rootView;
    this.editDiscountAmount = editDiscountAmount;
    this.editDiscountPercent = editDiscountPercent;
    this.textPaymentAmount = textPaymentAmount;
    this.textPosPercentDiscount = textPosPercentDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params from the layout's top element are dropped until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params because attachToRoot is false. Attachment
    // happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // Example: if edit_discount_percent is absent, the first lookup passes, missingId becomes
    // "editDiscountPercent", and the block is abandoned before the TextInputLayout lookups run.
    missingId: {
      id = R.id.edit_discount_amount;
      missingId = "editDiscountAmount";
      EditText editDiscountAmount = rootView.findViewById(id);
      if (editDiscountAmount == null) {
        break missingId;
      }

      id = R.id.edit_discount_percent;
      missingId = "editDiscountPercent";
      EditText editDiscountPercent = rootView.findViewById(id);
      if (editDiscountPercent == null) {
        break missingId;
      }

      id = R.id.text_payment_amount;
      missingId = "textPaymentAmount";
      TextInputLayout textPaymentAmount = rootView.findViewById(id);
      if (textPaymentAmount == null) {
        break missingId;
      }

      id = R.id.text_pos_percent_discount;
      missingId = "textPosPercentDiscount";
      TextInputLayout textPosPercentDiscount = rootView.findViewById(id);
      if (textPosPercentDiscount == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new PaymentDialogBinding((LinearLayout) rootView, editDiscountAmount,
          editDiscountPercent, textPaymentAmount, textPosPercentDiscount);
    }
    // The exception names the field, not the resource id, for example "Missing required view with
    // ID: textPosPercentDiscount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
