/*
 * Wraps the activity_shiipmet layout, whose root is a RelativeLayout. bind finds a RelativeLayout
 * and a Button by resource ID and passes them to the private constructor, and both inflate
 * overloads end in bind.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityShiipmetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled by its own lookup of R.id.activity_shiipmet. findViewById also checks the view it is
   * called on, so if the root carries that ID, this field and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout activityShiipmet;

  @NonNull
  public final Button btnGetRequest;

  private ActivityShiipmetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityShiipmet, @NonNull Button btnGetRequest) {
    this.rootView = rootView;
    this.activityShiipmet = activityShiipmet;
    this.btnGetRequest = btnGetRequest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShiipmetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShiipmetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_shiipmet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShiipmetBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The first miss wins: if activity_shiipmet is absent, the message names "activityShiipmet"
      // and btn_get_request is never looked up.
      RelativeLayout activityShiipmet = (RelativeLayout) rootView.findViewById(R.id.activity_shiipmet);
      if (activityShiipmet == null) {
        missingId = "activityShiipmet";
        break missingId;
      }

      Button btnGetRequest = (Button) rootView.findViewById(R.id.btn_get_request);
      if (btnGetRequest == null) {
        missingId = "btnGetRequest";
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new ActivityShiipmetBinding((RelativeLayout) rootView, activityShiipmet,
          btnGetRequest);
    }
    // The message carries the field name, not the resource name, for example "Missing required
    // view with ID: btnGetRequest".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
