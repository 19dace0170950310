/*
 * Wraps the activity_warehouse layout under a RelativeLayout root and holds typed references to
 * five child views: a RelativeLayout, an AutoCompleteTextView, a RecyclerView and two text views.
 * inflate creates the tree and delegates to bind. bind resolves each child in order and throws on
 * the first absent one, so the private constructor only ever receives non-null views.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityWarehouseBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityDocument;

  @NonNull
  public final AutoCompleteTextView editSearchBox;

  @NonNull
  public final RecyclerView recyclerRoutes;

  @NonNull
  public final TextView textNoData;

  @NonNull
  public final TextView textNoLinesFound;

  private ActivityWarehouseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDocument, @NonNull AutoCompleteTextView editSearchBox,
      @NonNull RecyclerView recyclerRoutes, @NonNull TextView textNoData,
      @NonNull TextView textNoLinesFound) {
    this.rootView = rootView;
    this.activityDocument = activityDocument;
    this.editSearchBox = editSearchBox;
    this.recyclerRoutes = recyclerRoutes;
    this.textNoData = textNoData;
    this.textNoLinesFound = textNoLinesFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to parent only when attachToParent is true.
    // That case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseBinding bind(@NonNull View rootView) {
    // missingId names the lookup in progress, so the message reports the first failure in check
    // order only. For example, with recycler_routes and text_no_data both absent, the exception
    // reads "Missing required view with ID: recyclerRoutes".
    String missingId;
    missingId: {
      missingId = "activityDocument";
      // findViewById also matches rootView itself when rootView carries this ID.
      RelativeLayout activityDocument = rootView.findViewById(R.id.activity_document);
      if (activityDocument == null) {
        break missingId;
      }

      missingId = "editSearchBox";
      // The view at this ID must be an AutoCompleteTextView or one of its subclasses; a plain
      // EditText fails the cast on assignment.
      AutoCompleteTextView editSearchBox = rootView.findViewById(R.id.edit_search_box);
      if (editSearchBox == null) {
        break missingId;
      }

      missingId = "recyclerRoutes";
      RecyclerView recyclerRoutes = rootView.findViewById(R.id.recycler_routes);
      if (recyclerRoutes == null) {
        break missingId;
      }

      missingId = "textNoData";
      TextView textNoData = rootView.findViewById(R.id.text_no_data);
      if (textNoData == null) {
        break missingId;
      }

      missingId = "textNoLinesFound";
      TextView textNoLinesFound = rootView.findViewById(R.id.text_no_lines_found);
      if (textNoLinesFound == null) {
        break missingId;
      }

      // The layout's top view must be a RelativeLayout for this cast to succeed.
      return new ActivityWarehouseBinding((RelativeLayout) rootView, activityDocument,
          editSearchBox, recyclerRoutes, textNoData, textNoLinesFound);
    }
    // Reached only through a break, with missingId holding the field name of the absent view
    // rather than its resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
