/*
 * Binds R.layout.activity_pre_fill_invoice to a holder with nine required child views under a
 * RelativeLayout root: two Material TextInputEditText fields, two LinearLayouts, an ImageView, two
 * TextViews, a RecyclerView and a CheckBox. inflate inflates without attaching, optionally adds
 * the result to parent, and passes it to bind. bind looks up each view by ID in field order and
 * throws a NullPointerException naming the first one not found; otherwise it builds the instance,
 * so every field is non-null.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class ActivityPreFillInvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * dateFrom and dateTo share a type, so only their separate IDs in bind, R.id.dateFrom and
   * R.id.dateTo, keep them apart.
   */
  @NonNull
  public final TextInputEditText dateFrom;

  @NonNull
  public final LinearLayout dateLay;

  @NonNull
  public final TextInputEditText dateTo;

  @NonNull
  public final ImageView downloadOpenInvoice;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final RecyclerView refillInvoiceList;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final TextView textNoRecord;

  /**
   * Private; it stores the references that bind has already null-checked and does not check them
   * again.
   */
  private ActivityPreFillInvoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText dateFrom, @NonNull LinearLayout dateLay,
      @NonNull TextInputEditText dateTo, @NonNull ImageView downloadOpenInvoice,
      @NonNull LinearLayout mainLayout, @NonNull TextView msgText,
      @NonNull RecyclerView refillInvoiceList, @NonNull CheckBox selectAll,
      @NonNull TextView textNoRecord) {
    this.rootView = rootView;
    this.dateFrom = dateFrom;
    this.dateLay = dateLay;
    this.dateTo = dateTo;
    this.downloadOpenInvoice = downloadOpenInvoice;
    this.mainLayout = mainLayout;
    this.msgText = msgText;
    this.refillInvoiceList = refillInvoiceList;
    this.selectAll = selectAll;
    this.textNoRecord = textNoRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreFillInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root gets no parent's layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreFillInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pre_fill_invoice, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreFillInvoiceBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    String missingId;
    // missingId is reassigned before each lookup, so on a null result the break carries the
    // current name out. For example, if R.id.select_all is absent but the earlier views exist, the
    // exception reads "Missing required view with ID: selectAll".
    missingId: {
      missingId = "dateFrom";
      TextInputEditText dateFrom = rootView.findViewById(R.id.dateFrom);
      if (dateFrom == null) {
        break missingId;
      }

      missingId = "dateLay";
      LinearLayout dateLay = rootView.findViewById(R.id.dateLay);
      if (dateLay == null) {
        break missingId;
      }

      missingId = "dateTo";
      TextInputEditText dateTo = rootView.findViewById(R.id.dateTo);
      if (dateTo == null) {
        break missingId;
      }

      missingId = "downloadOpenInvoice";
      ImageView downloadOpenInvoice = rootView.findViewById(R.id.download_open_invoice);
      if (downloadOpenInvoice == null) {
        break missingId;
      }

      missingId = "mainLayout";
      LinearLayout mainLayout = rootView.findViewById(R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      missingId = "msgText";
      TextView msgText = rootView.findViewById(R.id.msgText);
      if (msgText == null) {
        break missingId;
      }

      missingId = "refillInvoiceList";
      RecyclerView refillInvoiceList = rootView.findViewById(R.id.refillInvoiceList);
      if (refillInvoiceList == null) {
        break missingId;
      }

      missingId = "selectAll";
      CheckBox selectAll = rootView.findViewById(R.id.select_all);
      if (selectAll == null) {
        break missingId;
      }

      missingId = "textNoRecord";
      TextView textNoRecord = rootView.findViewById(R.id.text_no_record);
      if (textNoRecord == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all nine lookups; a root of another type fails here
      // with ClassCastException.
      return new ActivityPreFillInvoiceBinding((RelativeLayout) rootView, dateFrom, dateLay, dateTo,
          downloadOpenInvoice, mainLayout, msgText, refillInvoiceList, selectAll, textNoRecord);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
