/*
 * Arranges children left to right, starting a new row when the next child with its horizontal
 * margins would pass the inner width, and stops after maxCount children or maxLines rows.
 * onMeasure runs this wrap pass to size the layout, then onLayout repeats it on the measured
 * sizes. onLayout stores each row's views, width and height in rows, rowHeights and rowWidths,
 * then places the children row by row. Both passes must wrap the same way, so a rule changed in
 * one must be matched in the other.
 */
package com.lordera.qichechaoren.framework.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class TagFlowBaseLayout extends ViewGroup {

    protected List<List<View>> rows = new ArrayList<List<View>>();     //存放每一行的view

    protected List<Integer> rowHeights = new ArrayList<Integer>();     //存放每一行的高度

    protected List<Integer> rowWidths = new ArrayList<Integer>();     //存放每一行的宽度

    /**
     * Rows past this count are left out of the measured height and are not laid out; the default
     * leaves the row count unbounded.
     */
    protected int maxLines = Integer.MAX_VALUE;      //显示行数

    /**
     * Children at index maxCount and beyond are skipped in both passes; GONE children still count
     * toward the index.
     */
    protected int maxCount = Integer.MAX_VALUE;


    public TagFlowBaseLayout(Context context) {
        this(context, null);
    }

    public TagFlowBaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Default params carry margins, so the MarginLayoutParams casts in onMeasure and onLayout
        // hold for children added without explicit params.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Because p is typed as plain LayoutParams, only its width and height are copied and the
        // margins start at zero.
        return new MarginLayoutParams(p);
    }

    /**
     * Counts rows from the most recent onLayout, so it is stale until layout runs. With no visible
     * children it returns 1, because an empty trailing row is still stored.
     */
    public int getLineCount() {
        return rows.size();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMaxLines() {
        return maxLines;
    }

    /**
     * 根据可用宽度以及padding将子项分行，并摆放每个子项的位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Row data is rebuilt from scratch on every layout pass.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();

        List<View> lineViews = new ArrayList<View>();

        int width = getWidth();                             //获取宽度

        int lineWidth = 0;                                  //记录行宽
        int lineHeight = 0;                                 //记录行高

        int cCount = getChildCount();
        int lineCount = 0;

        // The loop ends at the last child, at maxCount children or when maxLines rows have been
        // closed, whichever comes first.
        for (int i = 0; i < cCount && i < maxCount && lineCount < maxLines; i++) {
            View child = getChildAt(i);                                                 //从childView中取出每一项
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Example with an inner width of 300 and children 120 wide with 10 px side margins
            // (140 each): the first row reaches 140, then 280, and the third child gives 420 >
            // 300, so the row closes. A first child wider than the inner width records an empty,
            // zero-height row ahead of it.
            if (childWidth + lineWidth + layoutParams.leftMargin + layoutParams.rightMargin >
                    width - getPaddingLeft() - getPaddingRight()) {

                rowWidths.add(lineWidth);
                rowHeights.add(lineHeight);
                rows.add(lineViews);
                lineCount++;

                // The new row's height starts from the child that wrapped; the max taken below
                // then leaves it unchanged.
                lineHeight = layoutParams.topMargin + childHeight + layoutParams.bottomMargin;      //重新记录高度
                lineViews = new ArrayList<View>();
                lineWidth = 0;
            }

            //累加当前行的宽度并记录行高
            lineWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + layoutParams.topMargin + layoutParams.bottomMargin);
            lineViews.add(child);

            LogUtils.debug("FixFlowLayout", "---width--" + lineWidth + "--height--" + lineHeight + "--childCount--" + i + "--lineCount--" + lineCount);

        }

        // The trailing row is kept only while under maxLines.
        if (lineCount < maxLines) {
            rowHeights.add(lineHeight);
            rowWidths.add(lineWidth);
            rows.add(lineViews);
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();

        for (int i = 0; i < rows.size() && i < maxLines; i++) {
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {

                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child's box starts after its own left margin, and left then advances by the
                // child's full outer width.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = getPaddingLeft();
            // Rows are stacked with no extra spacing; each row is as tall as its tallest child,
            // including vertical margins.
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth, sizeHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // A zero width can come with an UNSPECIFIED spec; without this fallback every child would
        // exceed the inner width and sit on its own row.
        if (sizeWidth == 0) {
            sizeWidth = ScreenUtils.getScreenWidth(getContext());
        }

        int width = 0;                  //自己容器在wrap_content的情况下的宽度
        int height = 0;                 //自己容器在wrap_content的情况下的高度
        int lineWidth = 0;              //当前行的宽度
        int lineHeight = 0;

        int childCount = getChildCount();
        int lineCount = 0;

        for (int i = 0; i < childCount && i < maxCount && lineCount < maxLines; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // measureChild subtracts only this layout's padding, not the child's margins; the
            // margins are added to the child's size just below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams cp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + cp.leftMargin + cp.rightMargin;
            int childHeight = child.getMeasuredHeight() + cp.topMargin + cp.bottomMargin;

            // This is the same wrap rule as in onLayout, written here with outer sizes that
            // already include the margins.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineCount++;

                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

        }

        // With maxLines 2 and enough children for three rows, the loop exits after the second wrap
        // with lineCount 2. The partly built third row is then left out of both width and height.
        if (lineCount < maxLines) {
            width = Math.max(lineWidth, width);
            height += lineHeight;
        }

        // EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED both use the content size plus
        // padding.
        sizeWidth = widthMode == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight();
        sizeHeight = heightMode == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    /**
     * Takes effect on the next measure and layout pass; nothing here triggers one.
     */
    public void setMaxLines(int val) {
        maxLines = val;
    }

    public void setMaxCount(int val) {
        maxCount = val;
    }
}
