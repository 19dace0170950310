/*
 * Binds the customer_contact_row layout: three ImageViews, two nested LinearLayouts and five
 * TextViews under a LinearLayout root. inflate produces the tree and defers to bind, which
 * searches ten ids in turn and returns a binding only when all are found, otherwise throwing a
 * NullPointerException named after the first absent one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CustomerContactRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView call1;

  @NonNull
  public final ImageView call2;

  @NonNull
  public final ImageView deleteCustomer;

  /**
   * pos and posText are both LinearLayouts nested in the root and held apart from rootView; bind
   * looks them up under R.id.pos and R.id.posText.
   */
  @NonNull
  public final LinearLayout pos;

  @NonNull
  public final LinearLayout posText;

  @NonNull
  public final TextView textMail;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhone1;

  @NonNull
  public final TextView textPhone2;

  @NonNull
  public final TextView textPosition;

  /**
   * Instances come only from bind; the eleven arguments follow the field declaration order, so an
   * added or removed view means changing this parameter list, the fields and bind together.
   */
  private CustomerContactRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView call1,
      @NonNull ImageView call2, @NonNull ImageView deleteCustomer, @NonNull LinearLayout pos,
      @NonNull LinearLayout posText, @NonNull TextView textMail, @NonNull TextView textName,
      @NonNull TextView textPhone1, @NonNull TextView textPhone2, @NonNull TextView textPosition) {
    this.rootView = rootView;
    this.call1 = call1;
    this.call2 = call2;
    this.deleteCustomer = deleteCustomer;
    this.pos = pos;
    this.posText = posText;
    this.textMail = textMail;
    this.textName = textName;
    this.textPhone1 = textPhone1;
    this.textPhone2 = textPhone2;
    this.textPosition = textPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerContactRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent is used twice: first to build layout parameters during
    // inflation, then to add the root as its last child; inflating with attachment on would
    // instead return the parent, which bind could not cast.
    View root = inflater.inflate(R.layout.customer_contact_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerContactRowBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing view can be reported.
    String missingId;
    // Because each lookup overwrites missingId just before searching, the string always matches
    // the check that failed; if call1 and call2 exist but delete_customer does not, the exception
    // reads "Missing required view with ID: deleteCustomer".
    missingId: {
      missingId = "call1";
      ImageView call1 = rootView.findViewById(R.id.call1);
      if (call1 == null) {
        break missingId;
      }

      missingId = "call2";
      ImageView call2 = rootView.findViewById(R.id.call2);
      if (call2 == null) {
        break missingId;
      }

      missingId = "deleteCustomer";
      ImageView deleteCustomer = rootView.findViewById(R.id.delete_customer);
      if (deleteCustomer == null) {
        break missingId;
      }

      missingId = "pos";
      LinearLayout pos = rootView.findViewById(R.id.pos);
      if (pos == null) {
        break missingId;
      }

      missingId = "posText";
      LinearLayout posText = rootView.findViewById(R.id.posText);
      if (posText == null) {
        break missingId;
      }

      missingId = "textMail";
      TextView textMail = rootView.findViewById(R.id.text_mail);
      if (textMail == null) {
        break missingId;
      }

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      missingId = "textPhone1";
      TextView textPhone1 = rootView.findViewById(R.id.text_phone1);
      if (textPhone1 == null) {
        break missingId;
      }

      missingId = "textPhone2";
      TextView textPhone2 = rootView.findViewById(R.id.text_phone2);
      if (textPhone2 == null) {
        break missingId;
      }

      missingId = "textPosition";
      TextView textPosition = rootView.findViewById(R.id.text_position);
      if (textPosition == null) {
        break missingId;
      }

      // All ten views were found; the cast requires a LinearLayout root, and the binding keeps the
      // same view references for the caller.
      return new CustomerContactRowBinding((LinearLayout) rootView, call1, call2, deleteCustomer,
          pos, posText, textMail, textName, textPhone1, textPhone2, textPosition);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
