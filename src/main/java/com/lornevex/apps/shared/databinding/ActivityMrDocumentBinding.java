/*
 * Binds a layout with one required Button child to a typed holder. inflate inflates
 * R.layout.activity_mr_document and passes the root to bind, which looks up the button by ID and
 * throws a NullPointerException naming it if it is absent. The root must be a RelativeLayout for
 * the cast in bind to succeed.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityMrDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNewDocument;

  private ActivityMrDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNewDocument) {
    this.rootView = rootView;
    this.btnNewDocument = btnNewDocument;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMrDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMrDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mr_document, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMrDocumentBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing it is reported by name.
    String missingId;
    missingId: {
      missingId = "btnNewDocument";
      Button btnNewDocument = rootView.findViewById(R.id.btn_new_document);
      if (btnNewDocument == null) {
        break missingId;
      }

      // The RelativeLayout cast is made only after the button has been found.
      return new ActivityMrDocumentBinding((RelativeLayout) rootView, btnNewDocument);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
