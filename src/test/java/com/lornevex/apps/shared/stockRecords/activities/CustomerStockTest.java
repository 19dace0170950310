package com.lornevex.apps.shared.stockRecords.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.warehouseTransfer.InventoryScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import server.StandInServer;

/** The Sales page's Customer Stock on trip 502 (customer City Cafe): shelf count, sync, sale and return from it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerStockTest {
    private StandInServer server;
    /**
     * Rebuilt by setUp for each test and shared with countAndSync.
     */
    private ActivityCustomerStocks stocks;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        InventoryScreens.startToMenu(server);
        MenuActivity menu = InventoryScreens.onTrip(502);
        stocks = InventoryScreens.tapTile(menu, "Customer Stock");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppStart.freshInstall();
    }

    /** Counts the product on the items page (stock, sold, returned at 1.50), then syncs from the main page. */
    private View countAndSync(String sku, String stock, String sold, String returned) {
        // Page 1 is the items list; page 0, used below, holds the sync, sale and return buttons.
        View items = InventoryScreens.page(stocks, 1);
        InventoryScreens.row(items.findViewById(R.id.product_recycler_view), sku).performClick();
        // Settling first lets the row click open its dialog, so getLatestDialog returns the count
        // dialog and not an older one.
        InventoryScreens.settle();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.editText_stock_box)).setText(stock);
        ((EditText) count.findViewById(R.id.editText_sales_box)).setText(sold);
        ((EditText) count.findViewById(R.id.editText_return_box)).setText(returned);
        // a customer with no sale yet has no last price to take a return back at
        ((EditText) count.findViewById(R.id.sales_return_price_txt)).setText("1.50");
        // OK stores the count locally; only the sync tap below sends it. The main page is returned
        // for the tests' further taps.
        count.findViewById(R.id.button_nbr_box_ok).performClick();
        View main = InventoryScreens.page(stocks, 0);
        main.findViewById(R.id.button_sync).performClick();
        return main;
    }

    @Test
    public void aShelfCountIsSyncedAndOrderedFrom() {
        View main = countAndSync("BEV-001", "6", "4", "0");
        AppStart.await(() -> server.documents("customerStock").stream().anyMatch(s -> s.get("bpLocationId").getAsInt() == 5003));

        JsonObject synced = server.documents("customerStock").stream().filter(s -> s.get("bpLocationId").getAsInt() == 5003).findFirst().get();
        assertEquals(502, synced.get("routeTripId").getAsInt());
        assertEquals(1, synced.get("productId").getAsInt());
        // The stock and sold quantities match the 6 and 4 typed into the dialog.
        assertEquals(6, synced.get("cStock").getAsInt());
        assertEquals(4, synced.get("newSalesQty").getAsInt());

        main.findViewById(R.id.add_sale).performClick();
        // Robolectric records the started intent instead of launching it, so the sale screen is
        // built from that intent below.
        Intent toSale = shadowOf(stocks).getNextStartedActivity();
        assertEquals(2003, toSale.getIntExtra("bpId", 0));
        ActivitySalesLines sale = InventoryScreens.open(toSale);
        List<SalesLineModel> lines = sale.getItemList(true, false, true);
        assertEquals(1, lines.size());
        assertEquals("Cola 330ml", lines.get(0).getProductName());
        // compareTo ignores scale, so a quantity of 4.00 still equals 4.
        assertEquals(0, new BigDecimal("4").compareTo(lines.get(0).getQty()));
    }

    @Test
    public void aCountedReturnOpensAsASalesReturn() {
        // Here nothing is sold and 2 are returned, so the return button has a quantity to carry.
        View main = countAndSync("BEV-001", "6", "0", "2");
        main.findViewById(R.id.button_return).performClick();
        Intent toReturn = shadowOf(stocks).getNextStartedActivity();
        // The isReturn extra is what sets the sales lines screen to return mode.
        assertTrue(toReturn.getBooleanExtra("isReturn", false));
        ActivitySalesLines back = InventoryScreens.open(toReturn);
        List<SalesLineModel> lines = back.getItemList(true, false, true);
        assertEquals(1, lines.size());
        // The single line carries the 2 counted as returned.
        assertEquals(0, new BigDecimal("2").compareTo(lines.get(0).getQty()));
    }

    @Test
    public void nothingIsSyncedBeforeAnyStockIsCounted() {
        int before = server.documents("customerStock").size();
        InventoryScreens.page(stocks, 0).findViewById(R.id.button_sync).performClick();
        InventoryScreens.settle();

        assertEquals("Create Stocks", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.documents("customerStock").size());
        // The sync button stays visible on the main page after the refusal.
        assertTrue(InventoryScreens.page(stocks, 0).findViewById(R.id.button_sync).isShown());
    }
}
