/*
 * Refreshes locally stored reference data each time this receiver gets a broadcast, such as the
 * one the alarm set in startOrStop sends. onReceive opens the local tables, loads the last
 * download timestamps into downloadStatusModel and calls getAllSync, which issues one request per
 * data set through the shared download manager. Most requests send the stored timestamp as a
 * "since" value, or 0 when none is stored. On success, each request saves the time taken just
 * before it was sent under that data set's key in DownloadStatusDb. Errors are ignored, so a
 * failed data set keeps its old timestamp and is requested from that point again on the next
 * broadcast.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.OrgInfoManager;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownloadManagerBroadcastReceiver extends BroadcastReceiver {
    /**
     * Request code of the background download alarm, apart from the auto-sync and auto-finalize
     * ones in SettingsActivity.
     */
    public static int autoDownloadServiceReqCode = 234324245;
    /**
     * In-memory copy of the stored download timestamps, reloaded from downloadStatusDb on every
     * onReceive. Each download method reads its previous value here and overwrites it with the new
     * start time before its request is sent.
     */
    private DownloadStatusModel downloadStatusModel;
    /**
     * Persistent store of the timestamps. A new timestamp survives to the next broadcast only
     * through the update calls in the success callbacks.
     */
    DownloadStatusDb downloadStatusDb;
    /**
     * Context of the current broadcast. It is set in onReceive before any download runs, because
     * every request and table helper is built from it.
     */
    private Context context;
    private TaskDto taskDto;
    private Category category;
    private Products products;
    private Customer customer;

    /**
     * The background download runs on the auto-sync alarm's schedule: it is started and stopped
     * with it, every interval minutes after now.
     */
    public static void startOrStop(Context context, boolean autoSync, int interval) {
        Intent intentAlarm = new Intent(context, DownloadManagerBroadcastReceiver.class);
        // Both branches use the same request code and an equal Intent, so cancel matches the
        // PendingIntent that an earlier call registered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), autoDownloadServiceReqCode, intentAlarm, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (autoSync) {
            // Converts minutes to milliseconds: interval 15 gives 60 * 1000 * 15 = 900000. The L
            // suffixes keep the product in long arithmetic.
            long intervalMillis = 60L * 1000L * interval;
            // Elapsed-realtime counts from boot, and the WAKEUP type wakes the device. Inexact
            // repeating lets the system shift or batch deliveries, so the first run comes at or
            // after one interval from now.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored before initDb and the downloads because every method below uses this field
        // instead of a parameter.
        this.context = context;
        initDb(context);
        // Must run after initDb, which creates downloadStatusDb, and before getAllSync, since
        // every download method dereferences downloadStatusModel.
        downloadStatusModel = downloadStatusDb.getAllDownloadStatus();
        getAllSync();
    }

    /**
     * Starts each download in turn without waiting on any callback, so this order is only the
     * order in which requests are issued. Routes download only in route mode, customer stock only
     * when both route mode and customer stock are enabled, and loyalty only when loyalty is
     * enabled. Each setting is read from SettingsManger at the moment of this call.
     */
    private void getAllSync() {
        // Passes no callback; productDownload checks for null before forwarding any result.
        productDownload(null);
        orgInformationDownload();
        TerminalManagerDownload();
        taxMasterDownload();
        customerDataDownload();
        categoriesDownload();
        if (SettingsManger.getInstance().getCommonSettings().isRouteMode()) {
            routesDownload();
            if (SettingsManger.getInstance().getIconSettings().isEnableCustomerStock()) {
                customerStockDownload();
            }
        }
        creditDetailsDownload();
        expenseTypeDownload();
        wareHouseDownload();
        priceListDownload();
        countryDownload();
        settingsDownload();
        if (SettingsManger.getInstance().getCommonSettings().isEnableLoyalty()) {
            loyaltyDownload();
        }
        taskDownload();
        productPriceDownload();
        salesRepDownload();
        accountDetailsDownload();
        uomDetailsDownload();
        wareHouseInventoryDownload();
    }

    /**
     * Builds fresh database helpers on each broadcast from that broadcast's context.
     */
    private void initDb(Context context) {
        downloadStatusDb = new DownloadStatusDb(context);
        downloadStatusDb = new DownloadStatusDb(context);
        taskDto = new TaskDto(context);
        category = new Category(context);
        products = new Products(context);
        customer = new Customer(context);
    }

    /**
     * Sets the pattern most methods below follow: read the last successful start time (0 if none),
     * record a new start time in the model, request data since the old time, and persist the new
     * start time only on success. The optional callback also receives the result; when it is null,
     * errors are dropped.
     */
    private void productDownload(OnCompleteCallback callback) {
        long timeStamp = downloadStatusModel.getProductStatus() != null ? downloadStatusModel.getProductStatus().getTime() : 0;
        // Taken before the request is sent, so the saved value marks when this download began, not
        // when it ended. The next "since" value therefore reaches back over the time this request
        // was running.
        Date localTime = new Date();
        downloadStatusModel.setProductStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getAllProducts(context, false, timeStamp, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete() {
                // Worked example: a model holding 1000 sends since=1000 with a start time of 5000.
                // product_status becomes 5000 only after onComplete; an error leaves it at 1000
                // for the next broadcast.
                downloadStatusDb.update("product_status", localTime.getTime());
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Reached only when route mode and customer stock are both enabled. customerStock_status is
     * written only when the request succeeds.
     */
    private void customerStockDownload() {
        long time = downloadStatusModel.getCustomerStockStatus() != null ? downloadStatusModel.getCustomerStockStatus().getTime() : 0;
        Date localDate = new Date();
        downloadStatusModel.setCustomerStockStatus(localDate);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getStockRecords(0, 0, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("customerStock_status", localDate.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * No since value is passed, so the stored org_status does not feed into the request. The key
     * only records when the last successful request started.
     */
    private void orgInformationDownload() {
        OrgInfoManager orgInfoManager = new OrgInfoManager(context);
        Date localDate = new Date();
        downloadStatusModel.setOrgStatus(localDate);
        orgInfoManager.doGetOrgInfo(false, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("org_status", localDate.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Like orgInformationDownload, terminal settings are requested without a since value;
     * terminal_status only records the start of the last success.
     */
    private void TerminalManagerDownload() {
        Date localDate = new Date();
        downloadStatusModel.setTerminalStatus(localDate);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getTerminalSettings(context, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("terminal_status", localDate.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Follows the same read, stamp, request and persist-on-success sequence as productDownload,
     * keyed by taxMaster_status.
     */
    private void taxMasterDownload() {
        long time = downloadStatusModel.getTaxMasterStatus() != null ? downloadStatusModel.getTaxMasterStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setTaxMasterStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getTaxMaster(context, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("taxMaster_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * customerData_status holds the start of the last successful customer download and is sent as
     * the since value.
     */
    private void customerDataDownload() {
        long time = downloadStatusModel.getCustomerDataStatus() != null ? downloadStatusModel.getCustomerDataStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setCustomerDataStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomers(context, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("customerData_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void categoriesDownload() {
        long time = downloadStatusModel.getCategoriesStatus() != null ? downloadStatusModel.getCategoriesStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setCategoriesStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCategories(context, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("categories_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Called only in route mode. The false flag is passed to getRoutes as given.
     */
    private void routesDownload() {
        long time = downloadStatusModel.getRoutesStatus() != null ? downloadStatusModel.getRoutesStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setRoutesStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getRoutes(context, false, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("routes_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void creditDetailsDownload() {
        long time = downloadStatusModel.getCreditDetailsStatus() != null ? downloadStatusModel.getCreditDetailsStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setCreditDetailsStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomerCreditDetails(context, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("creditDetails_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Follows the same incremental pattern, keyed by expense_status.
     */
    private void expenseTypeDownload() {
        long time = downloadStatusModel.getExpenseStatus() != null ? downloadStatusModel.getExpenseStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setExpenseStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getExpenseType(context, true, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("expense_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * wareHouse_status tracks the warehouse list. wareHouseInventoryDownload keeps its own key, so
     * the two timestamps advance independently.
     */
    private void wareHouseDownload() {
        long time = downloadStatusModel.getWareHouseStatus() != null ? downloadStatusModel.getWareHouseStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setWareHouseStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getWarehouses(context, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("wareHouse_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void priceListDownload() {
        long time = downloadStatusModel.getPriceListStatus() != null ? downloadStatusModel.getPriceListStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setPriceListStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getPriceList(context, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("priceList_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Country data is requested with no since value; country_status records only the start of the
     * last success.
     */
    private void countryDownload() {
        Date localTime = new Date();
        downloadStatusModel.setCountryStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCountry(context, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("country_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void settingsDownload() {
        Date localTime = new Date();
        downloadStatusModel.setSettingsStatus(localTime);
        // Passes a fixed 0L instead of the stored settings_status, so every run requests settings
        // from 0 while still recording the start time on success.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getSettings(context, 0L, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("settings_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Reached only when loyalty is enabled, and requested without a since value.
     */
    private void loyaltyDownload() {
        Date localTime = new Date();
        downloadStatusModel.setLoyaltyStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getLoyaltyMasters(context, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("loyalty_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void taskDownload() {
        // The route trip id comes from a newly constructed TripplanModel, not from any state held
        // by this receiver.
        TripplanModel tripplanModel = new TripplanModel();
        long timeStamp = downloadStatusModel.getTaskStatus() != null ? downloadStatusModel.getTaskStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setTaskStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getTask(context, timeStamp, tripplanModel.getRouteTripId(), new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("task_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Reads the id list from the local products table at the moment this method runs. Products
     * that this run's productDownload has not yet stored may be missing from it.
     */
    private void productPriceDownload() {
        ArrayList<Integer> productIds = new ArrayList<>();
        Products products = new Products(context);
        List<ProductModel> productModels = products.selectAllProducts();
        // For example, stored products with ids 4, 9 and 12 give the Integer array {4, 9, 12}; an
        // empty table gives an empty array.
        for (ProductModel productModel : productModels) {
            productIds.add(productModel.getProductId());
        }
        // With the LORNEVEX API, prices are asked for by product id with a "since" value of 0, so
        // every listed product is fetched each time, whatever productPrice_status holds. Other
        // providers get an incremental request with no id list.
        if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            Date localTime = new Date();
            downloadStatusModel.setProductPriceStatus(localTime);
            AbstractSyncManagerFactory.getFactory().getDownloadManager()
                    .getProductPrices(context, false, 0, true, productIds.toArray(new Integer[productIds.size()]), new OnCompleteCallback() {
                        @Override
                        public void onComplete() {
                            downloadStatusDb.update("productPrice_status", localTime.getTime());

                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });
        } else {
            // Other providers send the stored productPrice_status as the since value, like the
            // other incremental downloads. Both branches write productPrice_status only on
            // success.
            long productPriceTimeStamp = downloadStatusModel.getProductPriceStatus() != null ? downloadStatusModel.getProductPriceStatus().getTime() : 0;
            Date localTime = new Date();
            downloadStatusModel.setProductPriceStatus(localTime);
            AbstractSyncManagerFactory.getFactory().getDownloadManager().getProductPrices(context, false, productPriceTimeStamp, true, null, new OnCompleteCallback() {
                @Override
                public void onComplete() {
                    downloadStatusDb.update("productPrice_status", localTime.getTime());

                }

                @Override
                public void onError(Exception e) {
                }
            });
        }

    }

    /**
     * Follows the same incremental pattern, keyed by salesRep_status.
     */
    private void salesRepDownload() {
        long time = downloadStatusModel.getSalesRepStatus() != null ? downloadStatusModel.getSalesRepStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setSalesRepStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getSalesRep(context, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("salesRep_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void accountDetailsDownload() {
        long time = downloadStatusModel.getAccountDetailsStatus() != null ? downloadStatusModel.getAccountDetailsStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setAccountDetailsStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().downloadAccountDetails(context, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("accountDetails_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Follows the same incremental pattern, keyed by uomDetails_status.
     */
    private void uomDetailsDownload() {
        long time = downloadStatusModel.getUomDetailsStatus() != null ? downloadStatusModel.getUomDetailsStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setUomDetailsStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getUomDetails(context, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("uomDetails_status", localTime.getTime());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Requests inventory for the default warehouse only. When no default warehouse is stored, id 0
     * is sent.
     */
    private void wareHouseInventoryDownload() {
        Warehouse warehouse = new Warehouse(context);
        WarehouseModel warehouseModel = warehouse.getDefaultWarehouse();
        int warHosueId = warehouseModel != null ? warehouseModel.getWarehouseId() : 0;
        long time = downloadStatusModel.getWareHouseInventoryStatus() != null ? downloadStatusModel.getWareHouseInventoryStatus().getTime() : 0;
        Date localTime = new Date();
        downloadStatusModel.setWareHouseInventoryStatus(localTime);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getWareHouseInventory(warHosueId, context, time, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                downloadStatusDb.update("wareHouseInventory_status", localTime.getTime());

            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
