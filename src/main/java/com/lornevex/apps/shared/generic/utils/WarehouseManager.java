/*
 * Downloads warehouse data from the server and lets the user pick a warehouse from it.
 * doGetDefaultWarehouse fills myWarehouse from one JSON object, and doGetWarehouseList fills
 * warehouseList from a JSON array, using either the editable or the viewable list URL. Each
 * download shows a progress dialog and dismisses it before calling back. showSelectWarehouseAlert
 * builds its spinner from warehouseList, so a successful doGetWarehouseList has to come first. The
 * getters return null until the matching download has succeeded.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;
import com.lornevex.apps.shared.stocktransfer.adapter.CustomWareHouseAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WarehouseManager {
    Context context;
    private static final String TAG = "WarehouseManager";
    WarehouseModel myWarehouse = null;
    WarehouseModel otherWarehouse = null;
    private List<WarehouseModel> warehouseList;

    public WarehouseManager(Context context) {
        this.context = context;
    }

    public WarehouseModel getMyWarehouse() {
        return myWarehouse;
    }

    public WarehouseModel getOtherWarehouse() {
        return otherWarehouse;
    }

    public List<WarehouseModel> getWarehouseList() {
        return warehouseList;
    }

    /**
     * The URL comes from the sync factory's download URLs and is made absolute with
     * Urls.getFullUrl before the request is submitted.
     */
    public void doGetDefaultWarehouse(final OnCompleteCallback onCompleteCallback)
    {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        String url = AbstractSyncManagerFactory.getFactory().getDownloadManager()
                .getUrls().getLoggedInWarehouse;
        url = Urls.getFullUrl(url);
        LornevexJsonObjectRequest warehouseReq = new LornevexJsonObjectRequest(
                context, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response", response.toString());
                        // The response object is parsed straight into myWarehouse, replacing any
                        // earlier value, and onComplete runs only after the progress dialog is
                        // gone.
                        myWarehouse = CustomGsonBuilder.getGson().fromJson(response.toString(), new TypeToken<WarehouseModel>() {
                        }.getType());
                        progressDialog.dismiss();
                        if (onCompleteCallback != null) {
                            onCompleteCallback.onComplete();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // onError is sent only after the user has closed the error message. The
                        // list download instead calls onError right after showing its message.
                        ErrorMsg.showError(context, "Unable to download logged-in warehouse", error,
                                TAG, new ProgressCompleteCallBack() {
                                    @Override
                                    public void onComplete() {
                                        if (onCompleteCallback != null) {
                                            onCompleteCallback.onError(error);
                                        }
                                    }
                                });
                    }
                });

        AppController.getInstance().submitServerRequest(warehouseReq,
                "getDefaultWarehouse");
    }

    /**
     * isEditableWhListUrlRequired chooses between the editable and the viewable warehouse list
     * URL. Both paths then use the same request, parsing and callbacks.
     */
    public void doGetWarehouseList(boolean isEditableWhListUrlRequired,final OnCompleteCallback onCompleteCallback)
    {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        String url;
        if(isEditableWhListUrlRequired)
            url = AbstractSyncManagerFactory.getFactory().getDownloadManager()
                .getUrls().getEditableWarehouseList;
            else
                url = AbstractSyncManagerFactory.getFactory().getDownloadManager()
                        .getUrls().getViewableWarehouseList;
        url = Urls.getFullUrl(url);
        LornevexJsonArrayRequest warehouseReq = new LornevexJsonArrayRequest(
                context, url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("response", response.toString());
                        // A successful download replaces warehouseList completely, and that list
                        // is what the selection dialog shows.
                        warehouseList = CustomGsonBuilder.getGson().fromJson(response.toString(), new TypeToken<List<WarehouseModel>>() {
                        }.getType());
                        progressDialog.dismiss();
                        if (onCompleteCallback != null) {
                            onCompleteCallback.onComplete();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // On failure the callback gets onError so callers waiting on it are notified.
                        ErrorMsg.showError(context,error,TAG);
                        if (onCompleteCallback != null) {
                            onCompleteCallback.onError(error);
                        }
                    }
                });

        AppController.getInstance().submitServerRequest(warehouseReq, "getWarehouseList");
    }

    /**
     * Uses the warehouseList from the last successful list download. The first entry is
     * preselected, and the dialog cannot be dismissed by tapping outside it or pressing back, so
     * one of its two buttons has to be chosen.
     */
    public void showSelectWarehouseAlert(final SelectionChangeListener listener) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.warehouse_dailog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Warehouse");
        builder.setView(view);
        builder.setCancelable(false);
        final Spinner spinner = view.findViewById(R.id.listview);
        spinner.setAdapter(new CustomWareHouseAdapter(context, R.layout.spinner_row,warehouseList));
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Cancel only closes the dialog, and the listener is not told.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface materialDialog, int i) {

            }
        });
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null) {
                    // Passes the spinner's current item and its position, with the item typed as
                    // Object. If the list is empty, the item is null and the position is
                    // AdapterView.INVALID_POSITION.
                    listener.itemSelected(spinner.getSelectedItem(),spinner.getSelectedItemPosition());
                }
            }
        });
        builder.create().show();

    }

}
