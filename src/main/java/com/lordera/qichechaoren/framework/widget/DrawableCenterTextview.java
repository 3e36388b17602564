/*
 * Centres the text and its right drawable together as one block within the view's width.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 文字与右侧图片整体居中显示的自定义TextView
 *
 */
public class DrawableCenterTextview extends AppCompatTextView{
    public DrawableCenterTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextview(Context context) {
        super(context);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
		  // Index 2 is the right drawable; without one the view draws normally.
		  Drawable drawableSubscript = drawables[2];
		  if (drawableSubscript != null) {
		    float textWidth = getPaint().measureText(getText().toString());
		    int drawablePadding = getCompoundDrawablePadding();
		    int drawableWidth = 0;
		    drawableWidth = drawableSubscript.getIntrinsicWidth();
		    float bodyWidth = textWidth + drawableWidth + drawablePadding;
		    // The leftover width becomes right padding so text and icon pack at the left, then the
		    // canvas shifts by half of it; e.g. width 300, text 100, icon 20 and padding 10 give a
		    // body of 130, right padding of 170 and a shift of 85.
		    setPadding(0, 0, (int)(getWidth() - bodyWidth), 0);
		    canvas.translate((getWidth() - bodyWidth) / 2, 0);
		  }
		}
		super.onDraw(canvas);
	}
}
