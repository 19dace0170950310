/*
 * Opens the Customer Ledger screen from the menu against a local server. One test uses a picked
 * customer's ledger history downloaded from the server. The other uses the live ledger built from
 * sales completed locally. setUp downloads route plans and customer credit details before choosing
 * the trip and rebuilding the menu. The tests wait for adapters to be set, because lists are
 * filled only after their data arrives.
 */
package com.lornevex.apps.shared.pos.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.utils.Preference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** Customer ledger on the till: a customer picked, the ledger history downloaded from the back-end. */
@RunWith(RobolectricTestRunner.class)
public class CustomerLedgerTest {
    private StandInServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        menu = TripsTestSupport.startToMenu(server);
        TripsTestSupport.await(done -> AbstractSyncManagerFactory.getFactory().getDownloadManager().getRoutePlans(menu, 0, 0, done));
        // The second download must also finish before the trip is selected and the menu rebuilt.
        TripsTestSupport.await(done -> AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomerCreditDetails(menu, 0, done));
        Preference.setSelectedTripplan(CheckoutTestData.TRIP);
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    /**
     * Reads a TextView's text. The cast throws if the id belongs to another kind of view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theLedgerHistoryComesFromTheBackEndAndOpensAnInvoicesLines() {
        CustomerLedgerActivity ledger = CheckoutTestData.tapTile(menu, "Customer Ledger");
        View screen = ledger.getWindow().getDecorView();
        // The filter opens the partner picker; idle lets it appear before pickPartner chooses a
        // row.
        ledger.findViewById(R.id.customer_filter).performClick();
        CheckoutTestData.idle();
        CheckoutTestData.pickPartner("Corner Mart(CUS-2001)");
        assertEquals("Corner Mart", text(screen, R.id.textcustomer));
        // Showing history starts the download, and the adapter is set only when it ends, hence the
        // wait.
        ledger.findViewById(R.id.text_show_history).performClick();
        RecyclerView history = ledger.findViewById(R.id.recycler_ledger_historylist);
        AppStart.await(() -> history.getAdapter() != null);

        // The invoice SI-S-1202 of 38.20, 10 days ago, of which a receipt of 10 paid a part.
        View invoice = CheckoutTestData.row(history, "SI-S-1202");
        assertEquals("SO", text(invoice, R.id.documentType));
        // Debit shows the raw 38.2, while text_amount shows the open amount 38.20 - 10 = 28.20
        // with two decimals.
        assertEquals("38.2", text(invoice, R.id.debit));
        assertEquals("28.20", text(invoice, R.id.text_amount));
        View receipt = CheckoutTestData.row(history, "RC-S-1401");
        assertEquals("RCPT", text(receipt, R.id.documentType));
        assertEquals("10", text(receipt, R.id.credit));
        assertEquals("28.2", text(screen, R.id.text_opening_balance2));

        // Tapping the invoice starts the lines screen, which loads SI-S-1202's two lines before
        // its adapter is set.
        invoice.performClick();
        ActivityHistoryelines lines = CheckoutTestData.open(shadowOf(ledger).getNextStartedActivity());
        RecyclerView list = lines.findViewById(R.id.history_line);
        AppStart.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The live ledger's running balance is the same however often its rows are bound. */
    @Test
    public void theRunningBalanceStaysPutWhenTheRowsAreBoundAgain() {
        SalesRecord records = new SalesRecord(menu);
        // Two completed sales, 2 x 10 = 20 and 1 x 5 = 5, both marked C locally.
        records.updateStatus(CheckoutTestData.document(SalesMode.SALES_COMPLETE, "2", "10"), "C");
        records.updateStatus(CheckoutTestData.document(SalesMode.SALES_COMPLETE, "1", "5"), "C");
        Intent intent = new Intent(menu, CustomerLedgerActivity.class);
        intent.putExtra("bpId", CheckoutTestData.CUSTOMER);
        intent.putExtra("routeTripPlanID", CheckoutTestData.TRIP);
        CustomerLedgerActivity ledger = Robolectric.buildActivity(CustomerLedgerActivity.class, intent).setup().get();
        RecyclerView live = ledger.findViewById(R.id.recycler_ledger_list);
        // From the opening balance 28.2: the sale of 2 x 10 shows 48.2, the next of 1 x 5 shows 53.2.
        for (int bind = 0; bind < 2; bind++) {
            // The second pass repeats the same checks after notifyDataSetChanged has rebound the
            // rows. A balance carried over from the first binding would change the numbers.
            List<View> rows = CheckoutTestData.rows(live);
            assertEquals(2, rows.size());
            assertEquals("48.2", text(rows.get(0), R.id.text_amount));
            assertEquals("53.2", text(rows.get(1), R.id.text_amount));
            live.getAdapter().notifyDataSetChanged();
        }
    }
}
