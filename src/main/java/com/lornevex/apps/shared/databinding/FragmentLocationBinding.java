/*
 * Binds the fragment_location layout, rooted at a LinearLayout, to thirteen child views. Ten are
 * TextViews that come in pairs, each name next to one ending in No; the other three are an
 * AppBarLayout, a RecyclerView and a nested LinearLayout. Both inflate overloads end in bind. bind
 * looks every view up in field order and builds the binding only when all thirteen are found;
 * otherwise it throws a NullPointerException naming the first missing field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lornevex.apps.shared.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final once
 * built.
 */
public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cancelNo;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView completeNo;

  /**
   * A Material AppBarLayout found under R.id.mAppBarLayout, an id that keeps the same m prefix as
   * the field.
   */
  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final TextView pending;

  @NonNull
  public final TextView pendingNo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView skipped;

  @NonNull
  public final TextView skippedNo;

  @NonNull
  public final TextView totalCus;

  @NonNull
  public final TextView totalCusNo;

  /**
   * A LinearLayout found under R.id.trip_details_holder inside the root; it is a separate object
   * from rootView, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout tripDetailsHolder;

  /**
   * Ten parameters share the TextView type, so a caller that swaps two of them still compiles but
   * binds the wrong views. bind passes them in declaration order.
   */
  private FragmentLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView cancelNo, @NonNull TextView complete, @NonNull TextView completeNo,
      @NonNull AppBarLayout mAppBarLayout, @NonNull TextView pending, @NonNull TextView pendingNo,
      @NonNull RecyclerView recyclerView, @NonNull TextView skipped, @NonNull TextView skippedNo,
      @NonNull TextView totalCus, @NonNull TextView totalCusNo,
      @NonNull LinearLayout tripDetailsHolder) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelNo = cancelNo;
    this.complete = complete;
    this.completeNo = completeNo;
    this.mAppBarLayout = mAppBarLayout;
    this.pending = pending;
    this.pendingNo = pendingNo;
    this.recyclerView = recyclerView;
    this.skipped = skipped;
    this.skippedNo = skippedNo;
    this.totalCus = totalCus;
    this.totalCusNo = totalCusNo;
    this.tripDetailsHolder = tripDetailsHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes from XML are not
   * applied until it is added to a container.
   */
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; false keeps the inflater from attaching.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it calls parent directly, so a null parent
      // fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      // cancel is checked first, so a root holding none of the ids reports cancel in the
      // exception.
      missingId = "cancel";
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      missingId = "cancelNo";
      id = R.id.cancel_no;
      TextView cancelNo = rootView.findViewById(id);
      if (cancelNo == null) {
        break missingId;
      }

      missingId = "complete";
      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      missingId = "completeNo";
      id = R.id.complete_no;
      TextView completeNo = rootView.findViewById(id);
      if (completeNo == null) {
        break missingId;
      }

      missingId = "mAppBarLayout";
      id = R.id.mAppBarLayout;
      // findViewById is generic, so a view under this id that is not an AppBarLayout raises
      // ClassCastException here rather than the missing-view exception.
      AppBarLayout mAppBarLayout = rootView.findViewById(id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      missingId = "pending";
      id = R.id.pending;
      TextView pending = rootView.findViewById(id);
      if (pending == null) {
        break missingId;
      }

      missingId = "pendingNo";
      id = R.id.pending_no;
      TextView pendingNo = rootView.findViewById(id);
      if (pendingNo == null) {
        break missingId;
      }

      missingId = "recyclerView";
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "skipped";
      id = R.id.skipped;
      TextView skipped = rootView.findViewById(id);
      if (skipped == null) {
        break missingId;
      }

      missingId = "skippedNo";
      id = R.id.skipped_no;
      TextView skippedNo = rootView.findViewById(id);
      if (skippedNo == null) {
        break missingId;
      }

      missingId = "totalCus";
      id = R.id.total_cus;
      TextView totalCus = rootView.findViewById(id);
      if (totalCus == null) {
        break missingId;
      }

      missingId = "totalCusNo";
      id = R.id.total_cus_no;
      TextView totalCusNo = rootView.findViewById(id);
      if (totalCusNo == null) {
        break missingId;
      }

      missingId = "tripDetailsHolder";
      id = R.id.trip_details_holder;
      LinearLayout tripDetailsHolder = rootView.findViewById(id);
      if (tripDetailsHolder == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; a root that is not a LinearLayout then fails
      // this cast with ClassCastException.
      return new FragmentLocationBinding((LinearLayout) rootView, cancel, cancelNo, complete,
          completeNo, mAppBarLayout, pending, pendingNo, recyclerView, skipped, skippedNo, totalCus,
          totalCusNo, tripDetailsHolder);
    }
    // Reached only through a break, so missingId always holds the field name of the lookup that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
