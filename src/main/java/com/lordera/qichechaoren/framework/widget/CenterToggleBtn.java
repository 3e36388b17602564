/*
 * Draws the toggle's text and its right compound drawable as one block centered horizontally in
 * the button.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class CenterToggleBtn extends ToggleButton {
	public CenterToggleBtn(final Context context) {
		super(context);
	}

	public CenterToggleBtn(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	public CenterToggleBtn(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			// Index 2 of getCompoundDrawables is the right drawable. Without one, drawing is left
			// to the superclass unchanged.
			Drawable rightDrawable = drawables[2];
			if (rightDrawable != null) {
				float textWidth = getPaint().measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				int drawableWidth = rightDrawable.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				// Right padding equal to the spare width packs text and icon against the left
				// edge, and the translate then shifts them by half of that spare width. For
				// example, width 200, text 60, icon 24 and padding 8 give a body of 92, a right
				// padding of 108 and a shift of 54.
				setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
				// 将文字与右侧图标整体居中绘制
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
