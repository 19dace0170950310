/*
 * Gives typed access to the six checkboxes and two text views of the pop_scan_type layout. Callers
 * inflate it through either overload, and both delegate to bind. bind finds each view by id in the
 * order the fields are declared and returns a binding only if none is missing. The checkboxes are
 * located but not linked, so any rule that only one may be ticked must be enforced by the caller.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PopScanTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * scanType0 through scanType4 map to ids scan_type_0 through scan_type_4. Each is an independent
   * CheckBox with no grouping applied here.
   */
  @NonNull
  public final CheckBox scanType0;

  @NonNull
  public final CheckBox scanType1;

  @NonNull
  public final CheckBox scanType2;

  @NonNull
  public final CheckBox scanType3;

  @NonNull
  public final CheckBox scanType4;

  /**
   * A sixth checkbox with its own id, scan_type_null, looked up after the five numbered ones.
   */
  @NonNull
  public final CheckBox scanTypeNull;

  /**
   * A TextView, not a Button. Any tap handling must be registered on it by the caller.
   */
  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvScanChoiceInfo;

  private PopScanTypeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox scanType0,
      @NonNull CheckBox scanType1, @NonNull CheckBox scanType2, @NonNull CheckBox scanType3,
      @NonNull CheckBox scanType4, @NonNull CheckBox scanTypeNull, @NonNull TextView tvOk,
      @NonNull TextView tvScanChoiceInfo) {
    this.rootView = rootView;
    this.scanType0 = scanType0;
    this.scanType1 = scanType1;
    this.scanType2 = scanType2;
    this.scanType3 = scanType3;
    this.scanType4 = scanType4;
    this.scanTypeNull = scanTypeNull;
    this.tvOk = tvOk;
    this.tvScanChoiceInfo = tvScanChoiceInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopScanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params of the top element are not created until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopScanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The parent only supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.pop_scan_type, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopScanTypeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // Example: if scan_type_3 is absent, the first three lookups pass, missingId becomes
    // "scanType3", and the remaining four lookups are skipped.
    missingId: {
      id = R.id.scan_type_0;
      missingId = "scanType0";
      CheckBox scanType0 = rootView.findViewById(id);
      if (scanType0 == null) {
        break missingId;
      }

      id = R.id.scan_type_1;
      missingId = "scanType1";
      CheckBox scanType1 = rootView.findViewById(id);
      if (scanType1 == null) {
        break missingId;
      }

      id = R.id.scan_type_2;
      missingId = "scanType2";
      CheckBox scanType2 = rootView.findViewById(id);
      if (scanType2 == null) {
        break missingId;
      }

      id = R.id.scan_type_3;
      missingId = "scanType3";
      CheckBox scanType3 = rootView.findViewById(id);
      if (scanType3 == null) {
        break missingId;
      }

      id = R.id.scan_type_4;
      missingId = "scanType4";
      CheckBox scanType4 = rootView.findViewById(id);
      if (scanType4 == null) {
        break missingId;
      }

      id = R.id.scan_type_null;
      missingId = "scanTypeNull";
      CheckBox scanTypeNull = rootView.findViewById(id);
      if (scanTypeNull == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      missingId = "tvOk";
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_scan_choice_info;
      missingId = "tvScanChoiceInfo";
      TextView tvScanChoiceInfo = rootView.findViewById(id);
      if (tvScanChoiceInfo == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // top-level view is not a LinearLayout.
      return new PopScanTypeBinding((LinearLayout) rootView, scanType0, scanType1, scanType2,
          scanType3, scanType4, scanTypeNull, tvOk, tvScanChoiceInfo);
    }
    // The message names the field, not the id, for example "Missing required view with ID:
    // scanTypeNull" when scan_type_null is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
