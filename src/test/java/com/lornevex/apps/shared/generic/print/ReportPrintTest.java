/*
 * Tests that walk from MenuActivity through the reports and stock screens to their print screens
 * and check what is printed. setUp starts StandInPrinter on a free port, loads the POS data with
 * till 501, registers the network print service, stores the default printer for that port and
 * builds the menu, in that order so every screen finds its printer. Each screen starts the next
 * with an intent; open waits for that intent, checks its target class and builds the activity from
 * it, carrying the extras along the chain. Printed lines are matched with regexes that allow any
 * run of spaces between columns, except in the two-inch test, which checks exact row widths.
 */
package com.lornevex.apps.shared.generic.print;

import static com.lornevex.apps.shared.generic.print.PrintTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.ActivityReports;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.pos.activities.ActivityStockview;
import com.lornevex.apps.shared.pos.activities.ReportPrintActivity;
import com.lornevex.apps.shared.pos.activities.StockPrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import printer.StandInPrinter;

/**
 * With the POS data of the stand-in back-end (till 501) and the default printer at the
 * stand-in printer: Print on the trip summary prints the till's summary report with the opening
 * balance typed there, Print on the
 * Products (stock) screen prints the stock of each product.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPrintTest {

    /**
     * Read by every test for its job count and decoded text.
     */
    private StandInPrinter printer;
    /**
     * Starting point of every navigation; its menu actions start the screens that open picks up.
     */
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        printer = StandInPrinter.start(0);
        PrintTestSupport.selectTill();
        PrintTestSupport.registerPrintService(NetworkPrintService.class);
        // The printer row is stored before the menu is built, so each print screen reached from it
        // reads this default printer.
        new PrintSetupDb(app).insert(Collections.singletonList(PrintTestSupport.networkPrinter(printer.getPort())));
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        printer.stop();
    }

    @Test
    public void tripSummaryPrintsTheSummaryReportOfTheTill() throws Exception {
        // Starts ActivityReports, which open then builds from the started intent.
        menu.tripSummaryMenuAction.onClick();
        ActivityReports reports = open(menu, ActivityReports.class);
        // the opening balance of the till, typed on the summary tab
        reports.findViewById(R.id.tuch_to_edit).performClick();
        // Waits for the number box dialog the tap opens.
        PrintTestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog balance = ShadowDialog.getLatestDialog();
        ((EditText) balance.findViewById(R.id.editText_numebr_box)).setText("100");
        // OK confirms 100 as the till's opening balance before the report is printed.
        balance.findViewById(R.id.button_nbr_box_ok).performClick();
        // The print menu item starts ReportPrintActivity; Print there sends the job.
        shadowOf(reports).clickMenuItem(R.id.action_print);
        open(reports, ReportPrintActivity.class).findViewById(R.id.btn_reprint).performClick();
        PrintTestSupport.await(() -> printer.getJobs() == 1);

        String text = printer.text();
        assertTrue(text, text.contains("Summary Report(Running)"));
        assertTrue(text, text.contains("Report No:       501"));
        // The typed 100 comes out as 100.00 on the Opening Balance line.
        assertTrue(text, text.matches("(?s).*Opening Balance +100\\.00.*"));
    }

    @Test
    public void stockScreenPrintsEachProductsStock() throws Exception {
        menu.editstockMenuAction.onClick();
        ActivityStockview stock = open(menu, ActivityStockview.class);
        shadowOf(stock).clickMenuItem(R.id.action_print);
        StockPrintActivity screen = open(stock, StockPrintActivity.class);
        // The preview on screen is checked first, then the printed text carries the same row.
        String preview = ((TextView) screen.findViewById(R.id.printDataView)).getText().toString();
        // The middle column accepts any number; the row must end in 117.00 after the product name.
        assertTrue(preview, preview.matches("(?s).*Cola 330ml +[0-9.]+ +117\\.00.*"));

        screen.findViewById(R.id.btn_reprint).performClick();
        PrintTestSupport.await(() -> printer.getJobs() == 1);
        String text = printer.text();
        assertTrue(text, text.contains("Stock View"));
        assertTrue(text, text.matches("(?s).*Cola 330ml +[0-9.]+ +117\\.00.*"));
    }

    /** On two-inch paper (32 columns, or 24 on the DM model) a stock row fills one printed line. */
    @Test
    public void stockRowsFitTheLineOfTwoInchPaper() throws Exception {
        // widths and columns are parallel arrays: each width is checked against its column count
        // at the same index.
        PrinterWidth[] widths = {PrinterWidth.TWO_INCH, PrinterWidth.TWO_INCH_DM};
        int[] columns = {32, 24};
        for (int i = 0; i < widths.length; i++) {
            // The default printer is read and written back each pass, so the print screen built
            // afterwards prints at the new width.
            PrinterModel model = new PrintSetupDb(app).getDefaultPrinter(false);
            model.setPrinterWidth(widths[i]);
            new PrintSetupDb(app).updatePrinterData(model);
            // Clears what the first pass received, so the text read and the wait for one job apply
            // to this pass only.
            printer.clear();
            menu.editstockMenuAction.onClick();
            ActivityStockview stock = open(menu, ActivityStockview.class);
            shadowOf(stock).clickMenuItem(R.id.action_print);
            open(stock, StockPrintActivity.class).findViewById(R.id.btn_reprint).performClick();
            PrintTestSupport.await(() -> printer.getJobs() == 1);

            String text = printer.text();
            int row = text.indexOf("Cola 330ml");
            // A slice exactly columns[i] long from the product name must hold the whole row ending
            // in 117.00; for TWO_INCH that is 32 characters, so a longer row fails the match on a
            // cut-off amount.
            String line = text.substring(row, row + columns[i]);
            assertTrue(widths[i] + "\n" + text, line.matches("Cola 330ml +[0-9.]+ +117\\.00"));
            // The slice one longer than the row must end in CS followed by '-', so the header is
            // exactly as wide as a row.
            String header = text.substring(text.indexOf("Product Name"), text.indexOf("Product Name") + columns[i] + 1);
            assertTrue(widths[i] + "\n" + text, header.matches("Product Name +OS +CS-"));
        }
    }

    /** Print stays disabled while the stock list prints, so a second tap sends no second job. */
    @Test
    public void stockScreenPrintsOnceWhenPrintIsTappedTwice() throws Exception {
        menu.editstockMenuAction.onClick();
        ActivityStockview stock = open(menu, ActivityStockview.class);
        shadowOf(stock).clickMenuItem(R.id.action_print);
        Button print = open(stock, StockPrintActivity.class).findViewById(R.id.btn_reprint);

        print.performClick();
        // Right after the first tap the button is disabled and labelled Printing.
        assertFalse(print.isEnabled());
        assertEquals("Printing", print.getText().toString());
        // The second tap comes while printing is under way; after the wait the job count must
        // still be one.
        print.performClick();
        PrintTestSupport.await(() -> printer.getJobs() == 1);
        assertEquals(1, printer.getJobs());
    }

    /** Creates and shows the screen the activity started. */
    private static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        // peek leaves the intent queued while waiting; getNextStartedActivity then removes it, so
        // a later open from the same screen sees the next intent.
        PrintTestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the started intent so the extras the screen passed reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
