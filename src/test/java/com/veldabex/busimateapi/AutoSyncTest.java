/*
 * Checks that the broadcasts from the sync and finalize alarms run their work unaided. Each test
 * starts the server, picks a profile, logs in and selects the trip, then makes local documents
 * with TripDocs. It sends a broadcast to the receiver class, polls local statuses until they
 * change and then reads what the server stored.
 */
package com.veldabex.busimateapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.activities.AutoFinalizeBroadcastReceiver;
import com.lornevex.apps.shared.generic.activities.AutoSyncBroadcastReceiver;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Automatic sync and finalize: the alarms' broadcasts run the trip sync (logging in by itself) and the finalize. */
@RunWith(RobolectricTestRunner.class)
public class AutoSyncTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Order matters: the server runs before the profile is picked and the login, and the trip
        // is chosen last.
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
    public void alarmBroadcastSyncsTheSelectedTrip() {
        AppController app = AppController.getInstance();
        int sale = TripDocs.document("T1-S3", null, 3, "4", "0.75");
        TripDocs.payment("T1-P3", "3.00");
        // Clearing the token means the sync has to log in again; isAuthenticated at the end shows
        // that it did.
        app.setAuthToken(null);

        app.sendBroadcast(new Intent(app, AutoSyncBroadcastReceiver.class));
        SalesRecord records = new SalesRecord(app);
        Payments payments = new Payments(app);
        // Polls until the sale reaches S and no payment on the trip is left waiting to sync.
        StandIn.await(() -> "S".equals(records.getSalesRecord(sale).getStatus())
                && payments.getAllPendingForSync(TripDocs.TRIP).isEmpty());

        assertEquals(TripDocs.TRIP, TripSyncTest.find(server.documents("orders"), "T1-S3").get("tripId").getAsInt());
        TripSyncTest.find(server.documents("payments"), "T1-P3");
        assertTrue(app.isAuthenticated());
    }

    @Test
    public void finalizeAlarmBroadcastFinalizesTheSyncedDocuments() {
        AppController app = AppController.getInstance();
        int sale = TripDocs.document("T1-S6", null, 4, "1", "1.20");
        StandIn.Result synced = new StandIn.Result();
        // The documents are synced first with finalize off, so the broadcast has synced documents
        // to finalize.
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncAll(app, TripDocs.TRIP, false, synced);
        StandIn.await(synced);

        app.sendBroadcast(new Intent(app, AutoFinalizeBroadcastReceiver.class));
        SalesRecord records = new SalesRecord(app);
        StandIn.await(() -> "FI".equals(records.getSalesRecord(sale).getStatus()));

        assertEquals("FI", TripSyncTest.find(server.documents("orders"), "T1-S6").get("status").getAsString());
    }
}
