package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ixvetia.Gps.LocationMonitoringService;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IDownloadManager;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.CommonSettingsDb;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.ReportRecordModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.loyalty.db.CustomerLoyaltyRecordDao;
import com.lornevex.apps.shared.loyalty.db.LoyaltyRewardDao;
import com.lornevex.apps.shared.loyalty.model.CustomerLoyaltyRecord;
import com.lornevex.apps.shared.loyalty.model.LoyaltyReward;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;
import com.lornevex.apps.shared.pos.activities.TripsTestSupport;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer;

/**
 * Exercises the trip summary (ActivityReports) reached from a MenuActivity that runs against a
 * StandInServer, with trip "TRIP-502" started before each test. The summary's close button first
 * syncs the trip's pending data; its label then turns to "END TRIP", and a second tap asks for
 * confirmation and ends the trip. The tests check the server's documents, the local trip plan read
 * through Tripplans, and the activity result handed back to the menu. They also cover a stored
 * summary refreshed after a payment insert, and a full Spot Sale flow finalized from the summary.
 * The tests share the server, the menu and trip 502. sellForCash and numbers serve only the last
 * test.
 */
@RunWith(RobolectricTestRunner.class)
public class TripCloseTest {

    StandInServer server;
    MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        // Order matters: the menu starts against the running server, and the trip is started
        // through that menu.
        server = AppStart.startServer();
        menu = TripsTestSupport.startToMenu(server);
        TripsTestSupport.startTrip(menu, "TRIP-502");
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    /**
     * Trip Summary: the first tap sends everything of the trip (here a GPS point not yet sent), the
     * second ends the trip on the server with its end date; back on the menu the ended trip is
     * selected no more and its GPS service stops.
     */
    @Test
    public void syncsAllThenEndsTheTrip() throws Exception {
        // A fix is passed straight to onLocationChanged of a service built by Robolectric, so
        // exactly one unsent GPS point exists. The sync below must deliver it as one "gps"
        // document.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.49);
        fix.setLongitude(-0.15);
        Robolectric.buildService(LocationMonitoringService.class).create().get().onLocationChanged(fix);

        menu.tripSummaryMenuAction.onClick();
        // The intent is kept because receiveResult later needs the same intent the menu started.
        Intent summary = AppStart.awaitStarted(menu);
        ActivityReports reports = AppStart.open(summary, ActivityReports.class);
        Button close = reports.findViewById(R.id.btn_closetill);
        close.performClick();
        // The label change to "END TRIP" is the sign that the first tap's sync has finished.
        TripsTestSupport.waitFor(() -> "END TRIP".equals(close.getText().toString()));
        assertEquals(1, server.documents("gps").size());

        close.performClick();
        // Idling lets the confirmation dialog be shown, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TripsTestSupport.waitFor(reports::isFinishing);

        // The trip's status is checked on both sides: the server's document and the local trip
        // plan each hold their own code.
        JsonObject trip = TripsTestSupport.trip(server, 502);
        assertEquals("C", trip.get("status").getAsString());
        assertEquals("S", new Tripplans(RuntimeEnvironment.getApplication()).getTripPlan(502, false).getStatus());
        assertEquals(Activity.RESULT_OK, shadowOf(reports).getResultCode());
        // Robolectric does not hand an activity's result to its caller by itself. receiveResult
        // passes the summary's code and intent to the menu, whose handling must clear the selected
        // trip to 0 and stop the location service checked next.
        shadowOf(menu).receiveResult(summary, shadowOf(reports).getResultCode(), shadowOf(reports).getResultIntent());
        assertEquals(0, Preference.getSelectedTripplan(0));
        assertEquals(LocationMonitoringService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /** When the end cannot reach the server the trip stays open and the summary stays up. */
    @Test
    public void anEndThatFailsKeepsTheTripOpen() throws Exception {
        menu.tripSummaryMenuAction.onClick();
        ActivityReports reports = AppStart.open(AppStart.awaitStarted(menu), ActivityReports.class);
        Button close = reports.findViewById(R.id.btn_closetill);
        close.performClick();
        TripsTestSupport.waitFor(() -> "END TRIP".equals(close.getText().toString()));
        // The server is stopped only after the sync has succeeded, so only the end request fails.
        server.stop();
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // ProgressDialog is also tested as a SweetAlertDialog here, so the second condition skips
        // the progress dialog. The wait ends only when another SweetAlert dialog has become the
        // latest one.
        TripsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof com.lornevex.apps.shared.generic.utils.ProgressDialog));

        // The local trip plan keeps its earlier status code, and the summary is not finishing.
        assertEquals("I", new Tripplans(RuntimeEnvironment.getApplication()).getTripPlan(502, false).getStatus());
        assertTrue(!reports.isFinishing());
    }

    /** A sales report opened from the summary, with no trip of its own, sums up the selected trip. */
    @Test
    public void aReportOpenedWithoutATripShowsTheSelectedTrip() throws Exception {
        menu.tripSummaryMenuAction.onClick();
        ActivityReports reports = AppStart.open(AppStart.awaitStarted(menu), ActivityReports.class);
        // Only the report number is set on the record; tapping it in the summary tab starts a
        // second ActivityReports, which is opened next.
        ReportRecordModel record = new ReportRecordModel();
        record.setReportNumber(501);
        reports.adapter.summaryTab.onItemClicked(record);
        ActivityReports report = AppStart.open(AppStart.awaitStarted(reports), ActivityReports.class);

        assertEquals(View.VISIBLE, report.findViewById(R.id.activity_summary_report).getVisibility());
    }

    /**
     * A cash expense of 10 added while the summary is away: once the summary is back, the trip's
     * stored summary (which the summary print reads) holds it and the closing balance shown.
     */
    @Test
    public void theStoredSummaryHoldsAnExpenseAddedMeanwhile() throws Exception {
        menu.tripSummaryMenuAction.onClick();
        // setup runs create, start and resume with the menu's intent. The pause and stop that
        // follow put the summary in the background before the expense is inserted.
        ActivityController<ActivityReports> reports = Robolectric.buildActivity(ActivityReports.class, AppStart.awaitStarted(menu)).setup();
        reports.pause().stop();
        PaymentModel expense = new PaymentModel();
        expense.setRecordType(Payments.TYPE_EXPENSE);
        expense.setPaymentMode("Cash");
        // Expenses are stored as negative amounts, and the stored total expense is expected to
        // equal -10.
        expense.setAmount(new BigDecimal("-10"));
        expense.setTripplanId(502);
        expense.setPaymentCategory(PaymentCategory.PAYMENT_EXPENSE);
        new Payments(menu).insert(List.of(expense), null);
        // Bringing the summary back to the foreground is what must rewrite the trip's stored
        // summary. The idle lets that work finish before the database is read.
        reports.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        TripplanModel stored = new Tripplans(RuntimeEnvironment.getApplication()).getTripPlan(502, false);
        // compareTo is used rather than equals so that a different scale, such as -10.00, still
        // matches.
        assertEquals(0, new BigDecimal("-10").compareTo(stored.getTotalExpense()));
        TextView closing = reports.get().findViewById(R.id.text_closingBalance);
        // The closing balance on screen is parsed back with CommonUtils.toBigDecimal and must
        // equal the stored one.
        assertEquals(0, CommonUtils.toBigDecimal(closing.getText().toString()).compareTo(stored.getTripClosingBalance()));
    }

    /**
     * With the products downloaded, two Spot Sales paid in cash, the second partly by a loyalty
     * reward redeemed at checkout, then Trip Summary's "Finalize all data": the stand-in holds both
     * orders and the three payments, each under its own number, the reward's finalized too, and no
     * error dialog shows on the way.
     */
    @Test
    public void twoCashSalesAreFinalizedUnderTheirOwnNumbers() throws Exception {
        // Each await blocks until the download's completion callback runs. Together these steps
        // fill warehouses, products, price lists, product prices, tax and units of measure before
        // any sale is made.
        IDownloadManager downloads = AbstractSyncManagerFactory.getFactory().getDownloadManager();
        TripsTestSupport.await(done -> downloads.getWarehouses(menu, 0L, done));
        TripsTestSupport.await(done -> downloads.getAllProducts(menu, true, 0L, done));
        TripsTestSupport.await(done -> downloads.getPriceList(menu, 0L, done));
        TripsTestSupport.await(done -> downloads.getProductPrices(menu, true, 0L, false, null, done));
        TripsTestSupport.await(done -> downloads.getTaxMaster(menu, 0L, done));
        TripsTestSupport.await(done -> downloads.getUomDetails(menu, 0L, done));
        // back on the menu, which shows the trip's first customer (as on resume)
        LocalBroadcastManager.getInstance(menu).sendBroadcast(new Intent(MenuActivity.ACTION_REFRESH_BROADCAST));
        AppStart.await(() -> true);
        // a device driven by touch, with a keyboard-wedge scanner whose keys reach the sales screen
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        ((Instrumentation) ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation")).setInTouchMode(true);
        Preference.setExternalBarcodeEnabled(true);
        // City Cafe's loyalty account and reward (the app keeps them but downloads none), loyalty on
        CommonSettings common = SettingsManger.getInstance().getCommonSettings();
        common.setEnableLoyalty(true);
        new CommonSettingsDb(menu).update(common);
        SettingsManger.getInstance().resetSettings();
        // The account's loyalty type 4 matches the reward's type 4. Its 250 points cover the
        // reward's 100 points required.
        CustomerLoyaltyRecord account = new CustomerLoyaltyRecord();
        account.setBpartnerId(2003);
        account.setName("Gold");
        account.setLoyaltyTypeId(4);
        account.setTotalPoints(new BigDecimal("250"));
        new CustomerLoyaltyRecordDao(menu).insert(account);
        LoyaltyReward reward = new LoyaltyReward();
        reward.setLoyaltyRewardId(41);
        reward.setLoyaltyTypeId(4);
        reward.setActive(true);
        reward.setName("Free chocolate");
        reward.setRewardType("PF");
        reward.setProductId(5);
        reward.setMinPointsRequired(new BigDecimal("100"));
        reward.setPointsRequired(new BigDecimal("100"));
        // A zero minimum invoice amount lets the reward apply to a sale of any total.
        reward.setMinInvoiceAmt(BigDecimal.ZERO);
        new LoyaltyRewardDao(menu).insert(List.of(reward));
        // The counts are taken before selling, so numbers and the status loop look only at
        // documents this test adds.
        int orders = server.documents("orders").size(), payments = server.documents("payments").size();
        // The first sale is plain cash; the second redeems the reward first.
        sellForCash(false);
        sellForCash(true);

        menu.tripSummaryMenuAction.onClick();
        ActivityReports reports = AppStart.open(AppStart.awaitStarted(menu), ActivityReports.class);
        Button close = reports.findViewById(R.id.btn_closetill);
        assertEquals("Finalize all data", close.getText().toString());
        close.performClick();
        TripsTestSupport.waitFor(() -> "END TRIP".equals(close.getText().toString()));

        // Sets hold distinct numbers, so two sales sharing a document number would give 1 instead
        // of 2. The same holds for the three payments.
        assertEquals(2, numbers(server.documents("orders"), orders).size());
        assertEquals(3, numbers(server.documents("payments"), payments).size());
        // Every payment added by this test must carry status "FI".
        for (JsonObject payment : server.documents("payments").subList(payments, server.documents("payments").size()))
            assertEquals("FI", payment.get("status").getAsString());
        List<String> errors = new ArrayList<>();
        // The loop gathers any SweetAlert dialog shown during the test that is of error type or
        // has a "Dismiss" confirm button. Comparing the result with an empty list makes a failure
        // print their titles and texts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SweetAlertDialog && (((SweetAlertDialog) dialog).getAlertType() == SweetAlertDialog.ERROR_TYPE
                    || "Dismiss".equals(((SweetAlertDialog) dialog).getConfirmText())))
                errors.add(((SweetAlertDialog) dialog).getTitleText() + ((SweetAlertDialog) dialog).getContentText());
        }
        assertEquals(List.of(), errors);
    }

    /** The distinct document numbers of the records after the first ones. */
    private static Set<String> numbers(List<JsonObject> records, int from) {
        // The records from index from to the end are read; a from larger than the list size makes
        // subList throw. For example, with 5 records and from 3, records 3 and 4 are read.
        Set<String> numbers = new HashSet<>();
        for (JsonObject record : records.subList(from, records.size())) numbers.add(record.get("documentNo").getAsString());
        return numbers;
    }

    /**
     * A Spot Sale for the trip's customer: a product scanned (keyboard wedge), checkout paid in cash,
     * after the customer's first loyalty reward when asked (the sales screen adds it and checks out again).
     */
    private void sellForCash(boolean reward) {
        // Each call starts a fresh sales screen from the menu and opens it.
        menu.SpotDelivery.onClick();
        ActivitySalesLines sale = AppStart.open(AppStart.awaitStarted(menu), ActivitySalesLines.class);
        AppStart.await(() -> true);
        // Each character becomes a key-down and key-up pair. A digit maps to KEYCODE_0 plus its
        // value, so '5' gives KEYCODE_5, and the trailing newline sends ENTER. Only digits and the
        // newline are handled.
        for (char c : "5000000000028\n".toCharArray()) {
            int code = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            sale.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            sale.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        AppStart.await(() -> true);
        // the menu's start of the sales screen is the one before
        while (shadowOf(sale).getNextStartedActivityForResult() != null) ;
        ViewPager pages = sale.findViewById(R.id.viewpager);
        ((android.app.Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.button_checkout).performClick();
        // The started intent is kept because receiveResult must be given the same intent.
        ShadowActivity.IntentForResult started = shadowOf(sale).getNextStartedActivityForResult();
        CheckoutActivity checkout = AppStart.open(started.intent, CheckoutActivity.class);
        // the 5% VAT of the downloaded tax, beside the totals that hold it
        assertEquals("0.16", ((TextView) checkout.findViewById(R.id.text_pos_tax)).getText().toString());
        if (reward) {
            RecyclerView rewards = checkout.findViewById(R.id.reward_list);
            // Redeeming the first reward row ends the checkout with a result. Passing that result
            // to the sales screen makes it start checkout again, and the new intent replaces
            // started.
            TripsTestSupport.row(rewards, 0).itemView.findViewById(R.id.btnRedeem).performClick();
            shadowOf(sale).receiveResult(started.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
            AppStart.await(() -> true);
            started = shadowOf(sale).getNextStartedActivityForResult();
            checkout = AppStart.open(started.intent, CheckoutActivity.class);
        }
        Spinner modes = checkout.findViewById(R.id.btn_select_payment);
        // Cash is picked by its label. If no mode has that label, the spinner's selection is left
        // as it was.
        for (int i = 0; i < modes.getCount(); i++) {
            if ("Cash".equals(modes.getItemAtPosition(i))) modes.setSelection(i);
        }
        AppStart.await(() -> true);
        checkout.findViewById(R.id.btn_checkout).performClick();
        // The result is read only once the checkout is finishing, then handed back to the sales
        // screen.
        AppStart.await(checkout::isFinishing);
        shadowOf(sale).receiveResult(started.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        AppStart.await(() -> true);
    }
}
