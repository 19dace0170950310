package com.lornevex.apps.shared.warehouseTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.StockTransferLines;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.stocktransfer.activity.StockTransferListActivity;
import com.lornevex.apps.shared.stocktransfer.activity.StockTransferScanActivity;
import com.lornevex.apps.shared.stocktransfer.adapter.CustomWareHouseAdapter;
import com.lornevex.apps.shared.stocktransfer.adapter.StockTransferAdapter;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The transfer records of the trip: with "isRequisition" (the default) the warehouse transfers
 * made here (ware move requisitions, TRANSFER_ORDER), otherwise the stock transfer documents
 * copied from the server. A warehouse picked in the spinner keeps the records from or to it. A tap
 * opens the record (read only with FLAG_IS_READ_ONLY); the button starts a new one. Long press
 * marks records for deletion; only unsent drafts are deleted.
 */
public class WareTransferRecordActivity extends BaseActivity implements AdapterCheckboxCallback {

    public static boolean is_in_checkbox_mode = false;

    private boolean isRequisition;
    private boolean readOnlyMode;
    private int routeTripId;
    private String warehouseFilter;
    private StockTransferRecord stockTransferRecord;
    private StockTransferLines stockTransferLines;
    private List<RecordModel> recordModels;
    private RecyclerView recyclerRecords;
    private TextView textNoData;
    private MyContextActionBar contextActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer_record);
        isRequisition = getIntent().getBooleanExtra("isRequisition", true);
        readOnlyMode = getIntent().getBooleanExtra("FLAG_IS_READ_ONLY", false);
        routeTripId = getIntent().getIntExtra(ActivityTriplans.TRIPPLAN_KEY, Preference.getSelectedTripplan(0));
        getSupportActionBar().setTitle(isRequisition ? "WH Transfer Records" : "Stock Transfer Records");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        stockTransferRecord = new StockTransferRecord(getApplicationContext());
        stockTransferLines = new StockTransferLines(getApplicationContext());

        textNoData = findViewById(R.id.text_no_data);
        textNoData.setText("No Records Found");
        findViewById(R.id.btn_shipment_cancel).setVisibility(View.GONE);
        findViewById(R.id.btn_new_stk_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newTransfer();
            }
        });
        recyclerRecords = findViewById(R.id.recycler_document);
        recyclerRecords.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        final List<WarehouseModel> warehouses = new ArrayList<>();
        WarehouseModel all = new WarehouseModel();
        all.setWarehouseName("All Warehouses");
        warehouses.add(all);
        warehouses.addAll(new Warehouse(getApplicationContext()).selectAll());
        Spinner spinner = findViewById(R.id.spinner_warehouse);
        spinner.setAdapter(new CustomWareHouseAdapter(this, R.layout.spinner_row, warehouses));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                warehouseFilter = position > 0 ? warehouses.get(position).getWarehouseName() : null;
                refreshView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void refreshView() {
        recordModels = stockTransferRecord.selectAll(AppController.getInstance().getSelectedProfileId(),
                isRequisition ? StockTransferRecord.DOCTYPE_TRANSFER_ORDER : null, routeTripId, routeTripId <= 0, warehouseFilter);
        recyclerRecords.setAdapter(new StockTransferAdapter(recordModels, this, this, isRequisition, this));
        textNoData.setVisibility(recordModels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void newTransfer() {
        if (isRequisition) {
            Intent intent = new Intent(this, WaresHouseTransferActivity.class);
            intent.putExtra("key", "new");
            intent.putExtra(ActivityTriplans.TRIPPLAN_KEY, routeTripId);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, StockTransferListActivity.class));
        }
    }

    @Override
    public void onItemClicked(Object object) {
        RecordModel record = (RecordModel) object;
        Intent intent;
        if (StockTransferRecord.DOCTYPE_TRANSFER_ORDER.equals(record.getRecordType())) {
            intent = new Intent(this, WaresHouseTransferActivity.class);
            intent.putExtra("key", String.valueOf(record.getId()));
            intent.putExtra("FLAG_IS_READ_ONLY", readOnlyMode);
            intent.putExtra(ActivityTriplans.TRIPPLAN_KEY, record.getRouteTripId());
        } else {
            intent = new Intent(this, StockTransferScanActivity.class);
            intent.putExtra("recordId", record.getId());
            intent.putExtra("menuKey", record.getRecordType());
        }
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(Object object) {
        if (contextActionBar == null) {
            contextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        }
        contextActionBar.show();
    }

    @Override
    public void onItemChecked(Object object) {
    }

    @Override
    public void onItemMultyCheck(Object object) {
    }

    /**
     * Deletes the marked records that are still drafts, with their lines.
     */
    private void deleteMarkedDrafts() {
        for (RecordModel record : recordModels) {
            if (record.isChecked() && RecordStatus.isDraft(record.getStatus())) {
                stockTransferLines.deleteAll(record.getId(), null);
                stockTransferRecord.delete(record.getId());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class MyContextActionBar extends ContextActionBar {
        MyContextActionBar(ActionBarType type) {
            super(WareTransferRecordActivity.this, type);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            is_in_checkbox_mode = true;
            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            recyclerRecords.getAdapter().notifyDataSetChanged();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(menu.getItem(i).getItemId() == R.id.action_delete);
            }
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                deleteMarkedDrafts();
                hide();
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            is_in_checkbox_mode = false;
            refreshView();
        }
    }
}
