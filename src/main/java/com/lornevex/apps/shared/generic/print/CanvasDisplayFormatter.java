/*
 * Renders receipt-style formatter calls as an on-screen preview image instead of printer commands.
 * Each append method records a DisplayModel snapshot holding the text, the current font, alignment
 * and sub-header flag, and a mode string naming the call. getBitmap later replays that list onto a
 * Canvas, moving a vertical cursor down line by line. Line width in characters comes from the
 * paper width chosen in the constructor and becomes pixels at 12 per character plus padding.
 * Printer-only calls such as cutting paper or opening the drawer record nothing.
 */
package com.lornevex.apps.shared.generic.print;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CanvasDisplayFormatter implements LinePrinterFormatter {
    private static final String LF = "\n";
    private static final String TAG = "CanvasDisplayFormatter";
    /**
     * Pixels allotted to one character when a width in characters becomes a bitmap width; for
     * example, 48 characters give 576 pixels before padding.
     */
    private static int PIXEL_PER_CHARACTER = 12;
    private final PrinterWidth paperWidth;

    FontSize currentFontSize;
    FontStyle currentFontStyle;
    Alignment currentAlign;
    /**
     * Read from preferences at construction. It scales getFontSize(activity, bold, big) until
     * setDisplayScale replaces it.
     */
    private float displayScale = Preference.getDisplayScale();
    /**
     * Total horizontal padding in pixels, split evenly so that text starts at x = 20 and rules
     * stop 20 pixels before the right edge.
     */
    private static int paddingX = 40;
    /**
     * Minimum height of the rendered bitmap. A value of 0 means the height is derived from
     * lineCount when the bitmap is built, and that derived value is then kept here.
     */
    int displayHeight = 0;
    int totalWidth = 0;
    PrinterModel printerModel;
    /**
     * True only while appendHeader adds the lines after the title, so each recorded entry
     * remembers whether it is a sub-header.
     */
    private boolean typeTextSubHeader = false;
    List<DisplayModel> displayModelList = new ArrayList<>();
    /**
     * Starts at 1 and rises by one for each recorded entry, including empty feeds and rules. It
     * sizes the bitmap estimate; the render loop walks the list itself.
     */
    int lineCount = 1;

    Paint paint;
    /**
     * Drawing cursor. yCord is the baseline of the last drawn line and is reset to 30 at the start
     * of each render.
     */
    int yCord;
    int xCord;

    public CanvasDisplayFormatter(PrinterModel printerModel, int displayHeight) {
        this.displayHeight = displayHeight;
        this.printerModel = printerModel;
        currentFontSize = FontSize.NORMAL;
        currentFontStyle = FontStyle.NORMAL;
        currentAlign = Alignment.LEFT;

        // The paper width is fixed here: the given printer's width, else the saved selected
        // printer's width, else THREE_INCH.
        if (this.printerModel != null) {
            paperWidth = printerModel.getPrinterWidth();
        } else if (Preference.getPrintPreference() != null && Preference.getPrintPreference().getSelectedPrinter() != null) {
            paperWidth = Preference
                    .getPrintPreference()
                    .getSelectedPrinter()
                    .getPrinterWidth();
        } else
            paperWidth = PrinterWidth.THREE_INCH;
    }

    @Override
    public int getMaxWidth(boolean bold, boolean large) {
        // Gives the number of characters on one line. Only large and bold together narrow a line,
        // for example 26 instead of 48 on THREE_INCH. Bold or large alone keeps the normal width,
        // and TWO_INCH_DM stays at 30.
        int width = 48;
        switch (paperWidth) {
            case TWO_INCH_DM:
                width =  30;
                break;
            case TWO_INCH:
                width =  large && bold ? 28 : 35;
                break;
            case THREE_INCH:
                if (large && bold)
                    width = 26;
                break;
            case FOUR_INCH:
                width = large && bold ? 34 : 69;
                break;
            default:
                return width;
        }
        return width;
    }

    /**
     * rtl only changes the result for TWO_INCH, where it takes priority over large bold.
     */
    @Override
    public int getMaxArabicWidth(boolean bold, boolean large, boolean rtl) {
        // The widths match getMaxWidth except for TWO_INCH large bold, which gives 24 here instead
        // of 28.
        switch (paperWidth) {
            case TWO_INCH_DM:
                return 30;
            case TWO_INCH:
                if (rtl) {
                    return 28;
                } else if (large && bold) {
                    return 24;
                }
                return 35;
            case THREE_INCH:
                if (large && bold)
                    return 26;
                return 48;
            case FOUR_INCH:
                if (large && bold)
                    return 34;
                return 69;
            default:
                return 48;
        }
    }

    @Override
    public LinePrinterFormatter appendLineFeed() {
        lineCount++;
        // Records an empty entry. When rendered, it only moves the cursor down by the line height
        // of the font the preceding entry left on the paint.
        DisplayModel displayModel = new DisplayModel("", currentFontSize, currentFontStyle, currentAlign, "appendLineFeed", typeTextSubHeader);
        displayModelList.add(displayModel);
        return this;
    }

    @Override
    public LinePrinterFormatter setFont(FontSize size, FontStyle style) {
        // Affects only entries appended afterwards. Each entry copies the font and alignment at
        // the moment it is added.
        currentFontSize = size;
        currentFontStyle = style;
        return this;
    }

    @Override
    public LinePrinterFormatter setAlign(Alignment alignment) {
        currentAlign = alignment;
        return this;
    }

    @Override
    public LinePrinterFormatter appendLine(String text) {
        lineCount++;
        // The text is stored as given, with no wrapping and no splitting on newlines.
        DisplayModel displayModel = new DisplayModel(text, currentFontSize, currentFontStyle, currentAlign, "appendLine", typeTextSubHeader);
        displayModelList.add(displayModel);
        return this;
    }

    @Override
    public LinePrinterFormatter appendRule() {
        lineCount++;
        // Renders exactly like appendUnderLine: a black line across the full normal width.
        DisplayModel displayModel = new DisplayModel("", currentFontSize, currentFontStyle, currentAlign, "appendRule", typeTextSubHeader);
        displayModelList.add(displayModel);
        return this;
    }

    @Override
    public LinePrinterFormatter appendUnderLine() {
        lineCount++;
        DisplayModel displayModel = new DisplayModel("", currentFontSize, currentFontStyle, currentAlign, "appendUnderLine", typeTextSubHeader);
        displayModelList.add(displayModel);
        return this;
    }

    @Override
    public LinePrinterFormatter appendItemDividerLine() {
        lineCount++;
        // Renders as a gray line, with far less space below it than a rule.
        DisplayModel displayModel = new DisplayModel("", currentFontSize, currentFontStyle, currentAlign, "appendItemDividerLine", typeTextSubHeader);
        displayModelList.add(displayModel);
        return this;
    }

    @Override
    public LinePrinterFormatter appendHeader(String headerText) {
        // Only the first line becomes the large bold title; the rest become centered normal-size
        // sub-header lines. A null headerText throws NullPointerException here.
        String[] headerArr = headerText.split(LF);
        setAlign(Alignment.CENTER).setFont(FontSize.LARGE, FontStyle.BOLD);
        // The check covers the whole text, sub-header lines included, but only the title is split.
        // An all-ASCII title is appended whole at any length.
        if (!CommonUtils.isAscii(headerText)) {
            List<String> headers = splitHeaderIfLong(headerArr[0]);
            for (String header : headers) {
                appendLine(header);
            }
        } else {
            appendLine(headerArr[0]);
        }
        // This alignment and font stay in place after the method returns, so later appendLine
        // calls remain centered and normal until setAlign or setFont change them.
        setAlign(Alignment.CENTER).setFont(FontSize.NORMAL, FontStyle.NORMAL);

        for (int i = 1; i < headerArr.length; i++) {
            typeTextSubHeader = true;
            appendLine(headerArr[i]);
        }
        // Cleared so that only the lines added above carry the sub-header flag.
        typeTextSubHeader = false;
        return this;
    }

    /**
     * To break a string to multiple lines if it is too long.
     *
     * @return List of Strings broken apart
     */
    private List<String> splitHeaderIfLong(String headerText) {

        List<String> headers = new ArrayList<>();
        int max;
        // Cuts at fixed character counts rather than at spaces, so a word can break across lines.
        // TWO_INCH_DM falls to the default of 20.
        switch (paperWidth) {
            case TWO_INCH:
                max = 14;
                break;
            case FOUR_INCH:
                max = 32;
                break;
            default:
                max = 20;
                break;
        }

        if (headerText.length() > max) {
            String[] split = headerText.split("\\s+");
            // The index advances inside the call. Java evaluates the start argument with the old i
            // before i += max runs, so a 45-character title on THREE_INCH becomes the chunks 0-20,
            // 20-40 and 40-45.
            for (int i = 0; i < headerText.length(); ) {
                headers.add(headerText.substring(i,
                        Math.min(i = i + max, headerText.length())));
            }
        } else {
            headers.add(headerText);
        }
        return headers;
    }

    @Override
    public LinePrinterFormatter kotBoldFont(String headerText) {

        // Appends the text with whatever font and alignment are current; it sets no font of its
        // own.
        appendLine(headerText);

        return this;
    }

    @Override
    public LinePrinterFormatter appendFooter(String footerText) {
        String[] footerArr = footerText.split(LF);
        // Every footer line is centered at normal size and is not flagged as a sub-header. This
        // state also stays after the method returns.
        setAlign(Alignment.CENTER).setFont(FontSize.NORMAL, FontStyle.NORMAL);
        for (int i = 0; i < footerArr.length; i++) {
            appendLine(footerArr[i]);
        }
        return this;
    }


    @Override
    public LinePrinterFormatter openDrawer() {
        // This and the printer-only methods below record no entry and leave lineCount unchanged,
        // so the preview does not change.
        return this;
    }

    @Override
    public LinePrinterFormatter sendLCDDoubleString(String s, String s1) {
        // Returns null rather than this, so a call chain must not continue after it.
        return null;
    }

    @Override
    public LinePrinterFormatter appendBarcode(String text) {
        return this;
    }

    @Override
    public LinePrinterFormatter appendBitmap(Bitmap bitmap) {
        return this;
    }

    @Override
    public LinePrinterFormatter cutPaper() {
        return this;
    }

    @Override
    public LinePrinterFormatter printLogo(PrinterModel settings) {
        return this;
    }

    @Override
    public int getBufferSize() {
        return 0;
    }

    @Override
    public void print(OutputStream out) throws IOException {
    }

    @Override
    public void finish() {

    }

    public int getFontSize(Activity activity, boolean isBold, boolean isBig) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Divides the screen width in pixels by scaledDensity, then by the characters per line,
        // then multiplies by the scale. For example, 1080 pixels at density 3.0 on THREE_INCH
        // gives 360 / 48 = 7.5, truncated to 7 at scale 1.0.
        return (int) ((activity.getResources().getDisplayMetrics().widthPixels / metrics.scaledDensity) / getMaxWidth(isBold, isBig) * displayScale);
    }

    public void setDisplayScale(float displayScale) {
        this.displayScale = displayScale;
    }

    public int getFontSize(Activity activity, boolean isBold, boolean isBig, float displayScale) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Same computation with a scale from the caller; the stored displayScale is neither used
        // nor changed.
        return (int) ((activity.getResources().getDisplayMetrics().widthPixels / metrics.scaledDensity) / getMaxWidth(isBold, isBig) * displayScale);
    }

    public Bitmap getBitmap() {
        // Each call rebuilds the image from all entries recorded so far.
        return createBitmapByLineCount();
    }


    private Bitmap createBitmapByLineCount() {
        // A zero displayHeight is replaced here and stays replaced, so later renders use this
        // first estimate as their minimum height.
        if (displayHeight == 0) {
            displayHeight = lineCount * 100;
        }
        int bitmapheight;
        // Above 23 entries the height is 100 pixels per counted line; otherwise it is
        // displayHeight plus 2048. With 1024 more added, 10 lines and no given height give 1000 +
        // 2048 + 1024 = 4072 pixels.
        if (lineCount > 23) {
            bitmapheight = lineCount * 100;
        } else {
            bitmapheight = displayHeight + (2048);
        }
        bitmapheight += 1024;
        // The bitmap width uses the normal, non-bold width: 48 * 12 + 40 = 616 pixels on
        // THREE_INCH and 69 * 12 + 40 = 868 on FOUR_INCH.
        totalWidth = (getMaxWidth(false, false) * PIXEL_PER_CHARACTER) + (paddingX);

        // RGB_565 has no alpha channel, and the background is painted white below before any
        // drawing.
        Bitmap bitmap = Bitmap.createBitmap(totalWidth , bitmapheight, Bitmap.Config.RGB_565);
        // Sets a 30-pixel top margin; the same margin is added at the bottom after the loop.
        yCord = 30;
        xCord = paddingX / 2;

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The font is loaded from the app's assets on every render, and the bold face is derived
        // from it.
        Typeface typeface = Typeface.createFromAsset(AppController.getInstance().getApplicationContext().getAssets(), "font/roboto_mono_variable.ttf");
        Typeface typefaceBold = Typeface.create(typeface, Typeface.BOLD);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        for (int i = 0; i < displayModelList.size(); i++) {
            // Once the cursor reaches the allocated height, the bitmap is returned at its full
            // allocated size and the trim at the end is skipped.
            if (yCord >= bitmapheight) {
                return bitmap;
            }
            DisplayModel displayModel = displayModelList.get(i);
            LinePrinterFormatter.FontStyle fontStyle = displayModel.getCurrentFontStyle();
            LinePrinterFormatter.FontSize fontSize = displayModel.getCurrentFontSize();
            LinePrinterFormatter.Alignment alignment = displayModel.getCurrentAlign();
            boolean typeSubHeader = displayModel.isTypeSubHeader();
            String text = displayModel.getText();
            if (displayModel.mode.equalsIgnoreCase("appendLine")) {
                boolean isBold = fontStyle == FontStyle.BOLD;
                boolean isbigger = fontSize == FontSize.LARGE;
                int maxWidth = (getMaxWidth(isBold, isbigger) * PIXEL_PER_CHARACTER) + (paddingX);
                // Uses 20 pixels for normal text and 24 for large. Sub-header lines may override
                // this below.
                int fontSize1 = 20;
                if (fontSize == FontSize.LARGE) {
                    fontSize1 = 24;
                }
                if (isBold) {
                    paint.setTypeface(typefaceBold);
                } else {
                    paint.setTypeface(typeface);
                }
                paint.setTextSize(fontSize1);

                // smaller font for sub-header lines on narrow paper
                if (typeSubHeader) {
                    if (paperWidth.equals(PrinterWidth.TWO_INCH_DM)) {
                        paint.setTextSize(14f);
                    } else if (paperWidth.equals(PrinterWidth.TWO_INCH)) {
                        paint.setTextSize(15f);
                    }
                }

                boolean isAlignCenter = alignment == Alignment.CENTER;
                // getMaxWidth narrows only when bold and large are both set, and that case takes
                // this first branch. So maxWidth in the other centered branch equals totalWidth,
                // and centered text lands at the same x either way: 308 on THREE_INCH.
                if (isBold && isbigger && isAlignCenter) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    xCord = totalWidth / 2;
                } else {
                    if (isAlignCenter) {
                        paint.setTextAlign(Paint.Align.CENTER);
                        xCord = maxWidth / 2;
                    } else {
                        paint.setTextAlign(Paint.Align.LEFT);
                        xCord = paddingX / 2;
                    }
                }

                // The text is padded to the line's width in characters, not to maxWidth in pixels.
                if (alignment == Alignment.LEFT && CommonUtils.isRtl(text)) {
                    text = CommonUtils.prePadString(text, getMaxWidth(isBold, isbigger));
                }

                // drawText places text on its baseline, so the cursor first moves down one full
                // line height of this line's own size.
                int height = (int) (paint.descent() - paint.ascent());
                yCord += height;
                canvas.drawText(text, xCord, yCord, paint);
            } else if (displayModel.mode.equalsIgnoreCase("appendUnderLine") || displayModel.mode.equalsIgnoreCase("appendRule")) {
                // This first advance uses the paint as the previous entry left it, so the space
                // above a rule depends on that line's size. The advance after the rule uses size
                // 16.
                yCord += (int) (paint.descent() - paint.ascent());
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTypeface(typeface);
                paint.setTextSize(16f);
                xCord = paddingX / 2;
                int maxWidth = (getMaxWidth(false, false) * PIXEL_PER_CHARACTER) + (paddingX);
                // Drawn with the shared black paint at its default stroke width, from x = 20 to
                // totalWidth - 20, which is 596 on THREE_INCH.
                canvas.drawLine(xCord, yCord, maxWidth - (paddingX / 2), yCord, paint);
                yCord += (int) (paint.descent() - paint.ascent());
            } else if (displayModel.mode.equalsIgnoreCase("appendItemDividerLine")) {
                yCord += (int) (paint.descent() - paint.ascent());
                // A separate gray paint leaves the shared paint's color and size untouched for
                // later lines. Its text size of 1 makes the space below the divider nearly
                // nothing.
                Paint dividerPaint = new Paint();
                dividerPaint.setTextAlign(Paint.Align.LEFT);
                dividerPaint.setTypeface(typeface);
                dividerPaint.setColor(Color.GRAY);
                dividerPaint.setTextSize(1f);
                xCord = paddingX / 2;
                int maxWidth = (getMaxWidth(false, false) * PIXEL_PER_CHARACTER) + (paddingX);
                canvas.drawLine(xCord, yCord, maxWidth - (paddingX / 2), yCord, dividerPaint);
                yCord += (int) (dividerPaint.descent() - dividerPaint.ascent());

            } else if (displayModel.mode.equalsIgnoreCase("appendLineFeed")) {
                // A feed uses the line height the previous entry left. Modes not matched above
                // draw nothing and do not move the cursor.
                yCord += (int) (paint.descent() - paint.ascent());
            }
        }
        // Adds the bottom margin, then trims to the drawn content but never below displayHeight.
        // For example, content ending at y = 700 with displayHeight 1000 keeps 1000.
        yCord = yCord + 30;
        int h = Math.max(yCord, displayHeight);

        // setHeight only reshapes the existing allocation, so the new height must fit within the
        // height allocated above.
        bitmap.setHeight(h);
        return bitmap;

    }


    /**
     * Holds one recorded entry: the text and the formatter's font, alignment and sub-header state
     * at the moment of appending. It also holds mode, the name of the append method, which the
     * renderer matches case-insensitively.
     */
    private class DisplayModel {
        private String text, mode;
        private FontSize currentFontSize;
        private FontStyle currentFontStyle;
        private Alignment currentAlign;
        private boolean typeSubHeader;

        public DisplayModel(String text, FontSize currentFontSize, FontStyle currentFontStyle, Alignment currentAlign, String mode, boolean typeTextSubHeader) {
            this.text = text;
            this.currentFontSize = currentFontSize;
            this.currentFontStyle = currentFontStyle;
            this.currentAlign = currentAlign;
            this.mode = mode;
            this.typeSubHeader = typeTextSubHeader;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public FontSize getCurrentFontSize() {
            return currentFontSize;
        }

        public void setCurrentFontSize(FontSize currentFontSize) {
            this.currentFontSize = currentFontSize;
        }

        public FontStyle getCurrentFontStyle() {
            return currentFontStyle;
        }

        public void setCurrentFontStyle(FontStyle currentFontStyle) {
            this.currentFontStyle = currentFontStyle;
        }

        public Alignment getCurrentAlign() {
            return currentAlign;
        }

        public void setCurrentAlign(Alignment currentAlign) {
            this.currentAlign = currentAlign;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public boolean isTypeSubHeader() {
            return typeSubHeader;
        }

        public void setTypeSubHeader(boolean typeSubHeader) {
            this.typeSubHeader = typeSubHeader;
        }
    }

}
