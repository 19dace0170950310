/*
 * Drives the Terminal Manager admin screens against a StandInServer that is started and logged in
 * before each test and stopped after it. The first test opens the list, waits for its two rows,
 * opens the settings of the row for terminal 2, switches its price list and confirms. It then
 * polls the server's "terminals" documents until the change lands there. The second test builds
 * the list screen and destroys it inside a block synchronized on the server, then checks that the
 * progress dialog closed and that no rows were added afterwards.
 */
package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Terminal Manager tile: the active terminals are listed from the stand-in, and a changed price list of one is stored there. */
@RunWith(RobolectricTestRunner.class)
public class TerminalManagerAdminTest {
    /**
     * Reassigned by start before every test, so each test talks to its own server and its own
     * document store.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AdminTest.startAndLogin();
    }

    @After
    public void stop() throws Exception {
        AdminTest.stop(server);
    }

    /**
     * Reads the server's documents anew on each call, so polling through await sees a later
     * update. get() throws NoSuchElementException when no document has that terminalId, which
     * fails the test.
     */
    private JsonObject terminal(int id) {
        return server.documents("terminals").stream().filter(t -> t.get("terminalId").getAsInt() == id).findFirst().get();
    }

    @Test
    public void terminalsAreListedAndAnUpdatedSettingReachesTheServer() {
        ActivityTerminalManagerList list = AdminTest.tapAdminTile("Terminal Manager");
        RecyclerView rows = list.findViewById(R.id.rcvTerminalManager);
        // The adapter is filled once the reply arrives. The idle that follows lets pending
        // main-thread work settle before the exact count is checked.
        AdminTest.await(() -> rows.getAdapter().getItemCount() > 0);
        AdminTest.idle();
        assertEquals(2, rows.getAdapter().getItemCount());

        AdminTest.row(rows, "2").performClick();
        ActivityTerminalManagerSettings settings = (ActivityTerminalManagerSettings) AdminTest.open(shadowOf(list).getNextStartedActivity());
        Spinner user = settings.findViewById(R.id.spUser);
        AdminTest.await(() -> user.getAdapter() != null);
        assertEquals("Van 1", ((EditText) settings.findViewById(R.id.edDescription)).getText().toString());
        Spinner priceList = settings.findViewById(R.id.spPriceList);
        assertEquals("Sales Price List", priceList.getSelectedItem());
        // Selects by label rather than by position. If no item has that label, the selection stays
        // on "Sales Price List" and the await below runs until it gives up.
        for (int i = 0; i < priceList.getCount(); i++) if ("Purchase Price List".equals(priceList.getItemAtPosition(i))) priceList.setSelection(i);
        settings.findViewById(R.id.btnUpdate).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The update is only sent after the confirmation dialog's positive button is tapped.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Polling is needed because the update travels over the network. Terminal 1 keeping 201
        // shows that only the chosen terminal changed.
        AdminTest.await(() -> terminal(2).get("priceListId").getAsInt() == 202);
        assertEquals(201, terminal(1).get("priceListId").getAsInt());
    }

    /** Leaving the list before the terminals arrive closes its progress dialog and drops the reply. */
    @Test
    public void closingTheListBeforeTheTerminalsArriveDropsTheLoad() {
        RecyclerView rows;
        Dialog progress;
        synchronized (server) { // the stand-in answers once the screen is gone
            ActivityController<ActivityTerminalManagerList> screen = Robolectric.buildActivity(ActivityTerminalManagerList.class).setup();
            progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            rows = screen.get().findViewById(R.id.rcvTerminalManager);
            // The whole lifecycle down to destroy runs before the server lock is released.
            screen.pause().stop().destroy();
        }

        assertFalse(progress.isShowing());
        // Two idle passes give the late reply, and anything it posts, the chance to run. The
        // adapter must still be empty afterwards.
        AdminTest.idle();
        AdminTest.idle();
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
