/*
 * Downloads master data (category and product images, price lists, product prices, units,
 * settings, accounts, attribute sets, terminal settings) and transaction data (orders, invoices,
 * customer ledger) from server endpoints, parses each JSON reply with Gson and stores it through
 * local DAO helpers. Every public download builds its URL from a Urls object, submits a Volley
 * request through AppController and reports to an OnCompleteCallback, usually after an AsyncTask
 * or a Runnable has done the database work off the listener. The image download has two phases:
 * category icons first, then product images, joined by shared counter fields and summed up by
 * callCompleteCallback. The counters and several DAO and context fields are instance state, so
 * overlapping calls on one manager share them.
 */
package com.veldabex.busimateapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.BankAccountDao;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.CategoryImageDao;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OpenInvoiceDao;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.PreviousInvoice;
import com.lornevex.apps.shared.generic.database.PreviousInvoiceLines;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.ProductImageDao;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.Settingsdb;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.database.TagAttributeDao;
import com.lornevex.apps.shared.generic.database.TagAttributeSetDao;
import com.lornevex.apps.shared.generic.database.TerminalDao;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.UomDetails;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.models.AccountDto;
import com.lornevex.apps.shared.generic.models.AttributeSet;
import com.lornevex.apps.shared.generic.models.CategoryImageModel;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.ImageModel;
import com.lornevex.apps.shared.generic.models.OpenInvoiceDto;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductImageModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.models.SettingsModel;
import com.lornevex.apps.shared.generic.models.TerminalDto;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.models.UomModel;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Concrete download manager for this package, overriding the core base class hooks with requests
 * against the endpoints held in the urls field or returned by the factory's download manager. The
 * two loyalty fetch hooks only complete their callback, and the two loyalty progress hooks do
 * nothing.
 */
public class ProductDownloadManager extends com.ixvetia.core.ProductDownloadManager {
    /**
     * Log tag, also used as the Volley request tag by the delivery, pending invoice, previous,
     * open and last invoice downloads.
     */
    private final static String TAG = "ibDownload";
    /**
     * Category icon phase counter, reset by getAllImages; with categoryfailedCount it is compared
     * against totalcategory to decide when the product phase starts, and callCompleteCallback
     * reads both again for its summary.
     */
    int categorysuccessCnt;
    Category categoryDb;
    /**
     * Number of categories read at the start of getAllImages, zero when the local table returns
     * null or an empty list.
     */
    int totalcategory;
    /**
     * Progress bar created anew on each getOrders call and advanced from its background loop; its
     * own callback only dismisses it.
     */
    ProgressBar progerssBar;
    ProgressBar progressBar;
    int categoryfailedCount;
    /**
     * getOrders resets orderCount, count, success and failed, and uses count to find its last
     * order; index advances the secondary progress over order lines; getAllOrdersForDelivery
     * resets orderSuccess and orderFailed; getCustomerLedger also increments failed.
     */
    int orderCount = 0, success = 0, failed = 0, count = 0, orderSuccess = 0, orderFailed = 0, totalCustomer = 0, record = -99, index = 0;
    /**
     * Products table helper, reassigned by getAllImages and by the order downloads; ProductsImage
     * and the order line loops read it, so it has to be set before they run.
     */
    Products products;
    /**
     * Written by the order line loops on their background threads; each line overwrites the
     * previous value.
     */
    String productName;
    /**
     * Assigned by several download methods before their requests; InsertUombyId reads it in its
     * constructor, so the order of those two steps matters.
     */
    Context context;
    /**
     * Product image phase counters, reset in ProductsImage; successCnt plus failedCount reaching
     * totalCount ends that phase.
     */
    int successCnt;
    int failedCount;
    int totalCount;
    // Urls of this package, exposed through the core Urls type
    com.ixvetia.core.Urls urls = new Urls();
    /**
     * Assigned by getPriceList and read by InsertPriceListMaster, so that task depends on
     * getPriceList having set it first.
     */
    private PriceListMaster priceListMasterDb;
    /**
     * Assigned by getPriceList and getProductPrices; InsertProductPrices reads it when it runs.
     */
    private ProductPriceMaster productPriceMasterDb;
    private Warehouse warehouseDb;

    /**
     * Only hands the context to the base constructor; the context field stays unset until a
     * download method assigns it.
     */
    public ProductDownloadManager(Context context) {
        super(context);

    }

    /**
     * Completes at once without any request, so a sync chain calling this hook moves straight on.
     */
    @Override
    public void getCustomerLoyaltyDetails(Context context, int customerId, OnCompleteCallback onCompleteCallback) {
        if (onCompleteCallback != null)
            onCompleteCallback.onComplete();

    }

    /**
     * Like getCustomerLoyaltyDetails, completes immediately; no loyalty data is requested or
     * stored.
     */
    @Override
    public void getLoyaltyMasters(Context context, OnCompleteCallback onCompleteCallback) {
        if (onCompleteCallback != null)
            onCompleteCallback.onComplete();

    }

    /**
     * Starts the two-phase image download: category icons first, then, once every category has
     * reported success or failure, product images through ProductsImage. The caller's callback is
     * reached through ProductsImage, either directly when there are no products or through
     * callCompleteCallback with a summary of both phases.
     */
    @Override
    public void getAllImages(final Context context, final OnCompleteCallback onCompleteCallback) {
        // Assigned here because ProductsImage reads this field later, possibly from inside a
        // category callback.
        products = new Products(context);
        categoryDb = new Category(context);
        List<CategoryModel> categoryList = categoryDb.getAllCategories();
        // Counters are reset before any request goes out, so the callbacks of this run count from
        // zero.
        categorysuccessCnt = 0;
        categoryfailedCount = 0;
        totalcategory = categoryList != null ? categoryList.size() : 0;
        // With no categories nothing has to be waited for, so the product phase starts at once and
        // the loop below is skipped.
        if (totalcategory == 0) {
            ProductsImage(onCompleteCallback, context);
            return;
        }
        // One request per category is submitted without waiting for the others; replies come back
        // in any order, and only the shared counters tell when all of them have reported.
        for (final CategoryModel categoryModel : categoryList) {
            getcategoryimage(categoryModel.getProductCategoryId(), new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    Log.e("CategoryimageDownload", "CategoryimageDownload failed");
                    categoryfailedCount++;
                    Log.e("CategoryimageDownload", "Image download failed. ID:" + categoryModel.getName() + " Name: " + categoryModel.getName() + " Failed Count: " + categoryfailedCount + "/" + totalcategory + " Reason: " + e + "\n");

                    // The phase ends when the last category reports, whether that report is a
                    // success or a failure. Example: three categories where two succeed and one
                    // fails; whichever report arrives third sees 2 + 1 == 3 and starts
                    // ProductsImage once.
                    if (categorysuccessCnt + categoryfailedCount == totalcategory) {
                        ProductsImage(onCompleteCallback, context);
                    }
                }

                @Override
                public void onComplete() {
                    // Counted per category, not per image, since getcategoryimage reports once per
                    // category after all of its saves have finished.
                    categorysuccessCnt++;
                    Log.e("CategoryimageDownload", "Image download Success. ID:" + categoryModel.getName() + " Name: '" + categoryModel.getName() + "' Success Count: " + categorysuccessCnt + "/" + totalcategory + "\n");
                    if (categorysuccessCnt + categoryfailedCount >= totalcategory) {
                        ProductsImage(onCompleteCallback, context);
                    }

                }
            }, context);
        }
    }

    /**
     * Second phase: requests the images of every product in the local table and, when each product
     * has reported, hands the outcome to callCompleteCallback.
     */
    private void ProductsImage(final OnCompleteCallback onCompleteCallback, final Context context) {
        List<ProductModel> pList = products.selectAll(false, false, false, null, null, 0);
        totalCount = pList != null ? pList.size() : 0;
        successCnt = 0;
        failedCount = 0;
        // With no products the callback completes here directly, and callCompleteCallback with its
        // failure summary is not reached.
        if (totalCount <= 0) {
            if (onCompleteCallback != null)
                onCompleteCallback.onComplete();
            return;
        }
        // Requests for all products are issued at once; each product's request reports back
        // through the callback below.
        for (final ProductModel product : pList) {

            getProductImages(product.getProductId(), new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    failedCount++;
                    Log.e("ProductimageDownload", "Image download failed. ID:" + product.getProductId() + " Name: " + product.getProductName() + " Failed Count: " + failedCount + "/" + totalCount + " Reason: " + e + "\n");

                    // Example: 10 products, 7 succeed and 3 fail; the tenth report sees 7 + 3 ==
                    // 10 and calls callCompleteCallback.
                    if (successCnt + failedCount == totalCount) {
                        callCompleteCallback(onCompleteCallback);
                    }
                }

                @Override
                public void onComplete() {
                    // A product counts as a success only when every image save started for it
                    // succeeded, because getProductImages reports onError if any of them failed.
                    successCnt++;
                    Log.e("ProductimageDownload", "Image download Success. ID:" + product.getProductId() + " Name: '" + product.getProductName() + "' Success Count: " + successCnt + "/" + totalCount + "\n");

                    if (successCnt + failedCount >= totalCount) {
                        callCompleteCallback(onCompleteCallback);
                    }

                }
            }, context);
        }
    }

    /**
     * Reports the combined outcome of both image phases by posting a Runnable to the main looper,
     * so the caller's callback runs on the main thread as a separate message rather than inside
     * the reporting callback.
     */
    private void callCompleteCallback(final OnCompleteCallback onCompleteCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Success only when neither phase had a failure; any failed category or product
                // turns the whole result into onError.
                if ((failedCount <= 0) && (categoryfailedCount <= 0)) {
                    if (onCompleteCallback != null)
                        onCompleteCallback.onComplete();
                } else {

                    String errorMsg = "";
                    String catgoryImagError = "";

                    // Partial message when some but not all products succeeded. Example:
                    // totalCount 10, successCnt 7, failedCount 3 gives "Failed Count: 3/10". When
                    // all 10 failed, failedCount == totalCount picks the general failure message
                    // instead.
                    if ((successCnt > 0) && (successCnt != totalCount) && (failedCount > 0))
                        errorMsg = "ProductImage Download partially failed. Failed Count: " + failedCount + "/" + totalCount + "\n";
                    else if (failedCount == totalCount) {
                        errorMsg = "Product Image Download failed. Try after some time. If problem persists, Contact support \n";
                    }

                    // Same rule for categories. Example: totalcategory 4, categorysuccessCnt 3,
                    // categoryfailedCount 1 gives "Failed Count: 1/4"; four failures out of four
                    // pick the general category message.
                    if ((categorysuccessCnt > 0) && (categorysuccessCnt != totalcategory) && (categoryfailedCount > 0))
                        catgoryImagError = "CategoryImage Download partially failed. Failed Count: " + categoryfailedCount + "/" + totalcategory;
                    else if (categoryfailedCount == totalcategory) {

                        catgoryImagError = " Category Image Download failed. Try after some time. If problem persists, Contact support";
                    }

                    // Both texts are joined into one exception message; either part stays empty
                    // when its own condition did not match.
                    if (onCompleteCallback != null)
                        onCompleteCallback.onError(new Exception(errorMsg + catgoryImagError));
                }

            }
        });
    }

    /**
     * Requests the icon image of one category through the pCategoryId query parameter. An empty
     * list, or a first entry without an icon image, is reported as an error with an empty
     * exception. Each entry with an icon image starts its own save, and the category reports
     * once, after all of its saves have finished.
     */
    private void getcategoryimage(final int categoryId,
                                  final OnCompleteCallback onCompleteCallback, final Context context) {
        getUrls();
        // The endpoint comes from this manager's Urls instance and is resolved to a full URL
        // before the category id is appended as a query parameter.
        String url = com.ixvetia.core.Urls.getFullUrl(getUrls().cmdGetcategoryImage);

        url = url + "?pCategoryId=" + categoryId;

        LornevexJsonArrayRequest req = new LornevexJsonArrayRequest(
                context, url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {

                Log.d(TAG, "response1" + response.toString());
                Gson gson = CustomGsonBuilder.getGson();
                // The anonymous TypeToken subclass keeps the generic List type at runtime, so Gson
                // builds CategoryImageModel elements instead of plain maps.
                Type listType = new TypeToken<List<CategoryImageModel>>() {
                }.getType();
                List<CategoryImageModel> imageList = gson.fromJson(response.toString(), listType);
                // Only the first entry decides whether the response has an icon image; later
                // entries without one are skipped.
                if ((imageList != null) && (imageList.size() > 0) && (imageList.get(0).getIconImage() != null)) {
                    // One-element arrays hold the pending save count and the first error, because
                    // the anonymous callbacks below may only capture final variables yet have to
                    // update these values.
                    final int[] pending = {0};
                    final Exception[] firstError = {null};
                    for (CategoryImageModel imageModel : imageList) {
                        if (imageModel.getIconImage() == null)
                            continue;
                        // pending is raised before each task starts, so it counts every save
                        // started in this loop.
                        pending[0]++;
                        new SaveCategoryImages(imageModel, new OnCompleteCallback() {
                            @Override
                            public void onError(Exception e) {
                                if (firstError[0] == null)
                                    firstError[0] = e;
                                // Only the save that brings pending to zero reports. Example:
                                // three saves where the second fails; pending goes 3, 2, 1, 0, and
                                // the last one reports onError with the second save's exception.
                                if (--pending[0] == 0 && onCompleteCallback != null)
                                    onCompleteCallback.onError(firstError[0]);
                            }

                            @Override
                            public void onComplete() {
                                // A later success still reports an earlier failure, so one failed
                                // save fails the whole category.
                                if (--pending[0] == 0 && onCompleteCallback != null) {
                                    if (firstError[0] != null)
                                        onCompleteCallback.onError(firstError[0]);
                                    else
                                        onCompleteCallback.onComplete();
                                }
                            }
                        }, context).execute();
                    }
                } else {
                    // An empty reply, or one whose first entry has no icon image, counts as a
                    // failure, so such categories add to categoryfailedCount.
                    if (onCompleteCallback != null)
                        onCompleteCallback.onError(new Exception());
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors reach the caller as the VolleyError itself.
                if (onCompleteCallback != null)
                    onCompleteCallback.onError(error);
            }

        });
        // Category and product image requests share the "imagedownload" tag.
        AppController.getInstance().submitServerRequest(req, "imagedownload");
    }


    /**
     * Requests the images of one product through the productId query parameter. Only the image
     * list of the first model is used. Each image with binary data starts its own save, and the
     * product reports once, after all of its saves have finished.
     */
    private void getProductImages(final int productId, final OnCompleteCallback onCompleteCallback, final Context context) {
        getUrls();
        // Each request carries one product id; for example productId 42 appends "?productId=42" to
        // the resolved endpoint.
        String url = com.ixvetia.core.Urls.getFullUrl(getUrls().cmdGetImages);

        url = url + "?productId=" + productId;

        LornevexJsonArrayRequest req = new LornevexJsonArrayRequest(
                context, url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                Gson gson = CustomGsonBuilder.getGson();
                Type listType = new TypeToken<List<ProductImageModel>>() {
                }.getType();
                List<ProductImageModel> imageList = gson.fromJson(response.toString(), listType);
                // All of these have to hold before any save starts: a parsed list, at least one
                // model, and a non-empty image list on the first model. Otherwise the product is
                // reported as failed below.
                if ((imageList != null) && (imageList.size() > 0) && (imageList.get(0).getImages() != null) && (imageList.get(0).getImages().size() > 0)) {
                    // Records whether any image had data; if none had, no save was started and the
                    // product has to be reported right here.
                    boolean imagAvailable = false;
                    final int[] pending = {0};
                    final Exception[] firstError = {null};
                    for (ImageModel imageModel : imageList.get(0).getImages()) {
                        if (imageModel.getBinaryData() != null) {
                            imagAvailable = true;
                            pending[0]++;

                            new SaveImages(imageModel, productId, new OnCompleteCallback() {
                                @Override
                                public void onError(Exception e) {
                                    if (firstError[0] == null)
                                        firstError[0] = e;
                                    if (--pending[0] == 0 && onCompleteCallback != null)
                                        onCompleteCallback.onError(firstError[0]);
                                }

                                @Override
                                public void onComplete() {
                                    if (--pending[0] == 0 && onCompleteCallback != null) {
                                        if (firstError[0] != null)
                                            onCompleteCallback.onError(firstError[0]);
                                        else
                                            onCompleteCallback.onComplete();
                                    }
                                }
                            }, context).execute();
                        }
                    }
                    // With no image carrying binary data, pending stays at 0 and no save callback
                    // will ever report, so this is the only report for the product.
                    if (!imagAvailable) {
                        if (onCompleteCallback != null)
                            onCompleteCallback.onError(new Exception());
                    }
                } else {
                    if (onCompleteCallback != null)
                        onCompleteCallback.onError(new Exception());
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request errors are passed through unchanged, counting toward failedCount in
                // ProductsImage.
                if (onCompleteCallback != null)
                    onCompleteCallback.onError(error);
            }

        });
        AppController.getInstance().submitServerRequest(req, "imagedownload");
    }

    /**
     * Returns the Urls instance created with this manager; the request methods read their endpoint
     * paths from it.
     */
    @Override
    public com.ixvetia.core.Urls getUrls() {
        return urls;
    }

    /**
     * Downloads price lists. updatedSince is added only when it is non-zero and the provider is
     * not LORNEVEX_API. In every other case the full list is requested.
     */
    @Override
    public void getPriceList(final Context context, final long updatedSince, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        String url = com.ixvetia.core.Urls.getFullUrl(getUrls().cmdGetPriceList);
        if ((updatedSince != 0) && (!Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())))
            url += "?updatedSince=" + updatedSince;
        Log.i(TAG, "Downloading price list");
        // Both DAO fields are assigned before the request, because InsertPriceListMaster reads
        // priceListMasterDb from the outer instance when it runs.
        priceListMasterDb = new PriceListMaster(context);
        productPriceMasterDb = new ProductPriceMaster(context);
        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("response", response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type listType = new TypeToken<List<PriceListModel>>() {
                        }.getType();
                        // An empty JSON array parses to an empty list, which still goes through
                        // the insert task and completes normally.
                        List<PriceListModel> baseModelList = gson.fromJson(response.toString(), listType);
                        Log.d("response price", response.toString());
                        Log.i("download", String.format("Downloaded %d Pricelists", baseModelList.size()));

                        // The insert runs in an AsyncTask and completion comes from its
                        // onPostExecute; the task has no error path of its own.
                        new InsertPriceListMaster(baseModelList, new OnCompleteCallback() {
                            @Override
                            public void onError(Exception e) {
                                if (onCompleteCallback != null)
                                    onCompleteCallback.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                if (onCompleteCallback != null)
                                    onCompleteCallback.onComplete();
                            }
                        }).execute();


                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null)
                    onCompleteCallback.onError(error);
            }

        });
        AppController.getInstance().submitServerRequest(jsObjRequest, "getPricelist");

    }

    /**
     * Downloads product prices and stores them through InsertProductPrices. showLay only affects
     * the error path, where it shows an error dialog before reporting.
     */
    @Override
    public void getProductPrices(final Context context, final boolean showLay, final long updatedSince, final boolean forceRefresh, Integer[] newProductIds, final OnCompleteCallback onCompleteCallback) {

        getUrls();
        String url = com.ixvetia.core.Urls.getFullUrl(getUrls().cmdGetProductPrices);
        // Same incremental rule as getPriceList: updatedSince is sent only when it is non-zero and
        // the provider check passes.
        if ((updatedSince != 0) && (!Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())))
            url += "?updatedSince=" + updatedSince;
        Log.e("urlssproprice", url);
        // Assigned before the request because InsertProductPrices reads this field when it runs.
        productPriceMasterDb = new ProductPriceMaster(context);
        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("response product price", response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type listType = new TypeToken<List<ProductPrice>>() {
                        }.getType();
                        final List<ProductPrice> productPrices = gson.fromJson(response.toString(), listType);
                        Log.i("download", String.format("Downloaded %d product price entries", productPrices.size()));
                        // Parsing happens in the listener; starting the insert task is passed to
                        // AsyncTask.execute, which runs the Runnable on the AsyncTask serial
                        // executor.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                new InsertProductPrices(productPrices, onCompleteCallback).execute();
                            }
                        });
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // On this error path releaseThreadLock is called first, before any dialog or
                // callback.
                releaseThreadLock();
                if (showLay) {
                    // With showLay the callback waits until the error dialog has completed;
                    // without it the error is reported at once.
                    ErrorMsg.showError(context, "Product Price Download Failed", error, TAG, new ProgressCompleteCallBack() {
                        @Override
                        public void onComplete() {
                            if (onCompleteCallback != null)
                                onCompleteCallback.onError(error);
                        }
                    });
                } else {
                    if (onCompleteCallback != null)
                        onCompleteCallback.onError(error);
                }
            }

        });
        AppController.getInstance().submitServerRequest(jsObjRequest, "getProductPriceList", true);
    }

    /**
     * Downloads the orders of the given customers, clears local shipment lines and order lines,
     * inserts the orders and moves a progress bar over orders and their lines. Completion is
     * reported from the background loop after the last order.
     */
    @Override
    public void getOrders(final Context context, List<Integer> customerIdList, String customerIds, final OnCompleteCallback onCompleteCallback, final boolean isTripmode) {
        orderCount = 0;
        count = 0;
        // The bar's own callback only dismisses it; the outer onCompleteCallback is reported
        // separately.
        progerssBar = new ProgressBar(context, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                progerssBar.dismiss();

            }

            @Override
            public void onComplete() {
                progerssBar.dismiss();
            }
        });
        success = 0;
        failed = 0;
        products = new Products(context);
        final Orders orders = new Orders(context);
        final OrderLines orderLines = new OrderLines(context);
        final ShipmentLines shipmentLines = new ShipmentLines(context);

        // Endpoints here come from the factory's download manager, not from this instance's urls
        // field.
        com.ixvetia.core.Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();

        // customerIds is put inside brackets in the path; for example "12,15" becomes "[12,15]".
        String url2 = "[" + customerIds + "]";

        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(
                context, com.ixvetia.core.Urls.getFullUrl(urls.cmdGetAllCustomerOrders) + url2,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // success counts received responses, not stored orders.
                        success++;
                        Log.d("response", response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type listType = new TypeToken<List<OrderModel>>() {
                        }.getType();
                        final List<OrderModel> orderModelList = gson.fromJson(response.toString(), listType);
                        // Shipment lines are cleared on the listener thread, whether or not the
                        // reply holds any orders.
                        shipmentLines.deleteAllData();
                        // An empty list completes here; the loop below then has no iterations, so
                        // this is the only completion for an empty reply.
                        if (orderModelList.size() == 0) {
                            if (onCompleteCallback != null)
                                onCompleteCallback.onComplete();
                        }
                        // setMax uses the order count, so setProgress(orderCount) reaches the
                        // maximum after the last order.
                        progerssBar.setTitle("ShipmentLines downloading");
                        progerssBar.setMax(orderModelList.size());
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Order lines are deleted before insertOrder runs on the same
                                // background thread, so the delete cannot run after the insert.
                                orderLines.deleteLines();
                                orders.insertOrder(orderModelList);
                                for (OrderModel orderModel : orderModelList) {

                                    orders.getNewDocId();
                                    List<OrderLinesModel> orderLineList = orderModel.getOrderLineList();
                                    if (orderLineList != null) {
                                        for (OrderLinesModel orderLine : orderLineList) {

                                            // A line without a product name takes the name from
                                            // the local products table by product id.
                                            if (orderLine.getProductName() == null)
                                                productName = products.getProductName(orderLine.getProductId());
                                            else
                                                productName = orderLine.getProductName();

                                            BigDecimal qtyDelivered = orderLine.getQtyDelivered();
                                            if (qtyDelivered == null)
                                                qtyDelivered = BigDecimal.ZERO;

                                            // Remaining quantity is the referenced quantity minus
                                            // the delivered one, with a missing delivered quantity
                                            // counted as zero; without a reference quantity the
                                            // ordered quantity is used. Example: refQty 10 and
                                            // qtyDelivered 4 give 6; refQty 10 and qtyDelivered
                                            // null give 10.
                                            BigDecimal remainingqty = BigDecimal.ZERO;
                                            if (orderLine.getRefQty() != null)
                                                remainingqty = orderLine.getRefQty().subtract(qtyDelivered);
                                            else
                                                remainingqty = orderLine.getQty();
                                            // index counts lines across all orders and drives the
                                            // secondary progress.
                                            index++;
                                            progerssBar.setSecondaryProgress(index);
                                        }
                                    }
                                    orderCount++;
                                    count++;

                                    progerssBar.setProgress(orderCount);
                                    // count equals the list size only after the last order, so
                                    // completion is reported once, from this background thread.
                                    if (count == orderModelList.size()) {
                                        if (onCompleteCallback != null)
                                            onCompleteCallback.onComplete();
                                    }
                                }
                            }
                        });
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error path: counts the failure, shows the error, reports it to the caller, then
                // closes the progress bar.
                failed++;
                ErrorMsg.showError(context, error, TAG);
                if (onCompleteCallback != null)
                    onCompleteCallback.onError(error);
                progerssBar.dismiss();
                if (progerssBar != null)
                    progerssBar.cancel();
            }
        });
        AppController.getInstance().submitServerRequest(jsObjRequest, "getCustomers", true);
    }

    /**
     * Downloads orders for delivery filtered by customers, warehouses, date range, invoiced flag
     * and order id, and inserts them locally. A progress dialog covers the request; it is
     * dismissed as soon as the insert has been scheduled.
     */
    @Override
    public void getAllOrdersForDelivery(final Context context, int deliveryPlanId, boolean clearOldOrder, List<Integer> customerIdList, List<Integer> warehouseIdList, String fromDate, String toDate, boolean notInvoice, int DocId, final OnCompleteCallback onCompleteCallback) {

        orderSuccess = 0;
        orderSuccess = 0;
        orderFailed = 0;
        this.context=context;
        products = new Products(context);
        List<OrderModel> totalOrdermodelList = new ArrayList<>();
        final Orders order = new Orders(context);
        final OrderLines orderLines = new OrderLines(context);
        final ShipmentLines shipmentLines = new ShipmentLines(context);
        // Arrays.toString gives "[3, 7]"; removing spaces gives "[3,7]" for the path. An empty
        // list gives "[]".
        String customerIdlistStr = Arrays.toString(customerIdList.toArray()).replace(" ", "");
        String whIdListstr = Arrays.toString(warehouseIdList.toArray()).replace(" ", "");


        com.ixvetia.core.Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();

        //get all orders
        String url2 = com.ixvetia.core.Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().getAllOrderForDeliveryPlan + "/" + customerIdlistStr + "/" + whIdListstr + "?fromDate=" + fromDate + "&toDate=" + toDate + "&isInvoiced=" + notInvoice + "&orderId=" + DocId);
        Log.e("url", url2);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url2,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        com.lornevex.apps.shared.generic.utils.Log.d("customerOrderList", response.toString());

                        Gson gson = CustomGsonBuilder.getGson();
                        Type listType = new TypeToken<List<OrderModel>>() {
                        }.getType();
                        final List<OrderModel> orderModelList = gson.fromJson(response.toString(), listType);
                        // The insert and the line scan run on the AsyncTask serial executor;
                        // onComplete is then called from that worker thread.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                order.insertOrder(orderModelList);
                                for (OrderModel orderModel : orderModelList) {

                                    List<OrderLinesModel> orderLineList = orderModel.getOrderLineList();
                                    if (orderLineList != null) {
                                        for (OrderLinesModel orderLine : orderLineList) {

                                            if (orderLine.getProductName() == null)
                                                productName = products.getProductName(orderLine.getProductId());
                                            else
                                                productName = orderLine.getProductName();

                                            BigDecimal qtyDelivered = orderLine.getQtyDelivered();
                                            if (qtyDelivered == null)
                                                qtyDelivered = BigDecimal.ZERO;

                                            BigDecimal remainingqty = BigDecimal.ZERO;
                                            if (orderLine.getRefQty() != null)
                                                remainingqty = orderLine.getRefQty().subtract(qtyDelivered);
                                            else
                                                remainingqty = orderLine.getQty();

                                        }

                                    }

                                }
                                // Called without a null check, so callers have to pass a callback;
                                // the error path below does the same.
                                onCompleteCallback.onComplete();

                            }
                        });
                        // Dismissed right after scheduling, before the background insert has
                        // finished.
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                onCompleteCallback.onError(error);
                ErrorMsg.showError(context, error, TAG);


            }
        });

        AppController.getInstance().submitServerRequest(jsObjRequest, TAG);

    }


    /**
     * Downloads units of measure and replaces each received unit locally through InsertUom, with
     * the same incremental rule as getPriceList.
     */
    @Override
    public void getUomDetails(final Context context, long updatedSince, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        String url = com.ixvetia.core.Urls.getFullUrl(getUrls().cmdGetUom);
        if ((updatedSince != 0) && (!Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())))
            url += "?updatedSince=" + updatedSince;
        Log.i("download", "Downloading uom");
        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                Log.d("response uom", "status uom: " + response.toString());
                // Uses a plain Gson instance, not the CustomGsonBuilder one used by most downloads
                // in this class.
                Gson gson = new Gson();
                Type listType = new TypeToken<List<UomModel>>() {
                }.getType();
                List<UomModel> baseModelList = gson.fromJson(response.toString(), listType);
                Log.i("download", String.format("Downloaded %d uom", baseModelList.size()));
                // The wrapper forwards both outcomes; InsertUom itself only calls onComplete, and
                // does so from its background thread.
                new InsertUom(baseModelList, context, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        if (onCompleteCallback != null)
                            onCompleteCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (onCompleteCallback != null)
                            onCompleteCallback.onComplete();
                    }
                }).execute();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null)
                    onCompleteCallback.onError(error);
            }

        });
        AppController.getInstance().submitServerRequest(jsObjRequest, "getUomDetails");
    }

    /**
     * Downloads the unit conversions of one product and inserts them through InsertUombyId.
     */
    @Override
    public void getUomConversionForProduct(final Context context, int productId, final OnCompleteCallback onCompleteCallback) {
        // Has to be set before the reply arrives: InsertUombyId builds its UomConversion helper
        // from this field.
        this.context=context;
        getUrls();
        // The product id goes in brackets inside the path before the full URL is resolved; for
        // example 42 gives "...[42]".
        String url = com.ixvetia.core.Urls.getFullUrl(getUrls().cmdGetUoms + "[" + productId + "]");
        Log.i("download", "Downloading uom");
        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                Log.d("response uom", "status uom: " + response.toString());
                Gson gson = new Gson();
                Type listType = new TypeToken<List<UomConversionModel>>() {
                }.getType();
                List<UomConversionModel> baseModelList = gson.fromJson(response.toString(), listType);
                Log.i("download", String.format("Downloaded %d uom", baseModelList.size()));
                new InsertUombyId(baseModelList, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        if (onCompleteCallback != null)
                            onCompleteCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (onCompleteCallback != null)
                            onCompleteCallback.onComplete();
                    }
                }).execute();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // The error dialog comes first; the callback gets the error after the dialog
                // completes.
                ErrorMsg.showError(context, "Uom download failed", error, TAG, new ProgressCompleteCallBack() {
                    @Override
                    public void onComplete() {
                        if (onCompleteCallback != null)
                            onCompleteCallback.onError(error);
                    }
                });

            }

        });
        AppController.getInstance().submitServerRequest(jsObjRequest, "getUomConversionForProduct");
    }

    /**
     * Downloads the orders, with lines, of the given customers and inserts them after clearing
     * order lines. An empty customer list skips the request but still clears order lines and
     * completes.
     */
    @Override
    public void downloadCustomerOrders(final Context context, List<Integer> customerIds, boolean isSoTrx, final OnCompleteCallback onCompleteCallback) {
        final Orders orders = new Orders(context);
        products = new Products(context);

        final OrderLines orderLines = new OrderLines(context);
        final ShipmentLines shipmentLines = new ShipmentLines(context);

        if (customerIds.size() > 0) {

            String customerIdlistStr = Arrays.toString(customerIds.toArray()).replace(" ", "");

            com.ixvetia.core.Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
            // includeLines and isSoTrx are fixed to true in the query; the isSoTrx argument is
            // sent as isInvoice.
            String url2 = com.ixvetia.core.Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetAllCustomerOrders + customerIdlistStr + "?includeLines=true&isSoTrx=true&isInvoice=" + isSoTrx);
            com.lornevex.apps.shared.generic.utils.Log.d("pda url", url2);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.show();
            LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url2,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            com.lornevex.apps.shared.generic.utils.Log.d("customerOrderList", response.toString());
                            Gson gson = CustomGsonBuilder.getGson();
                            Type listType = new TypeToken<List<OrderModel>>() {
                            }.getType();
                            final List<OrderModel> orderModelList = gson.fromJson(response.toString(), listType);

                            // Order lines are cleared on the listener thread, before the
                            // background insert starts.
                            orderLines.deleteLines();
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    orders.insertOrder(orderModelList);
                                    for (OrderModel orderModel : orderModelList) {


                                        List<OrderLinesModel> orderLineList = orderModel.getOrderLineList();
                                        if (orderLineList != null) {
                                            for (OrderLinesModel orderLine : orderLineList) {

                                                if (orderLine.getProductName() == null)
                                                    productName = products.getProductName(orderLine.getProductId());
                                                else
                                                    productName = orderLine.getProductName();

                                                BigDecimal qtyDelivered = orderLine.getQtyDelivered();
                                                if (qtyDelivered == null)
                                                    qtyDelivered = BigDecimal.ZERO;

                                                BigDecimal remainingqty = BigDecimal.ZERO;
                                                if (orderLine.getRefQty() != null)
                                                    remainingqty = orderLine.getRefQty().subtract(qtyDelivered);
                                                else
                                                    remainingqty = orderLine.getQty();

                                            }

                                        }

                                    }

                                    // Reported from the background thread after every order has
                                    // been scanned, without a null check.
                                    onCompleteCallback.onComplete();
                                }
                            });
                            progressDialog.dismiss();
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    onCompleteCallback.onError(error);
                    ErrorMsg.showError(context, error, TAG);
                }
            });
            AppController.getInstance().submitServerRequest(jsObjRequest, "orders", true);
        } else {
            // With no customers, local order lines are still cleared before completing.
            orderLines.deleteLines();
            onCompleteCallback.onComplete();
        }

    }

    @Override
    public void loyaltyProgressUpdate(Context context, int val, int downloadcount) {

    }

    @Override
    public void loyaltyMaxUpdate(Context context, int val, int downloadcount) {

    }

    /**
     * Downloads the settings object, replaces the local settings through InsertSettings, then has
     * SettingsManger reload them.
     */
    @Override
    public void getSettings(final Context context, final long accountingDate, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        String url = com.ixvetia.core.Urls.getFullUrl(getUrls().getSettings);
        // accountingDate is sent only when positive; zero or negative requests omit it.
        if (accountingDate > 0)
            url += "?accountingDate=" + accountingDate;
        Log.i("download", "Downloading Settings");
        LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(context, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("response settings", "settings: " + response.toString());
                Gson gson = new Gson();
                Type listType = new TypeToken<SettingsModel>() {
                }.getType();
                // The reply is one object, so the TypeToken names the model class itself rather
                // than a List.
                SettingsModel settingsModel = gson.fromJson(response.toString(), listType);
                new InsertSettings(context, settingsModel, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        if (onCompleteCallback != null)
                            onCompleteCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // The caller is notified first; SettingsManger then reloads, resets and
                        // validates, in this order, on the same thread.
                        if (onCompleteCallback != null)
                            onCompleteCallback.onComplete();

                        SettingsManger settingsManger = new SettingsManger(context);
                        settingsManger.getCommonSettings();
                        settingsManger.resetSettings();
                        settingsManger.validateSequence();
                    }
                }).execute();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null)
                    onCompleteCallback.onError(error);
            }

        });
        AppController.getInstance().submitServerRequest(jsObjRequest, "getSettings");
    }

    /**
     * Fetches the ledger of one customer for a date range and stores the raw JSON text on the
     * customer record.
     */
    @Override
    public void getCustomerLedger(final Context context, final int bpId, final long dateFrom, final long dateTo, final OnCompleteCallback onCompleteCallback) {
        com.ixvetia.core.Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        // The endpoint path is joined into the format string and the three numbers fill its
        // placeholders. Example: dateFrom 100, dateTo 200, bpId 7 give
        // "?dateFrom=100&dateTo=200&bpId=7".
        String url = com.ixvetia.core.Urls.getFullUrl(String.format(urls.getCustomerLedger + "?dateFrom=%d&dateTo=%d&bpId=%d", dateFrom, dateTo, bpId));
        LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(context, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("response ledger", "ledger: " + response.toString());
                // Stored on the listener thread as the reply's string form; no parsing happens
                // here.
                new Customer(context).updateCustomerLedger(context, bpId, response.toString());

                if (onCompleteCallback != null)
                    onCompleteCallback.onComplete();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Increments the same failed counter that getOrders uses.
                failed++;
                ErrorMsg.showError(context, error, TAG);
                if (onCompleteCallback != null)
                    onCompleteCallback.onError(error);
            }

        });
        AppController.getInstance().submitServerRequest(jsObjRequest, "getCustomerLedgerRequest");
    }

    /**
     * Downloads account records and inserts them through InsertAccounts, with the same incremental
     * rule as getPriceList.
     */
    @Override
    public void downloadAccountDetails(final Context context, long updatedSince, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        String url = com.ixvetia.core.Urls.getFullUrl(getUrls().getAccountDetails);
        if ((updatedSince != 0) && (!Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())))
            url += "?updatedSince=" + updatedSince;
        Log.i("download", "Downloading Accounts");
        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                Log.d("response accounts", "status accounts: " + response.toString());
                Gson gson = new Gson();
                Type listType = new TypeToken<List<AccountDto>>() {
                }.getType();
                List<AccountDto> accountDto = gson.fromJson(response.toString(), listType);
                Log.i("download", String.format("Downloaded %d ", accountDto.size()));
                // InsertAccounts reports completion from its background thread.
                new InsertAccounts(accountDto, context, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        if (onCompleteCallback != null)
                            onCompleteCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (onCompleteCallback != null)
                            onCompleteCallback.onComplete();
                    }
                }).execute();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null)
                    onCompleteCallback.onError(error);
            }

        });
        AppController.getInstance().submitServerRequest(jsObjRequest, "getAccountDetails");
    }

    /**
     * Downloads pending invoices as order models for the given customers and warehouses over a
     * date range and inserts them with the orders helper.
     */
    @Override
    public void getAllPendingInvoice(final Context context, List<Integer> customerlist, List<Integer> warehouseIdList, String fromDate, String toDate, final OnCompleteCallback onCompleteCallback) {
        this.context=context;
        final Orders orders = new Orders(context);
        String customerIdlistStr = Arrays.toString(customerlist.toArray()).replace(" ", "");
        String whIdListstr = Arrays.toString(warehouseIdList.toArray()).replace(" ", "");

        com.ixvetia.core.Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        // Same path layout as getAllOrdersForDelivery without the invoiced flag and order id, for
        // example "/[3,7]/[1]?fromDate=...&toDate=...".
        String url2 = com.ixvetia.core.Urls.getFullUrl(urls.getAllPendingInvoice + "/" + customerIdlistStr + "/" + whIdListstr + "?fromDate=" + fromDate + "&toDate=" + toDate);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url2,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        com.lornevex.apps.shared.generic.utils.Log.d("customerOrderList", response.toString());

                        Gson gson = CustomGsonBuilder.getGson();
                        Type listType = new TypeToken<List<OrderModel>>() {
                        }.getType();
                        final List<OrderModel> orderModelList = gson.fromJson(response.toString(), listType);
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The insert and the completion run in order on the background
                                // thread; the dialog is dismissed before they finish.
                                orders.insertOrder(orderModelList);
                                onCompleteCallback.onComplete();
                            }
                        });
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                onCompleteCallback.onError(error);
                ErrorMsg.showError(context, error, TAG);
            }
        });
        AppController.getInstance().submitServerRequest(jsObjRequest, TAG);

    }

    /**
     * Downloads invoices of one customer in a date range and replaces the local previous invoice
     * tables with them.
     */
    @Override
    public void getPreviousInvoice(final Context context, long fromDate, long toDate, int bpId, final OnCompleteCallback onCompleteCallback) {
        this.context=context;
        final PreviousInvoice previousInvoice = new PreviousInvoice(context);
        final PreviousInvoiceLines previousInvoiceLines = new PreviousInvoiceLines(context);

        String params = "?fromDate=" + fromDate + "&toDate=" + toDate + "&customerId=" + bpId;
        com.ixvetia.core.Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        String url2 = com.ixvetia.core.Urls.getFullUrl(urls.getPreviousInvoice + params);
        Log.d("url", url2);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url2,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        com.lornevex.apps.shared.generic.utils.Log.d("invoiceList", response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type listType = new TypeToken<List<OrderModel>>() {
                        }.getType();
                        final List<OrderModel> orderModelList = gson.fromJson(response.toString(), listType);
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Both tables are emptied before inserting, so afterwards the
                                // local previous invoices hold only this reply.
                                previousInvoice.deleteAll();
                                previousInvoiceLines.deleteAll();
                                previousInvoice.insertInvoice(orderModelList);
                                onCompleteCallback.onComplete();
                            }
                        });
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                onCompleteCallback.onError(error);
                ErrorMsg.showError(context, error, TAG);
            }
        });
        AppController.getInstance().submitServerRequest(jsObjRequest, TAG);

    }


    /**
     * Downloads open invoices of one customer in a date range and inserts them through
     * OpenInvoiceDao.
     */
    @Override
    public void getOpenInvoice(final Context context, long fromDate, long toDate, int bpId, final OnCompleteCallback onCompleteCallback) {
        this.context=context;

        String params = "?fromDate=" + fromDate + "&toDate=" + toDate + "&customerId=" + bpId;
        com.ixvetia.core.Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        String url2 = com.ixvetia.core.Urls.getFullUrl(urls.getOpenInvoice + params);
        Log.d("url", url2);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url2,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        com.lornevex.apps.shared.generic.utils.Log.d("invoiceList", response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type listType = new TypeToken<List<OpenInvoiceDto>>() {
                        }.getType();
                        final List<OpenInvoiceDto> openInvoiceList = gson.fromJson(response.toString(), listType);

                        final OpenInvoiceDao openInvoiceDao = new OpenInvoiceDao(context);

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Inserted without clearing the table first; completion follows on
                                // the same background thread.
                                openInvoiceDao.insertInvoiceList(openInvoiceList);
                                onCompleteCallback.onComplete();
                            }
                        });
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                onCompleteCallback.onError(error);
                ErrorMsg.showError(context, error, TAG);
            }
        });
        AppController.getInstance().submitServerRequest(jsObjRequest, TAG);

    }

    /**
     * Fetches the last invoices with no filter and replaces the previous invoice tables, as
     * getPreviousInvoice does, but without a progress dialog.
     */
    @Override
    public void getLastInvoice(final Context context, final boolean showLay, final OnCompleteCallback onCompleteCallback) {
        this.context=context;
        final PreviousInvoice previousInvoice = new PreviousInvoice(context);
        final PreviousInvoiceLines previousInvoiceLines = new PreviousInvoiceLines(context);
        com.ixvetia.core.Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        String url2 = com.ixvetia.core.Urls.getFullUrl(urls.getLastInvoice);
        Log.d("url", url2);

        LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url2,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        com.lornevex.apps.shared.generic.utils.Log.d("invoiceList", response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type listType = new TypeToken<List<OrderModel>>() {
                        }.getType();
                        final List<OrderModel> orderModelList = gson.fromJson(response.toString(), listType);
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                previousInvoice.deleteAll();
                                previousInvoiceLines.deleteAll();
                                previousInvoice.insertInvoice(orderModelList);
                                onCompleteCallback.onComplete();
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // showLay decides only whether the error is shown; the callback gets the error
                // either way.
                if (showLay) {
                    ErrorMsg.showError(context, error, TAG);
                }
                onCompleteCallback.onError(error);
            }
        });
        AppController.getInstance().submitServerRequest(jsObjRequest, TAG);

    }


    /**
     * Downloads attribute sets with their attribute values for the given ids and replaces the
     * local attribute set and attribute tables.
     */
    @Override
    public void getAttributeFromAttributeSet(final Context context, final Integer[] attributeSetIds, final OnCompleteCallback onCompleteCallback) {
        getUrls();
        // Example: ids {3, 5} give "[3,5]?fillAttributeValueArray=true" after the resolved
        // endpoint. The URL is built before the length check, so an empty array still builds "[]"
        // but sends nothing.
        String url = com.ixvetia.core.Urls.getFullUrl(getUrls().getAttributeFromAttributeSet) + Arrays.toString(attributeSetIds).replace(" ", "") + "?fillAttributeValueArray=true";
       Log.e("urlss", url);
        Log.e("urlss", url);
        // No ids means no request; the callback completes directly.
        if (attributeSetIds.length > 0) {
            final TagAttributeSetDao tagAttributeSetDao = new TagAttributeSetDao(context);
            final TagAttributeDao tagAttributeDao = new TagAttributeDao(context);

            LornevexJsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(context, url, new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response) {
                    // releaseThreadLock is called on both the success and the error path, before
                    // any other work.
                    releaseThreadLock();
                    Log.d("response attribute", response.toString());
                    Gson gson = CustomGsonBuilder.getGson();
                    Type listType = new TypeToken<List<AttributeSet>>() {
                    }.getType();
                    final List<AttributeSet> baseModelList = gson.fromJson(response.toString(), listType);
                    Log.i("download", String.format("Downloaded %d product attribute", baseModelList.size()));

                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Both tables are emptied before the new sets are inserted, so old
                            // sets do not remain beside the new ones.
                            tagAttributeSetDao.deleteData();
                            tagAttributeDao.deleteData();
                            tagAttributeSetDao.insert(baseModelList);
                            // Completion is reported from the background thread without a null
                            // check.
                            onCompleteCallback.onComplete();
                        }
                    });
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    releaseThreadLock();
                    if (onCompleteCallback != null)
                        onCompleteCallback.onError(error);
                }

            });
            AppController.getInstance().submitServerRequest(jsObjRequest, "getAttributeFromAttributeSet", true);
        } else {
            onCompleteCallback.onComplete();
        }

    }

    /**
     * Fetches the current terminal as one object and stores it through TerminalDao.
     */
    @Override
    public void getTerminalSettings(final Context context, final OnCompleteCallback onCompleteCallback) {
        final TerminalDao terminalDao = new TerminalDao(context);

        com.ixvetia.core.Urls urls = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();


        // Listener and error listener are built first and then passed to the object request below,
        // which has no body.
        Response.Listener<JSONObject> jsonObjectlistener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                com.lornevex.apps.shared.generic.utils.Log.d("response", response.toString());
                Gson gson = CustomGsonBuilder.getGson();
                Type collectionType = new TypeToken<TerminalDto>() {
                }.getType();
                final TerminalDto baseTerminalDto = gson.fromJson(response.toString(), collectionType);
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        terminalDao.insert(baseTerminalDto, false);
                        onCompleteCallback.onComplete();
                    }
                });
            }
        };
        String url = com.ixvetia.core.Urls.getFullUrl(urls.getCurrentTerminalManager);

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (onCompleteCallback != null)
                    onCompleteCallback.onError(error);
            }
        };
        LornevexJsonObjectRequest jsonObjectRequest = new LornevexJsonObjectRequest(context, url, null, jsonObjectlistener, errorListener);
        AppController.getInstance().submitServerRequest(jsonObjectRequest, "TerminalManager");
    }

    /**
     * Saves one product image to disk and records it in ProductImageDao. onPostExecute reports
     * onError when the file could not be opened or written, and onComplete otherwise.
     */
    class SaveImages extends AsyncTask {
        Context context;
        OnCompleteCallback callback;
        private final ImageModel model;
        int productId;
        ProductImageDao productImageDb;
        /**
         * Set only when opening or writing the file throws an IOException; onPostExecute reads it
         * to choose the callback.
         */
        Exception saveError;

        public SaveImages(ImageModel model, int productId,
                          OnCompleteCallback callback, Context context) {
            this.callback = callback;
            this.model = model;
            this.productId = productId;
            productImageDb = new ProductImageDao(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The file name joins product id and image name; for example 42 and "front.png" give
            // "42_front.png".
            String imgName = productId + "_" + model.getName();
            if (model.getBinaryData() != null) {
                // Any old file and DAO row under this name are removed before writing, so a
                // repeated download replaces the image instead of adding a second row.
                File image = new File(AppController.getInstance().getMultipleImagePath(imgName));
                if (image.exists()) {
                    image.delete();
                }
                productImageDb.removeImage(productId, imgName);
                FileOutputStream myOutput = null;
                try {
                    // The file is opened before decoding, so it exists even when no bitmap ends up
                    // written.
                    myOutput = new FileOutputStream(image.getPath());
                    byte[] imageAsBytes = Base64.decode(
                            model.getBinaryData().getBytes(),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inMutable = true;
                    // the data may be Base64 encoded twice; fall back to the single decode
                    try {
                        imageAsBytes = Base64.decode(
                                imageAsBytes,
                                Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        if (bitmap != null) {
                            // Every image is re-encoded as PNG, whatever format the server sent.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, myOutput);
                        }
                    } catch (Exception ex) {
                        // Reached when the second decode or the bitmap work throws; if the second
                        // decode threw, imageAsBytes still holds the single-decoded bytes, because
                        // its assignment never happened.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, myOutput);
                        }
                    }

                } catch (IOException e) {
                   // Logged and kept, so the finally block skips the row and onPostExecute reports
                   // onError.
                   Log.e("imagedownload", "Product Image save failed", e);
                   saveError = e;
                } finally {
                    // This runs in finally, so a row is recorded for the path even when decoding
                    // failed or no bitmap was written, unless the file could not be opened or
                    // written. The row can then point to an empty or partial file.
                    try {
                        if (myOutput != null) {
                            myOutput.close();
                        }
                        if (saveError == null) {
                            ProductImageModel imageMaster = new ProductImageModel();
                            imageMaster.setPath(image.getPath());
                            imageMaster.setFileName(imgName);
                            imageMaster.setStatus("NE");
                            imageMaster.setProductId(productId);
                            imageMaster.setIconImage(model.isIconImage());
                            List<ProductImageModel> imageUploadModels = new ArrayList<>();
                            imageUploadModels.add(imageMaster);
                            // The row stores the path, file name, a status, the product id and the
                            // icon flag of the downloaded image.
                            productImageDb.insert(imageUploadModels);
                        }
                    } catch (Exception ex) {
                        Log.e("imagedownload", "Error while saving downloaded image", ex);
                    }
                }
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground, so the pending counter in getProductImages
         * is updated there.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (callback != null) {
                if (saveError != null)
                    callback.onError(saveError);
                else
                    callback.onComplete();
            }
        }
    }

    /**
     * Saves the icon image of one category to disk and records it in CategoryImageDao; as in
     * SaveImages, onPostExecute reports onError only when opening or writing the file failed.
     */
    class SaveCategoryImages extends AsyncTask {
        Context context;
        OnCompleteCallback callback;
        private final CategoryImageModel model;
        CategoryImageDao categoryImageDb;
        /**
         * Set by the IOException handler below and read by onPostExecute.
         */
        Exception saveError;

        public SaveCategoryImages(CategoryImageModel model,
                                  OnCompleteCallback callback, Context context) {
            this.callback = callback;
            this.model = model;
            categoryImageDb = new CategoryImageDao(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {

            // The profile id is read when the task runs and stored with the row.
            int profileId = AppController.getInstance().getSelectedProfileId();

            // getIconImage is not null here, since getcategoryimage starts this task only for
            // entries that have one.
            String imageName = model.getIconImage().getName();
            int categoryId = model.getProductCategoryId();
            if (model.getIconImage().getBinaryData() != null) {
                // The path depends only on the category id, so each category has one icon file and
                // a later save overwrites an earlier one.
                File image = new File(AppController.getInstance().getCategoryImagePath(categoryId));
                if (image.exists()) {
                    image.delete();
                }

                // The category's stored row is removed before writing, matching the file deletion
                // above.
                categoryImageDb.removeCategoryImage(categoryId);
                FileOutputStream myOutput = null;

                try {
                    myOutput = new FileOutputStream(image.getPath());
                    byte[] imageAsBytes = Base64.decode(
                            model.getIconImage().getBinaryData().getBytes(),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inMutable = true;
                    // the data may be Base64 encoded twice; fall back to the single decode
                    try {
                        imageAsBytes = Base64.decode(
                                imageAsBytes,
                                Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, myOutput);
                        }
                    } catch (Exception ex) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, myOutput);
                        }
                    }

                } catch (IOException e) {
                    // the stream is closed below and no image is recorded
                    saveError = e;
                } finally {
                    try {
                        if (myOutput != null) {
                            myOutput.close();
                        }
                        // Runs in finally, so the row is recorded even if the bitmap could not be
                        // decoded, unless the file could not be opened or written.
                        if (saveError == null) {
                            CategoryImageModel imageMaster = new CategoryImageModel();
                            imageMaster.setPath(image.getPath());
                            imageMaster.setFileName(imageName);
                            imageMaster.setProfileId(profileId);
                            imageMaster.setProductCategoryId(categoryId);
                            // The parent category id is copied from the response model into the
                            // stored row.
                            imageMaster.setParentCategoryId(model.getParentCategoryId());
                            categoryImageDb.insert(imageMaster);
                        }
                    } catch (Exception ex) {
                        Log.e("imagedownload", "Error while saving downloaded image", ex);
                    }
                }
            }

            return null;
        }

        /**
         * Runs on the main thread and reports exactly one outcome per task to getcategoryimage.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (callback != null) {
                if (saveError != null)
                    callback.onError(saveError);
                else
                    callback.onComplete();
            }
        }
    }

    /**
     * Inserts downloaded price lists on a background thread through the outer priceListMasterDb
     * field and completes in onPostExecute; no error is ever reported.
     */
    class InsertPriceListMaster extends AsyncTask {
        List<PriceListModel> priceListModels;
        OnCompleteCallback callback;

        public InsertPriceListMaster(List<PriceListModel> priceListModels, OnCompleteCallback callback) {
            this.callback = callback;
            this.priceListModels = priceListModels;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Reads the outer field at run time, so getPriceList has to assign it before executing
            // this task.
            priceListMasterDb.insert(priceListModels);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (callback != null)
                callback.onComplete();
        }
    }

    /**
     * Inserts downloaded product prices on a background thread through the outer
     * productPriceMasterDb field and completes in onPostExecute when a callback was given.
     */
    class InsertProductPrices extends AsyncTask {
        List<ProductPrice> productPrices;
        OnCompleteCallback callback;

        public InsertProductPrices(List<ProductPrice> productPrices, OnCompleteCallback callback) {
            this.callback = callback;
            this.productPrices = productPrices;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Uses whatever helper getPriceList or getProductPrices assigned last.
            productPriceMasterDb.insert(productPrices);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (callback != null)
                callback.onComplete();
        }
    }

    /**
     * Replaces units one by one: deletes the stored row for each received unit id, then inserts
     * the whole list. The callback is called inside doInBackground, on the task's worker thread,
     * and without a null check.
     */
    public class InsertUom extends AsyncTask {
        List<UomModel> uomModels;
        OnCompleteCallback callback;
        UomDetails uomDetails;

        public InsertUom(List<UomModel> uomModels, Context context, OnCompleteCallback callback) {
            this.callback = callback;
            this.uomModels = uomModels;
            uomDetails = new UomDetails(context);

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Example: received ids 1 and 4 delete stored units 1 and 4 only; other stored units
            // stay.
            for (UomModel model : uomModels) {
                uomDetails.deleteExistingUom(model.getUomId());
            }
            uomDetails.insert(uomModels);

            callback.onComplete();
            return null;
        }
    }

    /**
     * Inserts the conversions of one product; the callback runs on the worker thread, inside
     * doInBackground.
     */
    class InsertUombyId extends AsyncTask {
        List<UomConversionModel> uomConversionModels;
        OnCompleteCallback callback;
        UomConversion uomConversion;

        public InsertUombyId(List<UomConversionModel> uomConversionModels, OnCompleteCallback callback) {
            this.callback = callback;
            this.uomConversionModels = uomConversionModels;
            // Uses the outer class's context field, which getUomConversionForProduct sets before
            // its request.
            uomConversion = new UomConversion(context);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            uomConversion.insert(uomConversionModels);
            callback.onComplete();
            return null;
        }
    }

    /**
     * Replaces the whole settings table with the one downloaded model and completes in
     * onPostExecute on the main thread.
     */
    class InsertSettings extends AsyncTask {
        OnCompleteCallback callback;
        SettingsModel settingsModel;
        Settingsdb settingsdb;
        Context context;

        public InsertSettings(Context context, SettingsModel settingsModel, OnCompleteCallback callback) {
            this.callback = callback;
            this.settingsModel = settingsModel;
            this.context = context;
            settingsdb = new Settingsdb(context);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Delete before insert, in this order, so old settings do not remain beside the new
            // ones.
            settingsdb.deleteAll();
            settingsdb.insert(settingsModel);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (callback != null)
                callback.onComplete();
        }
    }

    /**
     * Inserts accounts without clearing the table first and calls the callback from
     * doInBackground, on the worker thread, without a null check.
     */
    class InsertAccounts extends AsyncTask {
        List<AccountDto> accountDto;
        OnCompleteCallback callback;
        BankAccountDao bankAccountDao;

        public InsertAccounts(List<AccountDto> accountDto, Context context, OnCompleteCallback callback) {
            this.callback = callback;
            this.accountDto = accountDto;

            bankAccountDao = new BankAccountDao(context);

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            bankAccountDao.insert(accountDto);
            callback.onComplete();
            return null;
        }
    }

}
