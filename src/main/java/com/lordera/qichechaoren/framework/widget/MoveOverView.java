/*
 * Draws a gray_bg2 fill from x = moveX to the right edge, with a curved bulge to the left of that
 * edge. setMoveX moves the edge and redraws; it starts at 30dp.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

/**
 * 两种颜色进度覆盖
 */
public class MoveOverView extends View {
    private Paint paint;
    private Path path;
    /**
     * 覆盖区域左边界的X坐标
     */
    private float moveX = ScreenUtils.dp2px(getContext(), 30);

    public MoveOverView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        path = new Path();
    }

    public MoveOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MoveOverView(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    public MoveOverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.gray_bg2));
        canvas.drawRect(moveX, 0, getWidth(), getHeight(), paint);
        // The path is not reset in onDraw, so curves from earlier draws stay in it until setMoveX
        // replaces the path.
        path.moveTo(moveX, getHeight());
        // With the control point 20dp left of the edge, the curve's midpoint lies 10dp left; e.g.
        // moveX at 30dp bulges out to 20dp at half height.
        path.quadTo(moveX - ScreenUtils.dp2px(getContext(), 20), getHeight() / 2, moveX,
                0);
        canvas.drawPath(path, paint);
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
        paint = new Paint();
        path = new Path();
        invalidate();
    }

}
