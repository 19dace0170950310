/*
 * Binds the fragment_menu layout, whose FrameLayout root must hold a RecyclerView with the id
 * view. inflate creates the tree and passes it to bind, which either builds the binding from that
 * list or throws, so callers can use the view field without null checks.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView view;

  private FragmentMenuBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching here would make inflate return the
    // parent rather than the new root, so the root is added by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out of this block to the throw, with missingId holding the field name
    // view.
    missingId: {
      missingId = "view";
      RecyclerView view = (RecyclerView) rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a FrameLayout.
      return new FragmentMenuBinding((FrameLayout) rootView, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
