/*
 * Lets one assigned child be dragged inside this layout through a ViewDragHelper. On each down or
 * cancel event, onInterceptTouchEvent checks whether the touch lies on that child's screen
 * rectangle. A touch on the child is intercepted, so onTouchEvent feeds the gesture to the helper.
 * A touch elsewhere is left to the helper's own intercept test. DragCallback limits capture to
 * that child and clamps its position to the layout's bounds.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DraggerView extends RelativeLayout {
    private ViewDragHelper dragHelper;

    /**
     * Set on down or cancel and reused for every later event of the gesture.
     */
    private boolean touchOutsideView;

    View dragView;

    /**
     * The child's last screen position, refreshed on each down or cancel.
     */
    int viewTop;
    int viewLeft;

    int lastTouchX;
    int lastTouchY;

    public DraggerView(Context context) {
        super(context);
        initDragHelper();
    }

    public DraggerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public DraggerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    /**
     * Must be called before any touch, since onInterceptTouchEvent reads dragView without a null
     * check.
     */
    public void setView(View view){
        dragView=view;
    }


    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f,new DragCallback(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_DOWN:
                int[] location = new int[2];
                dragView.getLocationOnScreen(location);
                viewLeft = location[0];
                viewTop = location[1];
                // Edges count as inside. Example: child at screen (100,200) sized 50x40 and a
                // touch at raw (120,230) is inside; raw (160,230) is outside.
                if (event.getRawX() < viewLeft
                        || event.getRawX() > viewLeft + dragView.getWidth()
                        || event.getRawY() < viewTop
                        || event.getRawY() > viewTop + dragView.getHeight()//触摸的点是否在view内
                        ) {
                    touchOutsideView = true;
                } else {
                    touchOutsideView = false;
                }
                break;
        }
        // A touch on the child is always intercepted, so the child and its descendants get no
        // touch events of that gesture; the helper drags it instead.
        return touchOutsideView ? dragHelper.shouldInterceptTouchEvent(event) : result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event so the helper sees the whole gesture after interception.
        dragHelper.processTouchEvent(event);
        return true;
    }

    /** Lets only the set view be dragged, kept inside this layout's bounds. */
    static class DragCallback extends ViewDragHelper.Callback {
        private final DraggerView layout;

        DragCallback(DraggerView layout) {
            this.layout = layout;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the assigned child is captured; the layout's other children stay where they
            // are.
            return child == layout.dragView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the left edge in 0 to max. Example: layout 1080 wide and child 200 wide give 0
            // to 880, so -30 becomes 0 and 900 becomes 880. A child wider than the layout stays at
            // 0.
            int max = layout.getWidth() - child.getWidth();
            return Math.max(0, Math.min(left, Math.max(0, max)));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int max = layout.getHeight() - child.getHeight();
            return Math.max(0, Math.min(top, Math.max(0, max)));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Width left over after the child, the same span the clamp allows. It is zero or
            // negative when the child fills the layout.
            return layout.getWidth() - child.getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return layout.getHeight() - child.getHeight();
        }
    }
}
