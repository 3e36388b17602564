/*
 * Lays out comment images in patterns chosen by child count: one child centred, two in a row,
 * three as one over two, five as two over three, and other counts in a grid of two columns (four)
 * or three columns (six or more). onLayout picks the column count, and layoutChildren walks the
 * children in order, computing each cell from the shared rowIndex and columnIndex cursor that the
 * per-pattern helpers advance. Each helper insets a child by 5dp per side to leave gaps, except
 * the single-child case, which grows the child by 15dp.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qccr.utils.ScreenUtil;

/**
 * 商品评论图片布局
 */
public class EvaluateCommentImgView extends ViewGroup {

    /**
     * Cursor of the next cell; reset by layoutChildren and moved on by the helpers after each
     * child, so the helpers must run in child order.
     */
    int rowIndex = 0;
    int columnIndex = 0;

    public EvaluateCommentImgView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public EvaluateCommentImgView(Context context, AttributeSet attrs, int defStyle) throws Exception {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are not measured here; each gets its size only from the bounds passed to
        // layout() in onLayout.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getChildCount();
        // Five or more children use a three-column grid, fewer use two; zero children lay out
        // nothing.
        if (count >= 5) {
            layoutChildren(count, 3);
        } else {
            layoutChildren(count, 2);
        }

    }

    /**
     * 3个子View时的布局：第一个居中放在第一行，其余放在第二行
     *
     * @param i
     * @param lineHeight
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private void layoutFirstRowChild(int i, int lineHeight, int left, int top, int right, int bottom) {
        int margin = ScreenUtil.dp2px(getContext(), 5);//子View周边间距
        View child = getChildAt(i - 1);
        if (i == 1) {
            // In a 300x300 view lineHeight is 150, so the first child spans x 75 to 225, less
            // margins, and the other two fill the row starting at y 150.
            int offset = lineHeight / 2;
            child.layout(offset + margin, 0, offset + lineHeight - margin, lineHeight - margin);
            rowIndex++;
            columnIndex = 0;
        } else {
            child.layout(left + margin, top + margin, right - margin, bottom - margin);
            columnIndex++;

        }
    }

    private int getColumnOffset(int screenCount, int lineH) {
        int offset = 0;
        // Counts 1, 5 and 6 fill fewer rows than there are columns, so their content is pushed
        // down half a row to centre it vertically.
        if (screenCount == 5 || screenCount == 6 || screenCount == 1) {//计算需要偏移的Y间距，主要显示在居中显示起作用
            offset = lineH / 2;
        }
        return offset;
    }

    /**
     * 只有一个子View时居中放置
     *
     * @param i
     * @param lineHeight
     * @param lineH
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private void layoutCenterChild(int i, int lineHeight, int lineH, int left, int top, int right, int bottom) {
        int margin = ScreenUtil.dp2px(getContext(), 15);//子View周边间距
        View child = getChildAt(0);
        // The offsets move the child by half a cell each way, then the margin grows it outward; in
        // a 300x300 view it covers 75 minus 15dp to 225 plus 15dp on both axes.
        int offsetX = lineHeight / 2;
        int offsetY = lineH / 2;
        child.layout(left + offsetX - margin, top + offsetY - margin, right + offsetX + margin, bottom + offsetY + margin);
    }

    /**
     * 放置两行的方式的布局
     *
     * @param i
     * @param lineHeight
     * @param count
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private void layoutMultiRowChild(int i, int lineHeight, int count, int left, int top, int right, int bottom) {
        int margin = ScreenUtil.dp2px(getContext(), 5);//子View周边间距
        View child = getChildAt(i - 1);
        // bottom - top equals lineH, so for five children everything shifts down half a row; in a
        // 300x300 view the rows sit at y 50 to 150 and 150 to 250.
        int offset = getColumnOffset(count, bottom - top);
        if (i == 1 || i == 2) {
            // The two first-row children shift right by half a column, centring two items over
            // three: x 50 to 150 and 150 to 250 at width 300.
            int offsetX = lineHeight / 2;
            child.layout(left + offsetX + margin, top + offset + margin, right + offsetX - margin, bottom + offset - margin);
            columnIndex++;
            if (i == 2) {//只要排列N个子View的第二列，就回到第一列，从下一行开始排列
                rowIndex++;
                columnIndex = 0;
            }

        } else {
            child.layout(left + margin, top + offset + margin, right - margin, bottom + offset - margin);
            columnIndex++;

        }

    }


    /**
     * @param i
     * @param lineH
     * @param divideNum
     * @param count
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private void layoutGridChild(int i, int lineH, int divideNum, int count, int left, int top, int right, int bottom) {
        int margin = ScreenUtil.dp2px(getContext(), 5);//子View周边间距,为了达到一种分割线的效果，所以设计布局偏移间距
        View child = getChildAt(i - 1);
        int offset = getColumnOffset(count, lineH);
        child.layout(left + margin, top + offset + margin, right - margin, bottom + offset - margin);
        columnIndex++;
        // For six children this wraps after every third, giving two rows shifted down half a row;
        // for four, after every second, with no shift.
        if ((i % divideNum) == 0) {//每排满一行，就回到第一列，从下一行开始排列
            rowIndex++;
            columnIndex = 0;
        }
    }

    private void layoutChildren(int screenCount, int divideNum) {
        // lineHeight holds the column width (width / divideNum) and lineH the row height.
        int lineHeight = getWidth() / divideNum;
        int lineH = getHeight() / divideNum;
        rowIndex = 0;
        columnIndex = 0;
        for (int i = 1; i <= screenCount; i++) {
            int left, top, right, bottom;
            left = lineHeight * columnIndex;//确定左侧位置
            top = lineH * rowIndex;//确定顶部位置
            right = left + lineHeight;//确定右侧位置
            bottom = top + lineH;//确定底部位置
            // Count 4 and counts of six and up reach the grid; ten or more keep adding rows past
            // the third, with tops at 3*lineH and beyond.
            switch (screenCount) {
                case 1:
                    layoutCenterChild(i, lineHeight, lineH, left, top, right, bottom);
                    break;
                case 2:
                    layoutRowChild(i, lineHeight, left, top, right, bottom);
                    break;
                case 3:
                    layoutFirstRowChild(i, lineHeight, left, top, right, bottom);
                    break;
                case 5:
                    layoutMultiRowChild(i, lineHeight, screenCount, left, top, right, bottom);
                    break;
                default:

                    layoutGridChild(i, lineH, divideNum, screenCount, left, top, right, bottom);
                    // layoutGridChild first puts the seventh child in column 0 of row 2. This
                    // block then lays it out again in column 1, taking its vertical position from
                    // the cell height.
                    if (screenCount == 7 && i == 7) {//7个子View的最后一个,居中显示
                        int margin = ScreenUtil.dp2px(getContext(), 5);//子View周边间距,为了达到一种分割线的效果，所以设计布局偏移间距
                        View child = getChildAt(i - 1);
                        int offsetX = lineHeight * 2;
                        int offsetY = lineH * 2;
                        // In a 300x300 view this puts the seventh child at x 100 to 200, y 200 to
                        // 300, less 5dp on each side.
                        child.layout(lineHeight + margin, offsetY + margin, offsetX - margin,
                                offsetY + lineH - margin);
                    }
                    break;
            }

        }
    }

    /**
     * 两个子View时的布局：放在同一行，垂直方向偏移居中
     *
     * @param i
     * @param lineHeight
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private void layoutRowChild(int i, int lineHeight, int left, int top, int right, int bottom) {
        int margin = ScreenUtil.dp2px(getContext(), 5);
        View child = getChildAt(i - 1);
        int offset = lineHeight / 2;
        // The vertical shift is half the column width, so a 300x300 view places both children
        // between y 75 and 225.
        child.layout(left + margin, top + offset + margin, right - margin, bottom + offset - margin);
        columnIndex++;
    }

}
