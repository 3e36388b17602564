package com.lordera.qichechaoren.goods.view.tire;

import com.lordera.qichechaoren.framework.widget.topview.ConditionSelectView;

/** A sort option picked (1 默认, 2 销量从高到低, 3 价格从高到低, 4 价格从低到高): the tab shows it and the list loads again. */
class SortSelectListener implements ConditionSelectView.OnSelectListener {
    private final TireListActivity_V2 activity;

    SortSelectListener(TireListActivity_V2 activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(String value, String showText) {
        activity.applySortOption(activity.sortOptionView, showText);
        activity.isDefaultSort = "1".equals(value);
        activity.isPriceSort = "3".equals(value) || "4".equals(value);
        activity.sortOrder = "4".equals(value) ? "asc" : "desc";
        activity.loadTireList();
    }
}
