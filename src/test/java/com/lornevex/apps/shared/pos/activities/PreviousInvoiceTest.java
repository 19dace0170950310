/*
 * Starts a new Spot Sales sale from a customer's previous invoice. The sale screen's menu opens
 * the invoice picker, whose sync item downloads invoices from a local server. The chosen invoice's
 * lines screen then creates a sale that must hold that invoice's single line. setUp logs in
 * directly and sets the trip by id, without passing through the menu.
 */
package com.lornevex.apps.shared.pos.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.PreFillInvoiceActivity;
import com.lornevex.apps.shared.generic.activities.PreInvoiceLinesActivity;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import server.StandInServer;

/** A customer's previous invoice, downloaded from the back-end, starts a new sale with its lines. */
@RunWith(RobolectricTestRunner.class)
public class PreviousInvoiceTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        CheckoutTestData.load();
        server = AppStart.startServer();
        // Logs in without the menu; the trip is then set by id and not downloaded.
        CheckoutTestData.login(server);
        // Trip 502 starts at City Cafe, whose invoice SI-S-1203 of 5 days ago sold 10 Cola 330ml.
        Preference.setSelectedTripplan(502);
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    @Test
    public void aPreviousInvoiceStartsANewSaleWithItsLines() {
        ActivitySalesLines sale = CheckoutTestData.tapTile("Spot Sales");
        shadowOf(sale).clickMenuItem(R.id.previousInvoice);
        PreFillInvoiceActivity invoices = CheckoutTestData.open(shadowOf(sale).getNextStartedActivity());
        // The sync item fetches invoices from the server. The list fills only after that, hence
        // the wait for more than one row.
        shadowOf(invoices).clickMenuItem(R.id.action_sync_all_pending);
        RecyclerView list = invoices.findViewById(R.id.refillInvoiceList);
        AppStart.await(() -> list.getAdapter().getItemCount() > 1);

        CheckoutTestData.row(list, "SI-S-1203").performClick();
        PreInvoiceLinesActivity lines = CheckoutTestData.open(shadowOf(invoices).getNextStartedActivity());
        RecyclerView invoiceLines = lines.findViewById(R.id.refillInvoicelineList);
        // Called only for its check that Cola 330ml is listed; the returned row is not used.
        CheckoutTestData.row(invoiceLines, "Cola 330ml");
        lines.findViewById(R.id.createSale).performClick();
        ActivitySalesLines newSale = CheckoutTestData.open(shadowOf(lines).getNextStartedActivity());

        // Reads the new sale's lines by its record id.
        List<SalesLineModel> sold = new SalesLines(newSale).selectAll(newSale, newSale.getRecordId(), false, true);
        assertEquals(1, sold.size());
        assertEquals("Cola 330ml", sold.get(0).getProductName());
        // compareTo, so 10 and 10.00 count as equal.
        assertEquals(0, new BigDecimal("10").compareTo(sold.get(0).getQty()));
    }
}
