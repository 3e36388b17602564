package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * Tags laid out in rows, a row wrapping to the next when full.
 */
public class TagContainerLayout extends FlowLayout {

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
