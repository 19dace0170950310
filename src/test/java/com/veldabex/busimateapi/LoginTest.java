package com.veldabex.busimateapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.android.volley.RequestQueue;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.volley.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Login: LoginManager gets a token from the stand-in back-end for the selected profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginGetsAToken() {
        StandIn.selectProfile(server, "user1@demo", "user1@demo");
        LoginManager manager = new LoginManager();
        StandIn.Result result = new StandIn.Result();
        manager.makeLoginRequest(result);
        StandIn.await(result);

        assertNull(result.error);
        assertNotNull(manager.getAuthModel().getAccess_token());
        AppController.getInstance().setAuthToken(manager.getAuthModel());
        assertEquals(true, AppController.getInstance().isAuthenticated());
    }

    @Test
    public void passwordIsNotSentInTheUrl() {
        StandIn.selectProfile(server, "user1@demo", "user1@demo");
        final List<String> urls = new ArrayList<>();
        RequestQueue.RequestFinishedListener<Object> listener = request -> urls.add(request.getUrl());
        RequestQueue queue = AppController.getInstance().getSerialRequestQueue();
        queue.addRequestFinishedListener(listener);
        StandIn.Result result = new StandIn.Result();
        try {
            new LoginManager().makeLoginRequest(result);
            StandIn.await(result);
        } finally {
            queue.removeRequestFinishedListener(listener);
        }

        assertNull(result.error);
        assertEquals(1, urls.size());
        assertFalse(urls.get(0), urls.get(0).contains("password"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServerMessage() {
        StandIn.selectProfile(server, "user1@demo", "not-the-password");
        LoginManager manager = new LoginManager();
        StandIn.Result result = new StandIn.Result();
        manager.makeLoginRequest(result);
        StandIn.await(result);

        assertNotNull(result.error);
        assertNull(manager.getAuthModel());
        assertEquals("Bad credentials", ErrorMsg.getMessage(result.error));
    }
}
