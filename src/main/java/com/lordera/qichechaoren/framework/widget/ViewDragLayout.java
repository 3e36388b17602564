/*
 * Lets the user drag any child of this RelativeLayout freely in both directions through a
 * ViewDragHelper. Touch events go to the helper, which decides when to take a gesture from the
 * children and then moves the captured view. The callback captures every child and passes each
 * proposed position through unchanged.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ViewDragLayout extends RelativeLayout {
    private ViewDragHelper mDragHelper;

    public ViewDragLayout(Context context) {
        super(context);
        init();
    }

    public ViewDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewDragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Sensitivity 1.0f is the helper's normal touch-slop scale.
        mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragCallBack());
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, which the helper needs in
        // order to follow a drag.
        return true;
    }

    private class ViewDragCallBack extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // No limits: a child can be dragged past the layout's edges, vertically and
            // horizontally alike.
            return top;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            System.out.println("left = " + left + ", dx = " + dx);
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            invalidate();
        }

        /**
         * 当拖拽状态变化时调用
         *
         * @param state
         */
        @Override
        public void onViewDragStateChanged(int state) {
            switch (state) {
                default:
                    break;
            }
            super.onViewDragStateChanged(state);
        }
    }
}
