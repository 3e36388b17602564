/*
 * Contract a coupon list screen implements so a presenter can hand it list rows, show or hide a
 * progress dialog, and pass it expired coupons.
 */
package com.lordera.qichechaoren.user.me.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;

import java.util.List;

public interface ICouponListView extends IView {
    void setCouponListData(List<Object> list);

    void showProgressDialog();

    void dismissProgressDialog();

    void showHasExpiredCoupon(List<UserCoupon.UserCouponItem> list);

}
