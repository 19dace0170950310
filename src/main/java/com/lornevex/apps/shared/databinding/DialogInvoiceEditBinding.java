/*
 * Holds typed references to the sixteen child views of the dialog_invoice_edit layout and to its
 * ConstraintLayout root, so callers reach them without looking up IDs themselves. Both inflate
 * methods end in bind, and bind can also be called directly on a tree that is already inflated.
 * bind looks up each required child by ID in a fixed order and builds the instance only when every
 * lookup succeeds; otherwise it throws with the name of the first view not found. All fields are
 * final and set once in the private constructor, so an instance keeps pointing at the same views
 * for its whole life.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class DialogInvoiceEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the concrete
   * ConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout datelay;

  @NonNull
  public final EditText editTextDate;

  @NonNull
  public final EditText editTextInvoiceid;

  @NonNull
  public final EditText editTextReffarelNo;

  /**
   * Typed as TextView even though the name begins with editText, so EditText-only methods need a
   * cast.
   */
  @NonNull
  public final TextView editTextTitle;

  @NonNull
  public final LinearLayout incrementLayout;

  @NonNull
  public final LinearLayout invocelay;

  @NonNull
  public final Button nextIncrementButton;

  @NonNull
  public final LinearLayout reffarelCodelay;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewInvoiceid;

  @NonNull
  public final TextView textViewReffarelNo;

  @NonNull
  public final LinearLayout titlelay;

  @NonNull
  public final RelativeLayout updatelay;

  /**
   * Private, so instances come only from bind, which passes views it has already checked; the
   * constructor itself does no null checks.
   */
  private DialogInvoiceEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull LinearLayout datelay, @NonNull EditText editTextDate,
      @NonNull EditText editTextInvoiceid, @NonNull EditText editTextReffarelNo,
      @NonNull TextView editTextTitle, @NonNull LinearLayout incrementLayout,
      @NonNull LinearLayout invocelay, @NonNull Button nextIncrementButton,
      @NonNull LinearLayout reffarelCodelay, @NonNull ScrollView scrollView,
      @NonNull TextView textViewDate, @NonNull TextView textViewInvoiceid,
      @NonNull TextView textViewReffarelNo, @NonNull LinearLayout titlelay,
      @NonNull RelativeLayout updatelay) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.datelay = datelay;
    this.editTextDate = editTextDate;
    this.editTextInvoiceid = editTextInvoiceid;
    this.editTextReffarelNo = editTextReffarelNo;
    this.editTextTitle = editTextTitle;
    this.incrementLayout = incrementLayout;
    this.invocelay = invocelay;
    this.nextIncrementButton = nextIncrementButton;
    this.reffarelCodelay = reffarelCodelay;
    this.scrollView = scrollView;
    this.textViewDate = textViewDate;
    this.textViewInvoiceid = textViewInvoiceid;
    this.textViewReffarelNo = textViewReffarelNo;
    this.titlelay = titlelay;
    this.updatelay = updatelay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogInvoiceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while always giving false lets it build layout params for the
   * root from parent without attaching it. The root is added by hand only when attachToParent is
   * true, and in that case parent must not be null or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogInvoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invoice_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView above, so with attachToParent true a layout lacking a required
    // view throws only once the root is already in parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, because findViewById searches the view
   * and its descendants; the cast in the final constructor call still requires rootView itself to
   * be a ConstraintLayout, or a ClassCastException follows after all lookups pass.
   */
  @NonNull
  public static DialogInvoiceEditBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves it naming the view that was
    // not found. Example: if R.id.editText_date is absent, btnAdd and datelay are found, missingId
    // becomes editTextDate, the lookup returns null, and the message reads "Missing required view
    // with ID: editTextDate". The reported name is the field name, not the resource ID.
    missingId: {
      missingId = "btnAdd";
      Button btnAdd = rootView.findViewById(R.id.btn_add);
      if (btnAdd == null) {
        break missingId;
      }

      missingId = "datelay";
      LinearLayout datelay = rootView.findViewById(R.id.datelay);
      if (datelay == null) {
        break missingId;
      }

      missingId = "editTextDate";
      EditText editTextDate = rootView.findViewById(R.id.editText_date);
      if (editTextDate == null) {
        break missingId;
      }

      missingId = "editTextInvoiceid";
      EditText editTextInvoiceid = rootView.findViewById(R.id.editText_invoiceid);
      if (editTextInvoiceid == null) {
        break missingId;
      }

      missingId = "editTextReffarelNo";
      EditText editTextReffarelNo = rootView.findViewById(R.id.editText_reffarel_no);
      if (editTextReffarelNo == null) {
        break missingId;
      }

      missingId = "editTextTitle";
      TextView editTextTitle = rootView.findViewById(R.id.editText_title);
      if (editTextTitle == null) {
        break missingId;
      }

      missingId = "incrementLayout";
      LinearLayout incrementLayout = rootView.findViewById(R.id.incrementLayout);
      if (incrementLayout == null) {
        break missingId;
      }

      missingId = "invocelay";
      LinearLayout invocelay = rootView.findViewById(R.id.invocelay);
      if (invocelay == null) {
        break missingId;
      }

      missingId = "nextIncrementButton";
      Button nextIncrementButton = rootView.findViewById(R.id.nextIncrementButton);
      if (nextIncrementButton == null) {
        break missingId;
      }

      missingId = "reffarelCodelay";
      LinearLayout reffarelCodelay = rootView.findViewById(R.id.reffarel_codelay);
      if (reffarelCodelay == null) {
        break missingId;
      }

      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scroll_View);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "textViewDate";
      TextView textViewDate = rootView.findViewById(R.id.textView_date);
      if (textViewDate == null) {
        break missingId;
      }

      missingId = "textViewInvoiceid";
      TextView textViewInvoiceid = rootView.findViewById(R.id.textView_invoiceid);
      if (textViewInvoiceid == null) {
        break missingId;
      }

      missingId = "textViewReffarelNo";
      TextView textViewReffarelNo = rootView.findViewById(R.id.textView_reffarel_no);
      if (textViewReffarelNo == null) {
        break missingId;
      }

      missingId = "titlelay";
      LinearLayout titlelay = rootView.findViewById(R.id.titlelay);
      if (titlelay == null) {
        break missingId;
      }

      missingId = "updatelay";
      RelativeLayout updatelay = rootView.findViewById(R.id.updatelay);
      if (updatelay == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new DialogInvoiceEditBinding((ConstraintLayout) rootView, btnAdd, datelay,
          editTextDate, editTextInvoiceid, editTextReffarelNo, editTextTitle, incrementLayout,
          invocelay, nextIncrementButton, reffarelCodelay, scrollView, textViewDate,
          textViewInvoiceid, textViewReffarelNo, titlelay, updatelay);
    }
    // Reached only through a break; when several views are missing, the lookup order above decides
    // which single name appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
