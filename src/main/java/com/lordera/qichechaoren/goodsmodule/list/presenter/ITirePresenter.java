/*
 * Presenter contract for the tire list screen: it starts filter and list loads from a Context plus
 * the model's query values, then exposes the loaded items and whether another page can be
 * requested.
 */
package com.lordera.qichechaoren.goodsmodule.list.presenter;

import android.content.Context;

import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.List;

public interface ITirePresenter  {
    void getTireFilterList(Context context, String categoryId, long brandId, List<String> speedTypes,
                           List<String> loadTypes, String lastSelectedKey, long shopId, int fromType);

    void getTireList(Context context, String categoryId, long brandId, List<String> speedKey, List<String> loadKey,
                     int page, boolean onlySupportOffLineShop, String orderBy, long shopId, int pageSize);

    List<TireListItem> getIireListItems();

    boolean hasMoreData();
}
