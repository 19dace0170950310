/*
 * Contract for fetching server data, obtained from AbstractSyncManagerFactory.getDownloadManager.
 * Every method except getUrls returns void. All except getUrls and the two loyalty update methods
 * take an OnCompleteCallback, so their results can only come back through it, and dependent work
 * belongs inside that callback. Parameter order is not uniform, which matters when calling or
 * adding methods.
 */
package com.ixvetia.core;

import android.content.Context;

import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import java.util.List;

public interface IDownloadManager {

    /**
     * lastTime is a long, like the other lastTime and lastDate parameters. getAllPendingInvoice,
     * getOrders and getAllOrdersForDelivery take their dates as Strings instead.
     */
    void getAllProducts(Context context, boolean isPos, long lastTime, OnCompleteCallback callback);

    void getCategories(Context context, long lastTime, OnCompleteCallback callback);

    void getCustomers(Context context, long lastTime, OnCompleteCallback callback);

    void getPriceList(Context context, long lastTime, OnCompleteCallback callback);

    void getUomConversionForProduct(Context context, int productId, OnCompleteCallback callback);

    /**
     * productId is an array of boxed Integer, so its elements may be null.
     */
    void getProductPrices(Context context, boolean isPOS, long lastTime, boolean isCS, Integer[] productId, OnCompleteCallback callback);

    void getRoutes(Context context, boolean isActive, long lastDate, OnCompleteCallback callback);

    void getRoutePlans(Context context, int clientDocumentType, long fromDate, OnCompleteCallback callback);

    void getLastInvoice(Context context, boolean isFull, OnCompleteCallback callback);

    /**
     * bpId is a list, so one call covers several ids. getCustomerCreditDetails and
     * downloadAccountDetails take a single long bpId instead.
     */
    void downloadCustomerOrders(Context context, List<Integer> bpId, boolean isPartiallyPickedUp, OnCompleteCallback callback);

    void getTaxMaster(Context context, long lastTime, OnCompleteCallback callback);

    void getCustomerCreditDetails(Context context, long bpId, OnCompleteCallback callback);

    void getCustomerLedger(Context context, int productIds, long fromDate, long toDate, OnCompleteCallback callback);

    void getSettings(Context context, long lastTime, OnCompleteCallback callback);

    void getTask(Context context, long lastTime, int users, OnCompleteCallback callback);

    void getCountry(Context context, OnCompleteCallback callback);

    void getLoyaltyMasters(Context context, OnCompleteCallback callback);

    /**
     * No callback, so the caller gets no completion or error signal from this method or from
     * loyaltyMaxUpdate.
     */
    void loyaltyProgressUpdate(Context context, int id, int totalCoins);

    void loyaltyMaxUpdate(Context context, int id, int totalCoins);

    void getCustomerLoyaltyDetails(Context context, int bpId, OnCompleteCallback callback);

    void getOpenInvoice(Context context, long bpId, long docDate, int docTypeTarget, OnCompleteCallback successCallback);

    void getPreviousInvoice(Context context, long bpId, long docDate, int docTypeTarget, OnCompleteCallback successCallback);

    void downloadAccountDetails(Context context, long bpId, OnCompleteCallback callback);

    void getExpenseType(Context context, boolean isActive, long lastDate, OnCompleteCallback callback);

    void getWarehouses(Context context, long lastTime, OnCompleteCallback callback);

    void getSalesRep(Context context, long lastTime, OnCompleteCallback callback);

    /**
     * Here the id comes before the Context, unlike the other methods.
     */
    void getWareHouseInventory(int id, Context context, long lastTime, OnCompleteCallback callback);

    /**
     * Takes no Context at all.
     */
    void getStockRecords(int orgId, int productId, long lastTime, OnCompleteCallback callback);

    void getAllPendingInvoice(Context context, List<Integer> bpId, List<Integer> invoiceId, String fromDate, String toDate, OnCompleteCallback callback);

    void getAttributeFromAttributeSet(Context context, Integer[] attributeIds, OnCompleteCallback onCompleteCallback);

    void getTerminalSettings(Context context, OnCompleteCallback onCompleteCallback);

    void getAll(Context context, OnCompleteCallback onCompleteCallback);

    void getAllImages(Context context, OnCompleteCallback onCompleteCallback);

    /**
     * The callback is the fourth parameter, ahead of isPOS, not last as elsewhere.
     */
    void getOrders(Context context, List<Integer> bpId, String filterDate, OnCompleteCallback onCompleteCallback, boolean isPOS);

    void getBpTasks(Context context, long fromDate, int clientDocType, int bpId, int status, int targetDoc, OnCompleteCallback callback);

    void getAllOrdersForDelivery(Context context, int clientId, boolean salesRep, List<Integer> bpId, List<Integer> orderId, String fromDate, String toDate, boolean isPartialPickup, int loginUserId, OnCompleteCallback callback);

    /**
     * Returns synchronously; AbstractSyncManagerFactory also exposes a getUrls.
     */
    Urls getUrls();

    void getUomDetails(Context context, long currentTimeInMillis, OnCompleteCallback callback);
}
