package com.lordera.qichechaoren.store.store.presenter;

import com.lordera.qichechaoren.store.detail.presenter.StoreDataPresenter;

/**
 * The store detail presenter: the screen's loads (StoreDataPresenter) and the requests that follow
 * the customer-service list one after another.
 */
public interface INewStoreDetailPresenter extends StoreDataPresenter {

    void getStoreServiceCategory();

    void getCardSaleList();

    void getStoreMarketList(String storeId);
}
