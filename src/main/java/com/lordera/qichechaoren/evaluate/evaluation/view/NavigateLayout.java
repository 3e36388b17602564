/*
 * A vertical LinearLayout that holds a top view, an indicator and a ViewPager, found by id after
 * inflation. As a nested scrolling parent, it scrolls itself to hide the top view while a child
 * scrolls content up, and shows it again once the child can't scroll up any further. onMeasure
 * sizes the pager so the total height exceeds the visible area by the top view's height.
 * onSizeChanged sets that height as maxScrollY, and scrollTo clamps to the range 0 to maxScrollY.
 * Flings run on an OverScroller that computeScroll steps frame by frame.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.lordera.qichechaoren.evaluate.R;

public class NavigateLayout extends LinearLayout implements NestedScrollingParent {

    private OverScroller scroller;
    private View topView;
    private View indicatorView;
    private ViewPager viewPager;

    /**
     * Upper scroll bound, equal to the top view's measured height; set in onSizeChanged.
     */
    private int maxScrollY;

    public NavigateLayout(Context context, AttributeSet attrs) {
        // Only this XML constructor exists, so the layout is built by inflation.
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        int mTouchSlop = configuration.getScaledTouchSlop();
        int mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        int mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void fling(int velocityY) {
        // Flings from the current offset within 0..maxScrollY; invalidate triggers computeScroll,
        // which moves the view.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScrollY);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // 对y左边界做限定
        if (y < 0) y = 0;
        // 对y右边界做限定
        if (y > maxScrollY) y = maxScrollY;

        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller still runs, each frame moves to its current position and requests
        // another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    // NestedScrollingParent
    @Override
    public int getNestedScrollAxes() {
        Log.e("NavigateLayout", "getNestedScrollAxes");
        // Reports no axes, while onStartNestedScroll accepts every nested scroll.
        return 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        View view = findViewById(R.id.id_stickynavlayout_viewpager);
        if (!(view instanceof ViewPager)) {
            // Inflation fails unless that id is a ViewPager, because onMeasure and the scroll
            // logic depend on it.
            throw new RuntimeException(
                    "id_stickynavlayout_viewpager show used by ViewPager !");
        }
        viewPager = (ViewPager) view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first child is measured with an unspecified height, so it takes its full content
        // height. The pager is sized to this layout's height minus the indicator's height. For
        // example, with a layout 1600 high, an indicator of 100 and a top view of 400, the pager
        // gets 1500 and the total is 2000, leaving 400 to scroll.
        getChildAt(0).measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        viewPager.getLayoutParams().height = getMeasuredHeight() - indicatorView.getMeasuredHeight();

        int measureWidth = getMeasuredWidth();
        int measuredHeight = topView.getMeasuredHeight()
                + indicatorView.getMeasuredHeight()
                + viewPager.getMeasuredHeight();
        setMeasuredDimension(measureWidth, measuredHeight);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY,
                                 boolean consumed) {
        Log.e("NavigateLayout", "onNestedFling");
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        Log.e("NavigateLayout", "onNestedPreFling");
        // Once the top view is fully hidden, the fling is left to the child; otherwise this layout
        // flings itself and consumes it.
        if (this.getScrollY() >= maxScrollY) return false;
        fling((int) velocityY);
        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Log.e("NavigateLayout", "onNestedPreScroll");
        // 是否滚动
        boolean hiddenTop = dy > 0 && getScrollY() < maxScrollY;
        boolean showTop = dy < 0 && getScrollY() >= 0
                && !ViewCompat.canScrollVertically(target, -1);
        if (hiddenTop || showTop) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        Log.e("NavigateLayout", "onNestedScroll");
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        Log.e("NavigateLayout", "onNestedScrollAccepted");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every size change from the top view's current measured height.
        maxScrollY = topView.getMeasuredHeight() - 0;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        Log.e("NavigateLayout", "onStartNestedScroll");
        // Every nested scroll is accepted, whatever its axes.
        return true;
    }

    @Override
    public void onStopNestedScroll(View target) {
        Log.e("NavigateLayout", "onStopNestedScroll");
    }


}
