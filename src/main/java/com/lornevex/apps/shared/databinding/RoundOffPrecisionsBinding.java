/*
 * Binds the views of the round_off_precisions layout to typed final fields, so callers reach the
 * round-off checkbox, the rounding-mode and scale radio groups and buttons, the OK and cancel
 * buttons and the container layouts without calling findViewById themselves. Both inflate
 * overloads end in bind. bind looks up every required id under the given root, then either builds
 * the instance or throws naming the first id it could not find. The root must be a ScrollView,
 * because bind casts it to one, and getRoot hands back that same ScrollView to whoever shows it.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class RoundOffPrecisionsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private because callers reach it through getRoot, which
   * returns it with its concrete ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btncancel;

  @NonNull
  public final CheckBox enableRoundoff;

  @NonNull
  public final LinearLayout enablelay;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final LinearLayout layoutinch;

  @NonNull
  public final LinearLayout priorityadd;

  @NonNull
  public final RadioButton radioCeiling;

  @NonNull
  public final RadioButton radioFloor;

  @NonNull
  public final RadioButton radioHalfup;

  @NonNull
  public final RadioButton radioScale0;

  @NonNull
  public final RadioButton radioScale1;

  @NonNull
  public final RadioButton radioScale2;

  /**
   * Bound alongside the individual radio buttons, so callers can read the checked state from
   * either the group or a button. Which buttons belong to which group is set by the layout, not
   * here.
   */
  @NonNull
  public final RadioGroup radiogRoundingMode;

  @NonNull
  public final RadioGroup radiogScale;

  @NonNull
  public final LinearLayout titlelay;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private RoundOffPrecisionsBinding(@NonNull ScrollView rootView, @NonNull Button btnOk,
      @NonNull Button btncancel, @NonNull CheckBox enableRoundoff, @NonNull LinearLayout enablelay,
      @NonNull LinearLayout group, @NonNull LinearLayout layoutinch,
      @NonNull LinearLayout priorityadd, @NonNull RadioButton radioCeiling,
      @NonNull RadioButton radioFloor, @NonNull RadioButton radioHalfup,
      @NonNull RadioButton radioScale0, @NonNull RadioButton radioScale1,
      @NonNull RadioButton radioScale2, @NonNull RadioGroup radiogRoundingMode,
      @NonNull RadioGroup radiogScale, @NonNull LinearLayout titlelay) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btncancel = btncancel;
    this.enableRoundoff = enableRoundoff;
    this.enablelay = enablelay;
    this.group = group;
    this.layoutinch = layoutinch;
    this.priorityadd = priorityadd;
    this.radioCeiling = radioCeiling;
    this.radioFloor = radioFloor;
    this.radioHalfup = radioHalfup;
    this.radioScale0 = radioScale0;
    this.radioScale1 = radioScale1;
    this.radioScale2 = radioScale2;
    this.radiogRoundingMode = radiogRoundingMode;
    this.radiogScale = radiogScale;
    this.titlelay = titlelay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundOffPrecisionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no LayoutParams from a container. Use the
    // three-argument form when the view will be placed into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundOffPrecisionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams from
    // the parent's type without adding the view. Attaching is done below, so bind receives the
    // layout root rather than the parent, which inflate would return if it attached the view
    // itself.
    View root = inflater.inflate(R.layout.round_off_precisions, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundOffPrecisionsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a null result breaks out with missingId naming that view and the
    // exception reports only the first missing one. For example, if enable_roundoff were absent,
    // the message would end in enableRoundoff and the eleven ids after it would never be checked.
    String missingId;
    missing: {
      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btnOk);
      if (btnOk == null) {
        break missing;
      }

      missingId = "btncancel";
      Button btncancel = rootView.findViewById(R.id.btncancel);
      if (btncancel == null) {
        break missing;
      }

      missingId = "enableRoundoff";
      CheckBox enableRoundoff = rootView.findViewById(R.id.enable_roundoff);
      if (enableRoundoff == null) {
        break missing;
      }

      missingId = "enablelay";
      LinearLayout enablelay = rootView.findViewById(R.id.enablelay);
      if (enablelay == null) {
        break missing;
      }

      missingId = "group";
      LinearLayout group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missing;
      }

      missingId = "layoutinch";
      LinearLayout layoutinch = rootView.findViewById(R.id.layoutinch);
      if (layoutinch == null) {
        break missing;
      }

      missingId = "priorityadd";
      LinearLayout priorityadd = rootView.findViewById(R.id.priorityadd);
      if (priorityadd == null) {
        break missing;
      }

      missingId = "radioCeiling";
      RadioButton radioCeiling = rootView.findViewById(R.id.radio_ceiling);
      if (radioCeiling == null) {
        break missing;
      }

      missingId = "radioFloor";
      RadioButton radioFloor = rootView.findViewById(R.id.radio_floor);
      if (radioFloor == null) {
        break missing;
      }

      missingId = "radioHalfup";
      RadioButton radioHalfup = rootView.findViewById(R.id.radio_halfup);
      if (radioHalfup == null) {
        break missing;
      }

      missingId = "radioScale0";
      RadioButton radioScale0 = rootView.findViewById(R.id.radio_scale_0);
      if (radioScale0 == null) {
        break missing;
      }

      missingId = "radioScale1";
      RadioButton radioScale1 = rootView.findViewById(R.id.radio_scale_1);
      if (radioScale1 == null) {
        break missing;
      }

      missingId = "radioScale2";
      RadioButton radioScale2 = rootView.findViewById(R.id.radio_scale_2);
      if (radioScale2 == null) {
        break missing;
      }

      missingId = "radiogRoundingMode";
      RadioGroup radiogRoundingMode = rootView.findViewById(R.id.radiog_rounding_mode);
      if (radiogRoundingMode == null) {
        break missing;
      }

      missingId = "radiogScale";
      RadioGroup radiogScale = rootView.findViewById(R.id.radiog_scale);
      if (radiogScale == null) {
        break missing;
      }

      missingId = "titlelay";
      LinearLayout titlelay = rootView.findViewById(R.id.titlelay);
      if (titlelay == null) {
        break missing;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, for instance when bind
      // is handed a view from another layout.
      return new RoundOffPrecisionsBinding((ScrollView) rootView, btnOk, btncancel, enableRoundoff,
          enablelay, group, layoutinch, priorityadd, radioCeiling, radioFloor, radioHalfup,
          radioScale0, radioScale1, radioScale2, radiogRoundingMode, radiogScale, titlelay);
    }
    // Reached only through a break, since every successful path returns above. A layout lacking a
    // required id therefore fails at bind time instead of at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
