package com.lordera.qichechaoren.superCard.view;

import com.lordera.qichechaoren.superCard.model.bean.CityInfoBean;
import com.lordera.qichechaoren.superCard.model.bean.StoreInfoBean;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardDescBean;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardPackage;

import java.util.List;

/**
 * The older page of one card: the card with its items, the cities and stores it applies to, its
 * terms, and the end of a load.
 */
public interface SuperCardPackageView {
    void onPackageLoaded(SuperCardPackage cardPackage);

    void onRefreshComplete();

    void onCityListLoaded(List<CityInfoBean> cities);

    void onStoreListLoaded(List<StoreInfoBean> stores);

    void onDescLoaded(SuperCardDescBean bean);
}
