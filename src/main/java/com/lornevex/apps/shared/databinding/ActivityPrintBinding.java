/*
 * Binds the activity_print layout to typed fields, including a nested binding for an included
 * sub-layout. The inflate overloads inflate the layout and delegate to bind. bind finds each
 * required child of the root, builds the nested binding from the include view, and either returns
 * one holder with all references or throws naming the first absent view. The root must be a
 * RelativeLayout for the final cast to succeed.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityPrintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNewSales;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnReprint;

  @NonNull
  public final LinearLayout btns;

  /**
   * This is a nested binding object rather than a View; bind builds it from the view with ID
   * include.
   */
  @NonNull
  public final ContentPrintBinding include;

  @NonNull
  public final Button kotReprentAll;

  @NonNull
  public final RelativeLayout relativePrnt;

  @NonNull
  public final TextView tvUnableToFormat;

  /**
   * Argument order here must match the call at the end of bind. Several parameters share the type
   * Button, so a swapped pair would still compile but wire the wrong buttons.
   */
  private ActivityPrintBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNewSales,
      @NonNull Button btnNext, @NonNull Button btnPrevious, @NonNull Button btnReprint,
      @NonNull LinearLayout btns, @NonNull ContentPrintBinding include,
      @NonNull Button kotReprentAll, @NonNull RelativeLayout relativePrnt,
      @NonNull TextView tvUnableToFormat) {
    this.rootView = rootView;
    this.btnNewSales = btnNewSales;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnReprint = btnReprint;
    this.btns = btns;
    this.include = include;
    this.kotReprentAll = kotReprentAll;
    this.relativePrnt = relativePrnt;
    this.tvUnableToFormat = tvUnableToFormat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which is what bind needs; any
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_print, parent, false);
    // Passing true with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // Every failed lookup breaks out of this labelled block to the single throw after it, skipping
    // the return inside.
    missingId: {
      missingId = "btnNewSales";
      Button btnNewSales = (Button) rootView.findViewById(R.id.btn_new_sales);
      if (btnNewSales == null) {
        break missingId;
      }

      missingId = "btnNext";
      Button btnNext = (Button) rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "btnPrevious";
      Button btnPrevious = (Button) rootView.findViewById(R.id.btn_previous);
      if (btnPrevious == null) {
        break missingId;
      }

      missingId = "btnReprint";
      Button btnReprint = (Button) rootView.findViewById(R.id.btn_reprint);
      if (btnReprint == null) {
        break missingId;
      }

      missingId = "btns";
      LinearLayout btns = (LinearLayout) rootView.findViewById(R.id.btns);
      if (btns == null) {
        break missingId;
      }

      missingId = "include";
      View include = rootView.findViewById(R.id.include);
      if (include == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include view is found, so its own lookups run
      // before the checks for kotReprentAll, relativePrnt and tvUnableToFormat.
      ContentPrintBinding binding_include = ContentPrintBinding.bind(include);

      missingId = "kotReprentAll";
      Button kotReprentAll = (Button) rootView.findViewById(R.id.kotReprentAll);
      if (kotReprentAll == null) {
        break missingId;
      }

      missingId = "relativePrnt";
      RelativeLayout relativePrnt = (RelativeLayout) rootView.findViewById(R.id.relativePrnt);
      if (relativePrnt == null) {
        break missingId;
      }

      missingId = "tvUnableToFormat";
      TextView tvUnableToFormat = (TextView) rootView.findViewById(R.id.tv_UnableToFormat);
      if (tvUnableToFormat == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the bound root to be a
      // RelativeLayout.
      return new ActivityPrintBinding((RelativeLayout) rootView, btnNewSales, btnNext, btnPrevious,
          btnReprint, btns, binding_include, kotReprentAll, relativePrnt, tvUnableToFormat);
    }
    // For example, if btn_reprint is absent and every earlier view is present, the message ends in
    // btnReprint. When several views are missing, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
