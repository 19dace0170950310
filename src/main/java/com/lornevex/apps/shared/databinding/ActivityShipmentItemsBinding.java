/*
 * Wraps the activity_shipment_items layout, whose RelativeLayout root holds two Buttons, a
 * RecyclerView, a nested RelativeLayout and a TextView. Both inflate overloads route through bind.
 * bind checks the five views in order and either throws on the first missing one or returns the
 * holder.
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

public final class ActivityShipmentItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelShipment;

  @NonNull
  public final Button btnCompleteShipment;

  @NonNull
  public final RecyclerView recyclerShipmentItemList;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final TextView textNoLines;

  /**
   * Private so a holder exists only after bind has checked every view. The two Button parameters
   * come first and share a type, so swapping them would compile and silently exchange the cancel
   * and complete buttons.
   */
  private ActivityShipmentItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelShipment, @NonNull Button btnCompleteShipment,
      @NonNull RecyclerView recyclerShipmentItemList, @NonNull RelativeLayout relativeLayout8,
      @NonNull TextView textNoLines) {
    this.rootView = rootView;
    this.btnCancelShipment = btnCancelShipment;
    this.btnCompleteShipment = btnCompleteShipment;
    this.recyclerShipmentItemList = recyclerShipmentItemList;
    this.relativeLayout8 = relativeLayout8;
    this.textNoLines = textNoLines;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShipmentItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShipmentItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_shipment_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShipmentItemsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups stop at the first miss. Later IDs are not checked, so only one missing view is
      // reported per call.
      Button btnCancelShipment = (Button) rootView.findViewById(R.id.btn_cancel_shipment);
      if (btnCancelShipment == null) {
        missingId = "btnCancelShipment";
        break missingId;
      }

      Button btnCompleteShipment = (Button) rootView.findViewById(R.id.btn_complete_shipment);
      if (btnCompleteShipment == null) {
        missingId = "btnCompleteShipment";
        break missingId;
      }

      // The list is stored as found; this code sets no adapter on it.
      RecyclerView recyclerShipmentItemList = (RecyclerView) rootView.findViewById(R.id.recycler_shipment_item_list);
      if (recyclerShipmentItemList == null) {
        missingId = "recyclerShipmentItemList";
        break missingId;
      }

      // Resolved through findViewById, so it is a descendant of the root, or the root itself if
      // the root has this ID.
      RelativeLayout relativeLayout8 = (RelativeLayout) rootView.findViewById(R.id.relativeLayout8);
      if (relativeLayout8 == null) {
        missingId = "relativeLayout8";
        break missingId;
      }

      TextView textNoLines = (TextView) rootView.findViewById(R.id.text_no_lines);
      if (textNoLines == null) {
        missingId = "textNoLines";
        break missingId;
      }

      // All five lookups passed. The root cast throws ClassCastException if bind was given a view
      // that is not a RelativeLayout.
      return new ActivityShipmentItemsBinding((RelativeLayout) rootView, btnCancelShipment,
          btnCompleteShipment, recyclerShipmentItemList, relativeLayout8, textNoLines);
    }
    // Example: with btn_cancel_shipment present and btn_complete_shipment absent, the message
    // reads "Missing required view with ID: btnCompleteShipment".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
