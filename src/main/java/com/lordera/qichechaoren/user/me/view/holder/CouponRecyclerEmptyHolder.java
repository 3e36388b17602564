/*
 * Row for the EmptyCoupon placeholder. It inflates the given layout and binds nothing beyond the
 * base class.
 */
package com.lordera.qichechaoren.user.me.view.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.user.me.entity.EmptyCoupon;

public class CouponRecyclerEmptyHolder extends BaseViewHolder<EmptyCoupon> {

    public CouponRecyclerEmptyHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }


    @Override
    public void setData(EmptyCoupon data) {
        super.setData(data);
    }
}
