/*
 * Supplies the coupon list with two row kinds: a coupon with id 0 maps to view type -1 and an
 * empty-coupon row, and any other id maps to type 0 and a regular coupon row.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;

public class CouponListAdapter extends RecyclerArrayAdapter<UserCouponBean> {
    public CouponListAdapter(Context context) {
        super(context);
    }

    /**
     * Builds the holder for the type returned by getViewType, which only ever yields 0 or -1, so
     * these two cases cover every row it produces.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new CouponViewHolder(parent);
                break;
            case -1:
                viewHolder = new EmptyCouponViewHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public int getViewType(int position) {
        // an item with id 0 stands for "no coupon"
        return getItem(position).getId() == 0 ? -1 : 0;
    }
}
