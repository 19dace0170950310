// Stand-in for MPAndroidChart (not served by the Maven registry): a plain pie chart view that draws
// its data's slices, their values and, when the legend is on, the labels beside the pie.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private String description = "";
    private boolean usePercentValues, drawHole = true, drawSliceText = true, rotationEnabled = true;
    private float holeRadius = 50f, transparentCircleRadius = 55f;
    private int rotationAngle = 270;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    /**
     * The body is empty, so the hole is always drawn opaque white in this stub. In MPAndroidChart,
     * this call makes the hole transparent.
     */
    public void setHoleColorTransparent(boolean transparent) {
    }

    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public void setTransparentCircleRadius(float radius) {
        this.transparentCircleRadius = radius;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    /** Selection of slices: this chart selects none, so the call clears nothing but redraws. */
    public void highlightValues(Object highlights) {
        invalidate();
    }

    /**
     * This stub only redraws, at once and without animation, and ignores the duration.
     * MPAndroidChart animates the slices along the Y axis over durationMillis.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * This stub draws neither the description nor the transparent circle, and it does not rotate
     * by touch, although it stores all three settings. MPAndroidChart draws or applies them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSet() == null) return;
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = 0;
        for (Entry e : entries) total += Math.max(0, e.getVal());
        if (total <= 0) return;
        float size = Math.min(getWidth() * (legend.isEnabled() ? 0.6f : 1f), getHeight()) - 8;
        RectF oval = new RectF(4, 4, 4 + size, 4 + size);
        float angle = rotationAngle;
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.max(0, entries.get(i).getVal()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep - set.getSliceSpace(), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2 * holeRadius / 100f, paint);
        }
        if (legend.isEnabled()) {
            float y = 4 + paint.getTextSize();
            for (int i = 0; i < entries.size(); i++) {
                float value = usePercentValues ? 100f * entries.get(i).getVal() / total : entries.get(i).getVal();
                String text = (data.getLabels() != null && i < data.getLabels().size() ? data.getLabels().get(i) + "  " : "")
                        + (data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value));
                paint.setColor(set.getColor(i));
                canvas.drawRect(size + 12, y - paint.getTextSize() * 0.8f, size + 12 + paint.getTextSize() * 0.8f, y, paint);
                paint.setColor(data.getValueTextColor());
                canvas.drawText(text, size + 16 + paint.getTextSize(), y, paint);
                y += paint.getTextSize() * 1.4f;
            }
        }
    }
}
