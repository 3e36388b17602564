/*
 * Groups a list of StoreDetailMarketListBean items, a store id and a show-more flag in one object.
 * All three are stored as given, and the list and id start null.
 */
package com.lordera.qichechaoren.store.store.bean;

import java.util.List;

/**
 * 商品包
 */
public class StoreDetailMarketHolderBean {
    /**
     * Held by reference: the setter assigns the caller's list directly and checks neither null nor
     * size.
     */
    private List<StoreDetailMarketListBean> listBeans;
    private String storeId;
    private boolean showMore;

    public List<StoreDetailMarketListBean> getListBeans() {
        return listBeans;
    }

    public String getStoreId() {
        return storeId;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setListBeans(List<StoreDetailMarketListBean> listBeans) {
        this.listBeans = listBeans;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
