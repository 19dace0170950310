/*
 * Binds the barcode_dialog layout, whose root is a RelativeLayout, to two buttons, a
 * RelativeLayout named clearTextView and an EditText. Both inflate overloads end in bind, which
 * finds the four views by id in order. bind then either constructs the binding or throws a
 * NullPointerException naming the first missing one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class BarcodeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBarcodesearch;

  @NonNull
  public final Button btnClearText;

  /**
   * Despite its name this is a RelativeLayout, not a TextView, so text members are not available
   * on it.
   */
  @NonNull
  public final RelativeLayout clearTextView;

  @NonNull
  public final EditText editBarcodesearch;

  private BarcodeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBarcodesearch, @NonNull Button btnClearText,
      @NonNull RelativeLayout clearTextView, @NonNull EditText editBarcodesearch) {
    this.rootView = rootView;
    this.btnBarcodesearch = btnBarcodesearch;
    this.btnClearText = btnClearText;
    this.clearTextView = clearTextView;
    this.editBarcodesearch = editBarcodesearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a container
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout's own root. Passing
    // attachToParent as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.barcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_barcodesearch;
      Button btnBarcodesearch = rootView.findViewById(id);
      if (btnBarcodesearch == null) {
        missingId = "btnBarcodesearch";
        break missingId;
      }

      id = R.id.btn_clearText;
      Button btnClearText = rootView.findViewById(id);
      if (btnClearText == null) {
        missingId = "btnClearText";
        break missingId;
      }

      id = R.id.clearTextView;
      // A view with this id but of another class throws ClassCastException here instead of being
      // reported as missing.
      RelativeLayout clearTextView = rootView.findViewById(id);
      if (clearTextView == null) {
        missingId = "clearTextView";
        break missingId;
      }

      id = R.id.edit_barcodesearch;
      EditText editBarcodesearch = rootView.findViewById(id);
      if (editBarcodesearch == null) {
        missingId = "editBarcodesearch";
        break missingId;
      }

      // Every field is non-null at this point. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new BarcodeDialogBinding((RelativeLayout) rootView, btnBarcodesearch, btnClearText,
          clearTextView, editBarcodesearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
