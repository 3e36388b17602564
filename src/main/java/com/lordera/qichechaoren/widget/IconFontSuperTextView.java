/*
 * A SuperTextView whose text uses the bundled icon font, so glyph codes show as icons. Each
 * constructor sets the typeface after the superclass constructor has run, replacing any typeface
 * applied there.
 */
package com.lordera.qichechaoren.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import cn.galtedor.supertextview.SuperTextView;

public class IconFontSuperTextView extends SuperTextView {
    public IconFontSuperTextView(Context context) {
        super(context);
        initTypeface();
    }

    public IconFontSuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public IconFontSuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    /**
     * Marked for API 21, the level that added the View constructor taking a default style
     * resource.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IconFontSuperTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTypeface();
    }

    /**
     * Reads the asset on every construction; if the file is missing, createFromAsset throws.
     */
    private void initTypeface() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf"));
    }
}
