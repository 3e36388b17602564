package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures to the height of all its rows instead of scrolling itself.
 */
public class GridViewUnScrollable extends GridView {

	public GridViewUnScrollable(Context context) {
		super(context);
	}

	public GridViewUnScrollable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewUnScrollable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * MeasureSpec keeps the mode in the top 2 bits, so MAX_VALUE >> 2 is the largest size that
	 * fits.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the grid take the full height of its rows so it never scrolls on its own
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
