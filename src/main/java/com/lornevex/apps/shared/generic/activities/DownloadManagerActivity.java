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

/**
 * Screen that lists each downloadable data set (orders, products, customers, routes and so on),
 * each with its own layout, download button, last-update text and progress bars. Download progress
 * reaches these bars only through the broadcasts handled by mIntentReceiver.
 */
public class DownloadManagerActivity extends AppCompatActivity implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * The value is the same text as the constant's name. Any code matching on it must use exactly
     * this string.
     */
    public static final String INITIAL_SYNC = "INITIAL_SYNC";
    public String action = null;
    ImageView TerminalManagerDownloadButton;
    ProgressBar terminalProgressBar;
    TerminalDto terminalDto;
    boolean isLogout;
    private Context context;
    private OrderLines orderLines;
    private DownloadStatus status;
    private int bpLocationId;
    private Orders orders;
    private int routeTripId;
    private Handler handler;
    Customer customer;
    Category category;
    Products products;
    private WarehouseModel defaultWarehouse;
    private WarehouseModel orderWarehouse;
    private WarehouseModel returnWarehouse;
    /**
     * Static and not final, so a change made through any instance is seen by every instance of
     * this activity.
     */
    private static int LIMIT = 500;
    /**
     * Starts true for every new instance.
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
    LinearLayout taskSyncLayout;
    ImageView taskDownloadButton;
    ProgressBar taskLoadingProgress;
    /**
     * Updated by both TASK_PROGRESS_RECEIVER and NOTE_PROGRESS_RECEIVER broadcasts.
     */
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
    ProgressBar productProgressBar;
    TaskDto taskDto;


    // Price list
    ImageView priceListDownloadButton;
    ProgressBar priceListLoadingProgress;
    LinearLayout priceListSyncLayout;
    TextView priceListTimeUpdate;
    ProgressBar priceListProgressBar;

    ImageView ordersDownloadButton;


    TextView attributeTimeUpdate;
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
     * Updated by PRODUCT_PRICE_PROGRESS_RECEIVER broadcasts, which add to its progress rather than
     * replace it.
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
    /**
     * Set only by INVOICE_PROGRESS_RECEIVER broadcasts, with absolute progress values.
     */
    ProgressBar invoiceProgressBar;
    /**
     * Maps each progress broadcast action to one progress bar. A bar's max changes only when its
     * *_MAX extra is present; otherwise it keeps its previous max, which is 100 for a fresh
     * ProgressBar. The action is compared by calling equals on getAction(), so every intent
     * delivered here must carry an action or onReceive throws a NullPointerException.
     */
    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("PRODUCT_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("PRODUCT_MAX")) {
                    // getIntExtra also returns the default of 100 when the extra exists but does
                    // not hold an int.
                    productProgressBar.setMax(intent.getIntExtra("PRODUCT_MAX", 100));

                }
                // Product progress is added to the bar rather than set, so each broadcast must
                // carry only the count done since the last one. For example, with PRODUCT_MAX
                // 1200, three broadcasts of 400 fill the bar. A resent broadcast is counted twice,
                // and ProgressBar clamps the total at max.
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
                // From here on, progress is an absolute value. A broadcast without the *_PROGRESS
                // extra falls back to 0 and resets the bar.
                taxMasterProgressBar.setProgress(intent.getIntExtra("TAXMASTER_PROGRESS", 0));
            } else if (intent.getAction().equals("SETTINGS_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("SETTINGS_MAX")) {
                    settingsProgressBar.setMax(intent.getIntExtra("SETTINGS_MAX", 100));

                }
                settingsProgressBar.setProgress(intent.getIntExtra("SETTINGS_MAX", 0));
            } else if (intent.getAction().equals("CUSTOMER_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("CUSTOMER_MAX")) {
                    customerDataProgressBar.setMax(intent.getIntExtra("CUSTOMER_MAX", 100));

                }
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
                routesProgressBar.setProgress(intent.getIntExtra("ROUTE_PROGRESS", 0));
            } else if (intent.getAction().equals("CUSTOMER_CREDIT_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("CUSTOMER_CREDIT_MAX")) {
                    // Customer credit broadcasts update the credit details bar. The extra keys
                    // follow the CUSTOMER_CREDIT_ prefix of the action.
                    creditDetailsProgressBar.setMax(intent.getIntExtra("CUSTOMER_CREDIT_MAX", 100));

                }
                creditDetailsProgressBar.setProgress(intent.getIntExtra("CUSTOMER_CREDIT_PROGRESS", 0));
            }


            /**
             * expense type
             */
            else if (intent.getAction().equals("EXPENSE_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("EXPENSE_MAX")) {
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
                wareHouseInventoryProgressBar.setProgress(intent.getIntExtra("WAREHOUSE_INVENTORY_PROGRESS", 0));
            }


            /**
             * uom
             */

            else if (intent.getAction().equals("UOM_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("UOM_MAX")) {
                    uomDetailsProgressBar.setMax(intent.getIntExtra("UOM_MAX", 100));

                }
                uomDetailsProgressBar.setProgress(intent.getIntExtra("UOM_PROGRESS", 0));
            }


            /**
             * ProductAttribute
             */

            else if (intent.getAction().equals("PRODUCT_ATTRIBUTE_PROGRESS_RECEIVER")) {
                // The extras are ATTRIBUTE_MAX and ATTRIBUTE_PROGRESS, not keys prefixed with
                // PRODUCT_ATTRIBUTE like the action.
                if (intent.hasExtra("ATTRIBUTE_MAX")) {
                    productAttributeProgressBar.setMax(intent.getIntExtra("ATTRIBUTE_MAX", 100));

                }
                productAttributeProgressBar.setProgress(intent.getIntExtra("ATTRIBUTE_PROGRESS", 0));
            }

            /**
             * AccountDetails
             */

            else if (intent.getAction().equals("ACCOUNT_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("ACCOUNT_MAX")) {
                    accountDetailsProgressBar.setMax(intent.getIntExtra("ACCOUNT_MAX", 100));

                }
                accountDetailsProgressBar.setProgress(intent.getIntExtra("ACCOUNT_PROGRESS", 0));
            }
             /**
             * SalesRepresentative
             */

            else if (intent.getAction().equals("SALESREP_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("SALESREP_MAX")) {
                    salesRepProgressBar.setMax(intent.getIntExtra("SALESREP_MAX", 100));

                }
                salesRepProgressBar.setProgress(intent.getIntExtra("SALESREP_PROGRESS", 0));
            }
            /**
             * ProductPrice
             */
            else if (intent.getAction().equals("PRODUCT_PRICE_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("PRODUCT_PRICE_MAX")) {
                    productPriceProgressBar.setMax(intent.getIntExtra("PRODUCT_PRICE_MAX", 100));

                }
                // Like product progress, product price progress is cumulative. Each
                // PRODUCT_PRICE_PROGRESS value is a delta, and the bar clamps the total at its
                // max.
                productPriceProgressBar.incrementProgressBy(intent.getIntExtra("PRODUCT_PRICE_PROGRESS", 0));
            }


            /***
             * TaskDetails
             */

            else if (intent.getAction().equals("TASK_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("TASK_MAX")) {
                    taskProgressBar.setMax(intent.getIntExtra("TASK_MAX", 100));

                }
                taskProgressBar.setProgress(intent.getIntExtra("TASK_PROGRESS", 0));
            }


            /**
             * CustomerStockDetails
             */
            else if (intent.getAction().equals("CUSTOMER_STOCK_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("CUSTOMER_STOCK_MAX")) {
                    customerStockProgressBar.setMax(intent.getIntExtra("CUSTOMER_STOCK_MAX", 100));

                }
                customerStockProgressBar.setProgress(intent.getIntExtra("CUSTOMER_STOCK_PROGRESS", 0));
            }

            /**
             * LoyaltyDetails
             */

            else if (intent.getAction().equals("LOYALTY_PROGRESS_RECEIVER")) {
                // The extra keys here use a TOTAL_LOYALTY_ prefix, not the LOYALTY_ prefix of the
                // action, so senders must use these exact names.
                if (intent.hasExtra("TOTAL_LOYALTY_MAX")) {
                    loyaltyProgressBar.setMax(intent.getIntExtra("TOTAL_LOYALTY_MAX", 100));

                }
                loyaltyProgressBar.setProgress(intent.getIntExtra("TOTAL_LOYALTY_PROGRESS", 0));
            }


            /***
             * Note Details
             */
            else if (intent.getAction().equals("NOTE_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("NOTE_MAX")) {
                    // Note broadcasts drive taskProgressBar, the same bar as task broadcasts. If
                    // both run at once, whichever broadcast arrives last sets the max and progress
                    // shown.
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
                invoiceProgressBar.setProgress(intent.getIntExtra("INVOICE_PROGRESS", 0));
            }


            /**
             * TerminalDetails
             */

            else if (intent.getAction().equals("TERMINAL_PROGRESS_RECEIVER")) {
                if (intent.hasExtra("TERMINAL_MAX")) {
                    terminalProgressBar.setMax(intent.getIntExtra("TERMINAL_MAX", 100));

                }
                terminalProgressBar.setProgress(intent.getIntExtra("TERMINAL_PROGRESS", 0));
            }
        }
    };
    /**
     * Starts false for every new activity instance.
     */
    boolean mReceiversRegistered = false;
    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread.
     * Activities are created on the main thread, so posts to this handler run on the UI thread and
     * may touch the views above.
     */
    final Handler mHandler = new Handler();


}
