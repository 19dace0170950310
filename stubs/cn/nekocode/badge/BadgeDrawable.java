// Stand-in for the badge library (not served by the Maven registry): a rounded badge with a short
// text, drawn in the given colour.
package cn.nekocode.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BadgeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final String text;

    private BadgeDrawable(int color, String text) {
        this.color = color;
        this.text = text == null ? "" : text;
        paint.setTextSize(28);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) paint.measureText(text) + 24;
    }

    @Override
    public int getIntrinsicHeight() {
        return 40;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        paint.setColor(color);
        canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(text, r.left + (r.width() - paint.measureText(text)) / 2, r.centerY() + paint.getTextSize() / 3, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int color = 0xFFE53935;
        private String text = "";

        /**
         * The type is ignored in this stub, which always draws a single text. In the badge
         * library, the type chooses the badge layout, such as a number or one or two texts.
         */
        public Builder type(int type) {
            return this;
        }

        public Builder badgeColor(int color) {
            this.color = color;
            return this;
        }

        public Builder text1(String text) {
            this.text = text;
            return this;
        }

        public Drawable build() {
            return new BadgeDrawable(color, text);
        }
    }
}
