/*
 * Binds the dialog_number_box layout, whose root is a LinearLayout, to final typed fields for its
 * two buttons, one EditText and one TextView. The inflate methods create the tree and pass it to
 * bind, which looks up the four children by ID and either returns the binding or throws naming the
 * first one not found.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class DialogNumberBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNbrBoxCancel;

  @NonNull
  public final Button buttonNbrBoxOk;

  @NonNull
  public final EditText editTextNumebrBox;

  @NonNull
  public final TextView textView29;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private DialogNumberBoxBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNbrBoxCancel, @NonNull Button buttonNbrBoxOk,
      @NonNull EditText editTextNumebrBox, @NonNull TextView textView29) {
    this.rootView = rootView;
    this.buttonNbrBoxCancel = buttonNbrBoxCancel;
    this.buttonNbrBoxOk = buttonNbrBoxOk;
    this.editTextNumebrBox = editTextNumebrBox;
    this.textView29 = textView29;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout params for the root; attachToParent true with a null
   * parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static DialogNumberBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_number_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberBoxBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Lookups run cancel button, OK button, edit text, then textView29, and missingId is set
    // before each. If both buttons are missing, the message names buttonNbrBoxCancel because it is
    // checked first.
    missingId: {
      missingId = "buttonNbrBoxCancel";
      Button buttonNbrBoxCancel = rootView.findViewById(R.id.button_nbr_box_cancel);
      if (buttonNbrBoxCancel == null) {
        break missingId;
      }

      missingId = "buttonNbrBoxOk";
      Button buttonNbrBoxOk = rootView.findViewById(R.id.button_nbr_box_ok);
      if (buttonNbrBoxOk == null) {
        break missingId;
      }

      missingId = "editTextNumebrBox";
      EditText editTextNumebrBox = rootView.findViewById(R.id.editText_numebr_box);
      if (editTextNumebrBox == null) {
        break missingId;
      }

      missingId = "textView29";
      TextView textView29 = rootView.findViewById(R.id.textView29);
      if (textView29 == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout; another root type throws a
      // ClassCastException even when all four children exist.
      return new DialogNumberBoxBinding((LinearLayout) rootView, buttonNbrBoxCancel, buttonNbrBoxOk,
          editTextNumebrBox, textView29);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
