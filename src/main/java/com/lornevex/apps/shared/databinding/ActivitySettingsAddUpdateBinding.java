/*
 * Gives typed access to the views of the activity_settings_add_update layout: three Buttons, a
 * LinearLayout and nine Material TextInputEditText fields under a LinearLayout root. inflate turns
 * the resource into a view tree and passes its root to bind. bind looks up all thirteen children
 * by id in a fixed order and builds the binding only when each one is found. A missing view stops
 * the lookups and raises a NullPointerException whose message holds that view's field name. Every
 * field is final, so the references stay tied to the tree passed to bind.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class ActivitySettingsAddUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addSaveBtn;

  /**
   * A LinearLayout found by R.id.add_view, separate from the Button addViewAll; the two ids differ
   * only by the _all suffix.
   */
  @NonNull
  public final LinearLayout addView;

  @NonNull
  public final Button addViewAll;

  @NonNull
  public final Button testProfile;

  /**
   * This field and the eight after it are all TextInputEditText, so a layout that declares any of
   * these ids as a different view type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextInputEditText textBaseUrl;

  @NonNull
  public final TextInputEditText textClientId;

  @NonNull
  public final TextInputEditText textClientSecret;

  @NonNull
  public final TextInputEditText textDomain;

  @NonNull
  public final TextInputEditText textPin;

  @NonNull
  public final TextInputEditText textProfile;

  @NonNull
  public final TextInputEditText textTerminalName;

  @NonNull
  public final TextInputEditText textUserName;

  @NonNull
  public final TextInputEditText textUserPassword;

  /**
   * The argument order must match the call at the end of bind exactly. Because nine parameters
   * share the type TextInputEditText, swapping two would still compile and wire the wrong views.
   */
  private ActivitySettingsAddUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button addSaveBtn, @NonNull LinearLayout addView, @NonNull Button addViewAll,
      @NonNull Button testProfile, @NonNull TextInputEditText textBaseUrl,
      @NonNull TextInputEditText textClientId, @NonNull TextInputEditText textClientSecret,
      @NonNull TextInputEditText textDomain, @NonNull TextInputEditText textPin,
      @NonNull TextInputEditText textProfile, @NonNull TextInputEditText textTerminalName,
      @NonNull TextInputEditText textUserName, @NonNull TextInputEditText textUserPassword) {
    this.rootView = rootView;
    this.addSaveBtn = addSaveBtn;
    this.addView = addView;
    this.addViewAll = addViewAll;
    this.testProfile = testProfile;
    this.textBaseUrl = textBaseUrl;
    this.textClientId = textClientId;
    this.textClientSecret = textClientSecret;
    this.textDomain = textDomain;
    this.textPin = textPin;
    this.textProfile = textProfile;
    this.textTerminalName = textTerminalName;
    this.textUserName = textUserName;
    this.textUserPassword = textUserPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same top view that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAddUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAddUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root; when attachToParent
    // is true, the addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings_add_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAddUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The buttons are checked before the text fields, so a layout missing both add_save_btn and
      // text_pin reports addSaveBtn.
      id = R.id.add_save_btn;
      missingId = "addSaveBtn";
      Button addSaveBtn = rootView.findViewById(id);
      if (addSaveBtn == null) {
        break missingId;
      }

      id = R.id.add_view;
      missingId = "addView";
      LinearLayout addView = rootView.findViewById(id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.add_view_all;
      missingId = "addViewAll";
      Button addViewAll = rootView.findViewById(id);
      if (addViewAll == null) {
        break missingId;
      }

      id = R.id.test_profile;
      missingId = "testProfile";
      Button testProfile = rootView.findViewById(id);
      if (testProfile == null) {
        break missingId;
      }

      id = R.id.text_base_url;
      missingId = "textBaseUrl";
      TextInputEditText textBaseUrl = rootView.findViewById(id);
      if (textBaseUrl == null) {
        break missingId;
      }

      id = R.id.text_client_id;
      missingId = "textClientId";
      TextInputEditText textClientId = rootView.findViewById(id);
      if (textClientId == null) {
        break missingId;
      }

      id = R.id.text_client_secret;
      missingId = "textClientSecret";
      TextInputEditText textClientSecret = rootView.findViewById(id);
      if (textClientSecret == null) {
        break missingId;
      }

      id = R.id.text_domain;
      missingId = "textDomain";
      TextInputEditText textDomain = rootView.findViewById(id);
      if (textDomain == null) {
        break missingId;
      }

      id = R.id.text_pin;
      missingId = "textPin";
      TextInputEditText textPin = rootView.findViewById(id);
      if (textPin == null) {
        break missingId;
      }

      id = R.id.text_profile;
      missingId = "textProfile";
      TextInputEditText textProfile = rootView.findViewById(id);
      if (textProfile == null) {
        break missingId;
      }

      id = R.id.text_terminal_name;
      missingId = "textTerminalName";
      TextInputEditText textTerminalName = rootView.findViewById(id);
      if (textTerminalName == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      missingId = "textUserName";
      TextInputEditText textUserName = rootView.findViewById(id);
      if (textUserName == null) {
        break missingId;
      }

      // text_user_password is the last lookup; the constructor runs only once it succeeds.
      id = R.id.text_user_password;
      missingId = "textUserPassword";
      TextInputEditText textUserPassword = rootView.findViewById(id);
      if (textUserPassword == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point. The cast assumes the layout's root
      // is a LinearLayout and throws ClassCastException otherwise.
      return new ActivitySettingsAddUpdateBinding((LinearLayout) rootView, addSaveBtn, addView,
          addViewAll, testProfile, textBaseUrl, textClientId, textClientSecret, textDomain,
          textPin, textProfile, textTerminalName, textUserName, textUserPassword);
    }
    // missingId holds the field name assigned just before the failed lookup, for example
    // "textDomain" when only text_domain is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
