/*
 * Exposes the pos_product_gridview layout's FrameLayout root and its one GridView through final
 * fields. inflate builds the tree from the layout resource and passes it to bind, which either
 * returns the holder or throws when the grid is absent.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PosProductGridviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView mygridview;

  private PosProductGridviewBinding(@NonNull FrameLayout rootView, @NonNull GridView mygridview) {
    this.rootView = rootView;
    this.mygridview = mygridview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosProductGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosProductGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root through addView only when asked keeps it in at most one parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pos_product_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosProductGridviewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name for the error below.
    String id;
    missingId: {
      // A view with the id mygridview that is not a GridView makes this cast throw
      // ClassCastException instead of the missing-view error.
      GridView mygridview = (GridView) rootView.findViewById(R.id.mygridview);
      if (mygridview == null) {
        id = "mygridview";
        break missingId;
      }
      return new PosProductGridviewBinding((FrameLayout) rootView, mygridview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
