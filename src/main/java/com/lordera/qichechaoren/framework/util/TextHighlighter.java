package com.lordera.qichechaoren.framework.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of a keyword in a text.
 */
public final class TextHighlighter {
    private TextHighlighter() {
    }

    public static SpannableString highlight(int color, String text, String keyword) {
        String t = text == null ? "" : text;
        SpannableString s = new SpannableString(t);
        if (keyword == null || keyword.length() == 0) {
            return s;
        }
        int from = 0;
        int i;
        while ((i = t.indexOf(keyword, from)) >= 0) {
            s.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = i + keyword.length();
        }
        return s;
    }
}
