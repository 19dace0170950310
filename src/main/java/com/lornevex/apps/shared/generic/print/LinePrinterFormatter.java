/*
 * Declares a chainable builder for line-based printer output: most methods return the formatter so
 * calls can be chained, and print sends the prepared bytes to a stream.
 */
package com.lornevex.apps.shared.generic.print;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

public interface LinePrinterFormatter extends PrintFormatter {

    LinePrinterFormatter appendLineFeed();

    LinePrinterFormatter setFont(FontSize fontSize, FontStyle style);

    LinePrinterFormatter setAlign(Alignment align);

    LinePrinterFormatter appendLine(String line);

    LinePrinterFormatter sendLCDDoubleString(String s, String s1);

    LinePrinterFormatter appendRule();

    LinePrinterFormatter appendUnderLine();

    LinePrinterFormatter appendHeader(String header);

    LinePrinterFormatter kotBoldFont(String line);

    LinePrinterFormatter appendFooter(String footer);

    int getMaxWidth(boolean isBold, boolean isLargeSize);

    int getMaxArabicWidth(boolean isBold, boolean isLargeSize, boolean rtl);

    /**
     * NetworkPrintService calls this again and again on one socket and treats NoMoreDataException
     * as the normal end of the job, not as an error.
     */
    void print(OutputStream outputStream) throws IOException, NoMoreDataException;

    LinePrinterFormatter appendItemDividerLine();

    void finish();

    /**
     * A non-zero value is compared with the printer's own buffer size to work out how long to wait
     * after each print call.
     */
    int getBufferSize();

    LinePrinterFormatter appendBarcode(String barcodeValue);

    LinePrinterFormatter appendBitmap(Bitmap imageToPrint);

    LinePrinterFormatter printLogo(PrinterModel printerModel);

    LinePrinterFormatter openDrawer();

    LinePrinterFormatter cutPaper();

    class NoMoreDataException extends Exception {
    }

    enum Alignment {
        LEFT, CENTER, RIGHT, JUSTIFY
    }

    enum FontSize {NORMAL, LARGE}

    enum FontStyle {NORMAL, BOLD}
}
