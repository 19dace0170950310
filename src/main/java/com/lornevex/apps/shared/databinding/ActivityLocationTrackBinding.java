/*
 * Binds the activity_location_track layout, whose LinearLayout root contains one required
 * LinearLayout child. bind looks that child up and either builds the binding or throws a
 * NullPointerException naming locationTrackLayout.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityLocationTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout locationTrackLayout;

  private ActivityLocationTrackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout locationTrackLayout) {
    this.rootView = rootView;
    this.locationTrackLayout = locationTrackLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it after
   * inflating.
   */
  @NonNull
  public static ActivityLocationTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationTrackBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; on the first missing one the block is left.
    String missingId;
    missingId: {
      missingId = "locationTrackLayout";
      LinearLayout locationTrackLayout =
          (LinearLayout) rootView.findViewById(R.id.location_track_layout);
      if (locationTrackLayout == null) {
        break missingId;
      }

      // The top view must itself be a LinearLayout for this cast; findViewById also checks that
      // view, so the child is the root only if the root carries this ID.
      return new ActivityLocationTrackBinding((LinearLayout) rootView, locationTrackLayout);
    }
    // Reached only through the break, so the message always reads Missing required view with ID:
    // locationTrackLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
