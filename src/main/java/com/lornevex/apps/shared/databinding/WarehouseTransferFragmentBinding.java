/*
 * Gives typed access to a screen whose outer view is a ConstraintLayout, holding two Buttons,
 * three EditTexts, four LinearLayouts and four TextViews. Both inflate overloads build the tree
 * from R.layout.warehouse_transfer_fragment and send it to bind. bind resolves all thirteen
 * children by id in a fixed order, throws on the first one absent, and only then builds the
 * object. The caller then uses getRoot as the screen's content and reads or fills the EditTexts
 * and wires the Buttons through the public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Every child field is final and set once by bind, so code holding this object can use any field
 * without a null check.
 */
public final class WarehouseTransferFragmentBinding implements ViewBinding {
  /**
   * The view handed to bind, typed as ConstraintLayout because bind casts it to that; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText dateEditText;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout fromLayout;

  @NonNull
  public final EditText fromWarehouseDataEditText;

  @NonNull
  public final TextView fromWarehouseTextView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final LinearLayout titleLinearLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout toLayout;

  @NonNull
  public final EditText toWarehouseDataEditText;

  @NonNull
  public final TextView toWarehouseTextView;

  /**
   * Private so that objects exist only after bind has confirmed each of these thirteen views is
   * present.
   */
  private WarehouseTransferFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelBtn, @NonNull EditText dateEditText, @NonNull LinearLayout dateLayout,
      @NonNull TextView dateTextView, @NonNull LinearLayout fromLayout,
      @NonNull EditText fromWarehouseDataEditText, @NonNull TextView fromWarehouseTextView,
      @NonNull Button okBtn, @NonNull LinearLayout titleLinearLayout,
      @NonNull TextView titleTextView, @NonNull LinearLayout toLayout,
      @NonNull EditText toWarehouseDataEditText, @NonNull TextView toWarehouseTextView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dateEditText = dateEditText;
    this.dateLayout = dateLayout;
    this.dateTextView = dateTextView;
    this.fromLayout = fromLayout;
    this.fromWarehouseDataEditText = fromWarehouseDataEditText;
    this.fromWarehouseTextView = fromWarehouseTextView;
    this.okBtn = okBtn;
    this.titleLinearLayout = titleLinearLayout;
    this.titleTextView = titleTextView;
    this.toLayout = toLayout;
    this.toWarehouseDataEditText = toWarehouseDataEditText;
    this.toWarehouseTextView = toWarehouseTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root without container layout params until it is attached
   * somewhere.
   */
  @NonNull
  public static WarehouseTransferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only for layout params during inflation; attaching happens afterwards through
   * addView and only when attachToParent is true, so a true flag with a null parent throws.
   */
  @NonNull
  public static WarehouseTransferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warehouse_transfer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the layout lacks both ok_btn and toLayout, the exception reads Missing required view with
   * ID: okBtn, because okBtn is looked up earlier.
   */
  @NonNull
  public static WarehouseTransferFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "cancelBtn";
      // For the two buttons the resource ids use underscores (cancel_btn, ok_btn) while the names
      // reported on failure do not; the other ids match their names.
      Button cancelBtn = rootView.findViewById(R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      missingId = "dateEditText";
      EditText dateEditText = rootView.findViewById(R.id.dateEditText);
      if (dateEditText == null) {
        break missingId;
      }

      missingId = "dateLayout";
      LinearLayout dateLayout = rootView.findViewById(R.id.dateLayout);
      if (dateLayout == null) {
        break missingId;
      }

      missingId = "dateTextView";
      TextView dateTextView = rootView.findViewById(R.id.dateTextView);
      if (dateTextView == null) {
        break missingId;
      }

      missingId = "fromLayout";
      LinearLayout fromLayout = rootView.findViewById(R.id.fromLayout);
      if (fromLayout == null) {
        break missingId;
      }

      missingId = "fromWarehouseDataEditText";
      EditText fromWarehouseDataEditText = rootView.findViewById(R.id.fromWarehouseDataEditText);
      if (fromWarehouseDataEditText == null) {
        break missingId;
      }

      missingId = "fromWarehouseTextView";
      TextView fromWarehouseTextView = rootView.findViewById(R.id.fromWarehouseTextView);
      if (fromWarehouseTextView == null) {
        break missingId;
      }

      missingId = "okBtn";
      Button okBtn = rootView.findViewById(R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      missingId = "titleLinearLayout";
      LinearLayout titleLinearLayout = rootView.findViewById(R.id.titleLinearLayout);
      if (titleLinearLayout == null) {
        break missingId;
      }

      missingId = "titleTextView";
      TextView titleTextView = rootView.findViewById(R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      missingId = "toLayout";
      LinearLayout toLayout = rootView.findViewById(R.id.toLayout);
      if (toLayout == null) {
        break missingId;
      }

      missingId = "toWarehouseDataEditText";
      EditText toWarehouseDataEditText = rootView.findViewById(R.id.toWarehouseDataEditText);
      if (toWarehouseDataEditText == null) {
        break missingId;
      }

      missingId = "toWarehouseTextView";
      TextView toWarehouseTextView = rootView.findViewById(R.id.toWarehouseTextView);
      if (toWarehouseTextView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return views; if rootView is not a
      // ConstraintLayout the cast throws ClassCastException instead.
      return new WarehouseTransferFragmentBinding((ConstraintLayout) rootView, cancelBtn,
          dateEditText, dateLayout, dateTextView, fromLayout, fromWarehouseDataEditText,
          fromWarehouseTextView, okBtn, titleLinearLayout, titleTextView, toLayout,
          toWarehouseDataEditText, toWarehouseTextView);
    }
    // Reached only through a break, so missingId names the first view that findViewById could not
    // find in the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
