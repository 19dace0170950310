/*
 * Lists pending stock-transfer documents for one of three modes (REQUISITION, DRAFT, CONFIRMATION)
 * and copies a tapped document and its lines into local records before moving on to the scan
 * screen. onCreate opens the menu activity for a result. That result sets menuKey, which then
 * routes the loading, the list building and the click handling. Once warehouses load, the first
 * default one becomes myWarehouse and drives the subtitle and the list query, while otherWarehouse
 * is set by the dialog callbacks. A tapped row becomes a header record, its lines are written on a
 * background task, and units of measure for the collected product ids are fetched before the scan
 * activity starts and this one finishes.
 */
package com.lornevex.apps.shared.stocktransfer.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.StockTransferLines;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.generic.utils.WarehouseManager;
import com.lornevex.apps.shared.generic.utils.WarehouseSelectionDialog;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.receivegoods.activity.RecyclerItemClickListener;
import com.lornevex.apps.shared.stocktransfer.adapter.PendingListAdapter;
import com.lornevex.apps.shared.stocktransfer.adapter.StockTransferPendingListAdapter;
import com.lornevex.apps.shared.stocktransfer.model.PendingListModel;
import com.lornevex.apps.shared.stocktransfer.model.StockTransferModel;
import com.lornevex.apps.shared.stocktransfer.model.StocktransferLines;
import com.lornevex.apps.shared.stocktransfer.model.StocktransferrRquestLines;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class StockTransferListActivity extends BaseActivity implements DialogCallback {

    /**
     * Tag passed to ErrorMsg.showError when any of the three list requests fails.
     */
    private final String TAG = "StockTransferList";
    /**
     * ACTION_STOCK_MENU is the request code that onActivityResult matches for the menu screen's
     * result.
     */
    public static int ACTION_STOCK_MENU = 100;
    public static int ACTION_STOCK_TRANSFER = 101;
    public static int ACTION_STOCK_CONFIRM = 102;

    /**
     * Defaults to REQUISITION until the menu result replaces it. If the result bundle has extras
     * but no menuKey string, it becomes "", which matches no case in any switch, so nothing loads
     * or changes in the list.
     */
    String menuKey = "REQUISITION";
    /**
     * Count of lines written so far in downloadProductLines. It is reset to 0 before each run and
     * advanced on the background thread to drive the progress bar.
     */
    int i = 0;
    /**
     * myWarehouse is the default warehouse found after loading; otherWarehouse is the dialog's
     * pick. In the list URLs a null warehouse is sent as id 0.
     */
    WarehouseModel myWarehouse = null;
    WarehouseModel otherWarehouse = null;
    private WarehouseManager warehouseManager;
    List<WarehouseModel> warehouseList;
    StockTransferRecord stockTransferRecord;
    StockTransferModel selectedStockTransferModel;
    StockTransferLines stockTransferLines;
    Warehouse warehouse;
    TextView textViewNotfound;
    RecyclerView recyclerPendingList;
    /**
     * Trip plan id read from preferences (0 if unset) and stored on every header record this
     * screen inserts.
     */
    int routeTripId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse);
        getSupportActionBar().setTitle("Stock Transfer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The database helpers must exist before initUi, because the click listener inserts
        // through stockTransferRecord.
        initDb();
        routeTripId = Preference.getSelectedTripplan(0);
        getIntentData();
        // initUi creates the views and warehouseManager. It must run before startMenuActivity,
        // since the menu result reaches onActivityResult, which uses both.
        initUi();

        startMenuActivity();
    }

    /**
     * Handles the menu screen's result: it takes the chosen mode, loads warehouses, picks the
     * default one and fetches that mode's list. It then rebuilds the list view with whatever data
     * is held at this moment; each list response rebuilds it again.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_STOCK_MENU) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.size() > 0) {
                menuKey = (bundle.getString("menuKey") != null) ? bundle.getString("menuKey") : "";
            }
            // The warehouse loading and the chooser run only when the menu returned RESULT_OK with
            // extras.
            if (resultCode == RESULT_OK && bundle != null) {
                // Inside the callback the first warehouse flagged default becomes myWarehouse and
                // sets the subtitle. The list is fetched even if none is flagged, in which case
                // the previous myWarehouse (or 0 in the URL) is used.
                warehouseManager.doGetWarehouseList(true, new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        warehouseList = warehouseManager.getWarehouseList();
                        for(WarehouseModel warehouseModel: warehouseList) {
                            if (warehouseModel.isDefault()) {
                                myWarehouse = warehouseModel;
                                refreshheader();
                                break;
                            }
                        }
                        getRecordList();
                    }

                    // Failure here is ignored: no list is fetched, and the view keeps what
                    // prepareRecyclerView showed.
                    @Override
                    public void onError(Exception e) {

                    }
                });
                // This runs right after the load is requested rather than inside the callback, so
                // it sees the manager's list and myWarehouse as they are at this point.
                warehouseList = warehouseManager.getWarehouseList();
                if (warehouseList != null) {
                    // Removes the own warehouse (matched by indexOf, so by equals) so the chooser
                    // offers only other warehouses.
                    warehouseList.remove(warehouseList.indexOf(myWarehouse));
                }
                // The cast means the manager's list must be an ArrayList. The chooser is created
                // with dialog id 0.
                WarehouseSelectionDialog.newInstance(0,"Choose Warehouse",(ArrayList<WarehouseModel>) warehouseList);
            }
        }
        // Runs for every request code, not only the menu one.
        prepareRecyclerView();
    }


    /**
     * Needs a non-null myWarehouse; it is only called after a default warehouse was assigned.
     */
    private void refreshheader() {
        getSupportActionBar().setSubtitle(myWarehouse.getWarehouseName());
    }


    public void getIntentData() {
        Bundle extras = getIntent().getExtras();
    }

    /**
     * Fetches the list for the current mode. DRAFT and CONFIRMATION use different endpoints but
     * fill the same stockTransferModels field.
     */
    private void getRecordList() {
        switch (menuKey){
            case "REQUISITION": getPendingRequisitionsList();
                break;
            case "DRAFT": getStockTransferPendingList();
                break;
            case "CONFIRMATION": getConfirmationList();
                break;
        }

    }

    /**
     * Filled from server responses. The click handler reads them by adapter position, so each must
     * stay the list its adapter was built from.
     */
    List<PendingListModel> pendingListModels;
    List<StockTransferModel> stockTransferModels;

    /**
     * Builds a new adapter on each call. A null or empty list only shows the "not found" text, and
     * any unknown mode changes nothing.
     */
    void prepareRecyclerView() {
        switch (menuKey){
            case "REQUISITION":
                if (pendingListModels != null && pendingListModels.size() > 0) {
                    textViewNotfound.setVisibility(View.INVISIBLE);
                    PendingListAdapter pendingListAdapter = new PendingListAdapter(pendingListModels);
                    recyclerPendingList.setAdapter(pendingListAdapter);
                } else textViewNotfound.setVisibility(View.VISIBLE);
                break;
            // DRAFT and CONFIRMATION share one model list and one adapter type.
            case "DRAFT":
            case "CONFIRMATION":
                if (stockTransferModels != null && stockTransferModels.size() > 0) {
                    textViewNotfound.setVisibility(View.INVISIBLE);
                    StockTransferPendingListAdapter pendingListAdapter = new StockTransferPendingListAdapter(stockTransferModels);
                    recyclerPendingList.setAdapter(pendingListAdapter);
                } else textViewNotfound.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hands the header id and mode to the scan screen. FLAG_ACTIVITY_FORWARD_RESULT passes that
     * screen's result back to whoever started this activity, which finishes right after the
     * launch.
     */
    protected void startScanActivity() {
        Intent intent = new Intent(this, StockTransferScanActivity.class);
        intent.putExtra("recordId", stockTransferRecord.getNewDocId());
        intent.putExtra("menuKey", menuKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Row tapped in REQUISITION mode; downloadProductLines reads its lines after the tap.
     */
    PendingListModel pendingListModel;

    /**
     * Three database helpers, all bound to the application context rather than the activity.
     */
    public void initDb() {
        stockTransferLines = new StockTransferLines(getApplicationContext());
        stockTransferRecord = new StockTransferRecord(getApplicationContext());
        warehouse = new Warehouse(getApplicationContext());
    }

    public boolean initUi() {
        textViewNotfound = (TextView) findViewById(R.id.text_no_lines_found);
        recyclerPendingList = (RecyclerView) findViewById(R.id.recycler_routes);
        // Each tap inserts one header record for the tapped document and then copies its lines.
        // The same row tapped twice inserts twice.
        recyclerPendingList.addOnItemTouchListener(new RecyclerItemClickListener(this) {
            public void onItemClick(View view, int position) {
                // The selected profile id is stored as the record's user.
                int loggedUserId = AppController.getInstance().getSelectedProfileId();
                switch (menuKey) {
                    case "REQUISITION":
                        pendingListModel = pendingListModels.get(position);
                        // The requisition's request id and number fill the same argument slots
                        // that the other modes fill with the transfer id and number. Status "D"
                        // and the current date are set, and menuKey is stored so the record keeps
                        // its mode.
                        stockTransferRecord.insert(0, pendingListModel.getRequestId(), pendingListModel.getRequestNo(),
                                loggedUserId, "D", pendingListModel.getFromWarehouseId(), pendingListModel.getToWarehouseId(), menuKey,
                                pendingListModel.getFromWarehouseName(), pendingListModel.getToWarehouseName(), CommonUtils.getDate(), null, 0, routeTripId,null);
                        // pendingListModel must be set before this call, because the line copy
                        // reads its lines.
                        downloadProductLines();
                        break;
                    case "DRAFT":
                        // DRAFT and CONFIRMATION insert identical headers; they differ only in how
                        // their lines are written.
                        selectedStockTransferModel = stockTransferModels.get(position);
                        stockTransferRecord.insert(0, selectedStockTransferModel.getStockTransferId(), selectedStockTransferModel.getStockTransferNo(),
                                loggedUserId, "D", selectedStockTransferModel.getFromWarehouseId(), selectedStockTransferModel.getToWarehouseId(), menuKey,
                                selectedStockTransferModel.getFromWarehouseName(), selectedStockTransferModel.getToWarehouseName(), CommonUtils.getDate(), null, 0, routeTripId,null);
                        downloadProductLines();
                        break;
                    case "CONFIRMATION":
                        selectedStockTransferModel = stockTransferModels.get(position);
                        stockTransferRecord.insert(0, selectedStockTransferModel.getStockTransferId(), selectedStockTransferModel.getStockTransferNo(),
                                loggedUserId, "D", selectedStockTransferModel.getFromWarehouseId(), selectedStockTransferModel.getToWarehouseId(), menuKey,
                                selectedStockTransferModel.getFromWarehouseName(), selectedStockTransferModel.getToWarehouseName(), CommonUtils.getDate(), null, 0, routeTripId,null);
                        downloadProductLines();
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerPendingList.setLayoutManager(layoutManager);
        recyclerPendingList.setItemAnimator(new DefaultItemAnimator());
        recyclerPendingList.addItemDecoration(new ItemDecorator(getApplicationContext()));
        // Created here because onActivityResult calls it, so it must exist before the menu result
        // arrives.
        warehouseManager = new WarehouseManager(this);
        return true;
    }

    /**
     * Its result comes back through onActivityResult with ACTION_STOCK_MENU.
     */
    private void startMenuActivity() {
        Intent intent = new Intent(this, StockTransferMenuActivity.class);
        startActivityForResult(intent, ACTION_STOCK_MENU);
    }

    //---------------------- Download Product Lines ---------------------------------------------------------

    int recordId;
    List<Integer> productIdes;

    /**
     * recordId is read from the record helper after the header insert, written on every line and
     * later sent to the scan screen. productIdes collects one id per line, duplicates included,
     * for the units-of-measure request.
     */
    private void downloadProductLines() {
        recordId = stockTransferRecord.getNewDocId();
        productIdes = new ArrayList<>();
        // Sets the progress maximum: a requisition with 5 lines gives a bar from 0 to 5.
        int productCount = (menuKey.equals("REQUISITION")) ? pendingListModel.getLiens().size() :  selectedStockTransferModel.getStocktransferLinesList().size();
        // Runs in the bar's completion callback, so it relies on the background loop having filled
        // productIdes already.
        final ProgressBar progresBar = new ProgressBar(this, new ProgressCompleteCallBack() {
            @Override
            public void onComplete() {
                AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
                // The ids are appended directly to the units-of-measure endpoint; their format
                // depends on the API provider below.
                String url = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory()
                        .getDownloadManager().getUrls().cmdGetUoms);
                if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                    // The Lornevex API takes a bare comma list: ids [12, 15] become "12,15". Other
                    // providers keep the brackets: "[12,15]".
                    url = url + Arrays.toString(productIdes.toArray()).replace(" ", "")
                            .replace("[", "").replace("]", "");
                }
                else {
                    // Example: ids [12, 15] give "[12,15]".
                    url = url + Arrays.toString(productIdes.toArray()).replace(" ", "");
                }
                // On success the scan screen opens. On failure this activity just finishes, and
                // the header and lines already inserted stay in the database.
                UomConversionManger uomConversionManger = new UomConversionManger(StockTransferListActivity.this, new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        startScanActivity();
                    }
                    @Override
                    public void onError(Exception e) {
                        finish();
                    }
                });
                uomConversionManger.getUoms(url,true,productIdes);
            }
        });
        progresBar.setTitle("Saving Lines");
        progresBar.setMax(productCount);
        progresBar.setProgress(0);
        progresBar.show();
        // Reset before the task so progress counts 1..n for this document only.
        i = 0;
        // The line inserts run off the main thread so the progress bar can update while they are
        // written.
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objects) {
                try {
                    switch (menuKey) {
                        case "REQUISITION":
                            for (StocktransferrRquestLines lines : pendingListModel.getLiens()) {
                                // A requisition line stores its quantity in the second argument
                                // and "0" in the eighth, and keeps its own request id.
                                stockTransferLines.insert(lines.getSerialNo(), lines.getQty().toString(), lines.getBatchNo(), lines.getUom(),
                                        lines.getProductId(), lines.getProductName(), recordId, "0", lines.getSku(), lines.getUpc(),
                                        lines.getExpiryDate(), lines.getDateFormat(), lines.getRequestId(), lines.getDescription(),null);
                                i++;
                                // Repeated products are added again, so one product on two lines
                                // appears twice in the URL.
                                productIdes.add(lines.getProductId());
                                progresBar.setProgress(i);
                            }
                            break;
                        case "DRAFT":
                            for (StocktransferLines lines : selectedStockTransferModel.getStocktransferLinesList()) {
                                // A draft line puts the reference quantity in the second argument
                                // and the entered quantity in the eighth. For example, refQty 10
                                // and qty 4 store "10" and "4", with request id 0.
                                stockTransferLines.insert(lines.getSerialNo(), lines.getRefQty().toString(), lines.getBatchNo(), lines.getUom(),
                                        lines.getProductId(), lines.getProductName(), recordId, lines.getQty().toString(), lines.getSku(), lines.getUpc(),
                                        lines.getExpiryDate(), lines.getDateFormat(), 0, lines.getDescription(),null);
                                i++;
                                productIdes.add(lines.getProductId());
                                progresBar.setProgress(i);
                            }
                            break;
                        case "CONFIRMATION":
                            for (StocktransferLines lines : selectedStockTransferModel.getStocktransferLinesList()) {
                                // A confirmation line matches a requisition line, except that the
                                // request id is 0.
                                stockTransferLines.insert(lines.getSerialNo(), lines.getQty().toString(), lines.getBatchNo(), lines.getUom(),
                                        lines.getProductId(), lines.getProductName(), recordId, "0", lines.getSku(), lines.getUpc(),
                                        lines.getExpiryDate(), lines.getDateFormat(), 0, lines.getDescription(),null);
                                i++;
                                productIdes.add(lines.getProductId());
                                progresBar.setProgress(i);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progresBar.cancel();
                }
                return null;
            }
        }.execute();

    }

    /**
     * Sends my warehouse as fromId and the chosen one as toId. For example, my 3 and no choice
     * give "fromId=3&toId=0" before getFullUrl adds the rest.
     */
    private void getStockTransferPendingList() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        String url = AbstractSyncManagerFactory.getFactory()
                        .getDownloadManager().getUrls().cmdStockTransferGetPendinglist +
                        "fromId=%d&toId=%d";
        url = String.format(url, myWarehouse != null ? myWarehouse.getWarehouseId() : 0,
                otherWarehouse != null ? otherWarehouse.getWarehouseId() : 0);
        url = Urls.getFullUrl(url);
        final String finalUrl = url;
        LornevexJsonArrayRequest jsonArrayRequest = new LornevexJsonArrayRequest(this, url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("url", finalUrl);
                        Log.d("response", response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type type = new TypeToken<List<StockTransferModel>>() {
                        }.getType();
                        // Each response replaces the whole list, then the view is rebuilt from it.
                        stockTransferModels = gson.fromJson(response.toString(), type);
                        prepareRecyclerView();
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the list field keeps its earlier contents; only the dialog closes and
                // the message is shown.
                progressDialog.dismiss();
                ErrorMsg.showError(StockTransferListActivity.this, error, TAG);

            }
        });
        AppController.getInstance().submitServerRequest(jsonArrayRequest, "request");
    }

    /**
     * Same query direction as the draft list (from = mine, to = other), but it fills
     * pendingListModels from the requisition endpoint.
     */
    private void getPendingRequisitionsList() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        String url = AbstractSyncManagerFactory.getFactory()
                        .getDownloadManager().getUrls().cmdStockTransferGetPendingReqlist +
                        "fromId=%d&toId=%d";
        url = String.format(url, myWarehouse != null ? myWarehouse.getWarehouseId() : 0,
                otherWarehouse != null ? otherWarehouse.getWarehouseId() : 0);
        url = Urls.getFullUrl(url);
        final String finalUrl = url;
        LornevexJsonArrayRequest jsonArrayRequest = new LornevexJsonArrayRequest(this, url,
                new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("url", finalUrl);
                Log.d("response", response.toString());
                Gson gson = CustomGsonBuilder.getGson();
                Type type = new TypeToken<List<PendingListModel>>() {
                }.getType();
                pendingListModels = gson.fromJson(response.toString(), type);
                progressDialog.dismiss();
                prepareRecyclerView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                ErrorMsg.showError(StockTransferListActivity.this, error, TAG);
            }
        });
        AppController.getInstance().submitServerRequest(jsonArrayRequest, "request");
    }

    /**
     * The direction is reversed, because confirmations arrive at my warehouse. For example, other
     * 7 and mine 3 give "fromId=7&toId=3".
     */
    public void getConfirmationList() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls();
        String url = AbstractSyncManagerFactory.getFactory()
                        .getDownloadManager().getUrls().cmdStocktransferConfirmGetpendinglist +
                        "fromId=%d&toId=%d";
        url = String.format(url, otherWarehouse != null ? otherWarehouse.getWarehouseId() : 0,
                myWarehouse != null ? myWarehouse.getWarehouseId() : 0);
        url = Urls.getFullUrl(url);
        final String finalUrl = url;
        LornevexJsonArrayRequest jsonArrayRequest = new LornevexJsonArrayRequest(this, url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("url", finalUrl);
                        Log.d("response data", response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type type = new TypeToken<List<StockTransferModel>>() {
                        }.getType();
                        stockTransferModels = gson.fromJson(response.toString(), type);
                        progressDialog.dismiss();
                        prepareRecyclerView();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                ErrorMsg.showError(StockTransferListActivity.this, error, TAG);
            }
        });
        AppController.getInstance().submitServerRequest(jsonArrayRequest, "request");
    }

    @Override
    public void onDialogOk(int dialogId, Object selectedValue) {
        // Only stores the pick; the list is not reloaded, so the choice takes effect on the next
        // fetch.
        otherWarehouse = (WarehouseModel) selectedValue;
    }

    @Override
    public void onDialogCancel() {
        // Clearing the pick makes later queries send 0 for the other warehouse.
        otherWarehouse = null;

    }
}
