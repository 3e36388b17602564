package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

import com.lordera.qichechaoren.framework.R;

/**
 * Draws its text on a rounded background, like a small tag ("活动", countdown digits). By default
 * white text on the app's red with a 3 px radius.
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final float radius;
    private final int strokeColor;
    private final boolean stroked;

    public RoundBackgroundSpan(Context context) {
        this(context, R.color.main_red, R.color.white, 3);
    }

    /** Colours are resource ids; the radius is in pixels. */
    public RoundBackgroundSpan(Context context, int backgroundColorRes, int textColorRes, int radius) {
        this.backgroundColor = ContextCompat.getColor(context, backgroundColorRes);
        this.textColor = ContextCompat.getColor(context, textColorRes);
        this.radius = radius;
        this.strokeColor = 0;
        this.stroked = false;
    }

    /** As above, with a 1 px outline in the third colour. */
    public RoundBackgroundSpan(Context context, int backgroundColorRes, int textColorRes, int strokeColorRes, int radius) {
        this.backgroundColor = ContextCompat.getColor(context, backgroundColorRes);
        this.textColor = ContextCompat.getColor(context, textColorRes);
        this.strokeColor = ContextCompat.getColor(context, strokeColorRes);
        this.stroked = true;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + radius * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + radius * 2;
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        if (stroked) {
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(new RectF(x + 0.5f, top + 0.5f, x + width - 0.5f, bottom - 0.5f), radius, radius, paint);
            paint.setStyle(style);
        }
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(color);
    }
}
