package com.lordera.qichechaoren.goods.model;

import android.content.Context;

import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.List;

/** The older tyre list's data: filter groups and pages of tyres of a size, answered to its view. */
public interface TireListDataSource {
    void loadFilters(Context context, long carTypeId, List<String> specs, List<String> brandIds, String filters,
                     long userId, int page);

    void loadTires(Context context, long carTypeId, List<String> specs, List<String> brandIds, boolean defaultSort,
                   String sortOrder, boolean priceSort, boolean originalOnly, String filters, long userId, int page);

    /** The last page loaded (null before one is). */
    List<TireListItem> getItems();

    boolean hasNextPage();
}
