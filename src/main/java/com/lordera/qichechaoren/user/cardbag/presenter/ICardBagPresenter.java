/*
 * Declares the card bag screen actions: coupon queries, super card code submission, paged super
 * card loading and navigation to helper pages.
 */
package com.lordera.qichechaoren.user.cardbag.presenter;

import android.content.Context;

public interface ICardBagPresenter {
    public void beginToQueryCouponList();
    public void queryAllCoupon();
    public void submitSuperCardCode(String cardCode,Context context);
    public void setCurrentPageNum(boolean isEmpty);
    public int getCurrentPageNum();
    public void getSuperCardList(int pageNum,Context context);
    public void openExplainPage();
    public void gotoCodeRedPage();
}
