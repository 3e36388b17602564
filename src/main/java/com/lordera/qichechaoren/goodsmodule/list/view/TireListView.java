package com.lordera.qichechaoren.goodsmodule.list.view;

import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilterModel;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.List;

/**
 * View contract for the tire list screen: progress, filter options, items and the empty state.
 */
public interface TireListView {
    void hideProgress();

    void showFilters(List<TireFilterModel> filters);

    void showItems(List<TireListItem> items);

    void showEmptyState();
}
