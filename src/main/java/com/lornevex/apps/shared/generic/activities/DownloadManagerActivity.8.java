package com.lornevex.apps.shared.generic.activities;

import android.content.Context;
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
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.ExpenseChargedb;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.TerminalDao;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.TerminalDto;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import java.util.Date;

/**
 * This screen downloads price lists, warehouses, warehouse inventory and expense types. Each one
 * resumes from its own last successful download time kept in downloadStatusModel. Each section has
 * a spinner, a button, a progress bar and a sync row. They toggle between loading, done and
 * failed.
 */
public class DownloadManagerActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    DownloadStatusDb downloadStatusDb;

    ProgressBar priceListLoadingProgress;

    ImageView priceListDownloadButton;

    ProgressBar priceListProgressBar;

    LinearLayout priceListSyncLayout;

    TextView priceListTimeUpdate;

    // WarehouseStock's views
    ProgressBar warehouseInventoryLoadingProgress;

    ImageView wareHouseInventoryDownloadButton;

    ProgressBar wareHouseInventoryProgressBar;

    LinearLayout wareHouseInventorySyncLayout;

    TextView wareHouseInventoryTimeUpdate;

    // Warehouse's views
    ProgressBar warehouseLoadingProgress;

    ImageView wareHouseDownloadButton;

    ProgressBar wareHouseProgressBar;

    LinearLayout wareHouseSyncLayout;

    TextView wareHouseTimeUpdate;

    // ExpenseType's views
    ProgressBar expenseLoadingProgress;

    ImageView expenseTypeDownloadButton;

    ProgressBar expenseTypeProgressBar;

    LinearLayout expenseTypeSynclayout;

    TextView expenseTypeTimeUpdate;

    private Context context;
    TerminalDto terminalDto;
    DownloadStatusModel downloadStatusModel;

    /**
     * When false, no section views are touched. Downloads still run and callbacks are still
     * called.
     */
    private boolean showLayouts = true;

    /**
     * These are written by the inventory download and read later from its nested callbacks.
     */
    private WarehouseModel returnWarehouse;
    private WarehouseModel orderWarehouse;
    private WarehouseModel defaultWarehouse;

    /**
     * This downloads warehouse stock for the default, return and order warehouses in turn,
     * resuming from the last successful inventory time. It may be called off the UI thread. All
     * view changes go through runOnUiThread.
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

        Warehouse warehouse = new Warehouse(context);
        TerminalDao terminalDao = new TerminalDao(context);

        // These are re-read on every call, since the nested callbacks below read the fields and
        // not local copies. The order warehouse is only refreshed when a current terminal exists.
        // Otherwise it keeps the value from an earlier call.
        defaultWarehouse = warehouse.getDefaultWarehouse();
        returnWarehouse = warehouse.getReturnWarehouse();
        terminalDto = terminalDao.getCurrentTerminal();
        if (terminalDto != null) {
            orderWarehouse = warehouse.getWarehouse(terminalDto.getOrderWarehouseId());
        }

        // With no earlier successful download the start time stays 0, which asks for everything.
        // For example, if the last success was at 1000 ms, only records changed since 1000 ms are
        // requested.
        long updatedSince = 0;
        if (downloadStatusModel.getWareHouseInventoryStatus() != null) {
            updatedSince = downloadStatusModel.getWareHouseInventoryStatus().getTime();
        }
        // Wiping the local stock also resets the start time to 0. A partial download after a wipe
        // would leave the table incomplete.
        if (isDeleteAll) {
            WarehouseStockdb warehouseStockdb = new WarehouseStockdb(context);
            warehouseStockdb.deleteAll();
            updatedSince = 0;
        }
        // This time is taken before any request is sent and is stored only on full success.
        // Records that change on the server during the download are then fetched again next time,
        // not skipped. It is also shared by all three warehouses, so they resume from one common
        // point.
        Date currentTime = new Date();
        // the same start time is used for the default, return and order warehouses
        final long finalUpdatedSince = updatedSince;

        // The three inventory requests run one after another, never in parallel: default, then
        // return, then order warehouse. The whole download counts as a success only when every
        // warehouse that exists has finished. The first error ends the chain and goes to the error
        // handler. If there is no default warehouse, id 0 is sent.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getWareHouseInventory(defaultWarehouse != null ? defaultWarehouse.getWarehouseId() : 0, DownloadManagerActivity.this, finalUpdatedSince, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                callWarehouseInventoryDownloadError(callback, e);
            }

            @Override
            public void onComplete() {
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
     * This resets the inventory row to its failed state and passes the exception on. The stored
     * inventory status is left untouched, so the next run asks again from the previous successful
     * time.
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
     * The model and the stored status are updated before the UI work is posted, whatever
     * showLayouts is. The stored value is the start time in milliseconds, not the finish time.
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
                // The caller's onComplete runs inside the UI-thread Runnable, even when
                // showLayouts is false. The error path instead calls onError on whatever thread
                // reported the failure.
                if (callback != null)
                    callback.onComplete();
            }
        });
    }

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
        // The time is captured before the request starts, so it marks the point from which the
        // next incremental price-list download resumes.
        Date downloadTime = new Date();
        // Deleting all price lists forces a full download from time 0.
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
     * This downloads the warehouse list incrementally. When isDownloadInvendory is set, it then
     * downloads warehouse inventory with the same isDeleteAll flag. The caller's callback is only
     * handed to that inventory step.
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
        // A full reload clears the local warehouse table and requests from time 0.
        if (isDeleteAll) {
            Warehouse wareHouse = new Warehouse(getApplicationContext());
            wareHouse.deleteAll();
            updatedSince = 0;
        }
        // The time is taken after any delete and before the request, so only a completed download
        // moves the next start point forward.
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

                // The inventory download starts only after the warehouse list has been saved. It
                // then reads the default, return and order warehouses from that local table. It
                // runs through AsyncTask.execute because it queries the database before its first
                // request.
                if (isDownloadInvendory) {
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // If a monitor is given, the inventory callback is registered with
                                // it. Otherwise, when a callback is given, a new DownloadMonitor
                                // is built around that callback. With no callback, the inventory
                                // download reports to nobody.
                                if (downloadMonitor != null) {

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

        long updatedSince = 0;
        if (downloadStatusModel.getExpenseStatus() != null) {
            updatedSince = downloadStatusModel.getExpenseStatus().getTime();
        }
        Date expenseDownloadTime = new Date();
        // Clearing local expense charges forces a full download from time 0.
        if (isDeleteAll) {
            ExpenseChargedb expenseCharge = new ExpenseChargedb(getApplicationContext());
            expenseCharge.deleteAll();
            updatedSince = 0;
        }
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
                // The in-memory status is always updated on completion, so a later call in this
                // activity resumes from this time.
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


}
