package com.veldabex.busimateapi;

import static org.junit.Assert.assertTrue;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.volley.LoginManager;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Test set-up shared by the server tests: the stand-in back-end and a login profile pointing at it. */
final class StandIn {
    private StandIn() { }

    static StandInServer start() throws IOException {
        return StandInServer.start(0, new File("stubs/server/data"));
    }

    /** Stores a profile for the stand-in (client demo1/demo12, terminal 1) and selects it. */
    static ProfileModel selectProfile(StandInServer server, String user, String password) {
        profile profiles = new profile(AppController.getInstance());
        int id = (int) profiles.insert("Stand-in " + user, server.getBaseUrl(), user, password, "12345",
                "demo1", "demo12", "1", "true", "mobile/#_Login");
        ProfileModel model = profiles.getProfile(id);
        AppController.getInstance().setSelectedProfile(model);
        AppController.getInstance().setUpAppFolder();
        return model;
    }

    /**
     * Logs in with the app's LoginManager and keeps the token, then downloads the app settings,
     * as LoginActivity does on a first login.
     */
    static void login() {
        final LoginManager manager = new LoginManager();
        final Result result = new Result();
        manager.makeLoginRequest(result);
        await(result);
        assertTrue("login failed: " + result.error, result.error == null);
        AppController.getInstance().setAuthToken(manager.getAuthModel());
        Result settings = new Result();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getSettings(AppController.getInstance(), 0L, settings);
        await(settings);
        assertTrue("settings download failed: " + settings.error, settings.error == null);
    }

    /** Runs the main looper until the condition holds (replies are delivered there). */
    static void await(BooleanSupplier done) {
        AppStart.await(done);
    }

    static void await(Result result) {
        await(() -> result.done);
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
