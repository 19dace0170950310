package com.lornevex.apps.shared.generic.print.posprint;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Turns bitmaps into ESC/POS image commands for EasyPosLinePrinterFormatter. A pixel prints as a
 * black dot when it is opaque and darker than mid grey.
 */
public class POSUtils {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    /**
     * The logo in 24-dot double-density bit-image mode (ESC * 33): the image is sent in strips 24
     * dots high, each strip column as three bytes with the top dot in the high bit, followed by a
     * feed of exactly 24 dots so the strips join. Line spacing goes back to the default at the end.
     */
    public static byte[] decodeBitmapLogo(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ESC);
        out.write(0x33);
        out.write(24);
        for (int top = 0; top < height; top += 24) {
            out.write(ESC);
            out.write(0x2A);
            out.write(33);
            out.write(width & 0xFF);
            out.write((width >> 8) & 0xFF);
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < 3; k++) {
                    int slice = 0;
                    for (int b = 0; b < 8; b++) {
                        int y = top + k * 8 + b;
                        if (y < height && isBlack(bitmap.getPixel(x, y))) {
                            slice |= 0x80 >> b;
                        }
                    }
                    out.write(slice);
                }
            }
            out.write(0x0A);
        }
        out.write(ESC);
        out.write(0x32);
        return out.toByteArray();
    }

    /**
     * The image as one raster block (GS v 0): eight dots a byte, left dot in the high bit, rows
     * padded to whole bytes. For example a 576 x 100 image gives an 8-byte header and 72 * 100
     * data bytes.
     */
    public static byte[] decodeGraphics(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = GS;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        data[4] = (byte) (bytesPerRow & 0xFF);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) ((height >> 8) & 0xFF);
        int index = 8;
        for (int y = 0; y < height; y++) {
            for (int xByte = 0; xByte < bytesPerRow; xByte++) {
                int value = 0;
                for (int b = 0; b < 8; b++) {
                    int x = xByte * 8 + b;
                    if (x < width && isBlack(bitmap.getPixel(x, y))) {
                        value |= 0x80 >> b;
                    }
                }
                data[index++] = (byte) value;
            }
        }
        return data;
    }

    private static boolean isBlack(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return luminance < 128;
    }
}
