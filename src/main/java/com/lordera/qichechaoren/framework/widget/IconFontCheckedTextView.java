/*
 * A checkable text view whose text is drawn in the font from the asset iconfont/iconfont.ttf.
 * Every constructor ends in applyIconTypeface, so each instance gets that font however it is
 * created.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class IconFontCheckedTextView extends CheckedTextView {


    public IconFontCheckedTextView(Context context) {
        super(context);
        applyIconTypeface();
    }

    private void applyIconTypeface() {
        // Builds a new Typeface from assets for each instance; Typeface.createFromAsset throws if
        // the file is not in the assets.
        Typeface iconTypeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf");
        setTypeface(iconTypeface);
    }

    public IconFontCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconTypeface();
    }

    public IconFontCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconTypeface();
    }

    @TargetApi(21)
    public IconFontCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyIconTypeface();
    }

}
