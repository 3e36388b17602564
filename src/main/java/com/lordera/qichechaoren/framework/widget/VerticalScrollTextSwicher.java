package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that scrolls up to the next of its texts every few seconds (a news ticker).
 * {@link #getCurrentView()} is the TextView showing the current text.
 */
public class VerticalScrollTextSwicher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;
    private final List<String> texts = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index = -1;
    private int textColor = 0xFF666666;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || texts.isEmpty()) {
                return;
            }
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            if (texts.size() > 1) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public VerticalScrollTextSwicher(Context context) {
        this(context, null);
    }

    public VerticalScrollTextSwicher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(13);
        textView.setTextColor(textColor);
        return textView;
    }

    /** The texts to go through, from the first. */
    public void setTexts(List<String> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        index = -1;
    }

    public void setContentTextColor(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    /** Shows the first text now and the next one every few seconds. */
    public void startAutoScroll() {
        stopAutoScroll();
        scrolling = true;
        next.run();
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }
}
