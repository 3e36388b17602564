/*
 * Contract for an item that can be bought, goods or service, which must also be Parcelable; it
 * exposes the id, picture, name, prices, amount, shipping way, type and attached items.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcelable;

import java.util.List;

public interface Buyable extends Parcelable {
    int TYPE_NORMAL = 0;
    int TYPE_GIFT = 1;
    int TYPE_PROMOTION = 2;

    int SUPPORT_SHIPPING_WAY_STORE = 1;
    int SUPPORT_SHIPPING_WAY_HOME = 2;
    /**
     * ALL holds 3, the sum of STORE at 1 and HOME at 2.
     */
    int SUPPORT_SHIPPING_WAY_ALL = 3;

    long getId();

    String getPicture();

    /**
     * 货品名称
     *
     * @return 返回CharSequence格式，以方便处理不同样式
     */
    CharSequence getName();

    /**
     * 类别标签
     */
    String getCategory();

    /**
     * 货品价格
     * 相当于单价
     */
    long getActualPrice();

    int getAmount();

    /**
     * 显示价格
     */
    long getShowPrice();

    int getShippingWay();

    long getPromotionId();

    int getType();

    boolean isService();

    boolean isGoods();

    /**
     * The appended items are Buyable themselves, so they carry the same prices, types and shipping
     * data.
     */
    List<Buyable> getAppendage();

    int getAppendageCount();
    CharSequence getSkuAttrText();
}
