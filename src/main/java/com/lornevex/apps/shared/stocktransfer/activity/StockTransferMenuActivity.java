package com.lornevex.apps.shared.stocktransfer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.warehouseTransfer.WaresHouseTransferActivity;

/**
 * Chooses what StockTransferListActivity lists: pending requisitions, drafts or transfers to
 * confirm; the choice goes back as "menuKey". "Stock transfer" starts a new warehouse transfer
 * instead. Leaving without a choice hands back an empty result.
 */
public class StockTransferMenuActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stocktrnsfr_activity_menu);
        getSupportActionBar().setTitle("Stock Transfer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.btn_from_requisition).setOnClickListener(this);
        findViewById(R.id.btn_from_draft).setOnClickListener(this);
        findViewById(R.id.btn_stok_confirm).setOnClickListener(this);
        findViewById(R.id.btn_stok_transfer).setOnClickListener(this);
        // The list screen reads the result's extras, so even leaving hands back an (empty) intent.
        setResult(RESULT_CANCELED, new Intent());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_from_requisition) {
            returnMenuKey(StockTransferRecord.DOCTYPE_REQUISITION);
        } else if (id == R.id.btn_from_draft) {
            returnMenuKey(StockTransferRecord.DOCTYPE_DRAFT);
        } else if (id == R.id.btn_stok_confirm) {
            returnMenuKey(StockTransferRecord.DOCTYPE_CONFIRMATION);
        } else if (id == R.id.btn_stok_transfer) {
            Intent intent = new Intent(this, WaresHouseTransferActivity.class);
            intent.putExtra("key", "new");
            startActivity(intent);
            finish();
        }
    }

    private void returnMenuKey(String menuKey) {
        Intent intent = new Intent();
        intent.putExtra("menuKey", menuKey);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
