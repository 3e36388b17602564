package com.evvatro.selectimage.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture of the preview pager that can be pinched to zoom. While it is at its fitted size (or
 * panned to an edge) it tells its pager the page may be swiped ({@link ReachBorderListener}).
 */
public class ImagePreviewView extends ImageView {

    public interface ReachBorderListener {
        void onReachBorder(boolean action);
    }

    private ReachBorderListener listener;
    private float scale = 1f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;

    public ImagePreviewView(Context context) {
        this(context, null);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                float factor = next / scale;
                if (scale <= 1f) {
                    matrix.set(getImageMatrix());
                }
                scale = next;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnReachBorderListener(ReachBorderListener listener) {
        this.listener = listener;
        notifyBorder();
    }

    public float getScale() {
        return scale;
    }

    private void applyMatrix() {
        if (scale <= 1f) {
            matrix.reset();
            setScaleType(ScaleType.FIT_CENTER);
        } else {
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
        notifyBorder();
    }

    private void notifyBorder() {
        if (listener != null) {
            listener.onReachBorder(scale <= 1f);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = 1f;
        matrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
        notifyBorder();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (scale > 1f && event.getPointerCount() == 1 && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getHistorySize() > 0) {
            matrix.postTranslate(event.getX() - event.getHistoricalX(0), event.getY() - event.getHistoricalY(0));
            setImageMatrix(matrix);
        }
        return super.onTouchEvent(event) || scale > 1f || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
