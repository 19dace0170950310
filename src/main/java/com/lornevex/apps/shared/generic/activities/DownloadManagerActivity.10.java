package com.lornevex.apps.shared.generic.activities;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.OrgInfoManager;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import java.util.Date;

/**
 * Runs the sync of master data for the download screen, and can also run it through getAllDownload
 * with showLayouts false, in which case every view update below is skipped.
 */
public class DownloadManagerActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnLongClickListener {


    private Context context;
    /**
     * Each view update is gated on this flag, so a sync started with it false never touches the
     * screen's widgets.
     */
    private boolean showLayouts = true;

    boolean isLogout;
    /**
     * These ids feed the customer stock request, and a routeTripId of 0 or less stops customer
     * stock from being fetched at all.
     */
    private int routeTripId, bpLocationId;


    DownloadStatusDb downloadStatusDb;
    DownloadStatusModel downloadStatusModel;
    Products products;

    //OrgInformation
    ImageView orgInformationDownloadButton;
    TextView orgInformationTimeUpdate;
    ProgressBar orgInformationProgressBar, orgLoadingProgress;
    LinearLayout orgInformationSyncLayout;

    //TerminalManager
    ImageView TerminalManagerDownloadButton;
    TextView TerminalTimeUpdate;
    ProgressBar terminalProgressBar, terminalLoadingProgress;
    LinearLayout terminalsyncLayout;

    //CustomerStock
    ProgressBar customerStockProgressBar, customerstockLoadingProgress;
    ImageView customerStockDownloadButton;
    TextView customerStockTimeUpdate;
    LinearLayout customerStockSyncLayout;

    //Product
    ProgressBar productProgressBar, productLoadingProgress;
    ImageView productDownloadButton;
    TextView productTimeUpdate;
    LinearLayout productSyncLayout;

    //Product Price
    ProgressBar productPriceProgressBar, productPriceLoadingProgress;
    ImageView productPriceDownloadButton;
    LinearLayout productPriceSyncLayout;

    @Override
    public void onBackPressed() {
        // The parent handles back first; after a logout the menu is reopened with CLEAR_TOP so the
        // stack above it is dropped.
        super.onBackPressed();
        if (isLogout) {
            Intent intent = new Intent(this, MenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Reports to the callback after the view updates, and only if a callback was given.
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

        // The time is taken before the request starts, so the stored status is never later than
        // the request. For example, a request sent at 10:00:00 that ends at 10:02:00 records
        // 10:00:00.
        Date dateTimePrintFormat = new Date();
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
                downloadStatusModel.setOrgStatus(dateTimePrintFormat);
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
                            orgInformationTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(dateTimePrintFormat));
                        }
                    });
                    // The sync time is written to the database only when layouts are shown,
                    // although the in-memory model above is updated either way.
                    downloadStatusDb.update("org_status", dateTimePrintFormat.getTime());
                }
                if (callback != null)
                    callback.onComplete();

            }
        });
    }

    /**
     * Same flow as the org download. The stored terminal status is also written only when layouts
     * are shown.
     */
    private void TerminalManagerDownload(OnCompleteCallback callback) {
        if (showLayouts) {
            terminalLoadingProgress.setVisibility(View.VISIBLE);
            TerminalManagerDownloadButton.setVisibility(View.GONE);
            terminalProgressBar.setVisibility(View.VISIBLE);
            terminalsyncLayout.setVisibility(View.INVISIBLE);
        }
        final Date dateTimePrintFormat = new Date();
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

                downloadStatusModel.setTerminalStatus(dateTimePrintFormat);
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
                            TerminalTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(dateTimePrintFormat));

                        }
                    });
                    downloadStatusDb.update("terminal_status", dateTimePrintFormat.getTime());
                }
                if (callback != null)
                    callback.onComplete();

            }
        });
    }

    /**
     * Takes no callback, so failures show only on screen and no caller or monitor learns of them.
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
        // Zero is used when no customer stock time has been recorded yet. Otherwise the last
        // recorded time is passed on to the request.
        long lastDowloadTime = 0;
        if (downloadStatusModel.getCustomerStockStatus() != null)
            lastDowloadTime = downloadStatusModel.getCustomerStockStatus().getTime();
        // After the table is cleared, the time is reset to 0 so the request is made as it would be
        // with no history.
        if (isDeleteAll) {
            CustomerStockDao customerStockDao = new CustomerStockDao(getApplicationContext());
            customerStockDao.deleteAll();
            lastDowloadTime = 0;
        }
        final Date dateTimePrintFormat = new Date();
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
                downloadStatusModel.setCustomerStockStatus(dateTimePrintFormat);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showLayouts) {
                            customerstockLoadingProgress.setVisibility(View.GONE);
                            customerStockDownloadButton.setVisibility(View.VISIBLE);
                            customerStockDownloadButton.setImageResource(R.drawable.download_manager_done);
                            customerStockProgressBar.setVisibility(View.GONE);
                            customerStockProgressBar.setProgress(0);
                            // The customer stock time is persisted here, inside the showLayouts
                            // branch, so a run with layouts hidden leaves the stored time
                            // unchanged.
                            downloadStatusDb.update("customerStock_status", dateTimePrintFormat.getTime());
                            customerStockSyncLayout.setVisibility(View.VISIBLE);
                            customerStockTimeUpdate.setTextColor(Color.GRAY);
                            customerStockTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(dateTimePrintFormat));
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
        long lastDowloadTime = 0;
        if (downloadStatusModel.getProductStatus() != null)
            lastDowloadTime = downloadStatusModel.getProductStatus().getTime();
        // Clearing products also resets the time to 0, the same as when no product time was
        // recorded.
        if (isDeleteAll) {
            products.deleteAll();
            lastDowloadTime = 0;
        }
        final Date dateTimePrintFormat = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getAllProducts(this, showLayouts, lastDowloadTime, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                // Unlike the org and terminal downloads, the product time is written to the
                // database even when layouts are hidden. The in-memory model is updated only when
                // they are shown.
                downloadStatusDb.update("product_status", dateTimePrintFormat.getTime());
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (showLayouts) {
                            downloadStatusModel.setProductStatus(dateTimePrintFormat);
                            productLoadingProgress.setVisibility(View.GONE);
                            productDownloadButton.setImageResource(R.drawable.download_manager_done);
                            productProgressBar.setVisibility(View.GONE);
                            productProgressBar.setProgress(0);
                            productSyncLayout.setVisibility(View.VISIBLE);
                            productTimeUpdate.setTextColor(Color.GRAY);
                            productTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(dateTimePrintFormat));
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


                // The caller's callback is handed to a nested monitor instead of being called
                // here, so the product step is reported through that monitor together with the
                // attribute and price downloads.
                final DownloadMonitor downloadMonitor = new DownloadMonitor(callback);
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on a background task, after the product download has
                        // completed, because attributes and prices are fetched only once products
                        // are done.
                        productAttributeDownload(isDeleteAll, downloadMonitor.register("DownloadProductAttribute"));
                        if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                            productPriceDownloadBatchWise(isDeleteAll, loadPrice, downloadMonitor.register("DownloadProductPrice"));
                        }
                        // Registration is closed only after every step that may register has done
                        // so.
                        downloadMonitor.finishRegistration();

                        // Customer stock is fetched when the selected trip has a non-zero route
                        // trip and is not a till, or when route mode is on. It also needs customer
                        // stock enabled and a positive routeTripId.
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
     * The flag and context given here replace the activity's own values for this run and for the
     * downloads it starts.
     */
    public void getAllDownload(boolean isDeleteAll, OnCompleteCallback callback, boolean showLayouts, Context context) {
        this.context = context;
        this.showLayouts = showLayouts;

        // The status database is created only on the first call and reused afterwards.
        if (downloadStatusDb == null)
            downloadStatusDb = new DownloadStatusDb(context);

        // Reloaded on every call, so each incremental download starts from the last time that was
        // stored.
        downloadStatusModel = downloadStatusDb.getAllDownloadStatus();
        // Each step that takes a callback registers with this monitor before finishRegistration is
        // called at the end.
        DownloadMonitor downloadMonitor = new DownloadMonitor(callback);
        productDownload(isDeleteAll, false, downloadMonitor.register("productDownload"));
        orgInformationDownload(downloadMonitor.register("DownloadOrgInfo"));
        TerminalManagerDownload(downloadMonitor.register("DownloadTerminalManager"));
        taxMasterDownload(isDeleteAll, downloadMonitor.register("DownloadTaxMaster"));
        settingsDownload(isDeleteAll, downloadMonitor.register("DownloadSettings"));
        customerDataDownload(isDeleteAll, downloadMonitor.register("DownloadCustomerData"));
        // Country, expense type and sales rep downloads are given no callback from the monitor, so
        // they are never registered with it.
        countryDownload(isDeleteAll);
        categoriesDownload(isDeleteAll, downloadMonitor.register("DownloadCategories"));
        creditDetailsDownload(isDeleteAll, downloadMonitor.register("DownloadCreditDetails"));

        // This is the same trip and route-mode test used for customer stock in productDownload.
        if (((TrIpPlanManager.getSelectedTripPlan().getRouteTripId() != 0)
                && !TrIpPlanManager.getSelectedTripPlan().isTill())
                || SettingsManger.getInstance().getCommonSettings().isRouteMode())
            routesDownload(isDeleteAll, downloadMonitor.register("DownloadRoutes"));

        expenseTypeDownload(isDeleteAll);
        priceListDownload(isDeleteAll, downloadMonitor.register("DownloadPriceList"));

        // The warehouse download receives the outer callback and the monitor itself, rather than a
        // registered callback.
        wareHouseDownload(isDeleteAll, callback, true, downloadMonitor);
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

        if (SettingsManger.getInstance().getSalesSettings().isDownloadPreviousInvoice())
            previousInvoiceDownload(downloadMonitor.register("DownloadPreviousInvoice"));

        // This must stay after the last register call, since steps registered after it would not
        // be part of this run's registration.
        downloadMonitor.finishRegistration();

    }

}
