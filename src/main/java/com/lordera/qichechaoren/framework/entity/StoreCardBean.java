package com.lordera.qichechaoren.framework.entity;

import java.util.List;

/** The cards a store sells, a page of them (the store detail page's card block). */
public class StoreCardBean {
    private List<StoreCardItemBean> resultList;

    public List<StoreCardItemBean> getResultList() {
        return resultList;
    }
}
