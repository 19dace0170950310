/*
 * Binds the fragment_menu_fragment_two layout, a FrameLayout root holding a RecyclerView with the
 * id viewOne. inflate produces the tree and delegates to bind, which finds the list and stores it.
 * If the list is absent, bind throws instead, so the viewOne field of a built binding is never
 * null.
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

public final class FragmentMenuFragmentTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView viewOne;

  private FragmentMenuFragmentTwoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView viewOne) {
    this.rootView = rootView;
    this.viewOne = viewOne;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuFragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuFragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching inside inflate would return the
    // parent instead of the new root, so attachment happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_menu_fragment_two, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuFragmentTwoBinding bind(@NonNull View rootView) {
    String missingId;
    // Breaking from this block skips the return and reaches the throw, whose message ends in
    // viewOne.
    missingId: {
      missingId = "viewOne";
      RecyclerView viewOne = (RecyclerView) rootView.findViewById(R.id.viewOne);
      if (viewOne == null) {
        break missingId;
      }

      // The root is cast, so the layout's top view must be a FrameLayout.
      return new FragmentMenuFragmentTwoBinding((FrameLayout) rootView, viewOne);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
