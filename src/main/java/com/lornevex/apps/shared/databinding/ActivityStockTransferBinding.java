/*
 * Wraps the activity_stock_transfer layout and holds a typed reference to its one required child
 * view. Callers either call inflate, which builds the tree and hands it to bind, or pass an
 * existing tree straight to bind. bind looks the child up and throws if it is absent, so any
 * binding that is returned holds non-null views.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityStockTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityStockTransfer;

  private ActivityStockTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityStockTransfer) {
    this.rootView = rootView;
    this.activityStockTransfer = activityStockTransfer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument lets the inflater take layout params from parent without attaching. The
    // attach happens on the next line only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_stock_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockTransferBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "activityStockTransfer";
      RelativeLayout activityStockTransfer = rootView.findViewById(R.id.activity_stock_transfer);
      if (activityStockTransfer == null) {
        break missingId;
      }

      // The cast needs the tree's root to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the exception below.
      return new ActivityStockTransferBinding((RelativeLayout) rootView, activityStockTransfer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
