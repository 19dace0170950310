/*
 * Covers the Sales History screen for one completed sale made in setUp. It checks the upload by
 * SalesRecordSyncManager, opening the sale for print, and cancelling it before and after upload.
 * It also checks that a sale whose customer exists only locally is held back, and that editing is
 * gated by a PIN dialog. The local status is read through status(), and the server's "orders"
 * documents show what was sent.
 */
package com.lornevex.apps.shared.pos.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.SalesRecordSyncManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Sales history of the till: a completed sale sent by the trip sync, opened, cancelled, edited behind the master PIN. */
@RunWith(RobolectricTestRunner.class)
public class SalesHistoryTest {
    private StandInServer server;
    private MenuActivity menu;
    /**
     * The local id of the sale made in setUp; it is also the text of its history row.
     */
    private int id;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        menu = TripsTestSupport.startToMenu(server);
        TripsTestSupport.await(done -> AbstractSyncManagerFactory.getFactory().getDownloadManager().getRoutePlans(menu, 0, 0, done));
        Preference.setSelectedTripplan(CheckoutTestData.TRIP);
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // A completed sale of 2 x 1.10 = 2.20, then marked C locally.
        id = CheckoutTestData.document(SalesMode.SALES_COMPLETE, "2", "1.10");
        new SalesRecord(menu).updateStatus(id, "C");
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    private String status() {
        return new SalesRecord(menu).getSalesRecord(id).getStatus();
    }

    /** The history's row of the record, long pressed to start the action bar. */
    private ActivitySalesRecords selectInHistory() {
        ActivitySalesRecords history = CheckoutTestData.tapTile(menu, "Sales History");
        CheckoutTestData.row(history.findViewById(R.id.recycler_shipment_record), String.valueOf(id)).performLongClick();
        return history;
    }

    @Test
    public void aSyncedSaleIsListedOpenedAndCancelledOnTheBackEnd() throws Exception {
        // The upload stores the server's record id on the local record, which is read next to find
        // the server document.
        TripsTestSupport.await(done -> new SalesRecordSyncManager().submitSalesRecord(menu, CheckoutTestData.TRIP, done));
        int remoteId = new SalesRecord(menu).getSalesRecord(id).getRemoteRecordId();
        ActivitySalesRecords history = CheckoutTestData.tapTile(menu, "Sales History");
        RecyclerView list = history.findViewById(R.id.recycler_shipment_record);
        // Grand total 2 x 1.10 = 2.20.
        assertEquals("Total: 2.20", ((android.widget.TextView) history.findViewById(R.id.tv_GrandTotal)).getText().toString());

        CheckoutTestData.row(list, String.valueOf(id)).performClick();
        // A plain tap opens the print screen.
        assertEquals(OrderPrintActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        CheckoutTestData.row(list, String.valueOf(id)).performLongClick();
        // Cancelling an uploaded sale reaches CLS locally only after the server call, hence the
        // wait.
        history.myContextActionBar.getActionMenu().performIdentifierAction(R.id.action_cancelInvoice, 0);
        AppStart.await(() -> "CLS".equals(status()));
        JsonObject onServer = null;
        // Keeps the last order with the remote id. If none matches it stays null and the next line
        // throws.
        for (JsonObject d : server.documents("orders"))
            if (d.get("recordId").getAsInt() == remoteId)
                onServer = d;
        assertEquals("CL", onServer.get("status").getAsString());
        assertEquals("Cancelled", ((android.widget.TextView) CheckoutTestData.row(list, String.valueOf(id)).findViewById(R.id.filedMsg)).getText().toString());
    }

    /** A sale of a customer the back-end does not know yet is kept back, and the sync ends with an error. */
    @Test
    public void aSaleOfAnUnsyncedCustomerEndsTheSyncWithAnError() throws Exception {
        CustomerModel newShop = new CustomerModel();
        // The customer is replaced by one with negative ids, which this test treats as not yet on
        // the back-end.
        newShop.setCustomerId(-3);
        newShop.setLocationId(-3);
        newShop.setCustomerName("New Shop");
        newShop.setCustomerCode("NEW-3");
        new SalesRecord(menu).updateCustomerInfo(id, newShop);
        int orders = server.documents("orders").size();
        // The await throws with the sync's error message. If it returns instead, fail throws an
        // AssertionError, which is an Error and so escapes the catch.
        try {
            TripsTestSupport.await(done -> new SalesRecordSyncManager().submitSalesRecord(menu, CheckoutTestData.TRIP, done));
            fail("the sync never reported its end");
        } catch (Exception e) {
            assertEquals("Sales records are NOT synced. Try after some time", e.getMessage());
        }
        // No order was sent.
        assertEquals(orders, server.documents("orders").size());
    }

    /** A sale cancelled before it was sent: cancelled here, then sent and cancelled on the back-end by the sync. */
    @Test
    public void anUnsentSaleCancelledHereIsSentCancelled() throws Exception {
        // Cancelled before any upload, so the local status is CL, not CLS.
        selectInHistory().myContextActionBar.getActionMenu().performIdentifierAction(R.id.action_cancelInvoice, 0);
        assertEquals("CL", status());
        int orders = server.documents("orders").size();
        // Sending the cancelled sale appends one order with status CL and moves the local status
        // to CLS. get(orders) is the document appended after the count taken above.
        TripsTestSupport.await(done -> new SalesRecordSyncManager().submitCancelledSalesRecord(menu, CheckoutTestData.TRIP, done));
        assertEquals("CLS", status());
        assertEquals(orders + 1, server.documents("orders").size());
        assertEquals("CL", server.documents("orders").get(orders).get("status").getAsString());
    }

    @Test
    public void aCompletedSaleOpensForEditOnlyWithTheMasterPin() {
        ActivitySalesRecords history = selectInHistory();
        history.myContextActionBar.getActionMenu().performIdentifierAction(R.id.action_edit, 0);
        Dialog pin = AppStart.awaitDialog(null);
        // 1111 is refused: the field shows Invalid PIN and no activity starts. 4321 then opens the
        // sale.
        AppStart.enterPin(pin, "1111", null);

        assertEquals("Invalid PIN", ((EditText) pin.findViewById(R.id.input_pin)).getError().toString());
        assertNull(shadowOf(history).getNextStartedActivity());
        AppStart.enterPin(pin, "4321", null);
        ActivitySalesLines edit = CheckoutTestData.open(shadowOf(history).getNextStartedActivity());
        // The edit screen gets the local id as a string under "key", with isEdit true.
        assertEquals(String.valueOf(id), edit.getIntent().getStringExtra("key"));
        assertEquals(true, edit.getIntent().getBooleanExtra("isEdit", false));
    }
}
