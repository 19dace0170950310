/*
 * Maps the customer_ledger_record_row layout, whose outer view is a RelativeLayout, to typed
 * fields for its eight text views and an inner RelativeLayout. Callers either use an inflate
 * overload, which passes the inflated root to bind, or call bind on an existing row view. bind
 * resolves each view by ID before constructing the instance. The class holds no state beyond these
 * final references, and a missing view makes bind throw a NullPointerException naming the field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * The root is typed RelativeLayout, so bind fails with ClassCastException for a layout whose top
 * view is anything else.
 */
public final class CustomerLedgerRecordRowBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView credit;

  @NonNull
  public final TextView debit;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView documentType;

  /**
   * Found under R.id.ledger_row. findViewById also checks rootView itself, so this equals
   * getRoot() only if the outer layout carries that ID.
   */
  @NonNull
  public final RelativeLayout ledgerRow;

  @NonNull
  public final TextView serialNo;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView txtInvoiceNO;

  /**
   * Receives views in the order bind passes them. Swapping two TextView parameters would still
   * compile but bind fields to the wrong views.
   */
  private CustomerLedgerRecordRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView credit,
      @NonNull TextView debit, @NonNull TextView description, @NonNull TextView documentType,
      @NonNull RelativeLayout ledgerRow, @NonNull TextView serialNo, @NonNull TextView textAmount,
      @NonNull TextView textDate, @NonNull TextView txtInvoiceNO) {
    this.rootView = rootView;
    this.credit = credit;
    this.debit = debit;
    this.description = description;
    this.documentType = documentType;
    this.ledgerRow = ledgerRow;
    this.serialNo = serialNo;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.txtInvoiceNO = txtInvoiceNO;
  }

  /**
   * Returns rootView typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is left detached and gets no layout parameters from a container.
   */
  @NonNull
  public static CustomerLedgerRecordRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerLedgerRecordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false keeps inflate returning the row's own
    // root. Attachment, if wanted, is done separately below.
    View root = inflater.inflate(R.layout.customer_ledger_record_row, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all nine IDs, provided the view itself is a
   * RelativeLayout.
   */
  @NonNull
  public static CustomerLedgerRecordRowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.credit;
      TextView credit = rootView.findViewById(id);
      if (credit == null) {
        missingId = "credit";
        break missingId;
      }

      id = R.id.debit;
      TextView debit = rootView.findViewById(id);
      if (debit == null) {
        missingId = "debit";
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        missingId = "description";
        break missingId;
      }

      id = R.id.documentType;
      TextView documentType = rootView.findViewById(id);
      if (documentType == null) {
        missingId = "documentType";
        break missingId;
      }

      // Unlike the other lookups, this one expects a RelativeLayout under R.id.ledger_row rather
      // than a TextView.
      id = R.id.ledger_row;
      RelativeLayout ledgerRow = rootView.findViewById(id);
      if (ledgerRow == null) {
        missingId = "ledgerRow";
        break missingId;
      }

      id = R.id.serial_no;
      TextView serialNo = rootView.findViewById(id);
      if (serialNo == null) {
        missingId = "serialNo";
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = rootView.findViewById(id);
      if (textAmount == null) {
        missingId = "textAmount";
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        missingId = "textDate";
        break missingId;
      }

      id = R.id.txt_invoiceNO;
      TextView txtInvoiceNO = rootView.findViewById(id);
      if (txtInvoiceNO == null) {
        missingId = "txtInvoiceNO";
        break missingId;
      }

      // Reached only once all nine views were found; the RelativeLayout cast happens here.
      return new CustomerLedgerRecordRowBinding((RelativeLayout) rootView, credit, debit,
          description, documentType, ledgerRow, serialNo, textAmount, textDate, txtInvoiceNO);
    }
    // For example, if text_date is missing the message ends in textDate, and the lookup for
    // txt_invoiceNO is never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
