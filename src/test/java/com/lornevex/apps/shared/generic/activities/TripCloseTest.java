package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ixvetia.Gps.LocationMonitoringService;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.activities.TripsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TripCloseTest {

    StandInServer server;
    MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        menu = TripsTestSupport.startToMenu(server);
        TripsTestSupport.startTrip(menu, "TRIP-502");
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    /**
     * Trip Summary: the first tap sends everything of the trip (here a GPS point not yet sent), the
     * second ends the trip on the server with its end date; back on the menu the ended trip is
     * selected no more and its GPS service stops.
     */
    @Test
    public void syncsAllThenEndsTheTrip() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.49);
        fix.setLongitude(-0.15);
        Robolectric.buildService(LocationMonitoringService.class).create().get().onLocationChanged(fix);

        menu.tripSummaryMenuAction.onClick();
        Intent summary = AppStart.awaitStarted(menu);
        ActivityReports reports = AppStart.open(summary, ActivityReports.class);
        Button close = reports.findViewById(R.id.btn_closetill);
        close.performClick();
        TripsTestSupport.waitFor(() -> "END TRIP".equals(close.getText().toString()));
        assertEquals(1, server.documents("gps").size());

        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TripsTestSupport.waitFor(reports::isFinishing);

        JsonObject trip = TripsTestSupport.trip(server, 502);
        assertEquals("C", trip.get("status").getAsString());
        assertEquals("S", new Tripplans(RuntimeEnvironment.getApplication()).getTripPlan(502, false).getStatus());
        assertEquals(Activity.RESULT_OK, shadowOf(reports).getResultCode());
        shadowOf(menu).receiveResult(summary, shadowOf(reports).getResultCode(), shadowOf(reports).getResultIntent());
        assertEquals(0, Preference.getSelectedTripplan(0));
        assertEquals(LocationMonitoringService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /** When the end cannot reach the server the trip stays open and the summary stays up. */
    @Test
    public void anEndThatFailsKeepsTheTripOpen() throws Exception {
        menu.tripSummaryMenuAction.onClick();
        ActivityReports reports = AppStart.open(AppStart.awaitStarted(menu), ActivityReports.class);
        Button close = reports.findViewById(R.id.btn_closetill);
        close.performClick();
        TripsTestSupport.waitFor(() -> "END TRIP".equals(close.getText().toString()));
        server.stop();
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TripsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof com.lornevex.apps.shared.generic.utils.ProgressDialog));

        assertEquals("I", new Tripplans(RuntimeEnvironment.getApplication()).getTripPlan(502, false).getStatus());
        assertTrue(!reports.isFinishing());
    }
}
