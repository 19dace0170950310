/*
 * The constructor reads the divider once from the context's theme. getItemOffsets then reserves
 * the divider's height under each row, and onDraw paints it into that space across the list's
 * width inside its padding. If the theme has no such drawable, divider stays null: no space is
 * reserved and nothing is drawn.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) under every row of a vertical list except
 * the last, and leaves room for it below each row.
 */
public class ItemDecorator extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;

    public ItemDecorator(Context context) {
        // The TypedArray must be recycled after reading. getDrawable returns null when the theme
        // lacks the attribute, and both other methods check for that.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Only attached children are visited, and the last one on screen is skipped, so its
        // reserved gap stays empty.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the divider moving with its row during item animations.
            // Example: bottom 200, margin 8, translation 0 gives top 208; a 2 px divider gives
            // bottom 210.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Drawables without an intrinsic size report -1, so Math.max keeps the offset at 0 or
        // more.
        int height = divider != null ? Math.max(divider.getIntrinsicHeight(), 0) : 0;
        outRect.set(0, 0, 0, height);
    }
}
