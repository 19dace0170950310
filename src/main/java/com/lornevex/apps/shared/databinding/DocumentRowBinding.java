/*
 * Binds the document_row layout, whose root is a LinearLayout, to final fields for its seven child
 * views: a check box, five text views and one image view. The inflate methods create the row and
 * pass it to bind, which looks up each child by ID in declaration order and builds the binding
 * only when all are found. A missing child ends the search with a NullPointerException naming it,
 * and a root of another type fails at the final cast.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class DocumentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView rowDateOrdered;

  @NonNull
  public final TextView rowVenderName;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView textSerialNumber;

  /**
   * Typed as ImageView despite the name, so it has no text methods.
   */
  @NonNull
  public final ImageView textStatus;

  /**
   * Uses the same R.id.textView3 as DialogStockBoxBinding; lookups are limited to this row's own
   * tree, so they stay separate.
   */
  @NonNull
  public final TextView textView3;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private DocumentRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView rowDateOrdered, @NonNull TextView rowVenderName,
      @NonNull TextView textDetails, @NonNull TextView textSerialNumber,
      @NonNull ImageView textStatus, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.rowDateOrdered = rowDateOrdered;
    this.rowVenderName = rowVenderName;
    this.textDetails = textDetails;
    this.textSerialNumber = textSerialNumber;
    this.textStatus = textStatus;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received; for a row that was bound again, this is the
    // same view object passed in.
    return rootView;
  }

  @NonNull
  public static DocumentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only to build layout params, and attaching is done by hand
   * when attachToParent is true, which needs a non-null parent. With attachToParent false, the row
   * is returned detached for the caller to add.
   */
  @NonNull
  public static DocumentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated row as well as a fresh one, because it only searches rootView's
   * subtree by ID and does not inflate anything.
   */
  @NonNull
  public static DocumentRowBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is set before each lookup, so a break names the view that failed. Example: if
    // R.id.textDetails is absent, checkbox, rowDateOrdered and rowVenderName are found, the fourth
    // lookup returns null, and the message reads "Missing required view with ID: textDetails".
    missingId: {
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      missingId = "rowDateOrdered";
      TextView rowDateOrdered = rootView.findViewById(R.id.row_date_ordered);
      if (rowDateOrdered == null) {
        break missingId;
      }

      missingId = "rowVenderName";
      TextView rowVenderName = rootView.findViewById(R.id.row_vender_name);
      if (rowVenderName == null) {
        break missingId;
      }

      missingId = "textDetails";
      TextView textDetails = rootView.findViewById(R.id.textDetails);
      if (textDetails == null) {
        break missingId;
      }

      missingId = "textSerialNumber";
      TextView textSerialNumber = rootView.findViewById(R.id.text_serial_number);
      if (textSerialNumber == null) {
        break missingId;
      }

      missingId = "textStatus";
      ImageView textStatus = rootView.findViewById(R.id.text_status);
      if (textStatus == null) {
        break missingId;
      }

      missingId = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast requires rootView itself to be
      // a LinearLayout.
      return new DocumentRowBinding((LinearLayout) rootView, checkbox, rowDateOrdered,
          rowVenderName, textDetails, textSerialNumber, textStatus, textView3);
    }
    // Reached only through a break; the lookup order decides which name appears when several views
    // are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
