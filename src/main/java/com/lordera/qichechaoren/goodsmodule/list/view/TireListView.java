package com.lordera.qichechaoren.goodsmodule.list.view;

import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilterModel;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.List;

/**
 * View contract for the tire list screen: a load failure, filter options, items and the end of a load.
 */
public interface TireListView {
    void showLoadFailed();

    void showFilters(List<TireFilterModel> filters);

    void showItems(List<TireListItem> items);

    void finishLoading();
}
