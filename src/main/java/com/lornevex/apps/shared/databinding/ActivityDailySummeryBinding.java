/*
 * Holds typed references to the views of the activity_daily_summery layout, whose top view must be
 * a ScrollView. inflate builds the layout and passes its top view to bind. bind looks up each
 * required id in a fixed order; the first id it cannot find ends the lookups with a
 * NullPointerException naming that field. Otherwise the views go to the private constructor, and
 * the binding keeps them in final fields, so they stay fixed for its lifetime.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;

public final class ActivityDailySummeryBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView, the type that bind casts the root to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout activityApiTester;

  @NonNull
  public final Button buttonClose;

  /**
   * Must be a TextInputEditText from the Material library, not a plain EditText, or the lookup in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputEditText editTransferAmt;

  @NonNull
  public final TextView openingBalanceAmount;

  @NonNull
  public final TextView textClosingBalance;

  /**
   * Must be a TextInputLayout container; as with every field, a view of the wrong type with this
   * id fails the cast in bind.
   */
  @NonNull
  public final TextInputLayout textHintExpenses;

  @NonNull
  public final TextView textNetCollection;

  @NonNull
  public final TextView textNoData;

  @NonNull
  public final TextView textOpening;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView tuchToEdit;

  /**
   * Private, so a binding can only be built through bind with every view already checked non-null;
   * argument order must match the call in bind.
   */
  private ActivityDailySummeryBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activityApiTester, @NonNull Button buttonClose,
      @NonNull TextInputEditText editTransferAmt, @NonNull TextView openingBalanceAmount,
      @NonNull TextView textClosingBalance, @NonNull TextInputLayout textHintExpenses,
      @NonNull TextView textNetCollection, @NonNull TextView textNoData,
      @NonNull TextView textOpening, @NonNull TextView textView2, @NonNull TextView textView26,
      @NonNull TextView tuchToEdit) {
    this.rootView = rootView;
    this.activityApiTester = activityApiTester;
    this.buttonClose = buttonClose;
    this.editTransferAmt = editTransferAmt;
    this.openingBalanceAmount = openingBalanceAmount;
    this.textClosingBalance = textClosingBalance;
    this.textHintExpenses = textHintExpenses;
    this.textNetCollection = textNetCollection;
    this.textNoData = textNoData;
    this.textOpening = textOpening;
    this.textView2 = textView2;
    this.textView26 = textView26;
    this.tuchToEdit = tuchToEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailySummeryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailySummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own top view rather than the
    // parent, while a non-null parent still supplies the LayoutParams. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_daily_summery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws once the view is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDailySummeryBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String missingName;
    // Each lookup sets missingName before it searches, so a break here always reports the view
    // that was just looked for.
    missingId: {
      id = R.id.activity_api_tester;
      missingName = "activityApiTester";
      LinearLayout activityApiTester = rootView.findViewById(id);
      if (activityApiTester == null) {
        break missingId;
      }

      id = R.id.button_close;
      missingName = "buttonClose";
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.edit_transfer_amt;
      missingName = "editTransferAmt";
      // Example: if R.id.edit_transfer_amt is absent, the two earlier lookups pass, this break
      // fires, and bind throws "Missing required view with ID: editTransferAmt". Any later missing
      // id stays unreported.
      TextInputEditText editTransferAmt = rootView.findViewById(id);
      if (editTransferAmt == null) {
        break missingId;
      }

      id = R.id.openingBalanceAmount;
      missingName = "openingBalanceAmount";
      TextView openingBalanceAmount = rootView.findViewById(id);
      if (openingBalanceAmount == null) {
        break missingId;
      }

      id = R.id.text_closingBalance;
      missingName = "textClosingBalance";
      TextView textClosingBalance = rootView.findViewById(id);
      if (textClosingBalance == null) {
        break missingId;
      }

      id = R.id.text_hint_expenses;
      missingName = "textHintExpenses";
      TextInputLayout textHintExpenses = rootView.findViewById(id);
      if (textHintExpenses == null) {
        break missingId;
      }

      id = R.id.text_netCollection;
      missingName = "textNetCollection";
      TextView textNetCollection = rootView.findViewById(id);
      if (textNetCollection == null) {
        break missingId;
      }

      id = R.id.text_no_data;
      missingName = "textNoData";
      TextView textNoData = rootView.findViewById(id);
      if (textNoData == null) {
        break missingId;
      }

      id = R.id.text_opening;
      missingName = "textOpening";
      TextView textOpening = rootView.findViewById(id);
      if (textOpening == null) {
        break missingId;
      }

      id = R.id.textView2;
      missingName = "textView2";
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView26;
      missingName = "textView26";
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.tuch_to_edit;
      missingName = "tuchToEdit";
      TextView tuchToEdit = rootView.findViewById(id);
      if (tuchToEdit == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root that is not a ScrollView
      // fails here with ClassCastException.
      return new ActivityDailySummeryBinding((ScrollView) rootView, activityApiTester, buttonClose,
          editTransferAmt, openingBalanceAmount, textClosingBalance, textHintExpenses,
          textNetCollection, textNoData, textOpening, textView2, textView26, tuchToEdit);
    }
    // Reached only through a break, with missingName holding the field name of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
