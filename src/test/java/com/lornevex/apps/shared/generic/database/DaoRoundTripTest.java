/*
 * Writes master data and sales documents through the database DAOs under Robolectric and reads
 * them back, checking that text with apostrophes, decimal amounts, ids and later line fields come
 * back as written. Before every test, selectProfile stores a profile and makes it the selected one
 * on the AppController singleton, and sales are inserted under that profile id. The sales-total
 * tests build a sale in a fixed order: insert the header, insert its lines under the header's new
 * id, then copy the lines' summary onto the header. The line helper gives every line the amounts
 * the assertions expect.
 */
package com.lornevex.apps.shared.generic.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.Attribute;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.UomModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.loyalty.db.LoyaltyRuleDao;
import com.lornevex.apps.shared.loyalty.model.LoyaltyRule;
import com.lornevex.apps.shared.pos.PosTestData;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Master data and a sales document go into the database through their DAOs and come back as written. */
@RunWith(RobolectricTestRunner.class)
public class DaoRoundTripTest {

    /**
     * Robolectric's application context, passed to each DAO the tests create.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Id of the profile stored in selectProfile, used as the profile of the sale headers.
     */
    private int profileId;

    @Before
    public void selectProfile() {
        profile profiles = new profile(context);
        // The insert returns a long row id; it is narrowed to int because the profile lookup and
        // the sale headers take an int.
        profileId = (int) profiles.insert("Shop", "http://127.0.0.1", "user", "pw", "1234", "c", "s", "T1", "true", "d");
        // Makes the new profile the selected one before any test body runs; the clearing test
        // later switches to a second profile.
        AppController.getInstance().setSelectedProfile(profiles.getProfile(profileId));
    }

    @Test
    public void downloadedCustomerWithApostropheIsStoredAndFoundByName() {
        // The customer is parsed from JSON with the app's Gson builder, as a download would
        // arrive, so the keys are the JSON names (customerId, name, soPriceListId) rather than the
        // model's getter names.
        CustomerModel downloaded = CustomGsonBuilder.getGson().fromJson("{\"customerId\":501,"
                + "\"name\":\"O'Neil's Corner\",\"customerCode\":\"C-0501\",\"locationId\":7,\"city\":\"Springfield\","
                + "\"phone\":\"0044 1234\",\"soPriceListId\":3,\"flatDiscount\":2.5,\"latitude\":51.5,"
                + "\"active\":true,\"customer\":true}", CustomerModel.class);
        Customer customers = new Customer(context);
        // insert takes a list; the singleton list stores this one customer.
        customers.insert(Collections.singletonList(downloaded));

        // Looked up by customer id 501 and location id 7, the two values from the JSON.
        CustomerModel stored = customers.getCustomer(501, 7);
        assertEquals("O'Neil's Corner", stored.getCustomerName());
        assertEquals("C-0501", stored.getCustomerCode());
        assertEquals("0044 1234", stored.getPhone());
        assertEquals(3, stored.getSoPriceListId());
        // BigDecimal.compareTo is used instead of equals because equals also compares scale, so
        // 2.5 and 2.50 would differ; compareTo returns 0 for equal values.
        assertEquals(0, new BigDecimal("2.5").compareTo(stored.getFlatDiscount()));
        // A delta of 0 means the latitude must come back exactly as 51.5.
        assertEquals(51.5, stored.getLatitude(), 0);

        // A partial name ending in the apostrophe must still match, so the quote inside the search
        // text must not break the query.
        List<CustomerModel> found = customers.searchByName("O'Neil");
        assertEquals(1, found.size());
        assertEquals(501, found.get(0).getCustomerId());
        // The code is searched in lower case, so the lookup must ignore case while returning the
        // code as it was stored.
        assertEquals("C-0501", customers.getCustomerByCode("c-0501", false).getCustomerCode());
    }

    @Test
    public void saleWithItsLinesIsReadBackWithHeaderTotalsFromTheLines() {
        SalesRecord salesRecord = new SalesRecord(context);
        SalesLines salesLines = new SalesLines(context);
        // Header of a completed sale for customer 501; among the positional arguments are the
        // profile id, 7 and 3, which the asserts below read back as bpLocationId and
        // routeTripPlanId, and its BigDecimal arguments are all zero.
        salesRecord.insert("O'Neil's Corner", "C-0501", 501, "user", "12-05-2024", profileId, "D",
                BigDecimal.ZERO, BigDecimal.ZERO, "12-05-2024", "10:15:00", "TAX INVOICE", SalesMode.SALES_COMPLETE,
                null, null, 0, 7, 3, false, 2, BigDecimal.ZERO, null, 0, 0, 0, 0, 0, 0, false, true, null);
        // getNewDocId gives the id of the header just inserted, turned into an int by
        // CommonUtils.toInt; every test reads it straight after the insert.
        int recordId = CommonUtils.toInt(salesRecord.getNewDocId());
        // Tea: 2 x 12.50 = 25.00, less 0.50 discount = 24.50 net, plus 1.25 tax = 25.75 total.
        salesLines.insert(line(recordId, 11, "Tea 1kg", "2", "12.50", "1.25", "0.50"), null);
        // Sugar: 2 x 3.35 = 6.70, with no tax or discount, so its total is 6.70.
        salesLines.insert(line(recordId, 12, "Sugar", "2", "3.35", "0", "0"), null);
        // The header went in with zero amounts before any line existed; this step puts the lines'
        // summary on it, and the grand total and tax checked below come from it.
        salesRecord.updateSummary(recordId, salesLines.getSummary(recordId));

        SalesRecordModel sale = salesRecord.getSalesRecord(recordId);
        assertEquals("O'Neil's Corner", sale.getCustomerName());
        assertEquals(SalesMode.SALES_COMPLETE, sale.getOrderType());
        assertEquals(7, sale.getBpLocationId());
        assertEquals(3, sale.getRouteTripPlanId());
        // 25.75 + 6.70 = 32.45, the sum of the two line totals.
        assertEquals(0, new BigDecimal("32.45").compareTo(sale.getGrandTotal()));
        // Only the tea line carries tax, so the header tax is its 1.25.
        assertEquals(0, new BigDecimal("1.25").compareTo(sale.getTaxAmount()));

        List<SalesLineModel> lines = sale.getLines();
        assertEquals(2, lines.size());
        // The asserts rely on lines coming back in insert order, tea first.
        SalesLineModel tea = lines.get(0);
        assertEquals("Tea 1kg", tea.getProductName());
        assertEquals(recordId, tea.getInvoiceId());
        assertEquals(0, new BigDecimal("2").compareTo(tea.getQty()));
        assertEquals(0, new BigDecimal("12.50").compareTo(tea.getUnitPrice()));
        // The 25.75 the line helper stored comes back unchanged.
        assertEquals(0, new BigDecimal("25.75").compareTo(tea.getLineTotal()));
        assertEquals(0, new BigDecimal("0.50").compareTo(tea.getDiscountAmt()));
        // The line helper sets tax id 4 on every line.
        assertEquals(4, tea.getTaxId());
        assertEquals(0, new BigDecimal("3.35").compareTo(lines.get(1).getUnitPrice()));
        // The helper never sets a status, so it must read back as null.
        assertNull(tea.getStatus());
    }

    @Test
    public void lineWithoutNetAmountIsReadBackWithItsLaterFields() {
        SalesRecord salesRecord = new SalesRecord(context);
        SalesLines salesLines = new SalesLines(context);
        salesRecord.insert("O'Neil's Corner", "C-0501", 501, "user", "12-05-2024", profileId, "D",
                BigDecimal.ZERO, BigDecimal.ZERO, "12-05-2024", "10:15:00", "TAX INVOICE", SalesMode.SALES_COMPLETE,
                null, null, 0, 7, 3, false, 2, BigDecimal.ZERO, null, 0, 0, 0, 0, 0, 0, false, true, null);
        int recordId = CommonUtils.toInt(salesRecord.getNewDocId());
        SalesLineModel tea = line(recordId, 11, "Tea 1kg", "2", "12.50", "1.25", "0.50");
        // No net amount is stored for this line; the asserts check that the tax id, lot number and
        // status stored with it still come back right.
        tea.setNetAmt(null);
        tea.setLotNo("LOT-7");
        salesLines.insert(tea, null);

        // No updateSummary here, since only the line is read back, not the header totals.
        SalesLineModel stored = salesRecord.getSalesRecord(recordId).getLines().get(0);
        assertEquals(4, stored.getTaxId());
        assertEquals("LOT-7", stored.getLotNo());
        assertNull(stored.getStatus());
    }

    @Test
    public void tripSalesTotalIsTheSumOfItsSales() {
        SalesRecord salesRecord = new SalesRecord(context);
        SalesLines salesLines = new SalesLines(context);
        salesRecord.insert("O'Neil's Corner", "C-0501", 501, "user", "12-05-2024", profileId, "D",
                BigDecimal.ZERO, BigDecimal.ZERO, "12-05-2024", "10:15:00", "TAX INVOICE", SalesMode.SALES_COMPLETE,
                null, null, 0, 7, 3, false, 2, BigDecimal.ZERO, null, 0, 0, 0, 0, 0, 0, false, true, null);
        int recordId = CommonUtils.toInt(salesRecord.getNewDocId());
        salesLines.insert(line(recordId, 11, "Tea 1kg", "2", "12.50", "1.25", "0.50"), null);
        salesRecord.updateSummary(recordId, salesLines.getSummary(recordId));

        // 3 is the trip plan id the header was inserted with; with one sale holding one tea line,
        // the sum is that sale's 25.75.
        assertEquals(0, new BigDecimal("25.75").compareTo(salesRecord.getSumOf(3, false, false)));
    }

    @Test
    public void attributesOfAProductAreThoseOfItsAttributeSet() throws Exception {
        // Loads the fixture data the attribute and unit tests read; the ids and names expected
        // below are the ones it loads.
        PosTestData.load(context);
        TagAttributeDao attributes = new TagAttributeDao(context);

        // The attribute comes back with its name and with its allowed values joined into one
        // comma-separated string.
        Attribute grade = attributes.getAttribute(12, 2);
        assertEquals("Grade", grade.getName());
        assertEquals("A,B,C", grade.getValueArray());
        assertEquals(11, attributes.getAttributeByName(7, "Lot").getAttributeId());
        // The same first argument with a different second one finds nothing, so a lookup matches
        // only when both values fit.
        assertNull(attributes.getAttribute(12, 1));
    }

    @Test
    public void unitsOfAProductAreTheUnitsItConvertsTo() throws Exception {
        PosTestData.load(context);

        // The list must hold exactly two units, in the order Each, then Box.
        List<UomModel> units = new UomDetails(context).getDetails(1);
        assertEquals(2, units.size());
        assertEquals("Each", units.get(0).getName());
        assertEquals("Box", units.get(1).getName());
    }

    @Test
    public void loyaltyRuleIsReadBackWithItsMinimumAmount() {
        LoyaltyRule rule = new LoyaltyRule();
        rule.setLoyaltyRuleId(31);
        rule.setLoyaltyTypeId(4);
        rule.setActive(true);
        rule.setAmount(true);
        rule.setCount(false);
        rule.setQty(false);
        rule.setMinAmount(new BigDecimal("50"));
        rule.setPoints(new BigDecimal("2"));
        rule.setExpiryDays(new BigDecimal("90"));
        LoyaltyRuleDao rules = new LoyaltyRuleDao(context);
        // insert takes a list, so the single rule goes in as a singleton list.
        rules.insert(Collections.singletonList(rule));

        // Read back by loyalty type id 4, the one set on the rule.
        LoyaltyRule stored = rules.getOfType(4);
        // compareTo again, so a value stored with another scale, such as 50.00, still matches.
        assertEquals(0, new BigDecimal("50").compareTo(stored.getMinAmount()));
        assertEquals(0, new BigDecimal("2").compareTo(stored.getPoints()));
        assertEquals(0, new BigDecimal("90").compareTo(stored.getExpiryDays()));
    }

    @Test
    public void clearingSalesLinesKeepsTheLinesOfOtherProfiles() {
        SalesRecord salesRecord = new SalesRecord(context);
        int shopSale = sale(salesRecord, profileId);
        // The first profile's line is written while that profile is still selected.
        new SalesLines(context).insert(line(shopSale, 11, "Tea 1kg", "2", "12.50", "1.25", "0.50"), null);
        profile profiles = new profile(context);
        int vanId = (int) profiles.insert("Van", "http://127.0.0.1", "user2", "pw", "1234", "c", "s", "T2", "false", "d");
        // Switches the selected profile to the second one before its sale and line go in.
        AppController.getInstance().setSelectedProfile(profiles.getProfile(vanId));
        int vanSale = sale(salesRecord, vanId);
        SalesLines salesLines = new SalesLines(context);
        salesLines.insert(line(vanSale, 12, "Sugar", "2", "3.35", "0", "0"), null);

        // deleteAll runs while the second profile is selected; the asserts expect it to remove
        // only that profile's lines.
        salesLines.deleteAll();

        assertEquals(0, salesLines.selectAll(context, vanSale, false, true).size());
        assertEquals(1, salesLines.selectAll(context, shopSale, false, true).size());
    }

    @Test
    public void theLinesOfASaleAreReadBackByItsId() {
        int recordId = sale(new SalesRecord(context), profileId);
        SalesLines salesLines = new SalesLines(context);
        salesLines.insert(line(recordId, 11, "Tea 1kg", "2", "12.50", "1.25", "0.50"), null);

        // getInvoiceLine reads the lines by the sale id alone, without going through the header.
        List<SalesLineModel> lines = salesLines.getInvoiceLine(recordId);
        assertEquals(1, lines.size());
        assertEquals("Tea 1kg", lines.get(0).getProductName());
    }

    /**
     * Inserts the same completed-sale header as the tests above, under the given profile, and
     * returns its new id.
     */
    private static int sale(SalesRecord salesRecord, int profile) {
        salesRecord.insert("O'Neil's Corner", "C-0501", 501, "user", "12-05-2024", profile, "D",
                BigDecimal.ZERO, BigDecimal.ZERO, "12-05-2024", "10:15:00", "TAX INVOICE", SalesMode.SALES_COMPLETE,
                null, null, 0, 7, 3, false, 2, BigDecimal.ZERO, null, 0, 0, 0, 0, 0, 0, false, true, null);
        return CommonUtils.toInt(salesRecord.getNewDocId());
    }

    /** A line as the sales screen builds it: total = qty x price - discount + tax. */
    private static SalesLineModel line(int recordId, int productId, String name, String qty, String price,
                                       String tax, String discount) {
        SalesLineModel line = new SalesLineModel();
        line.setInvoiceId(recordId);
        line.setProductId(productId);
        line.setProductName(name);
        line.setUom("EA");
        line.setSku("SKU-" + productId);
        line.setQty(new BigDecimal(qty));
        line.setUnitPrice(new BigDecimal(price));
        // Net is qty x price - discount; for tea, 2 x 12.50 - 0.50 = 24.50.
        BigDecimal net = line.getQty().multiply(line.getUnitPrice()).subtract(new BigDecimal(discount));
        line.setNetAmt(net);
        line.setTaxAmt(new BigDecimal(tax));
        line.setDiscountAmt(new BigDecimal(discount));
        // The total adds tax to net: 24.50 + 1.25 = 25.75.
        line.setLineTotal(net.add(new BigDecimal(tax)));
        line.setTaxCategoryId(1);
        line.setTaxId(4);
        // An empty list rather than none, so the line carries no per-tax rows.
        line.setSalesLineTaxModelList(new ArrayList<>());
        return line;
    }
}
