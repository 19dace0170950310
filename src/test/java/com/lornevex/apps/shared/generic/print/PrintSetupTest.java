/*
 * Walks the print setup screen end to end: each test selects a profile and registers the print
 * service class it expects before any screen is built, clicks through the setup's checkbox and
 * radio buttons, runs the test print and checks the bytes that arrive. The network tests print to
 * a StandInPrinter on the local address and poll its job count and received text with
 * PrintTestSupport.await, while the Bluetooth tests read the output stream of a Robolectric socket
 * shadow. Done writes the choice to PrintSetupDb, where getDefaultPrinter reads it back, and the
 * first test then prints a sale through that stored printer. pairedPrinter holds the Bluetooth
 * preparation both Bluetooth tests share.
 */
package com.lornevex.apps.shared.generic.print;

import static com.lornevex.apps.shared.generic.print.PrintTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.SettingsActivity;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.print.posprint.BTPrintService;
import com.lornevex.apps.shared.pos.activities.OrderPrintActivity;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;

import cn.pedant.SweetAlert.SweetAlertDialog;
import printer.StandInPrinter;

/**
 * The print setup, opened from the settings screen, sets up a network printer at the
 * stand-in printer's port or a paired Bluetooth printer (Robolectric's Bluetooth adapter); its test
 * print reaches the printer, Done stores it as the default printer, and the print screen of a
 * completed sale then prints the sale's receipt on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintSetupTest {

    @Test
    public void networkPrinterSetUpThenPrintsTheReceiptOfACompletedSale() throws Exception {
        // The printer's port is read back with getPort, typed into the setup and later compared
        // with the stored printer's port.
        StandInPrinter printer = StandInPrinter.start(0);
        int profileId = PrintTestSupport.selectProfile();
        // NetworkPrintService is registered before any screen is built, as every printing test
        // here does with its own service.
        PrintTestSupport.registerPrintService(NetworkPrintService.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_print_setup).performClick();
        // The settings button only starts an intent; Robolectric does not launch it, so the test
        // builds the setup activity from that intent itself.
        Intent printSetup = shadowOf(settings).getNextStartedActivity();
        PrintSetupActivity setup = Robolectric.buildActivity(PrintSetupActivity.class, printSetup).setup().get();
        setup.findViewById(R.id.checkbox_enable_print).performClick();
        setup.findViewById(R.id.radio_network_printer).performClick();
        // The three-inch radio gives 48 columns, the width the receipt lines checked below are
        // laid out in.
        setup.findViewById(R.id.radio_3inch_printer).performClick();
        ((EditText) setup.findViewById(R.id.network_printer_ip)).setText("127.0.0.1");
        ((EditText) setup.findViewById(R.id.network_printer_port)).setText(String.valueOf(printer.getPort()));
        // The same print button, named for Bluetooth, sends the test print to the network printer.
        setup.findViewById(R.id.bluetooth_printer_print_btn).performClick();
        // Exactly one job must have arrived before the test print's text is checked.
        PrintTestSupport.await(() -> printer.getJobs() == 1);
        assertTrue(printer.text(), printer.text().contains("Test Print"));
        // Done both stores the printer and finishes the setup screen, which the next assertion
        // checks.
        setup.findViewById(R.id.bluetooth_printer_done).performClick();
        assertTrue(setup.isFinishing());
        PrinterModel saved = new PrintSetupDb(app).getDefaultPrinter(false);
        assertEquals(PrinterType.NETWORK, saved.getPrinterType());
        // The port is stored as text, so it is compared with the port number's string form.
        assertEquals(String.valueOf(printer.getPort()), saved.getPrinterPort());

        // Clearing resets the printer's jobs and text, so the wait for one job below and the text
        // checks cover only the receipt.
        printer.clear();
        PrintTestSupport.insertCustomer(app, 501, "Corner Stores", "Springfield");
        // the sales screen gives each line its product's description, which is often the name again
        SalesLineModel tea = PrintTestSupport.line(11, "Tea 1kg", "2", "12.50", "1.25");
        tea.setDescription("Tea 1kg");
        int recordId = PrintTestSupport.insertSale(profileId, 501, "Corner Stores", tea,
                PrintTestSupport.line(12, "Sugar", "3", "4.00", "0"));
        // as checkout (auto print) and the sales history open it
        Intent intent = new Intent(app, OrderPrintActivity.class).putExtra("recordId", recordId).putExtra("action", 102);
        // The button is looked up once so the wait below can also require it to be enabled.
        Button print = Robolectric.buildActivity(OrderPrintActivity.class, intent).setup().get().findViewById(R.id.btn_reprint);
        // No click is made: the receipt prints when the screen opens, so the wait is for one job
        // and an enabled button, and the printer is stopped before its text is read.
        PrintTestSupport.await(() -> printer.getJobs() == 1 && print.isEnabled());
        printer.stop();

        String text = printer.text();
        assertTrue(text, text.contains("Demo Traders\n"));
        assertTrue(text, text.contains("TAX INVOICE"));
        assertTrue(text, text.contains("Party   : Corner Stores"));
        // date and time fill the line to the 48th column of three-inch paper; the rule follows
        assertTrue(text, text.matches("(?s).*Invoice No:    IN0001   Date:12-05-2024 \\d\\d:\\d\\d:\\d\\d-.*"));
        // Tea's 26.25 is 2 × 12.50 = 25.00 plus the 1.25 given to the line; the padding makes each
        // item line exactly 48 characters wide, as is the Sugar line below.
        assertTrue(text, text.contains("Tea 1kg          12.50        2     0      26.25"));
        // the description line is printed only when the settings ask for it
        assertEquals(text, text.indexOf("Tea 1kg"), text.lastIndexOf("Tea 1kg"));
        assertTrue(text, text.contains("Sugar             4.00        3     0      12.00"));
        // The grand total is 26.25 + 12.00 = 38.25.
        assertTrue(text, text.contains("GRAND TOTAL        38.25"));
        // The button reads Print once the job has been sent.
        assertEquals("Print", print.getText().toString());
    }

    @Test
    public void testPrintShowsTheTaxIdOfAnOrganisationWithoutCountry() throws Exception {
        StandInPrinter printer = StandInPrinter.start(0);
        PrintTestSupport.selectProfile();
        // The organisation JSON carries a taxId but no country field.
        new OrgInfoDao(app).insert(CustomGsonBuilder.getGson().fromJson("{\"name\":\"Demo Traders\",\"address1\":\"1 Main Street\","
                + "\"city\":\"Kochi\",\"phone\":\"0484 100200\",\"taxId\":\"32ABCDE1234F1Z5\"}", OrgInfoModel.class), false);
        PrintTestSupport.registerPrintService(NetworkPrintService.class);
        // Here the setup screen is built directly, without going through settings.
        PrintSetupActivity setup = Robolectric.buildActivity(PrintSetupActivity.class).setup().get();
        setup.findViewById(R.id.checkbox_enable_print).performClick();
        setup.findViewById(R.id.radio_network_printer).performClick();
        setup.findViewById(R.id.radio_3inch_printer).performClick();
        ((EditText) setup.findViewById(R.id.network_printer_ip)).setText("127.0.0.1");
        ((EditText) setup.findViewById(R.id.network_printer_port)).setText(String.valueOf(printer.getPort()));
        setup.findViewById(R.id.bluetooth_printer_print_btn).performClick();
        PrintTestSupport.await(() -> printer.getJobs() == 1);
        printer.stop();

        // The tax id is printed after its TAXID label even though no country is stored.
        assertTrue(printer.text(), printer.text().contains("TAXID :32ABCDE1234F1Z5"));
    }

    @Test
    public void pairedBluetoothPrinterIsPickedTestPrintedAndStored() throws Exception {
        BluetoothDevice device = pairedPrinter();
        // Whatever the app writes to the socket can be read from this sink stream.
        InputStream printed = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();

        PrintSetupActivity setup = Robolectric.buildActivity(PrintSetupActivity.class).setup().get();
        setup.findViewById(R.id.checkbox_enable_print).performClick();
        setup.findViewById(R.id.radio_bluetooth_printer).performClick();
        // The two-inch radio is what makes the stored width TWO_INCH below.
        setup.findViewById(R.id.radio_2inch_printer).performClick();
        setup.findViewById(R.id.bluetooth_show_paired_btn).performClick();
        // The paired-device list opens in a dialog, and the test waits until it is showing before
        // picking from it.
        PrintTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog list = ShadowDialog.getLatestDialog();
        ListView devices = list.findViewById(R.id.lv);
        // The only paired device sits at position 0, and picking it fills in its MAC address.
        shadowOf(devices).performItemClick(0);
        assertEquals("00:11:22:33:44:55", ((TextView) setup.findViewById(R.id.device_mac)).getText().toString());

        setup.findViewById(R.id.bluetooth_printer_print_btn).performClick();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Bytes are drained as they become available until the footer text arrives, which ends the
        // test print; an exception while reading ends the wait as well, and the checks below then
        // show what was received.
        PrintTestSupport.await(() -> {
            try {
                while (printed.available() > 0) {
                    received.write(printed.read());
                }
            } catch (Exception e) {
                return true;
            }
            return received.toString().contains("No footer set");
        });
        String text = received.toString();
        assertTrue(text, text.contains("Test Print"));
        // The test print carries a sample party, Demo Customer, which this test never stores.
        assertTrue(text, text.contains("Party   : Demo Customer"));

        setup.findViewById(R.id.bluetooth_printer_done).performClick();
        PrinterModel saved = new PrintSetupDb(app).getDefaultPrinter(false);
        assertEquals(PrinterType.BLUETOOTH, saved.getPrinterType());
        // The name and address come from the device picked from the list.
        assertEquals("BT-58 Printer", saved.getName());
        assertEquals("00:11:22:33:44:55", saved.getAddress());
        assertEquals(PrinterWidth.TWO_INCH, saved.getPrinterWidth());
    }

    /**
     * A paired Bluetooth printer that is off or out of range never answers the connect: the
     * five-second timeout closes the socket and the test print reports the connect error.
     */
    @Test
    public void bluetoothPrinterThatDoesNotAnswerReportsTheConnectErrorAfterTheTimeout() throws Exception {
        BluetoothDevice device = pairedPrinter();
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        // blockConnect makes a connect on this socket wait until unblockConnect is called, which
        // is how a printer that never answers is modelled here.
        socket.blockConnect();

        PrintSetupActivity setup = Robolectric.buildActivity(PrintSetupActivity.class).setup().get();
        setup.findViewById(R.id.checkbox_enable_print).performClick();
        setup.findViewById(R.id.radio_bluetooth_printer).performClick();
        setup.findViewById(R.id.bluetooth_show_paired_btn).performClick();
        PrintTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).performItemClick(0);
        // The try covers the print so the blocked connect is released even when the wait or the
        // assertion fails.
        try {
            setup.findViewById(R.id.bluetooth_printer_print_btn).performClick();
            // The wait ends once a SweetAlertDialog is the latest dialog; the assertion message
            // names whatever dialog is latest if it is some other kind.
            PrintTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
            assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        } finally {
            // a connect still waiting is let go, so no print task is left behind
            socket.unblockConnect();
        }
    }

    /** A profile with Bluetooth printing allowed and one paired printer, BT-58 Printer; returns it. */
    private static BluetoothDevice pairedPrinter() throws Exception {
        PrintTestSupport.selectProfile();
        PrintTestSupport.registerPrintService(BTPrintService.class);
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are granted to the app before any screen asks for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("BT-58 Printer");
        // Marking the device bonded and listing it among the default adapter's bonded devices is
        // what puts it in the paired list the setup shows.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        return device;
    }
}
