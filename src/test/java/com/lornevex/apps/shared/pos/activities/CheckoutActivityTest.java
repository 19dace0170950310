/*
 * Robolectric tests of CheckoutActivity as the sales screen starts it. setUp loads the POS data
 * and sets round-off to whole units, and each test then writes a one-line draft through
 * CheckoutTestData.document. checkout(id) opens the draft from the Sales History tile, taps
 * checkout on the sales screen's first pager page and builds the activity started for request 99.
 * Each test then drives payment, loyalty or discount and checks the result intent and the stored
 * record and payments. returnToSales sends the checkout's result back to the same sales screen,
 * and tearDown resets the install after every test.
 */
package com.lornevex.apps.shared.pos.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.database.SalesLines;

import com.lornevex.apps.shared.generic.database.CommonSettingsDb;
import com.lornevex.apps.shared.generic.database.SalesSettingdb;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.loyalty.db.CustomerLoyaltyRecordDao;
import com.lornevex.apps.shared.loyalty.db.LoyaltyRewardDao;
import com.lornevex.apps.shared.loyalty.model.CustomerLoyaltyRecord;
import com.lornevex.apps.shared.loyalty.model.LoyaltyReward;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/** Checkout of a document handed over by the sales screen (request 99). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    /**
     * The application context, taken when JUnit creates the instance for each test.
     */
    private final Context context = CheckoutTestData.context();
    /**
     * Set by checkout() and read by checkoutStarted() and returnToSales(), so those two helpers
     * need a prior checkout() call.
     */
    private ActivitySalesLines sales;
    /**
     * The most recent request-99 start; returnToSales() passes its intent back so the result
     * matches that request.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() throws Exception {
        // The data is loaded first, so the round-off change edits the downloaded sales settings
        // rather than being overwritten by the load.
        CheckoutTestData.load();
        CheckoutTestData.roundOffToWholeUnits();
    }

    @After
    public void tearDown() throws Exception {
        // Resets the install so settings, drafts and payments from one test don't reach the next.
        AppStart.freshInstall();
    }

    /**
     * The draft opened from the sales history tile on the sales screen, whose checkout button
     * starts checkout as request 99.
     */
    private Activity checkout(int recordId) {
        // Searches every page of the main menu for the tile and opens the history screen it
        // starts.
        ActivitySalesRecords history = CheckoutTestData.tapTile("Sales History");
        // The history row is found by the text of the record id.
        CheckoutTestData.row(history.findViewById(R.id.recycler_shipment_record), String.valueOf(recordId)).performClick();
        // Builds the sales screen that the history row started.
        sales = CheckoutTestData.open(shadowOf(history).getNextStartedActivity());
        ViewPager pager = sales.findViewById(R.id.viewpager);
        ((android.app.Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.button_checkout).performClick();
        return checkoutStarted();
    }

    private Activity checkoutStarted() {
        started = shadowOf(sales).getNextStartedActivityForResult();
        // Fails unless the sales screen started checkout with request code 99.
        assertEquals(99, started.requestCode);
        return CheckoutTestData.open(started.intent);
    }

    /** Hands the checkout's result back to the sales screen, as the system does when it finishes. */
    private void returnToSales(Activity checkout) {
        // Uses the intent of the last request-99 start, so after a second checkout this helper
        // would pass that one.
        shadowOf(sales).receiveResult(started.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        CheckoutTestData.idle();
    }

    private SalesRecordModel record(int id) {
        return new SalesRecord(context).getSalesRecord(id);
    }

    @Test
    public void cashSaleWithChangeIsCompletedAndItsPaymentStored() {
        // One line of 3 × 39.20 = 117.60.
        int id = CheckoutTestData.document(SalesMode.SALES_COMPLETE, "3", "39.20");
        Activity activity = checkout(id);
        // 117.60 is rounded to 118 by the round-off setting.
        assertEquals("0.40", ((TextView) activity.findViewById(R.id.text_pos_round_off)).getText().toString());
        assertEquals("118.00", ((TextView) activity.findViewById(R.id.text_pos_grand_total)).getText().toString());

        CheckoutTestData.pay(activity, "Cash", "150");
        // 150 tendered against 118 due leaves 32.00.
        assertEquals("Excess: 32.00", ((TextView) activity.findViewById(R.id.text_refund_info)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.cb_refund)).performClick();
        // Checking the refund box before checkout lets the excess be returned rather than kept as
        // payment.
        activity.findViewById(R.id.btn_checkout).performClick();
        CheckoutTestData.idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the checkout-done action and the record id for the sales
        // screen.
        assertEquals(CheckoutActivity.ACTION_CHECKOUT_DONE, shadowOf(activity).getResultIntent().getIntExtra("action", 0));
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra("recordId", 0));
        SalesRecordModel sale = record(id);
        // The draft, written with status "D", is now "C".
        assertEquals("C", sale.getStatus());
        assertEquals(0, new BigDecimal("118").compareTo(sale.getGrandTotal()));
        assertEquals(0, new BigDecimal("0.40").compareTo(sale.getRoundOff()));
        assertEquals("Cash", sale.getPaymentMode());
        List<PaymentModel> paid = new Payments(context).getPaymentsOfInvoice(id);
        assertEquals(1, paid.size());
        assertEquals("Cash", paid.get(0).getPaymentMode());
        // The stored payment is the 118 due, not the 150 tendered.
        assertEquals(0, new BigDecimal("118").compareTo(paid.get(0).getAmount()));
        // The sales screen closes with the finished record for its caller.
        returnToSales(activity);
        // After the result arrives, the sales screen finishes and passes the record id on.
        assertTrue(sales.isFinishing());
        assertEquals(id, shadowOf(sales).getResultIntent().getIntExtra("recordId", 0));
    }

    @Test
    public void creditSaleIsCompletedOnCreditWithoutPayment() {
        // 2 × 50 = 100, already whole, so no round-off applies.
        int id = CheckoutTestData.document(SalesMode.SALES_COMPLETE, "2", "50");
        Activity activity = checkout(id);
        // Credit is chosen with no amount typed.
        CheckoutTestData.pay(activity, "Credit", null);
        activity.findViewById(R.id.btn_checkout).performClick();
        CheckoutTestData.idle();

        assertEquals(CheckoutActivity.ACTION_CHECKOUT_DONE, shadowOf(activity).getResultIntent().getIntExtra("action", 0));
        assertEquals("C", record(id).getStatus());
        assertTrue(record(id).isCredit());
        // A credit completion stores no payment row.
        assertTrue(new Payments(context).getPaymentsOfInvoice(id).isEmpty());
    }

    @Test
    public void paymentAboveTheDueIsRefusedAndNothingStored() {
        int id = CheckoutTestData.document(SalesMode.SALES_COMPLETE, "2", "50");
        Activity activity = checkout(id);
        // 120 exceeds the 100 due.
        CheckoutTestData.pay(activity, "Cash", "120");
        activity.findViewById(R.id.btn_checkout).performClick();
        CheckoutTestData.idle();

        assertTrue(!activity.isFinishing());
        // The draft stays "D" and the activity stays open.
        assertEquals("D", record(id).getStatus());
        assertTrue(new Payments(context).getPaymentsOfInvoice(id).isEmpty());
    }

    @Test
    public void partPaymentLeavesTheSaleOpenForTheRest() {
        int id = CheckoutTestData.document(SalesMode.SALES_COMPLETE, "2", "50");
        Activity activity = checkout(id);
        // 40 of the 100 due is paid.
        CheckoutTestData.pay(activity, "Cash", "40");
        activity.findViewById(R.id.btn_checkout).performClick();
        CheckoutTestData.idle();

        assertTrue(!activity.isFinishing());
        // A part payment moves the record to "I" and keeps checkout open.
        assertEquals("I", record(id).getStatus());
        assertEquals("Pay Remaining Amount OR Mark It As CREDIT", ShadowToast.getTextOfLatestToast());
        // What is left to pay is offered next.
        assertEquals("60.00", ((EditText) activity.findViewById(R.id.edit_amt_entered)).getText().toString());
    }

    /**
     * Builds a product reward of loyalty type 4, the same type as the account this test inserts.
     * It grants PRODUCT, requires 100 points and applies from the given invoice minimum.
     */
    private LoyaltyReward reward(int id, String name, String minInvoice) {
        LoyaltyReward reward = new LoyaltyReward();
        reward.setLoyaltyRewardId(id);
        reward.setLoyaltyTypeId(4);
        reward.setActive(true);
        reward.setName(name);
        reward.setRewardType("PF");
        reward.setProductId(CheckoutTestData.PRODUCT);
        reward.setMinPointsRequired(new BigDecimal("100"));
        reward.setPointsRequired(new BigDecimal("100"));
        reward.setMinInvoiceAmt(new BigDecimal(minInvoice));
        return reward;
    }

    @Test
    public void aLoyaltyRewardRedeemedAtCheckoutIsAddedToTheSaleWhichChecksOutAgain() {
        // Loyalty is turned on by rewriting the common settings table and then resetting the
        // settings manager so it reads the table again.
        CommonSettings common = SettingsManger.getInstance().getCommonSettings();
        common.setEnableLoyalty(true);
        CommonSettingsDb table = new CommonSettingsDb(context);
        table.deleteAll();
        table.insert(common);
        SettingsManger.getInstance().resetSettings();
        CustomerLoyaltyRecord account = new CustomerLoyaltyRecord();
        account.setBpartnerId(CheckoutTestData.CUSTOMER);
        account.setName("Gold");
        account.setLoyaltyTypeId(4);
        // 250 points cover the 100 each reward requires.
        account.setTotalPoints(new BigDecimal("250"));
        new CustomerLoyaltyRecordDao(context).insert(account);
        // Reward 41 needs an invoice of at least 100 and reward 42 at least 500.
        new LoyaltyRewardDao(context).insert(Arrays.asList(reward(41, "Free milk", "100"), reward(42, "Free kettle", "500")));

        // 3 × 40 = 120.
        int id = CheckoutTestData.document(SalesMode.SALES_COMPLETE, "3", "40");
        Activity activity = checkout(id);
        assertEquals("250", ((TextView) activity.findViewById(R.id.text_loyalty_points)).getText().toString().trim());
        RecyclerView rewards = activity.findViewById(R.id.reward_list);
        // The RecyclerView creates no child rows until it is measured and laid out.
        rewards.measure(0, 0);
        rewards.layout(0, 0, 1000, 2000);
        // The invoice of 120 reaches the first reward's minimum but not the second's.
        assertTrue(rewards.getChildAt(1).findViewById(R.id.btnRedeem).isEnabled() == false);
        // The first row is taken to be Free milk, whose id 41 the result must carry.
        rewards.getChildAt(0).findViewById(R.id.btnRedeem).performClick();

        // Redeeming ends checkout with the loyalty-reward result code instead of RESULT_OK.
        assertEquals(CheckoutActivity.RESULT_LOYALTY_REWARD, shadowOf(activity).getResultCode());
        assertEquals(41, shadowOf(activity).getResultIntent().getIntExtra("loyaltyRewardId", 0));
        assertEquals(CheckoutTestData.PRODUCT, shadowOf(activity).getResultIntent().getIntExtra("loyaltyProductId", 0));
        // The sales screen adds the reward product with its loyalty payment and checks out again.
        returnToSales(activity);
        // The sales screen must start a second request-99 checkout after adding the reward.
        checkoutStarted();
        // The original milk line plus the reward product's line.
        assertEquals(2, new SalesLines(context).selectAll(context, id, false, true).size());
        List<PaymentModel> paid = new Payments(context).getPaymentsOfInvoice(id);
        assertEquals("Loyalty", paid.get(0).getPaymentMode());
        // The first payment is a loyalty payment tied to reward 41.
        assertEquals(41, paid.get(0).getLoyaltyRewardId());
    }

    /** Turns on spreading a discount over the lines from the discount row of checkout. */
    private void distributeDiscountOnCheckout() {
        // The same rewrite-and-reset steps as for loyalty, here on the sales settings table.
        SalesSettingsModel settings = SettingsManger.getInstance().getSalesSettings();
        settings.setEnableDistributeDiscountOnCheckout(true);
        SalesSettingdb table = new SalesSettingdb(context);
        table.deleteAll();
        table.insert(settings);
        SettingsManger.getInstance().resetSettings();
    }

    /** Taps the discount row and returns the discount dialog it opens. */
    private static Dialog discountDialog(Activity activity) {
        // Tapping the discount row opens the dialog, and idling lets it show.
        activity.findViewById(R.id.discountLay).performClick();
        CheckoutTestData.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks that the latest dialog is the discount dialog and not some other dialog.
        assertNotNull(dialog.findViewById(R.id.edit_discount_amount));
        return dialog;
    }

    @Test
    public void theDiscountRowOpensItsDialogOnASaleWithoutAPriceList() {
        distributeDiscountOnCheckout();
        int id = CheckoutTestData.document(SalesMode.SALES_COMPLETE, "2", "50");
        // Sets the draft's price list to 0 instead of the 201 that document() writes.
        new SalesRecord(context).updatePriceList(id, 0);
        Activity activity = checkout(id);

        EditText amount = discountDialog(activity).findViewById(R.id.edit_discount_amount);
        // With no price list, the dialog still opens and shows an amount of 0.00.
        assertEquals("0.00", amount.getText().toString());
    }

    @Test
    public void aDiscountOnASaleOfFreeGoodsLeavesItsTotalAtZero() {
        distributeDiscountOnCheckout();
        // 2 × 0 makes the sale total 0.
        int id = CheckoutTestData.document(SalesMode.SALES_COMPLETE, "2", "0");
        Activity activity = checkout(id);
        Dialog discount = discountDialog(activity);
        ((EditText) discount.findViewById(R.id.edit_discount_amount)).setText("5");
        // Confirms a discount of 5 on the zero-total sale.
        discount.findViewById(R.id.button_nbr_box_ok).performClick();
        CheckoutTestData.idle();

        assertEquals("0.00", ((TextView) activity.findViewById(R.id.text_pos_grand_total)).getText().toString());
        // The grand total stays 0.00 and the line's discount amount stays zero, so the 5 is not
        // spread onto the line.
        assertEquals(0, BigDecimal.ZERO.compareTo(new SalesLines(context).selectAll(context, id, false, true).get(0).getDiscountAmt()));
    }
}
