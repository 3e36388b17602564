/*
 * Subclasses the pull-to-refresh frame layout with a custom header and adds no behavior of its
 * own: each of the three constructors passes its arguments straight to the matching superclass
 * constructor.
 */
package com.lordera.qichechaoren.guide.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;

public class InterceptPtrFrameLayout extends PtrClassicFrameLayoutWithQCCRHeader {

    public InterceptPtrFrameLayout(Context context) {
        super(context);
    }

    public InterceptPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
