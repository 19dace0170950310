/*
 * Binds the check-out dialog layout to typed view references. inflate builds the view tree from
 * R.layout.check_out_dialog and hands its root to bind, which looks up fifty-nine child views by
 * resource ID and passes them with the root to the private constructor. Once built, the object
 * holds only final references, so callers read views straight from its public fields and get the
 * root from getRoot. bind stops at the first ID it cannot find and throws, so a returned binding
 * never holds a null view. Renaming an ID or changing a view's type in the layout needs matching
 * changes to the field, the constructor and bind.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. The class is final and its only constructor private, so instances come only from
 * inflate or bind.
 */
public final class CheckOutDialogBinding implements ViewBinding {
  /**
   * The outermost view of the layout. Unlike the public fields it is not found by ID: it is the
   * very view given to bind, cast to LinearLayout, and it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once in the constructor to the view bind found under the
   * matching R.id resource (this one from R.id.address_title) and is never reassigned, so holding
   * a field keeps that exact view instance.
   */
  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final LinearLayout amntBalancePayLay;

  @NonNull
  public final TextView amtPayable;

  @NonNull
  public final TextView billtoCustomerAddress;

  @NonNull
  public final TextView billtoCustomerLocation;

  @NonNull
  public final TextView billtoCustomerName;

  @NonNull
  public final TextView billtoCustomerPhoneNo;

  @NonNull
  public final LinearLayout billtoaddressLayout;

  @NonNull
  public final LinearLayout cessLayout;

  /**
   * Declared as RelativeLayout, so the view with ID creditBalancePanel must be a RelativeLayout or
   * a subclass. Because findViewById is generic, a mismatch compiles and only fails with
   * ClassCastException when bind assigns the result.
   */
  @NonNull
  public final RelativeLayout creditBalancePanel;

  @NonNull
  public final LinearLayout customerAddLayout;

  @NonNull
  public final TextView customerAddress;

  @NonNull
  public final LinearLayout customerDetailsHolder;

  @NonNull
  public final TextView customerLocation;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView customerPhoneNo;

  @NonNull
  public final LinearLayout discountLay;

  @NonNull
  public final LinearLayout headerDisLayout;

  @NonNull
  public final TextView headerlevelDis;

  /**
   * The three ImageView fields follow the same rule: the XML views behind image_new_cust_icon,
   * imageView8 and img_customer_status must be ImageViews or subclasses, or bind fails with a cast
   * error.
   */
  @NonNull
  public final ImageView imageNewCustIcon;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgCustomerStatus;

  @NonNull
  public final TextView labelGrosstotal;

  @NonNull
  public final TextView lableOpeningBalance;

  @NonNull
  public final TextView lblPosAmtPayable;

  /**
   * One of the RelativeLayout fields, together with creditBalancePanel and relativeLayout2;
   * swapping any of them to another layout class in XML requires changing this declared type as
   * well.
   */
  @NonNull
  public final RelativeLayout mainlay;

  @NonNull
  public final LinearLayout oldBalanceLay;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView shiptoCustomerAddress;

  @NonNull
  public final TextView shiptoCustomerName;

  @NonNull
  public final TextView shiptoCustomerPhoneNo;

  @NonNull
  public final LinearLayout shiptoaddressLayout;

  @NonNull
  public final TextView shiptoaddressTitle;

  /**
   * Bound to R.id.sipto_customer_location; field and ID are both spelled this way, so code that
   * reads it must use this exact name.
   */
  @NonNull
  public final TextView siptoCustomerLocation;

  @NonNull
  public final TextView textCashRecieved;

  @NonNull
  public final TextView textCess;

  @NonNull
  public final TextView textCessAmt;

  @NonNull
  public final TextView textCgst;

  @NonNull
  public final TextView textEditDiscount;

  @NonNull
  public final TextView textEditHeaderLeveldiscount;

  @NonNull
  public final TextView textEditRoundOff;

  @NonNull
  public final TextView textGrossTotal;

  @NonNull
  public final TextView textLineTotalDiscount;

  @NonNull
  public final TextView textOldBalance;

  @NonNull
  public final TextView textPosAmtPayable;

  @NonNull
  public final TextView textPosGrandTotal;

  @NonNull
  public final TextView textPosRoundOff;

  @NonNull
  public final TextView textPosTax;

  @NonNull
  public final TextView textPosTotal;

  @NonNull
  public final TextView textSetCessInclude;

  @NonNull
  public final TextView textSgst;

  @NonNull
  public final TextView textTaxname;

  @NonNull
  public final TextView textTotalHeaderDiscount;

  /**
   * Fields with numbered names map to IDs of the same name, for example R.id.textView10; the field
   * name follows the ID, so renaming the ID renames the field.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView192;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView221;

  @NonNull
  public final TextView textView34;

  /**
   * Stores views that bind has already looked up and checked; the constructor does no checks of
   * its own. Being private, it is reached only from bind. Many parameters share the TextView type
   * and are positional, so swapping two arguments in bind would still compile yet wire fields to
   * the wrong views.
   */
  private CheckOutDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTitle, @NonNull LinearLayout amntBalancePayLay,
      @NonNull TextView amtPayable, @NonNull TextView billtoCustomerAddress,
      @NonNull TextView billtoCustomerLocation, @NonNull TextView billtoCustomerName,
      @NonNull TextView billtoCustomerPhoneNo, @NonNull LinearLayout billtoaddressLayout,
      @NonNull LinearLayout cessLayout, @NonNull RelativeLayout creditBalancePanel,
      @NonNull LinearLayout customerAddLayout, @NonNull TextView customerAddress,
      @NonNull LinearLayout customerDetailsHolder, @NonNull TextView customerLocation,
      @NonNull TextView customerName, @NonNull TextView customerPhoneNo,
      @NonNull LinearLayout discountLay, @NonNull LinearLayout headerDisLayout,
      @NonNull TextView headerlevelDis, @NonNull ImageView imageNewCustIcon,
      @NonNull ImageView imageView8, @NonNull ImageView imgCustomerStatus,
      @NonNull TextView labelGrosstotal, @NonNull TextView lableOpeningBalance,
      @NonNull TextView lblPosAmtPayable, @NonNull RelativeLayout mainlay,
      @NonNull LinearLayout oldBalanceLay, @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView shiptoCustomerAddress, @NonNull TextView shiptoCustomerName,
      @NonNull TextView shiptoCustomerPhoneNo, @NonNull LinearLayout shiptoaddressLayout,
      @NonNull TextView shiptoaddressTitle, @NonNull TextView siptoCustomerLocation,
      @NonNull TextView textCashRecieved, @NonNull TextView textCess,
      @NonNull TextView textCessAmt, @NonNull TextView textCgst,
      @NonNull TextView textEditDiscount, @NonNull TextView textEditHeaderLeveldiscount,
      @NonNull TextView textEditRoundOff, @NonNull TextView textGrossTotal,
      @NonNull TextView textLineTotalDiscount, @NonNull TextView textOldBalance,
      @NonNull TextView textPosAmtPayable, @NonNull TextView textPosGrandTotal,
      @NonNull TextView textPosRoundOff, @NonNull TextView textPosTax,
      @NonNull TextView textPosTotal, @NonNull TextView textSetCessInclude,
      @NonNull TextView textSgst, @NonNull TextView textTaxname,
      @NonNull TextView textTotalHeaderDiscount, @NonNull TextView textView10,
      @NonNull TextView textView19, @NonNull TextView textView192, @NonNull TextView textView22,
      @NonNull TextView textView221, @NonNull TextView textView34) {
    // The fields are final, so these assignments are the only place any of the references can be
    // set.
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.amntBalancePayLay = amntBalancePayLay;
    this.amtPayable = amtPayable;
    this.billtoCustomerAddress = billtoCustomerAddress;
    this.billtoCustomerLocation = billtoCustomerLocation;
    this.billtoCustomerName = billtoCustomerName;
    this.billtoCustomerPhoneNo = billtoCustomerPhoneNo;
    this.billtoaddressLayout = billtoaddressLayout;
    this.cessLayout = cessLayout;
    this.creditBalancePanel = creditBalancePanel;
    this.customerAddLayout = customerAddLayout;
    this.customerAddress = customerAddress;
    this.customerDetailsHolder = customerDetailsHolder;
    this.customerLocation = customerLocation;
    this.customerName = customerName;
    this.customerPhoneNo = customerPhoneNo;
    this.discountLay = discountLay;
    this.headerDisLayout = headerDisLayout;
    this.headerlevelDis = headerlevelDis;
    this.imageNewCustIcon = imageNewCustIcon;
    this.imageView8 = imageView8;
    this.imgCustomerStatus = imgCustomerStatus;
    this.labelGrosstotal = labelGrosstotal;
    this.lableOpeningBalance = lableOpeningBalance;
    this.lblPosAmtPayable = lblPosAmtPayable;
    this.mainlay = mainlay;
    this.oldBalanceLay = oldBalanceLay;
    this.relativeLayout2 = relativeLayout2;
    this.shiptoCustomerAddress = shiptoCustomerAddress;
    this.shiptoCustomerName = shiptoCustomerName;
    this.shiptoCustomerPhoneNo = shiptoCustomerPhoneNo;
    this.shiptoaddressLayout = shiptoaddressLayout;
    this.shiptoaddressTitle = shiptoaddressTitle;
    this.siptoCustomerLocation = siptoCustomerLocation;
    this.textCashRecieved = textCashRecieved;
    this.textCess = textCess;
    this.textCessAmt = textCessAmt;
    this.textCgst = textCgst;
    this.textEditDiscount = textEditDiscount;
    this.textEditHeaderLeveldiscount = textEditHeaderLeveldiscount;
    this.textEditRoundOff = textEditRoundOff;
    this.textGrossTotal = textGrossTotal;
    this.textLineTotalDiscount = textLineTotalDiscount;
    this.textOldBalance = textOldBalance;
    this.textPosAmtPayable = textPosAmtPayable;
    this.textPosGrandTotal = textPosGrandTotal;
    this.textPosRoundOff = textPosRoundOff;
    this.textPosTax = textPosTax;
    this.textPosTotal = textPosTotal;
    this.textSetCessInclude = textSetCessInclude;
    this.textSgst = textSgst;
    this.textTaxname = textTaxname;
    this.textTotalHeaderDiscount = textTotalHeaderDiscount;
    this.textView10 = textView10;
    this.textView19 = textView19;
    this.textView192 = textView192;
    this.textView22 = textView22;
    this.textView221 = textView221;
    this.textView34 = textView34;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root's layout_ attributes in
   * the XML are not turned into layout params, and nothing is attached.
   */
  @NonNull
  public static CheckOutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because the view is added to it directly.
   */
  @NonNull
  public static CheckOutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent rather
    // than the inflated view when it attaches, and bind needs the layout's own root. parent still
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.check_out_dialog, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, the same place inflate itself would have put it
      // when attaching.
      parent.addView(root);
    }
    // Any missing ID makes bind throw here, after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, not only one made by inflate. Each lookup
   * searches rootView and its descendants. rootView must itself be a LinearLayout, or the cast in
   * the final return throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static CheckOutDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by it.
    String name;
    // The labeled block lets each failed lookup jump straight to the throw below with one break,
    // leaving name set to the field that failed. The block ends in a return, so control reaches
    // the throw only through a break.
    missingId: {
      name = "addressTitle";
      TextView addressTitle = rootView.findViewById(R.id.address_title);
      if (addressTitle == null) {
        break missingId;
      }

      // Example: if address_title is found but this lookup returns null, name is now
      // "amntBalancePayLay" and the thrown message reads "Missing required view with ID:
      // amntBalancePayLay".
      name = "amntBalancePayLay";
      LinearLayout amntBalancePayLay = rootView.findViewById(R.id.amntBalancePayLay);
      if (amntBalancePayLay == null) {
        break missingId;
      }

      name = "amtPayable";
      // The message names the Java field, not the XML ID: a missing amt_payable is reported as
      // amtPayable.
      TextView amtPayable = rootView.findViewById(R.id.amt_payable);
      if (amtPayable == null) {
        break missingId;
      }

      name = "billtoCustomerAddress";
      TextView billtoCustomerAddress = rootView.findViewById(R.id.billto_customer_address);
      if (billtoCustomerAddress == null) {
        break missingId;
      }

      name = "billtoCustomerLocation";
      TextView billtoCustomerLocation = rootView.findViewById(R.id.billto_customer_location);
      if (billtoCustomerLocation == null) {
        break missingId;
      }

      name = "billtoCustomerName";
      TextView billtoCustomerName = rootView.findViewById(R.id.billto_customer_name);
      if (billtoCustomerName == null) {
        break missingId;
      }

      name = "billtoCustomerPhoneNo";
      TextView billtoCustomerPhoneNo = rootView.findViewById(R.id.billto_customer_phone_no);
      if (billtoCustomerPhoneNo == null) {
        break missingId;
      }

      name = "billtoaddressLayout";
      LinearLayout billtoaddressLayout = rootView.findViewById(R.id.billtoaddress_layout);
      if (billtoaddressLayout == null) {
        break missingId;
      }

      name = "cessLayout";
      LinearLayout cessLayout = rootView.findViewById(R.id.cessLayout);
      if (cessLayout == null) {
        break missingId;
      }

      name = "creditBalancePanel";
      RelativeLayout creditBalancePanel = rootView.findViewById(R.id.creditBalancePanel);
      if (creditBalancePanel == null) {
        break missingId;
      }

      name = "customerAddLayout";
      LinearLayout customerAddLayout = rootView.findViewById(R.id.customer_add_layout);
      if (customerAddLayout == null) {
        break missingId;
      }

      name = "customerAddress";
      TextView customerAddress = rootView.findViewById(R.id.customer_address);
      if (customerAddress == null) {
        break missingId;
      }

      name = "customerDetailsHolder";
      LinearLayout customerDetailsHolder = rootView.findViewById(R.id.customer_details_holder);
      if (customerDetailsHolder == null) {
        break missingId;
      }

      name = "customerLocation";
      TextView customerLocation = rootView.findViewById(R.id.customer_location);
      if (customerLocation == null) {
        break missingId;
      }

      name = "customerName";
      TextView customerName = rootView.findViewById(R.id.customer_name);
      if (customerName == null) {
        break missingId;
      }

      name = "customerPhoneNo";
      TextView customerPhoneNo = rootView.findViewById(R.id.customer_phone_no);
      if (customerPhoneNo == null) {
        break missingId;
      }

      name = "discountLay";
      LinearLayout discountLay = rootView.findViewById(R.id.discountLay);
      if (discountLay == null) {
        break missingId;
      }

      name = "headerDisLayout";
      LinearLayout headerDisLayout = rootView.findViewById(R.id.headerDisLayout);
      if (headerDisLayout == null) {
        break missingId;
      }

      name = "headerlevelDis";
      TextView headerlevelDis = rootView.findViewById(R.id.headerlevelDis);
      if (headerlevelDis == null) {
        break missingId;
      }

      name = "imageNewCustIcon";
      ImageView imageNewCustIcon = rootView.findViewById(R.id.image_new_cust_icon);
      if (imageNewCustIcon == null) {
        break missingId;
      }

      // The declared local type drives the cast, so an ID present with the wrong widget class
      // throws ClassCastException here, not the NullPointerException used for absent IDs.
      name = "imageView8";
      ImageView imageView8 = rootView.findViewById(R.id.imageView8);
      if (imageView8 == null) {
        break missingId;
      }

      name = "imgCustomerStatus";
      ImageView imgCustomerStatus = rootView.findViewById(R.id.img_customer_status);
      if (imgCustomerStatus == null) {
        break missingId;
      }

      name = "labelGrosstotal";
      TextView labelGrosstotal = rootView.findViewById(R.id.labelGrosstotal);
      if (labelGrosstotal == null) {
        break missingId;
      }

      name = "lableOpeningBalance";
      TextView lableOpeningBalance = rootView.findViewById(R.id.lable_opening_balance);
      if (lableOpeningBalance == null) {
        break missingId;
      }

      name = "lblPosAmtPayable";
      TextView lblPosAmtPayable = rootView.findViewById(R.id.lbl_pos_amt_payable);
      if (lblPosAmtPayable == null) {
        break missingId;
      }

      // mainlay and relativeLayout2 are both looked up as RelativeLayout; each must keep that type
      // in the XML for binding to succeed.
      name = "mainlay";
      RelativeLayout mainlay = rootView.findViewById(R.id.mainlay);
      if (mainlay == null) {
        break missingId;
      }

      name = "oldBalanceLay";
      LinearLayout oldBalanceLay = rootView.findViewById(R.id.oldBalanceLay);
      if (oldBalanceLay == null) {
        break missingId;
      }

      name = "relativeLayout2";
      RelativeLayout relativeLayout2 = rootView.findViewById(R.id.relativeLayout2);
      if (relativeLayout2 == null) {
        break missingId;
      }

      name = "shiptoCustomerAddress";
      TextView shiptoCustomerAddress = rootView.findViewById(R.id.shipto_customer_address);
      if (shiptoCustomerAddress == null) {
        break missingId;
      }

      name = "shiptoCustomerName";
      TextView shiptoCustomerName = rootView.findViewById(R.id.shipto_customer_name);
      if (shiptoCustomerName == null) {
        break missingId;
      }

      name = "shiptoCustomerPhoneNo";
      TextView shiptoCustomerPhoneNo = rootView.findViewById(R.id.shipto_customer_phone_no);
      if (shiptoCustomerPhoneNo == null) {
        break missingId;
      }

      name = "shiptoaddressLayout";
      LinearLayout shiptoaddressLayout = rootView.findViewById(R.id.shiptoaddress_layout);
      if (shiptoaddressLayout == null) {
        break missingId;
      }

      name = "shiptoaddressTitle";
      TextView shiptoaddressTitle = rootView.findViewById(R.id.shiptoaddress_title);
      if (shiptoaddressTitle == null) {
        break missingId;
      }

      name = "siptoCustomerLocation";
      TextView siptoCustomerLocation = rootView.findViewById(R.id.sipto_customer_location);
      if (siptoCustomerLocation == null) {
        break missingId;
      }

      name = "textCashRecieved";
      TextView textCashRecieved = rootView.findViewById(R.id.text_cash_recieved);
      if (textCashRecieved == null) {
        break missingId;
      }

      name = "textCess";
      TextView textCess = rootView.findViewById(R.id.text_cess);
      if (textCess == null) {
        break missingId;
      }

      name = "textCessAmt";
      TextView textCessAmt = rootView.findViewById(R.id.text_cessAmt);
      if (textCessAmt == null) {
        break missingId;
      }

      name = "textCgst";
      TextView textCgst = rootView.findViewById(R.id.text_cgst);
      if (textCgst == null) {
        break missingId;
      }

      name = "textEditDiscount";
      TextView textEditDiscount = rootView.findViewById(R.id.text_edit_discount);
      if (textEditDiscount == null) {
        break missingId;
      }

      name = "textEditHeaderLeveldiscount";
      // The field drops the underscore and capitalizes after it, so text_edit_headerLeveldiscount
      // becomes textEditHeaderLeveldiscount; the error message uses the latter.
      TextView textEditHeaderLeveldiscount = rootView.findViewById(R.id.text_edit_headerLeveldiscount);
      if (textEditHeaderLeveldiscount == null) {
        break missingId;
      }

      name = "textEditRoundOff";
      TextView textEditRoundOff = rootView.findViewById(R.id.text_edit_round_off);
      if (textEditRoundOff == null) {
        break missingId;
      }

      name = "textGrossTotal";
      TextView textGrossTotal = rootView.findViewById(R.id.text_Gross_total);
      if (textGrossTotal == null) {
        break missingId;
      }

      name = "textLineTotalDiscount";
      TextView textLineTotalDiscount = rootView.findViewById(R.id.text_line_total_discount);
      if (textLineTotalDiscount == null) {
        break missingId;
      }

      name = "textOldBalance";
      TextView textOldBalance = rootView.findViewById(R.id.text_old_balance);
      if (textOldBalance == null) {
        break missingId;
      }

      name = "textPosAmtPayable";
      TextView textPosAmtPayable = rootView.findViewById(R.id.text_pos_amt_payable);
      if (textPosAmtPayable == null) {
        break missingId;
      }

      name = "textPosGrandTotal";
      TextView textPosGrandTotal = rootView.findViewById(R.id.text_pos_grand_total);
      if (textPosGrandTotal == null) {
        break missingId;
      }

      name = "textPosRoundOff";
      TextView textPosRoundOff = rootView.findViewById(R.id.text_pos_round_off);
      if (textPosRoundOff == null) {
        break missingId;
      }

      name = "textPosTax";
      TextView textPosTax = rootView.findViewById(R.id.text_pos_tax);
      if (textPosTax == null) {
        break missingId;
      }

      name = "textPosTotal";
      TextView textPosTotal = rootView.findViewById(R.id.text_pos_total);
      if (textPosTotal == null) {
        break missingId;
      }

      name = "textSetCessInclude";
      TextView textSetCessInclude = rootView.findViewById(R.id.text_set_CessInclude);
      if (textSetCessInclude == null) {
        break missingId;
      }

      name = "textSgst";
      TextView textSgst = rootView.findViewById(R.id.text_sgst);
      if (textSgst == null) {
        break missingId;
      }

      name = "textTaxname";
      TextView textTaxname = rootView.findViewById(R.id.text_taxname);
      if (textTaxname == null) {
        break missingId;
      }

      name = "textTotalHeaderDiscount";
      TextView textTotalHeaderDiscount = rootView.findViewById(R.id.text_total_header_discount);
      if (textTotalHeaderDiscount == null) {
        break missingId;
      }

      name = "textView10";
      TextView textView10 = rootView.findViewById(R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      name = "textView19";
      TextView textView19 = rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        break missingId;
      }

      name = "textView192";
      TextView textView192 = rootView.findViewById(R.id.textView192);
      if (textView192 == null) {
        break missingId;
      }

      name = "textView22";
      TextView textView22 = rootView.findViewById(R.id.textView22);
      if (textView22 == null) {
        break missingId;
      }

      name = "textView221";
      TextView textView221 = rootView.findViewById(R.id.textView221);
      if (textView221 == null) {
        break missingId;
      }

      // The last check. Lookups run in field order, so when several views are missing only the
      // first in this order is reported, and fixing it may reveal the next.
      name = "textView34";
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        break missingId;
      }

      // Reached only when all fifty-nine lookups returned non-null. The root is not found by ID;
      // it is the argument itself, cast here. Arguments follow the constructor's declared order
      // exactly.
      return new CheckOutDialogBinding((LinearLayout) rootView, addressTitle, amntBalancePayLay,
          amtPayable, billtoCustomerAddress, billtoCustomerLocation, billtoCustomerName,
          billtoCustomerPhoneNo, billtoaddressLayout, cessLayout, creditBalancePanel,
          customerAddLayout, customerAddress, customerDetailsHolder, customerLocation,
          customerName, customerPhoneNo, discountLay, headerDisLayout, headerlevelDis,
          imageNewCustIcon, imageView8, imgCustomerStatus, labelGrosstotal, lableOpeningBalance,
          lblPosAmtPayable, mainlay, oldBalanceLay, relativeLayout2, shiptoCustomerAddress,
          shiptoCustomerName, shiptoCustomerPhoneNo, shiptoaddressLayout, shiptoaddressTitle,
          siptoCustomerLocation, textCashRecieved, textCess, textCessAmt, textCgst, textEditDiscount,
          textEditHeaderLeveldiscount, textEditRoundOff, textGrossTotal, textLineTotalDiscount,
          textOldBalance, textPosAmtPayable, textPosGrandTotal, textPosRoundOff, textPosTax,
          textPosTotal, textSetCessInclude, textSgst, textTaxname, textTotalHeaderDiscount,
          textView10, textView19, textView192, textView22, textView221, textView34);
    }
    // Reached only through a break, with name holding the field of the first missing view.
    // Throwing here, rather than returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
