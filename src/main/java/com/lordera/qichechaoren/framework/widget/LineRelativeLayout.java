/*
 * A RelativeLayout whose four constructors each call setView once the superclass constructor has
 * finished. Because setView has an empty body, layout and drawing are exactly those of
 * RelativeLayout.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LineRelativeLayout extends RelativeLayout {

    public LineRelativeLayout(Context context) {
        super(context);
        setView();
    }

    public LineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setView();
    }

    public LineRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setView();
    }

    @TargetApi(21)
    public LineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setView();
    }

    /**
     * Runs at the end of every constructor, after RelativeLayout has applied its attributes, so
     * any setup placed here can rely on that state.
     */
    private void setView(){
    }
}
