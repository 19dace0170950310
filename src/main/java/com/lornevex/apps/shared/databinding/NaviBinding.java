/*
 * Binds the navi layout, a LinearLayout root with ten buttons and one text view, and exposes each
 * as a final field. Inflation passes through bind, which resolves the eleven children by ID in
 * field order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing field. Instances hold no state beyond these view
 * references.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Layout binding for view {@code navi.xml}.
 */
public final class NaviBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrowed LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button naviBluetoothPrinter;

  @NonNull
  public final Button naviButtonCamera;

  @NonNull
  public final Button naviButtonElectric;

  @NonNull
  public final Button naviButtonIccard;

  @NonNull
  public final Button naviButtonLight;

  @NonNull
  public final Button naviButtonOnedScan;

  @NonNull
  public final Button naviButtonPsam;

  @NonNull
  public final Button naviButtonRfid;

  @NonNull
  public final Button naviButtonRs232;

  @NonNull
  public final TextView naviDeviceIdTv;

  @NonNull
  public final Button naviUhfBtn;

  /**
   * Argument order must match the call in bind, where every argument has already been checked for
   * null; because most parameters share the Button type, a mismatched order would still compile
   * but bind the wrong views.
   */
  private NaviBinding(@NonNull LinearLayout rootView, @NonNull Button naviBluetoothPrinter,
      @NonNull Button naviButtonCamera, @NonNull Button naviButtonElectric,
      @NonNull Button naviButtonIccard, @NonNull Button naviButtonLight,
      @NonNull Button naviButtonOnedScan, @NonNull Button naviButtonPsam,
      @NonNull Button naviButtonRfid, @NonNull Button naviButtonRs232,
      @NonNull TextView naviDeviceIdTv, @NonNull Button naviUhfBtn) {
    this.rootView = rootView;
    this.naviBluetoothPrinter = naviBluetoothPrinter;
    this.naviButtonCamera = naviButtonCamera;
    this.naviButtonElectric = naviButtonElectric;
    this.naviButtonIccard = naviButtonIccard;
    this.naviButtonLight = naviButtonLight;
    this.naviButtonOnedScan = naviButtonOnedScan;
    this.naviButtonPsam = naviButtonPsam;
    this.naviButtonRfid = naviButtonRfid;
    this.naviButtonRs232 = naviButtonRs232;
    this.naviDeviceIdTv = naviDeviceIdTv;
    this.naviUhfBtn = naviUhfBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller adds the root to a container
   * itself.
   */
  @NonNull
  public static NaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced to false so this call returns the inflated root; with true, LayoutInflater
    // would return the parent and bind would search that tree instead.
    View root = inflater.inflate(R.layout.navi, parent, false);
    // Attaching by hand keeps the root as the value passed to bind; a null parent with a true flag
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view that is itself a LinearLayout and whose subtree holds all eleven IDs.
   */
  @NonNull
  public static NaviBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its field name.
    String missingId;
    // Each step records the field name before its lookup, so at the break missingId names the view
    // that was absent.
    missing: {
      missingId = "naviBluetoothPrinter";
      Button naviBluetoothPrinter = rootView.findViewById(R.id.navi_bluetooth_printer);
      if (naviBluetoothPrinter == null) {
        break missing;
      }

      missingId = "naviButtonCamera";
      Button naviButtonCamera = rootView.findViewById(R.id.navi_button_camera);
      if (naviButtonCamera == null) {
        break missing;
      }

      missingId = "naviButtonElectric";
      Button naviButtonElectric = rootView.findViewById(R.id.navi_button_electric);
      if (naviButtonElectric == null) {
        break missing;
      }

      missingId = "naviButtonIccard";
      Button naviButtonIccard = rootView.findViewById(R.id.navi_button_iccard);
      if (naviButtonIccard == null) {
        break missing;
      }

      missingId = "naviButtonLight";
      Button naviButtonLight = rootView.findViewById(R.id.navi_button_light);
      if (naviButtonLight == null) {
        break missing;
      }

      missingId = "naviButtonOnedScan";
      Button naviButtonOnedScan = rootView.findViewById(R.id.navi_button_oned_scan);
      if (naviButtonOnedScan == null) {
        break missing;
      }

      missingId = "naviButtonPsam";
      Button naviButtonPsam = rootView.findViewById(R.id.navi_button_psam);
      if (naviButtonPsam == null) {
        break missing;
      }

      missingId = "naviButtonRfid";
      Button naviButtonRfid = rootView.findViewById(R.id.navi_button_rfid);
      if (naviButtonRfid == null) {
        break missing;
      }

      missingId = "naviButtonRs232";
      Button naviButtonRs232 = rootView.findViewById(R.id.navi_button_rs232);
      if (naviButtonRs232 == null) {
        break missing;
      }

      // The only TextView among the children; its lookup is typed differently from the surrounding
      // Button lookups.
      missingId = "naviDeviceIdTv";
      TextView naviDeviceIdTv = rootView.findViewById(R.id.navi_device_id_tv);
      if (naviDeviceIdTv == null) {
        break missing;
      }

      missingId = "naviUhfBtn";
      Button naviUhfBtn = rootView.findViewById(R.id.navi_uhf_btn);
      if (naviUhfBtn == null) {
        break missing;
      }

      return new NaviBinding((LinearLayout) rootView, naviBluetoothPrinter, naviButtonCamera,
          naviButtonElectric, naviButtonIccard, naviButtonLight, naviButtonOnedScan,
          naviButtonPsam, naviButtonRfid, naviButtonRs232, naviDeviceIdTv, naviUhfBtn);
    }
    // If only navi_uhf_btn is absent, the ten earlier lookups pass and the message is Missing
    // required view with ID: naviUhfBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
