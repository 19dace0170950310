/*
 * Gives typed access to the views of the tag_purchase_row layout: two Buttons, an inner
 * LinearLayout and a RecyclerView. Both inflate overloads lead to bind, which finds every child by
 * ID and builds the binding only after all four are found.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class TagPurchaseRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Found by R.id.root inside the inflated tree, so it is a separate field from rootView, which is
   * the view passed to bind and which getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView tagList;

  private TagPurchaseRowBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LinearLayout root, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.root = root;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagPurchaseRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagPurchaseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens through addView, and only when attachToParent is true, so that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tag_purchase_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagPurchaseRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // A failed lookup breaks out of this labeled block, which skips the constructor and reaches
    // the throw. For example, if btn_ok is absent, the message ends in "btnOk".
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        missingId = "btnCancel";
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        missingId = "btnOk";
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        missingId = "root";
        break missingId;
      }

      id = R.id.tagList;
      RecyclerView tagList = rootView.findViewById(id);
      if (tagList == null) {
        missingId = "tagList";
        break missingId;
      }

      // This cast throws ClassCastException if the bound view is not a LinearLayout, even when all
      // four children were found.
      return new TagPurchaseRowBinding((LinearLayout) rootView, btnCancel, btnOk, root, tagList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
