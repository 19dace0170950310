/*
 * Binds the menu item layout, a LinearLayout root holding a badge text, an icon and a label text,
 * and hands those three views to callers as final fields. Inflation funnels into bind, which
 * resolves each child by ID and either returns a complete instance or throws for the first child
 * it cannot find.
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

/**
 * Layout binding for view {@code menu_item.xml}.
 */
public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuBadge;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuText;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView menuBadge,
      @NonNull ImageView menuIcon, @NonNull TextView menuText) {
    this.rootView = rootView;
    this.menuBadge = menuBadge;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so the inflated root, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its field name.
    String missingId;
    missing: {
      missingId = "menuBadge";
      TextView menuBadge = rootView.findViewById(R.id.menu_badge);
      if (menuBadge == null) {
        break missing;
      }

      missingId = "menuIcon";
      ImageView menuIcon = rootView.findViewById(R.id.menu_icon);
      if (menuIcon == null) {
        break missing;
      }

      missingId = "menuText";
      // The field is menuText while the resource ID is menu_Text; a failed lookup reports the
      // field name, not the ID.
      TextView menuText = rootView.findViewById(R.id.menu_Text);
      if (menuText == null) {
        break missing;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new MenuItemBinding((LinearLayout) rootView, menuBadge, menuIcon, menuText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
