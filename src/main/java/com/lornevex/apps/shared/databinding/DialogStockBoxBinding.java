/*
 * Binds the dialog_stock_box layout, whose root is a ConstraintLayout, to final typed fields for
 * its twenty-six child views: radio buttons and their groups, two buttons, five EditTexts, two
 * cards, and a set of text labels. The inflate methods create the tree and pass it to bind. bind
 * looks up each child by ID in declaration order and builds the binding only when all are present;
 * the first missing view ends the search and is named in a NullPointerException. The class only
 * holds references and adds no listeners or state of its own.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class DialogStockBoxBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding records no link between these radio buttons and radioGroupReturn or
   * radioGroupSales; each is found separately by ID, so which group holds which button is decided
   * only by the layout.
   */
  @NonNull
  public final RadioButton btnReturnCurrent;

  @NonNull
  public final RadioButton btnReturnSold;

  @NonNull
  public final RadioButton btnSalesCurrent;

  @NonNull
  public final RadioButton btnSalesSold;

  /**
   * Uses the same R.id.button_nbr_box_cancel as DialogNumberBoxBinding; bind searches only within
   * its own rootView, so the two layouts do not interfere.
   */
  @NonNull
  public final Button buttonNbrBoxCancel;

  @NonNull
  public final Button buttonNbrBoxOk;

  @NonNull
  public final EditText editTextReturnBox;

  @NonNull
  public final EditText editTextSalesBox;

  @NonNull
  public final EditText editTextStockBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView oldreturn;

  @NonNull
  public final TextView oldsale;

  @NonNull
  public final TextView oldstock;

  /**
   * Found by ID like the other views; bind checks only that it exists, not its checked button or
   * which children it holds.
   */
  @NonNull
  public final RadioGroup radioGroupReturn;

  @NonNull
  public final RadioGroup radioGroupSales;

  @NonNull
  public final CardView returnCardView;

  @NonNull
  public final CardView salesCardView;

  @NonNull
  public final EditText salesPriceTxt;

  @NonNull
  public final EditText salesReturnPriceTxt;

  @NonNull
  public final TextView salesmonth;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtCurrentPrice;

  @NonNull
  public final TextView txtMrp;

  @NonNull
  public final TextView txtOldPrice;

  /**
   * Private, so instances come only from bind with all twenty-six views already checked for null.
   */
  private DialogStockBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnReturnCurrent, @NonNull RadioButton btnReturnSold,
      @NonNull RadioButton btnSalesCurrent, @NonNull RadioButton btnSalesSold,
      @NonNull Button buttonNbrBoxCancel, @NonNull Button buttonNbrBoxOk,
      @NonNull EditText editTextReturnBox, @NonNull EditText editTextSalesBox,
      @NonNull EditText editTextStockBox, @NonNull LinearLayout linearLayout,
      @NonNull TextView oldreturn, @NonNull TextView oldsale, @NonNull TextView oldstock,
      @NonNull RadioGroup radioGroupReturn, @NonNull RadioGroup radioGroupSales,
      @NonNull CardView returnCardView, @NonNull CardView salesCardView,
      @NonNull EditText salesPriceTxt, @NonNull EditText salesReturnPriceTxt,
      @NonNull TextView salesmonth, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView txtCurrentPrice, @NonNull TextView txtMrp,
      @NonNull TextView txtOldPrice) {
    this.rootView = rootView;
    this.btnReturnCurrent = btnReturnCurrent;
    this.btnReturnSold = btnReturnSold;
    this.btnSalesCurrent = btnSalesCurrent;
    this.btnSalesSold = btnSalesSold;
    this.buttonNbrBoxCancel = buttonNbrBoxCancel;
    this.buttonNbrBoxOk = buttonNbrBoxOk;
    this.editTextReturnBox = editTextReturnBox;
    this.editTextSalesBox = editTextSalesBox;
    this.editTextStockBox = editTextStockBox;
    this.linearLayout = linearLayout;
    this.oldreturn = oldreturn;
    this.oldsale = oldsale;
    this.oldstock = oldstock;
    this.radioGroupReturn = radioGroupReturn;
    this.radioGroupSales = radioGroupSales;
    this.returnCardView = returnCardView;
    this.salesCardView = salesCardView;
    this.salesPriceTxt = salesPriceTxt;
    this.salesReturnPriceTxt = salesReturnPriceTxt;
    this.salesmonth = salesmonth;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.txtCurrentPrice = txtCurrentPrice;
    this.txtMrp = txtMrp;
    this.txtOldPrice = txtOldPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object bind received, without copying or re-inflating it.
    return rootView;
  }

  /**
   * No parent and no attaching, so the caller must add getRoot() to a container and the root gets
   * no layout params from one.
   */
  @NonNull
  public static DialogStockBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params for the root and is always told not to
   * attach; the manual addView happens only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static DialogStockBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stock_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Any view can be passed whose subtree contains all twenty-six IDs, but the final cast also
   * requires that view to be a ConstraintLayout, or a ClassCastException is thrown after the
   * lookups pass.
   */
  @NonNull
  public static DialogStockBoxBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The labeled block turns any null lookup into a break, skipping the return and landing on the
    // throw. Because missingId is set before each lookup, it always names the view that failed.
    // Example: if both oldsale (twelfth lookup) and txtMrp (twenty-fifth) are missing, the search
    // stops at oldsale, and the message names only oldsale.
    missingId: {
      missingId = "btnReturnCurrent";
      RadioButton btnReturnCurrent = rootView.findViewById(R.id.btn_return_current);
      if (btnReturnCurrent == null) {
        break missingId;
      }

      missingId = "btnReturnSold";
      RadioButton btnReturnSold = rootView.findViewById(R.id.btn_return_sold);
      if (btnReturnSold == null) {
        break missingId;
      }

      missingId = "btnSalesCurrent";
      RadioButton btnSalesCurrent = rootView.findViewById(R.id.btn_sales_current);
      if (btnSalesCurrent == null) {
        break missingId;
      }

      missingId = "btnSalesSold";
      RadioButton btnSalesSold = rootView.findViewById(R.id.btn_sales_sold);
      if (btnSalesSold == null) {
        break missingId;
      }

      // The two plain buttons are looked up after all four radio buttons, so a missing radio
      // button is reported ahead of a missing button.
      missingId = "buttonNbrBoxCancel";
      Button buttonNbrBoxCancel = rootView.findViewById(R.id.button_nbr_box_cancel);
      if (buttonNbrBoxCancel == null) {
        break missingId;
      }

      missingId = "buttonNbrBoxOk";
      Button buttonNbrBoxOk = rootView.findViewById(R.id.button_nbr_box_ok);
      if (buttonNbrBoxOk == null) {
        break missingId;
      }

      missingId = "editTextReturnBox";
      EditText editTextReturnBox = rootView.findViewById(R.id.editText_return_box);
      if (editTextReturnBox == null) {
        break missingId;
      }

      missingId = "editTextSalesBox";
      EditText editTextSalesBox = rootView.findViewById(R.id.editText_sales_box);
      if (editTextSalesBox == null) {
        break missingId;
      }

      missingId = "editTextStockBox";
      EditText editTextStockBox = rootView.findViewById(R.id.editText_stock_box);
      if (editTextStockBox == null) {
        break missingId;
      }

      missingId = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "oldreturn";
      TextView oldreturn = rootView.findViewById(R.id.oldreturn);
      if (oldreturn == null) {
        break missingId;
      }

      missingId = "oldsale";
      TextView oldsale = rootView.findViewById(R.id.oldsale);
      if (oldsale == null) {
        break missingId;
      }

      missingId = "oldstock";
      TextView oldstock = rootView.findViewById(R.id.oldstock);
      if (oldstock == null) {
        break missingId;
      }

      missingId = "radioGroupReturn";
      RadioGroup radioGroupReturn = rootView.findViewById(R.id.radio_group_return);
      if (radioGroupReturn == null) {
        break missingId;
      }

      missingId = "radioGroupSales";
      RadioGroup radioGroupSales = rootView.findViewById(R.id.radio_group_sales);
      if (radioGroupSales == null) {
        break missingId;
      }

      missingId = "returnCardView";
      CardView returnCardView = rootView.findViewById(R.id.returnCardView);
      if (returnCardView == null) {
        break missingId;
      }

      missingId = "salesCardView";
      CardView salesCardView = rootView.findViewById(R.id.salesCardView);
      if (salesCardView == null) {
        break missingId;
      }

      // These are EditTexts even though the names end in Txt; bind only checks they exist, and
      // reading or parsing their contents is left to callers.
      missingId = "salesPriceTxt";
      EditText salesPriceTxt = rootView.findViewById(R.id.sales_price_txt);
      if (salesPriceTxt == null) {
        break missingId;
      }

      missingId = "salesReturnPriceTxt";
      EditText salesReturnPriceTxt = rootView.findViewById(R.id.sales_return_price_txt);
      if (salesReturnPriceTxt == null) {
        break missingId;
      }

      missingId = "salesmonth";
      TextView salesmonth = rootView.findViewById(R.id.salesmonth);
      if (salesmonth == null) {
        break missingId;
      }

      missingId = "textView1";
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      missingId = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      missingId = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "txtCurrentPrice";
      TextView txtCurrentPrice = rootView.findViewById(R.id.txt_current_price);
      if (txtCurrentPrice == null) {
        break missingId;
      }

      missingId = "txtMrp";
      TextView txtMrp = rootView.findViewById(R.id.txt_mrp);
      if (txtMrp == null) {
        break missingId;
      }

      missingId = "txtOldPrice";
      TextView txtOldPrice = rootView.findViewById(R.id.txt_old_price);
      if (txtOldPrice == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; arguments follow the constructor's
      // parameter order, so adding a view means changing the field, the constructor and this call
      // together.
      return new DialogStockBoxBinding((ConstraintLayout) rootView, btnReturnCurrent, btnReturnSold,
          btnSalesCurrent, btnSalesSold, buttonNbrBoxCancel, buttonNbrBoxOk, editTextReturnBox,
          editTextSalesBox, editTextStockBox, linearLayout, oldreturn, oldsale, oldstock,
          radioGroupReturn, radioGroupSales, returnCardView, salesCardView, salesPriceTxt,
          salesReturnPriceTxt, salesmonth, textView1, textView2, textView3, txtCurrentPrice,
          txtMrp, txtOldPrice);
    }
    // Reached only through a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
