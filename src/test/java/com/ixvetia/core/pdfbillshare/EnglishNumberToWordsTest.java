/*
 * Checks the words EnglishNumberToWords.convert writes for bill amounts given as BigDecimal, and
 * for null.
 */
package com.ixvetia.core.pdfbillshare;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigDecimal;

/** The amount in words of the PDF bills: Indian grouping for the rupees, paise for the decimals. */
public class EnglishNumberToWordsTest {

    @Test
    public void billAmountsAreSpeltInLakhsCroresAndPaise() {
        assertEquals("Thirty Eight and Twenty Five Paise", EnglishNumberToWords.convert(new BigDecimal("38.25")));
        assertEquals("One Lakh Fifty Thousand Two Hundred Fifty and Fifty Paise", EnglishNumberToWords.convert(new BigDecimal("150250.50")));
        assertEquals("Twelve Crore Thirty Four Lakh Fifty Six Thousand Seven Hundred Eighty Nine",
                EnglishNumberToWords.convert(new BigDecimal("123456789")));
        // Trailing zero decimals add no paise part, so 1011.000 reads like the whole number 1011.
        assertEquals("One Thousand Eleven", EnglishNumberToWords.convert(new BigDecimal("1011.000")));
        // The fraction is taken to whole paise, so 0.049 becomes five paise, and a zero rupee part
        // is still written as Zero.
        assertEquals("Zero and Five Paise", EnglishNumberToWords.convert(new BigDecimal("0.049")));
        // A null amount gives the word for zero rather than an exception.
        assertEquals("Zero", EnglishNumberToWords.convert(null));
    }
}
