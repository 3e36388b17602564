/*
 * A ListView that measures its height to fit all its rows, so it grows with its items instead of
 * scrolling within a fixed height.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NoScrollListView(Context context) {
		super(context);
	}
	
	@Override  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits; under
        // AT_MOST the list sums its rows' heights.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }  

}
