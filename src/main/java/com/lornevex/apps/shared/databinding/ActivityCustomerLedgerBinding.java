/*
 * Holds typed references to the views of the activity_customer_ledger layout, whose top view must
 * be a RelativeLayout. Both inflate variants inflate that layout and hand its top view to bind.
 * bind looks up each required id under that view in a fixed order, and only when all are found
 * does it pass them to the private constructor. The first id that is not found stops the lookups
 * and raises a NullPointerException naming its field. The finished binding never changes, because
 * every field is final and set once, so callers read views from it instead of calling findViewById
 * themselves.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityCustomerLedgerBinding implements ViewBinding {
  /**
   * The view that bind received. It stays private and is exposed through getRoot, already narrowed
   * to RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Matched by id under the root. findViewById also checks the view it is called on, so this can
   * be the root itself if the root carries R.id.activity_document.
   */
  @NonNull
  public final RelativeLayout activityDocument;

  /**
   * Non-null once the binding exists, because bind throws before construction if R.id.bootom_sheet
   * is absent; the same holds for every public field.
   */
  @NonNull
  public final LinearLayout bootomSheet;

  @NonNull
  public final LinearLayout closingBalancepanel;

  @NonNull
  public final TextView credit;

  @NonNull
  public final LinearLayout customerFilter;

  @NonNull
  public final LinearLayout dateFrom;

  @NonNull
  public final LinearLayout dateTo;

  @NonNull
  public final TextView debit;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout detailsPanel;

  @NonNull
  public final LinearLayout detailsPanel2;

  /**
   * The ImageView fields are matched only by id and type; bind does not touch their drawables,
   * visibility or listeners.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView lableClosingBalance;

  @NonNull
  public final TextView lableOpeningBalance;

  @NonNull
  public final TextView lableOpeningBalance2;

  @NonNull
  public final LinearLayout layoutLedgerlist;

  @NonNull
  public final RelativeLayout layoutfull;

  @NonNull
  public final RelativeLayout ledgerRow;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * bind only checks that this view is present. No adapter or layout manager is set on it anywhere
   * in this class.
   */
  @NonNull
  public final RecyclerView recyclerLedgerHistorylist;

  @NonNull
  public final RecyclerView recyclerLedgerList;

  @NonNull
  public final TextView serialNo;

  /**
   * Declared as LinearLayout, so the view with id submit must be a LinearLayout or a subclass;
   * otherwise bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout submit;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textClosingBalance;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDateFrom;

  @NonNull
  public final TextView textDateTo;

  /**
   * Typed Button, so R.id.text_next must resolve to a Button or a subclass for bind to succeed.
   */
  @NonNull
  public final Button textNext;

  @NonNull
  public final TextView textNoRecord;

  @NonNull
  public final TextView textOpeningBalance;

  @NonNull
  public final TextView textOpeningBalance2;

  /**
   * Like textNext, this must be a Button or a subclass in the layout, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button textShowHistory;

  @NonNull
  public final TextView textcustomer;

  @NonNull
  public final TextView txtInvoiceNO;

  /**
   * Called only from bind, after every view has been checked non-null. Many parameters share a
   * type, so the argument order in that call must match this list; a swapped pair would still
   * compile and bind the wrong view.
   */
  private ActivityCustomerLedgerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDocument, @NonNull LinearLayout bootomSheet,
      @NonNull LinearLayout closingBalancepanel, @NonNull TextView credit,
      @NonNull LinearLayout customerFilter, @NonNull LinearLayout dateFrom,
      @NonNull LinearLayout dateTo, @NonNull TextView debit, @NonNull TextView description,
      @NonNull LinearLayout detailsPanel, @NonNull LinearLayout detailsPanel2,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull TextView lableClosingBalance,
      @NonNull TextView lableOpeningBalance, @NonNull TextView lableOpeningBalance2,
      @NonNull LinearLayout layoutLedgerlist, @NonNull RelativeLayout layoutfull,
      @NonNull RelativeLayout ledgerRow, @NonNull LinearLayout linearLayout3,
      @NonNull RecyclerView recyclerLedgerHistorylist, @NonNull RecyclerView recyclerLedgerList,
      @NonNull TextView serialNo, @NonNull LinearLayout submit, @NonNull TextView textAmount,
      @NonNull TextView textClosingBalance, @NonNull TextView textDate,
      @NonNull TextView textDateFrom, @NonNull TextView textDateTo, @NonNull Button textNext,
      @NonNull TextView textNoRecord, @NonNull TextView textOpeningBalance,
      @NonNull TextView textOpeningBalance2, @NonNull Button textShowHistory,
      @NonNull TextView textcustomer, @NonNull TextView txtInvoiceNO) {
    // Plain stores with no copying or checks, since bind has already validated every argument.
    this.rootView = rootView;
    this.activityDocument = activityDocument;
    this.bootomSheet = bootomSheet;
    this.closingBalancepanel = closingBalancepanel;
    this.credit = credit;
    this.customerFilter = customerFilter;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.debit = debit;
    this.description = description;
    this.detailsPanel = detailsPanel;
    this.detailsPanel2 = detailsPanel2;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.lableClosingBalance = lableClosingBalance;
    this.lableOpeningBalance = lableOpeningBalance;
    this.lableOpeningBalance2 = lableOpeningBalance2;
    this.layoutLedgerlist = layoutLedgerlist;
    this.layoutfull = layoutfull;
    this.ledgerRow = ledgerRow;
    this.linearLayout3 = linearLayout3;
    this.recyclerLedgerHistorylist = recyclerLedgerHistorylist;
    this.recyclerLedgerList = recyclerLedgerList;
    this.serialNo = serialNo;
    this.submit = submit;
    this.textAmount = textAmount;
    this.textClosingBalance = textClosingBalance;
    this.textDate = textDate;
    this.textDateFrom = textDateFrom;
    this.textDateTo = textDateTo;
    this.textNext = textNext;
    this.textNoRecord = textNoRecord;
    this.textOpeningBalance = textOpeningBalance;
    this.textOpeningBalance2 = textOpeningBalance2;
    this.textShowHistory = textShowHistory;
    this.textcustomer = textcustomer;
    this.txtInvoiceNO = txtInvoiceNO;
  }

  /**
   * Returns exactly the view given to bind; after inflate this is the layout's top view, never the
   * parent passed in.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's top view get no
   * LayoutParams until the caller adds it to some parent.
   */
  @NonNull
  public static ActivityCustomerLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own top view rather than
   * the parent, while a non-null parent is still used to build that view's LayoutParams. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityCustomerLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so a missing id throws only after parent already
    // holds the new view.
    return bind(root);
  }

  /**
   * Works on any view that contains this layout's ids, not only one from inflate. All ids must be
   * present, and rootView itself must be a RelativeLayout.
   */
  @NonNull
  public static ActivityCustomerLedgerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    // The labeled block lets any failed lookup jump straight to the throw below, carrying the name
    // set just before it. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.activity_document;
      missingName = "activityDocument";
      // findViewById is generic, so the cast to RelativeLayout happens at this assignment. A view
      // of another type with this id throws ClassCastException here instead of being reported as
      // missing.
      RelativeLayout activityDocument = rootView.findViewById(id);
      if (activityDocument == null) {
        break missingId;
      }

      id = R.id.bootom_sheet;
      missingName = "bootomSheet";
      LinearLayout bootomSheet = rootView.findViewById(id);
      if (bootomSheet == null) {
        break missingId;
      }

      id = R.id.closing_balancepanel;
      missingName = "closingBalancepanel";
      LinearLayout closingBalancepanel = rootView.findViewById(id);
      if (closingBalancepanel == null) {
        break missingId;
      }

      // Example: if the layout lacks R.id.credit, the three earlier lookups succeed, this break
      // fires with missingName set to "credit", and bind throws "Missing required view with ID:
      // credit". Later ids are never checked, so only the first missing one is reported.
      id = R.id.credit;
      missingName = "credit";
      TextView credit = rootView.findViewById(id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.customer_filter;
      missingName = "customerFilter";
      LinearLayout customerFilter = rootView.findViewById(id);
      if (customerFilter == null) {
        break missingId;
      }

      id = R.id.dateFrom;
      missingName = "dateFrom";
      LinearLayout dateFrom = rootView.findViewById(id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.dateTo;
      missingName = "dateTo";
      LinearLayout dateTo = rootView.findViewById(id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.debit;
      missingName = "debit";
      TextView debit = rootView.findViewById(id);
      if (debit == null) {
        break missingId;
      }

      id = R.id.description;
      missingName = "description";
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsPanel;
      missingName = "detailsPanel";
      LinearLayout detailsPanel = rootView.findViewById(id);
      if (detailsPanel == null) {
        break missingId;
      }

      id = R.id.detailsPanel2;
      missingName = "detailsPanel2";
      LinearLayout detailsPanel2 = rootView.findViewById(id);
      if (detailsPanel2 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      missingName = "imageView10";
      ImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      missingName = "imageView11";
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      missingName = "imageView13";
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      missingName = "imageView14";
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.lable_closing_balance;
      missingName = "lableClosingBalance";
      TextView lableClosingBalance = rootView.findViewById(id);
      if (lableClosingBalance == null) {
        break missingId;
      }

      id = R.id.lable_opening_balance;
      missingName = "lableOpeningBalance";
      TextView lableOpeningBalance = rootView.findViewById(id);
      if (lableOpeningBalance == null) {
        break missingId;
      }

      id = R.id.lable_opening_balance2;
      missingName = "lableOpeningBalance2";
      TextView lableOpeningBalance2 = rootView.findViewById(id);
      if (lableOpeningBalance2 == null) {
        break missingId;
      }

      id = R.id.layout_ledgerlist;
      missingName = "layoutLedgerlist";
      LinearLayout layoutLedgerlist = rootView.findViewById(id);
      if (layoutLedgerlist == null) {
        break missingId;
      }

      id = R.id.layoutfull;
      missingName = "layoutfull";
      RelativeLayout layoutfull = rootView.findViewById(id);
      if (layoutfull == null) {
        break missingId;
      }

      // findViewById returns the first matching view it meets in the tree, so if the layout
      // repeats this id, the field gets that first one and the others cannot be reached through
      // this binding.
      id = R.id.ledger_row;
      missingName = "ledgerRow";
      RelativeLayout ledgerRow = rootView.findViewById(id);
      if (ledgerRow == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      missingName = "linearLayout3";
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.recycler_ledger_historylist;
      missingName = "recyclerLedgerHistorylist";
      // As with every lookup here, only the view's presence and type are checked, not its contents
      // or state.
      RecyclerView recyclerLedgerHistorylist = rootView.findViewById(id);
      if (recyclerLedgerHistorylist == null) {
        break missingId;
      }

      id = R.id.recycler_ledger_list;
      missingName = "recyclerLedgerList";
      RecyclerView recyclerLedgerList = rootView.findViewById(id);
      if (recyclerLedgerList == null) {
        break missingId;
      }

      id = R.id.serial_no;
      missingName = "serialNo";
      TextView serialNo = rootView.findViewById(id);
      if (serialNo == null) {
        break missingId;
      }

      id = R.id.submit;
      missingName = "submit";
      LinearLayout submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text_amount;
      missingName = "textAmount";
      TextView textAmount = rootView.findViewById(id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_closing_balance;
      missingName = "textClosingBalance";
      TextView textClosingBalance = rootView.findViewById(id);
      if (textClosingBalance == null) {
        break missingId;
      }

      id = R.id.text_date;
      missingName = "textDate";
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_dateFrom;
      missingName = "textDateFrom";
      TextView textDateFrom = rootView.findViewById(id);
      if (textDateFrom == null) {
        break missingId;
      }

      id = R.id.text_dateTo;
      missingName = "textDateTo";
      TextView textDateTo = rootView.findViewById(id);
      if (textDateTo == null) {
        break missingId;
      }

      // A view with this id that is not a Button fails here with ClassCastException, before any
      // later lookup runs.
      id = R.id.text_next;
      missingName = "textNext";
      Button textNext = rootView.findViewById(id);
      if (textNext == null) {
        break missingId;
      }

      id = R.id.text_no_record;
      missingName = "textNoRecord";
      TextView textNoRecord = rootView.findViewById(id);
      if (textNoRecord == null) {
        break missingId;
      }

      id = R.id.text_opening_balance;
      missingName = "textOpeningBalance";
      TextView textOpeningBalance = rootView.findViewById(id);
      if (textOpeningBalance == null) {
        break missingId;
      }

      id = R.id.text_opening_balance2;
      missingName = "textOpeningBalance2";
      TextView textOpeningBalance2 = rootView.findViewById(id);
      if (textOpeningBalance2 == null) {
        break missingId;
      }

      id = R.id.text_show_history;
      missingName = "textShowHistory";
      Button textShowHistory = rootView.findViewById(id);
      if (textShowHistory == null) {
        break missingId;
      }

      id = R.id.textcustomer;
      missingName = "textcustomer";
      TextView textcustomer = rootView.findViewById(id);
      if (textcustomer == null) {
        break missingId;
      }

      id = R.id.txt_invoiceNO;
      missingName = "txtInvoiceNO";
      TextView txtInvoiceNO = rootView.findViewById(id);
      if (txtInvoiceNO == null) {
        break missingId;
      }

      // The cast of the root comes last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after every id has been found.
      return new ActivityCustomerLedgerBinding((RelativeLayout) rootView, activityDocument,
          bootomSheet, closingBalancepanel, credit, customerFilter, dateFrom, dateTo, debit,
          description, detailsPanel, detailsPanel2, imageView10, imageView11, imageView13,
          imageView14, lableClosingBalance, lableOpeningBalance, lableOpeningBalance2,
          layoutLedgerlist, layoutfull, ledgerRow, linearLayout3, recyclerLedgerHistorylist,
          recyclerLedgerList, serialNo, submit, textAmount, textClosingBalance, textDate,
          textDateFrom, textDateTo, textNext, textNoRecord, textOpeningBalance, textOpeningBalance2,
          textShowHistory, textcustomer, txtInvoiceNO);
    }
    // Reached only through a break. missingName then holds the field name of the first view not
    // found, so the message reports that name rather than a resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
