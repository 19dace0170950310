// Stand-in for the SimpleSearchDialog library (ir.mirrajabi:searchdialog), which no registry
// serves: only what this app uses, written from its callers.
package ir.mirrajabi.searchdialog;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Text helpers for the search dialog.
 */
public class StringsHelper {

    private StringsHelper() {
    }

    /**
     * The text with its longest common substring with the query (compared ignoring case) drawn in
     * the given colour. Without a common part, or with an empty query, the text is returned plain.
     * Null text gives "".
     */
    public static CharSequence highlightLCS(String text, String query, int color) {
        if (text == null) {
            return "";
        }
        SpannableString result = new SpannableString(text);
        if (query == null || query.isEmpty() || text.isEmpty()) {
            return result;
        }
        String a = text.toLowerCase(Locale.ROOT);
        String b = query.toLowerCase(Locale.ROOT);
        if (a.length() != text.length()) {
            // Lower-casing changed the length (rare letters); compare as typed instead.
            a = text;
            b = query;
        }
        int bestLength = 0;
        int bestEnd = 0;
        int[] previous = new int[b.length() + 1];
        for (int i = 1; i <= a.length(); i++) {
            int[] current = new int[b.length() + 1];
            for (int j = 1; j <= b.length(); j++) {
                if (a.charAt(i - 1) == b.charAt(j - 1)) {
                    current[j] = previous[j - 1] + 1;
                    if (current[j] > bestLength) {
                        bestLength = current[j];
                        bestEnd = i;
                    }
                }
            }
            previous = current;
        }
        if (bestLength > 0) {
            result.setSpan(new ForegroundColorSpan(color), bestEnd - bestLength, bestEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
