/*
 * A ViewGroup that places its children left to right, wraps them into rows, and is filled from a
 * ListAdapter. setAdapter swaps the adapter and its TagAdapterObserver and removes the current
 * children. populate needs a non-null adapter: it rebuilds one child per adapter position, records
 * in checkedStates which positions start checked according to checkMode, and gives each selectable
 * TireFilerItem a TagItemClickListener. onMeasure and onLayout cast every child's layout params to
 * MarginLayoutParams, which generateLayoutParams and populate supply.
 */
package com.lordera.qichechaoren.goods.view.tire;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.goods.data.TireFilerItem;

public class TagLayout extends ViewGroup {
    private static final String TAG = TagLayout.class.getSimpleName();
    ListAdapter adapter;
    /**
     * In populate, mode 1 checks at most one position and mode 2 checks every selectable one; any
     * other value checks none.
     */
    int checkMode = 2;
    TagAdapterObserver adapterObserver;
    OnTagClickListener onTagClickListener;
    OnTagSelectListener onTagSelectListener;
    /**
     * Keyed by adapter position. populate writes false for each position, then true for those it
     * checks.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds each child's width, margins included, to the current row and starts a new row when the
     * next child would pass sizeWidth. At sizeWidth 300, three children 120 wide fill the first
     * row to 240 and the third wraps, giving width 240. An EXACTLY spec keeps its size; otherwise
     * 20 pixels are added to the computed height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            childHeight += lp.topMargin;
            childHeight += lp.bottomMargin;

            childWidth = childWidth + lp.leftMargin + lp.rightMargin;
            if (lineWidth + childWidth > sizeWidth) {
                width = Math.max(width, Math.max(lineWidth, childWidth));
                lineWidth = childWidth;
                height += childHeight;
                lineHeight = childHeight;

            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

            // This runs inside the loop, so with no children only the size set by super.onMeasure
            // stands.
            setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width, modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + 20);
        }

    }

    @Override
    protected void onLayout(boolean change, int l, int t, int r, int b) {
        int width = getWidth();

        int cCount = getChildCount();
        int left = 0;
        int top = 0;
        int lineHeight = 0;

        // Offsets start at 0 inside this view, and GONE children take no space. With width 300 and
        // children 120 wide, the third starts a new row at left 0, lowered by the first row's
        // tallest child plus its vertical margins.
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // wrap to the next row when the child does not fit
            if (lp.leftMargin + left + childWidth + lp.rightMargin > width) {
                top += lineHeight;
                left = 0;
                lineHeight = 0;
            }
            child.layout(lp.leftMargin + left, lp.topMargin + top, left + lp.leftMargin + childWidth, top + lp.topMargin + childHeight);
            left += lp.leftMargin + childWidth + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
        }

    }

    /**
     * Children inflated from XML get MarginLayoutParams, which keeps the casts in onMeasure and
     * onLayout valid.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    final void populate() {
        this.removeAllViews();
        boolean hasSelectTag = false;
        // getView is never offered a view to reuse, since convertView is always null here.
        for (int i = 0; i < adapter.getCount(); i++) {
            checkedStates.put(i,false);
            View view = adapter.getView(i, null, this);
            this.addView(view, new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Checked states are read only from a SelectableAdapter, and the cast below needs each
            // of its item views to be a ViewGroup.
            if (adapter instanceof SelectableAdapter) {
                boolean selectable = ((SelectableAdapter) adapter).isSelected(i);
                // With isSelected false, true, true, mode 1 checks only position 1.
                if (checkMode == 1) {
                    if (selectable && !hasSelectTag) {
                        checkedStates.put(i, true);
                        view.setSelected(true);
                        hasSelectTag = true;
                    }
                } else if (checkMode == 2) {
                    if (selectable) {
                        checkedStates.put(i, true);
                        view.setSelected(true);
                    }
                }
                // A tag view with more than one child has its TextView at index 0.
                if(((ViewGroup) view).getChildCount() > 1){
                    // The red text follows isSelected rather than checkedStates, so in mode 1 a
                    // later selectable item is recolored even though it is not checked.
                    if(selectable)
                        ((TextView) ((ViewGroup) view).getChildAt(0)).setTextColor(Color.parseColor("#FFF42F34"));
                }
            }
            Object object = adapter.getItem(i);

            // Only TireFilerItem positions get a listener. When isCanSelected is false the
            // listener is removed explicitly, and views for other item types keep whatever getView
            // gave them.
            if (object instanceof TireFilerItem) {
                if (((TireFilerItem) object).isCanSelected()) {
                    view.setOnClickListener(new TagItemClickListener(this,i,view));
                } else {
                    view.setOnClickListener(null);
                }
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    /**
     * The old adapter loses its observer before the switch, so its changes stop reaching this
     * layout. Children are removed, but populate is not called here, and a null adapter leaves the
     * layout empty with nothing observed.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.removeAllViews();
        this.adapter = adapter;
        if (this.adapter != null) {
            adapterObserver = new TagAdapterObserver(this);
            this.adapter.registerDataSetObserver(adapterObserver);
        }
    }

    public int getmTagCheckMode() {
        return checkMode;
    }

    public void setTagCheckedMode(int mode) {
        this.checkMode = mode;
    }

}
