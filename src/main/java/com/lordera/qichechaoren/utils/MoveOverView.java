/*
 * Paints a filled shape whose left edge sits at moveX and curves out further to the left. It draws
 * a rectangle from moveX to the right edge, plus a filled quadratic curve from the bottom to the
 * top at moveX. setMoveX moves that edge and redraws.
 */
package com.lordera.qichechaoren.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class MoveOverView extends View {

    /**
     * Starts 30 dp from the left; field initializers run after super(), so getContext() is already
     * set here.
     */
    private float moveX = DensityUtils.dipToPx(getContext(), 30);
    private Paint paint;
    private Path path;

    public MoveOverView(Context context) {
        super(context);
        initDrawing();
    }

    public MoveOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawing();
    }

    public MoveOverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing();
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public MoveOverView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDrawing();
    }

    private void initDrawing() {
        paint = new Paint();
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(2131689617));

        canvas.drawRect(moveX, 0, getWidth(), getHeight(), paint);

        path.moveTo(moveX, getHeight());
        // The control point is 20 dp left of moveX at mid-height, so the curve reaches only half
        // as far: moveX 90 px with 20 dp = 40 px gives a leftmost point of 0.25·90 + 0.5·50 +
        // 0.25·90 = 70 px.
        path.quadTo(moveX - DensityUtils.dipToPx(getContext(), 20), getHeight() / 2, moveX, 0);
        canvas.drawPath(path, paint);
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
        // A new Path means the curve added by the next onDraw starts empty rather than being
        // joined to the one at the old position.
        paint = new Paint();
        path = new Path();
        invalidate();
    }
}
