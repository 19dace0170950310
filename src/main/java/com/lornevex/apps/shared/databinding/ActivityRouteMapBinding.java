/*
 * Wraps the activity_route_map layout, whose RelativeLayout root holds one required child,
 * routeMap. inflate builds the tree and passes its root to bind, which either returns the wrapper
 * or throws a NullPointerException when R.id.route_map cannot be found under that root.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityRouteMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout routeMap;

  private ActivityRouteMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout routeMap) {
    this.rootView = rootView;
    this.routeMap = routeMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root; attaching, when asked for, follows
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_route_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteMapBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.route_map;
      missingId = "routeMap";
      RelativeLayout routeMap = rootView.findViewById(id);
      if (routeMap == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityRouteMapBinding((RelativeLayout) rootView, routeMap);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
