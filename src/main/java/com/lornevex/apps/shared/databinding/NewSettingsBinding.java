/*
 * Holds direct references to the views of the new_settings layout, so callers can reach them
 * without repeated lookups. A caller gets an instance in one of two ways: inflate builds
 * R.layout.new_settings and then binds it, while bind works on a tree that is already inflated and
 * whose root must be a LinearLayout. bind looks up each view by resource id in a fixed order. It
 * throws a NullPointerException naming the first required view it cannot find, and
 * setEnablePriceEditPurchase is the only view allowed to be absent. Once built, the binding never
 * changes: every field is final and the private constructor assigns each one once.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot. Because the
 * constructor is private, instances can only come from bind, either directly or through inflate.
 */
public final class NewSettingsBinding implements ViewBinding {
    /**
     * The root of the inflated layout, which getRoot returns. bind casts whatever View it receives
     * to LinearLayout only at its final return, after every lookup. So a missing child view is
     * reported first, and a root of another type then fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ImageView looked up under R.id.AccountingDateEdit. It is the first lookup in bind, so if
     * several views are missing, this one's name is the one reported.
     */
    @NonNull
    public final ImageView AccountingDateEdit;

    /**
     * Typed as android.widget.Switch, looked up under the id of the same name. If the layout puts
     * a view of another class under that id, the cast in bind throws ClassCastException.
     */
    @NonNull
    public final Switch AccountingDateSwitch;

    /**
     * ImageView under R.id.AutoFinalize. Java names are case-sensitive, so this is a different
     * field from autoFinalizeSwitch, which is a Switch.
     */
    @NonNull
    public final ImageView AutoFinalize;

    /**
     * ImageView under R.id.Autosync. It is a different field from autoSyncSwitch, whose id and
     * type both differ.
     */
    @NonNull
    public final ImageView Autosync;

    /**
     * ImageView under R.id.EnableAddNewCustomer. Keep it apart from EnableAddNewCustomerSwitch and
     * setEnableAddNewCustomer, which hold other view types.
     */
    @NonNull
    public final ImageView EnableAddNewCustomer;

    /**
     * Switch under R.id.EnableAddNewCustomerSwitch. Like every non-optional field, it is never
     * null once bind has returned.
     */
    @NonNull
    public final Switch EnableAddNewCustomerSwitch;

    /**
     * LinearLayout found under R.id.Go_To, not under an id spelled like the field. If that id is
     * missing, the exception reports "GoTo", the field name, rather than the resource name.
     */
    @NonNull
    public final LinearLayout GoTo;

    /**
     * ImageView under R.id.GpsIcon, which bind requires to be present.
     */
    @NonNull
    public final ImageView GpsIcon;

    /**
     * ImageView under R.id.KOTOrderIcon. The capitalised name is used as it stands for both the
     * field and the id.
     */
    @NonNull
    public final ImageView KOTOrderIcon;

    /**
     * ImageView under R.id.LocationIcon. It is a different reference from the LinearLayout
     * enableLocation and the Switch locationSwitch.
     */
    @NonNull
    public final ImageView LocationIcon;

    /**
     * ImageView under R.id.PriceChange.
     */
    @NonNull
    public final ImageView PriceChange;

    /**
     * ImageView under R.id.PriceEdit.
     */
    @NonNull
    public final ImageView PriceEdit;

    /**
     * ImageView under R.id.PriceEditPurchase, and required. The similarly named
     * setEnablePriceEditPurchase is the one optional view, so only that one needs a null check.
     */
    @NonNull
    public final ImageView PriceEditPurchase;

    /**
     * ImageView under R.id.SalesRep. It is a different field from setSalesRep and allowSalesRep,
     * which are LinearLayouts.
     */
    @NonNull
    public final ImageView SalesRep;

    /**
     * Switch under R.id.ShowskuSwitch. Because names are case-sensitive, it is distinct from
     * showsku (LinearLayout) and showskuImg (ImageView).
     */
    @NonNull
    public final Switch ShowskuSwitch;

    /**
     * LinearLayout under R.id.accessibilityLayout. It is a different reference from
     * appAccessibilityLayt.
     */
    @NonNull
    public final LinearLayout accessibilityLayout;

    /**
     * LinearLayout under R.id.advancedAccounting. Its Switch is held separately in
     * advancedAccountingSwitch.
     */
    @NonNull
    public final LinearLayout advancedAccounting;

    /**
     * Switch under R.id.advancedAccountingSwitch.
     */
    @NonNull
    public final Switch advancedAccountingSwitch;

    /**
     * LinearLayout under R.id.allowSalesRep.
     */
    @NonNull
    public final LinearLayout allowSalesRep;

    /**
     * Switch under R.id.allowSalesRepSwitch.
     */
    @NonNull
    public final Switch allowSalesRepSwitch;

    /**
     * LinearLayout under R.id.appAccessibilityLayt. The spelling of both the field and the id is
     * kept exactly, and a rename must change both the layout and bind.
     */
    @NonNull
    public final LinearLayout appAccessibilityLayt;

    /**
     * LinearLayout under R.id.appManagerLayt.
     */
    @NonNull
    public final LinearLayout appManagerLayt;

    /**
     * ImageView under R.id.applyFlatDiscountAtHeaderLevel. The Lay and Switch fields that follow
     * share the prefix but hold other view types.
     */
    @NonNull
    public final ImageView applyFlatDiscountAtHeaderLevel;

    /**
     * LinearLayout under R.id.applyFlatDiscountAtHeaderLevelLay.
     */
    @NonNull
    public final LinearLayout applyFlatDiscountAtHeaderLevelLay;

    /**
     * Switch under R.id.applyFlatDiscountAtHeaderLevelSwitch.
     */
    @NonNull
    public final Switch applyFlatDiscountAtHeaderLevelSwitch;

    /**
     * Typed as Switch even though the name has no Switch suffix, so the layout must declare a
     * Switch under R.id.autoArchive.
     */
    @NonNull
    public final Switch autoArchive;

    /**
     * TextView under R.id.autoArchiveDate.
     */
    @NonNull
    public final TextView autoArchiveDate;

    /**
     * Typed as Switch despite the name. bind casts the view under R.id.autoDelete to Switch.
     */
    @NonNull
    public final Switch autoDelete;

    /**
     * TextView under R.id.autoDeleteDate.
     */
    @NonNull
    public final TextView autoDeleteDate;

    /**
     * Switch under R.id.autoFinalizeSwitch.
     */
    @NonNull
    public final Switch autoFinalizeSwitch;

    /**
     * Switch under R.id.autoSyncSwitch.
     */
    @NonNull
    public final Switch autoSyncSwitch;

    /**
     * TextView under R.id.barcodeQty. It is a different field from barcodeQtyConf, which is a
     * Switch.
     */
    @NonNull
    public final TextView barcodeQty;

    /**
     * Switch under R.id.barcodeQtyConf.
     */
    @NonNull
    public final Switch barcodeQtyConf;

    /**
     * LinearLayout used as a button and found under R.id.btn_backup. The btn fields map camelCase
     * names to snake_case ids, and an exception reports the camelCase name.
     */
    @NonNull
    public final LinearLayout btnBackup;

    /**
     * LinearLayout under R.id.btn_download_images.
     */
    @NonNull
    public final LinearLayout btnDownloadImages;

    /**
     * LinearLayout under R.id.btn_download_product.
     */
    @NonNull
    public final LinearLayout btnDownloadProduct;

    /**
     * LinearLayout under R.id.btn_edit_pin.
     */
    @NonNull
    public final LinearLayout btnEditPin;

    /**
     * LinearLayout under R.id.btn_home.
     */
    @NonNull
    public final LinearLayout btnHome;

    /**
     * LinearLayout under R.id.btn_import.
     */
    @NonNull
    public final LinearLayout btnImport;

    /**
     * LinearLayout under R.id.btn_kot_print_setup.
     */
    @NonNull
    public final LinearLayout btnKotPrintSetup;

    /**
     * LinearLayout under R.id.btn_logout.
     */
    @NonNull
    public final LinearLayout btnLogout;

    /**
     * LinearLayout under R.id.btn_print_setup.
     */
    @NonNull
    public final LinearLayout btnPrintSetup;

    /**
     * LinearLayout under R.id.btn_reset.
     */
    @NonNull
    public final LinearLayout btnReset;

    /**
     * LinearLayout under R.id.btn_scan_settings.
     */
    @NonNull
    public final LinearLayout btnScanSettings;

    /**
     * LinearLayout under R.id.btn_sequence_number_setup.
     */
    @NonNull
    public final LinearLayout btnSequenceNumberSetup;

    /**
     * LinearLayout under R.id.btn_settings_profiles.
     */
    @NonNull
    public final LinearLayout btnSettingsProfiles;

    /**
     * LinearLayout under R.id.btn_share_database.
     */
    @NonNull
    public final LinearLayout btnShareDatabase;

    /**
     * LinearLayout under R.id.btn_web_access. It is the last of the btn_ lookups in bind.
     */
    @NonNull
    public final LinearLayout btnWebAccess;

    /**
     * ImageView under R.id.cessExclusiveImage.
     */
    @NonNull
    public final ImageView cessExclusiveImage;

    /**
     * LinearLayout under R.id.cessExclusiveLay.
     */
    @NonNull
    public final LinearLayout cessExclusiveLay;

    /**
     * Switch under R.id.cessExclusiveSwitch.
     */
    @NonNull
    public final Switch cessExclusiveSwitch;

    /**
     * TextView under R.id.checkDigitText.
     */
    @NonNull
    public final TextView checkDigitText;

    /**
     * Switch under R.id.chooseNameSwitch.
     */
    @NonNull
    public final Switch chooseNameSwitch;

    /**
     * TextView under R.id.chooseNameText.
     */
    @NonNull
    public final TextView chooseNameText;

    /**
     * Typed as Button, not ImageView, and found under R.id.common_setting_icon. If that id holds
     * an image view instead, the cast in bind fails.
     */
    @NonNull
    public final Button commonSettingIcon;

    /**
     * CardView from androidx.cardview under R.id.commonSettingsCardView. The cast requires the
     * layout to use that class.
     */
    @NonNull
    public final CardView commonSettingsCardView;

    /**
     * LinearLayout under R.id.confirmQtyOnBarcode.
     */
    @NonNull
    public final LinearLayout confirmQtyOnBarcode;

    /**
     * TextView under R.id.currencyTest.
     */
    @NonNull
    public final TextView currencyTest;

    /**
     * Typed as Switch despite the name. It is a different reference from deliverySwitch and from
     * the LinearLayout enableDeliveryOption.
     */
    @NonNull
    public final Switch deliveryOption;

    /**
     * TextView under R.id.deliveryOptionMode.
     */
    @NonNull
    public final TextView deliveryOptionMode;

    /**
     * Switch under R.id.deliverySwitch.
     */
    @NonNull
    public final Switch deliverySwitch;

    /**
     * LinearLayout under R.id.devicesLayout.
     */
    @NonNull
    public final LinearLayout devicesLayout;

    /**
     * LinearLayout under R.id.downloadLayout.
     */
    @NonNull
    public final LinearLayout downloadLayout;

    /**
     * ImageView under R.id.dynamic.
     */
    @NonNull
    public final ImageView dynamic;

    /**
     * Switch under R.id.dynamicTripSwitch.
     */
    @NonNull
    public final Switch dynamicTripSwitch;

    /**
     * LinearLayout found under R.id.enable_autoArchiveTill, where an underscore follows "enable".
     * The field name drops that underscore.
     */
    @NonNull
    public final LinearLayout enableAutoArchiveTill;

    /**
     * LinearLayout under R.id.enable_autoDeleteTill. The field-to-id mapping works the same way as
     * for enableAutoArchiveTill.
     */
    @NonNull
    public final LinearLayout enableAutoDeleteTill;

    /**
     * LinearLayout under R.id.enableCustomerStockDownload.
     */
    @NonNull
    public final LinearLayout enableCustomerStockDownload;

    /**
     * LinearLayout under R.id.enableDeliveryOption.
     */
    @NonNull
    public final LinearLayout enableDeliveryOption;

    /**
     * ImageView under R.id.enableDistributeDiscount, even though the name starts with "enable".
     */
    @NonNull
    public final ImageView enableDistributeDiscount;

    /**
     * LinearLayout under R.id.enableDistributeDiscountLayout.
     */
    @NonNull
    public final LinearLayout enableDistributeDiscountLayout;

    /**
     * Switch under R.id.enableDistributeDiscountswitch, with a lowercase "switch" in both the
     * field and the id.
     */
    @NonNull
    public final Switch enableDistributeDiscountswitch;

    /**
     * LinearLayout under R.id.enableGoogleMaps. Its Switch is held in mapSwitch.
     */
    @NonNull
    public final LinearLayout enableGoogleMaps;

    /**
     * ImageView under R.id.enableHeaderLevelDiscountOnCheckout.
     */
    @NonNull
    public final ImageView enableHeaderLevelDiscountOnCheckout;

    /**
     * LinearLayout under R.id.enableHeaderLevelDiscountOnCheckoutLayout.
     */
    @NonNull
    public final LinearLayout enableHeaderLevelDiscountOnCheckoutLayout;

    /**
     * Switch under R.id.enableHeaderLevelDiscountOnCheckoutSwitch.
     */
    @NonNull
    public final Switch enableHeaderLevelDiscountOnCheckoutSwitch;

    /**
     * LinearLayout under R.id.enableKOTOrder.
     */
    @NonNull
    public final LinearLayout enableKOTOrder;

    /**
     * LinearLayout under R.id.enableLocation.
     */
    @NonNull
    public final LinearLayout enableLocation;

    /**
     * LinearLayout under R.id.enableMultipleUoM. Note the capital M, while the matching switch
     * field is multipleUomSwitch.
     */
    @NonNull
    public final LinearLayout enableMultipleUoM;

    /**
     * LinearLayout found under R.id.enable_qtyUpadatefrag. The field name drops the underscore,
     * and the spelling is kept as it is.
     */
    @NonNull
    public final LinearLayout enableQtyUpadatefrag;

    /**
     * LinearLayout under R.id.enable_roundoff.
     */
    @NonNull
    public final LinearLayout enableRoundoff;

    /**
     * LinearLayout under R.id.enable_roundoffPurchase.
     */
    @NonNull
    public final LinearLayout enableRoundoffPurchase;

    /**
     * LinearLayout under R.id.enable_salesWithStock. It is a different field from salesWithStock,
     * which is a Switch.
     */
    @NonNull
    public final LinearLayout enableSalesWithStock;

    /**
     * LinearLayout under R.id.enableServerKOT. The ImageView serverKot is held separately.
     */
    @NonNull
    public final LinearLayout enableServerKOT;

    /**
     * ImageView under R.id.enableStockImage.
     */
    @NonNull
    public final ImageView enableStockImage;

    /**
     * Switch under R.id.enableTagSwitch.
     */
    @NonNull
    public final Switch enableTagSwitch;

    /**
     * Switch under R.id.enablecostSwitch.
     */
    @NonNull
    public final Switch enablecostSwitch;

    /**
     * LinearLayout under R.id.enablecostprice.
     */
    @NonNull
    public final LinearLayout enablecostprice;

    /**
     * Switch under R.id.enablepurchaseSwitch.
     */
    @NonNull
    public final Switch enablepurchaseSwitch;

    /**
     * LinearLayout under R.id.enablepurchaseprice.
     */
    @NonNull
    public final LinearLayout enablepurchaseprice;

    /**
     * LinearLayout under R.id.expressCheckout.
     */
    @NonNull
    public final LinearLayout expressCheckout;

    /**
     * Switch under R.id.expressCheckoutSwitch.
     */
    @NonNull
    public final Switch expressCheckoutSwitch;

    /**
     * ImageView under R.id.externalBarcodeIcon.
     */
    @NonNull
    public final ImageView externalBarcodeIcon;

    /**
     * Switch under R.id.filtCusSwitch.
     */
    @NonNull
    public final Switch filtCusSwitch;

    /**
     * Switch under R.id.filtRouteSwitch. It is a different reference from routeSwitch.
     */
    @NonNull
    public final Switch filtRouteSwitch;

    /**
     * LinearLayout under R.id.generalLyt.
     */
    @NonNull
    public final LinearLayout generalLyt;

    /**
     * ImageView under R.id.headerleveldiscount. It is all lowercase, unlike the
     * applyFlatDiscountAtHeaderLevel fields.
     */
    @NonNull
    public final ImageView headerleveldiscount;

    /**
     * Switch under R.id.headerleveldiscountSwitch.
     */
    @NonNull
    public final Switch headerleveldiscountSwitch;

    /**
     * ImageView found under R.id.icon_loyalty. The exception name would be "iconLoyalty".
     */
    @NonNull
    public final ImageView iconLoyalty;

    /**
     * Switch under R.id.kotSwitch.
     */
    @NonNull
    public final Switch kotSwitch;

    /**
     * TextView under R.id.kotType.
     */
    @NonNull
    public final TextView kotType;

    /**
     * Switch under R.id.locationSwitch.
     */
    @NonNull
    public final Switch locationSwitch;

    /**
     * ImageView under R.id.lockHistorySummary. Its Switch and LinearLayout are held in
     * lockHistorySummarySwitch and setlockHistorySummary.
     */
    @NonNull
    public final ImageView lockHistorySummary;

    /**
     * Switch under R.id.lockHistorySummarySwitch.
     */
    @NonNull
    public final Switch lockHistorySummarySwitch;

    /**
     * Switch under R.id.loyaltySwitch.
     */
    @NonNull
    public final Switch loyaltySwitch;

    /**
     * Switch under R.id.mapSwitch.
     */
    @NonNull
    public final Switch mapSwitch;

    /**
     * Switch under R.id.multipleUomSwitch.
     */
    @NonNull
    public final Switch multipleUomSwitch;

    /**
     * Typed as LinearLayout despite the Switch suffix in its name. bind casts the view under
     * R.id.posRouteSwitch to LinearLayout, so switch methods are not available on it.
     */
    @NonNull
    public final LinearLayout posRouteSwitch;

    /**
     * Switch under R.id.prefernceSwitch. The spelling is kept and must match the layout id
     * exactly.
     */
    @NonNull
    public final Switch prefernceSwitch;

    /**
     * TextView under R.id.prefernceText.
     */
    @NonNull
    public final TextView prefernceText;

    /**
     * ImageView under R.id.previousInvoiceImage.
     */
    @NonNull
    public final ImageView previousInvoiceImage;

    /**
     * Switch under R.id.previousInvoiceSwitch.
     */
    @NonNull
    public final Switch previousInvoiceSwitch;

    /**
     * LinearLayout under R.id.previousInvoiceforsale.
     */
    @NonNull
    public final LinearLayout previousInvoiceforsale;

    /**
     * Switch under R.id.priceListChangeSwitch.
     */
    @NonNull
    public final Switch priceListChangeSwitch;

    /**
     * Switch under R.id.pricePurSwitch.
     */
    @NonNull
    public final Switch pricePurSwitch;

    /**
     * Switch under R.id.priceSwitch.
     */
    @NonNull
    public final Switch priceSwitch;

    /**
     * Switch under R.id.printDecSwitch.
     */
    @NonNull
    public final Switch printDecSwitch;

    /**
     * Typed as Switch despite the name. The LinearLayout setPrintScreen is a separate field.
     */
    @NonNull
    public final Switch printScreen;

    /**
     * Switch under R.id.purQutnSwitch.
     */
    @NonNull
    public final Switch purQutnSwitch;

    /**
     * TextView under R.id.purReturnPayment. It is a different field from purchaseReturnPayment,
     * which is a LinearLayout.
     */
    @NonNull
    public final TextView purReturnPayment;

    /**
     * LinearLayout under R.id.purchaseLayout.
     */
    @NonNull
    public final LinearLayout purchaseLayout;

    /**
     * TextView under R.id.purchasePayment.
     */
    @NonNull
    public final TextView purchasePayment;

    /**
     * TextView under R.id.purchasePaymentSpot.
     */
    @NonNull
    public final TextView purchasePaymentSpot;

    /**
     * ImageView under R.id.purchaseQuotation. The LinearLayout setPurchaseQuotation is separate.
     */
    @NonNull
    public final ImageView purchaseQuotation;

    /**
     * LinearLayout under R.id.purchaseReturnPayment.
     */
    @NonNull
    public final LinearLayout purchaseReturnPayment;

    /**
     * TextView under R.id.purchaseReturnTypeText.
     */
    @NonNull
    public final TextView purchaseReturnTypeText;

    /**
     * Button under R.id.purchase_setting_icon, where the snake_case id differs from the field
     * name.
     */
    @NonNull
    public final Button purchaseSettingIcon;

    /**
     * CardView under R.id.purchaseSettingsCardView.
     */
    @NonNull
    public final CardView purchaseSettingsCardView;

    /**
     * TextView under R.id.purchaseTypeText.
     */
    @NonNull
    public final TextView purchaseTypeText;

    /**
     * Switch under R.id.qtySwitch.
     */
    @NonNull
    public final Switch qtySwitch;

    /**
     * Switch under R.id.quatationSwitch. The spelling differs from the ImageView field quotation.
     */
    @NonNull
    public final Switch quatationSwitch;

    /**
     * ImageView under R.id.quotation.
     */
    @NonNull
    public final ImageView quotation;

    /**
     * Switch under R.id.reconfSwitch.
     */
    @NonNull
    public final Switch reconfSwitch;

    /**
     * LinearLayout found under R.id.rolling_credit. Its Switch uses the camelCase id
     * rollingCreditSwitch.
     */
    @NonNull
    public final LinearLayout rollingCredit;

    /**
     * Switch under R.id.rollingCreditSwitch.
     */
    @NonNull
    public final Switch rollingCreditSwitch;

    /**
     * ImageView under R.id.routeFilter. The LinearLayout setRouteFilter is separate.
     */
    @NonNull
    public final ImageView routeFilter;

    /**
     * Switch under R.id.routeSwitch.
     */
    @NonNull
    public final Switch routeSwitch;

    /**
     * Button under R.id.sale_setting_icon. Note that "sale" is singular, while the related card is
     * salesSettingsCardView.
     */
    @NonNull
    public final Button saleSettingIcon;

    /**
     * LinearLayout under R.id.salesLayout.
     */
    @NonNull
    public final LinearLayout salesLayout;

    /**
     * TextView under R.id.salesPayment.
     */
    @NonNull
    public final TextView salesPayment;

    /**
     * TextView under R.id.salesPaymentSpot.
     */
    @NonNull
    public final TextView salesPaymentSpot;

    /**
     * TextView under R.id.salesReturnTypeText.
     */
    @NonNull
    public final TextView salesReturnTypeText;

    /**
     * LinearLayout under R.id.salesReutnPayment. It is distinct from the TextView
     * salesreturnPayment, and each spelling must match its own layout id.
     */
    @NonNull
    public final LinearLayout salesReutnPayment;

    /**
     * CardView under R.id.salesSettingsCardView.
     */
    @NonNull
    public final CardView salesSettingsCardView;

    /**
     * TextView under R.id.salesTypeText.
     */
    @NonNull
    public final TextView salesTypeText;

    /**
     * Typed as Switch despite the name. The LinearLayout under enable_salesWithStock is held in
     * enableSalesWithStock.
     */
    @NonNull
    public final Switch salesWithStock;

    /**
     * TextView under R.id.salesreturnPayment, with a lowercase r. It is a different view from
     * salesReutnPayment.
     */
    @NonNull
    public final TextView salesreturnPayment;

    /**
     * LinearLayout under R.id.screenOrientation.
     */
    @NonNull
    public final LinearLayout screenOrientation;

    /**
     * LinearLayout under R.id.selectPurchaseReturnType.
     */
    @NonNull
    public final LinearLayout selectPurchaseReturnType;

    /**
     * LinearLayout under R.id.selectPurchaseType.
     */
    @NonNull
    public final LinearLayout selectPurchaseType;

    /**
     * LinearLayout under R.id.selectSalesReturnType.
     */
    @NonNull
    public final LinearLayout selectSalesReturnType;

    /**
     * LinearLayout under R.id.selectSalesType.
     */
    @NonNull
    public final LinearLayout selectSalesType;

    /**
     * ImageView under R.id.serverKot.
     */
    @NonNull
    public final ImageView serverKot;

    /**
     * LinearLayout under R.id.setCheckoutMode. Like the other set-prefixed fields, it is a view
     * reference, not a method.
     */
    @NonNull
    public final LinearLayout setCheckoutMode;

    /**
     * LinearLayout under R.id.setCheckoutType.
     */
    @NonNull
    public final LinearLayout setCheckoutType;

    /**
     * LinearLayout under R.id.setCheckoutTypePurchase.
     */
    @NonNull
    public final LinearLayout setCheckoutTypePurchase;

    /**
     * LinearLayout under R.id.setCheckoutTypePurchaseSpot.
     */
    @NonNull
    public final LinearLayout setCheckoutTypePurchaseSpot;

    /**
     * LinearLayout under R.id.setCheckoutTypeSpot.
     */
    @NonNull
    public final LinearLayout setCheckoutTypeSpot;

    /**
     * LinearLayout under R.id.setCurrencyPrecision.
     */
    @NonNull
    public final LinearLayout setCurrencyPrecision;

    /**
     * LinearLayout under R.id.setEnableAccountingDateEdit.
     */
    @NonNull
    public final LinearLayout setEnableAccountingDateEdit;

    /**
     * LinearLayout under R.id.setEnableAddNewCustomer.
     */
    @NonNull
    public final LinearLayout setEnableAddNewCustomer;

    /**
     * LinearLayout under R.id.setEnableAutoFinalize.
     */
    @NonNull
    public final LinearLayout setEnableAutoFinalize;

    /**
     * LinearLayout under R.id.setEnableAutoSync.
     */
    @NonNull
    public final LinearLayout setEnableAutoSync;

    /**
     * LinearLayout under R.id.setEnableExternalBarcode.
     */
    @NonNull
    public final LinearLayout setEnableExternalBarcode;

    /**
     * LinearLayout under R.id.setEnableLoyalty. It is the last required lookup before the optional
     * one in bind.
     */
    @NonNull
    public final LinearLayout setEnableLoyalty;

    /**
     * The one nullable view. bind stores whatever findViewById returns for
     * R.id.setEnablePriceEditPurchase without checking it, so callers must test for null before
     * each use or risk a NullPointerException.
     */
    @Nullable
    public final LinearLayout setEnablePriceEditPurchase;

    /**
     * LinearLayout under R.id.setEnableQuotation.
     */
    @NonNull
    public final LinearLayout setEnableQuotation;

    /**
     * LinearLayout under R.id.setEnableShipment.
     */
    @NonNull
    public final LinearLayout setEnableShipment;

    /**
     * LinearLayout under R.id.setEnableSkuSearch.
     */
    @NonNull
    public final LinearLayout setEnableSkuSearch;

    /**
     * LinearLayout under R.id.setEnabledynamicTrip.
     */
    @NonNull
    public final LinearLayout setEnabledynamicTrip;

    /**
     * LinearLayout under R.id.setEnablewarehouseref.
     */
    @NonNull
    public final LinearLayout setEnablewarehouseref;

    /**
     * LinearLayout under R.id.setPrintDescription.
     */
    @NonNull
    public final LinearLayout setPrintDescription;

    /**
     * LinearLayout under R.id.setPrintScreen.
     */
    @NonNull
    public final LinearLayout setPrintScreen;

    /**
     * LinearLayout under R.id.setProductName.
     */
    @NonNull
    public final LinearLayout setProductName;

    /**
     * LinearLayout under R.id.setPurchaseQuotation.
     */
    @NonNull
    public final LinearLayout setPurchaseQuotation;

    /**
     * LinearLayout under R.id.setRoundOffPrecision.
     */
    @NonNull
    public final LinearLayout setRoundOffPrecision;

    /**
     * LinearLayout under R.id.setRouteFilter.
     */
    @NonNull
    public final LinearLayout setRouteFilter;

    /**
     * LinearLayout under R.id.setSalesRep.
     */
    @NonNull
    public final LinearLayout setSalesRep;

    /**
     * LinearLayout under R.id.setStockEnable.
     */
    @NonNull
    public final LinearLayout setStockEnable;

    /**
     * LinearLayout under R.id.setUomPolicy.
     */
    @NonNull
    public final LinearLayout setUomPolicy;

    /**
     * LinearLayout under R.id.setheaderleveldiscount.
     */
    @NonNull
    public final LinearLayout setheaderleveldiscount;

    /**
     * LinearLayout under R.id.setlockHistorySummary.
     */
    @NonNull
    public final LinearLayout setlockHistorySummary;

    /**
     * LinearLayout under R.id.shipmentLayout.
     */
    @NonNull
    public final LinearLayout shipmentLayout;

    /**
     * Button under R.id.shipment_setting_icon.
     */
    @NonNull
    public final Button shipmentSettingIcon;

    /**
     * CardView under R.id.shipmentSettingsCardView.
     */
    @NonNull
    public final CardView shipmentSettingsCardView;

    /**
     * LinearLayout under R.id.showTag.
     */
    @NonNull
    public final LinearLayout showTag;

    /**
     * LinearLayout under R.id.showsku.
     */
    @NonNull
    public final LinearLayout showsku;

    /**
     * ImageView found under R.id.showsku_img. The exception name for it is "showskuImg".
     */
    @NonNull
    public final ImageView showskuImg;

    /**
     * ImageView under R.id.sku.
     */
    @NonNull
    public final ImageView sku;

    /**
     * ImageView under R.id.skuSearch.
     */
    @NonNull
    public final ImageView skuSearch;

    /**
     * Switch under R.id.skuSwitch.
     */
    @NonNull
    public final Switch skuSwitch;

    /**
     * ImageView under R.id.soldprice.
     */
    @NonNull
    public final ImageView soldprice;

    /**
     * Switch under R.id.stockSalesScreenSwitch.
     */
    @NonNull
    public final Switch stockSalesScreenSwitch;

    /**
     * Switch under R.id.stockSwitch.
     */
    @NonNull
    public final Switch stockSwitch;

    /**
     * Switch under R.id.stockTransferSwitch.
     */
    @NonNull
    public final Switch stockTransferSwitch;

    /**
     * ImageView under R.id.switching, even though the name suggests a switch.
     */
    @NonNull
    public final ImageView switching;

    /**
     * ImageView under R.id.switchingShipment.
     */
    @NonNull
    public final ImageView switchingShipment;

    /**
     * LinearLayout under R.id.useLastsoldprice.
     */
    @NonNull
    public final LinearLayout useLastsoldprice;

    /**
     * Switch under R.id.useLastsoldpriceSwitch.
     */
    @NonNull
    public final Switch useLastsoldpriceSwitch;

    /**
     * LinearLayout under R.id.useWeightedBarcode. It is a different field from weightedBarcode,
     * which is a Switch.
     */
    @NonNull
    public final LinearLayout useWeightedBarcode;

    /**
     * CardView under R.id.userPrefernceSettingsCardView. The spelling is kept to match the id.
     */
    @NonNull
    public final CardView userPrefernceSettingsCardView;

    /**
     * ImageView under R.id.validateCreditLimitSummary.
     */
    @NonNull
    public final ImageView validateCreditLimitSummary;

    /**
     * LinearLayout under R.id.validateCreditLimitSummaryLayout.
     */
    @NonNull
    public final LinearLayout validateCreditLimitSummaryLayout;

    /**
     * Switch under R.id.validateCreditLimitSwitch.
     */
    @NonNull
    public final Switch validateCreditLimitSwitch;

    /**
     * ImageView under R.id.warHouse.
     */
    @NonNull
    public final ImageView warHouse;

    /**
     * Switch under R.id.weightedBarcode. It is the last lookup in bind, so it is reported only
     * when every earlier view was found.
     */
    @NonNull
    public final Switch weightedBarcode;

    private NewSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView AccountingDateEdit,
            @NonNull Switch AccountingDateSwitch, @NonNull ImageView AutoFinalize,
            @NonNull ImageView Autosync, @NonNull ImageView EnableAddNewCustomer,
            @NonNull Switch EnableAddNewCustomerSwitch, @NonNull LinearLayout GoTo,
            @NonNull ImageView GpsIcon, @NonNull ImageView KOTOrderIcon,
            @NonNull ImageView LocationIcon, @NonNull ImageView PriceChange,
            @NonNull ImageView PriceEdit, @NonNull ImageView PriceEditPurchase,
            @NonNull ImageView SalesRep, @NonNull Switch ShowskuSwitch,
            @NonNull LinearLayout accessibilityLayout, @NonNull LinearLayout advancedAccounting,
            @NonNull Switch advancedAccountingSwitch, @NonNull LinearLayout allowSalesRep,
            @NonNull Switch allowSalesRepSwitch, @NonNull LinearLayout appAccessibilityLayt,
            @NonNull LinearLayout appManagerLayt, @NonNull ImageView applyFlatDiscountAtHeaderLevel,
            @NonNull LinearLayout applyFlatDiscountAtHeaderLevelLay,
            @NonNull Switch applyFlatDiscountAtHeaderLevelSwitch, @NonNull Switch autoArchive,
            @NonNull TextView autoArchiveDate, @NonNull Switch autoDelete,
            @NonNull TextView autoDeleteDate, @NonNull Switch autoFinalizeSwitch,
            @NonNull Switch autoSyncSwitch, @NonNull TextView barcodeQty,
            @NonNull Switch barcodeQtyConf, @NonNull LinearLayout btnBackup,
            @NonNull LinearLayout btnDownloadImages, @NonNull LinearLayout btnDownloadProduct,
            @NonNull LinearLayout btnEditPin, @NonNull LinearLayout btnHome,
            @NonNull LinearLayout btnImport, @NonNull LinearLayout btnKotPrintSetup,
            @NonNull LinearLayout btnLogout, @NonNull LinearLayout btnPrintSetup,
            @NonNull LinearLayout btnReset, @NonNull LinearLayout btnScanSettings,
            @NonNull LinearLayout btnSequenceNumberSetup,
            @NonNull LinearLayout btnSettingsProfiles, @NonNull LinearLayout btnShareDatabase,
            @NonNull LinearLayout btnWebAccess, @NonNull ImageView cessExclusiveImage,
            @NonNull LinearLayout cessExclusiveLay, @NonNull Switch cessExclusiveSwitch,
            @NonNull TextView checkDigitText, @NonNull Switch chooseNameSwitch,
            @NonNull TextView chooseNameText, @NonNull Button commonSettingIcon,
            @NonNull CardView commonSettingsCardView,
            @NonNull LinearLayout confirmQtyOnBarcode, @NonNull TextView currencyTest,
            @NonNull Switch deliveryOption, @NonNull TextView deliveryOptionMode,
            @NonNull Switch deliverySwitch, @NonNull LinearLayout devicesLayout,
            @NonNull LinearLayout downloadLayout, @NonNull ImageView dynamic,
            @NonNull Switch dynamicTripSwitch, @NonNull LinearLayout enableAutoArchiveTill,
            @NonNull LinearLayout enableAutoDeleteTill,
            @NonNull LinearLayout enableCustomerStockDownload,
            @NonNull LinearLayout enableDeliveryOption,
            @NonNull ImageView enableDistributeDiscount,
            @NonNull LinearLayout enableDistributeDiscountLayout,
            @NonNull Switch enableDistributeDiscountswitch,
            @NonNull LinearLayout enableGoogleMaps,
            @NonNull ImageView enableHeaderLevelDiscountOnCheckout,
            @NonNull LinearLayout enableHeaderLevelDiscountOnCheckoutLayout,
            @NonNull Switch enableHeaderLevelDiscountOnCheckoutSwitch,
            @NonNull LinearLayout enableKOTOrder, @NonNull LinearLayout enableLocation,
            @NonNull LinearLayout enableMultipleUoM, @NonNull LinearLayout enableQtyUpadatefrag,
            @NonNull LinearLayout enableRoundoff, @NonNull LinearLayout enableRoundoffPurchase,
            @NonNull LinearLayout enableSalesWithStock,
            @NonNull LinearLayout enableServerKOT, @NonNull ImageView enableStockImage,
            @NonNull Switch enableTagSwitch, @NonNull Switch enablecostSwitch,
            @NonNull LinearLayout enablecostprice, @NonNull Switch enablepurchaseSwitch,
            @NonNull LinearLayout enablepurchaseprice,
            @NonNull LinearLayout expressCheckout, @NonNull Switch expressCheckoutSwitch,
            @NonNull ImageView externalBarcodeIcon, @NonNull Switch filtCusSwitch,
            @NonNull Switch filtRouteSwitch, @NonNull LinearLayout generalLyt,
            @NonNull ImageView headerleveldiscount,
            @NonNull Switch headerleveldiscountSwitch, @NonNull ImageView iconLoyalty,
            @NonNull Switch kotSwitch, @NonNull TextView kotType,
            @NonNull Switch locationSwitch, @NonNull ImageView lockHistorySummary,
            @NonNull Switch lockHistorySummarySwitch, @NonNull Switch loyaltySwitch,
            @NonNull Switch mapSwitch, @NonNull Switch multipleUomSwitch,
            @NonNull LinearLayout posRouteSwitch, @NonNull Switch prefernceSwitch,
            @NonNull TextView prefernceText, @NonNull ImageView previousInvoiceImage,
            @NonNull Switch previousInvoiceSwitch,
            @NonNull LinearLayout previousInvoiceforsale,
            @NonNull Switch priceListChangeSwitch, @NonNull Switch pricePurSwitch,
            @NonNull Switch priceSwitch, @NonNull Switch printDecSwitch,
            @NonNull Switch printScreen, @NonNull Switch purQutnSwitch,
            @NonNull TextView purReturnPayment, @NonNull LinearLayout purchaseLayout,
            @NonNull TextView purchasePayment, @NonNull TextView purchasePaymentSpot,
            @NonNull ImageView purchaseQuotation,
            @NonNull LinearLayout purchaseReturnPayment,
            @NonNull TextView purchaseReturnTypeText, @NonNull Button purchaseSettingIcon,
            @NonNull CardView purchaseSettingsCardView, @NonNull TextView purchaseTypeText,
            @NonNull Switch qtySwitch, @NonNull Switch quatationSwitch,
            @NonNull ImageView quotation, @NonNull Switch reconfSwitch,
            @NonNull LinearLayout rollingCredit, @NonNull Switch rollingCreditSwitch,
            @NonNull ImageView routeFilter, @NonNull Switch routeSwitch,
            @NonNull Button saleSettingIcon, @NonNull LinearLayout salesLayout,
            @NonNull TextView salesPayment, @NonNull TextView salesPaymentSpot,
            @NonNull TextView salesReturnTypeText,
            @NonNull LinearLayout salesReutnPayment,
            @NonNull CardView salesSettingsCardView, @NonNull TextView salesTypeText,
            @NonNull Switch salesWithStock, @NonNull TextView salesreturnPayment,
            @NonNull LinearLayout screenOrientation,
            @NonNull LinearLayout selectPurchaseReturnType,
            @NonNull LinearLayout selectPurchaseType,
            @NonNull LinearLayout selectSalesReturnType, @NonNull LinearLayout selectSalesType,
            @NonNull ImageView serverKot, @NonNull LinearLayout setCheckoutMode,
            @NonNull LinearLayout setCheckoutType,
            @NonNull LinearLayout setCheckoutTypePurchase,
            @NonNull LinearLayout setCheckoutTypePurchaseSpot,
            @NonNull LinearLayout setCheckoutTypeSpot,
            @NonNull LinearLayout setCurrencyPrecision,
            @NonNull LinearLayout setEnableAccountingDateEdit,
            @NonNull LinearLayout setEnableAddNewCustomer,
            @NonNull LinearLayout setEnableAutoFinalize,
            @NonNull LinearLayout setEnableAutoSync,
            @NonNull LinearLayout setEnableExternalBarcode,
            @NonNull LinearLayout setEnableLoyalty,
            @Nullable LinearLayout setEnablePriceEditPurchase,
            @NonNull LinearLayout setEnableQuotation,
            @NonNull LinearLayout setEnableShipment,
            @NonNull LinearLayout setEnableSkuSearch,
            @NonNull LinearLayout setEnabledynamicTrip,
            @NonNull LinearLayout setEnablewarehouseref,
            @NonNull LinearLayout setPrintDescription,
            @NonNull LinearLayout setPrintScreen, @NonNull LinearLayout setProductName,
            @NonNull LinearLayout setPurchaseQuotation,
            @NonNull LinearLayout setRoundOffPrecision,
            @NonNull LinearLayout setRouteFilter, @NonNull LinearLayout setSalesRep,
            @NonNull LinearLayout setStockEnable, @NonNull LinearLayout setUomPolicy,
            @NonNull LinearLayout setheaderleveldiscount,
            @NonNull LinearLayout setlockHistorySummary,
            @NonNull LinearLayout shipmentLayout, @NonNull Button shipmentSettingIcon,
            @NonNull CardView shipmentSettingsCardView, @NonNull LinearLayout showTag,
            @NonNull LinearLayout showsku, @NonNull ImageView showskuImg,
            @NonNull ImageView sku, @NonNull ImageView skuSearch, @NonNull Switch skuSwitch,
            @NonNull ImageView soldprice, @NonNull Switch stockSalesScreenSwitch,
            @NonNull Switch stockSwitch, @NonNull Switch stockTransferSwitch,
            @NonNull ImageView switching,
            @NonNull ImageView switchingShipment, @NonNull LinearLayout useLastsoldprice,
            @NonNull Switch useLastsoldpriceSwitch,
            @NonNull LinearLayout useWeightedBarcode,
            @NonNull CardView userPrefernceSettingsCardView,
            @NonNull ImageView validateCreditLimitSummary,
            @NonNull LinearLayout validateCreditLimitSummaryLayout,
            @NonNull Switch validateCreditLimitSwitch, @NonNull ImageView warHouse,
            @NonNull Switch weightedBarcode) {
        // Each final field must be assigned exactly once in this constructor, or the class will
        // not compile. Adding a field therefore means adding both a parameter and an assignment.
        this.rootView = rootView;
        this.AccountingDateEdit = AccountingDateEdit;
        this.AccountingDateSwitch = AccountingDateSwitch;
        this.AutoFinalize = AutoFinalize;
        this.Autosync = Autosync;
        this.EnableAddNewCustomer = EnableAddNewCustomer;
        this.EnableAddNewCustomerSwitch = EnableAddNewCustomerSwitch;
        this.GoTo = GoTo;
        this.GpsIcon = GpsIcon;
        this.KOTOrderIcon = KOTOrderIcon;
        this.LocationIcon = LocationIcon;
        this.PriceChange = PriceChange;
        this.PriceEdit = PriceEdit;
        this.PriceEditPurchase = PriceEditPurchase;
        this.SalesRep = SalesRep;
        this.ShowskuSwitch = ShowskuSwitch;
        this.accessibilityLayout = accessibilityLayout;
        this.advancedAccounting = advancedAccounting;
        this.advancedAccountingSwitch = advancedAccountingSwitch;
        this.allowSalesRep = allowSalesRep;
        this.allowSalesRepSwitch = allowSalesRepSwitch;
        this.appAccessibilityLayt = appAccessibilityLayt;
        this.appManagerLayt = appManagerLayt;
        this.applyFlatDiscountAtHeaderLevel = applyFlatDiscountAtHeaderLevel;
        this.applyFlatDiscountAtHeaderLevelLay = applyFlatDiscountAtHeaderLevelLay;
        this.applyFlatDiscountAtHeaderLevelSwitch = applyFlatDiscountAtHeaderLevelSwitch;
        this.autoArchive = autoArchive;
        this.autoArchiveDate = autoArchiveDate;
        this.autoDelete = autoDelete;
        this.autoDeleteDate = autoDeleteDate;
        this.autoFinalizeSwitch = autoFinalizeSwitch;
        this.autoSyncSwitch = autoSyncSwitch;
        this.barcodeQty = barcodeQty;
        this.barcodeQtyConf = barcodeQtyConf;
        this.btnBackup = btnBackup;
        this.btnDownloadImages = btnDownloadImages;
        this.btnDownloadProduct = btnDownloadProduct;
        this.btnEditPin = btnEditPin;
        this.btnHome = btnHome;
        this.btnImport = btnImport;
        this.btnKotPrintSetup = btnKotPrintSetup;
        this.btnLogout = btnLogout;
        this.btnPrintSetup = btnPrintSetup;
        this.btnReset = btnReset;
        this.btnScanSettings = btnScanSettings;
        this.btnSequenceNumberSetup = btnSequenceNumberSetup;
        this.btnSettingsProfiles = btnSettingsProfiles;
        this.btnShareDatabase = btnShareDatabase;
        this.btnWebAccess = btnWebAccess;
        this.cessExclusiveImage = cessExclusiveImage;
        this.cessExclusiveLay = cessExclusiveLay;
        this.cessExclusiveSwitch = cessExclusiveSwitch;
        this.checkDigitText = checkDigitText;
        this.chooseNameSwitch = chooseNameSwitch;
        this.chooseNameText = chooseNameText;
        this.commonSettingIcon = commonSettingIcon;
        this.commonSettingsCardView = commonSettingsCardView;
        this.confirmQtyOnBarcode = confirmQtyOnBarcode;
        this.currencyTest = currencyTest;
        this.deliveryOption = deliveryOption;
        this.deliveryOptionMode = deliveryOptionMode;
        this.deliverySwitch = deliverySwitch;
        this.devicesLayout = devicesLayout;
        this.downloadLayout = downloadLayout;
        this.dynamic = dynamic;
        this.dynamicTripSwitch = dynamicTripSwitch;
        this.enableAutoArchiveTill = enableAutoArchiveTill;
        this.enableAutoDeleteTill = enableAutoDeleteTill;
        this.enableCustomerStockDownload = enableCustomerStockDownload;
        this.enableDeliveryOption = enableDeliveryOption;
        this.enableDistributeDiscount = enableDistributeDiscount;
        this.enableDistributeDiscountLayout = enableDistributeDiscountLayout;
        this.enableDistributeDiscountswitch = enableDistributeDiscountswitch;
        this.enableGoogleMaps = enableGoogleMaps;
        this.enableHeaderLevelDiscountOnCheckout = enableHeaderLevelDiscountOnCheckout;
        this.enableHeaderLevelDiscountOnCheckoutLayout = enableHeaderLevelDiscountOnCheckoutLayout;
        this.enableHeaderLevelDiscountOnCheckoutSwitch = enableHeaderLevelDiscountOnCheckoutSwitch;
        this.enableKOTOrder = enableKOTOrder;
        this.enableLocation = enableLocation;
        this.enableMultipleUoM = enableMultipleUoM;
        this.enableQtyUpadatefrag = enableQtyUpadatefrag;
        this.enableRoundoff = enableRoundoff;
        this.enableRoundoffPurchase = enableRoundoffPurchase;
        this.enableSalesWithStock = enableSalesWithStock;
        this.enableServerKOT = enableServerKOT;
        this.enableStockImage = enableStockImage;
        this.enableTagSwitch = enableTagSwitch;
        this.enablecostSwitch = enablecostSwitch;
        this.enablecostprice = enablecostprice;
        this.enablepurchaseSwitch = enablepurchaseSwitch;
        this.enablepurchaseprice = enablepurchaseprice;
        this.expressCheckout = expressCheckout;
        this.expressCheckoutSwitch = expressCheckoutSwitch;
        this.externalBarcodeIcon = externalBarcodeIcon;
        this.filtCusSwitch = filtCusSwitch;
        this.filtRouteSwitch = filtRouteSwitch;
        this.generalLyt = generalLyt;
        this.headerleveldiscount = headerleveldiscount;
        this.headerleveldiscountSwitch = headerleveldiscountSwitch;
        this.iconLoyalty = iconLoyalty;
        this.kotSwitch = kotSwitch;
        this.kotType = kotType;
        this.locationSwitch = locationSwitch;
        this.lockHistorySummary = lockHistorySummary;
        this.lockHistorySummarySwitch = lockHistorySummarySwitch;
        this.loyaltySwitch = loyaltySwitch;
        this.mapSwitch = mapSwitch;
        this.multipleUomSwitch = multipleUomSwitch;
        this.posRouteSwitch = posRouteSwitch;
        this.prefernceSwitch = prefernceSwitch;
        this.prefernceText = prefernceText;
        this.previousInvoiceImage = previousInvoiceImage;
        this.previousInvoiceSwitch = previousInvoiceSwitch;
        this.previousInvoiceforsale = previousInvoiceforsale;
        this.priceListChangeSwitch = priceListChangeSwitch;
        this.pricePurSwitch = pricePurSwitch;
        this.priceSwitch = priceSwitch;
        this.printDecSwitch = printDecSwitch;
        this.printScreen = printScreen;
        this.purQutnSwitch = purQutnSwitch;
        this.purReturnPayment = purReturnPayment;
        this.purchaseLayout = purchaseLayout;
        this.purchasePayment = purchasePayment;
        this.purchasePaymentSpot = purchasePaymentSpot;
        this.purchaseQuotation = purchaseQuotation;
        this.purchaseReturnPayment = purchaseReturnPayment;
        this.purchaseReturnTypeText = purchaseReturnTypeText;
        this.purchaseSettingIcon = purchaseSettingIcon;
        this.purchaseSettingsCardView = purchaseSettingsCardView;
        this.purchaseTypeText = purchaseTypeText;
        this.qtySwitch = qtySwitch;
        this.quatationSwitch = quatationSwitch;
        this.quotation = quotation;
        this.reconfSwitch = reconfSwitch;
        this.rollingCredit = rollingCredit;
        this.rollingCreditSwitch = rollingCreditSwitch;
        this.routeFilter = routeFilter;
        this.routeSwitch = routeSwitch;
        this.saleSettingIcon = saleSettingIcon;
        this.salesLayout = salesLayout;
        this.salesPayment = salesPayment;
        this.salesPaymentSpot = salesPaymentSpot;
        this.salesReturnTypeText = salesReturnTypeText;
        this.salesReutnPayment = salesReutnPayment;
        this.salesSettingsCardView = salesSettingsCardView;
        this.salesTypeText = salesTypeText;
        this.salesWithStock = salesWithStock;
        this.salesreturnPayment = salesreturnPayment;
        this.screenOrientation = screenOrientation;
        this.selectPurchaseReturnType = selectPurchaseReturnType;
        this.selectPurchaseType = selectPurchaseType;
        this.selectSalesReturnType = selectSalesReturnType;
        this.selectSalesType = selectSalesType;
        this.serverKot = serverKot;
        this.setCheckoutMode = setCheckoutMode;
        this.setCheckoutType = setCheckoutType;
        this.setCheckoutTypePurchase = setCheckoutTypePurchase;
        this.setCheckoutTypePurchaseSpot = setCheckoutTypePurchaseSpot;
        this.setCheckoutTypeSpot = setCheckoutTypeSpot;
        this.setCurrencyPrecision = setCurrencyPrecision;
        this.setEnableAccountingDateEdit = setEnableAccountingDateEdit;
        this.setEnableAddNewCustomer = setEnableAddNewCustomer;
        this.setEnableAutoFinalize = setEnableAutoFinalize;
        this.setEnableAutoSync = setEnableAutoSync;
        this.setEnableExternalBarcode = setEnableExternalBarcode;
        this.setEnableLoyalty = setEnableLoyalty;
        // This is the only assignment that may store null, passed through from the optional lookup
        // in bind.
        this.setEnablePriceEditPurchase = setEnablePriceEditPurchase;
        this.setEnableQuotation = setEnableQuotation;
        this.setEnableShipment = setEnableShipment;
        this.setEnableSkuSearch = setEnableSkuSearch;
        this.setEnabledynamicTrip = setEnabledynamicTrip;
        this.setEnablewarehouseref = setEnablewarehouseref;
        this.setPrintDescription = setPrintDescription;
        this.setPrintScreen = setPrintScreen;
        this.setProductName = setProductName;
        this.setPurchaseQuotation = setPurchaseQuotation;
        this.setRoundOffPrecision = setRoundOffPrecision;
        this.setRouteFilter = setRouteFilter;
        this.setSalesRep = setSalesRep;
        this.setStockEnable = setStockEnable;
        this.setUomPolicy = setUomPolicy;
        this.setheaderleveldiscount = setheaderleveldiscount;
        this.setlockHistorySummary = setlockHistorySummary;
        this.shipmentLayout = shipmentLayout;
        this.shipmentSettingIcon = shipmentSettingIcon;
        this.shipmentSettingsCardView = shipmentSettingsCardView;
        this.showTag = showTag;
        this.showsku = showsku;
        this.showskuImg = showskuImg;
        this.sku = sku;
        this.skuSearch = skuSearch;
        this.skuSwitch = skuSwitch;
        this.soldprice = soldprice;
        this.stockSalesScreenSwitch = stockSalesScreenSwitch;
        this.stockSwitch = stockSwitch;
        this.stockTransferSwitch = stockTransferSwitch;
        this.switching = switching;
        this.switchingShipment = switchingShipment;
        this.useLastsoldprice = useLastsoldprice;
        this.useLastsoldpriceSwitch = useLastsoldpriceSwitch;
        this.useWeightedBarcode = useWeightedBarcode;
        this.userPrefernceSettingsCardView = userPrefernceSettingsCardView;
        this.validateCreditLimitSummary = validateCreditLimitSummary;
        this.validateCreditLimitSummaryLayout = validateCreditLimitSummaryLayout;
        this.validateCreditLimitSwitch = validateCreditLimitSwitch;
        this.warHouse = warHouse;
        this.weightedBarcode = weightedBarcode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object that was given to bind, cast to LinearLayout. With inflate, that
        // is the freshly inflated root, not the parent.
        return rootView;
    }

    @NonNull
    public static NewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment. The root is inflated without a parent to build
        // layout params from, so it is left detached and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attachToParent is true. When attaching,
        // LayoutInflater returns the parent rather than the inflated root, and bind would then
        // cast and search the parent. Passing the parent still lets the inflater build layout
        // params that fit it.
        View root = inflater.inflate(R.layout.new_settings, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. In that case the view is added to the end of the parent's
        // children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Can throw a NullPointerException naming a missing view, or a ClassCastException if the
        // inflated root is not a LinearLayout.
        return bind(root);
    }

    @NonNull
    public static NewSettingsBinding bind(@NonNull View rootView) {
        // Name of the field being looked up, reported if its view is missing
        String missingId;
        // A labelled block acts as a single exit for failures. Each required lookup first records
        // its name in missingId, then breaks out if the view was not found. The block ends only by
        // returning the binding or by breaking to the throw below it.
        missingId: {
            // missingId is set before each lookup, so when a break happens it holds the name of
            // the view that failed. For example, if AccountingDateSwitch is absent, the message
            // ends with "AccountingDateSwitch".
            missingId = "AccountingDateEdit";
            // findViewById searches rootView and all its descendants and returns the first view
            // carrying the id. Casting a null result does not fail, so the null test must follow
            // the cast. A non-null view of the wrong class throws ClassCastException here, not the
            // NullPointerException below.
            ImageView AccountingDateEdit = (ImageView) rootView.findViewById(R.id.AccountingDateEdit);
            if (AccountingDateEdit == null) {
                // Jumps straight to the throw at the end of bind. The lookups after this one are
                // skipped, so only the first missing view is ever reported.
                break missingId;
            }

            missingId = "AccountingDateSwitch";
            Switch AccountingDateSwitch = (Switch) rootView.findViewById(R.id.AccountingDateSwitch);
            if (AccountingDateSwitch == null) {
                break missingId;
            }

            missingId = "AutoFinalize";
            ImageView AutoFinalize = (ImageView) rootView.findViewById(R.id.AutoFinalize);
            if (AutoFinalize == null) {
                break missingId;
            }

            missingId = "Autosync";
            ImageView Autosync = (ImageView) rootView.findViewById(R.id.Autosync);
            if (Autosync == null) {
                break missingId;
            }

            missingId = "EnableAddNewCustomer";
            ImageView EnableAddNewCustomer = (ImageView) rootView.findViewById(R.id.EnableAddNewCustomer);
            if (EnableAddNewCustomer == null) {
                break missingId;
            }

            missingId = "EnableAddNewCustomerSwitch";
            Switch EnableAddNewCustomerSwitch = (Switch) rootView.findViewById(R.id.EnableAddNewCustomerSwitch);
            if (EnableAddNewCustomerSwitch == null) {
                break missingId;
            }

            missingId = "GoTo";
            // The id used here is Go_To, while missingId records "GoTo". If a layout lacks Go_To,
            // the message reads "Missing required view with ID: GoTo", so search the layout for
            // the underscore form.
            LinearLayout GoTo = (LinearLayout) rootView.findViewById(R.id.Go_To);
            if (GoTo == null) {
                break missingId;
            }

            missingId = "GpsIcon";
            ImageView GpsIcon = (ImageView) rootView.findViewById(R.id.GpsIcon);
            if (GpsIcon == null) {
                break missingId;
            }

            missingId = "KOTOrderIcon";
            ImageView KOTOrderIcon = (ImageView) rootView.findViewById(R.id.KOTOrderIcon);
            if (KOTOrderIcon == null) {
                break missingId;
            }

            missingId = "LocationIcon";
            ImageView LocationIcon = (ImageView) rootView.findViewById(R.id.LocationIcon);
            if (LocationIcon == null) {
                break missingId;
            }

            missingId = "PriceChange";
            ImageView PriceChange = (ImageView) rootView.findViewById(R.id.PriceChange);
            if (PriceChange == null) {
                break missingId;
            }

            missingId = "PriceEdit";
            ImageView PriceEdit = (ImageView) rootView.findViewById(R.id.PriceEdit);
            if (PriceEdit == null) {
                break missingId;
            }

            missingId = "PriceEditPurchase";
            ImageView PriceEditPurchase = (ImageView) rootView.findViewById(R.id.PriceEditPurchase);
            if (PriceEditPurchase == null) {
                break missingId;
            }

            missingId = "SalesRep";
            ImageView SalesRep = (ImageView) rootView.findViewById(R.id.SalesRep);
            if (SalesRep == null) {
                break missingId;
            }

            missingId = "ShowskuSwitch";
            Switch ShowskuSwitch = (Switch) rootView.findViewById(R.id.ShowskuSwitch);
            if (ShowskuSwitch == null) {
                break missingId;
            }

            missingId = "accessibilityLayout";
            LinearLayout accessibilityLayout = (LinearLayout) rootView.findViewById(R.id.accessibilityLayout);
            if (accessibilityLayout == null) {
                break missingId;
            }

            missingId = "advancedAccounting";
            LinearLayout advancedAccounting = (LinearLayout) rootView.findViewById(R.id.advancedAccounting);
            if (advancedAccounting == null) {
                break missingId;
            }

            missingId = "advancedAccountingSwitch";
            Switch advancedAccountingSwitch = (Switch) rootView.findViewById(R.id.advancedAccountingSwitch);
            if (advancedAccountingSwitch == null) {
                break missingId;
            }

            missingId = "allowSalesRep";
            LinearLayout allowSalesRep = (LinearLayout) rootView.findViewById(R.id.allowSalesRep);
            if (allowSalesRep == null) {
                break missingId;
            }

            missingId = "allowSalesRepSwitch";
            Switch allowSalesRepSwitch = (Switch) rootView.findViewById(R.id.allowSalesRepSwitch);
            if (allowSalesRepSwitch == null) {
                break missingId;
            }

            missingId = "appAccessibilityLayt";
            LinearLayout appAccessibilityLayt = (LinearLayout) rootView.findViewById(R.id.appAccessibilityLayt);
            if (appAccessibilityLayt == null) {
                break missingId;
            }

            missingId = "appManagerLayt";
            LinearLayout appManagerLayt = (LinearLayout) rootView.findViewById(R.id.appManagerLayt);
            if (appManagerLayt == null) {
                break missingId;
            }

            missingId = "applyFlatDiscountAtHeaderLevel";
            ImageView applyFlatDiscountAtHeaderLevel = (ImageView) rootView.findViewById(R.id.applyFlatDiscountAtHeaderLevel);
            if (applyFlatDiscountAtHeaderLevel == null) {
                break missingId;
            }

            missingId = "applyFlatDiscountAtHeaderLevelLay";
            LinearLayout applyFlatDiscountAtHeaderLevelLay = (LinearLayout) rootView.findViewById(R.id.applyFlatDiscountAtHeaderLevelLay);
            if (applyFlatDiscountAtHeaderLevelLay == null) {
                break missingId;
            }

            missingId = "applyFlatDiscountAtHeaderLevelSwitch";
            Switch applyFlatDiscountAtHeaderLevelSwitch = (Switch) rootView.findViewById(R.id.applyFlatDiscountAtHeaderLevelSwitch);
            if (applyFlatDiscountAtHeaderLevelSwitch == null) {
                break missingId;
            }

            missingId = "autoArchive";
            Switch autoArchive = (Switch) rootView.findViewById(R.id.autoArchive);
            if (autoArchive == null) {
                break missingId;
            }

            missingId = "autoArchiveDate";
            TextView autoArchiveDate = (TextView) rootView.findViewById(R.id.autoArchiveDate);
            if (autoArchiveDate == null) {
                break missingId;
            }

            missingId = "autoDelete";
            Switch autoDelete = (Switch) rootView.findViewById(R.id.autoDelete);
            if (autoDelete == null) {
                break missingId;
            }

            missingId = "autoDeleteDate";
            TextView autoDeleteDate = (TextView) rootView.findViewById(R.id.autoDeleteDate);
            if (autoDeleteDate == null) {
                break missingId;
            }

            missingId = "autoFinalizeSwitch";
            Switch autoFinalizeSwitch = (Switch) rootView.findViewById(R.id.autoFinalizeSwitch);
            if (autoFinalizeSwitch == null) {
                break missingId;
            }

            missingId = "autoSyncSwitch";
            Switch autoSyncSwitch = (Switch) rootView.findViewById(R.id.autoSyncSwitch);
            if (autoSyncSwitch == null) {
                break missingId;
            }

            missingId = "barcodeQty";
            TextView barcodeQty = (TextView) rootView.findViewById(R.id.barcodeQty);
            if (barcodeQty == null) {
                break missingId;
            }

            missingId = "barcodeQtyConf";
            Switch barcodeQtyConf = (Switch) rootView.findViewById(R.id.barcodeQtyConf);
            if (barcodeQtyConf == null) {
                break missingId;
            }

            missingId = "btnBackup";
            // From here on, the btn fields are found under snake_case ids. missingId holds the
            // camelCase field name, for example "btnBackup" for R.id.btn_backup.
            LinearLayout btnBackup = (LinearLayout) rootView.findViewById(R.id.btn_backup);
            if (btnBackup == null) {
                break missingId;
            }

            missingId = "btnDownloadImages";
            LinearLayout btnDownloadImages = (LinearLayout) rootView.findViewById(R.id.btn_download_images);
            if (btnDownloadImages == null) {
                break missingId;
            }

            missingId = "btnDownloadProduct";
            LinearLayout btnDownloadProduct = (LinearLayout) rootView.findViewById(R.id.btn_download_product);
            if (btnDownloadProduct == null) {
                break missingId;
            }

            missingId = "btnEditPin";
            LinearLayout btnEditPin = (LinearLayout) rootView.findViewById(R.id.btn_edit_pin);
            if (btnEditPin == null) {
                break missingId;
            }

            missingId = "btnHome";
            LinearLayout btnHome = (LinearLayout) rootView.findViewById(R.id.btn_home);
            if (btnHome == null) {
                break missingId;
            }

            missingId = "btnImport";
            LinearLayout btnImport = (LinearLayout) rootView.findViewById(R.id.btn_import);
            if (btnImport == null) {
                break missingId;
            }

            missingId = "btnKotPrintSetup";
            LinearLayout btnKotPrintSetup = (LinearLayout) rootView.findViewById(R.id.btn_kot_print_setup);
            if (btnKotPrintSetup == null) {
                break missingId;
            }

            missingId = "btnLogout";
            LinearLayout btnLogout = (LinearLayout) rootView.findViewById(R.id.btn_logout);
            if (btnLogout == null) {
                break missingId;
            }

            missingId = "btnPrintSetup";
            LinearLayout btnPrintSetup = (LinearLayout) rootView.findViewById(R.id.btn_print_setup);
            if (btnPrintSetup == null) {
                break missingId;
            }

            missingId = "btnReset";
            LinearLayout btnReset = (LinearLayout) rootView.findViewById(R.id.btn_reset);
            if (btnReset == null) {
                break missingId;
            }

            missingId = "btnScanSettings";
            LinearLayout btnScanSettings = (LinearLayout) rootView.findViewById(R.id.btn_scan_settings);
            if (btnScanSettings == null) {
                break missingId;
            }

            missingId = "btnSequenceNumberSetup";
            LinearLayout btnSequenceNumberSetup = (LinearLayout) rootView.findViewById(R.id.btn_sequence_number_setup);
            if (btnSequenceNumberSetup == null) {
                break missingId;
            }

            missingId = "btnSettingsProfiles";
            LinearLayout btnSettingsProfiles = (LinearLayout) rootView.findViewById(R.id.btn_settings_profiles);
            if (btnSettingsProfiles == null) {
                break missingId;
            }

            missingId = "btnShareDatabase";
            LinearLayout btnShareDatabase = (LinearLayout) rootView.findViewById(R.id.btn_share_database);
            if (btnShareDatabase == null) {
                break missingId;
            }

            missingId = "btnWebAccess";
            LinearLayout btnWebAccess = (LinearLayout) rootView.findViewById(R.id.btn_web_access);
            if (btnWebAccess == null) {
                break missingId;
            }

            missingId = "cessExclusiveImage";
            ImageView cessExclusiveImage = (ImageView) rootView.findViewById(R.id.cessExclusiveImage);
            if (cessExclusiveImage == null) {
                break missingId;
            }

            missingId = "cessExclusiveLay";
            LinearLayout cessExclusiveLay = (LinearLayout) rootView.findViewById(R.id.cessExclusiveLay);
            if (cessExclusiveLay == null) {
                break missingId;
            }

            missingId = "cessExclusiveSwitch";
            Switch cessExclusiveSwitch = (Switch) rootView.findViewById(R.id.cessExclusiveSwitch);
            if (cessExclusiveSwitch == null) {
                break missingId;
            }

            missingId = "checkDigitText";
            TextView checkDigitText = (TextView) rootView.findViewById(R.id.checkDigitText);
            if (checkDigitText == null) {
                break missingId;
            }

            missingId = "chooseNameSwitch";
            Switch chooseNameSwitch = (Switch) rootView.findViewById(R.id.chooseNameSwitch);
            if (chooseNameSwitch == null) {
                break missingId;
            }

            missingId = "chooseNameText";
            TextView chooseNameText = (TextView) rootView.findViewById(R.id.chooseNameText);
            if (chooseNameText == null) {
                break missingId;
            }

            missingId = "commonSettingIcon";
            // Cast to Button. If the layout declares this id on an ImageView or a layout, this
            // line throws ClassCastException.
            Button commonSettingIcon = (Button) rootView.findViewById(R.id.common_setting_icon);
            if (commonSettingIcon == null) {
                break missingId;
            }

            missingId = "commonSettingsCardView";
            // Cast to androidx CardView. A layout using a different card class under this id would
            // fail the cast.
            CardView commonSettingsCardView = (CardView) rootView.findViewById(R.id.commonSettingsCardView);
            if (commonSettingsCardView == null) {
                break missingId;
            }

            missingId = "confirmQtyOnBarcode";
            LinearLayout confirmQtyOnBarcode = (LinearLayout) rootView.findViewById(R.id.confirmQtyOnBarcode);
            if (confirmQtyOnBarcode == null) {
                break missingId;
            }

            missingId = "currencyTest";
            TextView currencyTest = (TextView) rootView.findViewById(R.id.currencyTest);
            if (currencyTest == null) {
                break missingId;
            }

            missingId = "deliveryOption";
            Switch deliveryOption = (Switch) rootView.findViewById(R.id.deliveryOption);
            if (deliveryOption == null) {
                break missingId;
            }

            missingId = "deliveryOptionMode";
            TextView deliveryOptionMode = (TextView) rootView.findViewById(R.id.deliveryOptionMode);
            if (deliveryOptionMode == null) {
                break missingId;
            }

            missingId = "deliverySwitch";
            Switch deliverySwitch = (Switch) rootView.findViewById(R.id.deliverySwitch);
            if (deliverySwitch == null) {
                break missingId;
            }

            missingId = "devicesLayout";
            LinearLayout devicesLayout = (LinearLayout) rootView.findViewById(R.id.devicesLayout);
            if (devicesLayout == null) {
                break missingId;
            }

            missingId = "downloadLayout";
            LinearLayout downloadLayout = (LinearLayout) rootView.findViewById(R.id.downloadLayout);
            if (downloadLayout == null) {
                break missingId;
            }

            missingId = "dynamic";
            ImageView dynamic = (ImageView) rootView.findViewById(R.id.dynamic);
            if (dynamic == null) {
                break missingId;
            }

            missingId = "dynamicTripSwitch";
            Switch dynamicTripSwitch = (Switch) rootView.findViewById(R.id.dynamicTripSwitch);
            if (dynamicTripSwitch == null) {
                break missingId;
            }

            missingId = "enableAutoArchiveTill";
            // The id contains an underscore after "enable" that the field name leaves out, so a
            // rename must change both the layout and this lookup.
            LinearLayout enableAutoArchiveTill = (LinearLayout) rootView.findViewById(R.id.enable_autoArchiveTill);
            if (enableAutoArchiveTill == null) {
                break missingId;
            }

            missingId = "enableAutoDeleteTill";
            LinearLayout enableAutoDeleteTill = (LinearLayout) rootView.findViewById(R.id.enable_autoDeleteTill);
            if (enableAutoDeleteTill == null) {
                break missingId;
            }

            missingId = "enableCustomerStockDownload";
            LinearLayout enableCustomerStockDownload = (LinearLayout) rootView.findViewById(R.id.enableCustomerStockDownload);
            if (enableCustomerStockDownload == null) {
                break missingId;
            }

            missingId = "enableDeliveryOption";
            LinearLayout enableDeliveryOption = (LinearLayout) rootView.findViewById(R.id.enableDeliveryOption);
            if (enableDeliveryOption == null) {
                break missingId;
            }

            missingId = "enableDistributeDiscount";
            ImageView enableDistributeDiscount = (ImageView) rootView.findViewById(R.id.enableDistributeDiscount);
            if (enableDistributeDiscount == null) {
                break missingId;
            }

            missingId = "enableDistributeDiscountLayout";
            LinearLayout enableDistributeDiscountLayout = (LinearLayout) rootView.findViewById(R.id.enableDistributeDiscountLayout);
            if (enableDistributeDiscountLayout == null) {
                break missingId;
            }

            missingId = "enableDistributeDiscountswitch";
            Switch enableDistributeDiscountswitch = (Switch) rootView.findViewById(R.id.enableDistributeDiscountswitch);
            if (enableDistributeDiscountswitch == null) {
                break missingId;
            }

            missingId = "enableGoogleMaps";
            LinearLayout enableGoogleMaps = (LinearLayout) rootView.findViewById(R.id.enableGoogleMaps);
            if (enableGoogleMaps == null) {
                break missingId;
            }

            missingId = "enableHeaderLevelDiscountOnCheckout";
            ImageView enableHeaderLevelDiscountOnCheckout = (ImageView) rootView.findViewById(R.id.enableHeaderLevelDiscountOnCheckout);
            if (enableHeaderLevelDiscountOnCheckout == null) {
                break missingId;
            }

            missingId = "enableHeaderLevelDiscountOnCheckoutLayout";
            LinearLayout enableHeaderLevelDiscountOnCheckoutLayout = (LinearLayout) rootView.findViewById(R.id.enableHeaderLevelDiscountOnCheckoutLayout);
            if (enableHeaderLevelDiscountOnCheckoutLayout == null) {
                break missingId;
            }

            missingId = "enableHeaderLevelDiscountOnCheckoutSwitch";
            Switch enableHeaderLevelDiscountOnCheckoutSwitch = (Switch) rootView.findViewById(R.id.enableHeaderLevelDiscountOnCheckoutSwitch);
            if (enableHeaderLevelDiscountOnCheckoutSwitch == null) {
                break missingId;
            }

            missingId = "enableKOTOrder";
            LinearLayout enableKOTOrder = (LinearLayout) rootView.findViewById(R.id.enableKOTOrder);
            if (enableKOTOrder == null) {
                break missingId;
            }

            missingId = "enableLocation";
            LinearLayout enableLocation = (LinearLayout) rootView.findViewById(R.id.enableLocation);
            if (enableLocation == null) {
                break missingId;
            }

            missingId = "enableMultipleUoM";
            LinearLayout enableMultipleUoM = (LinearLayout) rootView.findViewById(R.id.enableMultipleUoM);
            if (enableMultipleUoM == null) {
                break missingId;
            }

            missingId = "enableQtyUpadatefrag";
            // This lookup and the next three use enable_ ids with an underscore, unlike most
            // enable lookups in this method.
            LinearLayout enableQtyUpadatefrag = (LinearLayout) rootView.findViewById(R.id.enable_qtyUpadatefrag);
            if (enableQtyUpadatefrag == null) {
                break missingId;
            }

            missingId = "enableRoundoff";
            LinearLayout enableRoundoff = (LinearLayout) rootView.findViewById(R.id.enable_roundoff);
            if (enableRoundoff == null) {
                break missingId;
            }

            missingId = "enableRoundoffPurchase";
            LinearLayout enableRoundoffPurchase = (LinearLayout) rootView.findViewById(R.id.enable_roundoffPurchase);
            if (enableRoundoffPurchase == null) {
                break missingId;
            }

            missingId = "enableSalesWithStock";
            LinearLayout enableSalesWithStock = (LinearLayout) rootView.findViewById(R.id.enable_salesWithStock);
            if (enableSalesWithStock == null) {
                break missingId;
            }

            missingId = "enableServerKOT";
            LinearLayout enableServerKOT = (LinearLayout) rootView.findViewById(R.id.enableServerKOT);
            if (enableServerKOT == null) {
                break missingId;
            }

            missingId = "enableStockImage";
            ImageView enableStockImage = (ImageView) rootView.findViewById(R.id.enableStockImage);
            if (enableStockImage == null) {
                break missingId;
            }

            missingId = "enableTagSwitch";
            Switch enableTagSwitch = (Switch) rootView.findViewById(R.id.enableTagSwitch);
            if (enableTagSwitch == null) {
                break missingId;
            }

            missingId = "enablecostSwitch";
            Switch enablecostSwitch = (Switch) rootView.findViewById(R.id.enablecostSwitch);
            if (enablecostSwitch == null) {
                break missingId;
            }

            missingId = "enablecostprice";
            LinearLayout enablecostprice = (LinearLayout) rootView.findViewById(R.id.enablecostprice);
            if (enablecostprice == null) {
                break missingId;
            }

            missingId = "enablepurchaseSwitch";
            Switch enablepurchaseSwitch = (Switch) rootView.findViewById(R.id.enablepurchaseSwitch);
            if (enablepurchaseSwitch == null) {
                break missingId;
            }

            missingId = "enablepurchaseprice";
            LinearLayout enablepurchaseprice = (LinearLayout) rootView.findViewById(R.id.enablepurchaseprice);
            if (enablepurchaseprice == null) {
                break missingId;
            }

            missingId = "expressCheckout";
            LinearLayout expressCheckout = (LinearLayout) rootView.findViewById(R.id.expressCheckout);
            if (expressCheckout == null) {
                break missingId;
            }

            missingId = "expressCheckoutSwitch";
            Switch expressCheckoutSwitch = (Switch) rootView.findViewById(R.id.expressCheckoutSwitch);
            if (expressCheckoutSwitch == null) {
                break missingId;
            }

            missingId = "externalBarcodeIcon";
            ImageView externalBarcodeIcon = (ImageView) rootView.findViewById(R.id.externalBarcodeIcon);
            if (externalBarcodeIcon == null) {
                break missingId;
            }

            missingId = "filtCusSwitch";
            Switch filtCusSwitch = (Switch) rootView.findViewById(R.id.filtCusSwitch);
            if (filtCusSwitch == null) {
                break missingId;
            }

            missingId = "filtRouteSwitch";
            Switch filtRouteSwitch = (Switch) rootView.findViewById(R.id.filtRouteSwitch);
            if (filtRouteSwitch == null) {
                break missingId;
            }

            missingId = "generalLyt";
            LinearLayout generalLyt = (LinearLayout) rootView.findViewById(R.id.generalLyt);
            if (generalLyt == null) {
                break missingId;
            }

            missingId = "headerleveldiscount";
            ImageView headerleveldiscount = (ImageView) rootView.findViewById(R.id.headerleveldiscount);
            if (headerleveldiscount == null) {
                break missingId;
            }

            missingId = "headerleveldiscountSwitch";
            Switch headerleveldiscountSwitch = (Switch) rootView.findViewById(R.id.headerleveldiscountSwitch);
            if (headerleveldiscountSwitch == null) {
                break missingId;
            }

            missingId = "iconLoyalty";
            // The id is icon_loyalty, while the name recorded for the error is "iconLoyalty".
            ImageView iconLoyalty = (ImageView) rootView.findViewById(R.id.icon_loyalty);
            if (iconLoyalty == null) {
                break missingId;
            }

            missingId = "kotSwitch";
            Switch kotSwitch = (Switch) rootView.findViewById(R.id.kotSwitch);
            if (kotSwitch == null) {
                break missingId;
            }

            missingId = "kotType";
            TextView kotType = (TextView) rootView.findViewById(R.id.kotType);
            if (kotType == null) {
                break missingId;
            }

            missingId = "locationSwitch";
            Switch locationSwitch = (Switch) rootView.findViewById(R.id.locationSwitch);
            if (locationSwitch == null) {
                break missingId;
            }

            missingId = "lockHistorySummary";
            ImageView lockHistorySummary = (ImageView) rootView.findViewById(R.id.lockHistorySummary);
            if (lockHistorySummary == null) {
                break missingId;
            }

            missingId = "lockHistorySummarySwitch";
            Switch lockHistorySummarySwitch = (Switch) rootView.findViewById(R.id.lockHistorySummarySwitch);
            if (lockHistorySummarySwitch == null) {
                break missingId;
            }

            missingId = "loyaltySwitch";
            Switch loyaltySwitch = (Switch) rootView.findViewById(R.id.loyaltySwitch);
            if (loyaltySwitch == null) {
                break missingId;
            }

            missingId = "mapSwitch";
            Switch mapSwitch = (Switch) rootView.findViewById(R.id.mapSwitch);
            if (mapSwitch == null) {
                break missingId;
            }

            missingId = "multipleUomSwitch";
            Switch multipleUomSwitch = (Switch) rootView.findViewById(R.id.multipleUomSwitch);
            if (multipleUomSwitch == null) {
                break missingId;
            }

            missingId = "posRouteSwitch";
            // The result is cast to LinearLayout, whatever the name suggests, so the layout must
            // put a LinearLayout under this id.
            LinearLayout posRouteSwitch = (LinearLayout) rootView.findViewById(R.id.posRouteSwitch);
            if (posRouteSwitch == null) {
                break missingId;
            }

            missingId = "prefernceSwitch";
            Switch prefernceSwitch = (Switch) rootView.findViewById(R.id.prefernceSwitch);
            if (prefernceSwitch == null) {
                break missingId;
            }

            missingId = "prefernceText";
            TextView prefernceText = (TextView) rootView.findViewById(R.id.prefernceText);
            if (prefernceText == null) {
                break missingId;
            }

            missingId = "previousInvoiceImage";
            ImageView previousInvoiceImage = (ImageView) rootView.findViewById(R.id.previousInvoiceImage);
            if (previousInvoiceImage == null) {
                break missingId;
            }

            missingId = "previousInvoiceSwitch";
            Switch previousInvoiceSwitch = (Switch) rootView.findViewById(R.id.previousInvoiceSwitch);
            if (previousInvoiceSwitch == null) {
                break missingId;
            }

            missingId = "previousInvoiceforsale";
            LinearLayout previousInvoiceforsale = (LinearLayout) rootView.findViewById(R.id.previousInvoiceforsale);
            if (previousInvoiceforsale == null) {
                break missingId;
            }

            missingId = "priceListChangeSwitch";
            Switch priceListChangeSwitch = (Switch) rootView.findViewById(R.id.priceListChangeSwitch);
            if (priceListChangeSwitch == null) {
                break missingId;
            }

            missingId = "pricePurSwitch";
            Switch pricePurSwitch = (Switch) rootView.findViewById(R.id.pricePurSwitch);
            if (pricePurSwitch == null) {
                break missingId;
            }

            missingId = "priceSwitch";
            Switch priceSwitch = (Switch) rootView.findViewById(R.id.priceSwitch);
            if (priceSwitch == null) {
                break missingId;
            }

            missingId = "printDecSwitch";
            Switch printDecSwitch = (Switch) rootView.findViewById(R.id.printDecSwitch);
            if (printDecSwitch == null) {
                break missingId;
            }

            missingId = "printScreen";
            Switch printScreen = (Switch) rootView.findViewById(R.id.printScreen);
            if (printScreen == null) {
                break missingId;
            }

            missingId = "purQutnSwitch";
            Switch purQutnSwitch = (Switch) rootView.findViewById(R.id.purQutnSwitch);
            if (purQutnSwitch == null) {
                break missingId;
            }

            missingId = "purReturnPayment";
            TextView purReturnPayment = (TextView) rootView.findViewById(R.id.purReturnPayment);
            if (purReturnPayment == null) {
                break missingId;
            }

            missingId = "purchaseLayout";
            LinearLayout purchaseLayout = (LinearLayout) rootView.findViewById(R.id.purchaseLayout);
            if (purchaseLayout == null) {
                break missingId;
            }

            missingId = "purchasePayment";
            TextView purchasePayment = (TextView) rootView.findViewById(R.id.purchasePayment);
            if (purchasePayment == null) {
                break missingId;
            }

            missingId = "purchasePaymentSpot";
            TextView purchasePaymentSpot = (TextView) rootView.findViewById(R.id.purchasePaymentSpot);
            if (purchasePaymentSpot == null) {
                break missingId;
            }

            missingId = "purchaseQuotation";
            ImageView purchaseQuotation = (ImageView) rootView.findViewById(R.id.purchaseQuotation);
            if (purchaseQuotation == null) {
                break missingId;
            }

            missingId = "purchaseReturnPayment";
            LinearLayout purchaseReturnPayment = (LinearLayout) rootView.findViewById(R.id.purchaseReturnPayment);
            if (purchaseReturnPayment == null) {
                break missingId;
            }

            missingId = "purchaseReturnTypeText";
            TextView purchaseReturnTypeText = (TextView) rootView.findViewById(R.id.purchaseReturnTypeText);
            if (purchaseReturnTypeText == null) {
                break missingId;
            }

            missingId = "purchaseSettingIcon";
            // The Button id is purchase_setting_icon. The matching card a few lookups below uses a
            // camelCase id.
            Button purchaseSettingIcon = (Button) rootView.findViewById(R.id.purchase_setting_icon);
            if (purchaseSettingIcon == null) {
                break missingId;
            }

            missingId = "purchaseSettingsCardView";
            CardView purchaseSettingsCardView = (CardView) rootView.findViewById(R.id.purchaseSettingsCardView);
            if (purchaseSettingsCardView == null) {
                break missingId;
            }

            missingId = "purchaseTypeText";
            TextView purchaseTypeText = (TextView) rootView.findViewById(R.id.purchaseTypeText);
            if (purchaseTypeText == null) {
                break missingId;
            }

            missingId = "qtySwitch";
            Switch qtySwitch = (Switch) rootView.findViewById(R.id.qtySwitch);
            if (qtySwitch == null) {
                break missingId;
            }

            missingId = "quatationSwitch";
            Switch quatationSwitch = (Switch) rootView.findViewById(R.id.quatationSwitch);
            if (quatationSwitch == null) {
                break missingId;
            }

            missingId = "quotation";
            ImageView quotation = (ImageView) rootView.findViewById(R.id.quotation);
            if (quotation == null) {
                break missingId;
            }

            missingId = "reconfSwitch";
            Switch reconfSwitch = (Switch) rootView.findViewById(R.id.reconfSwitch);
            if (reconfSwitch == null) {
                break missingId;
            }

            missingId = "rollingCredit";
            // The id is rolling_credit, and the error name is "rollingCredit".
            LinearLayout rollingCredit = (LinearLayout) rootView.findViewById(R.id.rolling_credit);
            if (rollingCredit == null) {
                break missingId;
            }

            missingId = "rollingCreditSwitch";
            Switch rollingCreditSwitch = (Switch) rootView.findViewById(R.id.rollingCreditSwitch);
            if (rollingCreditSwitch == null) {
                break missingId;
            }

            missingId = "routeFilter";
            ImageView routeFilter = (ImageView) rootView.findViewById(R.id.routeFilter);
            if (routeFilter == null) {
                break missingId;
            }

            missingId = "routeSwitch";
            Switch routeSwitch = (Switch) rootView.findViewById(R.id.routeSwitch);
            if (routeSwitch == null) {
                break missingId;
            }

            missingId = "saleSettingIcon";
            // The Button id is sale_setting_icon, with "sale" in the singular.
            Button saleSettingIcon = (Button) rootView.findViewById(R.id.sale_setting_icon);
            if (saleSettingIcon == null) {
                break missingId;
            }

            missingId = "salesLayout";
            LinearLayout salesLayout = (LinearLayout) rootView.findViewById(R.id.salesLayout);
            if (salesLayout == null) {
                break missingId;
            }

            missingId = "salesPayment";
            TextView salesPayment = (TextView) rootView.findViewById(R.id.salesPayment);
            if (salesPayment == null) {
                break missingId;
            }

            missingId = "salesPaymentSpot";
            TextView salesPaymentSpot = (TextView) rootView.findViewById(R.id.salesPaymentSpot);
            if (salesPaymentSpot == null) {
                break missingId;
            }

            missingId = "salesReturnTypeText";
            TextView salesReturnTypeText = (TextView) rootView.findViewById(R.id.salesReturnTypeText);
            if (salesReturnTypeText == null) {
                break missingId;
            }

            missingId = "salesReutnPayment";
            LinearLayout salesReutnPayment = (LinearLayout) rootView.findViewById(R.id.salesReutnPayment);
            if (salesReutnPayment == null) {
                break missingId;
            }

            missingId = "salesSettingsCardView";
            CardView salesSettingsCardView = (CardView) rootView.findViewById(R.id.salesSettingsCardView);
            if (salesSettingsCardView == null) {
                break missingId;
            }

            missingId = "salesTypeText";
            TextView salesTypeText = (TextView) rootView.findViewById(R.id.salesTypeText);
            if (salesTypeText == null) {
                break missingId;
            }

            missingId = "salesWithStock";
            Switch salesWithStock = (Switch) rootView.findViewById(R.id.salesWithStock);
            if (salesWithStock == null) {
                break missingId;
            }

            missingId = "salesreturnPayment";
            TextView salesreturnPayment = (TextView) rootView.findViewById(R.id.salesreturnPayment);
            if (salesreturnPayment == null) {
                break missingId;
            }

            missingId = "screenOrientation";
            LinearLayout screenOrientation = (LinearLayout) rootView.findViewById(R.id.screenOrientation);
            if (screenOrientation == null) {
                break missingId;
            }

            missingId = "selectPurchaseReturnType";
            LinearLayout selectPurchaseReturnType = (LinearLayout) rootView.findViewById(R.id.selectPurchaseReturnType);
            if (selectPurchaseReturnType == null) {
                break missingId;
            }

            missingId = "selectPurchaseType";
            LinearLayout selectPurchaseType = (LinearLayout) rootView.findViewById(R.id.selectPurchaseType);
            if (selectPurchaseType == null) {
                break missingId;
            }

            missingId = "selectSalesReturnType";
            LinearLayout selectSalesReturnType = (LinearLayout) rootView.findViewById(R.id.selectSalesReturnType);
            if (selectSalesReturnType == null) {
                break missingId;
            }

            missingId = "selectSalesType";
            LinearLayout selectSalesType = (LinearLayout) rootView.findViewById(R.id.selectSalesType);
            if (selectSalesType == null) {
                break missingId;
            }

            missingId = "serverKot";
            ImageView serverKot = (ImageView) rootView.findViewById(R.id.serverKot);
            if (serverKot == null) {
                break missingId;
            }

            missingId = "setCheckoutMode";
            LinearLayout setCheckoutMode = (LinearLayout) rootView.findViewById(R.id.setCheckoutMode);
            if (setCheckoutMode == null) {
                break missingId;
            }

            missingId = "setCheckoutType";
            LinearLayout setCheckoutType = (LinearLayout) rootView.findViewById(R.id.setCheckoutType);
            if (setCheckoutType == null) {
                break missingId;
            }

            missingId = "setCheckoutTypePurchase";
            LinearLayout setCheckoutTypePurchase = (LinearLayout) rootView.findViewById(R.id.setCheckoutTypePurchase);
            if (setCheckoutTypePurchase == null) {
                break missingId;
            }

            missingId = "setCheckoutTypePurchaseSpot";
            LinearLayout setCheckoutTypePurchaseSpot = (LinearLayout) rootView.findViewById(R.id.setCheckoutTypePurchaseSpot);
            if (setCheckoutTypePurchaseSpot == null) {
                break missingId;
            }

            missingId = "setCheckoutTypeSpot";
            LinearLayout setCheckoutTypeSpot = (LinearLayout) rootView.findViewById(R.id.setCheckoutTypeSpot);
            if (setCheckoutTypeSpot == null) {
                break missingId;
            }

            missingId = "setCurrencyPrecision";
            LinearLayout setCurrencyPrecision = (LinearLayout) rootView.findViewById(R.id.setCurrencyPrecision);
            if (setCurrencyPrecision == null) {
                break missingId;
            }

            missingId = "setEnableAccountingDateEdit";
            LinearLayout setEnableAccountingDateEdit = (LinearLayout) rootView.findViewById(R.id.setEnableAccountingDateEdit);
            if (setEnableAccountingDateEdit == null) {
                break missingId;
            }

            missingId = "setEnableAddNewCustomer";
            LinearLayout setEnableAddNewCustomer = (LinearLayout) rootView.findViewById(R.id.setEnableAddNewCustomer);
            if (setEnableAddNewCustomer == null) {
                break missingId;
            }

            missingId = "setEnableAutoFinalize";
            LinearLayout setEnableAutoFinalize = (LinearLayout) rootView.findViewById(R.id.setEnableAutoFinalize);
            if (setEnableAutoFinalize == null) {
                break missingId;
            }

            missingId = "setEnableAutoSync";
            LinearLayout setEnableAutoSync = (LinearLayout) rootView.findViewById(R.id.setEnableAutoSync);
            if (setEnableAutoSync == null) {
                break missingId;
            }

            missingId = "setEnableExternalBarcode";
            LinearLayout setEnableExternalBarcode = (LinearLayout) rootView.findViewById(R.id.setEnableExternalBarcode);
            if (setEnableExternalBarcode == null) {
                break missingId;
            }

            missingId = "setEnableLoyalty";
            LinearLayout setEnableLoyalty = (LinearLayout) rootView.findViewById(R.id.setEnableLoyalty);
            if (setEnableLoyalty == null) {
                break missingId;
            }

            // Optional view: not required to be present
            LinearLayout setEnablePriceEditPurchase = (LinearLayout) rootView.findViewById(R.id.setEnablePriceEditPurchase);

            // The optional lookup just above leaves missingId set to "setEnableLoyalty". This
            // assignment replaces it before the next check, so a failure reports the right name,
            // and the optional view's name is never reported.
            missingId = "setEnableQuotation";
            LinearLayout setEnableQuotation = (LinearLayout) rootView.findViewById(R.id.setEnableQuotation);
            if (setEnableQuotation == null) {
                break missingId;
            }

            missingId = "setEnableShipment";
            LinearLayout setEnableShipment = (LinearLayout) rootView.findViewById(R.id.setEnableShipment);
            if (setEnableShipment == null) {
                break missingId;
            }

            missingId = "setEnableSkuSearch";
            LinearLayout setEnableSkuSearch = (LinearLayout) rootView.findViewById(R.id.setEnableSkuSearch);
            if (setEnableSkuSearch == null) {
                break missingId;
            }

            missingId = "setEnabledynamicTrip";
            LinearLayout setEnabledynamicTrip = (LinearLayout) rootView.findViewById(R.id.setEnabledynamicTrip);
            if (setEnabledynamicTrip == null) {
                break missingId;
            }

            missingId = "setEnablewarehouseref";
            LinearLayout setEnablewarehouseref = (LinearLayout) rootView.findViewById(R.id.setEnablewarehouseref);
            if (setEnablewarehouseref == null) {
                break missingId;
            }

            missingId = "setPrintDescription";
            LinearLayout setPrintDescription = (LinearLayout) rootView.findViewById(R.id.setPrintDescription);
            if (setPrintDescription == null) {
                break missingId;
            }

            missingId = "setPrintScreen";
            LinearLayout setPrintScreen = (LinearLayout) rootView.findViewById(R.id.setPrintScreen);
            if (setPrintScreen == null) {
                break missingId;
            }

            missingId = "setProductName";
            LinearLayout setProductName = (LinearLayout) rootView.findViewById(R.id.setProductName);
            if (setProductName == null) {
                break missingId;
            }

            missingId = "setPurchaseQuotation";
            LinearLayout setPurchaseQuotation = (LinearLayout) rootView.findViewById(R.id.setPurchaseQuotation);
            if (setPurchaseQuotation == null) {
                break missingId;
            }

            missingId = "setRoundOffPrecision";
            LinearLayout setRoundOffPrecision = (LinearLayout) rootView.findViewById(R.id.setRoundOffPrecision);
            if (setRoundOffPrecision == null) {
                break missingId;
            }

            missingId = "setRouteFilter";
            LinearLayout setRouteFilter = (LinearLayout) rootView.findViewById(R.id.setRouteFilter);
            if (setRouteFilter == null) {
                break missingId;
            }

            missingId = "setSalesRep";
            LinearLayout setSalesRep = (LinearLayout) rootView.findViewById(R.id.setSalesRep);
            if (setSalesRep == null) {
                break missingId;
            }

            missingId = "setStockEnable";
            LinearLayout setStockEnable = (LinearLayout) rootView.findViewById(R.id.setStockEnable);
            if (setStockEnable == null) {
                break missingId;
            }

            missingId = "setUomPolicy";
            LinearLayout setUomPolicy = (LinearLayout) rootView.findViewById(R.id.setUomPolicy);
            if (setUomPolicy == null) {
                break missingId;
            }

            missingId = "setheaderleveldiscount";
            LinearLayout setheaderleveldiscount = (LinearLayout) rootView.findViewById(R.id.setheaderleveldiscount);
            if (setheaderleveldiscount == null) {
                break missingId;
            }

            missingId = "setlockHistorySummary";
            LinearLayout setlockHistorySummary = (LinearLayout) rootView.findViewById(R.id.setlockHistorySummary);
            if (setlockHistorySummary == null) {
                break missingId;
            }

            missingId = "shipmentLayout";
            LinearLayout shipmentLayout = (LinearLayout) rootView.findViewById(R.id.shipmentLayout);
            if (shipmentLayout == null) {
                break missingId;
            }

            missingId = "shipmentSettingIcon";
            // The Button id is shipment_setting_icon.
            Button shipmentSettingIcon = (Button) rootView.findViewById(R.id.shipment_setting_icon);
            if (shipmentSettingIcon == null) {
                break missingId;
            }

            missingId = "shipmentSettingsCardView";
            CardView shipmentSettingsCardView = (CardView) rootView.findViewById(R.id.shipmentSettingsCardView);
            if (shipmentSettingsCardView == null) {
                break missingId;
            }

            missingId = "showTag";
            LinearLayout showTag = (LinearLayout) rootView.findViewById(R.id.showTag);
            if (showTag == null) {
                break missingId;
            }

            missingId = "showsku";
            LinearLayout showsku = (LinearLayout) rootView.findViewById(R.id.showsku);
            if (showsku == null) {
                break missingId;
            }

            missingId = "showskuImg";
            // The id is showsku_img, and the error name is "showskuImg".
            ImageView showskuImg = (ImageView) rootView.findViewById(R.id.showsku_img);
            if (showskuImg == null) {
                break missingId;
            }

            missingId = "sku";
            ImageView sku = (ImageView) rootView.findViewById(R.id.sku);
            if (sku == null) {
                break missingId;
            }

            missingId = "skuSearch";
            ImageView skuSearch = (ImageView) rootView.findViewById(R.id.skuSearch);
            if (skuSearch == null) {
                break missingId;
            }

            missingId = "skuSwitch";
            Switch skuSwitch = (Switch) rootView.findViewById(R.id.skuSwitch);
            if (skuSwitch == null) {
                break missingId;
            }

            missingId = "soldprice";
            ImageView soldprice = (ImageView) rootView.findViewById(R.id.soldprice);
            if (soldprice == null) {
                break missingId;
            }

            missingId = "stockSalesScreenSwitch";
            Switch stockSalesScreenSwitch = (Switch) rootView.findViewById(R.id.stockSalesScreenSwitch);
            if (stockSalesScreenSwitch == null) {
                break missingId;
            }

            missingId = "stockSwitch";
            Switch stockSwitch = (Switch) rootView.findViewById(R.id.stockSwitch);
            if (stockSwitch == null) {
                break missingId;
            }

            missingId = "stockTransferSwitch";
            Switch stockTransferSwitch = (Switch) rootView.findViewById(R.id.stockTransferSwitch);
            if (stockTransferSwitch == null) {
                break missingId;
            }

            missingId = "switching";
            ImageView switching = (ImageView) rootView.findViewById(R.id.switching);
            if (switching == null) {
                break missingId;
            }

            missingId = "switchingShipment";
            ImageView switchingShipment = (ImageView) rootView.findViewById(R.id.switchingShipment);
            if (switchingShipment == null) {
                break missingId;
            }

            missingId = "useLastsoldprice";
            LinearLayout useLastsoldprice = (LinearLayout) rootView.findViewById(R.id.useLastsoldprice);
            if (useLastsoldprice == null) {
                break missingId;
            }

            missingId = "useLastsoldpriceSwitch";
            Switch useLastsoldpriceSwitch = (Switch) rootView.findViewById(R.id.useLastsoldpriceSwitch);
            if (useLastsoldpriceSwitch == null) {
                break missingId;
            }

            missingId = "useWeightedBarcode";
            LinearLayout useWeightedBarcode = (LinearLayout) rootView.findViewById(R.id.useWeightedBarcode);
            if (useWeightedBarcode == null) {
                break missingId;
            }

            missingId = "userPrefernceSettingsCardView";
            CardView userPrefernceSettingsCardView = (CardView) rootView.findViewById(R.id.userPrefernceSettingsCardView);
            if (userPrefernceSettingsCardView == null) {
                break missingId;
            }

            missingId = "validateCreditLimitSummary";
            ImageView validateCreditLimitSummary = (ImageView) rootView.findViewById(R.id.validateCreditLimitSummary);
            if (validateCreditLimitSummary == null) {
                break missingId;
            }

            missingId = "validateCreditLimitSummaryLayout";
            LinearLayout validateCreditLimitSummaryLayout = (LinearLayout) rootView.findViewById(R.id.validateCreditLimitSummaryLayout);
            if (validateCreditLimitSummaryLayout == null) {
                break missingId;
            }

            missingId = "validateCreditLimitSwitch";
            Switch validateCreditLimitSwitch = (Switch) rootView.findViewById(R.id.validateCreditLimitSwitch);
            if (validateCreditLimitSwitch == null) {
                break missingId;
            }

            missingId = "warHouse";
            ImageView warHouse = (ImageView) rootView.findViewById(R.id.warHouse);
            if (warHouse == null) {
                break missingId;
            }

            missingId = "weightedBarcode";
            // This is the last lookup. Once it passes, every required view is known to be
            // non-null, and only the root cast in the return can still fail.
            Switch weightedBarcode = (Switch) rootView.findViewById(R.id.weightedBarcode);
            if (weightedBarcode == null) {
                break missingId;
            }

            // Casts the root to LinearLayout here, after all lookups, so a root of another type
            // throws ClassCastException. The arguments must stay in the constructor's parameter
            // order. setEnablePriceEditPurchase may be null at this point.
            return new NewSettingsBinding((LinearLayout) rootView, AccountingDateEdit,
                    AccountingDateSwitch, AutoFinalize, Autosync, EnableAddNewCustomer,
                    EnableAddNewCustomerSwitch, GoTo, GpsIcon, KOTOrderIcon, LocationIcon,
                    PriceChange, PriceEdit, PriceEditPurchase, SalesRep, ShowskuSwitch,
                    accessibilityLayout, advancedAccounting, advancedAccountingSwitch,
                    allowSalesRep, allowSalesRepSwitch, appAccessibilityLayt, appManagerLayt,
                    applyFlatDiscountAtHeaderLevel, applyFlatDiscountAtHeaderLevelLay,
                    applyFlatDiscountAtHeaderLevelSwitch, autoArchive, autoArchiveDate, autoDelete,
                    autoDeleteDate, autoFinalizeSwitch, autoSyncSwitch, barcodeQty, barcodeQtyConf,
                    btnBackup, btnDownloadImages, btnDownloadProduct, btnEditPin, btnHome,
                    btnImport, btnKotPrintSetup, btnLogout, btnPrintSetup, btnReset,
                    btnScanSettings, btnSequenceNumberSetup, btnSettingsProfiles, btnShareDatabase,
                    btnWebAccess, cessExclusiveImage, cessExclusiveLay, cessExclusiveSwitch,
                    checkDigitText, chooseNameSwitch, chooseNameText, commonSettingIcon,
                    commonSettingsCardView, confirmQtyOnBarcode, currencyTest, deliveryOption,
                    deliveryOptionMode, deliverySwitch, devicesLayout, downloadLayout, dynamic,
                    dynamicTripSwitch, enableAutoArchiveTill, enableAutoDeleteTill,
                    enableCustomerStockDownload, enableDeliveryOption, enableDistributeDiscount,
                    enableDistributeDiscountLayout, enableDistributeDiscountswitch, enableGoogleMaps,
                    enableHeaderLevelDiscountOnCheckout, enableHeaderLevelDiscountOnCheckoutLayout,
                    enableHeaderLevelDiscountOnCheckoutSwitch, enableKOTOrder, enableLocation,
                    enableMultipleUoM, enableQtyUpadatefrag, enableRoundoff, enableRoundoffPurchase,
                    enableSalesWithStock, enableServerKOT, enableStockImage, enableTagSwitch,
                    enablecostSwitch, enablecostprice, enablepurchaseSwitch, enablepurchaseprice,
                    expressCheckout, expressCheckoutSwitch, externalBarcodeIcon, filtCusSwitch,
                    filtRouteSwitch, generalLyt, headerleveldiscount, headerleveldiscountSwitch,
                    iconLoyalty, kotSwitch, kotType, locationSwitch, lockHistorySummary,
                    lockHistorySummarySwitch, loyaltySwitch, mapSwitch, multipleUomSwitch,
                    posRouteSwitch, prefernceSwitch, prefernceText, previousInvoiceImage,
                    previousInvoiceSwitch, previousInvoiceforsale, priceListChangeSwitch,
                    pricePurSwitch, priceSwitch, printDecSwitch, printScreen, purQutnSwitch,
                    purReturnPayment, purchaseLayout, purchasePayment, purchasePaymentSpot,
                    purchaseQuotation, purchaseReturnPayment, purchaseReturnTypeText,
                    purchaseSettingIcon, purchaseSettingsCardView, purchaseTypeText, qtySwitch,
                    quatationSwitch, quotation, reconfSwitch, rollingCredit, rollingCreditSwitch,
                    routeFilter, routeSwitch, saleSettingIcon, salesLayout, salesPayment,
                    salesPaymentSpot, salesReturnTypeText, salesReutnPayment, salesSettingsCardView,
                    salesTypeText, salesWithStock, salesreturnPayment, screenOrientation,
                    selectPurchaseReturnType, selectPurchaseType, selectSalesReturnType,
                    selectSalesType, serverKot, setCheckoutMode, setCheckoutType,
                    setCheckoutTypePurchase, setCheckoutTypePurchaseSpot, setCheckoutTypeSpot,
                    setCurrencyPrecision, setEnableAccountingDateEdit, setEnableAddNewCustomer,
                    setEnableAutoFinalize, setEnableAutoSync, setEnableExternalBarcode,
                    setEnableLoyalty, setEnablePriceEditPurchase, setEnableQuotation,
                    setEnableShipment, setEnableSkuSearch, setEnabledynamicTrip,
                    setEnablewarehouseref, setPrintDescription, setPrintScreen, setProductName,
                    setPurchaseQuotation, setRoundOffPrecision, setRouteFilter, setSalesRep,
                    setStockEnable, setUomPolicy, setheaderleveldiscount, setlockHistorySummary,
                    shipmentLayout, shipmentSettingIcon, shipmentSettingsCardView, showTag, showsku,
                    showskuImg, sku, skuSearch, skuSwitch, soldprice, stockSalesScreenSwitch,
                    stockSwitch, stockTransferSwitch, switching, switchingShipment,
                    useLastsoldprice, useLastsoldpriceSwitch, useWeightedBarcode,
                    userPrefernceSettingsCardView, validateCreditLimitSummary,
                    validateCreditLimitSummaryLayout, validateCreditLimitSwitch, warHouse,
                    weightedBarcode);
        }
        // Reached only through a break, so missingId always holds a name set just before the
        // failed lookup. For example, if R.id.btn_logout is missing, the message is "Missing
        // required view with ID: btnLogout".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
