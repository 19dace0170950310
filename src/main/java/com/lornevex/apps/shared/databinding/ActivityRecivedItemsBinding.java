/*
 * Holds typed references to the four views of this screen: two buttons, a RecyclerView and a text
 * view. inflate inflates unattached, adds the root to the parent when asked, then calls bind. bind
 * returns an instance only when all four ids resolve under a RelativeLayout root, and otherwise
 * throws naming the first missing one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityRecivedItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCompleteEntry;

  @NonNull
  public final Button btnDeleteEntry;

  @NonNull
  public final RecyclerView recyclerRecivedList;

  @NonNull
  public final TextView textNoData;

  /**
   * Private; only bind builds instances, after all four null checks pass.
   */
  private ActivityRecivedItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCompleteEntry, @NonNull Button btnDeleteEntry,
      @NonNull RecyclerView recyclerRecivedList, @NonNull TextView textNoData) {
    this.rootView = rootView;
    this.btnCompleteEntry = btnCompleteEntry;
    this.btnDeleteEntry = btnDeleteEntry;
    this.recyclerRecivedList = recyclerRecivedList;
    this.textNoData = textNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecivedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecivedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout root, not the parent, is what bind searches and
    // casts.
    View root = inflater.inflate(R.layout.activity_recived_items, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecivedItemsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A null lookup breaks out to the throw, and order decides the name: with both buttons absent,
    // btnCompleteEntry is reported.
    missingId: {
      id = R.id.btn_complete_entry;
      Button btnCompleteEntry = rootView.findViewById(id);
      if (btnCompleteEntry == null) {
        missingId = "btnCompleteEntry";
        break missingId;
      }

      id = R.id.btn_delete_entry;
      Button btnDeleteEntry = rootView.findViewById(id);
      if (btnDeleteEntry == null) {
        missingId = "btnDeleteEntry";
        break missingId;
      }

      id = R.id.recycler_recived_list;
      RecyclerView recyclerRecivedList = rootView.findViewById(id);
      if (recyclerRecivedList == null) {
        missingId = "recyclerRecivedList";
        break missingId;
      }

      id = R.id.text_no_data;
      TextView textNoData = rootView.findViewById(id);
      if (textNoData == null) {
        missingId = "textNoData";
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityRecivedItemsBinding((RelativeLayout) rootView, btnCompleteEntry,
          btnDeleteEntry, recyclerRecivedList, textNoData);
    }
    // For example, a tree lacking text_no_data gives "Missing required view with ID: textNoData".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
