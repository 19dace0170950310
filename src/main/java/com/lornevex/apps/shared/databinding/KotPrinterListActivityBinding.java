/*
 * Wraps the views of the kot_printer_list_activity layout so callers can reach them as typed
 * fields instead of repeated id lookups. Either inflate overload builds the tree from that layout
 * and hands its root to bind. bind finds a RelativeLayout, a RecyclerView and a TextView by id and
 * keeps them, together with the root, in final fields. Callers can also call bind directly on a
 * tree they already inflated, then use the fields and getRoot.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class KotPrinterListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * activity_document
   */
  @NonNull
  public final RelativeLayout activityDocument;

  /**
   * recycler_kot_print_list
   */
  @NonNull
  public final RecyclerView recyclerKotPrintList;

  /**
   * text_no_record
   */
  @NonNull
  public final TextView textNoRecord;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * all four fields are therefore non-null for the life of the binding.
   */
  private KotPrinterListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDocument, @NonNull RecyclerView recyclerKotPrintList,
      @NonNull TextView textNoRecord) {
    this.rootView = rootView;
    this.activityDocument = activityDocument;
    this.recyclerKotPrintList = recyclerKotPrintList;
    this.textNoRecord = textNoRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KotPrinterListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout parameters from a container and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KotPrinterListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here;
    // attaching happens below through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.kot_printer_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KotPrinterListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // The views are checked in field order, so if both activity_document and text_no_record are
      // absent the message names activityDocument only.
      missingId = "activityDocument";
      RelativeLayout activityDocument = (RelativeLayout) rootView.findViewById(R.id.activity_document);
      if (activityDocument == null) {
        break missingId;
      }

      missingId = "recyclerKotPrintList";
      RecyclerView recyclerKotPrintList = (RecyclerView) rootView.findViewById(R.id.recycler_kot_print_list);
      if (recyclerKotPrintList == null) {
        break missingId;
      }

      missingId = "textNoRecord";
      TextView textNoRecord = (TextView) rootView.findViewById(R.id.text_no_record);
      if (textNoRecord == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so binding a tree whose root is another type throws
      // ClassCastException even when all three children were found.
      return new KotPrinterListActivityBinding((RelativeLayout) rootView, activityDocument,
          recyclerKotPrintList, textNoRecord);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
