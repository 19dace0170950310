/*
 * Binds a dialog layout for editing a price. It holds an entry field, OK and Cancel buttons, a
 * free-item check box, an error text and a product name inside a LinearLayout root. Callers either
 * inflate the layout, which then goes through bind, or call bind on a view they already have. bind
 * resolves the seven children by id in order and throws, naming the first one absent.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PriceEditDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No click listeners are attached here; the code that shows the dialog must set handlers on both
   * buttons.
   */
  @NonNull
  public final Button buttonNbrBoxCancel;

  @NonNull
  public final Button buttonNbrBoxOk;

  @NonNull
  public final EditText editTextNumebrBox;

  @NonNull
  public final TextView errorMsg;

  /**
   * Its checked state is neither read nor set by this class; callers query it directly.
   */
  @NonNull
  public final CheckBox freeitemCheckBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView productName;

  private PriceEditDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNbrBoxCancel, @NonNull Button buttonNbrBoxOk,
      @NonNull EditText editTextNumebrBox, @NonNull TextView errorMsg,
      @NonNull CheckBox freeitemCheckBox, @NonNull LinearLayout linearLayout,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.buttonNbrBoxCancel = buttonNbrBoxCancel;
    this.buttonNbrBoxOk = buttonNbrBoxOk;
    this.editTextNumebrBox = editTextNumebrBox;
    this.errorMsg = errorMsg;
    this.freeitemCheckBox = freeitemCheckBox;
    this.linearLayout = linearLayout;
    this.productName = productName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the dialog root itself; a non-null parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.price_edit_dialog_layout, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceEditDialogLayoutBinding bind(@NonNull View rootView) {
    // Example: if error_msg is absent, the three lookups before it succeed and the message ends
    // with "errorMsg". The check box and the later views are not searched.
    String missingId;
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
      // Stored as a plain EditText. Input type and any validation come from the layout or the
      // caller, not from this binding.
      EditText editTextNumebrBox = rootView.findViewById(R.id.editText_numebr_box);
      if (editTextNumebrBox == null) {
        break missingId;
      }

      missingId = "errorMsg";
      TextView errorMsg = rootView.findViewById(R.id.error_msg);
      if (errorMsg == null) {
        break missingId;
      }

      missingId = "freeitemCheckBox";
      CheckBox freeitemCheckBox = rootView.findViewById(R.id.freeitem_check_box);
      if (freeitemCheckBox == null) {
        break missingId;
      }

      missingId = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "productName";
      TextView productName = rootView.findViewById(R.id.product_name);
      if (productName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class fails this cast with ClassCastException
      // after the lookups pass.
      return new PriceEditDialogLayoutBinding((LinearLayout) rootView, buttonNbrBoxCancel,
          buttonNbrBoxOk, editTextNumebrBox, errorMsg, freeitemCheckBox, linearLayout, productName);
    }
    // Only a break reaches here, so the exception always names the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
