/*
 * Drives ActivitySalesLines under Robolectric the way a cashier would, on a database that
 * PosTestData refills in setUp before every test. Each test opens a screen through a main-menu
 * tile, chooses a partner, and adds products through the category page, a wedge-scanned barcode or
 * the line dialogs. It then reads the stored record and lines back, or inspects menus, started
 * intents and dialogs. The helpers share the sales field: open and some tests set it, and
 * chooseCustomer, pickProduct and lines act on whichever screen it holds. Amounts are compared
 * with compareTo, so a value such as 9.5 matches 9.50.
 */
package com.lornevex.apps.shared.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.CommonSettingsDb;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.models.Attribute;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityQuotationDetails;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.activities.ActivitySalesRecords;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

/** Document entry on the sales screen: customer, products by category and barcode, draft in the local database. */
@RunWith(RobolectricTestRunner.class)
public class SalesEntryTest {

    /**
     * The screen under test. Some tests reassign it to a second screen, after which lines() reads
     * that screen's record.
     */
    private ActivitySalesLines sales;

    @Before
    public void setUp() throws Exception {
        // Every test starts from a fresh install and a fresh download. The external barcode
        // preference is switched on so the wedge scans are taken as barcodes.
        PosTestData.load(RuntimeEnvironment.getApplication());
        PosScreen.touchMode();
        Preference.setExternalBarcodeEnabled(true);
    }

    /** The menu tile's screen: page 0 sales, 1 purchase. */
    private ActivitySalesLines open(int page, String tile) throws Exception {
        // The start intent must name ActivitySalesLines before a screen is built from it, so a
        // tile wired to another screen fails here rather than in a later cast.
        Intent start = PosScreen.tile(page, tile);
        assertEquals(ActivitySalesLines.class.getName(), start.getComponent().getClassName());
        sales = Robolectric.buildActivity(ActivitySalesLines.class, start).setup().get();
        PosScreen.idle();
        return sales;
    }

    private void chooseCustomer(String name) throws Exception {
        PosScreen.action(sales, R.id.action_choose_customer);
        // The picker is looked up by the tag SalesLines in the platform fragment manager. The
        // search text filters the list, and the test then takes row 0 as the match.
        DialogFragment picker = (DialogFragment) sales.getFragmentManager().findFragmentByTag("SalesLines");
        ((EditText) picker.getDialog().findViewById(R.id.edit_customer_search_box)).setText(name);
        PosScreen.row(picker.getDialog().findViewById(R.id.recycler_customer_list), 0).performClick();
        PosScreen.idle();
    }

    /** Products page: the category from the bottom sheet, then the product row (its SKU), then the quantity dialog. */
    private android.app.Dialog pickProduct(String category, String product) throws Exception {
        // Page 1 is the products page of a plain sale. The category list reacts to touches rather
        // than clicks, so it gets a touch, while the product row gets a click.
        View products = PosScreen.page(sales, 1);
        RecyclerView categories = products.findViewById(R.id.recycler_pos_item_view);
        PosScreen.touch(categories, PosScreen.position(categories, R.id.txtTitle, category));
        RecyclerView list = products.findViewById(R.id.product_recycler_view);
        // Product rows are matched by their txtTitle text, which the tests pass as the SKU.
        PosScreen.row(list, PosScreen.position(list, R.id.txtTitle, product)).performClick();
        PosScreen.idle();
        // Returns whichever dialog opened last: the quantity dialog, or the tag dialog when tags
        // are shown on a purchase.
        return ShadowDialog.getLatestDialog();
    }

    private static void ok(AlertDialog dialog) throws Exception {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PosScreen.idle();
    }

    private List<SalesLineModel> lines() {
        // Reads the lines of the record held by the current sales screen, so it follows sales when
        // a test reassigns it.
        return new SalesLines(sales).selectAll(sales, sales.getRecordId(), false, true);
    }

    @Test
    public void spotSaleWithCustomerCategoryProductAndWedgeScanIsKeptAsDraft() throws Exception {
        open(0, "Spot Sales");
        chooseCustomer("Corner");
        // Picked by SKU DRY-002; the stored line names it Cheddar Cheese.
        AlertDialog qty = (AlertDialog) pickProduct("Dairy", "DRY-002");
        ((EditText) qty.findViewById(R.id.text_confirm_qty)).setText("2");
        ok(qty);
        // A second line is added by barcode while the product page is showing; it is stored as
        // Paper Towels 4pk.
        PosScreen.wedge(sales, "5000000000097");
        int id = sales.getRecordId();
        // Home leaves the screen; the record must remain, with status D.
        shadowOf(sales).clickMenuItem(android.R.id.home);

        assertTrue(sales.isFinishing());
        SalesRecordModel draft = new SalesRecord(sales).getSalesRecord(id);
        assertEquals("D", draft.getStatus());
        assertEquals("SALES_COMPLETE", draft.getOrderType().name());
        assertEquals(PosTestData.CUSTOMER, draft.getCustomerId());
        List<SalesLineModel> lines = new SalesLines(sales).selectAll(sales, id, false, true);
        assertEquals(2, lines.size());
        // Worked: 2 × 9.50 = 19.00, plus 0.95 tax (5%) = 19.95. The towels: 4.40 plus 0.22 tax =
        // 4.62.
        assertLine(lines.get(0), "Cheddar Cheese", "2", "9.50", "0.95", "19.95");
        assertLine(lines.get(1), "Paper Towels 4pk", "1", "4.40", "0.22", "4.62");
        // Record totals are the line sums: tax 0.95 + 0.22 = 1.17, grand total 19.95 + 4.62 =
        // 24.57.
        assertEquals(0, new BigDecimal("1.17").compareTo(draft.getTaxAmount()));
        assertEquals(0, new BigDecimal("24.57").compareTo(draft.getGrandTotal()));
    }

    /** The products page of an exchange, shown again after the main page, lists each warehouse once. */
    @Test
    public void theProductsPageShownAgainListsEachWarehouseOnce() throws Exception {
        // The isExchange extra is added to the tile's intent, and that screen has a page at index
        // 2 holding the warehouse spinner.
        Intent start = PosScreen.tile(0, "Spot Sales").putExtra("isExchange", true);
        sales = Robolectric.buildActivity(ActivitySalesLines.class, start).setup().get();
        PosScreen.idle();
        // Showing page 2, moving to page 0 and showing page 2 again is the sequence under test; a
        // spinner filled on each visit would list every warehouse twice.
        PosScreen.page(sales, 2);
        PosScreen.page(sales, 0);
        Spinner warehouses = PosScreen.page(sales, 2).findViewById(R.id.spinner_warehouse);

        // The expected count is the number of rows in the warehouse table, so it follows the
        // downloaded data rather than a fixed number.
        assertEquals(new Warehouse(sales).selectAll().size(), warehouses.getCount());
    }

    @Test
    public void aQuotationGoesToCheckoutWithoutPaymentAndAnOrderMadeFromItKeepsTheTax() throws Exception {
        open(0, "Quotation");
        chooseCustomer("Corner");
        // This barcode is Orange Juice 1L, as the order line asserted at the end shows.
        PosScreen.wedge(sales, "5000000000028");
        PosScreen.page(sales, 0).findViewById(R.id.button_checkout).performClick();
        PosScreen.idle();

        // Checkout is started for a result, with request code 99, the record id and payment
        // switched off, and the record is already stored as SALES_QUOTATION.
        ShadowActivity.IntentForResult checkout = shadowOf(sales).getNextStartedActivityForResult();
        assertEquals(CheckoutActivity.class.getName(), checkout.intent.getComponent().getClassName());
        assertEquals(99, checkout.requestCode);
        assertEquals(sales.getRecordId(), checkout.intent.getIntExtra("recordId", 0));
        assertEquals(false, checkout.intent.getBooleanExtra("FLAG_IS_ENABLE_PAYMENT", true));
        assertEquals("SALES_QUOTATION", new SalesRecord(sales).getSalesRecord(sales.getRecordId()).getOrderType().name());

        // Returns a done result from checkout; the screen must then finish and hand its record id
        // back in its own result intent.
        shadowOf(sales).receiveResult(checkout.intent, Activity.RESULT_OK, new Intent().putExtra("action", CheckoutActivity.ACTION_CHECKOUT_DONE));
        assertTrue(sales.isFinishing());
        assertEquals(sales.getRecordId(), shadowOf(sales).getResultIntent().getIntExtra("recordId", 0));

        // Sales History > the quotation > Make order, with the quantity entered on its line
        ActivitySalesRecords history = Robolectric.buildActivity(ActivitySalesRecords.class, PosScreen.tile(0, "Sales History")).setup().get();
        RecyclerView records = history.findViewById(R.id.recycler_shipment_record);
        // The history row is found by the record id shown in text_rtrecord_id.
        PosScreen.row(records, PosScreen.position(records, R.id.text_rtrecord_id, String.valueOf(sales.getRecordId()))).performClick();
        // The quotation details screen is built from the intent that the row click started.
        ActivityQuotationDetails quotation = Robolectric.buildActivity(ActivityQuotationDetails.class, shadowOf(history).getNextStartedActivity()).setup().get();
        quotation.findViewById(R.id.make_quotation).performClick();
        // Make order starts a sales screen for a result, and sales is pointed at it, so lines()
        // now reads that screen's record.
        sales = Robolectric.buildActivity(ActivitySalesLines.class, shadowOf(quotation).getNextStartedActivityForResult().intent).setup().get();
        View cart = PosScreen.page(sales, 0);
        // The cart's first line is taken at position 1 of its list, as in the other cart tests,
        // before the quantity button opens the number box.
        PosScreen.row(cart.findViewById(R.id.recycler_pos_item_view), 1).performClick();
        cart.findViewById(R.id.btn_pos_product_qty).performClick();
        numberBox("1");
        // The order keeps the 5% tax: 3.20 plus 0.16 gives 3.36 for one.
        assertLine(lines().get(0), "Orange Juice 1L", "1", "3.20", "0.16", "3.36");
    }

    @Test
    public void lineDialogsChangeUomQuantityPriceAndDiscount() throws Exception {
        open(0, "Spot Sales");
        chooseCustomer("Corner");
        AlertDialog qty = (AlertDialog) pickProduct("Beverages", "BEV-001");
        Spinner uom = qty.findViewById(R.id.spinner_uom);
        // Box is found by the conversion's target UOM name; if no entry matches, the spinner keeps
        // its default and the Box assertion below fails.
        for (int i = 0; i < uom.getCount(); i++)
            if ("Box".equals(((UomConversionModel) uom.getItemAtPosition(i)).getToUoMName()))
                uom.setSelection(i, false);
        PosScreen.idle();
        ((EditText) qty.findViewById(R.id.text_confirm_qty)).setText("1");
        ok(qty);

        View cart = PosScreen.page(sales, 0);
        RecyclerView lines = cart.findViewById(R.id.recycler_pos_item_view);
        PosScreen.row(lines, 1).performClick();
        // Quantity, then price, then discount, each through its own dialog on the selected line;
        // the row is clicked again before the price change.
        cart.findViewById(R.id.btn_pos_product_qty).performClick();
        numberBox("3");
        PosScreen.row(lines, 1).performClick();
        cart.findViewById(R.id.button_pos_price).performClick();
        numberBox("17");
        cart.findViewById(R.id.button_pos_discount).performClick();
        PosScreen.idle();
        android.app.Dialog discount = ShadowDialog.getLatestDialog();
        ((EditText) discount.findViewById(R.id.edit_discount_amount)).setText("5.10");
        discount.findViewById(R.id.button_nbr_box_ok).performClick();
        PosScreen.idle();

        SalesLineModel line = lines().get(0);
        assertEquals("Box", line.getUom());
        // Worked: 3 × 17 = 51.00, minus the 5.10 discount = 45.90; 5% of that is 2.295, rounded
        // half up to 2.30; total 45.90 + 2.30 = 48.20.
        assertLine(line, "Cola 330ml", "3", "17", "2.30", "48.20");
        assertEquals(0, new BigDecimal("5.10").compareTo(line.getDiscountAmt()));
        // The cart's grand total is compared as text, so it must read with exactly two decimals.
        assertEquals("48.20", ((TextView) cart.findViewById(R.id.text_pos_grand_total)).getText().toString());
    }

    @Test
    public void aDigitDeletedFromTheDiscountPercentageChangesTheDiscount() throws Exception {
        open(0, "Spot Sales");
        chooseCustomer("Corner");
        AlertDialog qty = (AlertDialog) pickProduct("Beverages", "BEV-001");
        ((EditText) qty.findViewById(R.id.text_confirm_qty)).setText("3");
        ok(qty);

        View cart = PosScreen.page(sales, 0);
        RecyclerView lines = cart.findViewById(R.id.recycler_pos_item_view);
        PosScreen.row(lines, 1).performClick();
        cart.findViewById(R.id.button_pos_price).performClick();
        numberBox("17");
        cart.findViewById(R.id.button_pos_discount).performClick();
        PosScreen.idle();
        android.app.Dialog discount = ShadowDialog.getLatestDialog();
        EditText percent = discount.findViewById(R.id.edit_discount_percent);
        // Focus goes to the percent box first, so its text change drives the amount: 20% of 3 × 17
        // = 51.00 gives 10.20.
        percent.requestFocus();
        percent.setText("20");
        assertEquals("10.20", ((EditText) discount.findViewById(R.id.edit_discount_amount)).getText().toString());
        // Deleting the 0 leaves 2%, which must recompute the amount: 2% of 51.00 is 1.02.
        percent.getText().delete(1, 2);
        discount.findViewById(R.id.button_nbr_box_ok).performClick();
        PosScreen.idle();

        assertEquals(0, new BigDecimal("1.02").compareTo(lines().get(0).getDiscountAmt()));
    }

    /** A sale opened from the customer's stock takes the list's price again when a price list is chosen. */
    @Test
    public void aPriceListChosenOnASaleFromStockRepricesItsLines() throws Exception {
        // The fromStock extra is added to the tile's intent before the screen is built.
        sales = Robolectric.buildActivity(ActivitySalesLines.class, PosScreen.tile(0, "Spot Sales").putExtra("fromStock", true)).setup().get();
        PosScreen.idle();
        chooseCustomer("Corner");
        PosScreen.wedge(sales, "5000000000028");
        PosScreen.action(sales, R.id.action_choose_price_list);
        // OK is pressed on the price-list dialog as it opens; the line must then carry 3.20 with
        // 0.16 tax, the same as a plain sale.
        ok((AlertDialog) ShadowDialog.getLatestDialog());

        assertLine(lines().get(0), "Orange Juice 1L", "1", "3.20", "0.16", "3.36");
    }

    /** A purchase with no vendor yet keeps the terminal's sales list, which no purchase list matches: Done with none chosen changes nothing. */
    @Test
    public void donePressedWithNoPriceListChosenKeepsTheRecordsList() throws Exception {
        open(1, "Purchase");
        // Read before the chooser opens, so the comparison needs no knowledge of which list the
        // record started with.
        int before = new SalesRecord(sales).getSalesRecord(sales.getRecordId()).getPriceListId();
        PosScreen.action(sales, R.id.action_choose_price_list);
        ok((AlertDialog) ShadowDialog.getLatestDialog());

        assertEquals(before, new SalesRecord(sales).getSalesRecord(sales.getRecordId()).getPriceListId());
    }

    @Test
    public void thePriceListChooserIsHiddenWhenPriceListChangeIsOff() throws Exception {
        CommonSettings common = SettingsManger.getInstance().getCommonSettings();
        common.setEnablePriceChange(false);
        // The change is written to the database, and resetSettings is called before the screen
        // opens, so the menu is built from the updated settings.
        new CommonSettingsDb(RuntimeEnvironment.getApplication()).update(common);
        SettingsManger.getInstance().resetSettings();
        open(0, "Spot Sales");

        assertFalse(((Toolbar) sales.findViewById(R.id.toolbar_menu)).getMenu().findItem(R.id.action_choose_price_list).isVisible());
    }

    /** A sale the server holds in progress, opened again from Sales History, offers no change of order type. */
    @Test
    public void theOrderTypeChooserIsHiddenOnARecordInProgress() throws Exception {
        open(0, "Spot Sales");
        chooseCustomer("Corner");
        PosScreen.wedge(sales, "5000000000028");
        int id = sales.getRecordId();
        shadowOf(sales).clickMenuItem(android.R.id.home);
        new SalesRecord(sales).updateStatus(id, "I");

        ActivitySalesRecords history = Robolectric.buildActivity(ActivitySalesRecords.class, PosScreen.tile(0, "Sales History")).setup().get();
        RecyclerView records = history.findViewById(R.id.recycler_shipment_record);
        PosScreen.row(records, PosScreen.position(records, R.id.text_rtrecord_id, String.valueOf(id))).performClick();
        // This time the history row starts the sales screen for a result, and the screen is built
        // from that intent.
        sales = Robolectric.buildActivity(ActivitySalesLines.class, shadowOf(history).getNextStartedActivityForResult().intent).setup().get();
        PosScreen.idle();

        assertFalse(((Toolbar) sales.findViewById(R.id.toolbar_menu)).getMenu().findItem(R.id.action_choose_sales_type).isVisible());
    }

    /** After a rotation the old screen takes no more customer edits from the sync. */
    @Test
    public void theScreenLeftByARotationNoLongerTakesCustomerEdits() throws Exception {
        // The controller is kept so the screen can be recreated later.
        ActivityController<ActivitySalesLines> screen = Robolectric.buildActivity(ActivitySalesLines.class, PosScreen.tile(0, "Spot Sales")).setup();
        sales = screen.get();
        PosScreen.idle();
        chooseCustomer("Corner");
        CustomerModel chosen = sales.getSelectedCustomer();
        // recreate destroys the first activity and builds a new one, while sales still points to
        // the first.
        screen.recreate();
        PosScreen.idle();
        // sendBroadcastSync runs any receiver still registered at once, before the assertion; the
        // old screen's customer must stay the very object chosen earlier.
        LocalBroadcastManager.getInstance(sales).sendBroadcastSync(new Intent(ActivitySalesLines.ACTION_REFRESH_BROADCAST)
                .putExtra("customerId", PosTestData.CUSTOMER).putExtra("locationId", chosen.getLocationId()));

        assertSame(chosen, sales.getSelectedCustomer());
    }

    /** Types into the open number box (quantity, price) and taps its OK. */
    private static void numberBox(String value) throws Exception {
        // Idles first, so the dialog opened by the preceding click exists before it is taken as
        // the latest dialog.
        PosScreen.idle();
        android.app.Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.editText_numebr_box)).setText(value);
        box.findViewById(R.id.button_nbr_box_ok).performClick();
        PosScreen.idle();
    }

    @Test
    public void salesReturnAndPurchaseAreStoredAsTheirDocumentTypes() throws Exception {
        open(0, "Sales Return");
        chooseCustomer("Corner");
        PosScreen.wedge(sales, "5000000000028");
        SalesRecordModel salesReturn = new SalesRecord(sales).getSalesRecord(sales.getRecordId());
        // A sales return is stored with RMA type other and is not a purchase, and the one scan
        // gives one line.
        assertEquals(ActivitySalesLines.RMATYPE_OTHER, salesReturn.getRmaType());
        assertEquals(false, salesReturn.isPurchase());
        assertEquals(1, lines().size());

        // A second screen in the same test; sales now points to the purchase, so lines() reads its
        // record.
        open(1, "Purchase");
        chooseCustomer("Fresh Farms");
        // the vendor's purchase price list replaces the terminal's list the record started with
        PosScreen.confirm();
        PosScreen.wedge(sales, "5000000000028");
        SalesRecordModel purchase = new SalesRecord(sales).getSalesRecord(sales.getRecordId());
        assertEquals(true, purchase.isPurchase());
        assertEquals(PosTestData.VENDOR, purchase.getCustomerId());
        assertEquals("SALES_COMPLETE", purchase.getOrderType().name());
        assertEquals(null, purchase.getRmaType());
        // The vendor's list prices the juice at 2.10 instead of 3.20; 5% is 0.105, rounded half up
        // to 0.11, total 2.21.
        assertLine(lines().get(0), "Orange Juice 1L", "1", "2.10", "0.11", "2.21");
    }

    @Test
    public void aPurchasedProductTakesItsTagsFromTheTagDialog() throws Exception {
        // With tags shown, picking a product on a purchase opens the tag dialog first and the
        // quantity dialog after its OK.
        Preference.setShowTag(true);
        open(1, "Purchase");
        chooseCustomer("Fresh Farms");
        PosScreen.confirm();
        android.app.Dialog tags = pickProduct("Beverages", "BEV-002");
        RecyclerView rows = tags.findViewById(R.id.tagList);
        ((EditText) PosScreen.row(rows, PosScreen.position(rows, R.id.textTagName, "Lot")).findViewById(R.id.tageValue)).setText("L-77");
        tags.findViewById(R.id.btn_ok).performClick();
        PosScreen.idle();
        AlertDialog qty = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) qty.findViewById(R.id.text_confirm_qty)).setText("5");
        ok(qty);

        SalesLineModel line = lines().get(0);
        assertEquals("Orange Juice 1L", line.getProductName());
        assertEquals(0, new BigDecimal("5").compareTo(line.getQty()));
        // Stays null if no tag named Lot was stored, which makes the last assertion fail showing
        // null.
        String lot = null;
        for (Attribute tag : line.getTags())
            if ("Lot".equals(tag.getName()))
                lot = tag.getValue();
        assertEquals("L-77", lot);
    }

    @Test
    public void anExemptProductCarriesNoTaxWhileTheStandardRateRoundsHalfUp() throws Exception {
        open(0, "Spot Sales");
        chooseCustomer("Corner");
        PosScreen.wedge(sales, "5000000000066");
        PosScreen.wedge(sales, "5000000000073");
        // Fresh Milk carries no tax; Cheddar at 9.50 × 5% = 0.475 rounds half up to 0.48, total
        // 9.98.
        assertLine(lines().get(0), "Fresh Milk 1L", "1", "1.10", "0", "1.10");
        assertLine(lines().get(1), "Cheddar Cheese", "1", "9.50", "0.48", "9.98");
    }

    /**
     * Takes expected values as strings and compares them with compareTo, so 3.2 and 3.20 count as
     * equal. The product name prefixes the tax and total messages, so a failure names the line. It
     * is package-private and static, so other tests in the package can call it.
     */
    static void assertLine(SalesLineModel line, String product, String qty, String price, String tax, String total) {
        assertEquals(product, line.getProductName());
        assertEquals(0, new BigDecimal(qty).compareTo(line.getQty()));
        assertEquals(0, new BigDecimal(price).compareTo(line.getUnitPrice()));
        assertEquals(product + " tax", 0, new BigDecimal(tax).compareTo(line.getTaxAmt()));
        assertEquals(product + " total", 0, new BigDecimal(total).compareTo(line.getLineTotal()));
    }
}
