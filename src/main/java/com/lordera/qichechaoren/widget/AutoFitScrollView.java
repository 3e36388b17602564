/*
 * Caps a scroll view's height. It sizes itself to its first child but never taller than a limit
 * held in dp. Built in code, the limit stays 300. Built from attributes, it becomes the first
 * entry of the styled set, or 132 when that entry is absent.
 */
package com.lordera.qichechaoren.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import cn.galtedor.numchooseviewlib.R;

import com.lordera.qichechaoren.utils.DensityUtils;

public class AutoFitScrollView extends ScrollView {
    /**
     * Held per instance; each instance built with attributes sets its own value.
     */
    private float maxHeight = 300;

    public AutoFitScrollView(Context context) {
        super(context);
    }

    public AutoFitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleable(context, attrs);
    }

    public AutoFitScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleable(context, attrs);
    }

    @TargetApi(21)
    public AutoFitScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyleable(context, attrs);
    }

    private void readStyleable(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.numchoose_CardEditTextView, 0, 0);
        try {
            float density = context.getResources().getDisplayMetrics().density;
            // getDimension returns px, with 132 dp scaled as the default, and dividing by density
            // stores dp again. Example: density 2 and a 100dp value give 200 px, stored as 100.
            maxHeight = array.getDimension(0, 132 * density) / density;
        } finally {
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one child is needed, since getChildAt(0) is used directly. The child is
        // measured with this view's own specs, and its width is taken as is.
        final View child = getChildAt(0);
        child.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(child.getMeasuredWidth(),
                Math.min(child.getMeasuredHeight(), DensityUtils.dpToPx(getContext(), maxHeight)));
    }

}
