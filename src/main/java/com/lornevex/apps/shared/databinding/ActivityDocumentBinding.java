/*
 * Binds one inflated activity_document layout to six typed, non-null view fields: a list, two
 * buttons, a button holder, a no-data label and a RelativeLayout. inflate creates the tree and may
 * add it to a parent, then calls bind. bind looks up each ID in order and throws, naming the first
 * one it cannot find.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.activity_document. findViewById also matches rootView itself, so if the root
   * carries that ID, this field and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout activityDocument;

  @NonNull
  public final Button btnNewShipment;

  @NonNull
  public final Button btnShipmentCancel;

  @NonNull
  public final RecyclerView recyclerDocument;

  @NonNull
  public final RelativeLayout relativeButtonHolder;

  @NonNull
  public final TextView textNoData;

  /**
   * Private, so only bind can construct an instance, and only after all six lookups succeed.
   */
  private ActivityDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDocument, @NonNull Button btnNewShipment,
      @NonNull Button btnShipmentCancel, @NonNull RecyclerView recyclerDocument,
      @NonNull RelativeLayout relativeButtonHolder, @NonNull TextView textNoData) {
    this.rootView = rootView;
    this.activityDocument = activityDocument;
    this.btnNewShipment = btnNewShipment;
    this.btnShipmentCancel = btnShipmentCancel;
    this.recyclerDocument = recyclerDocument;
    this.relativeButtonHolder = relativeButtonHolder;
    this.textNoData = textNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so a non-null parent only shapes its layout params; it is
    // added below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // A null lookup breaks out with missingId naming that field. For example, a tree lacking
    // R.id.recycler_document gives the message ending "recyclerDocument", and the later lookups
    // are skipped.
    missingId: {
      missingId = "activityDocument";
      RelativeLayout activityDocument = rootView.findViewById(R.id.activity_document);
      if (activityDocument == null) {
        break missingId;
      }

      missingId = "btnNewShipment";
      Button btnNewShipment = rootView.findViewById(R.id.btn_new_shipment);
      if (btnNewShipment == null) {
        break missingId;
      }

      missingId = "btnShipmentCancel";
      Button btnShipmentCancel = rootView.findViewById(R.id.btn_shipment_cancel);
      if (btnShipmentCancel == null) {
        break missingId;
      }

      missingId = "recyclerDocument";
      RecyclerView recyclerDocument = rootView.findViewById(R.id.recycler_document);
      if (recyclerDocument == null) {
        break missingId;
      }

      missingId = "relativeButtonHolder";
      RelativeLayout relativeButtonHolder = rootView.findViewById(R.id.relative_button_holder);
      if (relativeButtonHolder == null) {
        break missingId;
      }

      missingId = "textNoData";
      TextView textNoData = rootView.findViewById(R.id.text_no_data);
      if (textNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityDocumentBinding((RelativeLayout) rootView, activityDocument,
          btnNewShipment, btnShipmentCancel, recyclerDocument, relativeButtonHolder, textNoData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
