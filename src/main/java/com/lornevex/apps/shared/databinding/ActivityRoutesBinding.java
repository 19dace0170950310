/*
 * Gives typed access to the six child views of the activity_routes layout under its RelativeLayout
 * root: an AutoCompleteTextView, a RecyclerView, a TextView and the containers around them.
 * inflate creates the tree from the resource and passes its root to bind. bind resolves the
 * children in a fixed order and builds the wrapper only when all are present; the first missing
 * one aborts the lookups with a NullPointerException that names it. All fields are final, so each
 * newly inflated tree needs its own binding.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityRoutesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityDocument;

  /**
   * Looked up by R.id.bootom_sheet; the field and the error message use the same spelling as the
   * id.
   */
  @NonNull
  public final RelativeLayout bootomSheet;

  @NonNull
  public final AutoCompleteTextView editSearchBox;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final RecyclerView recyclerRoutes;

  @NonNull
  public final TextView textNoData;

  /**
   * Only bind calls this, after it has confirmed that each argument is non-null.
   */
  private ActivityRoutesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDocument, @NonNull RelativeLayout bootomSheet,
      @NonNull AutoCompleteTextView editSearchBox, @NonNull LinearLayout linearLayout9,
      @NonNull RecyclerView recyclerRoutes, @NonNull TextView textNoData) {
    this.rootView = rootView;
    this.activityDocument = activityDocument;
    this.bootomSheet = bootomSheet;
    this.editSearchBox = editSearchBox;
    this.linearLayout9 = linearLayout9;
    this.recyclerRoutes = recyclerRoutes;
    this.textNoData = textNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams here, because attachToRoot is false; the optional addView
    // below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutesBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // activity_document is checked first, so when it and later ids are all missing, only
      // activityDocument appears in the message.
      id = R.id.activity_document;
      missingId = "activityDocument";
      RelativeLayout activityDocument = rootView.findViewById(id);
      if (activityDocument == null) {
        break missingId;
      }

      id = R.id.bootom_sheet;
      missingId = "bootomSheet";
      RelativeLayout bootomSheet = rootView.findViewById(id);
      if (bootomSheet == null) {
        break missingId;
      }

      id = R.id.edit_search_box;
      missingId = "editSearchBox";
      // The cast to AutoCompleteTextView happens on assignment, so a plain EditText under
      // edit_search_box would throw ClassCastException instead of the missing-view error.
      AutoCompleteTextView editSearchBox = rootView.findViewById(id);
      if (editSearchBox == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      missingId = "linearLayout9";
      LinearLayout linearLayout9 = rootView.findViewById(id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.recycler_routes;
      missingId = "recyclerRoutes";
      RecyclerView recyclerRoutes = rootView.findViewById(id);
      if (recyclerRoutes == null) {
        break missingId;
      }

      id = R.id.text_no_data;
      missingId = "textNoData";
      TextView textNoData = rootView.findViewById(id);
      if (textNoData == null) {
        break missingId;
      }

      // Runs only after text_no_data, the last lookup, succeeds. The root must itself be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new ActivityRoutesBinding((RelativeLayout) rootView, activityDocument, bootomSheet,
          editSearchBox, linearLayout9, recyclerRoutes, textNoData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
