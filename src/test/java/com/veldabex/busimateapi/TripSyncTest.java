package com.veldabex.busimateapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Trip sync: syncAll uploads the trip's sale, return and payment and marks them sent. */
@RunWith(RobolectricTestRunner.class)
public class TripSyncTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        StandIn.selectProfile(server, "user1@demo", "user1@demo");
        StandIn.login();
        TripDocs.selectTrip();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void syncAllUploadsSaleReturnAndPayment() {
        int sale = TripDocs.document("T1-S1", null, 1, "3", "1.50");
        int ret = TripDocs.document("T1-R1", "CR", 2, "1", "2.00");
        TripDocs.payment("T1-P1", "4.50");

        StandIn.Result result = new StandIn.Result();
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncAll(AppController.getInstance(), TripDocs.TRIP, false, result);
        StandIn.await(result);

        assertNull(result.error);
        JsonObject order = find(server.documents("orders"), "T1-S1");
        assertEquals("order", order.get("docKind").getAsString());
        assertEquals(TripDocs.TRIP, order.get("tripId").getAsInt());
        assertEquals("salesReturn", find(server.documents("orders"), "T1-R1").get("docKind").getAsString());
        assertEquals("4.50", find(server.documents("payments"), "T1-P1").get("payAmt").getAsString());

        SalesRecord records = new SalesRecord(AppController.getInstance());
        SalesRecordModel sent = records.getSalesRecord(sale);
        assertEquals("S", sent.getStatus());
        assertEquals(order.get("recordId").getAsInt(), sent.getRemoteRecordId());
        assertEquals("S", records.getSalesRecord(ret).getStatus());
        assertTrue(new Payments(AppController.getInstance()).getAllPendingForSync(TripDocs.TRIP).isEmpty());
    }

    /** Two routes made on the device and not yet sent go up with the trip sync, each with its own customer. */
    @Test
    public void syncAllSendsEachPendingRouteWithItsOwnCustomers() {
        AppController app = AppController.getInstance();
        StandIn.Result customers = new StandIn.Result();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomers(app, 0L, customers);
        StandIn.await(customers);
        pendingRoute("Quay Route", 2001, 5001);
        pendingRoute("Mill Route", 2003, 5003);

        StandIn.Result result = new StandIn.Result();
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncAll(app, TripDocs.TRIP, false, result);
        StandIn.await(result);

        // the trip sync uploads its pending routes on two paths, as routes and as trip routes; each carries the route's own customer
        StandIn.await(() -> millRoutes().size() == 2);
        for (JsonObject route : millRoutes()) assertEquals("[5003]", route.get("locationIds").toString());
    }

    private List<JsonObject> millRoutes() {
        List<JsonObject> routes = new ArrayList<>();
        for (JsonObject r : server.documents("routes")) {
            if ("Mill Route".equals(r.get("routeName").getAsString())) routes.add(r);
        }
        return routes;
    }

    /** A route stored as the add-route screen stores it before its upload: a new local id and its customer moved onto it. */
    private static void pendingRoute(String name, int customerId, int locationId) {
        AppController app = AppController.getInstance();
        String routeId = String.valueOf(SequenceManager.getInstance().getNextRouteId());
        new RouteShipmentRecord(app).insert(name, name, routeId, app.getSelectedProfileId(), "C", "1001", 0, 0);
        new Customer(app).updateRoute(customerId, locationId, routeId);
    }

    static JsonObject find(List<JsonObject> docs, String documentNo) {
        for (JsonObject d : docs) if (documentNo.equals(d.get("documentNo").getAsString())) return d;
        throw new AssertionError(documentNo + " not on the stand-in");
    }
}
