/*
 * Robolectric tests of the two Generate Invoice tiles, run against a StandInServer. setUp starts
 * from a fresh install and reaches the menu; tearDown stops the server and wipes again.
 * pendingOrders opens a tile, sets the from-date through its date picker and syncs the pending
 * orders. The bulk tile then sends ticked orders to the back-end, checked among the server's
 * "orders" documents. The item-wise tile hands a tapped order to the sale screen.
 */
package com.lornevex.apps.shared.customershipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.GenerateInvoiceActivity;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import server.StandInServer;

/** Generate Invoice: the orders not yet invoiced, downloaded, ticked and invoiced by the back-end. */
@RunWith(RobolectricTestRunner.class)
public class GenerateInvoiceTest {
    private StandInServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        server = AppStart.startServer();
        menu = AppStart.startToMenu(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppStart.freshInstall();
    }

    /** The screen from its tile, the from-date set a week back, the pending orders downloaded. */
    private GenerateInvoiceActivity pendingOrders(String tile) {
        GenerateInvoiceActivity screen = Delivery.tapTile(menu, tile);
        screen.findViewById(R.id.dateFrom).performClick();
        DatePickerDialog picker = (DatePickerDialog) AppStart.awaitDialog(null);
        Calendar weekAgo = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so on 3 March a non-leap year gives 24
        // February.
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        // Calendar.MONTH is zero-based, as updateDate's month argument is, so it is passed
        // unchanged.
        picker.updateDate(weekAgo.get(Calendar.YEAR), weekAgo.get(Calendar.MONTH), weekAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date is confirmed before the sync, so the download uses the new from-date.
        Delivery.settle();
        shadowOf(screen).clickMenuItem(R.id.action_sync_all_pending);
        RecyclerView list = screen.findViewById(R.id.orderedCustomerList);
        AppStart.await(() -> list.getAdapter().getItemCount() > 1);
        return screen;
    }

    @Test
    public void aTickedOrderIsInvoicedByTheBackEnd() {
        GenerateInvoiceActivity screen = pendingOrders("Generate Invoice Bulk");
        RecyclerView list = screen.findViewById(R.id.orderedCustomerList);
        List<String> shown = Delivery.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("SO-S-1101", "SO-S-1102")));
        // SO-S-1103 is already invoiced in full, so it must not be offered.
        assertFalse("an order invoiced in full is not offered", shown.contains("SO-S-1103"));

        Delivery.row(list, "SO-S-1101").findViewById(R.id.chekb_customer_order).performClick();
        screen.findViewById(R.id.createTripBtn).performClick();
        // The invoiced order leaves the list when the back-end has answered, and only then is the
        // server's document checked.
        AppStart.await(() -> !Delivery.texts(list).contains("SO-S-1101"));

        // Looks for the invoice document of order 1101 among everything posted to "orders", and
        // fails with an AssertionError if there is none.
        JsonObject invoice = server.documents("orders").stream()
                .filter(d -> "invoice".equals(d.get("docKind").getAsString()) && d.get("orderId").getAsInt() == 1101)
                .findFirst().orElseThrow(AssertionError::new);
        // Compared within 0.001, as the total is read back as a double.
        assertEquals(61.0, invoice.get("grandTotal").getAsDouble(), 0.001);
        // The unticked order stays on the list.
        assertTrue(Delivery.texts(list).contains("SO-S-1102"));
    }

    @Test
    public void aTappedOrderIsInvoicedItemWiseInTheSaleScreen() {
        GenerateInvoiceActivity screen = pendingOrders("Generate Invoice ItemWise");
        Delivery.row(screen.findViewById(R.id.orderedCustomerList), "SO-S-1101").performClick();

        // Tapping a row, not its checkbox, starts ActivitySalesLines for a result, with request
        // code 99, order 1101, customer 2001 and the fromOrder flag set.
        ShadowActivity.IntentForResult sale = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ActivitySalesLines.class.getName(), sale.intent.getComponent().getClassName());
        assertEquals(99, sale.requestCode);
        assertEquals(1101, sale.intent.getIntExtra("orderId", 0));
        assertEquals(2001, sale.intent.getIntExtra(ActivityTriplans.KEY_BP_ID, 0));
        assertTrue(sale.intent.getBooleanExtra("fromOrder", false));
    }

    @Test
    public void nothingIsInvoicedWithoutATickedOrder() {
        GenerateInvoiceActivity screen = pendingOrders("Generate Invoice Bulk");
        // The count of "orders" documents is taken before the tap, so an unchanged count shows
        // nothing was sent.
        int documents = server.documents("orders").size();
        screen.findViewById(R.id.createTripBtn).performClick();
        Delivery.settle();

        // Without a ticked order the screen only shows this toast.
        assertEquals("Select Orders First", ShadowToast.getTextOfLatestToast());
        assertEquals(documents, server.documents("orders").size());
    }
}
