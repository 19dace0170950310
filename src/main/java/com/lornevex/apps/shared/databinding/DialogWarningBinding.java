/*
 * Binds the dialog_warning layout, whose root is a CardView, to two final fields: a close button
 * and a check box. The inflate methods create the tree and call bind, which looks up both views by
 * ID and returns the binding or throws a NullPointerException naming the first one missing.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final CheckBox dontShowCheck;

  private DialogWarningBinding(@NonNull CardView rootView, @NonNull Button btnClose,
      @NonNull CheckBox dontShowCheck) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dontShowCheck = dontShowCheck;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root only; it is added to parent by hand when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // btnClose is checked first, so if both views are missing the message names btnClose.
    missingId: {
      missingId = "btnClose";
      Button btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "dontShowCheck";
      CheckBox dontShowCheck = rootView.findViewById(R.id.dont_show_check);
      if (dontShowCheck == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a CardView; another root type throws a
      // ClassCastException after both lookups succeed.
      return new DialogWarningBinding((CardView) rootView, btnClose, dontShowCheck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
