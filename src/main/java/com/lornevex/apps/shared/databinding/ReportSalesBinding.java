/*
 * Binds the report_sales layout to typed fields for a PieChart, its LinearLayout container and a
 * total text view. inflate creates the tree and passes its root to bind. bind finds the three
 * views in order and either builds the binding or throws NullPointerException naming the first
 * missing view.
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

public final class ReportSalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field and its id are both spelled Saleschart, with a capital S and lowercase c. Rename
   * both together when changing it.
   */
  @NonNull
  public final PieChart Saleschart;

  @NonNull
  public final LinearLayout salesChartHolder;

  @NonNull
  public final TextView totalSalesAmount;

  private ReportSalesBinding(@NonNull LinearLayout rootView, @NonNull PieChart Saleschart,
      @NonNull LinearLayout salesChartHolder, @NonNull TextView totalSalesAmount) {
    this.rootView = rootView;
    this.Saleschart = Saleschart;
    this.salesChartHolder = salesChartHolder;
    this.totalSalesAmount = totalSalesAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs before bind, so a failing lookup throws with the root already inside parent.
   */
  @NonNull
  public static ReportSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSalesBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    missingView: {
      missingId = "Saleschart";
      // Assigning the generic result to PieChart means a view of another type under this id throws
      // ClassCastException here rather than giving null.
      PieChart Saleschart = rootView.findViewById(R.id.Saleschart);
      if (Saleschart == null) {
        break missingView;
      }

      missingId = "salesChartHolder";
      LinearLayout salesChartHolder = rootView.findViewById(R.id.salesChartHolder);
      if (salesChartHolder == null) {
        break missingView;
      }

      missingId = "totalSalesAmount";
      TextView totalSalesAmount = rootView.findViewById(R.id.totalSalesAmount);
      if (totalSalesAmount == null) {
        break missingView;
      }

      // The cast requires the top view to be a LinearLayout, even after the three lookups pass.
      return new ReportSalesBinding((LinearLayout) rootView, Saleschart, salesChartHolder,
          totalSalesAmount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
