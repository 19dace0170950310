package com.lornevex.apps.shared.generic.activities;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.CountryDto;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.Settingsdb;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import java.util.Date;
import java.util.List;

/**
 * One screen of per-entity download rows. Each row hides its sync layout while its download runs
 * and shows a done or failed icon with a time or "Sync Failed" afterwards.
 */
public class DownloadManagerActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {


    boolean mReceiversRegistered = false;
    DownloadStatusDb downloadStatusDb;
    LinearLayout creditDetailsSyncLayout, expenseTypeSynclayout, priceListSyncLayout,
            wareHouseSyncLayout, wareHouseInventorySyncLayout,
            categoriesSyncLayout, routesSyncLayout, customerDataSyncLayout, taxMasterSyncLayout, settingsSyncLayout, productSyncLayout, orgInformationSyncLayout,
            countrySyncLayout, productAttibuteSyncLayout, invoiceSyncLayout, accountDetailsSyncLayout, uomDetailsSyncLayout, salesRepSyncLayout,
            productPriceSyncLayout, customerStockSyncLayout, terminalsyncLayout, loyaltySyncLayout;
    ProgressBar productProgressBar, settingsProgressBar, countryProgressBar, productPriceProgressBar;
    ProgressBar settingsLodingProgress, countryLodingProgress, productPriceLoadingProgress;
    ImageView settingsDownloadButton, countryDownloadButton, productPriceDownloadButton;
    ImageView productAttributeDownloadImage;
    TextView settingsTimeUpdate, countryTimeUpdate;
    Products products;
    Category category;
    Customer customer;
    DownloadStatusModel downloadStatusModel;
    TaskDto taskDto;
    LinearLayout taskSyncLayout;
    boolean isLogout;
    /**
     * When false, downloads run without touching any view. No progress, icon or time text is
     * updated.
     */
    private boolean showLayouts = true;
    /**
     * This is created on the thread that constructs the activity. Broadcasts registered with it
     * are delivered on that thread.
     */
    final Handler mHandler = new Handler();
    /**
     * Zero means no trip or till is selected. Task and customer stock downloads refuse to start in
     * that state.
     */
    private int routeTripId;

    @Override
    protected void onResume() {
        super.onResume();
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
        // Passing mHandler makes onReceive run on that handler's thread. The handler is created
        // with the activity, so that is the main thread and progress updates may touch views
        // directly.
        registerReceiver(mIntentReceiver, intentFilter, null, mHandler);
        mReceiversRegistered = true;
    }

    @Override
    protected void onStop() {
        try {
            // unregisterReceiver throws if the receiver is not registered. The exception is caught
            // and logged so that super.onStop is still reached.
            unregisterReceiver(mIntentReceiver);
        } catch (Exception e) {
            Log.w("downloadmgr", "Unable to unregister broadcast receiver", e);
        }
        super.onStop();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.productDownloadImage) {
            // The row is hidden while its download is in progress. The completion and error
            // handlers make it visible again.
            productSyncLayout.setVisibility(View.INVISIBLE);
            List<ProductModel> models = products.getUpdatedProducts();
            // Products that were changed locally divert to a warning instead of downloading. A
            // null or empty list downloads straight away.
            if (models != null && !models.isEmpty()) {
                productSyncWarning(false);
            } else {
                productProgressBar.setProgress(0);
                // A null product status means no product download has been recorded yet. In that
                // case the existing rows are erased before fetching, and the same pattern is used
                // by every row below.
                productDownload(downloadStatusModel.getProductStatus() == null, true, null);
            }

        } else if (v.getId() == R.id.orgInformationDownloadImage) {
            orgInformationSyncLayout.setVisibility(View.INVISIBLE);
            orgInformationDownload(null);
        } else if (v.getId() == R.id.TerminalDownloadImage) {
            // This popup appears before the terminal download has started, so it does not confirm
            // success.
            Popup.show(getApplicationContext(), "Terminal Downloaded");
            terminalsyncLayout.setVisibility(View.INVISIBLE);
            TerminalManagerDownload(null);
        } else if (v.getId() == R.id.settingsDownloadImage) {
            settingsSyncLayout.setVisibility(View.INVISIBLE);
            settingsDownload(downloadStatusModel.getSettingsStatus() == null, null);
        } else if (v.getId() == R.id.taxMasterDownloadImage) {
            taxMasterSyncLayout.setVisibility(View.INVISIBLE);
            taxMasterDownload(downloadStatusModel.getTaxMasterStatus() == null, null);
        } else if (v.getId() == R.id.customerDataDownloadImage) {
            customerDataSyncLayout.setVisibility(View.INVISIBLE);
            List<CustomerModel> models = customer.getNewCustomers();
            if (models != null && !models.isEmpty()) {
                customerDataSyncWarning(false);
            } else {
                customerDataDownload(downloadStatusModel.getCustomerDataStatus() == null, null);
            }
        } else if (v.getId() == R.id.countryDownloadImage) {
            countrySyncLayout.setVisibility(View.INVISIBLE);
            countryDownload(downloadStatusModel.getCountryStatus() == null);
        } else if (v.getId() == R.id.categoriesDownloadImage) {
            categoriesSyncLayout.setVisibility(View.INVISIBLE);
            List<CategoryModel> models = category.selectUpdatevalues();
            if (models != null && !models.isEmpty()) {
                categorySyncWarning(false);
            } else {
                categoriesDownload(downloadStatusModel.getCategoriesStatus() == null, null);
            }
        } else if (v.getId() == R.id.routesDownloadImage) {
            routesSyncLayout.setVisibility(View.INVISIBLE);
            routesDownload(downloadStatusModel.getRoutesStatus() == null, null);
        } else if (v.getId() == R.id.creditDetailsDownloadImage) {
            creditDetailsSyncLayout.setVisibility(View.INVISIBLE);
            creditDetailsDownload(downloadStatusModel.getCreditDetailsStatus() == null, null);
        } else if (v.getId() == R.id.expenseTypeDownloadImage) {
            expenseTypeSynclayout.setVisibility(View.INVISIBLE);
            expenseTypeDownload(downloadStatusModel.getExpenseStatus() == null);
        } else if (v.getId() == R.id.priceListDownloadImage) {
            priceListSyncLayout.setVisibility(View.INVISIBLE);
            priceListDownload(downloadStatusModel.getPriceListStatus() == null, null);
        } else if (v.getId() == R.id.wareHouseDownloadImage) {
            wareHouseSyncLayout.setVisibility(View.INVISIBLE);
            wareHouseDownload(downloadStatusModel.getWareHouseStatus() == null, null, false, null);
        } else if (v.getId() == R.id.wareHouseInventoryDownloadImage) {
            wareHouseInventorySyncLayout.setVisibility(View.INVISIBLE);
            Warehouse warehouse = new Warehouse(this);
            // Without a default warehouse, download warehouses first and then the inventory
            if (warehouse.getDefaultWarehouse() == null) {
                wareHouseDownload(true, null, true, null);
            } else {
                wareHouseInventoryDownload(downloadStatusModel.getWareHouseInventoryStatus() == null, null);
            }
        } else if (v.getId() == R.id.loyaltyDownloadImage) {
            loyaltySyncLayout.setVisibility(View.INVISIBLE);
            loyaltyDownload(null);
        } else if (v.getId() == R.id.uomDetailsDownloadImage) {
            uomDetailsSyncLayout.setVisibility(View.INVISIBLE);
            uomDetailsDownload(downloadStatusModel.getUomDetailsStatus() == null, null);
        } else if (v.getId() == R.id.productAttributeDownloadImage) {
            productAttibuteSyncLayout.setVisibility(View.INVISIBLE);
            productAttributeDownload(downloadStatusModel.getAttributeStatus() == null, null);
        } else if (v.getId() == R.id.previousInvoiceDownloadImage) {
            // When the sales setting is off, the row is left visible and only a popup is shown.
            if (SettingsManger.getInstance().getSalesSettings().isDownloadPreviousInvoice()) {
                invoiceSyncLayout.setVisibility(View.INVISIBLE);
                previousInvoiceDownload(null);
            } else {
                Popup.show(getApplicationContext(), "Previous Invoice For Sale Not Enabled");
            }
        } else if (v.getId() == R.id.accountDetailsDownloadImage) {
            accountDetailsSyncLayout.setVisibility(View.INVISIBLE);
            accountDetailsDownload(downloadStatusModel.getAccountDetailsStatus() == null, null);
        } else if (v.getId() == R.id.salesRepDownloadImage) {
            salesRepSyncLayout.setVisibility(View.INVISIBLE);
            salesRepDownload(downloadStatusModel.getSalesRepStatus() == null);
        } else if (v.getId() == R.id.productPriceDownloadImage) {
            // The view changes are posted to the main thread because onClick hands the download
            // itself to a background thread just below.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    productPriceLoadingProgress.setVisibility(View.VISIBLE);
                    productProgressBar.setProgress(0);
                    productPriceLoadingProgress.setVisibility(View.VISIBLE);
                    productPriceDownloadButton.setVisibility(View.GONE);
                    productPriceProgressBar.setVisibility(View.VISIBLE);
                    productPriceSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
            // The download runs on AsyncTask's shared serial executor, off the main thread. It
            // therefore waits behind any other AsyncTask.execute work already queued.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // The LORNEVEX API provider gets the batch-wise price download; every other
                    // provider gets the single-call version.
                    if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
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
            // A routeTripId of 0 means no trip plan or till is selected. The message wording
            // follows whether the selected plan is a till.
            if (routeTripId == 0) {
                String messageText = "Please Select a Trip plan before Task Download.";
                if (TrIpPlanManager.getSelectedTripPlan().isTill()) {
                    messageText = "Please Select a Till before Task Download.";
                }
                ErrorMsg.showError(this, "Failed", messageText, "error");
            } else {
                taskSyncLayout.setVisibility(View.INVISIBLE);
                // Pending tasks for this trip divert to a warning instead of downloading. A null
                // or empty list downloads directly.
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
     * No callback is taken here. Completion only updates this row and the stored country time.
     */
    private void countryDownload(final boolean eraseRecords) {
        if (showLayouts) {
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
        // The timestamp is taken before the request. The recorded sync time is therefore the start
        // of the download, not its end.
        final Date date = new Date();
        // The erase runs on the calling thread before the request is sent, so a failed download
        // leaves the country table empty rather than holding the previous rows.
        if (eraseRecords) {
            CountryDto countryDto = new CountryDto(getApplicationContext());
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
                            // The "F" status maps to the failure icon. The progress bar is reset
                            // to 0 so the next attempt starts empty.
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
                // The in-memory status is set whether or not showLayouts is on, but the persisted
                // time further down is written only when showLayouts is true, so a download run
                // without layouts is not remembered after the status model is reloaded.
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
                    // The stored value is epoch milliseconds from Date.getTime.
                    downloadStatusDb.update("country_status", date.getTime());

                }
            }
        });

    }

    /**
     * The optional callback receives exactly one onError or onComplete, matching the download
     * result.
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
        // The timestamp is taken before the request. The recorded settings time is therefore the
        // start of the download, not its end.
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
                        // A null callback is allowed. The error is forwarded after the failure
                        // state has been handed to the UI thread.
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
                                    // Auto-sync and auto-finalize are restarted with the intervals
                                    // from the settings just downloaded. The sync interval is
                                    // passed as a string and the finalize interval as returned.
                                    startOrStopAutoSync(String.valueOf(SettingsManger.getInstance().getCommonSettings().getSyncInterval()));
                                    startOrStopAutoFinalize(SettingsManger.getInstance().getCommonSettings().getAutoFinalizeInterval());
                                }
                            });
                            downloadStatusDb.update("settings_status", date.getTime());
                        }
                        // The callback is invoked only after the UI work has been handed to
                        // runOnUiThread. When this runs off the main thread that work is only
                        // posted, so the callback can fire before the icons and time text are
                        // updated.
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

}
