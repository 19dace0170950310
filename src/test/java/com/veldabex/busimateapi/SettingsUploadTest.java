package com.veldabex.busimateapi;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.SettingsSubmitManger;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.CommonSettingsDb;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Settings upload: SettingsSubmitManger sends the locally edited settings to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsUploadTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        StandIn.selectProfile(server, "user1@demo", "user1@demo");
        StandIn.login();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void editedSettingsReachTheStandIn() {
        CommonSettings common = SettingsManger.getInstance().getCommonSettings();
        common.setAutoSync(true);
        new CommonSettingsDb(AppController.getInstance()).update(common);

        StandIn.Result result = new StandIn.Result();
        new SettingsSubmitManger().startSyncing(AppController.getInstance(), result);
        StandIn.await(result);

        assertNull(result.error);
        JsonObject held = server.documents("settings").get(0).getAsJsonObject("commonSettings");
        assertTrue(held.get("autoSync").getAsBoolean());
    }
}
