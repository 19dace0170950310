/*
 * Wraps the fragment_map layout so its ten child views can be reached as typed final fields.
 * inflate builds the view tree from that resource and hands the new root to bind. bind looks up
 * each child by id and passes them to the private constructor. Callers may skip inflate and call
 * bind on a tree they inflated themselves. In both cases a missing child stops construction with
 * an exception, so a finished binding holds no null view. getRoot returns the RelativeLayout the
 * tree was bound from.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button currentLocBtn;

  @NonNull
  public final Button editLocBtn;

  @NonNull
  public final ImageView locMarker;

  @NonNull
  public final EditText locSearch;

  @NonNull
  public final ImageView navigation;

  @NonNull
  public final Button saveLocBtn;

  @NonNull
  public final ImageButton searchBtn;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * non-null.
   */
  private FragmentMapBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout buttonLayout, @NonNull Button currentLocBtn,
      @NonNull Button editLocBtn, @NonNull ImageView locMarker, @NonNull EditText locSearch,
      @NonNull ImageView navigation, @NonNull Button saveLocBtn, @NonNull ImageButton searchBtn,
      @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.address = address;
    this.buttonLayout = buttonLayout;
    this.currentLocBtn = currentLocBtn;
    this.editLocBtn = editLocBtn;
    this.locMarker = locMarker;
    this.locSearch = locSearch;
    this.navigation = navigation;
    this.saveLocBtn = saveLocBtn;
    this.searchBtn = searchBtn;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is left
    // false because with true LayoutInflater returns the parent, and bind would then search from
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets a failed lookup break straight to the throw below while missingId
    // still names that view; reaching the return skips the throw.
    missingId: {
      // missingId is set before each lookup, so the message names the first view that failed. If
      // search_btn is absent, the first eight lookups pass and the message ends in searchBtn.
      missingId = "address";
      // findViewById searches rootView and its descendants. If the id exists on a different widget
      // class, the cast throws ClassCastException before the null check is reached.
      TextView address = (TextView) rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      missingId = "buttonLayout";
      // The message carries the field name, not the layout id, so a missing button_layout is
      // reported as buttonLayout.
      LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(R.id.button_layout);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "currentLocBtn";
      Button currentLocBtn = (Button) rootView.findViewById(R.id.current_loc_btn);
      if (currentLocBtn == null) {
        break missingId;
      }

      missingId = "editLocBtn";
      Button editLocBtn = (Button) rootView.findViewById(R.id.edit_loc_btn);
      if (editLocBtn == null) {
        break missingId;
      }

      missingId = "locMarker";
      ImageView locMarker = (ImageView) rootView.findViewById(R.id.loc_marker);
      if (locMarker == null) {
        break missingId;
      }

      missingId = "locSearch";
      EditText locSearch = (EditText) rootView.findViewById(R.id.loc_search);
      if (locSearch == null) {
        break missingId;
      }

      missingId = "navigation";
      ImageView navigation = (ImageView) rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      missingId = "saveLocBtn";
      Button saveLocBtn = (Button) rootView.findViewById(R.id.save_loc_btn);
      if (saveLocBtn == null) {
        break missingId;
      }

      missingId = "searchBtn";
      ImageButton searchBtn = (ImageButton) rootView.findViewById(R.id.search_btn);
      if (searchBtn == null) {
        break missingId;
      }

      missingId = "searchLayout";
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(R.id.search_layout);
      if (searchLayout == null) {
        break missingId;
      }

      // The root itself is cast, so bind requires the layout's top view to be a RelativeLayout.
      return new FragmentMapBinding((RelativeLayout) rootView, address, buttonLayout,
          currentLocBtn, editLocBtn, locMarker, locSearch, navigation, saveLocBtn, searchBtn,
          searchLayout);
    }
    // Reached only through a break; the failure surfaces as a NullPointerException that names the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
