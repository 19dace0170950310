// Stand-in for MPAndroidChart (not served by the Maven registry): a pie chart's labels, its data set
// and how the values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;

public class PieData {
    private final ArrayList<String> labels;
    private final PieDataSet dataSet;
    private PercentFormatter formatter;
    private int valueTextColor = 0xFF000000;
    private float valueTextSize = 12f;

    public PieData(ArrayList<String> labels, PieDataSet dataSet) {
        this.labels = labels;
        this.dataSet = dataSet;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /**
     * Only kept here; MPAndroidChart's ChartData passes the formatter, text colour and size on to
     * each of its data sets.
     */
    public void setValueFormatter(PercentFormatter formatter) {
        this.formatter = formatter;
    }

    public PercentFormatter getValueFormatter() {
        return formatter;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
