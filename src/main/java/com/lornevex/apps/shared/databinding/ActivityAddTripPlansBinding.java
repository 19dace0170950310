/*
 * Binds the add-trip-plans layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind, which looks up nineteen children by ID in a fixed order.
 * Eighteen of them are required, and the first one not found stops binding with a
 * NullPointerException that names its field. routeTitle is looked up without a check and may be
 * null. The private constructor runs only when every required view exists, so callers can use
 * every field except routeTitle without null checks. getRoot gives the LinearLayout at the top of
 * the tree.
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

public final class ActivityAddTripPlansBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; getRoot returns it and all lookups
   * search from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final CardView addRoute;

  @NonNull
  public final Spinner backAccount;

  @NonNull
  public final CardView btnLines;

  @NonNull
  public final Button btnLinesShow;

  @NonNull
  public final ImageView btnLinesShow1;

  @NonNull
  public final Button btnOrdersShow;

  @NonNull
  public final Button btnRoutesPopUp;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardView;

  @Nullable
  public final TextView routeTitle;

  @NonNull
  public final TextView salesRepTitle;

  @NonNull
  public final TextView selectedCustomerCount;

  @NonNull
  public final Spinner spinnerRoute;

  @NonNull
  public final Spinner spinnerSalesRep;

  @NonNull
  public final TextInputEditText textDate;

  @NonNull
  public final TextInputEditText textDocNo;

  @NonNull
  public final TextInputEditText textEndDate;

  @NonNull
  public final TextInputEditText textRoteName;

  /**
   * Private, so instances come only from bind, after every argument except routeTitle has been
   * checked for null.
   */
  private ActivityAddTripPlansBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull CardView addRoute, @NonNull Spinner backAccount, @NonNull CardView btnLines,
      @NonNull Button btnLinesShow, @NonNull ImageView btnLinesShow1,
      @NonNull Button btnOrdersShow, @NonNull Button btnRoutesPopUp, @NonNull Button btnSubmit,
      @NonNull CardView cardView, @Nullable TextView routeTitle, @NonNull TextView salesRepTitle,
      @NonNull TextView selectedCustomerCount, @NonNull Spinner spinnerRoute,
      @NonNull Spinner spinnerSalesRep, @NonNull TextInputEditText textDate,
      @NonNull TextInputEditText textDocNo, @NonNull TextInputEditText textEndDate,
      @NonNull TextInputEditText textRoteName) {
    this.rootView = rootView;
    this.add = add;
    this.addRoute = addRoute;
    this.backAccount = backAccount;
    this.btnLines = btnLines;
    this.btnLinesShow = btnLinesShow;
    this.btnLinesShow1 = btnLinesShow1;
    this.btnOrdersShow = btnOrdersShow;
    this.btnRoutesPopUp = btnRoutesPopUp;
    this.btnSubmit = btnSubmit;
    this.cardView = cardView;
    this.routeTitle = routeTitle;
    this.salesRepTitle = salesRepTitle;
    this.selectedCustomerCount = selectedCustomerCount;
    this.spinnerRoute = spinnerRoute;
    this.spinnerSalesRep = spinnerSalesRep;
    this.textDate = textDate;
    this.textDocNo = textDocNo;
    this.textEndDate = textEndDate;
    this.textRoteName = textRoteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must place getRoot() in a
   * container itself.
   */
  @NonNull
  public static ActivityAddTripPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTripPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout's own root, which bind
    // needs, while a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_add_trip_plans, parent, false);
    // When attachToParent is true the parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTripPlansBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up; reported if the view is missing.
    String missingId;
    // Each required lookup stores its field name in missingId before its null check, so breaking
    // out leaves the name of the first missing view for the throw below.
    missingId: {
      missingId = "add";
      ImageView add = rootView.findViewById(R.id.add);
      if (add == null) {
        break missingId;
      }

      missingId = "addRoute";
      CardView addRoute = rootView.findViewById(R.id.add_route);
      if (addRoute == null) {
        break missingId;
      }

      missingId = "backAccount";
      Spinner backAccount = rootView.findViewById(R.id.back_account);
      if (backAccount == null) {
        break missingId;
      }

      missingId = "btnLines";
      CardView btnLines = rootView.findViewById(R.id.btn_lines);
      if (btnLines == null) {
        break missingId;
      }

      missingId = "btnLinesShow";
      Button btnLinesShow = rootView.findViewById(R.id.btn_lines_show);
      if (btnLinesShow == null) {
        break missingId;
      }

      // btnLinesShow1 is an ImageView, unlike the Button btnLinesShow. Each local's type must
      // match the view class in the layout, or the assignment from findViewById throws
      // ClassCastException.
      missingId = "btnLinesShow1";
      ImageView btnLinesShow1 = rootView.findViewById(R.id.btn_lines_show1);
      if (btnLinesShow1 == null) {
        break missingId;
      }

      missingId = "btnOrdersShow";
      Button btnOrdersShow = rootView.findViewById(R.id.btn_orders_show);
      if (btnOrdersShow == null) {
        break missingId;
      }

      missingId = "btnRoutesPopUp";
      Button btnRoutesPopUp = rootView.findViewById(R.id.btnRoutesPopUp);
      if (btnRoutesPopUp == null) {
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

      // Optional view: may be absent in some layout variants.
      TextView routeTitle = rootView.findViewById(R.id.routeTitle);

      // missingId still holds "cardView" after the unchecked routeTitle lookup. This does no harm,
      // because it is reassigned here before the next possible break.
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

      missingId = "spinnerRoute";
      Spinner spinnerRoute = rootView.findViewById(R.id.spinner_route);
      if (spinnerRoute == null) {
        break missingId;
      }

      missingId = "spinnerSalesRep";
      Spinner spinnerSalesRep = rootView.findViewById(R.id.spinner_salesRep);
      if (spinnerSalesRep == null) {
        break missingId;
      }

      missingId = "textDate";
      TextInputEditText textDate = rootView.findViewById(R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      missingId = "textDocNo";
      TextInputEditText textDocNo = rootView.findViewById(R.id.text_docNo);
      if (textDocNo == null) {
        break missingId;
      }

      missingId = "textEndDate";
      TextInputEditText textEndDate = rootView.findViewById(R.id.text_endDate);
      if (textEndDate == null) {
        break missingId;
      }

      missingId = "textRoteName";
      TextInputEditText textRoteName = rootView.findViewById(R.id.text_roteName);
      if (textRoteName == null) {
        break missingId;
      }

      // Reached only when all eighteen required lookups succeeded; routeTitle is passed as found,
      // null or not.
      return new ActivityAddTripPlansBinding((LinearLayout) rootView, add, addRoute, backAccount,
          btnLines, btnLinesShow, btnLinesShow1, btnOrdersShow, btnRoutesPopUp, btnSubmit, cardView,
          routeTitle, salesRepTitle, selectedCustomerCount, spinnerRoute, spinnerSalesRep, textDate,
          textDocNo, textEndDate, textRoteName);
    }
    // Example: if text_endDate is absent, every earlier lookup succeeded, missingId was last set
    // to "textEndDate", and the message is "Missing required view with ID: textEndDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
