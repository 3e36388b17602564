package cn.udesk.saas.sdk.activity.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.graphics.drawable.Drawable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows emoji codes such as [emoji_01] as their pictures (drawables named udesk_emoji_01 ...). */
public final class UDEmojiAdapter {

    private static final Pattern CODE = Pattern.compile("\\[emoji_(\\d+)\\]");

    private UDEmojiAdapter() {
    }

    public static CharSequence replaceEmoji(Context context, String text, int size) {
        if (text == null) {
            return "";
        }
        SpannableString out = new SpannableString(text);
        Matcher m = CODE.matcher(text);
        while (m.find()) {
            int id = context.getResources().getIdentifier("udesk_emoji_" + m.group(1), "drawable", context.getPackageName());
            if (id == 0) {
                continue;
            }
            Drawable d = context.getResources().getDrawable(id);
            d.setBounds(0, 0, size, size);
            out.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }
}
