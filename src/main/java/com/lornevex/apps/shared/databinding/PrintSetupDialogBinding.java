/*
 * Binds the views of the print setup dialog layout to typed fields, so callers can reach the
 * header and footer inputs, their wrapper layouts, the save button and the two container layouts
 * without looking them up again. Both inflate overloads finish by handing the inflated root to
 * bind. Callers that already hold an inflated root can call bind directly. bind finds each
 * required view by id and builds the instance only when every view is present; otherwise it
 * throws.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;

public final class PrintSetupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addView;

  @NonNull
  public final EditText editPrintFoot;

  @NonNull
  public final EditText editPrintHead;

  @NonNull
  public final TextInputLayout footerWrapper;

  @NonNull
  public final TextInputLayout headerWrapper;

  @NonNull
  public final Button printSetupSaveBtn;

  @NonNull
  public final LinearLayout updateView;

  private PrintSetupDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addView,
      @NonNull EditText editPrintFoot, @NonNull EditText editPrintHead,
      @NonNull TextInputLayout footerWrapper, @NonNull TextInputLayout headerWrapper,
      @NonNull Button printSetupSaveBtn, @NonNull LinearLayout updateView) {
    this.rootView = rootView;
    this.addView = addView;
    this.editPrintFoot = editPrintFoot;
    this.editPrintHead = editPrintHead;
    this.footerWrapper = footerWrapper;
    this.headerWrapper = headerWrapper;
    this.printSetupSaveBtn = printSetupSaveBtn;
    this.updateView = updateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintSetupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintSetupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below, so the root handed to bind is the layout's own
    // root. Passing true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.print_setup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintSetupDialogBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // Each step records its view's name before the lookup, so a break carries the failing name.
    // For example, if edit_print_head is absent, the first two lookups pass and missingId is left
    // as "editPrintHead".
    missingId: {
      missingId = "addView";
      LinearLayout addView = rootView.findViewById(R.id.add_view);
      if (addView == null) {
        break missingId;
      }

      missingId = "editPrintFoot";
      EditText editPrintFoot = rootView.findViewById(R.id.edit_print_foot);
      if (editPrintFoot == null) {
        break missingId;
      }

      missingId = "editPrintHead";
      EditText editPrintHead = rootView.findViewById(R.id.edit_print_head);
      if (editPrintHead == null) {
        break missingId;
      }

      missingId = "footerWrapper";
      TextInputLayout footerWrapper = rootView.findViewById(R.id.footerWrapper);
      if (footerWrapper == null) {
        break missingId;
      }

      missingId = "headerWrapper";
      TextInputLayout headerWrapper = rootView.findViewById(R.id.headerWrapper);
      if (headerWrapper == null) {
        break missingId;
      }

      missingId = "printSetupSaveBtn";
      Button printSetupSaveBtn = rootView.findViewById(R.id.print_setup_save_btn);
      if (printSetupSaveBtn == null) {
        break missingId;
      }

      missingId = "updateView";
      LinearLayout updateView = rootView.findViewById(R.id.update_view);
      if (updateView == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a LinearLayout.
      return new PrintSetupDialogBinding((LinearLayout) rootView, addView, editPrintFoot,
          editPrintHead, footerWrapper, headerWrapper, printSetupSaveBtn, updateView);
    }
    // Reached only through a break, so missingId always names the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
