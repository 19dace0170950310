/*
 * Holds typed references to the views of the add-route layout so callers can use them without
 * repeated lookups. Either inflate overload builds the view tree from the layout resource and
 * hands its root to bind. bind finds each of the ten children by ID and builds the instance
 * through the private constructor only when all of them exist. The first child not found stops
 * binding with a NullPointerException naming that field, so a binding that is returned never holds
 * a null view. getRoot gives back the LinearLayout at the top of the tree.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class ActivityAddRouteBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; getRoot returns it, and every
   * public field was found by searching from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final CardView btnLines;

  @NonNull
  public final ImageView btnLinesShow1;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView salesRepTitle;

  @NonNull
  public final TextView selectedCustomerCount;

  @NonNull
  public final Spinner spinnerSalesRep;

  @NonNull
  public final TextInputEditText textRoteName;

  @NonNull
  public final TextInputEditText textRotecode;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAddRouteBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull CardView btnLines, @NonNull ImageView btnLinesShow1, @NonNull Button btnSubmit,
      @NonNull CardView cardView, @NonNull TextView salesRepTitle,
      @NonNull TextView selectedCustomerCount, @NonNull Spinner spinnerSalesRep,
      @NonNull TextInputEditText textRoteName, @NonNull TextInputEditText textRotecode) {
    this.rootView = rootView;
    this.add = add;
    this.btnLines = btnLines;
    this.btnLinesShow1 = btnLinesShow1;
    this.btnSubmit = btnSubmit;
    this.cardView = cardView;
    this.salesRepTitle = salesRepTitle;
    this.selectedCustomerCount = selectedCustomerCount;
    this.spinnerSalesRep = spinnerSalesRep;
    this.textRoteName = textRoteName;
    this.textRotecode = textRotecode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the root's
   * layout attributes are not resolved against any container.
   */
  @NonNull
  public static ActivityAddRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the parent only supplies layout
    // parameters and the call returns the layout's own root rather than the parent; bind depends
    // on getting that root.
    View root = inflater.inflate(R.layout.activity_add_route, parent, false);
    // With attachToParent true the parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRouteBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up; reported if the view is missing.
    String missingId;
    // Each lookup records its field name in missingId before it can break, so the throw after the
    // block always reports the first view that was not found; only a full pass reaches the return.
    missingId: {
      missingId = "add";
      ImageView add = rootView.findViewById(R.id.add);
      if (add == null) {
        break missingId;
      }

      missingId = "btnLines";
      CardView btnLines = rootView.findViewById(R.id.btn_lines);
      if (btnLines == null) {
        break missingId;
      }

      missingId = "btnLinesShow1";
      ImageView btnLinesShow1 = rootView.findViewById(R.id.btn_lines_show1);
      if (btnLinesShow1 == null) {
        break missingId;
      }

      missingId = "btnSubmit";
      Button btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      missingId = "cardView";
      CardView cardView = rootView.findViewById(R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      missingId = "salesRepTitle";
      TextView salesRepTitle = rootView.findViewById(R.id.salesRepTitle);
      if (salesRepTitle == null) {
        break missingId;
      }

      missingId = "selectedCustomerCount";
      TextView selectedCustomerCount = rootView.findViewById(R.id.selected_customer_count);
      if (selectedCustomerCount == null) {
        break missingId;
      }

      missingId = "spinnerSalesRep";
      Spinner spinnerSalesRep = rootView.findViewById(R.id.spinner_salesRep);
      if (spinnerSalesRep == null) {
        break missingId;
      }

      missingId = "textRoteName";
      TextInputEditText textRoteName = rootView.findViewById(R.id.text_roteName);
      if (textRoteName == null) {
        break missingId;
      }

      missingId = "textRotecode";
      TextInputEditText textRotecode = rootView.findViewById(R.id.text_rotecode);
      if (textRotecode == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ActivityAddRouteBinding((LinearLayout) rootView, add, btnLines, btnLinesShow1,
          btnSubmit, cardView, salesRepTitle, selectedCustomerCount, spinnerSalesRep,
          textRoteName, textRotecode);
    }
    // The message names the field, not the resource: a missing R.id.btn_lines gives "Missing
    // required view with ID: btnLines".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
