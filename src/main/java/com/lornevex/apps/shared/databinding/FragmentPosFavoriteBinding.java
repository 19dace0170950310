/*
 * Binds the favorites layout by resolving three required views and two optional ones into a holder
 * with final fields. inflate builds the tree from R.layout.fragment_pos_favorite and passes it to
 * bind. bind throws if a required view is absent but stores null for a missing optional view, so
 * callers must null-check favoriteHeader and textView22 before using them.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class FragmentPosFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @Nullable
  public final LinearLayout favoriteHeader;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView textFavoriteNotFound;

  @Nullable
  public final TextView textView22;

  private FragmentPosFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @Nullable LinearLayout favoriteHeader,
      @NonNull RecyclerView productList, @NonNull TextView textFavoriteNotFound,
      @Nullable TextView textView22) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.favoriteHeader = favoriteHeader;
    this.productList = productList;
    this.textFavoriteNotFound = textFavoriteNotFound;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPosFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when asked, so inflate returns the
    // layout's root rather than parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pos_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosFavoriteBinding bind(@NonNull View rootView) {
    int id;
    String name;
    missingId: {
      id = R.id.activity_main;
      name = "activityMain";
      LinearLayout activityMain = rootView.findViewById(id);
      if (activityMain == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.favorite_header;
      // No null check and no update to name: a missing view just leaves this local null. Because
      // name is read only after a required lookup sets it, the error message never reports an
      // optional view.
      LinearLayout favoriteHeader = rootView.findViewById(id);

      // The resource ID ends in an underscore while the field is productList; a failure message
      // reports the field name.
      id = R.id.product_list_;
      name = "productList";
      RecyclerView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.text_favorite_not_found;
      name = "textFavoriteNotFound";
      TextView textFavoriteNotFound = rootView.findViewById(id);
      if (textFavoriteNotFound == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);

      // Optional locals pass through as they are, possibly null; the root must be a LinearLayout
      // or the cast throws ClassCastException.
      return new FragmentPosFavoriteBinding((LinearLayout) rootView, activityMain, favoriteHeader,
          productList, textFavoriteNotFound, textView22);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
