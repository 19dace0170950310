/*
 * Configures one receipt printer: the single default printer, an existing KOT printer record, or a
 * new KOT printer, depending on the intent extras read in onCreate. The stored PrinterModel comes
 * from PrintSetupDb, initUi copies it into the form, and manageUiState shows or hides sections to
 * match the enable checkbox and the chosen connection type. Bluetooth paired devices (FindTask),
 * Bluetooth discovery (BTBroadcastReceiver, after location permission) and USB scans all fill the
 * shared deviceList, which is shown in a pick dialog. preparePrinterDetails turns the form into a
 * PrinterModel and the global print preference; Done writes it to the database, and Test print
 * calls doPrint, whose preparePrint callback builds a sample receipt with demo customer, one demo
 * line and zero totals.
 */
package com.lornevex.apps.shared.generic.print;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.SimpleListDialog;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.print.db.InvoiceLineGSTPrintViewDao;
import com.lornevex.apps.shared.generic.print.db.InvoicePrintTaxView;
import com.lornevex.apps.shared.generic.print.jasper.JasperPrintFormatter;
import com.lornevex.apps.shared.generic.print.jasper.JasperUtils;
import com.lornevex.apps.shared.generic.print.models.GstTaxSummaryBean;
import com.lornevex.apps.shared.generic.print.posprint.Device;
import com.lornevex.apps.shared.generic.print.posprint.DeviceListAdapter;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.fragments.PosCategoryFragment;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PrintSetupActivity extends PrintableActivity implements DialogCallback {

    public final static int ACTION_PRINT_SETUP = 201;
    /**
     * Request code for the gallery pick started by the logo button; onActivityResult only handles
     * results carrying this code.
     */
    private static final int RESULT_LOAD_IMAGE = 0x50;
    /**
     * Request code for the location permission request made before Bluetooth discovery;
     * onRequestPermissionsResult starts discovery only for this code.
     */
    public static final int REQUEST_PERMISSIONS_REQUEST_CODE = 0x192;

    private final String TAG = "PrintSetup";
    /**
     * Fetched lazily by getBondedDevices or getAllBTDevices, so it stays null until one of them
     * runs; onItemClick then returns early for Bluetooth and onDestroy skips cancelling discovery.
     */
    BluetoothAdapter btAdapt = null;
    private DeviceListAdapter myAdapter;

    /**
     * Shared by the discovery receiver, FindTask, the USB scan and the pick dialog's adapter; each
     * scan clears it first, so the dialog shows only the latest scan.
     */
    private List<Device> deviceList = new ArrayList<Device>();
    /**
     * Built once by showDeviceListDialog and reused while discovery keeps finding devices; set
     * back to null after a pick so the next scan builds a fresh dialog.
     */
    Dialog listDialog = null;
    Device selectedDevice = null;
    /**
     * Connection type from the last preparePrinterDetails call; it stays null while printing is
     * disabled or no type is checked, which the Done handler treats as incomplete input.
     */
    PrinterType pType;
    /**
     * Filled from the form by preparePrinterDetails; printerIp and printerPortNo are null when
     * their fields are empty, and imageUrl holds the path of the saved logo file.
     */
    String name, printerName, address, printerIp, printerPortNo, imageUrl;
    boolean isEnabled, isKotFullOrder, isPaperCutter, isEnableBarcodePrint, isRateWithoutTax, isEnableHeader, useLocalHeader, isShowSalesRep, sendWakeup, isDefault;

    /*use for get user inputs*/
    EditText txt_printerName, txt_printerIp, txt_printerPortNo;
    ImageView logoImageView;
    PrinterWidth pWidth;
    LinearLayout logoSetLayout;
    ImageButton setImage;
    /**
     * Record id passed by the caller, 0 when the extra is absent; it becomes the id of every model
     * built by preparePrinterDetails.
     */
    int recordId;
    /**
     * True when an existing KOT printer record is being edited rather than created.
     */
    private boolean isKotEdit;

    /* ui*/
    private Button btnSelectPaired, rescanBtn, btnSelectJrxml, btnHeaderFooter;
    private LinearLayout device_search_layout;
    private LinearLayout jasperSelectionLayout;
    private LinearLayout networkPrinterAddress;
    private FilePickerDialog filePickerDialog;
    /**
     * Set before binding the print service so onPrintServiceBound shows the template dialog once
     * more when the service reports ready, then cleared.
     */
    private boolean showJrxmlSelectDialog;
    private RadioGroup rgPrinterTypes, rgPrinterWidth, bufferSizeSelection;
    private RadioButton rbtnBuiltinPrinter, rbtnBluetoothPrinter, rbtnUsbPrinter, rbtnGenericPrinter, rbtnNetworkPrinter, rbtnTwoInchFormat, rbtnThreeInchFormat, rbtnFourInchFormat, rbtnTwoInchDMFormat,
            bufferSize512, buffereSize1024, buffersize2048;
    private TextView textDeviceName, textDeviceMac, textDeviceStatus, textGenericDeviceName, textGenericDeviceClass;
    private LinearLayout framelayout, layoutInches;
    private EditText editJrxmlPath;
    private CheckBox cbEnablePrint, cbEnablePaperCutter, barcodePrint, showSalesRep, enableHeader, isDefaultPrinter, cbSendWakeup, cbLocale, isLocalHeader, productNameinSingleLine, printRetesWithoutTax;

    private TextInputEditText edPrinterSpeed, ed_printerDelay;
    /**
     * True when the caller opened the screen for KOT printers; with isKotEdit false it means a new
     * KOT printer is being added.
     */
    private boolean kotPrinters;
    /**
     * Stays 0 when no default printer is stored yet, which makes Done insert a new record instead
     * of updating one.
     */
    int normalPrinterId=0; // id of the stored default (non-KOT) printer
    PrinterModel printerModel;
    private int imageItemId =0;
    /**
     * Target logo size handed to getResizedBitmapLogo: 32 for both two-inch widths and the
     * built-in printer, 48 for three-inch, 69 for four-inch.
     */
    int imageSize = 48;
    /**
     * Mirrors the buffer size radio group so the delay estimate can be recomputed without reading
     * the buttons.
     */
    private int mBufferSize = 1024;
    /**
     * Mirrors the width radio group for the delay estimate; THREE_INCH until the group reports a
     * change.
     */
    private PrinterWidth mPrinterWidth = PrinterWidth.THREE_INCH;
    /**
     * The three loaded flags make each listener ignore its first event, which comes from initUi
     * restoring stored values.
     */
    private boolean isPrinterWidthLoaded = false;
    private boolean isBufferSizeLoaded = false;
    private boolean isPrinterSpeedLoaded = false;

    AlertDialog alertDialog = null;
    /**
     * Registered by fetchBtDevices or the permission result and unregistered on a Bluetooth pick
     * or in onDestroy; unregistering a receiver that is not registered throws
     * IllegalArgumentException, which both places catch.
     */
    private BTBroadcastReceiver searchDevices = new BTBroadcastReceiver();
    private PosCategoryFragment.ImagePickAction action;

    PrintSetupDb printSetupDb;
    /**
     * Name of the loaded record, set in initUi; lets an edited KOT printer keep its own name
     * without failing the duplicate-name check.
     */
    String existingName;
    boolean isArabic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.printer_setup);
        // Three modes come from the extras: isKotEdit loads the record by recordId, kotPrinters
        // alone starts a blank new KOT printer, and neither edits the default printer.
        kotPrinters = getIntent().getBooleanExtra("kotPrinters", false);
        isKotEdit = getIntent().getBooleanExtra("isKotEdit", false);
        recordId = getIntent().getIntExtra("recordId", 0);
        printSetupDb=new PrintSetupDb(this);
        if (isKotEdit) {
            printerModel = printSetupDb.getPrinter(recordId);
        } else {
            // Only default-printer mode loads a record here; for a new KOT printer printerModel
            // stays null, so initUi leaves the form at its layout defaults.
            if (!isKotEdit && !kotPrinters) {
                printerModel = printSetupDb.getNormalPrinter(false);
                if(printerModel!=null)
                    normalPrinterId = printerModel.getId();
            }
        }
        setImage = findViewById(R.id.setImage);  //for update image file
        cbEnablePrint = findViewById(R.id.checkbox_enable_print);
        rgPrinterTypes = findViewById(R.id.radio_printer_types);
        bufferSizeSelection = findViewById(R.id.bufferSize);
        rgPrinterWidth = findViewById(R.id.radio_printer_width);
        edPrinterSpeed = findViewById(R.id.ed_printerSpeed);
        ed_printerDelay = findViewById(R.id.ed_printerDelay);
        rbtnBuiltinPrinter = findViewById(R.id.radio_builtin_printer);
        rbtnBluetoothPrinter = findViewById(R.id.radio_bluetooth_printer);
        rbtnUsbPrinter = findViewById(R.id.radio_usb_printer);
        rbtnGenericPrinter = findViewById(R.id.radio_generic_printer);
        rbtnNetworkPrinter = findViewById(R.id.radio_network_printer);
        rbtnTwoInchFormat = findViewById(R.id.radio_2inch_printer);
        bufferSize512 = findViewById(R.id.bufferSie512);
        buffereSize1024 = findViewById(R.id.bufferSize1k);
        buffersize2048 = findViewById(R.id.bufferSize2k);
        rbtnTwoInchDMFormat = findViewById(R.id.radio_2inchDM_printer);
        rbtnThreeInchFormat = findViewById(R.id.radio_3inch_printer);
        rbtnFourInchFormat = findViewById(R.id.radio_4inch_printer);
        device_search_layout = findViewById(R.id.device_search_layout);
        btnSelectPaired = findViewById(R.id.bluetooth_show_paired_btn);
        rescanBtn = findViewById(R.id.bluetooth_printer_rescan_btn);
        layoutInches = findViewById(R.id.layoutinch);
        networkPrinterAddress = findViewById(R.id.network_printer_address);
        framelayout = findViewById(R.id.layoutFrame);
        btnHeaderFooter = findViewById(R.id.btn_hf_setup);
        cbEnablePaperCutter = findViewById(R.id.autoCutter);
        barcodePrint = findViewById(R.id.enableBarcodePrint);
        enableHeader = findViewById(R.id.enableHeader);
        isLocalHeader = findViewById(R.id.enableLocalHeader);
        showSalesRep = findViewById(R.id.enableSalesRep);
        cbSendWakeup = findViewById(R.id.cb_sendWakeup);
        txt_printerName = findViewById(R.id.text_printer_name);
        txt_printerIp = findViewById(R.id.network_printer_ip);
        txt_printerPortNo = findViewById(R.id.network_printer_port);
        isDefaultPrinter = findViewById(R.id.is_default_printer);
        logoImageView = findViewById(R.id.logoImageView);
        logoSetLayout = findViewById(R.id.imageLayout);

        // Width and buffer listeners are attached before initUi runs so the restored values update
        // mPrinterWidth and mBufferSize too.
        rgPrinterWidth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first checked-change event only records the width, because it comes from
                // initUi restoring the stored width. Recomputing the delay then would overwrite the
                // saved delay with an estimate. Later changes recompute it from the current speed,
                // width and buffer size.
                if (checkedId == R.id.radio_2inch_printer) {
                    mPrinterWidth = PrinterWidth.TWO_INCH;
                } else if (checkedId == R.id.radio_2inchDM_printer) {
                    mPrinterWidth = PrinterWidth.TWO_INCH_DM;
                } else if (checkedId == R.id.radio_4inch_printer) {
                    mPrinterWidth = PrinterWidth.FOUR_INCH;
                } else {
                    // Any other checked id, including the three-inch button, falls back to
                    // THREE_INCH.
                    mPrinterWidth = PrinterWidth.THREE_INCH;
                }
                if (isPrinterWidthLoaded) {
                    setUpPrintDelay(edPrinterSpeed.getText().toString(), mPrinterWidth, mBufferSize);
                }
                isPrinterWidthLoaded = true;
            }
        });

        bufferSizeSelection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first event comes from initUi restoring the stored buffer size, so it only
                // records the size and the saved delay stays as loaded.
                if (checkedId == R.id.bufferSie512) {
                    mBufferSize = 512;
                } else if (checkedId == R.id.bufferSize1k) {
                    mBufferSize = 1024;
                } else {
                    // Any id other than the 512 and 1K buttons counts as 2048.
                    mBufferSize = 2048;
                }
                if (isBufferSizeLoaded) {
                    setUpPrintDelay(edPrinterSpeed.getText().toString(), mPrinterWidth, mBufferSize);
                }
                isBufferSizeLoaded = true;
            }
        });
        // KOT printers show the supervisor checkbox (saved as isKotFullOrder) and hide the logo
        // section; the default printer shows the logo and hides the checkbox.
        if (kotPrinters) {
            isDefaultPrinter.setVisibility(View.VISIBLE);
            logoSetLayout.setVisibility(View.GONE);
        } else {
            isDefaultPrinter.setVisibility(View.GONE);
            logoSetLayout.setVisibility(View.VISIBLE);
        }
        // These clicks keep imageSize in step with the width so a logo picked afterwards is scaled
        // for the width shown at pick time; preparePrinterDetails sets the same values again when
        // the form is read.
        rbtnThreeInchFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSize = 48;
            }
        });
        rbtnTwoInchFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSize = 32;
            }
        });
        rbtnTwoInchDMFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSize = 32;
            }
        });
        rbtnFourInchFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSize = 69;
            }
        });

        // Asks the base class for storage permission first; only once it reports success is the
        // gallery opened, and the picked image comes back through onActivityResult.
        setImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        ErrorMsg.showError(PrintSetupActivity.this, "Permission Error", e, "import");
                    }

                    @Override
                    public void onComplete() {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE);
                    }
                });
            }
        });
        // Rescan only acts for Bluetooth (discovery) and USB (device list); other connection types
        // do nothing.
        rescanBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                boolean bluetoothSelected = (rgPrinterTypes.getCheckedRadioButtonId() == R.id.radio_bluetooth_printer);
                boolean usbSelected = (rgPrinterTypes.getCheckedRadioButtonId() == R.id.radio_usb_printer);

                if (bluetoothSelected)
                    getAllBTDevices();
                else if (usbSelected)
                    getAllUsbDevices();
            }
        });

        //shows the paired Devices
        btnSelectPaired.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getBondedDevices();
            }
        });
        // preparePrinterDetails stores the current, unsaved form as the print preference, so the
        // test uses what is on screen; with printing disabled no printer is selected and nothing
        // is printed.
        Button testPrint = findViewById(R.id.bluetooth_printer_print_btn);
        testPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preparePrinterDetails();
                // Cleared so a later device pick only sees a status reported after this print.
                isPrinerSetupOk = false;
                if (Preference.getPrintPreference().getSelectedPrinter() != null) {
                    doPrint(Preference.getPrintPreference().getSelectedPrinter());
                }
            }
        });

        // Long press on the logo area: for a stored default printer, PrintSetupDb.updateImage is
        // called for that record and the record is reloaded; otherwise only the in-memory path is
        // dropped. Returning false leaves the long click unconsumed.
        logoSetLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (normalPrinterId != 0) {
                    printSetupDb.updateImage(normalPrinterId);
                    printerModel = printSetupDb.getNormalPrinter(false);
                    initUi();
                } else {
                    imageUrl = null;
                    initUi();
                }
                return false;
            }
        });

        Button done = findViewById(R.id.bluetooth_printer_done);
        textDeviceName = findViewById(R.id.device_name);
        textDeviceMac = findViewById(R.id.device_mac);
        textDeviceStatus = findViewById(R.id.device_condition);
        jasperSelectionLayout = findViewById(R.id.jasper_selection_layout);
        // Hidden until manageUiState decides whether the generic printer type is selected.
        jasperSelectionLayout.setVisibility(View.INVISIBLE);

        // Toggling printing refreshes visibility and resets buffer to 1K, header and sales rep to
        // on, and local header from the preference; when initUi restores a stored record, the
        // stored header, sales rep and buffer values are applied after this and win.
        cbEnablePrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                manageUiState();
                buffereSize1024.setChecked(true);
                enableHeader.setChecked(true);
                showSalesRep.setChecked(true);
                isLocalHeader.setChecked(Preference.isUseLocalHeader());
            }
        });

        // Every connection type button only refreshes which sections are visible.
        rbtnNetworkPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageUiState();
            }
        });
        rbtnBuiltinPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageUiState();
            }
        });
        btnHeaderFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditHeaderFooter();
            }
        });
        rbtnBluetoothPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageUiState();
            }
        });
        rbtnUsbPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageUiState();
            }
        });
        rbtnGenericPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageUiState();
            }
        });
        /* when the print speed changes the estimated delay is automatically updated */
        edPrinterSpeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first change is initUi writing the stored speed, so the saved delay is kept;
                // after that an emptied field counts as speed 0.
                if (isPrinterSpeedLoaded) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        setUpPrintDelay(s.toString(), mPrinterWidth, mBufferSize);
                    } else {
                        setUpPrintDelay("0", mPrinterWidth, mBufferSize);
                    }
                }
                isPrinterSpeedLoaded = true;
            }
        });
        // Done saves depending on mode: disabled printing only records the flag; KOT edit updates
        // the record; a new KOT printer is inserted; the default printer is updated or inserted.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrinterModel printerModel = preparePrinterDetails();
                List<PrinterModel> printerModels = new ArrayList<>();
                List<PrinterModel> printerNameExisting = printSetupDb.printerNameExistingList(printerName);
                // preparePrinterDetails has just refreshed isEnabled, printerName, printerIp and
                // printerPortNo from the form, and the checks below rely on them.
                if (isEnabled) {
                    if (isKotEdit) {
                        if (!printerName.equals("")) {
                            // A duplicate name is accepted only when it is still the name this
                            // record was loaded with.
                            if (!printerName.equals(existingName) && printerNameExisting.size() > 0) {
                                Popup.show(getApplicationContext(), "Name Already Exist");
                                txt_printerName.setError("Name Already Exist");
                            } else {
                                // Network printers need both IP and port; networkPrinter marks the
                                // first missing field.
                                if (printerModel.getPrinterType().equals(PrinterType.NETWORK) && !networkPrinter()) {
                                    Popup.show(getApplicationContext(), "Fill The Empty Fields");
                                } else {
                                    printerModel.setKotPrinter(true);
                                    printSetupDb.updatePrinterData(printerModel);
                                    txt_printerName.getText().clear();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }
                        } else {
                            txt_printerName.setError("Enter Name");
                        }
                    } else {
                        if (kotPrinters) {
                            if (!printerName.equals("")) {

                                // A new KOT printer may not reuse any existing name.
                                if (printerNameExisting.size() > 0) {
                                    txt_printerName.setError("Name Already Exist");
                                    Popup.show(getApplicationContext(), "Name Already Exist");
                                } else {
                                    // When pType is set this fails only for a network printer
                                    // missing IP or port; when pType is null it always fails, so a
                                    // printer with no connection type is never saved.
                                    if (pType != null ? pType.equals(PrinterType.NETWORK) && !networkPrinter() : pType == null) {
                                        Popup.show(getApplicationContext(), "Fill The Empty Fields");
                                    } else {
                                        printerModel.setKotPrinter(true);
                                        printerModel.setRateWithoutTax(isRateWithoutTax);
                                        printerModels.add(printerModel);
                                        printSetupDb.insert(printerModels);
                                        txt_printerName.getText().clear();
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                }
                            } else {
                                txt_printerName.setError("Enter Name");
                            }
                        } else {
                            if (!kotPrinters) {
                                // The default printer is always saved under the fixed name
                                // "Default printer", whatever was typed.
                                txt_printerName.setText("Default printer");
                                printerName = txt_printerName.getText().toString();
                                printerModel.setPrinterName(printerName);
                                if (pType != null ? pType.equals(PrinterType.NETWORK) && !networkPrinter() : pType == null) {
                                    Popup.show(getApplicationContext(), "Fill The Empty Fields");
                                } else {
                                    printerModel.setDefaultPrinter(true);
                                    printerModel.setKotPrinter(false);
                                    printerModel.setRateWithoutTax(isRateWithoutTax);
                                    printerModels.add(printerModel);
                                    // Updates the stored default record in place when one exists
                                    // so no second default printer is inserted.
                                    if(normalPrinterId!=0) {
                                        printerModel.setId(normalPrinterId);
                                        printSetupDb.updatePrinterData(printerModel);
                                    }else{
                                        printSetupDb.insert(printerModels);
                                    }
                                    txt_printerName.getText().clear();
                                    txt_printerPortNo.getText().clear();
                                    txt_printerIp.getText().clear();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }
                        }
                    }
                } else {
                    // Only the enable flag is written, for the record being edited or the stored
                    // default printer; for a new KOT printer both ids are 0.
                    printSetupDb.updatePrinterEnableOrDisable(isEnabled, recordId != 0 ? recordId : normalPrinterId);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
        btnSelectJrxml = findViewById(R.id.btn_select_jrxml);
        btnSelectJrxml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form is stored as the preference before binding, then the template list is
                // shown now and again once the service reports ready through onPrintServiceBound.
                preparePrinterDetails();
                bindPrintService(printerModel);
                showJrxmlSelectDialog = true;
                showSelectJrxmlDialog();
            }
        });
        editJrxmlPath = findViewById(R.id.edit_jrxml_file);
        textGenericDeviceName = findViewById(R.id.generic_device_name);
        textGenericDeviceClass = findViewById(R.id.generic_device_class);
        // Runs last, after every listener is attached, so restoring values fires them; the loaded
        // flags keep those first events from overwriting the stored delay.
        initUi();
    }

    /**
     * Builds a throwaway PrinterModel only to reuse its getEstimatedPrintDelay for the given
     * speed, width and buffer size; the result goes into the delay field, which
     * preparePrinterDetails reads back on save.
     */
    private void setUpPrintDelay(String printerSpeed, PrinterWidth printerWidth, int bufferSize) {
        int speed = 0;
        if (printerSpeed != null) {
            speed = CommonUtils.toInt(printerSpeed);
        }
        PrinterModel printerModel = new PrinterModel();
        printerModel.setPrinterSpeed(speed);
        printerModel.setPrinterWidth(printerWidth);
        printerModel.setBufferSize(bufferSize);
        ed_printerDelay.setText(String.valueOf(printerModel.getEstimatedPrintDelay()));
    }

    /**
     * Scales so the longer side equals maxSize while keeping the aspect ratio: 300x150 with
     * maxSize 48 gives ratio 2, so 48x24; a square image takes the else branch and becomes 48x48.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Decodes the picked image, scales it to imageSize, writes it as PNG into the app files
     * directory and records the path in imageUrl so the next save stores it; an IOException is
     * only logged and imageUrl stays as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            try {
                final InputStream imageStream = getContentResolver().openInputStream(selectedImage);
                final Bitmap selectedImageBitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                Bitmap resizeImageBitmap = CommonUtils.getResizedBitmapLogo(selectedImageBitmap, imageSize);
                // Always the same file name, so each pick overwrites the previous logo and any
                // saved record pointing at this path shows the new image.
                File file = new File(getFilesDir(), "logo.png");
                FileOutputStream fos = new FileOutputStream(file);
                resizeImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                imageUrl = file.getAbsolutePath();
                logoImageView.setImageBitmap(resizeImageBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Relies on printerIp and printerPortNo as set by preparePrinterDetails, where empty text
     * becomes null; only the first missing field gets an error, and neither value's format is
     * checked.
     */
    private boolean networkPrinter() {
        if (printerIp == null) {
            txt_printerIp.setError("Enter Ip Address");
        } else if (printerPortNo == null) {
            txt_printerPortNo.setError("Enter Port Number");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Shows the report template selection dialog.
     */
    private void showSelectJrxmlDialog() {

        // Lists the templates found under the app's report path; the chosen entry comes back
        // through onDialogOk with request code 0.
        SimpleListDialog dlg = SimpleListDialog.newInstance(0, "Select Report Template",
                JasperUtils.loadReports(AppController.getInstance().getReportPath()));
        dlg.show(getFragmentManager(), "print");
    }

    /**
     * Header and footer live in Preference, not in the printer record, so every printer shares
     * them; monospace fonts let the user line up columns as they will print.
     */
    private void showEditHeaderFooter() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.print_setup_dialog, null);
        final EditText editPrintHeader = layout.findViewById(R.id.edit_print_head);
        editPrintHeader.setTypeface(Typeface.MONOSPACE);
        if (Preference.getPrintHeader("") != null) {
            editPrintHeader.setText(Preference.getPrintHeader(""));
        }
        final EditText editPrintFooter = layout.findViewById(R.id.edit_print_foot);
        if (Preference.getPrintFooter("") != null) {
            editPrintFooter.setText(Preference.getPrintFooter(""));
        }
        Button save = layout.findViewById(R.id.print_setup_save_btn);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preference.setPrintHeader(editPrintHeader.getText().toString());
                Preference.setPrintFooter(editPrintFooter.getText().toString());
                // The dialog is kept in a field so the save button, created before the dialog
                // exists, can dismiss it.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        editPrintFooter.setTypeface(Typeface.MONOSPACE);
        builder.setView(layout);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Called when the print service reports ready; shows the template dialog only if the template
     * button asked for it, then clears the request.
     */
    private void onPrintServiceBound() {
        if (showJrxmlSelectDialog) {
            showSelectJrxmlDialog();
        }
        showJrxmlSelectDialog = false;
    }

    /**
     * Reads the whole form into a new PrinterModel and also updates the activity's fields, the
     * local-header preference and the global print preference on every call, whether from Test
     * print, Done, a device pick or the template button.
     */
    private PrinterModel preparePrinterDetails() {
        PrintPreference printPreference = new PrintPreference();
        PrinterModel printerModel = new PrinterModel();
        printerName = txt_printerName.getText().toString();
        // Empty IP or port becomes null so networkPrinter can detect it.
        printerIp = (!txt_printerIp.getText().toString().equals("")) ? txt_printerIp.getText().toString() : null;
        printerPortNo = (!txt_printerPortNo.getText().toString().equals("")) ? txt_printerPortNo.getText().toString() : null;
        printPreference.setEnabled(cbEnablePrint.isChecked());
        isKotFullOrder = isDefaultPrinter.isChecked();
        isPaperCutter = cbEnablePaperCutter.isChecked();
        isEnableBarcodePrint = barcodePrint.isChecked();
        isEnableHeader = enableHeader.isChecked();
        Preference.setUseLocalHeader(isLocalHeader.isChecked());
        isShowSalesRep = showSalesRep.isChecked();
        isEnabled = cbEnablePrint.isChecked();

        int printerSpeed;
        int printDelay;
        // An empty speed field defaults to 70 and an empty delay field to 0.
        if (!TextUtils.isEmpty(edPrinterSpeed.getText().toString())) {
            printerSpeed = CommonUtils.toInt(edPrinterSpeed.getText().toString());
        } else {
            printerSpeed = 70;
        }
        if (!TextUtils.isEmpty(ed_printerDelay.getText().toString())) {
            printDelay = CommonUtils.toInt(ed_printerDelay.getText().toString());
        } else {
            printDelay = 0;
        }
        printerModel.setPrinterSpeed((printerSpeed));
        printerModel.setPrintDelay(printDelay);
        printerModel.setEnabled(isEnabled);
        printerModel.setPrinterName(printerName);
        printerModel.setId(recordId);
        printerModel.setName(name);
        printerModel.setAutoPaperCutter(isPaperCutter);
        printerModel.setEnableHeader(isEnableHeader);
        printerModel.setShowSalesRep(isShowSalesRep);
        printerModel.setEnableBarcodePrint(isEnableBarcodePrint);
        printerModel.setSupervisorPrinter(isKotFullOrder);
        printerModel.setImage(imageUrl);

        // Width, buffer size, connection type and the selected printer are only filled in while
        // printing is enabled; otherwise the model keeps its defaults and the preference gets no
        // selected printer.
        if (cbEnablePrint.isChecked()) {
            if (rbtnThreeInchFormat.isChecked()) {
                printerModel.setPrinterWidth(PrinterWidth.THREE_INCH);
                pWidth = PrinterWidth.THREE_INCH;
                imageSize = 48;
            } else if (rbtnTwoInchFormat.isChecked()) {
                printerModel.setPrinterWidth(PrinterWidth.TWO_INCH);
                pWidth = PrinterWidth.TWO_INCH;
                imageSize = 32;
            } else if (rbtnFourInchFormat.isChecked()) {
                printerModel.setPrinterWidth(PrinterWidth.FOUR_INCH);
                pWidth = PrinterWidth.FOUR_INCH;
                imageSize = 69;
            } else if (rbtnTwoInchDMFormat.isChecked()) {
                printerModel.setPrinterWidth(PrinterWidth.TWO_INCH_DM);
                pWidth = PrinterWidth.TWO_INCH_DM;
                imageSize = 32;
            }
            if (bufferSize512.isChecked()) {
                printerModel.setBufferSize(512);
            } else if (buffereSize1024.isChecked()) {
                printerModel.setBufferSize(1024);
            } else if (buffersize2048.isChecked()) {
                printerModel.setBufferSize(2048);
            }

            // Built-in printers get the fixed address "INTERNAL" and a 32 logo size, overriding
            // the width-based size chosen above.
            if (rbtnBuiltinPrinter.isChecked()) {
                printerModel.setPrinterType(PrinterType.INTERNAL);
                pType = PrinterType.INTERNAL;
                address = "INTERNAL";
                printerModel.setAddress("INTERNAL");
                Preference.setBalajiPrinter(true);
                imageSize = 32;
            } else if (rbtnBluetoothPrinter.isChecked()) {
                printerModel.setPrinterType(PrinterType.BLUETOOTH);
                printerModel.setName(textDeviceName.getText().toString());
                printerModel.setAddress(textDeviceMac.getText().toString());

                name = textDeviceName.getText().toString();
                address = textDeviceMac.getText().toString();
                pType = PrinterType.BLUETOOTH;
            } else if (rbtnUsbPrinter.isChecked()) {
                printerModel.setPrinterType(PrinterType.USB);
                printerModel.setName(textDeviceName.getText().toString());
                printerModel.setAddress(textDeviceMac.getText().toString());

                name = textDeviceName.getText().toString();
                address = textDeviceMac.getText().toString();
                pType = PrinterType.USB;
            } else if (rbtnGenericPrinter.isChecked()) {
                printerModel.setPrinterType(PrinterType.GENERIC);
                printerModel.setName(textGenericDeviceName.getText().toString());
                printerModel.setAddress(textGenericDeviceClass.getText().toString());

                name = textGenericDeviceName.getText().toString();
                address = textGenericDeviceClass.getText().toString();
                pType = PrinterType.GENERIC;
            } else if (rbtnNetworkPrinter.isChecked()) {
                printerModel.setPrinterType(PrinterType.NETWORK);
                printerModel.setName(textGenericDeviceName.getText().toString());
                printerModel.setAddress(textGenericDeviceClass.getText().toString());

                name = textGenericDeviceName.getText().toString();
                address = textGenericDeviceClass.getText().toString();
                pType = PrinterType.NETWORK;
            }
            printerModel.setSendWakeup(cbSendWakeup.isChecked());

            sendWakeup = cbSendWakeup.isChecked();
            // IP and port are kept only for network printers and cleared for every other type.
            if (pType != null) {
                printerModel.setPrinterIp(pType.equals(PrinterType.NETWORK) ? printerIp : null);
                printerModel.setPrinterPort(pType.equals(PrinterType.NETWORK) ? printerPortNo : null);
            }
            printPreference.setSelectedPrinter(printerModel);
        }
        // Overwrites the stored print preference even when printing is disabled, in which case it
        // carries no selected printer.
        Preference.setPrintPreference(printPreference);
        return printerModel;
    }

    /**
     * Copies the loaded record into the form only in KOT edit and default-printer modes and only
     * if a record exists; manageUiState always runs last so visibility matches the restored state.
     */
    private void initUi() {
        PrintPreference printPreference = Preference.getPrintPreference();

        if (isKotEdit || !kotPrinters) {
            if (printerModel != null) {
                txt_printerName.setText(printerModel.getPrinterName());
                existingName = printerModel.getPrinterName();
                txt_printerPortNo.setText(String.valueOf(printerModel.getPrinterPort() != null ? printerModel.getPrinterPort() : ""));
                txt_printerIp.setText(String.valueOf(printerModel.getPrinterIp() != null ? printerModel.getPrinterIp() : ""));
                cbEnablePrint.setChecked(printerModel.isEnabled());
                isDefaultPrinter.setChecked(printerModel.isSupervisorPrinter());
                cbEnablePaperCutter.setChecked(printerModel.isAutoPaperCutter());
                barcodePrint.setChecked(printerModel.isEnableBarcodePrint());
                cbSendWakeup.setChecked(printerModel.isSendWakeup());
                enableHeader.setChecked(printerModel.isEnableHeader());
                showSalesRep.setChecked(printerModel.isShowSalesRep());
                edPrinterSpeed.setText(String.valueOf(printerModel.getPrinterSpeed()));
                ed_printerDelay.setText(String.valueOf(printerModel.getPrintDelay()));
                // An unreadable or missing file decodes to null and leaves the logo view empty.
                Bitmap mLogo = BitmapFactory.decodeFile(printerModel.getImage());
                logoImageView.setImageBitmap(mLogo);
                imageUrl = printerModel.getImage();

                // A record without a width is shown as two-inch with a 32 logo size.
                if (printerModel.getPrinterWidth() != null) {
                    switch (printerModel.getPrinterWidth()) {
                        case TWO_INCH:
                            rbtnTwoInchFormat.setChecked(true);
                            imageSize = 32;
                            break;
                        case TWO_INCH_DM:
                            rbtnTwoInchDMFormat.setChecked(true);
                            imageSize = 32;
                            break;
                        case THREE_INCH:
                            rbtnThreeInchFormat.setChecked(true);
                            imageSize = 48;
                            break;
                        case FOUR_INCH:
                            rbtnFourInchFormat.setChecked(true);
                            imageSize = 69;
                            break;
                    }
                } else {
                    rbtnTwoInchFormat.setChecked(true);
                    imageSize = 32;
                }

                // Buffer sizes other than 512, 1024 and 2048 leave the group as it was.
                switch (printerModel.getBufferSize()) {
                    case 512:
                        bufferSize512.setChecked(true);
                        break;
                    case 1024:
                        buffereSize1024.setChecked(true);
                        break;
                    case 2048:
                        buffersize2048.setChecked(true);
                        break;
                }

                // Any type not listed, including INTERNAL, selects the built-in button; the
                // generic type shows details from the global print preference rather than from the
                // record.
                switch (printerModel.getPrinterType()) {
                    case BLUETOOTH: {
                        rbtnBluetoothPrinter.setChecked(true);
                        updatePrinterDetails(printerModel);
                        break;
                    }
                    case USB: {
                        rbtnUsbPrinter.setChecked(true);
                        updatePrinterDetails(printerModel);
                        break;
                    }
                    case NETWORK: {
                        rbtnNetworkPrinter.setChecked(true);
                        updatePrinterDetails(printerModel);
                        break;
                    }
                    case GENERIC: {
                        rbtnGenericPrinter.setChecked(true);
                        updateGenericPrinterDetails(printPreference);
                        break;
                    }
                    default: {
                        rbtnBuiltinPrinter.setChecked(true);
                        break;
                    }
                }
            }
        }
        manageUiState();
    }

    /**
     * Fills the template path and generic device labels from the stored print preference.
     */
    private void updateGenericPrinterDetails(PrintPreference printPreference) {
        if (printPreference != null) {
            editJrxmlPath.setText(printPreference.getTemplateName());
            textGenericDeviceName.setText(printPreference.getSelectedPrinter().getName());
            textGenericDeviceClass.setText(printPreference.getSelectedPrinter().getAddress());
        }
    }

    /**
     * Each section is visible only while printing is enabled and the matching type is checked:
     * device search for Bluetooth and USB, template selection for generic, width and frame for
     * built-in, Bluetooth, USB and network, and the IP and port fields for network only.
     */
    private void manageUiState() {
        boolean enable = cbEnablePrint.isChecked();
        rgPrinterTypes.setEnabled(enable);
        rbtnBuiltinPrinter.setEnabled(enable);
        rbtnBluetoothPrinter.setEnabled(enable);
        rbtnTwoInchFormat.setEnabled(enable);
        rbtnTwoInchDMFormat.setEnabled(enable);
        rbtnThreeInchFormat.setEnabled(enable);
        rbtnFourInchFormat.setEnabled(enable);
        rbtnUsbPrinter.setEnabled(enable);
        rbtnNetworkPrinter.setEnabled(enable);
        rbtnGenericPrinter.setEnabled(enable);
        bufferSize512.setEnabled(enable);
        buffereSize1024.setEnabled(enable);
        buffersize2048.setEnabled(enable);


        boolean bluetoothSelected = enable && (rgPrinterTypes.getCheckedRadioButtonId() == R.id.radio_bluetooth_printer);
        boolean usbSelected = enable && (rgPrinterTypes.getCheckedRadioButtonId() == R.id.radio_usb_printer);
        boolean networkSelected = enable && (rgPrinterTypes.getCheckedRadioButtonId() == R.id.radio_network_printer);

        device_search_layout.setVisibility((bluetoothSelected || usbSelected) ? View.VISIBLE : View.GONE);
        boolean jasperSelected = enable && (rgPrinterTypes.getCheckedRadioButtonId() == R.id.radio_generic_printer);
        jasperSelectionLayout.setVisibility(jasperSelected ? View.VISIBLE : View.GONE);
        boolean internalSelected = enable && (rgPrinterTypes.getCheckedRadioButtonId() == R.id.radio_builtin_printer);
        layoutInches.setVisibility((bluetoothSelected || usbSelected || internalSelected || networkSelected) ? View.VISIBLE : View.GONE);
        framelayout.setVisibility((internalSelected || bluetoothSelected || usbSelected || networkSelected) ? View.VISIBLE : View.GONE);
        networkPrinterAddress.setVisibility(networkSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is built once and reused, while a new adapter over the same deviceList is
     * attached on every call; when it is already showing the adapter is told the data changed so
     * newly found devices appear.
     */
    public void showDeviceListDialog() {
        if (listDialog == null) {
            listDialog = new Dialog(this);
            listDialog.setTitle("Select Printer");

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list, null, false);

            listDialog.setContentView(view);
            listDialog.setCancelable(true);
        }

        myAdapter = new DeviceListAdapter(this, deviceList);
        ListView lv = listDialog.findViewById(R.id.lv);
        lv.setOnItemClickListener(new ItemClickEvent());
        lv.setAdapter(myAdapter);
        if (!listDialog.isShowing()) {
            listDialog.show();
        } else {
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a pick from the device list, then tries to start the print service with the chosen
     * device.
     */
    class ItemClickEvent implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            boolean bluetoothSelected = (rgPrinterTypes.getCheckedRadioButtonId() == R.id.radio_bluetooth_printer);
            boolean usbSelected = (rgPrinterTypes.getCheckedRadioButtonId() == R.id.radio_usb_printer);

            // For Bluetooth, discovery is stopped and the receiver unregistered before bonding;
            // after the paired-device list the receiver was never registered, so the caught
            // exception is the normal path there.
            if (bluetoothSelected) {
                if (btAdapt == null) {
                    return;
                }
                try {
                    unregisterReceiver(searchDevices);
                    if (btAdapt.isDiscovering())
                        btAdapt.cancelDiscovery();
                } catch (IllegalArgumentException ex) {
                }

                selectedDevice = deviceList.get(position);

                BluetoothDevice bdevice = selectedDevice.getBluetoothDevice();
                // Bonding starts only for devices not already bonded; progress is reported to the
                // receiver as bond state broadcasts.
                if ((bdevice != null) && (bdevice.getBondState() != BluetoothDevice.BOND_BONDED)) {
                    bdevice.createBond();
                }
            } else if (usbSelected) {
                selectedDevice = deviceList.get(position);
            }

            try {
                listDialog.dismiss();
            } catch (Exception exx) {
            }
            // Dropped so the next scan builds a new dialog.
            listDialog = null;
            if (selectedDevice == null) {
                ErrorMsg.showError(PrintSetupActivity.this, "No Printer Selected", "", "Print");
            } else {
                // Shows the device, stores the form with that device as the selected printer, then
                // starts the print service; the screen closes only if isPrinerSetupOk is already
                // true at that moment.
                updatePrinterDetails(selectedDevice);
                preparePrinterDetails();
                PrintServiceFactory.startPrintService(PrintSetupActivity.this, null);
                if (isPrinerSetupOk) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }
    }

    /**
     * Receives the template chosen in the list dialog; a non-String object fails the cast and is
     * reported as a loading error.
     */
    @Override
    public void onDialogOk(int requestCode, Object userObject) {
        try {
            String jrxmlPath = (String) userObject;
            editJrxmlPath.setText(jrxmlPath);
        } catch (Exception ex) {
            ErrorMsg.showError(PrintSetupActivity.this, "Error While Loading Report Template", ex, "Print");
        }
    }

    @Override
    public void onDialogCancel() {
    }

    /**
     * Handles discovery finishing, devices found and bond state changes; the scan-mode and
     * adapter-state actions it is also registered for are ignored.
     */
    public class BTBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

                // When discovery ends with nothing found, the user is told so.
                if (deviceList.isEmpty()) {
                    ErrorMsg.showError(PrintSetupActivity.this, "No Bluetooth Devices Found", "", "PrintSetup-");
                }
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                // Devices reported after discovery was cancelled are ignored.
                if (!btAdapt.isDiscovering()) {
                    return;
                }
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Device bluetoothDevice = new Device(device);
                // Duplicates are skipped by list lookup, which depends on how Device defines
                // equality; each found device opens or refreshes the pick dialog.
                if (deviceList.indexOf(bluetoothDevice) == -1) {
                    deviceList.add(bluetoothDevice);
                }
                showDeviceListDialog();
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice btd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (btd.getBondState()) {
                    case BluetoothDevice.BOND_BONDING:
                        com.lornevex.apps.shared.generic.utils.Log.d(TAG, "Bonding device");
                        Popup.show(PrintSetupActivity.this, getResources().getText(R.string.connecting_device).toString());
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Popup.show(PrintSetupActivity.this, getResources().getText(R.string.connected_device).toString());
                        com.lornevex.apps.shared.generic.utils.Log.d(TAG, "BONDED Device " + btd);
                        // Refreshing the list after bonding lets each device's condition text show
                        // its new bond state.
                        showDeviceListDialog();
                        break;
                    case BluetoothDevice.BOND_NONE:
                        Popup.show(PrintSetupActivity.this, getResources().getText(R.string.Device_has_been_disconnected).toString());
                        break;
                }
            }
        }
    }


    /**
     * Set by onReceivePrintResult, reset by Test print, and read after a device pick to decide
     * whether to close the screen.
     */
    boolean isPrinerSetupOk = false;

    /**
     * Lists the paired bluetooth devices
     */
    protected void getBondedDevices() {

        if (btAdapt == null) {
            btAdapt = BluetoothAdapter.getDefaultAdapter();
        }
        if (btAdapt == null) {
            ErrorMsg.showError(this, "Bluetooth Not Supported On This Device", "", "Print");
            return;
        }
        if (btAdapt.getState() == BluetoothAdapter.STATE_OFF)
            btAdapt.enable();

        if (btAdapt.isDiscovering()) {
            btAdapt.cancelDiscovery();
        }
        deviceList.clear();
        new FindTask(this).execute("");
    }

    /**
     * Both fine and coarse location must be granted before discovery is started.
     */
    private boolean checkPermissions() {
        int fineLocationPermissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return (fineLocationPermissionState == PackageManager.PERMISSION_GRANTED &&
                coarseLocationPermissionState == PackageManager.PERMISSION_GRANTED);
    }

    private void requestLocationPermissions() {
        Log.i(TAG, "Requesting Location Permission");
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The storage permission for the logo (getPermission) is answered by the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionResult");

        // Only grantResults[0] (fine location) is checked; an empty result means the request was
        // cancelled and the deny dialog is shown.
        if (requestCode ==
                REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                Log.i(TAG, "User interaction was cancelled.");
                showLocPermissionDenyDialog();
                return;
            }

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "Permission granted, updates requested, starting location updates");
                com.lornevex.apps.shared.generic.utils.Log.d("print", "Bluetooth permission granted");
                // Same steps as the granted branch of fetchBtDevices; btAdapt is set here because
                // this request only comes from fetchBtDevices, which runs after getAllBTDevices
                // found an adapter.
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
                filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                registerReceiver(searchDevices, filter);

                if (btAdapt.getState() == BluetoothAdapter.STATE_OFF) {
                    btAdapt.enable();
                }
                if (btAdapt.isDiscovering()) {
                    btAdapt.cancelDiscovery();
                }
                deviceList.clear();
                btAdapt.startDiscovery();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showLocPermissionDenyDialog();
                Log.i(TAG, "Permission denied");
            }
        }
    }


    /**
     * Explains why location is needed; Ok opens the app's system settings page, Cancel just closes
     * the dialog.
     */
    private void showLocPermissionDenyDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Allow Location Permission!")
                .setMessage("You must enable location permission to list available Bluetooth printing devices. Enable location access now?")
                .setPositiveButton("Ok", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                navigateToSettings();
                            }
                        })
                .setNegativeButton("Cancel", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                .show();
    }

    /**
     * Opens this app's details page in system settings, identified by a package URI built from the
     * app's package name.
     */
    private void navigateToSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Gets the adapter if needed and stops with an error when the device has no Bluetooth;
     * otherwise discovery or the permission request follows.
     */
    protected void getAllBTDevices() {
        if (btAdapt == null) {
            btAdapt = BluetoothAdapter.getDefaultAdapter();
        }
        if (btAdapt == null) {
            ErrorMsg.showError(this, "Bluetooth Not Supported On This Device", "", "Print");
            return;
        }
        fetchBtDevices();
    }

    /**
     * Registers the receiver and starts discovery only with location permission; without it the
     * request is made and discovery starts from onRequestPermissionsResult. Found devices arrive
     * through BTBroadcastReceiver.
     */
    private void fetchBtDevices() {
        //check location permission
        if (checkPermissions()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            registerReceiver(searchDevices, filter);

            if (btAdapt.getState() == BluetoothAdapter.STATE_OFF) {
                btAdapt.enable();
            }
            if (btAdapt.isDiscovering()) {
                btAdapt.cancelDiscovery();
            }
            // Cleared before discovery so devices from an earlier scan do not stay in the list.
            deviceList.clear();
            btAdapt.startDiscovery();
        } else {
            requestLocationPermissions();
        }
    }

    /**
     * Lists the attached USB devices from UsbManager in one synchronous step and shows them, or an
     * error when none are attached.
     */
    protected void getAllUsbDevices() {
        UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
        Collection<UsbDevice> usbList = manager.getDeviceList().values();
        deviceList.clear();
        for (UsbDevice device : usbList) {
            Device btd = new Device(device);
            deviceList.add(btd);
        }
        if (deviceList.isEmpty()) {
            ErrorMsg.showError(this, "USB Devices Not Found", "", "PrintSetup");
        } else {
            showDeviceListDialog();
        }
    }

    /**
     * Loads the paired Bluetooth devices off the main thread, with a progress dialog that appears
     * as soon as the task is constructed.
     */
    class FindTask extends AsyncTask<String, Integer, String> {

        private ProgressDialog dialog;

        public FindTask(Context activity) {
            this.dialog = new ProgressDialog(activity, getResources().getText(R.string.Looking_for_devices).toString(), "");
            dialog.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            com.lornevex.apps.shared.generic.utils.Log.d("FindTask", "Start time = " + System.currentTimeMillis());
        }

        @Override
        protected String doInBackground(String... args0) {
            // Adds straight into the shared deviceList, which getBondedDevices cleared before
            // starting the task.
            Object[] lstDevice = btAdapt.getBondedDevices().toArray();
            for (int i = 0; i < lstDevice.length; i++) {
                BluetoothDevice device = (BluetoothDevice) lstDevice[i];
                Device btd = new Device(device);
                deviceList.add(btd);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            com.lornevex.apps.shared.generic.utils.Log.d("FindTask", "End time = " + System.currentTimeMillis());
            if (deviceList.isEmpty()) {
                ErrorMsg.showError(PrintSetupActivity.this, "Bluetooth Devices Not Found", " ", "PrintSetup");
            } else {
                showDeviceListDialog();
            }
        }
    }

    /**
     * Starts bonding with the device; security and argument exceptions are only logged.
     */
    public static boolean createBond(BluetoothDevice btDevice) {
        try {
            btDevice.createBond();
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * removeBond is looked up by reflection because it is not part of the public BluetoothDevice
     * API; any lookup or invocation failure is logged and false is returned.
     */
    public static boolean removeBond(BluetoothDevice btDevice) {
        try {
            Method m = BluetoothDevice.class.getMethod("removeBond");
            return (Boolean) m.invoke(btDevice);
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public PrintFormatter preparePrint(PrinterModel printerModel, PrintService.PrintServiceBinder serviceBinder, PrintFormatter printFormatter) {
        if (printFormatter instanceof LinePrinterFormatter) {
            return prepareLinePrinter((LinePrinterFormatter) printFormatter, printerModel);
        }

        if (printFormatter instanceof JasperPrintFormatter) {
            return prepareJasperPrint((JasperPrintFormatter) printFormatter);
        }
        return printFormatter;
    }

    /**
     * Prints the item section for one demo line, picking column widths by the tier fullWidth falls
     * in (69, 48, 32, 27 or 24 and over); each format adds up to the tier width, for example width
     * 48 without tax percent is 19+1+8+1+8+1+10 = 48 characters.
     */
    public void prepareLines(LinePrinterFormatter printFormatter, int fullWidth) {
        printFormatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
        boolean isArabic = "ar".equalsIgnoreCase(Preference.getLocale().getLanguage());
        String taxLines = "";
        InvoiceLineGSTPrintViewDao invoiceLineGSTPrintViewDao = new InvoiceLineGSTPrintViewDao(getApplicationContext());
        new PriceListMaster(getApplicationContext());
        invoiceLineGSTPrintViewDao.getlines(recordId);
        // a single demo line is printed for the test print
        List<SalesLineModel> salesLineModelsList = new ArrayList<>();
        SalesLineModel model = new SalesLineModel();
        model.setProductName("product0001");
        model.setUnitPrice(BigDecimal.valueOf(00));
        model.setQty(BigDecimal.valueOf(00));
        model.setDescription("demo product");
        salesLineModelsList.add(model);

        printFormatter.setAlign(LinePrinterFormatter.Alignment.RIGHT);
        Preference.isprintRatesWithoutTax();
        BigDecimal priceTotal = BigDecimal.valueOf(00);

        for (SalesLineModel line : salesLineModelsList) {

            // At 48 and above the name shares the line with the numbers unless it is longer than
            // the name column (23 or 29 here, 13 or 19 at 48) and full names are enabled; then the
            // full name gets its own line and the numbers follow under a blank name column.
            if (fullWidth >= 69) {
                if (Preference.isShowTaxPercentage()) {
                    if (line.getProductName().length() > 23 && Preference.isPrintFullProductName()) {
                        printFormatter.appendLine(String.format("%69s", CommonUtils.padString(line.getProductName(), 69)));
                        taxLines = String.format("%23s %8s %8s %10s %5s %10s", CommonUtils.padString("", 23), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 8),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 8), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 9),
                                CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 5), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 10));
                    } else {
                        taxLines = String.format("%23s %8s %8s %10s %5s %10s", CommonUtils.padString(line.getProductName(), 23), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 8),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 8), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 9),
                                CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 5), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 10));
                    }

                } else {
                    if (line.getProductName().length() > 29 && Preference.isPrintFullProductName()) {
                        printFormatter.appendLine(String.format("%69s", CommonUtils.padString(line.getProductName(), 69)));
                        taxLines = String.format("%29s %8s %8s %10s %10s", CommonUtils.padString("", 29), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 8),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 8), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 9),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 10));
                    } else {
                        taxLines = String.format("%29s %8s %8s %10s %10s", CommonUtils.padString(line.getProductName(), 29),
                                CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 8), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 8),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 10), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 10));
                    }
                }

            }
            else if (fullWidth >= 48) {
                if (Preference.isShowTaxPercentage()) {
                    if (line.getProductName().length() > 13 && Preference.isPrintFullProductName()) {
                        printFormatter.appendLine(String.format("%48s", CommonUtils.padString(line.getProductName(), 48)));
                        taxLines = String.format("%13s %8s %8s %5s %10s", CommonUtils.padString("", 13), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 8),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 8), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 5),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 10));
                    } else {
                        taxLines = String.format("%13s %8s %8s %5s %10s", CommonUtils.padString(line.getProductName(), 13),
                                CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(BigDecimal.valueOf(00)), 8),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 8), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 5),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 10));
                    }

                } else {
                    if (line.getProductName().length() > 19 && Preference.isPrintFullProductName()) {
                        printFormatter.appendLine(String.format("%48s", CommonUtils.padString(line.getProductName(), 48)));
                        taxLines = String.format("%19s %8s %8s %10s", CommonUtils.padString("", 13), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(priceTotal), 8),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 8), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 10));
                    } else {
                        taxLines = String.format("%19s %8s %8s %10s", CommonUtils.padString(line.getProductName(), 19),
                                CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(priceTotal), 8),
                                CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 8), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 10));
                    }
                }
            }
            else if (fullWidth >= 32) {
                if (Preference.isShowTaxPercentage()) {
                    printFormatter.appendLine(String.format("%32s", CommonUtils.padString(line.getProductName(), 32)));
                    taxLines = String.format("%6s %8s %5s %10s", CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 6),
                            CommonUtils.padBigDecimal((priceTotal), 8), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 5),
                            CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 10));
                } else {
                    printFormatter.appendLine(String.format("%32s", CommonUtils.padString(line.getProductName(), 32)));
                    taxLines = String.format("%11s %8s %10s", CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 11),
                            CommonUtils.padBigDecimal((priceTotal), 8), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 10));
                }

            }
            else if (fullWidth >= 27) {
                if (Preference.isShowTaxPercentage()) {
                    printFormatter.appendLine(String.format("%27s", CommonUtils.padString(line.getProductName(), 27)));
                    taxLines = String.format("%5s %6s %4s %9s", CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 5),
                            CommonUtils.padBigDecimal((priceTotal), 6), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 4),
                            CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 9));
                } else {
                    printFormatter.appendLine(String.format("%27s", CommonUtils.padString(line.getProductName(), 27)));
                    taxLines = String.format("%10s %6s %9s", CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 10),
                            CommonUtils.padBigDecimal((priceTotal), 6), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 9));
                }

            } else if (fullWidth >= 24) {
                printFormatter.setAlign(LinePrinterFormatter.Alignment.RIGHT);
                if (Preference.isShowTaxPercentage()) {
                    printFormatter.appendLine(String.format("%24s", CommonUtils.padString(line.getProductName(), 24)));
                    taxLines = String.format("%4s %6s %3s %8s", CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 4),
                            CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 6), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 3),
                            CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 8));
                } else {
                    printFormatter.appendLine(String.format("%24s", CommonUtils.padString(line.getProductName(), 24)));
                    taxLines = String.format("%6s %7s %9s", CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 6),
                            CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 7), CommonUtils.padBigDecimal(BigDecimal.valueOf(00), 9));
                }

            }
            // Below width 24 no tier matches, taxLines stays empty and a blank line is printed.
            printFormatter.appendLine(taxLines);

            // item description / document note lines
            if (SettingsManger.getInstance().getCommonSettings().isPrintItemDescription()) {
                boolean isRTLDesc = CommonUtils.isRtl(line.getDescription());
                boolean isRTLNote = CommonUtils.isRtl(line.getDocumentNote());

                if (isArabic && line.getDocumentNote() != null) {
                    if (isRTLNote) {
                        taxLines = String.format("%s", CommonUtils.prePadString(line.getDocumentNote(), fullWidth));
                    } else {
                        taxLines = String.format("%s", CommonUtils.padString(line.getDocumentNote(), fullWidth));
                    }
                    printFormatter.appendLine(taxLines);
                } else if (line.getDescription() != null) {
                    taxLines = null;
                    if (isArabic && isRTLDesc) {
                        taxLines = String.format("%s", CommonUtils.prePadString(line.getDescription(), fullWidth));
                    } else if (!isRTLDesc) {
                        taxLines = String.format("%s", CommonUtils.padString(line.getDescription(), fullWidth));
                    }
                    if (taxLines != null) {
                        printFormatter.appendLine(taxLines);
                    }
                }
            }

        }
        printFormatter.appendRule();

    }

    /**
     * Builds the whole sample receipt in print order: logo and header, rule, demo customer block,
     * column titles, the demo line, zero totals, rule, footer, then finish.
     */
    public LinePrinterFormatter prepareLinePrinter(LinePrinterFormatter printFormatter, PrinterModel printerModel) {
        int fullWidth = printFormatter.getMaxWidth(false, false);
        OrgInfoDao orgInfoDao = new OrgInfoDao(getApplicationContext());
        OrgInfoModel model = orgInfoDao.getCurrentOrgInfo();
        // Without a local header and outside estimate mode the header is built from the current
        // org info; in estimate mode without a local header neither logo nor header is printed.
        if (!Preference.isUseLocalHeader()) {
            if (!Preference.isPrintHeaderAsEstimate()) {
                // Each present part is appended after a line break, while region and country join
                // the city line with commas, so name, address, city "Town" and region "North" end
                // with the line "Town,North".
                String title = null;
                if (model.getName() != null) {
                    title = model.getName();
                }
                if (model.getAddress1() != null) {
                    title = title + "\n" + model.getAddress1();
                }
                if (model.getAddress2() != null) {
                    title = title + "\n" + model.getAddress2();
                }
                if (model.getCity() != null) {
                    title = title + "\n" + model.getCity();
                }
                if (model.getRegion() != null && !model.getRegion().equals("")) {
                    title = title + "," + model.getRegion();
                }
                if (model.getCountry() != null && !model.getCountry().equals("")) {
                    title = title + "," + model.getCountry();
                }
                if (model.getPhone() != null) {
                    title = title + "\nPh :" + model.getPhone();
                }
                if (model.getTaxId() != null) {
                    // The tax id label reads GSTIN when the org country is "India" and TAXID
                    // otherwise, including when no country is stored.
                    title = title + "\n" + ("India".equals(model.getCountry()) ? "GSTIN :" : "TAXID :") + model.getTaxId();
                }
                // The logo prints whenever a printer model is given; the header text only when
                // that printer has headers enabled.
                if (printerModel != null) {
                    printFormatter.printLogo(printerModel);
                    if (printerModel.isEnableHeader()) {
                        printFormatter = printFormatter
                                .appendHeader(title);
                    }
                }
            }
        } else {
            // With the local header option the text typed in the header dialog is used, and an
            // empty header is skipped.
            String printHeader = Preference.getPrintHeader("");
            if (printerModel != null) {
                printFormatter.printLogo(printerModel);
                if (printerModel.isEnableHeader() && printHeader != null && !printHeader.isEmpty()) {
                    printFormatter = printFormatter.appendHeader(printHeader);
                }
            }
        }
        printFormatter.appendRule();


        printFormatter = prepareCustomer(printFormatter, fullWidth);
        printFormatter = prepareItemTitles(printFormatter, fullWidth);

        printFormatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);

        prepareLines(printFormatter, fullWidth);

        printFormatter = prepareTotalAndDiscounts(printFormatter, fullWidth, BigDecimal.valueOf(00), BigDecimal.valueOf(00), BigDecimal.valueOf(00),
                BigDecimal.valueOf(00), BigDecimal.valueOf(00));
        printFormatter.appendRule();
        printFormatter.appendFooter(Preference.getPrintFooter("No footer set"));
        printFormatter.finish();
        return printFormatter;
    }

    /**
     * Every amount line is a label padded to fullWidth minus 12 followed by a 12-wide amount, so
     * width 48 gives 36 + 12 characters; lines print only for non-zero amounts, and the sample
     * receipt passes zeros, so only the grand total appears there.
     */
    public LinePrinterFormatter prepareTotalAndDiscounts(LinePrinterFormatter printFormatter, int fullWidth, BigDecimal totalAmount, BigDecimal totalTax, BigDecimal totalDiscount, BigDecimal totalWriteOff, BigDecimal roundOffTotal) {
        BigDecimal grandTotal = totalAmount.add(totalTax);
        // The right-to-left caption width ends as 12 plus 9 = 21 at widths of 48 and more, 12 plus
        // 1 = 13 from 32 to 47, and 12 below that.
        int offsetLength = 12;
        String offSet = "";
        if (fullWidth >= 48) {
            offSet = CommonUtils.padString("", 12);
            offSet = CommonUtils.padString("", 9);
        } else if (fullWidth >= 32) {
            offSet = CommonUtils.padString("", 4);
            offSet = CommonUtils.padString("", 1);
        }
        offsetLength += offSet.length();
        int labelWidth = fullWidth - 12;
        boolean isRTL = "ar".equalsIgnoreCase(Preference.getLocale().getLanguage());

        if (totalDiscount.signum() != 0) {
            // The price before discount is rebuilt by adding the discount back to the total.
            BigDecimal priceTotal = totalAmount.add(totalDiscount);
            printFormatter.appendLine(String.format("%s%12s", CommonUtils.padString("Price Total", labelWidth),
                    CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(priceTotal), 12)));
            if (isRTL) {
                printFormatter.appendLine(String.format("%s", CommonUtils.prePadString("السعر الإجمالي", offsetLength)));
            }
        }
        if (totalDiscount.signum() != 0) {
            printFormatter.appendLine(String.format("%s%12s", CommonUtils.padString("Discount", labelWidth),
                    CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(totalDiscount), 12)));
            if (isRTL) {
                printFormatter.appendLine(String.format("%s", CommonUtils.prePadString("خصم", offsetLength)));
            }
        }
        if (!Preference.isPrintHeaderAsEstimate()) {
            if (totalTax.signum() != 0 || totalWriteOff.signum() != 0) {
                printFormatter.appendLine(String.format("%s%12s", CommonUtils.padString("Total Excl Tax", labelWidth),
                        CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(totalAmount), 12)));
                if (isRTL) {
                    printFormatter.appendLine(String.format("%s", CommonUtils.prePadString("اجمالي المبلغ قبل الضريبة", offsetLength)));
                }
            }
        }
        InvoicePrintTaxView invoicePrintTaxView = new InvoicePrintTaxView(getApplicationContext());
        // Tax rows are loaded for recordId regardless, but only summed and printed when totalTax
        // is non-zero.
        List<GstTaxSummaryBean> gstTaxSummaryBeanList = invoicePrintTaxView.getTaxlines(recordId);
        if (totalTax.signum() != 0) {
            BigDecimal vat = BigDecimal.ZERO;
            BigDecimal sgstTotal = BigDecimal.ZERO;
            BigDecimal igstTotal = BigDecimal.ZERO;
            BigDecimal cgstTotal = BigDecimal.ZERO;
            printFormatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
            for (GstTaxSummaryBean bean : gstTaxSummaryBeanList) {
                if (bean.getVatAmt() != null) {
                    vat = vat.add(bean.getVatAmt());
                }
                if (bean.getSgstAmt() != null) {
                    sgstTotal = sgstTotal.add(bean.getSgstAmt());
                }
                if (bean.getCgstAmt() != null) {
                    cgstTotal = cgstTotal.add(bean.getCgstAmt());
                }
                if (bean.getIgstAmt() != null)
                    igstTotal = igstTotal.add(bean.getIgstAmt());

            }
            boolean isGST = false;
            boolean isIGST = false;
            // The tax label comes from the summed rows: GST when SGST or CGST is positive,
            // otherwise IGST when IGST is positive, otherwise VAT.
            if (sgstTotal.signum() > 0 || cgstTotal.signum() > 0) {
                isGST = true;
            }
            if (igstTotal.signum() > 0) {
                isIGST = true;
            }
            if (!Preference.isPrintHeaderAsEstimate()) {
                if (isGST) {
                    if (fullWidth >= 48) {
                        printFormatter.appendLine(String.format("%s%12s", CommonUtils.padString("Tax - GST", labelWidth), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(totalTax), 12)));
                        printFormatter.appendLine("Total " + "   SGST:" + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sgstTotal), 8) + " CGST:" + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(cgstTotal), 8) + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(totalTax), 12));
                    } else {
                        // On narrow paper SGST and CGST share one line: "SGST" plus 8 plus "
                        // CGST" plus 8 is 26 characters, shrinking to 24 with width 7 below 27
                        // columns.
                        int spaceNeeded = 8;
                        printFormatter.appendLine(String.format("%s%12s", CommonUtils.padString("Tax - GST", labelWidth), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(totalTax), 12)));
                        if (fullWidth < 27) {
                            spaceNeeded = 7;
                        }
                        printFormatter.appendLine("SGST" + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sgstTotal), spaceNeeded) + "  CGST" + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(cgstTotal), spaceNeeded));
                    }
                } else if (isIGST) {
                    printFormatter.appendLine(String.format("%s%12s", CommonUtils.padString("Tax - IGST", labelWidth), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(totalTax), 12)));
                } else {
                    printFormatter.appendLine(String.format("%s%12s", CommonUtils.padString("Tax - VAT", labelWidth), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(totalTax), 12)));
                }
            }
            if (isRTL) {
                printFormatter.appendLine(String.format("%s", CommonUtils.prePadString("مجموع الضريبة", offsetLength)));
            }
        }
        if (roundOffTotal.signum() != 0) {
            printFormatter.appendLine(String.format("%s%12s", CommonUtils.padString("Round-Off", labelWidth),
                    CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(roundOffTotal), 12)));
            if (isRTL) {
                printFormatter.appendLine(String.format("%s", CommonUtils.prePadString("قرب", offsetLength)));
            }
        }
        if (totalWriteOff.signum() != 0) {
            printFormatter.appendLine(String.format("%s%12s", CommonUtils.padString("Write-Off", labelWidth), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(totalWriteOff), 12)));
        }
        // The grand total uses the width reported for large bold text; from 22 columns it reads
        // GRAND TOTAL with padding of width minus 23, so 24 columns give 11+1+12, and narrower
        // paper falls back to TOTAL with a 9-wide amount.
        int fWidth = printFormatter.getMaxWidth(true, true);
        printFormatter.setFont(LinePrinterFormatter.FontSize.LARGE, LinePrinterFormatter.FontStyle.BOLD);
        if (fWidth >= 22) {
            printFormatter.appendLine(String.format("%s%s%s", "GRAND TOTAL", CommonUtils.padString("", printFormatter.getMaxWidth(true, true) - 11 - 12), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(grandTotal), 12)));
            printFormatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.BOLD);
            if (isRTL) {
                printFormatter.appendLine(String.format("%s", CommonUtils.prePadString("المبلغ الإجمالي", offsetLength)));
            }
            printFormatter.appendLineFeed();
        } else {
            printFormatter.appendLine(String.format("%s%s%9s", "TOTAL", CommonUtils.padString("", printFormatter.getMaxWidth(true, true) - 5 - 9), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(grandTotal), 9)));
            printFormatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.BOLD);
            if (isRTL) {
                printFormatter.appendLine(String.format("%s", CommonUtils.prePadString("المبلغ الإجمالي", offsetLength)));
            }
        }
        Preference.isPrintHeaderAsEstimate();
        printFormatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);
        return printFormatter;
    }

    /**
     * Prints column headings for the same width tiers as prepareLines, each string spaced so a
     * heading ends over its column; the width-48 tax-percent heading is exactly 48 characters.
     * Widths under 24 get no headings.
     */
    public LinePrinterFormatter prepareItemTitles(LinePrinterFormatter printFormatter, int fullWidth) {
        printFormatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
        if (fullWidth >= 69) {
            if (Preference.isShowTaxPercentage()) {
                printFormatter.appendLine("Item Description        UnitPrice      Qty    NetAmt  Tax%      Total");
            } else
                printFormatter.appendLine("      Item Description        UnitPrice      Qty    NetAmt      Total");


        }
        else if (fullWidth >= 48) {
            printFormatter.appendLine("Item Description                                ");
            if (Preference.isShowTaxPercentage()) {
                printFormatter.appendLine("             UnitPrice      Qty  Tax%      Total");
            } else
                printFormatter.appendLine("                   UnitPrice      Qty      Total");

        }
        else if (fullWidth >= 32) {
            printFormatter.appendLine("Item Description                ");
            if (Preference.isShowTaxPercentage()) {
                printFormatter.appendLine("   Qty    Price  Tax%      Total");
            } else
                printFormatter.appendLine("         Qty    Price      Total");

        }
        else if (fullWidth >= 27) {
            printFormatter.appendLine("Item Description           ");
            if (Preference.isShowTaxPercentage()) {
                printFormatter.appendLine("  Qty  Price Tax%     Total");
            } else
                printFormatter.appendLine("        Qty  Price    Total");
        } else if (fullWidth >= 24) {
            printFormatter.appendLine("Item Description        ");
            if (Preference.isShowTaxPercentage()) {
                printFormatter.appendLine("  Qty Price Tax%   Total");
            } else
                printFormatter.appendLine("     Qty   Price   Total");
        }

        return printFormatter;

    }

    /**
     * Prints a centered "Test Print" title and a fixed demo customer with the selected profile's
     * user name as sales rep; party, address and tax lines are left out in estimate mode.
     */
    private LinePrinterFormatter prepareCustomer(LinePrinterFormatter printFormatter, int fullWidth) {
        CustomerModel customerModel = new CustomerModel();
        customerModel.setName("Demo Customer");
        customerModel.setAddress1("Demo Address");
        customerModel.setAddress2("Demo Address2");
        customerModel.setRegionName("Region Name");
        customerModel.setCity("City Name");

        AppController.getInstance().getCurrentOrgInfo();
        ProfileModel profileModel = AppController.getInstance().getSelectedProfile();
        printFormatter
                .setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL)
                .setAlign(LinePrinterFormatter.Alignment.CENTER);
        printFormatter.appendLine(String.format("Test Print" ));

        printFormatter.appendRule();
        printFormatter
                .setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL)
                .setAlign(LinePrinterFormatter.Alignment.LEFT);
        if (!Preference.isPrintHeaderAsEstimate()) {
            printFormatter.appendLine(String.format("%s: %s", CommonUtils.padString("Sales Rep", 10), profileModel.getUserName()));
            // Address lines are indented by four spaces.
            String padding = CommonUtils.padString("", 4);
            int flagWidth = fullWidth - padding.length();
            printFormatter.appendLine(String.format("%s: %s", CommonUtils.padString("Party", 8), (customerModel.getCustomerName()), flagWidth));
            if (customerModel.getAddress1() != null && !customerModel.getAddress1().isEmpty()) {
                printFormatter.appendLine(String.format("%s%s", padding, customerModel.getAddress1()));
            }
            if (customerModel.getAddress2() != null && !customerModel.getAddress2().isEmpty()) {
                printFormatter.appendLine(String.format("%s%s", padding, customerModel.getAddress2()));
            }
            String city_region = null;
            String city = customerModel.getCity();
            String region = customerModel.getRegionName();
            if (city != null && !city.isEmpty()) {
                city_region = String.format("%s%s", padding, city);
                // Below 40 columns city and region go on separate lines; from 40 up they share
                // one, such as "    City Name, Region Name".
                if (fullWidth < 40) {
                    printFormatter.appendLine(city_region);
                    city_region = null;
                }
            }

            if (region != null && !region.isEmpty()) {
                if (city_region == null) {
                    city_region = String.format("%s%s", padding, region);
                } else if (region != null && !region.isEmpty()) {
                    city_region = String.format("%s, %s", city_region, region);
                }
            }
            if (city_region != null) {
                printFormatter.appendLine(city_region);
            }
            if (!Preference.isPrintHeaderAsEstimate()) {
                String taId = customerModel.getTaxId();
                if (taId != null && !taId.isEmpty()) {
                    printFormatter.appendLine("India".equals(AppController.getInstance().getCurrentOrgInfo().getCountry()) ? CommonUtils.padString("GSTIN: " + taId, fullWidth) : CommonUtils.padString("TAX ID: " + taId, fullWidth));
                }
            }
        }
        // Above 38 columns invoice number and date share a line: 11 + 10 + padding of fullWidth
        // minus 36 + 5 + 10 fills the width exactly, so 48 columns pad by 12.
        if (fullWidth > 38) {
            printFormatter.appendLine(String.format("Invoice No:%10s%sDate:%10s", "000001", CommonUtils.padString("", fullWidth - 36), CommonUtils.getDate()));
        } else {
            printFormatter.appendLine(String.format("Invoice No:%10s", "000001"));
            printFormatter.appendLine(String.format("Date:%10s ", CommonUtils.getDate()));
        }
        printFormatter.appendRule();
        return printFormatter;
    }

    @Override
    protected void onReceivePrintResult(int printStatus, Bundle params, PrinterModel printerModel) {
        switch (printStatus) {
            case PrintService.STATUS_READY: {
                onPrintServiceBound();
                isPrinerSetupOk = true;
                break;
            }
            case PrintService.STATUS_CONNECT_ERROR: {
                String message = params.getString("printStatusMsg");
                ErrorMsg.showError(this, message, "", "Print");
                isPrinerSetupOk = false;
                break;
            }
            case PrintService.STATUS_PRINT_SUCCESS: {
                isPrinerSetupOk = true;
                break;
            }
            case PrintService.STATUS_PRINT_ERROR: {
                String message = params.getString("printStatusMsg");
                ErrorMsg.showError(this, message, "", "Print");
                isPrinerSetupOk = false;
                break;
            }
            default: {
                isPrinerSetupOk = false;
                break;
            }
        }
    }

    /**
     * Shows a picked device, including its connection condition text.
     */
    private void updatePrinterDetails(Device device) {
        textDeviceName.setText(device.getName());
        textDeviceMac.setText(device.getAddress());
        textDeviceStatus.setText(device.getCondition());
    }

    /**
     * Shows a stored printer's name and address; no live condition is known, so the status is
     * cleared.
     */
    private void updatePrinterDetails(PrinterModel printerModel) {
        textDeviceName.setText(printerModel.getName());
        textDeviceMac.setText(printerModel.getAddress());
        textDeviceStatus.setText("");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops discovery, closes the pick dialog and unregisters the receiver; if the receiver was
     * never registered the exception is caught after the earlier steps, and super.onDestroy still
     * runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (btAdapt != null) {
                if (btAdapt.isDiscovering()) {
                    btAdapt.cancelDiscovery();
                }
            }
            if (listDialog != null && listDialog.isShowing())
                listDialog.dismiss();
            unregisterReceiver(searchDevices);
        } catch (IllegalArgumentException ex) {//receiver not registered
        }
        super.onDestroy();

    }

    /**
     * Jasper formatters are returned as they are, with no sample data added.
     */
    private PrintFormatter prepareJasperPrint(JasperPrintFormatter printFormatter) {
        return printFormatter;
    }
}
