/*
 * Renders a horizontal tab strip for a ViewPager: setTabs adds one clickable TextView per title,
 * each a fixed fraction of the screen width, and dispatchDraw draws a line beneath the child area
 * starting at scrollOffset. onPageScrolled2 recomputes tabWidth, scrolls the strip so later tabs
 * come into view, and then calls updateIndicator, which recolors titles once a page settles and
 * moves the line. Tab clicks use the ViewPager stored by setViewPager. tabWidth stays 0 until
 * onPageScrolled2 runs, so the line has no length before the first scroll callback.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

import java.util.List;

/** 
* @ClassName: ViewpageIndicator 
* @Description: viewpage底部的indicator，可以根据手指的拖动实时显示
* 
*/
public class ViewpageIndicator extends LinearLayout {
    /**
     * Null until setViewPager is called; tab clicks do nothing while it is null.
     */
    ViewPager viewPager;
    /** 画笔 */
    private Paint paint;
    /** 每一个tab的宽度 */
    private int tabWidth;
    /** 可见tab的数量，默认是5 */
    private int visibleTabCount;
    /** tab数量 */
    private int pageCount;
    /**
     * Recomputed on every draw from the current height, so the value kept between draws is not
     * read.
     */
    private int lineY;
    /** page偏移量 */
    private int scrollOffset = 0;

    public ViewpageIndicator(Context context) {
        this(context, null);
    }

    public ViewpageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the visible tab count from the layout attribute, falling back to 5 when it is
        // absent, and releases the TypedArray straight after.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.view_dicator_count);
        visibleTabCount = a.getInt(R.styleable.view_dicator_count_view_dicator, 5);
        a.recycle();
        initPaint();
    }

    /**
     * 初始化画笔初始状态
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getResources().getColor(R.color.main_red));
        paint.setDither(true);
        // Stroke width is 5 px and the cap is round, so the indicator line has rounded ends that
        // reach slightly past tabWidth.
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * 设置画笔跟随viewpage偏移
     * @param position
     * @param positionOffset
     */
    public void onPageScrolled2(int position, float positionOffset) {
        // tabWidth is the display width divided by visibleTabCount, not this view's own width. For
        // example, a 1080 px display with 5 visible tabs gives 216 px.
        tabWidth = getScreenWidth() / visibleTabCount;
        // The strip only scrolls when the pager is mid-swipe (offset above 0), the page is at or
        // past visibleTabCount - 2, and there are more tabs than fit on screen.
        if (position >= (visibleTabCount - 2) && positionOffset > 0 && getChildCount() > visibleTabCount) {
            if (visibleTabCount != 1) {
                // While swiping from the second-to-last page toward the last, the scroll position
                // is left where it is.
                if (position == getChildCount() - 2 && positionOffset > 0.0) {

                } else {
                    if (position == getChildCount() - 1) {
                        // 停留在最后一个item
                    } else {
                        // 判断viewpage滑动显示的指示标签
                        scrollTo(((position - (visibleTabCount - 2)) * tabWidth + (int) (tabWidth * positionOffset)), 0);
                    }
                }
            } else {
                // With one visible tab, each page fills the screen, so the strip scrolls by the
                // full page position plus the swipe fraction.
                scrollTo(position * tabWidth + (int) (tabWidth * positionOffset), 0);
            }
        }
        updateIndicator(position, positionOffset);
    }

    /**
     * 获取屏幕宽度
     * @return
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn after super.dispatchDraw, so it sits on top of the tab titles. It is
        // drawn 2 px above the bottom edge.
        super.dispatchDraw(canvas);
        canvas.save();
        lineY = getHeight() - 2;
        canvas.drawLine(scrollOffset, lineY, scrollOffset + tabWidth, lineY, paint);
        canvas.restore();
    }

    /**
     * 根据标题添加tab
     * 
     * @param titles
     */
    public void setTabs(List<String> titles) {
        // A null list leaves the strip unchanged. Existing children are never removed, so a second
        // call appends more tabs.
        if(titles == null){
            return;
        }
        pageCount = titles.size();
        for (int i = 0; i < pageCount; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            tv.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The width is computed when the tab is added. Changing visibleTabCount later does not
            // resize tabs that already exist.
            params.width = getScreenWidth() / visibleTabCount;
            tv.setLayoutParams(params);
            // The loop index is copied into a final local so each click listener selects its own
            // page.
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index, true);
                    }
                }
            });
            addView(tv);
        }
    }

    /**
     * 更新选中指示背景
     * @param position
     * @param positionOffset
     */
    public void updateIndicator(int position, float positionOffset) {
        // Titles are recolored only when the offset is exactly 0, meaning the page has settled.
        // Every child is cast to TextView, which holds because setTabs adds only TextViews.
        if (positionOffset == 0) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView tv = (TextView) getChildAt(i);
                if (i == position) {
                    tv.setTextColor(getContext().getResources().getColor(R.color.main_red));
                } else {
                    tv.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
        // For example, position 2, offset 0.25 and tabWidth 200 give 400 + 50 = 450. invalidate
        // then redraws the line at that x.
        scrollOffset = position * tabWidth + (int) (tabWidth * positionOffset);
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * 向外界提供的接口，方便设置viewpage滑动监听
     */
    public interface PageChangeListener {
        /**
         * 选中页面的时候
         * @param position
         */
        void onPageSelected(int position);

        /**
         * 滑动viewpage的时候
         * @param position
         * @param positionOffset
         * @param positionOffsetPixels
         */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /**
         * viewpage状态改变的时候
         * @param state
         */
        void onPageScrollStateChanged(int state);
    }

    /**
     * Stored by setOnPageChangeListener; not called anywhere in this class.
     */
    PageChangeListener pageChangeListener;

    public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 调用该函数对控件进行统一设置，即viewpageinduator上面相应的viewpager
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Replaces any listener already set on the pager with one bound to this indicator. Passing
        // null throws here, because the field is dereferenced at once.
        this.viewPager.setOnPageChangeListener(new IndicatorPageChangeListener(this));
    }

    /**
     * 接口处调用改变显示viewpage的个数
     * @param visibleTabCount
     */
    public void setmVisibleTabCount(int visibleTabCount) {
        // Only affects later tabWidth calculations and tabs added afterwards.
        this.visibleTabCount = visibleTabCount;
    }
}
