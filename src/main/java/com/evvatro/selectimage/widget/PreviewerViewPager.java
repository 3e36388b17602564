package com.evvatro.selectimage.widget;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager whose touch interception stays off at the start of each gesture. It only takes the gesture
 * after setInterceptable(true) is called during it.
 */
@Keep
public class PreviewerViewPager extends ViewPager
{
    public PreviewerViewPager(Context context)
    {
        // Delegates so every instance gets the scroll-state listener added below.
        this(context, null);
    }

    private boolean isInterceptable = false;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private boolean isTransition = false;

    /**
     * Switching from false to true arms a one-time replayed DOWN, so ViewPager gets a start point
     * for the drag.
     */
    public void setInterceptable(final boolean flag)
    {
        if (!isInterceptable && flag) {
            isTransition = true;
        }
        isInterceptable = flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // While the pager is scrolling, leave interception to ViewPager
        if (mScrollState != SCROLL_STATE_IDLE) {
            return super.onInterceptTouchEvent(ev);
        }
        // After interception is switched on, feed ViewPager a DOWN event once so it starts from a fresh touch state
        if (isTransition) {
            int currentAction = ev.getAction();

            ev.setAction(MotionEvent.ACTION_DOWN);
            super.onInterceptTouchEvent(ev);

            ev.setAction(currentAction);
            isTransition = false;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Every new gesture starts with interception off until the caller allows it again.
            isInterceptable = false;
        }
        // A MOVE while disallowed never reaches ViewPager. Only a result that is both allowed and
        // accepted by ViewPager takes the touch.
        boolean accept = !(action == MotionEvent.ACTION_MOVE && !isInterceptable);
        accept = accept && super.onInterceptTouchEvent(ev);
        return isInterceptable && accept;
    }

    public PreviewerViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        addOnPageChangeListener(new PageScrollStateListener());
    }

    private class PageScrollStateListener extends SimpleOnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int state)
        {
            mScrollState = state;
        }
    }
}
