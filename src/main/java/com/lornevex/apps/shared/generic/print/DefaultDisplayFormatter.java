/*
 * Builds plain-text receipt output in a StringBuffer, with a fixed number of characters per line
 * taken from the paper width, and writes that text to a stream on demand. The constructor picks
 * the paper width once. The append methods lay text out against getMaxWidth, while setFont and
 * setAlign only change the state that later appends read. Alignment is the only state that changes
 * layout here; appendLine never reads the stored font size or style. getFontSize turns the same
 * character count into an on-screen text size.
 */
package com.lornevex.apps.shared.generic.print;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.io.IOException;
import java.io.OutputStream;

public class DefaultDisplayFormatter implements LinePrinterFormatter {

	private static final String LF = "\n";
	/**
	 * Starting scale, read from Preference when the object is created. setDisplayScale overrides
	 * it, and only the three-argument getFontSize uses it.
	 */
	private float displayScale = Preference.getDisplayScale();
	private StringBuffer buffer;
	LinePrinterFormatter.FontSize currentFontSize;
	LinePrinterFormatter.FontStyle currentFontStyle;
	LinePrinterFormatter.Alignment currentAlign;
	private final PrinterWidth paperWidth;

	public DefaultDisplayFormatter(PrinterModel printer) {

		currentFontSize = LinePrinterFormatter.FontSize.NORMAL;
		currentFontStyle = LinePrinterFormatter.FontStyle.NORMAL;
		currentAlign = LinePrinterFormatter.Alignment.LEFT;
		buffer = new StringBuffer();
		// The width comes from the printer passed in, then from the printer selected in the saved
		// print preference, then falls back to three-inch paper. It is final, so it never changes
		// afterwards.
		if (printer != null) {
			paperWidth = printer.getPrinterWidth();
		} else if (Preference.getPrintPreference() != null && Preference.getPrintPreference().getSelectedPrinter() != null) {
			paperWidth = Preference.getPrintPreference().getSelectedPrinter().getPrinterWidth();
		} else {
			paperWidth = PrinterWidth.THREE_INCH;
		}
	}

	@Override
	public int getMaxWidth(boolean bold, boolean large) {
		switch (paperWidth) {
			case TWO_INCH_DM:
				return 24;
			case TWO_INCH:
				return 27;
			case THREE_INCH:
				return 48;
			case FOUR_INCH:
				return 69;
		}
		return 48;
	}

	@Override
	public int getMaxArabicWidth(boolean bold, boolean large, boolean rtl) {
		switch (paperWidth) {
			case TWO_INCH_DM:
				return 24;
			case TWO_INCH:
				if (rtl) {
					return 24;
				}
				if (large && bold)
					return 16;
				return 32;
			case THREE_INCH:
				if (large && bold)
					return 24;
				return 48;
			case FOUR_INCH:
				if (large && bold)
					return 34;
				return 69;
		}
		return 48;
	}

	@Override
	public LinePrinterFormatter appendLineFeed() {
		buffer.append(LF);
		return this;
	}

	@Override
	public LinePrinterFormatter setFont(LinePrinterFormatter.FontSize fontSize, LinePrinterFormatter.FontStyle style) {

		currentFontSize = fontSize;
		currentFontStyle = style;
		return this;
	}

	@Override
	public LinePrinterFormatter setAlign(LinePrinterFormatter.Alignment align) {
		currentAlign = align;
		return this;
	}

	@Override
	public LinePrinterFormatter appendLine(String line) {

		// Centring gives half the spare width to each side. With 48 characters and a 10-character
		// line, (48 - 10) / 2 = 19 goes to padString for each side; an odd remainder is dropped by
		// the integer division.
		boolean pad = currentAlign == LinePrinterFormatter.Alignment.CENTER;
		String lineToUse = line;
		final int maxWidth = getMaxWidth(false, false);
		if (pad) {
			// pad both sides to centre the line
			final String padString = CommonUtils.padString("", (maxWidth - line.length()) / 2);
			lineToUse =  String.format("%s%s%s", padString, line, padString);
		}
		// Left-aligned text that CommonUtils.isRtl reports as right-to-left is passed to
		// prePadString with the full line width.
		if (currentAlign == LinePrinterFormatter.Alignment.LEFT && CommonUtils.isRtl(lineToUse)) {
			lineToUse = CommonUtils.prePadString(lineToUse, maxWidth);
		}
		buffer.append(lineToUse).append(LF);
		return this;
	}

	@Override
	public LinePrinterFormatter sendLCDDoubleString(String s, String s1) {
		return null;
	}

	@Override
	public LinePrinterFormatter appendRule() {
		// Switches to centred normal text and starts a fresh line before drawing maxWidth dashes.
		// The alignment stays centred afterwards, so later appendLine calls are centred until
		// setAlign is called again.
		setAlign(LinePrinterFormatter.Alignment.CENTER).setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL).appendLineFeed();
		final int maxWidth = getMaxWidth(false, false);
		for (int i = 0; i < maxWidth; i++)
			buffer.append('-');
		buffer.append(LF);
		return this;
	}

	@Override
	public LinePrinterFormatter appendUnderLine() {
		setAlign(LinePrinterFormatter.Alignment.CENTER).setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL).appendLineFeed();
		for (int i = 0; i < getMaxWidth(false, false); i++)
			buffer.append('_');
		buffer.append(LF);
		return this;
	}

	@Override
	public LinePrinterFormatter appendHeader(String header) {
		// An empty header still splits into one empty element, so headers[0] always exists. The
		// first line is marked large bold, the rest normal, and a blank line follows them.
		final String[] headers = header.split(LF);
		setAlign(LinePrinterFormatter.Alignment.CENTER).setFont(LinePrinterFormatter.FontSize.LARGE, LinePrinterFormatter.FontStyle.BOLD);
		appendLine(headers[0]);
		setAlign(LinePrinterFormatter.Alignment.CENTER).setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);
		for (int i = 1; i < headers.length; i++)
			appendLine(headers[i]);
		buffer.append(LF);
		return this;
	}

	@Override
	public LinePrinterFormatter kotBoldFont(String line) {
		return appendLine(line);
	}

	@Override
	public LinePrinterFormatter appendFooter(String footer) {

		final String[] footers = footer.split(LF);
		setAlign(LinePrinterFormatter.Alignment.CENTER).setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);
		for (int i = 0; i < footers.length; i++)
			appendLine(footers[i]);
		buffer.append(LF);
		return this;
	}

	public int getFontSize(Activity context, boolean isBold, boolean isLargeSize) {
		final DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		// Divides the screen width in scaled pixels by the characters per line, multiplies by the
		// scale and truncates. For example, 1080 pixels at scaledDensity 3 gives 360, 360 / 48 =
		// 7.5, and 7.5 * 1.0 truncates to 7.
		return (int) (((widthPixels / dm.scaledDensity) / getMaxWidth(isBold, isLargeSize)) * displayScale);
	}

	public void setDisplayScale(float scale) {
		displayScale = scale;
	}

	public int getFontSize(Activity context, boolean isBold, boolean isLargeSize, float widthScale) {
		final DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		return (int) (((widthPixels / dm.scaledDensity) / getMaxWidth(isBold, isLargeSize)) * widthScale);
	}

	@Override
	public void print(OutputStream out) throws IOException {
		out.write(buffer.toString().getBytes());
	}

	@Override
	public LinePrinterFormatter appendItemDividerLine() {
		return null;
	}

	@Override
	public int getBufferSize() {
		return 0;
	}

	/**
	 * These methods add nothing to the text: barcode, bitmap, logo, drawer and cut requests return
	 * this without touching the buffer, so chained calls keep going.
	 */
	@Override
	public LinePrinterFormatter appendBarcode(String barcodeValue) {
		return this;
	}

	@Override
	public LinePrinterFormatter appendBitmap(Bitmap bitmap) {
		return this;
	}

	@Override
	public LinePrinterFormatter printLogo(PrinterModel printer) {
		return this;
	}

	@Override
	public LinePrinterFormatter openDrawer() {
		return this;
	}
	@Override
	public LinePrinterFormatter cutPaper() {
		return this;
	}

	@Override
	public void finish() {

	}
}
