/*
 * Contract for the goods detail screen and the buy dialog. It keeps the selected SKU and buy
 * count, checks quantity limits, claims coupons, and starts the login-then-order flow;
 * GoodsDetailPresenterImpl implements it.
 */
package com.lordera.qichechaoren.goodsmodule.purchase;

import android.content.Context;

import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup;

/**
 * 商品详情presenter
 *
 */
public interface GoodsDetailPresenter {

    void setBuyNum(int buyNum);

    void receiveRedBag(long couponId);

    void checkLoginAndBuy(Context context, StoreHandler storeHandler);

    void selectSku(Context context, SkuGroup skuItem);

    boolean canBuy();

    StoreHandler getStoreHandler();

    void refreshView();

    int getSkuType();

    long checkBuyNumLimit(Context context, long buyNum);

    String getSkuName();

    SkuGroup getSelectedSku();

}
