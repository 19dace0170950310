/*
 * Turns a decimal amount string into cheque-style words. getAmtInWords parses and rounds the
 * amount to two places and splits it into a whole part and cents. It then builds the text from
 * either wholeInWords or arabicWholeInWords, depending on the locale. Both converters cut the
 * whole part into three-digit groups from the right and hand each group to a per-group helper. The
 * tables are read-only and shared by all calls.
 */
package com.lornevex.apps.shared.generic.utils.i18n;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts in words for printed documents, written the way cheques are: the whole part in words,
 * then the cents as a fraction of 100, then "Only". For example "1250.50" gives
 * "One Thousand Two Hundred Fifty and 50/100 Only" and "7" gives "Seven Only". Negative amounts
 * start with "Minus". Text that is not a number is returned as it is.
 * <p>
 * For an Arabic locale ("ar", "ar_AE", ...) the words are Arabic in the usual invoice form
 * "فقط ... لا غير"; every other locale gets English.
 */
public class Msg {

    /**
     * Covers 0 to 19, so groupInWords can index any value below 20 directly.
     */
    private static final String[] UNITS = {"Zero", "One", "Two", "Three", "Four", "Five", "Six",
            "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen",
            "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    /**
     * Slots 0 and 1 stay empty because values below 20 come from UNITS.
     */
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety"};
    /**
     * The index is the number of three-digit groups already consumed, so slot 1 is thousands and
     * slot 2 is millions.
     */
    private static final String[] SCALES = {"", "Thousand", "Million", "Billion", "Trillion"};

    /**
     * Holds 0 to 10, so arabicGroupInWords indexes any remainder up to 10 directly.
     */
    private static final String[] AR_ONES = {"صفر", "واحد", "اثنان", "ثلاثة", "أربعة", "خمسة",
            "ستة", "سبعة", "ثمانية", "تسعة", "عشرة"};
    private static final String[] AR_TENS = {"", "عشرة", "عشرون", "ثلاثون", "أربعون", "خمسون",
            "ستون", "سبعون", "ثمانون", "تسعون"};
    private static final String[] AR_HUNDREDS = {"", "مائة", "مائتان", "ثلاثمائة", "أربعمائة",
            "خمسمائة", "ستمائة", "سبعمائة", "ثمانمائة", "تسعمائة"};
    /** Scale words: singular, dual and plural (used for 3 to 10). */
    private static final String[][] AR_SCALES = {{"", "", ""}, {"ألف", "ألفان", "آلاف"},
            {"مليون", "مليونان", "ملايين"}, {"مليار", "ملياران", "مليارات"},
            {"تريليون", "تريليونان", "تريليونات"}};

    /**
     * Not instantiable; every member is static.
     */
    private Msg() {
    }

    /**
     * A null locale selects the English branch.
     */
    public static String getAmtInWords(String amount) {
        return getAmtInWords(null, amount);
    }

    /**
     * The words for the given locale, e.g. "en_US" or "ar_AE"; null means English.
     */
    public static String getAmtInWords(String locale, String amount) {
        // Null or blank input gives an empty string, not "Zero Only".
        if (amount == null || amount.trim().isEmpty()) {
            return "";
        }
        BigDecimal value;
        try {
            // Surrounding whitespace is trimmed before parsing, and exponent forms such as "1E3"
            // are accepted.
            value = new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return amount;
        }
        // Rounds the magnitude, so "-1250.505" becomes 1250.51 and the sign is handled separately.
        BigDecimal rounded = value.abs().setScale(2, RoundingMode.HALF_UP);
        long whole = rounded.longValue();
        // The fractional part is shifted two places, so 0.51 becomes 51.
        int cents = rounded.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        // A value that rounds to zero, such as "-0.004", gets no minus word.
        boolean negative = value.signum() < 0 && rounded.signum() != 0;
        // Pads to two digits, so 5 cents gives "05/100".
        String fraction = String.format("%02d", cents) + "/100";
        // Any locale that starts with "ar", in any letter case, takes the Arabic branch.
        if (locale != null && locale.toLowerCase().startsWith("ar")) {
            StringBuilder sb = new StringBuilder("فقط ");
            if (negative) {
                sb.append("سالب ");
            }
            sb.append(arabicWholeInWords(whole));
            // Whole amounts get no fraction, so "7" gives "Seven Only".
            if (cents != 0) {
                sb.append(" و ").append(fraction);
            }
            return sb.append(" لا غير").toString();
        }
        StringBuilder sb = new StringBuilder();
        if (negative) {
            sb.append("Minus ");
        }
        sb.append(wholeInWords(whole));
        if (cents != 0) {
            sb.append(" and ").append(fraction);
        }
        return sb.append(" Only").toString();
    }

    private static String wholeInWords(long number) {
        if (number == 0) {
            return UNITS[0];
        }
        StringBuilder sb = new StringBuilder();
        int scale = 0;
        while (number > 0) {
            // Takes the lowest three digits; for 1002015 the groups are 15, 2 and 1.
            int group = (int) (number % 1000);
            if (group != 0) {
                // Zero groups are skipped, so 1000000 gives "One Million" with no empty thousands.
                String words = groupInWords(group) + (SCALES[scale].isEmpty() ? "" : " " + SCALES[scale]);
                // Each higher group is prepended, which builds "One Million Two Thousand Fifteen"
                // for 1002015.
                sb.insert(0, sb.length() > 0 ? words + " " : words);
            }
            number /= 1000;
            scale++;
        }
        return sb.toString();
    }

    /**
     * Expects 1 to 999. For example, 115 gives "One Hundred Fifteen" and 47 gives "Forty Seven",
     * with no hyphen.
     */
    private static String groupInWords(int number) {
        StringBuilder sb = new StringBuilder();
        if (number >= 100) {
            sb.append(UNITS[number / 100]).append(" Hundred");
            number %= 100;
        }
        if (number > 0) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            if (number < 20) {
                sb.append(UNITS[number]);
            } else {
                sb.append(TENS[number / 10]);
                if (number % 10 != 0) {
                    sb.append(' ').append(UNITS[number % 10]);
                }
            }
        }
        return sb.toString();
    }

    private static String arabicWholeInWords(long number) {
        if (number == 0) {
            return AR_ONES[0];
        }
        StringBuilder sb = new StringBuilder();
        int scale = 0;
        while (number > 0) {
            int group = (int) (number % 1000);
            if (group != 0) {
                String words;
                // Thousands and above follow Arabic counting: 1 uses the singular scale word
                // alone, 2 uses the dual alone, 3 to 10 add the plural, and 11 or more add the
                // singular.
                if (scale == 0) {
                    words = arabicGroupInWords(group);
                } else if (group == 1) {
                    words = AR_SCALES[scale][0];
                } else if (group == 2) {
                    words = AR_SCALES[scale][1];
                } else if (group <= 10) {
                    words = arabicGroupInWords(group) + " " + AR_SCALES[scale][2];
                } else {
                    words = arabicGroupInWords(group) + " " + AR_SCALES[scale][0];
                }
                // Later parts are joined with " و" attached to the following words. For 2500, the
                // dual thousand comes first, then the connector, then five hundred.
                sb.insert(0, sb.length() > 0 ? words + " و" : words);
            }
            number /= 1000;
            scale++;
        }
        return sb.toString();
    }

    private static String arabicGroupInWords(int number) {
        // Hundreds slot 0 is empty, so a group below 100 is just its remainder words.
        String hundreds = AR_HUNDREDS[number / 100];
        int rest = number % 100;
        String below100;
        if (rest == 0) {
            below100 = "";
        } else if (rest <= 10) {
            below100 = AR_ONES[rest];
        } else if (rest == 11) {
            below100 = "أحد عشر";
        } else if (rest == 12) {
            below100 = "اثنا عشر";
        } else if (rest < 20) {
            below100 = AR_ONES[rest - 10] + " عشر";
        } else if (rest % 10 == 0) {
            below100 = AR_TENS[rest / 10];
        } else {
            // Arabic puts the unit before the tens, so 25 reads as five, then the connector, then
            // twenty.
            below100 = AR_ONES[rest % 10] + " و" + AR_TENS[rest / 10];
        }
        if (hundreds.isEmpty()) {
            return below100;
        }
        // For 125 the result is the hundred word, the connector, then the words for 25.
        return below100.isEmpty() ? hundreds : hundreds + " و" + below100;
    }
}
