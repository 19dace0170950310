package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IDownloadManager;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Set-up of the admin screen tests: the app started and logged in against the stand-in back-end,
 * the master data the admin screens read (downloaded by the app's download manager) and the main
 * menu's Admin tiles.
 */
final class AdminTest {
    private AdminTest() { }

    /** The main menu the login opened. */
    static MenuActivity menu;

    /**
     * A new install started to the main menu (master PIN, demo profiles pointed at the stand-in,
     * login), then the master data downloaded.
     */
    static StandInServer startAndLogin() throws Exception {
        AppStart.freshInstall();
        StandInServer server = AppStart.startServer();
        menu = AppStart.startToMenu(server);
        IDownloadManager download = AbstractSyncManagerFactory.getFactory().getDownloadManager();
        AppController app = AppController.getInstance();
        await(r -> download.getCategories(app, 0L, r));
        await(r -> download.getUomDetails(app, 0L, r));
        await(r -> download.getTaxMaster(app, 0L, r));
        await(r -> download.getPriceList(app, 0L, r));
        await(r -> download.getWarehouses(app, 0L, r));
        await(r -> download.downloadAccountDetails(app, 0L, r));
        await(r -> download.getCountry(app, r));
        await(r -> download.getAllProducts(app, true, 0L, r));
        await(r -> download.getProductPrices(app, false, 0L, true, null, r));
        return server;
    }

    /** Stops the stand-in and drops the app's open database, so the next test starts on its own. */
    static void stop(StandInServer server) throws ReflectiveOperationException {
        server.stop();
        AppStart.freshInstall();
    }

    interface Call { void run(OnCompleteCallback callback); }

    static void await(Call call) {
        Result result = new Result();
        call.run(result);
        await(result);
    }

    static void await(Result result) {
        await(() -> result.done);
        assertTrue("failed: " + result.error, result.error == null);
    }

    /** Runs the main looper until the condition holds (replies are delivered there). */
    static void await(BooleanSupplier done) {
        AppStart.await(done);
    }

    /** Lets pending replies arrive. */
    static void idle() {
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Turns the main menu to its Admin page, taps the tile with the title and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tapAdminTile(String tileTitle) {
        ViewPager pager = menu.findViewById(R.id.menu_viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View title = find(pager, tileTitle);
        assertNotNull("no tile " + tileTitle, title);
        ((View) title.getParent()).findViewById(R.id.menu_icon).performClick();
        return (T) open(shadowOf(menu).getNextStartedActivity());
    }

    /** Builds and shows the activity an intent names. */
    static Activity open(Intent intent) {
        assertNotNull("nothing was started", intent);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view under root showing exactly the text (trimmed). */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row (direct child of the list) that shows the text. */
    static View row(ViewGroup list, String text) {
        View view = find(list, text);
        assertNotNull("no row " + text, view);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    /** A callback that records how it ended. */
    static class Result implements OnCompleteCallback {
        volatile boolean done;
        volatile Exception error;

        @Override
        public void onComplete() {
            done = true;
        }

        @Override
        public void onError(Exception e) {
            error = e;
            done = true;
        }
    }
}
