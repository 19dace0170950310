// Stand-in for the timelineview library (not served by the Maven registry): a view that draws a
// vertical line with its marker in the middle.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    public static final int NORMAL = 0, START = 1, END = 2, ONLYONE = 3;

    private final Paint line = new Paint();
    private Drawable marker;

    public TimelineView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View; the library reads line and marker styling from them.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.GRAY);
        line.setStrokeWidth(4);
    }

    /** The kind of row at position in a list of totalSize rows. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLYONE;
        if (position == 0) return START;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cx = getWidth() / 2, cy = getHeight() / 2, r = Math.min(getWidth(), getHeight()) / 4;
        // Both line halves are always drawn; the library omits one at start and end rows.
        canvas.drawLine(cx, 0, cx, cy - r, line);
        canvas.drawLine(cx, cy + r, cx, getHeight(), line);
        if (marker != null) {
            marker.setBounds(cx - r, cy - r, cx + r, cy + r);
            marker.draw(canvas);
        } else {
            canvas.drawCircle(cx, cy, r, line);
        }
    }
}
