/*
 * Downloads master and trip data from the server with Volley, parses each JSON array with Gson and
 * writes it to local database helpers, reporting results through OnCompleteCallback. Most download
 * methods follow the same steps: build a URL from getUrls(), add updatedSince on incremental runs
 * (often only for providers other than LORNEVEX_API), submit the request through AppController,
 * then insert the parsed rows either directly or through an AsyncTask subclass whose onPostExecute
 * calls the callback. Products are fetched in pages of LIMIT rows, limited by a counting lock and
 * tracked by a DownloadMonitor. Several fields hold DAOs or counters that a download method sets
 * before its inner task or its callbacks read them.
 */
package com.ixvetia.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.addCustomer.model.CountryDtoModel;
import com.lornevex.apps.shared.addCustomer.model.RegionDtoModel;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.activities.DownloadMonitor;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.CountryDto;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.CustomerCreditStatusDao;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.ExpenseChargedb;
import com.lornevex.apps.shared.generic.database.ProductImageDao;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.RegionDto;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.database.TaxMaster;
import com.lornevex.apps.shared.generic.database.TerminalDao;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CustomerCreditStatusModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.ProductImageModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.TaxModel;
import com.lornevex.apps.shared.generic.models.TerminalDto;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.models.WareHouseInventoryModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProductDownloadManager implements IDownloadManager {
    /**
     * Intent action names for progress broadcasts. In this class only CUSTOM_CUSTOMER_STOCK,
     * CUSTOM_ROUTE and CUSTOM_EXPENSE are sent. Each is sent once with a *_MAX extra holding the
     * row count and then once per row with a *_PROGRESS extra holding the running count.
     */
    public static final String CUSTOM_CATEGORIES = "CATEGORIES_PROGRESS_RECEIVER";
    public static final String CUSTOM_UOM = "UOM_PROGRESS_RECEIVER";
    public static final String CUSTOM_ATTRIBUTE = "PRODUCT_ATTRIBUTE_PROGRESS_RECEIVER";
    public static final String CUSTOM_ORDER = "ORDER_PROGRESS_RECEIVER";
    public static final String CUSTOM_PRODUCT_PRICE = "PRODUCT_PRICE_PROGRESS_RECEIVER";
    public static final String CUSTOM_ROUTE = "ROUTE_PROGRESS_RECEIVER";
    public static final String CUSTOM_EXPENSE = "EXPENSE_PROGRESS_RECEIVER";
    public static final String CUSTOM_LOYALTY = "LOYALTY_PROGRESS_RECEIVER";
    public static final String CUSTOM_ACCOUNT = "ACCOUNT_PROGRESS_RECEIVER";
    public static final String CUSTOM_SALESREP = "SALESREP_PROGRESS_RECEIVER";
    public static final String CUSTOM_PRICELIST = "PRICELIST_PROGRESS_RECEIVER";
    public static final String CUSTOM_INVOICE = "INVOICE_PROGRESS_RECEIVER";
    public static final String CUSTOM_NOTE = "NOTE_PROGRESS_RECEIVER";
    public static final String CUSTOM_CUSTOMER_STOCK ="CUSTOMER_STOCK_PROGRESS_RECEIVER";
    public static final String CUSTOM_SETTINGS = "SETTINGS_PROGRESS_RECEIVER";
    public static final String CUSTOM_WAREHOUSE_INVENTORY = "WAREHOUSE_INVENTORY_PROGRESS_RECEIVER";
    public static final String CUSTOM_TASK = "TASK_PROGRESS_RECEIVER";

    /**
     * DAO fields shared with the inner tasks. products is assigned by getAllProducts and several
     * other methods, and is read by ProductInsertTask and by the batch method, so it must be set
     * before a product batch is processed.
     */
    Category categoryDb;
    Products products;
    private Context context;
    /**
     * Page size for product downloads. With 1,230 products the pages use offsets 0, 500 and 1000,
     * and the last page returns 230 rows.
     */
    private static int LIMIT = 500;
    /**
     * Running row counter for progress broadcasts. getStockRecords, getRoutes, getExpenseType,
     * getTask and getBpTasks all reset it to zero, so overlapping downloads on one instance share
     * the value.
     */
    int count;
    private DownloadStatus status;
    private final String TAG = "ProductDownload";
    private WarehouseModel returnWarehouse;
    UomConversion uomConversion;
    private WarehouseModel defaultWarehouse;
    private Warehouse warehouseDao;
    TerminalDao terminalDao;
    TerminalDto terminalDto;
    ProductPriceMaster productPriceMaster;
    profile profile;
    private final Handler handler;
    int success = 0;
    int failed = 0;
    /**
     * Number of product batch requests that hold or are waiting for a slot from
     * lockThreadSerialRuns. getAll resets it to zero, and releaseThreadLock decrements it.
     */
    AtomicInteger downloadThreadCount = new AtomicInteger(0);
    private Tripplans tripplans;
    CustomerStockDao customerStockDaoDb;
    private CustomerCreditStatusDao customerCreditStatusDaoDb;
    private CountryDto countryDto;
    private RegionDto regionDto;
    private TaxMaster taxMaster;
    private Customer customer;
    DownloadStatusDb downloadStatusDb;
    /**
     * Image download tallies. getAllImages resets them, and callCompleteCallback reads them once
     * successCnt plus failedCount reaches totalCount.
     */
    DownloadStatusModel downloadStatusModel;
    int successCnt;
    int failedCount;
    int totalCount;

    /**
     * Builds the warehouse and terminal DAOs from the given context. The Handler is bound to the
     * main looper, so anything posted to it runs on the UI thread.
     */
    public ProductDownloadManager(Context context) {
        this.context = context;
        warehouseDao = new Warehouse(context);
        terminalDao = new TerminalDao(context);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void getAll(Context context, OnCompleteCallback listner) {

        defaultWarehouse = warehouseDao.getDefaultWarehouse();
        returnWarehouse = warehouseDao.getReturnWarehouse();
        this.context = context;
        status = new DownloadStatus();
        downloadThreadCount.set(0);
    }

    @Override
    public void getWarehouses(Context context, long updatedSince, final OnCompleteCallback onCompleteCallback) {
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        String url = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().getWarehouseList);
        // The filter is added only on incremental runs for other providers. For example,
        // updatedSince=42 gives "?updatedSince=42", while LORNEVEX_API always fetches the whole
        // list.
        if (updatedSince != 0 && !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            url = url+"?updatedSince=" + updatedSince;
        }
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                                Type fooType = new TypeToken<List<WarehouseModel>>() {
                                }.getType();

                                final List<WarehouseModel> warehouseModels = gson.fromJson(response.toString(), fooType);
                                // Insertion is started from AsyncTask's executor instead of the
                                // response listener, so the database write is kept off the thread
                                // that delivers the response.
                                AsyncTask.execute(new Runnable() {

                            @Override
                            public void run() {

                                new InsertWarehouseMaster(warehouseModels, new OnCompleteCallback() {
                                    @Override
                                    public void onError(Exception exception) {
                                        onCompleteCallback.onError(exception);
                                    }

                                    @Override
                                    public void onComplete() {
                                        onCompleteCallback.onComplete();
                                    }

                                }).execute();
                            }
                        });


                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onCompleteCallback.onError(error);
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, TAG);
    }

    @Override
    public void getStockRecords(int routeTripId, int bpLocationId, long updatedSince, final OnCompleteCallback onCompleteCallback) {
        count = 0;
        products = new Products(context);
        getUrls();
        String url = Urls.getFullUrl(getUrls().GetBpStorage);
        // Parameters are appended straight after the endpoint text. Trip 11 at location 3 gives
        // "...tripId=11&bpLocationId=3", and an incremental run for another provider adds
        // "&updatedSince=42".
        url =  url +"tripId=" + routeTripId+"&bpLocationId="+bpLocationId;
        if(updatedSince!=0 && !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            url = url+ "&updatedSince=" + updatedSince;
        }
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        String responseStr = response.toString();
                        android.util.Log.d("response","getStockRecords"+responseStr);
                        Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<StockLineModel>>() {
                        }.getType();
                        customerStockDaoDb = new CustomerStockDao(context);
                        List<StockLineModel> stockLineModels = gson.fromJson(responseStr, fooType);
                        // The max broadcast counts every element, including null ones, so a
                        // receiver's max value can be larger than the number of rows actually
                        // inserted.
                        Intent intent = new Intent();
                        intent.setAction(CUSTOM_CUSTOMER_STOCK);
                        intent.putExtra("CUSTOMER_STOCK_MAX",stockLineModels.size());
                        context.sendBroadcast(intent);

                        // Null elements are skipped but still trigger a progress broadcast with an
                        // unchanged count. For three rows with a null in the middle, the progress
                        // values sent are 1, 1, 2.
                        for (StockLineModel stockLineModel : stockLineModels) {
                            if (stockLineModel != null) {
                                count++;
                                customerStockDaoDb.insert(stockLineModel.getBpLocationId(), stockLineModel.getProductId(),stockLineModel.getAsiId(),stockLineModel.getRouteTripId(),stockLineModel.getCurrentStock(),stockLineModel.getOldStock(), String.valueOf(stockLineModel.getOldStockDate()),stockLineModel.getSalesQty(),stockLineModel.getTotalQty(),"",stockLineModel.getProductName(),stockLineModel.getUom(),stockLineModel.getCategoryId(),null,null,stockLineModel.getLastSoldPrice(),stockLineModel.getLastSoldQty(),stockLineModel.getSku(),stockLineModel.getOldReturnQty(),stockLineModel.getReturnQty(),null,0,stockLineModel.getNewSalesPrice(),stockLineModel.getNewReturnPrice(),null);
                            }

                            Intent progressIntent = new Intent();
                            progressIntent.setAction(CUSTOM_CUSTOMER_STOCK);
                            progressIntent.putExtra("CUSTOMER_STOCK_PROGRESS", count);
                            context.sendBroadcast(progressIntent);
                        }

                        onCompleteCallback.onComplete();
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onCompleteCallback.onError(error);
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getRoutes");

    }

    @Override
    public void getRoutes(final Context context, final boolean showLay, long updatedSince, final OnCompleteCallback listener) {
        count = 0;
        getUrls();
        String url = Urls.getFullUrl(getUrls().cmdGetRoutes);
        // Unlike most downloads here, the updatedSince filter is added for every provider,
        // including LORNEVEX_API.
        if(updatedSince!=0) {
            url = url + "?updatedSince=" + updatedSince;
        }

        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        String responseStr = response.toString();
                        android.util.Log.d("ProductDownload", responseStr);
                        Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<RouteModel>>() {
                        }.getType();
                        RouteShipmentRecord routeRecord = new RouteShipmentRecord(context);
                        List<RouteModel> routeModels = gson.fromJson(responseStr, fooType);
                        if (showLay) {
                            Intent intent = new Intent();
                            intent.setAction(CUSTOM_ROUTE);
                            intent.putExtra("ROUTE_MAX", routeModels.size());
                            context.sendBroadcast(intent);
                        }
                        for (RouteModel routeModel : routeModels) {
                            count++;
                            // The route id is stored as text next to the numeric id, with a
                            // literal "U" and two zeros as the last arguments.
                            routeRecord.insert(routeModel.getRouteName(), routeModel.getCode(), String.valueOf(routeModel.getRouteId()),routeModel.getId(), "U",routeModel.getSalesRepId(),0,0);

                            if (showLay) {
                                Intent progressIntent = new Intent();
                                progressIntent.setAction(CUSTOM_ROUTE);
                                progressIntent.putExtra("ROUTE_PROGRESS", count);
                                context.sendBroadcast(progressIntent);
                            }
                        }

                        if (listener != null) {
                            listener.onComplete();
                        }
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (listener != null) {
                    listener.onError(error);
                }
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getRoutes");
    }

    @Override
    public void getExpenseType(final Context context, final boolean showLay,long updatedSince, final OnCompleteCallback listener) {
        count = 0;
        getUrls();
        String url = Urls.getFullUrl(getUrls().cmdGetExpenseCharges);
        if(updatedSince!=0 && !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            url = url + "?updatedSince=" + updatedSince;
        }

        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        String responseStr = response.toString();
                        android.util.Log.d("ProductDownload", responseStr);
                        Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<ChargeModel>>() {
                        }.getType();
                        ExpenseChargedb expenseChargedb = new ExpenseChargedb(context);
                        List<ChargeModel> chargeModels = gson.fromJson(responseStr, fooType);
                        if (showLay) {
                            Intent intent = new Intent();
                            intent.setAction(CUSTOM_EXPENSE);
                            intent.putExtra("EXPENSE_MAX", chargeModels.size());
                            context.sendBroadcast(intent);
                        }
                        for (ChargeModel model : chargeModels) {
                            count++;
                            // Numeric ids are converted with String.valueOf, so a missing boxed id
                            // would be stored as the text "null", not as a database null.
                            expenseChargedb.insert(model.getName(),String.valueOf(model.getChargeId()),String.valueOf(model.getTaxId()),String.valueOf(model.getChargeTypeId()),String.valueOf(model.getBpId()),model.getChargeAmt(),model.getAccountType(),model.getWithholdId(),model.getParentChargeTypeId());
                            if (showLay) {
                                Intent progressIntent = new Intent();
                                progressIntent.setAction(CUSTOM_EXPENSE);
                                progressIntent.putExtra("EXPENSE_PROGRESS", count);
                                context.sendBroadcast(progressIntent);
                            }
                        }
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }

        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getExpenseType");
    }

    @Override
    public void getTask(Context context, long updatedSince,int routeTripId, final OnCompleteCallback onCompleteCallback) {
        count = 0;
        failed = 0;
        products = new Products(this.context);
        final TaskDto taskDto = new TaskDto(this.context);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        // The tripId query starts with "?", so updatedSince is joined with "&". Trip 11 on an
        // incremental run gives "...?tripId=11&updatedSince=42".
        String url = Urls.getFullUrl(String.format(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdgetBpTasksOrNote+ "?tripId=" +routeTripId));
        if (updatedSince != 0) {
            url = url + "&updatedSince=" + updatedSince;
        }
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(this.context, url,

                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        android.util.Log.d("response",response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<TaskListModel>>() {
                        }.getType();
                        final List<TaskListModel> taskListModelList = gson.fromJson(response.toString(), fooType);
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                // A full run (updatedSince 0) first deletes every task id returned
                                // by getallSyncedTaskIds. An incremental run keeps existing rows
                                // and only adds or updates the downloaded ones.
                                if(updatedSince==0) {

                                    List<Integer> sync_ids = taskDto.getallSyncedTaskIds();
                                    if(sync_ids!=null && sync_ids.size()>0) {
                                        for (Integer id : sync_ids) {
                                            taskDto.deleteTask(id);
                                        }
                                    }
                                }
                                // An empty response skips the insert, but the callback is still
                                // called, so an empty task list counts as success.
                                if (taskListModelList.size() > 0) {
                                    taskDto.insert(taskListModelList, true,0,null);
                                }
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onComplete();
                                }
                            }
                        });

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                failed++;
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getTasks");
    }

    @Override
    public void getBpTasks(final Context context, long updatedSince,int routeTripId,int bpId,int bpLocationId , int taskId,final OnCompleteCallback onCompleteCallback) {
        count = 0;
        failed = 0;
        products = new Products(context);
        final TaskDto taskDto = new TaskDto(context);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        // All filters are always sent, even when they are zero. bpId 7, location 3, trip 11, task
        // 0 and updatedSince 0 give "?bpId=7&bpLocationId=3&tripId=11&taskId=0&updatedSince=0".
        String url = Urls.getFullUrl(String.format(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdgetBpTasksAndResponse+ "?bpId=%d&bpLocationId=%d&tripId=%d&taskId=%d&updatedSince=%d",bpId,bpLocationId,routeTripId,taskId,updatedSince));
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,

                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        android.util.Log.d("response",response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<TaskListModel>>() {
                        }.getType();
                        final List<TaskListModel> taskListModelList = gson.fromJson(response.toString(), fooType);
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (taskListModelList.size() > 0) {
                                    taskDto.insert(taskListModelList, true,0,null);
                                }
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onComplete();
                                }
                            }
                        });

                    }
                }, new Response.ErrorListener() {

            // Handles a failed request by reading the error body, parsing it as a TaskListModel
            // and showing that model's message. Parse failures are printed and ignored, so the
            // callback still receives the original VolleyError.
            @Override
            public void onErrorResponse(VolleyError error) {
                // Show the error message returned by the server
                String error_msg = new String();
                // Without a network response, such as a timeout, error_msg stays empty and the
                // JSON parse below fails quietly.
                if (error.networkResponse != null) {
                    try {
                        error_msg = new String(error.networkResponse.data,"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                JSONObject obj_error = null;
                try {
                    obj_error = new JSONObject(error_msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final Gson gson = CustomGsonBuilder.getGson();
                TaskListModel taskListModel = null;
                try {
                    // Gson returns null for an empty string, so no Toast is shown when there is no
                    // body.
                    taskListModel = gson.fromJson(error_msg, new TypeToken<TaskListModel>() {}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                new ArrayList<>();
                if (taskListModel != null) {
                    Toast.makeText(context,taskListModel.getErrorMsg(), Toast.LENGTH_LONG).show();
                }
                android.util.Log.d("response", error_msg);

                failed++;
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getTasks");
    }
    /**
     * Counting gate for product batch requests. The caller reads the previous count and increments
     * it. Callers that find 0 to 3 proceed, and a caller that finds 4 or more waits on this object
     * until releaseThreadLock calls notifyAll.
     */
    protected synchronized void lockThreadSerialRuns() {
        try {
            int threadCount = downloadThreadCount.getAndIncrement();

            if (threadCount > 3) {
                // A wait on the main thread would freeze the UI, so that case is logged and
                // reported through ErrorMsg before waiting anyway.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    Exception exception = new Exception("Attempt to block UI thread");
                    android.util.Log.e("lock", "Attempt to block UI thread", exception);
                    ErrorMsg.showError(context, "Attempt To Block UI Thread", "", "lock");
                }
                android.util.Log.w("lock", "Locking download for thread release (thread count: " + threadCount + ")");
                // wait() releases this object's monitor while sleeping, which lets
                // releaseThreadLock (also synchronized) enter and wake the waiters. Any exception,
                // including an interruption, is swallowed, and the caller goes on as if released.
                this.wait();
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Gives a slot back and wakes every waiting batch. Each page that took a slot must call this
     * exactly once: the empty-page path, the UOM callback and the Volley error listener each do.
     */
    protected synchronized void releaseThreadLock() {
        int threadCount = downloadThreadCount.decrementAndGet();
        android.util.Log.w("lock", "Releasing download Lock(thread count: " + threadCount + ")");
        this.notifyAll();
    }

    @Override
    public void getAllProducts(final Context context, final boolean showLay, final long updatedSince, final OnCompleteCallback onCompleteCallbak) {
        android.util.Log.i("download","Start downloading products");

        products = new Products(context);

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // A full run clears all products and UOM conversions before the first page, so the
                // local tables end up holding exactly what the server returns.
                if(updatedSince == 0) {
                    products.deleteAll();
                    new UomConversion(context).deleteAllUomConversions();
                }

                // The first page registers under the key "productDownload500", since LIMIT is
                // concatenated to the prefix.
                DownloadMonitor monitor = new DownloadMonitor(onCompleteCallbak);
                getProductsAndUomConversionInBatches(context, showLay, 0, updatedSince, monitor.register("productDownload" + LIMIT), monitor);

            }
        });
    }

    /**
     * Downloads one page of products at the given offset. It inserts the page, deletes inactive
     * products, fetches UOM conversions for the active ids and, if the page was full, queues the
     * next page. The callback passed in belongs to this page's monitor registration.
     */
    public void getProductsAndUomConversionInBatches(final Context context, final boolean showLay,final int offset, long updatedSince, final OnCompleteCallback onCompleteCallback, final DownloadMonitor downloadMonitor) {
        String url;
        // The lite product endpoint is used only for incremental runs against LORNEVEX_API; full
        // runs and other providers use cmdGetProducts.
        if(updatedSince!=0 && Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())){
            getUrls();
            url= Urls.getFullUrl(getUrls().cmdGetProductsLite);
        }else {
            getUrls();
            url= Urls.getFullUrl(getUrls().cmdGetProducts);
        }
        // A slot is taken before the request is built. Every path that ends this page (empty
        // result, UOM completion or error, Volley error) releases it.
        lockThreadSerialRuns();
        // The endpoint text is followed directly by the limit value. Offset 1000 gives a tail of
        // "500&offset=1000".
        url += CommonUtils.toString(LIMIT) + "&offset=" + CommonUtils.toString(offset);

        // LORNEVEX_API always gets updatedSince and an isactive flag: full runs send
        // updatedSince=0&isactive=true, incremental runs send their timestamp with isactive=false.
        // Other providers get updatedSince only on incremental runs.
        if(updatedSince!=0) {
            if(Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                url = url + "&updatedSince=" + updatedSince+"&isactive=false";
            }else {
                url = url + "&updatedSince=" + updatedSince;
            }
        }else if(Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())){
            url += "&updatedSince=0&isactive=true";
        }

        android.util.Log.e("urlsss",url);
        android.util.Log.i("download","Downloading products. Offset="+offset+" Limit="+LIMIT);
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context,url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        String responseStr = response.toString();
                        android.util.Log.d("response", responseStr);
                        Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<ProductModel>>(){}.getType();
                        final List<ProductModel> productModels = gson.fromJson(responseStr, fooType);
                        android.util.Log.i("download",String.format("Downloading %d products. ", productModels.size()));
                        // An empty page ends the run. It completes this page's callback, closes
                        // monitor registration and returns the slot, with no insert or UOM
                        // request.
                        if (productModels == null || productModels.isEmpty()) {
                            if(onCompleteCallback != null) {
                                onCompleteCallback.onComplete();
                            }
                            downloadMonitor.finishRegistration();
                            releaseThreadLock();
                             return;
                        }

                        if(showLay){
                            Intent intent=new Intent();
                            intent.setAction("PRODUCT_PROGRESS_RECEIVER");
                            //Set max value as the offset + current result size. If offset is 0 then this works as normal
                            intent.putExtra("PRODUCT_MAX",offset + productModels.size());
                            context.sendBroadcast(intent);
                        }
                        // A page shorter than LIMIT is treated as the last. For 1,230 products,
                        // offsets 0 and 500 return 500 rows each, offset 1000 returns 230 rows,
                        // and isLastBatch is true only for that page.
                        final boolean isLastBatch = productModels.size() < LIMIT;
                        if (isLastBatch)
                            downloadMonitor.finishRegistration();

                        // Product rows are written by a ProductInsertTask, whose onPostExecute
                        // calls this page's callback. On the last page that callback is also
                        // called when the UOM download completes.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                new ProductInsertTask(productModels, offset, onCompleteCallback).execute();
                            }
                        });

                        ArrayList<Integer> productIds = new ArrayList<>();
                        uomConversion = new UomConversion(context);
                        productPriceMaster = new ProductPriceMaster(context);
                        // Only "Y", "1" and "true" count as active. Any other value, including
                        // null, deletes the product's stored data and UOM conversions and leaves
                        // its id out of the UOM request.
                        for (ProductModel product : productModels) {
                            if (!"Y".equals(product.getIsActive()) && !"1".equals(product.getIsActive()) && !"true".equals(product.getIsActive())) {
                                products.deleteExistingProductData(product.getProductId());
                                uomConversion.deleteUomConversions(product.getProductId());
                            } else {
                                productIds.add(product.getProductId());
                            }
                        }

                        getUrls();
                        String uomUrl = Urls.getFullUrl(getUrls().cmdGetUoms);
                        if(Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                            // For ids [12, 15], LORNEVEX_API gets "12,15" and other providers get
                            // "[12,15]".
                            uomUrl += Arrays.toString(productIds.toArray()).replace(" ", "").replace("[", "").replace("]", "");
                        }else{
                            uomUrl += Arrays.toString(productIds.toArray()).replace(" ", "");
                        }

                        // The slot is released only when the UOM download finishes or fails, so a
                        // page holds its slot until its conversions arrive. Completion is
                        // forwarded only for the last page, and errors are forwarded for any page.
                        new UomConversionManger(context, new OnCompleteCallback() {
                            @Override
                            public void onComplete() {
                                releaseThreadLock();
                                if(isLastBatch) {
                                    android.util.Log.i("download", String.format("Downloaded %d products", offset + productModels.size()));
                                    if (onCompleteCallback != null) {
                                        onCompleteCallback.onComplete();
                                    }
                                }
                            }

                            @Override
                            public void onError(Exception exception) {
                                releaseThreadLock();
                                if (onCompleteCallback!=null){
                                    onCompleteCallback.onError(exception);
                                }
                            }
                        }).getUoms(uomUrl,showLay, productIds);

                        // The next page's offset is LIMIT plus the current offset. Its
                        // registration key concatenates both numbers, so the page after offset 500
                        // registers as "productDownload500500".
                        if (!isLastBatch) {
                            // Fetch the next batch on a background thread
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    getProductsAndUomConversionInBatches(context,
                                            showLay, LIMIT + offset,
                                            updatedSince, downloadMonitor.register("productDownload" + offset + LIMIT),
                                            downloadMonitor);
                                }
                            });
                        }

                    }


                }, new Response.ErrorListener() {

            // A failed page returns its slot and reports the error. No further page is requested,
            // and monitor registration is not closed here.
            @Override
            public void onErrorResponse(VolleyError error) {
                releaseThreadLock();
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getAllProducts", true);
    }

    @Override
    public void getSalesRep(Context context, long updatedSince, final OnCompleteCallback listener) {
        getUrls();
        final String url = Urls.getFullUrl(getUrls().getSalesRep);
        SalesRepDto  salesRepDto = new SalesRepDto(context);
        List<SalesRepModel> salesesList = salesRepDto.getSalesReps();
        String finalUrl = url;
        // updatedSince is sent only for other providers when the local table already has reps.
        // With an empty table the whole list is fetched even on an incremental run.
        if(updatedSince!=0 && !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider()) && (salesesList.size()!=0)){
            finalUrl=url+"?updatedSince="+ updatedSince;
        }
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, finalUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        String responseStr = response.toString();
                        android.util.Log.d("getSalesRep", ""+responseStr);
                        Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<SalesRepModel>>() {
                        }.getType();
                        SalesRepDto salesRepDto = new SalesRepDto(context);

                        // The table is cleared only on full runs for other providers. LORNEVEX_API
                        // runs insert over the existing rows.
                        if(updatedSince == 0 && !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                            salesRepDto.deleteAll();
                        }

                        List<SalesRepModel> salesRepModels = gson.fromJson(responseStr, fooType);
                        salesRepDto.insert(salesRepModels);
                        if (listener != null) { listener.onComplete();}
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getWhInventory", true);
    }

    @Override
    public void getTaxMaster(Context context,long updatedSince, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        String url = Urls.getFullUrl(getUrls().cmdGetTaxMaster);
        if(updatedSince!=0 && !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            url = url + "?updatedSince=" + updatedSince;
        }
        android.util.Log.i("download","Downloading Tax.");
        taxMaster = new TaxMaster(context);
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        String responseStr = response.toString();
                        android.util.Log.d("response", responseStr);
                        Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<TaxModel>>() {
                        }.getType();
                        final List<TaxModel> taxModelList = gson.fromJson(responseStr, fooType);
                        android.util.Log.i("download",String.format("Downloaded %d Tax records", taxModelList.size()));

                        new InsertTaxMasterTask(taxModelList, new OnCompleteCallback() {
                            @Override
                            public void onError(Exception exception) {
                                if(onCompleteCallback != null){
                                    onCompleteCallback.onError(exception);
                                }
                            }

                            @Override
                            public void onComplete() {
                                if(onCompleteCallback != null ){
                                    onCompleteCallback.onComplete();
                                }
                            }
                        }).execute();

                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getTaxMaster");
    }

    @Override
    public void getWareHouseInventory(final int warehouseId, Context context, long updatedSince, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        // The warehouse id is appended directly to the endpoint text, and updatedSince is joined
        // with "&" instead of "?".
        String url = Urls.getFullUrl(getUrls().getWareHouseInventory + warehouseId);
        if(updatedSince!=0 && !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            url = url + "&updatedSince=" + updatedSince;
        }
        SalesLines salesLines = new SalesLines(context);
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {
                         @Override
                            public void onResponse(JSONArray response) {

                             String responseStr = response.toString();
                             android.util.Log.d("ProductDownload", "WhInventory:"+responseStr);
                             Gson gson = CustomGsonBuilder.getGson();
                             Type fooType = new TypeToken<List<WareHouseInventoryModel>>() {
                             }.getType();
                             final WarehouseStockdb wareHouseStockdb = new WarehouseStockdb(context);
                             final List<WareHouseInventoryModel> wareHouseStockModels = gson.fromJson(responseStr, fooType);

                             AsyncTask.execute(new Runnable() {
                                 @Override
                                 public void run() {

                                     // Default, return and order warehouses are looked up again
                                     // here instead of using the fields cached by getAll.
                                     // orderWareHouse starts as an empty model and is replaced
                                     // only when a current terminal exists.
                                     WarehouseModel returnWh = warehouseDao.getReturnWarehouse();
                                     WarehouseModel warehouseModel = warehouseDao.getDefaultWarehouse();
                                     WarehouseModel orderWareHouse = new WarehouseModel();
                                     terminalDto = terminalDao.getCurrentTerminal();

                                     if (terminalDto != null) {
                                         orderWareHouse = warehouseDao.getWarehouse(terminalDto.getOrderWarehouseId());
                                     }

                                     // Return stock is handled separately only when both
                                     // warehouses exist and have different ids. If the return and
                                     // default warehouse are the same, the return branch below is
                                     // never taken.
                                     boolean applyReturn = false;
                                     if ((returnWh != null) && (warehouseModel != null)) {
                                         if ((returnWh.getWarehouseId() != warehouseModel.getWarehouseId())) {

                                             applyReturn = true;
                                         }
                                     }

                                     // Earlier rows are kept only on incremental runs against
                                     // providers other than LORNEVEX_API; LORNEVEX_API runs always
                                     // replace them.
                                     boolean deleteRecords = true;
                                      if ((updatedSince!=0)&& !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                                         deleteRecords = false;
                                     }

                                     if (deleteRecords) {
                                         // Delete all earlier records for this warehouse.
                                         wareHouseStockdb.deleteAll(warehouseId);
                                     }

                                     // Branches are checked in order: default warehouse first,
                                     // then an order warehouse that differs from the default, then
                                     // the return warehouse. An id that matches none of them has
                                     // its earlier rows deleted (when deleteRecords is true) but
                                     // gets nothing inserted.
                                     if (warehouseModel != null && warehouseId == warehouseModel.getWarehouseId()) {
                                         List<WareHouseInventoryModel> stockList = wareHouseStockdb.adjustStockQtyBasedOnSales(wareHouseStockModels, applyReturn, deleteRecords);
                                         if (!stockList.isEmpty()) {
                                             wareHouseStockdb.insert(warehouseId, stockList, deleteRecords);
                                         }
                                     } else if (orderWareHouse != null && warehouseId == orderWareHouse.getWarehouseId()
                                             && warehouseModel != null && orderWareHouse.getWarehouseId() != warehouseModel.getWarehouseId()) {
                                         List<WareHouseInventoryModel> stockList = wareHouseStockdb.adjustStockQtyBasedOnSales(wareHouseStockModels, applyReturn, deleteRecords);
                                         if (!stockList.isEmpty()) {
                                             wareHouseStockdb.insert(warehouseId, stockList, deleteRecords);
                                         }
                                     } else if (applyReturn && (returnWh != null) && (warehouseId == returnWh.getWarehouseId())) {
                                         // Return stock is adjusted with the return-specific
                                         // helper instead of the sales one. An empty adjusted list
                                         // skips the insert.
                                         List<WareHouseInventoryModel> stockList = wareHouseStockdb.adjustStockQtyBasedOnReturn(wareHouseStockModels, deleteRecords);
                                         if (!stockList.isEmpty()) {
                                             wareHouseStockdb.insert(warehouseId, stockList, deleteRecords);
                                         }
                                     }
                                     // Runs for every warehouse id, whichever branch was taken,
                                     // just before completion is reported.
                                     wareHouseStockdb.createTagValueTable();

                                     if (onCompleteCallback != null) {
                                         onCompleteCallback.onComplete();
                                     }
                                 }
                             });
                        }


                    }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getWhInventory", true);
    }

    @Override
    public void getCustomerCreditDetails(Context context,long updatedSince, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        String url = Urls.getFullUrl(getUrls().getCustomersCreditDetails);
        if(updatedSince!=0 && !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            url = url + "?updatedSince=" + updatedSince;
        }
        android.util.Log.i("download","Downloading Customer credit details");
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        String responseStr = response.toString();
                        android.util.Log.d("response", responseStr);
                        final Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<CustomerCreditStatusModel>>() {
                        }.getType();
                        final List<CustomerCreditStatusModel> creditStatusModelList = gson.fromJson(responseStr, fooType);
                        // Only full runs clear the table. The DAO field is also replaced by the
                        // InsertCustomerCreditStatus constructor.
                        if (updatedSince == 0) {
                            customerCreditStatusDaoDb = new CustomerCreditStatusDao(context);
                            customerCreditStatusDaoDb.deleteAll();
                        }
                        android.util.Log.i("download",String.format("Downloaded %d credit info", creditStatusModelList.size()));
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                new InsertCustomerCreditStatus(creditStatusModelList, new OnCompleteCallback() {
                                    @Override
                                    public void onError(Exception exception) {
                                        if (onCompleteCallback != null) {
                                            onCompleteCallback.onError(exception);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        if (onCompleteCallback != null) {
                                            onCompleteCallback.onComplete();
                                        }
                                    }
                                }).execute();
                            }
                        });

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });
        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getCreditDetails", true);
    }

    @Override
    public void getRoutePlans(final Context context, int salesRepId, long updatedSince, final OnCompleteCallback onCompleteCallback)
    {
        String url;
        // A positive salesRepId is appended to the per-rep endpoint, so its filter uses "&". Rep 5
        // on an incremental run gives "...5&updatedSince=42". Otherwise the general endpoint uses
        // "?".
        if (salesRepId > 0) {
            getUrls();
            url = Urls.getFullUrl(getUrls().cmdGetRouteplansOfaSalesRep) + salesRepId;
            if (updatedSince != 0) {
                url = url + "&updatedSince=" + updatedSince;
            }

        } else {
            getUrls();
            url = Urls.getFullUrl(getUrls().cmdGetRouteplans);
            if (updatedSince != 0) {
                url = url + "?updatedSince=" + updatedSince;
            }
        }
        android.util.Log.i("download","Downloading RoutePlans");
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        String responseStr = response.toString();
                        android.util.Log.d("response", "routePlan: "+ responseStr);
                        final Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<TripplanModel>>() {
                        }.getType();
                        final List<TripplanModel> tripplanModels = gson.fromJson(responseStr, fooType);
                        android.util.Log.i("download",String.format("Downloaded %d route plans", tripplanModels.size()));
                        new InsertRoutePlanTask(tripplanModels, new OnCompleteCallback() {
                            @Override
                            public void onError(Exception exception) {
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onError(exception);
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onComplete();
                                }
                            }
                        }).execute();

                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getRoutePlans");
    }

    @Override
    public void getCountry(Context context, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        String url = Urls.getFullUrl(getUrls().cmdGetCountry);
        android.util.Log.i("download","Downloading CountryDto");
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        android.util.Log.d("response", "CountryDto"+ response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<CountryDtoModel>>() {
                        }.getType();
                        final List<CountryDtoModel> countryDtoModels = gson.fromJson(response.toString(), fooType);
                        android.util.Log.i("download",String.format("Downloaded %d CountryDto", countryDtoModels.size()));

                        new InsertCountryTask(countryDtoModels, new OnCompleteCallback() {
                            @Override
                            public void onError(Exception exception) {
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onError(exception);
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onComplete();
                                }
                            }
                        }).execute();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getCountry");
    }

    /**
     * Downloads one product's image as a JSON object and saves it through SaveImages. A response
     * without usable data or file name is reported as an error, so getAllImages counts it as a
     * failure.
     */
    private void getProductImages(final int id, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        String url = Urls.getFullUrl(getUrls().cmdGetImages) + CommonUtils.toString(id);
        LornevexJsonObjectRequest posReq = new LornevexJsonObjectRequest(context, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        final Gson gson = CustomGsonBuilder.getGson();
                        try {
                            ProductImageModel model = new ProductImageModel();
                            model.setFileName(response.getString("fileName"));
                            model.setData(response.getString("data"));
                            model.setProductId(response.getInt("productId"));
                            // org.json's getString returns the text "null" for a JSON null, so
                            // both null and "null" are rejected for data and fileName.
                            if (model.getData() != null && !model.getData().equals("null") && model.getFileName() != null&& !model.getFileName().equals("null")) {
                                new SaveImages(context, model, new OnCompleteCallback() {
                                    @Override
                                    public void onError(Exception exception) {
                                        if (onCompleteCallback != null) {
                                            onCompleteCallback.onError(exception);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        if (onCompleteCallback != null) {
                                            onCompleteCallback.onComplete();
                                        }
                                    }
                                }).execute();
                            }else {
                                android.util.Log.e("imagedownload","Invalid image data download for product: " + id + "Response Data: " + response.toString());
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onError(new Exception("Invalid image data download for product: "));
                                }
                            }
                        } catch (JSONException e) {
                            // A missing fileName, data or productId key throws JSONException,
                            // which is logged and reported as the same invalid-data error.
                            android.util.Log.e("imagedownload","Invalid image data download for product: " + id + "Response Data: "+response.toString());
                            if(onCompleteCallback != null){
                                onCompleteCallback.onError(new Exception("Invalid image data download for product: "));
                            }

                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }

            }
        });

        // Add JsonObjectRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "imagedownload");
    }

    @Override
    public void getAllImages(Context context, final OnCompleteCallback onCompleteCallback) {
        products = new Products(context);
        List<ProductModel> productModelList = products.selectAll(false,false,false,null,null,0);
        android.util.Log.i("download", "Downloading product images.");
        successCnt = 0;
        failedCount = 0;
        // With no products, completion is reported at once, since no per-image callback would ever
        // call callCompleteCallback.
        totalCount = productModelList != null ? productModelList.size() : 0;
        if(totalCount <= 0){
            if(onCompleteCallback != null){
                onCompleteCallback.onComplete();
            }
        }else {
            for (final ProductModel product : productModelList) {
                getProductImages(product.getProductId(), new OnCompleteCallback() {
                    @Override
                    public void onError(Exception exception) {
                        failedCount++;
                        android.util.Log.e("imageDownload", "Image download failed. ID:" + product.getProductId() + " Name: " + product.getProductName() + " Failed Count: "+failedCount+ "/" + totalCount + " Reason: " + exception);
                        // The tallies are shared fields updated by every image's callback.
                        // Completion fires once their sum reaches totalCount.
                        if (successCnt + failedCount == totalCount) {
                            callCompleteCallback(onCompleteCallback);
                        }

                    }

                    @Override
                    public void onComplete() {
                        successCnt++;
                        android.util.Log.e("imageDownload", "Image download Success. ID:" + product.getProductId() + " Name: '" + product.getProductName() + "' Success Count: "+successCnt+ "/" + totalCount);
                        if (successCnt + failedCount >= totalCount) {
                            callCompleteCallback(onCompleteCallback);
                        }

                    }
                });
            }
        }
    }


    /**
     * Reports the image run on the main thread. It succeeds only when failedCount is zero;
     * otherwise it raises an error whose message depends on whether any image succeeded.
     */
    private void callCompleteCallback(final OnCompleteCallback onCompleteCallback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failedCount > 0) {
                    // For 10 products with 7 saved and 3 failed, the message is "Image Download
                    // partially failed. Failed Count: 3/10". With 0 saved, the general failure
                    // text is used.
                    String msg = successCnt > 0 ? "Image Download partially failed. Failed Count: "+failedCount+ "/" + totalCount : "Image Download failed. Try after some noteCreated. If problem persists, Contact support";
                    if (onCompleteCallback != null) {
                        onCompleteCallback.onError(new Exception(msg));
                    }
                } else {
                    if (onCompleteCallback != null) {
                        onCompleteCallback.onComplete();
                    }
                }
            }
        });
    }



    @Override
    public void getCustomers(final Context context,long updatedSince, final OnCompleteCallback listner) {
        getUrls();
        String url = Urls.getFullUrl(getUrls().getCustomersAndVendors);
        if(updatedSince!=0 && !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            url = url + "?updatedSince=" + updatedSince;
        }
        android.util.Log.i("download", "Downloading customer data.");
        customer= new Customer(context);
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,

                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        String responseStr = response.toString();
                        android.util.Log.d("response", responseStr);

                        android.util.Log.d("CustomerResponse", "customer"+response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<CustomerModel>>() {
                        }.getType();
                        final List<CustomerModel> customerModels = gson.fromJson(responseStr, fooType);
                        android.util.Log.i("download",String.format("Downloaded %d customer's data", customerModels.size()));

                        AsyncTask.execute(new Runnable() {

                            @Override
                            public void run() {

                                new InsertCustomers(customerModels, new OnCompleteCallback() {
                                    @Override
                                    public void onError(Exception exception) {
                                        releaseThreadLock();
                                        if (listner != null) {
                                            listner.onError(exception);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        if (listner != null) {
                                            listner.onComplete();
                                        }
                                    }

                                }).execute();
                            }

                        });
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listner != null) {
                    listner.onError(error);
                }

            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, "getCustomers");
    }

    @Override
    public void getCategories(final Context context,long updatedSince, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        String url = Urls.getFullUrl(getUrls().cmdGetProductCategories);
        categoryDb = new Category(context);
        if(updatedSince!=0 && !Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            url = url + "?updatedSince=" + updatedSince;
        }
        android.util.Log.i("download", "Downloading Product Category data");
        LornevexJsonArrayRequest posReq = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        String responseStr = response.toString();
                        android.util.Log.d(TAG, responseStr);
                        final Gson gson = CustomGsonBuilder.getGson();
                        Type fooType = new TypeToken<List<CategoryModel>>() {
                        }.getType();
                        final List<CategoryModel> categoryModels = gson.fromJson(responseStr, fooType);
                              AsyncTask.execute(new Runnable() {
                            int i=0;

                            @Override
                            public void run() {
                                // Rows are tagged with the profile selected at insert time, read
                                // through AppController.
                                categoryDb.insert(AppController.getInstance().getSelectedProfileId(), categoryModels,null);
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (onCompleteCallback != null) {
                                            onCompleteCallback.onComplete();
                                        }
                                    }
                                });

                            }
                        });
                        android.util.Log.i("download",String.format("Downloaded %d categories", categoryModels.size()));
                    }


                    }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.onError(error);
                }
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        AppController.getInstance().submitServerRequest(posReq, TAG);
    }


    /**
     * Writes one page of products through the shared products field and then calls the page's
     * callback from onPostExecute. The raw List and Object types mean the rows are passed to
     * products.insert without element type checks.
     */
    public class ProductInsertTask extends AsyncTask{

        private List productModels;
        OnCompleteCallback onCompleteCallback;
        public static final String CUSTOM_INTENT="PRODUCT_PROGRESS_RECEIVER";
        private final int offset;


        public ProductInsertTask(List productModels, int offset, OnCompleteCallback onCompleteCallback){
            this.productModels=productModels;
            this.offset = offset;
            this.onCompleteCallback = onCompleteCallback;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (onCompleteCallback!=null){
                onCompleteCallback.onComplete();
            }

        }

        /**
         * Rows go in under the profile selected when the task runs, which may differ from the one
         * selected when the page was requested.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            products.insert(AppController.getInstance().getSelectedProfileId(), productModels);
            return null;
        }
    }

    /**
     * Inserts downloaded warehouses and then reports completion. Its onError path is never called
     * from here.
     */
    public class InsertWarehouseMaster extends AsyncTask {
        OnCompleteCallback callback;
        List<WarehouseModel> warehouseModels;

        public static final String CUSTOM_WAREHOUSE = "WAREHOUSE_PROGRESS_RECEIVER";
        /**
         * Uses the application instance as the context, so the DAO does not depend on the caller's
         * context.
         */
        Warehouse warehouseDb = new Warehouse(AppController.getInstance());

        public InsertWarehouseMaster(List<WarehouseModel> warehouseModels, OnCompleteCallback callback){
            this.callback = callback;
            this.warehouseModels = warehouseModels;

        }

        @Override
        protected Object doInBackground(Object[] params) {
            warehouseDb.insert(warehouseModels);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if(callback != null){
                callback.onComplete();
            }
        }
    }

    /**
     * Decodes one product image, writes it as a PNG at the product's image path and records it in
     * ProductImageDao. The callback's onComplete is called in onPostExecute even when nothing was
     * written.
     */
    class SaveImages extends AsyncTask {
        OnCompleteCallback callback;
        private ProductImageDao productImageDao;
        private ProductImageModel productImageModels;
        private List<ProductImageModel> productImageModelList;

        public SaveImages(Context context, ProductImageModel productImageModels, OnCompleteCallback callback){
            this.callback = callback;
            this.productImageModels = productImageModels;
            productImageDao = new ProductImageDao(context);
            productImageModelList = new ArrayList<>();
        }



        @Override
        protected Object doInBackground(Object[] params) {
            try {
                if (productImageModels.getData() != null) {
                    File file = new File(AppController.getInstance().getImagePath(productImageModels.getProductId()));
                    // An existing file skips both the write and the database insert.
                    if (file.exists()) {
                        return null;
                    }
                    String name = productImageModels.getProductId() + ".png";
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(file.getPath());
                        // The first decode turns the response text into bytes. Base64.decode
                        // throws IllegalArgumentException on bad input, which is not an
                        // IOException, so it propagates.
                        byte[] imageData = Base64.decode(productImageModels.getData(), Base64.DEFAULT);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        // The data may be Base64 encoded twice; fall back to a single decode
                        try {
                            // If the second decode throws, the catch block decodes the bytes from
                            // the first pass as the image. If the bitmap cannot be decoded,
                            // nothing is compressed and the file stays empty.
                            imageData = Base64.decode(imageData, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            }
                        } catch (Exception e) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            }
                        }

                    } catch (IOException ie) {
                        android.util.Log.e("imagedownload", "Product Image save failed", ie);
                    } finally {
                        // Runs after both the write and a caught IOException: the stream is
                        // closed, and the model is given the file path, the name "<productId>.png"
                        // and the icon flag before being inserted. Errors here are logged, not
                        // thrown.
                        try {
                            if (out != null) {
                                out.close();
                            }
                            productImageModels.setPath(file.getPath());
                            productImageModels.setFileName(name);
                            productImageModels.setIconImage(true);
                            productImageModelList.add(productImageModels);
                            productImageDao.insert(productImageModelList);
                            productImageModelList.clear();
                        } catch (Exception e) {
                            android.util.Log.e("imagedownload", "Error while saving downloaded image", e);
                        }
                    }
                }
            }catch (Throwable t){
                throw t;
            }



            return null;
    }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if(callback != null){
                callback.onComplete();
            }
        }
    }

    /**
     * Inserts downloaded customers through the shared customer field that getCustomers sets, then
     * reports completion on the main thread.
     */
    public class InsertCustomers extends AsyncTask {
        private final List<CustomerModel> customerModels;
        OnCompleteCallback callback;
        public static final String CUSTOM_CUSTOMER = "CUSTOMER_PROGRESS_RECEIVER";

        public InsertCustomers(List<CustomerModel> customerModels, OnCompleteCallback callback) {
            this.callback = callback;
            this.customerModels = customerModels;

        }

    @Override
    protected Object doInBackground(Object[] params) {

        customer.insert(customerModels);

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
    /**
     * Replaces all countries and regions with the downloaded set. The constructor assigns the
     * outer countryDto, regionDto and customerStockDaoDb fields, so the DAOs come from the context
     * field.
     */
    public class InsertCountryTask extends AsyncTask {
        OnCompleteCallback callback;
        List<CountryDtoModel> countryDtoModels;

        List<RegionDtoModel> regionDtoList;
        List<RegionDtoModel> regionDtoModels;
        public static final String CUSTOM_COUNTRY = "COUNTRY_PROGRESS_RECEIVER";

        public InsertCountryTask(List<CountryDtoModel> countryDtoModels, OnCompleteCallback callback) {
            this.callback = callback;
            this.countryDtoModels = countryDtoModels;
            countryDto = new CountryDto(context);
            regionDto = new RegionDto(context);
            customerStockDaoDb = new CustomerStockDao(context);

        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Both tables are cleared before inserting, so countries or regions missing from the
            // response are removed locally.
            countryDto.deleteAll();
            countryDto.insert(countryDtoModels);
            regionDto.deleteAll();
            // Regions come nested inside each country model and are stored with that country's id.
            for (CountryDtoModel model :countryDtoModels) {
                regionDtoList = model.getRegionDtoModels();
                regionDto.insert2(regionDtoList,model.getCountryId());
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if(callback != null){
                callback.onComplete();
            }
        }
    }

    /**
     * Writes tax rows through the taxMaster field set by getTaxMaster, so it must only run after
     * that method has set the field.
     */
    public class InsertTaxMasterTask  extends AsyncTask{
        OnCompleteCallback callback;
        List<TaxModel> taxModelList;
        public static final String CUSTOM_TAX = "TAX_PROGRESS_RECEIVER";

        public InsertTaxMasterTask(List<TaxModel> taxModelList, OnCompleteCallback callback){
            this.callback = callback;
            this.taxModelList = taxModelList;
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            taxMaster.insert(taxModelList);
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if(callback != null){
                callback.onComplete();
            }
        }
    }

    /**
     * Inserts credit status rows. The constructor replaces the shared DAO field using the context
     * field before doInBackground reads it.
     */
    public class InsertCustomerCreditStatus extends AsyncTask{
        OnCompleteCallback callback;
        List<CustomerCreditStatusModel> customerCreditStatusesModels;
        public static final String CUSTOM_CUSTOMER_CREDIT = "CUSTOMER_CREDIT_PROGRESS_RECEIVER";

        public InsertCustomerCreditStatus(List<CustomerCreditStatusModel> customerCreditStatusesModels, OnCompleteCallback callback){
            this.callback = callback;
            this.customerCreditStatusesModels = customerCreditStatusesModels;
            customerCreditStatusDaoDb = new CustomerCreditStatusDao(context);
        }

    @Override
    protected Object doInBackground(Object[] params) {

        customerCreditStatusDaoDb.insert(customerCreditStatusesModels);
        return null;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (callback != null) {
            callback.onComplete();
        }
    }
}

    /**
     * Stores trip plans and their lines. When customer stock is enabled, it also queues stock
     * downloads for the trip plan currently selected in Preference.
     */
    public class InsertRoutePlanTask extends AsyncTask {
        OnCompleteCallback callback;
        List<TripplanModel> tripplanModels;
        public static final String CUSTOM_ROUTEPLAN = "ROUTEPLAN_PROGRESS_RECEIVER";

        public InsertRoutePlanTask(List<TripplanModel> tripplanModels, OnCompleteCallback callback) {
            this.callback = callback;
            this.tripplanModels = tripplanModels;
            tripplans = new Tripplans(context);
            customerStockDaoDb = new CustomerStockDao(context);

        }

        @Override
        protected Object doInBackground(Object[] params) {
           // Plans and lines are inserted or replaced, so re-downloading a plan overwrites it
           // instead of duplicating it.
           tripplans.insertOrReplaceTripplanAndLines(tripplanModels);
           if (SettingsManger.getInstance().getIconSettings().isEnableCustomerStock()) {
               for (TripplanModel model : tripplanModels) {
                   // Only the selected trip plan goes on to fetch stock. Other plans are skipped,
                   // and so is every plan when the preference returns EMPTY_TRIPPLAN.
                   if (model.getRouteTripId() != Preference.getSelectedTripplan(ActivityTriplans.EMPTY_TRIPPLAN)) continue;
                   List<TripLinesModel> tripLines = model.getRouteTripLines();
                   if (tripLines != null) {
                       for (final TripLinesModel tripLine : tripLines) {
                           // Each trip line requests a full stock download (updatedSince 0) with
                           // empty callbacks, so errors are ignored. These requests are only
                           // queued, so they can finish after this task reports completion.
                           getStockRecords(tripLine.getRouteTripId(), tripLine.getBpLocationId(), 0, new OnCompleteCallback() {
                               @Override
                               public void onComplete() {
                               }

                               @Override
                               public void onError(Exception exception) {
                               }
                           });
                       }
                   }
               }
           }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (callback != null) {
                callback.onComplete();
            }
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }
    }
}
