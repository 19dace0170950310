package com.lornevex.apps.shared.pos.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.models.PaymentModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import server.StandInServer;

/** Standalone payments from the main menu, sent to the back-end as they are taken. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    private StandInServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        menu = TripsTestSupport.startToMenu(server);
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    /** The stand-in's payment of the partner, or null. */
    private JsonObject paymentOf(int bpId) {
        for (JsonObject p : server.documents("payments")) {
            if (p.get("bpId").getAsInt() == bpId)
                return p;
        }
        return null;
    }

    @Test
    public void aCollectionFromTheMenuReachesTheBackEnd() {
        CheckoutActivity collect = CheckoutTestData.tapTile(menu, "Collections");
        CheckoutTestData.pickPartner("Green Grocers(CUS-2002)");
        CheckoutTestData.pay(collect, "Cash", "25");
        collect.findViewById(R.id.btn_checkout).performClick();
        AppStart.await(() -> paymentOf(2002) != null);

        JsonObject sent = paymentOf(2002);
        assertEquals(0, new BigDecimal("25").compareTo(sent.get("payAmt").getAsBigDecimal()));
        assertEquals("Cash", sent.get("tenderType").getAsString());
        List<PaymentModel> stored = new Payments(collect).getPayments(2002, 5002);
        assertEquals(1, stored.size());
        assertEquals(sent.get("recordId").getAsInt(), stored.get(0).getRemoteRecordId());
    }
}
