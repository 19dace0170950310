package com.lornevex.apps.shared.generic.activities;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.CustomerCreditStatusDao;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.TaxMaster;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import java.util.Date;

/**
 * Screen for downloading five sets of master data: credit details, routes, categories, customers
 * and tax master. Each set has its own spinner, download button, progress bar, sync-info layout
 * and last-sync label.
 */
public class DownloadManagerActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * When false, the download methods touch no views and only run the downloads and callbacks.
     */
    private boolean showLayouts = true;

    ProgressBar categoryLoadingProgress;
    ImageView categoriesDownloadButton;
    ProgressBar categoriesProgressBar;
    LinearLayout categoriesSyncLayout;
    TextView categoriesTimeUpdate;
    Category category;

    ProgressBar customerLoadingProgress;
    ImageView customerDataDownloadButton;
    ProgressBar customerDataProgressBar;
    LinearLayout customerDataSyncLayout;
    TextView customerDataTimeUpdate;
    Customer customer;

    ProgressBar creditdetailsLoadingProgress;
    ImageView creditDetailsDownloadButton;
    ProgressBar creditDetailsProgressBar;
    LinearLayout creditDetailsSyncLayout;
    TextView creditDetailsTimeUpdate;

    ProgressBar taxLoadingProgress;
    ImageView taxMasterDownloadButton;
    ProgressBar taxMasterProgressBar;
    LinearLayout taxMasterSyncLayout;
    TextView taxMasterTimeUpdate;

    ProgressBar routeLoadingProgress;
    ImageView routesDownloadIButton;
    ProgressBar routesProgressBar;
    LinearLayout routesSyncLayout;
    TextView routesTimeUpdate;

    /**
     * downloadStatusModel holds the last successful sync start time for each set in memory, and
     * downloadStatusDb stores it under a key per set.
     */
    DownloadStatusDb downloadStatusDb;
    DownloadStatusModel downloadStatusModel;

    /**
     * Downloads customer credit details, incrementally from the last successful sync or in full
     * when fullData is true. The callback may be null, and it is told of success or failure after
     * the UI is updated.
     */
    private void creditDetailsDownload(boolean fullData, final OnCompleteCallback callback) {

        if (showLayouts) {
            // runOnUiThread keeps every view change on the main thread, whatever thread calls this
            // method or its callbacks.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    creditdetailsLoadingProgress.setVisibility(View.VISIBLE);
                    creditDetailsDownloadButton.setVisibility(View.GONE);
                    creditDetailsProgressBar.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the row's space, so the row does not shift
                    // while the spinner shows.
                    creditDetailsSyncLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        // A null status means this set has never synced, so startDate stays 0 and the server
        // returns everything.
        Date date = downloadStatusModel.getCreditDetailsStatus();
        long startDate = 0;
        if (date != null)
            startDate = downloadStatusModel.getCreditDetailsStatus().getTime();

        // A full download first clears the local table and forces startDate to 0, so the result is
        // exactly the server's current data.
        if (fullData) {
            CustomerCreditStatusDao customerCreditStatusDao = new CustomerCreditStatusDao(getApplicationContext());
            customerCreditStatusDao.deleteAll();
            startDate = 0;
        }


        // The time is taken before the request, not when it ends. The next incremental run then
        // starts from here and also catches records changed on the server while this download was
        // running.
        final Date startOfSync = new Date();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomerCreditDetails(DownloadManagerActivity.this, startDate, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                // On failure the stored status is left as it was, so the next incremental run
                // starts again from the same point.
                if (showLayouts) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            creditdetailsLoadingProgress.setVisibility(View.GONE);
                            creditDetailsDownloadButton.setVisibility(View.VISIBLE);
                            creditDetailsDownloadButton.setImageResource(RecordStatus.getStatusIcon("F"));
                            creditDetailsProgressBar.setVisibility(View.GONE);
                            // Reset so the bar starts empty on the next run.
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
                // The in-memory status is set before any UI work, so a later call in this session
                // uses the new start point.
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
                            // The label shows when this sync started, not when it finished.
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
     * Downloads routes, incrementally from the stored routes status or after clearing local route
     * shipment records when fullData is true. The callback may be null.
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

        // With no previous routes status, startDate stays 0.
        if (downloadStatusModel.getRoutesStatus() != null) {
            startDate = downloadStatusModel.getRoutesStatus().getTime();
        }
        if (fullData) {
            RouteShipmentRecord record = new RouteShipmentRecord(getApplicationContext());
            record.deleteAll();
        }
        final Date startOfSync = new Date();
        // showLayouts is also passed to the download manager for this set.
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
                // Saved as the start point for the next incremental routes download.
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
     * Downloads categories, incrementally or in full. A full download clears the local categories
     * through the category field and restarts from 0.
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

        // Clearing and resetting startDate together make this a complete reload.
        if (fullData) {
            category.deleteAll();
            startDate = 0;
        }


        // Taken before the request so changes made during the download fall after the saved mark.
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
                // Only a successful download moves the categories mark forward.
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
        // A null status leaves startDate at 0, which requests every customer.
        Date date = downloadStatusModel.getCustomerDataStatus();
        long startDate = 0;
        if (date != null)
            startDate = downloadStatusModel.getCustomerDataStatus().getTime();

        // Both branches delete before the request starts. If the request then fails, no customers
        // are left locally until a later download succeeds.
        if (fullData) {
            customer.deleteAll();
            startDate = 0;
        } else if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            // with the LorneVex API customers are always reloaded in full
            customer.deleteAll();
            startDate = 0;
        }

        // The start time is captured before the request so the next incremental run overlaps this
        // one rather than leaving a gap.
        final Date startOfSync = new Date();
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
                        // Failure goes to the callback only after the failure state has been
                        // posted to the UI.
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
     * Downloads the tax master, incrementally from the stored tax status or after clearing the
     * local tax table when fullData is true. The callback may be null.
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

        // With no previous tax status, startDate stays 0.
        if (downloadStatusModel.getTaxMasterStatus() != null) {
            startDate = downloadStatusModel.getTaxMasterStatus().getTime();
        }
        if (fullData) {
            TaxMaster taxMaster = new TaxMaster(getApplicationContext());
            taxMaster.deleteAll();
        }

        // Captured before the request and saved only on success.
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
                // Moves the tax master mark forward for the next incremental download.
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
                            // Unlike the other sets, which show only the time, this label shows
                            // date and time.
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
}
