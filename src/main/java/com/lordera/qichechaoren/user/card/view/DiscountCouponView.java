package com.lordera.qichechaoren.user.card.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * The coupon tab of the card bag: its rows (coupons and the list's end marker), the link to the
 * coupons no longer usable, loading and messages.
 */
public interface DiscountCouponView {
    void showCoupons(List<Object> list);

    void showExplain();

    void showLoading();

    void hideLoading();

    void showNetError();

    Activity getViewActivity();

    Context getContext();

    Bundle getBundle();

    String getViewTag();

    void showToast(String msg, Object... objects);

    void showToastRes(int resId, Object... objects);
}
