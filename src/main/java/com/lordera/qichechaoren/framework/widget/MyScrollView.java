/*
 * A ScrollView that scrolls only from touches its children leave unhandled.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * 从不拦截触摸事件，交由子View处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Because a drag is never taken from a child mid-gesture, a child that handles the down
		// event keeps the whole gesture and the view does not scroll.
		return false;
	}
	
	
	
}
