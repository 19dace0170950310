/*
 * Holds direct references to the tag_list_screen layout: a checkout button, a summary LinearLayout
 * and two text views under a LinearLayout root. inflate and bind work as a pair: inflation comes
 * first, then ID lookups that either fill all four fields or throw for the first absent view.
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
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

@SuppressWarnings("all")
public final class TagListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCheckout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView textCountItems;

  @NonNull
  public final TextView textView2;

  private TagListScreenBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCheckout,
      @NonNull LinearLayout summaryLayout, @NonNull TextView textCountItems,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonCheckout = buttonCheckout;
    this.summaryLayout = summaryLayout;
    this.textCountItems = textCountItems;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_list_screen, parent, false);
    // Only this branch touches parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagListScreenBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Only these four IDs are required; any other views in the tree are ignored. If summaryLayout
    // is missing, the block exits after finding buttonCheckout and reports summaryLayout.
    missingId: {
      id = R.id.button_checkout;
      Button buttonCheckout = rootView.findViewById(id);
      if (buttonCheckout == null) {
        missingId = "buttonCheckout";
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = rootView.findViewById(id);
      if (summaryLayout == null) {
        missingId = "summaryLayout";
        break missingId;
      }

      id = R.id.text_count_items;
      TextView textCountItems = rootView.findViewById(id);
      if (textCountItems == null) {
        missingId = "textCountItems";
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        missingId = "textView2";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TagListScreenBinding((LinearLayout) rootView, buttonCheckout, summaryLayout,
          textCountItems, textView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
