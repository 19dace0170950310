/*
 * Wraps the views of the printer_setup layout in one object with a typed, non-null field for each
 * view, so callers reach every widget without their own lookups. An instance comes from inflate,
 * which builds the tree from R.layout.printer_setup and hands it to bind, or from calling bind
 * directly on a tree that is already inflated. bind looks up 56 child views by ID in a fixed order
 * and stops at the first ID that finds nothing, throwing with that field's name. When every lookup
 * succeeds, bind passes the views with the root to the private constructor. The root must be a
 * RelativeLayout, since bind casts it to one and getRoot returns it with that type.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;

public final class PrinterSetupBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; it is the same View object that bind
   * received, cast to RelativeLayout, and so the top of the tree in which every other field was
   * found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox autoCutter;

  @NonNull
  public final Button bluetoothPrinterDone;

  @NonNull
  public final Button bluetoothPrinterPrintBtn;

  @NonNull
  public final Button bluetoothPrinterRescanBtn;

  @NonNull
  public final Button bluetoothShowPairedBtn;

  @NonNull
  public final Button btnHfSetup;

  @NonNull
  public final Button btnSelectJrxml;

  @NonNull
  public final RadioButton bufferSie512;

  /**
   * Typed as RadioGroup because bind casts the view at R.id.bufferSize to that class; a view of
   * another class at that ID makes bind fail with ClassCastException, not with the
   * NullPointerException it uses for a missing ID.
   */
  @NonNull
  public final RadioGroup bufferSize;

  @NonNull
  public final RadioButton bufferSize1k;

  @NonNull
  public final RadioButton bufferSize2k;

  @NonNull
  public final CheckBox cbLocale;

  @NonNull
  public final CheckBox cbSendWakeup;

  @NonNull
  public final CheckBox checkboxEnablePrint;

  /**
   * Typed as TextView, so any TextView subclass placed at device_condition, such as a Button or an
   * EditText, also passes bind's cast.
   */
  @NonNull
  public final TextView deviceCondition;

  @NonNull
  public final TextView deviceMac;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout deviceSearchLayout;

  /**
   * Typed as the Material TextInputEditText, so the layout must declare that class or a subclass
   * at ed_printerDelay; a plain EditText there would fail bind's cast.
   */
  @NonNull
  public final TextInputEditText edPrinterDelay;

  @NonNull
  public final TextInputEditText edPrinterSpeed;

  /**
   * Typed as plain EditText, so the layout may hold either an EditText or a subclass at
   * edit_jrxml_file; a TextInputEditText would also pass, since it extends EditText.
   */
  @NonNull
  public final EditText editJrxmlFile;

  @NonNull
  public final CheckBox enableBarcodePrint;

  @NonNull
  public final CheckBox enableHeader;

  @NonNull
  public final CheckBox enableLocalHeader;

  @NonNull
  public final CheckBox enableSalesRep;

  @NonNull
  public final TextView genericDeviceClass;

  @NonNull
  public final TextView genericDeviceName;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final CheckBox isDefaultPrinter;

  @NonNull
  public final LinearLayout jasperSelectionLayout;

  /**
   * Found by R.id.l through findViewById, which also checks the view it is called on, so if the
   * root itself carried that ID this field would hold the same object as rootView.
   */
  @NonNull
  public final RelativeLayout l;

  @NonNull
  public final LinearLayout layoutFrame;

  @NonNull
  public final LinearLayout layoutinch;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final LinearLayout networkPrinterAddress;

  /**
   * Typed as TextInputEditText like networkPrinterPort below it; both pass bind's cast only if the
   * layout uses that class or a subclass at their IDs.
   */
  @NonNull
  public final TextInputEditText networkPrinterIp;

  @NonNull
  public final TextInputEditText networkPrinterPort;

  @NonNull
  public final CheckBox printRetesWithoutTax;

  @NonNull
  public final CheckBox productNameSingleLineSetup;

  @NonNull
  public final RadioButton radio2inchDMPrinter;

  @NonNull
  public final RadioButton radio2inchPrinter;

  @NonNull
  public final RadioButton radio3inchPrinter;

  @NonNull
  public final RadioButton radio4inchPrinter;

  @NonNull
  public final RadioButton radioBluetoothPrinter;

  @NonNull
  public final RadioButton radioBuiltinPrinter;

  @NonNull
  public final RadioButton radioGenericPrinter;

  @NonNull
  public final RadioButton radioNetworkPrinter;

  /**
   * Typed as RadioGroup, as is radioPrinterWidth; the radio buttons are held in separate fields,
   * each found by its own ID rather than through a group.
   */
  @NonNull
  public final RadioGroup radioPrinterTypes;

  @NonNull
  public final RadioGroup radioPrinterWidth;

  @NonNull
  public final RadioButton radioUsbPrinter;

  @NonNull
  public final ImageButton setImage;

  @NonNull
  public final TextInputEditText textPrinterName;

  @NonNull
  public final TextView textView20;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   * The parameter order must match the argument order in bind's constructor call, because many
   * neighbouring parameters share a type, such as the six Button parameters in a row, and a swap
   * between them would still compile.
   */
  private PrinterSetupBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox autoCutter,
      @NonNull Button bluetoothPrinterDone, @NonNull Button bluetoothPrinterPrintBtn,
      @NonNull Button bluetoothPrinterRescanBtn, @NonNull Button bluetoothShowPairedBtn,
      @NonNull Button btnHfSetup, @NonNull Button btnSelectJrxml, @NonNull RadioButton bufferSie512,
      @NonNull RadioGroup bufferSize, @NonNull RadioButton bufferSize1k,
      @NonNull RadioButton bufferSize2k, @NonNull CheckBox cbLocale, @NonNull CheckBox cbSendWakeup,
      @NonNull CheckBox checkboxEnablePrint, @NonNull TextView deviceCondition,
      @NonNull TextView deviceMac, @NonNull TextView deviceName,
      @NonNull LinearLayout deviceSearchLayout, @NonNull TextInputEditText edPrinterDelay,
      @NonNull TextInputEditText edPrinterSpeed, @NonNull EditText editJrxmlFile,
      @NonNull CheckBox enableBarcodePrint, @NonNull CheckBox enableHeader,
      @NonNull CheckBox enableLocalHeader, @NonNull CheckBox enableSalesRep,
      @NonNull TextView genericDeviceClass, @NonNull TextView genericDeviceName,
      @NonNull LinearLayout group, @NonNull LinearLayout imageLayout,
      @NonNull CheckBox isDefaultPrinter, @NonNull LinearLayout jasperSelectionLayout,
      @NonNull RelativeLayout l, @NonNull LinearLayout layoutFrame,
      @NonNull LinearLayout layoutinch, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout linearLayout9, @NonNull ImageView logoImageView,
      @NonNull LinearLayout networkPrinterAddress, @NonNull TextInputEditText networkPrinterIp,
      @NonNull TextInputEditText networkPrinterPort, @NonNull CheckBox printRetesWithoutTax,
      @NonNull CheckBox productNameSingleLineSetup, @NonNull RadioButton radio2inchDMPrinter,
      @NonNull RadioButton radio2inchPrinter, @NonNull RadioButton radio3inchPrinter,
      @NonNull RadioButton radio4inchPrinter, @NonNull RadioButton radioBluetoothPrinter,
      @NonNull RadioButton radioBuiltinPrinter, @NonNull RadioButton radioGenericPrinter,
      @NonNull RadioButton radioNetworkPrinter, @NonNull RadioGroup radioPrinterTypes,
      @NonNull RadioGroup radioPrinterWidth, @NonNull RadioButton radioUsbPrinter,
      @NonNull ImageButton setImage, @NonNull TextInputEditText textPrinterName,
      @NonNull TextView textView20) {
    // Plain field assignments; no view is read or changed here, so building the binding leaves the
    // view tree exactly as bind found it.
    this.rootView = rootView;
    this.autoCutter = autoCutter;
    this.bluetoothPrinterDone = bluetoothPrinterDone;
    this.bluetoothPrinterPrintBtn = bluetoothPrinterPrintBtn;
    this.bluetoothPrinterRescanBtn = bluetoothPrinterRescanBtn;
    this.bluetoothShowPairedBtn = bluetoothShowPairedBtn;
    this.btnHfSetup = btnHfSetup;
    this.btnSelectJrxml = btnSelectJrxml;
    this.bufferSie512 = bufferSie512;
    this.bufferSize = bufferSize;
    this.bufferSize1k = bufferSize1k;
    this.bufferSize2k = bufferSize2k;
    this.cbLocale = cbLocale;
    this.cbSendWakeup = cbSendWakeup;
    this.checkboxEnablePrint = checkboxEnablePrint;
    this.deviceCondition = deviceCondition;
    this.deviceMac = deviceMac;
    this.deviceName = deviceName;
    this.deviceSearchLayout = deviceSearchLayout;
    this.edPrinterDelay = edPrinterDelay;
    this.edPrinterSpeed = edPrinterSpeed;
    this.editJrxmlFile = editJrxmlFile;
    this.enableBarcodePrint = enableBarcodePrint;
    this.enableHeader = enableHeader;
    this.enableLocalHeader = enableLocalHeader;
    this.enableSalesRep = enableSalesRep;
    this.genericDeviceClass = genericDeviceClass;
    this.genericDeviceName = genericDeviceName;
    this.group = group;
    this.imageLayout = imageLayout;
    this.isDefaultPrinter = isDefaultPrinter;
    this.jasperSelectionLayout = jasperSelectionLayout;
    this.l = l;
    this.layoutFrame = layoutFrame;
    this.layoutinch = layoutinch;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.logoImageView = logoImageView;
    this.networkPrinterAddress = networkPrinterAddress;
    this.networkPrinterIp = networkPrinterIp;
    this.networkPrinterPort = networkPrinterPort;
    this.printRetesWithoutTax = printRetesWithoutTax;
    this.productNameSingleLineSetup = productNameSingleLineSetup;
    this.radio2inchDMPrinter = radio2inchDMPrinter;
    this.radio2inchPrinter = radio2inchPrinter;
    this.radio3inchPrinter = radio3inchPrinter;
    this.radio4inchPrinter = radio4inchPrinter;
    this.radioBluetoothPrinter = radioBluetoothPrinter;
    this.radioBuiltinPrinter = radioBuiltinPrinter;
    this.radioGenericPrinter = radioGenericPrinter;
    this.radioNetworkPrinter = radioNetworkPrinter;
    this.radioPrinterTypes = radioPrinterTypes;
    this.radioPrinterWidth = radioPrinterWidth;
    this.radioUsbPrinter = radioUsbPrinter;
    this.setImage = setImage;
    this.textPrinterName = textPrinterName;
    this.textView20 = textView20;
  }

  /**
   * Meets the ViewBinding contract with a covariant RelativeLayout return type, so callers can use
   * layout-specific methods without casting; it returns the same root that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; with a null parent the inflater has no
   * container against which to build layout parameters for the root.
   */
  @NonNull
  public static PrinterSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be given without attaching; the inflater then uses it to build layout
   * parameters for the new root while still leaving the root detached.
   */
  @NonNull
  public static PrinterSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when the caller asked to attach, so this call
    // returns the new layout root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.printer_setup, parent, false);
    // Attaching is done by hand after inflation, so the root keeps the layout parameters built
    // from parent. For example, inflate(inflater, container, true) adds the new tree as the last
    // child of container and returns a binding whose getRoot is that child, not container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands off to bind, so inflate and bind share one lookup path and fail in the same way.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree that holds this layout's IDs; the view passed in must itself
   * be a RelativeLayout, as the cast in the return statement shows.
   */
  @NonNull
  public static PrinterSetupBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingView;
    // Labeled block: each failed lookup breaks out of it and skips the return, so control falls
    // through to the throw at the end. Success returns from inside the block, so the throw is
    // reached only when a view is missing.
    missingId: {
      // Assigned before the lookup, so when the check below fails missingView already holds this
      // view's name; if R.id.autoCutter is absent, the first break leaves it as autoCutter.
      missingView = "autoCutter";
      // findViewById searches the root and its descendants and returns null when no view has the
      // ID; the cast checks only the class, so a widget of the wrong class throws
      // ClassCastException here instead of reaching the null check.
      CheckBox autoCutter = (CheckBox) rootView.findViewById(R.id.autoCutter);
      if (autoCutter == null) {
        break missingId;
      }

      // The recorded name is the Java field name, not the resource ID: a failure here reports
      // bluetoothPrinterDone even though the lookup uses bluetooth_printer_done.
      missingView = "bluetoothPrinterDone";
      Button bluetoothPrinterDone = (Button) rootView.findViewById(R.id.bluetooth_printer_done);
      if (bluetoothPrinterDone == null) {
        break missingId;
      }

      missingView = "bluetoothPrinterPrintBtn";
      Button bluetoothPrinterPrintBtn = (Button) rootView.findViewById(R.id.bluetooth_printer_print_btn);
      if (bluetoothPrinterPrintBtn == null) {
        break missingId;
      }

      missingView = "bluetoothPrinterRescanBtn";
      Button bluetoothPrinterRescanBtn = (Button) rootView.findViewById(R.id.bluetooth_printer_rescan_btn);
      if (bluetoothPrinterRescanBtn == null) {
        break missingId;
      }

      missingView = "bluetoothShowPairedBtn";
      Button bluetoothShowPairedBtn = (Button) rootView.findViewById(R.id.bluetooth_show_paired_btn);
      if (bluetoothShowPairedBtn == null) {
        break missingId;
      }

      missingView = "btnHfSetup";
      Button btnHfSetup = (Button) rootView.findViewById(R.id.btn_hf_setup);
      if (btnHfSetup == null) {
        break missingId;
      }

      missingView = "btnSelectJrxml";
      Button btnSelectJrxml = (Button) rootView.findViewById(R.id.btn_select_jrxml);
      if (btnSelectJrxml == null) {
        break missingId;
      }

      // Here the recorded name and the resource ID are spelled the same, so a failure message
      // names the ID exactly as the layout declares it.
      missingView = "bufferSie512";
      RadioButton bufferSie512 = (RadioButton) rootView.findViewById(R.id.bufferSie512);
      if (bufferSie512 == null) {
        break missingId;
      }

      missingView = "bufferSize";
      RadioGroup bufferSize = (RadioGroup) rootView.findViewById(R.id.bufferSize);
      if (bufferSize == null) {
        break missingId;
      }

      missingView = "bufferSize1k";
      RadioButton bufferSize1k = (RadioButton) rootView.findViewById(R.id.bufferSize1k);
      if (bufferSize1k == null) {
        break missingId;
      }

      missingView = "bufferSize2k";
      RadioButton bufferSize2k = (RadioButton) rootView.findViewById(R.id.bufferSize2k);
      if (bufferSize2k == null) {
        break missingId;
      }

      missingView = "cbLocale";
      CheckBox cbLocale = (CheckBox) rootView.findViewById(R.id.cb_locale);
      if (cbLocale == null) {
        break missingId;
      }

      // The ID mixes an underscore with camel case; the field name drops the underscore and
      // capitalizes the next letter, giving cbSendWakeup, and that is the name a failure would
      // report.
      missingView = "cbSendWakeup";
      CheckBox cbSendWakeup = (CheckBox) rootView.findViewById(R.id.cb_sendWakeup);
      if (cbSendWakeup == null) {
        break missingId;
      }

      missingView = "checkboxEnablePrint";
      CheckBox checkboxEnablePrint = (CheckBox) rootView.findViewById(R.id.checkbox_enable_print);
      if (checkboxEnablePrint == null) {
        break missingId;
      }

      missingView = "deviceCondition";
      TextView deviceCondition = (TextView) rootView.findViewById(R.id.device_condition);
      if (deviceCondition == null) {
        break missingId;
      }

      missingView = "deviceMac";
      TextView deviceMac = (TextView) rootView.findViewById(R.id.device_mac);
      if (deviceMac == null) {
        break missingId;
      }

      missingView = "deviceName";
      TextView deviceName = (TextView) rootView.findViewById(R.id.device_name);
      if (deviceName == null) {
        break missingId;
      }

      missingView = "deviceSearchLayout";
      LinearLayout deviceSearchLayout = (LinearLayout) rootView.findViewById(R.id.device_search_layout);
      if (deviceSearchLayout == null) {
        break missingId;
      }

      // The order of checks affects only which name is reported when several views are missing,
      // since the earliest in this sequence wins. For example, if both ed_printerDelay and
      // textView20 are absent, the message names edPrinterDelay.
      missingView = "edPrinterDelay";
      TextInputEditText edPrinterDelay = (TextInputEditText) rootView.findViewById(R.id.ed_printerDelay);
      if (edPrinterDelay == null) {
        break missingId;
      }

      missingView = "edPrinterSpeed";
      TextInputEditText edPrinterSpeed = (TextInputEditText) rootView.findViewById(R.id.ed_printerSpeed);
      if (edPrinterSpeed == null) {
        break missingId;
      }

      missingView = "editJrxmlFile";
      EditText editJrxmlFile = (EditText) rootView.findViewById(R.id.edit_jrxml_file);
      if (editJrxmlFile == null) {
        break missingId;
      }

      missingView = "enableBarcodePrint";
      CheckBox enableBarcodePrint = (CheckBox) rootView.findViewById(R.id.enableBarcodePrint);
      if (enableBarcodePrint == null) {
        break missingId;
      }

      missingView = "enableHeader";
      CheckBox enableHeader = (CheckBox) rootView.findViewById(R.id.enableHeader);
      if (enableHeader == null) {
        break missingId;
      }

      missingView = "enableLocalHeader";
      CheckBox enableLocalHeader = (CheckBox) rootView.findViewById(R.id.enableLocalHeader);
      if (enableLocalHeader == null) {
        break missingId;
      }

      missingView = "enableSalesRep";
      CheckBox enableSalesRep = (CheckBox) rootView.findViewById(R.id.enableSalesRep);
      if (enableSalesRep == null) {
        break missingId;
      }

      missingView = "genericDeviceClass";
      TextView genericDeviceClass = (TextView) rootView.findViewById(R.id.generic_device_class);
      if (genericDeviceClass == null) {
        break missingId;
      }

      missingView = "genericDeviceName";
      TextView genericDeviceName = (TextView) rootView.findViewById(R.id.generic_device_name);
      if (genericDeviceName == null) {
        break missingId;
      }

      missingView = "group";
      LinearLayout group = (LinearLayout) rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      missingView = "imageLayout";
      LinearLayout imageLayout = (LinearLayout) rootView.findViewById(R.id.imageLayout);
      if (imageLayout == null) {
        break missingId;
      }

      missingView = "isDefaultPrinter";
      CheckBox isDefaultPrinter = (CheckBox) rootView.findViewById(R.id.is_default_printer);
      if (isDefaultPrinter == null) {
        break missingId;
      }

      missingView = "jasperSelectionLayout";
      LinearLayout jasperSelectionLayout = (LinearLayout) rootView.findViewById(R.id.jasper_selection_layout);
      if (jasperSelectionLayout == null) {
        break missingId;
      }

      // Looked up like every other child even though it is a RelativeLayout of the same class as
      // the root; nothing here excludes the root, so only the ID decides the match.
      missingView = "l";
      RelativeLayout l = (RelativeLayout) rootView.findViewById(R.id.l);
      if (l == null) {
        break missingId;
      }

      missingView = "layoutFrame";
      LinearLayout layoutFrame = (LinearLayout) rootView.findViewById(R.id.layoutFrame);
      if (layoutFrame == null) {
        break missingId;
      }

      missingView = "layoutinch";
      LinearLayout layoutinch = (LinearLayout) rootView.findViewById(R.id.layoutinch);
      if (layoutinch == null) {
        break missingId;
      }

      missingView = "linearLayout8";
      LinearLayout linearLayout8 = (LinearLayout) rootView.findViewById(R.id.linearLayout8);
      if (linearLayout8 == null) {
        break missingId;
      }

      missingView = "linearLayout9";
      LinearLayout linearLayout9 = (LinearLayout) rootView.findViewById(R.id.linearLayout9);
      if (linearLayout9 == null) {
        break missingId;
      }

      missingView = "logoImageView";
      ImageView logoImageView = (ImageView) rootView.findViewById(R.id.logoImageView);
      if (logoImageView == null) {
        break missingId;
      }

      missingView = "networkPrinterAddress";
      LinearLayout networkPrinterAddress = (LinearLayout) rootView.findViewById(R.id.network_printer_address);
      if (networkPrinterAddress == null) {
        break missingId;
      }

      missingView = "networkPrinterIp";
      TextInputEditText networkPrinterIp = (TextInputEditText) rootView.findViewById(R.id.network_printer_ip);
      if (networkPrinterIp == null) {
        break missingId;
      }

      missingView = "networkPrinterPort";
      TextInputEditText networkPrinterPort = (TextInputEditText) rootView.findViewById(R.id.network_printer_port);
      if (networkPrinterPort == null) {
        break missingId;
      }

      missingView = "printRetesWithoutTax";
      CheckBox printRetesWithoutTax = (CheckBox) rootView.findViewById(R.id.printRetesWithoutTax);
      if (printRetesWithoutTax == null) {
        break missingId;
      }

      missingView = "productNameSingleLineSetup";
      CheckBox productNameSingleLineSetup = (CheckBox) rootView.findViewById(R.id.productNameSingleLineSetup);
      if (productNameSingleLineSetup == null) {
        break missingId;
      }

      // radio_2inchDM_printer becomes radio2inchDMPrinter: each underscore is dropped, the letter
      // after it is capitalized, and existing capitals such as DM are kept.
      missingView = "radio2inchDMPrinter";
      RadioButton radio2inchDMPrinter = (RadioButton) rootView.findViewById(R.id.radio_2inchDM_printer);
      if (radio2inchDMPrinter == null) {
        break missingId;
      }

      missingView = "radio2inchPrinter";
      RadioButton radio2inchPrinter = (RadioButton) rootView.findViewById(R.id.radio_2inch_printer);
      if (radio2inchPrinter == null) {
        break missingId;
      }

      missingView = "radio3inchPrinter";
      RadioButton radio3inchPrinter = (RadioButton) rootView.findViewById(R.id.radio_3inch_printer);
      if (radio3inchPrinter == null) {
        break missingId;
      }

      missingView = "radio4inchPrinter";
      RadioButton radio4inchPrinter = (RadioButton) rootView.findViewById(R.id.radio_4inch_printer);
      if (radio4inchPrinter == null) {
        break missingId;
      }

      missingView = "radioBluetoothPrinter";
      RadioButton radioBluetoothPrinter = (RadioButton) rootView.findViewById(R.id.radio_bluetooth_printer);
      if (radioBluetoothPrinter == null) {
        break missingId;
      }

      missingView = "radioBuiltinPrinter";
      RadioButton radioBuiltinPrinter = (RadioButton) rootView.findViewById(R.id.radio_builtin_printer);
      if (radioBuiltinPrinter == null) {
        break missingId;
      }

      missingView = "radioGenericPrinter";
      RadioButton radioGenericPrinter = (RadioButton) rootView.findViewById(R.id.radio_generic_printer);
      if (radioGenericPrinter == null) {
        break missingId;
      }

      missingView = "radioNetworkPrinter";
      RadioButton radioNetworkPrinter = (RadioButton) rootView.findViewById(R.id.radio_network_printer);
      if (radioNetworkPrinter == null) {
        break missingId;
      }

      // A RadioGroup lookup like bufferSize above; a missing group stops binding at this step even
      // if the radio buttons before it were all found.
      missingView = "radioPrinterTypes";
      RadioGroup radioPrinterTypes = (RadioGroup) rootView.findViewById(R.id.radio_printer_types);
      if (radioPrinterTypes == null) {
        break missingId;
      }

      missingView = "radioPrinterWidth";
      RadioGroup radioPrinterWidth = (RadioGroup) rootView.findViewById(R.id.radio_printer_width);
      if (radioPrinterWidth == null) {
        break missingId;
      }

      missingView = "radioUsbPrinter";
      RadioButton radioUsbPrinter = (RadioButton) rootView.findViewById(R.id.radio_usb_printer);
      if (radioUsbPrinter == null) {
        break missingId;
      }

      missingView = "setImage";
      ImageButton setImage = (ImageButton) rootView.findViewById(R.id.setImage);
      if (setImage == null) {
        break missingId;
      }

      missingView = "textPrinterName";
      TextInputEditText textPrinterName = (TextInputEditText) rootView.findViewById(R.id.text_printer_name);
      if (textPrinterName == null) {
        break missingId;
      }

      // Last check; getting past it means all 56 lookups found a view.
      missingView = "textView20";
      TextView textView20 = (TextView) rootView.findViewById(R.id.textView20);
      if (textView20 == null) {
        break missingId;
      }

      // The root is cast here rather than earlier, so a root of the wrong class fails only after
      // every child ID has been found. The local variables are passed by position and must line up
      // with the constructor's parameter order.
      return new PrinterSetupBinding((RelativeLayout) rootView, autoCutter, bluetoothPrinterDone,
          bluetoothPrinterPrintBtn, bluetoothPrinterRescanBtn, bluetoothShowPairedBtn, btnHfSetup,
          btnSelectJrxml, bufferSie512, bufferSize, bufferSize1k, bufferSize2k, cbLocale,
          cbSendWakeup, checkboxEnablePrint, deviceCondition, deviceMac, deviceName,
          deviceSearchLayout, edPrinterDelay, edPrinterSpeed, editJrxmlFile, enableBarcodePrint,
          enableHeader, enableLocalHeader, enableSalesRep, genericDeviceClass, genericDeviceName,
          group, imageLayout, isDefaultPrinter, jasperSelectionLayout, l, layoutFrame, layoutinch,
          linearLayout8, linearLayout9, logoImageView, networkPrinterAddress, networkPrinterIp,
          networkPrinterPort, printRetesWithoutTax, productNameSingleLineSetup,
          radio2inchDMPrinter, radio2inchPrinter, radio3inchPrinter, radio4inchPrinter,
          radioBluetoothPrinter, radioBuiltinPrinter, radioGenericPrinter, radioNetworkPrinter,
          radioPrinterTypes, radioPrinterWidth, radioUsbPrinter, setImage, textPrinterName,
          textView20);
    }
    // Reached only through a break, and the message is the fixed prefix followed by the field
    // name, for example "Missing required view with ID: textView20", so it names the Java field
    // rather than the resource ID. NullPointerException is unchecked, so callers of inflate
    // receive it without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
