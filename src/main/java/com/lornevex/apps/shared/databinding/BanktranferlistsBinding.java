/*
 * Binds a list-row layout with a ConstraintLayout root to ten child views: an ImageView, a
 * LinearLayout and eight TextViews. Each inflate method inflates without attaching, optionally
 * adds the root to the parent, and hands it to bind. bind checks the ten ids in field order and
 * either returns a binding with every field non-null or throws a NullPointerException naming the
 * first missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class BanktranferlistsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * desc and textDescription are separate views with separate ids (desc and text_description), so
   * writing to one does not update the other.
   */
  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView docNo;

  @NonNull
  public final ImageView imageStatus;

  /**
   * This must be a LinearLayout, so in a successful binding it is never the ConstraintLayout
   * returned by getRoot. It is a descendant that carries the root_layout id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textSerialNumber;

  @NonNull
  public final TextView textcustomerfrom;

  @NonNull
  public final TextView textcustomerto;

  private BanktranferlistsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull TextView docNo, @NonNull ImageView imageStatus, @NonNull LinearLayout rootLayout,
      @NonNull TextView textAmount, @NonNull TextView textDate, @NonNull TextView textDescription,
      @NonNull TextView textSerialNumber, @NonNull TextView textcustomerfrom,
      @NonNull TextView textcustomerto) {
    this.rootView = rootView;
    this.desc = desc;
    this.docNo = docNo;
    this.imageStatus = imageStatus;
    this.rootLayout = rootLayout;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textDescription = textDescription;
    this.textSerialNumber = textSerialNumber;
    this.textcustomerfrom = textcustomerfrom;
    this.textcustomerto = textcustomerto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout passed to bind, not rootLayout.
    return rootView;
  }

  @NonNull
  public static BanktranferlistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BanktranferlistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return this layout's root rather than the
    // parent, which is what bind needs. Passing attachToParent as true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.banktranferlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BanktranferlistsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order. For example, with both textDate and textcustomerto missing,
      // the message names textDate because its check comes first.
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        missingId = "desc";
        break missingId;
      }

      id = R.id.docNo;
      TextView docNo = rootView.findViewById(id);
      if (docNo == null) {
        missingId = "docNo";
        break missingId;
      }

      id = R.id.imageStatus;
      // A view with the imageStatus id that is not an ImageView throws ClassCastException at this
      // assignment rather than being reported as missing.
      ImageView imageStatus = rootView.findViewById(id);
      if (imageStatus == null) {
        missingId = "imageStatus";
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        missingId = "rootLayout";
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = rootView.findViewById(id);
      if (textAmount == null) {
        missingId = "textAmount";
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        missingId = "textDate";
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        missingId = "textDescription";
        break missingId;
      }

      id = R.id.text_serial_number;
      TextView textSerialNumber = rootView.findViewById(id);
      if (textSerialNumber == null) {
        missingId = "textSerialNumber";
        break missingId;
      }

      id = R.id.textcustomerfrom;
      TextView textcustomerfrom = rootView.findViewById(id);
      if (textcustomerfrom == null) {
        missingId = "textcustomerfrom";
        break missingId;
      }

      id = R.id.textcustomerto;
      TextView textcustomerto = rootView.findViewById(id);
      if (textcustomerto == null) {
        missingId = "textcustomerto";
        break missingId;
      }

      // The argument order must match the constructor, where eight TextViews sit among the
      // parameters, so misplacing two of them would compile yet swap their fields. The root must
      // be a ConstraintLayout for the cast to succeed.
      return new BanktranferlistsBinding((ConstraintLayout) rootView, desc, docNo, imageStatus,
          rootLayout, textAmount, textDate, textDescription, textSerialNumber, textcustomerfrom,
          textcustomerto);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
