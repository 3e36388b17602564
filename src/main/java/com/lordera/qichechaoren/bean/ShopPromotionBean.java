/*
 * Store data from StoreBean plus the list of services tied to a selected promotion; only
 * serviceList and its plain accessors are added.
 */
package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.ServerStoreBean;


import java.util.List;

/**
 * Description : 选择门店促销活动关联的活动项数据
 */
public class ShopPromotionBean extends StoreBean {
    private List<ServerStoreBean> serviceList;//服务列表

    public List<ServerStoreBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServerStoreBean> serviceList) {
        this.serviceList = serviceList;
    }
}
