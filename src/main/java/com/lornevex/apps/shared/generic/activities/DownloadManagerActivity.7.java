package com.lornevex.apps.shared.generic.activities;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.BankAccountDao;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.UomDetails;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This Activity provide a download manger UI and included core process of download manager which
 * include a sales rep download,product attribute download,uom details download,account details download
 * and invoice details download.
 */
public class DownloadManagerActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener{

    /**
     * When false, every view update is skipped and downloads run without touching the layouts. The
     * in-memory status times are still updated.
     */
    private boolean showLayouts = true;

    /**
     * Each download owns five views: the status button, the progress bar, the layout holding the
     * last sync time, that time's text and a loading spinner. Starting a download hides the button
     * and the sync layout, and finishing one shows them again.
     */
    ImageView salesRepDownloadButton;
    ProgressBar salesRepProgressBar;
    LinearLayout salesRepSyncLayout;
    TextView salesRepTimeUpdate;
    ProgressBar salesRepLoadingProgress;

    ImageView productAttributeDownloadImage;
    ProgressBar productAttributeProgressBar;
    LinearLayout productAttibuteSyncLayout;
    TextView attributeTimeUpdate;
    ProgressBar attributeLoadingProgress;

    ImageView uomDetailsDownloadButton;
    ProgressBar uomDetailsProgressBar;
    LinearLayout uomDetailsSyncLayout;
    TextView uomDetailsTimeUpdate;
    ProgressBar uomLoadingProgress;

    ImageView accountDetailsDownloadButton;
    ProgressBar accountDetailsProgressBar;
    LinearLayout accountDetailsSyncLayout;
    TextView accountDetailsTimeUpdate;
    ProgressBar accountDetailsLoadingProgress;

    ImageView previousDownloadButton;
    ProgressBar invoiceProgressBar;
    LinearLayout invoiceSyncLayout;
    TextView invoiceTimeUpdate;
    ProgressBar previousLoadingProgress;

    private Context context;

    /**
     * downloadStatusModel keeps the last successful download time of each kind in memory.
     * downloadStatusDb stores it under keys such as "uomDetails_status".
     */
    DownloadStatusDb downloadStatusDb;
    DownloadStatusModel downloadStatusModel;
    Products products;

    /**
     * Downloads sales reps changed since the last recorded success, or all of them when
     * freshDownload is true. It takes no caller callback, so the result shows only in the views
     * and the status model.
     */
    private void salesRepDownload(boolean freshDownload) {
        if (showLayouts) {
            // runOnUiThread lets this be called from any thread. On the UI thread it runs at once;
            // from another thread it is queued.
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
        // With no recorded success the timestamp is 0, the same value a fresh download uses, so
        // the first run asks for everything.
        long lastStatusTime = salesRepStatus != null ? downloadStatusModel.getSalesRepStatus().getTime() : 0;
        final Date dateTimePrintFormat = new Date();
        if (freshDownload) {
            SalesRepDto salesRepDto = new SalesRepDto(getApplicationContext());
            // Local sales reps are deleted before the request, and the timestamp is reset so the
            // server sends the whole list.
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
                            // A failed download shows the icon for status "F", an empty progress
                            // bar, and a red "Sync Failed" in place of the time.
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
                // Recorded only on success, using the time captured before the request was made.
                downloadStatusModel.setSalesRepStatus(dateTimePrintFormat);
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
                            salesRepTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(dateTimePrintFormat));
                        }
                    });
                    downloadStatusDb.update("salesRep_status",dateTimePrintFormat.getTime());
                }
            }
        });
    }

    /**
     * Downloads bank account details incrementally, or in full after clearing local rows when
     * freshDownload is true. onCompleteCallback may be null and receives both outcomes.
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
        long recentTimestamp = accountDetailsStatus != null ? downloadStatusModel.getAccountDetailsStatus().getTime() : 0;
        // Taken before the request starts, so the time saved on success is never later than the
        // start of this download. The next incremental call begins from this time.
        final Date dateTimePrintFormat = new Date();
        // A fresh download clears the local bank accounts first and resets the timestamp. The
        // request then asks for the full set instead of changes since the last success.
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
                // A failure leaves the saved status time untouched, so a retry asks for the same
                // range again.
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(exception);
                }
            }

            @Override
            public void onComplete() {
                // The status is saved before the UI update is posted, so it is stored even when
                // the layouts are hidden.
                downloadStatusModel.setAccountDetailsStatus(dateTimePrintFormat);
                downloadStatusDb.update("accountDetails_status",dateTimePrintFormat.getTime());
                // This post is unconditional, unlike the failure path. So the caller's onComplete
                // always runs on the UI thread, while its onError runs on whatever thread the
                // download manager reports from.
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
                            accountDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(dateTimePrintFormat));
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
     * Downloads unit of measure details since the last recorded success, or all of them after
     * clearing local rows when freshDownload is true. onCompleteCallback may be null.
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
            // Reset so the request covers every record, matching the rows just deleted.
            lastStatusTime = 0l;
        }
        // Captured after any local delete but before the request, so the saved time does not pass
        // the start of this download.
        final Date dateTimePrintFormat = new Date();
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
                downloadStatusModel.setUomDetailsStatus(dateTimePrintFormat);
                // Saved before the caller is notified, so a callback that starts the next download
                // sees the new status.
                downloadStatusDb.update("uomDetails_status",dateTimePrintFormat.getTime());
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
                            uomDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(dateTimePrintFormat));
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
     * Downloads attributes for the attribute sets used by local products and reports the outcome
     * to onCompleteCallback, which may be null.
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
        // Created on first use and reused by later attribute downloads.
        if (null == products){
            products = new Products(context);
        }

        // Only attribute sets referenced by locally stored products are requested. No timestamp is
        // passed, so those sets are fetched in full each time. With no products an empty array is
        // sent.
        List<Integer> attributeSetIdList = products.selectAllProductAttributes();

        Integer[] integers = new Integer[attributeSetIdList.size()];
        // toArray fills the presized array and returns it, so integers holds exactly the list's
        // ids in list order.
        integers = attributeSetIdList.toArray(integers);

        final Date dateTimePrintFormat = new Date();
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
                // Only this attribute time is recorded. The product data itself is not changed
                // here.
                downloadStatusModel.setAttributeStatus(dateTimePrintFormat);
                downloadStatusDb.update("attribute_status",dateTimePrintFormat.getTime());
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
                            attributeTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(dateTimePrintFormat));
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
     * Downloads previous invoices through the download manager and records the request start time
     * on success. onCompleteCallback may be null and receives both outcomes.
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

        final Date dateTimePrintFormat = new Date();
        // The layout flag is passed to the download manager together with the callback.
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
                // Recorded only on success. A failure keeps the earlier invoice time.
                downloadStatusModel.setInvoiceStatus(dateTimePrintFormat);
                downloadStatusDb.update("invoice_status",dateTimePrintFormat.getTime());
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
                            invoiceTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(dateTimePrintFormat));

                        }
                        if (onCompleteCallback != null) {
                            onCompleteCallback.onComplete();
                        }
                    }
                });
            }
        });
    }

}
