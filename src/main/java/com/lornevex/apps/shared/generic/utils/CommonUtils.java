package com.lornevex.apps.shared.generic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers used all over the app: SQL literals, number parsing, the app's date and time
 * formats, receipt column padding, text direction and a few Android chores.
 * <p>
 * Dates are kept as text in the default format "dd-MM-yyyy" and times as "HH:mm:ss"; the same
 * patterns are used to read them back.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    private static final String DEFAULT_DATE_FORMAT = "dd-MM-yyyy";
    private static final String TIME_FORMAT = "HH:mm:ss";
    private static final String TWELVE_HOUR_TIME_FORMAT = "hh:mm a";
    private static final String FILE_STAMP_FORMAT = "yyyyMMdd_HHmmss";

    /** Currency precision used while no settings can be read (the settings default is "2"). */
    private static final int DEFAULT_CURRENCY_SCALE = 2;

    /** Longest side, in pixels, of product and category images after getResizedBitmap. */
    private static final int IMAGE_MAX_SIZE = 256;

    /** Printer dots per character column; a logo is as wide as maxChars columns of 8 dots. */
    private static final int LOGO_DOTS_PER_CHAR = 8;

    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    private CommonUtils() {
    }

    // ---------------------------------------------------------------- SQL literals

    /**
     * Returns the value as an SQL string literal: wrapped in single quotes, with every single quote
     * inside doubled, so O'Neil becomes 'O''Neil'. A null value gives the SQL keyword NULL.
     */
    public static String quoteString(Object value) {
        if (value == null) {
            return "NULL";
        }
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    public static String quoteString(int value) {
        return "'" + value + "'";
    }

    /**
     * Quotes text and leaves numbers bare, for building INSERT and UPDATE statements from mixed
     * values. Strings (and any other non-number objects) become quoted literals as in quoteString,
     * unless the text is a quoted literal already; enums give their bare name; numbers are written
     * as plain digits (BigDecimal without exponent); a Boolean becomes 1 or 0; null becomes NULL.
     */
    public static String quoteIfString(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof Number) {
            return value.toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Enum) {
            // callers put enum names inside their own quotes
            return ((Enum<?>) value).name();
        }
        String text = String.valueOf(value);
        if (text.length() >= 2 && text.startsWith("'") && text.endsWith("'")
                && text.substring(1, text.length() - 1).replace("''", "").indexOf('\'') < 0) {
            // already an SQL literal, e.g. from DatabaseUtils.sqlEscapeString
            return text;
        }
        return quoteString(value);
    }

    /**
     * Joins the ids with commas for an SQL IN list, e.g. [3, 5, 8] gives "3,5,8". An empty or null
     * list gives "".
     */
    public static String arrayToString(List<Integer> values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (Integer value : values) {
                if (value == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(value);
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- numbers

    /**
     * Parses an int. Null, empty or blank text gives 0. Text that is not a number throws
     * NumberFormatException (callers that can meet such text catch it). A decimal with no
     * fraction, such as "12.0", reads as 12.
     */
    public static int toInt(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        String text = value.trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return parseWholeNumber(text, e).intValueExact();
        }
    }

    /**
     * Parses a long, with the same rules as toInt.
     */
    public static long toLong(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0L;
        }
        String text = value.trim();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return parseWholeNumber(text, e).longValueExact();
        }
    }

    private static BigDecimal parseWholeNumber(String text, NumberFormatException original) {
        BigDecimal number;
        try {
            number = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw original;
        }
        if (number.signum() != 0 && number.stripTrailingZeros().scale() > 0) {
            throw original;
        }
        return number;
    }

    /**
     * Parses a BigDecimal. Null, empty or blank text gives BigDecimal.ZERO. Text that is not a
     * number throws NumberFormatException.
     */
    public static BigDecimal toBigDecimal(String value) {
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }

    public static String toString(int value) {
        return String.valueOf(value);
    }

    /**
     * True when the value has no fractional part, e.g. 24, 24.00 or 0.
     */
    public static boolean isIntegerValue(BigDecimal value) {
        if (value == null) {
            return false;
        }
        return value.signum() == 0 || value.scale() <= 0 || value.stripTrailingZeros().scale() <= 0;
    }

    /**
     * Rounds HALF_UP to the currency precision of the common settings ("2" or "3" decimals). A
     * null amount is returned as null.
     */
    public static BigDecimal setCurrencyScale(BigDecimal amount) {
        if (amount == null) {
            return null;
        }
        return amount.setScale(getCurrencyScale(), RoundingMode.HALF_UP);
    }

    private static Method settingsGetInstance;
    private static Method settingsGetCommonSettings;
    private static Method commonSettingsGetPrecision;

    /**
     * Reads SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision(). SettingsManger
     * is looked up by name so that this class, which nearly every file uses, compiles and loads
     * without the settings and database classes behind it. When the settings cannot be read (no
     * application yet, no database) the settings default of 2 decimals applies.
     */
    private static int getCurrencyScale() {
        try {
            if (commonSettingsGetPrecision == null) {
                Class<?> managerClass = Class.forName("com.lornevex.apps.shared.generic.utils.volley.SettingsManger");
                settingsGetInstance = managerClass.getMethod("getInstance");
                settingsGetCommonSettings = managerClass.getMethod("getCommonSettings");
                commonSettingsGetPrecision = settingsGetCommonSettings.getReturnType().getMethod("getCurrencyPrecision");
            }
            Object manager = settingsGetInstance.invoke(null);
            Object commonSettings = manager != null ? settingsGetCommonSettings.invoke(manager) : null;
            Object precision = commonSettings != null ? commonSettingsGetPrecision.invoke(commonSettings) : null;
            if (precision != null && !precision.toString().trim().isEmpty()) {
                return toInt(precision.toString());
            }
        } catch (Exception e) {
            // Settings are not available (yet); the default precision applies.
        } catch (LinkageError e) {
            // Same as above, when a class behind the settings is missing.
        }
        return DEFAULT_CURRENCY_SCALE;
    }

    // ---------------------------------------------------------------- dates and times

    public static String getDefaultDateFormat() {
        return DEFAULT_DATE_FORMAT;
    }

    /** Today in the default format, e.g. "05-03-2024". */
    public static String getDate() {
        return getDate(new Date());
    }

    /** The date in the default format; null gives null. */
    public static String getDate(Date date) {
        if (date == null) {
            return null;
        }
        return format(DEFAULT_DATE_FORMAT, date);
    }

    /**
     * Text for a value shown in a date column: a Date in the default format, a BigDecimal as plain
     * digits, anything else as its text. Null gives "".
     */
    public static String getDate(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Date) {
            return getDate((Date) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }

    /**
     * Reads a date in the default format and returns its time in milliseconds. Text that is not
     * such a date gives 0.
     */
    public static long getDate(String date) {
        Date parsed = parseDate(date);
        return parsed != null ? parsed.getTime() : 0L;
    }

    /** Reads the text with the given pattern; null or unreadable text gives null. */
    public static Date getDate(String date, String pattern) {
        if (date == null || pattern == null) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            sdf.setLenient(false);
            return sdf.parse(date.trim());
        } catch (ParseException e) {
            Log.w(TAG, "Unreadable date '" + date + "' for pattern " + pattern);
            return null;
        }
    }

    /** Reads a date in the default format; null or unreadable text gives null. */
    public static Date parseDate(String date) {
        return getDate(date, DEFAULT_DATE_FORMAT);
    }

    /** The time of day as "HH:mm:ss"; null gives null. */
    public static String getTime(Date date) {
        if (date == null) {
            return null;
        }
        return format(TIME_FORMAT, date);
    }

    /** The date for printed documents, in the default format; null gives "". */
    public static String getPrintDate(Date date) {
        if (date == null) {
            return "";
        }
        return format(DEFAULT_DATE_FORMAT, date);
    }

    /** Date and time in the app's format, "dd-MM-yyyy HH:mm:ss". */
    public static String getDateTimeInSystemFormat(Context context, Date date) {
        return format(DEFAULT_DATE_FORMAT + " " + TIME_FORMAT, date != null ? date : new Date());
    }

    /** Date and 12-hour time for labels, e.g. "05-03-2024 02:30 PM"; null gives "". */
    public static String getDateTimePrintFormat(Date date) {
        if (date == null) {
            return "";
        }
        return format(DEFAULT_DATE_FORMAT + " " + TWELVE_HOUR_TIME_FORMAT, date);
    }

    /** The 12-hour time for labels, e.g. "02:30 PM"; null gives "". */
    public static String getTwelveHourTimeFormat(Date date) {
        if (date == null) {
            return "";
        }
        return format(TWELVE_HOUR_TIME_FORMAT, date);
    }

    /** Now as a stamp that is safe in file names, e.g. "20240305_143000". */
    public static String getCurrentDateAndTime() {
        return format(FILE_STAMP_FORMAT, new Date());
    }

    /**
     * Whole days from the second date to the first (negative when the first is earlier).
     */
    public static long getDaysBetweenDates(Date first, Date second) {
        TimeZone zone = TimeZone.getDefault();
        long firstLocal = first.getTime() + zone.getOffset(first.getTime());
        long secondLocal = second.getTime() + zone.getOffset(second.getTime());
        return (firstLocal - secondLocal) / (24L * 60 * 60 * 1000);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    // ---------------------------------------------------------------- receipt columns and text

    /**
     * Left-aligns the text in a column of exactly the given width: padded with spaces on the
     * right, or cut when longer. Null counts as "".
     */
    public static String padString(String text, int width) {
        String value = text == null ? "" : text;
        if (width <= 0) {
            return "";
        }
        if (value.length() >= width) {
            return value.substring(0, width);
        }
        StringBuilder sb = new StringBuilder(value);
        while (sb.length() < width) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * Right-aligns the text in a column of exactly the given width: padded with spaces on the left,
     * or cut when longer. Null counts as "".
     */
    public static String prePadString(String text, int width) {
        String value = text == null ? "" : text;
        if (width <= 0) {
            return "";
        }
        if (value.length() >= width) {
            return value.substring(0, width);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = value.length(); i < width; i++) {
            sb.append(' ');
        }
        return sb.append(value).toString();
    }

    /**
     * Right-aligns the amount (plain digits, no exponent) in a column of the given width. A number
     * wider than the column is kept whole rather than cut. Null prints as 0.
     */
    public static String padBigDecimal(BigDecimal amount, int width) {
        String value = amount == null ? "0" : amount.toPlainString();
        if (value.length() >= width) {
            return value;
        }
        return prePadString(value, width);
    }

    /** True when the text holds a right-to-left letter (Arabic, Hebrew, ...). */
    public static boolean isRtl(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            byte direction = Character.getDirectionality(text.charAt(i));
            if (direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                    || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING
                    || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE) {
                return true;
            }
        }
        return false;
    }

    /** True when every character is 7-bit ASCII; null counts as ASCII. */
    public static boolean isAscii(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 127) {
                return false;
            }
        }
        return true;
    }

    /** Random upper-case letters of the given length, e.g. "QKD". */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Builds a Locale from its stored form, "en_US" or "ar" (language, optional country and
     * variant separated by '_'). Null or empty text gives Locale.US.
     */
    public static Locale getLocale(String locale) {
        if (locale == null || locale.trim().isEmpty()) {
            return Locale.US;
        }
        String[] parts = locale.trim().split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        } else if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }

    /** The plain text of an HTML fragment, e.g. an HTML error page from the server. */
    public static String fromHtml(String html) {
        if (html == null) {
            return null;
        }
        CharSequence text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(html);
        }
        return text.toString().trim();
    }

    // ---------------------------------------------------------------- images

    /**
     * Scales a picked product or category image so its longer side is at most 256 pixels, keeping
     * the aspect ratio. Smaller images are returned as they are.
     */
    public static Bitmap getResizedBitmap(Bitmap image) {
        return scaleToFit(image, IMAGE_MAX_SIZE, IMAGE_MAX_SIZE);
    }

    /**
     * Scales a receipt logo to the paper: at most maxChars character columns of 8 dots wide (384
     * dots for a 48-column printer), keeping the aspect ratio. Smaller logos are kept as they are.
     */
    public static Bitmap getResizedBitmapLogo(Bitmap image, int maxChars) {
        int maxWidth = maxChars * LOGO_DOTS_PER_CHAR;
        return scaleToFit(image, maxWidth, Integer.MAX_VALUE);
    }

    private static Bitmap scaleToFit(Bitmap image, int maxWidth, int maxHeight) {
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return image;
        }
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int newWidth = Math.max(1, Math.round(width * ratio));
        int newHeight = Math.max(1, Math.round(height * ratio));
        return Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
    }

    // ---------------------------------------------------------------- Android helpers

    /** Walks the context wrappers down to the activity; null when there is none. */
    public static Activity scanForActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (current instanceof ContextWrapper) {
                Context base = ((ContextWrapper) current).getBaseContext();
                if (base == current) {
                    break;
                }
                current = base;
            } else {
                break;
            }
        }
        return null;
    }

    /** Hides the soft keyboard shown for the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        }
        if (view != null) {
            hideKeyboard(view);
        }
    }

    /** Hides the soft keyboard opened for the view's window. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
