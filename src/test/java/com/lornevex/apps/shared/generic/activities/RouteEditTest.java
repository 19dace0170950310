/*
 * Edits a route through RouteEditActivity, started by the menu's editRoute handler, and checks the
 * result saved on the server. The sales rep spinner is set to user2@demo. One customer, found by
 * searching "Walk-in" in the picker dialog, is ticked. Save must finish the activity. The server's
 * route document is then found by the name the screen showed, and it must carry rep id 1002 and
 * include location id 5005.
 */
package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.pos.activities.TripsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RouteEditTest {

    StandInServer server;
    MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        menu = TripsTestSupport.startToMenu(server);
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    /** Edit Route: another sales rep and one more customer for the route, saved to the server. */
    @Test
    public void changesTheRouteRepAndCustomers() throws Exception {
        menu.editRoute.onClick();
        // awaitStarted waits for the intent the menu starts, and open turns it into the running
        // activity.
        RouteEditActivity activity = AppStart.open(AppStart.awaitStarted(menu), RouteEditActivity.class);
        // The name is read before saving because the server's route is looked up by it afterwards.
        String routeName = ((EditText) activity.findViewById(R.id.text_productName)).getText().toString();
        Spinner reps = activity.findViewById(R.id.spinner_product_cat);
        for (int i = 0; i < reps.getCount(); i++) {
            if ("user2@demo".equals(reps.getItemAtPosition(i))) reps.setSelection(i);
        }
        TripsTestSupport.waitFor(() -> true);

        activity.findViewById(R.id.btn_lines_count).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_customer_search_box)).setText("Walk-in");
        // Row 0 of the filtered list is the first customer matching the search.
        TripsTestSupport.row(dialog.findViewById(R.id.recycler_customer_list), 0).itemView.findViewById(R.id.checkbox121).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three customers are selected after ticking one more.
        assertEquals("3", ((TextView) activity.findViewById(R.id.selected_customer_count)).getText().toString());

        activity.findViewById(R.id.button_save).performClick();
        // Waiting until the activity finishes keeps the server read below until after the save.
        TripsTestSupport.waitFor(activity::isFinishing);
        // If several routes share the name, the last wins; if none does, route stays null and the
        // next line throws.
        JsonObject route = null;
        for (JsonObject r : server.documents("routes")) {
            if (routeName.equals(r.get("routeName").getAsString())) route = r;
        }
        assertEquals(1002, route.get("salesRepId").getAsInt());
        // The array is printed as the failure message, and the check is a substring match on its
        // JSON text.
        assertTrue(route.get("locationIds").toString(), route.getAsJsonArray("locationIds").toString().contains("5005"));
    }
}
