/*
 * Robolectric tests of the delivery tiles of the main menu, run against a StandInServer on trip
 * 502. setUp starts from a fresh install, starts the server and uses Delivery.onTrip to download
 * customers and trip plans and select the trip. onTrip returns a new menu whose tiles the tests
 * tap. downloadedPlan opens the Delivery Plan and waits for the pending orders, and addToTrip
 * ticks orders there and puts them on the trip. Most later tests put an order on the trip first,
 * then open another tile and check its list, the server's "shipments" documents or the local
 * Shipments table. tearDown stops the server and runs the fresh install again.
 */
package com.lornevex.apps.shared.customershipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.activities.ShipmentDetailsActivity;
import com.lornevex.apps.shared.generic.activities.ActivityDeliveryPlan;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.pos.activities.ActivitySalesRecords;
import com.lornevex.apps.shared.pos.activities.InvoiceOrderLinesPrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/**
 * Delivery Plan, Delivery Details, Return Pickup and Shipment History: the orders still to be
 * delivered, put on the selected trip (TRIP-502, whose first customer is City Cafe), then
 * delivered or picked up there, and listed among the trip's shipments.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryPlanTest {
    private StandInServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        server = AppStart.startServer();
        // The tiles must be tapped on the menu onTrip returns, built after the trip was selected,
        // not on the first menu.
        menu = Delivery.onTrip(AppStart.startToMenu(server), 502);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppStart.freshInstall();
    }

    /** The plan opened from its tile with the pending orders downloaded. */
    private ActivityDeliveryPlan downloadedPlan() {
        ActivityDeliveryPlan plan = Delivery.tapTile(menu, "Delivery Plan");
        // Downloads the pending orders; the list is then polled, because the items arrive
        // asynchronously.
        shadowOf(plan).clickMenuItem(R.id.action_sync_all_pending);
        RecyclerView list = plan.findViewById(R.id.orderedCustomerList);
        AppStart.await(() -> list.getAdapter().getItemCount() > 1);
        return plan;
    }

    /** Ticks the orders in the plan and puts them on the trip. */
    private static void addToTrip(ActivityDeliveryPlan plan, String... orderNos) {
        RecyclerView list = plan.findViewById(R.id.orderedCustomerList);
        for (String orderNo : orderNos) {
            // Delivery.row throws an AssertionError listing the list's texts when no row shows the
            // order number, so a missing order fails here with that list.
            Delivery.row(list, orderNo).findViewById(R.id.chekb_customer_order).performClick();
        }
        plan.findViewById(R.id.addtoCurrentTripBtn).performClick();
    }

    @Test
    public void thePlanListsTheOrdersToDeliverAndPutsThemOnTheTrip() {
        ActivityDeliveryPlan plan = downloadedPlan();
        RecyclerView list = plan.findViewById(R.id.orderedCustomerList);
        List<String> shown = Delivery.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("SO-S-1101", "SO-S-1102", "SO-S-1103", "RM-S-1301", "City Cafe")));
        // SI-S-1202 is in the server data but is already delivered, so it must not be offered.
        assertFalse("an order already delivered is not planned", shown.contains("SI-S-1202"));
        Delivery.row(list, "SO-S-1102").performClick();
        // Tapping an order row opens a dialog whose filterRecycler lists the order's items and
        // quantities.
        List<String> lines = Delivery.texts(((AlertDialog) AppStart.awaitDialog(null)).findViewById(R.id.filterRecycler));
        // containsAll checks that the texts are present, not which quantity stands beside which
        // item.
        assertTrue(lines.toString(), lines.containsAll(List.of("Chocolate Bar", "20", "Dish Soap 500ml", "6")));

        addToTrip(plan, "SO-S-1102");

        // Once planned, the order leaves the plan list, and the local Shipments query for 2003,
        // 5003 and trip 502 returns exactly one row.
        assertFalse(Delivery.texts(list).contains("SO-S-1102"));
        assertEquals(1, new Shipments(plan).getAllCustomerShipments(2003, 5003, 502, false, false).size());
    }

    @Test
    public void theTickedOrdersLinesAreTotalledForLoadingAndPrinted() {
        ActivityDeliveryPlan plan = downloadedPlan();
        Delivery.row(plan.findViewById(R.id.orderedCustomerList), "SO-S-1101").findViewById(R.id.chekb_customer_order).performClick();
        plan.findViewById(R.id.btn_show_orders).performClick();
        Delivery.settle();

        View lines = plan.getFragmentManager().findFragmentByTag("detailFragment").getView();
        // The ticked order's lines are totalled into the quantity field, which for SO-S-1101 shows
        // 34.
        assertEquals("34", ((TextView) lines.findViewById(R.id.totalQty)).getText().toString());
        assertTrue(Delivery.texts(lines).containsAll(List.of("Cola 330ml", "Potato Chips 150g")));
        lines.findViewById(R.id.relativeLayout8).performClick();
        Intent print = shadowOf(plan).getNextStartedActivity();
        assertEquals(InvoiceOrderLinesPrintActivity.class.getName(), print.getComponent().getClassName());
        // The print screen gets the ids of the ticked orders only, here just 1101.
        assertEquals(List.of(1101), print.getIntegerArrayListExtra("orderIds"));
    }

    @Test
    public void anOrderOnTheTripIsDeliveredFromDeliveryDetails() {
        addToTrip(downloadedPlan(), "SO-S-1102");
        ShipmentDetailsActivity details = Delivery.tapTile(menu, "Delivery Details");
        RecyclerView shipments = details.findViewById(R.id.recycle_ordersheader);
        Delivery.row(shipments, "SO-S-1102").findViewById(R.id.button_sync).performClick();
        AlertDialog complete = (AlertDialog) AppStart.awaitDialog(null);
        // Confirming the dialog completes the shipment and sends it to the server.
        complete.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppStart.await(() -> server.documents("shipments").size() == 1);

        JsonObject sent = server.documents("shipments").get(0);
        assertEquals(2003, sent.get("customerId").getAsInt());
        JsonArray lines = sent.getAsJsonArray("shipmentLineList");
        // Two lines, with 20 in the first, as the plan dialog listed for SO-S-1102: Chocolate Bar
        // 20 and Dish Soap 6.
        assertEquals(2, lines.size());
        assertEquals(20, lines.get(0).getAsJsonObject().get("qty").getAsInt());
        // The local status turns to "S" only after the upload, so the test polls for it.
        AppStart.await(() -> "S".equals(new Shipments(details).getAllCustomerShipments(2003, 5003, 502, false, false).get(0).getStatus()));
    }

    @Test
    public void shipmentHistoryListsTheTripsShipments() {
        addToTrip(downloadedPlan(), "SO-S-1102");
        ActivitySalesRecords history = Delivery.tapTile(menu, "Shipment History");
        List<String> shown = Delivery.texts(history.findViewById(R.id.recycler_shipment_record));
        assertTrue(shown.toString(), shown.containsAll(List.of("SO-S-1102", "City Cafe")));
    }

    @Test
    public void returnPickupShowsOnlyTheReturnsOnTheTrip() {
        // A sales order and a return are both put on the trip, so the Return Pickup list can be
        // checked both ways: the return is shown and the sales order is not.
        addToTrip(downloadedPlan(), "SO-S-1102", "RM-S-1301");

        ShipmentDetailsActivity returns = Delivery.tapTile(menu, "Return Pickup");
        List<String> shown = Delivery.texts(returns.findViewById(R.id.recycle_ordersheader));
        assertTrue(shown.toString(), shown.contains("RM-S-1301"));
        assertFalse(shown.contains("SO-S-1102"));
    }
}
