/*
 * Sends one locally stored received-goods record to the server. prepareSubmit reads the record's
 * non-empty lines and header from the local tables, builds a JSON body, and hands it to submitRg,
 * which posts it through the app's request queue under the tag "SUBMIT_RG". On a server success
 * the local record is marked "S"; the caller learns the outcome only through
 * SubmitSuccessCallback.
 */
package com.lornevex.apps.shared.receivegoods.utils;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.received_goods;
import com.lornevex.apps.shared.generic.database.received_goods_lines;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;
import com.lornevex.apps.shared.receivegoods.model.RGModel;
import com.lornevex.apps.shared.receivegoods.model.RglinesModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitRgManager {

    public static void prepareSubmit(final Context context, final int recordId, final SubmitSuccessCallback successCallback) {

        final received_goods receivedGoods = new received_goods(context);
        final received_goods_lines receivedGoodsLines = new received_goods_lines(context);

        // Only non-empty lines are loaded, so a record whose quantities are all empty ends in the
        // else branch with a toast and onError.
        List<RglinesModel> mList = receivedGoodsLines.getNonEmptyLines(recordId);

        // Lines drawn from several orders, e.g. orders 7 and 9, mean no orderId is sent; lines all
        // from order 7 send orderId 7.
        boolean isMultiple = receivedGoodsLines.hasMultipleOrders(recordId, true);
        if (mList.size() > 0) {
            Gson gson = CustomGsonBuilder.getGson();
            JSONArray productArray = new JSONArray();
            // The lines go through Gson first, so refQty, being transient, is absent from
            // shipmentLineList.
            String lineString = gson.toJson(mList, new TypeToken<List<RglinesModel>>() {
            }.getType());

            try {
                productArray = new JSONArray(lineString);
            } catch (JSONException e1) {
                // If Gson's output can't be parsed, productArray stays the empty array created
                // above and submission still goes ahead.
                e1.printStackTrace();
            }
            JSONObject jsonObject = new JSONObject();
            RGModel model = receivedGoods.getRecord(recordId);
            try {
                // The order id is only sent when all lines belong to one order
                if (!isMultiple) {
                    jsonObject.put("orderId", mList.get(0).getOrderId());
                }

                jsonObject.put("customerId", model.getBpartenerId());
                jsonObject.put("dateShipped", model.getCreated());
                jsonObject.put("dateFormat", CommonUtils.getDefaultDateFormat());
                jsonObject.put("shipmentLineList", productArray);
                Log.d("jsonString", jsonObject.toString());

                submitRg(jsonObject, recordId, context, successCallback);


            } catch (JSONException e) {
                // If any put fails, submitRg isn't reached and neither callback method is called.
                e.printStackTrace();
            }

        } else {

            Toast.makeText(context, "Empty Line Qty",
                    Toast.LENGTH_LONG).show();
            successCallback.onError();

        }
    }

    private static void submitRg(JSONObject jsonObject, final int recordId, final Context context, final SubmitSuccessCallback successCallback) {

        final received_goods receivedGoods = new received_goods(context);

        AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        // The URL comes from the download manager's creatRg entry, turned into a full address by
        // Urls.getFullUrl.
        String shipUrl = Urls.getFullUrl(
                AbstractSyncManagerFactory.getFactory().getDownloadManager()
                        .getUrls().creatRg);

        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                Log.d("Response", response.toString());
                // Only the server success path updates the local status.
                receivedGoods.updateStatus(recordId, "S");
                Toast.makeText(context, "RG submitted",
                        Toast.LENGTH_SHORT).show();
                successCallback.onSuccess();

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Once the error display completes, its handler calls onSuccess, so callers get
                // onSuccess on this path too rather than onError.
                ErrorMsg.showError(context, "Sync failed. Retry later", error, "SUBMIT_RG", new ProgressCompleteCallBack() {
                    @Override
                    public void onComplete() {
                        successCallback.onSuccess();
                    }
                });

            }
        };

        LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(context, shipUrl, jsonObject,
                successListener, errorListener);

        AppController.getInstance().submitServerRequest(jsObjRequest, "SUBMIT_RG");
    }

    /**
     * In the code shown, onError is called only for the empty-line case; server failures end in
     * onSuccess.
     */
    public interface SubmitSuccessCallback {
        void onSuccess();

        void onError();
    }
}
