/*
 * Binds the payments layout to typed view references so callers can reach its spinners, text
 * inputs, refund controls, totals and payment history list without repeated lookups. One of the
 * inflate overloads builds the view tree from R.layout.fragment_payments, then bind walks that
 * tree once and resolves 32 child views by resource ID into locals. If every lookup succeeds, the
 * private constructor stores them and the root in final fields. If any lookup fails, bind throws
 * before an instance exists, so every field of a built binding is non-null.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;

/**
 * Exposes the resolved views as public final fields; once built, nothing in the class changes or
 * re-resolves them, so they stay tied to the tree that bind walked.
 */
public final class FragmentPaymentsBinding implements ViewBinding {
  /**
   * Top of the bound tree, reached through getRoot; bind casts it to LinearLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allocationDisLay;

  @NonNull
  public final Button btnFilterPayments;

  /**
   * None of the four spinners gets an adapter or listener here; callers set those after binding.
   */
  @NonNull
  public final Spinner btnSelectExpenseType;

  @NonNull
  public final Spinner btnSelectPayment;

  @NonNull
  public final Spinner btnSelectPaymentType;

  @NonNull
  public final CheckBox cbRefund;

  @NonNull
  public final TextInputLayout description;

  @NonNull
  public final TextInputEditText editAmtEntered;

  @NonNull
  public final TextInputEditText editReferenceNumber;

  @NonNull
  public final TextInputEditText editReferenceNumber2;

  @NonNull
  public final TextView expenseTypeLabel;

  @NonNull
  public final RelativeLayout lay;

  @NonNull
  public final LinearLayout layoutMode;

  @NonNull
  public final TextInputLayout notes;

  @NonNull
  public final TextInputLayout pDate;

  @NonNull
  public final TextInputEditText paymentDescription;

  @NonNull
  public final LinearLayout paymentListLayout;

  @NonNull
  public final TextInputEditText promiseDate;

  /**
   * bind only checks that this RecyclerView exists; no adapter or layout manager is set here, so
   * callers must attach them before it shows rows.
   */
  @NonNull
  public final RecyclerView recyclerPaymentHistory;

  @NonNull
  public final TextInputLayout refNoLayout;

  @NonNull
  public final TextInputLayout refNoLayout2;

  @NonNull
  public final RelativeLayout refundLayout;

  @NonNull
  public final TextInputEditText salesNotes;

  @NonNull
  public final Spinner spnnrSelectBank;

  @NonNull
  public final TextInputLayout tenderLayout;

  @NonNull
  public final TextView textAllocationDis;

  @NonNull
  public final TextView textEditDiscount;

  @NonNull
  public final TextView textRefundInfo;

  @NonNull
  public final TextView textTotalAllocationAmount;

  @NonNull
  public final TextView textView221;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView totalExpense;

  /**
   * Private so that instances come only from bind, which has already null-checked each argument.
   * The arguments must match bind's call position by position: eight parameters are TextView and
   * six are TextInputEditText, so swapping two of the same type would compile and quietly
   * cross-wire the fields.
   */
  private FragmentPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allocationDisLay, @NonNull Button btnFilterPayments,
      @NonNull Spinner btnSelectExpenseType, @NonNull Spinner btnSelectPayment,
      @NonNull Spinner btnSelectPaymentType, @NonNull CheckBox cbRefund,
      @NonNull TextInputLayout description, @NonNull TextInputEditText editAmtEntered,
      @NonNull TextInputEditText editReferenceNumber,
      @NonNull TextInputEditText editReferenceNumber2, @NonNull TextView expenseTypeLabel,
      @NonNull RelativeLayout lay, @NonNull LinearLayout layoutMode, @NonNull TextInputLayout notes,
      @NonNull TextInputLayout pDate, @NonNull TextInputEditText paymentDescription,
      @NonNull LinearLayout paymentListLayout, @NonNull TextInputEditText promiseDate,
      @NonNull RecyclerView recyclerPaymentHistory, @NonNull TextInputLayout refNoLayout,
      @NonNull TextInputLayout refNoLayout2, @NonNull RelativeLayout refundLayout,
      @NonNull TextInputEditText salesNotes, @NonNull Spinner spnnrSelectBank,
      @NonNull TextInputLayout tenderLayout, @NonNull TextView textAllocationDis,
      @NonNull TextView textEditDiscount, @NonNull TextView textRefundInfo,
      @NonNull TextView textTotalAllocationAmount, @NonNull TextView textView221,
      @NonNull TextView textView34, @NonNull TextView totalExpense) {
    this.rootView = rootView;
    this.allocationDisLay = allocationDisLay;
    this.btnFilterPayments = btnFilterPayments;
    this.btnSelectExpenseType = btnSelectExpenseType;
    this.btnSelectPayment = btnSelectPayment;
    this.btnSelectPaymentType = btnSelectPaymentType;
    this.cbRefund = cbRefund;
    this.description = description;
    this.editAmtEntered = editAmtEntered;
    this.editReferenceNumber = editReferenceNumber;
    this.editReferenceNumber2 = editReferenceNumber2;
    this.expenseTypeLabel = expenseTypeLabel;
    this.lay = lay;
    this.layoutMode = layoutMode;
    this.notes = notes;
    this.pDate = pDate;
    this.paymentDescription = paymentDescription;
    this.paymentListLayout = paymentListLayout;
    this.promiseDate = promiseDate;
    this.recyclerPaymentHistory = recyclerPaymentHistory;
    this.refNoLayout = refNoLayout;
    this.refNoLayout2 = refNoLayout2;
    this.refundLayout = refundLayout;
    this.salesNotes = salesNotes;
    this.spnnrSelectBank = spnnrSelectBank;
    this.tenderLayout = tenderLayout;
    this.textAllocationDis = textAllocationDis;
    this.textEditDiscount = textEditDiscount;
    this.textRefundInfo = textRefundInfo;
    this.textTotalAllocationAmount = textTotalAllocationAmount;
    this.textView221 = textView221;
    this.textView34 = textView34;
    this.totalExpense = totalExpense;
  }

  /**
   * Returns the same LinearLayout given to bind; every public field is this view or one of its
   * descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach; without a parent the inflater has no container to
   * build LayoutParams from, so the root's own width and height attributes are not applied until
   * it is added somewhere.
   */
  @NonNull
  public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the view.
   */
  @NonNull
  public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching: giving parent still lets the inflater
    // build matching LayoutParams, and false makes inflate return the new layout's root instead of
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_payments, parent, false);
    // The view is attached before bind runs, so if bind throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated tree gets exactly the same checks as one
    // passed to bind directly.
    return bind(root);
  }

  /**
   * Resolves the child views in a fixed order and stops at the first ID it cannot find. It works
   * on any tree, not only one from inflate, as long as the root is a LinearLayout and all 32 IDs
   * appear at or beneath it.
   */
  @NonNull
  public static FragmentPaymentsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup; name records which field is being resolved, so the
    // failure message can report the missing view.
    int id;
    String name;
    // Labeled block: each failed check breaks out past the return to the throw below, so the
    // method ends only with a complete binding or with the exception.
    missingId: {
      id = R.id.allocationDisLay;
      name = "allocationDisLay";
      // findViewById searches rootView and its descendants and returns null when no view has this
      // ID. The result is cast to the local's type, so a view with this ID but another class
      // raises ClassCastException here instead of returning null.
      LinearLayout allocationDisLay = rootView.findViewById(id);
      // On null, control leaves the block with name still set to "allocationDisLay".
      if (allocationDisLay == null) {
        break missingId;
      }

      // Every later step repeats the same pattern: set id and name, look up, break on null. If
      // this lookup fails, the exception reads "Missing required view with ID: btnFilterPayments".
      id = R.id.btn_filter_payments;
      name = "btnFilterPayments";
      Button btnFilterPayments = rootView.findViewById(id);
      if (btnFilterPayments == null) {
        break missingId;
      }

      id = R.id.btn_select_expense_type;
      name = "btnSelectExpenseType";
      Spinner btnSelectExpenseType = rootView.findViewById(id);
      if (btnSelectExpenseType == null) {
        break missingId;
      }

      id = R.id.btn_select_payment;
      name = "btnSelectPayment";
      Spinner btnSelectPayment = rootView.findViewById(id);
      if (btnSelectPayment == null) {
        break missingId;
      }

      id = R.id.btn_select_payment_type;
      name = "btnSelectPaymentType";
      Spinner btnSelectPaymentType = rootView.findViewById(id);
      if (btnSelectPaymentType == null) {
        break missingId;
      }

      id = R.id.cb_refund;
      name = "cbRefund";
      CheckBox cbRefund = rootView.findViewById(id);
      if (cbRefund == null) {
        break missingId;
      }

      id = R.id.description;
      name = "description";
      TextInputLayout description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit_amt_entered;
      name = "editAmtEntered";
      TextInputEditText editAmtEntered = rootView.findViewById(id);
      if (editAmtEntered == null) {
        break missingId;
      }

      id = R.id.edit_reference_number;
      name = "editReferenceNumber";
      TextInputEditText editReferenceNumber = rootView.findViewById(id);
      if (editReferenceNumber == null) {
        break missingId;
      }

      id = R.id.edit_reference_number2;
      name = "editReferenceNumber2";
      TextInputEditText editReferenceNumber2 = rootView.findViewById(id);
      if (editReferenceNumber2 == null) {
        break missingId;
      }

      id = R.id.expense_type_label;
      name = "expenseTypeLabel";
      TextView expenseTypeLabel = rootView.findViewById(id);
      if (expenseTypeLabel == null) {
        break missingId;
      }

      id = R.id.lay;
      name = "lay";
      RelativeLayout lay = rootView.findViewById(id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.layoutMode;
      name = "layoutMode";
      LinearLayout layoutMode = rootView.findViewById(id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.notes;
      name = "notes";
      TextInputLayout notes = rootView.findViewById(id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.pDate;
      name = "pDate";
      TextInputLayout pDate = rootView.findViewById(id);
      if (pDate == null) {
        break missingId;
      }

      id = R.id.payment_description;
      name = "paymentDescription";
      TextInputEditText paymentDescription = rootView.findViewById(id);
      if (paymentDescription == null) {
        break missingId;
      }

      id = R.id.payment_list_layout;
      name = "paymentListLayout";
      LinearLayout paymentListLayout = rootView.findViewById(id);
      if (paymentListLayout == null) {
        break missingId;
      }

      id = R.id.promise_date;
      name = "promiseDate";
      TextInputEditText promiseDate = rootView.findViewById(id);
      if (promiseDate == null) {
        break missingId;
      }

      id = R.id.recycler_payment_history;
      name = "recyclerPaymentHistory";
      RecyclerView recyclerPaymentHistory = rootView.findViewById(id);
      if (recyclerPaymentHistory == null) {
        break missingId;
      }

      id = R.id.ref_no_layout;
      name = "refNoLayout";
      TextInputLayout refNoLayout = rootView.findViewById(id);
      if (refNoLayout == null) {
        break missingId;
      }

      id = R.id.ref_no_layout2;
      name = "refNoLayout2";
      TextInputLayout refNoLayout2 = rootView.findViewById(id);
      if (refNoLayout2 == null) {
        break missingId;
      }

      id = R.id.refund_layout;
      name = "refundLayout";
      RelativeLayout refundLayout = rootView.findViewById(id);
      if (refundLayout == null) {
        break missingId;
      }

      id = R.id.sales_notes;
      name = "salesNotes";
      TextInputEditText salesNotes = rootView.findViewById(id);
      if (salesNotes == null) {
        break missingId;
      }

      id = R.id.spnnr_select_bank;
      name = "spnnrSelectBank";
      Spinner spnnrSelectBank = rootView.findViewById(id);
      if (spnnrSelectBank == null) {
        break missingId;
      }

      id = R.id.tender_layout;
      name = "tenderLayout";
      TextInputLayout tenderLayout = rootView.findViewById(id);
      if (tenderLayout == null) {
        break missingId;
      }

      id = R.id.text_allocation_dis;
      name = "textAllocationDis";
      TextView textAllocationDis = rootView.findViewById(id);
      if (textAllocationDis == null) {
        break missingId;
      }

      id = R.id.text_edit_discount;
      name = "textEditDiscount";
      TextView textEditDiscount = rootView.findViewById(id);
      if (textEditDiscount == null) {
        break missingId;
      }

      id = R.id.text_refund_info;
      name = "textRefundInfo";
      TextView textRefundInfo = rootView.findViewById(id);
      if (textRefundInfo == null) {
        break missingId;
      }

      id = R.id.text_total_allocation_amount;
      name = "textTotalAllocationAmount";
      TextView textTotalAllocationAmount = rootView.findViewById(id);
      if (textTotalAllocationAmount == null) {
        break missingId;
      }

      id = R.id.textView221;
      name = "textView221";
      TextView textView221 = rootView.findViewById(id);
      if (textView221 == null) {
        break missingId;
      }

      id = R.id.textView34;
      name = "textView34";
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.totalExpense;
      name = "totalExpense";
      TextView totalExpense = rootView.findViewById(id);
      if (totalExpense == null) {
        break missingId;
      }

      // Reached only after all 32 checks pass. The root cast throws ClassCastException if the
      // tree's top view is not a LinearLayout, even though every child was found.
      return new FragmentPaymentsBinding((LinearLayout) rootView, allocationDisLay,
          btnFilterPayments, btnSelectExpenseType, btnSelectPayment, btnSelectPaymentType,
          cbRefund, description, editAmtEntered, editReferenceNumber, editReferenceNumber2,
          expenseTypeLabel, lay, layoutMode, notes, pDate, paymentDescription, paymentListLayout,
          promiseDate, recyclerPaymentHistory, refNoLayout, refNoLayout2, refundLayout, salesNotes,
          spnnrSelectBank, tenderLayout, textAllocationDis, textEditDiscount, textRefundInfo,
          textTotalAllocationAmount, textView221, textView34, totalExpense);
    }
    // Reached only through a break, so name always holds the field that failed; the message uses
    // that field name, not the numeric id. For example, a tree missing only totalExpense passes 31
    // checks and then throws with "...: totalExpense".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
