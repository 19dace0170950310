/*
 * Binds the category layout, a ConstraintLayout root with a ListView and an AutoCompleteTextView,
 * to typed fields. inflate builds the tree and hands its root to bind. bind returns an instance
 * only when both children are found; otherwise it throws a NullPointerException naming the one
 * that is missing.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityCategoryBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listCat;

  @NonNull
  public final AutoCompleteTextView search;

  private ActivityCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listCat,
      @NonNull AutoCompleteTextView search) {
    this.rootView = rootView;
    this.listCat = listCat;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; a non-null parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    // A true flag requires a non-null parent, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up; reported if the view is missing.
    String missingId;
    // missingId is set before each lookup, so the throw reports the first view that was not found.
    missingId: {
      missingId = "listCat";
      ListView listCat = rootView.findViewById(R.id.listCat);
      if (listCat == null) {
        break missingId;
      }

      missingId = "search";
      AutoCompleteTextView search = rootView.findViewById(R.id.search);
      if (search == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ActivityCategoryBinding((ConstraintLayout) rootView, listCat, search);
    }
    // A missing R.id.search gives "Missing required view with ID: search".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
