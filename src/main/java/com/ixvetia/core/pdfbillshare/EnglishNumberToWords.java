package com.ixvetia.core.pdfbillshare;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Spells an amount in English words for the PDF bills, which print it as
 * "Amount in words: Rupees ... Only". The rupees use the Indian grouping (crore, lakh, thousand,
 * hundred) and the decimal part is given in paise: 150250.50 gives
 * "One Lakh Fifty Thousand Two Hundred Fifty and Fifty Paise".
 */
public class EnglishNumberToWords {

    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven",
            "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
            "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety"};

    /**
     * A null amount counts as zero and a negative one is spelt by its magnitude. The paise are the
     * amount rounded half up to two decimals.
     */
    public static String convert(BigDecimal amount) {
        BigDecimal value = amount == null ? BigDecimal.ZERO : amount.abs().setScale(2, RoundingMode.HALF_UP);
        long rupees = value.longValue();
        int paise = value.subtract(BigDecimal.valueOf(rupees)).movePointRight(2).intValue();
        String words = rupees == 0 ? "Zero" : spell(rupees);
        if (paise > 0) {
            words = words + " and " + spell(paise) + " Paise";
        }
        return words;
    }

    private static String spell(long number) {
        StringBuilder sb = new StringBuilder();
        long crores = number / 10000000;
        long rest = number % 10000000;
        if (crores > 0) {
            append(sb, spell(crores) + " Crore");
        }
        int lakhs = (int) (rest / 100000);
        rest = rest % 100000;
        if (lakhs > 0) {
            append(sb, belowHundred(lakhs) + " Lakh");
        }
        int thousands = (int) (rest / 1000);
        rest = rest % 1000;
        if (thousands > 0) {
            append(sb, belowHundred(thousands) + " Thousand");
        }
        int hundreds = (int) (rest / 100);
        rest = rest % 100;
        if (hundreds > 0) {
            append(sb, UNITS[hundreds] + " Hundred");
        }
        if (rest > 0) {
            append(sb, belowHundred((int) rest));
        }
        return sb.toString();
    }

    private static String belowHundred(int number) {
        if (number < 20) {
            return UNITS[number];
        }
        String tens = TENS[number / 10];
        return number % 10 == 0 ? tens : tens + " " + UNITS[number % 10];
    }

    private static void append(StringBuilder sb, String part) {
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(part);
    }
}
