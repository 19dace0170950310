// Stand-in for MPAndroidChart (not served by the Maven registry): whether and how the chart lists its
// labels beside the pie.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { CIRCLE, SQUARE }

    public enum LegendPosition { RIGHT_OF_CHART_CENTER, BELOW_CHART_CENTER }

    private boolean enabled = true;
    private LegendForm form = LegendForm.SQUARE;
    private LegendPosition position = LegendPosition.RIGHT_OF_CHART_CENTER;
    private float textSize = 12f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }
}
