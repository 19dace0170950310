/*
 * Robolectric tests of CommonUtils helpers. SQL quoting is checked by writing the quoted values
 * into an in-memory SQLite table and reading them back. Dates go out and back in the dd-MM-yyyy
 * form, numbers are read from blank or padded text with exceptions on malformed text, receipt
 * columns are padded or cut to exact widths, and currency rounding follows the precision in the
 * shared settings.
 */
package com.lornevex.apps.shared.generic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void quotedValuesRoundTripThroughSqlite() {
        // A null path gives an in-memory database, discarded on close.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table t (name text, qty numeric, flag integer, note text)");
        String name = "O'Neil's 'best'";
        // The quoted values are pasted straight into the SQL, so the insert only succeeds and
        // round-trips if the apostrophes in the name are escaped; null has to become SQL NULL.
        db.execSQL("insert into t values (" + CommonUtils.quoteString(name) + "," + CommonUtils.quoteIfString(new BigDecimal("12.50"))
                + "," + CommonUtils.quoteIfString(Boolean.TRUE) + "," + CommonUtils.quoteIfString(null) + ")");
        // The same name quoted again in the WHERE clause must match exactly one row.
        Cursor c = db.rawQuery("select name, qty, flag, note from t where name = " + CommonUtils.quoteIfString(name), null);
        c.moveToFirst();
        assertEquals(1, c.getCount());
        assertEquals(name, c.getString(0));
        // 12.50 reads back as 12.5 from the numeric column, and TRUE as 1.
        assertEquals(12.5, c.getDouble(1), 0);
        assertEquals(1, c.getInt(2));
        assertEquals(true, c.isNull(3));
        c.close();
        db.close();
    }

    @Test
    public void aNameQuotedByTheUserIsStoredAsTyped() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table t (name text)");
        // A name that already starts and ends with a quote is stored with those quotes, not taken
        // as already quoted.
        String name = "'Mike's Corner'";
        db.execSQL("insert into t values (" + CommonUtils.quoteIfString(name) + ")");
        Cursor c = db.rawQuery("select name from t", null);
        c.moveToFirst();
        assertEquals(name, c.getString(0));
        c.close();
        db.close();
    }

    @Test
    public void datesWrittenByGetDateReadBackByParseDate() {
        Calendar cal = Calendar.getInstance();
        // clear zeroes the time fields, so the date is local midnight, which is what parsing gives
        // back.
        cal.clear();
        cal.set(2024, Calendar.MARCH, 5);
        Date date = cal.getTime();
        String text = CommonUtils.getDate(date);
        // Day and month are zero-padded and the day comes first: 5 March 2024 gives 05-03-2024.
        assertEquals("05-03-2024", text);
        assertEquals(date, CommonUtils.parseDate(text));
        assertEquals(date, CommonUtils.getDate(text, CommonUtils.getDefaultDateFormat()));
        // The String overload returns epoch milliseconds of the same date.
        assertEquals(date.getTime(), CommonUtils.getDate(text));
        // Year-first text does not match the format, and parseDate returns null.
        assertNull(CommonUtils.parseDate("2024-03-05"));
    }

    @Test
    public void numbersFromBlankAndMalformedText() {
        assertEquals(0, CommonUtils.toInt(null));
        assertEquals(0, CommonUtils.toInt("  "));
        // Text with a fractional part is accepted: 12.0 gives 12.
        assertEquals(12, CommonUtils.toInt("12.0"));
        assertEquals(BigDecimal.ZERO, CommonUtils.toBigDecimal(""));
        assertEquals(new BigDecimal("3.25"), CommonUtils.toBigDecimal(" 3.25 "));
        try {
            CommonUtils.toInt("00A7");
            fail("malformed text must throw, so the sequence numbers restart");
        } catch (NumberFormatException expected) {
        }
        try {
            CommonUtils.toBigDecimal("1.2.3");
            fail("malformed text must throw");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void receiptColumnsHaveExactWidths() {
        // padString pads on the right or cuts to the width; prePadString pads on the left;
        // padBigDecimal right-aligns 12.50 in 10 with five spaces; null gives all spaces.
        assertEquals("Soap      ", CommonUtils.padString("Soap", 10));
        assertEquals("Long produ", CommonUtils.padString("Long product name", 10));
        assertEquals("      Soap", CommonUtils.prePadString("Soap", 10));
        assertEquals("     12.50", CommonUtils.padBigDecimal(new BigDecimal("12.50"), 10));
        assertEquals("   ", CommonUtils.padString(null, 3));
    }

    @Test
    public void currencyScaleFollowsThePrecisionSetting() {
        // The settings object is shared across tests, so its precision is restored in finally.
        CommonSettings settings = SettingsManger.getInstance().getCommonSettings();
        String before = settings.getCurrencyPrecision();
        try {
            settings.setCurrencyPrecision("2");
            // 12.345 at two places gives 12.35, a half rounded up; 12.3456 at three gives 12.346.
            assertEquals(new BigDecimal("12.35"), CommonUtils.setCurrencyScale(new BigDecimal("12.345")));
            settings.setCurrencyPrecision("3");
            assertEquals(new BigDecimal("12.346"), CommonUtils.setCurrencyScale(new BigDecimal("12.3456")));
        } finally {
            settings.setCurrencyPrecision(before);
        }
    }
}
