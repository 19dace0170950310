// Stand-in for MPAndroidChart (not served by the Maven registry): sets of slice colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] LIBERTY_COLORS = {0xFFCFF8F6, 0xFF94D4D4, 0xFF88B4BB, 0xFF76AEAF, 0xFF2A6D82};
    public static final int[] JOYFUL_COLORS = {0xFFD9508A, 0xFFFE9507, 0xFFFEF779, 0xFF6AA786, 0xFF35C2D1};
    public static final int[] PASTEL_COLORS = {0xFF408AC0, 0xFF5ABBDB, 0xFFB3E0A6, 0xFFFADB55, 0xFFE28C72};
    public static final int[] COLORFUL_COLORS = {0xFFC12552, 0xFFFF6600, 0xFFF5C700, 0xFF6A961F, 0xFFB36435};
    public static final int[] VORDIPLOM_COLORS = {0xFFC0FF8C, 0xFFFFF78C, 0xFFFFD08C, 0xFF8CEAFF, 0xFFFF8C9D};

    /**
     * Boxed Integer here; MPAndroidChart's getHoloBlue returns a plain int.
     */
    public static Integer getHoloBlue() {
        return 0xFF33B5E5;
    }
}
