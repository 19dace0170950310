/*
 * Holds direct references to the views of the stocktake_sheet_header layout: two buttons, an
 * editable sheet name and four text views under a LinearLayout root. Both inflate overloads
 * produce the view tree and end in bind. bind finds each child by ID in a fixed order and either
 * builds the instance with all seven or throws naming the first one absent.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

@SuppressWarnings("all")
public final class StocktakeSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeWh;

  @NonNull
  public final Button btnSaveSheet;

  @NonNull
  public final TextView textCategory;

  /**
   * This is an EditText, while StockRecordRowBinding binds the same R.id.text_sheetname as a
   * TextView. Each binding casts to the class its own layout uses, so this type must follow this
   * layout.
   */
  @NonNull
  public final EditText textSheetname;

  @NonNull
  public final TextView textStockDate;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textWarehouse;

  private StocktakeSheetHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangeWh,
      @NonNull Button btnSaveSheet, @NonNull TextView textCategory,
      @NonNull EditText textSheetname, @NonNull TextView textStockDate,
      @NonNull TextView textUserName, @NonNull TextView textWarehouse) {
    this.rootView = rootView;
    this.btnChangeWh = btnChangeWh;
    this.btnSaveSheet = btnSaveSheet;
    this.textCategory = textCategory;
    this.textSheetname = textSheetname;
    this.textStockDate = textStockDate;
    this.textUserName = textUserName;
    this.textWarehouse = textWarehouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StocktakeSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StocktakeSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: the root is inflated with parent's layout
    // parameters and then added explicitly below only when requested.
    View root = inflater.inflate(R.layout.stocktake_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StocktakeSheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups stop at the first null. If btn_save_sheet is missing, btnChangeWh has been found,
    // the remaining five are never searched, and the error names btnSaveSheet.
    missingId: {
      id = R.id.btn_change_wh;
      Button btnChangeWh = rootView.findViewById(id);
      if (btnChangeWh == null) {
        missingId = "btnChangeWh";
        break missingId;
      }

      id = R.id.btn_save_sheet;
      Button btnSaveSheet = rootView.findViewById(id);
      if (btnSaveSheet == null) {
        missingId = "btnSaveSheet";
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = rootView.findViewById(id);
      if (textCategory == null) {
        missingId = "textCategory";
        break missingId;
      }

      id = R.id.text_sheetname;
      // A view with this ID that is not an EditText throws ClassCastException here rather than
      // being reported as missing.
      EditText textSheetname = rootView.findViewById(id);
      if (textSheetname == null) {
        missingId = "textSheetname";
        break missingId;
      }

      id = R.id.text_stock_date;
      TextView textStockDate = rootView.findViewById(id);
      if (textStockDate == null) {
        missingId = "textStockDate";
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = rootView.findViewById(id);
      if (textUserName == null) {
        missingId = "textUserName";
        break missingId;
      }

      id = R.id.text_warehouse;
      TextView textWarehouse = rootView.findViewById(id);
      if (textWarehouse == null) {
        missingId = "textWarehouse";
        break missingId;
      }

      return new StocktakeSheetHeaderBinding((LinearLayout) rootView, btnChangeWh, btnSaveSheet,
          textCategory, textSheetname, textStockDate, textUserName, textWarehouse);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
