/*
 * Interface for three list queries: a general goods list, a tire list and tire filters. Each query
 * answers through a TwlCallback typed to its item list. TireRequestImpl sends them through
 * HttpRequestProxy.
 */
package com.lordera.qichechaoren.goodsmodule.request;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilterModel;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.List;

/**
 * 车品列表请求
 */

public interface TireRequest {

    /**
     * Unlike the tire methods, this takes brands as Integer ids, the sort choices as three
     * strings, and an explicit page size.
     */
    void requestGoodsList(String couponId, long areaId, String categoryCode, String sortBySalNum,
                          String sortByPrice, String descOrAsc, List<Integer> brandIdList, int pageNum, int pageSize, TwlCallback<List<GoodsListItem>> callback);


    /**
     * @param carCategoryId   车辆id
     * @param sortType        排序的type
     * @param filterData      筛选项拼接后的数据
     */
    void requestTireList(final String couponId, final long area, String categoryCode, List<String> brandIdList,
                         List<String> specNameList, long carCategoryId, int sortType, int page, String filterData,
                         TwlCallback<List<TireListItem>> callback);

    /**
     * Takes the same car, spec, brand, filter, area and page inputs as requestTireList, but no
     * sort type or category.
     */
    void requestTireFilters(final String couponId, final long carCategoryId, final List<String> specNameList,
                                   final List<String> brandIdList, final String filterData, final long area, final int page,
                                   final TwlCallback<List<TireFilterModel>> callback);

}
