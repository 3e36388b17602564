package com.lordera.qichechaoren.framework.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A goods name with its tag ("自营", "包邮"...) in front, the tag coloured.
 */
public final class ColoredTextBuilder {
    private ColoredTextBuilder() {
    }

    public static CharSequence buildHighlightedText(Context context, String tag, String name) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tag != null && tag.length() > 0) {
            builder.append(tag);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F42F34")), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        if (name != null) {
            builder.append(name);
        }
        return builder;
    }
}
