/*
 * Runs syncAll with its finalize flag on the selected trip, then checks both the server's stored
 * orders and payments and the local records. Setup is the same as in the other trip tests: server,
 * profile, login, trip. The second test counts callbacks to show that one completion is reported
 * even when finalizing takes two requests.
 */
package com.veldabex.busimateapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import server.StandInServer;

/** Finalize: closing the trip (syncAll with finalize) finalizes its documents on the stand-in and locally. */
@RunWith(RobolectricTestRunner.class)
public class FinalizeTest {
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
    public void syncWithFinalizeFinalizesTheTripDocuments() {
        // A sale, a document typed CR and a payment, all made on the selected trip.
        int sale = TripDocs.document("T1-S2", null, 1, "2", "1.50");
        int ret = TripDocs.document("T1-R2", "CR", 2, "1", "2.00");
        PaymentModel payment = TripDocs.payment("T1-P2", "3.00");

        StandIn.Result result = new StandIn.Result();
        // The third argument, true, makes syncAll finalize as well; StandIn.await blocks until the
        // result callback fires.
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncAll(AppController.getInstance(), TripDocs.TRIP, true, result);
        StandIn.await(result);

        assertNull(result.error);
        // FI is expected both on the server's copies and on each local record, with the payment
        // read back by its id.
        assertEquals("FI", TripSyncTest.find(server.documents("orders"), "T1-S2").get("status").getAsString());
        assertEquals("FI", TripSyncTest.find(server.documents("orders"), "T1-R2").get("status").getAsString());
        assertEquals("FI", TripSyncTest.find(server.documents("payments"), "T1-P2").get("status").getAsString());
        SalesRecord records = new SalesRecord(AppController.getInstance());
        assertEquals("FI", records.getSalesRecord(sale).getStatus());
        assertEquals("FI", records.getSalesRecord(ret).getStatus());
        assertEquals("FI", new Payments(AppController.getInstance()).selectpayment(payment.getId()).get(0).getStatus());
    }

    @Test
    public void syncWithFinalizeReportsOnceWhenTheDocumentsGoInTwoBatches() {
        TripDocs.document("T1-S3", null, 1, "2", "1.50");
        int order = TripDocs.document("T1-O3", null, 2, "1", "2.00");
        // The second document is switched to SALES_ORDER_ONLY, so the trip holds a sale and an
        // order-only document.
        new SalesRecord(AppController.getInstance()).updateSalesType(order, SalesMode.SALES_ORDER_ONLY);

        // Both callbacks add to the same counter, so an onError after an onComplete would also
        // show up as two calls.
        AtomicInteger calls = new AtomicInteger();
        AtomicReference<Exception> error = new AtomicReference<>();
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncAll(AppController.getInstance(), TripDocs.TRIP, true, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                calls.incrementAndGet();
            }

            @Override
            public void onError(Exception e) {
                error.set(e);
                calls.incrementAndGet();
            }
        });
        // Waits for the first callback of either kind.
        StandIn.await(() -> calls.get() > 0);
        // the sale and the order are finalized by two requests; let any later reply arrive
        long settled = System.currentTimeMillis() + 2000;
        StandIn.await(() -> System.currentTimeMillis() > settled);

        assertNull(error.get());
        // After the extra two seconds there must be exactly one call; a second report from the
        // later batch would make it 2.
        assertEquals(1, calls.get());
    }
}
