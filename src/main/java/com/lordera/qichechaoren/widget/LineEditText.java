/*
 * An EditText that paints a thin line in the divider colour along its bottom edge, over its normal
 * rendering.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lordera.qichechaoren.R;

public class LineEditText extends EditText {
    private Paint paint;

    public LineEditText(Context context) {
        super(context);
        initPaint();
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // Stroke style with the default width of 0, which draws a one-pixel hairline.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.twl_divide_color));
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super first so the line lands over the field's own background and text; y = height - 1
        // keeps it on the last visible pixel row.
        super.onDraw(canvas);

        // 在底部绘制一条横线
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
    }

}
