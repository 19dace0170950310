/*
 * Holds typed references to the views of the customer_summary_layout resource, whose root is a
 * CardView. Both inflate methods build the layout and pass its root to bind, and bind can also be
 * called directly on a view that is already inflated. bind looks up twenty-two children by R.id in
 * a fixed order and constructs the binding only when every lookup succeeds. The first lookup that
 * returns null ends the search with a NullPointerException. Once a binding exists, every field is
 * final and non-null, so callers can read any of them without checks for as long as they keep the
 * binding.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class CustomerSummaryLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is assigned once from the lookup of its matching id in bind: balance from
   * R.id.balance, balanceLayout from R.id.balance_layout, and so on. Because bind throws before
   * construction if any lookup is null, none of these fields can hold null.
   */
  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final LinearLayout collectionLayout;

  @NonNull
  public final TextView customerAddress;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final LinearLayout customerRefundLayout;

  @NonNull
  public final LinearLayout customerStockLayout;

  @NonNull
  public final TextView flatDiscount;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ProgressBar noteFetchProgress;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final LinearLayout salesLayout;

  @NonNull
  public final TextView salesReturn;

  @NonNull
  public final LinearLayout salesReturnLayout;

  @NonNull
  public final ImageView stockStatus;

  @NonNull
  public final TextView taxId;

  @NonNull
  public final TextView totalCollection;

  @NonNull
  public final TextView totalNotes;

  @NonNull
  public final TextView totalRefund;

  @NonNull
  public final TextView totalSales;

  /**
   * view1 and view2 are typed only as View, so their lookups accept whatever widget class the
   * layout declares for those ids.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private so that instances come only from bind, which has already rejected null lookups; the
   * constructor itself checks nothing and only stores the references.
   */
  private CustomerSummaryLayoutBinding(@NonNull CardView rootView, @NonNull TextView balance,
      @NonNull LinearLayout balanceLayout, @NonNull LinearLayout collectionLayout,
      @NonNull TextView customerAddress, @NonNull TextView customerName,
      @NonNull LinearLayout customerRefundLayout, @NonNull LinearLayout customerStockLayout,
      @NonNull TextView flatDiscount, @NonNull LinearLayout infoLayout,
      @NonNull ProgressBar noteFetchProgress, @NonNull LinearLayout notesLayout,
      @NonNull LinearLayout salesLayout, @NonNull TextView salesReturn,
      @NonNull LinearLayout salesReturnLayout, @NonNull ImageView stockStatus,
      @NonNull TextView taxId, @NonNull TextView totalCollection, @NonNull TextView totalNotes,
      @NonNull TextView totalRefund, @NonNull TextView totalSales, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceLayout = balanceLayout;
    this.collectionLayout = collectionLayout;
    this.customerAddress = customerAddress;
    this.customerName = customerName;
    this.customerRefundLayout = customerRefundLayout;
    this.customerStockLayout = customerStockLayout;
    this.flatDiscount = flatDiscount;
    this.infoLayout = infoLayout;
    this.noteFetchProgress = noteFetchProgress;
    this.notesLayout = notesLayout;
    this.salesLayout = salesLayout;
    this.salesReturn = salesReturn;
    this.salesReturnLayout = salesReturnLayout;
    this.stockStatus = stockStatus;
    this.taxId = taxId;
    this.totalCollection = totalCollection;
    this.totalNotes = totalNotes;
    this.totalRefund = totalRefund;
    this.totalSales = totalSales;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters for the root. The
   * root's layout attributes are therefore not applied until some later addView supplies
   * parameters.
   */
  @NonNull
  public static CustomerSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent but always with attachToRoot false, so the root gets layout
   * parameters of the parent's type without being added to it. Adding happens afterwards, and only
   * when attachToParent is true. A true flag therefore needs a non-null parent, because addView is
   * called on parent directly.
   */
  @NonNull
  public static CustomerSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root the same way whether or not it was attached.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all twenty-two ids; findViewById checks the view itself and
   * then its descendants. The view must also be a CardView. Otherwise the final cast throws
   * ClassCastException, and that happens only after every lookup has passed.
   */
  @NonNull
  public static CustomerSummaryLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    // missingId is reassigned before each lookup, so at the throw it still names the view that was
    // not found. For example, if R.id.collection_layout is absent, the balance and balanceLayout
    // lookups pass and the message ends in collectionLayout.
    String missingId;
    // The labelled block gives every failed lookup one shared exit: a break skips the return and
    // lands on the throw. The block can only be left normally through its return statement.
    missingId: {
      id = R.id.balance;
      missingId = "balance";
      TextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      missingId = "balanceLayout";
      LinearLayout balanceLayout = rootView.findViewById(id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.collection_layout;
      missingId = "collectionLayout";
      LinearLayout collectionLayout = rootView.findViewById(id);
      if (collectionLayout == null) {
        break missingId;
      }

      id = R.id.customer_address;
      missingId = "customerAddress";
      TextView customerAddress = rootView.findViewById(id);
      if (customerAddress == null) {
        break missingId;
      }

      id = R.id.customer_name;
      missingId = "customerName";
      TextView customerName = rootView.findViewById(id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customer_refund_layout;
      missingId = "customerRefundLayout";
      LinearLayout customerRefundLayout = rootView.findViewById(id);
      if (customerRefundLayout == null) {
        break missingId;
      }

      id = R.id.customer_stock_layout;
      missingId = "customerStockLayout";
      LinearLayout customerStockLayout = rootView.findViewById(id);
      if (customerStockLayout == null) {
        break missingId;
      }

      id = R.id.flat_discount;
      missingId = "flatDiscount";
      TextView flatDiscount = rootView.findViewById(id);
      if (flatDiscount == null) {
        break missingId;
      }

      id = R.id.info_layout;
      missingId = "infoLayout";
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.note_fetch_progress;
      missingId = "noteFetchProgress";
      ProgressBar noteFetchProgress = rootView.findViewById(id);
      if (noteFetchProgress == null) {
        break missingId;
      }

      id = R.id.notes_layout;
      missingId = "notesLayout";
      LinearLayout notesLayout = rootView.findViewById(id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.sales_layout;
      missingId = "salesLayout";
      LinearLayout salesLayout = rootView.findViewById(id);
      if (salesLayout == null) {
        break missingId;
      }

      id = R.id.sales_return;
      missingId = "salesReturn";
      TextView salesReturn = rootView.findViewById(id);
      if (salesReturn == null) {
        break missingId;
      }

      id = R.id.sales_return_layout;
      missingId = "salesReturnLayout";
      LinearLayout salesReturnLayout = rootView.findViewById(id);
      if (salesReturnLayout == null) {
        break missingId;
      }

      id = R.id.stock_status;
      missingId = "stockStatus";
      ImageView stockStatus = rootView.findViewById(id);
      if (stockStatus == null) {
        break missingId;
      }

      id = R.id.tax_id;
      missingId = "taxId";
      TextView taxId = rootView.findViewById(id);
      if (taxId == null) {
        break missingId;
      }

      id = R.id.total_collection;
      missingId = "totalCollection";
      TextView totalCollection = rootView.findViewById(id);
      if (totalCollection == null) {
        break missingId;
      }

      id = R.id.total_notes;
      missingId = "totalNotes";
      TextView totalNotes = rootView.findViewById(id);
      if (totalNotes == null) {
        break missingId;
      }

      id = R.id.total_refund;
      missingId = "totalRefund";
      TextView totalRefund = rootView.findViewById(id);
      if (totalRefund == null) {
        break missingId;
      }

      id = R.id.total_sales;
      missingId = "totalSales";
      TextView totalSales = rootView.findViewById(id);
      if (totalSales == null) {
        break missingId;
      }

      id = R.id.view1;
      missingId = "view1";
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      missingId = "view2";
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the arguments follow the
      // constructor's parameter order exactly.
      return new CustomerSummaryLayoutBinding((CardView) rootView, balance, balanceLayout,
          collectionLayout, customerAddress, customerName, customerRefundLayout,
          customerStockLayout, flatDiscount, infoLayout, noteFetchProgress, notesLayout,
          salesLayout, salesReturn, salesReturnLayout, stockStatus, taxId, totalCollection,
          totalNotes, totalRefund, totalSales, view1, view2);
    }
    // The message carries the field name, not the numeric id; a missing R.id.total_notes, for
    // instance, yields "Missing required view with ID: totalNotes".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
