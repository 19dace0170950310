/*
 * Binds the activity_historyelines layout, giving typed access to its LinearLayout root, a
 * RecyclerView and three text views. Both inflate methods end in bind. bind looks the four
 * children up in a fixed order and throws a NullPointerException naming the first one missing.
 * Otherwise it hands them all to the private constructor.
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

public final class ActivityHistoryelinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Bound as a bare RecyclerView; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView historyLine;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView totalQty;

  private ActivityHistoryelinesBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull RecyclerView historyLine, @NonNull TextView productName, @NonNull TextView totalQty) {
    this.rootView = rootView;
    this.amount = amount;
    this.historyLine = historyLine;
    this.productName = productName;
    this.totalQty = totalQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout parameters for the top view. When
   * attachToParent is true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityHistoryelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_historyelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryelinesBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; on the first missing one the block is left.
    String missingId;
    missingId: {
      missingId = "amount";
      TextView amount = (TextView) rootView.findViewById(R.id.amount);
      if (amount == null) {
        break missingId;
      }

      // The message uses the field name, so a layout lacking R.id.history_line reports
      // historyLine.
      missingId = "historyLine";
      RecyclerView historyLine = (RecyclerView) rootView.findViewById(R.id.history_line);
      if (historyLine == null) {
        break missingId;
      }

      missingId = "productName";
      TextView productName = (TextView) rootView.findViewById(R.id.productName);
      if (productName == null) {
        break missingId;
      }

      missingId = "totalQty";
      TextView totalQty = (TextView) rootView.findViewById(R.id.totalQty);
      if (totalQty == null) {
        break missingId;
      }

      // Reached only once all four lookups succeeded; a top view that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ActivityHistoryelinesBinding((LinearLayout) rootView, amount, historyLine,
          productName, totalQty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
