/*
 * Drives the profile list and ManageProfile screens through Robolectric, then checks results in
 * the profile table and the context action menu. view() builds a new list and taps the named row.
 * Each edit screen is opened from the intent the previous screen started, so the steps run in the
 * order a user would take them. Each test calls firstStart with a master PIN first, and tearDown
 * reinstalls so saved profiles don't carry over.
 */
package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/**
 * Login profiles: add, edit and set the default from the profile list. The list is started the way
 * SettingsActivity.showProfiles starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityProfileListTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        server = AppStart.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppStart.freshInstall();
    }

    private static ActivityProfileList profileList() {
        // Built from a plain explicit intent with no extras.
        return Robolectric.buildActivity(ActivityProfileList.class,
                new Intent(AppController.getInstance(), ActivityProfileList.class)).setup().get();
    }

    /** Taps the profile's row, which opens it in view mode. */
    private static ManageProfile view(String name) {
        // A new list each time, so it shows the profiles saved since the last call.
        ActivityProfileList list = profileList();
        ListView rows = list.findViewById(R.id.list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(((ProfileModel) rows.getAdapter().getItem(i)).getName())) {
                // Every row whose name matches is clicked; if none matches, no activity is started
                // for open() to find.
                rows.getAdapter().getView(i, null, rows).performClick();
            }
        }
        return AppStart.open(shadowOf(list).getNextStartedActivity(), ManageProfile.class);
    }

    private static void type(ManageProfile screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void aProfileIsAddedEditedAndMadeTheDefault() throws Exception {
        // The app is prepared with master PIN 4321 before the list opens; the other tests rely on
        // the profiles it leaves, such as Demo (Pos).
        AppStart.firstStart("4321");
        ActivityProfileList list = profileList();
        shadowOf(list).clickMenuItem(R.id.action_add_profile);
        ManageProfile add = AppStart.open(shadowOf(list).getNextStartedActivity(), ManageProfile.class);
        type(add, R.id.text_profile, "Stand-in route");
        // The base URL points at the test server, so the final login can reach it.
        type(add, R.id.text_base_url, server.getBaseUrl());
        type(add, R.id.text_user_name, "user2@demo");
        type(add, R.id.text_user_password, "user2@demo");
        type(add, R.id.text_pin, "1111");
        type(add, R.id.text_client_id, "demo1");
        type(add, R.id.text_client_secret, "demo12");
        type(add, R.id.text_terminal_name, "1");
        add.findViewById(R.id.add_save_btn).performClick();

        ManageProfile viewed = view("Stand-in route");
        shadowOf(viewed).clickMenuItem(R.id.action_edit);
        // Edit is reached through the view screen's menu, which starts a second ManageProfile.
        ManageProfile edit = AppStart.open(shadowOf(viewed).getNextStartedActivity(), ManageProfile.class);
        // Only the PIN changes; logging in with 2468 later shows the edit was saved.
        type(edit, R.id.text_pin, "2468");
        edit.findViewById(R.id.add_save_btn).performClick();

        viewed = view("Stand-in route");
        shadowOf(viewed).clickMenuItem(R.id.action_set_default);
        // getDefault reads the profile table, so this checks the stored default and not only the
        // screen.
        assertEquals("Stand-in route", new profile(AppController.getInstance()).getDefault().getName());

        // The login screen offers the new default, and its new PIN logs in on the stand-in.
        LoginActivity login = AppStart.open(shadowOf(viewed).getNextStartedActivity(), LoginActivity.class);
        AppStart.login(login, "2468");
        // The logged-in profile's user name shows that the login used the new default profile.
        assertEquals("user2@demo", AppController.getInstance().getSelectedProfile().getUserName());
    }

    @Test
    public void tappingASecondRowInSelectionModeHidesTheSingleProfileActions() throws Exception {
        AppStart.firstStart("4321");
        ActivityProfileList list = profileList();
        ListView rows = list.findViewById(R.id.list);
        // A long press on row 0 starts selection mode with one profile, where edit is offered.
        rows.getAdapter().getView(0, null, rows).performLongClick();
        Menu actions = ((ContextActionBar) ReflectionHelpers.getField(list, "myContextActionBar")).getActionMenu();
        assertTrue(actions.findItem(R.id.action_edit).isVisible());

        // A plain tap on row 1 during selection mode adds it; with two rows selected, the
        // single-profile actions must be hidden.
        rows.getAdapter().getView(1, null, rows).performClick();

        assertFalse(actions.findItem(R.id.action_edit).isVisible());
        assertFalse(actions.findItem(R.id.action_set_default).isVisible());
    }

    @Test
    public void aSecondProfileOfTheSameNameIsRefused() throws Exception {
        AppStart.firstStart("4321");
        ManageProfile viewed = view("Demo (Pos)");
        shadowOf(viewed).clickMenuItem(R.id.action_copy);
        ManageProfile copy = AppStart.open(shadowOf(viewed).getNextStartedActivity(), ManageProfile.class);
        // The copy is saved unchanged, so it keeps the name of Demo (Pos).
        copy.findViewById(R.id.add_save_btn).performClick();

        // The table still holds two profiles and the screen stays open, so the duplicate name was
        // refused before saving.
        assertEquals(2, new profile(AppController.getInstance()).getAllProfiles().size());
        assertFalse(copy.isFinishing());
    }
}
