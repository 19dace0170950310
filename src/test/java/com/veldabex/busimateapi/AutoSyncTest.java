package com.veldabex.busimateapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** Automatic sync: the alarm's broadcast runs the trip sync, logging in by itself. */
@RunWith(RobolectricTestRunner.class)
public class AutoSyncTest {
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
    public void alarmBroadcastSyncsTheSelectedTrip() {
        AppController app = AppController.getInstance();
        int sale = TripDocs.document("T1-S3", null, 3, "4", "0.75");
        TripDocs.payment("T1-P3", "3.00");
        app.setAuthToken(null);

        app.sendBroadcast(new Intent(app, AutoSyncBroadcastReceiver.class));
        SalesRecord records = new SalesRecord(app);
        Payments payments = new Payments(app);
        StandIn.await(() -> "S".equals(records.getSalesRecord(sale).getStatus())
                && payments.getAllPendingForSync(TripDocs.TRIP).isEmpty());

        assertEquals(TripDocs.TRIP, TripSyncTest.find(server.documents("orders"), "T1-S3").get("tripId").getAsInt());
        TripSyncTest.find(server.documents("payments"), "T1-P3");
        assertTrue(app.isAuthenticated());
    }
}
