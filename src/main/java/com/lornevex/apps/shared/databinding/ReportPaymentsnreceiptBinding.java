/*
 * Binds the report_paymentsnreceipt layout to two PieCharts, a LinearLayout container for each,
 * and two total text views. inflate creates the tree and passes its root to bind. bind searches
 * for the six ids in declaration order, builds the binding when all are present and otherwise
 * throws NullPointerException naming the first missing one. An instance keeps the same six views
 * for its whole life.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.lornevex.apps.shared.R;

public final class ReportPaymentsnreceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart paymentchart;

  @NonNull
  public final LinearLayout paymentchartHolder;

  @NonNull
  public final PieChart receiptChart;

  /**
   * The id salesChartHolder is also used by ReportDetailedBinding and ReportSalesBinding. Each
   * bind searches only the tree it is given, so here it finds this layout's own container.
   */
  @NonNull
  public final LinearLayout salesChartHolder;

  @NonNull
  public final TextView totalPaymentAmount;

  @NonNull
  public final TextView totalReceiptAmount;

  /**
   * The parameters come in pairs of the same type: two PieCharts, two LinearLayouts and two
   * TextViews. Swapping the two members of a pair here or in bind's call compiles but binds the
   * wrong view.
   */
  private ReportPaymentsnreceiptBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart paymentchart, @NonNull LinearLayout paymentchartHolder,
      @NonNull PieChart receiptChart, @NonNull LinearLayout salesChartHolder,
      @NonNull TextView totalPaymentAmount, @NonNull TextView totalReceiptAmount) {
    this.rootView = rootView;
    this.paymentchart = paymentchart;
    this.paymentchartHolder = paymentchartHolder;
    this.receiptChart = receiptChart;
    this.salesChartHolder = salesChartHolder;
    this.totalPaymentAmount = totalPaymentAmount;
    this.totalReceiptAmount = totalReceiptAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPaymentsnreceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, is used for layout params during inflation. Only attachToParent decides
   * whether the root is then added to it, and that happens before bind's lookups.
   */
  @NonNull
  public static ReportPaymentsnreceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_paymentsnreceipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both charts must be PieChart instances under their ids. A view of another type there gives a
   * ClassCastException from the assignment instead of a null.
   */
  @NonNull
  public static ReportPaymentsnreceiptBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    missingView: {
      missingId = "paymentchart";
      PieChart paymentchart = rootView.findViewById(R.id.paymentchart);
      if (paymentchart == null) {
        break missingView;
      }

      missingId = "paymentchartHolder";
      LinearLayout paymentchartHolder = rootView.findViewById(R.id.paymentchartHolder);
      if (paymentchartHolder == null) {
        break missingView;
      }

      missingId = "receiptChart";
      PieChart receiptChart = rootView.findViewById(R.id.receiptChart);
      if (receiptChart == null) {
        break missingView;
      }

      missingId = "salesChartHolder";
      LinearLayout salesChartHolder = rootView.findViewById(R.id.salesChartHolder);
      if (salesChartHolder == null) {
        break missingView;
      }

      missingId = "totalPaymentAmount";
      TextView totalPaymentAmount = rootView.findViewById(R.id.totalPaymentAmount);
      if (totalPaymentAmount == null) {
        break missingView;
      }

      missingId = "totalReceiptAmount";
      TextView totalReceiptAmount = rootView.findViewById(R.id.totalReceiptAmount);
      if (totalReceiptAmount == null) {
        break missingView;
      }

      // All six lookups have succeeded when this runs. The cast still requires the top view to be
      // a LinearLayout.
      return new ReportPaymentsnreceiptBinding((LinearLayout) rootView, paymentchart,
          paymentchartHolder, receiptChart, salesChartHolder, totalPaymentAmount,
          totalReceiptAmount);
    }
    // The message carries the field name last stored before the break. For example, a missing
    // receiptChart gives "Missing required view with ID: receiptChart".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
