/*
 * A scroll view that grows with its content up to a height cap and then scrolls; the cap is kept
 * in dp, read from the max_hight attribute and converted back to pixels at measure time.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

public class AutoFitScrollView extends ScrollView {

	/**
	 * Each instance keeps its own value.
	 * onMeasure treats it as dp.
	 */
	private float maxHeight = 300f;

	public AutoFitScrollView(Context context) {
		super(context);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoFitScrollView, 0, 0);
		try {
			float density = context.getResources().getDisplayMetrics().density;
			// getDimension returns pixels, so dividing by density stores dp; with density 2 and an
			// attribute of 100dp it yields 200 / 2 = 100.
			maxHeight = a.getDimension(R.styleable.AutoFitScrollView_max_hight, 132 * density) / density;
		} finally {
			a.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Requires a child at index 0; the child's measured height is clamped to the cap, so a
		// 500px child with a 300px cap measures 300px.
		View child = getChildAt(0);
		child.measure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(child.getMeasuredWidth(), Math.min(child.getMeasuredHeight(), ScreenUtils.dp2px(getContext(), maxHeight)));
	}

	public AutoFitScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public AutoFitScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
	}

	@TargetApi(21)
	public AutoFitScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(context, attrs);
	}
}
