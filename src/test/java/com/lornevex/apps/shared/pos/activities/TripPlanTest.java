/*
 * Drives the trip plan screen opened from the menu against a local server. It covers starting a
 * trip with an opening balance, creating trip plans and routes, the status filter, deletion, the
 * mode check and a customer's visit status on the menu. setUp waits until the list holds two rows,
 * which the tests tap as TRIP-502 and TILL-501. Server effects are read from its "trips" and
 * "routes" documents. Local effects come from Tripplans, RouteShipmentRecord, VisitLog and the
 * selected-trip preference. Some tests stop the server to make uploads fail, then check that
 * nothing was stored twice or changed.
 */
package com.lornevex.apps.shared.pos.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.addNewTripPlans.ActivityAddTripPlans;
import com.lornevex.apps.shared.addNewTripPlans.AddRouteActivity;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.database.VisitLog;
import com.lornevex.apps.shared.generic.models.VisitModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.SequenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TripPlanTest {

    StandInServer server;
    MenuActivity menu;
    ActivityTriplans trips;
    /**
     * The trips list, searched by row().
     */
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        menu = TripsTestSupport.startToMenu(server);
        trips = TripsTestSupport.openTrips(menu);
        list = trips.findViewById(R.id.recycler_tripplans);
        // the first visit fetches the sales rep's trip plan and till
        TripsTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    /** The row of the list whose code (or, for a till, number and name) starts with the text. */
    RecyclerView.ViewHolder row(String text) {
        // Binds each position in turn and matches by prefix on either text. A longer code starting
        // with the text also matches, and the first match wins. If no row matches it throws,
        // failing the test with the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = TripsTestSupport.row(list, i);
            if (((TextView) holder.itemView.findViewById(R.id.text_route_codes)).getText().toString().startsWith(text)
                    || ((TextView) holder.itemView.findViewById(R.id.text_serial_number)).getText().toString().startsWith(text)) {
                return holder;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** From the menu's trip label: a trip is tapped, its opening balance entered, and it starts. */
    @Test
    public void startsATripFromTheMenu() throws Exception {
        // Tapping the trip opens the opening-balance dialog, where 75 is typed and confirmed.
        row("TRIP-502").itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.openingBalance)).setText("75");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two waits in turn: the server marks the trip I, then the preference points at 502.
        TripsTestSupport.waitFor(() -> "I".equals(TripsTestSupport.trip(server, 502).get("status").getAsString()));
        TripsTestSupport.waitFor(() -> Preference.getSelectedTripplan(0) == 502);

        assertEquals(75, TripsTestSupport.trip(server, 502).get("tripOpeningBalance").getAsInt());
        TripplanModel stored = new Tripplans(RuntimeEnvironment.getApplication()).getTripPlan(502, false);
        assertEquals("I", stored.getStatus());
        assertTrue(stored.isStarted());
        // The trip screen's label reflects the started trip.
        assertEquals("Trip TRIP-502 - IN PROGRESS", ((TextView) trips.findViewById(R.id.selected_trip)).getText().toString());
    }

    /** New trip plan from the trip screen's menu: a route's customers, sent to the server. */
    @Test
    public void createsATripPlan() throws Exception {
        shadowOf(trips).clickMenuItem(R.id.action_new);
        // The new action starts the add screen, and awaitStarted hands back the intent it fired.
        ActivityAddTripPlans add = AppStart.open(AppStart.awaitStarted(trips), ActivityAddTripPlans.class);
        Spinner routes = add.findViewById(R.id.spinner_route);
        // Choosing North Route loads its customers once the looper runs, and two are counted.
        for (int i = 0; i < routes.getCount(); i++) {
            if ("North Route".equals(routes.getItemAtPosition(i))) routes.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) add.findViewById(R.id.selected_customer_count)).getText().toString());
        // Counts trips first, so get(before) is the one this submit appended.
        int before = server.documents("trips").size();
        add.findViewById(R.id.btn_submit).performClick();
        TripsTestSupport.waitFor(add::isFinishing);

        JsonObject created = server.documents("trips").get(before);
        // The new trip carries the route and rep ids, with one line per selected customer.
        assertEquals(601, created.get("routeId").getAsInt());
        assertEquals(1001, created.get("salesRepId").getAsInt());
        assertEquals(2, created.getAsJsonArray("lines").size());
        TripplanModel stored = new Tripplans(RuntimeEnvironment.getApplication()).getTripPlan(created.get("routeTripId").getAsInt(), false);
        // Stored locally as D with the same two lines.
        assertEquals("D", stored.getStatus());
        assertEquals(2, stored.getTripLinesModels().size());
    }

    /** A trip whose upload failed is uploaded again by a second tap, not stored a second time. */
    @Test
    public void aTripSentAgainAfterAFailedUploadIsStoredOnce() throws Exception {
        shadowOf(trips).clickMenuItem(R.id.action_new);
        ActivityAddTripPlans add = AppStart.open(AppStart.awaitStarted(trips), ActivityAddTripPlans.class);
        Spinner routes = add.findViewById(R.id.spinner_route);
        for (int i = 0; i < routes.getCount(); i++) {
            if ("North Route".equals(routes.getItemAtPosition(i))) routes.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // With the server stopped, both submits fail.
        server.stop();
        add.findViewById(R.id.btn_submit).performClick();
        // Each wait needs a dialog other than the previous one, so the second wait proves that the
        // second tap ran its own upload.
        android.app.Dialog failed = awaitUploadError(null);
        add.findViewById(R.id.btn_submit).performClick();
        awaitUploadError(failed);

        // One new plan with two lines shows the retry reused the first local plan.
        Tripplans tripplans = new Tripplans(RuntimeEnvironment.getApplication());
        List<TripplanModel> stored = tripplans.getNewTripPlan();
        assertEquals(1, stored.size());
        assertEquals(2, tripplans.getTripPlan(stored.get(0).getRouteTripId(), false).getTripLinesModels().size());
    }

    /** The error dialog shown after the given one, once the upload has failed. */
    android.app.Dialog awaitUploadError(android.app.Dialog previous) throws InterruptedException {
        // Polls until the latest dialog is not the previous one, with null accepting the first
        // match. The progress dialog is excluded, so the wait ends on the result dialog.
        TripsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof com.lornevex.apps.shared.generic.utils.ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** Two statuses picked in the list filter still show only the chosen rep's trips. */
    @Test
    public void theStatusFilterKeepsToTheChosenRep() throws Exception {
        // Two completed plans, one for rep 7001 and one for rep 7002.
        Tripplans tripplans = new Tripplans(RuntimeEnvironment.getApplication());
        TripplanModel mine = new TripplanModel();
        mine.setRouteTripId(9101);
        mine.setTripCode("T-9101");
        mine.setUserId(7001);
        mine.setStatus("C");
        TripplanModel other = new TripplanModel();
        other.setRouteTripId(9102);
        other.setTripCode("T-9102");
        other.setUserId(7002);
        other.setStatus("C");
        tripplans.insertOrReplaceTripplanAndLines(List.of(mine, other));
        // New and Completed are both ticked. The query must still keep to user 7001, so only
        // T-9101 comes back.
        StatusModel status = new StatusModel();
        status.setNew(true);
        status.setCompleted(true);

        List<TripplanModel> listed = tripplans.getTripListsOfaSelectedSalesRep(status, 7001);

        assertEquals(1, listed.size());
        assertEquals("T-9101", listed.get(0).getTripCode());
    }

    /** A plan long-pressed twice and then tapped off is not deleted with the other selected plan. */
    @Test
    public void aPlanTappedOffIsNotDeleted() throws Exception {
        Tripplans tripplans = new Tripplans(RuntimeEnvironment.getApplication());
        TripplanModel local = new TripplanModel();
        local.setRouteTripId(-5);
        local.setTripCode("T-LOCAL");
        local.setUserId(1001);
        local.setStatus("D");
        tripplans.insertOrReplaceTripplanAndLines(List.of(local));
        // Reloads the list so the inserted plan gets a row.
        trips.refreshView();
        // The long presses select T-LOCAL and the tap unticks it. TRIP-502 is then long-pressed,
        // so delete runs with only TRIP-502 selected.
        row("T-LOCAL").itemView.performLongClick();
        row("T-LOCAL").itemView.performLongClick();
        row("T-LOCAL").itemView.performClick();
        row("TRIP-502").itemView.performLongClick();

        trips.actionMode.getMenu().performIdentifierAction(R.id.action_deletenew, 0);

        // The local plan is still stored.
        assertTrue(tripplans.getTripPlan(-5, false) != null);
    }

    /** A plan of the other mode (a till in route mode) is neither started nor selected. */
    @Test
    public void aTillIsNotStartedInRouteMode() throws Exception {
        // In route mode a till only shows a toast: no start dialog appears and the preference
        // stays 0.
        row("TILL-501").itemView.performClick();
        assertEquals("Please Switch Mode", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(0, Preference.getSelectedTripplan(0));
    }

    /** When the server cannot be reached the trip stays as it was and is not selected. */
    @Test
    public void aFailedStartLeavesTheTripUnstarted() throws Exception {
        // With the server stopped, the start is confirmed and the test waits for the error dialog,
        // skipping the progress dialog.
        server.stop();
        row("TRIP-502").itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TripsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof com.lornevex.apps.shared.generic.utils.ProgressDialog));

        // The plan keeps status D and no trip is selected.
        assertEquals("D", new Tripplans(RuntimeEnvironment.getApplication()).getTripPlan(502, false).getStatus());
        assertEquals(0, Preference.getSelectedTripplan(0));
    }

    /** A route trip without customers is neither stored nor sent. */
    @Test
    public void aTripWithoutCustomersIsRefused() throws Exception {
        shadowOf(trips).clickMenuItem(R.id.action_new);
        ActivityAddTripPlans add = AppStart.open(AppStart.awaitStarted(trips), ActivityAddTripPlans.class);
        int before = server.documents("trips").size();
        // Submitted with no route picked, so no customers are chosen.
        add.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new Tripplans(RuntimeEnvironment.getApplication()).getNewTripPlan().size());
        assertEquals(before, server.documents("trips").size());
        // The add screen stays open.
        assertFalse(add.isFinishing());
    }

    /** A new route made on the way (AddRouteActivity) is sent to the server and offered for the trip. */
    @Test
    public void makesARouteForANewTrip() throws Exception {
        shadowOf(trips).clickMenuItem(R.id.action_new);
        ActivityAddTripPlans add = AppStart.open(AppStart.awaitStarted(trips), ActivityAddTripPlans.class);
        AddRouteActivity route = harbourRoute(add);
        route.findViewById(R.id.btn_submit).performClick();
        TripsTestSupport.waitFor(route::isFinishing);

        // The server got the route with location 5004, the customer found by "Harbor".
        assertEquals("[5004]", locationsSent("Harbour Route"));
        // Even a cancelled result from the route screen must refresh the spinner, which then lists
        // Harbour Route.
        shadowOf(add).receiveResult(new android.content.Intent(add, AddRouteActivity.class), android.app.Activity.RESULT_CANCELED, null);
        Spinner routes = add.findViewById(R.id.spinner_route);
        boolean offered = false;
        for (int i = 0; i < routes.getCount(); i++) offered |= "Harbour Route".equals(routes.getItemAtPosition(i));
        assertTrue(offered);
    }

    /** A new route sent together with an earlier one still waiting for its upload reports its sync once, when both are in, and each goes with its own customers. */
    @Test
    public void aRouteSentWithAWaitingOneReportsOnce() throws Exception {
        AppController app = AppController.getInstance();
        // A route is stored locally under the next sequence id with status C, and customer 2005 at
        // location 5005 is put on it, so it waits for upload.
        String waiting = String.valueOf(SequenceManager.getInstance().getNextRouteId());
        new RouteShipmentRecord(app).insert("Quay Route", "Quay Route", waiting, app.getSelectedProfileId(), "C", "1001", 0, 0);
        new Customer(app).updateRoute(2005, 5005, waiting);
        shadowOf(trips).clickMenuItem(R.id.action_new);
        ActivityAddTripPlans add = AppStart.open(AppStart.awaitStarted(trips), ActivityAddTripPlans.class);
        AddRouteActivity route = harbourRoute(add);
        // Counts toasts before the submit, so exactly one more shows that both uploads reported
        // once.
        int toasts = ShadowToast.shownToastCount();
        route.findViewById(R.id.btn_submit).performClick();
        // Waits until no local route is left pending.
        TripsTestSupport.waitFor(() -> new RouteShipmentRecord(app).getnewRoute().isEmpty());

        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Data Synced", ShadowToast.getTextOfLatestToast());
        assertEquals("[5005]", locationsSent("Quay Route"));
        assertEquals("[5004]", locationsSent("Harbour Route"));
    }

    /** The customer locations that the server got with the route of that name. */
    private String locationsSent(String routeName) {
        // Keeps the last route with that name. If none matches, the next line throws.
        JsonObject made = null;
        for (JsonObject r : server.documents("routes")) {
            if (routeName.equals(r.get("routeName").getAsString())) made = r;
        }
        // The location ids as JSON text, e.g. [5004].
        return made.get("locationIds").toString();
    }

    /** Opens a new route from the trip screen, named "Harbour Route", with the customer found by "Harbor". */
    private static AddRouteActivity harbourRoute(ActivityAddTripPlans add) throws Exception {
        add.findViewById(R.id.add_route).performClick();
        AddRouteActivity route = AppStart.open(AppStart.awaitStarted(add), AddRouteActivity.class);
        ((TextView) route.findViewById(R.id.text_roteName)).setText("Harbour Route");
        route.findViewById(R.id.btn_lines).performClick();
        // The customer picker is the latest dialog, and the search "Harbor" puts the wanted
        // customer in the first row.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((TextView) picker.findViewById(R.id.edit_customer_search_box)).setText("Harbor");
        TripsTestSupport.row(picker.findViewById(R.id.recycler_customer_list), 0).itemView.performClick();
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return route;
    }

    /** The menu's customer of the running trip gets its visit status from its status icon. */
    @Test
    public void setsAVisitStatusOnTheMenu() throws Exception {
        trips.finish();
        // The trip screen is closed and TRIP-502 is started through the helper.
        TripsTestSupport.startTrip(menu, "TRIP-502");
        // back on the menu, which shows the trip's customers again (as on resume)
        LocalBroadcastManager.getInstance(menu).sendBroadcast(new Intent(MenuActivity.ACTION_REFRESH_BROADCAST));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the status icon opens a popup, and its listener is called directly with the
        // Completed item.
        menu.findViewById(R.id.img_customer_status).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.completed));

        assertEquals("COMPLETED", ((TextView) menu.findViewById(R.id.text_customer_status)).getText().toString());
        List<VisitModel> visits = new VisitLog(RuntimeEnvironment.getApplication()).selectAllvalues(502);
        assertEquals(1, visits.size());
        assertEquals(7001, visits.get(0).getTriplineId());
    }
}
