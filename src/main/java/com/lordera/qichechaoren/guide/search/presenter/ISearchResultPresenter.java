/*
 * Declares the search-result presenter: the first search, loading more, re-sorting, adding a car,
 * opening goods, store, special-element and H5 promotion entries, and switching tyre spec.
 * canLoadMore and getPage expose paging, and getCar returns the UserCar.
 */
package com.lordera.qichechaoren.guide.search.presenter;

import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.SearchGoods;
import com.lordera.qichechaoren.framework.entity.SearchStore;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.UserCar;

public interface ISearchResultPresenter {

    void init();

    void beginSearchMore();

    void beginSearch();

    void beginResort(int sort);

    void beginAddCar();

    boolean canLoadMore();

    int getPage();
    
    void beginEnterGoodsDetail(SearchGoods component);

    void beginEnterStoreDetail(SearchStore component);

    void beginEnterSpecialElement(SearchComponent component);

    void beginEnterH5Promotion(SearchComponent component);

    void beginSwitchTyreSpec(TireFootprint component);

    UserCar getCar();

    int queryFloatLoc();

    /**
     * The listener type is nested in SearchResultPresenter, so this interface depends on that
     * class. onViewDestroy sits beside the registration.
     */
    void onViewDestroyListener(SearchResultPresenter.IViewDestroyListener l);

    void onViewDestroy();
}
