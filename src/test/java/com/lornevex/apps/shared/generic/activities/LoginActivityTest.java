/*
 * Drives the login flow under Robolectric against a server started anew for each test. A known PIN
 * reaches MenuActivity with the profile and menu pages that the downloaded settings produce. A
 * wrong PIN leaves the login screen showing a field error. With no profile stored, LoginActivity
 * forwards to SettingsActivity at once. Every test begins and ends with AppStart.freshInstall, so
 * what one test stores is reset before the next.
 */
package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Login: the PIN of a profile on the stand-in back-end opens the menu its settings allow. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        server = AppStart.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // freshInstall runs again after the server stops, so later test classes that skip it still
        // start from a reset state.
        AppStart.freshInstall();
    }

    /** The titles of the tiles on one page of the menu. */
    static List<String> tiles(MenuActivity menu, int page) {
        // The page is switched without animation, and its tile list is read from the MenuAdapter's
        // models rather than from drawn views, so tiles scrolled off screen still count.
        ViewPager pager = menu.findViewById(R.id.menu_viewPager);
        pager.setCurrentItem(page, false);
        AppStart.await(() -> true);
        // getItem returns the fragment for that page, and its view must already exist; otherwise
        // getView() is null and the next line throws.
        MenuFragment fragment = (MenuFragment) ((MenuPagerAdapter) pager.getAdapter()).getItem(page);
        RecyclerView grid = fragment.getView().findViewById(R.id.view);
        List<String> titles = new ArrayList<>();
        for (MenuModel tile : ((MenuAdapter) grid.getAdapter()).menuModels) {
            // Titles are trimmed so that the exact-list comparisons ignore surrounding whitespace.
            titles.add(tile.getTitle().trim());
        }
        return titles;
    }

    @Test
    public void theDemoPinLogsInAndOpensTheMenuOfTheDownloadedSettings() throws Exception {
        MenuActivity menu = AppStart.startToMenu(server);

        assertTrue(AppController.getInstance().isAuthenticated());
        assertEquals("user1@demo", AppController.getInstance().getSelectedProfile().getUserName());
        ViewPager pager = menu.findViewById(R.id.menu_viewPager);
        // Four pages in all; only page 0's first tile and page 3's full list are pinned below.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Spot Sales", tiles(menu, 0).get(0));
        // Every icon flag is on, yet Stock Take is not offered with this back-end.
        assertEquals(List.of("Product Add", "Products", "Product Category", "Price Edit", "Edit Route",
                "Business Partner Details", "Settings", "Terminal Manager"), tiles(menu, 3));
    }

    @Test
    public void aWrongPinIsRefused() throws Exception {
        LoginActivity login = AppStart.open(AppStart.firstStart("4321"), LoginActivity.class);
        // "99999" matches no stored profile, which the "Invalid PIN" error below confirms.
        AppStart.typePinAndLogin(login, "99999");

        assertEquals("Invalid PIN", ((EditText) login.findViewById(R.id.input_password)).getError().toString());
        // No started activity means the login screen stays in front.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AppController.getInstance().isAuthenticated());
    }

    @Test
    public void withoutProfilesTheLoginScreenSendsToTheSettings() {
        // Built without AppStart.firstStart, so no profile exists and the redirect happens during
        // setup() itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals("com.lornevex.apps.shared.generic.activities.SettingsActivity", settings.getComponent().getClassName());
        assertEquals("1", settings.getStringExtra("key"));
    }
}
