/*
 * Turns receipt-formatting calls into ESC/POS byte chunks for a printer and hands the chunks out
 * one at a time. Each append method writes command bytes and text into currentLineBuffer, and
 * rotateBuffer moves that buffer into lineBufferList once the next write would pass the printer
 * model's buffer size, or when a section forces a fresh chunk. setFont records isBold and isLarge,
 * which appendLine and kotBoldFont feed to getMaxWidth when deciding whether to end a line. All
 * append calls must come before finish, which queues the last chunk and sets currentLineBuffer to
 * null. print then writes one queued chunk per call until NoMoreDataException.
 */
package com.lornevex.apps.shared.generic.print.posprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.lornevex.apps.shared.generic.print.LinePrinterFormatter;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyPosLinePrinterFormatter implements LinePrinterFormatter {

    /**
     * ESC and GS are instance fields read by the field initializers of the command arrays below,
     * so they have to stay declared above them or those arrays would be built with zero bytes.
     */
    public byte ESC = 0x1B;
    public byte GS = 0x1D;
    public byte FF = 0x12;
    public byte TAB = 0x09;
    public static final byte WAKEUP = -1;
    public static final byte[] LF = {0x0A};
    /**
     * Transaction code that sendLCDDoubleString passes to IBinder.transact.
     */
    static final int TRANSACTION_sendLCDDoubleString = 39;

    public final byte[] PRINT_FEEDX = new byte[]{ESC, 0x4A, 0x00};
    public final byte[] PRINT_FONT1 = new byte[]{ESC, 0x4D, 0x00};
    public final byte[] PRINT_FONT2 = new byte[]{ESC, 0x4D, 0x01};
    public final byte[] PRINT_FONT_JAPANESE = new byte[]{ESC, 0x4D, 0x02};
    public final byte[] PRINT_COLOR_BLACK = new byte[]{ESC, 0x52, 0x00};
    public final byte[] PRINT_COLOR_RED = new byte[]{ESC, 0x52, 0x01};
    public final byte[] PRINT_FONT_EMPHASIS_OFF = new byte[]{ESC, 0x45, 0x00};
    public final byte[] PRINT_FONT_EMPHASIS_ON = new byte[]{ESC, 0x45, 0x01};
    public final byte[] PRINT_FONT_SIZE = new byte[]{GS, 0x21, 0x00};
    public final byte[] PRINT_UNDERLINE = new byte[]{ESC, 0x2D, 0x00};
    public final byte[] PRINT_DOUBLESTRIKE_ON = new byte[]{ESC, 0x47, 0x00};
    public final byte[] PRINT_DOUBLESTRIKE_OFF = new byte[]{ESC, 0x47, 0x01};
    public final byte[] PRINT_MODE_LEFT_ALIGN = new byte[]{ESC, 0x61, 0x00};
    public final byte[] PRINT_MODE_CENTER_ALIGN = new byte[]{ESC, 0x61, 0x01};
    public final byte[] PRINT_MODE_RIGHT_ALIGN = new byte[]{ESC, 0x61, 0x02};
    public final byte[] OPEN_DRAWER = new byte[]{ESC, 'p', '\0', '2', -6};
    public final byte[] PRINT_DIRECTION_LEFT = new byte[]{ESC, 0x54, 0x00};
    public final byte[] PRINT_DIRECTION_RIGHT = new byte[]{ESC, 0x54, 0x02};
    public final byte[] PRINT_DIRECTION_TOP_BOTTOM = new byte[]{ESC, 0x54, 0x01};
    public final byte[] PRINT_RESET_USERDEFINED = new byte[]{ESC, 0x3F};

    public final byte[] PRINT_INIT = new byte[]{ESC, 0x40};
    public final byte[] PRINT_LINESPACING = new byte[]{ESC, 0x32};
    public final byte[] PRINT_SET_LINESPACING = new byte[]{ESC, 0x33, 0x00};
    public final byte[] SET_LINE_SPACING_24 = new byte[]{ESC, 0x33, 0x18};
    public final byte[] SET_LINE_SPACING_30 = new byte[]{ESC, 0x33, 0x1E};
    public final byte[] PRINT_MODE_BITIMAGE = new byte[]{ESC, 0x2A, 0x00};
    /**
     * The ESC ! mode commands replace the whole print mode at once; setFont picks DWDH for large
     * bold, DH for large and BOLD for bold alone.
     */
    public final byte[] PRINT_MODE_DEFAULT = new byte[]{ESC, 0x21, 0x00};
    public final byte[] PRINT_MODE_DEFAULT_BOLD = new byte[]{ESC, 0x21, 0x08};
    public final byte[] PRINT_MODE_DEFAULT_DWDH = new byte[]{ESC, 0x21, 0x30};
    public final byte[] PRINT_MODE_DEFAULT_DH = new byte[]{ESC, 0x21, 0x10};
    public final byte[] PRINT_MODE_COMPACT = new byte[]{ESC, 0x21, 0x01};
    public final byte[] PRINT_MODE_COMPACT_DWDH = new byte[]{ESC, 0x21, 0x39};
    public final byte[] PRINT_MODE_HORIZONTAL_WIDTH = new byte[]{ESC, 0x13, 0x64};

    public final byte[] PRINT_PAGE_MODE = new byte[]{ESC, 0x4C};

    public final byte[] PRINT_PAGE_WIDTH = new byte[]{ESC, 0x57, (byte) 0x8C, 0x00, (byte) 0x76, 0x00, 0x68, 0x01, 0x10, 0x02};
    public final byte[] PRINT_PAGE_STANDARD_MODE = new byte[]{ESC, 0x53};
    public final byte[] PRINT_PAGE_COMMIT = new byte[]{ESC, (byte) 0xFF};
    public final byte[] PRINT_PAGE_motion_units = new byte[]{GS, 0x21, 0x11};
    public final byte[] PRINT_PAGE_motion_units2 = new byte[]{GS, 0x50, (byte) 0xB4, (byte) 0xB4};
    public final byte[] PRINT_PAGE_CENTER = new byte[]{ESC, 0x61, 0x01};

    public final byte[] PRINT_RASTER_BITMAP_203dpi = new byte[]{GS, 0x76, 0x00, 0x00};

    public final byte[] PRINT_I18N_CHAR_USA = new byte[]{ESC, 0x52, 0x00};
    public final byte[] PRINT_I18N_CHAR_UK = new byte[]{ESC, 0x52, 0x03};
    public final byte[] PRINT_I18N_CHAR_XX = new byte[]{ESC, 0x52, 0x00};

    public final byte[] PRINT_SELECT_CODE_TABLE_DEFAULT = new byte[]{ESC, GS, 0x74, 0x00};
    public final byte[] PRINT_SELECT_CODE_TABLE_MULTI_PC858 = new byte[]{ESC, GS, 0x74, 0x04};
    public final byte[] PRINT_SELECT_CODE_TABLE_ARABIC_864 = new byte[]{ESC, GS, 0x74, 0x0E};
    public final byte[] PRINT_SELECT_CODE_TABLE_ARABIC_1001 = new byte[]{ESC, GS, 0x74, 0x48};

    /**
     * getMaxWidth and finish accept a null model, but rotateBuffer reads it directly, so every
     * append path that rotates needs a model.
     */
    private final PrinterModel printerModel;
    public static byte[] SELECT_BIT_IMAGE_MODE = {0x1B, 0x2A, 33, (byte) 0xFF,
            0x03};
    public static final byte[] BARCODE_TXT_OFF = {0x1D, 0x48, 0x00};
    public static final byte[] BARCODE_TXT_ABV = {0x1D, 0x48, 0x01};
    public static final byte[] BARCODE_TXT_BLW = {0x1D, 0x48, 0x02};
    public static final byte[] BARCODE_TXT_BTH = {0x1D, 0x48, 0x03};
    public static final byte[] BARCODE_FONT_A = {0x1D, 0x66, 0x00};
    public static final byte[] BARCODE_FONT_B = {0x1D, 0x66, 0x01};
    public static final byte[] BARCODE_HEIGHT = {0x1D, 0x68, 80};
    public static final byte[] BARCODE_WIDTH = {0x1D, 0x77, 2};
    public static final byte[] BARCODE_UPC_A = {0x1D, 0x6B, 0x00};
    public static final byte[] BARCODE_UPC_E = {0x1D, 0x6B, 0x01};
    public static final byte[] BARCODE_EAN13 = {0x1D, 0x6B, 0x02};
    public static final byte[] BARCODE_EAN8 = {0x1D, 0x6B, 0x03};
    public static final byte[] BARCODE_CODE39 = {0x1D, 0x6B, 0x04};
    public static final byte[] BARCODE_ITF = {0x1D, 0x6B, 0x05};
    public static final byte[] BARCODE_NW7 = {0x1D, 0x6B, 0x06};
    /**
     * Written by cutPaper, and by finish when the model reports an automatic cutter.
     */
    public final byte[] CutPaper = new byte[]{ESC, 0x69};
    /**
     * The remote customer display service. Nothing here binds one, so it stays null and
     * sendLCDDoubleString sends nothing.
     */
    private IBinder mRemote;

    Context context;
    /**
     * Finished chunks in print order; each print call sends exactly one of them.
     */
    List<ByteArrayOutputStream> lineBufferList = new ArrayList<ByteArrayOutputStream>();
    /**
     * Starts at 512, but rotateBuffer overwrites it from the printer model on every call.
     */
    int MAX_BUFFER_SIZE = 512;
    /**
     * Index of the next chunk print will send. Nothing resets it, so a formatter prints its chunks
     * only once.
     */
    int nextPrintLine = 0;
    /**
     * Last font chosen through setFont. Header, footer and kotBoldFont write mode bytes directly
     * and leave these flags unchanged.
     */
    private boolean isLarge, isBold;
    ByteArrayOutputStream currentLineBuffer = new ByteArrayOutputStream();

    public EasyPosLinePrinterFormatter(Context context, PrinterModel printerModel) {
        this.context = context;
        this.printerModel = printerModel;
    }

    @Override
    public LinePrinterFormatter appendItemDividerLine() {
        return null;
    }

    @Override
    public LinePrinterFormatter appendLineFeed() {
        try {
            currentLineBuffer.write(LF);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Returns how many characters fit on one line. For example, TWO_INCH gives 16 for large bold
     * and 32 otherwise, bold alone keeps the full width, and a null model or an unlisted width
     * gives 48.
     */
    @Override
    public int getMaxWidth(boolean isBold, boolean isLarge) {
        if (printerModel == null) {
            return 48;
        }
        switch (printerModel.getPrinterWidth()) {

            case TWO_INCH_DM:
                return 24;

            case TWO_INCH:
                return isBold && isLarge ? 16 : 32;

            case THREE_INCH:
                if (isBold && isLarge) {
                    return 24;
                }
                return 48;

            case FOUR_INCH:
                return isBold && isLarge ? 34 : 69;

        }
        return 48;
    }

    @Override
    public int getMaxArabicWidth(boolean isBold, boolean isLarge, boolean isArabic) {
        if (printerModel == null) {
            return 48;
        }
        switch (printerModel.getPrinterWidth()) {

            case TWO_INCH_DM:
                return 24;

            case TWO_INCH:
                if (isArabic) {
                    return 24;
                } else {
                    return isBold && isLarge ? 16 : 32;
                }

            case THREE_INCH:
                if (isBold && isLarge) {
                    return 24;
                }
                return 48;

            case FOUR_INCH:
                return isBold && isLarge ? 34 : 69;

        }
        return 48;
    }

    @Override
    public LinePrinterFormatter setFont(LinePrinterFormatter.FontSize fs, LinePrinterFormatter.FontStyle fst) {
        try {
            // Each mode write replaces the whole print mode. The flags are cleared by the
            // NORMAL/NORMAL branch, and LARGE alone also clears isBold.
            if (fs == LinePrinterFormatter.FontSize.LARGE && fst == LinePrinterFormatter.FontStyle.BOLD) {
                isBold = true;
                isLarge = true;
                currentLineBuffer.write(PRINT_MODE_DEFAULT_DWDH);
            } else if (fs == LinePrinterFormatter.FontSize.LARGE) {
                isBold = false;
                isLarge = true;
                currentLineBuffer.write(PRINT_MODE_DEFAULT_DH);
            } else if (fst == LinePrinterFormatter.FontStyle.BOLD) {
                isBold = true;
                currentLineBuffer.write(PRINT_MODE_DEFAULT_BOLD);
            } else {
                isBold = false;
                isLarge = false;
                currentLineBuffer.write(PRINT_MODE_DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public LinePrinterFormatter setAlign(LinePrinterFormatter.Alignment a) {
        try {
            switch (a) {
                case LEFT:
                    currentLineBuffer.write(PRINT_MODE_LEFT_ALIGN);
                    break;
                case CENTER:
                    currentLineBuffer.write(PRINT_MODE_CENTER_ALIGN);
                    break;
                case RIGHT:
                    currentLineBuffer.write(PRINT_MODE_RIGHT_ALIGN);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public LinePrinterFormatter printLogo(PrinterModel printerModel) {

        Bitmap bitmap = null;
        Double scaleFactor = null;
        int bitmapHeight = 0;
        int bitmapWidth = 0;
        int desireWidth = 512;
        int desireHeight = 300;

        try {
            // decodeFile gives null for an unreadable file. The getHeight call then throws, and
            // the catch below turns that into the null return.
            bitmap =  BitmapFactory.decodeFile(printerModel.getImage());
            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();
            // Keeps the aspect ratio for a 512-dot width. For example, a 1024x600 image gives a
            // scale of 0.5 and a height of 300.
            scaleFactor = (desireWidth + 0.0) / bitmapWidth;
            desireHeight = (int) (bitmapHeight * scaleFactor);
            desireWidth = 512;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("print", "Print Photo error. the file isn't exists");
            return null;
        }
        try {
            Bitmap.createScaledBitmap(bitmap, desireWidth, desireHeight, true);

            if (bitmap != null) {
                byte[] bytes = POSUtils.decodeBitmapLogo(bitmap);
                // The logo bytes skip rotateBuffer, so they are added to the current chunk
                // whatever its size.
                currentLineBuffer.write(PRINT_MODE_CENTER_ALIGN);
                currentLineBuffer.write(bytes);
            } else {
                Log.e("print", "Print Photo error. the file isn't exists");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("print", "Print Photo error. the file isn't exists");
            return null;
        }

        return this;
    }

    @Override
    public int getBufferSize() {
        // Counts only the chunk still being filled, and reports 0 after finish has nulled it.
        return currentLineBuffer != null ? currentLineBuffer.size() : 0;
    }

    @Override
    public LinePrinterFormatter cutPaper() {
        try {
            currentLineBuffer.write(CutPaper);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public LinePrinterFormatter appendLine(String line) {
        // getBytes uses the platform default charset, so the byte count can exceed the character
        // count for non-ASCII text. A null line throws.
        byte[] linebytes = line.getBytes();
        // The text bytes and the LF written afterwards are both counted against the limit.
        rotateBuffer(false, linebytes.length + LF.length);
        currentLineBuffer.write(linebytes, 0, linebytes.length);
        // Compares characters, not bytes, with the width for the current font. On a THREE_INCH
        // printer in normal mode, a 48-character line gets no LF and the next text follows
        // directly, while a 47-character line gets one.
        if (line.length() != this.getMaxWidth(isBold, isLarge)) {
            currentLineBuffer.write(LF, 0, LF.length);
        }
        return this;
    }

    @Override
    public LinePrinterFormatter openDrawer() {
        try {
            currentLineBuffer.write(OPEN_DRAWER);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public LinePrinterFormatter appendRule() {
        // With a size of 0 this only starts a new chunk if the current one is already over the
        // limit. The dashes are not counted in advance, so this chunk can grow past the maximum.
        rotateBuffer(false, 0);
        setAlign(LinePrinterFormatter.Alignment.LEFT).setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);

        for (int linecounter = 0; linecounter < this.getMaxWidth(false, false) - 1; linecounter++) {
            currentLineBuffer.write('-');
        }
        currentLineBuffer.write(LF, 0, LF.length);
        return this;

    }

    @Override
    public LinePrinterFormatter appendUnderLine() {
        rotateBuffer(false, 0);
        setAlign(LinePrinterFormatter.Alignment.LEFT).setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);

        for (int linecounter = 0; linecounter < this.getMaxWidth(false, false) - 1; linecounter++) {
            currentLineBuffer.write('_');
        }
        currentLineBuffer.write(LF, 0, LF.length);
        return this;
    }

    @Override
    public LinePrinterFormatter appendBarcode(String value) {
        try {
            currentLineBuffer.write(PRINT_PAGE_CENTER);
            currentLineBuffer.write(BARCODE_HEIGHT);
            currentLineBuffer.write(BARCODE_WIDTH);
            currentLineBuffer.write(BARCODE_TXT_BLW);
            currentLineBuffer.write(BARCODE_CODE39);
            currentLineBuffer.write(value.getBytes());
            currentLineBuffer.write('\0');
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public LinePrinterFormatter kotBoldFont(String line) {
        try {
            byte[] lineByte = line.getBytes();
            rotateBuffer(false, lineByte.length);
            currentLineBuffer.write(PRINT_MODE_DEFAULT_BOLD);
            currentLineBuffer.write(lineByte);
            if (line.length() != this.getMaxWidth(isBold, isLarge)) {
                currentLineBuffer.write(PRINT_MODE_DEFAULT);
                currentLineBuffer.write(LF);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public LinePrinterFormatter appendHeader(String line) {
        try {
            rotateBuffer(true, 0);
            // ESC 2 restores the default line spacing before the header is printed.
            currentLineBuffer.write(PRINT_LINESPACING);
            currentLineBuffer.write(PRINT_MODE_CENTER_ALIGN);
            String[] lines = line.split("\n");
            currentLineBuffer.write(PRINT_MODE_DEFAULT_DH);
            currentLineBuffer.write(LF);
            currentLineBuffer.write(lines[0].getBytes());

            currentLineBuffer.write(PRINT_MODE_DEFAULT);
            currentLineBuffer.write(LF);
            for (int i = 1; i < lines.length; i++) {
                appendLine(lines[i]);
            }
            currentLineBuffer.write(LF);
            // Returns the output to left alignment so the lines after the header are not centred.
            currentLineBuffer.write(PRINT_MODE_LEFT_ALIGN);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public LinePrinterFormatter appendFooter(String line) {
        try {
            rotateBuffer(true, 0);
            currentLineBuffer.write(PRINT_MODE_CENTER_ALIGN);
            currentLineBuffer.write(PRINT_MODE_DEFAULT);
            String[] lines = line.split("\n");
            for (int i = 0; i < lines.length; i++) {
                appendLine(lines[i]);
            }
            currentLineBuffer.write(LF);
            currentLineBuffer.write(PRINT_MODE_LEFT_ALIGN);
            currentLineBuffer.write(LF);
            currentLineBuffer.write(LF);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public LinePrinterFormatter appendBitmap(Bitmap mbitmap) {
        rotateBuffer(true, 0);
        try {
            currentLineBuffer.write(PRINT_MODE_CENTER_ALIGN);
            currentLineBuffer.write(POSUtils.decodeGraphics(mbitmap));
            lineBufferList.add(currentLineBuffer);
            currentLineBuffer = new ByteArrayOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Takes the limit from the model each time. It throws when one item alone can't fit. Otherwise
     * it queues the current chunk when forced and the chunk is non-empty, or when the new bytes
     * would pass the limit. With a limit of 512, 500 bytes held and 20 more needed, 520 exceeds
     * 512 and the chunk is queued. A forced call on an empty buffer queues nothing.
     */
    private void rotateBuffer(boolean force, int bufferSize) {
        MAX_BUFFER_SIZE = printerModel.getBufferSize();
        if (bufferSize > MAX_BUFFER_SIZE) {
            throw new IllegalArgumentException("EspPOS line size more than buffer size");
        }
        // && binds tighter than ||, so force only matters when the current buffer holds bytes.
        if (force && currentLineBuffer.size() > 0 || currentLineBuffer.size() + bufferSize > MAX_BUFFER_SIZE) {
            lineBufferList.add(currentLineBuffer);
            currentLineBuffer = new ByteArrayOutputStream();
        }
    }

    @Override
    public void finish() {
        if (printerModel != null && printerModel.isAutoPaperCutter()) {
            cutPaper();
        }
        if (currentLineBuffer != null && currentLineBuffer.size() > 0) {
            lineBufferList.add(currentLineBuffer);
            currentLineBuffer = null;
        }
    }

    @Override
    public void print(OutputStream ops) throws IOException, NoMoreDataException {
        if (nextPrintLine >= lineBufferList.size()) {
            throw new NoMoreDataException();
        }
        ops.write(lineBufferList.get(nextPrintLine).toByteArray());
        Log.w("print", "Printing buffer# " + nextPrintLine + ". size: " + lineBufferList.get(nextPrintLine).size());
        nextPrintLine++;
    }


    /**
     * Send LCD Double String Characters
     *
     * @param line1 the first line String Characters
     * @param line2 the two line String Characters
     * @return this formatter
     */
    @Override
    public LinePrinterFormatter sendLCDDoubleString(String line1, String line2) {
        // With no display service bound there is no display to write to.
        if (mRemote == null) {
            return this;
        }
        // Parcels come from a shared pool, which is why the finally block recycles both even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("");
            data.writeString(line1);
            data.writeString(line2);
            try {
                // Flags 0 makes this a blocking call that waits for the reply parcel to be filled.
                mRemote.transact(TRANSACTION_sendLCDDoubleString, data, reply, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Rethrows as a runtime exception any exception that the remote side wrote into the
            // reply.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return this;
    }

}
