/*
 * Provides typed access to six required children of R.layout.activity_pre_invoice_lines: a Button,
 * a FrameLayout, a LinearLayout, a TextView, a RecyclerView and a nested RelativeLayout. inflate
 * inflates the layout without attaching it and may add the root to parent, then calls bind. bind
 * resolves each view by ID, throws a NullPointerException naming the first missing one, and casts
 * the root to RelativeLayout. A successfully built instance holds no null fields.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityPreInvoiceLinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button createSale;

  /**
   * A plain FrameLayout found by R.id.detail_fragment_container; this class only holds the
   * reference and puts nothing into it.
   */
  @NonNull
  public final FrameLayout detailFragmentContainer;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final RecyclerView refillInvoicelineList;

  @NonNull
  public final RelativeLayout relativeLayout8;

  /**
   * Private: only bind calls it, after every argument has been found.
   */
  private ActivityPreInvoiceLinesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button createSale, @NonNull FrameLayout detailFragmentContainer,
      @NonNull LinearLayout mainLayout, @NonNull TextView msgText,
      @NonNull RecyclerView refillInvoicelineList, @NonNull RelativeLayout relativeLayout8) {
    this.rootView = rootView;
    this.createSale = createSale;
    this.detailFragmentContainer = detailFragmentContainer;
    this.mainLayout = mainLayout;
    this.msgText = msgText;
    this.refillInvoicelineList = refillInvoicelineList;
    this.relativeLayout8 = relativeLayout8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreInvoiceLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreInvoiceLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout's own root; attaching is done only
    // by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pre_invoice_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreInvoiceLinesBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    String missingId;
    // Each name is set just before its lookup, so the order of assignments and checks must stay
    // paired. If R.id.msgText were missing while the earlier views exist, the message would end
    // with "msgText".
    missingId: {
      missingId = "createSale";
      Button createSale = rootView.findViewById(R.id.createSale);
      if (createSale == null) {
        break missingId;
      }

      missingId = "detailFragmentContainer";
      FrameLayout detailFragmentContainer = rootView.findViewById(R.id.detail_fragment_container);
      if (detailFragmentContainer == null) {
        break missingId;
      }

      missingId = "mainLayout";
      LinearLayout mainLayout = rootView.findViewById(R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      missingId = "msgText";
      TextView msgText = rootView.findViewById(R.id.msgText);
      if (msgText == null) {
        break missingId;
      }

      missingId = "refillInvoicelineList";
      RecyclerView refillInvoicelineList = rootView.findViewById(R.id.refillInvoicelineList);
      if (refillInvoicelineList == null) {
        break missingId;
      }

      missingId = "relativeLayout8";
      RelativeLayout relativeLayout8 = rootView.findViewById(R.id.relativeLayout8);
      if (relativeLayout8 == null) {
        break missingId;
      }

      // The root cast to RelativeLayout waits until all six lookups have passed.
      return new ActivityPreInvoiceLinesBinding((RelativeLayout) rootView, createSale,
          detailFragmentContainer, mainLayout, msgText, refillInvoicelineList, relativeLayout8);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
