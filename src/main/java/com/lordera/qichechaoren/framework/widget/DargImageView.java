/*
 * An image that follows the finger by rewriting its RelativeLayout margins and stays inside the
 * screen. A touch that stays within 3 dp of where it went down still reaches the normal click
 * handling.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;

/**
 * 可拖动的悬浮控件
 *
 */
public class DargImageView extends AppCompatImageView{
	private int offsetX;
	private int offsetY;
	private float downRawX;
	private float downRawY;
	public DargImageView(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();
		switch (action){
			case MotionEvent.ACTION_DOWN:
				// Casts the layout params, so the view must sit in a RelativeLayout; the offset
				// between finger and margins keeps the view from jumping under the finger.
				RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) this.getLayoutParams();
				offsetX = rawX - rl.leftMargin;
				offsetY = rawY - rl.topMargin;
				downRawX = event.getRawX();
				downRawY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				RelativeLayout.LayoutParams rl2 = (RelativeLayout.LayoutParams) this.getLayoutParams();
				int left = rawX - offsetX ;
				int top = rawY - offsetY;
				// Clamps to the right and bottom edges first and to zero last, so a view wider
				// than the screen ends at 0; e.g. screen 1080, view 120, finger 1100 with offset
				// 20 gives 1080, clamped to 960.
				if(left > ScreenUtils.getScreenWidth(getContext()) - this.getWidth()){
					left = ScreenUtils.getScreenWidth(getContext()) - this.getWidth();
				}
				if(top > ScreenUtils.getScreenHeight(getContext()) - this.getHeight() - ScreenUtils.getStatusHeight(getContext())){
					top = ScreenUtils.getScreenHeight(getContext()) - this.getHeight() - ScreenUtils.getStatusHeight(getContext());
				}
				if(top < 0){
					top = 0;
				}
				if(left < 0){
					left = 0;
				}
				rl2.leftMargin = left ;
				rl2.topMargin = top;
				setLayoutParams(rl2);
				break;
		}
		((ViewGroup)getParent()).invalidate();

		// Within 3 dp of the down point the event goes to the normal handler, so a tap still
		// clicks; beyond it a cancelled copy is sent instead, and returning true keeps the gesture
		// coming here.
		if(Math.abs(event.getRawX() - downRawX) < ScreenUtils.dp2px(getContext(),3) && Math.abs(event.getRawY() - downRawY) < ScreenUtils.dp2px(getContext(),3)){
			LogUtils.debug("DargImageView",""+(event.getX() - downRawX));
			return super.onTouchEvent(event);
		}else{
			MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
	}

	public DargImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DargImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
