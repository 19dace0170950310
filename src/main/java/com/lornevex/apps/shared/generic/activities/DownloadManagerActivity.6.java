package com.lornevex.apps.shared.generic.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import java.util.Date;
import java.util.List;

public class DownloadManagerActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnLongClickListener {
    /**
     * This is the page size used both for reading product ids and for each price batch.
     */
    private static int LIMIT = 500;
    DownloadStatusDb downloadStatusDb;
    DownloadStatusModel downloadStatusModel;
    LinearLayout taskSyncLayout, loyaltySyncLayout, productPriceSyncLayout;
    ImageView taskDownloadButton, loyaltyDownloadButton, productPriceDownloadButton;
    private Context context;
    TextView taskTimeUpdate, loyaltyTimeUpdate, productPriceTimeUpdate;
    ProgressBar taskProgressBar, loyaltyProgressBar,
            productPriceProgressBar, loyalityLoadingProgress, taskLoadingProgress, productPriceLoadingProgress;
    /**
     * When false, no view is changed and no progress broadcast is sent.
     */
    private boolean showLayouts = true;
    /**
     * The route trip id is passed to the task download.
     */
    private int routeTripId;
    Products products;

    /**
     * Schedules the auto-sync broadcast when auto sync is enabled. Otherwise it stops it, cancels
     * the alarm and clears the running flag.
     */
    private void startOrStopAutoSync(String AutoSyncRepeatTime) {
        Intent autoSyncManager = new Intent(this, AutoSyncBroadcastReceiver.class);
        // The request code matches the one SettingsActivity uses, so this PendingIntent matches
        // the one scheduled there and cancel can remove it.
        PendingIntent autoSyncService = PendingIntent.
                getBroadcast(getApplicationContext(), SettingsActivity.autoSyncServiceReqCode,
                        autoSyncManager, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // repeat time is given in minutes
        if (SettingsManger.getInstance().getCommonSettings().isAutoSync()) {
            // The repeat time is in minutes and is multiplied out in int arithmetic. For example,
            // "15" gives 15 * 60 * 1000 = 900000 ms. The first run comes one interval from now.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + CommonUtils.toInt(AutoSyncRepeatTime) * 60 * 1000,
                    CommonUtils.toInt(AutoSyncRepeatTime) * 60 * 1000, autoSyncService);
        } else {
            stopService(autoSyncManager);
            alarmManager.cancel(autoSyncService);
            Preference.setAutoSyncRunning(false);
        }
    }

    /**
     * Schedules or cancels the auto-finalize broadcast. The repeat time is in minutes.
     */
    private void startOrStopAutoFinalize(int AutoFinalizeRepeatTime) {
        Intent autoFinalizeManager = new Intent(this, AutoFinalizeBroadcastReceiver.class);
        PendingIntent autoFinalizeService = PendingIntent.
                getBroadcast(getApplicationContext(), SettingsActivity.autoFinalizeServiceReqCode,
                        autoFinalizeManager, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (SettingsManger.getInstance().getCommonSettings().isAutoFinalize()) {
            // The long literals keep the product in long. For example, 30 minutes gives 1800000
            // ms.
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
            // The views are changed through runOnUiThread because this may be called from a
            // background thread.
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
        // The time is taken before the request starts. It is stored only on success and shown as
        // the sync time.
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

                        // The caller is told about the failure after the UI update has been
                        // posted.
                        if (intenalOnCompletecallback != null) {
                            intenalOnCompletecallback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The model is updated even when no layouts are shown. The database row
                        // below is only written when they are.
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
                            downloadStatusDb.update("loyalty_status", now.getTime());
                        }
                        if (intenalOnCompletecallback != null) {
                            intenalOnCompletecallback.onComplete();
                        }
                    }
                });
    }

    /**
     * Downloads tasks changed since the last task sync for this route trip. It has no completion
     * callback.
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
        // 0 means no task sync has been recorded yet.
        long taskTime = 0L;
        if (downloadStatusModel.getTaskStatus() != null)
            taskTime = downloadStatusModel.getTaskStatus().getTime();
        final Date now = new Date();
        // taskTime is read before the model is overwritten, so the request uses the previous sync
        // time, not this one.
        downloadStatusModel.setTaskStatus(now);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getTask(this, taskTime,
                routeTripId, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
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
                        downloadStatusModel.setTaskStatus(now);
                        // The time is stored whether or not layouts are shown.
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
     * Pages through the local product ids LIMIT at a time and downloads prices for each page as a
     * separate batch. The batches report through one DownloadMonitor.
     */
    private void productPriceDownloadBatchWise(boolean deleteExistingProductPrice, boolean loadPrice, OnCompleteCallback
            intenalOnCompleteCallback) {
        // Existing prices are deleted before any batch is requested.
        if (deleteExistingProductPrice) {
            ProductPriceMaster productPriceMaster = new ProductPriceMaster(getApplicationContext());
            productPriceMaster.deleteAll();
        }
        final Date now = new Date();
        boolean isCompleted = false;
        int startIndex = 0;
        // One monitor collects every batch. Each batch registers under its own key, built from its
        // start index, and finishRegistration is called only after the last page has been
        // registered.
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
                downloadStatusDb.update("productPrice_status", now.getTime());
                downloadStatusModel.setProductPriceStatus(now);
                // The Products cache is cleared once the prices are stored.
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
                        // Here the caller's callback runs before ProductLoadTask. In
                        // productPriceDownload the order is reversed.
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
            // Products is created once and reused for every page.
            if (products == null) {
                products = new Products(context);
            }
            List<Integer> productIds = products.selectAllProductIds(startIndex, LIMIT);
            // A page shorter than LIMIT is the last one. With exactly 1000 products, pages at 0
            // and 500 are both full, so the loop runs a third time at 1000, gets an empty list,
            // and sends that empty batch as the final one.
            if (productIds.size() < LIMIT) {
                isCompleted = true;
            } else {
                isCompleted = false;
            }
            if (showLayouts) {
                Intent mIntent = new Intent();
                mIntent.setAction("PRODUCT_PRICE_PROGRESS_RECEIVER");
                // The maximum is the number of ids fetched so far, not the total. For example, a
                // second page of 320 ids gives 500 + 320 = 820.
                mIntent.putExtra("PRODUCT_PRICE_MAX", productIds.size() + startIndex);
                sendBroadcast(mIntent);
            }
            // isCompleted tells the request whether this batch is the last one.
            productPriceDownloadInBatches(productIds, isCompleted,
                    downloadMonitor.register("DownloadProductPrice" + startIndex));
            if (isCompleted) {
                downloadMonitor.finishRegistration();

            }
            // The next page starts where this one ended, for example at 0, 500, 1000.
            startIndex += LIMIT;
        }
    }

    /**
     * Downloads prices for one batch of product ids and reports through the given callback.
     */
    private void productPriceDownloadInBatches(List<Integer> productIdList, boolean isCompleted,
                                               OnCompleteCallback intenalOnCompleteCallback) {
        // Only the LORNEVEX_API provider sends a request here. With any other provider, this
        // batch's callback is never called.
        if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            if (showLayouts) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each batch first adds a fixed 300 to the bar, then adds its own id count
                        // when it completes.
                        productPriceProgressBar.incrementProgressBy(300);
                    }
                });
            }
            // 0 means no price sync has been recorded yet.
            long productPriceTime = 0L;
            if (downloadStatusModel.getProductPriceStatus() != null)
                productPriceTime = downloadStatusModel.getProductPriceStatus().getTime();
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
                            // The callback is moved to the UI thread so the progress bar can be
                            // changed there.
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
     * Downloads prices in a single request rather than in batches, with no id list.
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
        // Existing prices are removed before the request is sent.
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
                        // The sync time is written to the database even when no layouts are shown.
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


}
