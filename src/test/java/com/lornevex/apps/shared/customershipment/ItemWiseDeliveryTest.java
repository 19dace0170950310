/*
 * Drives the item-wise delivery screens through Robolectric and checks what reaches the test
 * server's "shipments" collection. Each test starts from a fresh install, logged in to the main
 * menu on trip 502, with units, warehouses and products downloaded so the scan screen can list
 * products. Two tests follow the same order from different entry points to the same shipment line.
 * The third fills the record table directly to check that ticks follow their rows on scroll.
 * tearDown resets the static checkbox mode and the install, so no state carries into the next
 * test.
 */
package com.lornevex.apps.shared.customershipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IDownloadManager;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.activities.ActivityCustomer;
import com.lornevex.apps.shared.customershipment.activities.ActivityRouteShipmentRecords;
import com.lornevex.apps.shared.customershipment.activities.ActivityRoutes;
import com.lornevex.apps.shared.customershipment.activities.ShipmentDetailsActivity;
import com.lornevex.apps.shared.customershipment.activities.ShipmentScanActivity;
import com.lornevex.apps.shared.generic.activities.ActivityDeliveryPlan;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.StandInServer;

/**
 * Item-wise delivery: a route order (SO-S-1102 of City Cafe, trip TRIP-502) opened in the scan
 * screen from Delivery Details (its lines only, not those of the customer's return on the trip), or
 * from the Delivery ItemWise tile through its route and customer, the delivered quantity entered per
 * item, the shipment sent with the trip's sales rep; a stored record reopens on its trip and counts
 * the shipment as synced.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemWiseDeliveryTest {
    /**
     * Started for each test and stopped in tearDown; its documents() view is where the tests read
     * what the app sent.
     */
    private StandInServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        server = AppStart.startServer();
        // The trip number 502 set here is the one the second test later expects under
        // TRIPPLAN_KEY, so the two values must stay in step.
        menu = Delivery.onTrip(AppStart.startToMenu(server), 502);
        IDownloadManager download = AbstractSyncManagerFactory.getFactory().getDownloadManager();
        AppController app = AppController.getInstance();
        // Each download gets its own Done flag so the three can run at once, and the await below
        // waits for all three together rather than each in turn.
        AppStart.Done uoms = new AppStart.Done(), warehouses = new AppStart.Done(), products = new AppStart.Done();
        download.getUomDetails(app, 0L, uoms);
        download.getWarehouses(app, 0L, warehouses);
        download.getAllProducts(app, true, 0L, products);
        AppStart.await(() -> uoms.done && warehouses.done && products.done);
    }

    @After
    public void tearDown() throws Exception {
        // is_in_checkbox_mode is static, so a test that left selection mode on would change how
        // the next test's list reacts to taps.
        ActivityRouteShipmentRecords.is_in_checkbox_mode = false;
        server.stop();
        // Reinstalling after the server stops clears what this test stored, such as route shipment
        // records.
        AppStart.freshInstall();
    }

    @Test
    public void aRouteOrderIsDeliveredItemByItem() {
        ActivityDeliveryPlan plan = Delivery.tapTile(menu, "Delivery Plan");
        // Syncing pending orders fills the plan list; the wait is for more than one row because
        // both SO-S-1102 and RM-S-1301 must be present to be ticked.
        shadowOf(plan).clickMenuItem(R.id.action_sync_all_pending);
        RecyclerView orders = plan.findViewById(R.id.orderedCustomerList);
        AppStart.await(() -> orders.getAdapter().getItemCount() > 1);
        // The order and RM-S-1301 are both put on the current trip, so the scan screen has a
        // second document's lines to leave out.
        Delivery.row(orders, "SO-S-1102").findViewById(R.id.chekb_customer_order).performClick();
        Delivery.row(orders, "RM-S-1301").findViewById(R.id.chekb_customer_order).performClick();
        plan.findViewById(R.id.addtoCurrentTripBtn).performClick();

        ShipmentDetailsActivity details = Delivery.tapTile(menu, "Delivery Details");
        Delivery.row(details.findViewById(R.id.recycle_ordersheader), "SO-S-1102").performLongClick();
        // A long click started the context action mode; the action bar is read from the activity's
        // myContextActionBar field by reflection, and the edit action is invoked on it directly.
        ContextActionBar actions = ReflectionHelpers.getField(details, "myContextActionBar");
        Menu actionMenu = actions.getActionMenu();
        actions.onActionItemClicked(actions.getActionMode(), actionMenu.findItem(R.id.action_editTripPlan));
        ShipmentScanActivity scan = Delivery.open(shadowOf(details).getNextStartedActivity());
        List<String> shown = Delivery.texts(scan.findViewById(R.id.recycler_shipment_item_list));
        // On failure the message shows every text listed; Dish Soap must appear and Cola must not,
        // so only the chosen order's lines are on screen.
        assertTrue(shown.toString(), shown.contains("Dish Soap 500ml") && !shown.contains("Cola 330ml"));

        Delivery.row(scan.findViewById(R.id.recycler_shipment_item_list), "Chocolate Bar").performClick();
        // awaitDialog(null) is expected to return the quantity dialog that the row tap opened.
        AlertDialog qty = (AlertDialog) AppStart.awaitDialog(null);
        ((EditText) qty.findViewById(R.id.text_confirm_qty)).setText("15");
        qty.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // settle lets the dialog's confirm finish before completion is tapped, so the entered
        // quantity is in place when the shipment is built.
        Delivery.settle();
        scan.findViewById(R.id.btn_complete_shipment).performClick();
        // The shipment is sent asynchronously, so the test waits until the server holds exactly
        // one shipment.
        AppStart.await(() -> server.documents("shipments").size() == 1);

        JsonArray lines = server.documents("shipments").get(0).getAsJsonArray("shipmentLineList");
        // Only Chocolate Bar was given a quantity, so untouched lines must not be sent: one line,
        // product 5, qty 15.
        assertEquals("only the item delivered is sent", 1, lines.size());
        JsonObject line = lines.get(0).getAsJsonObject();
        assertEquals(5, line.get("productId").getAsInt());
        assertEquals(15, line.get("qty").getAsInt());
        // The scan screen is expected to finish once the send has gone through.
        AppStart.await(scan::isFinishing);
    }

    @Test
    public void aRouteOrderIsDeliveredFromTheDeliveryItemWiseTile() {
        ActivityRouteShipmentRecords records = Delivery.tapTile(menu, "Delivery ItemWise");
        records.findViewById(R.id.btn_new_shipment).performClick();
        // The routes picker was started for a result; opening its intent builds the picker as the
        // system would.
        ActivityRoutes routes = Delivery.open(shadowOf(records).getNextStartedActivityForResult().intent);
        RecyclerView list = routes.findViewById(R.id.recycler_routes);
        // The adapter is set asynchronously, so it is null-checked before its two routes are
        // counted.
        AppStart.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // tap() dispatches real touch events because the routes list reads taps through an item
        // touch listener, which a row's performClick would not reach.
        tap(list, Delivery.row(list, "R-SOUTH"));
        AppStart.await(routes::isFinishing);
        // Picking R-SOUTH stores a RouteShipmentRecord; the first stored record must carry route
        // id 602.
        assertEquals(602, new RouteShipmentRecord(routes).selectAll(0).get(0).getRouteId());

        // the stored record, reopened from the list, goes on with the same trip
        ActivityRouteShipmentRecords again = Delivery.tapTile(menu, "Delivery ItemWise");
        Delivery.row(again.findViewById(R.id.recycler_shipment_record), "South Route").performClick();
        // Reopening the South Route record must start the next screen on trip 502; 0 is the
        // fallback when the extra is absent, so a lost extra fails the check.
        assertEquals(502, shadowOf(again).getNextStartedActivityForResult().intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0));

        // The customer list is the screen the routes picker started after the pick.
        ActivityCustomer customers = Delivery.open(shadowOf(routes).getNextStartedActivity());
        RecyclerView customerList = customers.findViewById(R.id.recycler_customer);
        // The route's other customers have no pending order here, so only one row is expected.
        assertEquals("only the route's customer with a pending order", 1, customerList.getAdapter().getItemCount());
        tap(customerList, Delivery.row(customerList, "City Cafe"));
        ShipmentScanActivity scan = Delivery.open(shadowOf(customers).getNextStartedActivityForResult().intent);

        Delivery.row(scan.findViewById(R.id.recycler_shipment_item_list), "Chocolate Bar").performClick();
        AlertDialog qty = (AlertDialog) AppStart.awaitDialog(null);
        ((EditText) qty.findViewById(R.id.text_confirm_qty)).setText("15");
        qty.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Delivery.settle();
        scan.findViewById(R.id.btn_complete_shipment).performClick();
        AppStart.await(() -> server.documents("shipments").size() == 1);

        JsonObject shipment = server.documents("shipments").get(0);
        // The shipment must name order 1102 and carry the sales rep of trip 502, which is 1001,
        // rather than some other rep.
        assertEquals(1102, shipment.get("orderId").getAsInt());
        assertEquals("the trip's sales rep", 1001, shipment.get("salesRepId").getAsInt());
        JsonObject line = shipment.getAsJsonArray("shipmentLineList").get(0).getAsJsonObject();
        assertEquals(5, line.get("productId").getAsInt());
        assertEquals(15, line.get("qty").getAsInt());
        AppStart.await(scan::isFinishing);

        // the record counts its order's shipment as delivered and synced
        ActivityRouteShipmentRecords done = Delivery.tapTile(menu, "Delivery ItemWise");
        TextView info = Delivery.row(done.findViewById(R.id.recycler_shipment_record), "South Route").findViewById(R.id.text_infomation);
        // The record's line counts completed and synced shipments out of its total; 1/1 for both
        // means the one order was sent and marked synced.
        assertEquals("COMPLETED: 1/1\t \tSYNCED: 1/1", info.getText().toString());
    }

    @Test
    public void aTickStaysWithItsRecordWhenTheListScrolls() {
        RouteShipmentRecord stored = new RouteShipmentRecord(menu);
        for (int i = 1; i <= 30; i++) {
            // Thirty records make the list longer than the screen, so rows are recycled on scroll;
            // each record gets distinct values from i (i = 1 gives Route 1, RT-1 and "901") so
            // rows can be told apart.
            stored.insert("Route " + i, "RT-" + i, String.valueOf(900 + i), 0, "D", "1001", 0, 0);
        }
        ActivityRouteShipmentRecords records = Delivery.tapTile(menu, "Delivery ItemWise");
        RecyclerView list = records.findViewById(R.id.recycler_shipment_record);
        // The helper tells rows apart by the text in text_rtrecord_id, so that view must differ
        // from row to row.
        Delivery.assertTicksStayWithTheirRowsWhenScrolled(list, R.id.text_rtrecord_id);
    }

    /** A finger tap on the row, as the list's item touch listener reads it. */
    private static void tap(RecyclerView list, View row) {
        // The touch point is the row's centre in the list's coordinates, since row() returns a
        // direct child; for example, a row at top 100 with height 60 gives y 130, which lands on
        // that row.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point sharing one down time, 50 ms apart, read as a single
        // tap and not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
