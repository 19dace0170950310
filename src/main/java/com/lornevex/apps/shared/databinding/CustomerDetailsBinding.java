/*
 * Gives typed access to seven views inside the customer_details layout, plus its outer
 * LinearLayout. The inflate overloads build that layout and hand its root to bind. bind locates
 * each view by ID, checks that it is present, and only then constructs the instance. An instance
 * holds nothing beyond these final references, and a failed lookup yields a NullPointerException
 * naming the missing field instead of an instance.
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

public final class CustomerDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewcustomer;

  /**
   * Found under R.id.root_layout. findViewById also matches rootView itself if it carries that ID,
   * so this may or may not be the same object as getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView routeIcon;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextView textCustLoc;

  @NonNull
  public final TextView textCustName;

  @NonNull
  public final TextView textCustPho;

  /**
   * Called only by bind once all seven lookups have succeeded.
   */
  private CustomerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewcustomer, @NonNull LinearLayout rootLayout,
      @NonNull ImageView routeIcon, @NonNull TextView routeName, @NonNull TextView textCustLoc,
      @NonNull TextView textCustName, @NonNull TextView textCustPho) {
    this.rootView = rootView;
    this.imageViewcustomer = imageViewcustomer;
    this.rootLayout = rootLayout;
    this.routeIcon = routeIcon;
    this.routeName = routeName;
    this.textCustLoc = textCustLoc;
    this.textCustName = textCustName;
    this.textCustPho = textCustPho;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that inflate returns the layout root rather than the
    // parent. Attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.customer_details, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at the return throws ClassCastException.
   */
  @NonNull
  public static CustomerDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.imageViewcustomer;
      ImageView imageViewcustomer = rootView.findViewById(id);
      if (imageViewcustomer == null) {
        missingId = "imageViewcustomer";
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        missingId = "rootLayout";
        break missingId;
      }

      id = R.id.route_icon;
      ImageView routeIcon = rootView.findViewById(id);
      if (routeIcon == null) {
        missingId = "routeIcon";
        break missingId;
      }

      id = R.id.routeName;
      TextView routeName = rootView.findViewById(id);
      if (routeName == null) {
        missingId = "routeName";
        break missingId;
      }

      id = R.id.text_cust_loc;
      TextView textCustLoc = rootView.findViewById(id);
      if (textCustLoc == null) {
        missingId = "textCustLoc";
        break missingId;
      }

      // The ID keeps its capital N, but any error message shows the field name textCustName, not
      // the ID.
      id = R.id.text_cust_Name;
      TextView textCustName = rootView.findViewById(id);
      if (textCustName == null) {
        missingId = "textCustName";
        break missingId;
      }

      id = R.id.text_cust_pho;
      TextView textCustPho = rootView.findViewById(id);
      if (textCustPho == null) {
        missingId = "textCustPho";
        break missingId;
      }

      // Reached only after every lookup above succeeded.
      return new CustomerDetailsBinding((LinearLayout) rootView, imageViewcustomer, rootLayout,
          routeIcon, routeName, textCustLoc, textCustName, textCustPho);
    }
    // For example, if route_icon is missing, the message is "Missing required view with ID:
    // routeIcon". The later lookups are not attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
