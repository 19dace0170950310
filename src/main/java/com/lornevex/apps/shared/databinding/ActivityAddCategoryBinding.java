/*
 * Binds the add-category layout's LinearLayout root with its four required views: a CheckBox, a
 * Button, a Spinner and a TextInputEditText. Callers either inflate the layout through inflate or
 * wrap an existing view with bind, which throws a NullPointerException naming the first view it
 * cannot find.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class ActivityAddCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox isActive;

  @NonNull
  public final Button proBtnSubmit;

  @NonNull
  public final Spinner spinnerProductCat;

  @NonNull
  public final TextInputEditText textCatName;

  private ActivityAddCategoryBinding(@NonNull LinearLayout rootView, @NonNull CheckBox isActive,
      @NonNull Button proBtnSubmit, @NonNull Spinner spinnerProductCat,
      @NonNull TextInputEditText textCatName) {
    this.rootView = rootView;
    this.isActive = isActive;
    this.proBtnSubmit = proBtnSubmit;
    this.spinnerProductCat = spinnerProductCat;
    this.textCatName = textCatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflated root, not the parent, is returned; attachToParent set
    // to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.isActive;
      missingId = "isActive";
      CheckBox isActive = rootView.findViewById(id);
      if (isActive == null) {
        break missingId;
      }

      // Resource ids use snake case (pro_btn_submit) while missingId holds the camel-case field
      // name, so an error message names proBtnSubmit, not the XML id.
      id = R.id.pro_btn_submit;
      missingId = "proBtnSubmit";
      Button proBtnSubmit = rootView.findViewById(id);
      if (proBtnSubmit == null) {
        break missingId;
      }

      id = R.id.spinner_product_cat;
      missingId = "spinnerProductCat";
      Spinner spinnerProductCat = rootView.findViewById(id);
      if (spinnerProductCat == null) {
        break missingId;
      }

      id = R.id.text_catName;
      missingId = "textCatName";
      TextInputEditText textCatName = rootView.findViewById(id);
      if (textCatName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown
      // after every lookup has succeeded.
      return new ActivityAddCategoryBinding((LinearLayout) rootView, isActive, proBtnSubmit,
          spinnerProductCat, textCatName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
