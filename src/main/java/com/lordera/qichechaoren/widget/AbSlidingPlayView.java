package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The old home's sliding pages (the icon grid's pages): pages added with addView sit side by side,
 * each as wide as the view, and a swipe slides to the next. The page dots are not drawn here.
 */
public class AbSlidingPlayView extends HorizontalScrollView {
    private final LinearLayout pages;

    public AbSlidingPlayView(Context context) {
        this(context, null);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(pages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Adds a page, as wide as this view. */
    @Override
    public void addView(View page) {
        int width = getLayoutParams() != null && getLayoutParams().width > 0 ? getLayoutParams().width
                : getResources().getDisplayMetrics().widthPixels;
        pages.addView(page, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the pages. */
    @Override
    public void removeAllViews() {
        pages.removeAllViews();
    }

    public void setNavigationGravity(int gravity) {
    }

    public void setNavigationImages(Bitmap normal, Bitmap selected, LinearLayout.LayoutParams params) {
    }

    public void setNavigationBackground(Drawable background, Object unused) {
    }
}
