/*
 * Draws a 10-pixel-tall strip of small triangles, white by default, sized from the screen width
 * instead of the parent's layout. onMeasure always reports screen width + 150 by 10, and onDraw
 * fills that width with triangles 22 px wide whose tips point up.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

/**
 * 锯齿View
 */
public class SawtoothView extends View {

    private int sawWidth;
    private Paint paint;

    public SawtoothView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public SawtoothView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SawtoothView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * 初始化：根据屏幕宽度计算锯齿长度，创建画笔
     */
    private void initPaint() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Example: a 1080 px screen gives 1230; onMeasure uses this width whatever size the parent
        // asks for.
        sawWidth = width + 150;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
    }

    /**
     * 给View设置颜色(默认为白色)
     *
     * @param color 需要设置的颜色
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // sawWidth / 10 triangles of 22 px overshoot the width, e.g. 123 triangles span 2706 px
        // for 1230, and the canvas clips the rest.
        for (int i = 0; i < sawWidth / 10; i++) {
            path.moveTo(i * 22 + 11, 0);
            path.lineTo(i * 22 + 22, 10);
            path.lineTo(i * 22 + 0, 10);
            canvas.drawPath(path, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored.
        setMeasuredDimension(sawWidth, 10);
    }

}
