/*
 * Hosts a framework SelectorView in a vertical LinearLayout and relays its sort changes to a
 * SortChangedListener. A sort value equal to the last one passed on is dropped.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.framework.widget.SelectorView;

/**
 * 排序选择器
 */

public class SortSelectorView extends LinearLayout implements SelectorView.OnSelectItemListener {
    private SelectorView selectorView;
    private SortChangedListener sortListener;
    /**
     * Starts at 0, so a first selection of sort 0 is never reported.
     */
    private int currentSort = 0;

    public SortSelectorView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        selectorView = new SelectorView(getContext());
        selectorView.setTag("SearchResultActivity");
        selectorView.setSelectItemClicker(this);
        selectorView.init();
        selectorView.setSelectVisible(false);
        addView(selectorView);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onSortChanged(int sort) {
        // Without a listener, a change is neither reported nor recorded. The first change after a
        // listener is attached is therefore compared with the last reported value, not with the
        // selector's current state.
        if (null != sortListener) {
            if (currentSort != sort) {
                this.currentSort = sort;
                sortListener.onSortChanged(sort);
            }
        }
    }

    public SelectorView getSelectorView() {
        return selectorView;
    }

    public void setOnSortChangedListener(SortChangedListener listener) {
        this.sortListener = listener;
    }

    public interface SortChangedListener {
        void onSortChanged(int position);
    }
}
