/*
 * Binds the layout_widget_masterpin layout: a CheckBox, two EditTexts, an inner LinearLayout and a
 * Material TextInputLayout under a LinearLayout root. Either inflate overload produces a fresh
 * tree and routes it through bind, while bind alone serves a tree inflated elsewhere. Both paths
 * end with the same null checks, so a returned binding has all five views. No listeners or values
 * are set here; the binding only holds references.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;

public final class LayoutWidgetMasterpinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * chek_show_pin
   */
  @NonNull
  public final CheckBox chekShowPin;

  /**
   * input_conf_pin
   */
  @NonNull
  public final EditText inputConfPin;

  /**
   * input_pin
   */
  @NonNull
  public final EditText inputPin;

  /**
   * parent_lay_out
   */
  @NonNull
  public final LinearLayout parentLayOut;

  /**
   * text_layout_confpin
   */
  @NonNull
  public final TextInputLayout textLayoutConfpin;

  /**
   * Private; bind is the only caller and has checked every argument for null.
   */
  private LayoutWidgetMasterpinBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chekShowPin, @NonNull EditText inputConfPin, @NonNull EditText inputPin,
      @NonNull LinearLayout parentLayOut, @NonNull TextInputLayout textLayoutConfpin) {
    this.rootView = rootView;
    this.chekShowPin = chekShowPin;
    this.inputConfPin = inputConfPin;
    this.inputPin = inputPin;
    this.parentLayOut = parentLayOut;
    this.textLayoutConfpin = textLayoutConfpin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetMasterpinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetMasterpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the tree is built detached and added through
    // addView afterwards, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_widget_masterpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetMasterpinBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // chek_show_pin is checked first and text_layout_confpin last, so a tree lacking both yields
      // "Missing required view with ID: chekShowPin".
      missingId = "chekShowPin";
      CheckBox chekShowPin = (CheckBox) rootView.findViewById(R.id.chek_show_pin);
      if (chekShowPin == null) {
        break missingId;
      }

      missingId = "inputConfPin";
      // Declared as EditText, so any EditText subclass found under input_conf_pin binds without a
      // cast error.
      EditText inputConfPin = (EditText) rootView.findViewById(R.id.input_conf_pin);
      if (inputConfPin == null) {
        break missingId;
      }

      missingId = "inputPin";
      EditText inputPin = (EditText) rootView.findViewById(R.id.input_pin);
      if (inputPin == null) {
        break missingId;
      }

      missingId = "parentLayOut";
      LinearLayout parentLayOut = (LinearLayout) rootView.findViewById(R.id.parent_lay_out);
      if (parentLayOut == null) {
        break missingId;
      }

      missingId = "textLayoutConfpin";
      TextInputLayout textLayoutConfpin = (TextInputLayout) rootView.findViewById(R.id.text_layout_confpin);
      if (textLayoutConfpin == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws ClassCastException here.
      return new LayoutWidgetMasterpinBinding((LinearLayout) rootView, chekShowPin, inputConfPin,
          inputPin, parentLayOut, textLayoutConfpin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
