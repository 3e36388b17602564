/*
 * Data-access contract for goods listings: tire filter options, paged tire lists, general goods
 * lists with brand, service-line, sort and condition filters, and a recommendation list. Each
 * method is asynchronous and delivers its result through the supplied Callback rather than
 * returning it.
 */
package com.lordera.qichechaoren.goodsmodule.list.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilterModel;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.List;

public interface IGoodsListModel {
    void getTireFilterList(String categoryId, long brandId, List<String> speedTypes, List<String> loadTypes, String lastSelectedKey, long shopId, int page,
                           Callback<List<TireFilterModel>> callback);

    /**
     * Takes the same filter values as getTireFilterList in a different order: lastSelectedKey
     * comes before the speed and load lists, and pageSize and orderBy follow the page.
     */
    void getGoodsList(String categoryId, long brandId, String lastSelectedKey, List<String> speedTypes, List<String> loadTypes, long shopId, int page,
                      int pageSize, String orderBy, Callback<List<TireListItem>> callback);

    void obtainGoodsList(String categoryId, long brandId, String brandIds, String serviceLineIds,
                         String sort, String conditionIds, List<Integer> brandCases, int currentPage,
                         int pageSize, Callback<List<GoodsListItem>> callback);

    void getYouLikeGoodsList(int currentPage, int pageSize, Callback<List<GoodsListItem>> callback);
}
