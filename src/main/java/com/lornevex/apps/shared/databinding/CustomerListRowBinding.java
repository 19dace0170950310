/*
 * Gives typed access to the ten child views of a customer list row whose top view is a
 * LinearLayout. Both inflate overloads funnel into bind, which also serves callers that already
 * hold an inflated row. bind resolves each child by ID in a fixed order and reaches the private
 * constructor only after every lookup has succeeded, so no field of a built binding is null.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CustomerListRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final CheckBox checkbox121;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final ImageView routeIcon;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextView rowDateOrdered;

  @NonNull
  public final ImageView statusInfomation;

  @NonNull
  public final TextView textPrintCount;

  @NonNull
  public final TextView textRtrecordId;

  @NonNull
  public final TextView textTotal;

  /**
   * Private so that bind, after its null checks, is the only place a binding is made.
   */
  private CustomerListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull CheckBox checkbox121, @NonNull TextView customerName, @NonNull ImageView routeIcon,
      @NonNull TextView routeName, @NonNull TextView rowDateOrdered,
      @NonNull ImageView statusInfomation, @NonNull TextView textPrintCount,
      @NonNull TextView textRtrecordId, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.address = address;
    this.checkbox121 = checkbox121;
    this.customerName = customerName;
    this.routeIcon = routeIcon;
    this.routeName = routeName;
    this.rowDateOrdered = rowDateOrdered;
    this.statusInfomation = statusInfomation;
    this.textPrintCount = textPrintCount;
    this.textRtrecordId = textRtrecordId;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to build the root's layout
   * params.
   */
  @NonNull
  public static CustomerListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; false stops the inflater from attaching, because
    // with true it would return the parent instead of the row that bind needs.
    View root = inflater.inflate(R.layout.customer_list_row, parent, false);
    // Attaching needs a non-null parent; with null, addView fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerListRowBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      // Example: if route_icon is absent, the first three lookups pass, the break leaves missingId
      // as routeIcon, and the error reads "Missing required view with ID: routeIcon", which is the
      // field name rather than route_icon.
      id = R.id.address;
      missingId = "address";
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.checkbox121;
      missingId = "checkbox121";
      CheckBox checkbox121 = rootView.findViewById(id);
      if (checkbox121 == null) {
        break missingId;
      }

      id = R.id.customerName;
      missingId = "customerName";
      TextView customerName = rootView.findViewById(id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.route_icon;
      missingId = "routeIcon";
      ImageView routeIcon = rootView.findViewById(id);
      if (routeIcon == null) {
        break missingId;
      }

      id = R.id.routeName;
      missingId = "routeName";
      TextView routeName = rootView.findViewById(id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.row_date_ordered;
      missingId = "rowDateOrdered";
      TextView rowDateOrdered = rootView.findViewById(id);
      if (rowDateOrdered == null) {
        break missingId;
      }

      id = R.id.status_infomation;
      missingId = "statusInfomation";
      ImageView statusInfomation = rootView.findViewById(id);
      if (statusInfomation == null) {
        break missingId;
      }

      id = R.id.text_printCount;
      missingId = "textPrintCount";
      TextView textPrintCount = rootView.findViewById(id);
      if (textPrintCount == null) {
        break missingId;
      }

      id = R.id.text_rtrecord_id;
      missingId = "textRtrecordId";
      TextView textRtrecordId = rootView.findViewById(id);
      if (textRtrecordId == null) {
        break missingId;
      }

      id = R.id.text_total;
      missingId = "textTotal";
      TextView textTotal = rootView.findViewById(id);
      if (textTotal == null) {
        break missingId;
      }

      return new CustomerListRowBinding((LinearLayout) rootView, address, checkbox121, customerName,
          routeIcon, routeName, rowDateOrdered, statusInfomation, textPrintCount, textRtrecordId,
          textTotal);
    }
    // Reachable only through a break, so missingId holds the name set just before the failed
    // lookup; the label and the local variable can share a name because labels live in their own
    // namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
