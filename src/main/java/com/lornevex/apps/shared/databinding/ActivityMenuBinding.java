/*
 * Wraps an inflated menu layout so callers reach its child views through typed final fields
 * instead of repeated lookups. A caller either passes a LayoutInflater to inflate, which inflates
 * R.layout.activity_menu and hands the result to bind, or passes an existing view straight to
 * bind. bind looks up each child by resource ID and throws a NullPointerException naming the first
 * required view it cannot find. Only after every lookup succeeds does it build the instance
 * through the private constructor. Four views are optional and may be null; every other field is
 * non-null once an instance exists.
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

import com.lornevex.apps.shared.R;

public final class ActivityMenuBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind fills it by casting its argument to LinearLayout, so the
   * view given to bind must itself be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomVew;

  /**
   * Nullable because bind stores whatever findViewById returns without checking it, so code using
   * this field must test for null; the same holds for btnCustomerPrev, customerNavLayout and
   * menuActivity.
   */
  @Nullable
  public final Button btnCustomerNext;

  @Nullable
  public final Button btnCustomerPrev;

  @NonNull
  public final RelativeLayout commonlay;

  @NonNull
  public final Button completeCustomer;

  @NonNull
  public final TextView customerAddress;

  @NonNull
  public final LinearLayout customerDetailsHolder;

  @NonNull
  public final TextView customerLocation;

  @NonNull
  public final TextView customerName;

  @Nullable
  public final LinearLayout customerNavLayout;

  @NonNull
  public final LinearLayout customerStatusLayout;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final TextView downloadSetiing;

  @NonNull
  public final ImageView imageNewCustIcon;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgCustomerStatus;

  @NonNull
  public final Button leftScrlbtn;

  @Nullable
  public final LinearLayout menuActivity;

  @NonNull
  public final ViewPager menuViewPager;

  @NonNull
  public final Button rightScrlbtn;

  @NonNull
  public final TextView textCustomerBalance;

  @NonNull
  public final TextView textCustomerStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button tripp;

  /**
   * Private so that an instance can only come from bind, which has already checked every non-null
   * argument; the constructor checks nothing and only stores each reference.
   */
  private ActivityMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bottomVew,
      @Nullable Button btnCustomerNext, @Nullable Button btnCustomerPrev,
      @NonNull RelativeLayout commonlay, @NonNull Button completeCustomer,
      @NonNull TextView customerAddress, @NonNull LinearLayout customerDetailsHolder,
      @NonNull TextView customerLocation, @NonNull TextView customerName,
      @Nullable LinearLayout customerNavLayout, @NonNull LinearLayout customerStatusLayout,
      @NonNull LinearLayout dotLayout, @NonNull TextView downloadSetiing,
      @NonNull ImageView imageNewCustIcon, @NonNull ImageView imageView8,
      @NonNull ImageView imgCustomerStatus, @NonNull Button leftScrlbtn,
      @Nullable LinearLayout menuActivity, @NonNull ViewPager menuViewPager,
      @NonNull Button rightScrlbtn, @NonNull TextView textCustomerBalance,
      @NonNull TextView textCustomerStatus, @NonNull Toolbar toolbar, @NonNull Button tripp) {
    this.rootView = rootView;
    this.bottomVew = bottomVew;
    this.btnCustomerNext = btnCustomerNext;
    this.btnCustomerPrev = btnCustomerPrev;
    this.commonlay = commonlay;
    this.completeCustomer = completeCustomer;
    this.customerAddress = customerAddress;
    this.customerDetailsHolder = customerDetailsHolder;
    this.customerLocation = customerLocation;
    this.customerName = customerName;
    this.customerNavLayout = customerNavLayout;
    this.customerStatusLayout = customerStatusLayout;
    this.dotLayout = dotLayout;
    this.downloadSetiing = downloadSetiing;
    this.imageNewCustIcon = imageNewCustIcon;
    this.imageView8 = imageView8;
    this.imgCustomerStatus = imgCustomerStatus;
    this.leftScrlbtn = leftScrlbtn;
    this.menuActivity = menuActivity;
    this.menuViewPager = menuViewPager;
    this.rightScrlbtn = rightScrlbtn;
    this.textCustomerBalance = textCustomerBalance;
    this.textCustomerStatus = textCustomerStatus;
    this.toolbar = toolbar;
    this.tripp = tripp;
  }

  /**
   * Returns the view that was passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent view and the
   * caller must place it.
   */
  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout parameters
    // and returns the layout's own root; attaching is done separately below, so bind always
    // receives that root rather than the parent.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    // Optional views (prev/next buttons, nav layout, menu activity) may be null.
    String missingId;
    // Labeled block: each required lookup first writes its name into missingId and then breaks out
    // on null, so the throw below reports the view being looked up when the block was left.
    // Example: if commonlay is null, missingId already holds "commonlay" and the message ends with
    // that name.
    missingId: {
      missingId = "bottomVew";
      RecyclerView bottomVew = rootView.findViewById(R.id.bottomVew);
      if (bottomVew == null) {
        break missingId;
      }

      // Optional lookup: it leaves missingId untouched and passes its result, possibly null, to
      // the constructor; a later break still reports correctly because each required check sets
      // its own name first.
      Button btnCustomerNext = rootView.findViewById(R.id.btn_customer_next);

      Button btnCustomerPrev = rootView.findViewById(R.id.btn_customer_prev);

      missingId = "commonlay";
      RelativeLayout commonlay = rootView.findViewById(R.id.commonlay);
      if (commonlay == null) {
        break missingId;
      }

      missingId = "completeCustomer";
      Button completeCustomer = rootView.findViewById(R.id.complete_customer);
      if (completeCustomer == null) {
        break missingId;
      }

      missingId = "customerAddress";
      TextView customerAddress = rootView.findViewById(R.id.customer_address);
      if (customerAddress == null) {
        break missingId;
      }

      missingId = "customerDetailsHolder";
      LinearLayout customerDetailsHolder = rootView.findViewById(R.id.customer_details_holder);
      if (customerDetailsHolder == null) {
        break missingId;
      }

      missingId = "customerLocation";
      TextView customerLocation = rootView.findViewById(R.id.customer_location);
      if (customerLocation == null) {
        break missingId;
      }

      missingId = "customerName";
      TextView customerName = rootView.findViewById(R.id.customer_name);
      if (customerName == null) {
        break missingId;
      }

      // This optional lookup sits between required ones. A new required view added anywhere needs
      // both a missingId assignment and a null check, or its absence would be reported under the
      // previous view's name.
      LinearLayout customerNavLayout = rootView.findViewById(R.id.customer_nav_layout);

      missingId = "customerStatusLayout";
      LinearLayout customerStatusLayout = rootView.findViewById(R.id.customer_status_layout);
      if (customerStatusLayout == null) {
        break missingId;
      }

      missingId = "dotLayout";
      LinearLayout dotLayout = rootView.findViewById(R.id.dotLayout);
      if (dotLayout == null) {
        break missingId;
      }

      missingId = "downloadSetiing";
      TextView downloadSetiing = rootView.findViewById(R.id.downloadSetiing);
      if (downloadSetiing == null) {
        break missingId;
      }

      missingId = "imageNewCustIcon";
      ImageView imageNewCustIcon = rootView.findViewById(R.id.image_new_cust_icon);
      if (imageNewCustIcon == null) {
        break missingId;
      }

      missingId = "imageView8";
      ImageView imageView8 = rootView.findViewById(R.id.imageView8);
      if (imageView8 == null) {
        break missingId;
      }

      missingId = "imgCustomerStatus";
      ImageView imgCustomerStatus = rootView.findViewById(R.id.img_customer_status);
      if (imgCustomerStatus == null) {
        break missingId;
      }

      missingId = "leftScrlbtn";
      Button leftScrlbtn = rootView.findViewById(R.id.leftScrlbtn);
      if (leftScrlbtn == null) {
        break missingId;
      }

      LinearLayout menuActivity = rootView.findViewById(R.id.menuActivity);

      missingId = "menuViewPager";
      ViewPager menuViewPager = rootView.findViewById(R.id.menu_viewPager);
      if (menuViewPager == null) {
        break missingId;
      }

      missingId = "rightScrlbtn";
      Button rightScrlbtn = rootView.findViewById(R.id.rightScrlbtn);
      if (rightScrlbtn == null) {
        break missingId;
      }

      missingId = "textCustomerBalance";
      TextView textCustomerBalance = rootView.findViewById(R.id.text_customer_balance);
      if (textCustomerBalance == null) {
        break missingId;
      }

      missingId = "textCustomerStatus";
      TextView textCustomerStatus = rootView.findViewById(R.id.text_customer_status);
      if (textCustomerStatus == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tripp";
      Button tripp = rootView.findViewById(R.id.tripp);
      if (tripp == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast of rootView happens here,
      // after all lookups, so a root of another type fails with ClassCastException rather than
      // with the missing-view message.
      return new ActivityMenuBinding((LinearLayout) rootView, bottomVew, btnCustomerNext,
          btnCustomerPrev, commonlay, completeCustomer, customerAddress, customerDetailsHolder,
          customerLocation, customerName, customerNavLayout, customerStatusLayout, dotLayout,
          downloadSetiing, imageNewCustIcon, imageView8, imgCustomerStatus, leftScrlbtn, menuActivity,
          menuViewPager, rightScrlbtn, textCustomerBalance, textCustomerStatus, toolbar, tripp);
    }
    // Reached only through a break from the block above, so missingId holds the name of a required
    // view that was not found, for example "Missing required view with ID: toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
