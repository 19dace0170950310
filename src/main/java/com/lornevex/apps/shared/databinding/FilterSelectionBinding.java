/*
 * Binds the filter_selection layout, whose root is a LinearLayout, to its single RecyclerView.
 * inflate creates the view tree and hands it to bind, which looks up filterRecycler and either
 * returns the binding or throws a NullPointerException naming the field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class FilterSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterRecycler;

  private FilterSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterRecycler) {
    this.rootView = rootView;
    this.filterRecycler = filterRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens in the next step and only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.filter_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSelectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      missingId = "filterRecycler";
      id = R.id.filterRecycler;
      RecyclerView filterRecycler = rootView.findViewById(id);
      if (filterRecycler == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new FilterSelectionBinding((LinearLayout) rootView, filterRecycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
