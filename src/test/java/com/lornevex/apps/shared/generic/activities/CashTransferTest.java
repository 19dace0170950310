package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.activities.TripsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CashTransferTest {

    StandInServer server;
    MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        menu = TripsTestSupport.startToMenu(server);
        // The lambda hands the download manager the callback that await waits on, so the route
        // plans are stored before any screen reads them.
        TripsTestSupport.await(done -> AbstractSyncManagerFactory.getFactory().getDownloadManager()
                .getRoutePlans(RuntimeEnvironment.getApplication(), 1001, 0, done));
        // The transfer test expects this trip plan id back as the tripId of the document it sends.
        Preference.setSelectedTripplan(502);
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    /** The accounts fetched on the account screen, opened from Cash Transfer. */
    private void fetchAccounts() throws Exception {
        menu.advance.onClick();
        AdvanceActivity advance = AppStart.open(AppStart.awaitStarted(menu), AdvanceActivity.class);
        shadowOf(advance).clickMenuItem(R.id.action_view_details);
        BankDetailsActivity accounts = AppStart.open(AppStart.awaitStarted(advance), BankDetailsActivity.class);
        // The sync action on the account screen fetches the accounts, and the list is awaited at
        // three rows, the count the later cash book dialog also shows.
        shadowOf(accounts).clickMenuItem(R.id.action_sync_all_pending);
        RecyclerView list = accounts.findViewById(R.id.listaccount);
        TripsTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Both screens are finished so that each test opens its own Advance screen afterwards,
        // with the accounts already stored.
        accounts.finish();
        advance.finish();
    }

    /** Cash Transfer: the accounts fetched on the account screen, then a transfer of the trip sent. */
    @Test
    public void transfersCashToTheBank() throws Exception {
        fetchAccounts();

        menu.advance.onClick();
        AdvanceActivity advance = AppStart.open(AppStart.awaitStarted(menu), AdvanceActivity.class);
        Spinner to = advance.findViewById(R.id.to_cashbook);
        // The spinner is filled after the screen starts, so the test waits for its two entries
        // before choosing one.
        TripsTestSupport.waitFor(() -> to.getCount() == 2);
        for (int i = 0; i < to.getCount(); i++) {
            if (to.getItemAtPosition(i).toString().startsWith("Demo Bank Current")) to.setSelection(i);
        }
        // Running the main looper lets the spinner's posted selection callback take effect before
        // the amount is typed and Checkout is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) advance.findViewById(R.id.amt_entered)).setText("40");
        ((EditText) advance.findViewById(R.id.payment_description)).setText("Day takings");
        advance.findViewById(R.id.btn_checkout).performClick();

        TripsTestSupport.waitFor(() -> server.documents("bankTransfers").size() == 1);
        JsonObject transfer = server.documents("bankTransfers").get(0);
        assertEquals(502, transfer.get("tripId").getAsInt());
        assertEquals(40, transfer.get("amount").getAsInt());
        assertEquals(301, transfer.get("fromAccId").getAsInt());
        // The chosen Demo Bank Current account arrives as toAccId 302, the same id the recreation
        // test expects to be saved.
        assertEquals(302, transfer.get("toAccId").getAsInt());
    }

    /** The cash book list stays in its dialog when the screen is recreated under it, and a tap still saves the choice. */
    @Test
    public void theCashBookListSurvivesRecreation() throws Exception {
        fetchAccounts();
        menu.advance.onClick();
        // The controller is kept here instead of using AppStart.open, because recreate is called
        // on it.
        ActivityController<AdvanceActivity> advance = Robolectric.buildActivity(AdvanceActivity.class, AppStart.awaitStarted(menu)).setup();
        shadowOf(advance.get()).clickMenuItem(R.id.action_change_cashbook);
        // Recreating destroys and rebuilds the activity while the cash book dialog is showing.
        advance.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // After recreation the latest dialog must still be the cash book list, holding all three
        // fetched accounts.
        ListView books = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, books.getCount());
        for (int i = 0; i < books.getCount(); i++) {
            // performItemClick is given no view here, with both position and id set to i.
            if (books.getItemAtPosition(i).toString().startsWith("Demo Bank Current")) books.performItemClick(null, i, i);
        }
        assertEquals(302, Preference.getDefaultCashBook());
    }
}
