/*
 * Holds direct references to the eleven child views of the tag_items_row layout: a checkbox, four
 * nested LinearLayouts and six text views. inflate builds the layout and passes its root to bind.
 * bind resolves every child by ID in field order and either constructs the instance with all of
 * them or throws naming the first absent one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

@SuppressWarnings("all")
public final class TagItemsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final LinearLayout expiryLayout;

  @NonNull
  public final LinearLayout lotNoLayout;

  /**
   * Looked up by R.id.root, the same ID TagEditorRowBinding binds as a RelativeLayout; here it
   * must be a LinearLayout. If the top-level view carries this ID, findViewById returns that view
   * and this field equals rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout serialLayout;

  @NonNull
  public final TextView textExpiry;

  @NonNull
  public final TextView textQty;

  @NonNull
  public final TextView textRefQty;

  @NonNull
  public final TextView textSn;

  /**
   * Bound from R.id.text_tagValue, a different ID from the R.id.textTagValue used by
   * TagEditorRowBinding.
   */
  @NonNull
  public final TextView textTagValue;

  @NonNull
  public final TextView textTags;

  private TagItemsRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox1,
      @NonNull LinearLayout expiryLayout, @NonNull LinearLayout lotNoLayout,
      @NonNull LinearLayout root, @NonNull LinearLayout serialLayout, @NonNull TextView textExpiry,
      @NonNull TextView textQty, @NonNull TextView textRefQty, @NonNull TextView textSn,
      @NonNull TextView textTagValue, @NonNull TextView textTags) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.expiryLayout = expiryLayout;
    this.lotNoLayout = lotNoLayout;
    this.root = root;
    this.serialLayout = serialLayout;
    this.textExpiry = textExpiry;
    this.textQty = textQty;
    this.textRefQty = textRefQty;
    this.textSn = textSn;
    this.textTagValue = textTagValue;
    this.textTags = textTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attachment happens only through the explicit
    // addView below, guarded by attachToParent.
    View root = inflater.inflate(R.layout.tag_items_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemsRowBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // With eleven sequential lookups, the error names only the earliest absent view: a layout
    // missing both text_qty and text_tags reports textQty.
    missingId: {
      id = R.id.checkbox1;
      CheckBox checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        missingId = "checkbox1";
        break missingId;
      }

      id = R.id.expiry_layout;
      LinearLayout expiryLayout = rootView.findViewById(id);
      if (expiryLayout == null) {
        missingId = "expiryLayout";
        break missingId;
      }

      id = R.id.lot_no_layout;
      LinearLayout lotNoLayout = rootView.findViewById(id);
      if (lotNoLayout == null) {
        missingId = "lotNoLayout";
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        missingId = "root";
        break missingId;
      }

      id = R.id.serial_layout;
      LinearLayout serialLayout = rootView.findViewById(id);
      if (serialLayout == null) {
        missingId = "serialLayout";
        break missingId;
      }

      id = R.id.text_expiry;
      TextView textExpiry = rootView.findViewById(id);
      if (textExpiry == null) {
        missingId = "textExpiry";
        break missingId;
      }

      id = R.id.text_qty;
      TextView textQty = rootView.findViewById(id);
      if (textQty == null) {
        missingId = "textQty";
        break missingId;
      }

      id = R.id.text_ref_qty;
      TextView textRefQty = rootView.findViewById(id);
      if (textRefQty == null) {
        missingId = "textRefQty";
        break missingId;
      }

      // This is the same R.id.text_sn that StockRecordRowBinding uses. Resource IDs are shared
      // across layouts, but each binding searches only its own view tree.
      id = R.id.text_sn;
      TextView textSn = rootView.findViewById(id);
      if (textSn == null) {
        missingId = "textSn";
        break missingId;
      }

      id = R.id.text_tagValue;
      TextView textTagValue = rootView.findViewById(id);
      if (textTagValue == null) {
        missingId = "textTagValue";
        break missingId;
      }

      id = R.id.text_tags;
      TextView textTags = rootView.findViewById(id);
      if (textTags == null) {
        missingId = "textTags";
        break missingId;
      }

      // This cast requires the layout's top-level view to be a LinearLayout.
      return new TagItemsRowBinding((LinearLayout) rootView, checkbox1, expiryLayout, lotNoLayout,
          root, serialLayout, textExpiry, textQty, textRefQty, textSn, textTagValue, textTags);
    }
    // Thrown as NullPointerException with the field name, e.g. expiryLayout for
    // R.id.expiry_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
