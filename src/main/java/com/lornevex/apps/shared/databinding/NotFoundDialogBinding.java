/*
 * Binds the not found dialog layout and exposes its image view and two text views as final fields
 * on a LinearLayout root. Inflation ends in bind, which resolves the three children by ID and
 * either returns the binding or throws naming the first absent one.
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
 * Layout binding for view {@code not_found_dialog.xml}.
 */
public final class NotFoundDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textBarcodeNot;

  @NonNull
  public final TextView textView10;

  /**
   * Only bind constructs instances, after checking each view for null.
   */
  private NotFoundDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView3,
      @NonNull TextView textBarcodeNot, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.textBarcodeNot = textBarcodeNot;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotFoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotFoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.not_found_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotFoundDialogBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its field name.
    String missingId;
    // Checks run imageView3, textBarcodeNot, then textView10; the first null ends the block and
    // skips the rest.
    missing: {
      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missing;
      }

      missingId = "textBarcodeNot";
      TextView textBarcodeNot = rootView.findViewById(R.id.text_barcode_not);
      if (textBarcodeNot == null) {
        break missing;
      }

      missingId = "textView10";
      TextView textView10 = rootView.findViewById(R.id.textView10);
      if (textView10 == null) {
        break missing;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new NotFoundDialogBinding((LinearLayout) rootView, imageView3, textBarcodeNot,
          textView10);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
