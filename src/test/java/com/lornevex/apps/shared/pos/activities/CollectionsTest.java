/*
 * Drives the Collections, Customer Refund, Collection History and Payment Allocation tiles of the
 * menu through Robolectric against a local server started for each test. It then checks what the
 * server received in its "payments" documents and what the local Payments and OpenInvoiceDao
 * stores hold. setUp logs in, downloads route plans, selects the test trip and rebuilds the menu.
 * The collect and refund helpers take a payment through checkout and block until the server holds
 * a new payment document, so a test can read the result on the next line.
 */
package com.lornevex.apps.shared.pos.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.activities.PaymentHistoryActivity;
import com.lornevex.apps.shared.generic.database.OpenInvoiceDao;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.models.OpenInvoiceDto;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.Preference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import server.StandInServer;

/** Standalone payments from the main menu, sent to the back-end as they are taken, and their history. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    /**
     * Started in setUp and ended in tearDown; its "payments" documents are what the tests read
     * back.
     */
    private StandInServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        menu = TripsTestSupport.startToMenu(server);
        // Blocks until the route-plan download reports done, so the trip chosen next is already in
        // the local store.
        TripsTestSupport.await(done -> AbstractSyncManagerFactory.getFactory().getDownloadManager().getRoutePlans(menu, 0, 0, done));
        Preference.setSelectedTripplan(CheckoutTestData.TRIP);
        // The menu is built again because the first instance was created before the trip
        // preference was set.
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    /** The stand-in's payment of the partner, or null. */
    private JsonObject paymentOf(int bpId) {
        // Returns the first document in the server's order whose bpId matches. A second payment of
        // the same partner is never returned while the first exists.
        for (JsonObject p : server.documents("payments")) {
            if (p.get("bpId").getAsInt() == bpId)
                return p;
        }
        return null;
    }

    /** Takes 25 in cash from Green Grocers on the Collections tile, under the charge (null: none); returns the screen. */
    private CheckoutActivity collect(String charge) {
        CheckoutActivity collect = CheckoutTestData.tapTile(menu, "Collections");
        CheckoutTestData.pickPartner("Green Grocers(CUS-2002)");
        // Selects the spinner row whose item equals the charge; if several match, the last one
        // wins. With null, equals on each non-null item is false, so no row is picked and the
        // spinner keeps its default.
        Spinner charges = collect.findViewById(R.id.btn_select_expense_type);
        for (int i = 0; i < charges.getCount(); i++) {
            if (charges.getItemAtPosition(i).equals(charge))
                charges.setSelection(i);
        }
        // Runs pending work so the selection is handled before the tender is entered.
        CheckoutTestData.idle();
        CheckoutTestData.pay(collect, "Cash", "25");
        collect.findViewById(R.id.btn_checkout).performClick();
        // Waits on partner 2002 only. Because paymentOf returns the first match, a second
        // collection in the same test would end this wait at once.
        AppStart.await(() -> paymentOf(2002) != null);
        return collect;
    }

    @Test
    public void aCollectionFromTheMenuReachesTheBackEndWithItsCharge() throws Exception {
        // The charge list is downloaded first so that "Customer advance" is among the spinner
        // items. Without it, collect would match no row and send no charge.
        TripsTestSupport.await(done -> AbstractSyncManagerFactory.getFactory().getDownloadManager().getExpenseType(menu, false, 0L, done));
        CheckoutActivity collect = collect("Customer advance");

        JsonObject sent = paymentOf(2002);
        // compareTo instead of equals, so 25 and 25.00 count as the same amount.
        assertEquals(0, new BigDecimal("25").compareTo(sent.get("payAmt").getAsBigDecimal()));
        assertEquals("Cash", sent.get("tenderType").getAsString());
        // The charge goes out both as an id and as its name.
        assertEquals(805, sent.get("chargeId").getAsInt());
        assertEquals("Customer advance", sent.get("charge").getAsString());
        assertEquals("Customer Receipt", ((Spinner) collect.findViewById(R.id.btn_select_payment_type)).getSelectedItem());
        // Exactly one local payment must exist for partner 2002 under the second key 5002, and it
        // must be linked to the server document by its recordId.
        List<PaymentModel> stored = new Payments(collect).getPayments(2002, 5002);
        assertEquals(1, stored.size());
        assertEquals(sent.get("recordId").getAsInt(), stored.get(0).getRemoteRecordId());
    }

    /** Refunds 5 in cash to the partner (picker row) on the Customer Refund tile, sent to the stand-in. */
    private void refund(String partner) {
        // Counts the documents first, so the wait ends on any new payment. paymentOf could not
        // tell a second partner's refund from the first.
        int sent = server.documents("payments").size();
        CheckoutActivity refund = CheckoutTestData.tapTile(menu, "Customer Refund");
        CheckoutTestData.pickPartner(partner);
        CheckoutTestData.pay(refund, "Cash", "5");
        refund.findViewById(R.id.btn_checkout).performClick();
        AppStart.await(() -> server.documents("payments").size() > sent);
    }

    /** Editing the one refund ticked in the history opens checkout with that refund's customer and number. */
    @Test
    public void anEditedRefundOpensWithItsOwnCustomer() {
        refund("Green Grocers(CUS-2002)");
        refund("City Cafe(CUS-2003)");
        PaymentHistoryActivity history = CheckoutTestData.tapTile(menu, "Collection History");
        RecyclerView list = history.findViewById(R.id.recycler_payment_history);
        // The long press starts selection on Green Grocers, the next tap unticks it, and the tap
        // on City Cafe ticks that row. Edit therefore runs with only City Cafe selected.
        CheckoutTestData.row(list, "Green Grocers").performLongClick();
        CheckoutTestData.row(list, "Green Grocers").performClick();
        CheckoutTestData.row(list, "City Cafe").performClick();
        ((ContextActionBar) history.myContextActionBar).getActionMenu().performIdentifierAction(R.id.action_edit, 0);

        // Pops the intent that the edit action fired.
        Intent edit = shadowOf(history).getNextStartedActivity();
        assertEquals(2003, edit.getIntExtra(ActivityTriplans.KEY_BP_ID, 0));
        // The paymentId extra carries the local payment number of City Cafe's refund.
        assertEquals(new Payments(history).getPayments(2003, 5003).get(0).getPaymentNo(), edit.getStringExtra("paymentId"));
    }

    /** An open invoice without a due date is listed for allocation, its due date left blank. */
    @Test
    public void anOpenInvoiceWithoutADueDateIsListedForAllocation() {
        // Only the invoice date is set and no due date, so the row's due-date text must come out
        // empty.
        OpenInvoiceDto invoice = new OpenInvoiceDto();
        invoice.setInvoiceId(9101);
        invoice.setbPartnerId(2002);
        invoice.setBpName("Green Grocers");
        invoice.setDocumentNo("SI-S-9101");
        invoice.setInvoiceAmt(new BigDecimal("40"));
        invoice.setOpenAmt(new BigDecimal("40"));
        invoice.setDateInvoiced("2026-12-01");
        // Written straight into the local open-invoice table, with no download.
        new OpenInvoiceDao(menu).insertInvoiceList(List.of(invoice));

        CheckoutActivity allocation = CheckoutTestData.tapTile(menu, "Payment Allocation");
        CheckoutTestData.pickPartner("Green Grocers(CUS-2002)");
        View row = CheckoutTestData.row(allocation.findViewById(R.id.refillInvoiceList), "SI-S-9101");
        assertEquals("", ((TextView) row.findViewById(R.id.text_open_Date)).getText().toString());
    }

    /** An open invoice of Green Grocers, open for its whole amount. */
    private static OpenInvoiceDto openInvoice(int id, String amount) {
        // The open amount equals the invoice amount, so allocating it takes the whole invoice.
        OpenInvoiceDto invoice = new OpenInvoiceDto();
        invoice.setInvoiceId(id);
        invoice.setbPartnerId(2002);
        invoice.setBpName("Green Grocers");
        invoice.setDocumentNo("SI-S-" + id);
        invoice.setInvoiceAmt(new BigDecimal(amount));
        invoice.setOpenAmt(new BigDecimal(amount));
        invoice.setDateInvoiced("2026-12-01");
        return invoice;
    }

    /** Select-all after one invoice is ticked, and again after clearing it, allocates each invoice once. */
    @Test
    public void selectAllAllocatesEachOpenInvoiceOnce() {
        // Invoices of 40 and 60, so allocating both totals 100.
        new OpenInvoiceDao(menu).insertInvoiceList(List.of(openInvoice(9101, "40"), openInvoice(9102, "60")));
        CheckoutActivity allocation = CheckoutTestData.tapTile(menu, "Payment Allocation");
        CheckoutTestData.pickPartner("Green Grocers(CUS-2002)");
        // 9101 is ticked before select-all, so select-all must add only 9102 and not 9101 a second
        // time.
        CheckoutTestData.row(allocation.findViewById(R.id.refillInvoiceList), "SI-S-9101").performClick();
        View selectAll = allocation.findViewById(R.id.select_all);
        TextView total = allocation.findViewById(R.id.text_total_allocation_amount);

        // First select-all: 40 + 60 = 100, with two invoices selected.
        selectAll.performClick();
        assertEquals(0, new BigDecimal("100").compareTo(new BigDecimal(total.getText().toString())));
        assertEquals(2, allocation.selectedOpenInvoiceList.size());
        // These two clicks clear and then reselect all. The same total of 100 and count of 2 show
        // that no invoice is listed twice.
        selectAll.performClick();
        selectAll.performClick();
        assertEquals(0, new BigDecimal("100").compareTo(new BigDecimal(total.getText().toString())));
        assertEquals(2, allocation.selectedOpenInvoiceList.size());
    }

    @Test
    public void aCollectionIsListedInItsHistoryAndDeletedOnTheBackEnd() {
        // No charge is picked, so the spinner keeps its default.
        collect(null);
        PaymentHistoryActivity history = CheckoutTestData.tapTile(menu, "Collection History");
        View row = CheckoutTestData.row(history.findViewById(R.id.recycler_payment_history), "Green Grocers");
        // The 25 taken is shown with two decimals.
        assertEquals("25.00", ((TextView) row.findViewById(R.id.text_payment_amount)).getText().toString());

        // The long press selects the row; delete then turns the server document to CL, which the
        // next line waits for.
        row.performLongClick();
        ((ContextActionBar) history.myContextActionBar).getActionMenu().performIdentifierAction(R.id.action_delete, 0);
        AppStart.await(() -> "CL".equals(paymentOf(2002).get("status").getAsString()));
        // The local copy shows the same CL status.
        assertEquals("CL", new Payments(history).getPayments(2002, 5002).get(0).getPaymentStatus());

        // A copy of the cancelled collection is a new draft, not a second cancelled payment.
        CheckoutTestData.row(history.findViewById(R.id.recycler_payment_history), "Green Grocers").performLongClick();
        ((ContextActionBar) history.myContextActionBar).getActionMenu().performIdentifierAction(R.id.action_copy, 0);
        // The copy adds a second payment for the same partner and key. Exactly one of the two has
        // no payment status and status D.
        List<PaymentModel> stored = new Payments(history).getPayments(2002, 5002);
        assertEquals(2, stored.size());
        assertEquals(1, stored.stream().filter(p -> p.getPaymentStatus() == null && "D".equals(p.getStatus())).count());
    }
}
