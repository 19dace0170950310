package com.lornevex.apps.shared.generic.print.posprint;

import android.content.Context;
import android.graphics.Bitmap;

import com.lornevex.apps.shared.generic.print.CanvasDisplayFormatter;
import com.lornevex.apps.shared.generic.print.LinePrinterFormatter;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.print.PrinterWidth;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Line formatter for locales other than en_US: the printer's own character set cannot show their
 * letters (Arabic above all), so the text is drawn the way the on-screen preview draws it
 * (CanvasDisplayFormatter) and sent to the printer as an image through the ESC/POS formatter.
 * Text is collected until a printer command (logo, barcode, picture, drawer, cut) or finish; the
 * text so far is then sent as one image, scaled to the dot width of the paper, ahead of the
 * command.
 */
public class CanvasPrinterFormatter implements LinePrinterFormatter {

    private final EasyPosLinePrinterFormatter printer;
    private final PrinterModel printerModel;
    private CanvasDisplayFormatter canvas;
    private boolean hasText;
    private FontSize fontSize = FontSize.NORMAL;
    private FontStyle fontStyle = FontStyle.NORMAL;
    private Alignment alignment = Alignment.LEFT;

    /**
     * The context is the print service's; drawing needs only the app's fonts.
     */
    public CanvasPrinterFormatter(Context context, EasyPosLinePrinterFormatter printer, PrinterModel printerModel) {
        this.printer = printer;
        this.printerModel = printerModel;
        this.canvas = newCanvas();
    }

    /**
     * A display height of 1 lets the drawn image end right after its last line.
     */
    private CanvasDisplayFormatter newCanvas() {
        CanvasDisplayFormatter displayFormatter = new CanvasDisplayFormatter(printerModel, 1);
        displayFormatter.setFont(fontSize, fontStyle).setAlign(alignment);
        return displayFormatter;
    }

    /**
     * Printable dots across the paper: 384 for two-inch rolls, 832 for four-inch, 576 otherwise.
     */
    static int getDotWidth(PrinterWidth width) {
        if (width == null) {
            return 576;
        }
        switch (width) {
            case TWO_INCH:
            case TWO_INCH_DM:
                return 384;
            case FOUR_INCH:
                return 832;
            default:
                return 576;
        }
    }

    private void flush() {
        if (!hasText) {
            return;
        }
        Bitmap bitmap = canvas.getBitmap();
        int dots = getDotWidth(printerModel != null ? printerModel.getPrinterWidth() : null);
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) dots / bitmap.getWidth()));
        printer.appendBitmap(Bitmap.createScaledBitmap(bitmap, dots, height, true));
        canvas = newCanvas();
        hasText = false;
    }

    private LinePrinterFormatter text() {
        hasText = true;
        return this;
    }

    @Override
    public LinePrinterFormatter appendLineFeed() {
        canvas.appendLineFeed();
        return text();
    }

    @Override
    public LinePrinterFormatter setFont(FontSize fontSize, FontStyle style) {
        this.fontSize = fontSize;
        this.fontStyle = style;
        canvas.setFont(fontSize, style);
        return this;
    }

    @Override
    public LinePrinterFormatter setAlign(Alignment align) {
        this.alignment = align;
        canvas.setAlign(align);
        return this;
    }

    @Override
    public LinePrinterFormatter appendLine(String line) {
        canvas.appendLine(line);
        return text();
    }

    @Override
    public LinePrinterFormatter sendLCDDoubleString(String s, String s1) {
        printer.sendLCDDoubleString(s, s1);
        return this;
    }

    @Override
    public LinePrinterFormatter appendRule() {
        canvas.appendRule();
        return text();
    }

    @Override
    public LinePrinterFormatter appendUnderLine() {
        canvas.appendUnderLine();
        return text();
    }

    /**
     * The canvas leaves centred normal text behind a header; so does this formatter.
     */
    @Override
    public LinePrinterFormatter appendHeader(String header) {
        canvas.appendHeader(header);
        fontSize = FontSize.NORMAL;
        fontStyle = FontStyle.NORMAL;
        alignment = Alignment.CENTER;
        return text();
    }

    @Override
    public LinePrinterFormatter kotBoldFont(String line) {
        canvas.kotBoldFont(line);
        return text();
    }

    @Override
    public LinePrinterFormatter appendFooter(String footer) {
        canvas.appendFooter(footer);
        fontSize = FontSize.NORMAL;
        fontStyle = FontStyle.NORMAL;
        alignment = Alignment.CENTER;
        return text();
    }

    /**
     * Columns of the drawn text, which is what the lines are laid out for.
     */
    @Override
    public int getMaxWidth(boolean isBold, boolean isLargeSize) {
        return canvas.getMaxWidth(isBold, isLargeSize);
    }

    @Override
    public int getMaxArabicWidth(boolean isBold, boolean isLargeSize, boolean rtl) {
        return canvas.getMaxArabicWidth(isBold, isLargeSize, rtl);
    }

    @Override
    public void print(OutputStream outputStream) throws IOException, NoMoreDataException {
        printer.print(outputStream);
    }

    @Override
    public LinePrinterFormatter appendItemDividerLine() {
        canvas.appendItemDividerLine();
        return text();
    }

    @Override
    public void finish() {
        flush();
        printer.finish();
    }

    @Override
    public int getBufferSize() {
        return printer.getBufferSize();
    }

    @Override
    public LinePrinterFormatter appendBarcode(String barcodeValue) {
        flush();
        printer.appendBarcode(barcodeValue);
        return this;
    }

    @Override
    public LinePrinterFormatter appendBitmap(Bitmap imageToPrint) {
        flush();
        printer.appendBitmap(imageToPrint);
        return this;
    }

    @Override
    public LinePrinterFormatter printLogo(PrinterModel printerModel) {
        flush();
        printer.printLogo(printerModel);
        return this;
    }

    @Override
    public LinePrinterFormatter openDrawer() {
        flush();
        printer.openDrawer();
        return this;
    }

    @Override
    public LinePrinterFormatter cutPaper() {
        flush();
        printer.cutPaper();
        return this;
    }
}
