/*
 * Binds a small layout with a record list and a no-record message, both required. inflate builds
 * the tree from R.layout.fragment_sales_history_order_only_ and passes it to bind. bind resolves
 * the RecyclerView first and then the TextView, and throws at the first one that is missing. A
 * built instance always holds both views and the FrameLayout root.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class FragmentSalesHistoryOrderOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerShipmentRecord;

  @NonNull
  public final TextView textNoRecord;

  private FragmentSalesHistoryOrderOnlyBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerShipmentRecord, @NonNull TextView textNoRecord) {
    this.rootView = rootView;
    this.recyclerShipmentRecord = recyclerShipmentRecord;
    this.textNoRecord = textNoRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalesHistoryOrderOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalesHistoryOrderOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name ends in an underscore; it must match the layout file's name
    // exactly.
    View root = inflater.inflate(R.layout.fragment_sales_history_order_only_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalesHistoryOrderOnlyBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Each failed lookup breaks to the throw. For example, a tree with the list but no
    // text_no_record reports "Missing required view with ID: textNoRecord".
    missingId: {
      id = R.id.recycler_shipment_record;
      name = "recyclerShipmentRecord";
      RecyclerView recyclerShipmentRecord = rootView.findViewById(id);
      if (recyclerShipmentRecord == null) {
        break missingId;
      }

      id = R.id.text_no_record;
      name = "textNoRecord";
      TextView textNoRecord = rootView.findViewById(id);
      if (textNoRecord == null) {
        break missingId;
      }

      // No adapter is set on recyclerShipmentRecord here; the root must be a FrameLayout or the
      // cast throws.
      return new FragmentSalesHistoryOrderOnlyBinding((FrameLayout) rootView,
          recyclerShipmentRecord, textNoRecord);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
