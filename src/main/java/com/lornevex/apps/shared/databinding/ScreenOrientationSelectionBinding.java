/*
 * Binds the screen_orientation_selection layout: a RelativeLayout root with radio buttons auto,
 * landscape and portrait and a LinearLayout container. bind looks up all four ids in order, stops
 * at the first missing one and throws with its name. Otherwise it casts the root to RelativeLayout
 * and builds the binding. Nothing here tracks which radio button is checked; callers read and set
 * that through the exposed fields.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ScreenOrientationSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton auto;

  @NonNull
  public final RadioButton landscape;

  /**
   * Holds the view with id layout. The field name differs from the id, and bind reports this view
   * as layout when it is missing.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final RadioButton portrait;

  private ScreenOrientationSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton auto, @NonNull RadioButton landscape, @NonNull LinearLayout layout_2,
      @NonNull RadioButton portrait) {
    this.rootView = rootView;
    this.auto = auto;
    this.landscape = landscape;
    this.layout_2 = layout_2;
    this.portrait = portrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenOrientationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenOrientationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_orientation_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenOrientationSelectionBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "auto";
      RadioButton auto = rootView.findViewById(R.id.auto);
      if (auto == null) {
        break missing;
      }

      missingId = "landscape";
      RadioButton landscape = rootView.findViewById(R.id.landscape);
      if (landscape == null) {
        break missing;
      }

      // Stored in the local layout and passed to the layout_2 parameter. Code that searches by the
      // error message should look for the id name, not the field name.
      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missing;
      }

      missingId = "portrait";
      RadioButton portrait = rootView.findViewById(R.id.portrait);
      if (portrait == null) {
        break missing;
      }

      return new ScreenOrientationSelectionBinding((RelativeLayout) rootView, auto, landscape,
          layout, portrait);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
