/*
 * Drives the Share PDF menu item of the sale and receipt print screens under Robolectric and
 * checks both the share intent and the text of the PDF left in the screen's external documents
 * folder. Each test selects a profile, stores its own customer, sale or payment through
 * PrintTestSupport and the database classes, opens the screen with a record id, clicks the menu
 * item, waits for the chooser and reads page one back with iText's PdfTextExtractor. Printer,
 * organisation and preference changes are stored before the screen is built in every test that
 * uses them. Two helpers hold the shared steps: sharedBillText returns the text of a one-line
 * bill, and shareWithoutPriceListAndDismiss returns the screen after its error dialog is
 * confirmed.
 */
package com.lornevex.apps.shared.generic.print;

import static com.lornevex.apps.shared.generic.print.PrintTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.pos.activities.OrderPrintActivity;
import com.lornevex.apps.shared.pos.activities.RecieptPrintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.Collections;

/** "Share PDF" on the print screens of a sale and a collection writes the PDF and offers it to other apps. */
@RunWith(RobolectricTestRunner.class)
public class PdfBillShareTest {

    @Test
    public void sharedBillHoldsTheInvoiceLinesAndTheAmountInWords() throws Exception {
        // The profile id is needed to store the sale under the selected profile; customer 501 is
        // stored first so the bill can show the party name Corner Stores.
        int profileId = PrintTestSupport.selectProfile();
        PrintTestSupport.insertCustomer(app, 501, "Corner Stores", "Springfield");
        // The two lines make the amounts checked below: Tea 2 × 12.50 = 25.00 plus 1.25 gives
        // 26.25, Sugar 3 × 4.00 = 12.00 plus 0, so the bill totals 26.25 + 12.00 = 38.25, the sum
        // also spelt out in words.
        int recordId = PrintTestSupport.insertSale(profileId, 501, "Corner Stores",
                PrintTestSupport.line(11, "Tea 1kg", "2", "12.50", "1.25"),
                PrintTestSupport.line(12, "Sugar", "3", "4.00", "0"));
        // The record id returned by insertSale selects the sale the screen loads; the action extra
        // is the same one every share test here passes.
        Intent intent = new Intent(app, OrderPrintActivity.class).putExtra("recordId", recordId).putExtra("action", 104);
        OrderPrintActivity screen = Robolectric.buildActivity(OrderPrintActivity.class, intent).setup().get();

        ShadowActivity shadow = shadowOf(screen);
        // The PDF is built after this click, so the test waits until the screen has started an
        // activity before it looks at the intent or the file.
        shadow.clickMenuItem(R.id.action_share_pdf);
        PrintTestSupport.await(() -> shadow.peekNextStartedActivity() != null);

        // The share goes through a chooser whose EXTRA_INTENT carries the ACTION_SEND intent, so
        // the checks unwrap it in that order.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The first sale under the profile is numbered IN0001, and the shared stream and the file
        // are named after that number.
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("IN0001.pdf"));

        // The file is read from the screen's external documents folder under the same name the
        // shared stream ends with.
        File pdf = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "IN0001.pdf");
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        assertTrue(text, text.contains("Corner Stores"));
        assertTrue(text, text.contains("Tea 1kg"));
        assertTrue(text, text.contains("Sugar"));
        assertTrue(text, text.contains("38.25"));
        // The words give 38.25 as thirty eight rupees and twenty five paise.
        assertTrue(text, text.contains("Rupees Thirty Eight and Twenty Five Paise Only"));
    }

    /** A logo that cannot be read leaves the bill without a logo. */
    @Test
    public void billIsSharedWhenThePrinterLogoIsMissing() throws Exception {
        int profileId = PrintTestSupport.selectProfile();
        // as on a device: a file that is not there decodes to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        PrinterModel printer = PrintTestSupport.networkPrinter(9100);
        // The logo path points at a file the test never creates, so there is nothing to decode.
        printer.setImage(new File(app.getFilesDir(), "no-logo.png").getAbsolutePath());
        // The printer carrying the unreadable logo is stored before the screen is built.
        new PrintSetupDb(app).insert(Collections.singletonList(printer));
        String text = sharedBillText(profileId);
        // Finding the line text shows the bill was still written, only without its logo.
        assertTrue(text, text.contains("Tea 1kg"));
    }

    /** A bill whose price list is gone is still shared; dismissing the error closes the print screen. */
    @Test
    public void dismissingTheMissingPriceListErrorClosesThePrintScreen() throws Exception {
        // isFinishing is true only once the confirm click inside the helper has closed the print
        // screen.
        assertTrue(shareWithoutPriceListAndDismiss(PrintTestSupport.selectProfile()).isFinishing());
    }

    /** The two-language bill is shared without its unreadable logo, and dismissing its price list error closes the print screen. */
    @Test
    public void arabicBillWithoutLogoOrPriceListIsSharedAndItsErrorClosesTheScreen() throws Exception {
        int profileId = PrintTestSupport.selectProfile();
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        PrinterModel printer = PrintTestSupport.networkPrinter(9100);
        // setArabic(true) selects the two-language layout, which this test combines with the
        // unreadable logo and then with the missing price list.
        printer.setArabic(true);
        printer.setImage(new File(app.getFilesDir(), "no-logo.png").getAbsolutePath());
        new PrintSetupDb(app).insert(Collections.singletonList(printer));

        assertTrue(shareWithoutPriceListAndDismiss(profileId).isFinishing());
    }

    /** The two-language bill printed with discounts but without tax percentages still holds its line. */
    @Test
    public void arabicBillWithDiscountsAndNoTaxPercentageHoldsItsLine() throws Exception {
        int profileId = PrintTestSupport.selectProfile();
        // Both preferences are stored before the screen is built: discounts are printed and tax
        // percentages are hidden.
        Preference.setPrintDiscount(true);
        Preference.setShowTaxPrecentage(false);
        PrinterModel printer = PrintTestSupport.networkPrinter(9100);
        printer.setArabic(true);
        new PrintSetupDb(app).insert(Collections.singletonList(printer));
        String text = sharedBillText(profileId);
        assertTrue(text, text.contains("Tea 1kg"));
    }

    /** The two-language bill of an organisation stored without a country is shared too. */
    @Test
    public void arabicBillOfAnOrganisationWithoutACountry() throws Exception {
        int profileId = PrintTestSupport.selectProfile();
        // Gson leaves fields absent from the JSON at their defaults, so this organisation has a
        // name and a city but no country.
        new OrgInfoDao(app).insert(CustomGsonBuilder.getGson().fromJson("{\"name\":\"Demo Traders\",\"city\":\"Kochi\"}", OrgInfoModel.class), false);
        PrinterModel printer = PrintTestSupport.networkPrinter(9100);
        printer.setArabic(true);
        new PrintSetupDb(app).insert(Collections.singletonList(printer));
        String text = sharedBillText(profileId);
        // The organisation name can only come from the record just stored, so finding it shows the
        // two-language header was built without a country.
        assertTrue(text, text.contains("Demo Traders"));
    }

    /** Shares a sale of Tea 1kg to Corner Stores from its print screen; returns the first page of the bill. */
    private static String sharedBillText(int profileId) throws Exception {
        PrintTestSupport.insertCustomer(app, 501, "Corner Stores", "Springfield");
        // One Tea line is enough, since the callers check only for that line or the organisation
        // name.
        int recordId = PrintTestSupport.insertSale(profileId, 501, "Corner Stores",
                PrintTestSupport.line(11, "Tea 1kg", "2", "12.50", "1.25"));
        Intent intent = new Intent(app, OrderPrintActivity.class).putExtra("recordId", recordId).putExtra("action", 104);
        OrderPrintActivity screen = Robolectric.buildActivity(OrderPrintActivity.class, intent).setup().get();

        ShadowActivity shadow = shadowOf(screen);
        shadow.clickMenuItem(R.id.action_share_pdf);
        PrintTestSupport.await(() -> shadow.peekNextStartedActivity() != null);

        // Only the chooser action is checked here; the callers assert on the returned text.
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        // The sale is the first of its profile, so the file is IN0001.pdf as in the full sale test
        // above.
        PdfReader reader = new PdfReader(new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "IN0001.pdf").getAbsolutePath());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        return text;
    }

    /** Shares a sale whose price list is gone from its print screen, and dismisses the error that follows. */
    private static OrderPrintActivity shareWithoutPriceListAndDismiss(int profileId) throws Exception {
        PrintTestSupport.insertCustomer(app, 501, "Corner Stores", "Springfield");
        int recordId = PrintTestSupport.insertSale(profileId, 501, "Corner Stores",
                PrintTestSupport.line(11, "Tea 1kg", "2", "12.50", "1.25"));
        // Every price list is deleted after the sale is stored, so the sale refers to a price list
        // that no longer exists, the case that raises the error dialog.
        new PriceListMaster(app).deleteAll();
        Intent intent = new Intent(app, OrderPrintActivity.class).putExtra("recordId", recordId).putExtra("action", 104);
        OrderPrintActivity screen = Robolectric.buildActivity(OrderPrintActivity.class, intent).setup().get();

        ShadowActivity shadow = shadowOf(screen);
        shadow.clickMenuItem(R.id.action_share_pdf);
        // Both the chooser and the error dialog are awaited, because the bill is still shared
        // while the error is reported.
        PrintTestSupport.await(() -> shadow.peekNextStartedActivity() != null && ShadowDialog.getLatestDialog() != null);

        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        // Clicking the SweetAlert confirm button is what closes the screen; the callers check it
        // with isFinishing.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return screen;
    }

    /** A receipt of an organisation stored without a country is shared too. */
    @Test
    public void sharedReceiptOfAnOrganisationWithoutACountry() throws Exception {
        PrintTestSupport.selectProfile();
        // The same country-less organisation as in the bill test, here laid out on a receipt.
        new OrgInfoDao(app).insert(CustomGsonBuilder.getGson().fromJson("{\"name\":\"Demo Traders\",\"city\":\"Kochi\"}", OrgInfoModel.class), false);
        PrintTestSupport.insertCustomer(app, 501, "Corner Stores", "Springfield");
        // The payment is stored as a customer receipt of record type TYPE_PAYMENT, the same fields
        // the other receipt test sets.
        PaymentModel payment = new PaymentModel();
        payment.setPaymentCategory(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT);
        payment.setRecordType(Payments.TYPE_PAYMENT);
        payment.setPaymentNo("RC/0008");
        payment.setDate("12-05-2024");
        payment.setCustomerId(501);
        payment.setPaymentMode("Cash");
        payment.setAmount(new BigDecimal("40"));
        Payments payments = new Payments(app);
        payments.insert(Collections.singletonList(payment), null);
        // getNewDocId is read right after the insert and used as the record id the receipt screen
        // loads.
        Intent intent = new Intent(app, RecieptPrintActivity.class).putExtra("recordId", payments.getNewDocId()).putExtra("action", 104);
        RecieptPrintActivity screen = Robolectric.buildActivity(RecieptPrintActivity.class, intent).setup().get();

        ShadowActivity shadow = shadowOf(screen);
        shadow.clickMenuItem(R.id.action_share_pdf);
        PrintTestSupport.await(() -> shadow.peekNextStartedActivity() != null);

        // The slash in payment number RC/0008 becomes an underscore in the file name, RC_0008.pdf.
        PdfReader reader = new PdfReader(new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "RC_0008.pdf").getAbsolutePath());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        assertTrue(text, text.contains("Demo Traders"));
        // The stored amount 40 is shown with two decimals, as 40.00.
        assertTrue(text, text.contains("40.00"));
    }

    /** "Share PDF" on the receipt screen of a collection writes the receipt under its number. */
    @Test
    public void sharedReceiptHoldsThePartyAndTheAmount() throws Exception {
        PrintTestSupport.selectProfile();
        PrintTestSupport.insertCustomer(app, 501, "Corner Stores", "Springfield");
        PaymentModel payment = new PaymentModel();
        payment.setPaymentCategory(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT);
        payment.setRecordType(Payments.TYPE_PAYMENT);
        payment.setPaymentNo("RC/0007");
        payment.setDate("12-05-2024");
        payment.setCustomerId(501);
        payment.setPaymentMode("Cash");
        payment.setAmount(new BigDecimal("250"));
        Payments payments = new Payments(app);
        payments.insert(Collections.singletonList(payment), null);
        Intent intent = new Intent(app, RecieptPrintActivity.class).putExtra("recordId", payments.getNewDocId()).putExtra("action", 104);
        RecieptPrintActivity screen = Robolectric.buildActivity(RecieptPrintActivity.class, intent).setup().get();

        ShadowActivity shadow = shadowOf(screen);
        shadow.clickMenuItem(R.id.action_share_pdf);
        PrintTestSupport.await(() -> shadow.peekNextStartedActivity() != null);

        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Payment number RC/0007 gives RC_0007.pdf, and the URI in EXTRA_STREAM ends with that
        // name.
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("RC_0007.pdf"));
        PdfReader reader = new PdfReader(new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "RC_0007.pdf").getAbsolutePath());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        assertTrue(text, text.contains("Corner Stores"));
        // The amount of 250 is printed as 250.00.
        assertTrue(text, text.contains("250.00"));
    }
}
