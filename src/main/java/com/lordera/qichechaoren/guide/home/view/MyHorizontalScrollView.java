/*
 * Horizontal scroll view that, on each touch move, records whether the content is within 5 pixels
 * of its right edge. It also divides fling velocity by 100 so a swipe coasts only briefly, and
 * every touch event still goes on to the stock scrolling logic.
 */
package com.lordera.qichechaoren.guide.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 自定义滑动的类
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
	/**
	 * True when the last move event found the right edge of the first child in view, allowing 5
	 * pixels of slack.
	 */
	private boolean reachedEnd;
	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// 记录是否已滑动到最右端
				if (getChildAt(0).getMeasuredWidth()-5 <= getScrollX() + getWidth()) {
					reachedEnd = true;
				}else {
					reachedEnd = false;
				}
				break;
			default:
				break;
		}
		// Recording the edge never consumes the event, so the parent still scrolls.
		return super.onTouchEvent(ev);
	}

	// 降低惯性滑动的速度
	@Override
	public void fling(int velocityX) {
		// Integer division: 5000 px/s becomes 50, and any speed below 100 becomes 0.
		super.fling(velocityX / 100);
	}
}
