/*
 * Wraps a list of StoreDetailCardItemBean entries: the constructor and setList store the given
 * list in resultList, and getList returns that same list.
 */
package com.lordera.qichechaoren.store.store.bean;

import java.util.List;

public class StoreDetailCardBean {
    private List<StoreDetailCardItemBean> resultList;

    public StoreDetailCardBean(List<StoreDetailCardItemBean> kpkhCustomerVipCardRoList) {
        this.resultList = kpkhCustomerVipCardRoList;
    }

    public List<StoreDetailCardItemBean> getList() {
        return resultList;
    }

    public void setList(List<StoreDetailCardItemBean> kpkhCustomerVipCardRoList) {
        this.resultList = kpkhCustomerVipCardRoList;
    }
}
