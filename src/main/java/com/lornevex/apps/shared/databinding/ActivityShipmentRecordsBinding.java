/*
 * Wraps the activity_shipment_records layout under a RelativeLayout root. It exposes an
 * AppBarLayout, a Toolbar, a TabLayout, a ViewPager, a RecyclerView, a Button, seven
 * LinearLayouts, three ImageViews and eight TextViews. inflate builds the tree, and bind resolves
 * all twenty-four children by ID in a fixed order. bind throws a NullPointerException naming the
 * first one not found, or passes them all to the private constructor. The holder only stores
 * references; it does no wiring of tabs to the pager, no toolbar setup and no list filling.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lornevex.apps.shared.R;

public final class ActivityShipmentRecordsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Material AppBarLayout from the design library; bind casts the view found under R.id.appbar to
   * this type.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bootomSheet;

  @NonNull
  public final Button btnNewShipment;

  /**
   * A LinearLayout, not a Button, despite sharing the btnNewShipment stem. Click handling on it
   * goes through View APIs.
   */
  @NonNull
  public final LinearLayout btnNewShipment1;

  @NonNull
  public final LinearLayout customerFilter;

  @NonNull
  public final LinearLayout filterDate;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView13;

  /**
   * Filled from R.id.layout, where bind's local variable is named layout. A missing view therefore
   * reports "layout", not "layout_2".
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A platform Toolbar under
   * this ID would fail the cast in bind.
   */
  @NonNull
  public final Toolbar mtoolbar;

  @NonNull
  public final LinearLayout paymentMode;

  @NonNull
  public final RecyclerView recyclerShipmentRecord;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textcustomer;

  @NonNull
  public final TextView textstatus;

  @NonNull
  public final TextView tvAmountDetails;

  @NonNull
  public final TextView tvGrandTotal;

  /**
   * The androidx ViewPager. The TabLayout above is a separate field, and nothing here links the
   * two.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Twenty-five parameters with many of the same type: seven LinearLayouts, eight TextViews and
   * three ImageViews. Order must match the call at the end of bind, or same-typed views would be
   * bound to the wrong fields without a compile error.
   */
  private ActivityShipmentRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout bootomSheet,
      @NonNull Button btnNewShipment, @NonNull LinearLayout btnNewShipment1,
      @NonNull LinearLayout customerFilter, @NonNull LinearLayout filterDate,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull ImageView imageView13, @NonNull LinearLayout layout_2,
      @NonNull LinearLayout linearLayout3, @NonNull Toolbar mtoolbar,
      @NonNull LinearLayout paymentMode, @NonNull RecyclerView recyclerShipmentRecord,
      @NonNull TabLayout tabLayout, @NonNull TextView textDate, @NonNull TextView textView4,
      @NonNull TextView textView6, @NonNull TextView textView9, @NonNull TextView textcustomer,
      @NonNull TextView textstatus, @NonNull TextView tvAmountDetails,
      @NonNull TextView tvGrandTotal, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bootomSheet = bootomSheet;
    this.btnNewShipment = btnNewShipment;
    this.btnNewShipment1 = btnNewShipment1;
    this.customerFilter = customerFilter;
    this.filterDate = filterDate;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView13 = imageView13;
    this.layout_2 = layout_2;
    this.linearLayout3 = linearLayout3;
    this.mtoolbar = mtoolbar;
    this.paymentMode = paymentMode;
    this.recyclerShipmentRecord = recyclerShipmentRecord;
    this.tabLayout = tabLayout;
    this.textDate = textDate;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView9 = textView9;
    this.textcustomer = textcustomer;
    this.textstatus = textstatus;
    this.tvAmountDetails = tvAmountDetails;
    this.tvGrandTotal = tvGrandTotal;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShipmentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShipmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as the layout's own
    // RelativeLayout. When attachToParent is true, the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_shipment_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShipmentRecordsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The first of twenty-four ordered lookups. Each one either casts the found view to the
      // field's type or records the field name and leaves the block, so at most one missing view
      // is reported per call.
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        missingId = "appbar";
        break missingId;
      }

      LinearLayout bootomSheet = (LinearLayout) rootView.findViewById(R.id.bootom_sheet);
      if (bootomSheet == null) {
        missingId = "bootomSheet";
        break missingId;
      }

      Button btnNewShipment = (Button) rootView.findViewById(R.id.btn_new_shipment);
      if (btnNewShipment == null) {
        missingId = "btnNewShipment";
        break missingId;
      }

      // The cast here is to LinearLayout. If the layout changes this view to a Button, the cast
      // fails with ClassCastException instead of reporting a missing ID.
      LinearLayout btnNewShipment1 = (LinearLayout) rootView.findViewById(R.id.btn_new_shipment1);
      if (btnNewShipment1 == null) {
        missingId = "btnNewShipment1";
        break missingId;
      }

      LinearLayout customerFilter = (LinearLayout) rootView.findViewById(R.id.customer_filter);
      if (customerFilter == null) {
        missingId = "customerFilter";
        break missingId;
      }

      LinearLayout filterDate = (LinearLayout) rootView.findViewById(R.id.filter_date);
      if (filterDate == null) {
        missingId = "filterDate";
        break missingId;
      }

      ImageView imageView10 = (ImageView) rootView.findViewById(R.id.imageView10);
      if (imageView10 == null) {
        missingId = "imageView10";
        break missingId;
      }

      ImageView imageView11 = (ImageView) rootView.findViewById(R.id.imageView11);
      if (imageView11 == null) {
        missingId = "imageView11";
        break missingId;
      }

      ImageView imageView13 = (ImageView) rootView.findViewById(R.id.imageView13);
      if (imageView13 == null) {
        missingId = "imageView13";
        break missingId;
      }

      // The resource ID and local name are layout, while the field it fills is layout_2. Only the
      // local name appears in the missing-ID message.
      LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.layout);
      if (layout == null) {
        missingId = "layout";
        break missingId;
      }

      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        missingId = "linearLayout3";
        break missingId;
      }

      // Cast to the appcompat Toolbar class imported above, so the view under R.id.mtoolbar must
      // be that class or a subclass.
      Toolbar mtoolbar = (Toolbar) rootView.findViewById(R.id.mtoolbar);
      if (mtoolbar == null) {
        missingId = "mtoolbar";
        break missingId;
      }

      LinearLayout paymentMode = (LinearLayout) rootView.findViewById(R.id.payment_mode);
      if (paymentMode == null) {
        missingId = "paymentMode";
        break missingId;
      }

      RecyclerView recyclerShipmentRecord = (RecyclerView) rootView.findViewById(R.id.recycler_shipment_record);
      if (recyclerShipmentRecord == null) {
        missingId = "recyclerShipmentRecord";
        break missingId;
      }

      // Material TabLayout, found by R.id.tab_layout and reported as "tabLayout" when missing.
      TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      TextView textDate = (TextView) rootView.findViewById(R.id.text_date);
      if (textDate == null) {
        missingId = "textDate";
        break missingId;
      }

      TextView textView4 = (TextView) rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        missingId = "textView4";
        break missingId;
      }

      TextView textView6 = (TextView) rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        missingId = "textView6";
        break missingId;
      }

      TextView textView9 = (TextView) rootView.findViewById(R.id.textView9);
      if (textView9 == null) {
        missingId = "textView9";
        break missingId;
      }

      TextView textcustomer = (TextView) rootView.findViewById(R.id.textcustomer);
      if (textcustomer == null) {
        missingId = "textcustomer";
        break missingId;
      }

      TextView textstatus = (TextView) rootView.findViewById(R.id.textstatus);
      if (textstatus == null) {
        missingId = "textstatus";
        break missingId;
      }

      // These two resource IDs use mixed case (tv_AmountDetails, tv_GrandTotal). Misses still
      // report the camelCase field names "tvAmountDetails" and "tvGrandTotal".
      TextView tvAmountDetails = (TextView) rootView.findViewById(R.id.tv_AmountDetails);
      if (tvAmountDetails == null) {
        missingId = "tvAmountDetails";
        break missingId;
      }

      TextView tvGrandTotal = (TextView) rootView.findViewById(R.id.tv_GrandTotal);
      if (tvGrandTotal == null) {
        missingId = "tvGrandTotal";
        break missingId;
      }

      ViewPager viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        missingId = "viewpager";
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The root cast throws
      // ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityShipmentRecordsBinding((RelativeLayout) rootView, appbar, bootomSheet,
          btnNewShipment, btnNewShipment1, customerFilter, filterDate, imageView10, imageView11,
          imageView13, layout, linearLayout3, mtoolbar, paymentMode, recyclerShipmentRecord,
          tabLayout, textDate, textView4, textView6, textView9, textcustomer, textstatus,
          tvAmountDetails, tvGrandTotal, viewpager);
    }
    // Example: if appbar and bootom_sheet are found but btn_new_shipment is missing, missingId is
    // "btnNewShipment". The message reads "Missing required view with ID: btnNewShipment", and the
    // twenty-one later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
