/*
 * Binds the content_print layout, whose ScrollView root holds a PhotoView, a RelativeLayout and a
 * TextView, to three public fields. Callers either inflate the layout, optionally attaching it to
 * a parent, or pass an existing root to bind; both routes check the same three ids before any
 * object exists.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.lornevex.apps.shared.R;

public final class ContentPrintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as PhotoView, so the view under R.id.imageView11 must be that class or a subclass; a
   * plain ImageView there would fail with a ClassCastException in bind.
   */
  @NonNull
  public final PhotoView imageView11;

  @NonNull
  public final RelativeLayout layoutPrintView;

  @NonNull
  public final TextView printDataView;

  private ContentPrintBinding(@NonNull ScrollView rootView, @NonNull PhotoView imageView11,
      @NonNull RelativeLayout layoutPrintView, @NonNull TextView printDataView) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.layoutPrintView = layoutPrintView;
    this.printDataView = printDataView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPrintBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing view can be reported.
    String missingId;
    // Lookups run in declaration order, so when several views are missing only the first of
    // imageView11, layoutPrintView and printDataView is named in the exception.
    missingId: {
      missingId = "imageView11";
      PhotoView imageView11 = rootView.findViewById(R.id.imageView11);
      if (imageView11 == null) {
        break missingId;
      }

      missingId = "layoutPrintView";
      RelativeLayout layoutPrintView = rootView.findViewById(R.id.layoutPrintView);
      if (layoutPrintView == null) {
        break missingId;
      }

      missingId = "printDataView";
      TextView printDataView = rootView.findViewById(R.id.printDataView);
      if (printDataView == null) {
        break missingId;
      }

      // The root must be a ScrollView; a different root type throws a ClassCastException here.
      return new ContentPrintBinding((ScrollView) rootView, imageView11, layoutPrintView,
          printDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
