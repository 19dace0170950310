/*
 * Binds the views of the report_summery layout to typed, final fields so that callers can reach
 * each view without searching for it again. A caller either inflates the layout through one of the
 * inflate overloads, which then hand the new root to bind, or passes an already inflated view
 * straight to bind. The bind method looks up every required view by its resource id under the
 * given root. If any lookup fails, it throws before an instance is created. A binding therefore
 * exists only when every field holds a real view. Nothing in the binding sets adapters, listeners,
 * chart data or text, so that work stays with the caller.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.lornevex.apps.shared.R;

/**
 * Holds references to the root LinearLayout and to the views inside it. Instances are created only
 * by bind, because the constructor is private and every inflate path ends in bind. Once bind
 * returns, the same view objects stay bound for the life of the binding, since every field is
 * final.
 */
public final class ReportSummeryBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy and the value getRoot returns. It is typed as LinearLayout
   * because bind casts the root it receives to that type. A root of any other class makes bind
   * fail with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.activity_summary_report like the other fields. View.findViewById also checks
   * the view it is called on, so this can be the root itself if the root carries that id. Callers
   * should not assume it differs from getRoot().
   */
  @NonNull
  public final LinearLayout activitySummaryReport;

  /**
   * Found under R.id.btn_closetill. The binding attaches no click listener, so pressing it does
   * nothing until a caller sets one.
   */
  @NonNull
  public final Button btnClosetill;

  /**
   * Found under R.id.button_transfer_amount. Like btnClosetill, it has no listener until the
   * caller adds one.
   */
  @NonNull
  public final Button buttonTransferAmount;

  @NonNull
  public final TextView chargeAmount;

  /**
   * A RecyclerView found under R.id.charge_summary_view. The binding sets no layout manager or
   * adapter on this or any other RecyclerView field. A caller must set both before rows can
   * appear.
   */
  @NonNull
  public final RecyclerView chargeSummaryView;

  /**
   * The field keeps the spelling of its id, R.id.chrge_layout. Renaming the field without changing
   * bind leaves the lookup unchanged, but code that uses the old name must be updated to match.
   */
  @NonNull
  public final LinearLayout chrgeLayout;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final RecyclerView discountSummeryView;

  @NonNull
  public final LinearLayout employeeCreditLayout;

  @NonNull
  public final LinearLayout employeeCreditRefundLayout;

  @NonNull
  public final RecyclerView employeeCreditRefundSummeryView;

  @NonNull
  public final RecyclerView employeeCreditSummeryView;

  /**
   * Found under R.id.employeecreidt, an id written in lower case with no underscores. That is why
   * the field name matches it letter for letter. It is a separate view from textEmployeeCredit and
   * lableTotalEmployeeCredi, which bind looks up under their own ids.
   */
  @NonNull
  public final TextView employeecreidt;

  /**
   * Paired with employeecreidtrefundLayout below and found under R.id.employeecreidtrefund. It is
   * separate from textEmployeeCreditRefund and lableTotalEmployeeCreditRefund, each of which has
   * its own id.
   */
  @NonNull
  public final TextView employeecreidtrefund;

  /**
   * Found under R.id.employeecreidtrefundLayout. It is distinct from employeeCreditRefundLayout,
   * which bind finds under R.id.employeeCreditRefund_layout. The two names differ only in spelling
   * and case, so they are easy to confuse.
   */
  @NonNull
  public final LinearLayout employeecreidtrefundLayout;

  @NonNull
  public final RecyclerView exchangeSummeryView;

  @NonNull
  public final LinearLayout expenseLayout;

  @NonNull
  public final RecyclerView expenseSummeryView;

  /**
   * The lable-prefixed fields follow their ids, with each underscore dropped and the next letter
   * raised to upper case. For example, lable_total_discount becomes lableTotalDiscount, and
   * lable_total_salesExchange becomes lableTotalSalesExchange.
   */
  @NonNull
  public final TextView lableTotalDiscount;

  /**
   * The id is R.id.lable_total_employeeCredi, which ends without a final t. The field keeps the
   * same ending, so a search for "Credit" will not find it.
   */
  @NonNull
  public final TextView lableTotalEmployeeCredi;

  @NonNull
  public final TextView lableTotalEmployeeCreditRefund;

  @NonNull
  public final TextView lableTotalExpense;

  @NonNull
  public final TextView lableTotalPayments;

  @NonNull
  public final TextView lableTotalPurchase;

  @NonNull
  public final TextView lableTotalPurchasereturns;

  @NonNull
  public final TextView lableTotalReceipt;

  @NonNull
  public final TextView lableTotalReturns;

  @NonNull
  public final TextView lableTotalSales;

  @NonNull
  public final TextView lableTotalSalesExchange;

  @NonNull
  public final TextView lableTotalSalesOrder;

  @NonNull
  public final TextView lableTotalSummary;

  @NonNull
  public final LinearLayout layTransferAmount;

  /**
   * Found under R.id.no_credi. Like the other no-prefixed TextViews, it is a plain view here, and
   * any logic that shows or hides it lives with the caller.
   */
  @NonNull
  public final TextView noCredi;

  /**
   * Its id is R.id.no_credit_Refund, with an upper-case R after the last underscore. Joining the
   * parts still yields noCreditRefund, the same name a lower-case r would give.
   */
  @NonNull
  public final TextView noCreditRefund;

  @NonNull
  public final TextView noDiscount;

  @NonNull
  public final TextView noExpense;

  @NonNull
  public final TextView noOrderChargeAmount;

  @NonNull
  public final TextView noOrderDeliveryAmount;

  @NonNull
  public final TextView noPayments;

  @NonNull
  public final TextView noPurchasedata;

  @NonNull
  public final TextView noPurchasereturndata;

  @NonNull
  public final TextView noReceipts;

  @NonNull
  public final TextView noRecord;

  @NonNull
  public final TextView noReturndata;

  @NonNull
  public final TextView noSales;

  @NonNull
  public final TextView noSalesExchange;

  @NonNull
  public final TextView noSalesOrder;

  /**
   * Looked up under R.id.openingBalanceAmount, an id that already uses camel case, so the field
   * and the id are spelled the same. It is separate from textOpening, which bind finds under
   * R.id.text_opening.
   */
  @NonNull
  public final TextView openingBalanceAmount;

  @NonNull
  public final TextView orderDeliveryAmount;

  @NonNull
  public final RecyclerView orderDeliveryView;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final RecyclerView paymentSummeryView;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final LinearLayout purchaseReturnLayout;

  @NonNull
  public final RecyclerView purchaseSummeryView;

  @NonNull
  public final RecyclerView purchasereturnSummeryView;

  @NonNull
  public final RecyclerView receiptSummeryView;

  @NonNull
  public final LinearLayout recieptLayout;

  @NonNull
  public final RecyclerView returnSummeryView;

  /**
   * A LinearLayout found under R.id.salesChartHolder. It is bound separately from summeryChart,
   * and the binding does not place the chart inside it. Any such arrangement comes from the layout
   * resource itself.
   */
  @NonNull
  public final LinearLayout salesChartHolder;

  @NonNull
  public final LinearLayout salesExchangeLayout;

  @NonNull
  public final LinearLayout salesLayout;

  @NonNull
  public final LinearLayout salesOrderLayout;

  @NonNull
  public final RecyclerView salesOrderSummeryView;

  @NonNull
  public final LinearLayout salesReturnLayout;

  /**
   * A PieChart from the MPAndroidChart library, found under R.id.summeryChart. The binding
   * supplies no data set, so the chart draws whatever empty state the library shows until a caller
   * gives it data.
   */
  @NonNull
  public final PieChart summeryChart;

  /**
   * Found under R.id.summery_view. Its name follows the same summery spelling as the other
   * RecyclerView fields, and it needs its own layout manager and adapter from the caller.
   */
  @NonNull
  public final RecyclerView summeryView;

  @NonNull
  public final TextView textAdvance;

  @NonNull
  public final TextView textClosingBalance;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textEmployeeCredit;

  @NonNull
  public final TextView textEmployeeCreditRefund;

  @NonNull
  public final TextView textNetCollection;

  @NonNull
  public final TextView textOpening;

  @NonNull
  public final TextView textPurchasePayment;

  @NonNull
  public final TextView textTotalExpense;

  @NonNull
  public final TextView textTransferAmount;

  @NonNull
  public final TextView textTransferIn;

  /**
   * These textView fields use ids of the same name, R.id.textView2 and R.id.textView26 through
   * R.id.textView30. The binding does no more with them than look them up.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  /**
   * Found under R.id.textViewtransferin. It is separate from textTransferIn, which bind finds
   * under R.id.text_transfer_in.
   */
  @NonNull
  public final TextView textViewtransferin;

  @NonNull
  public final TextView totalSalesQty;

  /**
   * Bound from R.id.touch_to_edit. The next field, tuchToEdit, comes from the distinct id
   * R.id.tuch_to_edit, so the two fields refer to two different views. Merging them would require
   * changing the layout's ids.
   */
  @NonNull
  public final TextView touchToEdit;

  @NonNull
  public final TextView tuchToEdit;

  /**
   * The constructor is private, so bind is the only code that calls it, and bind passes views it
   * has already checked for null. Many parameters share a type, such as TextView, RecyclerView and
   * LinearLayout. A call that swaps two of them would still compile and would bind the wrong view
   * silently, so the order here must match the order of the arguments in bind.
   */
  private ReportSummeryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySummaryReport, @NonNull Button btnClosetill,
      @NonNull Button buttonTransferAmount, @NonNull TextView chargeAmount,
      @NonNull RecyclerView chargeSummaryView, @NonNull LinearLayout chrgeLayout,
      @NonNull LinearLayout deliveryLayout, @NonNull LinearLayout discountLayout,
      @NonNull RecyclerView discountSummeryView, @NonNull LinearLayout employeeCreditLayout,
      @NonNull LinearLayout employeeCreditRefundLayout,
      @NonNull RecyclerView employeeCreditRefundSummeryView,
      @NonNull RecyclerView employeeCreditSummeryView, @NonNull TextView employeecreidt,
      @NonNull TextView employeecreidtrefund, @NonNull LinearLayout employeecreidtrefundLayout,
      @NonNull RecyclerView exchangeSummeryView, @NonNull LinearLayout expenseLayout,
      @NonNull RecyclerView expenseSummeryView, @NonNull TextView lableTotalDiscount,
      @NonNull TextView lableTotalEmployeeCredi, @NonNull TextView lableTotalEmployeeCreditRefund,
      @NonNull TextView lableTotalExpense, @NonNull TextView lableTotalPayments,
      @NonNull TextView lableTotalPurchase, @NonNull TextView lableTotalPurchasereturns,
      @NonNull TextView lableTotalReceipt, @NonNull TextView lableTotalReturns,
      @NonNull TextView lableTotalSales, @NonNull TextView lableTotalSalesExchange,
      @NonNull TextView lableTotalSalesOrder, @NonNull TextView lableTotalSummary,
      @NonNull LinearLayout layTransferAmount, @NonNull TextView noCredi,
      @NonNull TextView noCreditRefund, @NonNull TextView noDiscount, @NonNull TextView noExpense,
      @NonNull TextView noOrderChargeAmount, @NonNull TextView noOrderDeliveryAmount,
      @NonNull TextView noPayments, @NonNull TextView noPurchasedata,
      @NonNull TextView noPurchasereturndata, @NonNull TextView noReceipts,
      @NonNull TextView noRecord, @NonNull TextView noReturndata, @NonNull TextView noSales,
      @NonNull TextView noSalesExchange, @NonNull TextView noSalesOrder,
      @NonNull TextView openingBalanceAmount, @NonNull TextView orderDeliveryAmount,
      @NonNull RecyclerView orderDeliveryView, @NonNull LinearLayout paymentLayout,
      @NonNull RecyclerView paymentSummeryView, @NonNull LinearLayout purchaseLayout,
      @NonNull LinearLayout purchaseReturnLayout, @NonNull RecyclerView purchaseSummeryView,
      @NonNull RecyclerView purchasereturnSummeryView, @NonNull RecyclerView receiptSummeryView,
      @NonNull LinearLayout recieptLayout, @NonNull RecyclerView returnSummeryView,
      @NonNull LinearLayout salesChartHolder, @NonNull LinearLayout salesExchangeLayout,
      @NonNull LinearLayout salesLayout, @NonNull LinearLayout salesOrderLayout,
      @NonNull RecyclerView salesOrderSummeryView, @NonNull LinearLayout salesReturnLayout,
      @NonNull PieChart summeryChart, @NonNull RecyclerView summeryView,
      @NonNull TextView textAdvance, @NonNull TextView textClosingBalance,
      @NonNull TextView textDiscount, @NonNull TextView textEmployeeCredit,
      @NonNull TextView textEmployeeCreditRefund, @NonNull TextView textNetCollection,
      @NonNull TextView textOpening, @NonNull TextView textPurchasePayment,
      @NonNull TextView textTotalExpense, @NonNull TextView textTransferAmount,
      @NonNull TextView textTransferIn, @NonNull TextView textView2, @NonNull TextView textView26,
      @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textView29,
      @NonNull TextView textView30, @NonNull TextView textViewtransferin,
      @NonNull TextView totalSalesQty, @NonNull TextView touchToEdit, @NonNull TextView tuchToEdit) {
    // Each assignment stores the matching parameter unchanged. No field is checked again here,
    // because every non-null guarantee comes from the lookups in bind.
    this.rootView = rootView;
    this.activitySummaryReport = activitySummaryReport;
    this.btnClosetill = btnClosetill;
    this.buttonTransferAmount = buttonTransferAmount;
    this.chargeAmount = chargeAmount;
    this.chargeSummaryView = chargeSummaryView;
    this.chrgeLayout = chrgeLayout;
    this.deliveryLayout = deliveryLayout;
    this.discountLayout = discountLayout;
    this.discountSummeryView = discountSummeryView;
    this.employeeCreditLayout = employeeCreditLayout;
    this.employeeCreditRefundLayout = employeeCreditRefundLayout;
    this.employeeCreditRefundSummeryView = employeeCreditRefundSummeryView;
    this.employeeCreditSummeryView = employeeCreditSummeryView;
    this.employeecreidt = employeecreidt;
    this.employeecreidtrefund = employeecreidtrefund;
    this.employeecreidtrefundLayout = employeecreidtrefundLayout;
    this.exchangeSummeryView = exchangeSummeryView;
    this.expenseLayout = expenseLayout;
    this.expenseSummeryView = expenseSummeryView;
    this.lableTotalDiscount = lableTotalDiscount;
    this.lableTotalEmployeeCredi = lableTotalEmployeeCredi;
    this.lableTotalEmployeeCreditRefund = lableTotalEmployeeCreditRefund;
    this.lableTotalExpense = lableTotalExpense;
    this.lableTotalPayments = lableTotalPayments;
    this.lableTotalPurchase = lableTotalPurchase;
    this.lableTotalPurchasereturns = lableTotalPurchasereturns;
    this.lableTotalReceipt = lableTotalReceipt;
    this.lableTotalReturns = lableTotalReturns;
    this.lableTotalSales = lableTotalSales;
    this.lableTotalSalesExchange = lableTotalSalesExchange;
    this.lableTotalSalesOrder = lableTotalSalesOrder;
    this.lableTotalSummary = lableTotalSummary;
    this.layTransferAmount = layTransferAmount;
    this.noCredi = noCredi;
    this.noCreditRefund = noCreditRefund;
    this.noDiscount = noDiscount;
    this.noExpense = noExpense;
    this.noOrderChargeAmount = noOrderChargeAmount;
    this.noOrderDeliveryAmount = noOrderDeliveryAmount;
    this.noPayments = noPayments;
    this.noPurchasedata = noPurchasedata;
    this.noPurchasereturndata = noPurchasereturndata;
    this.noReceipts = noReceipts;
    this.noRecord = noRecord;
    this.noReturndata = noReturndata;
    this.noSales = noSales;
    this.noSalesExchange = noSalesExchange;
    this.noSalesOrder = noSalesOrder;
    this.openingBalanceAmount = openingBalanceAmount;
    this.orderDeliveryAmount = orderDeliveryAmount;
    this.orderDeliveryView = orderDeliveryView;
    this.paymentLayout = paymentLayout;
    this.paymentSummeryView = paymentSummeryView;
    this.purchaseLayout = purchaseLayout;
    this.purchaseReturnLayout = purchaseReturnLayout;
    this.purchaseSummeryView = purchaseSummeryView;
    this.purchasereturnSummeryView = purchasereturnSummeryView;
    this.receiptSummeryView = receiptSummeryView;
    this.recieptLayout = recieptLayout;
    this.returnSummeryView = returnSummeryView;
    this.salesChartHolder = salesChartHolder;
    this.salesExchangeLayout = salesExchangeLayout;
    this.salesLayout = salesLayout;
    this.salesOrderLayout = salesOrderLayout;
    this.salesOrderSummeryView = salesOrderSummeryView;
    this.salesReturnLayout = salesReturnLayout;
    this.summeryChart = summeryChart;
    this.summeryView = summeryView;
    this.textAdvance = textAdvance;
    this.textClosingBalance = textClosingBalance;
    this.textDiscount = textDiscount;
    this.textEmployeeCredit = textEmployeeCredit;
    this.textEmployeeCreditRefund = textEmployeeCreditRefund;
    this.textNetCollection = textNetCollection;
    this.textOpening = textOpening;
    this.textPurchasePayment = textPurchasePayment;
    this.textTotalExpense = textTotalExpense;
    this.textTransferAmount = textTransferAmount;
    this.textTransferIn = textTransferIn;
    this.textView2 = textView2;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textViewtransferin = textViewtransferin;
    this.totalSalesQty = totalSalesQty;
    this.touchToEdit = touchToEdit;
    this.tuchToEdit = tuchToEdit;
  }

  /**
   * This overrides ViewBinding.getRoot with the narrower return type LinearLayout. Callers can
   * therefore use LinearLayout methods on the result without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for inflating with no parent and without attaching. Because no parent is given,
   * LayoutInflater has no container to create layout params for the new root. The caller who later
   * adds the root to a container decides its params.
   */
  @NonNull
  public static ReportSummeryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it directly. When attachToParent is false, parent may be null, as the one-argument overload
   * shows.
   */
  @NonNull
  public static ReportSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, even when the caller asks for attachment. A
    // non-null parent is still passed, so the inflater can build layout params for the root from
    // that parent. The attaching itself is done only by the addView call below.
    View root = inflater.inflate(R.layout.report_summery, parent, false);
    // The view is added before bind runs. If bind then throws because a view is missing, the root
    // stays added to parent, and the caller gets no binding for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate call ends here, so the same missing-view check applies to a fresh inflation as
    // to a view passed to bind by a caller.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only one produced by inflate.
   * It returns a new binding each time it is called. On success every field is non-null. On the
   * first failed lookup it throws NullPointerException naming that field, and all later lookups
   * are skipped.
   */
  @NonNull
  public static ReportSummeryBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    // Before each lookup, this is set to the name of the field being filled. When the block breaks
    // early, it therefore holds the name of the lookup that failed. For example, a root without
    // R.id.no_sales leaves it as "noSales".
    String missingView;
    // A break from anywhere inside this labeled block jumps past the return to the throw at the
    // end of the method. Normal completion of the block is impossible, because the block's last
    // statement is a return.
    missingId: {
      id = R.id.activity_summary_report;
      missingView = "activitySummaryReport";
      // findViewById searches the root and its descendants. It returns null when no view has the
      // id. Its generic return type is cast to the declared local type on assignment. A view found
      // under the right id but of another class therefore throws ClassCastException here, not the
      // NullPointerException below.
      LinearLayout activitySummaryReport = rootView.findViewById(id);
      if (activitySummaryReport == null) {
        // Leaving at the first missing view means only one name is reported per failure. A layout
        // missing several views shows them one at a time, in the order of the lookups below.
        break missingId;
      }

      id = R.id.btn_closetill;
      missingView = "btnClosetill";
      Button btnClosetill = rootView.findViewById(id);
      if (btnClosetill == null) {
        break missingId;
      }

      id = R.id.button_transfer_amount;
      missingView = "buttonTransferAmount";
      Button buttonTransferAmount = rootView.findViewById(id);
      if (buttonTransferAmount == null) {
        break missingId;
      }

      id = R.id.charge_amount;
      missingView = "chargeAmount";
      TextView chargeAmount = rootView.findViewById(id);
      if (chargeAmount == null) {
        break missingId;
      }

      id = R.id.charge_summary_view;
      missingView = "chargeSummaryView";
      RecyclerView chargeSummaryView = rootView.findViewById(id);
      if (chargeSummaryView == null) {
        break missingId;
      }

      id = R.id.chrge_layout;
      missingView = "chrgeLayout";
      LinearLayout chrgeLayout = rootView.findViewById(id);
      if (chrgeLayout == null) {
        break missingId;
      }

      id = R.id.delivery_layout;
      missingView = "deliveryLayout";
      LinearLayout deliveryLayout = rootView.findViewById(id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      missingView = "discountLayout";
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_summery_view;
      missingView = "discountSummeryView";
      RecyclerView discountSummeryView = rootView.findViewById(id);
      if (discountSummeryView == null) {
        break missingId;
      }

      // This id mixes camel case with an underscore, employeeCredit_layout. Dropping the
      // underscore and raising the next letter gives employeeCreditLayout.
      id = R.id.employeeCredit_layout;
      missingView = "employeeCreditLayout";
      LinearLayout employeeCreditLayout = rootView.findViewById(id);
      if (employeeCreditLayout == null) {
        break missingId;
      }

      id = R.id.employeeCreditRefund_layout;
      missingView = "employeeCreditRefundLayout";
      LinearLayout employeeCreditRefundLayout = rootView.findViewById(id);
      if (employeeCreditRefundLayout == null) {
        break missingId;
      }

      id = R.id.employeeCreditRefund_summery_view;
      missingView = "employeeCreditRefundSummeryView";
      RecyclerView employeeCreditRefundSummeryView = rootView.findViewById(id);
      if (employeeCreditRefundSummeryView == null) {
        break missingId;
      }

      id = R.id.employeeCredit_summery_view;
      missingView = "employeeCreditSummeryView";
      RecyclerView employeeCreditSummeryView = rootView.findViewById(id);
      if (employeeCreditSummeryView == null) {
        break missingId;
      }

      id = R.id.employeecreidt;
      missingView = "employeecreidt";
      TextView employeecreidt = rootView.findViewById(id);
      if (employeecreidt == null) {
        break missingId;
      }

      id = R.id.employeecreidtrefund;
      missingView = "employeecreidtrefund";
      TextView employeecreidtrefund = rootView.findViewById(id);
      if (employeecreidtrefund == null) {
        break missingId;
      }

      // Here the id and the field name are identical, both employeecreidtrefundLayout. This is
      // unlike employeeCreditRefundLayout above, which comes from employeeCreditRefund_layout.
      id = R.id.employeecreidtrefundLayout;
      missingView = "employeecreidtrefundLayout";
      LinearLayout employeecreidtrefundLayout = rootView.findViewById(id);
      if (employeecreidtrefundLayout == null) {
        break missingId;
      }

      id = R.id.exchange_summery_view;
      missingView = "exchangeSummeryView";
      RecyclerView exchangeSummeryView = rootView.findViewById(id);
      if (exchangeSummeryView == null) {
        break missingId;
      }

      id = R.id.expense_layout;
      missingView = "expenseLayout";
      LinearLayout expenseLayout = rootView.findViewById(id);
      if (expenseLayout == null) {
        break missingId;
      }

      id = R.id.expense_summery_view;
      missingView = "expenseSummeryView";
      RecyclerView expenseSummeryView = rootView.findViewById(id);
      if (expenseSummeryView == null) {
        break missingId;
      }

      id = R.id.lable_total_discount;
      missingView = "lableTotalDiscount";
      TextView lableTotalDiscount = rootView.findViewById(id);
      if (lableTotalDiscount == null) {
        break missingId;
      }

      id = R.id.lable_total_employeeCredi;
      missingView = "lableTotalEmployeeCredi";
      TextView lableTotalEmployeeCredi = rootView.findViewById(id);
      if (lableTotalEmployeeCredi == null) {
        break missingId;
      }

      id = R.id.lable_total_employeeCredit_refund;
      missingView = "lableTotalEmployeeCreditRefund";
      TextView lableTotalEmployeeCreditRefund = rootView.findViewById(id);
      if (lableTotalEmployeeCreditRefund == null) {
        break missingId;
      }

      id = R.id.lable_total_expense;
      missingView = "lableTotalExpense";
      TextView lableTotalExpense = rootView.findViewById(id);
      if (lableTotalExpense == null) {
        break missingId;
      }

      id = R.id.lable_total_payments;
      missingView = "lableTotalPayments";
      TextView lableTotalPayments = rootView.findViewById(id);
      if (lableTotalPayments == null) {
        break missingId;
      }

      id = R.id.lable_total_purchase;
      missingView = "lableTotalPurchase";
      TextView lableTotalPurchase = rootView.findViewById(id);
      if (lableTotalPurchase == null) {
        break missingId;
      }

      id = R.id.lable_total_purchasereturns;
      missingView = "lableTotalPurchasereturns";
      TextView lableTotalPurchasereturns = rootView.findViewById(id);
      if (lableTotalPurchasereturns == null) {
        break missingId;
      }

      id = R.id.lable_total_receipt;
      missingView = "lableTotalReceipt";
      TextView lableTotalReceipt = rootView.findViewById(id);
      if (lableTotalReceipt == null) {
        break missingId;
      }

      id = R.id.lable_total_returns;
      missingView = "lableTotalReturns";
      TextView lableTotalReturns = rootView.findViewById(id);
      if (lableTotalReturns == null) {
        break missingId;
      }

      id = R.id.lable_total_sales;
      missingView = "lableTotalSales";
      TextView lableTotalSales = rootView.findViewById(id);
      if (lableTotalSales == null) {
        break missingId;
      }

      id = R.id.lable_total_salesExchange;
      missingView = "lableTotalSalesExchange";
      TextView lableTotalSalesExchange = rootView.findViewById(id);
      if (lableTotalSalesExchange == null) {
        break missingId;
      }

      id = R.id.lable_total_sales_order;
      missingView = "lableTotalSalesOrder";
      TextView lableTotalSalesOrder = rootView.findViewById(id);
      if (lableTotalSalesOrder == null) {
        break missingId;
      }

      id = R.id.lable_total_summary;
      missingView = "lableTotalSummary";
      TextView lableTotalSummary = rootView.findViewById(id);
      if (lableTotalSummary == null) {
        break missingId;
      }

      id = R.id.lay_transfer_amount;
      missingView = "layTransferAmount";
      LinearLayout layTransferAmount = rootView.findViewById(id);
      if (layTransferAmount == null) {
        break missingId;
      }

      id = R.id.no_credi;
      missingView = "noCredi";
      TextView noCredi = rootView.findViewById(id);
      if (noCredi == null) {
        break missingId;
      }

      // The lookup uses no_credit_Refund exactly as written. Resource ids are case-sensitive, so
      // no_credit_refund would be a different id.
      id = R.id.no_credit_Refund;
      missingView = "noCreditRefund";
      TextView noCreditRefund = rootView.findViewById(id);
      if (noCreditRefund == null) {
        break missingId;
      }

      id = R.id.no_discount;
      missingView = "noDiscount";
      TextView noDiscount = rootView.findViewById(id);
      if (noDiscount == null) {
        break missingId;
      }

      id = R.id.no_expense;
      missingView = "noExpense";
      TextView noExpense = rootView.findViewById(id);
      if (noExpense == null) {
        break missingId;
      }

      id = R.id.no_order_charge_amount;
      missingView = "noOrderChargeAmount";
      TextView noOrderChargeAmount = rootView.findViewById(id);
      if (noOrderChargeAmount == null) {
        break missingId;
      }

      id = R.id.no_order_delivery_amount;
      missingView = "noOrderDeliveryAmount";
      TextView noOrderDeliveryAmount = rootView.findViewById(id);
      if (noOrderDeliveryAmount == null) {
        break missingId;
      }

      id = R.id.no_payments;
      missingView = "noPayments";
      TextView noPayments = rootView.findViewById(id);
      if (noPayments == null) {
        break missingId;
      }

      id = R.id.no_purchasedata;
      missingView = "noPurchasedata";
      TextView noPurchasedata = rootView.findViewById(id);
      if (noPurchasedata == null) {
        break missingId;
      }

      id = R.id.no_purchasereturndata;
      missingView = "noPurchasereturndata";
      TextView noPurchasereturndata = rootView.findViewById(id);
      if (noPurchasereturndata == null) {
        break missingId;
      }

      id = R.id.no_receipts;
      missingView = "noReceipts";
      TextView noReceipts = rootView.findViewById(id);
      if (noReceipts == null) {
        break missingId;
      }

      id = R.id.no_record;
      missingView = "noRecord";
      TextView noRecord = rootView.findViewById(id);
      if (noRecord == null) {
        break missingId;
      }

      id = R.id.no_returndata;
      missingView = "noReturndata";
      TextView noReturndata = rootView.findViewById(id);
      if (noReturndata == null) {
        break missingId;
      }

      id = R.id.no_sales;
      missingView = "noSales";
      TextView noSales = rootView.findViewById(id);
      if (noSales == null) {
        break missingId;
      }

      id = R.id.no_salesExchange;
      missingView = "noSalesExchange";
      TextView noSalesExchange = rootView.findViewById(id);
      if (noSalesExchange == null) {
        break missingId;
      }

      id = R.id.no_sales_order;
      missingView = "noSalesOrder";
      TextView noSalesOrder = rootView.findViewById(id);
      if (noSalesOrder == null) {
        break missingId;
      }

      // Unlike most ids here, openingBalanceAmount has no underscores, so the error message and
      // the id read the same.
      id = R.id.openingBalanceAmount;
      missingView = "openingBalanceAmount";
      TextView openingBalanceAmount = rootView.findViewById(id);
      if (openingBalanceAmount == null) {
        break missingId;
      }

      id = R.id.order_delivery_amount;
      missingView = "orderDeliveryAmount";
      TextView orderDeliveryAmount = rootView.findViewById(id);
      if (orderDeliveryAmount == null) {
        break missingId;
      }

      id = R.id.order_delivery_view;
      missingView = "orderDeliveryView";
      RecyclerView orderDeliveryView = rootView.findViewById(id);
      if (orderDeliveryView == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      missingView = "paymentLayout";
      LinearLayout paymentLayout = rootView.findViewById(id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_summery_view;
      missingView = "paymentSummeryView";
      RecyclerView paymentSummeryView = rootView.findViewById(id);
      if (paymentSummeryView == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      missingView = "purchaseLayout";
      LinearLayout purchaseLayout = rootView.findViewById(id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.purchaseReturn_layout;
      missingView = "purchaseReturnLayout";
      LinearLayout purchaseReturnLayout = rootView.findViewById(id);
      if (purchaseReturnLayout == null) {
        break missingId;
      }

      id = R.id.purchase_summery_view;
      missingView = "purchaseSummeryView";
      RecyclerView purchaseSummeryView = rootView.findViewById(id);
      if (purchaseSummeryView == null) {
        break missingId;
      }

      id = R.id.purchasereturn_summery_view;
      missingView = "purchasereturnSummeryView";
      RecyclerView purchasereturnSummeryView = rootView.findViewById(id);
      if (purchasereturnSummeryView == null) {
        break missingId;
      }

      id = R.id.receipt_summery_view;
      missingView = "receiptSummeryView";
      RecyclerView receiptSummeryView = rootView.findViewById(id);
      if (receiptSummeryView == null) {
        break missingId;
      }

      id = R.id.reciept_layout;
      missingView = "recieptLayout";
      LinearLayout recieptLayout = rootView.findViewById(id);
      if (recieptLayout == null) {
        break missingId;
      }

      id = R.id.return_summery_view;
      missingView = "returnSummeryView";
      RecyclerView returnSummeryView = rootView.findViewById(id);
      if (returnSummeryView == null) {
        break missingId;
      }

      id = R.id.salesChartHolder;
      missingView = "salesChartHolder";
      LinearLayout salesChartHolder = rootView.findViewById(id);
      if (salesChartHolder == null) {
        break missingId;
      }

      id = R.id.salesExchange_layout;
      missingView = "salesExchangeLayout";
      LinearLayout salesExchangeLayout = rootView.findViewById(id);
      if (salesExchangeLayout == null) {
        break missingId;
      }

      id = R.id.sales_layout;
      missingView = "salesLayout";
      LinearLayout salesLayout = rootView.findViewById(id);
      if (salesLayout == null) {
        break missingId;
      }

      id = R.id.sales_order_layout;
      missingView = "salesOrderLayout";
      LinearLayout salesOrderLayout = rootView.findViewById(id);
      if (salesOrderLayout == null) {
        break missingId;
      }

      id = R.id.sales_order_summery_view;
      missingView = "salesOrderSummeryView";
      RecyclerView salesOrderSummeryView = rootView.findViewById(id);
      if (salesOrderSummeryView == null) {
        break missingId;
      }

      id = R.id.salesReturn_layout;
      missingView = "salesReturnLayout";
      LinearLayout salesReturnLayout = rootView.findViewById(id);
      if (salesReturnLayout == null) {
        break missingId;
      }

      // The only lookup typed as PieChart. If the view under R.id.summeryChart is any other class,
      // assigning it here throws ClassCastException.
      id = R.id.summeryChart;
      missingView = "summeryChart";
      PieChart summeryChart = rootView.findViewById(id);
      if (summeryChart == null) {
        break missingId;
      }

      id = R.id.summery_view;
      missingView = "summeryView";
      RecyclerView summeryView = rootView.findViewById(id);
      if (summeryView == null) {
        break missingId;
      }

      id = R.id.text_advance;
      missingView = "textAdvance";
      TextView textAdvance = rootView.findViewById(id);
      if (textAdvance == null) {
        break missingId;
      }

      id = R.id.text_closingBalance;
      missingView = "textClosingBalance";
      TextView textClosingBalance = rootView.findViewById(id);
      if (textClosingBalance == null) {
        break missingId;
      }

      id = R.id.text_discount;
      missingView = "textDiscount";
      TextView textDiscount = rootView.findViewById(id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_employee_credit;
      missingView = "textEmployeeCredit";
      TextView textEmployeeCredit = rootView.findViewById(id);
      if (textEmployeeCredit == null) {
        break missingId;
      }

      id = R.id.text_employee_credit_refund;
      missingView = "textEmployeeCreditRefund";
      TextView textEmployeeCreditRefund = rootView.findViewById(id);
      if (textEmployeeCreditRefund == null) {
        break missingId;
      }

      id = R.id.text_netCollection;
      missingView = "textNetCollection";
      TextView textNetCollection = rootView.findViewById(id);
      if (textNetCollection == null) {
        break missingId;
      }

      id = R.id.text_opening;
      missingView = "textOpening";
      TextView textOpening = rootView.findViewById(id);
      if (textOpening == null) {
        break missingId;
      }

      id = R.id.text_purchasePayment;
      missingView = "textPurchasePayment";
      TextView textPurchasePayment = rootView.findViewById(id);
      if (textPurchasePayment == null) {
        break missingId;
      }

      // The id has an upper-case T after the underscore, text_TotalExpense. The field is still
      // textTotalExpense, the same name text_totalExpense would give.
      id = R.id.text_TotalExpense;
      missingView = "textTotalExpense";
      TextView textTotalExpense = rootView.findViewById(id);
      if (textTotalExpense == null) {
        break missingId;
      }

      id = R.id.text_transfer_amount;
      missingView = "textTransferAmount";
      TextView textTransferAmount = rootView.findViewById(id);
      if (textTransferAmount == null) {
        break missingId;
      }

      id = R.id.text_transfer_in;
      missingView = "textTransferIn";
      TextView textTransferIn = rootView.findViewById(id);
      if (textTransferIn == null) {
        break missingId;
      }

      // These numbered ids have no underscores, so each field name matches its id exactly. For
      // example, R.id.textView29 fills textView29.
      id = R.id.textView2;
      missingView = "textView2";
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView26;
      missingView = "textView26";
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      missingView = "textView27";
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      missingView = "textView28";
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      missingView = "textView29";
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      missingView = "textView30";
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textViewtransferin;
      missingView = "textViewtransferin";
      TextView textViewtransferin = rootView.findViewById(id);
      if (textViewtransferin == null) {
        break missingId;
      }

      id = R.id.totalSalesQty;
      missingView = "totalSalesQty";
      TextView totalSalesQty = rootView.findViewById(id);
      if (totalSalesQty == null) {
        break missingId;
      }

      // touch_to_edit and tuch_to_edit, looked up here and next, are two separate ids. Each must
      // exist under the root, or the binding fails with that field's name.
      id = R.id.touch_to_edit;
      missingView = "touchToEdit";
      TextView touchToEdit = rootView.findViewById(id);
      if (touchToEdit == null) {
        break missingId;
      }

      id = R.id.tuch_to_edit;
      missingView = "tuchToEdit";
      TextView tuchToEdit = rootView.findViewById(id);
      if (tuchToEdit == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null. The cast assumes the root
      // passed in is a LinearLayout. The arguments follow the constructor's parameter order one
      // for one, and adding or removing a view means changing the fields, the constructor and this
      // call together.
      return new ReportSummeryBinding((LinearLayout) rootView, activitySummaryReport,
          btnClosetill, buttonTransferAmount, chargeAmount, chargeSummaryView, chrgeLayout,
          deliveryLayout, discountLayout, discountSummeryView, employeeCreditLayout,
          employeeCreditRefundLayout, employeeCreditRefundSummeryView,
          employeeCreditSummeryView, employeecreidt, employeecreidtrefund,
          employeecreidtrefundLayout, exchangeSummeryView, expenseLayout, expenseSummeryView,
          lableTotalDiscount, lableTotalEmployeeCredi, lableTotalEmployeeCreditRefund,
          lableTotalExpense, lableTotalPayments, lableTotalPurchase, lableTotalPurchasereturns,
          lableTotalReceipt, lableTotalReturns, lableTotalSales, lableTotalSalesExchange,
          lableTotalSalesOrder, lableTotalSummary, layTransferAmount, noCredi, noCreditRefund,
          noDiscount, noExpense, noOrderChargeAmount, noOrderDeliveryAmount, noPayments,
          noPurchasedata, noPurchasereturndata, noReceipts, noRecord, noReturndata, noSales,
          noSalesExchange, noSalesOrder, openingBalanceAmount, orderDeliveryAmount,
          orderDeliveryView, paymentLayout, paymentSummeryView, purchaseLayout,
          purchaseReturnLayout, purchaseSummeryView, purchasereturnSummeryView,
          receiptSummeryView, recieptLayout, returnSummeryView, salesChartHolder,
          salesExchangeLayout, salesLayout, salesOrderLayout, salesOrderSummeryView,
          salesReturnLayout, summeryChart, summeryView, textAdvance, textClosingBalance,
          textDiscount, textEmployeeCredit, textEmployeeCreditRefund, textNetCollection,
          textOpening, textPurchasePayment, textTotalExpense, textTransferAmount,
          textTransferIn, textView2, textView26, textView27, textView28, textView29, textView30,
          textViewtransferin, totalSalesQty, touchToEdit, tuchToEdit);
    }
    // Only a break from the labeled block reaches this line. The message ends with the field name
    // held in missingView, not with the numeric id. For example, a root without R.id.tuch_to_edit
    // produces "Missing required view with ID: tuchToEdit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
