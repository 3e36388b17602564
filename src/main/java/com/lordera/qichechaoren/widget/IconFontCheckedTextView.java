/*
 * A CheckedTextView that draws its text with the icon font bundled under assets, so glyph codes in
 * the text show as icons. Every constructor applies the font after the superclass has read the XML
 * attributes.
 */
package com.lordera.qichechaoren.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class IconFontCheckedTextView extends CheckedTextView {
    public IconFontCheckedTextView(Context context) {
        super(context);
        initTypeface();
    }

    public IconFontCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public IconFontCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    /**
     * This four-argument superclass constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IconFontCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTypeface();
    }

    /**
     * Loads the font file again for each instance; a missing asset makes createFromAsset throw
     * during construction.
     */
    private void initTypeface() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf"));
    }
}
