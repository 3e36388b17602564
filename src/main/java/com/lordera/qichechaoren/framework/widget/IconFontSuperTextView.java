/*
 * Applies the typeface from the asset iconfont/iconfont.ttf to a SuperTextView; each constructor
 * calls applyIconTypeface after the superclass finishes, so this font replaces any set from
 * attributes.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import cn.galtedor.supertextview.SuperTextView;

/**
 * 字体图标支持
 */

public class IconFontSuperTextView extends SuperTextView {

    public IconFontSuperTextView(Context context) {
        super(context);
        applyIconTypeface();
    }

    private void applyIconTypeface() {
        // The font is loaded anew for each instance.
        Typeface iconTypeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf");
        this.setTypeface(iconTypeface);
    }

    public IconFontSuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconTypeface();
    }

    public IconFontSuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconTypeface();
    }
}
