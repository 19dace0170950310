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
import com.lornevex.apps.shared.generic.app.AppController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Main menu and drawer: a tile opens its screen; the drawer reaches home, settings, web, about, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MenuActivityTest {
    private StandInServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        server = AppStart.startServer();
        menu = AppStart.startToMenu(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent drawer(int item) {
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(item, 0);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void aTileOpensItsScreen() {
        int position = LoginActivityTest.tiles(menu, 3).indexOf("Product Category");
        ViewPager pager = menu.findViewById(R.id.menu_viewPager);
        MenuFragment admin = (MenuFragment) ((MenuPagerAdapter) pager.getAdapter()).getItem(3);
        RecyclerView grid = admin.getView().findViewById(R.id.view);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.menu_icon).performClick();

        assertEquals(CategoryActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawerReachesItsScreens() {
        assertEquals(MenuActivity.class.getName(), drawer(R.id.nav_Home).getComponent().getClassName());
        assertEquals("com.lornevex.apps.shared.generic.activities.SettingsActivity", drawer(R.id.nav_settings).getComponent().getClassName());

        WebAcces web = AppStart.open(drawer(R.id.nav_goto), WebAcces.class);
        assertEquals(server.getBaseUrl() + "/mobile/WLogin#_Login",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        AboutUsActivity about = AppStart.open(drawer(R.id.nav_about), AboutUsActivity.class);
        assertEquals("Version 2.18.8", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());

        assertEquals(LoginActivity.class.getName(), drawer(R.id.nav_logout).getComponent().getClassName());
        assertNull(AppController.getInstance().getAuthToken());
    }
}
