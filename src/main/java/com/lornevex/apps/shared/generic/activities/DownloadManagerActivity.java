/*
 * Screen that refreshes the device's local master data from the server, with one row per data
 * type, and each row has a download button, a spinner, a progress bar and a last-sync label. A tap
 * on most rows starts that type's download through AbstractSyncManagerFactory's download manager:
 * the handler reads the type's last successful sync time from downloadStatusModel to use as the
 * updated-since value, may delete the local rows first, and on success writes the new time to
 * downloadStatusModel and usually to DownloadStatusDb. Progress arrives as broadcasts, and
 * mIntentReceiver maps them to the matching bar between onResume and onStop. getAllDownload starts
 * most downloads at once and joins their callbacks through a DownloadMonitor; the INITIAL_SYNC
 * action, the sync-all menu item and the reset menu item all use it. Long-press clears one type's
 * sync time, and warning dialogs offer to upload local edits of products, tasks, customers or
 * categories before a download could overwrite them.
 */
package com.lornevex.apps.shared.generic.activities;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.ixvetia.core.DownloadStatus;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.TerminalDto;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.TaskListsActivity;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CategorySubmitManager;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CustomerSubmitManager;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.ProductPriceSubmit;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.ProductSubmitManager;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.BankAccountDao;
import com.lornevex.apps.shared.generic.database.CountryDto;
import com.lornevex.apps.shared.generic.database.CustomerCreditStatusDao;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.ExpenseChargedb;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.Settingsdb;
import com.lornevex.apps.shared.generic.database.TaxMaster;
import com.lornevex.apps.shared.generic.database.TerminalDao;
import com.lornevex.apps.shared.generic.database.UomDetails;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.OrgInfoManager;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the one click listener and the one long-click listener for every row button. onClick and
 * onLongClick tell the rows apart by view id.
 */
public class DownloadManagerActivity extends AppCompatActivity implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Value of the "action" extra that makes onCreate run getAllDownload without erasing data as
     * soon as the screen opens. onCreate compares the extra with the same literal, so the two
     * values must stay equal.
     */
    public static final String INITIAL_SYNC = "INITIAL_SYNC";
    /**
     * Read from the launching intent's "action" extra in onCreate. It is null when the extra is
     * absent, and then no automatic download runs.
     */
    public String action = null;
    ImageView TerminalManagerDownloadButton;
    ProgressBar terminalProgressBar;
    /**
     * Current terminal, looked up by wareHouseInventoryDownload. Its order warehouse id picks
     * orderWarehouse for the last request in the inventory chain.
     */
    TerminalDto terminalDto;
    /**
     * Set to true on the UI thread when a settings download succeeds with layouts shown. After
     * that, onBackPressed also starts MenuActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this
     * screen.
     */
    boolean isLogout;
    /**
     * Assigned only in getAllDownload. It is read to build Products when the products field is
     * null, and to build PriceListMaster in priceListDownload.
     */
    private Context context;
    private OrderLines orderLines;
    private DownloadStatus status;
    /**
     * Location id from the "bpLocationId" extra, 0 when the extra is missing. It is passed to
     * getStockRecords together with routeTripId.
     */
    private int bpLocationId;
    private Orders orders;
    /**
     * Trip plan id from the "routeTripId" extra, 0 when the extra is missing. Task and customer
     * stock taps refuse to run at 0, and the task draft lookups, task upload and customer upload
     * are scoped to it.
     */
    private int routeTripId;
    private Handler handler;
    /**
     * DAOs built in initDb with the application context. The draft checks ask them for locally
     * edited or new rows, and full downloads call deleteAll on them.
     */
    Customer customer;
    Category category;
    Products products;
    /**
     * Warehouses resolved in wareHouseInventoryDownload before its chained requests start. They
     * are fields because the nested success callbacks read them after the method has returned.
     */
    private WarehouseModel defaultWarehouse;
    private WarehouseModel orderWarehouse;
    private WarehouseModel returnWarehouse;
    /**
     * Page size for productPriceDownloadBatchWise: product ids are read 500 at a time, and each
     * page is sent as one price request.
     */
    private static int LIMIT = 500;
    /**
     * Decides whether downloads touch the row widgets. It starts true, getAllDownload overwrites
     * it with its argument, and that value stays for later single-row taps. Several success
     * handlers write the sync time to DownloadStatusDb only inside the showLayouts branch, so the
     * flag also affects what is persisted.
     */
    private boolean showLayouts = true;


    /**
     * Orders
     */
    CardView ordersCardViewDownload;
    LinearLayout ordersSyncLayout;
    TextView ordersTimeUpdate;
    ProgressBar ordersProgressBar;

    /**
     * Tasks
     */
    CardView taskCardViewDownload;
    /**
     * Every row follows one widget pattern: the ImageView starts the download and then shows the
     * done or failed icon; the LoadingProgress spinner and the ProgressBar are visible while it
     * runs; the SyncLayout holds the time label and is hidden meanwhile.
     */
    LinearLayout taskSyncLayout;
    ImageView taskDownloadButton;
    ProgressBar taskLoadingProgress;
    ProgressBar taskProgressBar;
    TextView taskTimeUpdate;

    /**
     * Products
     */
    CardView productPriceCardViewDownload;
    LinearLayout productSyncLayout;
    LinearLayout productAttibuteSyncLayout;
    TextView productTimeUpdate;
    ImageView productDownloadButton;
    ProgressBar productLoadingProgress;
    /**
     * Fed by PRODUCT_PROGRESS_RECEIVER broadcasts, which add to the current value rather than set
     * it. For that reason onClick zeroes the bar before a product download.
     */
    ProgressBar productProgressBar;
    /**
     * Task DAO. getAllPending guards a single task download, and getAllCompleted guards the
     * sync-all path.
     */
    TaskDto taskDto;


    // Price list
    ImageView priceListDownloadButton;
    ProgressBar priceListLoadingProgress;
    LinearLayout priceListSyncLayout;
    TextView priceListTimeUpdate;
    ProgressBar priceListProgressBar;

    ImageView ordersDownloadButton;


    TextView attributeTimeUpdate;
    /**
     * Bound to the previous-invoice row's button. onCreate gives it a click listener but no
     * long-click listener.
     */
    ImageView previousDownloadButton;
    ProgressBar attributeLoadingProgress;
    CardView previousInvoiceCardViewDownload;
    ProgressBar previousLoadingProgress;
    ImageView productAttributeDownloadImage;
    ProgressBar productAttributeProgressBar;

    /**
     * OrganizationFromCrm
     */

    TextView orgInformationTimeUpdate;
    ImageView orgInformationDownloadButton;
    ProgressBar orgLoadingProgress;
    LinearLayout orgInformationSyncLayout;
    ProgressBar orgInformationProgressBar;

    /**
     * Download Status Db
     */
    DownloadStatusDb downloadStatusDb;
    /**
     * In-memory copy of those times, replaced by getAllDownloadStatus in refreshUI and in
     * getAllDownload. Each download reads its updated-since value here, where null means never
     * synced, and sets the new time here on success.
     */
    DownloadStatusModel downloadStatusModel;

    /**
     * Tax Master
     */

    TextView taxMasterTimeUpdate;
    ImageView taxMasterDownloadButton;
    ProgressBar taxLoadingProgress;
    LinearLayout taxMasterSyncLayout;
    ProgressBar taxMasterProgressBar;


    /**
     * Settings Download Button
     */
    ImageView settingsDownloadButton;
    TextView settingsTimeUpdate;
    ProgressBar settingsLodingProgress;
    LinearLayout settingsSyncLayout;
    ProgressBar settingsProgressBar;


    /**
     * Customer Data
     */
    LinearLayout customerDataSyncLayout;
    ImageView customerDataDownloadButton;
    TextView customerDataTimeUpdate;
    ProgressBar customerLoadingProgress;
    ProgressBar customerDataProgressBar;


    /**
     * Country Download
     */
    CardView countryCardViewDownload;
    LinearLayout countrySyncLayout;
    ImageView countryDownloadButton;
    TextView countryTimeUpdate;
    ProgressBar countryLodingProgress;
    ProgressBar countryProgressBar;


    /**
     * Categories Download
     */
    LinearLayout categoriesSyncLayout;
    ImageView categoriesDownloadButton;
    TextView categoriesTimeUpdate;
    ProgressBar categoryLoadingProgress;
    ProgressBar categoriesProgressBar;


    /**
     * RoutePlan Download
     */

    CardView routesCardViewDownload;
    LinearLayout routesSyncLayout;
    TextView routesTimeUpdate;
    TextView routePlanTimeUpdate;
    ImageView routeImagebutton;
    ImageView routesDownloadIButton;
    ProgressBar routeLoadingProgress;
    ProgressBar routesProgressBar;

    /**
     * Sales Representative Download
     */

    TextView salesRepTimeUpdate;
    ImageView salesRepDownloadButton;
    ProgressBar salesRepLoadingProgress;
    LinearLayout salesRepSyncLayout;
    ProgressBar salesRepProgressBar;

    /**
     * Terminal Download
     */

    LinearLayout terminalsyncLayout;
    TextView TerminalTimeUpdate;
    ProgressBar terminalLoadingProgress;


    /**
     * Account Details Download
     */
    CardView accountDetailsCardViewDownload;
    LinearLayout accountDetailsSyncLayout;
    TextView accountDetailsTimeUpdate;
    ImageView accountDetailsDownloadButton;
    ProgressBar accountDetailsLoadingProgress;
    ProgressBar accountDetailsProgressBar;

    /**
     * Cash Book Download
     */
    LinearLayout cashbookSyncLayout;
    ImageView cashbookDownloadButton;
    TextView cashbookTimeUpdate;


    /**
     * Credit Details Download
     */

    LinearLayout creditDetailsSyncLayout;
    ImageView creditDetailsDownloadButton;
    TextView creditDetailsTimeUpdate;
    ProgressBar creditdetailsLoadingProgress;
    ProgressBar creditDetailsProgressBar;


    /**
     * Charge Type Download
     */

    LinearLayout chargeTypeSyncLayout;
    ImageView chargeTypeDownloadButton;
    TextView chargeTypeTimeUpdate;

    /**
     * WareHouse Download
     */

    LinearLayout wareHouseSyncLayout;
    ImageView wareHouseDownloadButton;
    TextView wareHouseTimeUpdate;
    ProgressBar warehouseLoadingProgress;
    ProgressBar wareHouseProgressBar;

    /**
     * WareHouseInventory Download
     */
    LinearLayout wareHouseInventorySyncLayout;
    ImageView wareHouseInventoryDownloadButton;
    TextView wareHouseInventoryTimeUpdate;
    ProgressBar warehouseInventoryLoadingProgress;
    ProgressBar wareHouseInventoryProgressBar;

    CardView uomDetailsCardViewDownload;
    LinearLayout uomDetailsSyncLayout;
    TextView uomDetailsTimeUpdate;
    ProgressBar uomDetailsProgressBar;
    ProgressBar uomLoadingProgress;
    ImageView uomDetailsDownloadButton;

    CardView loyaltyCardViewDownload;
    LinearLayout loyaltySyncLayout;
    TextView loyaltyTimeUpdate;
    ProgressBar loyaltyProgressBar;
    ProgressBar loyalityLoadingProgress;
    ImageView loyaltyDownloadButton;

    /**
     * Product price bar. Both PRODUCT_PRICE_PROGRESS_RECEIVER broadcasts and the batch code add to
     * it with incrementProgressBy, so the tap handler sets it to 0 first.
     */
    ProgressBar productPriceProgressBar;

    /**
     * Customer Stock Download
     */
    ProgressBar customerstockLoadingProgress;

    CardView customerStockCardViewDownload;
    LinearLayout customerStockSyncLayout;
    ImageView customerStockDownloadButton;
    ProgressBar customerStockProgressBar;
    TextView customerStockTimeUpdate;


    /**
     * Trip
     */

    LinearLayout tripSyncLayout;
    ImageView tripDownloadButton;
    TextView tripTimeUpdate;
    ProgressBar tripProgressBar;
    ImageView tripLinesDownloadButton;
    LinearLayout tripLinesSyncLayout;
    TextView tripLinesTimeUpdate;

    /**
     * ProductPrice Download
     */
    LinearLayout productPriceSyncLayout;
    ImageView productPriceDownloadButton;
    TextView productPriceTimeUpdate;
    ProgressBar productPriceLoadingProgress;

    /**
     * Expense Type Download
     */
    ProgressBar expenseLoadingProgress;
    LinearLayout expenseTypeSynclayout;
    TextView expenseTypeTimeUpdate;
    ImageView expenseTypeDownloadButton;
    ProgressBar expenseTypeProgressBar;

    /**
     * Invoice sync
     */
    LinearLayout invoiceSyncLayout;
    TextView invoiceTimeUpdate;
    ProgressBar invoiceProgressBar;
    /**
     * Maps each progress broadcast action to one row's bar. An optional X_MAX extra sets the bar's
     * maximum. The X_PROGRESS extra then either sets the bar (most rows) or is added to it
     * (product and product price). A missing progress extra counts as 0.
     */
    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Example: PRODUCT_MAX 1200, then three broadcasts with PRODUCT_PROGRESS 500, 500 and
            // 200, move the bar from 0 to 1200, because each value is added.
            if (intent.getAction().equals("PRODUCT_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("PRODUCT_MAX")) {
                    // The maximum is changed only when the extra is present. A broadcast without
                    // it keeps the maximum from the layout or from an earlier broadcast.
                    productProgressBar.setMax(intent.getIntExtra("PRODUCT_MAX", 100));

                }
                productProgressBar.incrementProgressBy(intent.getIntExtra("PRODUCT_PROGRESS", 0));
            } else if (intent.getAction().equals("ORG_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("ORG_MAX")) {
                    orgInformationProgressBar.setMax(intent.getIntExtra("ORG_MAX", 100));

                }
                orgInformationProgressBar.setProgress(intent.getIntExtra("ORG_MAX", 0));
            } else if (intent.getAction().equals("TAX_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("TAXMASTER_MAX")) {
                    taxMasterProgressBar.setMax(intent.getIntExtra("TAXMASTER_MAX", 100));

                }
                // Tax progress, like the rows below it, sets an absolute value, so the sender has
                // to report a running total. A broadcast carrying 200 after one carrying 500 moves
                // the bar back to 200.
                taxMasterProgressBar.setProgress(intent.getIntExtra("TAXMASTER_PROGRESS", 0));
            } else if (intent.getAction().equals("SETTINGS_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("SETTINGS_MAX")) {
                    settingsProgressBar.setMax(intent.getIntExtra("SETTINGS_MAX", 100));

                }
                // A SETTINGS_PROGRESS_RECEIVER broadcast without SETTINGS_PROGRESS sets the bar to
                // 0, because 0 is the default.
                settingsProgressBar.setProgress(intent.getIntExtra("SETTINGS_PROGRESS", 0));
            } else if (intent.getAction().equals("CUSTOMER_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("CUSTOMER_MAX")) {
                    customerDataProgressBar.setMax(intent.getIntExtra("CUSTOMER_MAX", 100));

                }
                // Customer progress replaces the bar value: 300 followed by 450 shows 450, not
                // 750.
                customerDataProgressBar.setProgress(intent.getIntExtra("CUSTOMER_PROGRESS", 0));
            } else if (intent.getAction().equals("COUNTRY_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("COUNTRY_MAX")) {
                    countryProgressBar.setMax(intent.getIntExtra("COUNTRY_MAX", 100));

                }
                countryProgressBar.setProgress(intent.getIntExtra("COUNTRY_PROGRESS", 0));
            } else if (intent.getAction().equals("CATEGORIES_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("CATEGORIES_MAX")) {
                    categoriesProgressBar.setMax(intent.getIntExtra("CATEGORIES_MAX", 100));

                }
                categoriesProgressBar.setProgress(intent.getIntExtra("CATEGORIES_PROGRESS", 0));
            } else if (intent.getAction().equals("ROUTE_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("ROUTE_MAX")) {
                    routesProgressBar.setMax(intent.getIntExtra("ROUTE_MAX", 100));

                }
                // Route progress drives routesProgressBar, which routesDownload makes visible only
                // when layouts are shown.
                routesProgressBar.setProgress(intent.getIntExtra("ROUTE_PROGRESS", 0));
            } else if (intent.getAction().equals("CUSTOMER_CREDIT_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("CUSTOMER_CREDIT_MAX")) {
                    creditDetailsProgressBar.setMax(intent.getIntExtra("CUSTOMER_CREDIT_MAX", 100));

                }
                // Credit details use their own CUSTOMER_CREDIT extra names for both the maximum
                // and the progress.
                creditDetailsProgressBar.setProgress(intent.getIntExtra("CUSTOMER_CREDIT_PROGRESS", 0));
            }


            /**
             * expense type
             */
            else if (intent.getAction().equals("EXPENSE_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("EXPENSE_MAX")) {
                    // Without EXPENSE_MAX the expense bar keeps whatever maximum it had before.
                    expenseTypeProgressBar.setMax(intent.getIntExtra("EXPENSE_MAX", 100));

                }
                expenseTypeProgressBar.setProgress(intent.getIntExtra("EXPENSE_PROGRESS", 0));
            }

            /**
             * price list
             */
            else if (intent.getAction().equals("PRICELIST_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("PRICELIST_MAX")) {
                    priceListProgressBar.setMax(intent.getIntExtra("PRICELIST_MAX", 100));

                }
                // Price list progress sets the value directly and does not add to it.
                priceListProgressBar.setProgress(intent.getIntExtra("PRICELIST_PROGRESS", 0));
            }

            /**
             * warehouse
             */
            else if (intent.getAction().equals("WAREHOUSE_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("WAREHOUSE_MAX")) {
                    wareHouseProgressBar.setMax(intent.getIntExtra("WAREHOUSE_MAX", 100));

                }
                wareHouseProgressBar.setProgress(intent.getIntExtra("WAREHOUSE_PROGRESS", 0));
            }


             /*
            for warehouseInventory
             */
            else if (intent.getAction().equals("WAREHOUSE_INVENTORY_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("WAREHOUSE_INVENTORY_MAX")) {
                    wareHouseInventoryProgressBar.setMax(intent.getIntExtra("WAREHOUSE_INVENTORY_MAX", 100));

                }
                // Warehouse inventory progress lands on the inventory bar, which
                // wareHouseInventoryDownload shows when layouts are on.
                wareHouseInventoryProgressBar.setProgress(intent.getIntExtra("WAREHOUSE_INVENTORY_PROGRESS", 0));
            }


            /**
             * uom
             */

            else if (intent.getAction().equals("UOM_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("UOM_MAX")) {
                    uomDetailsProgressBar.setMax(intent.getIntExtra("UOM_MAX", 100));

                }
                // UOM progress is absolute, like most rows.
                uomDetailsProgressBar.setProgress(intent.getIntExtra("UOM_PROGRESS", 0));
            }


            /**
             * ProductAttribute
             */

            else if (intent.getAction().equals("PRODUCT_ATTRIBUTE_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("ATTRIBUTE_MAX")) {
                    productAttributeProgressBar.setMax(intent.getIntExtra("ATTRIBUTE_MAX", 100));

                }
                // Attribute progress uses ATTRIBUTE_MAX and ATTRIBUTE_PROGRESS and drives
                // productAttributeProgressBar.
                productAttributeProgressBar.setProgress(intent.getIntExtra("ATTRIBUTE_PROGRESS", 0));
            }

            /**
             * AccountDetails
             */

            else if (intent.getAction().equals("ACCOUNT_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("ACCOUNT_MAX")) {
                    accountDetailsProgressBar.setMax(intent.getIntExtra("ACCOUNT_MAX", 100));

                }
                // Account details progress uses ACCOUNT extra names.
                accountDetailsProgressBar.setProgress(intent.getIntExtra("ACCOUNT_PROGRESS", 0));
            }
             /**
             * SalesRepresentative
             */

            else if (intent.getAction().equals("SALESREP_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("SALESREP_MAX")) {
                    salesRepProgressBar.setMax(intent.getIntExtra("SALESREP_MAX", 100));

                }
                // Sales representative progress is absolute.
                salesRepProgressBar.setProgress(intent.getIntExtra("SALESREP_PROGRESS", 0));
            }
            /**
             * ProductPrice
             */
            else if (intent.getAction().equals("PRODUCT_PRICE_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("PRODUCT_PRICE_MAX")) {
                    productPriceProgressBar.setMax(intent.getIntExtra("PRODUCT_PRICE_MAX", 100));

                }
                // Additive, like the product row. productPriceDownloadInBatches also adds to this
                // bar directly, so both sources add up into one value.
                productPriceProgressBar.incrementProgressBy(intent.getIntExtra("PRODUCT_PRICE_PROGRESS", 0));
            }


            /***
             * TaskDetails
             */

            else if (intent.getAction().equals("TASK_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("TASK_MAX")) {
                    taskProgressBar.setMax(intent.getIntExtra("TASK_MAX", 100));

                }
                // Task progress sets taskProgressBar to the value sent.
                taskProgressBar.setProgress(intent.getIntExtra("TASK_PROGRESS", 0));
            }


            /**
             * CustomerStockDetails
             */
            else if (intent.getAction().equals("CUSTOMER_STOCK_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("CUSTOMER_STOCK_MAX")) {
                    customerStockProgressBar.setMax(intent.getIntExtra("CUSTOMER_STOCK_MAX", 100));

                }
                // Customer stock progress is absolute.
                customerStockProgressBar.setProgress(intent.getIntExtra("CUSTOMER_STOCK_PROGRESS", 0));
            }

            /**
             * LoyaltyDetails
             */

            else if (intent.getAction().equals("LOYALTY_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("TOTAL_LOYALTY_MAX")) {
                    // Loyalty reads extras with a TOTAL_ prefix, unlike the other rows.
                    loyaltyProgressBar.setMax(intent.getIntExtra("TOTAL_LOYALTY_MAX", 100));

                }
                loyaltyProgressBar.setProgress(intent.getIntExtra("TOTAL_LOYALTY_PROGRESS", 0));
            }


            /***
             * Note Details
             */
            else if (intent.getAction().equals("NOTE_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("NOTE_MAX")) {
                    taskProgressBar.setMax(intent.getIntExtra("NOTE_MAX", 100));

                }
                taskProgressBar.setProgress(intent.getIntExtra("NOTE_PROGRESS", 0));
            }


            /***
             * invoiceDetails
             */
            else if (intent.getAction().equals("INVOICE_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("INVOICE_MAX")) {
                    invoiceProgressBar.setMax(intent.getIntExtra("INVOICE_MAX", 100));

                }
                // Invoice progress drives invoiceProgressBar, which belongs to the
                // previous-invoice row.
                invoiceProgressBar.setProgress(intent.getIntExtra("INVOICE_PROGRESS", 0));
            }


            /**
             * TerminalDetails
             */

            else if (intent.getAction().equals("TERMINAL_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("TERMINAL_MAX")) {
                    terminalProgressBar.setMax(intent.getIntExtra("TERMINAL_MAX", 100));

                }
                // Terminal progress. TerminalManagerDownload shows this bar and zeroes it when the
                // request ends.
                terminalProgressBar.setProgress(intent.getIntExtra("TERMINAL_PROGRESS", 0));
            }
        }
    };
    boolean mReceiversRegistered = false;
    /**
     * Created on the main thread when the activity is constructed and passed to registerReceiver,
     * so onReceive runs on the main looper and can touch views directly.
     */
    final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the layout is set before initUi looks up views; initDb creates
        // the DAOs that refreshUI and the click paths need; listeners are attached only after
        // initUi has bound the buttons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        orders = new Orders(this);
        orderLines = new OrderLines(this);
        Intent intent = getIntent();
        // 0 means no trip plan. The task and customer stock taps check this before running.
        routeTripId = intent.getIntExtra("routeTripId", 0);
        bpLocationId = intent.getIntExtra("bpLocationId", 0);
        handler = new Handler(Looper.getMainLooper());
        status = new DownloadStatus();
        // Compared with INITIAL_SYNC further down to decide whether a download starts on its own.
        action = getIntent().getStringExtra("action");
        initDb();
        initUi();
        // A long press resets a row's sync time (see onLongClick). The attribute and
        // previous-invoice buttons get no long-click listener here.
        productDownloadButton.setOnLongClickListener(this);
        orgInformationDownloadButton.setOnLongClickListener(this);
        taxMasterDownloadButton.setOnLongClickListener(this);
        customerDataDownloadButton.setOnLongClickListener(this);
        categoriesDownloadButton.setOnLongClickListener(this);
        routesDownloadIButton.setOnLongClickListener(this);
        creditDetailsDownloadButton.setOnLongClickListener(this);
        expenseTypeDownloadButton.setOnLongClickListener(this);
        priceListDownloadButton.setOnLongClickListener(this);
        wareHouseDownloadButton.setOnLongClickListener(this);
        wareHouseInventoryDownloadButton.setOnLongClickListener(this);
        loyaltyDownloadButton.setOnLongClickListener(this);
        uomDetailsDownloadButton.setOnLongClickListener(this);
        accountDetailsDownloadButton.setOnLongClickListener(this);
        salesRepDownloadButton.setOnLongClickListener(this);
        productPriceDownloadButton.setOnLongClickListener(this);
        cashbookDownloadButton.setOnLongClickListener(this);
        chargeTypeDownloadButton.setOnLongClickListener(this);
        taskDownloadButton.setOnLongClickListener(this);
        tripDownloadButton.setOnLongClickListener(this);
        tripLinesDownloadButton.setOnLongClickListener(this);
        customerStockDownloadButton.setOnLongClickListener(this);
        settingsDownloadButton.setOnLongClickListener(this);
        countryDownloadButton.setOnLongClickListener(this);
        previousDownloadButton.setOnClickListener(this);
        TerminalManagerDownloadButton.setOnLongClickListener(this);
        // Taps are dispatched through onClick by view id.
        productDownloadButton.setOnClickListener(this);
        orgInformationDownloadButton.setOnClickListener(this);
        taxMasterDownloadButton.setOnClickListener(this);
        customerDataDownloadButton.setOnClickListener(this);
        categoriesDownloadButton.setOnClickListener(this);
        routesDownloadIButton.setOnClickListener(this);
        creditDetailsDownloadButton.setOnClickListener(this);
        expenseTypeDownloadButton.setOnClickListener(this);
        priceListDownloadButton.setOnClickListener(this);
        wareHouseDownloadButton.setOnClickListener(this);
        wareHouseInventoryDownloadButton.setOnClickListener(this);
        loyaltyDownloadButton.setOnClickListener(this);
        uomDetailsDownloadButton.setOnClickListener(this);
        // The attribute button is wired for taps only.
        productAttributeDownloadImage.setOnClickListener(this);
        accountDetailsDownloadButton.setOnClickListener(this);
        salesRepDownloadButton.setOnClickListener(this);
        productPriceDownloadButton.setOnClickListener(this);
        cashbookDownloadButton.setOnClickListener(this);
        chargeTypeDownloadButton.setOnClickListener(this);
        taskDownloadButton.setOnClickListener(this);
        tripDownloadButton.setOnClickListener(this);
        tripLinesDownloadButton.setOnClickListener(this);
        customerStockDownloadButton.setOnClickListener(this);
        settingsDownloadButton.setOnClickListener(this);
        countryDownloadButton.setOnClickListener(this);
        TerminalManagerDownloadButton.setOnClickListener(this);
        // trip cards settings
        if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            // card visibility settings
            if (SettingsManger.getInstance().getCommonSettings().isEnableLoyalty()) {
                // Loyalty shows only under the LORNEVEX API and only when loyalty is enabled. The
                // other provider branch always hides it.
                loyaltyCardViewDownload.setVisibility(View.VISIBLE);
            } else {
                // The loyalty card stays hidden when loyalty is disabled in the common settings.
                loyaltyCardViewDownload.setVisibility(View.GONE);
            }
            // Under the LORNEVEX API, the task and customer stock cards stay hidden whatever the
            // trip or settings.
            taskCardViewDownload.setVisibility(View.GONE);
            customerStockCardViewDownload.setVisibility(View.GONE);
            // Java binds && tighter than ||, so the routes card shows when a non-till trip plan is
            // selected, or whenever route mode is on. Example: route trip 0 with route mode on
            // still shows it; trip 12 that is a till, with route mode off, hides it.
            if (TrIpPlanManager.getSelectedTripPlan().getRouteTripId() != 0 && !TrIpPlanManager.getSelectedTripPlan().isTill() || SettingsManger.getInstance().getCommonSettings().isRouteMode()) {
                routesCardViewDownload.setVisibility(View.VISIBLE);
            } else {
                routesCardViewDownload.setVisibility(View.GONE);
            }
            // Under the LORNEVEX API the country card is hidden, but countryDownload still runs
            // inside getAllDownload.
            countryCardViewDownload.setVisibility(View.GONE);

        } else {
            // Other providers hide loyalty. For them the task, routes and customer stock cards
            // follow the trip plan instead.
            loyaltyCardViewDownload.setVisibility(View.GONE);
            // card visibility settings
            if (TrIpPlanManager.getSelectedTripPlan().getRouteTripId() != 0 && !TrIpPlanManager.getSelectedTripPlan().isTill() || SettingsManger.getInstance().getCommonSettings().isRouteMode()) {
                routesCardViewDownload.setVisibility(View.VISIBLE);
                taskCardViewDownload.setVisibility(View.VISIBLE);
                // Customer stock also needs the icon setting to be enabled.
                if (SettingsManger.getInstance().getIconSettings().isEnableCustomerStock()) {
                    customerStockCardViewDownload.setVisibility(View.VISIBLE);
                } else {
                    customerStockCardViewDownload.setVisibility(View.GONE);
                }
            } else {
                // With no usable trip plan and route mode off, all three trip-dependent cards are
                // hidden.
                routesCardViewDownload.setVisibility(View.GONE);
                taskCardViewDownload.setVisibility(View.GONE);
                customerStockCardViewDownload.setVisibility(View.GONE);
            }

        }
        // The previous-invoice card follows the sales setting for both providers, and onClick
        // checks the same setting again on tap.
        if (SettingsManger.getInstance().getSalesSettings().isDownloadPreviousInvoice()) {
            previousInvoiceCardViewDownload.setVisibility(View.VISIBLE);
        } else {
            previousInvoiceCardViewDownload.setVisibility(View.GONE);
        }
        // First-time setup: with a network, every download starts at once without erasing local
        // rows, with layouts shown and this activity as the context.
        if ("INITIAL_SYNC".equals(action)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The callback runs through the DownloadMonitor inside getAllDownload. On success
                // it clears the auto-kick flag, stores today's download date and runs
                // ProductLoadTask, which ends by opening MenuActivity. Errors are ignored here, so
                // the user stays on this screen with the failed rows marked.
                getAllDownload(false,
                        new OnCompleteCallback() {
                            @Override
                            public void onComplete() {
                                Preference.setAutoKickDownloadManger(false);
                                Preference.setDownloadDate(CommonUtils.getDate(new Date()));
                                ProductLoadTask();
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        }, true, this);

            } else {
                // Without a network nothing downloads; refreshUI below still shows the stored
                // times.
                NetworkUtils.turnOnWifiWarning(this, null);
            }
        }
        // Runs after getAllDownload has started. It reloads downloadStatusModel and shows the
        // stored times, or "Never", while downloads are in flight.
        refreshUI();
    }

    /**
     * Rewrites product prices from the default price lists on a background executor, behind a
     * dialog that cannot be cancelled, then opens MenuActivity with FLAG_ACTIVITY_CLEAR_TOP. The
     * full-download and product-price completion paths call it, so each of those callers ends by
     * leaving this screen.
     */
    private void ProductLoadTask() {
        final ProgressDialog progressDialog = new ProgressDialog(this, "Updating Product Price", "Please Wait...");
        progressDialog.show();
        // Cannot be cancelled, so the user cannot leave while prices are being rewritten. Only the
        // UI-thread block below dismisses it.
        progressDialog.setCancelable(false);
        // Built here on the UI thread and used only inside the background task.
        PriceListMaster priceListMaster = new PriceListMaster(getApplicationContext());
        AppController.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Two lookups: false and true select the two default price lists that
                // updateProductPrice receives. The one for true is stored as poSPriceListId.
                int defPlId = priceListMaster.getDefaultPricelist(false);
                int poSPriceListId = priceListMaster.getDefaultPricelist(true);
                // Uses the products field created in initDb, on the executor thread and not on the
                // main thread.
                products.updateProductPrice(defPlId, poSPriceListId);
                // Dismissing the dialog and starting an activity must happen on the UI thread, so
                // the work moves back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Intent intent = new Intent(DownloadManagerActivity.this, MenuActivity.class);
                        // If MenuActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP brings
                        // it to the top and closes the activities above it, this screen included.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    // Shows the last download time of each item, or "Never" in red with the download icon when it was never downloaded.
    private void refreshUI() {
        // Loaded synchronously on the calling thread. If the model is null, no label is changed
        // and the layout's defaults stay.
        downloadStatusModel = downloadStatusDb.getAllDownloadStatus();
        if (downloadStatusModel != null) {
            // Called from the UI thread in onCreate, onLongClick and the reset menu item, where
            // runOnUiThread runs the block at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every row follows one rule: a stored time is shown in gray through
                    // getTwelveHourTimeFormat; otherwise "Never" is shown in red with the
                    // download-updates icon. The icon changes only in the "Never" case, so a done
                    // or failed icon left by an earlier download stays next to a stored time.
                    if (downloadStatusModel.getProductStatus() != null) {
                        productTimeUpdate.setTextColor(Color.GRAY);
                        productTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getProductStatus()));
                    } else {
                        productTimeUpdate.setTextColor(Color.RED);
                        productTimeUpdate.setText("Never");
                        productDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    // Org information follows the same rule, using orgStatus.
                    if (downloadStatusModel.getOrgStatus() != null) {
                        orgInformationTimeUpdate.setTextColor(Color.GRAY);
                        orgInformationTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getOrgStatus()));
                    }else {
                        orgInformationTimeUpdate.setTextColor(Color.RED);
                        orgInformationTimeUpdate.setText("Never");
                        orgInformationDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }

                    if (downloadStatusModel.getTaxMasterStatus() != null) {
                        taxMasterTimeUpdate.setTextColor(Color.GRAY);
                        taxMasterTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getTaxMasterStatus()));
                    }else {
                        taxMasterTimeUpdate.setTextColor(Color.RED);
                        taxMasterTimeUpdate.setText("Never");
                        taxMasterDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }

                    // Customer data: a null time means never downloaded or cleared by a long
                    // press.
                    if (downloadStatusModel.getCustomerDataStatus() != null) {
                        customerDataTimeUpdate.setTextColor(Color.GRAY);
                        customerDataTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getCustomerDataStatus()));
                    }else {
                        customerDataTimeUpdate.setTextColor(Color.RED);
                        customerDataTimeUpdate.setText("Never");
                        customerDataDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }

                    if (downloadStatusModel.getCategoriesStatus() != null) {
                        categoriesTimeUpdate.setTextColor(Color.GRAY);
                        categoriesTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getCategoriesStatus()));
                    }else {
                        categoriesTimeUpdate.setTextColor(Color.RED);
                        categoriesTimeUpdate.setText("Never");
                        categoriesDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }

                    // The routes row's button field is routesDownloadIButton.
                    if (downloadStatusModel.getRoutesStatus() != null) {
                        routesTimeUpdate.setTextColor(Color.GRAY);
                        routesTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getRoutesStatus()));
                    }else {
                        routesTimeUpdate.setTextColor(Color.RED);
                        routesTimeUpdate.setText("Never");
                        routesDownloadIButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    if (downloadStatusModel.getCreditDetailsStatus() != null) {
                        creditDetailsTimeUpdate.setTextColor(Color.GRAY);
                        creditDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getCreditDetailsStatus()));
                    }else {
                        creditDetailsTimeUpdate.setTextColor(Color.RED);
                        creditDetailsTimeUpdate.setText("Never");
                        creditDetailsDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getExpenseStatus() != null) {
                        expenseTypeTimeUpdate.setTextColor(Color.GRAY);
                        expenseTypeTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getExpenseStatus()));
                    }else {
                        expenseTypeTimeUpdate.setTextColor(Color.RED);
                        expenseTypeTimeUpdate.setText("Never");
                        expenseTypeDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    // Price list follows the same rule; the next tap erases local price lists only
                    // while this shows "Never".
                    if (downloadStatusModel.getPriceListStatus() != null) {
                        priceListTimeUpdate.setTextColor(Color.GRAY);
                        priceListTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getPriceListStatus()));
                    }else {
                        priceListTimeUpdate.setTextColor(Color.RED);
                        priceListTimeUpdate.setText("Never");
                        priceListDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getWareHouseStatus() != null) {
                        wareHouseTimeUpdate.setTextColor(Color.GRAY);
                        wareHouseTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getWareHouseStatus()));
                    }else {
                        wareHouseTimeUpdate.setTextColor(Color.RED);
                        wareHouseTimeUpdate.setText("Never");
                        wareHouseDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    if (downloadStatusModel.getWareHouseInventoryStatus() != null) {
                        wareHouseInventoryTimeUpdate.setTextColor(Color.GRAY);
                        wareHouseInventoryTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getWareHouseInventoryStatus()));
                    }else {
                        wareHouseInventoryTimeUpdate.setTextColor(Color.RED);
                        wareHouseInventoryTimeUpdate.setText("Never");
                        wareHouseInventoryDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    // Loyalty gets its label even when its card is hidden.
                    if (downloadStatusModel.getLoyaltyStatus() != null) {
                        loyaltyTimeUpdate.setTextColor(Color.GRAY);
                        loyaltyTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getLoyaltyStatus()));
                    }else {
                        loyaltyTimeUpdate.setTextColor(Color.RED);
                        loyaltyTimeUpdate.setText("Never");
                        loyaltyDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    if (downloadStatusModel.getUomDetailsStatus() != null) {
                        uomDetailsTimeUpdate.setTextColor(Color.GRAY);
                        uomDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getUomDetailsStatus()));
                    }else {
                        uomDetailsTimeUpdate.setTextColor(Color.RED);
                        uomDetailsTimeUpdate.setText("Never");
                        uomDetailsDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    // The attribute row's button field is productAttributeDownloadImage.
                    if (downloadStatusModel.getAttributeStatus() != null) {
                        attributeTimeUpdate.setTextColor(Color.GRAY);
                        attributeTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getAttributeStatus()));
                    }else {
                        attributeTimeUpdate.setTextColor(Color.RED);
                        attributeTimeUpdate.setText("Never");
                        productAttributeDownloadImage.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getAccountDetailsStatus() != null) {
                        accountDetailsTimeUpdate.setTextColor(Color.GRAY);
                        accountDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getAccountDetailsStatus()));
                    }else {
                        accountDetailsTimeUpdate.setTextColor(Color.RED);
                        accountDetailsTimeUpdate.setText("Never");
                        accountDetailsDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    // The sales representative row uses salesRepStatus.
                    if (downloadStatusModel.getSalesRepStatus() != null) {
                        salesRepTimeUpdate.setTextColor(Color.GRAY);
                        salesRepTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getSalesRepStatus()));
                    }else {
                        salesRepTimeUpdate.setTextColor(Color.RED);
                        salesRepTimeUpdate.setText("Never");
                        salesRepDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getProductPriceStatus() != null) {
                        productPriceTimeUpdate.setTextColor(Color.GRAY);
                        productPriceTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getProductPriceStatus()));
                    }else {
                        productPriceTimeUpdate.setTextColor(Color.RED);
                        productPriceTimeUpdate.setText("Never");
                        productPriceDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    // The task label is filled even when the task card is hidden under the
                    // LORNEVEX API.
                    if (downloadStatusModel.getTaskStatus() != null) {
                        taskTimeUpdate.setTextColor(Color.GRAY);
                        taskTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getTaskStatus()));
                    }else {
                        taskTimeUpdate.setTextColor(Color.RED);
                        taskTimeUpdate.setText("Never");
                        taskDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getCustomerStockStatus() != null) {
                        customerStockTimeUpdate.setTextColor(Color.GRAY);
                        customerStockTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getCustomerStockStatus()));
                    }else {
                        customerStockTimeUpdate.setTextColor(Color.RED);
                        customerStockTimeUpdate.setText("Never");
                        customerStockDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    // Settings follows the same rule; its download still asks for everything since
                    // time 0.
                    if (downloadStatusModel.getSettingsStatus() != null) {
                        settingsTimeUpdate.setTextColor(Color.GRAY);
                        settingsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getSettingsStatus()));
                    }else {
                        settingsTimeUpdate.setTextColor(Color.RED);
                        settingsTimeUpdate.setText("Never");
                        settingsDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getCountryStatus() != null) {
                        countryTimeUpdate.setTextColor(Color.GRAY);
                        countryTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getCountryStatus()));
                    }else {
                        countryTimeUpdate.setTextColor(Color.RED);
                        countryTimeUpdate.setText("Never");
                        countryDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    // Previous invoices: the label is invoiceTimeUpdate and the button is
                    // previousDownloadButton.
                    if (downloadStatusModel.getInvoiceStatus() != null) {
                        invoiceTimeUpdate.setTextColor(Color.GRAY);
                        invoiceTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getInvoiceStatus()));
                    }else {
                        invoiceTimeUpdate.setTextColor(Color.RED);
                        invoiceTimeUpdate.setText("Never");
                        previousDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    // Terminal row, using TerminalTimeUpdate and TerminalManagerDownloadButton.
                    if (downloadStatusModel.getTerminalStatus() != null) {
                        TerminalTimeUpdate.setTextColor(Color.GRAY);
                        TerminalTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getTerminalStatus()));
                    }else {
                        TerminalTimeUpdate.setTextColor(Color.RED);
                        TerminalTimeUpdate.setText("Never");
                        TerminalManagerDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                }
            });
        }
    }

    /**
     * Binds every row widget by id. It must run after setContentView and before any listener or
     * download touches these fields. The orders-row fields, routePlanTimeUpdate and
     * routeImagebutton are not looked up here and stay null.
     */
    private void initUi() {
        productDownloadButton = (ImageView) findViewById(R.id.productDownloadImage);
        orgInformationDownloadButton = (ImageView) findViewById(R.id.orgInformationDownloadImage);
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
        // The previous-invoice widgets use ids with a previousInvoice prefix and fields named
        // previous or invoice.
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
        // The previous-invoice card's id is previousDetailsCardViewDownload.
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

        // Spinner bars shown while a request runs, separate from the progress bars bound above.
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
     * Each DAO gets the application context. products, customer, category and taskDto support the
     * draft checks in onClick and checkDraftedRecords; downloadStatusDb holds every sync time.
     */
    private void initDb() {
        downloadStatusDb = new DownloadStatusDb(getApplicationContext());
        taskDto = new TaskDto(getApplicationContext());
        category = new Category(getApplicationContext());
        products = new Products(getApplicationContext());
        customer = new Customer(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lists every action mIntentReceiver may receive. An action missing here is never
        // delivered, even if onReceive has a branch for it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PRODUCT_PROGRESS_RECEIVER");
        intentFilter.addAction("ORG_PROGRESS_RECEIVER");
        intentFilter.addAction("TAX_PROGRESS_RECEIVER");
        intentFilter.addAction("SETTINGS_PROGRESS_RECEIVER");
        intentFilter.addAction("CUSTOMER_PROGRESS_RECEIVER");
        intentFilter.addAction("COUNTRY_PROGRESS_RECEIVER");
        intentFilter.addAction("CATEGORIES_PROGRESS_RECEIVER");
        intentFilter.addAction("ROUTE_PROGRESS_RECEIVER");
        intentFilter.addAction("ROUTEPLAN_PROGRESS_RECEIVER");
        intentFilter.addAction("CUSTOMER_CREDIT_PROGRESS_RECEIVER");
        intentFilter.addAction("EXPENSE_PROGRESS_RECEIVER");
        intentFilter.addAction("PRICELIST_PROGRESS_RECEIVER");
        intentFilter.addAction("WAREHOUSE_PROGRESS_RECEIVER");
        intentFilter.addAction("WAREHOUSE_INVENTORY_PROGRESS_RECEIVER");
        intentFilter.addAction("UOM_PROGRESS_RECEIVER");
        intentFilter.addAction("ACCOUNT_PROGRESS_RECEIVER");
        intentFilter.addAction("SALESREP_PROGRESS_RECEIVER");
        intentFilter.addAction("PRODUCT_PRICE_PROGRESS_RECEIVER");
        intentFilter.addAction("TASK_PROGRESS_RECEIVER");
        intentFilter.addAction("CUSTOMER_STOCK_PROGRESS_RECEIVER");
        intentFilter.addAction("LOYALTY_PROGRESS_RECEIVER");
        intentFilter.addAction("TERMINAL_PROGRESS_RECEIVER");
        intentFilter.addAction("INVOICE_PROGRESS_RECEIVER");
        intentFilter.addAction("NOTE_PROGRESS_RECEIVER");
        intentFilter.addAction("PRODUCT_ATTRIBUTE_PROGRESS_RECEIVER");
        // Registered without a permission and delivered on mHandler, the main-thread handler. It
        // is registered in onResume and removed in onStop, so progress sent while the screen is
        // stopped is not shown.
        registerReceiver(mIntentReceiver, intentFilter, null, mHandler);
        mReceiversRegistered = true;
    }

    @Override
    protected void onStop() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // The catch logs the error, so onStop still reaches super.onStop().
        try {
            unregisterReceiver(mIntentReceiver);
        } catch (Exception e) {
            Log.w("downloadmgr", "Unable to unregister broadcast receiver", e);
        }
        super.onStop();

    }

    @Override
    public void onClick(View v) {
        // Most branches hide the row's time layout, then start the download with an erase flag
        // that is true only when the row has no stored time. A never-synced row, or one reset by a
        // long press, is deleted and loaded in full; any other row loads only the changes since
        // its last time.
        if (v.getId() == R.id.productDownloadImage) {
            productSyncLayout.setVisibility(View.INVISIBLE);
            // Locally edited products go through productSyncWarning first, so they can be uploaded
            // before a download overwrites them.
            List<ProductModel> models = products.getUpdatedProducts();
            if (models != null && !models.isEmpty()) {
                productSyncWarning(false);
            } else {
                // Product progress is additive, so the bar is zeroed before each run. loadPrice
                // true ends in ProductLoadTask once the batch prices finish, which applies only
                // under LORNEVEX_API.
                productProgressBar.setProgress(0);
                productDownload(downloadStatusModel.getProductStatus() == null, true, null);
            }

        } else if (v.getId() == R.id.orgInformationDownloadImage) {
            orgInformationSyncLayout.setVisibility(View.INVISIBLE);
            // Org information has no erase step and takes no sync time.
            orgInformationDownload(null);
        } else if (v.getId() == R.id.TerminalDownloadImage) {
            // The toast appears when the request starts, before its outcome is known.
            Popup.show(getApplicationContext(), "Terminal Downloaded");
            terminalsyncLayout.setVisibility(View.INVISIBLE);
            // Called on the UI thread, which TerminalManagerDownload needs because it touches
            // views directly.
            TerminalManagerDownload(null);
        } else if (v.getId() == R.id.settingsDownloadImage) {
            settingsSyncLayout.setVisibility(View.INVISIBLE);
            // settingsDownload always asks for settings since 0L; the flag only decides whether
            // Settingsdb is emptied first.
            settingsDownload(downloadStatusModel.getSettingsStatus() == null, null);
        } else if (v.getId() == R.id.taxMasterDownloadImage) {
            taxMasterSyncLayout.setVisibility(View.INVISIBLE);
            taxMasterDownload(downloadStatusModel.getTaxMasterStatus() == null, null);
        } else if (v.getId() == R.id.customerDataDownloadImage) {
            customerDataSyncLayout.setVisibility(View.INVISIBLE);
            // New customers not yet sent go through customerDataSyncWarning before any download.
            List<CustomerModel> models = customer.getNewCustomers();
            if (models != null && !models.isEmpty()) {
                customerDataSyncWarning(false);
            } else {
                customerDataDownload(downloadStatusModel.getCustomerDataStatus() == null, null);
            }
        } else if (v.getId() == R.id.countryDownloadImage) {
            countrySyncLayout.setVisibility(View.INVISIBLE);
            // countryDownload takes only the erase flag and reports nothing back.
            countryDownload(downloadStatusModel.getCountryStatus() == null);
        } else if (v.getId() == R.id.categoriesDownloadImage) {
            categoriesSyncLayout.setVisibility(View.INVISIBLE);
            // selectUpdatevalues lists locally changed categories; if there are any,
            // categorySyncWarning opens.
            List<CategoryModel> models = category.selectUpdatevalues();
            if (models != null && !models.isEmpty()) {
                categorySyncWarning(false);
            } else {
                categoriesDownload(downloadStatusModel.getCategoriesStatus() == null, null);
            }
        } else if (v.getId() == R.id.routesDownloadImage) {
            routesSyncLayout.setVisibility(View.INVISIBLE);
            // Routes run on tap whatever the trip plan; only the card's visibility follows it.
            routesDownload(downloadStatusModel.getRoutesStatus() == null, null);
        } else if (v.getId() == R.id.creditDetailsDownloadImage) {
            creditDetailsSyncLayout.setVisibility(View.INVISIBLE);
            creditDetailsDownload(downloadStatusModel.getCreditDetailsStatus() == null, null);
        } else if (v.getId() == R.id.expenseTypeDownloadImage) {
            expenseTypeSynclayout.setVisibility(View.INVISIBLE);
            // Expense types take no callback.
            expenseTypeDownload(downloadStatusModel.getExpenseStatus() == null);
        } else if (v.getId() == R.id.priceListDownloadImage) {
            priceListSyncLayout.setVisibility(View.INVISIBLE);
            priceListDownload(downloadStatusModel.getPriceListStatus() == null, null);
        } else if (v.getId() == R.id.wareHouseDownloadImage) {
            wareHouseSyncLayout.setVisibility(View.INVISIBLE);
            // Plain warehouse download: no callback, no chained inventory and no monitor.
            wareHouseDownload(downloadStatusModel.getWareHouseStatus() == null, null, false, null);
        } else if (v.getId() == R.id.wareHouseInventoryDownloadImage) {
            wareHouseInventorySyncLayout.setVisibility(View.INVISIBLE);
            Warehouse warehouse = new Warehouse(this);
            // Without a default warehouse, download warehouses first and then the inventory
            if (warehouse.getDefaultWarehouse() == null) {
                // Forces a full warehouse reload with inventory chained after it.
                // wareHouseDownload passes its erase flag on, so the inventory table is also
                // emptied and reloaded from time 0.
                wareHouseDownload(true, null, true, null);
            } else {
                // When a default warehouse is already stored, inventory downloads directly and
                // erases only if it was never synced.
                wareHouseInventoryDownload(downloadStatusModel.getWareHouseInventoryStatus() == null, null);
            }
        } else if (v.getId() == R.id.loyaltyDownloadImage) {
            loyaltySyncLayout.setVisibility(View.INVISIBLE);
            // Loyalty masters download without an erase step.
            loyaltyDownload(null);
        } else if (v.getId() == R.id.uomDetailsDownloadImage) {
            uomDetailsSyncLayout.setVisibility(View.INVISIBLE);
            // UOM details erase and reload in full only when never synced.
            uomDetailsDownload(downloadStatusModel.getUomDetailsStatus() == null, null);
        } else if (v.getId() == R.id.productAttributeDownloadImage) {
            productAttibuteSyncLayout.setVisibility(View.INVISIBLE);
            // Attributes are requested for the attribute sets found on locally stored products.
            productAttributeDownload(downloadStatusModel.getAttributeStatus() == null, null);
        } else if (v.getId() == R.id.previousInvoiceDownloadImage) {
            // The card may already be hidden, but the setting is checked again here on tap.
            if (SettingsManger.getInstance().getSalesSettings().isDownloadPreviousInvoice()) {
                invoiceSyncLayout.setVisibility(View.INVISIBLE);
                previousInvoiceDownload(null);
            } else {
                Popup.show(getApplicationContext(), "Previous Invoice For Sale Not Enabled");
            }
        } else if (v.getId() == R.id.accountDetailsDownloadImage) {
            accountDetailsSyncLayout.setVisibility(View.INVISIBLE);
            // Account details erase bank accounts first only when never synced.
            accountDetailsDownload(downloadStatusModel.getAccountDetailsStatus() == null, null);
        } else if (v.getId() == R.id.salesRepDownloadImage) {
            salesRepSyncLayout.setVisibility(View.INVISIBLE);
            // Sales representatives take no callback.
            salesRepDownload(downloadStatusModel.getSalesRepStatus() == null);
        } else if (v.getId() == R.id.productPriceDownloadImage) {
            // Widget changes are posted first. The download itself runs on AsyncTask's background
            // executor, because the batch path reads product ids from the database in a loop.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    productPriceLoadingProgress.setVisibility(View.VISIBLE);
                    productPriceProgressBar.setProgress(0);
                    productPriceLoadingProgress.setVisibility(View.VISIBLE);
                    productPriceDownloadButton.setVisibility(View.GONE);
                    productPriceProgressBar.setVisibility(View.VISIBLE);
                    productPriceSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // The LORNEVEX API provider gets the batch-wise price download; every other
                    // provider gets the single-call version.
                    if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                        // loadPrice true makes a successful run end in ProductLoadTask, and so in
                        // MenuActivity.
                        productPriceDownloadBatchWise(downloadStatusModel.getProductPriceStatus() == null, true, null);
                    } else {
                        productPriceDownload(downloadStatusModel.getProductPriceStatus() == null, true, null);
                    }
                }
            });

        } else if (v.getId() == R.id.cashbookDownloadImage) {
            // no download action
        } else if (v.getId() == R.id.chargeTypeDownloadImage) {
            // no download action
        } else if (v.getId() == R.id.taskDownloadImage) {
            // No trip plan in the launching intent. The error names a till instead when the
            // selected plan is a till.
            if (routeTripId == 0) {
                String messageText = "Please Select a Trip plan before Task Download.";
                if (TrIpPlanManager.getSelectedTripPlan().isTill()) {
                    messageText = "Please Select a Till before Task Download.";
                }
                ErrorMsg.showError(this, "Failed", messageText, "error");
            } else {
                taskSyncLayout.setVisibility(View.INVISIBLE);
                // Pending tasks for this trip go through taskSyncWarning first; if there are none,
                // tasks download directly.
                List<TaskListModel> list = taskDto.getAllPending(routeTripId);
                if (list != null && !list.isEmpty()) {
                    taskSyncWarning(false);
                } else {
                    taskDownload();
                }
            }
        } else if (v.getId() == R.id.tripDownloadImage) {
            // no download action
        } else if (v.getId() == R.id.tripLinesDownloadImage) {
            // no download action
        } else if (v.getId() == R.id.customerStockDownloadImage) {
            // Customer stock uses the same trip-plan guard as tasks, and is then requested for
            // routeTripId and bpLocationId.
            if (routeTripId == 0) {
                String messageText = "Please Select a Trip plan before Customer Stock Download.";
                if (TrIpPlanManager.getSelectedTripPlan().isTill()) {
                    messageText = "Please Select a Till before Customer Stock Download.";
                }
                ErrorMsg.showError(this, "Failed", messageText, "error");
            } else {
                customerStockSyncLayout.setVisibility(View.INVISIBLE);
                customerStockDownload(downloadStatusModel.getCustomerStockStatus() == null);
            }
        }
    }

    /**
     * Downloads countries, deleting the stored ones first when asked. It has no callback, so
     * getAllDownload cannot wait for it, and its time is saved to the database only when
     * showLayouts is true.
     */
    private void countryDownload(final boolean eraseRecords) {
        if (showLayouts) {
            // Shown only with layouts on: spinner and bar appear, and the button and time layout
            // hide until a callback restores them.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countryLodingProgress.setVisibility(View.VISIBLE);
                    countryDownloadButton.setVisibility(View.GONE);
                    countryProgressBar.setVisibility(View.VISIBLE);
                    countrySyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        // Taken before the request and stored as the row's sync time on success.
        final Date date = new Date();
        if (eraseRecords) {
            CountryDto countryDto = new CountryDto(getApplicationContext());
            // The delete runs synchronously on the calling thread, before the request starts.
            countryDto.deleteAll();
        }
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCountry(this, new OnCompleteCallback() {

            @Override
            public void onError(Exception e) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countryLodingProgress.setVisibility(View.GONE);
                            countryDownloadButton.setVisibility(View.VISIBLE);
                            // getStatusIcon("F") supplies the failed icon that every row's error
                            // path uses.
                            countryDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            countryProgressBar.setVisibility(View.GONE);
                            countryProgressBar.setProgress(0);
                            countrySyncLayout.setVisibility(View.VISIBLE);
                            countryTimeUpdate.setText("Sync" + " " + "Failed");
                            countryTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                // The model is updated on any success; the database write below waits for
                // showLayouts.
                downloadStatusModel.setCountryStatus(date);
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countryLodingProgress.setVisibility(View.GONE);
                            countryDownloadButton.setVisibility(View.VISIBLE);
                            countryDownloadButton.setImageResource(R.drawable.download_manager_done);
                            countryProgressBar.setVisibility(View.GONE);
                            countryProgressBar.setProgress(0);
                            countrySyncLayout.setVisibility(View.VISIBLE);
                            countryTimeUpdate.setTextColor(Color.GRAY);
                            countryTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(date));
                        }
                    });
                    // Written on the callback thread after the UI update is posted, not inside it.
                    downloadStatusDb.update("country_status", date.getTime());

                }
            }
        });

    }

    /**
     * Fetches settings from time 0 on every run, so the erase flag only controls emptying
     * Settingsdb. With layouts shown, success also reschedules the auto-sync and auto-finalize
     * alarms from the new values and sets isLogout.
     */
    private void settingsDownload(final boolean eraseRecords, final OnCompleteCallback callback) {

        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settingsLodingProgress.setVisibility(View.VISIBLE);
                    settingsDownloadButton.setVisibility(View.GONE);
                    settingsProgressBar.setVisibility(View.VISIBLE);
                    settingsSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        final Date date = new Date();
        if (eraseRecords) {
            Settingsdb settingsdb = new Settingsdb(getApplicationContext());
            settingsdb.deleteAll();
        }
        AbstractSyncManagerFactory.getFactory().getDownloadManager()
                .getSettings(this, 0L, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        if (showLayouts) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    settingsLodingProgress.setVisibility(View.GONE);
                                    settingsDownloadButton.setVisibility(View.VISIBLE);
                                    settingsDownloadButton.setImageResource(RecordStatus
                                            .getStatusIcon("F"));
                                    settingsProgressBar.setVisibility(View.GONE);
                                    settingsProgressBar.setProgress(0);
                                    settingsSyncLayout.setVisibility(View.VISIBLE);
                                    settingsTimeUpdate.setText("Sync" + " " + "Failed");
                                    settingsTimeUpdate.setTextColor(Color.RED);
                                }
                            });
                        }
                        // The caller hears of the error after the row is marked failed. From
                        // getAllDownload this is the monitor's registered callback.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        downloadStatusModel.setSettingsStatus(date);
                        if (showLayouts) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    settingsLodingProgress.setVisibility(View.GONE);
                                    settingsDownloadButton.setVisibility(View.VISIBLE);
                                    settingsDownloadButton.setImageResource(R.drawable.download_manager_done);
                                    settingsProgressBar.setVisibility(View.GONE);
                                    settingsProgressBar.setProgress(0);
                                    settingsSyncLayout.setVisibility(View.VISIBLE);
                                    isLogout = true;
                                    settingsTimeUpdate.setTextColor(Color.GRAY);
                                    settingsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(date));
                                    // The sync interval passes through String.valueOf here and
                                    // back through CommonUtils.toInt inside startOrStopAutoSync.
                                    startOrStopAutoSync(String.valueOf(SettingsManger.getInstance().getCommonSettings().getSyncInterval()));
                                    startOrStopAutoFinalize(SettingsManger.getInstance().getCommonSettings().getAutoFinalizeInterval());
                                }
                            });
                            // Saved to the database only when layouts are shown.
                            downloadStatusDb.update("settings_status", date.getTime());
                        }
                        // The caller is told after the UI work is posted, which may run before or
                        // after this call.
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * Schedules or cancels the repeating auto-sync broadcast according to the common settings,
     * with the interval given in minutes, and passes the same choice to
     * DownloadManagerBroadcastReceiver.startOrStop. The request code comes from SettingsActivity;
     * AlarmManager.cancel removes an alarm whose PendingIntent has the same request code and an
     * equal intent.
     */
    private void startOrStopAutoSync(String AutoSyncRepeatTime) {
        Intent autoSyncManager = new Intent(this, AutoSyncBroadcastReceiver.class);
        PendingIntent autoSyncService = PendingIntent.
                getBroadcast(getApplicationContext(), SettingsActivity.autoSyncServiceReqCode,
                        autoSyncManager, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // repeat time is given in minutes
        if (SettingsManger.getInstance().getCommonSettings().isAutoSync()) {
            // Inexact repeating alarm on elapsed time that wakes the device; the first fire comes
            // one interval from now. Example: interval "15" gives 15 * 60 * 1000 = 900000 ms. The
            // product is computed in int, so values above 35791 minutes overflow.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + CommonUtils.toInt(AutoSyncRepeatTime) * 60 * 1000,
                    CommonUtils.toInt(AutoSyncRepeatTime) * 60 * 1000, autoSyncService);
        } else {
            stopService(autoSyncManager);
            // The PendingIntent built above serves both to set and to cancel. Cancelling also
            // marks auto-sync as not running in Preference.
            alarmManager.cancel(autoSyncService);
            Preference.setAutoSyncRunning(false);
        }
        // Called in both branches, with the enabled flag and the interval in minutes.
        DownloadManagerBroadcastReceiver.startOrStop(this, SettingsManger.getInstance().getCommonSettings().isAutoSync(), CommonUtils.toInt(AutoSyncRepeatTime));
    }

    /**
     * Same pattern for auto-finalize, without the extra receiver call or the preference flag.
     */
    private void startOrStopAutoFinalize(int AutoFinalizeRepeatTime) {
        Intent autoFinalizeManager = new Intent(this, AutoFinalizeBroadcastReceiver.class);
        PendingIntent autoFinalizeService = PendingIntent.
                getBroadcast(getApplicationContext(), SettingsActivity.autoFinalizeServiceReqCode,
                        autoFinalizeManager, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (SettingsManger.getInstance().getCommonSettings().isAutoFinalize()) {
            // Computed as long because 60L forces long arithmetic: 30 minutes gives 60 * 1000 * 30
            // = 1800000 ms, and large values do not overflow.
            long interval = 60L * 1000L * AutoFinalizeRepeatTime;
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + interval,
                    interval, autoFinalizeService);
        } else {
            stopService(autoFinalizeManager);
            alarmManager.cancel(autoFinalizeService);
        }
    }


    // downloads the loyalty masters and records the sync time
    private void loyaltyDownload(OnCompleteCallback intenalOnCompletecallback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loyalityLoadingProgress.setVisibility(View.VISIBLE);
                    loyaltyDownloadButton.setVisibility(View.GONE);
                    loyaltyProgressBar.setVisibility(View.VISIBLE);
                    loyaltySyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        // Loyalty masters are fetched in full. The time recorded on success is taken before the
        // request.
        final Date now = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getLoyaltyMasters(this,
                new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        if (showLayouts) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loyalityLoadingProgress.setVisibility(View.GONE);
                                    loyaltyDownloadButton.setVisibility(View.VISIBLE);
                                    loyaltyDownloadButton.setImageResource(
                                            RecordStatus.getStatusIcon("F"));
                                    loyaltyProgressBar.setVisibility(View.GONE);
                                    loyaltyProgressBar.setProgress(0);
                                    loyaltySyncLayout.setVisibility(View.VISIBLE);
                                    loyaltyTimeUpdate.setText("Sync Failed");
                                    loyaltyTimeUpdate.setTextColor(Color.RED);
                                }
                            });
                        }

                        // The caller learns of the failure after the row has been marked failed.
                        if (intenalOnCompletecallback != null) {
                            intenalOnCompletecallback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        downloadStatusModel.setLoyaltyStatus(now);
                        if (showLayouts) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loyalityLoadingProgress.setVisibility(View.GONE);
                                    loyaltyDownloadButton.setVisibility(View.VISIBLE);
                                    loyaltyDownloadButton.setImageResource(R.drawable.download_manager_done);
                                    loyaltyProgressBar.setVisibility(View.GONE);
                                    loyaltyProgressBar.setProgress(0);
                                    loyaltySyncLayout.setVisibility(View.VISIBLE);
                                    loyaltyTimeUpdate.setTextColor(Color.GRAY);
                                    loyaltyTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(now));
                                }
                            });
                            // Saved to the database only when layouts are shown.
                            downloadStatusDb.update("loyalty_status", now.getTime());
                        }
                        if (intenalOnCompletecallback != null) {
                            intenalOnCompletecallback.onComplete();
                        }
                    }
                });
    }

    /**
     * Downloads tasks for routeTripId changed since the last task sync. It has no callback, and
     * unlike most rows it saves the new time on success whether or not layouts are shown.
     */
    private void taskDownload() {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    taskLoadingProgress.setVisibility(View.VISIBLE);
                    taskDownloadButton.setVisibility(View.GONE);
                    taskProgressBar.setVisibility(View.VISIBLE);
                    taskSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        // 0 asks for every task when none were ever synced.
        long taskTime = 0L;
        if (downloadStatusModel.getTaskStatus() != null)
            taskTime = downloadStatusModel.getTaskStatus().getTime();
        // Kept so that a failure can put the old time back.
        final Date previousTaskStatus = downloadStatusModel.getTaskStatus();
        // Taken before the request, so tasks changed on the server during the download fall after
        // the stored time and come again next time.
        final Date now = new Date();
        // Set before the request. onError restores previousTaskStatus so the next attempt still
        // starts from the old time.
        downloadStatusModel.setTaskStatus(now);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getTask(this, taskTime,
                routeTripId, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        downloadStatusModel.setTaskStatus(previousTaskStatus);
                        if (showLayouts) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    taskLoadingProgress.setVisibility(View.GONE);
                                    taskDownloadButton.setVisibility(View.VISIBLE);
                                    taskDownloadButton.setImageResource(
                                            RecordStatus.getStatusIcon("F"));
                                    taskProgressBar.setVisibility(View.GONE);
                                    taskProgressBar.setProgress(0);
                                    taskSyncLayout.setVisibility(View.VISIBLE);
                                    taskTimeUpdate.setText("Sync Failed");
                                    taskTimeUpdate.setTextColor(Color.RED);
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Model and database get the same start time.
                        downloadStatusModel.setTaskStatus(now);
                        downloadStatusDb.update("task_status", now.getTime());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (showLayouts) {
                                    taskLoadingProgress.setVisibility(View.GONE);
                                    taskDownloadButton.setVisibility(View.VISIBLE);
                                    taskDownloadButton.setImageResource(R.drawable.download_manager_done);
                                    taskProgressBar.setVisibility(View.GONE);
                                    taskProgressBar.setProgress(0);
                                    taskSyncLayout.setVisibility(View.VISIBLE);
                                    taskTimeUpdate.setTextColor(Color.GRAY);
                                    taskTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(now));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Downloads product prices page by page: product ids are read LIMIT at a time from the local
     * table, each page goes out as one request, and each request is registered on a
     * DownloadMonitor whose callback saves the time, resets the product cache and can run
     * ProductLoadTask. It loops synchronously on the caller's thread, so on the UI thread it would
     * block while the pages are read.
     */
    private void productPriceDownloadBatchWise(boolean deleteExistingProductPrice, boolean loadPrice, OnCompleteCallback
            intenalOnCompleteCallback) {
        // Existing prices are deleted before the first page is sent.
        if (deleteExistingProductPrice) {
            ProductPriceMaster productPriceMaster = new ProductPriceMaster(getApplicationContext());
            productPriceMaster.deleteAll();
        }
        final Date now = new Date();
        // The loop ends after the first page that holds fewer than LIMIT ids.
        boolean isCompleted = false;
        int startIndex = 0;
        // Errors from any page reach this one callback, which marks the row failed and passes the
        // error on.
        DownloadMonitor downloadMonitor = new DownloadMonitor(new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            productPriceDownloadButton.setVisibility(View.VISIBLE);
                            productPriceLoadingProgress.setVisibility(View.GONE);
                            productPriceDownloadButton.setImageResource(
                                    RecordStatus.getStatusIcon("F"));
                            productPriceProgressBar.setVisibility(View.GONE);
                            productPriceProgressBar.setProgress(0);
                            productPriceSyncLayout.setVisibility(View.VISIBLE);
                            productPriceTimeUpdate.setText("Sync Failed");
                            productPriceTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }

                if (intenalOnCompleteCallback != null) {
                    intenalOnCompleteCallback.onError(e);
                }
            }

            @Override
            public void onComplete() {
                // Saved regardless of showLayouts, and the in-memory model gets the same time.
                downloadStatusDb.update("productPrice_status", now.getTime());
                downloadStatusModel.setProductPriceStatus(now);
                // The static product cache is reset after prices change.
                Products.resetCache();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showLayouts) {
                            productPriceTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(now));
                            productPriceDownloadButton.setVisibility(View.VISIBLE);
                            productPriceLoadingProgress.setVisibility(View.GONE);
                            productPriceDownloadButton.setImageResource(R.drawable.download_manager_done);
                            productPriceProgressBar.setVisibility(View.GONE);
                            productPriceSyncLayout.setVisibility(View.VISIBLE);
                            productPriceTimeUpdate.setTextColor(Color.GRAY);
                        }
                        // The caller's callback runs before ProductLoadTask starts.
                        if (intenalOnCompleteCallback != null) {
                            intenalOnCompleteCallback.onComplete();
                        }
                        if (loadPrice) {
                            DownloadManagerActivity.this.ProductLoadTask();
                        }
                    }
                });
            }
        });

        // fetch product ids page by page and download their prices batch by batch
        while (!isCompleted) {
            // products is set in initDb; this fallback uses the context field, which only
            // getAllDownload assigns.
            if (products == null) {
                products = new Products(context);
            }
            // Example with 1200 products: startIndex 0, 500 and 1000 return 500, 500 and 200 ids,
            // and the short third page ends the loop. With exactly 1000 products the third read
            // returns 0 ids, so an empty page is sent as the last one.
            List<Integer> productIds = products.selectAllProductIds(startIndex, LIMIT);
            if (productIds.size() < LIMIT) {
                isCompleted = true;
            } else {
                isCompleted = false;
            }
            if (showLayouts) {
                Intent mIntent = new Intent();
                mIntent.setAction("PRODUCT_PRICE_PROGRESS_RECEIVER");
                // The maximum grows with each page: 500, 1000, then 1200 in the example above.
                mIntent.putExtra("PRODUCT_PRICE_MAX", productIds.size() + startIndex);
                sendBroadcast(mIntent);
            }
            // Names are unique per page, such as DownloadProductPrice0 and
            // DownloadProductPrice500, and the last page is flagged through isCompleted.
            productPriceDownloadInBatches(productIds, isCompleted,
                    downloadMonitor.register("DownloadProductPrice" + startIndex));
            if (isCompleted) {
                // Registration is finished only after the last page has been registered.
                downloadMonitor.finishRegistration();

            }
            // Moves to the next page; for startIndex 500 the next read covers rows 500 to 999.
            startIndex += LIMIT;
        }
    }

    private void productPriceDownloadInBatches(List<Integer> productIdList, boolean isCompleted,
                                               OnCompleteCallback intenalOnCompleteCallback) {
        // Only the LORNEVEX_API provider sends a request here. With any other provider, this
        // batch's callback is never called.
        if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            // Adds 300 to the bar before each request and the page size after it. With the
            // additive bar and the 1200-product example, three pages add 900 before their requests
            // and then 500, 500 and 200.
            if (showLayouts) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        productPriceProgressBar.incrementProgressBy(300);
                    }
                });
            }
            // Every page sends the same updated-since value: the last stored price sync time, or 0
            // if there is none.
            long productPriceTime = 0L;
            if (downloadStatusModel.getProductPriceStatus() != null)
                productPriceTime = downloadStatusModel.getProductPriceStatus().getTime();
            // isCompleted tells the download manager which page is last. The ids are sent as an
            // Integer array sized to the list.
            AbstractSyncManagerFactory.getFactory().getDownloadManager().getProductPrices(this, showLayouts,
                    productPriceTime, isCompleted, productIdList.toArray(new Integer[productIdList.size()]),
                    new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            if (intenalOnCompleteCallback != null) {
                                intenalOnCompleteCallback.onError(e);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The bar and the page callback are updated on the UI thread.
                            DownloadManagerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (showLayouts) {
                                        productPriceProgressBar.incrementProgressBy(productIdList.size());
                                    }
                                    if (intenalOnCompleteCallback != null) {
                                        intenalOnCompleteCallback.onComplete();
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Single-request version, used for providers other than LORNEVEX_API: every price changed
     * since the last price sync, with isCompleted true and no id list.
     */
    private void productPriceDownload(boolean deleteExistingProductPrice, boolean loadPrice, OnCompleteCallback
            intenalOnCompleteCallback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    productPriceProgressBar.setVisibility(View.VISIBLE);
                    productPriceSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        long productPriceTime = 0L;
        if (downloadStatusModel.getProductPriceStatus() != null)
            productPriceTime = downloadStatusModel.getProductPriceStatus().getTime();
        if (deleteExistingProductPrice) {
            ProductPriceMaster productPriceMaster = new ProductPriceMaster(getApplicationContext());
            productPriceMaster.deleteAll();
        }
        final Date now = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getProductPrices(this, showLayouts,
                productPriceTime, true, null, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        if (showLayouts) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    productPriceDownloadButton.setVisibility(View.VISIBLE);
                                    productPriceLoadingProgress.setVisibility(View.GONE);
                                    productPriceDownloadButton.setImageResource(
                                            RecordStatus.getStatusIcon("F"));
                                    productPriceProgressBar.setVisibility(View.GONE);
                                    productPriceProgressBar.setProgress(0);
                                    productPriceSyncLayout.setVisibility(View.VISIBLE);
                                    productPriceTimeUpdate.setText("Sync Failed");
                                    productPriceTimeUpdate.setTextColor(Color.RED);
                                }
                            });
                        }

                        if (intenalOnCompleteCallback != null) {
                            intenalOnCompleteCallback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Saved to the database before switching to the UI thread; the in-memory
                        // model is set only inside the showLayouts block.
                        downloadStatusDb.update("productPrice_status", now.getTime());
                        Products.resetCache();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (showLayouts) {
                                    downloadStatusModel.setProductPriceStatus(now);
                                    productPriceTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(now));
                                    productPriceDownloadButton.setVisibility(View.VISIBLE);
                                    productPriceLoadingProgress.setVisibility(View.GONE);
                                    productPriceDownloadButton.setImageResource(R.drawable.download_manager_done);
                                    productPriceProgressBar.setVisibility(View.GONE);
                                    productPriceSyncLayout.setVisibility(View.VISIBLE);
                                    productPriceTimeUpdate.setTextColor(Color.GRAY);
                                }
                                // Here ProductLoadTask starts before the caller's callback runs,
                                // the opposite order to the batch version.
                                if (loadPrice) {
                                    DownloadManagerActivity.this.ProductLoadTask();
                                }
                                if (intenalOnCompleteCallback != null) {
                                    intenalOnCompleteCallback.onComplete();
                                }

                            }
                        });
                    }
                });
    }

    /**
     * Downloads sales representatives. freshDownload deletes the stored ones and asks from time 0.
     * There is no callback, so getAllDownload's monitor does not track it.
     */
    private void salesRepDownload(boolean freshDownload) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    salesRepLoadingProgress.setVisibility(View.VISIBLE);
                    salesRepDownloadButton.setVisibility(View.GONE);
                    salesRepProgressBar.setVisibility(View.VISIBLE);
                    salesRepSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        Date salesRepStatus = downloadStatusModel.getSalesRepStatus();
        // 0 when never synced.
        long lastStatusTime = salesRepStatus != null ? downloadStatusModel.getSalesRepStatus().getTime() : 0;
        final Date startOfSync = new Date();
        if (freshDownload) {
            SalesRepDto salesRepDto = new SalesRepDto(getApplicationContext());
            salesRepDto.deleteAll();
            lastStatusTime = 0l;
        }
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getSalesRep(this, lastStatusTime, new OnCompleteCallback() {
            @Override
            public void onError(Exception exception) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            salesRepLoadingProgress.setVisibility(View.GONE);
                            salesRepDownloadButton.setVisibility(View.VISIBLE);
                            salesRepDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            salesRepProgressBar.setVisibility(View.GONE);
                            salesRepProgressBar.setProgress(0);
                            salesRepSyncLayout.setVisibility(View.VISIBLE);
                            salesRepTimeUpdate.setText("Sync Failed");
                            salesRepTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                // The model gets the time on any success; the database write below needs
                // showLayouts.
                downloadStatusModel.setSalesRepStatus(startOfSync);
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            salesRepLoadingProgress.setVisibility(View.GONE);
                            salesRepDownloadButton.setVisibility(View.VISIBLE);
                            salesRepDownloadButton.setImageResource(R.drawable.download_manager_done);
                            salesRepProgressBar.setVisibility(View.GONE);
                            salesRepProgressBar.setProgress(0);
                            salesRepSyncLayout.setVisibility(View.VISIBLE);
                            salesRepTimeUpdate.setTextColor(Color.GRAY);
                            salesRepTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));
                        }
                    });
                    downloadStatusDb.update("salesRep_status",startOfSync.getTime());
                }
            }
        });
    }

    /**
     * Downloads account details since the last sync, or everything after deleting bank accounts.
     * The new time is saved on any success, and the caller's callback runs on the UI thread after
     * the row is updated.
     */
    private void accountDetailsDownload(boolean freshDownload, final OnCompleteCallback onCompleteCallback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accountDetailsLoadingProgress.setVisibility(View.VISIBLE);
                    accountDetailsDownloadButton.setVisibility(View.GONE);
                    accountDetailsProgressBar.setVisibility(View.VISIBLE);
                    accountDetailsSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }

        Date accountDetailsStatus = downloadStatusModel.getAccountDetailsStatus();
        // The timestamp falls back to 0 when there is no stored time, and is set to 0 again below
        // for a fresh download.
        long recentTimestamp = accountDetailsStatus != null ? downloadStatusModel.getAccountDetailsStatus().getTime() : 0;
        final Date startOfSync = new Date();
        if (freshDownload) {
            BankAccountDao bankAccountDao = new BankAccountDao(getApplicationContext());
            bankAccountDao.deleteAll();
            recentTimestamp = 0l;
        }
        AbstractSyncManagerFactory.getFactory().getDownloadManager().downloadAccountDetails(this, recentTimestamp, new OnCompleteCallback() {
            @Override
            public void onError(Exception exception) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            accountDetailsLoadingProgress.setVisibility(View.GONE);
                            accountDetailsDownloadButton.setVisibility(View.VISIBLE);
                            accountDetailsDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            accountDetailsProgressBar.setVisibility(View.GONE);
                            accountDetailsProgressBar.setProgress(0);
                            accountDetailsSyncLayout.setVisibility(View.VISIBLE);
                            accountDetailsTimeUpdate.setText("Sync Failed");
                            accountDetailsTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(exception);
                }
            }

            @Override
            public void onComplete() {
                downloadStatusModel.setAccountDetailsStatus(startOfSync);
                downloadStatusDb.update("accountDetails_status",startOfSync.getTime());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showLayouts) {
                            accountDetailsLoadingProgress.setVisibility(View.GONE);
                            accountDetailsDownloadButton.setVisibility(View.VISIBLE);
                            accountDetailsDownloadButton.setImageResource(R.drawable.download_manager_done);
                            accountDetailsProgressBar.setVisibility(View.GONE);
                            accountDetailsProgressBar.setProgress(0);
                            accountDetailsSyncLayout.setVisibility(View.VISIBLE);
                            accountDetailsTimeUpdate.setTextColor(Color.GRAY);
                            accountDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));
                        }
                        if (onCompleteCallback != null) {
                            onCompleteCallback.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * UOM details follow the account details pattern; here the start time is captured after the
     * delete.
     */
    private void uomDetailsDownload(boolean freshDownload, final OnCompleteCallback onCompleteCallback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uomLoadingProgress.setVisibility(View.VISIBLE);
                    uomDetailsDownloadButton.setVisibility(View.GONE);
                    uomDetailsProgressBar.setVisibility(View.VISIBLE);
                    uomDetailsSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        Date uomDetailsStatus = downloadStatusModel.getUomDetailsStatus();
        long lastStatusTime = uomDetailsStatus != null ? downloadStatusModel.getUomDetailsStatus().getTime() : 0;
        if (freshDownload) {
            UomDetails uomDetails = new UomDetails(getApplicationContext());
            uomDetails.deleteAll();
            // A fresh download asks from 0 even when a time is stored.
            lastStatusTime = 0l;
        }
        final Date startOfSync = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getUomDetails(this, lastStatusTime, new OnCompleteCallback() {
            @Override
            public void onError(Exception exception) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uomLoadingProgress.setVisibility(View.GONE);
                            uomDetailsDownloadButton.setVisibility(View.VISIBLE);
                            uomDetailsDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            uomDetailsProgressBar.setVisibility(View.GONE);
                            uomDetailsProgressBar.setProgress(0);
                            uomDetailsSyncLayout.setVisibility(View.VISIBLE);
                            uomDetailsTimeUpdate.setText("Sync Failed");
                            uomDetailsTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(exception);
                }
            }

            @Override
            public void onComplete() {
                downloadStatusModel.setUomDetailsStatus(startOfSync);
                downloadStatusDb.update("uomDetails_status",startOfSync.getTime());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showLayouts) {
                            uomLoadingProgress.setVisibility(View.GONE);
                            uomDetailsDownloadButton.setVisibility(View.VISIBLE);
                            uomDetailsDownloadButton.setImageResource(R.drawable.download_manager_done);
                            uomDetailsProgressBar.setVisibility(View.GONE);
                            uomDetailsProgressBar.setProgress(0);
                            uomDetailsSyncLayout.setVisibility(View.VISIBLE);
                            uomDetailsTimeUpdate.setTextColor(Color.GRAY);
                            uomDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));
                        }
                        if (onCompleteCallback != null) {
                            onCompleteCallback.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests attributes for every attribute set referenced by locally stored products, so it
     * depends on products being downloaded first; productDownload calls it from its completion
     * path.
     */
    private void productAttributeDownload(boolean freshDownload, final OnCompleteCallback onCompleteCallback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    attributeLoadingProgress.setVisibility(View.VISIBLE);
                    productAttributeDownloadImage.setVisibility(View.GONE);
                    productAttributeProgressBar.setVisibility(View.VISIBLE);
                    productAttibuteSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        // Falls back to the context field, which only getAllDownload sets.
        if (null == products){
            products = new Products(context);
        }

        // An empty list gives a zero-length array in the request.
        List<Integer> attributeSetIdList = products.selectAllProductAttributes();

        Integer[] integers = new Integer[attributeSetIdList.size()];
        // toArray fills the presized array and returns it.
        integers = attributeSetIdList.toArray(integers);

        final Date startOfSync = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getAttributeFromAttributeSet(this, integers, new OnCompleteCallback() {
            @Override
            public void onError(Exception exception) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            attributeLoadingProgress.setVisibility(View.GONE);
                            productAttributeDownloadImage.setVisibility(View.VISIBLE);
                            productAttributeDownloadImage.setImageResource(RecordStatus.getStatusIcon("F"));
                            productAttributeProgressBar.setVisibility(View.GONE);
                            productAttributeProgressBar.setProgress(0);
                            productAttibuteSyncLayout.setVisibility(View.VISIBLE);
                            attributeTimeUpdate.setText("Sync Failed");
                            attributeTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(exception);
                }
            }

            @Override
            public void onComplete() {
                downloadStatusModel.setAttributeStatus(startOfSync);
                downloadStatusDb.update("attribute_status",startOfSync.getTime());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showLayouts) {
                            attributeLoadingProgress.setVisibility(View.GONE);
                            productAttributeDownloadImage.setVisibility(View.VISIBLE);
                            productAttributeDownloadImage.setImageResource(R.drawable.download_manager_done);
                            productAttributeProgressBar.setVisibility(View.GONE);
                            productAttributeProgressBar.setProgress(0);
                            productAttibuteSyncLayout.setVisibility(View.VISIBLE);
                            attributeTimeUpdate.setTextColor(Color.GRAY);
                            attributeTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));
                        }
                        if (onCompleteCallback != null) {
                            onCompleteCallback.onComplete();
                        }
                    }
                });
            }
        });

    }

    /**
     * Downloads previous invoices through getLastInvoice, passing showLayouts. Success stores the
     * start time in both the model and the database.
     */
    private void previousInvoiceDownload(final OnCompleteCallback onCompleteCallback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    previousLoadingProgress.setVisibility(View.VISIBLE);
                    previousDownloadButton.setVisibility(View.GONE);
                    invoiceProgressBar.setVisibility(View.VISIBLE);
                    invoiceSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        Calendar calendar = Calendar.getInstance();
        DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        CommonUtils.getDate(sdf.format(calendar.getTime()));
        Calendar thirtyDaysCalendar = Calendar.getInstance();
        thirtyDaysCalendar.add(Calendar.DAY_OF_MONTH, -30);
        CommonUtils.getDate(sdf.format(thirtyDaysCalendar.getTime()));

        // Taken before the request and saved on success.
        final Date startOfSync = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getLastInvoice(this, showLayouts, new OnCompleteCallback() {
            @Override
            public void onError(Exception exception) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            previousLoadingProgress.setVisibility(View.GONE);
                            previousDownloadButton.setVisibility(View.VISIBLE);
                            previousDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            invoiceProgressBar.setVisibility(View.GONE);
                            invoiceProgressBar.setProgress(0);
                            invoiceSyncLayout.setVisibility(View.VISIBLE);
                            invoiceTimeUpdate.setText("Sync Failed");
                            invoiceTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(exception);
                }
            }

            @Override
            public void onComplete() {
                downloadStatusModel.setInvoiceStatus(startOfSync);
                downloadStatusDb.update("invoice_status",startOfSync.getTime());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showLayouts) {
                            previousLoadingProgress.setVisibility(View.GONE);
                            previousDownloadButton.setVisibility(View.VISIBLE);
                            previousDownloadButton.setImageResource(R.drawable.download_manager_done);
                            invoiceProgressBar.setVisibility(View.GONE);
                            invoiceProgressBar.setProgress(0);
                            invoiceSyncLayout.setVisibility(View.VISIBLE);
                            invoiceTimeUpdate.setTextColor(Color.GRAY);
                            invoiceTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));

                        }
                        if (onCompleteCallback != null) {
                            onCompleteCallback.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Downloads stock for up to three warehouses in turn: default, then return, then the current
     * terminal's order warehouse. Each later request starts only in the previous one's success
     * callback; a missing return or order warehouse skips ahead to success; the first error ends
     * the chain through callWarehouseInventoryDownloadError. All three share one updated-since
     * value and one completion time.
     */
    private void wareHouseInventoryDownload(boolean isDeleteAll, OnCompleteCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showLayouts) {
                    warehouseInventoryLoadingProgress.setVisibility(View.VISIBLE);
                    wareHouseInventoryDownloadButton.setVisibility(View.GONE);
                    wareHouseInventoryProgressBar.setVisibility(View.VISIBLE);
                    wareHouseInventorySyncLayout.setVisibility(View.INVISIBLE);
                    wareHouseInventoryProgressBar.setVisibility(View.VISIBLE);
                    wareHouseInventorySyncLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        Warehouse warehouse = new Warehouse(getApplicationContext());
        TerminalDao terminalDao = new TerminalDao(getApplicationContext());

        // Looked up from locally stored warehouse rows, so warehouses must already be stored;
        // onClick downloads them first when no default warehouse exists.
        defaultWarehouse = warehouse.getDefaultWarehouse();
        returnWarehouse = warehouse.getReturnWarehouse();
        terminalDto = terminalDao.getCurrentTerminal();
        // With no current terminal, orderWarehouse keeps the value from an earlier run of this
        // method, or null.
        if (terminalDto != null) {
            orderWarehouse = warehouse.getWarehouse(terminalDto.getOrderWarehouseId());
        }

        long updatedSince = 0;
        if (downloadStatusModel.getWareHouseInventoryStatus() != null) {
            updatedSince = downloadStatusModel.getWareHouseInventoryStatus().getTime();
        }
        if (isDeleteAll) {
            WarehouseStockdb warehouseStockdb = new WarehouseStockdb(getApplicationContext());
            warehouseStockdb.deleteAll();
            // Erasing the stock also forces a full download from time 0.
            updatedSince = 0;
        }
        // Captured before the first request and saved on success, so stock changed during the
        // chain is picked up next time.
        Date currentTime = new Date();
        // the same start time is used for the default, return and order warehouses
        final long finalUpdatedSince = updatedSince;

        // With no default warehouse, id 0 is sent for the first request.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getWareHouseInventory(defaultWarehouse != null ? defaultWarehouse.getWarehouseId() : 0, DownloadManagerActivity.this, finalUpdatedSince, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                callWarehouseInventoryDownloadError(callback, e);
            }

            @Override
            public void onComplete() {
                // Example: with default and return warehouses present and no terminal, two
                // requests run and then success is recorded.
                if (returnWarehouse != null) {
                    AbstractSyncManagerFactory.getFactory().getDownloadManager().getWareHouseInventory(returnWarehouse.getWarehouseId(), DownloadManagerActivity.this, finalUpdatedSince, new OnCompleteCallback() {
                        @Override
                        public void onComplete() {
                            if (orderWarehouse != null) {
                                AbstractSyncManagerFactory.getFactory().getDownloadManager().getWareHouseInventory(orderWarehouse.getWarehouseId(), DownloadManagerActivity.this, finalUpdatedSince, new OnCompleteCallback() {
                                    @Override
                                    public void onComplete() {
                                        callWarehouseInventoryDownloadSuccess(callback, currentTime);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        callWarehouseInventoryDownloadError(callback, e);
                                    }
                                });
                            } else {
                                callWarehouseInventoryDownloadSuccess(callback, currentTime);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            callWarehouseInventoryDownloadError(callback, e);
                        }
                    });
                } else {
                    callWarehouseInventoryDownloadSuccess(callback, currentTime);
                }
            }
        });
    }

    /**
     * Failure path shared by all three chained requests: marks the row failed, then forwards the
     * error if a callback exists.
     */
    void callWarehouseInventoryDownloadError(OnCompleteCallback callback, Exception e) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    warehouseInventoryLoadingProgress.setVisibility(View.GONE);
                    wareHouseInventoryDownloadButton.setVisibility(View.VISIBLE);
                    wareHouseInventoryDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                    wareHouseInventoryProgressBar.setVisibility(View.GONE);
                    wareHouseInventoryProgressBar.setProgress(0);
                    wareHouseInventorySyncLayout.setVisibility(View.VISIBLE);
                    wareHouseInventoryTimeUpdate.setText("Sync Failed");
                    wareHouseInventoryTimeUpdate.setTextColor(Color.RED);
                }
            });
        }

        if (callback != null)
            callback.onError(e);
    }

    /**
     * Success path: the model and the database get the chain's start time regardless of
     * showLayouts, and the callback runs on the UI thread.
     */
    void callWarehouseInventoryDownloadSuccess(OnCompleteCallback callback, Date currentTime) {
        downloadStatusModel.setWareHouseInventoryStatus(currentTime);
        downloadStatusDb.update("wareHouseInventory_status", currentTime.getTime());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showLayouts) {
                    warehouseInventoryLoadingProgress.setVisibility(View.GONE);
                    wareHouseInventoryDownloadButton.setVisibility(View.VISIBLE);
                    wareHouseInventoryDownloadButton.setImageResource(R.drawable.download_manager_done);
                    wareHouseInventoryProgressBar.setVisibility(View.GONE);
                    wareHouseInventoryProgressBar.setProgress(0);
                    wareHouseInventorySyncLayout.setVisibility(View.VISIBLE);
                    wareHouseInventoryTimeUpdate.setTextColor(Color.GRAY);
                    wareHouseInventoryTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(currentTime));
                }
                if (callback != null)
                    callback.onComplete();
            }
        });
    }

    /**
     * Downloads price lists changed since the last price list sync, or all of them after deleting
     * the local ones.
     */
    private void priceListDownload(boolean isDeleteAll, OnCompleteCallback callback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    priceListLoadingProgress.setVisibility(View.VISIBLE);
                    priceListDownloadButton.setVisibility(View.GONE);
                    priceListProgressBar.setVisibility(View.VISIBLE);
                    priceListSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }

        long updatedSince = 0;
        if (downloadStatusModel.getPriceListStatus() != null) {
            updatedSince = downloadStatusModel.getPriceListStatus().getTime();
        }
        // Taken before the request and saved as the price list time on success.
        Date downloadTime = new Date();
        if (isDeleteAll) {
            PriceListMaster priceListMaster = new PriceListMaster(context);
            priceListMaster.deleteAll();
            updatedSince = 0;
        }
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getPriceList(DownloadManagerActivity.this, updatedSince, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            priceListLoadingProgress.setVisibility(View.GONE);
                            priceListDownloadButton.setVisibility(View.VISIBLE);
                            priceListDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            priceListProgressBar.setVisibility(View.GONE);
                            priceListProgressBar.setProgress(0);
                            priceListSyncLayout.setVisibility(View.VISIBLE);
                            priceListTimeUpdate.setText("Sync Failed");
                            priceListTimeUpdate.setTextColor(Color.RED);

                        }
                    });
                }
                if (callback != null)
                    callback.onError(e);
            }

            @Override
            public void onComplete() {
                // The model is updated on any success; the database write needs showLayouts.
                downloadStatusModel.setPriceListStatus(downloadTime);
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            priceListLoadingProgress.setVisibility(View.GONE);
                            priceListDownloadButton.setVisibility(View.VISIBLE);
                            priceListDownloadButton.setImageResource(R.drawable.download_manager_done);
                            priceListProgressBar.setVisibility(View.GONE);
                            priceListProgressBar.setProgress(0);
                            priceListSyncLayout.setVisibility(View.VISIBLE);
                            priceListTimeUpdate.setTextColor(Color.GRAY);


                            priceListTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadTime));
                        }
                    });

                    downloadStatusDb.update("priceList_status", downloadTime.getTime());
                }
                if (callback != null)
                    callback.onComplete();
            }
        });
    }

    /**
     * Downloads warehouses and can chain the inventory download. With isDownloadInvendory, success
     * starts wareHouseInventoryDownload on a background thread and passes isDeleteAll on. The
     * inventory callback comes from the given monitor; if there is none, from a new monitor
     * wrapping callback; and it is null when callback is null. Failures only update the row.
     */
    private void wareHouseDownload(boolean isDeleteAll, OnCompleteCallback callback, boolean isDownloadInvendory, DownloadMonitor downloadMonitor) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    warehouseLoadingProgress.setVisibility(View.VISIBLE);
                    wareHouseDownloadButton.setVisibility(View.GONE);
                    wareHouseProgressBar.setVisibility(View.VISIBLE);
                    wareHouseSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }

        long updatedSince = 0;
        if (downloadStatusModel.getWareHouseStatus() != null) {
            updatedSince = downloadStatusModel.getWareHouseStatus().getTime();
        }
        if (isDeleteAll) {
            Warehouse wareHouse = new Warehouse(getApplicationContext());
            wareHouse.deleteAll();
            updatedSince = 0;
        }
        // Taken after any delete and before the request, and saved as the warehouse sync time on
        // success.
        Date downloadTime = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getWarehouses(DownloadManagerActivity.this, updatedSince, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            warehouseLoadingProgress.setVisibility(View.GONE);
                            wareHouseDownloadButton.setVisibility(View.VISIBLE);
                            wareHouseDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            wareHouseProgressBar.setVisibility(View.GONE);
                            wareHouseProgressBar.setProgress(0);
                            wareHouseSyncLayout.setVisibility(View.VISIBLE);
                            wareHouseTimeUpdate.setText("Sync Failed");
                            wareHouseTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                downloadStatusModel.setWareHouseStatus(downloadTime);
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            warehouseLoadingProgress.setVisibility(View.GONE);
                            wareHouseDownloadButton.setVisibility(View.VISIBLE);
                            wareHouseDownloadButton.setImageResource(R.drawable.download_manager_done);
                            wareHouseProgressBar.setVisibility(View.GONE);
                            wareHouseProgressBar.setProgress(0);
                            wareHouseSyncLayout.setVisibility(View.VISIBLE);

                            wareHouseTimeUpdate.setTextColor(Color.GRAY);
                            wareHouseTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadTime));
                        }
                    });
                    downloadStatusDb.update("wareHouse_status", downloadTime.getTime());
                }

                // Inventory runs only after warehouses succeed, so the default, return and order
                // warehouse lookups read the newly stored rows.
                if (isDownloadInvendory) {
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                if (downloadMonitor != null) {

                                    // Registered on the shared monitor under
                                    // DownloadWareHouseInventory.
                                    wareHouseInventoryDownload(isDeleteAll, downloadMonitor.register("DownloadWareHouseInventory"));

                                } else {
                                    wareHouseInventoryDownload(isDeleteAll, new DownloadMonitor(callback).register("DownloadWareHouseInventory"));
                                }

                            } else {
                                wareHouseInventoryDownload(isDeleteAll, null);
                            }

                        }
                    });
                }
            }
        });
    }

    // To download the ExpenseType
    private void expenseTypeDownload(boolean isDeleteAll) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    expenseLoadingProgress.setVisibility(View.VISIBLE);
                    expenseTypeDownloadButton.setVisibility(View.GONE);
                    expenseTypeProgressBar.setVisibility(View.VISIBLE);
                    expenseTypeSynclayout.setVisibility(View.INVISIBLE);
                }
            });
        }

        // Expense types changed since the last sync, or all of them after deleting the stored
        // charges. There is no callback, so getAllDownload cannot wait for it.
        long updatedSince = 0;
        if (downloadStatusModel.getExpenseStatus() != null) {
            updatedSince = downloadStatusModel.getExpenseStatus().getTime();
        }
        Date expenseDownloadTime = new Date();
        if (isDeleteAll) {
            ExpenseChargedb expenseCharge = new ExpenseChargedb(getApplicationContext());
            expenseCharge.deleteAll();
            updatedSince = 0;
        }
        // showLayouts is passed along with the time.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getExpenseType(DownloadManagerActivity.this, showLayouts, updatedSince, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            expenseLoadingProgress.setVisibility(View.GONE);
                            expenseTypeDownloadButton.setVisibility(View.VISIBLE);
                            expenseTypeDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            expenseTypeProgressBar.setVisibility(View.GONE);
                            expenseTypeProgressBar.setProgress(0);
                            expenseTypeSynclayout.setVisibility(View.VISIBLE);
                            expenseTypeTimeUpdate.setText("Sync Failed");
                            expenseTypeTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                downloadStatusModel.setExpenseStatus(expenseDownloadTime);
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            expenseLoadingProgress.setVisibility(View.GONE);
                            expenseTypeDownloadButton.setVisibility(View.VISIBLE);
                            expenseTypeDownloadButton.setImageResource(R.drawable.download_manager_done);
                            expenseTypeProgressBar.setVisibility(View.GONE);
                            expenseTypeProgressBar.setProgress(0);
                            expenseTypeSynclayout.setVisibility(View.VISIBLE);

                            expenseTypeTimeUpdate.setTextColor(Color.GRAY);
                            expenseTypeTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(expenseDownloadTime));
                        }
                    });
                    downloadStatusDb.update("expense_status", expenseDownloadTime.getTime());
                }
            }
        });
    }

    /**
     * Customer credit status: fullData deletes local rows and asks from 0; otherwise it asks from
     * the last credit sync.
     */
    private void creditDetailsDownload(boolean fullData, final OnCompleteCallback callback) {

        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    creditdetailsLoadingProgress.setVisibility(View.VISIBLE);
                    creditDetailsDownloadButton.setVisibility(View.GONE);
                    creditDetailsProgressBar.setVisibility(View.VISIBLE);
                    creditDetailsSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        Date date = downloadStatusModel.getCreditDetailsStatus();
        long startDate = 0;
        if (date != null)
            startDate = downloadStatusModel.getCreditDetailsStatus().getTime();

        if (fullData) {
            CustomerCreditStatusDao customerCreditStatusDao = new CustomerCreditStatusDao(getApplicationContext());
            customerCreditStatusDao.deleteAll();
            startDate = 0;
        }


        // Taken before the request and saved on success.
        final Date startOfSync = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomerCreditDetails(DownloadManagerActivity.this, startDate, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            creditdetailsLoadingProgress.setVisibility(View.GONE);
                            creditDetailsDownloadButton.setVisibility(View.VISIBLE);
                            creditDetailsDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            creditDetailsProgressBar.setVisibility(View.GONE);
                            creditDetailsProgressBar.setProgress(0);
                            creditDetailsSyncLayout.setVisibility(View.VISIBLE);
                            creditDetailsTimeUpdate.setText("Sync Failed");
                            creditDetailsTimeUpdate.setTextColor(Color.RED);

                        }
                    });
                }
                if (callback != null)
                    callback.onError(e);
            }

            @Override
            public void onComplete() {
                downloadStatusModel.setCreditDetailsStatus(startOfSync);

                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            creditdetailsLoadingProgress.setVisibility(View.GONE);
                            creditDetailsDownloadButton.setVisibility(View.VISIBLE);
                            creditDetailsDownloadButton.setImageResource(R.drawable.download_manager_done);
                            creditDetailsProgressBar.setVisibility(View.GONE);
                            creditDetailsProgressBar.setProgress(0);
                            creditDetailsSyncLayout.setVisibility(View.VISIBLE);
                            creditDetailsTimeUpdate.setTextColor(Color.GRAY);
                            creditDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));

                        }
                    });
                    downloadStatusDb.update("creditDetails_status", startOfSync.getTime());
                }
                if (callback != null)
                    callback.onComplete();
            }
        });
    }

    /**
     * Downloads routes from the last route sync time; fullData deletes the stored route shipment
     * records first. getAllDownload calls it only for a usable trip plan or in route mode.
     */
    private void routesDownload(boolean fullData, final OnCompleteCallback callback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    routeLoadingProgress.setVisibility(View.VISIBLE);
                    routesDownloadIButton.setVisibility(View.GONE);
                    routesProgressBar.setVisibility(View.VISIBLE);
                    routesSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        long startDate = 0;

        if (downloadStatusModel.getRoutesStatus() != null) {
            startDate = downloadStatusModel.getRoutesStatus().getTime();
        }
        if (fullData) {
            RouteShipmentRecord record = new RouteShipmentRecord(getApplicationContext());
            record.deleteAll();
        }
        final Date startOfSync = new Date();
        // showLayouts is passed to the download manager as well.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getRoutes(DownloadManagerActivity.this, showLayouts, startDate, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            routeLoadingProgress.setVisibility(View.GONE);
                            routesDownloadIButton.setVisibility(View.VISIBLE);
                            routesDownloadIButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            routesProgressBar.setVisibility(View.GONE);
                            routesProgressBar.setProgress(0);
                            routesSyncLayout.setVisibility(View.VISIBLE);
                            routesTimeUpdate.setText("Sync Failed");
                            routesTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
                if (callback != null)
                    callback.onError(e);

            }

            @Override
            public void onComplete() {
                downloadStatusModel.setRoutesStatus(startOfSync);
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            routeLoadingProgress.setVisibility(View.GONE);
                            routesDownloadIButton.setVisibility(View.VISIBLE);
                            routesDownloadIButton.setImageResource(R.drawable.download_manager_done);
                            routesProgressBar.setVisibility(View.GONE);
                            routesProgressBar.setProgress(0);
                            routesSyncLayout.setVisibility(View.VISIBLE);
                            routesTimeUpdate.setTextColor(Color.GRAY);
                            routesTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));
                        }
                    });
                    downloadStatusDb.update("routes_status", startOfSync.getTime());
                }
                if (callback != null)
                    callback.onComplete();
            }
        });
    }


    /**
     * Categories since the last sync, or all of them after category.deleteAll, using the shared
     * Category DAO from initDb.
     */
    private void categoriesDownload(boolean fullData, final OnCompleteCallback callback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    categoryLoadingProgress.setVisibility(View.VISIBLE);
                    categoriesDownloadButton.setVisibility(View.GONE);
                    categoriesProgressBar.setVisibility(View.VISIBLE);
                    categoriesSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        Date date = downloadStatusModel.getCategoriesStatus();
        long startDate = 0;
        if (date != null)
            startDate = downloadStatusModel.getCategoriesStatus().getTime();

        if (fullData) {
            category.deleteAll();
            startDate = 0;
        }


        final Date startOfSync = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCategories(DownloadManagerActivity.this, startDate,  new OnCompleteCallback() {

            @Override
            public void onError(Exception e) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            categoryLoadingProgress.setVisibility(View.GONE);
                            categoriesDownloadButton.setVisibility(View.VISIBLE);
                            categoriesDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            categoriesProgressBar.setVisibility(View.GONE);
                            categoriesProgressBar.setProgress(0);
                            categoriesSyncLayout.setVisibility(View.VISIBLE);
                            categoriesTimeUpdate.setText("Sync Failed");
                            categoriesTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
                if (callback != null)
                    callback.onError(e);
            }

            @Override
            public void onComplete() {
                downloadStatusModel.setCategoriesStatus(startOfSync);

                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            categoryLoadingProgress.setVisibility(View.GONE);
                            categoriesDownloadButton.setVisibility(View.VISIBLE);
                            categoriesDownloadButton.setImageResource(R.drawable.download_manager_done);
                            categoriesProgressBar.setVisibility(View.GONE);
                            categoriesProgressBar.setProgress(0);
                            categoriesSyncLayout.setVisibility(View.VISIBLE);
                            categoriesTimeUpdate.setTextColor(Color.GRAY);
                            categoriesTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));
                        }
                    });
                    downloadStatusDb.update("categories_status", startOfSync.getTime());
                }
                if (callback != null)
                    callback.onComplete();
            }
        });

    }


    /**
     * Downloads customers. Besides an explicit full download, the LorneVex API provider also
     * causes the local customers to be cleared and startDate reset to 0.
     */
    private void customerDataDownload(boolean fullData, final OnCompleteCallback callback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    customerLoadingProgress.setVisibility(View.VISIBLE);
                    customerDataDownloadButton.setVisibility(View.GONE);
                    customerDataProgressBar.setVisibility(View.VISIBLE);
                    customerDataSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        Date date = downloadStatusModel.getCustomerDataStatus();
        long startDate = 0;
        if (date != null)
            startDate = downloadStatusModel.getCustomerDataStatus().getTime();

        // A full request and the LORNEVEX API provider both delete and restart from 0; only other
        // providers download incrementally.
        if (fullData) {
            customer.deleteAll();
            startDate = 0;
        } else if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            // with the LorneVex API customers are always reloaded in full
            customer.deleteAll();
            startDate = 0;
        }

        final Date startOfSync = new Date();
        // Customers are requested from startDate: 0 after a delete, otherwise the last customer
        // sync.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomers(DownloadManagerActivity.this, startDate,  new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        if (showLayouts) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    customerLoadingProgress.setVisibility(View.GONE);
                                    customerDataDownloadButton.setVisibility(View.VISIBLE);
                                    customerDataDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                                    customerDataProgressBar.setVisibility(View.GONE);
                                    customerDataProgressBar.setProgress(0);
                                    customerDataSyncLayout.setVisibility(View.VISIBLE);
                                    customerDataTimeUpdate.setText("Sync Failed");
                                    customerDataTimeUpdate.setTextColor(Color.RED);
                                }
                            });
                        }
                        if (callback != null)
                            callback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // The customer mark is updated even with the LorneVex provider, where it
                        // is not used as a start point.
                        downloadStatusModel.setCustomerDataStatus(startOfSync);
                        if (showLayouts) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    customerLoadingProgress.setVisibility(View.GONE);
                                    customerDataDownloadButton.setVisibility(View.VISIBLE);
                                    customerDataDownloadButton.setImageResource(R.drawable.download_manager_done);
                                    customerDataProgressBar.setVisibility(View.GONE);
                                    customerDataProgressBar.setProgress(0);
                                    customerDataSyncLayout.setVisibility(View.VISIBLE);
                                    customerDataTimeUpdate.setTextColor(Color.GRAY);
                                    customerDataTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));

                                }
                            });
                            downloadStatusDb.update("customerData_status", startOfSync.getTime());

                        }
                        if (callback != null)
                            callback.onComplete();
                    }
                }
        );

    }

    /**
     * Tax master since the last tax sync; fullData deletes TaxMaster rows first. On success the
     * label uses getDateTimePrintFormat, while refreshUI formats the stored time with
     * getTwelveHourTimeFormat.
     */
    private void taxMasterDownload(boolean fullData, final OnCompleteCallback callback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    taxLoadingProgress.setVisibility(View.VISIBLE);
                    taxMasterDownloadButton.setVisibility(View.GONE);
                    taxMasterProgressBar.setVisibility(View.VISIBLE);
                    taxMasterSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        long startDate = 0;

        if (downloadStatusModel.getTaxMasterStatus() != null) {
            startDate = downloadStatusModel.getTaxMasterStatus().getTime();
        }
        if (fullData) {
            TaxMaster taxMaster = new TaxMaster(getApplicationContext());
            taxMaster.deleteAll();
        }

        final Date startOfSync= new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getTaxMaster(DownloadManagerActivity.this, startDate,  new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            taxLoadingProgress.setVisibility(View.GONE);
                            taxMasterDownloadButton.setVisibility(View.VISIBLE);
                            taxMasterDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            taxMasterProgressBar.setVisibility(View.GONE);
                            taxMasterProgressBar.setProgress(0);
                            taxMasterSyncLayout.setVisibility(View.VISIBLE);
                            taxMasterTimeUpdate.setText("Sync Failed");
                            taxMasterTimeUpdate.setTextColor(Color.RED);

                        }
                    });
                }
                if (callback != null)
                    callback.onError(e);
            }

            @Override
            public void onComplete() {
                downloadStatusModel.setTaxMasterStatus(startOfSync);

                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            taxLoadingProgress.setVisibility(View.GONE);
                            taxMasterDownloadButton.setVisibility(View.VISIBLE);
                            taxMasterDownloadButton.setImageResource(R.drawable.download_manager_done);
                            taxMasterProgressBar.setVisibility(View.GONE);
                            taxMasterProgressBar.setProgress(0);
                            taxMasterSyncLayout.setVisibility(View.VISIBLE);
                            taxMasterTimeUpdate.setTextColor(Color.GRAY);
                            taxMasterTimeUpdate.setText(CommonUtils.getDateTimePrintFormat(startOfSync));
                        }
                    });
                    downloadStatusDb.update("taxMaster_status", startOfSync.getTime());
                }
                if (callback != null)
                    callback.onComplete();
            }
        });
    }

    /**
     * super.onBackPressed() finishes this screen first. After a settings download, the menu is
     * then restarted as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isLogout) {
            Intent intent = new Intent(this, MenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Org information goes through OrgInfoManager rather than the download manager, with false as
     * its first argument. The start time is recorded on success.
     */
    private void orgInformationDownload(OnCompleteCallback callback) {
        OrgInfoManager manager = new OrgInfoManager(this);
        if (showLayouts)
            runOnUiThread(new Runnable() {
                public void run() {
                    orgLoadingProgress.setVisibility(View.VISIBLE);
                    orgInformationDownloadButton.setVisibility(View.GONE);
                    orgInformationProgressBar.setVisibility(View.VISIBLE);
                    orgInformationSyncLayout.setVisibility(View.INVISIBLE);
                }
            });

        // Taken before the request and saved as the org time on success.
        Date startOfSync = new Date();
        manager.doGetOrgInfo(false, new OnCompleteCallback() {
            @Override
            public void onError(final Exception e) {

                if (showLayouts)
                    runOnUiThread(new Runnable() {
                        public void run() {
                            orgLoadingProgress.setVisibility(View.GONE);
                            orgInformationDownloadButton.setVisibility(View.VISIBLE);
                            orgInformationDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            orgInformationProgressBar.setVisibility(View.GONE);
                            orgInformationProgressBar.setProgress(0);
                            orgInformationSyncLayout.setVisibility(View.VISIBLE);
                            orgInformationTimeUpdate.setText("Sync Failed");
                            orgInformationTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                if (callback != null)
                    callback.onError(e);

            }

            @Override
            public void onComplete() {
                downloadStatusModel.setOrgStatus(startOfSync);
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            orgLoadingProgress.setVisibility(View.GONE);
                            orgInformationDownloadButton.setVisibility(View.VISIBLE);
                            orgInformationDownloadButton.setImageResource(R.drawable.download_manager_done);
                            orgInformationProgressBar.setVisibility(View.GONE);
                            orgInformationProgressBar.setProgress(0);
                            orgInformationSyncLayout.setVisibility(View.VISIBLE);
                            orgInformationTimeUpdate.setTextColor(Color.GRAY);
                            orgInformationTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));
                        }
                    });
                    downloadStatusDb.update("org_status", startOfSync.getTime());
                }
                if (callback != null)
                    callback.onComplete();

            }
        });
    }

    /**
     * Touches views directly without runOnUiThread, so it has to be called on the UI thread;
     * onClick does that, and so does getAllDownload when started from onCreate or the menu. Its
     * success path posts to the UI thread; its error path does not.
     */
    private void TerminalManagerDownload(OnCompleteCallback callback) {
        if (showLayouts) {
            terminalLoadingProgress.setVisibility(View.VISIBLE);
            TerminalManagerDownloadButton.setVisibility(View.GONE);
            terminalProgressBar.setVisibility(View.VISIBLE);
            terminalsyncLayout.setVisibility(View.INVISIBLE);
        }
        final Date startOfSync = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getTerminalSettings(this, new OnCompleteCallback() {
            @Override
            public void onError(final Exception e) {
                if (showLayouts) {

                    terminalLoadingProgress.setVisibility(View.GONE);
                    terminalProgressBar.setVisibility(View.GONE);
                    TerminalManagerDownloadButton.setVisibility(View.VISIBLE);
                    TerminalManagerDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                    terminalProgressBar.setVisibility(View.GONE);
                    terminalProgressBar.setProgress(0);
                    terminalsyncLayout.setVisibility(View.VISIBLE);
                    TerminalTimeUpdate.setText("Sync Failed");
                    TerminalTimeUpdate.setTextColor(Color.RED);
                }
                if (callback != null)
                    callback.onError(e);

            }

            @Override
            public void onComplete() {

                downloadStatusModel.setTerminalStatus(startOfSync);
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            terminalLoadingProgress.setVisibility(View.GONE);
                            terminalProgressBar.setVisibility(View.GONE);
                            TerminalManagerDownloadButton.setVisibility(View.VISIBLE);
                            TerminalManagerDownloadButton.setImageResource(R.drawable.download_manager_done);
                            terminalProgressBar.setVisibility(View.GONE);
                            terminalProgressBar.setProgress(0);
                            terminalsyncLayout.setVisibility(View.VISIBLE);
                            TerminalTimeUpdate.setTextColor(Color.GRAY);
                            TerminalTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));

                        }
                    });
                    downloadStatusDb.update("terminal_status", startOfSync.getTime());
                }
                if (callback != null)
                    callback.onComplete();

            }
        });
    }

    /**
     * Downloads customer stock for routeTripId and bpLocationId since the last stock sync, or from
     * 0 after deleting stored stock. The database write happens only inside the success UI block,
     * when layouts are shown.
     */
    private void customerStockDownload(boolean isDeleteAll) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (showLayouts) {
                    customerstockLoadingProgress.setVisibility(View.VISIBLE);
                    customerStockDownloadButton.setVisibility(View.GONE);
                    customerStockProgressBar.setVisibility(View.VISIBLE);
                    customerStockSyncLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        long lastDowloadTime = 0;
        if (downloadStatusModel.getCustomerStockStatus() != null)
            lastDowloadTime = downloadStatusModel.getCustomerStockStatus().getTime();
        if (isDeleteAll) {
            CustomerStockDao customerStockDao = new CustomerStockDao(getApplicationContext());
            customerStockDao.deleteAll();
            lastDowloadTime = 0;
        }
        final Date startOfSync = new Date();
        // Unlike most downloads, getStockRecords takes no context and no showLayouts.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getStockRecords(routeTripId, bpLocationId, lastDowloadTime, new OnCompleteCallback() {
            @Override
            public void onError(final Exception e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (showLayouts) {
                            customerstockLoadingProgress.setVisibility(View.GONE);
                            customerStockDownloadButton.setVisibility(View.VISIBLE);
                            customerStockDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            customerStockProgressBar.setVisibility(View.GONE);
                            customerStockProgressBar.setProgress(0);
                            customerStockSyncLayout.setVisibility(View.VISIBLE);
                            customerStockTimeUpdate.setText("Sync Failed");
                            customerStockTimeUpdate.setTextColor(Color.RED);
                        }
                    }
                });

            }

            @Override
            public void onComplete() {
                downloadStatusModel.setCustomerStockStatus(startOfSync);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showLayouts) {
                            customerstockLoadingProgress.setVisibility(View.GONE);
                            customerStockDownloadButton.setVisibility(View.VISIBLE);
                            customerStockDownloadButton.setImageResource(R.drawable.download_manager_done);
                            customerStockProgressBar.setVisibility(View.GONE);
                            customerStockProgressBar.setProgress(0);
                            downloadStatusDb.update("customerStock_status", startOfSync.getTime());
                            customerStockSyncLayout.setVisibility(View.VISIBLE);
                            customerStockTimeUpdate.setTextColor(Color.GRAY);
                            customerStockTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));
                        }
                    }
                });

            }
        });
    }


    /**
     * loadPrice is passed only to the batch-wise price download, which runs only under the
     * LORNEVEX_API provider.
     */
    private void productDownload(boolean isDeleteAll, boolean loadPrice, OnCompleteCallback callback) {
        if (showLayouts) {
            runOnUiThread(new Runnable() {
                public void run() {
                    productLoadingProgress.setVisibility(View.VISIBLE);
                    productProgressBar.setVisibility(View.VISIBLE);
                    productSyncLayout.setVisibility(View.INVISIBLE);
                    // Under LORNEVEX_API the price row follows the product row, so its button
                    // stays hidden until products finish.
                    if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                        productPriceDownloadButton.setVisibility(View.GONE);
                    }
                }
            });
        }
        // 0 when never synced; erasing also restarts from 0.
        long lastDowloadTime = 0;
        if (downloadStatusModel.getProductStatus() != null)
            lastDowloadTime = downloadStatusModel.getProductStatus().getTime();
        if (isDeleteAll) {
            products.deleteAll();
            lastDowloadTime = 0;
        }
        final Date startOfSync = new Date();
        // On success, products are stored first. Then a background task downloads attributes and,
        // under LORNEVEX_API, batch prices, both registered on a new monitor built from the
        // caller's callback.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getAllProducts(this, showLayouts, lastDowloadTime, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                // Saved to the database before switching to the UI thread; the model's product
                // time is set inside the showLayouts block.
                downloadStatusDb.update("product_status", startOfSync.getTime());
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (showLayouts) {
                            downloadStatusModel.setProductStatus(startOfSync);
                            productLoadingProgress.setVisibility(View.GONE);
                            productDownloadButton.setImageResource(R.drawable.download_manager_done);
                            productProgressBar.setVisibility(View.GONE);
                            productProgressBar.setProgress(0);
                            productSyncLayout.setVisibility(View.VISIBLE);
                            productTimeUpdate.setTextColor(Color.GRAY);
                            productTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(startOfSync));
                            // The price button is set visible and then gone in the same block, so
                            // the row ends with its spinner and bar showing while batch prices
                            // load.
                            if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                                productPriceDownloadButton.setVisibility(View.VISIBLE);
                                productPriceLoadingProgress.setVisibility(View.VISIBLE);
                                productPriceDownloadButton.setVisibility(View.GONE);
                                productPriceProgressBar.setVisibility(View.VISIBLE);
                                productPriceSyncLayout.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                });


                // A new monitor for each product run, separate from getAllDownload's monitor,
                // which handed this run its callback.
                final DownloadMonitor downloadMonitor = new DownloadMonitor(callback);
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on this background thread: attributes are requested first, then the
                        // batch price loop reads ids page by page and sends its requests before
                        // registration is finished.
                        productAttributeDownload(isDeleteAll, downloadMonitor.register("DownloadProductAttribute"));
                        if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                            productPriceDownloadBatchWise(isDeleteAll, loadPrice, downloadMonitor.register("DownloadProductPrice"));
                        }
                        // Called after both registrations.
                        downloadMonitor.finishRegistration();

                        // Customer stock follows products only with a usable trip plan or route
                        // mode, the customer stock setting on, and routeTripId above 0.
                        if (((TrIpPlanManager.getSelectedTripPlan().getRouteTripId() != 0)
                                && !TrIpPlanManager.getSelectedTripPlan().isTill())
                                || SettingsManger.getInstance().getCommonSettings().isRouteMode())
                            if (SettingsManger.getInstance().getIconSettings().isEnableCustomerStock() && routeTripId > 0) {
                                customerStockDownload(isDeleteAll);
                            }
                    }
                });
            }

            @Override
            public void onError(final Exception e) {
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            productLoadingProgress.setVisibility(View.GONE);
                            // On failure the price button is shown again, since under LORNEVEX_API
                            // it was hidden at the start.
                            productPriceDownloadButton.setVisibility(View.VISIBLE);
                            productDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            productProgressBar.setVisibility(View.GONE);
                            productProgressBar.setProgress(0);
                            productSyncLayout.setVisibility(View.VISIBLE);
                            productTimeUpdate.setText("Sync Failed");
                            productTimeUpdate.setTextColor(Color.RED);
                        }
                    });
                }
                if (callback != null)
                    callback.onError(e);
            }
        });
    }

    /**
     * Starts nearly every download at once. Tracked downloads get their callbacks from one
     * DownloadMonitor built on the caller's callback, and finishRegistration is called after the
     * last of them. Country, expense types and sales representatives start without a callback, and
     * customer stock only from the product path.
     */
    public void getAllDownload(boolean isDeleteAll, OnCompleteCallback callback, boolean showLayouts, Context context) {
        // The context and showLayouts fields keep these values after this call, which affects
        // later single-row downloads.
        this.context = context;
        this.showLayouts = showLayouts;

        // Lets the method work even when initDb has not created the store.
        if (downloadStatusDb == null)
            downloadStatusDb = new DownloadStatusDb(context);

        // Each download below reads its updated-since value from this new copy.
        downloadStatusModel = downloadStatusDb.getAllDownloadStatus();
        DownloadMonitor downloadMonitor = new DownloadMonitor(callback);
        // loadPrice is false here; the caller's completion callback decides whether
        // ProductLoadTask runs.
        productDownload(isDeleteAll, false, downloadMonitor.register("productDownload"));
        orgInformationDownload(downloadMonitor.register("DownloadOrgInfo"));
        TerminalManagerDownload(downloadMonitor.register("DownloadTerminalManager"));
        taxMasterDownload(isDeleteAll, downloadMonitor.register("DownloadTaxMaster"));
        settingsDownload(isDeleteAll, downloadMonitor.register("DownloadSettings"));
        customerDataDownload(isDeleteAll, downloadMonitor.register("DownloadCustomerData"));
        countryDownload(isDeleteAll);
        categoriesDownload(isDeleteAll, downloadMonitor.register("DownloadCategories"));
        creditDetailsDownload(isDeleteAll, downloadMonitor.register("DownloadCreditDetails"));

        // Example: a till plan with route mode off skips routes, so DownloadRoutes is never
        // registered.
        if (((TrIpPlanManager.getSelectedTripPlan().getRouteTripId() != 0)
                && !TrIpPlanManager.getSelectedTripPlan().isTill())
                || SettingsManger.getInstance().getCommonSettings().isRouteMode())
            routesDownload(isDeleteAll, downloadMonitor.register("DownloadRoutes"));

        expenseTypeDownload(isDeleteAll);
        priceListDownload(isDeleteAll, downloadMonitor.register("DownloadPriceList"));

        // Gets both the outer callback and the monitor, so the chained inventory registers on this
        // monitor as DownloadWareHouseInventory.
        wareHouseDownload(isDeleteAll, callback, true, downloadMonitor);
        // Loyalty is tracked only when it is enabled in the common settings.
        if (SettingsManger.getInstance().getCommonSettings().isEnableLoyalty()) {
            loyaltyDownload(downloadMonitor.register("DownloadLoyaltyMasters"));
        }

        salesRepDownload(isDeleteAll);
        // Price downloads are split by provider. Under LORNEVEX_API they run batch-wise inside
        // productDownload, and otherwise they run here, so only one of the two paths registers
        // DownloadProductPrice.
        if (!Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider()))
            productPriceDownload(isDeleteAll, false, downloadMonitor.register("DownloadProductPrice"));

        uomDetailsDownload(isDeleteAll, downloadMonitor.register("DownloadUomDetails"));

        accountDetailsDownload(isDeleteAll, downloadMonitor.register("DownloadAccountDetails"));

        // Previous invoices follow the sales setting.
        if (SettingsManger.getInstance().getSalesSettings().isDownloadPreviousInvoice())
            previousInvoiceDownload(downloadMonitor.register("DownloadPreviousInvoice"));

        // Called after every registration made synchronously above.
        downloadMonitor.finishRegistration();

    }

    /**
     * A long press clears one row's sync time and redraws the labels, so the label reads "Never"
     * and the next tap deletes and reloads that data in full. Returning true consumes the event,
     * so no tap follows.
     */
    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.productDownloadImage) {
            downloadStatusDb.update("product_status", null);
            refreshUI();
        } else if (view.getId() == R.id.orgInformationDownloadImage) {
            downloadStatusDb.update("org_status", null);
            refreshUI();
        }
         else if (view.getId() == R.id.settingsDownloadImage) {
            downloadStatusDb.update("settings_status", null);
            refreshUI();
        } else if (view.getId() == R.id.taxMasterDownloadImage) {
            downloadStatusDb.update("taxMaster_status", null);
            refreshUI();
        } else if (view.getId() == R.id.customerDataDownloadImage) {
            downloadStatusDb.update("customerData_status", null);
            refreshUI();
        } else if (view.getId() == R.id.countryDownloadImage) {
            downloadStatusDb.update("country_status", null);
            refreshUI();
        } else if (view.getId() == R.id.categoriesDownloadImage) {
            downloadStatusDb.update("categories_status", null);
            refreshUI();
        } else if (view.getId() == R.id.routesDownloadImage) {
            downloadStatusDb.update("routes_status", null);
            refreshUI();
        } else if (view.getId() == R.id.creditDetailsDownloadImage) {
            downloadStatusDb.update("creditDetails_status", null);
            refreshUI();
        } else if (view.getId() == R.id.expenseTypeDownloadImage) {
            downloadStatusDb.update("expense_status", null);
            refreshUI();
        } else if (view.getId() == R.id.priceListDownloadImage) {
            downloadStatusDb.update("priceList_status", null);
            refreshUI();
        } else if (view.getId() == R.id.wareHouseDownloadImage) {
            downloadStatusDb.update("wareHouse_status", null);
            refreshUI();
        } else if (view.getId() == R.id.wareHouseInventoryDownloadImage) {
            downloadStatusDb.update("wareHouseInventory_status", null);
            refreshUI();
        } else if (view.getId() == R.id.loyaltyDownloadImage) {
            downloadStatusDb.update("loyalty_status", null);
            refreshUI();
        } else if (view.getId() == R.id.uomDetailsDownloadImage) {
            downloadStatusDb.update("uomDetails_status", null);
            refreshUI();
        } else if (view.getId() == R.id.productAttributeDownloadImage) {
            downloadStatusDb.update("attribute_status", null);
            refreshUI();
        } else if (view.getId() == R.id.accountDetailsDownloadImage) {
            downloadStatusDb.update("accountDetails_status", null);
            refreshUI();
        } else if (view.getId() == R.id.salesRepDownloadImage) {
            downloadStatusDb.update("salesRep_status", null);
            refreshUI();
        } else if (view.getId() == R.id.productPriceDownloadImage) {
            downloadStatusDb.update("productPrice_status", null);
            refreshUI();
        } else if (view.getId() == R.id.cashbookDownloadImage ||
                view.getId() == R.id.chargeTypeDownloadImage) {
            // no status reset for these downloads
        } else if (view.getId() == R.id.taskDownloadImage) {
            downloadStatusDb.update("task_status", null);
            refreshUI();
        } else if (view.getId() == R.id.tripDownloadImage || view.getId() == R.id.tripLinesDownloadImage) {
            // no status reset for these downloads
        } else if (view.getId() == R.id.customerStockDownloadImage) {
            downloadStatusDb.update("customerStock_status", null);
            refreshUI();
        } else if (view.getId() == R.id.TerminalDownloadImage) {
            downloadStatusDb.update("terminal_status", null);
            refreshUI();
        }
        return true;
    }

    /**
     * Inflates the shared sync-all and history menus, hides the trip plan upload item, and renames
     * the history item, which onOptionsItemSelected treats as a reset.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sync_all, menu);
        inflater.inflate(R.menu.history, menu);
        MenuItem menuItem = menu.findItem(R.id.action_upload_tripplan);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        MenuItem menuItemReset = menu.findItem(R.id.action_history);
        if (menuItemReset != null) {
            menuItemReset.setTitle("Reset and Download");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Sync all checks for local drafts first and downloads only when none remain.
        if (itemId == R.id.action_sync_all_pending) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                checkDraftedRecords();
            } else {
                NetworkUtils.turnOnWifiWarning(this, null);
            }
        } else if (itemId == R.id.action_history) {
            // The reset happens before the network check, so when offline every row still ends up
            // showing "Never".
            downloadStatusDb.reset();
            refreshUI();

            if (NetworkUtils.isNetworkAvailable(this)) {
                // Full download that deletes local data first, without the draft check that the
                // sync-all item performs. Success stores the date and runs ProductLoadTask.
                getAllDownload(true, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {
                        Preference.setDownloadDate(CommonUtils.getDate(new Date()));
                        ProductLoadTask();
                    }
                }, true, this);
            } else {
                NetworkUtils.turnOnWifiWarning(this, null);
            }
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Checks local drafts in a fixed order: edited products, completed tasks for the trip, new
     * customers, edited categories. The first non-empty list opens its warning in get-all mode.
     * That dialog's confirm path uploads and calls this method again, so each kind is handled in
     * turn until none remain and getAllDownload runs without erasing.
     */
    private void checkDraftedRecords() {
        List<ProductModel> productModelList = products.getUpdatedProducts();
        // Completed tasks here, while a single task tap checks pending ones.
        List<TaskListModel> taskListModelList = taskDto.getAllCompleted(routeTripId);
        List<CustomerModel> customerModelList = customer.getNewCustomers();
        List<CategoryModel> categoryModelList = category.selectUpdatevalues();
        if (productModelList != null && !productModelList.isEmpty()) {
            productSyncWarning(true);
        }
        else if (taskListModelList != null && !taskListModelList.isEmpty()) {
            taskSyncWarning(true);
        } else if (customerModelList != null && !customerModelList.isEmpty()) {
            customerDataSyncWarning(true);
        } else if (categoryModelList != null && !categoryModelList.isEmpty()) {
            categorySyncWarning(true);
        } else {
            getAllDownload(false, new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onComplete() {
                    Preference.setDownloadDate(CommonUtils.getDate(new Date()));
                    ProductLoadTask();
                }
            }, true, this);
        }

    }

    /**
     * Warns about tasks not yet sent. Confirm uploads the trip's tasks, then either re-runs the
     * draft check in get-all mode or downloads tasks. The dialog is dismissed right after the
     * upload starts.
     */
    public void taskSyncWarning(boolean isGetAllWarning) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Warning");

        if (isGetAllWarning) {
            dialog.setContentText("You Have Some Drafted Task Records. \n Sync Records Before Download");
            dialog.setCancelText("Cancel");
            dialog.setConfirmText("Sync & Download");
        } else {
            dialog.setContentText("Are You Sure To Sync Records ?\n This May Lose Your Local Edits.");
            dialog.setCancelText("Download");
            dialog.setConfirmText("Sync & Download");
        }

        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                // The two zeros and null are passed as they stand, and the upload is scoped to
                // routeTripId.
                AbstractSyncManagerFactory.getFactory().getSyncManager().syncTask(getApplicationContext(),0, 0, routeTripId, null, new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        if (isGetAllWarning) {
                            checkDraftedRecords();
                        } else {
                            taskDownload();
                        }

                        sweetAlertDialog.setTitleText("Task Sync Completed")
                                .setContentText("All Tasks Are Synced And Downloaded.")
                                .setConfirmText("Dismiss")
                                .showCancelButton(false)
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Failure only logs and shows a toast on the UI thread.
                        Log.e("task", "Could Not Sync Tasks");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Popup.show(getApplicationContext(), "Could Not Sync Tasks");
                            }
                        });
                    }
                });
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // In get-all mode, cancel just closes the dialog. In single mode the cancel button
                // opens the task list instead of downloading.
                if (isGetAllWarning) {
                    dialog.dismiss();
                } else {
                    // The task list is opened only when a trip plan is selected and the provider
                    // is VELDABEX_API. With no plan, the popup asks for a trip plan, or for a
                    // till when the selected plan is a till.
                    if (routeTripId != ActivityTriplans.EMPTY_TRIPPLAN) {
                        // Only under VELDABEX_API; with other providers cancel just closes the
                        // dialog.
                        if(Preference.getApiServiceProvider().equals(Preference.VELDABEX_API))
                        {
                            Intent intent = new Intent(DownloadManagerActivity.this, TaskListsActivity.class);
                            // Opens the editable task list for this trip, with no business partner
                            // filter and drafts not filtered out.
                            Bundle bundle = new Bundle();
                            bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripId);
                            bundle.putInt(ActivityTriplans.KEY_BP_RECORD_ID, 0);
                            bundle.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, 0);
                            bundle.putInt(ActivityTriplans.KEY_BP_ID, 0);
                            bundle.putBoolean("FLAG_IS_READ_ONLY",false);
                            bundle.putBoolean("FILTER_SHOW_DRAFT",false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    } else {
                        if (!TrIpPlanManager.getSelectedTripPlan().isTill()) {
                            Popup.show(getApplicationContext(), "Please Select A Trip Plan");
                        } else {
                            Popup.show(getApplicationContext(), "Please Select A Till");
                        }
                    }
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Warns about locally edited categories. Confirm uploads them through CategorySubmitManager,
     * then on the UI thread either re-runs the draft check or downloads all categories after
     * deleting the local ones. In single mode, cancel downloads without deleting. Upload errors
     * are ignored.
     */
    public void categorySyncWarning(boolean isGetAllWarning) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Warning");
        if (isGetAllWarning) {
            dialog.setContentText("You Have Some Edited Category Details. \n Sync Records Before Download");
            dialog.setCancelText("Cancel");
            dialog.setConfirmText("Sync & Download");
        } else {
            dialog.setContentText("Are You Sure To Download Records ?\n This May Lose Your Local Edits !");
            dialog.setCancelText("Download");
            dialog.setConfirmText("Sync & Download");
        }
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                // true is passed to startSyncing as it stands.
                new CategorySubmitManager().startSyncing(getApplicationContext(), true, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isGetAllWarning) {
                                    checkDraftedRecords();
                                } else {
                                    categoriesDownload(true, null);
                                }
                                sweetAlertDialog.setTitleText("Categories Sync Completed!")
                                        .setContentText("All Categories Are Synced And Downloaded.")
                                        .setConfirmText("Dismiss")
                                        .showCancelButton(false)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            }
                        });
                    }
                });
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (isGetAllWarning) {
                    dialog.dismiss();
                } else {
                    // Incremental download that keeps the local table instead of deleting it
                    // first.
                    categoriesDownload(false, null);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Warns about edited products. Confirm uploads products, then product prices, and only after
     * both it either re-runs the draft check or does a full product download with loadPrice true.
     * A price upload error shows a toast and ends the chain. In single mode, cancel downloads
     * incrementally with loadPrice false.
     */
    public void productSyncWarning(boolean isGetAllWarning) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Warning");

        if (isGetAllWarning) {
            dialog.setContentText("You Have Some Edited Products Records. \n Sync Records Before Download");
            dialog.setCancelText("Cancel");
            dialog.setConfirmText("Sync & Download");
        } else {
            dialog.setContentText("Are You Sure To Download Records? \n This May Lose Your Local Edits.");
            dialog.setCancelText("Download");
            dialog.setConfirmText("Sync & Download");
        }

        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                new ProductSubmitManager().startSyncing(getApplicationContext(), true, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {
                        // Prices are uploaded only after the product upload succeeds.
                        new ProductPriceSubmit().startSyncing(getApplicationContext(), new OnCompleteCallback() {
                            @Override
                            public void onError(Exception e) {
                                Log.e("product", "Could Not Sync Product Price");
                                Popup.show(getApplicationContext(), "Could Not Sync Product Price");
                            }

                            @Override
                            public void onComplete() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isGetAllWarning) {
                                            checkDraftedRecords();
                                        } else {
                                            // Full reload; under LORNEVEX_API the batch price path
                                            // then runs ProductLoadTask.
                                            productDownload(true, true, new OnCompleteCallback() {
                                                @Override
                                                public void onError(Exception e) {
                                                    ErrorMsg.showError(DownloadManagerActivity.this, e, "download");
                                                }

                                                @Override
                                                public void onComplete() {
                                                    sweetAlertDialog.setTitleText("Products Sync Completed!")
                                                            .setContentText("All Products Are Synced And Downloaded.")
                                                            .setConfirmText("Dismiss")
                                                            .showCancelButton(false)
                                                            .setConfirmClickListener(null)
                                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (isGetAllWarning) {
                    dialog.dismiss();
                } else {
                    // Incremental product download with no price reload afterwards.
                    productDownload(false, false, new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            ErrorMsg.showError(DownloadManagerActivity.this, e, "download");
                        }

                        @Override
                        public void onComplete() {
                            sweetAlertDialog.setTitleText("Products Sync Completed")
                                    .setContentText("All Products Are Synced And Downloaded.")
                                    .setConfirmText("Dismiss")
                                    .showCancelButton(false)
                                    .setConfirmClickListener(null)
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    });
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Warns about new customers. Confirm uploads them for this trip through CustomerSubmitManager,
     * then either re-runs the draft check or downloads all customers after deleting the local
     * ones. In single mode, cancel downloads without forcing a full reload, although under the
     * LORNEVEX API customerDataDownload deletes and restarts anyway.
     */
    public void customerDataSyncWarning(boolean isGetAllWarning) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Warning");

        if (isGetAllWarning) {
            dialog.setContentText("You Have Some Edited Customer Data. \n Sync Records Before Download");
            dialog.setCancelText("Cancel");
            dialog.setConfirmText("Sync & Download");
        } else {
            dialog.setContentText("Are You Sure To Download Records ?\n This May Lose Your Local Edits.");
            dialog.setCancelText("Download");
            dialog.setConfirmText("Sync & Download");
        }

        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                // Gets the activity context and routeTripId.
                new CustomerSubmitManager().startSyncing(DownloadManagerActivity.this, routeTripId, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {
                        if (isGetAllWarning) {
                            checkDraftedRecords();
                        } else {
                            customerDataDownload(true, null);
                        }
                        sweetAlertDialog.setTitleText("Customer Data Sync Completed!")
                                .setContentText("All Customer Data Are Synced And Downloaded.")
                                .setConfirmText("Dismiss")
                                .showCancelButton(false)
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }
                });
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (isGetAllWarning) {
                    dialog.dismiss();
                } else {
                    // Passes false, so only the provider rule in customerDataDownload can still
                    // force a delete.
                    customerDataDownload(false, null);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }}
