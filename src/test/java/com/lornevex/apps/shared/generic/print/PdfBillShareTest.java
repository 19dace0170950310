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
import com.lornevex.apps.shared.pos.activities.OrderPrintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** J38: "Share PDF" on the print screen of a sale writes the A4 bill and offers it to other apps. */
@RunWith(RobolectricTestRunner.class)
public class PdfBillShareTest {

    @Test
    public void sharedBillHoldsTheInvoiceLinesAndTheAmountInWords() throws Exception {
        int profileId = PrintTestSupport.selectProfile();
        PrintTestSupport.insertCustomer(app, 501, "Corner Stores", "Springfield");
        int recordId = PrintTestSupport.insertSale(profileId, 501, "Corner Stores",
                PrintTestSupport.line(11, "Tea 1kg", "2", "12.50", "1.25"),
                PrintTestSupport.line(12, "Sugar", "3", "4.00", "0"));
        Intent intent = new Intent(app, OrderPrintActivity.class).putExtra("recordId", recordId).putExtra("action", 104);
        OrderPrintActivity screen = Robolectric.buildActivity(OrderPrintActivity.class, intent).setup().get();

        ShadowActivity shadow = shadowOf(screen);
        shadow.clickMenuItem(R.id.action_share_pdf);
        PrintTestSupport.await(() -> shadow.peekNextStartedActivity() != null);

        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("IN0001.pdf"));

        File pdf = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "IN0001.pdf");
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        assertTrue(text, text.contains("Corner Stores"));
        assertTrue(text, text.contains("Tea 1kg"));
        assertTrue(text, text.contains("Sugar"));
        assertTrue(text, text.contains("38.25"));
        assertTrue(text, text.contains("Rupees Thirty Eight and Twenty Five Paise Only"));
    }
}
