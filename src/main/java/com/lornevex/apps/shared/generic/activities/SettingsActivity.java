/*
 * Shows and edits common, sales, purchase and icon settings, and hosts backup, share, import,
 * reset, download, PIN, logout and auto sync or auto finalize scheduling actions. initUi binds
 * views, creates the database helpers and, unless the launching intent carries a "key" extra,
 * copies SettingsManger values into switches and labels. Picker dialogs write their choice to the
 * database at once, while plain switches change only the screen until the save menu item runs
 * saveEditedSettings. onClick routes each row by view id, and rows past the master PIN check run
 * only once masterPinManager reports validation. The commonSettings, salesSettingsModel and
 * purchaseSettingsModel fields and the KOT flags are shared by these paths.
 */
package com.lornevex.apps.shared.generic.activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.SalesMode;
import com.github.angads25.filepicker.model.DialogProperties;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.RoundOffSettingsDialogue;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.CommonSettingsDb;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.DatabaseHandler;
import com.lornevex.apps.shared.generic.database.IconSettingsdb;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.PurachaseSettingdb;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesSettingdb;
import com.lornevex.apps.shared.generic.database.Settingsdb;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.StockTransferLines;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.generic.database.Tbl_po;
import com.lornevex.apps.shared.generic.database.Tbl_po_lines;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.database.received_goods;
import com.lornevex.apps.shared.generic.database.received_goods_lines;
import com.lornevex.apps.shared.generic.database.sync_status;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.models.IconSettingsModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.PurchaseSettingsModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.models.SettingsModel;
import com.lornevex.apps.shared.generic.print.WelriRixActivity;
import com.lornevex.apps.shared.generic.print.PrintSetupActivity;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.FileUtils;
import com.lornevex.apps.shared.generic.utils.MasterPinManager;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.PaymentModes;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.ScreenOrientation;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Registers itself as the click listener for most rows and switches in initUi, so one onClick
 * handles them by view id. The section cards, their icon buttons and the KOT row use anonymous
 * listeners instead, so those taps never reach onClick.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener 
{
    /**
     * Request code for the share chooser started in shareFile. onActivityResult only tests
     * DB_REQUEST_ID, so a result under this code does nothing beyond the superclass call.
     */
    private static final int ACTION_SHARE_DB = 1001;
    /**
     * Request code for the database picker opened by showDbImportDialog; onActivityResult imports
     * a file only when a result carries this code together with RESULT_OK and a non-null data Uri.
     */
    private static int DB_REQUEST_ID = 103;
    public static final String INITIAL_SYNC="INITIAL_SYNC";
    private static final String TAG = "Settings";
    /**
     * Request codes for the auto finalize and auto sync PendingIntents. PendingIntent matching
     * uses the request code together with the intent, so the startOrStop methods build the same
     * intent with the same code each time, which is what lets alarmManager.cancel find an alarm
     * that an earlier call scheduled.
     */
    public static int autoFinalizeServiceReqCode = 234324244;
    /**
     * Used by startOrStopAutoSync both to schedule and to cancel; an alarm set under a different
     * code would not be matched by the cancel call there.
     */
    public static int autoSyncServiceReqCode = 234324243;
    /**
     * Static reference assigned in onCreate. showPopUp builds its dialog on this reference rather
     * than on the current instance, so it points at whichever instance of this activity ran
     * onCreate last.
     */
    private static Context mContext ;

    /**
     * Switches mirror boolean settings. setCommonSettings, setSalesSettings, setPurchaseSetting
     * and setSettings set their checked and enabled state from SettingsManger, and the edit
     * methods read isChecked back when the save menu item is used.
     */
    Switch ShowskuSwitch, accountingDateSwitch, advancedAccountingSwitch, allowSalesRepSwitch, applyFlatDiscountAtHeaderLevel;
    Switch autoArchive, autoDelete, autoFinalize, autoSync, barcodeQtyConf, cessExclusive, chooseByName;
    Switch customerStock, delivery, deliveryOption, distributeDis, dynamicTrip, enableAddNewCustomerSwitch;
    Switch enablePurchaseSwitch, enableTagSwitch, enablecostSwitch, expressCheckoutSwitch, filterCustomer, filterRoute, headerLevelDis;
    Switch kotSwitch, lastSoldPrice, locationSwitch, lockHistory, loyaltySwitch, mapSwitch, multipleUom, prefernceSettings, previousInvoice;
    Switch priceEditPurchase, priceEditSales, priceListChangeSwitch, printDescription, printScreenSwitch, purchaseQuotation;
    Switch qtyUpdate, quotation, reconfSwitch, rollingCreditSwith, routeCheck, salesWithStock, skuSwitch;
    Switch stockSalesScreen, stockTracking, validateCreditLimitSwitch, weightedBarcode;

    /**
     * Labels that show the current value of picker-style settings. The load methods fill them at
     * start, and each picker dialog updates its label together with the stored value.
     */
    TextView autoArchiveDays, autoDeleteDays, barcodeQty, checkDigitText, chooseNameText, currencyText, deliveryOptionMode, kotType;
    TextView prefernceText, purReturnPayment, purchasePayment, purchasePaymentSpot, purchaseReturn, purchaseTypeText;
    TextView salesPayment, salesPaymentSpot, salesReturn, salesReturnPayment, salesTypeText;

    /**
     * Clickable rows. Most receive this activity as click listener in initUi, and their view ids
     * decide the branch taken in onClick.
     */
    LinearLayout Go_To, accessibilityLayout, advancedAccountingLaout, appAccessibilityLayt, btn_kot_print_setup, devicesLayout;
    LinearLayout enablePurchaseprice, enablecostprice, lnrDownloadCategories, lnrEditPin, lnrImageDownload, lnrInvoiceNoSetup;
    LinearLayout lnrPrintSetup, lnrProductDownload, lnrRollingCredit, lnrSetUomPolicy;
    LinearLayout lnr_Backup, lnr_ScreenOrientation, lnr_home, lnr_importDb, lnr_logout, lnr_posRouteSwitch, lnr_profile;
    LinearLayout lnr_reset, lnr_scan_settings, lnr_sharedb, lnr_web_access;
    LinearLayout lyoutBg, lytAppManger, lytBakup, lytDownloads, lytGeneral, lytSecurity;
    LinearLayout productNameOrSku, purchaseLayout, salesLayout, shipmentLayout;

    private LinearLayout enableCustomerStockDownload, enableExternalBarcode, enableGps, enableKot, enableKotPrintSetup, enableLocation, enableLoyalty;
    private LinearLayout enableStock, enable_salesWithStock;
    private LinearLayout lnrEnableAddNewCustomer, lnrEnableAutoArchive, lnrEnableAutoDelete, lnrEnableChangeAccountingDate, lnrEnableMultipleUoM;
    private LinearLayout lnrEnableQtyFrag, lnrEnableRoundoff, lnrEnableRoundoffPur, lnrUseWeightedBarcode;
    private LinearLayout previousInvoiceforsale, setPrintScreen, useLastsoldprice, validateCreditLimitLayout;

    /**
     * Held as plain View because the code only shows or hides them or gives them a click listener,
     * so no layout-specific type is needed.
     */
    private View lnrEnableOrderSave, lnrPurchaseReturnPaymnetMode, lnrSalesReturnPaymentMode;
    private View lnrSelectPurchaseReturnType, lnrSelectPurchaseType, lnrSelectSalesReturnType, lnrSelectSalesType;
    private View lnrSetCheckoutMode, lnrSetCurrencyPrecision, lnrSetEnableAutoSync, lnrSetEnablerefrenceQty;
    private View lnrSetPaymentType, lnrSetPaymentTypePur, lnrSetPaymentTypePurSpot, lnrSetPaymentTypeSpot;
    private View lnrSetPrintDescription, lnrSetRoundOffPrecision;

    private Button btnImageDownload;
    private Button btnInvoiceNoSetup;

    /**
     * Section headers. In onCreate each card toggles its section layout, and a matching icon
     * button toggles the same section through the same flag.
     */
    CardView commonSettingsCardView, purchaseSettingsCardView, salesSettingCardview, shipmentSettingsCardView, userPrefernceSettingsCardView;

    ImageView stockQtySwitch;
    RecyclerView settingsView;

    /**
     * Open state of the sales, purchase and common sections. Each starts false to match its layout
     * being set GONE in onCreate, and flips on every tap of the card or of its icon button.
     */
    boolean common, sales, purchase;
    /**
     * KOT mode as chosen on screen. setCommonSettings derives isLocalKOT and isServerKOT from
     * stored settings, enableKot changes all three, and editCommonSettings reads them to decide
     * which KOT fields to write. Only enableKot ever sets isKOTOff.
     */
    private boolean isLocalKOT, isServerKOT, isKOTOff;
    /**
     * Set in onCreate from the "editSetting" extra, then overwritten in showroundoffdlg from the
     * edit permission before being handed to the round-off dialog.
     */
    Boolean isEdit;

    /**
     * Database helpers created in initUi with the application context. Picker dialogs and the edit
     * methods write through them.
     */
    CommonSettingsDb commonSettingsDb;
    IconSettingsdb iconSettingsdb;
    PurachaseSettingdb purachaseSettingdb;
    SalesSettingdb salesSettingdb;
    Settingsdb settingsdb;
    /**
     * Holds the PIN validation state that onClick checks. initUi creates a fresh instance each
     * time it runs, including the rerun from enableExternalBarcode.
     */
    MasterPinManager masterPinManager;
    profile profile;
    ProfileModel profileModel;
    List<ProfileModel> profileModelList;

    /**
     * True when the launching intent's extras contain the "key" entry. Then initUi hides most
     * sections, the stored settings are not copied into views, and onCreateOptionsMenu hides the
     * save item.
     */
    boolean visibilityFlag = false;
    DialogProperties properties = new DialogProperties();
    public String action = null;
    /**
     * Targets of saving. commonSettings is only ever this new object, filled from the switches and
     * the KOT flags by editCommonSettings. salesSettingsModel and purchaseSettingsModel start as
     * new models and are replaced with the SettingsManger models when setSalesSettings and
     * setPurchaseSetting run.
     */
    CommonSettings commonSettings = new CommonSettings();
    SettingsModel settingsModel = new SettingsModel();
    IconSettingsModel iconSettingsModel=new IconSettingsModel();
    SalesSettingsModel salesSettingsModel = new SalesSettingsModel();
    PurchaseSettingsModel purchaseSettingsModel = new PurchaseSettingsModel();
    /**
     * Open state of the shipment section, toggled by its card and icon button in the same way as
     * the other sections.
     */
    boolean shipmentVisible = false;
    /**
     * Starts true, the reverse of the other section flags: the first tap on the user preference
     * card sets the layout VISIBLE and only the second tap hides it.
     */
    boolean appAccess = true;
    AlertDialog alertDialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_settings);
        // A builder with no detect calls yields an empty VM policy, so setVmPolicy turns off every
        // VM-level StrictMode check for the whole process, including any that were set before this
        // activity started.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        mContext  = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Button commonSettingImage = findViewById(R.id.common_setting_icon);
        Button salesSettingsImage = findViewById(R.id.sale_setting_icon);
        Button purSettingImage = findViewById(R.id.purchase_setting_icon);
        Button shipmentSettingImage = findViewById(R.id.shipment_setting_icon);
        // File picker properties: selection mode and type 0, the root, error and offset
        // directories all set to the same folder, and no extension filter.
        properties.selection_mode = 0;
        properties.selection_type = 0;
        properties.root = new File("/mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = null;
        // Only the presence of the "key" extra matters; its value is never read.
        if (getIntent().getExtras() != null)
        {
            Bundle bundle = getIntent().getExtras();

            if (bundle.containsKey("key")) {
                visibilityFlag = true;

            }
        }
        action = getIntent().getStringExtra("action");
        // hasExtra guards the lookup, so a missing extra and an explicit false both give false.
        isEdit = getIntent().hasExtra("editSetting") && getIntent().getBooleanExtra("editSetting",false);
        // initUi must run before the listener setup below, because the section layouts and cards
        // referenced there are only assigned inside initUi; running the listeners first would hit
        // null fields.
        initUi();
        get_settings();

        // On the full screen the accessibility layout starts visible. With the "key" extra, initUi
        // has already hidden it and this step is skipped.
        if (!visibilityFlag)
        {
            appAccessibilityLayt.setVisibility(View.VISIBLE);
        }
        userPrefernceSettingsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads appAccess before flipping it. Trace from the start: appAccess true gives
                // VISIBLE and then false; the next tap gives GONE and then true.
                appAccessibilityLayt.setVisibility(appAccess ? View.VISIBLE : View.GONE);
                appAccess = !appAccess;
            }
        });

        // Sections start collapsed. The card and its icon button share one flag, so either control
        // opens or closes the same section and the two never disagree.
        salesLayout.setVisibility(View.GONE);
        salesSettingCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sales false means closed, so the tap shows the layout first and then records it
                // as open.
                salesLayout.setVisibility(sales ? View.GONE : View.VISIBLE);
                sales = !sales;
            }
        });
        salesSettingsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salesLayout.setVisibility(sales ? View.GONE : View.VISIBLE);
                sales = !sales;
            }
        });

        purchaseLayout.setVisibility(View.GONE);
        purchaseSettingsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseLayout.setVisibility(purchase ? View.GONE : View.VISIBLE);
                purchase = !purchase;
            }
        });
        purSettingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseLayout.setVisibility(purchase ? View.GONE : View.VISIBLE);
                purchase = !purchase;
            }
        });

        accessibilityLayout.setVisibility(View.GONE);
        commonSettingsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessibilityLayout.setVisibility(common ? View.GONE : View.VISIBLE);
                common = !common;
            }
        });
        commonSettingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessibilityLayout.setVisibility(common ? View.GONE : View.VISIBLE);
                common = !common;
            }
        });

        shipmentLayout.setVisibility(View.GONE);
        shipmentSettingsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipmentLayout.setVisibility(shipmentVisible ? View.GONE : View.VISIBLE);
                shipmentVisible = !shipmentVisible;
            }
        });
        shipmentSettingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipmentLayout.setVisibility(shipmentVisible ? View.GONE : View.VISIBLE);
                shipmentVisible = !shipmentVisible;
            }
        });
    }

    /**
     * Replaces the listener that initUi gave enableKot just before calling this, since a view
     * holds one click listener. Taps on the KOT row therefore open the KOT dialog directly and
     * skip onClick and its PIN check.
     */
    private void setKot()
    {
        enableKot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableKot();

            }
        });

    }
    /**
     * Looks up every view, creates the settings database helpers, loads stored values unless
     * visibilityFlag is set, and registers listeners. It also runs again from
     * enableExternalBarcode; on the full screen that rerun reloads stored settings into the
     * switches, so unsaved toggles shown on screen are replaced by stored values.
     */
    public void initUi()
    {
        setPrintScreen=(LinearLayout)findViewById(R.id.setPrintScreen);
        printScreenSwitch = (Switch) findViewById(R.id.printScreen);
        lytGeneral=(LinearLayout)findViewById(R.id.generalLyt);
        lytAppManger=(LinearLayout)findViewById(R.id.appManagerLayt);
        lytDownloads=(LinearLayout)findViewById(R.id.downloadLayout);
        devicesLayout=(LinearLayout)findViewById(R.id.devicesLayout);

        accessibilityLayout=(LinearLayout)findViewById(R.id.accessibilityLayout);
        salesLayout=(LinearLayout)findViewById(R.id.salesLayout);
        purchaseLayout=(LinearLayout)findViewById(R.id.purchaseLayout);
        shipmentLayout=(LinearLayout)findViewById(R.id.shipmentLayout);
        appAccessibilityLayt=(LinearLayout)findViewById(R.id.appAccessibilityLayt);

        salesSettingCardview = (CardView) findViewById(R.id.salesSettingsCardView);
        purchaseSettingsCardView = (CardView) findViewById(R.id.purchaseSettingsCardView);
        commonSettingsCardView = (CardView) findViewById(R.id.commonSettingsCardView);
        shipmentSettingsCardView = (CardView) findViewById(R.id.shipmentSettingsCardView);
        userPrefernceSettingsCardView = (CardView) findViewById(R.id.userPrefernceSettingsCardView);


        // Re-created on every initUi call, so a rerun replaces the instance whose isValidated
        // onClick checks.
        masterPinManager = new MasterPinManager();


        lnrProductDownload=(LinearLayout)findViewById(R.id.btn_download_product);
        lnr_importDb=(LinearLayout) findViewById(R.id.btn_import);
        lnr_profile =(LinearLayout)findViewById(R.id.btn_settings_profiles);
        lnr_home=findViewById(R.id.btn_home);
        lnr_web_access=findViewById(R.id.btn_web_access);
        lnr_sharedb=(LinearLayout)findViewById(R.id.btn_share_database);
        lnr_logout=findViewById(R.id.btn_logout);
        Go_To=findViewById(R.id.Go_To);
        lnr_reset=findViewById(R.id.btn_reset);
        lnr_scan_settings=findViewById(R.id.btn_scan_settings);
        lnrEnableMultipleUoM=(LinearLayout)findViewById(R.id.enableMultipleUoM);
        lnrSetUomPolicy=(LinearLayout)findViewById(R.id.setUomPolicy);
        lnrEditPin=(LinearLayout)findViewById(R.id.btn_edit_pin);
        lnr_Backup=(LinearLayout) findViewById(R.id.btn_backup);
        lnrPrintSetup=(LinearLayout)findViewById(R.id.btn_print_setup);
        lnrInvoiceNoSetup =(LinearLayout)findViewById(R.id.btn_sequence_number_setup);
        lnrImageDownload=(LinearLayout)findViewById(R.id.btn_download_images);
        lnr_ScreenOrientation=(LinearLayout)findViewById(R.id.screenOrientation);
        lnr_posRouteSwitch=(LinearLayout)findViewById(R.id.posRouteSwitch);
        lnrRollingCredit=(LinearLayout)findViewById(R.id.rolling_credit);
        validateCreditLimitLayout = (LinearLayout)findViewById(R.id.validateCreditLimitSummaryLayout);
        lnrUseWeightedBarcode=(LinearLayout)findViewById(R.id.useWeightedBarcode);
        lnrSelectSalesType = findViewById(R.id.selectSalesType);
        lnrSelectPurchaseType =findViewById(R.id.selectPurchaseType);
        lnrSelectSalesReturnType = findViewById(R.id.selectSalesReturnType);
        lnrSelectPurchaseReturnType =findViewById(R.id.selectPurchaseReturnType);
        stockQtySwitch=findViewById(R.id.switching);
        lnrSetCurrencyPrecision =findViewById(R.id.setCurrencyPrecision);
        lnrSetRoundOffPrecision=findViewById(R.id.setRoundOffPrecision);
        lnrSetPrintDescription=findViewById(R.id.setPrintDescription);
        lnrSetCheckoutMode=findViewById(R.id.setCheckoutMode);
        lnrSetPaymentType=findViewById(R.id.setCheckoutType);
        lnrSetPaymentTypeSpot =findViewById(R.id.setCheckoutTypeSpot);
        lnrSalesReturnPaymentMode=findViewById(R.id.salesreturnPayment);
        lnrPurchaseReturnPaymnetMode=findViewById(R.id.purchaseReturnPayment);
        lnrSetPaymentTypePur=findViewById(R.id.setCheckoutTypePurchase);
        lnrSetPaymentTypePurSpot=findViewById(R.id.setCheckoutTypePurchaseSpot);
        lnrSetEnablerefrenceQty=findViewById(R.id.setEnablewarehouseref);
        lnrSetEnableAutoSync=findViewById(R.id.setEnableAutoSync);
        // Kept as a local because this row only needs its click listener registered below and is
        // never read again.
        LinearLayout autoFinalizeLayout=(LinearLayout)findViewById(R.id.setEnableAutoFinalize);
        advancedAccountingLaout=(LinearLayout)findViewById(R.id.advancedAccounting);
        enablecostprice=(LinearLayout)findViewById(R.id.enablecostprice);
        enablePurchaseprice=(LinearLayout)findViewById(R.id.enablepurchaseprice);

        lnrEnableAutoDelete=(LinearLayout)findViewById(R.id.enable_autoDeleteTill);
        lnrEnableChangeAccountingDate=(LinearLayout)findViewById(R.id.setEnableAccountingDateEdit);
        lnrEnableAddNewCustomer=(LinearLayout)findViewById(R.id.setEnableAddNewCustomer);
        lnrEnableAutoArchive=(LinearLayout)findViewById(R.id.enable_autoArchiveTill);
        enable_salesWithStock=(LinearLayout)findViewById(R.id.enable_salesWithStock);
        productNameOrSku= (LinearLayout) findViewById(R.id.setProductName);
        lnrEnableOrderSave=findViewById(R.id.enableKOTOrder);
        enableLoyalty=(LinearLayout)findViewById(R.id.setEnableLoyalty);
        enableKot=(LinearLayout)findViewById(R.id.enableServerKOT);
        previousInvoiceforsale=(LinearLayout)findViewById(R.id.previousInvoiceforsale);
        useLastsoldprice=(LinearLayout)findViewById(R.id.useLastsoldprice);
        enableCustomerStockDownload=(LinearLayout)findViewById(R.id.enableCustomerStockDownload);
        enableExternalBarcode=(LinearLayout)findViewById(R.id.setEnableExternalBarcode);
        enableStock=(LinearLayout)findViewById(R.id.setStockEnable);
        enableGps=(LinearLayout)findViewById(R.id.enableGoogleMaps);
        enableLocation=(LinearLayout)findViewById(R.id.enableLocation);
        lnrEnableRoundoff=(LinearLayout)findViewById(R.id.enable_roundoff);
        lnrEnableRoundoffPur=(LinearLayout)findViewById(R.id.enable_roundoffPurchase);
        btn_kot_print_setup=(LinearLayout)findViewById(R.id.btn_kot_print_setup);
        lnrEnableQtyFrag =(LinearLayout)findViewById(R.id.enable_qtyUpadatefrag);



        mapSwitch = (Switch) findViewById(R.id.mapSwitch);
        locationSwitch = (Switch) findViewById(R.id.locationSwitch);

        delivery = (Switch) findViewById(R.id.deliverySwitch);
        customerStock = (Switch) findViewById(R.id.stockSwitch);
        kotSwitch = (Switch) findViewById(R.id.kotSwitch);
        stockTracking = (Switch) findViewById(R.id.stockTransferSwitch);
        filterCustomer = (Switch) findViewById(R.id.filtCusSwitch);
        filterRoute = (Switch) findViewById(R.id.filtRouteSwitch);
        qtyUpdate =(Switch) findViewById(R.id.qtySwitch);
        enablecostSwitch = (Switch) findViewById(R.id.enablecostSwitch);
        enablePurchaseSwitch = (Switch) findViewById(R.id.enablepurchaseSwitch);
        skuSwitch=(Switch) findViewById(R.id.skuSwitch);

        autoSync=(Switch) findViewById(R.id.autoSyncSwitch);
        autoFinalize=(Switch) findViewById(R.id.autoFinalizeSwitch);

        stockSalesScreen=(Switch) findViewById(R.id.stockSalesScreenSwitch);
        lockHistory=(Switch) findViewById(R.id.lockHistorySummarySwitch);

        headerLevelDis=(Switch)findViewById(R.id.enableHeaderLevelDiscountOnCheckoutSwitch);
        distributeDis=(Switch)findViewById(R.id.enableDistributeDiscountswitch);
        applyFlatDiscountAtHeaderLevel=(Switch)findViewById(R.id.applyFlatDiscountAtHeaderLevelSwitch);
        validateCreditLimitSwitch=(Switch)findViewById(R.id.validateCreditLimitSwitch);
        chooseByName=(Switch)findViewById(R.id.chooseNameSwitch);
        multipleUom=(Switch)findViewById(R.id.multipleUomSwitch);
        prefernceSettings =(Switch) findViewById(R.id.prefernceSwitch);
        reconfSwitch=(Switch)findViewById(R.id.reconfSwitch);
        dynamicTrip=(Switch)findViewById(R.id.dynamicTripSwitch);
        quotation=(Switch)findViewById(R.id.quatationSwitch);
        purchaseQuotation=(Switch)findViewById(R.id.purQutnSwitch);
        priceEditSales =(Switch)findViewById(R.id.priceSwitch);
        priceEditPurchase =(Switch)findViewById(R.id.pricePurSwitch);
        routeCheck=(Switch)findViewById(R.id.routeSwitch);
        printDescription=(Switch)findViewById(R.id.printDecSwitch);
        weightedBarcode =(Switch)findViewById(R.id.weightedBarcode);
        barcodeQtyConf =(Switch)findViewById(R.id.barcodeQtyConf);
        deliveryOption = (Switch) findViewById(R.id.deliveryOption);
        autoDelete = (Switch) findViewById(R.id.autoDelete);
        autoArchive = (Switch) findViewById(R.id.autoArchive);
        expressCheckoutSwitch = (Switch) findViewById(R.id.expressCheckoutSwitch);
        loyaltySwitch = (Switch) findViewById(R.id.loyaltySwitch);
        priceListChangeSwitch = (Switch) findViewById(R.id.priceListChangeSwitch);
        enableAddNewCustomerSwitch = (Switch) findViewById(R.id.EnableAddNewCustomerSwitch);
        accountingDateSwitch = (Switch) findViewById(R.id.AccountingDateSwitch);
        lastSoldPrice =(Switch)findViewById(R.id.useLastsoldpriceSwitch);
        salesWithStock=(Switch)findViewById(R.id.salesWithStock);
        advancedAccountingSwitch=(Switch)findViewById(R.id.advancedAccountingSwitch);
        previousInvoice=(Switch)findViewById(R.id.previousInvoiceSwitch);
        cessExclusive=(Switch)findViewById(R.id.cessExclusiveSwitch);
        rollingCreditSwith=(Switch)findViewById(R.id.rollingCreditSwitch);
        chooseNameText =(TextView) findViewById(R.id.chooseNameText);
        currencyText=(TextView)findViewById(R.id.currencyTest);
        checkDigitText=(TextView)findViewById(R.id.checkDigitText);
        prefernceText=findViewById(R.id.prefernceText);
        salesTypeText=(TextView)findViewById(R.id.salesTypeText);
        purchaseTypeText=(TextView)findViewById(R.id.purchaseTypeText);
        salesReturn=(TextView)findViewById(R.id.salesReturnTypeText);
        purchaseReturn=(TextView)findViewById(R.id.purchaseReturnTypeText);
        purchasePayment=(TextView)findViewById(R.id.purchasePayment);
        purchasePaymentSpot=(TextView)findViewById(R.id.purchasePaymentSpot);
        salesPayment=(TextView)findViewById(R.id.salesPayment);
        salesPaymentSpot=(TextView)findViewById(R.id.salesPaymentSpot);
        autoDeleteDays=(TextView)findViewById(R.id.autoDeleteDate);
        autoArchiveDays=(TextView)findViewById(R.id.autoArchiveDate);
        purReturnPayment=(TextView)findViewById(R.id.purReturnPayment);
        salesReturnPayment=(TextView)findViewById(R.id.salesreturnPayment);
        barcodeQty=(TextView)findViewById(R.id.barcodeQty);
        deliveryOptionMode = (TextView) findViewById(R.id.deliveryOptionMode);
        kotType= (TextView) findViewById(R.id.kotType);
        ShowskuSwitch= (Switch) findViewById(R.id.ShowskuSwitch);
        allowSalesRepSwitch = (Switch) findViewById(R.id.allowSalesRepSwitch);
        enableTagSwitch = (Switch) findViewById(R.id.enableTagSwitch);
        // Helpers get the application context, so they do not hold this activity.
        commonSettingsDb =new CommonSettingsDb(getApplicationContext());
        settingsdb=new Settingsdb(getApplicationContext());
        iconSettingsdb=new IconSettingsdb(getApplicationContext());
        salesSettingdb=new SalesSettingdb(getApplicationContext());
        purachaseSettingdb=new PurachaseSettingdb(getApplicationContext());


        // The credit-limit row is shown only for the VELDABEX provider.
        if(!Preference.getApiServiceProvider().equals(Preference.VELDABEX_API))
        {
            validateCreditLimitLayout.setVisibility(View.GONE);
        }
        // Values are loaded only on the full screen; with visibilityFlag set the switches and
        // labels keep their layout defaults.
        if ( !visibilityFlag)
        {
            setCommonSettings();
            setSettings();
            setSalesSettings();
            setPurchaseSetting();
        }
        // Restricted mode hides every section, every card, the go-to row and the share row; only
        // views not listed here stay visible.
        if (visibilityFlag)
        {
            lytDownloads.setVisibility(View.GONE);
            lytAppManger.setVisibility(View.GONE);
            devicesLayout.setVisibility(View.GONE);
            accessibilityLayout.setVisibility(View.GONE);
            salesLayout.setVisibility(View.GONE);
            purchaseLayout.setVisibility(View.GONE);
            shipmentLayout.setVisibility(View.GONE);
            appAccessibilityLayt.setVisibility(View.GONE);
            Go_To.setVisibility(View.GONE);
            lnr_sharedb.setVisibility(View.GONE);
            userPrefernceSettingsCardView.setVisibility(View.GONE);
            commonSettingsCardView.setVisibility(View.GONE);
            salesSettingCardview.setVisibility(View.GONE);
            purchaseSettingsCardView.setVisibility(View.GONE);
            shipmentSettingsCardView.setVisibility(View.GONE);
        }

        // Views listed from here on report clicks to onClick. Switches not listed, such as
        // mapSwitch or autoSync, still toggle on tap, and their state only takes effect when
        // saveEditedSettings reads it.
        barcodeQtyConf.setOnClickListener(this);
        chooseByName.setOnClickListener(this);
        autoArchive.setOnClickListener(this);
        prefernceSettings.setOnClickListener(this);

        deliveryOption.setOnClickListener(this);
        lnr_home.setOnClickListener(this);
        lnr_web_access.setOnClickListener(this);
        lnr_sharedb.setOnClickListener(this);
        lnr_logout.setOnClickListener(this);
        Go_To.setOnClickListener(this);
        advancedAccountingLaout.setOnClickListener(this);
        lnrEnableMultipleUoM.setOnClickListener(this);
        lnrSetUomPolicy.setOnClickListener(this);
        lnr_profile.setOnClickListener(this);
        lnr_reset.setOnClickListener(this);
        lnr_scan_settings.setOnClickListener(this);
        lnr_Backup.setOnClickListener(this);
        lnrEditPin.setOnClickListener(this);
        lnrProductDownload.setOnClickListener(this);
        lnrPrintSetup.setOnClickListener(this);
        lnr_importDb.setOnClickListener(this);
        lnrInvoiceNoSetup.setOnClickListener(this);
        lnrImageDownload.setOnClickListener(this);
        lnr_ScreenOrientation.setOnClickListener(this);
        lnr_posRouteSwitch.setOnClickListener(this);
        lnrRollingCredit.setOnClickListener(this);
        // The rolling credit row is forced visible whatever the layout declares.
        lnrRollingCredit.setVisibility(View.VISIBLE);
        lnrUseWeightedBarcode.setOnClickListener(this);
        lnrSelectSalesType.setOnClickListener(this);
        lnrSelectPurchaseType.setOnClickListener(this);
        lnrSelectSalesReturnType.setOnClickListener(this);
        lnrSelectPurchaseReturnType.setOnClickListener(this);
        lnrSetCurrencyPrecision.setOnClickListener(this);
        lnrSetRoundOffPrecision.setOnClickListener(this);
        lnrSetPrintDescription.setOnClickListener(this);
        lnrSetCheckoutMode.setOnClickListener(this);
        lnrSetPaymentType.setOnClickListener(this);
        lnrSetPaymentTypeSpot.setOnClickListener(this);
        lnrSalesReturnPaymentMode.setOnClickListener(this);
        lnrPurchaseReturnPaymnetMode.setOnClickListener(this);
        lnrSetPaymentTypePur.setOnClickListener(this);
        lnrSetPaymentTypePurSpot.setOnClickListener(this);
        lnrSetEnablerefrenceQty.setOnClickListener(this);
        lnrSetEnableAutoSync.setOnClickListener(this);
        autoFinalizeLayout.setOnClickListener(this);
        productNameOrSku.setOnClickListener(this);
        enableExternalBarcode.setOnClickListener(this);
        enableStock.setOnClickListener(this);
        lnrEnableRoundoff.setOnClickListener(this);
        lnrEnableRoundoffPur.setOnClickListener(this);
        btn_kot_print_setup.setOnClickListener(this);
        lnrEnableOrderSave.setOnClickListener(this);
        lnrEnableQtyFrag.setOnClickListener(this);
        // Two registrations share this line: the auto delete row and the accounting date row.
        lnrEnableAutoDelete.setOnClickListener(this);lnrEnableChangeAccountingDate.setOnClickListener(this);
        lnrEnableAddNewCustomer.setOnClickListener(this);
        lnrEnableAutoArchive.setOnClickListener(this);

        enable_salesWithStock.setOnClickListener(this);
        enablecostSwitch.setOnClickListener(this);
        enablePurchaseSwitch.setOnClickListener(this);
        ShowskuSwitch.setOnClickListener(this);
        allowSalesRepSwitch.setOnClickListener(this);
        enableTagSwitch.setOnClickListener(this);

        // With the LORNEVEX provider, GPS and location rows are hidden and get no listener.
        // Loyalty and previous invoice are shown.
        if(Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider()))
        {
            enableLoyalty.setVisibility(View.VISIBLE);
            enableLoyalty.setOnClickListener(this);
            enableKot.setOnClickListener(this);
            enableKot.setVisibility(View.VISIBLE);

            setKot();
            enableGps.setVisibility(View.GONE);
            enableLocation.setVisibility(View.GONE);
            previousInvoiceforsale.setVisibility(View.VISIBLE);
            enableCustomerStockDownload.setVisibility(View.GONE);
            useLastsoldprice.setVisibility(View.GONE);
            // For this provider the sales and purchase spot payment rows are hidden, so their
            // pickers can only be reached under other providers.
            lnrSetPaymentTypeSpot.setVisibility(View.GONE);
            lnrSetPaymentTypePurSpot.setVisibility(View.GONE);
        }
        else
        {
            // Other providers: loyalty and previous invoice rows are hidden, while the GPS and
            // location rows get click listeners. The last sold price row is hidden in both
            // branches.
            enableLoyalty.setVisibility(View.GONE);
            enableKot.setOnClickListener(this);
            enableKot.setVisibility(View.VISIBLE);
            previousInvoiceforsale.setVisibility(View.GONE);
            useLastsoldprice.setVisibility(View.GONE);
            enableGps.setOnClickListener(this);
            enableLocation.setOnClickListener(this);
            setKot();
        }


        // Runs after setCommonSettings, so this visibility, based only on the local KOT flag,
        // replaces whatever setCommonSettings set for the print setup row.
        if(SettingsManger.getInstance().getCommonSettings() != null){
            btn_kot_print_setup.setVisibility(SettingsManger.getInstance().getCommonSettings().isEnableKOT() ? View.VISIBLE :View.GONE);
        }

        // Outside a till trip plan both the order save row and the KOT print setup row are hidden,
        // overriding both visibility settings above.
        if(!TrIpPlanManager.getSelectedTripPlan().isTill()){
            lnrEnableOrderSave.setVisibility(View.GONE);
            btn_kot_print_setup.setVisibility(View.GONE);

        }
    }

    /**
     * Copies the three icon settings into their switches and enables the switches only when the
     * settings model allows editing. When icon settings are absent, nothing changes.
     */
    private void setSettings()
    {
        if (SettingsManger.getInstance().getIconSettings() != null)
        {
            delivery.setChecked(SettingsManger.getInstance().getIconSettings().isEnableDelivery());
            customerStock.setChecked(SettingsManger.getInstance().getIconSettings().isEnableCustomerStock());
            stockTracking.setChecked(SettingsManger.getInstance().getIconSettings().isEnableStockView());
            delivery.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            customerStock.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            stockTracking.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());

        }

    }

    /**
     * Fills the sales switches and labels from the cached sales settings and keeps that model in
     * salesSettingsModel, so the pickers and editSalesSettings update it. The enabled state of
     * seven switches at the end is set even when sales settings are null.
     */
    private void setSalesSettings()
    {
        if (SettingsManger.getInstance().getSalesSettings() != null)
        {

            salesSettingsModel=SettingsManger.getInstance().getSalesSettings();

            SalesSettingsModel salesSettingsModel1 = SettingsManger.getInstance().getSalesSettings();
            filterCustomer.setChecked(salesSettingsModel1.isBpFilterSalRep());
            filterRoute.setChecked(salesSettingsModel1.isRouteFilterBySalRep());
            enablecostSwitch.setChecked(salesSettingsModel1.isEnableCostPrice());
            enablePurchaseSwitch.setChecked(salesSettingsModel1.isEnablePurchasePrice());
            salesWithStock.setChecked(salesSettingsModel1.isEnableSaleOnlyForStockItems());
            enableAddNewCustomerSwitch.setChecked(salesSettingsModel1.isAddNewCustomer());

            // Each mode is tested separately; a mode other than the four listed leaves
            // salesTypeText as laid out.
            SalesMode salesModeName = salesSettingsModel1.getSalesMode();
            if (salesModeName == SalesMode.SALES_ORDER_ONLY)
                salesTypeText.setText("Order Only");
            if (salesModeName == SalesMode.SALES_COMPLETE)
                salesTypeText.setText("Spot Delivery");
            if (salesModeName == SalesMode.SALES_QUOTATION)
                salesTypeText.setText("Quotation");
            if (salesModeName == SalesMode.SALES_ENQUIRY)
                salesTypeText.setText("Enquiry");

            if (salesSettingsModel1.isQuotation())
            {
                quotation.setChecked(true);
            }else
                quotation.setChecked(false);

            // With spot return off the label reads Order Only whatever the mode. With it on, only
            // the order-only and complete modes set a label; other modes leave the text unchanged.
            boolean spotReturn=salesSettingsModel1.isEnableSpotReturn();
            SalesMode mode=salesSettingsModel1.getSalesReturn();

            if(spotReturn==true)
            {

                if (mode == SalesMode.SALES_ORDER_ONLY)
                    salesReturn.setText("Order Only");
                if (mode == SalesMode.SALES_COMPLETE)
                    salesReturn.setText("Spot Delivery");
            }else{
                salesReturn.setText("Order Only");
            }
            priceEditSales.setChecked(salesSettingsModel1.isPriceEdit());
            previousInvoice.setChecked(salesSettingsModel1.isDownloadPreviousInvoice());
            cessExclusive.setChecked(salesSettingsModel1.isCessExclusive());
            validateCreditLimitSwitch.setChecked(salesSettingsModel1.isEnforceCreditLimit());
            headerLevelDis.setChecked(salesSettingsModel1.isEnableHeaderLevelDiscount());
            distributeDis.setChecked(salesSettingsModel1.isEnableDistributeDiscountOnCheckout());
            applyFlatDiscountAtHeaderLevel.setChecked(salesSettingsModel1.isApplyFlatDiscountAtHeaderLevel());

            // CASH, CREDIT, CARD, CHEQUE, EFT and LOYALTY show their names; any other value, null
            // included, falls to the last branch and shows VOUCHER.
            PaymentModes paymentmode=salesSettingsModel1.getPaymentMode();
            if(paymentmode==PaymentModes.CASH)
            {
                salesPayment.setText("CASH");
            }
            else if (paymentmode==PaymentModes.CREDIT)
            {
                salesPayment.setText("CREDIT");
            }
            else if (paymentmode==PaymentModes.CARD)
            {
                salesPayment.setText("CARD");
            }
            else if (paymentmode==PaymentModes.CHEQUE)
            {
                salesPayment.setText("CHEQUE");
            }
            else if (paymentmode==PaymentModes.EFT)
            {
                salesPayment.setText("EFT");
            }  else if (paymentmode==PaymentModes.LOYALTY)
            {
                salesPayment.setText("LOYALTY");
            }else
            {
                salesPayment.setText("VOUCHER");
            }


            // Same mapping as above, applied to the spot payment mode.
            PaymentModes spotpaymentmode=salesSettingsModel1.getSpotPaymentMode();

            if(spotpaymentmode==PaymentModes.CASH)
            {
                salesPaymentSpot.setText("CASH");
            }
            else if (spotpaymentmode==PaymentModes.CREDIT)
            {
                salesPaymentSpot.setText("CREDIT");
            }
            else if (spotpaymentmode==PaymentModes.CARD)
            {
                salesPaymentSpot.setText("CARD");
            }
            else if (spotpaymentmode==PaymentModes.CHEQUE)
            {
                salesPaymentSpot.setText("CHEQUE");
            }
            else if (spotpaymentmode==PaymentModes.EFT)
            {
                salesPaymentSpot.setText("EFT");
            }  else if (spotpaymentmode==PaymentModes.LOYALTY)
            {
                salesPaymentSpot.setText("LOYALTY");
            }else
            {
                salesPaymentSpot.setText("VOUCHER");
            }


            // Same mapping again, for the sales return payment mode.
            PaymentModes salesreturnpaymnetmode=salesSettingsModel1.getSalesReturnPaymentMode();
            if(salesreturnpaymnetmode==PaymentModes.CASH)
            {
                salesReturnPayment.setText("CASH");
            }
            else if (salesreturnpaymnetmode==PaymentModes.CREDIT)
            {
                salesReturnPayment.setText("CREDIT");
            }
            else if (salesreturnpaymnetmode==PaymentModes.CARD)
            {
                salesReturnPayment.setText("CARD");
            }
            else if (salesreturnpaymnetmode==PaymentModes.CHEQUE)
            {
                salesReturnPayment.setText("CHEQUE");
            }
            else if (salesreturnpaymnetmode==PaymentModes.EFT)
            {
                salesReturnPayment.setText("EFT");
            }else if (salesreturnpaymnetmode==PaymentModes.LOYALTY)
            {
                salesReturnPayment.setText("LOYALTY");
            }else
            {
                salesReturnPayment.setText("VOUCHER");
            }


        }
        // These calls sit outside the null check, so they run on every call of this method.
        filterCustomer.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
        quotation.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
        priceEditSales.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
        filterRoute.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
        enablecostSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
        enablePurchaseSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
        salesWithStock.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
    }

    /**
     * Fills the purchase labels and the price edit and quotation switches from the cached purchase
     * settings. purchaseSettingsModel takes the cached value first, even when it is null, and
     * everything else is skipped in that case.
     */
    private void setPurchaseSetting()
    {
        PurchaseSettingsModel purchaseSettingsModel1 = SettingsManger.getInstance().getPurchaseSettings();
        purchaseSettingsModel=SettingsManger.getInstance().getPurchaseSettings();
        if(purchaseSettingsModel1!=null)
        {
            // Purchase modes reuse the SalesMode values and the same label texts as sales.
            SalesMode modeName = purchaseSettingsModel1.getDefaultPurchaseMode();
            if (modeName == SalesMode.SALES_ORDER_ONLY)
                purchaseTypeText.setText("Order Only");
            if (modeName == SalesMode.SALES_COMPLETE)
                purchaseTypeText.setText("Spot Delivery");
            if (modeName == SalesMode.SALES_QUOTATION)
                purchaseTypeText.setText("Quotation");
            if (modeName == SalesMode.SALES_ENQUIRY)
                purchaseTypeText.setText("Enquiry");

            // Same spot return rule as sales: with spot return off the label is Order Only
            // regardless of the stored return mode.
            boolean spotReturnPur=purchaseSettingsModel1.isEnableSpotReturn();
            SalesMode mode=purchaseSettingsModel1.getPurchaseReturnMode();
            if(spotReturnPur==true)
            {

                if (mode == SalesMode.SALES_ORDER_ONLY)
                    purchaseReturn.setText("Order Only");
                if (mode == SalesMode.SALES_COMPLETE)
                    purchaseReturn.setText("Spot Delivery");
            }else{
                purchaseReturn.setText("Order Only");
            }

            // CASH, CREDIT, CARD, CHEQUE and EFT show their names; every other value shows
            // VOUCHER.
            PaymentModes purchasepaymentmode=purchaseSettingsModel1.getPaymentMode();
            if(purchasepaymentmode==PaymentModes.CASH)
            {
                purchasePayment.setText("CASH");
            }
            else if (purchasepaymentmode==PaymentModes.CREDIT)
            {
                purchasePayment.setText("CREDIT");
            }
            else if (purchasepaymentmode==PaymentModes.CREDIT)
            {
                purchasePayment.setText("CREDIT");
            }
            else if (purchasepaymentmode==PaymentModes.CARD)
            {
                purchasePayment.setText("CARD");
            }
            else if (purchasepaymentmode==PaymentModes.CHEQUE)
            {
                purchasePayment.setText("CHEQUE");
            }
            else if (purchasepaymentmode==PaymentModes.EFT)
            {
                purchasePayment.setText("EFT");
            }else
            {
                purchasePayment.setText("VOUCHER");
            }

            PaymentModes spotpaymentmode=purchaseSettingsModel1.getSpotPaymentMode();

            if(spotpaymentmode==PaymentModes.CASH)
            {
                purchasePaymentSpot.setText("CASH");
            }
            else if (spotpaymentmode==PaymentModes.CREDIT)
            {
                purchasePaymentSpot.setText("CREDIT");
            }
            else if (spotpaymentmode==PaymentModes.CREDIT)
            {
                purchasePaymentSpot.setText("CREDIT");
            }
            else if (spotpaymentmode==PaymentModes.CARD)
            {
                purchasePaymentSpot.setText("CARD");
            }
            else if (spotpaymentmode==PaymentModes.CHEQUE)
            {
                purchasePaymentSpot.setText("CHEQUE");
            }
            else if (spotpaymentmode==PaymentModes.EFT)
            {
                purchasePaymentSpot.setText("EFT");
            }else
            {
                purchasePaymentSpot.setText("VOUCHER");
            }




            // This chain has its own LOYALTY branch; other unmatched values show VOUCHER.
            PaymentModes purchasereturnpaymnetmode=purchaseSettingsModel1.getPurchaseReturnPaymentMode();
            if(purchasereturnpaymnetmode==PaymentModes.CASH)
            {
                purReturnPayment.setText("CASH");
            }
            else if (purchasereturnpaymnetmode==PaymentModes.CREDIT)
            {
                purReturnPayment.setText("CREDIT");
            }
            else if (purchasereturnpaymnetmode==PaymentModes.CARD)
            {
                purReturnPayment.setText("CARD");
            }
            else if (purchasereturnpaymnetmode==PaymentModes.CHEQUE)
            {
                purReturnPayment.setText("CHEQUE");
            }
            else if (purchasereturnpaymnetmode==PaymentModes.EFT)
            {
                purReturnPayment.setText("EFT");
            }else if (purchasereturnpaymnetmode==PaymentModes.LOYALTY)
            {
                purReturnPayment.setText("LOYALTY");
            }else
            {
                purReturnPayment.setText("VOUCHER");
            }
            priceEditPurchase.setChecked(purchaseSettingsModel1.isPriceEdit());
            purchaseQuotation.setChecked(purchaseSettingsModel1.isQuotation());
            // Unlike the sales switches, these two are enabled or disabled only when purchase
            // settings exist.
            priceEditPurchase.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            purchaseQuotation.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());

        }
    }

    /**
     * Copies cached common settings into switches and labels, derives the KOT flags and the print
     * setup row visibility, and enables the listed switches only when the settings model allows
     * editing. Nothing is touched when common settings are null.
     */
    private void setCommonSettings()
    {
        CommonSettings commonSettings2 = SettingsManger.getInstance().getCommonSettings();

        if (commonSettings2 != null)
        {
            mapSwitch.setChecked(commonSettings2.isEnableGoogleMap());
            printScreenSwitch.setChecked(commonSettings2.isOpenNewSaleAfterCheckout());
            locationSwitch.setChecked(commonSettings2.isEnableLocation());
            kotSwitch.setChecked(commonSettings2.isEnableKOT());
            // First pass at the KOT flags; the block further down decides again and gives server
            // KOT precedence.
            if (commonSettings2.isEnableKOT())
            {
                isLocalKOT = true;
            }
            else
            if (commonSettings2.isEnableServerManagedKOT())
            {
                isServerKOT = true;
            }
            else
            {
                isLocalKOT = false;
                isServerKOT = false;
            }
            qtyUpdate.setChecked(commonSettings2.isEnableQtyUpdate());
            skuSwitch.setChecked(commonSettings2.isEnableManualSKU());
            advancedAccountingSwitch.setChecked(commonSettings2.isEnableAdvancedAccountingOptions());
            autoSync.setChecked(commonSettings2.isAutoSync());
            autoFinalize.setChecked(commonSettings2.isAutoFinalize());
            lastSoldPrice.setChecked(commonSettings2.isLastSoldPrice());
            stockSalesScreen.setChecked(commonSettings2.isStockOnSalesScr());
            lockHistory.setChecked(commonSettings2.isLockHistorySummary());
            chooseByName.setChecked(commonSettings2.isChooseByName());
            // The label names the mode the switch selects: checked shows " SKU", unchecked
            // "Name(Default)". onClick keeps this text in step while the switch is toggled.
            chooseNameText.setText((commonSettings2.isChooseByName()? " SKU" : "Name(Default)"));
            ShowskuSwitch.setChecked(commonSettings2.isShowSKU());
            // The tag switch comes from Preference, not from common settings, and
            // editCommonSettings writes it back to Preference.
            enableTagSwitch.setChecked(Preference.isShowTag());
            allowSalesRepSwitch.setChecked(commonSettings2.isAllowSalesRep());
            String precision = commonSettings2.getCurrencyPrecision();

            // Only "2" shows two decimals; any other non-null text, for example "3" or "0", shows
            // three; null leaves the label as laid out.
            if (precision != null) {
                if (precision.equals("2"))
                    currencyText.setText("2 Decimal");
                else
                    currencyText.setText("3 Decimal");
            }
            multipleUom.setChecked(commonSettings2.isEnableMultipleUOM());
            prefernceSettings.setChecked(commonSettings2.isAllUom());
            prefernceText.setText((commonSettings2.isAllUom()? " All uom" : " Matching UOM"));
            reconfSwitch.setChecked(commonSettings2.isReConfirmPytOnChk());
            dynamicTrip.setChecked(commonSettings2.isDynamicTrip());
            routeCheck.setChecked(commonSettings2.isRouteMode());
            barcodeQtyConf.setChecked(commonSettings2.isBarcodeQtyConfirmation());
            barcodeQty.setText(commonSettings2.isBarcodeQtyConfirmation() ? "Confirm Item Details and Qty": "Directly Save Scanned Item");
            weightedBarcode.setChecked(commonSettings2.isWeightedBarCode());
            printDescription.setChecked(commonSettings2.isPrintItemDescription());
            deliveryOption.setChecked(commonSettings2.isShipmentDownloadInvoice());
            deliveryOptionMode.setText(commonSettings2.isShipmentDownloadInvoice() ? "Invoiced only" : "order only");
            // Day counts are written only for enabled features; a disabled one leaves its day
            // label as laid out.
            if (commonSettings2.isAutoDeleteTillOrRoute()) {
                autoDelete.setChecked(true);
                autoDeleteDays.setText("Number of days :" + commonSettings2.getAutoDeleteDays());
            } else {
                autoDelete.setChecked(false);
            }
            if (commonSettings2.isAutoArchiveTillOrRoute()) {
                autoArchive.setChecked(true);
                autoArchiveDays.setText("Number of days :" + commonSettings2.getAutoArchiveDays());
            } else {
                autoArchive.setChecked(false);
            }
            expressCheckoutSwitch.setChecked(commonSettings2.isExpressCheckOut());
            boolean checkDigitEnabled = commonSettings2.isEnableBarcodeCheckDigit();

            // The label names the next action rather than the state: an enabled check digit shows
            // "Disable Check Digit".
            checkDigitText.setText(checkDigitEnabled ? "Disable Check Digit" : "Enable Check Digit");

            // Server KOT wins when both stored flags are on. Example: both true makes the first
            // block set isLocalKOT true, then this branch sets isServerKOT true and isLocalKOT
            // false and shows Server KOT. With neither on, the flags stay false from the first
            // block and the label reads Off.
            if (commonSettings2.isEnableServerManagedKOT())
            {
                kotType.setText("Server KOT");
                btn_kot_print_setup.setVisibility(View.GONE);
                isServerKOT = true;
                isLocalKOT = false;
            }
            else 
            if (commonSettings2.isEnableKOT())
            {
                kotType.setText("Local KOT");
                btn_kot_print_setup.setVisibility(View.VISIBLE);
                isLocalKOT = true;
                isServerKOT = false;
            }
            else
            {
                kotType.setText("Off");
                btn_kot_print_setup.setVisibility(View.GONE);
            }
            loyaltySwitch.setChecked(commonSettings2.isEnableLoyalty());
            rollingCreditSwith.setChecked(commonSettings2.isEnableRollingCredit());
            priceListChangeSwitch.setChecked(commonSettings2.isEnablePriceChange());
            accountingDateSwitch.setChecked(commonSettings2.isEnableAccountingDateChange());

            // Editing is allowed only when the settings model says so. Switches missing from this
            // list, such as ShowskuSwitch and enableTagSwitch, keep the enabled state from the
            // layout.
            mapSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            printScreenSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            locationSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            kotSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            qtyUpdate.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            skuSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            autoSync.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            autoFinalize.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            allowSalesRepSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            stockSalesScreen.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            lockHistory.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            headerLevelDis.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            distributeDis.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            applyFlatDiscountAtHeaderLevel.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            chooseByName.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            multipleUom.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            prefernceSettings.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            reconfSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            dynamicTrip.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            routeCheck.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            printDescription.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            weightedBarcode.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            barcodeQtyConf.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            deliveryOption.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            autoDelete.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            expressCheckoutSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            loyaltySwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            rollingCreditSwith.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            priceListChangeSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            accountingDateSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            enableAddNewCustomerSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            autoArchive.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());
            advancedAccountingSwitch.setEnabled(SettingsManger.getInstance().getSettingsModel().isAllowEdit());

        }
    }


    /**
     * Writes the three icon switches into iconSettingsModel, the model created with the activity,
     * and passes it to iconSettingsdb.update; any other fields keep that model's defaults.
     */
    private void editSettings()
    {
        iconSettingsModel.setEnableDelivery(delivery.isChecked());
        iconSettingsModel.setEnableCustomerStock(customerStock.isChecked());
        iconSettingsModel.setEnableStockView(stockTracking.isChecked());
        iconSettingsdb.update(iconSettingsModel);

    }



    /**
     * Stores the route mode from routeCheck and then calls finish. finish only schedules the
     * close, so saveEditedSettings still continues with the alarm updates and navigation after
     * this returns.
     */
    public void editRouteMode()
    {
        commonSettings.setRouteMode(routeCheck.isChecked());
        commonSettingsDb.updateRouteMode(commonSettings);
        finish();
    }

    /**
     * Copies the sales switches into salesSettingsModel, leaving the modes and payment modes that
     * the pickers or setSalesSettings put there, and writes the model with updateSales. If
     * setSalesSettings did not assign it, this is the fresh model created with the activity.
     */
    private void editSalesSettings()
    {
        salesSettingsModel.setQuotation(quotation.isChecked());
        salesSettingsModel.setBpFilterSalRep(filterCustomer.isChecked());
        salesSettingsModel.setRouteFilterBySalRep(filterRoute.isChecked());
        salesSettingsModel.setEnableCostPrice(enablecostSwitch.isChecked());
        salesSettingsModel.setEnablePurchasePrice(enablePurchaseSwitch.isChecked());
        salesSettingsModel.setEnableSaleOnlyForStockItems(salesWithStock.isChecked());
        salesSettingsModel.setPriceEdit(priceEditSales.isChecked());
        salesSettingsModel.setAddNewCustomer(enableAddNewCustomerSwitch.isChecked());
        salesSettingsModel.setDownloadPreviousInvoice(previousInvoice.isChecked());
        salesSettingsModel.setCessExclusive(cessExclusive.isChecked());
        salesSettingsModel.setEnforceCreditLimit(validateCreditLimitSwitch.isChecked());
        salesSettingsModel.setApplyFlatDiscountAtHeaderLevel(applyFlatDiscountAtHeaderLevel.isChecked());
        salesSettingsModel.setEnableHeaderLevelDiscount(headerLevelDis.isChecked());
        salesSettingsModel.setEnableDistributeDiscountOnCheckout(distributeDis.isChecked());

        salesSettingdb.updateSales(salesSettingsModel);

    }

    /**
     * Only price edit and quotation come from switches; the payment and mode fields keep what the
     * pickers or setPurchaseSetting left in purchaseSettingsModel.
     */
    private void editPurSettings()
    {
        purchaseSettingsModel.setPriceEdit(priceEditPurchase.isChecked());
        purchaseSettingsModel.setQuotation(purchaseQuotation.isChecked());
        purachaseSettingdb.updatePurchaseSettings(purchaseSettingsModel);

    }

    /**
     * Copies the common switches and KOT flags into commonSettings and writes it with
     * commonSettingsDb.update. enableKot also calls this, so picking a KOT type stores every
     * common switch exactly as currently shown, without the save menu.
     */
    private void editCommonSettings()
    {
        commonSettings.setOpenNewSaleAfterCheckout(printScreenSwitch.isChecked());
        commonSettings.setEnableGoogleMap(mapSwitch.isChecked());
        commonSettings.setEnableLocation(locationSwitch.isChecked());
        commonSettings.setAutoSync(autoSync.isChecked());
        commonSettings.setAutoFinalize(autoFinalize.isChecked());
        commonSettings.setAllowSalesRep(allowSalesRepSwitch.isChecked());
        // Precedence is off, then server, then local. The server and local cases each set just one
        // field; when no flag is set, neither KOT field is written into commonSettings here.
        if (isKOTOff)
        {
            commonSettings.setEnableServerManagedKOT(false);
            commonSettings.setEnableKOT(false);
        }
        else
        if (isServerKOT)
        {
            commonSettings.setEnableServerManagedKOT(true);
        }
        else
        if (isLocalKOT)
        {
            commonSettings.setEnableKOT(true);
        }
        commonSettings.setReConfirmPytOnChk(reconfSwitch.isChecked());
        commonSettings.setStockOnSalesScr(stockSalesScreen.isChecked());
        commonSettings.setLockHistorySummary(lockHistory.isChecked());
        // The header-level discount switch feeds both this common setting and, in
        // editSalesSettings, the sales setting.
        commonSettings.setApplyDiscountAmntAtHeaderLevel(headerLevelDis.isChecked());
        commonSettings.setChooseByName(chooseByName.isChecked());
        commonSettings.setEnableManualSKU(skuSwitch.isChecked());
        commonSettings.setEnableQtyUpdate(qtyUpdate.isChecked());
        commonSettings.setEnableMultipleUOM(multipleUom.isChecked());
        commonSettings.setDynamicTrip(dynamicTrip.isChecked());
        commonSettings.setWeightedBarCode(weightedBarcode.isChecked());
        commonSettings.setPrintItemDescription(printDescription.isChecked());
        commonSettings.setAutoDeleteTillOrRoute(autoDelete.isChecked());
        commonSettings.setAutoArchiveTillOrRoute(autoArchive.isChecked());
        commonSettings.setExpressCheckOut(expressCheckoutSwitch.isChecked());
        commonSettings.setEnableLoyalty(loyaltySwitch.isChecked());
        commonSettings.setEnableRollingCredit(rollingCreditSwith.isChecked());
        commonSettings.setEnablePriceChange(priceListChangeSwitch.isChecked());
        commonSettings.setEnableAccountingDateChange(accountingDateSwitch.isChecked());
        commonSettings.setLastSoldPrice(lastSoldPrice.isChecked());
        commonSettings.setShowSKU(ShowskuSwitch.isChecked());
        commonSettings.setEnableAdvancedAccountingOptions(advancedAccountingSwitch.isChecked());
        // Tag visibility goes straight to Preference, before the database update below.
        Preference.setShowTag(enableTagSwitch.isChecked());

        commonSettingsDb.update(commonSettings);
    }



    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Only assigns a new empty ProfileModel to profileModel.
     */
    private void get_settings()
    {
        profileModel= new ProfileModel();


    }
    private void showPrintSetupDialog() {
        startActivity(new Intent(this,PrintSetupActivity.class));
    }

    private void showKOTPrintSetupDialog() {
        startActivity(new Intent(this,WelriRixActivity.class));
    }
    /**
     * Merges two menu resources. The save item is hidden in restricted mode, and the trip plan
     * upload item, when the menu has one, is hidden in every case.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sync_tripplans, menu);
        inflater.inflate(R.menu.action_save, menu);
        menu.findItem(R.id.action_save_value).setVisible(!visibilityFlag);

        MenuItem Upload_item = menu.findItem(R.id.action_upload_tripplan);
        if (Upload_item != null) {
            Upload_item.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows a progress dialog and asks the sync factory's download manager for settings, passing
     * 0L. The dialog is dismissed on both outcomes, and a failure shows the exception message
     * under the Settings tag; the screen is not reloaded here after success.
     */
    public void downloadSettings()
    {
        ProgressDialog progressDialog=new ProgressDialog(SettingsActivity.this);
        progressDialog.show();
        AbstractSyncManagerFactory.getFactory()
                .getDownloadManager()
                .getSettings(SettingsActivity.this, 0L, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        progressDialog.dismiss();
                        ErrorMsg.showError(SettingsActivity.this, "Settings download failed", e.getMessage(),TAG);
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Clears local transaction and master data by calling each helper's delete with the same two
     * arguments, and deleteAll for products. No transaction wraps these calls, so an exception
     * from one delete stops all the deletes after it.
     */
    public void resetDb() {


        Tbl_po tbl_po = new Tbl_po(this);
        Tbl_po_lines poLines = new Tbl_po_lines(this);

        received_goods receivedGoods = new received_goods(this);
        received_goods_lines receivedgoodslines = new received_goods_lines(this);

        sync_status syncStatus = new sync_status(this);

        RouteShipmentRecord routeShipmentRecord = new RouteShipmentRecord(this);

        Customer customer = new Customer(this);
        Orders orders = new Orders(this);
        OrderLines orderLines = new OrderLines(this);
        Shipments shipments = new Shipments(this);
        ShipmentLines shipmentlines = new ShipmentLines(this);
        UomConversion uom = new UomConversion(this);

        StockTransferLines stockTransferLines = new StockTransferLines(this);
        StockTransferRecord stockTransferRecord = new StockTransferRecord(this);
        SalesRecord salesRecord = new SalesRecord(this);
        SalesLines salesLines = new SalesLines(this);

        Products products = new Products(this);
        Category category = new Category(this);


        // Purchase orders and received goods go first, then sync status, route shipments,
        // customers, orders, shipments, stock transfers, sales and UoM conversions, with products
        // and categories last.
        tbl_po.delete("1", "1");
        poLines.delete("1", "1");
        receivedGoods.delete("1", "1");
        receivedgoodslines.delete("1", "1");
        syncStatus.delete("1", "1");
        routeShipmentRecord.delete("1", "1");
        customer.delete("1", "1");
        orders.delete("1", "1");
        orderLines.delete("1", "1");
        shipments.delete("1", "1");
        shipmentlines.delete("1", "1");
        stockTransferLines.delete("1","1");
        stockTransferRecord.delete("1", "1");
        salesRecord.delete("1", "1");
        salesLines.delete("1", "1");
        uom.delete("1", "1");
        products.deleteAll();
        category.delete("1", "1");

    }

    /**
     * Preselects from the cached rolling credit flag. Done stores the choice only in the in-memory
     * commonSettings; there is no database write and rollingCreditSwith is not updated here.
     */
    public void enableRollingCreditDailog(){
        String[] array = {"Enable rolling credit", "No rolling credit "};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        boolean mode = SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit();
        int selection = mode ? 0: 1;
        builder.setTitle("Enable Rolling Credit");
        builder.setSingleChoiceItems(array,selection,null)
                .setPositiveButton("Done!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView lw = ((AlertDialog)dialog).getListView();
                        // Position 0 is "Enable rolling credit", so only that item gives true;
                        // position 1, or no checked item, gives false.
                        Boolean checkedItem = lw.getCheckedItemPosition()==0 ? true : false;
                        commonSettings.setEnableRollingCredit(checkedItem);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
        ;
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Quotation appears as a third item only when the cached sales settings allow quotation.
     * Tapping an item saves the mode at once through salesSettingdb.update, updates the label and
     * closes the dialog, without waiting for the save menu.
     */
    private void setSalesType() {
        String[] orders;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if(SettingsManger.getInstance().getSalesSettings().isQuotation()){
            orders = new String[] {"Order Only","Spot Delivery","Quotation"};
        }
        else {
            orders = new String[] {"Order Only","Spot Delivery"};
        }

        int checkedItem;
        // Preselection comes from salesSettingsModel: order only gives 0, complete 1, quotation 2,
        // and any other mode, enquiry included, 0.
        switch (salesSettingsModel.getSalesMode()){
            case SALES_ORDER_ONLY:checkedItem = 0;
                break;
            case SALES_COMPLETE:checkedItem = 1;
                break;
            case SALES_QUOTATION:checkedItem = 2;
                break;
            default:checkedItem = 0;
                break;
        }

        builder.setTitle("Select Order Type");

        builder.setSingleChoiceItems(orders, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // The tapped index maps straight to a mode, so the item order above must stay
                // Order Only, Spot Delivery, Quotation for the cases to match.
                switch (which){
                    case 0:salesSettingsModel.setSalesMode(SalesMode.SALES_ORDER_ONLY);
                        salesSettingdb.update(salesSettingsModel);

                        salesTypeText.setText("Order Only");
                        break;
                    case 1:salesSettingsModel.setSalesMode(SalesMode.SALES_COMPLETE);
                        salesSettingdb.update(salesSettingsModel);
                        salesTypeText.setText("Spot Delivery");
                        break;
                    case 2:salesSettingsModel.setSalesMode(SalesMode.SALES_QUOTATION);
                        salesSettingdb.update(salesSettingsModel);

                        salesTypeText.setText("Quotation");
                        break;
                }
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Same flow as setSalesType for the default purchase mode; preselection reads the cached
     * purchase settings, and each tap updates purchaseSettingsModel and writes it with
     * purachaseSettingdb.update.
     */
    private void setPurchaseType() {
        String[] orders;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Whether Quotation is offered is read from the cached sales settings here as well.
        if(SettingsManger.getInstance().getSalesSettings().isQuotation()){
            orders = new String[] {"Order Only","Spot Delivery","Quotation"};
        }
        else {
            orders = new String[] {"Order Only","Spot Delivery"};
        }
        int checkedItem;

        switch (SettingsManger.getInstance().getPurchaseSettings().getDefaultPurchaseMode()){
            case SALES_ORDER_ONLY:checkedItem = 0;
                break;
            case SALES_COMPLETE:checkedItem = 1;
                break;
            case SALES_QUOTATION:checkedItem = 2;
                break;

            default:checkedItem = 0;
                break;
        }
        builder.setTitle("Select Order Type");


        builder.setSingleChoiceItems(orders, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                switch (which){
                    case 0:purchaseSettingsModel.setDefaultPurchaseMode(SalesMode.SALES_ORDER_ONLY);
                        purachaseSettingdb.update(purchaseSettingsModel);
                        purchaseTypeText.setText("Order Only");
                        break;
                    case 1:purchaseSettingsModel.setDefaultPurchaseMode(SalesMode.SALES_COMPLETE);
                        purachaseSettingdb.update(purchaseSettingsModel);
                        purchaseTypeText.setText("Spot Delivery");
                        break;
                    case 2:purchaseSettingsModel.setDefaultPurchaseMode(SalesMode.SALES_QUOTATION);
                        purachaseSettingdb.update(purchaseSettingsModel);
                        purchaseTypeText.setText("Quotation");
                        break;

                }
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Other providers get Spot Delivery only when the cached sales settings allow spot return.
     * LORNEVEX always gets both options.
     */
    private void setSalesReturnType() {
        String[] orders;
        if(!Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())){
            if(SettingsManger.getInstance().getSalesSettings().isEnableSpotReturn())
            {
                orders = new String[] {"Order Only","Spot Delivery"};
            }
            else {
                orders = new String[] {"Order Only"};
            }
        }
        else
            orders = new String[] {"Order Only","Spot Delivery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        int checkedItem;
        // Preselection reads the cached sales return mode; quotation maps to 2 and unlisted modes
        // to 0. Each tap writes through updateSalesReturn at once and closes the dialog.
        switch (SettingsManger.getInstance().getSalesSettings().getSalesReturn()){
            case SALES_ORDER_ONLY:checkedItem = 0;
                break;
            case SALES_COMPLETE:checkedItem = 1;
                break;
            case SALES_QUOTATION:checkedItem = 2;
                break;

            default:checkedItem = 0;
                break;
        }

        builder.setTitle("Select Order Type");


        builder.setSingleChoiceItems(orders, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                switch (which){
                    case 0:salesSettingsModel.setSalesReturn(SalesMode.SALES_ORDER_ONLY);
                        salesSettingdb.updateSalesReturn(salesSettingsModel);
                        salesReturn.setText("Order Only");
                        break;
                    case 1:salesSettingsModel.setSalesReturn(SalesMode.SALES_COMPLETE);
                        salesSettingdb.updateSalesReturn(salesSettingsModel);
                        salesReturn.setText("Spot Delivery");
                        break;
                    case 2:salesSettingsModel.setSalesReturn(SalesMode.SALES_QUOTATION);
                        salesSettingdb.updateSalesReturn(salesSettingsModel);
                        salesReturn.setText("Quotation");
                        break;

                }
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Mirrors setSalesReturnType for purchase returns: the preselection reads the cached purchase
     * return mode, and each tap writes purchaseSettingsModel through updateReturn at once.
     */
    private void setPurchaseReturnType() {
        String[] orders;
        // Outside LORNEVEX, Spot Delivery is offered only when the cached sales settings enable
        // spot return.
        if(!Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            if (SettingsManger.getInstance().getSalesSettings().isEnableSpotReturn()) {
                orders = new String[]{"Order Only", "Spot Delivery"};
            } else {
                orders = new String[]{"Order Only"};
            }
        }
        else
            orders = new String[] {"Order Only","Spot Delivery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        int checkedItem;
        switch (SettingsManger.getInstance().getPurchaseSettings().getPurchaseReturnMode()){
            case SALES_ORDER_ONLY:checkedItem = 0;
                break;
            case SALES_COMPLETE:checkedItem = 1;
                break;
            case SALES_QUOTATION:checkedItem = 2;
                break;

            default:checkedItem = 0;
                break;
        }

        builder.setTitle("Select Order Type");


        builder.setSingleChoiceItems(orders, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                switch (which){
                    case 0:purchaseSettingsModel.setPurchaseReturnMode(SalesMode.SALES_ORDER_ONLY);
                        purachaseSettingdb.updateReturn(purchaseSettingsModel);
                        purchaseReturn.setText("Order Only");
                        break;
                    case 1:purchaseSettingsModel.setPurchaseReturnMode(SalesMode.SALES_COMPLETE);
                        purachaseSettingdb.updateReturn(purchaseSettingsModel);
                        purchaseReturn.setText("Spot Delivery");
                        break;
                    case 2:purchaseSettingsModel.setPurchaseReturnMode(SalesMode.SALES_QUOTATION);
                        purachaseSettingdb.updateReturn(purchaseSettingsModel);
                        purchaseReturn.setText("Quotation");
                        break;

                }
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Preselects two decimals only when the stored precision parses to 2. Done passes the chosen
     * list index to updateCurrencyPrecision and updates the label; Cancel and outside dismissal
     * leave storage untouched.
     */
    public void setCurrencyPrecision(){
        String[] array = {"2 decimal", "3 decimal"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Example: stored "3" parses to 3, giving selection 1; stored "2" gives selection 0.
        int currencyPrecision = CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision());
        int selection = currencyPrecision ==2 ? 0 : 1;
        builder.setTitle("Select Currency Precision");
        builder.setSingleChoiceItems(array,selection,null)
                .setPositiveButton("Done!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView lw = ((AlertDialog)dialog).getListView();
                        int checkedItem = lw.getCheckedItemPosition();
                        if(checkedItem==0) {
                            // The index, 0 for the two-decimal item and 1 for three, is what gets
                            // passed, not the number of digits.
                            commonSettingsDb.updateCurrencyPrecision(0);

                            currencyText.setText("2 Decimal");
                        }
                        else  if(checkedItem==1) {
                            commonSettingsDb.updateCurrencyPrecision(1);
                            currencyText.setText("3 Decimal");
                        }

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                ;
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Item 0 ("true") writes 1 and item 1 ("false") writes 0 through updateBarcodeCheckDigit; the
     * label then shows the opposite action, matching setCommonSettings.
     */
    public void checkDigitDialog(){
        String[] array = {"true", "false"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        boolean checkDigitEnabled  = Boolean.valueOf(SettingsManger.getInstance().getCommonSettings().isEnableBarcodeCheckDigit());
        int selection = checkDigitEnabled ==true ? 0 : 1;
        builder.setTitle("Enable Check Digit ?");
        builder.setSingleChoiceItems(array,selection,null)
                .setPositiveButton("Done!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView lw = ((AlertDialog)dialog).getListView();
                        int checkedItem = lw.getCheckedItemPosition();
                        if(checkedItem==0) {
                            // Stored as 1 for enabled and 0 for disabled.
                            commonSettingsDb.updateBarcodeCheckDigit(1);

                            checkDigitText.setText("Disable Check Digit");
                        }
                        else  if(checkedItem==1) {
                            commonSettingsDb.updateBarcodeCheckDigit(0);
                            checkDigitText.setText("Enable Check Digit");
                        }

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                ;
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sales default payment mode picker. A tap stores the mode with updatePaymentMode, updates the
     * label and closes the dialog, so the array order and the switch cases below must stay
     * aligned.
     */
    public void setPaymentType(){
        String[] array = {"CASH", "CREDIT","CARD","CHEQUE","EFT","LOYALTY","VOUCHER"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int selection;
        PaymentModes modeName = salesSettingsModel.getPaymentMode();
        // Preselection follows the array order: CASH 0 through LOYALTY 5, anything else, null
        // included, 6 (VOUCHER).
        if (modeName == PaymentModes.CASH)
            selection = 0;
        else if (modeName == PaymentModes.CREDIT)
            selection = 1;
        else if (modeName == PaymentModes.CARD)
            selection = 2;
        else if (modeName == PaymentModes.CHEQUE)
            selection = 3;
        else if (modeName == PaymentModes.EFT)
            selection = 4;
        else if (modeName == PaymentModes.LOYALTY)
            selection = 5;
        else selection = 6;


        builder.setTitle("Set PaymentMode");
        builder.setSingleChoiceItems(array,selection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Example: tapping CHEQUE gives which 3, so PaymentModes.CHEQUE is stored
                        // and shown.
                        switch (which) {
                            case 0:
                                salesSettingsModel.setPaymentMode(PaymentModes.CASH);
                                salesSettingdb.updatePaymentMode(salesSettingsModel);
                                salesPayment.setText("CASH");
                                break;
                            case 1:
                                salesSettingsModel.setPaymentMode(PaymentModes.CREDIT);
                                salesSettingdb.updatePaymentMode(salesSettingsModel);
                                salesPayment.setText("CREDIT");
                                break;
                            case 2:
                                salesSettingsModel.setPaymentMode(PaymentModes.CARD);
                                salesSettingdb.updatePaymentMode(salesSettingsModel);
                                salesPayment.setText("CARD");

                                break;
                            case 3:
                                salesSettingsModel.setPaymentMode(PaymentModes.CHEQUE);
                                salesSettingdb.updatePaymentMode(salesSettingsModel);
                                salesPayment.setText("CHEQUE");
                                break;
                            case 4:
                                salesSettingsModel.setPaymentMode(PaymentModes.EFT);
                                salesSettingdb.updatePaymentMode(salesSettingsModel);
                                salesPayment.setText("EFT");
                                break;
                            case 5:
                                salesSettingsModel.setPaymentMode(PaymentModes.LOYALTY);
                                salesSettingdb.updatePaymentMode(salesSettingsModel);
                                salesPayment.setText("LOYALTY");

                                break;
                            case 6:
                                salesSettingsModel.setPaymentMode(PaymentModes.VOUCHER);
                                salesSettingdb.updatePaymentMode(salesSettingsModel);
                                salesPayment.setText("VOUCHER");
                                break;

                        }

                dialog.dismiss();
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same picker for the sales spot payment mode, with the same index mapping, written through
     * updateSpotPaymentMode.
     */
    public void setPaymentTypeSpot(){
        String[] array = {"CASH", "CREDIT","CARD","CHEQUE","EFT","LOYALTY","VOUCHER"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int selection;
        PaymentModes modeName = salesSettingsModel.getSpotPaymentMode();
        if (modeName == PaymentModes.CASH)
            selection = 0;
        else if (modeName == PaymentModes.CREDIT)
            selection = 1;
        else if (modeName == PaymentModes.CARD)
            selection = 2;
        else if (modeName == PaymentModes.CHEQUE)
            selection = 3;
        else if (modeName == PaymentModes.EFT)
            selection = 4;
        else if (modeName == PaymentModes.LOYALTY)
            selection = 5;
        else selection = 6;


        builder.setTitle("Set Spot PaymentMode");
        builder.setSingleChoiceItems(array,selection,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        salesSettingsModel.setSpotPaymentMode(PaymentModes.CASH);
                        salesSettingdb.updateSpotPaymentMode(salesSettingsModel);
                        salesPaymentSpot.setText("CASH");

                        break;
                    case 1:
                        salesSettingsModel.setSpotPaymentMode(PaymentModes.CREDIT);
                        salesSettingdb.updateSpotPaymentMode(salesSettingsModel);
                        salesPaymentSpot.setText("CREDIT");
                        break;
                    case 2:
                        salesSettingsModel.setSpotPaymentMode(PaymentModes.CARD);
                        salesSettingdb.updateSpotPaymentMode(salesSettingsModel);
                        salesPaymentSpot.setText("CARD");
                        break;
                    case 3:
                        salesSettingsModel.setSpotPaymentMode(PaymentModes.CHEQUE);
                        salesSettingdb.updateSpotPaymentMode(salesSettingsModel);

                        salesPaymentSpot.setText("CHEQUE");
                        break;
                    case 4:
                        salesSettingsModel.setSpotPaymentMode(PaymentModes.EFT);
                        salesSettingdb.updateSpotPaymentMode(salesSettingsModel);
                        salesPaymentSpot.setText("EFT");
                        break;
                    case 5:
                        salesSettingsModel.setSpotPaymentMode(PaymentModes.LOYALTY);
                        salesSettingdb.updateSpotPaymentMode(salesSettingsModel);
                        salesPaymentSpot.setText("LOYALTY");

                        break;
                    case 6:
                        salesSettingsModel.setSpotPaymentMode(PaymentModes.VOUCHER);
                        salesSettingdb.updateSpotPaymentMode(salesSettingsModel);
                        salesPaymentSpot.setText("VOUCHER");
                        break;

                }

                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Purchase default payment picker with the same index mapping; each tap updates
     * purchaseSettingsModel and writes it with purachaseSettingdb.updatePaymentMode.
     */
    public void setPaymentTypePurchase(){
        String[] array = {"CASH", "CREDIT","CARD","CHEQUE","EFT","LOYALTY","VOUCHER"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int selection;
        PaymentModes modeName = purchaseSettingsModel.getPaymentMode();
        if (modeName == PaymentModes.CASH)
            selection = 0;
        else if (modeName == PaymentModes.CREDIT)
            selection = 1;
        else if (modeName == PaymentModes.CARD)
            selection = 2;
        else if (modeName == PaymentModes.CHEQUE)
            selection = 3;
        else if (modeName == PaymentModes.EFT)
            selection = 4;
        else if (modeName == PaymentModes.LOYALTY)
            selection = 5;
        else selection = 6;


        builder.setTitle("Set PaymentMode");
        builder.setSingleChoiceItems(array,selection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                purchaseSettingsModel.setPaymentMode(PaymentModes.CASH);
                                purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                                purchasePayment.setText("CASH");
                                break;
                            case 1:
                                purchaseSettingsModel.setPaymentMode(PaymentModes.CREDIT);
                                purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                                purchasePayment.setText("CREDIT");
                                break;
                            case 2:
                                purchaseSettingsModel.setPaymentMode(PaymentModes.CARD);
                                purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                                purchasePayment.setText("CARD");

                                break;
                            case 3:
                                purchaseSettingsModel.setPaymentMode(PaymentModes.CHEQUE);
                                purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                                purchasePayment.setText("CHEQUE");
                                break;
                            case 4:
                                purchaseSettingsModel.setPaymentMode(PaymentModes.EFT);
                                purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                                purchasePayment.setText("EFT");
                                break;
                            case 5:
                                purchaseSettingsModel.setPaymentMode(PaymentModes.LOYALTY);
                                purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                                purchasePayment.setText("LOYALTY");

                                break;
                            case 6:
                                purchaseSettingsModel.setPaymentMode(PaymentModes.VOUCHER);
                                purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                                purchasePayment.setText("VOUCHER");
                                break;

                        }

                dialog.dismiss();
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Purchase spot payment picker: each tap sets the spot mode on purchaseSettingsModel and hands
     * the whole model to purachaseSettingdb.updatePaymentMode.
     */
    public void setPaymentTypePurchaseSpot(){
        String[] array = {"CASH", "CREDIT","CARD","CHEQUE","EFT","LOYALTY","VOUCHER"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int selection;
        PaymentModes modeName = purchaseSettingsModel.getSpotPaymentMode();
        if (modeName == PaymentModes.CASH)
            selection = 0;
        else if (modeName == PaymentModes.CREDIT)
            selection = 1;
        else if (modeName == PaymentModes.CARD)
            selection = 2;
        else if (modeName == PaymentModes.CHEQUE)
            selection = 3;
        else if (modeName == PaymentModes.EFT)
            selection = 4;
        else if (modeName == PaymentModes.LOYALTY)
            selection = 5;
        else selection = 6;


        builder.setTitle("Set Spot PaymentMode");
        builder.setSingleChoiceItems(array,selection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        purchaseSettingsModel.setSpotPaymentMode(PaymentModes.CASH);
                        purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                        purchasePaymentSpot.setText("CASH");

                        break;
                    case 1:
                        purchaseSettingsModel.setSpotPaymentMode(PaymentModes.CREDIT);
                        purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                        purchasePaymentSpot.setText("CREDIT");
                        break;
                    case 2:
                        purchaseSettingsModel.setSpotPaymentMode(PaymentModes.CARD);
                        purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                        purchasePaymentSpot.setText("CARD");
                        break;
                    case 3:
                        purchaseSettingsModel.setSpotPaymentMode(PaymentModes.CHEQUE);
                        purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);

                        purchasePaymentSpot.setText("CHEQUE");
                        break;
                    case 4:
                        purchaseSettingsModel.setSpotPaymentMode(PaymentModes.EFT);
                        purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                        purchasePaymentSpot.setText("EFT");
                        break;
                    case 5:
                        purchaseSettingsModel.setSpotPaymentMode(PaymentModes.LOYALTY);
                        purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                        purchasePaymentSpot.setText("LOYALTY");

                        break;
                    case 6:
                        purchaseSettingsModel.setSpotPaymentMode(PaymentModes.VOUCHER);
                        purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                        purchasePaymentSpot.setText("VOUCHER");
                        break;

                }

                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sales return payment picker with the same index mapping, written through
     * updatesalesReturnPaymentMode.
     */
    public void setSalesReturnPayment(){
        String[] array = {"CASH", "CREDIT","CARD","CHEQUE","EFT","LOYALTY","VOUCHER"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int selection;
        PaymentModes modeName = salesSettingsModel.getSalesReturnPaymentMode();
        if (modeName == PaymentModes.CASH)
            selection = 0;
        else if (modeName == PaymentModes.CREDIT)
            selection = 1;
        else if (modeName == PaymentModes.CARD)
            selection = 2;
        else if (modeName == PaymentModes.CHEQUE)
            selection = 3;
        else if (modeName == PaymentModes.EFT)
            selection = 4;
        else if (modeName == PaymentModes.LOYALTY)
            selection = 5;
        else selection = 6;


        builder.setTitle("Set PaymentMode");
        builder.setSingleChoiceItems(array,selection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0:salesSettingsModel.setSalesReturnPaymentMode(PaymentModes.CASH);
                                salesSettingdb.updatesalesReturnPaymentMode(salesSettingsModel);
                                salesReturnPayment.setText("CASH");
                                break;
                            case 1:salesSettingsModel.setSalesReturnPaymentMode(PaymentModes.CREDIT);
                                salesSettingdb.updatesalesReturnPaymentMode(salesSettingsModel);
                                salesReturnPayment.setText("CREDIT");

                                break;
                            case 2:salesSettingsModel.setSalesReturnPaymentMode(PaymentModes.CARD);
                                salesSettingdb.updatesalesReturnPaymentMode(salesSettingsModel);
                                salesReturnPayment.setText("CARD");

                                break;
                            case 3:salesSettingsModel.setSalesReturnPaymentMode(PaymentModes.CHEQUE);
                                salesSettingdb.updatesalesReturnPaymentMode(salesSettingsModel);

                                salesReturnPayment.setText("CHEQUE");
                                break;
                            case 4:salesSettingsModel.setSalesReturnPaymentMode(PaymentModes.EFT);
                                salesSettingdb.updatesalesReturnPaymentMode(salesSettingsModel);
                                salesReturnPayment.setText("EFT");

                                break;
                            case 5:salesSettingsModel.setSalesReturnPaymentMode(PaymentModes.LOYALTY);
                                salesSettingdb.updatesalesReturnPaymentMode(salesSettingsModel);
                                salesReturnPayment.setText("LOYALTY");

                                break;
                            case 6:salesSettingsModel.setSalesReturnPaymentMode(PaymentModes.VOUCHER);
                                salesSettingdb.updatesalesReturnPaymentMode(salesSettingsModel);
                                salesReturnPayment.setText("VOUCHER");

                                break;

                        }


                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Purchase return payment picker with the same index mapping; each tap updates
     * purchaseSettingsModel, writes it and sets purReturnPayment.
     */
    public void setPurchaseReturnPayment(){
        String[] array = {"CASH", "CREDIT","CARD","CHEQUE","EFT","LOYALTY","VOUCHER"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int selection;
        PaymentModes modeName = purchaseSettingsModel.getPurchaseReturnPaymentMode();

        if (modeName == PaymentModes.CASH)
            selection = 0;
        else if (modeName == PaymentModes.CREDIT)
            selection = 1;
        else if (modeName == PaymentModes.CARD)
            selection = 2;
        else if (modeName == PaymentModes.CHEQUE)
            selection = 3;
        else if (modeName == PaymentModes.EFT)
            selection = 4;
        else if (modeName == PaymentModes.LOYALTY)
            selection = 5;
        else selection = 6;


        builder.setTitle("Set PaymentMode");
        builder.setSingleChoiceItems(array,selection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:purchaseSettingsModel.setPurchaseReturnPaymentMode(PaymentModes.CASH);
                        purachaseSettingdb.updatePurchasePaymentMode(purchaseSettingsModel);
                        purReturnPayment.setText("CASH");
                        break;
                    case 1:purchaseSettingsModel.setPurchaseReturnPaymentMode(PaymentModes.CREDIT);
                        purachaseSettingdb.updatePurchasePaymentMode(purchaseSettingsModel);
                        purReturnPayment.setText("CREDIT");

                        break;
                    case 2:purchaseSettingsModel.setPurchaseReturnPaymentMode(PaymentModes.CARD);
                        purachaseSettingdb.updatePurchasePaymentMode(purchaseSettingsModel);
                        purReturnPayment.setText("CARD");

                        break;
                    case 3:purchaseSettingsModel.setPurchaseReturnPaymentMode(PaymentModes.CHEQUE);
                        purachaseSettingdb.updatePurchasePaymentMode(purchaseSettingsModel);

                        purReturnPayment.setText("CHEQUE");
                        break;
                    case 4:purchaseSettingsModel.setPurchaseReturnPaymentMode(PaymentModes.EFT);
                        purachaseSettingdb.updatePurchasePaymentMode(purchaseSettingsModel);
                        purReturnPayment.setText("EFT");

                        break;
                    case 5:purchaseSettingsModel.setPurchaseReturnPaymentMode(PaymentModes.LOYALTY);
                        purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                        purReturnPayment.setText("LOYALTY");

                        break;
                    case 6:purchaseSettingsModel.setPurchaseReturnPaymentMode(PaymentModes.VOUCHER);
                        purachaseSettingdb.updatePaymentMode(purchaseSettingsModel);
                        purReturnPayment.setText("VOUCHER");

                        break;

                }


                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Writes the orientation to Preference as soon as an item is tapped, so Done does nothing and
     * Cancel closes without undoing a tap already made.
     */
    public void selectScreenType(){

        String[] array = {"LANDSCAPE ", "PORTRAIT","AUTO"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Defaults to AUTO (2), which stays when the stored orientation matches none of the three
        // values, null included.
        int selection = 2;
        ScreenOrientation item= Preference.getScreenOrientation();

        if (item == ScreenOrientation.AUTO)
            selection = 2;
        else if (item == ScreenOrientation.LANDSCAPE)
            selection = 0;
        else if (item == ScreenOrientation.PORTRAIT)
            selection = 1;

        builder.setTitle("Select a Screen Type");
        builder.setSingleChoiceItems(array, selection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indices follow the array: 0 landscape, 1 portrait, 2 auto.
                        switch (which){
                            case 0:Preference.setScreenOrientation(ScreenOrientation.LANDSCAPE);
                                break;
                            case 1:Preference.setScreenOrientation(ScreenOrientation.PORTRAIT);

                                break;
                            case 2:Preference.setScreenOrientation(ScreenOrientation.AUTO);

                                break;

                        }

                    }

                })
                .setPositiveButton("Done!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
        ;

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Home finishes the activity; the later id checks still run afterwards, and every item is then
     * passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // Respond to the action bar's Up/Home button
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
        }

        // The download item refreshes settings from the server; the save item stores the on-screen
        // switches.
        if (item.getItemId()==R.id.action_download_tripplan_data)
        {
            downloadSettings();
        }
        if (item.getItemId()==R.id.action_save_value)
        {
            saveEditedSettings();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves in a fixed order: reset the SettingsManger cache, write sales, purchase, icon and
     * common settings and route mode, rebuild the sync and finalize alarms from SettingsManger,
     * then return to MenuActivity. editRouteMode has already called finish, so the activity is
     * finishing while the later steps run.
     */
    public void saveEditedSettings()
    {
        SettingsManger.getInstance().resetSettings();
        editSalesSettings();
        editPurSettings();
        editSettings();
        editCommonSettings();
        editRouteMode();
        // The sync interval is passed as text and parsed inside startOrStopAutoSync; the finalize
        // interval is passed as an int.
        startOrStopAutoSync(String.valueOf(SettingsManger.getInstance().getCommonSettings().getSyncInterval()));
        startOrStopAutoFinalize(SettingsManger.getInstance().getCommonSettings().getAutoFinalizeInterval());
        Intent intent = new Intent(this, MenuActivity.class);
        // CLEAR_TOP brings an existing MenuActivity forward and finishes the activities above it
        // in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }

    /**
     * Routes by view id in tiers: rows that act at once and return, then PIN-protected actions
     * that run only when masterPinManager.isValidated() is true, and finally, when not validated,
     * label updates for some switches, a PIN prompt that replays the click, or the home, web
     * access and logout actions.
     */
    @Override
    public void onClick(View v)
    {
        // Read once per click; only the auto archive label branch below uses it.
        CommonSettings commonSettings1 = SettingsManger.getInstance().getCommonSettings();
        int id = v.getId();
        // The scan settings row does nothing and returns before the PIN check.
        if (id == R.id.btn_scan_settings)
        {
            return;
        }
        if (id == R.id.btn_download_product)
        {
            // Product download needs a network; otherwise a Wi-Fi warning is shown. The selected
            // trip plan goes along as "routeTripId", with ActivityTriplans.EMPTY_TRIPPLAN as the
            // fallback.
            if(NetworkUtils.isNetworkAvailable(this)) {
                Intent intent=new Intent(this,DownloadManagerActivity.class);
                intent.putExtra("routeTripId", Preference.getSelectedTripplan(ActivityTriplans.EMPTY_TRIPPLAN));
                startActivity(intent);

            }else{
                NetworkUtils.turnOnWifiWarning(this,null);
            }
            return;
        }
        // Image download, print setup, orientation, rolling credit and sequence number rows need
        // no PIN and no edit permission.
        if (id == R.id.btn_download_images)
        {
            downloadImages();
            return;
        }
        if (id == R.id.btn_print_setup)
        {
            showPrintSetupDialog();
            return;
        }
        if (id == R.id.screenOrientation)
        {
            selectScreenType();
            return;
        }
        if (id == R.id.rolling_credit)
        {
            enableRollingCreditDailog();
            return;
        }
        if (id == R.id.btn_sequence_number_setup)
        {
            showSeqNoSetupDialog();
            return;
        }
        if (id == R.id.selectSalesType)
        {
            // Picker rows open only when the settings model allows editing; otherwise the tap is
            // ignored with no message.
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setSalesType();
            }
            return;
        }
        if (id == R.id.selectPurchaseType)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setPurchaseType();
            }
            return;
        }
        if (id == R.id.selectSalesReturnType)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setSalesReturnType();
            }
            return;
        }
        if (id == R.id.selectPurchaseReturnType)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setPurchaseReturnType();
            }
            return;
        }
        if (id == R.id.setCurrencyPrecision)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setCurrencyPrecision();
            }
            return;
        }
        if (id == R.id.setCheckoutType)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setPaymentType();
            }
            return;
        }
        if (id == R.id.setCheckoutTypeSpot)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setPaymentTypeSpot();
            }
            return;
        }
        if (id == R.id.setCheckoutTypePurchase)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setPaymentTypePurchase();
            }
            return;
        }
        if (id == R.id.setCheckoutTypePurchaseSpot)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setPaymentTypePurchaseSpot();
            }
            return;
        }
        if (id == R.id.purchaseReturnPayment)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setPurchaseReturnPayment();
            }
            return;
        }
        if (id == R.id.salesreturnPayment)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                setSalesReturnPayment();
            }
            return;
        }
        // These ids return before the PIN check without any action.
        if (id == R.id.setEnablewarehouseref || id == R.id.setEnableShipment || id == R.id.setSalesRep)
        {
            return;
        }
        if (id == R.id.enable_roundoff)
        {
            // true selects the sales round-off dialog and false the purchase one.
            showroundoffdlg(true);
            return;
        }
        if (id == R.id.enable_roundoffPurchase)
        {
            showroundoffdlg(false);
            return;
        }
        if (id == R.id.enable_autoArchiveTill)
        {
            // The days dialog opens only when editing is allowed and the cached setting, not the
            // current switch, has auto archive on; turning the switch on without saving leaves
            // this row inactive.
            if (SettingsManger.getInstance().getSettingsModel().isAllowEdit() && SettingsManger.getInstance().getCommonSettings().isAutoArchiveTillOrRoute()) {
                showSetDayPopup(true);
            }
            return;
        }
        if (id == R.id.enable_autoDeleteTill)
        {
            if (SettingsManger.getInstance().getSettingsModel().isAllowEdit() && SettingsManger.getInstance().getCommonSettings().isAutoDeleteTillOrRoute()) {

                showSetDayPopup(false);
            }
            return;
        }
        if (id == R.id.setEnableAutoSync)
        {
            // Same rule for intervals: editing must be allowed and the cached auto sync flag, or
            // auto finalize flag below, must already be on.
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit() && SettingsManger.getInstance().getCommonSettings().isAutoSync()){
                showPopup(true);}
            return;
        }
        if (id == R.id.setEnableAutoFinalize)
        {
            if(SettingsManger.getInstance().getSettingsModel().isAllowEdit() && SettingsManger.getInstance().getCommonSettings().isAutoFinalize()) {
                showPopup(false);
            }
            return;
        }
        if (id == R.id.setEnableExternalBarcode)
        {
            enableExternalBarcode();
            return;
        }
        if (id == R.id.btn_kot_print_setup)
        {
            showKOTPrintSetupDialog();
            return;
        }
        // The weighted barcode row opens the check digit dialog.
        if (id == R.id.useWeightedBarcode)
        {
            checkDigitDialog();
            return;
        }

        // The remaining actions require the master PIN; unvalidated clicks ask for it and retry
        if(masterPinManager.isValidated())
        {
            if (id == R.id.btn_import)
            {
                // Import asks for read storage permission first; once granted the file picker
                // opens and the chosen file arrives in onActivityResult under DB_REQUEST_ID.
                getPermission(Manifest.permission.READ_EXTERNAL_STORAGE, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e)
                    {
                        ErrorMsg.showError(SettingsActivity.this, "Permission Error", e, "import");
                    }

                    @Override
                    public void onComplete()
                    {
                        showDbImportDialog();
                    }
                });
            }
            else if (id == R.id.btn_settings_profiles)
            {
                showProfiles();
            }
            else if (id == R.id.btn_reset)
            {
                // actionReset asks for confirmation before anything is deleted.
                actionReset();
            }
            else if (id == R.id.btn_backup)
            {
                getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        ErrorMsg.showError(SettingsActivity.this, "Permission Error", e, "import");
                    }
                    @Override
                    public void onComplete() {
                        // true is passed for this user backup, while importDatabase passes false.
                        // The returned path must exist and have non-zero length to get the success
                        // popup; otherwise the error popup shows.
                        String outFileName = DatabaseHandler.backupDb(true, SettingsActivity.this);
                        File backupFile = new File(outFileName);
                        if (backupFile.exists()) {
                            if (backupFile.length() > 0) {
                                showPopUp(outFileName, false);
                            } else {
                                showPopUp(outFileName, true);
                            }
                        } else {
                            showPopUp(outFileName, true);
                        }
                        // Runs after the popup is shown, whichever popup it was.
                        Preference.backup(Preference.getBackupDirectory(SettingsActivity.this));
                    }
                });
            }
            else if (id == R.id.btn_share_database)
            {
                getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        ErrorMsg.showError(SettingsActivity.this, "Permission Error", e, "import");
                    }
                    @Override
                    public void onComplete() {
                        // Writes a fresh database and preference backup, then shares only a
                        // non-empty file; a missing or empty file shows the error popup instead.
                        String outFileName = DatabaseHandler.backupDb(true, SettingsActivity.this);
                        Preference.backup(Preference.getBackupDirectory(SettingsActivity.this));
                        File backupFile = new File(outFileName);
                        if (backupFile.exists())
                        {
                            if (backupFile.length() > 0)
                            {
                                shareFile(outFileName);
                                Preference.backup(Preference.getBackupDirectory(SettingsActivity.this));
                            }
                            else
                            {
                                showPopUp(outFileName, true);
                            }
                        }
                        else
                        {
                            showPopUp(outFileName, true);
                        }
                    }
                });
            }
            else if (id == R.id.btn_edit_pin)
            {
                // A separate MasterPinManager in "new" mode sets the PIN; the field checked above
                // is not used here.
                MasterPinManager masterPinManager = new MasterPinManager();
                masterPinManager.showDialog(this, "new", new MasterPinManager.PinStatusCallback() {
                    @Override
                    public void onComplete(boolean status)
                    {
                        if (status)
                        {
                            Toast.makeText(getApplicationContext(), "New PIN Set Success", Toast.LENGTH_LONG).show();
                        }
                        else 
                        {
                            Toast.makeText(getApplicationContext(),"New PIN Set Failed",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
        else if (id != R.id.btn_home && id != R.id.btn_web_access && id != R.id.btn_logout)
        {
            // Reached only while the PIN is not validated. A Switch toggles before its listener
            // runs, so isChecked already holds the new state. Only the listed cases update a label
            // or model; every other id falls to the PIN prompt. Example: turning enablecostSwitch
            // on just sets the model flag, while turning it off reaches the prompt.
            if (id == R.id.barcodeQtyConf && barcodeQtyConf.isChecked())
            {
                // Kept in commonSettings, which editCommonSettings hands to the database on save;
                // editCommonSettings does not set this field itself.
                commonSettings.setBarcodeQtyConfirmation(true);
                barcodeQty.setText("Confirm Item Details and Qty");
            }
            else if (id == R.id.barcodeQtyConf && !barcodeQtyConf.isChecked())
            {
                commonSettings.setBarcodeQtyConfirmation(false);
                barcodeQty.setText("Directly Save Scanned Item");
            }
            else if (id == R.id.enablecostSwitch && enablecostSwitch.isChecked())
            {
                // Sets the sales model directly; editSalesSettings later copies the switch state
                // anyway.
                salesSettingsModel.setEnableCostPrice(true);
            }
            else if (id == R.id.enablepurchaseSwitch && enablePurchaseSwitch.isChecked())
            {
                salesSettingsModel.setEnablePurchasePrice(true);
            }
            else if (id == R.id.chooseNameSwitch && chooseByName.isChecked())
            {
                // setChecked with the state the switch already has changes nothing; only the label
                // text actually updates.
                chooseByName.setChecked(true);
                chooseNameText.setText(" SKU");
            }
            else if (id == R.id.chooseNameSwitch && !chooseByName.isChecked())
            {
                chooseByName.setChecked(false);
                chooseNameText.setText("Name(Default)");
            }
            else if (id == R.id.autoArchive && autoArchive.isChecked())
            {
                autoArchive.setChecked(true);
                // Shows the archive days from the cached common settings; turning the switch off
                // clears the label instead.
                autoArchiveDays.setText("Number of days :" + commonSettings1.getAutoArchiveDays());
            }
            else if (id == R.id.autoArchive && !autoArchive.isChecked())
            {
                autoArchive.setChecked(false);
                autoArchiveDays.setText("");
            }
            else if (id == R.id.prefernceSwitch && prefernceSettings.isChecked())
            {
                prefernceSettings.setChecked(true);
                prefernceText.setText(" All uom");
            }
            else if (id == R.id.prefernceSwitch && !prefernceSettings.isChecked())
            {
                prefernceText.setText(" Matching UOM");
                prefernceSettings.setChecked(false);
            }
            else if (id == R.id.deliveryOption && deliveryOption.isChecked())
            {
                deliveryOption.setChecked(true);
                deliveryOptionMode.setText("Invoiced only");
            }
            else if (id == R.id.deliveryOption && !deliveryOption.isChecked())
            {
                deliveryOption.setChecked(false);
                deliveryOptionMode.setText("order only");
            }
            else
            {
                // On a correct PIN the same click is replayed through onClick, and whether it then
                // reaches the validated branch depends on masterPinManager.isValidated(). A wrong
                // PIN shows a toast and nothing else.
                masterPinManager.showDialog(this, "show", new MasterPinManager.PinStatusCallback()
                {
                    @Override
                    public void onComplete(boolean status)
                    {
                        if (status) {
                            SettingsActivity.this.onClick(v);
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "Invalid PIN ", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
        else if (id == R.id.btn_home)
        {
            // A failure to start the menu is reported through ErrorMsg rather than thrown.
            try {
                startActivity(new Intent(SettingsActivity.this, MenuActivity.class));
            }
            catch (Exception e)
            {
                ErrorMsg.showError(SettingsActivity.this, "Internal Error", e, "MainMenu");
            }
        }
        else if (id == R.id.btn_web_access)
        {
            Intent intent = new Intent(SettingsActivity.this, WebAcces.class);
            startActivity(intent);
        }
        else if (id == R.id.btn_logout)
        {
            // Clears the auth token and opens LoginActivity without finishing this activity.
            AppController.getInstance().setAuthToken(null);
            Intent logout = new Intent(SettingsActivity.this, LoginActivity.class);
            startActivity(logout);
        }
    }

    /**
     * Backup result dialog. On success it offers ShareDb, which shares the same path through
     * shareFile; on error the confirm button only closes the dialog. It is built on the static
     * mContext.
     */
    @Override
    public void showPopUp(final String outFileName, boolean isError)
    {
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);

        dialog.setTitleText(isError?"Backup Error":"Backup Created");
        dialog.setContentText(isError ? "Backup create failed! try again" : "Backup Db Created At :" + outFileName);
        // The confirm label is changed only on success; on error it stays at the library default.
        if(!isError) {
            dialog.setConfirmText("ShareDb");
        }
        dialog.setCancelText(isError?"Cancel":"Ok");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if(!isError) {
                    shareFile(outFileName);
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Passes the edit permission to the round-off dialog. isEdit is overwritten here, so the value
     * read from the "editSetting" extra no longer applies after the first call.
     */
    private void showroundoffdlg(boolean isSalesRoundOff)
    {
        if(SettingsManger.getInstance().getSettingsModel().isAllowEdit()){
            isEdit=true;
        }else{
            isEdit=false;
        }
        // The first argument is 0 and the fragment tag is "vb"; the dialog uses the legacy
        // fragment manager.
        RoundOffSettingsDialogue.newInstance(0,isEdit,isSalesRoundOff).show(getFragmentManager(),"vb");
    }



    @Override
    public void shareFile(String outFileName)
    {
        String mobileNumber = "+00 00000 00000";
        // Only digits remain after removing "+" and spaces. They form the "jid" extra that is
        // added for the VELDABEX provider.
        mobileNumber = mobileNumber.replace("+", "").replace(" ", "");
        File backupFile = new File(outFileName);
        // Created as ACTION_MAIN and switched to ACTION_SEND two lines later, before any use.
        Intent share = new Intent(Intent.ACTION_MAIN);
        share.setType("application/.db");
        share.setAction(Intent.ACTION_SEND);
        if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API))
        {
            share.putExtra("jid", mobileNumber + "@s.whatsapp.net");
        }
        share.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@vendor.example" });
        // Lets the chosen receiver read the content Uri attached below.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match the FileProvider declared for this package, and the backup file
        // must lie in a directory that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri fileDescriptorUri= FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".fileprovider",backupFile);
        // The shared text carries the selected profile's name and base URL. It is added only when
        // a profile is selected.
        ProfileModel selectedProfile = AppController.getInstance().getSelectedProfile();
        if (selectedProfile != null)
        {
            String message = selectedProfile.getName() + "\n"
                    + selectedProfile.getBaseURl();
            share.putExtra(Intent.EXTRA_TEXT, message);
        }
        share.putExtra(Intent.EXTRA_STREAM, fileDescriptorUri);
        Intent shareIntent = Intent.createChooser(share, "Share database");
        // Started for a result under ACTION_SHARE_DB.
        startActivityForResult(shareIntent, ACTION_SHARE_DB);
    }

    /**
     * Handles only the import picker. file Uris are checked by their path; content Uris are first
     * resolved to a path through FileUtils. Each path must pass the SQLite check and then the
     * version check before importDatabase runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, ACTION_SHARE_DB included, get no handling beyond the superclass
        // call.
        if (requestCode == DB_REQUEST_ID)
        {
            if (resultCode == RESULT_OK && data != null && data.getData() != null)
            {
                Uri fileUri = data.getData();
                try
                {
                    // getScheme can return null, so it is tested before the comparison; Uris with
                    // other schemes are ignored.
                    if (fileUri.getScheme() != null && fileUri.getScheme().equalsIgnoreCase("file"))
                    {
                        if (FileUtils.isValidSQLite(fileUri.getPath()))
                        {
                            if (FileUtils.isCompatibleDbVersion(fileUri.getPath()))
                            {
                                importDatabase(fileUri.getPath());
                            }
                            else
                            {
                                Popup.show(this, "Selected database backup file is not compatible with this version");
                            }
                        }
                        else
                        {
                            Popup.show(this, "Invalid Sqlite file");
                        }

                    }
                    else if (fileUri.getScheme() != null && fileUri.getScheme().equalsIgnoreCase("content"))
                    {
                        // The path of the File returned by FileUtils goes through the same two
                        // checks as a file Uri.
                        String dbFile = FileUtils.getFilePathFromUri(this, fileUri).getPath();

                        if (FileUtils.isValidSQLite(dbFile))
                        {
                            if (FileUtils.isCompatibleDbVersion(dbFile))
                            {

                                importDatabase(dbFile);
                            }
                            else
                            {
                                Popup.show(this, "Selected database backup file is not compatible with this version");
                            }

                        }
                        else
                        {
                            Popup.show(this, "Invalid Sqlite file");
                        }

                    }
                }
                catch (IOException io)
                {
                    // An IOException is only printed, so the user sees no message in that case.
                    io.printStackTrace();
                }
            }
        }

    }




    /**
     * Accepts only paths ending in .db, .db.backup or .enc; for example "sales.db.backup" passes
     * and "sales.sqlite" shows the error. It backs up the current database and preferences before
     * restoring, then clears the auth token, sets the auto kick flag for the download manager and
     * opens LoginActivity.
     */
    private void importDatabase(String backupFile)
    {

        // A null path is rejected here before endsWith is reached.
        if (backupFile == null || !(backupFile.endsWith(".db") || backupFile.endsWith(".db.backup") || backupFile.endsWith(".enc")))
        {
            ErrorMsg.showError(this, "Select A DB Backup File (*.db)", "", "import");
            return;
        }
        // false here, against true for the backup button; the returned path appears in the success
        // message below.
        String outFileName = DatabaseHandler.backupDb(false, this);
        Preference.backup(Preference.getBackupDirectory(this));

        File importFile = new File(backupFile);
        // The current database was already copied above, before this restore runs.
        DatabaseHandler.restoreFromBackup(this, importFile);
        Popup.show(getApplicationContext(), "DB import Successful \n Backup Db Created At :" + outFileName);
        AppController.getInstance().setAuthToken(null);
        Preference.setAutoKickDownloadManger(true);
        startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
    }

    /**
     * Interval dialog for auto sync or auto finalize, in minutes. Builder buttons dismiss the
     * dialog after their listener runs, so the positive button gets its own listener in onShow,
     * which keeps the dialog open when input is rejected.
     */
    private void showPopup(boolean isAutoSync) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(isAutoSync ? "Set Sync Interval" :"Set Finalize Interval");

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view2 = inflater.inflate(R.layout.auto_ync,null);

        final TextInputEditText ed_Interval = view2.findViewById(R.id.edTime);
        final TextInputLayout timeInputLayout = view2.findViewById(R.id.timeInputLayout);
        timeInputLayout.setHint(isAutoSync ? "Enter sync interval" : "Enter finalize interval");
        timeInputLayout.setHelperText("In minutes");
        // The SettingsManger cache is reset before the current interval is read into the field.
        SettingsManger.getInstance().resetSettings();
        if (isAutoSync)
            ed_Interval.setText(String.valueOf(SettingsManger.getInstance().getCommonSettings().getSyncInterval()));
        else
            ed_Interval.setText(String.valueOf(SettingsManger.getInstance().getCommonSettings().getAutoFinalizeInterval()));
        builder.setView(view2);
        builder.setNegativeButton("Cancel", null);
        // A null listener here; the real handler is set once the dialog is shown.
        builder.setPositiveButton("Ok", null);


        final AlertDialog dlg = builder.create();

        // Validate before closing: the positive button keeps the dialog open on bad input
        dlg.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialogInterface)
            {
                Button positiveButton = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // The check compares text, rejecting an empty field or exactly "0". On
                        // success updateInterval stores it and the matching alarm is rescheduled
                        // with the typed value; isAutoSync decides which one.
                        if(!ed_Interval.getText().toString().equals("") && !ed_Interval.getText().toString().equals("0"))
                        {
                            commonSettingsDb.updateInterval(ed_Interval.getText().toString(), isAutoSync);
                            if (isAutoSync)
                                startOrStopAutoSync(ed_Interval.getText().toString());
                            else
                                startOrStopAutoFinalize(CommonUtils.toInt(ed_Interval.getText().toString()));
                            // hide closes the dialog only after valid input.
                            dlg.hide();
                        } 
                        else {
                            timeInputLayout.setError("Please enter minutes more than 0");
                            ed_Interval.requestFocus();

                        }
                    }
                });
            }
        });
        dlg.show();
    }

    /**
     * Edits auto archive or auto delete days with the same layout as the interval dialog. An
     * accepted value goes to the database, to the cached common settings and to the day label.
     */
    private void showSetDayPopup(final boolean isAutoArchive)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Set Days");

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view2 = inflater.inflate(R.layout.auto_ync,null);

        final TextInputEditText edTime = view2.findViewById(R.id.edTime);
        final TextInputLayout timeInputLayout =  view2.findViewById(R.id.timeInputLayout);
        timeInputLayout.setHelperText("In Days");
        // The hint and the prefilled value both come from the cached common settings of the chosen
        // feature.
        if (isAutoArchive)
        {
            timeInputLayout.setHint("Auto archive after");
            edTime.setText(CommonUtils.toString(SettingsManger.getInstance().getCommonSettings().getAutoArchiveDays()));
        }
        else {
            timeInputLayout.setHint("Auto delete after");
            edTime.setText(CommonUtils.toString(SettingsManger.getInstance().getCommonSettings().getAutoDeleteDays()));

        }
        builder.setView(view2);
        builder.setNegativeButton("Cancel", null);

        builder.setPositiveButton("Ok", null);


        final AlertDialog dlg = builder.create();

        // Archive days must stay below delete days when both are enabled
        dlg.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialogInterface)
            {
                Button positiveButton = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isAutoArchive) {
                            if ((SettingsManger.getInstance().getCommonSettings().isAutoDeleteTillOrRoute()))
                            {
                                // With auto delete on, archive days must be strictly below delete
                                // days. Example: delete 30, entering 29 saves, while 30 shows the
                                // error.
                                if (SettingsManger.getInstance().getCommonSettings().getAutoDeleteDays()> CommonUtils.toInt(edTime.getText().toString())) {
                                    commonSettingsDb.updateAutoArchiveDays(edTime.getText().toString());
                                    SettingsManger.getInstance().getCommonSettings().setAutoArchiveDays(CommonUtils.toInt(edTime.getText().toString()));
                                    autoArchiveDays.setText("Number of days :" + edTime.getText().toString());
                                    dlg.hide();
                                } 
                                else {

                                    timeInputLayout.setError("Please enter Days Less than AutoDeleteDays");
                                    edTime.requestFocus();

                                }

                                }
                            else{
                                // Without auto delete, archive needs at least 2 days, so 0 and 1
                                // are rejected.
                                if(CommonUtils.toInt(edTime.getText().toString())<2)
                                {
                                    timeInputLayout.setError("Please enter Days more than One");
                                    edTime.requestFocus();
                                }
                                else {

                                    commonSettingsDb.updateAutoArchiveDays(edTime.getText().toString());
                                    SettingsManger.getInstance().getCommonSettings().setAutoArchiveDays(CommonUtils.toInt(edTime.getText().toString()));
                                    autoArchiveDays.setText("Number of days :" + edTime.getText().toString());
                                    dlg.hide();

                                }
                            }
                        } else {
                            if ((SettingsManger.getInstance().getCommonSettings().isAutoArchiveTillOrRoute())) {
                                // With auto archive on, delete days must be strictly above archive
                                // days. Example: archive 10, entering 11 saves, while 10 is
                                // rejected.
                                if (SettingsManger.getInstance().getCommonSettings().getAutoArchiveDays() < CommonUtils.toInt(edTime.getText().toString())) {
                                    commonSettingsDb.updateAutoDeleteDays(edTime.getText().toString());
                                    SettingsManger.getInstance().getCommonSettings().setAutoDeleteDays(CommonUtils.toInt(edTime.getText().toString()));
                                    autoDeleteDays.setText("Number of days :" + edTime.getText().toString());
                                    dlg.hide();
                                }
                                else {
                                    timeInputLayout.setError("Please enter Days Grater than AutoArchiveDays");
                                    edTime.requestFocus();
                                }
                                }
                            else{
                                // Without auto archive, delete needs at least 3 days.
                                if(CommonUtils.toInt(edTime.getText().toString())<3)
                                {
                                    timeInputLayout.setError("Please enter Days more than 2");
                                    edTime.requestFocus();
                                }
                                else {
                                    commonSettingsDb.updateAutoDeleteDays(edTime.getText().toString());
                                    SettingsManger.getInstance().getCommonSettings().setAutoDeleteDays(CommonUtils.toInt(edTime.getText().toString()));
                                    autoDeleteDays.setText("Number of days :" + edTime.getText().toString());
                                    dlg.hide();
                                }

                            }
                        }
                    }
                });
            }
        });
        dlg.show();
    }

    /**
     * Schedules or cancels the repeating auto sync alarm from the cached auto sync flag, then
     * passes the same flag and interval to DownloadManagerBroadcastReceiver.startOrStop in both
     * cases.
     */
    private void startOrStopAutoSync(String interval){
        Intent intentAlarm = new Intent(this, AutoSyncBroadcastReceiver.class);
        // The same request code and intent build an equal PendingIntent each time, so the cancel
        // below matches an alarm scheduled by an earlier call; newer Android releases require a
        // mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), autoSyncServiceReqCode, intentAlarm, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        if(SettingsManger.getInstance().getCommonSettings().isAutoSync()) {
            // Minutes become milliseconds in int arithmetic: "15" gives 15 * 60 * 1000 = 900000,
            // first due 900000 ms from now on the elapsed-realtime clock, which counts through
            // sleep, and the wakeup type wakes the device. The int product stays exact up to 35791
            // minutes.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime()+CommonUtils.toInt(interval) * 60 * 1000,CommonUtils.toInt(interval) * 60 * 1000,pendingIntent);
        }
        else{
            // On disable the service is stopped, the alarm cancelled and auto sync recorded as not
            // running in Preference.
            stopService(intentAlarm);
            alarmManager.cancel(pendingIntent);
            Preference.setAutoSyncRunning(false);
        }
        // Runs for both enable and disable, with the parsed interval.
        DownloadManagerBroadcastReceiver.startOrStop(this, SettingsManger.getInstance().getCommonSettings().isAutoSync(), CommonUtils.toInt(interval));
    }

    /**
     * Same scheduling as auto sync, keyed by autoFinalizeServiceReqCode and the cached auto
     * finalize flag.
     */
    private void startOrStopAutoFinalize(int interval){
        Intent intentAlarm = new Intent(this, AutoFinalizeBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), autoFinalizeServiceReqCode, intentAlarm, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        if(SettingsManger.getInstance().getCommonSettings().isAutoFinalize()) {
            // Computed in long: 30 minutes gives 60 * 30 * 1000 = 1800000 ms.
            long interval_id = 60l * interval * 1000l;
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime() + interval_id,interval_id,pendingIntent);
        }
        else{
            stopService(intentAlarm);
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Opens a chooser for openable content. The primary type is application/x-sqlite3, and
     * EXTRA_MIME_TYPES lists three more accepted types; the result returns under DB_REQUEST_ID.
     */
    private void showDbImportDialog() {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        target.addCategory(Intent.CATEGORY_OPENABLE);
        target.setType("application/x-sqlite3");
        target.putExtra("return-data", true);
        target.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.sqlite3", "application/octet-stream", "application/x-trash"});
        startActivityForResult(Intent.createChooser(target, "Select Database backup File"), DB_REQUEST_ID);
    }

    /**
     * Stores the external scanner choice in Preference as soon as an item is tapped, then closes
     * the dialog and reruns initUi.
     */
    private void enableExternalBarcode(){
        String[] array = {"Yes", "No. (Use Camera Scanner instead)"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        boolean externalBarcode  = Boolean.valueOf(Preference.isExternalBarcodeEnabled());
        int selection = externalBarcode ==true ? 0 : 1;
        builder.setTitle("External barcode scanning device attached?");
        builder.setSingleChoiceItems(array,selection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        Preference.setExternalBarcodeEnabled(true);
                        break;
                    case 1:
                        Preference.setExternalBarcodeEnabled(false);
                        break;

                }

                dialog.dismiss();
                // initUi reruns view lookup and listener setup, and on the full screen reloads
                // stored settings into the switches.
                initUi();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void enableKot(){
        // With the VELDABEX provider there is no Server option, so index 1 means Off there. The
        // switch below handles that by checking the provider again.
        String[] array= Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())?
                new String[] {"Local KOT","Off"} : new String[] {"Local KOT","Server KOT","Off"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Copies of the flags, so the preselection reflects the state before the dialog's own taps
        // change the fields.
        boolean localKot = isLocalKOT;
        boolean  serverKot = isServerKOT;
        int selection;
        // Preselection: local KOT gives index 0. Neither local nor server, on a non-VELDABEX
        // provider, gives index 2 (Off). Otherwise index 1, which is Server on other providers and
        // Off on VELDABEX.
        if (localKot)
            selection = 0;
        else if (!serverKot && !Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider()))
            selection = 2;
        else selection = 1;


        builder.setTitle("Select a KOT Type");
        builder.setSingleChoiceItems(array,selection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Each choice sets both KOT fields in commonSettings and all three flags, shows or
                // hides the print setup row, and calls editCommonSettings at once, so the choice
                // is stored without the save menu.
                switch (which){
                    case 0:
                        commonSettings.setEnableKOT(true);
                        commonSettings.setEnableServerManagedKOT(false);
                        isLocalKOT = true;
                        btn_kot_print_setup.setVisibility(View.VISIBLE);
                        isServerKOT = false;
                        isKOTOff = false;
                        kotType.setText("Local KOT");
                        editCommonSettings();
                        break;
                    // Index 1 means Server KOT, except for VELDABEX, where the list has only two
                    // items and index 1 means Off.
                    case 1:
                        if (!Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
                            commonSettings.setEnableServerManagedKOT(true);
                            commonSettings.setEnableKOT(false);
                            isLocalKOT = false;
                            isServerKOT = true;
                            btn_kot_print_setup.setVisibility(View.GONE);
                            isKOTOff = false;
                            kotType.setText("Server KOT");
                            editCommonSettings();
                        } else {
                            commonSettings.setEnableKOT(false);
                            commonSettings.setEnableServerManagedKOT(false);
                            isLocalKOT = false;
                            btn_kot_print_setup.setVisibility(View.GONE);
                            isServerKOT = false;
                            isKOTOff = true;
                            kotType.setText("Off");
                            editCommonSettings();
                        }
                        break;
                    case 2:

                        commonSettings.setEnableKOT(false);
                        commonSettings.setEnableServerManagedKOT(false);
                        isLocalKOT = false;
                        btn_kot_print_setup.setVisibility(View.GONE);
                        isServerKOT = false;
                        isKOTOff = true;
                        kotType.setText("Off");
                        editCommonSettings();
                        break;

                }
                dialog.dismiss();
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the sequence number dialog with false as its argument, using the legacy fragment
     * manager.
     */
    private void showSeqNoSetupDialog()
    {
        FragmentManager fm = getFragmentManager();
        GstSequenceNumberDialog seqNumberDialog = GstSequenceNumberDialog.newInstance(false);
        seqNumberDialog.show(fm, "Settings");
    }

    /**
     * Shows a warning only when no sequence numbers have been downloaded; when any exist it does
     * nothing.
     */
    private void showSequenceNumberSetupDialog()
    {
        if(SettingsManger.getInstance().getSequenceNumber().size() == 0){
            final SweetAlertDialog dialog = new SweetAlertDialog(
                    this, SweetAlertDialog.WARNING_TYPE);

            dialog.setTitleText("Sequence Number not  Downloaded");
            dialog.setContentText("Sequence Numbering should be downloaded from server. Please download using download menu button in settings screen.");

            dialog.setConfirmText("OK");
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dialog.dismiss();
                }

            });
            dialog.show();
        }
    }

    /**
     * The dialog text tells the user the download continues in the background after cancel.
     * Completion and failure both dismiss the dialog and report the result.
     */
    public void downloadImages()
    {
        final ProgressDialog dialog=new ProgressDialog(this,"Downloading Images",
                "You may press cancel button to dismiss dialog. Download will continue in background");
        dialog.show();
        AbstractSyncManagerFactory
                .getFactory()
                .getDownloadManager()
                .getAllImages(this, new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        dialog.dismiss();
                        Toast.makeText(SettingsActivity.this,"Image Download Completed",Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onError(Exception e) {
                        dialog.dismiss();

                        ErrorMsg.showError(SettingsActivity.this,"Image Download Failed", e,"imagedownload");
                    }
                });
    }

    /**
     * Asks for confirmation before resetDb. On Yes the data is deleted and the same dialog turns
     * into a success dialog with its confirm listener removed, so Ok falls back to the library's
     * default close.
     */
    public void actionReset()
    {
        final SweetAlertDialog sweetAlertDialog =new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);

        sweetAlertDialog.setTitleText("Warning");
        sweetAlertDialog.setContentText("All Data Will Be Erased, Unable To Recover.\nAre You Sure?");
        sweetAlertDialog.setCancelText("No");
        sweetAlertDialog.setConfirmText("Yes");
        sweetAlertDialog.setCustomImage(R.mipmap.logo);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Deletion runs directly in the click handler, before the dialog text changes.
                resetDb();
                sDialog.setTitleText("Deleted!")
                        .setContentText("All Data Is Deleted")
                        .setConfirmText("Ok")
                        .showCancelButton(false)

                        .setConfirmClickListener(null)
                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            }
        });


        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog clickedDialog) {
                sweetAlertDialog.dismiss();
                sweetAlertDialog.cancel();
            }
        });
        sweetAlertDialog.show();
    }


    /**
     * Profiles are managed in ActivityProfileList.
     */
    public void showProfiles()
    {
        startActivity(new Intent(this, ActivityProfileList.class));
    }

    /**
     * Empty; the scan settings row returns early in onClick without calling it.
     */
    public void showScanSettings()
    {
    }

}
