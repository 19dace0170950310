/*
 * Binds the net discount layout, exposing two buttons, two edit texts, a nested RelativeLayout,
 * two Material TextInputLayout wrappers and two text views as final fields on a LinearLayout root.
 * Both inflate overloads hand the inflated root to bind, which finds the nine children by ID in
 * field order. It constructs the binding only when every one is present. A missing child stops
 * construction and raises a NullPointerException naming that field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;

/**
 * Layout binding for view {@code net_discount_fragment.xml}.
 */
public final class NetDiscountFragmentBinding implements ViewBinding {
  /**
   * Root of the tree; kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNbrBoxCancel;

  @NonNull
  public final Button buttonNbrBoxOk;

  @NonNull
  public final EditText editDiscountAmount;

  @NonNull
  public final EditText editDiscountPercent;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * Typed as the Material TextInputLayout, so the view found under this ID in bind must be that
   * class or a subclass.
   */
  @NonNull
  public final TextInputLayout textPosNetDiscount;

  @NonNull
  public final TextInputLayout textPosPercentDiscount;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textViewDiscount;

  /**
   * Private; bind supplies every argument after its null checks, in the same order as the fields.
   */
  private NetDiscountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNbrBoxCancel, @NonNull Button buttonNbrBoxOk,
      @NonNull EditText editDiscountAmount, @NonNull EditText editDiscountPercent,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextInputLayout textPosNetDiscount,
      @NonNull TextInputLayout textPosPercentDiscount, @NonNull TextView textView29,
      @NonNull TextView textViewDiscount) {
    this.rootView = rootView;
    this.buttonNbrBoxCancel = buttonNbrBoxCancel;
    this.buttonNbrBoxOk = buttonNbrBoxOk;
    this.editDiscountAmount = editDiscountAmount;
    this.editDiscountPercent = editDiscountPercent;
    this.relativeLayout2 = relativeLayout2;
    this.textPosNetDiscount = textPosNetDiscount;
    this.textPosPercentDiscount = textPosPercentDiscount;
    this.textView29 = textView29;
    this.textViewDiscount = textViewDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no container layout parameters and stays detached.
   */
  @NonNull
  public static NetDiscountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetDiscountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the return value is the layout root that bind needs.
    View root = inflater.inflate(R.layout.net_discount_fragment, parent, false);
    // Attaching after inflation requires a non-null parent; a null parent with a true flag throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must itself be a LinearLayout, since it is cast for the constructor.
   */
  @NonNull
  public static NetDiscountFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its field name.
    String missingId;
    // A null lookup breaks here with missingId naming that field, skipping every later lookup.
    missing: {
      missingId = "buttonNbrBoxCancel";
      Button buttonNbrBoxCancel = rootView.findViewById(R.id.button_nbr_box_cancel);
      if (buttonNbrBoxCancel == null) {
        break missing;
      }

      missingId = "buttonNbrBoxOk";
      Button buttonNbrBoxOk = rootView.findViewById(R.id.button_nbr_box_ok);
      if (buttonNbrBoxOk == null) {
        break missing;
      }

      missingId = "editDiscountAmount";
      EditText editDiscountAmount = rootView.findViewById(R.id.edit_discount_amount);
      if (editDiscountAmount == null) {
        break missing;
      }

      missingId = "editDiscountPercent";
      EditText editDiscountPercent = rootView.findViewById(R.id.edit_discount_percent);
      if (editDiscountPercent == null) {
        break missing;
      }

      missingId = "relativeLayout2";
      RelativeLayout relativeLayout2 = rootView.findViewById(R.id.relativeLayout2);
      if (relativeLayout2 == null) {
        break missing;
      }

      missingId = "textPosNetDiscount";
      // If this ID resolves to a view that is not a TextInputLayout, the assignment throws
      // ClassCastException rather than the missing-view error.
      TextInputLayout textPosNetDiscount = rootView.findViewById(R.id.text_pos_net_discount);
      if (textPosNetDiscount == null) {
        break missing;
      }

      missingId = "textPosPercentDiscount";
      TextInputLayout textPosPercentDiscount = rootView.findViewById(R.id.text_pos_percent_discount);
      if (textPosPercentDiscount == null) {
        break missing;
      }

      missingId = "textView29";
      TextView textView29 = rootView.findViewById(R.id.textView29);
      if (textView29 == null) {
        break missing;
      }

      missingId = "textViewDiscount";
      TextView textViewDiscount = rootView.findViewById(R.id.textViewDiscount);
      if (textViewDiscount == null) {
        break missing;
      }

      return new NetDiscountFragmentBinding((LinearLayout) rootView, buttonNbrBoxCancel,
          buttonNbrBoxOk, editDiscountAmount, editDiscountPercent, relativeLayout2,
          textPosNetDiscount, textPosPercentDiscount, textView29, textViewDiscount);
    }
    // For instance, if both editDiscountPercent and textView29 are absent, only Missing required
    // view with ID: editDiscountPercent is thrown, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
