/*
 * Binds the fragment_menu_fragment_three layout, a FrameLayout root holding a RecyclerView with
 * the id viewThree. inflate produces the tree and delegates to bind, which finds the list and
 * stores it. If the list is absent, bind throws instead, so the viewThree field of a built binding
 * is never null.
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

public final class FragmentMenuFragmentThreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView viewThree;

  private FragmentMenuFragmentThreeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView viewThree) {
    this.rootView = rootView;
    this.viewThree = viewThree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuFragmentThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuFragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching inside inflate would return the
    // parent instead of the new root, so attachment happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_menu_fragment_three, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuFragmentThreeBinding bind(@NonNull View rootView) {
    String missingId;
    // Breaking from this block skips the return and reaches the throw, whose message ends in
    // viewThree.
    missingId: {
      missingId = "viewThree";
      RecyclerView viewThree = (RecyclerView) rootView.findViewById(R.id.viewThree);
      if (viewThree == null) {
        break missingId;
      }

      // The root is cast, so the layout's top view must be a FrameLayout.
      return new FragmentMenuFragmentThreeBinding((FrameLayout) rootView, viewThree);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
