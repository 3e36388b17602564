/*
 * A ScrollView that reports every scroll change to one listener and uses two flags to decide
 * whether to take drags away from its children. A down event records the start point and is also
 * fed to the view's own touch handling. Moves smaller than 3dp on both axes, and moves that are
 * mainly horizontal, are fed to the view but never intercepted. Mainly vertical moves are
 * intercepted when both flags are on, when only interceptEnabled is on, or, with only touchEnabled
 * on, when they go downward.
 */
package com.lordera.qichechaoren.store.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.DensityUtils;

/**
 * 带滚动监听的自定义ScrollView
 */
public class ObservableScrollView extends ScrollView {

    /**
     * A null listener means scroll changes are only handled by ScrollView itself.
     */
    private ScrollViewListener scrollViewListener = null;
    private RelativeLayout titleLayout;
    private int titleHeight;

    private boolean touchEnabled = true;//是否处理onTouch事件
    private boolean interceptEnabled = true; //是否进行处理事件拦截
    /**
     * Start point of the current gesture, stored on ACTION_DOWN and compared against on each
     * ACTION_MOVE.
     */
    float downX, downY;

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
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr,
    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("test", "onInterceptTouchEvent");
        int action = ev.getAction();

        if (interceptEnabled && touchEnabled) {//两个开关都打开时，竖直方向的滑动一律拦截
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // The down event also goes to this view's own onTouchEvent, so if a later move
                    // is intercepted, its scrolling already has the start of the gesture.
                    this.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    //滑动距离太小
                    if (Math.abs(ev.getX() - downX) < DensityUtils.dp2px(getContext(), 3.0F) &&
                            Math.abs(ev.getY() - downY) < DensityUtils.dp2px(getContext
                            (), 3.0F)) {
                        // Moves under 3dp on both axes count as no drag yet and are not
                        // intercepted.
                        this.onTouchEvent(ev);
                        break;
                    }
                    // A mainly horizontal move stays with the child, while a mainly vertical one
                    // is taken. For example, dx 30 and dy 10 is passed on, but dx 5 and dy 40 is
                    // intercepted.
                    if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                        this.onTouchEvent(ev);
                    } else {
                        return true;
                    }
            }
        } else {//否则仅在允许拦截或可处理的向下滑动时拦截，并交给自身处理
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    this.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    //滑动距离太小
                    if (Math.abs(ev.getX() - downX) < DensityUtils.dp2px(getContext(), 3.0F) &&
                            Math.abs(ev.getY() - downY) < DensityUtils.dp2px(getContext
                                    (), 3.0F)) {
                        this.onTouchEvent(ev);
                        break;
                    }
                    if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                        this.onTouchEvent(ev);
                    } else if (interceptEnabled || (ev.getY() - downY > 0 && touchEnabled)) {
                        this.onTouchEvent(ev);
                        return true;
                    }
            }
        }
        // Down events, small or horizontal moves, and all other actions end here without
        // interception.
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks up the title bar among this view's own descendants once inflation is done, and
        // gets null if no view has that id.
        titleLayout = (RelativeLayout) findViewById(R.id.ll_near_store_title_bar);
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    /**
     * A null argument leaves that flag unchanged, so setTouchFlags(null, false) only turns
     * interception off.
     */
    public void setTouchFlags(Boolean touchFlags, Boolean interceptFlags) {
        if (touchFlags != null)
            touchEnabled = touchFlags;
        if (interceptFlags != null)
            interceptEnabled = interceptFlags;

    }
}
