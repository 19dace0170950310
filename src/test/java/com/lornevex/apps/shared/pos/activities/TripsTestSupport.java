package com.lornevex.apps.shared.pos.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IDownloadManager;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import org.robolectric.RuntimeEnvironment;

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

    /** The trip screen, opened from the menu's trip label. */
    public static ActivityTriplans openTrips(MenuActivity menu) {
        menu.findViewById(com.lornevex.apps.shared.R.id.tripp).performClick();
        return AppStart.open(AppStart.awaitStarted(menu), ActivityTriplans.class);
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
