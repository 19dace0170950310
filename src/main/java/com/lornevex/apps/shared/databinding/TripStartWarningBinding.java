/*
 * Binds the trip_start_warning layout: a LinearLayout root with three EditTexts (date,
 * openingBalance, startTime), two TextViews and two nested LinearLayouts. Both inflate forms lead
 * to bind, which finds each child by ID in field order and throws on the first one missing, so a
 * returned binding has all seven fields set. Reading or checking what is typed into the EditTexts
 * is left to the caller.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class TripStartWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the layout puts a widget other than an EditText at R.id.date, the assignment in bind throws
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final EditText date;

  @NonNull
  public final LinearLayout dateAndTimeLayout;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final EditText openingBalance;

  @NonNull
  public final TextView openingBalanceTitle;

  @NonNull
  public final TextView selectADateAndTime;

  @NonNull
  public final EditText startTime;

  /**
   * bind, the only caller, passes the three EditTexts in field order (date, openingBalance,
   * startTime). Swapping same-typed arguments would compile silently.
   */
  private TripStartWarningBinding(@NonNull LinearLayout rootView, @NonNull EditText date,
      @NonNull LinearLayout dateAndTimeLayout, @NonNull LinearLayout linear1,
      @NonNull EditText openingBalance, @NonNull TextView openingBalanceTitle,
      @NonNull TextView selectADateAndTime, @NonNull EditText startTime) {
    this.rootView = rootView;
    this.date = date;
    this.dateAndTimeLayout = dateAndTimeLayout;
    this.linear1 = linear1;
    this.openingBalance = openingBalance;
    this.openingBalanceTitle = openingBalanceTitle;
    this.selectADateAndTime = selectADateAndTime;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripStartWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes produce no layout params until
    // the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripStartWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null, because the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.trip_start_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripStartWarningBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // A missing child breaks out of this block. Because of that, the constructor call inside runs
    // only when all seven lookups succeed.
    missingId: {
      id = R.id.date;
      EditText date = rootView.findViewById(id);
      if (date == null) {
        missingId = "date";
        break missingId;
      }

      // The resource is date_and_time_layout, but a failure reports the field name
      // "dateAndTimeLayout".
      id = R.id.date_and_time_layout;
      LinearLayout dateAndTimeLayout = rootView.findViewById(id);
      if (dateAndTimeLayout == null) {
        missingId = "dateAndTimeLayout";
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        missingId = "linear1";
        break missingId;
      }

      id = R.id.openingBalance;
      EditText openingBalance = rootView.findViewById(id);
      if (openingBalance == null) {
        missingId = "openingBalance";
        break missingId;
      }

      id = R.id.openingBalanceTitle;
      TextView openingBalanceTitle = rootView.findViewById(id);
      if (openingBalanceTitle == null) {
        missingId = "openingBalanceTitle";
        break missingId;
      }

      id = R.id.select_a_date_and_time;
      TextView selectADateAndTime = rootView.findViewById(id);
      if (selectADateAndTime == null) {
        missingId = "selectADateAndTime";
        break missingId;
      }

      id = R.id.start_time;
      EditText startTime = rootView.findViewById(id);
      if (startTime == null) {
        missingId = "startTime";
        break missingId;
      }

      // The cast to LinearLayout comes last, so a wrongly typed root is reported only after every
      // child has been found.
      return new TripStartWarningBinding((LinearLayout) rootView, date, dateAndTimeLayout, linear1,
          openingBalance, openingBalanceTitle, selectADateAndTime, startTime);
    }
    // missingId always holds the first missing field at this point. For example, it is "startTime"
    // when only start_time is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
