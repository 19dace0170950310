/*
 * Gives typed access to the TextView and ProgressBar in the layout_widget_loading layout, whose
 * root is a LinearLayout. inflate creates the tree and passes it to bind. bind finds both views by
 * id and throws a NullPointerException naming the first one it cannot find.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class LayoutWidgetLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * id_load_text
   */
  @NonNull
  public final TextView idLoadText;

  @NonNull
  public final ProgressBar pbshow;

  /**
   * Only bind calls this, and only after checking both views for null.
   */
  private LayoutWidgetLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView idLoadText,
      @NonNull ProgressBar pbshow) {
    this.rootView = rootView;
    this.idLoadText = idLoadText;
    this.pbshow = pbshow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; parent, if given, supplies layout parameters, and addView
    // attaches it afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // If id_load_text is absent, pbshow is never looked up and the message names idLoadText.
      missingId = "idLoadText";
      TextView idLoadText = (TextView) rootView.findViewById(R.id.id_load_text);
      if (idLoadText == null) {
        break missingId;
      }

      missingId = "pbshow";
      ProgressBar pbshow = (ProgressBar) rootView.findViewById(R.id.pbshow);
      if (pbshow == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the tree has another root type.
      return new LayoutWidgetLoadingBinding((LinearLayout) rootView, idLoadText, pbshow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
