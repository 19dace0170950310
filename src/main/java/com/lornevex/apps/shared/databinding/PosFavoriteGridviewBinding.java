/*
 * Wraps the pos_favorite_gridview layout so callers get its root FrameLayout and its single grid
 * view as typed fields instead of looking them up. Either inflate overload creates the view tree
 * and hands it to bind, which finds the grid and builds the immutable holder. bind can also be
 * called on its own for a tree inflated elsewhere.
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

public final class PosFavoriteGridviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView myFavoriteGridview;

  private PosFavoriteGridviewBinding(@NonNull FrameLayout rootView,
      @NonNull GridView myFavoriteGridview) {
    this.rootView = rootView;
    this.myFavoriteGridview = myFavoriteGridview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosFavoriteGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosFavoriteGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching, so the addView below attaches the root at most once; a true flag with a null
    // parent fails at that addView.
    View root = inflater.inflate(R.layout.pos_favorite_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosFavoriteGridviewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name for the error below.
    String id;
    missingId: {
      GridView myFavoriteGridview = (GridView) rootView.findViewById(R.id.my_favorite_gridview);
      if (myFavoriteGridview == null) {
        id = "myFavoriteGridview";
        break missingId;
      }
      return new PosFavoriteGridviewBinding((FrameLayout) rootView, myFavoriteGridview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
