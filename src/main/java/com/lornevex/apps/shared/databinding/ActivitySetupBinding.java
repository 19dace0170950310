/*
 * Wraps the activity_setup layout in a typed holder. inflate builds the view tree, and bind looks
 * up thirteen Button children by resource ID and passes them, with the LinearLayout root, to the
 * private constructor. Both inflate overloads end in bind, so every instance goes through the same
 * ordered lookups. All fields are final, so a holder keeps pointing at the same view objects for
 * as long as it lives.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivitySetupBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it typed as LinearLayout
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackup;

  @NonNull
  public final Button btnDownloadImages;

  @NonNull
  public final Button btnDownloadProduct;

  @NonNull
  public final Button btnEditPin;

  @NonNull
  public final Button btnImport;

  @NonNull
  public final Button btnPrintSetup;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnScanSettings;

  @NonNull
  public final Button btnSequenceNumberSetup;

  @NonNull
  public final Button btnSettingsProfiles;

  @NonNull
  public final Button posRouteSwitch;

  @NonNull
  public final Button screenOrientation;

  @NonNull
  public final Button setUomPolicy;

  /**
   * Private so that instances come only from bind, after each view has been checked to be
   * non-null. All thirteen parameters after the root are Buttons, so two swapped arguments would
   * still compile and bind the wrong widgets. The argument order in bind's return call must
   * therefore match this list exactly.
   */
  private ActivitySetupBinding(@NonNull LinearLayout rootView, @NonNull Button btnBackup,
      @NonNull Button btnDownloadImages, @NonNull Button btnDownloadProduct,
      @NonNull Button btnEditPin, @NonNull Button btnImport, @NonNull Button btnPrintSetup,
      @NonNull Button btnReset, @NonNull Button btnScanSettings,
      @NonNull Button btnSequenceNumberSetup, @NonNull Button btnSettingsProfiles,
      @NonNull Button posRouteSwitch, @NonNull Button screenOrientation,
      @NonNull Button setUomPolicy) {
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnDownloadImages = btnDownloadImages;
    this.btnDownloadProduct = btnDownloadProduct;
    this.btnEditPin = btnEditPin;
    this.btnImport = btnImport;
    this.btnPrintSetup = btnPrintSetup;
    this.btnReset = btnReset;
    this.btnScanSettings = btnScanSettings;
    this.btnSequenceNumberSetup = btnSequenceNumberSetup;
    this.btnSettingsProfiles = btnSettingsProfiles;
    this.posRouteSwitch = posRouteSwitch;
    this.screenOrientation = screenOrientation;
    this.setUomPolicy = setUomPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is detached and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent. The parent, when given, only supplies layout params, and attaching
    // is done separately by addView. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view not found. It is read only after a break out of the
    // labeled block, and each break is preceded by an assignment, which satisfies Java's
    // definite-assignment rules.
    String missingId;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. findViewById searches rootView
      // and its descendants. The cast throws ClassCastException if the view found under that ID is
      // not a Button.
      Button btnBackup = (Button) rootView.findViewById(R.id.btn_backup);
      if (btnBackup == null) {
        missingId = "btnBackup";
        break missingId;
      }

      Button btnDownloadImages = (Button) rootView.findViewById(R.id.btn_download_images);
      if (btnDownloadImages == null) {
        missingId = "btnDownloadImages";
        break missingId;
      }

      Button btnDownloadProduct = (Button) rootView.findViewById(R.id.btn_download_product);
      if (btnDownloadProduct == null) {
        missingId = "btnDownloadProduct";
        break missingId;
      }

      Button btnEditPin = (Button) rootView.findViewById(R.id.btn_edit_pin);
      if (btnEditPin == null) {
        missingId = "btnEditPin";
        break missingId;
      }

      Button btnImport = (Button) rootView.findViewById(R.id.btn_import);
      if (btnImport == null) {
        missingId = "btnImport";
        break missingId;
      }

      Button btnPrintSetup = (Button) rootView.findViewById(R.id.btn_print_setup);
      if (btnPrintSetup == null) {
        missingId = "btnPrintSetup";
        break missingId;
      }

      Button btnReset = (Button) rootView.findViewById(R.id.btn_reset);
      if (btnReset == null) {
        missingId = "btnReset";
        break missingId;
      }

      Button btnScanSettings = (Button) rootView.findViewById(R.id.btn_scan_settings);
      if (btnScanSettings == null) {
        missingId = "btnScanSettings";
        break missingId;
      }

      Button btnSequenceNumberSetup = (Button) rootView.findViewById(R.id.btn_sequence_number_setup);
      if (btnSequenceNumberSetup == null) {
        missingId = "btnSequenceNumberSetup";
        break missingId;
      }

      Button btnSettingsProfiles = (Button) rootView.findViewById(R.id.btn_settings_profiles);
      if (btnSettingsProfiles == null) {
        missingId = "btnSettingsProfiles";
        break missingId;
      }

      // The last three resource IDs are camelCase rather than snake_case, but every miss reports
      // the field name. For example, a missing R.id.btn_reset reports "btnReset", and a missing
      // R.id.posRouteSwitch reports "posRouteSwitch".
      Button posRouteSwitch = (Button) rootView.findViewById(R.id.posRouteSwitch);
      if (posRouteSwitch == null) {
        missingId = "posRouteSwitch";
        break missingId;
      }

      Button screenOrientation = (Button) rootView.findViewById(R.id.screenOrientation);
      if (screenOrientation == null) {
        missingId = "screenOrientation";
        break missingId;
      }

      Button setUomPolicy = (Button) rootView.findViewById(R.id.setUomPolicy);
      if (setUomPolicy == null) {
        missingId = "setUomPolicy";
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast throws ClassCastException
      // if the view passed to bind is not a LinearLayout.
      return new ActivitySetupBinding((LinearLayout) rootView, btnBackup, btnDownloadImages,
          btnDownloadProduct, btnEditPin, btnImport, btnPrintSetup, btnReset, btnScanSettings,
          btnSequenceNumberSetup, btnSettingsProfiles, posRouteSwitch, screenOrientation,
          setUomPolicy);
    }
    // Example: if btn_backup is found but btn_download_images is not, missingId becomes
    // "btnDownloadImages" and the message reads "Missing required view with ID:
    // btnDownloadImages". The remaining eleven IDs are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
