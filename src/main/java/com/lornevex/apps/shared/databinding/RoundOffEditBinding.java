/*
 * Binds the round_off_edit layout, whose top view is a LinearLayout, to its single
 * TextInputEditText field. inflate creates the tree and passes its root to bind. bind either finds
 * text_enter_amount and builds the binding or throws NullPointerException naming the field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class RoundOffEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText textEnterAmount;

  private RoundOffEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText textEnterAmount) {
    this.rootView = rootView;
    this.textEnterAmount = textEnterAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundOffEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any parent given is used only for layout params during inflation, unless attachToParent asks
   * for addView, which runs before the lookup.
   */
  @NonNull
  public static RoundOffEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.round_off_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundOffEditBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    missingView: {
      missingId = "textEnterAmount";
      // The view under this id must be a TextInputEditText. A view of another type gives a
      // ClassCastException here instead of the missing-view exception.
      TextInputEditText textEnterAmount = rootView.findViewById(R.id.text_enter_amount);
      if (textEnterAmount == null) {
        break missingView;
      }

      // The cast requires the top view to be a LinearLayout, or it throws ClassCastException.
      return new RoundOffEditBinding((LinearLayout) rootView, textEnterAmount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
