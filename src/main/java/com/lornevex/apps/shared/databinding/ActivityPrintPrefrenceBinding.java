/*
 * Binds the activity_print_prefrence layout to typed fields: a save button, a long run of check
 * boxes, a radio group with two radio buttons, an auto-complete text field and two linear
 * containers. Both inflate overloads inflate the layout and hand its root to bind. bind looks up
 * all 28 required views in a fixed order, stops at the first absent one and throws with its field
 * name, or otherwise returns one holder built through the private constructor. Callers read and
 * change widget state through the public final fields; the holder keeps no other state.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityPrintPrefrenceBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbDiscountAmount;

  @NonNull
  public final CheckBox cbDiscountPercentage;

  @NonNull
  public final CheckBox cbEstiamtePrint;

  @NonNull
  public final CheckBox cbNetAmnt;

  @NonNull
  public final CheckBox cbShowBankDetails;

  @NonNull
  public final CheckBox cbShowItemTag;

  @NonNull
  public final CheckBox cbShowLineTotalView;

  @NonNull
  public final CheckBox cbShowPaymentModeWithHeader;

  @NonNull
  public final CheckBox cbShowlineDevider;

  @NonNull
  public final CheckBox cbShowsavedamnt;

  @NonNull
  public final CheckBox cbTotal;

  @NonNull
  public final CheckBox cbUom;

  @NonNull
  public final CheckBox checkBoxShowItemsWithoutCess;

  @NonNull
  public final CheckBox checkBoxShowPaymentDetailes;

  @NonNull
  public final CheckBox checkBoxShowRate;

  @NonNull
  public final CheckBox checkBoxShowSalesrep;

  @NonNull
  public final CheckBox checkBoxShowTime;

  @NonNull
  public final CheckBox checkBoxTaxAmnt;

  @NonNull
  public final CheckBox checkBoxTaxPercentage;

  @NonNull
  public final CheckBox checkboxEnableArabic;

  @NonNull
  public final CheckBox checkboxEnableTaxtinvoice;

  /**
   * group and layoutinch are held as LinearLayout containers, and bind requires both to exist even
   * though they are not input widgets.
   */
  @NonNull
  public final LinearLayout group;

  @NonNull
  public final AutoCompleteTextView invoiceHeader;

  @NonNull
  public final LinearLayout layoutinch;

  /**
   * radioPrinteRate and the two radio buttons after it are separate fields; bind finds the buttons
   * by searching from the root, not from inside this group.
   */
  @NonNull
  public final RadioGroup radioPrinteRate;

  @NonNull
  public final RadioButton radioRateWithTax;

  @NonNull
  public final RadioButton radioRateWithoutTax;

  /**
   * Private, and bind is its only caller. Its argument order must stay exactly as in that call,
   * because 21 of the parameters are CheckBox and a swapped pair would still compile but wire the
   * wrong boxes.
   */
  private ActivityPrintPrefrenceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull CheckBox cbDiscountAmount, @NonNull CheckBox cbDiscountPercentage,
      @NonNull CheckBox cbEstiamtePrint, @NonNull CheckBox cbNetAmnt,
      @NonNull CheckBox cbShowBankDetails, @NonNull CheckBox cbShowItemTag,
      @NonNull CheckBox cbShowLineTotalView, @NonNull CheckBox cbShowPaymentModeWithHeader,
      @NonNull CheckBox cbShowlineDevider, @NonNull CheckBox cbShowsavedamnt,
      @NonNull CheckBox cbTotal, @NonNull CheckBox cbUom,
      @NonNull CheckBox checkBoxShowItemsWithoutCess,
      @NonNull CheckBox checkBoxShowPaymentDetailes, @NonNull CheckBox checkBoxShowRate,
      @NonNull CheckBox checkBoxShowSalesrep, @NonNull CheckBox checkBoxShowTime,
      @NonNull CheckBox checkBoxTaxAmnt, @NonNull CheckBox checkBoxTaxPercentage,
      @NonNull CheckBox checkboxEnableArabic, @NonNull CheckBox checkboxEnableTaxtinvoice,
      @NonNull LinearLayout group, @NonNull AutoCompleteTextView invoiceHeader,
      @NonNull LinearLayout layoutinch, @NonNull RadioGroup radioPrinteRate,
      @NonNull RadioButton radioRateWithTax, @NonNull RadioButton radioRateWithoutTax) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbDiscountAmount = cbDiscountAmount;
    this.cbDiscountPercentage = cbDiscountPercentage;
    this.cbEstiamtePrint = cbEstiamtePrint;
    this.cbNetAmnt = cbNetAmnt;
    this.cbShowBankDetails = cbShowBankDetails;
    this.cbShowItemTag = cbShowItemTag;
    this.cbShowLineTotalView = cbShowLineTotalView;
    this.cbShowPaymentModeWithHeader = cbShowPaymentModeWithHeader;
    this.cbShowlineDevider = cbShowlineDevider;
    this.cbShowsavedamnt = cbShowsavedamnt;
    this.cbTotal = cbTotal;
    this.cbUom = cbUom;
    this.checkBoxShowItemsWithoutCess = checkBoxShowItemsWithoutCess;
    this.checkBoxShowPaymentDetailes = checkBoxShowPaymentDetailes;
    this.checkBoxShowRate = checkBoxShowRate;
    this.checkBoxShowSalesrep = checkBoxShowSalesrep;
    this.checkBoxShowTime = checkBoxShowTime;
    this.checkBoxTaxAmnt = checkBoxTaxAmnt;
    this.checkBoxTaxPercentage = checkBoxTaxPercentage;
    this.checkboxEnableArabic = checkboxEnableArabic;
    this.checkboxEnableTaxtinvoice = checkboxEnableTaxtinvoice;
    this.group = group;
    this.invoiceHeader = invoiceHeader;
    this.layoutinch = layoutinch;
    this.radioPrinteRate = radioPrinteRate;
    this.radioRateWithTax = radioRateWithTax;
    this.radioRateWithoutTax = radioRateWithoutTax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintPrefrenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintPrefrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent; the parent,
    // if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_print_prefrence, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintPrefrenceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // Every failed lookup becomes a break to the single throw after this labelled block, so the
    // return inside the block runs only when all 28 lookups succeed.
    missingId: {
      missingId = "btnSave";
      // Each cast assumes the view with that ID has the declared widget type; a mismatch throws
      // ClassCastException here and never reaches the missing-view message.
      Button btnSave = (Button) rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      // Lookup order matches the field declaration order, and it decides which name is reported
      // when several views are absent: with both cb_uom and group missing, the message names
      // cbUom.
      missingId = "cbDiscountAmount";
      CheckBox cbDiscountAmount = (CheckBox) rootView.findViewById(R.id.cb_discountAmount);
      if (cbDiscountAmount == null) {
        break missingId;
      }

      missingId = "cbDiscountPercentage";
      CheckBox cbDiscountPercentage = (CheckBox) rootView.findViewById(R.id.cb_discountPercentage);
      if (cbDiscountPercentage == null) {
        break missingId;
      }

      missingId = "cbEstiamtePrint";
      CheckBox cbEstiamtePrint = (CheckBox) rootView.findViewById(R.id.cb_estiamte_print);
      if (cbEstiamtePrint == null) {
        break missingId;
      }

      missingId = "cbNetAmnt";
      CheckBox cbNetAmnt = (CheckBox) rootView.findViewById(R.id.cb_netAmnt);
      if (cbNetAmnt == null) {
        break missingId;
      }

      missingId = "cbShowBankDetails";
      CheckBox cbShowBankDetails = (CheckBox) rootView.findViewById(R.id.cb_showBankDetails);
      if (cbShowBankDetails == null) {
        break missingId;
      }

      missingId = "cbShowItemTag";
      CheckBox cbShowItemTag = (CheckBox) rootView.findViewById(R.id.cb_showItemTag);
      if (cbShowItemTag == null) {
        break missingId;
      }

      missingId = "cbShowLineTotalView";
      CheckBox cbShowLineTotalView = (CheckBox) rootView.findViewById(R.id.cb_show_lineTotalView);
      if (cbShowLineTotalView == null) {
        break missingId;
      }

      missingId = "cbShowPaymentModeWithHeader";
      CheckBox cbShowPaymentModeWithHeader = (CheckBox) rootView.findViewById(R.id.cb_showPaymentModeWithHeader);
      if (cbShowPaymentModeWithHeader == null) {
        break missingId;
      }

      missingId = "cbShowlineDevider";
      CheckBox cbShowlineDevider = (CheckBox) rootView.findViewById(R.id.cb_showline_devider);
      if (cbShowlineDevider == null) {
        break missingId;
      }

      missingId = "cbShowsavedamnt";
      CheckBox cbShowsavedamnt = (CheckBox) rootView.findViewById(R.id.cb_showsavedamnt);
      if (cbShowsavedamnt == null) {
        break missingId;
      }

      missingId = "cbTotal";
      CheckBox cbTotal = (CheckBox) rootView.findViewById(R.id.cb_total);
      if (cbTotal == null) {
        break missingId;
      }

      missingId = "cbUom";
      CheckBox cbUom = (CheckBox) rootView.findViewById(R.id.cb_uom);
      if (cbUom == null) {
        break missingId;
      }

      missingId = "checkBoxShowItemsWithoutCess";
      CheckBox checkBoxShowItemsWithoutCess = (CheckBox) rootView.findViewById(R.id.check_box_show_items_without_cess);
      if (checkBoxShowItemsWithoutCess == null) {
        break missingId;
      }

      missingId = "checkBoxShowPaymentDetailes";
      CheckBox checkBoxShowPaymentDetailes = (CheckBox) rootView.findViewById(R.id.check_box_show_payment_detailes);
      if (checkBoxShowPaymentDetailes == null) {
        break missingId;
      }

      missingId = "checkBoxShowRate";
      CheckBox checkBoxShowRate = (CheckBox) rootView.findViewById(R.id.check_box_show_rate);
      if (checkBoxShowRate == null) {
        break missingId;
      }

      missingId = "checkBoxShowSalesrep";
      CheckBox checkBoxShowSalesrep = (CheckBox) rootView.findViewById(R.id.check_box_show_salesrep);
      if (checkBoxShowSalesrep == null) {
        break missingId;
      }

      missingId = "checkBoxShowTime";
      CheckBox checkBoxShowTime = (CheckBox) rootView.findViewById(R.id.check_box_show_time);
      if (checkBoxShowTime == null) {
        break missingId;
      }

      missingId = "checkBoxTaxAmnt";
      CheckBox checkBoxTaxAmnt = (CheckBox) rootView.findViewById(R.id.check_box_taxAmnt);
      if (checkBoxTaxAmnt == null) {
        break missingId;
      }

      missingId = "checkBoxTaxPercentage";
      CheckBox checkBoxTaxPercentage = (CheckBox) rootView.findViewById(R.id.check_box_taxPercentage);
      if (checkBoxTaxPercentage == null) {
        break missingId;
      }

      missingId = "checkboxEnableArabic";
      CheckBox checkboxEnableArabic = (CheckBox) rootView.findViewById(R.id.checkbox_enable_arabic);
      if (checkboxEnableArabic == null) {
        break missingId;
      }

      missingId = "checkboxEnableTaxtinvoice";
      CheckBox checkboxEnableTaxtinvoice = (CheckBox) rootView.findViewById(R.id.checkbox_enable_taxtinvoice);
      if (checkboxEnableTaxtinvoice == null) {
        break missingId;
      }

      missingId = "group";
      LinearLayout group = (LinearLayout) rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      // The reported name is the camel-case field name even where the resource ID is snake case,
      // so a missing invoice_header is reported as invoiceHeader.
      missingId = "invoiceHeader";
      AutoCompleteTextView invoiceHeader = (AutoCompleteTextView) rootView.findViewById(R.id.invoice_header);
      if (invoiceHeader == null) {
        break missingId;
      }

      missingId = "layoutinch";
      LinearLayout layoutinch = (LinearLayout) rootView.findViewById(R.id.layoutinch);
      if (layoutinch == null) {
        break missingId;
      }

      missingId = "radioPrinteRate";
      RadioGroup radioPrinteRate = (RadioGroup) rootView.findViewById(R.id.radio_printe_rate);
      if (radioPrinteRate == null) {
        break missingId;
      }

      missingId = "radioRateWithTax";
      // findViewById searches the whole hierarchy under rootView, so the radio buttons are found
      // whether or not they sit inside radio_printe_rate.
      RadioButton radioRateWithTax = (RadioButton) rootView.findViewById(R.id.radio_rateWithTax);
      if (radioRateWithTax == null) {
        break missingId;
      }

      missingId = "radioRateWithoutTax";
      RadioButton radioRateWithoutTax = (RadioButton) rootView.findViewById(R.id.radio_rateWithoutTax);
      if (radioRateWithoutTax == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every child has been found; a
      // different root type fails with ClassCastException at this point.
      return new ActivityPrintPrefrenceBinding((RelativeLayout) rootView, btnSave, cbDiscountAmount,
          cbDiscountPercentage, cbEstiamtePrint, cbNetAmnt, cbShowBankDetails, cbShowItemTag,
          cbShowLineTotalView, cbShowPaymentModeWithHeader, cbShowlineDevider, cbShowsavedamnt,
          cbTotal, cbUom, checkBoxShowItemsWithoutCess, checkBoxShowPaymentDetailes,
          checkBoxShowRate, checkBoxShowSalesrep, checkBoxShowTime, checkBoxTaxAmnt,
          checkBoxTaxPercentage, checkboxEnableArabic, checkboxEnableTaxtinvoice, group,
          invoiceHeader, layoutinch, radioPrinteRate, radioRateWithTax, radioRateWithoutTax);
    }
    // missingId always holds the name set just before the lookup that failed. For example, if only
    // check_box_show_time is absent, the message is Missing required view with ID:
    // checkBoxShowTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
