/*
 * A ScrollView for the store detail page that takes a vertical drag from its children based on its
 * scroll position. The caller sets a threshold height with setHeight and whether the view may
 * scroll down with setCanScrollDown. Each scroll change is passed to one listener.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.lordera.qichechaoren.framework.util.ScreenUtils;
public class StoreDetailScrollView extends ScrollView {
    private OnScrollChangedListener listener;
    float downX;
    float downY;
    /**
     * Scroll offset at which the view starts leaving drags to its children; it is 0 until
     * setHeight is called.
     */
    private int height;

    public void setCanScrollDown(boolean canScrollDown) {
        this.canScrollDown = canScrollDown;
    }

    private boolean canScrollDown;

    public void setHeight(int h) {
        height = h;
    }

    public StoreDetailScrollView(Context context) {
        super(context);
    }

    public StoreDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreDetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            // The down event is fed to onTouchEvent so the ScrollView already knows where the drag
            // started if it takes over later.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                onTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moves within 8 dp on both axes, or more horizontal than vertical, stay with the
                // children.
                if (Math.abs(ev.getX() - downX) < ScreenUtils.dp2px(getContext(), 8f)
                        && Math.abs(ev.getY() - downY) < ScreenUtils.dp2px(getContext(), 8f)) {
                    Log.d("test","1=-=====");
                    return false;
                }
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    Log.d("test","1=-=====");
                    return false;
                }
                // Finger moving up: drags are taken until the scroll offset reaches height. For
                // example, with height 600, scrollY 400 is taken and scrollY 600 is left to the
                // child.
                if (ev.getY() - downY < 0) {
                    if (height <= getScrollY()) {
                        result=false;
                        Log.d("test","========2"+ height+":"+getScrollY());
                    } else {
                        result=true;
                        Log.d("test","========1"+ height+":"+getScrollY());
                    }
                } else {
                    // Finger moving down: drags are taken below the threshold, and at or past it
                    // only when canScrollDown is set.
                    if (height <= getScrollY()) {
                        if (!canScrollDown) {
                            result=false;
                            Log.d("test","========4"+ height+":"+getScrollY()+":"+ ScreenUtils.dp2px(getContext(),2f));
                        } else {
                            result=true;
                            Log.d("test","========3"+ height+":"+getScrollY()+":"+ ScreenUtils.dp2px(getContext(),2f));
                        }
                    } else {
                        Log.d("test","========5"+ height+":"+getScrollY());
                        result=true;
                    }
                }
                return result;
        }


        // Up, cancel and other actions are never intercepted.
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.listener = scrollViewListener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(StoreDetailScrollView scrollView,
                                     int x, int y, int oldx, int oldy);
    }

}
