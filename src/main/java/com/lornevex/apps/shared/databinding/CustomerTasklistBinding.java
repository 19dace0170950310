/*
 * Holds typed references to the views of the customer_tasklist resource, whose root is a
 * LinearLayout. The inflate methods build the layout and hand the root to bind, and bind can also
 * be used on a view inflated elsewhere. bind looks up fifteen children in a fixed order and builds
 * the binding only if all of them exist. On the first absent view it throws a NullPointerException
 * naming that view's field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CustomerTasklistBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field comes from one lookup in bind: bootomSheet from R.id.bootom_sheet, btnCancel
   * from R.id.btn_cancel, and so on. All are final and never null once the binding is built.
   */
  @NonNull
  public final RelativeLayout bootomSheet;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNewTask;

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

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout paymentMode;

  /**
   * recycler is looked up as a RecyclerView, so the layout must declare that class, or a subclass,
   * under R.id.recycler.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textcustomer;

  @NonNull
  public final TextView textstatus;

  /**
   * Private; only bind creates instances, after checking each lookup for null.
   */
  private CustomerTasklistBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bootomSheet, @NonNull Button btnCancel, @NonNull Button btnNewTask,
      @NonNull LinearLayout customerFilter, @NonNull LinearLayout filterDate,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull ImageView imageView13, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout paymentMode, @NonNull RecyclerView recycler,
      @NonNull LinearLayout summaryLayout, @NonNull TextView textDate,
      @NonNull TextView textcustomer, @NonNull TextView textstatus) {
    this.rootView = rootView;
    this.bootomSheet = bootomSheet;
    this.btnCancel = btnCancel;
    this.btnNewTask = btnNewTask;
    this.customerFilter = customerFilter;
    this.filterDate = filterDate;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView13 = imageView13;
    this.linearLayout3 = linearLayout3;
    this.paymentMode = paymentMode;
    this.recycler = recycler;
    this.summaryLayout = summaryLayout;
    this.textDate = textDate;
    this.textcustomer = textcustomer;
    this.textstatus = textstatus;
  }

  /**
   * Narrows the return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout attributes therefore get no
   * parameters until a container adds it.
   */
  @NonNull
  public static CustomerTasklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation, since attachToRoot is
   * always false here. The root is added to the parent afterwards only when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static CustomerTasklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_tasklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all fifteen ids. The root must also be a LinearLayout,
   * or the final cast throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static CustomerTasklistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    // Holds the field name of the lookup in progress. If R.id.filter_date is absent, for example,
    // the first four lookups pass and the message ends in filterDate.
    String missingId;
    // Every break jumps past the return straight to the throw, and the block can only be left
    // normally through that return.
    missingId: {
      id = R.id.bootom_sheet;
      missingId = "bootomSheet";
      RelativeLayout bootomSheet = rootView.findViewById(id);
      if (bootomSheet == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_new_task;
      missingId = "btnNewTask";
      Button btnNewTask = rootView.findViewById(id);
      if (btnNewTask == null) {
        break missingId;
      }

      id = R.id.customer_filter;
      missingId = "customerFilter";
      LinearLayout customerFilter = rootView.findViewById(id);
      if (customerFilter == null) {
        break missingId;
      }

      id = R.id.filter_date;
      missingId = "filterDate";
      LinearLayout filterDate = rootView.findViewById(id);
      if (filterDate == null) {
        break missingId;
      }

      id = R.id.imageView10;
      missingId = "imageView10";
      ImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      missingId = "imageView11";
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      missingId = "imageView13";
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      missingId = "linearLayout3";
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.payment_mode;
      missingId = "paymentMode";
      LinearLayout paymentMode = rootView.findViewById(id);
      if (paymentMode == null) {
        break missingId;
      }

      id = R.id.recycler;
      missingId = "recycler";
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      missingId = "summaryLayout";
      LinearLayout summaryLayout = rootView.findViewById(id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.text_date;
      missingId = "textDate";
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textcustomer;
      missingId = "textcustomer";
      TextView textcustomer = rootView.findViewById(id);
      if (textcustomer == null) {
        break missingId;
      }

      id = R.id.textstatus;
      missingId = "textstatus";
      TextView textstatus = rootView.findViewById(id);
      if (textstatus == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups were non-null; the arguments follow the
      // constructor's parameter order.
      return new CustomerTasklistBinding((LinearLayout) rootView, bootomSheet, btnCancel,
          btnNewTask, customerFilter, filterDate, imageView10, imageView11, imageView13,
          linearLayout3, paymentMode, recycler, summaryLayout, textDate, textcustomer, textstatus);
    }
    // Only the field name appears in the message, e.g. "Missing required view with ID:
    // textstatus".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
