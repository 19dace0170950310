/*
 * Binds the profile_listview_row layout to final fields under a LinearLayout top view: two
 * buttons, a check box, an inner LinearLayout, a radio button and four text views. The inflate
 * overloads inflate the layout and pass its root to bind, which resolves the nine IDs in a fixed
 * order. bind builds an instance only when every view is found, so no field of a returned binding
 * is null.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ProfileListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnUpdate;

  /**
   * This field and radioDefault are bound independently; nothing here links their checked states
   * or places the radio button in a group.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final RadioButton radioDefault;

  @NonNull
  public final TextView textBaseUrl;

  @NonNull
  public final TextView textSettingsName;

  @NonNull
  public final TextView textTerminalName;

  @NonNull
  public final TextView textUser;

  private ProfileListviewRowBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnUpdate, @NonNull CheckBox checkBox, @NonNull LinearLayout profileLayout,
      @NonNull RadioButton radioDefault, @NonNull TextView textBaseUrl,
      @NonNull TextView textSettingsName, @NonNull TextView textTerminalName,
      @NonNull TextView textUser) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.checkBox = checkBox;
    this.profileLayout = profileLayout;
    this.radioDefault = radioDefault;
    this.textBaseUrl = textBaseUrl;
    this.textSettingsName = textSettingsName;
    this.textTerminalName = textTerminalName;
    this.textUser = textUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, but the returned binding always wraps this layout's
    // root; with attachToParent true, addView is called on the parent, so it must be non-null.
    View root = inflater.inflate(R.layout.profile_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in field order and stop at the first null. For example, a missing
   * R.id.radio_default ends the block at the fifth check, reported as "radioDefault".
   */
  @NonNull
  public static ProfileListviewRowBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before the lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "btnDelete";
      Button btnDelete = rootView.findViewById(R.id.btn_delete);
      if (btnDelete == null) {
        break missingId;
      }

      missingId = "btnUpdate";
      Button btnUpdate = rootView.findViewById(R.id.btn_update);
      if (btnUpdate == null) {
        break missingId;
      }

      missingId = "checkBox";
      CheckBox checkBox = rootView.findViewById(R.id.check_box);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "profileLayout";
      LinearLayout profileLayout = rootView.findViewById(R.id.profile_layout);
      if (profileLayout == null) {
        break missingId;
      }

      missingId = "radioDefault";
      RadioButton radioDefault = rootView.findViewById(R.id.radio_default);
      if (radioDefault == null) {
        break missingId;
      }

      missingId = "textBaseUrl";
      TextView textBaseUrl = rootView.findViewById(R.id.text_base_url);
      if (textBaseUrl == null) {
        break missingId;
      }

      missingId = "textSettingsName";
      TextView textSettingsName = rootView.findViewById(R.id.text_settings_name);
      if (textSettingsName == null) {
        break missingId;
      }

      missingId = "textTerminalName";
      TextView textTerminalName = rootView.findViewById(R.id.text_terminal_name);
      if (textTerminalName == null) {
        break missingId;
      }

      missingId = "textUser";
      TextView textUser = rootView.findViewById(R.id.text_user);
      if (textUser == null) {
        break missingId;
      }

      // All nine views were found when this line runs; the cast further requires the top view to
      // be a LinearLayout.
      return new ProfileListviewRowBinding((LinearLayout) rootView, btnDelete, btnUpdate, checkBox,
          profileLayout, radioDefault, textBaseUrl, textSettingsName, textTerminalName, textUser);
    }
    // Only a break reaches this line, so missingId always names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
