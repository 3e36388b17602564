/*
 * Declares the operations a search-list screen exposes. These cover reading its search mode,
 * chosen car and whether results exist, and switching among history, footprint, empty and loading
 * states. They also open a store, goods, component or footprint, or a category through a
 * SearchResultPresenter.ChangeListener.
 */
package com.lordera.qichechaoren.guide.search.presenter;

import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.SearchGoods;
import com.lordera.qichechaoren.framework.entity.SearchStore;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.UserCar;

public interface SearchListView {

    int getSearchMode();

    boolean hasResults();

    void init();

    void showFootprintList();

    void openStore(SearchStore store);

    void openGoods(SearchGoods goods);

    void openComponent(SearchComponent component);

    void openFootprint(TireFootprint tireFootprint);

    void openCategory(SearchResultPresenter.ChangeListener goodsCategory);

    void setSearchType(int type);

    void removeComponent(SearchComponent component);

    UserCar getCar();

    void showEmptyState();

    void showHistoryList();

    void showLoading();
}
