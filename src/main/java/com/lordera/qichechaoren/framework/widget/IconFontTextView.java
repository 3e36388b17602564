/*
 * Renders an AppCompatTextView's text in the font from the asset iconfont/iconfont.ttf, set at the
 * end of each constructor so it takes precedence over any typeface from attributes or styles.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * for IconFont
 */
public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        super(context);
        applyIconTypeface();
    }

    private void applyIconTypeface() {
        // Each instance reads and builds its own Typeface from assets.
        Typeface iconTypeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf");
        this.setTypeface(iconTypeface);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconTypeface();
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconTypeface();
    }
}
