/*
 * Wraps a SelectorView as the sort bar for search results and reports sort changes to one
 * listener. The selector is created, tagged, hooked to this view as its item listener, initialised
 * and hidden, then added as the only child of this vertical layout.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.framework.widget.SelectorView;

/**
 * 商品排序View
 */

public class GoodsSortView extends LinearLayout implements SelectorView.OnSelectItemListener {

    private SelectorView mSelectorView;
    /**
     * Holds the last sort type passed on. It starts at 0, so choosing type 0 first is not
     * reported.
     */
    private int sortType = 0;

    public GoodsSortView(Context context) {
        super(context);
        init();
    }

    public GoodsSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public GoodsSortView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        mSelectorView = new SelectorView(getContext());
        mSelectorView.setTag("SearchResultActivity");
        mSelectorView.setSelectItemClicker(this);
        mSelectorView.init();
        mSelectorView.setSelectVisible(false);
        addView(mSelectorView);
    }

    @Override
    public void onSortChanged(int type) {
        // Without a listener the new type is not recorded either. After a listener is attached,
        // the first change is compared against the older stored value.
        if (listener != null) {
            if (sortType != type) {
                sortType = type;
                listener.onSortChanged(type);
            }
        }
    }

    @Override
    public void onClose() {

    }

    private OnSortChangedListener listener;

    public void setOnSortChangedListener(OnSortChangedListener listener) {
        this.listener = listener;
    }

    public SelectorView getSelectorView() {
        return mSelectorView;
    }

    public interface OnSortChangedListener {
        void onSortChanged(int sortType);
    }
}
