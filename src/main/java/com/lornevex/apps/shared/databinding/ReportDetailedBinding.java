/*
 * Holds typed, final references to each view the report_detailed layout must contain, so callers
 * read fields instead of searching the tree. inflate builds the view tree and passes its root to
 * bind. bind looks up the required ids one at a time, in declaration order. At the first id it
 * cannot find, it throws NullPointerException naming that view; otherwise it hands all the views
 * and the root to the private constructor. The root must be a LinearLayout, and once built an
 * instance never changes which views it points at.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.lornevex.apps.shared.R;

/**
 * The only way to get an instance is through bind, directly or via inflate, because the
 * constructor is private. So every field of an existing instance is non-null.
 */
public final class ReportDetailedBinding implements ViewBinding {
  /**
   * This is the top view of the inflated or supplied tree, and getRoot returns it. It is typed
   * LinearLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * It is found under the id Exchange_summery_view, and most ids below differ from their field
   * names in case or underscores. When editing the layout, search by the id in bind, not by this
   * name.
   */
  @NonNull
  public final RecyclerView ExchangeSummeryView;

  @NonNull
  public final RecyclerView ExchangereturnSummeryView;

  @NonNull
  public final TextView chargeAmount;

  @NonNull
  public final RecyclerView chargeSummaryView;

  @NonNull
  public final LinearLayout chrgeLayout;

  @NonNull
  public final TextView lableReturnExchange;

  @NonNull
  public final TextView lableSalesExchange;

  @NonNull
  public final TextView lableTotalPurchase;

  @NonNull
  public final TextView lableTotalPurchasereturns;

  @NonNull
  public final TextView lableTotalReturns;

  @NonNull
  public final TextView lableTotalSales;

  @NonNull
  public final TextView lableTotalSalesExchange;

  @NonNull
  public final TextView lableTotalSalesOrder;

  @NonNull
  public final TextView noOrderChargeAmount;

  @NonNull
  public final TextView noPurchasedata;

  @NonNull
  public final TextView noPurchasereturndata;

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

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final LinearLayout purchaseReturnLayout;

  @NonNull
  public final RecyclerView purchaseSummeryView;

  @NonNull
  public final RecyclerView purchasereturnSummeryView;

  @NonNull
  public final RecyclerView returnSummeryView;

  /**
   * Its id, salesChartHolder, is also looked up by ReportPaymentsnreceiptBinding and
   * ReportSalesBinding. Each binding searches only the tree passed to its own bind, so the shared
   * id name causes no clash between them.
   */
  @NonNull
  public final LinearLayout salesChartHolder;

  @NonNull
  public final LinearLayout salesExchangReturnSalelayout;

  @NonNull
  public final LinearLayout salesExchangSalelayout;

  @NonNull
  public final LinearLayout salesExchanglayout;

  @NonNull
  public final LinearLayout salesLayout;

  @NonNull
  public final LinearLayout salesOrderLayout;

  @NonNull
  public final RecyclerView salesOrderSummeryView;

  @NonNull
  public final LinearLayout salesReturnLayout;

  /**
   * This is a PieChart, unlike the plain containers and text views around it, so bind expects the
   * view under this id to be that chart type.
   */
  @NonNull
  public final PieChart summeryChart;

  @NonNull
  public final RecyclerView summeryView;

  @NonNull
  public final TextView totalSalesQty;

  /**
   * This is called only from bind, after every lookup has succeeded. Many parameters share a type,
   * such as nine RecyclerViews and twelve LinearLayouts. Swapping two of them here or in bind's
   * call would still compile but would wire a field to the wrong view.
   */
  private ReportDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ExchangeSummeryView, @NonNull RecyclerView ExchangereturnSummeryView,
      @NonNull TextView chargeAmount, @NonNull RecyclerView chargeSummaryView,
      @NonNull LinearLayout chrgeLayout, @NonNull TextView lableReturnExchange,
      @NonNull TextView lableSalesExchange, @NonNull TextView lableTotalPurchase,
      @NonNull TextView lableTotalPurchasereturns, @NonNull TextView lableTotalReturns,
      @NonNull TextView lableTotalSales, @NonNull TextView lableTotalSalesExchange,
      @NonNull TextView lableTotalSalesOrder, @NonNull TextView noOrderChargeAmount,
      @NonNull TextView noPurchasedata, @NonNull TextView noPurchasereturndata,
      @NonNull TextView noRecord, @NonNull TextView noReturndata, @NonNull TextView noSales,
      @NonNull TextView noSalesExchange, @NonNull TextView noSalesOrder,
      @NonNull LinearLayout purchaseLayout, @NonNull LinearLayout purchaseReturnLayout,
      @NonNull RecyclerView purchaseSummeryView,
      @NonNull RecyclerView purchasereturnSummeryView, @NonNull RecyclerView returnSummeryView,
      @NonNull LinearLayout salesChartHolder, @NonNull LinearLayout salesExchangReturnSalelayout,
      @NonNull LinearLayout salesExchangSalelayout, @NonNull LinearLayout salesExchanglayout,
      @NonNull LinearLayout salesLayout, @NonNull LinearLayout salesOrderLayout,
      @NonNull RecyclerView salesOrderSummeryView, @NonNull LinearLayout salesReturnLayout,
      @NonNull PieChart summeryChart, @NonNull RecyclerView summeryView,
      @NonNull TextView totalSalesQty) {
    // Each line only stores a reference; no view is created, measured or changed while the binding
    // is built.
    this.rootView = rootView;
    this.ExchangeSummeryView = ExchangeSummeryView;
    this.ExchangereturnSummeryView = ExchangereturnSummeryView;
    this.chargeAmount = chargeAmount;
    this.chargeSummaryView = chargeSummaryView;
    this.chrgeLayout = chrgeLayout;
    this.lableReturnExchange = lableReturnExchange;
    this.lableSalesExchange = lableSalesExchange;
    this.lableTotalPurchase = lableTotalPurchase;
    this.lableTotalPurchasereturns = lableTotalPurchasereturns;
    this.lableTotalReturns = lableTotalReturns;
    this.lableTotalSales = lableTotalSales;
    this.lableTotalSalesExchange = lableTotalSalesExchange;
    this.lableTotalSalesOrder = lableTotalSalesOrder;
    this.noOrderChargeAmount = noOrderChargeAmount;
    this.noPurchasedata = noPurchasedata;
    this.noPurchasereturndata = noPurchasereturndata;
    this.noRecord = noRecord;
    this.noReturndata = noReturndata;
    this.noSales = noSales;
    this.noSalesExchange = noSalesExchange;
    this.noSalesOrder = noSalesOrder;
    this.purchaseLayout = purchaseLayout;
    this.purchaseReturnLayout = purchaseReturnLayout;
    this.purchaseSummeryView = purchaseSummeryView;
    this.purchasereturnSummeryView = purchasereturnSummeryView;
    this.returnSummeryView = returnSummeryView;
    this.salesChartHolder = salesChartHolder;
    this.salesExchangReturnSalelayout = salesExchangReturnSalelayout;
    this.salesExchangSalelayout = salesExchangSalelayout;
    this.salesExchanglayout = salesExchanglayout;
    this.salesLayout = salesLayout;
    this.salesOrderLayout = salesOrderLayout;
    this.salesOrderSummeryView = salesOrderSummeryView;
    this.salesReturnLayout = salesReturnLayout;
    this.summeryChart = summeryChart;
    this.summeryView = summeryView;
    this.totalSalesQty = totalSalesQty;
  }

  /**
   * This satisfies ViewBinding by returning the exact view bind received. Whoever inflated or
   * supplied that view decides where it sits in the hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent and no attaching means the root element's layout_ attributes have no
   * container to resolve against. The caller must add the returned root somewhere itself.
   */
  @NonNull
  public static ReportDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params for that parent's type,
   * even though nothing is attached during inflation. attachToParent alone decides whether addView
   * runs afterwards.
   */
  @NonNull
  public static ReportDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root itself rather than parent. That root
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.report_detailed, parent, false);
    // addView runs before bind. If a lookup then fails, the exception is thrown after the root is
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This also works on a tree inflated elsewhere, as long as its top view is a LinearLayout and
   * every id below exists somewhere in it. Lookups stop at the first failure. For example, if only
   * chargeAmount is absent, the two RecyclerViews before it are found and the method then throws
   * naming chargeAmount.
   */
  @NonNull
  public static ReportDetailedBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // Each break missingView jumps past the return straight to the throw. Since the block ends in
    // return, the throw is reached only when a lookup came back null.
    missingView: {
      // The name is stored before each lookup, so when a break happens missingId names the view
      // that was just searched for.
      missingId = "ExchangeSummeryView";
      // findViewById checks rootView and its descendants and returns the first view with a
      // matching id, or null if there is none.
      RecyclerView ExchangeSummeryView = rootView.findViewById(R.id.Exchange_summery_view);
      if (ExchangeSummeryView == null) {
        break missingView;
      }

      missingId = "ExchangereturnSummeryView";
      RecyclerView ExchangereturnSummeryView = rootView.findViewById(R.id.Exchangereturn_summery_view);
      if (ExchangereturnSummeryView == null) {
        break missingView;
      }

      missingId = "chargeAmount";
      TextView chargeAmount = rootView.findViewById(R.id.charge_amount);
      if (chargeAmount == null) {
        break missingView;
      }

      missingId = "chargeSummaryView";
      RecyclerView chargeSummaryView = rootView.findViewById(R.id.charge_summary_view);
      if (chargeSummaryView == null) {
        break missingView;
      }

      missingId = "chrgeLayout";
      LinearLayout chrgeLayout = rootView.findViewById(R.id.chrge_layout);
      if (chrgeLayout == null) {
        break missingView;
      }

      missingId = "lableReturnExchange";
      TextView lableReturnExchange = rootView.findViewById(R.id.lable_returnExchange);
      if (lableReturnExchange == null) {
        break missingView;
      }

      missingId = "lableSalesExchange";
      TextView lableSalesExchange = rootView.findViewById(R.id.lable_salesExchange);
      if (lableSalesExchange == null) {
        break missingView;
      }

      missingId = "lableTotalPurchase";
      TextView lableTotalPurchase = rootView.findViewById(R.id.lable_total_purchase);
      if (lableTotalPurchase == null) {
        break missingView;
      }

      missingId = "lableTotalPurchasereturns";
      TextView lableTotalPurchasereturns = rootView.findViewById(R.id.lable_total_purchasereturns);
      if (lableTotalPurchasereturns == null) {
        break missingView;
      }

      missingId = "lableTotalReturns";
      TextView lableTotalReturns = rootView.findViewById(R.id.lable_total_returns);
      if (lableTotalReturns == null) {
        break missingView;
      }

      missingId = "lableTotalSales";
      TextView lableTotalSales = rootView.findViewById(R.id.lable_total_sales);
      if (lableTotalSales == null) {
        break missingView;
      }

      missingId = "lableTotalSalesExchange";
      TextView lableTotalSalesExchange = rootView.findViewById(R.id.lable_total_salesExchange);
      if (lableTotalSalesExchange == null) {
        break missingView;
      }

      missingId = "lableTotalSalesOrder";
      TextView lableTotalSalesOrder = rootView.findViewById(R.id.lable_total_sales_order);
      if (lableTotalSalesOrder == null) {
        break missingView;
      }

      missingId = "noOrderChargeAmount";
      TextView noOrderChargeAmount = rootView.findViewById(R.id.no_order_charge_amount);
      if (noOrderChargeAmount == null) {
        break missingView;
      }

      missingId = "noPurchasedata";
      TextView noPurchasedata = rootView.findViewById(R.id.no_purchasedata);
      if (noPurchasedata == null) {
        break missingView;
      }

      missingId = "noPurchasereturndata";
      TextView noPurchasereturndata = rootView.findViewById(R.id.no_purchasereturndata);
      if (noPurchasereturndata == null) {
        break missingView;
      }

      missingId = "noRecord";
      TextView noRecord = rootView.findViewById(R.id.no_record);
      if (noRecord == null) {
        break missingView;
      }

      missingId = "noReturndata";
      TextView noReturndata = rootView.findViewById(R.id.no_returndata);
      if (noReturndata == null) {
        break missingView;
      }

      missingId = "noSales";
      TextView noSales = rootView.findViewById(R.id.no_sales);
      if (noSales == null) {
        break missingView;
      }

      missingId = "noSalesExchange";
      TextView noSalesExchange = rootView.findViewById(R.id.no_salesExchange);
      if (noSalesExchange == null) {
        break missingView;
      }

      missingId = "noSalesOrder";
      TextView noSalesOrder = rootView.findViewById(R.id.no_sales_order);
      if (noSalesOrder == null) {
        break missingView;
      }

      missingId = "purchaseLayout";
      LinearLayout purchaseLayout = rootView.findViewById(R.id.purchase_layout);
      if (purchaseLayout == null) {
        break missingView;
      }

      missingId = "purchaseReturnLayout";
      LinearLayout purchaseReturnLayout = rootView.findViewById(R.id.purchaseReturn_layout);
      if (purchaseReturnLayout == null) {
        break missingView;
      }

      missingId = "purchaseSummeryView";
      RecyclerView purchaseSummeryView = rootView.findViewById(R.id.purchase_summery_view);
      if (purchaseSummeryView == null) {
        break missingView;
      }

      missingId = "purchasereturnSummeryView";
      RecyclerView purchasereturnSummeryView = rootView.findViewById(R.id.purchasereturn_summery_view);
      if (purchasereturnSummeryView == null) {
        break missingView;
      }

      missingId = "returnSummeryView";
      RecyclerView returnSummeryView = rootView.findViewById(R.id.return_summery_view);
      if (returnSummeryView == null) {
        break missingView;
      }

      // Here the id matches the field name exactly, unlike most of the ids above and below.
      missingId = "salesChartHolder";
      LinearLayout salesChartHolder = rootView.findViewById(R.id.salesChartHolder);
      if (salesChartHolder == null) {
        break missingView;
      }

      missingId = "salesExchangReturnSalelayout";
      LinearLayout salesExchangReturnSalelayout = rootView.findViewById(R.id.sales_ExchangReturnSalelayout);
      if (salesExchangReturnSalelayout == null) {
        break missingView;
      }

      missingId = "salesExchangSalelayout";
      LinearLayout salesExchangSalelayout = rootView.findViewById(R.id.sales_ExchangSalelayout);
      if (salesExchangSalelayout == null) {
        break missingView;
      }

      missingId = "salesExchanglayout";
      LinearLayout salesExchanglayout = rootView.findViewById(R.id.sales_Exchanglayout);
      if (salesExchanglayout == null) {
        break missingView;
      }

      missingId = "salesLayout";
      LinearLayout salesLayout = rootView.findViewById(R.id.sales_layout);
      if (salesLayout == null) {
        break missingView;
      }

      missingId = "salesOrderLayout";
      LinearLayout salesOrderLayout = rootView.findViewById(R.id.sales_order_layout);
      if (salesOrderLayout == null) {
        break missingView;
      }

      missingId = "salesOrderSummeryView";
      RecyclerView salesOrderSummeryView = rootView.findViewById(R.id.sales_order_summery_view);
      if (salesOrderSummeryView == null) {
        break missingView;
      }

      missingId = "salesReturnLayout";
      LinearLayout salesReturnLayout = rootView.findViewById(R.id.salesReturn_layout);
      if (salesReturnLayout == null) {
        break missingView;
      }

      missingId = "summeryChart";
      // findViewById's generic result is assigned to PieChart without an explicit cast. If a view
      // of another type holds this id, a ClassCastException is thrown here instead of a null being
      // returned.
      PieChart summeryChart = rootView.findViewById(R.id.summeryChart);
      if (summeryChart == null) {
        break missingView;
      }

      missingId = "summeryView";
      RecyclerView summeryView = rootView.findViewById(R.id.summery_view);
      if (summeryView == null) {
        break missingView;
      }

      missingId = "totalSalesQty";
      TextView totalSalesQty = rootView.findViewById(R.id.totalSalesQty);
      if (totalSalesQty == null) {
        break missingView;
      }

      // The cast requires the top view to be a LinearLayout. Otherwise a ClassCastException is
      // thrown even after all thirty-seven lookups succeed.
      return new ReportDetailedBinding((LinearLayout) rootView, ExchangeSummeryView,
          ExchangereturnSummeryView, chargeAmount, chargeSummaryView, chrgeLayout,
          lableReturnExchange, lableSalesExchange, lableTotalPurchase, lableTotalPurchasereturns,
          lableTotalReturns, lableTotalSales, lableTotalSalesExchange, lableTotalSalesOrder,
          noOrderChargeAmount, noPurchasedata, noPurchasereturndata, noRecord, noReturndata,
          noSales, noSalesExchange, noSalesOrder, purchaseLayout, purchaseReturnLayout,
          purchaseSummeryView, purchasereturnSummeryView, returnSummeryView, salesChartHolder,
          salesExchangReturnSalelayout, salesExchangSalelayout, salesExchanglayout, salesLayout,
          salesOrderLayout, salesOrderSummeryView, salesReturnLayout, summeryChart, summeryView,
          totalSalesQty);
    }
    // missingId is always set before any break, so the message is complete. For example, a missing
    // noRecord gives "Missing required view with ID: noRecord".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
