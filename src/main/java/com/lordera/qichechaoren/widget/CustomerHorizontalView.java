/*
 * A horizontal scroll container that shows or hides a left and a right arrow by how far it is
 * scrolled. setViews supplies the activity, a width limit and the views involved, and it has to
 * run before the first scroll, because activity is read with no null check. On each scroll change,
 * updateArrows applies a rule based on this view's measured width. When all views are set,
 * onScrollChanged then applies a second rule based on contentView's width and endView's left edge.
 * The second rule sets visibility again, so its result is the one that shows.
 */
package com.lordera.qichechaoren.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 滚动箭头布局
 *
 */
public class CustomerHorizontalView extends HorizontalScrollView {

    private Activity activity;

    /**
     * Width the content is compared against; when the content is no wider than this, both arrows
     * are hidden.
     */
    private int margin = 0;

    private View contentView;

    private ImageView leftArrow, rightArrow;
    private View endView;

    public CustomerHorizontalView(Context context) {
        super(context);
    }

    public CustomerHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        updateArrows();

        // The second pass runs only when every view from setViews is present, and it overrides
        // what updateArrows just set.
        if (!activity.isFinishing() && contentView != null && leftArrow != null && rightArrow != null && endView != null) {
            if (contentView.getWidth() <= margin) {
                 /*the total content width is smaller than the view group width*/
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
                return;
            }

            // l is the new horizontal scroll offset, so 0 means the left edge is showing.
            if (l == 0) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
            } else if (contentView.getWidth() - l + endView.getLeft() == margin) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }

        }
    }

    public void setViews(Activity activity, int margin, View contentView, ImageView leftArrow, ImageView rightArrow, View endView){
        this.activity = activity;
        this.margin = margin;
        this.contentView = contentView;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.endView = endView;
    }

    public void updateArrows() {
        // The arrows are not null-checked here, so setViews must already have supplied them.
        if (!activity.isFinishing() && contentView != null) {
            // A measure spec of 0 is UNSPECIFIED with size 0, so the measured width is the width
            // the view wants with no limit from its parent.
            measure(0,0);
            if (margin >= getMeasuredWidth()) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
                return;
            }

            if (getScrollX() == 0) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
            } else if (getScrollX() == getMeasuredWidth() - margin) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        }
    }
}
