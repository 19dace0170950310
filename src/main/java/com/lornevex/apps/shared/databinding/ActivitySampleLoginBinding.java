/*
 * Gives typed access to the views of the activity_sample_login layout: a Button, an EditText, a
 * Spinner, two ImageViews and several LinearLayout containers under a LinearLayout root. bind
 * looks them up by id. Eight of them must exist, or a NullPointerException names the first one
 * absent, while overlay and root are stored as whatever findViewById returns. Callers must
 * therefore check those two fields for null, whereas every other field is guaranteed present once
 * bind returns.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivitySampleLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final Spinner inputProfile;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Null when the tree given to bind has no view with R.id.overlay; bind throws nothing in that
   * case.
   */
  @Nullable
  public final LinearLayout overlay;

  @NonNull
  public final LinearLayout overlay1;

  @NonNull
  public final LinearLayout overlay2;

  /**
   * A child view found by R.id.root, not the top view. getRoot returns rootView instead, and this
   * field may be null.
   */
  @Nullable
  public final LinearLayout root;

  @NonNull
  public final ImageView settings;

  private ActivitySampleLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText inputPassword, @NonNull Spinner inputProfile,
      @NonNull LinearLayout login, @NonNull ImageView logoImageView,
      @Nullable LinearLayout overlay, @NonNull LinearLayout overlay1,
      @NonNull LinearLayout overlay2, @Nullable LinearLayout root, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.inputPassword = inputPassword;
    this.inputProfile = inputProfile;
    this.login = login;
    this.logoImageView = logoImageView;
    this.overlay = overlay;
    this.overlay1 = overlay1;
    this.overlay2 = overlay2;
    this.root = root;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView, the top LinearLayout, which is a different view from the nullable root
    // field.
    return rootView;
  }

  @NonNull
  public static ActivitySampleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the freshly inflated top view and has nothing to do with the root field.
    View root = inflater.inflate(R.layout.activity_sample_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    // overlay and root are optional and may be null.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_login;
      missingId = "btnLogin";
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.input_password;
      missingId = "inputPassword";
      EditText inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_profile;
      missingId = "inputProfile";
      Spinner inputProfile = rootView.findViewById(id);
      if (inputProfile == null) {
        break missingId;
      }

      id = R.id.login;
      missingId = "login";
      LinearLayout login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      missingId = "logoImageView";
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.overlay;
      // No break follows, so a missing overlay does not stop the remaining lookups, and missingId
      // stays unchanged until the next required view overwrites it.
      LinearLayout overlay = rootView.findViewById(id);

      id = R.id.overlay1;
      missingId = "overlay1";
      LinearLayout overlay1 = rootView.findViewById(id);
      if (overlay1 == null) {
        break missingId;
      }

      id = R.id.overlay2;
      missingId = "overlay2";
      LinearLayout overlay2 = rootView.findViewById(id);
      if (overlay2 == null) {
        break missingId;
      }

      id = R.id.root;
      // As with overlay, a null result is kept and passed on to the constructor.
      LinearLayout root = rootView.findViewById(id);

      // settings is checked last, so its absence is reported only when every earlier required view
      // was found.
      id = R.id.settings;
      missingId = "settings";
      ImageView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      // overlay and root may arrive here as null; the other eight arguments have each passed a
      // null check.
      return new ActivitySampleLoginBinding((LinearLayout) rootView, btnLogin, inputPassword,
          inputProfile, login, logoImageView, overlay, overlay1, overlay2, root, settings);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
