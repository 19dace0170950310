/*
 * Gives typed access to the views of the activity_route_edit layout, so callers use fields instead
 * of repeated id lookups. inflate builds the view tree from the resource and hands its root to
 * bind. bind finds each of the 22 child views by id and builds the object only when all of them
 * exist; otherwise it throws a NullPointerException that names the first one it could not find.
 * Every field is final and set once in the private constructor, so one binding stays tied to the
 * tree it was built from, and getRoot returns that tree's top LinearLayout.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Implementing ViewBinding lets generic code reach the top view through getRoot without knowing
 * which layout this is.
 */
public final class ActivityRouteEditBinding implements ViewBinding {
  /**
   * The top view of the tree given to bind, kept private and exposed only through getRoot with its
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final CardView btnLinesCount;

  @NonNull
  public final ImageView btnLinesShow1;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CardView cardView;

  /**
   * Filled from the view with id R.id.layout, and bind reports it as "layout" when it is absent,
   * so the error text differs from this field's name.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final RecyclerView listPricelist;

  @NonNull
  public final LinearLayout lyout;

  @NonNull
  public final ImageView newImage;

  @NonNull
  public final TextView proTitle;

  /**
   * Bound from R.id.route_Title; the id keeps its mixed case while the field is camel case.
   */
  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final TextView salesRepTitle;

  @NonNull
  public final TextView selectedCustomerCount;

  @NonNull
  public final Spinner spinnerProductCat;

  @NonNull
  public final LinearLayout submit;

  @NonNull
  public final AutoCompleteTextView textName;

  @NonNull
  public final EditText textProductName;

  @NonNull
  public final TextView textProductStatus;

  @NonNull
  public final EditText textSelectedProductName;

  @NonNull
  public final TextView textStatus;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling; the parameter layout is stored in layout_2.
   */
  private ActivityRouteEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull CardView btnLinesCount, @NonNull ImageView btnLinesShow1, @NonNull Button buttonBack,
      @NonNull Button buttonNext, @NonNull Button buttonSave, @NonNull CardView cardView,
      @NonNull LinearLayout layout, @NonNull RecyclerView listPricelist,
      @NonNull LinearLayout lyout, @NonNull ImageView newImage, @NonNull TextView proTitle,
      @NonNull TextView routeTitle, @NonNull TextView salesRepTitle,
      @NonNull TextView selectedCustomerCount, @NonNull Spinner spinnerProductCat,
      @NonNull LinearLayout submit, @NonNull AutoCompleteTextView textName,
      @NonNull EditText textProductName, @NonNull TextView textProductStatus,
      @NonNull EditText textSelectedProductName, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.add = add;
    this.btnLinesCount = btnLinesCount;
    this.btnLinesShow1 = btnLinesShow1;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.buttonSave = buttonSave;
    this.cardView = cardView;
    this.layout_2 = layout;
    this.listPricelist = listPricelist;
    this.lyout = lyout;
    this.newImage = newImage;
    this.proTitle = proTitle;
    this.routeTitle = routeTitle;
    this.salesRepTitle = salesRepTitle;
    this.selectedCustomerCount = selectedCustomerCount;
    this.spinnerProductCat = spinnerProductCat;
    this.submit = submit;
    this.textName = textName;
    this.textProductName = textProductName;
    this.textProductStatus = textProductStatus;
    this.textSelectedProductName = textSelectedProductName;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false so inflate returns the layout's own root rather than parent; a
    // non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_route_edit, parent, false);
    // Attaching by hand after inflating keeps the returned view as the new root; a true flag needs
    // a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteEditBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    // Lookups run in a fixed order. For example, with add present but btn_lines_count absent, the
    // message is "Missing required view with ID: btnLinesCount", and no later id is checked.
    missingId: {
      id = R.id.add;
      missingId = "add";
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. Assigning the result to ImageView is a generic cast, so a view of another type under
      // this id fails here with ClassCastException.
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.btn_lines_count;
      missingId = "btnLinesCount";
      CardView btnLinesCount = rootView.findViewById(id);
      if (btnLinesCount == null) {
        break missingId;
      }

      id = R.id.btn_lines_show1;
      missingId = "btnLinesShow1";
      ImageView btnLinesShow1 = rootView.findViewById(id);
      if (btnLinesShow1 == null) {
        break missingId;
      }

      id = R.id.button_back;
      missingId = "buttonBack";
      Button buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_next;
      missingId = "buttonNext";
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_save;
      missingId = "buttonSave";
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.cardView;
      missingId = "cardView";
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The local is named layout and the message reads "layout", while the constructor stores it
      // in layout_2.
      id = R.id.layout;
      missingId = "layout";
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.list_pricelist;
      missingId = "listPricelist";
      RecyclerView listPricelist = rootView.findViewById(id);
      if (listPricelist == null) {
        break missingId;
      }

      id = R.id.lyout;
      missingId = "lyout";
      LinearLayout lyout = rootView.findViewById(id);
      if (lyout == null) {
        break missingId;
      }

      id = R.id.newImage;
      missingId = "newImage";
      ImageView newImage = rootView.findViewById(id);
      if (newImage == null) {
        break missingId;
      }

      id = R.id.proTitle;
      missingId = "proTitle";
      TextView proTitle = rootView.findViewById(id);
      if (proTitle == null) {
        break missingId;
      }

      id = R.id.route_Title;
      missingId = "routeTitle";
      TextView routeTitle = rootView.findViewById(id);
      if (routeTitle == null) {
        break missingId;
      }

      id = R.id.salesRepTitle;
      missingId = "salesRepTitle";
      TextView salesRepTitle = rootView.findViewById(id);
      if (salesRepTitle == null) {
        break missingId;
      }

      id = R.id.selected_customer_count;
      missingId = "selectedCustomerCount";
      TextView selectedCustomerCount = rootView.findViewById(id);
      if (selectedCustomerCount == null) {
        break missingId;
      }

      id = R.id.spinner_product_cat;
      missingId = "spinnerProductCat";
      Spinner spinnerProductCat = rootView.findViewById(id);
      if (spinnerProductCat == null) {
        break missingId;
      }

      id = R.id.submit;
      missingId = "submit";
      LinearLayout submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text_Name;
      missingId = "textName";
      AutoCompleteTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_productName;
      missingId = "textProductName";
      EditText textProductName = rootView.findViewById(id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_status;
      missingId = "textProductStatus";
      TextView textProductStatus = rootView.findViewById(id);
      if (textProductStatus == null) {
        break missingId;
      }

      id = R.id.text_selected_productName;
      missingId = "textSelectedProductName";
      EditText textSelectedProductName = rootView.findViewById(id);
      if (textSelectedProductName == null) {
        break missingId;
      }

      id = R.id.text_status;
      missingId = "textStatus";
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null, so each constructor argument meets its
      // @NonNull annotation.
      return new ActivityRouteEditBinding((LinearLayout) rootView, add, btnLinesCount, btnLinesShow1,
          buttonBack, buttonNext, buttonSave, cardView, layout, listPricelist, lyout, newImage,
          proTitle, routeTitle, salesRepTitle, selectedCustomerCount, spinnerProductCat, submit,
          textName, textProductName, textProductStatus, textSelectedProductName, textStatus);
    }
    // Reached only through a break, when missingId holds the name set just before the lookup that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
