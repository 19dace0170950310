/*
 * Checks MenuActivity after a login against a freshly started server. A tile on the fourth menu
 * page starts its activity, and the trip navigator steps through the selected trip plan's
 * customers. Each drawer entry starts its screen, and logout clears the token. setUp logs in
 * before every test, so menu is live and authenticated when a test begins, and tearDown stops the
 * server and resets the install. The fixed w360dp-h640dp qualifier sets the screen size the views
 * are laid out at.
 */
package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.lornevex.apps.shared.R;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.Preference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Main menu and drawer: a tile opens its screen; the drawer reaches home, settings, web, about, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MenuActivityTest {
    private StandInServer server;
    /**
     * Set fresh in setUp for each test, and read by drawer() and by the tests.
     */
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        server = AppStart.startServer();
        menu = AppStart.startToMenu(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppStart.freshInstall();
    }

    /**
     * Fires the drawer item as if tapped and returns the next intent the menu started, or null if
     * there is none. Each call consumes that intent, so calls must follow the actions in order.
     */
    private Intent drawer(int item) {
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(item, 0);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void aTileOpensItsScreen() {
        // The position is looked up by title, so the test does not depend on tile order. A missing
        // title gives -1, the view holder lookup then returns null, and the click throws.
        int position = LoginActivityTest.tiles(menu, 3).indexOf("Product Category");
        ViewPager pager = menu.findViewById(R.id.menu_viewPager);
        MenuFragment admin = (MenuFragment) ((MenuPagerAdapter) pager.getAdapter()).getItem(3);
        RecyclerView grid = admin.getView().findViewById(R.id.view);
        // The click goes to the tile's icon view rather than to the whole row.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.menu_icon).performClick();

        assertEquals(CategoryActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNavigatorShowsTheSelectedTripsCustomers() {
        // The customers and the trip plans as the download screens fetch them; trip 502 selected
        // as the trip screen selects it.
        AppStart.Done customers = new AppStart.Done(), trips = new AppStart.Done();
        // Both downloads report through Done callbacks; the await below holds the test until both
        // flags are set.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomers(menu, 0, customers);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getRoutePlans(menu, 0, 0, trips);
        AppStart.await(() -> customers.done && trips.done);
        Preference.setSelectedTripplan(502);
        // A new MenuActivity is built after the selection, so it is created with trip 502 already
        // selected.
        MenuActivity onTrip = Robolectric.buildActivity(MenuActivity.class).setup().get();

        assertEquals("Trip: TRIP-502", ((TextView) onTrip.findViewById(R.id.tripp)).getText().toString());
        TextView customer = onTrip.findViewById(R.id.customer_name);
        // "1/2" is the customer's position over the trip's customer count, followed by two spaces
        // and the name.
        assertEquals("1/2  City Cafe", customer.getText().toString());
        // Next steps to the second customer, and the same TextView is read again.
        onTrip.findViewById(R.id.btn_customer_next).performClick();
        assertEquals("2/2  Harbor Kiosk", customer.getText().toString());
        assertEquals("Pier 3", ((TextView) onTrip.findViewById(R.id.customer_address)).getText().toString());
    }

    @Test
    public void theDrawerReachesItsScreens() {
        // Each drawer() call consumes the next started intent, so the order of these checks
        // matters.
        assertEquals(MenuActivity.class.getName(), drawer(R.id.nav_Home).getComponent().getClassName());
        assertEquals("com.lornevex.apps.shared.generic.activities.SettingsActivity", drawer(R.id.nav_settings).getComponent().getClassName());

        // AppStart.open runs the activity from the drawer's intent. The WebView's last URL must be
        // the server base URL plus the login path.
        WebAcces web = AppStart.open(drawer(R.id.nav_goto), WebAcces.class);
        assertEquals(server.getBaseUrl() + "/mobile/WLogin#_Login",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        AboutUsActivity about = AppStart.open(drawer(R.id.nav_about), AboutUsActivity.class);
        assertEquals("Version 2.18.8", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());

        // Logout sends the user back to LoginActivity and leaves no auth token.
        assertEquals(LoginActivity.class.getName(), drawer(R.id.nav_logout).getComponent().getClassName());
        assertNull(AppController.getInstance().getAuthToken());
    }
}
