/*
 * Getter and setter contract for a maintenance item or package: display and recommend flags, ids,
 * name, prices, rule flag, goods list and a choose flag. BaoyangBean gives several getters
 * fallbacks, so getBaoyangId, getBaoyangName and getList need not return one fixed field.
 */
package com.lordera.qichechaoren.baoyang.data.model;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;

import java.util.List;

public interface IBaoyangBean {
    String getPackageImg();
    boolean isNowShow();


    void setNowShow(boolean nowShow);

    long getByDitcId();

    void setByDitcId(long byDitcId);

    boolean isRecommend();

    void setRecommend(boolean recommend);

    long getPackageId();


    double getOriginalTotalPrice();

    String getPackageName();


    double getPriceTotal();

    int getIsTaoCan();

    void setIsTaoCan(int isTaoCan);

    List<BaoyangGoodBean> getList();

    void setList(List<BaoyangGoodBean> list);

    long getBaoyangId();

    String getBaoyangName();

    void setBaoyangName(String categoryName);

    void setChoose(boolean choose);

    boolean isChoose();

    String getPackageServerId();

    void setPackageServerId(String packageServerId);

}
