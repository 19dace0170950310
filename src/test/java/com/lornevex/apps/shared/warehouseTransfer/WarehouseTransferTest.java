/*
 * Exercises the WH Transfer screen opened from the main menu tile. A header dialog picks the
 * source and destination warehouses from selection lists, the products page adds lines through a
 * quantity dialog, and checkout sends the document. Tests read back the server's "transfers"
 * documents and the local StockTransferRecord. They also cover the records list, copying lines
 * from a completed sales order, refused input, and stock deduction through WarehouseStockdb
 * directly. Each test logs in from a fresh server and install in setUp.
 */
package com.lornevex.apps.shared.warehouseTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.stocktransfer.model.StocktransferLines;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The Delivery page's WH Transfer: header (from, to, date), lines, submit to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTransferTest {
    private StandInServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        // startToMenu downloads the warehouses and products that the header lists and the products
        // page show, from this server.
        server = AppStart.startServer();
        menu = InventoryScreens.startToMenu(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppStart.freshInstall();
    }

    /**
     * The header is a platform DialogFragment found by its tag through getFragmentManager, so it
     * must already be shown when the screen opens; a missing tag makes the cast yield null and
     * getDialog throw.
     */
    private static Dialog header(WaresHouseTransferActivity transfer) {
        return ((DialogFragment) transfer.getFragmentManager().findFragmentByTag("warehouseTransferHeader")).getDialog();
    }

    /** Picks the warehouse from the selection list that the header's field opens. */
    private static void pickWarehouse(Dialog header, int field, String name) {
        // Clicking the field opens an AlertDialog list, which the next line takes to be the latest
        // dialog shown.
        header.findViewById(field).performClick();
        InventoryScreens.settle();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Items are matched on String.valueOf, their toString text. Every matching row is clicked;
        // if none match, nothing is picked and the field stays as it was.
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getListView().getAdapter().getItem(i)))) {
                list.getListView().performItemClick(null, i, 0);
            }
        }
        InventoryScreens.settle();
    }

    /**
     * Opens the screen from its tile and fills the header, source first and then destination,
     * before pressing OK.
     */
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
        // BEV-001 sits on products page 1 under Beverages; 5 goes into the dialog its row opens,
        // while checkout is on page 0.
        InventoryScreens.enterQty(InventoryScreens.pickProduct(transfer, 1, "Beverages", "BEV-001"), "5");
        InventoryScreens.page(transfer, 0).findViewById(R.id.button_checkout).performClick();
        // Submission runs in the background, and the screen finishing marks its end.
        AppStart.await(transfer::isFinishing);

        List<JsonObject> transfers = server.documents("transfers");
        // The transfer just sent is taken to be the last one in the server's list.
        JsonObject sent = transfers.get(transfers.size() - 1);
        // Main Store and Van 1 have to carry ids 101 and 103 in the downloaded warehouse master.
        assertEquals(101, sent.get("fromWarehouseId").getAsInt());
        assertEquals(103, sent.get("toWarehouseId").getAsInt());
        JsonObject line = sent.getAsJsonArray("lines").get(0).getAsJsonObject();
        assertEquals(1, line.get("productId").getAsInt());
        assertEquals(5, line.get("qty").getAsInt());
        // Locally the record is marked S once it has been submitted.
        assertEquals("S", new StockTransferRecord(transfer).getRecord(transfer.getRecordId()).getStatus());
    }

    @Test
    public void aSubmittedTransferLineOpensNoQuantityDialog() {
        WaresHouseTransferActivity transfer = newTransfer("Main Store", "Van 1");
        InventoryScreens.enterQty(InventoryScreens.pickProduct(transfer, 1, "Beverages", "BEV-001"), "5");
        InventoryScreens.page(transfer, 0).findViewById(R.id.button_checkout).performClick();
        AppStart.await(transfer::isFinishing);
        // The latest dialog before reopening; if tapping the line shows nothing new, it stays the
        // latest.
        Dialog before = ShadowDialog.getLatestDialog();

        // The stored record is reopened by passing its id as the string extra "key".
        WaresHouseTransferActivity opened = InventoryScreens.open(new Intent(menu, WaresHouseTransferActivity.class)
                .putExtra("key", String.valueOf(transfer.getRecordId())));
        InventoryScreens.row(InventoryScreens.page(opened, 0).findViewById(R.id.recycler_pos_item_view), "Cola 330ml").performClick();
        InventoryScreens.settle();

        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when no new dialog appeared, or when the new one lacks the quantity dialog's OK
        // button.
        assertTrue(latest == before || latest.findViewById(R.id.button_nbr_box_ok) == null);
    }

    @Test
    public void stockMovedOutOfAWarehouseWithoutAStockRowGoesBelowZero() {
        // The line is built by hand, without the screens, so WarehouseStockdb is tested on its
        // own.
        StocktransferLines line = new StocktransferLines();
        line.setProductId(1);
        line.setProductName("Cola 330ml");
        line.setUom("Each");
        line.setQty(new BigDecimal("5"));
        WarehouseStockdb stock = new WarehouseStockdb(menu);
        // Warehouse 102 has no stock row for product 1 here, so taking away 5 leaves -5 instead of
        // refusing or stopping at zero.
        stock.deductStockQty(102, line);

        // compareTo ignores scale, so a stored -5.00 passes as well as -5.
        assertEquals(0, new BigDecimal("-5").compareTo(stock.getCurrentStock(102, 1, "Each", 0)));
    }

    @Test
    public void theSameWarehouseOnBothSidesIsRefused() {
        WaresHouseTransferActivity transfer = InventoryScreens.tapTile(menu, "WH Transfer");
        Dialog header = header(transfer);
        pickWarehouse(header, R.id.fromWarehouseDataEditText, "Main Store");
        // The same warehouse is picked on both sides.
        pickWarehouse(header, R.id.toWarehouseDataEditText, "Main Store");
        header.findViewById(R.id.ok_btn).performClick();
        InventoryScreens.settle();

        // After OK the destination field is cleared, the header stays open and the screen holds no
        // selected record.
        assertEquals("", ((EditText) header.findViewById(R.id.toWarehouseDataEditText)).getText().toString());
        assertTrue(header.isShowing());
        assertNull(transfer.selectedStockTranserRecod);
    }

    @Test
    public void aTransferWithoutLinesIsNotSent() {
        WaresHouseTransferActivity transfer = newTransfer("Main Store", "Van 1");
        // The count is taken before checkout, so an unchanged count afterwards shows that nothing
        // was sent.
        int before = server.documents("transfers").size();
        InventoryScreens.page(transfer, 0).findViewById(R.id.button_checkout).performClick();
        InventoryScreens.settle();

        // The toast text has to match exactly, including the double space.
        assertEquals("No Data Lines  !", ShadowToast.getTextOfLatestToast());
        assertFalse(transfer.isFinishing());
        assertEquals(before, server.documents("transfers").size());
    }

    @Test
    public void aStoredTransferOpensFromTheRecordsList() {
        WaresHouseTransferActivity transfer = newTransfer("Main Store", "Van 1");
        InventoryScreens.enterQty(InventoryScreens.pickProduct(transfer, 1, "Beverages", "BEV-001"), "5");
        // The line is stored before any submit, so the records list already holds this transfer;
        // its row is found by the record id's text.
        shadowOf(transfer).clickMenuItem(R.id.action_transfer_records);
        WareTransferRecordActivity records = InventoryScreens.open(shadowOf(transfer).getNextStartedActivity());
        InventoryScreens.row(records.findViewById(R.id.recycler_document), String.valueOf(transfer.getRecordId())).performClick();
        WaresHouseTransferActivity opened = InventoryScreens.open(shadowOf(records).getNextStartedActivity());

        assertEquals(transfer.getRecordId(), opened.getRecordId());
        assertTrue(InventoryScreens.texts(InventoryScreens.page(opened, 0).findViewById(R.id.recycler_pos_item_view)).contains("Cola 330ml"));
    }

    @Test
    public void theRecordsListHeaderOpensNothing() {
        // Opened straight from an intent with no transfer made; the heading row, "Stock
        // TransferNo", is a row in the same RecyclerView.
        WareTransferRecordActivity records = InventoryScreens.open(new Intent(menu, WareTransferRecordActivity.class));
        InventoryScreens.row(records.findViewById(R.id.recycler_document), "Stock TransferNo").performClick();

        // No started activity shows that clicking the heading row does nothing.
        assertNull(shadowOf(records).getNextStartedActivity());
    }

    @Test
    public void linesAreCopiedFromAChosenOrder() {
        SalesRecord sales = new SalesRecord(menu);
        // A sales record is written straight to the local database with SALES_COMPLETE; its
        // customer name, Corner Mart, is the text the order list is searched for later.
        sales.insert("Corner Mart", "CUS-2001", 2001, "user", "12-05-2024", AppController.getInstance().getSelectedProfileId(), "D",
                BigDecimal.ZERO, BigDecimal.ZERO, "12-05-2024", "10:15:00", "TAX INVOICE", SalesMode.SALES_COMPLETE,
                null, null, 0, 5001, 0, false, 201, BigDecimal.ZERO, null, 0, 0, 0, 0, 101, 0, false, true, null);
        // getNewDocId gives the id that ties the line below to this record, converted with
        // CommonUtils.toInt.
        int orderId = CommonUtils.toInt(sales.getNewDocId());
        SalesLineModel line = new SalesLineModel();
        line.setInvoiceId(orderId);
        line.setProductId(1);
        line.setProductName("Cola 330ml");
        line.setUom("Each");
        line.setQty(new BigDecimal("4"));
        line.setUnitPrice(BigDecimal.ONE);
        line.setSalesLineTaxModelList(new ArrayList<>());
        new SalesLines(menu).insert(line, null);
        // Status C is set only after the line is in, and the selection screen then lists this
        // order.
        sales.updateStatus(orderId, "C");

        WaresHouseTransferActivity transfer = newTransfer("Main Store", "Van 1");
        // Copy Orders is a menu item; its intent is kept so the selection's result can be
        // delivered against it.
        shadowOf(transfer).clickMenuItem(R.id.action_copy_orders);
        Intent copy = shadowOf(transfer).getNextStartedActivity();
        OrderSelectionActivity selection = InventoryScreens.open(copy);
        InventoryScreens.row(selection.findViewById(R.id.recycler_order_list), "Corner Mart").performClick();
        selection.findViewById(R.id.btn_pos_check_out).performClick();
        AppStart.await(selection::isFinishing);
        // Results are not passed between built activities, so the selection's code and intent are
        // handed to the transfer screen by hand.
        shadowOf(transfer).receiveResult(copy, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        InventoryScreens.settle();

        // The copied line shows up by product name in page 0's line list.
        assertTrue(InventoryScreens.texts(InventoryScreens.page(transfer, 0).findViewById(R.id.recycler_pos_item_view)).contains("Cola 330ml"));
    }
}
