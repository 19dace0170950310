package com.lornevex.apps.shared.stocktransfer.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.StockTransferLines;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.scan.BaseScanActivity;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.stocktransfer.adapter.TransferItemsAdapter;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;
import com.lornevex.apps.shared.stocktransfer.model.StockTransferSubmitLines;
import com.lornevex.apps.shared.stocktransfer.model.StocktransferLines;

import java.util.List;

/**
 * Counts the goods of a stock transfer document that StockTransferListActivity copied into the
 * local tables (a requisition, a draft or a confirmation, extra "menuKey"; record extra
 * "recordId"). A scan opens the quantity dialog of the matching line; its entered quantity is
 * shown beside the reference quantity. Submit sends the lines with an entered quantity as a ware move under the
 * document's number; when the server takes it the record becomes "S" and the screen closes.
 */
public class StockTransferScanActivity extends BaseScanActivity {

    private int recordId;
    private String menuKey;
    private RecordModel recordModel;
    private List<StocktransferLines> lines;
    private StockTransferRecord stockTransferRecord;
    private StockTransferLines stockTransferLines;
    private RecyclerView recyclerLines;
    private TextView textHeader, textNoData;
    private Button buttonSubmit;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer);
        recordId = getIntent().getIntExtra("recordId", 0);
        menuKey = getIntent().getStringExtra("menuKey");
        stockTransferRecord = new StockTransferRecord(getApplicationContext());
        stockTransferLines = new StockTransferLines(getApplicationContext());
        recordModel = stockTransferRecord.getRecord(recordId);
        getSupportActionBar().setTitle("Stock Transfer");
        getSupportActionBar().setSubtitle(menuKey);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        textHeader = findViewById(R.id.text_transfer_header);
        textNoData = findViewById(R.id.text_no_data);
        buttonSubmit = findViewById(R.id.btn_submit_transfer);
        recyclerLines = findViewById(R.id.recycler_transfer_lines);
        recyclerLines.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerLines.addItemDecoration(new ItemDecorator(getApplicationContext()));
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        refreshView();
    }

    private void refreshView() {
        lines = stockTransferLines.selectAll(recordId, null);
        recyclerLines.setAdapter(new TransferItemsAdapter(lines));
        textNoData.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
        if (recordModel != null) {
            textHeader.setText(recordModel.getStockTransferNumber() + " : " + recordModel.getFromWarehouseNmae()
                    + " to " + recordModel.getToWarehouseName());
        }
        buttonSubmit.setEnabled(RecordStatus.isDraft(getRecordStatus()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scan_acitivity_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(menu.getItem(i).getItemId() == R.id.action_barcode);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_barcode) {
            if (isBarcodeEnabled()) {
                startScan();
            } else {
                showBarcodeEditDialog(null);
            }
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the counted lines. Nothing is sent while no line has an entered quantity.
     */
    private void submit() {
        List<StockTransferSubmitLines> submitLines = stockTransferLines.getSubmitLines(recordId);
        if (submitLines.isEmpty()) {
            Popup.show(this, "No Quantity Entered");
            return;
        }
        progressDialog = new ProgressDialog(this, "Submitting Transfer..");
        progressDialog.show();
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncWarehouseRecords(
                AbstractSyncManagerFactory.getFactory().getFormatter().toJson(recordModel, submitLines),
                recordId, this, new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                        Popup.show(getApplicationContext(), "Stock Transfer Submitted");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        progressDialog.dismiss();
                        refreshView();
                    }
                });
    }

    @Override
    public String getRecordStatus() {
        return stockTransferRecord.getStatus(recordId);
    }

    @Override
    public boolean barcodeScanIsEnabled() {
        return RecordStatus.isDraft(getRecordStatus());
    }

    /**
     * The quantity dialog hands back the line with its new entered quantity (the amount typed in
     * is added to what was entered before), which is stored with the chosen unit.
     */
    @Override
    public void addOrUpdateProductLineQty(ProductLine productLine, boolean add) {
        if (productLine.getId() > 0 && productLine.getQty() != null) {
            stockTransferLines.updateQty(productLine.getId(), productLine.getUom(), productLine.getQty());
        }
        refreshView();
    }

    @Override
    public void onCancelQtyUpdate() {
    }

    @Override
    public List<? extends ProductLine> getItemList(boolean isDirty) {
        if (isDirty || lines == null) {
            lines = stockTransferLines.selectAll(recordId, null);
        }
        return lines;
    }

    @Override
    public List<? extends ProductLine> getItemList(boolean isDirty, boolean low, boolean showOld) {
        return getItemList(isDirty);
    }
}
