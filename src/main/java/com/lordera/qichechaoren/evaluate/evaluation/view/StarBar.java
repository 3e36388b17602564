package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star score bar of the review screens. A touch sets the mark (whole stars when integer
 * marks are on, at least one star) and tells the listener; a touch a parent takes over (a scroll)
 * gives back the mark it had. setStarMark shows a given score.
 */
public class StarBar extends View {
    private static final int STARS = 5;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float mark;
    private float markBeforeTouch;
    private boolean integerMark;
    private OnStarChangeListener listener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0xFFFFB400);
        empty.setColor(0xFFE0E0E0);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    public float getStarMark() {
        return mark;
    }

    public void setStarMark(float mark) {
        float m = Math.max(0, Math.min(STARS, mark));
        this.mark = integerMark ? (float) Math.ceil(m) : m;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            markBeforeTouch = mark;
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            setStarMark(markBeforeTouch);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            setStarMark(Math.max(1, event.getX() / (getWidth() / (float) STARS)));
            if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
                listener.onStarChange(mark);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        for (int i = 0; i < STARS; i++) {
            buildStar(i * size, size);
            canvas.drawPath(star, empty);
            float part = Math.max(0, Math.min(1, mark - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * part, size);
                canvas.drawPath(star, fill);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float size) {
        star.reset();
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(a)), y = cy - (float) (r * Math.sin(a));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
