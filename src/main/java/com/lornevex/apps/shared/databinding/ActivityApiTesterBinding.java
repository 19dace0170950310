/*
 * Binds the API-tester layout, whose root is a RelativeLayout, to three typed fields. inflate
 * builds the views and hands the root to bind. bind requires all three IDs to resolve and
 * otherwise throws a NullPointerException naming the first field that was not found.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityApiTesterBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityApiTester;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final EditText textResponse;

  private ActivityApiTesterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityApiTester, @NonNull Button btnTest,
      @NonNull EditText textResponse) {
    this.rootView = rootView;
    this.activityApiTester = activityApiTester;
    this.btnTest = btnTest;
    this.textResponse = textResponse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApiTesterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApiTesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's root; the parent, if any, only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.activity_api_tester, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApiTesterBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up; reported if the view is missing.
    String missingId;
    // Each field name is stored before its lookup, so a break leaves the name of the first missing
    // view for the throw.
    missingId: {
      // findViewById also matches the view it is called on, so if the root itself carries this ID,
      // this field and rootView are the same object.
      missingId = "activityApiTester";
      RelativeLayout activityApiTester = rootView.findViewById(R.id.activity_api_tester);
      if (activityApiTester == null) {
        break missingId;
      }

      missingId = "btnTest";
      Button btnTest = rootView.findViewById(R.id.btn_test);
      if (btnTest == null) {
        break missingId;
      }

      missingId = "textResponse";
      EditText textResponse = rootView.findViewById(R.id.text_response);
      if (textResponse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityApiTesterBinding((RelativeLayout) rootView, activityApiTester, btnTest,
          textResponse);
    }
    // For example, a missing R.id.btn_test gives "Missing required view with ID: btnTest".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
