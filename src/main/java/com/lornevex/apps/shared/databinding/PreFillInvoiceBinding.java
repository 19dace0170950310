/*
 * Binds the invoice pre-fill screen: two Material date inputs, a row holding them, a list and two
 * message texts under a RelativeLayout root. inflate builds the tree and passes it to bind. bind
 * looks up the seven children by id in order and throws, naming the first one it cannot find, so a
 * returned instance has every field set.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class PreFillInvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText dateFrom;

  @NonNull
  public final LinearLayout dateLay;

  @NonNull
  public final TextInputEditText dateTo;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView msgText;

  /**
   * Resolved only as a RecyclerView. No adapter or layout manager is set here, so the caller must
   * attach both before any rows appear.
   */
  @NonNull
  public final RecyclerView refillInvoiceList;

  @NonNull
  public final TextView textNoRecord;

  private PreFillInvoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText dateFrom, @NonNull LinearLayout dateLay,
      @NonNull TextInputEditText dateTo, @NonNull LinearLayout mainLayout,
      @NonNull TextView msgText, @NonNull RecyclerView refillInvoiceList,
      @NonNull TextView textNoRecord) {
    this.rootView = rootView;
    this.dateFrom = dateFrom;
    this.dateLay = dateLay;
    this.dateTo = dateTo;
    this.mainLayout = mainLayout;
    this.msgText = msgText;
    this.refillInvoiceList = refillInvoiceList;
    this.textNoRecord = textNoRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreFillInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreFillInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so LayoutParams come from parent while the layout
    // root itself is what bind receives.
    View root = inflater.inflate(R.layout.pre_fill_invoice, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreFillInvoiceBinding bind(@NonNull View rootView) {
    // Each name is written before its lookup, so at a break it names the view not found. For
    // example, if dateTo is absent, dateFrom and dateLay succeed and the message ends with
    // "dateTo".
    String missingId;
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

      missingId = "textNoRecord";
      TextView textNoRecord = rootView.findViewById(R.id.text_no_record);
      if (textNoRecord == null) {
        break missingId;
      }

      // After all seven lookups pass, the cast still requires the view given to bind to be a
      // RelativeLayout; any other class throws ClassCastException.
      return new PreFillInvoiceBinding((RelativeLayout) rootView, dateFrom, dateLay, dateTo,
          mainLayout, msgText, refillInvoiceList, textNoRecord);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
