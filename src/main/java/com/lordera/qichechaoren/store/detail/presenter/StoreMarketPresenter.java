/*
 * Declares setup, paged loading and request cancellation for a store's market list.
 */
package com.lordera.qichechaoren.store.detail.presenter;

public interface StoreMarketPresenter {

    void init();

    void loadMarketList(boolean isRefresh);

    void bindNetwork();

}
