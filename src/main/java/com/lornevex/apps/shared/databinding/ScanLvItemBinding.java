/*
 * Binds the scan_lv_item layout, a LinearLayout root with a TextView scanLvItemTv. inflate builds
 * the tree and hands it to bind. bind throws a NullPointerException naming scanLvItemTv if that id
 * is absent, and otherwise returns the binding with the root cast to LinearLayout.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ScanLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scanLvItemTv;

  private ScanLvItemBinding(@NonNull LinearLayout rootView, @NonNull TextView scanLvItemTv) {
    this.rootView = rootView;
    this.scanLvItemTv = scanLvItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the item's own root. When attachToParent is true, the
    // item is added to parent afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.scan_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanLvItemBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "scanLvItemTv";
      TextView scanLvItemTv = rootView.findViewById(R.id.scan_lv_item_tv);
      if (scanLvItemTv == null) {
        break missing;
      }

      return new ScanLvItemBinding((LinearLayout) rootView, scanLvItemTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
