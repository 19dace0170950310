/*
 * Wraps the qtynotmatching layout, giving typed access to one ImageView and two TextViews inside a
 * LinearLayout root. The inflate overloads inflate the layout and hand the result to bind, which
 * looks up the three children by ID and throws if any is absent; otherwise it stores them once in
 * final fields.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class QtynotmatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textView10;

  private QtynotmatchingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView3,
      @NonNull TextView textProductName, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.textProductName = textProductName;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QtynotmatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QtynotmatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here with addView rather than by the inflater, so the returned view is
    // the row's root in both cases; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.qtynotmatching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QtynotmatchingBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    String missingId;
    // Lookups run in declared order and the first null breaks out with missingId holding its field
    // name. For example, a layout lacking textView10 passes the first two checks and throws with a
    // message ending in "textView10".
    missingId: {
      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "textProductName";
      TextView textProductName = rootView.findViewById(R.id.textProductName);
      if (textProductName == null) {
        break missingId;
      }

      missingId = "textView10";
      TextView textView10 = rootView.findViewById(R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      return new QtynotmatchingBinding((LinearLayout) rootView, imageView3, textProductName,
          textView10);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
