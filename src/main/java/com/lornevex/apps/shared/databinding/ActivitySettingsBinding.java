/*
 * Wraps the activity_settings layout, a LinearLayout root with one required ListView. inflate
 * builds the tree and passes its root to bind, which returns the binding when R.id.list is present
 * and otherwise throws a NullPointerException that names list.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ListView, so a view of another type carrying R.id.list would make the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final ListView list;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; the addView below attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.list;
      missingId = "list";
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
