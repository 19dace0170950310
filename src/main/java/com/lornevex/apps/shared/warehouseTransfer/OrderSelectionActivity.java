/*
 * Lists every stored sales record with a header row, lets the user tick records, and builds stock
 * transfer lines from the ticked ones for the record id passed in the launching intent. onCreate
 * reads the intent extras, builds the views in initUi, then loads the records into a
 * SalesOrderSalectionAdapter. The open-order button copies the adapter's selection into
 * selectedSalesRecordModels and starts CreateLinesAsycn, which passes that copy and
 * stockTransferRecordId to StockTransferLines.createFromSaleLines off the main thread. When the
 * task ends, the activity finishes through cancelSelection. Back and Cancel finish the same way.
 */
package com.lornevex.apps.shared.warehouseTransfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.StockTransferLines;
import com.lornevex.apps.shared.generic.database.Tbl_po;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.database.received_goods;
import com.lornevex.apps.shared.generic.database.received_goods_lines;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class OrderSelectionActivity extends BaseActivity implements View.OnClickListener {
    Handler handler;
    AutoCompleteTextView editSearch;
    TextView noOrder;
    RecyclerView purchase_order_list_view;
    SalesOrderSalectionAdapter selectionAdapter;
    Button btnOpenOrder, btn_cancel;
    Button btn_filter;
    profile profiles;
    received_goods rg;
    received_goods_lines rg_lines;
    UomConversion umUomConversion;
    Stack<Integer> stack;
    volatile ProgressBar progress;
    volatile List<SalesRecordModel> selectedSalesRecordModels = new ArrayList<>();
    AutoCompleteTextView autoCompleteTextView;
    int recordId;
    int stockTransferRecordId;
    private final String TAG = "OrderSelectionActivity";
    boolean checkingFlag = false;
    volatile String RECORD_ID;
    boolean exitFlag = false;
    private String vendorName;
    private int vendorId;
    ProgressDialog progressDialog;
    Tbl_po tbl_po;
    volatile HashMap<Integer, String> vendorMap = new HashMap<>();
    volatile List<Integer> pides = new ArrayList<>();
    private String tag_get_po = "get_po_request";
    private SalesLines salesLines;
    boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order_list);
        getSupportActionBar().setTitle("Select Order");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        Bundle mBundle = new Bundle();
        flag = true;
        umUomConversion = new UomConversion(getApplicationContext());
        profiles = new profile(getApplicationContext());
        rg = new received_goods(this);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, since getExtras is dereferenced directly;
        // RECORD_ID is the "key" string extra and is only echoed back by returnSelection.
        RECORD_ID = bundle.getString("key");
        salesLines = new SalesLines(getApplicationContext());
        // Without a "recordId" extra, stockTransferRecordId keeps its default 0, and the lines are
        // then created under 0.
        if (bundle.containsKey("recordId")) {
            stockTransferRecordId = bundle.getInt("recordId");
        }
        initUi();
        // Must follow initUi, because getSalesRecords sets the adapter on
        // purchase_order_list_view, which initUi looks up.
        getSalesRecords();
    }

    @Override
    public void onBackPressed() {
        // Back goes through cancelSelection, so a result code is set before the activity finishes.
        cancelSelection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progress != null) {
            progress.cancel();
        }
    }

    public boolean initUi() {
        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.edit_search_box);
        // The search box from the shared layout is hidden, so this screen offers no filtering.
        autoCompleteTextView.setVisibility(View.GONE);
        purchase_order_list_view = (RecyclerView) findViewById(R.id.recycler_order_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        purchase_order_list_view.setLayoutManager(layoutManager);
        purchase_order_list_view.setItemAnimator(new DefaultItemAnimator());
        purchase_order_list_view.addItemDecoration(new ItemDecorator(getApplicationContext()));

        btnOpenOrder = findViewById(R.id.btn_pos_check_out);
        btn_cancel = findViewById(R.id.btn_purchase_cancel);
        noOrder = findViewById(R.id.text_no_orders);
        btn_cancel.setOnClickListener(this);
        btnOpenOrder.setOnClickListener(this);
        return true;
    }

    private void getSalesRecords() {
        // All records are loaded synchronously on the calling thread before the adapter exists;
        // the adapter adds a header row, so N records give N+1 list rows.
        List<SalesRecordModel> records = (new SalesRecord(getApplication())).getAll();
        selectionAdapter = new SalesOrderSalectionAdapter(records);
        purchase_order_list_view.setAdapter(selectionAdapter);

    }

    protected void returnSelection() {
        // Sends RECORD_ID back with the vendor fields under the keys "key", "vendorId" and
        // "vendorName".
        Intent returnIntent = new Intent();
        returnIntent.putExtra("key", RECORD_ID);
        returnIntent.putExtra("vendorId", vendorId);
        returnIntent.putExtra("vendorName", vendorName);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    protected void cancelSelection() {
        // Sets RESULT_OK with no data intent, so the caller gets the same code as returnSelection
        // but without extras.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_pos_check_out) {
            // This is a copy of the adapter's list. Later checkbox toggles do not show up in it
            // while the task runs.
            List<SalesRecordModel> selected = selectionAdapter.getSelectSalesRecords();
            selectedSalesRecordModels = selected != null ? new ArrayList<>(selected) : null;
            // An empty selection still starts the task, so createFromSaleLines is called with an
            // empty list.
            if (selectedSalesRecordModels != null) {

                // The task is an inner class and reads selectedSalesRecordModels and
                // stockTransferRecordId from this activity when it runs.
                new CreateLinesAsycn(this).execute();
            }
        } else if (id == R.id.btn_purchase_cancel) {
            cancelSelection();
        }
    }

    /**
     * Shows a progress dialog while the stock transfer lines are created in the background, then
     * closes the activity.
     */
    class CreateLinesAsycn extends AsyncTask<Void, Void, Void> {
        private android.app.ProgressDialog dialog;
        public StockTransferLines stockTransferLine;

        public CreateLinesAsycn(OrderSelectionActivity orderSelectionActivity) {
            // The dialog is built on the activity itself because a dialog window needs an activity
            // context; StockTransferLines gets the application context instead.
            dialog = new android.app.ProgressDialog(orderSelectionActivity);
            stockTransferLine = new StockTransferLines(getApplicationContext());
        }

        protected void onPreExecute() {
            this.dialog.setMessage("Preparing Lines Wait.");
            dialog.show();
        }


        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread and reads the copy of the selection list taken on the main
            // thread.
            stockTransferLine.createFromSaleLines(selectedSalesRecordModels, stockTransferRecordId);
            return null;
        }

        protected void onPostExecute(Void arg1) {
            // The activity finishes only if the dialog is still showing; if it was already
            // dismissed, the screen stays open after the lines are created.
            if (dialog.isShowing()) {
                dialog.dismiss();
                cancelSelection();
            }
        }
    }

}
