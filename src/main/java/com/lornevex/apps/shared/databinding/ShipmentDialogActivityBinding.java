/*
 * Binds the shipment_dialog_activity layout, a ConstraintLayout with cancel and submit buttons and
 * a delivered TextView. inflate creates the tree and calls bind. bind checks the three ids in
 * order and throws with the first missing name, otherwise it casts the root to ConstraintLayout.
 * No listeners are set here; any behaviour for cancel and submit is attached through the public
 * fields.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ShipmentDialogActivityBinding implements ViewBinding {
  /**
   * ConstraintLayout comes from the androidx constraintlayout library, so both this field and
   * getRoot's return type depend on that dependency.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView delivered;

  @NonNull
  public final Button submit;

  private ShipmentDialogActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull TextView delivered, @NonNull Button submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delivered = delivered;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipment_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentDialogActivityBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "cancel";
      Button cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missing;
      }

      missingId = "delivered";
      TextView delivered = rootView.findViewById(R.id.delivered);
      if (delivered == null) {
        break missing;
      }

      missingId = "submit";
      Button submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missing;
      }

      return new ShipmentDialogActivityBinding((ConstraintLayout) rootView, cancel, delivered,
          submit);
    }
    // Runs only after a break. The message names cancel, delivered or submit, whichever lookup
    // first returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
