package com.lordera.qichechaoren.framework.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.lordera.qichechaoren.framework.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the result points.
 */
public final class ViewfinderView extends View {
    private Paint       paint;
    private Bitmap      resultBitmap;
    private final int   maskColor;
    private final int   resultColor;
    private final int   laserColor;
    private Collection<ResultPoint> possibleResultPoints;
    private Collection<ResultPoint> lastPossibleResultPoints;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every
        // time in onDraw().
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(2131689850);
        resultColor = resources.getColor(2131689763);
        laserColor = resources.getColor(2131689735);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();

        // Nothing is drawn while CameraManager has no framing rect, and no redraw is scheduled
        // from here.
        if (frame == null) {

            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The +1 offsets leave pixels frame.left..frame.right and frame.top..frame.bottom
        // inclusive unmasked. The four strips cover the rest of the canvas.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // Draw the four corner markers of the framing rectangle
            int r = BitmapFactory.decodeResource(getResources(), 2130838251).getWidth();
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), 2130838248), frame.left, frame.top, paint);
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), 2130838249), frame.right - r, frame.top,
                    paint);
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), 2130838250), frame.left, frame.bottom - r,
                    paint);
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), 2130838251), frame.right - r, frame.bottom -
                    r, paint);

            // Points added since the last frame are drawn at radius 6 and full alpha. The frame's
            // earlier points are drawn once more at radius 3 and alpha 127, then dropped.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            // With no new points, the previous set still gets drawn this frame through
            // currentLast, then it is cleared.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // A fresh set takes in new points while the current ones move to the "last" slot.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(255); // 绘制可能点位置的圆圈标记
                paint.setColor(laserColor);
                for (ResultPoint point : currentPossible) {
                    // 将在容器内的点,显示在取景框中
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(laserColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }

            // Request another update, repainting only the framing rectangle.
            postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /** Starts drawing the scanning frame afresh (any result picture is dropped). */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Returns the view to scanning mode. The invalidate call restarts the redraw loop.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Points stay here until the next onDraw moves them to the "last" set.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

}
