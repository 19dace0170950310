package com.lornevex.apps.shared.generic.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lornevex.apps.shared.generic.print.posprint.EasyPosLinePrinterFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The ESC/POS line rules the receipts are laid out by: columns per paper, line ends, chunks. */
@RunWith(RobolectricTestRunner.class)
public class LinePrintRulesTest {

    private static EasyPosLinePrinterFormatter formatter(PrinterWidth width, int bufferSize) {
        PrinterModel printer = new PrinterModel();
        printer.setPrinterWidth(width);
        printer.setBufferSize(bufferSize);
        return new EasyPosLinePrinterFormatter(PrintTestSupport.app, printer);
    }

    @Test
    public void columnsFollowThePaperAndHalveOnlyForLargeBold() {
        int[][] expected = {{32, 16, 32}, {24, 24, 24}, {48, 24, 48}, {69, 34, 69}};
        PrinterWidth[] widths = {PrinterWidth.TWO_INCH, PrinterWidth.TWO_INCH_DM, PrinterWidth.THREE_INCH, PrinterWidth.FOUR_INCH};
        for (int i = 0; i < widths.length; i++) {
            EasyPosLinePrinterFormatter f = formatter(widths[i], 1024);
            assertEquals(widths[i].name(), expected[i][0], f.getMaxWidth(false, false));
            assertEquals(widths[i].name(), expected[i][1], f.getMaxWidth(true, true));
            assertEquals(widths[i].name(), expected[i][2], f.getMaxWidth(true, false));
        }
    }

    @Test
    public void aFullWidthLineLeavesTheFeedToThePrinterAndARuleStopsOneShort() throws Exception {
        EasyPosLinePrinterFormatter f = formatter(PrinterWidth.TWO_INCH, 1024);
        f.appendLine("12345678901234567890123456789012");
        f.appendLine("short");
        f.appendRule();
        f.finish();
        String text = new String(sent(f), "UTF-8").replaceAll("\u001b.[\u0000-\u0002]?", "");
        assertEquals("12345678901234567890123456789012short\n" + "-------------------------------\n", text);
    }

    @Test
    public void outputGoesOutInChunksThatFitThePrinterBuffer() throws Exception {
        EasyPosLinePrinterFormatter f = formatter(PrinterWidth.THREE_INCH, 512);
        for (int i = 0; i < 40; i++) {
            f.appendLine(String.format("%-30s%10d", "Item " + i, i));
        }
        f.finish();
        List<Integer> chunks = new ArrayList<>();
        try {
            while (true) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                f.print(out);
                chunks.add(out.size());
            }
        } catch (LinePrinterFormatter.NoMoreDataException end) {
            // all sent
        }
        assertEquals(4, chunks.size());
        for (int size : chunks) {
            // the line feed after a line is counted against the buffer too
            assertTrue(chunks.toString(), size <= 512);
        }
        assertEquals(40 * 41, chunks.stream().mapToInt(Integer::intValue).sum());
        assertThrows(IllegalArgumentException.class, () -> formatter(PrinterWidth.THREE_INCH, 512).appendLine(new String(new char[513])));
    }

    /** With no customer display service bound, the two display lines go nowhere and the print is unchanged. */
    @Test
    public void displayLinesWithoutADisplayLeaveThePrintAsItIs() throws Exception {
        EasyPosLinePrinterFormatter f = formatter(PrinterWidth.THREE_INCH, 1024);
        f.appendLine("Tea 1kg");
        assertEquals(f, f.sendLCDDoubleString("TOTAL", "38.25"));
        f.finish();
        assertEquals("Tea 1kg\n", new String(sent(f), "UTF-8"));
    }

    private static byte[] sent(EasyPosLinePrinterFormatter f) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            while (true) {
                f.print(out);
            }
        } catch (LinePrinterFormatter.NoMoreDataException end) {
            return out.toByteArray();
        }
    }
}
