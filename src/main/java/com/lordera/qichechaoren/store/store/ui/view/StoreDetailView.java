/*
 * Callbacks a store-detail page implements to receive store details, a detail card, service
 * categories, customer-service contacts, IM info and market items from its presenter. Also covers
 * error messages, progress show and hide, and the end of a request.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import com.netease.nim.uikit.bean.IMInfo;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.store.store.bean.CustomerServiceInfo;
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean;
import com.lordera.qichechaoren.store.store.bean.StoreServiceCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店页
 *
 */
public interface StoreDetailView {


    void showStoreDetail(NewStoreDetailBean storeDetailBean);

    void showDetailCard(StoreDetailCardBean storeDetailCardBean);

    void showServiceCategory(StoreServiceCategory serviceCategory);

    void showCustomerServices(ArrayList<CustomerServiceInfo> customerServiceList);

    void onRequestFinished();

    void showImInfo(IMInfo imInfo);

    void showMarketItems(List<StoreDetailMarketListBean> marketItems);

    void showError2(String errorMsg);

    void showProgress();


    void hideProgress();


}
