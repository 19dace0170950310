/*
 * Shows the product lines of one sales document, chosen by the "documentId" intent extra, in a
 * vertical RecyclerView. onCreate first looks the document up in the local SalesRecord store; if
 * it is found, its stored lines are turned into HistoryLineModel rows (product name, quantity,
 * line total) and bound at once. If it is not found, getHistorylines asks the server for the
 * invoice lines and Gson maps the JSON array straight into the same row model. A progress dialog
 * covers the request and is dismissed on both success and error; with no network nothing is
 * requested and the list stays empty.
 */
package com.lornevex.apps.shared.pos.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityHistoryelines extends AppCompatActivity {
    final static private String TAG = ActivityHistoryelines.class.getSimpleName();
    RecyclerView history_line;
    String doccId, status;
    int bpId, id_2, reportRecordNo;
    List<SalesLineModel> salesLineModels = new ArrayList<>();
    SalesLines salesLines;
    SalesRecord salesRecord;
    public SalesRecordModel salesRecordModel = new SalesRecordModel();
    List<CustomerLedgerModel> customerLedgerModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyelines);
        doccId = getIntent().getStringExtra("documentId");
        status = getIntent().getStringExtra("status");
        Log.e("doccId", doccId);
        salesLines = new SalesLines(getApplicationContext());
        salesRecord = new SalesRecord(getApplicationContext());
        history_line = (RecyclerView) findViewById(R.id.history_line);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        history_line.setLayoutManager(linearLayoutManager);
        history_line.setItemAnimator(new DefaultItemAnimator());
        history_line.addItemDecoration(new ItemDecorator(getApplicationContext()));

        // A non-null result means the document exists locally, so no network call is made; null
        // sends control to the server path below.
        salesRecordModel = salesRecord.getHistoryLine1(doccId);
        if (salesRecordModel != null) {
            // Lines are read by the local record id, not by the document number taken from the
            // intent.
            salesLineModels = salesLines.selectAll(this, salesRecordModel.getId(), false, true);
            // Only three fields are copied, so the adapter sees the same row type whether the data
            // came from the local store or from the server.
            List<HistoryLineModel> line = new ArrayList<>();
            for (SalesLineModel salesLineModel : salesLineModels) {
                HistoryLineModel historyLineModel = new HistoryLineModel();
                historyLineModel.setProductName(salesLineModel.getProductName());
                historyLineModel.setQuantity(salesLineModel.getQty());
                historyLineModel.setLineTotal(salesLineModel.getLineTotal());
                line.add(historyLineModel);
            }
            HistoryLineAdapter historyLineAdapter = new HistoryLineAdapter(line,ActivityHistoryelines.this);
            history_line.setAdapter(historyLineAdapter);
            historyLineAdapter.notifyDataSetChanged();
        }
            else {
                getHistorylines();
            }
        }

        /**
         * Runs only when there is no local record; if NetworkUtils reports no network it returns
         * without a dialog, a request or any message.
         */
        private void getHistorylines () {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                final ProgressDialog progressDialog = new ProgressDialog(ActivityHistoryelines.this);
                progressDialog.show();
                // The document number is appended as the documentNo query parameter to the
                // invoice-lines endpoint from the sync factory, and Urls.getFullUrl turns that
                // path into the final URL.
                final String getOrderUrl = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getUrls().apiInvoiceLines + "?documentNo=" + doccId);
                LornevexJsonArrayRequest lornevexJsonArrayRequest = new LornevexJsonArrayRequest(getApplicationContext(), getOrderUrl,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                String responseData = response.toString();
                                Gson gson = new Gson();
                                // An anonymous TypeToken subclass keeps the generic
                                // List<HistoryLineModel> type, which Gson needs to build typed
                                // elements instead of maps.
                                java.lang.reflect.Type type = new TypeToken<List<HistoryLineModel>>() {
                                }.getType();
                                List<HistoryLineModel> historyLineModels = gson.fromJson(responseData, type);
                                // An empty array sets no adapter, so the list stays blank; the
                                // dialog is still dismissed on the next line.
                                if (historyLineModels.size() != 0) {
                                    HistoryLineAdapter historyLineAdapter = new HistoryLineAdapter(historyLineModels, ActivityHistoryelines.this.getApplicationContext());
                                    history_line.setAdapter(historyLineAdapter);
                                    historyLineAdapter.notifyDataSetChanged();
                                }
                                progressDialog.dismiss();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // A connection failure gets its own message; every other Volley error is
                        // passed to ErrorMsg together with the error object.
                        if (error instanceof NoConnectionError) {
                            ErrorMsg.showError(ActivityHistoryelines.this, "No Connection. Unable To Connect Server ", "", TAG);
                        } else
                            ErrorMsg.showError(ActivityHistoryelines.this, "Loading Reports Error", error, TAG);
                    }
                });
                // The request is queued under this activity's TAG.
                AppController.getInstance().submitServerRequest(lornevexJsonArrayRequest, TAG);
            }
        }
    }
