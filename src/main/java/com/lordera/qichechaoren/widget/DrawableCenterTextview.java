/*
 * Draws a text view's text and right compound drawable as one block centred horizontally. onDraw
 * measures text plus drawable plus padding, puts all spare width into the right padding so the
 * block packs to the left, then shifts the canvas by half the spare width. Without a right
 * drawable it draws normally.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextview extends TextView {
    public DrawableCenterTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextview(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableRight = drawables[2];
            if (drawableRight != null) {
                // Example: width 300, text 120, drawable 24 and padding 6 give a body of 150, a
                // right padding of 150 and a shift of 75.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableRight.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }


}
