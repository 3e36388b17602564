/*
 * Holders use this contract to call back into their adapter. Through it they read the tag, route a
 * tapped element, and ask for store or activity data, which the adapter delivers through the
 * holder's own fillData.
 */
package com.lordera.qichechaoren.guide.home.presenter;

import android.view.View;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.guide.home.view.holder.GoodStoreViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.RushToPurchase4GirdViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.RushToPurchaseViewHolder;

public interface IHomeAdapter {
    String getTag();

    void jump(HomeElement childItem, View view);

    void getNearGoodStoreInfo(GoodStoreViewHolder holder);

    void getRushToPurchaseInfo(RushToPurchaseViewHolder holder, long promotionId);

    void getRushToPurchaseInfo(RushToPurchase4GirdViewHolder holder, long actId);
}
