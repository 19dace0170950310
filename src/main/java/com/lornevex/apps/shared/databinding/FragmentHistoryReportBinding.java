/*
 * Binds the fragment_history_report layout, a LinearLayout root holding a RecyclerView and three
 * TextViews. Both inflate overloads end in bind. bind looks the four views up in field order and
 * builds the binding only if all are present; otherwise it names the first absent one in a
 * NullPointerException.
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

import com.lornevex.apps.shared.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field is
 * fixed when bind succeeds.
 */
public final class FragmentHistoryReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyView;

  @NonNull
  public final TextView lableTotalSales;

  @NonNull
  public final TextView noSales;

  @NonNull
  public final TextView totalSalesQty;

  private FragmentHistoryReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyView, @NonNull TextView lableTotalSales, @NonNull TextView noSales,
      @NonNull TextView totalSalesQty) {
    this.rootView = rootView;
    this.historyView = historyView;
    this.lableTotalSales = lableTotalSales;
    this.noSales = noSales;
    this.totalSalesQty = totalSalesQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_report, parent, false);
    // Attaching is done here rather than by the inflater, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryReportBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      // The recorded name is the field name, so a missing R.id.history_view is reported as
      // historyView.
      missingId = "historyView";
      id = R.id.history_view;
      RecyclerView historyView = rootView.findViewById(id);
      if (historyView == null) {
        break missingId;
      }

      missingId = "lableTotalSales";
      id = R.id.lable_total_sales;
      TextView lableTotalSales = rootView.findViewById(id);
      if (lableTotalSales == null) {
        break missingId;
      }

      missingId = "noSales";
      id = R.id.no_sales;
      TextView noSales = rootView.findViewById(id);
      if (noSales == null) {
        break missingId;
      }

      // If both no_sales and totalSalesQty are absent, only noSales is reported, since the search
      // stops at the first miss.
      missingId = "totalSalesQty";
      id = R.id.totalSalesQty;
      TextView totalSalesQty = rootView.findViewById(id);
      if (totalSalesQty == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new FragmentHistoryReportBinding((LinearLayout) rootView, historyView,
          lableTotalSales, noSales, totalSalesQty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
