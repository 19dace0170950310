/*
 * Drives the stock transfer flow from start to finish under Robolectric. Each test logs in to the
 * main menu and opens the WH Transfer screen's Stock Transfer list. It then picks a source on the
 * menu screen, opens one document by its number, scans a barcode, types a quantity and submits.
 * The server's stored "transfers" documents are then read back to check status codes and lines.
 * Setup and teardown run around every test, so each one starts from a new install and a new
 * server.
 */
package com.lornevex.apps.shared.stocktransfer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.warehouseTransfer.WaresHouseTransferActivity;
import com.lornevex.apps.shared.warehouseTransfer.InventoryScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Stock transfers, from the WH Transfer screen's menu: requisitions, drafts and confirmations counted and sent. */
@RunWith(RobolectricTestRunner.class)
public class StockTransferTest {
    /**
     * Started in setUp and stopped in tearDown; transfer() searches the documents the app sent to
     * it.
     */
    private StandInServer server;
    /**
     * The main menu reached after login and the master downloads; every screen in these tests is
     * reached from its tiles.
     */
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        // The server has to run before startToMenu, which logs in and downloads warehouses,
        // products and the other masters from it.
        server = AppStart.startServer();
        menu = InventoryScreens.startToMenu(server);
    }

    @After
    public void tearDown() throws Exception {
        // The server is stopped and the install reset so that one test's documents and login do
        // not carry into the next.
        server.stop();
        AppStart.freshInstall();
    }

    /** The WH Transfer tile's screen, its menu's Stock Transfer. */
    private StockTransferListActivity stockTransfers() {
        WaresHouseTransferActivity wh = InventoryScreens.tapTile(menu, "WH Transfer");
        // Stock Transfer is an options-menu item, not a tile, so the click goes through the shadow
        // and the activity it started is then built.
        shadowOf(wh).clickMenuItem(R.id.action_stock_transfer);
        return InventoryScreens.open(shadowOf(wh).getNextStartedActivity());
    }

    /** Taps the button on the stock transfer menu the list opens, and hands its choice back to the list. */
    private static void choose(StockTransferListActivity list, int button) {
        // The list starts the menu for a result, so the intent comes from the for-result queue;
        // the same intent is passed to receiveResult below so the reply matches the request.
        Intent toMenu = shadowOf(list).getNextStartedActivityForResult().intent;
        StockTransferMenuActivity choice = InventoryScreens.open(toMenu);
        choice.findViewById(button).performClick();
        // Robolectric does not pass results between activities built this way, so the menu's
        // result code and intent are handed to the list by hand.
        shadowOf(list).receiveResult(toMenu, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        InventoryScreens.settle();
    }

    /** From the list of the menu's choice, the document with this number opened on the scan screen. */
    private StockTransferScanActivity openDocument(int menuButton, String documentNo) {
        StockTransferListActivity list = stockTransfers();
        choose(list, menuButton);
        RecyclerView pending = list.findViewById(R.id.recycler_routes);
        // Rows load after the choice is made, so the test waits for at least one; otherwise row()
        // would fail on an empty list.
        AppStart.await(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() > 0);
        // The row is tapped with touch events through InventoryScreens.touch, the helper for lists
        // that watch touches.
        InventoryScreens.touch(InventoryScreens.row(pending, documentNo));
        // awaitStarted waits until the list has started the scan screen, which is then built from
        // that intent.
        return InventoryScreens.open(AppStart.awaitStarted(list));
    }

    /**
     * The scanned barcode opens a quantity dialog, taken as the latest dialog shown. The method
     * returns only once the scan screen is finishing, so callers can read the server right after.
     */
    private void countAndSubmit(StockTransferScanActivity scan, String barcode, String qty) {
        InventoryScreens.wedge(scan, barcode);
        InventoryScreens.enterQty((AlertDialog) ShadowDialog.getLatestDialog(), qty);
        scan.findViewById(R.id.btn_submit_transfer).performClick();
        AppStart.await(scan::isFinishing);
    }

    /**
     * Searches the server's transfers in order for an exact document number; when none matches,
     * the error names the number asked for.
     */
    private JsonObject transfer(String documentNo) {
        for (JsonObject t : server.documents("transfers")) {
            if (documentNo.equals(t.get("documentNo").getAsString())) return t;
        }
        throw new AssertionError("no transfer " + documentNo);
    }

    @Test
    public void aPendingRequisitionIsCountedAndSent() {
        StockTransferScanActivity scan = openDocument(R.id.btn_from_requisition, "REQ-1301");
        countAndSubmit(scan, "5000000000011", "20");

        // The requisition produces a separate document whose number adds -T; that document carries
        // the counted line with status IT, while REQ-1301 itself ends at CO.
        JsonObject moved = transfer("REQ-1301-T");
        assertEquals("IT", moved.get("status").getAsString());
        JsonObject line = moved.getAsJsonArray("lines").get(0).getAsJsonObject();
        // Barcode 5000000000011 has to resolve to product 1 in the downloaded masters, and the 20
        // typed in the dialog arrives unchanged as qty.
        assertEquals(1, line.get("productId").getAsInt());
        assertEquals(20, line.get("qty").getAsInt());
        assertEquals("CO", transfer("REQ-1301").get("status").getAsString());
        // The scan screen reports RESULT_OK to the list that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    }

    @Test
    public void aDraftIsCountedAndShipped() {
        StockTransferScanActivity scan = openDocument(R.id.btn_from_draft, "TR-1351");
        countAndSubmit(scan, "5000000000097", "6");

        // For a draft the same document number, TR-1351, is the one that reaches IT.
        assertEquals("IT", transfer("TR-1351").get("status").getAsString());
    }

    @Test
    public void aTransferInTransitIsConfirmedIntoThisWarehouse() {
        StockTransferScanActivity scan = openDocument(R.id.btn_stok_confirm, "TR-1352");
        countAndSubmit(scan, "5000000000080", "12");

        // The confirm choice takes the document to CO rather than IT.
        assertEquals("CO", transfer("TR-1352").get("status").getAsString());
    }

    @Test
    public void nothingIsSentBeforeAnyQuantityIsCounted() {
        StockTransferScanActivity scan = openDocument(R.id.btn_from_requisition, "REQ-1301");
        // Submit is pressed without any scan or quantity.
        scan.findViewById(R.id.btn_submit_transfer).performClick();
        InventoryScreens.settle();

        assertEquals("No Quantity Entered", ShadowToast.getTextOfLatestToast());
        // The requisition keeps its PN status on the server, so nothing was sent.
        assertEquals("PN", transfer("REQ-1301").get("status").getAsString());
    }
}
