/*
 * Binds a small layout with a LinearLayout root to a TextInputEditText, a TextInputLayout and an
 * inner LinearLayout. The two inflate methods both route through bind, which checks the three ids
 * in order. bind throws a NullPointerException naming the first one missing, so a constructed
 * binding always has all three fields set.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;

public final class AutoYncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText edTime;

  /**
   * findViewById also checks the root itself, so this is the view returned by getRoot only if the
   * root carries the linear1 id; otherwise it is a descendant.
   */
  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final TextInputLayout timeInputLayout;

  private AutoYncBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText edTime,
      @NonNull LinearLayout linear1, @NonNull TextInputLayout timeInputLayout) {
    this.rootView = rootView;
    this.edTime = edTime;
    this.linear1 = linear1;
    this.timeInputLayout = timeInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoYncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoYncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root instead of the
    // parent. Passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.auto_ync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoYncBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.edTime;
      TextInputEditText edTime = rootView.findViewById(id);
      if (edTime == null) {
        missingId = "edTime";
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        missingId = "linear1";
        break missingId;
      }

      id = R.id.timeInputLayout;
      TextInputLayout timeInputLayout = rootView.findViewById(id);
      if (timeInputLayout == null) {
        missingId = "timeInputLayout";
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException after all lookups pass.
      return new AutoYncBinding((LinearLayout) rootView, edTime, linear1, timeInputLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
