/*
 * Binds the activity_login layout: a RelativeLayout root holding two EditText fields, a Spinner,
 * an AppCompatButton, a CardView and several containers. The inflate methods build the tree and
 * pass its top view to bind. bind looks up all eight children in field order. It constructs the
 * binding only when each is found; otherwise it throws a NullPointerException naming the first
 * absent one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top view given to bind; it is separate from the root field below, and getRoot returns this
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final Spinner inputProfile;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final CardView relatove1;

  /**
   * A child found under R.id.root, distinct from rootView; since findViewById also checks the top
   * view, the two are the same view only if the top view carries that ID.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final EditText textUserName;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull RelativeLayout footer, @NonNull EditText inputPassword,
      @NonNull Spinner inputProfile, @NonNull LinearLayout linear1, @NonNull CardView relatove1,
      @NonNull RelativeLayout root, @NonNull EditText textUserName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.footer = footer;
    this.inputPassword = inputPassword;
    this.inputProfile = inputProfile;
    this.linear1 = linear1;
    this.relatove1 = relatove1;
    this.root = root;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; on the first missing one the block is left.
    String missingId;
    missingId: {
      missingId = "btnLogin";
      AppCompatButton btnLogin = (AppCompatButton) rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      missingId = "footer";
      RelativeLayout footer = (RelativeLayout) rootView.findViewById(R.id.footer);
      if (footer == null) {
        break missingId;
      }

      missingId = "inputPassword";
      EditText inputPassword = (EditText) rootView.findViewById(R.id.input_password);
      if (inputPassword == null) {
        break missingId;
      }

      missingId = "inputProfile";
      // Bound without entries or an adapter; the caller supplies them.
      Spinner inputProfile = (Spinner) rootView.findViewById(R.id.input_profile);
      if (inputProfile == null) {
        break missingId;
      }

      missingId = "linear1";
      LinearLayout linear1 = (LinearLayout) rootView.findViewById(R.id.linear1);
      if (linear1 == null) {
        break missingId;
      }

      missingId = "relatove1";
      // The layout must hold a CardView, or a subclass of it, under R.id.relatove1, or this cast
      // throws ClassCastException.
      CardView relatove1 = (CardView) rootView.findViewById(R.id.relatove1);
      if (relatove1 == null) {
        break missingId;
      }

      // Here the message reads root, naming the child field and not rootView.
      missingId = "root";
      RelativeLayout root = (RelativeLayout) rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "textUserName";
      EditText textUserName = (EditText) rootView.findViewById(R.id.text_user_name);
      if (textUserName == null) {
        break missingId;
      }

      // The top view is cast to RelativeLayout only after all eight lookups succeeded.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, footer, inputPassword,
          inputProfile, linear1, relatove1, root, textUserName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
