/*
 * Binds the report_expense layout to typed fields for its chart, the chart's container and a total
 * text view. inflate creates the tree and passes its root to bind. bind finds the three views in
 * order and either builds the binding or throws NullPointerException naming the first view it
 * could not find.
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

public final class ReportExpenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart expenseChart;

  @NonNull
  public final LinearLayout expenseChartHolder;

  @NonNull
  public final TextView totalExpense;

  /**
   * Private and called only from bind once all three lookups succeed, so none of the fields can be
   * null.
   */
  private ReportExpenseBinding(@NonNull LinearLayout rootView, @NonNull PieChart expenseChart,
      @NonNull LinearLayout expenseChartHolder, @NonNull TextView totalExpense) {
    this.rootView = rootView;
    this.expenseChart = expenseChart;
    this.expenseChartHolder = expenseChartHolder;
    this.totalExpense = totalExpense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs before bind, so if a lookup fails, the root has already been added to parent when
   * the exception is thrown.
   */
  @NonNull
  public static ReportExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * expenseChart is looked up as a PieChart. A view of another type under that id gives a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ReportExpenseBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    missingView: {
      missingId = "expenseChart";
      PieChart expenseChart = rootView.findViewById(R.id.expenseChart);
      if (expenseChart == null) {
        break missingView;
      }

      missingId = "expenseChartHolder";
      LinearLayout expenseChartHolder = rootView.findViewById(R.id.expenseChartHolder);
      if (expenseChartHolder == null) {
        break missingView;
      }

      missingId = "totalExpense";
      TextView totalExpense = rootView.findViewById(R.id.totalExpense);
      if (totalExpense == null) {
        break missingView;
      }

      // The top view must be a LinearLayout, or this cast throws ClassCastException after the
      // lookups have passed.
      return new ReportExpenseBinding((LinearLayout) rootView, expenseChart, expenseChartHolder,
          totalExpense);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
