/*
 * Robolectric tests of the first start. The first test enters the PIN "4321" through
 * AppStart.firstStart and checks three things: the next screen is LoginActivity, that PIN becomes
 * the master PIN, and two demo profiles exist with only the first one active. It then checks that
 * a later launch opens login without showing another dialog. The second test enters two different
 * PINs and checks that a toast says "Invalid PIN", that no activity is started and that no profile
 * is created.
 */
package com.veldabex.ixvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.LoginActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.Preference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** First start: the launcher's Splash sets the master PIN, creates the demo profiles, opens login. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    @After
    public void freshInstall() throws Exception {
        AppStart.freshInstall();
    }

    @Test
    public void firstStartSetsTheMasterPinAndCreatesTheDemoProfiles() throws Exception {
        assertEquals(LoginActivity.class.getName(), AppStart.firstStart("4321").getComponent().getClassName());

        assertEquals("4321", Preference.getMasterPIN(null));
        List<String> names = new ArrayList<>();
        for (ProfileModel p : new profile(AppController.getInstance()).getAllProfiles()) {
            // Each profile is flattened to "name username active", so a single list comparison
            // checks the order, both names and the active flag.
            names.add(p.getName() + " " + p.getUserName() + " " + p.getIsActive());
        }
        assertEquals(List.of("Demo (Pos) user1@demo true", "Demo (Route) user2@demo false"), names);

        // A second start goes straight to the login screen.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Activity splash = AppStart.launch();
        assertEquals(LoginActivity.class.getName(), AppStart.awaitStarted(splash).getComponent().getClassName());
        // The dialog count was taken just before this launch, so an equal count means the second
        // launch showed no dialog of its own.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void mismatchedPinsKeepTheSplashOnFirstStart() throws Exception {
        Activity splash = AppStart.launch();
        AppStart.enterPin(AppStart.awaitDialog(null), "4321", "4322");

        assertEquals("Invalid PIN", ShadowToast.getTextOfLatestToast());
        // A null here means the splash started no activity after the mismatched PINs.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Zero profiles means the mismatch stopped the first start before any demo profile was
        // created.
        assertEquals(0, new profile(AppController.getInstance()).getAllProfiles().size());
    }
}
