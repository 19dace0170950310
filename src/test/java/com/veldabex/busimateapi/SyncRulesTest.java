package com.veldabex.busimateapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.StatusDto;
import com.lornevex.apps.shared.generic.models.Authentication;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.StatusDtoModel;
import com.lornevex.apps.shared.generic.utils.Preference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The rules the trip sync rests on: a refused token means a new login, a refused record stays unsent with its error. */
@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {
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
    public void aTokenTheServerRefusesLeadsToANewLoginAndTheRequestIsSentAgain() {
        TripDocs.payment("T1-P4", "5.00");
        AppController app = AppController.getInstance();
        app.setAuthToken(new Gson().fromJson("{\"access_token\":\"stale\",\"expires_in\":600}", Authentication.class));

        StandIn.Result result = new StandIn.Result();
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncPayments(TripDocs.TRIP, result);
        StandIn.await(result);

        assertNull(result.error);
        TripSyncTest.find(server.documents("payments"), "T1-P4");
        assertNotEquals("stale", app.getAuthToken().getAccess_token());
    }

    @Test
    public void anAutoSyncSkipsAPaymentTheServerRefusedAndStillReportsTheEnd() {
        PaymentModel payment = TripDocs.payment("T1-P6", "2.00");
        new StatusDto(AppController.getInstance()).insert("Payments", payment.getId(), 400, "Refused", null);
        Preference.setAutoSyncRunning(true);
        int sent = server.documents("payments").size();

        StandIn.Result result = new StandIn.Result();
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncPayments(TripDocs.TRIP, result);
        StandIn.await(result);

        assertNotNull(result.error);
        assertEquals(sent, server.documents("payments").size());
    }

    @Test
    public void aRecordTheServerRefusesStaysUnsentWithItsError() {
        int sale = TripDocs.document("T1-S5", null, 999, "1", "1.00");

        StandIn.Result result = new StandIn.Result();
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncAll(AppController.getInstance(), TripDocs.TRIP, false, result);
        StandIn.await(result);

        assertNotNull(result.error);
        assertEquals("C", new SalesRecord(AppController.getInstance()).getSalesRecord(sale).getStatus());
        StatusDtoModel status = new StatusDto(AppController.getInstance()).getLine(sale, "SalesRecord");
        assertEquals(400, status.getMsgCode());
        assertEquals("Product 999 not found", status.getMsg());
    }
}
