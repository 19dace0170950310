/*
 * Gives typed access to the two buttons, two text views and one checkbox of the
 * ordercancel_confirm_dialogue layout. The two inflate overloads funnel into bind. bind finds each
 * view by id in a fixed order and builds the binding only when none is missing, so callers can use
 * every public field without null checks. getRoot returns the top-level LinearLayout.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class OrdercancelConfirmDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNbrBoxCancel;

  @NonNull
  public final Button buttonNbrBoxOk;

  @NonNull
  public final TextView canceltext;

  /**
   * R.id.checkbox is also used in payment_history_row, but findViewById is scoped to the view
   * passed to bind, so the two layouts never pick up each other's checkbox.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView texttitle;

  private OrdercancelConfirmDialogueBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNbrBoxCancel, @NonNull Button buttonNbrBoxOk,
      @NonNull TextView canceltext, @NonNull CheckBox checkbox, @NonNull TextView texttitle) {
    this.rootView = rootView;
    this.buttonNbrBoxCancel = buttonNbrBoxCancel;
    this.buttonNbrBoxOk = buttonNbrBoxOk;
    this.canceltext = canceltext;
    this.checkbox = checkbox;
    this.texttitle = texttitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdercancelConfirmDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add getRoot() to a container or
    // window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdercancelConfirmDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added manually. A true attachToParent with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.ordercancel_confirm_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdercancelConfirmDialogueBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // Lookups run in the order the fields are declared. Example: if both buttons are absent, only
    // "buttonNbrBoxCancel" is reported.
    missingId: {
      id = R.id.button_nbr_box_cancel;
      missingId = "buttonNbrBoxCancel";
      Button buttonNbrBoxCancel = rootView.findViewById(id);
      if (buttonNbrBoxCancel == null) {
        break missingId;
      }

      id = R.id.button_nbr_box_ok;
      missingId = "buttonNbrBoxOk";
      Button buttonNbrBoxOk = rootView.findViewById(id);
      if (buttonNbrBoxOk == null) {
        break missingId;
      }

      id = R.id.canceltext;
      missingId = "canceltext";
      TextView canceltext = rootView.findViewById(id);
      if (canceltext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.texttitle;
      missingId = "texttitle";
      TextView texttitle = rootView.findViewById(id);
      if (texttitle == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The cast requires the top-level view
      // to be a LinearLayout and throws ClassCastException otherwise.
      return new OrdercancelConfirmDialogueBinding((LinearLayout) rootView, buttonNbrBoxCancel,
          buttonNbrBoxOk, canceltext, checkbox, texttitle);
    }
    // The message carries the Java field name held in missingId, for example "Missing required
    // view with ID: checkbox".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
