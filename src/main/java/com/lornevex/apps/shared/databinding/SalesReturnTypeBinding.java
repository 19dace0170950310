/*
 * Binds the sales_return_type layout, whose LinearLayout root holds a container linear1 and a
 * Spinner selectType, so callers can fill and read the spinner through a typed field. inflate
 * builds the tree and defers to bind, which checks both ids in order and throws naming the first
 * one missing.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class SalesReturnTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final Spinner selectType;

  private SalesReturnTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear1,
      @NonNull Spinner selectType) {
    this.rootView = rootView;
    this.linear1 = linear1;
    this.selectType = selectType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesReturnTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesReturnTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.sales_return_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks linear1 before selectType, so if both were missing the message would name linear1.
   * rootView must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static SalesReturnTypeBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "linear1";
      LinearLayout linear1 = rootView.findViewById(R.id.linear1);
      if (linear1 == null) {
        break missing;
      }

      missingId = "selectType";
      Spinner selectType = rootView.findViewById(R.id.selectType);
      if (selectType == null) {
        break missing;
      }

      return new SalesReturnTypeBinding((LinearLayout) rootView, linear1, selectType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
