/*
 * Draws a row of small filled triangles, 10 px tall, as a sawtooth edge in a paint color that
 * setColor can change. Its size is fixed at construction from the screen width and ignores the
 * parent's measure specs.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class SawtoothView extends View {
    private int width;
    private Paint paint;

    public SawtoothView(Context context) {
        super(context);
        init();
    }

    public SawtoothView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SawtoothView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The width is read once at construction, so it does not follow later rotation. For
        // example, a 1080 px wide screen gives 1230.
        width = wm.getDefaultDisplay().getWidth() + 150;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
    }

    public void setColor(int color){
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path p = new Path();
        // Draws width/10 triangles, each 22 px wide with its apex on the top edge at 11+22i. For
        // width 1230 that is 123 triangles reaching x = 2706, and the part past the view's edge is
        // clipped.
        for (int i = 0; i < width/10; i++) {
            p.moveTo(11+22*i,0);
            p.lineTo(22+22*i,10);
            p.lineTo(0+22*i,10);
            canvas.drawPath(p, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures to width by 10 px, whatever the parent allows.
        setMeasuredDimension(width,10);
    }
}
