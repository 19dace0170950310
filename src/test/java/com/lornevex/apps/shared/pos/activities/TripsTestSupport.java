package com.lornevex.apps.shared.pos.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IDownloadManager;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Shared setup of the trip tests: from a new install through the launcher and login (the demo
 * profile, user1@demo, sales rep 1001) to the main menu, with the masters the trip screens read
 * (sales reps, customers, routes) downloaded through the app's download manager.
 */
public final class TripsTestSupport {

    private TripsTestSupport() {
    }

    public static MenuActivity startToMenu(StandInServer server) throws Exception {
        AppStart.freshInstall();
        MenuActivity menu = AppStart.startToMenu(server);
        final Context context = RuntimeEnvironment.getApplication();
        final IDownloadManager downloads = AbstractSyncManagerFactory.getFactory().getDownloadManager();
        await(done -> downloads.getSalesRep(context, 0L, done));
        await(done -> downloads.getCustomers(context, 0L, done));
        await(done -> downloads.getRoutes(context, true, 0L, done));
        return menu;
    }

    /** Stops the stand-in and drops the app's static database and settings for the next test. */
    public static void end(StandInServer server) throws Exception {
        server.stop();
        AppStart.freshInstall();
    }

    /** The trip screen, opened from the menu's trip label. */
    public static ActivityTriplans openTrips(MenuActivity menu) {
        menu.findViewById(com.lornevex.apps.shared.R.id.tripp).performClick();
        return AppStart.open(AppStart.awaitStarted(menu), ActivityTriplans.class);
    }

    /** Starts the trip plan with this code from the trip screen, with its proposed opening balance. */
    public static void startTrip(MenuActivity menu, String tripCode) throws Exception {
        ActivityTriplans trips = openTrips(menu);
        RecyclerView list = trips.findViewById(com.lornevex.apps.shared.R.id.recycler_tripplans);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (tripCode.contentEquals(((TextView) row(list, i).itemView.findViewById(com.lornevex.apps.shared.R.id.text_route_codes)).getText())) {
                row(list, i).itemView.performClick();
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView selected = trips.findViewById(com.lornevex.apps.shared.R.id.selected_trip);
        waitFor(() -> selected.getText().toString().startsWith("Trip " + tripCode));
        trips.finish();
    }

    /** The stand-in's trip plan with this id. */
    public static JsonObject trip(StandInServer server, int id) {
        for (JsonObject t : server.documents("trips")) {
            if (t.get("routeTripId").getAsInt() == id) return t;
        }
        return null;
    }

    /** Lays out a list so that its rows exist. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    public interface Call {
        void run(OnCompleteCallback done) throws Exception;
    }

    /** Runs a call of the app and loops the main looper until its callback completes. */
    public static void await(Call call) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        call.run(new OnCompleteCallback() {
            @Override
            public void onComplete() {
                result.set("done");
            }

            @Override
            public void onError(Exception e) {
                result.set(e);
            }
        });
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Exception) {
            throw (Exception) result.get();
        }
    }

    /** Loops the main looper (where network replies arrive) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
