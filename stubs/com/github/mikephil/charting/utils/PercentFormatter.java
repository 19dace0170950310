// Stand-in for MPAndroidChart (not served by the Maven registry): writes a value as a percentage.
package com.github.mikephil.charting.utils;

import java.util.Locale;

public class PercentFormatter {
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
