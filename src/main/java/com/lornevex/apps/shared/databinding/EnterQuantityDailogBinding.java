/*
 * Holds direct references to the views of the enter_quantity_dailog layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up thirty-five views by resource id in a fixed order. It builds the object only once
 * every view is found; the first absent view stops the search and raises a NullPointerException
 * naming its field. All references are final afterwards, so the binding keeps the same view
 * objects it found at bind time and never looks them up again.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;

/**
 * Instances come only from bind, since the constructor is private. Implementing ViewBinding lets
 * generic code call getRoot without knowing the concrete layout.
 */
public final class EnterQuantityDailogBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ScrollView; getRoot returns this same object, so it is the
   * view to place in a container or window.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout attributeLayout;

  @NonNull
  public final Button btnAttributeview;

  @NonNull
  public final Button btnConfMinus;

  @NonNull
  public final Button btnConfPlus;

  @NonNull
  public final Button btnPrice;

  /**
   * Bound to R.id.check_box_freeitem; the field name drops the underscores of the id, so search
   * layouts by the id rather than by the field name.
   */
  @NonNull
  public final CheckBox checkBoxFreeitem;

  /**
   * Bound to R.id.check_box_useSameItem, a mixed-case id that differs from the field name in its
   * underscores.
   */
  @NonNull
  public final CheckBox checkBoxUseSameItem;

  @NonNull
  public final TextView costPrice;

  /**
   * Bound to R.id.editText_return_box, while editTextSalesBox below uses R.id.editText_sales_box.
   */
  @NonNull
  public final EditText editTextReturnBox;

  @NonNull
  public final EditText editTextSalesBox;

  @NonNull
  public final LinearLayout exchangeQtyUpdateLayout;

  @NonNull
  public final LinearLayout layoutOldQty;

  @NonNull
  public final LinearLayout layoutprice;

  @NonNull
  public final TextView limitPrice;

  @NonNull
  public final TextView purchasePrice;

  @NonNull
  public final LinearLayout qtyUpdateLayout;

  @NonNull
  public final Spinner spinnerUom;

  /**
   * An AutoCompleteTextView rather than a plain EditText, bound to R.id.text_batchNo, so it can be
   * given a suggestion adapter.
   */
  @NonNull
  public final AutoCompleteTextView textBatchNo;

  /**
   * Typed as the Material TextInputEditText rather than EditText, and bound to
   * R.id.text_confirm_qty.
   */
  @NonNull
  public final TextInputEditText textConfirmQty;

  @NonNull
  public final EditText textExpiry;

  @NonNull
  public final TextView textItemDesc;

  @NonNull
  public final TextView textItemName;

  @NonNull
  public final TextView textItemSku;

  @NonNull
  public final TextView textLabelprice;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final EditText textPrice;

  @NonNull
  public final TextView textQty;

  @NonNull
  public final TextView textRefQtyTitle;

  @NonNull
  public final TextView textRemQty;

  @NonNull
  public final TextView textRemQtyTitle;

  @NonNull
  public final EditText textTags;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvUnit;

  /**
   * Bound to R.id.view_confirm_qty_discount_dis and typed as TextInputLayout, a different class
   * from textConfirmQty; bind requires both to be present.
   */
  @NonNull
  public final TextInputLayout viewConfirmQtyDiscountDis;

  /**
   * Only stores its arguments and does no null checks of its own, relying on bind to have rejected
   * any missing view before calling it.
   */
  private EnterQuantityDailogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout attributeLayout, @NonNull Button btnAttributeview,
      @NonNull Button btnConfMinus, @NonNull Button btnConfPlus, @NonNull Button btnPrice,
      @NonNull CheckBox checkBoxFreeitem, @NonNull CheckBox checkBoxUseSameItem,
      @NonNull TextView costPrice, @NonNull EditText editTextReturnBox,
      @NonNull EditText editTextSalesBox, @NonNull LinearLayout exchangeQtyUpdateLayout,
      @NonNull LinearLayout layoutOldQty, @NonNull LinearLayout layoutprice,
      @NonNull TextView limitPrice, @NonNull TextView purchasePrice,
      @NonNull LinearLayout qtyUpdateLayout, @NonNull Spinner spinnerUom,
      @NonNull AutoCompleteTextView textBatchNo, @NonNull TextInputEditText textConfirmQty,
      @NonNull EditText textExpiry, @NonNull TextView textItemDesc, @NonNull TextView textItemName,
      @NonNull TextView textItemSku, @NonNull TextView textLabelprice,
      @NonNull TextView textMessage, @NonNull EditText textPrice, @NonNull TextView textQty,
      @NonNull TextView textRefQtyTitle, @NonNull TextView textRemQty,
      @NonNull TextView textRemQtyTitle, @NonNull EditText textTags, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView tvUnit,
      @NonNull TextInputLayout viewConfirmQtyDiscountDis) {
    this.rootView = rootView;
    this.attributeLayout = attributeLayout;
    this.btnAttributeview = btnAttributeview;
    this.btnConfMinus = btnConfMinus;
    this.btnConfPlus = btnConfPlus;
    this.btnPrice = btnPrice;
    this.checkBoxFreeitem = checkBoxFreeitem;
    this.checkBoxUseSameItem = checkBoxUseSameItem;
    this.costPrice = costPrice;
    this.editTextReturnBox = editTextReturnBox;
    this.editTextSalesBox = editTextSalesBox;
    this.exchangeQtyUpdateLayout = exchangeQtyUpdateLayout;
    this.layoutOldQty = layoutOldQty;
    this.layoutprice = layoutprice;
    this.limitPrice = limitPrice;
    this.purchasePrice = purchasePrice;
    this.qtyUpdateLayout = qtyUpdateLayout;
    this.spinnerUom = spinnerUom;
    this.textBatchNo = textBatchNo;
    this.textConfirmQty = textConfirmQty;
    this.textExpiry = textExpiry;
    this.textItemDesc = textItemDesc;
    this.textItemName = textItemName;
    this.textItemSku = textItemSku;
    this.textLabelprice = textLabelprice;
    this.textMessage = textMessage;
    this.textPrice = textPrice;
    this.textQty = textQty;
    this.textRefQtyTitle = textRefQtyTitle;
    this.textRemQty = textRemQty;
    this.textRemQtyTitle = textRemQtyTitle;
    this.textTags = textTags;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvUnit = tvUnit;
    this.viewConfirmQtyDiscountDis = viewConfirmQtyDiscountDis;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView and returns the root captured in bind, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater has no container to
   * build layout parameters from, so the root's own layout_ attributes from XML are not applied.
   */
  @NonNull
  public static EnterQuantityDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads pass through here, and every path ends in bind.
   */
  @NonNull
  public static EnterQuantityDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // attaching, so the view is attached, if at all, only in the next step.
    View root = inflater.inflate(R.layout.enter_quantity_dailog, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and it calls parent directly, so that
      // case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all thirty-five ids. The search runs in field order and
   * stops at the first miss: if both btn_price and text_price are absent, the message ends in
   * btnPrice. rootView must itself be a ScrollView.
   */
  @NonNull
  public static EnterQuantityDailogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with the name of its field.
    int id;
    // Holds the field name, not the resource id name, of the lookup in progress, so the exception
    // text reads textBatchNo rather than text_batchNo.
    String missingId;
    // The labelled block lets one throw after it serve every lookup. Leaving by break is the only
    // way to reach that throw, while success returns from inside the block.
    missingId: {
      missingId = "attributeLayout";
      id = R.id.attribute_layout;
      // findViewById checks rootView itself and its descendants; if an id occurs more than once,
      // whichever match it finds first is bound.
      LinearLayout attributeLayout = rootView.findViewById(id);
      if (attributeLayout == null) {
        break missingId;
      }

      missingId = "btnAttributeview";
      id = R.id.btn_attributeview;
      Button btnAttributeview = rootView.findViewById(id);
      if (btnAttributeview == null) {
        break missingId;
      }

      missingId = "btnConfMinus";
      id = R.id.btn_conf_minus;
      Button btnConfMinus = rootView.findViewById(id);
      if (btnConfMinus == null) {
        break missingId;
      }

      missingId = "btnConfPlus";
      id = R.id.btn_conf_plus;
      Button btnConfPlus = rootView.findViewById(id);
      if (btnConfPlus == null) {
        break missingId;
      }

      missingId = "btnPrice";
      id = R.id.btn_price;
      Button btnPrice = rootView.findViewById(id);
      if (btnPrice == null) {
        break missingId;
      }

      missingId = "checkBoxFreeitem";
      id = R.id.check_box_freeitem;
      CheckBox checkBoxFreeitem = rootView.findViewById(id);
      if (checkBoxFreeitem == null) {
        break missingId;
      }

      missingId = "checkBoxUseSameItem";
      id = R.id.check_box_useSameItem;
      CheckBox checkBoxUseSameItem = rootView.findViewById(id);
      if (checkBoxUseSameItem == null) {
        break missingId;
      }

      missingId = "costPrice";
      id = R.id.cost_price;
      TextView costPrice = rootView.findViewById(id);
      if (costPrice == null) {
        break missingId;
      }

      missingId = "editTextReturnBox";
      id = R.id.editText_return_box;
      EditText editTextReturnBox = rootView.findViewById(id);
      if (editTextReturnBox == null) {
        break missingId;
      }

      missingId = "editTextSalesBox";
      id = R.id.editText_sales_box;
      EditText editTextSalesBox = rootView.findViewById(id);
      if (editTextSalesBox == null) {
        break missingId;
      }

      missingId = "exchangeQtyUpdateLayout";
      id = R.id.exchangeQtyUpdateLayout;
      LinearLayout exchangeQtyUpdateLayout = rootView.findViewById(id);
      if (exchangeQtyUpdateLayout == null) {
        break missingId;
      }

      missingId = "layoutOldQty";
      id = R.id.layoutOldQty;
      LinearLayout layoutOldQty = rootView.findViewById(id);
      if (layoutOldQty == null) {
        break missingId;
      }

      missingId = "layoutprice";
      id = R.id.layoutprice;
      LinearLayout layoutprice = rootView.findViewById(id);
      if (layoutprice == null) {
        break missingId;
      }

      missingId = "limitPrice";
      id = R.id.limit_price;
      TextView limitPrice = rootView.findViewById(id);
      if (limitPrice == null) {
        break missingId;
      }

      missingId = "purchasePrice";
      id = R.id.purchase_price;
      TextView purchasePrice = rootView.findViewById(id);
      if (purchasePrice == null) {
        break missingId;
      }

      missingId = "qtyUpdateLayout";
      id = R.id.qtyUpdateLayout;
      LinearLayout qtyUpdateLayout = rootView.findViewById(id);
      if (qtyUpdateLayout == null) {
        break missingId;
      }

      missingId = "spinnerUom";
      id = R.id.spinner_uom;
      Spinner spinnerUom = rootView.findViewById(id);
      if (spinnerUom == null) {
        break missingId;
      }

      missingId = "textBatchNo";
      id = R.id.text_batchNo;
      AutoCompleteTextView textBatchNo = rootView.findViewById(id);
      if (textBatchNo == null) {
        break missingId;
      }

      missingId = "textConfirmQty";
      id = R.id.text_confirm_qty;
      // findViewById is generic, so a view of another class under this id raises
      // ClassCastException at this assignment, not the missing-view exception.
      TextInputEditText textConfirmQty = rootView.findViewById(id);
      if (textConfirmQty == null) {
        break missingId;
      }

      missingId = "textExpiry";
      id = R.id.text_expiry;
      EditText textExpiry = rootView.findViewById(id);
      if (textExpiry == null) {
        break missingId;
      }

      missingId = "textItemDesc";
      id = R.id.text_item_desc;
      TextView textItemDesc = rootView.findViewById(id);
      if (textItemDesc == null) {
        break missingId;
      }

      missingId = "textItemName";
      id = R.id.text_item_name;
      TextView textItemName = rootView.findViewById(id);
      if (textItemName == null) {
        break missingId;
      }

      missingId = "textItemSku";
      id = R.id.text_item_sku;
      TextView textItemSku = rootView.findViewById(id);
      if (textItemSku == null) {
        break missingId;
      }

      missingId = "textLabelprice";
      id = R.id.text_labelprice;
      TextView textLabelprice = rootView.findViewById(id);
      if (textLabelprice == null) {
        break missingId;
      }

      missingId = "textMessage";
      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      missingId = "textPrice";
      id = R.id.text_price;
      EditText textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      missingId = "textQty";
      id = R.id.text_qty;
      TextView textQty = rootView.findViewById(id);
      if (textQty == null) {
        break missingId;
      }

      missingId = "textRefQtyTitle";
      id = R.id.text_refQty_title;
      TextView textRefQtyTitle = rootView.findViewById(id);
      if (textRefQtyTitle == null) {
        break missingId;
      }

      missingId = "textRemQty";
      id = R.id.text_rem_qty;
      TextView textRemQty = rootView.findViewById(id);
      if (textRemQty == null) {
        break missingId;
      }

      missingId = "textRemQtyTitle";
      id = R.id.text_remQty_title;
      TextView textRemQtyTitle = rootView.findViewById(id);
      if (textRemQtyTitle == null) {
        break missingId;
      }

      missingId = "textTags";
      id = R.id.text_tags;
      EditText textTags = rootView.findViewById(id);
      if (textTags == null) {
        break missingId;
      }

      missingId = "textView2";
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      missingId = "textView3";
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "tvUnit";
      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      missingId = "viewConfirmQtyDiscountDis";
      id = R.id.view_confirm_qty_discount_dis;
      TextInputLayout viewConfirmQtyDiscountDis = rootView.findViewById(id);
      if (viewConfirmQtyDiscountDis == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all thirty-five lookups succeed, so a wrong root type
      // fails late with ClassCastException. Arguments must follow the constructor's parameter
      // order exactly, because many share a type and a swap would still compile.
      return new EnterQuantityDailogBinding((ScrollView) rootView, attributeLayout,
          btnAttributeview, btnConfMinus, btnConfPlus, btnPrice, checkBoxFreeitem,
          checkBoxUseSameItem, costPrice, editTextReturnBox, editTextSalesBox,
          exchangeQtyUpdateLayout, layoutOldQty, layoutprice, limitPrice, purchasePrice,
          qtyUpdateLayout, spinnerUom, textBatchNo, textConfirmQty, textExpiry, textItemDesc,
          textItemName, textItemSku, textLabelprice, textMessage, textPrice, textQty,
          textRefQtyTitle, textRemQty, textRemQtyTitle, textTags, textView2, textView3, tvUnit,
          viewConfirmQtyDiscountDis);
    }
    // Reached only through a break. The message is the fixed prefix joined with the field name,
    // for example Missing required view with ID: tvUnit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
