/*
 * Deprecated contract for loading tire filter options and paged tire lists, each result delivered
 * asynchronously through a Callback.
 */
package com.lordera.qichechaoren.goodsmodule.list.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilterModel;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.List;

@Deprecated
public interface ITireModel {

    /**
     * Takes a fromType in place of the page number that IGoodsListModel.getTireFilterList uses.
     */
    void getTireFilterList(String categoryId, long brandId, List<String> speedTypes, List<String> loadTypes,
                           String lastSelectKey, long shopId, int fromType, Callback<List<TireFilterModel>> callback);

    /**
     * Adds a flag to limit results to offline-shop support; page comes before orderBy and shopId,
     * with pageSize after shopId.
     */
    void getTireList(String categoryId, long brandId, List<String> speedTypes, List<String> loadTypes,
                     int page, boolean onlySupportOffLineShop, String orderBy, long shopId, int pageSize, Callback<List<TireListItem>> callback);
}
