// Stands in for CircleProgressBar (com.dinuscxj:circleprogressbar, not served on Maven Central): a progress
// drawn as an arc from a start angle, clockwise (direction 1) or anticlockwise, with the percentage inside.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    private int startDegree = -90;
    private int direction = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(false);
        setMax(100);
    }

    public void setStartDegree(int startDegree) {
        this.startDegree = startDegree;
        invalidate();
    }

    public void setRotationDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = Math.max(4, getWidth() / 12f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFF6600);
        float sweep = getMax() == 0 ? 0 : 360f * getProgress() / getMax();
        canvas.drawArc(oval, startDegree, direction == 1 ? sweep : -sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(getProgress()), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
