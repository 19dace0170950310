/*
 * Wraps the customer_extras layout, exposing its two buttons, five check boxes and two text inputs
 * as typed fields. The inflate overloads pass the inflated root to bind, which looks each view up
 * by ID and builds the instance only if all nine are found. bind attaches no listeners and sets no
 * text or checked state, so each view starts as the layout declares it. A layout lacking any of
 * these views makes bind throw a NullPointerException naming that field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Only bind creates instances. The outer view must be a LinearLayout, because bind casts it.
 */
public final class CustomerExtrasBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * The check boxes are only looked up here; their checked state is left as the layout sets it.
   */
  @NonNull
  public final CheckBox checkBoxArrangedisplay;

  @NonNull
  public final CheckBox checkBoxNewProduct;

  @NonNull
  public final CheckBox checkCleanProduct;

  @NonNull
  public final CheckBox checkExpiry;

  @NonNull
  public final CheckBox checkVisited;

  /**
   * Both EditText fields are looked up without reading or clearing their text.
   */
  @NonNull
  public final EditText editNewProductText;

  @NonNull
  public final EditText editNotes;

  /**
   * Private, so no instance can exist with a null view. bind calls it only after all nine lookups
   * succeed.
   */
  private CustomerExtrasBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox checkBoxArrangedisplay,
      @NonNull CheckBox checkBoxNewProduct, @NonNull CheckBox checkCleanProduct,
      @NonNull CheckBox checkExpiry, @NonNull CheckBox checkVisited,
      @NonNull EditText editNewProductText, @NonNull EditText editNotes) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.checkBoxArrangedisplay = checkBoxArrangedisplay;
    this.checkBoxNewProduct = checkBoxNewProduct;
    this.checkCleanProduct = checkCleanProduct;
    this.checkExpiry = checkExpiry;
    this.checkVisited = checkVisited;
    this.editNewProductText = editNewProductText;
    this.editNotes = editNotes;
  }

  /**
   * Returns rootView typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a container, so the root's layout_ attributes have no parent to
   * apply to.
   */
  @NonNull
  public static CustomerExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout root rather than the parent.
    // The parent is still passed so it can supply layout parameters.
    View root = inflater.inflate(R.layout.customer_extras, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at the return throws ClassCastException once all
   * lookups pass.
   */
  @NonNull
  public static CustomerExtrasBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        missingId = "btnCancel";
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        missingId = "btnOk";
        break missingId;
      }

      id = R.id.check_box_arrangedisplay;
      CheckBox checkBoxArrangedisplay = rootView.findViewById(id);
      if (checkBoxArrangedisplay == null) {
        missingId = "checkBoxArrangedisplay";
        break missingId;
      }

      // The ID checkBox_NewProduct mixes cases, unlike the other IDs. The field name
      // checkBoxNewProduct is what an error message shows.
      id = R.id.checkBox_NewProduct;
      CheckBox checkBoxNewProduct = rootView.findViewById(id);
      if (checkBoxNewProduct == null) {
        missingId = "checkBoxNewProduct";
        break missingId;
      }

      id = R.id.check_clean_product;
      CheckBox checkCleanProduct = rootView.findViewById(id);
      if (checkCleanProduct == null) {
        missingId = "checkCleanProduct";
        break missingId;
      }

      id = R.id.check_expiry;
      CheckBox checkExpiry = rootView.findViewById(id);
      if (checkExpiry == null) {
        missingId = "checkExpiry";
        break missingId;
      }

      id = R.id.check_visited;
      CheckBox checkVisited = rootView.findViewById(id);
      if (checkVisited == null) {
        missingId = "checkVisited";
        break missingId;
      }

      id = R.id.edit_new_productText;
      EditText editNewProductText = rootView.findViewById(id);
      if (editNewProductText == null) {
        missingId = "editNewProductText";
        break missingId;
      }

      id = R.id.edit_notes;
      EditText editNotes = rootView.findViewById(id);
      if (editNotes == null) {
        missingId = "editNotes";
        break missingId;
      }

      // Reached only when none of the nine lookups returned null.
      return new CustomerExtrasBinding((LinearLayout) rootView, btnCancel, btnOk,
          checkBoxArrangedisplay, checkBoxNewProduct, checkCleanProduct, checkExpiry, checkVisited,
          editNewProductText, editNotes);
    }
    // For example, with edit_notes absent but all other views present, every earlier lookup
    // succeeds and the message ends in editNotes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
