/*
 * A ListView that measures itself tall enough for all its rows, so it doesn't scroll within a
 * fixed height.
 */
package com.lornevex.apps.shared.receivegoods.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListView extends ListView {

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Measure with the largest possible height so every item is shown
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		// bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
