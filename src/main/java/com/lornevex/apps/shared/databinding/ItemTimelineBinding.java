/*
 * Binds an inflated item_timeline layout to typed references for a card, five text views and a
 * TimelineView marker from the timelineview library. Inflation goes through the inflate overloads
 * into bind, which can also wrap a root view inflated elsewhere. bind resolves the seven children
 * in a fixed order and throws on the first missing one, so a returned instance never holds a null
 * field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.vipulasri.timelineview.TimelineView;
import com.lornevex.apps.shared.R;

public final class ItemTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView rootcard;

  @NonNull
  public final TextView textCreditBal;

  @NonNull
  public final TextView textCustLoc;

  /**
   * Typed as AppCompatTextView while textCreditBal and textCustLoc are plain TextView; the
   * assignment from findViewById casts, so a view of another class under text_cust_name throws
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView textCustName;

  @NonNull
  public final AppCompatTextView textStarttime;

  @NonNull
  public final AppCompatTextView textTimelineEndtime;

  @NonNull
  public final TimelineView timeMarker;

  private ItemTimelineBinding(@NonNull LinearLayout rootView, @NonNull CardView rootcard,
      @NonNull TextView textCreditBal, @NonNull TextView textCustLoc,
      @NonNull AppCompatTextView textCustName, @NonNull AppCompatTextView textStarttime,
      @NonNull AppCompatTextView textTimelineEndtime, @NonNull TimelineView timeMarker) {
    this.rootView = rootView;
    this.rootcard = rootcard;
    this.textCreditBal = textCreditBal;
    this.textCustLoc = textCustLoc;
    this.textCustName = textCustName;
    this.textStarttime = textStarttime;
    this.textTimelineEndtime = textTimelineEndtime;
    this.timeMarker = timeMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes have no container to build layout
    // parameters from; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new layout rather than the parent; attaching,
    // if requested, is a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String id;
    missingId: {
      // Each lookup is followed by a null check that records the field name and breaks out of the
      // block, skipping the constructor call.
      CardView rootcard = rootView.findViewById(R.id.rootcard);
      if (rootcard == null) {
        id = "rootcard";
        break missingId;
      }

      TextView textCreditBal = rootView.findViewById(R.id.text_credit_bal);
      if (textCreditBal == null) {
        id = "textCreditBal";
        break missingId;
      }

      TextView textCustLoc = rootView.findViewById(R.id.text_cust_loc);
      if (textCustLoc == null) {
        id = "textCustLoc";
        break missingId;
      }

      AppCompatTextView textCustName = rootView.findViewById(R.id.text_cust_name);
      if (textCustName == null) {
        id = "textCustName";
        break missingId;
      }

      AppCompatTextView textStarttime = rootView.findViewById(R.id.text_starttime);
      if (textStarttime == null) {
        id = "textStarttime";
        break missingId;
      }

      AppCompatTextView textTimelineEndtime = rootView.findViewById(R.id.text_timeline_endtime);
      if (textTimelineEndtime == null) {
        id = "textTimelineEndtime";
        break missingId;
      }

      TimelineView timeMarker = rootView.findViewById(R.id.time_marker);
      if (timeMarker == null) {
        id = "timeMarker";
        break missingId;
      }

      return new ItemTimelineBinding((LinearLayout) rootView, rootcard, textCreditBal, textCustLoc,
          textCustName, textStarttime, textTimelineEndtime, timeMarker);
    }
    // Reached only by a break, so id is set; a layout missing time_marker but holding every other
    // view gives "Missing required view with ID: timeMarker".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
