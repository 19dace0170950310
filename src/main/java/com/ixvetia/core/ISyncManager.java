/*
 * Declares the sync, submit, finalize and cancel operations for products, settings, customers,
 * sales, purchase and return records, payments, bank transfers, visits and GPS logs, expenses,
 * warehouse records, routes, tasks and trip plans. Every method except getUrls returns void and
 * reports its outcome through a callback argument, so callers carry on inside that callback rather
 * than after the call returns. SyncMonitor.register hands out OnCompleteCallback instances that
 * fit most of these callback parameters, so several of these calls can be joined into one final
 * result.
 */
package com.ixvetia.core;

import android.content.Context;

import com.lornevex.apps.shared.generic.models.BankTransferDto;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.RouteLocationModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.OnSyncCompleteCallback;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * None of the methods below has a default body, so adding a method here forces a change in each
 * implementing class.
 */
public interface ISyncManager {

    // product and product price
    void syncProduct(JSONObject data, int companyId, Context context, OnCompleteCallback callback);
    /**
     * Shares its parameter order with syncProduct and syncCategory: payload first, then companyId,
     * context and callback.
     */
    void syncProductPrice(JSONObject data, int companyId, Context context, OnCompleteCallback callback);

    // customer and price category
    void syncSetting(JSONObject object, final Context context, final OnCompleteCallback callback);

    /**
     * Unlike the per-type methods it takes no JSON payload, only context, company and the
     * isFullSync flag.
     */
    void syncAll(Context context, int companyId, boolean isFullSync, OnCompleteCallback callback);

    void syncCategory(JSONObject data, int companyId, Context context, OnCompleteCallback callback);

    // customer record
    void submitNewCustomer(JSONObject successrecord, Context context, CustomerModel c, int companyId, OnCompleteCallback callback);
    /**
     * The four record-submit methods take companyid first and the JSON record second, and no
     * Context, unlike most sync methods here.
     */
    void submitPurchaseRecord(int companyid, JSONObject jj, OnCompleteCallback callback);
    void submitPurchaseReturnRecord(int companyid, JSONObject jj, OnCompleteCallback callback);
    void submitSalesRecord(int companyid, JSONObject jj, OnCompleteCallback callback);
    void submitSalesReturnRecord(int companyid, JSONObject jj, OnCompleteCallback callback);

    // final-finalize,submit and sync payments
    void finalizeDocs(Context context, int companyid, List<SalesRecordModel> docs, boolean isSerialised, boolean needall, final OnCompleteCallback callback);
    void finalizePayments(final Context context, boolean isPos, int companyId, List<PaymentModel> payments, OnCompleteCallback callback);
    void submitPaymentRecord(int companyId, JSONObject jsonObject, final OnCompleteCallback callback);
    void syncPayments(final int companyId, OnCompleteCallback callback);

    // account detials
    void syncBankTransfer(BankTransferDto model, int companyId, Context mContext, OnCompleteCallback callback);
    void syncBankAmountTransfer(JSONObject data, int companyId, Context context, OnCompleteCallback callback);

    //call visit and gps
    void submitVisitStatus(JSONObject jcallvisit, int companyId, Context context, OnCompleteCallback callback);
    void submitGpsLog(JSONObject gpslog, int companyId, Context context, OnCompleteCallback callback);
    /**
     * The bulk variant takes a JSONArray and no companyId, unlike submitGpsLog, which takes one
     * JSONObject together with a companyId.
     */
    void submitGpsLogBulk(JSONArray gpslog,Context context, OnCompleteCallback callback);
    void updateCustomerData(final int actioncode, boolean isPos, final int companyid, int customerid, int fvid, ArrayList<String> customersList, OnCompleteCallback callback);

    // cancel records
    void cancelBankDtatement(JSONObject jcurrency, int companyId, final Context context, OnCompleteCallback callback);
    void cancelInvoice(Context context, SalesRecordModel dto, boolean isPos, OnCompleteCallback callback);
    void cancelPayment(Context context, List<PaymentModel> list, int alloworder, int companyId, OnCompleteCallback callback);
    void correctInvoice(Context context, SalesRecordModel dto, boolean isPos, OnCompleteCallback callback);
    void submitDeletedPaymentRecord(int companyId, boolean isPos, int paymentId,OnCompleteCallback callback);

    // expense entry
    void syncExpenseRecords(int companyId, OnCompleteCallback callback);
    void submitExpenseRecord(int companyid, String dataformat, JSONObject jsonObject, OnCompleteCallback callback);

    // record warehouse invoice and shipment
    void generateInvoice(JSONObject stockinvoice, int companyId, Context c, OnCompleteCallback callback);
    void syncWarehouseTransferRecord(int companyid, OnCompleteCallback callback);
    void syncShipments(String status,final OnCompleteCallback callback);
    void syncWarehouseRecords(JSONObject jfrom, int companyId, Context mContext, OnCompleteCallback callback);

    // route
    void syncRoute(JSONObject jroute, OnCompleteCallback callback);
    void syncRouteFromTrip(JSONObject jroute, int companyId, Context context, OnCompleteCallback callback);
    void syncRoute(JSONObject jroute, int companyId, List<RouteLocationModel> locations, Context context, OnCompleteCallback callback);

    // task list
    void syncTask(Context contextCompat, int userId,int routeId,int isCompleted, List<TaskListModel> visitsModelList, OnCompleteCallback callback);
    /**
     * The one member that returns a value instead of reporting through a callback.
     */
    Urls getUrls();

    //trip plan details
    void syncTripPlan(Context context, int userId, OnCompleteCallback callback);
    /**
     * submitNewTripPlan and startTrip report through OnSyncCompleteCallback, so a plain
     * OnCompleteCallback, such as one from SyncMonitor.register, cannot be passed to them.
     */
    void submitNewTripPlan(Context context, int userId, boolean onlyUpdateStatus, OnSyncCompleteCallback callback);
    void createTripPlan(Context context, int userId, OnCompleteCallback callback);
    void startTrip(Context context, TripplanModel tripplanModel, OnSyncCompleteCallback callback);
    void closeTrip(Context context, TripplanModel tripplanModel, OnCompleteCallback callback);
    void syncTripPlanHeader(int userId, OnCompleteCallback callback);

}
