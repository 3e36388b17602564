package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * A goods tag inside a text ("  包邮  "): the text drawn smaller in red inside a rounded red border.
 */
public class TagSpan extends ReplacementSpan {
    private static final int COLOR = Color.parseColor("#F42F34");
    private final float density;

    public TagSpan(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    private Paint tagPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(paint.getTextSize() * 0.8f);
        p.setColor(COLOR);
        p.setAntiAlias(true);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(tagPaint(paint).measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = tagPaint(paint);
        float width = p.measureText(text, start, end);
        Paint.FontMetrics metrics = p.getFontMetrics();
        float textTop = y + metrics.ascent;
        float textBottom = y + metrics.descent;
        Paint border = new Paint(p);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(density);
        canvas.drawRoundRect(new RectF(x + density, textTop, x + width - density, textBottom), 2 * density, 2 * density, border);
        canvas.drawText(text, start, end, x, y, p);
    }
}
