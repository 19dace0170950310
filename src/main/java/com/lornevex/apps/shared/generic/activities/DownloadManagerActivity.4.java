package com.lornevex.apps.shared.generic.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.TaskDto;

/**
 * Screen with one row per downloadable data set. Because the activity is its own
 * View.OnClickListener and View.OnLongClickListener, every view registered with it reaches the
 * same onClick and onLongClick, which must tell rows apart by the view passed in.
 */
public class DownloadManagerActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {


    /**
     * Download trigger images, one per data set. Field names do not always match their ids:
     * routesDownloadIButton is bound from routesDownloadImage and previousDownloadButton from
     * previousInvoiceDownloadImage, so trace a row by its id rather than its field name.
     */
    ImageView productDownloadButton;
    ImageView orgInformationDownloadButton;
    ImageView TerminalManagerDownloadButton;
    ImageView taxMasterDownloadButton;
    ImageView customerDataDownloadButton;
    ImageView categoriesDownloadButton;
    ImageView routesDownloadIButton;
    ImageView creditDetailsDownloadButton;
    ImageView expenseTypeDownloadButton;
    ImageView priceListDownloadButton;
    ImageView loyaltyDownloadButton;
    ImageView productAttributeDownloadImage;
    ImageView accountDetailsDownloadButton;
    ImageView salesRepDownloadButton;
    ImageView productPriceDownloadButton;
    ImageView cashbookDownloadButton;
    ImageView chargeTypeDownloadButton;
    ImageView taskDownloadButton;
    ImageView settingsDownloadButton;
    ImageView countryDownloadButton;
    ImageView previousDownloadButton;
    ImageView customerStockDownloadButton;

    /**
     * Per-row text views bound from ids ending in TimeUpdate. attributeTimeUpdate and
     * invoiceTimeUpdate come from productAttributeTimeUpdate and previousInvoiceTimeUpdate.
     */
    TextView productTimeUpdate;
    TextView orgInformationTimeUpdate;
    TextView TerminalTimeUpdate;
    TextView taxMasterTimeUpdate;
    TextView customerDataTimeUpdate;
    TextView categoriesTimeUpdate;
    TextView routesTimeUpdate;
    TextView creditDetailsTimeUpdate;
    TextView expenseTypeTimeUpdate;
    TextView priceListTimeUpdate;
    TextView loyaltyTimeUpdate;
    TextView attributeTimeUpdate;
    TextView accountDetailsTimeUpdate;
    TextView salesRepTimeUpdate;
    TextView productPriceTimeUpdate;
    TextView cashbookTimeUpdate;
    TextView chargeTypeTimeUpdate;
    TextView taskTimeUpdate;
    TextView customerStockTimeUpdate;
    TextView settingsTimeUpdate;
    TextView countryTimeUpdate;
    TextView invoiceTimeUpdate;

    /**
     * Row containers bound from ids ending in SyncLayout. expenseTypeSynclayout keeps the
     * lower-case l in its id as well. productAttibuteSyncLayout is bound from
     * productAttributeSyncLayout.
     */
    LinearLayout productSyncLayout;
    LinearLayout orgInformationSyncLayout;
    LinearLayout taxMasterSyncLayout;
    LinearLayout customerDataSyncLayout;
    LinearLayout categoriesSyncLayout;
    LinearLayout routesSyncLayout;
    LinearLayout creditDetailsSyncLayout;
    LinearLayout expenseTypeSynclayout;
    LinearLayout priceListSyncLayout;
    LinearLayout loyaltySyncLayout;
    LinearLayout productAttibuteSyncLayout;
    LinearLayout accountDetailsSyncLayout;
    LinearLayout salesRepSyncLayout;
    LinearLayout productPriceSyncLayout;
    LinearLayout cashbookSyncLayout;
    LinearLayout chargeTypeSyncLayout;
    LinearLayout taskSyncLayout;
    LinearLayout customerStockSyncLayout;
    LinearLayout settingsSyncLayout;
    LinearLayout countrySyncLayout;
    LinearLayout invoiceSyncLayout;

    /**
     * These come from ids ending in ProgressBar. They are separate views from the LoadingProgress
     * fields below, whose ids end in LoadingProgressBar, so a row can own two progress views.
     */
    ProgressBar productProgressBar;
    ProgressBar orgInformationProgressBar;
    ProgressBar taxMasterProgressBar;
    ProgressBar customerDataProgressBar;
    ProgressBar categoriesProgressBar;
    ProgressBar routesProgressBar;
    ProgressBar creditDetailsProgressBar;
    ProgressBar expenseTypeProgressBar;
    ProgressBar priceListProgressBar;
    ProgressBar loyaltyProgressBar;
    ProgressBar productAttributeProgressBar;
    ProgressBar accountDetailsProgressBar;
    ProgressBar salesRepProgressBar;
    ProgressBar productPriceProgressBar;
    ProgressBar taskProgressBar;
    ProgressBar customerStockProgressBar;
    ProgressBar settingsProgressBar;
    ProgressBar countryProgressBar;
    ProgressBar invoiceProgressBar;

    /**
     * countryLodingProgress and settingsLodingProgress keep this spelling only in the field names.
     * Their ids are countryLoadingProgressBar and settingsLoadingProgressBar.
     */
    ProgressBar priceListLoadingProgress;
    ProgressBar countryLodingProgress;
    ProgressBar settingsLodingProgress;

    /**
     * loyalityLoadingProgress is bound from loyalityLoadingProgressBar, spelt the same way.
     * Renaming the layout id means changing the R.id reference in initUi too, or the build fails.
     */
    ProgressBar productLoadingProgress;
    ProgressBar orgLoadingProgress;
    ProgressBar taxLoadingProgress;
    ProgressBar customerLoadingProgress;
    ProgressBar categoryLoadingProgress;
    ProgressBar routeLoadingProgress;
    ProgressBar creditdetailsLoadingProgress;
    ProgressBar expenseLoadingProgress;
    ProgressBar attributeLoadingProgress;
    ProgressBar accountDetailsLoadingProgress;
    ProgressBar salesRepLoadingProgress;
    ProgressBar productPriceLoadingProgress;
    ProgressBar taskLoadingProgress;
    ProgressBar customerstockLoadingProgress;
    ProgressBar loyalityLoadingProgress;
    ProgressBar previousLoadingProgress;

    /**
     * Only these eight rows keep a reference to their enclosing card. The other rows are reached
     * only through their button, text, layout and progress fields.
     */
    CardView routesCardViewDownload;
    CardView customerStockCardViewDownload;
    CardView loyaltyCardViewDownload;
    CardView accountDetailsCardViewDownload;
    CardView taskCardViewDownload;
    CardView productPriceCardViewDownload;
    CardView countryCardViewDownload;
    CardView previousInvoiceCardViewDownload;

    /**
     * Binds every view field by id. Call this only after the content view holding these ids is
     * set. findViewById returns null before that, or for an id the current layout lacks, and the
     * null field fails only when it is first used. Each cast throws ClassCastException if the view
     * under an id is not of the field's type.
     */
    private void initUi() {
        productDownloadButton = (ImageView) findViewById(R.id.productDownloadImage);
        orgInformationDownloadButton = (ImageView) findViewById(R.id.orgInformationDownloadImage);
        // TerminalManagerDownloadButton and TerminalTimeUpdate start with an upper-case letter, as
        // do their ids (TerminalDownloadImage, TerminalTimeUpdate).
        TerminalManagerDownloadButton = (ImageView) findViewById(R.id.TerminalDownloadImage);
        taxMasterDownloadButton = (ImageView) findViewById(R.id.taxMasterDownloadImage);
        customerDataDownloadButton = (ImageView) findViewById(R.id.customerDataDownloadImage);
        categoriesDownloadButton = (ImageView) findViewById(R.id.categoriesDownloadImage);
        routesDownloadIButton = (ImageView) findViewById(R.id.routesDownloadImage);
        creditDetailsDownloadButton = (ImageView) findViewById(R.id.creditDetailsDownloadImage);
        expenseTypeDownloadButton = (ImageView) findViewById(R.id.expenseTypeDownloadImage);
        priceListDownloadButton = (ImageView) findViewById(R.id.priceListDownloadImage);
        wareHouseDownloadButton = (ImageView) findViewById(R.id.wareHouseDownloadImage);
        wareHouseInventoryDownloadButton = (ImageView) findViewById(R.id.wareHouseInventoryDownloadImage);
        loyaltyDownloadButton = (ImageView) findViewById(R.id.loyaltyDownloadImage);
        uomDetailsDownloadButton = (ImageView) findViewById(R.id.uomDetailsDownloadImage);
        productAttributeDownloadImage = (ImageView) findViewById(R.id.productAttributeDownloadImage);
        accountDetailsDownloadButton = (ImageView) findViewById(R.id.accountDetailsDownloadImage);
        salesRepDownloadButton = (ImageView) findViewById(R.id.salesRepDownloadImage);
        productPriceDownloadButton = (ImageView) findViewById(R.id.productPriceDownloadImage);
        cashbookDownloadButton = (ImageView) findViewById(R.id.cashbookDownloadImage);
        chargeTypeDownloadButton = (ImageView) findViewById(R.id.chargeTypeDownloadImage);
        taskDownloadButton = (ImageView) findViewById(R.id.taskDownloadImage);
        tripDownloadButton = (ImageView) findViewById(R.id.tripDownloadImage);
        tripLinesDownloadButton = (ImageView) findViewById(R.id.tripLinesDownloadImage);
        previousDownloadButton = (ImageView) findViewById(R.id.previousInvoiceDownloadImage);
        customerStockDownloadButton = (ImageView) findViewById(R.id.customerStockDownloadImage);
        settingsDownloadButton = (ImageView) findViewById(R.id.settingsDownloadImage);
        countryDownloadButton = (ImageView) findViewById(R.id.countryDownloadImage);
        routesCardViewDownload = (CardView) findViewById(R.id.routesCardViewDownload);
        customerStockCardViewDownload = (CardView) findViewById(R.id.customerStockCardViewDownload);
        loyaltyCardViewDownload = (CardView) findViewById(R.id.loyaltyCardViewDownload);
        uomDetailsCardViewDownload = (CardView) findViewById(R.id.uomDetailsCardViewDownload);
        accountDetailsCardViewDownload = (CardView) findViewById(R.id.accountDetailsCardViewDownload);
        taskCardViewDownload = (CardView) findViewById(R.id.taskCardViewDownload);
        productPriceCardViewDownload = (CardView) findViewById(R.id.productPriceCardViewDownload);
        countryCardViewDownload = (CardView) findViewById(R.id.countryCardViewDownload);
        // Card ids otherwise end in CardViewDownload after the row name. This one is
        // previousDetailsCardViewDownload, not previousInvoice.
        previousInvoiceCardViewDownload = (CardView) findViewById(R.id.previousDetailsCardViewDownload);
        productTimeUpdate = (TextView) findViewById(R.id.productTimeUpdate);
        orgInformationTimeUpdate = (TextView) findViewById(R.id.orgInformationTimeUpdate);
        TerminalTimeUpdate = (TextView) findViewById(R.id.TerminalTimeUpdate);
        taxMasterTimeUpdate = (TextView) findViewById(R.id.taxMasterTimeUpdate);
        customerDataTimeUpdate = (TextView) findViewById(R.id.customerDataTimeUpdate);
        categoriesTimeUpdate = (TextView) findViewById(R.id.categoriesTimeUpdate);
        routesTimeUpdate = (TextView) findViewById(R.id.routesTimeUpdate);
        creditDetailsTimeUpdate = (TextView) findViewById(R.id.creditDetailsTimeUpdate);
        expenseTypeTimeUpdate = (TextView) findViewById(R.id.expenseTypeTimeUpdate);
        priceListTimeUpdate = (TextView) findViewById(R.id.priceListTimeUpdate);
        wareHouseTimeUpdate = (TextView) findViewById(R.id.wareHouseTimeUpdate);
        wareHouseInventoryTimeUpdate = (TextView) findViewById(R.id.wareHouseInventoryTimeUpdate);
        loyaltyTimeUpdate = (TextView) findViewById(R.id.loyaltyTimeUpdate);
        uomDetailsTimeUpdate = (TextView) findViewById(R.id.uomDetailsTimeUpdate);
        attributeTimeUpdate = (TextView) findViewById(R.id.productAttributeTimeUpdate);
        accountDetailsTimeUpdate = (TextView) findViewById(R.id.accountDetailsTimeUpdate);
        salesRepTimeUpdate = (TextView) findViewById(R.id.salesRepTimeUpdate);
        productPriceTimeUpdate = (TextView) findViewById(R.id.productPriceTimeUpdate);
        cashbookTimeUpdate = (TextView) findViewById(R.id.cashbookTimeUpdate);
        chargeTypeTimeUpdate = (TextView) findViewById(R.id.chargeTypeTimeUpdate);
        taskTimeUpdate = (TextView) findViewById(R.id.taskTimeUpdate);
        tripTimeUpdate = (TextView) findViewById(R.id.tripTimeUpdate);
        tripLinesTimeUpdate = (TextView) findViewById(R.id.tripLinesTimeUpdate);
        customerStockTimeUpdate = (TextView) findViewById(R.id.customerStockTimeUpdate);
        settingsTimeUpdate = (TextView) findViewById(R.id.settingsTimeUpdate);
        countryTimeUpdate = (TextView) findViewById(R.id.countryTimeUpdate);
        // The previous-invoice row uses the invoice prefix for its fields and previousInvoice for
        // its ids. This holds here, at the sync layout and at the loading bar.
        invoiceTimeUpdate = (TextView) findViewById(R.id.previousInvoiceTimeUpdate);
        productSyncLayout = (LinearLayout) findViewById(R.id.productSyncLayout);
        orgInformationSyncLayout = (LinearLayout) findViewById(R.id.orgInformationSyncLayout);
        terminalsyncLayout = (LinearLayout) findViewById(R.id.TerminalSyncLayout);
        taxMasterSyncLayout = (LinearLayout) findViewById(R.id.taxMasterSyncLayout);
        customerDataSyncLayout = (LinearLayout) findViewById(R.id.customerDataSyncLayout);
        categoriesSyncLayout = (LinearLayout) findViewById(R.id.categoriesSyncLayout);
        routesSyncLayout = (LinearLayout) findViewById(R.id.routesSyncLayout);
        creditDetailsSyncLayout = (LinearLayout) findViewById(R.id.creditDetailsSyncLayout);
        expenseTypeSynclayout = (LinearLayout) findViewById(R.id.expenseTypeSynclayout);
        priceListSyncLayout = (LinearLayout) findViewById(R.id.priceListSyncLayout);
        wareHouseSyncLayout = (LinearLayout) findViewById(R.id.wareHouseSyncLayout);
        wareHouseInventorySyncLayout = (LinearLayout) findViewById(R.id.wareHouseInventorySyncLayout);
        loyaltySyncLayout = (LinearLayout) findViewById(R.id.loyaltySyncLayout);
        uomDetailsSyncLayout = (LinearLayout) findViewById(R.id.uomDetailsSyncLayout);
        productAttibuteSyncLayout = (LinearLayout) findViewById(R.id.productAttributeSyncLayout);
        accountDetailsSyncLayout = (LinearLayout) findViewById(R.id.accountDetailsSyncLayout);
        salesRepSyncLayout = (LinearLayout) findViewById(R.id.salesRepSyncLayout);
        productPriceSyncLayout = (LinearLayout) findViewById(R.id.productPriceSyncLayout);
        cashbookSyncLayout = (LinearLayout) findViewById(R.id.cashbookSyncLayout);
        chargeTypeSyncLayout = (LinearLayout) findViewById(R.id.chargeTypeSyncLayout);
        taskSyncLayout = (LinearLayout) findViewById(R.id.taskSyncLayout);
        tripSyncLayout = (LinearLayout) findViewById(R.id.tripSyncLayout);
        tripLinesSyncLayout = (LinearLayout) findViewById(R.id.tripLinesSyncLayout);
        customerStockSyncLayout = (LinearLayout) findViewById(R.id.customerStockSyncLayout);
        settingsSyncLayout = (LinearLayout) findViewById(R.id.settingsSyncLayout);
        countrySyncLayout = (LinearLayout) findViewById(R.id.countrySyncLayout);
        invoiceSyncLayout = (LinearLayout) findViewById(R.id.previousInvoiceSyncLayout);
        // The ids in this block end in ProgressBar. invoiceProgressBar is the one that drops the
        // previous prefix in its id too.
        productProgressBar = (ProgressBar) findViewById(R.id.productProgressBar);
        orgInformationProgressBar = (ProgressBar) findViewById(R.id.orgInformationProgressBar);
        terminalProgressBar = (ProgressBar) findViewById(R.id.TerminalProgressBar);
        taxMasterProgressBar = (ProgressBar) findViewById(R.id.taxMasterProgressBar);
        customerDataProgressBar = (ProgressBar) findViewById(R.id.customerDataProgressBar);
        categoriesProgressBar = (ProgressBar) findViewById(R.id.categoriesProgressBar);
        routesProgressBar = (ProgressBar) findViewById(R.id.routesProgressBar);
        creditDetailsProgressBar = (ProgressBar) findViewById(R.id.creditDetailsProgressBar);
        expenseTypeProgressBar = (ProgressBar) findViewById(R.id.expenseTypeProgressBar);
        priceListProgressBar = (ProgressBar) findViewById(R.id.priceListProgressBar);
        wareHouseProgressBar = (ProgressBar) findViewById(R.id.wareHouseProgressBar);
        wareHouseInventoryProgressBar = (ProgressBar) findViewById(R.id.wareHouseInventoryProgressBar);
        loyaltyProgressBar = (ProgressBar) findViewById(R.id.loyaltyProgressBar);
        uomDetailsProgressBar = (ProgressBar) findViewById(R.id.uomDetailsProgressBar);
        productAttributeProgressBar = (ProgressBar) findViewById(R.id.productAttributeProgressBar);
        accountDetailsProgressBar = (ProgressBar) findViewById(R.id.accountDetailsProgressBar);
        salesRepProgressBar = (ProgressBar) findViewById(R.id.salesRepProgressBar);
        productPriceProgressBar = (ProgressBar) findViewById(R.id.productPriceProgressBar);
        taskProgressBar = (ProgressBar) findViewById(R.id.taskProgressBar);
        tripProgressBar = (ProgressBar) findViewById(R.id.tripProgressBar);
        customerStockProgressBar = (ProgressBar) findViewById(R.id.customerStockProgressBar);
        settingsProgressBar = (ProgressBar) findViewById(R.id.settingsProgressBar);
        countryProgressBar = (ProgressBar) findViewById(R.id.countryProgressBar);
        invoiceProgressBar = (ProgressBar) findViewById(R.id.invoiceProgressBar);

        // From here on, fields bind the LoadingProgressBar ids. creditdetailsLoadingProgress comes
        // from creditDetailsLoadingProgressBar and attributeLoadingProgress from
        // productAttributeLoadingProgressBar.
        priceListLoadingProgress = (ProgressBar) findViewById(R.id.priceListLoadingProgressBar);
        countryLodingProgress = (ProgressBar) findViewById(R.id.countryLoadingProgressBar);
        settingsLodingProgress = (ProgressBar) findViewById(R.id.settingsLoadingProgressBar);
        productLoadingProgress = (ProgressBar) findViewById(R.id.productLoadingProgressBar);
        orgLoadingProgress = (ProgressBar) findViewById(R.id.orgLoadingProgressBar);
        terminalLoadingProgress = (ProgressBar) findViewById(R.id.TerminalLoadingProgressBar);
        taxLoadingProgress = (ProgressBar) findViewById(R.id.taxLoadingProgressBar);
        productLoadingProgress = (ProgressBar) findViewById(R.id.productLoadingProgressBar);
        customerLoadingProgress = (ProgressBar) findViewById(R.id.customerLoadingProgressBar);
        categoryLoadingProgress = (ProgressBar) findViewById(R.id.categoryLoadingProgressBar);
        routeLoadingProgress = (ProgressBar) findViewById(R.id.routeLoadingProgressBar);
        creditdetailsLoadingProgress = (ProgressBar) findViewById(R.id.creditDetailsLoadingProgressBar);
        expenseLoadingProgress = (ProgressBar) findViewById(R.id.expenseLoadingProgressBar);
        warehouseLoadingProgress = (ProgressBar) findViewById(R.id.warehouseLoadingProgressBar);
        warehouseInventoryLoadingProgress = (ProgressBar) findViewById(R.id.warehouseInventoryLoadingProgressBar);
        // uomLoadingProgress uses the short name while its id is uomDetailsLoadingProgressBar.
        uomLoadingProgress = (ProgressBar) findViewById(R.id.uomDetailsLoadingProgressBar);
        attributeLoadingProgress = (ProgressBar) findViewById(R.id.productAttributeLoadingProgressBar);
        accountDetailsLoadingProgress = (ProgressBar) findViewById(R.id.accountDetailsLoadingProgressBar);
        salesRepLoadingProgress = (ProgressBar) findViewById(R.id.salesRepLoadingProgressBar);
        productPriceLoadingProgress = (ProgressBar) findViewById(R.id.productPriceLoadingProgressBar);
        taskLoadingProgress = (ProgressBar) findViewById(R.id.taskLoadingProgressBar);
        customerstockLoadingProgress = (ProgressBar) findViewById(R.id.customerStockLoadingProgressBar);
        loyalityLoadingProgress = (ProgressBar) findViewById(R.id.loyalityLoadingProgressBar);
        previousLoadingProgress = (ProgressBar) findViewById(R.id.previousInvoiceLoadingProgressBar);
    }

    /**
     * Creates the database helpers for this screen. Each gets the application context rather than
     * the activity, so a helper kept beyond this screen does not hold the activity and keep its
     * views alive.
     */
    private void initDb() {
        downloadStatusDb = new DownloadStatusDb(getApplicationContext());
        taskDto = new TaskDto(getApplicationContext());
        category = new Category(getApplicationContext());
        products = new Products(getApplicationContext());
        customer = new Customer(getApplicationContext());
    }
}
