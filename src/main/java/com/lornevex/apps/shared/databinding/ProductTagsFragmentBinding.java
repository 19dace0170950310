/*
 * Binds the product_tags_fragment layout to final fields under a LinearLayout top view: two
 * buttons, a RecyclerView and five text views. Both inflate overloads end in bind, which checks
 * the eight IDs in a fixed order. bind returns a binding only when every view is present, and
 * otherwise throws a NullPointerException naming the first one missing.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ProductTagsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Only the view reference is bound here; no adapter or layout manager is set, so the caller must
   * attach both before the list shows anything.
   */
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView textItemDesc;

  @NonNull
  public final TextView textItemName;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textNotag;

  @NonNull
  public final TextView textTitle;

  private ProductTagsFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull RecyclerView tagList, @NonNull TextView textItemDesc,
      @NonNull TextView textItemName, @NonNull TextView textMessage, @NonNull TextView textNotag,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tagList = tagList;
    this.textItemDesc = textItemDesc;
    this.textItemName = textItemName;
    this.textMessage = textMessage;
    this.textNotag = textNotag;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTagsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only; attaching, when asked, is done by addView, which
   * requires that parent to be non-null.
   */
  @NonNull
  public static ProductTagsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_tags_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses a resource name that can differ from the reported name. For example, a layout
   * without R.id.text_notag fails at the seventh check with "Missing required view with ID:
   * textNotag".
   */
  @NonNull
  public static ProductTagsFragmentBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before the lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "tagList";
      RecyclerView tagList = rootView.findViewById(R.id.tagList);
      if (tagList == null) {
        break missingId;
      }

      missingId = "textItemDesc";
      TextView textItemDesc = rootView.findViewById(R.id.text_item_desc);
      if (textItemDesc == null) {
        break missingId;
      }

      missingId = "textItemName";
      TextView textItemName = rootView.findViewById(R.id.text_item_name);
      if (textItemName == null) {
        break missingId;
      }

      missingId = "textMessage";
      TextView textMessage = rootView.findViewById(R.id.text_message);
      if (textMessage == null) {
        break missingId;
      }

      missingId = "textNotag";
      TextView textNotag = rootView.findViewById(R.id.text_notag);
      if (textNotag == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // Reached after all eight lookups return non-null; the top view must be a LinearLayout for
      // the cast to succeed.
      return new ProductTagsFragmentBinding((LinearLayout) rootView, btnCancel, btnOk, tagList,
          textItemDesc, textItemName, textMessage, textNotag, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
