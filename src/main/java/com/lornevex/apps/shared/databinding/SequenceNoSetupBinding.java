/*
 * Binds the sequence_no_setup form: a ScrollView with OK and cancel buttons, a message TextView
 * and seven EditTexts. The EditTexts hold the next invoice, payment, purchase order, sales order
 * and shipment numbers, plus a prefix and a suffix. inflate builds the tree and delegates to bind,
 * which resolves all ten ids in a fixed order and throws naming the first absent one. The binding
 * only holds references; reading, validating and storing the entered values is left to the caller,
 * which reaches each field directly.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class SequenceNoSetupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * A TextView rather than an EditText, so unlike the seven fields below it is not exposed as
   * editable input.
   */
  @NonNull
  public final TextView textMessage;

  /**
   * Bound whatever its contents; this class does no parsing or checking of the entered number.
   */
  @NonNull
  public final EditText textNextInvoiceNo;

  @NonNull
  public final EditText textNextPaymentNo;

  @NonNull
  public final EditText textNextPurchaseOrderNo;

  @NonNull
  public final EditText textNextSalesOrderNo;

  @NonNull
  public final EditText textNextShipmentNo;

  @NonNull
  public final EditText textPrefix;

  @NonNull
  public final EditText textSuffix;

  private SequenceNoSetupBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextView textMessage, @NonNull EditText textNextInvoiceNo,
      @NonNull EditText textNextPaymentNo, @NonNull EditText textNextPurchaseOrderNo,
      @NonNull EditText textNextSalesOrderNo, @NonNull EditText textNextShipmentNo,
      @NonNull EditText textPrefix, @NonNull EditText textSuffix) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.textMessage = textMessage;
    this.textNextInvoiceNo = textNextInvoiceNo;
    this.textNextPaymentNo = textNextPaymentNo;
    this.textNextPurchaseOrderNo = textNextPurchaseOrderNo;
    this.textNextSalesOrderNo = textNextSalesOrderNo;
    this.textNextShipmentNo = textNextShipmentNo;
    this.textPrefix = textPrefix;
    this.textSuffix = textSuffix;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SequenceNoSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SequenceNoSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's LayoutParams at this step. It gains the ScrollView
    // as a child only through the addView below.
    View root = inflater.inflate(R.layout.sequence_no_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SequenceNoSetupBinding bind(@NonNull View rootView) {
    // Assigned before each lookup. If text_nextPaymentNo were missing, the checks would break
    // there and the message would end in textNextPaymentNo, with the five lookups after it
    // skipped.
    String missingId;
    missing: {
      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missing;
      }

      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missing;
      }

      missingId = "textMessage";
      TextView textMessage = rootView.findViewById(R.id.text_message);
      if (textMessage == null) {
        break missing;
      }

      missingId = "textNextInvoiceNo";
      EditText textNextInvoiceNo = rootView.findViewById(R.id.text_nextInvoiceNo);
      if (textNextInvoiceNo == null) {
        break missing;
      }

      missingId = "textNextPaymentNo";
      EditText textNextPaymentNo = rootView.findViewById(R.id.text_nextPaymentNo);
      if (textNextPaymentNo == null) {
        break missing;
      }

      missingId = "textNextPurchaseOrderNo";
      EditText textNextPurchaseOrderNo = rootView.findViewById(R.id.text_nextPurchaseOrderNo);
      if (textNextPurchaseOrderNo == null) {
        break missing;
      }

      missingId = "textNextSalesOrderNo";
      EditText textNextSalesOrderNo = rootView.findViewById(R.id.text_nextSalesOrderNo);
      if (textNextSalesOrderNo == null) {
        break missing;
      }

      missingId = "textNextShipmentNo";
      EditText textNextShipmentNo = rootView.findViewById(R.id.text_nextShipmentNo);
      if (textNextShipmentNo == null) {
        break missing;
      }

      missingId = "textPrefix";
      EditText textPrefix = rootView.findViewById(R.id.text_prefix);
      if (textPrefix == null) {
        break missing;
      }

      missingId = "textSuffix";
      EditText textSuffix = rootView.findViewById(R.id.text_suffix);
      if (textSuffix == null) {
        break missing;
      }

      // The ScrollView cast requires the bound root to be the layout's top element. Binding the
      // ScrollView's child would find the ids but throw ClassCastException here.
      return new SequenceNoSetupBinding((ScrollView) rootView, btnCancel, btnOk, textMessage,
          textNextInvoiceNo, textNextPaymentNo, textNextPurchaseOrderNo, textNextSalesOrderNo,
          textNextShipmentNo, textPrefix, textSuffix);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
