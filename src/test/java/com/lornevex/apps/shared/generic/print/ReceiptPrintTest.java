/*
 * Robolectric tests that drive the order and receipt print screens against a local socket printer
 * and check what reaches it, or which dialog appears when it cannot. setUp starts StandInPrinter
 * on a free port, selects a profile with its organisation, and registers the binder of
 * NetworkPrintService so the screens' binding reaches a running service; tearDown stops the
 * printer. Each test stores a default network printer row for some port, inserts a sale or a
 * payment, and builds the screen with the record id and action extras. It then idles the main
 * looper through PrintTestSupport.await until a job count or a re-enabled button shows the attempt
 * ended, and reads the printer's bytes or decoded text.
 */
package com.lornevex.apps.shared.generic.print;

import static com.lornevex.apps.shared.generic.print.PrintTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.activities.OrderPrintActivity;
import com.lornevex.apps.shared.pos.activities.RecieptPrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

import cn.pedant.SweetAlert.SweetAlertDialog;
import printer.StandInPrinter;

/**
 * With the default printer a network printer at the stand-in printer's port: the receipt
 * screen prints a collection; outside en_US a receipt goes out as an image; a printer that does not
 * answer gives the print error and leaves the print button ready for another try.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPrintTest {

    /**
     * Started again for each test; its port goes into the printer row, and its job count, text and
     * raw bytes are what the tests assert on.
     */
    private StandInPrinter printer;
    /**
     * Returned by selectProfile and passed to insertSale so the sale belongs to the selected
     * profile.
     */
    private int profileId;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which the tests read back with getPort.
        printer = StandInPrinter.start(0);
        // selectProfile runs a fresh install first, so it has to come before any test inserts its
        // printer row or sale.
        profileId = PrintTestSupport.selectProfile();
        // Registered before any screen is built, so a bind from a print screen finds this
        // service's binder.
        PrintTestSupport.registerPrintService(NetworkPrintService.class);
    }

    @After
    public void tearDown() {
        printer.stop();
    }

    @Test
    public void unreachablePrinterReportsThePrintErrorAndAllowsAnotherTry() throws Exception {
        // The port is read before stopping, so the stored printer points at a port nothing listens
        // on and the connection is refused.
        int closedPort = printer.getPort();
        printer.stop();
        new PrintSetupDb(app).insert(Collections.singletonList(PrintTestSupport.networkPrinter(closedPort)));
        // One line of 2 x 12.50 plus 1.25 tax, a sale total of 26.25.
        int recordId = PrintTestSupport.insertSale(profileId, 501, "Corner Stores",
                PrintTestSupport.line(11, "Tea 1kg", "2", "12.50", "1.25"));

        Intent intent = new Intent(app, OrderPrintActivity.class).putExtra("recordId", recordId).putExtra("action", 102);
        OrderPrintActivity screen = Robolectric.buildActivity(OrderPrintActivity.class, intent).setup().get();
        Button print = screen.findViewById(R.id.btn_reprint);
        // The button becomes enabled again when the failed attempt ends; await gives up after ten
        // seconds, so a hang shows up as a failed assertion below.
        PrintTestSupport.await(() -> print.isEnabled());

        // The dialog shown last must be the print error, not a success dialog.
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Print Error", error.getTitleText());
        // The label is back to Print, so the screen is ready for another try.
        assertEquals("Print", print.getText().toString());
    }

    /**
     * A printer that closes the connection after the first chunk of the receipt (switched off
     * mid-job) is a print error, not a finished print.
     */
    @Test
    public void printerThatDropsTheConnectionMidJobReportsThePrintError() throws Exception {
        // Listens on loopback only, on a free port, with a backlog of 10.
        ServerSocket dropping = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        // Accepts one connection, reads a single byte, then try-with-resources closes the socket,
        // so the connection drops once data starts arriving.
        Thread accept = new Thread(() -> {
            try (Socket socket = dropping.accept()) {
                socket.getInputStream().read();
            } catch (IOException e) {
                // the test ends with the socket closed
            }
        });
        accept.start();
        PrinterModel model = PrintTestSupport.networkPrinter(dropping.getLocalPort());
        // A 512 buffer size and a 200 print delay are set so the job is not sent in a single write
        // before the close can take effect.
        model.setBufferSize(512);
        model.setPrintDelay(200);
        new PrintSetupDb(app).insert(Collections.singletonList(model));
        int recordId = PrintTestSupport.insertSale(profileId, 501, "Corner Stores",
                PrintTestSupport.line(11, "Tea 1kg", "2", "12.50", "1.25"));

        Intent intent = new Intent(app, OrderPrintActivity.class).putExtra("recordId", recordId).putExtra("action", 102);
        Button print = Robolectric.buildActivity(OrderPrintActivity.class, intent).setup().get().findViewById(R.id.btn_reprint);
        PrintTestSupport.await(() -> print.isEnabled());
        // Closing the listener ends an accept that never got a connection and frees the port.
        dropping.close();

        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Print Error", error.getTitleText());
        // a sale counts as printed only on a finished print
        assertEquals(0, new SalesRecord(app).getSalesRecord(recordId).getPrintCount());
    }

    @Test
    public void collectionReceiptPrintsThePartyTheAmountAndTheBalanceLeft() throws Exception {
        // This printer row points at the live port, so the job is received.
        new PrintSetupDb(app).insert(Collections.singletonList(PrintTestSupport.networkPrinter(printer.getPort())));
        // Customer 501 is stored so the receipt can print Corner Stores as the party.
        PrintTestSupport.insertCustomer(app, 501, "Corner Stores", "Springfield");
        PaymentModel payment = new PaymentModel();
        payment.setPaymentCategory(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT);
        payment.setRecordType(Payments.TYPE_PAYMENT);
        payment.setPaymentNo("RC0007");
        payment.setDate("12-05-2024");
        payment.setCustomerId(501);
        payment.setBpLocationId(7);
        payment.setPaymentMode("Cheque");
        payment.setChequeNo("004512");
        payment.setAmount(new BigDecimal("250"));
        Payments payments = new Payments(app);
        // getNewDocId after the insert gives the id the receipt screen is started with.
        payments.insert(Collections.singletonList(payment), null);

        // as checkout starts it after a collection
        Intent intent = new Intent(app, RecieptPrintActivity.class).putExtra("recordId", payments.getNewDocId())
                .putExtra("action", 102).putExtra("creditbalance", "120.5");
        // setup runs the screen through its lifecycle, and the print starts without a tap.
        Robolectric.buildActivity(RecieptPrintActivity.class, intent).setup();
        // Waits for exactly one finished job before reading the text.
        PrintTestSupport.await(() -> printer.getJobs() == 1);

        String text = printer.text();
        assertTrue(text, text.contains("RECEIPT"));
        assertTrue(text, text.contains("No          : RC0007"));
        assertTrue(text, text.contains("Party       : Corner Stores"));
        // The trailing newline and dashes check that the cheque number is the last field before
        // the separator.
        assertTrue(text, text.contains("Cheque No   : 004512\n---"));
        // (?s) lets .* cross newlines; the amount 250 is shown with two decimals, and Balance must
        // follow 250.00 directly in the decoded text.
        assertTrue(text, text.matches("(?s).*AMOUNT +250\\.00Balance +120\\.50.*"));
        // The credit balance extra "120.5" comes out scaled to 120.50 and right-aligned on its own
        // line.
        assertTrue(text, text.contains("Balance                                   120.50"));
    }

    @Test
    public void outsideEnUsTheReceiptGoesToThePrinterAsAnImage() throws Exception {
        new PrintSetupDb(app).insert(Collections.singletonList(PrintTestSupport.networkPrinter(printer.getPort())));
        // The locale is set before the screen is built, since the choice between text and image is
        // taken when it prints.
        Preference.setLocale("ar_AE");
        int recordId = PrintTestSupport.insertSale(profileId, 501, "Corner Stores",
                PrintTestSupport.line(11, "Tea 1kg", "2", "12.50", "1.25"));
        Intent intent = new Intent(app, OrderPrintActivity.class).putExtra("recordId", recordId).putExtra("action", 102);
        Robolectric.buildActivity(OrderPrintActivity.class, intent).setup();
        PrintTestSupport.await(() -> printer.getJobs() == 1);

        // The raw bytes as sent, because an image job has no readable text to match.
        byte[] sent = printer.received();
        // centred (ESC a 1), then GS v 0: a raster image 576 dots (72 bytes) wide, three-inch paper
        assertEquals(0x1D, sent[3]);
        assertEquals(0x76, sent[4]);
        assertEquals(72, sent[7]);
        // The item name must be missing from the decoded text, since it went to the printer as
        // pixels rather than characters.
        assertFalse(printer.text(), printer.text().contains("Tea 1kg"));
    }
}
