/*
 * A ScrollView that decides, one move at a time, whether to take a drag from its children, and
 * reports each scroll change to one listener. On a down event it records the start point, feeds
 * the event to its own onTouchEvent and leaves the gesture with the children. Moves under 3 dp on
 * both axes, or more horizontal than vertical, are also left to the children. Other moves are
 * taken when both flags are on; with either flag off, only a downward move is taken, and only
 * while interception is enabled. setITE sets the flags from outside.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.lordera.qichechaoren.framework.util.ScreenUtils;
public class ObservableScrollView extends ScrollView {
    /**
     * Only one listener is held, and setScrollViewListener replaces it.
     */
    private ScrollViewListener listener = null;
    float downX;
    float downY;

    private boolean interceptEnabled = true;

    private boolean scrollEnabled = true;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        Log.d("test", "onInterceptTouchEvent");
        // Feeding down and move events to onTouchEvent lets the ScrollView follow the gesture, so
        // it can scroll smoothly if it takes over later.
        if (scrollEnabled && interceptEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    onTouchEvent(ev);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Small or mostly horizontal moves are passed on to the children
                    if (Math.abs(ev.getX() - downX) < ScreenUtils.dp2px(getContext(), 3f)
                            && Math.abs(ev.getY() - downY) < ScreenUtils.dp2px(getContext(), 3f)
                            || Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                        onTouchEvent(ev);
                        return false;
                    }
                    // For example, dx 2 px and dy 40 px is a clear vertical drag, so the gesture
                    // is taken from the child.
                    return true;
            }
            // Up, cancel and other actions are never intercepted.
            return false;


        } else {
            // With either flag off, a vertical drag is still taken only when interception is
            // enabled and it moves downward.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    onTouchEvent(ev);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getX() - downX) < ScreenUtils.dp2px(getContext(), 3f)
                            && Math.abs(ev.getY() - downY) < ScreenUtils.dp2px(getContext(), 3f)
                            || Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                        onTouchEvent(ev);
                        return false;
                    }
                    // A positive difference means the finger moved down the screen.
                    if (ev.getY() - downY > 0 && interceptEnabled) {
                        onTouchEvent(ev);
                        return true;
                    }
                    break;

            }
            return false;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's scroll state is updated before the listener sees the new
        // offset.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged3(this, l, t, oldl, oldt);
        }
    }

    /**
     * Whether vertical drags are taken from the children (a list inside turns it off while its first
     * row is scrolled away); scrollEnabled, when given, whether the view scrolls at all.
     */
    public void setITE(boolean interceptEnabled, Boolean scrollEnabled) {
        this.interceptEnabled = interceptEnabled;
        // A null scrollEnabled leaves the current value unchanged, so a caller can change
        // interception alone.
        if (scrollEnabled != null) {
            this.scrollEnabled = scrollEnabled;
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.listener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrollChanged3(ObservableScrollView scrollView,
                                     int x, int y, int oldx, int oldy);
    }

}
