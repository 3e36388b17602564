/*
 * Callbacks that the super card package screen implements through IView. They receive the card
 * description, the cities and stores where the card applies, the package to list and the page
 * title, plus notice that a refresh has finished.
 */
package com.lordera.qichechaoren.user.cardbag.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.superCard.model.bean.CityInfoBean;
import com.lordera.qichechaoren.superCard.model.bean.StoreInfoBean;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardDescBean;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardPackage;

import java.util.List;

public interface SuperCardPackageView extends IView {
    void queryCardAreaInfoDescSuccess(SuperCardDescBean superCardDescBean);
    void queryCardApplyAreaSuccess(List<CityInfoBean> city);
    void queryCardApplyStoreSuccess(List<StoreInfoBean> list);
    void refreshComplete();

    void setTitle(CharSequence title);

    void setCardList(SuperCardPackage cardPackage);
}
