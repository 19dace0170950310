/*
 * Binds the pos_my_listview layout, a FrameLayout root that holds both a ListView and a
 * RecyclerView, and exposes each one as a final field. inflate builds the tree and calls bind,
 * which finds the two views in order and throws, naming the first one absent.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PosMyListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView mylistview;

  @NonNull
  public final RecyclerView productList;

  private PosMyListviewBinding(@NonNull FrameLayout rootView, @NonNull ListView mylistview,
      @NonNull RecyclerView productList) {
    this.rootView = rootView;
    this.mylistview = mylistview;
    this.productList = productList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosMyListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosMyListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pos_my_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosMyListviewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name for the error below.
    String id;
    missingId: {
      ListView mylistview = (ListView) rootView.findViewById(R.id.mylistview);
      if (mylistview == null) {
        id = "mylistview";
        break missingId;
      }
      // The resource id ends in an underscore, but the field and the error text drop it: a layout
      // without product_list_ gives "Missing required view with ID: productList". This lookup runs
      // only once mylistview has been found.
      RecyclerView productList = (RecyclerView) rootView.findViewById(R.id.product_list_);
      if (productList == null) {
        id = "productList";
        break missingId;
      }
      // This cast is the only check on the root's type; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new PosMyListviewBinding((FrameLayout) rootView, mylistview, productList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
