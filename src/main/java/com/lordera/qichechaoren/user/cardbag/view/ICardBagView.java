/*
 * Declares the card bag view: it receives the mixed coupon list, toggles a progress dialog, and is
 * shown expired coupons.
 */
package com.lordera.qichechaoren.user.cardbag.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;

import java.util.List;

public interface ICardBagView extends IView {
    void setCouponListData(List<Object> list);
    void showProgressDialog();
    void dismissProgressDialog();
    void showHasExpiredCoupon(List<UserCoupon.UserCouponItem> list);
}
