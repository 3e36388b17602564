package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Star bar of the store screens: shows a store's score. The score is read-only there, so the
 * bar takes no touches (the row under it keeps its clicks).
 */
public class StarBar extends com.lordera.qichechaoren.evaluate.evaluation.view.StarBar {

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStoreStarMark(float mark) {
        setEnabled(false);
        setStarMark(mark);
    }
}
