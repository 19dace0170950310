/*
 * Holds typed references to the nine views of the pos_items layout, rooted in a RelativeLayout: a
 * checkout button, an autocomplete search box, a recycler view, a RelativeLayout found by id, and
 * five text views. inflate creates the tree and delegates to bind, which looks each view up by id
 * in a fixed order and either returns a holder with every field set or throws. All fields are
 * final, so a holder never changes after construction, and each bind call makes a new one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PosItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPosCheckOut;

  @NonNull
  public final AutoCompleteTextView editProductSearch;

  @NonNull
  public final RecyclerView recyclerPosItemView;

  @NonNull
  public final RelativeLayout relativeRoot;

  @NonNull
  public final TextView textNoLines;

  @NonNull
  public final TextView textTotalAmount;

  @NonNull
  public final TextView textTotalTax;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  private PosItemsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPosCheckOut,
      @NonNull AutoCompleteTextView editProductSearch,
      @NonNull RecyclerView recyclerPosItemView, @NonNull RelativeLayout relativeRoot,
      @NonNull TextView textNoLines, @NonNull TextView textTotalAmount,
      @NonNull TextView textTotalTax, @NonNull TextView textView23, @NonNull TextView textView25) {
    this.rootView = rootView;
    this.btnPosCheckOut = btnPosCheckOut;
    this.editProductSearch = editProductSearch;
    this.recyclerPosItemView = recyclerPosItemView;
    this.relativeRoot = relativeRoot;
    this.textNoLines = textNoLines;
    this.textTotalAmount = textTotalAmount;
    this.textTotalTax = textTotalTax;
    this.textView23 = textView23;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below and only
    // on request, so a caller passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.pos_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosItemsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its field name for the error below.
    String id;
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing the
      // error names the earliest: with both the search box and textView25 absent, the message ends
      // in editProductSearch. A view that has the id but a different type makes its cast throw
      // ClassCastException instead of this block's error.
      Button btnPosCheckOut = (Button) rootView.findViewById(R.id.btn_pos_check_out);
      if (btnPosCheckOut == null) {
        id = "btnPosCheckOut";
        break missingId;
      }
      AutoCompleteTextView editProductSearch = (AutoCompleteTextView) rootView.findViewById(R.id.edit_product_search);
      if (editProductSearch == null) {
        id = "editProductSearch";
        break missingId;
      }
      RecyclerView recyclerPosItemView = (RecyclerView) rootView.findViewById(R.id.recycler_pos_item_view);
      if (recyclerPosItemView == null) {
        id = "recyclerPosItemView";
        break missingId;
      }
      RelativeLayout relativeRoot = (RelativeLayout) rootView.findViewById(R.id.relative_root);
      if (relativeRoot == null) {
        id = "relativeRoot";
        break missingId;
      }
      TextView textNoLines = (TextView) rootView.findViewById(R.id.text_no_lines);
      if (textNoLines == null) {
        id = "textNoLines";
        break missingId;
      }
      TextView textTotalAmount = (TextView) rootView.findViewById(R.id.text_total_amount);
      if (textTotalAmount == null) {
        id = "textTotalAmount";
        break missingId;
      }
      TextView textTotalTax = (TextView) rootView.findViewById(R.id.textTotalTax);
      if (textTotalTax == null) {
        id = "textTotalTax";
        break missingId;
      }
      TextView textView23 = (TextView) rootView.findViewById(R.id.textView23);
      if (textView23 == null) {
        id = "textView23";
        break missingId;
      }
      TextView textView25 = (TextView) rootView.findViewById(R.id.textView25);
      if (textView25 == null) {
        id = "textView25";
        break missingId;
      }
      // The root cast requires the tree's top view to be a RelativeLayout; binding a tree with
      // another root type fails here, after all nine lookups have succeeded.
      return new PosItemsBinding((RelativeLayout) rootView, btnPosCheckOut, editProductSearch,
          recyclerPosItemView, relativeRoot, textNoLines, textTotalAmount, textTotalTax, textView23,
          textView25);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
