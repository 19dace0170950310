/*
 * Gives typed access to an inflated image_adapter_item layout: two images, two text views and an
 * inner LinearLayout. The inflate overloads build the view tree and delegate to bind, which
 * resolves all five children by ID and throws naming the first one missing, so a returned instance
 * has every field filled.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ImageAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageNewCust;

  @NonNull
  public final TextView location;

  /**
   * Separate from rootView: getRoot returns the outer layout, while this field holds whatever
   * findViewById found under R.id.root. findViewById also tests rootView itself, so if the outer
   * layout carries that ID both fields point to the same view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  private ImageAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageNewCust, @NonNull TextView location, @NonNull LinearLayout root,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.imageNewCust = imageNewCust;
    this.location = location;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the inflated layout itself rather than the
    // parent, which is what bind needs; attaching, if asked for, happens through addView.
    View root = inflater.inflate(R.layout.image_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAdapterItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String id;
    missingId: {
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = "image";
        break missingId;
      }

      ImageView imageNewCust = rootView.findViewById(R.id.image_new_cust);
      if (imageNewCust == null) {
        id = "imageNewCust";
        break missingId;
      }

      TextView location = rootView.findViewById(R.id.location);
      if (location == null) {
        id = "location";
        break missingId;
      }

      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        id = "root";
        break missingId;
      }

      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        id = "text";
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ImageAdapterItemBinding((LinearLayout) rootView, image, imageNewCust, location,
          root, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
