package com.ixvetia.Gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.database.VisitLog;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.activities.TripsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {

    StandInServer server;
    Application app;
    MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        menu = TripsTestSupport.startToMenu(server);
        app = RuntimeEnvironment.getApplication();
        TripsTestSupport.startTrip(menu, "TRIP-502");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    static Location fix(double lat, double lng, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        location.setElapsedRealtimeNanos(time * 1000000L);
        return location;
    }

    /**
     * The route map logs the device's GPS fixes and draws them with the trip's customers; a visit
     * status set on a customer is sent at once with those queued before (the stand-in keeps each
     * customer's latest), and the GPS track when the map is left.
     */
    @Test
    public void logsGpsAndSendsAVisit() throws Exception {
        // City Cafe waits (set on the menu, queued), then is skipped on the map a second later
        LocalBroadcastManager.getInstance(menu).sendBroadcast(new Intent(MenuActivity.ACTION_REFRESH_BROADCAST));
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.img_customer_status).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.waiting));
        Thread.sleep(1000);
        menu.routeMap.onClick();
        Intent intent = AppStart.awaitStarted(menu);
        assertEquals(502, intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0));
        ActivityController<RouteMapActivity> controller = Robolectric.buildActivity(RouteMapActivity.class, intent).setup();
        RouteMapActivity activity = controller.get();
        Intent gps = shadowOf(app).getNextStartedService();
        assertEquals(LocationMonitoringService.class.getName(), gps.getComponent().getClassName());
        ServiceController<LocationMonitoringService> service = Robolectric.buildService(LocationMonitoringService.class, gps).create().startCommand(0, 1);

        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(fix(51.500, -0.140, 1000));
        shadowOf(locationManager).simulateLocation(fix(51.503, -0.137, 200000));
        TripsTestSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.address)).getText().toString()
                .startsWith("2 customers, 2 GPS points"));

        TripsTestSupport.row(activity.findViewById(R.id.recyclerView), 0).itemView.performClick();
        // the status menu of the stop: skipped, waiting, cancelled, completed
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("SKIPPED", items.getAdapter().getItem(0).toString());
        shadowOf(items).performItemClick(0);
        TripsTestSupport.row(activity.findViewById(R.id.recyclerView), 1).itemView.performClick();
        items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("COMPLETED", items.getAdapter().getItem(3).toString());
        shadowOf(items).performItemClick(3);
        TripsTestSupport.waitFor(() -> new VisitLog(app).selectAllvalues(502).isEmpty());
        JsonObject trip = TripsTestSupport.trip(server, 502);
        assertEquals("SKIPPED", trip.getAsJsonArray("lines").get(0).getAsJsonObject().get("visitStatus").getAsString());
        assertEquals("COMPLETED", trip.getAsJsonArray("lines").get(1).getAsJsonObject().get("visitStatus").getAsString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.complete_no)).getText().toString());

        controller.pause().stop();
        TripsTestSupport.waitFor(() -> server.documents("gps").size() == 2);
        List<JsonObject> points = server.documents("gps");
        assertEquals(1001, points.get(0).get("salesRepId").getAsInt());
        assertEquals(51.503, points.get(1).get("latitude").getAsDouble(), 1e-9);
        service.destroy();
    }

    /** Picking a customer's place (as the customer details open the map): the current fix is handed back. */
    @Test
    public void handsBackTheCurrentPlace() throws Exception {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(fix(51.4861, -0.1602, 5000));
        Intent intent = new Intent(app, RouteMapActivity.class).putExtra("latitude", 51.486).putExtra("longitude", -0.16)
                .putExtra("isLocationSelect", true).putExtra("isEdit", true).putExtra("isShow", true);
        RouteMapActivity activity = Robolectric.buildActivity(RouteMapActivity.class, intent).setup().get();
        assertEquals("51.48600, -0.16000", ((TextView) activity.findViewById(R.id.address)).getText().toString());

        activity.findViewById(R.id.current_loc_btn).performClick();
        activity.findViewById(R.id.save_loc_btn).performClick();
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals(51.4861, shadowOf(activity).getResultIntent().getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("51.48610, -0.16020", shadowOf(activity).getResultIntent().getStringExtra("address"));
    }

    /** A till (or a trip not started) has no GPS log: its fixes are not kept. */
    @Test
    public void aTillHasNoGpsLog() throws Exception {
        com.lornevex.apps.shared.generic.utils.Preference.setSelectedTripplan(501);
        Robolectric.buildService(LocationMonitoringService.class).create().get().onLocationChanged(fix(51.5, -0.14, 1000));
        assertEquals(0, new com.lornevex.apps.shared.generic.database.GpsLog(app).selectAllvalues(501).size());
    }
}
