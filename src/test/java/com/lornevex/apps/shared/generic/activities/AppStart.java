package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.DatabaseHandler;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Steps of the app's start for tests and the launcher: the app started from its launcher intent,
 * the master PIN dialog, the login profiles pointed at the stand-in back-end, the login screen.
 */
public final class AppStart {
    public static final String DEMO_PIN = "12345";

    private AppStart() {
    }

    /**
     * A new install: Robolectric gives each test a new application and new files, but the app's
     * singletons (the open database, the cached settings, the back-end binding, the file roots, the
     * local broadcasts, the active printer) are static and outlive a test, so they are dropped here
     * (after each test, by the test app, and before a test) and open again on the new files.
     */
    public static void freshInstall() throws ReflectiveOperationException {
        Field db = DatabaseHandler.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        Field settings = SettingsManger.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        // FileProvider keeps each authority's roots, which name the last test's files folder
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // the local broadcasts, which still hold the receivers of the last test's screens
        Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // the back-end binding, whose download manager was built on the last test's app
        Field sync = com.ixvetia.core.AbstractSyncManagerFactory.class.getDeclaredField("factory");
        sync.setAccessible(true);
        sync.set(null, null);
        // the printer whose service the last test started
        for (String name : new String[]{"activePrintPreference", "lastIntent"}) {
            Field printer = com.lornevex.apps.shared.generic.print.PrintServiceFactory.class.getDeclaredField(name);
            printer.setAccessible(true);
            printer.set(null, null);
        }
    }

    public static StandInServer startServer() throws IOException {
        return StandInServer.start(0, new File("stubs/server/data"));
    }

    /** Starts the activity the manifest names for the launcher, as the home screen does. */
    public static Activity launch() throws ClassNotFoundException {
        AppController app = AppController.getInstance();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (network replies and posts arrive there). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a new dialog after the given one (null: any) and returns it. */
    public static Dialog awaitDialog(Dialog previous) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types the PIN (and its confirmation, for a new PIN) into the master PIN dialog and taps OK. */
    public static void enterPin(Dialog dialog, String pin, String confirm) {
        ((EditText) dialog.findViewById(R.id.input_pin)).setText(pin);
        if (confirm != null) {
            ((EditText) dialog.findViewById(R.id.input_conf_pin)).setText(confirm);
        }
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one and returns that start. */
    public static Intent awaitStarted(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Creates and shows the activity an intent starts. */
    public static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * First start: the launcher's Splash asks for a new master PIN; returns the start of the login
     * screen that follows.
     */
    public static Intent firstStart(String masterPin) throws ClassNotFoundException {
        Activity splash = launch();
        // the master PIN dialog, whatever else a late reply of the test before may show
        await(() -> pinDialog() != null);
        enterPin(pinDialog(), masterPin, masterPin);
        return awaitStarted(splash);
    }

    private static Dialog pinDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.input_pin) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * From a new install to the main menu: first start, the demo profiles pointed at the stand-in,
     * login with the demo PIN.
     */
    public static MenuActivity startToMenu(StandInServer server) throws ClassNotFoundException {
        Intent toLogin = firstStart("4321");
        pointProfilesAt(server.getBaseUrl());
        return login(open(toLogin, LoginActivity.class), DEMO_PIN);
    }

    /**
     * Points every stored login profile at the back-end at baseUrl, through the app's profile
     * table, the way the profile edit screen saves it.
     */
    public static void pointProfilesAt(String baseUrl) {
        profile profiles = new profile(AppController.getInstance());
        for (ProfileModel p : profiles.getAllProfiles()) {
            profiles.update(p.getId(), p.getName(), baseUrl, p.getUserName(), p.getPassword(), p.getPin(),
                    p.getClientId(), p.getClientSecret(), p.getTerminalName(), p.getDomain());
        }
    }

    /** A callback that records that it ended. */
    public static class Done implements OnCompleteCallback {
        public volatile boolean done;
        public volatile Exception error;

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

    /** Types the PIN on the login screen and taps Login. */
    public static void typePinAndLogin(LoginActivity login, String pin) {
        ((EditText) login.findViewById(R.id.input_password)).setText(pin);
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with the PIN and opens the menu the login screen starts. */
    public static MenuActivity login(LoginActivity login, String pin) {
        typePinAndLogin(login, pin);
        return open(awaitStarted(login), MenuActivity.class);
    }
}
