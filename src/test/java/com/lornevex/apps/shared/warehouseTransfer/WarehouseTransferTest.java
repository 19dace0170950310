package com.lornevex.apps.shared.warehouseTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** The Delivery page's WH Transfer: header (from, to, date), lines, submit to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTransferTest {
    private StandInServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        menu = InventoryScreens.startToMenu(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppStart.freshInstall();
    }

    private static Dialog header(WaresHouseTransferActivity transfer) {
        return ((DialogFragment) transfer.getFragmentManager().findFragmentByTag("warehouseTransferHeader")).getDialog();
    }

    /** Picks the warehouse from the selection list that the header's field opens. */
    private static void pickWarehouse(Dialog header, int field, String name) {
        header.findViewById(field).performClick();
        InventoryScreens.settle();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getListView().getAdapter().getItem(i)))) {
                list.getListView().performItemClick(null, i, 0);
            }
        }
        InventoryScreens.settle();
    }

    private WaresHouseTransferActivity newTransfer(String from, String to) {
        WaresHouseTransferActivity transfer = InventoryScreens.tapTile(menu, "WH Transfer");
        Dialog header = header(transfer);
        pickWarehouse(header, R.id.fromWarehouseDataEditText, from);
        pickWarehouse(header, R.id.toWarehouseDataEditText, to);
        header.findViewById(R.id.ok_btn).performClick();
        InventoryScreens.settle();
        return transfer;
    }

    @Test
    public void aTransferBetweenTwoWarehousesIsSubmitted() {
        WaresHouseTransferActivity transfer = newTransfer("Main Store", "Van 1");
        InventoryScreens.enterQty(InventoryScreens.pickProduct(transfer, 1, "Beverages", "BEV-001"), "5");
        InventoryScreens.page(transfer, 0).findViewById(R.id.button_checkout).performClick();
        AppStart.await(transfer::isFinishing);

        List<JsonObject> transfers = server.documents("transfers");
        JsonObject sent = transfers.get(transfers.size() - 1);
        assertEquals(101, sent.get("fromWarehouseId").getAsInt());
        assertEquals(103, sent.get("toWarehouseId").getAsInt());
        JsonObject line = sent.getAsJsonArray("lines").get(0).getAsJsonObject();
        assertEquals(1, line.get("productId").getAsInt());
        assertEquals(5, line.get("qty").getAsInt());
        assertEquals("S", new StockTransferRecord(transfer).getRecord(transfer.getRecordId()).getStatus());
    }

    @Test
    public void theSameWarehouseOnBothSidesIsRefused() {
        WaresHouseTransferActivity transfer = InventoryScreens.tapTile(menu, "WH Transfer");
        Dialog header = header(transfer);
        pickWarehouse(header, R.id.fromWarehouseDataEditText, "Main Store");
        pickWarehouse(header, R.id.toWarehouseDataEditText, "Main Store");
        header.findViewById(R.id.ok_btn).performClick();
        InventoryScreens.settle();

        assertEquals("", ((EditText) header.findViewById(R.id.toWarehouseDataEditText)).getText().toString());
        assertTrue(header.isShowing());
        assertNull(transfer.selectedStockTranserRecod);
    }

    @Test
    public void aTransferWithoutLinesIsNotSent() {
        WaresHouseTransferActivity transfer = newTransfer("Main Store", "Van 1");
        int before = server.documents("transfers").size();
        InventoryScreens.page(transfer, 0).findViewById(R.id.button_checkout).performClick();
        InventoryScreens.settle();

        assertEquals("No Data Lines  !", ShadowToast.getTextOfLatestToast());
        assertFalse(transfer.isFinishing());
        assertEquals(before, server.documents("transfers").size());
    }
}
