/*
 * Gives typed access to the fifteen child views of the payment_history_row layout: a checkbox, two
 * image views and twelve text views. Each inflate call creates a fresh view tree and returns a new
 * binding over it, so two bindings never share views. bind resolves every id in a fixed order and
 * calls the private constructor only when all are found, which keeps every public field non-null.
 * getRoot returns the row's top-level LinearLayout.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PaymentHistoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the id R.id.checkbox with ordercancel_confirm_dialogue. The lookup is limited to the
   * view passed to bind, so only this layout's checkbox is found.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * Bound from the mixed-case id cheque_Date. The exception message uses the field name
   * "chequeDate", not the id.
   */
  @NonNull
  public final TextView chequeDate;

  @NonNull
  public final ImageView deleted;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textDiscAmount;

  @NonNull
  public final TextView textPaymentAmount;

  @NonNull
  public final TextView textPaymentDate;

  @NonNull
  public final TextView textPaymentMode;

  /**
   * Its resource id is the camel-case textPaymentNo, unlike the snake-case ids around it.
   */
  @NonNull
  public final TextView textPaymentNo;

  @NonNull
  public final TextView textPaymentType;

  @NonNull
  public final TextView textReferenceNo;

  /**
   * R.id.text_serial_number is a different id from text_seialno in open_invoice_list, so each
   * layout resolves its own view.
   */
  @NonNull
  public final TextView textSerialNumber;

  @NonNull
  public final TextView textcustomer;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * all fifteen views exist.
   */
  private PaymentHistoryRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView chequeDate, @NonNull ImageView deleted, @NonNull TextView description,
      @NonNull TextView errorMsg, @NonNull ImageView imageStatus,
      @NonNull TextView textDiscAmount, @NonNull TextView textPaymentAmount,
      @NonNull TextView textPaymentDate, @NonNull TextView textPaymentMode,
      @NonNull TextView textPaymentNo, @NonNull TextView textPaymentType,
      @NonNull TextView textReferenceNo, @NonNull TextView textSerialNumber,
      @NonNull TextView textcustomer) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.chequeDate = chequeDate;
    this.deleted = deleted;
    this.description = description;
    this.errorMsg = errorMsg;
    this.imageStatus = imageStatus;
    this.textDiscAmount = textDiscAmount;
    this.textPaymentAmount = textPaymentAmount;
    this.textPaymentDate = textPaymentDate;
    this.textPaymentMode = textPaymentMode;
    this.textPaymentNo = textPaymentNo;
    this.textPaymentType = textPaymentType;
    this.textReferenceNo = textReferenceNo;
    this.textSerialNumber = textSerialNumber;
    this.textcustomer = textcustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, so a binding made from an existing view hands back that same
    // view.
    return rootView;
  }

  @NonNull
  public static PaymentHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The layout_ attributes of the row's top element then yield no
    // layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the intended parent with attachToParent false still gives the row that parent's
    // layout params without adding it.
    View root = inflater.inflate(R.layout.payment_history_row, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true; addView on a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // Lookups follow field order, from checkbox through textcustomer. Example: if deleted and
    // errorMsg are both absent, the first two lookups pass and only "deleted" is reported.
    missingId: {
      id = R.id.checkbox;
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cheque_Date;
      missingId = "chequeDate";
      TextView chequeDate = rootView.findViewById(id);
      if (chequeDate == null) {
        break missingId;
      }

      id = R.id.deleted;
      missingId = "deleted";
      ImageView deleted = rootView.findViewById(id);
      if (deleted == null) {
        break missingId;
      }

      id = R.id.description;
      missingId = "description";
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorMsg;
      missingId = "errorMsg";
      TextView errorMsg = rootView.findViewById(id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      missingId = "imageStatus";
      ImageView imageStatus = rootView.findViewById(id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.text_disc_amount;
      missingId = "textDiscAmount";
      TextView textDiscAmount = rootView.findViewById(id);
      if (textDiscAmount == null) {
        break missingId;
      }

      id = R.id.text_payment_amount;
      missingId = "textPaymentAmount";
      TextView textPaymentAmount = rootView.findViewById(id);
      if (textPaymentAmount == null) {
        break missingId;
      }

      id = R.id.text_payment_date;
      missingId = "textPaymentDate";
      TextView textPaymentDate = rootView.findViewById(id);
      if (textPaymentDate == null) {
        break missingId;
      }

      id = R.id.text_payment_mode;
      missingId = "textPaymentMode";
      TextView textPaymentMode = rootView.findViewById(id);
      if (textPaymentMode == null) {
        break missingId;
      }

      id = R.id.textPaymentNo;
      missingId = "textPaymentNo";
      TextView textPaymentNo = rootView.findViewById(id);
      if (textPaymentNo == null) {
        break missingId;
      }

      id = R.id.text_payment_type;
      missingId = "textPaymentType";
      TextView textPaymentType = rootView.findViewById(id);
      if (textPaymentType == null) {
        break missingId;
      }

      id = R.id.text_reference_no;
      missingId = "textReferenceNo";
      TextView textReferenceNo = rootView.findViewById(id);
      if (textReferenceNo == null) {
        break missingId;
      }

      id = R.id.text_serial_number;
      missingId = "textSerialNumber";
      TextView textSerialNumber = rootView.findViewById(id);
      if (textSerialNumber == null) {
        break missingId;
      }

      id = R.id.textcustomer;
      missingId = "textcustomer";
      TextView textcustomer = rootView.findViewById(id);
      if (textcustomer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null. The cast throws ClassCastException
      // if the row's top-level view is not a LinearLayout.
      return new PaymentHistoryRowBinding((LinearLayout) rootView, checkbox, chequeDate, deleted,
          description, errorMsg, imageStatus, textDiscAmount, textPaymentAmount, textPaymentDate,
          textPaymentMode, textPaymentNo, textPaymentType, textReferenceNo, textSerialNumber,
          textcustomer);
    }
    // The message carries the field name held in missingId, such as "Missing required view with
    // ID: textPaymentNo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
