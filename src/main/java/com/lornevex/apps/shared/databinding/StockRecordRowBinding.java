/*
 * Holds direct references to the ten child views of the stock_record_row layout: a checkbox, a
 * details panel, an image view and several text fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up each child by ID and throws on the first one
 * absent; otherwise it passes all of them and the LinearLayout root to the private constructor.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

@SuppressWarnings("all")
public final class StockRecordRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view bind received, cast to LinearLayout, and the one to
   * place on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout detailsPanel;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textSheetname;

  @NonNull
  public final TextView textSn;

  /**
   * Declared as ImageView, so bind's lookup of text_status casts to ImageView; changing the
   * layout's widget class requires changing this type as well.
   */
  @NonNull
  public final ImageView textStatus;

  @NonNull
  public final TextView textUser;

  @NonNull
  public final TextView textWarehouse;

  /**
   * Separate from textStatus: it is bound from R.id.textstatus, a different resource ID, and is a
   * TextView.
   */
  @NonNull
  public final TextView textstatus;

  private StockRecordRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout detailsPanel, @NonNull TextView textCategory,
      @NonNull TextView textDate, @NonNull TextView textSheetname, @NonNull TextView textSn,
      @NonNull ImageView textStatus, @NonNull TextView textUser, @NonNull TextView textWarehouse,
      @NonNull TextView textstatus) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.detailsPanel = detailsPanel;
    this.textCategory = textCategory;
    this.textDate = textDate;
    this.textSheetname = textSheetname;
    this.textSn = textSn;
    this.textStatus = textStatus;
    this.textUser = textUser;
    this.textWarehouse = textWarehouse;
    this.textstatus = textstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockRecordRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater applies no parent layout parameters to the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockRecordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_record_row, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this addView call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockRecordRowBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labelled block lets any failed lookup jump straight to the throw, so reaching the return
    // means all ten views were found. For example, a layout lacking detailsPanel fails on the
    // second lookup and reports detailsPanel.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        missingId = "checkbox";
        break missingId;
      }

      id = R.id.detailsPanel;
      LinearLayout detailsPanel = rootView.findViewById(id);
      if (detailsPanel == null) {
        missingId = "detailsPanel";
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = rootView.findViewById(id);
      if (textCategory == null) {
        missingId = "textCategory";
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        missingId = "textDate";
        break missingId;
      }

      id = R.id.text_sheetname;
      TextView textSheetname = rootView.findViewById(id);
      if (textSheetname == null) {
        missingId = "textSheetname";
        break missingId;
      }

      id = R.id.text_sn;
      TextView textSn = rootView.findViewById(id);
      if (textSn == null) {
        missingId = "textSn";
        break missingId;
      }

      id = R.id.text_status;
      ImageView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        missingId = "textStatus";
        break missingId;
      }

      id = R.id.text_user;
      TextView textUser = rootView.findViewById(id);
      if (textUser == null) {
        missingId = "textUser";
        break missingId;
      }

      id = R.id.text_warehouse;
      TextView textWarehouse = rootView.findViewById(id);
      if (textWarehouse == null) {
        missingId = "textWarehouse";
        break missingId;
      }

      id = R.id.textstatus;
      TextView textstatus = rootView.findViewById(id);
      if (textstatus == null) {
        missingId = "textstatus";
        break missingId;
      }

      return new StockRecordRowBinding((LinearLayout) rootView, checkbox, detailsPanel, textCategory,
          textDate, textSheetname, textSn, textStatus, textUser, textWarehouse, textstatus);
    }
    // The message uses the field name rather than the resource name, e.g. textSheetname for
    // R.id.text_sheetname.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
