/*
 * Contract for the tire list presenter: load filter options and a page of tires into the view,
 * then read back the last loaded page and whether it was full. TirePresenterImpl implements it.
 */
package com.lordera.qichechaoren.goodsmodule.presenter;

import android.content.Context;

import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.List;

public interface TirePresenter {
    void loadTireFilters(Context context, String couponId, long carId, List<String> specList, List<String> brandIdList,
                         String filterData, long areaId, int page);

    void loadTires(Context context, String couponId, long carId, List<String> specList, List<String> brandIdList,
                   int sortType, boolean needReload, String filterData, long areaId, int page);

    List<TireListItem> getTires();

    boolean hasFullPage();
}
