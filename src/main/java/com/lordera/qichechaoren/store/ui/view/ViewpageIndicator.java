/*
 * Tab strip for a ViewPager: one TextView per title, each a fixed share of the screen width, with
 * an underline beneath the current tab that follows the pager's scroll. setViewPager hooks the
 * pager so each scroll event reaches onPageScrolled. That method scrolls the strip once the pager
 * passes the visible tabs, then calls updateIndicator to recolor titles and move the underline
 * that dispatchDraw paints. Page events are then forwarded to an optional
 * IndicatorPageChangeListener.
 */
package com.lordera.qichechaoren.store.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

import java.util.List;

public class ViewpageIndicator extends LinearLayout {

    /**
     * Number of tabs that fit across the screen. Every tab width is the screen width divided by
     * it, so it must be set before setTabTitles, and a value of 0 would throw ArithmeticException
     * in those divisions.
     */
    private int visibleTabCount;

    private int lineOffset = 0;
    /**
     * Width of one tab in pixels. It is assigned only in onPageScrolled, so the underline has zero
     * length until the pager reports its first scroll.
     */
    private int itemWidth;
    private int tabCount;

    private Paint paint;
    private int lineY;
    ViewPager viewPager;

    IndicatorPageChangeListener onPageChangeListener;

    public ViewpageIndicator(Context context) {
        this(context, null);
    }

    public ViewpageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads index 0 of the view_dicator_count styleable, falling back to 5 visible tabs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.view_dicator_count);
        visibleTabCount = typedArray.getInt(0, 5);
        typedArray.recycle();
        initPaint();
    }

    public void setmVisibleTabCount(int count) {
        visibleTabCount = count;
    }

    private void initPaint() {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getResources().getColor(R.color.color_primary_reverse));
        paint.setDither(true);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * setOnPageChangeListener replaces any listener already set on the pager, so an earlier one is
     * dropped. Extra listeners go through this view's own setOnPageChangeListener instead.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (null != onPageChangeListener) {
                    onPageChangeListener.onPageSelected(position);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                ViewpageIndicator.this.onPageScrolled(position, positionOffset);

                if (null != onPageChangeListener) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (null != onPageChangeListener) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Appends one tab per title, so a second call adds a second set. For example, a 1080 px screen
     * with 5 visible tabs gives each tab 216 px. A tap moves an attached pager to that tab's
     * index.
     */
    public void setTabTitles(List<String> datas) {
        tabCount = datas.size();

        for (int i = 0; i < tabCount; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(datas.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.width = getScreenWidth() / visibleTabCount;
            tv.setLayoutParams(layoutParams);
            final int currentItem = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != viewPager) {
                        viewPager.setCurrentItem(currentItem);
                    }
                }
            });
            addView(tv);
        }
    }

    /**
     * Example with 8 tabs, 5 visible and 216 px tabs: the strip starts scrolling once position
     * reaches 3. Position 4 at offset 0.5 scrolls to 1*216+108 = 324. At position 5 with the
     * offset nearing 1, the scroll approaches 648, which is three tabs, the full overflow. With
     * one visible tab, the strip scrolls to position*itemWidth plus the offset share, keeping the
     * current tab in view.
     */
    public void onPageScrolled(int position, float positionOffset) {
        itemWidth = getScreenWidth() / visibleTabCount;
        if (position >= visibleTabCount - 2 && positionOffset > 0 && getChildCount() > visibleTabCount) {
            if (visibleTabCount != 1) {
                // the last two tabs do not scroll the strip any further
                if (!(position == getChildCount() - 2 && positionOffset > 0) && position != getChildCount() - 1) {
                    this.scrollTo((position - (visibleTabCount - 2)) * itemWidth + (int) (itemWidth * positionOffset), 0);
                }
            } else {
                this.scrollTo(position * itemWidth + (int) (itemWidth * positionOffset), 0);
            }
        }
        updateIndicator(position, positionOffset);
    }

    /**
     * Titles are recolored only when scroll is exactly 0, and every child is cast to TextView. The
     * underline moves continuously: index 2, scroll 0.25 and 216 px tabs give 432+54 = 486.
     */
    public void updateIndicator(int index, float scroll) {
        if (scroll == 0) {
            int cCount = getChildCount();
            for (int j = 0; j < cCount; j++) {
                TextView textView = (TextView) getChildAt(j);
                if (j == index) {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_primary_reverse));
                } else {
                    textView.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
        lineOffset = index * itemWidth + (int) (itemWidth * scroll);
        invalidate();
    }

    /**
     * Drawn after the children, so the 5 px round-capped line lies over them, 2 px above the
     * bottom edge.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        lineY = ((this.getHeight()) - 2);
        canvas.drawLine(lineOffset, lineY, lineOffset + itemWidth, lineY, paint);
        canvas.restore();
    }

    /**
     * Uses the full display width, not this view's width, for all tab sizes.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();

    }

    public void setOnPageChangeListener(IndicatorPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

}
