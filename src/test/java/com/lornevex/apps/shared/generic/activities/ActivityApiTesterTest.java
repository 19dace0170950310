/*
 * Starts ActivityApiTester with a url extra that points at the test server, then counts the bodies
 * it logs under the Response tag: one on opening and a second after the test button. The second
 * body must list as many orders as the server holds with docKind "order", the first of them
 * SO-S-1101.
 */
package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import server.StandInServer;

/** The API tester screen, started with the stand-in's address, gets its work orders on opening and on its button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityApiTesterTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        server = AppStart.startServer();
        // The menu this returns is not kept; the call only prepares the app before the tester
        // screen is built.
        AppStart.startToMenu(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> responses() {
        // ShadowLog keeps every log call, so the number of Response entries tracks how many
        // replies the screen has logged.
        return ShadowLog.getLogsForTag("Response").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void theScreenCallsTheAddressItIsStartedWith() throws Exception {
        Intent intent = new Intent(AppController.getInstance(), ActivityApiTester.class)
                .putExtra("url", server.getBaseUrl() + "/sample/workorder");
        ActivityApiTester tester = Robolectric.buildActivity(ActivityApiTester.class, intent).setup().get();
        AppStart.await(() -> responses().size() == 1);
        tester.findViewById(R.id.btn_test).performClick();
        AppStart.await(() -> responses().size() == 2);

        JSONArray orders = new JSONArray(responses().get(1));
        // The expected length comes from the server's own data filtered to docKind "order", so it
        // follows any change to that data.
        long held = server.documents("orders").stream().filter(d -> "order".equals(d.get("docKind").getAsString())).count();
        assertEquals(held, orders.length());
        assertEquals("SO-S-1101", orders.getJSONObject(0).getString("documentNo"));
    }
}
