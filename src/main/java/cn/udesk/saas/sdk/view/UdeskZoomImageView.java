package cn.udesk.saas.sdk.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** A picture that can be pinched to zoom (1x to 4x). */
public class UdeskZoomImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public UdeskZoomImageView(Context context) {
        this(context, null);
    }

    public UdeskZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                if (scale == 1f) {
                    matrix.set(getImageMatrix());
                }
                matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setScaleType(scale > 1f ? ScaleType.MATRIX : ScaleType.FIT_CENTER);
                if (scale > 1f) {
                    setImageMatrix(matrix);
                } else {
                    matrix.reset();
                }
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
