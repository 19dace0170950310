/*
 * Wraps the activity_terminal_manager_settings layout under a RelativeLayout root and exposes
 * twenty typed child views: two buttons, three check boxes, four text input fields, nine spinners,
 * a LinearLayout and a ScrollView. inflate builds the tree and passes it to bind. bind resolves
 * every child by ID in declaration order and throws at the first one that is absent. Only then
 * does it call the private constructor, so any binding that is returned has all twenty fields set
 * to non-null views inside the tree that getRoot returns.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class ActivityTerminalManagerSettingsBinding implements ViewBinding {
  /**
   * The view handed to bind, stored as a RelativeLayout so getRoot returns the concrete type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  /**
   * The three check boxes only hold view references here; nothing in this class reads or sets
   * their checked state.
   */
  @NonNull
  public final CheckBox cbRestartEnglishYear;

  @NonNull
  public final CheckBox cbRestartFinancialYear;

  @NonNull
  public final CheckBox cbTaxBasedSequence;

  /**
   * The four text inputs are material TextInputEditText views, so a layout that uses a plain
   * EditText at these IDs fails the cast in bind.
   */
  @NonNull
  public final TextInputEditText edDescription;

  @NonNull
  public final TextInputEditText edName;

  @NonNull
  public final TextInputEditText edPrefix;

  @NonNull
  public final TextInputEditText edSuffix;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final ScrollView nestedScroll1Id;

  /**
   * Nine spinners follow. Their adapters and selection are left entirely to the caller; the
   * binding only locates them.
   */
  @NonNull
  public final Spinner spCashBankAccount;

  @NonNull
  public final Spinner spCheckBankAccount;

  @NonNull
  public final Spinner spEFTBankAccount;

  @NonNull
  public final Spinner spExpenseCardBankAccount;

  @NonNull
  public final Spinner spPriceList;

  @NonNull
  public final Spinner spReceiptCardBankAccount;

  @NonNull
  public final Spinner spReturnWarehouse;

  @NonNull
  public final Spinner spUser;

  @NonNull
  public final Spinner spWarehouse;

  /**
   * Private, and called only by bind once all twenty lookups have returned non-null. Parameter
   * order must match the order bind passes them in.
   */
  private ActivityTerminalManagerSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnUpdate,
      @NonNull CheckBox cbRestartEnglishYear, @NonNull CheckBox cbRestartFinancialYear,
      @NonNull CheckBox cbTaxBasedSequence, @NonNull TextInputEditText edDescription,
      @NonNull TextInputEditText edName, @NonNull TextInputEditText edPrefix,
      @NonNull TextInputEditText edSuffix, @NonNull LinearLayout layoutDetails,
      @NonNull ScrollView nestedScroll1Id, @NonNull Spinner spCashBankAccount,
      @NonNull Spinner spCheckBankAccount, @NonNull Spinner spEFTBankAccount,
      @NonNull Spinner spExpenseCardBankAccount, @NonNull Spinner spPriceList,
      @NonNull Spinner spReceiptCardBankAccount, @NonNull Spinner spReturnWarehouse,
      @NonNull Spinner spUser, @NonNull Spinner spWarehouse) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.cbRestartEnglishYear = cbRestartEnglishYear;
    this.cbRestartFinancialYear = cbRestartFinancialYear;
    this.cbTaxBasedSequence = cbTaxBasedSequence;
    this.edDescription = edDescription;
    this.edName = edName;
    this.edPrefix = edPrefix;
    this.edSuffix = edSuffix;
    this.layoutDetails = layoutDetails;
    this.nestedScroll1Id = nestedScroll1Id;
    this.spCashBankAccount = spCashBankAccount;
    this.spCheckBankAccount = spCheckBankAccount;
    this.spEFTBankAccount = spEFTBankAccount;
    this.spExpenseCardBankAccount = spExpenseCardBankAccount;
    this.spPriceList = spPriceList;
    this.spReceiptCardBankAccount = spReceiptCardBankAccount;
    this.spReturnWarehouse = spReturnWarehouse;
    this.spUser = spUser;
    this.spWarehouse = spWarehouse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalManagerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalManagerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout params but not attached. addView runs only when
    // attachToParent is true, so a null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_terminal_manager_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalManagerSettingsBinding bind(@NonNull View rootView) {
    // missingId is set right before each lookup and read only after a break, so it always names
    // the lookup that just failed. For example, if the layout has everything up to edSuffix but
    // lacks layout_details, the loop leaves at that check and throws "Missing required view with
    // ID: layoutDetails".
    String missingId;
    missingId: {
      missingId = "btnCancel";
      // findViewById searches rootView and every descendant. Its generic result is cast to the
      // declared type on assignment, so a view with the right ID but a different class throws
      // ClassCastException, not the missing-view exception.
      Button btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnUpdate";
      Button btnUpdate = rootView.findViewById(R.id.btnUpdate);
      if (btnUpdate == null) {
        break missingId;
      }

      missingId = "cbRestartEnglishYear";
      CheckBox cbRestartEnglishYear = rootView.findViewById(R.id.cbRestartEnglishYear);
      if (cbRestartEnglishYear == null) {
        break missingId;
      }

      missingId = "cbRestartFinancialYear";
      CheckBox cbRestartFinancialYear = rootView.findViewById(R.id.cbRestartFinancialYear);
      if (cbRestartFinancialYear == null) {
        break missingId;
      }

      missingId = "cbTaxBasedSequence";
      CheckBox cbTaxBasedSequence = rootView.findViewById(R.id.cbTaxBasedSequence);
      if (cbTaxBasedSequence == null) {
        break missingId;
      }

      missingId = "edDescription";
      TextInputEditText edDescription = rootView.findViewById(R.id.edDescription);
      if (edDescription == null) {
        break missingId;
      }

      missingId = "edName";
      TextInputEditText edName = rootView.findViewById(R.id.edName);
      if (edName == null) {
        break missingId;
      }

      missingId = "edPrefix";
      TextInputEditText edPrefix = rootView.findViewById(R.id.edPrefix);
      if (edPrefix == null) {
        break missingId;
      }

      missingId = "edSuffix";
      TextInputEditText edSuffix = rootView.findViewById(R.id.edSuffix);
      if (edSuffix == null) {
        break missingId;
      }

      missingId = "layoutDetails";
      // The reported names are Java field names. Here layoutDetails corresponds to the resource ID
      // layout_details.
      LinearLayout layoutDetails = rootView.findViewById(R.id.layout_details);
      if (layoutDetails == null) {
        break missingId;
      }

      missingId = "nestedScroll1Id";
      // Likewise, a report of nestedScroll1Id points to the resource ID nestedScroll1_id. The
      // lookup requires a ScrollView at that ID.
      ScrollView nestedScroll1Id = rootView.findViewById(R.id.nestedScroll1_id);
      if (nestedScroll1Id == null) {
        break missingId;
      }

      missingId = "spCashBankAccount";
      Spinner spCashBankAccount = rootView.findViewById(R.id.spCashBankAccount);
      if (spCashBankAccount == null) {
        break missingId;
      }

      missingId = "spCheckBankAccount";
      Spinner spCheckBankAccount = rootView.findViewById(R.id.spCheckBankAccount);
      if (spCheckBankAccount == null) {
        break missingId;
      }

      missingId = "spEFTBankAccount";
      Spinner spEFTBankAccount = rootView.findViewById(R.id.spEFTBankAccount);
      if (spEFTBankAccount == null) {
        break missingId;
      }

      missingId = "spExpenseCardBankAccount";
      Spinner spExpenseCardBankAccount = rootView.findViewById(R.id.spExpenseCardBankAccount);
      if (spExpenseCardBankAccount == null) {
        break missingId;
      }

      missingId = "spPriceList";
      Spinner spPriceList = rootView.findViewById(R.id.spPriceList);
      if (spPriceList == null) {
        break missingId;
      }

      missingId = "spReceiptCardBankAccount";
      Spinner spReceiptCardBankAccount = rootView.findViewById(R.id.spReceiptCardBankAccount);
      if (spReceiptCardBankAccount == null) {
        break missingId;
      }

      missingId = "spReturnWarehouse";
      Spinner spReturnWarehouse = rootView.findViewById(R.id.spReturnWarehouse);
      if (spReturnWarehouse == null) {
        break missingId;
      }

      missingId = "spUser";
      Spinner spUser = rootView.findViewById(R.id.spUser);
      if (spUser == null) {
        break missingId;
      }

      missingId = "spWarehouse";
      Spinner spWarehouse = rootView.findViewById(R.id.spWarehouse);
      if (spWarehouse == null) {
        break missingId;
      }

      // The layout's top view must be a RelativeLayout for this cast, or bind throws
      // ClassCastException after every child lookup has passed.
      return new ActivityTerminalManagerSettingsBinding((RelativeLayout) rootView, btnCancel,
          btnUpdate, cbRestartEnglishYear, cbRestartFinancialYear, cbTaxBasedSequence, edDescription,
          edName, edPrefix, edSuffix, layoutDetails, nestedScroll1Id, spCashBankAccount,
          spCheckBankAccount, spEFTBankAccount, spExpenseCardBankAccount, spPriceList,
          spReceiptCardBankAccount, spReturnWarehouse, spUser, spWarehouse);
    }
    // Reached only by a break out of the labelled block; a successful run returns before this
    // line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
