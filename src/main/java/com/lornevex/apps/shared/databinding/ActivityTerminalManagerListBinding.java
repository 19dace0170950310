/*
 * Wraps the activity_terminal_manager_list layout, which has a CoordinatorLayout root and exposes
 * a RecyclerView and a SwipeRefreshLayout. inflate builds the view tree and hands it to bind, the
 * only caller of the private constructor. bind throws NullPointerException at the first child it
 * cannot find, so any binding that is returned holds both views non-null.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityTerminalManagerListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rcvTerminalManager;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityTerminalManagerListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rcvTerminalManager, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rcvTerminalManager = rcvTerminalManager;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, then added to parent only when attachToParent is true. That
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_terminal_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalManagerListBinding bind(@NonNull View rootView) {
    // The lookups run in declaration order and stop at the first failure. If rcvTerminalManager is
    // found but swipeRefresh is not, missingId has already moved on and the message reads "Missing
    // required view with ID: swipeRefresh".
    String missingId;
    missingId: {
      missingId = "rcvTerminalManager";
      RecyclerView rcvTerminalManager = rootView.findViewById(R.id.rcvTerminalManager);
      if (rcvTerminalManager == null) {
        break missingId;
      }

      missingId = "swipeRefresh";
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout.
      return new ActivityTerminalManagerListBinding((CoordinatorLayout) rootView,
          rcvTerminalManager, swipeRefresh);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
