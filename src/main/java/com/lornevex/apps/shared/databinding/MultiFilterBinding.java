/*
 * Binds the multi filter layout, whose LinearLayout root holds a single text view exposed as
 * filterItemName. Both inflate overloads end in bind, which either returns the binding or throws
 * when that one view is absent.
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

import com.lornevex.apps.shared.R;

/**
 * Layout binding for view {@code multi_filter.xml}.
 */
public final class MultiFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterItemName;

  /**
   * Private; instances come only from bind after its null check.
   */
  private MultiFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView filterItemName) {
    this.rootView = rootView;
    this.filterItemName = filterItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.multi_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiFilterBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its field name.
    String missingId;
    // With one lookup, the only possible failure message is Missing required view with ID:
    // filterItemName.
    missing: {
      missingId = "filterItemName";
      TextView filterItemName = rootView.findViewById(R.id.filterItemName);
      if (filterItemName == null) {
        break missing;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new MultiFilterBinding((LinearLayout) rootView, filterItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
