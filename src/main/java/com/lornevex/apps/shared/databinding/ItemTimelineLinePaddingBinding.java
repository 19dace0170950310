/*
 * Holds typed references to the views of an inflated item_timeline_line_padding layout: three
 * AppCompatTextView children and a TimelineView marker. Both inflate overloads produce the view
 * tree and hand it to bind, which resolves each child by ID and throws naming the first absent
 * one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.github.vipulasri.timelineview.TimelineView;
import com.lornevex.apps.shared.R;

public final class ItemTimelineLinePaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same text_cust_loc ID as ItemTimelineBinding but is typed AppCompatTextView here, so
   * this layout must hold a view of that class under the ID or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textCustLoc;

  @NonNull
  public final AppCompatTextView textCustName;

  @NonNull
  public final AppCompatTextView textTimelineDate;

  @NonNull
  public final TimelineView timeMarker;

  private ItemTimelineLinePaddingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textCustLoc, @NonNull AppCompatTextView textCustName,
      @NonNull AppCompatTextView textTimelineDate, @NonNull TimelineView timeMarker) {
    this.rootView = rootView;
    this.textCustLoc = textCustLoc;
    this.textCustName = textCustName;
    this.textTimelineDate = textTimelineDate;
    this.timeMarker = timeMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineLinePaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineLinePaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new layout, which bind needs; attaching
    // happens only via addView below.
    View root = inflater.inflate(R.layout.item_timeline_line_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineLinePaddingBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String id;
    missingId: {
      AppCompatTextView textCustLoc = rootView.findViewById(R.id.text_cust_loc);
      if (textCustLoc == null) {
        id = "textCustLoc";
        break missingId;
      }

      AppCompatTextView textCustName = rootView.findViewById(R.id.text_cust_name);
      if (textCustName == null) {
        id = "textCustName";
        break missingId;
      }

      AppCompatTextView textTimelineDate = rootView.findViewById(R.id.text_timeline_date);
      if (textTimelineDate == null) {
        id = "textTimelineDate";
        break missingId;
      }

      // Checked last, so it is reported only when the three text views are all present.
      TimelineView timeMarker = rootView.findViewById(R.id.time_marker);
      if (timeMarker == null) {
        id = "timeMarker";
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemTimelineLinePaddingBinding((LinearLayout) rootView, textCustLoc, textCustName,
          textTimelineDate, timeMarker);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
